package com.jalmelia.ljtq.ljweather.travel.activity;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.navix.api.location.GeoLocationObserver;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.tts.DefaultTTSPlayer;
import com.tencent.navix.ui.internal.NavBottomView;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import com.jalmelia.ljtq.ljweather.DBfunction.NavigationHistoryFunction;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.NavigationHistory;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.NavigationWayPointsAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.HandDrawNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.MyPolyline;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationHistoryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WayPointEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import java.util.ArrayList;
import java.util.List;

public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {
    @BindView(R.id.mapview_parent)
    FrameLayout mapviewParent;

    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    //线路规划
    @BindView(R.id.ll_choice_line)
    LinearLayout llChoiceLine;
    @BindView(R.id.cl_choice_line)
    ConstraintLayout clChoiceLine;
    @BindView(R.id.cl_boutique_line)
    ConstraintLayout clBoutiqueLine;

    @BindView(R.id.cl_navigation)
    ConstraintLayout clNavigation;


    private TextView bottomSearchDistance;

    private TextView bottomSearchTime;
    //驾驶数据
    private TextView searchDistance;
    private TextView searchTime;

    //手绘
    @BindView(R.id.cl_hand_draw)
    ConstraintLayout clHandDraw;
    private ArrayList<Polyline> handDrawPolyline;


    //加载动画
    @BindView(R.id.fl_loading)
    FrameLayout mLoadingDialog;


    //位置占位
    Location location = new Location("LongPressLocationProvider");

    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mLocationRequest;
    private VectorOverlay vectorOverlay;


    private LatLng startLatLng;

    private LatLng endLatLng;

    private String startPoint;
    private String endPoint;

    private NavigatorDrive navigatorDrive;

    private NavigationHistoryEntity mNavigationHistory;

    private String parameter;

    /**
     * Index into routeIDs of the segment being navigated. It is reset to 0 whenever the trip
     * returns to planning.
     */
    private int linePosition = 0;//手绘路线规划

    /**
     * Index into navHandDrawPolyline of the next hand-drawn polyline to play.
     */
    private int navHandDrawPolylinePosition = 0;

    private LocationSource.OnLocationChangedListener locationChangedListener;


    //自驾手绘,分时切段处理线路
    private ArrayList<HandDrawNavigationEntity> routeIDs;

    private NavigationHistoryFunction navigationHistoryFunction;

    //手动停止导航
    private boolean isManualClose = false;

    private NavBottomView navBottomView;

    @BindView(R.id.iv_rescue_service)
    ImageView ivRescueService;

    @BindView(R.id.iv_one_click_rescue)
    ImageView ivOneClickRescue;

    private LatLng nowLatLon;//当前点

    String mSummary;//精品推荐语

    private DefaultTTSPlayer defaultTTSPlayer;

    //完成导航后页面
    private boolean hasFinishData = false;

    //导航是否完成
    private boolean fullFinishNavigation = true;

    //导航点适配器
    private NavigationWayPointsAdapter navigationWayPointsAdapter;

    private PlanRoutePresenter planRoutePresenter;

    //手绘路线走动点
    private ArrayList<MyPolyline> navHandDrawMyPolyline;
    private ArrayList<Polyline> navHandDrawPolyline;

    //导航结束后界面
    @BindView(R.id.cl_finish_top)
    ConstraintLayout clFinishTop;
    @BindView(R.id.cl_finish_bottom)
    ConstraintLayout clFinishBottom;
    @BindView(R.id.tv_finish_route)
    TextView tvFinishRoute;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;


    private TextView tvWayPointDistance;
    private TextView tvWayPointName;

    //整体浏览手绘路线下标
    private int handDrawPosition = 0;//手绘路线规划


    GeoLocationObserver locationObserver = new GeoLocationObserver() {
        @Override
        public void onGeoLocationChanged(TencentGeoLocation tencentGeoLocation) {
            super.onGeoLocationChanged(tencentGeoLocation);
            // A null update is ignored, so the presenter keeps the last known point.
            if (tencentGeoLocation != null) {
                Log.e("PlanRouteActivity", "onGeoLocationChanged: ");
                nowLatLon = new LatLng(tencentGeoLocation.getLocation().getLatitude(), tencentGeoLocation.getLocation().getLongitude());
                planRoutePresenter.setNowLatLng(nowLatLon);
            }
        }
    };

    private LocationApi locationApi;

    SimpleNavigatorDriveObserver navigatorObserver = new SimpleNavigatorDriveObserver() {


        @Override//精品线路走动点
        public void onArriveWaypoint(NavWaypoint navWaypoint) {
            super.onArriveWaypoint(navWaypoint);
            List<WayPointEntity> listAll = navigationWayPointsAdapter.getListAll();
            for (int i = 0; i < listAll.size(); i++) {
                WayPointEntity wayPointEntity = listAll.get(i);
                // Matches waypoints by exact double equality of coordinates. Every matching entry
                // is marked passed, and the next position points past the last match unless it is
                // the final entry.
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
            // Uses the original fix of the main route location and passes it to the presenter, as
            // the geo observer does.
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
            // Location updates use interval 0 and feed the map's location source through
            // tencentLocationListener. onDidStopNavigation removes them.
            mLocationManager.requestLocationUpdates(mLocationRequest, tencentLocationListener, 0);
            //开启SOS
            startSOS();
            fullFinishNavigation = false;
            hasFinishData = false;
            planRoutePresenter.setNavigating(true);
            // Clears a manual stop left from the previous trip so this trip can move on through
            // its segments.
            isManualClose = false;

            mapviewParent.setVisibility(View.GONE);
            clHandDraw.setVisibility(View.GONE);
            clFinishTop.setVisibility(View.GONE);
            clFinishBottom.setVisibility(View.GONE);
            clAddress.setVisibility(View.GONE);
            // parameter must be a decimal long, or Long.parseLong throws. Negative values take the
            // else branch here but skip timeMission below.
            if (Long.parseLong(parameter)==0){
                clChoiceLine.setVisibility(View.VISIBLE);
                clBoutiqueLine.setVisibility(View.GONE);
            }else {
                llChoiceLine.setVisibility(View.INVISIBLE);
                clChoiceLine.setVisibility(View.INVISIBLE);
                clBoutiqueLine.setVisibility(View.VISIBLE);
                // The summary is spoken only once, because it is cleared afterwards. A fresh route
                // gets the long prompt with the summary; a trip resumed from history gets a short
                // one.
                if (!TextUtils.isEmpty(mSummary)) {
                    if (mNavigationHistory==null) {
                        defaultTTSPlayer.play("西部自驾提醒您，为了保证旅游路线的体验性，请先行驶至路线出发点，祝您旅途愉快！" + mSummary, 30);
                    }else {
                        defaultTTSPlayer.play("西部自驾提示你，我们继续出发", 30);
                    }
                    mSummary = "";
                }
            }
            // Only positive parameter values start the presenter's timed task.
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
            // Restores the half-screen layout before the branches below decide which view to show.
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
            // When parameter is 0 and no history was loaded, the page resets to the planning view
            // and saves no history.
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

            // Ends the whole trip when the user stopped manually, when there are no hand-drawn
            // segments, or when the last segment is done. Otherwise the next segment starts below.
            // With 3 polylines, linePosition goes 0→1 and 1→2, and at 2 (>= 2) the trip ends.
            if (isManualClose || handDrawPolyline == null || linePosition >= handDrawPolyline.size() - 1) {
                // fullFinishNavigation is true unless a trip is under way, so history is written
                // at most once per trip and only if the trip stopped before arrival.
                if (!fullFinishNavigation) {
                    fullFinishNavigation = true;
                    // All stored history is deleted before adding the new row, so only the latest
                    // unfinished trip can be resumed.
                    navigationHistoryFunction.deleteAllPament();
                    NavigationHistory navigationHistory = new NavigationHistory();
                    // Fixed id 0 together with the delete above keeps a single history row.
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
                    navigationHistoryFunction.addPament(navigationHistory);
                    // Stores the route type so a resumed trip takes the same path through
                    // parameter.
                    SPUtil.encode("HistoryParameter", Long.parseLong(parameter));
                }
                // A trip resumed from history closes the page when it ends; a fresh trip returns
                // to the planning view with its indices and voice state reset.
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
            // The next entry of routeIDs is read at this index, so routeIDs must have at least as
            // many entries as handDrawPolyline.
            linePosition++;
            HandDrawNavigationEntity handDrawNavigationEntity = routeIDs.get(linePosition);
            // A segment with a start point is planned as a driving route through its middle
            // points. A segment without one is played along the next hand-drawn polyline.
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
                        // Uses the first returned route. On error or a null plan the loading view
                        // is hidden and no navigation starts.
                        navigatorDrive.startNavigation(plan.getRoutes().get(0).getRouteId());
                    }
                });
            } else {
                initViewHandDraw();
                // Marks the trip unfinished again so stopping during hand-drawn playback still
                // stores history.
                fullFinishNavigation = false;
                // Plays the polyline at the current index, then advances the index for the next
                // hand-drawn segment.
                HandDrawTimeMission(navHandDrawPolyline.get(navHandDrawPolylinePosition), 0);
                navHandDrawPolylinePosition++;
            }
        }


        //即将到达终点
        @Override
        public void onWillArriveDestination() {
            if (navigatorDrive != null) {
                //删除历史导航数据
                navigationHistoryFunction.deleteAllPament();
                navigatorDrive.stopNavigation();
                // With the flag set, onDidStopNavigation skips storing history whenever it runs
                // after this line.
                fullFinishNavigation = true;
                //打开完成导航后界面
                clFinishTop.setVisibility(View.VISIBLE);
                clFinishBottom.setVisibility(View.VISIBLE);
                clAddress.setVisibility(View.VISIBLE);
                // Hides the rescue buttons and the line panels so only the finish view stays
                // visible.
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
            // Only successful fixes reach the map. Failed fixes are dropped without notice.
            if (i == TencentLocation.ERROR_OK) {
                if (locationChangedListener != null) {
                    // The single Location field is reused and mutated for every fix, so the
                    // listener gets the same instance each time.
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

        @Override
        public void onGnssInfoChanged(Object o) {

        }

        @Override
        public void onNmeaMsgChanged(String s) {

        }
    };

}
