/*
 * Loads three pieces of data for one location from the model, the WanXia distance data, the WanXia
 * data and the WaPian data, and passes each to the view. Each result that passes the shared
 * result-code check is first stored in the IndexWeatherAllData singleton, then the view's error
 * image is hidden and the data is delivered. All three requests share the single
 * WxErrorImgVisibility toggle, so one failure can show the error image while the others succeeded,
 * and whichever request finishes last decides. Stream errors are only logged and shown as the
 * error image; no message reaches the view.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.util.Log;
import android.view.View;

import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.entity.IndexWeatherAllData;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3Entity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexSunSideFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.model.IndexSunSideFragmentModel;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;

import io.reactivex.functions.Consumer;

public class IndexSunSideFragmentPresent extends BasePresenter<IndexSunSideFragmentContract.View>
        implements IndexSunSideFragmentContract.Presenter {

    /**
     * Serves as the context for the result-code check and for measuring the screen in
     * getWaPianData.
     */
    private final IndexActivity mContext;
    private final IndexSunSideFragmentModel indexSunSideFragmentModel;

    public IndexSunSideFragmentPresent(IndexActivity context){
        mContext = context;
        indexSunSideFragmentModel = new IndexSunSideFragmentModel();
    }

    @Override// 来自中心点的最近的晚霞地点
    public void getWanXiaData3Distance(String lg, String lt) {

        // Sends lg and lt, the fixed strings "50" and "300000", and the two values joined with a
        // comma.
        addSubscription(indexSunSideFragmentModel.getWanXiaData3Distance(lg,lt,"50","300000",lg+","+lt)
                .subscribe(new Consumer<WanXiaData3DistanceEntity>() {
                    @Override
                    public void accept(WanXiaData3DistanceEntity data) throws Exception {
                        // On success the entity is cached in the singleton before it is shown, so
                        // the singleton holds the same data the view was given. On failure only
                        // the error image is shown, and setWanXiaData3Distance is not called.
                        if (HttpReasultCode.isReasultSuccessNew(mContext, data.getErrorCode(), "https://data.service.example/SunsetGlow/GetNearest")) {
                            IndexWeatherAllData.getInstance().setWanXiaData3DistanceEntity(data);
                            mView.WxErrorImgVisibility(View.GONE);
                            mView.setWanXiaData3Distance(data);
                        } else {
                            mView.WxErrorImgVisibility(View.VISIBLE);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(MyTag.TAG_P_ERROR, "getWanXiaData3Distance error :" + throwable);
                        mView.WxErrorImgVisibility(View.VISIBLE);
                    }
                }));
    }

    @Override
    public void getWanXiaData3(String lg, String lt) {

        // Same flow as the distance request but without the fixed values. The location is still
        // sent both split and joined with a comma.
        addSubscription(indexSunSideFragmentModel.getWanXiaData3(lg,lt,lg+","+lt)
                .subscribe(new Consumer<WanXiaData3Entity>() {
                    @Override
                    public void accept(WanXiaData3Entity data) throws Exception {
                        if (HttpReasultCode.isReasultSuccessNew(mContext, data.getErrorCode(), "https://data.service.example/SunsetGlow/GetExtremumByLocation")) {
                            IndexWeatherAllData.getInstance().setWanXiaData3Entity(data);
                            mView.WxErrorImgVisibility(View.GONE);
                            mView.setWanXiaData3(data);
                        } else {
                            mView.WxErrorImgVisibility(View.VISIBLE);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(MyTag.TAG_P_ERROR, "getWanXiaData3 error :" + throwable);
                        mView.WxErrorImgVisibility(View.VISIBLE);
                    }
                }));
    }

    @Override
    public void getWaPianData(String lg, String lt) {
        // Half the screen width after taking off 32 dp, floored by integer division. Example: 1080
        // px at 3 px per dp gives (1080 - 96) / 2 = 492, which is sent as both size arguments
        // along with "0.75". The margin here differs from the 20 dp used for the CaiHong WaPian
        // request, so the two sizes do not match.
        int screenWidth = (ScreenWidthHeight.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 8 * 4)) / 2;
        addSubscription(indexSunSideFragmentModel.getWaPianData(lg,lt,screenWidth+"",screenWidth+"",0.75+"")
                .subscribe(new Consumer<WaPianDataEntity>() {
                    @Override
                    public void accept(WaPianDataEntity data) throws Exception {
                        if (HttpReasultCode.isReasultSuccessNew(mContext, data.getErrorCode(), "https://data.service.example/SunsetGlow/GetExtremumByLocation")) {
                            // Stored under the WanXia-specific WaPian setter, so it stays apart
                            // from the CaiHong WaPian entity in the same singleton.
                            IndexWeatherAllData.getInstance().setWanXiaWaPianDataEntity(data);
                            mView.WxErrorImgVisibility(View.GONE);
                            mView.setWaPianData(data);
                        } else {
                            mView.WxErrorImgVisibility(View.VISIBLE);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(MyTag.TAG_P_ERROR, "getWanXiaData3Distance error :" + throwable);
                        mView.WxErrorImgVisibility(View.VISIBLE);
                    }
                }));
    }
}
