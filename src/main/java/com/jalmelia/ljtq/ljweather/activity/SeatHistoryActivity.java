/*
 * Shows a two-tab seat history screen, each tab a HistorySeatFragment built with index 0 or 1,
 * inside a pager whose swiping is turned off so only the tab strip switches pages. It closes
 * itself for a set of child result codes and passes the code back up. It restarts the app when the
 * global cache flag is missing.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.fragment.HistorySeatFragment;
import com.jalmelia.ljtq.ljweather.share.adapter.UserHomeViewAdapter;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

@SuppressLint("NonConstantResourceId")
public class SeatHistoryActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.title)
    TitleBar title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seat_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        tabLayout.setIndicatorWidth(75);
        // Big-text mode raises the tab text size by 3, giving 19 instead of 16.
        if (Global.AppBigText) {
            tabLayout.setTextsize(19);
        } else {
            tabLayout.setTextsize(16);
        }
        List<Fragment> list = new ArrayList<>();

        // Titles pair with fragments by position: the first title goes with fragment 0 and the
        // second with fragment 1.
        String[] titlestrs = new String[]{getResources().getString(R.string.want_to_seat), getResources().getString(R.string.had_to_seat)};

        list.add(new HistorySeatFragment(0));
        list.add(new HistorySeatFragment(1));

        // Only the visible fragment is moved to the resumed state.
        UserHomeViewAdapter adapter = new UserHomeViewAdapter(getSupportFragmentManager(), UserHomeViewAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setTitles(titlestrs);
        adapter.setFragments(list);
        viewPager.setAdapter(adapter);

        tabLayout.setViewPager(viewPager);
        // With a limit equal to the page count, 2, neither fragment is destroyed when its tab is
        // left.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setNoScroll(true);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the cache flag, FirstActivity starts in a new task and this process is killed.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public Resources getResources() {
        // The design width stays at 375 dp in both text modes; only the tab text size follows
        // big-text mode.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375.0f, true);
        return super.getResources();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 700101 sets FragmentPosition to 0, while 10002 and 10001 both set it to 2. Each code is
        // then returned to the caller and the screen closes; other codes do nothing.
        if (resultCode == 700101) {
            Global.FragmentPosition = 0;
            setResult(700101, new Intent());
            finish();
        } else if (resultCode == 10002) {
            Global.FragmentPosition = 2;
            setResult(10002, new Intent());
            finish();
        } else if (resultCode == 10001) {
            Global.FragmentPosition = 2;
            setResult(10001, new Intent());
            finish();
        }
    }
}
