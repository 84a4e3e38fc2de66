/*
 * Shows a paged list of shares for one match and group, taken from one of two server feeds chosen
 * by the "isNewPage" argument. initView registers for events, binds views and arguments, builds
 * the adapters and calls getDataInfo, which fetches the first page through a Show method. Each
 * load-more gesture then calls the matching Load method with newestShareTime as a cursor from the
 * previous page. The Show and Load methods share list, ifNextPage and newestShareTime, and only
 * keep rows whose verify value is 0. Scroll, detach and lifecycle callbacks stop and start the
 * inline video players in the rows.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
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
import com.jalmelia.ljtq.ljweather.share.adapter.CommonListAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.ListViewTouchAdapter;
import com.jalmelia.ljtq.ljweather.share.event.ShareViewPagerEvent;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.zhouyou.recyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.permissions.PermissionChecker;

public class MatchWorksFragment extends BaseFragment {

    /**
     * Main list of shares; it gets attentionListAdapter only after a Show response arrives, and
     * onEvent searches its children for a tagged pager.
     */
    private RecyclerView attentionList;
    private RelativeLayout attention_hasdata;//有用戶時的狀態，為了方便加載時不加載暫無數據圖標
    private RelativeLayout layoutAttention; //關注界面布局
    private SmartRefreshLayout layout_refresh; //刷新頭部
    private RelativeLayout layout_nodata; //暫無數據圖標
    private LinearLayout error_nodata;
    private LinearLayoutManager mLayoutManager;
    private NewestSharePopWindow sharePopWindow;
    private AppCompatTextView nodata_tv, gologin_tv;
    /**
     * Secondary XRecyclerView with a fixed five-entry ListViewTouchAdapter; the Show methods make
     * it visible when the first page is empty and hide it when rows arrive.
     */
    private XRecyclerView listView;
    private List<RespTrendsList.ResultBean.ListBean> list, loadList;//关注数据
    private TextView nodata_reload;
    /**
     * Paging cursor, sent as a string to the Load requests and taken from getSocrce of the last
     * raw item of a page, even if that item was filtered out.
     */
    private long newestShareTime;
    private CommonListAdapter attentionListAdapter;
    /**
     * Updated from every successful response; the load-more listener reads it to decide between
     * fetching and showing the no-more-data footer.
     */
    private boolean ifNextPage = false; //判断下一页有无数据
    private BasePopupView mLoadingDialog;//加载圖標
    /**
     * Makes the error panel appear only on the first offline attempt; later offline attempts only
     * show the toast.
     */
    private boolean isFirst = true; //第一次
    private ProgressBar progressBar;
    private String matchId;
    /**
     * Read from the arguments in initData; true selects the hot-trends endpoints, false the plain
     * trends endpoints, for both the first page and later pages.
     */
    private boolean isNewPage;
    private String groupId;
    /**
     * With this constructor groupId stays null unless onCreate finds it in a saved state.
     */
    public MatchWorksFragment() {
    }

    public MatchWorksFragment(String groupId)
    {
        this.groupId=groupId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates fragments through the no-argument constructor, so without this
        // restore a recreated fragment would send a null groupId.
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
        // Balances the register call in initView so the bus stops delivering ShareViewPagerEvent
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    //获取最新直播数据
    private void getDataInfo() {
        // Online, the error panel and data layout are hidden and the progress bar shown; the
        // chosen Show method hides the progress bar again on success and on error.
        if (NetworkUtils.isNetWorkAvailable(getContext())) {
            error_nodata.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            attention_hasdata.setVisibility(View.GONE);
            if (isNewPage){
                getMatchHotTrendsShow();
            }else{
                getMatchTrendsShow();
            }

        } else {
            if (isFirst) {
                error_nodata.setVisibility(View.VISIBLE);
                isFirst = false;
            }
            ShowToast.showTextShortToast(getActivity(), getString(R.string.error_network));
        }
    }

    //添加最新比赛直播流数据
    @SuppressLint("CheckResult")
    private void getMatchHotTrendsLoad(){
        // Fetches the next page, passing the constant 5, matchId, groupId and the cursor as text,
        // for example newestShareTime 12345 is sent as "12345".
        HttpClient.getInstance()
                .service
                .getMatchHotTrendsLoad(5, matchId,groupId,newestShareTime+"")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Rows whose verify value is not 0 are dropped; of a raw page of 5 with two
                    // non-zero values, only 3 are appended.
                    List<RespTrendsList.ResultBean.ListBean> newlist = response.getResult().getList();
                    List<RespTrendsList.ResultBean.ListBean> listBeanList = new ArrayList<>();
                    for (int i = 0; i < newlist.size(); i++) {
                        if (newlist.get(i).getVerify() == 0) {
                            listBeanList.add(newlist.get(i));
                        }
                    }
                    // The same filtered rows go into list and, further down, into the adapter, so
                    // the non-empty check in the load-more listener keeps matching what is shown.
                    list.addAll(listBeanList);
                    ifNextPage = response.getResult().isNextPage();
                    // The cursor moves only when a next page exists and this page sent at least
                    // one item. Otherwise it keeps its previous value.
                    if (ifNextPage && !newlist.isEmpty()) {
                        // Example: a page whose last raw item has socrce 900 makes the next
                        // request send "900".
                        newestShareTime = newlist.get(newlist.size() - 1).getSocrce();
                    }
                    attentionListAdapter.addItemsToLast(listBeanList);
                    // Ends the footer animation; the error branch does the same so the footer
                    // never stays spinning after a failure.
                    layout_refresh.finishLoadMore();
                }, e -> {
                    e.printStackTrace();
                    layout_refresh.finishLoadMore();
                });
    };

    //最新直播获取当前比赛的实况分享
    @SuppressLint("CheckResult")
    private void getMatchHotTrendsShow(){
        // Fetches the first page with no cursor; also used by the reload button, so it starts by
        // throwing away any rows already shown.
        HttpClient.getInstance()
                .service
                .getMatchHotTrendsShow(5, matchId,groupId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progressBar.setVisibility(View.GONE);
                    // Clearing and pushing the empty list to the adapter first removes stale rows
                    // from an earlier load before the new ones are added.
                    if (list != null) {
                        list.clear();
                        attentionListAdapter.setListAll(list);
                        attentionListAdapter.notifyDataSetChanged();
                    }
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    // The empty test looks at the raw page, so a page where every item has a
                    // non-zero verify value takes the else branch and leaves list empty while the
                    // data layout is shown.
                    if (response.getResult().getList().size() == 0) {
                        listView.setVisibility(View.VISIBLE);
                        layout_nodata.setVisibility(View.VISIBLE);
                        // With no first page there is nothing to continue from, so the load-more
                        // gesture is switched off.
                        layout_refresh.setEnableLoadMore(false);
                    } else {
                        listView.setVisibility(View.GONE);
                        layout_nodata.setVisibility(View.GONE);
                        attention_hasdata.setVisibility(View.VISIBLE);
                        List<RespTrendsList.ResultBean.ListBean> newlist = response.getResult().getList();
                        for (int i = 0; i < newlist.size(); i++) {
                            if (newlist.get(i).getVerify() == 0) {
                                list.add(newlist.get(i));
                            }
                        }
                        ifNextPage = response.getResult().isNextPage();
                        // Unlike the Load methods, the cursor is set here whatever ifNextPage
                        // says; the else branch guarantees the raw page is not empty, so the index
                        // is valid.
                        newestShareTime = newlist.get(newlist.size() - 1).getSocrce();
                        attentionListAdapter.setListAll(list);
                    }
                    attentionListAdapter.setHasStableIds(true);
                    // The adapter is attached only here, so until the first response arrives
                    // attentionList shows no rows and scroll callbacks see no children.
                    attentionList.setAdapter(attentionListAdapter);
                    // Registers the exit shared-element callback each time a first page is shown.
                    initShareElement();
                }, e -> {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    // The error panel holds the reload button whose listener calls getDataInfo
                    // again.
                    error_nodata.setVisibility(View.VISIBLE);
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                });
    };

    //添加实况直播最新数据
    @SuppressLint("CheckResult")
    private void getMatchTrendsLoad(){
        // Same flow as getMatchHotTrendsLoad against the plain trends endpoint; the cursor only
        // moves when a next page exists and the raw page is not empty.
        HttpClient.getInstance()
                .service
                .getMatchTrendsLoad(5, matchId,groupId,newestShareTime+"")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<RespTrendsList.ResultBean.ListBean> newlist = response.getResult().getList();
                    List<RespTrendsList.ResultBean.ListBean> listBeanList = new ArrayList<>();
                    for (int i = 0; i < newlist.size(); i++) {
                        if (newlist.get(i).getVerify() == 0) {
                            listBeanList.add(newlist.get(i));
                        }
                    }
                    list.addAll(listBeanList);
                    ifNextPage = response.getResult().isNextPage();
                    if (ifNextPage && !newlist.isEmpty()) {
                        newestShareTime = newlist.get(newlist.size() - 1).getSocrce();
                    }
                    attentionListAdapter.addItemsToLast(listBeanList);
                    layout_refresh.finishLoadMore();
                }, e -> {
                    e.printStackTrace();
                    layout_refresh.finishLoadMore();
                });
    };

    //最新直播获取当前比赛的实况分享
    @SuppressLint("CheckResult")
    private void getMatchTrendsShow(){
        // Same flow as getMatchHotTrendsShow against the plain trends endpoint, used when
        // isNewPage is false.
        HttpClient.getInstance()
                .service
                .getMatchTrendsShow(5, matchId,groupId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progressBar.setVisibility(View.GONE);
                    if (list != null) {
                        list.clear();
                        attentionListAdapter.setListAll(list);
                        attentionListAdapter.notifyDataSetChanged();
                    }
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    if (response.getResult().getList().size() == 0) {
                        listView.setVisibility(View.VISIBLE);
                        layout_nodata.setVisibility(View.VISIBLE);
                        layout_refresh.setEnableLoadMore(false);
                    } else {
                        listView.setVisibility(View.GONE);
                        layout_nodata.setVisibility(View.GONE);
                        attention_hasdata.setVisibility(View.VISIBLE);
                        List<RespTrendsList.ResultBean.ListBean> newlist = response.getResult().getList();
                        for (int i = 0; i < newlist.size(); i++) {
                            if (newlist.get(i).getVerify() == 0) {
                                list.add(newlist.get(i));
                            }
                        }
                        ifNextPage = response.getResult().isNextPage();
                        newestShareTime = newlist.get(newlist.size() - 1).getSocrce();
                        attentionListAdapter.setListAll(list);
                    }
                    attentionListAdapter.setHasStableIds(true);
                    attentionList.setAdapter(attentionListAdapter);
                    initShareElement();
                }, e -> {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    error_nodata.setVisibility(View.VISIBLE);
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                });
    };

    @Override
    public int getLayoutID() {
        return R.layout.fragment_matchworks;
    }

    /**
     * getArguments must be non-null and hold "matchId" and "isNewPage"; without arguments this
     * method throws a NullPointerException.
     */
    private void initData(View rootView) {
        progressBar=rootView.findViewById(R.id.matchworks_pb);
        layout_refresh = rootView.findViewById(R.id.layout_attention_refresh);
        layoutAttention = rootView.findViewById(R.id.layout_attention);
        attentionList = rootView.findViewById(R.id.attention_list);
        layout_nodata = rootView.findViewById(R.id.layout_sharesearch_nodata);
        nodata_tv = rootView.findViewById(R.id.share_nodata_tv);
        gologin_tv = rootView.findViewById(R.id.share_gologin_tv);
        error_nodata = rootView.findViewById(R.id.attention_error_nodata);
        attention_hasdata = rootView.findViewById(R.id.attention_hasdata);
        nodata_reload = rootView.findViewById(R.id.nodata_reload);
        listView=rootView.findViewById(R.id.fragment_list);//默认显示list界面
        nodata_tv.setText(R.string.share_search_user_nodata6);
        matchId=getArguments().getString("matchId");
        isNewPage=getArguments().getBoolean("isNewPage");
        // Created before any request is sent, so the null checks in the Show methods pass once
        // initView has run.
        list = new ArrayList<>();
        // Only the load-more gesture is used; pull-to-refresh stays off here and again in
        // initListener.
        layout_refresh.setEnableRefresh(false);
    }

    @Override
    public void lazyLoadData() {
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        attentionList.setLayoutManager(mLayoutManager);
        // Rows are built with the "match_ui" tag plus matchId and groupId, and the callback opens
        // the share popup for a row once storage access is granted.
        attentionListAdapter = new CommonListAdapter(mActivity, layoutAttention, "match_ui",matchId,groupId, new CommonListAdapter.SharePopWindow() {
            @Override
            public void showShare(RespTrendsList.ResultBean.ListBean newest, int selectPosition,String matchId,String groupId, View view) {
                // On API 30 and above the popup needs all-files access; without it only the
                // permission request is made, so the user must tap share again after granting.
                if (Build.VERSION.SDK_INT >= 30){
                    if (Environment.isExternalStorageManager()) {
                        sharePopWindow = new NewestSharePopWindow(requireActivity(), newest, selectPosition);
                        // The matchId and groupId here are the callback's parameters, which hide
                        // the fields; the match link is set only for a non-empty matchId.
                        if(matchId!=null&&!matchId.equals(""))
                        {
                            sharePopWindow.setMatchUrl(matchId,groupId);
                        }
                        sharePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }else{
                        PermissionChecker.requestPermissions(requireActivity(), new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 1);
                    }
                }else {
                    // Below API 30 both read and write storage permissions must already be
                    // granted, otherwise both are requested with request code 1 and no popup is
                    // shown.
                    if (PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                            PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        sharePopWindow = new NewestSharePopWindow(requireActivity(), newest, selectPosition);
                        if(matchId!=null&&!matchId.equals(""))
                        {
                            sharePopWindow.setMatchUrl(matchId,groupId);
                        }
                        sharePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        PermissionChecker.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }

            }
        });
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager2);
        // Fills the secondary list with the five values 0 to 4.
        ArrayList<Integer> datas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            datas.add(i);
        }
        listView.setAdapter(new ListViewTouchAdapter(getActivity(), datas));
        listView.setPullRefreshEnabled(false);
        listView.setLoadingMoreEnabled(false);
    }

    @Override
    public void initListener() {
        // Retries the first-page fetch from the error panel, repeating the network check.
        nodata_reload.setOnClickListener(view -> {
            getDataInfo();
        });
        layout_refresh.setEnableRefresh(false);
        //列表刷新
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            // The load starts after a 1 s delay, and only when list is non-empty; otherwise the
            // footer just finishes.
            if (ifNextPage) {
                // The no-argument Handler posts to the current thread's looper, here the main
                // thread, so the delayed fetch and footer calls run on the UI thread.
                new Handler().postDelayed(() -> {
                    if (list != null && list.size() > 0) {
                        if (isNewPage){
                            getMatchHotTrendsLoad();
                        }else{
                            getMatchTrendsLoad();
                        }
                    } else {
                        layout_refresh.finishLoadMore();
                    }
                }, 1000);

            }else {//没有多余数据，取消刷新
                // Waits the same 1000 ms, then ends the footer and switches it to its no-more-data
                // state.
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
            public void onChildViewDetachedFromWindow(View view) {
                // Only rows that contain a player matter; if the detached row's player holds the
                // URL now playing, every player is released, unless playback is fullscreen, so
                // fullscreen video survives the row scrolling away.
                JzvdStdNoVoice jzvd = view.findViewById(R.id.newestlist_videoplayer);
                if (jzvd != null) {
                    if (Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource!= null && Jzvd.CURRENT_JZVD.jzDataSource != null&&Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()!=null&&jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        attentionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy of 0 means no vertical movement, so the helper runs only on real scrolls,
                // with the visible range and the value 0.60f.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), 0.60f);
                }
            }
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting playback only when scrolling stops avoids starting players for rows the
                // user is flinging past.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.newestlist_videoplayer, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                }
            }
        });
    }

    @Override
    public void initView(View rootView) {
        // Registration comes first so pager events can arrive as soon as the view exists;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Order matters: initData binds the views, arguments and list, initRecycleView builds the
        // adapter the Show methods use, and only then is the first page requested.
        initData(rootView);
        initRecycleView();
        getDataInfo();//获取分享数据
    }


    /**
     * Delivered on the main thread, so the pager can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(ShareViewPagerEvent shareViewPagerEvent) {
        // Only the pager of the row the picture was opened from, tagged with its position, is moved,
        // if that row is shown. The jump is not animated.
        ViewPager viewPager = attentionList.findViewWithTag(shareViewPagerEvent.itemPosition);
        if (viewPager != null) {
            viewPager.setCurrentItem(shareViewPagerEvent.index, false);
        }
    }

    /**
     * Clearing both collections means no shared elements are mapped when another screen opens from
     * this fragment.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            sharedElements.clear();
            names.clear();
        }
    };

    private void initShareElement() {
        setExitSharedElementCallback(mCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every player is released when the fragment leaves the foreground, then the library's
        // pause handling runs.
        Jzvd.releaseAllVideos();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mLayoutManager is null until initRecycleView runs. On return, the first visible row's
        // player is restarted after releasing every other player; a picture entry's player has no
        // source to start.
        if (mLayoutManager != null) {
            // Only the first visible position is checked, so a video in a lower visible row is not
            // restarted here.
            View v = mLayoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
            if (v != null) {
                JzvdStdNoVoice videoPlayer = v.findViewById(R.id.newestlist_videoplayer);
                if (videoPlayer != null && videoPlayer.jzDataSource != null) {
                    Jzvd.releaseAllVideos();
                    videoPlayer.startVideo();
                }
            }
        }
    }
}
