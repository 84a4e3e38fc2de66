// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: there is no route
// engine, so a plan request reports an error on the main thread and no navigation ever runs.
package com.tencent.navix.api.navigator;

import android.os.Handler;
import android.os.Looper;

import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.tts.DefaultTTSPlayer;

public class NavigatorDrive {
    private final LocationApi locationApi = new LocationApi();
    private final Simulator simulator = new Simulator();
    private final NavRouteDataInfo routeDataInfo = new NavRouteDataInfo();

    public void bindView(NavigatorLayerRootDrive view) {
    }

    public void unbindView(NavigatorLayerRootDrive view) {
    }

    public LocationApi locationApi() {
        return locationApi;
    }

    public void registerObserver(SimpleNavigatorDriveObserver observer) {
    }

    public void unregisterObserver(SimpleNavigatorDriveObserver observer) {
    }

    public void setTTSPlayer(DefaultTTSPlayer player) {
    }

    public Simulator simulator() {
        return simulator;
    }

    public void searchRoute(RoutePlanRequester requester, DriveRoutePlanRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResultCallback(null, new NavError(-1, "no route")));
    }

    public void startNavigation(String routeId) {
    }

    public void stopNavigation() {
    }

    public boolean isNavigating() {
        return false;
    }

    public NavRouteDataInfo getNavRouteDataInfo() {
        return routeDataInfo;
    }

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
