/*
 * Drives the trip plan screen through LinePlanModel: listing plans, renaming, deleting, reading
 * limits, creating a plan, and adding a route to a plan. Each answer goes through ok(), which
 * needs an attached view and an error code accepted by HttpReasultCode. Rename, create and
 * add-route show the server's message as a short toast before the view gets the isExists flag.
 * Stream errors are only printed.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.mvp.contract.LinePlanContract;
import com.jalmelia.ljtq.ljweather.mvp.model.LinePlanModel;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

/**
 * 行程计划: list, rename, delete, limits, new plan, and adding a route to a plan. Changes report a
 * success flag; the server's message is shown as a toast.
 */
public class LinePlanPresenter extends BasePresenter<LinePlanContract.View> implements LinePlanContract.Presenter {
    /**
     * Passed to HttpReasultCode for every call in this presenter, whichever operation it was.
     */
    private static final String URL = "https://api.travelweather.example/AppApi/PlanTrip";
    private final Context mContext;
    private final LinePlanModel model = new LinePlanModel();

    public LinePlanPresenter(Context context) {
        mContext = context;
    }

    /**
     * mView is tested first, so while the view is detached HttpReasultCode is not consulted at all
     * and the answer is dropped.
     */
    private boolean ok(int errorCode) {
        return mView != null && HttpReasultCode.isReasultSuccessNew(mContext, errorCode, URL);
    }

    @Override
    public void planTripGetPlanTrip() {
        addSubscription(model.planTripGetPlanTrip().subscribe(result -> {
            if (ok(result.getErrorCode())) {
                mView.planTripGetPlanTrip(result.getResult());
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void planTripUpPlanTrip(String name, long id) {
        addSubscription(model.planTripUpPlanTrip(name, id).subscribe(result -> {
            if (ok(result.getErrorCode())) {
                // The toast appears whenever the code is accepted, whether isExists is true or
                // false. The view then decides what the flag means.
                ShowToast.showTextSmallShortToast(mContext, result.getResult().getMessage());
                mView.planTripUpPlanTrip(result.getResult().isExists());
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void planTripDelPlanTrip(long id) {
        addSubscription(model.planTripDelPlanTrip(id).subscribe(result -> {
            if (ok(result.getErrorCode())) {
                // Deletion shows no toast. Only the flag is passed on.
                mView.planTripDelPlanTrip(result.getResult().isExists());
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void planTripGetLimit() {
        addSubscription(model.planTripGetLimit().subscribe(result -> {
            if (ok(result.getErrorCode())) {
                mView.planTripGetLimit(result.getResult());
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void planTripAddPlanTrip(String name, long planTripId) {
        addSubscription(model.planTripAddPlanTrip(name, planTripId).subscribe(result -> {
            if (ok(result.getErrorCode())) {
                // Creating a plan reports like renaming: the server message as a toast, then the
                // flag to planTripAddPlanTrip.
                ShowToast.showTextSmallShortToast(mContext, result.getResult().getMessage());
                mView.planTripAddPlanTrip(result.getResult().isExists());
            }
        }, Throwable::printStackTrace));
    }

    /**
     * The view learns of the added route through AddCollect.
     */
    @Override
    public void planTripAddPlanTripSub(long planTripId, long routeSubId, String title, long routeId) {
        addSubscription(model.planTripAddPlanTripSub(planTripId, routeSubId, title, routeId).subscribe(result -> {
            if (ok(result.getErrorCode())) {
                // The message is toasted before AddCollect receives the flag.
                ShowToast.showTextSmallShortToast(mContext, result.getResult().getMessage());
                mView.AddCollect(result.getResult().isExists());
            }
        }, Throwable::printStackTrace));
    }
}
