/*
 * Sets out a per-day route detail screen: the View receives one day-list Result and a boolean
 * after a collect change, and Model declares no methods.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDayListEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

public interface BoutiqueLineDetailContract {
    interface View extends BaseViewI<Object> {
        void setLineTotalList(LineTotalDayListEntity.Result result);

        void AddCollect(boolean isRefresh);//收藏/取消收藏
    }

    interface Model {

    }

    interface Presenter {

        /**
         * 获得路线每天详情
         */

        void getLineTotalDayList(long lineId);

        void planTripAddPlanTripSub(long planTripId, long routeSubId, String title, long routeId);

        /**
         * Takes latitude before longitude, the reverse of getRouteSub in PlanRouteContract, which
         * also takes a String first.
         */
        void getRouteSub(String date, double latitude , double longitude);

    }
}
