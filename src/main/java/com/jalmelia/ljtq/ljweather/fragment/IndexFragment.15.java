package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.HomePageData;
import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.SharePostImgActivity;
import com.jalmelia.ljtq.ljweather.adapter.IndexTideChooseAdapter;
import com.jalmelia.ljtq.ljweather.adapter.NewHourListAdapter;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.entity.WeatherXjIndexHourEntity;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.PostImgData;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.HourListData;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.ViewPagerMap;
import com.jalmelia.ljtq.ljweather.wight.ListDrawerPopupView;
import com.jalmelia.ljtq.ljweather.wight.MyScrollView;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {
    private String[] mTideTabNames;//选项卡 图标名称
    private int cloudBitmapTaskId;

    private ArrayList<HourListData> hourListDatas;
    private LatLng nowLatLng;

    private IndexFragmentPresenter indexFragmentPresenter;

    private Bundle saveInstanceState;
    private IndexTideChooseAdapter tideChooseAdapter;
    private final List<RealListEntity> realList;

    private final Handler hourListUiHandler;
    private final Runnable initHourListRecyclerRunnable;

    @BindView
    TextView StartValue;
    @BindView
    TextView mNowCity;
    @BindView
    SmartRefreshLayout swipe_refresh_layout;
    @BindView
    AutoHeightViewPager viewPager;

    private LinearLayout IndexErrorImg;

    private LinearLayout llFragmentIndexWeather;
    private ImageView imageView1;
    private Thread thread;
    private NewHourListAdapter hourListAdapter;

    private BasePopupView cityPopup;
    private ListDrawerPopupView listDrawerPopupView;
    private TabLayout mTideTablayout;
    private ViewPagerMap mTideViewPager;

    @BindView
    MyScrollView mScrollView;

    //判断当前有已加载的天气数据页面有多少个
    private final int day;

    //刷新底部逐小时天气数据显示
    @Override
    public void weatherHourDataSet(String data, WeatherXjIndexHourEntity xjEntity, String date) {
        swipe_refresh_layout.finishRefresh();
        // The list is emptied and handed to the adapter first, so a non-ok response leaves an
        // empty list instead of the previous location's hours.
        hourListDatas.clear();
        hourListAdapter.setData(hourListDatas);
        // When weatherType is 0, the raw JSON in data drives this method. Otherwise only xjEntity
        // is read and data is ignored.
        if (Global.weatherType == 0){
            int mTextValue = 100;
            int mTextValue1 = 0;
            JSONObject jsonObject = JSON.parseObject(data);
            //1、判断status是否为ok
            if (jsonObject.getString("status").equals("ok")){
                JSONObject dayIndexObject = jsonObject.getJSONObject("result");
                JSONObject jsonData = dayIndexObject.getJSONObject("hourly");
                realList.clear();
                //1、每日的逐小时天气数据
                //2、遍历每日24小时数据
                for (int c = 0; c < day; c++) {//day:已加载天气数据的天数
                    // Each day is read as exactly 24 hourly slots, whatever the array length.
                    for (int i = 0; i < 24; i++) {
                        String dataTime = "" + i;
                        // Pads the hour label to two digits, so 7 becomes "07" and 14 stays "14".
                        if (i < 10) {
                            dataTime = "0" + i;
                        }
                        //1、当前时间天气图标
                        JSONArray jsonArray = jsonData.getJSONArray("skycon");
                        // The hourly arrays hold every loaded day back to back, so hour i of day c
                        // sits at index 24 * c + i. For example, day 1 at hour 5 reads index 29.
                        // Each array must hold at least 24 * day entries.
                        String skycon = jsonArray.getJSONObject(24 * c + i).getString("value");
                        int weatherImg = IndexWeatherFunction.getWeatherSmallIcon(skycon);
                        //2、当前时间天气信息
                        String weatherInfo = IndexWeatherFunction.getWeatherName(skycon);
                        //3、当前时间天气温度
                        JSONArray jsonArrayT = jsonData.getJSONArray("temperature");
                        double weatherTempT = jsonArrayT.getJSONObject(24 * c + i).getDoubleValue("value");
                        // Math.round rounds halves upward, so 12.5 gives 13 and -2.5 gives -2.
                        int weatherTemp = new Double(Math.round(weatherTempT)).intValue();//这个温度已经四舍五入了
                        //云量
                        JSONArray jsonArrayC = jsonData.getJSONArray("cloudrate");
                        // The cloud rate is a fraction scaled to a percent and then truncated, so
                        // 0.456 gives 45.
                        double cloudrateD = jsonArrayC.getJSONObject(24 * c + i).getDoubleValue("value") * 100;
                        int cloudrate = new Double(cloudrateD).intValue();
                        //湿度
                        JSONArray jsonArrayH = jsonData.getJSONArray("humidity");
                        // Humidity is scaled and truncated the same way, so 0.789 gives 78.
                        double humidityD = jsonArrayH.getJSONObject(24 * c + i).getDoubleValue("value") * 100;
                        int humidity = new Double(humidityD).intValue();
                        //风级风向风速
                        //风级
                        JSONArray jsonArrayW = jsonData.getJSONArray("wind");
                        double windSpeedD = jsonArrayW.getJSONObject(24 * c + i).getDoubleValue("speed");
                        String windLevel = IndexWeatherFunction.getWindSpeed(windSpeedD);
                        // The wind level must be a numeric string, or Integer.valueOf throws.
                        // Level 4 gives "4-5级", and anything below 3 collapses to "<3级".
                        if (Integer.valueOf(windLevel) >= 3) {
                            windLevel = windLevel + "-" + (Integer.valueOf(windLevel) + 1) + "级";
                        } else {
                            windLevel = "<3级";
                        }
                        //风速、风向
                        DecimalFormat df1 = new DecimalFormat("#.#");//保留一位小数
                        // Divides by 3.6, the km/h to m/s factor. "#.#" drops a trailing zero, so
                        // 36 gives "10" and 44.4 gives "12.3".
                        String windSpeed = df1.format(windSpeedD / 3.6);

                        String windDirect = IndexWeatherFunction.getWindDirect(jsonArrayW.getJSONObject(24 * c + i).getDoubleValue("direction"));
                        int windImgDirect = IndexWeatherFunction.getWindImgDirect(jsonArrayW.getJSONObject(24 * c + i).getDoubleValue("direction"));

                        //1、折线图数据
                        RealListEntity realListEntity = new RealListEntity();
                        realListEntity.setTime(i * c + "");
                        realListEntity.setValue(weatherTemp + "");
                        mTextValue1 = Math.max(mTextValue1, weatherTemp);
                        mTextValue = Math.min(mTextValue, weatherTemp);
                        realList.add(realListEntity);
                        //降水量数据
                        float rain = (float) jsonData.getJSONArray("precipitation").getJSONObject(24 * c + i).getDoubleValue("value"); //降雨强度 单位mm
                        DecimalFormat df = new DecimalFormat("0.0");//格式化小数

                        // The absolute value keeps a negative reading from showing a minus sign.
                        // "0.0" always shows one decimal, so 0 gives "0.0".
                        String rainNum = df.format(Math.abs(rain));
                        // Visibility is rounded up, so 9.2 gives "10".
                        String weatherVisual = "" + Double.valueOf(Math.ceil(jsonData.getJSONArray("visibility").getJSONObject(24 * c + i).getDoubleValue("value"))).intValue();

                        String weatherAqi = "" + jsonData.getJSONObject("air_quality").getJSONArray("aqi").getJSONObject(24 * c + i).getJSONObject("value").getIntValue("chn");

                        //2、每个item项数据
                        HourListData hourListData = new HourListData(dataTime, weatherImg, weatherInfo, weatherTemp, cloudrate, (int) humidity + "", rainNum,
                                windLevel, windDirect, weatherVisual, weatherAqi, windSpeed, windImgDirect, skycon);
                        hourListDatas.add(hourListData);
                    }
                }

                // Removing any pending rebuild before posting means several refreshes within 300
                // ms rebuild the hour list only once.
                hourListUiHandler.removeCallbacks(initHourListRecyclerRunnable);
                hourListUiHandler.postDelayed(initHourListRecyclerRunnable, 300);

                //温度折线图
                initWeatherUtil2_OOM(realList);
                //查询朝晚霞指数数据
                indexFragmentPresenter.setZhaoWanXiaoDataBeans(dayIndexObject.getJSONObject("hourly"));
            }else{
                // Any status other than "ok" shows the error view and leaves realList untouched.
                weatherPageDataError();
            }
        }else {
            // Status 0 is the only value treated as success for this entity.
            if (xjEntity.getStatus() == 0){
                int mTextValue = 100;
                int mTextValue1 = 0;
                IndexErrorImg.setVisibility(View.GONE);
                llFragmentIndexWeather.setVisibility(View.VISIBLE);
                realList.clear();
                //1、每日的逐小时天气数据
                //2、遍历每日24小时数据

                for (int i = 0; i < xjEntity.getResult().getGrid_hourly().size(); i++) {
                    // Labels wrap every 24 entries and are not padded, so entry 30 shows "6".
                    String dataTime = "" + i % 24;
                    //1、当前时间天气图标
                    String skycon = xjEntity.getResult().getGrid_hourly().get(i).getCode();
                    int weatherImg = IndexWeatherFunction.getWeatherSmallIconXj(skycon);
                    //2、当前时间天气信息
                    String weatherInfo = xjEntity.getResult().getGrid_hourly().get(i).getText();
                    //3、当前时间天气温度
                    double weatherTempT = xjEntity.getResult().getGrid_hourly().get(i).getTemp_fc();
                    // Math.round on a double returns a long, which is narrowed back to int here.
                    int weatherTemp = Long.valueOf(Math.round(weatherTempT)).intValue();//温度
                    //云量
                    int cloudrate = xjEntity.getResult().getGrid_hourly().get(i).getClouds();
                    //湿度
                    int humidityD = xjEntity.getResult().getGrid_hourly().get(i).getRh();
                    int humidity = new Double(humidityD).intValue();
                    //风级风向风速
                    //风级
                    String windLevel = xjEntity.getResult().getGrid_hourly().get(i).getWind_class();
                    //风速
                    String windSpeed = String.valueOf(xjEntity.getResult().getGrid_hourly().get(i).getWind_speed());

                    String windDirect = xjEntity.getResult().getGrid_hourly().get(i).getWind_dir();
                    int windImgDirect = IndexWeatherFunction.getWindImgDirect(xjEntity.getResult().getGrid_hourly().get(i).getWind_angle());

                    //1、折线图数据
                    RealListEntity realListEntity = new RealListEntity();
                    realListEntity.setTime(i + "");
                    realListEntity.setValue(weatherTemp + "");
                    mTextValue1 = Math.max(mTextValue1, weatherTemp);
                    mTextValue = Math.min(mTextValue, weatherTemp);
                    realList.add(realListEntity);
                    //降水量数据
                    float rain = xjEntity.getResult().getGrid_hourly().get(i).getPrec_1h();//降雨强度 单位mm
                    DecimalFormat df = new DecimalFormat("0.0");//格式化小数

                    // Unlike the JSON branch, a negative value keeps its sign here.
                    String rainNum = df.format(rain);
                    // This source supplies no visibility or AQI, so both fields stay empty.
                    String weatherVisual = "";

                    String weatherAqi = "";

                    //2、每个item项数据
                    HourListData hourListData = new HourListData(dataTime, weatherImg, weatherInfo, weatherTemp, cloudrate, humidity + "", rainNum,
                            windLevel, windDirect, weatherVisual, weatherAqi, windSpeed, windImgDirect, skycon);
                    hourListDatas.add(hourListData);
                }

                // A successful entity still triggers a second fetch for the same date. A failed
                // one falls back to getWeatherHourData instead.
                indexFragmentPresenter.getCYWeatherHourData(date);
            }else{
                indexFragmentPresenter.getWeatherHourData(date);
            }

        }


    }

    @Override
    public void weatherPageDataError() {
        // The error view and the weather content are shown one at a time. weatherPageDataSuccess
        // reverses this pair.
        IndexErrorImg.setVisibility(View.VISIBLE);
        llFragmentIndexWeather.setVisibility(View.GONE);
        Log.e("startTime", "weatherPageDataError");
    }

    @Override
    public void weatherPageDataSuccess() {
        llFragmentIndexWeather.setVisibility(View.VISIBLE);
        IndexErrorImg.setVisibility(View.GONE);
    }

    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        private void initTideTablayout() {
            // Only two tabs exist, and index 0 and index 1 each get their own custom layout.
            mTideTabNames = new String[]{getResources().getString(R.string.tide_add_city), getResources().getString(R.string.tide_map_mode)};
            mTideTablayout.removeAllTabs();
            for (int i = 0; i < mTideTabNames.length; i++) {
                TabLayout.Tab tab = mTideTablayout.newTab();
                if (i == 0) {
                    tab.setCustomView(R.layout.index_tide_tab1);
                } else {
                    tab.setCustomView(R.layout.index_tide_tab2);
                }
                mTideTablayout.addTab(tab);
            }
            // Large-text mode assumes both custom tab views exist. The second tab also enlarges
            // its null_view.
            if (Global.AppBigText) {
                View tabView1 = mTideTablayout.getTabAt(0).getCustomView();
                TextView tv_tab_title1 = tabView1.findViewById(R.id.tv_tab_title);
                tv_tab_title1.setTextSize(23);

                View tabView2 = mTideTablayout.getTabAt(1).getCustomView();
                TextView tv_tab_title = tabView2.findViewById(R.id.tv_tab_title);
                tv_tab_title.setTextSize(23);
                TextView mline = tabView2.findViewById(R.id.null_view);
                mline.setTextSize(23);
            }
            // nowLatLng and saveInstanceState are read at the moment the adapter is built, so
            // later changes to them do not reach it.
            tideChooseAdapter = new IndexTideChooseAdapter(
                    mTideTabNames,
                    requireActivity(),
                    nowLatLng,
                    1,
                    mScrollView,
                    viewPager,
                    saveInstanceState);
            mTideViewPager.setAdapter(tideChooseAdapter);
            // This listener and the page listener below keep the tab strip and the pager in step.
            // A page change selects its tab, which calls setCurrentItem again with the same
            // position.
            mTideTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mTideViewPager.setCurrentItem(tab.getPosition());
                    View mView = tab.getCustomView();
                    if (mView != null) {
                        TextView tv_tab_title = mView.findViewById(R.id.tv_tab_title);
                        View line = mView.findViewById(R.id.line);
                        // A selected tab shows the sunrise colour and its underline.
                        // onTabUnselected restores activity_finish and hides the line.
                        tv_tab_title.setTextColor(getResources().getColor(R.color.sunrise));
                        line.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View mView = tab.getCustomView();
                    if (mView != null) {
                        TextView tv_tab_title = mView.findViewById(R.id.tv_tab_title);
                        View line = mView.findViewById(R.id.line);
                        tv_tab_title.setTextColor(getResources().getColor(R.color.activity_finish));
                        line.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            mTideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    mTideTablayout.setScrollPosition(position, 0, true);
                    mTideTablayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 700103:
                    // A share is built only while Global.isChangeLoc is false.
                    if (!Global.isChangeLoc) {
                        String city = mNowCity.getText().toString();
                        // Only the text before the first comma of the displayed city is kept.
                        if (city.contains(",")) {
                            String[] c_name = city.split(",");
                            city = c_name[0];
                        }
                        Date date = new Date(System.currentTimeMillis());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String strDate = simpleDateFormat.format(date);

                        // All five date slots get the same current day in yyyy-MM-dd form.
                        Global.shareData = new PostImgData(city,
                                StartValue.getText().toString(),
                                HomePageData.getInstance().getWanXia(),
                                HomePageData.getInstance().getWanXiaPr(),
                                HomePageData.getInstance().getZhaoXia(),
                                HomePageData.getInstance().getZhaoXiaPr(),
                                HomePageData.getInstance().getYunHai(),
                                HomePageData.getInstance().getWuSong(),
                                HomePageData.getInstance().getCaiHong(),
                                strDate, strDate, strDate, strDate, strDate);
                        Intent intent = new Intent(requireActivity(), SharePostImgActivity.class);
                        intent.putExtra("title", getString(R.string.share_title));
                        startActivity(intent);
                    }
                    break;
                case 700101:
                    // 刷新UI
                    Log.e("ChosseCity", "刷新UI");
                    Log.e("ChosseCity", "" + listDrawerPopupView.isShow());
                    Log.e("ChosseCity", "" + cityPopup.isShow());
                    if (listDrawerPopupView != null && listDrawerPopupView.isShow()) {
                        listDrawerPopupView.dismiss();
                    }
                    if (cityPopup != null && cityPopup.isShow()) {
                        cityPopup.dismiss();
                    }
                    // Any open drawers are dismissed first, then the global position is refreshed
                    // and the other pages reload.
                    changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 1);
                    RefreshOtherPage();
                    break;
                case 700104:
                    int flag = msg.arg1;
                    // Only the bitmap whose arg1 matches the current cloudBitmapTaskId is shown.
                    // Results from earlier tasks are dropped.
                    if (flag != cloudBitmapTaskId) {
                        return;
                    }
                    // The worker thread is interrupted and cleared once its matching result
                    // arrives.
                    if (thread != null) {
                        thread.interrupt();
                        thread = null;
                    }
                    // A message can arrive after the fragment is detached, and touching views then
                    // would fail.
                    if (!isAdded()) {
                        return;
                    }
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // A recycled bitmap cannot be drawn, so it is skipped rather than set on the
                    // view.
                    if (imageView1 == null || bitmap == null || bitmap.isRecycled()) {
                        return;
                    }
                    imageView1.setImageBitmap(bitmap);
                    break;
                case 1010:
                    if (!isAdded()) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    dismissCityDrawer();
                    // arg1 equal to 1 only closes the drawer. Any other value resets the manual
                    // location and locates again.
                    if (msg.arg1 != 1) {
                        //重新定位
                        Global.isChangeLoc = false;
                        Global.IndexRefreshHistory = null;
                        if (Global.IS_HAD_CACHE != null) {
                            // A failure while locating is logged so the handler thread keeps
                            // running.
                            try {
                                initLocation();
                            } catch (Exception e) {
                                Log.e("IndexFragment", "RefreshLocation initLocation failed", e);
                            }
                        } else {
                            //无缓存时重启应用
                            Intent i = MyApplication.getContext().getApplicationContext().getPackageManager().getLaunchIntentForPackage(MyApplication.getContext().getApplicationContext().getPackageName());
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    }
                    break;
                case 1011:
                    //释放高德定位客户端
                    releaseAmapLocationClient();
                    break;
                case 1012:
                    setShow318();
                    break;
                default:
                    break;
            }
        }
    }

    public interface ICallBack {
        void setImageVisible();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Bundle bundle);

        /**
         * 加载数据完成，可以取消掉dialog了
         */
        void dismissLoading();
    }
}
