/*
 * Loads the data behind a route detail screen from the travel service: its day-by-day list, the
 * segments of a sub-route, and a request that adds a segment to a planned trip. Each call
 * subscribes on a new thread and observes on the Android main thread. A reply reaches the view
 * only when HttpReasultCode.isReasultSuccessNew accepts its error code. A network failure is only
 * printed as a stack trace. getLineTotalDayList also copies the returned days into the days field,
 * so after each successful reply that list mirrors the newest response.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.mvp.contract.BoutiqueLineDetailContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDayListEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDetailsEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 精品路线详情
 */
public class BoutiqueLineDetailPresenter extends BasePresenter<BoutiqueLineDetailContract.View> implements BoutiqueLineDetailContract.Presenter {
    boolean isShowList = false;
    LineTotalDetailsEntity.Result mResult;
    private final Context mContext;
    ArrayList<LineTotalDayListEntity.Result.Days> days;

    public BoutiqueLineDetailPresenter(Context context) {
        mContext = context;
    }


    @Override
    public void getLineTotalDayList(long code) {
        // The view gets the whole result first; the local days copy is rebuilt afterwards from the
        // same response.
        TravelHttpClient.getInstance().service.getLineTotalDayList(code).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (HttpReasultCode.isReasultSuccessNew(context, result.getErrorCode(), "https://travel.example/AppApi/LineTotal/DayList")) {
                        mView.setLineTotalList(result.getResult());

                        // The list is created on first use and then cleared, so the days of an
                        // earlier response never mix with the current ones. A null or empty day
                        // list leaves it empty.
                        if (days == null) days = new ArrayList<>();
                        days.clear();
                        if (result.getResult().getDays() != null && !result.getResult().getDays().isEmpty()) {
                            days.addAll(result.getResult().getDays());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void getRouteSub(String code, double fLon, double tLon) {
        TravelHttpClient.getInstance().service.getRouteSub(code, fLon, tLon).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (HttpReasultCode.isReasultSuccessNew(context, result.getErrorCode(), "https://travel.example/AppApi/Route/Sub")) {
                        // The sub-route reply is only written to the log: the latitude of the
                        // first point of the first hand-drawn line in the second segment. Nothing
                        // is passed to the view.
                        Log.e("getRouteSub", result.getResult().getLinesegment().get(1).getHandDrawnLine().get(0).get(0).getLat() + "");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }


    @Override
    public void planTripAddPlanTripSub(long planTripId, long routeSubId, String title, long routeId) {
        TravelHttpClient.getInstance().service.planTripAddPlanTripSub(planTripId, routeSubId, title, routeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (HttpReasultCode.isReasultSuccessNew(context, result.getErrorCode(), "https://travel.example/AppApi/VIPCollection/AddCollect")) {
                        // The server's message is shown as a short toast, and the view is told
                        // whether the entry now exists.
                        ShowToast.showTextSmallShortToast(mContext, result.getResult().getMessage());
                        mView.AddCollect(result.getResult().isExists());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }
}
