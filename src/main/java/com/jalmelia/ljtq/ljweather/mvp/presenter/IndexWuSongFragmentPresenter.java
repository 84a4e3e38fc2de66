/*
 * Loads rime forecast data and a location picture for one coordinate and passes each to the page's
 * view. Each request comes from IndexWuSongFragmentModel, and its subscription goes to
 * addSubscription on BasePresenter. When HttpReasultCode accepts the error code, the entity is
 * first stored in the IndexWeatherAllData singleton, then the error image is hidden and the view
 * draws the data. A rejected code or a stream error shows the error image and leaves the stored
 * entity unchanged. Both requests drive the same error image.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.util.Log;
import android.view.View;

import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.entity.WuSongDataEntity;
import com.jalmelia.ljtq.ljweather.entity.IndexWeatherAllData;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexWuSongFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.model.IndexWuSongFragmentModel;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;

/**
 * The rime page: each answer is kept in IndexWeatherAllData, then shown; a failed one shows the page's
 * error image (the last answer decides).
 */
public class IndexWuSongFragmentPresenter extends BasePresenter<IndexWuSongFragmentContract.View>
        implements IndexWuSongFragmentContract.Presenter {
    /**
     * The fragment's activity, used as the Context for the success check and for screen
     * measurement.
     */
    private final IndexActivity mContext;
    private final IndexWuSongFragmentModel model;

    public IndexWuSongFragmentPresenter(IndexActivity context) {
        mContext = context;
        model = new IndexWuSongFragmentModel();
    }

    @Override
    public void getWuSongData(String lg, String lt) {
        // The coordinates go out separately and again joined as "lg,lt", so lg "120.1" and lt
        // "30.2" give a last argument of "120.1,30.2". "0.9" is passed as a fixed string.
        addSubscription(model.getWuSongData(lg, lt, "0.9", lg + "," + lt)
                .subscribe(data -> {
                    // HttpReasultCode receives the request's address along with the code. On
                    // success the singleton is written before the view is updated, so it already
                    // holds the data when setWuSongData runs.
                    if (HttpReasultCode.isReasultSuccessNew(mContext, data.getErrorCode(), "https://ljw.service.example/rime/GetByLocationToArea")) {
                        IndexWeatherAllData.getInstance().setWuSongDataEntity(data);
                        mView.WsErrorImgVisibility(View.GONE);
                        mView.setWuSongData(data);
                    } else {
                        mView.WsErrorImgVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    // A thrown error is only logged and shown as the error image.
                    // IndexWeatherAllData keeps whatever rime entity it held before.
                    Log.e(MyTag.TAG_P_ERROR, "getWuSongData error :" + throwable);
                    mView.WsErrorImgVisibility(View.VISIBLE);
                }));
    }

    @Override
    public void getWaPianData(String lg, String lt) {
        // Half the screen width less 10dp on each side, twice that as the first size.
        int screenWidth = (ScreenWidthHeight.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 10 * 2)) / 2;
        // Worked example: if the screen is 1080 px and dp2px of 20 dp gives 60, then (1080 - 60) /
        // 2 = 510, and the call sends "1020", "510" and "0.75". The integer division drops an odd
        // pixel.
        addSubscription(model.getWaPianData(lg, lt, screenWidth * 2 + "", screenWidth + "", 0.75 + "")
                .subscribe(data -> {
                    if (HttpReasultCode.isReasultSuccessNew(mContext, data.getErrorCode(), "https://ljw.service.example/Picture/GetLocation")) {
                        // The picture is stored in the rime page's own slot, so the pictures of
                        // the other pages are not overwritten.
                        IndexWeatherAllData.getInstance().setWuSongWaPianDataEntity(data);
                        mView.WsErrorImgVisibility(View.GONE);
                        mView.setWaPianData(data);
                    } else {
                        mView.WsErrorImgVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    Log.e(MyTag.TAG_P_ERROR, "getWuSongWaPianData error :" + throwable);
                    mView.WsErrorImgVisibility(View.VISIBLE);
                }));
    }
}
