/*
 * Searches for places around the map's current center and shows them as markers on a Tencent map
 * and in a sliding bottom list, with a category carousel above and a search history kept in SPUtil
 * under "PlanRouteSearch" as one comma-joined string, newest first. initView attaches the
 * presenter built in getPresenter, and initData builds the map, asks the presenter for carousel
 * categories (returned through setListSearch) and wires every search trigger to
 * presenter.getPlaceSearch. Results come back in setRangePoint, which switches the screen from
 * search mode to results mode. The fields nowKeyword, nowPointType, nowPageIndex and SearchName
 * hold the last search so that load-more can repeat it with the next page. Choosing a result
 * checks it against stored TravelArea rectangles, records it in history, publishes it through
 * Global.TRAVEL_LATLNG, notifies TravelMapActivity and closes the screen.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.jalmelia.ljtq.ljweather.DBfunction.TravelAreaDbfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelArea;
import com.jalmelia.ljtq.ljweather.dialog.CollectDeleteDialog;
import com.jalmelia.ljtq.ljweather.dialog.SingleComWhiteDialog;
import com.jalmelia.ljtq.ljweather.mvp.contract.SearchTravelContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.SearchTravelPresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.SearchTravelAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelSearchHistoryAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.CarouselViewEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.ListByIndexEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelSearchHistoryEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class SearchTravelActivity extends BaseActivity<SearchTravelPresenter, Object> implements SearchTravelContract.View {
    /**
     * Assigned only in getPresenter; initView and initData call through it, so they rely on
     * getPresenter having run first.
     */
    SearchTravelPresenter searchTravelPresenter;
    @BindView(R.id.mapview_parent)
    FrameLayout mapviewParent;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    TravelSearchHistoryAdapter travelSearchHistoryAdapter;
    @BindView(R.id.ll_clear_history)
    LinearLayout llClearHistory;
    @BindView(R.id.travel_viewpager)
    ViewPager travelViewpager;
    @BindView(R.id.ll_travel_points)
    LinearLayout travelPoints;
    @BindView(R.id.map_bottom_list)
    MyListView mapBottomList;
    //腾讯地图
    private TencentMap mTencentMap;
    private TextureMapView mapView;
    //搜索结果点marker列表
    private ArrayList<Marker> markersCityList = new ArrayList<>();
    @BindView(R.id.cl_search)
    ConstraintLayout clSearch;
    @BindView(R.id.history_refresh)
    SmartRefreshLayout historyRefresh;
    private TravelAdapter travelAdapter;
    @BindView(R.id.supl_searchTravel)
    SlidingUpPanelLayout suplSearchTravel;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    //当前地图中心点
    LatLng center_latlng;
    /**
     * Stays true until the first settled camera move runs the search for the keyword passed in the
     * intent, so that automatic search happens once.
     */
    private boolean isFirst;
    SearchTravelAdapter searchTravelAdapter;
    /**
     * Keyword from the launching intent; when non-empty, the first camera settle searches for it.
     */
    private String keyword;
    private int pointType;
    /**
     * Launch location kept so the locate button can return the camera there after the user pans
     * away.
     */
    LatLng firstLatlng;
    /**
     * Keyword of the last search, reused by load-more together with nowPointType, nowPageIndex and
     * SearchName.
     */
    private String nowKeyword;
    private int nowPointType;
    /**
     * Page of the last place search; reset to 1 by each new search and incremented only by
     * load-more.
     */
    private int nowPageIndex;
    /**
     * getStringExtra returns null when the extra is absent, so after initData this may be null
     * rather than empty.
     */
    private String SearchName = "";
    private BasePopupView mDeleteDialog;
    private BasePopupView mDefaultPointDialog;
    /**
     * Next history page to show; each page adds 20 entries and the value only grows after a build
     * finds more stored entries than it displayed.
     */
    private int historyPageIndex = 1;

    @Override
    public Resources getResources() {
        //根据大字模式设置适配的设计宽度
        if (!Global.AppBigText) {
            // AutoSize derives density from screen width divided by this design width, so the
            // smaller 355 used in large-text mode makes every dp value render larger.
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 355, true);
        }
        return super.getResources();
    }


    @Override
    protected void initView() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Short-edge cutout mode exists only from API 28, so older devices keep the default cutout
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(layoutParams);
        searchTravelPresenter.attachView(this, this);
        //此属性代表了状态栏以及导航栏显示与否
        View decorView = getWindow().getDecorView();
        // Lets content draw under the status bar and asks for dark status bar icons over the light
        // search area.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        // Panning instead of resizing keeps the map and sliding panel from being squeezed when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Missing extras default to 0, which would center the map and every search at latitude 0,
        // longitude 0.
        double lat_p = getIntent().getDoubleExtra("lat", 0);
        double lon_p = getIntent().getDoubleExtra("lon", 0);
        center_latlng = new LatLng(lat_p, lon_p);
        firstLatlng = new LatLng(lat_p, lon_p);
        // Confirm dialog for clearing history; the click handlers run only after initData has
        // created travelSearchHistoryAdapter, so referencing it here is fine.
        CollectDeleteDialog collectDeleteDialog = new CollectDeleteDialog(this, getString(R.string.clean_search_history), getString(R.string.confirm_clean_search_history),
                getString(R.string.clear_history), new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                // Writing an empty string wipes the persisted history; the adapter gets a new
                // empty list and the clear row is hidden to match.
                SPUtil.encode("PlanRouteSearch", "");
                ArrayList<TravelSearchHistoryEntity> travelSearchHistoryEntityArrayList = new ArrayList<>();
                travelSearchHistoryAdapter.setListAll(travelSearchHistoryEntityArrayList);
                llClearHistory.setVisibility(View.GONE);
                mDeleteDialog.dismiss();
            }
        }, new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                mDeleteDialog.dismiss();
            }
        });
        // Built once and shown from the clear-history button; tapping outside dismisses it without
        // clearing.
        mDeleteDialog = new XPopup.Builder(this).dismissOnTouchOutside(true).asCustom(collectDeleteDialog);

    }

    @Override
    public SearchTravelPresenter getPresenter() {
        searchTravelPresenter = new SearchTravelPresenter(this);
        return searchTravelPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be set before initMapView, because the camera listener registered there reads it
        // when the first move settles.
        isFirst = true;
        initMapView();
        // The answer arrives in setListSearch, which builds the category carousel.
        searchTravelPresenter.getListBySearch();
        refreshLayout.setEnableRefresh(false);
        //上拉加载监听
        refreshLayout.setEnableLoadMore(true);
        // clSearch is GONE only while results are shown, so load-more pages the last search; in
        // search mode it just ends the spinner.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (clSearch.getVisibility() == View.GONE) {
                    nowPageIndex++;
                    searchTravelPresenter.getPlaceSearch(nowKeyword, center_latlng, nowPointType, nowPageIndex, SearchName);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        historyRefresh.setEnableRefresh(false);
        // Rebuilds the history list from the start up to historyPageIndex times 20 non-empty
        // entries. Example with 45 stored names: after the initial build the index is 2, so this
        // shows 40, sees 45 > 40 and moves to 3; the next pull shows all 45 and, as 45 is not
        // above 60, marks no more data.
        historyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String stringSearch = SPUtil.decodeString("PlanRouteSearch");
                // String.split drops trailing empty strings, so the trailing comma left by
                // prepending "name," to an empty history adds no extra entry.
                String[] stringSearchArray = stringSearch.split(",");
                ArrayList<TravelSearchHistoryEntity> travelSearchHistoryEntityArrayList = new ArrayList<>();
                // Splitting an empty string yields one empty element, so this guard keeps an empty
                // history from being paged at all.
                if (!TextUtils.isEmpty(stringSearch)) {
                    for (String s : stringSearchArray) {
                        if (travelSearchHistoryEntityArrayList.size() < (historyPageIndex * 20)) {
                            if (!TextUtils.isEmpty(s) && !s.equals("null")) {
                                travelSearchHistoryEntityArrayList.add(new TravelSearchHistoryEntity(s, 0, ""));
                            }
                        }

                    }
                    //如果超出一页显示数量，上拉刷新页码+1
                    if (stringSearchArray.length > historyPageIndex * 20) {
                        historyRefresh.setNoMoreData(false);
                        historyPageIndex++;
                    } else {
                        historyRefresh.setNoMoreData(true);
                    }
                }
                travelSearchHistoryAdapter.setListAll(travelSearchHistoryEntityArrayList);
                historyRefresh.finishLoadMore();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME send action or a hardware Enter; event is null for pure IME
                // actions, hence the null check before reading the key code.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    nowKeyword = etSearch.getText().toString();
                    // A typed search starts fresh: type 0, first page and no search name,
                    // replacing whatever a carousel or history click had set.
                    nowPointType = 0;
                    nowPageIndex = 1;
                    SearchName = "";
                    searchTravelPresenter.getPlaceSearch(etSearch.getText().toString(), center_latlng, 0, 1, SearchName);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // Returning true consumes the action so the editor does not also handle Enter
                    // itself.
                    return true;
                }
                return false;
            }
        });
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a history row repeats that search; rows built in this file always carry type 0
        // and an empty search name.
        travelSearchHistoryAdapter = new TravelSearchHistoryAdapter(this, new TravelSearchHistoryAdapter.onClickListener() {
            @Override
            public void onAddClick(int pos) {
                nowKeyword = travelSearchHistoryAdapter.getListAll().get(pos).getString();
                // Empty history entries are ignored so no search runs for blank text.
                if (TextUtils.isEmpty(nowKeyword)) {
                    return;
                }
                nowPointType = travelSearchHistoryAdapter.getListAll().get(pos).getType();
                nowPageIndex = 1;
                SearchName = travelSearchHistoryAdapter.getListAll().get(pos).getSearchName();
                searchTravelPresenter.getPlaceSearch(travelSearchHistoryAdapter.getListAll().get(pos).getString(), center_latlng, travelSearchHistoryAdapter.getListAll().get(pos).getType(), 1, SearchName);
            }
        }, 1);
        // Initial history build uses the same paging as load-more: at most 20 entries, and if more
        // are stored the index advances to 2 so the first pull shows 40.
        String stringSearch = SPUtil.decodeString("PlanRouteSearch");
        String[] stringSearchArray = stringSearch.split(",");
        ArrayList<TravelSearchHistoryEntity> travelSearchHistoryEntityArrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(stringSearch)) {
            for (String s : stringSearchArray) {
                if (travelSearchHistoryEntityArrayList.size() < (historyPageIndex * 20)) {
                    if (!TextUtils.isEmpty(s) && !s.equals("null")) {
                        travelSearchHistoryEntityArrayList.add(new TravelSearchHistoryEntity(s, 0, ""));
                    }
                }

            }
            //如果超出一页显示数量，上拉刷新页码+1
            if (stringSearchArray.length > historyPageIndex * 20) {
                historyRefresh.setNoMoreData(false);
                historyPageIndex++;
            } else {
                historyRefresh.setNoMoreData(true);
            }
        }
        rvSearchHistory.setAdapter(travelSearchHistoryAdapter);
        travelSearchHistoryAdapter.setListAll(travelSearchHistoryEntityArrayList);
        // Hides the clear-history row when there is nothing to clear; setRangePoint shows it again
        // after any search.
        if (travelSearchHistoryEntityArrayList.isEmpty()) {
            llClearHistory.setVisibility(View.GONE);
        }
        // Collapsed panel height of 450dp; the transparent covered fade leaves the map undimmed
        // when the panel is expanded.
        suplSearchTravel.setPanelHeight(DisplayUtils.dp2px(this, 450));
        suplSearchTravel.setCoveredFadeColor(getColor(R.color.transparent));
        // Selecting a result is accepted only if its point falls inside one of the stored
        // TravelArea rectangles; if none are stored, the tap does nothing at all.
        searchTravelAdapter = new SearchTravelAdapter(this, new SearchTravelAdapter.onClickListener() {
            @Override
            public void onAddClick(SearchTravelEntity searchTravelEntity, int pos) {
                List<TravelArea> travelAreas = new TravelAreaDbfunction().selectAllTravelAreas();
                if (!travelAreas.isEmpty()) {
                    for (TravelArea travelArea : travelAreas) {
                        String range = travelArea.getAreaRange();
                        // Each range reads as "x1,y1-x2,y2". The test needs longitude between x2
                        // and x1 and latitude between y1 and y2, with strict bounds; for example
                        // "110,30-100,40" accepts longitude 105, latitude 35 but rejects longitude
                        // 110.
                        String[] range_point = range.split("-");
                        String[] left_point = range_point[0].split(",");
                        String[] right_point = range_point[1].split(",");
                        if (searchTravelEntity.getLatLng().getLongitude() < Float.valueOf(left_point[0])
                                && searchTravelEntity.getLatLng().getLatitude() > Float.valueOf(left_point[1])
                                && searchTravelEntity.getLatLng().getLongitude() > Float.valueOf(right_point[0])
                                && searchTravelEntity.getLatLng().getLatitude() < Float.valueOf(right_point[1])) {
                            // The history is deduplicated by name, and a new name is prepended
                            // both to the adapter list and to the persisted string, so the newest
                            // entry comes first in both.
                            ArrayList<TravelSearchHistoryEntity> travelSearchHistoryEntityArrayList = travelSearchHistoryAdapter.getListAll();
                            if (!travelSearchHistoryEntityArrayList.isEmpty()) {
                                boolean exists = false;
                                for (TravelSearchHistoryEntity s : travelSearchHistoryEntityArrayList) {
                                    if (s.getString().equals(searchTravelEntity.getName()) && !TextUtils.isEmpty(searchTravelEntity.getName()) && !searchTravelEntity.getName().equals("null")) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    travelSearchHistoryEntityArrayList.add(0, new TravelSearchHistoryEntity(searchTravelEntity.getName(), 0, ""));
                                    travelSearchHistoryAdapter.setListAll(travelSearchHistoryEntityArrayList);
                                    String stringSearch = SPUtil.decodeString("PlanRouteSearch");
                                    SPUtil.encode("PlanRouteSearch", searchTravelEntity.getName() + "," + stringSearch);
                                }
                            } else {
                                travelSearchHistoryEntityArrayList.add(0, new TravelSearchHistoryEntity(searchTravelEntity.getName(), 0, ""));
                                travelSearchHistoryAdapter.setListAll(travelSearchHistoryEntityArrayList);
                                String stringSearch = SPUtil.decodeString("PlanRouteSearch");
                                SPUtil.encode("PlanRouteSearch", searchTravelEntity.getName() + "," + stringSearch);
                            }
                            // Publishes the chosen place in a global for the map screen to read.
                            Global.TRAVEL_LATLNG = searchTravelEntity;
                            //通知地图页使用所选位置
                            Message message = new Message();
                            message.what = TravelMapActivity.ReLocation;
                            if (TravelMapActivity.myHandler != null) {
                                // handleMessage is called directly rather than through
                                // sendMessage, so the map screen reacts synchronously before this
                                // screen finishes.
                                TravelMapActivity.myHandler.handleMessage(message);
                            }
                            finish();
                            // Returning here means the first matching area wins, and the
                            // out-of-range dialog below is reached only when no area matched.
                            return;
                        }
                    }
                    SingleComWhiteDialog singleComDialog = new SingleComWhiteDialog(SearchTravelActivity.this, "重要提示", "对不起！您所选位置不在西部自驾服务使用范围，请重新搜索或使用西部范围内的位置信息", "确定", new SingleComWhiteDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            mDefaultPointDialog.dismiss();
                        }
                    });
                    // This dialog cannot be dismissed by tapping outside or by Back; only its OK
                    // button closes it.
                    mDefaultPointDialog = new XPopup.Builder(SearchTravelActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(singleComDialog);
                    mDefaultPointDialog.show();
                }

            }
        }, new SearchTravelAdapter.onNavigationClickListener() {
            // The navigation action only records the place in history; a name already present
            // returns early without changing anything.
            @Override
            public void onAddClick(SearchTravelEntity searchTravelEntity, int pos) {
                ArrayList<TravelSearchHistoryEntity> travelSearchHistoryEntityArrayList = travelSearchHistoryAdapter.getListAll();
                if (!travelSearchHistoryEntityArrayList.isEmpty()) {
                    for (TravelSearchHistoryEntity s : travelSearchHistoryEntityArrayList) {
                        if (s.getString().equals(searchTravelEntity.getName()) && !TextUtils.isEmpty(searchTravelEntity.getName()) && !searchTravelEntity.getName().equals("null")) {
                            return;
                        }
                    }
                    travelSearchHistoryEntityArrayList.add(0, new TravelSearchHistoryEntity(searchTravelEntity.getName(), 0, ""));
                    travelSearchHistoryAdapter.setListAll(travelSearchHistoryEntityArrayList);
                    String stringSearch = SPUtil.decodeString("PlanRouteSearch");
                    SPUtil.encode("PlanRouteSearch", searchTravelEntity.getName() + "," + stringSearch);
                } else {
                    travelSearchHistoryEntityArrayList.add(0, new TravelSearchHistoryEntity(searchTravelEntity.getName(), 0, ""));
                    travelSearchHistoryAdapter.setListAll(travelSearchHistoryEntityArrayList);
                    String stringSearch = SPUtil.decodeString("PlanRouteSearch");
                    SPUtil.encode("PlanRouteSearch", searchTravelEntity.getName() + "," + stringSearch);
                }

            }
        }, 0);
        // The panel stays disabled until setRangePoint delivers results and enables it.
        mapBottomList.setAdapter(searchTravelAdapter);
        suplSearchTravel.setEnabled(false);
        // A keyword from the intent only pre-fills the box here; the search itself waits for the
        // first camera settle so it uses the map's real center.
        keyword = getIntent().getStringExtra("keyword");
        SearchName = getIntent().getStringExtra("SearchName");
        pointType = getIntent().getIntExtra("PointType", 0);
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
        }
        // While a finger is down or moving on the search area, map gestures are off so the drag
        // does not also pan the map; they come back on finger up.
        clSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        //触摸搜索区域时禁止地图拖动
                        if (mTencentMap != null) {
                            mTencentMap.getUiSettings().setAllGesturesEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        //地图可拖动
                        if (mTencentMap != null) {
                            mTencentMap.getUiSettings().setAllGesturesEnabled(true);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch unconsumed, so the search area's child views
                // still receive it.
                return false;
            }
        });
    }


    /**
     * 初始化腾讯地图
     */
    private void initMapView() {
        // The map view is created in code and added to the placeholder layout rather than declared
        // in XML.
        mapView = new TextureMapView(this);
        mapviewParent.addView(mapView);
        mTencentMap = mapView.getMap();
        //地图实时交通
        mTencentMap.setTrafficEnabled(false);
        //腾讯地图设置显示建筑物凹凸变化
        mTencentMap.setBuilding3dEffectEnable(false);
        //开启多个点击弹窗，少数地图应用开启，默认只显示一个弹窗
        mTencentMap.enableMultipleInfowindow(true);
        //地图缩放级别
        mTencentMap.setMaxZoomLevel(18);
        mTencentMap.setMinZoomLevel(5);
        //设置旋转角度手势关闭
        mTencentMap.getUiSettings().setTiltGesturesEnabled(false);
        mTencentMap.getUiSettings().setRotateGesturesEnabled(false);
        mTencentMap.getUiSettings().setLogoPosition(5, new int[]{50, 50});
        mTencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // Every settled move updates the center that all later searches send to the
                // presenter, so results follow what the user is viewing.
                center_latlng = new LatLng(cameraPosition.target.getLatitude(), cameraPosition.target.getLongitude());
                // Runs the intent keyword search on the first settle only, with the intent's point
                // type and search name and page 1.
                if (!TextUtils.isEmpty(keyword) && isFirst) {
                    isFirst = false;
                    nowKeyword = keyword;
                    nowPointType = pointType;
                    nowPageIndex = 1;
                    searchTravelPresenter.getPlaceSearch(keyword, center_latlng, pointType, 1, SearchName);
                }
            }
        });
        mTencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes marker clicks, so the map applies no default reaction to
                // them.
                return true;
            }
        });
        // Opens at the launch location at zoom 12; once this move settles, the camera listener
        // above records the center and may start the first search.
        CameraUpdate cameraUpdate =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(center_latlng, 12, 0, 0));
        mTencentMap.moveCamera(cameraUpdate);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

    @OnClick({R.id.iv_back, R.id.iv_map_location, R.id.iv_search_close, R.id.tv_search, R.id.tv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_map_location:
                CameraUpdate cameraUpdate =
                        CameraUpdateFactory.newCameraPosition(new CameraPosition(firstLatlng, 12, 0, 0));
                mTencentMap.moveCamera(cameraUpdate);
                break;
            case R.id.iv_search_close:
                // Reverses what setRangePoint does: shows the search area again, which also stops
                // load-more from paging, locks map gestures and disables the sliding panel.
                etSearch.setText("");
                clSearch.setVisibility(View.VISIBLE);
                if (mTencentMap != null) {
                    mTencentMap.getUiSettings().setAllGesturesEnabled(false);
                }
                ivSearchClose.setVisibility(View.GONE);
                tvSearch.setVisibility(View.VISIBLE);
                suplSearchTravel.setEnabled(false);
                break;
            case R.id.tv_search:
                // Blank text starts no search; a non-empty query starts a fresh type 0, page 1
                // search with no search name.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    nowKeyword = etSearch.getText().toString();
                    nowPointType = 0;
                    nowPageIndex = 1;
                    SearchName = "";
                    searchTravelPresenter.getPlaceSearch(etSearch.getText().toString(), center_latlng, 0, 1, SearchName);
                }
                break;
            case R.id.tv_clear_history:
                // The confirm dialog is shown only when there is history to clear.
                if (travelSearchHistoryAdapter.getListAll().size() > 0) {
                    mDeleteDialog.show();
                }
                break;
        }
    }

    @Override
    public void setListSearch(ArrayList<ListByIndexEntity.Result> result) {
        ArrayList<CarouselViewEntity> carouselViewEntityArrayList = new ArrayList<>();
        ArrayList<CarouselViewEntity> carouselViewEntityArrayList1 = new ArrayList<>();
        for (ListByIndexEntity.Result result1 : result) {
            for (ListByIndexEntity.Result.ListImages listImages : result1.getImage()) {
                if (listImages.getImageType() == 4) {
                    // The size is checked before adding, so the first five qualifying images go to
                    // the first page and every later one to the second; seven images give five and
                    // two.
                    if (carouselViewEntityArrayList.size() > 4) {
                        carouselViewEntityArrayList1.add(new CarouselViewEntity(result1.getTypeName(), listImages.getImageURL(),
                                result1.getTypeCode(), result1.getSearchName()));
                    } else {
                        carouselViewEntityArrayList.add(new CarouselViewEntity(result1.getTypeName(), listImages.getImageURL(),
                                result1.getTypeCode(), result1.getSearchName()));
                    }

                }
            }

        }
        travelAdapter = new TravelAdapter(this, carouselViewEntityArrayList, carouselViewEntityArrayList1, center_latlng, 1, new TravelAdapter.onClickListener() {
            @Override
            public void onAddClick(CarouselViewEntity carouselViewEntity) {
                // A carousel tap copies its text into the search box and searches with that
                // category's type code and search name, starting again at page 1.
                etSearch.setText(carouselViewEntity.getString());
                nowKeyword = carouselViewEntity.getString();
                nowPointType = Integer.parseInt(carouselViewEntity.getTypeCode());
                SearchName = carouselViewEntity.getSearchName();
                nowPageIndex = 1;
                searchTravelPresenter.getPlaceSearch(carouselViewEntity.getString(), center_latlng, Integer.parseInt(carouselViewEntity.getTypeCode()), 1, SearchName);
            }
        });
        travelViewpager.setAdapter(travelAdapter);
        // Keeps the one neighbouring page built, which covers both pages of this two-page
        // carousel.
        travelViewpager.setOffscreenPageLimit(1);
        // Indicator dots are created after the adapter, and their count matches the two page lists
        // built above.
        initPoints(travelViewpager);
    }

    /**
     * 初始化viewpager下的point点
     *
     * @param viewPager 绑定的viewpager
     */
    private void initPoints(ViewPager viewPager) {
        // Adds two 5dp dot views with a 15 pixel left margin, one for each carousel page.
        for (int i = 0; i < 2; i++) {
            LinearLayout pointItem = new LinearLayout(this);
            pointItem.setBackground(ContextCompat.getDrawable(this, R.drawable.travel_viewpage_circle_point_gray));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this, 5), DisplayUtils.dp2px(this, 5));
            layoutParams.setMargins(15, 0, 0, 0);
            pointItem.setLayoutParams(layoutParams);
            travelPoints.addView(pointItem);
        }
        //viewpager滑动监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //切换时展示的内容
                setViewPagerPointPos(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //初始化时设置第一个为蓝色点
        setViewPagerPointPos(0);
    }

    /**
     * 切换小点位置
     *
     * @param selectedPos 当前被选中点位置
     */
    private void setViewPagerPointPos(int selectedPos) {
        // The selected dot is widened to 17dp and turned blue while the other is reset to a 5dp
        // gray dot; travelPoints must already hold at least two children.
        for (int i = 0; i < 2; i++) {
            if (i == selectedPos) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) travelPoints.getChildAt(i).getLayoutParams();
                layoutParams.width = DisplayUtils.dp2px(this, 17);
                travelPoints.getChildAt(i).setLayoutParams(layoutParams);
                travelPoints.getChildAt(i).setBackground(ContextCompat.getDrawable(this, R.drawable.travel_viewpage_circle_point_blue));
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) travelPoints.getChildAt(i).getLayoutParams();
                layoutParams.width = DisplayUtils.dp2px(this, 5);
                travelPoints.getChildAt(i).setLayoutParams(layoutParams);
                travelPoints.getChildAt(i).setBackground(ContextCompat.getDrawable(this, R.drawable.travel_viewpage_circle_point_gray));
            }
        }
    }

    @Override
    public void setRangePoint(ArrayList<SearchTravelEntity> mapCities, String name, int type, int pageIndex, String searchName) {
        // Both spinners are stopped first, whether this reply came from a new search or from
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty reply marks the end of paging and leaves the current list and markers as they
        // were, although the screen below still switches to results mode.
        if (mapCities.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
            // Later pages are appended; a first page replaces the list, scrolls it to the top and
            // removes the previous markers from the map.
            if (pageIndex > 1) {
                searchTravelAdapter.addListAll(mapCities, name);
            } else {
                searchTravelAdapter.setListAll(mapCities, name);
                mapBottomList.setSelection(0);
                for (Marker marker : markersCityList) {
                    marker.remove();
                }
                markersCityList.clear();
            }
        }

        // Switches the screen to results mode: shows the list and clear row, hides the keyboard
        // and search area, unlocks map gestures and enables the sliding panel.
        llClearHistory.setVisibility(View.VISIBLE);
        mapBottomList.setVisibility(View.VISIBLE);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        clSearch.setVisibility(View.GONE);
        if (mTencentMap != null) {
            mTencentMap.getUiSettings().setAllGesturesEnabled(true);
        }
        ivSearchClose.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);
        suplSearchTravel.setVisibility(View.VISIBLE);
        suplSearchTravel.setEnabled(true);
        for (int i = 0; i < mapCities.size(); i++) {
            // A copy of the index is taken because the anonymous callback can only capture an
            // effectively final local.
            int finalI = i;
            // Each result's picture becomes its marker icon. Markers appear as downloads finish,
            // so their order can differ from the list order, and a result whose image never loads
            // gets no marker.
            Glide.with(this).asBitmap()    //指定asBitmap(),将加载到的资源以Bitmap返回
                    .load(mapCities.get(i).getImgPic())//指定图片的路径(网络、SD卡、raw下的资源等)
                    .into(new SimpleTarget<Bitmap>() {//指定加载到哪个对象中
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            markersCityList.add(mTencentMap.addMarker(new MarkerOptions().position(new LatLng(mapCities.get(finalI).getLatLng().getLatitude(), mapCities.get(finalI).getLatLng().getLongitude()))
                                    .infoWindowEnable(false).icon(BitmapDescriptorFactory.fromBitmap(resource))));
                        }
                    });

        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_search_travel;
    }
}
