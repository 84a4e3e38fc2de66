/*
 * Shows the results of one match as a scrolling list of entries that can hold videos or picture
 * pagers, paged from the server with a cursor. initView registers for bus events, finds the views,
 * builds the adapter and asks for the first page of data. The first page clears and refills the
 * list, and pull-up requests append to it. Only entries whose verify value is 0 are kept. The
 * cursor for the next page is the score of the last raw entry. Scroll, detach, pause and resume
 * callbacks start or release the inline video players through Jzvd's shared state.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.jzvd.Jzvd;

import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.MatchReasultListAdapter;
import com.jalmelia.ljtq.ljweather.share.event.ShareViewPagerEvent;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class MatchReasultFragment extends BaseFragment {
    /**
     * Read from the arguments bundle in initData and passed to both requests and to the adapter,
     * so it must be set before initRecycleView runs.
     */
    private String matchId;
    /**
     * Comes only from the one-argument constructor or from the saved state bundle, and is handed
     * to the adapter unchanged.
     */
    private String groupId;

    private RecyclerView attentionList;
    private MatchReasultListAdapter attentionListAdapter;

    private RelativeLayout layoutAttention;
    private RelativeLayout layout_nodata; //无数据
    private AppCompatTextView nodata_tv;
    private AppCompatTextView gologin_tv;
    private ProgressBar progressBar;
    /**
     * Copied from each response's nextPage flag; a pull-up with this false only ends the load and
     * marks no more data.
     */
    private boolean ifNextPage = false;

    /**
     * Taken from the last raw entry of a page, before verify filtering, and sent to the load
     * request as a string.
     */
    private long newestShareTime; //加载下一页时使用的游标
    private SmartRefreshLayout layout_refresh;//下拉刷新上啦加载
    private LinearLayoutManager mLayoutManager;

    private LinearLayout error_nodata;
    /**
     * Cleared after the first offline attempt, so only that attempt reveals the error panel; later
     * offline attempts only toast.
     */
    private boolean isFirst = true;
    private TextView nodata_reload;
    private RelativeLayout attention_hasdata;

    private BasePopupView mLoadingDialog;
    /**
     * Created empty in initData and holds only the verify == 0 entries; the load-more listener
     * checks its size before requesting more.
     */
    private List<RespTrendsList.ResultBean.ListBean> list;//列表数据类
    private List<RespTrendsList.ResultBean.ListBean> loadList;//加载列表数据类

    public MatchReasultFragment() {
    }

    /**
     * With the no-argument constructor groupId stays null unless onCreate restores it from saved
     * state.
     */
    public MatchReasultFragment(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates the fragment through the no-argument constructor, so groupId would
        // be lost without this copy from the bundle.
        if (savedInstanceState != null) {
            groupId = savedInstanceState.getString("groupId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("groupId", groupId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_matchworks;
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);

        // initData must run first, because initRecycleView passes matchId and layoutAttention to
        // the adapter, and getDataInfo uses the views and the list that initData sets.
        initData(view);
        initRecycleView();

        getDataInfo();
    }

    private void getDataInfo() {
        // When online, the progress bar replaces both the error panel and the data area until
        // getMatchReasult's callback hides it.
        if (NetworkUtils.isNetWorkAvailable(getContext())) {
            error_nodata.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            attention_hasdata.setVisibility(View.GONE);

            getMatchReasult();
        } else {
            if (isFirst) {
                error_nodata.setVisibility(View.VISIBLE);
                isFirst = false;
            }
            ShowToast.showTextShortToast(getActivity(), getString(R.string.error_network));
        }
    }

    @Override
    public void lazyLoadData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(ShareViewPagerEvent event) {
        // Finds the pager of the row the picture was opened from (tagged with its position), if that
        // row is shown, and jumps it to the event's index without animation.
        ViewPager vpFragment = attentionList.findViewWithTag(event.itemPosition);
        if (vpFragment != null) {
            vpFragment.setCurrentItem(event.index, false);
        }
    }

    @Override
    public void initListener() {
        //无数据时重新加载
        nodata_reload.setOnClickListener(view -> getDataInfo());

        layout_refresh.setEnableRefresh(false);
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            // Both branches wait one second on the main thread before ending or continuing the
            // load, so the footer stays visible for at least that long.
            if (ifNextPage) {
                //获取更多数据
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(() -> {
                    // An empty list means no first page was kept, so no request is made and the
                    // load simply ends.
                    if (list != null && list.size() > 0) {
                        getMatchReasultLoad();
                    } else {
                        layout_refresh.finishLoadMore();
                    }
                }, 1000);

            } else {
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(() -> {
                    layout_refresh.finishLoadMore();
                    layout_refresh.setNoMoreData(true);
                }, 1000);
            }

        });

        //子项移出屏幕时释放正在播放的视频
        attentionList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the screen stops playback only when its own player's source
                // contains the URL now playing.
                JzvdStdNoVoice jzvd = view.findViewById(R.id.newestlist_videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null
                        && Jzvd.CURRENT_JZVD.jzDataSource != null
                        && Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null) {
                    //正在播放的是该子项的视频且未全屏（screen 1）
                    if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                            && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        attentionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //滑动停止时自动播放，视频Item显示的百分比
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.newestlist_videoplayer,
                            mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //移除视频，视频Item显示的百分比
                if (dy != 0) {
                    // Runs on each vertical scroll step, passing the visible range and the 0.6f
                    // value to AutoPlayUtils.
                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), 0.6f);
                }
            }
        });
    }

    /**
     * 获取比赛结果的第一页数据
     */
    @SuppressLint("CheckResult")
    private void getMatchReasult() {
        // First page for matchId with no cursor; the network call runs on a new thread and the
        // result is handled on the main thread.
        HttpClient.getInstance().service.getMatchReasult(5, matchId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    progressBar.setVisibility(View.GONE);
                    // Clearing before refilling keeps a reload from the retry button from doubling
                    // the entries.
                    if (null != list) {
                        list.clear();
                        attentionListAdapter.setListAll(list);
                        attentionListAdapter.notifyDataSetChanged();
                    }

                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }

                    // An empty page shows the no-data layout and turns off pull-up loading, so no
                    // cursor is ever needed.
                    if (resp.getResult().getList().size() == 0) {
                        layout_nodata.setVisibility(View.VISIBLE);
                        layout_refresh.setEnableLoadMore(false);
                    } else {
                        layout_nodata.setVisibility(View.GONE);
                        attention_hasdata.setVisibility(View.VISIBLE);
                        List<RespTrendsList.ResultBean.ListBean> list1 = resp.getResult().getList();
                        // Drops every entry whose verify value is not 0; an all-filtered page
                        // still shows the data area, just empty.
                        for (int i = 0; i < list1.size(); i++) {
                            if (list1.get(i).getVerify() == 0) {
                                list.add(list1.get(i));
                            }
                        }
                        // Marks the first entry of each run of equal award titles, for example
                        // titles A, A, B, B give true, false, true, false. Null titles are skipped
                        // and do not reset the run, so A, null, A gives the second A false.
                        String title = "";
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getAwardTitle() != null) {
                                if (!list.get(i).getAwardTitle().equals(title)) {
                                    list.get(i).setShowAwardTitle(true);
                                    title = list.get(i).getAwardTitle();
                                } else {
                                    list.get(i).setShowAwardTitle(false);
                                }
                            }
                        }
                        ifNextPage = resp.getResult().isNextPage();
                        // Uses the raw page, so if its last entry was filtered out, that entry's
                        // score is still the cursor.
                        newestShareTime = list1.get(list1.size() - 1).getSocrce();
                        attentionListAdapter.setListAll(list);
                    }
                    attentionListAdapter.setHasStableIds(true);
                    // The adapter is attached only here, after the first response, so the list has
                    // no adapter while the request is pending.
                    attentionList.setAdapter(attentionListAdapter);
                    initShareElement();
                }, throwable -> {
                    // Any failure, including an error thrown by the success handler, hides the
                    // progress bar and shows the error panel whose reload button calls getDataInfo
                    // again.
                    throwable.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    error_nodata.setVisibility(View.VISIBLE);
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    //上拉加载下一页数据
    @SuppressLint("CheckResult")
    private void getMatchReasultLoad() {
        // Asks for the page after the stored cursor, with the same leading value 5 as the first
        // request.
        HttpClient.getInstance().service.getMatchReasultLoad(5, matchId, String.valueOf(newestShareTime))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    List<RespTrendsList.ResultBean.ListBean> list1 = resp.getResult().getList();
                    List<RespTrendsList.ResultBean.ListBean> list2 = new ArrayList<>();
                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.get(i).getVerify() == 0) {
                            list2.add(list1.get(i));
                        }
                    }
                    // Kept in step with the adapter's own list, because the load-more listener and
                    // the award headers read this list.
                    list.addAll(list2);//添加到原始的列表
                    // An empty raw page leaves the cursor unchanged, so the next pull-up would
                    // send the same cursor again.
                    if (list1.size() > 0) {
                        newestShareTime = list1.get(list1.size() - 1).getSocrce();
                    }
                    ifNextPage = resp.getResult().isNextPage();
                    // Entries added here get no award title flag from this method, unlike the
                    // first page.
                    attentionListAdapter.addItemsToLast(list2);//添加到适配器的列表
                    layout_refresh.finishLoadMore();

                }, throwable -> {
                    throwable.printStackTrace();
                    // The cursor and ifNextPage are untouched on failure, so the next pull-up
                    // repeats the same request.
                    layout_refresh.finishLoadMore();
                });
    }

    /**
     * 初始化控件
     */
    private void initData(View view) {
        progressBar = view.findViewById(R.id.matchworks_pb);

        layout_refresh = view.findViewById(R.id.layout_attention_refresh);
        layoutAttention = view.findViewById(R.id.layout_attention);
        attentionList = view.findViewById(R.id.attention_list);

        layout_nodata = view.findViewById(R.id.layout_sharesearch_nodata);
        nodata_tv = view.findViewById(R.id.share_nodata_tv);
        gologin_tv = view.findViewById(R.id.share_gologin_tv);
        error_nodata = view.findViewById(R.id.attention_error_nodata);
        attention_hasdata = view.findViewById(R.id.attention_hasdata);
        nodata_reload = view.findViewById(R.id.nodata_reload);

        nodata_tv.setText(R.string.share_search_user_nodata6);
        // Requires an arguments bundle; without one getArguments returns null and this line
        // throws.
        matchId = getArguments().getString("matchId");
        list = new ArrayList<>();
        layout_refresh.setEnableRefresh(false);
    }

    /**
     * 初始化recyclerView
     */
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        attentionList.setLayoutManager(mLayoutManager);
        // The adapter gets the activity, the outer layout, the fixed tag "match_ui" and both ids;
        // it is attached to the list later in getMatchReasult.
        attentionListAdapter = new MatchReasultListAdapter(mActivity, layoutAttention, "match_ui", matchId, groupId);
    }

    /*item间共享元素动画*/
    private void initShareElement() {
        // Set again after every first-page response; the callback below has no per-load state.
        setExitSharedElementCallback(mCallback);
    }

    // 共享元素的回调监听
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            // Emptying both the names and the map leaves the exit transition with no shared
            // elements to move.
            sharedElements.clear();
            names.clear();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player, then calls goOnPlayOnPause on Jzvd, so nothing keeps playing
        // while the fragment is paused.
        Jzvd.releaseAllVideos();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before initView has made the layout manager or filled the list, so each
        // missing piece ends the method early.
        if (mLayoutManager == null) {
            return;
        }
        View itemView = mLayoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
        if (itemView == null) {
            return;
        }
        JzvdStdNoVoice jzvdStd = itemView.findViewById(R.id.newestlist_videoplayer);
        // a picture entry's player has no source, and jiaozivideoplayer cannot start one without it
        if (jzvdStd == null || jzvdStd.jzDataSource == null) {
            return;
        }
        // Other players are released first so that only the first visible row's video plays after
        // resume.
        Jzvd.releaseAllVideos();
        //页面恢复时重新播放第一个可见子项的视频
        jzvdStd.startVideo();
    }
}
