/*
 * Shows the membership agreement layout with a title bar whose back arrow closes the screen. It
 * uses the same edge-to-edge window setup as the other travel screens. getResources scales to a
 * fixed design width and, unlike TravelViewSetting, ignores the big-text setting. No data is
 * loaded, so both data callbacks do nothing.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * DESY:会员协议页面
 */

public class TravelVipAgreement extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;

    @Override
    public Resources getResources() {
        // Always scales to a 375 dp design width, e.g. 1080 px wide gives 2.88 px per dp.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375.0F, true);
        return super.getResources();
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The cutout mode applies only on API 28 and later.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            //设置页面全屏显示
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(params);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
     // The back arrow only finishes the activity; no result is returned.
     title.setOnTitleBarListener(new OnTitleBarListener() {
      @Override
      public void onLeftClick(TitleBar titleBar) {
       finish();
      }
     });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_vip_agreement;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }
}
