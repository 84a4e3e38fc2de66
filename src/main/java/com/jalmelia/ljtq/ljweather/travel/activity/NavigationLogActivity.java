/*
 * Shows a navigation log as a vertical list grouped by month, filled from entries built in code
 * instead of loaded. initView sets the window to draw under the status bar and into the display
 * cutout. initData wires the back button, creates NavigationLogAdapter and hands it two month
 * groups, the first holding two trip records and the second holding one.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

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
import com.jalmelia.ljtq.ljweather.travel.adapter.NavigationLogAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationLogEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class NavigationLogActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar titleBar;
    @BindView(R.id.rv_navigation_log)
    RecyclerView rvNavigationLog;
    NavigationLogAdapter navigationLogAdapter;

    /**
     * Uses the same AutoSize rule as the other screens: a 375 dp design width normally, or 350 dp
     * when Global.AppBigText is set, so large-text mode scales up by 375/350, about 7%.
     */
    @Override
    public Resources getResources() {
        // 大字体状态下的特殊处理
        if(!Global.AppBigText){
            // 以全局屏幕宽为基准进行适配
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        }else{
            AutoSizeCompat.autoConvertDensity(super.getResources(), 350, true);
        }
        return super.getResources();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigationg_log;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout field exists only from API 28 upwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //当前应用的页面绘制到凹口区域【主要配置项】
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // Dark status-bar icons, with the layout extending under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); // 无状态栏背景色
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 顶部title的点击事件监听
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        // One record group per row, stacked vertically.
        rvNavigationLog.setLayoutManager(new LinearLayoutManager(NavigationLogActivity.this));
        navigationLogAdapter = new NavigationLogAdapter(NavigationLogActivity.this, new NavigationLogAdapter.onClickListener() {
            @Override
            public void onAddClick(int position) {

            }
        });
        List<NavigationLogEntity> list = new ArrayList<>();
        List<NavigationLogEntity.Result>resultList = new ArrayList<>();
        resultList.add(new NavigationLogEntity.Result("2024.03.01 15:14","邛窑国家遗址考古公园","南山公园"));
        resultList.add(new NavigationLogEntity.Result("2024.03.01 15:14","邛窑国家遗址考古公园","南山公园"));
        list.add(new NavigationLogEntity("2024年3月",resultList));
        // A fresh list starts the second group, so its entry is not appended to the first group's
        // list.
        resultList = new ArrayList<>();
        resultList.add(new NavigationLogEntity.Result("2024.03.01 15:14","邛窑国家遗址考古公园","南山公园"));
        list.add(new NavigationLogEntity("2024年2月",resultList));
        // The adapter is attached before its data is set; setListAll receives both groups in the
        // order they were built.
        rvNavigationLog.setAdapter(navigationLogAdapter);
        navigationLogAdapter.setListAll(list);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }
}
