/*
 * Orders seat list entries by ascending audit time; Long.compare avoids the overflow that
 * subtracting two long timestamps could cause.
 */
package com.jalmelia.ljtq.ljweather.activity;

import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;

import java.util.Comparator;

class AuditTimeComparator implements Comparator<SeatMorelistEntity.Result.List> {
    private final SeatByTagActivity seatActivity;

    @Override
    public int compare(SeatMorelistEntity.Result.List a, SeatMorelistEntity.Result.List b) {
        return Long.compare(a.getAuditTime(), b.getAuditTime());
    }

    public AuditTimeComparator(SeatByTagActivity seatActivity) {
        this.seatActivity = seatActivity;
    }
}
