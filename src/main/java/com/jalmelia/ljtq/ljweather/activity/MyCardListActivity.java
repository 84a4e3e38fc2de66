/*
 * Shows the user's cards in three tabs, each a MyCardFragment built with type code 0, 1 or 2. The
 * fragments are bound to a sliding tab layout over a pager that cannot be swiped. getLayoutId and
 * initData are the BaseActivity hooks that supply the layout and the setup. Resources are
 * density-adjusted against a 375-wide design.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.fragment.MyCardFragment;
import com.jalmelia.ljtq.ljweather.share.adapter.UserHomeViewAdapter;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 卷包列表
 */
public class MyCardListActivity extends BaseActivity {
    @BindView(R.id.viewPager_card)
    NoScrollViewPager viewPagerCard;
    @BindView(R.id.tab_card)
    SlidingTabLayout tabCard;
    @BindView(R.id.title_card)
    TitleBar title;
    @Override
    public int getLayoutId() {
        return R.layout.activity_mycard_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化标题栏
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        // The titles pair by index with the fragments added below, so their order must match codes
        // 0, 1 and 2.
        String[] titles = {"\u5168\u90e8", "\u672a\u4f7f\u7528", "\u5df2\u8fc7\u671f"};
        // The int argument is the only difference between the three fragment instances.
        MyCardFragment all = new MyCardFragment(0);
        MyCardFragment nouseFragment=new MyCardFragment(1);
        MyCardFragment outDateFragment=new MyCardFragment(2);
        fragments.add(all);
        fragments.add(nouseFragment);
        fragments.add(outDateFragment);
        //设置数据用标题和 Fragment
        UserHomeViewAdapter adapter = new UserHomeViewAdapter(getSupportFragmentManager(), 1);
        adapter.setTitles(titles);
        adapter.setFragments(fragments);
        viewPagerCard.setAdapter(adapter);
        tabCard.setViewPager(viewPagerCard);
        // Setting the offscreen limit to the page count keeps all three fragments alive, instead
        // of recreating them when tabs switch.
        viewPagerCard.setOffscreenPageLimit(fragments.size());
        // With swiping disabled, pages change only through the tab layout.
        viewPagerCard.setNoScroll(true);//viewpager不能左右滑动
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String fail) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the same null-marker restart as in MoonPostImgActivity: it relaunches
        // FirstActivity and kills the process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent=new Intent(MyCardListActivity.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0,0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public Resources getResources() {
        // Density is recomputed against a 375 design width on every resource lookup, before the
        // resources are returned.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
        return super.getResources();
    }

}
