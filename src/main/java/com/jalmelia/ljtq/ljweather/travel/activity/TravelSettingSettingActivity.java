/*
 * Runs a travel settings screen that holds two lists built on the same adapter class, only one of
 * which is visible at a time. It starts on the base list, whose rows open the view and voice
 * settings screens. The other list's first row opens the collect screen for a result, and its
 * second row switches back to the base list. When the collect screen returns any data, this screen
 * closes as well. Scaling of sizes depends on the global large-text flag through getResources.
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

public class TravelSettingSettingActivity extends BaseActivity{

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.rv_travel_setting)
    RecyclerView rvTravelSetting;
    @BindView(R.id.rv_travel_base_setting)
    RecyclerView rvTravelBaseSetting;
    /**
     * Both fields hold the same adapter class; each gets its own click listener and its own
     * two-row list.
     */
    TravelSettingAdapter travelSettingAdapter,travelBaseSettingAdapter;
    /**
     * Set to true wherever the base list is made the visible one.
     */
    boolean isBaseSetting = false ;
    /**
     * Lets onActivityResult tell the collect screen's result apart from other requests.
     */
    private final int REQUESTCODE_COLLECT = 1001 ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_setting;
    }

    @Override
    public Resources getResources() {
        // The design width passed in is in dp, and the density becomes screen width over it: on a
        // 1080 px wide screen, 375 gives 2.88 while the large-text 350 gives about 3.09, so
        // everything draws about 7% larger.
        if (!Global.AppBigText){
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        }else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 350, true);
        }
        return super.getResources();
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //延伸显示区域到刘海
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);

        // Lets the layout extend under the status bar and asks for dark status bar icons so they
        // stay readable on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starting state: the base list is shown and the other list is hidden.
        title.setTitle(R.string.setting);
        rvTravelSetting.setVisibility(View.GONE);
        rvTravelBaseSetting.setVisibility(View.VISIBLE);
        isBaseSetting = true ;
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });

        rvTravelSetting.setLayoutManager(new LinearLayoutManager(this));
        travelSettingAdapter = new TravelSettingAdapter(this, new TravelSettingAdapter.onClickListener() {
            @Override
            public void onAddClick(int position) {
                // Positions follow the order of the list built below: 0 is the first string added,
                // 1 the second.
                switch (position){
                    case 0:
                        Intent intent = new Intent(TravelSettingSettingActivity.this, MyTravelCollectActivity.class);
                        // Started for a result so that onActivityResult can close this screen once
                        // the collect screen returns.
                        startActivityForResult(intent, REQUESTCODE_COLLECT);
                        break;

                    case 1:
                        title.setTitle(R.string.setting);
                        rvTravelSetting.setVisibility(View.GONE);
                        rvTravelBaseSetting.setVisibility(View.VISIBLE);
                        isBaseSetting = true ;
                        break ;
                }
            }
        });
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.travel_setting2));
        list.add(getString(R.string.travel_setting4));
        // The adapter is attached before its rows are supplied through setListAll.
        rvTravelSetting.setAdapter(travelSettingAdapter);
        travelSettingAdapter.setListAll(list);

        rvTravelBaseSetting.setLayoutManager(new LinearLayoutManager(this));
        travelBaseSettingAdapter = new TravelSettingAdapter(this, new TravelSettingAdapter.onClickListener() {
            @Override
            public void onAddClick(int position) {
                switch (position){
                    case 0:
                        Intent intent = new Intent(TravelSettingSettingActivity.this, TravelViewSetting.class);
                        startActivity(intent);
                        break ;

                    case 1:
                        // Reuses the intent variable declared in case 0; it is in scope across the
                        // whole switch and is assigned here before use.
                        intent = new Intent(TravelSettingSettingActivity.this, TravelVoiceSetting.class);
                        startActivity(intent);
                        break ;
                }
            }
        });
        List<String> list1 = new ArrayList<>();
        list1.add(getString(R.string.travel_base_setting1));
        list1.add(getString(R.string.travel_base_setting2));
        rvTravelBaseSetting.setAdapter(travelBaseSettingAdapter);
        travelBaseSettingAdapter.setListAll(list1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are handled; the result code is not checked, so any
        // returned intent from the collect request ends this screen.
        if (data!=null){
            switch (requestCode){
                case REQUESTCODE_COLLECT:
                    finish();
                    break ;
            }
        }
    }
}
