package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.DayListAdapter1;
import com.jalmelia.ljtq.ljweather.adapter.DayListAdapter1BigText;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.DayListData;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.wight.MyHorizontalScrollView;
import java.time.LocalDate;
import java.util.ArrayList;

//首页对应的Fragment
@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View{

    private HorizontalListView dayListView;//存放15天预报列表的View
    private LineChartInViewPager mWeatherTimeLinearChartMaxTemp;//最高气温图表
    private LineChartInViewPager mWeatherTimeLinearChartMinTemp;//最低气温图表
    private TextView mHorizontalTimeText;//横向时间显示TextView（天气图表上方文字）
    private DayListAdapter1 dayListAdapter;//日天气列表适配器
    // This is final, so it is assigned once at construction and only its contents change.
    private final ArrayList<String> dayTabs;//天数标签集合，用于显示tab
    private String city;//当前城市
    private LatLng nowLatLng;//当前经纬度
    private MyHorizontalScrollView horizontalScrollView7day;//显示7天预报的View
    // This is final and bounds every daily loop and the number of tabs.
    private final int day;//预报天数
    private ArrayList<DayListData> dayListDatas;//日列表数据

    private TextView mTempTextView;//实时温度
    private TextView mWeatherName;//天气名称文字
    private TextView mTempWind;//当前风向与风速
    private ImageView mWeatherIcon;//天气图标显示
    private TextView mMaxMinTemp;
    private TextView mSuggest;
    private TextView mSuggestName;
    private TextView mClound;
    private TextView mCloundName;
    private TextView mAirQualit;
    private TextView mAirQualitName;
    private TextView mPressure;
    private TextView mPressureName;
    private TextView mHumidity;
    private TextView mHumidityName;
    private TextView mUltraviolet;
    private TextView mUltravioletName;
    private ListView dayVerListView;
    private LinearLayout dayVerListViewMore;
    private TextView mDayVerListText;
    private ImageView mDayVerListImage;
    private DayListAdapter1BigText dayListAdapter1BigText;


    //填充实况和日列表数据
    @Override
    public void weatherDataSet(String result) {
        // Global.weatherType picks the response format. For 0, success is status "ok" and values
        // are read from result.realtime; for any other value, success is integer status 0.
        if (Global.weatherType==0){
            JSONObject resultJson=JSON.parseObject(result);
            if (resultJson.getString("status").equals("ok"))//请求成功
            {
                JSONObject realtime=resultJson.getJSONObject("result").getJSONObject("realtime");
                int temp= realtime.getIntValue("temperature");//实时温度
                double sendibleTemp= realtime.getDoubleValue("apparent_temperature");//体感温度
                String sky=realtime.getString("skycon");//天气代码
                double windD= realtime.getJSONObject("wind").getDoubleValue("direction");//风向角度
                double windS= realtime.getJSONObject("wind").getDoubleValue("speed");//风速
                double cloud= realtime.getDoubleValue("cloudrate");//云率
                int airQualityID= realtime.getJSONObject("air_quality").getJSONObject("aqi").getIntValue("chn");//空气质量
                // The raw pressure is divided by 100 to show hPa, and integer division truncates.
                // For example, 101325 becomes 1013.
                int press= realtime.getIntValue("pressure")/100;//气压
                // Humidity arrives as a fraction and the cast truncates toward zero, so 0.5 shows
                // as 50.
                int humidity= (int) (realtime.getDoubleValue("humidity")*100);//湿度
                String ultravioletLevel= realtime.getJSONObject("life_index").getJSONObject("ultraviolet").getString("desc");//紫外线
                // 获取天气名称
                String sky1=IndexWeatherFunction.getWeatherName(sky);

                //*******设置全局数值*********
                Global.NowTemp=temp;
                // This stores the raw sky code, not the display name from getWeatherName.
                Global.NowWeather=sky;

                //修改城市列表天气与气温
                for (int i=0;i<Global.cities.size();i++){
                    HistoryCity historyCity=Global.cities.get(i);
                    if (TextUtils.isEmpty(historyCity.getCode())){
                        if(historyCity.getCityName().equals(Global.NowCity)){
                            historyCity.setWeather(sky);
                            historyCity.setTemp(temp);
                        }
                    }else {
                        // Entries that have a code must match both NowCode and NowCity. Entries
                        // without a code match on the name alone. Every matching entry in
                        // Global.cities is updated in place.
                        if (historyCity.getCode().equals(Global.NowCode)&& historyCity.getCityName().equals(Global.NowCity)){
                            historyCity.setWeather(sky);
                            historyCity.setTemp(temp);
                        }
                    }
                }

                // The tab shows the mapped weather name, not the raw code.
                getTabPrText(sky1,0);//设置TabLayout上的文字及Tab上的天气图标
                mTempTextView.setText(temp+"℃");//温度显示
                mWeatherIcon.setImageResource(IndexWeatherFunction.getWeatherBigIcon(sky));//图标显示
                mWeatherName.setText(sky1);//天气名字显示
                mTempWind.setText("体感"+sendibleTemp+"℃ \n"+IndexWeatherFunction.getWindDirect(windD)+IndexWeatherFunction.getWindSpeed(windS)+"级");//风向风速温度显示
                // Cloud rate is a fraction scaled to a percentage, truncated by the int cast.
                mClound.setText(((int) (cloud*100))+"%");//云率
                mAirQualit.setText(IndexWeatherFunction.getAirQuality(airQualityID));//空气质量
                mPressure.setText(press+"hPa");//气压
                mHumidity.setText(humidity+"%");//湿度
                mUltraviolet.setText(ultravioletLevel);//紫外线
            }else {
                // Only a non-ok status in this format reports a page error here.
                weatherPageDataError();
            }
        }else {
            JSONObject resultJson=JSON.parseObject(result);
            if (resultJson.getIntValue("status")==0)//请求成功
            {
                JSONObject realtime=resultJson.getJSONObject("result").getJSONObject("realtime");
                // The int cast truncates toward zero, so -2.7 shows as -2.
                int temp= (int) realtime.getDoubleValue("temp");//实时温度
                String sky= realtime.getString("code");//天气代码
                int sendibleTemp=realtime.getIntValue("feels_like");//体感温度
                String windDe=realtime.getString("wind_dir");//风向
                String windS=realtime.getString("wind_class");//风速
                int cloud= realtime.getIntValue("clouds");//云率
                int press= realtime.getIntValue("pressure");//气压
                int humidity=realtime.getIntValue("rh");//湿度
                int uv= realtime.getIntValue("uv");//紫外线
                String uvText=IndexWeatherFunction.getUltraviolet(uv);//紫外线uv文字

                // This source uses its own weather codes, so icons come from the Xj mapping, not
                // getWeatherBigIcon.
                mWeatherIcon.setImageResource(IndexWeatherFunction.getWeatherBigIconXj(sky));//图标显示
                // The display name comes straight from the response and is not mapped from the
                // code.
                String weatherName=realtime.getString("text");//天气描述
                mWeatherName.setText(weatherName);//天气显示
                getTabPrText(weatherName,0);//更新TabLayout
                mTempTextView.setText(temp+"℃");//温度显示
                Global.NowTemp=temp;
                Global.NowWeather=sky;

                // Direction and wind class are shown exactly as the response sends them.
                mTempWind.setText("体感"+sendibleTemp+"℃ \n"+windDe+windS);//风向风速
                mClound.setText(cloud+"%");//云率
                mPressure.setText(press+"hPa");//气压
                mHumidity.setText(humidity+"%");//湿度
                mUltraviolet.setText(uvText);//紫外线

                //大字版
                if (Global.AppBigText){
                    mTempTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,60);
                    mTempWind.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
                    mWeatherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
                    mClound.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
                    mAirQualit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
                    mPressure.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
                    mHumidity.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
                    mUltraviolet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);

                    mCloundName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                    mAirQualitName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                    mPressureName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                    mHumidityName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                    mUltravioletName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                }
            }
        }
        // This runs whatever the status was. weatherDayDataSet parses the same string again and
        // checks the status itself.
        weatherDayDataSet(result);//填充逐日天气数据
    }

    @Override
    public void weatherDayDataSet(String result) {
        // Tabs are rebuilt on every call so labels follow the current date.
        dayTabs.clear();
        // The list starts one day before the current date, so index i maps to today.plusDays(i):
        // i=0 is yesterday, i=1 is the current day, and i=2 and i=3 are the next two days.
        LocalDate today= LocalDate.now().minusDays(1);//昨天的日期，列表从昨天开始
        if (Global.weatherType==0){
            ArrayList<Integer> dayTemMax=new ArrayList<>();//最高气温集合
            ArrayList<Integer> dayTemMin=new ArrayList<>();//最低气温集合
            JSONObject resultJson=JSON.parseObject(result);
            if (resultJson.getString("status").equals("ok"))//请求成功
            {
                JSONObject dailyData=resultJson.getJSONObject("result").getJSONObject("daily");
                //*********遍历数据集*********
                for (int i=0;i<day;i++){
                    String week;//一周中日
                    // The first four entries get relative labels and later ones get the weekday
                    // name.
                    if (i==0){
                        week="昨天";
                    }else if (i==1){
                        week="今天";
                    }else if (i==2){
                        week="明天";
                    }else if (i==3){
                        week="后天";
                    }else {
                        week= TimeUtil.dateToWeek(today.plusDays(i)+"");
                    }

                    // One tab label is added per day, so dayTabs index i lines up with
                    // dayListDatas entries added in this call.
                    dayTabs.add(today.plusDays(i)+" "+TimeUtil.dateToWeek(today.plusDays(i)+""));//天数标签集合
                    // LocalDate prints as yyyy-MM-dd, so substring(5) drops the "yyyy-" prefix and
                    // the dashes become slashes, turning MM-dd into MM/dd.
                    String date=(today.plusDays(i)+"").substring(5).replace("-","/");//日期

                    String weather1=dailyData.getJSONArray("skycon_08h_20h").getJSONObject(i).getString("value");//白天天气代码
                    int iconATmp= IndexWeatherFunction.getWeatherBigIcon(weather1);//天气图标
                    String weatherName=IndexWeatherFunction.getWeatherName(weather1);//天气名字

                    int iconBTmp= IndexWeatherFunction.getWeatherBigIcon(dailyData.getJSONArray("skycon_20h_32h").getJSONObject(i).getString("value"));//晚间天气图标
                    // Math.round rounds half up, so 23.5 becomes 24 and -0.5 becomes 0.
                    long temMax= Math.round(dailyData.getJSONArray("temperature").getJSONObject(i).getDoubleValue("max"));//最高温
                    long temMin= Math.round(dailyData.getJSONArray("temperature").getJSONObject(i).getDoubleValue("min"));//最低温
                    // This is rounded like the high and low but kept as a double for
                    // getWeatherSuggest.
                    double temAvg= Math.round(dailyData.getJSONArray("temperature").getJSONObject(i).getDoubleValue("avg"));//平均温

                    dayTemMax.add(Long.valueOf(temMax).intValue());//最高气温集合
                    dayTemMin.add(Long.valueOf(temMin).intValue());//最低气温集合

                    //今天的数据
                    if (i==1){
                        mMaxMinTemp.setText(temMax+"°/ "+temMin+"℃");//当日最高温和最低温
                        mSuggest.setText(IndexWeatherFunction.getWeatherSuggest(temAvg));//出行建议文字
                        //大字版
                        if (Global.AppBigText){
                            mSuggest.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
                            mSuggestName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                        }
                    }

                    // The average wind speed is turned into a level string before it becomes a
                    // range label.
                    String dayWindDengJi= IndexWeatherFunction.getWindSpeed(dailyData.getJSONArray("wind").getJSONObject(i).getJSONObject("avg").getDoubleValue("speed"));//风速等级
                    String dayWindDirect;//风向角度文字
                    //风级小于3时显示"<3级"
                    if (Integer.parseInt(dayWindDengJi)<3){
                        dayWindDengJi="<3级";
                    }else {//否则显示风级区间
                        dayWindDengJi=dayWindDengJi+"-"+(Integer.parseInt(dayWindDengJi)+1)+"级";
                    }
                    dayWindDirect=IndexWeatherFunction.getWindDirect(dailyData.getJSONArray("wind").getJSONObject(i).getJSONObject("avg").getDoubleValue("direction"));

                    //创建日列表数据
                    DayListData dayListData=new DayListData(week,date,iconATmp,iconBTmp,temMax+"°",temMin+"°",dayWindDengJi,dayWindDirect);
                    dayListData.setWeatherName(weatherName);
                    dayListDatas.add(dayListData);
                }
                // Chart data and item clicks are set up before the normal or big-text layout is
                // chosen, so both layouts get them.
                initWeatherLinearDate();
                bindDayListItemClick();

                //**********普通版***********
                if (!Global.AppBigText){
                    dayListAdapter=new DayListAdapter1(requireActivity(),dayListDatas);//实例化适配器
                    dayListView.setAdapter(dayListAdapter);//设置适配器
                    // This needs day to be at least 1, or get(0) fails on the empty tab list.
                    mHorizontalTimeText.setText(dayTabs.get(0));
                    DrawDayLine(dayTemMax,dayTemMin);//绘制气温折线图
                }else{
                    //设置大字版适配器
                    dayListAdapter1BigText = new DayListAdapter1BigText(requireActivity(), dayListDatas);
                    // Big-text mode shows the vertical list and its expand control. It hides the
                    // horizontal list, both temperature charts and the seven-day scroll view.
                    dayVerListView.setAdapter(dayListAdapter1BigText);
                    dayVerListView.setVisibility(View.VISIBLE);
                    dayVerListViewMore.setVisibility(View.VISIBLE);
                    dayListView.setVisibility(View.GONE);
                    mWeatherTimeLinearChartMaxTemp.setVisibility(View.GONE);
                    mWeatherTimeLinearChartMinTemp.setVisibility(View.GONE);
                    horizontalScrollView7day.setVisibility(View.GONE);
                    //解决ListView在ScrollView中滑动冲突
                    dayVerListView.setOnTouchListener(new View.OnTouchListener() {
                        // Returning true for ACTION_MOVE consumes drag events, so the ListView
                        // does not scroll inside the outer scroll view. Down, up and tap events
                        // still reach the list.
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // 处理ListView的滑动事件
                            return event.getAction() == MotionEvent.ACTION_MOVE;
                        }
                    });
                    //展开更多列表
                    dayVerListViewMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //重新设置竖向listviewd的高度
                            int height=dayVerListView.getLayoutParams().height;
                            // The collapsed state is found by converting the current pixel height
                            // back to dp and checking for exactly 250. Any other value, including
                            // a first layout height that is not 250dp, takes the collapse branch.
                            if (DisplayUtils.px2dp(requireActivity(),height)==250){
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(requireActivity(),750));
                                dayVerListView.setLayoutParams(params);
                                mDayVerListText.setText("点击收起15天预报");
                                mDayVerListImage.setImageResource(R.mipmap.arrow_up_list);
                            }else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(requireActivity(),250));
                                dayVerListView.setLayoutParams(params);
                                mDayVerListText.setText("点击查看15天预报");
                                mDayVerListImage.setImageResource(R.mipmap.arrow_down_list);
                            }
                            // The adapter is refreshed so rows are laid out again for the new
                            // height.
                            dayListAdapter1BigText.notifyDataSetChanged();
                        }
                    });
                    // The one-argument setTextSize uses sp, unlike the dip sizes set elsewhere.
                    mMaxMinTemp.setTextSize(23);
                }
            }else {
                weatherPageDataError();
            }
        }else {
            ArrayList<Integer> dayTemMax=new ArrayList<>();//最高气温集合
            ArrayList<Integer> dayTemMin=new ArrayList<>();//最低气温集合
            JSONObject resultJson=JSON.parseObject(result);
            if (resultJson.getIntValue("status")==0)//请求成功
            {
                JSONObject dailyData=resultJson.getJSONObject("result");
                //*********遍历数据集*********
                for (int i=0;i<day;i++){
                    String week;//一周中日
                    if (i==0){
                        week="昨天";
                    }else if (i==1){
                        week="今天";
                    }else if (i==2){
                        week="明天";
                    }else if (i==3){
                        week="后天";
                    }else {
                        week= TimeUtil.dateToWeek(today.plusDays(i)+"");
                    }

                    dayTabs.add(today.plusDays(i)+" "+TimeUtil.dateToWeek(today.plusDays(i)+""));//天数标签集合
                    String date=(today.plusDays(i)+"").substring(5).replace("-","/");//日期

                    // Icons use the Xj mapping because this source sends different codes.
                    int iconATmp=IndexWeatherFunction.getWeatherBigIconXj(dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getString("code_day"));//天气图标
                    String description=dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getString("text_day");//描述
                    int iconBTmp=IndexWeatherFunction.getWeatherBigIconXj(dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getString("code_night"));//晚间天气图标
                    int temMax=dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getIntValue("high");//日最高温
                    int temMin=dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getIntValue("low");//日最低温
                    // Integer division truncates toward zero. High 25 and low 18 give 21.
                    int temAvg= (temMax+temMin)/2;//日平均温

                    // Converting an int through Long and back leaves the value unchanged.
                    dayTemMax.add(Long.valueOf(temMax).intValue());//最高气温集合
                    dayTemMin.add(Long.valueOf(temMin).intValue());//最低气温集合

                    if (i==1){
                        mMaxMinTemp.setText(temMax+"°/ "+temMin+"℃");//当日最高温和最低温
                        mSuggest.setText(IndexWeatherFunction.getWeatherSuggest(temAvg));//出行建议文字
                        //大字版
                        if (Global.AppBigText){
                            mSuggest.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
                            mSuggestName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                        }
                    }

                    // Wind class and direction are daytime strings from the response, shown as
                    // received.
                    String windDengJi=dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getString("wc_day");//风速等级
                    String windDirect=dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getString("wd_day");//风向

                    //创建日列表数据
                    DayListData dayListData=new DayListData(week,date,iconATmp,iconBTmp,temMax+"°",temMin+"°",windDengJi,windDirect);
                    dayListData.setWeatherName(description);
                    dayListDatas.add(dayListData);
                }
                // This runs before the layout is chosen, as in the first branch.
                initWeatherLinearDate();
                bindDayListItemClick();

                //**********普通版 start***********
                if (!Global.AppBigText){
                    dayListAdapter=new DayListAdapter1(requireActivity(),dayListDatas);//实例化适配器
                    dayListView.setAdapter(dayListAdapter);//设置适配器
                    mHorizontalTimeText.setText(dayTabs.get(0));
                    DrawDayLine(dayTemMax,dayTemMin);//绘制气温折线图
                }else{//大字版 start
                    dayListAdapter1BigText = new DayListAdapter1BigText(requireActivity(), dayListDatas);
                    dayVerListView.setAdapter(dayListAdapter1BigText);
                    dayVerListView.setVisibility(View.VISIBLE);
                    dayVerListViewMore.setVisibility(View.VISIBLE);
                    dayListView.setVisibility(View.GONE);
                    mWeatherTimeLinearChartMaxTemp.setVisibility(View.GONE);
                    mWeatherTimeLinearChartMinTemp.setVisibility(View.GONE);
                    horizontalScrollView7day.setVisibility(View.GONE);
                    //解决ListView在ScrollView中滑动冲突
                    dayVerListView.setOnTouchListener(new View.OnTouchListener() {
                        // Moves are consumed here too, so the outer scroll view keeps the drag
                        // while taps still reach the list.
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // 处理ListView的滑动事件
                            return event.getAction() == MotionEvent.ACTION_MOVE;
                        }
                    });
                    //展开更多列表
                    dayVerListViewMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //重新设置竖向listviewd的高度
                            int height=dayVerListView.getLayoutParams().height;
                            // The same check as in the first branch: exactly 250dp expands the
                            // list to 750dp, and any other height collapses it to 250dp.
                            if (DisplayUtils.px2dp(requireActivity(),height)==250){
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(requireActivity(),750));
                                dayVerListView.setLayoutParams(params);
                                mDayVerListText.setText("点击收起15天预报");
                                mDayVerListImage.setImageResource(R.mipmap.arrow_up_list);
                            }else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(requireActivity(),250));
                                dayVerListView.setLayoutParams(params);
                                mDayVerListText.setText("点击查看15天预报");
                                mDayVerListImage.setImageResource(R.mipmap.arrow_down_list);
                            }
                            dayListAdapter1BigText.notifyDataSetChanged();
                        }
                    });
                    // The unit here is sp, as in the first branch.
                    mMaxMinTemp.setTextSize(23);
                }
            }
        }
        // nowLatLng must be set before this runs. The location is passed as "longitude,latitude",
        // and the call is made whatever the status was.
        weatherHourDataSet(result,null,nowLatLng.longitude+","+nowLatLng.latitude);//获取逐小时天气数据
    }
}
