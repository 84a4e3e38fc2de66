/*
 * Shows the weather warnings for one boutique route as four swipeable WeatherWarningFragment pages
 * under a tab strip with custom tab views. initView reads the starting page and initData reads the
 * route Parameter before initTablayout builds the tabs and fragments, so both extras are read
 * first. Tab taps move the pager and page swipes select the matching tab. The selection listeners
 * style the selected tab with R.color.black and a visible underline, and the others with
 * R.color.color_828282 and a hidden underline.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.share.adapter.ShareTabAdapter;
import com.jalmelia.ljtq.ljweather.travel.Fragment.WeatherWarningFragment;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.view.ViewPagerMap;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 精品路线--天气预警
 */
public class BoutiqueLineWarningActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar titleBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPagerMap viewPagerMap;

    private WeatherWarningFragment weatherWarningFragment1;
    private WeatherWarningFragment weatherWarningFragment2;
    private WeatherWarningFragment weatherWarningFragment3;
    private WeatherWarningFragment weatherWarningFragment4;

    /**
     * Tab titles in page order; each index matches the fragment at the same position in
     * initTablayout's list.
     */
    private String[] mTabNames = null;
    /**
     * Starting page index from the "page" extra, 0 when the extra is absent.
     */
    private int page = 0;
    /**
     * Value of the "Parameter" extra, 0 when absent, passed unchanged to every fragment.
     */
    private long Parameter = 0l;

    @Override
    public Resources getResources() {
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);//适配字体大小
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 355, true);
        }
        return super.getResources();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_boutique_line_warning;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        page = getIntent().getIntExtra("page", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Parameter = getIntent().getLongExtra("Parameter", 0l);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        initTablayout();
    }

    private void initTablayout() {
        mTabNames = new String[]{"气象预警", "道路预警", "降雨点", "特殊景观"};
        // Removing existing tabs first keeps a repeated call from appending a second set of four.
        tabLayout.removeAllTabs();

        for (int i = 0; i < mTabNames.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            //使用自定义View,设置Tab
            View view = View.inflate(this, R.layout.early_warning_tab, null);
            TextView textView = view.findViewById(R.id.tv_tab_title);
            textView.setText(mTabNames[i]);
            // Only the first tab is styled as selected here, because no selection listener is
            // attached yet while the tabs are added.
            if (i == 0) {//默认选中
                textView.setTextColor(getResources().getColor(R.color.black));
                view.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        ShareTabAdapter adapter = new ShareTabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.POSITION_NONE);
        ArrayList<Fragment> list = new ArrayList<>();
        // Each fragment gets its own code, 3 to 6 in tab order, together with the same Parameter.
        weatherWarningFragment1 = new WeatherWarningFragment( 3,Parameter);
        weatherWarningFragment2 = new WeatherWarningFragment(4,Parameter);
        weatherWarningFragment3 = new WeatherWarningFragment(5,Parameter);
        weatherWarningFragment4 = new WeatherWarningFragment( 6,Parameter);
        list.add(weatherWarningFragment1);
        list.add(weatherWarningFragment2);
        list.add(weatherWarningFragment3);
        list.add(weatherWarningFragment4);
        adapter.setFragments(list);
        viewPagerMap.setAdapter(adapter);
        // Tapping a tab moves the pager, whose onPageSelected selects that same tab again;
        // TabLayout reports this as a reselection, which does nothing here.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //viewpager跟随
                viewPagerMap.setCurrentItem(tab.getPosition());
                //自定义tab
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv_tab_title);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    view.findViewById(R.id.line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //自定义tab
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv_tab_title);
                    textView.setTextColor(getResources().getColor(R.color.color_828282));
                    view.findViewById(R.id.line).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPagerMap.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //viewpager滑动切换tab选中状态
                tabLayout.setScrollPosition(position, 0f, true);
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置viewpager默认选中
        viewPagerMap.setCurrentItem(page);
        // A limit equal to the page count keeps all four fragments alive, so switching pages does
        // not recreate them.
        viewPagerMap.setOffscreenPageLimit(list.size());
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }
}
