package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.layer.NavigatorViewStub;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.tts.DefaultTTSPlayer;
import com.tencent.navix.ui.NavigatorLayerViewDrive;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.CollectDeleteDialog;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.NavigationWayPointsAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.NextWayPointsAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.HandDrawNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WayPointEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {

    @BindView(R.id.nvs)
    NavigatorViewStub nvs; //导航

    /**
     * 导航
     */
    private NavigatorDrive navigatorDrive;
    private NavigatorLayerRootDrive layerRootDrive;
    private NavigatorLayerViewDrive layerViewDrive;
    private DefaultTTSPlayer defaultTTSPlayer;

    private LocationApi locationApi;

    @BindView(R.id.fl_loading)
    FrameLayout mLoadingDialog;
    @BindView(R.id.cl_weather_card)
    ConstraintLayout clWeatherCard;
    @BindView(R.id.cl_warning_card)
    ConstraintLayout clWarningCard;
    @BindView(R.id.cl_next_point)
    ConstraintLayout clNextPoint;
    @BindView(R.id.lv_next_point)
    ListView lvNextPoint; //下一站列表
    @BindView(R.id.cl_navigation)
    ConstraintLayout clNavigation; //导航设置
    @BindView(R.id.iv_next_point_back)
    ImageView ivNextPointBack;

    private NextWayPointsAdapter nextWayPointsAdapter;
    private NavigationWayPointsAdapter navigationWayPointsAdapter;

    private BasePopupView mNextPointDialog; //下一站弹窗
    private TextView tvWayPointDistance;
    private TextView tvWayPointName;

    /**
     * 路线相关
     */
    //选择哪一条路线
    private int linePosition = 0;
    /**
     * linePosition indexes this list, so it must hold that index before any route planning.
     */
    private ArrayList<HandDrawNavigationEntity> routeIDs;

    boolean isRelease = true;

    /**
     * 手绘路线相关参数
     */
    @BindView(R.id.cl_hand_draw)
    ConstraintLayout clHandDraw;
    @BindView(R.id.tv_hand_draw_date)
    TextView tvHandDrawDate;
    @BindView(R.id.tv_hand_draw_start)
    TextView tvHandDrawStart;
    @BindView(R.id.tv_hand_draw_end)
    TextView tvHandDrawEnd;



    // 手绘路线行程开始和结束位置
    private String startPoint;
    private String endPoint;

    // 手绘路线已行程时间
    private long handDrawHadDriveTime = 0;


    /**
     * Sets up the next-stop list and the popup that asks whether to start from the first stop or
     * from a chosen point.
     */
    private void initNextPointList() {
        ivNextPointBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clNextPoint.setVisibility(View.GONE);
            }
        });
        //自定义Adapter，可自行绑定数据
        nextWayPointsAdapter = new NextWayPointsAdapter(this, new NextWayPointsAdapter.onClickListener() {
            @Override
            public void setNextEdit(int position) {
                List<WayPointEntity> listAll = navigationWayPointsAdapter.getListAll();
                // A point can become the next stop only if it has the same level as the current
                // point and its isNavigation flag is not 0.
                if (listAll.get(position).getLevel() != listAll.get(navigationWayPointsAdapter.getNowPosition()).getLevel() || listAll.get(position).getIsNavigation() == 0)
                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this,"该点暂无法设置为下一站");
                else {
                    // Points before the chosen index are marked passed and the rest unpassed, so
                    // the chosen point becomes the first remaining stop. With five points and
                    // index 2, points 0 and 1 are passed and points 2 to 4 remain.
                    for (int i = 0; i < listAll.size(); i++) {
                        if (i < position) {
                            listAll.get(i).setPass(true);
                        } else {
                            listAll.get(i).setPass(false);
                        }
                    }
                    navigationWayPointsAdapter.notifyDataSetChanged();

                    // 隐藏选择弹窗，显示导航页面
                    clNextPoint.setVisibility(View.GONE);
                    clNavigation.setVisibility(View.VISIBLE);

                    HandDrawNavigationEntity handDrawNavigationEntity = routeIDs.get(linePosition);
                    //普通算路，自选点
                    List<NavSearchPoint> mWayPoints = new ArrayList<>();
                    // Only unpassed points are sent as way points, in list order. Start and end
                    // always come from the selected route entity, not from this list.
                    for (WayPointEntity wayPoint: listAll) {
                        if (!wayPoint.isPass())
                            mWayPoints.add(new NavSearchPoint(wayPoint.getLatLng().getLatitude(), wayPoint.getLatLng().getLongitude()));

                    }
                    RoutePlanRequester mDriveRequester = RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                            .start(new NavSearchPoint(handDrawNavigationEntity.getStart().getLatitude(), handDrawNavigationEntity.getStart().getLongitude()))
                            .end(new NavSearchPoint(handDrawNavigationEntity.getEnd().getLatitude(), handDrawNavigationEntity.getEnd().getLongitude()))
                            .wayPoints(mWayPoints).build();


                    mLoadingDialog.setVisibility(View.VISIBLE);
                    // The loading overlay is hidden in the callback on both success and failure.
                    // On an error or a null plan no navigation starts.
                    navigatorDrive.searchRoute(mDriveRequester, (DriveRoutePlanRequestCallback) (plan, error) -> {
                        mLoadingDialog.setVisibility(View.GONE);
                        if (error == null && null != plan) {
                            // Navigation always starts on the first route of the returned plan.
                            navigatorDrive.startNavigation(plan.getRoutes().get(0).getRouteId());
                        }
                    });

                    // This toast shows as soon as the request is sent, before the search result
                    // arrives.
                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "已切换下一站");

                    WayPointEntity nextPoint = navigationWayPointsAdapter.getNextPoint();
                    tvWayPointDistance.setText(nextPoint.getDistance());
                    tvWayPointName.setText(nextPoint.getName());
                }

            }

            @Override
            public void onAddClick(EditText et1, CharSequence s, int position) {
            }

            @Override
            public void onDeleteClick(int i) {
            }
        });
        lvNextPoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<WayPointEntity> listAll = navigationWayPointsAdapter.getListAll();
                // A point can become the next stop only if it has the same level as the current
                // point and its isNavigation flag is not 0.
                if (listAll.get(position).getLevel() != listAll.get(navigationWayPointsAdapter.getNowPosition()).getLevel() || listAll.get(position).getIsNavigation() == 0)
                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this,"该点暂无法设置为下一站");
                else {
                    // Points before the tapped index are marked passed and the rest unpassed, so
                    // the tapped point becomes the first remaining stop.
                    for (int i = 0; i < listAll.size(); i++) {
                        if (i < position) {
                            listAll.get(i).setPass(true);
                        } else {
                            listAll.get(i).setPass(false);
                        }
                    }
                    navigationWayPointsAdapter.notifyDataSetChanged();

                    // 隐藏选择弹窗，显示导航页面
                    clNextPoint.setVisibility(View.GONE);
                    clNavigation.setVisibility(View.VISIBLE);

                    HandDrawNavigationEntity handDrawNavigationEntity = routeIDs.get(linePosition);
                    //普通算路，自选点
                    List<NavSearchPoint> mWayPoints = new ArrayList<>();
                    // Only unpassed points are sent as way points, in list order. Start and end
                    // always come from the selected route entity.
                    for (WayPointEntity wayPoint: listAll) {
                        if (!wayPoint.isPass())
                            mWayPoints.add(new NavSearchPoint(wayPoint.getLatLng().getLatitude(), wayPoint.getLatLng().getLongitude()));

                    }
                    RoutePlanRequester mDriveRequester = RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                            .start(new NavSearchPoint(handDrawNavigationEntity.getStart().getLatitude(), handDrawNavigationEntity.getStart().getLongitude()))
                            .end(new NavSearchPoint(handDrawNavigationEntity.getEnd().getLatitude(), handDrawNavigationEntity.getEnd().getLongitude()))
                            .wayPoints(mWayPoints).build();


                    mLoadingDialog.setVisibility(View.VISIBLE);
                    navigatorDrive.searchRoute(mDriveRequester, (DriveRoutePlanRequestCallback) (plan, error) -> {
                        mLoadingDialog.setVisibility(View.GONE);
                        if (error == null && null != plan) {
                            navigatorDrive.startNavigation(plan.getRoutes().get(0).getRouteId());
                        }
                    });

                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "已切换下一站");
                    // The current position is updated before the next point is read, so the labels
                    // below reflect the newly chosen point.
                    navigationWayPointsAdapter.setNowPosition(position);

                    WayPointEntity nextPoint = navigationWayPointsAdapter.getNextPoint();
                    tvWayPointDistance.setText(nextPoint.getDistance());
                    tvWayPointName.setText(nextPoint.getName());
                }
            }
        });
        lvNextPoint.setAdapter(nextWayPointsAdapter);

        // 初始化选择下一站弹窗
        CollectDeleteDialog dialog = new CollectDeleteDialog(this, "选择下一站", "从第一站开始行程？还是自选点开始行程？", "自选点", "第一站", new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                clNextPoint.setVisibility(View.VISIBLE);
                // mNextPointDialog is assigned after these listeners are built, but the callbacks
                // run only once the popup is shown, so the field is set by then.
                mNextPointDialog.dismiss();
            }
        }, new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // 隐藏选择弹窗，显示导航页面
                clNextPoint.setVisibility(View.GONE);
                clNavigation.setVisibility(View.VISIBLE);

                HandDrawNavigationEntity handDrawNavigationEntity = routeIDs.get(linePosition);
                //普通算路，全程点
                List<NavSearchPoint> mWayPoints = new ArrayList<>();
                // The full-route option uses the entity's middle points directly and ignores the
                // pass flags in the adapter list.
                for (LatLng latLng: handDrawNavigationEntity.getMiddle()) {
                    mWayPoints.add(new NavSearchPoint(latLng.getLatitude(), latLng.getLongitude()));
                }
                RoutePlanRequester mDriveRequester = RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                        .start(new NavSearchPoint(handDrawNavigationEntity.getStart().getLatitude(), handDrawNavigationEntity.getStart().getLongitude()))
                        .end(new NavSearchPoint(handDrawNavigationEntity.getEnd().getLatitude(), handDrawNavigationEntity.getEnd().getLongitude()))
                        .wayPoints(mWayPoints).build();


                mLoadingDialog.setVisibility(View.VISIBLE);
                navigatorDrive.searchRoute(mDriveRequester, (DriveRoutePlanRequestCallback) (plan, error) -> {
                    mLoadingDialog.setVisibility(View.GONE);
                    if (error == null && null != plan) {
                        navigatorDrive.startNavigation(plan.getRoutes().get(0).getRouteId());
                    }
                });
                mNextPointDialog.dismiss();
            }
        });
        // Tapping outside closes the popup without either choice, so no route is planned.
        mNextPointDialog = new XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .asCustom(dialog);
    }

    /**
     * Shows the hand-drawn route card in place of the weather and warning cards, and fills in the
     * date, start and end.
     */
    private void initViewHandDraw() {
        clHandDraw.setVisibility(View.VISIBLE);
        clWeatherCard.setVisibility(View.GONE);
        clWarningCard.setVisibility(View.GONE);

        //设置出发时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dataStr = simpleDateFormat.format(new Date());
        // The pattern always yields three parts, and the month and day keep their two-digit
        // padding.
        String[] date = dataStr.split("-");
        String month = date[1];
        String day = date[2];
        String week = TimeUtil.dateToWeek(dataStr);
        tvHandDrawDate.setText(month+"月"+day+"日"+"  "+week);

        // 设置起始点
        tvHandDrawStart.setText(startPoint);
        tvHandDrawEnd.setText(endPoint);

        // 获取当前时间，用作计算已行程的时间
        handDrawHadDriveTime = System.currentTimeMillis();
    }

    /**
     * Builds the driving navigator and its views. The view stub must be inflated before its
     * navigator view can be read and bound.
     */
    private void initNavigation() {
        navigatorDrive = NavigatorZygote.with(context).navigator(NavigatorDrive.class); //规划服务实例
        nvs.setTravelMode(NavRouteReqParam.TravelMode.TravelModeDriving); //设置算路类型
        nvs.inflate(); //导航引擎以及导航视图组件的初始化
        layerRootDrive = (NavigatorLayerRootDrive) nvs.getNavigatorView(); //大图导航图层初始化
        layerViewDrive = new NavigatorLayerViewDrive(context); //驾车导航界面初始化

        // The root layer has to be bound before the location API and view layers are taken from or
        // added to the navigator.
        navigatorDrive.bindView(layerRootDrive); //  绑定视图
        locationApi = navigatorDrive.locationApi(); //驾车位置服务接口
        layerRootDrive.addViewLayer(layerViewDrive); //图层配置
        resetNavigation();
        resetCallback();
        // The observer is registered only after both reset calls have run.
        navigatorDrive.registerObserver(navigatorObserver); //注册监听
        // 获取初始化配置字段
        UIComponentConfig.builder().build().getConfig();
        //功能开关配置
        layerViewDrive.setUIComponentConfig(UIComponentConfig.builder().build());

        defaultTTSPlayer = new DefaultTTSPlayer();
        defaultTTSPlayer.addTTSPlayListener(ttsPlayListener);
        navigatorDrive.setTTSPlayer(new DefaultTTSPlayer());
        // 非正式版本使用模拟定位沿主路线行驶
        if (!isRelease) {
            navigatorDrive.simulator().setConfig(SimulatorConfig.builder(SimulatorConfig.Type.SIMULATE_LOCATIONS_ALWAYS_ALONG_MAIN_ROUTE)
                    .setSimulateSpeed(120)
                    .build()).setEnable(true);
        }
    }

}
