/*
 * Loads one scenic point's detail through LandscapeForecastDetailModel and hands it to the view
 * when isReasultSuccessNew accepts the reply's error code. The subscription is registered with
 * addSubscription from BasePresenter. Threading is left to the observable the model returns.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.mvp.contract.LandscapeForecastDetailContract;
import com.jalmelia.ljtq.ljweather.mvp.model.LandscapeForecastDetailModel;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeForecastDetailActivity;
import com.jalmelia.ljtq.ljweather.travel.entity.DetailsPointEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;

import io.reactivex.functions.Consumer;

public class LandscapeForecastDetailPresenter extends BasePresenter<LandscapeForecastDetailContract.View> implements LandscapeForecastDetailContract.Presenter {
    private final LandscapeForecastDetailActivity mContext;
    LandscapeForecastDetailModel landscapeForecastDetailModel;

    public LandscapeForecastDetailPresenter(LandscapeForecastDetailActivity context) {
        mContext = context;
        // Each presenter owns its own model instance.
        landscapeForecastDetailModel = new LandscapeForecastDetailModel();
    }


    @Override
    public void getDetailsPoint(String pointID) {
        addSubscription(landscapeForecastDetailModel.getDetailsPoint(pointID)
                .subscribe(new Consumer<DetailsPointEntity>() {
                    @Override
                    public void accept(DetailsPointEntity detailsPointEntity) throws Exception {
                        if (HttpReasultCode.isReasultSuccessNew(context, detailsPointEntity.getErrorCode(), "https://travel.example/AppApi/Point/GetDetailsPoint")) {
                            mView.setDetailsPoint(detailsPointEntity.getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped: a failed request is not logged, and the view gets
                    // nothing.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                })
        );

    }
}
