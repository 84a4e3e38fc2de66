/*
 * Each public request reads the token through token(), asks CameraStandDetailModel for an
 * Observable and subscribes to it, registering the subscription with BasePresenter's
 * addSubscription. seatComment and getScoreRead skip the ErrorCode test and give every reply to
 * the view. The shared onError consumer handles transport failures of all six requests.
 * getDistance stands apart and makes no request.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.CameraStandDetailContract;
import com.jalmelia.ljtq.ljweather.mvp.model.CameraStandDetailModel;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import io.reactivex.functions.Consumer;

/**
 * Presenter of one seat's detail page: adds the user token to each call and hands the answers to
 * the view; a failed request or an ErrorCode other than 0 goes to showDataError.
 */
public class CameraStandDetailPresenter extends BasePresenter<CameraStandDetailContract.View>
        implements CameraStandDetailContract.Presenter {

    /**
     * Built once in the constructor; every request of this presenter goes through it.
     */
    private final CameraStandDetailModel model;

    /**
     * Shared failure handler of all six requests: the throwable message is both logged and shown.
     * mView is tested because the page may be gone by the time a request fails.
     */
    private final Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            Log.e(MyTag.TAG_P_ERROR, "seat detail request error :" + throwable.getMessage());
            if (mView != null) {
                mView.showDataError(throwable.getMessage());
            }
        }
    };

    public CameraStandDetailPresenter(Context context) {
        this.context = context;
        model = new CameraStandDetailModel();
    }

    /**
     * Falls back to the saved "UserUserToken" only when the global token is null or empty. It
     * writes that value back into Global.UserToken, so later calls and other screens reuse it
     * without reading storage again.
     */
    private String token() {
        if (Global.UserToken == null || Global.UserToken.equals("")) {
            Global.UserToken = SPUtil.decodeString("UserUserToken");
        }
        return Global.UserToken;
    }

    @Override
    public void getSeatDetail(Long id) {
        addSubscription(model.getSeatDetail(token(), id).subscribe(o -> {
            if (o.getErrorCode() == 0) {
                mView.getSeatDetail(o);
            } else {
                mView.showDataError(o.getErrorMessage());
            }
        }, onError));
    }

    /** The first argument comes back to the view with the list. */
    @Override
    public void getSeatMorelist(int pageSize, int source, double lon, double lat, int pageIndex) {
        addSubscription(model.getSeatMorelist(token(), pageSize, source, lon, lat, pageIndex).subscribe(o -> {
            if (o.getErrorCode() == 0) {
                mView.getSeatMorelist(pageSize, o);
            } else {
                mView.showDataError(o.getErrorMessage());
            }
        }, onError));
    }

    @Override
    public void seatComment(Long seatId, int score) {
        // No ErrorCode test here: the view receives failed replies too and must check them itself.
        addSubscription(model.seatComment(token(), seatId, score).subscribe(o -> mView.seatComment(o), onError));
    }

    @Override
    public void getPublicUsers(Long seatId) {
        addSubscription(model.getPublicUsers(token(), seatId).subscribe(o -> {
            if (o.getErrorCode() == 0) {
                mView.getPublicUsers(o);
            } else {
                mView.showDataError(o.getErrorMessage());
            }
        }, onError));
    }

    @Override
    public void getScoreRead(Long seatId) {
        // Like seatComment, every reply reaches the view whatever its ErrorCode.
        addSubscription(model.getScoreRead(token(), seatId).subscribe(o -> mView.getScoreRead(o), onError));
    }

    /** Marks the seat as been there (flag 1). */
    @Override
    public void setHaveTo(Long seatId) {
        // The third model argument is fixed at 1, so this call can only set the flag, not clear
        // it.
        addSubscription(model.setHaveTo(token(), seatId, 1).subscribe(o -> {
            if (o.getErrorCode() == 0) {
                mView.setHaveTo(o);
            } else {
                mView.showDataError(o.getErrorMessage());
            }
        }, onError));
    }

    /** privateFlag 1 adds the seat to want-to-go, 0 takes it off. */
    @Override
    public void setWantGo(Long seatId, int privateFlag) {
        addSubscription(model.setWantGo(token(), seatId, privateFlag).subscribe(o -> {
            if (o.getErrorCode() == 0) {
                mView.setWantGo(o);
            } else {
                mView.showDataError(o.getErrorMessage());
            }
        }, onError));
    }

    /** Metres between two points given longitude first. */
    public double getDistance(double lng1, double lat1, double lng2, double lat2) {
        float[] results = new float[1];
        // Location.distanceBetween takes latitude before longitude, hence the swapped order.
        // results[0] receives the distance in metres as a float, which is widened to double on
        // return.
        android.location.Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
