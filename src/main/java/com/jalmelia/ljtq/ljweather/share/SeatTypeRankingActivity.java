/*
 * Shows ranking categories as sliding tabs over a ViewPager, with one SeatRankingTypeFragment per
 * category returned by the server. initData sets up the window, title bar and loading dialog,
 * starts the category request, and wires pull-to-refresh and load-more to whichever fragment
 * nowFragment points at. Two page listeners share that state: one turns refresh off while the
 * pager is dragged, and the other tracks the selected page. Certain result codes from started
 * activities are passed back to the caller, and a missing global cache on resume relaunches the
 * first screen and ends the process.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.adapter.ShareTabAdapter;
import com.jalmelia.ljtq.ljweather.share.fragment.SeatRankingTypeFragment;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.AutoSizeCompat;

public class SeatTypeRankingActivity extends BaseActivity{

    /**
     * Holds one fragment per category in tab order; it is null until the category request returns
     * a non-empty list.
     */
    private List<Fragment> fragments;
    /**
     * Receives refresh and load-more. It is null until tabs exist, and in that case those gestures
     * are closed at once.
     */
    private SeatRankingTypeFragment nowFragment;
    @BindView(R.id.ranking_tab)
    SlidingTabLayout rankingTab;
    @BindView(R.id.ranking_viewpager)
    ViewPager rankingViewpager;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.layout_ranking_refresh)
    SmartRefreshLayout layout_refresh;

    /**
     * Created in initData before the category request, which shows it.
     */
    private BasePopupView mLoadingDialog;

    /**
     * Every resource lookup reapplies AutoSize density conversion against a 375 dp design width,
     * so layouts scale by screen width.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
        return super.getResources();
    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seat_type_ranking;
    }

    /**
     * The loading dialog must be created before getSeatRankingType, because that method calls show
     * on it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //全面屏适配
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 延伸显示区域到刘海
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Content extends into the short-edge cutout only from Android P on; on older versions
            // the attributes are written back unchanged.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        //将属性设置给窗体
        getWindow().setAttributes(lp);
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });

        mLoadingDialog = ShowLoadingDialog.getLoading(this,getResources().getString(R.string.loading));
        //请求排行分类
        getSeatRankingType();

        // Pull-to-refresh goes to the current fragment, which receives the layout itself.
        layout_refresh.setOnRefreshListener(refreshLayout -> {
            if (nowFragment == null) {
                layout_refresh.finishRefresh();
                return;
            }
            nowFragment.getSeatTypeRankingShow(layout_refresh);
        });

        // Load-more is forwarded the same way and closed at once when no fragment exists.
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            if (nowFragment == null) {
                layout_refresh.finishLoadMore();
                return;
            }
            nowFragment.getSeatTypeRankingLoad(layout_refresh);
        });


        // Two listeners are added. This one only gates refresh in onPageScrollStateChanged, while
        // the next one tracks the selected page.
        rankingViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // 1 is dragging and 2 is settling. Refresh is off while the user drags sideways
                // and is turned back on when settling starts or the pager goes idle.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {//开始滑动

                    layout_refresh.setEnabled(false);
                } else {// 2：松手后页面自动滑动

                    layout_refresh.setEnabled(true);
                }

            }
        });


        rankingViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The cast requires every entry in fragments to be a SeatRankingTypeFragment,
                // including one kept by the fragment manager.
                nowFragment = (SeatRankingTypeFragment) fragments.get(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A null Global.IS_HAD_CACHE sends the app back to FirstActivity in a new task with no
     * transition, then kills this process.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //重启撤回
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0,0); // disable activity transaction anmination
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Shows the loading dialog and requests the categories on a new thread, handling the response
     * on the main thread.
     */
    private void getSeatRankingType(){
        mLoadingDialog.show();
        HttpClient.getInstance().service.getSeatRankingType()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seatRankingTypeEntity -> {
                    // Tabs are built only for a non-null, non-empty list; otherwise the pager
                    // stays empty. Errors are printed and close the loading dialog; on success
                    // the loading dialog is not dismissed here.
                    if(seatRankingTypeEntity.getResult().getList()!=null && seatRankingTypeEntity.getResult().getList().size()>0){
                        fragments = new ArrayList<>();
                        List<String> titles =new ArrayList<>();
                        // Any refresh in progress is closed before the tabs are rebuilt.
                        layout_refresh.finishRefresh();
                        for (int i = 0;i< seatRankingTypeEntity.getResult().getList().size();i++){
                            titles.add(seatRankingTypeEntity.getResult().getList().get(i).getName());
                            // Rebuilt by the system (rotation, a restore), the pager shows the page it
                            // kept under its tag, so the list holds that one for refresh and load more.
                            Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.ranking_viewpager + ":" + i);
                            fragments.add(kept != null ? kept : new SeatRankingTypeFragment(this,seatRankingTypeEntity.getResult().getList().get(i).getId()));
                        }
                        String[] mTitles = titles.toArray(new String[titles.size()]);
                        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is
                        // moved to the resumed state.
                        ShareTabAdapter adapter = new ShareTabAdapter(Objects.requireNonNull(getSupportFragmentManager()),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                        adapter.setTitles(mTitles);
                        adapter.setFragments(fragments);
                        rankingViewpager.setAdapter(adapter);
                        // The first page is set by hand because onPageSelected does not fire for
                        // the initial page.
                        nowFragment = (SeatRankingTypeFragment) fragments.get(0);
                        rankingTab.setViewPager(rankingViewpager);
                        rankingViewpager.setCurrentItem(0);
                    }
                },throwable -> {
                    throwable.printStackTrace();
                    dismissLoading();
                });
    }

    /**
     * Result codes 700101, 10002 and 10001 are each returned unchanged to this screen's caller,
     * which then finishes; 10001 also sets Global.FragmentPosition to 2. Any other code is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (resultCode == 700101) {
            setResult(700101,new Intent());
            finish();
        }else if (resultCode == 10002) {
            setResult(10002, new Intent());
            finish();
        }else if(resultCode == 10001){
            Global.FragmentPosition = 2;
            setResult(10001, new Intent());
            finish();
        }
    }

    /**
     * Closes the dialog shown by getSeatRankingType; the request's error handler calls it on
     * failure.
     */
    public void dismissLoading(){
        mLoadingDialog.dismiss();
    }

}
