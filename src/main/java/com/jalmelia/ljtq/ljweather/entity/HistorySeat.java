/*
 * Mutable record of one seat entry: a string ID, a title, an int type and a score kept as a
 * string. All four are set by the constructor and can be changed later through the setters.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class HistorySeat {
    String seatId;
    String seatTitle;
    int seatType;
    String seatScore;

    /**
     * This is the only constructor, so every instance starts with all four values supplied. The
     * arguments are stored without checks, nulls included.
     */
    public HistorySeat(String seatId, String seatTitle, int seatType, String seatScore) {
        this.seatId = seatId;
        this.seatTitle = seatTitle;
        this.seatType = seatType;
        this.seatScore = seatScore;
    }

    public String getSeatId() {
        return seatId;
    }

    public String getSeatScore() {
        return seatScore;
    }

    public String getSeatTitle() {
        return seatTitle;
    }

    public int getSeatType() {
        return seatType;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public void setSeatScore(String seatScore) {
        this.seatScore = seatScore;
    }

    public void setSeatTitle(String seatTitle) {
        this.seatTitle = seatTitle;
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }
}
