/*
 * Runs a two-page pager for picking a tide location. Page 0 shows the stored tide history, nearby
 * places from the database, popular ports from the server and current-location controls. Page 1
 * shows an AMap map with tide markers above a list of matching places. Each pick becomes a
 * HistoryCity that goes through HistoryCityWriteFunction, is written into Global, closes the
 * choosing activities and makes IndexFragment's handler refresh synchronously. On the map page,
 * mapCities, markers and the list rows are rebuilt together so that index i is the same place in
 * all three. The host must forward onResume, onPause and onDestroy so the map view and location
 * client follow its lifecycle.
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
import android.provider.Settings;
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
import com.amap.api.maps.TextureMapView;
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
import com.jalmelia.ljtq.ljweather.view.MyListView;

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
 * Several fields are static, so the most recently constructed adapter's activity, history grid,
 * history section and history adapter are the ones clearHistoryList and outside code reach.
 */
@SuppressLint("ClickableViewAccessibility")
public class TideChooseAdapter extends PagerAdapter implements AMapLocationListener {

    /**
     * Set only when initHistoryGrid binds the history grid; public and static so code outside this
     * class can reach that grid's current adapter.
     */
    public static SimpleAdapter HistoryAdapter;
    private View radiusView;
    private LinearLayout lineview;
    private LinearLayout mllTideMapMod;
    private LinearLayout mllFragmentMapWindowEdit;
    private LinearLayout llTideCitySearch, llHotTide;
    private LinearLayout mMapModLinear, mMapModLinearNoData;
    private LinearLayout mLocUpdate, mAroundLayout;
    private LinearLayout mSearchButton;
    private LinearLayout mLocNow, mllTideAddCity;
    private TextureMapView mapviewParent;
    private EditText mEditMapText;
    private TextView mCityNow;
    private TextView mCancel;
    private MyListView mlistview;
    private MyAdapter myAdapter;
    /**
     * Static so the static clearHistoryList can hide the history section without an instance.
     */
    private static LinearLayout mHistoryLayout;
    private ImageView mapIcon;
    private ImageView mMapIcon;
    private LatLng latLng;
    public static GridView mHistoryGrid;
    private GridView mHotcityGrid, mNearbyGrid;
    private ImageView mDelectHistory;
    /**
     * Static, and overwritten by every constructor call; clearHistoryList returns false while it
     * is still null.
     */
    public static Activity context;
    /**
     * Centre for nearby queries, the pin and the camera; replaced by a refresh-location fix, by
     * the first name-search hit and by setNowCity.
     */
    private LatLng center_latlng;
    /**
     * When 1, both pages switch to the index-screen styling (transparent backgrounds, index grid
     * layouts, visible help button, 410 dp list panel), and the map page skips the keyboard
     * helper.
     */
    private int page_type;
    private ArrayList<City> HotCitys = new ArrayList<>();


    private ArrayList<City> nearbyCity = new ArrayList<>();
    private String[] TabNames;
    private AMapLocationClient mLocationClient;
    private int loc_time = 100000;

    /**
     * Set by the location-refresh button and cleared by the next successful fix, so fixes that
     * arrive without a button press change nothing.
     */
    private boolean ToastLatlng = false;
    /**
     * yyyy-MM-dd date fixed when the map page is built; it is part of the preference key holding
     * the day's address count.
     */
    private String today;
    private CityDBfunction cityDBfunction = new CityDBfunction();

    /**
     * Rows of the map-page list, kept in the same order as markers so that a row index is also a
     * marker index.
     */
    private ArrayList<MapCity> mapCities = new ArrayList<>();

    private String address_reasult = "", search_reasult = "";
    private String search_latlng_reasult = "";
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * 999 means nothing selected yet; ListViewItem stores the tapped row here, and list rebuilds
     * reopen that marker's info window.
     */
    private int markerPosition = 999;
    /**
     * Pin for the centre point; nulled whenever addMarks clears the map, so updateLocationMarker
     * adds a fresh one.
     */
    private Marker locationMarker;

    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    private BasePopupView mDialog, mLoading;

    /**
     * Passed on to the map view's onCreate when the map page is built.
     */
    private Bundle savedInstanceState;

    //创建必要对象变量
    private AMap aMap;
    /**
     * Place picked on the map page by a row or marker tap; the confirm label, the enter key and
     * the info window commit it.
     */
    private MapCity nowCity;

    private MapSearchKeyboardHelper mapSearchKeyboardHelper;

    /**
     * Only stores the arguments and builds the loading popup; views, the map and the location
     * client are created later in instantiateItem.
     */
    public TideChooseAdapter(String[] tabNames, Activity myContext, LatLng center_latlng, int page_type, Bundle savedInstanceState) {
        this.TabNames = tabNames;
        this.context = myContext;
        this.center_latlng = center_latlng;
        this.page_type = page_type;
        this.savedInstanceState = savedInstanceState;

        this.mLoading = ShowLoadingDialog.getLoading(myContext, myContext.getResources().getString(R.string.loading));
    }


    @Override
    public int getCount() {
        // One page per tab name, though instantiateItem builds views only for positions 0 and 1.
        return TabNames.length;
    }

    /**
     * Inflates and wires a page by position. Page 0 loads the history into
     * Global.historyTideCities before its grid is built and starts a one-shot location request.
     * Page 1 runs initView before initMap so the map view exists and has been created, and
     * recyelerviewSet before getAroundTideListData so the list has an adapter to refresh.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = null;
        switch (position) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.fragment_tide_add_city, container, false);
                initView(view, position);
                // Reloads the tide history from storage into the shared global list that the
                // history taps and checkHistoryCity read.
                Global.historyTideCities = HistoryCityWriteFunction.getTideHistory(context);
                // An empty history hides the whole section; the grid is still bound below, at zero
                // height.
                if (Global.historyTideCities.size() == 0) {
                    mHistoryLayout.setVisibility(View.GONE);
                }
                initHistoryGrid(mHistoryGrid, Global.historyTideCities);

                getAroundTideList(HotCitys, mHotcityGrid);

                getHotTideList(nearbyCity, mNearbyGrid);

                mSearchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Debounces double taps so only one search screen opens.
                        if (QuickClickUtils.isFastDoubleClick()){
                            return;
                        }
                        Intent intent = new Intent(context, SearchCityActivity.class);
                        // The search screen receives type 2, and its result comes back to the host
                        // activity with request code 0.
                        intent.putExtra("type", 2);
                        TideChooseAdapter.context.startActivityForResult(intent, 0);
                    }
                });

                // Falls back to a fixed failure text when no current city has been set.
                if (Global.NowCity == null) {
                    mCityNow.setText("定位失败");
                } else {
                    mCityNow.setText("" + Global.NowCity);
                }

                try {
                    // Setup may throw; on any exception the client is left null, and every later
                    // use of it checks for null, so the page still works without location.
                    mLocationClient = AmapPrivacyHelper.createLocationClient(context);
                    //声明定位回调监听器
                    mLocationClient.setLocationListener(this);
                    mLocationOption = new AMapLocationClientOption();
                    // Each startLocation call yields a single fix rather than continuous updates.
                    mLocationOption.setOnceLocation(true);
                    mLocationOption.setOnceLocationLatest(true);
                    mLocationClient.setLocationOption(mLocationOption);
                    // This first fix reaches onLocationChanged while ToastLatlng is still false,
                    // so it changes nothing there.
                    mLocationClient.startLocation();

                } catch (Exception e) {
                    Log.e("TideChooseAdapter", "AMapLocationClient init failed, degrade", e);
                    mLocationClient = null;
                }

                mLocUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (QuickClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Arms onLocationChanged so the next successful fix moves the centre and
                        // rebuilds the map list.
                        ToastLatlng = true;
                        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        // Three outcomes: GPS off opens a dialog leading to the system location
                        // settings; GPS on without fine-location permission opens a dialog leading
                        // to the app settings; otherwise a new fix is requested and the index page
                        // is told to refresh its location.
                        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                            //gps可用
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                //定位权限弹窗
                                ComDialog localtionDialog = new ComDialog(context, context.getResources().getString(R.string.opend_systeam_location), context.getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
                                    @Override
                                    public void onOkClick() {
                                        OpenNotificationUtil.toSetting(context);
                                    }
                                }, new ComDialog.onCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {
                                        // mDialog holds the dialog assigned just below, before
                                        // show, so this dismisses the dialog that owns the button.
                                        mDialog.dismiss();
                                    }
                                });
                                // Outside taps do not close the dialog; only its buttons do.
                                mDialog = new XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(localtionDialog);
                                mDialog.show();
                            } else {
                                if (mLocationClient != null) {
                                    mLocationClient.startLocation();
                                }
                                Message message = new Message();
                                message.what = IndexFragment.RefreshLocation;
                                // handleMessage is called directly, so the index handler runs on
                                // this thread before the click returns instead of being queued.
                                IndexFragment.myHandler.handleMessage(message);
                            }
                        } else {
                            //gps不可用，弹出系统弹窗
                            ComDialog locaServiceDialog = new ComDialog(context, context.getResources().getString(R.string.opend_systeam_location_server), context.getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }, new ComDialog.onCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            });
                            mDialog = new XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(locaServiceDialog);
                            mDialog.show();
                        }
                    }
                });

                mLocNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (QuickClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Builds the entry from the global current position, so Global.NowLatLng
                        // must already be set when this row is tapped.
                        HistoryCity historyCity = new HistoryCity();
                        historyCity.setCityName(Global.NowCity);
                        historyCity.setLat(Global.NowLatLng.latitude);
                        historyCity.setLng(Global.NowLatLng.longitude);
                        // A non-empty prediction code is stored as the area code; otherwise the
                        // plain current code is stored as the code.
                        if (Global.PredictionCityCode != null && !Global.PredictionCityCode.equals("")) {
                            historyCity.setAreaCode(Global.PredictionCityCode);
                        } else {
                            historyCity.setCode(Global.NowCode);
                        }
                        Global.IndexRefreshHistory = historyCity;
                        Global.IndexRefresh = true;
                        if (TideChooseAcitivty.instance != null) {
                            TideChooseAcitivty.instance.finish();
                        }
                        if (AroundTidePlace.instance != null) {
                            AroundTidePlace.instance.finish();
                        }

                        // False only on this path; every path that picks a listed place sets it to
                        // true.
                        Global.isChangeLoc = false;
                        Message message = new Message();
                        message.what = IndexFragment.H_WEATHER_REFRESH;
                        IndexFragment.myHandler.handleMessage(message);

                    }
                });

                mDelectHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only shows the confirmation popup; this listener clears nothing itself.
                        ComDialog historyDialog = new ComDialog(context, "是否清除潮汐点记录", context.getResources().getString(R.string.clear_history));
                        BasePopupView historyDialogPopView = new XPopup.Builder(context).asCustom(historyDialog);
                        historyDialogPopView.show();
                    }
                });
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.fragment_tide_map_mod, container, false);
                initView(view, position);
                // latLng starts at the page centre; ListViewItem compares each list pick against
                // it.
                latLng = center_latlng;
                initMap();
                getMapKey();
                recyelerviewSet();
                getAroundTideListData(center_latlng);
                if (page_type != 1) {
                    // Created with the list panel, the map view and a 550 dp height, for every
                    // page_type except 1.
                    mapSearchKeyboardHelper = new MapSearchKeyboardHelper(
                            context,
                            mMapModLinear,
                            mapviewParent,
                            DisplayUtils.dp2px(context, 550)
                    );
                }
                // Single-line text with a search action, so the keyboard's enter key reaches the
                // key listener below.
                mEditMapText.setHint(R.string.tide_search_city);
                mEditMapText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                mEditMapText.setInputType(InputType.TYPE_CLASS_TEXT);
                mEditMapText.setSingleLine(true);

                mEditMapText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only enter key-down is handled, and false is returned in every case, so
                        // the event is never consumed here.
                        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
                            return false;
                        }
                        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        // The two label checks are separate ifs, but searchAddress never changes
                        // the label, so at most one branch runs per press.
                        if (mCancel.getText().toString().equals("搜索")) {
                            searchAddress(mEditMapText.getText().toString());
                        }
                        if (mCancel.getText().toString().equals("确定")) {
                            Intent intent = new Intent(context, IndexActivity.class);
                            // With nothing selected, typed text that is too short gets the
                            // minimum-length hint and an empty field returns silently.
                            if (nowCity == null) {
                                if (mEditMapText.getText().toString().trim().length() > 0
                                        && !Global.isMapSearchTextEnough(mEditMapText.getText().toString())) {
                                    ShowToast.showTextShortToast(context, Global.getMapSearchMinCountHint());
                                }
                                return false;
                            }
                            HistoryCity historyCity = new HistoryCity();
                            // Only the part before the first comma is kept as the name, and that
                            // name is what checkCity and checkHistoryCity compare.
                            historyCity.setCityName(nowCity.getName().split(",")[0]);
                            historyCity.setCode(nowCity.getCode());
                            historyCity.setAreaCode(nowCity.getCode());
                            historyCity.setLat(nowCity.getLatLng().latitude);
                            historyCity.setLng(nowCity.getLatLng().longitude);
                            historyCity.setCanSubscribe(true);
                            // Map-page picks always get citytype 3 and are subscribable; grid taps
                            // copy the type from the database row instead.
                            historyCity.setCitytype(3);
                            // A name already in Global.cities goes through SortHistoryCityData; an
                            // unknown one goes through removeHistoryCity when 20 or more cities
                            // are stored, or maxHistoryCity below that.
                            if (!checkCity(historyCity)) {
                                if (Global.cities.size() >= 20) {
                                    HistoryCityWriteFunction.removeHistoryCity(historyCity);
                                } else {
                                    HistoryCityWriteFunction.maxHistoryCity(historyCity);
                                }
                            } else {
                                HistoryCityWriteFunction.SortHistoryCityData(historyCity, false);
                            }
                            //如果历史记录中没有这个城市，就写进去
                            if (!checkHistoryCity(historyCity)) {
                                //最大切换数量
                                if (Global.historyTideCities.size() >= 9) {
                                    // With 9 or more tide history entries the new one goes through
                                    // CityMaxCount; below that writeHistory adds it.
                                    HistoryCityWriteFunction.CityMaxCount(context, historyCity, true);
                                } else {
                                    HistoryCityWriteFunction.writeHistory(context, historyCity, nowCity, true);
                                }
                            }

                            // Globals are written before the choosing activities finish and before
                            // the synchronous refresh message, so the handler sees the new pick.
                            Global.IndexRefreshHistory = historyCity;
                            Global.IndexRefresh = true;
                            if (TideChooseAcitivty.instance != null) {
                                TideChooseAcitivty.instance.finish();
                            }
                            if (AroundTidePlace.instance != null) {
                                AroundTidePlace.instance.finish();
                            }

                            // True here marks a place chosen from this page rather than the
                            // current location.
                            Global.isChangeLoc = true;
                            Message message = new Message();
                            message.what = IndexFragment.H_WEATHER_REFRESH;
                            IndexFragment.myHandler.handleMessage(message);
                        }
                        return false;
                    }
                });

                mEditMapText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The label flips on every edit: enough text gives the search label,
                        // anything shorter, including an empty field, gives the confirm label.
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

                // Same search-or-commit logic as the enter-key listener, run from the label
                // button.
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCancel.getText().toString().equals("搜索")) {
                            searchAddress(mEditMapText.getText().toString());
                        }
                        if (mCancel.getText().toString().equals("确定")) {
                            Intent intent = new Intent(context, IndexActivity.class);
                            if (nowCity == null) {
                                if (mEditMapText.getText().toString().trim().length() > 0
                                        && !Global.isMapSearchTextEnough(mEditMapText.getText().toString())) {
                                    ShowToast.showTextShortToast(context, Global.getMapSearchMinCountHint());
                                }
                                return;
                            }

                            HistoryCity historyCity = new HistoryCity();
                            historyCity.setCityName(nowCity.getName().split(",")[0]);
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
                            //如果历史记录中没有这个城市，就写进去
                            if (!checkHistoryCity(historyCity)) {
                                //最大切换数量
                                if (Global.historyTideCities.size() >= 9) {
                                    HistoryCityWriteFunction.CityMaxCount(context, historyCity, true);
                                } else {
                                    HistoryCityWriteFunction.writeHistory(context, historyCity, nowCity, true);
                                }
                            }
                            Global.IndexRefreshHistory = historyCity;
                            Global.IndexRefresh = true;
                            if (TideChooseAcitivty.instance != null) {
                                TideChooseAcitivty.instance.finish();
                            }
                            if (AroundTidePlace.instance != null) {
                                AroundTidePlace.instance.finish();
                            }

                            Global.isChangeLoc = true;
                            Message message = new Message();
                            message.what = IndexFragment.H_WEATHER_REFRESH;
                            IndexFragment.myHandler.handleMessage(message);
                        }
                    }
                });
                // Row taps go to ListViewItem, the same handler the marker clicks use.
                mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ListViewItem(position);
                    }
                });

                // Fixes today's date string for the address-count key read in onLocationChanged.
                Date nowTime = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                today = sdf.format(nowTime);
                // Resumes the map view right after building it, so it starts drawing without
                // waiting for the host's next onResume.
                mapviewParent.onResume();
                break;
        }

        // The page view is its own key object, which isViewFromObject relies on.
        container.addView(view);
        return view;
    }

    /**
     * Selects one row: moves the camera to it, ticks it, records it in nowCity and markerPosition,
     * switches the label to confirm, sets the panel to 400 dp and opens that marker's info window.
     * position must be valid in both mapCities and markers.
     */
    private void ListViewItem(int position) {
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        // Positions are compared at one decimal place. Example: centre 31.23,121.46 and row
        // 31.18,121.52 both format to 31.2,121.5, so latLng is kept; a row at latitude 31.31 gives
        // 31.3, so latLng moves to the row.
        String middle_latlng = decimalFormat.format(latLng.latitude) + "," + decimalFormat.format(latLng.longitude);
        mCancel.setText("确定");
        // Fixed 400 dp panel height once a row is chosen.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 400));
        mMapModLinear.setLayoutParams(linearParams);
        String selectlatlng = decimalFormat.format(mapCities.get(position).getLatLng().latitude) + "," + decimalFormat.format(mapCities.get(position).getLatLng().longitude);
        if (!middle_latlng.equals(selectlatlng)) {
            latLng = new LatLng(mapCities.get(position).getLatLng().latitude, mapCities.get(position).getLatLng().longitude);
        }
        CameraUpdate update = CameraUpdateFactory.newLatLng(mapCities.get(position).getLatLng());
        aMap.moveCamera(update);
        myAdapter.isSelect(position);
        //刷新   重新绘制ui
        mlistview.requestLayout();
        // This is the pager's notifyDataSetChanged; the list rows are refreshed through myAdapter
        // at the end.
        notifyDataSetChanged();
        nowCity = mapCities.get(position);
        mlistview.setSelection(position);
        markerPosition = position;
        if (mapviewParent != null) {
            // Posting runs the info-window update on a later pass of the UI thread, after this
            // method and the camera move have returned; without a map view it runs at once.
            mapviewParent.post(() -> showTideMarkerInfoWindow(position));
        } else {
            showTideMarkerInfoWindow(position);
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up and styles a page's views by index. Page 1 also calls the map view's onCreate,
     * which must happen before initMap asks it for the map.
     */
    private void initView(View view, int index) {
        switch (index) {
            case 0:
                mHistoryGrid = view.findViewById(R.id.city_history_gride);
                mHotcityGrid = view.findViewById(R.id.city_hotcity_gride);
                mNearbyGrid = view.findViewById(R.id.city_nearby_city_gride);
                mSearchButton = view.findViewById(R.id.fragment_add_city_searchcity);
                mLocNow = view.findViewById(R.id.fragment_add_city_nowloc);
                mLocUpdate = view.findViewById(R.id.fragment_add_city_locupdate);
                mCityNow = view.findViewById(R.id.fragment_add_city_locname);
                mDelectHistory = view.findViewById(R.id.fragment_add_city_delect);
                mHistoryLayout = view.findViewById(R.id.fragment_tide_add_city_history_layout);
                mAroundLayout = view.findViewById(R.id.fragment_tide_add_city_around_layout);
                llHotTide = view.findViewById(R.id.fragment_tide_add_city_hot_layout);
                mllTideAddCity = view.findViewById(R.id.ll_tide_add_city);

                //帮助视频
                ImageView videoHelp = view.findViewById(R.id.cx_video_help_button);
                // Opens the help video screen with a fixed video address; the button is made
                // visible only in index styling.
                videoHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, HelpVideoActivity.class);
                        intent.putExtra("Video_Url", "https://video.media.example/sv/d182174-18ec1f10688/d182174-18ec1f10688.mp4");
                        context.startActivity(intent);
                    }
                });
                TextView searchCity = view.findViewById(R.id.fragment_add_city_searchcity_name);
                // Index styling: transparent page background, index search background and grey
                // search text.
                if (page_type == 1) {
                    mllTideAddCity.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    mSearchButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_index_tide_search));
                    searchCity.setTextColor(ContextCompat.getColor(context, R.color.color_C5C5C5));
                    videoHelp.setVisibility(View.VISIBLE);
                }
                // Large-text mode sets 23 sp on the location name, the search text and the three
                // section titles.
                if (Global.AppBigText) {
                    TextView mHistoryName = view.findViewById(R.id.fragment_add_city_history_layout_name);
                    TextView mHotName = view.findViewById(R.id.fragment_add_city_hotcity_layout_name);
                    TextView mArroundName = view.findViewById(R.id.fragment_add_city_nearby_city_layout_name);

                    mCityNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    searchCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    mHistoryName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    mHotName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    mArroundName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                }
                break;
            case 1:
                mapviewParent = view.findViewById(R.id.tencentmap_mapview);
                mapviewParent.onCreate(savedInstanceState);
                mCancel = view.findViewById(R.id.fragment_map_window_cancel);
                mlistview = view.findViewById(R.id.fragment_map_window_list);
                mMapModLinear = view.findViewById(R.id.fragment_map_window_view);
                mEditMapText = view.findViewById(R.id.fragment_map_window_edit);
                mMapModLinearNoData = view.findViewById(R.id.fragment_map_nodata);
                llTideCitySearch = view.findViewById(R.id.ll_tide_city_search);
                mMapIcon = view.findViewById(R.id.fragment_map_mod_icon);
                // The map icon is looked up but always hidden when present.
                if (mMapIcon != null) {
                    mMapIcon.setVisibility(View.GONE);
                }
                mllTideMapMod = view.findViewById(R.id.ll_tide_map_mod);
                mllFragmentMapWindowEdit = view.findViewById(R.id.ll_fragment_map_window_edit);

                radiusView = view.findViewById(R.id.radius_view);
                // Index styling shows the top view, sets the list panel to 410 dp and recolours
                // the search area.
                if (page_type == 1) {
                    this.radiusView.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 410));
                    mMapModLinear.setLayoutParams(linearParams);
                    mllTideMapMod.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    mllFragmentMapWindowEdit.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_index_tide_search));
                    llTideCitySearch.setBackgroundColor(ContextCompat.getColor(context, R.color.color_2A2B4A));
                    mEditMapText.setHintTextColor(ContextCompat.getColor(context, R.color.color_C5C5C5));
                }
                // Large-text mode enlarges the search icon to 23 dp square, the edit text to 20 sp
                // and the label to 25 sp.
                if (Global.AppBigText) {
                    ((ImageView) view.findViewById(R.id.fragment_map_window_edit_icon)).setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 23), DisplayUtils.dp2px(context, 23)));
                    mEditMapText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    mCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                }
                break;
        }
    }

    /**
     * Fills the given list from database places near center_latlng, hides the around section when
     * there are none, and binds the grid.
     */
    private void getAroundTideList(ArrayList<City> historyCitys, GridView gridView) {
        // Cleared first so a repeat call replaces rather than appends.
        historyCitys.clear();
        List<City> citys = cityDBfunction.selectAroundTideHistoryCitys(center_latlng.latitude, center_latlng.longitude, false);
        for (int i = 0; i < citys.size(); i++) {
            historyCitys.add(citys.get(i));
        }
        if (historyCitys.size() == 0) {
            mAroundLayout.setVisibility(View.GONE);
        }

        initGrid(gridView, historyCitys);
    }

    @SuppressLint("CheckResult")
    private void getHotTideList(ArrayList<City> nearbyCity, GridView mNearbyGrid) {
        HttpClient.getInstance().service.getHotPort()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HotTideCityEntity>() {
            @Override
            public void accept(HotTideCityEntity hotTideCityEntity) throws Exception {
                // Success is judged by HttpReasultCode from the response's error code; the
                // endpoint text is passed along with it.
                boolean reasultSuccess = HttpReasultCode.isReasultSuccessNew(context, hotTideCityEntity.getErrorCode(), "https://authapi.tideservice.example/Hot/GetHotPortCY");
                if (reasultSuccess) {
                    if (hotTideCityEntity.getResult().getList().size() > 0) {
                        for (int i = 0; i < hotTideCityEntity.getResult().getList().size(); i++) {
                            HotTideCityEntity.Result.City city = hotTideCityEntity.getResult().getList().get(i);
                            // Only name, position, code, type and scenery type come from the
                            // server; the remaining constructor arguments are fixed values.
                            City CityData = new City(null, city.getName(), city.getLat(), city.getLon(), city.getCode(), city.getType(),
                                    0, city.getSceneryType(), "", 0);

                            nearbyCity.add(CityData);
                        }
                        llHotTide.setVisibility(View.VISIBLE);
                        initGrid(mNearbyGrid, nearbyCity);
                    } else {
                        llHotTide.setVisibility(View.GONE);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                llHotTide.setVisibility(View.GONE);
                Log.e(MyTag.TAG_P_ERROR, "GET_HOT_TIDE_CITY_LIST request home data error error :" + throwable.getMessage());
            }
        });
    }

    /**
     * Binds a grid of names to the given cities, sized for three per row. The click listener reads
     * the same list object, so its order must stay as it was at binding.
     */
    private void initGrid(GridView gridView, ArrayList<City> citys) {
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        SimpleAdapter ada = null;
        for (int i = 0; i < citys.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("icon", R.mipmap.ic_launcher);
            // Shows the text before the first comma; a name without one is shown whole.
            map.put("name", citys.get(i).getName().split(",")[0]);
            data_list.add(map);
        }
        // Four layouts: index or plain, each with a large-text variant that replaces the first
        // adapter built.
        if (page_type == 1) {
            ada = new SimpleAdapter(context, data_list, R.layout.index_city_gridview_item,
                    new String[]{"icon", "name"},
                    new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});

            if (Global.AppBigText) {
                ada = new SimpleAdapter(context, data_list, R.layout.index_city_gridview_item_bigtext,
                        new String[]{"icon", "name"},
                        new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            }
        } else {
            ada = new SimpleAdapter(context, data_list, R.layout.city_gridview_item,
                    new String[]{"icon", "name"},
                    new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});

            if (Global.AppBigText) {
                ada = new SimpleAdapter(context, data_list, R.layout.city_gridview_item_bigtext,
                        new String[]{"icon", "name"},
                        new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            }
        }
        gridView.setAdapter(ada);
        // Height is rows times 50 dp with rows = ceil(count / 3). Example: 7 cities give
        // ceil(2.33) = 3 rows, so 150 dp; no cities give 0 dp.
        double r = Math.ceil((double) citys.size() / 3);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, (float) (r * 50)));
        gridView.setLayoutParams(linearParams);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, IndexActivity.class);
                // position indexes citys, which matches the grid because data_list was built from
                // it in the same order.
                City city = citys.get(position);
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
                //如果历史记录中没有这个城市，就写进去
                if (!checkHistoryCity(historyCity)) {
                    //最大切换数量
                    if (Global.historyTideCities.size() >= 9) {
                        HistoryCityWriteFunction.CityMaxCount(context, historyCity, true);
                    } else {
                        HistoryCityWriteFunction.writeHistory(context, historyCity, city, true);
                    }
                }

                Global.IndexRefreshHistory = historyCity;
                Global.IndexRefresh = true;
                // Unlike the map-page paths, grid taps also set the global current name and
                // position.
                Global.NowCity = historyCity.getCityName();
                Global.NowLatLng = new LatLng(historyCity.getLat(), historyCity.getLng());
                if (TideChooseAcitivty.instance != null) {
                    TideChooseAcitivty.instance.finish();
                }
                if (AroundTidePlace.instance != null) {
                    AroundTidePlace.instance.finish();
                }
                Global.isChangeLoc = true;
                Message message = new Message();
                message.what = IndexFragment.H_WEATHER_REFRESH;
                IndexFragment.myHandler.handleMessage(message);
            }
        });
    }

    /**
     * Same binding as initGrid for history entries, but taps read Global.historyTideCities rather
     * than the list passed in, so both must be the same list in the same order; instantiateItem
     * passes exactly that list.
     */
    private void initHistoryGrid(GridView gridView, ArrayList<HistoryCity> citys) {
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        SimpleAdapter ada = null;
        for (int i = 0; i < citys.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("icon", R.mipmap.ic_launcher);
            String cityName = citys.get(i).getCityName();
            // Stored names may carry comma-separated parts; only the first is shown.
            if (cityName.contains(",")) {
                cityName = cityName.split(",")[0];
            }
            map.put("name", cityName);

            data_list.add(map);
        }
        //绑定适配器
        if (page_type == 1) {
            ada = new SimpleAdapter(context, data_list, R.layout.index_city_gridview_item,
                    new String[]{"icon", "name"},
                    new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});

            if (Global.AppBigText) {
                ada = new SimpleAdapter(context, data_list, R.layout.index_city_gridview_item_bigtext,
                        new String[]{"icon", "name"},
                        new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            }
        } else {
            ada = new SimpleAdapter(context, data_list, R.layout.city_gridview_item,
                    new String[]{"icon", "name"},
                    new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});

            if (Global.AppBigText) {
                ada = new SimpleAdapter(context, data_list, R.layout.city_gridview_item_bigtext,
                        new String[]{"icon", "name"},
                        new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
            }
        }
        gridView.setAdapter(ada);
        // Only the history grid publishes its adapter in HistoryAdapter.
        if (gridView == mHistoryGrid) {
            HistoryAdapter = ada;
        }
        double r = Math.ceil((double) citys.size() / 3);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, (float) (r * 50)));
        gridView.setLayoutParams(linearParams);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, IndexActivity.class);
                HistoryCity city = Global.historyTideCities.get(position);
                String cityName = city.getCityName();
                if (cityName.contains(",")) {
                    cityName = cityName.split(",")[0];
                }
                HistoryCity historyCity = new HistoryCity();
                historyCity.setCityName(cityName);
                historyCity.setLat(city.getLat());
                historyCity.setLng(city.getLng());
                // A stored area code wins over the plain code, and either way it lands in the code
                // field of the new entry.
                if (city.getAreaCode() != null && !city.getAreaCode().equals("")) {
                    historyCity.setCode(city.getAreaCode());
                } else {
                    historyCity.setCode(city.getCode());
                }
                // Re-picking from history reorders the tide history and runs maxHistoryCity,
                // without the name checks the other paths use.
                HistoryCityWriteFunction.SortHistoryData(context, historyCity, true);
                HistoryCityWriteFunction.maxHistoryCity(historyCity);

                // The global name keeps the full stored name, while the entry holds only the part
                // before the comma.
                Global.NowCity = city.getCityName();
                Global.NowLatLng = new LatLng(historyCity.getLat(), historyCity.getLng());
                Global.IndexRefreshHistory = historyCity;
                Global.IndexRefresh = true;
                if (TideChooseAcitivty.instance != null) {
                    TideChooseAcitivty.instance.finish();
                }
                if (AroundTidePlace.instance != null) {
                    AroundTidePlace.instance.finish();
                }

                Global.isChangeLoc = true;
                Message message = new Message();
                message.what = IndexFragment.H_WEATHER_REFRESH;
                IndexFragment.myHandler.handleMessage(message);
            }
        });
    }

    /**
     * Empties the history grid and hides its section through the static references; returns false
     * and does nothing while no constructor has set context. It always uses the plain grid
     * layouts, whatever styling the page was built with.
     */
    public static boolean clearHistoryList() {
        SimpleAdapter ada = null;
        if (context == null) {
            return false;
        }
        ada = new SimpleAdapter(context, new ArrayList<Map<String, Object>>(), R.layout.city_gridview_item,
                new String[]{"icon", "name"},
                new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});

        if (Global.AppBigText) {
            ada = new SimpleAdapter(context, new ArrayList<Map<String, Object>>(), R.layout.city_gridview_item_bigtext,
                    new String[]{"icon", "name"},
                    new int[]{R.id.city_gridview_img, R.id.city_gridview_textview});
        }
        mHistoryGrid.setAdapter(ada);
        mHistoryLayout.setVisibility(View.GONE);
        return true;
    }

    /**
     * Name-only match against Global.cities; codes and positions are ignored, so two places
     * sharing a name count as one. An empty list gives false.
     */
    private boolean checkCity(HistoryCity City) {
        for (int i = 0; i < Global.cities.size(); i++) {
            if (City.getCityName().equals(Global.cities.get(i).getCityName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Name-only match against the tide history; an empty history gives false.
     */
    private boolean checkHistoryCity(HistoryCity City) {
        for (int i = 0; i < Global.historyTideCities.size(); i++) {
            if (City.getCityName().equals(Global.historyTideCities.get(i).getCityName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 缓存中没有该坐标的地址时返回true，否则把缓存的地址存入address_reasult
     */
    private boolean checkLatlng(LatLng latLng) {
        // The key is the prefix plus both coordinates at two decimals with no separator. Example:
        // 31.2345,121.4567 gives AddressLocLatlngMsg31.23121.46.
        NumberFormat numberFormat = new DecimalFormat("#.##");
        String key = "AddressLocLatlngMsg" + numberFormat.format(latLng.latitude) + numberFormat.format(latLng.longitude);
        if (SPUtil.decodeString(key).equals("")) {
            return true;
        }
        address_reasult = SPUtil.decodeString(key);
        return false;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Acts only on a non-null fix with error code 0 that arrives while ToastLatlng is set; the
        // flag is cleared at once, so later fixes are ignored until the button is pressed again.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //解析定位结果
                if (ToastLatlng) {
                    ToastLatlng = false;
                    center_latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // The day's count comes from preferences, with an absent value meaning 0;
                    // Integer.valueOf throws on non-numeric text.
                    if (SPUtil.decodeString("AddressCount" + today + "count").equals("")) {
                        Global.AddressLatlngCount = 0;
                    } else {
                        Global.AddressLatlngCount = Integer.valueOf(SPUtil.decodeString("AddressCount" + today + "count"));
                    }
                    // Below Global.AddressCount the pin, the map list and the global position move
                    // to the fix; at or above it only center_latlng has changed.
                    if (Global.AddressLatlngCount < Global.AddressCount) {
                        updateLocationMarker(center_latlng);
                        getAroundTideListData(center_latlng);
                        Global.NowLatLng = center_latlng;
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the map list and markers for places near latlng, nearest first, then shows either
     * the no-data view or the list with the selected marker's window reopened.
     */
    private void getAroundTideListData(LatLng latlng) {
        mapCities.clear();
        List<City> citycity = new CityDBfunction().selectAroundTideHistoryCitys(latlng.latitude, latlng.longitude, false);
        for (int i = 0; i < citycity.size(); i++) {
            City city = citycity.get(i);
            // Squared difference in degrees with no square root, which gives the same order.
            // Example: centre 30,120 and place 30.3,120.4 give 0.09 + 0.16 = 0.25.
            city.setDistance2(Math.pow(latlng.latitude - city.getLat(), 2) + Math.pow(latlng.longitude - city.getLng(), 2));
        }
        // Sorting comes before the name filter, so the kept rows stay nearest first.
        citycity.sort(new Comparator<City>() {
            @Override
            public int compare(City o1, City o2) {
                return Double.compare(o1.getDistance2(), o2.getDistance2());
            }
        });
        for (int i = 0; i < citycity.size(); i++) {
            City City = citycity.get(i);
            String[] cityName = City.getName().split(",");
            // A name without a comma is left out of the list and, so that marker i stays row i,
            // of the markers.
            if (cityName.length < 2) { citycity.remove(i--); continue; }
            String name = cityName[0];
            String area_name = cityName[1];
            String city_code = City.getCode();
            LatLng latLng = new LatLng(City.getLat(), City.getLng());
            // The distance text is fixed, and the list row hides the distance view anyway.
            MapCity mapCity = new MapCity(name, area_name, "0m", latLng, city_code);
            // Names with five or more comma parts also go through setCityCode, with the same code.
            if (cityName.length > 4) {
                mapCity.setCityCode(city_code);
            }
            mapCities.add(mapCity);
        }
        // Markers are added before the pin because addMarks clears the whole map, pin included.
        addMarks(citycity);
        updateLocationMarker(latlng);
        // No places: the row adapter still refreshes so the emptied mapCities is reflected, then
        // the no-data view replaces the list.
        if (citycity.size() <= 0) {
            if (myAdapter != null) {
                myAdapter.notifyDataSetChanged();
            }
            mlistview.setVisibility(View.GONE);
            mMapModLinearNoData.setVisibility(View.VISIBLE);
            return;
        }
        mMapModLinearNoData.setVisibility(View.GONE);
        mlistview.setVisibility(View.VISIBLE);
        // With a stored selection, only the marker at markerPosition shows its window and every
        // other one is hidden.
        if (markerPosition == 999) {
        } else {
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
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the list from a name search. Database names without a comma are left out of the
     * list and of the markers, so that marker i stays row i.
     */
    private void getNameTideListData(String searchContent) {
        mapCities.clear();
        // Database name search; searchAddress has already trimmed the text.
        List<City> cityNames = new CityDBfunction().selectNameTideHistoryCity(searchContent);
        for (int i = 0; i < cityNames.size(); i++) {
            City City = cityNames.get(i);
            String[] cityName = City.getName().split(",");
            if (cityName.length < 2) { cityNames.remove(i--); continue; }
            String name = cityName[0];
            String area_name = cityName[1];
            String city_code = City.getCode();
            LatLng latLng = new LatLng(City.getLat(), City.getLng());
            MapCity mapCity = new MapCity(name, area_name, "0m", latLng, city_code);
            if (cityName.length > 4) {
                mapCity.setCityCode(city_code);
            }
            mapCities.add(mapCity);
        }
        addMarks(cityNames);
        if (cityNames.size() > 0) {
            // The first hit becomes the new centre, pin position and camera position.
            center_latlng = new LatLng(cityNames.get(0).getLat(), cityNames.get(0).getLng());
            updateLocationMarker(center_latlng);
            //移动经纬度到地图中心
            CameraUpdate update = CameraUpdateFactory.newLatLng(center_latlng);
            aMap.moveCamera(update);

            mMapModLinearNoData.setVisibility(View.GONE);
            mlistview.setVisibility(View.VISIBLE);
            if (markerPosition == 999) {
            } else {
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
            // No hits: the pin is re-added at the previous centre, since addMarks has just cleared
            // the map.
            updateLocationMarker(center_latlng);
            myAdapter.notifyDataSetChanged();
            mlistview.setVisibility(View.GONE);
            mMapModLinearNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 列表标记
     *
     * @param citys
     */
    private void addMarks(List<City> citys) {
        // markers ends up with one entry per city in the same order, which keeps row and marker
        // indexes matched.
        markers.clear();
        if (aMap != null) {
            // clear removes every overlay, including the pin, so its reference is dropped too.
            aMap.clear();
            locationMarker = null;
        }
        for (int i = 0; i < citys.size(); i++) {
            LatLng myLatLng1 = new LatLng(citys.get(i).getLat(), citys.get(i).getLng());
            BitmapDescriptor icon_s = null;
            icon_s = BitmapDescriptorFactory.fromResource(R.mipmap.tide_mark_icon);
            // The title carries the full comma-separated name; the info window splits it again.
            Marker oMarker = aMap.addMarker(new MarkerOptions().position(myLatLng1).title(
                    citys.get(i).getName()).icon(icon_s));
            markers.add(oMarker);
        }
    }

    /**
     * Recentres at zoom 12 when the map exists and refreshes the location text; it rebuilds
     * neither the list nor the markers.
     */
    public void setNowCity(LatLng latLng) {
        this.center_latlng = latLng;
        if (aMap != null) {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 12, 0, 0));
            aMap.moveCamera(update);
        }
        if (Global.NowCity == null) {
            // Falls back to a fixed district name when no current city is set.
            mCityNow.setText("东城区");
        } else {
            mCityNow.setText("" + Global.NowCity);
        }
    }

    /**
     * 地图模块
     */
    private void initMap() {
        // Needs initView to have created the map view. Moves to the centre at zoom 12 with no tilt
        // or bearing, places the pin, and installs the info-window adapter and the marker click
        // handler.
        aMap = mapviewParent.getMap();
        aMap.setTrafficEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        CameraPosition zoom = new CameraPosition(center_latlng, 12, 0, 0);
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(zoom);
        aMap.moveCamera(update);
        updateLocationMarker(center_latlng);
        // POI marker handling on the map is left to AmapPrivacyHelper.
        AmapPrivacyHelper.blockMapPoiRedMarkerOnly(aMap);
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(final Marker marker) {
                // A fresh window is inflated for each call: the first line shows the marker's full
                // title, the second the part before the first comma.
                View view = View.inflate(context, R.layout.tide_choose_mark_infowindow, null);
                LinearLayout mLayout = view.findViewById(R.id.tide_info_window_layout);
                TextView mName01 = view.findViewById(R.id.tide_info_window_text01);
                TextView mName02 = view.findViewById(R.id.tide_info_window_text02);
                mName01.setText(marker.getTitle());
                mName02.setText(marker.getTitle().split(",")[0]);
                // Tapping the window commits nowCity, or the first list row when nothing is
                // selected, under the same history rules as the confirm label.
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, IndexActivity.class);

                        if (nowCity == null) {
                            nowCity = mapCities.get(0);
                        }
                        HistoryCity historyCity = new HistoryCity();
                        historyCity.setCityName(nowCity.getName().split(",")[0]);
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
                        //如果历史记录中没有这个城市，就写进去
                        if (!checkHistoryCity(historyCity)) {
                            //最大切换数量
                            if (Global.historyTideCities.size() >= 9) {
                                HistoryCityWriteFunction.CityMaxCount(context, historyCity, true);
                            } else {
                                HistoryCityWriteFunction.writeHistory(context, historyCity, nowCity, true);
                            }
                        }

                        Global.IndexRefreshHistory = historyCity;
                        Global.IndexRefresh = true;
                        if (TideChooseAcitivty.instance != null) {
                            TideChooseAcitivty.instance.finish();
                        }
                        if (AroundTidePlace.instance != null) {
                            AroundTidePlace.instance.finish();
                        }
                        Global.isChangeLoc = true;
                        Message message = new Message();
                        message.what = IndexFragment.H_WEATHER_REFRESH;
                        IndexFragment.myHandler.handleMessage(message);

                    }
                });
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Not consulted for content, because getInfoWindow returns a complete view.
                return null;
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Finds the tapped marker by identity or, failing that, by exact position, then
                // selects that index as a row tap would; returning true marks the click as
                // handled, so the map's default marker handling is not applied.
                for (int i = 0; i < markers.size(); i++) {
                    Marker itemMarker = markers.get(i);
                    if (marker == itemMarker || sameLatLng(marker.getPosition(), itemMarker.getPosition())) {
                        ListViewItem(i);
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Exact comparison with Double.compare, so NaN equals NaN and 0.0 differs from -0.0; null on
     * either side gives false.
     */
    private static boolean sameLatLng(LatLng left, LatLng right) {
        if (left == null || right == null) {
            return false;
        }
        return Double.compare(left.latitude, right.latitude) == 0
                && Double.compare(left.longitude, right.longitude) == 0;
    }

    /**
     * Loads the day's address count into Global.AddressLatlngCount, treating an absent value as 0.
     */
    private void getMapKey() {

        if (SPUtil.decodeString("AddressCount" + today + "count").equals("")) {
            Global.AddressLatlngCount = 0;
        } else {
            Global.AddressLatlngCount = Integer.valueOf(SPUtil.decodeString("AddressCount" + today + "count"));
        }
    }

    /**
     * The list needs its adapter before getAroundTideListData refreshes it.
     */
    private void recyelerviewSet() {
        myAdapter = new MyAdapter();
        mlistview.setAdapter(myAdapter);
    }

    /**
     * Renders mapCities as rows with a tick on the row at pos. pos starts at 0, so the first row
     * shows ticked before any selection. Each getView call inflates a new row.
     */
    public class MyAdapter extends BaseAdapter {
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // The recycled view argument is replaced, so every row is built from the layout.
            view = LayoutInflater.from(context).inflate(R.layout.fragment_map_mod_citymap_item, null);
            TextView name = view.findViewById(R.id.citymap_item_name);
            TextView distance = view.findViewById(R.id.citymap_item_distance);
            TextView area = view.findViewById(R.id.citymap_item_area);
            ImageView SelectM = view.findViewById(R.id.citymap_item_select);
            TextView space = view.findViewById(R.id.citymap_item_space);
            distance.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
            if (i == pos) {
                SelectM.setImageResource(R.mipmap.check_circle);
            } else {
                SelectM.setImageResource(R.mipmap.uncheck_circle);
            }
            name.setText(mapCities.get(i).getName());
            name.setSelected(true);
            // The distance view is hidden above, so this text never shows.
            if (!mapCities.get(i).getDistance().equals("")) {
                distance.setText(mapCities.get(i).getDistance());
            }
            area.setText(mapCities.get(i).getArea());
            if (Global.AppBigText) {
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                area.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }

            return view;
        }

        /**
         * Only stores the index; the caller must refresh the adapter to redraw the ticks.
         */
        public void isSelect(int i) {
            this.pos = i;
        }
    }

    /**
     * Too-short text shows the minimum-length hint and leaves the list as it is.
     */
    private void searchAddress(String name) {
        if (!Global.isMapSearchTextEnough(name)) {
            ShowToast.showTextShortToast(context, Global.getMapSearchMinCountHint());
            return;
        }
        getNameTideListData(name.trim());
    }

    /**
     * The host must call this from its own onPause so the map view pauses with it.
     */
    public void onPause() {
        if (mapviewParent != null) {
            mapviewParent.onPause();
        }
    }

    public void onResume() {
        if (mapviewParent != null) {
            mapviewParent.onResume();
        }
    }

    /**
     * Unregisters before stopping and destroying the location client, so no fix arrives during
     * teardown, then releases the keyboard helper and the map view and drops the map reference.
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
     * Stops location requests but keeps the client, so a later startLocation still works.
     */
    public void removeUpdates() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are their own key objects, as instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * True when the last row is on screen. Example: first visible 5, 4 rows shown, 9 rows in all
     * give 9 >= 9. Needs the map page to exist.
     */
    public boolean isBottom() {
        return mlistview.getFirstVisiblePosition() + mlistview.getChildCount() >= mlistview.getCount();
    }

    public boolean isTop() {

        // True when the first row is at the top of the visible window.
        return mlistview.getFirstVisiblePosition() == 0;
    }

    private void showTideMarkerInfoWindow(int position) {
        // Nothing to do before any markers exist; null entries are skipped.
        if (markers == null || markers.isEmpty()) {
            return;
        }
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            if (marker == null) {
                continue;
            }
            if (i == position) {
                marker.showInfoWindow();
            } else {
                marker.hideInfoWindow();
            }
        }
    }

    /**
     * Adds the pin once and moves it afterwards; does nothing until initMap has set aMap, or when
     * latLng is null.
     */
    private void updateLocationMarker(LatLng latLng) {
        if (aMap == null || latLng == null) {
            return;
        }
        if (locationMarker == null) {
            // Default pin with a high zIndex, so it draws above markers with lower values, and it
            // cannot be dragged.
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
