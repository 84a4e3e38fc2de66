/*
 * Shows three warning lists as tabs over a swipeable pager, with the tab row and the pages kept in
 * step in both directions. initView stores the starting page index from the intent's "page" extra.
 * initData wires the back button and then builds the tabs. Each page is a WeatherWarningFragment
 * built with its own index (0, 1 or 2), which matches the tab title at the same position. The tab
 * highlight is redrawn by hand in the tab listener, because each tab uses a custom view.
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

public class EarlyWarningActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar titleBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPagerMap viewPagerMap;

    /**
     * Tab titles, filled in initTablayout; their order must match the fragment indices 0, 1 and 2.
     */
    private String[] mTabNames = null;
    /**
     * Starting page from the intent, defaulting to 0; initTablayout reads it when it sets the
     * pager's current item.
     */
    private int page;
    private WeatherWarningFragment weatherWarningFragment1;
    private WeatherWarningFragment weatherWarningFragment2;
    private WeatherWarningFragment weatherWarningFragment3;
    /**
     * Sets the AutoSize density before every resource lookup. The base width is 375 units normally
     * and 355 when Global.AppBigText is set. A smaller base width gives a larger density, so
     * everything is drawn bigger. For example, a 1080px-wide screen gives 1080/375 ≈ 2.88 normally
     * and 1080/355 ≈ 3.04 with big text.
     */
    @Override
    public Resources getResources() {
        if(!Global.AppBigText){
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
        }else{
            AutoSizeCompat.autoConvertDensity(super.getResources(), 355f, true);
        }

        return super.getResources();
    }
    @Override
    protected void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {//仅此属性标记的应用被允许根据约束和风险控制来使用刘海屏模式
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // Lets content draw under the status bar and asks for dark status-bar icons on a light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // This value must be stored before initTablayout runs; otherwise the field is still 0 and
        // the first tab opens.
        page =  getIntent().getIntExtra("page",0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        initTablayout();

    }

    private void initTablayout() {
        mTabNames = new String[]{"气象预警","道路预警", "预警解除"};
        // Clears any tabs already in the layout, so calling this again never duplicates them.
        tabLayout.removeAllTabs();
        for (int i =0;i<mTabNames.length;i++){
            TabLayout.Tab tabAt = tabLayout.newTab();
            View view = View.inflate(this, R.layout.early_warning_tab, null);
            TextView tvTitle = view.findViewById(R.id.tv_tab_title);
            tvTitle.setText(mTabNames[i]);
            // Only the first tab starts in the selected style. After that, the selection listener
            // below recolours tabs as they gain or lose selection.
            if(i ==0){
                tvTitle.setTextColor(getResources().getColor(R.color.black));
                view.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }
            tabAt.setCustomView(view);
            tabLayout.addTab(tabAt);
        }
        //给ViewPager填充数据
        ShareTabAdapter adapter = new ShareTabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.POSITION_NONE);

        ArrayList<Fragment> fragments = new ArrayList<>();
         // The constructor argument is the page index, matching positions 0, 1 and 2 in mTabNames.
         weatherWarningFragment1 = new WeatherWarningFragment(0);
         weatherWarningFragment2 = new WeatherWarningFragment(1);
         weatherWarningFragment3 = new WeatherWarningFragment(2);
        fragments.add(weatherWarningFragment1);
        fragments.add(weatherWarningFragment2);
        fragments.add(weatherWarningFragment3);

        adapter.setFragments(fragments);
        viewPagerMap.setAdapter(adapter);

        //tabLayout和viewpager的联动效果
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab to page: the pager follows the tapped tab. The custom view is then restyled
                // to black text with a visible underline.
                viewPagerMap.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView != null){
                    TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);
                    tvTabTitle.setTextColor(getResources().getColor(R.color.black));
                    customView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null){
                    TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);
                    // The deselected style is grey text with the underline made INVISIBLE rather
                    // than GONE, so the tab keeps its size.
                    tvTabTitle.setTextColor(getResources().getColor(R.color.color_828282));
                    customView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        //viewpager和tablayout的联动效果
        viewPagerMap.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Page to tab: moves the indicator without an offset and then selects the tab.
                // Selecting the tab runs onTabSelected, which restyles it.
                tabLayout.setScrollPosition(position,0,true);
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Opens the page requested in the intent. An index outside 0..2 is left for ViewPager to
        // handle.
        viewPagerMap.setCurrentItem(page);
        // A limit equal to the page count (3) keeps every fragment alive, so switching tabs does
        // not rebuild them.
        viewPagerMap.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void showDataError(String err) {

    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_early_warning;
    }
}
