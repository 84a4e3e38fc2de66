package com.jalmelia.ljtq.ljweather.Galaxy;

/**
 * A point on the drawn sky disk. type marks where the Milky Way line rises or sets (see
 * GalaxyFunction.DrawGalaxy).
 */
public class GalaxyPoint {
    private float x;
    private float y;
    private int type;
    private CoordXY coordXY;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CoordXY getCoordXY() {
        return coordXY;
    }

    public void setCoordXY(CoordXY coordXY) {
        this.coordXY = coordXY;
    }
}
