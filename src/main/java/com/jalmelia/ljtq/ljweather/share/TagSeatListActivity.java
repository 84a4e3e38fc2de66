package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.CommonListAdapter;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 一个标签下的帖子（extras "tagName"、"tagID"）：每页 10 条，下一页从上一页最后一条的 Socrce 接着取
 */
@SuppressLint("CheckResult")
public class TagSeatListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    private long tagID;
    private long socrce;
    private SmartRefreshLayout layoutRefresh;
    private View layoutNodata;
    private CommonListAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_tag_seat_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tagID = getIntent().getLongExtra("tagID", 0);
        ((TextView) findViewById(R.id.tag_seat_list_title)).setText("#" + getIntent().getStringExtra("tagName"));
        layoutRefresh = findViewById(R.id.tag_seat_list_refresh);
        layoutNodata = findViewById(R.id.tag_seat_list_nodata);
        RecyclerView list = findViewById(R.id.tag_seat_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonListAdapter(this, list, "", "", "", (listBean, uiType, matchTrendsId, matchTitle, view) ->
                new NewestSharePopWindow(this, listBean, uiType).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0));
        list.setAdapter(adapter);
        getTagToTrendsShow();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tag_seat_list_back).setOnClickListener(v -> finish());
        layoutRefresh.setOnRefreshListener(refreshLayout -> getTagToTrendsShow());
        layoutRefresh.setOnLoadMoreListener(refreshLayout -> getTagToTrendsLoad());
    }

    private void getTagToTrendsShow() {
        HttpClient.getInstance().service.getTagToTrendsShow(PAGE_SIZE, tagID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    layoutRefresh.finishRefresh();
                    List<RespTrendsList.ResultBean.ListBean> trends = data.getResult().getList();
                    layoutNodata.setVisibility(trends.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.setListAll(trends);
                    onPage(data);
                }, throwable -> {
                    throwable.printStackTrace();
                    layoutRefresh.finishRefresh();
                });
    }

    private void getTagToTrendsLoad() {
        HttpClient.getInstance().service.getTagToTrendsLoad(PAGE_SIZE, tagID, socrce)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    layoutRefresh.finishLoadMore();
                    adapter.addItemsToLast(data.getResult().getList());
                    onPage(data);
                }, throwable -> {
                    throwable.printStackTrace();
                    layoutRefresh.finishLoadMore();
                });
    }

    //记下翻页起点；没有下一页时关掉上拉加载
    private void onPage(RespTrendsList data) {
        List<RespTrendsList.ResultBean.ListBean> trends = data.getResult().getList();
        if (!trends.isEmpty()) {
            socrce = trends.get(trends.size() - 1).getSocrce();
        }
        layoutRefresh.setNoMoreData(!data.getResult().isNextPage());
    }
}
