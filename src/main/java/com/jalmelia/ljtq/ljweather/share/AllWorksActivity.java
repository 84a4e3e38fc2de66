/*
 * Shows a paged list of shared works in one of three request modes and plays their videos as the
 * user scrolls. initData binds the views, builds the adapter and calls getDataInfo(0). getDataInfo
 * checks the network and login, then picks one request by Constant.SWITCH_UI and list_type.
 * First-page results go through getDataShow, which replaces the list; load-more results go through
 * getDataLoad, which appends. Both keep only items whose verify is 0 and move the newestShareTime
 * cursor. The shared fields list, ifNextPage and newestShareTime tie first loads to the later
 * load-more calls. The share popup needs storage permission, and a denial opens a dialog that
 * leads to system settings.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.CommonListAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.event.ShareViewPagerEvent;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.permissions.PermissionChecker;

/***
 *
 * 头条 全部作品列表（也包括100作品）
 *
 */
public class AllWorksActivity extends BaseActivity {

    /**
     * Read from the "list_type" intent extra, so it may be null. A non-null, non-empty value
     * selects the match participant requests for both the first load and load-more.
     */
    private String list_type = ""; // 有值时为擂台赛功能的作品列表
    
    /**
     * Also read by the scroll listeners and onResume to find the visible rows.
     */
    private LinearLayoutManager mLayoutManager;

    private RecyclerView allworksList;
    /**
     * Created once in initRecycleView, but only attached to the RecyclerView from the success
     * callbacks, and from the hot-list error path.
     */
    private CommonListAdapter allworksListAdapter;
    private RelativeLayout allworksHasdata;

    private RelativeLayout layoutAllworks;
    private RelativeLayout layout_nodata;
    private LinearLayout errorNodata;
    private TextView nodataReload;
    private AppCompatTextView nodataTv;
    private AppCompatTextView gologinTv;
    private SmartRefreshLayout layout_refresh;
    private AppCompatImageView toolbarBack;// 返回
    private AppCompatTextView toolbarTitle; // 标题
    private AppCompatImageView toolbarShare;  // 分享
    private ProgressBar progressBar;
    /**
     * Popup built in initData around a ComDialog. It is shown only from onRequestPermissionsResult
     * when storage access was refused.
     */
    private BasePopupView mPermissionDialog;

    /**
     * Paging cursor: getSocrce of the last raw item of the latest page, taken before the verify
     * filter. Example: if a page's last item has socrce 1500, the next load-more sends "1500".
     */
    private long newestShareTime; // 时间戳 请求下一页数据tag
    /**
     * Makes the offline error layout appear only on the first offline attempt. A pull-to-refresh
     * also sets it to false.
     */
    private boolean isFirst = true;// 初次请求
    /**
     * Copies isNextPage of the latest page. The load-more listener reads it to decide whether to
     * request at all.
     */
    private boolean ifNextPage = false;// 是否存在下一页(没有更多数据判断)

    /**
     * Filtered items shown so far: cleared by getDataShow and appended by getDataLoad. Hot-list
     * items added in getSceneryHotShow are not put here.
     */
    private List<RespTrendsList.ResultBean.ListBean> list;// 临时存放 判断是否存在下一页(没有更多数据判断)
    private String special_key; // 景点key
    private String userId; // 用户主页 注入
    private String matchId; // 擂台赛id
    /**
     * Falls back to "2" when the extra is null or empty.
     */
    private String groupId; // 分组id，默认2
    /**
     * A new popup is built on each share tap that has permission.
     */
    private NewestSharePopWindow sharePopWindow;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so onEvent receives ShareViewPagerEvent only
        // while the activity exists.
        EventBus.getDefault().register(this);
        list_type = getIntent().getStringExtra("list_type");
        // Must run first: initRecycleView and getDataInfo both use the views and the list bound
        // here.
        initData();
        // 列表
        initRecycleView();
        // 加载首页数据
        getDataInfo(0);
    }

    /**
     * Binds the views, reads the intent extras for the current SWITCH_UI mode, and prepares the
     * permission dialog.
     */
    private void initData() {
        progressBar = (ProgressBar) findViewById(R.id.allworks_pb);

        // 刷新与分页
        layout_refresh = (SmartRefreshLayout) findViewById(R.id.layout_allworks_refresh);

        // 标题栏相关
        toolbarBack = findViewById(R.id.matchtoolbar_back_iv);
        toolbarTitle = findViewById(R.id.matchtoolbar_title_tv);
        toolbarShare = findViewById(R.id.matchtoolbar_share_iv);

        layoutAllworks = (RelativeLayout) findViewById(R.id.layout_allworks);

        allworksList = (RecyclerView) findViewById(R.id.allworks_list);

        allworksHasdata = (RelativeLayout) findViewById(R.id.allworks_hasdata);
        layout_nodata = (RelativeLayout) findViewById(R.id.layout_sharesearch_nodata);
        nodataTv = findViewById(R.id.share_nodata_tv);
        errorNodata = (LinearLayout) findViewById(R.id.allworks_error_nodata);// 网络请求失败
        nodataReload = (TextView) findViewById(R.id.nodata_reload);// 网络请求失败

        // 跳转登录提示
        gologinTv = findViewById(R.id.share_gologin_tv);

        // 标题
        toolbarTitle.setText(getString(R.string.match_allworks));

        // 隐藏分享
        toolbarShare.setVisibility(View.INVISIBLE);

        nodataTv.setText(R.string.share_search_user_nodata6);

        // 100作品 ui
        if (Constant.SWITCH_UI.equals("works100_ui")) {
            toolbarTitle.setText(getString(R.string.special_100works));
            special_key = getIntent().getStringExtra("special_key");
        } else {
            toolbarTitle.setText(getString(R.string.match_allworks));
            userId = getIntent().getStringExtra("userId");
            matchId = getIntent().getStringExtra("matchId");
            groupId = getIntent().getStringExtra("groupId");
            if (TextUtils.isEmpty(groupId)) {
                groupId = "2";
            }
        }

        // Created here, so getDataShow's null check always passes after this point.
        list = new ArrayList<>();

        // 大字体模式
        if (Global.AppBigText) {
            toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        }

        /*存储权限弹窗 */
        ComDialog dialog = new ComDialog(this, getResources().getString(R.string.opend_systeam_storage),
                getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {
                // Both buttons dismiss the popup. OK then opens system settings, using the Android
                // 11+ variant on R and above.
                mPermissionDialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    OpenNotificationUtil.toSettingR(AllWorksActivity.this);
                } else {
                    OpenNotificationUtil.toSetting(AllWorksActivity.this);
                }
            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermissionDialog.dismiss();
            }
        });
        // Touching outside does not close it, so only the two buttons can.
        mPermissionDialog = new XPopup.Builder(AllWorksActivity.this).dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(dialog);
    }

    /**
     * 获取列表数据
     */
    @SuppressLint("HandlerLeak")
    private void getDataInfo(int refreshTag) {
        // When offline, a toast shows on every try and the method returns before any request is
        // sent.
        if (!NetworkUtils.isNetWorkAvailable(this)) {
            if (isFirst) {
                errorNodata.setVisibility(View.VISIBLE);
                isFirst = false;
            }
            ShowToast.showTextShortToast(this, getString(R.string.error_network));
            return;
        } else {
            // Online: hides a previous error layout so a retry from its reload button clears it.
            errorNodata.setVisibility(View.GONE);
        }

        // 全部作品 ui
        if (Constant.SWITCH_UI.equals("allwork_ui")) {
            // A logged-out user gets a login prompt in place of the list. No request is made and
            // the progress bar stays hidden.
            if (!Global.isLogin) {
                /*点击跳转登录页面 */
                layout_nodata.setVisibility(View.VISIBLE);
                nodataTv.setVisibility(View.GONE);
                gologinTv.setVisibility(View.VISIBLE);
                gologinTv.setOnClickListener(view -> startActivity(new Intent(AllWorksActivity.this, LoginActivity.class)));
                return;
            }
            // refreshTag 0 (first load or reload button) shows the progress bar and hides the
            // list. 1 (pull-to-refresh) keeps the current list visible.
            if (refreshTag == 0) {
                progressBar.setVisibility(View.VISIBLE);
                allworksHasdata.setVisibility(View.GONE);
            }

            // Checks null before equals because the extra may be absent.
            if (list_type != null && !list_type.equals("")) {
                //擂台赛功能-获取某赛者全部作品列表
                getMeMatchAllList();
            } else {
                getMatchUserTrendsShow();
            }

        } else {
            // Any SWITCH_UI value other than allwork_ui ends up here.
            if (refreshTag == 0) {
                progressBar.setVisibility(View.VISIBLE);
                allworksHasdata.setVisibility(View.GONE);
            }
            // 景点作品列表
            getSceneryShow();
        }

    }

    // 加载更多处理
    private void getDataLoad(RespTrendsList respTrendsList) {
        // 存储正在加载的集合
        List<RespTrendsList.ResultBean.ListBean> mLArrayLists = respTrendsList.getResult().getList();
        // 只保留 verify 为 0 的条目
        List<RespTrendsList.ResultBean.ListBean> mNewArrayList = new ArrayList<>();
        // Only verify == 0 items are appended. Example: a page with 10 items, 3 of them non-zero,
        // adds 7.
        for (int i = 0; i < mLArrayLists.size(); i++) {
            if (mLArrayLists.get(i).getVerify() == 0) {
                mNewArrayList.add(mLArrayLists.get(i));
            }
        }
        list.addAll(mNewArrayList);
        // The cursor comes from the raw last item, even when that item was filtered out. An empty
        // page leaves the cursor as it was.
        if (mLArrayLists.size() > 0) {
            newestShareTime = mLArrayLists.get(mLArrayLists.size() - 1).getSocrce();
        }
        layout_refresh.setNoMoreData(!respTrendsList.getResult().isNextPage());
        /*是否存在下一页 */
        ifNextPage = respTrendsList.getResult().isNextPage();
        // The same filtered items go to both list and the adapter, which keeps them in step.
        allworksListAdapter.addItemsToLast(mNewArrayList);
        layout_refresh.finishLoadMore();
    }

    // 基础列表
    private void getDataShow(RespTrendsList respTrendsList) {
        // The adapter is emptied first, so a refresh never shows stale rows under the new ones.
        if (list != null) {
            list.clear();
            allworksListAdapter.setListAll(list);
            allworksListAdapter.notifyDataSetChanged();
        }

        // Counts raw items. A page whose items all have non-zero verify still takes the has-data
        // branch and shows an empty list.
        int total = respTrendsList.getResult().getList().size();

        if (total == 0) {
            layout_nodata.setVisibility(View.VISIBLE);
            allworksHasdata.setVisibility(View.GONE);
            // With nothing loaded, pull-up paging is switched off altogether.
            layout_refresh.setEnableLoadMore(false);
        } else {
            layout_nodata.setVisibility(View.GONE);
            allworksHasdata.setVisibility(View.VISIBLE);
            // 存储正在加载的集合
            List<RespTrendsList.ResultBean.ListBean> getList = respTrendsList.getResult().getList();
            for (int i = 0; i < getList.size(); i++) {
                if (getList.get(i).getVerify() == 0) {
                    list.add(getList.get(i));
                }
            }
            layout_refresh.setNoMoreData(!respTrendsList.getResult().isNextPage());
            /*是否存在下一页 */
            ifNextPage = respTrendsList.getResult().isNextPage();
            // Safe to index because total is above 0 in this branch.
            newestShareTime = getList.get(getList.size() - 1).getSocrce();
            allworksListAdapter.setListAll(list);
        }
        // Re-registers the exit callback after each first-page load.
        initShareElement();
    }

    // 首页请求失败处理
    private void onShowError(Throwable e) {
        // Used for first-page failures: the error layout offers a reload that calls
        // getDataInfo(0).
        e.printStackTrace();
        progressBar.setVisibility(View.GONE);
        errorNodata.setVisibility(View.VISIBLE);
    }

    // 加载更多请求失败处理
    private void onLoadError(Throwable e) {
        // Only closes the footer. newestShareTime is unchanged, so the next pull-up asks for the
        // same page again.
        e.printStackTrace();
        layout_refresh.finishLoadMore();
    }

    // 加载更多 用户作品list
    @SuppressLint("CheckResult")
    private void getMatchUserTrendsLoad() {
        // Pages hold 10 items. A failed request prints the stack trace and ends the load-more.
        HttpClient.getInstance().service
                .getMatchUserTrendsLoad(10, userId, matchId, groupId, String.valueOf(newestShareTime))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getDataLoad, this::onLoadError);
    }


    // 基础列表 用户作品list
    @SuppressLint("CheckResult")
    private void getMatchUserTrendsShow() {
        // First page of the user's works in a match, filtered by match and group.
        HttpClient.getInstance().service
                .getMatchUserTrendsShow(10, userId, matchId, groupId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respTrendsList -> {
                    progressBar.setVisibility(View.GONE);
                    getDataShow(respTrendsList);
                    // RecyclerView.Adapter throws if setHasStableIds is called while observers are
                    // attached. After the first successful attach this guard skips the call.
                    if (!allworksListAdapter.hasObservers()) {
                        allworksListAdapter.setHasStableIds(true);
                    }
                    // Attaches the adapter on every success, which also reattaches it after a
                    // refresh.
                    allworksList.setAdapter(allworksListAdapter);
                }, this::onShowError);
    }

    // 基础列表 擂台赛某赛者全部作品list
    @SuppressLint("CheckResult")
    private void getMeMatchAllList() {
        // Unlike the user-trends request, this one sends no groupId.
        HttpClient.getInstance().service.getMeMatchAllList(
                10,
                userId,
                matchId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respTrendsList -> {
                    progressBar.setVisibility(View.GONE);
                    getDataShow(respTrendsList);
                    if (!allworksListAdapter.hasObservers()) {
                        allworksListAdapter.setHasStableIds(true);
                    }
                    allworksList.setAdapter(allworksListAdapter);
                }, this::onShowError);
    }

    // 加载更多 擂台赛某赛者全部作品list
    @SuppressLint("CheckResult")
    private void getMeMatchUserAllLoad() {
        // Next page for the match participant, keyed by the current cursor.
        HttpClient.getInstance().service
                .getMeMatchUserAllLoad(10, userId, matchId, String.valueOf(newestShareTime))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getDataLoad, this::onLoadError);
    }


    // 景点热门作品列表一次性加载
    @SuppressLint("CheckResult")
    private void getSceneryHotShow() {
        // Runs after the scenery base list has been applied. Its items are added to the adapter
        // only, so they change neither list nor the cursor used by load-more.
        HttpClient.getInstance().service
                .getSceneryHotShow(10, special_key)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respTrendsList -> {
                    progressBar.setVisibility(View.GONE);
                    // This list is not filtered by verify, unlike the base list.
                    List<RespTrendsList.ResultBean.ListBean> mLArrayList = respTrendsList.getResult().getList();
                    allworksListAdapter.addListAll(mLArrayList);
                    if (!allworksListAdapter.hasObservers()) {
                        allworksListAdapter.setHasStableIds(true);
                    }
                    allworksList.setAdapter(allworksListAdapter);
                }, e -> {
                    // The base list is already in the adapter, so it is still shown.
                    e.printStackTrace();
                    // Hides the spinner and attaches the adapter even on failure, since
                    // getSceneryShow leaves both to this method.
                    progressBar.setVisibility(View.GONE);
                    allworksList.setAdapter(allworksListAdapter);
                });
    }

    // 景点加载更多
    @SuppressLint("CheckResult")
    private void getSceneryLoad() {
        // The argument order differs from the other load calls: the cursor comes before
        // special_key.
        HttpClient.getInstance().service
                .getSceneryLoad(10, String.valueOf(newestShareTime), special_key)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getDataLoad, this::onLoadError);
    }

    // 景点展示
    @SuppressLint("CheckResult")
    private void getSceneryShow() {
        // Applies the base list, then starts the hot request, which is the step that hides the
        // progress bar and attaches the adapter.
        HttpClient.getInstance().service
                .getSceneryShow(10, special_key)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respTrendsList -> {
                    getDataShow(respTrendsList); //基础列表
                    getSceneryHotShow(); //热门列表
                }, this::onShowError);
    }

    // 列表 Adapter
    private void initRecycleView() {
        // The layout manager is set before any adapter, so the RecyclerView can lay out as soon as
        // a request attaches one.
        mLayoutManager = new LinearLayoutManager(this);
        allworksList.setLayoutManager(mLayoutManager);
        // The share callback checks storage access before building the popup. The matchId and
        // groupId it receives are parameters, not the activity's fields.
        allworksListAdapter = new CommonListAdapter(this, layoutAllworks, "", "", "", new CommonListAdapter.SharePopWindow() {
            @Override
            public void showShare(RespTrendsList.ResultBean.ListBean listItem, int position, String matchId, String groupId, View parent) {
                // On Android 11+ all-files access is needed. Without it the request uses code 1
                // and no popup opens on this tap, even if access is later granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android 11
                    if (Environment.isExternalStorageManager()) {
                        sharePopWindow = new NewestSharePopWindow(AllWorksActivity.this, listItem, position);
                        // An empty or null matchId leaves the popup's default link, with no match
                        // URL set.
                        if (matchId != null && !matchId.equals("")) {
                            sharePopWindow.setMatchUrl(matchId, groupId);
                        }
                        sharePopWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        PermissionChecker.requestPermissions(AllWorksActivity.this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 1);
                    }
                } else {
                    //获取权限
                    boolean isPermission = true;
                    // Both legacy storage permissions must be held. The && skips the second check
                    // once the first fails.
                    isPermission = isPermission && PermissionChecker.checkSelfPermission(AllWorksActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    isPermission = isPermission && PermissionChecker.checkSelfPermission(AllWorksActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (isPermission) {/*----已经有授权------*/
                        sharePopWindow = new NewestSharePopWindow(AllWorksActivity.this, listItem, position);
                        if (matchId != null && !matchId.equals("")) {
                            sharePopWindow.setMatchUrl(matchId, groupId);
                        }
                        sharePopWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        // Asks for both permissions at once with request code 1, which
                        // onRequestPermissionsResult handles.
                        PermissionChecker.requestPermissions(AllWorksActivity.this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }

                }
            }
        });
    }

    /**
     * @desc : 图片跳转后 复原方法
     */
    private void initShareElement() {
        // 监听shareElement的变化
        setExitSharedElementCallback(mCallback);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_allworks;
    }

    @Override
    public void initListener() {
        // 加载失败 点击重新加载
        nodataReload.setOnClickListener(view -> getDataInfo(0));

        toolbarBack.setOnClickListener(view -> finish());

        // Pull-to-refresh first clears saved video progress and stops playback, then reloads with
        // tag 1.
        layout_refresh.setOnRefreshListener(refreshLayout -> {
            isFirst = false;
            JZUtils.clearSavedProgress(this, null); //清除视频缓存
            Jzvd.releaseAllVideos();
            getDataInfo(1);
            // Ends the refresh animation right away, without waiting for the response.
            layout_refresh.finishRefresh();// 结束当前刷新，下次才能拉动
        });
        // Pull-up paging, driven by ifNextPage from the last response.
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            /*判断是否存在下一页(没有更多数据判断) */
            if (ifNextPage) {
                // Load-more waits one second, then picks the request by the same mode rules as the
                // first load. Nothing is sent while list is empty; the footer then just finishes.
                new Handler().postDelayed(() -> {
                    if (list != null && list.size() > 0) {
                        if (list_type != null && !list_type.equals("")) {
                            //擂台赛功能-获取某赛者全部作品下一页列表
                            getMeMatchUserAllLoad();
                        } else {
                            //景点: 加载更多
                            if (Constant.SWITCH_UI.equals("works100_ui")) {
                                // Here the scenery branch needs SWITCH_UI to equal works100_ui.
                                // getDataInfo instead sends any value other than allwork_ui to
                                // scenery.
                                getSceneryLoad();
                            } else {
                                // 用户作品list
                                getMatchUserTrendsLoad();
                            }
                        }
                    } else {
                        layout_refresh.finishLoadMore();
                    }
                }, 1000);
            } else {/* 没有更多数据判断*/
                // 延迟一秒 关闭刷新
                new Handler().postDelayed(() -> {
                    // With no next page, the footer closes after a one-second delay and stays in
                    // its no-more-data state.
                    layout_refresh.finishLoadMore(); // 关闭刷新
                    layout_refresh.setNoMoreData(true);// 没有更多数据
                }, 1000);
            }
        });

        // Stops playback when the row holding the playing video scrolls off screen.
        allworksList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JzvdStdNoVoice jzvd = (JzvdStdNoVoice) view.findViewById(R.id.newestlist_videoplayer);
                // Every link in the chain is checked for null, because rows without a player, or
                // no current player, skip the release.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null
                        && Jzvd.CURRENT_JZVD.jzDataSource != null
                        && Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null) {
                    // Matches rows by URL, since views are recycled and the row object alone does
                    // not identify the video.
                    if (jzvd.jzDataSource.containsTheUrl(
                            Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        // 非全屏时才释放
                        if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });

        // 列表 滑动播放监听
        allworksList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //  释放视频
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition(), 0.6f);
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 播放视频
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, AutoPlayUtils is given the visible range and the
                    // player view id to choose which video to start.
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.newestlist_videoplayer,
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition()
                    );
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share popup's callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(ShareViewPagerEvent event) {
        // 获取视频viewpager 并切换到指定页: that of the row the picture was opened from, tagged with its
        // position, if that row is shown
        ViewPager mViewPager = allworksList.findViewWithTag(event.itemPosition);
        // Null when the tagged row is not laid out. false switches the page without animation.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(event.index, false);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops all videos before the activity leaves the foreground.
        Jzvd.releaseAllVideos();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1, used by both share permission requests, is handled.
        switch (requestCode) {
            case 1:
                // A grant does nothing here: the user must tap share again to open the popup.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    // On Android 11+ the dialog shows only if all-files access is still missing.
                    // Below R, any refusal shows it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android 11
                        if (Environment.isExternalStorageManager()) {
                        } else {
                            mPermissionDialog.show();
                        }
                    } else {
                        mPermissionDialog.show();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //应用被回收,跳转第一个欢迎页
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent); //重新打开应用
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // Restarts the first visible video after returning. The layout manager is null only before
        // initRecycleView has run.
        if (mLayoutManager != null) {
            // With no rows the position is NO_POSITION, and findViewByPosition returns null, which
            // the next check handles.
            View itemView = mLayoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
            if (itemView != null) {
                JzvdStdNoVoice jzvd = (JzvdStdNoVoice) itemView.findViewById(R.id.newestlist_videoplayer);
                // 重新播放首个可见视频
                if (jzvd != null) {
                    // Releases any other player before starting this one, so only one plays.
                    Jzvd.releaseAllVideos();
                    jzvd.startVideo();
                }
            }
        }
    }

    /**
     * 共享属性 回退禁用
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        // Clearing both collections on exit or reenter maps no shared elements, so no image
        // transition runs back into this list.
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            sharedElements.clear();
            names.clear();
        }
    };
}
