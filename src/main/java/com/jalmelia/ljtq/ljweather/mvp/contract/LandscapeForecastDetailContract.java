/*
 * Declares a point detail lookup keyed by a String id: Model.getDetailsPoint yields a Flowable of
 * the whole entity, while the View's setter takes only its nested Result.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.travel.entity.DetailsPointEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Flowable;

public interface LandscapeForecastDetailContract {

    interface View extends BaseViewI<Object> {
        void setDetailsPoint(DetailsPointEntity.Result result);
    }

    interface Model {
        Flowable<DetailsPointEntity> getDetailsPoint(String id);
    }

    interface Presenter {

        void getDetailsPoint(String id);

    }
}
