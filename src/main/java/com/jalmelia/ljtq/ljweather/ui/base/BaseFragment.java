package com.jalmelia.ljtq.ljweather.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

/**
 * Base of the MVP fragments. onCreateView inflates getLayoutResource into rootView, binds the
 * views through the fragment's X_ViewBinding class, then calls getPresenter, initView and
 * initData with the bundle it was given. onDestroyView drops the bindings; onDestroy releases the
 * presenter.
 */
public abstract class BaseFragment<P extends BasePresenter, D> extends Fragment implements BaseViewI<D> {
    protected View rootView;
    protected P mPresenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = BaseActivity.bind(this, rootView);
        mPresenter = getPresenter();
        initView();
        initData(savedInstanceState);
        return rootView;
    }

    protected abstract int getLayoutResource();

    /**
     * Fragments without a presenter keep this null.
     */
    protected P getPresenter() {
        return null;
    }

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * The fragment's load-again hook.
     */
    protected abstract void doRetry();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

    @Override
    public void showContentView() {
    }

    @Override
    public void showNetErrorView() {
    }

    @Override
    public void showEmptyView(String msg) {
    }

    @Override
    public void showCommentEmptyView() {
    }

    @Override
    public void showRetryView() {
    }

    @Override
    public void permissionPass(String permission) {
    }

    @Override
    public void permissionDenied(String permission) {
    }

    @Override
    public void showDiyView(int type, String msg) {
    }
}
