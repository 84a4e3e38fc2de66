/*
 * Collects one sky photo or video post: text, shooting time, location, and either up to nine
 * photos or a single video. It returns the post to the calling screen as a result intent and does
 * not upload anything itself. In normal mode the location comes from the cached Global fix or a
 * one-shot AMap fix, followed by reverse geocoding, and the user can change both time and
 * location. In official supplement mode the location and area code arrive as fixed intent extras,
 * the text box is hidden and the time is locked. Media picked through the popup, camera or album
 * comes back in onActivityResult, goes into the adapter, and syncPicPaths rebuilds three parallel
 * lists from it; submitPublish validates, syncs again, packs everything and finishes.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.dialog.WaringDialog;
import com.jalmelia.ljtq.ljweather.function.FullyGridLayoutManager;
import com.jalmelia.ljtq.ljweather.network.MapHttpClient;
import com.jalmelia.ljtq.ljweather.share.PublishActivity;
import com.jalmelia.ljtq.ljweather.share.TakeLocationActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.PublishPhotoAdapter;
import com.jalmelia.ljtq.ljweather.share.entity.PublishEntity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.view.TakePhotoPopWindow;
import com.jalmelia.ljtq.ljweather.utils.AmapPrivacyHelper;
import com.jalmelia.ljtq.ljweather.utils.MediaUploadUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SelectImgVideo;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.TimePickerUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import com.luck.picture.lib.PictureSelector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.luck.picture.lib.config.PictureMimeType;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import com.luck.picture.lib.permissions.PermissionChecker;

import com.lxj.xpopup.XPopup;

import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.config.PictureConfig;

@SuppressLint("CheckResult")
public class SkyInRealLifePublishActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    public static final String EXTRA_PUBLISH_ENTITY = "publish_entity";
    public static final String EXTRA_PIC_PATHS = "publish_pic_paths";
    public static final String EXTRA_PIC_SIZE_LIST = "publish_picSizeList";
    public static final String EXTRA_PIC_IS_VIDEO = "publish_pic_is_video";
    /** 官方补充模式 */
    public static final String EXTRA_OFFICIAL_SUPPLEMENT = "official_supplement";
    /**
     * Inputs read only in supplement mode. Missing lon/lat extras default to 0.0 and end up
     * published as "0.0"; a missing area code becomes an empty string.
     */
    public static final String EXTRA_FIXED_LON = "fixed_lon";
    public static final String EXTRA_FIXED_LAT = "fixed_lat";
    public static final String EXTRA_FIXED_LOCATION = "fixed_location";
    public static final String EXTRA_FIXED_AREA_CODE = "fixed_area_code";
    /**
     * Passed to setResult instead of RESULT_OK, so callers must compare the result code against
     * this value to detect a post.
     */
    public static final int RESULT_PUBLISH = 20002;

    /**
     * Request code for TakeLocationActivity. onActivityResult recognizes the returned location by
     * result code 1118, not by this request code.
     */
    private final static int REQUEST_LOCATION = 0x01;
    /**
     * Cap restored whenever the selection holds no video; any video lowers the cap to 1.
     */
    private final static int MAX_SELECT_NUM = 9;

    private LinearLayout layoutPublish;
    private AppCompatTextView shareTitleTv;
    private AppCompatTextView shareCancelTv;
    private AppCompatTextView sharePublishTv;
    private AppCompatEditText contentEt;
    private AppCompatTextView contentNumTv;
    private RecyclerView photoView;
    private RelativeLayout timeRl;
    private RelativeLayout locationRl;
    private AppCompatTextView shareTimeTv;
    private AppCompatTextView shareLocationTv;
    private ImageView timeRightIcon;
    private ImageView locationRightIcon;

    private TakePhotoPopWindow takePhotoPopWindow;
    private BasePopupView warningDialog;

    private PublishPhotoAdapter photoAdapter;
    private AMapLocationClient locationClient;
    /** 图片选择的数量上限 */
    private int maxSelectNum = 9;
    /**
     * Parallel lists where the same index describes the same media item. syncPicPaths rebuilds
     * them together, while deletion removes from picPaths by value and from the other two by
     * position.
     */
    private final ArrayList<String> picPaths = new ArrayList<String>();
    private final ArrayList<String> picSizeList = new ArrayList<>();
    private final ArrayList<Boolean> picIsVideoList = new ArrayList<>();
    /**
     * latitude, longitude and areaCode are the strings that get published. The cur* fields hold
     * the most recent raw values from a fix, the picker or geocoding.
     */
    private String curName = "", areaCode, latitude, longitude, curAreaCode;
    /**
     * Set only from the location picker result; buildPublishEntity strips its hyphens and puts it
     * in front of the location text.
     */
    private String cityAreaName;
    private double curLatitude, curLongitude;
    /**
     * Read once at the start of initData; every mode-dependent branch in the class checks this
     * flag.
     */
    private boolean officialSupplementMode;

    @Override
    public int getLayoutID() {
        return R.layout.activity_sky_in_real_life_publish;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be read before bindViews, because bindViews chooses the title from it.
        officialSupplementMode = getIntent().getBooleanExtra(EXTRA_OFFICIAL_SUPPLEMENT, false);
        bindViews();
        // Supplement mode never starts a location lookup, so locationClient stays null and the
        // lifecycle cleanup skips it.
        if (officialSupplementMode) {
            applyOfficialSupplementMode();
        } else {
            initLocation();
        }
        // The photo grid is built last; it restores any selection saved by onSaveInstanceState.
        initPhotoGrid(savedInstanceState);
    }

    @Override
    public void initListener() {
        shareCancelTv.setOnClickListener(this);
        sharePublishTv.setOnClickListener(this);
        // In supplement mode the time and location rows get no click listener and the counter is
        // not wired, because the content box is hidden.
        if (!officialSupplementMode) {
            timeRl.setOnClickListener(this);
            locationRl.setOnClickListener(this);
            contentEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Shows the raw character count, whitespace included; no length limit is
                    // enforced here.
                    contentNumTv.setText(String.valueOf(charSequence.length()));
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    private void bindViews() {
        layoutPublish = findViewById(R.id.layout_sky_publish);
        shareTitleTv = findViewById(R.id.share_title_tv);
        shareCancelTv = findViewById(R.id.share_cancel_tv);
        sharePublishTv = findViewById(R.id.share_publish_tv);
        contentEt = findViewById(R.id.sky_publish_content_et);
        contentNumTv = findViewById(R.id.sky_publish_content_num);
        photoView = findViewById(R.id.sky_publish_photo_view);
        timeRl = findViewById(R.id.share_time_rl);
        locationRl = findViewById(R.id.share_location_rl);
        shareTimeTv = findViewById(R.id.share_time_tv);
        shareLocationTv = findViewById(R.id.share_location_tv);
        timeRightIcon = findViewById(R.id.time_right_icon);
        locationRightIcon = findViewById(R.id.location_right_icon);
        shareTitleTv.setText(officialSupplementMode ? R.string.sky_in_real_life_supplement_title
                : R.string.sky_in_real_life_publish_title);
        // The default shooting time is the current time; the time picker in onClick overwrites
        // this text.
        shareTimeTv.setText(TimeUtil.getCurTime());
    }

    /**
     * 官方补充：锁定传入的位置与当前时间，不可再选。
     */
    private void applyOfficialSupplementMode() {
        // The displayed time is only informational here: buildPublishEntity ignores this text in
        // supplement mode and takes the current time at submit.
        shareTimeTv.setText(TimeUtil.getCurTime());
        shareTimeTv.setVisibility(View.VISIBLE);
        double lon = getIntent().getDoubleExtra(EXTRA_FIXED_LON, 0d);
        double lat = getIntent().getDoubleExtra(EXTRA_FIXED_LAT, 0d);
        String loc = getIntent().getStringExtra(EXTRA_FIXED_LOCATION);
        String areaCode = getIntent().getStringExtra(EXTRA_FIXED_AREA_CODE);
        this.longitude = String.valueOf(lon);
        this.latitude = String.valueOf(lat);
        this.areaCode = areaCode == null ? "" : areaCode;
        // A null or empty location leaves the text empty, and submitPublish then rejects the post
        // with map_add_location.
        shareLocationTv.setText(TextUtils.isEmpty(loc) ? "" : loc);
        // Disabling clicks adds to the missing listeners, and onClick also breaks out early in
        // this mode.
        timeRl.setClickable(false);
        locationRl.setClickable(false);
        if (timeRightIcon != null) {
            timeRightIcon.setVisibility(View.GONE);
        }
        if (locationRightIcon != null) {
            locationRightIcon.setVisibility(View.GONE);
        }
        if (contentEt != null) {
            contentEt.setVisibility(View.GONE);
            // The content is cleared, and submitPublish skips the text check when this mode is on.
            contentEt.setText("");
        }
        // Hides the counter's parent container so the whole counter row disappears; it is skipped
        // if the parent is not a View.
        if (contentNumTv != null && contentNumTv.getParent() instanceof View) {
            ((View) contentNumTv.getParent()).setVisibility(View.GONE);
        }
    }

    private void initLocation() {
        // Reuses the app-wide cached fix. The address text arrives later from resolveAddress,
        // which also overwrites areaCode with the geocoded adcode when the request succeeds.
        if (Global.NowLatLng != null) {
            longitude = String.valueOf(Global.NowLatLng.longitude);
            latitude = String.valueOf(Global.NowLatLng.latitude);
            areaCode = Global.NowCode;
            resolveAddress(Global.NowLatLng);
            return;
        }

        try {
            // Without a cached fix, asks for a single AMap fix that includes an address; the
            // result arrives in onLocationChanged. If creating the client throws, the client is
            // left null and the location text stays empty until the user picks a place.
            locationClient = AmapPrivacyHelper.createLocationClient(this);
            locationClient.setLocationListener(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setOnceLocationLatest(true);
            option.setNeedAddress(true);
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        } catch (Exception e) {
            Log.e("SkyInRealLifePublish", "AMapLocationClient init failed", e);
            locationClient = null;
        }
    }

    private void initPhotoGrid(Bundle savedInstanceState) {
        // Three-column grid with 8dp spacing between cells.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        photoView.setLayoutManager(manager);
        photoView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8.0F), false));
        photoAdapter = new PublishPhotoAdapter(this, onAddPicClickListener, onDelPicClickListener, R.mipmap.share_add_photo, R.mipmap.del_img_icon);
        // Restores the selection under the key "selectorList" written in onSaveInstanceState. The
        // parallel path lists are not restored; submitPublish rebuilds them through syncPicPaths.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            photoAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        photoAdapter.setSelectMax(maxSelectNum);
        photoView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener((v, position) -> {
            // Only the first item decides the preview type: a video there is played directly,
            // otherwise an image preview opens at the tapped position over all items.
            if (photoAdapter.getData().isEmpty()) {
                return;
            }
            LocalMedia localMedia = photoAdapter.getData().get(0);
            if (PictureMimeType.isHasVideo(localMedia.getMimeType())
                    || MediaUploadUtils.isVideo(localMedia.getPath())) {
                PictureSelector.create(SkyInRealLifePublishActivity.this).externalPictureVideo(photoAdapter.getData().get(0).getPath());
            } else {
                PictureSelector.create(SkyInRealLifePublishActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, photoAdapter.getData());
            }
        });
    }

    private final PublishPhotoAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        // Hides the soft keyboard before any popup or camera opens, but only when a focused view
        // with a window token exists.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // When the current selection contains only photos, tapping add goes straight to the camera
        // instead of showing the choice popup.
        if (hasSelectedPhotosOnly()) {
            requestCameraAndTakePhoto();
            return;
        }
        // The last flag is false in supplement mode; the popup reports its button clicks to
        // takePhotoPopWindowClick.
        takePhotoPopWindow = new TakePhotoPopWindow(this, picPaths,
                this.takePhotoPopWindowClick, "sky", !officialSupplementMode);
        takePhotoPopWindow.showAtLocation(layoutPublish, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    };

    private final PublishPhotoAdapter.onDelPicClickListener onDelPicClickListener = (position, url) -> {
        picPaths.removeIf(s -> s.equals("file://" + url));
        // The size and video lists are trimmed by index with bounds checks, because they can be
        // shorter than the adapter data when no sync has run yet.
        if (position >= 0 && position < picSizeList.size()) {
            picSizeList.remove(position);
        }
        if (position >= 0 && position < picIsVideoList.size()) {
            picIsVideoList.remove(position);
        }
        // One remaining video keeps the cap at 1; otherwise it returns to 9.
        maxSelectNum = picIsVideoList.contains(Boolean.TRUE) ? 1 : MAX_SELECT_NUM;
        photoAdapter.setSelectMax(maxSelectNum);
    };

    private boolean hasSelectedPhotosOnly() {
        // Returns false for an empty selection. It then checks both the stored video flags and
        // each adapter item's mime type and path, because the flags can lag behind the adapter
        // until the next sync.
        if (photoAdapter == null || photoAdapter.getData() == null || photoAdapter.getData().isEmpty()) {
            return false;
        }
        for (Boolean isVideo : picIsVideoList) {
            if (Boolean.TRUE.equals(isVideo)) {
                return false;
            }
        }
        for (LocalMedia localMedia : photoAdapter.getData()) {
            if (localMedia != null && (PictureMimeType.isHasVideo(localMedia.getMimeType()) || MediaUploadUtils.isVideo(localMedia.getPath()))) {
                return false;
            }
        }
        return true;
    }

    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private boolean isLocationEnabled() {
        // Despite its name, this checks only the fine-location runtime permission; whether the GPS
        // provider is on is checked separately in openLocationPicker.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void openLocationPicker() {
        // Ignores repeat taps within one second.
        if (QuickClickUtils.isFastDoubleClick(1000)) {
            return;
        }
        hideKeyboard();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Checks run in order: GPS provider on, then permission, then a cached Global fix. Each
        // failure shows its own prompt and stops; only the GPS provider is tested.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showLocationServiceDialog();
            return;
        }
        if (!isLocationEnabled()) {
            showLocationPermissionDialog();
            return;
        }
        // The picker opens only with a cached Global fix, even if this screen obtained its own fix
        // through onLocationChanged.
        if (Global.NowLatLng == null) {
            ShowToast.showTextShortToast(this, getString(R.string.address_error));
            return;
        }
        Intent intent = new Intent(this, TakeLocationActivity.class);
        // Passes the current coordinate strings, which are null if no fix has arrived yet.
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        startActivityForResult(intent, REQUEST_LOCATION);
    }

    private void submitPublish() {
        // A five-second debounce keeps a double tap from finishing with two results.
        if (QuickClickUtils.isFastDoubleClick(5000)) {
            return;
        }
        hideKeyboard();
        // Without a login the login screen opens and this screen stays open with its data intact.
        if (!Global.isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Validation order: text (normal mode only), at least one media item, the first item's
        // resolved file existing on disk, non-empty location text, then a non-empty rebuilt path
        // list. Only the first item's file is checked for existence.
        if (!officialSupplementMode && TextUtils.isEmpty(contentEt.getText().toString().trim())) {
            ShowToast.showTextShortToast(this, getString(R.string.map_location_describe));
            return;
        }
        if (photoAdapter.getData().isEmpty()) {
            ShowToast.showTextShortToast(this, getString(R.string.map_add_photovideo));
            return;
        }
        String path = resolveMediaPath(photoAdapter.getData().get(0));
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ShowToast.showTextShortToast(this, getString(R.string.map_add_photovideo));
            return;
        }
        if (TextUtils.isEmpty(shareLocationTv.getText().toString().trim())) {
            ShowToast.showTextShortToast(this, getString(R.string.map_add_location));
            return;
        }
        // Syncs again so the three lists match the adapter after deletions or a restored
        // selection.
        syncPicPaths(photoAdapter.getData());
        if (picPaths.isEmpty()) {
            ShowToast.showTextShortToast(this, getString(R.string.map_add_photovideo));
            return;
        }

        PublishEntity publishEntity = buildPublishEntity();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PUBLISH_ENTITY, publishEntity);
        intent.putStringArrayListExtra(EXTRA_PIC_PATHS, picPaths);
        intent.putStringArrayListExtra(EXTRA_PIC_SIZE_LIST, picSizeList);
        intent.putExtra(EXTRA_PIC_IS_VIDEO, picIsVideoList);
        // The caller reads these extras and does the upload.
        setResult(RESULT_PUBLISH, intent);
        finish();
    }

    private PublishEntity buildPublishEntity() {
        PublishEntity publishEntity = new PublishEntity();
        // Supplement mode always publishes empty content; requireNonNull throws if the edit text
        // returns null.
        String content = officialSupplementMode ? ""
                : Objects.requireNonNull(contentEt.getText()).toString();
        publishEntity.setContent(content);
        publishEntity.setAreaCode(areaCode);
        // For example, a picker area "A-B" with location text "Park" gives "ABPark"; without an
        // area only the location text is used.
        if (!TextUtils.isEmpty(cityAreaName)) {
            publishEntity.setShootingLocation(cityAreaName.replace("-", "") + shareLocationTv.getText());
        } else {
            publishEntity.setShootingLocation(shareLocationTv.getText().toString());
        }
        publishEntity.setLon(longitude);
        publishEntity.setLat(latitude);
        // Supplement mode stamps the time of submission. An empty time or the text "0" also falls
        // back to the current time.
        String shootTime = officialSupplementMode
                ? TimeUtil.getCurTime()
                : shareTimeTv.getText().toString();
        if (TextUtils.isEmpty(shootTime) || "0".equals(shootTime)) {
            shootTime = TimeUtil.getCurTime();
        }
        publishEntity.setShootingTime(shootTime);
        return publishEntity;
    }

    private void requestCameraAndTakePhoto() {
        //适配android11问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 and later require camera permission plus all-files access; older versions
            // require camera plus read and write storage. maxSelectNum is passed so the camera
            // respects the current cap.
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) && Environment.isExternalStorageManager()) {
                SelectImgVideo.SelectTakePhoto(this, maxSelectNum, photoAdapter);
            } else {
                showPermissionDialog(true, false);
            }
        } else {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)
                    && PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                SelectImgVideo.SelectTakePhoto(this, maxSelectNum, photoAdapter);
            } else {
                showPermissionDialog(true, false);
            }
        }
    }

    /**
     * Recording always allows a single item and needs the audio permission as well as the camera
     * permission.
     */
    private void requestRecordVideo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    && PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)
                    && Environment.isExternalStorageManager()) {
                SelectImgVideo.SelectRecordVideo(this, 1, photoAdapter);
            } else {
                showPermissionDialog(true, true);
            }
        } else {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    && PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)
                    && PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                SelectImgVideo.SelectRecordVideo(this, 1, photoAdapter);
            } else {
                showPermissionDialog(true, true);
            }
        }
    }

    private void requestStorageAndPickMedia() {
        // Album picking is disabled in supplement mode; the popup click handler also guards this.
        if (officialSupplementMode) {
            return;
        }
        //适配android11问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                SelectImgVideo.SelectImgAndVideo(this, 0, maxSelectNum, false, false, photoAdapter);
            } else {
                showPermissionDialog(false, false);
            }
        } else {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                SelectImgVideo.SelectImgAndVideo(this, 0, maxSelectNum, false, false, photoAdapter);
            } else {
                showPermissionDialog(false, false);
            }
        }
    }

    private void showPermissionDialog(boolean takePhoto, boolean recordVideo) {
        // The explanation text depends on the action: video lists camera, album and audio, photo
        // lists camera and album, and album picking lists storage only.
        String tag = "";
        if (recordVideo) {
            tag = "拍摄权限：访问相机。<br>存储权限：读取相册。<br>录音权限：录制视频时获取声音。";
        } else {
            tag = takePhoto ? "拍摄权限：访问相机。<br>存储权限：读取相册图片。" : "存储权限：读取相册图片、视频。";
        }
        WaringDialog dialog = new WaringDialog(this,
                "需要以下权限才可正常使用",
                tag,
                "下一步",
                () -> {
                    warningDialog.dismiss();
                    // On Android 11 and later without all-files access, this opens the system page
                    // for this package and returns without a runtime request; the user has to tap
                    // add again afterwards.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                Uri.parse("package:" + getPackageName())));
                        return;
                    }
                    // Request codes 2 (photo), 4 (video) and 1 (storage only) are the ones
                    // onRequestPermissionsResult dispatches on. On Android 11 and later the camera
                    // requests leave out storage, which all-files access covers.
                    if (takePhoto) {
                        PermissionChecker.requestPermissions(this,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO
                                } : new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO
                                }, recordVideo ? 4 : 2);
                    } else {
                        PermissionChecker.requestPermissions(this,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[]{
                                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                                } : new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                }, 1);
                    }
                },
                () -> {
                    warningDialog.dismiss();
                });
        // warningDialog keeps only the dialog shown last, and the cancel callbacks dismiss
        // whatever it holds. None of these dialogs closes on an outside touch.
        warningDialog = new XPopup.Builder(this).dismissOnTouchOutside(false)
                .asCustom(dialog);
        warningDialog.show();
    }

    private void showLocationServiceDialog() {
        ComDialog dialog = new ComDialog(this,
                getString(R.string.opend_systeam_location_server),
                getString(R.string.opend_systeam_location_button),
                () -> {
                    Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The new-task flag starts the system location settings as a separate task.
                    gpsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(gpsIntent);
                },
                () -> {
                    if (warningDialog != null) {
                        warningDialog.dismiss();
                    }
                });
        // Replaces any earlier reference in warningDialog with this dialog.
        warningDialog = new XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(dialog);
        warningDialog.show();
    }

    private void showLocationPermissionDialog() {
        ComDialog dialog = new ComDialog(this,
                getString(R.string.opend_systeam_location),
                getString(R.string.opend_systeam_location_button),
                () -> OpenNotificationUtil.toSetting(this),
                () -> {
                    if (warningDialog != null) {
                        warningDialog.dismiss();
                    }
                });
        warningDialog = new XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(dialog);
        warningDialog.show();
    }

    private final View.OnClickListener takePhotoPopWindowClick = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // The popup is dismissed before any action runs, whichever button was tapped.
            takePhotoPopWindow.dismiss();
            switch (v.getId()) {
                case R.id.share_take_popw:
                    requestCameraAndTakePhoto();
                    break;
                case R.id.share_pic_popw:
                    // Album picking does nothing in supplement mode, matching the flag the popup
                    // was created with.
                    if (officialSupplementMode) {
                        break;
                    }
                    requestStorageAndPickMedia();
                    break;
                case R.id.share_record_popw:
                    requestRecordVideo();
                    break;
            }
        }
    };

    private static String resolveMediaPath(LocalMedia media) {
        // Returns an empty string for null. Cut and not compressed gives the cut path; not
        // compressed gives the original path; compressed gives the compressed path whether or not
        // it was cut. syncPicPaths applies the same rule.
        if (media == null) {
            return "";
        }
        if (media.isCut() && !media.isCompressed()) {
            return media.getCutPath();
        }
        if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
            return media.getPath();
        }
        return media.getCompressPath();
    }

    /**
     * 将相册选择结果写入 picPaths / picSizeList / picIsVideoList（含压缩、裁剪路径、URI 转真实路径）。
     */
    private void syncPicPaths(List<LocalMedia> resultList) {
        // All three lists are cleared and rebuilt; items with a null or empty path are skipped, so
        // the lists can be shorter than resultList.
        picPaths.clear();
        picSizeList.clear();
        picIsVideoList.clear();
        for (com.luck.picture.lib.entity.LocalMedia localMedia : resultList) {
            if (localMedia != null && !TextUtils.isEmpty(localMedia.getPath())) {
                // A media-store content URI is replaced with a filesystem path by the
                // PublishActivity helper, which changes the LocalMedia object itself.
                if (localMedia.getPath().contains("content://media/external")) {
                    localMedia.setPath(PublishActivity.getRealPathFromUri(this, Uri.parse(localMedia.getPath())));
                }
                String realPath;
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    realPath = localMedia.getCutPath();
                } else if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
                    realPath = localMedia.getPath();
                } else {
                    realPath = localMedia.getCompressPath();
                }
                picPaths.add("file://" + realPath);
                // Integer division truncates to whole kilobytes; for example, 2,500,000 bytes
                // gives "2441".
                picSizeList.add(localMedia.getSize() / 1024 + "");
                boolean isVideo = MediaUploadUtils.isVideo(realPath, localMedia.getMimeType(), localMedia.getDuration(),
                        localMedia.getChooseModel());
                picIsVideoList.add(isVideo);
                // Each kept item overwrites maxSelectNum, so the final cap comes from the last
                // kept item; a single video leaves 1, and a list of photos leaves 9.
                if (isVideo) {
                    maxSelectNum = 1;
                } else {
                    maxSelectNum = 9;
                }
            }
        }
        // The adapter is updated so its add tile follows the new cap.
        if (photoAdapter != null) {
            photoAdapter.setSelectMax(maxSelectNum);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_cancel_tv:
                // Cancelling finishes without calling setResult, so the caller receives the
                // default result and no extras.
                if (QuickClickUtils.isFastDoubleClick(1000)) {
                    return;
                }
                finish();
                break;
            case R.id.share_publish_tv:
                submitPublish();
                break;
            case R.id.share_time_rl:
                if (officialSupplementMode) {
                    break;
                }
                if (QuickClickUtils.isFastDoubleClick(1000)) {
                    return;
                }
                hideKeyboard();
                // The picker callback keeps the first 16 characters of the DateToString output as
                // the displayed time.
                TimePickerUtils.initStartTimePicker(this,
                        (date, v1) -> shareTimeTv.setText(TimeUtil.DateToString(date).substring(0, 16)),
                        true, true, 18);
                break;
            case R.id.share_location_rl:
                if (officialSupplementMode) {
                    break;
                }
                openLocationPicker();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two results are handled here. The media picker is matched by request code CHOOSE_REQUEST
        // plus RESULT_OK; the location picker is matched only by result code 1118, and only
        // outside supplement mode.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            List<com.luck.picture.lib.entity.LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            WeakReference<PublishPhotoAdapter> mAdapter = new WeakReference<>(photoAdapter);
            if (mAdapter.get() != null) {
                mAdapter.get().setList(localMediaList);
                mAdapter.get().notifyDataSetChanged();
                // Syncs after the adapter gets the new list, so the lists and the cap match the
                // selection.
                syncPicPaths(localMediaList);
            }
        } else if (resultCode == 1118 && data != null && !officialSupplementMode) {
            String name = data.getStringExtra("now_city");
            cityAreaName = data.getStringExtra("now_city_area");
            if (!TextUtils.isEmpty(name)) {
                // Removes every literal "null" in the name; for example, "nullPark" becomes
                // "Park". An empty name keeps the previous text.
                curName = name.replace("null", "");
                shareLocationTv.setText(curName);
            }
            String longitude = data.getStringExtra("longitude");
            String latitude = data.getStringExtra("latitude");
            String areacode = data.getStringExtra("areacode");
            // An empty or "0" coordinate keeps the previous value. Otherwise, for example,
            // "116.40" parses to 116.4 and is stored as "116.4".
            if (!TextUtils.isEmpty(longitude) && !"0".equals(longitude)) {
                curLongitude = SystemUtil.safeConvert(longitude);
                this.longitude = String.valueOf(curLongitude);
            }
            if (!TextUtils.isEmpty(latitude) && !"0".equals(latitude)) {
                curLatitude = SystemUtil.safeConvert(latitude);
                this.latitude = String.valueOf(curLatitude);
            }
            // The area code changes only when the picker returns one.
            if (!TextUtils.isEmpty(areacode)) {
                curAreaCode = areacode;
                this.areaCode = areacode;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location or a non-zero error code is ignored, and the location text stays as it
        // was.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            curName = amapLocation.getAddress();
            curLatitude = amapLocation.getLatitude();
            curLongitude = amapLocation.getLongitude();
            curAreaCode = amapLocation.getCityCode();
            latitude = String.valueOf(curLatitude);
            longitude = String.valueOf(curLongitude);
            // With a city code present, areaCode takes AMap's city code and the address is shown
            // directly; otherwise resolveAddress geocodes the coordinates and stores the adcode.
            if (!TextUtils.isEmpty(curAreaCode)) {
                areaCode = curAreaCode;
                shareLocationTv.setText(curName);
            } else {
                resolveAddress(new LatLng(curLatitude, curLongitude));
            }
        }
    }

    /**
     * 高德逆地理编码补全地址与 adcode。
     */
    private void resolveAddress(LatLng now_position) {
        // Sends coordinates in "longitude,latitude" order; for example, lon 116.4 and lat 39.9
        // give "116.4,39.9". The request runs on a new thread and the result is applied on the
        // main thread.
        MapHttpClient.getInstance().service
                .getMapInfo(now_position.longitude + "," + now_position.latitude,
                        "YOUR_AMAP_WEB_API_KEY", "base")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mapInfo -> {
                    // Only status 1 updates the fields; any other status keeps the earlier values,
                    // and errors are only printed.
                    if (mapInfo.getStatus() == 1) {
                        // Both areaCode and curAreaCode get the geocoded adcode.
                        areaCode = curAreaCode = mapInfo.getRegeocode().getAddressComponent().getAdcode();
                        curName = mapInfo.getRegeocode().getFormatted_address().replace("null", "");
                        shareLocationTv.setText(curName);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops locating on pause only when the screen is finishing; onDestroy releases the client
        // completely.
        if (isFinishing() && locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        // Stops, destroys and nulls the client, so a second call does nothing.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves a copy of the adapter items under "selectorList", which initPhotoGrid reads back.
        if (photoAdapter != null && photoAdapter.getData() != null) {
            outState.putParcelableArrayList("selectorList",
                    new ArrayList<>(photoAdapter.getData()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the request is checked, plus the camera for photo
        // requests. On Android 11+ all-files access is granted in system settings instead.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Code 2 opens the camera once the camera check passes, code 1 opens the album outside
            // supplement mode, and code 4 starts recording. A denial or empty result does nothing,
            // so the user must tap add again.
            if (requestCode == 2 && PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)) {
                SelectImgVideo.SelectTakePhoto(this, maxSelectNum, photoAdapter);
            } else if (requestCode == 1) {
                if (!officialSupplementMode) {
                    SelectImgVideo.SelectImgAndVideo(this, 0, maxSelectNum, false, false, photoAdapter);
                }
            } else if (requestCode == 4) {
                SelectImgVideo.SelectRecordVideo(this, 1, photoAdapter);
            }
        }
    }

}
