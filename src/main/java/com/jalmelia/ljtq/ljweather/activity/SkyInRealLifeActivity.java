/*
 * Shows a sky live-site listing for one location, taken from the launching Intent or else from the
 * global current area and city. The location feeds a single SkyInRealLifeFragment inside a pager
 * that cannot be swiped. A horizontal category strip starts with local categories and is replaced
 * by server display tags when they arrive. Category, location, banner and filter changes are all
 * forwarded to the fragments. The filter panel edits pendingFilter, which becomes currentFilter
 * only when Complete is pressed. Back presses close the image preview first, then the filter
 * panel, and only then finish the activity.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.SkyInRealLifeCategoryAdapter;
import com.jalmelia.ljtq.ljweather.adapter.SkyInRealLifeFilterTimeAdapter;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeCategory;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFilterOption;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFilterParams;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveDisplayTagsEntity;
import com.jalmelia.ljtq.ljweather.fragment.SkyInRealLifeFragment;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.adapter.UserHomeViewAdapter;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeFilterMockData;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeListImagePreviewHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeMockData;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveBannerHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveSiteClickHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveSiteConverter;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveStreamThumbHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyLiyouSharePublishHelper;
import com.jalmelia.ljtq.ljweather.view.SkyDistanceRangeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * CheckResult is suppressed because the banner and search-filter requests call subscribe without
 * keeping the returned Disposable.
 */
@SuppressLint({"NonConstantResourceId", "CheckResult"})
public class SkyInRealLifeActivity extends BaseActivity implements SkyInRealLifeFragment.OnTabDataLoadedListener {

    // Starting value of lastAllowedTabIndex, so the first page counts as the allowed tab before
    // any switch happens.
    private static final int TAB_INDEX_SCENERY = 0;

    private static final int TAB_INDEX_OFFICIAL = 1;
    private static final int TAB_INDEX_FRIEND = -1;
    private static final int MAX_LOCATION_TEXT_LENGTH = 7;

    // Request codes for startActivityForResult; only REQUEST_SUPPLEMENT_PUBLISH is matched in
    // onActivityResult.
    private static final int REQUEST_SELECT_LOCATION = 1;
    private static final int REQUEST_SUPPLEMENT_PUBLISH = 2;

    // ButterKnife injects these views from activity_sky_in_real_life. initData dereferences title
    // and tvSkyFilter without null checks, so binding must be done before initData runs.
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.ll_sky_location)
    LinearLayout llSkyLocation;
    @BindView(R.id.tv_sky_location)
    TextView tvSkyLocation;
    @BindView(R.id.rv_sky_category)
    RecyclerView rvSkyCategory;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_sky_filter)
    TextView tvSkyFilter;
    // Container of the filter panel, made visible by openFilterPanel and hidden by
    // closeFilterPanel.
    @BindView(R.id.fl_sky_filter_overlay)
    View flSkyFilterOverlay;
    @BindView(R.id.tv_sky_filter_time_category)
    TextView tvSkyFilterTimeCategory;
    @BindView(R.id.rv_sky_filter_time)
    RecyclerView rvSkyFilterTime;
    @BindView(R.id.skyDistanceRange)
    SkyDistanceRangeView skyDistanceRange;
    @BindView(R.id.tv_sky_filter_distance_min)
    TextView tvSkyFilterDistanceMin;
    @BindView(R.id.tv_sky_filter_distance_max)
    TextView tvSkyFilterDistanceMax;
    @BindView(R.id.btn_sky_filter_reset)
    TextView btnSkyFilterReset;
    @BindView(R.id.btn_sky_filter_complete)
    TextView btnSkyFilterComplete;
    // Tapping the scrim behind the filter panel closes it without applying the edits.
    @BindView(R.id.view_sky_filter_scrim)
    View viewSkyFilterScrim;

    // Both default to 0 when the Intent has no extra. startSupplementPublish treats lat and lng
    // both being 0 as an unknown location.
    private double lat;
    private double lng;
    // Starts empty and is only overwritten with non-empty values, so the getters below never
    // return null for it.
    private String areaCode = "";
    private String skyLocationName = "";
    // Kept so showSkyVipRequiredDialog can skip building a second dialog while this one is still
    // showing.
    private BasePopupView officialVipDialog;
    // Set just before the publish screen is launched, then read and cleared in onActivityResult.
    private String pendingSupplementSiteId;
    // skyFragments holds every fragment that was created. visibleSkyFragments is the list that tab
    // positions are looked up in. initTabs fills both with the same single fragment.
    private final List<SkyInRealLifeFragment> skyFragments = new ArrayList<>();
    private final List<SkyInRealLifeFragment> visibleSkyFragments = new ArrayList<>();
    private UserHomeViewAdapter pagerAdapter;
    // currentFilter is what the fragments actually use. pendingFilter holds the values the user is
    // editing in the open panel, and it is copied into currentFilter only in applyFilter.
    private SkyInRealLifeFilterParams currentFilter = SkyInRealLifeFilterMockData.createDefaultParams();
    private SkyInRealLifeFilterParams pendingFilter = SkyInRealLifeFilterMockData.createDefaultParams();
    // While true, the filter panel owns the title bar, so syncPageTitle leaves the title alone and
    // back presses close the panel instead of finishing.
    private boolean filterPanelVisible;
    private SkyInRealLifeFilterTimeAdapter filterTimeAdapter;
    private SkyInRealLifeCategoryAdapter categoryAdapter;
    /** 已从 GetSearchFilters 应用过筛选配置 */
    private boolean filterConfigApplied;
    // Tri-state flags: null means unknown. syncPageTitleFromState counts null the same as true.
    private Boolean sceneryHasData;
    private Boolean officialHasData;
    private boolean revertingTabForVip;
    // Pager position last reached through switchToTabBySiteType or selectVisibleTab.
    private int lastAllowedTabIndex = TAB_INDEX_SCENERY;
    // Kept so onDestroy can cancel the display-tags request before its callback touches
    // categoryAdapter or the fragments.
    private Disposable displayTagsDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sky_in_real_life;
    }

    @Override
    public Resources getResources() {
        // Reapplies AutoSize density on every resource access, using a 293 dp design width in
        // big-text mode and 375 dp otherwise. With the narrower design width, the same layout
        // scales up by about 375/293 ≈ 1.28.
        AutoSizeCompat.autoConvertDensity(super.getResources(), Global.AppBigText ? 293.0f : 375.0f, true);
        return super.getResources();
    }

    // Returns the Intent's areaCode, or else Global.NowCode, or else an empty string.
    public String getSkyPageAreaCode() {
        return areaCode;
    }

    public double getSkyPageLat() {
        return lat;
    }

    public double getSkyPageLng() {
        return lng;
    }

    public String getSkyPageLocationName() {
        return skyLocationName;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        // The Intent value wins over the global one, and an empty Intent value falls through to
        // the global.
        String intentAreaCode = getIntent().getStringExtra("areaCode");
        if (!TextUtils.isEmpty(intentAreaCode)) {
            areaCode = intentAreaCode;
        } else if (!TextUtils.isEmpty(Global.NowCode)) {
            areaCode = Global.NowCode;
        }

        String intentLocationName = getIntent().getStringExtra("cityName");
        if (!TextUtils.isEmpty(intentLocationName)) {
            // Whitespace is trimmed so the name passed to the publish screen has no padding.
            skyLocationName = intentLocationName.trim();
        } else if (!TextUtils.isEmpty(Global.NowCity)) {
            skyLocationName = Global.NowCity.trim();
        }

        // The title bar's back button closes the image preview if that consumes the press;
        // otherwise it finishes the activity.
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                if (SkyInRealLifeListImagePreviewHelper.onBackPressed()) {
                    return;
                }
                finish();
            }
        });

        // Registered with enabled=true so this callback receives system back gestures and runs the
        // same preview → filter panel → finish chain as onBackPressed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (handleSkyBackPress()) {
                    return;
                }
                finish();
            }
        });

        // The filter entry stays hidden here, and openFilterPanel and closeFilterPanel also keep
        // it GONE.
        tvSkyFilter.setVisibility(View.GONE);
        // initCategoryTabs starts the tag request before initTabs creates the fragment. The result
        // is delivered through AndroidSchedulers.mainThread after initData returns, so
        // skyFragments is already filled by the time it arrives.
        initCategoryTabs();
        initTabs();
        SkyLiveSiteClickHelper.recordEnterListPage();
    }

    private void initCategoryTabs() {
        categoryAdapter = new SkyInRealLifeCategoryAdapter();
        // Local categories fill the strip at once, so it is not empty while the server tags load.
        categoryAdapter.setCategories(SkyInRealLifeMockData.getCategories());
        // Category clicks are sent to the first fragment only. The isEmpty guard covers clicks
        // that happen before initTabs has run.
        categoryAdapter.setOnCategoryClickListener((category, position) -> {
            if (!skyFragments.isEmpty()) {
                skyFragments.get(0).updateCategory(category.getId());
            }
        });
        rvSkyCategory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvSkyCategory.setAdapter(categoryAdapter);
        loadSkyLiveDisplayTags();
    }

    private void initTabs() {
        skyFragments.clear();
        // A single fragment, created with type argument 3 and the starting coordinates, makes up
        // the whole pager.
        skyFragments.add(SkyInRealLifeFragment.newInstance(3, lat, lng));
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.sky_in_real_life));

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the RESUMED
        // state.
        pagerAdapter = new UserHomeViewAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The fragment list is copied into a List<Fragment> because the adapter takes the base
        // Fragment type.
        List<androidx.fragment.app.Fragment> fragments = new ArrayList<>(skyFragments);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(tabTitles.toArray(new String[0]));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        // Swiping is turned off and the tab strip is hidden, because there is only one page.
        viewPager.setNoScroll(true);
        visibleSkyFragments.clear();
        visibleSkyFragments.addAll(skyFragments);
        tabLayout.setVisibility(View.GONE);
        title.setTitle(R.string.sky_in_real_life);
    }

    private void loadSkyLiveDisplayTags() {
        // The distances are boxed so that null can be passed when currentFilter is null. Otherwise
        // the request uses the current filter's kilometre range.
        Float minKm = currentFilter != null ? Float.valueOf(currentFilter.minDistanceKm) : null;
        Float maxKm = currentFilter != null ? Float.valueOf(currentFilter.maxDistanceKm) : null;
        displayTagsDisposable = HttpClient.getInstance().service.getSkyLiveDisplayTags(lng, lat, minKm, maxKm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A null entity or a non-success error code leaves the local categories in
                    // place.
                    if (entity == null
                            || !HttpReasultCode.isReasultSuccessNew(SkyInRealLifeActivity.this,
                            entity.getErrorCode(),
                            "https://authapi.forecast.example/SkyLiveSite/GetDisplayTags")) {
                        return;
                    }
                    List<SkyInRealLifeCategory> categories =
                            toCategoryList(entity.resolveList());
                    // An empty or fully invalid tag list also keeps the existing strip rather than
                    // clearing it.
                    if (categories.isEmpty()) {
                        return;
                    }
                    categoryAdapter.setCategories(categories);
                    if (!skyFragments.isEmpty()) {
                        // The fragment is switched to the first server category so its content
                        // matches the new strip.
                        skyFragments.get(0).updateCategory(categories.get(0).getId());
                    }
                }, throwable -> throwable.printStackTrace());
    }

    // Turns server tags into category items ordered by their sort value. Items with a null or
    // empty tag ID are skipped, and an item with no name shows its tag ID instead. For example,
    // tags (id "b", sort 2) and (id "a", sort 1) produce [a, b].
    private List<SkyInRealLifeCategory> toCategoryList(List<SkyLiveDisplayTagsEntity.TagItem> tagItems) {
        List<SkyInRealLifeCategory> categories = new ArrayList<>();
        if (tagItems == null || tagItems.isEmpty()) {
            return categories;
        }
        // Sorting a copy leaves the caller's list order untouched.
        List<SkyLiveDisplayTagsEntity.TagItem> sorted = new ArrayList<>(tagItems);
        // Integer.compare avoids the overflow that subtracting two sort values could cause.
        // Collections.sort is stable, so tags with equal sort values keep their server order.
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getSort(), b.getSort()));
        for (SkyLiveDisplayTagsEntity.TagItem item : sorted) {
            if (item == null || TextUtils.isEmpty(item.getTagID())) {
                continue;
            }
            String name = TextUtils.isEmpty(item.getName()) ? item.getTagID() : item.getName();
            String iconUrl = SkyLiveSiteConverter.normalizeImageUrl(item.getImg());
            // The ID is trimmed so whitespace around a tag ID does not end up in the category ID
            // sent to the fragment. The count starts at 0.
            categories.add(new SkyInRealLifeCategory(item.getTagID().trim(), name, 0, iconUrl));
        }
        return categories;
    }

    // Returns early if the pager has not been built yet. Otherwise it keeps the single-page layout
    // by hiding the tab strip and restoring the default title.
    private void updateVisibleTabs(boolean refreshPagerAdapter) {
        if (pagerAdapter == null || skyFragments.isEmpty()) {
            return;
        }
        tabLayout.setVisibility(View.GONE);
        title.setTitle(R.string.sky_in_real_life);
    }

    @Override
    public void onTabDataLoaded(int tabType, boolean hasData) {
    }

    // Linear search by tab type; returns -1 when no visible fragment has that type, and callers
    // then do nothing.
    private int indexOfVisibleTab(int tabType) {
        for (int i = 0; i < visibleSkyFragments.size(); i++) {
            if (visibleSkyFragments.get(i).getTabType() == tabType) {
                return i;
            }
        }
        return -1;
    }

    // Tab type 0 gets the official title, and every other type gets the scenery title.
    private String getTabTitleByType(int tabType) {
        if (tabType == 0) {
            return getString(R.string.sky_in_real_life_official);
        }
        return getString(R.string.sky_in_real_life_scenery);
    }

    // Marks both tabs as unknown again; syncPageTitleFromState counts an unknown tab as having
    // data.
    private void resetTabDataState() {
        sceneryHasData = null;
        officialHasData = null;
    }

    // Site type 1 looks up tab type 0, and any other site type looks up tab type 2. When a match
    // is found, the pager jumps there without animation and the position is recorded in
    // lastAllowedTabIndex.
    public void switchToTabBySiteType(int siteType) {
        // 站点类型 1 对应官方 Tab，其余对应风光 Tab
        int position = indexOfVisibleTab(siteType == 1 ? 0 : 2);
        if (position >= 0 && viewPager != null) {
            viewPager.setCurrentItem(position, false);
            lastAllowedTabIndex = position;
        }
    }

    // Same as switchToTabBySiteType, but takes a tab type directly.
    private void selectVisibleTab(int tabType) {
        int position = indexOfVisibleTab(tabType);
        if (position >= 0 && viewPager != null) {
            viewPager.setCurrentItem(position, false);
            lastAllowedTabIndex = position;
        }
    }

    private void showOfficialVipRequiredDialog() {
        showSkyVipRequiredDialog();
    }

    private void openMemberCenter() {
        Intent memberIntent = new Intent(this, MemberActivity.class);
        memberIntent.putExtra("title", getString(R.string.members_center));
        // Passes an empty string rather than null when no area code is known.
        memberIntent.putExtra("payAreaCode", TextUtils.isEmpty(areaCode) ? "" : areaCode);
        startActivity(memberIntent);
    }

    // Picks the title while the filter panel is closed. Two or more tab titles give the generic
    // title, and exactly one gives that title. Otherwise, a single fragment gives the title for
    // its tab type. For example, titles [scenery] sets the title to "scenery".
    private void syncPageTitle(List<String> tabTitles, List<SkyInRealLifeFragment> skyFragments) {
        if (filterPanelVisible || title == null) {
            return;
        }
        if (tabTitles != null && tabTitles.size() >= 2) {
            title.setTitle(R.string.sky_in_real_life);
        } else if (tabTitles != null && tabTitles.size() == 1) {
            title.setTitle(tabTitles.get(0));
        } else if (skyFragments != null && skyFragments.size() == 1) {
            title.setTitle(getTabTitleByType(skyFragments.get(0).getTabType()));
        } else {
            title.setTitle(R.string.sky_in_real_life);
        }
    }

    // Right after resetTabDataState both flags are null, so both titles are added and the generic
    // title is shown.
    private void syncPageTitleFromState() {
        if (filterPanelVisible) {
            return;
        }
        List<String> titles = new ArrayList<>();
        if (sceneryHasData == null || Boolean.TRUE.equals(sceneryHasData)) {
            titles.add(getString(R.string.sky_in_real_life_scenery));
        }
        if (officialHasData == null || Boolean.TRUE.equals(officialHasData)) {
            titles.add(getString(R.string.sky_in_real_life_official));
        }
        syncPageTitle(titles, visibleSkyFragments);
    }

    // Checks run in order: a 1000 ms double-click guard, then login (otherwise opens
    // LoginActivity), then a known location, then a non-empty siteId. Each failed check stops the
    // launch.
    public void startSupplementPublish(String siteId) {
        if (QuickClickUtils.isFastDoubleClick(1000)) {
            return;
        }
        if (!Global.isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (lng == 0 && lat == 0) {
            ShowToast.showTextShortToast(this, getString(R.string.address_error));
            return;
        }
        if (TextUtils.isEmpty(siteId)) {
            ShowToast.showTextShortToast(this, getString(R.string.error_network));
            return;
        }
        // The site ID is stored before launching so onActivityResult can pass it to
        // publishFromResult.
        pendingSupplementSiteId = siteId;
        Intent intent = new Intent(this, SkyInRealLifePublishActivity.class);
        intent.putExtra("official_supplement", true);
        intent.putExtra("fixed_lon", lng);
        intent.putExtra("fixed_lat", lat);
        // An empty string is sent rather than null when no location name is known.
        intent.putExtra("fixed_location",
                TextUtils.isEmpty(skyLocationName) ? "" : skyLocationName);
        if (!TextUtils.isEmpty(areaCode)) {
            intent.putExtra("fixed_area_code", areaCode);
        }
        startActivityForResult(intent, REQUEST_SUPPLEMENT_PUBLISH);
    }

    // Posted through viewPager's message queue, so the new coordinates reach every fragment on the
    // main thread after the current call returns.
    private void refreshFragmentsLocation() {
        viewPager.post(() -> {
            for (SkyInRealLifeFragment fragment : skyFragments) {
                fragment.updateLocation(lat, lng);
            }
        });
    }

    // On success the banner list is stored in SkyLiveBannerHelper. The fragments are refreshed on
    // success, on an error code and on a thrown error alike, so they always redraw from whatever
    // the helper holds.
    private void loadSkyLiveBanners() {
        HttpClient.getInstance().service.getSkyLiveBannerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity != null
                            && HttpReasultCode.isReasultSuccessNew(SkyInRealLifeActivity.this,
                            entity.getErrorCode(),
                            "https://authapi.forecast.example/SkyLiveBanner/GetList")) {
                        SkyLiveBannerHelper.applyApiResult(entity.resolveList());
                    }
                    refreshFragmentsBanner();
                }, throwable -> {
                    throwable.printStackTrace();
                    refreshFragmentsBanner();
                });
    }

    // Only fragments attached to the activity are asked to redraw their banners.
    private void refreshFragmentsBanner() {
        for (SkyInRealLifeFragment fragment : skyFragments) {
            if (fragment.isAdded()) {
                fragment.refreshBanner();
            }
        }
    }

    // Before showing the panel, the UI is reloaded from currentFilter and pendingFilter restarts
    // from a copy of it. The title bar's back button is swapped so it closes the panel without
    // applying.
    private void openFilterPanel() {
        syncFilterUiFrom(currentFilter);
        pendingFilter = currentFilter.copy();
        filterPanelVisible = true;
        tvSkyFilter.setVisibility(View.GONE);
        flSkyFilterOverlay.setVisibility(View.VISIBLE);
        title.setTitle(R.string.sky_in_real_life_filter);
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                closeFilterPanel(false);
            }
        });
    }

    // filterPanelVisible must be cleared before syncPageTitleFromState, because syncPageTitle
    // returns early while it is true. The back button goes back to calling finish, whose override
    // still closes an open preview first.
    private void closeFilterPanel(boolean applyFilter) {
        filterPanelVisible = false;
        tvSkyFilter.setVisibility(View.GONE);
        flSkyFilterOverlay.setVisibility(View.GONE);
        syncPageTitleFromState();
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        // When the panel is cancelled, the edits are dropped by resetting pendingFilter from
        // currentFilter and reloading the UI, so the next open starts from the applied values.
        if (!applyFilter) {
            pendingFilter = currentFilter.copy();
            syncFilterUiFrom(pendingFilter);
        }
    }

    // Fills the distance labels, the 4-column time-option grid and the range slider from
    // SkyInRealLifeFilterMockData. It then wires the Reset, Complete and scrim actions and shows
    // currentFilter.
    private void initFilterPanel() {
        tvSkyFilterDistanceMin.setText(getString(R.string.sky_in_real_life_filter_distance_km,
                SkyInRealLifeFilterMockData.getDistanceMinKm()));
        tvSkyFilterDistanceMax.setText(getString(R.string.sky_in_real_life_filter_distance_km,
                SkyInRealLifeFilterMockData.getDistanceMaxKm()));
        filterTimeAdapter = new SkyInRealLifeFilterTimeAdapter(SkyInRealLifeFilterMockData.getTimeOptions());
        // Tapping a time option writes straight into pendingFilter, so it has no effect on the
        // fragments until applyFilter.
        filterTimeAdapter.setOnTagClickListener((item, position) -> pendingFilter.timeOptionId = item.getId());
        rvSkyFilterTime.setLayoutManager(new GridLayoutManager(this, 4));
        rvSkyFilterTime.setAdapter(filterTimeAdapter);

        skyDistanceRange.setRange(
                SkyInRealLifeFilterMockData.getDistanceMinKm(),
                SkyInRealLifeFilterMockData.getDistanceMaxKm());

        btnSkyFilterReset.setOnClickListener(v -> resetFilterUi());
        btnSkyFilterComplete.setOnClickListener(v -> applyFilter());
        viewSkyFilterScrim.setOnClickListener(v -> closeFilterPanel(false));

        syncFilterUiFrom(currentFilter);
    }

    // On success, the server's filter configuration is stored and the fragments receive the
    // filter. On an error code or a thrown error, the stored configuration is applied without
    // touching the fragments.
    private void loadSearchFilters() {
        HttpClient.getInstance().service.getSkyLiveSearchFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!HttpReasultCode.isReasultSuccessNew(SkyInRealLifeActivity.this,
                            result.getErrorCode(),
                            "https://authapi.forecast.example/SkyLive/GetSearchFilters")) {
                        applyFilterConfigFromCache(false);
                        return;
                    }
                    SkyInRealLifeFilterMockData.applyApiResult(result.getResult());
                    applyFilterConfigFromCache(true);
                }, throwable -> {
                    throwable.printStackTrace();
                    applyFilterConfigFromCache(false);
                });
    }

    // Reloads the labels, time options and slider range from the stored configuration. The first
    // call resets both filters to that configuration's defaults. Later calls only rewrite an "all"
    // time option to "0". For example, a currentFilter holding "all" becomes "0", and its
    // distances are kept.
    private void applyFilterConfigFromCache(boolean syncFragments) {
        int minKm = SkyInRealLifeFilterMockData.getDistanceMinKm();
        int maxKm = SkyInRealLifeFilterMockData.getDistanceMaxKm();
        tvSkyFilterDistanceMin.setText(getString(R.string.sky_in_real_life_filter_distance_km, minKm));
        tvSkyFilterDistanceMax.setText(getString(R.string.sky_in_real_life_filter_distance_km, maxKm));
        filterTimeAdapter.setOptions(SkyInRealLifeFilterMockData.getTimeOptions());
        skyDistanceRange.setRange(minKm, maxKm);

        if (!filterConfigApplied) {
            currentFilter = SkyInRealLifeFilterMockData.createDefaultParams();
            pendingFilter = currentFilter.copy();
            filterConfigApplied = true;
        } else {
            normalizeFilterOptionId(currentFilter);
            normalizeFilterOptionId(pendingFilter);
        }
        syncFilterUiFrom(currentFilter);
        if (syncFragments && !skyFragments.isEmpty()) {
            refreshFragmentsFilter();
        }
    }

    /** 把时间选项 "all" 统一为 "0" */
    private void normalizeFilterOptionId(SkyInRealLifeFilterParams params) {
        if (params != null && "all".equals(params.timeOptionId)) {
            params.timeOptionId = "0";
        }
    }

    // filterTimeAdapter is used without a null check, so initFilterPanel must have run before
    // anything that calls this method.
    private void syncFilterUiFrom(SkyInRealLifeFilterParams params) {
        filterTimeAdapter.setSelectedById(params.timeOptionId);
        if (skyDistanceRange != null) {
            skyDistanceRange.setValues(params.minDistanceKm, params.maxDistanceKm);
        }
    }

    // Copies the panel's selections into pendingFilter. When no time option is selected, the
    // earlier timeOptionId is kept.
    private void readFilterFromUi() {
        SkyInRealLifeFilterOption timeOption = filterTimeAdapter.getSelectedOption();
        if (timeOption != null) {
            pendingFilter.timeOptionId = timeOption.getId();
        }
        if (skyDistanceRange != null) {
            pendingFilter.minDistanceKm = skyDistanceRange.getMinSelected();
            pendingFilter.maxDistanceKm = skyDistanceRange.getMaxSelected();
        }
    }

    // Only pendingFilter returns to the defaults; currentFilter stays as it was until Complete is
    // pressed.
    private void resetFilterUi() {
        pendingFilter = SkyInRealLifeFilterMockData.createDefaultParams();
        syncFilterUiFrom(pendingFilter);
    }

    // The UI is read before committing, so slider values that were never written to pendingFilter
    // are included. closeFilterPanel(true) leaves pendingFilter untouched.
    private void applyFilter() {
        readFilterFromUi();
        currentFilter = pendingFilter.copy();
        closeFilterPanel(true);
        refreshFragmentsFilter();
    }

    // The tab data flags are reset so the title treats both tabs as unknown until new results
    // arrive. Each attached fragment then receives the result of currentFilter.copy() on the main
    // thread.
    private void refreshFragmentsFilter() {
        resetTabDataState();
        updateVisibleTabs(true);
        viewPager.post(() -> {
            for (SkyInRealLifeFragment fragment : skyFragments) {
                if (fragment.isAdded()) {
                    fragment.updateFilter(currentFilter.copy());
                }
            }
        });
    }

    // Tapping outside does not dismiss the dialog. Its confirm action opens the member center, and
    // it has no cancel callback.
    public void showSkyVipRequiredDialog() {
        if (officialVipDialog != null && officialVipDialog.isShow()) {
            return;
        }
        officialVipDialog = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(new ComDialog(
                        this,
                        getString(R.string.vip_content),
                        getString(R.string.vip_okbutton),
                        () -> openMemberCenter(),
                        null));
        officialVipDialog.show();
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String errorMsg) {
    }

    public void onBackPressedEvent() {
    }

    // Every path that finishes the activity, including the title bar's back button, first closes
    // an open image preview and stays on the page.
    @Override
    public void finish() {
        if (SkyInRealLifeListImagePreviewHelper.isShowing()) {
            SkyInRealLifeListImagePreviewHelper.onBackPressed();
            return;
        }
        super.finish();
    }

    // Stream thumbnails are cleared whenever the page leaves the foreground.
    @Override
    public void onPause() {
        SkyLiveStreamThumbHelper.clear();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels a display-tags request that is still running, so its callback cannot update
        // views after the activity is destroyed.
        if (displayTagsDisposable != null) {
            displayTagsDisposable.dispose();
        }
        SkyLiveStreamThumbHelper.clear();
        super.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Matches TRIM_MEMORY_RUNNING_LOW (10) and every higher level, such as RUNNING_CRITICAL
        // (15) and UI_HIDDEN (20). RUNNING_MODERATE (5) is skipped.
        if (level >= TRIM_MEMORY_RUNNING_LOW) {
            SkyLiveStreamThumbHelper.trimMemory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, either by closing the preview or panel or by
        // calling finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handleSkyBackPress()) {
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (handleSkyBackPress()) {
            return;
        }
        finish();
    }

    /** 预览优先关闭，再收起筛选，最后外层 finish */
    private boolean handleSkyBackPress() {
        // This helper returns true when it closed a preview, and that closing uses up the back
        // press.
        if (SkyInRealLifeListImagePreviewHelper.onBackPressed()) {
            return true;
        }
        if (filterPanelVisible) {
            closeFilterPanel(false);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the publish screen returns the helper's result code with data. The stored
        // site ID is taken and then cleared so a later result cannot reuse it. The isFinishing
        // checks stop toasts from appearing after the page is leaving.
        if (requestCode == REQUEST_SUPPLEMENT_PUBLISH
                && resultCode == SkyLiyouSharePublishHelper.getPublishResultCode()
                && data != null) {
            String siteId = pendingSupplementSiteId;
            pendingSupplementSiteId = null;
            SkyLiyouSharePublishHelper.publishFromResult(this, data, siteId,
                    new SkyLiyouSharePublishHelper.Callback() {
                        @Override
                        public void onSuccess() {
                            if (isFinishing()) {
                                return;
                            }
                            ShowToast.showTextShortToast(SkyInRealLifeActivity.this,
                                    getString(R.string.toast_map_publish));
                            SkyInRealLifeListImagePreviewHelper.refreshSupplementSheetIfShowing(
                                    SkyInRealLifeActivity.this);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            if (isFinishing()) {
                                return;
                            }
                            ShowToast.showTextShortToast(SkyInRealLifeActivity.this, errorMessage);
                        }
                    });
        }
    }
}
