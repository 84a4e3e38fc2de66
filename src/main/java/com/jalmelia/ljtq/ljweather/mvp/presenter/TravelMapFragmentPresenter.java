/*
 * Loads data for a travel map screen from the travel backend: warning index data, scenery points
 * near a position, a line dictionary, and the details of one dictionary entry. Each method runs
 * its request on a new thread and observes the result on the Android main thread. It passes the
 * result to the matching view setter only when isReasultSuccessNew accepts the error code. A
 * thrown error is only printed, so the view gets no callback then, and the context given to the
 * constructor is used for every result check.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.mvp.contract.TravelMapFragmentContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TravelMapFragmentPresenter extends BasePresenter<TravelMapFragmentContract.View>
        implements TravelMapFragmentContract.Presenter
{
    private final Context mContext;

    public TravelMapFragmentPresenter(Context mContext)
    {
        this.mContext = mContext;
    }

    @Override
    public void getWarningIndex()
    {
        TravelHttpClient.getInstance().service.getWarningIndex(3)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity ->
                {
                    if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), "https://api.travel-weather.example/UserSharing/BindUser"))
                    {
                        mView.setWarningIndex(entity.getResult());
                    }
                }, e -> e.printStackTrace());
    }

    @Override
    public void getPointIndexScenery(double lng, double lat)
    {
        // Longitude goes before latitude in this request, followed by a fixed third argument.
        TravelHttpClient.getInstance().service.getPointIndexScenery(lng, lat, 4)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity ->
                {
                    if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), "https://api.travel-weather.example/UserSharing/BindUser"))
                    {
                        mView.setPointIndexScenery(entity.getResult());
                    }
                }, e -> e.printStackTrace());
    }

    @Override
    public void getLineTotalDictDetails(int dictGuid)
    {
        // dictGuid is passed through unchanged after the fixed first argument.
        TravelHttpClient.getInstance().service.getLineTotalDictDetails(100, dictGuid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity ->
                {
                    if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), "https://api.travel-weather.example/UserSharing/BindUser"))
                    {
                        mView.setLineTotalDictDetails(entity.getResult());
                    }
                }, e -> e.printStackTrace());
    }

    @Override
    public void getLineTotalDict()
    {
        TravelHttpClient.getInstance().service.getLineTotalDict()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity ->
                {
                    if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), "https://api.travel-weather.example/UserSharing/BindUser"))
                    {
                        mView.setLineTotalDict(entity.getResult());
                    }
                }, e -> e.printStackTrace());
    }
}
