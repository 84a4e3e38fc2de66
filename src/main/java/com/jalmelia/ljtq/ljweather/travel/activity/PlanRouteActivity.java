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

/**
 * Holds the map, search, waypoint, warning and navigation state of the route planning screen in
 * one activity. It is the View side of PlanRouteContract, with PlanRoutePresenter as presenter,
 * and it also handles row clicks from PlanRouteAdapter.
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
    /**
     * This is Android's platform LocationManager, kept separate from the map SDK's
     * mLocationManager. The altitude listener reads its GPS last known fix from this one.
     */
    private LocationManager locationManager;
    private LocationApi locationApi;
    private Marker startMarker, endMarker, handDrawStartMarker, handDrawEndMarker;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private Polyline polyline;
    private ArrayList<Polyline> handDrawPolyline;
    private VectorOverlay vectorOverlay;
    private DotScatterPlotOverlayProvider scatterPlotOverlayProvider;

    /**
     * All three entries are the same opaque red, so every level of the scatter plot is drawn in
     * one colour.
     */
    int[] DEFAULT_SCATTER_COLORS = {Color.argb(255, 255, 0, 0), Color.argb(255, 255, 0, 0), Color.argb(255, 255, 0, 0)};
    /**
     * Only the provider string is set here, so this Location carries no fix. Inside
     * onLocationChanged below, the parameter named location hides this field, so the listener
     * never reads it.
     */
    Location location = new Location("LongPressLocationProvider");
    private String startPoint;

    private String endPoint;
    private LatLng startLatLng;
    private LatLng endLatLng;
    private ArrayList<ApproachPointEntity> indexPoints;
    private TextView searchDistance, searchTime, tvExitNavigation, tvNavigationExit;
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

    private int nowType;

    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    private TravelSearchHistoryAdapter travelSearchHistoryAdapter;

    @BindView(R.id.lgv_search)
    LabelGridView labelGridView;
    private LabelGridViewAdapter labelGridViewAdapter;

    private NavigationWayPointsAdapter navigationWayPointsAdapter;

    private LatLng nowLatLon;
    private BasePopupView mWayPointsDialog, mDefaultPointDialog, mDeleteDialog, mRoadWarningDialog, mSpecialVehiclesDialog, mNextPointDialog, mSignalDialog;

    private MyClusterManager<PetalItem> customClusterManager;

    private String parameter;

    private FrameLayout flListClose, navigationAddPoint;
    private ImageView ivListClose;
    private LinearLayout llExit;
    private int nowEditTextPosition = 0/*记录当前edittext游标位置*/, nowSearchType = 0/*记录当前是搜什么的（用完必须重置）*/;
    private int historyPageIndex = 1/*历史搜索页码*/;
    private int nowPointType;//当前点的位置


    private ImageView addTTSPoint, ivCloseTTS, ivMute;

    /**
     * Created when the activity is built, like the warning lists below, so these lists start empty
     * rather than null.
     */
    private ArrayList<Marker> wayMarker = new ArrayList<>();//储存途径点
    private boolean muted = false;

    private int linePosition = 0, navHandDrawPolylinePosition = 0;
    private boolean isManualClose = false;
    private double ttsAddPointLat = 0, ttsAddPointLon = 0;
    private boolean hasFinishData = false;
    private boolean fullFinishNavigation = true;//是否完全完成了导航
    private int handDrawPosition = 0;

    @BindView(R.id.history_refresh)
    SmartRefreshLayout historyRefresh;
    private boolean isOpenWayPointList = false;
    private boolean isTourRoute = false;
    private long defaultTTSTime = 0;


    private int handDrawHadDrive = 0;
    private int handDrawResidueDrive = 0;
    private long handDrawHadDriveTime = 0;

    private String SearchName = "";
    boolean isRelease = true;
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
     * Warnings drawn on the planning map and warnings drawn on the navigation view are tracked in
     * separate marker and polyline lists.
     */
    private ArrayList<Marker> mapMarkersWaringList = new ArrayList<>();
    private ArrayList<Marker> navigationMarkersWaringList = new ArrayList<>();
    private ArrayList<Polyline> polylineMapWaringList = new ArrayList<>();
    private ArrayList<Polyline> polylineNavigationWaringList = new ArrayList<>();
    private List<RouteSubEntity.Result.Warning> geologicalWarnings = new ArrayList<>();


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
    private Thread mHandDrawThread;
    private ArrayList<ApproachPointEntity> points;
    private NextWayPointsAdapter nextWayPointsAdapter;
    private ArrayList<ApproachPointEntity> routePoints;
    private ArrayList<MyPolyline> navHandDrawMyPolyline;
    private ArrayList<Polyline> navHandDrawPolyline;
    private ArrayList<ArrayList<HardLineNavigationEntity>> hardLineNavigations;
    private ArrayList<HandDrawNavigationEntity> routeIDs;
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
        // Views are written directly, so this listener must be registered to deliver on the main
        // looper. It needs locationManager, tvElevation, tvSickness and mNavigationAltitude to be
        // assigned before the first update arrives.
        @Override
        public void onLocationChanged(Location location) {
            // The cast truncates toward zero, so 2500.9 m becomes 2500 and shows "0%". Any reading
            // between -1 and 1 becomes 0 and counts as no altitude, which sends the code to the
            // GPS fallback. Android also reports 0.0 when a fix has no altitude.
            int altitude = (int) location.getAltitude();
            if (altitude != 0) {
                tvElevation.setText(altitude + "m");
                // Negative altitudes, below sea level, also land in this band.
                if (altitude <= 2500) {
                    tvSickness.setText("0%");
                    return;
                }
                // Each band includes its upper bound: 2800 gives "0%-0.19%" and 2801 gives
                // "0.20%-4.35%". The lower-bound checks repeat what the earlier returns already
                // ensure, so reordering these blocks would not change the result.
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
                // Every nonzero reading ends here, so the GPS fallback runs only when the fresh
                // altitude is 0. This branch leaves the visibility of mNavigationAltitude as it
                // was.
                return;
            }
            // "gps" is the value of LocationManager.GPS_PROVIDER. getLastKnownLocation throws
            // SecurityException when location permission has not been granted.
            if (locationManager.getLastKnownLocation("gps") != null) {
                // The provider is asked a second time here. requireNonNull throws
                // NullPointerException if this second answer is null.
                int lastAltitude = (int) Objects.requireNonNull(locationManager.getLastKnownLocation("gps"))
                        .getAltitude();
                // When the last known fix also has altitude 0, the elevation and sickness texts
                // keep their previous values. The panel below is still made visible.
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
            // The panel is hidden only when the fresh altitude is 0 and the GPS provider has no
            // last known fix.
            mNavigationAltitude.setVisibility(View.GONE);
        }

        // Turning a provider on or off does not touch the altitude panel. The panel changes only
        // on the next location update.
        @Override
        public void onProviderDisabled(String provider) {}

        @Override
        public void onProviderEnabled(String provider) {}

        // Android 10 and later never call this method.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };


}
