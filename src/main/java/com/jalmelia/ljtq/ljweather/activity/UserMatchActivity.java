/*
 * Shows the signed-in user's matches in a pull-to-refresh list that pages by the created time of
 * the last loaded item. initData finds the views, prepares the adapter and loads the first page
 * through getDataInfo. getDataInfo checks the network and the login state, then getUserMatchsShow
 * fetches a first page of 10. That request fills the shared list, records ifNextPage and
 * newestShareTime, and sets the adapter. The load-more listener reads those two fields to decide
 * whether getUserMatchsLoad should append the next page. initView must run before initRecycleView,
 * because the RecyclerView and the list it sets are used afterwards.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespMatchList;
import com.jalmelia.ljtq.ljweather.share.adapter.MatchListAdapter;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserMatchActivity extends BaseActivity {

    private LinearLayoutManager mLayoutManager;

    /**
     * Makes the full-screen network error panel appear only on the first offline attempt; a pull
     * refresh also clears it, so later offline attempts only show a toast.
     */
    private boolean isFirst=true;
    //是否有下一页
    private boolean ifNextPage=false;
    /**
     * Created time of the last row loaded so far, sent as the paging cursor by getUserMatchsLoad;
     * it stays 0 until a non-empty first page arrives.
     */
    private long newestShareTime;
    /**
     * Holds every row loaded so far; it is created in initView and handed to the adapter through
     * setListAll.
     */
    private List<RespMatchList.ResultBean.ListBean> list;
    private MatchListAdapter matchListAdapter;

    // 控件定义
    private ConstraintLayout toolbar;
    private AppCompatImageView toolbar_back_iv;
    private AppCompatTextView toolbar_title_tv;
    private AppCompatImageView toolbar_share_iv;
    private ProgressBar progressBar;
    private SmartRefreshLayout layout_refresh;
    private LinearLayout layoutMatch;
    private RecyclerView matchList;
    private RelativeLayout layout_nodata;
    private AppCompatTextView nodata_tv;
    private AppCompatTextView gologin_tv;

    private LinearLayout error_nodata;
    private RelativeLayout match_hasdata;
    private TextView nodata_reload;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_match;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView(); // 初始化View控件
        initRecycleView(); //初始化RecyclerView
        getDataInfo(0);
    }

    /**
     * A jiazai_flag of 0 (first load or reload button) shows the progress bar and hides the data
     * area, while 1 (pull refresh) keeps the current rows on screen. No request is sent when the
     * user is not logged in; the empty layout shows a login link instead.
     */
    private void getDataInfo(int jiazai_flag){
        if(NetworkUtils.isNetWorkAvailable(this)){
            error_nodata.setVisibility(View.GONE);
            if(!Global.isLogin){
                layout_nodata.setVisibility(View.VISIBLE);
                nodata_tv.setVisibility(View.GONE);
                gologin_tv.setVisibility(View.VISIBLE);
                // The listener is set again on every call, so each call replaces the previous one
                // rather than stacking them.
                gologin_tv.setOnClickListener((v) -> startActivity(new Intent(UserMatchActivity.this, LoginActivity.class)));
            }else {
                if (jiazai_flag == 0) { //非刷新才显示加载中
                    progressBar.setVisibility(View.VISIBLE);
                    match_hasdata.setVisibility(View.GONE);
                }
                getUserMatchsShow();

            }
        }else {
            // Offline: only the first attempt shows the error panel, but every attempt shows the
            // toast.
            if(isFirst){
                error_nodata.setVisibility(View.VISIBLE);
                isFirst=false;
            }
            ShowToast.showTextShortToast(UserMatchActivity.this, getString(R.string.error_network));
        }
    }

    /**
     * 判断显示 显示我参与过的分页 ：根据刷新时间
     */
    @SuppressLint("CheckResult")
    private void getUserMatchsShow() {
        // Requests the first page with a page size of 10 on a new thread and handles the result on
        // the main thread, so the callbacks can touch views directly.
        HttpClient.getInstance().service.getUserMatchsShow(10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respMatchList -> {
                    progressBar.setVisibility(View.GONE);
                    // Clears old rows first, so a refresh replaces the list instead of appending
                    // to it.
                    if (list != null) {
                        list.clear();
                        matchListAdapter.setListAll(list);
                        matchListAdapter.notifyDataSetChanged();
                    }
                    //  获取集合数据判。如果集合数量为0，没数据显示出来，如果有数据则不显示此布局
                    List<RespMatchList.ResultBean.ListBean> list1 = respMatchList.getResult().getList();
                    // An empty first page shows the no-data layout and turns load-more off, since
                    // there is no last item to page from.
                    if (list1.size() == 0) {
                        layout_nodata.setVisibility(View.VISIBLE);
                        layout_refresh.setEnableLoadMore(false); //禁用加载更多
                    } else {
                        layout_nodata.setVisibility(View.GONE);
                        match_hasdata.setVisibility(View.VISIBLE);
                        layout_refresh.setEnableLoadMore(true);
                        List<RespMatchList.ResultBean.ListBean> list2 = respMatchList.getResult().getList();
                        for (int i = 0; i < list2.size(); i++) {
                            list.add(list2.get(i));
                        }
                        ifNextPage = respMatchList.getResult().isNextPage();
                        // The list was just cleared and refilled from this response, so
                        // list.size() - 1 is the index of the response's last item; with 10 rows
                        // it reads item 9.
                        newestShareTime = respMatchList.getResult().getList().get(list.size() - 1).getCreatedTime();

                        matchListAdapter.setListAll(list);
                    }
                    // RecyclerView forbids changing stable ids once the adapter has observers, so
                    // this is only done before the first setAdapter.
                    if (!matchListAdapter.hasObservers()) {
                        matchListAdapter.setHasStableIds(true);
                    }
                    matchList.setAdapter(matchListAdapter);

                }, throwable -> {
                    throwable.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    error_nodata.setVisibility(View.VISIBLE);
                });
    }

    @SuppressLint("CheckResult")
    private void getUserMatchsLoad() {
        // Sends newestShareTime as a string cursor so the server returns the rows after the last
        // loaded one.
        HttpClient.getInstance().service.getUserMatchsLoad(10, String.valueOf(newestShareTime))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchList -> {
                    List<RespMatchList.ResultBean.ListBean> matchList1 = matchList.getResult().getList();
                    List<RespMatchList.ResultBean.ListBean> finalList = new ArrayList<>(matchList1);
                    list.addAll(finalList);
                    // Moves the cursor to the last item of this page, so the next load continues
                    // from there.
                    newestShareTime = matchList.getResult().getList().get(finalList.size() - 1).getCreatedTime();

                    ifNextPage = matchList.getResult().isNextPage();
                    // The adapter receives only the new page, while list collects all pages for
                    // the cursor and the non-empty check.
                    matchListAdapter.addItemsToLast(finalList);
                    // Both success and error end the footer's loading state; without this the
                    // load-more indicator keeps spinning.
                    layout_refresh.finishLoadMore();
                }, throwable -> {
                    throwable.printStackTrace();
                    layout_refresh.finishLoadMore();
                });
    }

    private void initView() {
        toolbar = (ConstraintLayout) findViewById(R.id.layout_match_toolbar);
        toolbar_back_iv = (AppCompatImageView) findViewById(R.id.matchtoolbar_back_iv);
        toolbar_title_tv = (AppCompatTextView) findViewById(R.id.matchtoolbar_title_tv);
        toolbar_share_iv = (AppCompatImageView) findViewById(R.id.matchtoolbar_share_iv);
        progressBar = (ProgressBar) findViewById(R.id.match_pb);
        layout_refresh = (SmartRefreshLayout) findViewById(R.id.layout_match_refresh);
        layoutMatch = (LinearLayout) findViewById(R.id.layout_match);
        matchList = (RecyclerView) findViewById(R.id.match_list);
        layout_nodata = (RelativeLayout) findViewById(R.id.layout_sharesearch_nodata);
        nodata_tv = (AppCompatTextView) findViewById(R.id.share_nodata_tv);
        gologin_tv = (AppCompatTextView) findViewById(R.id.share_gologin_tv);
        error_nodata = (LinearLayout) findViewById(R.id.match_error_nodata);
        match_hasdata = (RelativeLayout) findViewById(R.id.match_hasdata);
        nodata_reload = (TextView) findViewById(R.id.nodata_reload);

        toolbar.setVisibility(View.VISIBLE);
        toolbar_title_tv.setText(getString(R.string.daily_matchcenter));
        toolbar_share_iv.setVisibility(View.GONE);
        toolbar_back_iv.setOnClickListener((v) -> finish());
        nodata_tv.setText(R.string.share_search_user_nodata3);

        // Created here, so initView must run before any request callback adds to it.
        list = new ArrayList<>();

    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(this);
        matchList.setLayoutManager(mLayoutManager);

        // The adapter gets no data until the first successful page; it is attached to the
        // RecyclerView only inside getUserMatchsShow.
        matchListAdapter = new MatchListAdapter(this, "usermatch_ui");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null cache marker starts FirstActivity in a new task with no transition animation,
        // then ends this process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(UserMatchActivity.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            // 完全退出应用程序
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    @Override
    public void initListener() {
        // Retries with the full loading state, the same as the first load.
        nodata_reload.setOnClickListener((view)-> getDataInfo(0));
        // 下拉刷新控件
        layout_refresh.setOnRefreshListener(refreshLayout ->  {
            // Clearing isFirst keeps the error panel from reappearing on a refresh; finishRefresh
            // runs right away, before the async request returns.
            isFirst = false;
            getDataInfo(1);
            layout_refresh.finishRefresh();
        });
        //上拉加载控件设置
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            // After a 1 s delay, the next page is fetched only if rows exist, because the cursor
            // comes from the last one; otherwise the footer is closed and marked as having no more
            // data.
            if (ifNextPage) {
                new Handler().postDelayed(() -> {
                    if (list != null && list.size() > 0) {
                        getUserMatchsLoad();
                    }
                }, 1000);
            } else {
                new Handler().postDelayed(() -> {
                    layout_refresh.finishLoadMore();
                    layout_refresh.setNoMoreData(true);
                }, 1000);
            }
        });
    }
}
