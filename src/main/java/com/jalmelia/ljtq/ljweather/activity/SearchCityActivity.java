/*
 * Lets the user search a city list, or a port list for tide search when the "type" extra is 2,
 * loaded through CityDBfunction. The list is re-queried on every text change, on Enter, and from
 * the cancel/search button. Each query either shows matches or, when nothing matches, a feedback
 * panel that opens SuggestActivity. Tapping a match updates the shared Global city list and
 * history through HistoryCityWriteFunction, sets Global refresh flags and the current LatLng, and
 * notifies CameraStandActivity and IndexFragment. It then closes the chooser screens behind it and
 * finishes. onResume restarts the app from FirstActivity when Global.IS_HAD_CACHE is null.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.DBfunction.CityDBfunction;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.suggest.SuggestActivity;
import com.jalmelia.ljtq.ljweather.adapter.SearchCityAdapter;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.function.HistoryCityWriteFunction;
import com.jalmelia.ljtq.ljweather.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

public class SearchCityActivity extends Activity {


    private EditText mAutoText;
    private TextView mCancel, mSendMsg, mMapSelect, mNoDataText;
    private LinearLayout mSendView;
    /**
     * The first list shown before any typing. initListData replaces this reference rather than
     * filling it, so the adapter must be built after that call.
     */
    private List<City> cities = new ArrayList<>();
    private ListView listView;
    private SearchCityAdapter adapter1;
    /**
     * Shared by the Enter, button and text-change searches; initListData makes its own local
     * instance instead.
     */
    private CityDBfunction cityDBfunction = new CityDBfunction();
    /**
     * Any value other than 2, including a missing extra, takes the default city path everywhere in
     * this class.
     */
    private int type;//type为0默认搜索 type为2为潮汐搜索



    //检查城市是否存在内存中
    private boolean checkCity(HistoryCity historyCity) {
        // Linear scan matching on city name only, so two entries with the same name but different
        // coordinates count as the same city. equals is called on historyCity's name, so it must
        // be non-null; both callers build it with + "" to ensure that.
        for (int i = 0; i < Global.cities.size(); i++) {
            if (historyCity.getCityName().equals(Global.cities.get(i).getCityName())){
                return true;
            }
        }
        return false;
    }

    //检查城市是否存在历史城市内存中
    private boolean checkHistoryCity(HistoryCity historyCity) {
        // Same name-only match as checkCity, but against the history list, which the item click
        // caps at 9 entries.
        for (int i = 0; i < Global.historyCities.size(); i++) {
            if (historyCity.getCityName().equals(Global.historyCities.get(i).getCityName())){
                return true;
            }
        }
        return false;
    }

    /**
     * Loads either every tide port or every city, depending on type.
     */
    private void initListData() {
        cities.clear();
        CityDBfunction cityDBfunction = new CityDBfunction();
        if(type==2){
            cities=cityDBfunction.selectAllTideCitys();
        }else {
            cities=cityDBfunction.selectAllCitys();
        }


    }

    private void initView() {
        mAutoText = (EditText) findViewById(R.id.autoText);
        mCancel = (TextView) findViewById(R.id.activity_searchcity_clear);
        mSendView = (LinearLayout) findViewById(R.id.activity_searchcity_sendview);
        mSendMsg = (TextView) findViewById(R.id.activity_searchcity_send_msg);
        mMapSelect = (TextView) findViewById(R.id.activity_searchcity_map_select);
        mNoDataText = (TextView) findViewById(R.id.activity_searchcity_searchtext);
        listView = findViewById(R.id.lv_search_city);
    }

    /**
     * Focus is made possible at once, but the focus request and keyboard are posted 100 ms later.
     * At the onCreate call site the window is not yet shown to take input.
     */
    private void showInputTips(final EditText mAutoText) {
        //让输入框自动获取焦点
        mAutoText.setFocusable(true);
        mAutoText.setFocusableInTouchMode(true);
        //延时弹出软键盘
        mAutoText.postDelayed(new Runnable() {
            @Override
            public void run() {
            mAutoText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(mAutoText, 0);
            }
            }
        }, 100);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_searchcity);
        initView();
        Intent intent = getIntent();
        // Defaults to 0, the plain city search, when the caller sends no "type" extra.
        type = intent.getIntExtra("type", 0);
        // Tide mode rewrites the empty-result message and hint, and hides the map-pick link, since
        // ports are only chosen from the list.
        if (type==2){
            mNoDataText.setText("当前搜索的港口尚未收录\n您可提交反馈或联系客服添加");
            mAutoText.setHint("输入港口名称查询");
            mMapSelect.setVisibility(View.GONE);

        }
        // Must come before the adapter is built, because it reassigns cities and the adapter keeps
        // whichever list it is given.
        initListData();
        adapter1 = new SearchCityAdapter(cities, SearchCityActivity.this);
        listView.setAdapter(adapter1);
        //检测健盘
        mAutoText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mAutoText.setInputType(InputType.TYPE_CLASS_TEXT);
        mAutoText.setSingleLine(true);
        mAutoText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event of Enter runs the search, so one press searches once.
                // Returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before showing results so the list is not covered.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    List<City> cityList=new ArrayList<>();
                    if(type==2){
                        cityList=cityDBfunction.selectTideCitysByName(mAutoText.getText().toString());
                    }else {
                        cityList=cityDBfunction.selectCitysByName(mAutoText.getText().toString());
                    }

                    // Same three-way outcome as the button and text watcher: matches replace the
                    // adapter's list and hide the feedback panel. No match hides the list and
                    // shows the panel. The adapter keeps its previous list while hidden.
                    if(cityList.size()>0){
                        mSendView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter1.setmList(cityList);
                    }else{
                        listView.setVisibility(View.GONE);
                        mSendView.setVisibility(View.VISIBLE);
                    }

                }
                return false;
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button with two jobs: afterTextChanged labels it cancel while the box is
                // empty and search otherwise. Empty text closes the screen; any text reruns the
                // query.
                if (mAutoText.getText().toString().equals("")) {
                    SearchCityActivity.this.finish();
                } else {
                    List<City> cityList=new ArrayList<>();
                    if(type==2){
                        cityList=cityDBfunction.selectTideCitysByName(mAutoText.getText().toString());
                    }else {
                        cityList=cityDBfunction.selectCitysByName(mAutoText.getText().toString());
                    }
                    if(cityList.size()>0){
                        mSendView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter1.setmList(cityList);
                    }else{
                        listView.setVisibility(View.GONE);
                        mSendView.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        mSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the suggestion screen with a title taken from a string resource, so the
                // user can ask for a missing city or port.
                Intent intent = new Intent(SearchCityActivity.this, SuggestActivity.class);
                intent.putExtra("title", getResources().getString(R.string.pay_vipmsg4));
                startActivity(intent);
            }
        });
        mMapSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns CityChooseAcitivty.CHANGE_TAB to the caller with an empty Intent; the
                // caller decides what switching to map selection means.
                setResult(CityChooseAcitivty.CHANGE_TAB,new Intent());
                SearchCityActivity.this.finish();
            }
        });
        mAutoText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the last character being deleted, so the query
                // also runs with an empty string.
                List<City> cityList=new ArrayList<>();
                if(type==2){
                    cityList=cityDBfunction.selectTideCitysByName(s.toString());
                }else {
                    cityList=cityDBfunction.selectCitysByName(s.toString());
                }
                if(cityList.size()>0){
                    mSendView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter1.setmList(cityList);
                }else{
                    listView.setVisibility(View.GONE);
                    mSendView.setVisibility(View.VISIBLE);
                }
                // Runs after the result check, so clearing the box always hides the feedback panel
                // even when the empty query matched nothing.
                if (s.toString().equals("")) {
                    mSendView.setVisibility(View.GONE);
                    mCancel.setText(getString(R.string.cancel));
                } else {
                    mCancel.setText(getString(R.string.search));
                }

            }

        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                // Reads from the adapter's current list, the latest filtered result, so position i
                // matches what is on screen rather than the initial cities list.
                City city = adapter1.getListAll().get(i);
                String name = "";
                // Keeps the text before the first comma: a stored name "X,Y" becomes "X", and a
                // name without a comma is used whole.
                if (city.getName().contains(",")) {
                    name = city.getName().split(",")[0];
                } else {
                    name = city.getName();
                }
                // Setting the text fires afterTextChanged, which queries once more with the chosen
                // name before the screen closes.
                mAutoText.setText(name);

                Intent intent = new Intent(SearchCityActivity.this, IndexActivity.class);
                if (type!=2){
                    intent.putExtra("now_city", name);
                    intent.putExtra("now_lat", city.getLat());
                    intent.putExtra("now_lng", city.getLng());
                    // The "now_code" extra uses the area code when it is non-null and non-empty,
                    // and falls back to the plain code otherwise.
                    if (city.getAreaCode()!=null&&!city.getAreaCode().equals("")){
                        intent.putExtra("now_code",city.getAreaCode());
                    }else{
                        intent.putExtra("now_code", city.getCode());
                    }
                    // Built from the short name, and marked subscribable, so the same short name
                    // is what checkCity and checkHistoryCity compare.
                    HistoryCity historyCity = new HistoryCity();
                    historyCity.setCityName(name + "");
                    historyCity.setLat(city.getLat());
                    historyCity.setLng(city.getLng());
                    historyCity.setCitytype(city.getType());
                    historyCity.setCode(city.getCode());
                    historyCity.setAreaCode(city.getAreaCode());
                    historyCity.setCanSubscribe(true);
                    //切换定位城市，添加新的城市
                    if (!checkCity(historyCity)) {
                        //城市不在城市列表里，列表已满时替换，否则添加
                        if (Global.cities.size() >= 20) {
                            HistoryCityWriteFunction.removeHistoryCity(historyCity);
                        } else {
                            HistoryCityWriteFunction.maxHistoryCity(historyCity);
                        }
                    } else {
                        //如果城市在城市列表里，城市列表重排序
                        HistoryCityWriteFunction.SortHistoryCityData(historyCity, false);
                    }
                    //修改历史城市
                    if (!checkHistoryCity(historyCity)) {
                        //城市不在历史城市里，历史已满时替换，否则写入
                        if (Global.historyCities.size() >= 9) {
                            HistoryCityWriteFunction.CityMaxCount(SearchCityActivity.this, historyCity);
                        } else {
                            HistoryCityWriteFunction.writeHistory(SearchCityActivity.this, historyCity, city);
                        }
                    }
                    // These shared fields are how the index screen learns it must reload for the
                    // new place; IsChangeLoc marks that the location itself changed.
                    Global.IndexRefreshHistory = historyCity;
                    Global.IndexRefresh = true;
                    Global.NowLatLng = new com.amap.api.maps.model.LatLng(historyCity.getLat(), historyCity.getLng());
                    // handleMessage is called directly, so CameraStandActivity handles the new
                    // city at once on this thread instead of through the message queue.
                    if (CameraStandActivity.myHandler != null) {
                        Message msgNew = new Message();
                        msgNew.what = CameraStandActivity.INDEX_SEAT_CITY;
                        Bundle bundle = new Bundle();
                        bundle.putString("city", historyCity.getCityName());
                        bundle.putDouble("lat", historyCity.getLat());
                        bundle.putDouble("lng", historyCity.getLng());
                        msgNew.setData(bundle);
                        CameraStandActivity.myHandler.handleMessage(msgNew);
                    }

                    Global.isChangeLoc = true;
                    IndexFragment.notifyWeatherRefreshSafely();
                    // Closes the city chooser behind this screen if it is still alive, so
                    // finishing below does not fall back into it.
                    Activity activity= CityChooseAcitivty.instance;
                    if(activity!=null){
                        activity.finish();
                    }
                }else {
                    // Tide mode keeps two records. historyCity1 holds the short name and only one
                    // of area code or code, and drives the refresh and map position. historyCity
                    // keeps the full name and both codes, and is what the city list and history
                    // store.
                    HistoryCity historyCity1 = new HistoryCity();
                    historyCity1.setCityName(city.getName().split(",")[0]);
                    historyCity1.setLat(city.getLat());
                    historyCity1.setLng(city.getLng());
                    if (city.getAreaCode()!=null&&!city.getAreaCode().equals("")){
                        historyCity1.setAreaCode(city.getAreaCode());
                    }else{
                        historyCity1.setCode(city.getCode());
                    }

                    HistoryCity historyCity = new HistoryCity();
                    historyCity.setCityName(city.getName() + "");
                    historyCity.setCode(city.getCode());
                    historyCity.setAreaCode(city.getAreaCode());
                    historyCity.setLat(city.getLat());
                    historyCity.setLng(city.getLng());
                    historyCity.setCitytype(city.getType());
                    historyCity.setCanSubscribe(true);

                    //切换定位城市，添加新的城市
                    if (!checkCity(historyCity)) {
                        //城市不在城市列表里，列表已满时替换，否则添加
                        if (Global.cities.size() >= 20) {
                            HistoryCityWriteFunction.removeHistoryCity(historyCity);
                        } else {
                            HistoryCityWriteFunction.maxHistoryCity(historyCity);
                        }
                    } else {
                        //如果城市在城市列表里，城市列表重排序
                        HistoryCityWriteFunction.SortHistoryCityData(historyCity, false);
                    }
                    //修改历史城市
                    if (!checkHistoryCity(historyCity)) {
                        //城市不在历史城市里，历史已满时替换，否则写入
                        if (Global.historyCities.size() >= 9) {
                            // The extra true argument selects the tide variants of the history
                            // write methods.
                            HistoryCityWriteFunction.CityMaxCount(SearchCityActivity.this, historyCity, true);
                        } else {
                            HistoryCityWriteFunction.writeHistory(SearchCityActivity.this, historyCity, city, true);
                        }
                    }
                    Global.IndexRefreshHistory = historyCity1;
                    Global.IndexRefresh = true;
                    Global.NowLatLng = new com.amap.api.maps.model.LatLng(historyCity1.getLat(), historyCity1.getLng());
                    if (CameraStandActivity.myHandler != null) {
                        Message msgNew = new Message();
                        msgNew.what = CameraStandActivity.INDEX_SEAT_CITY;
                        Bundle bundle = new Bundle();
                        bundle.putString("city", historyCity1.getCityName());
                        bundle.putDouble("lat", historyCity1.getLat());
                        bundle.putDouble("lng", historyCity1.getLng());
                        msgNew.setData(bundle);
                        CameraStandActivity.myHandler.handleMessage(msgNew);
                    }

                    Global.isChangeLoc = true;
                    IndexFragment.notifyWeatherRefreshSafely();
                    // Both tide selection screens may be open behind this one; each is closed only
                    // if its static instance is set.
                    Activity activity= TideChooseAcitivty.instance;
                    if(activity!=null){
                        activity.finish();
                    }
                    Activity activity1= AroundTidePlace.instance;
                    if(activity1!=null){
                        activity1.finish();
                    }
                }
                // Reached in both branches, so every pick ends this screen after the shared state
                // is updated.
                SearchCityActivity.this.finish();
            }
        });
        //弹出软键盘
        showInputTips(mAutoText);
        //大字体适配
        if(Global.AppBigText){
            mAutoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);
            mCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A null IS_HAD_CACHE means the static Global state was lost, for example when the system
        // recreated the process for this screen alone. The app then restarts from FirstActivity in
        // a new task with no transition, and the current process is killed so no screen runs on
        // empty state.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent2 = new Intent(SearchCityActivity.this, FirstActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent2);
            overridePendingTransition(0, 0);
            Process.killProcess(Process.myPid());
        }
    }
}
