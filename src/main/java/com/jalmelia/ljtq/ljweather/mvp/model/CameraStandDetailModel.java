/*
 * Implements the CameraStandDetail model by wrapping calls on the Retrofit API that RetrofitUtil
 * returns. Each method forwards its arguments and returns the API Observable with subscribeOn on
 * the io scheduler and observeOn on the Android main thread. Callers therefore get results on the
 * main thread and can update views in their observers. The class holds no fields, so calls are
 * independent of each other.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.ScoreReadEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatCommentEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatDetailEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.WantGoEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.CameraStandDetailContract;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetPublicUsers;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CameraStandDetailModel implements CameraStandDetailContract.Model {
    @Override
    public Observable<ScoreReadEntity> getScoreRead(String token, Long terminalId) {
        // terminalId is turned into text through String.valueOf. Because it is a boxed Long, a
        // null value becomes the text "null" instead of throwing.
        return RetrofitUtil.getApi().getScoreRead(token, String.valueOf(terminalId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RespGetPublicUsers> getPublicUsers(String token, Long seatId) {
        // Like getScoreRead, the Long id is sent as text.
        return RetrofitUtil.getApi().getPublicUsers(token, String.valueOf(seatId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SeatDetailEntity> getSeatDetail(String token, Long seatId) {
        // Unlike getPublicUsers, seatId is passed on as a Long without conversion.
        return RetrofitUtil.getApi().GetSeatDetail(token, seatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SeatMorelistEntity> getSeatMorelist(String token, int pageSize, int source, double lon, double lat, int pageIndex) {
        // Arguments are forwarded in order, with lon before lat.
        return RetrofitUtil.getApi().getSeatMorelist(token,pageSize,source,lon,lat,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SeatCommentEntity> seatComment(String token, Long terminalId, int score) {
        // terminalId and score go through unchanged as a Long and an int.
        return RetrofitUtil.getApi().seatComment(token,terminalId,score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WantGoEntity> setWantGo(String token, Long terminalId, int sign) {
        return RetrofitUtil.getApi().setWantGo(token,terminalId,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WantGoEntity> setHaveTo(String token, Long terminalId, int sign) {
        // Same argument shape and WantGoEntity result as setWantGo; only the API method called
        // differs.
        return RetrofitUtil.getApi().setHaveTo(token,terminalId,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
