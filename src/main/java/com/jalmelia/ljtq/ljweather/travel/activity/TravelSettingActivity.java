/*
 * Presents a travel settings menu as two RecyclerView lists that share one adapter type: a main
 * list whose rows open the collection, view-setting and suggestion screens, and a base-settings
 * list whose rows open view and voice settings. initView adjusts the window and initData fills
 * both lists and wires their clicks. Rows are matched to screens only by position, so each click
 * switch and its list order must change together. The back button returns from the base list to
 * the main list while isBaseSetting is true and otherwise closes the screen.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelSettingAdapter;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class TravelSettingActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.rv_travel_setting)
    RecyclerView rvTravelSetting;
    @BindView(R.id.rv_travel_base_setting)
    RecyclerView rvTravelBaseSetting;
    TravelSettingAdapter travelSettingAdapter;
    TravelSettingAdapter travelSettingAdapter1;
    /**
     * True while the base-settings list is showing; the back button reads it to choose between
     * returning to the main list and finishing.
     */
    boolean isBaseSetting = false;
    /**
     * Request code for the collection screen; onActivityResult matches it to decide whether to
     * close.
     */
    private final int REQUESTCODE_COLLECT=1001;
    @Override
    public Resources getResources() {
        // With large text on, density is based on a 350-wide design instead of 375, so each dp
        // comes out larger on the same screen; on a 1080px-wide screen one dp is 1080/350 ≈ 3.09px
        // instead of 2.88px, about 7% larger.
        if (!Global.AppBigText){
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375  , true);
        }else{
            AutoSizeCompat.autoConvertDensity(super.getResources(), 350  , true);
        }
        return super.getResources();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_setting;
    }
    @Override
    protected void initView() {
        // On Android P and later the window may extend into a display cutout; content is drawn
        // under the status bar with dark status-bar icons.
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(attributes);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                // Leaving the base list restores the main list, its flag and the main title
                // instead of closing the screen.
                if (isBaseSetting){
                    rvTravelSetting.setVisibility(View.VISIBLE);
                    rvTravelBaseSetting.setVisibility(View.GONE);
                    isBaseSetting = false;
                    TravelSettingActivity.this.title.setTitle(R.string.me);
                }else {
                    finish();
                }
            }
        });
        rvTravelSetting.setLayoutManager(new LinearLayoutManager(this));
        travelSettingAdapter = new TravelSettingAdapter(this,new TravelSettingAdapter.onClickListener(){
            @Override
            public void onAddClick(int position) {
                // Positions follow travelSettings below: 0 opens the collection screen for a
                // result, 1 view settings, 2 suggestions; any other position does nothing.
                switch (position)
                {
                    case 2:
                    {
                        Intent intent2 = new Intent(TravelSettingActivity.this, TravelSuggestActivity.class);
                        startActivity(intent2);
                        break;
                    }
                    case 1:{
                        Intent intent = new Intent(TravelSettingActivity.this, TravelViewSetting.class);
                        startActivity(intent);
                        break;
                    }
                    case 0:
                    {
                        Intent intent1 = new Intent(TravelSettingActivity.this, MyTravelCollectActivity.class);
                        // Started for a result so onActivityResult can close this screen when the
                        // collection screen returns data.
                        startActivityForResult(intent1,REQUESTCODE_COLLECT);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // Row order here must match the position switch in the click listener above.
        List<String> travelSettings = new ArrayList<>();
        travelSettings.add(TravelSettingActivity.this.getString(R.string.travel_setting2));
        travelSettings.add(TravelSettingActivity.this.getString(R.string.travel_setting4));
        travelSettings.add(TravelSettingActivity.this.getString(R.string.pay_vipmsg4));
        rvTravelSetting.setAdapter(travelSettingAdapter);
        travelSettingAdapter.setListAll(travelSettings);
        rvTravelBaseSetting.setLayoutManager(new LinearLayoutManager(this));
        travelSettingAdapter1 = new TravelSettingAdapter(this,new TravelSettingAdapter.onClickListener(){
            @Override
            public void onAddClick(int position) {
                // Positions follow travelBaseSettings below: 0 opens view settings, 1 voice
                // settings.
                switch (position)
                {
                    case 1:{
                        Intent intent = new Intent(TravelSettingActivity.this, TravelVoiceSetting.class);
                        startActivity(intent);
                        break;
                    }
                    case 0: {
                        Intent intent = new Intent(TravelSettingActivity.this, TravelViewSetting.class);
                        startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // Row order here must match the base list's position switch above.
        List<String> travelBaseSettings = new ArrayList<>();
        travelBaseSettings.add(TravelSettingActivity.this.getString(R.string.travel_base_setting1));
        travelBaseSettings.add(TravelSettingActivity.this.getString(R.string.travel_base_setting2));
        rvTravelBaseSetting.setAdapter(travelSettingAdapter1);
        travelSettingAdapter1.setListAll(travelBaseSettings);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the collection screen that carries data closes this screen, whatever
        // its result code.
        if(data!=null&&requestCode==REQUESTCODE_COLLECT){
            finish();
        }
    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }
}
