/*
 * Shows a travel map screen: a Tencent map with the device location, clustered scenic points and
 * warning markers for the visible region, plus local weather, landscape forecasts, warning counts,
 * rescue and resume-navigation controls. Start-up runs through initData, which creates the
 * handler, the location request and the map. The first location fix, or the default point when
 * fine location is not granted, hands the presenter a position and requests a trip token; the
 * presenter's results then arrive through the TravelMapContract.View methods here, such as
 * setTravelVersionArea, setPoint, weatherDataSet and the landscape setters. Camera moves ask for
 * points inside the visible region, and setPoint merges each response into one cached PointEntity
 * so a point is drawn once. travelLatLng holds the place the screen describes; searches,
 * recenters, distances and forecast links read it, and a static handler lets code holding it post
 * relocation, membership and SOS refresh messages to the live instance.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.sdk.utilities.visualization.datamodels.ScatterLatLng;
import com.tencent.map.sdk.utilities.visualization.scatterplot.DotScatterPlotOverlayProvider;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.DBfunction.NavigationHistoryFunction;
import com.jalmelia.ljtq.ljweather.DBfunction.TravelAreaDbfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.DBdatabaseVersion;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.dbPojo.NavigationHistory;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelArea;
import com.jalmelia.ljtq.ljweather.dialog.CallPhoneWhiteDialog;
import com.jalmelia.ljtq.ljweather.dialog.CollectDeleteDialog;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.mvp.contract.TravelMapContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.TravelMapPresenter;
import com.jalmelia.ljtq.ljweather.pojo.Vip;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.travel.Fragment.TravelMapFragment;
import com.jalmelia.ljtq.ljweather.travel.adapter.MyFragmentPagerAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelWarningAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.CarouselViewEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.DefaultPointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.InformationListEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.ListByIndexEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationHistoryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningSumEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ModelUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.CarouselView;
import com.jalmelia.ljtq.ljweather.view.CustomIconClusterRenderer;
import com.jalmelia.ljtq.ljweather.view.MyClusterManager;
import com.jalmelia.ljtq.ljweather.view.PetalItem;
import com.jalmelia.ljtq.ljweather.view.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Gets its presenter through BaseActivity and implements the contract's view callbacks. Most
 * fields are ButterKnife-bound views from activity_travel_map; the rest are map, location, cache
 * and selection state shared between the callbacks below, so their values depend on which
 * callbacks have already run.
 */
public class TravelMapActivity extends BaseActivity<TravelMapPresenter, Object> implements TravelMapContract.View {
    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_map;
    }

    @Override
    public Resources getResources() {
        // Rescales density through AutoSize on every resource lookup, against a 375 dp design
        // width normally and 355 dp when Global.AppBigText is set. A narrower design width gives a
        // larger density: on a 1080 px wide screen it goes from 1080 / 375 = 2.88 to 1080 / 355 ≈
        // 3.04, so every dp-sized element grows by about 5.6%.
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 355, true);
        }
        return super.getResources();
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Lets the window draw into the short-edge display cutout on Android 9 and later; older
        // versions keep their default, and the attributes are written back either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // Binds the presenter created in getPresenter to this activity, passing it twice as the
        // call requires.
        travelMapPresenter.attachView(this,this);
        // Lays content out behind the status bar and switches the status-bar icons to their dark
        // variant for a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Map handle from the TextureMapView built in initMapView; every camera move, marker and
     * overlay below goes through it.
     */
    private TencentMap mTencentMap;
    /**
     * Tencent location client and its request, both built in initLocation. The map's
     * LocationSource.deactivate sets them to null, after which activate can no longer request
     * updates.
     */
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mLocationRequest;
    /**
     * Fallback centre used when fine location is not granted. It is public and static, so the
     * value setDefaultPoint writes is what every later reader sees, including a new instance of
     * this activity.
     */
    public static LatLng deFaultLatLng = new LatLng(30.084382,101.483220);
    /**
     * Callback the map hands over in LocationSource.activate; it is non-null only while the source
     * is active, and the Tencent listener forwards fixes to it only then.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Three identical opaque red stops, so the warning scatter layer's gradient is a single solid
     * red.
     */
    int[] DEFAULT_SCATTER_COLORS = new int[]{Color.argb(255, 255,0,0), Color.argb(255, 255,0,0), Color.argb(255, 255,0,0)};
    /**
     * Reused Location object that each Tencent fix is copied into before it is passed to the map's
     * location dot; the provider string is only a label, and fields not overwritten keep their
     * previous values.
     */
    Location location = new Location("LongPressLocationProvider");
    private VectorOverlay vectorOverlay;
    /**
     * One-shot listener: the first successful fix moves the map dot, hands the position to the
     * presenter and requests a trip token, then unregisters itself.
     */
    TencentLocationListener tencentLocationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
            // Results other than ERROR_OK, and fixes arriving after deactivate, are ignored; such
            // a call leaves the listener registered, so it keeps waiting for a usable fix.
            if (i == TencentLocation.ERROR_OK && locationChangedListener != null) {
                location.setLatitude(tencentLocation.getLatitude());
                //设置经度
                location.setLongitude(tencentLocation.getLongitude());
                //设置精度，这个值会被设置为定位点上表示精度的圆形半径
                location.setAccuracy(tencentLocation.getAccuracy());
                //设置定位标识，这个值会被设置为定位蓝点的方向
                if (tencentLocation.getBearing()!=0){
                    location.setBearing(tencentLocation.getBearing());
                }else {
                    // A zero bearing falls back to the device direction, except where
                    // ModelUtils.isOPPO() is true; there the bearing already in the reused
                    // location is kept.
                    if (!ModelUtils.isOPPO()){
                        location.setBearing((float)tencentLocation.getDirection());
                    }
                }
                // Moves the map's own location dot to this fix.
                locationChangedListener.onLocationChanged(location);
                // The presenter gets the same position; the token request follows because the
                // camera listener only queries points once Global.TravelToken and
                // Global.TravelDeviceToken are both non-empty.
                travelMapPresenter.setNowLocation(new LatLng(tencentLocation.getLatitude(),tencentLocation.getLongitude()));
                //获取行程Token
                travelMapPresenter.getTravelToken();
                // Unregistering here makes the listener deliver one fix per activation; the null
                // check covers a deactivate that already dropped the manager.
                if (mLocationManager != null) {
                    //移除定位监听
                    mLocationManager.removeUpdates(tencentLocationListener);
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
    };
    /**
     * Platform GPS listener used only for the elevation label. It keeps listening while the
     * reported altitude truncates to 0 and unregisters after the first non-zero value.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The cast truncates toward zero, so 3456.9 m shows as "3456m" and anything strictly
            // between -1 and 1 m counts as no altitude.
            int Altitude = (int) location.getAltitude();
            if (Altitude != 0) {
                tvElevation.setText(Altitude + "m");
                tvElevation.setVisibility(View.VISIBLE);
                // The divider next to the elevation label is always shown and hidden together with
                // it.
                line.setVisibility(View.VISIBLE);
                locationManager.removeUpdates(locationListener);
            }
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
        @Override
        public void onProviderEnabled(String provider) {

        }
        @Override
        public void onProviderDisabled(String provider) {

        }
    };
    /**
     * Rebuilt on each setPoint call from that call's new warnings only.
     */
    private DotScatterPlotOverlayProvider scatterPlotOverlayProvider;
    /**
     * Assigned in getPresenter; every callback and click handler goes through it.
     */
    private TravelMapPresenter travelMapPresenter;
    private TextureMapView mapView;
    /**
     * Platform location service used for GPS altitude; obtained in initLocation and its listener
     * removed in onDestroy.
     */
    private LocationManager locationManager;
    /**
     * Created in setListByIndex; the camera listener passes it the camera target only once it
     * exists.
     */
    private TravelAdapter travelAdapter;
    private TravelWarningAdapter travelWarningAdapter;
    @BindView(R.id.mapview_parent)
    FrameLayout mapviewParent;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.cl_travel_switcher)
    ConstraintLayout clTravelSwitcher;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_elevation)
    TextView tvElevation;
    /**
     * Carousel of information-list entries; its container cl_travel_switcher opens
     * InformationListActivity when tapped and is hidden when the list is empty.
     */
    @BindView(R.id.ts_travel_index)
    CarouselView carouselView;
    @BindView(R.id.bt_item_travel_switcher)
    ImageView itemTravelSwitcher;
    @BindView(R.id.tv_now_location)
    TextView tvNowLocation;
    @BindView(R.id.ll_travel_points)
    LinearLayout travelPoints;
    /**
     * Pager for the two recommendation tabs that initTabLayout builds.
     */
    @BindView(R.id.viewpager)
    ViewPagerForScrollView viewPager;
    /**
     * Pager of type-4 icon entries set up in setListByIndex, with its position dots in
     * travelPoints.
     */
    @BindView(R.id.travel_viewpager)
    ViewPager travelViewpager;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Detail card filled by a point-marker tap; tapping null_point hides it again and brings back
     * the bottom index panel.
     */
    @BindView(R.id.cl_point)
    ConstraintLayout clPoint;
    @BindView(R.id.null_point)
    View nullPoint;
    @BindView(R.id.tv_point_name)
    TextView tvPointName;
    @BindView(R.id.tv_point_type)
    TextView tvPointType;
    @BindView(R.id.tv_point_content)
    TextView tvPointContent;
    @BindView(R.id.tv_point_distance)
    TextView tvPointDistance;
    @BindView(R.id.tv_point_address)
    TextView tvPointAddress;
    @BindView(R.id.cl_travel_index_bottom)
    ConstraintLayout clTravelIndexBottom;
    @BindView(R.id.tv_lon_lat)
    TextView tvLonLat;
    @BindView(R.id.iv_one_click_rescue)
    ImageView ivOneClickRescue;
    /**
     * Resume-navigation panel; ivContinueNavigation is its collapsed icon, and onResume decides
     * whether the icon shows.
     */
    @BindView(R.id.fl_continue_navigation)
    FrameLayout flContinueNavigation;
    @BindView(R.id.iv_continue_navigation)
    ImageView ivContinueNavigation;
    @BindView(R.id.tv_continue_navigation_address)
    TextView tvContinueNavigationAddress;
    @BindView(R.id.tv_warning_official_num)
    TextView tvWarningOfficialNum;
    @BindView(R.id.tv_warning_not_official_num)
    TextView tvWarningNotOfficialNum;
    @BindView(R.id.tv_relieve_warning_num)
    TextView tvRelieveWarningNum;
    /**
     * Marker for a searched place, created in reLocation and moved afterwards; its empty tag makes
     * a tap on it only recentre the map.
     */
    private Marker clickMarker;
    /**
     * Holds the points whose type code is 220000 or gjt23; all other points and all warnings
     * become plain markers instead.
     */
    private MyClusterManager<PetalItem> customClusterManager;
    /**
     * Plain markers for points and warnings, appended as their images finish loading.
     */
    private ArrayList<Marker> markersPointList = new ArrayList<>();
    private ArrayList<Marker> markersWaringList = new ArrayList<>();
    private ArrayList<PetalItem> petalItems = new ArrayList<>();
    /**
     * Place the screen currently describes; it starts at the same coordinates as the default
     * point, and setTravelVersionArea and reLocation replace it. Distances on the point card,
     * searches, forecast links and the recentre button all read it.
     */
    private LatLng travelLatLng = new LatLng(30.084382,101.483220);
    /**
     * Cache of every point and warning already drawn; null until the first setPoint call, which
     * stores that whole response.
     */
    private PointEntity mSceneryEntity;
    /**
     * Details of the last tapped point marker, kept for the card's detail and navigation buttons;
     * before any tap they hold null and 0.0.
     */
    private String pointDetailType;
    private String pointDetailTypeAddress;
    private double pointDetailLat;
    private double pointDetailLon;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Clears the shared trip address before this screen sets its own. Order matters below:
        // initLocation must run before initMapView, because the map's LocationSource.activate only
        // requests updates when mLocationManager and mLocationRequest already exist, and the
        // handler is created first so it exists before anything can post to it.
        Global.TRAVEL_ADDRESS = "";
        //初始化Handler
        myHandler = new MyHandler();
        //初始化定位
        initLocation();
        //初始化地图
        initMapView();
        // Attaches the carousel layout and fetches the information list, whose result arrives in
        // setInformationList.
        initTravelView();
        //初始化景观页签
        initLandscapeTab();
        // An empty listener still makes the placeholder clickable, so taps on it stop there
        // instead of reaching the views underneath.
        framelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }
    @BindView(R.id.tv_landscape_title1)
    TextView tvLandscapeTitle1;
    @BindView(R.id.tv_landscape_title2)
    TextView tvLandscapeTitle2;
    @BindView(R.id.tv_landscape_title3)
    TextView tvLandscapeTitle3;
    @BindView(R.id.tv_landscape_num1)
    TextView tvLandscapeNum1;
    @BindView(R.id.tv_landscape_num2)
    TextView tvLandscapeNum2;
    @BindView(R.id.tv_landscape_num3)
    TextView tvLandscapeNum3;
    @BindView(R.id.tv_more_boutique_line)
    TextView tvMoreBoutiqueLine;
    @BindView(R.id.iv_more_boutique_line)
    ImageView ivMoreBoutiqueLine;
    @BindView(R.id.bg_zaoxia)
    View bgZaoXia;
    @BindView(R.id.tv_zaoxia)
    TextView tvZaoXia;
    @BindView(R.id.line_zaoxia)
    View lineZaoXia;
    @BindView(R.id.bg_wanxia)
    View bgWanXia;
    @BindView(R.id.tv_wanxia)
    TextView tvWanXia;
    @BindView(R.id.line_wanxia)
    View lineWanXia;
    @BindView(R.id.bg_yunhai)
    View bgYunHai;
    @BindView(R.id.tv_yunhai)
    TextView tvYunHai;
    @BindView(R.id.line_yunhai)
    View lineYunHai;
    @BindView(R.id.bg_caihong)
    View bgCaiHong;
    @BindView(R.id.tv_caihong)
    TextView tvCaiHong;
    @BindView(R.id.line_caihong)
    View lineCaiHong;
    /**
     * Shows "0个" in all three warning counters with the number part bold, 80 px and black;
     * setWarningSum later writes the real counts in the same style.
     */
    private void initWarningNum() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("0个");
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),0,spannableStringBuilder.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(80),0,spannableStringBuilder.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0,spannableStringBuilder.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvWarningOfficialNum.setText(spannableStringBuilder);
        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
        spannableStringBuilder1.append("0个");
        spannableStringBuilder1.setSpan(new StyleSpan(Typeface.BOLD),0,spannableStringBuilder.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder1.setSpan(new AbsoluteSizeSpan(80),0,spannableStringBuilder1.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0,spannableStringBuilder1.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvWarningNotOfficialNum.setText(spannableStringBuilder1);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        spannableStringBuilder2.append("0个");
        spannableStringBuilder2.setSpan(new StyleSpan(Typeface.BOLD),0,spannableStringBuilder.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.setSpan(new AbsoluteSizeSpan(80),0,spannableStringBuilder2.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0,spannableStringBuilder2.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRelieveWarningNum.setText(spannableStringBuilder2);
    }

    /**
     * Adds two grey 5 dp dots to travelPoints and keeps them in step with the pager. The count of
     * two is fixed, and setViewPagerPointPos reads children 0 and 1 directly, so the pager is
     * expected to have two pages.
     */
    private void initPoints(ViewPager viewPager2){
        for(int i = 0; i<2 ; i++){
            //动态添加指示点，默认灰色
            LinearLayout view = new LinearLayout(this);
            view.setBackground(ContextCompat.getDrawable(this,R.drawable.travel_viewpage_circle_point_gray));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this,5),DisplayUtils.dp2px(this,5));
            // The left margin of 15 is in raw pixels, since setMargins does not convert dp.
            layoutParams.setMargins(15,0,0,0);
            view.setLayoutParams(layoutParams);
            travelPoints.addView(view);
        }
        // setOnPageChangeListener replaces any earlier listener on this pager rather than adding
        // another.
        viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setViewPagerPointPos(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Marks the first dot right away, because no page-selected event fires for the page a
        // pager starts on.
        setViewPagerPointPos(0);
    }
    /**
     * Widens the selected dot to 17 dp and colours it blue, and resets the other to a 5 dp grey
     * dot; for position 1 the first dot becomes 5 dp grey and the second 17 dp blue.
     */
    private void setViewPagerPointPos(int position){
        //判断是否为当前选中的页
        for(int i =0;i<2;i++){
            if(i==position){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) travelPoints.getChildAt(i).getLayoutParams();
                layoutParams.width = DisplayUtils.dp2px(this,17);
                travelPoints.getChildAt(i).setLayoutParams(layoutParams);
                travelPoints.getChildAt(i).setBackground(ContextCompat.getDrawable(this,R.drawable.travel_viewpage_circle_point_blue));
            }else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) travelPoints.getChildAt(i).getLayoutParams();
                layoutParams.width = DisplayUtils.dp2px(this,5);
                travelPoints.getChildAt(i).setLayoutParams(layoutParams);
                travelPoints.getChildAt(i).setBackground(ContextCompat.getDrawable(this,R.drawable.travel_viewpage_circle_point_gray));
            }
        }
    }
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    MyFragmentPagerAdapter pagerAdapter;
    ArrayList<Fragment> travelMapFragments;
    /**
     * Builds the two recommendation tabs for latLng and links TabLayout and the pager both ways;
     * it runs from setTravelVersionArea when the point lies inside a stored travel area.
     */
    private void initTabLayout(LatLng latLng){
        viewPager.setNoScroll(true);

        ArrayList<String> tabNames = new ArrayList<>();
        tabNames.add("观景台推荐");
        tabNames.add("线路推荐");
        travelMapFragments = new ArrayList<>();
        for (int i = 0;i<tabNames.size();i++){
            // Rebuilt by the system (rotation, a restore), the pager shows the page it kept under
            // its tag, so the list holds that one for the tab taps and relocations to reach.
            Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
            travelMapFragments.add(kept != null ? kept : new TravelMapFragment(latLng,i,scrollView));
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), travelMapFragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.removeAllTabs(); // 清除之前添加的Tab
        // Tab 0 is styled as selected here (17 sp bold, dark text, underline visible) because the
        // selection listener is attached only afterwards and receives no event for the tab that
        // starts selected.
        for (int i = 0; i < tabNames.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.tab_travel_map);
            View customView = tab.getCustomView();
            TextView title = customView.findViewById(R.id.title);
            title.setText(tabNames.get(i));
            title.setTextColor(ContextCompat.getColor(TravelMapActivity.this, R.color.color_4e4e4e));
            title.setTextSize(15);
            title.setTypeface(Typeface.DEFAULT);

            if (i == 0) {
                ImageView line = customView.findViewById(R.id.line);
                title.setTextColor(ContextCompat.getColor(TravelMapActivity.this, R.color.color_0b0b0b));
                title.setTextSize(17);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                line.setVisibility(View.VISIBLE);
            }
            tabLayout.addTab(tab);
        }

        // 设置TabLayout和ViewPager的同步
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager, nowFragment and that fragment's lazy load in step with the
                // tapped tab; selected titles become 16 sp bold with the underline, unselected
                // ones 14 sp regular with it hidden.
                viewPager.setCurrentItem(tab.getPosition());
                nowFragment = (TravelMapFragment) pagerAdapter.getItem(tab.getPosition());
                nowFragment.lazyLoad();
                // 当用户选择某个Tab时，更新TabLayout的外观
                View customView = tab.getCustomView();
                // 获取自定义布局中的TextView和ImageView
                if (customView != null) {
                    TextView title = customView.findViewById(R.id.title);

                    title.setTextColor(getResources().getColor(R.color.color_0b0b0b));
                    title.setTextSize(16);
                    title.setTypeface(Typeface.DEFAULT_BOLD);

                    ImageView line = customView.findViewById(R.id.line);

                    line.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 当用户未选择某个Tab时，恢复TabLayout的外观
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView title = customView.findViewById(R.id.title);

                    title.setTextColor(getResources().getColor(R.color.color_4e4e4e));
                    title.setTextSize(14);
                    title.setTypeface(Typeface.DEFAULT);

                    ImageView line = customView.findViewById(R.id.line);

                    line.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // moreType decides where tv_more_boutique_line leads in onViewClicked: page 0
                // shows the link to the landscape forecast list, page 1 hides both the link and
                // its arrow.
                moreType = position;
                switch (moreType){
                    case 0:
                        tvMoreBoutiqueLine.setText("点击查看更多观景台推荐");
                        tvMoreBoutiqueLine.setVisibility(View.VISIBLE);
                        ivMoreBoutiqueLine.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvMoreBoutiqueLine.setText("点击查看更多线路推荐");
                        tvMoreBoutiqueLine.setVisibility(View.GONE);
                        ivMoreBoutiqueLine.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvMoreBoutiqueLine.setText("点击查看更多预警信息");
                        break;
                }
                // Moves the tab strip to a page change made from code, so TabLayout and pager
                // agree whichever one moved first.
                tabLayout.setScrollPosition(position, 0, true);
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An offscreen limit equal to the page count keeps both fragments alive, so reLocation can
        // update each of them without recreating it.
        viewPager.setOffscreenPageLimit(travelMapFragments.size());
        viewPager.setCurrentItem(0);
        // nowFragment starts at the first page because no tab-selected event fires for it.
        nowFragment = (TravelMapFragment) travelMapFragments.get(0);
    }
    TravelMapFragment nowFragment;
    /**
     * Parallel lists indexed by landscape tab, 0 ZaoXia, 1 WanXia, 2 YunHai, 3 CaiHong, in the
     * order initLandscapeTab fills them.
     */
    private ArrayList<View> tabBg = new ArrayList<>();
    private ArrayList<View> tabLine = new ArrayList<>();
    private ArrayList<TextView> tabTextView = new ArrayList<>();
    /**
     * changeTab walks these three lists by one shared index, so they must be filled in the same
     * order, and before the first changeTab call, which setZhaoXiaData can trigger.
     */
    private void initLandscapeTab(){
        tabBg.add(bgZaoXia);
        tabBg.add(bgWanXia);
        tabBg.add(bgYunHai);
        tabBg.add(bgCaiHong);
        tabLine.add(lineZaoXia);
        tabLine.add(lineWanXia);
        tabLine.add(lineYunHai);
        tabLine.add(lineCaiHong);
        tabTextView.add(tvZaoXia);
        tabTextView.add(tvWanXia);
        tabTextView.add(tvYunHai);
        tabTextView.add(tvCaiHong);
    }

    /**
     * Creates the presenter and keeps it in travelMapPresenter, the field every other method calls
     * through.
     */
    @Override
    public TravelMapPresenter getPresenter() {
        travelMapPresenter = new TravelMapPresenter(this);
        return travelMapPresenter;
    }
    private void initTravelView(){
        travelWarningAdapter = new TravelWarningAdapter(this, new TravelWarningAdapter.onClickListener() {
            @Override
            public void onAddClick(Vip vip, int pos) {

            }
        });
        carouselView.addView(R.layout.item_travel_switcher);
        travelMapPresenter.getInformationList();
    }
    /**
     * Creates the map view in code, wires the location source, gestures, zoom range and
     * clustering, picks the starting camera, and handles marker taps.
     */
    private void initMapView() {
        mapView = new TextureMapView(this);
        mapviewParent.addView(mapView);
        mTencentMap = mapView.getMap();
        //设置地图的定位数据源
        mTencentMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                // The map hands over its dot callback here; updates go to tencentLocationListener,
                // which removes itself after the first good fix.
                locationChangedListener = onLocationChangedListener;
                if (mLocationManager != null) {
                    mLocationManager.requestLocationUpdates(mLocationRequest, tencentLocationListener);
                }
            }

            @Override
            public void deactivate() {
                // After deactivate the manager and request are null, so a later activate requests
                // nothing unless initLocation runs again.
                if (mLocationManager != null) {
                    mLocationManager.removeUpdates(tencentLocationListener);
                }
                mLocationManager = null;
                mLocationRequest = null;
                locationChangedListener = null;
            }
        });
        // Turns on the map's location layer, which is what puts the source set above to use.
        mTencentMap.setMyLocationEnabled(true);
        mTencentMap.setTrafficEnabled(false);
        //关闭建筑3D效果
        mTencentMap.setBuilding3dEffectEnable(false);
        //设置多个InfoWindow可以同时显示
        mTencentMap.enableMultipleInfowindow(true);
        // Zoom is kept between levels 5 and 18; the fixed zooms 12 and 14 used elsewhere in this
        // class lie inside that range.
        mTencentMap.setMaxZoomLevel(18);
        mTencentMap.setMinZoomLevel(5);
        // With tilt and rotation off the view stays flat and north-up, so the farLeft and
        // nearRight corners read in the camera listener bound an axis-aligned rectangle.
        mTencentMap.getUiSettings().setTiltGesturesEnabled(false);
        mTencentMap.getUiSettings().setRotateGesturesEnabled(false);
        mTencentMap.getUiSettings().setLogoPosition(5,new int[]{50,50});
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stops the enclosing NestedScrollView from taking over drags that start on the
                // map; returning false leaves the event for the map itself.
                scrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // 在聚合管理器中创建的各种标记物的监听器，点击事件；地图的缩放的监听，以及，点击地图聚合点的事件监听
        customClusterManager = new MyClusterManager<>(this, mTencentMap, new MyClusterManager.onCameraChangeListener() {
            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // After each camera move, asks for points inside the visible rectangle, passing
                // the far-left corner as the first lon/lat pair and the near-right corner as the
                // second. Nothing is fetched until both trip tokens are set, and setPoint merges
                // whatever later requests return.
                VisibleRegion visibleRegion = mTencentMap.getProjection().getVisibleRegion();
                LatLng farLeft = visibleRegion.farLeft;
                LatLng nearRight = visibleRegion.nearRight;
                if (!TextUtils.isEmpty(Global.TravelToken) && !TextUtils.isEmpty(Global.TravelDeviceToken) ){
                    travelMapPresenter.getPoint(farLeft.getLongitude(),farLeft.getLatitude(),nearRight.getLongitude(),nearRight.getLatitude());
                }
                // The icon pager's adapter receives the new camera centre as its reference point,
                // once setListByIndex has created it.
                if (travelAdapter!=null){
                    travelAdapter.setTravelLatLng(cameraPosition.target);
                }

            }
        }, new MyClusterManager.onClickListener() {
            @Override
            public void onClick(int type) {


            }
        });
        // Clusters PetalItems with NonHierarchicalDistanceBasedAlgorithm using 50 as its maximum
        // distance setting and draws them with the custom renderer; the cluster manager, which
        // holds the camera callback above, is installed as the map's camera listener.
        final NonHierarchicalDistanceBasedAlgorithm<PetalItem> algorithm = new NonHierarchicalDistanceBasedAlgorithm<PetalItem>(this);
        algorithm.setMaxDistanceAtZoom(50);
        customClusterManager.setAlgorithm(algorithm);
        CustomIconClusterRenderer clusterIconRenderer = new CustomIconClusterRenderer(this, mTencentMap, customClusterManager);
        customClusterManager.setRenderer(clusterIconRenderer);
        mTencentMap.setOnCameraChangeListener(customClusterManager);
        // Without fine location the camera opens on deFaultLatLng at zoom 12, and the presenter
        // gets that point and a token request at once, the same two calls the Tencent listener
        // makes after a fix. With permission it opens on Global.NowLatLng and waits for the
        // listener.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition( new CameraPosition(deFaultLatLng, 12, 0, 0));
            mTencentMap.moveCamera(cameraUpdate);
            travelMapPresenter.setNowLocation(new LatLng(deFaultLatLng.getLatitude(),deFaultLatLng.getLongitude()));
            travelMapPresenter.getTravelToken();
        } else {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Global.NowLatLng.latitude, Global.NowLatLng.longitude), 12, 0, 0));
            mTencentMap.moveCamera(cameraUpdate);
        }
        // Shows the global current city until getAddress or reLocation replaces it.
        tvNowLocation.setText(Global.NowCity);
        mTencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Marker tags are strings: empty for clickMarker, the JSON of a point or warning
                // for markers added in setPoint.
                String tag = (String) marker.getTag();
                // An empty or missing tag only recentres the camera on the marker at zoom 12.
                if (TextUtils.isEmpty(tag)){
                    //点击图标移动手机视角到点击位置
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), 12, 0, 0));
                    mTencentMap.moveCamera(cameraUpdate);
                }else {
                    // Only tags containing "typeColor" fill the detail card; other tagged markers
                    // do nothing here. The JSON must carry name, typeName, typeColor, background,
                    // content, latitude, longitude, district, specificname and pointID, and both
                    // colours must be strings Color.parseColor accepts, or the tap throws.
                    if (tag.contains("typeColor")){
                        JSONObject infoSetting = JSON.parseObject(tag);
                        tvPointName.setText(infoSetting.getString("name"));
                        tvPointType.setText(infoSetting.getString("typeName"));
                        tvPointType.setTextColor(Color.parseColor(infoSetting.getString("typeColor")));
                        tvPointType.setBackgroundColor(Color.parseColor(infoSetting.getString("background")));
                        tvPointContent.setText(infoSetting.getString("content"));
                        // Distance is measured from travelLatLng, the place the screen describes,
                        // not from the device position, and the district follows after a space.
                        tvPointDistance.setText(travelMapPresenter.getDistance(travelLatLng.getLatitude(),travelLatLng.getLongitude(),infoSetting.getDouble("latitude"),infoSetting.getDouble("longitude"))+" "+infoSetting.getString("district"));
                        tvPointAddress.setText(infoSetting.getString("specificname"));
                        clPoint.setVisibility(View.VISIBLE);
                        // Showing the card hides the resume-navigation panel.
                        flContinueNavigation.setVisibility(View.GONE);
                        pointDetailType = infoSetting.getString("pointID");
                        pointDetailTypeAddress = infoSetting.getString("specificname");
                        pointDetailLat = infoSetting.getDouble("latitude");
                        pointDetailLon = infoSetting.getDouble("longitude");
                    }

                }
                // Returning true marks the tap as handled, so the map skips its own marker-click
                // behaviour.
                return true;
            }
        });
    }

    /**
     * Dispatches taps from the views listed in the annotation by view id; moreType, travelLatLng
     * and the pointDetail fields set earlier decide where several branches lead.
     */
    @OnClick({2131366653, 2131364137, 2131364086, 2131365133, 2131366588, 2131365154, 2131362773, 2131366507,
            2131366508, 2131364042, 2131366687, 2131366684, 2131366690, 2131365628, 2131366824, 2131366822, 2131366718,
            2131363033, 2131363025, 2131363032, 2131362946, 2131365134, 2131366630, 2131363011, 2131365135, 2131364040,
            2131364122, 2131364107})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_boutique_line:
                // The target follows the recommendation page shown: 0 opens the landscape forecast
                // list around travelLatLng, 1 the route list, 2 the warning list.
                switch (moreType){
                    case 0:
                        Intent intents = new Intent(this,LandscapeForecastActivity.class);
                        intents.putExtra("Longitude",travelLatLng.getLongitude());
                        intents.putExtra("Latitude",travelLatLng.getLatitude());
                        startActivity(intents);
                        break;
                    case 1:
                        Intent intent1s = new Intent(this,BoutiqueLineActivity.class);
                        startActivity(intent1s);
                        break;
                    case 2:
                        Intent intent2 = new Intent(this,EarlyWarningActivity.class);
                        startActivity(intent2);
                        break;
                }
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this,TravelSettingActivity.class));
                break;
            case R.id.cl_travel_switcher:
                startActivity(new Intent(this,InformationListActivity.class));
                break;
            // Reports are made at the device position in Global.UserLatLng, not at travelLatLng.
            case R.id.ll_reported:
                Intent intent = new Intent(this, ReportWarningActivity.class);
                intent.putExtra("latitude",Global.UserLatLng.latitude);
                intent.putExtra("longitude",Global.UserLatLng.longitude);
                startActivity(intent);
                break;
            case R.id.tv_now_location:
                Intent intent2 = new Intent(this,SearchTravelActivity.class);
                intent2.putExtra("lat",travelLatLng.getLatitude());
                intent2.putExtra("lon",travelLatLng.getLongitude());
                startActivity(intent2);
                break;
            // The three counters open the same warning screen, passing page 0, 1 or 2 for the
            // official, not-official and relieve lists.
            case R.id.tv_warning_official:
                Intent intent3 = new Intent(this,EarlyWarningActivity.class);
                intent3.putExtra("page",0);
                startActivity(intent3);
                break;
            case R.id.tv_warning_not_official:
                Intent intent4 = new Intent(this,EarlyWarningActivity.class);
                intent4.putExtra("page",1);
                startActivity(intent4);
                break;
            case R.id.tv_relieve_warning:
                Intent intent5 = new Intent(this,EarlyWarningActivity.class);
                intent5.putExtra("page",2);
                startActivity(intent5);
                break;
            // Landscape tabs: changeTab fills the values and highlights the tab, then each case
            // sets the column labels. The CaiHong case hides the third column because that tab has
            // only two values.
            case R.id.cl_zaoxia:
                changeTab(0);
                tvLandscapeNum3.setVisibility(View.VISIBLE);
                tvLandscapeTitle1.setText(R.string.coverage_probability);
                tvLandscapeTitle2.setText(R.string.scope_quality);
                tvLandscapeTitle3.setVisibility(View.VISIBLE);
                tvLandscapeTitle3.setText(R.string.epoch);
                if (zhaoXiaViewBean!=null){
                    tvLandscapeNum1.setText(zhaoXiaViewBean.getPrMaxMin());
                }
                break;
            case R.id.cl_wanxia:
                changeTab(1);
                tvLandscapeNum3.setVisibility(View.VISIBLE);
                tvLandscapeTitle1.setText(R.string.coverage_probability);
                tvLandscapeTitle2.setText(R.string.scope_quality);
                tvLandscapeTitle3.setVisibility(View.VISIBLE);
                tvLandscapeTitle3.setText(R.string.epoch);
                break;
            case R.id.cl_yunhai:
                changeTab(2);
                tvLandscapeNum3.setVisibility(View.VISIBLE);
                tvLandscapeTitle1.setText("附近概率");
                tvLandscapeTitle2.setText("光照条件");
                tvLandscapeTitle3.setVisibility(View.VISIBLE);
                tvLandscapeTitle3.setText("最高概率时间");
                break;
            case R.id.cl_caihong:
                changeTab(3);
                tvLandscapeNum3.setVisibility(View.GONE);
                tvLandscapeTitle1.setText("彩虹概率质量指数");
                tvLandscapeTitle2.setText("最高指数时间");
                tvLandscapeTitle3.setVisibility(View.GONE);
                break;
            case R.id.tv_landscape_details:
                Intent intentLandscapeForecast = new Intent(this,LandscapeForecastActivity.class);
                intentLandscapeForecast.putExtra("Longitude",travelLatLng.getLongitude());
                intentLandscapeForecast.putExtra("Latitude",travelLatLng.getLatitude());
                startActivity(intentLandscapeForecast);
                break;
            case R.id.ll_right_and_interest_of_member:
                Intent intentsVip = new Intent(context,TravelMemberActivity.class);
                intentsVip.putExtra("web_url","https://weather.example/APPMap/app-html/hyqy_318/index.html");
                startActivity(intentsVip);
                break;
            case R.id.iv_rescue_service:
            case R.id.ll_rescue_service:
                // With CALL_PHONE granted, opens the dialer prefilled with travel_suggest_number;
                // otherwise a popup shows the number instead. ACTION_DIAL only fills in the
                // number, so the user still places the call.
                if (ActivityCompat.checkSelfPermission(TravelMapActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent1=new Intent("android.intent.action.DIAL",Uri.parse("tel:"+TravelMapActivity.this.getResources().getString(R.string.travel_suggest_number)));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }else {
                    numberDialog = new XPopup.Builder(this).asCustom(new CallPhoneWhiteDialog(this,TravelMapActivity.this.getResources().getString(R.string.travel_suggest_number)));
                    numberDialog.show();
                }
                break;
            case R.id.null_point:
                clPoint.setVisibility(View.GONE);
                clTravelIndexBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_travel_search:
                Intent intent1 = new Intent(this,SearchTravelActivity.class);
                intent1.putExtra("lat",travelLatLng.getLatitude());
                intent1.putExtra("lon",travelLatLng.getLongitude());
                startActivity(intent1);
                break;
            case R.id.iv_one_click_rescue:
                // Ignores a tap that QuickClickUtils reports as following the previous one too
                // closely.
                if (QuickClickUtils.isFastDoubleClick()){
                    return;
                }
                // Vip state 0 opens the membership page; any other state sets isShowSOS, so
                // rescueAddRescue shows the success toast for this request.
                if (GlobalTravelUser.getVipstate()==0){
                    Intent intentsOneClickRescue = new Intent(context,TravelMemberActivity.class);
                    intentsOneClickRescue.putExtra("web_url","https://weather.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intentsOneClickRescue);
                }else {
                    isShowSOS = true;
                    travelMapPresenter.getRescueAdd();
                }
                break;
            case R.id.iv_continue_navigation:
                flContinueNavigation.setVisibility(View.VISIBLE);
                ivContinueNavigation.setVisibility(View.GONE);
                break;
            case R.id.iv_continue_navigation_close:
                flContinueNavigation.setVisibility(View.GONE);
                ivContinueNavigation.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_continue_navigation_button1:
                // Asks for confirmation, then deletes every stored navigation record and hides
                // both the panel and its icon. The listeners reach deleteHistoryDialog through the
                // field, which is assigned before the dialog can be shown.
                CollectDeleteDialog collectDeleteDialog = new CollectDeleteDialog(this,
                        "重新选择", "重新选择后当前记录将会消失", "确定", "取消", new CollectDeleteDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick() {
                        //删除导航历史记录
                        NavigationHistoryFunction navigationHistoryFunction = new NavigationHistoryFunction();
                        navigationHistoryFunction.deleteAllNavigationHistory();
                        flContinueNavigation.setVisibility(View.GONE);
                        ivContinueNavigation.setVisibility(View.GONE);
                        deleteHistoryDialog.dismiss();
                    }
                }, new CollectDeleteDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        deleteHistoryDialog.dismiss();
                    }
                });
                // With dismissOnTouchOutside(false), the two buttons are the only way to close the
                // dialog.
                deleteHistoryDialog = new XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(collectDeleteDialog);
                deleteHistoryDialog.show();
                break;
            case R.id.tv_continue_navigation_button2:
                //跳转路线规划页面
                NavigationHistoryFunction navigationHistoryFunction = new NavigationHistoryFunction();
                // get(0) requires at least one stored record with Id 0. This panel is reachable
                // only after onResume has found history.
                List<NavigationHistory> navigationHistories = navigationHistoryFunction.selectNavigationHistoryById(0L);
                NavigationHistory history = navigationHistories.get(0);
                // Copies the stored record, including its route and hand-drawn line data, into a
                // NavigationHistoryEntity extra for PlanRouteActivity.
                NavigationHistoryEntity navigationHistoryEntity = new NavigationHistoryEntity(history.getStartLat(),
                        history.getStartLon(),
                        history.getStartPoint(),
                        history.getEndLat(),
                        history.getEndLon(),
                        history.getEndPoint(),
                        history.getLinePosition(),
                        history.getHandDrawPosition(),
                        history.getNavHandDrawPolylinePosition(),
                        history.getNavigationJson(),
                        history.getRouteIDsJson(),
                        history.getNavHandDrawPolylineJson(),
                        history.getNavigationWayPointNowPositon());
                // Resumes from the device position in Global.UserLatLng, with the stored record,
                // the long saved under "HistoryParameter" and the current city as the start name.
                Intent intentPlanRoute = new Intent(this,PlanRouteActivity.class);
                intentPlanRoute.putExtra("startLongitude",Global.UserLatLng.longitude);
                intentPlanRoute.putExtra("startLatitude",Global.UserLatLng.latitude);
                intentPlanRoute.putExtra("navigationHistory",navigationHistoryEntity);
                intentPlanRoute.putExtra("parameter",SPUtil.decodeLong("HistoryParameter"));
                intentPlanRoute.putExtra("startPoint",Global.NowCity);
                startActivity(intentPlanRoute);
                break;
            case R.id.iv_location:
                //地图视角移回当前行程位置
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(travelLatLng.getLatitude(),travelLatLng.getLongitude()), 12, 0, 0));
                mTencentMap.moveCamera(cameraUpdate);
                break;
            // Both point-card buttons use the fields stored by the last marker tap.
            case R.id.tv_point_detail:
                Intent intentLandscapeForecastDetail = new Intent(this,LandscapeForecastDetailActivity.class);
                intentLandscapeForecastDetail.putExtra("pointDetailType",pointDetailType);
                intentLandscapeForecastDetail.putExtra("pointDetailTypeAddress",pointDetailTypeAddress);
                intentLandscapeForecastDetail.putExtra("pointDetailLat",pointDetailLat);
                intentLandscapeForecastDetail.putExtra("pointDetailLon",pointDetailLon);
                startActivity(intentLandscapeForecastDetail);
                break;
            case R.id.tv_point_navigation:
                Intent intentNavigation = new Intent(context,PlanRouteActivity.class);
                intentNavigation.putExtra("startLongitude",Global.UserLatLng.longitude);
                intentNavigation.putExtra("startLatitude",Global.UserLatLng.latitude);
                intentNavigation.putExtra("endLongitude",pointDetailLon);
                intentNavigation.putExtra("endLatitude",pointDetailLat);
                intentNavigation.putExtra("endPoint",tvPointName.getText());
                intentNavigation.putExtra("startPoint",Global.NowCity);
                context.startActivity(intentNavigation);
                break;
        }
    }
    /**
     * Index of the recommendation page last selected; starts at 0 to match the first page.
     */
    private int moreType = 0;
    private BasePopupView numberDialog;
    private BasePopupView deleteHistoryDialog;
    /**
     * Fills the three landscape value labels from the cached bean for tab pos, 0 to 3, then
     * restyles the tab row; a null bean shows "无" in all three labels.
     */
    private void changeTab(int pos){
        switch (pos){
            case 0:
                if (zhaoXiaViewBean!=null){
                    tvLandscapeNum1.setText(zhaoXiaViewBean.getPrMaxMin());
                    if (zhaoXiaViewBean.getQu()!=null){
                        // "无" is shown as it is; any other quality value gets a percent sign, so
                        // "60" shows as "60%".
                        if (!zhaoXiaViewBean.getQu().equals("无")){
                            tvLandscapeNum2.setText(zhaoXiaViewBean.getQu()+"%");
                        }else {
                            tvLandscapeNum2.setText(zhaoXiaViewBean.getQu());
                        }
                    }
                    // A start time of "无" shows alone; otherwise start and finish times are joined
                    // with a hyphen.
                    if (zhaoXiaViewBean.getStartTime()!=null){
                        if (zhaoXiaViewBean.getStartTime().equals("无")){
                            tvLandscapeNum3.setText("无");
                        }else {
                            tvLandscapeNum3.setText(zhaoXiaViewBean.getStartTime()+"-"+zhaoXiaViewBean.getFinishTime());
                        }
                    }

                }else {
                    tvLandscapeNum1.setText("无");
                    tvLandscapeNum2.setText("无");
                    tvLandscapeNum3.setText("无");
                }
                break;
            case 1:
                if (wanXiaViewBean!=null){
                    tvLandscapeNum1.setText(wanXiaViewBean.getPrMaxMin());
                    if (wanXiaViewBean.getQu()!=null){
                        if (!wanXiaViewBean.getQu().equals("无")){
                            tvLandscapeNum2.setText(wanXiaViewBean.getQu()+"%");
                        }else {
                            tvLandscapeNum2.setText(wanXiaViewBean.getQu());
                        }
                    }
                    if (wanXiaViewBean.getStartTime()!=null){
                        if (wanXiaViewBean.getStartTime().equals("无")){
                            tvLandscapeNum3.setText("无");
                        }else {
                            tvLandscapeNum3.setText(wanXiaViewBean.getStartTime()+"-"+wanXiaViewBean.getFinishTime());
                        }
                    }
                }else {
                    tvLandscapeNum1.setText("无");
                    tvLandscapeNum2.setText("无");
                    tvLandscapeNum3.setText("无");
                }
                break;
            case 2:
                if (yunHaiViewBean!=null){
                    // A YunHai peak probability of 0 shows "无" for both probability and time.
                    if (yunHaiViewBean.getYunHaiData().getPr()==0){
                        tvLandscapeNum1.setText("无");
                        tvLandscapeNum3.setText("无");
                    }else {
                        // When the minimum and peak differ, a range is shown and also copied into
                        // Global.shareData: minimum 20 and peak 60 give "20-60%". Equal values
                        // give just "60%".
                        if (yunHaiViewBean.getMinPr()!= yunHaiViewBean.getYunHaiData().getPr()){
                            tvLandscapeNum1.setText(yunHaiViewBean.getMinPr()+"-"+ yunHaiViewBean.getYunHaiData().getPr()+"%");
                            if (Global.shareData!=null){
                                Global.shareData.setYunhaiPr(yunHaiViewBean.getMinPr()+"-"+ yunHaiViewBean.getYunHaiData().getPr()+"%");
                            }
                        }else {
                            tvLandscapeNum1.setText(yunHaiViewBean.getYunHaiData().getPr()+"%");
                        }
                        // Characters 11 to 15 of a timestamp shaped like "yyyy-MM-dd HH:mm:ss" are
                        // its "HH:mm" part; a shorter string throws here.
                        tvLandscapeNum3.setText(yunHaiViewBean.getYunHaiData().getMaxPrTime().substring(11,16));
                    }
                    // isHasbl picks between the two fixed texts for the second label.
                    if (yunHaiViewBean.isHasbl()){
                        tvLandscapeNum2.setText("有光云海");
                    }else {
                        tvLandscapeNum2.setText("无光云海");
                    }
                }else {
                    tvLandscapeNum1.setText("无");
                    tvLandscapeNum2.setText("无");
                    tvLandscapeNum3.setText("无");
                }
                break;
            case 3:
                if (caiHongViewBean!=null){
                    // CaiHong shows its peak index, or "无" when that is 0, and the time of the
                    // peak; the third label is left as it was, since the click handler hides it
                    // for this tab.
                    if (caiHongViewBean.getMax().getPr()!=0){
                        tvLandscapeNum1.setText(caiHongViewBean.getMax().getPr()+"");
                    }else {
                        tvLandscapeNum1.setText("无");
                    }

                    tvLandscapeNum2.setText(caiHongViewBean.getMax().getTime());
                }else {
                    tvLandscapeNum1.setText("无");
                    tvLandscapeNum2.setText("无");
                    tvLandscapeNum3.setText("无");
                }
                break;
        }
        // Selected tab: background and underline shown, 18 sp bold black text; every other tab:
        // both hidden, 15 sp regular text in color_1C1D21.
        for (int i = 0;i<tabBg.size();i++){
            if (i==pos){
                tabBg.get(i).setVisibility(View.VISIBLE);
                tabLine.get(i).setVisibility(View.VISIBLE);
                tabTextView.get(i).setTextSize(18);
                tabTextView.get(i).setTextColor(ContextCompat.getColor(this,R.color.black));
                tabTextView.get(i).setTypeface(null, Typeface.BOLD);
            }else {
                tabBg.get(i).setVisibility(View.GONE);
                tabLine.get(i).setVisibility(View.GONE);
                tabTextView.get(i).setTextSize(15);
                tabTextView.get(i).setTextColor(ContextCompat.getColor(this,R.color.color_1C1D21));
                tabTextView.get(i).setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    @Override
    protected void onResume() {
        // Checks stored navigation history on every resume, so the icon reflects changes made
        // while the screen was away. The panel always starts collapsed; the icon appears, labelled
        // with the first record's start and end points, only when a record exists.
        super.onResume();
        //查询数据库中是否有历史数据
        NavigationHistoryFunction navigationHistoryFunction = new NavigationHistoryFunction();
        List<NavigationHistory> list = navigationHistoryFunction.selectAllNavigationHistory();
        flContinueNavigation.setVisibility(View.GONE);
        if (!list.isEmpty()){
            ivContinueNavigation.setVisibility(View.VISIBLE);
            tvContinueNavigationAddress.setText(list.get(0).getStartPoint()+"-"+list.get(0).getEndPoint());
        }else {
            ivContinueNavigation.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the newest scatter overlay from the map.
        if (vectorOverlay!=null){
            vectorOverlay.remove();
        }
        // Stores false under "LoginTravel".
        SPUtil.encode("LoginTravel",false);
        // Stops the presenter's rescue thread.
        travelMapPresenter.rescueAddThreadInterrupt();
        // Unregisters both location listeners so neither calls back into destroyed views.
        locationManager.removeUpdates(locationListener);
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(tencentLocationListener);
        }
        mapView.onDestroy();
        // myHandler is static and shared; belongsTo compares the handler's enclosing activity with
        // this one, so destroying an older instance does not clear a handler that a newer instance
        // has already installed.
        if (myHandler != null && myHandler.belongsTo(this)) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
    }

    @Override
    public void getAddress(String Country, String Province, String cite, String District) {
        // Shows the province, or the city when the province is empty.
        if (TextUtils.isEmpty(Province)){
            tvNowLocation.setText(""+cite);
        }else {
            tvNowLocation.setText(""+Province);
        }
    }
    /**
     * 根据定位的经纬度从数据库中获取当前的area
     */
    @Override
    public void setTravelVersionArea(LatLng latLng) {
        // Scans the stored travel areas for the first rectangle containing latLng. Each areaRange
        // is "lonA,latA-lonB,latB" and a point matches when lonB < lon < lonA and latA < lat <
        // latB, all strict: for "102,29-100,31" the point (101.48, 30.08) matches, while a point
        // on an edge does not.
        TravelAreaDbfunction travelAreaDbfunction = new TravelAreaDbfunction();
        List<TravelArea> travelAreas = travelAreaDbfunction.selectAllTravelAreas();
        // travelLatLng is updated even when no area matches, so later distances and searches use
        // this point.
        travelLatLng = new LatLng(latLng.getLatitude(),latLng.getLongitude());
        if (!travelAreas.isEmpty()){
            for (TravelArea travelArea:travelAreas) {
                String[] inputArr = travelArea.getAreaRange().split("-");
                String area1 = inputArr[0];
                String area2 = inputArr[1];
                String[] strA = area1.split(",");
                String[] strB = area2.split(",");
                if (latLng.getLongitude()<Float.valueOf(strA[0]) &&
                        latLng.getLatitude()>Float.valueOf(strA[1]) &&
                        latLng.getLongitude()>Float.valueOf(strB[0]) &&
                        latLng.getLatitude()<Float.valueOf(strB[1])) {
                    //初始化景点图
                    initTabLayout(latLng);
                    //初始化经纬度
                    String lon_lat = changeToDFM(latLng.getLongitude())+"，"+ changeToDFM(latLng.getLatitude());
                    tvLonLat.setText(lon_lat);
                    //隐藏暂无景点
                    framelayout.setVisibility(View.GONE);
                    //获取当前经纬度的天气信息
                    travelMapPresenter.getWeatherData(latLng.getLongitude()+","+ latLng.getLatitude());
                    // Stops at the first matching area, so overlapping areas resolve by table
                    // order. If none matches, the presenter is asked for a default point near
                    // latLng, and setDefaultPoint feeds that point back into this method.
                    return;
                }
            }
            //获取默认点
            travelMapPresenter.getDefaultPoint(latLng.getLongitude(),latLng.getLatitude());
        } else {
            // With an empty table, the port version is set to getTravelAreaDataVersion minus one,
            // so a stored 5 becomes 4, and the presenter is asked for areas with the version read
            // again minus one.
            DBdatabaseVersion.setTravelAreaPortDataVersion(context,DBdatabaseVersion.getTravelAreaDataVersion(context) - 1);
            //版本不存在直接更新数据然后再次判断经纬度是否符合区域
            travelMapPresenter.getTravelVersionArea(DBdatabaseVersion.getTravelAreaDataVersion(context)+(-1));
        }
    }

    private void initLocation() {
        // Prepares the one-shot Tencent request at admin-area level with GPS allowed; with either
        // location permission it also starts platform GPS updates for the elevation label.
        mLocationManager = TencentLocationManager.getInstance(this);
        mLocationRequest = TencentLocationRequest.create();
        mLocationRequest.setAllowGPS(true);
        mLocationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);//定位请求级别
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // GPS updates use a 10 000 ms minimum interval and a 10 m minimum distance; the
            // listener removes itself once it has a non-zero altitude.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10 * 1000, 10, locationListener);
            Location locations = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Without a cached GPS fix the label and divider are hidden until the listener
            // supplies an altitude; a cached fix whose altitude truncates to 0 leaves the label as
            // laid out.
            if (locations==null){
                tvElevation.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }else {
                int Altitude = (int) locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getAltitude();
                if (Altitude != 0) {
                    tvElevation.setText(Altitude+"m");
                }
            }
        }
    }
    /**
     * Created on the main thread in initData with the default looper, so its cases run there and
     * can touch views.
     */
    public  class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // ReLocation takes its target from Global.TRAVEL_LATLNG rather than from the
                // message, so that global must be set before the message is sent.
                case ReLocation://地图移动到指定经纬度
                    reLocation(Global.TRAVEL_LATLNG);
                    break;
                case RefreshUser://刷新会员信息
                    travelMapPresenter.getModel();
                    break;
                case RefreshSOS://刷新用户点击sos按钮之后的本地数据
                    travelMapPresenter.getRescueSave();
                    break;
            }
        }

        /**
         * Works because MyHandler is an inner class bound to the activity instance that created
         * it.
         */
        private boolean belongsTo(TravelMapActivity activity) {
            return TravelMapActivity.this == activity;
        }
    }
    /**
     * Message codes; the static myHandler points at the handler of the latest instance until that
     * instance is destroyed.
     */
    static final int ReLocation = 1001;
    public static MyHandler myHandler;
    public static final int RefreshUser = 1002;
    public static final int RefreshSOS = 1003;
    @Override
    public void setListByIndex(ArrayList<ListByIndexEntity.Result> listByIndex) {
        //将type为4的赋值给小图标展示
        ArrayList<CarouselViewEntity> carouselViewEntities = new ArrayList<>();
        ArrayList<CarouselViewEntity> moreTravelPoint = new ArrayList<>();
        // Collects only images of type 4. Because the check is size > 4, the first five go to the
        // pager's main list and the rest to moreTravelPoint: seven such images give five and two.
        // A result with several type-4 images adds one entry per image.
        for (ListByIndexEntity.Result result:listByIndex) {
            for (ListByIndexEntity.Result.ListImages listImages:result.getImage()) {
                if (listImages.getImageType()==4){
                    if (carouselViewEntities.size()>4){
                        moreTravelPoint.add(new CarouselViewEntity(result.getTypeName(),listImages.getImageURL(),result.getTypeCode(),result.getSearchName()));
                    }else {
                        carouselViewEntities.add(new CarouselViewEntity(result.getTypeName(),listImages.getImageURL(),result.getTypeCode(),result.getSearchName()));
                    }
                }
            }
        }
        // The adapter starts with travelLatLng as its reference point; the camera listener updates
        // it later.
        travelAdapter = new TravelAdapter(TravelMapActivity.this,carouselViewEntities,moreTravelPoint,travelLatLng,0,null);
        travelViewpager.setAdapter(travelAdapter);
        travelViewpager.setOffscreenPageLimit(1);
        initPoints(travelViewpager);
    }
    @Override
    public void setPoint(PointEntity pointEntity) throws ExecutionException, InterruptedException {
        // First response: cache it whole and draw every point and warning. Later responses: drop
        // entries whose pointID or warningID is already cached, draw the rest, and add each to the
        // cache once its image has loaded.
        if (mSceneryEntity == null) {
            mSceneryEntity = pointEntity;
            ArrayList<PointEntity.Result.Points> points = mSceneryEntity.getResult().getPoints();
            ArrayList<PointEntity.Result.Warings> warings = mSceneryEntity.getResult().getWarings();
            for (PointEntity.Result.Points point:points) {
                // Markers are added only when Glide delivers the icon bitmap, so they appear
                // asynchronously, and a point whose image never loads is never drawn.
                Glide.with(TravelMapActivity.this).asBitmap().load(point.getImgPic()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Type codes 220000 and gjt23 join the cluster manager, re-clustering
                        // after each addition; the rest become plain tagged markers that the
                        // marker-click listener can parse.
                        if (point.getTypeCode().equals("220000") || point.getTypeCode().equals("gjt23")){
                            customClusterManager.addItem(new PetalItem(point.getLatitude(),point.getLongitude(), BitmapDescriptorFactory.fromBitmap(resource), JSON.toJSONString(point)));
                            customClusterManager.cluster();
                        }else {
                            markersPointList.add(mTencentMap.addMarker(new MarkerOptions().position(new LatLng(point.getLatitude(), point.getLongitude())).
                                    infoWindowEnable(false).
                                    tag(JSON.toJSONString(point)).
                                    icon(BitmapDescriptorFactory.fromBitmap(resource))));
                        }
                    }
                });
            }
            // Each warning appears twice: as a dot in the scatter layer, added right away, and as
            // an icon marker once its image loads.
            List<ScatterLatLng> dataList = new ArrayList<>();
            for (PointEntity.Result.Warings warings1:warings) {
                dataList.add(new ScatterLatLng(new LatLng(warings1.getLatitude(), warings1.getLongitude())));
                Glide.with(TravelMapActivity.this).asBitmap().load(warings1.getImgPic()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        markersPointList.add(mTencentMap.addMarker(new MarkerOptions().position(new LatLng(warings1.getLatitude(), warings1.getLongitude())).
                                infoWindowEnable(false).
                                tag(JSON.toJSONString(warings1)).
                                icon(BitmapDescriptorFactory.fromBitmap(resource))));
                    }
                });
            }

            // Display level 0, radius 25, animation, 3D and the single-red colour set are the same
            // in both branches.
            scatterPlotOverlayProvider = new DotScatterPlotOverlayProvider().
                    data(dataList);

            //设置点图层的显示级别, 即从该级别开始本图层才进行显示和渲染.
            scatterPlotOverlayProvider.displayLevel(0);

            //设置点图层显示状态，可选渐进效果
            scatterPlotOverlayProvider.animate(true);

            //设置点图层的颜色, 可以自定义渐变色, 可以不同深度, 也可以自定义透明色的渐变.
            scatterPlotOverlayProvider.colors(DEFAULT_SCATTER_COLORS);


            //设置是否启用 3D 效果
            scatterPlotOverlayProvider.enable3D(true);

            //设置光晕半径
            scatterPlotOverlayProvider.radius(25);
            //设置图层可见性, 不可见则无渲染.
            scatterPlotOverlayProvider.visibility(true);

            // Builds the overlay from this call's warnings; vectorOverlay keeps a reference to the
            // newest one, which onDestroy and rescueAddRescue remove.
            vectorOverlay = new VectorOverlay(mTencentMap, scatterPlotOverlayProvider);
        }else {
            ArrayList<PointEntity.Result.Points> points = pointEntity.getResult().getPoints();
            ArrayList<PointEntity.Result.Warings> warings = pointEntity.getResult().getWarings();
            // Walks backwards so remove(i) never shifts an element still to be checked: if the
            // response holds A, B and C and A is cached, only B and C remain.
            for (int i = points.size() - 1; i >= 0; i--) {
                for (int j = 0; j < mSceneryEntity.getResult().getPoints().size(); j++) {
                    if (points.get(i).getPointID().equals(mSceneryEntity.getResult().getPoints().get(j).getPointID())){
                        points.remove(i);
                        break;
                    }
                }
            }
            for (int i = warings.size() - 1; i >= 0; i--) {
                for (int j = 0; j < mSceneryEntity.getResult().getWarings().size(); j++) {
                    if (warings.get(i).getWarningID().equals(mSceneryEntity.getResult().getWarings().get(j).getWarningID())){
                        warings.remove(i);
                        break;
                    }
                }
            }
            for (PointEntity.Result.Points points1:points) {
                Glide.with(TravelMapActivity.this).asBitmap().load(points1.getImgPic()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // An entry enters the cache only after its image loads, so one whose image
                        // failed earlier counts as new in the next response and is tried again.
                        mSceneryEntity.getResult().getPoints().add(points1);
                        if(points1.getTypeCode().equals("220000") || points1.getTypeCode().equals("gjt23")){
                            customClusterManager.addItem(new PetalItem(points1.getLatitude(),points1.getLongitude(), BitmapDescriptorFactory.fromBitmap(resource), JSON.toJSONString(points1)));
                            customClusterManager.cluster();
                        }else {
                            markersPointList.add(mTencentMap.addMarker(new MarkerOptions().position(new LatLng(points1.getLatitude(), points1.getLongitude())).
                                    infoWindowEnable(false).
                                    tag(JSON.toJSONString(points1)).
                                    icon(BitmapDescriptorFactory.fromBitmap(resource))));
                        }
                    }
                });
            }
            // Only the warnings not yet cached go into this scatter layer.
            List<ScatterLatLng> dataList = new ArrayList<>();
            for (PointEntity.Result.Warings warings1:warings) {
                dataList.add(new ScatterLatLng(new LatLng(warings1.getLatitude(), warings1.getLongitude())));
                Glide.with(TravelMapActivity.this).asBitmap().load(warings1.getImgPic()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mSceneryEntity.getResult().getWarings().add(warings1);
                        markersPointList.add(mTencentMap.addMarker(new MarkerOptions().position(new LatLng(warings1.getLatitude(), warings1.getLongitude())).
                                infoWindowEnable(false).
                                tag(JSON.toJSONString(warings1)).
                                icon(BitmapDescriptorFactory.fromBitmap(resource))));
                    }
                });
            }

            scatterPlotOverlayProvider = new DotScatterPlotOverlayProvider().
                    data(dataList);

            //设置点图层的显示级别, 即从该级别开始本图层才进行显示和渲染.
            scatterPlotOverlayProvider.displayLevel(0);

            //设置点图层显示状态，可选渐进效果
            scatterPlotOverlayProvider.animate(true);

            //设置点图层的颜色, 可以自定义渐变色, 可以不同深度, 也可以自定义透明色的渐变.
            scatterPlotOverlayProvider.colors(DEFAULT_SCATTER_COLORS);


            //设置是否启用 3D 效果
            scatterPlotOverlayProvider.enable3D(true);

            //设置光晕半径
            scatterPlotOverlayProvider.radius(25);
            //设置图层可见性, 不可见则无渲染.
            scatterPlotOverlayProvider.visibility(true);

            vectorOverlay = new VectorOverlay(mTencentMap, scatterPlotOverlayProvider);
        }
    }

    @Override
    public void reLocation(SearchTravelEntity searchTravelEntity) {
        // Elevation describes the device's own position, so it is hidden once the screen shows a
        // searched place.
        tvElevation.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        tvNowLocation.setText(searchTravelEntity.getName());
        travelLatLng = new LatLng(searchTravelEntity.getLatLng().getLatitude(),searchTravelEntity.getLatLng().getLongitude());
        // Centres at zoom 14, closer than the zoom 12 used elsewhere.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(travelLatLng, 14, 0, 0));
        mTencentMap.moveCamera(cameraUpdate);
        // The first call creates the marker hidden; later calls move it and show it. Its empty tag
        // means tapping it only recentres the map.
        if (clickMarker==null){
            clickMarker = mTencentMap.addMarker(new MarkerOptions(new LatLng(travelLatLng.getLatitude(), travelLatLng.getLongitude())).
                    tag("").
                    infoWindowEnable(false));
            clickMarker.setVisible(false);
            clickMarker.setLevel(2);
        }else {
            clickMarker.setPosition(travelLatLng);
            clickMarker.setVisible(true);
        }
        // The fragments exist only after initTabLayout; each gets the new point and reloads.
        if (travelMapFragments != null) {
            for (Fragment fragment:travelMapFragments) {
                TravelMapFragment travelMapFragment = (TravelMapFragment) fragment;
                travelMapFragment.setmLatLng(travelLatLng);
                travelMapFragment.lazyLoad();
            }
        }

        //重置经纬度
        String lon_lat = changeToDFM(searchTravelEntity.getLatLng().getLongitude())+"，"+ changeToDFM(searchTravelEntity.getLatLng().getLatitude());
        tvLonLat.setText(lon_lat);
    }

    @Override
    public void setInformationList(ArrayList<InformationListEntity.Result> informationListResultArrayList) {
        // A null or empty list hides the whole switcher; otherwise the carousel receives the list
        // with 3000 as its second argument.
        if (informationListResultArrayList!=null && !informationListResultArrayList.isEmpty()){
            clTravelSwitcher.setVisibility(View.VISIBLE);
            carouselView.upDataListAndView(informationListResultArrayList,3000);
        }else {
            clTravelSwitcher.setVisibility(View.GONE);
        }
    }
    @Override
    public void setDefaultPoint(DefaultPointEntity.Result result) {
        tvElevation.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        // Overwrites the static default, so later fallbacks in this and later instances use the
        // presenter's point.
        deFaultLatLng = new LatLng(result.getLatitude(),result.getLongitude());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(deFaultLatLng, 12, 0, 0));
        mTencentMap.moveCamera(cameraUpdate);
        // Runs the area check again with this point and asks for its address, which comes back
        // through getAddress.
        setTravelVersionArea(deFaultLatLng);
        travelMapPresenter.getAddress(deFaultLatLng);
    }
    @Override
    public void setWarningSum(WarningSumEntity.Result sumResult) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(sumResult.getOfficialSum()+"个");
        // Each span covers everything but the trailing "个": for "12个" the range 0 to 2 makes "12"
        // bold, 80 px and black, while "个" keeps the view's own style.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),0,spannableStringBuilder.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(80),0,spannableStringBuilder.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0,spannableStringBuilder.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvWarningOfficialNum.setText(spannableStringBuilder);
        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
        spannableStringBuilder1.append(sumResult.getNotOfficialSum()+"个");
        spannableStringBuilder1.setSpan(new StyleSpan(Typeface.BOLD),0,spannableStringBuilder1.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder1.setSpan(new AbsoluteSizeSpan(80),0,spannableStringBuilder1.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0,spannableStringBuilder1.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvWarningNotOfficialNum.setText(spannableStringBuilder1);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        spannableStringBuilder2.append(sumResult.getRelieveSum()+"个");
        spannableStringBuilder2.setSpan(new StyleSpan(Typeface.BOLD),0,spannableStringBuilder2.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.setSpan(new AbsoluteSizeSpan(80),0,spannableStringBuilder2.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0,spannableStringBuilder2.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRelieveWarningNum.setText(spannableStringBuilder2);
    }
    @Override
    public void weatherDataSet(String weatherData) {
        // Global.weatherType selects one of two JSON layouts: 0 expects a string status "ok" with
        // result.realtime holding temperature, skycon and wind; any other type expects an integer
        // status of 0 with temp, code, text, wind_dir and wind_class. Any other status leaves the
        // views unchanged.
        if (Global.weatherType==0){
            JSONObject jsonObject = JSON.parseObject(weatherData);
            String status = jsonObject.getString("status");
            if (status.equals("ok")) {
                //实况天气
                JSONObject obj = jsonObject.getJSONObject("result");
                //天气现象  CLEAR_NIGHT  CLEAR_DAY
                JSONObject Realtime = obj.getJSONObject("realtime");
                int temp = Realtime.getIntValue("temperature");//当前气温，摄氏度
                double apparent_temperature = Realtime.getDoubleValue("apparent_temperature");//体感温度，摄氏度
                String skycon = Realtime.getString("skycon");//天气现象CLEAR_NIGHT  CLEAR_DAY
                double wind_direction = Realtime.getJSONObject("wind").getDoubleValue("direction");//风向，例如 19.9714
                double wind_speed = Realtime.getJSONObject("wind").getDoubleValue("speed");//风速，例如 15.6956
                double cloudrate = Realtime.getDoubleValue("cloudrate");//总云量，例如 0.0200
                int aqi = Realtime.getJSONObject("air_quality").getJSONObject("aqi").getIntValue("chn");
                // Pressure is divided by 100 in integer arithmetic, so 66214 becomes 662.
                int pressure = Realtime.getIntValue("pressure") / 100;//气压，简化时单位百帕准确时单位帕，例如 66214
                // Humidity is scaled and truncated, so 0.03 becomes 3.
                int humidity = (int) (Realtime.getDoubleValue("humidity") * 100);//相对湿度，范围为 0.0-1.0，例如 0.0300
                String ultraviolet = Realtime.getJSONObject("life_index").getJSONObject("ultraviolet").getString("desc");//紫外线，5分法
                String weather_type = IndexWeatherFunction.getWeatherName(skycon);
                // Updates the global current weather and every saved city that matches the current
                // city: by code and name when the city has a code, by name alone when it has none.
                Global.NowTemp = temp;
                Global.NowWeather = skycon;
                for (int i = 0; i < Global.cities.size(); i++) {
                    HistoryCity city = Global.cities.get(i);
                    if (!TextUtils.isEmpty(city.getCode())) {
                        if (city.getCode().equals(Global.NowCode)){
                            if (city.getCityName().equals(Global.NowCity)){
                                city.setWeather(skycon);
                                city.setTemp(temp);
                            }
                        }
                    }else {
                        if (city.getCityName().equals(Global.NowCity)){
                            city.setWeather(skycon);
                            city.setTemp(temp);
                        }
                    }
                }
                ivWeather.setImageResource(IndexWeatherFunction.getWeatherSmallIcon(skycon));
                tvWeather.setText(weather_type);
                tvHumidity.setText("温度："+temp+"℃");
                // Wind text joins the direction name and the level from IndexWeatherFunction,
                // followed by "级".
                tvWind.setText("风速："+IndexWeatherFunction.getWindDirect(wind_direction)+IndexWeatherFunction.getWindSpeed(wind_speed)+"级");

            }
        }else {
            JSONObject jsonObject = JSON.parseObject(weatherData);
            int status = jsonObject.getIntValue("status");
            if (status==0){
                JSONObject obj = jsonObject.getJSONObject("result");
                JSONObject Realtime = obj.getJSONObject("realtime");
                // This layout's temp is a double truncated toward zero, so 21.7 shows as 21.
                int temp = (int) Realtime.getDoubleValue("temp");//当前气温，摄氏度
                String skyCon = Realtime.getString("code");//天气现象代码
                int feelsLike = Realtime.getIntValue("feels_like");//体感温度，摄氏度
                String windDir = Realtime.getString("wind_dir");//风向
                String windClass = Realtime.getString("wind_class");//风力等级
                int clouds = Realtime.getIntValue("clouds");
                int pressure = Realtime.getIntValue("pressure");
                int rh = Realtime.getIntValue("rh");
                IndexWeatherFunction.getUltraviolet(Realtime.getIntValue("uv"));//紫外线
                String text = Realtime.getString("text");
                ivWeather.setImageResource(IndexWeatherFunction.getWeatherSmallIconXj(skyCon));
                tvWeather.setText(text);
                // tvHumidity receives the temperature text in both layouts.
                tvHumidity.setText("温度："+temp+"℃");
                tvWind.setText("风速："+windDir+windClass);
            }

        }

    }

    @Override
    public void showDataError(String data) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }



    @Override
    public void setZhaoXiaData(ZhaoXiaViewBean zhaoXiaViewBean) {
        // Stores the bean and redraws tab 0 at once, so the panel opens on ZhaoXia; the other
        // three setters only store theirs, and those values appear when their tab is tapped.
        this.zhaoXiaViewBean = zhaoXiaViewBean;
        changeTab(0);
    }

    /**
     * Latest landscape data per tab; null until the presenter delivers it, which changeTab shows
     * as "无".
     */
    private ZhaoXiaViewBean zhaoXiaViewBean;
    private WanXiaViewBean wanXiaViewBean;
    private YunHaiViewBean yunHaiViewBean;
    private CaiHongViewBean caiHongViewBean;
    @Override
    public void setWanXiaData(WanXiaViewBean wanXiaViewBean) {
        this.wanXiaViewBean = wanXiaViewBean;
    }

    @Override
    public void setYunHaiData(YunHaiViewBean yunHaiViewBean) {
        this.yunHaiViewBean = yunHaiViewBean;
    }

    @Override
    public void setCaiHongData(CaiHongViewBean caiHongViewBean) {
        this.caiHongViewBean = caiHongViewBean;
    }

    /**
     * Set only by the rescue button tap; rescueAddRescue clears it after showing the toast once.
     */
    private boolean isShowSOS = false;
    @Override
    public void rescueAddRescue(final boolean isIn) {
        // Posts to the UI thread, so this method works from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isIn&&isShowSOS){
                    isShowSOS = false;
                    ShowToast.showTextSmallShortToast(TravelMapActivity.this,"上报成功！");
                }
                // When isIn is false, the warning scatter overlay is removed.
                if (!isIn&&vectorOverlay!=null){
                    vectorOverlay.remove();
                }
                if (ivOneClickRescue!=null){
                    // Grey icon while isIn is true, coloured otherwise; the null check covers
                    // views that are not bound.
                    ivOneClickRescue.setImageResource(isIn?R.mipmap.icon_one_click_rescue_grey:R.mipmap.icon_one_click_rescue);
                }
            }
        });

    }
    @BindView(R.id.iv_one_click_rescue_vip)
    ImageView ivOneClickRescueVip;
    @Override
    public void initVip() {
        // The badge shows for vip state 0, the state the rescue button treats as not a member.
        ivOneClickRescueVip.setVisibility(GlobalTravelUser.getVipstate()==0?View.VISIBLE:View.GONE);
    }

    @Override
    public void rescueSave(boolean isOut) {
        // Only isOut true does anything: the icon turns grey and the presenter is asked for the
        // rescue status again.
        if (isOut){
            if (ivOneClickRescue!=null){
                ivOneClickRescue.setImageResource(isOut?R.mipmap.icon_one_click_rescue_grey:R.mipmap.icon_one_click_rescue);
            }
            travelMapPresenter.getRescueAddRescue();
        }
    }

    /**
     * 将十进制度数转换为度分格式
     *
     * @param num
     * @return
     */
    public static String changeToDFM(double num) {
        // Degrees are truncated toward zero, and the remainder times 60 gives whole minutes;
        // seconds are dropped. 101.48322 gives 101 and 28.99 minutes, so "101°28'". For -30.5 the
        // minutes come out as -30 and Math.abs makes "-30°30'"; a value between -1 and 0 has no
        // sign left, -0.5 giving "0°30'".
        int degreeInt = (int) num;
        double minute = (num - Double.valueOf(degreeInt)) * 60;
        int minuteInt = (int) minute;
        String point = degreeInt + "°" + Math.abs(minuteInt) + "'";
        return point;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles request code 1000 only: a denied first permission sends the user to the app's
        // settings and shows a toast asking them to enable it by hand.
        if (requestCode == 1000) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                OpenNotificationUtil.toSetting(this);
                ShowToast.showTextSmallShortToast(this,"获取权限失败，请手动开启");
            }
        }
    }

}
