package com.jalmelia.ljtq.ljweather.travel.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.ui.NavigatorLayerViewDrive;
import com.tencent.navix.ui.internal.NavBottomView;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.NavigationWayPointsAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.SearchTravelAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelSearchHistoryAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelSearchHistoryEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.LabelGridView;
import com.jalmelia.ljtq.ljweather.view.MyListView;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Hosts the drive navigation view and its custom overlays. It is the PlanRouteContract view and
 * the PlanRouteAdapter click target.
 */
public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {

    private ImageView addTTSPoint;
    //行程相关布局
    private TextView bottomRim;
    private TextView bottomSearchDistance;
    private TextView bottomSearchTime;
    private ConstraintLayout clFirst;
    private ConstraintLayout clSearchBack;
    //弹窗页面
    private ConstraintLayout clSearchDetail;
    private ConstraintLayout clSearchEdit;
    private EditText etSearch;
    private EditText etSearchSetting;
    private FrameLayout flListClose;
    private ImageView ivCloseTTS;
    private ImageView ivListClose;
    private ImageView ivMute;
    private ImageView ivNavigationOneClickRescue;
    private ImageView ivSearchBack;
    private ImageView ivSearchClean;
    //高精度导航自定义图层
    private NavigatorLayerViewDrive layerViewDrive;
    private LinearLayout llExit;//退出导航
    private LinearLayout llSearch;
    private LocationManager locationManager;
    //海拔
    private View mNavigationAltitude;
    //退出相关布局
    private View mNavigationExit;
    private View mNavigationOneClickRescue;
    private View mNavigationRedScreen;
    private View mNavigationReport;
    private View mNavigationRescueService;
    //搜索页面
    private View mNavigationSearch;
    private View mNavigationSetting;
    //语音播报相关
    private View mNavigationTTS;
    //红屏动画
    private AnimationSet mRedScreenAnimation;
    //搜索相关
    private SearchTravelAdapter mSearchAdapter;
    private SearchTravelEntity mSearchTravelEntity;
    private View mWayPointList;
    private NavBottomView navBottomView;
    private FrameLayout navigationAddPoint;
    private NavigationWayPointsAdapter navigationWayPointsAdapter;
    private NavigatorDrive navigatorDrive;
    private SmartRefreshLayout refreshLayout;
    private LabelGridView rvSearch;
    private MyListView searchBottomList;
    private TextView searchDistance;
    private TextView searchTime;
    private TravelSearchHistoryAdapter travelSearchHistoryAdapter;
    private TextView tvBottomCancel;
    private TextView tvElevation;
    private TextView tvExitNavigation;//退出导航
    private TextView tvNavigationExit;
    private TextView tvRecent;
    private TextView tvSearch;
    private TextView tvSearchItemAddress;
    private TextView tvSearchItemDistance;
    private TextView tvSearchItemName;
    private TextView tvSearchSetting;
    private TextView tvSickness;
    private TextView tvTTSName;
    private TextView tvWayPointDistance;
    private TextView tvWayPointName;
    private MyListView waypointList;

    /**
     * Builds the custom overlays on the navigation layer: altitude, exit bar, report, rescue,
     * waypoint setting, waypoint list, TTS, search and red screen. Each overlay is inflated
     * against the layer, then added to it, then re-constrained, and the later views rely on ids
     * set on the earlier ones.
     */
    private void resetNavigation() {
        //底部view
        navBottomView = layerViewDrive.getView().findViewById(R.id.navix_ui_bottom_view);
        // Every callback method is empty, so actions reported by the bottom view have no effect
        // here.
        navBottomView.setActionCallback(new NavBottomView.b() {
            @Override
            public void a() {
            }

            @Override
            public void a(String s) {
            }

            @Override
            public void b() {
            }
        });

        //海拔图层
        mNavigationAltitude = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_altitude, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationAltitude);
        // This cast needs the layer view to be a ConstraintLayout, because inflating against it as
        // parent makes the params its LayoutParams type. Any other parent type throws
        // ClassCastException.
        ConstraintLayout.LayoutParams param_a = (ConstraintLayout.LayoutParams) mNavigationAltitude.getLayoutParams();
        param_a.startToStart = ConstraintSet.PARENT_ID;
        param_a.topToTop = ConstraintSet.PARENT_ID;
        // Places the altitude overlay at the left edge, 220 dp below the top, converted to pixels
        // for the screen density.
        param_a.topMargin = DisplayUtils.dp2px(PlanRouteActivity.this, 220);
        mNavigationAltitude.setLayoutParams(param_a);

        tvElevation = mNavigationAltitude.findViewById(R.id.tv_altitude);
        tvSickness = mNavigationAltitude.findViewById(R.id.tv_sickness);
        //获取海拔
        // 获取地理位置服务对象
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Returning here also skips building every overlay below, so their fields stay unset
        // whenever neither location permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 没有定位权限，直接返回
            return;
        }
        // GPS updates go to locationListener no more often than every 2000 ms, and only after at
        // least 10 m of movement.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, locationListener);
        // 获取当前位置
        if (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
            // requireNonNull guards this second getLastKnownLocation call, since its result can
            // differ from the one just checked.
            int altitude = (int) Objects.requireNonNull(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)).getAltitude();
            // The cast truncates toward zero, so 2800.9 m shows as 2800. A reading of 0 is treated
            // as no altitude, and the overlay's visibility is left as it was.
            if (altitude != 0) {
                tvElevation.setText(altitude + "m");
                // Each band's upper bound is inclusive: 3200 m falls in "0.20%-4.35%" and 3201 m
                // in "4.36%-18.40%".
                if (altitude < 2500) {
                    tvSickness.setText("0%");
                } else if (altitude > 2500 && altitude <= 2800) {
                    tvSickness.setText("0%-0.19%");
                } else if (altitude > 2800 && altitude <= 3200) {
                    tvSickness.setText("0.20%-4.35%");
                } else if (altitude > 3200 && altitude <= 3600) {
                    tvSickness.setText("4.36%-18.40%");
                } else if (altitude > 3600 && altitude <= 4400) {
                    tvSickness.setText("18.41%-38.61%");
                } else if (altitude > 4400 && altitude <= 4800) {
                    tvSickness.setText("38.62%-90.21%");
                } else if (altitude > 4800) {
                    tvSickness.setText("90.22%-100%");
                }
                mNavigationAltitude.setVisibility(View.VISIBLE);
            }
        } else {
            mNavigationAltitude.setVisibility(View.GONE);
        }

        //添加退出相关布局
        mNavigationExit = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_exit, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationExit);
        ConstraintLayout.LayoutParams param_e = (ConstraintLayout.LayoutParams) mNavigationExit.getLayoutParams();
        param_e.startToStart = ConstraintSet.PARENT_ID;
        param_e.bottomToBottom = ConstraintSet.PARENT_ID;
        mNavigationExit.setLayoutParams(param_e);
        mNavigationExit.setId(1007);

        tvNavigationExit = mNavigationExit.findViewById(R.id.exit);
        bottomSearchDistance = mNavigationExit.findViewById(R.id.search_distance);
        bottomSearchTime = mNavigationExit.findViewById(R.id.search_time);
        bottomRim = mNavigationExit.findViewById(R.id.zoubian);
        llExit = mNavigationExit.findViewById(R.id.ll_exit);
        tvExitNavigation = mNavigationExit.findViewById(R.id.tv_exit_navigation);
        tvBottomCancel = mNavigationExit.findViewById(R.id.tv_cancel);
        //事件上报
        mNavigationReport = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_report, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationReport);
        ConstraintLayout.LayoutParams param_r = (ConstraintLayout.LayoutParams) mNavigationReport.getLayoutParams();
        param_r.bottomToBottom = ConstraintSet.PARENT_ID;
        param_r.startToStart = ConstraintSet.PARENT_ID;
        mNavigationReport.setLayoutParams(param_r);
        // This id must be set before the rescue-service params below read getId(). Without an id
        // the constraints would point at View.NO_ID.
        mNavigationReport.setId(1001);
        //救援信息
        mNavigationRescueService = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_resuce_service, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationRescueService);
        ConstraintLayout.LayoutParams param_rs = (ConstraintLayout.LayoutParams) mNavigationRescueService.getLayoutParams();
        // Stacks the rescue-service view directly above the report view and centres it on the
        // report view's horizontal edges.
        param_rs.startToStart = mNavigationReport.getId();
        param_rs.endToEnd = mNavigationReport.getId();
        param_rs.bottomToTop = mNavigationReport.getId();
        mNavigationRescueService.setLayoutParams(param_rs);
        // Ids 1001 to 1007 are fixed values, so they must stay distinct from the ids of every
        // other child of the layer.
        mNavigationRescueService.setId(1002);
        //一键救援
        mNavigationOneClickRescue = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_one_click_rescue, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationOneClickRescue);
        ConstraintLayout.LayoutParams param_orc = (ConstraintLayout.LayoutParams) mNavigationOneClickRescue.getLayoutParams();
        // Stacks one-click rescue above rescue service, which needs the id 1002 set just above.
        param_orc.startToStart = mNavigationRescueService.getId();
        param_orc.endToEnd = mNavigationRescueService.getId();
        param_orc.bottomToTop = mNavigationRescueService.getId();
        mNavigationOneClickRescue.setLayoutParams(param_orc);
        mNavigationOneClickRescue.setId(1003);
        ivNavigationOneClickRescue = mNavigationOneClickRescue.findViewById(R.id.iv_navigation_one_click_rescue);

        // A VIP state of 0 hides one-click rescue, and any other value shows it.
        if (GlobalTravelUser.getVipstate() == 0) {
            mNavigationOneClickRescue.setVisibility(View.GONE);
        } else {
            mNavigationOneClickRescue.setVisibility(View.VISIBLE);
        }

        //新增途经点
        mNavigationSetting = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_setting, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationSetting);
        ConstraintLayout.LayoutParams param_set = (ConstraintLayout.LayoutParams) mNavigationSetting.getLayoutParams();
        param_set.bottomToBottom = ConstraintSet.PARENT_ID;
        mNavigationSetting.setLayoutParams(param_set);

        //初始化所有控件
        mNavigationExit.setVisibility(View.VISIBLE);//退出导航显示
        mNavigationSetting.setVisibility(View.GONE);//新增途经点隐藏
        searchDistance = mNavigationSetting.findViewById(R.id.search_distance);//距离
        searchTime = mNavigationSetting.findViewById(R.id.search_time);//时间
        clSearchBack = mNavigationSetting.findViewById(R.id.cl_search_back);//关闭搜索
        rvSearch = mNavigationSetting.findViewById(R.id.rv_search);//标签显示
        etSearchSetting = mNavigationSetting.findViewById(R.id.et_search);//搜索框
        tvSearchSetting = mNavigationSetting.findViewById(R.id.tv_search);//搜索

        mWayPointList = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_waypoints_list, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mWayPointList);
        ConstraintLayout.LayoutParams param_w = (ConstraintLayout.LayoutParams) mWayPointList.getLayoutParams();
        // Pins the waypoint list to the top-right corner, 150 dp down from the top.
        param_w.endToEnd = ConstraintSet.PARENT_ID;
        param_w.topToTop = ConstraintSet.PARENT_ID;
        param_w.topMargin = DisplayUtils.dp2px(PlanRouteActivity.this, 150);
        mWayPointList.setLayoutParams(param_w);
        waypointList = mWayPointList.findViewById(R.id.waypoint_list);
        // All listener methods are empty, so add, delete and next-edit events from the waypoint
        // list do nothing.
        navigationWayPointsAdapter = new NavigationWayPointsAdapter(PlanRouteActivity.this, new NavigationWayPointsAdapter.onClickListener() {
            @Override
            public void onAddClick(EditText textView, CharSequence text, int position) {

            }

            @Override
            public void onDeleteClick(int position) {

            }

            @Override
            public void setNextEdit(EditText next, int i) {

            }
        });
        waypointList.setAdapter(navigationWayPointsAdapter);
        flListClose = mWayPointList.findViewById(R.id.fl_list_close);
        ivListClose = mWayPointList.findViewById(R.id.iv_list_close);
        clFirst = mWayPointList.findViewById(R.id.cl_first);
        tvWayPointDistance = mWayPointList.findViewById(R.id.tv_way_point_distance);
        tvWayPointName = mWayPointList.findViewById(R.id.tv_way_point_name);

        //tts界面
        mNavigationTTS = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_tts, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationTTS);
        ConstraintLayout.LayoutParams param_tts = (ConstraintLayout.LayoutParams) mNavigationTTS.getLayoutParams();
        param_tts.topToTop = ConstraintSet.PARENT_ID;
        param_tts.topMargin = DisplayUtils.dp2px(PlanRouteActivity.this, 120);
        mNavigationTTS.setLayoutParams(param_tts);
        // INVISIBLE keeps the TTS panel's layout space, unlike the GONE used for the setting and
        // search panels.
        mNavigationTTS.setVisibility(View.INVISIBLE);
        mNavigationTTS.setId(1004);

        addTTSPoint = mNavigationTTS.findViewById(R.id.add_tts_point);
        tvTTSName = mNavigationTTS.findViewById(R.id.tv_tts_name);
        ivMute = mNavigationTTS.findViewById(R.id.iv_mute);
        ivCloseTTS = mNavigationTTS.findViewById(R.id.iv_close_tts);

        //搜索界面
        mNavigationSearch = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_search_layout, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationSearch);
        ConstraintLayout.LayoutParams param_se = (ConstraintLayout.LayoutParams) mNavigationSearch.getLayoutParams();
        param_se.bottomToBottom = ConstraintSet.PARENT_ID;
        mNavigationSearch.setLayoutParams(param_se);
        mNavigationSearch.setVisibility(View.GONE);

        llSearch = mNavigationSearch.findViewById(R.id.ll_navigation_search);
        clSearchEdit = mNavigationSearch.findViewById(R.id.cl_search_edit);
        ivSearchBack = mNavigationSearch.findViewById(R.id.iv_back);
        etSearch = mNavigationSearch.findViewById(R.id.et_search);
        tvSearch = mNavigationSearch.findViewById(R.id.tv_search);
        ivSearchClean = mNavigationSearch.findViewById(R.id.iv_search_close);
        searchBottomList = mNavigationSearch.findViewById(R.id.map_bottom_list);
        refreshLayout = mNavigationSearch.findViewById(R.id.refresh_layout);
        // The views this callback uses (clSearchDetail, tvSearchItemName, tvRecent and the rest)
        // are looked up only after the adapter is created. That is fine because the callback runs
        // later, on a click.
        mSearchAdapter = new SearchTravelAdapter(PlanRouteActivity.this, new SearchTravelAdapter.onClickListener() {
            //新增途径点
            @Override
            public void onAddClick(SearchTravelEntity searchTravelEntity, int position) {
                ArrayList<TravelSearchHistoryEntity> mTravelSearchHistoryEntityArrayList = travelSearchHistoryAdapter.getListAll();
                //遍历当前集合
                boolean isDataRepeat = false;
                // History entries are matched by name only. A match counts as a duplicate only
                // when the name is non-empty and not the literal text "null", so such names get
                // added again.
                if (!mTravelSearchHistoryEntityArrayList.isEmpty()) {
                    for (TravelSearchHistoryEntity mTravelSearchHistoryEntity : mTravelSearchHistoryEntityArrayList) {
                        if (mTravelSearchHistoryEntity.getString().equals(searchTravelEntity.getName())) {
                            //名称相同且不为空
                            if ((!TextUtils.isEmpty(searchTravelEntity.getName())) && (!searchTravelEntity.getName().equals("null"))) {
                                //当前集合有重复的
                                isDataRepeat = true;
                                break;
                            }
                        }
                    }

                    if (!isDataRepeat) {
                        //当前集合没有重复数据
                        mTravelSearchHistoryEntityArrayList.add(0, new TravelSearchHistoryEntity(searchTravelEntity.getName(), 0, ""));
                        travelSearchHistoryAdapter.setListAll(mTravelSearchHistoryEntityArrayList);
                        //存储到本地
                        String str = SPUtil.decodeString("PlanRouteSearch");
                        SPUtil.encode("PlanRouteSearch", searchTravelEntity.getName() + "," + str);
                    }
                } else {
                    //第一次添加

                    mTravelSearchHistoryEntityArrayList.add(0, new TravelSearchHistoryEntity(searchTravelEntity.getName(), 0, ""));
                    travelSearchHistoryAdapter.setListAll(mTravelSearchHistoryEntityArrayList);
                    //存储到本地
                    String str = SPUtil.decodeString("PlanRouteSearch");
                    SPUtil.encode("PlanRouteSearch", searchTravelEntity.getName() + "," + str);
                }
                // The "recent" label is shown only when the tapped item is at position 0.
                if (position == 0) {
                    tvRecent.setVisibility(View.VISIBLE);
                } else {
                    tvRecent.setVisibility(View.GONE);
                }
                mSearchTravelEntity = searchTravelEntity;

                String s = String.valueOf(etSearch.getText());
                String name = "";
                name += searchTravelEntity.getName();
                //将搜索条件蓝色显示
                if (searchTravelEntity.getName().contains(s)) {
                    name = name.replace(s, "<font color=#3F6EEF>" + s + "</font>");
                }
                tvSearchItemName.setText(Html.fromHtml(name));
                tvSearchItemDistance.setText(searchTravelEntity.getArea());
                tvSearchItemAddress.setText(searchTravelEntity.getDistance());
                refreshLayout.setVisibility(View.GONE);
                //先判断途经点是否已经存在
                List<NavWaypoint> waypoints = navigatorDrive.getNavRouteDataInfo().waypoints;
                for (NavWaypoint waypoint : waypoints) {
                    if (waypoint.getSearchPoint().getLatitude() == searchTravelEntity.getLatLng().getLatitude() && waypoint.getSearchPoint().getLongitude() == searchTravelEntity.getLatLng().getLongitude()) {
                        ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "当前途径点已存在");
                        clSearchDetail.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        searchBottomList.setVisibility(View.VISIBLE);
                        mNavigationSearch.setVisibility(View.GONE);
                        return;
                    }
                }

                //此处进行途经点添加
                ArrayList<NavSearchPoint> list = new ArrayList<>();
                // 新途经点
                list.add(new NavSearchPoint(mSearchTravelEntity.getLatLng().getLatitude(), mSearchTravelEntity.getLatLng().getLongitude()));
                // 已有途经点
                for (int i = 0; i < waypoints.size(); i++) {
                    if (waypoints.get(i).getSearchPoint().getLatitude() != mSearchTravelEntity.getLatLng().getLatitude() && waypoints.get(i).getSearchPoint().getLongitude() != mSearchTravelEntity.getLatLng().getLongitude()) {
                        list.add(waypoints.get(i).getSearchPoint());
                    }
                }

                // The reroute request carries the whole list built above, not just the new point.
                NavRerouteReqParam param = NavRerouteReqParam.newBuilder(NavRerouteReqParam.WaypointParamBuilder.class)
                        .waypoint(list).build();
                navigatorDrive.reroute(param);

                ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "已添加新的途经点");
                clSearchDetail.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                searchBottomList.setVisibility(View.VISIBLE);
                mNavigationSearch.setVisibility(View.GONE);
                // The search panel's background is reset to transparent after it is hidden.
                mNavigationSearch.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        }, new SearchTravelAdapter.onNavigationClickListener() {
            @Override
            public void onAddClick(SearchTravelEntity searchTravelEntity, int position) {

            }
        }, 1);

        searchBottomList.setAdapter(mSearchAdapter);

        clSearchDetail = mNavigationSearch.findViewById(R.id.cl_search_detail);
        tvSearchItemName = mNavigationSearch.findViewById(R.id.tv_travel_search_item_name);
        tvSearchItemAddress = mNavigationSearch.findViewById(R.id.tv_travel_search_item_address);
        tvSearchItemDistance = mNavigationSearch.findViewById(R.id.tv_travel_search_item_distance);
        tvRecent = mNavigationSearch.findViewById(R.id.tv_recent);
        navigationAddPoint = mNavigationSearch.findViewById(R.id.navigation_add_point);

        //创建红屏界面
        mNavigationRedScreen = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.my_navigation_red_screen, (ViewGroup) layerViewDrive.getView(), false);
        layerViewDrive.addView(mNavigationRedScreen);
        ConstraintLayout.LayoutParams param_red = (ConstraintLayout.LayoutParams) mNavigationRedScreen.getLayoutParams();
        // The red screen is anchored only to the top of the layer, and it starts hidden.
        param_red.topToTop = ConstraintSet.PARENT_ID;

        mNavigationRedScreen.setLayoutParams(param_red);
        mNavigationRedScreen.setVisibility(View.GONE);
        //创建动画
        mRedScreenAnimation = (AnimationSet) AnimationUtils.loadAnimation(PlanRouteActivity.this, R.anim.fade_out);

    }

}
