/*
 * Gathers the travel map screen's server calls: getting a token, binding a telephone number, and
 * checking the data version. It also fetches area, line and route data for a version number, and
 * loads index lists, map points inside a box, information lists, a default point, warning totals
 * and the user's model. Each method forwards its arguments unchanged to the service of
 * TravelHttpClient.getInstance(). It returns a Flowable subscribed on a new thread and observed on
 * the Android main thread. The class keeps no state, so the caller decides the order of calls.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.TravelTokenEntity;
import com.jalmelia.ljtq.ljweather.entity.TravelVersionEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.TravelMapContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.entity.DefaultPointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.InformationListEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.ListByIndexEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TokenBindTelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelUserModelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelVersionGetAreaEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelVersionGetLineEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelVersionGetRouteEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningSumEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TravelMapModel implements TravelMapContract.Model {
    @Override
    public Flowable<TravelTokenEntity> getTravelToken() {
        // Schedulers.newThread() makes a separate thread for each subscription, so several of
        // these calls fired together run on parallel threads.
        return TravelHttpClient.getInstance().service.getTravelToken()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TokenBindTelEntity> tokenBindTel(String telephone) {
        // The telephone String is sent as given, with no format check here.
        return TravelHttpClient.getInstance().service.tokenBindTel(telephone)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TravelVersionEntity> getTravelVersion() {
        // Takes no arguments. The version int used by the three calls below is not read from this
        // result here, so the caller must supply it.
        return TravelHttpClient.getInstance().service.getTravelVersion()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TravelVersionGetAreaEntity> getTravelVersionArea(int version) {
        // The method name leaves out the "Get" of the service call getTravelVersionGetArea. The
        // version int is passed through unchanged, as in the line and route calls below.
        return TravelHttpClient.getInstance().service.getTravelVersionGetArea(version)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TravelVersionGetLineEntity> getTravelVersionGetLine(int version) {
        return TravelHttpClient.getInstance().service.getTravelVersionGetLine(version)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TravelVersionGetRouteEntity> getTravelVersionGetRoute(int version) {
        return TravelHttpClient.getInstance().service.getTravelVersionGetRoute(version)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<ListByIndexEntity> getListByIndex() {
        return TravelHttpClient.getInstance().service.getListByIndex()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<PointEntity> getPoint(double minLongitude, double minLatitude, double maxLongitude, double maxLatitude) {
        // The four doubles are sent as min longitude, min latitude, max longitude, max latitude.
        // Nothing here checks that each min is below its max, and a swap still compiles.
        return TravelHttpClient.getInstance().service.getPoint(minLongitude, minLatitude, maxLongitude, maxLatitude)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<InformationListEntity> getInformationList() {
        return TravelHttpClient.getInstance().service.getInformationList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<DefaultPointEntity> getDefaultPoint(double minLongitude, double minLatitude) {
        // Takes a single pair named minLongitude and minLatitude and sends it in that order.
        return TravelHttpClient.getInstance().service.getDefaultPoint(minLongitude, minLatitude)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<WarningSumEntity> getWarningSum() {
        return TravelHttpClient.getInstance().service.getWarningSum()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TravelUserModelEntity> getModel() {
        return TravelHttpClient.getInstance().service.getModel()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
