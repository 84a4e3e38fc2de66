package com.jalmelia.ljtq.ljweather.travel.activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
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
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.SingleComWhiteDialog;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.HandDrawNavigationEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.view.MyClusterManager;
import com.jalmelia.ljtq.ljweather.view.PetalItem;
import com.jalmelia.ljtq.ljweather.view.RoadWarningIconClusterRenderer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that walks a drawn route point by point, showing driven and remaining distance, then
 * hands off to turn-by-turn driving navigation; road warnings are drawn as clustered markers.
 */
public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {


    @BindView(R.id.fl_loading)
    FrameLayout mLoadingDialog;
    @BindView(R.id.mapview_parent)
    FrameLayout mapviewParent;
    @BindView(R.id.pb_hand_draw)
    ProgressBar pbHandDraw;
    @BindView(R.id.tv_had_drive)
    TextView tvHandDrawHadDrive;
    @BindView(R.id.tv_residue_drive)
    TextView tvHandDrawResidueDrive;
    //  轨迹  开始、结束  位置时刻记录
    private int linePosition = 0;
    private LatLng startLatLng;
    /**
     * Route segments walked in order; linePosition indexes this list.
     */
    private ArrayList<HandDrawNavigationEntity> routeIDs;
    //导航核心对象
    private NavigatorDrive navigatorDrive;
    private NavigatorLayerRootDrive layerRootDrive;
    //    计时
    private int handDrawHadDrive = 0;
    private int handDrawResidueDrive = 0;
    /**
     * Start time in ms; each step subtracts it from currentTimeMillis to get the elapsed seconds
     * shown.
     */
    private long handDrawHadDriveTime = 0;
    private TextureMapView mapView;
    private TencentMap mTencentMap;
    //    路况警告
    private BasePopupView mRoadWarningDialog;
    private TencentLocationManager mLocationManager;
    /**
     * 地图控件定位相关变量
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private MyClusterManager<PetalItem> customClusterManager;
    private PlanRoutePresenter planRoutePresenter;
    private String parameter;
    private Marker handDrawStartMarker;
    private Marker handDrawEndMarker;
    private Marker endMarker;
    private Marker startMarker;
    private LatLng nowLatLon;
    /**
     * When true, steps erase the line up to the live position nowLatLon and center there;
     * otherwise they use the recorded point.
     */
    boolean isRelease = true;

    /**
     * 遍历轨迹  当前位置
     */
    private int handDrawPosition = 0;
    //    定义一个临时存放遍历某条轨迹的Thread
    private Thread mHandDrawThread;

    /**
     * 遍历  当前路线的轨迹 并计时
     * @param polyline
     * @param position
     */
    private void HandDrawTimeMission(Polyline polyline, int position) {
        // Each polyline point is one step of the walk, one second apart.
        List<LatLng> latLngs = polyline.getPolylineOptions().getPoints();
//        更新距离
        for (int i = position; i < latLngs.size(); i++) {
            if (i != 0) {
                handDrawResidueDrive += planRoutePresenter.getDistanceNum(latLngs.get(i - 1).getLongitude(), latLngs.get(i - 1).getLatitude(), latLngs.get(i).getLongitude(), latLngs.get(i).getLatitude());
            }
        }
        pbHandDraw.setMax(latLngs.size());
        // The earlier walker is signalled before the field is reassigned, because after that it
        // can no longer be reached.
        if (mHandDrawThread != null) {
            mHandDrawThread.interrupt();
        }
        mHandDrawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // do/while runs the body once before testing, and ends after index size - 1.
                int i = position;
                do {
//                    计算时间    获取当前系统时间  计算
                    String tvHandDrawHadDriveStr = "";
                    String tvHandDrawResidueDriveStr = "";
                    // At index 0 nothing has been driven, so both labels are set to empty strings.
                    if (i != 0) {
                        handDrawHadDrive += planRoutePresenter.getDistanceNum(latLngs.get(i - 1).getLongitude(), latLngs.get(i - 1).getLatitude(), latLngs.get(i).getLongitude(), latLngs.get(i).getLatitude());
                        long nowSystemTime = System.currentTimeMillis();
                        String hmStr = "";
                        // Seconds since start. 3725 s gives "1小时2分钟", 125 s gives "2分钟5秒"; exactly
                        // 60 s stays "60秒" because the tests are strict.
                        int time = (int) ((nowSystemTime - handDrawHadDriveTime) / 1000);
                        if (time > 60 * 60) {
                            hmStr += time / (60 * 60) + "小时" + (time / 60) % 60 + "分钟";
                        } else if (time > 60) {
                            hmStr += (time / 60) % 60 + "分钟" + time % 60 + "秒";
                        } else {
                            hmStr += time % 60 + "秒";
                        }
                        // Over 1000 m is shown in km with one decimal, so 1500 gives "1.5km";
                        // exactly 1000 stays "1000m".
                        if (handDrawHadDrive > 1000) {
                            tvHandDrawHadDriveStr = "已行驶" + hmStr + " " + new DecimalFormat("##0.0").format(handDrawHadDrive / 1000.0) + "km";
                        } else {
                            tvHandDrawHadDriveStr = "已行驶" + hmStr + " " + handDrawHadDrive + "m";
                        }

                        // Remaining is the precomputed total minus what has been driven so far.
                        if ((handDrawResidueDrive - handDrawHadDrive) > 1000) {
                            tvHandDrawResidueDriveStr = "剩余" + new DecimalFormat("##0.0").format((handDrawResidueDrive - handDrawHadDrive) / 1000.0) + "km";
                        } else {
                            tvHandDrawResidueDriveStr = "剩余" + (handDrawResidueDrive - handDrawHadDrive) + "m";
                        }
                    }
                    // Published so other code can see how far the walk got; reset to 0 once the
                    // last point passes.
                    handDrawPosition = i;
                    // Last point: the drawn walk ends and real navigation is planned for the
                    // current segment or, if it has no start, the next one.
                    if (i == latLngs.size() - 1) {
                        mHandDrawThread.isInterrupted();
                        HandDrawNavigationEntity entity = routeIDs.get(linePosition);
                        if (startMarker != null) startMarker.remove();
                        if (endMarker != null) endMarker.remove();
                        // An entry with a start is navigated from its start to its end through its
                        // middle points.
                        if (entity.getStart() != null) {
                            List<NavSearchPoint> points = new ArrayList<>();
                            for (LatLng latLng : entity.getMiddle()) {
                                points.add(new NavSearchPoint(latLng.getLatitude(), latLng.getLongitude()));
                            }
                            // Copies into final locals, since the UI Runnable cannot capture the
                            // loop variable or the reassigned strings.
                            String finalTvHandDrawHadDriveStr = tvHandDrawHadDriveStr;
                            String finalTvHandDrawResidueDriveStr = tvHandDrawResidueDriveStr;
                            int finalI = i;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvHandDrawHadDrive.setText(finalTvHandDrawHadDriveStr);
                                    tvHandDrawResidueDrive.setText(finalTvHandDrawResidueDriveStr);

                                    polyline.eraseTo(finalI, latLngs.get(finalI));
                                    pbHandDraw.incrementProgressBy(finalI);
                                    // Overlay stays up while the route search runs; the callback
                                    // hides it whether or not the search succeeds.
                                    mLoadingDialog.setVisibility(View.VISIBLE);
//                                    发起当前段开始到途径点的一段路线规划   若是到了终点
                                    navigatorDrive.searchRoute(RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                                            .start(new NavSearchPoint(entity.getStart().getLatitude(), entity.getStart().getLongitude()))
                                            .end(new NavSearchPoint(entity.getEnd().getLatitude(), entity.getEnd().getLongitude()))
                                            .wayPoints(points)
                                            .build(), (DriveRoutePlanRequestCallback) (plan, error) -> {
                                        mLoadingDialog.setVisibility(View.GONE);
                                        if (error == null && plan != null) {
                                            // Only the first route of the returned plan is used.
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
                                // Start and end markers are added once, on the first point, at the
                                // polyline's first and last coordinates.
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
                                if (isRelease) {
                                    //    更新地图视角
                                    polyline.eraseTo(finalI2, nowLatLon);
                                    // Zoom 12, no tilt or rotation, the same framing as the
                                    // initial camera.
                                    CameraPosition cameraPosition = new CameraPosition(nowLatLon, 12f, 0f, 0f);
                                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                                    layerRootDrive.getMapApi().moveCamera(cameraUpdate);
                                } else {
                                    polyline.eraseTo(finalI2, latLngs.get(finalI2));
                                    CameraPosition cameraPosition = new CameraPosition(latLngs.get(finalI2), 12f, 0f, 0f);
                                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                                    layerRootDrive.getMapApi().moveCamera(cameraUpdate);
                                }
                                pbHandDraw.incrementProgressBy(finalI2);
                            }
                        });
                    }
                    try {
                        // Sets the one-second pace of the walk; UI work is posted with
                        // runOnUiThread, so this thread never touches views directly.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i++;
                } while (i != latLngs.size());
                handDrawPosition = 0;
            }
        });
        mHandDrawThread.start();
    }

    /**
     * 初始化地图相关元素
     */
    private void initMapView() {
        // The map view is created here and attached to the placeholder container rather than
        // inflated from the layout.
        mapView = new TextureMapView(this);
        mapviewParent.addView(mapView);
        mTencentMap = mapView.getMap();
        // 设置地图控件的相关参数
//        地图定位监听
        mTencentMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                // Kept so location results can be pushed back to the map's blue dot.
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
        // Lets several info windows stay open at once.
        mTencentMap.enableMultipleInfowindow(true);
        mTencentMap.setMaxZoomLevel(22);
        mTencentMap.setMinZoomLevel(4);
        mTencentMap.getUiSettings().setTiltGesturesEnabled(false);
        mTencentMap.getUiSettings().setRotateGesturesEnabled(false);
        mTencentMap.getUiSettings().setLogoPosition(5, new int[]{50, 50});
        mTencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Tags are cast to String, so a marker with a non-String tag makes this throw
                // ClassCastException.
                String markerTag = (String) marker.getTag();
                // A marker with no tag is zoomed into by two levels around its position.
                if (TextUtils.isEmpty(markerTag)) {
                    CameraPosition cameraPosition = new CameraPosition(marker.getPosition(), mTencentMap.getCameraPosition().zoom + 2, 0f, 0f);
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    mTencentMap.moveCamera(cameraUpdate);
                } else {
                    // A tagged marker carries JSON whose "content" field becomes the warning
                    // dialog text.
                    String content = JSON.parseObject(markerTag).getString("content");
                    SingleComWhiteDialog singleWhite = new SingleComWhiteDialog(PlanRouteActivity.this, getString(R.string.warning_not_official), content, getString(R.string.i_now), new SingleComWhiteDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            // Reads the field when OK is pressed, so it dismisses the popup
                            // created below.
                            mRoadWarningDialog.dismiss();
                        }
                    });
                    mRoadWarningDialog = new XPopup.Builder(PlanRouteActivity.this)
                            .dismissOnTouchOutside(true)
                            .asCustom(singleWhite);
                    mRoadWarningDialog.show();
                }
                // Returning true consumes the click, so the map's default marker handling does not
                // also run.
                return true;
            }
        });


        // Initial camera centers on startLatLng at zoom 12.
        CameraPosition cameraPosition = new CameraPosition(startLatLng, 12f, 0f, 0f);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        mTencentMap.moveCamera(cameraUpdate);
        mTencentMap.setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Both info window callbacks build the same view: the layout with the marker tag
                // as its text.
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
        NonHierarchicalDistanceBasedAlgorithm<PetalItem> petalAlgorithm = new NonHierarchicalDistanceBasedAlgorithm<>(this);
        // Sets how close items must be at a zoom level to be merged into one cluster.
        petalAlgorithm.setMaxDistanceAtZoom(50);
        customClusterManager.setAlgorithm(petalAlgorithm);
        RoadWarningIconClusterRenderer renderer = new RoadWarningIconClusterRenderer(this, mTencentMap, customClusterManager);
        customClusterManager.setRenderer(renderer);
        customClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<PetalItem>() {
            @Override
            public boolean onClusterClick(Cluster<PetalItem> cluster) {
                // Returning false leaves cluster and item clicks to default handling.
                return false;
            }
        });
        customClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<PetalItem>() {
            @Override
            public boolean onClusterItemClick(PetalItem petalItem) {
                return false;
            }
        });
        // The cluster manager receives camera changes so clusters are recomputed as the user zooms
        // or pans.
        mTencentMap.setOnCameraChangeListener(customClusterManager);
        // parameter must parse as a long or this throws NumberFormatException; warnings are
        // requested only when it is above 1.
        if (Long.parseLong(parameter) > 1) {
            planRoutePresenter.getWarning(Long.parseLong(parameter));
        }
    }
}
