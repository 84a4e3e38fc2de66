/*
 * Provides the pull-to-refresh header view for BaseRefreshHeader by inflating the
 * recyclerview_refresh layout; all state handling stays in the base class.
 */
package com.jalmelia.ljtq.ljweather.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalmelia.ljtq.ljweather.R;
import com.zhouyou.recyclerview.refresh.BaseRefreshHeader;

public class CustomRefreshHeader extends BaseRefreshHeader {
    public CustomRefreshHeader(Context context) {
        super(context);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call inflates a new view with no parent attached.
     */
    @Override
    public View getView() {
        //实例化下拉刷新的View
        return LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_refresh, null);
    }

    /**
     * Only delegates; no per-state change is made here.
     */
    @Override
    public void setState(int state) {
        super.setState(state);
    }
}
