/*
 * Screen with three stored voice switches and a list of six labels. initData reads
 * "TravelVoiceSetting1" to "TravelVoiceSetting3" into isPush1 to isPush3 and shows the matching
 * checked or unchecked images. onViewClicked, wired up by the binding class, flips one flag per
 * tap, swaps its image and writes "1" or "0" back. The second switch also writes its state to
 * Global.SPECIAL_LANDSCAPE_VOICE. The list is filled from string resources through
 * TravelVoiceSettingAdapter. The window setup and big-text scaling match TravelViewSetting.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelVoiceSettingAdapter;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 景区语音设置
 */

public class TravelVoiceSetting extends BaseActivity {

    @BindView(R.id.title)
    TitleBar titleBar;
    @BindView(R.id.iv_travel_voice_setting1)
    ImageView setting1;
    @BindView(R.id.iv_travel_voice_setting2)
    ImageView setting2;
    @BindView(R.id.iv_travel_voice_setting3)
    ImageView setting3;
    @BindView(R.id.rv_travel_setting)
    RecyclerView rvTravelSetting;
    /**
     * Each flag mirrors one stored switch and is true only when the stored value parses to 1.
     */
    private boolean isPush1 = false;
    private boolean isPush2 = false;
    private boolean isPush3 = false;
    TravelVoiceSettingAdapter travelVoiceSettingAdapter;

    @Override
    public Resources getResources() {
  // With big text the design width drops to 350, so views scale about 7% larger, e.g. 1080/350 ≈
  // 3.09 instead of 2.88 px per dp.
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
  // The cutout mode exists only on API 28 and later.
  if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
   //设置页面全屏显示
   params.layoutInDisplayCutoutMode =
    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
  }
  getWindow().setAttributes(params);
  getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
 }

 /**
  * Any stored value that is not numeric makes one of the three parseInt calls throw before the
  * images are set.
  */
 @Override
 protected void initData(Bundle savedInstanceState) {
  titleBar.setOnTitleBarListener(new OnTitleBarListener() {
   @Override
   public void onLeftClick(TitleBar titleBar) {
    finish();
   }
  });
  //设置语音开关情况
  int Sign_Set = Integer.parseInt(SPUtil.decodeString("TravelVoiceSetting1"));
  //获取推送配置情况
  isPush1 = (Sign_Set == 1);
  //设置语音开关情况
  Sign_Set = Integer.parseInt(SPUtil.decodeString("TravelVoiceSetting2"));
  //获取推送配置情况
  isPush2= (Sign_Set == 1);
  //设置语音开关情况
  Sign_Set = Integer.parseInt(SPUtil.decodeString("TravelVoiceSetting3"));
  //获取推送配置情况
  isPush3 = (Sign_Set == 1);
  //根据开启情况设置按钮
  setting1.setImageResource(isPush1 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
  setting2.setImageResource(isPush2 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
  setting3.setImageResource(isPush3 ?  R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
  // A vertical list, one row per label.
  rvTravelSetting.setLayoutManager(new LinearLayoutManager(this));
  travelVoiceSettingAdapter=new TravelVoiceSettingAdapter(this, position -> {
  });
  // Six labels in this fixed order: five push names, then one voice setting string.
  List<String> list=new ArrayList<>();
  list.add(getString(R.string.weather_push_name4));
  list.add(getString(R.string.weather_push_name5));
  list.add(getString(R.string.weather_push_name6));
  list.add(getString(R.string.weather_push_name7));
  list.add(getString(R.string.weather_push_name8));
  list.add(getString(R.string.travel_voice_setting5));
  // The adapter is attached first and then given its rows through setListAll.
  rvTravelSetting.setAdapter(travelVoiceSettingAdapter);
  travelVoiceSettingAdapter.setListAll(list);
 }

 /**
  * All three ids share this handler, and the switch on the clicked view's id picks which flag to
  * flip.
  */
 @OnClick({R.id.iv_travel_voice_setting1, R.id.iv_travel_voice_setting2, R.id.iv_travel_voice_setting3})
 public void onViewClicked(View view) {
  switch (view.getId()) {
   case R.id.iv_travel_voice_setting1:
    isPush1 = !isPush1;
    setting1.setImageResource(isPush1 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
    // Stored as "1" or "0" so that initData can parse it back.
    SPUtil.encode("TravelVoiceSetting1",  isPush1 ? "1" : "0");
    break;
   case R.id.iv_travel_voice_setting2:
    isPush2 = !isPush2;
    // Only this switch also publishes its state to the global field, as 1 for on and 0 for off,
    // for code that reads it without going to storage.
    Global.SPECIAL_LANDSCAPE_VOICE=isPush2?1:0;
    setting2.setImageResource(isPush2 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
    SPUtil.encode("TravelVoiceSetting2",  isPush2 ? "1" : "0");
    break;
   case R.id.iv_travel_voice_setting3:
    isPush3 = !isPush3;
    setting3.setImageResource(isPush3 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
    SPUtil.encode("TravelVoiceSetting3",  isPush3 ? "1" : "0");
    break;
  }
 }

 @Override
    public int getLayoutId() {
        return R.layout.activity_travel_voice_setting;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }
}
