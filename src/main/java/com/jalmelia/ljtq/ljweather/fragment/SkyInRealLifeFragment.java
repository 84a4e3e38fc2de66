/*
 * Shows one tab of sky photo sites as a two-column staggered grid with pull-to-refresh and
 * load-more, backed by a REST search that uses the current location, filter and category. loadData
 * picks the request by tab: the merged tab pages with a server cursor kept in nextCursorSiteId,
 * and the other tabs page with a "since" id taken from the last adapter item. Each response goes
 * through applyListResult and finishRefresh, which switch between the list and the empty page,
 * apply the non-VIP load-more lock and report the first page's outcome to a host activity that
 * implements OnTabDataLoadedListener. updateLocation, updateFilter and updateCategory reload at
 * once when the view is ready, or set pendingLocationRefresh so that onResume reloads later.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.IndexWebActivity;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.activity.SkyInRealLifePublishActivity;
import com.jalmelia.ljtq.ljweather.adapter.SkyInRealLifeAdapter;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFilterParams;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveLiyouShareSearchEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveSiteSearchEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.RestApi;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeFeatureFlags;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeFilterMockData;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeMockData;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveBannerHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveLiyouShareConverter;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveSiteConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 天空有你 - 单列表页面
 * tab_type: 0=官方目录, 1=好友目录, 2=景区目录, 3=合并列表
 */
@SuppressLint({"NonConstantResourceId", "CheckResult"})
public class SkyInRealLifeFragment extends BaseFragment {

    /** 官方目录 */
    public static final int TAB_OFFICIAL = 0;
    /** 好友目录 */
    public static final int TAB_FRIEND = 1;
    /** 景区目录 */
    public static final int TAB_SCENERY = 2;
    /** 合并列表 */
    public static final int TAB_MERGED = 3;

    /** 标签类型参数 key */
    private static final String ARG_TAB_TYPE = "tab_type";

    /** 经纬度 key */
    private static final String ARG_LAT = "lat";
    private static final String ARG_LNG = "lng";

    /** 每页数量 */
    private static final int PAGE_SIZE = 10;
    /** 跳转发图页请求码 */
    private static final int REQUEST_PUBLISH = 20001;

    // Set by SkyInRealLifeFragment_ViewBinding and nulled by its unbind. Most methods here use it
    // without a null check, so they need the view to be bound.
    @BindView(R.id.sky_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sky_recycler_view)
    RecyclerView recyclerView;

    /** 空页面：好友目录 */
    private View llEmptyFriend;
    /** 空页面：普通 */
    private View llEmptyNormal;
    /** 普通空页面标题，显示当前 tab 文案 */
    private TextView tvEmptyNormalTitle;

    /** 悬浮上传按钮 */
    private ImageView ivSkyFloatUpload;

    // Created in initView. Its list decides whether the empty page is shown, and its last item
    // gives the "since" id for load-more.
    private SkyInRealLifeAdapter adapter;

    /** 列表请求订阅 */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** 列表页号（从1开始） */
    int pageIndex = 1;

    /** 当前 tab 类型 */
    private int tabType;

    /** Tab 加载结果监听器 */
    public interface OnTabDataLoadedListener {
        /**
         * Called only for refresh (first page) loads, never for load-more. hasData is false on an
         * error code or a network failure.
         */
        void onTabDataLoaded(int tabType, boolean hasData);
    }

    /** 筛选参数 */
    private SkyInRealLifeFilterParams filterParams = SkyInRealLifeFilterMockData.createDefaultParams();

    /** 二级目录筛选 */
    private String categoryId = "0";
    // Cursor for the merged tab. Null means the first page, which is sent as "0". A refresh clears
    // it, and each SearchByTag response sets it again.
    private String nextCursorSiteId;
    // This is set by updateLocation, updateCategory and updateFilter while detached and consumed in
    // onResume.
    private boolean pendingLocationRefresh;

    /** 当前位置经纬度 */
    private double lat;
    private double lng;

    /**
     * 创建实例
     *
     * @param tabType 标签类型
     * @param lat     纬度
     * @param lng     经度
     */
    public static SkyInRealLifeFragment newInstance(int tabType, double lat, double lng) {
        // The values go in the arguments bundle rather than fields, so they survive the fragment
        // being recreated. onCreate reads them back.
        SkyInRealLifeFragment fragment = new SkyInRealLifeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_TYPE, tabType);
        args.putDouble(ARG_LAT, lat);
        args.putDouble(ARG_LNG, lng);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_sky_in_real_life;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, tabType stays 0 (TAB_OFFICIAL) and the coordinates stay 0.
        if (getArguments() != null) {
            tabType = getArguments().getInt(ARG_TAB_TYPE, TAB_OFFICIAL);
            lat = getArguments().getDouble(ARG_LAT, 0);
            lng = getArguments().getDouble(ARG_LNG, 0);
        }
    }

    @Override
    public void initView() {
        llEmptyFriend = rootView.findViewById(R.id.ll_sky_empty_friend);
        llEmptyNormal = rootView.findViewById(R.id.ll_sky_empty_normal);
        tvEmptyNormalTitle = rootView.findViewById(R.id.tv_sky_empty_normal_title);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between the two columns to fill
        // gaps, so items keep their column while scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SkyInRealLifeAdapter(requireActivity());
        // Set before setAdapter so the adapter knows the tab when it first binds.
        adapter.setTabType(tabType);

        // 列表页不展示 Banner
        adapter.setShowBanner(false);

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // A pull starts over: loadData(true) replaces the adapter list instead of
                // appending to it.
                pageIndex = 1;
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // When the non-VIP lock applies, no request is sent. The spinner is stopped and
                // further pulls are turned off.
                if (shouldBlockLoadMoreForNonVip()) {
                    refresh.finishLoadMore();
                    refresh.setEnableLoadMore(false);
                    return;
                }
                pageIndex++;
                loadData(false);
            }
        });
        // Applies the lock before any data arrives, so a locked tab never shows a usable load-more
        // footer.
        applyLoadMoreEnableByVip();

        // 空页面：上传按钮（强制隐藏）
        TextView btnUpload = rootView.findViewById(R.id.btn_sky_empty_upload);
        // 空页面：管理规约
        TextView btnRules = rootView.findViewById(R.id.btn_sky_empty_rules);
        // 悬浮上传按钮
        ivSkyFloatUpload = rootView.findViewById(R.id.iv_sky_float_upload);

        // 只使用普通空页，好友空页、悬浮上传与空页上传按钮均隐藏
        if (llEmptyFriend != null) {
            llEmptyFriend.setVisibility(View.GONE);
        }
        if (ivSkyFloatUpload != null) {
            ivSkyFloatUpload.setVisibility(View.GONE);
        }
        if (btnUpload != null) {
            btnUpload.setVisibility(View.GONE);
        }
        // 规约按钮跳转规约页
        if (btnRules != null) {
            // Opens the rules page in IndexWebActivity, passing the page address and the localized
            // title as extras.
            btnRules.setOnClickListener(v -> {
                Intent intent = new Intent(requireActivity(), IndexWebActivity.class);
                intent.putExtra("web_url", "https://web.weatherhub.example/APPMap/app-html/member-318agreement.html");
                intent.putExtra("title", getString(R.string.sky_in_real_life_empty_rules));
                startActivity(intent);
            });
        }
        updateFloatUploadVisibility();
    }

    @Override
    public void doRetry() {
        // A retry behaves like a pull-to-refresh and reloads the first page.
        pageIndex = 1;
        loadData(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load runs in refresh mode, so the list is set rather than appended.
        loadData(true);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    /* -------------------- 数据加载 -------------------- */

    /**
     * 加载数据
     */
    final void loadData(boolean isRefresh) {
        // Only TAB_MERGED uses the tag-based cursor search. Every other tab type goes through the
        // site search.
        if (tabType == TAB_MERGED) {
            loadSkyLiveSiteSearchByTag(isRefresh);
            return;
        }
        loadSkyLiveSiteSearch(isRefresh);
    }

    /* -------------------- 真实站点接口（二级目录/景区等） -------------------- */

    /**
     * 加载 SkyLiveSite/Search（二级目录/景区）
     */
    private void loadSkyLiveSiteSearch(final boolean isRefresh) {
        // since stays 0 on refresh or when the list is empty. Otherwise it is the id parsed from
        // the last item's source; for example, a last item whose source parses to 57 sends since
        // 57.
        long since = 0;
        if (!isRefresh) {
            List<SeatMorelistEntity.Result.List> currentList = adapter.getListAll();
            if (!currentList.isEmpty()) {
                SeatMorelistEntity.Result.List lastItem = currentList.get(currentList.size() - 1);
                since = SkyLiveSiteConverter.parseSiteId(lastItem.getSocrce());
            }
        }

        // The converter maps the tab type to the server's site type. time may be null, depending
        // on filterParams.timeOptionId.
        int type = SkyLiveSiteConverter.getSiteType(tabType);
        Integer time = SkyLiveSiteConverter.resolveTimeRange(filterParams.timeOptionId);
        disposables.add(HttpClient.getInstance().service
                .searchSkyLiveSite(
                        type,
                        lng,
                        lat,
                        filterParams.minDistanceKm,
                        filterParams.maxDistanceKm,
                        time,
                        PAGE_SIZE,
                        since
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // On an error code, showEmpty switches views only if the list is already
                    // empty, and finishRefresh(false) marks that no more data is available.
                    if (!HttpReasultCode.isReasultSuccessNew(requireActivity(), entity.getErrorCode(), "https://api.weatherhub.example/SkyLiveSite/Search")) {
                        showEmpty();
                        finishRefresh(false);
                        if (isRefresh) {
                            notifyTabDataLoaded(false);
                        }
                        return;
                    }
                    SkyLiveSiteSearchEntity.Result result = entity.getResult();
                    // A missing result is passed on as a null list, and the converter turns it
                    // into the items to show.
                    List<SeatMorelistEntity.Result.List> dataList = SkyLiveSiteConverter.toListItems(result != null ? result.getList() : null);
                    if (isRefresh) {
                        adapter.setListAll(dataList);
                    } else {
                        adapter.addListAll(dataList);
                    }
                    // hasMore is false both when the result is missing and when the server sets no
                    // next page.
                    boolean hasMore = result != null && result.isHasNext();
                    applyListResult(hasMore, isRefresh);
                }, throwable -> {
                    throwable.printStackTrace();
                    showEmpty();
                    // On a refresh failure, load-more ends marked as having no more data; on a
                    // load-more failure, it stays open for another pull. Neither takes effect if
                    // showEmpty has hidden the refresh layout.
                    finishRefresh(!isRefresh);
                    if (isRefresh) {
                        notifyTabDataLoaded(false);
                    }
                }));
    }

    /**
     * 加载 SkyLiveSite/SearchByTag（合并列表 - cursor 分页）
     *
     * @param isRefresh 是否刷新
     */
    private void loadSkyLiveSiteSearchByTag(final boolean isRefresh) {
        if (isRefresh) {
            // Clearing the cursor makes a refresh request the first page ("0").
            nextCursorSiteId = null;
        }
        // For example, a null or "" cursor is sent as "0", and a stored "123" is sent unchanged.
        String cursorForRequest = TextUtils.isEmpty(nextCursorSiteId) ? "0" : nextCursorSiteId;
        long mergeTagIdLong = SkyLiveSiteConverter.parseSiteId(categoryId);
        Integer time = SkyLiveSiteConverter.resolveTimeRange(filterParams.timeOptionId);
        disposables.add(HttpClient.getInstance().service
                .searchSkyLiveSiteByTag(
                        lng,
                        lat,
                        filterParams.minDistanceKm,
                        filterParams.maxDistanceKm,
                        time,
                        PAGE_SIZE,
                        cursorForRequest,
                        mergeTagIdLong
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (!HttpReasultCode.isReasultSuccessNew(requireActivity(), entity.getErrorCode(), "https://api.weatherhub.example/SkyLiveSite/SearchByTag")) {
                        showEmpty();
                        finishRefresh(false);
                        if (isRefresh) {
                            notifyTabDataLoaded(false);
                        }
                        return;
                    }
                    SkyLiveSiteSearchEntity.Result result = entity.getResult();
                    List<SeatMorelistEntity.Result.List> dataList = SkyLiveSiteConverter.toListItems(result != null ? result.getList() : null);
                    // Updated before the adapter. If the response has no usable cursor it becomes
                    // null, and the next request then sends "0".
                    nextCursorSiteId = resolveNextCursorSiteId(result);
                    if (isRefresh) {
                        adapter.setListAll(dataList);
                    } else {
                        adapter.addListAll(dataList);
                    }
                    boolean hasMore = result != null && result.isHasNext();
                    applyListResult(hasMore, isRefresh);
                }, throwable -> {
                    throwable.printStackTrace();
                    showEmpty();
                    finishRefresh(!isRefresh);
                    if (isRefresh) {
                        notifyTabDataLoaded(false);
                    }
                }));
    }

    /**
     * 加载合并列表 mock
     */
    private void loadMergedMockList(final boolean isRefresh) {
        // Always replaces the list with mock items for categoryId and reports no further pages,
        // whatever isRefresh is.
        List<SeatMorelistEntity.Result.List> mockList = SkyInRealLifeMockData.getMergedMockList(categoryId);
        adapter.setListAll(mockList);
        applyListResult(false, true);
    }

    /**
     * 加载 SkyLiveLiyouShare/Search
     */
    private void loadSkyLiveLiyouShareSearch(final boolean isRefresh) {
        long since = 0;
        if (!isRefresh) {
            List<SeatMorelistEntity.Result.List> currentList = adapter.getListAll();
            if (!currentList.isEmpty()) {
                SeatMorelistEntity.Result.List lastItem = currentList.get(currentList.size() - 1);
                // Same "since" scheme as the site search, but the id is parsed with parseShareId.
                since = SkyLiveLiyouShareConverter.parseShareId(lastItem.getSocrce());
            }
        }

        Integer time = SkyLiveSiteConverter.resolveTimeRange(filterParams.timeOptionId);
        disposables.add(HttpClient.getInstance().service
                .searchSkyLiveLiyouShare(
                        lng,
                        lat,
                        filterParams.minDistanceKm,
                        filterParams.maxDistanceKm,
                        time,
                        PAGE_SIZE,
                        since
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (!HttpReasultCode.isReasultSuccessNew(requireActivity(), entity.getErrorCode(), "https://api.weatherhub.example/SkyLiveLiyouShare/Search")) {
                        showEmpty();
                        finishRefresh(false);
                        if (isRefresh) {
                            notifyTabDataLoaded(false);
                        }
                        return;
                    }
                    SkyLiveLiyouShareSearchEntity.Result result = entity.getResult();
                    List<SeatMorelistEntity.Result.List> dataList = SkyLiveLiyouShareConverter.toListItems(result != null ? result.getList() : null);
                    if (isRefresh) {
                        adapter.setListAll(dataList);
                    } else {
                        adapter.addListAll(dataList);
                    }
                    boolean hasMore = result != null && result.isHasNext();
                    applyListResult(hasMore, isRefresh);
                }, throwable -> {
                    throwable.printStackTrace();
                    showEmpty();
                    // Unlike the two site searches, a failure here always marks load-more as
                    // having no more data.
                    finishRefresh(false);
                    if (isRefresh) {
                        notifyTabDataLoaded(false);
                    }
                }));
    }

    /**
     * 应用列表加载结果
     *
     * @param hasMore       是否还有更多
     * @param isRefresh     是否刷新（控制 notify）
     */
    private void applyListResult(boolean hasMore, boolean isRefresh) {
        // 显示空或列表
        if (adapter.getListAll().isEmpty()) {
            // Checks the whole adapter list after merging, so a load-more that returns zero items
            // on a non-empty list still shows the list.
            showEmpty();
        } else {
            hideEmpty();
        }
        finishRefresh(hasMore);
        if (isRefresh) {
            // hasData reflects the whole list after this load, not just the page that was
            // received.
            notifyTabDataLoaded(!adapter.getListAll().isEmpty());
        }
    }

    /**
     * 通知 Tab 数据加载完成
     */
    private void notifyTabDataLoaded(boolean hasData) {
        // Checked with isAdded first because requireActivity throws when the fragment is detached.
        // Hosts that don't implement the listener get no call.
        if (isAdded() && requireActivity() instanceof OnTabDataLoadedListener) {
            ((OnTabDataLoadedListener) requireActivity()).onTabDataLoaded(tabType, hasData);
        }
    }

    /**
     * 结束下拉/加载动作，并按当前用户态同步加载更多（非 VIP 受限时关闭上拉，否则恢复正常分页）。
     *
     * @param hasMore 服务端是否返回还有更多数据
     */
    private void finishRefresh(boolean hasMore) {
        // While the empty page hides the layout, nothing is finished or re-enabled; hideEmpty must
        // show the layout again first.
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (shouldBlockLoadMoreForNonVip()) {
            // The lock overrides hasMore: load-more is disabled and the footer shows no more data.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setNoMoreData(true);
            return;
        }
        refreshLayout.setEnableLoadMore(true);
        // For example, hasMore true gives setNoMoreData(false), so another pull is allowed.
        refreshLayout.setNoMoreData(!hasMore);
    }

    /**
     * 同步列表页底部加载更多的显示策略：受限时关闭上拉加载。
     */
    private void applyLoadMoreEnableByVip() {
        // Can be called from onResume, so it guards against the view not being bound.
        if (refreshLayout == null) {
            return;
        }
        boolean blockLoadMore = shouldBlockLoadMoreForNonVip();
        refreshLayout.setEnableLoadMore(!blockLoadMore);
        if (blockLoadMore) {
            refreshLayout.setNoMoreData(true);
        }
    }

    /**
     * 判断当前列表页是否应禁用加载更多。
     * 好友目录不受限制；其余目录遵守非 VIP 锁定策略。
     */
    private boolean shouldBlockLoadMoreForNonVip() {
        // The friend tab is never locked. Every other tab follows the feature flag.
        return tabType != TAB_FRIEND && SkyInRealLifeFeatureFlags.isSkyListLockedAsNonVip();
    }

    /**
     * 从 SearchByTag 结果的 nextQuery 中取下一页游标。
     */
    private static String resolveNextCursorSiteId(SkyLiveSiteSearchEntity.Result result) {
        // A missing result or nextQuery gives a null cursor, so the next request sends "0".
        if (result == null || result.getNextQuery() == null) {
            return null;
        }
        String cursorSiteId = result.getNextQuery().getCursorSiteId();
        // A value such as "  " passes the isEmpty check and trims to "", which the next request
        // also sends as "0".
        return TextUtils.isEmpty(cursorSiteId) ? null : cursorSiteId.trim();
    }

    /**
     * 显示空页面（普通空页，按 tab 显示标题）
     */
    private void showEmpty() {
        // Switches to the empty page only when the adapter list is empty and both empty views
        // exist. A failed load-more on a filled list keeps the list visible.
        if (!adapter.getListAll().isEmpty() || llEmptyFriend == null || llEmptyNormal == null) {
            updateFloatUploadVisibility();
            return;
        }
        // Hiding the refresh layout also removes pull-to-refresh. After that, only doRetry, the
        // update methods or a pending reload in onResume can load again.
        refreshLayout.setVisibility(View.GONE);
        llEmptyFriend.setVisibility(View.GONE);
        llEmptyNormal.setVisibility(View.VISIBLE);
        if (tvEmptyNormalTitle != null) {
            // The friend tab, like the official tab, falls through to the official title.
            if (tabType == TAB_MERGED) {
                tvEmptyNormalTitle.setText(R.string.sky_in_real_life_empty_merged);
            } else if (tabType == TAB_SCENERY) {
                tvEmptyNormalTitle.setText(R.string.sky_in_real_life_empty_scenery);
            } else {
                tvEmptyNormalTitle.setText(R.string.sky_in_real_life_empty_official);
            }
        }
        updateFloatUploadVisibility();
    }

    /**
     * 隐藏空
     */
    private void hideEmpty() {
        if (llEmptyFriend != null) {
            llEmptyFriend.setVisibility(View.GONE);
        }
        if (llEmptyNormal != null) {
            llEmptyNormal.setVisibility(View.GONE);
        }
        // Showing the refresh layout again lets finishRefresh control it once more.
        refreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        updateFloatUploadVisibility();
    }

    /**
     * 控制悬浮上传按钮显示；悬浮按钮始终隐藏，此处不做处理。
     */
    private void updateFloatUploadVisibility() {
    }

    /**
     * 空页面上传按钮点击 -> 发图页
     */
    private void onEmptyUploadClick(View view) {
        openUploadPage();
    }

    /**
     * 悬浮上传按钮点击 -> 发图页
     */
    private void onFloatUploadClick(View view) {
        openUploadPage();
    }

    /**
     * 跳往发图页，未登录时先跳登录页
     */
    private void openUploadPage() {
        // Reads the global login flag. The login page is started without a request code, so no
        // result comes back here.
        if (!Global.isLogin) {
            startActivity(new Intent(requireActivity(), LoginActivity.class));
            return;
        }
        Intent intent = new Intent(requireActivity(), SkyInRealLifePublishActivity.class);
        // REQUEST_PUBLISH identifies the publish page's result in onActivityResult.
        startActivityForResult(intent, REQUEST_PUBLISH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /* -------------------- 对外 API -------------------- */

    /**
     * 获取标签类型
     */
    public int getTabType() {
        return tabType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 同步 VIP 锁定状态
        if (adapter != null) {
            // The VIP lock state is synced again on every resume, since it can change while
            // another screen is open.
            adapter.refreshVipLockState();
        }
        applyLoadMoreEnableByVip();
        refreshBanner();
        // 未附加时位置或目录有变更，回来后补刷新列表
        if (pendingLocationRefresh) {
            // The flag is cleared before loading, so several changes made while detached lead to
            // one reload that uses the latest values.
            pendingLocationRefresh = false;
            pageIndex = 1;
            loadData(true);
        }
    }

    @Override
    public void onDestroyView() {
        // clear() cancels pending requests so their callbacks never touch views after destruction,
        // and keeps the container usable when the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * 刷新 Banner 数据
     */
    public void refreshBanner() {
        if (adapter == null) {
            return;
        }
        // Fetches the banner list from the helper again on every call.
        adapter.setBannerItems(SkyLiveBannerHelper.getBannerList());
    }

    /**
     * 切换经纬度并刷新列表（真实接口使用）
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void updateLocation(double latitude, double longitude) {
        lat = latitude;
        lng = longitude;
        pageIndex = 1;
        // Not attached or not bound yet: the values are kept and the reload is deferred to
        // onResume through the flag.
        if (!isAdded() || adapter == null || refreshLayout == null) {
            pendingLocationRefresh = true;
            return;
        }
        loadData(true);
    }

    /**
     * 应用筛选参数
     *
     * @param params 筛选参数
     */
    public void updateFilter(SkyInRealLifeFilterParams params) {
        if (params != null) {
            // A null argument keeps the current filter but still triggers a reload.
            this.filterParams = params.copy();
        }
        pageIndex = 1;
        if (!isAdded() || adapter == null || refreshLayout == null) {
            pendingLocationRefresh = true;
            return;
        }
        loadData(true);
    }

    /**
     * 更新二级目录筛选
     *
     * @param categoryId 目录 id
     */
    public void updateCategory(String categoryId) {
        // Null or empty becomes "0", the same default the field starts with.
        this.categoryId = TextUtils.isEmpty(categoryId) ? "0" : categoryId;
        pageIndex = 1;
        if (!isAdded() || adapter == null || refreshLayout == null) {
            pendingLocationRefresh = true;
            return;
        }
        loadData(true);
    }
}
