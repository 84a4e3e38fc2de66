package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.travel.entity.planTripDelPlanTripSubEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripGetPlanTripLineEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Flowable;

public interface LinePlanDetailsContract {
    interface View extends BaseViewI<Object> {
        void planTripGetPlanTripLine(planTripGetPlanTripLineEntity.Result result);
        void planTripDelPlanTripSub(boolean isRefresh);

    }

    interface Model {
        /**
         * lastId is a String while pageSize is an int, so callers pass the last id as text.
         */
        Flowable<planTripGetPlanTripLineEntity> planTripGetPlanTripLine(int pageSize, String lastId, long planTripId);
        /**
         * Both ids are long, and the Presenter takes the same types.
         */
        Flowable<planTripDelPlanTripSubEntity> planTripDelPlanTripSub(long planTripId, long planTripSubId);

    }

    interface Presenter {

        void planTripGetPlanTripLine(int pageSize,String lastId,long planTripId);
        void planTripDelPlanTripSub(long planTripId, long planTripSubId );

    }
}
