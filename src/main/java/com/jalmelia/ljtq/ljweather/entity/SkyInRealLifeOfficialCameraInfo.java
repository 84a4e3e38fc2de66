/*
 * Holds a camera's direction and shoot subject texts and reports whether either one is filled in.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class SkyInRealLifeOfficialCameraInfo {
    private String direction;
    private String shootSubject;

    public String getDirection() {
        return direction;
    }

    public String getShootSubject() {
        return shootSubject;
    }

    /**
     * Returns true when at least one field is non-null and non-empty. Direction "" with
     * shootSubject null gives false, while direction " " gives true, since isEmpty does not trim.
     */
    public boolean hasContent() {
        return (direction != null && !direction.isEmpty())
                || (shootSubject != null && !shootSubject.isEmpty());
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setShootSubject(String shootSubject) {
        this.shootSubject = shootSubject;
    }
}
