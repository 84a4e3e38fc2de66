/*
 * Groups seventeen SunAllTimeRange values describing a day's sun events and periods. The
 * constructor fills them all at once, and setters can replace them one by one. Six are single
 * events: dawn, sunrise, noon, sunset, dusk and midnight. The rest are periods split into morning
 * and evening pairs, plus daylight. The bracketed numbers beside the twilight and daylight fields
 * give sun elevations in degrees, and they match the -18, -12 and -6 elevations used in
 * SunTimeKind. Nothing here computes, orders or checks the ranges; they are kept exactly as given.
 */
package com.jalmelia.ljtq.ljweather.pojo.sun;

public class SunAllTimeRangeGet {

    private SunAllTimeRange dawn;
    private SunAllTimeRange sunrise;
    private SunAllTimeRange noon;
    private SunAllTimeRange sunset;
    private SunAllTimeRange dusk;
    private SunAllTimeRange midnight;

    //everything hour_am goes before noon , pm goes after
    private SunAllTimeRange blueHour_am;
    private SunAllTimeRange blueHour_pm;
    /**
     * No elevation is noted here for the golden and blue hour pairs; SunTimeKind ties golden hour
     * to 6 degrees and blue hour to -4.
     */
    private SunAllTimeRange goldenHour_am;
    private SunAllTimeRange goldenHour_pm;
    private SunAllTimeRange astroTwilight_am;// [-18]
    private SunAllTimeRange astroTwilight_pm;// [-18]
    private SunAllTimeRange nauticalTwilight_am;// [-12]
    private SunAllTimeRange nauticalTwilight_pm;// [-12]
    private SunAllTimeRange civilTwilight_am;// [-6]
    private SunAllTimeRange civilTwilight_pm;// [-6]
    private SunAllTimeRange daylight;//[0]

    /**
     * The parameter order must be followed exactly. All seventeen parameters share one type, so
     * passing sunset where sunrise belongs compiles and silently swaps the two. The order is the
     * six single events, then the blue, golden, astronomical, nautical and civil pairs with am
     * before pm, and finally daylight.
     */
    public SunAllTimeRangeGet(SunAllTimeRange dawn, SunAllTimeRange sunrise, SunAllTimeRange noon, SunAllTimeRange sunset, SunAllTimeRange dusk, SunAllTimeRange midnight, SunAllTimeRange blueHour_am, SunAllTimeRange blueHour_pm, SunAllTimeRange goldenHour_am, SunAllTimeRange goldenHour_pm, SunAllTimeRange astroTwilight_am, SunAllTimeRange astroTwilight_pm, SunAllTimeRange nauticalTwilight_am, SunAllTimeRange nauticalTwilight_pm, SunAllTimeRange civilTwilight_am, SunAllTimeRange civilTwilight_pm, SunAllTimeRange daylight) {
        this.dawn = dawn;
        this.sunrise = sunrise;
        this.noon = noon;
        this.sunset = sunset;
        this.dusk = dusk;
        // Midnight is kept as a single range, unlike the am and pm pairs declared below it.
        this.midnight = midnight;
        this.blueHour_am = blueHour_am;
        this.blueHour_pm = blueHour_pm;
        this.goldenHour_am = goldenHour_am;
        this.goldenHour_pm = goldenHour_pm;
        this.astroTwilight_am = astroTwilight_am;
        this.astroTwilight_pm = astroTwilight_pm;
        this.nauticalTwilight_am = nauticalTwilight_am;
        this.nauticalTwilight_pm = nauticalTwilight_pm;
        this.civilTwilight_am = civilTwilight_am;
        this.civilTwilight_pm = civilTwilight_pm;
        this.daylight = daylight;
    }

    /**
     * Each getter hands back the stored object itself, not a copy.
     */
    public SunAllTimeRange getAstroTwilight_am() {
        return astroTwilight_am;
    }

    public SunAllTimeRange getAstroTwilight_pm() {
        return astroTwilight_pm;
    }

    public SunAllTimeRange getBlueHour_am() {
        return blueHour_am;
    }

    public SunAllTimeRange getBlueHour_pm() {
        return blueHour_pm;
    }

    public SunAllTimeRange getCivilTwilight_am() {
        return civilTwilight_am;
    }

    public SunAllTimeRange getCivilTwilight_pm() {
        return civilTwilight_pm;
    }

    public SunAllTimeRange getDawn() {
        return dawn;
    }

    public SunAllTimeRange getDaylight() {
        return daylight;
    }

    public SunAllTimeRange getDusk() {
        return dusk;
    }

    public SunAllTimeRange getGoldenHour_am() {
        return goldenHour_am;
    }

    public SunAllTimeRange getGoldenHour_pm() {
        return goldenHour_pm;
    }

    public SunAllTimeRange getMidnight() {
        return midnight;
    }

    public SunAllTimeRange getNauticalTwilight_am() {
        return nauticalTwilight_am;
    }

    public SunAllTimeRange getNauticalTwilight_pm() {
        return nauticalTwilight_pm;
    }

    public SunAllTimeRange getNoon() {
        return noon;
    }

    public SunAllTimeRange getSunrise() {
        return sunrise;
    }

    public SunAllTimeRange getSunset() {
        return sunset;
    }

    /**
     * Setters accept any value, including null, and do no ordering check. An _am range can
     * therefore be set later than its _pm partner without complaint.
     */
    public void setAstroTwilight_am(SunAllTimeRange astroTwilight_am) {
        this.astroTwilight_am = astroTwilight_am;
    }

    public void setAstroTwilight_pm(SunAllTimeRange astroTwilight_pm) {
        this.astroTwilight_pm = astroTwilight_pm;
    }

    public void setBlueHour_am(SunAllTimeRange blueHour_am) {
        this.blueHour_am = blueHour_am;
    }

    public void setBlueHour_pm(SunAllTimeRange blueHour_pm) {
        this.blueHour_pm = blueHour_pm;
    }

    public void setCivilTwilight_am(SunAllTimeRange civilTwilight_am) {
        this.civilTwilight_am = civilTwilight_am;
    }

    public void setCivilTwilight_pm(SunAllTimeRange civilTwilight_pm) {
        this.civilTwilight_pm = civilTwilight_pm;
    }

    public void setDawn(SunAllTimeRange dawn) {
        this.dawn = dawn;
    }

    public void setDaylight(SunAllTimeRange daylight) {
        this.daylight = daylight;
    }

    public void setDusk(SunAllTimeRange dusk) {
        this.dusk = dusk;
    }

    public void setGoldenHour_am(SunAllTimeRange goldenHour_am) {
        this.goldenHour_am = goldenHour_am;
    }

    public void setGoldenHour_pm(SunAllTimeRange goldenHour_pm) {
        this.goldenHour_pm = goldenHour_pm;
    }

    public void setMidnight(SunAllTimeRange midnight) {
        this.midnight = midnight;
    }

    public void setNauticalTwilight_am(SunAllTimeRange nauticalTwilight_am) {
        this.nauticalTwilight_am = nauticalTwilight_am;
    }

    public void setNauticalTwilight_pm(SunAllTimeRange nauticalTwilight_pm) {
        this.nauticalTwilight_pm = nauticalTwilight_pm;
    }

    public void setNoon(SunAllTimeRange noon) {
        this.noon = noon;
    }

    public void setSunrise(SunAllTimeRange sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(SunAllTimeRange sunset) {
        this.sunset = sunset;
    }
}
