/*
 * Projects the band of the Milky Way onto a circular sky chart for a given time and observer
 * position. GetGalaxyLine walks 72 galactic longitudes 5 degrees apart along one edge of the band.
 * It converts each one to equatorial coordinates, then to a direction and altitude through
 * GalaxyFunction.GetPosition, and turns those into chart pixels with GetPoint. GetGalaxyClosed
 * joins the north and south edges into one list, and GetGalaxysMax reads the highest altitude back
 * from each point's stored coordinates.
 */
package com.jalmelia.ljtq.ljweather.function;

import com.jalmelia.ljtq.ljweather.Galaxy.AAS2DCoordinate;
import com.jalmelia.ljtq.ljweather.Galaxy.AASCoordinateTransformation;
import com.jalmelia.ljtq.ljweather.Galaxy.CoordXY;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyFunction;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyPoint;

import java.util.ArrayList;
import java.util.Date;

public class StartRiver {

    public static ArrayList<GalaxyPoint> GetGalaxyClosed(Date dt, double lon, double lat, double timezone, int
            minDeepSet, boolean hasSouth, int armMask) {
        // Both edges get the same inputs and differ only in isNorth; the south list is appended to
        // the north one, so the result traces the north edge and then the south edge.
        ArrayList<GalaxyPoint> listNorth = GetGalaxyLine(dt, lon, lat, timezone, minDeepSet, true, hasSouth, armMask);
        ArrayList<GalaxyPoint> listSouth = GetGalaxyLine(dt, lon, lat, timezone, minDeepSet, false, hasSouth, armMask);
        listNorth.addAll(listSouth);
        return listNorth;
    }

    public static ArrayList<GalaxyPoint> GetGalaxyLine(Date dt, double lon, double lat, double timezone, int minDeepSet, boolean isNorth,
                                                       boolean hasSouth, int armMask) {
        ArrayList<GalaxyPoint> list = new ArrayList<>();
        ArrayList<GalaxyPoint> listSkipped = new ArrayList<>();
        int nearZero = -1;

        int[] northArm = new int[]{0, -4, -2, 6, -2, -5, -6, 9, 7, -6, -4, -3, 5, -5, -7, -5, -8, 2, -3, -7, -5, -10,
                0, 4, 1, -3, 5, 2, 8, -9, -8, -2, 9, -2, 9, -10, -9, -4, 3, -8, 3, -3, -3, 4, -6, -5, 5, 3, 2, -1,
                -5, -2, -2, -8, 2, -7, 1, -2, -1, -4, -8, -8, 0, -5, 5, 2, -2, 6, -1, -5, 8, 1};
        int[] southArm = new int[]{-5, 6, -2, 1, -6, 1, 1, -2, -5, 2, 3, 2, -3, 9, 4, -1, 7, -7, 6, 5, -10, -1, 3,
                -2, -1, -6, 8, 7, 3, -9, 7, 3, 6, -4, 6, -10, -2, -5, 7, -8, 7, 4, -10, -6, 5, 3, -8, -2, -3, 4, -3,
                5, -4, -3, -3, -10, 9, -6, 4, 8, -6, -6, -4, 9, 8, -5, -3, -5, 2, -10, -4, 7};


        double startGx = AASCoordinateTransformation.DMSToDegrees(359, 56, 39.5, true);
        double basey = AASCoordinateTransformation.DMSToDegrees(0, 2, 46.3, false);

        // Integer division, so a minDeepSet of 100 gives 20 and 104 also gives 20.
        int deep = minDeepSet / 5;
        if (isNorth == false)//银道以南
        {
            // The south edge starts at the mirrored longitude and steps the other way.
            startGx = 360 - startGx;
        }

        // points further below the horizon than this are dropped; -1 disables the limit
        int softCross = hasSouth ? deep + armMask : -1;
        ArrayList<GalaxyPoint> current = list;

        // 72 steps of 5 degrees cover the full 360 degrees of galactic longitude.
        for (int i = 0; i < 72; i++) {
            AAS2DCoordinate ds;
            double y2;

            // The half-width is 10 at i=0 and falls 0.5 per step to 5 at i=10. It stays clamped at
            // 5 until i=62, then climbs back to 9.5 at i=71.
            if (i > 36) {
                y2 = 72 - i;
            } else {
                y2 = i;
            }

            double y = 10 - 0.5 * y2;

            if (y < 5)
                y = 5;

            if (isNorth == false)//银道以南
            {
                y = y * -1;
            }

            // The arm offsets are in tenths of a degree, so an entry of -4 moves that point 0.4
            // degrees.
            if (isNorth)
                ds = AASCoordinateTransformation.Galactic2Equatorial(startGx, basey + y
                        + northArm[i] / 10.0);
            else
                ds = AASCoordinateTransformation.Galactic2Equatorial(startGx, basey + y
                        + southArm[i] / 10.0);


            CoordXY xy = new CoordXY();
            xy = GalaxyFunction.GetPosition(dt, lon, lat, ds.X, ds.Y, xy);


            // With false, points below the horizon are kept unless softCross drops them; a
            // softCross of 0 also turns the limit off, because GetPoint only tests values above 0.
            GalaxyPoint point = GetPoint(xy.getDirection(), xy.getAltitude(), minDeepSet, false, softCross);
            if (point != null) {

                // after a gap, collect the remaining points separately so the line can be joined end to start
                if (nearZero >= 0) {
                    // nearZero holds the index of the last kept point. After the first jump of
                    // more than one step, every later point goes to listSkipped and never returns
                    // to list.
                    if (i - nearZero > 1) {
                        current = listSkipped;
                    }
                }

                point.setCoordXY(xy);
                current.add(point);

                nearZero = i;
            }

            if (isNorth) {
                startGx -= 5;
            } else {
                startGx += 5;
            }


        }

        // Putting the points after the gap first lets the line run on across the wrap, since index
        // 71 and index 0 are neighbours on the sky.
        if (listSkipped.size() > 0) {

            listSkipped.addAll(list);

            return listSkipped;
        }
        return current;
    }

    //max altitude
    public static double GetGalaxysMax(ArrayList<GalaxyPoint> list) {
        // An empty list returns -9999.
        double alt = -9999;


        for (int i = 0; i < list.size(); i++) {
            GalaxyPoint p = list.get(i);
            CoordXY xy = p.getCoordXY();

            // Each point added by GetGalaxyLine has its CoordXY set, and this read depends on
            // that.
            if (xy.getAltitude() > alt) alt = xy.getAltitude();

        }

        return alt;
    }

    public static GalaxyPoint GetPoint(double ang, double winangle, float size, boolean shieldLowObj, double softCross) {

        // Rotates the direction by 90 degrees before it becomes the polar angle; ang 30 becomes
        // 300.
        double value = ang - 90;

        if (value < 0) value += 360;

        double b1 = AASCoordinateTransformation.DegreesToRadians(value);
        double h1 = AASCoordinateTransformation.DegreesToRadians(winangle);

        if (shieldLowObj) {
            if (h1 < 0)
                return null;
        }

        float size2 = size;
        // Distance from the chart centre: altitude 90 gives 0, altitude 0 gives size, and altitude
        // -30 gives about 1.33 times size.
        double zage = (1.0 - h1 * 2.0 / Math.PI) * size2;
        // With size 100 and softCross 20, a point is dropped once zage passes 120, which is below
        // about -18 degrees altitude.
        if (softCross > 0 && zage - size2 > softCross) return null;

        GalaxyPoint point = new GalaxyPoint();
        // The centre sits at (size, size); with size 100, altitude 0 and ang 90, the point lands
        // at (200, 100).
        point.setX(Math.round(zage * Math.cos(b1)) + size2);
        point.setY(Math.round(zage * Math.sin(b1)) + size2);

        return point;
    }
}
