/*
 * Shows, page by page, the shares that the user whose id arrives in the fragment arguments has
 * liked, and drives inline video playback and the share popup for those rows. initView registers
 * for events, binds views and builds the adapter, and initListener wires up reload, load-more and
 * video handling. Each time the fragment becomes visible, getDataInfo calls getLikesSharingShow,
 * which rebuilds the list from the first page. Pulling up calls getLikesSharingLoad, which appends
 * the next page using the newestShareTime cursor. Both requests keep only items whose getVerify()
 * is 0, and list, newestShareTime and ifNextPage are shared between them.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.provider.Settings;
import android.net.Uri;
import android.content.Intent;
import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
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
import org.greenrobot.eventbus.Subscribe;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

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

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.permissions.PermissionChecker;

/**
 * 用户主页中喜欢的分享列表
 */
public class UserHomeHeartFragment extends BaseFragment {
    private RecyclerView listView;
    private RelativeLayout layout_nodata;
    private AppCompatTextView nodata;
    /**
     * Paging cursor sent with each load-more request. It is taken from getSocrce() of the last
     * item in the last raw page received, not the last item kept after filtering.
     */
    private long newestShareTime;
    private LinearLayout error_nodata;
    private XCRoundImageView headphoto;
    private AppCompatTextView nodata_reload;
    private String userId;
    private ConstraintLayout curLayout;
    private NewestSharePopWindow sharePopWindow;
    private SmartRefreshLayout layout_refresh;
    // 是否有下一页
    private boolean ifNextPage = false;
    /**
     * Holds only the items kept after filtering, in display order. It is the same data the adapter
     * shows, and the load-more listener reads its size.
     */
    private List<RespTrendsList.ResultBean.ListBean> list;
    private List<RespTrendsList.ResultBean.ListBean> loadList;
    private CommonListAdapter commonListdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Clearing both the names and the shared-element map means no view is matched when leaving for
     * another screen, so no shared-element exit animation runs.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            sharedElements.clear();
            names.clear();
        }
    };

    @SuppressLint("CheckResult")
    private void getLikesSharingLoad() {
        // Fetches the page after newestShareTime for userId. The result is handled on the main
        // thread because it touches the adapter and the refresh layout.
        HttpClient.getInstance().service.getLikesSharingLoad(3, newestShareTime, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listRespTrendsList -> {
                    List<RespTrendsList.ResultBean.ListBean> tempList = listRespTrendsList.getResult().getList();
                    List<RespTrendsList.ResultBean.ListBean> newList = new ArrayList<>();
                    // Drops any item whose getVerify() is not 0. For example, a page of 10 with 2
                    // non-zero items appends 8.
                    for (int i = 0; i < tempList.size(); i++) {
                        if (tempList.get(i).getVerify() == 0) {
                            newList.add(tempList.get(i));
                        }
                    }
                    list.addAll(newList);
                    // Moves the cursor only when the server returned something. It advances even
                    // if every item was filtered out, so the next load does not repeat this page.
                    if (tempList.size() > 0) {
                        newestShareTime = tempList.get(tempList.size() - 1).getSocrce();
                    }
                    // This flag decides what the next pull-up does in initListener.
                    ifNextPage = listRespTrendsList.getResult().isNextPage();
                    // Appends only the new items rather than resetting the adapter, which keeps
                    // the scroll position and the rows already bound.
                    commonListdapter.addItemsToLast(newList);
                    // finishLoadMore() is called on both the success and the error path, so the
                    // refresh layout gets the same call whatever the outcome.
                    layout_refresh.finishLoadMore();
                }, throwable -> {
                    throwable.printStackTrace();
                    layout_refresh.finishLoadMore();
                });

    }

    @SuppressLint("CheckResult")
    private void getLikesSharingShow() {
        // Empties the data and the adapter before requesting, so stale rows from an earlier load
        // do not stay on screen while the first page is fetched.
        list.clear();
        commonListdapter.setListAll(list);
        HttpClient.getInstance().service.getLikesSharingShow(3, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listRespTrendsList -> {
                    List<RespTrendsList.ResultBean.ListBean> tempList = listRespTrendsList.getResult().getList();
                    for (int i = 0; i < tempList.size(); i++) {
                        if (tempList.get(i).getVerify() == 0) {
                            list.add(tempList.get(i));
                        }
                    }
                    ifNextPage = listRespTrendsList.getResult().isNextPage();
                    // The cursor is only set when at least one item survived filtering. If the
                    // page was all filtered out, newestShareTime keeps its previous value.
                    if (list.size() > 0) {
                        newestShareTime = tempList.get(tempList.size() - 1).getSocrce();
                    }
                    if (list.size() == 0) {
                        layout_nodata.setVisibility(View.VISIBLE);
                        // The empty-state text depends on whether the page belongs to the
                        // signed-in user (GlobalUser.userid) or to someone else.
                        if (userId.equals(GlobalUser.userid)) {
                            nodata.setText(getString(R.string.userhome_heart_nodata_own));
                        } else {
                            nodata.setText(getString(R.string.userhome_heart_nodata));
                        }
                    } else {
                        layout_nodata.setVisibility(View.GONE);
                    }
                    commonListdapter.setListAll(list);
                    // Installs the exit callback after each successful first-page load.
                    initShareElement();
                }, throwable -> throwable.printStackTrace());
    }

    //初始化控件
    private void initData(View rootView) {
        layout_refresh = rootView.findViewById(R.id.layout_common_refresh);
        curLayout = rootView.findViewById(R.id.layout_common);
        listView = rootView.findViewById(R.id.common_list);
        layout_nodata = rootView.findViewById(R.id.layout_nodata);
        nodata = rootView.findViewById(R.id.share_nodata_tv);
        error_nodata = rootView.findViewById(R.id.common_error_nodata);
        nodata_reload = rootView.findViewById(R.id.nodata_reload);
        // The arguments must carry "userhome_userId" before the view is created. userId is later
        // used as the receiver of equals() when the result is empty.
        userId = getArguments().getString("userhome_userId");
        // The list is created here, so initData must run before initRecycleView and before any
        // request that fills it.
        list = new ArrayList<>();
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(mLayoutManager);
        // The popup is only built once storage access is available. Otherwise this tap only asks
        // for access, and the user must tap share again afterwards.
        commonListdapter = new CommonListAdapter(mActivity, curLayout, "", "", "", new CommonListAdapter.SharePopWindow() {
            @Override
            public void showShare(RespTrendsList.ResultBean.ListBean currentItem, int position, String matchId, String groupId, View view) {
                // From Android 11 the code requires all-files access. Without it, the user is sent
                // to the system settings page for this package, and no popup is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//安卓11及以上，获取所有权限
                    if (Environment.isExternalStorageManager()) {
                        sharePopWindow = new NewestSharePopWindow(UserHomeHeartFragment.this.requireActivity(), currentItem, position);
                        // A match link is attached only when matchId is neither null nor empty.
                        // groupId is passed along with it unchecked.
                        if (matchId != null && !matchId.equals("")) {
                            sharePopWindow.setMatchUrl(matchId, groupId);
                        }
                        sharePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + UserHomeHeartFragment.this.requireActivity().getPackageName())));
                    }
                } else {
                    // Below Android 11, both read and write external storage must be granted. If
                    // either is missing, both are requested with request code 1.
                    if (PermissionChecker.checkSelfPermission(UserHomeHeartFragment.this.requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionChecker.checkSelfPermission(UserHomeHeartFragment.this.requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        sharePopWindow = new NewestSharePopWindow(UserHomeHeartFragment.this.requireActivity(), currentItem, position);
                        if (matchId != null && !matchId.equals("")) {
                            sharePopWindow.setMatchUrl(matchId, groupId);
                        }
                        sharePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        PermissionChecker.requestPermissions(UserHomeHeartFragment.this.requireActivity(),
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    }
                }


            }
        });
        listView.setAdapter(commonListdapter);
    }

    //设置退出时的共享元素回调
    private void initShareElement() {
        setExitSharedElementCallback(mCallback);
    }

    /**
     * 网络请求加载数据
     */
    public void getDataInfo() {
        //查询是否有网络
        if (NetworkUtils.isNetWorkAvailable(requireContext())) {//网络可用
            // The error view is hidden once a request is started. On success, getLikesSharingShow
            // then decides whether the empty view is shown.
            getLikesSharingShow();
            error_nodata.setVisibility(View.GONE);
        } else {//网络不可用
            error_nodata.setVisibility(View.VISIBLE);
            ShowToast.showTextShortToast(getContext(), getString(R.string.error_network));
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_userhome_common;
    }

    @Override
    public void initListener() {
        nodata_reload.setOnClickListener(v -> {
            getDataInfo();
        });
        // Pull-to-refresh is disabled, so reloading happens only through visibility changes or the
        // reload button, and pull-up only loads more.
        layout_refresh.setEnableRefresh(false);
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            //延迟一秒后处理上拉加载
            if (!ifNextPage) {//没有下一页
                new Handler().postDelayed(() -> {
                    layout_refresh.finishLoadMore();//结束上拉加载动画
                    layout_refresh.setNoMoreData(true);
                }, 1000);
            } else {//还有下一页
                new Handler().postDelayed(() -> {
                    // A next page is only requested after the first page has produced rows, since
                    // the cursor is only meaningful then. Otherwise the footer is simply closed.
                    if (list.size() > 0) {
                        getLikesSharingLoad();
                    } else {
                        layout_refresh.finishLoadMore();
                    }
                }, 1000);
            }
        });
        //设置列表item监听器，控制视频的释放与否
        listView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the screen stops playback only if its player holds the URL that is
                // currently playing. A video in full screen keeps playing.
                Jzvd jzvd = view.findViewById(R.id.newestlist_videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && Jzvd.CURRENT_JZVD.jzDataSource != null
                        && Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null) {
                    if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling comes to rest, AutoPlayUtils is given the first and last visible
                // positions to pick a video to play among those rows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.newestlist_videoplayer, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //大于0表示，正在向下滚动
                //小于等于0 表示停止或向上滚动
                if (dy != 0) {

                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), 0.6f);
                }
            }
        });

    }

    @Override
    public void initView(View rootView) {
        // Registration here is paired with unregistration in onDestroy. This fragment then
        // receives ShareViewPagerEvent on the main thread for its whole lifetime.
        EventBus.getDefault().register(this);
        initData(rootView);
        initRecycleView();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // onDestroy repeats the pause hook from onPause, after the event subscription is removed.
        Jzvd.goOnPlayOnPause();
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareViewPagerEvent event) {
        // event.index is the page to show and event.itemPosition is the tag on the row's
        // ViewPager. If that row is not currently laid out, findViewWithTag returns null and
        // nothing moves.
        int position = event.index;
        // Only the ViewPager of the row the picture was opened from, tagged with its position, is
        // moved, without animation.
        ViewPager viewPager = listView.findViewWithTag(event.itemPosition);
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player when the fragment pauses, so no video keeps running behind another
        // screen.
        Jzvd.releaseAllVideos();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLayoutManager != null) {
            // On return, the video in the first visible row is restarted after all others are
            // released. The cast requires that the player in that row be a JzvdStdNoVoice.
            View child = mLayoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
            if (child != null) {
                JzvdStd videoView = (JzvdStdNoVoice) child.findViewById(R.id.newestlist_videoplayer);
                if (videoView != null) {
                    Jzvd.releaseAllVideos();
                    videoView.startVideo();
                }
            }
        }
    }

    /**
     * 可见
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // Each time the fragment becomes visible it reloads from the first page.
        // getLikesSharingShow clears the list, so scroll position and loaded pages reset.
        if (isVisibleToUser) {
            getDataInfo();
        }
    }
}
