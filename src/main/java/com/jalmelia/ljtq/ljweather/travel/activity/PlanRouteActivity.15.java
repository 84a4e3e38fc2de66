package com.jalmelia.ljtq.ljweather.travel.activity;
import android.content.pm.PackageManager;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.layer.NavigatorViewStub;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.tts.DefaultTTSPlayer;
import com.tencent.navix.ui.NavigatorLayerViewDrive;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import com.jalmelia.ljtq.ljweather.DBfunction.NavigationHistoryFunction;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.NavigationHistory;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.NavigationWayPointsAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.HandDrawNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.MyPolyline;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationHistoryEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.MyListView;
import java.util.ArrayList;

public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {

    @BindView(R.id.nvs)
    NavigatorViewStub nvs;
    @BindView(R.id.cl_navigation)
    ConstraintLayout clNavigation;
    private NavigatorLayerViewDrive layerViewDrive;
    private NavigatorDrive navigatorDrive;
    private NavigatorLayerRootDrive layerRootDrive;
    private LocationApi locationApi;

    private DefaultTTSPlayer defaultTTSPlayer;

    private String startPoint;
    private LatLng startLatLng;
    private LatLng endLatLng;
    private String endPoint;

    private LinearLayout llExit;
    private View mNavigationReport;

    private View mNavigationOneClickRescue;
    private View mNavigationRescueService;
    private PlanRoutePresenter planRoutePresenter;
    private String parameter;
    @BindView(R.id.cl_next_point)
    ConstraintLayout clNextPoint;
    private ConstraintLayout clFirst;
    private MyListView waypointList;
    private ImageView ivListClose;

    private ArrayList<HandDrawNavigationEntity> routeIDs ;
    //手绘轨迹所有导航
    private int linePosition = 0;
    private ArrayList<MyPolyline> navHandDrawMyPolyline;
    private int navHandDrawPolylinePosition = 0;

    private NavigationWayPointsAdapter navigationWayPointsAdapter;

    String mSummary;
    private boolean isManualClose = false;
    private boolean fullFinishNavigation = true;

    private int handDrawPosition = 0;

    private VectorOverlay vectorOverlay;
    private NavigationHistoryFunction navigationHistoryFunction;
    private NavigationHistoryEntity mNavigationHistory;
    private Thread mHandDrawThread;
    String mSummary1;
    private boolean isTourRoute = false;
    private long defaultTTSTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_route;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A snapshot is saved only for a non-zero parameter or a tour route, and only while
        // fullFinishNavigation is false. parameter must hold a decimal long, or Long.parseLong
        // throws here and again when the key is stored.
        if((Long.parseLong(parameter)!=0 || isTourRoute) && !fullFinishNavigation){
            // Runs before addPament, so the new snapshot replaces the earlier records instead of
            // being added next to them.
            navigationHistoryFunction.deleteAllPament();
            NavigationHistory navigationHistory = new NavigationHistory();
            navigationHistory.setId(0L);
            navigationHistory.setStartLat(startLatLng.getLatitude());
            navigationHistory.setStartLon(startLatLng.getLongitude());
            navigationHistory.setStartPoint(startPoint);
            navigationHistory.setEndPoint(endPoint);
            navigationHistory.setEndLat(endLatLng.getLatitude());
            navigationHistory.setEndLon(endLatLng.getLongitude());


//            RouteIDs 手绘轨迹id
            navigationHistory.setHandDrawPosition(handDrawPosition);
            // These positions and the JSON lists below hold the hand-drawn route progress that is
            // written with the snapshot.
            navigationHistory.setLinePosition(linePosition);
            navigationHistory.setNavHandDrawPolylinePosition(navHandDrawPolylinePosition);
            navigationHistory.setRouteIDsJson(JSON.toJSONString(routeIDs));
            navigationHistory.setNavHandDrawPolylineJson(JSON.toJSONString(navHandDrawMyPolyline));
//            导航点
            navigationHistory.setNavigationJson(JSON.toJSONString( navigationWayPointsAdapter.getListAll()));
            if(navigationWayPointsAdapter!=null) {
                // Stores the waypoint index that navigation had reached, next to the full waypoint
                // list.
                navigationHistory.setNavigationWayPointNowPositon(navigationWayPointsAdapter.getNowPosition());
            }
            navigationHistoryFunction.addPament(navigationHistory);
            // Stores the same parameter under "HistoryParameter" as a separate entry from the
            // snapshot record.
            SPUtil.encode("HistoryParameter",Long.parseLong(parameter));
        }
        layerRootDrive.onDestroy();
        navigatorDrive.unregisterObserver(navigatorObserver);
        //移除定位监听
        locationApi.removeLocationObserver(locationObserver);
        //移除导航界面UI监听
        layerRootDrive.removeViewLayer(layerViewDrive);
        //解绑view_root
        navigatorDrive.unbindView(layerRootDrive);
        //移除TTS监听
        defaultTTSPlayer.stop();
        defaultTTSPlayer.removeTTSPlayListener(ttsPlayListener);
        //结束导航
        navigatorDrive.stopNavigation();

        if(vectorOverlay!=null){
            vectorOverlay.remove();
        }

        // Stops the hand-draw worker so it does not keep running after the activity is gone.
        if(mHandDrawThread!=null){
            mHandDrawThread.interrupt();
        }
        planRoutePresenter.rescueAddThreadInterrupt();
        planRoutePresenter.NavigationVoiceThreadInterrupt();
    }

    public void setHalfScreen(int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Transition transition = new ChangeBounds();
                transition.setDuration(500);
                // Begins the transition before the params change, so ChangeBounds animates the
                // resize over 500 ms. Any state other than 0 or 1 re-applies the params unchanged.
                TransitionManager.beginDelayedTransition(clNavigation, transition);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nvs.getLayoutParams();
                switch (state) {
                    case 0:
                        long nowTime1 = System.currentTimeMillis();
                        // Records when half-screen mode was entered.
                        defaultTTSTime = nowTime1;
                        layoutParams.matchConstraintPercentHeight = 0.5f;
                        mNavigationReport.setVisibility(View.GONE);
                        mNavigationOneClickRescue.setVisibility(View.GONE);
                        mNavigationRescueService.setVisibility(View.GONE);
                        break;
                    case 1:
                        layoutParams.matchConstraintPercentHeight = 1;
                        mNavigationReport.setVisibility(View.VISIBLE);
                        // One-click rescue is shown only when getVipstate() is non-zero; report
                        // and rescue service are always shown at full height.
                        if(GlobalTravelUser.getVipstate()==0){
                            mNavigationOneClickRescue.setVisibility(View.GONE);
                        }else{
                            mNavigationOneClickRescue.setVisibility(View.VISIBLE);
                        }
                        mNavigationRescueService.setVisibility(View.VISIBLE);
                        break;
                }
                nvs.setLayoutParams(layoutParams);
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always goes to exit() and never reaches super, so the default back handling
            // does not run here.
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    private boolean isOpenWayPointList = false;
    private void exit() {
        // With mNavigationHistory set, back always finishes at once and skips the stop-navigation
        // path below.
        if(mNavigationHistory!=null){
            finish();
        }else {
            if (navigatorDrive.isNavigating()) {
                if (navigatorDrive != null) {
                    // String concatenation never yields null here; a null mSummary1 becomes the
                    // text "null".
                    mSummary = "" + mSummary1;
                    llExit.setVisibility(View.GONE);
                    isOpenWayPointList = false;

                    // Caps the open list at five rows, e.g. 8 waypoints give i = 5 and 5 * 62 =
                    // 310 dp. Because isOpenWayPointList was just set to false, the closed 72 dp
                    // height is what gets applied.
                    int i = Math.min(navigationWayPointsAdapter.getListAll().size(), 5);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) waypointList.getLayoutParams();
                    layoutParams.height =DisplayUtils.dp2px(this,isOpenWayPointList?i*62:72);
                    waypointList.setLayoutParams(layoutParams);
                    clFirst.setVisibility(isOpenWayPointList?View.GONE:View.VISIBLE);
                    ivListClose.setImageResource(isOpenWayPointList?R.mipmap.icon_waypoint_list_close:R.mipmap.icon_waypoint_list_open);

                    // Set before stopNavigation(), so anything that reacts to the stop can tell
                    // that the user ended it.
                    isManualClose = true;
                    navigatorDrive.stopNavigation();

                }
            } else {
                // While not navigating, the first back press only hides the next-point panel, and
                // the next press finishes.
                if (clNextPoint.getVisibility()==View.VISIBLE) {
                    clNextPoint.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        }
    }


    @Override
    public void addNavigation(boolean isOpen){

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. An empty grantResults, which comes from a cancelled
        // request, leads to neither the settings redirect nor the toast.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                OpenNotificationUtil.toSetting(this);
                ShowToast.showTextSmallShortToast(this, "获取权限失败，请手动开启");

            }
        }
    }

}
