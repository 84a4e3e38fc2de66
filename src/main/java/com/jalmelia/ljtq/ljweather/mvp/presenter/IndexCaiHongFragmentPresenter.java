/*
 * Loads two pieces of data for one location, the CaiHong data and the WaPian data, from the model
 * and passes each to the view. A result that passes the shared result-code check is first stored
 * in the IndexWeatherAllData singleton, and then the view is updated. Both requests toggle the
 * same ChErrorImgVisibility error image, so the last response or error to arrive decides whether
 * it shows. Stream errors are only logged and shown as the error image; no message text reaches
 * the view.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.util.Log;
import android.view.View;

import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.entity.CaiHongDataEntity;
import com.jalmelia.ljtq.ljweather.entity.IndexWeatherAllData;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexCaiHongFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.model.IndexCaiHongFragmentModel;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;

import io.reactivex.functions.Consumer;

public class IndexCaiHongFragmentPresenter extends BasePresenter<IndexCaiHongFragmentContract.View>
        implements IndexCaiHongFragmentContract.Presenter {
    /**
     * Used both as the context for the result-code check and for measuring the screen in
     * getWaPianData.
     */
    private final IndexActivity mContext;
    private final IndexCaiHongFragmentModel indexCaiHongFragmentModel;

    public IndexCaiHongFragmentPresenter(IndexActivity context){
        mContext = context;
        indexCaiHongFragmentModel = new IndexCaiHongFragmentModel();
    }

    @Override
    public void getCaiHongData(String lg, String lt) {
        // lg and lt are sent separately and again joined with a comma, alongside a fixed "0.9".
        addSubscription(indexCaiHongFragmentModel.getCaiHongData(lg,lt,"0.9",lg+","+lt)
                .subscribe(new Consumer<CaiHongDataEntity>() {
                    @Override
                    public void accept(CaiHongDataEntity data) throws Exception {
                        // On success the entity is cached in the singleton, the error image is
                        // hidden and the data is shown. On failure only the error image is shown,
                        // and setCaiHongData is not called.
                        if (HttpReasultCode.isReasultSuccessNew(mContext, data.getErrorCode(), "https://data.service.example/rime/GetByLocationToArea")) {
                            IndexWeatherAllData.getInstance().setCaiHongDataEntity(data);
                            mView.ChErrorImgVisibility(View.GONE);
                            mView.setCaiHongData(data);
                        } else {
                           mView.ChErrorImgVisibility(View.VISIBLE);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(MyTag.TAG_P_ERROR, "getWanXiaData3 error :" + throwable);
                        mView.ChErrorImgVisibility(View.VISIBLE);
                    }
                }));

    }

    @Override
    public void getWaPianData(String lg, String lt) {
        // Half the screen width after taking off 20 dp, floored by integer division. Example: a
        // 1080 px screen at 3 px per dp gives (1080 - 60) / 2 = 510, so the request sends 1020,
        // 510 and "0.75".
        int screenWidth = (ScreenWidthHeight.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 10 * 2)) / 2;
        addSubscription(indexCaiHongFragmentModel.getWaPianData(lg,lt,screenWidth*2+"",screenWidth+"",0.75+"")
                .subscribe(new Consumer<WaPianDataEntity>() {
                    @Override
                    public void accept(WaPianDataEntity data) throws Exception {
                        if (HttpReasultCode.isReasultSuccessNew(mContext, data.getErrorCode(), "https://data.service.example/Picture/GetLocation")) {
                            // Stored under the CaiHong-specific WaPian setter, so it stays apart
                            // from the WanXia WaPian entity in the same singleton.
                            IndexWeatherAllData.getInstance().setCaiHongWaPianDataEntity(data);
                            mView.ChErrorImgVisibility(View.GONE);
                            mView.setWaPianData(data);
                        } else {
                            mView.ChErrorImgVisibility(View.VISIBLE);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(MyTag.TAG_P_ERROR, "getZhaoXiaWaPianData error :" + throwable);
                        mView.ChErrorImgVisibility(View.VISIBLE);
                    }
                }));
    }
}
