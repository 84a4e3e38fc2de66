/*
 * Reads a page of collected items and adds a collection entry through the travel HTTP service.
 * Each result is returned as a Flowable that runs on a new thread and is observed on the Android
 * main thread.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.mvp.contract.MyTravelCollectContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.entity.AddCollectEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PostCollectEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyTravelCollectModel implements MyTravelCollectContract.Model {

    @Override
    public Flowable<PostCollectEntity> getPostCollect(int pageSize, int lastId) {
        // Unlike the line plan models, lastId here is an int, not a String.
        return TravelHttpClient.getInstance().service.getPostCollect(pageSize, lastId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<AddCollectEntity> AddCollect(long ObjId, int type) {
        // ObjId and type go to the service unchanged, and type is not checked here. A new thread
        // is started for each subscription.
        return TravelHttpClient.getInstance().service.AddCollect(ObjId, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
