// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves.
package com.tencent.navix.api.observer;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.model.NavWaypoint;

import java.util.List;

/**
 * Of these callbacks, this stub's NavigatorDrive only ever calls onDidStartNavigation and
 * onDidStopNavigation, whereas the SDK reports the rest as navigation runs.
 */
public class SimpleNavigatorDriveObserver {
    public void onArriveWaypoint(NavWaypoint waypoint) {
    }

    public void onNavDataInfoUpdate(NavDriveDataInfo info) {
    }

    public void onRecommendRouteInfo(NavRecommendRouteInfo info) {
    }

    public void onWillShowLaneGuide(NavLaneInfo info) {
    }

    public void onHideLaneGuide() {
    }

    public void onUpdateRouteTraffic(List<NavDriveRouteData> routes) {
    }

    public void onNavLocationInfoUpdate(NavLocationInfo info) {
    }

    public void onDayNightStatusChange(NavDayNightStatus status) {
    }

    public void onGPSStatusChanged(NavGpsStatusInfo info) {
    }

    public void onPlayTTS(NavTTSInfo info) {
    }

    public void onTtsModeChange(NavTTSMode mode) {
    }

    public void onStartRerouting(int reason) {
    }

    public void onRerouteDidFail(int reason, NavError error) {
    }

    public void onDidStartNavigation() {
    }

    public void onDidStartNavigationFail(String routeId, NavNavigationStartFail fail) {
    }

    public void onDidStopNavigation() {
    }

    public void onWillArriveDestination() {
    }
}
