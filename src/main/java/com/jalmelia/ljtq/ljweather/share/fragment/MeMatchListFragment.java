/*
 * Shows the signed-in user's entries for one match as a paged list whose rows may hold muted video
 * players. Becoming visible, or tapping reload, calls getDataInfo, which checks the network and
 * starts getMeMatchList; that request replaces the list with the items whose verify is 0, stores
 * the next-page flag, and stores the last item's getSocrce value as a cursor. The load-more
 * listener passes that cursor to getMeMatchLoad, which appends later pages. Scrolling, row
 * detaching, pausing and resuming decide which video plays through AutoPlayUtils and the static
 * Jzvd player state, and EventBus events move a row's picture pager.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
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

import cn.jzvd.Jzvd;

import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.ListViewTouchAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.MatchReasultListAdapter;
import com.jalmelia.ljtq.ljweather.share.event.ShareViewPagerEvent;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.zhouyou.recyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 当前用户的参赛作品列表
 */
public class MeMatchListFragment extends BaseFragment {
    private RecyclerView attentionList;
    private RelativeLayout layout_nodata, attention_hasdata;
    private AppCompatTextView nodata_tv, gologin_tv;
    private TextView nodata_reload;
    private SmartRefreshLayout layout_refresh;
    private MatchReasultListAdapter attentionListAdapter;
    /**
     * Rows shown in the adapter, holding only verify-0 items; getMeMatchList refills it and
     * getMeMatchLoad appends to it, so it must stay in step with the adapter's own data.
     */
    private List<RespTrendsList.ResultBean.ListBean> list;
    private List<RespTrendsList.ResultBean.ListBean> loadList;
    private BasePopupView mLoadingDialog;
    /**
     * Paging cursor sent with each load-more request; it holds getSocrce of the last item of the
     * latest unfiltered page.
     */
    private long newestShareTime;
    private RelativeLayout layoutAttention;
    /**
     * Copied from the server's isNextPage; load-more fetches only while this is true.
     */
    private boolean ifNextPage = false;
    /**
     * Makes the offline error layout appear only on the first offline attempt; later offline
     * attempts only show a toast.
     */
    private boolean isFirst = true;
    private LinearLayoutManager mLayoutManager;
    private String matchId;
    private ProgressBar progressBar;
    private LinearLayout error_nodata;
    private XRecyclerView templist;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_matchworks;
    }

    @Override
    public void initView(View view) {
        // Registering here lets onEvent receive ShareViewPagerEvent on the main thread once the
        // views exist.
        EventBus.getDefault().register(this);
        // initData must run first: it finds attentionList and templist and reads matchId, which
        // initRecycleView passes to the adapter.
        initData(view);
        initRecycleView();
    }

    @Override
    public void lazyLoadData() {

    }

    /**
     * Restarts the video in the first visible row. Releasing all players first leaves just that
     * one active; with no row laid out, e.g. an empty list, nothing starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        //设置加载的视频可以播放
        if (null != mLayoutManager) {
            //获取第一个可见view的位置
            View itemView = mLayoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
            if (itemView == null) return;
            JzvdStdNoVoice videoPlayer = itemView.findViewById(R.id.newestlist_videoplayer);
            if (videoPlayer != null) {
                Jzvd.releaseAllVideos();
                videoPlayer.startVideo();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        Jzvd.goOnPlayOnPause();
    }

    /**
     * A pager calls this whenever this page becomes the visible one, so the list reloads on each
     * return to the page.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        if (isVisibleToUser) {
            getDataInfo();
        }
    }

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
        templist = view.findViewById(R.id.fragment_list);
        nodata_tv.setText(R.string.share_search_user_nodata6);

        // Arguments must be set before the view is built; a missing bundle throws here.
        matchId = getArguments().getString("matchId");
        list = new ArrayList<>();

    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        attentionList.setLayoutManager(mLayoutManager);
        // The adapter stays detached from attentionList until the first successful response sets
        // it.
        attentionListAdapter = new MatchReasultListAdapter(mActivity, layoutAttention, "match_ui", matchId, "");
        // This second list is a fixed ten-row placeholder, with pull and load-more turned off,
        // shown only when the user has no entries.
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getContext());
        templist.setLayoutManager(mLayoutManager2);
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i);
        }
        ListViewTouchAdapter listViewTouchAdapter = new ListViewTouchAdapter(getActivity(),list);
        templist.setAdapter(listViewTouchAdapter);
        templist.setPullRefreshEnabled(false);
        templist.setLoadingMoreEnabled(false);
    }

    @Override
    public void initListener() {
        nodata_reload.setOnClickListener(v -> getDataInfo());

        // Pull-to-refresh is off; full reloads come only from getDataInfo, and this layout handles
        // load-more alone.
        layout_refresh.setEnableRefresh(false);
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            // After a one-second delay, fetches only if rows are shown; when filtering left the
            // list empty, the load just finishes, even though the server reported a next page.
            if (ifNextPage) {
                new Handler().postDelayed(() -> {
                    if (list != null && list.size() > 0) getMeMatchLoad();
                    else layout_refresh.finishLoadMore();
                }, 1000);
            } else {
                // With no next page, the spinner stops after a second and the footer switches to
                // no more data.
                new Handler().postDelayed(() -> {
                    layout_refresh.finishLoadMore();
                    layout_refresh.setNoMoreData(true);
                }, 1000);
            }
        });


        attentionList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            // When a row leaves the window while holding the current player's URL, all videos are
            // released, so an off-screen video stops; a full-screen player keeps playing.
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                JzvdStdNoVoice jzvd = view.findViewById(R.id.newestlist_videoplayer);
                if (jzvd != null && jzvd.jzDataSource != null && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.jzDataSource != null) {
                    if (Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });

        attentionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only on real vertical movement, passing the visible range and the 0.60
                // factor to AutoPlayUtils.
                if (dy != 0) {
                    int firstItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    int lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    AutoPlayUtils.onScrollReleaseAllVideos(firstItemPosition, lastItemPosition, 0.60f);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动停止的时候 处理滑动暂停后 视频的逻辑
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.newestlist_videoplayer, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getMeMatchList() {
        // Clearing before the request removes stale rows while the progress bar shows.
        list.clear();
        attentionListAdapter.setListAll(list);
        // Network work runs on a new thread, and results come back on the main thread because the
        // callbacks touch views.
        HttpClient.getInstance().service.getMeMatchList(GlobalUser.userid, 3)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    progressBar.setVisibility(View.GONE);
                    if (null != list) {
                        // Cleared again so the result replaces, rather than joins, anything
                        // appended while the request ran.
                        list.clear();
                        attentionListAdapter.setListAll(list);
                    }
                    if (null != mLoadingDialog) mLoadingDialog.dismiss();
                    // An empty page shows the placeholder list and the no-data layout and turns
                    // load-more off; attention_hasdata stays hidden from getDataInfo.
                    if (data.getResult().getList().size() == 0) {
                        templist.setVisibility(View.VISIBLE);
                        layout_nodata.setVisibility(View.VISIBLE);
                        layout_refresh.setEnableLoadMore(false);
                    } else {
                        templist.setVisibility(View.GONE);
                        layout_nodata.setVisibility(View.GONE);
                        attention_hasdata.setVisibility(View.VISIBLE);
                        layout_refresh.setEnableLoadMore(true);
                        List<RespTrendsList.ResultBean.ListBean> list1 = data.getResult().getList();
                        // Keeps items whose verify is 0. Example: a page of 10 with 3 non-zero
                        // items shows 7 rows.
                        for (int i = 0; i < list1.size(); i++) {
                            if (list1.get(i).getVerify() == 0) {
                                list.add(list1.get(i));
                            }
                        }
                        ifNextPage = data.getResult().isNextPage();
                        // The cursor is taken from the unfiltered page, so in the example above it
                        // is the 10th item, even though that item was dropped; filtering therefore
                        // never moves the paging position.
                        newestShareTime = list1.get(list1.size() - 1).getSocrce();
                        attentionListAdapter.setListAll(list);
                    }
                    // The adapter is attached on each successful load, followed by installing the
                    // exit shared-element callback.
                    attentionList.setAdapter(attentionListAdapter);
                    initShareElement();
                }, e -> {
                    e.printStackTrace();
                    if (null != mLoadingDialog) mLoadingDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    // A failed request shows the no-data layout, not the network error layout, and
                    // stops further paging.
                    layout_nodata.setVisibility(View.VISIBLE);
                    layout_refresh.setEnableLoadMore(false);
                });
    }

    @SuppressLint("CheckResult")
    private void getMeMatchLoad() {
        // Requests the page after newestShareTime. Errors are printed and end the load-more.
        HttpClient.getInstance().service.getMeMatchListLoad(GlobalUser.userid, 3, String.valueOf(newestShareTime))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respTrendsList -> {
                    List<RespTrendsList.ResultBean.ListBean> list1 = respTrendsList.getResult().getList();
                    List<RespTrendsList.ResultBean.ListBean> list2 = new ArrayList<>();
                    // Uses the same verify-0 filter as getMeMatchList; only the kept items reach
                    // the list and the adapter.
                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.get(i).getVerify() == 0) {
                            list2.add(list1.get(i));
                        }
                    }
                    list.addAll(list2);
                    // An empty page leaves the old cursor in place, while ifNextPage is still
                    // updated from the response.
                    if (list1.size() > 0) {
                        newestShareTime = list1.get(list1.size() - 1).getSocrce();
                    }
                    ifNextPage = respTrendsList.getResult().isNextPage();
                    // Only the new items go to the adapter, matching the addAll into list above.
                    attentionListAdapter.addItemsToLast(list2);
                    layout_refresh.finishLoadMore();
                }, e -> {
                    e.printStackTrace();
                    layout_refresh.finishLoadMore();
                });
    }


    //外部有刷新行为
    public void getDataInfo() {
        // While online, hides the error and data layouts and shows the progress bar until
        // getMeMatchList's callbacks hide it.
        if (NetworkUtils.isNetWorkAvailable(getContext())) {
            error_nodata.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            attention_hasdata.setVisibility(View.GONE);
            getMeMatchList();
        } else {
            if (isFirst) {
                error_nodata.setVisibility(View.VISIBLE);
                isFirst = false;
            }
            ShowToast.showTextShortToast(getActivity(), getString(R.string.error_network));
        }

    }


    /**
     * Clearing both names and elements means no views are mapped for the shared-element exit
     * transition, so leaving for another screen plays none.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            sharedElements.clear();
            names.clear();
        }
    };

    private void initShareElement() {
        //设置共享元素退出的监听器
        setExitSharedElementCallback(mCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(ShareViewPagerEvent eventChange) {
        // Only the ViewPager of the item the picture was opened from, tagged with its position, gets
        // the index. Passing false jumps without animation.
        ViewPager viewPager = attentionList.findViewWithTag(eventChange.itemPosition);
        // If the tagged row is off screen or recycled, findViewWithTag gives null and the event is
        // dropped.
        if (null != viewPager) viewPager.setCurrentItem(eventChange.index, false);
    }

}
