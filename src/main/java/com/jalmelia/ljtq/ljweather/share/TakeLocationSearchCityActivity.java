/*
 * Lets the user type a place name and pick one of the suggestions, which is handed back to the
 * calling location screen. Each non-empty edit, and the Enter key, sends the keyword plus the
 * current position (or the Beijing fallback) to the AMap input-tips web service. onSuccess parses
 * the tips into MapCity rows with distance labels, refills the shared mapCities list and rebuilds
 * the ListView adapter. Tapping a row returns its name, area, coordinates and code through
 * setResult and closes the screen. Successful responses also raise a per-day search counter held
 * in Global and saved with SPUtil. The listeners use the views bound in initView, so initView has
 * to run before initListener.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.suggest.SuggestActivity;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.pojo.MapCity;
import com.jalmelia.ljtq.ljweather.share.adapter.ShareSearchCityAdapter;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class TakeLocationSearchCityActivity extends BaseActivity  {

    private LinearLayout mSendView;
    private TextView mSendMsg;
    private EditText mAutoText;
    private TextView mCancel;
    private TextView mMapSelect;

    private TextView mNullData;
    private ShareSearchCityAdapter adapter;
    private ListView listView;
    private ArrayList<String> keys;
    private String search_reasult;
    /**
     * Reused across searches and cleared only when a response matches the current text. It is
     * passed by reference to each new adapter.
     */
    private final ArrayList<MapCity> mapCities = new ArrayList<>();

    /**
     * Date string in the form "2024-05-01" form, set once in initView and used in the SPUtil key
     * for the daily search counter.
     */
    private String today;


    /**
     * 判断是否有查询数据记录
     */
    private boolean checkSearch(String key) {
        // Returns true when nothing is stored under "AddressLocSearchMsg" + key. Otherwise it
        // caches the stored value in search_reasult and returns false.
        if (SPUtil.decodeString("AddressLocSearchMsg" + key).equals("")) {
            // 未记录
            return true;

        }
        // 已记录
        search_reasult = SPUtil.decodeString("AddressLocSearchMsg" + key);
        return false;
    }

    /**
     * A new adapter is built on every call instead of updating the old one. The list is shown only
     * when it has rows and is never hidden here.
     */
    private void initListData(ArrayList<MapCity> list) {
        // 装载数据
        adapter = new ShareSearchCityAdapter(list, this);
        listView.setAdapter(adapter);
        if (list.size() > 0) {
            listView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        mAutoText = findViewById(R.id.autoText);
        mAutoText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);// 设置软键盘的样式
        mAutoText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        mAutoText.setSingleLine(true);


        mCancel = findViewById(R.id.activity_searchcity_clear);
        mSendView = findViewById(R.id.activity_searchcity_sendview);
        mSendMsg = findViewById(R.id.activity_searchcity_send_msg);
        mMapSelect = findViewById(R.id.activity_searchcity_map_select);
        mNullData = findViewById(R.id.activity_searchcity_searchtext);
        // The map-select and send-message entries start hidden and nothing in this class shows
        // them again.
        mMapSelect.setVisibility(View.GONE);
        mSendMsg.setVisibility(View.GONE);

        mNullData.setText(getResources().getString(R.string.no_reasult));

        listView = findViewById(R.id.lv_search_city);  //List视图
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        today = sdf.format(date);

    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_searchcity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();

    }

    @Override
    public void initListener() {
        // With empty text, cancel closes the screen. Otherwise it clears the text, which triggers
        // afterTextChanged and hides the no-result view.
        mCancel.setOnClickListener(v -> {
            if (mAutoText.getText().toString().equals("")) {
                finish();
            } else {
                mAutoText.setText("");
            }
        });

        mSendMsg.setOnClickListener(v -> {
            Intent intent = new Intent(this, SuggestActivity.class);
            intent.putExtra("title",getResources().getString(R.string.pay_vipmsg4));
            startActivity(intent);
        });



        mMapSelect.setOnClickListener(v -> {
            // Result code 200 with an empty intent tells the caller to pick on the map instead.
            setResult(200,new Intent());
            finish();
        });


        // 输入框监听
        mAutoText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty edit sends its own request, so several can be in flight at once.
                // The stale check in onSuccess drops answers for older text.
                if (s.length() != 0) {

                    searchAddress(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the no-result view is hidden. The list keeps whatever rows it had.
                if(s.toString().equals("")){
                    mSendView.setVisibility(View.GONE);
                }
            }
        });

        // 点击下面列表后
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



                // position indexes the adapter's filtered list, not mapCities directly.
                MapCity mMapCity = adapter.getFilteredList().get(position);
                String city_name;
                // Keeps only the part before the first comma, so "Xi'an,Shaanxi" becomes "Xi'an".
                if(mMapCity.getName().contains(",")){
                    city_name = mMapCity.getName().split(",")[0];
                }else{
                    city_name = mMapCity.getName();
                }
                // Setting the text fires onTextChanged, which sends one more request just before
                // finish.
                mAutoText.setText(city_name);


                Intent intent2 = new Intent(TakeLocationSearchCityActivity.this, TakeLocationActivity.class);
                intent2.putExtra("now_city", city_name);
                intent2.putExtra("now_city_area", mMapCity.getArea());
                intent2.putExtra("now_lat", String.valueOf(mMapCity.getLatLng().latitude));
                intent2.putExtra("now_lng", String.valueOf(mMapCity.getLatLng().longitude));
                intent2.putExtra("now_code", String.valueOf(mMapCity.getCode()));
                // Coordinates and code travel as strings under the "now_*" keys that the caller
                // reads from the result.
                setResult(TakeLocationActivity.RESULT_CODE_LOCATION, intent2);
                finish();


            }
        });

        mAutoText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search. Returning false lets the
                // EditText still handle the key.
                if ( keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN ) { //监听键盘回车键
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchAddress(mAutoText.getText().toString());

                }
                return false;
            }
        });

    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void searchAddress(String string_address) {
        // 获取当前的经纬度
        LatLng nowLatLng;
        // Falls back to Beijing when no current position is known, so the distance labels are then
        // measured from Beijing.
        if(Global.NowLatLng==null){
            nowLatLng = Global.BeiJingLatLng;
        }else{
            nowLatLng = Global.NowLatLng;
        }

        Map<String, String> params = new HashMap<>();
        params.put("keywords", string_address);
        params.put("key", "YOUR_AMAP_KEY");
        // The service takes "longitude,latitude", e.g. "116.40,39.90", which is the reverse of
        // LatLng's order.
        params.put("location", nowLatLng.longitude + "," + nowLatLng.latitude);
        params.put("datatype", "all");


        LatLng safeNowLatLng = nowLatLng;
        CommentHttp.getInstance().get("https://restapi.amap.com/v3/assistant/inputtips", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {

                Log.e("bazzi","result="+result);
                // A response for an older text is still counted below, but not listed.
                boolean stale = !string_address.equals(mAutoText.getText().toString());

                if (!stale)
                    mapCities.clear();

                JSONObject allData = JSON.parseObject(result);
                int status = allData.getIntValue("status");
                String info = allData.getString("info");
                if (status == 1) {  //status=1表示成功
                    // The counter rises for every successful response, stale ones included, and is
                    // saved under a key that contains today's date.
                    Global.AddressSearchCount = Global.AddressSearchCount + 1;
                    SPUtil.encode("AddressSearchCount" + today + "count", Global.AddressSearchCount + "");
                    if (stale) {
                        return;
                    }
                    JSONArray allLocation = allData.getJSONArray("tips");
                    String string_places = "";
                    for (int i = 0; i < allLocation.size(); i++) {

                        JSONObject nearLocation = allLocation.getJSONObject(i);

                        // Tips without coordinates carry the literal "[]" as location and are
                        // skipped.
                        if(nearLocation.getString("location").equals("[]")){
                            // 没有坐标的提示项跳过
                        }else{
                            String city = nearLocation.getString("name");
                            String area = nearLocation.getString("district");
                            // 此处经纬度反向转换
                            LatLng latLng = new LatLng(Double.valueOf(nearLocation.getString("location").split(",")[1]),Double.valueOf(nearLocation.getString("location").split(",")[0]));
                            // 距离计算
                            String distance = getDistance(latLng.longitude,latLng.latitude,safeNowLatLng.longitude,safeNowLatLng.latitude);
                            String code = nearLocation.getString("adcode");
                            if(string_places.isEmpty()){
                                string_places = city+","+area+","+distance+","+latLng.latitude+"_"+latLng.longitude+","+code;
                            }else{
                                string_places = string_places + ";" + city+","+area+","+distance+","+latLng.latitude+"_"+latLng.longitude+","+code;
                            }
                            MapCity mapCity = new MapCity(city, area,distance,latLng,null);
                            mapCity.setCityCode(code);

                            mapCities.add(mapCity);
                        }
                    }

                    initListData(mapCities);
                    // the no-hit text (in the send view) only when nothing is found
                    mSendView.setVisibility(mapCities.isEmpty() ? View.VISIBLE : View.GONE);

                }else{
                    // On a non-1 status the service's info text is shown as a toast. mapCities is
                    // already cleared, but the adapter is not refreshed.
                    ShowToast.showTextShortToast(TakeLocationSearchCityActivity.this,info);
                }

            }

            // Failures, cancels and completion are ignored, so the list keeps its previous
            // contents.
            @Override
            public void onFail(String info) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * 计算两点之间的距离
     */
    public String getDistance(double lon1, double lat1, double lon2, double lat2) {
        // distanceBetween writes the distance in metres into results[0]. Note that the caller
        // passes longitude before latitude.
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);

        // 1534.7 m gives "1.5km". 850.9 m is truncated to "850m", and exactly 1000 m gives
        // "1000m".
        if(results[0]>1000){
            DecimalFormat decimalFormat=new DecimalFormat("##0.0");//这里括号内填写一个“0”或者“#”，0表示不足位数补零，而#则无所谓
            // 保留一位小数点
            String p = decimalFormat.format(results[0]/1000);//format 返回的是字符串
            return p+"km";
        }else{
            return (int) results[0]  +"m";
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // 如果缺少部分数据 回退到首页
        if(Global.IS_HAD_CACHE==null){
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

}
