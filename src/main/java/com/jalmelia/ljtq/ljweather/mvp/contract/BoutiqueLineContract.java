/*
 * Sets out the screen, model and presenter roles for a paged route list, its type and day filter
 * dictionaries, and a collect toggle. Every Presenter method returns void, so the contract gives
 * their outcomes no path back except the View callbacks; Model declares no methods.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDictEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalListEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import java.util.ArrayList;

public interface BoutiqueLineContract {
    interface View extends BaseViewI<Object> {
        /**
         * isRefresh is an int here, whereas AddCollect below takes a boolean of the same name.
         */
        void setLineTotalList(LineTotalListEntity.Result entity, int isRefresh);

        void setLineTotalDict(ArrayList<LineTotalDictEntity.Result> results);

        void setLineTotalDictDay(ArrayList<LineTotalDictEntity.Result> results);

        void AddCollect(boolean isRefresh);//收藏/取消收藏
    }

    interface Model {

    }

    interface Presenter {

        /**
         * 获得路线总列表 (包括 类型、天数等）
         */

        void getLineTotalList(int pageSize, int lastId, int routeType, int dayType);

        void getLineTotalDict();

        void getLineTotalDictDays();

        void AddCollect(long lineId, int statu);//收藏/取消收藏
    }

}
