package com.jalmelia.ljtq.ljweather.Galaxy;

/**
 * Where a sky point stands for an observer: direction is the azimuth from north in degrees,
 * altitude in degrees. The drawing code adds its dot size and its point on the star disk.
 */
public class CoordXY {
    private double direction;
    private double altitude;
    private float size;
    private GalaxyPoint galaxyPoint;

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public GalaxyPoint getGalaxyPoint() {
        return galaxyPoint;
    }

    public void setGalaxyPoint(GalaxyPoint galaxyPoint) {
        this.galaxyPoint = galaxyPoint;
    }
}
