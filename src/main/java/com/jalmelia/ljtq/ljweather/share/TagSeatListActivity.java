/*
 * initData reads the tag, titles the bar with the tag name, sets up a CommonListAdapter whose
 * share callback opens a popup, and loads the first page. Pull-to-refresh asks for the top page
 * and replaces list; load-more asks for the page after lastSocrce and appends it. Both paths end
 * in pageDone, which moves the cursor and tells the refresh layout whether more pages exist. A
 * failed request only stops the spinner, leaving the list and cursor as they were.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.CommonListAdapter;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The works carrying one tag (extras "tagName", "tagID"), newest first, 10 a page; the next page
 * continues from the last item's Socrce.
 */
public class TagSeatListActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout layout_refresh;
    private TextView nodata;
    private CommonListAdapter adapter;
    private final List<RespTrendsList.ResultBean.ListBean> list = new ArrayList<>();
    private long tagID;
    /**
     * Cursor for load-more: the Socrce of the last loaded item, and 0 until a non-empty page has
     * arrived.
     */
    private long lastSocrce;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_seat_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to 0 when no "tagID" extra was passed; the requests are then sent with 0.
        tagID = getIntent().getLongExtra("tagID", 0);
        TitleBar title = findViewById(R.id.tag_seat_list_title);
        // A missing "tagName" extra shows as "#null", since Java string concatenation prints null
        // that way.
        title.setTitle("#" + getIntent().getStringExtra("tagName"));
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        nodata = findViewById(R.id.tag_seat_list_nodata);
        LinearLayout layout = findViewById(R.id.tag_seat_list_layout);
        RecyclerView recyclerView = findViewById(R.id.tag_seat_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonListAdapter(this, layout, "dynamic", "", "", new CommonListAdapter.SharePopWindow() {
            @Override
            public void showShare(RespTrendsList.ResultBean.ListBean bean, int position, String matchId, String groupId, View layoutView) {
                // matchId and groupId are ignored here; the popup is anchored to the bottom centre
                // of the given layout view.
                new NewestSharePopWindow(TagSeatListActivity.this, bean, position)
                        .showAtLocation(layoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        recyclerView.setAdapter(adapter);
        layout_refresh = findViewById(R.id.tag_seat_list_refresh);
        // The two gestures use different requests: refresh sends no cursor, while load-more sends
        // lastSocrce.
        layout_refresh.setOnRefreshListener(refreshLayout -> getTagToTrendsShow());
        layout_refresh.setOnLoadMoreListener(refreshLayout -> getTagToTrendsLoad());
        // First load without any pull gesture; refresh reuses the same method.
        getTagToTrendsShow();
    }

    @SuppressLint("CheckResult")
    private void getTagToTrendsShow() {
        HttpClient.getInstance().service.getTagToTrendsShow(PAGE_SIZE, tagID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Clearing before adding makes refresh replace the items instead of appending
                    // to them.
                    list.clear();
                    list.addAll(resp.getResult().getList());
                    adapter.setData(list);
                    // The empty-state view follows refreshed pages only; load-more never changes
                    // it.
                    nodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    pageDone(resp);
                    layout_refresh.finishRefresh();
                }, throwable -> {
                    throwable.printStackTrace();
                    // Only the spinner is stopped, so another pull can retry.
                    layout_refresh.finishRefresh();
                });
    }

    @SuppressLint("CheckResult")
    private void getTagToTrendsLoad() {
        HttpClient.getInstance().service.getTagToTrendsLoad(PAGE_SIZE, tagID, lastSocrce)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Both list and the adapter receive the new page; list must grow too, or
                    // pageDone would read a stale last item as the cursor.
                    list.addAll(resp.getResult().getList());
                    adapter.addListAll(resp.getResult().getList());
                    pageDone(resp);
                    layout_refresh.finishLoadMore();
                }, throwable -> {
                    throwable.printStackTrace();
                    layout_refresh.finishLoadMore();
                });
    }

    private void pageDone(RespTrendsList resp) {
        // An empty list leaves the cursor unchanged, so a refresh that returns nothing keeps the
        // previous lastSocrce.
        if (!list.isEmpty()) {
            // With 20 items loaded, the next load-more continues after the Socrce of item 20.
            lastSocrce = list.get(list.size() - 1).getSocrce();
        }
        // isNextPage false stops further load-more; the next refresh sets it again from its own
        // response.
        layout_refresh.setNoMoreData(!resp.getResult().isNextPage());
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
