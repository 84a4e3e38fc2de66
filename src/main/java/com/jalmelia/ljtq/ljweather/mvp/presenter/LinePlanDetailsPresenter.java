/*
 * Requests one page of a trip plan's lines and deletes a line from a plan, both through
 * LinePlanDetailsModel. A result reaches the view only when the view is attached and
 * HttpReasultCode accepts the error code. Stream errors are printed, and the view hears nothing of
 * them.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.mvp.contract.LinePlanDetailsContract;
import com.jalmelia.ljtq.ljweather.mvp.model.LinePlanDetailsModel;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;

/**
 * The routes of one trip plan, and removing a route from it.
 */
public class LinePlanDetailsPresenter extends BasePresenter<LinePlanDetailsContract.View> implements LinePlanDetailsContract.Presenter {
    /**
     * This address is given only to the success check. The requests themselves are built by the
     * model.
     */
    private static final String URL = "https://api.travelweather.example/AppApi/PlanTrip";
    private final Context mContext;
    private final LinePlanDetailsModel model = new LinePlanDetailsModel();

    public LinePlanDetailsPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void planTripGetPlanTripLine(int pageSize, String lastId, long planTripId) {
        // pageSize, lastId and planTripId pass to the model unchanged, and the view receives the
        // result list as returned.
        addSubscription(model.planTripGetPlanTripLine(pageSize, lastId, planTripId).subscribe(result -> {
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, result.getErrorCode(), URL)) {
                mView.planTripGetPlanTripLine(result.getResult());
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void planTripDelPlanTripSub(long planTripId, long planTripSubId) {
        addSubscription(model.planTripDelPlanTripSub(planTripId, planTripSubId).subscribe(result -> {
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, result.getErrorCode(), URL)) {
                // Only the isExists flag of the delete answer reaches the view.
                mView.planTripDelPlanTripSub(result.getResult().isExists());
            }
        }, Throwable::printStackTrace));
    }
}
