/*
 * Reports sky-live site clicks to the server as fire-and-forget requests. Both public entry points
 * lead into recordClick. recordClick reads the user's position and city from Global at call time,
 * adds the device model, and runs the request on the io scheduler. The result is ignored and
 * errors are only printed.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.network.HttpClient;

import io.reactivex.schedulers.Schedulers;

public final class SkyLiveSiteClickHelper {
    private SkyLiveSiteClickHelper() {
    }

    public static void recordEnterListPage() {
        // Site id 0 marks a visit to the list page rather than a single site
        recordClick(0L);
    }

    public static void recordEnterDetail(String siteId) {
        long parsedSiteId = SkyLiveSiteConverter.parseSiteId(siteId);
        // Ids that parse to zero or below are dropped, so detail visits never send the id 0 that
        // marks the list page.
        if (parsedSiteId <= 0L) {
            return;
        }
        recordClick(parsedSiteId);
    }

    private static void recordClick(long siteId) {
        // Without a known position, both coordinates are sent as 0. The doubles are later cast to
        // float, which keeps only about seven significant digits.
        double longitude = 0D;
        double latitude = 0D;
        LatLng userLatLng = Global.UserLatLng;
        if (userLatLng != null) {
            longitude = userLatLng.longitude;
            latitude = userLatLng.latitude;
        }
        // A null or empty city is sent as "", and any other city is trimmed.
        String locationCity = !TextUtils.isEmpty(Global.LocationCity) ? Global.LocationCity.trim() : "";
        String deviceModel = SystemUtil.getSystemModel();
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = "";
        }

        // The subscription is not kept, so the request cannot be cancelled. No observeOn is needed
        // because neither callback touches the UI.
        HttpClient.getInstance(). service
                .recordSkyLiveSiteClick(siteId, locationCity, deviceModel, (float) longitude, (float) latitude)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        result -> {
                        },
                        error -> {
                            if (error != null) {
                                error.printStackTrace();
                            }
                        }
                );
    }
}
