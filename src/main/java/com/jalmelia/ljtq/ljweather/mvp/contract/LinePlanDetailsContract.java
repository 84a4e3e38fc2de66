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
         * limit is a String while page is an int, so callers pass the page size as text.
         */
        Flowable<planTripGetPlanTripLineEntity> planTripGetPlanTripLine(int page, String limit, long tripId);
        /**
         * clearLine is a long, not a boolean, and the Presenter takes the same type.
         */
        Flowable<planTripDelPlanTripSubEntity> planTripDelPlanTripSub(long id, long clearLine);

    }

    interface Presenter {

        void planTripGetPlanTripLine(int page,String limit,long tripId);
        void planTripDelPlanTripSub(long id, long clearLine );

    }
}
