/*
 * Shows a Tencent map of scenic spots around a starting point, with a category menu and a keyword
 * place search. Each finished camera move picks a band by zoom. Wide zooms ask the presenter for
 * cluster counts, which come back through setPolymerization. Closer zooms ask for spots through
 * setTravelVersionArea, which come back through setScenery as image markers built by Glide. Spots
 * gather in mSceneryList, and the first full batch opens LandscapeBottomActivity with the spots
 * sorted by distance. The fields group, level, isCityMarker and isFirst carry state between these
 * asynchronous callbacks, and every call goes through landscapeForecastPresenter, which only
 * getPresenter assigns.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;
import com.jalmelia.ljtq.ljweather.DBfunction.TravelAreaDbfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelArea;
import com.jalmelia.ljtq.ljweather.dialog.SingleComWhiteDialog;
import com.jalmelia.ljtq.ljweather.entity.SeatToMenuEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.LandscapeForecastContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.LandscapeForecastPresenter;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.travel.adapter.LandscapeMenuAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.SearchTravelAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.ListByIndexEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PolymerizationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SceneryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.LogUtils;

/**
 * Acts as the contract's view: the presenter answers requests by calling setListByScenery,
 * setScenery, setPolymerization and setRangePoint back on this activity.
 */
public class LandscapeForecastActivity extends BaseActivity<LandscapeForecastPresenter, Object> implements LandscapeForecastContract.View {
    /**
     * These views are injected by ButterKnife from activity_landscape_forecast, so they are only
     * non-null after the base class has bound the layout.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.mapview_parent)
    FrameLayout mapviewParent;
    @BindView(R.id.map_bottom_list)
    MyListView mapBottomList;
    @BindView(R.id.recyclerView_group)
    RecyclerView recyclerViewGroup;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.masking)
    View masking;
    @BindView(R.id.ll_switch_landscape_forecast)
    LinearLayout llSwitchLandscapeForecast;
    @BindView(R.id.iv_landscape_list)
    ImageView ivLandscapeList;
    @BindView(R.id.satellite_map_img)
    ImageView satelliteMapImg;

    /**
     * Built in code and added to mapviewParent by initMapView rather than inflated, so the
     * lifecycle overrides null-check it and forward each event to it.
     */
    private TextureMapView mapView;
    private TencentMap mTencentMap;
    private LandscapeForecastPresenter landscapeForecastPresenter;
    /**
     * The single tap/search marker; it is created once with an empty tag and no title, and search
     * picks move it to the chosen place.
     */
    private Marker clickMarker;
    /**
     * The current map center. It starts from the intent or the global location, then each accepted
     * camera move and each search pick replaces it; place searches and scenery requests are
     * centered on it.
     */
    private LatLng mLatLng;
    private VisibleRegion region;//经纬度坐标区域
    private LatLng leftTopLatLng; //左上点经纬度坐标
    private LatLng rightBottomLatLng;//右下点经纬度坐标
    private ArrayList<Marker> markersPointList = new ArrayList<>();//底下列表点标集合
    /**
     * Spots gathered across scenery loads, unique by pointID; a menu pick or a cluster tap clears
     * it, and starSeatBottomActivity sorts it in place before handing a copy to the list screen.
     */
    private ArrayList<SceneryEntity.Result> mSceneryList = new ArrayList<>();//底下列表数据集合
    /**
     * True while a cluster band is shown; setScenery creates no spot markers then, and the Glide
     * callbacks check it again because they can finish after the user has zoomed out.
     */
    private boolean isCityMarker = false;//是否是城市点
    private ArrayList<Marker> stargazingMarkersList = new ArrayList<>();//星空点集合
    private ArrayList<Marker> takePhotoMarkersList = new ArrayList<>();//晨昏照点集合
    /**
     * When true, the callback for the last index of a scenery batch opens the bottom list once and
     * then clears this flag; a search pick sets it back to true.
     */
    private boolean isFirst = true;//是否是首次打开自动打开星机位
    /**
     * Starting visibility given to newly added markers; the zoom bands and the menu pick change
     * marker visibility directly, not these flags.
     */
    private boolean isStargazingShow = true;//星空点是否显示
    private boolean isTakePhotoShow = true;//晨昏照点是否显示
    /**
     * Gates the automatic opening of the bottom list from the scenery callbacks.
     */
    private boolean isShowSeatList = true;//是否显示机位列表
    /**
     * Zoom of the last accepted camera move; the marker tap handler reads it to choose between
     * zoom 7 and 11.
     */
    private double mapZoom = 13;//底图缩放级别
    private AnimationSet switchSeatIn;
    private AnimationSet switchSeatOut;
    boolean isMove = false;//地图是否移动过
    private LandscapeMenuAdapter landscapeMenuAdapter;
    @SuppressLint("UseRequireInsteadOfGet")
    private final LandscapeMenuAdapter.onAddClickListener onAddClickListener = new LandscapeMenuAdapter.onAddClickListener() {
        @Override
        public void onAddClick(SeatToMenuEntity.Result.List result) {

            for (Marker marker : stargazingMarkersList) {
                marker.setVisible(false);
            }

            for (Marker marker : takePhotoMarkersList) {
                marker.setVisible(false);
            }

            // Assigned before the request so that later camera reloads keep using the newly chosen
            // group.
            group = result.getGroupValue();
            mSceneryList.clear();
            landscapeForecastPresenter.cleanCamera();
            setTravelVersionArea(mLatLng, result.getGroupValue());

            llSwitchLandscapeForecast.startAnimation(switchSeatOut);
            llSwitchLandscapeForecast.setVisibility(View.GONE);
            masking.setVisibility(View.GONE);
        }
    };
    /**
     * Baseline of the last camera position that caused a reload; each later move is measured
     * against it by distance and zoom.
     */
    private CameraPosition mCameraPosition;
    private BasePopupView mDefaultPointDialog;

    /**
     * Category filter passed to scenery and cluster requests; it is empty until a menu entry is
     * picked.
     */
    private String group = "";
    /**
     * Cluster band, set to 1 or 2 by the camera handler; setPolymerization ignores results while
     * it is still 0.
     */
    private int level = 0;
    /**
     * Cluster results and their markers per band; these are only appended to here, and the marker
     * lists are shown or hidden as the band changes.
     */
    private ArrayList<PolymerizationEntity.Result> polymerizations1 = new ArrayList<>();
    private ArrayList<PolymerizationEntity.Result> polymerizations2 = new ArrayList<>();
    private ArrayList<Marker> polymerizationsMarkersList1 = new ArrayList<>();
    private ArrayList<Marker> polymerizationsMarkersList2 = new ArrayList<>();

    /**
     * AutoSize sets the density from the screen width over a design width on every call. The
     * smaller design width of 355 under Global.AppBigText scales everything up: a 1080 px wide
     * screen gives about 3.04 px per unit instead of 2.88 with 375.
     */
    @SuppressLint({"HandlerLeak", "SetTextI18n", "InflateParams"})
    @Override
    public Resources getResources() {
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 355f, true);
        }
        return super.getResources();
    }

    /**
     * Sets up the window, resolves the start position and wires search paging. initMapView later
     * reads mLatLng, so this must run before initData.
     */
    @Override
    protected void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Display-cutout modes exist only from Android P, hence the version check; on P and later
        // the layout may extend into short-edge cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        //全屏布局并使用浅色状态栏
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //输入法弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // A zero in either coordinate counts as missing. For example, Longitude 104.06 with no
        // Latitude extra falls back to Global.NowLatLng.
        double longitude = getIntent().getDoubleExtra("Longitude", 0);
        double latitude = getIntent().getDoubleExtra("Latitude", 0);
        if (longitude != 0 && latitude != 0) {
            mLatLng = new LatLng(latitude, longitude);
        } else {
            mLatLng = new LatLng(Global.NowLatLng.latitude, Global.NowLatLng.longitude);
        }
        // Pull-to-refresh is off; only load-more is used, to page through search results.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances before the request; setRangePoint then appends any page
                // above 1 instead of replacing the list.
                nowPageIndex++;
                landscapeForecastPresenter.getPlaceSearch(nowKeyword, mLatLng, nowPageIndex);
            }
        });
    }

    /**
     * Creates the presenter and also keeps it in landscapeForecastPresenter, the field every other
     * method calls through.
     */
    @Override
    public LandscapeForecastPresenter getPresenter() {
        landscapeForecastPresenter = new LandscapeForecastPresenter(this);
        return landscapeForecastPresenter;
    }

    /**
     * The order matters here. The presenter is attached first, and the animations are loaded
     * before the menu listener can play them. The map exists before the menu request, whose
     * callback reads the map projection. travelAreas is filled here because setTravelVersionArea
     * iterates it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        landscapeForecastPresenter.attachView(this, this);
        // loadAnimation returns a plain Animation, so this cast only holds while each resource's
        // root element is a set.
        switchSeatIn = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.switch_seat_in);
        switchSeatOut = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.switch_seat_out);
        initMapView();
        // The category menu is laid out as a two-column grid.
        recyclerViewGroup.setLayoutManager(new GridLayoutManager(this, 2));
        landscapeMenuAdapter = new LandscapeMenuAdapter(this, onAddClickListener);
        recyclerViewGroup.setAdapter(landscapeMenuAdapter);
        landscapeForecastPresenter.getListByScenery();
        travelAreas = new TravelAreaDbfunction().selectAllTravelAreas();//获取旅游版本划分版本集合
        // Handles a tap on a search result: the place is accepted only if it lies inside one of
        // the stored travel areas, otherwise a blocking notice is shown.
        searchTravelAdapter = new SearchTravelAdapter(this, new SearchTravelAdapter.onClickListener() {
            @Override
            public void onAddClick(SearchTravelEntity searchTravelEntity, int index) {
                List<TravelArea> oldTravelAreas = new TravelAreaDbfunction().selectAllTravelAreas();
                // With no stored areas, a tap does nothing at all: no move and no dialog.
                if (!oldTravelAreas.isEmpty()) {
                    for (TravelArea travelArea : oldTravelAreas) {
                        // Each areaRange is read as two corner points "lon,lat-lon,lat", split
                        // first on the dash and then on the commas.
                        String[] range = travelArea.getAreaRange().split("-");
                        String[] start = range[0].split(",");
                        String[] end = range[1].split(",");
                        // The place must lie west of the first corner's longitude, east of the
                        // second's, north of the first's latitude and south of the second's. For
                        // example, the range "110,20-100,30" accepts longitude 105 and latitude
                        // 25.
                        if (searchTravelEntity.getLatLng().getLongitude() < Float.valueOf(start[0]) && searchTravelEntity.getLatLng().getLatitude() > Float.valueOf(start[1])
                                &&
                                searchTravelEntity.getLatLng().getLongitude() > Float.valueOf(end[0]) && searchTravelEntity.getLatLng().getLatitude() < Float.valueOf(end[1])) {
                            // Setting isFirst again makes the next scenery batch reopen the bottom
                            // list. The return stops at the first matching area, so the dialog
                            // below only appears when none matches.
                            isFirst = true;
                            mLatLng = new LatLng(searchTravelEntity.getLatLng());
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 12, 0, 0));
                            mTencentMap.moveCamera(cameraUpdate);
                            clickMarker.setPosition(mLatLng);
                            clickMarker.setVisible(true);
                            llSearch.setVisibility(View.GONE);
                            return;
                        }
                    }
                    // The notice cannot be dismissed by an outside tap or by back; its OK button
                    // closes it through mDefaultPointDialog, which is assigned just below, before
                    // show, so it is set by the time the button can be pressed.
                    SingleComWhiteDialog singleComWhiteDialog = new SingleComWhiteDialog(LandscapeForecastActivity.this, "重要提示", "对不起！您所选位置不在西部自驾服务使用范围，请重新搜索或使用西部范围内的位置信息", "确定", new SingleComWhiteDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            mDefaultPointDialog.dismiss();
                        }
                    });
                    mDefaultPointDialog = new XPopup.Builder(LandscapeForecastActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(singleComWhiteDialog);
                    mDefaultPointDialog.show();
                }
            }
        }, new SearchTravelAdapter.onNavigationClickListener() {
            @Override
            public void onAddClick(SearchTravelEntity searchTravelEntity, int index) {
            }
        }, 2);
        mapBottomList.setAdapter(searchTravelAdapter);
        // Runs a new search from the keyboard action. The IME send action arrives with a null
        // event, which is why the key event is null-checked before its key code is read.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断输入法的回车键
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A new keyword always restarts at page 1, so setRangePoint replaces rather
                    // than appends.
                    nowPageIndex = 1;
                    nowKeyword = etSearch.getText().toString();
                    landscapeForecastPresenter.getPlaceSearch(nowKeyword, mLatLng, nowPageIndex);
                    // 隐藏输入法软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // Returning true consumes the action so the editor does not handle Enter
                    // itself.
                    return true;
                }
                return false;
            }
        });
    }

    private List<TravelArea> travelAreas;

    private String nowKeyword;
    private int nowPageIndex;
    private SearchTravelAdapter searchTravelAdapter;

    /**
     * Builds the map and installs two listeners: camera-finished, which drives all data loading,
     * and marker-click, which opens spot details or zooms into a cluster.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private void initMapView() {
        mapView = new TextureMapView(this);
        mapviewParent.addView(mapView);
        mTencentMap = mapView.getMap();
        mTencentMap.setTrafficEnabled(false);
        mTencentMap.setBuilding3dEffectEnable(false);
        mTencentMap.enableMultipleInfowindow(true);
        // Zoom is limited to 5–18, so the cluster bands below 5.8 and 8 are reachable.
        mTencentMap.setMaxZoomLevel(18);
        mTencentMap.setMinZoomLevel(5);
        // With tilt and rotation off, the visible region stays aligned with north, so farLeft and
        // nearRight are the top-left and bottom-right corners used as request bounds.
        mTencentMap.getUiSettings().setTiltGesturesEnabled(false);
        mTencentMap.getUiSettings().setRotateGesturesEnabled(false);
        mTencentMap.getUiSettings().setLogoPosition(5, new int[]{50, 50});
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 12, 0, 0));
        mTencentMap.moveCamera(cameraUpdate);
        // The tag is set to an empty string so the click handler's tag comparisons never see a
        // null; with no title, tapping this marker takes the zoom branch.
        if (clickMarker == null) {
            clickMarker = mTencentMap.addMarker(new MarkerOptions(new LatLng(mLatLng.getLatitude(), mLatLng.getLongitude()))
                    .tag("")
                    .infoWindowEnable(false));
        }
        // Level 2 draws the tap marker above the map labels.
        clickMarker.setLevel(2);

        mTencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // Positions with a non-positive latitude or longitude are ignored completely,
                // including the zoom and center updates.
                if (cameraPosition.target.getLatitude() > 0 && cameraPosition.target.getLongitude() > 0) {
                    mapZoom = cameraPosition.zoom;
                    isMove = true;

                    mLatLng = new LatLng(cameraPosition.target.getLatitude(), cameraPosition.target.getLongitude());
                    // The first finished move records the baseline, reads the bounds and loads
                    // spots with an empty group, whatever the zoom.
                    if (mCameraPosition == null) {
                        mCameraPosition = cameraPosition;
                        Projection projection = mTencentMap.getProjection();
                        region = projection.getVisibleRegion();
                        leftTopLatLng = region.farLeft;
                        rightBottomLatLng = region.nearRight;
                        setTravelVersionArea(mLatLng, "");
                    } else {
                        // A reload happens only if the center moved more than 2000 in
                        // getDistance's units, or if the zoom went down. For example, zooming in
                        // from 10 to 12 in place does not reload; zooming out from 12 to 10 does.
                        double distance = landscapeForecastPresenter.getDistance(mCameraPosition.target.getLongitude(), mCameraPosition.target.getLatitude(), cameraPosition.target.getLongitude(), cameraPosition.target.getLatitude());
                        if (distance > 2000 || cameraPosition.zoom < mCameraPosition.zoom) {
                            mCameraPosition = cameraPosition;
                            Projection projection = mTencentMap.getProjection();
                            region = projection.getVisibleRegion();
                            leftTopLatLng = region.farLeft;
                            rightBottomLatLng = region.nearRight;

                            // Zoom bands: below 5.8 shows level-1 clusters, 5.8 up to 8 shows
                            // level-2 clusters, and 8 or more shows spot markers. For example,
                            // zoom 7 hides spots and level-1 clusters, shows level-2 clusters and
                            // requests level 2.
                            if (cameraPosition.zoom < 5.8) {
                                for (Marker marker : stargazingMarkersList) {
                                    marker.setVisible(false);
                                }

                                for (Marker marker : takePhotoMarkersList) {
                                    marker.setVisible(false);
                                }

                                for (Marker marker : polymerizationsMarkersList1) {
                                    marker.setVisible(true);
                                }

                                for (Marker marker : polymerizationsMarkersList2) {
                                    marker.setVisible(false);
                                }

                                // Set before the request so any spot image callbacks still pending
                                // skip creating markers while clusters are shown.
                                isCityMarker = true;
                                level = 1;
                                ivLandscapeList.setVisibility(View.GONE);
                                landscapeForecastPresenter.getPolymerization(leftTopLatLng.getLongitude(), leftTopLatLng.getLatitude(), rightBottomLatLng.getLongitude(), rightBottomLatLng.getLatitude(), group, level);
                            } else if (cameraPosition.zoom < 8) {

                                for (Marker marker : stargazingMarkersList) {
                                    marker.setVisible(false);
                                }

                                for (Marker marker : takePhotoMarkersList) {
                                    marker.setVisible(false);
                                }

                                for (Marker marker : polymerizationsMarkersList1) {
                                    marker.setVisible(false);
                                }

                                for (Marker marker : polymerizationsMarkersList2) {
                                    marker.setVisible(true);
                                }
                                // Assigned before getPolymerization because setPolymerization
                                // files the results by this value when they arrive.
                                level = 2;
                                isCityMarker = true;
                                ivLandscapeList.setVisibility(View.GONE);
                                landscapeForecastPresenter.getPolymerization(leftTopLatLng.getLongitude(), leftTopLatLng.getLatitude(), rightBottomLatLng.getLongitude(), rightBottomLatLng.getLatitude(), group, level);
                            } else {
                                // Spot band: spot markers come back, both cluster sets are hidden,
                                // and spots for the current group are requested for the new view.
                                for (Marker marker : stargazingMarkersList) {
                                    marker.setVisible(true);
                                }

                                for (Marker marker : takePhotoMarkersList) {
                                    marker.setVisible(true);
                                }

                                for (Marker marker : polymerizationsMarkersList1) {
                                    marker.setVisible(false);
                                }

                                for (Marker marker : polymerizationsMarkersList2) {
                                    marker.setVisible(false);
                                }
                                isCityMarker = false;
                                leftTopLatLng = region.farLeft;
                                rightBottomLatLng = region.nearRight;
                                setTravelVersionArea(mLatLng, group);
                                ivLandscapeList.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
        // A marker with a title is a spot and opens its detail screen; a marker without one, such
        // as a cluster or the tap marker, zooms the camera in instead.
        mTencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @SuppressLint("UseRequireInsteadOfGet")
            @Override
            public boolean onMarkerClick(Marker marker) {
                int zoom = 11;
                // Clusters tagged with the four municipality names go straight to zoom 11, the
                // spot band. Other clusters tapped below zoom 5.8 go to 7, the level-2 band.
                // Anything else goes to 11.
                if (marker.getTag().equals("北京市") || marker.getTag().equals("天津市") || marker.getTag().equals("上海市") || marker.getTag().equals("重庆市")) {
                    zoom = 11;
                } else if (mapZoom < 5.8) {
                    zoom = 7;
                } else {
                    zoom = 11;
                }
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), zoom, 0, 0));
                if (!TextUtils.isEmpty(marker.getTitle())) {
                    // A second spot tap within 1000 ms is swallowed but still reported as handled.
                    if (QuickClickUtils.isFastDoubleClick(1000)) {
                        return true;
                    }

                    mTencentMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude)));
                    Intent intent = new Intent(LandscapeForecastActivity.this, LandscapeForecastDetailActivity.class);
                    // The spot marker's title holds its pointID, which is sent as the detail type
                    // together with the marker position; the result comes back through request
                    // code 0.
                    intent.putExtra("pointDetailType", marker.getTitle());
                    intent.putExtra("pointDetailLat", marker.getPosition().latitude);
                    intent.putExtra("pointDetailLon", marker.getPosition().longitude);
                    startActivityForResult(intent, 0);
                } else {
                    // Before zooming into a cluster, the spot list and the presenter's camera
                    // state are reset; the move then reaches the camera-finished handler.
                    mSceneryList.clear();
                    landscapeForecastPresenter.cleanCamera();
                    mTencentMap.moveCamera(cameraUpdate);
                }
                // Returning true marks the click as handled for every marker.
                return true;
            }
        });
    }

    /**
     * Every button here shares one 1000 ms double-click guard, so a quick second tap on any of
     * them is dropped.
     */
    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @OnClick({R.id.iv_back, R.id.iv_location, R.id.tv_search, R.id.iv_search_close, R.id.masking, R.id.fl_close_search, R.id.iv_landscape_list, R.id.satellite_map_img})
    public void onViewClicked(View view) {
        if (QuickClickUtils.isFastDoubleClick(1000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_close_search:
                llSearch.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_location:
                // Recenters on Global.UserLatLng at zoom 12, which can differ from the
                // Global.NowLatLng used as the fallback start; the camera handler then decides
                // whether to reload.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Global.UserLatLng.latitude, Global.UserLatLng.longitude), 12, 0, 0));
                mTencentMap.moveCamera(cameraUpdate);
                break;
            case R.id.iv_search_close:
                etSearch.setText("");
                ivSearchClose.setVisibility(View.GONE);
                tvSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_search:
                // An empty query is ignored; otherwise the search restarts at page 1.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    nowKeyword = etSearch.getText().toString();
                    nowPageIndex = 1;
                    landscapeForecastPresenter.getPlaceSearch(etSearch.getText().toString(), mLatLng, nowPageIndex);
                }
                break;
            default:
                break;
            case R.id.masking:
                // A tap on the mask closes the menu panel; the satellite image button below opens
                // it and shows the mask.
                llSwitchLandscapeForecast.startAnimation(switchSeatOut);
                llSwitchLandscapeForecast.setVisibility(View.GONE);
                masking.setVisibility(View.GONE);
                break;
            case R.id.satellite_map_img:
                llSwitchLandscapeForecast.setVisibility(View.VISIBLE);
                llSwitchLandscapeForecast.startAnimation(switchSeatIn);
                masking.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_landscape_list:
                starSeatBottomActivity();
                break;
        }
    }

    /**
     * 开启底部列表界面
     */
    private void starSeatBottomActivity() {

        if (QuickClickUtils.isFastDoubleClick(1000)) {
            return;
        }

        // The menu panel is closed before the list screen opens, so it is not left open behind it.
        if (llSwitchLandscapeForecast.getVisibility() == View.VISIBLE) {
            llSwitchLandscapeForecast.setVisibility(View.GONE);
            llSwitchLandscapeForecast.startAnimation(switchSeatOut);
        }


        Intent intent = new Intent(this, LandscapeBottomActivity.class);
        // The list is sorted in place by distance to the current camera center, then copied into
        // the extra; an empty list shows a toast instead of opening the screen.
        mSceneryList = listSorting(mSceneryList);
        intent.putExtra("SceneryEntity", new ArrayList<SceneryEntity.Result>(mSceneryList));
        if (mSceneryList != null && mSceneryList.size() > 0) {
            startActivityForResult(intent, 0);
            // Replaces the default activity transition with a bottom slide-in animation.
            this.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        } else {
            ShowToast.showTextShortToast(LandscapeForecastActivity.this, "暂无景点");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_landscape_forecast;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The map only exists after initMapView, hence the null checks in each lifecycle forward;
        // pause, stop and destroy reach the map before super.
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showDataError(String errMsg) {

    }

    @Override
    public void showDataSuccess(Object o) {

    }

    /**
     * 获取旅游范围点标数据
     *
     * @param results 返回集合
     */
    @Override
    @SuppressLint("UseRequireInsteadOfGet")
    public void setListByScenery(ArrayList<ListByIndexEntity.Result> results) {
        // Builds one menu entry for each image of type 1 in each result. A result with two such
        // images gives two entries, and one with none gives no entry. Spots are then requested for
        // the first entry's group.
        if (results != null && !results.isEmpty()) {
            ArrayList<SeatToMenuEntity.Result.List> lists = new ArrayList<>();
            for (ListByIndexEntity.Result result : results) {
                for (ListByIndexEntity.Result.ListImages images : result.getImage()) {
                    if (images.getImageType() == 1) {
                        @SuppressLint("UseRequireInsteadOfGet") SeatToMenuEntity.Result.List list = new SeatToMenuEntity.Result.List();
                        list.setName(result.getTypeName());
                        list.setGroupValue(result.getTypeCode());
                        list.setPicture(images.getImageURL());
                        lists.add(list);
                    }
                }
            }
            landscapeMenuAdapter.setListAll(lists);
            if (!lists.isEmpty()) {
                setTravelVersionArea(mLatLng, lists.get(0).getGroupValue());
            }

        }
    }

    /**
     * 设置显示机位的版本区域
     *
     * @param mLatLng 中心点坐标
     * @param group   菜单组别
     */
    public void setTravelVersionArea(LatLng mLatLng, String group) {
        List<TravelArea> oldTravelAreas = travelAreas;
        for (TravelArea travelArea : oldTravelAreas) {
            String[] startXY = travelArea.getAreaRange().split("-");
            String[] startX = startXY[0].split(",");
            String[] startY = startXY[1].split(",");
            if (mLatLng.getLongitude() < Float.valueOf(startX[0]) && mLatLng.getLatitude() > Float.valueOf(startX[0])
                    &&
                    mLatLng.getLongitude() > Float.valueOf(startY[0]) && mLatLng.getLatitude() < Float.valueOf(startY[0])) {
                break;
            }
        }

        // These locals shadow the same-named fields, so the bounds here are read fresh from the
        // current projection and the fields stay unchanged.
        VisibleRegion region;//经纬度坐标区域
        LatLng leftTopLatLng; //左上点经纬度坐标
        LatLng rightBottomLatLng;//右下点经纬度坐标
        Projection projection = mTencentMap.getProjection();
        region = projection.getVisibleRegion();
        leftTopLatLng = region.farLeft;
        rightBottomLatLng = region.nearRight;

        // Requests spots inside the visible rectangle for the given group; the reply arrives in
        // setScenery.
        landscapeForecastPresenter.getScenery(leftTopLatLng.getLongitude(), leftTopLatLng.getLatitude(), rightBottomLatLng.getLongitude(), rightBottomLatLng.getLatitude(), group);
    }


    @Override
    public void setScenery(final ArrayList<SceneryEntity.Result> results) {
        // Merges the batch into mSceneryList by pointID. A duplicate inside the same batch is
        // caught too, because its first copy was already added.
        for (SceneryEntity.Result result : results) {
            boolean isSame = false;
            for (SceneryEntity.Result newResult : mSceneryList) {
                if (result.getPointID().equals(newResult.getPointID())) {
                    isSame = true;
                }
            }
            if (!isSame) {
                mSceneryList.add(result);
            }
        }
        if (!results.isEmpty()) {
            for (int i = 0; i < results.size(); i++) {
                // Markers are only built outside the cluster bands. Each marker's icon is a
                // snapshot of an inflated view, so it is taken inside the Glide callbacks, after
                // the image has loaded or failed.
                if (!isCityMarker) {
                    final View view = LayoutInflater.from(this).inflate(R.layout.img_qrcode, null, false);
                    ((LinearLayout) view.findViewById(R.id.marker_bg)).setBackgroundResource(R.mipmap.icon_camera_stand_mark_infowindow_blue);
                    final ImageView markerImg = view.findViewById(R.id.marker_img);
                    final int finalI = i;
                    Glide.with(this).load(results.get(i).getImgURL()).listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Checked again because the load completes later and the user may have
                            // zoomed out into a cluster band in the meantime.
                            if (!isCityMarker) {
                                boolean isStargazing = false;
                                // Existing markers are found by title, which equals pointID; a
                                // match is shown again instead of being added a second time.
                                for (int i = 0; i < stargazingMarkersList.size(); i++) {
                                    if (stargazingMarkersList.get(i).getTitle().equals(results.get(finalI).getPointID())) {
                                        stargazingMarkersList.get(i).setVisible(true);
                                        isStargazing = true;
                                    }
                                }

                                boolean isTakePhoto = false;
                                for (int i = 0; i < takePhotoMarkersList.size(); i++) {
                                    if (takePhotoMarkersList.get(i).getTitle().equals(results.get(finalI).getPointID())) {
                                        takePhotoMarkersList.get(i).setVisible(true);
                                        isTakePhoto = true;
                                    }
                                }

                                // On a failed load the marker is made from the view without its
                                // image; type code "220000" goes to the stargazing list and any
                                // other code to the take-photo list.
                                if (results.get(finalI).getTypeCode().equals("220000") && !isStargazing) {
                                    stargazingMarkersList.add(mTencentMap.addMarker(new MarkerOptions().position(new LatLng(results.get(finalI).getLatitude(), results.get(finalI).getLongitude()))
                                            .infoWindowEnable(false)
                                            .tag(results.get(finalI).getPointID())
                                            .visible(isStargazingShow)
                                            .title(results.get(finalI).getPointID())
                                            .icon(BitmapDescriptorFactory.fromView(view))));
                                } else if (!isTakePhoto) {
                                    takePhotoMarkersList.add(mTencentMap.addMarker(new MarkerOptions().position(new LatLng(results.get(finalI).getLatitude(), results.get(finalI).getLongitude()))
                                            .infoWindowEnable(false)
                                            .visible(isStargazingShow)
                                            .tag(results.get(finalI).getPointID())
                                            .title(results.get(finalI).getPointID())
                                            .icon(BitmapDescriptorFactory.fromView(view))));
                                }
                                // The bottom list opens from the callback for the last index in
                                // the batch, and only while isFirst is set.
                                if (isFirst) {
                                    if (finalI == results.size() - 1) {
                                        if (isShowSeatList) {
                                            starSeatBottomActivity();
                                        }
                                        isFirst = false;
                                    }
                                }
                                LogUtils.e("" + e.getMessage());
                                LogUtils.e("model》》》" + model);
                            }
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (!isCityMarker) {
                                boolean isStargazing = false;
                                for (int i = 0; i < stargazingMarkersList.size(); i++) {
                                    if (stargazingMarkersList.get(i).getTitle().equals(results.get(finalI).getPointID())) {
                                        stargazingMarkersList.get(i).setVisible(true);
                                        isStargazing = true;
                                        break;
                                    }
                                }

                                boolean isTakePhoto = false;
                                for (int i = 0; i < takePhotoMarkersList.size(); i++) {
                                    if (takePhotoMarkersList.get(i).getTitle().equals(results.get(finalI).getPointID())) {
                                        takePhotoMarkersList.get(i).setVisible(true);
                                        isTakePhoto = true;
                                        break;
                                    }
                                }

                                // The image is placed in the view before fromView snapshots it, so
                                // the marker icon shows the loaded picture.
                                markerImg.setImageDrawable(resource);
                                // On success only type codes "220000" and "gjt23" produce markers,
                                // filed into the stargazing and take-photo lists with their own
                                // visibility flags.
                                if (results.get(finalI).getTypeCode().equals("220000")) {
                                    if (!isStargazing) {
                                        stargazingMarkersList.add(mTencentMap.addMarker(new MarkerOptions().position(new LatLng(results.get(finalI).getLatitude(), results.get(finalI).getLongitude()))
                                                .infoWindowEnable(false)
                                                .visible(isStargazingShow)
                                                .tag(results.get(finalI).getPointID())
                                                .title(results.get(finalI).getPointID())
                                                .icon(BitmapDescriptorFactory.fromView(view))));
                                    }
                                } else if (results.get(finalI).getTypeCode().equals("gjt23")) {
                                    if (!isTakePhoto) {
                                        takePhotoMarkersList.add(mTencentMap.addMarker(new MarkerOptions().position(new LatLng(results.get(finalI).getLatitude(), results.get(finalI).getLongitude()))
                                                .infoWindowEnable(false)
                                                .tag(results.get(finalI).getPointID())
                                                .visible(isTakePhotoShow)
                                                .title(results.get(finalI).getPointID())
                                                .icon(BitmapDescriptorFactory.fromView(view))));
                                    }

                                }
                                if (isFirst) {
                                    if (finalI == results.size() - 1) {
                                        if (isShowSeatList) {
                                            starSeatBottomActivity();
                                        }
                                        isFirst = false;
                                    }
                                }
                            }
                            // Returning false lets Glide also deliver the drawable to markerImg as
                            // usual.
                            return false;
                        }
                    }).into(markerImg);
                }
            }
        } else {
            ShowToast.showTextShortToast(LandscapeForecastActivity.this, "暂无景点");
        }
    }

    @Override
    public void setPolymerization(ArrayList<PolymerizationEntity.Result> results) {
        // Results are filed by the current level; at level 0 nothing happens.
        switch (level) {
            case 1:
                polymerizations1.addAll(results);
                // Markers are made only for the newly appended tail. For example, with 3 stored
                // and 4 new, indices 3 to 6 get markers.
                for (int i = polymerizations1.size() - results.size(); i < polymerizations1.size(); i++) {
                    final View view = LayoutInflater.from(this).inflate(R.layout.city_camera_stand_num, null, false);
                    ((TextView) view.findViewById(R.id.tv_city_name)).setText(polymerizations1.get(i).getName());
                    ((TextView) view.findViewById(R.id.tv_camera_stand_num)).setText(polymerizations1.get(i).getCount() + "");
                    // Cluster markers are tagged with the cluster name, which the click handler
                    // compares with the municipality names, and have no title, so tapping one
                    // zooms in.
                    polymerizationsMarkersList1.add(mTencentMap.addMarker(new MarkerOptions().position(new LatLng(polymerizations1.get(i).getLatitude(), polymerizations1.get(i).getLongitude()))
                            .infoWindowEnable(false)
                            .tag(polymerizations1.get(i).getName())
                            .icon(BitmapDescriptorFactory.fromView(view))));
                }

                // Hides the other band's markers in case this result arrives after the camera
                // handler toggled visibility.
                for (Marker marker : polymerizationsMarkersList2) {
                    marker.setVisible(false);
                }
                break;
            case 2:
                polymerizations2.addAll(results);
                for (int i = polymerizations2.size() - results.size(); i < polymerizations2.size(); i++) {
                    final View view = LayoutInflater.from(this).inflate(R.layout.city_camera_stand_num, null, false);
                    ((TextView) view.findViewById(R.id.tv_city_name)).setText(polymerizations2.get(i).getName());
                    ((TextView) view.findViewById(R.id.tv_camera_stand_num)).setText(polymerizations2.get(i).getCount() + "");
                    polymerizationsMarkersList2.add(mTencentMap.addMarker(new MarkerOptions().position(new LatLng(polymerizations2.get(i).getLatitude(), polymerizations2.get(i).getLongitude()))
                            .infoWindowEnable(false)
                            .tag(polymerizations2.get(i).getName())
                            .icon(BitmapDescriptorFactory.fromView(view))));
                }

                for (Marker marker : polymerizationsMarkersList1) {
                    marker.setVisible(false);
                }

                break;
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setRangePoint(ArrayList<SearchTravelEntity> searchTravelEntities, String keywords, int index) {
        // Both spinners are stopped whichever request this answers.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty page marks the list as fully loaded and leaves the adapter's contents
        // unchanged.
        if (searchTravelEntities.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
            // Pages above 1 append; page 1 replaces the contents and opens the search panel.
            if (index > 1) {
                searchTravelAdapter.addListAll(searchTravelEntities, keywords);
            } else {
                mapBottomList.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.VISIBLE);
                searchTravelAdapter.setListAll(searchTravelEntities, keywords);
            }
        }
        // The clear button replaces the search button whether or not anything was found.
        ivSearchClose.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);

        // The decor view's token is used because focus may not be on the search field when this
        // callback arrives.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }


    /**
     * Sorts in place and returns the same list, nearest first. Each comparison measures both spots
     * against the camera target as it is at that moment.
     */
    public ArrayList<SceneryEntity.Result> listSorting(ArrayList<SceneryEntity.Result> list) {
        Collections.sort(list, new Comparator<SceneryEntity.Result>() {
            public int compare(SceneryEntity.Result result1, SceneryEntity.Result result2) {
                double distance1 = landscapeForecastPresenter.getDistance(result1.getLongitude(), result1.getLatitude(), mTencentMap.getCameraPosition().target.longitude, mTencentMap.getCameraPosition().target.latitude);
                double distance2 = landscapeForecastPresenter.getDistance(result2.getLongitude(), result2.getLatitude(), mTencentMap.getCameraPosition().target.longitude, mTencentMap.getCameraPosition().target.latitude);

                return Double.compare(distance1, distance2);
            }
        });
        return list;
    }
}
