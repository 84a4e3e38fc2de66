/*
 * Shows one user's collected posts, taking the user id from the fragment arguments, as a paged
 * list of picture and video items with a share popup. When the fragment's menu becomes visible,
 * getDataInfo loads the first page. Load-more then fetches later pages keyed by newestShareTime,
 * while the ifNextPage value from each response decides whether it fetches at all. Only items
 * whose verify value is 0 are kept from any page. Video playback is driven by row detachment,
 * scrolling, resume and pause. The EventBus subscription, registered in initView and removed in
 * onDestroy, delivers ShareViewPagerEvent to switch a row's picture pager.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.provider.Settings;
import android.net.Uri;
import android.content.Intent;
import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.CommonListAdapter;
import com.jalmelia.ljtq.ljweather.share.event.ShareViewPagerEvent;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.permissions.PermissionChecker;

/**
 * 用户主页中的收藏列表fragment
 */
public class UserHomeCollectFragment extends BaseFragment {

    private SmartRefreshLayout layout_refresh;    //下拉刷新加载更多
    private RecyclerView listView;    //数据列表
    private CommonListAdapter commonListdapter;    //通用数据列表适配器
    private ConstraintLayout  curLayout;    //当前界面的布局，列表适配器中会用
    /**
     * The first-page load clears and refills this list; load-more appends the kept items of each
     * later page to it.
     */
    private List<RespTrendsList.ResultBean.ListBean> list;   //全部原始数据
    private List<RespTrendsList.ResultBean.ListBean> loadList;
    private LinearLayoutManager mLayoutManager;
    private RelativeLayout layout_nodata;
    private AppCompatTextView nodata;
    private LinearLayout error_nodata;
    private AppCompatTextView nodata_reload;
    private String userId;
    /**
     * Paging cursor for the next load-more request, taken from getSocrce of the last raw item of
     * the latest page.
     */
    private long newestShareTime;
    /**
     * Stays false until a response reports a next page, so load-more fetches nothing before the
     * first page arrives.
     */
    private boolean ifNextPage = false;
    private NewestSharePopWindow sharePopWindow;
    private XCRoundImageView headphoto;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_userhome_common;
    }

    @Override
    public void initView(View view) {
        // Registration must happen before any event is posted for onEvent to receive it; it is
        // paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initData(view);
        initRecycleView();
    }

    @Override
    public void initListener() {
        //没有网络重新加载
        nodata_reload.setOnClickListener((v)->{
            getDataInfo();
        });
        // Pull-to-refresh is disabled, so the first page is only reloaded on visibility or through
        // the reload button.
        layout_refresh.setEnableRefresh(false);

        //滑动到最后，加载更多
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            if (ifNextPage) {
                // After a one-second delay, the next page is fetched only if the list holds items,
                // because newestShareTime is set only when the first page kept at least one item.
                new Handler().postDelayed(() -> {
                    if (list.size()>0) {
                        getOtherUserCollectionsLoad();
                    } else {
                        layout_refresh.finishLoadMore();
                    }
                }, 1000);
            } else {
                // With no next page, the load-more state ends after the same delay and the layout
                // is marked as having no more data.
                new Handler().postDelayed(() -> {
                    layout_refresh.finishLoadMore();
                    layout_refresh.setNoMoreData(true);
                }, 1000);
            }
        });

        /**
         * 子项移出窗口时，如果其中是当前播放的视频且不在全屏，就释放视频
         */
        listView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A detached row releases all videos only when its player holds the URL now
                // playing and that player is not fullscreen.
                Jzvd jzvd = view.findViewById(R.id.newestlist_videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null) {
                    if (Jzvd.CURRENT_JZVD.jzDataSource != null && Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {//在全屏不释放
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        //滑动停止时自动播放可见的视频，滑动中释放不在可见范围内的视频
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, AutoPlayUtils gets the player view id and the first
                    // and last visible positions to pick a video to play.
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.newestlist_videoplayer,
                            mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement triggers the release check, which receives the visible
                // range and 0.6f.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition(), 0.6f);
                }
            }
        });
    }


    /**
     * fragment变为可见时请求数据
     * @param isVisibleToUser
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // Every call with true reloads the first page from scratch, discarding any pages already
        // loaded.
        if (isVisibleToUser){
            getDataInfo();
        }
    }

    /**
     * 收到ShareViewPagerEvent时，切换列表中ViewPager的页面
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(ShareViewPagerEvent event){
        // index is the page to show, and itemPosition is used as the view tag to find the row's
        // ViewPager.
        int index = event.index;
        // Only the ViewPager of the row the picture was opened from, tagged with its position, is
        // switched, without a smooth scroll.
        ViewPager viewPager = listView.findViewWithTag(event.itemPosition);
        if (viewPager != null){
            viewPager.setCurrentItem(index,false);
        }
    }


    /**
     * 初始化数据
     *
     * @param view
     */
    private void initData(View view) {
        layout_refresh = (SmartRefreshLayout) view.findViewById(R.id.layout_common_refresh);
        curLayout = (ConstraintLayout) view.findViewById(R.id.layout_common);
        listView = (RecyclerView) view.findViewById(R.id.common_list);
        layout_nodata = (RelativeLayout) view.findViewById(R.id.layout_nodata);
        nodata = (AppCompatTextView) view.findViewById(R.id.share_nodata_tv);
        error_nodata = (LinearLayout) view.findViewById(R.id.common_error_nodata);
        nodata_reload = (AppCompatTextView) view.findViewById(R.id.nodata_reload);

        // The fragment must be created with arguments holding "userhome_userId"; getString is
        // called on the bundle without a null check.
        Bundle bundle = getArguments();
        userId = bundle.getString("userhome_userId");

        list = new ArrayList<>();
    }

    /**
     * 初始化列表和适配器，分享前检查存储权限
     */
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(mLayoutManager);
        // The share callback opens the popup only when storage access is already granted. On API
        // 30 and above it otherwise opens this app's all-files-access settings screen. Below that
        // it requests read and write permission with request code 1, and the user must tap share
        // again.
        commonListdapter = new CommonListAdapter(mActivity, curLayout, "", "", "", (item, pos, matchId, groupId, view) -> {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                        sharePopWindow = new NewestSharePopWindow(requireActivity(), item, pos);
                        // The match URL is set only for a non-empty matchId.
                        if (matchId != null && !matchId.equals("")) {
                            sharePopWindow.setMatchUrl(matchId, groupId);
                        }
                        sharePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + requireActivity().getPackageName())));
                }
            } else {
                if (PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    sharePopWindow = new NewestSharePopWindow(requireActivity(), item, pos);
                    if (matchId != null && !matchId.equals("")) {
                        sharePopWindow.setMatchUrl(matchId, groupId);
                    }
                    sharePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    PermissionChecker.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }

        });
    }
    private void initShareElement() {
        // Runs after each first-page load, so the exit callback is set once the list has been
        // bound.
        setExitSharedElementCallback(mCallback);
    }

    //setExitSharedElementCallback该方法允许开发者修改前一个Activity或者Fragment元素的属性。
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        //onMapSharedElements 设置元素动画共享的值
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            // Clearing both the names and the element map leaves no shared elements for the exit
            // transition.
            sharedElements.clear();
            names.clear();
        }
    };

    /**
     * 请求收藏列表的第一页数据
     */
    @SuppressLint("CheckResult")
    private void getOtherUserCollectionsShow() {
        // The list and the adapter are emptied before the request, so the old items are gone even
        // if the request fails.
        list.clear();
        commonListdapter.setListAll(list);
        HttpClient.getInstance()
                .service
                .getOtherUserCollectionsShow(3, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trendsList -> {
                    List<RespTrendsList.ResultBean.ListBean> list1 = trendsList.getResult().getList();
                    // Example: a page of 10 raw items, 3 of them with verify 1, keeps 7 items.
                    for (int i =0;i<list1.size();i++){
                        if (list1.get(i).getVerify() == 0){
                            list.add(list1.get(i));
                        }
                    }

                    if (list.size() == 0){
                        layout_nodata.setVisibility(View.VISIBLE);
                        // The empty-page text depends on whether the viewed user is the logged-in
                        // user.
                        if (userId.equals(GlobalUser.userid)){
                            nodata.setText(getString(R.string.userhome_collect_nodata_own));
                        }else {
                            nodata.setText(getString(R.string.userhome_collect_nodata));
                        }
                    }else {
                        layout_nodata.setVisibility(View.GONE);
                    }

                    ifNextPage = trendsList.getResult().isNextPage();
                    if (list.size()>0){
                        // The cursor comes from the raw page, so with 10 raw items and 7 kept it
                        // is item 10's value even if that item was filtered out.
                        newestShareTime = list1.get(list1.size()-1).getSocrce();
                    }

                    commonListdapter.setListAll(list);
                    // The adapter is re-attached on every first-page load.
                    listView.setAdapter(commonListdapter);

                    initShareElement();
                }, throwable -> {
                    // Errors are only printed; the list stays empty and neither the empty page nor
                    // the error page is shown.
                    throwable.printStackTrace();
                });
    }

    /**
     * 加载下一页收藏数据
     */
    @SuppressLint("CheckResult")
    private void getOtherUserCollectionsLoad() {
        HttpClient.getInstance().service.getOtherUserCollectionsLoad(3, newestShareTime, userId).
                subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(trendsList -> {
                    List<RespTrendsList.ResultBean.ListBean> list1 = trendsList.getResult().getList();
                    // A local list, separate from the field of the same name, collects the kept
                    // items of this page.
                    List<RespTrendsList.ResultBean.ListBean> loadList = new ArrayList<>();
                    for (int i =0;i<list1.size();i++){
                        if (list1.get(i).getVerify() == 0){
                            loadList.add(list1.get(i));
                        }
                    }
                    list.addAll(loadList);
                    // The paging value stays unchanged when the page is empty.
                    if (list1.size()>0){
                        newestShareTime = list1.get(list1.size() - 1).getSocrce();
                    }
                    ifNextPage = trendsList.getResult().isNextPage();
                    // Only the new items go to the adapter, which appends them to the end of its
                    // list.
                    commonListdapter.addItemsToLast(loadList);
                    // Both success and error call finishLoadMore() to end the load-more state. The
                    // error path only prints the stack trace.
                    layout_refresh.finishLoadMore();
                }, throwable -> {
                    throwable.printStackTrace();
                    layout_refresh.finishLoadMore();
                });
    }

    @Override
    public void lazyLoadData() {

    }

    /**
     * 有网络时请求数据，否则显示网络错误页面
     */
    public void getDataInfo() {
        // The request starts before the error page is hidden. Offline, the error page and a toast
        // are shown and the current list is left as it is.
        if (NetworkUtils.isNetWorkAvailable(requireContext())) {
            getOtherUserCollectionsShow();
            error_nodata.setVisibility(View.GONE);
        } else {
            error_nodata.setVisibility(View.VISIBLE);
            ShowToast.showTextShortToast(getContext(), getString(R.string.error_network));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Besides unregistering from EventBus, destruction calls Jzvd.goOnPlayOnPause.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before the list has been set up. The first visible row's
        // player is restarted only if that row holds a JzvdStdNoVoice, after all other videos are
        // released.
        if (mLayoutManager != null){
            View firstVisibleItem = mLayoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
            if (firstVisibleItem != null) {
                JzvdStdNoVoice jzvdStda = firstVisibleItem.findViewById(R.id.newestlist_videoplayer);
                if (jzvdStda != null) {
                    Jzvd.releaseAllVideos();
                    jzvdStda.startVideo();
                }
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases all videos and then calls goOnPlayOnPause; onResume restarts playback
        // only for the first visible row.
        Jzvd.releaseAllVideos();
        Jzvd.goOnPlayOnPause();
    }
}
