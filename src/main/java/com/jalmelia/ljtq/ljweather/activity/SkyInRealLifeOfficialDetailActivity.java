/*
 * Shows the detail of one official camera site. It reads the site and the user's location from the
 * launching Intent, then fetches the site's shots with its camera info, and the user-submitted
 * samples for that site; both requests run on the IO scheduler and are handled on the main thread.
 * The shots become hourShots, sorted by update time, which is the list behind the hero ViewPager2,
 * and selectHour keeps selectedHourIndex and the pager in step. The floating button opens the
 * publish screen, and a successful result is published and the sample list reloaded.
 * readSiteExtras must run before the loads, because both need siteIdStr.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.util.UnstableApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.SkyInRealLifeSampleAdapter;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeOfficialCameraInfo;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeOfficialDetailItem;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSampleItem;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SkyDetailPartnerUi;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeListImagePreviewHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeMockData;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeUpdateTimeHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveSiteClickHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveSiteConverter;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveUserSiteConverter;
import com.jalmelia.ljtq.ljweather.utils.SkyLiyouSharePublishHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 实况详情（官方机位）：按更新时间排列展示当日图片，并列出用户补充样片。
 */
@SuppressLint({"NonConstantResourceId", "CheckResult"})
@UnstableApi
public class SkyInRealLifeOfficialDetailActivity extends BaseActivity {

    // Intent extra keys read by readSiteExtras; a caller launching this screen puts its values
    // under these names, and the site id is trimmed on arrival.
    public static final String EXTRA_SITE_ID = "site_id_str";
    public static final String EXTRA_SEAT_NAME = "seat_name";
    public static final String EXTRA_PLACE_DISTANCE = "place_distance";
    public static final String EXTRA_DESCRIPTION = "site_description";
    public static final String EXTRA_SUITABLE = "site_suitable";
    public static final String EXTRA_LON = "site_lon";
    public static final String EXTRA_LAT = "site_lat";
    public static final String EXTRA_SKY_LON = "sky_lon";
    public static final String EXTRA_SKY_LAT = "sky_lat";
    public static final String EXTRA_SKY_LOCATION = "sky_location";
    public static final String EXTRA_SKY_AREA_CODE = "sky_area_code";
    public static final String EXTRA_AREA_CODE = "site_area_code";
    // Request code that onActivityResult matches to recognise the return from the publish screen.
    private static final int REQUEST_SUPPLEMENT_PUBLISH = 1001;
    // Number of samples asked for; loadSampleList makes one request of this size and does not page
    // further.
    private static final int SAMPLE_PAGE_SIZE = 20;

    /** 单张图片的地址、时间标签与更新时间。 */
    public static class HourShot {
        String url;
        String label;
        /**
         * Sort key for hourShots; ascending order puts the newest shot last.
         */
        long updateTime;

        /**
         * Private, so only the enclosing activity creates shots, in buildHourShots.
         */
        private HourShot() {}
    }

    /** 头图区域按宽 16、高 11 的比例计算高度。 */
    private static final float HERO_ASPECT_W = 16f;
    // Example: a hero width of 1080 px gives 1080 * 11 / 16 = 742.5, which rounds to a height of
    // 743 px.
    private static final float HERO_ASPECT_H = 11f;

    // The fields below are set by SkyInRealLifeOfficialDetailActivity_ViewBinding, where every
    // lookup is required, so a missing id fails at bind time.
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_sky_official_title)
    TextView tvTitle;
    @BindView(R.id.tv_sky_official_today_hint)
    TextView tvTodayHint;
    @BindView(R.id.fl_sky_official_hero)
    View flHero;
    @BindView(R.id.vp_sky_official_hero)
    ViewPager2 vpHero;
    @BindView(R.id.tv_sky_official_hour_label)
    TextView tvHourLabel;
    @BindView(R.id.layout_sky_official_keypoints)
    View layoutKeypoints;
    @BindView(R.id.tv_sky_official_sample_title)
    TextView tvSampleTitle;
    @BindView(R.id.tv_sky_official_sample_hint)
    TextView tvSampleHint;
    @BindView(R.id.rv_sky_official_samples)
    RecyclerView rvSamples;
    @BindView(R.id.tv_sky_official_liyou_fab)
    ImageView tvLiyouFab;
    @BindView(R.id.scroll_sky_official_detail)
    NestedScrollView scrollView;

    private String siteIdStr;
    private String seatName;
    private String placeDistanceFromList;
    private String siteDescription;
    private String suitableFromList;
    private double siteLon;
    private double siteLat;
    private double skyLon;
    private double skyLat;
    private String skyLocation;
    private String skyAreaCode;

    // Shared by the hero pager adapter, the image preview and selectHour; pager position i always
    // shows hourShots element i.
    private final List<HourShot> hourShots = new ArrayList<>();
    private int selectedHourIndex;
    // Re-entrancy guard: selectHour can move the pager, which fires onPageSelected, which calls
    // selectHour again; while this is true the nested call returns at once.
    private boolean syncingHourSelection;
    private HeroPagerAdapter heroPagerAdapter;
    private SkyInRealLifeSampleAdapter sampleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sky_in_real_life_official_detail;
    }

    @Override
    public Resources getResources() {
        // Design width for AutoSize density scaling: with large text on, a narrower 293 base makes
        // every dimension scale up, otherwise 375 is used; it is applied on each call.
        float suitable = Global.AppBigText ? 293.0F : 375.0F;
        AutoSizeCompat.autoConvertDensity(super.getResources(), suitable, true);
        return super.getResources();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come first, because the title, the loads and the publish button all read the fields
        // it fills.
        readSiteExtras();

        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        tvTitle.setText(TextUtils.isEmpty(seatName)
                ? getString(R.string.sky_in_real_life_official) : seatName);

        sampleAdapter = new SkyInRealLifeSampleAdapter(this);
        // Vertical scrolling is disabled so the two-column grid lays out all items and scrolls
        // with the outer NestedScrollView.
        GridLayoutManager gm = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvSamples.setLayoutManager(gm);
        rvSamples.setNestedScrollingEnabled(false);
        rvSamples.setAdapter(sampleAdapter);

        tvLiyouFab.setOnClickListener(v -> openSupplementPublishPage());

        heroPagerAdapter = new HeroPagerAdapter();
        vpHero.setAdapter(heroPagerAdapter);
        // A swipe calls selectHour with syncPager false, since the pager already shows that page.
        vpHero.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectHour(position, false);
            }
        });

        // Posted so it runs after layout, when the width is known; if the width is still 0 the
        // height stays as the layout defines it.
        flHero.post(() -> {
            int w = flHero.getWidth();
            if (w <= 0) {
                return;
            }
            ViewGroup.LayoutParams lp = flHero.getLayoutParams();
            lp.height = Math.round(w * HERO_ASPECT_H / HERO_ASPECT_W);
            flHero.setLayoutParams(lp);
        });

        // The two requests run independently and may finish in either order.
        loadSkyLiveSiteDetail();
        loadSampleList();
        SkyLiveSiteClickHelper.recordEnterDetail(siteIdStr);
    }

    // Fetches the site's shots and camera info. With no site id it shows the network error toast
    // and returns without binding, so the count hint stays unset; a failure code or an error binds
    // an empty list instead.
    private void loadSkyLiveSiteDetail() {
        if (TextUtils.isEmpty(siteIdStr)) {
            ShowToast.showTextShortToast(this, getString(R.string.error_network));
            return;
        }
        HttpClient.getInstance().service.getSkyLiveSiteDetail(siteIdStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!HttpReasultCode.isReasultSuccessNew(this, res.getErrorCode(),
                            "https://authapi.service.example/SkyLiveSite/GetDetail")) {
                        applyDetailResult(null, null);
                        return;
                    }
                    applyDetailResult(
                            SkyLiveSiteConverter.toOfficialDetailItems(res.getResult()),
                            SkyLiveSiteConverter.resolveOfficialCameraInfo(res.getResult()));
                }, throwable -> {
                    throwable.printStackTrace();
                    ShowToast.showTextShortToast(this, getString(R.string.error_network));
                    applyDetailResult(null, null);
                });
    }

    // Turns a null list into an empty one, so bindOfficialUi and buildHourShots always get a list.
    private void applyDetailResult(List<SkyInRealLifeOfficialDetailItem> detailList,
                                   SkyInRealLifeOfficialCameraInfo cameraInfo) {
        if (detailList == null || detailList.isEmpty()) {
            bindOfficialUi(detailList == null ? new ArrayList<>() : detailList, cameraInfo);
            return;
        }
        bindOfficialUi(detailList, cameraInfo);
    }

    // Rebuilds hourShots, shows their count and refreshes the pager, then selects the newest shot.
    // Example: 3 shots gives latest = 2, and the pager animates to the last page; with no shots
    // the selection is skipped and the hint shows 0.
    private void bindOfficialUi(List<SkyInRealLifeOfficialDetailItem> detailList,
                                SkyInRealLifeOfficialCameraInfo cameraInfo) {
        buildHourShots(detailList);
        tvTodayHint.setText(getString(R.string.sky_in_real_life_today_shots_hint, hourShots.size()));
        if (heroPagerAdapter != null) {
            heroPagerAdapter.notifyDataSetChanged();
        }
        int latest = Math.max(0, hourShots.size() - 1);
        if (!hourShots.isEmpty()) {
            selectHour(latest, true);
        }

        String seat = !TextUtils.isEmpty(seatName) ? seatName
                : getString(R.string.sky_in_real_life_official);
        tvTitle.setText(seat);

        String direction = cameraInfo != null ? cameraInfo.getDirection() : "";
        // Falls back to the suitable text from the list when camera info is missing or its subject
        // is empty. Example: "日出/云海" becomes "日出 · 云海"; a text that already contains "·" is left
        // as is.
        String shootSubject = cameraInfo != null && !TextUtils.isEmpty(cameraInfo.getShootSubject())
                ? cameraInfo.getShootSubject() : suitableFromList;
        if (!TextUtils.isEmpty(shootSubject)
                && !shootSubject.contains("·") && shootSubject.contains("/")) {
            shootSubject = shootSubject.replace("/", " · ");
        }
        String locationDetail = buildLocationWithUserDistance(placeDistanceFromList, siteLon, siteLat);
        SkyDetailPartnerUi.bindKeypoints(layoutKeypoints,
                shootSubject, direction, locationDetail);
    }

    // Keeps one shot per item, using only the first media URL, and skips null items, items without
    // media and empty URLs. Collections.sort is stable, so shots with equal update times keep the
    // server order.
    private void buildHourShots(List<SkyInRealLifeOfficialDetailItem> detailList) {
        hourShots.clear();
        if (detailList == null) {
            return;
        }
        for (SkyInRealLifeOfficialDetailItem item : detailList) {
            if (item == null || item.getMediaList() == null || item.getMediaList().isEmpty()) {
                continue;
            }
            String url = item.getMediaList().get(0).getUrl();
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            long ts = item.getUpdateTime();
            HourShot slot = new HourShot();
            slot.url = url;
            slot.label = SkyInRealLifeUpdateTimeHelper.formatUpdateLabel(
                    item.getCaptureTimeText(), ts);
            slot.updateTime = ts;
            hourShots.add(slot);
        }
        Collections.sort(hourShots, (a, b) -> Long.compare(a.updateTime, b.updateTime));
    }

    private void selectHour(int index, boolean syncPager) {
        // Example: with 5 shots, index 5 or -1 returns without any change.
        if (hourShots.isEmpty() || index < 0 || index >= hourShots.size() || syncingHourSelection) {
            return;
        }
        syncingHourSelection = true;
        try {
            selectedHourIndex = index;
            if (TextUtils.isEmpty(hourShots.get(index).label)) {
                tvHourLabel.setVisibility(View.GONE);
            } else {
                tvHourLabel.setVisibility(View.GONE);
            }
            // Moves the pager only when asked and when it is on another page, which avoids a
            // redundant page callback.
            if (syncPager && vpHero.getCurrentItem() != index) {
                vpHero.setCurrentItem(index, true);
            }
        } finally {
            // Resetting in finally keeps the guard from blocking every later selection if the body
            // throws.
            syncingHourSelection = false;
        }
    }

    // Loads the user samples for this site; it is called again after a successful publish. A
    // missing site id, a failure code, a null result, an empty list or an error all hide the
    // section, and the adapter is cleared with null in the cases handled after the request.
    private void loadSampleList() {
        if (TextUtils.isEmpty(siteIdStr)) {
            setSampleSectionVisible(false);
            return;
        }
        HttpClient.getInstance().service.getSkyLiveUserSiteListBySite(siteIdStr,
                        SAMPLE_PAGE_SIZE, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!HttpReasultCode.isReasultSuccessNew(this, res.getErrorCode(),
                            "https://authapi.service.example/SkyLiveUserSite/GetListBySite")) {
                        setSampleSectionVisible(false);
                        sampleAdapter.setList(null);
                        return;
                    }
                    if (res.getResult() == null) {
                        setSampleSectionVisible(false);
                        sampleAdapter.setList(null);
                        return;
                    }
                    // Converts the server list to supplement items first, then to the grid's
                    // sample items.
                    List<SkyInRealLifeSampleItem> samples = SkyLiveUserSiteConverter.toSampleItems(
                            SkyLiveUserSiteConverter.toSupplementItems(res.getResult().getList()));
                    boolean hasSamples = samples != null && !samples.isEmpty();
                    setSampleSectionVisible(hasSamples);
                    sampleAdapter.setList(hasSamples ? samples : null);
                }, throwable -> {
                    throwable.printStackTrace();
                    setSampleSectionVisible(false);
                    sampleAdapter.setList(null);
                });
    }

    private void setSampleSectionVisible(boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        tvSampleTitle.setVisibility(vis);
        tvSampleHint.setVisibility(View.GONE);
        rvSamples.setVisibility(vis);
    }

    // Takes the seat part of the list text before " · ", and drops it when it starts with "距你",
    // since that text is a distance rather than a seat. Example: "A · 距你3km" gives the seat "A".
    // The helper builds the text from the seat and the site coordinates; when it returns empty,
    // the original list text is used, and "" when that is empty too.
    private String buildLocationWithUserDistance(String listPlaceDistance, double siteLon, double siteLat) {
        String seat = "";
        if (!TextUtils.isEmpty(listPlaceDistance)) {
            int sep = listPlaceDistance.indexOf(" · ");
            seat = sep >= 0
                    ? listPlaceDistance.substring(0, sep).trim()
                    : listPlaceDistance.trim();
            if (seat.startsWith("距你")) {
                seat = "";
            }
        }
        String userDistance = SkyInRealLifeMockData.buildPlaceDistanceText(this, seat, siteLon, siteLat);
        if (!TextUtils.isEmpty(userDistance)) {
            return userDistance;
        }
        if (!TextUtils.isEmpty(listPlaceDistance)) {
            return listPlaceDistance;
        }
        return "";
    }

    private void readSiteExtras() {
        siteIdStr = getIntent().getStringExtra(EXTRA_SITE_ID);
        if (!TextUtils.isEmpty(siteIdStr)) {
            siteIdStr = siteIdStr.trim();
        }
        seatName = getIntent().getStringExtra(EXTRA_SEAT_NAME);
        placeDistanceFromList = getIntent().getStringExtra(EXTRA_PLACE_DISTANCE);
        siteDescription = getIntent().getStringExtra(EXTRA_DESCRIPTION);
        suitableFromList = getIntent().getStringExtra(EXTRA_SUITABLE);

        // Missing doubles default to 0, and the checks below treat 0,0 as "no coordinate".
        siteLon = getIntent().getDoubleExtra(EXTRA_LON, 0);
        siteLat = getIntent().getDoubleExtra(EXTRA_LAT, 0);
        skyLon = getIntent().getDoubleExtra(EXTRA_SKY_LON, 0);
        skyLat = getIntent().getDoubleExtra(EXTRA_SKY_LAT, 0);
        skyLocation = getIntent().getStringExtra(EXTRA_SKY_LOCATION);
        skyAreaCode = getIntent().getStringExtra(EXTRA_SKY_AREA_CODE);
        if (skyLocation != null) {
            skyLocation = skyLocation.trim();
        }

        // Falls back to the app's current location when no coordinate was passed; the city and the
        // area code fall back the same way just below.
        if (skyLon == 0 && skyLat == 0) {
            LatLng nowLatLng = Global.NowLatLng;
            if (nowLatLng != null) {
                skyLon = nowLatLng.longitude;
                skyLat = nowLatLng.latitude;
            }
        }
        if (TextUtils.isEmpty(skyLocation) && !TextUtils.isEmpty(Global.NowCity)) {
            skyLocation = Global.NowCity;
        }
        if (TextUtils.isEmpty(skyAreaCode) && !TextUtils.isEmpty(Global.NowCode)) {
            skyAreaCode = Global.NowCode;
        }
    }

    // Checks in order: ignore a repeat tap within 1000 ms, send a logged-out user to login, then
    // require coordinates and a site id. The area code extra is added only when present.
    private void openSupplementPublishPage() {
        if (QuickClickUtils.isFastDoubleClick(1000L)) {
            return;
        }
        if (!Global.isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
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
        Intent intent = new Intent(this, SkyInRealLifePublishActivity.class);
        intent.putExtra("official_supplement", true);
        intent.putExtra("fixed_lon", skyLon);
        intent.putExtra("fixed_lat", skyLat);
        intent.putExtra("fixed_location",
                TextUtils.isEmpty(skyLocation) ? "" : skyLocation);
        if (!TextUtils.isEmpty(skyAreaCode)) {
            intent.putExtra("fixed_area_code", skyAreaCode);
        }
        startActivityForResult(intent, REQUEST_SUPPLEMENT_PUBLISH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the return from this screen's own publish request with the helper's result
        // code and data; anything else is ignored.
        if (requestCode != REQUEST_SUPPLEMENT_PUBLISH || resultCode != SkyLiyouSharePublishHelper.getPublishResultCode()
                || data == null) {
            return;
        }
        // The helper publishes the returned data tied to siteIdStr; on success a toast is shown
        // and the samples are reloaded so the new post appears.
        SkyLiyouSharePublishHelper.publishFromResult(this, data, siteIdStr,
                new SkyLiyouSharePublishHelper.Callback() {
                    @Override
                    public void onSuccess() {
                        ShowToast.showTextShortToast(SkyInRealLifeOfficialDetailActivity.this,
                                getString(R.string.toast_map_publish));
                        loadSampleList();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ShowToast.showTextShortToast(SkyInRealLifeOfficialDetailActivity.this,
                                errorMsg);
                    }
                });
    }

    // Position maps directly onto the URL list, because buildHourShots never stores a shot with an
    // empty URL.
    private void openHeroImagePreview(int position, View sharedView) {
        if (hourShots.isEmpty()) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (HourShot shot : hourShots) {
            if (shot != null && !TextUtils.isEmpty(shot.url)) {
                urls.add(shot.url);
            }
        }
        SkyInRealLifeListImagePreviewHelper.openFullscreenImages(this, sharedView, urls, position);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open image preview, then a fullscreen video player, and only then
        // leaves the screen.
        if (SkyInRealLifeListImagePreviewHelper.onBackPressed()) {
            return;
        }
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    // Inner class reading the activity's hourShots directly, so bindOfficialUi must call
    // notifyDataSetChanged after each rebuild.
    public class HeroPagerAdapter extends RecyclerView.Adapter<HeroPagerAdapter.Holder> {

        private HeroPagerAdapter() {}

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // ViewPager2 requires its pages to fill the pager and fails on any other size.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new Holder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            HourShot shot = hourShots.get(position);
            Glide.with(SkyInRealLifeOfficialDetailActivity.this)
                    .load(shot.url)
                    .placeholder(R.mipmap.map_error_big)
                    .centerCrop()
                    .into(holder.imageView);
            // The tapped image view is passed along as the shared view for the fullscreen preview.
            holder.imageView.setOnClickListener(
                    v -> openHeroImagePreview(position, holder.imageView));
        }

        @Override
        public int getItemCount() {
            return hourShots.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            final ImageView imageView;

            public Holder(@NonNull ImageView itemView) {
                super(itemView);
                imageView = itemView;
            }
        }
    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

}
