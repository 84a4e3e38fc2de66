/*
 * Shows a location search screen with two lists: a paged list of nearby seats fetched for the
 * coordinates in the "latLng" intent extra, and a locally stored history list. initData wires
 * pull-to-refresh and load-more to getSeatMorelist. That method replaces the list when its
 * lowest-score cursor is 0 and appends otherwise. History is reloaded into Global.historySeats on
 * every onResume and cleared through the static myHandler. Results from the search screen opened
 * here are passed on to this activity's caller before it finishes.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.amap.api.maps.model.LatLng;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.function.HistorySeatWriteFunction;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.adapter.HistorySeatAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.MoreSeatListAdapter;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

//位置搜索
@SuppressLint({"NonConstantResourceId", "CheckResult"})
public class SeatSearchActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layout_refresh;
    @BindView(R.id.rl_history)
    RecyclerView rlHistory;//历史位置列表
    @BindView(R.id.seat_List)
    RecyclerView seatList;
    @BindView(R.id.ll_del_history)
    LinearLayout ll_del_history;
    // Created in initData but only attached to seatList after the first successful page, so the
    // list stays empty until then.
    private MoreSeatListAdapter moreSeatListAdapter;

    private HistorySeatAdapter historySeatAdapter;
    // 1-based page number sent with each request; load-more increments it and refresh resets it to
    // 1.
    private int pageIndex = 1;
    // Every request reads its coordinates, so the activity must be started with the "latLng" extra
    // or the first request in initData fails.
    private LatLng latLng;//坐标
    // One loading popup shared by all requests: shown before each call and dismissed in both the
    // success and the error callback.
    private BasePopupView mLoadingDialog;
    // Static, so code without a reference to the activity can post to it; it holds the handler of
    // the most recently created instance.
    public static MyHandler myHandler;
    // Message code that MyHandler treats as "wipe the stored history".
    public static final int RefreshUI = 1001;//刷新

    @Override
    public int getLayoutId() {
        return R.layout.activity_seat_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingDialog = ShowLoadingDialog.getLoading(context, context.getResources().getString(R.string.loading));
        latLng = getIntent().getParcelableExtra("latLng");
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        seatList.setNestedScrollingEnabled(true);
        // Pull-to-refresh restarts at page 1 with cursor 0, which makes getSeatMorelist replace
        // the list instead of appending.
        layout_refresh.setOnRefreshListener((refreshLayout) -> {
            pageIndex = 1;
            getSeatMorelist(10, 0, latLng.longitude, latLng.latitude, 1);
        });
        layout_refresh.setOnLoadMoreListener((refreshLayout) -> {
            // Disabled until the response arrives so the footer cannot fire a second request for
            // the same page; both callbacks turn it back on.
            layout_refresh.setEnableLoadMore(false);
            pageIndex++;
            // With nothing loaded there is no last score to page from, so it falls back to a
            // first-page request.
            if (moreSeatListAdapter.getListAll().size() == 0) {
                pageIndex = 1;
                getSeatMorelist(10, 0, latLng.longitude, latLng.latitude, 1);
                return;
            }
            //以当前列表最后一项的分数作为下一页的起点
            int max = Integer.parseInt(moreSeatListAdapter.getListAll().get(moreSeatListAdapter.getListAll().size() - 1).getSocrce());
            // The score is held as a string and a non-integer value makes parseInt throw here.
            // Example: if the last item scores "850" and this is the second page, the call is (10,
            // 850, lng, lat, 2).
            getSeatMorelist(10, max, latLng.longitude, latLng.latitude, pageIndex);
        });
        myHandler = new MyHandler();
        //初始化多重列表布局样式
        rlHistory.setLayoutManager(new LinearLayoutManager(this));
        seatList.setLayoutManager(new LinearLayoutManager(this));
        moreSeatListAdapter = new MoreSeatListAdapter(this, 1);
        historySeatAdapter = new HistorySeatAdapter(this);
        rlHistory.setAdapter(historySeatAdapter);
        // Load-more starts off and is only enabled once a response, success or error, has arrived.
        layout_refresh.setEnableLoadMore(false);
        // Initial load with cursor 0, so the response takes the replace branch.
        getSeatMorelist(10, 0, latLng.longitude, latLng.latitude, pageIndex);
    }

    // Requests one page on a new thread and handles the response on the main thread. lowestSocre
    // also picks the mode: 0 replaces the list and attaches the adapter, any other value appends.
    // The pageIndex parameter hides the field of the same name.
    private void getSeatMorelist(int pageSize, int lowestSocre, double mylongitude, double mylatitude, int pageIndex) {
        mLoadingDialog.show();
        HttpClient.getInstance().service.getSeatMoreList(pageSize, lowestSocre, mylongitude, mylatitude, pageIndex).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((seatMorelistEntity) -> {
                    mLoadingDialog.dismiss();
                    // A non-success error code is handed to HttpReasultCode together with the
                    // endpoint, and the list is left unchanged.
                    boolean isSuccess = HttpReasultCode.isReasultSuccessNew(this, seatMorelistEntity.getErrorCode(), "https://authapi.service.example/Seat/GetSeatMoreList");
                    if (isSuccess) {
                        if (lowestSocre == 0) {//第一次加载数据
                            layout_refresh.finishRefresh();
                            layout_refresh.setEnableRefresh(true);
                            moreSeatListAdapter.setListAll(seatMorelistEntity.getResult().getList());
                            seatList.setAdapter(moreSeatListAdapter);//第一次设置
                        } else {
                            layout_refresh.finishLoadMore();
                            layout_refresh.setEnableLoadMore(true);
                            moreSeatListAdapter.addListAll(seatMorelistEntity.getResult().getList());
                        }
                        // Tells the footer there is nothing more when the server reports no next
                        // page, so further load-more gestures stop requesting.
                        layout_refresh.setNoMoreData(!seatMorelistEntity.getResult().isNextPage());
                    }
                    // Runs after success and failure alike, so neither indicator is left spinning
                    // and both gestures are re-enabled.
                    layout_refresh.finishRefresh();
                    layout_refresh.finishLoadMore();
                    layout_refresh.setEnableRefresh(true);
                    layout_refresh.setEnableLoadMore(true);
                }, (e) -> {
                    mLoadingDialog.dismiss();
                    e.printStackTrace();
                    layout_refresh.finishRefresh();
                    layout_refresh.finishLoadMore();
                    layout_refresh.setEnableRefresh(true);
                    layout_refresh.setEnableLoadMore(true);
                });
    }

    // Created on the UI thread in initData, so messages are handled there. RefreshUI clears the
    // history in order: the adapter, persistent storage and the shared Global.historySeats list.
    // It then hides the header and the list.
    @SuppressLint("HandlerLeak")
    public class MyHandler extends Handler {
        /**
         * Lets onDestroy tell whether the static handler still belongs to this instance.
         */
        private SeatSearchActivity owner() {
            return SeatSearchActivity.this;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RefreshUI) {
                historySeatAdapter.cleanListAll();
                HistorySeatWriteFunction.deleteHistorySeat(context);
                // Recreates the list if it is null so the clear below cannot throw.
                if (Global.historySeats == null)
                    Global.historySeats = new ArrayList<>();
                Global.historySeats.clear();
                ll_del_history.setVisibility(View.GONE);
                rlHistory.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of the three recognised result codes is passed unchanged to this activity's caller
        // and this screen finishes; any other code leaves it open.
        if (resultCode == 700101) {
            Intent intent = new Intent();
            setResult(700101, intent);
            finish();
        } else if (resultCode == 10002) {
            Intent intent = new Intent();
            setResult(10002, intent);
            finish();
        } else if (resultCode == 10001) {
            Global.FragmentPosition = 2;
            Intent intent = new Intent();
            setResult(10001, intent);
            finish();
        }
    }

    @Override
    public Resources getResources() {
        // Rescales density on every call from a design width in dp: 375 normally, 295 when
        // Global.AppBigText is set. A narrower width enlarges everything; on a 1080 px screen the
        // density is 1080/375 = 2.88 normally and about 3.66 with big text.
        if (!Global.AppBigText)
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        else
            AutoSizeCompat.autoConvertDensity(super.getResources(), 295, true);
        return super.getResources();
    }

    @Override
    public void onResume() {
        if (Global.IS_HAD_CACHE == null) {//缓存数据未初始化，跳转初始化页面
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            this.overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());//完全退出应用程序
        }
        // Reloaded on every resume so changes made while another screen was on top show up on
        // return.
        Global.historySeats = HistorySeatWriteFunction.getHistory(context);
        if (Global.historySeats == null)
            Global.historySeats = new ArrayList<>();
        // Empty history hides both the delete header and the list; otherwise the adapter gets the
        // shared list.
        if (Global.historySeats.size() == 0) {
            ll_del_history.setVisibility(View.GONE);
            rlHistory.setVisibility(View.GONE);
        } else {
            ll_del_history.setVisibility(View.VISIBLE);
            rlHistory.setVisibility(View.VISIBLE);
            historySeatAdapter.setListAll(Global.historySeats);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The ownership check keeps a newer instance's handler when an older instance is destroyed
        // later; pending messages are dropped so none reach a destroyed activity.
        if (myHandler != null && myHandler.owner() == this) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        super.onDestroy();
    }

    // Left empty; getSeatMorelist handles its results in its own subscribe callbacks.
    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @OnClick({R.id.ll_search_seat, R.id.iv_city_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_seat:
                // Drops a tap that follows the previous one too closely, so only one search screen
                // opens.
                if (QuickClickUtils.isFastDoubleClick()) return;
                Intent intent = new Intent(this, SearchSeatActivity.class);
                intent.putExtra("latLng", latLng);
                // Request code 0; the result comes back through onActivityResult, which may pass
                // it on and finish this screen.
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_city_del:
                // Only shows a confirmation popup; the clearing itself is done by MyHandler on a
                // RefreshUI message.
                ComDialog comDialog = new ComDialog(context, getResources().getString(R.string.clean_seat_history), context.getResources().getString(R.string.clear_history), "seatSearch");
                XPopup.Builder dialogPopupBuilder = new XPopup.Builder(context);
                dialogPopupBuilder.asCustom(comDialog).show();
                break;
        }
    }
}
