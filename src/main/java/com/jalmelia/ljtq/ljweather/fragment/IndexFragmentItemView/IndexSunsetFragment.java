/*
 * A fragment that gives BaseFragment only its layout resource and leaves every view, data, retry
 * and result callback empty, so nothing in this class fills or updates the layout.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.os.Bundle;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;

public class IndexSunsetFragment extends BaseFragment {


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_weathertime2_wanxia;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void doRetry() {

    }

    /**
     * Delivered data and error messages are ignored here.
     */
    @Override
    public void showDataSuccess(Object datas) {

    }

    @Override
    public void showDataError(String errorMessage) {

    }
}
