package com.jalmelia.ljtq.ljweather.travel.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.tts.DefaultTTSPlayer;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.jalmelia.ljtq.ljweather.DBfunction.TravelAreaDbfunction;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelArea;
import com.jalmelia.ljtq.ljweather.dialog.CallPhoneWhiteDialog;
import com.jalmelia.ljtq.ljweather.dialog.SingleComWhiteDialog;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteChoiceLineAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelSearchHistoryAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.ApproachPointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.HandDrawNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavDriveRouteEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.MyListView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Route planning screen. The user edits an ordered list of start, middle and end points, switches
 * between a shortcut route and a tour route, and starts navigation with voice and weather cards.
 */
public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {

    private PlanRoutePresenter planRoutePresenter;

    private LatLng startLatLng;
    private LatLng endLatLng;
    private LatLng nowLatLon;

    private BasePopupView mSignalDialog;

    private BasePopupView mSpecialVehiclesDialog;

    private BasePopupView mNextPointDialog;

    private BasePopupView mDeleteDialog;

    private BasePopupView mDefaultPointDialog;

    @BindView(R.id.map_bottom_list)
    MyListView mapBottomList;

    private ArrayList<HandDrawNavigationEntity> routeIDs;

    @BindView(R.id.ll_choice_line)
    LinearLayout llChoiceLine;

    @BindView(R.id.cl_choice_line)
    ConstraintLayout clChoiceLine;

    /**
     * Index into routeIDs for the tour line used when navigation starts.
     */
    private int linePosition = 0;

    /**
     * Position offered as a new waypoint by add_tts_point_half. Both values stay 0 until set.
     */
    private double ttsAddPointLat = 0, ttsAddPointLon = 0;

    /**
     * One flag shared by both mute buttons and passed on to the presenter.
     */
    private boolean muted = false;

    @BindView(R.id.iv_prediction_half_mute)
    ImageView ivHalfPredictionMute;

    @BindView(R.id.iv_mute_half)
    ImageView ivHalfMute;

    @BindView(R.id.cl_add_address)
    ConstraintLayout clAddAddress;

    private boolean isTourRoute = false;

    private PlanRouteAdapter planRouteAdapter;

    /**
     * points keeps the start first and the destination last, with middle points between.
     * indexPoints is the copy restored when the address editor is left with back.
     */
    private ArrayList<ApproachPointEntity> points, indexPoints;

    @BindView(R.id.lv_plan_route)
    MyListView myListView;

    @BindView(R.id.add_tts_point_half)
    ImageView addTTSPointHalf;

    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;

    @BindView(R.id.cl_boutique_line)
    ConstraintLayout clBoutiqueLine;

    @BindView(R.id.cl_delete_middle_address)
    ConstraintLayout clDeleteMiddleAddress;

    @BindView(R.id.cl_finish_bottom)
    ConstraintLayout clFinishBottom;

    @BindView(R.id.cl_finish_top)
    ConstraintLayout clFinishTop;

    @BindView(R.id.cl_landscape)
    ConstraintLayout clLandscape;

    @BindView(R.id.cl_navigation)
    ConstraintLayout clNavigation;

    @BindView(R.id.cl_warning_card)
    ConstraintLayout clWarningCard;

    @BindView(R.id.cl_weather)
    ConstraintLayout clWeather;

    @BindView(R.id.cl_weather_card)
    ConstraintLayout clWeatherCard;

    private DefaultTTSPlayer defaultTTSPlayer;

    @BindView(R.id.end_address)
    TextView endAddress;

    @BindView(R.id.iv_add_address)
    ImageView ivAddAddress;

    @BindView(R.id.iv_rescue_service)
    ImageView ivRescueService;

    @BindView(R.id.iv_switch_address)
    ImageView ivSwitchAddress;

    @BindView(R.id.fl_loading)
    FrameLayout mLoadingDialog;

    private TencentMap mTencentMap;

    private NavigatorDrive navigatorDrive;

    private EditText nowEditText;

    private int nowEditTextPosition = 0;

    /**
     * Decimal number string read in tv_finish, where 0 selects the alternative-line picker.
     */
    private String parameter;

    private PlanRouteChoiceLineAdapter planRouteChoiceLineAdapter;

    @BindView(R.id.start_address)
    TextView startAddress;

    private TravelSearchHistoryAdapter travelSearchHistoryAdapter;

    @BindView(R.id.tv_shortcut)
    TextView tvShortcut;

    @BindView(R.id.tv_tour_route)
    TextView tvTourRoute;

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
                clAddAddress.setVisibility(View.VISIBLE);

                // Opening the editor first drops entries that have neither a name nor a position,
                // so leftovers from an earlier edit do not show as empty rows.
                indexPoints.clear();
                Iterator<ApproachPointEntity> iterator = points.iterator(); // 获取一个迭代器

                while (iterator.hasNext()) {
                    ApproachPointEntity approachPointEntity = iterator.next();
                    // 使用迭代器的remove方法删除元素
                    if (TextUtils.isEmpty(approachPointEntity.getName()) && approachPointEntity.getLatLng() == null) {
                        iterator.remove();
                    }
                    // Every entry is copied into indexPoints as a new object, including a blank
                    // one just removed from points. Later edits to points therefore do not reach
                    // the snapshot that the back button restores.
                    indexPoints.add(new ApproachPointEntity(approachPointEntity.getName(), approachPointEntity.getLatLng()));
                }

                planRouteAdapter.setListAll(points);
                myListView.smoothScrollToPosition((myListView.getCount() - 1));
                setListViewHeight(myListView);
                break;
            case R.id.tv_start_navigation:
                // In shortcut mode the selected alternative is navigated directly. The same
                // happens in tour mode when no lines were returned. Otherwise the tour line at
                // linePosition is planned again, with its middle points as waypoints.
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
                        // The loading overlay is hidden before the error check, so it never stays
                        // up when planning fails. On success only the first returned route is
                        // used.
                        mLoadingDialog.setVisibility(View.GONE);
                        if (errorMsg != null || routePlan == null) {
                            return;
                        }
                        navigatorDrive.startNavigation(((NavDriveRoute) routePlan.getRoutes().get(0)).getRouteId());
                    });
                }
                break;
            case R.id.fl_clear_history:
                // The confirmation only appears when there is history to clear.
                if (travelSearchHistoryAdapter.getListAll().size() > 0) {
                    mDeleteDialog.show();
                }
                break;
            case R.id.iv_hand_draw_weather:
                clWeatherCard.setVisibility(View.VISIBLE);
                clWarningCard.setVisibility(View.GONE);
                clLandscape.setVisibility(View.GONE);
                clWeather.setVisibility(View.VISIBLE);
                // The weather query takes "longitude,latitude", for example "104.06,30.67".
                // getPrediction also takes longitude first.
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

                // Latitude comes first here, unlike the weather calls above.
                planRoutePresenter.getTabPrText("" + nowLatLon.getLatitude(), "" + nowLatLon.getLongitude());
                break;
            case R.id.iv_rescue_service:
                // With CALL_PHONE granted, the dialer opens prefilled with the rescue number.
                // Otherwise the number is shown in a dialog instead.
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
            case R.id.iv_add_back:
                nowEditText = null;
                nowEditTextPosition = 0;

                clAddAddress.setVisibility(View.GONE);

                // Back discards the edits: points is rebuilt from the snapshot taken when the
                // editor opened.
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

                // The check passes while points holds 16 entries or fewer, so after the insert the
                // list can hold up to 17, counting start and end.
                if (16 - points.size() < 0) {
                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "途经点已达上限");
                    return;
                }

                // Inserting at size - 1 keeps the destination as the last entry. On an empty list
                // the index is -1 and ArrayList.add throws.
                points.add(points.size() - 1, new ApproachPointEntity());

                planRouteAdapter.setListAll(points);
                myListView.smoothScrollToPosition((myListView.getCount() - 1));
                setListViewHeight(myListView);
                break;
            case R.id.iv_switch_add_address:
                // This only reorders the list inside the editor. No route is searched until the
                // editor is finished.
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

                // With no stored travel areas nothing happens at all. If no area contains the
                // destination, the out-of-range dialog is shown and the mode stays unchanged.
                if (!travelAreas.isEmpty()) {
                    for (TravelArea travelArea : travelAreas) {
                        String areaRange = travelArea.getAreaRange();
                        String[] split = areaRange.split("-");

                        String[] firstLatLon = split[0].split(",");
                        String[] secondLatLon = split[1].split(",");

                        // areaRange is read as "lon,lat-lon,lat". The destination must lie
                        // strictly west of the first pair's longitude and north of its latitude,
                        // and strictly east and south of the second pair. So the first pair is the
                        // south-east corner and the second the north-west corner, and a point on
                        // an edge does not match. Each bound is parsed as a float, and a malformed
                        // string throws NumberFormatException.
                        if (endLatLng.getLongitude() < Float.valueOf(firstLatLon[0]) &&
                                endLatLng.getLatitude() > Float.valueOf(firstLatLon[1]) &&
                                endLatLng.getLongitude() > Float.valueOf(secondLatLon[0]) &&
                                endLatLng.getLatitude() < Float.valueOf(secondLatLon[1])) {

                            // Users with vipstate 0 are sent to the membership page instead, and
                            // tour mode is not switched on.
                            if (GlobalTravelUser.getVipstate() == 0) {
                                String web_url = "https://weather.example/APPMap/app-html/hyqy_318/index.html";
                                startActivity(new Intent(this, TravelMemberActivity.class)
                                        .putExtra("web_url", web_url));
                                return;
                            }

                            ivAddAddress.setVisibility(View.INVISIBLE);
                            ivSwitchAddress.setVisibility(View.INVISIBLE);
                            // isTourRoute is set before the route calculation returns, so a second
                            // tap is ignored while the request is pending.
                            isTourRoute = true;
                            tvTourRoute.setTextColor(ContextCompat.getColor(PlanRouteActivity.this, R.color.white));
                            tvShortcut.setTextColor(ContextCompat.getColor(PlanRouteActivity.this, R.color.color_3F6EEF));
                            tvShortcut.setBackgroundColor(ContextCompat.getColor(PlanRouteActivity.this, R.color.transparent));
                            tvTourRoute.setBackground(ContextCompat.getDrawable(PlanRouteActivity.this, R.drawable.bg_tv_tour_route));
                            mLoadingDialog.setVisibility(View.VISIBLE);
                            planRoutePresenter.getRouteCal(startLatLng.getLongitude(), startLatLng.getLatitude(),
                                    endLatLng.getLongitude(), endLatLng.getLatitude(), 3);
                            return;
                        }
                    }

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
                // Centers on the current position at zoom 12 with no tilt or rotation.
                CameraUpdate update2 = CameraUpdateFactory.newCameraPosition(new CameraPosition(nowLatLon, 12, 0, 0));
                mTencentMap.moveCamera(update2);
                break;
            case R.id.iv_switch_address:
                // Reversing in place swaps start and end and also reverses the order of the middle
                // points. The labels are swapped to match before the route is searched again.
                Collections.reverse(points);
                String startText = startAddress.getText() + "";
                startAddress.setText(endAddress.getText());
                endAddress.setText(startText);

                searchRoute(points);
                break;
            case R.id.iv_mute_half:
                // Both mute buttons flip the same flag, but each updates only its own icon. Volume
                // is set to 0 or 1, and the running voice thread is interrupted only when muting.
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
                // Fits start and destination on screen with 350 pixels of padding.
                mTencentMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(latLngList).build(), 350));
                break;
            case R.id.iv_weather_half_close:
            case R.id.iv_landscape_half_close:
            case R.id.iv_weather_warning_half_close:
                setHalfScreen(1);
                break;
            case R.id.iv_prediction_half_mute:
                // Shares muted with iv_mute_half. Volume and voice interruption follow the same
                // rule.
                muted = !muted;
                ivHalfPredictionMute.setImageResource(muted ? R.mipmap.icon_weather_warning_half_mute : R.mipmap.icon_weather_warning_half_unmute);

                planRoutePresenter.setMuted(muted);

                defaultTTSPlayer.setVolume(muted ? 0 : 1);
                if (muted) {
                    planRoutePresenter.NavigationVoiceThreadInterrupt();
                }
                break;
            case R.id.tv_shortcut:
                // Only acts in tour mode. It restores the shortcut styling, shows the add and
                // switch buttons again, and plans over the current points.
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
                List<NavWaypoint> navWaypoints = navigatorDrive.getNavRouteDataInfo().waypoints;

                ArrayList<NavSearchPoint> navSearchPoints = new ArrayList<>();
                navSearchPoints.add(new NavSearchPoint(ttsAddPointLat, ttsAddPointLon));
                for (int i = 0; i < navWaypoints.size(); i++) {
                    // The new point always goes first. An existing waypoint is kept only when both
                    // its latitude and its longitude differ from the new point, so one matching
                    // coordinate is enough to drop it.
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

                // parameter must be a decimal number. 0 shows the alternative-line picker, and any
                // other value shows the boutique-line panel. A null or non-numeric value throws
                // NumberFormatException.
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
                // The edit target is cleared before validation, so it is reset even when the start
                // or the end is missing.
                nowEditText = null;
                nowEditTextPosition = 0;

                // The first entry is the start and the last is the destination, and both need a
                // name before a route is searched. An empty list throws here.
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

}
