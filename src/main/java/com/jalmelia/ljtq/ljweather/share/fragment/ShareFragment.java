/*
 * Hosts four child pages in a pager linked to a sliding tab strip, opens a search screen, and
 * resizes the floating icon that IndexActivity holds in a static field. Each refresh request goes
 * only to the page currently shown. It registers on EventBus in initView and unregisters in
 * onDestroy. A sticky MapPublishEvent switches the pager to the first page and passes the event on
 * to that page. Global flags pick the starting page and the tab text size, and becoming
 * menu-visible records position 2 in Global.FragmentPosition.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.share.ShareSearchActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.ShareTabAdapter;
import com.jalmelia.ljtq.ljweather.share.event.MapPublishEvent;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareFragment extends BaseFragment {
    private SlidingTabLayout shareTab;
    private NoScrollViewPager shareViewpager;
    private AppCompatImageView shareSearch;

    /**
     * Kept as fields so refreshNewsFragment and onEvent can call the pages directly; they are all
     * created together in initViewPager and are null before it runs.
     */
    private NewestFragment newestFragment;
    private AttentionFragment attentionFragment;
    private MatchFragment matchFragment;
    private SpecialFragment specialFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initView(View rootView) {
        // Registration comes before the views are looked up, so a sticky event delivered here
        // finds shareViewpager and newestFragment still null, and the null checks in onEvent skip
        // both.
        EventBus.getDefault().register(this);

        initTalkIcon();

        shareTab = rootView.findViewById(R.id.share_tab);
        shareViewpager = rootView.findViewById(R.id.share_viewpager);
        shareSearch = rootView.findViewById(R.id.share_search);

        initViewPager();

        // Index 2 is matchFragment's place in the page list; this must run after initViewPager,
        // which selects index 0.
        if (Global.isStartToMatch) {
            shareViewpager.setCurrentItem(2);
        }

        shareTab.setIndicatorWidth(75f);
        // Tab text is size 23 when Global.AppBigText is set and 20 otherwise.
        if (Global.AppBigText) {
            shareTab.setTextsize(23);
        } else {
            shareTab.setTextsize(20);
        }
    }

    /**
     * 初始化悬浮球
     */
    private void initTalkIcon() {
        SPutilsReadGet.setIndexTalkIconState(getContext());
        // Works on the static icon owned by IndexActivity, so that view must already exist when
        // this fragment builds its view.
        ViewGroup.LayoutParams params = IndexActivity.mTalkIcon.getLayoutParams();
        // 75 by 73 dp is converted to pixels for the current screen density.
        params.width = DisplayUtils.dp2px(getActivity(), 75);
        params.height = DisplayUtils.dp2px(getActivity(), 73);
        IndexActivity.mTalkIcon.setLayoutParams(params);
        IndexActivity.mTalkIcon.setImageResource(R.mipmap.index_circle);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = {getString(R.string.share_title_newest), getString(R.string.share_title_attention), getString(R.string.share_title_match), getString(R.string.share_title_special)};
        newestFragment = new NewestFragment();
        attentionFragment = new AttentionFragment();
        matchFragment = new MatchFragment();
        specialFragment = new SpecialFragment();

        fragments.add(newestFragment);
        fragments.add(attentionFragment);
        fragments.add(matchFragment);
        fragments.add(specialFragment);

        // The child fragment manager ties the pages to this fragment's lifecycle; with this
        // behavior, only the visible page is resumed.
        ShareTabAdapter shareTabAdapter = new ShareTabAdapter(Objects.requireNonNull(getChildFragmentManager()), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        shareTabAdapter.setTitles(titles);
        // The order here fixes the indexes that refreshNewsFragment and initView use: 0 newest, 1
        // attention, 2 match, 3 special.
        shareTabAdapter.setFragments(fragments);
        shareViewpager.setAdapter(shareTabAdapter);
        shareViewpager.setNoScroll(true);

        // Runs after the adapter is attached and has its titles, so the tab strip is built from a
        // filled pager.
        shareTab.setViewPager(shareViewpager);
        shareViewpager.setCurrentItem(0);
    }

    @Override
    protected void lazyLoadData() {
    }

    /**
     * 刷新当前显示的fragment
     */
    public void refreshNewsFragment() {
        // One null check covers all four pages, since they are created together; a current index
        // outside 0 to 3 does nothing.
        if (newestFragment != null) {
            switch (shareViewpager.getCurrentItem()) {
                case 0:
                    newestFragment.refreshNewsFragment();
                    break;
                case 1:
                    attentionFragment.refreshAttentionFragment();
                    break;
                case 2:
                    matchFragment.refreshMatchFragment();
                    break;
                case 3:
                    specialFragment.refreshSpecialFragment();
                    break;
            }
        }
    }

    @Override
    protected void initListener() {
        //搜索
        shareSearch.setOnClickListener(view -> startActivity(new Intent(getActivity(), ShareSearchActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // Only becoming visible writes the value; becoming hidden leaves whatever another
            // screen stored.
            Global.FragmentPosition = 2;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any video players still active before this fragment goes away, then undoes the
        // registration made in initView.
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 切换到最新页并把发布事件交给最新页处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MapPublishEvent e) {
        // The pager is set to page 0 before the event reaches newestFragment, so that page is the
        // one shown.
        if (shareViewpager != null) {
            shareViewpager.setCurrentItem(0);
        }
        if (newestFragment != null) {
            Log.e("onEvent", "e=" + e.switchUI);
            newestFragment.onEvent(e);
        }
    }
}
