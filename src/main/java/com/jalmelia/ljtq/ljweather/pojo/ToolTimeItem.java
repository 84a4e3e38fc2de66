/*
 * Holds one timed entry for display: an int color, a name, a direction and a time string, all
 * stored as given.
 */
package com.jalmelia.ljtq.ljweather.pojo;

public class ToolTimeItem {
    private int Color ;
    private String TimeName ;
    private String Direction ;
    private String Time ;

    /**
     * Constructor parameters start lowercase while fields start with a capital; the setters rely
     * on that case difference to assign without this.
     */
    public ToolTimeItem(int color, String timeName, String direction, String time) {
        this.Color = color;
        this.TimeName = timeName;
        this.Direction = direction;
        this.Time = time;
    }

    public int getColor() {
        return Color;
    }

    public String getDirection() {
        return Direction;
    }

    public String getTime() {
        return Time;
    }

    public String getTimeName() {
        return TimeName;
    }

    public void setColor(int color) {
        Color = color;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setTimeName(String timeName) {
        TimeName = timeName;
    }
}
