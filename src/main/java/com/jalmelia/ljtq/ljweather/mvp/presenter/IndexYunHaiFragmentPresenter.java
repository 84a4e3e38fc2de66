/*
 * Loads sea-of-clouds data and a location picture for one coordinate for the sea-of-clouds page.
 * Each model request is registered with addSubscription. When the error code passes
 * HttpReasultCode, the result is stored in the IndexWeatherAllData singleton before the error
 * image is hidden and the view is filled. A rejected code or a thrown error shows the error image
 * instead. Both requests share that one error image.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.util.Log;
import android.view.View;

import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.entity.YunHaiDataEntity;
import com.jalmelia.ljtq.ljweather.entity.IndexWeatherAllData;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexYunHaiFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.model.IndexYunHaiFragmentModel;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;

/**
 * The sea-of-clouds page: each answer is kept in IndexWeatherAllData, then shown; a failed one shows the page's
 * error image (the last answer decides).
 */
public class IndexYunHaiFragmentPresenter extends BasePresenter<IndexYunHaiFragmentContract.View>
        implements IndexYunHaiFragmentContract.Presenter {
    /**
     * Activity used as the Context for the success check and for measuring the screen.
     */
    private final IndexActivity mContext;
    private final IndexYunHaiFragmentModel model;

    public IndexYunHaiFragmentPresenter(IndexActivity context) {
        mContext = context;
        model = new IndexYunHaiFragmentModel();
    }

    @Override
    public void getYunHaiData3(String lg, String lt) {
        // The last argument repeats the coordinates as "lg,lt". The fixed "0.9" is forwarded
        // unchanged.
        addSubscription(model.getYunHaiData(lg, lt, "0.9", lg + "," + lt)
                .subscribe(data -> {
                    // On success the entity is cached first, so IndexWeatherAllData holds it by
                    // the time setYunHaiData runs.
                    if (HttpReasultCode.isReasultSuccessNew(mContext, data.getErrorCode(), "https://ljw.service.example/SeaOfClouds/GetPRByLocationToArea")) {
                        IndexWeatherAllData.getInstance().setYunHaiDataEntity(data);
                        mView.YhErrorImgVisibility(View.GONE);
                        mView.setYunHaiData(data);
                    } else {
                        mView.YhErrorImgVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    // Stream errors are logged under MyTag.TAG_P_ERROR, and the error image is
                    // shown. Any earlier cached entity stays.
                    Log.e(MyTag.TAG_P_ERROR, "getYunHaiData3 error :" + throwable);
                    mView.YhErrorImgVisibility(View.VISIBLE);
                }));
    }

    @Override
    public void getWaPianData(String lg, String lt) {
        // Half the screen width less 10dp on each side, twice that as the first size.
        int screenWidth = (ScreenWidthHeight.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 10 * 2)) / 2;
        // For a 720 px screen where 20 dp converts to 40 px, the width is (720 - 40) / 2 = 340, so
        // "680", "340" and "0.75" are sent.
        addSubscription(model.getWaPianData(lg, lt, screenWidth * 2 + "", screenWidth + "", 0.75 + "")
                .subscribe(data -> {
                    if (HttpReasultCode.isReasultSuccessNew(mContext, data.getErrorCode(), "https://ljw.service.example/Picture/GetLocation")) {
                        // The picture is kept under the sea-of-clouds slot, apart from the
                        // pictures of the rime and morning-glow pages.
                        IndexWeatherAllData.getInstance().setYunHaiWaPianDataEntity(data);
                        mView.YhErrorImgVisibility(View.GONE);
                        mView.setWaPianData(data);
                    } else {
                        mView.YhErrorImgVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    Log.e(MyTag.TAG_P_ERROR, "getYunHaiWaPianData error :" + throwable);
                    mView.YhErrorImgVisibility(View.VISIBLE);
                }));
    }
}
