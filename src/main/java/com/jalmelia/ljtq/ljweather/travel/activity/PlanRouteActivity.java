package com.jalmelia.ljtq.ljweather.travel.activity;

import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.sdk.utilities.visualization.scatterplot.DotScatterPlotOverlayProvider;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.layer.NavigatorViewStub;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.tts.DefaultTTSPlayer;
import com.tencent.navix.ui.NavigatorLayerViewDrive;
import com.tencent.navix.ui.internal.NavBottomView;
import com.tencent.navix.ui.internal.NavSpeedView;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import com.jalmelia.ljtq.ljweather.DBfunction.NavigationHistoryFunction;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.WeatherTabViewPageAdapter;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.LabelGridViewAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.NavigationWayPointsAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.NextWayPointsAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteChoiceLineAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.SearchTravelAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelSearchHistoryAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.ApproachPointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.HandDrawNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.HardLineNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDayListEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.MyPolyline;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationHistoryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteSubEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.LabelGridView;
import com.jalmelia.ljtq.ljweather.view.MyClusterManager;
import com.jalmelia.ljtq.ljweather.view.MyListView;
import com.jalmelia.ljtq.ljweather.view.PetalItem;
import com.jalmelia.ljtq.ljweather.view.RoundImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import android.content.pm.PackageManager;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import androidx.annotation.NonNull;
import com.alibaba.fastjson.JSON;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.dbPojo.NavigationHistory;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationVoiceEntity;
import com.jalmelia.ljtq.ljweather.utils.ViewToBitmap;
import java.util.Iterator;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.alibaba.fastjson.JSONObject;
import com.tencent.map.sdk.utilities.visualization.datamodels.ScatterLatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.Prediction;
import com.jalmelia.ljtq.ljweather.travel.Fragment.HandDrawWarningFragment;
import com.jalmelia.ljtq.ljweather.travel.entity.TTSVoiceEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningOfficialEntity;
import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import androidx.core.content.ContextCompat;
import com.jalmelia.ljtq.ljweather.travel.entity.NavDriveRouteEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteCalEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WayPointEntity;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.function.PredictionFunction;
import com.jalmelia.ljtq.ljweather.travel.entity.CarouselViewEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.ListByIndexEntity;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ActivityCompat;
import butterknife.OnClick;
import com.lxj.xpopup.XPopup;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.jalmelia.ljtq.ljweather.DBfunction.TravelAreaDbfunction;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelArea;
import com.jalmelia.ljtq.ljweather.dialog.CallPhoneWhiteDialog;
import com.jalmelia.ljtq.ljweather.dialog.SingleComWhiteDialog;
import java.util.Collections;
import android.os.Looper;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.jalmelia.ljtq.ljweather.view.RoadWarningIconClusterRenderer;
import java.text.DecimalFormat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.jalmelia.ljtq.ljweather.dialog.CollectDeleteDialog;
import android.text.Html;
import android.view.animation.AnimationUtils;
import androidx.constraintlayout.widget.ConstraintSet;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelSearchHistoryEntity;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import java.text.SimpleDateFormat;
import java.util.Date;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;
import com.tencent.navix.tts.api.TTSPlayListener;
import me.jessyan.autosize.AutoSizeCompat;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.navix.api.location.GeoLocationObserver;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;

/**
 * Acts both as the presenter's view and as the row listener of PlanRouteAdapter. onAddClick,
 * setNextEdit and onDeleteClick come from the editable waypoint rows, and the other overrides come
 * from PlanRouteContract.View. State is kept in fields that UI callbacks, SDK observers and the
 * hand-drawn timer thread all read and write, so a change to a field's meaning has to be checked
 * against every one of those paths.
 */
public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {

    private static final String TAG = "PlanRouteActivity";


    private ConstraintLayout clSearchBack;
    private ConstraintLayout clSearchDetail;
    private ConstraintLayout clSearchEdit;
    private ConstraintLayout clFirst;
    private EditText etSearch;
    private LabelGridView rvSearch;
    private ImageView ivSearchBack;
    private EditText etSearchSetting;
    private ImageView ivSearchClean;
    private TextView tvSearchSetting;
    private TextView tvSearch;
    private TextView tvRecent;
    private LinearLayout llSearch;
    private ViewGroup topView;
    private EditText nowEditText;
    @BindView(R.id.ll_plan_route_search_history)
    LinearLayout llPlanRouteSearchHistory;
    @BindView(R.id.mapview_parent)
    FrameLayout mapviewParent;
    private TextureMapView mapView;
    @BindView(R.id.lv_plan_route)
    MyListView myListView;
    @BindView(R.id.map_bottom_list)
    MyListView mapBottomList;

    private PlanRoutePresenter planRoutePresenter;

    private PlanRouteAdapter planRouteAdapter;

    private TencentMap mTencentMap;
    private TencentLocationRequest mLocationRequest;
    private TencentLocationManager mLocationManager;
    private LocationManager locationManager;
    private LocationApi locationApi;
    /**
     * startMarker and endMarker live on the planning map and are replaced each time searchRoute or
     * DrawHandLineRoute draws. handDrawStartMarker and handDrawEndMarker are put on the navigation
     * map when a hand-drawn line starts its replay.
     */
    private Marker startMarker, endMarker, handDrawStartMarker, handDrawEndMarker;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private Polyline polyline;
    /**
     * Holds one planning-map line per drawn segment. onDidStopNavigation compares linePosition
     * with its size to decide whether another segment follows. Lines for type 0 segments are only
     * appended when their plan returns, so the list grows after DrawHandLineRoute itself has
     * finished.
     */
    private ArrayList<Polyline> handDrawPolyline;
    private VectorOverlay vectorOverlay;
    private DotScatterPlotOverlayProvider scatterPlotOverlayProvider;

    /**
     * Colour ramp for the SOS scatter dot built in rescueAddRescue. All three entries are the same
     * opaque red.
     */
    int[] DEFAULT_SCATTER_COLORS = {Color.argb(255, 255, 0, 0), Color.argb(255, 255, 0, 0), Color.argb(255, 255, 0, 0)};
    /**
     * A single Location object reused for every position passed to the map's location source.
     * tencentLocationListener overwrites its fields in place instead of creating a new object for
     * each update.
     */
    Location location = new Location("LongPressLocationProvider");
    private String startPoint;

    private String endPoint;
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * Copy of points taken when the waypoint editor opens. iv_add_back copies it back to cancel
     * the edits, and the editor search handler uses its last index as the destination slot when no
     * row is targeted.
     */
    private ArrayList<ApproachPointEntity> indexPoints;
    private TextView searchDistance, searchTime, tvExitNavigation, tvNavigationExit;
    /**
     * Page of the current place search. Each new search resets it to 1, and the navigation search
     * list's load-more raises it by one before repeating the search.
     */
    private int nowPageIndex;
    private MyListView searchBottomList;
    private String nowKeyword;
    @BindView(R.id.fl_loading)
    FrameLayout mLoadingDialog;
    private SearchTravelAdapter searchTravelAdapter;

    private SearchTravelAdapter mSearchAdapter;
    private SearchTravelEntity mSearchTravelEntity;
    private NavigationHistoryEntity mNavigationHistory;
    private TextView tvSearchItemName;
    private TextView tvSearchItemAddress;
    private TextView tvSearchItemDistance;

    /**
     * Search mode passed to getPlaceSearch. Each new search sets it to 0 when started from the
     * planning page and to 1 when started in the navigation overlays, and load-more reuses it
     * unchanged.
     */
    private int nowType;

    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    private TravelSearchHistoryAdapter travelSearchHistoryAdapter;

    @BindView(R.id.lgv_search)
    LabelGridView labelGridView;
    private LabelGridViewAdapter labelGridViewAdapter;

    private NavigationWayPointsAdapter navigationWayPointsAdapter;

    /**
     * Latest known position. It starts as a copy of startLatLng and is replaced by
     * locationObserver and onNavLocationInfoUpdate. The weather, warning, report, SOS and recentre
     * actions all read it.
     */
    private LatLng nowLatLon;
    private BasePopupView mWayPointsDialog, mDefaultPointDialog, mDeleteDialog, mRoadWarningDialog, mSpecialVehiclesDialog, mNextPointDialog, mSignalDialog;

    private MyClusterManager<PetalItem> customClusterManager;

    /**
     * Route id from the intent, held as a string. A value of 0 means a plain point-to-point plan
     * and values above 0 mean a stored route. It is parsed with Long.parseLong wherever the mode
     * is checked.
     */
    private String parameter;

    private FrameLayout flListClose, navigationAddPoint;
    private ImageView ivListClose;
    private LinearLayout llExit;
    private int nowEditTextPosition = 0/*记录当前edittext游标位置*/, nowSearchType = 0/*记录当前是搜什么的（用完必须重置）*/;
    private int historyPageIndex = 1/*历史搜索页码*/;
    private int nowPointType;//当前点的位置


    private ImageView addTTSPoint, ivCloseTTS, ivMute;

    private ArrayList<Marker> wayMarker = new ArrayList<>();//储存途径点
    private boolean muted = false;

    /**
     * linePosition indexes routeIDs and marks the segment being driven.
     * navHandDrawPolylinePosition indexes navHandDrawPolyline and marks the next hand-drawn line
     * to replay. Both go into the history snapshot and are read back on resume.
     */
    private int linePosition = 0, navHandDrawPolylinePosition = 0;
    /**
     * Set by the user's exit paths just before stopNavigation, so that onDidStopNavigation ends
     * the whole trip instead of moving on to the next segment. onDidStartNavigation clears it.
     */
    private boolean isManualClose = false;
    /**
     * Position of the last announced point. The add-point buttons on the TTS banner and the
     * half-screen card insert it as a new waypoint.
     */
    private double ttsAddPointLat = 0, ttsAddPointLon = 0;
    /**
     * Lets onNavDataInfoUpdate fill the finish card only once per navigation run.
     * onDidStartNavigation sets it back to false.
     */
    private boolean hasFinishData = false;
    private boolean fullFinishNavigation = true;//是否完全完成了导航
    /**
     * Index of the point the hand-drawn replay thread has reached on its current line. It is saved
     * in the snapshot so a resumed replay can start again at that point.
     */
    private int handDrawPosition = 0;

    @BindView(R.id.history_refresh)
    SmartRefreshLayout historyRefresh;
    private boolean isOpenWayPointList = false;
    private boolean isTourRoute = false;
    /**
     * Time at which the half-screen card opened. ttsPlayListener only restores full screen once
     * more than 6000 ms have passed since this time.
     */
    private long defaultTTSTime = 0;


    /**
     * handDrawHadDrive holds the metres driven and handDrawResidueDrive the metres of the current
     * line, both for the hand-drawn replay. handDrawHadDriveTime is the replay's start time and is
     * used to show the elapsed time.
     */
    private int handDrawHadDrive = 0;
    private int handDrawResidueDrive = 0;
    private long handDrawHadDriveTime = 0;

    private String SearchName = "";
    /**
     * When true, the hand-drawn replay erases up to the real position in nowLatLon and no
     * simulator is configured. When false, initNavigation turns on a simulated drive along the
     * main route, and the replay walks the line's own points instead.
     */
    boolean isRelease = true;
    /**
     * Guards rescueAddRescue so that the red-screen alert starts only once per SOS request. The
     * one-click rescue button sets it back to true.
     */
    private boolean isShowSOS = true;

    /*
            无信号弹窗
     */
    @BindView(R.id.tv_no_signal)
    TextView tvNoSignal;
    private SmartRefreshLayout refreshLayout;
    private PlanRouteChoiceLineAdapter planRouteChoiceLineAdapter;


    /*
            预警系统
     */
    private boolean isNeedGetWarning = false;
    /**
     * Warning overlays are tracked separately for each map. The map lists hold lines on the
     * planning map, and the navigation lists hold markers and lines on the navigation map.
     * DeleteWarning only works on the navigation lists.
     */
    private ArrayList<Marker> mapMarkersWaringList = new ArrayList<>();
    private ArrayList<Marker> navigationMarkersWaringList = new ArrayList<>();
    private ArrayList<Polyline> polylineMapWaringList = new ArrayList<>();
    private ArrayList<Polyline> polylineNavigationWaringList = new ArrayList<>();
    /**
     * Geology warnings waiting to be drawn. setWarningGeology fills this list, and the first
     * successful type 0 segment plan in DrawHandLineRoute draws the warnings and then clears it.
     */
    private List<RouteSubEntity.Result.Warning> geologicalWarnings = new ArrayList<>();


    /**
     * Preferences read in initData. A value of 1 makes showTTSView open the matching card in
     * half-screen mode. Each one is parsed with Integer.parseInt, so it must hold a number when a
     * voice of that type arrives.
     */
    private String isLandscapeIsHalf;
    private String isScenicAreaIsHalf;
    private String isWarningIsHalf;
    @BindView(R.id.cl_landscape)
    ConstraintLayout clLandscape;
    @BindView(R.id.cl_weather)
    ConstraintLayout clWeather;
    @BindView(R.id.cl_finish_top)
    ConstraintLayout clFinishTop;
    @BindView(R.id.cl_finish_bottom)
    ConstraintLayout clFinishBottom;
    @BindView(R.id.riv_weather_half_bg)
    RoundImageView rivWeatherHalfBg;
    @BindView(R.id.rl_value)
    TextView rlValue;
    @BindView(R.id.wx_value)
    TextView wxValue;
    @BindView(R.id.rc_value)
    TextView rcValue;
    @BindView(R.id.yc_value)
    TextView ycValue;
    @BindView(R.id.zx_value)
    TextView zxValue;
    @BindView(R.id.yl_value)
    TextView ylValue;
    @BindView(R.id.ws_value)
    TextView wsValue;
    @BindView(R.id.yh_value)
    TextView yhValue;
    @BindView(R.id.gx_value)
    TextView gxValue;
    @BindView(R.id.cl_landscape_half)
    ConstraintLayout clLandscapeHalf;
    @BindView(R.id.tv_landscape)
    TextView tvLandscape;
    @BindView(R.id.cl_weather_half)
    ConstraintLayout clWeatherHalf;
    @BindView(R.id.index_weathertime2_weathername_half)
    TextView mWeatherNameHalf;
    @BindView(R.id.index_weathertime2_weathericon_half)
    ImageView mWeatherIconHalf;
    @BindView(R.id.index_weathertime2_temp_half)
    TextView mTempTextViewHalf;
    @BindView(R.id.index_weathertime2_airqualit_half)
    TextView mAirQualitHalf;
    @BindView(R.id.index_weathertime2_wind_half)
    TextView mTempWindHalf;
    @BindView(R.id.index_weathertime2_humidity_half)
    TextView mHumidityHalf;
    @BindView(R.id.index_weathertime2_pressure_half)
    TextView mPressureHalf;
    @BindView(R.id.index_weathertime2_ultraviolet_half)
    TextView mUltravioletHalf;
    @BindView(R.id.index_weathertime2_cloud_half)
    TextView mCloundHalf;
    @BindView(R.id.tv_tts_name)
    TextView tvHalfTTSName;
    @BindView(R.id.iv_prediction_half_mute)
    ImageView ivHalfPredictionMute;
    @BindView(R.id.iv_mute_half)
    ImageView ivHalfMute;
    @BindView(R.id.tv_prediction_time_half)
    TextView tvPredictionTimeHalf;
    @BindView(R.id.tv_prediction_type_half)
    TextView tvPredictionTypeHalf;
    @BindView(R.id.tv_prediction_content_half)
    TextView tvPredictionContentHalf;
    @BindView(R.id.tv_prediction_title_half)
    TextView tvPredictionTitleHalf;
    @BindView(R.id.cl_weather_card)
    ConstraintLayout clWeatherCard;
    @BindView(R.id.tv_weather_card_name)
    TextView tvWeatherCardName;
    @BindView(R.id.iv_rescue_service)
    ImageView ivRescueService;
    @BindView(R.id.cl_navigation)
    ConstraintLayout clNavigation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.cl_delete_middle_address)
    ConstraintLayout clDeleteMiddleAddress;
    @BindView(R.id.lv_choice_line)
    HorizontalListView lvChoiceLine;
    @BindView(R.id.cl_choice_line)
    ConstraintLayout clChoiceLine;
    @BindView(R.id.tv_tour_route)
    TextView tvTourRoute;
    @BindView(R.id.tv_shortcut)
    TextView tvShortcut;
    @BindView(R.id.ll_choice_line)
    LinearLayout llChoiceLine;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.start_address)
    TextView startAddress;
    @BindView(R.id.middle_address)
    TextView middleAddress;
    @BindView(R.id.end_address)
    TextView endAddress;
    @BindView(R.id.cl_add_address)
    ConstraintLayout clAddAddress;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.iv_add_address)
    ImageView ivAddAddress;
    @BindView(R.id.tv_add_approach_point_num)
    TextView tvAddApproachPointNum;
    @BindView(R.id.iv_switch_address)
    ImageView ivSwitchAddress;
    @BindView(R.id.cl_hand_draw)
    ConstraintLayout clHandDraw;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_distance)
    ImageView ivDistance;
    @BindView(R.id.nvs)
    NavigatorViewStub nvs;
    @BindView(R.id.tv_rainfall)
    TextView tvRainfall;
    @BindView(R.id.cl_warning_card_half)
    ConstraintLayout clWarningCardHalf;
    @BindView(R.id.tv_weather_warn)
    TextView tvWeatherWarn;
    @BindView(R.id.tv_route_warn)
    TextView tvRouteWarn;
    @BindView(R.id.cl_warning_card)
    ConstraintLayout clWarningCard;
    @BindView(R.id.iv_one_click_rescue)
    ImageView ivOneClickRescue;
    @BindView(R.id.tv_finish_distance)
    TextView tvFinishDistance;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_finish_route)
    TextView tvFinishRoute;
    @BindView(R.id.lv_next_point)
    ListView lvNextPoint;
    @BindView(R.id.iv_next_point_back)
    ImageView ivNextPointBack;
    @BindView(R.id.cl_next_point)
    ConstraintLayout clNextPoint;
    @BindView(R.id.cl_boutique_line)
    ConstraintLayout clBoutiqueLine;
    @BindView(R.id.tv_hand_draw_date)
    TextView tvHandDrawDate;
    @BindView(R.id.tv_had_drive)
    TextView tvHandDrawHadDrive;
    @BindView(R.id.tv_residue_drive)
    TextView tvHandDrawResidueDrive;
    @BindView(R.id.pb_hand_draw)
    ProgressBar pbHandDraw;
    @BindView(R.id.tv_hand_draw_start)
    TextView tvHandDrawStart;
    @BindView(R.id.tv_hand_draw_end)
    TextView tvHandDrawEnd;
    @BindView(R.id.add_tts_point_half)
    ImageView addTTSPointHalf;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.vp_hand_draw_warning)
    AutoHeightViewPager vpHandDrawWarning;
    @BindView(R.id.index_weathertime2_temp)
    TextView mTempTextView;
    @BindView(R.id.index_weathertime2_weathername)
    TextView mWeatherName;
    @BindView(R.id.index_weathertime2_weathericon)
    ImageView mWeatherIcon;
    @BindView(R.id.index_weathertime2_wind)
    TextView mTempWind;
    @BindView(R.id.index_weathertime2_airqualit)
    TextView mAirQualit;
    @BindView(R.id.index_weathertime2_ultraviolet)
    TextView mUltraviolet;
    /**
     * mSummary is the route summary spoken once when stored-route navigation starts, after which
     * it is emptied. mSummary1 keeps a copy, so the exit paths can restore the summary for the
     * next start.
     */
    String mSummary;
    String mSummary1;
    @BindView(R.id.index_weathertime2_humidity)
    TextView mHumidity;
    @BindView(R.id.index_weathertime2_pressure)
    TextView mPressure;
    @BindView(R.id.index_weathertime2_cloud)
    TextView mClound;
    WeatherTabViewPageAdapter weatherTabViewPageAdapter;
    private NavigatorLayerRootDrive layerRootDrive;
    private NavigatorLayerViewDrive layerViewDrive;
    private NavSpeedView navSpeedView;
    private NavigatorDrive navigatorDrive;
    /**
     * Timer thread for the hand-drawn replay. Starting a new replay interrupts the old thread
     * first, and onDestroy and FinishHandDraw interrupt it as well.
     */
    private Thread mHandDrawThread;
    /**
     * Rows of the waypoint editor. The first entry is the start, the last is the destination, and
     * blank ApproachPointEntity rows are slots still to be filled. Only the parameter 0 mode
     * creates this list, and handlers that open the editor check it for null.
     */
    private ArrayList<ApproachPointEntity> points;
    private NextWayPointsAdapter nextWayPointsAdapter;
    /**
     * Points handed to DrawHandLineRoute. The list begins with a fixed my-position entry, followed
     * by the route's points; setRouteCal also appends the destination.
     */
    private ArrayList<ApproachPointEntity> routePoints;
    /**
     * Plain point copies of the hand-drawn navigation lines. They are kept because the snapshot
     * stores them as JSON, and a resume rebuilds the lines from them.
     */
    private ArrayList<MyPolyline> navHandDrawMyPolyline;
    private ArrayList<Polyline> navHandDrawPolyline;
    /**
     * One list of segments for each candidate route from setRouteCal. The position tapped in the
     * choice list selects which of them DrawHandLineRoute draws.
     */
    private ArrayList<ArrayList<HardLineNavigationEntity>> hardLineNavigations;
    /**
     * One entry per segment of the current route. A planned segment holds its start, end and up to
     * 39 middles, while a hand-drawn segment keeps an empty entry whose null start marks it.
     */
    private ArrayList<HandDrawNavigationEntity> routeIDs;
    /**
     * Day summary from the intent. It is used only for the four count labels set in setRouteSub.
     */
    private LineTotalDayListEntity.Result.Days day;
    private NavigationHistoryFunction navigationHistoryFunction;
    private ImageView ivNavigationOneClickRescue;
    private AnimationSet mRedScreenAnimation;
    private View mNavigationTTS, mNavigationSearch, mNavigationRedScreen, mNavigationAltitude, mNavigationReport, mNavigationRescueService, mNavigationOneClickRescue, mNavigationExit;
    private View mWayPointList, mNavigationSetting;
    private MyListView waypointList;
    private TextView bottomRim;
    private TextView bottomSearchTime;
    private TextView bottomSearchDistance;
    private TextView tvBottomCancel;
    private TextView tvSickness;
    private TextView tvElevation;
    private TextView tvTTSName;
    private TextView tvWayPointDistance;
    private TextView tvWayPointName;
    private NavBottomView navBottomView;
    private DefaultTTSPlayer defaultTTSPlayer;

    // 根据海拔显示高原反应概率，海拔为0时改用GPS最后已知位置
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The altitude is truncated to whole metres. A reading of exactly 0 is treated as
            // missing and sends the code to the last GPS reading further below.
            int altitude = (int) location.getAltitude();
            if (altitude != 0) {
                tvElevation.setText(altitude + "m");
                // Each altitude band maps to a fixed sickness text. For example, 3000 m fails the
                // first two checks, matches the third and shows 0.20%-4.35%, while 5000 m falls
                // through to the last band.
                if (altitude <= 2500) {
                    tvSickness.setText("0%");
                    return;
                }
                if (altitude > 2500 && altitude <= 2800) {
                    tvSickness.setText("0%-0.19%");
                    return;
                }
                if (altitude > 2800 && altitude <= 3200) {
                    tvSickness.setText("0.20%-4.35%");
                    return;
                }
                if (altitude > 3200 && altitude <= 3600) {
                    tvSickness.setText("4.36%-18.40%");
                    return;
                }
                if (altitude > 3600 && altitude <= 4400) {
                    tvSickness.setText("18.41%-38.61%");
                    return;
                }
                if (altitude > 4400 && altitude <= 4800) {
                    tvSickness.setText("38.62%-90.21%");
                    return;
                }
                if (altitude > 4800) {
                    tvSickness.setText("90.22%-100%");
                }
                return;
            }
            // Fallback for an update that carried no altitude. If a last GPS reading exists, the
            // card is made visible; its text changes only when that reading is non-zero, so a 0
            // there keeps the previous text. With no last reading at all the card is hidden.
            if (locationManager.getLastKnownLocation("gps") != null) {
                int lastAltitude = (int) Objects.requireNonNull(locationManager.getLastKnownLocation("gps"))
                        .getAltitude();
                if (lastAltitude != 0) {
                    tvElevation.setText(lastAltitude + "m");
                    if (lastAltitude <= 2500) {
                        tvSickness.setText("0%");
                    } else if (lastAltitude > 2500 && lastAltitude <= 2800) {
                        tvSickness.setText("0%-0.19%");
                    } else if (lastAltitude > 2800 && lastAltitude <= 3200) {
                        tvSickness.setText("0.20%-4.35%");
                    } else if (lastAltitude > 3200 && lastAltitude <= 3600) {
                        tvSickness.setText("4.36%-18.40%");
                    } else if (lastAltitude > 3600 && lastAltitude <= 4400) {
                        tvSickness.setText("18.41%-38.61%");
                    } else if (lastAltitude > 4400 && lastAltitude <= 4800) {
                        tvSickness.setText("38.62%-90.21%");
                    } else if (lastAltitude > 4800) {
                        tvSickness.setText("90.22%-100%");
                    }
                }
                mNavigationAltitude.setVisibility(View.VISIBLE);
                return;
            }
            mNavigationAltitude.setVisibility(View.GONE);
        }

        @Override
        public void onProviderDisabled(String provider) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_route;
    }
    /**
     * Saves a navigation snapshot when a stored or tour route is left unfinished. It then tears
     * down the navigation layer, the observers, the location updates, TTS, the SOS overlay and the
     * replay thread. Parsing parameter here relies on initData having already run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // fullFinishNavigation is false only from the start of a navigation or replay until the
        // trip is marked complete. A finished trip therefore writes nothing here, and a plain plan
        // in shortcut mode is skipped entirely.
        if((Long.parseLong(parameter)!=0 || isTourRoute) && !fullFinishNavigation){
            // Runs before addNavigationHistory, so the new snapshot replaces the earlier records
            // instead of being added next to them.
            navigationHistoryFunction.deleteAllNavigationHistory();
            NavigationHistory navigationHistory = new NavigationHistory();
            // An id of 0 together with the delete above keeps a single snapshot in the store at a
            // time.
            navigationHistory.setId(0L);
            navigationHistory.setStartLat(startLatLng.getLatitude());
            navigationHistory.setStartLon(startLatLng.getLongitude());
            navigationHistory.setStartPoint(startPoint);
            navigationHistory.setEndPoint(endPoint);
            navigationHistory.setEndLat(endLatLng.getLatitude());
            navigationHistory.setEndLon(endLatLng.getLongitude());


//            RouteIDs 手绘轨迹id
            navigationHistory.setHandDrawPosition(handDrawPosition);
            navigationHistory.setLinePosition(linePosition);
            navigationHistory.setNavHandDrawPolylinePosition(navHandDrawPolylinePosition);
            // Segment plans and replay lines are stored as JSON so that initData can rebuild them
            // with JSON.parseArray.
            navigationHistory.setRouteIDsJson(JSON.toJSONString(routeIDs));
            navigationHistory.setNavHandDrawPolylineJson(JSON.toJSONString(navHandDrawMyPolyline));
//            导航点
            navigationHistory.setNavigationJson(JSON.toJSONString( navigationWayPointsAdapter.getListAll()));
            if(navigationWayPointsAdapter!=null) {
                navigationHistory.setNavigationWayPointNowPositon(navigationWayPointsAdapter.getNowPosition());
            }
            navigationHistoryFunction.addNavigationHistory(navigationHistory);
            // Records which route the snapshot belongs to, in preferences rather than in the
            // history store.
            SPUtil.encode("HistoryParameter",Long.parseLong(parameter));
        }
        // Teardown reverses initNavigation. The layer goes first, then the observer, both location
        // listeners, the view layer, the view binding and TTS, and navigation is stopped last.
        layerRootDrive.onDestroy();
        navigatorDrive.unregisterObserver(navigatorObserver);
        //移除定位监听
        locationApi.removeLocationObserver(locationObserver);
        locationManager.removeUpdates(locationListener);
        //移除导航界面UI监听
        layerRootDrive.removeViewLayer(layerViewDrive);
        //解绑view_root
        navigatorDrive.unbindView(layerRootDrive);
        //移除TTS监听
        defaultTTSPlayer.stop();
        defaultTTSPlayer.removeTTSPlayListener(ttsPlayListener);
        //结束导航
        navigatorDrive.stopNavigation();
        // Stops the continuous location updates started in onDidStartNavigation.
        mLocationManager.removeUpdates(tencentLocationListener);

        if(vectorOverlay!=null){
            vectorOverlay.remove();
        }

        if(mHandDrawThread!=null){
            mHandDrawThread.interrupt();
        }
        // Asks the presenter to interrupt its rescue and voice threads as the screen goes away.
        planRoutePresenter.rescueAddThreadInterrupt();
        planRoutePresenter.NavigationVoiceThreadInterrupt();
    }

    /**
     * Switches the navigation view between half height (state 0) and full height (state 1) with a
     * 500 ms bounds animation. Half height hides the report and rescue buttons and records
     * defaultTTSTime. Full height shows them again, showing one-click rescue only for a non-zero
     * VIP state. The work is posted to the UI thread so that TTS and presenter callbacks can call
     * this method.
     */
    public void setHalfScreen(int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Transition transition = new ChangeBounds();
                transition.setDuration(500);
                // beginDelayedTransition must run before the height change, so that ChangeBounds
                // animates from the old height to the new one.
                TransitionManager.beginDelayedTransition(clNavigation, transition);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nvs.getLayoutParams();
                switch (state) {
                    case 0:
                        defaultTTSTime = System.currentTimeMillis();
                        // matchConstraintPercentHeight is a fraction of the parent's height, so
                        // 0.5 gives half of the navigation container and 1 gives all of it.
                        layoutParams.matchConstraintPercentHeight = 0.5f;
                        mNavigationReport.setVisibility(View.GONE);
                        mNavigationOneClickRescue.setVisibility(View.GONE);
                        mNavigationRescueService.setVisibility(View.GONE);
                        break;
                    case 1:
                        layoutParams.matchConstraintPercentHeight = 1;
                        mNavigationReport.setVisibility(View.VISIBLE);
                        if(GlobalTravelUser.getVipstate()==0){
                            mNavigationOneClickRescue.setVisibility(View.GONE);
                        }else{
                            mNavigationOneClickRescue.setVisibility(View.VISIBLE);
                        }
                        mNavigationRescueService.setVisibility(View.VISIBLE);
                        break;
                }
                nvs.setLayoutParams(layoutParams);
            }
        });

    }


    /**
     * Back is routed through exit(). super.onKeyDown is skipped for the back key, so the
     * activity's own back handling does not start.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Back behaviour depends on the state. A resumed snapshot finishes at once. During navigation,
     * back closes the exit panel, collapses the waypoint list, restores the summary and stops
     * navigation as a manual close. Otherwise it first hides the next-stop picker, and only when
     * that is already hidden does it finish.
     */
    private void exit() {
        if(mNavigationHistory!=null){
            finish();
        }else {
            if (navigatorDrive.isNavigating()) {
                if (navigatorDrive != null) {
                    mSummary = "" + mSummary1;
                    llExit.setVisibility(View.GONE);
                    isOpenWayPointList = false;

                    // isOpenWayPointList was just set to false, so the height works out to the
                    // collapsed 72 dp. The open height would be 62 dp per row for at most 5 rows.
                    int i = Math.min(navigationWayPointsAdapter.getListAll().size(), 5);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) waypointList.getLayoutParams();
                    layoutParams.height =DisplayUtils.dp2px(this,isOpenWayPointList?i*62:72);
                    waypointList.setLayoutParams(layoutParams);
                    clFirst.setVisibility(isOpenWayPointList?View.GONE:View.VISIBLE);
                    ivListClose.setImageResource(isOpenWayPointList?R.mipmap.icon_waypoint_list_close:R.mipmap.icon_waypoint_list_open);

                    // Must be set before stopNavigation, so that onDidStopNavigation ends the trip
                    // instead of chaining to the next segment.
                    isManualClose = true;
                    navigatorDrive.stopNavigation();

                }
            } else {
                if (clNextPoint.getVisibility()==View.VISIBLE) {
                    clNextPoint.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        }
    }


    @Override
    public void addNavigation(boolean isOpen){

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled. If its first result is a denial, the user is sent to
        // the app settings with a toast; an empty result array does nothing.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                OpenNotificationUtil.toSetting(this);
                ShowToast.showTextSmallShortToast(this, "获取权限失败，请手动开启");

            }
        }
    }






    /**
     * Updates the remaining-waypoint counter and sizes the editor list. The counter is 17 minus
     * the rows in points, so 5 rows leave 12. The list height is 46 dp per row, capped at four
     * rows. Without an adapter only the counter is updated.
     */
    private void setListViewHeight(MyListView listView) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        stringBuilder.append("还可添加" + (17 - points.size()) + "个 ");


        // Colours only the number. The prefix is 4 characters and the tail is the counter
        // character plus a space, so for a count of 12 the text is 8 characters long and the span
        // covers indices 4 to 6.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3F6EEF")), 4, stringBuilder.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAddApproachPointNum.setText(stringBuilder);

        PlanRouteAdapter listAdapter = (PlanRouteAdapter) listView.getAdapter();
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        if (listAdapter == null) {
            return ;
        }
        int pxUtil=DisplayUtils.dp2px(this,46);//每个控件高度46dp
        int count = listAdapter.getCount();
        //根据adapter的条目来确定展示样式
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) listView.getLayoutParams();
        // For example, 6 rows give 4 × 46 = 184 dp, 3 rows give 138 dp, and 0 rows collapse the
        // list to no height.
        if(count <= 4 ){
            params.height = pxUtil * count;
        }else if(count > 4){
            params.height = pxUtil * 4;
        }
        listView.setLayoutParams(params);
    }//存着导航的路侧警告面


    /**
     * Draws a geology warning pushed during navigation. Origin type 3 carries a line, which is
     * drawn in red on both maps and tagged with the warning id for DeleteWarning, plus a marker on
     * the navigation map. Other types get only the marker. The marker's tag is the whole warning
     * as JSON, which DeleteWarning parses for its warningID field.
     */
    @Override
    public void setNavigationWarningGeology(NavigationVoiceEntity.Result.Warning warnings) {
        if (warnings.getOriginType() == 3) {
            ArrayList<NavigationVoiceEntity.Result.Warning.LinePoints> linePointsList = warnings.getLinePoints();
            List<LatLng> latLngList = new ArrayList<LatLng>();//存着多条线段


            for (NavigationVoiceEntity.Result.Warning.LinePoints linePoints : linePointsList) {
                latLngList.add(new LatLng(linePoints.getLat(), linePoints.getLng()));
            }
            PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngList)
                    .arrow(true)
                    .lineCap(true)
                    .color(Color.RED)
                    .width(25f)
                    .level(2)
                    .borderColor(0xFF397454)
                    .borderWidth(1f);
            // The same options are reused for the navigation map, so both copies of the line look
            // alike.
            Polyline polylineMap = mTencentMap.addPolyline(polylineOptions);
            polylineMap.setTag(warnings.getWarningID());
            polylineMapWaringList.add(polylineMap);
            Polyline polylineNavigation = layerRootDrive.getMapApi().addPolyline(polylineOptions);
            //===导航界面====
            polylineNavigation.setTag(warnings.getWarningID());
            polylineNavigationWaringList.add(polylineNavigation);
            // The marker icon is rendered from an inflated layout that is never attached to a
            // window.
            View clusterView = LayoutInflater.from(this).inflate(R.layout.layout_road_warning, null, false);
            LinearLayout markerBg = clusterView.findViewById(R.id.marker_bg);
            markerBg.setBackgroundResource(R.mipmap.icon_road_warning_bg);
            ImageView markerImg = clusterView.findViewById(R.id.marker_img);
            markerImg.setImageResource(R.mipmap.icon_road_warning);
            TextView markerText = clusterView.findViewById(R.id.marker_tv);
            markerText.setText(R.string.warning_not_official);
            Marker markerNavigation = layerRootDrive.getMapApi().
                    addMarker(new MarkerOptions().position(
                            new LatLng(
                                    warnings.getLatitude(),
                                    warnings.getLongitude()
                            ))
                            .infoWindowEnable(false)
                            .tag(JSON.toJSONString(warnings))
                            .icon(BitmapDescriptorFactory.fromView(clusterView)));
            navigationMarkersWaringList.add(markerNavigation);

        } else {


            View clusterView = LayoutInflater.from(this).inflate(R.layout.layout_road_warning, null, false);
            LinearLayout markerBg = clusterView.findViewById(R.id.marker_bg);
            markerBg.setBackgroundResource(R.mipmap.icon_road_warning_bg);
            ImageView markerImg = clusterView.findViewById(R.id.marker_img);
            markerImg.setImageResource(R.mipmap.icon_road_warning);
            TextView markerText = clusterView.findViewById(R.id.marker_tv);
            markerText.setText(R.string.warning_not_official);
            Marker markerNavigation = layerRootDrive.getMapApi().
                    addMarker(new MarkerOptions().position(
                            new LatLng(
                                    warnings.getLatitude(),
                                    warnings.getLongitude()
                            ))
                            .infoWindowEnable(false)
                            .tag(JSON.toJSONString(warnings))
                            .icon(BitmapDescriptorFactory.fromView(clusterView)));
            navigationMarkersWaringList.add(markerNavigation);
        }

    }

    /**
     * For each id, removes the first matching marker and the first matching line from the
     * navigation-map lists. Planning-map lines and cluster items are left untouched. Marker tags
     * are parsed as JSON and compared on warningID, so every marker in that list must carry a JSON
     * tag with that field.
     */
    @Override
    public void DeleteWarning(ArrayList<String> list) {
        for (String warningID : list) {
            for (Iterator<Marker> iterator = navigationMarkersWaringList.iterator(); iterator.hasNext(); ) {
                Marker marker = iterator.next();
                if ((JSON.parseObject((String) marker.getTag()).getString("warningID").equals(warningID))) {
                    marker.remove();
                    iterator.remove();
                    // Stops at the first match, so one id removes at most one marker from the
                    // list.
                    break;
                }
            }
            for (Iterator<Polyline> iterator = polylineNavigationWaringList.iterator(); iterator.hasNext(); ) {
                Polyline polyline = iterator.next();
                if (String.valueOf(polyline.getTag()).equals(warningID)) {
                    polyline.remove();
                    iterator.remove();
                    break;
                }
            }

        }

    }

    /**
     * Adds a road warning twice: as a marker on the navigation map and as a cluster item on the
     * planning map. Clustering is then rerun so the new item is grouped straight away.
     */
    @Override
    public void setNavigationRoadWarning(NavigationVoiceEntity.Result.Warning warnings) {

        View clusterView = LayoutInflater.from(this).inflate(R.layout.layout_road_warning, null, false);
        LinearLayout markerBg = clusterView.findViewById(R.id.marker_bg);
        markerBg.setBackgroundResource(R.mipmap.icon_road_warning_bg);
        ImageView markerImg = clusterView.findViewById(R.id.marker_img);
        markerImg.setImageResource(R.mipmap.icon_road_warning);
        TextView markerText = clusterView.findViewById(R.id.marker_tv);
        markerText.setText(R.string.warning_not_official);
        Marker markerNavigation = layerRootDrive.getMapApi().
                addMarker(new MarkerOptions().position(
                        new LatLng(

                                warnings.getLatitude(),
                                warnings.getLongitude()
                        ))
                        .infoWindowEnable(false)
                        .tag(JSON.toJSONString(warnings))
                        .icon(BitmapDescriptorFactory.fromView(clusterView)));
        navigationMarkersWaringList.add(markerNavigation);

        customClusterManager.addItem(new PetalItem(warnings.getLatitude(), warnings.getLongitude(), BitmapDescriptorFactory.fromView(clusterView), JSON.toJSONString(warnings)));
        customClusterManager.cluster();

    }//导航界面上手绘实体添加进list,并截取每一段的点用来计算
    //手绘情况下进行分段绘制
    private void DrawHandLineRoute(ArrayList<ApproachPointEntity> points, ArrayList<HardLineNavigationEntity> pointsList) {
        // Resets every per-route list first. Old lines are removed from both maps, routeIDs is
        // refilled with one empty entry per segment so the later set(i) calls have a slot, and
        // both line cursors go back to 0.
        if (handDrawPolyline != null) {
            for (Polyline polyline : handDrawPolyline) {
                polyline.remove();
            }
            handDrawPolyline.clear();
        } else {
            handDrawPolyline = new ArrayList<>();
        }
        if (navHandDrawPolyline != null) {
            for (Polyline polyline : navHandDrawPolyline) {
                polyline.remove();
            }
            navHandDrawPolyline.clear();
        } else {
            navHandDrawPolyline = new ArrayList<>();
        }
        if (navHandDrawMyPolyline != null) {
            navHandDrawMyPolyline.clear();
        } else {
            navHandDrawMyPolyline = new ArrayList<>();
        }
        // Empty entries remain for hand-drawn segments. A null start is how HandDrawTimeMission,
        // onDidStopNavigation and the resume path tell them apart from planned segments.
        if (routeIDs != null) {
            routeIDs.clear();
            for (int i = 0; i < pointsList.size(); i++) {
                routeIDs.add(new HandDrawNavigationEntity());
            }

        } else {
            routeIDs = new ArrayList<>();
            for (int i = 0; i < pointsList.size(); i++) {
                routeIDs.add(new HandDrawNavigationEntity());
            }
        }
        linePosition = 0;
        navHandDrawPolylinePosition = 0;
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        if (!wayMarker.isEmpty()) {
            for (Marker marker : wayMarker) {
                marker.remove();
            }
            wayMarker.clear();
        }
        
        // Index 0 gets the start icon and the last index gets the end icon. Each point in between
        // gets a numbered label marker.
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                startMarker = mTencentMap.addMarker(new MarkerOptions(points.get(0).getLatLng())
                        .infoWindowEnable(false)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_start_marker)));
            } else if (i == points.size() - 1) {
                endMarker = mTencentMap.addMarker(new MarkerOptions(points.get(points.size() - 1).getLatLng())
                        .infoWindowEnable(false)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_end_marker)));
            } else {
                View markView = LayoutInflater.from(this).inflate(R.layout.plan_route_way_num, null);
                TextView markTextView = markView.findViewById(R.id.tv_city_name);
                String s = "途经点" + i;
                boolean isMarker = false;
                // Points that share the same coordinates get a single marker. The earliest index
                // draws it and lists the later indices, and the later ones draw nothing. For
                // example, if points 1 and 3 coincide, point 1's label lists both 1 and 3 and
                // point 3 has no marker. The last point is left out of this comparison.
                for (int j = 0; j < points.size(); j++) {
                    if (j != points.size() - 1) {
                        if (points.get(j).getLatLng().getLongitude() == points.get(i).getLatLng().getLongitude() && points.get(j).getLatLng().getLatitude() == points.get(i).getLatLng().getLatitude() && i != j) {
                            if (i > j) {
                                isMarker = true;
                            } else {
                                s += "、" + j;
                            }
                        }
                    }

                }
                if (!isMarker) {
                    markTextView.setText(s + "：" + points.get(i).getName());
                    // The label view is rendered to a 50 × 20 dp bitmap. The marker's tag holds
                    // the label text so that the info window adapter can show it.
                    BitmapDescriptor wayNum = BitmapDescriptorFactory.fromBitmap(ViewToBitmap.createBitmapFromView(markView, DisplayUtils.dp2px(this, 50f), DisplayUtils.dp2px(this, 20f)));
                    Marker marker = mTencentMap.addMarker(new MarkerOptions(points.get(i).getLatLng())
                            .infoWindowEnable(true)
                            .tag(markTextView.getText())
                            .icon(wayNum));
                    marker.showInfoWindow();
                    wayMarker.add(marker);
                }
            }

        }
        //准备画线
        for (int i = 0; i < pointsList.size(); i++) {

            HardLineNavigationEntity hardLineNavigationEntity = pointsList.get(i);
            // Type 0 segments are planned by the navigation SDK along their middles, capped at 39
            // waypoints. The request's start, end and middles are stored in routeIDs for later
            // navigation, and the first returned route is drawn when the callback runs.
            if (hardLineNavigationEntity.getType() == 0) {
                ArrayList<NavSearchPoint> wayPoints = new ArrayList<>();
                for (int j = 0; j < hardLineNavigationEntity.getMiddles().size(); j++) {
                    // Middles beyond the 39th are skipped, both for the request and for the entry
                    // stored in routeIDs.
                    if (wayPoints.size() < 39) {
                        wayPoints.add(new NavSearchPoint(hardLineNavigationEntity.getMiddles().get(j).getLat(), hardLineNavigationEntity.getMiddles().get(j).getLon()));
                    }
                }
                ArrayList<LatLng> latLngs2 = new ArrayList<>();
                for (NavSearchPoint point : wayPoints) {
                    latLngs2.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
                routeIDs.set(i, new HandDrawNavigationEntity(new LatLng(hardLineNavigationEntity.getStart().getLat(), hardLineNavigationEntity.getStart().getLon()), new LatLng(hardLineNavigationEntity.getEnd().getLat(), hardLineNavigationEntity.getEnd().getLon()), latLngs2));
                RoutePlanRequester requester = RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                        .start(new NavSearchPoint(hardLineNavigationEntity.getStart().getLat(), hardLineNavigationEntity.getStart().getLon()))
                        .end(new NavSearchPoint(hardLineNavigationEntity.getEnd().getLat(), hardLineNavigationEntity.getEnd().getLon()))
                        .wayPoints(wayPoints)
                        .build();
                // Each reply hides the loading cover. On an error it only logs, so that segment is
                // not drawn on the planning map.
                DriveRoutePlanRequestCallback callback = (day_result, e) -> {

                    //回调
                    mLoadingDialog.setVisibility(View.GONE);
                    if (e != null) {
                        Log.e("searchRouteerror", e.getMessage());
                        return;
                    }
                    if (day_result != null) {
                        Log.e("searchRouteerror", day_result.getRoutes().get(0).getRoutePoints().toString());
                        List<LatLng> latLngList = new ArrayList<LatLng>();//存着多条线段
                        latLngList.addAll(day_result.getRoutes().get(0).getRoutePoints());
                        PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngList).arrow(true).lineCap(true).color(0xFF49C86F).width(25f).borderColor(0xFF397454).borderWidth(1f);
                        handDrawPolyline.add(mTencentMap.addPolyline(polylineOptions));
                        // The stored geological warnings are drawn by the first successful type 0
                        // callback, as lines and markers on both maps plus cluster items, and are
                        // then cleared.
                        if (!geologicalWarnings.isEmpty()) {
                            ArrayList<PetalItem> petalItems = new ArrayList<>();
                            for (RouteSubEntity.Result.Warning warnings : geologicalWarnings) {
                                ArrayList<RouteSubEntity.Result.Warning.LinePoint> linePointsList = warnings.getLinePoints();
                                if (linePointsList != null && !linePointsList.isEmpty()) {
                                    List<LatLng> latLngList2 = new ArrayList<LatLng>();//存着多条线段
                                    for (RouteSubEntity.Result.Warning.LinePoint linePoints : linePointsList) {
                                        latLngList2.add(new LatLng(linePoints.getLat(), linePoints.getLng()));
                                    }
                                    PolylineOptions polylineOptions2 = new PolylineOptions().addAll(latLngList2).arrow(true).lineCap(true).color(Color.RED).width(25f).level(2).borderColor(0xFF397454).borderWidth(1f);
                                    Polyline polylineMap2 = mTencentMap.addPolyline(polylineOptions2);
                                    polylineMap2.setTag(warnings.getWarningID());
                                    polylineMapWaringList.add(polylineMap2);
                                    Polyline polylineNavigation = layerRootDrive.getMapApi().addPolyline(polylineOptions2);
                                    //===导航界面====
                                    polylineNavigation.setTag(warnings.getWarningID());
                                    polylineNavigationWaringList.add(polylineNavigation);


                                }
                                View clusterView2 = LayoutInflater.from(this).inflate(R.layout.layout_road_warning, null, false);
                                LinearLayout markerBg = clusterView2.findViewById(R.id.marker_bg);
                                markerBg.setBackgroundResource(R.mipmap.icon_road_warning_bg);
                                ImageView markerImg = clusterView2.findViewById(R.id.marker_img);
                                markerImg.setImageResource(R.mipmap.icon_road_warning);
                                TextView markerText = clusterView2.findViewById(R.id.marker_tv);
                                markerText.setText(R.string.warning_not_official);
                                petalItems.add(new PetalItem(warnings.getLatitude(), warnings.getLongitude(), BitmapDescriptorFactory.fromView(clusterView2), JSON.toJSONString(warnings)));
                                Marker markerNavigation = layerRootDrive.getMapApi().
                                        addMarker(new MarkerOptions().position(
                                                new LatLng(
                                                        warnings.getLatitude(),
                                                        warnings.getLongitude()
                                                ))
                                                .infoWindowEnable(false)
                                                .tag(JSON.toJSONString(warnings))
                                                .icon(BitmapDescriptorFactory.fromView(clusterView2)));
                                navigationMarkersWaringList.add(markerNavigation);

                            }
                            customClusterManager.addItems(petalItems);
                            customClusterManager.cluster();
                            geologicalWarnings.clear();
                        }

                    }
                };

                navigatorDrive.searchRoute(requester, callback);
            } else {
                // Other types are drawn straight from their middles on both maps. The
                // navigation-map copy is the one HandDrawTimeMission erases, and its points are
                // saved in navHandDrawMyPolyline for the snapshot.
                mLoadingDialog.setVisibility(View.GONE);
                List<LatLng> latLngList = new ArrayList<LatLng>();//存着多条线段
                for (HardLineNavigationEntity.Point point : hardLineNavigationEntity.getMiddles()) {
                    latLngList.add(new LatLng(point.getLat(), point.getLon()));
                }
                // eraseColor is the grey the line turns where eraseTo has passed over it.
                PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngList).arrow(true).lineCap(true).color(0xFF49A86F).width(25f).borderColor(0xFF397454).eraseColor(0xFF999999).borderWidth(1f);
                handDrawPolyline.add(mTencentMap.addPolyline(polylineOptions));
                Polyline polyline2 = layerRootDrive.getMapApi().addPolyline(polylineOptions);
                //===导航界面====
                polyline2.setEraseable(false);
                navHandDrawPolyline.add(polyline2);
                navHandDrawMyPolyline.add(new MyPolyline(polyline2.getPoints()));
            }


        }
        List<LatLng> latLngListFinal = new ArrayList<LatLng>();
        for (ApproachPointEntity point : points) {
            latLngListFinal.add(point.getLatLng());
        }
        // Fits the planning camera around every route point with a padding of 350.
        mTencentMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(latLngListFinal).build(), 350));

    }

    /**
     * Called as the user types in an editor row. It remembers the row and its field for the result
     * handler, then searches near startLatLng in editor mode. Empty text leaves the previous
     * search untouched.
     */
    @Override
    public void onAddClick(EditText editText, CharSequence s, int position) {
        this.nowEditTextPosition = position;
        this.nowEditText = editText;
        if (!TextUtils.isEmpty(s.toString())) {
            nowSearchType = 0;
            nowKeyword = s.toString();
            nowPointType = 0;
            nowPageIndex = 1;
            nowType = 0;
            SearchName = "";
            planRoutePresenter.getPlaceSearch(s.toString(), startLatLng, nowType, 1, 0, SearchName);
        }

    }

    /**
     * Moves the fill target to another row without starting a search.
     */
    @Override
    public void setNextEdit(EditText editText, int position) {
        this.nowEditTextPosition = position;
        this.nowEditText = editText;
    }

    /**
     * Removes the row and refreshes the list and the counter. The route is not replanned until the
     * editor is confirmed.
     */
    @Override
    public void onDeleteClick(int position) {
        points.remove(position);
        planRouteAdapter.setListAll(points);
        setListViewHeight(myListView);


    }

    /**
     * Each lifecycle step is forwarded to the navigation layer so that it follows the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        layerRootDrive.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        layerRootDrive.onRestart();
    }

    /**
     * While navigating, requests a new route using the search points of the current waypoints, so
     * that the route is recalculated with the same stops when the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        layerRootDrive.onResume();
        if (navigatorDrive.isNavigating()) {
            List<NavWaypoint> waypoints = navigatorDrive.getNavRouteDataInfo().waypoints;
            ArrayList<NavSearchPoint> navSearchPoints = new ArrayList<>();
            for (NavWaypoint point : waypoints) {
                navSearchPoints.add(new NavSearchPoint(point.getSearchPoint().getLatitude(), point.getSearchPoint().getLongitude()));
            }
            navigatorDrive.reroute(NavRerouteReqParam.newBuilder(NavRerouteReqParam.WaypointParamBuilder.class).waypoint(navSearchPoints).build());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        layerRootDrive.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        layerRootDrive.onStop();
    }

    /**
     * Fills both the half-screen card and the full weather card from one response. A
     * Global.weatherType of 0 selects the first JSON layout, which needs status "ok". Any other
     * value selects a layout whose integer status must be 0. Either path also updates
     * Global.NowTemp and Global.NowWeather; any other status leaves the cards unchanged.
     */
    @Override
    public void weatherDataSet(String newWeather) {
        if (Global.weatherType==0){
            JSONObject jsonObject = JSON.parseObject(newWeather);
            if (jsonObject.getString("status").equals("ok")) {
                jsonObject = jsonObject.getJSONObject("result").getJSONObject("realtime");

                int temperature = jsonObject.getIntValue("temperature");
                double apparent_temperature = jsonObject.getDoubleValue("apparent_temperature");
                String skycon = jsonObject.getString("skycon");
                double direction = jsonObject.getJSONObject("wind").getDoubleValue("direction");
                double speed = jsonObject.getJSONObject("wind").getDoubleValue("speed");
                double cloudrate = jsonObject.getDoubleValue("cloudrate");
                int aqi = jsonObject.getJSONObject("air_quality").getJSONObject("aqi").getIntValue("chn");
                // Dividing by 100 turns, for example, 85000 into 850, which is shown with the hPa
                // suffix.
                int pressure = jsonObject.getIntValue("pressure") / 100;
                // Humidity arrives as a fraction, so 0.45 becomes 45%.
                int humidity = (Double.valueOf(jsonObject.getDoubleValue("humidity") * 100)).intValue();
                String ultravioletStr = jsonObject.getJSONObject("life_index").getJSONObject("ultraviolet").getString("desc");
                String weatherNameStr = IndexWeatherFunction.getWeatherName(skycon);

                Global.NowTemp = temperature;
                Global.NowWeather = skycon;    //设置当前温度和天气
                // Updates the matching saved city. A city without a code is matched by name alone,
                // and a city with a code is matched on both code and name.
                for (int i = 0; i < Global.cities.size(); i++) {
                    HistoryCity city = Global.cities.get(i);
                    if (TextUtils.isEmpty(city.getCode())) {
                        if (city.getCityName().equals(Global.NowCity)) {
                            city.setWeather(skycon);
                            city.setTemp(temperature);
                        }
                    } else {
                        if (city.getCode().equals(Global.NowCode) && city.getCityName().equals(Global.NowCity)) {
                            city.setWeather(skycon);
                            city.setTemp(temperature);
                        }
                    }
                }

                mTempTextViewHalf.setText(temperature + "℃");
                mWeatherIconHalf.setImageResource(IndexWeatherFunction.getWeatherBigIcon(skycon));
                mWeatherNameHalf.setText(weatherNameStr);
                mTempWindHalf.setText("体感" + apparent_temperature + "℃ \n" + IndexWeatherFunction.getWindDirect(direction) + IndexWeatherFunction.getWindSpeed(speed) + "级");
                // The cloud rate is also a fraction, so 0.3 shows as 30%.
                mCloundHalf.setText((Double.valueOf(cloudrate * 100).intValue()) + "%");
                mAirQualitHalf.setText(IndexWeatherFunction.getAirQuality(aqi));
                mPressureHalf.setText(pressure + "hPa");
                mHumidityHalf.setText(humidity + "%");
                mUltravioletHalf.setText(ultravioletStr);

                mTempTextView.setText(temperature + "℃");
                mWeatherIcon.setImageResource(IndexWeatherFunction.getWeatherBigIcon(skycon));
                mWeatherName.setText(weatherNameStr);
                mTempWind.setText("体感" + apparent_temperature + "℃ \n" + IndexWeatherFunction.getWindDirect(direction) + IndexWeatherFunction.getWindSpeed(speed) + "级");
                mClound.setText((Double.valueOf(cloudrate * 100).intValue()) + "%");
                mAirQualit.setText(IndexWeatherFunction.getAirQuality(aqi));
                mPressure.setText(pressure + "hPa");
                mHumidity.setText(humidity + "%");
                mUltraviolet.setText(ultravioletStr);
            }
        }else {
            JSONObject xjWeather = JSON.parseObject(newWeather);
            int status = xjWeather.getIntValue("status");
            if (status == 0) {
                JSONObject result = xjWeather.getJSONObject("result");
                JSONObject now = result.getJSONObject("realtime");
                // In the second layout the temperature is truncated to an int. This layout has no
                // air-quality value; setDataAqiXj fills those two fields.
                int temp = (int) now.getDoubleValue("temp");
                String code = now.getString("code");
                int feelsLike = now.getIntValue("feels_like");
                String windDir = now.getString("wind_dir");
                String windClass = now.getString("wind_class");
                int clouds = now.getIntValue("clouds");
                int pressure = now.getIntValue("pressure");
                int rh = now.getIntValue("rh");
                int uv = now.getIntValue("uv");
                String ultraviolet = IndexWeatherFunction.getUltraviolet(uv);
                mWeatherIconHalf.setImageResource(IndexWeatherFunction.getWeatherBigIconXj(code));
                mWeatherIcon.setImageResource(IndexWeatherFunction.getWeatherBigIconXj(code));
                String weather = now.getString("text");
                mWeatherNameHalf.setText(weather);
                mWeatherName.setText(weather);
                mTempTextViewHalf.setText(temp + "℃");
                mTempTextView.setText(temp + "℃");
                Global.NowTemp = temp;
                Global.NowWeather = code;
                mTempWindHalf.setText("体感" + feelsLike + "℃ \n" + windDir + windClass);
                mTempWind.setText("体感" + feelsLike + "℃ \n" + windDir + windClass);
                mCloundHalf.setText(clouds + "%");
                mClound.setText(clouds + "%");
                mPressureHalf.setText(pressure + "hPa");
                mPressure.setText(pressure + "hPa");
                mHumidityHalf.setText(rh + "%");
                mHumidity.setText(rh + "%");
                mUltravioletHalf.setText(ultraviolet);
                mUltraviolet.setText(ultraviolet);
            }
        }
    }

    @Override
    public void setDataAqiXj(String airQuality) {
        mAirQualitHalf.setText(airQuality);
        mAirQualit.setText(airQuality);
    }


    /**
     * Writes four texts computed by the presenter into the landscape card as given.
     */
    @Override
    public void getTabPrText(String wx, String zx, String yh, String ws) {
        wxValue.setText(wx);
        zxValue.setText(zx);
        yhValue.setText(yh);
        wsValue.setText(ws);
    }

    @Override
    public void getStartValue(int gx) {
        gxValue.setText(gx + "%");
    }

    /**
     * Each argument is cut to characters 11 to 15, which for a timestamp in the form yyyy-MM-dd
     * HH:mm:ss is the HH:mm part. A string shorter than 16 characters throws
     * StringIndexOutOfBoundsException.
     */
    @Override
    public void ComputeMoonTime(String rc, String rl, String yc, String yl) {
        rcValue.setText(rc.substring(11, 16));
        rlValue.setText(rl.substring(11, 16));
        ycValue.setText(yc.substring(11, 16));
        ylValue.setText(yl.substring(11, 16));
    }

    /**
     * An empty list only shows a toast. Otherwise the weather card is replaced by a pager with one
     * fragment per prediction. The offscreen limit equals the page count so every page stays
     * created, and the pager's saved state is turned off.
     */
    @Override
    public void getPrediction(List<Prediction> result) {
        if (result.isEmpty()) {
            ShowToast.showTextSmallShortToast(this, "暂无预警信息");
        } else {
            clWeatherCard.setVisibility(View.GONE);
            clWarningCard.setVisibility(View.VISIBLE);
            ArrayList<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                Prediction prediction = result.get(i);
                fragments.add(new HandDrawWarningFragment(prediction));
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            weatherTabViewPageAdapter =
                    new WeatherTabViewPageAdapter(supportFragmentManager, fragments);
            vpHandDrawWarning.setAdapter(weatherTabViewPageAdapter);
            vpHandDrawWarning.setOffscreenPageLimit(result.size());
            vpHandDrawWarning.setSaveEnabled(false);
        }
    }

    /**
     * Applies an SOS result on the UI thread. A true result shows the red screen and a red dot at
     * nowLatLon on the navigation map, but only the first time after the button has set isShowSOS.
     * A false result removes the dot and the red screen. The rescue icons are grey while the
     * result is true.
     */
    @Override
    public void rescueAddRescue(boolean isShowSOS) {
        PlanRouteActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShowSOS && PlanRouteActivity.this.isShowSOS) {
                    PlanRouteActivity.this.isShowSOS = false;
                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "上报成功！");
                    mNavigationRedScreen.setVisibility(View.VISIBLE);
                    mNavigationRedScreen.startAnimation(mRedScreenAnimation);
                    // The previous overlay is removed and its provider hidden before a new one is
                    // built, so only one dot is on the map.
                    if (vectorOverlay != null) {
                        vectorOverlay.remove();
                    }
                    // 处理本页面红光
                    if (scatterPlotOverlayProvider != null) {
                        scatterPlotOverlayProvider.visibility(false);
                    }
                    List<ScatterLatLng> scatterLatLngs = new ArrayList<>();
                    // A single point with weight 1. The radius is 25, 3D and animation are on, and
                    // the zoom range of 1 to 22 keeps it visible across those zoom levels.
                    ScatterLatLng scatterLatLng = new ScatterLatLng(new LatLng(nowLatLon.getLatitude(), nowLatLon.getLongitude()), 1);
                    scatterLatLngs.add(scatterLatLng);
                    scatterPlotOverlayProvider = new DotScatterPlotOverlayProvider().data(scatterLatLngs);
                    scatterPlotOverlayProvider.displayLevel(0);
                    scatterPlotOverlayProvider.colors(DEFAULT_SCATTER_COLORS);
                    scatterPlotOverlayProvider.animate(true);
                    scatterPlotOverlayProvider.enable3D(true);
                    scatterPlotOverlayProvider.radius(25);
                    scatterPlotOverlayProvider.zoomRange(1, 22);
                    scatterPlotOverlayProvider.visibility(true);
                    vectorOverlay = new VectorOverlay(layerRootDrive.getMapApi(), scatterPlotOverlayProvider);
                    // handleMessage is called directly rather than sent, so TravelMapActivity's
                    // handling of RefreshSOS runs right away on this thread instead of being queued.
                    Message message = new Message();
                    message.what = TravelMapActivity.RefreshSOS;
                    if (TravelMapActivity.myHandler != null) {
                        TravelMapActivity.myHandler.handleMessage(message);
                    }
                }
                if (!isShowSOS) {
                    if (vectorOverlay != null) {
                        vectorOverlay.remove();
                    }
                    mNavigationRedScreen.clearAnimation();
                    mNavigationRedScreen.setVisibility(View.GONE);
                }
                if (ivNavigationOneClickRescue != null) {
                    ivNavigationOneClickRescue.setImageResource(isShowSOS ? R.mipmap.icon_one_click_rescue_grey : R.mipmap.icon_one_click_rescue);
                }
                if (ivOneClickRescue != null) {
                    ivOneClickRescue.setImageResource(isShowSOS ? R.mipmap.icon_one_click_rescue_grey : R.mipmap.icon_one_click_rescue);
                }
            }
        });
    }

    /**
     * When rescue can be added, greys the navigation rescue icon and asks the presenter to add it;
     * the answer comes back through rescueAddRescue. A false value changes nothing.
     */
    @Override
    public void rescueSave(boolean canAdd) {
        if (canAdd) {
            if (ivNavigationOneClickRescue != null) {
                ivNavigationOneClickRescue.setImageResource(canAdd ? R.mipmap.icon_one_click_rescue_grey : R.mipmap.icon_one_click_rescue);
            }
            planRoutePresenter.getRescueAddRescue();
        }
    }

    /**
     * For each warning this queues a TTS entry, adds a cluster item for the planning map and adds
     * a marker on the navigation map. The TTS list then goes to the presenter and clustering runs
     * once. Warning ids go through Long.parseLong, so they must be numeric strings.
     */
    @Override
    public void setWarningNotOfficial(ArrayList<WarningOfficialEntity.Result.List> warningOfficialEntityResultList) {
        ArrayList<PetalItem> petalItems = new ArrayList<>();
        ArrayList<TTSVoiceEntity> ttsVoiceEntities = new ArrayList<>();
        for (WarningOfficialEntity.Result.List list : warningOfficialEntityResultList) {
            ttsVoiceEntities.add(new TTSVoiceEntity(Long.parseLong(list.getWarningID()), list.getContent(), getString(R.string.warning_not_official), list.getWarningRange(), "", list.getWarningType(), list.getExpires(), list.getLongitude(), list.getLatitude()));
            View addView = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.layout_road_warning,
                    null, false);
            LinearLayout llMarkerBg = addView.findViewById(R.id.marker_bg);
            llMarkerBg.setBackgroundResource(R.mipmap.icon_road_warning_bg);
            ImageView ivMarkerImg = addView.findViewById(R.id.marker_img);
            ivMarkerImg.setImageResource(R.mipmap.icon_road_warning);
            TextView tvMarkerText = addView.findViewById(R.id.marker_tv);
            tvMarkerText.setText(R.string.warning_not_official);
            petalItems.add(new PetalItem(list.getLatitude(), list.getLongitude(), BitmapDescriptorFactory.fromView(addView), JSON.toJSONString(list)));
            Marker marker = layerRootDrive.getMapApi()
                    .addMarker(new MarkerOptions()
                            .position(new LatLng(list.getLatitude(), list.getLongitude()))
                            .infoWindowEnable(false)
                            .tag(JSON.toJSONString(list))
                            .icon(BitmapDescriptorFactory.fromView(addView)));
            navigationMarkersWaringList.add(marker);
        }
        planRoutePresenter.setWarningVoice(ttsVoiceEntities);
        customClusterManager.addItems(petalItems);
        customClusterManager.cluster();
    }

    /**
     * Only queues the voice entries and stores the warnings. Drawing waits for the first
     * successful planned segment in DrawHandLineRoute, so warnings that arrive after that callback
     * stay stored until the next route is drawn.
     */
    @Override
    public void setWarningGeology(List<RouteSubEntity.Result.Warning> warnings) {
        // 把地质预警加入TTS播报列表，并保存预警信息
        ArrayList<TTSVoiceEntity> ttsVoiceEntities = new ArrayList<>();
        for (RouteSubEntity.Result.Warning warning : warnings) {
            ttsVoiceEntities.add(new TTSVoiceEntity(Long.parseLong(warning.getWarningID()), warning.getContent(), getString(R.string.warning_geology), warning.getWarningRange(), "", warning.getWarningType(), warning.getExpires(), warning.getLongitude(), warning.getLatitude()));
        }
        planRoutePresenter.setWarningVoice(ttsVoiceEntities);
        geologicalWarnings.addAll(warnings);
    }//当前是推荐路线还是主题路线，true为主题，false为推荐

    /**
     * Loads one stored route. It sets the destination from the last point, builds routePoints with
     * a leading my-position entry, fills the waypoint lists, shows the day counts and finally
     * draws the segments. A true hasSignal shows the no-signal notice and enables the time and
     * distance buttons, which open the signal and vehicle dialogs.
     */
    @Override
    public void setRouteSub(RouteSubEntity.Result.Contentjsonb contentjsonb, ArrayList<HardLineNavigationEntity> hardLines, boolean needGpsBtn, boolean hasSignal) {
        mSummary = contentjsonb.getSummary();
        mSummary1 = "" + contentjsonb.getSummary();
        // 检查信号情况
        tvNoSignal.setVisibility(hasSignal ? View.VISIBLE : View.GONE);
        ivTime.setEnabled(hasSignal);
        tvTime.setEnabled(hasSignal);
        tvNeed.setVisibility(needGpsBtn ? View.VISIBLE : View.GONE);
        ivDistance.setEnabled(hasSignal);
        tvDistance.setEnabled(hasSignal);

        // 更新终点名称、中间地点名、更新选中线路的日景点数和报警数
        ArrayList<RouteSubEntity.Result.Contentjsonb.Point> point = contentjsonb.getPoint();


        // The last point is the destination, so an empty point list throws here.
        endPoint = point.get(point.size() - 1).getName();
        endLatLng = new LatLng(point.get(point.size() - 1).getLat(), point.get(point.size() - 1).getLon());
        endAddress.setText(endPoint);

        if (routePoints != null) {
            routePoints.clear();
        } else {
            routePoints = new ArrayList<>();
        }
        routePoints.add(new ApproachPointEntity("我的位置", startLatLng));

        List<WayPointEntity> mWayPointData = new ArrayList<>();
        StringBuilder middleNames = new StringBuilder();
        int isNavigation = 1;
        int groupIndex = 0;
        // Every point, including the destination, becomes both a route point and a waypoint row.
        // Only the names before the last point go into the middle text.
        for (int i = 0; i < point.size(); i++) {
            RouteSubEntity.Result.Contentjsonb.Point po = point.get(i);
            routePoints.add(new ApproachPointEntity(po.getName(), new LatLng(po.getLat(), po.getLon())));
            if (i != point.size() - 1) {
                middleNames.append(po.getName()).append("、");
            }

            // groupIndex counts runs of equal isNavigation values, starting from an assumed 1. For
            // the flags 1,1,0,0,1 the rows get groups 0,0,1,1,2. The next-stop handlers compare
            // this level, so a next stop can only be picked within the current run.
            if (isNavigation != po.getIsNavigation()) {
                groupIndex++;
                isNavigation = po.getIsNavigation();
            }
            // Each row's distance is computed by the presenter from startLatLng to that point.
            mWayPointData.add(new WayPointEntity(new LatLng(po.getLat(), po.getLon()), po.getName(), planRoutePresenter.getDistance(startLatLng.getLongitude(), startLatLng.getLatitude(), po.getLon(), po.getLat()), po.getImage(), false,po.getIsNavigation(), groupIndex));
        }
        if (middleNames.length() > 0) {
            middleNames.deleteCharAt(middleNames.length() - 1);
        }

        if (!TextUtils.isEmpty(middleNames)) {
            middleAddress.setVisibility(View.VISIBLE);
            // With 4 points the text counts 3 stops and names the first three.
            middleAddress.setText("经" + (point.size() - 1) + "地：" + middleNames);
        } else {
            middleAddress.setVisibility(View.GONE);
        }

        if (mWayPointData.isEmpty()) {
            mWayPointList.setVisibility(View.GONE);
        } else {
            // When resuming, rows before the saved position are marked passed and the adapter's
            // position is restored, so the next-stop card picks up where the trip stopped.
            if (mNavigationHistory != null) {
                for (int i = 0; i < mWayPointData.size(); i++) {
                    if (i < mNavigationHistory.getNavigationWayPointNowPositon()) {
                        mWayPointData.get(i).setPass(true);
                    } else {
                        mWayPointData.get(i).setPass(false);
                    }
                }
                navigationWayPointsAdapter.setNowPosition(mNavigationHistory.getNavigationWayPointNowPositon());
            }
            navigationWayPointsAdapter.setListAll(mWayPointData);
            nextWayPointsAdapter.setListAll(mWayPointData);
            WayPointEntity next = navigationWayPointsAdapter.getNextPoint();
            tvWayPointDistance.setText(next.getDistance());
            tvWayPointName.setText(next.getName());
            mWayPointList.setVisibility(View.VISIBLE);
        }

        if (day != null) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(day.getOfficialSum() + "个");
            // The size and bold spans cover every character except the final counter character.
            // For 12 followed by that character, they cover indices 0 to 2.
            spannable.setSpan(new AbsoluteSizeSpan(65), 0, spannable.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvWeatherWarn.setText(spannable);

            SpannableStringBuilder spannable3 = new SpannableStringBuilder();
            spannable3.append(day.getNotOfficialSum() + "个");
            spannable3.setSpan(new AbsoluteSizeSpan(65), 0, spannable3.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable3.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable3.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvRouteWarn.setText(spannable3);

            SpannableStringBuilder spannable1 = new SpannableStringBuilder();
            spannable1.append(day.getRainSum() + "个");
            spannable1.setSpan(new AbsoluteSizeSpan(65), 0, spannable1.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable1.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable1.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvRainfall.setText(spannable1);

            SpannableStringBuilder spannable2 = new SpannableStringBuilder();
            spannable2.append(day.getScenerySum() + "个");
            // 数字部分加大加粗，末尾的“个”保持原样
            spannable2.setSpan(new AbsoluteSizeSpan(65), 0, spannable2.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable2.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable2.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvLandscape.setText(spannable2);
        }

        // Drawing comes last so that routePoints and the waypoint rows are ready. isNeedGetWarning
        // then records that a stored route is on screen.
        DrawHandLineRoute(routePoints, hardLines);
        isNeedGetWarning = true;
    }

    /**
     * Receives the tour-route candidates. An empty result falls back to shortcut mode and replans
     * points. Otherwise it fills the choice list, shows the first candidate's points and
     * waypoints, sums each candidate's planned distance as the replies arrive, and draws candidate
     * 0.
     */
    @Override
    public void setRouteCal(ArrayList<RouteCalEntity.Result> result, ArrayList<ArrayList<HardLineNavigationEntity>> hardLines) {
        if (result.isEmpty()) {
            ShowToast.showTextSmallShortToast(this, "暂无路线");
            isTourRoute = false;
            tvShortcut.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvShortcut.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_tv_shortcut));
            tvTourRoute.setTextColor(ContextCompat.getColor(this, R.color.color_3F6EEF));
            tvTourRoute.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            ivAddAddress.setVisibility(View.VISIBLE);
            ivSwitchAddress.setVisibility(View.VISIBLE);
            searchRoute(points);
            return;
        }
        hardLineNavigations = hardLines;
        List<NavDriveRouteEntity> navDriveRouteEntities = new ArrayList<>();
        if (polyline != null) {
            polyline.remove();
        }

        //1、整合为列表选择框的信息
        for (RouteCalEntity.Result mResult : result) {
            List<NavDriveRouteEntity.LatLng> mRoutePoints = new ArrayList<>();
            int isNavigation = 1;
            int groupIndex = 0;
            // Points from every content entry of a candidate are merged into one list, capped at
            // 39, with the same run grouping as setRouteSub.
            for (int i = 0; i < mResult.getContentList().size(); i++) {
                for (int j = 0; j < mResult.getContentList().get(i).getPoint().size(); j++) {
                    RouteCalEntity.Result.Contentjsonb.Point p = mResult.getContentList().get(i).getPoint().get(j);
                    if (isNavigation != p.getIsNavigation()) {
                        groupIndex++;
                        isNavigation = p.getIsNavigation();
                    }
                    if (mRoutePoints.size() < 39) {
                        mRoutePoints.add(new NavDriveRouteEntity.LatLng(p.getLat(), p.getLon(), p.getName(), p.getImage(), p.getIsNavigation(), groupIndex));
                    }
                }
            }
            // The label is built from the number of points kept, so a candidate with 12 kept
            // points shows 12.
            String points = mRoutePoints.size() + "个景点";
            navDriveRouteEntities.add(new NavDriveRouteEntity(points, 0, "", 0, mRoutePoints));
        }
        // Mode 1 marks tour candidates. Their route id is left empty, and the choice list's click
        // handler uses that to redraw the segments instead of a single line.
        planRouteChoiceLineAdapter.setListAll(navDriveRouteEntities, 1);
        planRouteChoiceLineAdapter.setSelectedItem(0);

        //2、绘制
        if (routePoints != null) {
            routePoints.clear();
        } else {
            routePoints = new ArrayList<>();
        }
        routePoints.add(new ApproachPointEntity("我的位置", startLatLng));

        List<WayPointEntity> mWayPointData = new ArrayList<>();
        StringBuilder middleNames = new StringBuilder();
        int isNavigation = 1;
        int groupIndex = 0;
        for (int i = 0; i < navDriveRouteEntities.get(0).getRoutePoints().size(); i++) {
            NavDriveRouteEntity.LatLng po = navDriveRouteEntities.get(0).getRoutePoints().get(i);
            routePoints.add(new ApproachPointEntity(po.getName(), new LatLng(po.getLat(), po.getLon())));
            middleNames.append(po.getName()).append("、");

            if (isNavigation != po.getIsNavigation()) {
                groupIndex++;
                isNavigation = po.getIsNavigation();
            }
            mWayPointData.add(new WayPointEntity(new LatLng(po.getLat(), po.getLon()), po.getName(), planRoutePresenter.getDistance(startLatLng.getLongitude(), startLatLng.getLatitude(), po.getLon(), po.getLat()), po.getImage(), false,po.getIsNavigation(), groupIndex));
        }
        // The destination is appended after the candidate points as its own row and route point.
        mWayPointData.add(new WayPointEntity(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()), endPoint, planRoutePresenter.getDistance(startLatLng.getLongitude(), startLatLng.getLatitude(), endLatLng.getLongitude(), endLatLng.getLatitude()), "", false, 1, groupIndex));
        routePoints.add(new ApproachPointEntity(endPoint, endLatLng));

        if (middleNames.length() > 0) {
            middleNames.deleteCharAt(middleNames.length() - 1);
        }
        if (!TextUtils.isEmpty(middleNames)) {
            middleAddress.setVisibility(View.VISIBLE);
            middleAddress.setText("经" + navDriveRouteEntities.get(0).getRoutePoints().size() + "地：" + middleNames);
        } else {
            middleAddress.setVisibility(View.GONE);
        }

        if (mWayPointData.isEmpty()) {
            mWayPointList.setVisibility(View.GONE);
        } else {
            navigationWayPointsAdapter.setListAll(mWayPointData);
            nextWayPointsAdapter.setListAll(mWayPointData);
            WayPointEntity next = navigationWayPointsAdapter.getNextPoint();
            tvWayPointDistance.setText(next.getDistance());
            tvWayPointName.setText(next.getName());
            mWayPointList.setVisibility(View.VISIBLE);
        }

        // 3、计算各条线路的总距离
        for (int r = 0; r < hardLineNavigations.size(); r++) {
            final int[] routeTotal = {0};
            for (int i = 0; i < hardLineNavigations.get(r).size(); i++) {
                HardLineNavigationEntity entity = hardLineNavigations.get(r).get(i);
                if (entity.getType() == 0) {
                    ArrayList<NavSearchPoint> wayPoints = new ArrayList<>();
                    for (int j = 0; j < entity.getMiddles().size(); j++) {
                        if (wayPoints.size() < 39) {
                            wayPoints.add(new NavSearchPoint(entity.getMiddles().get(j).getLat(), entity.getMiddles().get(j).getLon()));
                        } else {
                            break;
                        }
                    }
                    int finalR = r;
                    navigatorDrive.searchRoute(RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                            .start(new NavSearchPoint(entity.getStart().getLat(), entity.getStart().getLon()))
                            .end(new NavSearchPoint(entity.getEnd().getLat(), entity.getEnd().getLon()))
                            .wayPoints(wayPoints)
                            .build(), (DriveRoutePlanRequestCallback) (routePlanResult, e) -> {
                        mLoadingDialog.setVisibility(View.GONE);
                        if (e != null) {
                            Log.e("searchRoute" + "error", e.getMessage());
                        } else if (routePlanResult != null) {
                            routeTotal[0] += routePlanResult.getRoutes().get(0).getDistance();
                            planRouteChoiceLineAdapter.getListAll().get(finalR).setDistance(routeTotal[0]/1000);
                            planRouteChoiceLineAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        // Draws candidate 0. A tap in the choice list redraws another candidate.
        DrawHandLineRoute(routePoints, hardLines.get(0));
    }




    /**
     * Ends a hand-drawn replay when the user asks. It stops the thread and writes the snapshot as
     * onDestroy does. It then either finishes, when the screen was resumed from a snapshot, or
     * returns to the planning map and removes the location observer.
     */
    private void FinishHandDraw() {
        if (mHandDrawThread != null) {
            mHandDrawThread.interrupt();
        }
        navigationHistoryFunction.deleteAllNavigationHistory();
        NavigationHistory mNavigationHistory = new NavigationHistory();
        mNavigationHistory.setId(0l);
        mNavigationHistory.setStartLat(startLatLng.getLatitude());
        mNavigationHistory.setStartLon(startLatLng.getLongitude());
        mNavigationHistory.setStartPoint(startPoint);
        mNavigationHistory.setEndPoint(endPoint);
        mNavigationHistory.setEndLat(endLatLng.getLatitude());
        mNavigationHistory.setEndLon(endLatLng.getLongitude());
        mNavigationHistory.setHandDrawPosition(handDrawPosition);
        mNavigationHistory.setLinePosition(linePosition);
        mNavigationHistory.setNavHandDrawPolylinePosition(navHandDrawPolylinePosition);
        mNavigationHistory.setRouteIDsJson(JSON.toJSONString(routeIDs));
        mNavigationHistory.setNavHandDrawPolylineJson(JSON.toJSONString(navHandDrawMyPolyline));
        mNavigationHistory.setNavigationJson(JSON.toJSONString(navigationWayPointsAdapter.getListAll()));
        SPUtil.encode("HistoryParameter", Long.parseLong(parameter));

        if (navigationWayPointsAdapter != null) {
            mNavigationHistory.setNavigationWayPointNowPositon(navigationWayPointsAdapter.getNowPosition());
        }
        navigationHistoryFunction.addNavigationHistory(mNavigationHistory);

        if (this.mNavigationHistory != null) {
            finish();
        } else {

            linePosition = 0;
            navHandDrawPolylinePosition = 0;
            planRoutePresenter.voicesClear();
            planRoutePresenter.NavigationVoiceThreadInterrupt();
            clNavigation.setVisibility(View.GONE);
            mapviewParent.setVisibility(View.VISIBLE);
            locationApi.removeLocationObserver(locationObserver);
        }

    }

    /**
     * Wires the search panel inside navigation. Label taps, the search button and the keyboard's
     * search action all run a navigation-mode search (type 1) around nowLatLon. The button ignores
     * empty input, while the keyboard action searches even with empty text.
     */
    private void setLabelGridView(LabelGridViewAdapter labelGridViewAdapter2) {

        rvSearch.setAdapter(labelGridViewAdapter2);

        rvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CarouselViewEntity item = (CarouselViewEntity) labelGridViewAdapter2.getItem(position);
                etSearch.setText(item.getString());
                nowKeyword = item.getString();
                nowPointType = Integer.parseInt(item.getTypeCode());
                SearchName = item.getSearchName();
                nowPageIndex = 1;
                nowType = 1;
                planRoutePresenter.getPlaceSearch(item.getString(), nowLatLon, Integer.parseInt(item.getTypeCode()),
                        1, 1, SearchName);
            }
        });

        tvSearchSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(etSearchSetting.getText().toString())) {
                    etSearch.setText("" + etSearchSetting.getText().toString());
                    nowKeyword = "" + etSearchSetting.getText().toString();
                    etSearchSetting.setText("");
                    nowPointType = 0;
                    nowPageIndex = 1;
                    nowType = 1;
                    SearchName = "";
                    planRoutePresenter.getPlaceSearch(nowKeyword, nowLatLon, 0,
                            1, 1, SearchName);
                }
            }
        });

        etSearchSetting.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etSearch.setText("" + etSearchSetting.getText().toString());
                    nowKeyword = "" + etSearchSetting.getText().toString();
                    etSearchSetting.setText("");
                    nowPointType = 0;
                    nowPageIndex = 1;
                    nowType = 1;
                    SearchName = "";
                    planRoutePresenter.getPlaceSearch(nowKeyword, nowLatLon, nowPointType,
                            nowPageIndex, nowType, SearchName);
                }
                return false;
            }
        });
    }


    /**
     * Builds the category labels. For each category, an image of type 4 becomes the icon and one
     * of type 5 becomes the background image, and a later image of the same type replaces an
     * earlier one. The same adapter object backs both the planning-page grid and the navigation
     * grid.
     */
    @Override
    public void setListSearch(ArrayList<ListByIndexEntity.Result> result) {

        ArrayList<CarouselViewEntity> carouselViewEntityArrayList = new ArrayList<>();
        String imageName, iconName;
        for (ListByIndexEntity.Result resultEntity : result) {
            imageName = "";
            iconName = "";
            for (ListByIndexEntity.Result.ListImages images : resultEntity.getImage()) {
                if (images.getImageType() == 4) {
                    iconName = images.getImageURL();
                } else if (images.getImageType() == 5) {
                    imageName = images.getImageURL();
                }
            }
            carouselViewEntityArrayList.add(new CarouselViewEntity(resultEntity.getTypeName(),
                    imageName, iconName, resultEntity.getTypeCode(), resultEntity.getSearchName()));
        }
        labelGridViewAdapter = new LabelGridViewAdapter(carouselViewEntityArrayList, this);
        labelGridView.setAdapter(labelGridViewAdapter);
        setLabelGridView(labelGridViewAdapter);
        // Planning-page label taps search around startLatLng in editor mode and also record the
        // category in nowSearchType.
        labelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CarouselViewEntity item = (CarouselViewEntity) labelGridViewAdapter.getItem(position);
                nowSearchType = Integer.parseInt(item.getTypeCode());
                nowKeyword = item.getString();
                nowPointType = Integer.parseInt(item.getTypeCode());
                SearchName = item.getSearchName();
                nowPageIndex = 1;
                nowType = 0;
                planRoutePresenter.getPlaceSearch(item.getString(), startLatLng, Integer.parseInt(item.getTypeCode()),
                        1, 0, SearchName);
            }
        });
    }

    /**
     * Shows editor search results. A nowType above 1 appends to the list and any other value
     * replaces it. An empty result keeps the old rows but still shows the panel and hides the
     * keyboard.
     */
    @Override
    public void setRangePoint(ArrayList<SearchTravelEntity> result, String searchName, int typeCode,
                              int nowType, String nearbySearchName) {
        if (!result.isEmpty()) {
            if (nowType > 1) {
                searchTravelAdapter.addListAll(result, searchName);
            } else {
                searchTravelAdapter.setListAll(result, searchName);
            }
        }

        llPlanRouteSearchHistory.setVisibility(View.VISIBLE);
        mapBottomList.setVisibility(View.VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Shows navigation search results in the paged list. Both load states are finished first so
     * the refresh footer stops. An empty page ends paging with setNoMoreData(true). Otherwise the
     * page is appended or replaces the list, following the same rule as setRangePoint.
     */
    @Override
    public void setNavigationRangePoint(ArrayList<SearchTravelEntity> result, String searchName, int typeCode,
                                        int nowType, String nearbySearchName) {
        mNavigationSearch.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        clSearchDetail.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        searchBottomList.setVisibility(View.VISIBLE);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (result.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
            if (nowType > 1) {
                mSearchAdapter.addListAll(result, searchName);
            } else {
                mSearchAdapter.setListAll(result, searchName);
            }
        }
        mNavigationExit.setVisibility(View.VISIBLE);
        mNavigationSetting.setVisibility(View.GONE);
        ivSearchClean.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);
        mNavigationSearch.setVisibility(View.VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 语音播报
     */
    @Override
    public void showTTSView(double lat, double lon, String voiceStr, int voiceType, String voiceName,
                            String image, String type, long expires) {
        // Stores the announced point first so the add buttons can use it, then opens a card on the
        // UI thread based on the voice type. Type 1 follows the scenic-area preference and also
        // loads weather for the point, type 2 follows the landscape preference, and type 3 follows
        // the warning preference. A preference of 1 opens the half-screen card; otherwise the
        // full-screen TTS banner is shown. Other types only set the half-screen name.
        this.ttsAddPointLat = lat;
        this.ttsAddPointLon = lon;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvHalfTTSName.setText(voiceName);


                switch (voiceType) {
                    case 1:
                        if (Integer.parseInt(isScenicAreaIsHalf) == 1) {
                            setHalfScreen(0);
                            addTTSPointHalf.setVisibility(View.VISIBLE);
                            clWeatherHalf.setVisibility(View.VISIBLE);
                            clWarningCardHalf.setVisibility(View.GONE);
                            Glide.with(PlanRouteActivity.this).load(image).into(rivWeatherHalfBg);
                            //获取该景区实况
                            planRoutePresenter.getWeatherData("" + lon + "," + lat);
                        } else {
                            setHalfScreen(1);
                            tvTTSName.setText(voiceName);
                            mNavigationTTS.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (Integer.parseInt(isLandscapeIsHalf) == 1) {
                            setHalfScreen(0);
                            addTTSPointHalf.setVisibility(View.VISIBLE);
                        } else {
                            setHalfScreen(1);
                            tvTTSName.setText(voiceName);
                            mNavigationTTS.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:

                        if (Integer.parseInt(isWarningIsHalf) == 1) {
                            setHalfScreen(0);
                            addTTSPointHalf.setVisibility(View.VISIBLE);
                            clWeatherHalf.setVisibility(View.GONE);
                            clWarningCardHalf.setVisibility(View.VISIBLE);
                            tvPredictionTitleHalf.setText(voiceName);
                            tvPredictionContentHalf.setText(voiceStr);
                            tvPredictionTypeHalf.setText("类型：" + PredictionFunction.getTravelPreDictionStr(type));
                            tvPredictionTimeHalf.setText("结束时间：" + TimeUtil.longToTime(expires));
                        } else {
                            setHalfScreen(1);
                            tvTTSName.setText(voiceName);
                            mNavigationTTS.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
    }





    /**
     * Single handler for the bound buttons. Each case is independent, and several return early to
     * stop after a toast or a finished action.
     */
    @OnClick({R.id.iv_back, R.id.start_address, R.id.middle_address, R.id.end_address,
            R.id.tv_finish, R.id.iv_hand_draw_location, R.id.tv_start_navigation, R.id.fl_clear_history,
            R.id.iv_hand_draw_weather, R.id.iv_hand_draw_warning, R.id.iv_hand_draw_special_landscape,
            R.id.iv_rescue_service, R.id.iv_finish_hand_draw, R.id.iv_add_back, R.id.iv_add_address,
            R.id.iv_switch_add_address, R.id.iv_add_approach_point, R.id.tv_add_approach_point_finish,
            R.id.iv_weather_card_close, R.id.iv_warning_card_close, R.id.ll_delete_middle_address_close,
            R.id.iv_distance, R.id.tv_distance, R.id.iv_time, R.id.tv_time, R.id.tv_tour_route,
            R.id.iv_location, R.id.iv_switch_address, R.id.iv_mute_half, R.id.iv_navigation, R.id.iv_weather_half_close,
            R.id.iv_landscape_half_close, R.id.iv_weather_warning_half_close, R.id.iv_prediction_half_mute,
            R.id.tv_shortcut, R.id.tv_boutique_start_navigation, R.id.add_tts_point_half, 2131364122})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.start_address:
            case R.id.middle_address:
            case R.id.end_address:
                // Opening the editor needs points, which only the parameter 0 mode creates.
                if (points == null) {
                    break;
                }
                clAddAddress.setVisibility(View.VISIBLE);

                // Takes a snapshot for cancelling, while dropping rows that have neither a name
                // nor a position.
                indexPoints.clear();
                Iterator<ApproachPointEntity> iterator = points.iterator(); // 获取一个迭代器

                while (iterator.hasNext()) {
                    ApproachPointEntity approachPointEntity = iterator.next();
                    // 使用迭代器的remove方法删除元素
                    if (TextUtils.isEmpty(approachPointEntity.getName()) && approachPointEntity.getLatLng() == null) {
                        iterator.remove();
                    }
                    indexPoints.add(new ApproachPointEntity(approachPointEntity.getName(), approachPointEntity.getLatLng()));
                }

                planRouteAdapter.setListAll(points);
                myListView.smoothScrollToPosition((myListView.getCount() - 1));
                setListViewHeight(myListView);
                break;
            case R.id.tv_start_navigation:
                // In shortcut mode, or when no tour candidates exist, navigation starts on the
                // selected planned route by its id. In tour mode the current segment of routeIDs
                // is planned, and navigation starts when that plan returns.
                if (!isTourRoute || planRouteChoiceLineAdapter.getListAll().isEmpty()) {
                    clNavigation.setVisibility(View.VISIBLE);

                    NavDriveRouteEntity navRouteEntity = planRouteChoiceLineAdapter.getSelectedItem();
                    navigatorDrive.startNavigation(navRouteEntity.getRouteId());
                } else {
                    clNavigation.setVisibility(View.VISIBLE);

                    HandDrawNavigationEntity routeIDsEntity = routeIDs.get(linePosition);

                    List<NavSearchPoint> navPoints = new ArrayList<>();
                    for (LatLng this_latLng : routeIDsEntity.getMiddle()) {
                        navPoints.add(new NavSearchPoint(this_latLng.getLatitude(), this_latLng.getLongitude()));
                    }

                    mLoadingDialog.setVisibility(View.VISIBLE);
                    navigatorDrive.searchRoute(RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                            .start(new NavSearchPoint(
                                    routeIDsEntity.getStart().getLatitude(),
                                    routeIDsEntity.getStart().getLongitude()
                            ))
                            .end(new NavSearchPoint(
                                    routeIDsEntity.getEnd().getLatitude(),
                                    routeIDsEntity.getEnd().getLongitude()
                            ))
                            .wayPoints(navPoints)
                            .build(), (DriveRoutePlanRequestCallback) (routePlan, errorMsg) -> {
                        mLoadingDialog.setVisibility(View.GONE);
                        if (errorMsg != null || routePlan == null) {
                            return;
                        }
                        navigatorDrive.startNavigation(routePlan.getRoutes().get(0).getRouteId());
                    });
                }
                break;
            case R.id.fl_clear_history:
                // The clear-history dialog opens only when there is history to clear.
                if (travelSearchHistoryAdapter.getListAll().size() > 0) {
                    mDeleteDialog.show();
                }
                break;
            case R.id.iv_hand_draw_weather:
                clWeatherCard.setVisibility(View.VISIBLE);
                clWarningCard.setVisibility(View.GONE);
                clLandscape.setVisibility(View.GONE);
                clWeather.setVisibility(View.VISIBLE);
                // The weather card is shown before the reply arrives, and weatherDataSet fills it
                // in later.
                planRoutePresenter.getWeatherData(nowLatLon.getLongitude() + "," + nowLatLon.getLatitude());
                break;
            case R.id.iv_hand_draw_warning:
                planRoutePresenter.getPrediction(nowLatLon.getLongitude(), nowLatLon.getLatitude());
                break;
            case R.id.iv_weather_card_close:
                clWeatherCard.setVisibility(View.GONE);
                break;
            case R.id.iv_warning_card_close:
                clWarningCard.setVisibility(View.GONE);
                break;
            case R.id.iv_hand_draw_special_landscape:
                clWeatherCard.setVisibility(View.VISIBLE);
                clWarningCard.setVisibility(View.GONE);
                clLandscape.setVisibility(View.VISIBLE);
                clWeather.setVisibility(View.GONE);

                planRoutePresenter.ComputeMoonTime(nowLatLon);

                planRoutePresenter.getStartValue(nowLatLon);

                planRoutePresenter.getTabPrText("" + nowLatLon.getLatitude(), "" + nowLatLon.getLongitude());
                break;
            case R.id.iv_rescue_service:
                // With the call permission granted the dialer opens directly; otherwise a dialog
                // showing the number is used.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.getResources().getString(R.string.travel_suggest_number)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    new XPopup.Builder(this)
                            .asCustom(new CallPhoneWhiteDialog(this, this.getResources().getString(R.string.travel_suggest_number)))
                            .show();
                }
                break;
            case R.id.iv_finish_hand_draw:
                FinishHandDraw();
                break;
            // Cancels editing. It drops the row target and restores points from the snapshot taken
            // when the editor opened.
            case R.id.iv_add_back:
                nowEditText = null;
                nowEditTextPosition = 0;

                clAddAddress.setVisibility(View.GONE);

                points.clear();
                for (ApproachPointEntity this_p : indexPoints) {
                    points.add(new ApproachPointEntity(this_p.getName(), this_p.getLatLng()));
                }

                mapBottomList.setVisibility(View.GONE);
                break;
            case R.id.iv_add_address:
                clAddAddress.setVisibility(View.VISIBLE);

                indexPoints.clear();
                Iterator<ApproachPointEntity> iterator1 = points.iterator(); // 获取一个迭代器

                while (iterator1.hasNext()) {
                    ApproachPointEntity approachPointEntity = iterator1.next();
                    // 使用迭代器的remove方法删除元素
                    if (TextUtils.isEmpty(approachPointEntity.getName()) && approachPointEntity.getLatLng() == null) {
                        iterator1.remove();
                    }
                    indexPoints.add(new ApproachPointEntity(approachPointEntity.getName(), approachPointEntity.getLatLng()));
                }

                // The check 16 - size < 0 rejects only when more than 16 rows exist, so a list of
                // 16 still grows to 17 and the counter in setListViewHeight reaches 0.
                if (16 - points.size() < 0) {
                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "途经点已达上限");
                    return;
                }

                // The blank row goes just before the destination, which keeps the destination
                // last.
                points.add(points.size() - 1, new ApproachPointEntity());

                planRouteAdapter.setListAll(points);
                myListView.smoothScrollToPosition((myListView.getCount() - 1));
                setListViewHeight(myListView);
                break;
            case R.id.iv_switch_add_address:
                // Reverses the whole list, start and destination included, without replanning.
                Collections.reverse(points);
                planRouteAdapter.setListAll(points);
                setListViewHeight(myListView);
                break;
            case R.id.iv_add_approach_point:
                if (16 - points.size() < 0) {
                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "途经点已达上限");
                    return;
                }

                points.add(points.size() - 1, new ApproachPointEntity());

                planRouteAdapter.setListAll(points);
                myListView.smoothScrollToPosition((myListView.getCount() - 1));
                setListViewHeight(myListView);
                break;
            case R.id.tv_distance:
            case R.id.iv_distance:
                mSpecialVehiclesDialog.show();
                break;
            case R.id.tv_time:
            case R.id.iv_time:
                mSignalDialog.show();
                break;
            case R.id.tv_tour_route:
                if (isTourRoute) {
                    return;
                }

                List<TravelArea> travelAreas = new TravelAreaDbfunction().selectAllTravelAreas();

                if (!travelAreas.isEmpty()) {
                    for (TravelArea travelArea : travelAreas) {
                        // areaRange holds two lon,lat corners joined by a dash. The destination's
                        // longitude must be below the first corner's and above the second's, and
                        // its latitude above the first's and below the second's. For example,
                        // 100,30-90,35 accepts a destination at 95,32.
                        String areaRange = travelArea.getAreaRange();
                        String[] split = areaRange.split("-");

                        String[] firstLatLon = split[0].split(",");
                        String[] secondLatLon = split[1].split(",");

                        if (endLatLng.getLongitude() < Float.valueOf(firstLatLon[0]) &&
                                endLatLng.getLatitude() > Float.valueOf(firstLatLon[1]) &&
                                endLatLng.getLongitude() > Float.valueOf(secondLatLon[0]) &&
                                endLatLng.getLatitude() < Float.valueOf(secondLatLon[1])) {

                            // A VIP state of 0 opens the membership page instead of switching
                            // modes. The first matching area decides.
                            if (GlobalTravelUser.getVipstate() == 0) {
                                String web_url = "https://weather.example/APPMap/app-html/hyqy_318/index.html";
                                startActivity(new Intent(this, TravelMemberActivity.class)
                                        .putExtra("web_url", web_url));
                                return;
                            }

                            ivAddAddress.setVisibility(View.INVISIBLE);
                            ivSwitchAddress.setVisibility(View.INVISIBLE);
                            isTourRoute = true;
                            tvTourRoute.setTextColor(ContextCompat.getColor(PlanRouteActivity.this, R.color.white));
                            tvShortcut.setTextColor(ContextCompat.getColor(PlanRouteActivity.this, R.color.color_3F6EEF));
                            tvShortcut.setBackgroundColor(ContextCompat.getColor(PlanRouteActivity.this, R.color.transparent));
                            tvTourRoute.setBackground(ContextCompat.getDrawable(PlanRouteActivity.this, R.drawable.bg_tv_tour_route));
                            mLoadingDialog.setVisibility(View.VISIBLE);
                            // The mode switches before the reply arrives. setRouteCal then either
                            // draws the candidates or switches back when there are none.
                            planRoutePresenter.getRouteCal(startLatLng.getLongitude(), startLatLng.getLatitude(),
                                    endLatLng.getLongitude(), endLatLng.getLatitude(), 3);
                            return;
                        }
                    }

                    // Shown when no stored area contains the destination. When no areas are stored
                    // at all, nothing happens.
                    SingleComWhiteDialog mExitDialog1 = new SingleComWhiteDialog(this, "重要提示", "对不起！您所选位置不在西部自驾服务使用范围，请重新搜索或使用西部范围内的位置信息", "确定", new SingleComWhiteDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            mDefaultPointDialog.dismiss();
                        }
                    });
                    mDefaultPointDialog = new XPopup.Builder(this)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(mExitDialog1);
                    mDefaultPointDialog.show();
                }

                break;
            case R.id.iv_location:
            case R.id.iv_hand_draw_location:
                // Recentres the planning map on nowLatLon at zoom 12.
                CameraUpdate update2 = CameraUpdateFactory.newCameraPosition(new CameraPosition(nowLatLon, 12, 0, 0));
                mTencentMap.moveCamera(update2);
                break;
            case R.id.iv_switch_address:
                // Swaps the start and destination, swaps their labels, and replans straight away.
                Collections.reverse(points);
                String startText = startAddress.getText() + "";
                startAddress.setText(endAddress.getText());
                endAddress.setText(startText);

                searchRoute(points);
                break;
            case R.id.iv_mute_half:
                // Mute is one flag shared by three buttons. Each button flips it, sets the player
                // volume to 0 or 1 and, when muting, stops the presenter's voice thread.
                muted = !muted;
                ivHalfMute.setImageResource(muted ? R.mipmap.icon_tts_mute : R.mipmap.icon_tts_unmute);

                planRoutePresenter.setMuted(muted);

                defaultTTSPlayer.setVolume(muted ? 0 : 1);
                if (muted) {
                    planRoutePresenter.NavigationVoiceThreadInterrupt();
                }
                break;
            case R.id.iv_navigation:
                List<LatLng> latLngList = new ArrayList<>();
                latLngList.add(startLatLng);
                latLngList.add(endLatLng);
                mTencentMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(latLngList).build(), 350));
                break;
            case R.id.iv_weather_half_close:
            case R.id.iv_landscape_half_close:
            case R.id.iv_weather_warning_half_close:
                setHalfScreen(1);
                break;
            case R.id.iv_prediction_half_mute:
                muted = !muted;
                ivHalfPredictionMute.setImageResource(muted ? R.mipmap.icon_weather_warning_half_mute : R.mipmap.icon_weather_warning_half_unmute);

                planRoutePresenter.setMuted(muted);

                defaultTTSPlayer.setVolume(muted ? 0 : 1);
                if (muted) {
                    planRoutePresenter.NavigationVoiceThreadInterrupt();
                }
                break;
            case R.id.tv_shortcut:
                if (!isTourRoute) {
                    return;
                }

                isTourRoute = false;
                tvShortcut.setTextColor(ContextCompat.getColor(PlanRouteActivity.this, R.color.white));
                tvShortcut.setBackground(ContextCompat.getDrawable(PlanRouteActivity.this, R.drawable.bg_tv_shortcut));
                tvTourRoute.setTextColor(ContextCompat.getColor(PlanRouteActivity.this, R.color.color_3F6EEF));
                tvTourRoute.setBackgroundColor(ContextCompat.getColor(PlanRouteActivity.this, R.color.transparent));

                ivAddAddress.setVisibility(View.VISIBLE);
                ivSwitchAddress.setVisibility(View.VISIBLE);

                searchRoute(points);
                break;
            case R.id.tv_boutique_start_navigation:
                mNextPointDialog.show();
                break;
            case R.id.add_tts_point_half:
                // Reroutes with the announced point placed in front of the current waypoints, then
                // hides the add button.
                List<NavWaypoint> navWaypoints = navigatorDrive.getNavRouteDataInfo().waypoints;

                ArrayList<NavSearchPoint> navSearchPoints = new ArrayList<>();
                navSearchPoints.add(new NavSearchPoint(ttsAddPointLat, ttsAddPointLon));
                for (int i = 0; i < navWaypoints.size(); i++) {
                    if (navWaypoints.get(i).getSearchPoint().getLatitude() != ttsAddPointLat &&
                            navWaypoints.get(i).getSearchPoint().getLongitude() != ttsAddPointLon) {
                        navSearchPoints.add(navWaypoints.get(i).getSearchPoint());
                    }
                }

                addTTSPointHalf.setVisibility(View.INVISIBLE);

                navigatorDrive.reroute(NavRerouteReqParam.newBuilder(NavRerouteReqParam.WaypointParamBuilder.class)
                        .waypoint(navSearchPoints).build());

                ShowToast.showTextSmallShortToast(this, "已添加新的途经点");
                break;
            case R.id.tv_finish:
                clFinishTop.setVisibility(View.GONE);
                clFinishBottom.setVisibility(View.GONE);
                clAddress.setVisibility(View.VISIBLE);
                ivRescueService.setVisibility(View.VISIBLE);

                // After the finish card, parameter 0 brings back the route choice bar, and other
                // modes bring back the stored-route bar.
                if (Long.parseLong(parameter) == 0) {
                    clChoiceLine.setVisibility(View.VISIBLE);
                    clBoutiqueLine.setVisibility(View.GONE);
                } else {
                    llChoiceLine.setVisibility(View.INVISIBLE);
                    clChoiceLine.setVisibility(View.INVISIBLE);
                    clBoutiqueLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_add_approach_point_finish:
                nowEditText = null;
                nowEditTextPosition = 0;

                // Both ends must be chosen. Only their names are checked, not their positions.
                if (TextUtils.isEmpty(points.get(0).getName())) {
                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "请选择起点");
                    return;
                }

                if (TextUtils.isEmpty(points.get(points.size() - 1).getName())) {
                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "请选择终点");
                    return;
                }

                searchRoute(points);
                startAddress.setText(points.get(0).getName());
                endAddress.setText(points.get(points.size() - 1).getName());
                clAddAddress.setVisibility(View.GONE);

                mapBottomList.setVisibility(View.GONE);
                planRouteAdapter.setListAll(points);

                setListViewHeight(myListView);
                break;
            case R.id.ll_delete_middle_address_close:
                clDeleteMiddleAddress.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the previous route and markers, rebuilds the waypoint markers and
     * address text, requests a driving route and draws the result.
     */
    private void searchRoute(ArrayList<ApproachPointEntity> mWayPointList) {
        ArrayList<NavSearchPoint> midPoints = new ArrayList<>();
        // Rows without a name are removed from the caller's own list, so points loses its blank
        // slots here.
        for (int i = 0; i < mWayPointList.size(); i++) {
            if (TextUtils.isEmpty(mWayPointList.get(i).getName())) {
                mWayPointList.remove(i);
                i--;
            }
        }
        // Interior rows become waypoints, while the first row is the start and the last is the
        // destination.
        for (int i = 0; i < mWayPointList.size(); i++) {
            if (i != 0 && i != mWayPointList.size() - 1 && !TextUtils.isEmpty(mWayPointList.get(i).getName())) {
                midPoints.add(new NavSearchPoint(mWayPointList.get(i).getLatLng().getLatitude(),
                        mWayPointList.get(i).getLatLng().getLongitude()));
            }
        }
        if (handDrawPolyline != null) {
            for (Polyline line : handDrawPolyline) {
                line.remove();
            }
            handDrawPolyline.clear();
        } else {
            handDrawPolyline = new ArrayList<>();
        }

        if (polyline != null) {
            polyline.remove();
        }
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        if (!wayMarker.isEmpty()) {
            for (Marker marker : wayMarker) {
                marker.remove();
            }
            wayMarker.clear();
        }
        this.mWayPointList.setVisibility(View.GONE);

        for (int i = 0; i < mWayPointList.size(); i++) {
            // Numbering uses the list index, so the first waypoint is labelled 1.
            if (i == 0 || i == mWayPointList.size() - 1) continue;
            //添加默认标记
            View waypoint = LayoutInflater.from(this).inflate(R.layout.plan_route_way_num, null);
            TextView text = (TextView) waypoint.findViewById(R.id.tv_city_name);
            text.setText("途经点" + i + "：" + mWayPointList.get(i).getName());
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ViewToBitmap.createBitmapFromView(waypoint, DisplayUtils.dp2px(this, 50.0F), DisplayUtils.dp2px(this, 20.0F)));

            final MarkerOptions markerOptions = new MarkerOptions(mWayPointList.get(i).getLatLng())
                    .infoWindowEnable(true)
                    .tag(text.getText())
                    .icon(bitmapDescriptor);
            Marker marker = mTencentMap.addMarker(markerOptions);
            marker.showInfoWindow();

            wayMarker.add(marker);
        }
        StringBuilder sb = new StringBuilder();
        ArrayList<ApproachPointEntity> points = new ArrayList<>();
        for (Iterator<ApproachPointEntity> iterator = mWayPointList.iterator(); iterator.hasNext(); ) {
            ApproachPointEntity point = iterator.next();
            if (TextUtils.isEmpty(point.getName())) {
                iterator.remove();
            } else {
                points.add(new ApproachPointEntity(point.getName(), point.getLatLng()));
            }
        }
        for (int i = 0; i < points.size(); i++) {
            if (i != 0 && i != points.size() - 1) {
                sb.append(points.get(i).getName()).append("、");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        if (!TextUtils.isEmpty(sb)) {
            middleAddress.setVisibility(View.VISIBLE);
            // size - 2 counts the stops between the two ends, so 4 entries give 2.
            middleAddress.setText("经" + (points.size() - 2) + "地：" + sb);
        } else {
            middleAddress.setVisibility(View.GONE);
        }

        mLoadingDialog.setVisibility(View.VISIBLE);
        // Only the first returned route is drawn. Its first and last points carry the start and
        // end markers, and every returned route goes into the choice list.
        navigatorDrive.searchRoute(RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving).start(new NavSearchPoint(mWayPointList.get(0).getLatLng().getLatitude(), mWayPointList.get(0).getLatLng().getLongitude())).end(new NavSearchPoint(mWayPointList.get(mWayPointList.size() - 1).getLatLng().getLatitude(), mWayPointList.get(mWayPointList.size() - 1).getLatLng().getLongitude())).wayPoints(midPoints).build(), (DriveRoutePlanRequestCallback) (plan, error) -> {
            mLoadingDialog.setVisibility(View.GONE);
            if (error == null && plan != null) {
                List<LatLng> latLngList = new ArrayList<>();
                latLngList.addAll(plan.getRoutes().get(0).getRoutePoints());
                PolylineOptions polylineOptions = new PolylineOptions()
                        .addAll(latLngList)
                        .arrow(true)
                        .lineCap(true)
                        .color(0xff49c86f)
                        .width(25)
                        .borderColor(0xff397454)
                        .borderWidth(1);

                startMarker = mTencentMap.addMarker(new MarkerOptions(latLngList.get(0)).infoWindowEnable(false).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_start_marker)));

                endMarker = mTencentMap.addMarker(new MarkerOptions(latLngList.get(latLngList.size() - 1)).infoWindowEnable(false).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_end_marker)));

                polyline = mTencentMap.addPolyline(polylineOptions);

                // 移动镜头以显示整条路线
                mTencentMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                        .include(latLngList)
                        .build(), 350));

                planRouteChoiceLineAdapter.setSelectedItem(0);
                List<NavDriveRouteEntity> navDriveRouteEntities = new ArrayList<>();
                for (NavDriveRoute route : plan.getRoutes()) {
                    List<NavDriveRouteEntity.LatLng> temP = new ArrayList<>();
                    for (LatLng point : route.getRoutePoints()) {
                        temP.add(new NavDriveRouteEntity.LatLng(point.getLatitude(), point.getLongitude(), "", "", 0, 0));
                    }
                    String time;
                    // Below 60 only minutes are shown; otherwise hours and minutes are shown, so
                    // 135 becomes 2 with the hour suffix and 15 with the minute suffix.
                    if (route.getTime() < 60) {
                        time = route.getTime() % 60 + "分";
                    } else {
                        time = route.getTime() / 60 + "时" + route.getTime() % 60 + "分";
                    }

                    navDriveRouteEntities.add(new NavDriveRouteEntity(time, route.getDistance(), route.getRouteId(), route.getTrafficLightCount(), temP));
                }
                planRouteChoiceLineAdapter.setListAll(navDriveRouteEntities, 0);
            }
        });
    }

    /**
     * 遍历  当前路线的轨迹 并计时
     * @param polyline
     * @param position
     */
    private void HandDrawTimeMission(Polyline polyline, int position) {
        // Works on the points of the navigation-map copy of the line. position lets a resumed
        // replay start partway along the line.
        List<LatLng> latLngs = polyline.getPolylineOptions().getPoints();
//        更新距离
        for (int i = position; i < latLngs.size(); i++) {
            // Adds the length of each step from position to the end onto the remaining total,
            // which the thread then counts down against handDrawHadDrive.
            if (i != 0) {
                handDrawResidueDrive += planRoutePresenter.getDistanceNum(latLngs.get(i - 1).getLongitude(), latLngs.get(i - 1).getLatitude(), latLngs.get(i).getLongitude(), latLngs.get(i).getLatitude());
            }
        }
        // The progress bar has one step per point.
        pbHandDraw.setMax(latLngs.size());
        // Only one replay thread runs at a time, so any previous one is interrupted first.
        if (mHandDrawThread != null) {
            mHandDrawThread.interrupt();
        }
        mHandDrawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass handles point i and then sleeps 1000 ms, so a line of 120 points takes
                // about two minutes.
                int i = position;
                do {
//                    计算时间    获取当前系统时间  计算
                    String tvHandDrawHadDriveStr = "";
                    String tvHandDrawResidueDriveStr = "";
                    if (i != 0) {
                        handDrawHadDrive += planRoutePresenter.getDistanceNum(latLngs.get(i - 1).getLongitude(), latLngs.get(i - 1).getLatitude(), latLngs.get(i).getLongitude(), latLngs.get(i).getLatitude());
                        long nowSystemTime = System.currentTimeMillis();
                        String hmStr = "";
                        // Elapsed seconds since initViewHandDraw. Above 3600 it shows hours and
                        // minutes, so 3725 gives 1 and 2. Above 60 it shows minutes and seconds,
                        // so 125 gives 2 and 5. Otherwise it shows seconds only.
                        int time = (int) ((nowSystemTime - handDrawHadDriveTime) / 1000);
                        if (time > 60 * 60) {
                            hmStr += time / (60 * 60) + "小时" + (time / 60) % 60 + "分钟";
                        } else if (time > 60) {
                            hmStr += (time / 60) % 60 + "分钟" + time % 60 + "秒";
                        } else {
                            hmStr += time % 60 + "秒";
                        }
                        // Above 1000 m the distance switches to km with one decimal, so 1530 m
                        // shows as 1.5 km.
                        if (handDrawHadDrive > 1000) {
                            tvHandDrawHadDriveStr = "已行驶" + hmStr + " " + new DecimalFormat("##0.0").format(handDrawHadDrive / 1000.0) + "km";
                        } else {
                            tvHandDrawHadDriveStr = "已行驶" + hmStr + " " + handDrawHadDrive + "m";
                        }

                        if ((handDrawResidueDrive - handDrawHadDrive) > 1000) {
                            tvHandDrawResidueDriveStr = "剩余" + new DecimalFormat("##0.0").format((handDrawResidueDrive - handDrawHadDrive) / 1000.0) + "km";
                        } else {
                            tvHandDrawResidueDriveStr = "剩余" + (handDrawResidueDrive - handDrawHadDrive) + "m";
                        }
                    }
                    // Saved position for snapshots. It is written from this thread and read on the
                    // UI thread.
                    handDrawPosition = i;
                    // At the last point the line is complete. The planning-map start and end
                    // markers are removed, and the next planned segment is requested.
                    if (i == latLngs.size() - 1) {
                        mHandDrawThread.isInterrupted();
                        HandDrawNavigationEntity entity = routeIDs.get(linePosition);
                        if (startMarker != null) startMarker.remove();
                        if (endMarker != null) endMarker.remove();
                        // If the current routeIDs entry is a planned segment, it is planned and
                        // started. Otherwise linePosition moves one ahead and that following entry
                        // is planned, which requires the following entry to have a start.
                        if (entity.getStart() != null) {
                            List<NavSearchPoint> points = new ArrayList<>();
                            for (LatLng latLng : entity.getMiddle()) {
                                points.add(new NavSearchPoint(latLng.getLatitude(), latLng.getLongitude()));
                            }
                            String finalTvHandDrawHadDriveStr = tvHandDrawHadDriveStr;
                            String finalTvHandDrawResidueDriveStr = tvHandDrawResidueDriveStr;
                            int finalI = i;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvHandDrawHadDrive.setText(finalTvHandDrawHadDriveStr);
                                    tvHandDrawResidueDrive.setText(finalTvHandDrawResidueDriveStr);

                                    // eraseTo greys the line up to the final point, and the
                                    // progress bar is raised by that index.
                                    polyline.eraseTo(finalI, latLngs.get(finalI));
                                    pbHandDraw.incrementProgressBy(finalI);
                                    mLoadingDialog.setVisibility(View.VISIBLE);
//                                    发起当前段开始到途径点的一段路线规划   若是到了终点
                                    navigatorDrive.searchRoute(RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                                            .start(new NavSearchPoint(entity.getStart().getLatitude(), entity.getStart().getLongitude()))
                                            .end(new NavSearchPoint(entity.getEnd().getLatitude(), entity.getEnd().getLongitude()))
                                            .wayPoints(points)
                                            .build(), (DriveRoutePlanRequestCallback) (plan, error) -> {
                                        mLoadingDialog.setVisibility(View.GONE);
                                        if (error == null && plan != null) {
                                            navigatorDrive.startNavigation(plan.getRoutes().get(0).getRouteId());
                                        }
                                    });
                                }
                            });
                        } else {
//                            切换到下一条路线
                            linePosition = linePosition + 1;
                            HandDrawNavigationEntity entity2 = routeIDs.get(linePosition);
                            List<NavSearchPoint> points = new ArrayList<>();
                            for (LatLng latLng : entity2.getMiddle()) {
                                points.add(new NavSearchPoint(latLng.getLatitude(), latLng.getLongitude()));
                            }
                            String finalTvHandDrawHadDriveStr1 = tvHandDrawHadDriveStr;
                            String finalTvHandDrawResidueDriveStr1 = tvHandDrawResidueDriveStr;
                            int finalI1 = i;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvHandDrawHadDrive.setText(finalTvHandDrawHadDriveStr1);
                                    tvHandDrawResidueDrive.setText(finalTvHandDrawResidueDriveStr1);

                                    polyline.eraseTo(finalI1, latLngs.get(finalI1));
                                    pbHandDraw.incrementProgressBy(finalI1);
                                    mLoadingDialog.setVisibility(View.VISIBLE);
//                                    发起当前段开始到途径点的一段路线规划
                                    navigatorDrive.searchRoute(RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                                            .start(new NavSearchPoint(entity2.getStart().getLatitude(), entity2.getStart().getLongitude()))
                                            .end(new NavSearchPoint(entity2.getEnd().getLatitude(), entity2.getEnd().getLongitude()))
                                            .wayPoints(points)
                                            .build(), (DriveRoutePlanRequestCallback) (plan, error) -> {
                                        mLoadingDialog.setVisibility(View.GONE);
                                        if (error == null && plan != null) {
                                            navigatorDrive.startNavigation(plan.getRoutes().get(0).getRouteId());
                                        }
                                    });
                                }
                            });
                        }
                    } else {
                        int finalI2 = i;
                        String finalTvHandDrawHadDriveStr1 = tvHandDrawHadDriveStr;
                        String finalTvHandDrawResidueDriveStr1 = tvHandDrawResidueDriveStr;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The first pass also puts the start and end markers for this line
                                // on the navigation map.
                                if (finalI2 == 0) {
                                    handDrawStartMarker = layerRootDrive.getMapApi().addMarker(
                                            new MarkerOptions(latLngs.get(finalI2))
                                                    .infoWindowEnable(false)
                                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_start_marker)));
                                    handDrawEndMarker = layerRootDrive.getMapApi().addMarker(new MarkerOptions(latLngs.get(latLngs.size() - 1))
                                            .infoWindowEnable(false)
                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_end_marker)));
                                }
                                tvHandDrawHadDrive.setText(finalTvHandDrawHadDriveStr1);
                                tvHandDrawResidueDrive.setText(finalTvHandDrawResidueDriveStr1);
                                // When isRelease is true, the erase point and the camera follow
                                // the real position; otherwise they step along the line's own
                                // points.
                                if (isRelease) {
                                    //    更新地图视角
                                    polyline.eraseTo(finalI2, nowLatLon);
                                    CameraPosition cameraPosition = new CameraPosition(nowLatLon, 12f, 0f, 0f);
                                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                                    layerRootDrive.getMapApi().moveCamera(cameraUpdate);
                                } else {
                                    polyline.eraseTo(finalI2, latLngs.get(finalI2));
                                    CameraPosition cameraPosition = new CameraPosition(latLngs.get(finalI2), 12f, 0f, 0f);
                                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                                    layerRootDrive.getMapApi().moveCamera(cameraUpdate);
                                }
                                pbHandDraw.setProgress(finalI2);
                            }
                        });
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    i++;
                } while (i != latLngs.size());
                // Reached only after the last point, so the next replay starts from 0.
                handDrawPosition = 0;
            }
        });
        mHandDrawThread.start();
    }

    /**
     * 初始化地图相关元素
     */
    private void initMapView() {
        // The map view is created in code and added to mapviewParent, which onDidStartNavigation
        // hides and the stop paths show again.
        mapView = new TextureMapView(this);
        mapviewParent.addView(mapView);
        mTencentMap = mapView.getMap();
        // 设置地图控件的相关参数
//        地图定位监听
        mTencentMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                locationChangedListener = onLocationChangedListener;
//                重新拉起定位
                mLocationManager.requestSingleFreshLocation(mLocationRequest, tencentLocationListener, Looper.getMainLooper());
            }

            @Override
            public void deactivate() {
                mLocationManager.removeUpdates(tencentLocationListener);
            }
        });
//        显示当前位置蓝点
        mTencentMap.setMyLocationEnabled(true);
//        路段拥挤状况
        mTencentMap.setTrafficEnabled(false);
//        3d 效果
        mTencentMap.setBuilding3dEffectEnable(false);
        // Multiple info windows let every waypoint label stay open at the same time.
        mTencentMap.enableMultipleInfowindow(true);
        mTencentMap.setMaxZoomLevel(22);
        mTencentMap.setMinZoomLevel(4);
        mTencentMap.getUiSettings().setTiltGesturesEnabled(false);
        mTencentMap.getUiSettings().setRotateGesturesEnabled(false);
        mTencentMap.getUiSettings().setLogoPosition(5, new int[]{50, 50});
        mTencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The marker's tag decides what a tap does. With no tag, the camera zooms in two
                // levels on the marker. A plain-text tag keeps the default handling. A JSON tag
                // opens a dialog with its content field.
                String markerTag = (String) marker.getTag();
                if (TextUtils.isEmpty(markerTag)) {
                    CameraPosition cameraPosition = new CameraPosition(marker.getPosition(), mTencentMap.getCameraPosition().zoom + 2, 0f, 0f);
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    mTencentMap.moveCamera(cameraUpdate);
                } else if (!markerTag.startsWith("{")) {
                    // A plain-text label, such as a waypoint name, is left to the map's default
                    // marker handling.
                    return false;
                } else {
                    String content = JSON.parseObject(markerTag).getString("content");
                    SingleComWhiteDialog singleWhite = new SingleComWhiteDialog(PlanRouteActivity.this, getString(R.string.warning_not_official), content, getString(R.string.i_now), new SingleComWhiteDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            mRoadWarningDialog.dismiss();
                        }
                    });
                    mRoadWarningDialog = new XPopup.Builder(PlanRouteActivity.this)
                            .dismissOnTouchOutside(true)
                            .asCustom(singleWhite);
                    mRoadWarningDialog.show();
                }
                return true;
            }
        });


        // The map starts centred on the start position at zoom 12.
        CameraPosition cameraPosition = new CameraPosition(startLatLng, 12f, 0f, 0f);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        mTencentMap.moveCamera(cameraUpdate);
        // Both info window methods render the marker's tag as the label, so every marker that
        // opens an info window needs a CharSequence tag.
        mTencentMap.setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View view = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.plan_route_way_num, null);
                CharSequence wayNum = (CharSequence) marker.getTag();
                TextView cityNameTv = view.findViewById(R.id.tv_city_name);
                cityNameTv.setText(wayNum);
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                View view = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.plan_route_way_num, null);
                CharSequence wayNum = (CharSequence) marker.getTag();
                TextView cityNameTv = view.findViewById(R.id.tv_city_name);
                cityNameTv.setText(wayNum);
                return view;
            }
        });
        customClusterManager = new MyClusterManager<>(this, mTencentMap, new MyClusterManager.onCameraChangeListener() {
            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {

            }
        }, new MyClusterManager.onClickListener() {
            @Override
            public void onClick(int i) {

            }
        });
        // setMaxDistanceAtZoom(50) sets how close warning items must be to merge into one cluster.
        NonHierarchicalDistanceBasedAlgorithm<PetalItem> petalAlgorithm = new NonHierarchicalDistanceBasedAlgorithm<>(this);
        petalAlgorithm.setMaxDistanceAtZoom(50);
        customClusterManager.setAlgorithm(petalAlgorithm);
        RoadWarningIconClusterRenderer renderer = new RoadWarningIconClusterRenderer(this, mTencentMap, customClusterManager);
        customClusterManager.setRenderer(renderer);
        customClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<PetalItem>() {
            @Override
            public boolean onClusterClick(Cluster<PetalItem> cluster) {
                return false;
            }
        });
        customClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<PetalItem>() {
            @Override
            public boolean onClusterItemClick(PetalItem petalItem) {
                return false;
            }
        });
        // The cluster manager receives camera changes, so clusters are rebuilt as the view moves.
        mTencentMap.setOnCameraChangeListener(customClusterManager);
        // Warnings are requested only when parameter is above 1.
        if (Long.parseLong(parameter) > 1) {
            planRoutePresenter.getWarning(Long.parseLong(parameter));
        }
    }

    /**
     * Attaches listeners to views that resetNavigation created, so it must run after
     * resetNavigation.
     */
    private void resetCallback() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        // Load-more repeats the last search with the next page. The keyword, point type, mode and
        // search name come from fields that the first search set.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                nowPageIndex++;
                planRoutePresenter.getPlaceSearch(nowKeyword, startLatLng, nowPointType, nowPageIndex, nowType, SearchName);
            }
        });

        /*上报*/
        mNavigationReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlanRouteActivity.this, ReportWarningActivity.class);
                intent.putExtra("latitude",nowLatLon.getLatitude());
                intent.putExtra("longitude",nowLatLon.getLongitude());
                startActivity(intent);
            }
        });
        /*SOS*/
        mNavigationOneClickRescue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-arms the red-screen alert before asking for rescue.
                isShowSOS=true;
                planRoutePresenter.getRescueAdd();
            }
        });
        /*联系*/
        mNavigationRescueService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivityCompat.checkSelfPermission(PlanRouteActivity.this, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
                    //代表已经获取到权限
                    Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ getResources().getString(R.string.travel_suggest_number)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else {
                    new XPopup.Builder(PlanRouteActivity.this).asCustom(new CallPhoneWhiteDialog(PlanRouteActivity.this,getResources().getString(R.string.travel_suggest_number))).show();
                }
            }
        });

        clSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigationExit.setVisibility(View.VISIBLE);
                mNavigationSetting.setVisibility(View.GONE);
            }
        });
        tvNavigationExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llExit.setVisibility(View.VISIBLE);
            }
        });
        bottomRim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigationExit.setVisibility(View.GONE);
                mNavigationSetting.setVisibility(View.VISIBLE);
            }
        });
        tvExitNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Performs the same steps as the navigation branch of exit().
                if (navigatorDrive == null) {
                    return;
                }
                mSummary = "" + mSummary1;
                llExit.setVisibility(View.GONE);
                isOpenWayPointList = false;
                int size = Math.min(navigationWayPointsAdapter.getListAll().size(), 5);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) waypointList.getLayoutParams();
                layoutParams.height = DisplayUtils.dp2px(PlanRouteActivity.this, isOpenWayPointList ? size * 62 : 72.0F);
                waypointList.setLayoutParams(layoutParams);
                clFirst.setVisibility(isOpenWayPointList ? View.GONE : View.VISIBLE);
                ivListClose.setImageResource(isOpenWayPointList ? R.mipmap.icon_waypoint_list_close : R.mipmap.icon_waypoint_list_open);

                isManualClose = true;
                navigatorDrive.stopNavigation();
            }
        });
        tvBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llExit.setVisibility(View.GONE);
            }
        });
        ivSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clSearchDetail.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                searchBottomList.setVisibility(View.VISIBLE);
                mNavigationSearch.setVisibility(View.GONE);
                mNavigationSearch.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    nowKeyword = etSearch.getText().toString();
                    nowPointType = 0;
                    nowPageIndex = 1;
                    nowType = 1;
                    SearchName = "";
                    planRoutePresenter.getPlaceSearch(etSearch.getText().toString(), nowLatLon, 0, 1, 1, SearchName);
                }
                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    clSearchDetail.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    nowKeyword = etSearch.getText().toString();
                    nowPointType = 0;
                    nowPageIndex = 1;
                    nowType = 1;
                    SearchName = "";
                    planRoutePresenter.getPlaceSearch(etSearch.getText().toString(), nowLatLon, 0, 1, 1, SearchName);
                }
            }
        });
        ivSearchClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivSearchClean.setVisibility(View.GONE);
                tvSearch.setVisibility(View.VISIBLE);
                etSearch.setText("");
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clSearchDetail.setVisibility(View.GONE);
                searchBottomList.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                mNavigationSearch.setVisibility(View.GONE);
                mNavigationSearch.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        });
        // Adds the chosen search result as the first waypoint, reroutes, and returns the panel to
        // the result list.
        navigationAddPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<NavWaypoint> waypointList = navigatorDrive.getNavRouteDataInfo().waypoints;
                ArrayList<NavSearchPoint> navList = new ArrayList<>();
                NavSearchPoint end = new NavSearchPoint(mSearchTravelEntity.getLatLng().getLatitude(), mSearchTravelEntity.getLatLng().getLongitude());
                navList.add(end);
                for (int i = 0; i < waypointList.size(); i++) {
                    if (waypointList.get(i).getSearchPoint().getLatitude() != mSearchTravelEntity.getLatLng().getLatitude() && waypointList.get(i).getSearchPoint().getLongitude() != mSearchTravelEntity.getLatLng().getLongitude()) {
                        navList.add(waypointList.get(i).getSearchPoint());
                    }
                }
                NavRerouteReqParam waypoint = NavRerouteReqParam.newBuilder(NavRerouteReqParam.WaypointParamBuilder.class)
                        .waypoint(navList)
                        .build();
                navigatorDrive.reroute(waypoint);
                ShowToast.showTextSmallShortToast(PlanRouteActivity.this,"已添加新的途经点");
                clSearchDetail.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                searchBottomList.setVisibility(View.VISIBLE);
                mNavigationSearch.setVisibility(View.GONE);
                mNavigationSearch.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        });
        addTTSPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<NavWaypoint> waypointList = navigatorDrive.getNavRouteDataInfo().waypoints;
                ArrayList<NavSearchPoint> navList = new ArrayList<>();
                NavSearchPoint navTTSAdd = new NavSearchPoint(ttsAddPointLat, ttsAddPointLon);
                navList.add(navTTSAdd);
                for (int i = 0; i < waypointList.size(); i++) {
                    if (waypointList.get(i).getSearchPoint().getLatitude() != ttsAddPointLat && waypointList.get(i).getSearchPoint().getLongitude() != ttsAddPointLon) {
                        navList.add(waypointList.get(i).getSearchPoint());
                    }
                }
                addTTSPoint.setVisibility(View.INVISIBLE);
                NavRerouteReqParam waypoint = NavRerouteReqParam.newBuilder(NavRerouteReqParam.WaypointParamBuilder.class)
                        .waypoint(navList)
                        .build();
                navigatorDrive.reroute(waypoint);
                ShowToast.showTextSmallShortToast(PlanRouteActivity.this,"已添加新的途经点");
            }
        });
        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                muted = !muted;
                ivMute.setImageResource(muted ? R.mipmap.icon_tts_mute : R.mipmap.icon_tts_unmute);
                planRoutePresenter.setMuted(muted);
                defaultTTSPlayer.setVolume(muted ? 0.0f : 1.0f);
                if (muted) {
                    planRoutePresenter.NavigationVoiceThreadInterrupt();
                }
            }
        });
        ivCloseTTS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigationTTS.setVisibility(View.INVISIBLE);
            }
        });
        // Toggles the waypoint list between one row of 72 dp and up to 5 rows of 62 dp, so 8
        // waypoints open to 310 dp.
        flListClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpenWayPointList = !isOpenWayPointList;
                int size = Math.min(navigationWayPointsAdapter.getListAll().size(), 5);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) waypointList.getLayoutParams();
                layoutParams.height = DisplayUtils.dp2px(PlanRouteActivity.this, isOpenWayPointList ? size * 62 : 72.0F);
                waypointList.setLayoutParams(layoutParams);
                clFirst.setVisibility(isOpenWayPointList ? View.GONE : View.VISIBLE);
                ivListClose.setImageResource(isOpenWayPointList ? R.mipmap.icon_waypoint_list_close : R.mipmap.icon_waypoint_list_open);
            }
        });
        waypointList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CollectDeleteDialog collectDeleteDialog = new CollectDeleteDialog(PlanRouteActivity.this, "设置为下一站",
                        "是否设置当前点为下一站",
                        "确定", new CollectDeleteDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick() {
                        List<WayPointEntity> listAll = navigationWayPointsAdapter.getListAll();
                        // A point can become the next stop only if its level equals the current
                        // stop's level and its isNavigation is not 0. With levels 0,0,1 and the
                        // current stop at index 0, index 2 is refused.
                        if (listAll.get(position).getLevel() != listAll.get(navigationWayPointsAdapter.getNowPosition()).getLevel() || listAll.get(position).getIsNavigation() == 0) {
                            ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "该点暂无法设置为下一站");
                        } else {
                            // Rows before the chosen one become passed, and the reroute uses only
                            // unpassed rows, so the chosen point becomes the first waypoint.
                            for (int i = 0; i < listAll.size(); i++) {
                                if (i < position) {
                                    listAll.get(i).setPass(true);
                                } else {
                                    listAll.get(i).setPass(false);
                                }
                            }
                            navigationWayPointsAdapter.notifyDataSetChanged();

                            ArrayList<NavSearchPoint> navList = new ArrayList<>();
                            for (WayPointEntity wayPointEntity : listAll) {
                                if (!wayPointEntity.isPass()) {
                                    NavSearchPoint navTTSAdd = new NavSearchPoint(wayPointEntity.getLatLng().getLatitude(), wayPointEntity.getLatLng().getLongitude());
                                    navList.add(navTTSAdd);
                                }
                            }
                            NavRerouteReqParam waypoint = NavRerouteReqParam.newBuilder(NavRerouteReqParam.WaypointParamBuilder.class)
                                    .waypoint(navList)
                                    .build();
                            navigatorDrive.reroute(waypoint);
                            ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "已切换下一站");
                            navigationWayPointsAdapter.setNowPosition(position);
                            WayPointEntity nextPoint = navigationWayPointsAdapter.getNextPoint();
                            tvWayPointDistance.setText(nextPoint.getDistance());
                            tvWayPointName.setText(nextPoint.getName());
                        }
                        mWayPointsDialog.dismiss();
                    }
                }, new CollectDeleteDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        mWayPointsDialog.dismiss();
                    }
                });
                mWayPointsDialog = new XPopup.Builder(PlanRouteActivity.this).dismissOnTouchOutside(true).asCustom(collectDeleteDialog);
                mWayPointsDialog.show();
            }
        });
    }

    /**
     * Asks the presenter whether rescue can be added; the answer arrives in rescueSave.
     */
    private void startSOS() {

        planRoutePresenter.getRescueSave();
    }

    /**
     * Creates the location manager and request only once. It uses GCJ-02 coordinates, allows GPS,
     * sets a 2000 ms interval and uses the geo request level.
     */
    private void initLocation() {
        if (mLocationManager == null) {
            mLocationManager = TencentLocationManager.getInstance(this);
            mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
            mLocationRequest = TencentLocationRequest.create();
            mLocationRequest.setAllowGPS(true)
                    .setInterval(2000)
                    .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO);
        }
    }


    /**
     * Adds the app's overlays to the navigation layer view and looks up their child views. Each
     * overlay is inflated against the layer view without attaching, then added and given its own
     * ConstraintLayout constraints.
     */
    private void resetNavigation() {
        //底部view
        navBottomView = layerViewDrive.getView().findViewById(R.id.navix_ui_bottom_view);
        navBottomView.setActionCallback(new NavBottomView.b() {
            @Override
            public void a() {
            }

            @Override
            public void a(String s) {
            }

            @Override
            public void b() {
            }
        });

        //海拔图层
        mNavigationAltitude = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_altitude, (ViewGroup) layerViewDrive.getView(), false);
        // The altitude card sits at the start edge, 220 dp below the top.
        layerViewDrive.addView(mNavigationAltitude);
        ConstraintLayout.LayoutParams param_a = (ConstraintLayout.LayoutParams) mNavigationAltitude.getLayoutParams();
        param_a.startToStart = ConstraintSet.PARENT_ID;
        param_a.topToTop = ConstraintSet.PARENT_ID;
        param_a.topMargin = DisplayUtils.dp2px(PlanRouteActivity.this, 220);
        mNavigationAltitude.setLayoutParams(param_a);

        tvElevation = mNavigationAltitude.findViewById(R.id.tv_altitude);
        tvSickness = mNavigationAltitude.findViewById(R.id.tv_sickness);
        //获取海拔
        // 获取地理位置服务对象
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Without either location permission only the location updates and the altitude reading
        // are skipped; the overlays below are built either way.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // GPS updates every 2000 ms or every 10 m feed locationListener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, locationListener);
            // 获取当前位置
            if (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
                int altitude = (int) Objects.requireNonNull(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)).getAltitude();
                // A last reading of exactly 0 leaves the card's visibility as it was laid out.
                if (altitude != 0) {
                    tvElevation.setText(altitude + "m");
                    if (altitude <= 2500) {
                        tvSickness.setText("0%");
                    } else if (altitude > 2500 && altitude <= 2800) {
                        tvSickness.setText("0%-0.19%");
                    } else if (altitude > 2800 && altitude <= 3200) {
                        tvSickness.setText("0.20%-4.35%");
                    } else if (altitude > 3200 && altitude <= 3600) {
                        tvSickness.setText("4.36%-18.40%");
                    } else if (altitude > 3600 && altitude <= 4400) {
                        tvSickness.setText("18.41%-38.61%");
                    } else if (altitude > 4400 && altitude <= 4800) {
                        tvSickness.setText("38.62%-90.21%");
                    } else if (altitude > 4800) {
                        tvSickness.setText("90.22%-100%");
                    }
                    mNavigationAltitude.setVisibility(View.VISIBLE);
                }
            } else {
                mNavigationAltitude.setVisibility(View.GONE);
            }
        }

        //添加退出相关布局
        mNavigationExit = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_exit, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationExit);
        ConstraintLayout.LayoutParams param_e = (ConstraintLayout.LayoutParams) mNavigationExit.getLayoutParams();
        param_e.startToStart = ConstraintSet.PARENT_ID;
        param_e.bottomToBottom = ConstraintSet.PARENT_ID;
        mNavigationExit.setLayoutParams(param_e);
        mNavigationExit.setId(1007);

        tvNavigationExit = mNavigationExit.findViewById(R.id.exit);
        bottomSearchDistance = mNavigationExit.findViewById(R.id.search_distance);
        bottomSearchTime = mNavigationExit.findViewById(R.id.search_time);
        bottomRim = mNavigationExit.findViewById(R.id.zoubian);
        llExit = mNavigationExit.findViewById(R.id.ll_exit);
        tvExitNavigation = mNavigationExit.findViewById(R.id.tv_exit_navigation);
        tvBottomCancel = mNavigationExit.findViewById(R.id.tv_cancel);
        //事件上报
        mNavigationReport = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_report, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationReport);
        ConstraintLayout.LayoutParams param_r = (ConstraintLayout.LayoutParams) mNavigationReport.getLayoutParams();
        param_r.bottomToBottom = ConstraintSet.PARENT_ID;
        param_r.startToStart = ConstraintSet.PARENT_ID;
        mNavigationReport.setLayoutParams(param_r);
        // Fixed ids let sibling overlays anchor to one another: rescue service sits above the
        // report button, and one-click rescue sits above rescue service. Each id is set before the
        // next overlay's constraints read it.
        mNavigationReport.setId(1001);
        //救援信息
        mNavigationRescueService = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_resuce_service, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationRescueService);
        ConstraintLayout.LayoutParams param_rs = (ConstraintLayout.LayoutParams) mNavigationRescueService.getLayoutParams();
        param_rs.startToStart = mNavigationReport.getId();
        param_rs.endToEnd = mNavigationReport.getId();
        param_rs.bottomToTop = mNavigationReport.getId();
        mNavigationRescueService.setLayoutParams(param_rs);
        mNavigationRescueService.setId(1002);
        //一键救援
        mNavigationOneClickRescue = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_one_click_rescue, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationOneClickRescue);
        ConstraintLayout.LayoutParams param_orc = (ConstraintLayout.LayoutParams) mNavigationOneClickRescue.getLayoutParams();
        param_orc.startToStart = mNavigationRescueService.getId();
        param_orc.endToEnd = mNavigationRescueService.getId();
        param_orc.bottomToTop = mNavigationRescueService.getId();
        mNavigationOneClickRescue.setLayoutParams(param_orc);
        mNavigationOneClickRescue.setId(1003);
        ivNavigationOneClickRescue = mNavigationOneClickRescue.findViewById(R.id.iv_navigation_one_click_rescue);

        // One-click rescue is hidden when the VIP state is 0.
        if (GlobalTravelUser.getVipstate() == 0) {
            mNavigationOneClickRescue.setVisibility(View.GONE);
        } else {
            mNavigationOneClickRescue.setVisibility(View.VISIBLE);
        }

        //新增途经点
        mNavigationSetting = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_setting, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationSetting);
        ConstraintLayout.LayoutParams param_set = (ConstraintLayout.LayoutParams) mNavigationSetting.getLayoutParams();
        param_set.bottomToBottom = ConstraintSet.PARENT_ID;
        mNavigationSetting.setLayoutParams(param_set);

        //初始化所有控件
        mNavigationExit.setVisibility(View.VISIBLE);//退出导航显示
        mNavigationSetting.setVisibility(View.GONE);//新增途经点隐藏
        searchDistance = mNavigationSetting.findViewById(R.id.search_distance);//距离
        searchTime = mNavigationSetting.findViewById(R.id.search_time);//时间
        clSearchBack = mNavigationSetting.findViewById(R.id.cl_search_back);//关闭搜索
        rvSearch = mNavigationSetting.findViewById(R.id.rv_search);//标签显示
        etSearchSetting = mNavigationSetting.findViewById(R.id.et_search);//搜索框
        tvSearchSetting = mNavigationSetting.findViewById(R.id.tv_search);//搜索

        mWayPointList = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_waypoints_list, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mWayPointList);
        ConstraintLayout.LayoutParams param_w = (ConstraintLayout.LayoutParams) mWayPointList.getLayoutParams();
        param_w.endToEnd = ConstraintSet.PARENT_ID;
        param_w.topToTop = ConstraintSet.PARENT_ID;
        param_w.topMargin = DisplayUtils.dp2px(PlanRouteActivity.this, 150);
        mWayPointList.setLayoutParams(param_w);
        waypointList = mWayPointList.findViewById(R.id.waypoint_list);
        // The adapter's row callbacks are left empty here. Taps are handled by the list's item
        // click listener in resetCallback.
        navigationWayPointsAdapter = new NavigationWayPointsAdapter(PlanRouteActivity.this, new NavigationWayPointsAdapter.onClickListener() {
            @Override
            public void onAddClick(EditText textView, CharSequence text, int position) {

            }

            @Override
            public void onDeleteClick(int position) {

            }

            @Override
            public void setNextEdit(EditText next, int i) {

            }
        });
        waypointList.setAdapter(navigationWayPointsAdapter);
        flListClose = mWayPointList.findViewById(R.id.fl_list_close);
        ivListClose = mWayPointList.findViewById(R.id.iv_list_close);
        clFirst = mWayPointList.findViewById(R.id.cl_first);
        tvWayPointDistance = mWayPointList.findViewById(R.id.tv_way_point_distance);
        tvWayPointName = mWayPointList.findViewById(R.id.tv_way_point_name);

        //tts界面
        mNavigationTTS = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_tts, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationTTS);
        ConstraintLayout.LayoutParams param_tts = (ConstraintLayout.LayoutParams) mNavigationTTS.getLayoutParams();
        param_tts.topToTop = ConstraintSet.PARENT_ID;
        param_tts.topMargin = DisplayUtils.dp2px(PlanRouteActivity.this, 120);
        mNavigationTTS.setLayoutParams(param_tts);
        // The TTS banner starts invisible rather than gone, so it keeps its space in the layout.
        mNavigationTTS.setVisibility(View.INVISIBLE);
        mNavigationTTS.setId(1004);

        addTTSPoint = mNavigationTTS.findViewById(R.id.add_tts_point);
        tvTTSName = mNavigationTTS.findViewById(R.id.tv_tts_name);
        ivMute = mNavigationTTS.findViewById(R.id.iv_mute);
        ivCloseTTS = mNavigationTTS.findViewById(R.id.iv_close_tts);

        //搜索界面
        mNavigationSearch = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_search_layout, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationSearch);
        ConstraintLayout.LayoutParams param_se = (ConstraintLayout.LayoutParams) mNavigationSearch.getLayoutParams();
        param_se.bottomToBottom = ConstraintSet.PARENT_ID;
        mNavigationSearch.setLayoutParams(param_se);
        mNavigationSearch.setVisibility(View.GONE);

        llSearch = mNavigationSearch.findViewById(R.id.ll_navigation_search);
        clSearchEdit = mNavigationSearch.findViewById(R.id.cl_search_edit);
        ivSearchBack = mNavigationSearch.findViewById(R.id.iv_back);
        etSearch = mNavigationSearch.findViewById(R.id.et_search);
        tvSearch = mNavigationSearch.findViewById(R.id.tv_search);
        ivSearchClean = mNavigationSearch.findViewById(R.id.iv_search_close);
        searchBottomList = mNavigationSearch.findViewById(R.id.map_bottom_list);
        refreshLayout = mNavigationSearch.findViewById(R.id.refresh_layout);
        // Adding a place from the navigation search. It records the name in the search history,
        // newest first and skipping a duplicate name, and shows the detail card. It then adds the
        // place as the first waypoint unless a waypoint already has exactly its coordinates.
        mSearchAdapter = new SearchTravelAdapter(PlanRouteActivity.this, new SearchTravelAdapter.onClickListener() {
            //新增途径点
            @Override
            public void onAddClick(SearchTravelEntity searchTravelEntity, int position) {
                ArrayList<TravelSearchHistoryEntity> mTravelSearchHistoryEntityArrayList = travelSearchHistoryAdapter.getListAll();
                //遍历当前集合
                boolean isDataRepeat = false;
                if (!mTravelSearchHistoryEntityArrayList.isEmpty()) {
                    for (TravelSearchHistoryEntity mTravelSearchHistoryEntity : mTravelSearchHistoryEntityArrayList) {
                        if (mTravelSearchHistoryEntity.getString().equals(searchTravelEntity.getName())) {
                            //名称相同且不为空
                            if ((!TextUtils.isEmpty(searchTravelEntity.getName())) && (!searchTravelEntity.getName().equals("null"))) {
                                //当前集合有重复的
                                isDataRepeat = true;
                                break;
                            }
                        }
                    }

                    if (!isDataRepeat) {
                        //当前集合没有重复数据
                        mTravelSearchHistoryEntityArrayList.add(0, new TravelSearchHistoryEntity(searchTravelEntity.getName(), 0, ""));
                        travelSearchHistoryAdapter.setListAll(mTravelSearchHistoryEntityArrayList);
                        //存储到本地
                        String str = SPUtil.decodeString("PlanRouteSearch");
                        SPUtil.encode("PlanRouteSearch", searchTravelEntity.getName() + "," + str);
                    }
                } else {
                    //第一次添加

                    mTravelSearchHistoryEntityArrayList.add(0, new TravelSearchHistoryEntity(searchTravelEntity.getName(), 0, ""));
                    travelSearchHistoryAdapter.setListAll(mTravelSearchHistoryEntityArrayList);
                    //存储到本地
                    String str = SPUtil.decodeString("PlanRouteSearch");
                    SPUtil.encode("PlanRouteSearch", searchTravelEntity.getName() + "," + str);
                }
                if (position == 0) {
                    tvRecent.setVisibility(View.VISIBLE);
                } else {
                    tvRecent.setVisibility(View.GONE);
                }
                mSearchTravelEntity = searchTravelEntity;

                String s = String.valueOf(etSearch.getText());
                String name = "";
                name += searchTravelEntity.getName();
                //将搜索条件蓝色显示
                if (searchTravelEntity.getName().contains(s)) {
                    name = name.replace(s, "<font color=#3F6EEF>" + s + "</font>");
                }
                tvSearchItemName.setText(Html.fromHtml(name));
                tvSearchItemDistance.setText(searchTravelEntity.getArea());
                tvSearchItemAddress.setText(searchTravelEntity.getDistance());
                refreshLayout.setVisibility(View.GONE);
                //先判断途经点是否已经存在
                List<NavWaypoint> waypoints = navigatorDrive.getNavRouteDataInfo().waypoints;
                for (NavWaypoint waypoint : waypoints) {
                    if (waypoint.getSearchPoint().getLatitude() == searchTravelEntity.getLatLng().getLatitude() && waypoint.getSearchPoint().getLongitude() == searchTravelEntity.getLatLng().getLongitude()) {
                        ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "当前途径点已存在");
                        clSearchDetail.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        searchBottomList.setVisibility(View.VISIBLE);
                        mNavigationSearch.setVisibility(View.GONE);
                        return;
                    }
                }

                //此处进行途经点添加
                ArrayList<NavSearchPoint> list = new ArrayList<>();
                // 新途经点
                list.add(new NavSearchPoint(mSearchTravelEntity.getLatLng().getLatitude(), mSearchTravelEntity.getLatLng().getLongitude()));
                // 已有途经点
                for (int i = 0; i < waypoints.size(); i++) {
                    if (waypoints.get(i).getSearchPoint().getLatitude() != mSearchTravelEntity.getLatLng().getLatitude() && waypoints.get(i).getSearchPoint().getLongitude() != mSearchTravelEntity.getLatLng().getLongitude()) {
                        list.add(waypoints.get(i).getSearchPoint());
                    }
                }

                NavRerouteReqParam param = NavRerouteReqParam.newBuilder(NavRerouteReqParam.WaypointParamBuilder.class)
                        .waypoint(list).build();
                navigatorDrive.reroute(param);

                ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "已添加新的途经点");
                clSearchDetail.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                searchBottomList.setVisibility(View.VISIBLE);
                mNavigationSearch.setVisibility(View.GONE);
                mNavigationSearch.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        }, new SearchTravelAdapter.onNavigationClickListener() {
            @Override
            public void onAddClick(SearchTravelEntity searchTravelEntity, int position) {

            }
        }, 1);

        searchBottomList.setAdapter(mSearchAdapter);

        clSearchDetail = mNavigationSearch.findViewById(R.id.cl_search_detail);
        tvSearchItemName = mNavigationSearch.findViewById(R.id.tv_travel_search_item_name);
        tvSearchItemAddress = mNavigationSearch.findViewById(R.id.tv_travel_search_item_address);
        tvSearchItemDistance = mNavigationSearch.findViewById(R.id.tv_travel_search_item_distance);
        tvRecent = mNavigationSearch.findViewById(R.id.tv_recent);
        navigationAddPoint = mNavigationSearch.findViewById(R.id.navigation_add_point);

        //创建红屏界面
        mNavigationRedScreen = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_red_screen, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationRedScreen);
        ConstraintLayout.LayoutParams param_red = (ConstraintLayout.LayoutParams) mNavigationRedScreen.getLayoutParams();
        param_red.topToTop = ConstraintSet.PARENT_ID;

        mNavigationRedScreen.setLayoutParams(param_red);
        mNavigationRedScreen.setVisibility(View.GONE);
        //创建动画
        mRedScreenAnimation = (AnimationSet) AnimationUtils.loadAnimation(PlanRouteActivity.this, R.anim.fade_out);

    }


    /**
     * Sets up the next-stop picker for stored routes. The adapter callback and the row tap share
     * the same logic, and a dialog chooses between picking a stop and starting from the first one.
     */
    private void initNextPointList() {
        ivNextPointBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clNextPoint.setVisibility(View.GONE);
            }
        });
        //自定义Adapter，可自行绑定数据
        nextWayPointsAdapter = new NextWayPointsAdapter(this, new NextWayPointsAdapter.onClickListener() {
            @Override
            public void setNextEdit(int position) {
                List<WayPointEntity> listAll = navigationWayPointsAdapter.getListAll();
                // Uses the same level rule as the in-navigation list. A refused point leaves
                // everything unchanged.
                if (listAll.get(position).getLevel() != listAll.get(navigationWayPointsAdapter.getNowPosition()).getLevel() || listAll.get(position).getIsNavigation() == 0)
                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this,"该点暂无法设置为下一站");
                else {
                    for (int i = 0; i < listAll.size(); i++) {
                        if (i < position) {
                            listAll.get(i).setPass(true);
                        } else {
                            listAll.get(i).setPass(false);
                        }
                    }
                    navigationWayPointsAdapter.notifyDataSetChanged();

                    // 隐藏选择弹窗，显示导航页面
                    clNextPoint.setVisibility(View.GONE);
                    clNavigation.setVisibility(View.VISIBLE);

                    // The plan keeps the current segment's start and end and uses only the
                    // unpassed rows as waypoints.
                    HandDrawNavigationEntity handDrawNavigationEntity = routeIDs.get(linePosition);
                    //普通算路，自选点
                    List<NavSearchPoint> mWayPoints = new ArrayList<>();
                    for (WayPointEntity wayPoint: listAll) {
                        if (!wayPoint.isPass())
                            mWayPoints.add(new NavSearchPoint(wayPoint.getLatLng().getLatitude(), wayPoint.getLatLng().getLongitude()));

                    }
                    RoutePlanRequester mDriveRequester = RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                            .start(new NavSearchPoint(handDrawNavigationEntity.getStart().getLatitude(), handDrawNavigationEntity.getStart().getLongitude()))
                            .end(new NavSearchPoint(handDrawNavigationEntity.getEnd().getLatitude(), handDrawNavigationEntity.getEnd().getLongitude()))
                            .wayPoints(mWayPoints).build();


                    mLoadingDialog.setVisibility(View.VISIBLE);
                    navigatorDrive.searchRoute(mDriveRequester, (DriveRoutePlanRequestCallback) (plan, error) -> {
                        mLoadingDialog.setVisibility(View.GONE);
                        if (error == null && null != plan) {
                            navigatorDrive.startNavigation(plan.getRoutes().get(0).getRouteId());
                        }
                    });

                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "已切换下一站");
                    navigationWayPointsAdapter.setNowPosition(position);

                    WayPointEntity nextPoint = navigationWayPointsAdapter.getNextPoint();
                    tvWayPointDistance.setText(nextPoint.getDistance());
                    tvWayPointName.setText(nextPoint.getName());
                }

            }

            @Override
            public void onAddClick(EditText et1, CharSequence s, int position) {
            }

            @Override
            public void onDeleteClick(int i) {
            }
        });
        lvNextPoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<WayPointEntity> listAll = navigationWayPointsAdapter.getListAll();
                if (listAll.get(position).getLevel() != listAll.get(navigationWayPointsAdapter.getNowPosition()).getLevel() || listAll.get(position).getIsNavigation() == 0)
                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this,"该点暂无法设置为下一站");
                else {
                    for (int i = 0; i < listAll.size(); i++) {
                        if (i < position) {
                            listAll.get(i).setPass(true);
                        } else {
                            listAll.get(i).setPass(false);
                        }
                    }
                    navigationWayPointsAdapter.notifyDataSetChanged();

                    // 隐藏选择弹窗，显示导航页面
                    clNextPoint.setVisibility(View.GONE);
                    clNavigation.setVisibility(View.VISIBLE);

                    HandDrawNavigationEntity handDrawNavigationEntity = routeIDs.get(linePosition);
                    //普通算路，自选点
                    List<NavSearchPoint> mWayPoints = new ArrayList<>();
                    for (WayPointEntity wayPoint: listAll) {
                        if (!wayPoint.isPass())
                            mWayPoints.add(new NavSearchPoint(wayPoint.getLatLng().getLatitude(), wayPoint.getLatLng().getLongitude()));

                    }
                    RoutePlanRequester mDriveRequester = RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                            .start(new NavSearchPoint(handDrawNavigationEntity.getStart().getLatitude(), handDrawNavigationEntity.getStart().getLongitude()))
                            .end(new NavSearchPoint(handDrawNavigationEntity.getEnd().getLatitude(), handDrawNavigationEntity.getEnd().getLongitude()))
                            .wayPoints(mWayPoints).build();


                    mLoadingDialog.setVisibility(View.VISIBLE);
                    navigatorDrive.searchRoute(mDriveRequester, (DriveRoutePlanRequestCallback) (plan, error) -> {
                        mLoadingDialog.setVisibility(View.GONE);
                        if (error == null && null != plan) {
                            navigatorDrive.startNavigation(plan.getRoutes().get(0).getRouteId());
                        }
                    });

                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "已切换下一站");
                    navigationWayPointsAdapter.setNowPosition(position);

                    WayPointEntity nextPoint = navigationWayPointsAdapter.getNextPoint();
                    tvWayPointDistance.setText(nextPoint.getDistance());
                    tvWayPointName.setText(nextPoint.getName());
                }
            }
        });
        lvNextPoint.setAdapter(nextWayPointsAdapter);

        // 初始化选择下一站弹窗
        CollectDeleteDialog dialog = new CollectDeleteDialog(this, "选择下一站", "从第一站开始行程？还是自选点开始行程？", "自选点", "第一站", new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                clNextPoint.setVisibility(View.VISIBLE);
                mNextPointDialog.dismiss();
            }
        }, new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // 隐藏选择弹窗，显示导航页面
                clNextPoint.setVisibility(View.GONE);
                clNavigation.setVisibility(View.VISIBLE);

                HandDrawNavigationEntity handDrawNavigationEntity = routeIDs.get(linePosition);
                //普通算路，全程点
                List<NavSearchPoint> mWayPoints = new ArrayList<>();
                for (LatLng latLng: handDrawNavigationEntity.getMiddle()) {
                    mWayPoints.add(new NavSearchPoint(latLng.getLatitude(), latLng.getLongitude()));
                }
                RoutePlanRequester mDriveRequester = RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                        .start(new NavSearchPoint(handDrawNavigationEntity.getStart().getLatitude(), handDrawNavigationEntity.getStart().getLongitude()))
                        .end(new NavSearchPoint(handDrawNavigationEntity.getEnd().getLatitude(), handDrawNavigationEntity.getEnd().getLongitude()))
                        .wayPoints(mWayPoints).build();


                mLoadingDialog.setVisibility(View.VISIBLE);
                navigatorDrive.searchRoute(mDriveRequester, (DriveRoutePlanRequestCallback) (plan, error) -> {
                    mLoadingDialog.setVisibility(View.GONE);
                    if (error == null && null != plan) {
                        navigatorDrive.startNavigation(plan.getRoutes().get(0).getRouteId());
                    }
                });
                mNextPointDialog.dismiss();
            }
        });
        mNextPointDialog = new XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .asCustom(dialog);
    }

    /**
     * Shows the hand-drawn trip panel with today's month, day and weekday and the route's two
     * ends. It also starts the elapsed-time clock that HandDrawTimeMission reads.
     */
    private void initViewHandDraw() {
        clHandDraw.setVisibility(View.VISIBLE);
        clWeatherCard.setVisibility(View.GONE);
        clWarningCard.setVisibility(View.GONE);

        //设置出发时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dataStr = simpleDateFormat.format(new Date());
        String[] date = dataStr.split("-");
        String month = date[1];
        String day = date[2];
        String week = TimeUtil.dateToWeek(dataStr);
        tvHandDrawDate.setText(month+"月"+day+"日"+"  "+week);

        // 设置起始点
        tvHandDrawStart.setText(startPoint);
        tvHandDrawEnd.setText(endPoint);

        // 获取当前时间，用作计算已行程的时间
        handDrawHadDriveTime = System.currentTimeMillis();
    }

    private void initNavigation() {
        // resetNavigation needs layerViewDrive to be added as a layer, and resetCallback needs the
        // views that resetNavigation finds, so these steps keep their order.
        navigatorDrive = NavigatorZygote.with(context).navigator(NavigatorDrive.class); //规划服务实例
        nvs.setTravelMode(NavRouteReqParam.TravelMode.TravelModeDriving); //设置算路类型
        nvs.inflate(); //导航引擎以及导航视图组件的初始化
        layerRootDrive = (NavigatorLayerRootDrive) nvs.getNavigatorView(); //大图导航图层初始化
        layerViewDrive = new NavigatorLayerViewDrive(context); //驾车导航界面初始化

        navigatorDrive.bindView(layerRootDrive); //  绑定视图
        locationApi = navigatorDrive.locationApi(); //驾车位置服务接口
        layerRootDrive.addViewLayer(layerViewDrive); //图层配置
        resetNavigation();
        resetCallback();
        navigatorDrive.registerObserver(navigatorObserver); //注册监听
        // 获取初始化配置字段
        UIComponentConfig.builder().build().getConfig();
        //功能开关配置
        layerViewDrive.setUIComponentConfig(UIComponentConfig.builder().build());

        // The app's own TTS player is set on the navigator so its listener can restore full screen
        // after a card's speech.
        defaultTTSPlayer = new DefaultTTSPlayer();
        defaultTTSPlayer.addTTSPlayListener(ttsPlayListener);
        navigatorDrive.setTTSPlayer(defaultTTSPlayer);
        // 非正式版本使用模拟定位沿主路线行驶
        if (!isRelease) {
            navigatorDrive.simulator().setConfig(SimulatorConfig.builder(SimulatorConfig.Type.SIMULATE_LOCATIONS_ALWAYS_ALONG_MAIN_ROUTE)
                    .setSimulateSpeed(120)
                    .build()).setEnable(true);
        }
    }

    /**
     * Reads the intent and builds the SDK objects and maps. It then picks one of three modes:
     * resuming a saved snapshot, parameter 0 for a plain plan from start to destination, or a
     * stored route loaded through getRouteSub.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        isScenicAreaIsHalf = SPUtil.decodeString("ScenicAreaIsHalf");
        isLandscapeIsHalf = SPUtil.decodeString("LandscapeIsHalf");
        isWarningIsHalf = SPUtil.decodeString("WarningIsHalf");
        //出发点经纬度
        startLatLng = new LatLng(getIntent().getDoubleExtra("startLatitude", 0.0), getIntent().getDoubleExtra("startLongitude", 0.0));
        nowLatLon = new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude());
        //终点经纬度
        endLatLng = new LatLng(getIntent().getDoubleExtra("endLatitude", 0.0), getIntent().getDoubleExtra("endLongitude", 0.0));
        //出发点
        startPoint = getIntent().getStringExtra("startPoint");
        //终点
        endPoint = getIntent().getStringExtra("endPoint");
        //当前的线路
        parameter = String.valueOf(getIntent().getLongExtra("parameter", 0));
        //天的线路
        day = (LineTotalDayListEntity.Result.Days) getIntent().getSerializableExtra("day");
        //跳转路线
        mNavigationHistory = (NavigationHistoryEntity) getIntent().getSerializableExtra("navigationHistory");
        navigationHistoryFunction = new NavigationHistoryFunction();
        initLocation();
        initNavigation();
        initMapView();
        initNextPointList();
        planRoutePresenter.setNowLatLng(startLatLng);
        planRoutePresenter.getListBySearch();
        indexPoints = new ArrayList<>();
        planRouteAdapter = new PlanRouteAdapter(this, this);
        planRouteChoiceLineAdapter = new PlanRouteChoiceLineAdapter(this, null);
        lvChoiceLine.setAdapter(planRouteChoiceLineAdapter);
        myListView.setAdapter(planRouteAdapter);
        lvChoiceLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the choice list. An empty route id means a tour candidate, whose
                // segments are redrawn. Otherwise the stored route points are drawn as one line
                // and the camera is animated to fit them.
                mLoadingDialog.setVisibility(View.VISIBLE);
                planRouteChoiceLineAdapter.setSelectedItem(position);
                if (TextUtils.isEmpty(planRouteChoiceLineAdapter.getListAll().get(position).getRouteId())) {
                    List<NavDriveRouteEntity.LatLng> roadList11 = planRouteChoiceLineAdapter.getListAll().get(position).getRoutePoints();
                    if (routePoints != null) {
                        routePoints.clear();
                    } else {
                        routePoints = new ArrayList<>();
                    }
                    routePoints.add(new ApproachPointEntity("我的位置", startLatLng));
                    List<WayPointEntity> wayPointEntities = new ArrayList<>();
                    StringBuilder stringBuilder = new StringBuilder();
                    int isNavigation = 1;
                    int navigationWayPointPositon = 0;
                    for (int i = 0; i < roadList11.size(); i++) {
                        NavDriveRouteEntity.LatLng latnLon1 = roadList11.get(i);
                        routePoints.add(new ApproachPointEntity(latnLon1.getName(), new LatLng(latnLon1.getLat(), latnLon1.getLon())));
                        stringBuilder.append(latnLon1.getName()).append("、");
                        if (isNavigation != latnLon1.getIsNavigation()) {
                            navigationWayPointPositon++;
                            isNavigation = latnLon1.getIsNavigation();
                        }
                        wayPointEntities.add(new WayPointEntity(new LatLng(latnLon1.getLat(), latnLon1.getLon()), latnLon1.getName(), planRoutePresenter.getDistance(startLatLng.getLongitude(), startLatLng.getLatitude(), latnLon1.getLon(), latnLon1.getLat()), latnLon1.getImage(), false, latnLon1.getIsNavigation(), navigationWayPointPositon));
                    }
                    // The destination row is added only in tour mode, although the destination
                    // route point is always added.
                    if (isTourRoute) {
                        wayPointEntities.add(new WayPointEntity(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()), endPoint, planRoutePresenter.getDistance(startLatLng.getLongitude(), startLatLng.getLatitude(), endLatLng.getLongitude(), endLatLng.getLatitude()), "", false, 1, navigationWayPointPositon));
                    }
                    routePoints.add(new ApproachPointEntity(endPoint, endLatLng));
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    if (!TextUtils.isEmpty(stringBuilder)) {
                        middleAddress.setVisibility(View.VISIBLE);
                        middleAddress.setText("经" + roadList11.size() + "地：" + stringBuilder);
                    } else {
                        middleAddress.setVisibility(View.GONE);
                    }
                    if (wayPointEntities.isEmpty()) {
                        mWayPointList.setVisibility(View.GONE);
                    } else {
                        navigationWayPointsAdapter.setListAll(wayPointEntities);
                        nextWayPointsAdapter.setListAll(wayPointEntities);
                        WayPointEntity nextPoint = navigationWayPointsAdapter.getNextPoint();
                        tvWayPointDistance.setText(nextPoint.getDistance());
                        tvWayPointName.setText(nextPoint.getName());
                        mWayPointList.setVisibility(View.VISIBLE);
                    }
                    DrawHandLineRoute(routePoints, hardLineNavigations.get(position));
                } else {
                    mLoadingDialog.setVisibility(View.GONE);
                    List<LatLng> roadList = new ArrayList<>();
                    List<NavDriveRouteEntity.LatLng> roadList1 = planRouteChoiceLineAdapter.getListAll().get(position).getRoutePoints();
                    for (NavDriveRouteEntity.LatLng latnLon : roadList1) {
                        roadList.add(new LatLng(latnLon.getLat(), latnLon.getLon()));
                    }
                    if (polyline != null) {
                        polyline.remove();
                    }
                    polyline = mTencentMap.addPolyline(new PolylineOptions()
                            .addAll(roadList)
                            .arrow(true)
                            .lineCap(true)
                            .color(0xFF49C86F)
                            .width(25)
                            .borderColor(0xFF397454)
                            .borderWidth(1));
                    mTencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                            new LatLngBounds.Builder().include(roadList).build(), 350));
                }
            }
        });
        historyRefresh.setEnableRefresh(false);
        historyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more rebuilds the history list from the saved string, with the page size
                // growing by 20 each time. For 45 stored names, the first load shows 20 and the
                // page becomes 2. The next load-more shows 40 and the page becomes 3, and the one
                // after shows 45 and ends paging.
                String string = SPUtil.decodeString("PlanRouteSearch");
                String[] strings = string.split(",");
                ArrayList<TravelSearchHistoryEntity> entities = new ArrayList<>();
                if (!TextUtils.isEmpty(string)) {
                    for (String s : strings) {
                        if (entities.size() < historyPageIndex * 20 && !TextUtils.isEmpty(s) && !s.equals("null")) {
                            entities.add(new TravelSearchHistoryEntity(s, 0, ""));
                        }
                    }
                    if (strings.length > historyPageIndex * 20) {
                        historyRefresh.setNoMoreData(false);
                        historyPageIndex++;
                    } else {
                        historyRefresh.setNoMoreData(true);
                    }

                }
                travelSearchHistoryAdapter.setListAll(entities);
                historyRefresh.finishLoadMore();
            }
        });
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        // The initial load uses the same paging as load-more and shows the first 20 names.
        String string = SPUtil.decodeString("PlanRouteSearch");
        String[] strings = string.split(",");
        ArrayList<TravelSearchHistoryEntity> entities = new ArrayList<>();
        if (!TextUtils.isEmpty(string)) {
            for (String s : strings) {
                if (entities.size() < historyPageIndex * 20 && !TextUtils.isEmpty(s) && !s.equals("null")) {
                    entities.add(new TravelSearchHistoryEntity(s, 0, ""));
                }
            }
            if (strings.length > historyPageIndex * 20) {
                historyRefresh.setNoMoreData(false);
                historyPageIndex++;
            } else {
                historyRefresh.setNoMoreData(true);
            }

        }
        travelSearchHistoryAdapter = new TravelSearchHistoryAdapter(this, new TravelSearchHistoryAdapter.onClickListener() {
            @Override
            public void onAddClick(int position) {
                // A history entry searches in editor mode around startLatLng with the entry's
                // type. Empty names are ignored.
                nowSearchType = travelSearchHistoryAdapter.getListAll().get(position).getType();
                nowKeyword = travelSearchHistoryAdapter.getListAll().get(position).getString();
                if (TextUtils.isEmpty(nowKeyword)) {
                    return;
                }
                nowPointType = travelSearchHistoryAdapter.getListAll().get(position).getType();
                SearchName = travelSearchHistoryAdapter.getListAll().get(position).getSearchName();
                nowPageIndex = 1;
                nowType = 0;
                planRoutePresenter.getPlaceSearch(travelSearchHistoryAdapter.getListAll().get(position).getString(), startLatLng, travelSearchHistoryAdapter.getListAll().get(position).getType(), 1, 0, SearchName);
            }
        }, 0);
        rvSearchHistory.setAdapter(travelSearchHistoryAdapter);
        travelSearchHistoryAdapter.setListAll(entities);
        if (entities.isEmpty()) {
            llPlanRouteSearchHistory.setVisibility(View.GONE);
        }
        // Resume branch. It restores the route ends, the segment plans, the replay lines and the
        // cursors from the snapshot. It then either plans the current segment or restarts that
        // segment's hand-drawn replay.
        if (mNavigationHistory != null) {
            startPoint = mNavigationHistory.getStartPoint();
            endPoint = mNavigationHistory.getEndPoint();
            endLatLng = new LatLng(mNavigationHistory.getEndLat(), mNavigationHistory.getEndLon());
            llChoiceLine.setVisibility(View.INVISIBLE);
            clChoiceLine.setVisibility(View.INVISIBLE);
            clBoutiqueLine.setVisibility(View.VISIBLE);
            clNavigation.setVisibility(View.VISIBLE);
            // A negative line position skips all restoring.
            if (mNavigationHistory.getLinePosition() >= 0) {
                routeIDs = (ArrayList<HandDrawNavigationEntity>) JSON.parseArray(mNavigationHistory.getRouteIDsJson(), HandDrawNavigationEntity.class);
                navHandDrawMyPolyline = (ArrayList<MyPolyline>) JSON.parseArray(mNavigationHistory.getNavHandDrawPolylineJson(), MyPolyline.class);
                linePosition = mNavigationHistory.getLinePosition();
                navHandDrawPolylinePosition = mNavigationHistory.getNavHandDrawPolylinePosition();
                // The saved line index was already advanced past the line that was replaying, so
                // one is taken off to replay that line again.
                if (navHandDrawPolylinePosition != 0) {
                    navHandDrawPolylinePosition--;
                }
                handDrawPosition = mNavigationHistory.getHandDrawPosition();
                HandDrawNavigationEntity handDrawNavigationEntity = routeIDs.get(linePosition);
                List<WayPointEntity> wayPointEntities = JSON.parseArray(mNavigationHistory.getNavigationJson(), WayPointEntity.class);
                for (int j = 0; j < wayPointEntities.size(); j++) {
                    if (j < mNavigationHistory.getNavigationWayPointNowPositon()) {
                        wayPointEntities.get(j).setPass(true);
                    } else {
                        wayPointEntities.get(j).setPass(false);
                    }
                }
                navigationWayPointsAdapter.setListAll(wayPointEntities);
                nextWayPointsAdapter.setListAll(wayPointEntities);
                navigationWayPointsAdapter.setNowPosition(mNavigationHistory.getNavigationWayPointNowPositon());
                WayPointEntity nextPoint = navigationWayPointsAdapter.getNextPoint();
                tvWayPointDistance.setText(nextPoint.getDistance());
                tvWayPointName.setText(nextPoint.getName());
                // Stored routes also reload their route data, which comes back through
                // setRouteSub.
                if (Long.parseLong(parameter) > 1) {
                    planRoutePresenter.getRouteSub(parameter, startLatLng.getLongitude(), startLatLng.getLatitude());
                }
                if (handDrawNavigationEntity.getStart() != null) {
                    List<NavSearchPoint> navSearchP = new ArrayList<>();
                    //循环处理中间点
                    for (int i = 0; i < handDrawNavigationEntity.getMiddle().size(); i++) {
                        LatLng next = handDrawNavigationEntity.getMiddle().get(i);
                        // A middle is kept only if it equals the waypoint row at the same index
                        // and that row is not passed, up to 39 points.
                        if (i < wayPointEntities.size() && next.getLatitude() == wayPointEntities.get(i).getLatLng().getLatitude() && next.getLongitude() == wayPointEntities.get(i).getLatLng().getLongitude() && navSearchP.size() < 39 && !wayPointEntities.get(i).isPass()) {
                            navSearchP.add(new NavSearchPoint(next.getLatitude(), next.getLongitude()));
                        }
                    }
                    mLoadingDialog.setVisibility(View.VISIBLE);
                    navigatorDrive.searchRoute(RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                            .start(new NavSearchPoint(handDrawNavigationEntity.getStart().getLatitude(), handDrawNavigationEntity.getStart().getLongitude()))
                            .end(new NavSearchPoint(handDrawNavigationEntity.getEnd().getLatitude(), handDrawNavigationEntity.getEnd().getLongitude()))
                            .wayPoints(navSearchP).build(), (navDriveRoutePlan, iError) -> {
                        mLoadingDialog.setVisibility(View.GONE);
                        if (iError == null && navDriveRoutePlan != null) {
                            navigatorDrive.startNavigation(navDriveRoutePlan.getRoutes().get(0).getRouteId());
                        }
                    });
                } else {
                    initViewHandDraw();
                    fullFinishNavigation = false;
                    if (handDrawPolyline != null) {
                        for (Polyline polyline : handDrawPolyline) {
                            polyline.remove();
                        }
                        handDrawPolyline.clear();
                    } else {
                        handDrawPolyline = new ArrayList<>();
                    }
                    if (navHandDrawPolyline != null) {
                        for (Polyline polyline : navHandDrawPolyline) {
                            polyline.remove();
                        }
                        navHandDrawPolyline.clear();
                    } else {
                        navHandDrawPolyline = new ArrayList<>();
                    }
                    // Each saved line is redrawn on both maps. The navigation camera ends up
                    // fitted to the last line drawn.
                    for (int i = 0; i < navHandDrawMyPolyline.size(); i++) {
                        List<LatLng> pointList = new ArrayList<>();
                        pointList.addAll(navHandDrawMyPolyline.get(i).getPoints());
                        PolylineOptions options = new PolylineOptions()
                                .addAll(pointList)
                                .arrow(true)
                                .lineCap(true)
                                .color(0xFF49C86F)
                                .width(25)
                                .borderColor(0xFF397454)
                                .eraseColor(0xFF999999)
                                .borderWidth(1);
                        Polyline polyline = mTencentMap.addPolyline(options);
                        handDrawPolyline.add(polyline);
                        Polyline polyline1 = layerRootDrive.getMapApi().addPolyline(options);
                        layerRootDrive.getMapApi().moveCamera(CameraUpdateFactory.newLatLngBounds(
                                new LatLngBounds.Builder().include(pointList).build(), 350));
                        polyline1.setEraseable(false);
                        navHandDrawPolyline.add(polyline1);
                    }
                    // The replay resumes on the restored line at the saved point index.
                    HandDrawTimeMission(navHandDrawPolyline.get(navHandDrawPolylinePosition), handDrawPosition);
                    navHandDrawPolylinePosition++;

                }
            }
        } else if (Long.parseLong(parameter) == 0) {
            // Plain plan: the editor starts with my position and the destination, and the route is
            // planned straight away.
            clChoiceLine.setVisibility(View.VISIBLE);
            ivAddAddress.setVisibility(View.VISIBLE);
            ivSwitchAddress.setVisibility(View.VISIBLE);
            clBoutiqueLine.setVisibility(View.GONE);
            endAddress.setText(endPoint);
            //路线存储点
            points = new ArrayList<>();
            //添加起点
            points.add(new ApproachPointEntity("我的位置", startLatLng));
            //添加終点
            points.add(new ApproachPointEntity(endPoint, endLatLng));
            searchRoute(points);
        } else {
            // Stored route: the editing controls are hidden and the route is fetched; setRouteSub
            // draws it when it arrives.
            ivVip.setVisibility(View.GONE);
            ivAddAddress.setVisibility(View.INVISIBLE);
            ivSwitchAddress.setVisibility(View.INVISIBLE);
            llChoiceLine.setVisibility(View.INVISIBLE);
            clChoiceLine.setVisibility(View.INVISIBLE);
            clBoutiqueLine.setVisibility(View.VISIBLE);
            mLoadingDialog.setVisibility(View.VISIBLE);
            planRoutePresenter.getRouteSub(parameter, startLatLng.getLongitude(), startLatLng.getLatitude());
        }
        // A tap on an editor search result. It records the name in history as the navigation
        // search does and refuses a place already in points. It then fills the row being edited
        // or, with no row targeted, the destination slot at the snapshot's last index.
        searchTravelAdapter = new SearchTravelAdapter(this, new SearchTravelAdapter.onClickListener() {
            @Override
            public void onAddClick(SearchTravelEntity searchTravelEntity, int position) {
                ArrayList<TravelSearchHistoryEntity> searchString = travelSearchHistoryAdapter.getListAll();
                boolean result = false;
                if (!searchString.isEmpty()) {
                    for (TravelSearchHistoryEntity entity : searchString) {
                        if (entity.getString().equals(searchTravelEntity.getName()) && !TextUtils.isEmpty(searchTravelEntity.getName())
                                && !searchTravelEntity.getName().equals("null")) {
                            result = true;
                            break;
                        }
                    }
                    if (!result) {
                        searchString.add(0, new TravelSearchHistoryEntity(searchTravelEntity.getName(), 0, ""));
                        travelSearchHistoryAdapter.setListAll(searchString);
                        String string = SPUtil.decodeString("PlanRouteSearch");
                        SPUtil.encode("PlanRouteSearch", searchTravelEntity.getName() + "," + string);
                    }
                } else {
                    searchString.add(0, new TravelSearchHistoryEntity(searchTravelEntity.getName(), 0, ""));
                    travelSearchHistoryAdapter.setListAll(searchString);
                    String string = SPUtil.decodeString("PlanRouteSearch");
                    SPUtil.encode("PlanRouteSearch", searchTravelEntity.getName() + "," + string);
                }
                // Only exact coordinate matches count as duplicates, and rows without a position
                // are skipped.
                for (ApproachPointEntity entity : points) {
                    if (entity.getLatLng() != null && entity.getLatLng().getLatitude() == searchTravelEntity.getLatLng().getLatitude() && entity.getLatLng().getLongitude() == searchTravelEntity.getLatLng().getLongitude()) {
                        ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "当前途径点已存在");
                        mapBottomList.setVisibility(View.GONE);
                        return;
                    }
                }
                if (nowEditText != null || nowEditTextPosition != 0) {
                    nowEditText.setText(searchTravelEntity.getName());
                    ApproachPointEntity approachPointEntity = points.get(nowEditTextPosition);
                    approachPointEntity.setName(searchTravelEntity.getName());
                    approachPointEntity.setLatLng(new LatLng(searchTravelEntity.getLatLng()));
                    planRouteAdapter.setHasNextEdit(true);
                    planRouteAdapter.notifyDataSetChanged();
                } else {
                    points.set(indexPoints.size() - 1, new ApproachPointEntity(searchTravelEntity.getName(), searchTravelEntity.getLatLng()));
                    planRouteAdapter.setListAll(points);
                    myListView.smoothScrollToPosition(indexPoints.size() - 1);
                    setListViewHeight(myListView);
                }
                mapBottomList.setVisibility(View.GONE);
            }
        }, new SearchTravelAdapter.onNavigationClickListener() {
            @Override
            public void onAddClick(SearchTravelEntity searchTravelEntity, int position) {

            }
        }, 1);
        mapBottomList.setAdapter(searchTravelAdapter);
        planRoutePresenter.getInterval();
        // An empty click listener makes the loading cover take all taps, so the views below cannot
        // be used while it shows.
        mLoadingDialog.setOnClickListener(v -> {
        });
    }

    /**
     * Creates the presenter and keeps it in planRoutePresenter, which the rest of the class uses.
     */
    @Override
    public PlanRoutePresenter getPresenter() {
        return planRoutePresenter = new PlanRoutePresenter(this);
    }

    /**
     * Re-applies screen adaptation on every resource lookup. It uses a design width of 375, or 355
     * when large text is on, which makes layouts scale larger in that mode.
     */
    @Override
    public Resources getResources() {
        if (!Global.AppBigText){ AutoSizeCompat.autoConvertDensity(super.getResources(),375,true);
        }else{ AutoSizeCompat.autoConvertDensity(super.getResources(),355,true);}
        return super.getResources();
    }

    /**
     * Lets the window draw into the display cutout on Android P and later, and lays the screen out
     * under the status bar with dark status icons. It also keeps the screen on, pans the layout
     * for the keyboard, and builds the clear-history, no-signal and special-vehicle dialogs.
     */
    @Override
    protected void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;}
        getWindow().setAttributes(lp);
        planRoutePresenter.attachView(this,this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //设置界面常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //设置键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        CollectDeleteDialog deleteHistoryDialog = new CollectDeleteDialog(PlanRouteActivity.this, getString(R.string.clean_search_history),
                getString(R.string.confirm_clean_search_history), getString(R.string.clear_history), new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                // Clearing empties the stored string and hides the history section.
                SPUtil.encode("PlanRouteSearch", "");
                //修改适配器
                ArrayList<TravelSearchHistoryEntity> list = new ArrayList<>();
                travelSearchHistoryAdapter.setListAll(list);
                llPlanRouteSearchHistory.setVisibility(View.GONE);
                mDeleteDialog.dismiss();
            }
        }, new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog = new XPopup.Builder(PlanRouteActivity.this)
                .dismissOnTouchOutside(true)
                .asCustom(deleteHistoryDialog);

        SingleComWhiteDialog signalDialog = new SingleComWhiteDialog(PlanRouteActivity.this, getString(R.string.no_signal),
                "尊敬用户您好，今日旅游行程中包含<font color=\"#3F6EEF\">无信号区域路段</font>，请您谨慎出行，如遇突发状况，请及时通过救援服务或一键救援获取帮助，感谢您的理解和配合，祝您旅途愉快！",
                getString(R.string.i_now), new SingleComWhiteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                mSignalDialog.dismiss();
            }
        });

        SingleComWhiteDialog specialVehiclesDialog = new SingleComWhiteDialog(PlanRouteActivity.this, getString(R.string.special_vehicles),
                "尊敬用户您好，今日旅游行程中<font color=\"#3F6EEF\">包含特殊路段，需要硬派越野、SUV等类型车辆才可通行</font>，请根据自身车辆情况，谨慎出行和选择路线！感谢您的理解和配合，祝您旅途愉快！",
                getString(R.string.i_now), new SingleComWhiteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                mSpecialVehiclesDialog.dismiss();
            }
        });


        mSignalDialog = new XPopup.Builder(PlanRouteActivity.this)
                .dismissOnTouchOutside(true)
                .asCustom(signalDialog);

        mSpecialVehiclesDialog = new XPopup.Builder(PlanRouteActivity.this)
                .dismissOnTouchOutside(true)
                .asCustom(specialVehiclesDialog);
    }


    /**
     * When speech ends more than 6000 ms after the half-screen card opened, this returns to full
     * screen, sets the volume to 1 and hides the TTS banner. For a card opened at 0 s whose speech
     * ends at 4 s, nothing changes.
     */
    TTSPlayListener ttsPlayListener = new TTSPlayListener() {
        @Override
        public void onEnd(int i, String s, boolean isEnd) {
            if ((System.currentTimeMillis() - defaultTTSTime) > 6000){
                setHalfScreen(1);
                defaultTTSPlayer.setVolume(1);
                // Posting to the main looper makes the banner change on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mNavigationTTS.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
        @Override
        public void onBegin(int i, String s) {
        }
    };//手绘路线规划


    /**
     * On each location update, replaces nowLatLon and passes the new position to the presenter.
     */
    GeoLocationObserver locationObserver = new GeoLocationObserver() {
        @Override
        public void onGeoLocationChanged(TencentGeoLocation tencentGeoLocation) {
            super.onGeoLocationChanged(tencentGeoLocation);
            if (tencentGeoLocation != null) {
                Log.e("PlanRouteActivity", "onGeoLocationChanged: ");
                nowLatLon = new LatLng(tencentGeoLocation.getLocation().getLatitude(), tencentGeoLocation.getLocation().getLongitude());
                planRoutePresenter.setNowLatLng(nowLatLon);
            }
        }
    };

    /**
     * Reacts to navigation SDK events: reaching a waypoint, bottom-bar data, position updates,
     * start, stop and nearing the destination. onDidStopNavigation chains the segments of a stored
     * route.
     */
    SimpleNavigatorDriveObserver navigatorObserver = new SimpleNavigatorDriveObserver() {


        @Override//精品线路走动点
        public void onArriveWaypoint(NavWaypoint navWaypoint) {
            super.onArriveWaypoint(navWaypoint);
            // Marks every row that has exactly the waypoint's coordinates as passed, and moves the
            // next stop to the row after it unless that row is the last one.
            List<WayPointEntity> listAll = navigationWayPointsAdapter.getListAll();
            for (int i = 0; i < listAll.size(); i++) {
                WayPointEntity wayPointEntity = listAll.get(i);
                if (wayPointEntity.getLatLng().getLatitude() == navWaypoint.getSearchPoint().getLatitude() && wayPointEntity.getLatLng().getLongitude() == navWaypoint.getSearchPoint().getLongitude()) {
                    wayPointEntity.setPass(true);
                    //设置下一个目的地的位置
                    if (i + 1 < listAll.size()) {
                        navigationWayPointsAdapter.setNowPosition(i + 1);
                    }
                }
            }
            navigationWayPointsAdapter.notifyDataSetChanged();
            WayPointEntity nextPoint = navigationWayPointsAdapter.getNextPoint();
            tvWayPointDistance.setText(nextPoint.getDistance());
            tvWayPointName.setText(nextPoint.getName());

        }

        @Override
        public void onNavDataInfoUpdate(NavDriveDataInfo navDriveDataInfo) {
            super.onNavDataInfoUpdate(navDriveDataInfo);
            //完成导航后界面
            if (!hasFinishData&&!TextUtils.isEmpty(navBottomView.g.getText())&&!TextUtils.isEmpty(navBottomView.f.getText())){
                tvFinishTime.setText(navBottomView.f.getText());
                tvFinishRoute.setText(startPoint + "-" + endPoint);
                hasFinishData=true;
            }
            //上方导航栏距离、时间
            searchDistance.setText(navBottomView.f.getText());
            searchTime.setText(navBottomView.g.getText());

            //底部路线规划距离、时间
            bottomSearchDistance.setText(navBottomView.f.getText());
            bottomSearchTime.setText(navBottomView.g.getText());
        }

        @Override//自驾推荐线路
        public void onRecommendRouteInfo(NavRecommendRouteInfo navRecommendRouteInfo) {
            super.onRecommendRouteInfo(navRecommendRouteInfo);

        }

        @Override
        public void onWillShowLaneGuide(NavLaneInfo navLaneInfo) {
            super.onWillShowLaneGuide(navLaneInfo);
        }

        @Override
        public void onHideLaneGuide() {
            super.onHideLaneGuide();
        }

        @Override
        public void onUpdateRouteTraffic(List<NavDriveRouteData> list) {
            super.onUpdateRouteTraffic(list);

        }

        //当前位置
        @Override
        public void onNavLocationInfoUpdate(NavLocationInfo navLocationInfo) {
            // Takes the position from getOrigLocation on the main route location and shares it
            // with the presenter.
            nowLatLon = new LatLng(navLocationInfo.getMainRouteLocation().getOrigLocation().getLatLng().getLatitude(), navLocationInfo.getMainRouteLocation().getOrigLocation().getLatLng().getLongitude());
            planRoutePresenter.setNowLatLng(nowLatLon);
            Log.e("onNavLocationInfoUpdate", navLocationInfo.getMainRouteLocation().getOrigLocation().getLatLng().getLatitude() + "," + navLocationInfo.getMainRouteLocation().getOrigLocation().getLatLng().getLongitude());

        }

        @Override
        public void onDayNightStatusChange(NavDayNightStatus navDayNightStatus) {

        }

        @Override
        public void onGPSStatusChanged(NavGpsStatusInfo navGpsStatusInfo) {

        }

        @Override//导航播报语音文字
        public void onPlayTTS(NavTTSInfo navTTSInfo) {

        }

        @Override
        public void onTtsModeChange(NavTTSMode navTTSMode) {

        }

        @Override
        public void onStartRerouting(int i) {

        }

        @Override
        public void onRerouteDidFail(int i, NavError navError) {

        }

        @Override
        public void onDidStartNavigation() {
            Log.e("onDidStartNavigation", "开始导航");
            // Starts continuous location updates for the map's location source;
            // onDidStopNavigation removes them again.
            mLocationManager.requestLocationUpdates(mLocationRequest, tencentLocationListener);
            //开启SOS
            startSOS();
            fullFinishNavigation = false;
            hasFinishData = false;
            planRoutePresenter.setNavigating(true);
            isManualClose = false;

            mapviewParent.setVisibility(View.GONE);
            clHandDraw.setVisibility(View.GONE);
            clFinishTop.setVisibility(View.GONE);
            clFinishBottom.setVisibility(View.GONE);
            clAddress.setVisibility(View.GONE);
            if (Long.parseLong(parameter)==0){
                clChoiceLine.setVisibility(View.VISIBLE);
                clBoutiqueLine.setVisibility(View.GONE);
            }else {
                llChoiceLine.setVisibility(View.INVISIBLE);
                clChoiceLine.setVisibility(View.INVISIBLE);
                clBoutiqueLine.setVisibility(View.VISIBLE);
                // The summary is spoken once and then cleared, and the exit paths restore it from
                // mSummary1. A resumed snapshot plays a short continue message instead.
                if (!TextUtils.isEmpty(mSummary)) {
                    if (mNavigationHistory==null) {
                        defaultTTSPlayer.play("西部自驾提醒您，为了保证旅游路线的体验性，请先行驶至路线出发点，祝您旅途愉快！" + mSummary, 30);
                    }else {
                        defaultTTSPlayer.play("西部自驾提示你，我们继续出发", 30);
                    }
                    mSummary = "";
                }
            }
            // Stored routes start the presenter's timed task with the navigator and the start
            // position.
            if (Long.parseLong(parameter) > 0) {
                planRoutePresenter.timeMission(navigatorDrive, startLatLng, parameter);
            }
        }

        @Override
        public void onDidStartNavigationFail(String s, NavNavigationStartFail navNavigationStartFail) {
            Log.e("onDidStartNavigation", "开始导航失败");
        }

        @Override
        public void onDidStopNavigation() {
            // Every stop returns to full screen, removes the SOS dot and the location updates, and
            // stops TTS before deciding what happens next.
            setHalfScreen(1);
            if (vectorOverlay != null) {
                vectorOverlay.remove();
            }
            mLocationManager.removeUpdates(tencentLocationListener);
            defaultTTSPlayer.stop();
            planRoutePresenter.setNavigating(false);
            clAddress.setVisibility(View.VISIBLE);
            //精品路线和手绘切换路线处理
            Log.e("onDidStartNavigation", "停止导航");
            // A plain plan that was not resumed ends here and returns to the planning map.
            if (Long.parseLong(parameter) == 0&&mNavigationHistory==null) {
                linePosition = 0;
                navHandDrawPolylinePosition = 0;
                planRoutePresenter.voicesClear();
                planRoutePresenter.NavigationVoiceThreadInterrupt();
                clNavigation.setVisibility(View.GONE);
                mapviewParent.setVisibility(View.VISIBLE);
                locationApi.removeLocationObserver(locationObserver);
                return;
            }

            // The trip ends on a manual exit, when no segment lines exist, or when linePosition is
            // at or past the last line index; for 3 lines that is position 2. The snapshot is
            // written only once, guarded by fullFinishNavigation.
            if (isManualClose || handDrawPolyline == null || linePosition >= handDrawPolyline.size() - 1) {
                if (!fullFinishNavigation) {
                    fullFinishNavigation = true;
                    navigationHistoryFunction.deleteAllNavigationHistory();
                    NavigationHistory navigationHistory = new NavigationHistory();
                    navigationHistory.setId(0L);
                    navigationHistory.setStartLat(startLatLng.getLatitude());
                    navigationHistory.setStartLon(startLatLng.getLongitude());
                    navigationHistory.setStartPoint(startPoint);
                    navigationHistory.setEndPoint(endPoint);
                    navigationHistory.setEndLat(endLatLng.getLatitude());
                    navigationHistory.setEndLon(endLatLng.getLongitude());
                    navigationHistory.setHandDrawPosition(handDrawPosition);
                    navigationHistory.setLinePosition(linePosition);
                    navigationHistory.setNavHandDrawPolylinePosition(navHandDrawPolylinePosition);
                    navigationHistory.setRouteIDsJson(JSON.toJSONString(routeIDs));
                    navigationHistory.setNavHandDrawPolylineJson(JSON.toJSONString(navHandDrawMyPolyline));
                    navigationHistory.setNavigationJson(JSON.toJSONString(navigationWayPointsAdapter.getListAll()));
                    if (navigationWayPointsAdapter != null) {
                        navigationHistory.setNavigationWayPointNowPositon(navigationWayPointsAdapter.getNowPosition());
                    }
                    navigationHistoryFunction.addNavigationHistory(navigationHistory);
                    SPUtil.encode("HistoryParameter", Long.parseLong(parameter));
                }
                if (mNavigationHistory != null) {
                    finish();
                } else {
                    linePosition = 0;
                    navHandDrawPolylinePosition = 0;
                    planRoutePresenter.voicesClear();
                    planRoutePresenter.NavigationVoiceThreadInterrupt();
                    clNavigation.setVisibility(View.GONE);
                    mapviewParent.setVisibility(View.VISIBLE);
                    locationApi.removeLocationObserver(locationObserver);
                }
                return;
            }
            // Otherwise the next segment starts. A planned segment is planned and navigated, and a
            // hand-drawn one starts its replay on the next navigation-map line.
            linePosition++;
            HandDrawNavigationEntity handDrawNavigationEntity = routeIDs.get(linePosition);
            if (handDrawNavigationEntity.getStart() != null) {
                List<NavSearchPoint> navSearchPoints = new ArrayList<>();
                for (LatLng navigation : handDrawNavigationEntity.getMiddle()) {
                    navSearchPoints.add(new NavSearchPoint(navigation.getLatitude(), navigation.getLongitude()));
                }
                mLoadingDialog.setVisibility(View.VISIBLE);
                navigatorDrive.searchRoute(RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                        .start(new NavSearchPoint(handDrawNavigationEntity.getStart().getLatitude(), handDrawNavigationEntity.getStart().getLongitude()))
                        .end(new NavSearchPoint(handDrawNavigationEntity.getEnd().getLatitude(), handDrawNavigationEntity.getEnd().getLongitude()))
                        .wayPoints(navSearchPoints).build(), (DriveRoutePlanRequestCallback) (plan, error) -> {
                    mLoadingDialog.setVisibility(View.GONE);
                    if (error == null && plan != null) {
                        navigatorDrive.startNavigation(plan.getRoutes().get(0).getRouteId());
                    }
                });
            } else {
                initViewHandDraw();
                fullFinishNavigation = false;
                HandDrawTimeMission(navHandDrawPolyline.get(navHandDrawPolylinePosition), 0);
                navHandDrawPolylinePosition++;
            }
        }


        //即将到达终点
        @Override
        public void onWillArriveDestination() {
            // Deletes the snapshot, stops navigation and marks the trip complete. It then shows
            // the finish card with the rescue buttons and route bars hidden.
            if (navigatorDrive != null) {
                //删除历史导航数据
                navigationHistoryFunction.deleteAllNavigationHistory();
                navigatorDrive.stopNavigation();
                fullFinishNavigation = true;
                //打开完成导航后界面
                clFinishTop.setVisibility(View.VISIBLE);
                clFinishBottom.setVisibility(View.VISIBLE);
                clAddress.setVisibility(View.VISIBLE);
                ivOneClickRescue.setVisibility(View.GONE);
                ivRescueService.setVisibility(View.GONE);
                llChoiceLine.setVisibility(View.INVISIBLE);
                clChoiceLine.setVisibility(View.INVISIBLE);
                clBoutiqueLine.setVisibility(View.GONE);
            }
        }

    };


    //定位
    TencentLocationListener tencentLocationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
            // Forwards successful locations to the map's location source by copying latitude,
            // longitude, accuracy and bearing into the shared Location. Error codes, and locations
            // that arrive before activate, are dropped.
            if (i == TencentLocation.ERROR_OK) {
                if (locationChangedListener != null) {
                    location.setLatitude(tencentLocation.getLatitude());
                    location.setLongitude(tencentLocation.getLongitude());
                    location.setAccuracy(tencentLocation.getAccuracy());
                    location.setBearing(tencentLocation.getBearing());
                    locationChangedListener.onLocationChanged(location);
                }
            }
        }

        @Override
        public void onStatusUpdate(String s, int i, String s1) {

        }

        public void onGnssInfoChanged(Object o) {

        }

        public void onNmeaMsgChanged(String s) {

        }
    };}
