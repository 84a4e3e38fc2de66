/*
 * Runs a seat search screen: the user types a query and submits it with the keyboard's Enter key
 * or the top button, and the screen asks the server for the first 10 matches near the location
 * passed in the "latLng" extra. searchSeatFirst replaces the list or shows the no-data view.
 * searchSeatLoad then pages onward with the saved query and the last item's getSocrce value as the
 * cursor. The isNext flag, set only from a server response, decides whether a load-more gesture
 * hits the network. Result codes from screens opened here are passed back to the caller, and
 * onResume restarts the app when Global.IS_HAD_CACHE is null.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.adapter.MoreSeatListAdapter;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

@SuppressLint({"NonConstantResourceId", "CheckResult"})
public class SearchSeatActivity extends BaseActivity {


    @BindView(R.id.autoText)
    EditText mAutoText;//内容
    @BindView(R.id.activity_searchcity_clear)
    TextView mCancel;//取消按钮
    @BindView(R.id.activity_searchcity_sendview)
    LinearLayout mSendView;//搜索无数据
    @BindView(R.id.activity_searchcity_searchtext)
    TextView mNoDataText;//搜索无数据内容
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;//刷新加载。
    @BindView(R.id.seat_list)
    RecyclerView seatList;//列表

    // Query of the last successful first search, captured when the response arrives; load-more
    // pages use it rather than the current box text.
    private String seatSearch;

    // Mirrors the server's next-page flag; it stays false until a non-empty first search, so an
    // early load-more gesture only marks no more data.
    private boolean isNext = false;
    private MoreSeatListAdapter moreSeatListAdapter;
    // Must be supplied by the caller in the "latLng" extra, since both searches read its longitude
    // and latitude.
    private LatLng latLng;
    // All items loaded so far. It is replaced by a non-empty first search and appended to by each
    // non-empty page, so its last element always matches the list's last row and gives the next
    // cursor.
    private ArrayList<SeatMorelistEntity.Result.List> list;
    // Created once in initData and reused; shown before each first search and dismissed in both of
    // its handlers.
    private BasePopupView mLoadingDialog;

    @Override
    public Resources getResources() {
        // Density is recomputed on every resource lookup with a 375 design width, or 295 in
        // big-text mode, which scales the layout up by about 375/295 ≈ 1.27.
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 295, true);
        }
        return super.getResources();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_seat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only load-more is used here, so pull-to-refresh is switched off.
        layoutRefresh.setEnableRefresh(false);
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        latLng = getIntent().getParcelableExtra("latLng");
        seatList.setLayoutManager(layoutManager);
        moreSeatListAdapter = new MoreSeatListAdapter(this, 1);
        seatList.setAdapter(moreSeatListAdapter);
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no next page, no request is made; the footer is just set to its
                // no-more-data state.
                if (isNext) {
                    searchSeatLoad();
                } else {
                    layoutRefresh.setNoMoreData(true);
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果输入框有焦点  则搜索并清除焦点
                if (mAutoText.hasFocus()) {
                    // The loading dialog is dismissed in searchSeatFirst's success and error handlers.
                    mLoadingDialog.show();
                    searchSeatFirst();
                    mAutoText.clearFocus();
                } else {
                    // Without focus the button reads cancel (see the focus listener), so it closes
                    // the screen.
                    finish();
                }
            }
        });
        mAutoText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//软键盘显示搜索动作
        mAutoText.setInputType(InputType.TYPE_CLASS_TEXT);
        mAutoText.setSingleLine(true);
        mAutoText.setOnKeyListener(new View.OnKeyListener() {//设置监听
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN only makes one key press start one search, not a second one
                // on key up. Returning false lets the key event go on to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The request starts before show() below, but results are posted to the main
                    // thread, so they cannot arrive until this handler returns and the dismiss
                    // still comes after the show.
                    searchSeatFirst();
                    mLoadingDialog.show();
                    // Dropping focus flips the button label back to cancel through the focus
                    // listener.
                    mAutoText.clearFocus();
                }
                return false;
            }
        });
        mAutoText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The label follows focus so that it matches what the button's click handler will
                // do: search while editing, close otherwise.
                if (hasFocus) {
                    mCancel.setText(R.string.ok);
                } else {
                    mCancel.setText(R.string.cancel);
                }
            }
        });
        // Opening the screen focuses the box and raises the keyboard, so the button starts out as
        // ok.
        showInputTips(mAutoText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Listed codes from screens started here are forwarded to this screen's caller, and the
        // screen closes; 10001 also sets Global.FragmentPosition to 2 first. Any other code is
        // ignored and the screen stays open.
        if (resultCode == 700101) {
            setResult(700101, new Intent());
            finish();
        } else if (resultCode == 10002) {
            setResult(10002, new Intent());
            finish();
        } else if (resultCode == 10001) {
            Global.FragmentPosition = 2;
            setResult(10001, new Intent());
            finish();
        }
    }

    // The view is made focusable, including in touch mode, before requestFocus, because a
    // non-focusable view would refuse focus and the keyboard request would have no target.
    private void showInputTips(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }


    // Left empty; the searches below handle their responses in their own subscribers.
    @Override
    public void showDataError(String error) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }


    /**
     * 第一次搜索座位
     */
    private void searchSeatFirst() {
        // Hides the no-data view while the request runs; the response decides whether it comes
        // back.
        mSendView.setVisibility(View.GONE);
        // Page size 10, the raw box text, then longitude and latitude; the call runs on a new
        // thread and its results come back on the main thread.
        HttpClient.getInstance().service.searchSeatFirst(10, mAutoText.getText().toString(), latLng.longitude, latLng.latitude)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seatMorelistEntity -> {
                    mLoadingDialog.dismiss();
                    seatSearch = mAutoText.getText().toString();
                    layoutRefresh.finishRefresh();
                    // Non-empty result: the stored list is replaced and the list shown. With
                    // nextPage false, setNoMoreData(true) stops further loading.
                    if (seatMorelistEntity.getResult().getList().size() != 0) {
                        list = seatMorelistEntity.getResult().getList();
                        isNext = seatMorelistEntity.getResult().isNextPage();
                        mSendView.setVisibility(View.GONE);
                        seatList.setVisibility(View.VISIBLE);
                        layoutRefresh.setNoMoreData(!isNext);
                        moreSeatListAdapter.setListAll(seatMorelistEntity.getResult().getList());
                    } else {
                        layoutRefresh.setNoMoreData(true);
                        mSendView.setVisibility(View.VISIBLE);
                        seatList.setVisibility(View.GONE);
                    }


                }, throwable -> {
                    mLoadingDialog.dismiss();
                    throwable.printStackTrace();
                });
    }


    /**
     * 再次加载更多
     */
    private void searchSeatLoad() {
        // The cursor is the getSocrce value of the last loaded item. This runs only when isNext is
        // true, and isNext becomes true only where list was just set or grown non-empty, so list
        // is never null or empty here.
        HttpClient.getInstance().service.searchSeatLoad(10, seatSearch, list.get(list.size() - 1).getSocrce(), latLng.longitude, latLng.latitude)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seatMorelistEntity -> {
                    // The load-more animation is finished first so it stops whatever the response
                    // holds.
                    layoutRefresh.finishLoadMore();
                    if (seatMorelistEntity.getResult().getList().size() != 0) {
                        // The stored list and the adapter are appended together, keeping the next
                        // cursor in step with the last row.
                        list.addAll(seatMorelistEntity.getResult().getList());
                        isNext = seatMorelistEntity.getResult().isNextPage();
                        mSendView.setVisibility(View.GONE);
                        layoutRefresh.finishRefresh();
                        layoutRefresh.setNoMoreData(!isNext);
                        moreSeatListAdapter.addListAll(seatMorelistEntity.getResult().getList());
                    } else {
                        // An empty page ends paging in the footer, though isNext keeps its last
                        // value.
                        layoutRefresh.setNoMoreData(true);
                    }

                }, throwable -> {
                    // On failure isNext is unchanged, so the next load-more gesture retries with
                    // the same cursor.
                    layoutRefresh.finishLoadMore();
                    throwable.printStackTrace();
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null Global.IS_HAD_CACHE is treated as a state this screen can't run in. The app opens
        // FirstActivity in a new task with no transition and then kills its own process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
