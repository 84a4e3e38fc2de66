package com.jalmelia.ljtq.ljweather.travel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.jalmelia.ljtq.ljweather.DBfunction.NavigationHistoryFunction;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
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
import com.jalmelia.ljtq.ljweather.travel.entity.NavDriveRouteEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationHistoryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelSearchHistoryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WayPointEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.MyListView;
import java.util.ArrayList;
import java.util.List;

public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.end_address)
    TextView endAddress;
    @BindView(R.id.iv_switch_address)
    ImageView ivSwitchAddress;
    @BindView(R.id.middle_address)
    TextView middleAddress;
    @BindView(R.id.iv_add_address)
    ImageView ivAddAddress;
    @BindView(R.id.lv_plan_route)
    MyListView myListView;
    @BindView(R.id.ll_choice_line)
    LinearLayout llChoiceLine;
    @BindView(R.id.lv_choice_line)
    HorizontalListView lvChoiceLine;
    @BindView(R.id.map_bottom_list)
    MyListView mapBottomList;
    @BindView(R.id.ll_plan_route_search_history)
    LinearLayout llPlanRouteSearchHistory;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.history_refresh)
    SmartRefreshLayout historyRefresh;
    @BindView(R.id.fl_loading)
    FrameLayout mLoadingDialog;
    @BindView(R.id.cl_choice_line)
    ConstraintLayout clChoiceLine;
    @BindView(R.id.cl_boutique_line)
    ConstraintLayout clBoutiqueLine;
    @BindView(R.id.cl_navigation)
    ConstraintLayout clNavigation;
    private PlanRouteAdapter planRouteAdapter;
    private PlanRouteChoiceLineAdapter planRouteChoiceLineAdapter;
    private PlanRoutePresenter planRoutePresenter;
    private ArrayList<ApproachPointEntity> points;
    //添加编辑框
    private EditText nowEditText;
    //当前添加的是第几个编辑框
    private int nowEditTextPosition = 0;
    //当前搜索的类型
    private int nowSearchType = 0;
    //当前的是第几页
    private int nowPageIndex;
    private int nowType;
    //查询内容
    private String nowKeyword;
    //当前的经纬
    private LatLng nowLatLon;
    //出发点经纬度
    private LatLng startLatLng;
    //终点经纬度
    private LatLng endLatLng;
    //出发点
    private String startPoint;
    //终点
    private String endPoint;
    private ArrayList<ApproachPointEntity> routePoints;
    private TencentMap mTencentMap;
    //当前正在搜索的点的类型
    private int nowPointType;
    //导航
    private NavigatorDrive navigatorDrive;
    //导航图层
    private NavigatorLayerRootDrive layerRootDrive;
    //经过的地方列表
    private ArrayList<ApproachPointEntity> indexPoints;
    private SearchTravelAdapter searchTravelAdapter;
    private NavigationWayPointsAdapter navigationWayPointsAdapter;
    private NextWayPointsAdapter nextWayPointsAdapter;
    private int historyPageIndex = 1;
    private TravelSearchHistoryAdapter travelSearchHistoryAdapter;
    private int linePosition = 0;
    private LineTotalDayListEntity.Result.Days day;
    private String parameter;
    //画的线
    private Polyline polyline;
    //手绘路线
    private ArrayList<Polyline> handDrawPolyline;
    //手绘路线的点
    private ArrayList<HandDrawNavigationEntity> routeIDs;
    //手绘路线的具体点
    private ArrayList<ArrayList<HardLineNavigationEntity>> hardLineNavigations;
    //经过的所有手绘路线点
    private ArrayList<MyPolyline> navHandDrawMyPolyline;
    //经过的所有手绘路线线
    private ArrayList<Polyline> navHandDrawPolyline;
    //经过的所有手绘路线的位置
    private int navHandDrawPolylinePosition = 0;
    //下一个途经点名称
    private TextView tvWayPointName;
    //地址点距离图层
    private TextView tvWayPointDistance;
    //地址点下图层
    private View mWayPointList;
    private boolean fullFinishNavigation = true;
    private NavigationHistoryEntity mNavigationHistory;
    private String isScenicAreaIsHalf;
    private String isLandscapeIsHalf;
    private String isWarningIsHalf;
    //手绘播放的第几段
    private int handDrawPosition = 0;
    private boolean isTourRoute = false;
    //查询路线图标选择的搜索
    private String SearchName = "";
    //数据库存储
    private NavigationHistoryFunction navigationHistoryFunction;

    /**
     * Reads the launch extras. Missing coordinates default to 0.0 and a missing parameter to 0,
     * which selects free planning when no navigation history is passed.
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
        // These run before anything below. The branches that follow use mTencentMap,
        // navigatorDrive, layerRootDrive and the way-point views and adapters without null checks.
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
                // The loading overlay stays up for the hand-drawn branch and is hidden at once for
                // the other.
                mLoadingDialog.setVisibility(View.VISIBLE);
                planRouteChoiceLineAdapter.setSelectedItem(position);
                // An empty routeId marks a hand-drawn line. These are drawn from their own points.
                // Lines that have an id are drawn directly as a polyline.
                if (TextUtils.isEmpty(planRouteChoiceLineAdapter.getListAll().get(position).getRouteId())) {
                    List<NavDriveRouteEntity.LatLng> roadList11 = planRouteChoiceLineAdapter.getListAll().get(position).getRoutePoints();
                    if (routePoints != null) {
                        routePoints.clear();
                    } else {
                        routePoints = new ArrayList<>();
                    }
                    // The rebuilt list is always the start, then the line's points in order, then
                    // the end.
                    routePoints.add(new ApproachPointEntity("我的位置", startLatLng));
                    List<WayPointEntity> wayPointEntities = new ArrayList<>();
                    StringBuilder stringBuilder = new StringBuilder();
                    int isNavigation = 1;
                    int navigationWayPointPositon = 0;
                    for (int i = 0; i < roadList11.size(); i++) {
                        NavDriveRouteEntity.LatLng latnLon1 = roadList11.get(i);
                        routePoints.add(new ApproachPointEntity(latnLon1.getName(), new LatLng(latnLon1.getLat(), latnLon1.getLon())));
                        stringBuilder.append(latnLon1.getName()).append("、");
                        // Way points are grouped into runs that share the same isNavigation flag,
                        // and each run gets the next group index. The flag starts at 1, so flags
                        // 1,1,0,0,1 give groups 0,0,1,1,2, and a route that opens with 0 starts at
                        // group 1.
                        if (isNavigation != latnLon1.getIsNavigation()) {
                            navigationWayPointPositon++;
                            isNavigation = latnLon1.getIsNavigation();
                        }
                        // Distance is measured straight from the start, not along the route.
                        wayPointEntities.add(new WayPointEntity(new LatLng(latnLon1.getLat(), latnLon1.getLon()), latnLon1.getName(), planRoutePresenter.getDistance(startLatLng.getLongitude(), startLatLng.getLatitude(), latnLon1.getLon(), latnLon1.getLat()), latnLon1.getImage(), false, latnLon1.getIsNavigation(), navigationWayPointPositon));
                    }
                    // Tour routes also list the end as a final way point, flagged 1 and placed in
                    // the last group.
                    if (isTourRoute) {
                        wayPointEntities.add(new WayPointEntity(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()), endPoint, planRoutePresenter.getDistance(startLatLng.getLongitude(), startLatLng.getLatitude(), endLatLng.getLongitude(), endLatLng.getLatitude()), "", false, 1, navigationWayPointPositon));
                    }
                    routePoints.add(new ApproachPointEntity(endPoint, endLatLng));
                    // Drops the trailing "、" separator left by the loop.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    if (!TextUtils.isEmpty(stringBuilder)) {
                        middleAddress.setVisibility(View.VISIBLE);
                        middleAddress.setText("经" + roadList11.size() + "地：" + stringBuilder);
                    } else {
                        middleAddress.setVisibility(View.GONE);
                    }
                    // With no way points the next-point panel is hidden, so getNextPoint is only
                    // read on a filled list.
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
                    // hardLineNavigations must be indexed in step with the choice-line list, so
                    // that position picks the same line in both. routePoints passed here already
                    // holds the start, every road point and the end.
                    DrawHandLineRoute(routePoints, hardLineNavigations.get(position));
                } else {
                    mLoadingDialog.setVisibility(View.GONE);
                    List<LatLng> roadList = new ArrayList<>();
                    List<NavDriveRouteEntity.LatLng> roadList1 = planRouteChoiceLineAdapter.getListAll().get(position).getRoutePoints();
                    for (NavDriveRouteEntity.LatLng latnLon : roadList1) {
                        roadList.add(new LatLng(latnLon.getLat(), latnLon.getLon()));
                    }
                    // Only one drawn line is kept at a time; the previous one is removed first.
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
                    // Fits the camera to the whole line, with 350 px of padding.
                    mTencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                            new LatLngBounds.Builder().include(roadList).build(), 350));
                }
            }
        });
        // History only pages forward; pull-to-refresh is off.
        historyRefresh.setEnableRefresh(false);
        historyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String string = SPUtil.decodeString("PlanRouteSearch");
                String[] strings = string.split(",");
                ArrayList<TravelSearchHistoryEntity> entities = new ArrayList<>();
                if (!TextUtils.isEmpty(string)) {
                    for (String s : strings) {
                        // Each load rebuilds the list from the start, up to historyPageIndex * 20
                        // entries. With 45 stored names, the first load shows 20 and sets the page
                        // to 2. The next shows 40 and sets it to 3. The one after that shows 45
                        // and reports no more data. strings.length also counts blank and "null"
                        // entries, which are never shown.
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
        // The first page is built the same way as in onLoadMore, so the page counter already
        // points at page 2 when more than 20 entries are stored.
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
                nowSearchType = travelSearchHistoryAdapter.getListAll().get(position).getType();
                nowKeyword = travelSearchHistoryAdapter.getListAll().get(position).getString();
                // An empty entry stops the search, but the search type and keyword above are
                // already overwritten.
                if (TextUtils.isEmpty(nowKeyword)) {
                    return;
                }
                nowPointType = travelSearchHistoryAdapter.getListAll().get(position).getType();
                SearchName = travelSearchHistoryAdapter.getListAll().get(position).getSearchName();
                // History searches always start at page 1, type 0, around the start point.
                nowPageIndex = 1;
                nowType = 0;
                planRoutePresenter.getPlaceSearch(travelSearchHistoryAdapter.getListAll().get(position).getString(), startLatLng, travelSearchHistoryAdapter.getListAll().get(position).getType(), 1, 0, SearchName);
            }
        }, 0);
        rvSearchHistory.setAdapter(travelSearchHistoryAdapter);
        travelSearchHistoryAdapter.setListAll(entities);
        // With no history the panel is hidden.
        if (entities.isEmpty()) {
            llPlanRouteSearchHistory.setVisibility(View.GONE);
        }
        // Resuming from history keeps startLatLng from the intent, but replaces the start and end
        // names and the end coordinates with the saved ones.
        if (mNavigationHistory != null) {
            startPoint = mNavigationHistory.getStartPoint();
            endPoint = mNavigationHistory.getEndPoint();
            endLatLng = new LatLng(mNavigationHistory.getEndLat(), mNavigationHistory.getEndLon());
            llChoiceLine.setVisibility(View.INVISIBLE);
            clChoiceLine.setVisibility(View.INVISIBLE);
            clBoutiqueLine.setVisibility(View.VISIBLE);
            clNavigation.setVisibility(View.VISIBLE);
            // A negative line position means no line was chosen, and only the panels and end point
            // are restored.
            if (mNavigationHistory.getLinePosition() >= 0) {
                routeIDs = (ArrayList<HandDrawNavigationEntity>) JSON.parseArray(mNavigationHistory.getRouteIDsJson(), HandDrawNavigationEntity.class);
                navHandDrawMyPolyline = (ArrayList<MyPolyline>) JSON.parseArray(mNavigationHistory.getNavHandDrawPolylineJson(), MyPolyline.class);
                linePosition = mNavigationHistory.getLinePosition();
                navHandDrawPolylinePosition = mNavigationHistory.getNavHandDrawPolylinePosition();
                if (navHandDrawPolylinePosition != 0) {
                    navHandDrawPolylinePosition--;
                }
                handDrawPosition = mNavigationHistory.getHandDrawPosition();
                HandDrawNavigationEntity handDrawNavigationEntity = routeIDs.get(linePosition);
                List<WayPointEntity> wayPointEntities = JSON.parseArray(mNavigationHistory.getNavigationJson(), WayPointEntity.class);
                for (int j = 0; j < wayPointEntities.size(); j++) {
                    // Every way point before the saved position is marked passed and all later
                    // ones unpassed, so getNextPoint resumes at the saved spot.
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
                // Only line ids above 1 fetch their route details.
                if (Long.parseLong(parameter) > 1) {
                    planRoutePresenter.getRouteSub(parameter, startLatLng.getLongitude(), startLatLng.getLatitude());
                }
                // A stored start point means an SDK-planned line, which is re-planned from the
                // remaining way points and navigated. Without one the line is hand-drawn, and its
                // saved polylines are replayed instead.
                if (handDrawNavigationEntity.getStart() != null) {
                    List<NavSearchPoint> navSearchP = new ArrayList<>();
                    //循环处理中间点
                    for (int i = 0; i < handDrawNavigationEntity.getMiddle().size(); i++) {
                        LatLng next = handDrawNavigationEntity.getMiddle().get(i);
                        // A middle point is sent to the navigator only if it lines up by index
                        // with a saved way point, has exactly equal coordinates, and is not yet
                        // passed. The list is capped at 39 points. Exact double equality holds
                        // only while both lists come from the same stored values.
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
                            // Navigation always starts on the first returned route.
                            navigatorDrive.startNavigation(navDriveRoutePlan.getRoutes().get(0).getRouteId());
                        }
                    });
                } else {
                    initViewHandDraw();
                    fullFinishNavigation = false;
                    // Old hand-drawn lines are removed from the map before the list is reused, so
                    // a replay never stacks duplicates.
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
                    for (int i = 0; i < navHandDrawMyPolyline.size(); i++) {
                        List<LatLng> pointList = new ArrayList<>();
                        for (MyPolyline myPolyline : navHandDrawMyPolyline) {
                            pointList.addAll(myPolyline.getPoints());
                        }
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
                        // Each hand-drawn line is added both to the planning map and to the
                        // navigator layer's map. Only the navigator copy is set not erasable.
                        Polyline polyline1 = layerRootDrive.getMapApi().addPolyline(options);
                        layerRootDrive.getMapApi().moveCamera(CameraUpdateFactory.newLatLngBounds(
                                new LatLngBounds.Builder().include(pointList).build(), 350));
                        polyline1.setEraseable(false);
                        navHandDrawPolyline.add(polyline1);
                    }
                    // Resumes playback on the current segment at the saved step before the index
                    // advances.
                    HandDrawTimeMission(navHandDrawPolyline.get(navHandDrawPolylinePosition), handDrawPosition);
                    navHandDrawPolylinePosition++;

                }
            }
        } else if (Long.parseLong(parameter) == 0) {
            // Free planning shows the editing controls and begins with two points, the current
            // position and the destination.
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
            // A preset line hides editing and fetches its route, with the loading overlay shown
            // until then.
            ivVip.setVisibility(View.GONE);
            ivAddAddress.setVisibility(View.INVISIBLE);
            ivSwitchAddress.setVisibility(View.INVISIBLE);
            llChoiceLine.setVisibility(View.INVISIBLE);
            clChoiceLine.setVisibility(View.INVISIBLE);
            clBoutiqueLine.setVisibility(View.VISIBLE);
            mLoadingDialog.setVisibility(View.VISIBLE);
            planRoutePresenter.getRouteSub(parameter, startLatLng.getLongitude(), startLatLng.getLatitude());
        }
        searchTravelAdapter = new SearchTravelAdapter(this, new SearchTravelAdapter.onClickListener() {
            @Override
            public void onAddClick(SearchTravelEntity searchTravelEntity, int position) {
                ArrayList<TravelSearchHistoryEntity> searchString = travelSearchHistoryAdapter.getListAll();
                boolean result = false;
                // A picked name goes to the front of the history only if no entry has the same
                // text.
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
                        // New names are prepended, so the stored string lists the newest first,
                        // which is the order the paging reads. With an empty history the result
                        // ends in a comma, and split(",") drops that trailing empty piece.
                        SPUtil.encode("PlanRouteSearch", searchTravelEntity.getName() + "," + string);
                    }
                } else {
                    searchString.add(0, new TravelSearchHistoryEntity(searchTravelEntity.getName(), 0, ""));
                    travelSearchHistoryAdapter.setListAll(searchString);
                    String string = SPUtil.decodeString("PlanRouteSearch");
                    SPUtil.encode("PlanRouteSearch", searchTravelEntity.getName() + "," + string);
                }
                // A point whose coordinates exactly match an existing one is rejected with a
                // toast, and the result list is closed.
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
                    // Without an edit box in focus, the slot at indexPoints.size() - 1 is
                    // replaced.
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
        // An empty listener makes the overlay clickable, so taps are consumed while loading and
        // never reach the views underneath.
        mLoadingDialog.setOnClickListener(v -> {
        });
    }

}
