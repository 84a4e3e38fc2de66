package com.jalmelia.ljtq.ljweather.Galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The galactic-centre rules of the star calendar against published values: Meeus, Astronomical
 * Algorithms (2nd ed.), examples 12.a, 12.b and 13.b, and the IAU definition of galactic
 * coordinates (l = b = 0 at J2000 17h45m37.2s −28°56'10").
 */
public class GalaxyFunctionTest {
    private TimeZone saved;

    @Before
    public void utc() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void siderealTimeOfMeeusExamples12() {
        AASDate date = new AASDate();
        date.Set(1987, 4, 10, 0, 0, 0, true);
        assertEquals(13 + 10 / 60.0 + 46.3668 / 3600, AASSidereal.MeanGreenwichSiderealTime(date.getJulian()), 0.001 / 3600);
        date.Set(1987, 4, 10, 19, 21, 0, true);
        assertEquals(8 + 34 / 60.0 + 56.853 / 3600, AASSidereal.ApparentGreenwichSiderealTime(date.getJulian()), 0.02 / 3600);
    }

    // Venus seen from the US Naval Observatory on 1987 April 10, 19:21 UT: azimuth 68.0337° from
    // the south, altitude 15.1249°.
    @Test
    public void horizontalCoordinatesOfMeeusExample13b() {
        AASDate date = new AASDate();
        date.Set(1987, 4, 10, 19, 21, 0, true);
        double hourAngle = AASSidereal.ApparentGreenwichSiderealTime(date.getJulian())
                - AASCoordinateTransformation.DegreesToHours(AASCoordinateTransformation.DMSToDegrees(77, 3, 56, true))
                - AASCoordinateTransformation.DMSToDegrees(23, 9, 16.641, true);
        AAS2DCoordinate venus = AASCoordinateTransformation.Equatorial2Horizontal(hourAngle,
                AASCoordinateTransformation.DMSToDegrees(6, 43, 11.61, false), AASCoordinateTransformation.DMSToDegrees(38, 55, 17, true));
        assertEquals(68.0337, venus.X, 0.0005);
        assertEquals(15.1249, venus.Y, 0.0005);
    }

    @Test
    public void galacticOriginAndCentre() {
        AAS2DCoordinate origin = AASCoordinateTransformation.Galactic2Equatorial(0, 0);
        assertEquals(17 + 45 / 60.0 + 37.2 / 3600, origin.X, 0.1 / 3600);
        assertEquals(-(28 + 56 / 60.0 + 10 / 3600.0), origin.Y, 1 / 3600.0);
        // the point the app uses, Sgr A*: 17h45m40.04s −29°00'28.2" (J2000)
        AAS2DCoordinate centre = AASCoordinateTransformation.Galactic2Equatorial(
                AASCoordinateTransformation.DMSToDegrees(359, 56, 39.5, true), AASCoordinateTransformation.DMSToDegrees(0, 2, 46.3, false));
        assertEquals(17 + 45 / 60.0 + 40.04 / 3600, centre.X, 0.1 / 3600);
        assertEquals(-(29 + 28.2 / 3600.0), centre.Y, 1 / 3600.0);
    }

    // Hong Kong, 29 September 2023 (times in UTC+8): the centre rises around 12:31 and sets around
    // 22:43, and the midpoint is its transit, where its altitude is 90° − 22.3° − 29.0°.
    @Test
    public void riseAndSetInHongKong() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Hong_Kong"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        GalaxyTime time = GalaxyFunction.getGalaxyTime(format.parse("2023-09-29 08:00:00"), 22.302, -114.174, true);
        long rise = format.parse(time.getRise()).getTime();
        long set = format.parse(time.getSet()).getTime();
        assertEquals(format.parse("2023-09-29 12:31:00").getTime(), rise, 3 * 60000);
        assertEquals(format.parse("2023-09-29 22:43:00").getTime(), set, 3 * 60000);
        Date transitUtc = new Date((rise + set) / 2 - 8 * 3600000L);
        CoordXY xy = GalaxyFunction.GetPosition(transitUtc, 22.302, -114.174, 17.7611, -29.0078, new CoordXY());
        assertEquals(90 - 22.302 - 29.008, xy.getAltitude(), 0.2);
        assertEquals(180, xy.getDirection(), 1);
    }

    // Beyond latitude ±61° the centre (δ −29°) never rises in the north and never sets in the south.
    @Test
    public void polarLatitudesKeepTheCentreDownOrUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Oslo"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        GalaxyTime north = GalaxyFunction.getGalaxyTime(format.parse("2025-01-12 08:00:00"), 78.22, -15.65, true);
        assertNull(north.getRise());
        assertNull(north.getSet());
        GalaxyTime south = GalaxyFunction.getGalaxyTime(format.parse("2025-01-12 08:00:00"), -70.0, -15.65, true);
        assertNull(south.getRise());
        assertNull(south.getSet());
        Date noonUtc = format.parse("2025-01-12 11:00:00");
        assertEquals(true, GalaxyFunction.GetPosition(noonUtc, 78.22, -15.65, 17.7611, -29.0078, new CoordXY()).getAltitude() < 0);
        assertEquals(true, GalaxyFunction.GetPosition(noonUtc, -70.0, -15.65, 17.7611, -29.0078, new CoordXY()).getAltitude() > 0);
    }
}
