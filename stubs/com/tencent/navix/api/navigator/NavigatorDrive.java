// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: there is no route
// engine, so a plan request is answered on the main thread with one straight-line route through the
// points asked (its length the great-circle distances between them, its time at 50 km/h); navigating
// a route so found tells the registered observers that navigation started (and, once stopped, ended).
package com.tencent.navix.api.navigator;

import android.os.Handler;
import android.os.Looper;

import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.tts.DefaultTTSPlayer;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigatorDrive {
    private final LocationApi locationApi = new LocationApi();
    private final Simulator simulator = new Simulator();
    private final NavRouteDataInfo routeDataInfo = new NavRouteDataInfo();
    private final List<SimpleNavigatorDriveObserver> observers = new ArrayList<>();
    /** The routes found, by id, with the points they were asked through. */
    private final Map<String, List<NavSearchPoint>> routes = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean navigating;

    /**
     * The view is ignored, so nothing is drawn on it, unlike the SDK, which shows the route and
     * the navigation on the bound view.
     */
    public void bindView(NavigatorLayerRootDrive view) {
    }

    public void unbindView(NavigatorLayerRootDrive view) {
    }

    public LocationApi locationApi() {
        return locationApi;
    }

    public void registerObserver(SimpleNavigatorDriveObserver observer) {
        observers.add(observer);
    }

    public void unregisterObserver(SimpleNavigatorDriveObserver observer) {
        observers.remove(observer);
    }

    public void setTTSPlayer(DefaultTTSPlayer player) {
    }

    public Simulator simulator() {
        return simulator;
    }

    public void searchRoute(RoutePlanRequester requester, DriveRoutePlanRequestCallback callback) {
        List<LatLng> line = new ArrayList<>();
        double metres = 0;
        for (NavSearchPoint p : requester.points) {
            LatLng here = new LatLng(p.getLatitude(), p.getLongitude());
            if (!line.isEmpty())
                metres += metres(line.get(line.size() - 1), here);
            line.add(here);
        }
        String id = "route-" + (routes.size() + 1);
        routes.put(id, new ArrayList<>(requester.points));
        // The traffic-light count is always 0 here, where a route the SDK plans along roads counts
        // the lights on it.
        NavDriveRoute route = new NavDriveRoute(id, (int) Math.round(metres), (int) Math.round(metres / 50000 * 60), 0, line);
        List<NavDriveRoute> found = new ArrayList<>();
        found.add(route);
        main.post(() -> callback.onResultCallback(new NavDriveRoutePlan(found), null));
    }

    /** Great-circle metres between two points. */
    private static double metres(LatLng a, LatLng b) {
        double r = Math.PI / 180, h = Math.pow(Math.sin((b.getLatitude() - a.getLatitude()) * r / 2), 2)
                + Math.cos(a.getLatitude() * r) * Math.cos(b.getLatitude() * r) * Math.pow(Math.sin((b.getLongitude() - a.getLongitude()) * r / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(h));
    }

    public void startNavigation(String routeId) {
        List<NavSearchPoint> points = routes.get(routeId);
        if (points == null)
            return;
        navigating = true;
        routeDataInfo.waypoints.clear();
        for (NavSearchPoint p : points.subList(1, points.size() - 1))
            routeDataInfo.waypoints.add(new NavWaypoint(p));
        main.post(() -> {
            for (SimpleNavigatorDriveObserver o : new ArrayList<>(observers))
                o.onDidStartNavigation();
        });
    }

    public void stopNavigation() {
        if (!navigating)
            return;
        navigating = false;
        routeDataInfo.waypoints.clear();
        for (SimpleNavigatorDriveObserver o : new ArrayList<>(observers))
            o.onDidStopNavigation();
    }

    public boolean isNavigating() {
        return navigating;
    }

    public NavRouteDataInfo getNavRouteDataInfo() {
        return routeDataInfo;
    }

    /**
     * A reroute does nothing in this stub: no route is planned and no observer is told, unlike the
     * SDK.
     */
    public void reroute(NavRerouteReqParam param) {
    }

    public static class Simulator {
        public Simulator setConfig(SimulatorConfig config) {
            return this;
        }

        public void setEnable(boolean enable) {
        }
    }
}
