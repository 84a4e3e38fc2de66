package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmelia.ljtq.ljweather.Galaxy.AASCoordinateTransformation;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyPoint;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTConstellation;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTLine;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTStart;
import com.jalmelia.ljtq.ljweather.utils.CameraInformationUtils;

import java.util.ArrayList;

/**
 * The star chart's catalogue, read from assets/start.json: "stars" rows [HR, constellation, RA
 * hours, Dec degrees, Vmag], "cst" rows [abbreviation, name, genitive, English, Chinese, area] and
 * "lines" rows [id, abbreviation, count, [HR …]] whose stars are joined in order. It also places a
 * star on the round chart.
 */
public class STARTFunction {

    private final Context context;
    private JSONObject data;

    public STARTFunction(Context context) {
        this.context = context;
    }

    private JSONArray rows(String key) {
        if (data == null) {
            data = JSON.parseObject(CameraInformationUtils.getJson("start.json", context));
        }
        return data.getJSONArray(key);
    }

    public ArrayList<STARTStart> getStarts() {
        ArrayList<STARTStart> starts = new ArrayList<>();
        JSONArray rows = rows("stars");
        for (int i = 0; i < rows.size(); i++) {
            JSONArray row = rows.getJSONArray(i);
            starts.add(new STARTStart(row.getString(0), row.getString(1), row.getString(2), row.getString(3), row.getString(4)));
        }
        return starts;
    }

    public ArrayList<STARTConstellation> getConstellationList() {
        ArrayList<STARTConstellation> constellations = new ArrayList<>();
        JSONArray rows = rows("cst");
        for (int i = 0; i < rows.size(); i++) {
            JSONArray row = rows.getJSONArray(i);
            constellations.add(new STARTConstellation(row.getString(0), row.getString(1), row.getString(2), row.getString(3), row.getString(4), row.getString(5)));
        }
        return constellations;
    }

    public ArrayList<STARTLine> getStartLine() {
        ArrayList<STARTLine> lines = new ArrayList<>();
        JSONArray rows = rows("lines");
        for (int i = 0; i < rows.size(); i++) {
            JSONArray row = rows.getJSONArray(i);
            lines.add(new STARTLine(row.getString(0), row.getString(1), row.getString(2), row.getJSONArray(3).toArray(new String[0])));
        }
        return lines;
    }

    /**
     * Places a star of azimuth direction (from north) and altitude (degrees) on a chart of radius
     * size whose centre is (size, size): the zenith at the centre, the horizon on the rim, north
     * up and east to the right. Stars below the horizon give null.
     */
    public GalaxyPoint GetPoint(double direction, double altitude, float size) {
        if (altitude < 0) {
            return null;
        }
        double angle = AASCoordinateTransformation.DegreesToRadians(AASCoordinateTransformation.MapTo0To360Range(direction - 90));
        double radius = (1.0 - AASCoordinateTransformation.DegreesToRadians(altitude) * 2.0 / Math.PI) * size;
        GalaxyPoint point = new GalaxyPoint();
        point.setX(Math.round(radius * Math.cos(angle)) + size);
        point.setY(Math.round(radius * Math.sin(angle)) + size);
        return point;
    }

    /**
     * Dot radius for a visual magnitude: startCircle at magnitude −1 and brighter, one unit less
     * for each magnitude fainter, never below 1.
     */
    public float Mag2Size(int startCircle, double vmag) {
        float size = (float) (startCircle - (vmag + 1));
        if (size > startCircle) {
            size = startCircle;
        }
        return size < 1 ? 1 : size;
    }
}
