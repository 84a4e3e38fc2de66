package com.jalmelia.ljtq.ljweather.pojo.sun;

import java.util.Date;

/**
 * Start and end of daylight or of the night.
 */
public class SunDayStartEnd {
    private Date start;
    private Date end;

    public void setStart(Date start) {
        this.start = start;
    }

    public void setEnd(Date end) {
        this.end = end;
    }
}
