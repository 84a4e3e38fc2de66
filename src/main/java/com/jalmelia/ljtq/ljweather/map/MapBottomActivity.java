/*
 * Shows a paged list of shared posts inside a sliding-up panel, with inline video playback and
 * sharing. The first page, the paging cursor, the next-page flag and the filter arrive as intent
 * extras. Pull-to-refresh and load-more then call getStatisticsSort again, with newestShareTime as
 * the cursor. Panel state changes decide whether the panel or the list takes drags, and scroll and
 * attach callbacks start and stop Jzvd players. EventBus is registered in initData and
 * unregistered in onDestroy. Sharing checks storage permission first and falls back to a dialog
 * that leads to system settings.
 */
package com.jalmelia.ljtq.ljweather.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.luck.picture.lib.permissions.PermissionChecker;

import cn.jzvd.Jzvd;

import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.umeng.socialize.UMShareAPI;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.CommonListAdapter;
import com.jalmelia.ljtq.ljweather.share.entity.CanScrollBean;
import com.jalmelia.ljtq.ljweather.share.event.ShareViewPagerEvent;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class MapBottomActivity extends BaseActivity {

    private SlidingUpPanelLayout slidingUpPanelLayout;
    private RecyclerView mapBottomList;
    private AppCompatTextView toolbar_title;
    private AppCompatImageView back;
    private SmartRefreshLayout layout_refresh;

    private NewestSharePopWindow sharePopWindow;

    //筛选条件
    private String value;

    private LinearLayoutManager mLayoutManager;
    /**
     * Rows currently shown. It starts as the "mapbottom_list" extra, is replaced by
     * getStatisticsSortShow and is appended to by getStatisticsSortLoad.
     */
    private List<RespTrendsList.ResultBean.ListBean> list;
    private CommonListAdapter mapBottomListAdapter;
    private List<RespTrendsList.ResultBean.ListBean> loadList;

    /**
     * Whether the server reported another page. Load-more only requests when this is true, and
     * pull-to-refresh sets it true before its request returns.
     */
    private boolean ifNextPage = false;
    /**
     * Paging cursor sent as the second argument of getStatisticsSort. It holds getSocrce of the
     * last item of the latest page, and a first-page request sends 0 instead.
     */
    private long newestShareTime;
    private TextView header;
    private RelativeLayout handle;
    private ConstraintLayout layout_bottom;
    private Bundle bundle;

    /**
     * Clearing both the names and the element map means no view is matched for a shared-element
     * transition wherever this callback is used.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            sharedElements.clear();
            names.clear();
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_map_bottom;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be paired with the unregister in onDestroy, because EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);

        // Runs first because initRecycleView needs mapBottomList and list, which iniView fills in.
        iniView();
        initRecycleView();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(v->{
            // The panel is collapsed before finishing so its state listener hides the toolbar
            // while the activity closes.
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            finish();
        });
        header.setOnClickListener(v->{
            finish();
        });

        layout_refresh.setOnRefreshListener(refreshLayout -> {
            // Set before the delayed reload so load-more stays allowed while the new first page is
            // loading.
            ifNextPage = true;
            //模拟下拉刷新
            new Handler().postDelayed(() -> {
                // Playback is stopped before the rows are cleared so no player keeps running for a
                // row that is removed.
                Jzvd.releaseAllVideos();//刷新列表的时候停止视频播放
                if (list != null) {
                    list.clear();
                }

                getStatisticsSortShow(value);
                // The refresh indicator is closed as soon as the request is issued, not when the
                // response arrives.
                layout_refresh.finishRefresh();
            }, 1000);
        });

        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            // More is fetched only if the server reported a next page and rows exist to continue
            // from. Otherwise the footer is closed, and in the no-next-page case marked as having
            // no more data.
            if (ifNextPage) {
                new Handler().postDelayed(() -> {
                    if (list != null && list.size() > 0) {
                        getStatisticsSortLoad(value);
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

        mapBottomList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {
                return;
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A detached row releases playback only if its player holds the URL that is
                // playing now and that player is not fullscreen. This way a fullscreen video
                // survives its row scrolling away.
                Jzvd jzvd = (Jzvd) view.findViewById(R.id.newestlist_videoplayer);
                if (null != jzvd && null != Jzvd.CURRENT_JZVD && jzvd.jzDataSource != null
                        && null != Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) {
                    if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        mapBottomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, the visible position range is handed to AutoPlayUtils
                    // so it can choose a player to start.
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.newestlist_videoplayer, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement passes the visible range and the 0.6 ratio to
                // AutoPlayUtils so it can release players.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), (float) 0.6);
                }
            }
        });

        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // When expanded, panel touch is disabled so drags reach the list, and the list,
                // refresh and toolbar are enabled. When collapsed, panel dragging is re-enabled,
                // the list is disabled and the handle is shown instead of the toolbar.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingUpPanelLayout.setTouchEnabled(false);
                    mapBottomList.setEnabled(true);
                    layout_refresh.setEnableRefresh(true);
                    layout_bottom.setVisibility(View.VISIBLE);
                    handle.setVisibility(View.GONE);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingUpPanelLayout.setTouchEnabled(true);
                    mapBottomList.setEnabled(false);
                    layout_bottom.setVisibility(View.GONE);
                    handle.setVisibility(View.VISIBLE);
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    // An anchored panel is forced back to collapsed, so it only rests expanded or
                    // collapsed. This call fires the listener again with COLLAPSED.
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    mapBottomList.setEnabled(false);
                    layout_bottom.setVisibility(View.GONE);
                    handle.setVisibility(View.VISIBLE);
                } else {
                    // Other states, such as dragging, only swap the toolbar for the handle.
                    layout_bottom.setVisibility(View.GONE);
                    handle.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK can finish flows that return through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when it handled back itself, for example by leaving
        // fullscreen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Called after unregistering so player state is paused as the activity is destroyed.
        Jzvd.goOnPlayOnPause();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onbackEvent(CanScrollBean event) {
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareViewPagerEvent event) {
        bundle = new Bundle();
        int index = event.index;
        // The pager of the row the picture was opened from, tagged with its position, is used if
        // that row is shown, and its page is set without animation.
        ViewPager viewPager = (ViewPager) mapBottomList.findViewWithTag(event.itemPosition);

        if (viewPager != null) {
            // The page is set without animation so the list row matches the picture index at once.
            viewPager.setCurrentItem(index, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the global cache flag is null, FirstActivity is started in a new task and this
        // process is killed. The rest of onResume then does not matter.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);


            //不显示过渡动画
            //实现Activity切换时无过渡动画
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // Pairs with goOnPlayOnPause in onPause and onDestroy.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // All players are released on pause, so leaving the screen never keeps video running in
        // the background.
        Jzvd.releaseAllVideos();
        Jzvd.goOnPlayOnPause();
    }

    private void iniView() {
        layout_refresh = findViewById(R.id.layout_mapbottom_refresh);
        back = findViewById(R.id.back_iv);
        toolbar_title = findViewById(R.id.toolbar_title);
        slidingUpPanelLayout = findViewById(R.id.sliding_layout);
        mapBottomList = findViewById(R.id.map_bottom_list);
        layout_bottom = findViewById(R.id.layout_common_toolbar);
        header = findViewById(R.id.map_bottom_header);
        handle = findViewById(R.id.map_bottom_handle);

        // Collapsed panel height: 350 dp converted to pixels for this screen's density.
        slidingUpPanelLayout.setPanelHeight(DisplayUtils.dp2px(this, 350));

        // The keys must match what the launching screen puts in the intent. A missing list stays
        // null, which the refresh and load-more handlers check before touching it.
        list = (List<RespTrendsList.ResultBean.ListBean>) getIntent().getSerializableExtra("mapbottom_list");
        ifNextPage = getIntent().getBooleanExtra("mapbottom_ifnextpage", false);
        newestShareTime = getIntent().getLongExtra("mapbottom_sharetime", 0);
        value = getIntent().getStringExtra("mapbottom_value");
        //权限
        ComDialog dialog = new ComDialog(this, getResources().getString(R.string.opend_systeam_storage), getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {

                    @Override
                    public void onOkClick() {
                        mPermissionDialog.dismiss();

                        //开启权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            OpenNotificationUtil.toSettingR(MapBottomActivity.this);
                        } else {
                            OpenNotificationUtil.toSetting(MapBottomActivity.this);
                        }

                    }
                },
                new ComDialog.onCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        mPermissionDialog.dismiss();
                    }
                });
        // Must be assigned before any permission result arrives. Touching outside cannot dismiss
        // it, so the user has to pick a button.
        mPermissionDialog =  new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(dialog);

    }
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(this);

        mapBottomList.setLayoutManager(mLayoutManager);

        // On Android 11 and later, sharing needs all-files access. Earlier versions need both read
        // and write storage permission. When the permission is held, the popup is built, given the
        // match link if matchId is non-empty, and shown at the bottom center. Otherwise a request
        // with code 1 goes out, and onRequestPermissionsResult handles it.
        mapBottomListAdapter = new CommonListAdapter(this, mapBottomList, "",
                "", "", new CommonListAdapter.SharePopWindow() {
            @Override
            public void showShare(RespTrendsList.ResultBean.ListBean resultsBean, int position, String matchId, String groupId, View parent) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //判断是否有权限
                    if (Environment.isExternalStorageManager()) {
                        sharePopWindow = new NewestSharePopWindow(MapBottomActivity.this, resultsBean, position);
                        //判断是否有配套
                        if (null != matchId && !matchId.equals("")) {
                            sharePopWindow.setMatchUrl(matchId, groupId);
                        }
                        sharePopWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        //没有则请求权限
                        String[] permissions = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
                        PermissionChecker.requestPermissions(MapBottomActivity.this, permissions, 1);
                    }
                } else {
                    if (PermissionChecker.checkSelfPermission(MapBottomActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                            PermissionChecker.checkSelfPermission(MapBottomActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        sharePopWindow = new NewestSharePopWindow(MapBottomActivity.this, resultsBean, position);
                        //判断是否有配套
                        if (null != matchId && !matchId.equals("")) {
                            sharePopWindow.setMatchUrl(matchId, groupId);
                        }
                        sharePopWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        //没有则请求权限
                        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        PermissionChecker.requestPermissions(MapBottomActivity.this, permissions, 1);
                    }
                }

            }
        });
        mapBottomListAdapter.setListAll(list);
        // Set before setAdapter, because RecyclerView rejects changing stable ids once an adapter
        // has observers.
        mapBottomListAdapter.setHasStableIds(true);

        mapBottomList.setAdapter(mapBottomListAdapter);
    }

    @SuppressLint("CheckResult")
    private void getStatisticsSortLoad(String mSelect) {

        // Requests 10 items after the current cursor with the active filter. Work runs on a new
        // thread and results come back on the main thread.
        HttpClient.getInstance().service.getStatisticsSort(10, newestShareTime, mSelect)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respTrendsList -> {
                    List<RespTrendsList.ResultBean.ListBean> list1 = respTrendsList.getResult().getList();
                    List<RespTrendsList.ResultBean.ListBean> list2 = new ArrayList<>();

                    // Only items whose verify is 0 are shown. For example, if 10 come back and 3
                    // have another verify value, 7 rows are appended.
                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.get(i).getVerify() == 0) {
                            list2.add(list1.get(i));
                        }
                    }

                    list.addAll(list2);

                    if (list1.size() > 0) {
                        // The cursor advances from the unfiltered page's last item, so
                        // filtered-out items are not requested again. In the example, it takes the
                        // tenth item's getSocrce even though that item may be hidden.
                        newestShareTime = list1.get(list1.size() - 1).getSocrce();
                    }
                    ifNextPage = respTrendsList.getResult().isNextPage();
                    mapBottomListAdapter.addItemsToLast(list2);
                    layout_refresh.finishLoadMore();
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure the footer is closed and the cursor stays unchanged, so the next
                    // load-more asks for the same page.
                    layout_refresh.finishLoadMore();
                });

    }

    /**
     * 获取排序排名列表
     */
    @SuppressLint("CheckResult")
    private void getStatisticsSortShow(String mSelect) {
        // A cursor of 0 asks for the first page.
        long nowTime = 0;
        HttpClient.getInstance().service.getStatisticsSort(10, nowTime, mSelect)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respTrendsList -> {
                    // The old rows are cleared and pushed to the adapter before the list reference
                    // is replaced by the server's list.
                    if (null != list) {
                        list.clear();
                        mapBottomListAdapter.setListAll(list);
                        mapBottomListAdapter.notifyDataSetChanged();
                    }

                    // Unlike load-more, this page is shown without the verify filter.
                    list = respTrendsList.getResult().getList();
                    ifNextPage = respTrendsList.getResult().isNextPage();
                    if (list.size() > 0) {
                        // An empty first page leaves the previous cursor in place.
                        newestShareTime = list.get(list.size() - 1).getSocrce();
                    }

                    mapBottomListAdapter.setListAll(list);

                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Shared by the share callback's permission path and onRequestPermissionsResult, and assigned
     * in iniView.
     */
    private BasePopupView mPermissionDialog;

    /**
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is used by both storage requests in the share callback. Only the first result is
        // checked.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //申请成功
            } else {
                //提示用户去设置中开启存储权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On Android 11 and later, all-files access is checked directly. If it is
                    // held, the denial result is ignored and no dialog appears.
                    if (Environment.isExternalStorageManager()) {
                        return;
                    }
                }

                // In every other denied case, the dialog offers to open settings.
                mPermissionDialog.show();
            }
        }
    }

}
