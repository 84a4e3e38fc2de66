/*
 * Screen with one switch, stored under "WarningIsHalf", and a row that opens TravelVoiceSetting.
 * initData reads the stored value into isPush3 and shows the matching checked or unchecked image.
 * Each tap flips the flag, swaps the image and writes "1" or "0" back, so the next visit shows the
 * same state. The layout is drawn edge to edge under the status bar, and getResources scales it to
 * a design width.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 景区天气视图
 */

public class TravelViewSetting extends BaseActivity {

    @BindView(R.id.title)
    TitleBar titleBar;
    @BindView(R.id.iv_setting_button)
    ImageView ivSettingButton;
    @BindView(R.id.cl_travel_base_setting)
    ConstraintLayout clTravelBaseSetting;
    /**
     * Mirrors the stored switch; true only when the stored value parses to 1.
     */
    private boolean isPush3 = false;

    /**
     * A smaller design width gives a larger scale when big text is on, e.g. a 1080 px wide screen
     * gets 1080/375 = 2.88 px per dp normally and 1080/350 ≈ 3.09 with Global.AppBigText.
     */
    @Override
    public Resources getResources() {
  if (!Global.AppBigText) {
      AutoSizeCompat.autoConvertDensity(super.getResources(), 375.0F, true);
  } else {
      AutoSizeCompat.autoConvertDensity(super.getResources(), 350.0F, true);
  }
  return super.getResources();
 }

 @Override
 protected void initView() {
  WindowManager.LayoutParams params = getWindow().getAttributes();
  // The cutout mode field exists only from API 28, so older versions keep their default.
  if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
   //设置页面全屏显示
   params.layoutInDisplayCutoutMode =
    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
  }
  getWindow().setAttributes(params);
  // Content is laid out behind the status bar, and the light-status-bar flag switches its icons to
  // dark.
  getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
 }

 @Override
 protected void initData(Bundle savedInstanceState) {
  // Any parsed value other than 1 counts as off; a non-numeric stored string makes parseInt throw.
  int Sign_Set = Integer.parseInt(SPUtil.decodeString("WarningIsHalf"));
  //获取推送配置情况
  isPush3 = (Sign_Set == 1);
  ivSettingButton.setImageResource(isPush3 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
  ivSettingButton.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    isPush3 = !isPush3;
    ivSettingButton.setImageResource(isPush3 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
    // Stored as text so that initData can parse it back with Integer.parseInt.
    SPUtil.encode("WarningIsHalf", isPush3 ? "1" : "0");
   }
  });
  titleBar.setOnTitleBarListener(new OnTitleBarListener() {
   @Override
   public void onLeftClick(TitleBar titleBar) {
    finish();
   }
  });
  clTravelBaseSetting.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    Intent intent=new Intent(TravelViewSetting.this,TravelVoiceSetting.class);
    startActivity(intent);
   }
  });
 }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_view;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }
}
