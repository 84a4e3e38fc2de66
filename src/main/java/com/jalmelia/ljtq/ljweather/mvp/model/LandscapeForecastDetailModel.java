/*
 * Fetches detail data for one area code from the travel HTTP service as a Flowable of
 * DetailsPointEntity. The request is subscribed on a new thread and results are observed on the
 * Android main thread, so the subscriber can update views directly.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.mvp.contract.LandscapeForecastDetailContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.entity.DetailsPointEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LandscapeForecastDetailModel implements LandscapeForecastDetailContract.Model {
    @Override
    public Flowable<DetailsPointEntity> getDetailsPoint(String areaCode) {
        return TravelHttpClient.getInstance().service.getDetailsPoint(areaCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
