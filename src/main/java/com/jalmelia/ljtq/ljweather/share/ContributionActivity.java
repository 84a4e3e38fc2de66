/*
 * Collects one match contribution: text, up to nine pictures or a video, tags, a group and,
 * depending on the "add_switchui" extra, extra attributes and a shooting position. initView reads
 * the launch extras, picks which rows show and starts tag loading; initData then builds the photo,
 * group and tag grids, starts a single location fix and centres the map. initSortView reads
 * groupsName, which initView sets, so initView must run before initData. Each finished camera move
 * may reverse-geocode the map centre into the location labels, and sub-screens report their
 * choices through onActivityResult. Submitting validates per mode, then goToShare sends the
 * pictures, the tag map and a PublishEntity both as an EventBus event and as the activity result,
 * and finishes.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.dialog.WaringDialog;
import com.jalmelia.ljtq.ljweather.entity.TagEntity;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.function.FullyGridLayoutManager;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.map.MapSelectItemActivity;
import com.jalmelia.ljtq.ljweather.map.MapSelectLocationActivity;
import com.jalmelia.ljtq.ljweather.map.view.SoftKeyBoardLayout;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.MapHttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespMatchDetail;
import com.jalmelia.ljtq.ljweather.share.adapter.ContributionItemAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.PublishPhotoAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.TagAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.entity.PublishEntity;
import com.jalmelia.ljtq.ljweather.share.event.MapPublishEvent;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.view.DecimalInputTextWatcher;
import com.jalmelia.ljtq.ljweather.share.view.TakePhotoPopWindow;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.AmapPrivacyHelper;
import com.jalmelia.ljtq.ljweather.utils.CameraInformationUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.SelectImgVideo;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.TimePickerUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import me.jessyan.autosize.AutoSizeCompat;

import pub.devrel.easypermissions.EasyPermissions;

import com.luck.picture.lib.permissions.PermissionChecker;

import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 投稿界面
 */
@SuppressLint("NonConstantResourceId")
public class ContributionActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Extra key that tells MapSelectItemActivity which list to show. Its values are "polluteUI",
     * "visibleUI", "stayUI" and "trafficUI". It is a mutable static and is separate from
     * Constant.SWITCH_UI, which this class also writes.
     */
    public static String SWITCH_UI = "switchUI";
    /**
     * These codes come back as the resultCode, not the requestCode. Every selector is launched
     * with request code 0, so onActivityResult switches on resultCode alone to tell the answers
     * apart.
     */
    public static final int RESULT_CODE_SELECTLOCAL = 1112; //预选地位置下级界面--已选择位置
    public static final int RESULT_CODE_STAY = 1113; //停留时间下级界面--已选择停留时间
    public static final int RESULT_CODE_VISIBLE = 1115; //可见度下级界面--已选择可见度
    public static final int RESULT_CODE_POLLUTE = 1116; //污染下级界面--已选择光污染程度
    public static final int RESULT_CODE_TRAFFIC = 1117; //交通下级界面--已选择交通

    @BindView(R.id.backIv)
    AppCompatImageView backIv; //返回
    @BindView(R.id.titleIv)
    AppCompatTextView titleIv; //页面标题
    @BindView(R.id.cancelTv)
    AppCompatTextView cancelTv; //取消
    @BindView(R.id.submitTv)
    AppCompatTextView submitTv; //提交
    @BindView(R.id.contribution_center2_logo_name_name)
    TextView contribution_center2_logo_name_name; //昵称
    @BindView(R.id.contribution_cost)
    TextView contribution_cost; //花费
    @BindView(R.id.contribution_pollute)
    TextView contribution_pollute; //光污染程度
    @BindView(R.id.contribution_visible)
    TextView contribution_visible; //可见度
    @BindView(R.id.contribution_stay)
    TextView contribution_stay; //停留时间
    @BindView(R.id.contribution_traffic)
    TextView contribution_traffic; //交通
    @BindView(R.id.contribution_location)
    TextView contribution_location; //拍摄位置
    @BindView(R.id.contribution_write_num_name)
    TextView contribution_write_num_name; //字数
    @BindView(R.id.contentNum)
    AppCompatTextView contentNum; //字数--
    @BindView(R.id.contentEt)
    AppCompatEditText contentEt; //内容输入框
    @BindView(R.id.photoView)
    RecyclerView photoView; //图片列表
    @BindView(R.id.cost)
    AppCompatEditText cost; //花费输入框
    @BindView(R.id.polluteTv)
    AppCompatTextView polluteTv; //光污染程度选择框
    @BindView(R.id.visibleTv)
    AppCompatTextView visibleTv; //可见度选择框
    @BindView(R.id.stayTv)
    AppCompatTextView stayTv; //停留时间选择框
    @BindView(R.id.trafficTv)
    AppCompatTextView trafficTv; //交通选择框
    @BindView(R.id.locationTv)
    AppCompatTextView locationTv; //拍摄位置选择框
    @BindView(R.id.shareLocationTv)
    AppCompatTextView shareLocationTv;
    @BindView(R.id.location)
    RelativeLayout location; //拍摄位置
    @BindView(R.id.shareLocationRl)
    RelativeLayout shareLocationRl;
    @BindView(R.id.traffic)
    RelativeLayout traffic; //交通
    @BindView(R.id.stay)
    RelativeLayout stay; //停留时间
    @BindView(R.id.visible)
    RelativeLayout visible; //可见度
    @BindView(R.id.pollute)
    RelativeLayout pollute; //光污染程度
    @BindView(R.id.shareTimeRl)
    RelativeLayout shareTimeRl;
    @BindView(R.id.shareTimeTv)
    AppCompatTextView shareTimeTv;
    @BindView(R.id.tag_recycler)
    RecyclerView tag_recycler;
    @BindView(R.id.contribution_item_tv)
    AppCompatTextView contribution_item_tv; //模块标题
    @BindView(R.id.contribution_item_line)
    AppCompatTextView contribution_item_line; // 线1
    @BindView(R.id.contribution_center2_logo_name)
    TextView contribution_center2_logo_name; //名称
    @BindView(R.id.contribution_item_arrow)
    AppCompatImageView contribution_item_arrow; //箭头
    @BindView(R.id.layout_contribution_itemdetail)
    LinearLayout layout_contribution_itemdetail; //详情布局
    @BindView(R.id.layout_contribution_item)
    RelativeLayout layout_contribution_item; //标题布局
    @BindView(R.id.contribution_item_icon)
    AppCompatImageView contribution_item_icon; //标题图标
    @BindView(R.id.layout_publish_item)
    LinearLayout layoutPublishItem; //发布介绍
    @BindView(R.id.shareTimeRl_name)
    TextView shareTimeRlName;
    @BindView(R.id.location_tv)
    TextView location_tv; //位置
    @BindView(R.id.mapview_parent)
    TextureMapView mapviewParent;
    @BindView(R.id.layout_contribution_top)
    LinearLayout layout_contribution_top; //排序布局
    @BindView(R.id.sortList)
    GridView sortList; //排序列表
    @BindView(R.id.tagList)
    GridView tagList; //标签列表
    @BindView(R.id.contribution_traffic_line)
    AppCompatTextView pollute_line; //线2
    @BindView(R.id.contribution_visible_line)
    AppCompatTextView visible_line; //线3
    @BindView(R.id.rl_mapEquipment)
    RelativeLayout rlMapEquipment;
    @BindView(R.id.map_icon)
    AppCompatImageView mapIcon;
    @BindView(R.id.layout_contribution)
    LinearLayout layoutContribution;
    private TagAdapter tagAdapter; //标签列表适配器
    private String groupText; //当前分组文本
    /**
     * Group id that goes into PublishEntity.setGroupId. It stays "2" until a cell in sortList is
     * tapped, even though cell 0 is highlighted from the start.
     */
    private String groupValue = "2"; //当前分组选择值
    private String matchId; //当前选择的比赛ID
    /**
     * Tags attached to the contribution. Both add paths first drop entries whose isSelect() is
     * false, then refuse to grow the list past three and refuse a second tag with the same name.
     */
    private ArrayList<TagsShowEntity.Result.ListBean> mTags; //当前选择的标签内容
    /**
     * Backing list of tag_recycler when all tags are allowed. It is filled in order with the
     * user's own tags, then hot tags, then system tags, then a trailing entry with an empty name.
     * It is never cleared.
     */
    private ArrayList<TagsShowEntity.Result.ListBean> showTags; //显示标签内容
    /**
     * Sent as the count to getUserTagsShow. GetTagsShow rewrites hotTagNum and systemTagNum from
     * the number of user tags returned.
     */
    private int userTagNum = 3; //用户常用标签内容数量
    private int hotTagNum = 3; //热门标签内容数量
    private int systemTagNum = 5; //系统标签内容数量
    /*
     切换发布模式 （default 默认投稿）（stargazing 观星投稿）（takephoto 拍物投稿）
     */
    private String addSwitchui; //新增的切换UI方式
    private TakePhotoPopWindow takePhotoPopWindow; //拍照弹窗
    //添加图片控件区域
    private ArrayList<String> mPicList; //添加图片列表
    /**
     * Size in kilobytes of each picture, as a string. Each entry sits at the same index as its
     * path in mPicList.
     */
    private ArrayList<String> mPicSizeList; //添加图片大小列表
    private PublishPhotoAdapter mAdapter;
    private List<LocalMedia> localMediaList; //已添加图片本地信息列表
    private int maxSelectNum = 9; //最多选择图片数量
    //地图相关信息
    private AMapLocationClient mLocationClient = null; //定位服务类
    private AMapLocationClientOption mLocationOption = null; //定位参数
    private AMap aMap; //地图实例对象
    /**
     * Set on every camera move. onCameraChangeFinish reverse-geocodes only while it is true.
     */
    private boolean mapViewFlag = true; //是否加载地图的标志
    /**
     * latitude and longitude are sent for the stargazing and takephoto modes. They are set by a
     * successful geocode of the map centre and by both location pickers.
     */
    private double latitude; //维度
    private double longitude; //经度
    /**
     * Region code sent as AreaCode. It comes from the geocode adcode, from the fix's city code, or
     * from a picker result, and the last writer wins.
     */
    private String areaCode;
    /**
     * Filled by checkLatlng with the cached address text when the cache has an entry for the
     * rounded coordinates.
     */
    private String address_reasult = "";
    private int loc_time = 100000;
    /**
     * While true, finished camera moves do not overwrite center_latlng. It is cleared at the
     * second finished move, counted by centerNum.
     */
    private boolean isFirstCenter = true;
    /**
     * Point that is geocoded and handed to MapSelectLocationActivity. The submit checks treat it
     * as "no location chosen" while it equals Global.BeiJingLatLng.
     */
    private LatLng center_latlng;
    private int centerNum = 0;
    /**
     * curLatitude, curLongitude, curName and cityAreaName describe the default mode's shooting
     * place. They come from the location fix and from TakeLocationActivity.
     */
    private double curLatitude; //当前维度
    private double curLongitude; //当前经度
    private String curLocation; //当前位置
    private String curName; //当前名称
    private String cityAreaName; //城市区域
    private BasePopupView mLoadingDialog;
    private BasePopupView mDialog;
    private BasePopupView mPermisionDialog;
    private BasePopupView mPermisionDialog1;
    private BasePopupView mPermisionDialog2;
    private List<RespMatchDetail.ResultBean.TagsBean> tags;
    private String searchContent;
    private HashMap<String, List<ITagBean>> receivedTagMap; //接收的标签MAP
    private HashMap<String, List<ITagBean>> tagMap; //标签MAP
    private String today; //今天时间
    /**
     * Its parity drives the collapsible header: even means the next click expands, odd means it
     * collapses.
     */
    private int clickItemNum = 0;
    private int matchType; //投稿类型
    private List<String> groupsName; //当前分组名称
    private List<String> groupsId; //当前分组ID
    /**
     * A value of 0 limits tags to the match's own list from the "tags" extra. Any other value,
     * default 1, loads user and recommended tags from the server.
     */
    private int isTagAll = 1; //是否全部标签

    /**
     * Keeps the first occurrence of each string in original order, for example [a, b, a] gives [a,
     * b]. contains() scans the growing result, so the cost grows with the square of the list
     * length, which is small for at most nine pictures.
     */
    public static ArrayList<String> removeDuplicate(ArrayList<String> list) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (String str : list) {
            if (!arrayList.contains(str)) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    /**
     * Resolves a MediaStore content URI to a file path by reading the DATA column of the first
     * row. The cursor is closed in finally whether or not the read succeeds.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        try {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            filePath = cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The loading popup is created here and shown only by goToShare on submit.
        mLoadingDialog = ShowLoadingDialog.getLoading(this, this.getResources().getString(R.string.loading));
        initPhotoView(savedInstanceState); //图片选择
        initSortView(); //排序列表
        initTagView(); //标签列表
        // On first entry, the map centres on the last known position, or on the
        // Global.BeiJingLatLng fallback when none is known. That fallback also serves as the "no
        // location" marker checked on submit and in getNowCityAddress.
        if (isFirstCenter) {
            center_latlng = Global.NowLatLng != null ? Global.NowLatLng : Global.BeiJingLatLng;
        }
        // initMap starts the one-shot location request first. getMapView then moves the camera,
        // and that move triggers the first reverse-geocode through the camera listener.
        initMap(); //初始化地图
        getMapView(center_latlng); //加载地图
    }

    @Override
    public void initView() {
        // The map's centre marker is a static image that reuses the default marker bitmap, not a
        // marker object on the map.
        mapIcon.setImageBitmap(BitmapDescriptorFactory.defaultMarker().getBitmap());
        rlMapEquipment.setVisibility(View.GONE);
        backIv.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.GONE);
        titleIv.setText(getString(R.string.match_contribution)); //比赛投稿
        submitTv.setText(getString(R.string.match_contribution_submit)); //投稿提交
        // This label shows the current time, but getPublishEntity reads TimeUtil.getCurTime()
        // again at submit, so a time picked here is not sent.
        shareTimeTv.setText(TimeUtil.getCurTime());
        if (curName != null && !curName.isEmpty())
            shareLocationTv.setText(curName);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        tag_recycler.setLayoutManager(flexboxLayoutManager); //标签列表
        mTags = new ArrayList<>();
        showTags = new ArrayList<>();
        // Launch extras. groupsName and groupsId must be non-null and of equal length, because
        // initSortView reads their sizes and indexes groupsId by the tapped position.
        matchId = getIntent().getStringExtra("matchId");
        groupsName = (List<String>) getIntent().getSerializableExtra("groupsName");
        groupsId = (List<String>) getIntent().getSerializableExtra("groupsId");
        isTagAll = getIntent().getIntExtra("isTagAll", 1);
        tags = (List<RespMatchDetail.ResultBean.TagsBean>) getIntent().getSerializableExtra("tags");
        addSwitchui = getIntent().getStringExtra("add_switchui");
        // Picks the layout per mode. "default" keeps the intro block and hides the collapsible
        // attribute header. The other two modes hide the intro block and show the header.
        // takephoto also hides the light-pollution and visibility rows with their divider lines. A
        // null mode leaves the XML layout unchanged.
        if (addSwitchui != null) {
            if (addSwitchui.equals("default")) {
                layout_contribution_item.setVisibility(View.GONE);
                contribution_item_line.setVisibility(View.GONE);
            } else {
                layoutPublishItem.setVisibility(View.GONE);
                layout_contribution_item.setVisibility(View.VISIBLE);
                contribution_item_line.setVisibility(View.VISIBLE);
                if (addSwitchui.equals("stargazing")) {
                    contribution_item_icon.setImageResource(R.mipmap.contribution_staricon);
                    contribution_item_tv.setText(getString(R.string.match_contribution_list1));
                    contentEt.setHint(getString(R.string.share_publish_content));
                    pollute.setVisibility(View.VISIBLE);
                    visible.setVisibility(View.VISIBLE);
                } else if (addSwitchui.equals("takephoto")) {
                    contribution_item_icon.setImageResource(R.mipmap.contribution_takeicon);
                    contribution_item_tv.setText(getString(R.string.match_contribution_list2));
                    contentEt.setHint(getString(R.string.share_publish_content));
                    pollute.setVisibility(View.GONE);
                    visible.setVisibility(View.GONE);
                    pollute_line.setVisibility(View.GONE);
                    visible_line.setVisibility(View.GONE);
                }
            }
        }
        matchType = getIntent().getIntExtra("matchType", 0);
        SoftKeyBoardLayout.assistActivity(this); //软键盘处理
        // The watcher is built with the values 6 and 2. The text of cost is later copied as typed
        // into the attribute string.
        cost.addTextChangedListener(new DecimalInputTextWatcher(cost, 6, 2));
        tagMap = new LinkedHashMap<>();
        mPicList = new ArrayList<>();
        mPicSizeList = new ArrayList<>();
        initListener(); //初始化监听
        bigText(); //大字体
        // Match-restricted tags: each match tag becomes a list entry, and a trailing entry with an
        // empty name and id 0 is added after them. The adapter gets 5 as its last constructor
        // argument here and 0 in the server-loaded branch.
        if (isTagAll == 0) {
            ArrayList<TagsShowEntity.Result.ListBean> tagbeans = new ArrayList<>();
            for (int n = 0; n < tags.size(); n++) {
                TagsShowEntity.Result.ListBean tag = new TagsShowEntity.Result.ListBean(tags.get(n).getName(), tags.get(n).getTagID());
                tagbeans.add(tag);
            }
            TagsShowEntity.Result.ListBean tag = new TagsShowEntity.Result.ListBean("", 0);
            tagbeans.add(tag);
            tagAdapter = new TagAdapter(this, onAddTagClickListener, onDelTagClickListener, 5);
            tag_recycler.setAdapter(tagAdapter);
            tagAdapter.setContribution(isTagAll);
            tagAdapter.setListAll(tagbeans);
        } else {
            tagAdapter = new TagAdapter(this, onAddTagClickListener, onDelTagClickListener, 0);
            tag_recycler.setAdapter(tagAdapter);
            GetTagsShow(); //查询标签
        }
        // mPermisionDialog1 is shown after a camera-permission request fails. Its confirm button
        // opens the app settings when CAMERA is still missing. Otherwise, on API 30 and up, it
        // opens the screen from toSettingR.
        ComDialog comDialog = new ComDialog(this, this.getResources().getString(R.string.opend_systeam_camera), "去开启", "取消",
                new ComDialog.onOkClickListener() {
                    @Override
                    public void onOkClick() {
                        mPermisionDialog1.dismiss();
                        if (!EasyPermissions.hasPermissions(ContributionActivity.this, Manifest.permission.CAMERA)) {
                            OpenNotificationUtil.toSetting(ContributionActivity.this);
                        } else {
                            if (Build.VERSION.SDK_INT >= 30) {
                                OpenNotificationUtil.toSettingR(ContributionActivity.this);
                            } else {
                                OpenNotificationUtil.toSetting(ContributionActivity.this);
                            }
                        }
                    }
                }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermisionDialog1.dismiss();
            }
        });
        mPermisionDialog1 = new XPopup.Builder(ContributionActivity.this).dismissOnTouchOutside(false).asCustom(comDialog);
        // mPermisionDialog2 is shown after the album permission request fails. Its confirm button
        // goes to toSettingR on API 30 and up, and to toSetting below that.
        ComDialog comDialog2 = new ComDialog(this, this.getResources().getString(R.string.opend_systeam_camera), "去开启", "取消",
                new ComDialog.onOkClickListener() {
                    @Override
                    public void onOkClick() {
                        mPermisionDialog2.dismiss();
                        if (Build.VERSION.SDK_INT >= 30) {
                            OpenNotificationUtil.toSettingR(ContributionActivity.this);
                        } else {
                            OpenNotificationUtil.toSetting(ContributionActivity.this);
                        }
                    }
                }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermisionDialog2.dismiss();
            }
        });
        mPermisionDialog2 = new XPopup.Builder(ContributionActivity.this).dismissOnTouchOutside(false).asCustom(comDialog2);
        // super.initView runs last, after every view and adapter above has been set up.
        super.initView();
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String error) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contribution;
    }

    @Override
    public boolean enableNavigationBarWorkaround() {
        return false;
    }

    /**
     * Every resource lookup first rescales density through AutoSize. The false argument makes 812
     * the design size along the screen height rather than the width.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 812f, false);
        return super.getResources();
    }

    private void initListener() {
        backIv.setOnClickListener(v -> {
            finish();
        });
        layout_contribution_item.setOnClickListener(v -> {
            // Even counts expand the details and show the up arrow. Odd counts collapse them and
            // show the down arrow.
            if (clickItemNum % 2 == 0) {
                layout_contribution_itemdetail.setVisibility(View.VISIBLE);
                contribution_item_line.setVisibility(View.GONE);
                contribution_item_arrow.setImageResource(R.mipmap.arrow_up); // 向上
            } else {
                layout_contribution_itemdetail.setVisibility(View.GONE);
                contribution_item_line.setVisibility(View.VISIBLE);
                contribution_item_arrow.setImageResource(R.mipmap.arrow_down); // 向下
            }
            clickItemNum++;
        }); //切换标题布局
        // Submit flow: hide the keyboard, ignore clicks within 1000 ms of the last one, run the
        // checks for the mode, then hide the button and share. Each failed check shows one toast
        // and stops, so only the first missing field is reported.
        submitTv.setOnClickListener(v -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            // Content counts as present only when its trimmed text is non-empty.
            if (contentEt.getText().toString().trim().equals("") || TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_add_content)); //请输入内容
                return;
            }
            // At least one picture or video is required in every mode.
            if (mAdapter.getData().size() == 0) {
                ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_add_photo)); //请选择图片
                return;
            }
            // Stargazing needs, in this order: light pollution, cost, visibility, stay time, at
            // least one tag, traffic and a real location. Takephoto drops light pollution and
            // visibility. Default needs only the shooting-place label and a tag.
            if (addSwitchui.equals("stargazing")) {
                if (polluteTv.getText().toString().equals("") || polluteTv.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_selete_pollute)); //请选择光污染程度
                    return;
                }
                if (cost.getText() == null || cost.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_input_cost)); //请输入花费
                    return;
                }
                if (visibleTv.getText().toString().equals("") || visibleTv.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_selete_visible)); //请选择可见度
                    return;
                }
                if (stayTv.getText().toString().equals("") || stayTv.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_selete_stay)); //请选择停留时间
                    return;
                }
                if (mTags.size() == 0) {
                    ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_add_tag)); //请添加标签
                    return;
                }
                if (trafficTv.getText().toString().equals("") || trafficTv.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_selete_traffic)); //请选择交通
                    return;
                }
                // A centre still equal to the fallback point counts as "no position chosen", since
                // no geocode or picker has moved it.
                if (center_latlng.equals(Global.BeiJingLatLng)) {
                    ShowToast.showTextShortToast(ContributionActivity.this, ContributionActivity.this.getString(R.string.map_add_location)); //请选择位置
                    return;
                }
            } else if (addSwitchui.equals("takephoto")) {
                if (cost.getText() == null || cost.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_input_cost)); //请输入花费
                    return;
                }
                if (stayTv.getText().toString().equals("") || stayTv.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_selete_stay)); //请选择停留时间
                    return;
                }
                if (trafficTv.getText().toString().equals("") || trafficTv.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_selete_traffic)); //请选择交通
                    return;
                }
                if (mTags.size() == 0) {
                    ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_add_tag)); //请添加标签
                    return;
                }
                if (center_latlng.equals(Global.BeiJingLatLng)) {
                    ShowToast.showTextShortToast(ContributionActivity.this, ContributionActivity.this.getString(R.string.map_add_location)); //请选择位置
                    return;
                }
            } else {
                if (shareLocationTv.getText().toString().isEmpty()) {
                    ShowToast.showTextShortToast(ContributionActivity.this, getString(R.string.map_add_location)); //请选择位置
                    return;
                }
                if (mTags.size() == 0) {
                    ShowToast.showTextShortToast(ContributionActivity.this, ContributionActivity.this.getString(R.string.map_add_tag)); //请添加标签
                    return;
                }
            }
            // Hiding the button blocks a second submit while sharing. onPause shows it again once
            // the activity is finishing.
            submitTv.setVisibility(View.GONE);
            goToShare(); //提交投稿
        });
        pollute.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            // Each attribute row opens the same selector screen with a different SWITCH_UI value.
            // Its answer returns as one of the RESULT_CODE_* result codes.
            Intent intent = new Intent(ContributionActivity.this, MapSelectItemActivity.class);
            intent.putExtra(SWITCH_UI, "polluteUI");
            startActivityForResult(intent, 0);
        }); //选择光污染程度
        visible.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            Intent intent = new Intent(ContributionActivity.this, MapSelectItemActivity.class);
            intent.putExtra(SWITCH_UI, "visibleUI");
            startActivityForResult(intent, 0);
        }); //选择可见度
        stay.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            Intent intent = new Intent(ContributionActivity.this, MapSelectItemActivity.class);
            intent.putExtra(SWITCH_UI, "stayUI");
            startActivityForResult(intent, 0);
        }); //选择停留时间
        traffic.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            Intent intent = new Intent(ContributionActivity.this, MapSelectItemActivity.class);
            intent.putExtra(SWITCH_UI, "trafficUI");
            startActivityForResult(intent, 0);
        }); //选择交通
        location.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            // Sets the shared Constant.SWITCH_UI to "map_ui" before opening the picker. The picker
            // is seeded with the current map centre.
            ArrayList<String> curkey = MapKeyGlobal.getMapKey(this.context);
            Constant.SWITCH_UI = "map_ui";
            Intent intent = new Intent(ContributionActivity.this, MapSelectLocationActivity.class);
            intent.putExtra("curkey", curkey);
            intent.putExtra("center_lat", center_latlng.latitude);
            intent.putExtra("center_lng", center_latlng.longitude);
            startActivityForResult(intent, 0);
        }); //选择拍摄位置
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the character count of the whole field, spaces included, after every edit.
                contentNum.setText(String.valueOf(contentEt.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }); //添加输入监听
        shareTimeRl.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(500)) {
                return;
            }
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // The picked date's text is cut to its first 16 characters before it is shown. A
            // string shorter than 16 characters would make substring throw.
            TimePickerUtils.initStartTimePicker(ContributionActivity.this, (date, v1) -> {
                shareTimeTv.setText(TimeUtil.DateToString(date).substring(0, 16));
            }, true, true, 18);
        }); //选择拍摄时间
        shareLocationRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }
                // Three gates in order: GPS off opens the system location settings; fine-location
                // permission missing opens the app settings; otherwise a known current position is
                // required. The place screen is launched with request code 1, and its answer
                // arrives under PublishActivity.RESULT_CODE_LOC.
                LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    ComDialog comDialog = new ComDialog(ContributionActivity.this, ContributionActivity.this.getResources().getString(R.string.opend_systeam_location_server), ContributionActivity.this.getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
                        @Override
                        public void onOkClick() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }, new ComDialog.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mPermisionDialog.dismiss();
                        }
                    });
                    mPermisionDialog = new XPopup.Builder(ContributionActivity.this).dismissOnTouchOutside(false).asCustom(comDialog);
                    mPermisionDialog.show();
                } else if (!isLocationEnabled(ContributionActivity.this)) {
                    ComDialog comDialog = new ComDialog(ContributionActivity.this, ContributionActivity.this.getResources().getString(R.string.opend_systeam_location), ContributionActivity.this.getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
                        @Override
                        public void onOkClick() {
                            OpenNotificationUtil.toSetting(ContributionActivity.this);
                        }
                    }, new ComDialog.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mPermisionDialog.dismiss();
                        }
                    });
                    mPermisionDialog = new XPopup.Builder(ContributionActivity.this).dismissOnTouchOutside(false).asCustom(comDialog);
                    mPermisionDialog.show();
                } else {
                    if (Global.NowLatLng == null) {
                        ShowToast.showTextShortToast(ContributionActivity.this, ContributionActivity.this.getResources().getString(R.string.address_error));
                        return;
                    }
                    startActivityForResult(new Intent(ContributionActivity.this, TakeLocationActivity.class), 1);
                }

            }
        }); //选择拍摄位置
    }

    /**
     * Checks only whether ACCESS_FINE_LOCATION is granted, not whether location services are
     * switched on.
     */
    public boolean isLocationEnabled(Context context) {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true when no cached address exists, meaning a network lookup is needed. The cache
     * key joins both coordinates rounded to two decimals, so nearby points share one entry.
     * Example: 30.126, 120.5 gives the key "AddressLocLatlngMsg30.13120.5". On a hit, the cached
     * text is copied into address_reasult and false is returned.
     */
    private boolean checkLatlng(LatLng latlng) {
        NumberFormat format = new DecimalFormat("#.##");
        double latitude = latlng.latitude;
        double longitude = latlng.longitude;
        if (SPUtil.decodeString("AddressLocLatlngMsg" + format.format(latitude) + format.format(longitude)).equals("")) {
            return true;
        } else {
            address_reasult = SPUtil.decodeString("AddressLocLatlngMsg" + format.format(latitude) + format.format(longitude)); //获取缓存
            return false;
        }
    }

    /**
     * Reads today's lookup counter from preferences; an empty value counts as 0. Geocoding of
     * center_latlng proceeds only while the counter is at most Global.AddressCount. Otherwise a
     * toast is shown and no lookup is made. A non-numeric stored value makes parseInt throw.
     */
    private void getMapKey() {
        if (SPUtil.decodeString("AddressCount" + today + "count").equals("")) {
            Global.AddressLatlngCount = 0;
        } else {
            Global.AddressLatlngCount = Integer.parseInt(SPUtil.decodeString("AddressCount" + today + "count"));
        }
        final boolean flag = Global.AddressLatlngCount <= Global.AddressCount;
        if (flag) {
            getNowCityAddress(center_latlng);
        } else {
            ShowToast.showTextShortToast(this, getResources().getString(R.string.address_error));
        }
    }

    /**
     * Re-fetches the map, turns off traffic and zoom controls, moves the camera and installs fresh
     * click and camera listeners. It is called again whenever a new first photo's location should
     * centre the map. centerNum and isFirstCenter keep counting across those calls.
     */
    private void getMapView(LatLng latLng) {
        aMap = mapviewParent.getMap();
        aMap.setTrafficEnabled(false);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // Zoom 12, with tilt and bearing both 0.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 12, 0, 0));
        aMap.moveCamera(cameraUpdate);
        // Tapping the map opens the location picker seeded with center_latlng, like the location
        // row, but without setting Constant.SWITCH_UI.
        aMap.setOnMapClickListener(clickedLatLng -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            ArrayList<String> curkey = MapKeyGlobal.getMapKey(this);
            Intent intent = new Intent(ContributionActivity.this, MapSelectLocationActivity.class);
            intent.putExtra("curkey", curkey);
            intent.putExtra("center_lat", center_latlng.latitude);
            intent.putExtra("center_lng", center_latlng.longitude);
            startActivityForResult(intent, 0);
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Overlays are cleared while the map moves, and the flag that permits the next
                // geocode is raised.
                aMap.clear();
                mapViewFlag = true;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Trace: the initial moveCamera ends as finish 1 and geocodes the initial centre.
                // Finish 2 geocodes it again and then clears isFirstCenter. From finish 3 on,
                // center_latlng follows the camera target before geocoding.
                centerNum++;
                if (!isFirstCenter) {
                    LatLng target = cameraPosition.target;
                    center_latlng = new LatLng(target.latitude, target.longitude);
                }
                aMap.clear();
                if (mapViewFlag) {
                    getMapKey();
                }
                if (centerNum == 2) {
                    isFirstCenter = false;
                }
            }
        });
    }

    private void initPhotoView(Bundle savedInstanceState) {
        // Three-column grid with 8 dp gaps. The adapter is capped at maxSelectNum items and uses
        // its own add and delete icons.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        photoView.setLayoutManager(manager);
        photoView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new PublishPhotoAdapter(this, onAddPicClickListener, onDelPicClickListener, R.mipmap.share_add_photo, R.mipmap.del_img_icon);
        // Restores the selection from the "selectorList" entry when the saved state has one.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        mAdapter.setSelectMax(maxSelectNum);
        photoView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {
            // If the first selected path is an .mp4, any tap plays that video. Otherwise the
            // tapped position opens the image preview.
            if (mPicList.get(0).contains(".mp4")) {
                PictureSelector.create(this).externalPictureVideo(mAdapter.getData().get(0).getPath());
                return;
            }
            viewPluImg(position);
        });
    }

    /**
     * Group cells come from groupsName, and the tapped index selects the matching groupsId entry.
     * The whole group block is hidden when either list is empty.
     */
    private void initSortView() {
        final ContributionItemAdapter adapter = new ContributionItemAdapter(this, groupsName, "sort_list");
        sortList.setAdapter(adapter);
        adapter.setSelection(0);

        if (groupsName.size() == 0 || groupsId.size() == 0) {
            layout_contribution_top.setVisibility(View.GONE);
        }

        sortList.setOnItemClickListener((parent, view, position, id) -> {
            groupText = adapter.getItem(position);
            groupValue = groupsId.get(position);
            adapter.setSelection(position);
            adapter.notifyDataSetChanged();
        }); //选择排序 分组
    }

    /**
     * Four fixed labels. A tap only moves the highlight, because the item returned by getItem is
     * discarded.
     */
    private void initTagView() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.match_contribution_tag1));
        list.add(getString(R.string.match_contribution_tag2));
        list.add(getString(R.string.match_contribution_tag3));
        list.add(getString(R.string.match_contribution_tag4));
        final ContributionItemAdapter adapter = new ContributionItemAdapter(this, list, "");
        tagList.setAdapter(adapter);
        adapter.setSelection(0);
        tagList.setOnItemClickListener((parent, view, position, id) -> {
            adapter.getItem(position);
            adapter.setSelection(position);
            adapter.notifyDataSetChanged();
        }); //选择分组
    }

    /**
     * Called when a tag in the list is tapped to add it. Unselected entries are pruned first, so
     * the limit counts only live tags. Example: with two live tags, a third new name is added, and
     * a fourth attempt shows the max_tag toast. A null tag is ignored.
     */
    private TagAdapter.onAddTagClickListener onAddTagClickListener = new TagAdapter.onAddTagClickListener() {
        @Override
        public void onAddClick(TagsShowEntity.Result.ListBean tag) {
            if (tag != null) {
                mTags.removeIf(listBean -> !listBean.isSelect());
                if (mTags.size() < 3) {
                    for (TagsShowEntity.Result.ListBean filterTag : mTags) {
                        if (filterTag.getName().equals(tag.getName())) {
                            ShowToast.showTextShortToast(ContributionActivity.this, getResources().getString(R.string.had_tag));
                            return;
                        }
                    }
                    mTags.add(tag);
                } else {
                    ShowToast.showTextShortToast(ContributionActivity.this, getResources().getString(R.string.max_tag));
                }
            }
        }
    };

    /**
     * Removes the tag by equals. An absent tag leaves mTags unchanged.
     */
    private TagAdapter.onDelTagClickListener onDelTagClickListener = new TagAdapter.onDelTagClickListener() {
        @Override
        public void onDelClick(TagsShowEntity.Result.ListBean tag) {
            mTags.remove(tag);
        }
    };

    /**
     * 拍照，从相册选择图片
     */
    private PublishPhotoAdapter.onAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive() && ContributionActivity.this.getCurrentFocus() != null) {
                if (ContributionActivity.this.getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(ContributionActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            takePhotoPopWindow = new TakePhotoPopWindow(ContributionActivity.this, mPicList, takePhotoPopWindowClick, ""); //图片选择弹出框
            takePhotoPopWindow.showAtLocation(layoutContribution, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    };

    /**
     * 删除照片
     */
    private PublishPhotoAdapter.onDelPicClickListener onDelPicClickListener = (position, path) -> {
        if (tagMap != null && tagMap.size() > 0) {
            Set<Map.Entry<String, List<ITagBean>>> entries = tagMap.entrySet();
            Iterator<Map.Entry<String, List<ITagBean>>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<ITagBean>> entry = iterator.next();
                if (entry.getKey().equals("file://" + path)) {
                    iterator.remove();
                }
            }
            //删除对应图片大小
            for (int i = 0; i < mPicSizeList.size(); i++) {
                if (i == position) {
                    mPicSizeList.remove(i);
                    break; //防止删除下标改变 导致后续移除其他列表内容
                }
            }
        }
        Iterator<String> picIterator = mPicList.iterator();
        while (picIterator.hasNext()) {
            if (picIterator.next().equals("file://" + path)) {
                picIterator.remove();
            }
        }
        // Deleting index 0 makes the next picture first, so the map is recentred. Example: with
        // [A, B], deleting A centres on B's photo location. A zero latitude or longitude, or an
        // empty list, falls back to the default point.
        if (position == 0) {
            final LatLng photoLocation;
            if (mPicList.size() > 0) {
                LatLng latlng = CameraInformationUtils.getPhotoLocation(mPicList.get(0).replace("file://", ""));
                if (latlng.latitude == 0 || latlng.longitude == 0) {
                    photoLocation = Global.BeiJingLatLng;
                } else {
                    photoLocation = latlng;
                }
            } else {
                photoLocation = Global.BeiJingLatLng;
            }
            getMapView(photoLocation); //加载地图
        }
    };

    /**
     * 拍照弹窗点击事件
     */
    private View.OnClickListener takePhotoPopWindowClick = new View.OnClickListener() {
        @Override
        public void onClick(@SuppressLint("NonConstantResourceId") View view) {
            takePhotoPopWindow.dismiss();
            int id = view.getId();
            if (id == R.id.share_pic_popw) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        // The 9 passed here matches maxSelectNum but is written as a separate
                        // literal.
                        SelectImgVideo.SelectImg(ContributionActivity.this, 9, mAdapter);
                    } else {
                        WaringDialog.OnOkClickListener okClickListener = new WaringDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                mDialog.dismiss();
                                PermissionChecker.requestPermissions(ContributionActivity.this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 1);
                            }
                        };
                        WaringDialog.OnCancelClickListener cancelClickListener = new WaringDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                mDialog.dismiss();
                            }
                        };
                        WaringDialog waringDialog = new WaringDialog(ContributionActivity.this, "需要以下权限才可正常使用", "存储权限：读取相册图片、把拍摄图片存储到相册。", "下一步", okClickListener, cancelClickListener);
                        mDialog = new XPopup.Builder(ContributionActivity.this).dismissOnTouchOutside(false).asCustom(waringDialog);
                        mDialog.show();
                    }
                } else {
                    if (PermissionChecker.checkSelfPermission(ContributionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            && PermissionChecker.checkSelfPermission(ContributionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        SelectImgVideo.SelectImg(ContributionActivity.this, 9, mAdapter);
                    } else {
                        WaringDialog.OnOkClickListener okClickListener = new WaringDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                mDialog.dismiss();
                                PermissionChecker.requestPermissions(ContributionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        };
                        WaringDialog.OnCancelClickListener cancelClickListener = new WaringDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                mDialog.dismiss();
                            }
                        };
                        WaringDialog waringDialog = new WaringDialog(ContributionActivity.this, "需要以下权限才可正常使用", "存储权限：读取相册图片、把拍摄图片存储到相册。", "下一步", okClickListener, cancelClickListener);
                        mDialog = new XPopup.Builder(ContributionActivity.this).dismissOnTouchOutside(false).asCustom(waringDialog);
                        mDialog.show();
                    }
                }

            } else if (id == R.id.share_take_popw) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The camera path also needs RECORD_AUDIO, because the picker can record
                    // video.
                    if (PermissionChecker.checkSelfPermission(ContributionActivity.this, Manifest.permission.RECORD_AUDIO)
                            && PermissionChecker.checkSelfPermission(ContributionActivity.this, Manifest.permission.CAMERA)
                            && Environment.isExternalStorageManager()) {
                        SelectImgVideo.SelectTakePhoto(ContributionActivity.this, 9, mAdapter);
                    } else {
                        WaringDialog.OnOkClickListener okClickListener = new WaringDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                mDialog.dismiss();
                                PermissionChecker.requestPermissions(ContributionActivity.this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 2);
                            }
                        };
                        WaringDialog.OnCancelClickListener cancelClickListener = new WaringDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                mDialog.dismiss();
                            }
                        };
                        WaringDialog waringDialog = new WaringDialog(ContributionActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>录音权限：录制视频时获取声音。", "下一步", okClickListener, cancelClickListener);
                        mDialog = new XPopup.Builder(ContributionActivity.this).dismissOnTouchOutside(false).asCustom(waringDialog);
                        mDialog.show();
                    }
                } else {
                    if (PermissionChecker.checkSelfPermission(ContributionActivity.this, Manifest.permission.RECORD_AUDIO)
                            && PermissionChecker.checkSelfPermission(ContributionActivity.this, Manifest.permission.CAMERA)
                            && PermissionChecker.checkSelfPermission(ContributionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            && PermissionChecker.checkSelfPermission(ContributionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        SelectImgVideo.SelectTakePhoto(ContributionActivity.this, 9, mAdapter);
                    } else {
                        WaringDialog.OnOkClickListener okClickListener = new WaringDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                mDialog.dismiss();
                                PermissionChecker.requestPermissions(ContributionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 2);
                            }
                        };
                        WaringDialog.OnCancelClickListener cancelClickListener = new WaringDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                mDialog.dismiss();
                            }
                        };
                        WaringDialog waringDialog = new WaringDialog(ContributionActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>录音权限：录制视频时获取声音。", "下一步", okClickListener, cancelClickListener);
                        mDialog = new XPopup.Builder(ContributionActivity.this).dismissOnTouchOutside(false).asCustom(waringDialog);
                        mDialog.show();
                    }
                }
            }
        }
    };

    /**
     * 地图初始化
     */
    private void initMap() {
        try {
            // Creates the location client through AmapPrivacyHelper. Any failure is logged and
            // leaves mLocationClient null, which onPause and onDestroy check before use.
            mLocationClient = AmapPrivacyHelper.createLocationClient(this);
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置只定位一次
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            Log.e("ContributionActivity", "AMapLocationClient init failed", e);
            mLocationClient = null;
        }
    }

    /**
     * Reverse-geocodes only when checkLatlng finds no cached address. The service takes
     * coordinates as "lng,lat". Status 1 fills areaCode, the address and the coordinates, and
     * shows the address in both labels. The default point shows the "*" marker instead, and
     * getTagMap reads that marker to know a photo's position may still recentre the map.
     */
    private void getNowCityAddress(LatLng latLngKey) {
        if (checkLatlng(latLngKey)) {
            MapHttpClient.getInstance().service.getMapInfo(latLngKey.longitude + "," + latLngKey.latitude, "YOUR_AMAP_WEB_API_KEY", "base")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(respMapInfo -> {
                        if (respMapInfo.getStatus() == 1) {
                            areaCode = respMapInfo.getRegeocode().getAddressComponent().getAdcode();
                            curLocation = respMapInfo.getRegeocode().getFormatted_address();
                            latitude = latLngKey.latitude;
                            longitude = latLngKey.longitude;
                            curName = curLocation;
                            shareLocationTv.setText(curName);
                            if (latLngKey.equals(Global.BeiJingLatLng)) {
                                locationTv.setText("*");
                                locationTv.setTextColor(0xFFFF5A91); //浅红色
                            } else {
                                locationTv.setText(curLocation);
                                locationTv.setTextColor(this.getColor(R.color.white)); // 白色
                            }
                        } else {
                            // Only infocode "10004" shows the service's message. Other failures,
                            // and stream errors that are only printed, leave every field
                            // unchanged.
                            if (respMapInfo.getInfocode().equals("10004")) {
                                ShowToast.showTextShortToast(this, respMapInfo.getInfo());
                            }
                        }
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only error code 0 is used. A present city code becomes areaCode. Without one, the map
        // centre is reset to the fix and geocoded, which also yields an adcode.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                curName = amapLocation.getAoiName();
                cityAreaName = amapLocation.getCity();
                curLatitude = amapLocation.getLatitude();
                curLongitude = amapLocation.getLongitude();
                if (!(amapLocation.getCityCode() == null || amapLocation.getCityCode().isEmpty() || amapLocation.getCityCode().equals(""))) {
                    areaCode = amapLocation.getCityCode();
                } else {
                    center_latlng = new LatLng(curLatitude, curLongitude);
                    getNowCityAddress(center_latlng);
                }
            }
        }
    }

    /**
     * Builds the upload record. The sharing type is 0 for default, 1 for stargazing and 2 for
     * takephoto. The default mode takes place and coordinates from the cur* fields, the other
     * modes from locationTv and latitude/longitude. Tags go as JSON of id and name pairs, while
     * setTags gets null.
     */
    private PublishEntity getPublishEntity() {
        int type = 0;
        if (!addSwitchui.equals("default")) {
            if (addSwitchui.equals("stargazing")) {
                type = 1;
            } else {
                if (addSwitchui.equals("takephoto")) {
                    type = 2;
                }
            }
        }
        String content = contentEt.getText().toString();
        String areaOrState = areaCode;
        String shootingLocation;
        if (addSwitchui.equals("default")) {
            // Uses the area name when known, else curName. The "" + concatenation turns curName
            // into a string.
            shootingLocation = cityAreaName == null ? "" + curName : cityAreaName;
        } else {
            shootingLocation = locationTv.getText().toString();
        }
        String lon;
        String lat;
        if (addSwitchui.equals("default")) {
            lon = String.valueOf(curLongitude);
            lat = String.valueOf(curLatitude);
        } else {
            lon = String.valueOf(longitude);
            lat = String.valueOf(latitude);
        }
        String shootingTime = TimeUtil.getCurTime();
        String attribute = "";
        if (!addSwitchui.equals("default")) {
            if (addSwitchui.equals("stargazing")) {
                // Example: pollution "A", cost "12.5", visibility "B", stay "C", traffic "D" gives
                // "A/费用12.5元/B/C/D". Takephoto with the same values gives "费用12.5元/C/D", and
                // default leaves the string empty.
                attribute = polluteTv.getText().toString() + "/" + "费用" + cost.getText().toString() + "元" + "/" + visibleTv.getText().toString() + "/" + stayTv.getText().toString() + "/" + trafficTv.getText().toString();
            } else {
                if (addSwitchui.equals("takephoto")) {
                    attribute = "费用" + cost.getText().toString() + "元" + "/" + stayTv.getText().toString() + "/" + trafficTv.getText().toString();
                }
            }
        }
        PublishEntity publishEntity = new PublishEntity();
        ArrayList<TagEntity> tagList = new ArrayList<>();
        for (int i = 0; i < mTags.size(); i++) {
            TagEntity tagEntity = new TagEntity(mTags.get(i).getTagID(), mTags.get(i).getName());
            tagList.add(tagEntity);
        }
        publishEntity.setTagList(new Gson().toJson(tagList));
        publishEntity.setSharingType(type);
        publishEntity.setContent(content);
        publishEntity.setAreaCode(areaOrState);
        publishEntity.setShootingLocation(shootingLocation);
        publishEntity.setLon(lon);
        publishEntity.setLat(lat);
        publishEntity.setShootingTime(shootingTime);
        publishEntity.setAttribute(attribute);
        publishEntity.setMatchId(matchId);
        publishEntity.setGroupId(groupValue);
        publishEntity.setTags(null);
        return publishEntity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sub-screen answers use custom result codes. RESULT_CANCELED (0) also enters this switch
        // and matches no case. RESULT_OK is handled only for the picture picker's request code.
        if (resultCode != RESULT_OK) {
            switch (resultCode) {
                case RESULT_CODE_VISIBLE:
                    // An empty or missing choice clears the label, which then fails the submit
                    // check again.
                    String map_visibleselect = data.getStringExtra("map_visibleselect");
                    if (map_visibleselect != null && !map_visibleselect.isEmpty()) {
                        visibleTv.setText(map_visibleselect);
                    } else {
                        visibleTv.setText("");
                    }
                    break;
                case RESULT_CODE_STAY:
                    String map_stayselect = data.getStringExtra("map_stayselect");
                    if (map_stayselect != null && !map_stayselect.isEmpty()) {
                        stayTv.setText(map_stayselect);
                    } else {
                        stayTv.setText("");
                    }
                    break;
                case RESULT_CODE_TRAFFIC:
                    String map_trafficselect = data.getStringExtra("map_trafficselect");
                    if (map_trafficselect != null && !map_trafficselect.isEmpty()) {
                        trafficTv.setText(map_trafficselect);
                    } else {
                        trafficTv.setText("");
                    }
                    break;
                case RESULT_CODE_POLLUTE:
                    String map_polluteselect = data.getStringExtra("map_polluteselect");
                    if (map_polluteselect != null && !map_polluteselect.isEmpty()) {
                        polluteTv.setText(map_polluteselect);
                    } else {
                        polluteTv.setText("");
                    }
                    break;
                case RESULT_CODE_SELECTLOCAL:
                    String city_local = data.getStringExtra("now_city");
                    double now_lat = data.getDoubleExtra("now_lat", 0.0);
                    double now_lng = data.getDoubleExtra("now_lng", 0.0);
                    String now_code = data.getStringExtra("now_code");
                    // A picked map point moves the camera and sets the coordinates and area code
                    // sent for the non-default modes.
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(now_lat, now_lng)));
                    locationTv.setText(city_local);
                    locationTv.setTextColor(this.getColor(R.color.white)); //白色
                    latitude = now_lat;
                    longitude = now_lng;
                    areaCode = now_code;
                    break;
                case PublishActivity.RESULT_CODE_LOC: //拍摄位置选择结果
                    String city_local_take = data.getStringExtra("now_city");
                    String _longitude = data.getStringExtra("longitude");
                    String _latitude = data.getStringExtra("latitude");
                    String _areacode = data.getStringExtra("areacode");
                    String _areaStr = data.getStringExtra("now_city_area");
                    // Area text has "-" removed before it is shown with the place name, for
                    // example "A-B" becomes "AB". Coordinates that are empty or "0" keep the
                    // previous values, and latitude/longitude are then copied from the cur*
                    // fields, so both modes send the same point.
                    cityAreaName = _areaStr;

                    if (city_local_take != null && !city_local_take.isEmpty()) {
                        curName = city_local_take;
                    }
                    if (cityAreaName != null && !cityAreaName.equals("")) {
                        cityAreaName = cityAreaName.replace("-", "");
                        shareLocationTv.setText(cityAreaName + curName);
                    }
                    if (_longitude != null && !_longitude.isEmpty() && !_longitude.equals("0")) {
                        curLongitude = SystemUtil.safeConvert(_longitude);
                    }
                    longitude = curLongitude;
                    if (_latitude != null && !_latitude.isEmpty() && !_latitude.equals("0")) {
                        curLatitude = SystemUtil.safeConvert(_latitude);
                    }
                    latitude = curLatitude;
                    if (_areacode != null && !_areacode.isEmpty() && !_areacode.equals("")) {
                        areaCode = _areacode;
                    }
                    break;
                // A tag picked on another screen: prune unselected tags, then enforce the limit of
                // three. A name already in the adapter is selected there, or a toast is shown if
                // it is already selected; return then leaves onActivityResult. A new name is added
                // both to mTags and to the adapter.
                case 1119: //标签选择结果
                    String tagName = data.getStringExtra("tagName"); //标签名称
                    long tagID = data.getLongExtra("tagID", 0); //标签ID
                    TagsShowEntity.Result.ListBean tag = new TagsShowEntity.Result.ListBean(tagName, tagID);
                    mTags.removeIf(listBean -> !listBean.isSelect());
                    if (mTags.size() < 3) {
                        for (int n = 0; n < tagAdapter.getListAll().size(); n++) {
                            if (tagAdapter.getListAll().get(n).getName().equals(tag.getName())) {
                                if (!tagAdapter.getListAll().get(n).isSelect()) {
                                    tagAdapter.tagSetSelect(n);
                                    mTags.add(tag);
                                    return;
                                } else {
                                    ShowToast.showTextShortToast(this, getResources().getString(R.string.had_tag));
                                    return;
                                }
                            }
                        }
                        mTags.add(tag);
                        tagAdapter.addTags(tag);
                    } else {
                        ShowToast.showTextShortToast(this, getResources().getString(R.string.max_tag));
                    }
                    break;
                case Constant.RESULT_CODE_IMG_TAG: //大图界面返回的标签
                    receivedTagMap = (HashMap<String, List<ITagBean>>) data.getSerializableExtra("bigimg_tagmap");
                    // putAll replaces the tag list of any path present in both maps and keeps the
                    // others.
                    tagMap.putAll(receivedTagMap);
                    break;
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) { //图片选择结果
            // WeakReference.get cannot be null here, because mAdapter still holds the adapter
            // strongly. The adapter shows the new selection before getTagMap rebuilds the paths,
            // sizes and tag map from it.
            localMediaList = PictureSelector.obtainMultipleResult(data);
            WeakReference<PublishPhotoAdapter> mAdapterWeakReference = new WeakReference<>(mAdapter);
            mAdapterWeakReference.get().setList(localMediaList);
            mAdapterWeakReference.get().notifyDataSetChanged();
            getTagMap(localMediaList);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 comes from the album branch and code 2 from the camera branch of
        // takePhotoPopWindowClick. Only the first grant result is checked, and for code 2 the
        // camera permission too.
        if (requestCode == 1) {
            //相册权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SelectImgVideo.SelectImg(this, 9, mAdapter);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                SelectImgVideo.SelectImg(this, 9, mAdapter);
            } else {
                // Denied album access shows the settings dialog prepared in initView.
                mPermisionDialog2.show();
            }
        } else if (requestCode == 2) {
            //拍摄权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                SelectImgVideo.SelectTakePhoto(this, 9, mAdapter);
            } else if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                // A missing camera permission takes precedence over storage, and it also shows the
                // settings dialog.
                mPermisionDialog1.show();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                SelectImgVideo.SelectTakePhoto(this, 9, mAdapter);
            } else {
                mPermisionDialog1.show();
            }
        }
    }

    /**
     * 根据已选图片生成图片列表、大小列表与标签MAP
     */
    private void getTagMap(List<LocalMedia> obj) {
        // Both lists are rebuilt from the full selection each time. A null entry, or one with an
        // empty path, stops the loop, and only the items before it are listed.
        mPicList.clear(); //清空图片列表
        mPicSizeList.clear(); //清空图片大小列表
        for (LocalMedia localMedia : obj) {
            if (localMedia == null || TextUtils.isEmpty(localMedia.getPath())) {
                return;
            }
            if (localMedia.getPath().contains("content://media/external")) {
                localMedia.setPath(getRealPathFromUri(this, Uri.parse(localMedia.getPath())));
            }
            String path;
            // Path choice: a cut but uncompressed item uses the cut path; any compressed item uses
            // the compressed path; otherwise the original path is used.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                path = localMedia.getCutPath();
            } else if (localMedia.isCompressed() || localMedia.isCut() && localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else {
                path = localMedia.getPath();
            }
            mPicList.add("file://" + path);
            // Integer division truncates, for example 1,572,864 bytes gives "1536".
            mPicSizeList.add(localMedia.getSize() / 1024 + "");
            // While no real location is shown, each pass recentres the map on the first picture's
            // EXIF location, or on the fallback when it has none.
            if (locationTv.getText().equals("*")) {
                final LatLng photoLocation;
                LatLng latlng = CameraInformationUtils.getPhotoLocation(mPicList.get(0).replace("file://", ""));
                if (latlng.latitude == 0 || latlng.longitude == 0) {
                    photoLocation = Global.BeiJingLatLng;
                } else {
                    photoLocation = latlng;
                }
                getMapView(photoLocation); //加载地图
            }
        }
        //标签
        // Pictures no longer selected leave tagMap, so they are not uploaded.
        tagMap.keySet().retainAll(mPicList);
        // Paths that already have an entry keep their tags. New paths get a null entry, so every
        // current picture has a key.
        for (String picPath : mPicList) {
            if (tagMap.containsKey(picPath)) {
                final List<ITagBean> tagbeans = tagMap.get(picPath);
                if (tagbeans != null) {
                    tagMap.put(picPath, tagbeans);
                }
            } else {
                tagMap.put(picPath, null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is forwarded every lifecycle call it needs: create, resume, pause and
        // destroy.
        mapviewParent.onResume();
        // Without the app's cached startup data, the app relaunches FirstActivity in a new task
        // and kills its own process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarded so the TextureMapView can restore the saved state.
        mapviewParent.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapviewParent.onPause();
        // The submit button is restored and location stopped only when the activity is really
        // finishing, not on a plain pause.
        if (isFinishing()) {
            submitTv.setVisibility(View.VISIBLE);
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapviewParent.onDestroy();
        // The listener is unregistered before the client is destroyed, and the field is nulled so
        // later calls skip it.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Always asks the server for 6 and 6, then caps locally. Type 0 (hot) entries are kept only if
     * neither id nor name matches a tag already shown, up to hot_num. Type 1 (system) entries are
     * kept up to system_num. Example: three user tags give caps of 2 and 3, so at most 3 + 2 + 3 +
     * 1 entries show.
     */
    @SuppressLint("CheckResult")
    private void getRecommendTag(int hot_num, int system_num) {
        HttpClient.getInstance().service.getRecommendTag(6, 6)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsShowEntity -> {
                    if (HttpReasultCode.isReasultSuccessNew(ContributionActivity.this, tagsShowEntity.getErrorCode(), "Tags/GetRecommendTag")) {
                        final List<TagsShowEntity.Result.ListBean> hotTags = new ArrayList<>();
                        final List<TagsShowEntity.Result.ListBean> systemTags = new ArrayList<>();
                        final List<TagsShowEntity.Result.ListBean> recommendTags = new ArrayList<>(tagsShowEntity.getResult().getList());
                        for (int n = 0; n < recommendTags.size(); n++) {
                            if (recommendTags.get(n).getType() == 0) {
                                boolean tagFlag = false;
                                for (int m = 0; m < showTags.size(); m++) {
                                    if (recommendTags.get(n).getTagID() == showTags.get(m).getTagID() || recommendTags.get(n).getName().equals(showTags.get(m).getName())) {
                                        tagFlag = true;
                                    }
                                }
                                if (tagFlag != true) {
                                    if (hotTags.size() < hot_num) {
                                        hotTags.add(recommendTags.get(n));
                                    }
                                }
                            } else if (recommendTags.get(n).getType() == 1) {
                                if (systemTags.size() < system_num) {
                                    systemTags.add(recommendTags.get(n));
                                }
                            }
                        }
                        showTags.addAll(hotTags);
                        showTags.addAll(systemTags);
                        // The trailing entry with an empty name and id 123 ends the list, like the
                        // one built in initView.
                        showTags.add(new TagsShowEntity.Result.ListBean("", 123));
                        tagAdapter.setListAll(showTags);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Loads the user's tags first, then sets the recommendation caps from their count: 3 gives 2
     * and 3, 2 gives 3 and 3, 1 gives 3 and 4. A count of 0, or any other count, keeps the current
     * values. A failed result or an error still goes on to getRecommendTag.
     */
    @SuppressLint("CheckResult")
    private void GetTagsShow() {
        HttpClient.getInstance().service.getUserTagsShow(userTagNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsShowEntity -> {
                    if (HttpReasultCode.isReasultSuccessNew(ContributionActivity.this, tagsShowEntity.getErrorCode(), "Tags/GetUserTagsShow")) {
                        showTags.addAll(tagsShowEntity.getResult().getList());
                        switch (showTags.size()) {
                            case 3:
                                hotTagNum = 2;
                                systemTagNum = 3;
                                break;
                            case 2:
                                hotTagNum = 3;
                                systemTagNum = 3;
                                break;
                            case 1:
                                hotTagNum = 3;
                                systemTagNum = 4;
                                break;
                            case 0:
                                break;
                        }
                        getRecommendTag(hotTagNum, systemTagNum);
                    } else {
                        getRecommendTag(hotTagNum, systemTagNum);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getRecommendTag(hotTagNum, systemTagNum);
                });
    }

    private void bigText() {
        // With the global large-text setting on, each labelled text view is set to a fixed dip
        // size, mostly 23.
        if (Global.AppBigText) {
            titleIv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
            contentNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            contribution_write_num_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            contentEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            contribution_item_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            contribution_center2_logo_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            contribution_center2_logo_name_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            contribution_pollute.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            polluteTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            contribution_cost.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            cost.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            contribution_visible.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            visibleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            contribution_stay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            stayTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            contribution_traffic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            trafficTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            contribution_location.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            locationTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            shareTimeRlName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            location_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            shareLocationTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
        }
    }

    /**
     * Shows the loading popup, puts the tag map, a PublishEntity and both picture lists into the
     * result intent, and posts the same data with "match_ui" on EventBus. getPublishEntity runs
     * twice, so the intent and the event carry separate entity objects. Result code 10001 is
     * returned to the caller before finishing.
     */
    private void goToShare() {
        mLoadingDialog.show();
        Intent intent = new Intent();
        intent.putExtra("publish_tagmap", tagMap); //带标签列表
        intent.putExtra("publish_entity", getPublishEntity());
        intent.putExtra("publish_picList", mPicList);
        intent.putExtra("publish_picSizeList", mPicSizeList); //总大小列表
        EventBus.getDefault().post(new MapPublishEvent(tagMap, getPublishEntity(), mPicList, mPicSizeList, "match_ui")); //发送投稿事件
        setResult(10001, intent);
        finish();
    }

    /**
     * 预览照片
     */
    private void viewPluImg(int position) {
        // Ignores taps within 1000 ms, sets Constant.SWITCH_UI to "publish_ui" and opens the
        // preview with de-duplicated paths and the current tag map. onActivityResult merges any
        // map returned under Constant.RESULT_CODE_IMG_TAG.
        if (QuickClickUtils.isFastDoubleClick(1000)) {
            return;
        }
        Constant.SWITCH_UI = "publish_ui";
        Intent intent = new Intent(ContributionActivity.this, PlusImgActivity.class);
        intent.putStringArrayListExtra("img_list", removeDuplicate(mPicList)); //图片地址
        intent.putExtra("position", position);
        intent.putExtra("intent_tagmap", tagMap);
        startActivityForResult(intent, 0);
    }
}
