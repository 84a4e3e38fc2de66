package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.mvp.contract.LinePlanDetailsContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripDelPlanTripSubEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripGetPlanTripLineEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Uses the same threading as the other models: a new thread per subscription, with results
 * delivered on the main thread.
 */
public class LinePlanDetailsModel implements LinePlanDetailsContract.Model {

    @Override
    public Flowable<planTripGetPlanTripLineEntity> planTripGetPlanTripLine(int pageSize, String lastId, long planTripId) {
        // pageSize is an int and lastId a String. The order pageSize, lastId, planTripId must match
        // the service call.
        return TravelHttpClient.getInstance().service.planTripGetPlanTripLine(pageSize,lastId,planTripId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<planTripDelPlanTripSubEntity> planTripDelPlanTripSub(long planTripId, long planTripSubId) {
        // planTripId comes before planTripSubId. Both are long, so swapping them still compiles and
        // targets the wrong ids.
        return TravelHttpClient.getInstance().service.planTripDelPlanTripSub(planTripId,planTripSubId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
