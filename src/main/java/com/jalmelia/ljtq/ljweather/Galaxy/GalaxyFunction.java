/*
 * Places a track of galactic coordinates in an observer's sky and finds when one galactic point
 * rises and sets. Each point goes through Galactic2Equatorial and then GetPosition, which gives
 * azimuth and altitude for a date and place. DrawGalaxy passes the result to GetPoint, which
 * projects points above the horizon onto a disc of radius scale with the zenith at the center.
 * getGalaxyTime samples the altitude of one fixed point over a day and fits parabolas to locate
 * horizon crossings.
 */
package com.jalmelia.ljtq.ljweather.Galaxy;

import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class GalaxyFunction {

    /**
     * 画银河算法
     */
    public static List<CoordXY> DrawGalaxy(Date date, double lati, double lon, int scale, int interval) {
        List<CoordXY> list = new ArrayList<CoordXY>();
        CoordXY xy;
        GalaxyPoint galaxyPoint;
        // Start of the track; each loop step lowers l by interval degrees.
        double l = AASCoordinateTransformation.DMSToDegrees(359, 56, 39.5, true); // 银经
        double b = AASCoordinateTransformation.DMSToDegrees(0, 2, 46.3, false); // 银纬
        // Integer division: interval 7 gives 51 steps covering 357 degrees, and interval 0 throws
        // ArithmeticException.
        int count = 360 / interval;
        boolean flag = false;
        boolean lastVisible = false;
        // Points below the horizon are dropped; kept points get type 4 if the first point is
        // visible, 1 when the track reappears, and 3 on the last point before it vanishes.
        for (int i = 0; i < count; i++) {
            AAS2DCoordinate azCoord = AASCoordinateTransformation.Galactic2Equatorial(l, b);
            xy = new CoordXY();
            xy = GetPosition(date, lati, lon, azCoord.X, azCoord.Y, xy);
            galaxyPoint = GetPoint(xy, scale);
            if (i == 0) {
                if (galaxyPoint != null) {
                    galaxyPoint.setType(4);
                    flag = true;
                    lastVisible = true;
                } else
                    lastVisible = false;
            } else if (i == count - 1 && galaxyPoint != null && !flag) { //若最后一个点还升起过，但左右没地平线
                galaxyPoint.setType(3);
            } else {
                if (lastVisible && galaxyPoint == null) {
                    // The list is non-empty here, because lastVisible only becomes true in a step
                    // whose point is then added to it.
                    list.get(list.size() - 1).getGalaxyPoint().setType(3); // 第一次消失
                    lastVisible = false;
                } else if (!lastVisible && galaxyPoint != null) {
                    galaxyPoint.setType(1); // 再次升起
                    lastVisible = true;
                }
            }
            // Marker radius shrinks from 7 at both ends of the track down to at least 1; with
            // count 36, i = 0 gives 7 (size 14), i = 3 gives 4, and i = 35 gives 6.
            int r = 1;
            if (galaxyPoint != null) {
                if (i < count / 2)
                    r = 7 - i;
                else
                    r = 7 - (count - i);
                if (r < 1)
                    r = 1;
                xy.setGalaxyPoint(galaxyPoint);
                xy.setSize(2 * r);
                list.add(xy);
            }
            l -= interval;

        }
        return list;
    }

    /**
     * Azimuth is first turned by −90° into [0, 360), and the radius (1 − 2·alt/π)·r puts 90°
     * altitude at the center, 45° at r/2 and the horizon at r; a direction of 90° gives dir 0, so
     * X = −radius and Y = 0.
     */
    public static GalaxyPoint GetPoint(CoordXY xy, float r) {
        double dir = xy.getDirection()-90 < 0 ? xy.getDirection() + 360-90 : xy.getDirection() -90;
        double dir_r = AASCoordinateTransformation.DegreesToRadians(dir);
        double alt_r = AASCoordinateTransformation.DegreesToRadians(xy.getAltitude());
        // Points at or below the horizon return null, which DrawGalaxy treats as invisible.
        if(alt_r<=0)
            return null;
        // 高度越高离圆心越近，天顶位于圆心
        double radius = (1-2*alt_r/Math.PI)*r;

        GalaxyPoint galaxyPoint = new GalaxyPoint();
        galaxyPoint.setX((float) (radius * -Math.cos(dir_r)));
        galaxyPoint.setY((float) (radius * -Math.sin(dir_r)));
        galaxyPoint.setType(0);
        return galaxyPoint;
    }

    /**
     * Fills xy in place and returns the same object; Equatorial2Horizontal turns the hour angle
     * into azimuth and altitude, and the azimuth is then turned by 180°, with values above 360
     * reduced modulo 360 while exactly 360 stays.
     */
    public static CoordXY GetPosition(Date date, double lati, double lon, double ra, double dec, CoordXY xy) {
        AASDate aasDate = new AASDate(date, true);
        double jd = aasDate.getJulian();
        double st = AASSidereal.ApparentGreenwichSiderealTime(jd); // 视恒星 时角st
        double latiRd = lati;
        double HA = st - AASCoordinateTransformation.DegreesToHours(lon) - ra;
        AAS2DCoordinate azCoord = AASCoordinateTransformation.Equatorial2Horizontal(HA, dec, latiRd);
        azCoord.X += 180;
        if(azCoord.X >360)
            azCoord.X = azCoord.X % 360;
        xy.setDirection(azCoord.X);
        xy.setAltitude(azCoord.Y);
        return xy;
    }

    public static void getCircleEquatorial() {

        for (double i = 360; i >= 0; i = i - 5) {
            AAS2DCoordinate azCoord = AASCoordinateTransformation.Galactic2Equatorial(i, 0);

            AASCoordinateTransformation.HoursToDegrees(azCoord.X);
        }
    }

    public static ArrayList<CoordXY> getCircleHorizontal(Date date, double lati, double longt) {

        ArrayList<CoordXY> xys=new ArrayList<>();
        AASDate aasDate = new AASDate(date, true);
        double jd = aasDate.getJulian();
        AASDynamicalTime.DeltaT(jd); // ΔT秒数
        double st = AASSidereal.ApparentGreenwichSiderealTime(jd); // 视恒星 时角st
        double latiRd = lati;
        longt = AASCoordinateTransformation.DegreesToHours(longt);
        double l = AASCoordinateTransformation.DMSToDegrees(359, 56, 39.5, true);
        double b = AASCoordinateTransformation.DMSToDegrees(0, 2, 46.3, false);
        for (double i = l; i >= 0; i = i - 5) {
            AAS2DCoordinate azCoord = AASCoordinateTransformation.Galactic2Equatorial(i, b);

            azCoord = AASCoordinateTransformation.Equatorial2Horizontal(st - longt - azCoord.X, azCoord.Y, latiRd);
        }
        return xys;
    }

    /**
     * Changes the caller's Date to midnight in place and works from that instant; with isLocaltime
     * the default zone's raw offset is removed, so daylight saving is not applied, and the tracked
     * point is the one DrawGalaxy starts from.
     */
    public static GalaxyTime getGalaxyTime(Date date, double latitude, double longitude,boolean isLocaltime) {
        //如需要，将本地时间转换为UTC时间
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        Date time=date;
        if(isLocaltime){
            TimeZone t1=TimeZone.getDefault();
            TimeZone t2=TimeZone.getTimeZone("GMT");
            int dif=t1.getRawOffset()-t2.getRawOffset();
            Date time2=new Date(time.getTime()-dif);
            time=time2;
        }



        GalaxyTime galaxyTime = new GalaxyTime();
        AAS2DCoordinate azCoord = AASCoordinateTransformation.Galactic2Equatorial(AASCoordinateTransformation.DMSToDegrees(359, 56, 39.5, true), AASCoordinateTransformation.DMSToDegrees(0, 2, 46.3, false));

        CoordXY xy = new CoordXY();
        xy = GalaxyFunction.GetPosition(time, latitude, longitude, azCoord.X, azCoord.Y, xy);
        double l1, h1, h2;
        double a1 = 0, a2 = 0, a3 = 0;//抛物线时间
        double ye = 0;
        l1 = (xy.getAltitude() - 0.133) * (Math.PI / 180.0f);//第一个小时高度
        // Each pass samples hours i−1 (carried in l1), i and i+1, shifted by 0.133° and in
        // radians, and fits h(x) = aa·x² + b·x + h1 on x in [−1, 1]; xe and ye are its vertex and
        // z its discriminant.
        for (int i = 1; i <= 24; i = i + 2) {
            xy = new CoordXY();
            xy = GalaxyFunction.GetPosition(TimeUtil.addHours(time, i), latitude, longitude, azCoord.X, azCoord.Y, xy);
            h1 = (xy.getAltitude() - 0.133) * (Math.PI / 180.0f);
            xy = new CoordXY();
            xy = GalaxyFunction.GetPosition(TimeUtil.addHours(time, i + 1), latitude, longitude, azCoord.X, azCoord.Y, xy);
            h2 = (xy.getAltitude() - 0.133) * (Math.PI / 180.0f);
            double aa = (l1 + h2) / 2 - h1;
            double b = (h2 - l1) / 2;
            double xe = -b / (2 * aa);
            ye = (aa * xe + b) * xe + h1;
            double z = b * b - 4 * aa * h1;
            //解方程
            double xz = 0, x1 = 0, x2 = 0;
            // Only roots with |x| ≤ 1 count, and when x1 is below −1 the root in range is x2,
            // which replaces it; if aa is exactly zero the divisions give infinite or NaN roots
            // that fail these tests.
            if (z >= 0) {
                double dx0 = Math.sqrt(z) / (Math.abs(aa) * 2);
                x1 = xe - dx0;
                x2 = xe + dx0;
                if (Math.abs(x1) <= 1)
                    xz += 1;
                if (Math.abs(x2) <= 1)
                    xz += 1;
                if (x1 < -1)
                    x1 = x2;
            }
            // One root counts as a rise if the previous altitude l1 was negative, else as a set;
            // for example l1 = −0.3, h1 = −0.1, h2 = 0.3 at i = 1 give aa = 0.1, b = 0.3 and roots
            // −3.30 and 0.30, so the rise is at 1.30 h.
            if (xz == 1) {
                if (l1 < 0)
                    a1 = i + x1;
                else
                    a2 = i + x1;
            } else if (xz == 2) {
                // With two roots, a vertex below zero means the altitude dips and climbs again, so
                // the later root is the rise; otherwise the earlier one is.
                if (ye < 0) {
                    a1 = i + x2;
                    a2 = i + x1;
                } else {
                    a1 = i + x1;
                    a2 = i + x2;
                }
            }
            // The last sample becomes the first of the next window, and the loop stops once both a
            // rise and a set are known.
            l1 = h2;
            if (a1 > 0 && a2 > 0)
                break;
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(a1>0&&a2>0){
        	// When the set comes before the rise, the visible span wraps past midnight, so 12 h is
        	// added: a rise at 20 h and a set at 6 h average 13 h, giving 25 h.
        	a3 = (a1+a2)/2;
        	if (a2 < a1)
        		a3 += 12;
            Date mid = TimeUtil.addHours(time, a3);
        	galaxyTime.setMid(TimeUtil.utc2Local(format.format(mid)));
        }
        if (a1 > 0)
            galaxyTime.setRise(TimeUtil.utc2Local(format.format(TimeUtil.addHours(time, a1))));
        if (a2 > 0)
            galaxyTime.setSet(TimeUtil.utc2Local(format.format(TimeUtil.addHours(time, a2))));
        // When no crossing was found, the sign of the last sampled altitude decides between always
        // up and always down.
        if(a1<=0&&a2<=0)
        {
        	if (l1 > 0) {
        		galaxyTime.setDes("alwaysUp");
            } else  {
                galaxyTime.setDes("alwaysDown");
            }
        	galaxyTime.setSet(null);
        	galaxyTime.setRise(null);
        	galaxyTime.setMid(null);
        }
        return galaxyTime;
    }

}
