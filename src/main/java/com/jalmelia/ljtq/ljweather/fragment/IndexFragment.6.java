package com.jalmelia.ljtq.ljweather.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import c7.a_2;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.DBfunction.CityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.R2;
import com.jalmelia.ljtq.ljweather.activity.CameraStandActivity;
import com.jalmelia.ljtq.ljweather.activity.IndexWebActivity;
import com.jalmelia.ljtq.ljweather.activity.LocationActivity;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.dialog.PopupHelper;
import com.jalmelia.ljtq.ljweather.entity.SpaceWeatherEntity;
import com.jalmelia.ljtq.ljweather.function.TidePointHeight;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.DragFloatActionButton;
import com.jalmelia.ljtq.ljweather.wight.ListDrawerPopupView;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import v0.b;

import x0.e_2;

@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter,Object> implements IndexFragmentContract.View {
    @BindView(R2.id.ChosseCity)
    LinearLayout ChosseCity;
    @BindView(R2.id.city)
    TextView mNowCity;
    @BindView(R2.id.start_button)
    ConstraintLayout mStartButton;
    @BindView(R2.id.map_button)
    ImageView mMapButton;
    private ConstraintLayout clFragmentIndexWeatherTime;
    private IndexFragmentPresenter indexFragmentPresenter;

    private CombinedData  auroraChartData1;
    private CombinedData  auroraChartData2;
    private CombinedChart auroraChart1,auroraChart2;
    private LineChart auroraChart3,auroraChart4,auroraChart5,auroraChart6;

    private LinearLayout CxErrorImg;

    private TextView mYunhaiLocHeight,mNowTideType,mTideAroundName,mTideDate;

    private LinearLayout mYHvip,mLinearWXvip,mLinearZXvip,mCHvip;
    private LinearLayout ZXnoData, WXnoData, YHnoData,CHnoData;
    private ImageView CHprImg;


    private LinearLayout lljg1,lljg2,lljg3;
    private String dataJson_big_RB;
    private int select_bg;
    private int unselect_bg;

    private String city;

    private ListDrawerPopupView listDrawerPopupView;
    private BasePopupView cityPopup;

    private LinearLayout mWSvip;

    private LinearLayout WSnoData;

    SpaceWeatherEntity.ResultBean resultBaen;

    @BindView(R2.id.travel)
    DragFloatActionButton travel;

    //地理位置
    private LatLng nowLatLng;

    @BindView(R2.id.viewPager)
    AutoHeightViewPager viewPager;

    private ArrayList<CaiHongViewBean> caiHongViewBeans;
    // These are static, so every call and every fragment instance overwrites the same manager and
    // listener.
    private static SensorManager sensorManager;



    private static SensorEventListener pressureListener;

    public static MyHandler myHandler;
    // The presenter's SQL version step runs only after myHandler exists.
    private void initHandler(){
        myHandler = new MyHandler();
        indexFragmentPresenter.initSQLVersion();
    }

    private void getSensorPv(TextView textView , String heightLine){
        sensorManager =
                (SensorManager)requireActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor =
                sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // Without a pressure sensor the stored height is shown as given and no listener is
        // registered.
        if (sensor == null){
            Log.e("getSensorPv","您的手机不支持气压传感器，无法使用本软件功能.");
            textView.setText(heightLine+"m");
        }else {
            pressureListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    //获取手机气压传感器的值
                    float value = event.values[0];
                    Log.e("getSensorPv","您的手机支持气压传感器，使用本软件功能.");
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    decimalFormat.getRoundingMode();
                    // The sensor reports pressure in hPa, so this holds the pressure rounded to
                    // two decimals, not an elevation. In the formula below, 1013.25 hPa gives 0 m
                    // and 900 hPa gives about 999.8, which intValue truncates to 999 m.
                    double predictedElevation = SystemUtil.safeConvert(decimalFormat.format(value));

                    //由气压估算海拔（取整）
                    double TangYaji = Double.valueOf((1.0 - Math.pow(predictedElevation / 1013.25, 0.00019029495718363463))
                            * 4.433E07).intValue();
                    // If the stored height is more than 50 m above the sensor estimate, the stored
                    // height is shown with the chance_yh_text2_11 hint. Otherwise the estimate
                    // replaces it.
                    if (SystemUtil.safeConvert(heightLine)-TangYaji>50){
                        mYunhaiLocHeight.setText(getResources().getString(R.string.chance_yh_text2_11));
                        textView.setText(heightLine+"m");
                    }else {
                        textView.setText(Math.round(TangYaji)+"m");
                    }
                    // Only one reading is needed, so the listener unregisters itself after the
                    // first event.
                    if (pressureListener != null){
                        sensorManager.unregisterListener(pressureListener);
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                    // Not used
                }
            };
            // 注册监听器，设置事件刷新频率，这里设置为中等速度
            sensorManager.registerListener(pressureListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }


    }


    // Index 6 of both lists is the tide tab, so each list must hold at least seven labels.
    private final ArrayList<TextView> TabsPrs;//标签预报值
    private final ArrayList<TextView> TabsPrs1;//标签预报值

    //在附近的潮汐站中优先选当前城市，否则选最近的站点
    private void getTideData(LatLng latLng,Date date){
        CityDBfunction function = new CityDBfunction();
        List<City> cities =  function.selectAroundTideHistoryCitys(latLng.latitude,latLng.longitude,true);
        if (cities.size() > 0){
            if (CxErrorImg != null){
                CxErrorImg.setVisibility(View.GONE);
                clFragmentIndexWeatherTime.setVisibility(View.VISIBLE);
            }
            // This is the default when no station matches the current city by name or distance.
            City nowCity = cities.get(0);
            double min = 999999;
            for (int i = 0;i < cities.size();i++){
                City city = cities.get(i);
                // Stored names look like "name,...", so only the part before the first comma is
                // compared with the displayed city. A match wins over distance.
                if (mNowCity.getText().equals(city.getName().split(",")[0])){
                    nowCity = city;
                    break;
                }
                // Stations that match by name end the loop early. Until then, the station that
                // passes this squared-distance test becomes the pick.
                if (Math.pow(min, 2) >= (Math.pow((latLng.latitude - city.getLat()), 2) + Math.pow((latLng.longitude - city.getLng()), 2))){
                    min = Math.pow((latLng.latitude - city.getLat()), 2) + Math.pow((latLng.longitude - city.getLng()), 2);
                    nowCity = city;
                }
            }

            //获取当前潮汐数据
            indexFragmentPresenter.getTideHourData(latLng.longitude+","+latLng.latitude,date,nowCity);
            mTideAroundName.setText(nowCity.getName().split(",")[0]);

            String TideType = TidePointHeight.getNowTidePointText(date);
            getTabPrText(TideType,6);
        }else {
            // If CxErrorImg is not bound yet, an empty result leaves every view and the tab text
            // unchanged.
            if (CxErrorImg != null){
                getTabPrText("无",6);
                CxErrorImg.setVisibility(View.VISIBLE);
                clFragmentIndexWeatherTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void handleMainTabPageSelected(int tab){
        // Until the page's views are ready, the same tab is reposted on each frame. If viewPager
        // is null, the selection is dropped.
        if (!isMainTabPageViewReady(tab)){
            //页面未就绪时等待下一帧再处理
            if (viewPager != null){
                int finalTab = tab;
                viewPager.post(()-> handleMainTabPageSelected(finalTab));
            }
            return;
        }

        // Each tab index maps to one request code, from 1003 for tab 1 to 1011 for tab 7. Tab 6
        // loads tide data instead, and tab 0 does nothing.
        switch (tab){
            case 6:
                applyTideNowCityAfterPageReady();
                break;
            case 7:
                requestData(1011);
                break;
            case 4:
                //彩虹
                updateChanceTabVipVisibility(mCHvip, CHnoData);
                requestData(1007);
                break;
            case 5:
                updateChanceTabVipVisibility(mWSvip, WSnoData);
                requestData(1006);
                break;

            case 3:
                updateChanceTabVipVisibility(mYHvip, YHnoData);
                //云海
                requestData(1005);
                break;
            case 1:
                initZhaoWanXiaHelp("wanxia_help",false);
                updateChanceTabVipVisibility(mLinearWXvip, WXnoData);
                requestData(1003);
                break;
            case 2:
                initZhaoWanXiaHelp("zhaoxia_help",false);
                updateChanceTabVipVisibility(mLinearZXvip, ZXnoData);
                requestData(1004);
                break;

            default:
                break;
        }
    }

    // IDs with no matching view are skipped, and a null root or a null ID array does nothing.
    private void hideGuangZhuiAlgoViews(View root, int... viewIds) {
        if (root == null || viewIds == null) return;
        for (int viewId : viewIds) {
            View view = root.findViewById(viewId);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void ininTidePicker(){
        Date date = new Date();
        Calendar calendar_week = Calendar.getInstance();
        Calendar startD = Calendar.getInstance();
        startD.setTime(date);//当前时间,可以自己设置
        Calendar endD = Calendar.getInstance();
        //设置范围
        endD.setTime(TimeUtil.addDays(date,6.0));//结束时间,可以自己设置

        //时间范围跨度设置

        b pvTime = new b(requireActivity(), new e_2() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mTideDate.setText(TimeUtil.DateToString(date).substring(0,10));

                        // The day offset comes from day-of-month only. For example, picking the
                        // 2nd when today is the 30th of a 31-day month gives 2 - 30 = -28, plus 31
                        // = 3. This only holds while the picker range stays within six days.
                        int time = date.getDate() - new Date().getDate();
                        if (time < 0){
                            //跨月时补上本月天数
                            time += Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                        }
                           //当前需取到获取的第几日数据
                        changeTideChartTime(time);

                        String TideType = TidePointHeight.getNowTidePointText(date);
                        // The tab labels keep their old text when the tide text is empty, but
                        // mNowTideType is still overwritten.
                        if (!TideType.isEmpty()){
                            TabsPrs.get(6).setText(TideType);
                            TabsPrs1.get(6).setText(TideType);
                        }
                        mNowTideType.setText(TideType);
                        getTabPrText(TideType,6);
                    }
                })
                .p(new boolean[]{false,true,true,false,false,false})
                .h("", "", "", "", "", "")//最下面时间单位
                .n(requireActivity().getResources().getColor(R.color.list_item_bg))
                .d(requireActivity().getResources().getColor(R.color.list_item_bg))//底部背景颜色
                .o(requireActivity().getResources().getColor(R.color.app_style_dialog_text))//确定颜色
                .m(Color.WHITE)
                .f(18)
                .k(18)
                .i(2.5f)
                .b(true)//设置是否循环滚动
                .l(ContextCompat.getColor(requireActivity(), R.color.app_style_dialog_text))//取消文字颜色
                .e(ContextCompat.getColor(requireActivity(), R.color.white))//中间结果文字颜色
                .c(false)
                .j(startD, endD)//设置日期范围
                .g(calendar_week);//当前选中日期
        pvTime.a().u();
    }

    //城市区域初始化

    private void initCityDialog() {
        listDrawerPopupView = new ListDrawerPopupView(requireActivity());
        cityPopup = new a_2.a_3(requireActivity())
                .d(Boolean.TRUE)
                .a(listDrawerPopupView);

    }

    private void initClickEvent(){

        ChosseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ChosseCity","onClick");
                Log.e("ChosseCity",""+cityPopup.isShow());
                Log.e("ChosseCity",""+listDrawerPopupView.isShow());

                // This edits the shared Global.cities entries in place and cuts each name at its
                // first comma.
                for (int j = 0;j<Global.cities.size();j++){
                    HistoryCity city = Global.cities.get(j);
                    if (city.getCityName() != null){
                        if (city.getCityName().contains(",")){
                            city.setCityName(city.getCityName().split(",")[0]);
                        }
                    }
                }
                // The stored time is kept per user name. An empty value means 0, and a value that
                // is not numeric makes parseLong throw.
                String agoStr = SPUtil.decodeString("PopupTime"+GlobalUser.username);
                long ago = 0;
                if (!agoStr.isEmpty()){
                    ago = Long.parseLong(agoStr);
                }
                Log.e("ChosseCity","ago"+ago);
                listDrawerPopupView.setCityList(Global.cities,ago);
                Log.e("ChosseCity","listDrawerPopupView.setCityList");
                Log.e("ChosseCity",""+cityPopup.isShow());
                Log.e("ChosseCity",""+listDrawerPopupView.isShow());

                // The popup is shown 100 ms after the list is filled. The handler is posted on the
                // looper of the click thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("ChosseCity","showPopupSafely1");
                        Log.e("ChosseCity",""+listDrawerPopupView.isShow());
                        Log.e("ChosseCity",""+cityPopup.isShow());
                        PopupHelper.showPopupSafely(cityPopup, v.getRootView());
                        Log.e("ChosseCity","showPopupSafely2");
                        Log.e("ChosseCity",""+listDrawerPopupView.isShow());
                        Log.e("ChosseCity",""+cityPopup.isShow());
                    }
                }, 100);


            }
        });

        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登陆的校验

                if (!Global.isLogin) {
                    // Visitors who are not logged in get the login dialog and never reach the VIP
                    // check.
                    indexFragmentPresenter.loginDialogShow();
                    return;
                }

                //版本校验
                if (GlobalUser.isVip) {
                    //打开
                    Intent intent0 = new Intent(requireActivity(), IndexWebActivity.class);
                    intent0.putExtra("title", "title");
                    // nowLatLng must be set before this button is used, or these lines throw.
                    intent0.putExtra("lat", nowLatLng.latitude+"");
                    intent0.putExtra("lng", nowLatLng.longitude+"");
                    // The random stamp makes each opened URL different.
                    Random random = new Random();

                    String urlAdress = "https://maps.example/APPMap/map-cloud/star_2026_05_11.html?lon=" + nowLatLng.longitude + "&lat=" + nowLatLng.latitude + "&stamp=" + random.nextInt() + "&vip=1&token=" + Global.UserToken;
                    intent0.putExtra("web_url", urlAdress);
                    intent0.putExtra("show_tool", false);
                    intent0.putExtra("showhelp_type", "star_bigimg_help");
                    startActivity(intent0);

                } else {
                    //不是会员提示会员信息,并前往开通会员
                    ShowToast.showTextShortToast(requireActivity(),
                            requireActivity().getResources().getString(R.string.vip_content));
                    indexFragmentPresenter.startVipActivity();
                }
            }
        });

        mMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登陆的校验
                if (!Global.isLogin) {
                    Intent intent = new Intent(requireActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Global.NowCity is set from the displayed city before either activity starts.
                Global.NowCity = mNowCity.getText().toString();
                LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
                Intent intent = null;
                // CameraStandActivity opens only when GPS is on and both location permissions are
                // granted. Otherwise LocationActivity opens with the same "activity" extra.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    intent = new Intent(requireActivity(), CameraStandActivity.class);
                }else {
                    intent = new Intent(requireActivity(), LocationActivity.class);
                }

                intent.putExtra("activity","CameraStandActivity");
                startActivity(intent);
            }
        });

        // The floating travel button is always hidden once click setup has run.
        travel.setVisibility(View.GONE);
    }

    private void initCaiHongButtonClick(TextView CHDayPr1,TextView CHDayPr2,TextView CHDayPr3){
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        CHDayPr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no rainbow data the click is ignored and the selected day stays as it was.
                if (caiHongViewBeans.isEmpty()){
                    return;
                }
                CHDayPr1.setBackgroundColor(select_bg);
                CHDayPr2.setBackgroundColor(unselect_bg);
                CHDayPr3.setBackgroundColor(unselect_bg);
                setCaiHongDataView(0);
                getImageData(dataJson_big_RB,CHprImg,0,5);
                WeatherImgClick(CHprImg, "彩虹概率", 0, "RB", "PR");
            }
        });

        CHDayPr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Days 2 and 3 are for VIP users only. Others are sent to the VIP screen without
                // the selection changing.
                if (GlobalUser.isVip){
                    if (caiHongViewBeans.isEmpty()){
                        return;
                    }
                    CHDayPr1.setBackgroundColor(unselect_bg);
                    CHDayPr2.setBackgroundColor(select_bg);
                    CHDayPr3.setBackgroundColor(unselect_bg);
                    setCaiHongDataView(1);
                    getImageData(dataJson_big_RB,CHprImg,1,5);
                    WeatherImgClick(CHprImg, "彩虹概率", 1, "RB", "PR");
                }else {
                    indexFragmentPresenter.startVipActivity();
                }
            }
        });

        CHDayPr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalUser.isVip){
                    if (caiHongViewBeans.isEmpty()){
                        return;
                    }
                    CHDayPr1.setBackgroundColor(unselect_bg);
                    CHDayPr2.setBackgroundColor(unselect_bg);
                    CHDayPr3.setBackgroundColor(select_bg);
                    setCaiHongDataView(2);
                    getImageData(dataJson_big_RB,CHprImg,2,5);
                    WeatherImgClick(CHprImg, "彩虹概率", 2, "RB", "PR");
                }else {
                    indexFragmentPresenter.startVipActivity();
                }
            }
        });

    }

    private void initJGDayButtonClick(TextView jgDay1,TextView jgDay2,TextView jgDay3){
        jgDay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jgDay1.setBackgroundColor(select_bg);
                jgDay2.setBackgroundColor(unselect_bg);
                jgDay3.setBackgroundColor(unselect_bg);
                lljg1.setVisibility(View.VISIBLE);
                lljg2.setVisibility(View.GONE);
                lljg3.setVisibility(View.GONE);
            }
        });
        jgDay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jgDay1.setBackgroundColor(unselect_bg);
                jgDay2.setBackgroundColor(select_bg);
                jgDay3.setBackgroundColor(unselect_bg);
                lljg1.setVisibility(View.GONE);
                lljg2.setVisibility(View.VISIBLE);
                lljg3.setVisibility(View.GONE);
            }
        });
        jgDay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jgDay1.setBackgroundColor(unselect_bg);
                jgDay2.setBackgroundColor(unselect_bg);
                jgDay3.setBackgroundColor(select_bg);
                lljg1.setVisibility(View.GONE);
                lljg2.setVisibility(View.GONE);
                lljg3.setVisibility(View.VISIBLE);

                // Only the third day reloads aurora data, and it passes resultBaen as it is, which
                // may still be null.
                setAuroraGetSpaceWeather(resultBaen);
            }
        });
    }

    private void initJGChart(){

        // Only the two combined charts get a j data object. The line charts are only configured.
        auroraChartData1 = new CombinedData();
        initSet(auroraChart1);


        auroraChartData2 = new CombinedData();
        initSet(auroraChart2);


        initSet(auroraChart3);

        initSet(auroraChart4);

        initSet(auroraChart5);

        initSet(auroraChart6);

    }


    private void initListener(){
        initRefreshListener();
    }
}
