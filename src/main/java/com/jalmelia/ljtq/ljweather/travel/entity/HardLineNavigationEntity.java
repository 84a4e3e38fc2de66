/*
 * Describes one route segment as a type code, a start, an end and ordered intermediate points. Its
 * coordinates are plain latitude/longitude pairs in the nested Point class rather than map SDK
 * types, and it has no setters.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

/**
 * 路线中的一段：type 为 0 时按途经点驾车算路，否则直接按途经点画线
 */
public class HardLineNavigationEntity {
    private int type;
    private Point start;
    private Point end;
    /**
     * Returned as-is by getMiddles, so callers share the same list and can modify it.
     */
    private ArrayList<Point> middles;

    public HardLineNavigationEntity(int type, Point start, Point end, ArrayList<Point> middles) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.middles = middles;
    }

    public int getType() {
        return type;
    }

    public Point getStart() {
        return start;
    }

    public Point getEnd() {
        return end;
    }

    public ArrayList<Point> getMiddles() {
        return middles;
    }

    /**
     * Coordinate pair given in latitude, longitude order and fixed at construction.
     */
    public static class Point {
        private double lat;
        private double lon;

        public Point(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
