/*
 * Places the Milky Way on an AMap as rotated bitmap markers around one location. initGalaxy shifts
 * the stored time by the default zone's raw offset from GMT and passes it to
 * GalaxyFunction.DrawGalaxy, which returns a list of CoordXY sky points. For each point it picks a
 * bitmap by size and a line height from altitude. It then removes the markers left by the previous
 * call, draws guide lines through isDarwGalaxyLine and addMarkLine, and adds one icon marker per
 * point. Every marker goes into the shared markers list, which hideMarker and showMarker toggle;
 * context, map, time and latLng must be set before initGalaxy runs.
 */
package com.jalmelia.ljtq.ljweather.fragment.StartCalendarFragmentItemView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jalmelia.ljtq.ljweather.Galaxy.CoordXY;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyFunction;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyPoint;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Description:
 * 绘制银河的功能模块
 */

public class GalaxyDrawFunction {
    private Context context;
    /**
     * Map that receives every marker this class draws and from which they are later removed.
     */
    private AMap tencentMap;
    //地理位置
    private LatLng latLng;
    //半径
    private float raidus;
    //银河标记
    private List<Marker> markers = new ArrayList<>();

    //时间信息
    private Date time;
    //间距
    private int step;
    //图片缩放参数
    private float galaxyStartValue;

    /**
     * Starts with an empty markers list, so the first initGalaxy has nothing to remove.
     */
    public GalaxyDrawFunction(Context context, Date time, LatLng latLng, AMap tencentMap,
                              float raidus, int step, float galaxyStartValue) {
        this.latLng = latLng;
        this.tencentMap = tencentMap;
        this.context = context;
        this.time = time;
        this.raidus = raidus;
        this.step = step;
        this.galaxyStartValue = galaxyStartValue;
        markers = new ArrayList<>();
    }

    /**
     * Reconfigures an existing instance but keeps markers, so the next initGalaxy removes the
     * markers drawn by the previous one before adding new ones.
     */
    public void setGalaxyDrawFunction(Context context, Date time, LatLng latLng, AMap tencentMap,
                                      float raidus, int step, float galaxyStartValue) {
        this.latLng = latLng;
        this.tencentMap = tencentMap;
        this.context = context;
        this.time = time;
        this.raidus = raidus;
        this.step = step;
        this.galaxyStartValue = galaxyStartValue;
    }

    /**
     * Leaves context, map, time and latLng null; setGalaxyDrawFunction must be called before
     * initGalaxy.
     */
    public GalaxyDrawFunction() {
        markers = new ArrayList<>();
    }

    //增加线条
    private void addMarkLine(LatLng latLng, float derict, float height, int type, float alpha) {
        Bitmap bitmap;
        // Type 4 (from GalaxyPoint.getType) selects the mid-line bitmap; every other type uses the
        // regular line bitmap.
        if (type == 4) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.galaxy_mid_line);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.galgaxy_line);
        }
        // Vertical scale makes the bitmap `height` px tall, at least 1 px (a point near the zenith has
        // a line under a pixel), and the width is doubled: e.g. height 300 on a 100 px bitmap gives scale 3.
        float bodyscall = Math.max(height, 1) / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) (2), bodyscall);
        Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bit);
        // The bottom-centre anchor pins the line's lower end to latLng, and the rotation is the
        // direction mirrored into the map's angle: direction 90 gives 270, and direction 0 gives
        // 360 % 360 = 0.
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor).
                anchor(0.5f, 1f).rotateAngle((float) ((360.0 - derict) % 360.0)).alpha(alpha)
                .draggable(false);
        Marker markerCompass = tencentMap.addMarker(markerOptions);
        // Kept in markers so the next initGalaxy removes it and hide/show reach it.
        markers.add(markerCompass);
    }

    //根据时间获取银河透明度
    private float getGalaxyAlpha(int nowDate) {
        // Every time is turned into minutes since midnight, e.g. 06:30 becomes 390, so it can be
        // compared with nowDate.
        Date sunrise = TimeUtil.stringToDate(Global.SunRise.getTime());
        int dateSunRise = sunrise.getHours() * 60 + sunrise.getMinutes();
        Date sunSet = TimeUtil.stringToDate(Global.SunSet.getTime());
        int dateSunSet = sunSet.getHours() * 60 + sunSet.getMinutes();
        int moonrise;
        int moonSet;
        // When a moon time holds the marker "无", moonrise falls back to 0 and moonset to 1440, so
        // the missing end is treated as the start or end of the day.
        if (!Global.MoonRise.getTime().equals("无")) {
            Date moonrise1 = TimeUtil.stringToDate(Global.MoonRise.getTime());
            moonrise = moonrise1.getHours() * 60 + moonrise1.getMinutes();
        } else {
            moonrise = 0;
        }
        if (!Global.MoonSet.getTime().equals("无")) {
            Date moonSet1 = TimeUtil.stringToDate(Global.MoonSet.getTime());
            moonSet = moonSet1.getHours() * 60 + moonSet1.getMinutes();
        } else {
            moonSet = 1440;
        }
        //透明度
        float alpa = 1f;
        // When moonrise is later than moonset, the window wraps past midnight: with rise 1320
        // (22:00) and set 300 (05:00), nowDate 60 passes through the OR branch.
        if (moonrise <= moonSet ? ((nowDate >= moonrise) && (nowDate <= moonSet))
                : ((nowDate >= moonrise) || (nowDate <= moonSet))) {
            alpa = 0.7f;
        }
        // The daylight test comes second, so 0.5 overrides the moon's 0.7; full opacity 1 remains
        // only when neither the moon nor the sun is up.
        if ((nowDate >= dateSunRise) && (nowDate <= dateSunSet)) {
            alpa = 0.5f;
        }
        return alpa;
    }

    //用来表示结果的封装类
    public class GalaxyReasultStart {
        /**
         * Holds one sky point with its alpha and prepared icon, so the drawing loop can run after
         * the old markers are cleared.
         */
        private CoordXY coordXY;
        private float alpha;
        private BitmapDescriptor bitmap;

        public GalaxyReasultStart(CoordXY coordXY, float alpha, BitmapDescriptor bitmap) {
            this.coordXY = coordXY;
            this.alpha = alpha;
            this.bitmap = bitmap;
        }

        public float getAlpha() {
            return alpha;
        }

        public BitmapDescriptor getBitmap() {
            return bitmap;
        }

        public CoordXY getCoordXY() {
            return coordXY;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public void setBitmap(BitmapDescriptor bitmap) {
            this.bitmap = bitmap;
        }

        public void setCoordXY(CoordXY coordXY) {
            this.coordXY = coordXY;
        }
    }

    //获取最高值
    private double getMaxValue(List<CoordXY> coordXYList) {
        // Starts at 0, so an empty list, or one where every altitude is negative, returns 0.
        double maxValue = 0;
        for (int i = 0; i < coordXYList.size(); i++) {
            if (coordXYList.get(i).getAltitude() > maxValue) {
                maxValue = coordXYList.get(i).getAltitude();
            }
        }
        return maxValue;
    }

    //是否绘制虚线
    private void isDarwGalaxyLine(List<CoordXY> coordXYList, ArrayList<Float> heights,
                                  LatLng latLng, float alpha) {
        // heights must be index-aligned with coordXYList; initGalaxy builds both in the same
        // order.
        double maxValue = getMaxValue(coordXYList);
        for (int i = 0; i < coordXYList.size(); i++) {
            CoordXY coordXY = coordXYList.get(i);
            GalaxyPoint galaxyPoint = coordXY.getGalaxyPoint();
            float height = heights.get(i);
            // A line is drawn for each point tying for the highest altitude and for any point
            // whose type is non-zero.
            if ((coordXY.getAltitude() == maxValue) || (galaxyPoint.getType() != 0)) {
                //绘制虚线
                addMarkLine(latLng, (float) coordXY.getDirection(), height, galaxyPoint.getType(), alpha);
            }
        }
    }

    public void initGalaxy() {
        //时区改正
        TimeZone timeZone = TimeZone.getDefault();
        // getRawOffset ignores daylight saving, and GMT's raw offset is 0, so off is the zone's
        // standard offset: UTC+8 gives 28,800,000 ms, moving time 8 hours earlier.
        TimeZone timeZoneUTC = TimeZone.getTimeZone("GMT");
        int off = timeZone.getRawOffset() - timeZoneUTC.getRawOffset();
        //透明度按改正前的时间计算
        Date localTime = time;
        // Replaces the field itself, so each call shifts whatever time currently holds; alpha
        // still uses localTime, the value before the shift.
        time = new Date(time.getTime() - off);
        // 将时间传递给方法获取List<CoordXY>
        List<CoordXY> coordXYS = GalaxyFunction.DrawGalaxy(time, latLng.latitude,
                latLng.longitude * (-1), 67, step);
        Log.e("galaxy", "start=" + coordXYS.toString());
        //绘制遍历List的bitmap
        ArrayList<Float> heights = new ArrayList<>();

        //存储bitmap和经纬度等信息
        ArrayList<GalaxyReasultStart> galaxyReasultStarts = new ArrayList<>();
        // Prepares every bitmap, alpha and height before any marker is removed, so old markers
        // stay visible while decoding runs.
        for (int i = 0; i < coordXYS.size(); i++) {
            CoordXY coordXY = coordXYS.get(i);
            //根据大小选择图片
            int galaxyLevel = R.mipmap.galgaxy_small;
            // Size is truncated to int, and any value other than the listed even sizes (for
            // example 3, or 5.5 becoming 5) keeps the small default image.
            switch ((int) coordXY.getSize()) {
                case 2:
                    galaxyLevel = R.mipmap.galgaxy_small;
                    break;
                case 4:
                    galaxyLevel = R.mipmap.galgaxy_big1;
                    break;
                case 6:
                    galaxyLevel = R.mipmap.galgaxy_big2;
                    break;
                case 8:
                    galaxyLevel = R.mipmap.galgaxy_big3;
                    break;
                case 10:
                    galaxyLevel = R.mipmap.galgaxy_big4;
                    break;
                case 12:
                    galaxyLevel = R.mipmap.galgaxy_big5;
                    break;
                case 14:
                    galaxyLevel = R.mipmap.galgaxy_mostbig;
                    break;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), galaxyLevel);
            bitmap = ImgHelper.imageScale(bitmap, galaxyStartValue, galaxyStartValue); // 缩放图片
            //透明度
            float alpha = getGalaxyAlpha(localTime.getHours() * 60 + localTime.getMinutes());
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            galaxyReasultStarts.add(new GalaxyReasultStart(coordXY, alpha, bitmapDescriptor));
            // Uses the scaled bitmap's height. With raidus 0.5 and altitude 60°, cos is 0.5, so a
            // 100 px image gives 25 px; near 90° the value approaches 0, and addMarkLine clamps it
            // to 1.
            float height = (float) (raidus * Math.cos(coordXY.getAltitude() * Math.PI / 180)) * bitmap.getHeight();
            heights.add(height);
        }
        //透明度
        float alpha = getGalaxyAlpha(localTime.getHours() * 60 + localTime.getMinutes());
        //先清除
        for (Marker marker : markers) {
            // Old markers are hidden and removed before any new ones are drawn, so repeated calls
            // do not stack layers on the map.
            if (marker != null) {
                marker.setVisible(false);
                marker.remove();
            }
        }
        markers.clear();
        //绘制虚线
        isDarwGalaxyLine(coordXYS, heights, latLng, alpha);
        for (int i = 0; i < galaxyReasultStarts.size(); i++) {
            GalaxyReasultStart galaxyReasultStart = galaxyReasultStarts.get(i);
            CoordXY coordXY = galaxyReasultStart.getCoordXY();
            // Uses the same mirroring as addMarkLine, so each icon is rotated along the same
            // direction as its line.
            float derict = (float) ((360 - coordXY.getDirection()) % 360);
            // The anchor's y goes past the bottom edge as altitude drops: at 90° it is 0.5,
            // centred on latLng; with raidus 0.5 at 0° it is 1.0. A larger value places the icon
            // farther from the location along its rotated direction.
            float altitude = (float) (0.5 + raidus * Math.cos(coordXY.getAltitude() * Math.PI / 180));
            MarkerOptions markerOptions1 = new MarkerOptions().position(latLng).
                    icon(galaxyReasultStart.getBitmap()).alpha(galaxyReasultStart.getAlpha()).rotateAngle(derict).
                    anchor(0.5f, altitude).draggable(false);
            Marker markerCompass2 = tencentMap.addMarker(markerOptions1);
            markers.add(markerCompass2);
        }
    }

    /**
     * Only toggles visibility; the markers stay in the list and on the map until the next
     * initGalaxy removes them.
     */
    public void hideMarker(){
        for(int i = 0;i<markers.size();i++){
            markers.get(i).setVisible(false);
        }
    }

    public void showMarker(){
        for(int i = 0;i<markers.size();i++){
            markers.get(i).setVisible(true);
        }
    }
}
