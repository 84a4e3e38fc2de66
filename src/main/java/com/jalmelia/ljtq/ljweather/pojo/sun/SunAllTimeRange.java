package com.jalmelia.ljtq.ljweather.pojo.sun;

import java.util.Date;

/**
 * A sun event (end null) or a span between two of them.
 */
public class SunAllTimeRange {
    private Date start;
    private Date end;

    public SunAllTimeRange(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }
}
