/*
 * Shows posts from followed users in a pull-to-refresh list, with autoplaying videos and a share
 * popup per row. initView builds the views, list and adapter; onResume calls getDataInfo, which
 * checks network and login and, guarded by isFirst, starts the first page fetch.
 * getConcernsTrendsShow replaces the list with the first page and getConcernsTrendsLoad appends
 * later pages, both keeping only items whose getVerify() is 0 and advancing the newestShareTime
 * cursor. Playback is stopped on scroll, detach, pause and refresh, and the first visible row's
 * video restarts on resume. A ShareViewPagerEvent from EventBus moves one row's image pager.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.CommonListAdapter;
import com.jalmelia.ljtq.ljweather.share.event.ShareViewPagerEvent;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.permissions.PermissionChecker;

public class AttentionFragment extends BaseFragment {

    private LinearLayout error_nodata;//无网络页面

    private SmartRefreshLayout layout_refresh;//头部刷新

    private RecyclerView attentionList;//关注人list数据显示

    private RelativeLayout layout_nodata;//无数据页面

    private AppCompatTextView nodata_tv;//无关注人的文字提示

    private AppCompatTextView gologin_tv;//取消登录直接去登录的文字提示

    private RelativeLayout attention_hasdata;//非空页面布局

    private ProgressBar progressBar;//进度条

    private TextView nodata_reload;//无网络重新加载按钮

    private CommonListAdapter attentionListAdapter;//适配器对象

    private NewestSharePopWindow sharePopWindow;//分享弹出框

    private LinearLayoutManager mLayoutManager;//线性布局

    private BasePopupView mLoadingView;//加载框

    /**
     * Taken from the last entry of each raw page, kept or filtered out, and sent as a decimal
     * string to ask for the next page.
     */
    private long newestShareTime;//NEW列表获取最新的时间，分页用到

    private boolean ifNextPage = false;//是否有下一页，true有，false否

    /**
     * While true, getDataInfo fetches once and clears it; pull refresh and
     * refreshAttentionFragment set it false and fetch directly.
     */
    private boolean isFirst = true;//是否第一次进来，true是

    /**
     * Created empty in initData and never replaced; holds only kept entries and decides whether
     * load more requests and whether the error page appears.
     */
    private List<RespTrendsList.ResultBean.ListBean> list;//集合数据类

    private List<RespTrendsList.ResultBean.ListBean> loadList;//分页数据类

    private RelativeLayout layoutAttention;//关注人的根布局RelativeLayout

    @Override
    public int getLayoutID() {
        return R.layout.fragment_attention;
    }

    @Override
    public void initView(View view) {
        // initData must run before initRecycleView, which uses attentionList and hands
        // layoutAttention to the adapter.
        EventBus.getDefault().register(this);
        // Shown only in refreshAttentionFragment but dismissed by both callbacks of
        // getConcernsTrendsShow.
        mLoadingView = ShowLoadingDialog.getLoading(requireActivity(), getResources().getString(R.string.loading));
        initData(view);
        initRecycleView();
    }

    @Override
    public void initListener() {
        // Sets isFirst again so that getDataInfo does the full load.
        nodata_reload.setOnClickListener(v -> {
            isFirst = true;
            getDataInfo(0);
        });
        // A pull refresh skips getDataInfo, so network and login are not rechecked; saved progress
        // and players are cleared first because the list is rebuilt.
        layout_refresh.setOnRefreshListener(refreshlayout -> {
            isFirst = false;
            JZUtils.clearSavedProgress(getContext(), null);
            Jzvd.releaseAllVideos();
            getConcernsTrendsShow();
        });
        layout_refresh.setOnLoadMoreListener(refreshlayout -> {
            // Both branches wait 1000 ms before ending the spinner; with a next page but an empty
            // list, e.g. every first-page entry filtered out, no request is made.
            if (ifNextPage) {
                new Handler().postDelayed(() -> {
                    if (list != null && list.size() > 0) {
                        getConcernsTrendsLoad();
                    } else {
                        layout_refresh.finishLoadMore();
                    }
                }, 1000);
            } else {
                new Handler().postDelayed(() -> {
                    layout_refresh.finishLoadMore();
                    layout_refresh.setNoMoreData(true);
                }, 1000);
            }
        });
        attentionList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Stops playback only when the detached row holds the video now playing, matched
                // by its current URL; if any of the null checks fails nothing happens.
                JzvdStdNoVoice jzvd = view.findViewById(R.id.newestlist_videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && Jzvd.CURRENT_JZVD.jzDataSource != null
                        && Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null) {
                    if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        //非全屏播放时，滑出屏幕的视频停止播放
                        if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        attentionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is chosen from the visible range only once scrolling settles, not on
                // every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.newestlist_videoplayer, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of 0 also arrives from layout passes without user scrolling; those calls
                // are skipped.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), .6f);
                }
            }
        });
    }

    /**
     * 请求无网络提示
     */
    private void getDataInfo(int isNullValue) {
        if (NetworkUtils.isNetWorkAvailable(getContext())) {
            //判断是否有网
            error_nodata.setVisibility(View.GONE);
            // Not logged in: the no-data layout shows the login prompt instead of the empty text,
            // and isFirst stays true, so the first resume after logging in fetches.
            if (!Global.isLogin) {//判断用户是否登录
                layout_nodata.setVisibility(View.VISIBLE);
                nodata_tv.setVisibility(View.GONE);
                gologin_tv.setVisibility(View.VISIBLE);
                gologin_tv.setOnClickListener(v -> {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                });
            } else {
                // Every caller here passes 0, so a first load hides the content behind the
                // progress bar; any other value would load without it.
                if (isNullValue == 0) {
                    if (isFirst) {
                        progressBar.setVisibility(View.VISIBLE);
                        attention_hasdata.setVisibility(View.GONE);
                    }
                }
                if (isFirst) {
                    isFirst = false;
                    getConcernsTrendsShow();
                }
            }
        } else {
            // Without network the error page appears only on a first load and isFirst is cleared,
            // so later resumes just toast until the reload button sets it true again.
            if (isFirst) {
                error_nodata.setVisibility(View.VISIBLE);
                isFirst = false;
            }
            ShowToast.showTextShortToast(getActivity(), getString(R.string.error_network));
        }
    }

    /**
     * Empties both the names and the view map, so an exit transition to another activity animates
     * no shared view.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            sharedElements.clear();
            names.clear();
        }
    };

    /**
     * 关注人列表
     */
    @SuppressLint("CheckResult")
    private void getConcernsTrendsShow() {
        // Asks for 10 entries on a new thread and handles the reply on the main thread, since both
        // callbacks touch views.
        HttpClient.getInstance().service.getConcernsTrendsShow(10).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(concernsTrendsShow -> {
                    mLoadingView.dismiss();
                    layout_refresh.finishRefresh();
                    progressBar.setVisibility(View.GONE);
                    attention_hasdata.setVisibility(View.VISIBLE);
                    // The old rows are cleared only on success, so an empty reply leaves an empty
                    // list on screen.
                    if (list != null) {
                        list.clear();
                        attentionListAdapter.setListAll(list);
                        attentionListAdapter.notifyDataSetChanged();
                    }
                    // An empty raw page shows the no-data layout and turns off load more; a page
                    // whose entries are all filtered out still counts as non-empty.
                    if (concernsTrendsShow.getResult().getList().size() == 0) {
                        layout_nodata.setVisibility(View.VISIBLE);
                        layout_refresh.setEnableLoadMore(false);
                    } else {
                        layout_nodata.setVisibility(View.GONE);
                        layout_refresh.setEnableLoadMore(true);
                        List<RespTrendsList.ResultBean.ListBean> resultList = concernsTrendsShow.getResult().getList();
                        for (int i = 0; i < resultList.size(); i++) {
                            // Only entries whose getVerify() is 0 are shown; e.g. a page of 10
                            // with 3 other values shows 7.
                            if (resultList.get(i).getVerify() == 0) {
                                list.add(resultList.get(i));
                            }
                        }
                        ifNextPage = concernsTrendsShow.getResult().isNextPage();
                        // The cursor uses the last raw entry, so filtered-out entries still move
                        // it forward.
                        newestShareTime = resultList.get(resultList.size() - 1).getSocrce();
                        attentionListAdapter.setListAll(list);
                    }
                    attentionListAdapter.setHasStableIds(true);
                    // The adapter is attached only here, so no rows appear before the first
                    // successful reply.
                    attentionList.setAdapter(attentionListAdapter);
                    initShareElement();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoadingView.dismiss();
                        layout_refresh.finishRefresh();
                        progressBar.setVisibility(View.GONE);
                        // A failed request shows the error page only when nothing is listed; a
                        // failed refresh keeps the old rows.
                        if (list.isEmpty()) {
                            error_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 关注人列表下拉加载更多分享动态
     */
    @SuppressLint("CheckResult")
    private void getConcernsTrendsLoad() {
        HttpClient.getInstance().service.getConcernsTrendsLoad(10, String.valueOf(newestShareTime)).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(concernsTrendsShow -> {
                    //过滤掉审核中的数据
                    List<RespTrendsList.ResultBean.ListBean> list_loadmore = concernsTrendsShow.getResult().getList();
                    // newList holds just this page's kept entries, so the adapter gets only the
                    // new rows at its end.
                    List<RespTrendsList.ResultBean.ListBean> newList = new ArrayList<>();
                    for (int i = 0; i < list_loadmore.size(); i++) {
                        if (list_loadmore.get(i).getVerify() == 0) {
                            newList.add(list_loadmore.get(i));
                        }
                    }
                    list.addAll(newList);
                    // An empty raw page leaves the cursor unchanged, while ifNextPage still
                    // updates from the reply.
                    if (list_loadmore.size() > 0) {
                        newestShareTime = list_loadmore.get(list_loadmore.size() - 1).getSocrce();
                    }
                    ifNextPage = concernsTrendsShow.getResult().isNextPage();
                    attentionListAdapter.addItemsToLast(newList);
                    layout_refresh.finishLoadMore();
                }, throwable -> {
                    // A failed page only stops the spinner; cursor, list and ifNextPage stay as
                    // they were, so the next pull asks for the same page.
                    throwable.printStackTrace();
                    layout_refresh.finishLoadMore();
                });
    }

    /**
     * 初始化共享动画
     */
    private void initShareElement() {
        setExitSharedElementCallback(mCallback);
    }

    private void initData(View v) {
        progressBar = v.findViewById(R.id.attention_pb);
        layout_refresh = v.findViewById(R.id.layout_attention_refresh);
        layoutAttention = v.findViewById(R.id.layout_attention);
        attentionList = v.findViewById(R.id.attention_list);
        layout_nodata = v.findViewById(R.id.layout_sharesearch_nodata);
        nodata_tv = v.findViewById(R.id.share_nodata_tv);
        gologin_tv = v.findViewById(R.id.share_gologin_tv);
        error_nodata = v.findViewById(R.id.attention_error_nodata);//添加无网络页面事件
        attention_hasdata = v.findViewById(R.id.attention_hasdata);
        nodata_reload = v.findViewById(R.id.nodata_reload);//添加无网络页面事件
        nodata_tv.setText(R.string.share_search_user_nodata2);
        // The only place list is created; later methods clear and extend this same instance.
        list = new ArrayList<>();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        attentionList.setLayoutManager(mLayoutManager);
        // The share popup opens only when storage access is already granted. Otherwise permissions
        // are requested with request code 1 (from Android 11 the all-files-access settings screen is
        // opened), and the user has to tap again.
        attentionListAdapter = new CommonListAdapter(mActivity, layoutAttention, "", "", "", (bean, position, matchId, groupId, v) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    sharePopWindow = new NewestSharePopWindow(requireActivity(), bean, position);
                    // A match link is set only for a non-null, non-empty matchId; otherwise the
                    // popup opens without it.
                    if (matchId != null && !matchId.equals("")) {
                        sharePopWindow.setMatchUrl(matchId, groupId);
                    }
                    sharePopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + requireActivity().getPackageName())));
                }
            } else {
                if (PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        && PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    sharePopWindow = new NewestSharePopWindow(requireActivity(), bean, position);
                    if (matchId != null && !matchId.equals("")) {
                        sharePopWindow.setMatchUrl(matchId, groupId);
                    }
                    sharePopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    PermissionChecker.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
    }

    @Override
    public void lazyLoadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收eventBus传递的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(ShareViewPagerEvent event) {
        // Only the pager of the row the picture was opened from, tagged with its position, is moved.
        ViewPager viewPager = attentionList.findViewWithTag(event.itemPosition);
        // findViewWithTag compares with equals, so the tag must be an Integer of that value; when
        // no attached view carries it the event is dropped.
        if (viewPager != null) {
            viewPager.setCurrentItem(event.index, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground releases every video and pauses playback; onResume restarts the
        // first visible row.
        Jzvd.releaseAllVideos();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume but fetches only while isFirst is true, so the first resume does
        // the initial load and later ones just recheck network and login.
        getDataInfo(0);
        // mLayoutManager is set in initRecycleView; the first visible row's player, if it has one,
        // starts after all others are released.
        if (mLayoutManager != null) {
            View first = mLayoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
            if (first != null) {
                JzvdStd jzHolder = first.findViewById(R.id.newestlist_videoplayer);
                if (jzHolder != null) {
                    Jzvd.releaseAllVideos();
                    jzHolder.startVideo();
                }
            }
        }
    }

    /**
     * 重新加载关注列表数据
     */
    public void refreshAttentionFragment() {
        // canScrollVertically(-1) is true only when the list is not at its top, so the scroll runs
        // only then.
        if (attentionList.canScrollVertically(-1)) {
            attentionList.smoothScrollToPosition(0);
        }
            // Same steps as a pull refresh, so network and login are not rechecked.
            isFirst = false;
            JZUtils.clearSavedProgress(getContext(), null);
            Jzvd.releaseAllVideos();
            getConcernsTrendsShow();
            // Shown after subscribing; when this runs on the main thread, the reply is posted to
            // that same thread and cannot dismiss the dialog before this call.
            mLoadingView.show();
    }
}
