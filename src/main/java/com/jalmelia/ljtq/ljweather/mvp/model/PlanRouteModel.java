/*
 * Serves the route-planning screens: list search, points within a distance band around a location,
 * navigation intervals and records, route segments and calculations, and rescue requests. Every
 * method forwards to the service of TravelHttpClient.getInstance() and returns a Flowable
 * subscribed on a new thread and observed on the Android main thread. Only getRangePoint and
 * addNavigation change their arguments before sending; the rest pass them through in order.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.entity.AddNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.ListByIndexEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationIntervalEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationVoiceEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RangePointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RescueAddEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RescueAddRescueEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteCalEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteSubEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PlanRouteModel implements PlanRouteContract.Model {
    @Override
    public Flowable<ListByIndexEntity> getListBySearch() {
        return TravelHttpClient.getInstance().service.getListBySearch()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<RangePointEntity> getRangePoint(double longitude, double latitude, int minRange, int maxRange, int type, String keyword) {
        // type is sent as a String. A type of 0 is sent as the empty string rather than "0", and
        // any other value is sent as its decimal text, so 3 becomes "3" and -1 becomes "-1".
        String temp = "";
        if (type != 0) {
            temp = String.valueOf(type);
        }
        // minRange and maxRange are passed as given, and nothing here checks that minRange is not
        // above maxRange.
        return TravelHttpClient.getInstance().service.getRangePoint(longitude, latitude, minRange, maxRange, temp, keyword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<NavigationIntervalEntity> getInterval() {
        return TravelHttpClient.getInstance().service.getInterval()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<AddNavigationEntity> addNavigation(long routeId, String line, String startTime) {
        // routeId is sent as text (2 becomes "2"). The second argument is always 0, and callers
        // have no way to change it through this method.
        return TravelHttpClient.getInstance().service.addNavigation(String.valueOf(routeId), 0, line, startTime)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<NavigationVoiceEntity> getNavigation(double longitude, double latitude, String segmentId, List<Long> points, List<Long> warnings, String lines, int expiration) {
        // points and warnings are handed to the service as given, so an empty or null list is not
        // replaced here.
        return TravelHttpClient.getInstance().service.getNavigation(longitude, latitude, segmentId, points, warnings, lines, expiration)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<RouteSubEntity> getRouteSub(String parameter, double longitude, double latitude) {
        // Only one coordinate pair is sent with the parameter.
        return TravelHttpClient.getInstance().service.getRouteSub(parameter, longitude, latitude)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<RouteCalEntity> getRouteCal(double sourceLongitude, double sourceLatitude, double targetLongitude, double targetLatitude, int count) {
        // count is forwarded unchanged. The source pair comes before the target pair, and all four
        // values are doubles, so a swapped pair still compiles.
        return TravelHttpClient.getInstance().service.getRouteCal(sourceLongitude, sourceLatitude, targetLongitude, targetLatitude, count)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<RescueAddRescueEntity> getRescueAddRescue(double longitude, double latitude, int mapType, String rescueId) {
        // rescueId is a String and comes last. As in every coordinate pair in this class,
        // longitude comes before latitude.
        return TravelHttpClient.getInstance().service.getRescueAddRescue(longitude, latitude, mapType, rescueId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<RescueAddEntity> getRescueAdd(double longitude, double latitude, int mapType) {
        // Takes the same coordinate and mapType arguments as getRescueAddRescue, but without
        // rescueId.
        return TravelHttpClient.getInstance().service.getRescueAdd(longitude, latitude, mapType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<RescueAddEntity> getRescueSave(double longitude, double latitude, int mapType) {
        // Returns RescueAddEntity, the same entity type as getRescueAdd, so both results are
        // handled through one type.
        return TravelHttpClient.getInstance().service.getRescueSave(longitude, latitude, mapType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
