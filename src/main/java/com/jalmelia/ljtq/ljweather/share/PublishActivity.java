/*
 * Runs a compose-and-publish screen that gathers text, up to nine pictures or one video, a
 * shooting time, a location and up to three tags, then hands them back to the caller as an
 * activity result. initData binds the views, builds the photo grid and loads tags in two chained
 * requests: user tags first, then recommended tags, whose counts depend on how many user tags came
 * back. Location comes from Global.NowLatLng plus a reverse-geocode request, from a one-shot AMap
 * fix, or from the location picker's reply. Media picked through the popup returns in
 * onActivityResult, where getTagMap rebuilds mPicList, mPicSizeList and tagMap, which must stay
 * aligned by index and key. The "add_switchui" extra selects either general share mode or
 * "add_seat" mode, which changes the layout, the picker options and whether goToShare or
 * goToTrends packs the result.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.dialog.WaringDialog;
import com.jalmelia.ljtq.ljweather.entity.TagEntity;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.function.FullyGridLayoutManager;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.MapHttpClient;
import com.jalmelia.ljtq.ljweather.share.adapter.PublishPhotoAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.TagAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.entity.PublishEntity;
import com.jalmelia.ljtq.ljweather.share.event.MapPublishEvent;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.view.TakePhotoPopWindow;
import com.jalmelia.ljtq.ljweather.utils.AmapPrivacyHelper;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SelectImgVideo;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.TimePickerUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import com.lxj.xpopup.XPopup;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import pub.devrel.easypermissions.EasyPermissions;

import com.luck.picture.lib.permissions.PermissionChecker;

import com.luck.picture.lib.tools.ScreenUtils;

/**
 * The Rx subscribe calls in this class drop the Disposable they return, which this suppression
 * allows. Field state is shared across callbacks that arrive on the main thread: network replies,
 * location fixes, picker results and permission results all write into the same location, tag and
 * picture fields read by the publish button.
 */
@SuppressLint("CheckResult")
public class PublishActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {
    /**
     * Matched against resultCode, not requestCode, in onActivityResult: a reply carrying this code
     * is read as a chosen location, whatever request started it.
     */
    public static final int RESULT_CODE_LOC = 1118;
    /**
     * Shows the shooting time; initView fills it with TimeUtil.getCurTime and the time picker
     * replaces it with the first 16 characters of the chosen date.
     */
    private RelativeLayout shareTimeRl;
    private AppCompatTextView shareTimeTv;
    private RelativeLayout shareLocationRl;
    private AppCompatTextView shareLocationTv, shareContentNum;
    private AppCompatEditText shareContentEt;
    private AppCompatTextView shareTitleIv, shareCancelTv, sharePublishTv;
    private AppCompatEditText equipmentEt;
    private RelativeLayout mapEquipment;
    private AppCompatImageView shareBackIv;
    private RecyclerView sharePhotoView;
    private PublishPhotoAdapter mAdapter;
    /**
     * Limit passed to the photo adapter: getTagMap sets it to 1 when the last picked path contains
     * ".mp4" and back to 9 otherwise.
     */
    private int maxSelectNum = 9;
    /**
     * Last list returned by the picker; getTagMap may rewrite each item's path in place when it
     * resolves a content URI.
     */
    private List<LocalMedia> localMediaList;
    /**
     * Coordinates kept as strings for the result and for TakeLocationActivity; they stay null
     * until Global.NowLatLng, a location fix or the location picker sets them.
     */
    private String longitude, latitude;
    /**
     * Read once from the launching intent. "add_seat" switches to seat mode; any other non-null
     * value fetches the current location; null does neither, leaving location to onResume's
     * initMap.
     */
    private String addSwitchui;
    private final int loc_time = 100000;
    /**
     * Address text for the location row; every writer strips the substring "null" before display,
     * e.g. "Main Streetnull" becomes "Main Street".
     */
    private String curName = "";
    private RecyclerView tag_recycler;
    private TagAdapter tagAdapter;
    //拍照、图库
    private ArrayList<String> mPicList;
    /**
     * Parallel to mPicList: entry i is the size in KB of the i-th picked item as a string, from
     * integer division, e.g. 2,500,000 bytes gives "2441". onDelPicClick removes by adapter
     * position, so the two lists must stay in the same order.
     */
    private ArrayList<String> mPicSizeList = new ArrayList<>();
    private HashMap<String, List<ITagBean>> tagMap;
    private HashMap<String, List<ITagBean>> receivedTagMap;//接收来自“查看图片”页面的tag标签列表
    /**
     * mTags holds the tags chosen for the post, kept to at most three selected entries by both add
     * paths; showTags is the full list handed to the tag adapter, ordered user, hot, system, then
     * one fixed trailing entry.
     */
    private ArrayList<TagsShowEntity.Result.ListBean> mTags, showTags;

    private LinearLayout layoutPublish;
    private View seatView;
    /**
     * curAreaCode is the latest known code from a fix, geocode or picker reply; areaCode is the
     * value goToShare sends. The picker branch and onLocationChanged copy curAreaCode into
     * areaCode only when a non-empty code arrives.
     */
    private String curAreaCode, areaCode;
    /**
     * Set only by the location picker reply; goToShare prefixes it, with hyphens removed, to the
     * location text.
     */
    private String cityAreaName;
    /**
     * How many user, hot and system tags to keep. GetTagsShow lowers hotTagNum and systemTagNum as
     * the number of user tags grows, so the shown list stays near eight server tags.
     */
    private int userTagNum = 3, hotTagNum = 3, systemTagNum = 5;
    /**
     * One slot reused by every warning and location popup; each cancel handler dismisses whatever
     * mDialog holds at that moment, which is the popup just shown because each assignment is
     * followed directly by show.
     */
    private BasePopupView mDialog;
    /**
     * Settings prompt used after camera or audio permission is refused; its OK path picks the
     * settings page by whether camera and audio are now held.
     */
    private BasePopupView mPermisionDialog;//权限丢失弹窗
    /**
     * Settings prompt used after the storage request fails; its OK path picks the settings page by
     * API level only.
     */
    private BasePopupView mPermisionDialog1;
    /**
     * Built only when a location fix has no city code, to look the area code up through reverse
     * geocoding.
     */
    private LatLng curLatLng;
    private double curLongitude;
    private double curLatitude;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Recreated on each tap of the add-picture cell; both popup click listeners dismiss it first,
     * so they rely on it being the popup that delivered the click.
     */
    private TakePhotoPopWindow takePhotoPopWindow;

    //获取用户标签
    private void GetTagsShow() {
        // Asks for userTagNum user tags on a new thread and handles the reply on the main thread,
        // where showTags and the adapter can be touched. Every outcome, success, failed check or
        // error, ends in getRecommendTag, so recommended tags load even without user tags.
        HttpClient.getInstance().service.getUserTagsShow(userTagNum).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
                    // A failed result check still loads recommended tags, using the current hot
                    // and system counts (3 and 5 unless changed earlier).
                    if (!HttpReasultCode.isReasultSuccessNew(PublishActivity.this, entity.getErrorCode(), "Tags/GetUserTagsShow")) {
                        getRecommendTag(hotTagNum, systemTagNum);
                        return;
                    }

                    // User tags go first in showTags, so getRecommendTag's duplicate check
                    // compares hot tags against them.
                    showTags.addAll(entity.getResult().getList());
                    // Rebalances by user-tag count: 1 gives 3 hot and 4 system, 2 gives 3 and 3, 3
                    // gives 2 and 3. Zero or more than three user tags match no case and keep 3
                    // and 5.
                    switch (showTags.size()) {
                        case 1 -> {
                            hotTagNum = 3;
                            systemTagNum = 4;
                        }
                        case 2 -> {
                            hotTagNum = 3;
                            systemTagNum = 3;
                        }
                        case 3 -> {
                            hotTagNum = 2;
                            systemTagNum = 3;
                        }
                    }

                    getRecommendTag(hotTagNum, systemTagNum);

                }, e -> {
                    e.printStackTrace();
                    // A network or parsing error takes the same fallback as a failed check, with
                    // the counts unchanged.
                    getRecommendTag(hotTagNum, systemTagNum);
                });
    }

    private void initLoginDialog() {  //跳转登录页面
        // With no network the tap does nothing: no login page and no message.
        if (NetworkUtils.isNetWorkAvailable(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    //获取推荐标签
    private void getRecommendTag(int hotTagNum, int systemTagNum) {
        // Always asks the server for 6 and 6 recommended tags; the hotTagNum and systemTagNum
        // arguments only cap how many are kept. Type 0 entries fill hotTags and type 1 entries
        // fill systemTags, in server order.
        HttpClient.getInstance().service.getRecommendTag(6, 6).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
                    // On a failed check the method returns before setListAll, so the adapter is
                    // left unchanged, even if user tags were already added to showTags.
                    if (!HttpReasultCode.isReasultSuccessNew(PublishActivity.this, entity.getErrorCode(), "Tags/GetRecommendTag")) {
                        return;
                    }

                    List<TagsShowEntity.Result.ListBean> hotTags = new ArrayList<>();
                    List<TagsShowEntity.Result.ListBean> systemTags = new ArrayList<>();
                    List<TagsShowEntity.Result.ListBean> recommendTags = new ArrayList<>(entity.getResult().getList());
                    for (int i = 0; i < recommendTags.size(); i++) {
                        boolean isDuplicate = false;
                        // A type 0 tag is dropped when its ID or its name equals any tag already
                        // in showTags. Type 1 tags are not checked against showTags. Example: user
                        // tag U1, hot tags H1 (named like U1) to H5, system S1 to S6, counts 3 and
                        // 4 give U1, H2, H3, H4, S1, S2, S3, S4.
                        if (recommendTags.get(i).getType() == 0) {
                            for (int j = 0; j < showTags.size(); j++) {
                                // The inner loop keeps scanning after a match; isDuplicate only
                                // ever turns true, so extra matches change nothing.
                                if (recommendTags.get(i).getTagID() == showTags.get(j).getTagID() || recommendTags.get(i).getName().equals(showTags.get(j).getName())) {    //去掉重复的标签
                                    isDuplicate = true;
                                }
                            }
                            if (!isDuplicate && hotTags.size() < hotTagNum)
                                hotTags.add(recommendTags.get(i));

                        } else if (recommendTags.get(i).getType() == 1 && systemTags.size() < systemTagNum) {
                            systemTags.add(recommendTags.get(i));
                        }
                    }
                    showTags.addAll(hotTags);
                    showTags.addAll(systemTags);
                    // A fixed entry with an empty name is appended after all server tags, so it is
                    // always the last item the adapter receives.
                    showTags.add(new TagsShowEntity.Result.ListBean("", 123));
                    // The adapter gets the showTags list itself; later tagSetSelect and addTags
                    // calls work on the adapter's list through getListAll.
                    tagAdapter.setListAll(showTags);
                }, Throwable::printStackTrace);
    }

    //获取选择拍摄地址位置详情--根据经纬度
    @SuppressLint("SetTextI18n")
    private void getNowCityAddress(LatLng latLng) {
        // The service takes "longitude,latitude", the reverse of LatLng's field order:
        // LatLng(30.5, 114.3) is sent as "114.3,30.5".
        MapHttpClient.getInstance().service.getMapInfo(latLng.longitude + "," + latLng.latitude, "YOUR_AMAP_WEB_API_KEY", "base")
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
                    // On status 1 both areaCode and curAreaCode take the returned adcode, so this
                    // reply overrides the Global.NowCode value initView set first.
                    if (info.getStatus() == 1) {
                        areaCode = curAreaCode = info.getRegeocode().getAddressComponent().getAdcode();
                        curName = info.getRegeocode().getFormatted_address();
                        curName = curName.replace("null", "");
                        shareLocationTv.setText(curName);
                    } else {
                        // Any other status is shown to the user only for this one info code; the
                        // rest are dropped silently.
                        if (info.getInfocode().equals("10004"))
                            ShowToast.showTextShortToast(PublishActivity.this, info.getInfo());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_publish;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtil.e("PublishActivity", "onCreat");
        // Order matters: initView finds sharePhotoView and creates tagAdapter, showTags and
        // mPicList, which initGridView and GetTagsShow's callbacks use.
        initView();
        initGridView(savedInstanceState);
        GetTagsShow();
    }

    @Override
    public void initListener() {
        shareCancelTv.setOnClickListener(this);
        sharePublishTv.setOnClickListener(this);
        shareTimeRl.setOnClickListener(this);
        shareLocationRl.setOnClickListener(this);
        shareContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the length of the whole text in characters, e.g. "Hi there" shows 8;
                // spaces and line breaks count.
                shareContentNum.setText(String.valueOf(shareContentEt.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDestroy() {
        LogUtil.e("PublishActivity", "onResume");
        super.onDestroy();
    }

    private void initMap() {
        // Starts one one-shot fix with address data; the result arrives in onLocationChanged. If
        // creating or starting the client throws, the error is logged and mLocationClient is set
        // to null, which onPause checks before stopping it.
        try {
            mLocationClient = AmapPrivacyHelper.createLocationClient(PublishActivity.this);
            //设置定位监听
            mLocationClient.setLocationListener(PublishActivity.this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //单次定位
            mLocationOption.setOnceLocation(true);
            // Waits for the latest fix instead of returning a cached one, together with the
            // one-shot setting above.
            mLocationOption.setOnceLocationLatest(true);
            mLocationOption.setNeedAddress(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            Log.e("PublishActivity", "AMapLocationClient init failed", e);
            mLocationClient = null;
        }
    }

    /**
     * Binds the views, sets up the tag list and the two settings prompts, creates mTags, showTags,
     * tagMap and mPicList, then applies the mode chosen by the "add_switchui" extra. It must run
     * before initGridView and GetTagsShow, which use what it creates.
     */
    private void initView() {
        layoutPublish = (LinearLayout) findViewById(R.id.layout_publish);
        shareBackIv = (AppCompatImageView) findViewById(R.id.share_back_iv);
        shareTitleIv = (AppCompatTextView) findViewById(R.id.share_title_tv);
        shareCancelTv = (AppCompatTextView) findViewById(R.id.share_cancel_tv);
        sharePublishTv = (AppCompatTextView) findViewById(R.id.share_publish_tv);
        shareContentEt = (AppCompatEditText) findViewById(R.id.share_content_et);
        shareContentNum = (AppCompatTextView) findViewById(R.id.share_write_num);
        sharePhotoView = (RecyclerView) findViewById(R.id.share_photo_view);
        shareTimeRl = (RelativeLayout) findViewById(R.id.share_time_rl);
        shareTimeTv = (AppCompatTextView) findViewById(R.id.share_time_tv);
        shareLocationRl = (RelativeLayout) findViewById(R.id.share_location_rl);
        shareLocationTv = (AppCompatTextView) findViewById(R.id.share_location_tv);
        seatView = (View) findViewById(R.id.seat_view);
        tag_recycler = (RecyclerView) findViewById(R.id.tag_recycler);
        equipmentEt = (AppCompatEditText) findViewById(R.id.new_equipment_et);
        mapEquipment = (RelativeLayout) findViewById(R.id.rl_map_equipment);

        // Flexbox wraps tag chips onto new rows as their widths require, instead of a fixed column
        // count.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        tag_recycler.setLayoutManager(flexboxLayoutManager);
        // The add and delete listeners are fields initialized at construction, so they exist
        // before this call passes them in.
        tagAdapter = new TagAdapter(this, onAddTagClickListener, onDelTagClickListener, 0);
        tag_recycler.setAdapter(tagAdapter);

        mTags = new ArrayList<>();
        showTags = new ArrayList<>();
        // Share mode by default: cancel text shown, back icon hidden; "add_seat" reverses both
        // below.
        shareBackIv.setVisibility(View.GONE);
        shareCancelTv.setVisibility(View.VISIBLE);
        // Pre-fills the shooting time; goToShare also falls back to getCurTime when the text is
        // empty or "0".
        shareTimeTv.setText(TimeUtil.getCurTime());
        ComDialog permissionDialog = new ComDialog(this, getResources().getString(R.string.opend_systeam_camera), "去开启", "取消", new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {
                // mPermisionDialog is assigned below before any show call, so by the time OK can
                // be tapped it refers to this popup.
                mPermisionDialog.dismiss();
                //检验是否获取权限
                if (!EasyPermissions.hasPermissions(PublishActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                    //将用户引导至系统设置页面
                    OpenNotificationUtil.toSetting(PublishActivity.this);
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= 30) {
                        OpenNotificationUtil.toSettingR(PublishActivity.this);
                    } else {
                        OpenNotificationUtil.toSetting(PublishActivity.this);
                    }
                }
            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermisionDialog.dismiss();
            }
        });
        // With outside-touch dismissal off, only the two buttons close the popup.
        mPermisionDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(permissionDialog);

        ComDialog permissionDialog1 = new ComDialog(this, getResources().getString(R.string.opend_systeam_camera), "去开启", "取消", new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {
                mPermisionDialog1.dismiss();
                // This prompt follows storage failures only, so it picks the settings page by API
                // level without checking camera or audio.
                if (android.os.Build.VERSION.SDK_INT >= 30) {
                    OpenNotificationUtil.toSettingR(PublishActivity.this);
                } else {
                    OpenNotificationUtil.toSetting(PublishActivity.this);
                }
            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermisionDialog1.dismiss();
            }
        });

        mPermisionDialog1 = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(permissionDialog1);

        //设置默认tagMap
        tagMap = new LinkedHashMap<>();
        mPicList = new ArrayList<>();

        // Seat mode hides the location row and shows the equipment field instead; goToTrends reads
        // location from intent extras, not from this row.
        addSwitchui = getIntent().getStringExtra("add_switchui");
        if (addSwitchui != null) {
            if (addSwitchui.equals("add_seat")) {
                shareTitleIv.setText("发布作品");
                shareContentEt.setHint(R.string.add_seat_hint);
                shareBackIv.setVisibility(View.VISIBLE);
                shareCancelTv.setVisibility(View.GONE);
                shareLocationRl.setVisibility(View.GONE);
                seatView.setVisibility(View.VISIBLE);
                mapEquipment.setVisibility(View.VISIBLE);
                // The caller's "ShootingLocation" still fills shareLocationTv, which keeps the
                // publish check for a non-empty location passing although the row is hidden.
                curName = getIntent().getStringExtra("ShootingLocation");
                if (curName != null && !curName.isEmpty()) {
                    curName = curName.replace("null", "");
                    shareLocationTv.setText(curName);
                }
            } else {
                // With a known position, area code and coordinates are taken from Global at once;
                // the geocode reply later sets the address text and overwrites areaCode with its
                // adcode.
                if (Global.NowLatLng != null) {
                    getNowCityAddress(Global.NowLatLng);
                    areaCode = Global.NowCode;
                    longitude = "" + Global.NowLatLng.longitude;
                    latitude = "" + Global.NowLatLng.latitude;
                } else {
                    // Without a known position a one-shot fix starts, set up as in initMap but
                    // without setNeedAddress. onResume runs after this and calls initMap while the
                    // location text is still empty, which assigns a new client to mLocationClient.
                    if (mLocationClient == null) {
                        try {
                            mLocationClient = AmapPrivacyHelper.createLocationClient(PublishActivity.this);
                            //设置定位监听
                            mLocationClient.setLocationListener(PublishActivity.this);
                            //初始化AMapLocationClientOption对象
                            mLocationOption = new AMapLocationClientOption();
                            //单次定位
                            mLocationOption.setOnceLocation(true);
                            // 设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
                            mLocationOption.setOnceLocationLatest(true);
                            //给定位客户端对象设置定位参数
                            mLocationClient.setLocationOption(mLocationOption);
                            //启动定位
                            mLocationClient.startLocation();
                        } catch (Exception e) {
                            Log.e("PublishActivity", "AMapLocationClient init failed", e);
                            mLocationClient = null;
                        }
                    }
                }
            }
        }

        // Only visible in seat mode; finishes without setting a result, as does the cancel button.
        shareBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The sizes are in dp, so these enlarged sizes do not follow the system font scale.
        if (Global.AppBigText) {
            ((TextView) findViewById(R.id.share_write_num_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            // Applied only when the global large-text setting is on; otherwise the layout's sizes
            // stay.
            shareContentNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            shareCancelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
            sharePublishTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21.0f);
            shareContentEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
            shareTitleIv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
            equipmentEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
            ((TextView) findViewById(R.id.share_time_rl_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
            ((TextView) findViewById(R.id.iv_new_equipment)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
            ((TextView) findViewById(R.id.location_tv)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
            shareLocationTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
        }
    }

    private void initGridView(Bundle savedInstanceState) {
        // Three columns with 8 dp gaps; ScreenUtils.dip2px converts to pixels for the current
        // display density.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        sharePhotoView.setLayoutManager(manager);
        //图片间隔
        float dp = 8.0f;
        sharePhotoView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, dp), false));
        // The two picture listeners are fields, so they are ready when passed in here.
        mAdapter = new PublishPhotoAdapter(PublishActivity.this, onAddPicClickListener, onDelPicClickListener, R.mipmap.share_add_photo, R.mipmap.del_img_icon);
        // Restores the adapter's items from a saved "selectorList" when present; mPicList,
        // mPicSizeList and tagMap are filled only by getTagMap.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        // Starts at 9; getTagMap lowers it to 1 when a video is picked.
        mAdapter.setSelectMax(maxSelectNum);
        sharePhotoView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {
            // The choice rests on mPicList's first entry, which getTagMap fills from the picker
            // result. A video selection is capped at one item, so the video is the adapter's item
            // 0 and is played directly instead of opening the image viewer.
            if (mPicList.get(0).contains(".mp4")) {
                PictureSelector.create(PublishActivity.this).externalPictureVideo(mAdapter.getData().get(0).getPath());
            } else {
                viewPluImg(position);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    localMediaList = PictureSelector.obtainMultipleResult(data);
                    // The mAdapter field still holds a strong reference, so get() returns the
                    // adapter on the next lines.
                    WeakReference<PublishPhotoAdapter> adapterWeakReference = new WeakReference<PublishPhotoAdapter>(mAdapter);
                    adapterWeakReference.get().setList(localMediaList);
                    adapterWeakReference.get().notifyDataSetChanged();
                    // Rebuilds mPicList, mPicSizeList and tagMap from the whole new selection, not
                    // just the items added this time.
                    getTagMap(localMediaList);
                    break;
                default:
                    break;
            }
        } else if (resultCode == Constant.RESULT_CODE_IMG_TAG) {
            //处理 bigImgAty tagMap数据
            receivedTagMap = (HashMap<String, List<ITagBean>>) data.getSerializableExtra("bigimg_tagmap");
            // putAll replaces the tag lists of paths the viewer returned and leaves the other
            // paths' entries unchanged.
            tagMap.putAll(receivedTagMap);
        } else if (resultCode == RESULT_CODE_LOC) {
            //选择地点后返回
            String now_city = data.getStringExtra("now_city");
            // The picker may send empty or "0" coordinates; the checks below keep the previous
            // value in those cases.
            String longTitude = data.getStringExtra("longitude");
            String latiTude = data.getStringExtra("latitude");
            String getAreaCode = data.getStringExtra("areacode");
            cityAreaName = data.getStringExtra("now_city_area");
            // A missing or empty city keeps the previous curName, which is still cleaned and shown
            // again.
            if (now_city != null && !now_city.isEmpty()) {
                curName = now_city;
            }
            curName = curName.replace("null", "");
            shareLocationTv.setText(curName);
            // An empty or "0" longitude keeps curLongitude as it was, but the string is always
            // rewritten from it: if no fix ever arrived, longitude becomes "0.0". Latitude follows
            // the same rule.
            if (longTitude != null && !longTitude.isEmpty() && !longTitude.equals("0")) {
                curLongitude = SystemUtil.safeConvert(longTitude);
            }
            longitude = String.valueOf(curLongitude);

            if (latiTude != null && !latiTude.isEmpty() && !latiTude.equals("0")) {
                curLatitude = SystemUtil.safeConvert(latiTude);
            }
            latitude = String.valueOf(curLatitude);

            // An empty area code keeps the previous curAreaCode, which is then copied into
            // areaCode either way.
            if (getAreaCode != null && !getAreaCode.isEmpty() && !getAreaCode.equals("")) {
                curAreaCode = getAreaCode;
            }
            areaCode = curAreaCode;
        } else if (resultCode == 1119) {
            //返回新标签
            String tagName = data.getStringExtra("tagName");
            // A missing "tagID" extra becomes 0.
            long tagID = data.getLongExtra("tagID", 0);
            TagsShowEntity.Result.ListBean listBean = new TagsShowEntity.Result.ListBean(tagName, tagID);
            // Unselected tags are pruned first, so the limit of three counts only tags still
            // selected in the adapter.
            mTags.removeIf(listBean1 -> !listBean1.isSelect());
            if (mTags.size() < 3) {
                // Matching is by name only. A name already in the list is selected if it is not
                // yet selected, or a toast is shown if it is; either way the method returns
                // without adding a second chip.
                for (int i = 0; i < tagAdapter.getListAll().size(); i++) {
                    if (tagAdapter.getListAll().get(i).getName().equals(listBean.getName())) {
                        if (!tagAdapter.getListAll().get(i).isSelect()) {
                            tagAdapter.tagSetSelect(i);
                            //添加到tag列表
                            mTags.add(listBean);
                        } else {
                            ShowToast.showTextShortToast(PublishActivity.this, getResources().getString(R.string.had_tag));
                        }
                        return;
                    }
                }
                // A new name is appended to the adapter and added to mTags, e.g. with two selected
                // tags "Sunset" is added as the third; a fourth attempt hits the max-tag toast.
                tagAdapter.addTags(listBean);
                //添加到tag列表
                mTags.add(listBean);
            } else {
                ShowToast.showTextShortToast(PublishActivity.this, getResources().getString(R.string.max_tag));
            }
        }
    }

    //标签添加事件
    private final TagAdapter.onAddTagClickListener onAddTagClickListener = new TagAdapter.onAddTagClickListener() {
        @Override
        public void onAddClick(TagsShowEntity.Result.ListBean listBean) {
            // A null bean is ignored. Unselected tags are pruned, then a name already in mTags
            // gives the duplicate toast, and three selected tags give the limit toast. Only mTags
            // changes here; the adapter is not touched.
            if (listBean != null) {
                mTags.removeIf(ListBean -> !ListBean.isSelect());
                if (mTags.size() < 3) {
                    for (TagsShowEntity.Result.ListBean listBean1 : mTags) {
                        if (listBean1.getName().equals(listBean.getName())) {
                            ShowToast.showTextShortToast(PublishActivity.this, getResources().getString(R.string.had_tag));
                            return;
                        }
                    }
                    //添加到tag列表
                    mTags.add(listBean);
                } else {
                    ShowToast.showTextShortToast(PublishActivity.this, getResources().getString(R.string.max_tag));
                }
            }
        }
    };

    /**
     * Removes by equals from mTags; a tag not in the list leaves it unchanged.
     */
    private final TagAdapter.onDelTagClickListener onDelTagClickListener = new TagAdapter.onDelTagClickListener() {
        @Override
        public void onDelClick(TagsShowEntity.Result.ListBean listBean) {
            //删除tag列表
            mTags.remove(listBean);
        }

    };

    private final PublishPhotoAdapter.onAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            // Hides the keyboard before the popup, and only when a focused view with a window
            // token exists.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // Seat mode gets the listener without a video option and an images-only gallery; both
            // popups receive mPicList.
            if ("add_seat".equals(addSwitchui)) {
                takePhotoPopWindow = new TakePhotoPopWindow(PublishActivity.this, mPicList, takePhotoPopWindowClick1, "add_seat");
                takePhotoPopWindow.showAtLocation(layoutPublish, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                takePhotoPopWindow = new TakePhotoPopWindow(PublishActivity.this, mPicList, takePhotoPopWindowClick, "shareUI");
                takePhotoPopWindow.showAtLocation(layoutPublish, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    };

    private final PublishPhotoAdapter.onDelPicClickListener onDelPicClickListener = new PublishPhotoAdapter.onDelPicClickListener() {

        @Override
        public void onDelPicClick(int position, String path) {
            //删除图片对应的tag
            if (tagMap != null && tagMap.size() > 0) {
                Iterator<Map.Entry<String, List<ITagBean>>> tagIterator = tagMap.entrySet().iterator();
                while (tagIterator.hasNext()) {
                    if (tagIterator.next().getKey().equals("file://" + path)) {
                        tagIterator.remove();
                    }
                }
            }
            Iterator<String> picIterator = mPicList.iterator();
            while (picIterator.hasNext()) {
                if (picIterator.next().equals("file://" + path)) {
                    picIterator.remove();
                }
            }
            // position must be a valid index into mPicSizeList, or ArrayList.remove throws
            // IndexOutOfBoundsException; it relies on the adapter order matching the order
            // getTagMap built.
            mPicSizeList.remove(position);
        }
    };

    /**
     * Share-mode popup actions: take a photo (up to 9), record a video (1) or open the gallery
     * (images and video, up to 9). Each one checks its permissions first; if any is missing, a
     * warning popup explains them and its OK button requests them, and the outcome comes back in
     * onRequestPermissionsResult under codes 2, 4 and 1.
     */
    private final View.OnClickListener takePhotoPopWindowClick = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        public void onClick(View v) {
            // The popup is closed before any launch or permission prompt, so the two never show
            // together.
            takePhotoPopWindow.dismiss();
            switch (v.getId()) {
                case R.id.share_take_popw://拍照
                    // Build.VERSION_CODES.R is API 30. From there storage is checked through
                    // isExternalStorageManager instead of the read and write permissions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.RECORD_AUDIO) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.CAMERA) &&
                                Environment.isExternalStorageManager()) {
                            // Camera, audio and all-files access are all held, so the camera opens
                            // straight away.
                            SelectImgVideo.SelectTakePhoto(PublishActivity.this, 9, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener onOkClickListener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    // mDialog was set to this warning just before show, so this
                                    // closes it; request code 2 sends the result to the photo
                                    // branch of onRequestPermissionsResult.
                                    mDialog.dismiss();
                                    //申请权限
                                    PermissionChecker.requestPermissions(PublishActivity.this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 2);
                                }
                            };
                            WaringDialog.OnCancelClickListener onCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            // The body text lists what each requested permission is used for; the
                            // same text is used below API 30 with a different request list.
                            WaringDialog waringDialog = new WaringDialog(PublishActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>录音权限：录制视频时获取声音。", "下一步", onOkClickListener, onCancelClickListener);
                            mDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(waringDialog);
                            mDialog.show();
                        }
                    } else {
                        // Below API 30 the camera needs read and write storage as well as audio
                        // and camera.
                        if (PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.RECORD_AUDIO) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.CAMERA) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            SelectImgVideo.SelectTakePhoto(PublishActivity.this, 9, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener onOkClickListener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    //申请权限
                                    PermissionChecker.requestPermissions(PublishActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 2);
                                }
                            };
                            WaringDialog.OnCancelClickListener onCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(PublishActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>录音权限：录制视频时获取声音。", "下一步", onOkClickListener, onCancelClickListener);
                            mDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(waringDialog);
                            mDialog.show();
                        }
                    }
                    break;
                // Recording asks for the same permissions as the camera but requests with code 4
                // and records at most one video.
                case R.id.share_record_popw://录制视频
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.RECORD_AUDIO) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.CAMERA) &&
                                Environment.isExternalStorageManager()) {
                            SelectImgVideo.SelectRecordVideo(PublishActivity.this, 1, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener onOkClickListener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    // Code 4 makes onRequestPermissionsResult also require
                                    // RECORD_AUDIO before it starts recording.
                                    mDialog.dismiss();
                                    //申请权限
                                    PermissionChecker.requestPermissions(PublishActivity.this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 4);
                                }
                            };
                            WaringDialog.OnCancelClickListener onCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(PublishActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄视频存储到相册。<br>录音权限：录制视频时获取声音。", "下一步", onOkClickListener, onCancelClickListener);
                            mDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(waringDialog);
                            mDialog.show();
                        }
                    } else {
                        if (PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.RECORD_AUDIO) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.CAMERA) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            SelectImgVideo.SelectRecordVideo(PublishActivity.this, 1, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener onOkClickListener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    //申请权限
                                    PermissionChecker.requestPermissions(PublishActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 4);
                                }
                            };
                            WaringDialog.OnCancelClickListener onCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(PublishActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄视频存储到相册。<br>录音权限：录制视频时获取声音。", "下一步", onOkClickListener, onCancelClickListener);
                            mDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(waringDialog);
                            mDialog.show();
                        }
                    }
                    break;
                // The gallery checks storage only; camera and audio are not needed here.
                case R.id.share_pic_popw: //相册
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            SelectImgVideo.SelectImgAndVideo(PublishActivity.this, 0, 9, false, false, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener onOkClickListener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    //申请权限
                                    PermissionChecker.requestPermissions(PublishActivity.this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 1);
                                }
                            };
                            WaringDialog.OnCancelClickListener onCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(PublishActivity.this, "需要以下权限才可正常使用", "存储权限：读取相册图片、把拍摄图片存储到相册。", "下一步", onOkClickListener, onCancelClickListener);
                            mDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(waringDialog);
                            mDialog.show();
                        }

                    } else {
                        if (PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            SelectImgVideo.SelectImgAndVideo(PublishActivity.this, 0, 9, false, false, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener onOkClickListener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    //申请权限
                                    PermissionChecker.requestPermissions(PublishActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                }
                            };
                            WaringDialog.OnCancelClickListener onCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(PublishActivity.this, "需要以下权限才可正常使用", "存储权限：读取相册图片、把拍摄图片存储到相册。", "下一步", onOkClickListener, onCancelClickListener);
                            mDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(waringDialog);
                            mDialog.show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Seat-mode popup actions: the same camera checks and codes as share mode, no recording case,
     * and an images-only gallery, so seat posts cannot pick video from here.
     */
    private final View.OnClickListener takePhotoPopWindowClick1 = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        public void onClick(View v) {
            takePhotoPopWindow.dismiss();
            switch (v.getId()) {
                case R.id.share_take_popw://拍照
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.RECORD_AUDIO) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.CAMERA) &&
                                Environment.isExternalStorageManager()) {
                            // Same camera launch as share mode, up to nine photos.
                            SelectImgVideo.SelectTakePhoto(PublishActivity.this, 9, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener onOkClickListener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    //申请权限
                                    PermissionChecker.requestPermissions(PublishActivity.this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 2);
                                }
                            };
                            WaringDialog.OnCancelClickListener onCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(PublishActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>录音权限：录制视频时获取声音。", "下一步", onOkClickListener, onCancelClickListener);
                            mDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(waringDialog);
                            mDialog.show();
                        }
                    } else {
                        if (PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.RECORD_AUDIO) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.CAMERA) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            SelectImgVideo.SelectTakePhoto(PublishActivity.this, 9, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener onOkClickListener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    //申请权限
                                    PermissionChecker.requestPermissions(PublishActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 2);
                                }
                            };
                            WaringDialog.OnCancelClickListener onCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(PublishActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>录音权限：录制视频时获取声音。", "下一步", onOkClickListener, onCancelClickListener);
                            mDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(waringDialog);
                            mDialog.show();
                        }
                    }
                    break;
                case R.id.share_pic_popw: //相册
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            // Images only, up to nine, unlike share mode's mixed gallery.
                            SelectImgVideo.SelectImg(PublishActivity.this, 9, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener onOkClickListener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    //申请权限
                                    PermissionChecker.requestPermissions(PublishActivity.this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 1);
                                }
                            };
                            WaringDialog.OnCancelClickListener onCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(PublishActivity.this, "需要以下权限才可正常使用", "存储权限：读取相册图片、把拍摄图片存储到相册。", "下一步", onOkClickListener, onCancelClickListener);
                            mDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(waringDialog);
                            mDialog.show();
                        }
                    } else {
                        if (PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                PermissionChecker.checkSelfPermission(PublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            SelectImgVideo.SelectImg(PublishActivity.this, 9, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener onOkClickListener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    //申请权限
                                    PermissionChecker.requestPermissions(PublishActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                }
                            };
                            WaringDialog.OnCancelClickListener onCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(PublishActivity.this, "需要以下权限才可正常使用", "存储权限：读取相册图片、把拍摄图片存储到相册。", "下一步", onOkClickListener, onCancelClickListener);
                            mDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(waringDialog);
                            mDialog.show();
                        }
                    }
                    break;
            }
        }


    };

    /**
     * The gallery after the storage grant: images only for "add_seat", images and video otherwise.
     */
    private void selectFromGallery() {
        // Repeats the gallery choice the two popup listeners make, so a grant from code 1 opens
        // the picker the user tapped.
        if ("add_seat".equals(addSwitchui)) {
            SelectImgVideo.SelectImg(PublishActivity.this, 9, mAdapter);
        } else {
            SelectImgVideo.SelectImgAndVideo(PublishActivity.this, 0, 9, false, false, mAdapter);
        }
    }

    /**
     * Only grantResults[0], the first permission in the request, is read; the camera path also
     * needs the camera permission to be held, and the video path camera and audio. On API 30+
     * that first one is MANAGE_EXTERNAL_STORAGE, so the fallback re-checks
     * isExternalStorageManager before showing a settings prompt.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 相册（读写）
        if (requestCode == 1) {
            // Code 1 is storage only, so the first result decides; on API 30 and up a refusal is
            // checked again against all-files access before the settings prompt.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectFromGallery();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        selectFromGallery();
                    } else {
                        // mPermisionDialog1 sends the user to settings by API level.
                        mPermisionDialog1.show();
                    }
                } else {
                    mPermisionDialog1.show();
                }

            }
        } else if (requestCode == 2) {
            // The photo path starts when the first permission was granted and the camera is now
            // held.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && EasyPermissions.hasPermissions(PublishActivity.this, Manifest.permission.CAMERA)) {
                SelectImgVideo.SelectTakePhoto(PublishActivity.this, 9, mAdapter);

            } else {
                // A missing camera permission shows the settings prompt and stops, whatever
                // storage shows.
                if (!EasyPermissions.hasPermissions(PublishActivity.this, Manifest.permission.CAMERA)) {
                    //跳转到界面授权
                    mPermisionDialog.show();
                    return;
                }
                // Camera is held here, so on API 30 and up the outcome depends on all-files
                // access; below 30 the first storage permission was refused and the prompt shows.
                if (android.os.Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {//已获取权限
                        SelectImgVideo.SelectTakePhoto(PublishActivity.this, 9, mAdapter);
                    } else {
                        mPermisionDialog.show();
                    }

                } else {
                    mPermisionDialog.show();
                }
            }
        } else if (requestCode == 4) {
            // The video path also requires RECORD_AUDIO, matching the code 4 requests above.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && EasyPermissions.hasPermissions(PublishActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                SelectImgVideo.SelectRecordVideo(PublishActivity.this, 1, mAdapter);

            } else {
                // Missing camera or audio shows the settings prompt and stops.
                if (!EasyPermissions.hasPermissions(PublishActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                    //跳转到界面授权
                    mPermisionDialog.show();
                    return;
                }   //获取录制权限
                // Same storage fallback as the photo branch, then one video is recorded.
                if (android.os.Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {//已获取权限
                        SelectImgVideo.SelectRecordVideo(PublishActivity.this, 1, mAdapter);
                    } else {
                        mPermisionDialog.show();
                    }

                } else {
                    mPermisionDialog.show();
                }
            }
        }
    }

    public boolean isLocationEnabled(Context context) {
        // True only when ACCESS_FINE_LOCATION is granted; whether the GPS provider is on is
        // checked separately in onClick.
        if (ContextCompat.checkSelfPermission(PublishActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_cancel_tv: //取消按钮
                // Cancel ignores a second tap within 1000 ms; publish below waits 5000 ms, which
                // keeps a double tap from sending the result twice.
                if (QuickClickUtils.isFastDoubleClick(1000)) {
                    return;
                }
                finish();
                break;
            case R.id.share_publish_tv:
                if (QuickClickUtils.isFastDoubleClick(5000)) {
                    return;
                }
                // Hides the keyboard before any toast or page change.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // A logged-out user goes to the login page, and only when the network is up; the
                // draft stays on screen.
                if (!Global.isLogin) {
                    //还未登录 先登录
                    initLoginDialog();
                } else {
                    // Only the first picked item's file is checked for existence; the others are
                    // not.
                    File mFile = null;
                    if (mAdapter.getData().size() > 0) {
                        mFile = new File(mAdapter.getData().get(0).getPath());
                    }

                    // Checks run in a fixed order and only the first failure is shown: text,
                    // media, first file, location, tags, then equipment in seat mode.
                    if (shareContentEt.getText().toString().trim().length() == 0) {
                        ShowToast.showTextShortToast(this, getString(R.string.map_location_describe));
                    } else if (mAdapter.getData().size() == 0) {
                        ShowToast.showTextShortToast(this, getString(R.string.map_add_photovideo));
                    } else if (mFile != null && !mFile.exists()) {
                        // The toast starts with the missing file's path, e.g. "/sdcard/a.jpg"
                        // followed by the message.
                        ShowToast.showTextShortToast(PublishActivity.this, mAdapter.getData().get(0).getPath() + "图片文件不存在请重新添加文件");
                    } else if (shareLocationTv.getText().toString().trim().isEmpty()) {
                        ShowToast.showTextShortToast(this, getString(R.string.map_add_location));
                    } else if (mTags.size() == 0) {
                        ShowToast.showTextShortToast(this, getString(R.string.map_add_tag));
                    } else if (addSwitchui != null && addSwitchui.equals("add_seat")) {
                        if (equipmentEt.getText().toString().trim().isEmpty()) {
                            ShowToast.showTextShortToast(this, getString(R.string.map_input_equipment));
                        } else {
                            goToTrends();
                        }
                    } else {
                        goToShare();
                    }
                }
                break;
            case R.id.share_time_rl: //时间设置
                if (QuickClickUtils.isFastDoubleClick(1000)) {
                    return;
                }
                if (getCurrentFocus() != null) {
                    InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Keeps the first 16 characters of DateToString's result; a shorter string would
                // make substring throw.
                TimePickerUtils.initStartTimePicker(PublishActivity.this, (date, v) -> {//选中事件回调
                    shareTimeTv.setText(TimeUtil.DateToString(date).substring(0, 16));
                }, true, true, 18);
                break;
            case R.id.share_location_rl://选择拍摄地址
                if (QuickClickUtils.isFastDoubleClick(1000)) {
                    return;
                }

                // Three gates in order: GPS provider on, fine-location permission granted, current
                // position known. Each failure shows its own popup or toast.
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                //   gps定位服务是否开启
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    //   gps权限是否给我的APP
                    if (isLocationEnabled(PublishActivity.this)) {
                        //是否已获取当前位置
                        if (Global.NowLatLng != null) {
                            Intent intent = new Intent(PublishActivity.this, TakeLocationActivity.class);
                            // The picker gets the current coordinate strings, which may still be
                            // null; its reply is read in the RESULT_CODE_LOC branch, matched on
                            // result code.
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longitude);
                            startActivityForResult(intent, 1);
                        } else {
                            ShowToast.showTextShortToast(this, getResources().getString(R.string.address_error));
                        }
                    } else {
                        // OK opens app settings without dismissing; the popup stays until cancel
                        // is tapped.
                        ComDialog comDialog = new ComDialog(PublishActivity.this, getResources().getString(R.string.opend_systeam_location), getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
                            @Override
                            public void onOkClick() {
                                //开启权限
                                OpenNotificationUtil.toSetting(PublishActivity.this);
                            }
                        }, new ComDialog.onCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                mDialog.dismiss();
                            }
                        });
                        mDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(comDialog);
                        mDialog.show();
                    }
                } else {
                    // With GPS off, OK opens the system location source settings in a new task.
                    ComDialog comDialog = new ComDialog(PublishActivity.this, getResources().getString(R.string.opend_systeam_location_server), getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
                        @Override
                        public void onOkClick() {
                            //跳转GPS设置界面
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }, new ComDialog.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    });
                    mDialog = new XPopup.Builder(PublishActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(comDialog);
                    mDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Packs the share-mode draft into a PublishEntity with sharing type 0, adds tagMap, mPicList
     * and mPicSizeList, returns them with result code 10001 and finishes. Values come from the
     * on-screen fields and the location fields filled during this session.
     */
    private void goToShare() {
        // Clears the global UI switch; goToTrends sets it to "add_seat" and viewPluImg to
        // "publish_ui".
        Constant.SWITCH_UI = "";
        Intent intent = new Intent();
        PublishEntity publishEntity = new PublishEntity();
        publishEntity.setSharingType(0);
        publishEntity.setContent(Objects.requireNonNull(shareContentEt.getText()).toString());
        publishEntity.setAreaCode(areaCode);
        // A picker-supplied area name is prefixed with its hyphens removed, e.g. "A-B" and
        // "Street" give "ABStreet"; otherwise only the location text is sent.
        if (cityAreaName == null || cityAreaName.equals("")) {
            publishEntity.setShootingLocation(shareLocationTv.getText().toString());
        } else {
            cityAreaName = cityAreaName.replace("-", "");
            publishEntity.setShootingLocation(cityAreaName + shareLocationTv.getText().toString());
        }

        publishEntity.setLon(longitude);
        publishEntity.setLat(latitude);
        String shootingTime = shareTimeTv.getText().toString();
        // An empty or "0" time falls back to the current time.
        if (shootingTime.isEmpty() || shootingTime.equals("0")) {
            shootingTime = TimeUtil.getCurTime();   //拍摄时间为空  赋予当前时间
        }
        publishEntity.setShootingTime(shootingTime);
        publishEntity.setAttribute("");
        //获取标签
        List<TagEntity> tagList = new ArrayList<>();
        for (int i = 0; i < mTags.size(); i++) {
            tagList.add(new TagEntity(mTags.get(i).getTagID(), mTags.get(i).getName()));
        }
        // Tags go as one JSON string built from each TagEntity's ID and name, in mTags order.
        publishEntity.setTagList(new Gson().toJson(tagList));
        publishEntity.setEquipment(equipmentEt.getText().toString());

        // The map and lists are put into the intent as Serializable extras under "publish_" keys;
        // the caller reads them from the result.
        intent.putExtra("publish_tagmap", tagMap);
        intent.putExtra("publish_entity", publishEntity);
        intent.putExtra("publish_picList", mPicList);
        intent.putExtra("publish_picSizeList", mPicSizeList);
        setResult(10001, intent);//设置返回数据
        finish();
    }

    /**
     * Seat-mode counterpart of goToShare: the same four extras and result code 10001, with the
     * entity built from the launching intent's extras by getPublishEntity.
     */
    private void goToTrends() {
        Constant.SWITCH_UI = "add_seat";
        Intent intent = new Intent();
        intent.putExtra("publish_tagmap", tagMap);
        // getPublishEntity is called twice, so the intent and the event below carry two separate
        // entity objects with the same values.
        intent.putExtra("publish_entity", getPublishEntity());
        intent.putExtra("publish_picList", mPicList);
        intent.putExtra("publish_picSizeList", mPicSizeList);
        // onClick calls this method only in seat mode, so this block runs on each of its calls:
        // Global.FragmentPosition is set to 2 and the draft is also posted over EventBus.
        if ("add_seat".equals(addSwitchui)) {
            Global.FragmentPosition = 2;
            EventBus.getDefault().post(new MapPublishEvent(tagMap, getPublishEntity(), mPicList, mPicSizeList, "add_seat"));
        }

        setResult(10001, intent);//设置返回数据
        finish();
    }

    private PublishEntity getPublishEntity() {
        // Most values come from the launching intent, with 0 or null when absent: a missing
        // "Longitude" gives "0.0". The area code comes from Global.NowCode, not from the areaCode
        // field.
        int sharingType = getIntent().getIntExtra("SharingType", 0);
        String content = Objects.requireNonNull(shareContentEt.getText()).toString();
        String areaCode = Global.NowCode;
        String shootingLocation = getIntent().getStringExtra("ShootingLocation");
        String lon = String.valueOf(getIntent().getDoubleExtra("Longitude", 0));
        String lat = String.valueOf(getIntent().getDoubleExtra("Latitude", 0));
        // The time is taken as shown, without goToShare's fallback for an empty or "0" value.
        String shootingTime = shareTimeTv.getText().toString();
        String attribute = getIntent().getStringExtra("Attribute");
        String equipment = equipmentEt.getText().toString();
        List<TagEntity> tagList = new ArrayList<>();
        for (int i = 0; i < mTags.size(); i++) {
            tagList.add(new TagEntity(mTags.get(i).getTagID(), mTags.get(i).getName()));
        }

        PublishEntity publishEntity = new PublishEntity();
        publishEntity.setSharingType(sharingType);
        publishEntity.setContent(content);
        publishEntity.setAreaCode(areaCode);
        publishEntity.setShootingLocation(shootingLocation);
        publishEntity.setLon(lon);
        publishEntity.setLat(lat);
        publishEntity.setShootingTime(shootingTime);
        publishEntity.setAttribute(attribute);
        // A missing "SeatID" extra becomes 0.
        publishEntity.setSeatID(getIntent().getLongExtra("SeatID", 0));
        publishEntity.setTagList(new Gson().toJson(tagList));
        publishEntity.setEquipment(equipment);
        return publishEntity;
    }

    private void viewPluImg(int position) {
        // A second tap within 1000 ms is ignored, so only one viewer opens.
        if (QuickClickUtils.isFastDoubleClick(1000)) {
            return;
        }
        Constant.SWITCH_UI = "publish_ui";
        Intent intent = new Intent(this, PlusImgActivity.class);
        // The viewer gets mPicList with repeated paths removed, the tapped position and tagMap;
        // its tag edits come back through the RESULT_CODE_IMG_TAG branch.
        ArrayList<String> tempPathList = removeDuplicate(mPicList);
        intent.putStringArrayListExtra("img_list", tempPathList);
        intent.putExtra("position", position);
        intent.putExtra("intent_tagmap", tagMap);//传入tagMap
        startActivityForResult(intent, 0);
    }

    //去除List中重复的元素
    public static ArrayList<String> removeDuplicate(ArrayList<String> list) {
        // Keeps the first occurrence of each string in order, e.g. [a, b, a, c] gives [a, b, c].
        // contains scans the new list each time, so the work grows with the square of the size. A
        // null list throws NullPointerException; a null element is kept once.
        ArrayList<String> newList = new ArrayList<String>();
        for (String str : list) {
            if (!newList.contains(str)) {
                newList.add(str);
            }
        }
        return newList;
    }

    private void getTagMap(List<LocalMedia> selectList) {
        // Both lists are cleared and rebuilt from the full selection, so they match the picker's
        // order index by index.
        mPicList.clear();
        mPicSizeList.clear();
        for (LocalMedia localMedia : selectList) {
            // A null entry, or one whose path is empty, ends the whole method. Later items are not
            // added, and the tagMap update below is skipped.
            if (localMedia == null) {
                return;
            }
            if (TextUtils.isEmpty(localMedia.getPath())) {
                return;
            }
            // A media-store content URI is turned into a file path through getRealPathFromUri, and
            // the item's path is overwritten, so the lines below use the file path.
            if (localMedia.getPath().contains("content://media/external")) {
                String realPath = getRealPathFromUri(PublishActivity.this, Uri.parse(localMedia.getPath()));
                localMedia.setPath(realPath);
            }
            String path;
            // A cut path is used only when the item is cut and not compressed; any compressed item
            // uses the compressed path; otherwise the original path.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                path = localMedia.getCutPath();
            } else if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else if (localMedia.isCut() && localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else {
                path = localMedia.getPath();
            }
            mPicList.add("file://" + path);
            mPicSizeList.add(localMedia.getSize() / 1024 + "");
            // Reset on each item, so the last item decides: [a.jpg, b.mp4] gives a limit of 1,
            // [b.mp4, a.jpg] gives 9.
            if (path.contains(".mp4")) {
                maxSelectNum = 1;
                mAdapter.setSelectMax(maxSelectNum);
            } else {
                maxSelectNum = 9;
                mAdapter.setSelectMax(maxSelectNum);
            }
        }
        //判断是否需要更新tagMap
        // Pictures no longer selected leave tagMap, so they are not uploaded.
        tagMap.keySet().retainAll(mPicList);
        // Each selected path ends up as a key: existing ones keep their tag list and new ones get
        // null. Together with retainAll above, the keys match the current selection exactly.
        for (String path : mPicList) {
            if (tagMap.containsKey(path)) {
                //已存在该tag
                List<ITagBean> tmpTagList = tagMap.get(path);
                if (tmpTagList != null) {
                    tagMap.put(path, tmpTagList);
                }
            } else {
                tagMap.put(path, null);
            }
        }
    }

    /**
     * Reads the MediaStore DATA column for the URI; the cursor is closed in finally even if a
     * lookup throws. The URI must resolve to at least one row with that column, because
     * moveToFirst's result is not checked before getString.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs the lifecycle step only.
        LogUtil.e("PublishActivity", "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the debounce state on each resume, so a tap right after returning to this screen
        // is not taken for a double tap.
        QuickClickUtils.cleanTime();
        LogUtil.e("PublishActivity", "onResume");
        // A null cache flag restarts the app at FirstActivity in a new task and kills this
        // process; nothing below runs after killProcess.
        if (Global.IS_HAD_CACHE == null) {
            Intent splashIntent = new Intent(PublishActivity.this, FirstActivity.class);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(splashIntent);
            overridePendingTransition(0, 0);//这里不设置动画，避免造成视觉上闪屏
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // Each resume starts a new one-shot fix while the location text is empty, and stops once
        // any address is shown.
        if (shareLocationTv.getText().toString().isEmpty()){
            initMap();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e("PublishActivity", "onStop");

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a finishing activity restores the publish button and stops location; a plain pause
        // leaves the client running.
        if (this.isFinishing()) {
            sharePublishTv.setVisibility(View.VISIBLE);

            if (mLocationClient != null)
                mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
        }

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location or a non-zero error code is ignored without any message.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                curName = amapLocation.getAddress();
                curLatitude = amapLocation.getLatitude();//获取纬度
                curLongitude = amapLocation.getLongitude();//获取经度
                curAreaCode = amapLocation.getCityCode();
                latitude = String.valueOf(curLatitude);
                longitude = String.valueOf(curLongitude);
                // A fix with a city code sets areaCode directly; without one, the coordinates are
                // reverse-geocoded, and that reply sets both area codes and the label.
                if (curAreaCode != null && !curAreaCode.isEmpty() && !curAreaCode.equals("")) {
                    areaCode = curAreaCode;
                } else {
                    curLatLng = new LatLng(curLatitude, curLongitude);
                    getNowCityAddress(curLatLng);
                }
            }
        }

    }
}
