/*
 * Shows one shared sky photo. It reads a share id from the launching intent, fetches the detail on
 * an IO thread and, back on the main thread, shows the author, photo, caption, shooting info,
 * likes and the user's accuracy vote. The fetched detail is kept in currentDetail, and both the
 * like toggle and the accurate/inaccurate buttons need it before they send anything. Each of those
 * actions blocks rapid taps and overlapping requests with its own in-flight flag, sends users who
 * are not logged in to LoginActivity, and on success updates currentDetail and redraws locally
 * instead of reloading. A two-column history grid below is filled independently of the detail
 * request.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.SkyInRealLifeFriendHistoryAdapter;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFriendDetail;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFriendHistoryItem;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.view.FlowLayout;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeMockData;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveLiyouShareConverter;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 实景看天图详情
 */
@SuppressLint({"NonConstantResourceId", "CheckResult"})
public class SkyInRealLifeFriendDetailActivity extends BaseActivity {

    // Intent key for the share id. Every request uses this value, so without it nothing loads and
    // taps do nothing.
    public static final String EXTRA_SHARE_ID = "share_id";
    public static final String EXTRA_SEAT_ID = "seat_id";

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.iv_sky_friend_detail_share)
    ImageView ivShare;
    @BindView(R.id.iv_sky_friend_detail_avatar)
    XCRoundImageView ivAvatar;
    @BindView(R.id.tv_sky_friend_detail_name)
    TextView tvName;
    @BindView(R.id.tv_sky_friend_detail_time)
    TextView tvTime;
    @BindView(R.id.iv_sky_friend_detail_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_sky_friend_detail_caption)
    TextView tvCaption;
    @BindView(R.id.comment_device_local_tv)
    TextView tvShootLocation;
    @BindView(R.id.comment_device_time_tv)
    TextView tvShootTime;
    @BindView(R.id.comment_pileimg_giveheart_num)
    TextView tvLikeCount;
    @BindView(R.id.comment_pileimg_giveheart_icon)
    AppCompatImageView ivLikeIcon;
    @BindView(R.id.comment_pileimg)
    FlowLayout flowLikeAvatars;
    @BindView(R.id.comment_pileimg_tv)
    LinearLayout llLikeText;
    @BindView(R.id.layout_sky_friend_detail_pileimg)
    View layoutLikeSection;
    // The accuracy buttons are plain views; only their backgrounds change to show the current
    // vote.
    @BindView(R.id.btn_sky_friend_accuracy_yes)
    View btnAccurate;
    @BindView(R.id.btn_sky_friend_accuracy_no)
    View btnInaccurate;
    @BindView(R.id.rv_sky_friend_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv_sky_friend_history_title)
    TextView tvHistoryTitle;

    // Null until a detail response succeeds, and like and accuracy taps are ignored while it is
    // null. Their success handlers change this object in place.
    private SkyInRealLifeFriendDetail currentDetail;
    private SkyInRealLifeFriendHistoryAdapter historyAdapter;
    // Copy of the current like avatars, rebuilt on each bindLikeSection call.
    private final List<String> likeAvatarUrls = new ArrayList<>();
    // Set while a like request is in flight and cleared in both its success and error callbacks,
    // so only one like request runs at a time.
    private boolean likeRequesting;
    // Same role for the accuracy report request.
    private boolean accuracyRequesting;
    // Trimmed share id taken from the intent; null or empty when the extra is missing.
    private String shareIdStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sky_in_real_life_friend_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra yields null. Trimming runs only on a non-empty value, so a
        // whitespace-only id becomes empty and later checks treat it as missing.
        shareIdStr = getIntent().getStringExtra(EXTRA_SHARE_ID);
        if (!TextUtils.isEmpty(shareIdStr)) {
            shareIdStr = shareIdStr.trim();
        }
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        // The share icon only shows a short toast.
        ivShare.setOnClickListener(v -> ShowToast.showTextShortToast(this, getString(R.string.sky_in_real_life_mock_tip)));
        ivLikeIcon.setOnClickListener(v -> onLikeClick());
        btnAccurate.setOnClickListener(v -> onAccuracySelected(true));
        btnInaccurate.setOnClickListener(v -> onAccuracySelected(false));
        // The history grid is set up before the request starts, so it is filled even if the detail
        // never loads.
        initHistorySection();
        loadSkyLiveLiyouShareDetail();
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMessage) {

    }

    private void loadSkyLiveLiyouShareDetail() {
        // Without an id no request is made and the views keep their layout defaults.
        if (TextUtils.isEmpty(shareIdStr)) {
            return;
        }
        // The call runs on the IO scheduler and its callbacks on the main thread, which the view
        // updates in applyDetailResult need.
        HttpClient.getInstance().service.getSkyLiveLiyouShareDetail(shareIdStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The error code is checked by HttpReasultCode.isReasultSuccessNew, which also
                    // receives this activity and the endpoint address. A failing code leaves the
                    // screen as it was.
                    if (!HttpReasultCode.isReasultSuccessNew(this, entity.getErrorCode(),
                            "https://authapi.weather.example/SkyLiveLiyouShare/GetDetail")) {
                        applyDetailResult(null);
                        return;
                    }
                    applyDetailResult(SkyLiveLiyouShareConverter.toFriendDetail(entity.getResult()));
                }, throwable -> {
                    // Network or parsing failures show the network error toast; the views keep
                    // their previous content.
                    throwable.printStackTrace();
                    ShowToast.showTextShortToast(this, getString(R.string.error_network));
                    applyDetailResult(null);
                });
    }

    private void applyDetailResult(SkyInRealLifeFriendDetail detail) {
        // A null detail from a failed request is ignored, so earlier content is not cleared.
        if (detail != null) {
            bindDetail(detail);
        }
    }

    private void initHistorySection() {
        historyAdapter = new SkyInRealLifeFriendHistoryAdapter(this);
        // Two history items per row.
        rvHistory.setLayoutManager(new GridLayoutManager(this, 2));
        rvHistory.setAdapter(historyAdapter);
        // The list comes from SkyInRealLifeMockData.getFriendHistoryMockList, not from the detail
        // response.
        bindHistoryList(SkyInRealLifeMockData.getFriendHistoryMockList());
    }

    private void bindDetail(SkyInRealLifeFriendDetail detail) {
        // Stored first so the like and accuracy handlers become active from this point on.
        currentDetail = detail;
        tvName.setText(detail.getUserName());
        tvTime.setText(detail.getPublishTimeText());
        tvCaption.setText(detail.getCaption());
        tvShootLocation.setText(detail.getShootLocation());
        tvShootTime.setText(detail.getShootTime());
        // Glide shows the placeholder while each image loads and ties the request to this
        // activity's lifecycle.
        Glide.with(this)
                .load(detail.getUserAvatar())
                .placeholder(R.mipmap.lijing)
                .into(ivAvatar);
        Glide.with(this)
                .load(detail.getImageUrl())
                .placeholder(R.mipmap.map_error_big)
                .into(ivPhoto);
        bindLikeSection(detail);
        // 已有准不准状态
        applyAccuracyUi(detail.getMyAccurateType());
    }

    private void bindHistoryList(List<SkyInRealLifeFriendHistoryItem> list) {
        // Guards calls made before initHistorySection has created the adapter.
        if (historyAdapter == null) {
            return;
        }
        historyAdapter.setListAll(list);
        // Null and empty lists both hide the grid and its title, so an empty list leaves neither
        // on screen. The view null checks also cover calls made after unbinding.
        boolean hasData = list != null && !list.isEmpty();
        if (rvHistory != null) {
            rvHistory.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
        if (tvHistoryTitle != null) {
            tvHistoryTitle.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
    }

    private void bindLikeSection(SkyInRealLifeFriendDetail detail) {
        // Cleared first so avatars from an earlier binding, such as one made before a like toggle,
        // do not remain.
        likeAvatarUrls.clear();
        if (detail.getSupportAvatarUrls() != null) {
            likeAvatarUrls.addAll(detail.getSupportAvatarUrls());
        }
        tvLikeCount.setText(NumUtils.formatBigNum(detail.getLikeCount()));
        ivLikeIcon.setImageResource(detail.isSupported() ? R.mipmap.newest_giveheart_select_icon : R.mipmap.newest_giveheart_icon);
        // Example: a count of 0 with no avatars keeps the section visible but hides the text row
        // and avatar flow. A count of 3 with no avatars shows the text row but hides the flow. Any
        // avatar shows both.
        boolean hasLike = detail.getLikeCount() > 0 || !likeAvatarUrls.isEmpty();
        if (!hasLike) {
            layoutLikeSection.setVisibility(View.VISIBLE);
            llLikeText.setVisibility(View.GONE);
            flowLikeAvatars.setVisibility(View.GONE);
            return;
        }
        layoutLikeSection.setVisibility(View.VISIBLE);
        llLikeText.setVisibility(View.VISIBLE);
        if (likeAvatarUrls.isEmpty()) {
            flowLikeAvatars.setVisibility(View.GONE);
        } else {
            flowLikeAvatars.setVisibility(View.VISIBLE);
            // FlowLayout receives a fresh list rather than the likeAvatarUrls field itself.
            flowLikeAvatars.setUrls(new ArrayList<>(likeAvatarUrls));
        }
    }

    private void applyAccuracyUi(int accurateType) {
        // Type 1 highlights the accurate button and 2 the inaccurate one; any other value, such as
        // 0, leaves both unselected.
        btnAccurate.setBackgroundResource(accurateType == 1 ? R.drawable.bg_sky_friend_accuracy_btn_selected
                : R.drawable.bg_sky_friend_accuracy_btn);
        btnInaccurate.setBackgroundResource(accurateType == 2 ? R.drawable.bg_sky_friend_accuracy_btn_selected
                : R.drawable.bg_sky_friend_accuracy_btn);
    }

    private void onAccuracySelected(boolean accurate) {
        // Checks run in order: a repeat tap within 500 ms or a request already in flight, then
        // login, then presence of the id and the loaded detail.
        if (QuickClickUtils.isFastDoubleClick(500) || accuracyRequesting) {
            return;
        }
        if (!Global.isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(shareIdStr) || currentDetail == null) {
            return;
        }
        // Accurate maps to 1 and inaccurate to 2, the same codes applyAccuracyUi reads. Repeating
        // the current vote sends nothing.
        int accurateType = accurate ? 1 : 2;
        if (currentDetail.getMyAccurateType() == accurateType) {
            return;
        }
        submitReportAccuracy(accurateType);
    }

    private void submitReportAccuracy(int accurateType) {
        // Set before subscribing so a second tap during the request is dropped.
        accuracyRequesting = true;
        HttpClient.getInstance().service.reportSkyLiveLiyouShareAccuracy(shareIdStr, accurateType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResp -> {
                    accuracyRequesting = false;
                    if (!HttpReasultCode.isReasultSuccessNew(this, apiResp.getErrorCode(),
                            "https://authapi.weather.example/SkyLiveLiyouShare/ReportAccuracy")) {
                        return;
                    }
                    // The server accepted the vote, so the local detail and buttons are updated
                    // without reloading.
                    if (currentDetail != null) {
                        currentDetail.setReportAccuracy(true);
                        currentDetail.setMyAccurateType(accurateType);
                    }
                    applyAccuracyUi(accurateType);
                    ShowToast.showTextShortToast(this, getString(accurateType == 1
                            ? R.string.sky_in_real_life_accuracy_yes_toast
                            : R.string.sky_in_real_life_accuracy_no_toast));
                }, throwable -> {
                    accuracyRequesting = false;
                    throwable.printStackTrace();
                    ShowToast.showTextShortToast(this, getString(R.string.error_network));
                });
    }

    private void onLikeClick() {
        if (QuickClickUtils.isFastDoubleClick(500) || likeRequesting) {
            return;
        }
        if (!Global.isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(shareIdStr) || currentDetail == null) {
            return;
        }
        // Toggles the like: an already liked share sends 0 to withdraw, otherwise 1 is sent to
        // like it.
        int supportState = currentDetail.isSupported() ? 0 : 1;
        submitSupport(supportState);
    }

    private void submitSupport(int supportState) {
        likeRequesting = true;
        HttpClient.getInstance().service.supportSkyLiveLiyouShare(shareIdStr, supportState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResp -> {
                    likeRequesting = false;
                    if (!HttpReasultCode.isReasultSuccessNew(this, apiResp.getErrorCode(),
                            "https://authapi.weather.example/SkyLiveLiyouShare/Support")) {
                        return;
                    }
                    // A failing error code leaves the local like state unchanged.
                    applySupportLocal(supportState == 1);
                }, throwable -> {
                    likeRequesting = false;
                    throwable.printStackTrace();
                    ShowToast.showTextShortToast(this, getString(R.string.error_network));
                });
    }

    private void applySupportLocal(boolean supported) {
        if (currentDetail == null) {
            return;
        }
        // Mirrors the accepted toggle locally by updating the count, the liked flag and a new
        // avatar list, then redraws the like section.
        int likeCount = currentDetail.getLikeCount();
        List<String> nextAvatars = new ArrayList<>();
        if (currentDetail.getSupportAvatarUrls() != null) {
            nextAvatars.addAll(currentDetail.getSupportAvatarUrls());
        }
        String myAvatar = resolveCurrentUserAvatar();
        // Example: liking with 7 avatars while your own avatar is not among them prepends it to
        // make 8, then keeps the first 7, so the last one drops. If your avatar is empty or
        // already listed, only the count rises.
        if (supported) {
            likeCount++;
            if (!TextUtils.isEmpty(myAvatar) && !nextAvatars.contains(myAvatar)) {
                nextAvatars.add(0, myAvatar);
                if (nextAvatars.size() > 7) {
                    nextAvatars = new ArrayList<>(nextAvatars.subList(0, 7));
                }
            }
        } else {
            // Floored at 0, so withdrawing from a count of 0 stays 0. Only the first matching
            // avatar entry is removed.
            likeCount = Math.max(0, likeCount - 1);
            if (!TextUtils.isEmpty(myAvatar)) {
                nextAvatars.remove(myAvatar);
            }
        }
        currentDetail.setLikeCount(likeCount);
        currentDetail.setSupported(supported);
        currentDetail.setSupportAvatarUrls(nextAvatars);
        bindLikeSection(currentDetail);
    }

    private String resolveCurrentUserAvatar() {
        // Rejects empty values and the literal text null in any case, so " NULL " gives null. A
        // whitespace-only value comes back as an empty string, which applySupportLocal treats as
        // no avatar.
        if (!TextUtils.isEmpty(GlobalUser.img) && !"null".equalsIgnoreCase(GlobalUser.img.trim())) {
            return GlobalUser.img.trim();
        }
        return null;
    }

    @Override
    public Resources getResources() {
        // Density is adjusted on every resources lookup so the layout scales to a design width of
        // 293 when Global.AppBigText is set, otherwise 375. The smaller width makes elements
        // larger.
        AutoSizeCompat.autoConvertDensity(super.getResources(), Global.AppBigText ? 293f : 375f, true);
        return super.getResources();
    }
}
