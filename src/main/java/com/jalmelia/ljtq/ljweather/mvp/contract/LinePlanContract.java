/*
 * Declares trip-plan operations in three layers. Each Model method returns an RxJava Flowable of
 * its response entity. The Presenter repeats every Model method with the same name and argument
 * list but a void return, so an implementation can pass its arguments straight through. The View
 * gets either a Result or a boolean per operation.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.travel.entity.planTripAddPlanTripEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripAddPlanTripSubEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripDelPlanTripEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripGetLimitEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripGetPlanTripEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripUpPlanTripEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface LinePlanContract {
    interface View extends BaseViewI<Object> {
        /**
         * Receives the Result items as a list, not the wrapping entity.
         */
        void planTripGetPlanTrip(ArrayList<planTripGetPlanTripEntity.Result> result);
        /**
         * Update, delete and add tell the View only a boolean, so the View signature carries no
         * response data for those calls.
         */
        void planTripUpPlanTrip(boolean isRefresh);
        void planTripDelPlanTrip(boolean isRefresh);
        void planTripGetLimit(planTripGetLimitEntity.Result result);
        void AddCollect(boolean isRefresh);//收藏/取消收藏
        void planTripAddPlanTrip(boolean isRefresh);

    }

    interface Model {
        Flowable<planTripGetPlanTripEntity> planTripGetPlanTrip();
        Flowable<planTripUpPlanTripEntity> planTripUpPlanTrip(String name, long id);
        Flowable<planTripDelPlanTripEntity> planTripDelPlanTrip(long id);
        Flowable<planTripGetLimitEntity> planTripGetLimit();
        Flowable<planTripAddPlanTripEntity> planTripAddPlanTrip(String name, long planTripId);

        /**
         * BoutiqueLineDetailContract's Presenter declares this same four-argument signature.
         */
        Flowable<planTripAddPlanTripSubEntity> planTripAddPlanTripSub(long planTripId, long routeSubId, String title, long routeId);

    }

    interface Presenter {

        void planTripGetPlanTrip();
        void planTripUpPlanTrip(String name, long id);
        void planTripDelPlanTrip(long id);
        void planTripGetLimit();
        void planTripAddPlanTrip(String name, long planTripId);
        void planTripAddPlanTripSub(long planTripId, long routeSubId, String title, long routeId);

    }
}
