/*
 * Wraps the travel HTTP service's trip-plan calls: reading a limit and the plan list, adding a
 * plan, updating one by name, deleting one, and adding an item to a plan. Each method passes its
 * arguments unchanged to the service of TravelHttpClient.getInstance(). It returns the Flowable
 * subscribed on a new thread and observed on the Android main thread. The class keeps no state
 * between calls.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.mvp.contract.LinePlanContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripAddPlanTripEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripAddPlanTripSubEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripDelPlanTripEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripGetLimitEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripGetPlanTripEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripUpPlanTripEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LinePlanModel implements LinePlanContract.Model {
    @Override
    public Flowable<planTripGetLimitEntity> planTripGetLimit() {
        // Schedulers.newThread() starts a new thread for every subscription, so each call here
        // runs on its own thread, and results come back on the main thread.
        return TravelHttpClient.getInstance().service.planTripGetLimit()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<planTripGetPlanTripEntity> planTripGetPlanTrip() {
        return TravelHttpClient.getInstance().service.planTripGetPlanTrip()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<planTripAddPlanTripEntity> planTripAddPlanTrip(String name, long planTripId) {
        // name comes first, then the id. The id is called planTripId here but linePlanId in the
        // update and delete calls.
        return TravelHttpClient.getInstance().service.planTripAddPlanTrip(name,planTripId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<planTripUpPlanTripEntity> planTripUpPlanTrip(String name, long linePlanId) {
        return TravelHttpClient.getInstance().service.planTripUpPlanTrip(name,linePlanId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<planTripDelPlanTripEntity> planTripDelPlanTrip(long linePlanId) {
        return TravelHttpClient.getInstance().service.planTripDelPlanTrip(linePlanId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<planTripAddPlanTripSubEntity> planTripAddPlanTripSub(long planTripId, long routeSubId, String title, long routeId) {
        // Arguments keep the order planTripId, routeSubId, title, routeId. Three of them are long,
        // so a swap among those still compiles and targets the wrong ids.
        return TravelHttpClient.getInstance().service.planTripAddPlanTripSub(planTripId,routeSubId,title,routeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
