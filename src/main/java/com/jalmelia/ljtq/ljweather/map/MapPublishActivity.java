/*
 * Collects a new photo post for a map location and hands it back to the screen that opened it. The
 * launch extra add_switchui picks one of three forms (stargazing, takephoto, camera_stand), which
 * decides the attribute rows shown, the fields the publish button insists on, and how the post is
 * returned. Picture choice fills the adapter, then getTagMap rebuilds mPicList, mPicSizeList and
 * tagMap from that selection; the attribute, location, tag and preview screens all report back
 * through onActivityResult, routed mostly by result code. The embedded map cannot be dragged: taps
 * open the location picker, and a camera listener copies the camera target into center_latlng,
 * outside camera_stand only after the first two camera moves. On publish the form is checked field
 * by field, then getPublishEntity builds the payload that goToShare or goToMap returns through
 * setResult and, for goToMap and camera_stand, an EventBus MapPublishEvent.
 */
package com.jalmelia.ljtq.ljweather.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.app.hubert.guide.model.GuidePage;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.MapActivity;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.dialog.WaringDialog;
import com.jalmelia.ljtq.ljweather.entity.TagEntity;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.function.FullyGridLayoutManager;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.map.view.SoftKeyBoardLayout;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.MapHttpClient;
import com.jalmelia.ljtq.ljweather.share.PlusImgActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.PublishPhotoAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.TagAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.entity.PublishEntity;
import com.jalmelia.ljtq.ljweather.share.event.MapPublishEvent;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.view.DecimalInputTextWatcher;
import com.jalmelia.ljtq.ljweather.share.view.TakePhotoPopWindow;
import com.jalmelia.ljtq.ljweather.utils.CameraInformationUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.SelectImgVideo;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import com.lxj.xpopup.XPopup;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.app.hubert.guide.NewbieGuide;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import pub.devrel.easypermissions.EasyPermissions;

import com.luck.picture.lib.permissions.PermissionChecker;

import com.luck.picture.lib.tools.ScreenUtils;

/**
 * The subscribe calls in this class drop the Disposable they return; the annotation keeps lint
 * from flagging each of those calls.
 */
@SuppressLint("CheckResult")
public class MapPublishActivity extends BaseActivity {
    /**
     * These codes are compared with the resultCode, not the requestCode, in onActivityResult.
     * Every screen this class starts with startActivityForResult uses request code 0, so the code
     * the answering screen sets is what routes its data. RESULT_CODE_SELECTLOCAL carries now_city,
     * now_lat, now_lng and now_code; each attribute code carries one string.
     */
    public static final int RESULT_CODE_SELECTLOCAL = 1112;//地点
    public static final int RESULT_CODE_STAY = 1113;//停留时间
    public static final int RESULT_CODE_TRAFFIC = 1117;//交通信息
    public static final int RESULT_CODE_VISIBLE = 1115;//可见度
    public static final int RESULT_CODE_POLLUTE = 1116;//光污染指数
    /**
     * Result code for a tag chosen on another screen; the result carries tagName and tagID and is
     * merged into mTags only while fewer than three tags are selected.
     */
    public static final int RESULT_CODE_TAG = 1119;
    /**
     * Upper bound on pictures, passed to every SelectImgVideo call here and to the adapter's
     * setSelectMax.
     */
    private final int maxSelectNum =9;
    /**
     * Most recent selection from PictureSelector; onActivityResult hands it to both the adapter
     * and getTagMap.
     */
    private List<LocalMedia> localMediaList;
    private ArrayList<String> mPicList;  //要上传的图片列表
    /**
     * Picture sizes in KiB as strings, index-aligned with mPicList; onDelPicClick removes by
     * position, so the two lists have to stay in the same order.
     */
    private ArrayList<String> mPicSizeList;
    private PublishPhotoAdapter mAdapter;
    private HashMap<String, List<ITagBean>> tagMap;
    /**
     * Last map returned by the preview screen under result code 1111; its entries overwrite
     * matching keys in tagMap.
     */
    private HashMap<String, List<ITagBean>> receivedTagMap;
    /**
     * Extra key given to MapSelectItemActivity; its value is polluteUI, visibleUI, stayUI or
     * trafficUI depending on which row was tapped.
     */
    public static String SWITCH_UI = "switchUI";
    private AMap aMap;
    private TextureMapView mapviewParent;
    private boolean mapViewFlag=true;
    private AppCompatTextView cancel, publish, locationTv, polluteTv, visibleTv, stayTv, trafficTv, mapLocation,contentNum,mapviewModText,title,tips;
    private RecyclerView mapPhotoView;
    private AppCompatImageView mapIcon,shareBackIv;
    private String address_reasult = "";
    private String curLocation;
    private RelativeLayout location, pollute, visible, stay, traffic;
    /**
     * Coordinates sent as lon and lat in the publish entity and in goToMap's result. They are set
     * from the location picker result or from the camera_stand launch extras, and are kept apart
     * from center_latlng, which the map camera drives.
     */
    private double longitude, latitude;
    /**
     * Set only by the location picker result; if no place is picked, getPublishEntity passes it on
     * as null.
     */
    private String areaCode;
    private int loc_time = 100000;
    private AppCompatEditText contentEt, equipmentEt, describeEt,cost;
    private CheckBox cbStargazing,cbTakephoto;
    private EditText etCameraStandName;
    private LinearLayout layout_map_takephoto,llCameraStand;
    //选择图片的弹窗
    private TakePhotoPopWindow takePhotoPopWindow;
    /**
     * Centre used by the publish checks and when opening the location picker. It starts as
     * Global.BeiJingLatLng, or the launch extras in camera_stand mode, and the publish checks read
     * a value equal to Global.BeiJingLatLng as no place chosen.
     */
    private LatLng center_latlng;
    //标签适配器
    private TagAdapter tagAdapter;
    private RecyclerView tag_recycler;
    private String today;
    //话题数据集合
    private ArrayList<TagsShowEntity.Result.ListBean> mTags;
    //原始话题数据集
    private ArrayList<TagsShowEntity.Result.ListBean> showTags;
    private List<ITagBean> beanList;
    /**
     * While true, onCameraChangeFinish does not copy the camera target into center_latlng; it
     * turns false on the second finish, so copying starts with the third. camera_stand mode clears
     * it in initView before the map is set up.
     */
    private boolean isFirstCenter=true;
    /**
     * Counts camera-finish callbacks; only the value 2 is acted on.
     */
    private int centerNum=0;
    private String searchContent;
    /**
     * Form name from the add_switchui launch extra. stargazing, takephoto and camera_stand each
     * select behaviour; any other value leaves the title and rows as the layout defines them and
     * makes the publish button stop after the photo check.
     */
    private String addSwitchui;
    private LinearLayout ll_map_item;
    private String beanListId;
    /**
     * Which camera_stand sub-form is active: 1 for the stargazing fields, 2 for the takephoto
     * fields. The check boxes set it, and getPublishEntity turns it into sharingType.
     */
    private int cameraStandType=1;
    /**
     * mDialog is rebuilt for every permission explanation and stored here so the nested OK and
     * cancel listeners can dismiss whichever one is showing.
     */
    private BasePopupView mLoadingDialog,mDialog;
    /**
     * Number of the user's own tags asked for. hotTagNum and systemTagNum are the default quotas
     * for recommended tags, which GetTagsShow adjusts by how many user tags arrive.
     */
    private int userTagNum = 3;
    private int hotTagNum=3;
    private int systemTagNum=5;
    /**
     * Settings prompts shown when permissions are refused: mPermisionDialog for the camera path
     * (request code 2), mPermisionDialog1 for the album path (request code 1). Both are built once
     * in initView.
     */
    private BasePopupView mPermisionDialog;
    private BasePopupView mPermisionDialog1;

    /**
     * Loads the user's frequent tags, adjusts the recommended-tag quotas, then chains to
     * getRecommendTag whether the response passes the check, fails it or errors. Every listed case
     * keeps the real tag total at 8 (1+3+4, 2+3+3, 3+2+3), as do the defaults with no user tags
     * (0+3+5); a list longer than three also keeps the defaults.
     */
    private void GetTagsShow() {
        // The request runs on a new thread and the callbacks on the main thread, so showTags and
        // the adapter are touched from the UI thread.
        HttpClient.getInstance().service.getUserTagsShow(userTagNum).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (HttpReasultCode.isReasultSuccessNew(MapPublishActivity.this, response.getErrorCode(), "Tags/GetUserTagsShow")) {
                        showTags.addAll(response.getResult().getList());//加载用户常用
                        switch (showTags.size()) {
                            case 1:
                                hotTagNum = 3;
                                systemTagNum = 4;
                                break;
                            case 2:
                                hotTagNum = 3;
                                systemTagNum = 3;
                                break;
                            case 3:
                                hotTagNum = 2;
                                systemTagNum = 3;
                                break;
                        }
                        getRecommendTag(hotTagNum, systemTagNum);
                    } else {
                        getRecommendTag(hotTagNum, systemTagNum);
                    }
                }, throwable -> {
                    // A failed request still goes on to the recommendations, so the tag row gets
                    // content from the second call.
                    throwable.printStackTrace();
                    getRecommendTag(hotTagNum, systemTagNum);
                });
    }

    /**
     * The request always sends 6 and 6; the method's own arguments only cap how many of each kind
     * are kept. Hot tags (type 0) already in showTags by ID or by name are skipped, system tags
     * (type 1) are taken in arrival order, and any other type is dropped. Example: hot_show_num 2
     * with hot candidates A, B, C where B matches a user tag keeps A and C.
     */
    private void getRecommendTag(int hot_show_num,int system_show_num) {
        HttpClient.getInstance().service.getRecommendTag(6, 6)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (HttpReasultCode.isReasultSuccessNew(MapPublishActivity.this, response.getErrorCode(), "Tags/GetRecommendTag")) {

                        List<TagsShowEntity.Result.ListBean> hotList = new ArrayList<>();
                        List<TagsShowEntity.Result.ListBean> systemList = new ArrayList<>();

                        ArrayList<TagsShowEntity.Result.ListBean> recommendList = new ArrayList<>(response.getResult().getList());

                        for (int i = 0; i < recommendList.size(); i++) {
                            if (recommendList.get(i).getType() == 0) {//热门
                                boolean isAdd = false;
                                // The scan has no break, so it keeps going after a match; the flag
                                // only ever turns true, so the outcome is the same.
                                for (int j = 0; j < showTags.size(); j++) {
                                    if (recommendList.get(i).getTagID() == showTags.get(j).getTagID() || recommendList.get(i).getName().equals(showTags.get(j).getName())) {
                                        isAdd = true;
                                    }
                                }

                                if (!isAdd) {
                                    if (hotList.size() < hot_show_num) {
                                        hotList.add(recommendList.get(i));
                                    }
                                }
                            } else if (recommendList.get(i).getType() == 1) {//系统
                                if (systemList.size() < system_show_num) {
                                    systemList.add(recommendList.get(i));
                                }
                            }
                        }

                        showTags.addAll(hotList);//加载推荐热门
                        showTags.addAll(systemList);//加载推荐系统

                        // An entry with an empty name and ID 123 goes in after every real tag, so
                        // it is the last item the adapter receives. When the response check fails,
                        // this branch is skipped and the adapter is not updated.
                        showTags.add(new TagsShowEntity.Result.ListBean("", 123));

                        tagAdapter.setListAll(showTags);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // On error only that trailing entry is added, after whatever showTags already
                    // holds, such as the user tags from GetTagsShow.
                    showTags.add(new TagsShowEntity.Result.ListBean("", 123));
                    tagAdapter.setListAll(showTags);
                });
    }

    /**
     * 地图标签添加监听
     */
    private final TagAdapter.onAddTagClickListener onAddTagClickListener = new TagAdapter.onAddTagClickListener()
    {

        // Called with a tag the user picked from the list. Entries whose isSelect is false are
        // pruned first, so the cap of three counts only tags still selected; a duplicate, by ID or
        // by name, is refused with the had_tag toast. Example: two selected tags plus a new one
        // gives three; a fourth attempt shows max_tag and changes nothing.
        @Override
        public void onAddClick(TagsShowEntity.Result.ListBean entity) {
            if (entity != null) {
                //去除未选中的
                mTags.removeIf(listBean -> !listBean.isSelect());

                if (mTags.size() < 3) {
                    boolean isExist = false;
                    for (TagsShowEntity.Result.ListBean mLabel : mTags) {
                        if (mLabel.getTagID() == entity.getTagID() || mLabel.getName().equals(entity.getName())) {
                            isExist = true;
                            break;
                        }
                    }
                    Log.e("tag", entity.toString());
                    Log.e("mTags",mTags.toString());
                    if (!isExist) {
                        mTags.add(entity);
                    } else {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getResources().getString(R.string.had_tag));
                    }
                } else {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getResources().getString(R.string.max_tag));
                }

            }

        }
    };

    private final TagAdapter.onDelTagClickListener onDelTagClickListener = new TagAdapter.onDelTagClickListener() {
        @Override
        public void onDelClick(TagsShowEntity.Result.ListBean selectEntity) {
            // List.remove(Object) relies on the bean's equals; when nothing matches, mTags stays
            // as it is.
            mTags.remove(selectEntity);
        }
    };


    /**
     * 发布图片监听
     */
    private final PublishPhotoAdapter.onAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter.onAddPicClickListener() {
        // Opens a fresh TakePhotoPopWindow on each tap, given the current mPicList and anchored at
        // the bottom of the root layout; its buttons are handled by takePhotoPopWindowClick. The
        // keyboard is hidden first, and only when a focused view with a window token exists,
        // because hideSoftInputFromWindow needs that token.
        @Override
        public void onAddPicClick() {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            //初始化图片选择弹出窗口
            takePhotoPopWindow = new TakePhotoPopWindow(MapPublishActivity.this, mPicList, takePhotoPopWindowClick, "");
            //显示窗口
            takePhotoPopWindow.showAtLocation(layout_map_takephoto,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    };

    /**
     * 删除图片点击事件监听
     */
    private final PublishPhotoAdapter.onDelPicClickListener onDelPicClickListener = new PublishPhotoAdapter.onDelPicClickListener() {

        @Override
        public void onDelPicClick(int position, String path) {

            //删除图片对应的标签数组
            if (tagMap != null && tagMap.size() > 0) {
                // An explicit Iterator is used so entries can be removed during the walk without a
                // ConcurrentModificationException.
                for (Iterator<Map.Entry<String, List<ITagBean>>> iterator = tagMap.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry<String, List<ITagBean>> item = iterator.next();
                    String key = item.getKey();
                    if (key.equals("file://" + path)) {
                        iterator.remove();
                    }
                }
            }
            //删除图片
            for (Iterator<String> iterator = mPicList.iterator(); iterator.hasNext(); ) {
                String piclistStr = iterator.next();
                if (piclistStr.equals("file://"+ path)) {
                    iterator.remove();
                }
            }

            //删除图片大小
            mPicSizeList.remove(position);

        }
    };

    /**
     * 拍照
     */
    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener takePhotoPopWindowClick = new View.OnClickListener() {
        // Handles both popup buttons after dismissing the popup. Taking a photo needs camera and
        // audio plus storage; choosing from the album needs storage only. When anything is
        // missing, a WaringDialog explains why, and its OK button sends the request with code 2
        // for the camera or 1 for the album, both matched in onRequestPermissionsResult.
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            takePhotoPopWindow.dismiss();
            switch (v.getId()) {
                case R.id.share_take_popw:
                    // Level 30 is Android 11; from there storage is judged by
                    // isExternalStorageManager rather than the read and write permissions checked
                    // in the older branch.
                    if(Build.VERSION.SDK_INT>=30){
                        if (PermissionChecker.checkSelfPermission(MapPublishActivity.this, Manifest.permission.RECORD_AUDIO)
                                && PermissionChecker.checkSelfPermission(MapPublishActivity.this, Manifest.permission.CAMERA)
                                && Environment.isExternalStorageManager()) {
                            SelectImgVideo.SelectTakePhoto(MapPublishActivity.this, maxSelectNum, mAdapter);

                        } else {
                            // Each dialog is stored in mDialog before it is shown, because these
                            // listeners dismiss it through that field when tapped.
                            WaringDialog.OnOkClickListener mOkclickLisener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    PermissionChecker.requestPermissions(MapPublishActivity.this, new String[]{
                                            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.RECORD_AUDIO
                                    }, 2);
                                }
                            };
                            WaringDialog.OnCancelClickListener mCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(MapPublishActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>" +
                                    "存储权限：读取相册图片、把拍摄图片存储到相册。<br>" +
                                    "录音权限：录制视频时获取声音。", "下一步", mOkclickLisener, mCancelClickListener);
                            // isDestroyOnDismiss(false) keeps the popup object usable after it is
                            // dismissed.
                            mDialog = new XPopup.Builder(MapPublishActivity.this)
                                    .isDestroyOnDismiss(false)
                                    .asCustom(waringDialog);
                            mDialog.show();
                        }
                    }else {
                        if (PermissionChecker.checkSelfPermission(MapPublishActivity.this, Manifest.permission.RECORD_AUDIO)
                                && PermissionChecker.checkSelfPermission(MapPublishActivity.this, Manifest.permission.CAMERA)
                                && PermissionChecker.checkSelfPermission(MapPublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                && PermissionChecker.checkSelfPermission(MapPublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            SelectImgVideo.SelectTakePhoto(MapPublishActivity.this, maxSelectNum, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener mOkclickLisener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    PermissionChecker.requestPermissions(MapPublishActivity.this, new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.RECORD_AUDIO
                                    }, 2);
                                }
                            };
                            WaringDialog.OnCancelClickListener mCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(MapPublishActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>" +
                                    "存储权限：读取相册图片、把拍摄图片存储到相册。<br>" +
                                    "录音权限：录制视频时获取声音。", "下一步", mOkclickLisener, mCancelClickListener);
                            mDialog = new XPopup.Builder(MapPublishActivity.this)
                                    .isDestroyOnDismiss(false)
                                    .asCustom(waringDialog);
                            mDialog.show();
                        }
                    }
                    //拍摄
                    break;
                // Album path: the same pattern as the camera path, but only storage is checked and
                // the request code is 1.
                case R.id.share_pic_popw:
                    if(Build.VERSION.SDK_INT>=30){
                        if (Environment.isExternalStorageManager()) {
                            //展开Selector
                            SelectImgVideo.SelectImg(MapPublishActivity.this, maxSelectNum, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener mOkclickLisener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    PermissionChecker.requestPermissions(MapPublishActivity.this, new String[]{
                                            Manifest.permission.MANAGE_EXTERNAL_STORAGE
                                    }, 1);
                                }
                            };
                            WaringDialog.OnCancelClickListener mCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(MapPublishActivity.this, "需要以下权限才可正常使用", "存储权限：读取相册图片、把拍摄图片存储到相册。", "下一步", mOkclickLisener, mCancelClickListener);
                            mDialog = new XPopup.Builder(MapPublishActivity.this)
                                    .isDestroyOnDismiss(false)
                                    .asCustom(waringDialog);
                            mDialog.show();
                        }
                    }else {
                        if (PermissionChecker.checkSelfPermission(MapPublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionChecker.checkSelfPermission(MapPublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            SelectImgVideo.SelectImg(MapPublishActivity.this, maxSelectNum, mAdapter);
                        } else {
                            WaringDialog.OnOkClickListener mOkclickLisener = new WaringDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    PermissionChecker.requestPermissions(MapPublishActivity.this, new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    }, 1);
                                }
                            };
                            WaringDialog.OnCancelClickListener mCancelClickListener = new WaringDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };
                            WaringDialog waringDialog = new WaringDialog(MapPublishActivity.this, "需要以下权限才可正常使用", "存储权限：读取相册图片、把拍摄图片存储到相册。", "下一步", mOkclickLisener, mCancelClickListener);
                            mDialog = new XPopup.Builder(MapPublishActivity.this)
                                    .isDestroyOnDismiss(false)
                                    .asCustom(waringDialog);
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
     * Layout whose views initView looks up by ID.
     */
    @Override
    public int getLayoutID() {
        return R.layout.activity_map_takephoto;
    }

    /**
     * initView runs before the centre check because camera_stand mode sets isFirstCenter and
     * center_latlng from the launch extras there, and because it forwards onCreate to the map view
     * before getMapView uses it. The picture collections are created first, so later callbacks
     * find them already set.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        tagMap = new LinkedHashMap<>();
        mPicList = new ArrayList<>();
        mPicSizeList = new ArrayList<>();
        initView(savedInstanceState);
        initGridView(savedInstanceState);
        // Outside camera_stand, isFirstCenter is still true here, so the map opens on
        // Global.BeiJingLatLng; in camera_stand the centre from the launch extras is kept.
        if (isFirstCenter){
            center_latlng = Global.BeiJingLatLng;
        }
        getMapView(center_latlng);
    }

    /**
     * Registers the handlers. It dereferences titleIcon and the other views assigned in initView,
     * so it has to run after initData.
     */
    @Override
    public void initListener() {
        // The two boxes act as a pair: checking one unchecks the other, sets cameraStandType and
        // shows or hides the pollute and visible rows. Unchecks are ignored, so if the user clears
        // the checked box both end up unchecked and cameraStandType keeps its last value.
        cbStargazing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbTakephoto.setChecked(false);
                    pollute.setVisibility(View.VISIBLE);
                    visible.setVisibility(View.VISIBLE);
                    cameraStandType = 1;
                }
            }
        });
        cbTakephoto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbStargazing.setChecked(false);
                    pollute.setVisibility(View.GONE);
                    visible.setVisibility(View.GONE);
                    cameraStandType = 2;
                }
            }
        });
        // Both the cancel text and the back icon just close the screen without setting a result.
        cancel.setOnClickListener(v -> {
            finish();
        });
        shareBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Publish flow: hide the keyboard, drop taps that come within 2000 ms of the last, require
        // at least one picture, then run the checks for the current form in order. The first empty
        // field shows its toast and stops; only when all pass is the post handed on.
        publish.setOnClickListener(v -> {

            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            //按压时间间隔2000毫秒
            if (QuickClickUtils.isFastDoubleClick(2000)) {
                return;
            }

            // The adapter's list, not mPicList, decides whether any picture was chosen.
            if (mAdapter.getData().size() == 0) {
                ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_add_photo));
                return;
            }

            // Stargazing needs equipment, pollution, cost, visibility, stay, traffic, a centre
            // other than Global.BeiJingLatLng and content, checked in that order.
            if (addSwitchui.equals("stargazing")) {
                //没有输入设备直接return
                if (equipmentEt.getText() == null || TextUtils.isEmpty(equipmentEt.getText().toString().trim())) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_input_equipment));
                    return;
                }
                //没有选择污染return
                if (polluteTv.getText().toString().equals("") || TextUtils.isEmpty(polluteTv.getText().toString())) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_selete_pollute));
                    return;
                }
                //没有输入费用return
                if (cost.getText() == null || cost.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_input_cost));
                    return;
                }
                //没有选择能见度return
                if (visibleTv.getText().toString().equals("") || visibleTv.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_selete_visible));
                    return;
                }
                //没有选择停留时间return
                if (stayTv.getText().toString().equals("") || stayTv.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_selete_stay));
                    return;
                }
                //没有选择交通信息return
                if (trafficTv.getText().toString().equals("") || trafficTv.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_selete_traffic));
                    return;
                }
                //没有添加地址return
                if (center_latlng.equals(Global.BeiJingLatLng)) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_add_location));
                    return;
                }

                if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.edit_camera_stand_content));
                    return;
                }

                // Constant.SWITCH_UI is shared static state: "newest_publish" sends the post back
                // through goToShare, any other value through goToMap. The location button and the
                // picture preview overwrite it with their own values whenever they are used.
                if (Constant.SWITCH_UI.equals("newest_publish")){
                    goToShare();
                }else {
                    goToMap();
                }

            } else if (addSwitchui.equals("takephoto")) {

                //没有输入设备直接return
                if (equipmentEt.getText() == null || TextUtils.isEmpty(equipmentEt.getText().toString().trim())) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_input_equipment));
                    return;
                }
                //没有输入费用return
                if (cost.getText() == null || cost.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_input_cost));
                    return;
                }
                //没有选择停留时间return
                if (stayTv.getText().toString().equals("") || stayTv.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_selete_stay));
                    return;
                }
                //没有选择交通信息return
                if (trafficTv.getText().toString().equals("") || trafficTv.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_selete_traffic));
                    return;
                }
                //没有添加地址return
                if (center_latlng.equals(Global.BeiJingLatLng)) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_add_location));
                    return;
                }

                if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.edit_camera_stand_content));
                    return;
                }

                if (Constant.SWITCH_UI.equals("newest_publish")){
                    goToShare();
                }else {
                    goToMap();
                }

            } else if (addSwitchui.equals("camera_stand")) {
                // camera_stand routes by sub-form and ends in goToShare. Both sub-forms also need
                // a non-empty location text, a name and at least one tag; type 2 skips the
                // pollution and visibility checks, matching the rows it hides.
                if (cameraStandType ==1){
                    //没有添加地址return
                    if (center_latlng.equals(Global.BeiJingLatLng) || TextUtils.isEmpty(locationTv.getText())) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_add_location));
                        return;
                    }
                    //没有输入机位名称
                    if (etCameraStandName.getText().toString().equals("") || etCameraStandName.getText().toString().trim().isEmpty()) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.edit_camera_stand_name));
                        return;
                    }
                    //没有输入机位内容
                    if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.edit_camera_stand_content));
                        return;
                    }
                    //没有输入设备直接return
                    if (equipmentEt.getText() == null || equipmentEt.getText().toString().trim().isEmpty()) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_input_equipment));
                        return;
                    }
                    //没有选择污染return
                    if (polluteTv.getText().toString().equals("") || polluteTv.getText().toString().isEmpty()) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_selete_pollute));
                        return;
                    }
                    //没有输入费用return
                    if (cost.getText() == null || cost.getText().toString().isEmpty()) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_input_cost));
                        return;
                    }
                    //没有选择能见度return
                    if (visibleTv.getText().toString().equals("") || visibleTv.getText().toString().isEmpty()) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_selete_visible));
                        return;
                    }
                    //没有选择停留时间return
                    if (stayTv.getText().toString().equals("") || stayTv.getText().toString().isEmpty()) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_selete_stay));
                        return;
                    }
                    //没有选择交通信息return
                    if (trafficTv.getText().toString().equals("") || trafficTv.getText().toString().isEmpty()) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_selete_traffic));
                        return;
                    }
                    //没有添加标签
                    if (mTags.size()==0){
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_add_tag));
                        return;
                    }
                    goToShare();
                }else if (cameraStandType==2){
                    //没有添加地址return
                    if (center_latlng.equals(Global.BeiJingLatLng) || TextUtils.isEmpty(locationTv.getText())) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_add_location));
                        return;
                    }
                    //没有输入机位名称
                    if (etCameraStandName.getText().toString().equals("") || etCameraStandName.getText().toString().trim().isEmpty()) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.edit_camera_stand_name));
                        return;
                    }
                    //没有输入机位内容
                    if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.edit_camera_stand_content));
                        return;
                    }
                    //没有输入设备直接return
                    if (equipmentEt.getText() == null || equipmentEt.getText().toString().trim().isEmpty()) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_input_equipment));
                        return;
                    }
                    //没有输入费用return
                    if (cost.getText() == null || cost.getText().toString().isEmpty()) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_input_cost));
                        return;
                    }
                    //没有选择停留时间return
                    if (stayTv.getText().toString().equals("") || stayTv.getText().toString().isEmpty()) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_selete_stay));
                        return;
                    }
                    //没有选择交通信息return
                    if (trafficTv.getText().toString().equals("") || trafficTv.getText().toString().isEmpty()) {
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_selete_traffic));
                        return;
                    }
                    //没有添加标签
                    if (mTags.size()==0){
                        ShowToast.showTextShortToast(MapPublishActivity.this, getString(R.string.map_add_tag));
                        return;
                    }
                    goToShare();
                }
            }

        });

        // Each attribute row opens MapSelectItemActivity with request code 0 and a SWITCH_UI value
        // naming the row; the answer comes back through onActivityResult under that row's result
        // code. Taps within 1000 ms of the last are dropped.
        pollute.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            Intent intent = new Intent(MapPublishActivity.this, MapSelectItemActivity.class);
            intent.putExtra(SWITCH_UI, "polluteUI");
            startActivityForResult(intent, 0);
        });


        visible.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            Intent intent = new Intent(MapPublishActivity.this, MapSelectItemActivity.class);
            intent.putExtra(SWITCH_UI, "visibleUI");
            startActivityForResult(intent, 0);
        });

        stay.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            Intent intent = new Intent(MapPublishActivity.this, MapSelectItemActivity.class);
            intent.putExtra(SWITCH_UI, "stayUI");
            startActivityForResult(intent, 0);
        });

        traffic.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            Intent intent = new Intent(MapPublishActivity.this, MapSelectItemActivity.class);
            intent.putExtra(SWITCH_UI, "trafficUI");
            startActivityForResult(intent, 0);
        });

        // Opens the location picker centred on center_latlng and passes the map key from
        // MapKeyGlobal; the chosen place returns under RESULT_CODE_SELECTLOCAL.
        location.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            // Overwrites the shared Constant.SWITCH_UI, which the publish handler later tests for
            // "newest_publish".
            Constant.SWITCH_UI = "map_ui";
            Intent intent = new Intent(MapPublishActivity.this, MapSelectLocationActivity.class);
            intent.putExtra("curkey", MapKeyGlobal.getMapKey(MapPublishActivity.this));
            intent.putExtra("center_lat", center_latlng.latitude);
            intent.putExtra("center_lng", center_latlng.longitude);
            startActivityForResult(intent, 0);
        });

        //监听输入框
        contentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // contentEt.length() is the whole text length in UTF-16 chars, recounted on every
            // edit, so pastes and deletions are reflected too.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //当输入框内输入内容后，更新字数计数
                contentNum.setText(String.valueOf(contentEt.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // Shows the help overlay on demand; alwaysShow true makes it appear on every tap instead
        // of being limited by a show count.
        titleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCoverView("publish?_cover", 0,true);
            }
        });
    }

    /**
     * Rebuilds mPicList and mPicSizeList from scratch for the whole selection, then may recentre
     * the map from the first picture's EXIF position, then trims and extends tagMap to match. Path
     * choice per item: cropped and not compressed uses the cut path; not compressed otherwise uses
     * the original path; compressed uses the compressed path.
     */
    private void getTagMap(List<LocalMedia> localMediaList) {
        mPicList.clear();
        mPicSizeList.clear();

        //取出每张图片要使用的路径
        for (LocalMedia localMedium : localMediaList) {
            // The first null entry, or the first one whose path is empty, ends the method. Later
            // items are left out, and neither the EXIF step nor the tagMap update runs.
            if (localMedium != null && !TextUtils.isEmpty(localMedium.getPath())) {
                //content:// 路径转为文件真实路径
                if (localMedium.getPath().contains("content://media/external")){
                    localMedium.setPath(getRealPathFromUri(this,Uri.parse(localMedium.getPath())));
                }
                String phoneStr;
                if (localMedium.isCut() && !localMedium.isCompressed()) {
                    phoneStr = localMedium.getCutPath();
                } else if (!localMedium.isCompressed() && (!localMedium.isCut() || !localMedium.isCompressed())) {
                    phoneStr = localMedium.getPath();
                } else {
                    phoneStr = localMedium.getCompressPath();
                }
                mPicList.add("file://" + phoneStr);
                // Integer division happens before the string conversion, so a size of 2,500,000
                // stores "2441".
                mPicSizeList.add(localMedium.getSize() / 1024 + "");
            } else {
                return;
            }
        }

        //read exif info
        if (locationTv.getText().equals("*")){
            // Runs only while the location text is "*". The first picture's EXIF position
            // recentres the map through getMapView, which also installs new map listeners; a zero
            // latitude or longitude falls back to Global.BeiJingLatLng.
            LatLng pic_latlng = CameraInformationUtils.getPhotoLocation(mPicList.get(0).replace("file://",""));
            // Example: EXIF (0, 116.4) has a zero latitude, so the camera goes to
            // Global.BeiJingLatLng instead.
            getMapView(pic_latlng.latitude==0 || pic_latlng.longitude==0?Global.BeiJingLatLng:pic_latlng);
        }

        //添加属性值为null的key
        // Keys for pictures that are no longer selected are removed first, so they are not
        // uploaded.
        tagMap.keySet().retainAll(mPicList);
        for (String mPicStr : mPicList) {
            // Keys already present keep their tag lists, and new paths are added with null so
            // every picture has a key.
            if (tagMap.containsKey(mPicStr)) {
                //如果Map中存在图片地址key，则将原有的属性保存
                List<ITagBean> values = tagMap.get(mPicStr);
                if (values != null){
                    tagMap.put(mPicStr, values);
                }
            } else {
                //Map中不存在图片地址key，新增该key
                tagMap.put(mPicStr, null);
            }
        }
    }

    /**
     * Picture selection is recognised by requestCode and only with RESULT_OK; every other screen
     * is recognised by the resultCode in the switch below, which runs for every return, the
     * picture one included.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //图片选择返回
            if (requestCode == PictureConfig.CHOOSE_REQUEST){
                // The returned list replaces the adapter's list, and getTagMap rebuilds the
                // picture lists from it.
                localMediaList = PictureSelector.obtainMultipleResult(data);
                WeakReference<PublishPhotoAdapter> adapterReference = new WeakReference<>(mAdapter);
                adapterReference.get().setList(localMediaList);
                adapterReference.get().notifyDataSetChanged();
                getTagMap(localMediaList);
            }
        }
        // data is read without a null test in every case below, so each answering screen has to
        // attach an Intent.
        switch (resultCode) {
            // putAll adds keys the preview screen returned and overwrites matching ones; keys
            // present only in tagMap are kept.
            case 1111:
                //大图返回地图选中位置
                HashMap<String, List<ITagBean>> bigImgTagMap = (HashMap<String, List<ITagBean>>) data.getSerializableExtra("bigimg_tagmap");
                receivedTagMap = bigImgTagMap;
                tagMap.putAll(receivedTagMap);
                break;
            // Missing coordinates default to 0, which moves the camera to (0, 0). The camera move
            // is what lets the camera listener update center_latlng, while latitude, longitude and
            // areaCode are set directly here.
            case RESULT_CODE_SELECTLOCAL://地点
                //地图选择地点返回事件
                String select_city = data.getStringExtra("now_city");
                double select_lat = data.getDoubleExtra("now_lat",0);
                double select_lng = data.getDoubleExtra("now_lng",0);
                String select_code = data.getStringExtra("now_code");
                //中心点移动到选中位置
                aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(select_lat, select_lng)));
                locationTv.setText(select_city);
                mapviewModText.setText(select_city);
                locationTv.setTextColor(getColor(R.color.white));
                if (!TextUtils.isEmpty(locationTv.getText())) {
                    mapLocation.setText("");
                }
                latitude = select_lat;
                longitude = select_lng;
                areaCode = select_code;
                break;
            // Each attribute answer fills its row; a missing or empty string clears the row, so
            // the publish check for it fails again.
            case RESULT_CODE_STAY://停留
                String staySelectStr = data.getStringExtra("map_stayselect");
                if (staySelectStr != null && !staySelectStr.isEmpty()) {
                    stayTv.setText(staySelectStr);
                } else {
                    stayTv.setText("");
                }
                break;
            case RESULT_CODE_VISIBLE://可见度
                String visibleSelectStr = data.getStringExtra("map_visibleselect");
                if (visibleSelectStr != null && !visibleSelectStr.isEmpty()) {
                    visibleTv.setText(visibleSelectStr);
                } else {
                    visibleTv.setText("");
                }
                break;
            case RESULT_CODE_POLLUTE://污染
                String polluteSelectStr = data.getStringExtra("map_polluteselect");
                if (polluteSelectStr != null && !polluteSelectStr.isEmpty()) {
                    polluteTv.setText(polluteSelectStr);
                } else {
                    polluteTv.setText("");
                }
                break;
            case RESULT_CODE_TRAFFIC://交通
                String trafficSelectStr = data.getStringExtra("map_trafficselect");
                if (trafficSelectStr != null && !trafficSelectStr.isEmpty()) {
                    trafficTv.setText(trafficSelectStr);
                } else {
                    trafficTv.setText("");
                }
                break;
            // Adds a tag chosen on another screen, capped at three selected tags after pruning
            // unselected ones. A name already in the adapter list is selected in place if not yet
            // selected, or refused with had_tag; a new name is appended to the adapter. Matching
            // here is by name only, while the add listener also compares IDs. Example: A and B
            // selected and "C" absent from the list gives three tags, with C added at the end.
            case RESULT_CODE_TAG:
                String tagName = data.getStringExtra("tagName");
                // A missing tagID arrives as 0.
                long tagID = data.getLongExtra("tagID",0);
                TagsShowEntity.Result.ListBean enity = new TagsShowEntity.Result.ListBean(tagName, tagID);
                //去除未选中的
                mTags.removeIf(listBean -> !listBean.isSelect());

                // After the prune, mTags holds only entries still marked selected, so the cap
                // applies to those.
                if (mTags.size() < 3) {
                    //选中状态设置
                    for (int i = 0; i < tagAdapter.getListAll().size(); i++) {
                        if (tagAdapter.getListAll().get(i).getName().equals(enity.getName())){
                            if (!tagAdapter.getListAll().get(i).isSelect()){
                                tagAdapter.tagSetSelect(i);
                                mTags.add(enity);
                                // return leaves onActivityResult entirely, which skips nothing
                                // because no code follows the switch.
                                return;
                            }else {
                                ShowToast.showTextShortToast(MapPublishActivity.this, getResources().getString(R.string.had_tag));
                                return;
                            }
                        }
                    }
                    tagAdapter.addTags(enity);//添加到列表
                    mTags.add(enity);//添加显示到话题发布结尾
                }else {
                    ShowToast.showTextShortToast(MapPublishActivity.this, getResources().getString(R.string.max_tag));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The map view is told of each activity lifecycle step: onDestroy here, onPause and onResume
     * below, and onCreate in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //执行onDestroy方法
        mapviewParent.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //执行onPause方法
        mapviewParent.onPause();
    }

    /**
     * Configures the embedded map and moves it to latlng at zoom 12 with no tilt or bearing. It is
     * called from initData and again from getTagMap; each call installs new click and camera
     * listeners through AMap's setters, which replace the earlier ones.
     */
    private void getMapView(LatLng latlng) {
        aMap = mapviewParent.getMap();
        //禁用路况
        aMap.setTrafficEnabled(false);
        //隐藏自带放大缩小按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        CameraPosition cameraPosition = new CameraPosition(latlng, 12, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.moveCamera(cameraUpdate);

        //点击去地图选址
        aMap.setOnMapClickListener(latLng -> {
            // A tap anywhere on the map opens the location picker; the map itself does not pan,
            // since scroll gestures are turned off below.
            if (QuickClickUtils.isFastDoubleClick(1000))
                return;
            Intent intent = new Intent(MapPublishActivity.this, MapSelectLocationActivity.class);
            intent.putExtra("curkey", MapKeyGlobal.getMapKey(MapPublishActivity.this));
            // The picker centre falls back in order: center_latlng when both parts are non-zero,
            // else Global.NowLatLng when set, else Global.BeiJingLatLng. Example: center_latlng
            // (0, 0) with a null NowLatLng sends Beijing's coordinates.
            if (center_latlng.latitude != 0 && center_latlng.longitude != 0){
                intent.putExtra("center_lat", center_latlng.latitude);
                intent.putExtra("center_lng", center_latlng.longitude);
            }else if (Global.NowLatLng==null){
                intent.putExtra("center_lat", Global.BeiJingLatLng.latitude);
                intent.putExtra("center_lng", Global.BeiJingLatLng.longitude);
            }else {
                intent.putExtra("center_lat", Global.NowLatLng.latitude);
                intent.putExtra("center_lng", Global.NowLatLng.longitude);
            }
            startActivityForResult(intent, 0);
        });

        //禁止地图滚动手势操作
        aMap.getUiSettings().setScrollGesturesEnabled(false);

        // Both callbacks clear all map overlays; mapIcon is a view, not a map overlay, so clear()
        // does not remove it.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                aMap.clear();
                mapViewFlag = true;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Trace outside camera_stand: finishes 1 and 2 leave center_latlng alone and the
                // second clears isFirstCenter; from finish 3 on, every camera target is copied. In
                // camera_stand isFirstCenter is already false, so finish 1 copies too.
                centerNum++;
                if (!isFirstCenter){
                    center_latlng = new LatLng(cameraPosition.target.latitude,cameraPosition.target.longitude);
                }

                aMap.clear();
                if (centerNum==2){
                    isFirstCenter = false;
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getMapKey() {
        if (SPUtil.decodeString("AddressCount" + today + "count").equals("")) {
            Global.AddressLatlngCount = 0;
        } else {
            Global.AddressLatlngCount = Integer.parseInt(SPUtil.decodeString("AddressCount" + today + "count"));
        }
        if (Global.AddressLatlngCount <= Global.AddressCount) {
            getNowCityAddress(center_latlng);
        } else {
            ShowToast.showTextShortToast(MapPublishActivity.this, getResources().getString(R.string.address_error));
        }
    }

    private boolean checkLatlng(LatLng checkLatlng) {
        String decFormat = "#.";
        for (int i = 0; i < Global.AddressReserved; i++) {
            decFormat += "#";  // 保留的小数位数
        }
        DecimalFormat df = new DecimalFormat(decFormat);
        double lat = checkLatlng.latitude;
        double lng = checkLatlng.longitude;
        //历史地址信息
        if (SPUtil.decodeString("AddressLocLatlngMsg" + df.format(lat) + df.format(lng)).equals("")) {
            return true;
        }

        address_reasult = SPUtil.decodeString("AddressLocLatlngMsg" + df.format(lat) + df.format(lng));

        return false;
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void getNowCityAddress(LatLng next_location) {
        if (checkLatlng(next_location)) {
            //逆地理编码获取地址
            MapHttpClient.getInstance().service.getMapInfo(next_location.longitude + "," + next_location.latitude, "YOUR_AMAP_WEB_KEY", "base")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mRespMapInfo -> {
                        if (mRespMapInfo.getStatus() == 1) {
                            curLocation = mRespMapInfo.getRegeocode().getFormatted_address();
                            latitude = next_location.latitude;
                            longitude = next_location.longitude;
                            if (next_location.equals(Global.BeiJingLatLng)){
                                locationTv.setText("*");
                                mapviewModText.setText("东城区");
                                locationTv.setTextColor(0xffff5a91);
                            }else {
                                locationTv.setText(curLocation);
                                mapviewModText.setText(curLocation);
                                locationTv.setTextColor(getColor(R.color.white));
                                if (!TextUtils.isEmpty(locationTv.getText())) {
                                    mapLocation.setText("");
                                }
                            }
                        } else if (mRespMapInfo.getInfocode().equals("10004")) {
                            ShowToast.showTextShortToast(MapPublishActivity.this, mRespMapInfo.getInfo());
                        }
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //执行onResume方法
        mapviewParent.onResume();
        // If Global.IS_HAD_CACHE is null, the app is started again from FirstActivity in a new
        // task with no transition animation, and this process is killed, so nothing after that in
        // this screen runs.
        if (Global.IS_HAD_CACHE == null){
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Finds every view, forwards onCreate to the map view, sets up the tag list and both settings
     * prompts, then shapes the form from the launch extras. mTags and showTags are created here,
     * before GetTagsShow or any tag callback can use them.
     */
    private void initView(Bundle savedInstanceState) {
        layout_map_takephoto = findViewById(R.id.layout_map_takephoto);
        llCameraStand = findViewById(R.id.ll_camera_stand);
        cancel = findViewById(R.id.share_cancel_tv);
        shareBackIv = findViewById(R.id.share_back_iv);
        title = findViewById(R.id.share_title_tv);
        titleIcon = findViewById(R.id.share_title_icon);
        publish = findViewById(R.id.share_publish_tv);
        cbStargazing = findViewById(R.id.cb_stargazing);
        cbTakephoto = findViewById(R.id.cb_takephoto);
        etCameraStandName = findViewById(R.id.et_camera_stand_name);
        contentEt = findViewById(R.id.map_content_et);
        contentNum = findViewById(R.id.map_write_num);
        tips = findViewById(R.id.map_publish_tips);
        cost = findViewById(R.id.map_cost_et);
        equipmentEt = findViewById(R.id.new_equipment_et);
        pollute = findViewById(R.id.map_pollute_rl);
        polluteTv = findViewById(R.id.map_pollute_tv);
        visible = findViewById(R.id.map_visible_rl);
        visibleTv = findViewById(R.id.map_visible_tv);
        stay = findViewById(R.id.map_stay_rl);
        stayTv = findViewById(R.id.map_stay_tv);
        traffic = findViewById(R.id.map_traffic_rl);
        trafficTv = findViewById(R.id.map_traffic_tv);
        mapPhotoView = findViewById(R.id.map_photo_view);
        describeEt = findViewById(R.id.map_location_describe_et);
        mapviewParent = findViewById(R.id.mapview);
        mapviewParent.onCreate(savedInstanceState);
        locationTv = findViewById(R.id.map_location_tv);
        mapviewModText = findViewById(R.id.mapview_mod_text);
        mapLocation = findViewById(R.id.map_location);
        location = findViewById(R.id.map_location_rl);
        mapIcon = findViewById(R.id.mapview_mod_icon);
        tag_recycler = findViewById(R.id.tag_recycler);
        ll_map_item = findViewById(R.id.ll_map_item);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(MapPublishActivity.this);
        tag_recycler.setLayoutManager(layoutManager);
        // The last constructor argument is 0 here; camera_stand with a TagType extra swaps in a
        // new adapter built with 4.
        tagAdapter = new TagAdapter(MapPublishActivity.this, onAddTagClickListener,onDelTagClickListener,0);
        tag_recycler.setAdapter(tagAdapter);
        mTags = new ArrayList<>();
        showTags = new ArrayList<>();
        // The centre marker is the library's default marker bitmap, drawn in mapIcon rather than
        // added to the map.
        mapIcon.setImageBitmap(BitmapDescriptorFactory.defaultMarker().getBitmap());
        publish.setText(R.string.map_submit);
        titleIcon.setVisibility(View.VISIBLE);

        // Camera-path prompt: when the camera permission is not yet held it opens
        // OpenNotificationUtil.toSetting; when it is, API 30 and above use toSettingR and older
        // versions toSetting.
        ComDialog mComDialog = new ComDialog(MapPublishActivity.this, getResources().getString(R.string.opend_systeam_camera), "去开启", "取消",
                new ComDialog.onOkClickListener() {
                    @Override
                    public void onOkClick() {
                        mPermisionDialog.dismiss();

                        if (!EasyPermissions.hasPermissions(MapPublishActivity.this, Manifest.permission.CAMERA)) {
                            OpenNotificationUtil.toSetting(MapPublishActivity.this);
                        } else {
                            if (Build.VERSION.SDK_INT >= 30) {
                                OpenNotificationUtil.toSettingR(MapPublishActivity.this);
                            } else {
                                OpenNotificationUtil.toSetting(MapPublishActivity.this);
                            }
                        }
                    }
                }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermisionDialog.dismiss();
            }
        });

        // isDestroyOnDismiss(false) keeps the popup reusable, since onRequestPermissionsResult may
        // show it again after an earlier dismiss.
        mPermisionDialog = new XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .asCustom(mComDialog);

        // Album-path prompt: uses toSettingR on API 30 and above and toSetting otherwise, with no
        // permission test first.
        ComDialog mComDialog1 = new ComDialog(MapPublishActivity.this, getResources().getString(R.string.opend_systeam_camera), "去开启", "取消",
                new ComDialog.onOkClickListener() {
                    @Override
                    public void onOkClick() {
                        mPermisionDialog1.dismiss();
                        if (Build.VERSION.SDK_INT >= 30) {
                            OpenNotificationUtil.toSettingR(MapPublishActivity.this);
                        } else {
                            OpenNotificationUtil.toSetting(MapPublishActivity.this);
                        }
                    }
                }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermisionDialog1.dismiss();
            }
        });

        mPermisionDialog1 = new XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .asCustom(mComDialog1);

        Intent intent = getIntent();
        addSwitchui = intent.getStringExtra("add_switchui");
        // A null extra leaves the layout's own title and rows; the mode strings are matched
        // exactly.
        if (addSwitchui != null) {
            if (addSwitchui.equals("stargazing")) {
                title.setText(getString(R.string.map_addstargazing));
                pollute.setVisibility(View.VISIBLE);
                visible.setVisibility(View.VISIBLE);
            } else if (addSwitchui.equals("takephoto")) {
                title.setText(getString(R.string.map_addtakephoto));
                pollute.setVisibility(View.GONE);
                visible.setVisibility(View.GONE);
            }else if (addSwitchui.equals("camera_stand")){
                //新建机位点
                title.setText("新建机位点");
                // camera_stand shows the name field and the type pair, starts on stargazing,
                // changes the publish label, and hides tips, cancel and the help icon while
                // showing the back icon.
                llCameraStand.setVisibility(View.VISIBLE);
                cbStargazing.setChecked(true);
                publish.setText(R.string.share_publish_right);
                tips.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                shareBackIv.setVisibility(View.VISIBLE);
                titleIcon.setVisibility(View.GONE);
                // With isFirstCenter false, the first camera finish already updates center_latlng,
                // and initData keeps the centre set below.
                isFirstCenter = false;
                // Missing extras give center_latlng (0, 0) here, while the latitude and longitude
                // fields below fall back to Global.BeiJingLatLng, so the two can differ. Example:
                // no extras gives centre (0, 0) but Beijing's coordinates in latitude and
                // longitude.
                center_latlng = new LatLng(getIntent().getDoubleExtra("latitude",0),getIntent().getDoubleExtra("longitude",0));
                locationTv.setText(getIntent().getStringExtra("city"));
                mapviewModText.setText(getIntent().getStringExtra("city"));
                if (!TextUtils.isEmpty(locationTv.getText())) {
                    mapLocation.setText("");
                }
                // An empty city leaves locationTv empty, which the camera_stand publish check
                // rejects, and puts a prompt in the map caption instead.
                if (TextUtils.isEmpty(mapviewModText.getText())){
                    mapviewModText.setText("请选择地点");
                }
                locationTv.setTextColor(getColor(R.color.white));
                latitude = getIntent().getDoubleExtra("latitude",Global.BeiJingLatLng.latitude);
                longitude = getIntent().getDoubleExtra("longitude",Global.BeiJingLatLng.longitude);
                tag_recycler.setVisibility(View.VISIBLE);
                String beanListIdStr = getIntent().getStringExtra("SeatType");
                String tagIDStr = getIntent().getStringExtra("TagType");
                // SeatType "1" checks stargazing and "2" checks takephoto. The listeners are not
                // registered yet, so cameraStandType and the rows are set here for "2". The value
                // must be an integer string, or parseInt throws.
                if (beanListIdStr != null){
                    cbStargazing.setChecked(Integer.parseInt(beanListIdStr)==1);
                    cbTakephoto.setChecked(Integer.parseInt(beanListIdStr)==2);
                    if (cbTakephoto.isChecked()){
                        cameraStandType = 2;
                        pollute.setVisibility(View.GONE);
                        visible.setVisibility(View.GONE);
                    }
                }
                // With a TagType extra, a fresh adapter replaces the first, one preset tag is
                // marked selected and put in mTags, and the adapter gets showTags, still empty
                // because GetTagsShow is not called on this path. TagType has to parse as a long
                // or parseLong throws.
                if (tagIDStr != null) {
                    tagAdapter = new TagAdapter(MapPublishActivity.this, onAddTagClickListener,onDelTagClickListener,4);
                    tag_recycler.setAdapter(tagAdapter);
                    TagsShowEntity.Result.ListBean enity = new TagsShowEntity.Result.ListBean("樱花", Long.parseLong(tagIDStr));
                    enity.setSelect(true);
                    mTags.add(enity);
                    tagAdapter.setListAll(showTags);
                } else {
                    // Without TagType the user and recommended tags are fetched asynchronously;
                    // the adapter is filled when getRecommendTag answers.
                    GetTagsShow();
                }
            }
        }

        //键盘监听
        SoftKeyBoardLayout.assistActivity(this);

        // The cost watcher is built with the arguments 6 and 2; the publish checks only test that
        // the cost is not empty.
        cost.addTextChangedListener(new DecimalInputTextWatcher(cost,6,2));

        // Large-text option: fixed sizes in dp, which are not scaled by the system font-size
        // setting.
        if (Global.AppBigText){
            ((TextView)findViewById(R.id.share_write_num_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            contentNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            publish.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19);
            contentEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            tips.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            etCameraStandName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

            TextView map_pollute = findViewById(R.id.map_pollute);
            TextView map_cost = findViewById(R.id.map_cost);
            TextView map_cost1 = findViewById(R.id.map_cost);
            TextView map_visible = findViewById(R.id.map_visible);
            TextView map_stay = findViewById(R.id.map_stay);
            TextView map_traffic = findViewById(R.id.map_traffic);

            map_pollute.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            map_cost.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            map_visible.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            map_stay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            map_traffic.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            map_cost1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);

            polluteTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            visibleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            stayTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            trafficTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            cost.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            equipmentEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mapLocation.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            locationTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mapviewModText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);

            TextView map_cost_right_tv = findViewById(R.id.cost_right_tv);
            map_cost_right_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
        }
    }

    /**
     * Three-column picture grid with 8 dp gaps. A selection saved under selectorList is put back
     * into the adapter only. Tapping a picture opens the preview through viewPluImg.
     */
    private void initGridView(Bundle savedInstanceState) {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mapPhotoView.setLayoutManager(manager);
        //item之间的间距大小，单位dp
        int space = ScreenUtils.dip2px(this, 8);
        mapPhotoView.addItemDecoration(new GridSpacingItemDecoration(3, space, false));
        mAdapter = new PublishPhotoAdapter(this, onAddPicClickListener, onDelPicClickListener
                , R.mipmap.share_add_photo
                , R.mipmap.del_img_icon);
        if (savedInstanceState != null
                && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        mAdapter.setSelectMax(maxSelectNum);
        mapPhotoView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> viewPluImg(position));
    }

    /**
     * Shows the help overlay through NewbieGuide: mCoverStr is the guide label, coverID the show
     * count and alwaysShow overrides that count. The page uses view_cover with help_btn as its
     * close view, and touches elsewhere do not close it.
     */
    private void initCoverView(String mCoverStr, int coverID, boolean alwaysShow){
        NewbieGuide.with(this)
                .setLabel(mCoverStr)
                .setShowCounts(coverID)
                .alwaysShow(alwaysShow)
                .addGuidePage(
                        GuidePage.newInstance()
                                .setEverywhereCancelable(false)
                                .setLayoutRes(R.layout.view_cover, R.id.help_btn)
                )
                .show();
    }

    /**
     * Opens the preview at the tapped position with a de-duplicated copy of mPicList and the whole
     * tagMap, after a 1000 ms tap throttle. Result code 1111 is the case onActivityResult reads
     * bigimg_tagmap from, so changes made there come back only through the result.
     */
    private void viewPluImg(int position) {
        if (QuickClickUtils.isFastDoubleClick(1000)) {
            return;
        }
        // Overwrites the shared Constant.SWITCH_UI; the publish handler's "newest_publish" test
        // reads the same field.
        Constant.SWITCH_UI = "publish_ui";
        Intent intent = new Intent(this, PlusImgActivity.class);
        // removeDuplicate builds a new ArrayList, so the cast to ArrayList<String> holds.
        List l = removeDuplicate(mPicList);
        intent.putStringArrayListExtra("img_list", (ArrayList<String>) l);
        intent.putExtra("position", position);
        intent.putExtra("intent_tagmap", tagMap);
        startActivityForResult(intent, 0);
    }

    /**
     * Keeps the first occurrence of each element in its original order and returns a new list,
     * leaving the input unmodified. contains makes the pass quadratic in the list size. Example:
     * [a, b, a, c] gives [a, b, c].
     */
    public static ArrayList<String> removeDuplicate(ArrayList<String> list) {
        ArrayList tempList = new ArrayList();
        Iterator it = list.iterator();
        while(it.hasNext()){
            Object obj = it.next();
            if(!tempList.contains(obj)){
                tempList.add(obj);
            }
        }
        return tempList;
    }

    /**
     * Builds the payload from the current form. sharingType is 1 for stargazing, 2 for takephoto,
     * the cameraStandType value for camera_stand and 0 otherwise; coordinates come from the
     * latitude and longitude fields, not center_latlng, and shootingTime is taken at the moment of
     * this call.
     */
    private PublishEntity getPublishEntity() {
        int sharingType = 0;
        if (addSwitchui.equals("stargazing")){
            sharingType = 1;
        }else if (addSwitchui.equals("takephoto")){
            sharingType = 2;
        }else if (addSwitchui.equals("camera_stand")){
            if (cameraStandType==1){
                sharingType = 1;
            }else if (cameraStandType==2){
                sharingType = 2;
            }
        }

        String content = contentEt.getText().toString();
        String area_code = areaCode;
        String shootingLocation = locationTv.getText().toString();
        String lon = String.valueOf(longitude);
        String lat = String.valueOf(latitude);
        String shootingTime = TimeUtil.getCurTime();
        String equipment = equipmentEt.getText().toString();
        String cameraStandName = "";
        String attribute = "";
        // attribute joins row texts with "/": pollution P, cost 12.5, visibility V, stay S and
        // traffic T give "P/费用12.5元/V/S/T" for the stargazing fields, and the takephoto fields
        // drop P and V to give "费用12.5元/S/T".
        if (addSwitchui.equals("stargazing")){
            attribute = polluteTv.getText().toString()+"/"
                    +"费用"+cost.getText().toString() + "元"+
                    "/"+visibleTv.getText().toString()
                    +"/"+stayTv.getText().toString()
                    +"/"+trafficTv.getText().toString();
        }else if (addSwitchui.equals("takephoto")){
            attribute = "费用"+cost.getText().toString() + "元"+
                    "/"+stayTv.getText().toString()
                    +"/"+trafficTv.getText().toString();
        }else if (addSwitchui.equals("camera_stand")){
            cameraStandName = etCameraStandName.getText().toString();
            if (cameraStandType==1){
                attribute = polluteTv.getText().toString()+"/"
                        +"费用"+cost.getText().toString() + "元"+
                        "/"+visibleTv.getText().toString()
                        +"/"+stayTv.getText().toString()
                        +"/"+trafficTv.getText().toString();
            }else if (cameraStandType==2){
                attribute = "费用"+cost.getText().toString() + "元"+
                        "/"+stayTv.getText().toString()
                        +"/"+trafficTv.getText().toString();
            }
        }

        // Tags go out as a JSON array of TagEntity built from mTags in selection order; an empty
        // mTags gives "[]".
        List<TagEntity> tagEntities = new ArrayList<>();
        for (int i = 0; i < mTags.size(); i++) {
            TagEntity mTagEntity = new TagEntity(mTags.get(i).getTagID(),mTags.get(i).getName());
            tagEntities.add(mTagEntity);
        }
        String tagList = new Gson().toJson(tagEntities);

        PublishEntity publishEntity = new PublishEntity();
        publishEntity.setCameraStandName(cameraStandName);
        publishEntity.setSharingType(sharingType);
        publishEntity.setContent(content);
        publishEntity.setAreaCode(area_code);
        publishEntity.setShootingLocation(shootingLocation);
        publishEntity.setLon(lon);
        publishEntity.setLat(lat);
        publishEntity.setShootingTime(shootingTime);
        publishEntity.setAttribute(attribute);
        publishEntity.setTagList(tagList);
        publishEntity.setEquipment(equipment);
        return publishEntity;
    }

    /**
     * Returns the post to the caller under result code 10002 with the tag map, entity, picture
     * list and size list as extras. camera_stand also sets Global.FragmentPosition to 2 and posts
     * a MapPublishEvent typed "camera_stand"; that event gets its own getPublishEntity call, so
     * its shootingTime is taken separately.
     */
    private void goToShare() {
        Constant.SWITCH_UI = "map_publish_back";
        Intent intent = new Intent();
        intent.putExtra("publish_tagmap", tagMap);
        intent.putExtra("publish_entity", getPublishEntity());
        intent.putExtra("publish_picList", mPicList);
        intent.putExtra("publish_picSizeList", mPicSizeList);
        if (addSwitchui.equals("camera_stand")){
            Log.e("onEvent","e="+addSwitchui);
            Global.FragmentPosition = 2;
            EventBus.getDefault().post(new MapPublishEvent(tagMap, getPublishEntity(), mPicList, mPicSizeList,"camera_stand"));
        }
        // setResult comes before finish so the caller receives the extras.
        setResult(10002, intent);
        finish();
    }

    /**
     * Posts a MapPublishEvent with an empty type, then finishes with
     * MapActivity.RESULTCODE_MAP_PUBLISH carrying tagMap and the coordinates as strings, so 39.9
     * becomes "39.9".
     */
    private void goToMap(){
        EventBus.getDefault().post(new MapPublishEvent(tagMap, getPublishEntity(), mPicList, mPicSizeList,""));
        Intent intent = new Intent();// 创建Intent对象
        intent.putExtra("map_publish_tagmap", tagMap);
        intent.putExtra("map_publish_lat", String.valueOf(latitude));
        intent.putExtra("map_publish_lon", String.valueOf(longitude));
        setResult(MapActivity.RESULTCODE_MAP_PUBLISH, intent);
        finish();
    }
    /**
     * Only grantResults[0], the first permission in the requested array, decides the direct path;
     * with code 2 that path also needs camera and audio to be held.
     * On denial with code 1, the album opens on API 30+ if isExternalStorageManager is granted;
     * otherwise the album settings dialog is shown. With code 2, work continues only when camera
     * and audio are held and, on API 30+, storage manager access is granted. Below API 30 a denied
     * first result always ends in the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 1:
                // grantResults can be empty when the request is interrupted, so the length is
                // tested before index 0 is read.
                if (grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    SelectImgVideo.SelectImg(MapPublishActivity.this,maxSelectNum,mAdapter);
                }else {
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (Environment.isExternalStorageManager()) {
                            SelectImgVideo.SelectImg(MapPublishActivity.this, maxSelectNum, mAdapter);
                        } else {
                            mPermisionDialog1.show();
                        }
                    } else {
                        mPermisionDialog1.show();
                    }
                }
                break;
            case 2:
                // For code 2, index 0 is the storage entry (MANAGE_EXTERNAL_STORAGE or
                // READ_EXTERNAL_STORAGE), so camera and audio are tested separately through
                // EasyPermissions.
                if (grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED
                        &&EasyPermissions.hasPermissions(MapPublishActivity.this,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)){
                    SelectImgVideo.SelectTakePhoto(MapPublishActivity.this,maxSelectNum,mAdapter);
                }else {
                    if(EasyPermissions.hasPermissions(MapPublishActivity.this,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)){
                        if(Build.VERSION.SDK_INT>=30 && Environment.isExternalStorageManager()){
                            SelectImgVideo.SelectTakePhoto(MapPublishActivity.this,maxSelectNum,mAdapter);
                        }else {
                            mPermisionDialog.show();
                        }
                    }else {
                        mPermisionDialog.show();
                    }
                }
                break;
            default:break;
        }
    }

    /**
     * 通过Uri查询文件的真实路径
     */
    public static String getRealPathFromUri(Context context, Uri uri){
        // Reads the MediaStore DATA column for the URI from the first row. getColumnIndexOrThrow
        // throws IllegalArgumentException when the column is absent; the cursor is closed in
        // finally whether the read returns or throws.
        Cursor cursor = null;
        try {
            String[] proj ={MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri,proj,null,null,null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }

    }

    /**
     * Help icon in the title bar: assigned in initView, hidden in camera_stand mode, and its click
     * shows the guide overlay.
     */
    private AppCompatImageView titleIcon;
}
