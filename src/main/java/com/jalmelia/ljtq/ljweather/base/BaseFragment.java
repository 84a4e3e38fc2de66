package com.jalmelia.ljtq.ljweather.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the share fragments: the first onCreateView inflates getLayoutID, then calls initView with the
 * inflated view and initListener; later calls hand the same view back. lazyLoadData runs once, on the first resume, when the fragment
 * is first shown.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    private boolean loaded;
    private View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            if (rootView.getParent() instanceof ViewGroup) ((ViewGroup) rootView.getParent()).removeView(rootView);
            return rootView;
        }
        rootView = inflater.inflate(getLayoutID(), container, false);
        initView(rootView);
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoadData();
        }
    }

    protected abstract int getLayoutID();

    protected abstract void initView(View rootView);

    protected abstract void initListener();

    protected abstract void lazyLoadData();
}
