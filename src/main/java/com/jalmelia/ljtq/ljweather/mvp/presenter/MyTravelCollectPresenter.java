/*
 * Loads the user's collected posts page by page through MyTravelCollectModel and changes a post's
 * collected state with AddCollect. Each answer reaches the view only while it is attached and its
 * error code is accepted by HttpReasultCode, which is given the same address for both calls.
 * Stream errors are printed and nothing is shown.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.mvp.contract.MyTravelCollectContract;
import com.jalmelia.ljtq.ljweather.mvp.model.MyTravelCollectModel;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;

/**
 * 我的收藏: the first page (last id 0) replaces the list, later pages are appended.
 */
public class MyTravelCollectPresenter extends BasePresenter<MyTravelCollectContract.View> implements MyTravelCollectContract.Presenter {
    /**
     * Used only in the success check, for both the list and the AddCollect call.
     */
    private static final String URL = "https://api.travelweather.example/AppApi/VIPCollection/GetPostCollect";
    private final Context mContext;
    private final MyTravelCollectModel model = new MyTravelCollectModel();

    public MyTravelCollectPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getPostCollect(int pageSize, int lastId) {
        addSubscription(model.getPostCollect(pageSize, lastId).subscribe(result -> {
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, result.getErrorCode(), URL)) {
                // lastId 0 marks the first page. A call with lastId 0 replaces the view's list
                // through setPostCollect, and any other lastId appends through setPostCollectAdd.
                if (lastId == 0) {
                    mView.setPostCollect(result.getResult());
                } else {
                    mView.setPostCollectAdd(result.getResult());
                }
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void AddCollect(long id, int statu) {
        // id and statu go to the model unchanged. The view receives the whole result object.
        addSubscription(model.AddCollect(id, statu).subscribe(result -> {
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, result.getErrorCode(), URL)) {
                mView.AddCollect(result.getResult());
            }
        }, Throwable::printStackTrace));
    }
}
