/*
 * Shows a tide forecast for the user's coordinates: initWeatherData picks the nearest tide station
 * from the local city database and asks the presenter for hourly weather. The presenter's
 * setHoursWeather callback stores the hourly beans, builds seven day labels and requests that
 * station's tide data. setPortData then draws one day's curve with its high and low points in the
 * chart and fills the hourly list with heights and trend icons. The date picker redraws the chart
 * for the chosen day from the stored tide result. Buttons open a nearby-station screen, or a
 * station chooser once location checks pass. The presenter calls only work after getPresenter has
 * run, since that creates the presenter instance they use.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.DBfunction.CityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.AroundTidePlace;
import com.jalmelia.ljtq.ljweather.activity.TideChooseAcitivty;
import com.jalmelia.ljtq.ljweather.adapter.TideHourListAdapter;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.entity.PortDataEntity;
import com.jalmelia.ljtq.ljweather.function.TidePointHeight;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexTideFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexTideFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.TideHourBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.MyRecyclerManager;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IndexTideFragment extends BaseFragment<IndexTideFragmentPresenter, Object> implements IndexTideFragmentContract.View {
    @BindView(R.id.fragment_chaoxi_weathertime2_horizontalscrollview2)
    RecyclerView mTideListView;
    @BindView(R.id.chaoxi_linechat_data)
    LineChartInViewPager mTideLinearchatData;
    @BindView(R.id.fragment_index_weathertime2_chaoxi_around)
    LinearLayout mTideAroundLayout;
    @BindView(R.id.fragment_index_weathertime2_chaoxi_timepick)
    LinearLayout mTideTimePickLayout;
    @BindView(R.id.fragment_index_weathertime2_chaoxi_timepick_text)
    TextView mTideDate;
    @BindView(R.id.fragment_index_weathertime2_chaoxi_around_name)
    TextView mTideAroundName;
    @BindView(R.id.chaoxi_now_tidetime)
    TextView mNowTideTime;
    @BindView(R.id.chaoxi_now_tideheight)
    TextView mNowTideHeight;
    @BindView(R.id.chaoxi_tide_type)
    TextView mNowTideType;
    @BindView(R.id.nodata_reload)
    TextView mTideErrorButton;
    @BindView(R.id.chaoxi_weathertime_scrollview_linearlayout)
    LinearLayout mTideScrollLiner;
    @BindView(R.id.chaoxi_errordata_img)
    LinearLayout CxErrorImg;
    /**
     * Holds whichever location dialog was shown last; both dialogs' cancel buttons dismiss through
     * this field, so it must be assigned before the user can press cancel.
     */
    private BasePopupView mDialog;


    /**
     * Created in getPresenter and attached to this view in initView; every data request goes
     * through it.
     */
    private IndexTideFragmentPresenter indexTideFragmentPresenter;
    private TideHourListAdapter tideHourListAdapter; //每小时潮汐列表适配器

    private String longitude;//经度
    private String latitude;//纬度
    private City tideCity; //潮汐测站
    /**
     * Midnight of the day initWeatherData last ran; handed to the presenter's hourly request and
     * on to the list setup after tide data arrives.
     */
    private Date date;

    /**
     * Width in dp of one hourly column; a day label spans 24 of them, so 35 gives 840 dp per day.
     */
    private int hourListWidth=35; //每一个Item的宽度

    /**
     * One label per forecast day, in day order, so index d is day d when labels are moved while
     * scrolling.
     */
    private final ArrayList<TextView> mTideScrollTimes =new ArrayList<>(); //每天的日期标签

    /**
     * Label texts for the coming days, rebuilt from the current date each time the tabs are
     * initialised.
     */
    private final ArrayList<String> tideDayTabs=new ArrayList<>();//记录日期

    /**
     * Hourly beans for all days end to end; index i matches hour index i of the concatenated tide
     * curve built in setPortData.
     */
    private ArrayList<TideHourBean> tideHourBeans =new ArrayList<>();//潮汐每个小时记录的数据

    /**
     * Kept from setPortData so a later date pick can redraw the chart without a new request; null
     * until that callback has run.
     */
    private PortDataEntity tideDataReasult;//潮汐图数据

    @Override
    public IndexTideFragmentPresenter getPresenter() {
        // Builds a fresh presenter on each call, cast to IndexActivity, so this fragment must be
        // hosted by that activity or the cast throws.
        indexTideFragmentPresenter=new IndexTideFragmentPresenter((IndexActivity)getActivity());
        return indexTideFragmentPresenter;
    }





    @Override
    public void showDataSuccess(Object datas) {


    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {



    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_weather_item2_chaoxi;
    }

    @Override
    protected void initView() {
        // Attaching first lets later callbacks such as setHoursWeather and setPortData reach this
        // view.
        indexTideFragmentPresenter.attachView(this, getActivity());
        //潮汐预报列表初始化
        mTideListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tideHourListAdapter=new TideHourListAdapter(getActivity());//初始化适配器
        mTideListView.setAdapter(tideHourListAdapter);





        //初始化日期选择
        Date date=new Date();
        // The first ten characters of the formatted current time become the date label, the same
        // cut the date picker applies.
        String nowTime=TimeUtil.DateToString(date).substring(0,10);
        mTideDate.setText(nowTime);

        // Fixes the hourly list at 400 dp tall, converted to pixels for the current screen
        // density.
        LinearLayout.LayoutParams new_LL_params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DisplayUtils.dp2px(getActivity(),400));

        mTideListView.setLayoutParams(new_LL_params);

        //根据现在的时间获取所在潮汐状态
        String tidetype = TidePointHeight.getNowTidePointText(new Date());
        // The tide phase text is computed from the current moment, not from loaded data, so it
        // shows before any request finishes.
        mNowTideType.setText(tidetype);

        //监听按钮点击
        initTideButtonClick();




    }

    /**
     * Wires the three tappable areas: the date picker, the nearby-station screen and the
     * reload/choose-station button.
     */
    private void initTideButtonClick()
    {

        //时间控件
        mTideTimePickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ininTidePicker();

            }
        });
        //寻找附近潮汐预报点跳转
        mTideAroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // latitude and longitude stay null until initWeatherData has stored them, so a tap
                // before that sends null extras.
                Intent intent=new Intent(getActivity(), AroundTidePlace.class);
                intent.putExtra("lat",latitude);
                intent.putExtra("lng",longitude);
                intent.putExtra("title", Global.NowProvince);
                intent.putExtra("time",mTideDate.getText().toString());
                startActivity(intent);

            }
        });

        //设置查看潮汐预报位置的按钮点击事件
        mTideErrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: the GPS provider must be on, then fine-location permission
                // must be granted; only then does the station chooser open.
                LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
                // Passed to dismissOnTouchOutside, so a tap outside does not close either dialog;
                // only its buttons do.
                Boolean selfBac=false;

                // With GPS on but permission missing, the dialog's OK button opens this app's
                // details page in system settings, where location permission can be granted.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    //打开了定位服务
                    if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        // Both location conditions hold here, so the user goes straight to the
                        // station chooser.
                        Intent intent=new Intent(getActivity(), TideChooseAcitivty.class);
                        startActivity(intent);
                    } else {
                        //没有给APP授权定位权限

                        ComDialog comDialog=new ComDialog(requireActivity(), getResources().getString(R.string.opend_systeam_location),
                                getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
                            @Override
                            public void onOkClick() {
                                PermissionChecker.launchAppDetailsSettings(requireActivity());
                            }
                        }, new ComDialog.onCancelClickListener() {
                            @Override
                            public void onCancelClick() {

                                // Dismisses through the shared field, which at this moment holds
                                // the dialog just built below.
                                mDialog.dismiss();

                            }
                        });
                        // Each tap builds a new popup and replaces the field, so cancel acts on
                        // the latest dialog.
                        mDialog= new XPopup.Builder(getActivity())
                                .dismissOnTouchOutside(selfBac)
                                .asCustom(comDialog);
                        mDialog.show();

                    }
                } else {

                        // GPS is off: same text as the permission dialog, but OK opens the system
                        // location-source settings instead.
                        ComDialog comDialog=new ComDialog(requireActivity(), getResources().getString(R.string.opend_systeam_location),
                                getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
                            @Override
                            public void onOkClick() {
                                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // NEW_TASK lets the settings screen start as its own task from the
                                // activity context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                requireActivity().startActivity(intent);

                            }
                        }, new ComDialog.onCancelClickListener() {
                            @Override
                            public void onCancelClick() {

                                mDialog.dismiss();

                            }
                        });
                        // Stored in the shared field for this cancel handler, like the permission
                        // dialog above.
                        mDialog= new XPopup.Builder(getActivity())
                                .dismissOnTouchOutside(selfBac)
                                .asCustom(comDialog);
                        mDialog.show();



                }

            }
        });


    }


    /**
     * Entry point after coordinates are known; stores them for later button taps and starts the
     * chain that ends in setPortData.
     */
    public void initWeatherData(String longitude,String latitude)
    {
        this.longitude=longitude;
        this.latitude=latitude;

        CityDBfunction cityDBfunction=new CityDBfunction();



        // Clears hour, minute and second to get local midnight; milliseconds are left as they
        // were.
        date = new Date();
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        // Both strings must hold numbers: a non-numeric value throws NumberFormatException and a
        // null throws NullPointerException.
        double NowLng=Double.parseDouble(longitude);
        double NowLat=Double.parseDouble(latitude);
        // Candidate stations come from the local database; the rest of the method branches on
        // whether any were found.
        List<City> list_city = cityDBfunction.selectAroundTideHistoryCitys(NowLat,NowLng,true);
        // At least one station: hide the error image, pick the closest, request hourly weather and
        // show the station name.
        if (list_city.size()>0)
        {

            if (CxErrorImg != null) {
                CxErrorImg.setVisibility(View.GONE);
            }

            City THecity=list_city.get(0);
            // The start value exceeds any squared difference of degree values (180² + 360² =
            // 162000), so the first station checked always becomes the current best.
            double minCWpow= 999999.0; //记录最小的

            for (int i=0;i<list_city.size();i++)
            {
                City city=list_city.get(i);
                // Squared difference in degrees, with no square root, since squaring keeps the
                // order; the >= means that on a tie the later station in the list wins.
                if ((minCWpow>=Math.pow(NowLat-city.getLat(),2)+Math.pow(NowLng-city.getLng(),2))) {
                    minCWpow=Math.pow(NowLat-city.getLat(),2)+Math.pow(NowLng-city.getLng(),2);
                    THecity=city;
                }
            }



            //有城市数据
            if (Global.weatherType==0)
            {
                //彩云天气

                String apiKey=longitude+","+latitude;
                // The key is "longitude,latitude", e.g. "121.5,31.2"; the midnight date goes with
                // it.
                indexTideFragmentPresenter.getCaiYunHoursWeatherData(apiKey,date);

            }
            else
            {

                //请求小时数据
                indexTideFragmentPresenter.getXjHoursWeatherData(longitude+","+latitude);

            }

            // Must be set before the presenter calls setHoursWeather, which requests tide data by
            // this station's code; the label shows only the part of its name before the first
            // comma.
            tideCity=THecity;

            //设置测站名称
            mTideAroundName.setText(THecity.getName().split(",")[0]);
        }
        else
        {
            // No station nearby: the error image is shown and no request is made, so the hourly
            // and tide callbacks never run.
            if (CxErrorImg != null) {
                CxErrorImg.setVisibility(View.VISIBLE);

            }
        }

    }

    //初始化小时数据
    @Override
    public void setHoursWeather(ArrayList<TideHourBean> tideHourBeans) {
        // The beans must be stored before setPortData runs, because initTideHeightData indexes
        // them by hour; the tide request uses tideCity from initWeatherData.
        this.tideHourBeans =tideHourBeans;
        //初始化顶部数据显示
        initTideLinearDate();
        //初始化理论模型测站数据
        indexTideFragmentPresenter.getPortData(tideCity.getCode());

    }

    @Override
    public void setPortData(PortDataEntity result) {

        //横坐标为小时，纵坐标为潮高
        tideDataReasult=result;
        // Collects every day's hourly heights end to end plus all high/low points; both go to
        // initTideHeightData at the end of the method together with the midnight date field.
        List<Entry> tidedates=new ArrayList<>();  //所有小时数据
        List<Entry> tidepointdates=new ArrayList<>(); //潮点数据
        // Each element of the tides list is one day; the loop treats the first element as today
        // and the rest as following days.
        for (int i = 0; i < result.getResult().getTides().size(); i++) {
            ArrayList<String> tf=new ArrayList<>();
            ArrayList<String> hd=new ArrayList<>();
            List<Entry> tempdates = new ArrayList<>();
            for (int j = 0; j < result.getResult().getTides().get(i).getTidedetails().size(); j++) {
                float x=j;
                // The height is element 1 of each detail row; the row's position j becomes the
                // hour on the x axis.
                float y=Float.parseFloat(result.getResult().getTides().get(i).getTidedetails().get(j).get(1));

                tempdates.add(new Entry((int) x, y));
            }
            tidedates.addAll(tempdates);

            // For later days only the high/low points are kept, shifted by whole days so they line
            // up with the concatenated hourly list.
            if (0!=i){
                //不是当天的潮汐数据
                DecimalFormat df=new DecimalFormat("0.0");
                for (int k=0;k<result.getResult().getTides().get(i).getRanges().size();k++)
                {
                    Date date=TimeUtil.stringToDate(result.getResult().getTides().get(i).getRanges().get(k).getTime());
                    String newTime=result.getResult().getTides().get(i).getRanges().get(k).getTime().substring(11,16);
                    double level=Double.parseDouble(result.getResult().getTides().get(i).getRanges().get(k).getLevel());
                    // A point at 14:30 on day 2 gets x = 14 + 2*24 + 30/60 = 62.5, which
                    // initTideHeightData matches to hour index 62.
                    float x= (float) ((float) date.getHours()+i*24+date.getMinutes()/60.0);
                    float y=(float)level;
                    tf.add(""+newTime);
                    hd.add(""+df.format(level/100.0)+"m");
                    tidepointdates.add(new Entry( x, y));
                }





            }
            else{
                //是当天的潮汐数据

                Entry lastEntry=tempdates.get(tempdates.size()-1);
                // Appends one more point an hour past the last, 10 units higher, so the drawn
                // curve runs to hour 24; a last entry of (23, 120) adds (24, 130).
                Entry addEntry=new Entry(lastEntry.getX()+1,lastEntry.getY()+10);

                tempdates.add(addEntry);

                if (i==0){
                    //现在的实时时间
                    Date nowTime=new Date();
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    mNowTideTime.setText(format.format(nowTime));
                    DecimalFormat df=new DecimalFormat("0.0");
                    // Read before the high/low points are inserted below, while list index still
                    // equals the hour; the value is divided by 100 and shown in metres, so levels
                    // are in centimetres.
                    mNowTideHeight.setText(df.format(tempdates.get(nowTime.getHours()).getY()/100f)+"m");

                }
                DecimalFormat df=new DecimalFormat("0.0");
                // For each high/low point, index hour+1+k places it right after its hour, where k
                // counts points already inserted: points at 03:20 and 09:40 go to indexes 4 and
                // 11.
                for (int k=0;k<result.getResult().getTides().get(i).getRanges().size();k++)
                {
                    Date date=TimeUtil.stringToDate(result.getResult().getTides().get(i).getRanges().get(k).getTime());
                    String newTime=result.getResult().getTides().get(i).getRanges().get(k).getTime().substring(11,16);
                    double level=Double.parseDouble(result.getResult().getTides().get(i).getRanges().get(k).getLevel());
                    tf.add(""+newTime);
                    hd.add(""+df.format(level/100.0)+"m");

                    //把潮点插入到对应小时之后
                    tempdates.add(date.getHours()+1+k,new Entry( (float) ((float) date.getHours()+date.getMinutes()/60.0), (float)level));

                    // Today's points carry no day offset, so their x equals clock time in hours,
                    // e.g. 3.33 for 03:20.
                    tidepointdates.add(new Entry( (float) ((float) date.getHours()+date.getMinutes()/60.0), (float)level));
                }

                //设置潮汐表

                TideHeightView tideHeightView = new TideHeightView(getActivity(), mTideLinearchatData, tidepointdates);
                tideHeightView.setData(tempdates);
                // Only today's data is drawn here; other days are drawn later by the date picker
                // through changeTideChartTime.
                tideHeightView.initChatViews();

            }
        }

        //给列表加载数据
        initTideHeightData(tidedates,tidepointdates, date);



    }
    //筛选出来有多少行的数据进行时间设置并且计算是否是潮高或者是低值

    private void initTideHeightData(List<Entry> tidedates,List<Entry> tidepoint,Date date)
    {
        // Icon ids: 0 falling, 1 rising, 2 high-tide point, 3 low-tide point; the comparisons
        // below check identity against these.
        int[] iconlist = new int[4];
        iconlist[0]= R.mipmap.cx_icon_down; //下降

        iconlist[1]= R.mipmap.cx_icon_up;//上升
        iconlist[2]= R.mipmap.cx_icon_top;//高潮点
        iconlist[3]= R.mipmap.cx_icon_bottom;//低潮点
        DecimalFormat df=new DecimalFormat("0.0");
        // Set when a high/low point falls in the first two hours, where no previous trend exists;
        // it stays set until a later hour's trend assigns the delayed icon.
        Boolean bo_number=false;

        // Assumes tideHourBeans has at least as many entries as there are hourly heights, since
        // bean i is read for every index.
        for (int i = 0; i <tidedates.size() ; i++) {
            // Heights are stored divided by 100 with one decimal, e.g. 185 becomes "1.9".
            TideHourBean tideHourBean= tideHourBeans.get(i);
            tideHourBean.setTideHeight(df.format(tidedates.get(i).getY()/100.0f));
            tideHourBean.setWaveHeight( "0");
            tideHourBean.setWaterTemp( "0");
            // From hour 1 on, each bean's trend is set by comparing its height with the previous
            // hour's.
            if (i>0)
            {
                //计算是升高还是下降
                if (i==1)
                {
                    // Bean 0 has no predecessor, so it takes whatever icon bean 1 carries before
                    // bean 1's trend is set below.
                    tideHourBeans.get(0).setTideHeightIcon(tideHourBean.getTideHeightIcon());
                }

                // Equal heights count as rising; any "m" suffix is stripped before parsing.
                if (Float.parseFloat(tideHourBean.getTideHeight().replace("m",""))>=Float.parseFloat(tideHourBeans.get(i - 1).getTideHeight().replace("m",""))) {

                    tideHourBeans.get(i).setTideHeightIcon(iconlist[1]);

                    // The previous hour takes the same trend unless it already holds a high or low
                    // marker, so those markers are not overwritten.
                    if (tideHourBeans.get(i-1).getTideHeightIcon()!=iconlist[2] && tideHourBeans.get(i-1).getTideHeightIcon()!=iconlist[3])
                    {
                        tideHourBeans.get(i-1).setTideHeightIcon(iconlist[1]);
                    }

                }
                else
                {
                    tideHourBeans.get(i).setTideHeightIcon(iconlist[0]);
                    if (tideHourBeans.get(i-1).getTideHeightIcon()!=iconlist[2] && tideHourBeans.get(i-1).getTideHeightIcon()!=iconlist[3])
                    {
                        tideHourBeans.get(i-1).setTideHeightIcon(iconlist[0]);
                    }
                }

            }

            // Scans every high/low point for each hour, so the work grows with hours times points.
            for (int j = 0; j < tidepoint.size(); j++) {
                Entry entry=tidepoint.get(j);
                // A point belongs to the hour given by the integer part of its x, so a point at x
                // = 62.5 attaches to bean 62.
                if (i==(int) entry.getX()){
                    tideHourBean.setTidePointHeight(df.format(entry.getY()/100.0f));
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
                    Date ghm=new Date();
                    // Hour and minutes come back from x: for x = 62.5, hour is 62 % 24 = 14 and
                    // minutes are round(0.5*60) = 30, giving "14:30".
                    ghm.setHours( (int) entry.getX()%24);
                    ghm.setMinutes(Math.round((entry.getX()%24-(int) entry.getX()%24)*60));
                    tideHourBean.setTidePointTime(simpleDateFormat.format(ghm));

                    // In hours 0 and 1 there is no trend yet to decide high or low, so the flag
                    // defers that choice.
                    if (i<=1){
                        //前两个点还无法判断趋势，留到后面的点再补设图标
                        bo_number=true;
                        break;
                    }
                    else {
                        //根据前一个点的趋势判断是高潮还是低潮


                        if (tideHourBeans.get(i-1).getTideHeightIcon()==iconlist[0] ) {
                            // Falling into a point marks a low tide; rising into it marks a high
                            // tide. The break ends the scan unless a deferred point is still
                            // waiting.
                            tideHourBean.setTideHeightIcon(iconlist[3]);
                            if (!bo_number) {
                                break;
                            }
                        }else if (tideHourBeans.get(i-1).getTideHeightIcon()==iconlist[1])
                        {
                            tideHourBean.setTideHeightIcon(iconlist[2]);
                            if (!bo_number) {
                                break;
                            }
                        }

                    }



                }
                else
                {
                    //补设上一个点的高低潮图标
                    if (bo_number)
                    {
                        // Resolves the deferred point from the first trend seen after it: if this
                        // hour falls, the previous hour was a high; if it rises, a low.
                        if (tideHourBeans.get(i).getTideHeightIcon()==iconlist[0])
                        {
                            //是下降点
                            tideHourBeans.get(i-1).setTideHeightIcon(iconlist[2]);
                            bo_number=false;

                        }else if (tideHourBeans.get(i).getTideHeightIcon()==iconlist[1])
                        {
                            tideHourBeans.get(i-1).setTideHeightIcon(iconlist[3]);
                            bo_number=false;
                        }

                    }

                }
            }

        }


        //init TideList
        initTideHourListView(date);

    }

    /**
     * 初始化每个小时数据列表
     */
    private void initTideHourListView(Date date)
    {
        // The manager is replaced on each refresh, taking over from the LinearLayoutManager set in
        // initView.
        MyRecyclerManager recyclerManager=new MyRecyclerManager();
        mTideListView.setLayoutManager(recyclerManager);

        // The adapter gets the same list this fragment changed in place, so the heights and icons
        // just set are what it shows.
        tideHourListAdapter.setData(tideHourBeans);
        tideHourListAdapter.notifyDataSetChanged();

        Date nowtime = new Date();
        int nowday = date.getDate();
        int nowDay = nowtime.getDate();

    }

    /**
     * 初始化时间选择控件
     */
    private void ininTidePicker() {
        // The picker allows only today through six days ahead, matching the seven day labels.
        Date date = new Date();
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);//开始时间为今天
        Calendar endDate = Calendar.getInstance();
        // TimeUtil.addDays gives the last selectable day, six days after today.
        endDate.setTime(TimeUtil.addDays(date, 6));//结束时间为6天后
        //弹出时间选择器
        TimePickerBuilder timePickerBuilder=new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTideDate.setText(TimeUtil.DateToString(date).substring(0,10));
                //根据选中的日期切换潮汐图
                Date DateNow=new Date();
                // The day-of-month difference serves as the index into the tide days. When the
                // range crosses a month end the difference is negative, and this month's length
                // is added: the 2nd picked on the 30th of a 31-day month gives 2 - 30 + 31 = 3.
                int TheDay = date.getDate()- DateNow.getDate();
                if (TheDay<0)
                {
                    TheDay+=Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                }
                // The index is the number of days after today; changeTideChartTime redraws only
                // the tide day at that index.
                changeTideChartTime(TheDay);

                //计算日期是什么状态
                String nowStatus = TidePointHeight.getNowTidePointText(date);
                // The phase text is computed for the picked date itself, independent of the loaded
                // tide data.
                mNowTideType.setText(nowStatus);


            }
        });

        // The flags follow the picker's year, month, day, hour, minute, second order, so only
        // month and day wheels are shown, with empty unit labels.
        timePickerBuilder.setType(new boolean[]{false, true, true, false, false, false})
                .setLabel("","","","","","" )
                .setTitleBgColor(getActivity().getResources().getColor(R.color.list_item_bg)) //设置标题背景颜色 Night mode
                .setBgColor(getActivity().getResources().getColor(R.color.list_item_bg)) //滚轮背景颜色 Night mode
                .setTitleColor(getActivity().getResources().getColor(R.color.app_style_dialog_text)) //标题选择器颜色
                .setTextColorCenter( Color.WHITE)//设置选中项的颜色
                .setContentTextSize(21)//设置滚轮文字大小
                .setSubCalSize(21)//设置确定取消按钮文字大小
                .setLineSpacingMultiplier(2.5f)//设置两横线之间的间隔倍数
                .isCenterLabel(false)
                .setRangDate(startDate,endDate)
                .setDate(selectedDate)
                .build()
                .show();
    }

    /**
     * 改变chat表格数据，同时填充表格
     */

    private void changeTideChartTime(int day)
    {
        // day indexes the tide days; an index that matches no day leaves the chart unchanged.
        // Before setPortData has run there is no tide data, and the chart stays as it is.
        if (tideDataReasult==null) return;
        // Rebuilds every day's hourly entries from the stored result, but only the picked day is
        // drawn.
        List<Entry> tidedates=new ArrayList<>();  //所有小时数据
        for (int i = 0; i < tideDataReasult.getResult().getTides().size(); i++) {
            ArrayList<String> tf=new ArrayList<>();
            ArrayList<String> hd=new ArrayList<>();
            List<Entry> tempdates = new ArrayList<>();
            for (int j = 0; j < tideDataReasult.getResult().getTides().get(i).getTidedetails().size(); j++) {
                float x=j;
                // Reads the same detail column as setPortData, with x as the hour within that day.
                Float y=Float.valueOf(tideDataReasult.getResult().getTides().get(i).getTidedetails().get(j).get(1));

                tempdates.add(new Entry((int) x, y));
            }
            tidedates.addAll(tempdates);

            if (i==day){
                //是选中日期的潮汐数据

                Entry lastEntry=tempdates.get(tempdates.size()-1);
                // Same extension as for today in setPortData: one extra point an hour later and 10
                // units higher.
                Entry addEntry=new Entry(lastEntry.getX()+1,lastEntry.getY()+10);
                //新建数组存储潮点数据
                List<Entry> linetempdates = new ArrayList<>();

                // Appended before the current height is read, so the lookup below still sees index
                // equal to hour.
                tempdates.add(addEntry);

                //现在的实时时间
                Date nowTime=new Date();
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                mNowTideTime.setText(format.format(nowTime));
                DecimalFormat df=new DecimalFormat("0.0");
                // Shows the picked day's height at the current clock hour, not today's height.
                mNowTideHeight.setText(df.format(tempdates.get(nowTime.getHours()).getY()/100f)+"m");

                for (int k=0;k<tideDataReasult.getResult().getTides().get(i).getRanges().size();k++)
                {
                    Date date=TimeUtil.stringToDate(tideDataReasult.getResult().getTides().get(i).getRanges().get(k).getTime());
                    // The clock time here comes from reformatting the parsed date rather than
                    // cutting the raw string.
                    String newTime= TimeUtil.DateToString(date).substring(11,16);
                    double level=Double.parseDouble(tideDataReasult.getResult().getTides().get(i).getRanges().get(k).getLevel());
                    tf.add(""+newTime);
                    hd.add(""+df.format(level/100.0)+"m");

                    //把潮点插入到对应小时之后
                    tempdates.add(date.getHours()+1+k,new Entry( (float) ((float) date.getHours()+date.getMinutes()/60.0), (float)level));

                    // Points use clock hours with no day offset, because the chart shows just the
                    // one picked day.
                    linetempdates.add(new Entry( (float) ((float) date.getHours()+date.getMinutes()/60.0), (float)level));
                }

                // A new chart helper is built for each pick, given the picked day's points and its
                // curve with those points inserted.
                TideHeightView tideHeightView = new TideHeightView(getActivity(), mTideLinearchatData, linetempdates);
                tideHeightView.setData(tempdates);
                tideHeightView.initChatViews();
            }
        }

        Date date=new Date();


    }

    /**
     * 计算所有日期时间的位置移动
     * @param ScrollX 现在滚动多少DIP
     */
    private void TideScrollTimeText(int ScrollX)
    {

        // With 35 dp columns a day spans 24*35 = 840 dp, and smallCut is 35/2 = 17 in integer
        // division.
        int ItemWidth=hourListWidth;
        // ItemWidth*smallCut gives the slide span, 35*17 = 595 dp of each 840 dp day.
        int smallCut=ItemWidth/2; //小一点的数据



        // ScrollX is compared with dp2px results; label 0 moves right by the scroll amount for the
        // first 595 dp.
        if (ScrollX>0 && ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*24) && ScrollX <=DisplayUtils.dp2px(getActivity(),ItemWidth*smallCut))
        {
            //显示第一个，往右移动
            mTideScrollTimes.get(0).setPadding(ScrollX,0,0,0);
        }


        // Label d slides only while the scroll is past d days and within 595 dp into day d; for
        // day 1 that is between 840 dp and 1435 dp.
        if (ScrollX>DisplayUtils.dp2px(getActivity(),ItemWidth*24)
                &&
                ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*2*24)
                &&
                ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*smallCut+ItemWidth*24)
        ) {
            //显示第二个，往右移动
            TextView tv = mTideScrollTimes.get(1);
            if (ScrollX - DisplayUtils.dp2px(getActivity(), ItemWidth * 24) > 0) {
                // The subtracted width is reduced by 2 dp for each earlier label, the left margin
                // each following label gets in initTideLinearDate.
                tv.setPadding(ScrollX - DisplayUtils.dp2px(getActivity(), ItemWidth * 24 - 2), 0, 0, 0);
            } else {
                tv.setPadding(0, 0, 0, 0);
            }
        }

        if (ScrollX>DisplayUtils.dp2px(getActivity(),ItemWidth*2*24)
                &&
                ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*3*24)
                &&
                ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*smallCut+ItemWidth*2*24)
        ) {
            //显示第三个，往右移动
            TextView tv = mTideScrollTimes.get(2);
            if (ScrollX - DisplayUtils.dp2px(getActivity(), ItemWidth * 2 * 24) > 0) {
                // Day 2 offsets by 4 dp, two labels' worth of 2 dp margins, and each later day
                // adds 2 dp more.
                tv.setPadding(ScrollX - DisplayUtils.dp2px(getActivity(), ItemWidth * 2 * 24 - 4), 0, 0, 0);
            } else {
                tv.setPadding(0, 0, 0, 0);
            }
        }

        if (ScrollX>DisplayUtils.dp2px(getActivity(),ItemWidth*3*24)
                &&
                ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*4*24)
                &&
                ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*smallCut+ItemWidth*3*24)
        ) {
            //显示第四个，往右移动
            TextView tv = mTideScrollTimes.get(3);
            if (ScrollX - DisplayUtils.dp2px(getActivity(), ItemWidth * 3 * 24) > 0) {
                tv.setPadding(ScrollX - DisplayUtils.dp2px(getActivity(), ItemWidth * 3 * 24 - 6), 0, 0, 0);
            } else {
                tv.setPadding(0, 0, 0, 0);
            }
        }

        if (ScrollX>DisplayUtils.dp2px(getActivity(),ItemWidth*4*24)
                &&
                ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*5*24)
                &&
                ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*smallCut+ItemWidth*4*24)
        ) {
            //显示第五个，往右移动
            TextView tv = mTideScrollTimes.get(4);
            if (ScrollX - DisplayUtils.dp2px(getActivity(), ItemWidth * 4 * 24) > 0) {
                tv.setPadding(ScrollX - DisplayUtils.dp2px(getActivity(), ItemWidth * 4 * 24 - 8), 0, 0, 0);
            } else {
                tv.setPadding(0, 0, 0, 0);
            }
        }


        if (ScrollX>DisplayUtils.dp2px(getActivity(),ItemWidth*5*24)
                &&
                ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*6*24)
                &&
                ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*smallCut+ItemWidth*5*24)
        ) {
            //显示第六个，往右移动
            TextView tv = mTideScrollTimes.get(5);
            if (ScrollX - DisplayUtils.dp2px(getActivity(), ItemWidth * 5 * 24) > 0) {
                tv.setPadding(ScrollX - DisplayUtils.dp2px(getActivity(), ItemWidth * 5 * 24 - 10), 0, 0, 0);
            } else {
                tv.setPadding(0, 0, 0, 0);
            }
        }

        // The last of the seven labels, index 6, so mTideScrollTimes must already hold seven
        // entries.
        if (ScrollX>DisplayUtils.dp2px(getActivity(),ItemWidth*6*24)
                &&
                ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*7*24)
                &&
                ScrollX<=DisplayUtils.dp2px(getActivity(),ItemWidth*smallCut+ItemWidth*6*24)
        ) {
            //显示第七个，往右移动
            TextView tv = mTideScrollTimes.get(6);
            if (ScrollX - DisplayUtils.dp2px(getActivity(), ItemWidth * 6 * 24) > 0) {
                tv.setPadding(ScrollX - DisplayUtils.dp2px(getActivity(), ItemWidth * 6 * 24 - 12), 0, 0, 0);
            } else {
                tv.setPadding(0, 0, 0, 0);
            }
        }
    }



    private void initTideLinearDate()
    {


        // Labels are 24 column widths wide so each lines up with one day of the hourly list.
        int ItemWidth=hourListWidth;
        //初始化UI

        if (mTideScrollLiner != null) {
            // Old labels are cleared together with the list below, so view index and list index
            // stay matched after a reload.
            mTideScrollLiner.removeAllViews();
        }
        // Seven tabs match the seven days the date picker allows.
        mTideScrollTimes.clear();
        //初始化7天的tab
        initTideDayTabs(7);


        LinearLayout.LayoutParams params;
        TextView textView;
        //第一个tab

        params=new LinearLayout.LayoutParams(DisplayUtils.dp2px(getActivity(),ItemWidth*24),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The first label has no left margin, unlike the rest, which is why the scroll offsets
        // start at zero for day 0.
        params.gravity= Gravity.CENTER;
        textView=new TextView(getActivity());
        textView.setLayoutParams(params);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f);
        textView.setText(tideDayTabs.get(0));
        mTideScrollLiner.addView(textView);
        mTideScrollTimes.add(textView);

        // Labels 1 to 6 each get a 2 dp left margin, which the scroll offsets account for.
        for (int i = 1; i < 7; i++) {
            params=new LinearLayout.LayoutParams(DisplayUtils.dp2px(getActivity(),ItemWidth*24),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity= Gravity.CENTER;

            textView=new TextView(getActivity());
            params.setMargins(DisplayUtils.dp2px(getActivity(),2),0,0,0);
            textView.setLayoutParams(params);
            textView.setTextColor(Color.WHITE);
            // This overload takes scaled-pixel units, whereas the first label sets its size
            // explicitly in dp.
            textView.setTextSize(16f);
            textView.setText(""+tideDayTabs.get(i));

            mTideScrollLiner.addView(textView);
            mTideScrollTimes.add(textView);

        }

    }

    /**
     * Builds number labels starting at today; called with 7, giving today and the six days after
     * it.
     */
    private void initTideDayTabs(int number)
    {

        tideDayTabs.clear();
        Date date=new Date();
        for (int i = 0; i < number; i++) {
            // Each label is the date's first ten formatted characters, a space, then TimeUtil's
            // weekday text for that date.
            String daystring = TimeUtil.DateToString(date).substring(0, 10);
            String weekString=TimeUtil.dateToWeek(daystring);
            tideDayTabs.add(daystring+" "+weekString);
            // Advances one day per label via TimeUtil.addDays.
            date=  TimeUtil.addDays(date,1);
        }

    }







}
