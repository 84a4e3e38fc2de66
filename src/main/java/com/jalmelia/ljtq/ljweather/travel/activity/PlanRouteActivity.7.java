package com.jalmelia.ljtq.ljweather.travel.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.tts.DefaultTTSPlayer;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.CallPhoneWhiteDialog;
import com.jalmelia.ljtq.ljweather.dialog.CollectDeleteDialog;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.NavigationWayPointsAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WayPointEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.MyListView;
import java.util.ArrayList;
import java.util.List;

/**
 * Route-planning screen during navigation. The presenter runs place search and rescue requests,
 * and this class sends waypoint changes to the navigator as reroute requests.
 */
public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {

    private TextView tvNavigationExit, tvExitNavigation, bottomRim, tvBottomCancel;
    private ImageView ivMute, ivCloseTTS, ivSearchBack, ivListClose, addTTSPoint, ivSearchClean;
    private FrameLayout flListClose, navigationAddPoint;
    private ConstraintLayout clFirst, clSearchBack, clSearchDetail;
    private LinearLayout llExit, llSearch;
    private TextView tvWayPointName, tvWayPointDistance;
    private MyListView waypointList, searchBottomList;
    private EditText etSearch;
    private TextView tvSearch;
    private SmartRefreshLayout refreshLayout;
    private SearchTravelEntity mSearchTravelEntity;
    /*导航*/
    private NavigatorDrive navigatorDrive;
    private View mNavigationTTS, mNavigationSetting, mNavigationExit, mNavigationSearch;
    private View mNavigationReport, mNavigationOneClickRescue, mNavigationRescueService;
    private BasePopupView mWayPointsDialog;
    private DefaultTTSPlayer defaultTTSPlayer;
    private boolean muted = false;
    private boolean isManualClose = false;
    private double ttsAddPointLat = 0f, ttsAddPointLon = 0f;
    String mSummary, mSummary1;
    private String nowKeyword;
    private PlanRoutePresenter planRoutePresenter;
    private LatLng nowLatLon, startLatLng;
    private int nowPointType;
    private int nowPageIndex;
    private int nowType;
    private String SearchName = "";
    private NavigationWayPointsAdapter navigationWayPointsAdapter;
    private boolean isOpenWayPointList = false;

    /**
     * Wires every click, search and load-more listener. It dereferences the views and the
     * presenter directly, so they must be set before this runs.
     */
    private void resetCallback() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the keyword, type and name from the last search and asks for
                // the next page. Paging is centered on startLatLng, while a fresh search is
                // centered on nowLatLon.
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
                // With no navigator there is nothing to stop, so the tap does nothing and the exit
                // panel stays open.
                if (navigatorDrive == null) {
                    return;
                }
                // String concatenation here means a null mSummary1 is stored as the text "null".
                mSummary = "" + mSummary1;
                llExit.setVisibility(View.GONE);
                isOpenWayPointList = false;
                // Closing navigation always collapses the waypoint list to the 72dp single-row
                // height, so the computed size has no effect here.
                int size = Math.min(navigationWayPointsAdapter.getListAll().size(), 5);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) waypointList.getLayoutParams();
                layoutParams.height = DisplayUtils.dp2px(PlanRouteActivity.this, isOpenWayPointList ? size * 62 : 72.0F);
                waypointList.setLayoutParams(layoutParams);
                clFirst.setVisibility(isOpenWayPointList ? View.GONE : View.VISIBLE);
                ivListClose.setImageResource(isOpenWayPointList ? R.mipmap.icon_waypoint_list_close : R.mipmap.icon_waypoint_list_open);

                // The flag is set before stopNavigation() so it is already true when the stop is
                // handled.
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
                // Only the IME search action triggers a query. Unlike the search button, an empty
                // field still sends a request.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    nowKeyword = etSearch.getText().toString();
                    nowPointType = 0;
                    nowPageIndex = 1;
                    nowType = 1;
                    SearchName = "";
                    // Starts over at page 1 with point type 0 and type 1, matching the fields just
                    // reset, so a later load-more continues this query.
                    planRoutePresenter.getPlaceSearch(etSearch.getText().toString(), nowLatLon, 0, 1, 1, SearchName);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field sends no request and leaves the panels unchanged.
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
        navigationAddPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<NavWaypoint> waypointList = navigatorDrive.getNavRouteDataInfo().waypoints;
                ArrayList<NavSearchPoint> navList = new ArrayList<>();
                // The searched place is placed first in the new waypoint list, and the existing
                // waypoints follow in their current order.
                NavSearchPoint end = new NavSearchPoint(mSearchTravelEntity.getLatLng().getLatitude(), mSearchTravelEntity.getLatLng().getLongitude());
                navList.add(end);
                for (int i = 0; i < waypointList.size(); i++) {
                    // An existing waypoint is kept only when both of its coordinates differ
                    // exactly from the new point's. Matching either the latitude or the longitude
                    // drops it.
                    if (waypointList.get(i).getSearchPoint().getLatitude() != mSearchTravelEntity.getLatLng().getLatitude() && waypointList.get(i).getSearchPoint().getLongitude() != mSearchTravelEntity.getLatLng().getLongitude()) {
                        navList.add(waypointList.get(i).getSearchPoint());
                    }
                }
                NavRerouteReqParam waypoint = NavRerouteReqParam.newBuilder(NavRerouteReqParam.WaypointParamBuilder.class)
                        .waypoint(navList)
                        .build();
                // Reroute replaces the whole waypoint set with navList, so any waypoint filtered
                // out above is removed from the route.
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
                // Uses the coordinates held in ttsAddPointLat/Lon, which are 0 until assigned.
                NavSearchPoint navTTSAdd = new NavSearchPoint(ttsAddPointLat, ttsAddPointLon);
                navList.add(navTTSAdd);
                for (int i = 0; i < waypointList.size(); i++) {
                    // Same filter as the search add: a waypoint matching the new point in either
                    // coordinate is dropped.
                    if (waypointList.get(i).getSearchPoint().getLatitude() != ttsAddPointLat && waypointList.get(i).getSearchPoint().getLongitude() != ttsAddPointLon) {
                        navList.add(waypointList.get(i).getSearchPoint());
                    }
                }
                // INVISIBLE rather than GONE, so the button keeps its layout space.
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
                // Mute state is pushed to both the presenter and the TTS player, and the player
                // volume is set to 0 or 1. Only muting interrupts the presenter's voice thread;
                // unmuting does not restart it.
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
        flListClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the waypoint list. When open it is 62dp per row for at most 5 rows; when
                // closed it is 72dp. For example, 3 points give 186dp and 8 points are capped at
                // 310dp.
                isOpenWayPointList = !isOpenWayPointList;
                int size = Math.min(navigationWayPointsAdapter.getListAll().size(), 5);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) waypointList.getLayoutParams();
                layoutParams.height = DisplayUtils.dp2px(PlanRouteActivity.this, isOpenWayPointList ? size * 62 : 72.0F);
                waypointList.setLayoutParams(layoutParams);
                // The single next-stop summary row is shown only while the list is collapsed.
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
                        // A point can become the next stop only if it has the same level as the
                        // current point and its isNavigation is non-zero. Otherwise the route is
                        // left unchanged.
                        if (listAll.get(position).getLevel() != listAll.get(navigationWayPointsAdapter.getNowPosition()).getLevel() || listAll.get(position).getIsNavigation() == 0) {
                            ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "该点暂无法设置为下一站");
                        } else {
                            // Every point before the chosen one is marked passed. The chosen point
                            // and all later ones are marked not passed, so the chosen point leads
                            // the reroute list.
                            for (int i = 0; i < listAll.size(); i++) {
                                if (i < position) {
                                    listAll.get(i).setPass(true);
                                } else {
                                    listAll.get(i).setPass(false);
                                }
                            }
                            navigationWayPointsAdapter.notifyDataSetChanged();

                            // The reroute list holds the unpassed points in list order, which
                            // makes the chosen point the first stop.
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
                            // The position is updated after the reroute so that getNextPoint()
                            // reads from the new current stop.
                            navigationWayPointsAdapter.setNowPosition(position);
                            WayPointEntity nextPoint = navigationWayPointsAdapter.getNextPoint();
                            tvWayPointDistance.setText(nextPoint.getDistance());
                            tvWayPointName.setText(nextPoint.getName());
                        }
                        // Both the rejected and the accepted choice close the dialog.
                        mWayPointsDialog.dismiss();
                    }
                }, new CollectDeleteDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        mWayPointsDialog.dismiss();
                    }
                });
                // A new dialog is built on every tap. The stored reference always points at the
                // latest one, which is the one the callbacks dismiss.
                mWayPointsDialog = new XPopup.Builder(PlanRouteActivity.this).dismissOnTouchOutside(true).asCustom(collectDeleteDialog);
                mWayPointsDialog.show();
            }
        });
    }

    private boolean isShowSOS=true;

    /**
     * Asks the presenter to save a rescue request.
     */
    private void startSOS() {

        planRoutePresenter.getRescueSave();
    }

    //位置获取服务
    private TencentLocationRequest mLocationRequest;
    private TencentLocationManager mLocationManager;

    /**
     * Creates the location manager and request only on the first call, so later calls keep the
     * existing setup.
     */
    private void initLocation() {
        if (mLocationManager == null) {
            mLocationManager = TencentLocationManager.getInstance(this);
            // GCJ-02 is the coordinate system used by Tencent map LatLng values, so fixes can be
            // used on the map without conversion.
            mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
            mLocationRequest = TencentLocationRequest.create();
            // Asks for a fix every 2000 ms with GPS allowed. The GEO request level returns
            // coordinates without address details.
            mLocationRequest.setAllowGPS(true)
                    .setInterval(2000)
                    .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO);
        }
    }

}
