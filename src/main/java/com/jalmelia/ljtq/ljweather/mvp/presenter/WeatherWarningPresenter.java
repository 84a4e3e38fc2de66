/*
 * Fetches weather warning lists and route summaries for the view. By page and user id it fetches
 * official, unofficial and lifted warnings; by route id it fetches official and unofficial
 * warnings, scenery and rain data. Every method follows one pattern: call the TravelHttpClient
 * service on a new thread, observe on the main thread, pass the result to the matching mView
 * setter only when HttpReasultCode accepts the error code, and print the stack trace of any error.
 * The route-level official and unofficial calls reuse setWarningOfficial and
 * setWarningNotOfficial, so the view gets them through the same callbacks as the general lists.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.mvp.contract.WeatherWarningContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeatherWarningPresenter extends BasePresenter<WeatherWarningContract.View> implements WeatherWarningContract.Presenter {

    /**
     * The context stored here is the one handed to HttpReasultCode with every response.
     */
    public WeatherWarningPresenter(Context context){
        this.mContext = context;
    }
    private final Context mContext;

    /**
     * page and uid go to the service unchanged; this presenter keeps no paging state of its own.
     */
    @Override
    public void getWarningOfficial(int page, String uid) {
        TravelHttpClient.getInstance().service.getWarningOfficial(page,uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(travelWarningOfficialEntity -> {
                    // A rejected error code leaves the view untouched, and a thrown error only
                    // prints a stack trace, so the view is not told about failures.
                    if(HttpReasultCode.isReasultSuccessNew(mContext, travelWarningOfficialEntity.getErrorCode(), "https://api.weather-app.example/UserSharing/BindUser")) {
                        mView.setWarningOfficial(travelWarningOfficialEntity.getResult());
                    }
                },throwable -> throwable.printStackTrace());
    }

    /**
     * Same flow as getWarningOfficial, delivering unofficial warnings to setWarningNotOfficial.
     */
    @Override
    public void getWarningNotOfficial(int page, String uid) {
        TravelHttpClient.getInstance().service.getWarningNotOfficial(page,uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(travelWarningNotOfficialEntity -> {
                    if(HttpReasultCode.isReasultSuccessNew(mContext, travelWarningNotOfficialEntity.getErrorCode(), "https://api.weather-app.example/UserSharing/BindUser")) {
                        mView.setWarningNotOfficial(travelWarningNotOfficialEntity.getResult());
                    }
                },throwable -> throwable.printStackTrace());
    }

    /**
     * Same flow, delivering lifted warnings to setWarningRelieve.
     */
    @Override
    public void getWarningRelieve(int page, String uid) {
        TravelHttpClient.getInstance().service.getWarningRelieve(page,uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(travelWarningReleaseEntity -> {
                    if(HttpReasultCode.isReasultSuccessNew(mContext, travelWarningReleaseEntity.getErrorCode(), "https://api.weather-app.example/UserSharing/BindUser")) {
                        mView.setWarningRelieve(travelWarningReleaseEntity.getResult());
                    }
                },throwable -> throwable.printStackTrace());
    }

    /**
     * Route-scoped official warnings, paged by page and uid, shown through the same setter as the
     * general official list.
     */
    @Override
    public void getLineTotalOfficial(long lineId, int page, String uid) {
        TravelHttpClient.getInstance().service.getLineTotalOfficial(lineId,page,uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lineTotalOfficialEntity -> {
                    if(HttpReasultCode.isReasultSuccessNew(mContext, lineTotalOfficialEntity.getErrorCode(), "https://api.weather-app.example/UserSharing/BindUser")) {
                        mView.setWarningOfficial(lineTotalOfficialEntity.getResult());
                    }
                },throwable -> throwable.printStackTrace());
    }

    /**
     * Route-scoped unofficial warnings, shown through setWarningNotOfficial like the general
     * unofficial list.
     */
    @Override
    public void getLineTotalNotOfficial(long lineId, int page, String uid) {
        TravelHttpClient.getInstance().service.getLineTotalNotOfficial(lineId,page,uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lineTotalNotOfficialEntity -> {
                    if(HttpReasultCode.isReasultSuccessNew(mContext, lineTotalNotOfficialEntity.getErrorCode(), "https://api.weather-app.example/UserSharing/BindUser")) {
                        mView.setWarningNotOfficial(lineTotalNotOfficialEntity.getResult());
                    }
                },throwable -> throwable.printStackTrace());
    }

    /**
     * Takes only the route id, with no paging or user id, and delivers the scenery result to
     * setLineTotalScenery.
     */
    @Override
    public void getLineTotalScenery(long lineId) {
        TravelHttpClient.getInstance().service.getLineTotalScenery(lineId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lineTotalSceneryEntity -> {
                    if(HttpReasultCode.isReasultSuccessNew(mContext, lineTotalSceneryEntity.getErrorCode(), "https://api.weather-app.example/UserSharing/BindUser")) {
                        mView.setLineTotalScenery(lineTotalSceneryEntity.getResult());
                    }
                },throwable -> throwable.printStackTrace());
    }

    /**
     * Takes only the route id and delivers the rain result to setLineTotalRain.
     */
    @Override
    public void getLineTotalRain(long lineId) {
        TravelHttpClient.getInstance().service.getLineTotalRain(lineId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lineTotalRainEntity -> {
                    if(HttpReasultCode.isReasultSuccessNew(mContext, lineTotalRainEntity.getErrorCode(), "https://api.weather-app.example/UserSharing/BindUser")) {
                        mView.setLineTotalRain(lineTotalRainEntity.getResult());
                    }
                },throwable -> throwable.printStackTrace());
    }
}
