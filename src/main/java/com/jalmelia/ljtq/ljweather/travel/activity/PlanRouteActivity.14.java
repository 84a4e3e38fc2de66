package com.jalmelia.ljtq.ljweather.travel.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.ApproachPointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.HandDrawNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.HardLineNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.MyPolyline;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationVoiceEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteSubEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ViewToBitmap;
import com.jalmelia.ljtq.ljweather.view.MyClusterManager;
import com.jalmelia.ljtq.ljweather.view.MyListView;
import com.jalmelia.ljtq.ljweather.view.PetalItem;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {
    private Polyline polyline;

    private MyClusterManager<PetalItem> customClusterManager;
    private TencentMap mTencentMap;
    private PlanRoutePresenter planRoutePresenter;
    private int linePosition = 0;
    private int navHandDrawPolylinePosition = 0;
    private List<RouteSubEntity.Result.Warning> geologicalWarnings = new ArrayList<>();

    @BindView(R.id.fl_loading)
    FrameLayout mLoadingDialog;

    private ArrayList<ApproachPointEntity> points;


    private Marker startMarker;
    private Marker endMarker;
    private LatLng startLatLng;
    private PlanRouteAdapter planRouteAdapter;

    private int nowType;
    private String nowKeyword;
    private int nowPageIndex;
    private String SearchName = "";
    private ArrayList<Marker> wayMarker = new ArrayList<>();
    private EditText nowEditText;
    private int nowEditTextPosition = 0;

    private int nowPointType;

    private int nowSearchType = 0;

    @BindView(R.id.lv_plan_route)
    MyListView myListView;

    @BindView(R.id.tv_add_approach_point_num)
    TextView tvAddApproachPointNum;



    private void setListViewHeight(MyListView listView) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        // The four-character prefix "还可添加" puts the number at index 4, and the span stops two
        // characters before the end to leave out "个 ", so only the count is coloured. For example,
        // 3 points gives "还可添加14个 " with the span over "14". The count is 17 minus the current
        // point total.
        stringBuilder.append("还可添加" + (17 - points.size()) + "个 ");


        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3F6EEF")), 4, stringBuilder.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAddApproachPointNum.setText(stringBuilder);

        PlanRouteAdapter listAdapter = (PlanRouteAdapter) listView.getAdapter();
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        if (listAdapter == null) {
            return ;
        }
        // Each row is taken as 46dp. Up to four rows the list grows to fit; beyond four it stays
        // at four rows (184dp) and scrolls. Zero rows gives zero height.
        int pxUtil=DisplayUtils.dp2px(this,46);//每个控件高度46dp
        int count = listAdapter.getCount();
        //根据adapter的条目来确定展示样式
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) listView.getLayoutParams();
        if(count <= 4 ){
            params.height = pxUtil * count;
        }else if(count > 4){
            params.height = pxUtil * 4;
        }
        listView.setLayoutParams(params);
    }

    private ArrayList<Marker> navigationMarkersWaringList=new ArrayList<>();//存着路侧警告点
    private ArrayList<Polyline> polylineMapWaringList=new ArrayList<>();//存着路侧警告面


    private ArrayList<Polyline> polylineNavigationWaringList=new ArrayList<>();//存着导航的路侧警告面


    @Override
    public void setNavigationWarningGeology(NavigationVoiceEntity.Result.Warning warnings) {
        // Origin type 3 also carries a line, drawn in red on both the planning map and the
        // navigation map. Every other type gets only the marker on the navigation map.
        if (warnings.getOriginType() == 3) {
            ArrayList<NavigationVoiceEntity.Result.Warning.LinePoints> linePointsList = warnings.getLinePoints();
            List<LatLng> latLngList = new ArrayList<LatLng>();//存着多条线段


            for (NavigationVoiceEntity.Result.Warning.LinePoints linePoints : linePointsList) {
                latLngList.add(new LatLng(linePoints.getLat(), linePoints.getLng()));
            }
            // The same options object feeds both maps, so the two copies of the warning line look
            // the same.
            PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngList)
                    .arrow(true)
                    .lineCap(true)
                    .color(Color.RED)
                    .width(25f)
                    .level(2)
                    .borderColor(0xFF397454)
                    .borderWidth(1f);
            Polyline polylineMap = mTencentMap.addPolyline(polylineOptions);
            // Warning lines are tagged with the bare warning ID. DeleteWarning compares this tag
            // through String.valueOf.
            polylineMap.setTag(warnings.getWarningID());
            polylineMapWaringList.add(polylineMap);
            Polyline polylineNavigation = layerRootDrive.getMapApi().addPolyline(polylineOptions);
            //===导航界面====
            polylineNavigation.setTag(warnings.getWarningID());
            polylineNavigationWaringList.add(polylineNavigation);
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

    @Override
    public void DeleteWarning(ArrayList<String> list) {
        // Each ID removes at most one marker and one line from the navigation lists, because of
        // the break. The lines in polylineMapWaringList on the planning map are not touched here.
        for (String warningID : list) {
            for (Iterator<Marker> iterator = navigationMarkersWaringList.iterator(); iterator.hasNext(); ) {
                Marker marker = iterator.next();
                if ((JSON.parseObject((String) marker.getTag()).getString("warningID").equals(warningID))) {
                    marker.remove();
                    // Removing through the iterator keeps the loop valid while it deletes from the
                    // list being walked.
                    iterator.remove();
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

        // The same warning is shown twice: as a plain marker on the navigation map, and as a
        // cluster item on the planning map. The cluster is recomputed after every single addition.
        customClusterManager.addItem(new PetalItem(warnings.getLatitude(), warnings.getLongitude(), BitmapDescriptorFactory.fromView(clusterView), JSON.toJSONString(warnings)));
        customClusterManager.cluster();

    }

    private ArrayList<HandDrawNavigationEntity> routeIDs;//添加每一条手画路线导航的ID
    private NavigatorDrive navigatorDrive;//手画路线使用
    private NavigatorLayerRootDrive layerRootDrive;//导航的控件
    private ArrayList<Polyline> handDrawPolyline;//手绘路线实体
    private ArrayList<Polyline> navHandDrawPolyline;//导航界面上手绘实体添加进list
    private ArrayList<MyPolyline> navHandDrawMyPolyline;//导航界面上手绘实体添加进list,并截取每一段的点用来计算
    //手绘情况下进行分段绘制
    private void DrawHandLineRoute(ArrayList<ApproachPointEntity> points, ArrayList<HardLineNavigationEntity> pointsList) {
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
        if (routeIDs != null) {
            routeIDs.clear();
            // routeIDs gets one placeholder per segment before any route is requested. That lets
            // set(i, …) below write by segment index.
            for (int i = 0; i < pointsList.size(); i++) {
                routeIDs.add(new HandDrawNavigationEntity());
            }

        } else {
            routeIDs = new ArrayList<>();
            for (int i = 0; i < pointsList.size(); i++) {
                routeIDs.add(new HandDrawNavigationEntity());
            }
        }
        // The two position counters go back to the first segment for the new plan.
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
        
        // Index 0 gets the start icon, the last index gets the end icon, and every index in
        // between is a waypoint. With a single point, only the start marker is drawn.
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
                // Waypoints with identical coordinates share one marker. The first occurrence
                // lists the later indices and each later one is skipped. With points start, A, B,
                // A, end, index 1 is labelled "途经点1、3" and index 3 gets no marker. A waypoint
                // equal to the start point is also skipped. The last point is never compared.
                boolean isMarker = false;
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
                    // The label view is rendered at 50×20dp into a bitmap. The marker tag holds
                    // the label text.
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
            // Type 0 segments are routed by the navigation SDK through their middle points. Other
            // types are drawn directly from their middle points as a straight polyline.
            if (hardLineNavigationEntity.getType() == 0) {
                ArrayList<NavSearchPoint> wayPoints = new ArrayList<>();
                for (int j = 0; j < hardLineNavigationEntity.getMiddles().size(); j++) {
                    // Only the first 39 middle points are sent as waypoints; the rest are dropped.
                    // The placeholder in routeIDs keeps the same truncated list.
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
                // This runs once per type 0 segment and hides the loading view whether or not the
                // search succeeded. On error it only logs.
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
                        // Only the first returned route is drawn, and only on the planning map.
                        // Nothing for this segment goes into the navigation-map lists.
                        latLngList.addAll(day_result.getRoutes().get(0).getRoutePoints());
                        PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngList).arrow(true).lineCap(true).color(0xFF49C86F).width(25f).borderColor(0xFF397454).borderWidth(1f);
                        // Lines are appended when each callback runs, not by segment index.
                        handDrawPolyline.add(mTencentMap.addPolyline(polylineOptions));
                        // The stored geological warnings are drawn inside every successful type 0
                        // callback, as lines and markers on both maps plus cluster items.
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
                                // The warning marker is built even when the warning has no line
                                // points.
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
                        }

                    }
                };

                navigatorDrive.searchRoute(requester, callback);
            } else {
                // No route search happens here, so the loading view is hidden immediately.
                mLoadingDialog.setVisibility(View.GONE);
                List<LatLng> latLngList = new ArrayList<LatLng>();//存着多条线段
                for (HardLineNavigationEntity.Point point : hardLineNavigationEntity.getMiddles()) {
                    latLngList.add(new LatLng(point.getLat(), point.getLon()));
                }
                // This options object also sets an erase colour, but the navigation copy is made
                // non-erasable just below.
                PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngList).arrow(true).lineCap(true).color(0xFF49A86F).width(25f).borderColor(0xFF397454).eraseColor(0xFF999999).borderWidth(1f);
                handDrawPolyline.add(mTencentMap.addPolyline(polylineOptions));
                Polyline polyline2 = layerRootDrive.getMapApi().addPolyline(polylineOptions);
                //===导航界面====
                polyline2.setEraseable(false);
                navHandDrawPolyline.add(polyline2);
                // navHandDrawMyPolyline takes the points of the navigation copy, so it stays
                // index-aligned with navHandDrawPolyline.
                navHandDrawMyPolyline.add(new MyPolyline(polyline2.getPoints()));
            }


        }
        List<LatLng> latLngListFinal = new ArrayList<LatLng>();
        for (ApproachPointEntity point : points) {
            latLngListFinal.add(point.getLatLng());
        }
        // The camera fits every planned point, not the routed lines, with 350 px padding.
        mTencentMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(latLngListFinal).build(), 350));

    }

    @Override
    public void onAddClick(EditText editText, CharSequence s, int position) {
        // The edit box and row are recorded even for empty text, so a later search result knows
        // where to go.
        this.nowEditTextPosition = position;
        this.nowEditText = editText;
        // Empty input starts no search. A new search resets paging to page 1 and clears the type
        // fields and SearchName.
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

    @Override
    public void setNextEdit(EditText editText, int position) {
        this.nowEditTextPosition = position;
        this.nowEditText = editText;
    }

    @Override
    public void onDeleteClick(int position) {
        // After a removal the adapter is refilled and the height recomputed, which also refreshes
        // the "还可添加" count.
        points.remove(position);
        planRouteAdapter.setListAll(points);
        setListViewHeight(myListView);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // The navigation layer needs the activity lifecycle forwarded to it. Each forward call
        // comes after the matching super call.
        layerRootDrive.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        layerRootDrive.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        layerRootDrive.onResume();
        // If navigation is running when the activity comes back, the current route is requested
        // again. It uses the waypoints of the active route, copied as coordinate-only search
        // points.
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

}
