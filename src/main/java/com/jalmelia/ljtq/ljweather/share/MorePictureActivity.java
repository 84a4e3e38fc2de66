package com.jalmelia.ljtq.ljweather.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.CommonListAdapter;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

import com.luck.picture.lib.permissions.PermissionChecker;

import com.lxj.xpopup.XPopup;

/**
 * Lint checks are silenced for the whole class: resource ids are used in switch-like annotations,
 * and Rx subscriptions are never disposed.
 */
@SuppressLint({"NonConstantResourceId", "CheckResult"})
public class MorePictureActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.layout_newest_refresh)
    SmartRefreshLayout layout_refresh;
    @BindView(R.id.newest_list)
    RecyclerView newestList;
    @BindView(R.id.layout_sharesearch_nodata)
    RelativeLayout layout_nodata;
    @BindView(R.id.newest_error_nodata)
    LinearLayout error_nodata;
    @BindView(R.id.share_nodata_tv)
    AppCompatTextView nodata_tv;
    @BindView(R.id.share_gologin_tv)
    AppCompatTextView gologin_tv;
    @BindView(R.id.nodata_reload)
    AppCompatTextView nodata_reload;

    private boolean isFirst = true;
    // Seat whose trends are listed. It is read from the Intent and stays 0 when the extra is
    // missing, so requests then go out with 0.
    private long SeatID;

    private BasePopupView mLoadingDialog;
    private NewestSharePopWindow sharePopWindow;
    private List<RespTrendsList.ResultBean.ListBean> list;
    // Cursor for load-more. It is taken from the last loaded page and sent as a string to
    // getSeatTrendsLoad.
    private long newestShareTime;
    private CommonListAdapter newestListAdapter;
    private LinearLayoutManager mLayoutManager;
    // Set from the server's isNextPage. While false, pulling up only waits a second and finishes
    // the footer without any request.
    private boolean ifNextPage = false;
    private BasePopupView mPermissionDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_more_picture;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Precondition: views are bound and initView has created mLoadingDialog, since
        // getDataInfo(0) below calls show() on it.
        SeatID = getIntent().getLongExtra("SeatID",0);
        nodata_tv.setText(R.string.share_search_user_nodata6);
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        if (count > 0) {
            list.clear();
        }
        // Every later path uses this instance, so list is non-null from here on.
        list = new ArrayList<>();

        initListener();
        getDataInfo(0);
    }

    @Override
    public void initView() {
        super.initView();
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });

        //初始化列表
        initRecycleView();

        //初始化Loading
        mLoadingDialog = ShowLoadingDialog.getLoading(this,getResources().getString(R.string.loading));

        //初始化相册读取权限弹出框
        ComDialog dialog = new ComDialog(this,
                getResources().getString(R.string.opend_systeam_storage),
                getResources().getString(R.string.opend_systeam_location_button),
                new ComDialog.onOkClickListener() {
                    @Override
                    public void onOkClick() {
                        // From Android 11 (API 30) a separate settings screen is opened; older
                        // versions use the generic one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            OpenNotificationUtil.toSettingR(MorePictureActivity.this);
                        } else {
                            OpenNotificationUtil.toSetting(MorePictureActivity.this);
                        }
                    }
                },
                new ComDialog.onCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        // mPermissionDialog is assigned only after this listener is built, which
                        // is fine because the button exists only once that dialog is shown.
                        mPermissionDialog.dismiss();
                    }
                });
        // Outside taps do not close it, so it closes only through its own buttons.
        mPermissionDialog = new XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(dialog);
    }

    @Override
    public Resources getResources() {
        // This runs on every resource lookup, so dialogs and strings built in initView also use
        // the adapted density.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 812, false);//按812的设计高度适配密度
        return super.getResources();
    }

    private void initRecycleView() {
        // 设置布局管理器
        mLayoutManager = new LinearLayoutManager(this);
        newestList.setLayoutManager(mLayoutManager);
        // 设置适配器
        newestListAdapter = new CommonListAdapter(this, newestList, "","","", new CommonListAdapter.SharePopWindow() {
            @Override
            public void showShare(RespTrendsList.ResultBean.ListBean mListBean, int position, String matchId, String groupId, View view) {
                // On API 30+ sharing requires all-files access. Without it, the request goes out
                // with code 1 and the popup is not shown, so the user must tap share again after
                // granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()){
                        sharePopWindow = new NewestSharePopWindow(MorePictureActivity.this, mListBean,position);
                        // A null or empty matchId leaves the popup without a match link.
                        if (matchId != null && !matchId.equals("")) {
                            sharePopWindow.setMatchUrl(matchId, groupId);
                        }
                        sharePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        PermissionChecker.requestPermissions(MorePictureActivity.this, new String[]{
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                        }, 1);
                    }
                } else {
                    // Below API 30 both READ and WRITE must be held; missing either one requests
                    // both.
                    if (!PermissionChecker.checkSelfPermission(MorePictureActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            || !PermissionChecker.checkSelfPermission(MorePictureActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionChecker.requestPermissions(MorePictureActivity.this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        }, 1);
                    } else {
                        sharePopWindow = new NewestSharePopWindow(MorePictureActivity.this, mListBean, position);
                        if (matchId != null && !matchId.equals("")) {
                            sharePopWindow.setMatchUrl(matchId, groupId);
                        }
                        sharePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            }
        });
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    /**
     * 禁用RecyclerView的Animator动画
     */
    public void closeDefaultAnimator() {
        // Throws if the RecyclerView has no animator. The cast below assumes the default
        // SimpleItemAnimator subclass and fails with ClassCastException for other animator types.
        Objects.requireNonNull(newestList.getItemAnimator()).setAddDuration(0);
        newestList.getItemAnimator().setChangeDuration(0);
        newestList.getItemAnimator().setMoveDuration(0);
        newestList.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) newestList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 获取列表数据
     * */
    private void getDataInfo(int type) {
        //没有网络跑错误提醒
        if (!NetworkUtils.isNetWorkAvailable(this)){
            // The full-page error view appears only for a failure before any refresh. After that,
            // or once a pull-down has set isFirst to false, only the toast is shown.
            if (isFirst){
                error_nodata.setVisibility(View.VISIBLE);
                isFirst =false;
            }
            ShowToast.showTextShortToast(this,getString(R.string.error_network));
            return;
        } else {
            error_nodata.setVisibility(View.GONE);
        }

        //下拉刷新不走Mloading
        if (type == 0) {
            mLoadingDialog.show();
        }
        getTrendsList();
    }

    /**
     * 请求列表刷新
     */
    private void getTrendsList() {
        // Always fetches the first page of 10, with no cursor.
        HttpClient.getInstance().service.getSeatTrendsShow(SeatID,10)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(findBean -> {
                    //网络加载成功就把错误页面隐藏掉
                    error_nodata.setVisibility(View.GONE);
                    //先清空列表
                    if (list != null) {
                        // The old rows are emptied in the adapter first, so nothing stale stays on
                        // screen if the new page is empty.
                        list.clear();
                        newestListAdapter.setListAll(list);
                    }
                    // This counts the server items before the verify filter. If every item has a
                    // non-zero verify, the empty view stays hidden while the list shows nothing.
                    int cnt = findBean.getResult().getList().size();
                    if (cnt == 0) {
                        //无数据时显示空数据布局
                        layout_nodata.setVisibility(View.VISIBLE);
                        layout_refresh.setEnableLoadMore(false);
                    } else {
                        layout_nodata.setVisibility(View.GONE);
                        layout_refresh.setEnableLoadMore(true);
                        List<RespTrendsList.ResultBean.ListBean> listbean = findBean.getResult().getList();
                        for (int i = 0; i < listbean.size(); i++) {
                            //只保留verify为0的条目
                            if (listbean.get(i).getVerify() == 0) {
                                list.add(listbean.get(i));
                            }
                        }
                        // Only this flag, not the item count, decides whether load-more will call
                        // the server.
                        ifNextPage = findBean.getResult().isNextPage();
                        // The cursor for the next getTrendsLoad call.
                        newestShareTime = listbean.get(listbean.size() - 1).getSocrce();
                        newestListAdapter.setListAll(list);
                    }
                    newestListAdapter.setHasStableIds(true);
                    newestList.setAdapter(newestListAdapter);
                    //去除RecyclerView切换动画
                    closeDefaultAnimator();
                    if (mLoadingDialog != null){
                        mLoadingDialog.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (mLoadingDialog != null){
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 请求更多列表刷新
     */
    @SuppressLint("CheckResult")
    private void getTrendsLoad() {
        // Uses newestShareTime from the previous page, so the pages must be fetched in order.
        HttpClient.getInstance().service.getSeatTrendsLoad(SeatID,10, String.valueOf(newestShareTime))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(findBean -> {
                    List<RespTrendsList.ResultBean.ListBean> lists = findBean.getResult().getList();
                    List<RespTrendsList.ResultBean.ListBean> list1 = new ArrayList<>();
                    for (int i = 0; i < lists.size(); i++) {
                        //只保留verify为0的条目
                        if (lists.get(i).getVerify() == 0) {
                            list1.add(lists.get(i));
                        }
                    }
                    // The filtered page goes both into list and into the adapter, keeping list as
                    // the full set that the layout listener reads.
                    list.addAll(list1);
                    if (lists.size() > 0) {
                        newestShareTime = lists.get(lists.size() - 1).getSocrce();
                    }
                    ifNextPage = findBean.getResult().isNextPage();
                    newestListAdapter.addItemsToLast(list1);
                    layout_refresh.finishLoadMore();
                }, throwable -> {
                    throwable.printStackTrace();
                    layout_refresh.finishLoadMore();
                });
    }

    private void initListener() {
        //重新加载数据
        nodata_reload.setOnClickListener(view -> {
            getDataInfo(0);
        });
        //刷新列表
        layout_refresh.setOnRefreshListener(refreshlayout -> {
            // After any pull-down, a later network failure only shows a toast, not the error page.
            isFirst = false;
            //清理视频播放的缓存数据
            JZUtils.clearSavedProgress(this, null);
            // 停止播放视频
            Jzvd.releaseAllVideos();
            // The loading dialog is not shown here, because the refresh header already shows
            // progress.
            getDataInfo(1);
            layout_refresh.finishRefresh();
        });
        layout_refresh.setOnLoadMoreListener(refreshlayout -> {
            if (ifNextPage) {
                // Load-more is delayed by 1 s and skipped entirely while list is empty.
                new Handler().postDelayed(() -> {
                    if (list != null && list.size() > 0) {
                        getTrendsLoad();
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
        newestList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvdStd = view.findViewById(R.id.newestlist_videoplayer);
                // When a row leaves the window, the player is released only if that row holds the
                // URL now playing. A fullscreen player keeps running after its row scrolls off.
                if (jzvdStd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvdStd.jzDataSource != null && Jzvd.CURRENT_JZVD.jzDataSource != null &&
                        Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null) {
                    if (jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        newestList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView mRecyclerView, int newState) {
                super.onScrollStateChanged(mRecyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
                    // Autoplay is chosen only once scrolling stops, over the visible range.
                    AutoPlayUtils.onScrollPlayVideo(mRecyclerView, R.id.newestlist_videoplayer, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy of 0 comes from layout passes rather than scrolling, so players are not
                // released then.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), 0.6f);
                }
            }
        });
        newestList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Assumes every item's root view is a LinearLayout; any other root throws
                // ClassCastException.
                View firstVisibleChildView = (LinearLayout) ((LinearLayoutManager) newestList.getLayoutManager()).findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
                if (firstVisibleChildView != null) {
                    JzvdStdNoVoice jzvdStd = firstVisibleChildView.findViewById(R.id.newestlist_videoplayer);
                    if (list != null && list.size() > 0) {
                        // This checks the first data item, which matches the first visible row
                        // only while the list is at the top.
                        List<RespTrendsList.ResultBean.ListBean.PicListBean> picList = list.get(0).getPicList();
                        if (picList != null && picList.size() > 0) {
                            int type = picList.get(0).getType();
                            // Only type 1 starts the player.
                            if (type == 1) {
                                if (jzvdStd != null) {
                                    // Playback starts automatically only on Wi-Fi; otherwise the
                                    // user is asked first.
                                    if (JZUtils.isWifiConnected(MorePictureActivity.this)) {
                                        jzvdStd.startVideoAfterreloading();
                                    } else {
                                        jzvdStd.showWifiDialog();
                                    }
                                }
                            }
                        }
                    }
                }
                // The listener runs once, on the first layout pass, whether or not data has
                // arrived by then.
                newestList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
        switch (requestCode) {
            case 1:
                // Only the first result is checked, which is READ_EXTERNAL_STORAGE below API 30.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                        // On API 30+ the all-files grant is not reliably reported in grantResults,
                        // so it is checked again directly before the settings dialog is shown.
                        if (Environment.isExternalStorageManager()){
                            return;
                        } else {
                            mPermissionDialog.show();
                        }
                    } else {
                        mPermissionDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the global cache, the app restarts at FirstActivity in a new task without
        // animation, and the current process is ended.
        if (Global.IS_HAD_CACHE == null){
            Intent intent = new Intent(MorePictureActivity.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0,0);
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results must be forwarded so UMShareAPI can finish its callbacks.
        UMShareAPI.get(this).onActivityResult( requestCode, resultCode, data);
    }
}
