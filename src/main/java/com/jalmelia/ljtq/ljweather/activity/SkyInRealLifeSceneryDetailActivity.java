/*
 * Shows one sky-scenery site. initData reads the site id, the viewer's sky coordinates and the
 * list-page hints from the Intent, and wires the title bar, a two-column sample grid and the click
 * handlers. It then starts two independent RxJava requests, one for the site detail and one for
 * the first page of sample photos. Both results arrive on the main thread and are dropped once the
 * activity is finishing or destroyed, and onDestroy clears the shared CompositeDisposable so
 * pending requests stop. The detail result overwrites siteLon/siteLat and heroImageUrl, which the
 * location line and the cover preview then read. The floating button opens the publish screen with
 * the sky coordinates, not the site's.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.SkyInRealLifeSampleAdapter;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSampleItem;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSceneryDetail;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SkyDetailPartnerUi;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeListImagePreviewHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeMockData;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveSiteClickHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveSiteConverter;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveUserSiteConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 天空实景 — 景点/打卡地详情。详情来自 {@code SkyLiveSite/GetScenicDetail}，
 * 样图列表来自 {@code SkyLiveUserSite/GetListBySite}。
 */
@UnstableApi
@SuppressLint("NonConstantResourceId")
public class SkyInRealLifeSceneryDetailActivity extends BaseActivity {

    /**
     * Intent extra keys for opening this page. In initData a missing double defaults to 0.0, the
     * update time to 0 and a missing string to null.
     */
    public static final String EXTRA_SITE_ID = "site_id_str";
    public static final String EXTRA_SKY_LON = "sky_lon";
    public static final String EXTRA_SKY_LAT = "sky_lat";
    public static final String EXTRA_SKY_LOCATION = "sky_location";
    public static final String EXTRA_SKY_AREA_CODE = "sky_area_code";
    public static final String EXTRA_PLACE_DISTANCE = "place_distance";
    public static final String EXTRA_LON = "site_lon";
    public static final String EXTRA_LAT = "site_lat";
    public static final String EXTRA_UPDATE_DATE_TEXT = "update_date_text";
    public static final String EXTRA_UPDATE_TIME = "update_time";
    public static final String EXTRA_SEAT_ID = "seat_id";

    /**
     * Size of the one sample-list request; no later page is ever requested, so the grid shows at
     * most this first page.
     */
    private static final int SAMPLE_PAGE_SIZE = 20;

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_sky_scenery_title)
    TextView tvTitle;
    @BindView(R.id.fl_sky_scenery_hero)
    FrameLayout flHero;
    @BindView(R.id.iv_sky_scenery_hero)
    ImageView ivHero;
    @BindView(R.id.tv_sky_scenery_update_label)
    TextView tvUpdateLabel;
    @BindView(R.id.layout_sky_scenery_partner)
    View layoutPartner;
    @BindView(R.id.layout_sky_scenery_keypoints)
    View layoutKeypoints;
    @BindView(R.id.tv_sky_scenery_sample_title)
    TextView tvSampleTitle;
    @BindView(R.id.tv_sky_scenery_sample_hint)
    TextView tvSampleHint;
    @BindView(R.id.rv_sky_scenery_samples)
    RecyclerView rvSamples;
    @BindView(R.id.tv_sky_scenery_liyou_fab)
    ImageView tvLiyouFab;

    private SkyInRealLifeSampleAdapter sampleAdapter;
    /**
     * Trimmed site id. When it is empty or null, the detail load only shows a toast, the sample
     * section is hidden and the publish button refuses.
     */
    private String siteIdStr;
    private String skyLocation;
    private String skyAreaCode;
    /**
     * Viewer's sky position, forwarded unchanged to the publish screen. Both values at 0 count as
     * no location.
     */
    private double skyLon;
    private double skyLat;
    /**
     * Distance text from the list page. Its part before " · " may become the spot name in the
     * location line, and it is the first fallback when no distance can be computed.
     */
    private String placeDistanceFromList;
    private String updateDateTextFromList;
    private long updateTimeFromList;
    /** 观测点经纬度，用于生成距离文案；详情返回有效坐标时覆盖 */
    private double siteLon;
    private double siteLat;
    /**
     * Cover URL from the detail. It stays null until a detail is bound, and until then a tap on
     * the cover does nothing.
     */
    private String heroImageUrl;

    /**
     * Holds both request subscriptions so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_sky_in_real_life_scenery_detail;
    }

    @Override
    public Resources getResources() {
        // Re-applies AutoSize scaling on every resource lookup, with width as the base. Big-text
        // mode uses a 293 dp design width instead of 375, which gives a larger density and so
        // larger views and text.
        AutoSizeCompat.autoConvertDensity(
                super.getResources(),
                Global.AppBigText ? 293f : 375f,
                true
        );
        return super.getResources();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The id is trimmed before any use, so surrounding whitespace never reaches the requests
        // or the click record.
        siteIdStr = getIntent().getStringExtra(EXTRA_SITE_ID);
        if (!TextUtils.isEmpty(siteIdStr)) {
            siteIdStr = siteIdStr.trim();
        }
        skyLon = getIntent().getDoubleExtra(EXTRA_SKY_LON, 0.0);
        skyLat = getIntent().getDoubleExtra(EXTRA_SKY_LAT, 0.0);
        skyLocation = getIntent().getStringExtra(EXTRA_SKY_LOCATION);
        skyAreaCode = getIntent().getStringExtra(EXTRA_SKY_AREA_CODE);
        placeDistanceFromList = getIntent().getStringExtra(EXTRA_PLACE_DISTANCE);
        siteLon = getIntent().getDoubleExtra(EXTRA_LON, 0.0);
        siteLat = getIntent().getDoubleExtra(EXTRA_LAT, 0.0);
        updateDateTextFromList = getIntent().getStringExtra(EXTRA_UPDATE_DATE_TEXT);
        updateTimeFromList = getIntent().getLongExtra(EXTRA_UPDATE_TIME, 0L);

        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar v) {
                finish();
            }
        });

        sampleAdapter = new SkyInRealLifeSampleAdapter(this);
        // Two columns, with vertical and nested scrolling turned off, so the grid never scrolls by
        // itself.
        GridLayoutManager glm = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvSamples.setLayoutManager(glm);
        rvSamples.setNestedScrollingEnabled(false);
        rvSamples.setAdapter(sampleAdapter);

        tvLiyouFab.setOnClickListener(v -> openLiyouPublish());
        // One listener is shared by the frame and the image, so a tap anywhere on the cover opens
        // the preview.
        View.OnClickListener previewHero = v -> openHeroImagePreview();
        flHero.setOnClickListener(previewHero);
        ivHero.setOnClickListener(previewHero);

        // 封面按 16:11 比例设置高度
        flHero.post(() -> {
            // post runs after layout, so the width is known. For example, a 360 px wide frame gets
            // round(360 × 11 / 16) = round(247.5) = 248 px. A width of 0 keeps the height from the
            // layout file.
            int w = flHero.getWidth();
            if (w > 0) {
                ViewGroup.LayoutParams lp = flHero.getLayoutParams();
                lp.height = Math.round(w * 11f / 16f);
                flHero.setLayoutParams(lp);
            }
        });

        // The two loads run in parallel and do not depend on each other. recordEnterDetail is
        // called even when siteIdStr is empty or null.
        loadSkyLiveScenicDetail();
        loadSampleList();
        SkyLiveSiteClickHelper.recordEnterDetail(siteIdStr);
    }

    /**
     * Checked first in each request callback, because a response can arrive after the user has
     * left the page.
     */
    private boolean isPageAlive() {
        return !isFinishing() && !isDestroyed();
    }

    private void loadSkyLiveScenicDetail() {
        // Without an id, no request is made and only the network-error toast appears.
        if (TextUtils.isEmpty(siteIdStr)) {
            ShowToast.showTextShortToast(this, getString(R.string.error_network));
            return;
        }
        disposables.add(HttpClient.getInstance().service.getSkyLiveScenicDetail(siteIdStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> {
                            if (!isPageAlive()) {
                                return;
                            }
                            // A rejected error code and a thrown error both end in
                            // applyDetailResult(null). Only the thrown error shows a toast here.
                            if (!HttpReasultCode.isReasultSuccessNew(
                                    this,
                                    res.getErrorCode(),
                                    "https://authapi.service.example/SkyLiveSite/GetScenicDetail")) {
                                applyDetailResult(null);
                                return;
                            }
                            // If the conversion yields null, applyDetailResult ignores it as well.
                            applyDetailResult(SkyLiveSiteConverter.toSceneryDetail(res.getResult()));
                        },
                        error -> {
                            error.printStackTrace();
                            if (!isPageAlive()) {
                                return;
                            }
                            ShowToast.showTextShortToast(this, getString(R.string.error_network));
                            applyDetailResult(null);
                        }));
    }

    /**
     * A null detail is not bound, so a failed load leaves the views as they already are rather
     * than clearing them.
     */
    private void applyDetailResult(SkyInRealLifeSceneryDetail detail) {
        if (!isPageAlive()) {
            return;
        }
        if (detail != null) {
            bindDetail(detail);
        }
    }

    /**
     * Each partner field falls back when it is empty: the name to the title, the type to a fixed
     * scenery string, and the pitch to the intro description.
     */
    private void bindDetail(SkyInRealLifeSceneryDetail d) {
        if (!isPageAlive() || d == null) {
            return;
        }
        tvTitle.setText(d.getTitleName());
        String partnerName = !TextUtils.isEmpty(d.getPartnerName())
                ? d.getPartnerName()
                : d.getTitleName();
        String partnerType = !TextUtils.isEmpty(d.getPartnerType())
                ? d.getPartnerType()
                : getString(R.string.sky_in_real_life_partner_type_scenery);
        String pitch = !TextUtils.isEmpty(d.getPartnerPitch())
                ? d.getPartnerPitch()
                : d.getIntroDescription();
        SkyDetailPartnerUi.bindPartner(
                layoutPartner,
                partnerType,
                partnerName,
                pitch,
                d.getPartnerTags()
        );
        String subjects = d.getShootSubjects();
        // Slash-separated subjects get a middle dot instead. For example, "sunrise/clouds" becomes
        // "sunrise · clouds", while "a · b/c" is left alone because a dot is already there.
        if (!TextUtils.isEmpty(subjects)
                && !subjects.contains("·")
                && subjects.contains("/")) {
            subjects = subjects.replace("/", " · ");
        }
        // Detail coordinates replace the Intent ones only when at least one of them is non-zero.
        // This must run before the location line is built, because that line reads
        // siteLon/siteLat.
        if (d.getLon() != 0 || d.getLat() != 0) {
            siteLon = d.getLon();
            siteLat = d.getLat();
        }
        String location = buildLocationWithUserDistance(placeDistanceFromList, d);
        // A null or empty direction becomes an empty string.
        String suggest = !TextUtils.isEmpty(d.getDirection()) ? d.getDirection() : "";
        SkyDetailPartnerUi.bindKeypoints(layoutKeypoints, subjects, suggest, location);
        heroImageUrl = d.getCoverImageUrl();
        // Glide shows the map placeholder while the cover loads and center-crops it into the 16:11
        // frame.
        Glide.with(this)
                .load(heroImageUrl)
                .placeholder(R.mipmap.map_error_big)
                .centerCrop()
                .into(ivHero);
        // The update label is hidden every time a detail is bound.
        if (tvUpdateLabel != null) {
            tvUpdateLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Picks a spot name, then passes it with siteLon/siteLat to buildPlaceDistanceText. The list
     * text is cut at the first " · ", so "West Lake · 3 km" yields "West Lake". A part that starts
     * with 距你 is dropped, because it is a distance, not a name.
     */
    private String buildLocationWithUserDistance(
            @Nullable String distanceFromList,
            @Nullable SkyInRealLifeSceneryDetail d
    ) {
        String spot = "";
        if (!TextUtils.isEmpty(distanceFromList)) {
            int sep = distanceFromList.indexOf(" · ");
            spot = sep >= 0
                    ? distanceFromList.substring(0, sep).trim()
                    : distanceFromList.trim();
            if (spot.startsWith("距你")) {
                spot = "";
            }
        }
        // When the list gives no usable name, the detail's distance text is split with
        // splitSpotAndCity. Its first part is used, or the whole trimmed text if that part is
        // empty.
        if (TextUtils.isEmpty(spot)
                && d != null
                && !TextUtils.isEmpty(d.getPlaceDistanceText())) {
            String[] split = SkyInRealLifeMockData.splitSpotAndCity(d.getPlaceDistanceText());
            spot = !TextUtils.isEmpty(split[0]) ? split[0] : d.getPlaceDistanceText().trim();
        }

        String computed = SkyInRealLifeMockData.buildPlaceDistanceText(
                this,
                spot,
                siteLon,
                siteLat
        );
        // A non-empty computed text always wins over both raw texts.
        if (!TextUtils.isEmpty(computed)) {
            return computed;
        }
        // 距离文案为空时，保留列表/接口原文
        if (!TextUtils.isEmpty(distanceFromList)) {
            return distanceFromList;
        }
        // The detail's raw text is the last fallback. With neither source the location line is
        // empty.
        if (d != null && !TextUtils.isEmpty(d.getPlaceDistanceText())) {
            return d.getPlaceDistanceText();
        }
        return "";
    }

    private void openHeroImagePreview() {
        // Opens a one-image fullscreen preview at index 0, anchored on ivHero, but only after a
        // detail has supplied the URL.
        if (TextUtils.isEmpty(heroImageUrl)) {
            return;
        }
        SkyInRealLifeListImagePreviewHelper.openFullscreenImages(
                this,
                ivHero,
                Collections.singletonList(heroImageUrl),
                0
        );
    }

    /**
     * Each unsuccessful path hides the sample section: no id, a rejected error code, a null
     * result, an empty converted list or a thrown error. All of these except the no-id case also
     * clear the adapter.
     */
    private void loadSampleList() {
        if (TextUtils.isEmpty(siteIdStr)) {
            setSampleSectionVisible(false);
            return;
        }
        disposables.add(HttpClient.getInstance().service
                .getSkyLiveUserSiteListBySite(siteIdStr, SAMPLE_PAGE_SIZE, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> {
                            if (!isPageAlive()) {
                                return;
                            }
                            if (!HttpReasultCode.isReasultSuccessNew(
                                    this,
                                    res.getErrorCode(),
                                    "https://authapi.service.example/SkyLiveUserSite/GetListBySite")) {
                                setSampleSectionVisible(false);
                                sampleAdapter.setList(null);
                                return;
                            }
                            // Guards the getList call below against a null result.
                            if (res.getResult() == null) {
                                setSampleSectionVisible(false);
                                sampleAdapter.setList(null);
                                return;
                            }
                            // Raw list entries are converted to supplement items first, and those
                            // are then converted to grid items.
                            List<SkyInRealLifeSampleItem> samples =
                                    SkyLiveUserSiteConverter.toSampleItems(
                                            SkyLiveUserSiteConverter.toSupplementItems(res.getResult().getList()));
                            if (samples == null || samples.isEmpty()) {
                                setSampleSectionVisible(false);
                                sampleAdapter.setList(null);
                            } else {
                                setSampleSectionVisible(true);
                                sampleAdapter.setList(samples);
                            }
                        },
                        error -> {
                            error.printStackTrace();
                            if (!isPageAlive()) {
                                return;
                            }
                            setSampleSectionVisible(false);
                            sampleAdapter.setList(null);
                        }
                ));
    }

    private void setSampleSectionVisible(boolean visible) {
        // Only the title and the grid follow the flag; the hint is hidden in both cases.
        int vis = visible ? View.VISIBLE : View.GONE;
        tvSampleTitle.setVisibility(vis);
        tvSampleHint.setVisibility(View.GONE);
        rvSamples.setVisibility(vis);
    }

    private void openLiyouPublish() {
        // Checks run in this order: a fast repeat tap within 1000 ms is ignored, a logged-out user
        // is sent to login, a 0/0 sky position shows an address error, and a missing id shows a
        // network error.
        if (QuickClickUtils.isFastDoubleClick(1000L)) {
            return;
        }
        if (!Global.isLogin) {
            startActivity(new Intent(SkyInRealLifeSceneryDetailActivity.this, LoginActivity.class));
            return;
        }
        if (skyLon == 0 && skyLat == 0) {
            ShowToast.showTextShortToast(this, getString(R.string.address_error));
            return;
        }
        if (TextUtils.isEmpty(siteIdStr)) {
            ShowToast.showTextShortToast(this, getString(R.string.error_network));
            return;
        }
        // The publish screen receives the viewer's sky coordinates as fixed values, not the
        // site's. The location is sent as an empty string when null, and the area code is added
        // only when present.
        Intent intent = new Intent(this, SkyInRealLifePublishActivity.class);
        intent.putExtra("official_supplement", true);
        intent.putExtra("fixed_lon", skyLon);
        intent.putExtra("fixed_lat", skyLat);
        intent.putExtra(
                "fixed_location",
                TextUtils.isEmpty(skyLocation) ? "" : skyLocation
        );
        if (!TextUtils.isEmpty(skyAreaCode)) {
            intent.putExtra("fixed_area_code", skyAreaCode);
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // A back press first goes to the preview helper; if it reports the press as handled, the
        // activity stays open.
        if (SkyInRealLifeListImagePreviewHelper.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The BaseActivity data callbacks are empty, because this page handles its responses in its
     * own subscriptions.
     */
    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String data) {
    }

    @Override
    public void onDestroy() {
        // Clearing disposes both pending requests, so their callbacks cannot run after
        // destruction.
        disposables.clear();
        super.onDestroy();
    }
}
