/*
 * Loads three things for the morning-glow page at one coordinate: the extremum data, the nearest
 * result, and a location picture. Each result is cached in the IndexWeatherAllData singleton and
 * then handed to the view. All three requests go through IndexZhaoXiaFragmentModel, and their
 * subscriptions are kept by addSubscription. Every success path hides the page's single error
 * image, and every failure path shows it. The three answers can arrive in any order, so the image
 * reflects whichever arrives last.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.util.Log;
import android.view.View;

import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3Entity;
import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.IndexWeatherAllData;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexZhaoXiaFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.model.IndexZhaoXiaFragmentModel;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;

/**
 * The morning-glow page: each answer is kept in IndexWeatherAllData, then shown; a failed one shows the page's
 * error image (the last answer decides).
 */
public class IndexZhaoXiaFragmentPresenter extends BasePresenter<IndexZhaoXiaFragmentContract.View>
        implements IndexZhaoXiaFragmentContract.Presenter {
    /**
     * Activity supplying the Context for HttpReasultCode and for the screen width.
     */
    private final IndexActivity mContext;
    private final IndexZhaoXiaFragmentModel model;

    public IndexZhaoXiaFragmentPresenter(IndexActivity context) {
        mContext = context;
        model = new IndexZhaoXiaFragmentModel();
    }

    @Override
    public void getZhaoXiaData3(String lg, String lt) {
        // This request sends no fixed number. It carries only the coordinates, once separately and
        // once joined as "lg,lt".
        addSubscription(model.getZhaoXiaData3(lg, lt, lg + "," + lt)
                .subscribe(data -> {
                    // A success stores the entity in IndexWeatherAllData before hiding the error
                    // image and calling setZhaoXiaData3.
                    if (HttpReasultCode.isReasultSuccessNew(mContext, data.getErrorCode(), "https://ljw.service.example/MorningGlow/GetExtremumByLocation")) {
                        IndexWeatherAllData.getInstance().setZhaoXiaData3Entity(data);
                        mView.ZxErrorImgVisibility(View.GONE);
                        mView.setZhaoXiaData3(data);
                    } else {
                        mView.ZxErrorImgVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    // Errors in the stream are logged and shown as the error image. The cached
                    // entity is not cleared.
                    Log.e(MyTag.TAG_P_ERROR, "getZhaoXiaData3 error :" + throwable);
                    mView.ZxErrorImgVisibility(View.VISIBLE);
                }));
    }

    @Override
    public void getZhaoXiaData3Distance(String lg, String lt) {
        // The fixed strings "50" and "300000" travel with the coordinates, which are also joined
        // as "lg,lt" for the last argument.
        addSubscription(model.getZhaoXiaData3Distance(lg, lt, "50", "300000", lg + "," + lt)
                .subscribe(data -> {
                    if (HttpReasultCode.isReasultSuccessNew(mContext, data.getErrorCode(), "https://ljw.service.example/MorningGlow/GetNearest")) {
                        // The nearest result has its own slot in IndexWeatherAllData, separate
                        // from the extremum data stored by getZhaoXiaData3.
                        IndexWeatherAllData.getInstance().setZhaoXiaData3DistanceEntity(data);
                        mView.ZxErrorImgVisibility(View.GONE);
                        mView.setZhaoXiaData3Distance(data);
                    } else {
                        mView.ZxErrorImgVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    // As in the other requests, a thrown error only logs and shows the error
                    // image.
                    Log.e(MyTag.TAG_P_ERROR, "getZhaoXiaData3Distance error :" + throwable);
                    mView.ZxErrorImgVisibility(View.VISIBLE);
                }));
    }

    @Override
    public void getWaPianData(String lg, String lt) {
        // Half the screen width less 10dp on each side, twice that as the first size.
        int screenWidth = (ScreenWidthHeight.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 10 * 2)) / 2;
        // Example: a 1440 px screen with 20 dp converting to 80 px gives (1440 - 80) / 2 = 680, so
        // the model receives "1360", "680" and "0.75".
        addSubscription(model.getWaPianData(lg, lt, screenWidth * 2 + "", screenWidth + "", 0.75 + "")
                .subscribe(data -> {
                    if (HttpReasultCode.isReasultSuccessNew(mContext, data.getErrorCode(), "https://ljw.service.example/Picture/GetLocation")) {
                        // Stored in the morning-glow picture slot of the singleton.
                        IndexWeatherAllData.getInstance().setZhaoXiaWaPianDataEntity(data);
                        mView.ZxErrorImgVisibility(View.GONE);
                        mView.setWaPianData(data);
                    } else {
                        mView.ZxErrorImgVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    Log.e(MyTag.TAG_P_ERROR, "getZhaoXiaWaPianData error :" + throwable);
                    mView.ZxErrorImgVisibility(View.VISIBLE);
                }));
    }
}
