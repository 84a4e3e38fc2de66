/*
 * Shows tide curves for the tide ports nearest to a location passed in the launching intent.
 * onCreate reads the coordinates, loads nearby ports from the city database, sorts them by squared
 * coordinate distance and triggers a list refresh. Refresh and load-more fetch ports in pages of
 * pageSize through initPortData, which requests one port at a time and chains to the next from its
 * callback, appending a TideAroundBean for each success to tideAroundBeans, which MyAdapter draws
 * as a line chart. loadGeneration is bumped on each refresh so that callbacks from an earlier
 * chain are dropped.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.DBfunction.CityDBfunction;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.TideHeightView;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.TideAroundBean;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

import com.luck.picture.lib.permissions.PermissionChecker;
import com.lxj.xpopup.XPopup;

public class AroundTidePlace extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at that activity, so
     * destroying an older instance never clears a newer one.
     */
    public static AroundTidePlace instance = null;
    private ImageView mToolBack;
    private TextView mToolTitle;
    private TextView mToolTime;
    private ImageView mToolSearch;
    private RelativeLayout rlTidePlace;
    /**
     * Rows shown by MyAdapter; cleared by initData and appended in port order by the HTTP
     * callbacks, since the requests of a page run one after another.
     */
    private List<TideAroundBean> tideAroundBeans = new ArrayList<>();
    /**
     * Nearby ports sorted nearest first; the paging positions index into this list.
     */
    private List<City> aroundPlaces = new ArrayList<>();
    private CityDBfunction cityDBfunction = new CityDBfunction();
    private XRecyclerView xRecyclerView;
    /**
     * page is 1-based; page n covers positions (n-1)*pageSize up to n*pageSize exclusive, e.g.
     * page 2 covers 3, 4 and 5.
     */
    private int pageSize = 3;
    private int page = 1;
    private ArrayList<List<Entry>> datas = new ArrayList<>();
    private LinearLayout mNoData;
    private MyAdapter myAdapter;
    //定位城市的位置
    private LatLng latLng;
    //是否显示下一页 默认显示 否则保持不动
    private boolean nextPage = true;
    private BasePopupView mDialog;
    /**
     * Each request captures this value when it is sent, and its callback does nothing if a later
     * refresh has changed it.
     */
    private int loadGeneration = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_around_tide_place_recyclerview);
        instance = this;
        initToolBar();
        initView();
        initRecyclerView();
        // 999999 is the default when an extra is absent; only when both coordinates carry it is
        // the location treated as failed.
        double latitude = getIntent().getDoubleExtra("lat", 999999);
        double longtitude = getIntent().getDoubleExtra("lng", 999999);
        //定位出错//关闭当前activity 显示错误toast
        if (latitude == 999999 && longtitude == 999999)
        {
            ShowToast.showTextShortToast(this,"获取附近点失败");
            finish();
        }
        latLng = new LatLng(latitude, longtitude);
        //查询定位点附近的潮汐港口
        aroundPlaces = cityDBfunction.selectAroundTideHistoryCitys(latLng.latitude, latLng.longitude, true);
        //求取坐标距离 勾股距离
        for (int i = 0; i < aroundPlaces.size(); i++) {
            City aroundPlace = aroundPlaces.get(i);
            // Squared distance in degrees; the square root is skipped because only the order
            // matters, e.g. offsets of 0.3 and 0.4 give 0.25.
            double distance2 = Math.pow(latLng.latitude - aroundPlace.getLat(), 2) + Math
                    .pow(latLng.longitude - aroundPlace.getLng(), 2);
            aroundPlace.setDistance2(distance2);
        }
        // Nearest port first, so page one always shows the closest ports. Equal distances
        // compare as equal.
        aroundPlaces.sort(new Comparator<City>() {
            @Override
            public int compare(City o1, City o2) {
                return Double.compare(o1.getDistance2(), o2.getDistance2());
            }
        });
        // The no-data panel stays visible when no port was found.
        if (aroundPlaces.size() > 0) {
            mNoData.setVisibility(View.GONE);
        }
        // The adapter wraps the same tideAroundBeans list the callbacks append to, so
        // notifyDataSetChanged shows the new rows.
        myAdapter = new MyAdapter(tideAroundBeans,this,R.layout.activity_tide_around_item);
        xRecyclerView.setAdapter(myAdapter);
        initRecyclerviewEvent();
        // refresh() fires onRefresh, which loads the first page.
        xRecyclerView.refresh();
    }

    /**
     * 获取默认数据到集合
     */
    private void initData() {
        // Incremented before clearing, so callbacks still in flight from the previous chain stop
        // appending to the cleared list.
        loadGeneration++;
        tideAroundBeans.clear();
        initPortData(pageSize,0);
    }

    //获取港口数据
    private void initPortData(final int size,final int postion) {
        //如果 postion 大于等于集合长度 返回
        if (postion >= aroundPlaces.size()) { myAdapter.notifyDataSetChanged(); return; }
        // size is the exclusive end position of the page. Each call requests the port at postion
        // and, on success or failure, calls itself with postion + 1 until size is reached, then
        // notifies the adapter. If the page runs past the end of aroundPlaces, the guard above
        // notifies and stops early.
        final int generation = loadGeneration;
        String portCode = aroundPlaces.get(postion).getCode();
        // Only the first comma-separated part of the stored name is shown.
        final String portName = aroundPlaces.get(postion).getName().split(",")[0];
        Date today = new Date();
        today.setHours(0);
        today.setMinutes(0);
        today.setSeconds(0);
        long t1 = today.getTime();
        Map<String,String> params = new HashMap<>();
        // One port code and one day of data per request.
        params.put("ids",portCode);
        params.put("days","1");
        params.put("token","YOUR_TOKEN");
        CommentHttp.getInstance().get("https://singer.caiyunhub.com/v3/sea/tide/by_port", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                // The response belongs to an outdated load and is ignored.
                if (generation != loadGeneration) { return; }
                JSONObject jsonObject = JSON.parseObject(s);
                // Only a response carrying a tide array produces a row or continues the chain.
                if(jsonObject.containsKey("tide")){
                    JSONArray tide = jsonObject.getJSONArray("tide");
                    List<Entry> allValues = new ArrayList<>();
                    List<Entry> points = new ArrayList<>();
                    // Each element holds one day: hourly heights in "tide", and matching
                    // "event_time" and "event_tide" arrays for the high and low events.
                    for (int l = 0; l < tide.size(); l++) {
                        JSONObject today = tide.getJSONObject(l);
                        String date = today.getString("date");
                        JSONArray todayTide = today.getJSONArray("tide");
                        JSONArray todayEventTime = today.getJSONArray("event_time");
                        JSONArray todayEventTide = today.getJSONArray("event_tide");
                        ArrayList<String> eventTimes = new ArrayList<>();
                        ArrayList<String> eventTides = new ArrayList<>();
                        List<Entry> values = new ArrayList<>();
                        for (int k = 0; k < todayTide.size(); k++) {
                            float tideValue = Float.parseFloat(String.valueOf(todayTide.get(k)));
                            // x is the hourly sample index, so sample k sits at hour k.
                            values.add(new Entry(k,tideValue));
                        }
                        allValues.addAll(values);
                        Entry entry = values.get(values.size() - 1);
                        values.add(new Entry(entry.getX() + 1, entry.getY() + 10));
                        DecimalFormat df = new DecimalFormat("0.0");
                        for(int q = 0;q < todayEventTime.size();q++){
                            //将事件的时间解析为日期
                            Date time = TimeUtil.stringToDate1(date + "  " + todayEventTime.getString(q));
                            String s1 = todayEventTime.getString(q);
                            // Event heights are read as integers; dividing by 100 gives the label
                            // in metres with one decimal, e.g. 123 gives "1.2m".
                            double eventTideValue = todayEventTide.getIntValue(q);
                            eventTimes.add(s1 + "");
                            eventTides.add(df.format(eventTideValue / 100) + "m");
                            // The event point uses a fractional hour as x, e.g. 14:30 gives 14.5.
                            // It is inserted after the hourly sample for its hour, offset by q for
                            // the event entries already inserted, and is also collected in points
                            // so the chart can mark it.
                            values.add(q + time.getHours() + 1,new Entry((float) (time.getHours() + (time.getMinutes() / 60.0)), (float) eventTideValue));
                            points.add(new Entry((float) (time.getHours() + (time.getMinutes() / 60.0)), (float) eventTideValue));
                        }
                        // A row is built from the curve values, the port name and the event
                        // points; the four TideHeightTime entries carry empty values with
                        // alternating down and up icons.
                        tideAroundBeans.add(new TideAroundBean(values,portName,1,new TideAroundBean.TideHeightTime("","m", R.mipmap.cx_data_down),
                                new TideAroundBean.TideHeightTime("","m", R.mipmap.cx_data_up),
                                new TideAroundBean.TideHeightTime("","m",R.mipmap.cx_data_down),
                                new TideAroundBean.TideHeightTime("","m",R.mipmap.cx_data_up)
                                ,points));
                        //如果下一个位置小于本页的结束位置则继续请求 否则刷新数据
                        if(postion + 1 < size){
                            // Continue with the next port of this page.
                            initPortData(size,postion + 1);
                        }else{
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String errorMsg) {
                // A failed port adds no row but keeps the chain going, so the rest of the page
                // still loads.
                if (generation != loadGeneration) { return; }
                if(postion + 1 < size){
                    initPortData(size,postion + 1);
                }else{
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setLoadingMoreEnabled(true);
        myAdapter = new MyAdapter(this,R.layout.activity_tide_around_item);
    }

    private void initRecyclerviewEvent() {
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh re-enables paging after load-more has reached the end.
                nextPage = true;
                // Work is posted 100 ms later on the main thread's Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is reset before initData reloads positions 0 to pageSize.
                        page = 1;
                        initData();
                        // Hands the adapter the same list instance; rows fill in as the callbacks
                        // append and notify.
                        myAdapter.setListAll(tideAroundBeans);
                        xRecyclerView.refreshComplete();
                    }
                }, 100);

            }

            @Override
            public void onLoadMore() {
                // More ports may remain when the list holds at least page*pageSize of them. With 7
                // ports, page 2 passes (7 >= 6) and loads positions 6 to 8, and the chain stops
                // after position 6; page 3 then fails (7 < 9) and marks no more. With exactly 6
                // ports, page 3 still starts at position 6, and the guard in initPortData only
                // notifies.
                if (aroundPlaces.size() >= page * pageSize) {
                    nextPage = true;
                } else {
                    nextPage = false;
                }
                if (nextPage) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            page++;
                            // Start position (page-1)*pageSize, exclusive end page*pageSize.
                            initPortData(page * pageSize,(page - 1) * pageSize);
                            // Completed at once; the new rows appear later, when the chain's final
                            // callback notifies the adapter.
                            xRecyclerView.loadMoreComplete();
                        }
                    }, 100);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xRecyclerView.loadMoreComplete();
                            xRecyclerView.setNoMore(true);
                        }
                    }, 100);
                }
            }
        });
    }

    //初始化导航栏
    private void initToolBar() {
        mToolBack = (ImageView) findViewById(R.id.login_toolbar_back);
        mToolTitle = (TextView) findViewById(R.id.login_toolbar_title);
        mToolTime = (TextView) findViewById(R.id.login_toolbar_title_date);
        mToolSearch = (ImageView) findViewById(R.id.login_toolbar_right);
        rlTidePlace = (RelativeLayout) findViewById(R.id.rl_tide_place);

        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断定位开关
                LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
                boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if(enabled){
                    //已经开启了定位开关 开启定位权限判断
                    if(ContextCompat.checkSelfPermission(AroundTidePlace.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED){
                        // The chooser receives the same coordinates this screen was opened with.
                        startActivity(new Intent(AroundTidePlace.this, TideChooseAcitivty.class).putExtra("lat",latLng.latitude).putExtra("lng",latLng.longitude));
                    }else{
                        String title = getResources().getString(R.string.opend_systeam_location);
                        String ok = getResources().getString(R.string.opend_systeam_location_button);
                        ComDialog.onOkClickListener listener = new ComDialog.onOkClickListener() {
                            @Override
                            public void onOkClick() {
                                PermissionChecker.launchAppDetailsSettings(AroundTidePlace.this);
                            }
                        };
                        ComDialog.onCancelClickListener listener1 = new ComDialog.onCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                // mDialog holds the popup most recently shown, which this cancel
                                // button belongs to.
                                mDialog.dismiss();
                            }
                        };
                        ComDialog comDialog = new ComDialog(AroundTidePlace.this, title, ok, listener,listener1);
                        mDialog = new
                                XPopup.Builder(AroundTidePlace.this)
                                .dismissOnTouchOutside(false)
                                .asCustom(comDialog);
                        mDialog.show();
                    }
                }else{
                    String title = getResources().getString(
                            R.string.opend_systeam_location);
                    String ok = getResources().getString(
                            R.string.opend_systeam_location_button);
                    ComDialog.onOkClickListener listener = new ComDialog.onOkClickListener() {
                        @Override
                        public void onOkClick() {
                            //调整到系统设置
                            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Added because the intent may be started from a dialog callback.
                            locationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(locationIntent);
                        }
                    };
                    ComDialog.onCancelClickListener listener1 = new ComDialog.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    };
                    ComDialog comDialog = new ComDialog(AroundTidePlace.this, title, ok, listener,listener1);
                    mDialog = new
                            XPopup.Builder(AroundTidePlace.this)
                            .dismissOnTouchOutside(false)
                            .asCustom(comDialog);
                    mDialog.show();
                }
            }
        });

        String title = getIntent().getStringExtra("title");
        // String concatenation turns a missing extra into the text "null".
        mToolTitle.setText(title + "");
        SimpleDateFormat c = new SimpleDateFormat("yyyy-MM-dd");
        String time = getIntent().getStringExtra("time");
        // Shows today's date as yyyy-MM-dd.
        mToolTime.setText(c.format(new Date()));

        // Large-text mode enlarges the title and date and resizes the header to 80 dp high with a
        // 50 dp top margin.
        if (Global.AppBigText) {
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            mToolTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            LinearLayout.LayoutParams layoutParams = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this,
                    80));
            layoutParams.setMargins(0, DisplayUtils.dp2px(this, 50), 0, 0);
            rlTidePlace.setLayoutParams(layoutParams);
        }
    }

    private void initView() {
        xRecyclerView = (XRecyclerView) findViewById(R.id.activity_recyclerview_list);
        mNoData = (LinearLayout) findViewById(R.id.activity_common_list_nodata);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null cache flag sends the app back to FirstActivity in a new task and then kills this
        // process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            //关闭动画
            overridePendingTransition(0, 0);
            //强制结束进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if no newer instance has replaced it.
        if (instance == this) { instance = null; }
    }

    /**
     * Binds each TideAroundBean to a chart row, reading the outer activity's tideAroundBeans and
     * xRecyclerView.
     */
    public class MyAdapter extends HelperRecyclerViewAdapter {
        /**
         * Point at the views of the holder bound most recently; initView reassigns them on every
         * bind.
         */
        private LineChartInViewPager mLineChartInViewPager;
        private TextView mTideName;

        public MyAdapter(Context context, int... layoutRes) {
            super(context, layoutRes);
        }

        public MyAdapter(List<TideAroundBean> list, Context context, int... layoutRes) {
            super(list, context, layoutRes);
        }

        @Override
        public void HelperBindData(HelperRecyclerViewHolder helper, int viewType, Object data) {
            // Casts the generic item and delegates to the typed overload.
            HelperBindData(helper,viewType, (TideAroundBean) data);
        }

        public void HelperBindData(HelperRecyclerViewHolder helper, int position, TideAroundBean item) {
            // The holder is not recycled, so a chart built for one row is never reused for
            // another.
            helper.setIsRecyclable(false);
            initView(helper);
            TideAroundBean tideAroundBean = tideAroundBeans.get(position);
            // The chart helper needs the chart view, the recycler view and the event points;
            // setData must come before initChatViews, which draws from that data.
            TideHeightView tideHeightView = new TideHeightView(AroundTidePlace.this, mLineChartInViewPager,xRecyclerView,tideAroundBean.getPoints());
            tideHeightView.setData(tideAroundBean.getTideDatas());
            tideHeightView.initChatViews();
            mTideName.setText(tideAroundBean.getCityName());
        }

        private void initView(HelperRecyclerViewHolder holder) {
            mLineChartInViewPager = (LineChartInViewPager) holder.getView(R.id.tide_around_list_item_lineardata);
            mTideName = (TextView) holder.getView(R.id.fragment_index_weathertime2_chaoxi_cityname_text);
            // Placeholder text until the chart has data.
            mLineChartInViewPager.setNoDataText("数据加载中");
            if(Global.AppBigText){
                TextView chartName = (TextView) holder.getView(R.id.activity_tide_around_item_chart_name);
                TextView chartTime = (TextView) holder.getView(R.id.activity_tide_around_item_chart_hour);
                chartTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                chartName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                mTideName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            }
        }
    }
}
