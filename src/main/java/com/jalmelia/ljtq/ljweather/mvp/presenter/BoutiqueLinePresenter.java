/*
 * Serves the route list screen: a paged route list, the two filter dictionaries it offers (route
 * types and day counts), and adding or removing a favourite. Every request runs on a new thread
 * and reports on the main thread, and a reply is forwarded only when isReasultSuccessNew accepts
 * its error code. getLineTotalList is the only call that reports failures to the view. A rejected
 * reply sends showDataError(null), and a network error sends the exception's message. The other
 * calls only print network errors.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.mvp.contract.BoutiqueLineContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 精品路线
 */
public class BoutiqueLinePresenter extends BasePresenter<BoutiqueLineContract.View> implements BoutiqueLineContract.Presenter {
    private final Context mContext;

    public BoutiqueLinePresenter(Context context) {
        mContext = context;
    }


    /**
     * lastId is handed back with the result so the view can tell which request it answers. Each
     * call runs on its own new thread, so replies may arrive out of order.
     */
    @Override
    public void getLineTotalList(int pageSize, int lastId, int routeType, int dayType) {
        TravelHttpClient.getInstance().service.getLineTotalList(pageSize, lastId, routeType, dayType).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (HttpReasultCode.isReasultSuccessNew(context, result.getErrorCode(), "https://api.example/UserSharing/BindUser")) {
                        mView.setLineTotalList(result.getResult(), lastId);
                    } else if (mView != null) {
                        // The server's message was already shown by isReasultSuccessNew.
                        mView.showDataError(null);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (mView != null) {
                        mView.showDataError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void AddCollect(long id, int type) {
        // The same call serves both directions; type picks the toast wording below, and the server
        // decides the resulting state.
        TravelHttpClient.getInstance().service.AddCollect(id, type).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (HttpReasultCode.isReasultSuccessNew(context, result.getErrorCode(), "https://travel.example/AppApi/VIPCollection/AddCollect")) {
                        // The prefix comes from type and the server's message is appended. For
                        // example, type 1 with message "成功" gives "收藏成功", and any other type gives
                        // "取消收藏成功".
                        String str = (type == 1 ? "收藏" : "取消收藏") + result.getResult().getMessage();

                        ShowToast.showTextSmallShortToast(mContext, str);
                        // The view is told whether the item is a favourite after the call, from
                        // the server's isExists flag rather than from type.
                        mView.AddCollect(result.getResult().isExists());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void getLineTotalDict() {
        TravelHttpClient.getInstance().service.getLineTotalDict().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    // Unlike getLineTotalList, this check gets the presenter's own mContext.
                    if (HttpReasultCode.isReasultSuccessNew(mContext, result.getErrorCode(), "https://api.example/UserSharing/BindUser")) {
                        // The route-type dictionary fills the list filter; getLineTotalDictDays
                        // below loads the day-count dictionary the same way.
                        mView.setLineTotalDict(result.getResult());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void getLineTotalDictDays() {
        TravelHttpClient.getInstance().service.getLineTotalDictDay().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (HttpReasultCode.isReasultSuccessNew(mContext, result.getErrorCode(), "https://api.example/UserSharing/BindUser")) {
                        mView.setLineTotalDictDay(result.getResult());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }
}
