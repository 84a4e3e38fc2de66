package com.jalmelia.ljtq.ljweather.travel.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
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
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteChoiceLineAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.ApproachPointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavDriveRouteEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ViewToBitmap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements
        PlanRouteContract.View, PlanRouteAdapter.onClickListener {

    @BindView(R.id.middle_address)
    TextView middleAddress;
    private View mWayPointList;
    private PlanRouteChoiceLineAdapter planRouteChoiceLineAdapter;
    private TencentMap mTencentMap;
    private Polyline polyline;
    private ArrayList<Polyline> handDrawPolyline;
    private Marker startMarker;
    private Marker endMarker;

    /**
     * Markers for intermediate stops, kept so the next search can remove them.
     */
    private ArrayList<Marker> wayMarker = new ArrayList<>();

    @BindView(R.id.fl_loading)
    FrameLayout mLoadingDialog;

    private NavigatorDrive navigatorDrive;

    /**
     * Clears the previous route and markers, rebuilds the waypoint markers and
     * address text, requests a driving route and draws the result.
     */
    private void searchRoute(ArrayList<ApproachPointEntity> mWayPointList) {
        ArrayList<NavSearchPoint> midPoints = new ArrayList<>();
        // Removes blank-named entries from the caller's list itself; the i-- re-checks the index
        // that the next entry shifts into.
        for (int i = 0; i < mWayPointList.size(); i++) {
            if (TextUtils.isEmpty(mWayPointList.get(i).getName())) {
                mWayPointList.remove(i);
                i--;
            }
        }
        // Only entries strictly between the first and last become route waypoints. The first is
        // the start and the last is the end.
        for (int i = 0; i < mWayPointList.size(); i++) {
            if (i != 0 && i != mWayPointList.size() - 1 && !TextUtils.isEmpty(mWayPointList.get(i).getName())) {
                midPoints.add(new NavSearchPoint(mWayPointList.get(i).getLatLng().getLatitude(),
                        mWayPointList.get(i).getLatLng().getLongitude()));
            }
        }
        // Previous overlays are removed from the map before the lists are emptied, so none are
        // left drawn with no handle.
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
        // This is the waypoint list View field, which the parameter of the same name shadows.
        this.mWayPointList.setVisibility(View.GONE);

        for (int i = 0; i < mWayPointList.size(); i++) {
            // Waypoint markers skip the start and end, so the label numbering starts at 1 for the
            // first intermediate stop.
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
        // Builds a copy of the named points for the summary text and drops any blank-named entry
        // from the caller's list.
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
            // Drops the trailing "、" left after the last name.
            sb.deleteCharAt(sb.length() - 1);
        }
        if (!TextUtils.isEmpty(sb)) {
            middleAddress.setVisibility(View.VISIBLE);
            // The count excludes start and end. For example, 5 points gives "经3地".
            middleAddress.setText("经" + (points.size() - 2) + "地：" + sb);
        } else {
            middleAddress.setVisibility(View.GONE);
        }

        mLoadingDialog.setVisibility(View.VISIBLE);
        // At least one named point must remain, or get(0) throws. With a single point, start and
        // end are the same location.
        navigatorDrive.searchRoute(RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving).start(new NavSearchPoint(mWayPointList.get(0).getLatLng().getLatitude(), mWayPointList.get(0).getLatLng().getLongitude())).end(new NavSearchPoint(mWayPointList.get(mWayPointList.size() - 1).getLatLng().getLatitude(), mWayPointList.get(mWayPointList.size() - 1).getLatLng().getLongitude())).wayPoints(midPoints).build(), (DriveRoutePlanRequestCallback) (plan, error) -> {
            // The loading view is hidden whether the request succeeds or fails. On failure, the
            // old route has already been removed and nothing is redrawn.
            mLoadingDialog.setVisibility(View.GONE);
            if (error == null && plan != null) {
                List<LatLng> latLngList = new ArrayList<>();
                // Only the first returned route is drawn. Selection index 0 below must match it.
                latLngList.addAll(((NavDriveRoute) plan.getRoutes().get(0)).getRoutePoints());
                PolylineOptions polylineOptions = new PolylineOptions()
                        .addAll(latLngList)
                        .arrow(true)
                        .lineCap(true)
                        .color(0xff49c86f)
                        .width(25)
                        .borderColor(0xff397454)
                        .borderWidth(1);

                // The start and end markers sit on the route's own first and last points, which
                // can differ from the requested coordinates.
                startMarker = mTencentMap.addMarker(new MarkerOptions(latLngList.get(0)).infoWindowEnable(false).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_start_marker)));

                endMarker = mTencentMap.addMarker(new MarkerOptions(latLngList.get(latLngList.size() - 1)).infoWindowEnable(false).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_end_marker)));

                polyline = mTencentMap.addPolyline(polylineOptions);

                // 移动镜头以显示整条路线
                mTencentMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                        .include(latLngList)
                        .build(), 350));

                // Resets the list selection to the route that was just drawn.
                planRouteChoiceLineAdapter.setSelectedItem(0);
                List<NavDriveRouteEntity> navDriveRouteEntities = new ArrayList<>();
                for (NavDriveRoute route : plan.getRoutes()) {
                    List<NavDriveRouteEntity.LatLng> temP = new ArrayList<>();
                    for (LatLng point : route.getRoutePoints()) {
                        // Only latitude and longitude are carried over. The other fields are left
                        // blank or zero.
                        temP.add(new NavDriveRouteEntity.LatLng(point.getLatitude(), point.getLongitude(), "", "", 0, 0));
                    }
                    String time;
                    if (route.getTime() < 60) {
                        time = route.getTime() % 60 + "分";
                    } else {
                        // The time is treated as minutes. For example, 135 becomes "2时15分" and 45
                        // becomes "45分".
                        time = route.getTime() / 60 + "时" + route.getTime() % 60 + "分";
                    }

                    navDriveRouteEntities.add(new NavDriveRouteEntity(time, route.getDistance(), route.getRouteId(), route.getTrafficLightCount(), temP));
                }
                planRouteChoiceLineAdapter.setListAll(navDriveRouteEntities, 0);
            }
        });
    }

}
