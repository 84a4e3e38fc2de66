/*
 * Displays current conditions plus daily and hourly forecasts for one location, filled from one of
 * two weather providers chosen by Global.weatherType. initView sizes the day strip, the two day
 * charts, the hourly RecyclerView, the hourly chart and the image from the screen width and the
 * day count. It also links scrolling so that moving the hour list moves the chart container, and
 * that container's X offset picks the day label and the highlighted day. initWeatherData clears
 * the lists and asks the presenter for data, and the presenter calls back into the set* methods.
 * initView and initWeatherData depend on getPresenter having already assigned
 * indexWeatherFragmentPresenter, and ScrollTimeText reads the dayTabs that setDayWeather fills.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.DayListAdapter1;
import com.jalmelia.ljtq.ljweather.adapter.NewHourListAdapter;
import com.jalmelia.ljtq.ljweather.entity.CaiYunWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.entity.XjAqiEntity;
import com.jalmelia.ljtq.ljweather.entity.XjWeatherEntity;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexWeatherFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexWeatherFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.CloudBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.DayListData;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.HourListData;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.MyRecyclerManager;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.view.indexFragmentView.WeatherTabViewPage;
import com.jalmelia.ljtq.ljweather.wight.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页天气显示
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class IndexWeatherFragment extends BaseFragment<IndexWeatherFragmentPresenter,Object> implements IndexWeatherFragmentContract.View {
    @BindView(R.id.index_weathertime2_weathericon)
    ImageView mWeatherIcon; //天气图标
    @BindView(R.id.index_weathertime2_temp)
    TextView mTempTextView;//温度数据
    @BindView(R.id.index_weathertime2_cloud)
    TextView mClound; //云量
    @BindView(R.id.index_weathertime2_weathername)
    TextView mWeatherName; //天气名称
    @BindView(R.id.index_weathertime2_wind)
    TextView mTempWind; //风力数据
    @BindView(R.id.index_weathertime2_minmaxwind)
    TextView mMaxMinTemp; //最高最低气温

    //天气详情的名称
    @BindView(R.id.index_weathertime2_cloud_name)
    TextView mCloundName; //云量
    @BindView(R.id.index_weathertime2_airqualit_name)
    TextView mAirQualitName; //空气质量
    @BindView(R.id.index_weathertime2_pressure_name)
    TextView mPressureName; //气压
    @BindView(R.id.index_weathertime2_humidity_name)
    TextView mHumidityName; //湿度
    @BindView(R.id.index_weathertime2_ultraviolet_name)
    TextView mUltravioletName; //紫外线
    @BindView(R.id.index_weathertime2_suggest_name)
    TextView mSuggestName; //生活指数
    //天气页面-天气详情数据
    @BindView(R.id.index_weathertime2_humidity)
    TextView mHumidity;//湿度
    @BindView(R.id.index_weathertime2_airqualit)
    TextView mAirQualit;//空气质量
    @BindView(R.id.index_weathertime2_pressure)
    TextView mPressure;//气压
    @BindView(R.id.index_weathertime2_suggest)
    TextView mSuggest;//提示信息
    @BindView(R.id.index_weathertime2_ultraviolet)
    TextView mUltraviolet; //紫外线

    //天气页面-listview-listview+title滚动显示
    @BindView(R.id.fragment_index_weathertime2_horizontalList)
    RelativeLayout mHorizontalListRelativelayout; //滚动条
    @BindView(R.id.fragment_index_weathertime2_horizontalscrollview01)
    HorizontalListView mDayListView; //天数显示listview
    @BindView(R.id.index_weathertime_scrollview_linearlayout)
    TextView mHorizontalTimeText; //滚动的时间显示

    //图表
    @BindView(R.id.fragment_index_weathertime2_linerchar1)
    LineChartInViewPager mWeatherTimeLinearChartMaxTemp; //最高气温折线表
    @BindView(R.id.fragment_index_weathertime2_linerchar2)
    LineChartInViewPager mWeatherTimeLinearChartMinTemp; //最低气温折线表

    /**
     * Horizontal hourly list; its scroll deltas are forwarded to horizontalScrollView so the chart
     * and image stay aligned with it.
     */
    @BindView(R.id.fragment_index_weathertime2_horizontalscrollview2)
    RecyclerView hourListView;

    /**
     * Scroll container of the day strip; selectWeatherBg scrolls it to keep the selected day cell
     * in view.
     */
    @BindView(R.id.fragment_index_weathertime2_horizontalscrollview00)
    MyHorizontalScrollView horizontalScrollView7day;

    /**
     * Holds the hourly chart and the humidity image; its scroll X is what ScrollTimeText maps to a
     * day.
     */
    @BindView(R.id.index_weathertime2_horizonta_scrollview)
    MyHorizontalScrollView horizontalScrollView;

    /**
     * Hourly temperature chart, cleared and rebuilt on every setHoursWeather call.
     */
    @BindView(R.id.index_weathertime_linchart1)
    LineChartInViewPager lineChart1;
    /**
     * Receives the bitmap built in setHumidityImg.
     */
    @BindView(R.id.index_weathertime_cloundimg1)
    ImageView imageView1;

    @BindView(R.id.fragment_index_weather_prediction)
    ViewFlipper mWeatherPrediciton; //天气预警信息
    private DayListAdapter1 dayListAdapter;
    private NewHourListAdapter hourListAdapter;
    private ArrayList<DayListData> dayListDatas; //dayList列表加载数据
    //每日24小时天气数据
    private ArrayList<HourListData> hourListDatas;
    //每日天气
    private ArrayList<String> dayTabs; //日时间集合
    /**
     * Evaluated once when the fragment is created: 15 days for weatherType 0, otherwise 10.
     * Changing Global.weatherType later does not resize an existing fragment.
     */
    private final int day= Global.weatherType==0?15:10;
    /**
     * Width of one hourly column in dp. A whole strip is 35 × 24 × day dp, so 12600 dp for 15
     * days.
     */
    private int hourListWidth=35;

    private WeatherTabViewPage weatherTabViewPage;
    private LinearLayoutManager linearLayoutManager;

    private IndexWeatherFragmentPresenter indexWeatherFragmentPresenter;

    /**
     * The page is later used as the interaction listener. onAttach throws if it is null.
     */
    public IndexWeatherFragment(WeatherTabViewPage page) {
        this.weatherTabViewPage=page;
    }

    @Override
    public IndexWeatherFragmentPresenter getPresenter() {
        // Creates a new presenter on each call and keeps it in the field that initView and
        // initWeatherData use. The cast fails with ClassCastException unless the host activity is
        // an IndexActivity.
        indexWeatherFragmentPresenter= new IndexWeatherFragmentPresenter((IndexActivity) getActivity());
        return indexWeatherFragmentPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_weather;
    }

    @Override
    protected void initView() {
        // The view must be attached before any data request so the presenter's callbacks can reach
        // this fragment.
        indexWeatherFragmentPresenter.attachView(this,getActivity());
        //设置日列表的宽度=屏幕宽度/6*天数
        int weight = DisplayUtils.getScreenWeight(requireActivity()) / 6 * day;
        RelativeLayout.LayoutParams mListViewParams=new RelativeLayout.LayoutParams(weight,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mDayListView.setLayoutParams(mListViewParams);
        //初始化最高最低温度气温折线图布局
        RelativeLayout.LayoutParams maxTempChartParams=new RelativeLayout.LayoutParams(weight,
                DisplayUtils.dp2px(getActivity(),70));
        RelativeLayout.LayoutParams minTempChartParams=new RelativeLayout.LayoutParams(weight,
                DisplayUtils.dp2px(getActivity(),70));
        // The 130 dp and 180 dp top margins stack the max-temperature chart above the
        // min-temperature chart inside the day strip.
        maxTempChartParams.setMargins(0,DisplayUtils.dp2px(getActivity(),130),0,0);
        minTempChartParams.setMargins(0,DisplayUtils.dp2px(getActivity(),180),0,0);
        mWeatherTimeLinearChartMaxTemp.setLayoutParams(maxTempChartParams);
        mWeatherTimeLinearChartMinTemp.setLayoutParams(minTempChartParams);
        //初始化listview+textview滚动的父布局--水平滚动布局的宽度=全体宽度
        int screen_width = ScreenWidthHeight.getScreenWidth(getActivity());
        // The scroll container is exactly one screen wide. Its content is much wider, so the user
        // pans through it.
        ConstraintLayout.LayoutParams scrollviewParams=new ConstraintLayout.LayoutParams(screen_width,ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontalScrollView.setLayoutParams(scrollviewParams);
        //监听默认选中
        horizontalScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each scroll change re-evaluates which day the X offset falls in.
                ScrollTimeText(scrollX);
            }
        });

        //初始化存放滚动时间数据的集合
        dayListDatas = new ArrayList<>();
        dayListAdapter = new DayListAdapter1(getActivity(),dayListDatas);
        mDayListView.setAdapter(dayListAdapter);


        hourListDatas=new ArrayList<>();

        // The hour list reuses the scroll view's LayoutParams instance, so it is also one screen
        // wide.
        hourListView.setLayoutParams(scrollviewParams);
        RecyclerView.LayoutManager layoutManager=new MyRecyclerManager();
        hourListView.setLayoutManager(layoutManager);
        // Kept in a field because bindDayListItemClick jumps this list to position*24.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hourListView.setLayoutManager(linearLayoutManager);
        hourListAdapter=new NewHourListAdapter(hourListDatas,getActivity());
        hourListView.setAdapter(hourListAdapter);
        hourListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passing the hour list's dx to the container keeps both panes aligned. The
                // container's scroll listener then updates the day label.
                horizontalScrollView.scrollBy(dx,dy);
            }
        });

        // An empty no-data text keeps the chart blank until hourly data arrives.
        lineChart1.setNoDataText("");


        // Strip width is the column width in px times 24 hours times the day count. At density 3
        // that is 105 × 24 × 15 = 37800 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(getActivity(),
                hourListWidth) * 24 * day, ViewGroup.LayoutParams.MATCH_PARENT);
        mHorizontalListRelativelayout.setLayoutParams(layoutParams);
        // Converts the whole dp total in one step, dp2px(12600) for 15 days. Rounding can
        // therefore differ slightly from the per-column product above.
        int width= DisplayUtils.dp2px(getActivity(),hourListWidth* 24*day);
        // Adds half a column to the width. At 105 px per column with 15 days this is 37800 + 52 =
        // 37852 px.
        int chartsWidth=DisplayUtils.dp2px(getActivity(),hourListWidth)* 24*day+DisplayUtils.dp2px(getActivity(),hourListWidth)/2;
        int chartsHight=DisplayUtils.dp2px(getActivity(),240);
        RelativeLayout.LayoutParams chartParams = new RelativeLayout.LayoutParams(chartsWidth, chartsHight);
        lineChart1.setLayoutParams(chartParams);
        // Sets the chart's viewport to the same size as its new layout params.
        lineChart1.getViewPortHandler().setChartDimens(chartsWidth,chartsHight);


        // The image is 243 dp tall, a little taller than the 240 dp chart, and as wide as the
        // strip.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, DisplayUtils.dp2px(getActivity(),243));
        imageView1.setLayoutParams(layoutParams1);
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void showDataError(String errorMessage) {

    }

    @Override
    public void showDataSuccess(Object datas) {

    }

    /**
     * 初始化加载天气数据
     */
    public void initWeatherData(String longitude,String latitude){
        // Each list is emptied rather than replaced when it already exists, so loading a new
        // location does not append to the previous location's data. dayTabs is first created here,
        // so before the first call ScrollTimeText returns early.
        if (dayListDatas==null){
            dayListDatas=new ArrayList<>();
        }else {
            dayListDatas.clear();
        }
        if (dayTabs==null){
            dayTabs=new ArrayList<>();
        }else {
            dayTabs.clear();
        }
        if (hourListDatas==null){
            hourListDatas=new ArrayList<>();
        }else {
            hourListDatas.clear();
        }

        // Both providers receive the coordinates as a single "longitude,latitude" string.
        if (Global.weatherType==0){
            indexWeatherFragmentPresenter.getCaiYunWeatherData(longitude+","+latitude);
            indexWeatherFragmentPresenter.getCaiYunDayWeatherData(longitude+","+latitude,day);
            indexWeatherFragmentPresenter.getCaiYunHoursWeatherData(longitude+","+latitude,day);
        }else {
            indexWeatherFragmentPresenter.getXjWeatherData(longitude+","+latitude);
            indexWeatherFragmentPresenter.getXjAqiData(longitude+","+latitude);
            indexWeatherFragmentPresenter.getXjDayWeatherData(longitude+","+latitude,day);
            indexWeatherFragmentPresenter.getXjHoursWeatherData(longitude+","+latitude,day);
        }
        // The humidity image is requested for either provider, with longitude and latitude passed
        // separately.
        indexWeatherFragmentPresenter.getHumidityImgData(longitude,latitude,day);
    }


    /**
     * 设置天气预警数据
     */
    public void weatherPrediction(String longitude,String latitude,String city){
        IndexWeatherPrediction weatherPrediction=new IndexWeatherPrediction(getActivity(),mWeatherPrediciton,city);
        // Both strings must parse as doubles. Otherwise Double.parseDouble throws
        // NumberFormatException, or NullPointerException on null.
        weatherPrediction.getPrediction(Double.parseDouble(longitude), Double.parseDouble(latitude));
    }


    /**
     * WeatherTabViewPage must implement this, because onAttach assigns the page to mListener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String msg);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, mListener is null and setCaiYunWeather skips the notification.
        mListener = null;
    }

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The check is on the page passed to the constructor, not on the context, even though the
        // message names the context.
        if (weatherTabViewPage==null) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        } else {
            mListener = this.weatherTabViewPage;
        }
    }

    @Override
    public void setCaiYunWeather(CaiYunWeatherEntity caiYunWeatherEntity) {
        // Only the first reading is stored globally. A real temperature of 0 counts as unset, so a
        // later call will overwrite it.
        if (Global.NowTemp==0){
            Global.NowTemp= caiYunWeatherEntity.getResult().getRealtime().getTemperature();
        }

        if (Global.NowWeather==null){
            // As with the temperature, the first non-null sky code is stored and later ones are
            // ignored.
            Global.NowWeather=caiYunWeatherEntity.getResult().getRealtime().getSkycon();
        }
        //当前天气图标
        mWeatherIcon.setImageResource(IndexWeatherFunction.getWeatherBigIconXj(caiYunWeatherEntity.
                getResult().getRealtime().getSkycon()));
        //当前天气名称
        mWeatherName.setText(IndexWeatherFunction.getWeatherName(caiYunWeatherEntity.getResult().
                getRealtime().getSkycon()));
        //当前温度
        mTempTextView.setText(caiYunWeatherEntity.getResult().getRealtime().getTemperature() + "℃");
        //体感度数+风力
        mTempWind.setText("体感" + caiYunWeatherEntity.getResult().getRealtime().getApparent_temperature()
                + "℃ " +
                "\n" +
                IndexWeatherFunction.getWindDirect(caiYunWeatherEntity.getResult().getRealtime().getWind().
                        getDirection()) +
                IndexWeatherFunction.getWindSpeed(caiYunWeatherEntity.getResult().getRealtime().getWind().
                        getSpeed()) + "级");
        // The rate is scaled by 100 and truncated, so 0.456 is shown as 45%.
        float cloudrate= caiYunWeatherEntity.getResult().getRealtime().getCloudrate();
        //彩云没有云量，所以使用云覆盖率代替云量信息
        mClound.setText(Double.valueOf(cloudrate*100).intValue()+"%");
        //aqi 指数
        float aqi= caiYunWeatherEntity.getResult().getRealtime().getAir_quality().getAqi().getUsa();
        // The US AQI float is truncated to int before being mapped to a quality label.
        mAirQualit.setText(IndexWeatherFunction.getAirQuality((int) aqi));
        float pressure= caiYunWeatherEntity.getResult().getRealtime().getPressure();
        // The pressure is divided by 100 to show hPa, so 101325 becomes 1013hPa.
        mPressure.setText((int) (pressure/100)+"hPa");
        //天气详情界面数据填充
        float humidity=caiYunWeatherEntity.getResult().getRealtime().getHumidity();
        // Humidity is scaled the same way as cloud rate, so 0.68 is shown as 68%.
        mHumidity.setText(Double.valueOf(humidity*100).intValue()+"%");

        mUltraviolet.setText(caiYunWeatherEntity.getResult().getRealtime().getLife_index().getUltraviolet().getDesc());

        // Of the two provider callbacks, only this one reports the weather name to the page.
        if (mListener!=null){
            mListener.onFragmentInteraction(IndexWeatherFunction.getWeatherName(caiYunWeatherEntity.getResult().
                    getRealtime().getSkycon()));
        }
    }

    @Override
    public void setXjWeather(XjWeatherEntity xjWeatherEntity) {
        if (Global.NowTemp==0){
            // Adding 0.5 and taking the floor rounds to the nearest degree, so 21.5 becomes 22
            // and -3.7 becomes -4.
            Global.NowTemp= (int) Math.floor(xjWeatherEntity.getResult().getRealtime().getTemp()+0.5);
        }
        // Stores this provider's weather code, again keeping only the first non-null value.
        if (Global.NowWeather==null){
            Global.NowWeather=xjWeatherEntity.getResult().getRealtime().getCode();
        }
        //当前天气图标
        mWeatherIcon.setImageResource(IndexWeatherFunction.getWeatherBigIconXj(xjWeatherEntity.
                getResult().getRealtime().getCode()));
        //当前天气名称
        mWeatherName.setText(xjWeatherEntity.getResult().
                getRealtime().getText());
        //当前温度
        mTempTextView.setText((int) Math.floor(xjWeatherEntity.getResult().getRealtime().getTemp()+0.5) + "℃");
        //体感度数+风力
        mTempWind.setText("体感" + xjWeatherEntity.getResult().getRealtime().getFeels_like()
                + "℃ " +
                "\n" +
                xjWeatherEntity.getResult().getRealtime().getWind_dir()+
                xjWeatherEntity.getResult().getRealtime().getWind_class());
        // This provider already gives clouds as an integer percentage, so no scaling is applied,
        // unlike the CaiYun path.
        int cloudrate= xjWeatherEntity.getResult().getRealtime().getClouds();
        mClound.setText(cloudrate+"%");
        // Shown as received, with no division by 100, unlike the CaiYun path.
        int pressure= xjWeatherEntity.getResult().getRealtime().getPressure();
        mPressure.setText(pressure+"hPa");
        //天气详情界面数据填充
        int humidity=xjWeatherEntity.getResult().getRealtime().getRh();
        mHumidity.setText(humidity+"%");
        mUltraviolet.setText(IndexWeatherFunction.getUltraviolet(xjWeatherEntity.getResult().getRealtime().getUv()));
    }

    @Override
    public void setXjAqi(XjAqiEntity xjAqiEntity) {
        // In this provider's path the air quality label comes from this separate AQI request and
        // is written into the same view.
        mAirQualit.setText(xjAqiEntity.getResult().getRealtimeAqi().getAqi_level());
    }


    /**
     * 接收到每日天气数据
     *
     * @param dayListDatas
     */
    @Override
    public void setDayWeather(ArrayList<DayListData> dayListDatas, ArrayList<String> timestamps) {
        // Appends to dayTabs, which initWeatherData must already have created and cleared, or this
        // throws NullPointerException. An empty timestamps list makes get(0) throw.
        this.dayTabs.addAll(timestamps);
        mHorizontalTimeText.setText(timestamps.get(0));

        //填充listview适配器
        dayListAdapter.setListAll(dayListDatas);
        /**
         * 绑定listview的item点击事件
         */
        bindDayListItemClick();
    }

    /**
     * 更新逐小时天气数据及折线图
     * @param hourListData
     */
    @Override
    public void setHoursWeather(ArrayList<HourListData> hourListData, List<RealListEntity> realListEntities) {
        // Hands the new hourly rows to the adapter.
        hourListAdapter.setData(hourListData);
        // Clears old entries before a new helper rebuilds the chart. The max and min are set
        // before initChatViews draws.
        lineChart1.clear();
        WeatherUtilScrollview weatherUtilScrollview=new WeatherUtilScrollview(getActivity(),lineChart1);
        weatherUtilScrollview.setMaxMin(WeatherUtilScrollview.getMaxValue(realListEntities),WeatherUtilScrollview.getMinValue(realListEntities));
        weatherUtilScrollview.initChatViews();
    }

    /**
     * 更新最大最小值
     */
    @Override
    public void setTemp(String minMax, String suggest) {
        //天气实况界面数据填充
        mMaxMinTemp.setText(minMax);
        // Writes the life-index suggestion text for the current location.
        mSuggest.setText(suggest);
    }

    /**
     * 初始化最高最低温度气温折线图
     * @param maxTemps
     * @param minTemps
     */
    @Override
    public void initDayListLinearChart(ArrayList<Integer> maxTemps, ArrayList<Integer> minTemps) {
        // Both charts are cleared, then each gets its own helper and colour. initData runs before
        // initLinearChart in both cases.
        mWeatherTimeLinearChartMaxTemp.clear();
        mWeatherTimeLinearChartMinTemp.clear();
        DayListLinearChartUtil dayListLinearChartUtil = new DayListLinearChartUtil(getActivity(), mWeatherTimeLinearChartMaxTemp, maxTemps,
                getResources().getColor(R.color.index_max_temp_linearchart));
        dayListLinearChartUtil.initData();
        dayListLinearChartUtil.initLinearChart();

        DayListLinearChartUtil dayListLinearChartUtil1 = new DayListLinearChartUtil(getActivity(), mWeatherTimeLinearChartMinTemp, minTemps,
                getResources().getColor(R.color.index_min_temp_linearchart));
        dayListLinearChartUtil1.initData();
        dayListLinearChartUtil1.initLinearChart();
    }

    @Override
    public void setHumidityImg(ArrayList<CloudBean> clouds) {
        // The bitmap is built for the same day count used to size imageView1, then Glide loads it
        // into the view.
        Bitmap docBitmap = WeatherUtilScrollview.getDocBitmap(getActivity(), clouds,day);
        Glide.with(requireActivity()).load(docBitmap).into(imageView1);

    }

    /**
     * 绑定最底部listview的点击事件
     */
    private void bindDayListItemClick() {
        //绑定点击事件
        mDayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //通过RecyclerView的布局管理器，将item置于顶部
                linearLayoutManager.scrollToPositionWithOffset(position*24,0);
                // The container X is columns × position × 24 plus 5 dp per day. At density 3,
                // position 2 gives 105 × 48 + 15 × 2 = 5070 px.
                horizontalScrollView.scrollTo(DisplayUtils.dp2px(getActivity(),hourListWidth)*position*24+DisplayUtils.dp2px(getActivity(),5)*position,0);
                // The 20 dp offset keeps the value inside the day's range. For position 0 it gives
                // 60 px, which matches the first branch, whereas 0 would match none because every
                // range excludes its lower bound.
                ScrollTimeText(DisplayUtils.dp2px(getActivity(),hourListWidth)*position*24 + DisplayUtils.dp2px(getActivity(),20));
            }
        });

    }

    /**
     * 设置滚动时间文本框时间显示
     */
    private void ScrollTimeText(int scrolltoX) {
        // Column width in px; it must match the hourly column width used to size the strip in
        // initView.
        int one_weight = DisplayUtils.dp2px(getActivity(), hourListWidth);
        int offX = 0; //相对于移动距离的偏移量

        // Day i is selected for scroll X in the range (i × item_width, (i + 1) × item_width]. At
        // 105 px columns item_width is 2520, so X = 3000 selects day 1.
        int item_width = one_weight * 24;

        // Leaves the label unchanged until day tabs exist. X = 0, or X beyond fifteen days, also
        // matches no branch and changes nothing. A branch whose index is at or past dayTabs.size()
        // throws IndexOutOfBoundsException.
        if (dayTabs == null || dayTabs.size() < 1) return;
        if (scrolltoX > 0 + offX && scrolltoX <= item_width + offX) { //第一天显示

            mHorizontalTimeText.setText(dayTabs.get(0));
            selectWeatherBg(getDayListViewBg(0), 0);

        } else if (scrolltoX > item_width + offX && scrolltoX <= item_width * 2 + offX) { //点击第二天的item，timetextview显示第二天数据
            mHorizontalTimeText.setText(dayTabs.get(1));
            selectWeatherBg(getDayListViewBg(1), 1);


        } else if (scrolltoX > item_width * 2 + offX && scrolltoX <= item_width * 3 + offX) {
            mHorizontalTimeText.setText(dayTabs.get(2));
            selectWeatherBg(getDayListViewBg(2), 2);

        } else if (scrolltoX > item_width * 3 + offX && scrolltoX <= item_width * 4 + offX) {

            mHorizontalTimeText.setText(dayTabs.get(3));
            selectWeatherBg(getDayListViewBg(3), 3);

        } else if (scrolltoX > item_width * 4 + offX && scrolltoX <= item_width * 5 + offX) {
            mHorizontalTimeText.setText(dayTabs.get(4));
            selectWeatherBg(getDayListViewBg(4), 4);

        } else if (scrolltoX > item_width * 5 + offX && scrolltoX <= item_width * 6 + offX) {
            mHorizontalTimeText.setText(dayTabs.get(5));
            selectWeatherBg(getDayListViewBg(5), 5);

        } else if (scrolltoX > item_width * 6 + offX && scrolltoX <= item_width * 7 + offX) {
            mHorizontalTimeText.setText(dayTabs.get(6));
            selectWeatherBg(getDayListViewBg(6), 6);

        } else if (scrolltoX > item_width * 7 + offX && scrolltoX <= item_width * 8 + offX) {
            mHorizontalTimeText.setText(dayTabs.get(7));
            selectWeatherBg(getDayListViewBg(7), 7);
        } else if (scrolltoX > item_width * 8 + offX && scrolltoX <= item_width * 9 + offX) {
            mHorizontalTimeText.setText(dayTabs.get(8));
            selectWeatherBg(getDayListViewBg(8), 8);
        } else if (scrolltoX > item_width * 9 + offX && scrolltoX <= item_width * 10 + offX) {
            mHorizontalTimeText.setText(dayTabs.get(9));
            selectWeatherBg(getDayListViewBg(9), 9);
        } else if (scrolltoX > item_width * 10 + offX && scrolltoX <= item_width * 11 + offX) {
            mHorizontalTimeText.setText(dayTabs.get(10));
            selectWeatherBg(getDayListViewBg(10), 10);
        } else if (scrolltoX > item_width * 11 + offX && scrolltoX <= item_width * 12 + offX) {
            mHorizontalTimeText.setText(dayTabs.get(11));
            selectWeatherBg(getDayListViewBg(11), 11);
        } else if (scrolltoX > item_width * 12 + offX && scrolltoX <= item_width * 13 + offX) {
            mHorizontalTimeText.setText(dayTabs.get(12));
            selectWeatherBg(getDayListViewBg(12), 12);
        } else if (scrolltoX > item_width * 13 + offX && scrolltoX <= item_width * 14 + offX) {
            mHorizontalTimeText.setText(dayTabs.get(13));
            selectWeatherBg(getDayListViewBg(13), 13);
        } else if (scrolltoX > item_width * 14 + offX && scrolltoX <= item_width * 15 + offX) {
            mHorizontalTimeText.setText(dayTabs.get(14));
            selectWeatherBg(getDayListViewBg(14), 14);
        }
    }

    /**
     * 获取第postion项的布局
     *
     * @param postion
     * @return
     */
    private LinearLayout getDayListViewBg(int postion) {
        // getChildAt only returns attached children, so a position with no attached child yields
        // null. In that case a new unattached layout is returned, which matches no item in
        // selectWeatherBg, so every highlight is cleared.
        LinearLayout itemLinearLayout = (LinearLayout) mDayListView.getChildAt(postion);
        if (itemLinearLayout == null) {

            return new LinearLayout(getActivity());
        } else {
            LinearLayout select_bg_linearlayout = (LinearLayout) itemLinearLayout.findViewById(R.id.fragment_index_weather_item01_selectbg);
            return select_bg_linearlayout;
        }
    }

    /**
     * 设置选中的时间段的背景
     *
     * @param linearLayout
     */
    private void selectWeatherBg(LinearLayout linearLayout, int position) {

        // Same cell width as in initView: one sixth of the screen.
        int one_weight = DisplayUtils.getScreenWeight(getActivity()) / 6;

        for (int i = 0; i < mDayListView.getChildCount(); i++) {
            //获取每次的布局id
            LinearLayout linearLayout_set = (LinearLayout) mDayListView.getChildAt(i).findViewById(R.id.fragment_index_weather_item01_selectbg);
            // Comparison is by identity, so only the exact view found by getDayListViewBg is
            // highlighted.
            if (linearLayout == linearLayout_set) { //如果参数等于获取的参数id，则选中
                // Puts the selected cell at the left edge. With 180 px cells, position 3 scrolls
                // to 540.
                horizontalScrollView7day.smoothScrollTo(one_weight * position, 0);
                if (linearLayout_set == getDayListViewBg(0)) {
                    horizontalScrollView7day.smoothScrollTo(0, 0);
                }
                //设置背景颜色
                linearLayout_set.setBackgroundResource(R.drawable.weather_circle_shape_white_select);
            } else { //清空其他白色背景的item
                // Clearing every other item keeps at most one day highlighted.
                linearLayout_set.setBackground(null);
            }
        }
    }

}
