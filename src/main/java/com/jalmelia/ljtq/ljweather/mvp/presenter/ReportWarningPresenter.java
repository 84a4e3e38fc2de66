/*
 * Sends one warning report and loads the list of report types, each through the service of
 * TravelHttpClient. Each call runs on a new thread, is delivered on the Android main thread, and
 * is registered with addSubscription from BasePresenter. Both result checks pass the report URL to
 * HttpReasultCode.isReasultSuccessNew.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.mvp.contract.ReportWarningContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 预警上报: the report types, and sending one report with its photo addresses.
 */
public class ReportWarningPresenter extends BasePresenter<ReportWarningContract.View> implements ReportWarningContract.Presenter {
    /**
     * Only used as the address handed to the result-code check; the requests themselves go through
     * the service.
     */
    private static final String URL = "https://api.travelweather.example/AppApi/Report/AddWarnReport";
    /**
     * Passed to HttpReasultCode with every result code.
     */
    private final Context mContext;

    public ReportWarningPresenter(Context context) {
        mContext = context;
    }

    /**
     * The coordinates go out in the order the screen passes them (longitude, then latitude).
     */
    @Override
    public void addWarnReport(String type, double latitude, double longitude, String ques) {
        addSubscription(TravelHttpClient.getInstance().service.addWarnReport(type, latitude, longitude, ques)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    // The view can be detached before the response arrives, and then nothing is
                    // shown.
                    if (mView == null) {
                        return;
                    }
                    // A report counts as sent only if all three hold: the result code passes the
                    // check, the result body is present, and its status is true. Any one failing
                    // goes to ReportFailed.
                    if (HttpReasultCode.isReasultSuccessNew(mContext, result.getErrorCode(), URL) && result.getResult() != null && result.getResult().isStatus()) {
                        mView.ReportSuccess();
                    } else {
                        mView.ReportFailed();
                    }
                }, throwable -> {
                    // Network and parsing errors also end in ReportFailed, so an attached screen
                    // gets exactly one of the two callbacks per report.
                    throwable.printStackTrace();
                    if (mView != null) {
                        mView.ReportFailed();
                    }
                }));
    }

    @Override
    public void getWarningType() {
        addSubscription(TravelHttpClient.getInstance().service.getWarningType()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    // When the code check fails, nothing reaches the view and the type list stays
                    // as it was.
                    if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, result.getErrorCode(), URL)) {
                        mView.setWarningType(result.getResult().getWarningType());
                    }
                }, Throwable::printStackTrace));
    }
}
