/*
 * Drives a two-page pager for picking a tide location. Page 0 shows the current place, a search
 * entry and three grids: history, ports near a centre from the local database, and hot ports from
 * the server. Page 1 shows a map with port markers and a matching list that can be filtered by
 * name. Picking a port from a grid, the list or the map builds a HistoryCity and updates the
 * histories through HistoryCityWriteFunction. It then sets the Global refresh fields, closes the
 * chooser screens and sends IndexFragment a weather refresh. mapCities and markers share one
 * order, and the host must forward onResume, onPause and onDestroy.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.lxj.xpopup.XPopup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.DBfunction.CityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.AroundTidePlace;
import com.jalmelia.ljtq.ljweather.activity.HelpVideoActivity;
import com.jalmelia.ljtq.ljweather.activity.SearchCityActivity;
import com.jalmelia.ljtq.ljweather.activity.TideChooseAcitivty;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.function.HistoryCityWriteFunction;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.HotTideCityEntity;
import com.jalmelia.ljtq.ljweather.pojo.MapCity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.AmapPrivacyHelper;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.MapSearchKeyboardHelper;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.InterceptFramLayout;
import com.jalmelia.ljtq.ljweather.view.MyGridView;
import com.jalmelia.ljtq.ljweather.view.MyListView;
import com.jalmelia.ljtq.ljweather.wight.MyScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static fields mContext, mHistoryGrid, HistoryAdapter and mHistoryLayout are shared by every
 * instance and by the static clearHistoryList. The most recently constructed adapter and the most
 * recently built page 0 decide what they refer to. Implementing AMapLocationListener makes this
 * adapter the receiver of fixes in onLocationChanged.
 */
@SuppressLint("ClickableViewAccessibility")
public class IndexTideChooseAdapter extends PagerAdapter implements AMapLocationListener {
    /**
     * Despite its name, this list is filled by getAroundTideList with ports from the local
     * database around center_latlng and is shown in mHotcityGrid. It is cleared and refilled on
     * every call.
     */
    private ArrayList<City> HotCitys = new ArrayList<>();
    /**
     * Receives the server's hot ports in getHotTideList and backs mNearbyGrid. Entries are
     * appended there without clearing first, so each fetch adds to what is already held.
     */
    private ArrayList<City> nearbyCity = new ArrayList<>();
    /**
     * Static so that clearHistoryList can reach it. Every constructor call overwrites it, and it
     * serves both as a Context and as the Activity that launches other screens.
     */
    public static Activity mContext;
    /**
     * Static history grid, bound when page 0 is built. clearHistoryList writes to it without a
     * null check, so page 0 must exist before that call.
     */
    public static GridView mHistoryGrid;
    private GridView mHotcityGrid;
    private MyGridView mNearbyGrid;
    private LinearLayout mSearchButton;
    private ImageView mDelectHistory;
    private ImageView mMapIcon, mapIcon;
    private LinearLayout mLocNow, mLocUpdate;
    private TextView mCityNow;
    private BasePopupView mDialog;
    /**
     * The adapter currently set on the static history grid, replaced each time initHistoryGrid
     * rebuilds that grid.
     */
    public static SimpleAdapter HistoryAdapter;
    private int loc_time = 100000;
    /**
     * A fix that arrives while this is false is ignored. The one-shot request started while page 0
     * is built therefore only counts if the refresh button has set this first.
     */
    private boolean ToastLatlng = false;//是否需要在获取地址后显示位置
    private CityDBfunction cityDBfunction = new CityDBfunction();

    private InterceptFramLayout mapviewParent;
    private LinearLayout mAroundLayout;
    private LinearLayout llHotTide;
    private static LinearLayout mHistoryLayout;
    private MyListView mlistview;
    private TextView mCancel;
    private MyAdapter myAdapter;
    private LinearLayout mMapModLinear;
    private LinearLayout mMapModLinearNoData;
    private EditText mEditMapText;
    /**
     * Rows of the map page's list, built by getNameTideListData and getAroundTideListData in the
     * same order as the markers they create. An index therefore means the same port in both lists.
     */
    private ArrayList<MapCity> mapCities = new ArrayList<>();
    /**
     * Port markers added by addMarks, one per surviving database row. The centre marker is kept
     * apart in locationMarker.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * address_reasult is filled by checkLatlng from the cached preference value for a coordinate.
     */
    private String address_reasult = "", search_reasult = "", search_latlng_reasult = "";
    /**
     * Current date as yyyy-MM-dd, set near the end of the page-1 setup and used to build the daily
     * request-count preference key.
     */
    private String today;
    private LinearLayout llTideCitySearch;
    private LinearLayout mllFragmentMapWindowEdit;
    private LinearLayout mllTideMapMod;
    private LinearLayout lineview;
    /**
     * Coordinate of the map page's current pick. It starts at center_latlng on page 1 and is
     * replaced in ListViewItem when the picked port differs at one decimal place.
     */
    private LatLng latLng;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption = null;
    private View radiusView;
    /**
     * A value of 1 selects the transparent styling, the index_tide grid layouts and
     * scroll-on-focus. Any other value uses the plain layouts and the keyboard helper.
     */
    private int page_type;
    private MyScrollView mScrollView;
    private AutoHeightViewPager viewPager;
    private String[] TabNames;
    /**
     * Centre for the around-port queries. It is replaced by the first name-search result, by an
     * applied location fix and by setNowCity.
     */
    private LatLng center_latlng;
    private Bundle saveInstanceState;
    /**
     * Port last picked on the map page. It stays null until ListViewItem runs, which is why the
     * confirm paths stop on null and the info window falls back to the first row.
     */
    private MapCity nowCity;
    private LinearLayout mllTideAddCity;
    private AMap aMap;
    /**
     * Default-icon marker for the centre. addMarks clears the whole map and resets this to null,
     * so updateLocationMarker re-adds the marker instead of moving one that no longer exists.
     */
    private Marker locationMarker;
    private BasePopupView mLoading;
    /**
     * 999 means no marker is picked. Once ListViewItem stores an index it is kept across reloads,
     * so after a new search the port at the same index gets the info window.
     */
    private int markerPosition = 999;

    private MapSearchKeyboardHelper mapSearchKeyboardHelper;

    /**
     * Only stores references and builds the loading popup. Every view field stays null until
     * instantiateItem binds it, so public methods that touch views either check for null or need
     * the page to exist.
     */
    public IndexTideChooseAdapter(String[] tabname, Activity context, LatLng center_latlng, int page_type, MyScrollView myScrollView, AutoHeightViewPager viewPager, Bundle bundle) {
        this.TabNames = tabname;
        this.mContext = context;
        this.center_latlng = center_latlng;
        this.page_type = page_type;
        this.mScrollView = myScrollView;
        this.viewPager = viewPager;
        this.saveInstanceState = bundle;
        mLoading = ShowLoadingDialog.getLoading(context, context.getResources().getString(R.string.loading));
    }

    /**
     * Builds page 0 or page 1 from position, binds its views through initView, fills its data and
     * wires its listeners. It then adds the view to the container and returns it as the page key
     * that isViewFromObject compares.
     */
    @NonNull
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = null;
        switch (position) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.index_fragment_tide_add_city, container, false);
                // Must run first, because every field used below is bound inside initView.
                initView(view, 0);
                //获取历史数据
                Global.historyTideCities = HistoryCityWriteFunction.getTideHistory(mContext);
                //设置底部的历史数据
                if (Global.historyTideCities.isEmpty()) {
                    mHistoryLayout.setVisibility(View.GONE);
                } else {
                    mHistoryLayout.setVisibility(View.VISIBLE);
                }
                // Reads the tide history list just stored in Global, so the grid cells and the tap
                // handler index the same list.
                initHistoryGrid(mHistoryGrid, Global.historyTideCities);
                //热门城市
                getAroundTideList(HotCitys, mHotcityGrid);

                //获取服务器热门数据
                getHotTideList(nearbyCity, mNearbyGrid);

                // Opens SearchCityActivity with type 2 and request code 0 through
                // startActivityForResult. The pick comes back to the hosting Activity's
                // onActivityResult, not to this adapter.
                mSearchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // QuickClickUtils drops a second tap that follows too closely, so one tap
                        // opens one search screen.
                        if (QuickClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, SearchCityActivity.class);
                        intent.putExtra("type", 2);
                        mContext.startActivityForResult(intent, 0);
                    }
                });
                //获取当前位置
                if (Global.NowCity == null) {
                    // With no known city the label shows a fixed failure text; setNowCity uses a
                    // different placeholder in the same case.
                    mCityNow.setText("定位失败");
                } else {
                    mCityNow.setText("" + Global.NowCity);

                }
                //通过 createLocationClient 创建定位客户端，初始化失败时降级为不定位
                try {
                    // Wrapped because client creation can throw. On failure mLocationClient stays
                    // null and the page still works without a fix; the refresh button and
                    // onDestroy check for null before using the client.
                    mLocationClient = AmapPrivacyHelper.createLocationClient(mContext);
                    mLocationClient.setLocationListener(this);
                    mLocationOption = new AMapLocationClientOption();
                    // Single-shot mode, waiting for the latest accurate fix, means each
                    // startLocation call yields one callback to onLocationChanged.
                    mLocationOption.setOnceLocation(true);// 设置定位模式为单次定位
                    mLocationOption.setOnceLocationLatest(true);// 等待准确的定位信息
                    mLocationClient.setLocationOption(mLocationOption);
                    mLocationClient.startLocation();
                } catch (Exception e) {
                    android.util.Log.e("IndexTideChooseAdapter", "AMapLocationClient init failed, degrade", e);
                    mLocationClient = null;
                }
                // 获取当前位置
                mLocUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (QuickClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Arms onLocationChanged so the next fix re-centres the map page.
                        ToastLatlng = true;
                        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                        // There are three outcomes. With location services off, a dialog offers
                        // the system location settings. With services on but the fine-location
                        // permission missing, a dialog offers the app settings. Otherwise a new
                        // fix is requested when a client exists, and IndexFragment is told to
                        // refresh its location.
                        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if (gpsProvider) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                ComDialog comDialog = new ComDialog(mContext, mContext.getResources().getString(R.string.opend_systeam_location), mContext.getResources().getString(R.string.opend_systeam_location_button),
                                        new ComDialog.onOkClickListener() {
                                            @Override
                                            public void onOkClick() {
                                                OpenNotificationUtil.toSetting(mContext);
                                            }
                                        }, new ComDialog.onCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {
                                        // mDialog is assigned right after the ComDialog is built
                                        // and before show, so by the time cancel can be tapped it
                                        // refers to this popup.
                                        mDialog.dismiss();
                                    }
                                });
                                // Touching outside does not close the popup, so its buttons are
                                // the way out.
                                mDialog = new XPopup.Builder(mContext).dismissOnTouchOutside(Boolean.FALSE).asCustom(comDialog);
                                mDialog.show();
                            } else {
                                //定位
                                if (mLocationClient != null) {
                                    mLocationClient.startLocation();
                                }
                                // handleMessage is called directly rather than through
                                // sendMessage, so IndexFragment runs the refresh synchronously
                                // inside this click.
                                Message message = new Message();
                                message.what = IndexFragment.RefreshLocation;
                                IndexFragment.myHandler.handleMessage(message);
                            }

                        } else {
                            //地图无服务
                            ComDialog comDialog = new ComDialog(mContext, mContext.getResources().getString(R.string.opend_systeam_location_server), mContext.getResources().getString(R.string.opend_systeam_location_button),
                                    new ComDialog.onOkClickListener() {
                                        @Override
                                        public void onOkClick() {
                                            //打开Gps
                                            Intent gpsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            // The system location settings screen is started in a
                                            // new task.
                                            gpsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(gpsIntent);
                                        }
                                    }, new ComDialog.onCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            });
                            mDialog = new XPopup.Builder(mContext).dismissOnTouchOutside(Boolean.FALSE).asCustom(comDialog);
                            mDialog.show();
                        }
                    }
                });
                // 定位当前位置方法
                mCityNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (QuickClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Re-selects the device location. The HistoryCity is built from
                        // Global.NowCity and Global.NowLatLng, so NowLatLng must already be set. A
                        // non-empty PredictionCityCode is stored as the area code; otherwise
                        // NowCode is stored as the plain code.
                        HistoryCity historyCity = new HistoryCity();
                        historyCity.setCityName(Global.NowCity);
                        historyCity.setLat(Global.NowLatLng.latitude);
                        historyCity.setLng(Global.NowLatLng.longitude);
                        if (Global.PredictionCityCode != null && !Global.PredictionCityCode.equals("")) {
                            historyCity.setAreaCode(Global.PredictionCityCode);
                        } else {
                            historyCity.setCode(Global.NowCode);
                        }
                        //将其传回去，重新请求数据
                        Global.IndexRefreshHistory = historyCity;
                        // Unlike the grid, list and map picks, this path writes no history entry
                        // and sets isChangeLoc to false below; the other pick paths set it true.
                        Global.IndexRefresh = true;
                        // Both chooser screens expose a static instance, and whichever is open
                        // gets finished.
                        if (TideChooseAcitivty.instance != null) {
                            TideChooseAcitivty.instance.finish();
                        }
                        if (AroundTidePlace.instance != null) {
                            AroundTidePlace.instance.finish();
                        }
                        //从定位选择的多添加一个
                        Global.isChangeLoc = false;
                        //获取历史数据
                        Global.historyTideCities = HistoryCityWriteFunction.getTideHistory(mContext);
                        //设置底部的历史数据
                        if (Global.historyTideCities.isEmpty()) {
                            mHistoryLayout.setVisibility(View.GONE);
                        } else {
                            mHistoryLayout.setVisibility(View.VISIBLE);
                        }
                        // Rebuilds the history grid from the list just reread, keeping grid
                        // positions aligned with Global.historyTideCities for the next tap.
                        initHistoryGrid(mHistoryGrid, Global.historyTideCities);
                        Message message = new Message();
                        message.what = IndexFragment.H_WEATHER_REFRESH;
                        IndexFragment.myHandler.handleMessage(message);
                    }
                });
                // 删除历史记录
                mDelectHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only shows a confirmation popup, built here without listeners. The grid
                        // side of clearing lives in the static clearHistoryList.
                        ComDialog comDialog = new ComDialog(mContext, "是否清除潮汐点记录", mContext.getResources().getString(R.string.clear_history));
                        BasePopupView popupView = new XPopup.Builder(mContext).asCustom(comDialog);
                        popupView.show();
                    }
                });
                break;
            case 1:
                // The map is set up before any list data because addMarks calls aMap.addMarker.
                // The list adapter is attached before getAroundTideListData, so its
                // notifyDataSetChanged reaches a bound list.
                view = LayoutInflater.from(mContext).inflate(R.layout.index_fragment_tide_map_mod, container, false);
                initView(view, 1);
                latLng = center_latlng;
                //初始化地图
                initMap();
                //读取当天地址请求次数
                getMapKey();
                //获取附近的点
                recyelerviewSet();
                // The first list load uses the constructor's centre, and its rows come out sorted
                // by squared degree distance from it.
                getAroundTideListData(center_latlng);

                // The keyboard helper is given the map panel, the map container and a 550 dp
                // value, and is only made for page types other than 1. Page type 1 instead scrolls
                // the outer scroll view to the bottom when the search field gains focus.
                if (page_type != 1) {
                    //键盘跟随功能
                    mapSearchKeyboardHelper = new MapSearchKeyboardHelper(mContext,
                            mMapModLinear, mapviewParent,
                            com.jalmelia.ljtq.ljweather.utils.DisplayUtils.dp2px(mContext, 550));
                }

                mEditMapText.setHint(R.string.tide_search_city);
                // IME_ACTION_SEARCH with single-line text input gives the keyboard a search key.
                // The key listener below treats Enter the same as a tap on mCancel.
                mEditMapText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                mEditMapText.setInputType(InputType.TYPE_CLASS_TEXT);
                mEditMapText.setSingleLine(true);
                mEditMapText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the down event of Enter is handled, so one press acts once. The
                        // label on mCancel works as the mode switch: the search label runs
                        // searchAddress, and the confirm label applies nowCity.
                        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            if (mCancel.getText().toString().equals("搜索")) {
                                searchAddress(mEditMapText.getText().toString());
                            }
                            if (mCancel.getText().toString().equals("确定")) {

                                Intent intent = new Intent(mContext, IndexActivity.class);
                                // No port has been picked yet. If some text was typed but is too
                                // short to search, the minimum-length hint is shown; either way
                                // nothing is applied.
                                if (nowCity == null) {
                                    if (mEditMapText.getText().toString().trim().length() > 0 && !Global.isMapSearchTextEnough(mEditMapText.getText().toString())) {
                                        ShowToast.showTextShortToast(mContext, Global.getMapSearchMinCountHint());
                                    }
                                    return false;
                                }
                                HistoryCity historyCity = new HistoryCity();
                                String nowcitys[] = nowCity.getName().split(",");
                                historyCity.setCityName(nowcitys[0]);
                                historyCity.setCode(nowCity.getCode());
                                historyCity.setAreaCode(nowCity.getCode());
                                historyCity.setLat(nowCity.getLatLng().latitude);
                                historyCity.setLng(nowCity.getLatLng().longitude);
                                historyCity.setCanSubscribe(true);
                                historyCity.setCitytype(3);

                                // Global.cities is checked by exact name. A new name goes to
                                // removeHistoryCity once that list holds 20 or more entries and to
                                // maxHistoryCity below that. A name already present goes to
                                // SortHistoryCityData instead.
                                if (!checkCity(historyCity)) {
                                    if (Global.cities.size() >= 20) {
                                        HistoryCityWriteFunction.removeHistoryCity(historyCity);
                                    } else {
                                        HistoryCityWriteFunction.maxHistoryCity(historyCity);
                                    }
                                } else {
                                    HistoryCityWriteFunction.SortHistoryCityData(historyCity, false);
                                }
                                // The tide history is capped the same way at 9. A new name goes to
                                // CityMaxCount when 9 or more are stored and to writeHistory
                                // otherwise; a name already present is not written again.
                                if (!checkHistoryCity(historyCity)) {
                                    if (Global.historyTideCities.size() >= 9) {
                                        HistoryCityWriteFunction.CityMaxCount(mContext, historyCity, true);
                                    } else {
                                        HistoryCityWriteFunction.writeHistory(mContext, historyCity, nowCity, true);
                                    }
                                }

                                //将其传回去，重新请求数据
                                Global.IndexRefreshHistory = historyCity;
                                Global.IndexRefresh = true;
                                if (TideChooseAcitivty.instance != null) {
                                    TideChooseAcitivty.instance.finish();
                                }
                                if (AroundTidePlace.instance != null) {
                                    AroundTidePlace.instance.finish();
                                }
                                //从定位选择的多添加一个
                                Global.isChangeLoc = true;
                                //获取历史数据
                                Global.historyTideCities = HistoryCityWriteFunction.getTideHistory(mContext);
                                //设置底部的历史数据
                                if (Global.historyTideCities.isEmpty()) {
                                    mHistoryLayout.setVisibility(View.GONE);
                                } else {
                                    mHistoryLayout.setVisibility(View.VISIBLE);
                                }
                                initHistoryGrid(mHistoryGrid, Global.historyTideCities);
                                Message message = new Message();
                                message.what = IndexFragment.H_WEATHER_REFRESH;
                                IndexFragment.myHandler.handleMessage(message);
                            }

                        }
                        // Returning false leaves the key event unconsumed, so the EditText still
                        // receives it.
                        return false;
                    }
                });
                mEditMapText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus && page_type == 1) {
                            mScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }
                });
                mEditMapText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each edit picks the mode: text that passes Global.isMapSearchTextEnough
                        // turns the button into search, and anything else turns it into confirm.
                        if (Global.isMapSearchTextEnough(s.toString())) {
                            mCancel.setText("搜索");
                        } else {
                            mCancel.setText("确定");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Same two-mode logic as the Enter key: the typed text is searched, or the picked
                // port is applied.
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // searchAddress leaves the label unchanged, so at most one of the two
                        // branches runs per tap.
                        if (mCancel.getText().toString().equals("搜索")) {
                            searchAddress(mEditMapText.getText().toString());
                        }
                        if (mCancel.getText().toString().equals("确定")) {

                            Intent intent = new Intent(mContext, IndexActivity.class);
                            if (nowCity == null) {
                                if (mEditMapText.getText().toString().trim().length() > 0 && !Global.isMapSearchTextEnough(mEditMapText.getText().toString())) {
                                    ShowToast.showTextShortToast(mContext, Global.getMapSearchMinCountHint());
                                }
                                return;
                            }
                            HistoryCity historyCity = new HistoryCity();
                            String nowcitys[] = nowCity.getName().split(",");
                            historyCity.setCityName(nowcitys[0]);
                            historyCity.setCode(nowCity.getCode());
                            historyCity.setAreaCode(nowCity.getCode());
                            historyCity.setLat(nowCity.getLatLng().latitude);
                            historyCity.setLng(nowCity.getLatLng().longitude);
                            historyCity.setCanSubscribe(true);
                            // the map lists ports only (type 3); the tide history stores the type and reads it back as a number
                            historyCity.setCitytype(3);

                            if (!checkCity(historyCity)) {
                                if (Global.cities.size() >= 20) {
                                    HistoryCityWriteFunction.removeHistoryCity(historyCity);
                                } else {
                                    HistoryCityWriteFunction.maxHistoryCity(historyCity);
                                }
                            } else {
                                HistoryCityWriteFunction.SortHistoryCityData(historyCity, false);
                            }
                            if (!checkHistoryCity(historyCity)) {
                                if (Global.historyTideCities.size() >= 9) {
                                    HistoryCityWriteFunction.CityMaxCount(mContext, historyCity, true);
                                } else {
                                    HistoryCityWriteFunction.writeHistory(mContext, historyCity, nowCity, true);
                                }
                            }

                            //将其传回去，重新请求数据
                            Global.IndexRefreshHistory = historyCity;
                            Global.IndexRefresh = true;
                            if (TideChooseAcitivty.instance != null) {
                                TideChooseAcitivty.instance.finish();
                            }
                            if (AroundTidePlace.instance != null) {
                                AroundTidePlace.instance.finish();
                            }
                            //从定位选择的多添加一个
                            Global.isChangeLoc = true;
                            //获取历史数据
                            Global.historyTideCities = HistoryCityWriteFunction.getTideHistory(mContext);
                            //设置底部的历史数据
                            if (Global.historyTideCities.isEmpty()) {
                                mHistoryLayout.setVisibility(View.GONE);
                            } else {
                                mHistoryLayout.setVisibility(View.VISIBLE);
                            }
                            initHistoryGrid(mHistoryGrid, Global.historyTideCities);
                            Message message = new Message();
                            message.what = IndexFragment.H_WEATHER_REFRESH;
                            IndexFragment.myHandler.handleMessage(message);
                        }
                    }
                });
                mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // The row index is passed straight to ListViewItem, which uses it as an
                        // index into both mapCities and markers.
                        ListViewItem(i);
                    }
                });
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The formatted date becomes part of the daily request-count key.
                today = sdf.format(date);
                if (mapviewParent != null) {
                    // Resumes the map container once the page is built; later pauses and resumes
                    // come through onPause and onResume.
                    mapviewParent.onResume();
                }

                break;
        }
        // The view is both added to the pager and returned as the key, which isViewFromObject
        // compares by identity.
        container.addView(view);
        return view;
    }

    /**
     * Binds the view fields for one page and applies page-type and large-text styling. Page 0 and
     * page 1 fill separate sets of fields, so the fields of a page not yet built stay null.
     */
    private void initView(View view, int page) {
        switch (page) {
            case 0:
                mHistoryGrid = (GridView) view.findViewById(R.id.city_history_gride);
                mHotcityGrid = (GridView) view.findViewById(R.id.city_hotcity_gride);
                mNearbyGrid = (MyGridView) view.findViewById(R.id.city_nearby_city_gride);
                mSearchButton = view.findViewById(R.id.fragment_add_city_searchcity);
                mLocNow = view.findViewById(R.id.fragment_add_city_nowloc);
                mLocUpdate = view.findViewById(R.id.fragment_add_city_locupdate);
                mCityNow = view.findViewById(R.id.fragment_add_city_locname);
                mDelectHistory = (ImageView) view.findViewById(R.id.fragment_add_city_delect);
                // mHistoryLayout is static as well, so clearHistoryList can hide it.
                mHistoryLayout = view.findViewById(R.id.fragment_tide_add_city_history_layout);
                mAroundLayout = view.findViewById(R.id.fragment_tide_add_city_around_layout);
                llHotTide = view.findViewById(R.id.fragment_tide_add_city_hot_layout);
                mllTideAddCity = view.findViewById(R.id.ll_tide_add_city);

                // The help button opens HelpVideoActivity with a fixed video passed under the
                // Video_Url extra; it is only made visible for page type 1.
                ImageView cx_video_help_button = (ImageView) view.findViewById(R.id.cx_video_help_button);
                cx_video_help_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent stopintent = new Intent(mContext, HelpVideoActivity.class);
                        stopintent.putExtra("Video_Url", "https://video.media.example/sv/d182174-18ec1f10688/d182174-18ec1f10688.mp4");
                        mContext.startActivity(stopintent);
                    }
                });
                TextView mSearchText = (TextView) view.findViewById(R.id.fragment_add_city_searchcity_name);
                // Page type 1 gets a transparent background, the dark search box and lighter
                // search text.
                if (page_type == 1) {
                    mllTideAddCity.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                    mSearchButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_index_tide_search));
                    mSearchText.setTextColor(ContextCompat.getColor(mContext, R.color.color_C5C5C5));
                    cx_video_help_button.setVisibility(View.VISIBLE);
                }
                // Large-text mode sets the location label, the search text and the three section
                // titles to 23 dip.
                if (Global.AppBigText) {
                    TextView mHistory_t = view.findViewById(R.id.fragment_add_city_history_layout_name);
                    TextView mHotCity_t = view.findViewById(R.id.fragment_add_city_hotcity_layout_name);
                    TextView mNearbyCity_t = view.findViewById(R.id.fragment_add_city_nearby_city_layout_name);
                    mCityNow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    mSearchText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    mHistory_t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    mHotCity_t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    mNearbyCity_t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                }
                break;
            case 1:
                // onCreate receives the saved-state bundle given to the constructor, and it runs
                // before initMap asks the container for its map.
                mapviewParent = view.findViewById(R.id.tencentmap_mapview);
                mapviewParent.onCreate(saveInstanceState);
                mCancel = view.findViewById(R.id.fragment_map_window_cancel);
                mlistview = view.findViewById(R.id.fragment_map_window_list);
                mMapModLinear = view.findViewById(R.id.fragment_map_window_view);
                mEditMapText = view.findViewById(R.id.fragment_map_window_edit);
                mMapModLinearNoData = view.findViewById(R.id.fragment_map_nodata);
                llTideCitySearch = view.findViewById(R.id.ll_tide_city_search);
                mMapIcon = view.findViewById(R.id.fragment_map_mod_icon);
                // The map mode icon is hidden when the layout has one.
                if (mMapIcon != null) {
                    mMapIcon.setVisibility(View.GONE);
                }
                mllTideMapMod = view.findViewById(R.id.ll_tide_map_mod);
                mllFragmentMapWindowEdit = view.findViewById(R.id.ll_fragment_map_window_edit);
                radiusView = view.findViewById(R.id.radius_view);
                // Page type 1 fixes the map panel at 410 dp and applies the dark search styling;
                // ListViewItem later sets the same panel to 400 dp.
                if (page_type == 1) {
                    radiusView.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(mContext, 410));
                    mMapModLinear.setLayoutParams(layoutParams1);
                    mllTideMapMod.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                    mllFragmentMapWindowEdit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_index_tide_search));

                    llTideCitySearch.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_2A2B4A));
                    mEditMapText.setHintTextColor(ContextCompat.getColor(mContext, R.color.color_C5C5C5));
                }
                // Large-text mode enlarges the search icon to 23 dp square, the input to 20 dip
                // and the action button to 25 dip.
                if (Global.AppBigText) {
                    ImageView mepIcon = (ImageView) view.findViewById(R.id.fragment_map_window_edit_icon);
                    mepIcon.setLayoutParams(new LinearLayout.LayoutParams(com.jalmelia.ljtq.ljweather.utils.DisplayUtils.dp2px(mContext, 23), com.jalmelia.ljtq.ljweather.utils.DisplayUtils.dp2px(mContext, 23)));
                    mEditMapText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    mCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                }
                break;
        }

    }

    /**
     * PagerAdapter销毁。
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view. The map container and location client are released in onDestroy,
        // which the host has to call.
        container.removeView((View) object);
    }

    /**
     * Fetches hot ports from the server with RxJava: the request runs on a new thread and the
     * result is handled on the main thread, where views may be touched. A success code with a
     * non-empty list appends one City per entry to citys, shows the hot section and builds
     * mNearbyGrid. An empty list or a request error hides the section, and a failing result code
     * leaves its visibility as it was.
     */
    @SuppressLint("CheckResult")
    private void getHotTideList(final ArrayList<City> citys, MyGridView mHotcityGrid) {
        HttpClient.getInstance().service.getHotPort().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HotTideCityEntity>() {
            @Override
            public void accept(HotTideCityEntity tideCityEntity) throws Exception {
                //成功
                if (HttpReasultCode.isReasultSuccessNew(mContext, tideCityEntity.getErrorCode(), "https://api.tides.example/Hot/GetHotPortCY")) {
                    if (tideCityEntity.getResult().getList().size() > 0) {
                        for (int i = 0; i < tideCityEntity.getResult().getList().size(); i++) {
                            HotTideCityEntity.Result.City hotcity = tideCityEntity.getResult().getList().get(i);
                            City city = new City(null, hotcity.getName(), hotcity.getLat(), hotcity.getLon(), hotcity.getCode(), hotcity.getType(), 0, hotcity.getAreaCode(), "", 0);
                            citys.add(city);
                        }
                        llHotTide.setVisibility(View.VISIBLE);
                        initNearbyGrid(mHotcityGrid, citys);
                    } else {
                        llHotTide.setVisibility(View.GONE);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                llHotTide.setVisibility(View.GONE);
                // Errors are logged under MyTag.TAG_P_ERROR with only the throwable's message.
                Log.e(MyTag.TAG_P_ERROR, "GET_HOT_TIDE_CITY_LIST request home data error error :" + throwable.getMessage());
            }
        });
    }


    /**
     * Fills the hot-port grid: each cell shows the first comma part of a name over the launcher
     * icon, and a tap applies that port.
     */
    private void initNearbyGrid(MyGridView mNearbyGrid, final ArrayList<City> citys) {
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        // 图标
        int icno = R.mipmap.ic_launcher;
        // Only the first comma-separated part is shown: "Harbour,Region" shows as "Harbour", and a
        // name without a comma shows whole.
        for (int i = 0; i < citys.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("icon", icno);
            map.put("name", citys.get(i).getName().split(",")[0]);
            data_list.add(map);
        }
        // 创建一个simpleadapter
        SimpleAdapter sim_adapter = null;

        // Four layouts are possible: the index_tide item layouts for page type 1 and the city item
        // layouts otherwise, each with a big-text variant when Global.AppBigText is set.
        if (page_type == 1) {
            sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.index_tide_gridview_item, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            if (Global.AppBigText) {
                sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.index_tide_gridview_item_bigtext, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            }
        } else {
            sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.city_gridview_item, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            if (Global.AppBigText) {
                sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.city_gridview_item_bigtext, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            }
        }
        // 配置适配器
        mNearbyGrid.setAdapter(sim_adapter);
        double gridViewsize = Math.ceil(citys.size() / 3f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(mContext, 390));
        // The tap path matches the around grid. The HistoryCity keeps the port's type, code and
        // area code, and the city and tide histories are updated. Global.NowCity and NowLatLng are
        // set to the port, the chooser screens close, and IndexFragment gets a weather refresh.
        mNearbyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // citys is the list the grid was built from, so the tap index lines up with its
                // cells.
                City city = citys.get(i);
                HistoryCity historyCity = new HistoryCity();
                historyCity.setCityName(city.getName().split(",")[0]);
                historyCity.setLat(city.getLat());
                historyCity.setLng(city.getLng());
                historyCity.setCitytype(city.getType());
                historyCity.setCode(city.getCode());
                historyCity.setAreaCode(city.getAreaCode());
                historyCity.setCanSubscribe(true);
                if (!checkCity(historyCity)) {
                    if (Global.cities.size() >= 20) {
                        HistoryCityWriteFunction.removeHistoryCity(historyCity);
                    } else {
                        HistoryCityWriteFunction.maxHistoryCity(historyCity);
                    }
                } else {
                    HistoryCityWriteFunction.SortHistoryCityData(historyCity, false);
                }
                if (!checkHistoryCity(historyCity)) {
                    if (Global.historyTideCities.size() >= 9) {
                        HistoryCityWriteFunction.CityMaxCount(mContext, historyCity, true);
                    } else {
                        HistoryCityWriteFunction.writeHistory(mContext, historyCity, city, true);
                    }
                }

                //将其传回去，重新请求数据
                Global.IndexRefreshHistory = historyCity;
                Global.IndexRefresh = true;
                Global.NowCity = historyCity.getCityName();
                Global.NowLatLng = new LatLng(historyCity.getLat(), historyCity.getLng());
                if (TideChooseAcitivty.instance != null) {
                    TideChooseAcitivty.instance.finish();
                }
                if (AroundTidePlace.instance != null) {
                    AroundTidePlace.instance.finish();
                }
                //从定位选择的多添加一个
                Global.isChangeLoc = true;
                //获取历史数据
                Global.historyTideCities = HistoryCityWriteFunction.getTideHistory(mContext);
                //设置底部的历史数据
                if (Global.historyTideCities.isEmpty()) {
                    mHistoryLayout.setVisibility(View.GONE);
                } else {
                    mHistoryLayout.setVisibility(View.VISIBLE);
                }
                initHistoryGrid(mHistoryGrid, Global.historyTideCities);
                Message message = new Message();
                message.what = IndexFragment.H_WEATHER_REFRESH;
                IndexFragment.myHandler.handleMessage(message);
            }
        });
    }


    /**
     * Pages are keyed by their own root view, as returned from instantiateItem.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Rebuilds the around-port list from the local database for center_latlng and rebinds the
     * grid. The list is cleared first, so repeated calls from setNowCity replace entries rather
     * than add to them.
     */
    private void getAroundTideList(ArrayList<City> citys, GridView mHotcityGrid) {
        citys.clear();
        List<City> hotCitys = cityDBfunction.selectAroundTideHistoryCitys(center_latlng.latitude, center_latlng.longitude, false);
        for (int i = 0; i < hotCitys.size(); i++) {
            citys.add(hotCitys.get(i));
        }
        // Shown again when a later centre (setNowCity) has ports around it.
        mAroundLayout.setVisibility(citys.size() == 0 ? View.GONE : View.VISIBLE);
        initGrid(mHotcityGrid, citys);
    }

    /**
     * Static hook that empties the history grid and hides its section. It uses the city item
     * layouts whatever the page type, and it needs page 0 to have been built, since mHistoryGrid
     * and mHistoryLayout are set there.
     */
    public static void clearHistoryList() {
        SimpleAdapter sim_adapter = new SimpleAdapter(mContext, new ArrayList<Map<String, Object>>(), R.layout.city_gridview_item, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
        if (Global.AppBigText) {
            sim_adapter = new SimpleAdapter(mContext, new ArrayList<Map<String, Object>>(), R.layout.city_gridview_item_bigtext, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
        }
        mHistoryGrid.setAdapter(sim_adapter);
        mHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the history grid and sizes it. It stores the grid's adapter in HistoryAdapter when
     * this is the static grid, and sets a tap handler that re-applies the tapped history entry.
     */
    private void initHistoryGrid(GridView mHistoryGrid, ArrayList<HistoryCity> historyCitys) {
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        // 图标
        int icno = R.mipmap.ic_launcher;
        for (int i = 0; i < historyCitys.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("icon", icno);
            String cctname = historyCitys.get(i).getCityName();
            // Only the part before the first comma is shown, so "X,Y,Z" becomes "X".
            if (cctname.contains(",")) {
                String cities[] = cctname.split(",");
                cctname = cities[0];
            }
            map.put("name", cctname);
            data_list.add(map);
        }
        // 创建一个simpleadapter
        SimpleAdapter sim_adapter = null;
        if (page_type == 1) {
            sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.index_tide_gridview_item, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            if (Global.AppBigText) {
                sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.index_tide_gridview_item_bigtext, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            }
        } else {
            sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.city_gridview_item, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            if (Global.AppBigText) {
                sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.city_gridview_item_bigtext, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            }
        }
        // 配置适配器
        mHistoryGrid.setAdapter(sim_adapter);
        // The parameter shadows the static field, so this reference check is what ties
        // HistoryAdapter to the static grid's adapter.
        if (mHistoryGrid == IndexTideChooseAdapter.mHistoryGrid) {
            HistoryAdapter = sim_adapter;
        }
        // Height is 50 dp per row of three. For example, 7 entries give ceil(7 / 3) = 3 rows, so
        // 150 dp; no entries give a height of 0.
        double gridViewsize = Math.ceil(historyCitys.size() / 3f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(mContext, (float) (gridViewsize * 50)));
        mHistoryGrid.setLayoutParams(lp);
        mHistoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, IndexActivity.class);
                // The tap indexes Global.historyTideCities, which is the list every call passes
                // in, so cell i is history entry i.
                HistoryCity city = Global.historyTideCities.get(i);
                String citys = city.getCityName();
                if (citys.contains(",")) {
                    String cities[] = citys.split(",");
                    citys = cities[0];
                }
                HistoryCity historyCity = new HistoryCity();
                historyCity.setCityName(citys);
                historyCity.setLat(city.getLat());
                historyCity.setLng(city.getLng());
                // A non-empty area code is stored as the code; otherwise the plain code is used.
                // No type or area code is set on this HistoryCity.
                if ((city.getAreaCode() != null) && !city.getAreaCode().equals("")) {
                    historyCity.setCode(city.getAreaCode());
                } else {
                    historyCity.setCode(city.getCode());
                }
                // The entry is re-sorted in the tide history through SortHistoryData and then
                // passed to maxHistoryCity. This path makes none of the 20 or 9 count checks the
                // other pick paths use.
                HistoryCityWriteFunction.SortHistoryData(mContext, historyCity, true);
                HistoryCityWriteFunction.maxHistoryCity(historyCity);

                // Global.NowCity takes the stored name untrimmed, while the HistoryCity above
                // holds only its first comma part.
                Global.NowCity = city.getCityName();
                Global.NowLatLng = new LatLng(historyCity.getLat(), historyCity.getLng());
                //将其传回去，重新请求数据
                Global.IndexRefreshHistory = historyCity;
                Global.IndexRefresh = true;
                if (TideChooseAcitivty.instance != null) {
                    TideChooseAcitivty.instance.finish();
                }
                if (AroundTidePlace.instance != null) {
                    AroundTidePlace.instance.finish();
                }
                //从定位选择的多添加一个
                Global.isChangeLoc = true;
                //获取历史数据
                Global.historyTideCities = HistoryCityWriteFunction.getTideHistory(mContext);
                //设置底部的历史数据
                if (Global.historyTideCities.isEmpty()) {
                    mHistoryLayout.setVisibility(View.GONE);
                } else {
                    mHistoryLayout.setVisibility(View.VISIBLE);
                }
                // Rebuilding from inside its own tap handler replaces the adapter and listener the
                // tap came through with fresh ones.
                initHistoryGrid(IndexTideChooseAdapter.mHistoryGrid, Global.historyTideCities);
                Message message = new Message();
                message.what = IndexFragment.H_WEATHER_REFRESH;
                IndexFragment.myHandler.handleMessage(message);
            }
        });
    }

    /**
     * Builds the around-port grid in the same way as the hot grid, but also sizes it; a tap
     * applies the port under the same history rules.
     */
    private void initGrid(GridView mHotcityGrid, final ArrayList<City> citys) {
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        // 图标
        int icno = R.mipmap.ic_launcher;
        for (int i = 0; i < citys.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("icon", icno);
            map.put("name", citys.get(i).getName().split(",")[0]);
            data_list.add(map);
        }
        // 创建一个simpleadapter
        SimpleAdapter sim_adapter = null;

        if (page_type == 1) {
            sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.index_tide_gridview_item, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            if (Global.AppBigText) {
                sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.index_tide_gridview_item_bigtext, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            }
        } else {
            sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.city_gridview_item, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            if (Global.AppBigText) {
                sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.city_gridview_item_bigtext, new String[]{"icon", "name"}, new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            }
        }
        // 配置适配器
        mHotcityGrid.setAdapter(sim_adapter);
        // Height is 65 dp per row of three: 4 ports give ceil(4 / 3) = 2 rows, so 130 dp. Dividing
        // by 3f keeps the division in floating point, since integer division would give 1.
        double gridViewsize = Math.ceil(citys.size() / 3f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(mContext, (float) (gridViewsize * 65)));
        mHotcityGrid.setLayoutParams(lp);
        mHotcityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, IndexActivity.class);
                City city = citys.get(i);

                HistoryCity historyCity = new HistoryCity();
                historyCity.setCityName(city.getName().split(",")[0]);
                historyCity.setLat(city.getLat());
                historyCity.setLng(city.getLng());
                historyCity.setCitytype(city.getType());
                historyCity.setCode(city.getCode());
                historyCity.setAreaCode(city.getAreaCode());
                historyCity.setCanSubscribe(true);
                if (!checkCity(historyCity)) {
                    if (Global.cities.size() >= 20) {
                        HistoryCityWriteFunction.removeHistoryCity(historyCity);
                    } else {
                        HistoryCityWriteFunction.maxHistoryCity(historyCity);
                    }
                } else {
                    HistoryCityWriteFunction.SortHistoryCityData(historyCity, false);
                }
                if (!checkHistoryCity(historyCity)) {
                    if (Global.historyTideCities.size() >= 9) {
                        HistoryCityWriteFunction.CityMaxCount(mContext, historyCity, true);
                    } else {
                        HistoryCityWriteFunction.writeHistory(mContext, historyCity, city, true);
                    }
                }
                //将其传回去，重新请求数据
                Global.IndexRefreshHistory = historyCity;
                Global.IndexRefresh = true;
                Global.NowCity = historyCity.getCityName();
                Global.NowLatLng = new LatLng(historyCity.getLat(), historyCity.getLng());
                if (TideChooseAcitivty.instance != null) {
                    TideChooseAcitivty.instance.finish();
                }
                if (AroundTidePlace.instance != null) {
                    AroundTidePlace.instance.finish();
                }
                //从定位选择的多添加一个
                Global.isChangeLoc = true;
                //获取历史数据
                Global.historyTideCities = HistoryCityWriteFunction.getTideHistory(mContext);
                //设置底部的历史数据
                if (Global.historyTideCities.isEmpty()) {
                    mHistoryLayout.setVisibility(View.GONE);
                } else {
                    mHistoryLayout.setVisibility(View.VISIBLE);
                }
                initHistoryGrid(mHistoryGrid, Global.historyTideCities);
                Message message = new Message();
                message.what = IndexFragment.H_WEATHER_REFRESH;
                IndexFragment.myHandler.handleMessage(message);
            }
        });
    }

    /**
     * Linear scan of Global.cities by exact name, so two places with the same name at different
     * coordinates count as one. Global.cities must be non-null.
     */
    private boolean checkCity(HistoryCity historyCity) {
        //判断集合中是否包含此城市，不包含  就添加
        boolean have = false;
        for (int i = 0; i < Global.cities.size(); i++) {
            if (historyCity.getCityName().equals(Global.cities.get(i).getCityName())) {
                have = true;
                break;
            }
        }
        return have;
    }

    /**
     * Same scan over Global.historyTideCities; callers pass names already cut at the first comma.
     */
    private boolean checkHistoryCity(HistoryCity historyCity) {
        //判断集合中是否包含此城市，不包含  就添加
        boolean have = false;
        for (int i = 0; i < Global.historyTideCities.size(); i++) {
            if (historyCity.getCityName().equals(Global.historyTideCities.get(i).getCityName())) {
                have = true;
                break;
            }
        }
        return have;
    }

    //该坐标没有缓存地址时返回 true，否则读出缓存的地址
    private boolean checkLatlng(LatLng latLng) {
        // The key joins latitude and longitude, each rounded to at most two decimals, with no
        // separator. For example, 30.456 and 120.1 give the suffix "30.46120.1", and points that
        // round the same share one cached entry.
        NumberFormat nf = new DecimalFormat("#.##");
        double lat = latLng.latitude;
        double lng = latLng.longitude;
        if (SPUtil.decodeString("AddressLocLatlngMsg" + nf.format(lat) + nf.format(lng)).equals("")) {
            return true;
        }
        address_reasult = SPUtil.decodeString("AddressLocLatlngMsg" + nf.format(lat) + nf.format(lng));
        return false;
    }

    /**
     * Attaches a new MyAdapter over mapCities; the list rows follow whatever mapCities holds once
     * notifyDataSetChanged is called.
     */
    private void recyelerviewSet() {

        myAdapter = new MyAdapter();
        mlistview.setAdapter(myAdapter);
    }

    /**
     * List adapter for the map page's ports: the row count is mapCities.size(), and pos marks the
     * row drawn with the checked icon.
     */
    public class MyAdapter extends BaseAdapter {

        /**
         * Starts at 0, so the first row shows as checked until isSelect changes it.
         */
        public int pos;

        @Override
        public int getCount() {
            return mapCities.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call, ignoring the recycled view. The mContext
            // on this line is still the outer Activity, because the local TextView of the same
            // name is only declared on the next line.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_map_mod_citymap_item, null);
            TextView mContext = convertView.findViewById(R.id.citymap_item_name);
            TextView disNow = convertView.findViewById(R.id.citymap_item_distance);
            TextView provin = convertView.findViewById(R.id.citymap_item_area);
            ImageView select = convertView.findViewById(R.id.citymap_item_select);
            TextView mSpan = convertView.findViewById(R.id.citymap_item_space);
            // The distance and spacer views are hidden on every row; the distance text is still
            // set below when non-empty, but the view stays hidden.
            disNow.setVisibility(View.GONE);
            mSpan.setVisibility(View.GONE);
            //选中状态图标
            if (position == pos) {
                select.setImageResource(R.mipmap.check_circle);
            } else {
                select.setImageResource(R.mipmap.uncheck_circle);
            }
            mContext.setText(mapCities.get(position).getName());
            mContext.setSelected(true);
            if (!mapCities.get(position).getDistance().equals("")) {
                disNow.setText(mapCities.get(position).getDistance());
            }
            provin.setText(mapCities.get(position).getArea());
            if (Global.AppBigText) {
                mContext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                disNow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                provin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }
            return convertView;
        }

        /**
         * Only records the index; the caller has to call notifyDataSetChanged for the icons to
         * change.
         */
        public void isSelect(int positon) {
            this.pos = positon;
        }
    }

    /**
     * Sets up the map once page 1 exists: no zoom buttons or traffic, camera on center_latlng at
     * zoom 12, and the centre marker. It adds a custom info window whose tap applies the picked
     * port, and a marker click handler that turns a marker into a list pick.
     */
    private void initMap() {
        aMap = mapviewParent.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setTrafficEnabled(false);
        // CameraPosition takes the target, zoom 12, tilt 0 and bearing 0.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(center_latlng, 12, 0, 0));
        aMap.moveCamera(cameraUpdate);
        updateLocationMarker(center_latlng);
        AmapPrivacyHelper.blockMapPoiRedMarkerOnly(aMap);
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {

                View v = View.inflate(mContext, R.layout.tide_choose_mark_infowindow, null);
                // 将overlay中的信息设置到InfoWindow中
                LinearLayout popLayout = v.findViewById(R.id.tide_info_window_layout);
                TextView mContent1 = v.findViewById(R.id.tide_info_window_text01);
                TextView mContent2 = v.findViewById(R.id.tide_info_window_text02);
                // The window shows the marker title, which addMarks sets to the full database
                // name, with that name's first comma part beneath it: "Harbour,Region" over
                // "Harbour".
                mContent1.setText(marker.getTitle());
                mContent2.setText(marker.getTitle().split(",")[0]);
                // Tapping the window applies nowCity, or the first list row if nothing was picked;
                // the tapped marker's own title is not used to choose the port.
                popLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, IndexActivity.class);
                        // mapCities has at least one row whenever a port marker exists, since both
                        // come from the same filtered list.
                        if (nowCity == null) {
                            nowCity = mapCities.get(0);
                        }
                        HistoryCity historyCity = new HistoryCity();
                        String nowcitys[] = nowCity.getName().split(",");
                        historyCity.setCityName(nowcitys[0]);
                        historyCity.setCode(nowCity.getCode());
                        historyCity.setAreaCode(nowCity.getCode());
                        historyCity.setLat(nowCity.getLatLng().latitude);
                        historyCity.setLng(nowCity.getLatLng().longitude);
                        historyCity.setCanSubscribe(true);
                        historyCity.setCitytype(3);

                        if (!checkCity(historyCity)) {
                            if (Global.cities.size() >= 20) {
                                HistoryCityWriteFunction.removeHistoryCity(historyCity);
                            } else {
                                HistoryCityWriteFunction.maxHistoryCity(historyCity);
                            }
                        } else {
                            HistoryCityWriteFunction.SortHistoryCityData(historyCity, false);
                        }
                        if (!checkHistoryCity(historyCity)) {
                            if (Global.historyTideCities.size() >= 9) {
                                HistoryCityWriteFunction.CityMaxCount(mContext, historyCity, true);
                            } else {
                                HistoryCityWriteFunction.writeHistory(mContext, historyCity, nowCity, true);
                            }
                        }

                        //将其传回去，重新请求数据
                        Global.IndexRefreshHistory = historyCity;
                        Global.IndexRefresh = true;
                        if (TideChooseAcitivty.instance != null) {
                            TideChooseAcitivty.instance.finish();
                        }
                        if (AroundTidePlace.instance != null) {
                            AroundTidePlace.instance.finish();
                        }
                        //从定位选择的多添加一个
                        Global.isChangeLoc = true;
                        //获取历史数据
                        Global.historyTideCities = HistoryCityWriteFunction.getTideHistory(mContext);
                        //设置底部的历史数据
                        if (Global.historyTideCities.isEmpty()) {
                            mHistoryLayout.setVisibility(View.GONE);
                        } else {
                            mHistoryLayout.setVisibility(View.VISIBLE);
                        }
                        initHistoryGrid(mHistoryGrid, Global.historyTideCities);
                        Message message = new Message();
                        message.what = IndexFragment.H_WEATHER_REFRESH;
                        IndexFragment.myHandler.handleMessage(message);
                    }
                });

                return v;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // Returns true for every marker, so the map's default marker behaviour is skipped and an
        // info window only appears through ListViewItem. A click on the centre marker matches no
        // entry in markers and changes nothing.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                for (int i = 0; i < markers.size(); i++) {
                    Marker nowMarker = markers.get(i);
                    // Markers are matched by identity or by exact coordinates. The index found is
                    // passed to ListViewItem as an index into mapCities. That works because
                    // markers and mapCities share order and length: the list loops drop names
                    // with fewer than two comma-separated parts before addMarks.
                    if (marker == nowMarker || sameLatLng(marker.getPosition(), nowMarker.getPosition())) {
                        ListViewItem(i);
                        break;
                    }
                }
                return true;
            }
        });

        mapviewParent.setScrollView(mScrollView);
        mapviewParent.setViewPager(viewPager);
    }

    /**
     * Loads today's address-request count into Global.AddressLatlngCount from the preference key
     * "AddressCount" + today + "count". An empty stored value counts as 0, and a non-numeric one
     * makes Integer.valueOf throw.
     */
    private void getMapKey() {
        String date_now = today;
        if (SPUtil.decodeString("AddressCount" + date_now + "count").equals("")) {
            Global.AddressLatlngCount = 0;
        } else {
            Global.AddressLatlngCount = Integer.valueOf(SPUtil.decodeString("AddressCount" + date_now + "count"));
        }
    }

    /**
     * Exact comparison through Double.compare, so any rounding difference means no match; a null
     * on either side gives false.
     */
    private static boolean sameLatLng(LatLng a, LatLng b) {
        return a != null && b != null && Double.compare(a.latitude, b.latitude) == 0 && Double.compare(a.longitude, b.longitude) == 0;
    }

    /**
     * 只显示指定位置 Marker 的信息窗口，其余 Marker 隐藏信息窗口
     */
    private void showTideMarkerInfoWindow(int markerPosition) {
        if (markers == null || markers.isEmpty()) {
            return;
        }
        // Positions follow markers, which share their order with mapCities. Null entries are
        // skipped, and an index outside the list, such as 999, hides every window.
        for (int i = 0; i < markers.size(); i++) {
            Marker m = markers.get(i);
            if (m == null) {
                continue;
            }
            if (i == markerPosition) {
                m.showInfoWindow();
            } else {
                m.hideInfoWindow();
            }
        }
    }

    /**
     * Applies a pick from the list or a marker. It switches the button to confirm mode, sets the
     * map panel to 400 dp and moves the camera to the port without changing zoom. It then marks
     * the row, stores nowCity and markerPosition, and shows that port's info window.
     */
    private void ListViewItem(int i) {
        DecimalFormat df = new DecimalFormat("#.#");
        mCancel.setText("确定");
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(mContext, 400));
        mMapModLinear.setLayoutParams(layoutParams1);
        // Both points are formatted to one decimal and compared as text. (30.04, 120.0) and
        // (30.01, 120.02) both give "30,120", so latLng keeps its old value; a port at (30.16,
        // 120.02) gives "30.2,120" and replaces it.
        String ces1 = df.format(latLng.latitude) + "," + df.format(latLng.longitude);
        String ces2 = df.format(mapCities.get(i).getLatLng().latitude) + "," + df.format(mapCities.get(i).getLatLng().longitude);
        if (!ces1.equals(ces2)) {
            latLng = new LatLng(mapCities.get(i).getLatLng().latitude, mapCities.get(i).getLatLng().longitude);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLng(mapCities.get(i).getLatLng()));
        myAdapter.isSelect(i);
        myAdapter.notifyDataSetChanged();
        nowCity = mapCities.get(i);
        // Moves the list to the picked row.
        mlistview.setSelection(i);
        markerPosition = i;
        if (mapviewParent != null) {
            final int positionForMap = i;
            // Posted to the map container's queue, so the info window is shown after the current
            // click and camera move return; without the container it runs at once.
            mapviewParent.post(() -> showTideMarkerInfoWindow(positionForMap));
        } else {
            showTideMarkerInfoWindow(i);
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Name search: fills mapCities and the markers from the database rows matching the text,
     * re-centres on the first hit, and swaps between the list and the empty view.
     */
    private void getNameTideListData(String city) {
        mapCities.clear();
        CityDBfunction cityDBfunction = new CityDBfunction();
        List<City> tidecitys = cityDBfunction.selectNameTideHistoryCity(city);

        for (int i = 0; i < tidecitys.size(); i++) {
            //"南乐县,濮阳市,河南,安徽省安庆市岳西县",
            City tidecity = tidecitys.get(i);
            // A name splits on commas into the shown name and its area: "Harbour,Region,More"
            // gives name "Harbour" and area "Region". A name of five or more parts also gets its
            // code set as the city code.
            String arrys[] = tidecity.getName().split(",");
            // Names with fewer than two parts get neither a list row nor a marker.
            if (arrys.length >= 2) {
                String area = arrys[1];
                String names = arrys[0];
                String codes = tidecity.getCode();
                LatLng latLng1 = new LatLng(tidecity.getLat(), tidecity.getLng());
                // Distance is fixed at "0m" here, and the row hides it.
                MapCity mapCity = new MapCity(names, area, "0m", latLng1, codes);
                if (arrys.length > 4) {
                    mapCity.setCityCode(codes);
                }
                mapCities.add(mapCity);
            } else {
                // remove(i--) steps back, so the loop's i++ lands on the row that slid into the
                // removed slot. For example, removing index 1 of three rows means the former index
                // 2 is checked next.
                tidecitys.remove(i--);
            }
        }
        // Called with the filtered list, so markers line up with mapCities.
        addMarks(tidecitys);

        if (tidecitys.size() > 0) {
            City tidecity = tidecitys.get(0);
            // The first hit becomes center_latlng, so the centre marker jumps to it and later
            // around queries start from there.
            center_latlng = new LatLng(tidecity.getLat(), tidecity.getLng());
            updateLocationMarker(center_latlng);
            aMap.moveCamera(CameraUpdateFactory.newLatLng(center_latlng));
            mMapModLinearNoData.setVisibility(View.GONE);
            mlistview.setVisibility(View.VISIBLE);
            // Reuses the last picked index on the new markers; if that index is past the end,
            // every window is hidden.
            if (markerPosition != 999) {//需要选中
                if (markers.size() == 0) {
                    return;
                }
                for (int i = 0; i < markers.size(); i++) {
                    if (i == markerPosition) {
                        markers.get(i).showInfoWindow();
                    } else {
                        markers.get(i).hideInfoWindow();
                    }
                }
            }
            myAdapter.notifyDataSetChanged();

        } else {
            // No hits: the centre marker is re-added at the old centre, since addMarks cleared the
            // map, and the empty view replaces the list.
            updateLocationMarker(center_latlng);
            myAdapter.notifyDataSetChanged();
            mlistview.setVisibility(View.GONE);
            mMapModLinearNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads ports around the given centre, orders them by closeness and fills mapCities and the
     * markers; the parameter shadows the field of the same name.
     */
    private void getAroundTideListData(LatLng center_latlng) {
        mapCities.clear();
        CityDBfunction cityDBfunction = new CityDBfunction();
        List<City> tidecitys = cityDBfunction.selectAroundTideHistoryCitys(center_latlng.latitude, center_latlng.longitude, false);
        for (int i = 0; i < tidecitys.size(); i++) {
            City tidecity = tidecitys.get(i);
            // Closeness is the squared difference in degrees, with no scaling by latitude. From
            // centre (30, 120), a port at (30.3, 120.4) scores 0.09 + 0.16 = 0.25 and one at
            // (30.1, 120.1) scores 0.02, so the second is listed first.
            double distance2 = Math.pow(center_latlng.latitude - tidecity.getLat(), 2) + Math.pow(center_latlng.longitude - tidecity.getLng(), 2);
            tidecity.setDistance2(distance2);
        }
        // Sorting happens before the list loop, so mapCities, markers and the list rows all follow
        // the distance order.
        tidecitys.sort(new Comparator<City>() {
            @Override
            public int compare(City o1, City o2) {
                return Double.compare(o1.getDistance2(), o2.getDistance2());
            }
        });
        for (int i = 0; i < tidecitys.size(); i++) {
            //"南乐县,濮阳市,河南,安徽省安庆市岳西县",
            City tidecity = tidecitys.get(i);
            String arrys[] = tidecity.getName().split(",");
            if (arrys.length >= 2) {
                String area = arrys[1];
                String names = arrys[0];
                String codes = tidecity.getCode();
                LatLng latLng1 = new LatLng(tidecity.getLat(), tidecity.getLng());
                MapCity mapCity = new MapCity(names, area, "0m", latLng1, codes);
                if (arrys.length > 4) {
                    mapCity.setCityCode(codes);
                }
                mapCities.add(mapCity);
            } else {
                tidecitys.remove(i--);
            }
        }
        addMarks(tidecitys);
        // Re-added after addMarks, which cleared the map and nulled locationMarker.
        updateLocationMarker(center_latlng);
        if (tidecitys.size() > 0) {
            mMapModLinearNoData.setVisibility(View.GONE);
            mlistview.setVisibility(View.VISIBLE);
            if (markerPosition != 999) {//需要选中
                if (markers.size() == 0) {
                    return;
                }
                for (int i = 0; i < markers.size(); i++) {
                    if (i == markerPosition) {
                        markers.get(i).showInfoWindow();
                    } else {
                        markers.get(i).hideInfoWindow();
                    }
                }
            }
            // onLocationChanged can also call this method, so the adapter is checked before use.
            if (myAdapter != null) {
                myAdapter.notifyDataSetChanged();
            }
        } else {
            if (myAdapter != null) {
                myAdapter.notifyDataSetChanged();
            }
            mlistview.setVisibility(View.GONE);
            mMapModLinearNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces all port markers. It clears the list and every map overlay, including the centre
     * marker, then adds one marker per row in list order, each titled with the full database name.
     */
    private void addMarks(List<City> tidecitys) {
        markers.clear();
        if (aMap != null) {
            aMap.clear();
            locationMarker = null;
        }
        for (int i = 0; i < tidecitys.size(); i++) {
            LatLng latLng1 = new LatLng(tidecitys.get(i).getLat(), tidecitys.get(i).getLng());
            BitmapDescriptor des = BitmapDescriptorFactory.fromResource(R.mipmap.tide_mark_icon);
            Marker marker = aMap.addMarker(new MarkerOptions().position(latLng1).title(tidecitys.get(i).getName()).icon(des));
            markers.add(marker);
        }
    }

    /**
     * Text too short for Global.isMapSearchTextEnough is rejected with the minimum-count hint;
     * otherwise the local database is searched with the trimmed text.
     */
    private void searchAddress(String content) {
        if (!Global.isMapSearchTextEnough(content)) {
            ShowToast.showTextShortToast(mContext, Global.getMapSearchMinCountHint());
            return;
        }
        getNameTideListData(content.trim());
    }

    /**
     * The host calls this when done. It unregisters the listener, stops and destroys the location
     * client, tears down the keyboard helper and map container, and drops the map, so the
     * null-checked methods skip map work afterwards.
     */
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mapSearchKeyboardHelper != null) {
            mapSearchKeyboardHelper.destroy();
            mapSearchKeyboardHelper = null;
        }
        if (mapviewParent != null) {
            mapviewParent.onDestroy();
            mapviewParent = null;
        }
        aMap = null;
    }

    /**
     * True when the first list row is the first visible one; page 1 must have been built.
     */
    public boolean isTop() {
        return mlistview.getFirstVisiblePosition() == 0;
    }

    public boolean isBottom() {
        // True when the visible rows reach the last one. For example, 10 rows with first visible
        // index 6 and 4 child views give 6 + 4 >= 10.
        return mlistview.getFirstVisiblePosition() + mlistview.getChildCount() >= mlistview.getCount();
    }


    @Override
    public int getCount() {
        // One page per tab name, though instantiateItem builds views only for positions 0 and 1.
        return TabNames.length;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A fix is used only when it has error code 0 and the refresh button has armed
        // ToastLatlng. The flag is cleared at once, so later fixes are ignored until the next tap.
        if (null != location && location.getErrorCode() == 0 && ToastLatlng) {
            ToastLatlng = false;
            // center_latlng moves to the fix even when the daily limit below stops the map
            // refresh.
            center_latlng = new LatLng(location.getLatitude(), location.getLongitude());
            String date_now = today;
            if (SPUtil.decodeString("AddressCount" + date_now + "count").equals("")) {
                Global.AddressLatlngCount = 0;
            } else {
                Global.AddressLatlngCount = Integer.valueOf(SPUtil.decodeString("AddressCount" + date_now + "count"));
            }
            // While today's count is below Global.AddressCount, the centre marker and the around
            // list move to the fix and Global.NowLatLng is updated. At or above the limit, the map
            // and Global stay as they were.
            if (Global.AddressLatlngCount < Global.AddressCount) {
                updateLocationMarker(center_latlng);
                getAroundTideListData(center_latlng);
                Global.NowLatLng = center_latlng;
            }
        }
    }

    public void onPause() {
        // Forwards the host's pause to the map container once page 1 exists.
        if (mapviewParent != null) {
            mapviewParent.onPause();
        }
    }

    public void onResume() {
        // Forwards the host's resume to the map container once page 1 exists.
        if (mapviewParent != null) {
            mapviewParent.onResume();
        }
    }

    /**
     * 移除定位请求
     */
    public void removeUpdates() {
        // Stops the client without unregistering the listener or destroying the client, so
        // startLocation can run it again later.
        mLocationClient.stopLocation();
    }

    /**
     * Re-centres on a new coordinate; a null argument changes nothing. The search text is cleared,
     * the camera moves there at zoom 12, the location label is refreshed and the around grid is
     * re-queried. The map page's port list and markers stay as they were.
     */
    public void setNowCity(LatLng NowLatLng) {
        if (NowLatLng != null) {
            center_latlng = NowLatLng;
            if (mapviewParent != null) {
                mapviewParent.onResume();
            }
            if (mEditMapText != null) {
                mEditMapText.setText("");
            }


            if (aMap != null) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(NowLatLng, 12, 0, 0));
                aMap.moveCamera(cameraUpdate);

            }
            if (mCityNow != null) {
                if (Global.NowCity == null) {
                    // A fixed placeholder text is shown when no city is known.
                    mCityNow.setText("东城区");
                } else {
                    mCityNow.setText("" + Global.NowCity);

                }
            }

            if (mHotcityGrid != null) {
                getAroundTideList(HotCitys, mHotcityGrid);
            }

        }
    }

    /**
     * Creates the centre marker on first use with the default icon, not draggable, at z-index 999
     * so it draws over port markers added without a z-index; later calls only move it. Calls
     * before initMap, or with a null point, do nothing.
     */
    private void updateLocationMarker(LatLng latLng) {
        if (aMap == null || latLng == null) {
            return;
        }
        if (locationMarker == null) {
            locationMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker())
                    .draggable(false)
                    .zIndex(999f));
        } else {
            locationMarker.setPosition(latLng);
        }
    }


}
