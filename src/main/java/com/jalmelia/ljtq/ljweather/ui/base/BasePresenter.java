/*
 * Base presenter that holds a view and context set by attachView, and collects Rx subscriptions in
 * a container created on the first addSubscription. unsubcrible disposes them and nulls all three
 * fields, so the view must be attached again before reuse; a later addSubscription starts a fresh
 * container.
 */
package com.jalmelia.ljtq.ljweather.ui.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends BaseViewI> implements BasePresenterI {
    public V mView;
    public Context context;
    private CompositeDisposable mCompositeDisposable;

    public void addSubscription(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    public void attachView(V view, Context mContext) {
        mView = view;
        this.context = mContext;
    }

    @Override
    public void unsubcrible() {
        if (mCompositeDisposable != null) {
            // clear() disposes every added subscription; the container is then dropped anyway.
            mCompositeDisposable.clear();
        }
        mView = null;
        context = null;
        mCompositeDisposable = null;
    }
}
