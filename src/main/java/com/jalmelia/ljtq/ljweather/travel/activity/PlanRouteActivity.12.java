package com.jalmelia.ljtq.ljweather.travel.activity;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.NavigationWayPointsAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.NextWayPointsAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteChoiceLineAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.ApproachPointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.HardLineNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDayListEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavDriveRouteEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationHistoryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteCalEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteSubEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WayPointEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import java.util.ArrayList;
import java.util.List;

/**
 * Route planning screen: shows the chosen line's end point, the places it passes, its waypoint
 * lists, warning and scenery counts, and the line drawn on the map.
 */
public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {

    private PlanRoutePresenter planRoutePresenter;
    //顶部页面
    @BindView(R.id.end_address)
    TextView endAddress;
    private String endPoint;//终点位置
    private LatLng endLatLng;//终点经纬度
    private LatLng startLatLng;

    private NavigationWayPointsAdapter navigationWayPointsAdapter;
    private ArrayList<ApproachPointEntity> points;//推荐线路的规划点
    /**
     * 路线规划页面控件
     */
    @BindView(R.id.fl_loading)
    FrameLayout mLoadingDialog;

    @BindView(R.id.iv_time)
    ImageView ivTime;//时间图标
    @BindView(R.id.tv_time)
    TextView tvTime;//时间值
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.iv_distance)
    ImageView ivDistance;//总路程图标
    @BindView(R.id.tv_distance)
    TextView tvDistance;//总路程值
    @BindView(R.id.tv_shortcut)
    TextView tvShortcut;//推荐路线按钮
    @BindView(R.id.tv_tour_route)
    TextView tvTourRoute;//主题路线按钮


    @BindView(R.id.middle_address)
    TextView middleAddress;//经过的地点

    @BindView(R.id.tv_weather_warn)
    TextView tvWeatherWarn;//官方警报
    @BindView(R.id.tv_route_warn)
    TextView tvRouteWarn;//非官方警报
    @BindView(R.id.tv_rainfall)
    TextView tvRainfall;//雨量
    @BindView(R.id.tv_landscape)
    TextView tvLandscape;//景点数目


    @BindView(R.id.tv_no_signal)
    TextView tvNoSignal;//无信号

    @BindView(R.id.iv_add_address)
    ImageView ivAddAddress;
    @BindView(R.id.iv_switch_address)
    ImageView ivSwitchAddress;

    private TextView tvWayPointDistance;
    private TextView tvWayPointName;

    private NavigationHistoryEntity mNavigationHistory;//导航记录实体
    private NextWayPointsAdapter nextWayPointsAdapter;
    private ArrayList<ArrayList<HardLineNavigationEntity>> hardLineNavigations;
    private NavigatorDrive navigatorDrive;
    private boolean isTourRoute = false;//当前是推荐路线还是主题路线，true为主题，false为推荐
    private View mWayPointList;
    private PlanRouteChoiceLineAdapter planRouteChoiceLineAdapter;
    private ArrayList<ApproachPointEntity> routePoints;
    private boolean isNeedGetWarning = false;
    private LineTotalDayListEntity.Result.Days day;
    private Polyline polyline;
    String mSummary;
    String mSummary1;

    @Override
    public void setRouteSub(RouteSubEntity.Result.Contentjsonb contentjsonb, ArrayList<HardLineNavigationEntity> hardLines, boolean needGpsBtn, boolean hasSignal) {
        mSummary = contentjsonb.getSummary();
        // String concatenation turns a null summary into the text "null", while mSummary keeps the
        // null.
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


        endPoint = point.get(point.size() - 1).getName();
        endLatLng = new LatLng(point.get(point.size() - 1).getLat(), point.get(point.size() - 1).getLon());
        endAddress.setText(endPoint);

        if (routePoints != null) {
            routePoints.clear();
        } else {
            routePoints = new ArrayList<>();
        }
        // The drawn route always starts at the user's position, so startLatLng must be set before
        // this runs. All points, including the end, follow it.
        routePoints.add(new ApproachPointEntity("我的位置", startLatLng));

        List<WayPointEntity> mWayPointData = new ArrayList<>();
        StringBuilder middleNames = new StringBuilder();
        int isNavigation = 1;
        int groupIndex = 0;
        for (int i = 0; i < point.size(); i++) {
            RouteSubEntity.Result.Contentjsonb.Point po = point.get(i);
            routePoints.add(new ApproachPointEntity(po.getName(), new LatLng(po.getLat(), po.getLon())));
            // The end point is left out of the pass-through names, which is why the label counts
            // point.size() - 1 places.
            if (i != point.size() - 1) {
                middleNames.append(po.getName()).append("、");
            }

            // groupIndex goes up each time the isNavigation flag changes from the previous point,
            // starting from 1. Flags 1,1,0,0,1 give groups 0,0,1,1,2.
            if (isNavigation != po.getIsNavigation()) {
                groupIndex++;
                isNavigation = po.getIsNavigation();
            }
            mWayPointData.add(new WayPointEntity(new LatLng(po.getLat(), po.getLon()), po.getName(), planRoutePresenter.getDistance(startLatLng.getLongitude(), startLatLng.getLatitude(), po.getLon(), po.getLat()), po.getImage(), false,po.getIsNavigation(), groupIndex));
        }
        // Drops the trailing "、" added after the last name.
        if (middleNames.length() > 0) {
            middleNames.deleteCharAt(middleNames.length() - 1);
        }

        if (!TextUtils.isEmpty(middleNames)) {
            middleAddress.setVisibility(View.VISIBLE);
            middleAddress.setText("经" + (point.size() - 1) + "地：" + middleNames);
        } else {
            middleAddress.setVisibility(View.GONE);
        }

        if (mWayPointData.isEmpty()) {
            mWayPointList.setVisibility(View.GONE);
        } else {
            if (mNavigationHistory != null) {
                // Waypoints before the saved current position are marked as passed and the rest as
                // not passed. This lets a resumed navigation show its progress.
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
            // getNextPoint is read only after setListAll, so it sees the new list.
            WayPointEntity next = navigationWayPointsAdapter.getNextPoint();
            tvWayPointDistance.setText(next.getDistance());
            tvWayPointName.setText(next.getName());
            mWayPointList.setVisibility(View.VISIBLE);
        }

        // Warning, rain and scenery counts are shown only when a day has been chosen.
        if (day != null) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(day.getOfficialSum() + "个");
            // The span covers every character except the trailing "个". For "12个" it covers 0..2,
            // so only "12" is enlarged and bolded.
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

        DrawHandLineRoute(routePoints, hardLines);
        // Warnings are requested only after a route has been drawn.
        isNeedGetWarning = true;
    }

    @Override
    public void setRouteCal(ArrayList<RouteCalEntity.Result> result, ArrayList<ArrayList<HardLineNavigationEntity>> hardLines) {
        // With no line returned, the buttons switch back to the recommended-route style and the
        // recommended points are planned again. The hard-line list and the map are left unchanged.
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
        // Removes the previous line so that two routes are never drawn at once.
        if (polyline != null) {
            polyline.remove();
        }

        //1、整合为列表选择框的信息
        for (RouteCalEntity.Result mResult : result) {
            List<NavDriveRouteEntity.LatLng> mRoutePoints = new ArrayList<>();
            int isNavigation = 1;
            int groupIndex = 0;
            for (int i = 0; i < mResult.getContentList().size(); i++) {
                for (int j = 0; j < mResult.getContentList().get(i).getPoint().size(); j++) {
                    RouteCalEntity.Result.Contentjsonb.Point p = mResult.getContentList().get(i).getPoint().get(j);
                    if (isNavigation != p.getIsNavigation()) {
                        groupIndex++;
                        isNavigation = p.getIsNavigation();
                    }
                    // Each line keeps at most 39 points, so the "N个景点" label shows the capped
                    // count.
                    if (mRoutePoints.size() < 39) {
                        mRoutePoints.add(new NavDriveRouteEntity.LatLng(p.getLat(), p.getLon(), p.getName(), p.getImage(), p.getIsNavigation(), groupIndex));
                    }
                }
            }
            String points = mRoutePoints.size() + "个景点";
            navDriveRouteEntities.add(new NavDriveRouteEntity(points, 0, "", 0, mRoutePoints));
        }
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
        // Only the first line is listed and drawn, matching setSelectedItem(0).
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
        // The end point comes from endPoint and endLatLng, which setRouteSub stored earlier. It is
        // added with isNavigation 1 and the last group index.
        mWayPointData.add(new WayPointEntity(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()), endPoint, planRoutePresenter.getDistance(startLatLng.getLongitude(), startLatLng.getLatitude(), endLatLng.getLongitude(), endLatLng.getLatitude()), "", false, 1, groupIndex));
        routePoints.add(new ApproachPointEntity(endPoint, endLatLng));

        if (middleNames.length() > 0) {
            middleNames.deleteCharAt(middleNames.length() - 1);
        }
        if (!TextUtils.isEmpty(middleNames)) {
            middleAddress.setVisibility(View.VISIBLE);
            // Unlike setRouteSub, every listed point is counted here, because the end point is not
            // part of this list.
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
            // A one-element array lets the callback add to the sum. Each callback adds one
            // segment's distance.
            final int[] routeTotal = {0};
            for (int i = 0; i < hardLineNavigations.get(r).size(); i++) {
                HardLineNavigationEntity entity = hardLineNavigations.get(r).get(i);
                // Only type 0 segments are planned as driving routes, so other segment types add
                // nothing to the total.
                if (entity.getType() == 0) {
                    ArrayList<NavSearchPoint> wayPoints = new ArrayList<>();
                    for (int j = 0; j < entity.getMiddles().size(); j++) {
                        // At most 39 waypoints are sent per request. Extra middles are dropped.
                        if (wayPoints.size() < 39) {
                            wayPoints.add(new NavSearchPoint(entity.getMiddles().get(j).getLat(), entity.getMiddles().get(j).getLon()));
                        } else {
                            break;
                        }
                    }
                    // A final copy of r is needed because the lambda cannot capture the loop
                    // variable.
                    int finalR = r;
                    navigatorDrive.searchRoute(RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                            .start(new NavSearchPoint(entity.getStart().getLat(), entity.getStart().getLon()))
                            .end(new NavSearchPoint(entity.getEnd().getLat(), entity.getEnd().getLon()))
                            .wayPoints(wayPoints)
                            .build(), (DriveRoutePlanRequestCallback) (routePlanResult, e) -> {
                        // The loading view is hidden on every reply, including failures.
                        mLoadingDialog.setVisibility(View.GONE);
                        if (e != null) {
                            Log.e("searchRoute" + "error", e.getMessage());
                        } else if (routePlanResult != null) {
                            // The shown distance is updated after every segment reply. Integer
                            // division turns metres into whole kilometres, so 12345 m shows as 12.
                            routeTotal[0] += routePlanResult.getRoutes().get(0).getDistance();
                            ((NavDriveRouteEntity) planRouteChoiceLineAdapter.getListAll().get(finalR)).setDistance(routeTotal[0]/1000);
                            planRouteChoiceLineAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        // Draws only the first line's hard segments; an empty hardLines list throws here.
        DrawHandLineRoute(routePoints, hardLines.get(0));
    }
}
