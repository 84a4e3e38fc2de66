/*
 * Holds status fields and a list of entries, each with a point string, route ID, route-points
 * string, state and version.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

public class GetRouteEntity{

    int Errors;
    String Extras;
    int StatusCode;
    boolean Succeeded;
    long Timestamp;
    ArrayList<Result> Result;

    public class Result{

        String Point;
        long RouteID;
        String RoutePoints;
        int State;
        int Version;
    }
}
