/*
 * Shows shooting spots on an AMap map in three layers chosen by zoom: province count markers below
 * 5.8, city count markers from 5.8 up to 8, and individual seat markers from 8 up. Presenter
 * callbacks deliver the city, province and seat lists. Seats are merged by ID into cameraStandList
 * and drawn as screen clusters when Global.SeatMapClusterEnabled is set, otherwise as one image
 * marker each. The camera-finish listener picks the layer and decides when to fetch again, while
 * isCityMarker and clusterRenderGen stop late image loads from drawing on the wrong layer. Map and
 * POI taps reverse-geocode the point under a per-day quota and fill the new-seat panel.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.VisibleRegion;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.SeatMenuAdapter;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.entity.CameraFirstListEntity;
import com.jalmelia.ljtq.ljweather.entity.GetMapCityListEntity;
import com.jalmelia.ljtq.ljweather.entity.GetMapProvinceListEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatToMenuEntity;
import com.jalmelia.ljtq.ljweather.function.DailyActivityIntent;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.map.MapPublishActivity;
import com.jalmelia.ljtq.ljweather.mvp.contract.CameraStandContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.CameraStandPresenter;
import com.jalmelia.ljtq.ljweather.pojo.DailyActivityListBean;
import com.jalmelia.ljtq.ljweather.share.CameraStandDetailsActivity;
import com.jalmelia.ljtq.ljweather.share.SeatBottomActivity;
import com.jalmelia.ljtq.ljweather.share.SeatSearchActivity;
import com.jalmelia.ljtq.ljweather.share.SeatTypeRankingActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.CameraStandClusterHelper;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.NavigationBarInsetsHelper;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.wight.ListDrawerPopupView;

import org.xutils.common.Callback;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.lxj.xpopup.XPopup;
import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 机位地图页面
 */
@SuppressLint({"CheckResult", "NonConstantResourceId", "ClickableViewAccessibility","UseCompatLoadingForDrawables"})
public class CameraStandActivity extends BaseActivity<CameraStandPresenter, CameraFirstListEntity>
        implements CameraStandContract.View {

    //切换城市消息标识
    public static final  int INDEX_SEAT_CITY = 700102;
    @BindView(R.id.title)
    TitleBar title;

    // The map view needs the activity lifecycle forwarded to it: onCreate in initData, then
    // onResume, onPause and onDestroy in the matching overrides below.
    @BindView(R.id.mapview_parent)
    TextureMapView mapviewParent;

    @BindView(R.id.iv_new_seat_push)
    ImageView ivNewSeatPush;

    @BindView(R.id.chosse_city)
    LinearLayout ChosseCity;


    // Overlay shown together with the group panel llSwitchSeat. Tapping it plays the out animation
    // and hides both; the group choice listener hides both in the same way.
    @BindView(R.id.masking)
    View masking;



    // Opens the group panel. getTagsToMenu hides it when no groups come back, but returning to the
    // seat layer in either camera-finish path sets it visible again.
    @BindView(R.id.iv_seat_switch)
    ImageView ivSeatSwitch;

    @BindView(R.id.iv_seat_sakura)
    ImageView ivSeatSakura;


    // Button that opens the bottom seat list. It is hidden whenever a province or city count layer
    // is shown and visible again on the seat layer.
    @BindView(R.id.tv_seat_list)
    ImageView tvSeatList;
    @BindView(R.id.now_city)
    TextView mNowCity;

    @BindView(R.id.recycler_view_group)
    RecyclerView recyclerViewGroup;


    // Panel holding the geocoded address and the create-seat action. getAddress shows it after a
    // successful lookup, and opening the group panel, the seat list or the close buttons hide it.
    // Its touch listener consumes every touch so taps on it do not reach the map.
    @BindView(R.id.cl_new_camera_stand)
    ConstraintLayout clNewCameraStand;

    @BindView(R.id.ll_switch_seat)
    LinearLayout llSwitchSeat;


    @BindView(R.id.ll_seat_search)
    LinearLayout llSeatSearch;

    @BindView(R.id.ll_ranking)
    LinearLayout llRanking;

    @BindView(R.id.ll_creat_camera_stand)
    LinearLayout llCreatCameraStand;


    // Type filters: seat type 1 for the first flag and type 2 for the second. Both are flipped in
    // onViewClicked, used as the initial visibility of new seat markers, and read by
    // filterSeatsForCluster.
    private boolean isStargazingShow = true;
    private boolean isTakePhotoShow = true;
    @BindView(R.id.tv_stargazing_seat)
    TextView tvStargazingSeat;
    @BindView(R.id.iv_stargazing_seat)
    ImageView ivStargazingSeat;
    @BindView(R.id.tv_take_photo_seat)
    TextView tvTakePhotoSeat;
    @BindView(R.id.iv_take_photo_seat)
    ImageView ivTakePhotoSeat;


    // Markers for type 1 seats in the one-marker-per-seat mode. Each has the seat ID as its title,
    // which is how getMapFirstList finds an existing marker instead of adding a duplicate. Layer
    // changes hide these markers but never remove them.
    private ArrayList<Marker> stargazingMarkersList = new ArrayList<>();


    // Same as stargazingMarkersList, but for type 2 seats.
    private ArrayList<Marker> takePhotoMarkersList = new ArrayList<>();


    // Markers added by placeClusterMarkerOnMap. clearClusterMarkers removes them from the map and
    // empties the list at the start of every render and on every layer change.
    private ArrayList<Marker> clusterMarkersList = new ArrayList<>();
    // Render generation. renderSeatClusters increments it and each image callback compares the
    // value it captured. Example: render 3 starts image loads, the user pans, and render 4 clears
    // the map; a load from render 3 that finishes later sees 3 != 4 and adds nothing.
    private int clusterRenderGen = 0;
    // Title that marks cluster markers. Seat markers use the seat ID as title and count markers
    // have none, so onMarkerClick can tell the three kinds apart.
    private static final String CLUSTER_MARKER_TITLE = "SEAT_CLUSTER";

    private AMap aMap;

    // One reused marker at the last tapped map point or POI. onResume creates it on first use and
    // hides it on each resume. onMarkerClick compares by identity and ignores taps on it.
    private Marker clickMarker;
    // Current centre of interest: the user location, the last camera target, a geocoded point or a
    // city picked through myHandler. onResume moves the camera here.
    private LatLng center_latlng;
    // The drawer popup and its content view are created on the first city-chooser tap and then
    // reused. MyHandler dismisses both when a city is picked.
    private BasePopupView mDrawView;
    private ListDrawerPopupView listDrawerPopupView;
    // City entries with a non-zero count from getMapCityList. addCityMarker filters them by the
    // visible region before drawing.
    private ArrayList<GetMapCityListEntity.MapCity> mMapCityListEntities;
    private ArrayList<GetMapProvinceListEntity.MapCity> mMapCityListEntities3;
    private ArrayList<GetMapProvinceListEntity.MapCity> mMapCityListEntities4;
    // Province entries from getMapProvinceList. addCityMarker543 draws all of them, with no region
    // filter, below zoom 5.8.
    private ArrayList<GetMapProvinceListEntity.MapCity> mMapCityListEntities5;
    // Working lists rebuilt by addCityMarker: B holds the in-view cities sorted by SharingID, and
    // A the subset actually drawn, capped at 15.
    private ArrayList<GetMapCityListEntity.MapCity> mMapCityListEntitiesA;
    private ArrayList<GetMapCityListEntity.MapCity> mMapCityListEntitiesB;
    // City count markers drawn by addCityMarker. Every layer change removes them.
    private ArrayList<Marker> markersCityList = new ArrayList<>();
    // Province count markers drawn by addCityMarker543.
    private ArrayList<Marker> markersCityList5 = new ArrayList<>();
    private ArrayList<Marker> markersCityList4 = new ArrayList<>();
    private ArrayList<Marker> markersCityList3 = new ArrayList<>();
    // True while a count layer is shown. It stops Glide callbacks and cluster rendering from
    // adding seat markers over the province or city markers.
    private boolean isCityMarker = false;
    // Visible region and its corners from the last camera finish that updated them. They are the
    // bounds for getMapFirstList and for filterSeatsForCluster, and stay null until the first
    // camera finish.
    private VisibleRegion region;
    private LatLng topRightLatLng;


    private LatLng leftBottomLatLng;
    // Date string set once in initView as yyyy-MM-dd. It is part of the SPUtil key for the daily
    // geocode counter, so each date gets its own counter.
    private String today;
    // SPUtil key prefix, joined with GlobalUser.username, whose stored value is parsed as a long
    // timestamp for the city drawer.
    private final String OpenTimeFileName = "PopupTime";
    // Random source handed to CameraStandClusterHelper.clusterByScreen on each render.
    private Random random;
    // Filled by checkLatlng with the cached value "adcode;district;0;province" when one exists for
    // a point.
    private String address_reasult = "";
    // Point of the last successful geocode or of the my-location button. The create-seat button
    // sends its latitude and longitude to MapPublishActivity.
    private LatLng new_latlng;
    private MarkerOptions markerOptions;
    @BindView(R.id.tv_new_camera_stand2)
    TextView tv_new_camera_stand2;

    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    // One-shot flag: in the one-marker-per-seat mode, the first batch whose last-index image
    // callback runs may open the seat list automatically. The flag is then cleared.
    private boolean isFirst = true;
    // Camera position at the last fetch decision. Null until the first camera finish, which uses
    // that null to issue the initial requests.
    private CameraPosition mCameraPosition;
    // Becomes true at the first camera finish with positive coordinates. From then on onResume
    // keeps center_latlng instead of resetting it to the user location.
    boolean isMove = false;
    // Gate for opening the seat list automatically. It is false while paused and after the city
    // drawer or ranking screen is opened, and true again on resume.
    private boolean isShowSeatList = true;
    private CameraStandPresenter cameraStandPresenter;
    private AnimationSet switchSeatIn, switchSeatOut;


    /**
     * 附近机位集合
     */
    private ArrayList<CameraFirstListEntity.CameraStand> cameraStandList;


    // Static handle to the live activity. onDestroy clears it, together with myHandler, only when
    // it still points at the activity being destroyed, so an older instance cannot wipe a newer
    // one.
    public static CameraStandActivity instance = null;
    // Static target for city-change messages (what = INDEX_SEAT_CITY). It is created in initView
    // and set to null in onDestroy, so senders must check it for null.
    public static MyHandler myHandler;
    // Group filter sent with every city, province and seat request. Both start as "0"; the group
    // menu listener replaces them.
    private String group = "0", groupValue = "0";
    // Zoom from the last camera finish. Starting at 13 means the first city and province callbacks
    // draw nothing: 13 is not below 5.8 and not below 8.
    private double mapZoom = 13.0;


    @Override
    public void showDataSuccess(CameraFirstListEntity baseJson) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    // Creates the presenter and keeps it in cameraStandPresenter. No other method assigns that
    // field, so this must run before initView, which calls attachView on it.
    @Override
    public CameraStandPresenter getPresenter() {
        cameraStandPresenter = new CameraStandPresenter(this);
        return cameraStandPresenter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_stand;
    }


    // The bottom insets keep the push button, list button and new-seat panel clear of the system
    // navigation bar.
    @Override
    public void initData(Bundle savedInstanceState) {
        // 适配底部系统导航栏
        NavigationBarInsetsHelper.applyToBottomMargins(this, ivNewSeatPush, tvSeatList);
        NavigationBarInsetsHelper.applyToBottomPadding(clNewCameraStand);

        // The map view must get onCreate with the saved state before getMap is used, and initMap
        // runs here so aMap exists before onResume dereferences it.
        mapviewParent.onCreate(savedInstanceState);
        initMap();//初始化地图
    }

    @Override
    public void initView() {
        // Published for other screens. onDestroy compares against it before clearing.
        instance = this;
        center_latlng = Global.NowLatLng;
        cameraStandPresenter.attachView(CameraStandActivity.this, this);
        cameraStandList = new ArrayList<>();
        random = new Random();
        // Sets the global switch that sends camera finishes, seat callbacks and type toggles
        // through the cluster code paths.
        Global.SeatMapClusterEnabled = true;
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });

        // The group menu is a two-column grid. onAddClickListener receives the chosen entry.
        recyclerViewGroup.setLayoutManager(new GridLayoutManager(CameraStandActivity.this, 2));
        seatMenuAdapter = new SeatMenuAdapter(CameraStandActivity.this, onAddClickListener);
        recyclerViewGroup.setAdapter(seatMenuAdapter);

        //下层消费点击事件
        clNewCameraStand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //新建机位
        llCreatCameraStand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared one-second double-tap guard: a tap that comes too soon after an
                // earlier guarded tap is dropped.
                if (QuickClickUtils.isFastDoubleClick(1000L)) {
                    return;
                }
                Intent intent = new Intent(CameraStandActivity.this, MapPublishActivity.class);
                intent.putExtra("add_switchui", "camera_stand");
                // Sends the last geocoded point and the address text shown in the panel. Result
                // codes from MapPublishActivity are handled in onActivityResult.
                intent.putExtra("latitude", new_latlng.latitude);
                intent.putExtra("longitude", new_latlng.longitude);
                intent.putExtra("city", tv_new_camera_stand2.getText());
                startActivityForResult(intent,0);
            }
        });
        mMapCityListEntities = new ArrayList<>();
        mMapCityListEntities5 = new ArrayList<>();
        mMapCityListEntities4 = new ArrayList<>();
        mMapCityListEntities3 = new ArrayList<>();
        seatMenu = new ArrayList<>();

        //获取城市级别的标记集合
        cameraStandPresenter.getMapCityList(group, groupValue);
        // Province counts come back in getMapProvinceList. At the start zoom of 13 neither list
        // draws anything; they only fill the caches.
        cameraStandPresenter.getMapProvinceList(group, groupValue);

        // The group menu reply arrives in getTagsToMenu(SeatToMenuEntity), which shows or hides
        // the switch button.
        cameraStandPresenter.getTagsToMenu();

        ChosseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QuickClickUtils.isFastDoubleClick(1000L)) {
                    return;
                }
                CameraStandActivity activity = CameraStandActivity.this;
                if (activity != null) {
                    // Stops a seat batch that arrives while the drawer is open from opening the
                    // seat list over it.
                    isShowSeatList = false;

                    // Cuts each city name in Global.cities at its first comma, changing the shared
                    // list in place. Example: "A,B" becomes "A".
                    for (int i = 0; i < Global.cities.size(); i++) {
                        HistoryCity getCity=Global.cities.get(i);
                        if(getCity.getCityName().contains(","))
                        {
                            getCity.setCityName(getCity.getCityName().split(",")[0]);
                        }
                    }


                    // An empty stored value means no timestamp, so 0 is passed. Any other value is
                    // parsed with Long.parseLong, which throws NumberFormatException if it is not
                    // a whole number.
                    String time = SPUtil.decodeString(OpenTimeFileName + GlobalUser.username);
                    long timestamp = 0;
                    if (!time.equals("")) {
                        timestamp = Long.parseLong(time);
                    }
                    // The drawer content and popup are built once and reused; only the city list
                    // is refreshed before each show.
                    if (listDrawerPopupView == null) {
                        listDrawerPopupView = new ListDrawerPopupView(activity);
                    }
                    if (mDrawView == null) {
                        mDrawView = new XPopup.Builder(activity)
                                .asCustom(listDrawerPopupView);
                    }
                    listDrawerPopupView.setCityList(Global.cities, timestamp);
                    mDrawView.show();
                }
            }
        });

        // The no-argument Handler constructor binds to the looper of the thread running initView.
        myHandler = new CameraStandActivity.MyHandler();

        // 加载每日活动入口
        initDailyActivityDialog();

        // The casts hold only while both animation resources have a set as their root element.
        switchSeatIn = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.switch_seat_in);
        switchSeatOut = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.switch_seat_out);

        // Opening the group panel also hides the new-seat panel so the two do not overlap.
        ivSeatSwitch.setOnClickListener(v -> {
            llSwitchSeat.setVisibility(View.VISIBLE);
            llSwitchSeat.startAnimation(switchSeatIn);
            masking.setVisibility(View.VISIBLE);
            clNewCameraStand.setVisibility(View.GONE);
        });

        masking.setOnClickListener(v -> {
            llSwitchSeat.startAnimation(switchSeatOut);
            llSwitchSeat.setVisibility(View.GONE);
            masking.setVisibility(View.GONE);
        });
        // Larger text for the city name and ranking label when the big-text setting is on.
        if (Global.AppBigText) {
            mNowCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tvRanking.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }

        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        today = df.format(date);
    }// ------initView----

    // Any screen started here for a result that returns 10002, 700101 or 10001 also closes this
    // map screen. Other result codes leave it open.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10002) {
            finish();
        } else if (resultCode == 700101) {
            finish();
        } else if (resultCode == 10001) {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    // Runs after initData, so aMap is ready for the marker and camera calls below.
    @Override
    public void onResume() {
        super.onResume();
        mapviewParent.onResume();
        // When Global.IS_HAD_CACHE is null, FirstActivity is started in a new task without a
        // transition and the process is killed, so the rest of this method does not get to run.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            Process.killProcess(Process.myPid());
        }
        isShowSeatList = true;

        // The presenter is attached again on every resume.
        cameraStandPresenter.attachView(this, this);

        Log.e("isMove", "" + isMove);
        //地图未移动过时回到用户位置
        if (!isMove) {
            center_latlng = Global.NowLatLng;
        }
        mNowCity.setText(Global.NowCity);

        // Created at the centre on first resume, then reused and only moved by map and POI taps.
        if (clickMarker == null) {
            clickMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(center_latlng.latitude, center_latlng.longitude))
                    .snippet("").infoWindowEnable(false));
        }
        clickMarker.setVisible(false);
        // Moving the camera ends in onCameraChangeFinish. Its first call sets mCameraPosition and
        // issues the initial city, province and seat requests.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(center_latlng.latitude, center_latlng.longitude)));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Prevents the seat list from opening automatically while another screen is in front.
        isShowSeatList = false;
        mapviewParent.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mapviewParent.onDestroy();
        // The static handler is cleared only for the current instance, and its pending messages
        // are dropped first.
        if (instance == this) {
            instance = null;
            if (myHandler != null) {
                myHandler.removeCallbacksAndMessages(null);
            }
            myHandler = null;
        }

    }


    /**
     * 初始化高德地图
     */
    private void initMap() {

        // Zoom is limited to 5 through 18. The layer thresholds 5.8 and 8 fall inside this range,
        // and 18 is what getMaxZoomLevel returns in the cluster code.
        aMap = mapviewParent.getMap();

        aMap.setTrafficEnabled(false);// 关闭实时路况图层，aMap是地图控制器对象。
        aMap.setMaxZoomLevel(18);
        aMap.setMinZoomLevel(5);
        //隐藏地图默认控件
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // With tilt and rotation off, nearLeft and farRight of the visible region are the
        // south-west and north-east corners, which is how addCityMarker reads them as bounds.
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Log.e("1111111", "11111111");
                // Only points with positive latitude and longitude are handled; taps anywhere else
                // do nothing.
                if (latLng.latitude > 0 && latLng.longitude > 0) {

                    // 设置所点击的地图位置为屏幕的中心点
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    // Moving the camera above also leads to a camera finish, so the seat layer may
                    // refresh while the geocode request is in flight.
                    clickMarker.setPosition(latLng);
                    clickMarker.setVisible(true);
                    // 按当日查询次数限制，转换经纬度到地址
                    getMapKey(new LatLng(latLng.latitude, latLng.longitude));
                }
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Log.e("onCameraChange", cameraPosition.toString());
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.e("onCameraChangeFinished", cameraPosition.toString());
                // The guide is forced to show until the SPUtil flag "seatseatHelp" equals "1",
                // which is written when the guide is removed. This check runs on every camera
                // finish.
                initSeatHelp("seat_help",!SPUtil.decodeString("seatseatHelp").equals("1"),1);

                // Positions with a non-positive latitude or longitude leave all state unchanged.
                if (cameraPosition.target.latitude > 0 && cameraPosition.target.longitude > 0) {
                    mapZoom = cameraPosition.zoom;
                    isMove = true;
                    center_latlng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    // First finish: stores the camera position and bounds, requests all three
                    // lists, and returns without choosing a layer.
                    if (mCameraPosition == null) {
                        mCameraPosition = cameraPosition;
                        Projection projection = aMap.getProjection();
                        region = projection.getVisibleRegion();
                        leftBottomLatLng = region.nearLeft;
                        topRightLatLng = region.farRight;

                        //获取城市级别的标记集合
                        cameraStandPresenter.getMapCityList(group, groupValue);
                        cameraStandPresenter.getMapProvinceList(group, groupValue);
                        cameraStandPresenter.getMapFirstList(region.nearLeft, region.farRight,group,groupValue);
                        return;
                    }

                    // Cluster mode re-renders from cached seats on every finish; the distance rule
                    // below applies only to the per-seat mode.
                    if (Global.SeatMapClusterEnabled) {
                        handleClusterCameraFinish(cameraPosition);
                        return;
                    }

                    // 移动超过2000米或缩小地图时，重新请求视图内的机位
                    if (cameraStandPresenter.getDistance(mCameraPosition.target.longitude, mCameraPosition.target.latitude,
                            cameraPosition.target.longitude, cameraPosition.target.latitude) > 2000
                            || cameraPosition.zoom < mCameraPosition.zoom) {

                        // mCameraPosition moves only when a refetch is triggered, so the distance
                        // adds up across small pans. Example: three straight 800 m pans give 2400
                        // m from the last fetch, which is over 2000 and fetches again.
                        mCameraPosition = cameraPosition;
                        Projection projection = aMap.getProjection();
                        region = projection.getVisibleRegion();
                        // Below 5.8: province layer. City and cluster markers are removed, and no
                        // seat request is made.
                        if (cameraPosition.zoom < 5.8) {
                            isCityMarker = true;
                            tvSeatList.setVisibility(View.GONE);
                            clearClusterMarkers();
                            for (Marker marker : markersCityList) {
                                marker.remove();
                            }
                            for (Marker marker : markersCityList4) {
                                marker.remove();
                            }
                            for (Marker marker : markersCityList3) {
                                marker.remove();
                            }
                            if (mMapCityListEntities5.size() > 0) {

                                addCityMarker543(mMapCityListEntities5, markersCityList5);
                            }
                            return;
                        }
                        // From 5.8 up to 8: city layer, drawn from the cached city list for the
                        // new region.
                        if (cameraPosition.zoom < 8) {
                            clearClusterMarkers();
                            for (Marker marker : markersCityList5) {
                                marker.remove();
                            }
                            for (Marker marker : markersCityList4) {
                                marker.remove();
                            }
                            for (Marker marker : markersCityList3) {
                                marker.remove();
                            }
                            isCityMarker = true;
                            tvSeatList.setVisibility(View.GONE);
                            if (mMapCityListEntities.size() > 0) {

                                addCityMarker(region);
                            }
                            return;
                        }

                        // From 8 up: seat layer. All count markers are removed and seats are
                        // requested for the new bounds. Hidden seat markers become visible again
                        // when getMapFirstList's image callbacks find them by title.
                        for (Marker marker : markersCityList) {
                            marker.remove();
                        }
                        for (Marker marker : markersCityList5) {
                            marker.remove();
                        }
                        for (Marker marker : markersCityList4) {
                            marker.remove();
                        }
                        for (Marker marker : markersCityList3) {
                            marker.remove();
                        }
                        tvSeatList.setVisibility(View.VISIBLE);
                        ivSeatSwitch.setVisibility(View.VISIBLE);
                        isCityMarker = false;
                        leftBottomLatLng = region.nearLeft;
                        topRightLatLng = region.farRight;
                        cameraStandPresenter.getMapFirstList(region.nearLeft, region.farRight,group,groupValue);
                    }
                }
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.e("33333333", "33333333");
                // Taps on clickMarker fall through to the final return true and do nothing.
                if (marker != clickMarker) {
                    // Count markers carry SharingHead as snippet. The four listed municipality
                    // names, or a current zoom of at least 5.8, give target zoom 11; otherwise 7.
                    // Example: a province marker tapped at zoom 5 leads to 7, the city layer.
                    boolean flag = marker.getSnippet().equals("北京市") || marker.getSnippet().equals("天津市") || marker.getSnippet().equals("上海市") || marker.getSnippet().equals("重庆市");
                    CameraUpdate location = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude),
                            (flag || mapZoom >= 5.8 ? 11 : 7), 0, 0));

                    // Cluster marker: the bucket stored by placeClusterMarkerOnMap decides between
                    // zooming in and opening details.
                    if (CLUSTER_MARKER_TITLE.equals(marker.getTitle())) {
                        if (QuickClickUtils.isFastDoubleClick(1000L)) {
                            return true;
                        }
                        Object tag = marker.getObject();
                        if (tag instanceof CameraStandClusterHelper.ClusterBucket) {
                            CameraStandClusterHelper.ClusterBucket bucket = (CameraStandClusterHelper.ClusterBucket) tag;
                            float maxZoom = aMap.getMaxZoomLevel();
                            boolean atMaxZoom = mapZoom >= maxZoom - 0.05f;
                            // A cluster with more than one distinct position zooms in by 2, capped
                            // at the maximum. Example: 15.3 becomes 17.3, and 17 becomes min(18,
                            // 19) = 18. At 17.95 or more it counts as fully zoomed in.
                            if (bucket.isCluster && bucket.uniquePosCount > 1 && !atMaxZoom) {
                                float zoomTarget = (float) (mapZoom + 2.0);
                                zoomTarget = Math.min(maxZoom, zoomTarget);
                                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), zoomTarget, 0, 0)));
                                return true;
                            }
                            // A single-position bucket, or any bucket at full zoom, opens the
                            // details of its first seat.
                            if (!bucket.seats.isEmpty()) {
                                Intent intent = new Intent(CameraStandActivity.this, CameraStandDetailsActivity.class);
                                intent.putExtra("SeatType", bucket.seats.get(0).getSeatID());
                                startActivityForResult(intent, 0);
                            }
                        }
                        return true;
                    }
                    // Seat markers carry the seat ID as title, sent to the details screen under
                    // the "SeatType" extra.
                    if (!TextUtils.isEmpty(marker.getTitle())) {
                        if (QuickClickUtils.isFastDoubleClick(1000L)) {
                            return true;
                        }
                        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude)));

                        Intent intent = new Intent(CameraStandActivity.this, CameraStandDetailsActivity.class);
                        intent.putExtra("SeatType", marker.getTitle());
                        startActivityForResult(intent, 0);
                    } else {

                        // Count marker: cached seats are cleared here and in the presenter, then
                        // the camera zooms onto the marker. The next camera finish picks the layer
                        // and fetches again.
                        cameraStandList.clear();
                        cameraStandPresenter.cleanCamera();
                        aMap.moveCamera(location);
                    }
                }
                // Returning true consumes every marker tap, so the map's default marker-click
                // behaviour does not run.
                return true;
            }
        });

        aMap.setOnPOIClickListener(new AMap.OnPOIClickListener() {
            @Override
            public void onPOIClick(Poi poi) {
                Log.e("2222222", "2222222");
                // Same handling as a map tap, but for the POI's coordinate.
                if (poi.getCoordinate().latitude > 0 && poi.getCoordinate().longitude > 0) {
                    // 设置所点击的地图位置为屏幕的中心点
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude)));
                    clickMarker.setPosition(new LatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude));
                    clickMarker.setVisible(true);

                    // 按当日查询次数限制，转换经纬度到地址
                    getMapKey(new LatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude));
                }
            }
        });
    }

    private void initSeatHelp(String flout,boolean isShow, int step)
    {
        // The label keeps this guide's show count apart from other guides. Because the guide is
        // requested on every camera finish, alwaysShow decides whether it appears again.
        NewbieGuide.with(CameraStandActivity.this)
                .setLabel(flout)//设置引导层标示，用于区分不同引导层
                .setShowCounts(step)//设置引导层显示次数
                .alwaysShow(isShow)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        LogUtil.e("Controller", "onShowed");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        LogUtil.e("Controller", "onRemoved");
                        // Marks the guide as done, then fetches seats for the last bounds and
                        // opens the seat list. This is the second path, next to isFirst, that
                        // opens the list automatically.
                        SPUtil.encode("seatseatHelp", "1");
                        cameraStandPresenter.getMapFirstList(leftBottomLatLng, topRightLatLng,group,groupValue);
                        starSeatBottomActivity();
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.seat_help1, R.id.zwx_help))//将第一步引导层加入到引导层管理器中
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.seat_help2, R.id.zwx_help))//加入第二步
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.seat_help3, R.id.zwx_help))
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.seat_help4, R.id.zwx_help))
                .show();//创建并开始引导层
    }



    /**
     * 获取所选位置的地址（受当日次数限制）
     */
    private void getMapKey(LatLng latLng) {
        // The daily counter is kept as a string under "AddressCount" + today + "count". A missing
        // value counts as 0, and a non-numeric one makes Integer.parseInt throw.
        if (SPUtil.decodeString("AddressCount" + today + "count").equals("")) {
            Global.AddressLatlngCount = 0;
        } else {
            Global.AddressLatlngCount = Integer.parseInt(SPUtil.decodeString("AddressCount" + today + "count"));
        }
        // The lookup is allowed while the count is at most Global.AddressCount. Example: with a
        // limit of 50, a stored 50 still allows one more call and 51 shows the toast.
        if (Global.AddressLatlngCount <= Global.AddressCount) {
            /** 经纬度转换地址（逆地理编码）
             * */
            getAddress(latLng);
        } else {
            ShowToast.showTextShortToast(CameraStandActivity.this, getResources().getString(R.string.index_address_error));
        }
    }

    /**
     * 获取所选位置的地址 网络请求
     */
    private void getAddress(LatLng latLng){
        Map<String, String> params = new HashMap<>();
        // The reverse-geocode service takes "longitude,latitude", which is why longitude comes
        // first here.
        params.put("location", latLng.longitude + "," + latLng.latitude);
        params.put("key", "YOUR_AMAP_WEB_API_KEY");
        CommentHttp.getInstance().get("https://restapi.amap.com/v3/geocode/regeo",
                params, new CommentHttp.HttpCallBack() {

                    @Override
                    public void onCancel(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("regeo", "result=" + result);
                        // The counter goes up for every response that reaches onSuccess, including
                        // those whose status is not 1.
                        Global.AddressLatlngCount++;
                        SPUtil.encode("AddressCount" + today + "count", "" + Global.AddressLatlngCount);

                        JSONObject obj = JSON.parseObject(result);

                        // Status 1 means the lookup worked. Of the failures, only infocode 10004
                        // shows the server's info text to the user; the rest are silent.
                        int status = obj.getIntValue("status");
                        int infocode = obj.getIntValue("infocode");
                        String info = obj.getString("info");
                        if (status == 1) {
                            // The pattern is "#." followed by Global.AddressReserved "#" signs.
                            // Example: with 3, the pattern is "#.###", so 39.90421 formats as
                            // "39.904".
                            String redf = "#.";
                            for (int i = 0; i < Global.AddressReserved; i++) {
                                redf += "#";
                            }
                            NumberFormat ddf1 = new DecimalFormat(redf);
                            JSONObject addressComponent = obj.getJSONObject("regeocode").getJSONObject("addressComponent");
                            String adcode = addressComponent.getString("adcode");
                            String district = addressComponent.getString("district");//区
                            String city = addressComponent.getString("city");//市
                            String province = addressComponent.getString("province");//省份

                            // A field that comes back as an empty JSON array reads as "[]" through
                            // getString, so it is replaced with an empty string.
                            if (district != null && district.equals("[]")) {
                                district = "";
                            }
                            if (city != null && city.equals("[]")) {
                                city = "";
                            }
                            if (province != null && province.equals("[]")) {
                                province = "";
                            }
                            // The panel shows the formatted address; the create-seat button later
                            // sends this text as the "city" extra.
                            tv_new_camera_stand2.setText(obj.getJSONObject("regeocode").getString("formatted_address"));
                            clNewCameraStand.setVisibility(View.VISIBLE);
                            // The looked-up point becomes both the create-seat location and the
                            // centre that onResume returns to.
                            new_latlng = new LatLng(latLng.latitude, latLng.longitude);
                            center_latlng = new_latlng;
                            Log.e("regeo", "new_latlng=" + new_latlng.latitude + ".." + new_latlng.longitude);

                            // Cache value "adcode;district;0;province" under a key made of the
                            // rounded latitude and longitude. checkLatlng builds the same key, so
                            // both must change together. The district stored is the raw value,
                            // before the city fallback below.
                            SPUtil.encode("AddressLocLatlngMsg" + ddf1.format(latLng.latitude) + ddf1.format(latLng.longitude), adcode + ";" + district + ";" + '0' + ";" + province);
                            // The district is preferred; without one the city is used and copied
                            // into district, so the final setText shows whichever was chosen.
                            if (!TextUtils.isEmpty(district) && !district.equals("[]")) {
                                mNowCity.setText(district);
                            } else if (!TextUtils.isEmpty(city) && !city.equals("[]")) {
                                mNowCity.setText(city);
                                district = city;
                            } else {
                                mNowCity.setText("");
                            }

                            mNowCity.setText(district);
                        } else {
                            if (infocode == 10004) {
                                ShowToast.showTextShortToast(CameraStandActivity.this, info);
                            }
                        }
                    }

                    @Override
                    public void onFail(String ex) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 本地是否没有该经纬度的地址缓存，有则写入address_reasult
     */
    private boolean checkLatlng(LatLng latLng) {
        String redf = "#.";
        for (int i = 0; i < Global.AddressReserved; i++) {
            redf += "#";
        }
        NumberFormat ddf1 = new DecimalFormat(redf);
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        if (SPUtil.decodeString("AddressLocLatlngMsg" + ddf1.format(latitude) + ddf1.format(longitude)).equals("")) {
            return true;
        }
        address_reasult = SPUtil.decodeString("AddressLocLatlngMsg" + ddf1.format(latitude) + ddf1.format(longitude));
        return false;
    }




    /**
     * 按与地图中心点的距离排序
     */
    public ArrayList<CameraFirstListEntity.CameraStand> listSorting(ArrayList<CameraFirstListEntity.CameraStand> data) {
        Collections.sort(data, new Comparator<CameraFirstListEntity.CameraStand>() {
            @Override
            public int compare(CameraFirstListEntity.CameraStand o1, CameraFirstListEntity.CameraStand o2) {
                return Double.compare(cameraStandPresenter.getDistance(SystemUtil.safeConvert(o1.getLon()), SystemUtil.safeConvert(o1.getLat()),
                        aMap.getCameraPosition().target.longitude, aMap.getCameraPosition().target.latitude), cameraStandPresenter.getDistance(SystemUtil.safeConvert(o2.getLon()), SystemUtil.safeConvert(o2.getLat()),
                        aMap.getCameraPosition().target.longitude, aMap.getCameraPosition().target.latitude));
            }
        });
        return data;
    }

    /**
     * 视图内机位列表回调
     */
    @Override
    @SuppressLint("CheckResult")
    public void getMapFirstList(ArrayList<CameraFirstListEntity.CameraStand> listEntities) {
        // Merges by seat ID: a new item is added only if no cached seat has the same ID. Example:
        // cached [1, 2] plus batch [2, 3] gives [1, 2, 3]. The cache only grows until a group
        // switch, count-marker tap or city change clears it.
        for (CameraFirstListEntity.CameraStand newItem : listEntities) {
            boolean isExist = false;
            for (CameraFirstListEntity.CameraStand oldItem : cameraStandList) {
                if (newItem.getSeatID().equals(oldItem.getSeatID())) {
                    isExist = true;
                }
            }
            if (!isExist) {
                cameraStandList.add(newItem);
            }
        }
        // In cluster mode the toast appears only when both the batch and the cache are empty, and
        // drawing is skipped while a count layer is up.
        if (Global.SeatMapClusterEnabled) {
            if (listEntities.isEmpty() && cameraStandList.isEmpty()) {
                ShowToast.showTextShortToast(this, "暂无机位");
                return;
            }
            if (!isCityMarker) {
                renderSeatClusters();
            }
            return;
        }
        // Per-seat mode: an empty batch shows the toast and draws nothing.
        if (listEntities.isEmpty()) {
            ShowToast.showTextShortToast(this, "暂无机位");
            return;
        }

        for (int i = 0; i < listEntities.size(); i++) {

            if (!isCityMarker) {
                //创建机位Marker视图
                View markerView = LayoutInflater.from(this).inflate(R.layout.img_qrcode, null, false);
                // The background is blue for type 1 and red for every other type. The view is
                // rendered into the marker icon only once the image request ends.
                LinearLayout img_view = markerView.findViewById(R.id.marker_bg);
                img_view.setBackgroundResource(listEntities.get(i).getSeatType() == 1 ? R.mipmap.icon_camera_stand_mark_infowindow_blue : R.mipmap.icon_camera_stand_mark_infowindow_red);
                ImageView marker_img_view = markerView.findViewById(R.id.marker_img);
                // The batch list and index are captured for the asynchronous image callbacks.
                ArrayList<CameraFirstListEntity.CameraStand> cameraStands = listEntities;
                int finalI = i;

                // Requests a 45×45 resized image through the URL's query suffix. Both the success
                // and the failure callback add a marker, so a seat still appears when its image
                // fails.
                Glide.with(CameraStandActivity.this)
                        .load(listEntities.get(i).getUrl() + "?x-oss-process=image/resize,h_45,w_45")
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // isCityMarker is checked again because the layer may have
                                // switched to a count layer before the image request ended.
                                if (!isCityMarker) {
                                    boolean isExist = false;
                                    for (int j = 0; j < stargazingMarkersList.size(); j++) {
                                        if (stargazingMarkersList.get(j).getTitle().equals(cameraStands.get(finalI).getSeatID())) {
                                            stargazingMarkersList.get(j).setVisible(true);
                                            isExist = true;
                                        }
                                    }
                                    boolean isTakePhotoExist = false;
                                    for (int j = 0; j < takePhotoMarkersList.size(); j++) {
                                        if (takePhotoMarkersList.get(j).getTitle().equals(cameraStands.get(finalI).getSeatID())) {
                                            takePhotoMarkersList.get(j).setVisible(true);
                                            isTakePhotoExist = true;
                                        }
                                    }

                                    // On failure, a type 1 seat with no existing marker goes to
                                    // stargazingMarkersList; any other seat without a marker in
                                    // takePhotoMarkersList goes there.
                                    if (cameraStands.get(finalI).getSeatType() == 1 && !isExist) {
                                        stargazingMarkersList.add(aMap.addMarker(new MarkerOptions().position(new LatLng(SystemUtil.safeConvert(cameraStands.get(finalI).getLat()),
                                                        SystemUtil.safeConvert(cameraStands.get(finalI).getLon()))).infoWindowEnable(false).snippet(cameraStands.get(finalI).getSeatID())
                                                .visible(isStargazingShow).title(cameraStands.get(finalI).getSeatID()).icon(BitmapDescriptorFactory.fromView(markerView))));
                                    } else if (!isTakePhotoExist) {
                                        takePhotoMarkersList.add(aMap.addMarker(new MarkerOptions().position(new LatLng(SystemUtil.safeConvert(cameraStands.get(finalI).getLat()),
                                                        SystemUtil.safeConvert(cameraStands.get(finalI).getLon()))).infoWindowEnable(false).visible(isTakePhotoShow).snippet(cameraStands.get(finalI).getSeatID())
                                                .title(cameraStands.get(finalI).getSeatID()).icon(BitmapDescriptorFactory.fromView(markerView))));
                                    }

                                    // The callback for the batch's last index, not necessarily the
                                    // last one to finish, opens the seat list when the screen is
                                    // active, the drawer is closed and the guide is done. It then
                                    // clears isFirst.
                                    if (isFirst) {
                                        if (finalI == cameraStands.size() - 1) {
                                            if (isShowSeatList) {
                                                if (mDrawView == null || mDrawView.isDismiss()) {
                                                    Log.e("seatHelp",SPUtil.decodeString("seatseatHelp"));
                                                    if (SPUtil.decodeString("seatseatHelp").equals("1")){
                                                        starSeatBottomActivity();
                                                    }
                                                }
                                            }
                                            isFirst = false;
                                        }
                                    }
                                }
                                // Returning false lets Glide go on with its normal handling of the
                                // result.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                if (!isCityMarker) {
                                    boolean isExist = false;
                                    // Searching existing markers by seat-ID title re-shows a
                                    // marker hidden by a layer change instead of adding a second
                                    // one.
                                    for (int j = 0; j < stargazingMarkersList.size(); j++) {
                                        if (stargazingMarkersList.get(j).getTitle().equals(cameraStands.get(finalI).getSeatID())) {
                                            stargazingMarkersList.get(j).setVisible(true);
                                            isExist = true;
                                            break;
                                        }
                                    }

                                    boolean isTakePhotoExist = false;
                                    for (int j = 0; j < takePhotoMarkersList.size(); j++) {
                                        if (takePhotoMarkersList.get(j).getTitle().equals(cameraStands.get(finalI).getSeatID())) {
                                            takePhotoMarkersList.get(j).setVisible(true);
                                            isTakePhotoExist = true;
                                            break;
                                        }
                                    }

                                    // The image must be set before fromView, because the view is
                                    // turned into the icon at that moment.
                                    marker_img_view.setImageDrawable(resource);
                                    // Type 1 goes to the first list and type 2 to the second; on
                                    // success, seats of any other type get no marker.
                                    if (cameraStands.get(finalI).getSeatType() == 1 && !isExist) {
                                        stargazingMarkersList.add(aMap.addMarker(new MarkerOptions().position(new LatLng(SystemUtil.safeConvert(cameraStands.get(finalI).getLat()),
                                                        SystemUtil.safeConvert(cameraStands.get(finalI).getLon()))).infoWindowEnable(false)
                                                .visible(isStargazingShow).snippet(cameraStands.get(finalI).getSeatID())
                                                .title(cameraStands.get(finalI).getSeatID()).icon(BitmapDescriptorFactory.fromView(markerView))));
                                    } else if (cameraStands.get(finalI).getSeatType() == 2 && !isTakePhotoExist) {
                                        takePhotoMarkersList.add(aMap.addMarker(new MarkerOptions().position(new LatLng(SystemUtil.safeConvert(cameraStands.get(finalI).getLat()),
                                                        SystemUtil.safeConvert(cameraStands.get(finalI).getLon()))).infoWindowEnable(false).snippet(cameraStands.get(finalI).getSeatID())
                                                .visible(isTakePhotoShow).title(cameraStands.get(finalI).getSeatID()).icon(BitmapDescriptorFactory.fromView(markerView))));
                                    }

                                    if (isFirst) {
                                        if (finalI == cameraStands.size() - 1) {
                                            if (isShowSeatList) {
                                                if (mDrawView == null || mDrawView.isDismiss()) {
                                                    Log.e("seatHelp",SPUtil.decodeString("seatseatHelp"));
                                                    if (SPUtil.decodeString("seatseatHelp").equals("1")){
                                                        starSeatBottomActivity();
                                                    }
                                                }
                                            }
                                            isFirst = false;
                                        }
                                    }


                                }
                                return false;
                            }
                        })
                        .into(marker_img_view);

            }

        }

    }

    @Override
    public void getMapCityList(ArrayList<GetMapCityListEntity.MapCity> list) {
        // Entries with a count of 0 are removed from the given list, going backwards so that
        // removals do not shift the indexes still to be checked. The cache is then replaced.
        mMapCityListEntities.clear();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getCount() == 0) {
                list.remove(i);
            }
        }
        mMapCityListEntities.addAll(list);
        // The city layer is drawn only while the last zoom is from 5.8 up to 8. region is non-null
        // by then, because the first camera finish sets it along with mapZoom.
        if (mapZoom >= 8 || mapZoom < 5.8) {
        } else {
            for (Marker marker : markersCityList5) {
                marker.remove();
            }
            for (Marker marker : markersCityList4) {
                marker.remove();
            }
            for (Marker marker : markersCityList3) {
                marker.remove();
            }
            isCityMarker = true;
            tvSeatList.setVisibility(View.GONE);
            if (mMapCityListEntities.size() > 0) {
                addCityMarker(region);
            }
        }
    }

    @Override
    public void getMapProvinceList(ArrayList<GetMapProvinceListEntity.MapCity> listEntities) {
        // Drops the city working lists; addCityMarker rebuilds them the next time it runs.
        if (mMapCityListEntitiesB != null || mMapCityListEntitiesA != null) {
            mMapCityListEntitiesA = null;
            mMapCityListEntitiesB = null;
        }
        mMapCityListEntities5.clear();
        mMapCityListEntities4.clear();
        mMapCityListEntities3.clear();
        mMapCityListEntities5.addAll(listEntities);

        // The province layer is drawn here only below zoom 5.8; at other zooms the data is just
        // cached for later camera finishes.
        if (mapZoom < 5.8) {
            isCityMarker = true;
            tvSeatList.setVisibility(View.GONE);
            for (Marker marker : markersCityList) {
                marker.remove();
            }
            for (Marker marker : markersCityList4) {
                marker.remove();
            }
            for (Marker marker : markersCityList3) {
                marker.remove();
            }
            if (mMapCityListEntities5.size() > 0) {
                addCityMarker543(mMapCityListEntities5, markersCityList5);
            }
        }
    }

    // Hides the seat markers, removes cluster and city markers, then chooses up to 15 cities in
    // view, spaced out relative to the first one chosen.
    private void addCityMarker(VisibleRegion region) {
        for (Marker marker : stargazingMarkersList) {
            marker.setVisible(false);
        }
        for (Marker marker : takePhotoMarkersList) {
            marker.setVisible(false);
        }
        clearClusterMarkers();
        for (Marker marker : markersCityList) {
            marker.remove();
        }
        if (mMapCityListEntitiesB != null || mMapCityListEntitiesA != null) {
            mMapCityListEntitiesA = null;
            mMapCityListEntitiesB = null;
        }
        mMapCityListEntitiesA = new ArrayList<>();
        mMapCityListEntitiesB = new ArrayList<>();
        // Only cities strictly inside the visible box are kept; a city on the edge is left out.
        for (int i = mMapCityListEntities.size() - 1; i >= 0; i--) {
            if (mMapCityListEntities.get(i).getLat() > region.nearLeft.latitude && mMapCityListEntities.get(i).getLon() > region.nearLeft.longitude
                    && mMapCityListEntities.get(i).getLat() < region.farRight.latitude && mMapCityListEntities.get(i).getLon() < region.farRight.longitude) {
                mMapCityListEntitiesB.add(mMapCityListEntities.get(i));
            }
        }

        // Sorted by SharingID from high to low, so the last element has the smallest SharingID and
        // becomes A[0].
        Collections.sort(mMapCityListEntitiesB, new Comparator<GetMapCityListEntity.MapCity>() {
            @Override
            public int compare(GetMapCityListEntity.MapCity o1, GetMapCityListEntity.MapCity o2) {
                return o2.getSharingID() - o1.getSharingID();
            }
        });
        Log.e("mMapCityListEntitiesB", mMapCityListEntitiesB.toString());

        if (mMapCityListEntitiesB.size() > 0) {
            mMapCityListEntitiesA.add(new GetMapCityListEntity.MapCity(mMapCityListEntitiesB.get(mMapCityListEntitiesB.size() - 1).getLat(), mMapCityListEntitiesB.get(mMapCityListEntitiesB.size() - 1).getLon(),
                    mMapCityListEntitiesB.get(mMapCityListEntitiesB.size() - 1).getSharingID(), mMapCityListEntitiesB.get(mMapCityListEntitiesB.size() - 1).getSharingType(),
                    mMapCityListEntitiesB.get(mMapCityListEntitiesB.size() - 1).getSharingHead(), mMapCityListEntitiesB.get(mMapCityListEntitiesB.size() - 1).getKey(),
                    mMapCityListEntitiesB.get(mMapCityListEntitiesB.size() - 1).getCount(), mMapCityListEntitiesB.get(mMapCityListEntitiesB.size() - 1).getPosition_Lon(),
                    mMapCityListEntitiesB.get(mMapCityListEntitiesB.size() - 1).getPosition_Lat()));
            // First pass: adds cities more than 70 km from A[0]. Second pass: adds those between
            // 25 km and 70 km. Distance is measured only to A[0], never between other chosen
            // cities. Example: with A[0] at 0 km, cities at 100 km and 40 km are added and one at
            // 10 km never is.
            double m = 70000;//地理距离,单位：米
            for (int i = mMapCityListEntitiesB.size() - 1; i >= 0; i--) {
                // The size check comes before each add, so A stops at 15 entries: at 14 one more
                // is added, and at 15 the loop breaks.
                if (mMapCityListEntitiesA.size() > 14) {
                    break;
                }
                if (cameraStandPresenter.getDistance(mMapCityListEntitiesB.get(i).getLon(), mMapCityListEntitiesB.get(i).getLat(), mMapCityListEntitiesA.get(0).getLon(), mMapCityListEntitiesA.get(0).getLat()) > m) {
                    mMapCityListEntitiesA.add(new GetMapCityListEntity.MapCity(mMapCityListEntitiesB.get(i).getLat(), mMapCityListEntitiesB.get(i).getLon(),
                            mMapCityListEntitiesB.get(i).getSharingID(), mMapCityListEntitiesB.get(i).getSharingType(), mMapCityListEntitiesB.get(i).getSharingHead(), mMapCityListEntitiesB.get(i).getKey(),
                            mMapCityListEntitiesB.get(i).getCount(), mMapCityListEntitiesB.get(i).getPosition_Lon(), mMapCityListEntitiesB.get(i).getPosition_Lat()));
                }
            }
            m = 25000;//地理距离,单位：米
            for (int i = mMapCityListEntitiesB.size() - 1; i >= 0; i--) {
                if (mMapCityListEntitiesA.size() > 14) {
                    break;
                }
                if (cameraStandPresenter.getDistance(mMapCityListEntitiesB.get(i).getLon(), mMapCityListEntitiesB.get(i).getLat(), mMapCityListEntitiesA.get(0).getLon(), mMapCityListEntitiesA.get(0).getLat()) > m) {
                    if (cameraStandPresenter.getDistance(mMapCityListEntitiesB.get(i).getLon(), mMapCityListEntitiesB.get(i).getLat(), mMapCityListEntitiesA.get(0).getLon(), mMapCityListEntitiesA.get(0).getLat()) <= 70000) {
                        mMapCityListEntitiesA.add(new GetMapCityListEntity.MapCity(mMapCityListEntitiesB.get(i).getLat(), mMapCityListEntitiesB.get(i).getLon(),
                                mMapCityListEntitiesB.get(i).getSharingID(), mMapCityListEntitiesB.get(i).getSharingType(), mMapCityListEntitiesB.get(i).getSharingHead(), mMapCityListEntitiesB.get(i).getKey(),
                                mMapCityListEntitiesB.get(i).getCount(), mMapCityListEntitiesB.get(i).getPosition_Lon(), mMapCityListEntitiesB.get(i).getPosition_Lat()));
                    }
                }
            }
        }
        Log.e("mMapCityListEntitiesA", mMapCityListEntitiesA.toString());


        for (int i = 0; i < mMapCityListEntitiesA.size(); i++) {
            View view1 = LayoutInflater.from(this).inflate(R.layout.city_camera_stand_num, null, false);
            TextView tv_city_name = view1.findViewById(R.id.tv_city_name);
            tv_city_name.setText(mMapCityListEntitiesA.get(i).getSharingHead());
            TextView tv_camera_stand_num = view1.findViewById(R.id.tv_camera_stand_num);
            tv_camera_stand_num.setText(mMapCityListEntitiesA.get(i).getCount() + "");
            // Placed at Position_Lat/Position_Lon, not the Lat/Lon used for the region filter.
            // zIndex is 6 - SharingID, so SharingID 1 gives 5 and is drawn above SharingID 4,
            // which gives 2. With no title, a tap takes the zoom-in branch of onMarkerClick.
            markersCityList.add(aMap.addMarker(new MarkerOptions().position(new LatLng(mMapCityListEntitiesA.get(i).getPosition_Lat(), mMapCityListEntitiesA.get(i).getPosition_Lon())).infoWindowEnable(false).zIndex(6 - mMapCityListEntitiesA.get(i).getSharingID())
                    .snippet(mMapCityListEntitiesA.get(i).getSharingHead()).icon(BitmapDescriptorFactory.fromView(view1))));
        }

    }

    // The parameters shadow the fields of the same names. Every province entry is drawn at its
    // Lat/Lon with the same zIndex rule, after the previous markers in the given list have been
    // removed.
    private void addCityMarker543(ArrayList<GetMapProvinceListEntity.MapCity> mMapCityListEntities, ArrayList<Marker> markersCityList5) {
        for (Marker marker : stargazingMarkersList) {
            marker.setVisible(false);
        }
        for (Marker marker : takePhotoMarkersList) {
            marker.setVisible(false);
        }
        clearClusterMarkers();

        for (Marker marker : markersCityList5) {
            marker.remove();
        }

        for (int i = 0; i < mMapCityListEntities.size(); i++) {
            View view1 = LayoutInflater.from(this).inflate(R.layout.city_camera_stand_num, null, false);
            TextView tv_city_name = view1.findViewById(R.id.tv_city_name);
            tv_city_name.setText(mMapCityListEntities.get(i).getSharingHead());
            TextView tv_camera_stand_num = view1.findViewById(R.id.tv_camera_stand_num);
            tv_camera_stand_num.setText(mMapCityListEntities.get(i).getCount() + "");
            markersCityList5.add(aMap.addMarker(new MarkerOptions().position(new LatLng(mMapCityListEntities.get(i).getLat(), mMapCityListEntities.get(i).getLon())).infoWindowEnable(false)
                    .snippet(mMapCityListEntities.get(i).getSharingHead()).zIndex(6 - mMapCityListEntities.get(i).getSharingID()).icon(BitmapDescriptorFactory.fromView(view1))));
        }

    }

    /**
     * 聚合模式下地图停止移动后的处理
     */
    private void handleClusterCameraFinish(CameraPosition cameraPosition) {
        // Distance and zoom direction are measured from the previous finish, and mCameraPosition
        // is updated on every finish, so this distance is per move and does not add up.
        double distance;
        if (mCameraPosition != null) {
            distance = cameraStandPresenter.getDistance(mCameraPosition.target.longitude, mCameraPosition.target.latitude,
                    cameraPosition.target.longitude, cameraPosition.target.latitude);
        } else {
            distance = 0;
        }
        boolean zoomedOut = mCameraPosition != null && cameraPosition.zoom < mCameraPosition.zoom;
        mCameraPosition = cameraPosition;
        // The bounds are refreshed on every finish, unlike the per-seat path, so
        // filterSeatsForCluster always filters against the current view.
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        region = visibleRegion;
        leftBottomLatLng = visibleRegion.nearLeft;
        topRightLatLng = visibleRegion.farRight;
        float zoom = cameraPosition.zoom;
        if (zoom < 5.8) {
            isCityMarker = true;
            tvSeatList.setVisibility(View.GONE);
            clearClusterMarkers();
            for (Marker marker : markersCityList) {
                marker.remove();
            }
            for (Marker marker : markersCityList4) {
                marker.remove();
            }
            for (Marker marker : markersCityList3) {
                marker.remove();
            }
            if (mMapCityListEntities5.size() > 0) {
                addCityMarker543(mMapCityListEntities5, markersCityList5);
            }
            return;
        }
        if (zoom < 8) {
            clearClusterMarkers();
            for (Marker marker : markersCityList5) {
                marker.remove();
            }
            for (Marker marker : markersCityList4) {
                marker.remove();
            }
            for (Marker marker : markersCityList3) {
                marker.remove();
            }
            isCityMarker = true;
            tvSeatList.setVisibility(View.GONE);
            if (mMapCityListEntities.size() > 0) {
                addCityMarker(region);
            }
            return;
        }

        for (Marker marker : markersCityList) {
            marker.remove();
        }
        for (Marker marker : markersCityList5) {
            marker.remove();
        }
        for (Marker marker : markersCityList4) {
            marker.remove();
        }
        for (Marker marker : markersCityList3) {
            marker.remove();
        }
        tvSeatList.setVisibility(View.VISIBLE);
        ivSeatSwitch.setVisibility(View.VISIBLE);
        isCityMarker = false;
        // Re-clustering from cached seats happens before any request, so the screen updates right
        // away for the new zoom and position.
        renderSeatClusters();
        // 移动不超过1200米且已有机位数据时不重新请求
        if (!(distance > 1200) && !zoomedOut && cameraStandList != null && !cameraStandList.isEmpty()) {
            return;
        }
        // Example: a 900 m pan at zoom 12 with cached seats only re-clusters; a 1500 m pan, any
        // zoom-out, or an empty cache also fetches.
        cameraStandPresenter.getMapFirstList(region.nearLeft, region.farRight, group, groupValue);
    }

    /**
     * 按屏幕位置聚合并重新绘制机位Marker
     */
    private void renderSeatClusters() {
        if (aMap == null || isCityMarker) {
            return;
        }
        // The generation is bumped before clearing, so image loads still in flight from the
        // previous render are dropped when they finish.
        int gen = ++clusterRenderGen;
        clearClusterMarkers();
        // In cluster mode only cluster markers are shown, so any per-seat markers are hidden.
        for (Marker marker : stargazingMarkersList) {
            marker.setVisible(false);
        }
        for (Marker marker : takePhotoMarkersList) {
            marker.setVisible(false);
        }
        ArrayList<CameraFirstListEntity.CameraStand> seats = filterSeatsForCluster();
        if (seats.isEmpty()) {
            return;
        }
        Projection projection = aMap.getProjection();
        float maxZoom = aMap.getMaxZoomLevel();
        // 接近最大缩放级别时聚合阈值为0
        int clusterThreshold = mapZoom >= maxZoom - 0.05f ? 0 : 90;
        for (CameraStandClusterHelper.ClusterBucket bucket : CameraStandClusterHelper.clusterByScreen(seats, projection, clusterThreshold, random)) {
            addOneClusterMarker(bucket, gen);
        }
    }

    /**
     * 取当前可见范围内、且类型未被隐藏的机位
     */
    private ArrayList<CameraFirstListEntity.CameraStand> filterSeatsForCluster() {
        ArrayList<CameraFirstListEntity.CameraStand> result = new ArrayList<>();
        if (cameraStandList == null) {
            return result;
        }
        double minLat;
        double maxLat;
        double minLon;
        double maxLon;
        // min and max make the box work whichever way round the corners are. Before the first
        // camera finish the bounds are null, and the infinite limits let every seat through.
        if (leftBottomLatLng != null && topRightLatLng != null) {
            minLat = Math.min(leftBottomLatLng.latitude, topRightLatLng.latitude);
            maxLat = Math.max(leftBottomLatLng.latitude, topRightLatLng.latitude);
            minLon = Math.min(leftBottomLatLng.longitude, topRightLatLng.longitude);
            maxLon = Math.max(leftBottomLatLng.longitude, topRightLatLng.longitude);
        } else {
            minLat = Double.NEGATIVE_INFINITY;
            maxLat = Double.POSITIVE_INFINITY;
            minLon = Double.NEGATIVE_INFINITY;
            maxLon = Double.POSITIVE_INFINITY;
        }
        for (CameraFirstListEntity.CameraStand stand : cameraStandList) {
            if (stand == null) {
                continue;
            }
            // Seats of a hidden type are skipped before the position test.
            if (stand.getSeatType() == 1 && !isStargazingShow) {
                continue;
            }
            if (stand.getSeatType() == 2 && !isTakePhotoShow) {
                continue;
            }
            double lat = SystemUtil.safeConvert(stand.getLat());
            double lon = SystemUtil.safeConvert(stand.getLon());
            // Seats on the box edge count as inside.
            if (!(lat < minLat) && !(lat > maxLat) && !(lon < minLon) && !(lon > maxLon)) {
                result.add(stand);
            }
        }
        return result;
    }

    @SuppressLint("CheckResult")
    private void addOneClusterMarker(CameraStandClusterHelper.ClusterBucket bucket, int gen) {
        // Leaves out empty or stale buckets, and does nothing while a count layer is shown.
        if (bucket == null || bucket.center == null || bucket.seats.isEmpty() || gen != clusterRenderGen
                || isCityMarker || aMap == null) {
            return;
        }
        View markerView = LayoutInflater.from(this).inflate(R.layout.seat_cluster_marker, null, false);
        LinearLayout markerBg = markerView.findViewById(R.id.marker_bg);
        ImageView markerImg = markerView.findViewById(R.id.marker_img);
        TextView tvClusterCount = markerView.findViewById(R.id.tv_cluster_count);
        // The background colour follows the bucket's first seat: blue for type 1, red otherwise.
        markerBg.setBackgroundResource(bucket.seats.get(0).getSeatType() == 1 ? R.mipmap.icon_camera_stand_mark_infowindow_blue : R.mipmap.icon_camera_stand_mark_infowindow_red);
        // The count label shows the number of distinct positions, and only for clusters with more
        // than one.
        if (bucket.isCluster && bucket.uniquePosCount > 1) {
            tvClusterCount.setVisibility(View.VISIBLE);
            tvClusterCount.setText(String.valueOf(bucket.uniquePosCount));
        } else {
            tvClusterCount.setVisibility(View.GONE);
        }
        String coverUrl = bucket.coverUrl;
        // Falls back to the first seat's image when the bucket has no cover. Without any image URL
        // the marker is placed right away with the default icon.
        if (TextUtils.isEmpty(coverUrl) && !bucket.seats.isEmpty()) {
            coverUrl = bucket.seats.get(0).getUrl();
        }
        if (TextUtils.isEmpty(coverUrl)) {
            placeClusterMarkerOnMap(markerView, bucket, gen);
            return;
        }
        Glide.with(this).asBitmap().load(coverUrl + "?x-oss-process=image/resize,h_45,w_45")
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 已有新一轮绘制时丢弃旧结果
                        if (gen != clusterRenderGen) {
                            return;
                        }
                        markerImg.setImageBitmap(resource);
                        placeClusterMarkerOnMap(markerView, bucket, gen);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed image still places the marker, but only if no newer render has
                        // started.
                        if (gen != clusterRenderGen) {
                            return;
                        }
                        placeClusterMarkerOnMap(markerView, bucket, gen);
                    }
                });
    }

    private void placeClusterMarkerOnMap(View markerView, CameraStandClusterHelper.ClusterBucket bucket, int gen) {
        // Checked again because the layer or the generation may have changed while the image
        // loaded.
        if (gen != clusterRenderGen || isCityMarker || aMap == null || bucket == null) {
            return;
        }
        // The inflated view has never been laid out, so it is measured first to give fromView a
        // real size.
        measureMarkerView(markerView);
        // The cluster title, the distinct-position count as snippet, and the bucket set as the
        // marker's object are what onMarkerClick reads.
        Marker marker = aMap.addMarker(new MarkerOptions().position(bucket.center).infoWindowEnable(false)
                .title(CLUSTER_MARKER_TITLE).snippet(String.valueOf(bucket.uniquePosCount))
                .icon(BitmapDescriptorFactory.fromView(markerView)));
        marker.setObject(bucket);
        clusterMarkersList.add(marker);
    }

    private void measureMarkerView(View view) {
        // UNSPECIFIED in both directions lets the view take its natural size, and the layout puts
        // it at the origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private void clearClusterMarkers() {
        // Null entries are skipped, and the list is emptied afterwards so no marker is removed
        // twice.
        for (Marker marker : clusterMarkersList) {
            if (marker != null) {
                marker.remove();
            }
        }
        clusterMarkersList.clear();
    }

    @OnClick({R.id.fragment_seat_loc_img, R.id.fragment_seat_satellite_map_img, R.id.iv_new_seat_push, R.id.new_visible_bt,
            R.id.ll_ranking, R.id.ll_seat_search, R.id.iv_close_list, R.id.tv_seat_list, R.id.tv_stargazing_seat, R.id.tv_take_photo_seat})
    public void onViewClicked(View view) {
        // One shared one-second guard covers every button in this handler.
        if (QuickClickUtils.isFastDoubleClick(1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.fragment_seat_loc_img:
                //当前位置
                aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Global.NowLatLng.latitude, Global.NowLatLng.longitude)));
                // The user location also becomes the create-seat point and the centre.
                new_latlng = new LatLng(Global.NowLatLng.latitude, Global.NowLatLng.longitude);
                center_latlng = new_latlng;
                mNowCity.setText(Global.NowCity);

                break;
            // Switches between the satellite and normal map types.
            case R.id.fragment_seat_satellite_map_img:
                if (aMap.getMapType() != AMap.MAP_TYPE_SATELLITE) {
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);// 卫星地图模式
                } else {
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                }
                break;
            // Unlike the create button in the panel, this starts MapPublishActivity with no
            // location or city extras.
            case R.id.iv_new_seat_push:
                Intent intent = new Intent(CameraStandActivity.this, MapPublishActivity.class);
                intent.putExtra("add_switchui", "camera_stand");
                startActivityForResult(intent,0);
                break;

            case R.id.ll_ranking:
                // Stops the seat list from opening automatically while the ranking screen is in
                // front.
                isShowSeatList = false;
                Intent rankingIntent = new Intent(CameraStandActivity.this, SeatTypeRankingActivity.class);
                startActivityForResult(rankingIntent, 0);
                break;

            case R.id.ll_seat_search:
                Intent seatSearchIntent = new Intent(CameraStandActivity.this, SeatSearchActivity.class);
                // The current camera target goes to the search screen as a LatLng extra.
                seatSearchIntent.putExtra("latLng", aMap.getCameraPosition().target);
                startActivityForResult(seatSearchIntent, 0);
                break;

            case R.id.tv_seat_list:
                // this tap already passed the guard above; the list's own guard would drop it
                QuickClickUtils.cleanTime();
                starSeatBottomActivity();
                break;

            case R.id.iv_close_list:
            case R.id.new_visible_bt:
                // Both buttons only hide the panel; clickMarker stays visible where it is.
                clNewCameraStand.setVisibility(View.GONE);
                break;

            case R.id.tv_stargazing_seat:
                // Flipping a type flag restyles its button and sets that type's per-seat markers.
                // In cluster mode it also re-renders, because filterSeatsForCluster reads the
                // flags.
                isStargazingShow = !isStargazingShow;
                tvStargazingSeat.setBackgroundResource(isStargazingShow ? R.drawable.stargazing_seat_visisble_bg : R.drawable.seat_gone_bg);
                ivStargazingSeat.setImageResource(isStargazingShow ? R.mipmap.map_visible_icon : R.mipmap.icon_seat_gone);
                for (Marker marker : stargazingMarkersList) {
                    marker.setVisible(isStargazingShow);
                }
                if (Global.SeatMapClusterEnabled && !isCityMarker) {
                    renderSeatClusters();
                }
                break;

            case R.id.tv_take_photo_seat:
                isTakePhotoShow = !isTakePhotoShow;
                tvTakePhotoSeat.setBackgroundResource(isTakePhotoShow ? R.drawable.take_photo_visible_bg : R.drawable.seat_gone_bg);
                ivTakePhotoSeat.setImageResource(isTakePhotoShow ? R.mipmap.map_visible_icon : R.mipmap.icon_seat_gone);
                for (Marker marker : takePhotoMarkersList) {
                    marker.setVisible(isTakePhotoShow);
                }
                if (Global.SeatMapClusterEnabled && !isCityMarker) {
                    renderSeatClusters();
                }
                break;
        }
    }

    private ArrayList<SeatToMenuEntity.Result.List> seatMenu;

    @Override
    public void getTagsToMenu(SeatToMenuEntity seatToMenuEntity) {
        seatMenu.clear();
        //有分组数据时显示切换按钮
        if (seatToMenuEntity.getResult().getList() != null && seatToMenuEntity.getResult().getList().size() > 0){
            ivSeatSwitch.setVisibility(View.VISIBLE);
            seatMenu.addAll(seatToMenuEntity.getResult().getList());
            seatMenuAdapter.setListAll(seatMenu);
        }else {
            ivSeatSwitch.setVisibility(View.GONE);
        }


    }

    // Created in initView with onAddClickListener, which as a field initializer is already set by
    // then.
    private SeatMenuAdapter seatMenuAdapter;

    // 分组切换监听：选中后清空当前机位图层并拉取指定分组机位
    private final SeatMenuAdapter.onAddClickListener onAddClickListener = new SeatMenuAdapter.onAddClickListener() {
        @Override
        public void onAddClick(SeatToMenuEntity.Result.List info) {
            // A group switch clears every layer: seat markers hidden, cluster and count markers
            // removed.
            for (Marker marker : stargazingMarkersList) {
                marker.setVisible(false);
            }
            for (Marker marker : takePhotoMarkersList) {
                marker.setVisible(false);
            }
            clearClusterMarkers();
            for (Marker marker : markersCityList) {
                marker.remove();
            }
            for (Marker marker : markersCityList5) {
                marker.remove();
            }
            for (Marker marker : markersCityList4) {
                marker.remove();
            }
            for (Marker marker : markersCityList3) {
                marker.remove();
            }

            //加载新的标签数据
            cameraStandList.clear();
            // Both caches are emptied so seats from the old group do not merge with the new ones.
            cameraStandPresenter.cleanCamera();
            // The group values are stored as strings and sent with all three requests below.
            group = info.getGroup() + "";
            groupValue = info.getGroupValue() + "";
            cameraStandPresenter.getMapCityList(group, groupValue);
            cameraStandPresenter.getMapProvinceList(group, groupValue);
            // The seat request uses the last stored bounds, which are null before the first camera
            // finish.
            cameraStandPresenter.getMapFirstList(leftBottomLatLng, topRightLatLng,group,groupValue);

            llSwitchSeat.startAnimation(switchSeatOut);
            llSwitchSeat.setVisibility(View.GONE);
            masking.setVisibility(View.GONE);
        }
    };

    /**
     * 打开底部机位列表
     */
    private void starSeatBottomActivity() {
        // The same shared guard as the buttons, which is why the list button clears the guard time
        // before calling here.
        if (QuickClickUtils.isFastDoubleClick(1000L)) {
            return;
        }
        clNewCameraStand.setVisibility(View.GONE);
        // Closes the group panel with its animation if it is open.
        if (llSwitchSeat.getVisibility() == View.VISIBLE) {
            llSwitchSeat.setVisibility(View.GONE);
            llSwitchSeat.startAnimation(switchSeatOut);
            masking.setVisibility(View.GONE);
        }

        Intent intent = new Intent(CameraStandActivity.this, SeatBottomActivity.class);
        ArrayList<SeatMorelistEntity.Result.List> list = new ArrayList<>();
        // The cache is sorted nearest first to the camera target, and each seat is copied into the
        // list item type the bottom screen expects. Long.parseLong throws if a seat ID is not
        // numeric.
        cameraStandList = listSorting(cameraStandList);
        for (int i = 0; i < cameraStandList.size(); i++) {
            list.add(new SeatMorelistEntity.Result.List(SystemUtil.safeConvert(cameraStandList.get(i).getLat()), SystemUtil.safeConvert(cameraStandList.get(i).getLon()),
                    cameraStandList.get(i).getUrl(), Long.parseLong(cameraStandList.get(i).getSeatID()), cameraStandList.get(i).getSeatType(), cameraStandList.get(i).getSeatName(),
                    cameraStandList.get(i).getShootingLocation(), cameraStandList.get(i).getAttribute(), cameraStandList.get(i).getWantGo(), cameraStandList.get(i).getHaveTo(),
                    cameraStandList.get(i).getAvgScore(), cameraStandList.get(i).getVisits(), "0", cameraStandList.get(i).isHaveTo(), cameraStandList.get(i).isWantGo(), "",
                    cameraStandList.get(i).getTagList(),cameraStandList.get(i).getIsTop(),cameraStandList.get(i).getIsNew()));
        }

        intent.putExtra("seat_bottom_list", list);
        // The bottom screen opens only when there are seats; otherwise a toast appears.
        if (cameraStandList != null && cameraStandList.size() > 0) {
            startActivityForResult(intent,0);
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        } else {
            ShowToast.showTextShortToast(CameraStandActivity.this, "暂无机位");
        }

    }

    //接收切换城市的消息
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.e("切换城市", msg.toString());
            Log.e("切换城市", msg.getData().getDouble("lat") + "");
            Log.e("切换城市", msg.getData().getDouble("lng") + "");
            // Only INDEX_SEAT_CITY messages with positive "lat" and "lng" values are handled.
            // Bundle.getDouble returns 0.0 for a missing key, so such messages are ignored.
            if (msg.what == CameraStandActivity.INDEX_SEAT_CITY && msg.getData().getDouble("lat")>0&&msg.getData().getDouble("lng")>0) {
                if (listDrawerPopupView != null) {
                    if (listDrawerPopupView.isShow()) {
                        listDrawerPopupView.dismiss();
                    }
                }
                if (mDrawView != null) {
                    if (mDrawView.isShow()) {
                        mDrawView.dismiss();
                    }
                }

                // Cached seats are cleared so the new city starts with an empty list.
                cameraStandList.clear();
                cameraStandPresenter.cleanCamera();

                center_latlng = new LatLng(msg.getData().getDouble("lat"), msg.getData().getDouble("lng"));
                // The picked city name becomes the global current city as well as the label.
                // Moving the camera then leads to a camera finish, which fetches for the new view.
                Global.NowCity = msg.getData().getString("city");
                mNowCity.setText(msg.getData().getString("city"));
                aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(msg.getData().getDouble("lat"),
                        msg.getData().getDouble("lng"))));
            }
        }
    }

    public void initDailyActivityDialog() {
        DailyActivityListBean dailyActivityListBean = Global.DailyActivities;
        if (dailyActivityListBean != null) {
            ArrayList<DailyActivityListBean.DailyActivity> dailyActivities = dailyActivityListBean.getSuspen();
            if (dailyActivities != null) {
                for (int i = 0; i < dailyActivities.size(); i++) {
                    DailyActivityListBean.DailyActivity dailyActivity = dailyActivities.get(i);
                    // A null entry ends the scan, so entries after it are never checked.
                    if (dailyActivity == null) {
                        return;
                    }
                    // 判断弹窗内容跳转
                    if (dailyActivity.getActivityInto() == 7) {
                        ivSeatSakura.setVisibility(View.VISIBLE);
                        Glide.with(this).load(dailyActivity.getImgUrl()).into(ivSeatSakura);
                        ivSeatSakura.setOnClickListener(view -> DailyActivityIntent.dialogStartActivity(
                                CameraStandActivity.this, dailyActivity.getActivityInto(), dailyActivity.getWebUrl(), dailyActivity.getTitle()));
                    }
                }
            }
        }
    }

    @Override
    public boolean enableNavigationBarWorkaround() {
        // 底部控件已通过NavigationBarInsetsHelper单独处理
        return false;
    }

    @Override
    public Resources getResources() {
        // Density is recalculated on every call, with a design width of 400 dp normally and 375 dp
        // in big-text mode. Example: a 1080 px wide screen gives a density of 2.7 at 400 and 2.88
        // at 375, so big text scales everything up by about 6.7%.
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 400f, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
        }


        return super.getResources();
    }

}
