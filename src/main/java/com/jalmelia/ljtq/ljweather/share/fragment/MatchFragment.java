/*
 * Shows a pull-to-refresh list of match entries that are fetched page by page from the HTTP
 * service. onResume calls getDataInfo, which checks connectivity and starts the first fetch
 * through getMatchListShow only while isFirst is set. After that, fetches come from
 * pull-to-refresh or refreshMatchFragment. getMatchListShow replaces the contents of the shared
 * list with a first page of 10. getMatchListLoad appends the next page, using newestShareTime as
 * the cursor, and ifNextPage decides whether load-more fetches at all.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespMatchList;
import com.jalmelia.ljtq.ljweather.share.adapter.MatchListAdapter;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MatchFragment extends BaseFragment {

    private ConstraintLayout toolbar;

    private RecyclerView matchList;

    /**
     * Backing list shared with the adapter through setListAll. It is cleared and refilled by the
     * first-page fetch and appended to by load-more, so its last element is the oldest entry
     * loaded so far.
     */
    private List<RespMatchList.ResultBean.ListBean> list;

    private SmartRefreshLayout layout_refresh;

    //是否是第一次进入
    private boolean isFirst = true;

    /**
     * Creation time of the last entry in the most recent response, sent as a string to
     * getMatchListLoad as the paging cursor.
     */
    private long newestShareTime; // 已加载的最后一条作品时间

    /**
     * Copied from isNextPage of each successful response; load-more fetches only while it is true.
     */
    private boolean ifNextPage = false; // 是否还有下一页了

    private ProgressBar progressBar;

    private MatchListAdapter matchListAdapter;

    private LinearLayout layoutMatch;

    private LinearLayoutManager mLayoutManager;

    // 无内容背景
    private RelativeLayout layout_nodata;

    private AppCompatTextView nodata_tv;

    private AppCompatTextView gologin_tv;

    // 网络错误无数据背景
    private LinearLayout error_nodata;

    private TextView nodata_reload;

    /**
     * Shown by refreshMatchFragment and dismissed in both callbacks of getMatchListShow.
     */
    private BasePopupView mLoadingView;

    private RelativeLayout match_hasdata;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_match;
    }

    @Override
    public void initListener() {

        // 刷新按钮
        nodata_reload.setOnClickListener(view -> getDataInfo(0));

        // 下拉刷新
        layout_refresh.setOnRefreshListener(refreshLayout -> {
            // 获取最新的作品
            isFirst = false;
            // Clearing isFirst first means a later onResume will not start a second first-page
            // fetch.
            getMatchListShow();
        });

        // 上拉加载作品
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            if(ifNextPage) {
                // Both branches wait 1000 ms before acting, so the load-more indicator stays up
                // for about a second even when nothing is fetched.
                new Handler().postDelayed(() -> {
                    // Load-more needs at least one loaded entry, because newestShareTime is only
                    // set by a non-empty page; with an empty list the indicator is simply closed.
                    if (list != null && list.size() > 0){
                        getMatchListLoad();
                    } else {
                        layout_refresh.finishLoadMore();
                    }
                }, 1000);
            } else {
                // With no further page, the indicator is closed and the footer is marked as having
                // no more data.
                new Handler().postDelayed(() -> {
                    layout_refresh.finishLoadMore();
                    //设置为没有更多数据
                    layout_refresh.setNoMoreData(true);
                }, 1000);
            }
        });
    }

    @Override
    public void initView(View inflate) {
        mLoadingView = ShowLoadingDialog.getLoading(requireActivity(), getResources().getString(R.string.loading));

        initData(inflate);
        initRecycleView();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but getDataInfo fetches only while isFirst is true, so only the
        // first resume loads data.
        getDataInfo(0);

    }

    /**
     * 刷新数据
     */
    public void refreshMatchFragment() {

        // canScrollVertically(-1) is true while the list can still scroll up, that is, while it is
        // not at the top; only then is it scrolled back to position 0.
        if (matchList.canScrollVertically(-1)){ // 返回false表示到达顶部
            matchList.smoothScrollToPosition(0);
        }

        isFirst = false;
        getMatchListShow();
        mLoadingView.show();
    }

    /**
     * 初始化控件
     */
    private void initData(View inflate) {
        toolbar = inflate.findViewById(R.id.layout_match_toolbar);
        progressBar = inflate.findViewById(R.id.match_pb);
        layout_refresh = inflate.findViewById(R.id.layout_match_refresh);
        layoutMatch = inflate.findViewById(R.id.layout_match);
        matchList = inflate.findViewById(R.id.match_list);
        layout_nodata = inflate.findViewById(R.id.layout_sharesearch_nodata);
        nodata_tv = inflate.findViewById(R.id.share_nodata_tv);
        gologin_tv = inflate.findViewById(R.id.share_gologin_tv);
        error_nodata = inflate.findViewById(R.id.match_error_nodata);
        match_hasdata = inflate.findViewById(R.id.match_hasdata);
        // 加载刷新按钮
        nodata_reload = inflate.findViewById(R.id.nodata_reload);

        toolbar.setVisibility(View.GONE);

        nodata_tv.setText(R.string.share_search_user_nodata3);

        list = new ArrayList<>();

    }

    /**
     * 初始化列表
     */
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        matchList.setLayoutManager(mLayoutManager);
        // The adapter is attached to the RecyclerView inside the fetch callback, not here.
        matchListAdapter = new MatchListAdapter(getActivity(), "match_ui");
    }

    private void getDataInfo(int count) {

        if(NetworkUtils.isNetWorkAvailable(getContext())) {
            error_nodata.setVisibility(View.GONE);

            // count only affects the spinner: on the first call with count 0, the spinner replaces
            // the data area until the first response arrives.
            if(count==0 && isFirst){
                progressBar.setVisibility(View.VISIBLE);
                match_hasdata.setVisibility(View.GONE);
            }

            // isFirst is cleared right after the fetch starts, so later calls only update the
            // error view or show the toast.
            if (isFirst){
                getMatchListShow();
                isFirst=false;
            }
        }else {
            // Without network, the error view is shown only on the first call, while every call
            // shows the toast.
            if (isFirst){
                error_nodata.setVisibility(View.VISIBLE);
                isFirst = false;
            }
            ShowToast.showTextShortToast(getActivity(), getString(R.string.error_network));
        }
    }

    /**
     * 加载赛事列表
     */
    @SuppressLint("CheckResult")
    private void getMatchListShow(){
        // Requests the first 10 entries on a new thread and handles the result on the main thread,
        // because the callback changes views.
        HttpClient.getInstance().service.getMatchListShow(10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respMatchList -> {

                    mLoadingView.dismiss();
                    layout_refresh.finishRefresh();
                    progressBar.setVisibility(View.GONE);
                    //刷新adapter中的数据
                    if(list != null){
                        // Existing entries are dropped and the adapter is notified, so a refresh
                        // replaces the list rather than appending to it.
                        list.clear();
                        matchListAdapter.setListAll(list);
                        matchListAdapter.notifyDataSetChanged();
                    }
                    // An empty first page shows both empty-state views and disables load-more,
                    // since there is no entry to take a cursor from.
                    if(respMatchList.getResult().getList().size() == 0){
                        layout_nodata.setVisibility(View.VISIBLE);
                        error_nodata.setVisibility(View.VISIBLE);
                        layout_refresh.setEnableLoadMore(false); // 禁止加载
                    }else {
                        layout_nodata.setVisibility(View.GONE);
                        error_nodata.setVisibility(View.GONE);
                        match_hasdata.setVisibility(View.VISIBLE);
                        layout_refresh.setEnableLoadMore(true);

                        List<RespMatchList.ResultBean.ListBean> matchlist = respMatchList.getResult().getList();
                        for(int s=0; s<matchlist.size(); s++){
                            list.add(matchlist.get(s));
                        }

                        ifNextPage = respMatchList.getResult().isNextPage(); // 是否还有下一页
                        // list was cleared above, so list.size() equals the page size and this
                        // reads the page's last entry; for 10 entries that is index 9.
                        newestShareTime = respMatchList.getResult().getList().get(list.size() - 1).getCreatedTime(); // 最旧一条时间
                        matchListAdapter.setListAll(list);
                    }
                    // RecyclerView.Adapter throws if stable ids are changed while observers are
                    // registered, which is the case once it is attached, so the flag is set only
                    // before the first setAdapter.
                    if (!matchListAdapter.hasObservers()) {
                        matchListAdapter.setHasStableIds(true);
                    }
                    matchList.setAdapter(matchListAdapter);
                    layout_refresh.finishRefresh();

                },throwable -> {
                    // On failure the spinner, dialog and refresh indicator are closed and the
                    // empty view is hidden, while the earlier list contents stay in place.
                    throwable.printStackTrace();
                    mLoadingView.dismiss();
                    layout_refresh.finishRefresh();
                    progressBar.setVisibility(View.GONE);
                    layout_nodata.setVisibility(View.GONE);
                });
    }

    /**
     * 加载更多赛事列表
     */
    @SuppressLint("CheckResult")
    private void getMatchListLoad(){
        // Asks for the next 10 entries after the stored cursor; reached only from load-more when
        // ifNextPage is true and the list is not empty.
        HttpClient.getInstance().service.getMatchListLoad(10, String.valueOf(newestShareTime))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respMatchList -> {

                    List<RespMatchList.ResultBean.ListBean> matchList = respMatchList.getResult().getList();
                    // The page is copied into a new ArrayList, and both list and the adapter
                    // receive that copy.
                    List<RespMatchList.ResultBean.ListBean> copyData = new ArrayList<>(matchList); // 可编辑副本

                    list.addAll(copyData);
                    // Moves the cursor to this page's last entry, so the next load-more continues
                    // from there.
                    newestShareTime = respMatchList.getResult().getList().get(copyData.size() - 1).getCreatedTime(); // 最旧一条时间
                    ifNextPage = respMatchList.getResult().isNextPage(); // 是否还有下一页

                    //追加数据
                    matchListAdapter.addItemsToLast(copyData);
                    layout_refresh.finishLoadMore();
                },throwable -> {
                    throwable.printStackTrace();
                    // On failure only the indicator is closed; the cursor and ifNextPage keep
                    // their values, so the next load-more repeats the same request.
                    layout_refresh.finishLoadMore();
                });
    }
}
