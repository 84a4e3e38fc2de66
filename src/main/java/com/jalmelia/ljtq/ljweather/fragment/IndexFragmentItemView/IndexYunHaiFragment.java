/*
 * Shows a cloud-sea forecast card for one location. initView sets up the three day tabs, and
 * initWeatherData stores the coordinates, renders a humidity cloud image and asks the presenter
 * for cloud-sea data. setYunHaiData turns each returned day's hourly probability, height and light
 * values into a summary bean, redraws the combined bar-and-line chart, shows day 0 and then
 * requests map-tile data. setWaPianData then stitches those tiles into the probability image. Tabs
 * 2 and 3 and the image tap open the member page unless GlobalUser.isVip is set, and a one-shot
 * pressure sensor reading fills an altitude text.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IndexAxisValueFormatter;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.activity.SeatByTagActivity;
import com.jalmelia.ljtq.ljweather.activity.WebActivity;
import com.jalmelia.ljtq.ljweather.entity.IndexWeatherAllData;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.entity.YunHaiDataEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexYunHaiFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexYunHaiFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.BitMapDocReasult;
import com.jalmelia.ljtq.ljweather.pojo.CloudBean;
import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.BitMapDocDrawUtil;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.GetBitmapDocUtil;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class IndexYunHaiFragment extends BaseFragment<IndexYunHaiFragmentPresenter, Object> implements IndexYunHaiFragmentContract.View {
    @BindView(R.id.index_weathertime_cloundimg)
    ImageView mCloundimg;
    @BindView(R.id.index_weathertime2_yh_chart)
    CombinedChart YHcombinedChart;
    @BindView(R.id.index_weathertime2_yunhai_pr)
    TextView mYunHaiPr;
    @BindView(R.id.index_weathertime2_yunhai_cc_height)
    TextView mYunHaiCcHeight;
    @BindView(R.id.index_weathertime2_yunhai_light)
    TextView mYunHaiLight;
    @BindView(R.id.index_weathertime2_yunhai_heightline)
    TextView mYunHaiLineHeight;
    @BindView(R.id.index_weathertime2_yunhai_maxpr_time)
    TextView mYunHaiPrTime;
    @BindView(R.id.index_weathertime2_yunhai_tab1)
    TextView mYunHaiTab1;
    @BindView(R.id.index_weathertime2_yunhai_tab2)
    TextView mYunHaiTab2;
    @BindView(R.id.index_weathertime2_yunhai_tab3)
    TextView mYunHaiTab3;
    @BindView(R.id.index_weathertime2_yunhai_height_loc)
    TextView mYunhaiLocHeight;//云海高度判断
    //视图更新时间
    @BindView(R.id.index_weathertime2_yunhai_updatetime1)
    TextView mYunhaiUpdateTime1;
    @BindView(R.id.index_weathertime2_yunhai_updatetime2)
    TextView mYunhaiUpdateTime2;
    @BindView(R.id.index_weathertime2_yunhai_updatetime3)
    TextView mYunhaiUpdateTime3;
    @BindView(R.id.fragment_index_weathertime2_yh_img1)
    ImageView YHprImg;
    @BindView(R.id.mYHvip)
    LinearLayout mYHvip;
    //无数据，去重试
    @BindView(R.id.no_data_linear_yh)
    LinearLayout YHnoData;
    @BindView(R.id.nodata_reload)
    TextView YhReLoadData;
    @BindView(R.id.yunhai_errordata_img)
    LinearLayout YhErrorImg;
    @BindView(R.id.yunhai_seat)
    TextView yunhaiSeat;
    /**
     * Colour ints resolved once in initView. Every tab handler and setYunHaiData repaint all three
     * tabs with them so that exactly one tab looks selected.
     */
    private int select_bg, unselect_bg;//tab选项卡点击后背景色更改
    /**
     * Generation counter for tile loads. Each getImageData call takes a new value, and only
     * callbacks that still hold the latest value may draw, so a slow load for a tab the user
     * already left cannot overwrite the current image.
     */
    private int imageRequestId;
    //底下的柱状图和曲线图
    private CombinedData YHcombinedData;
    /**
     * One summary bean per forecast day. Index 0–2 matches tab 1–3, so the list order must follow
     * the order of the returned days.
     */
    private final ArrayList<YunHaiViewBean> yunHaiViewBeans = new ArrayList<>();//存放将要显示的数据
    private String longitude, latitude;//地理位置信息，经纬度
    private WaPianDataEntity waPianDataEntity;
    private IndexYunHaiFragmentPresenter indexYunHaiFragmentPresenter;
    /**
     * Static, so the manager and the one pending pressure listener are shared by every instance of
     * this class. A new read first unregisters the old listener.
     */
    private static SensorManager sensorManager;
    private static SensorEventListener pressureListener;

    @Override
    public IndexYunHaiFragmentPresenter getPresenter() {
        // The cast needs the host activity to be IndexActivity, or it throws ClassCastException.
        // initView uses this field without a null check, and only this method assigns it, so this
        // method must run before initView.
        indexYunHaiFragmentPresenter = new IndexYunHaiFragmentPresenter((IndexActivity) getActivity());
        return indexYunHaiFragmentPresenter;
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_weathertime2_yunhai;
    }

    @Override
    protected void initView() {

        // Must come before any presenter request, so that results are delivered back to this view.
        indexYunHaiFragmentPresenter.attachView(this, getActivity());

        YHcombinedData = new CombinedData();
        Legend legend = YHcombinedChart.getLegend();
        legend.setEnabled(false);

        select_bg = ContextCompat.getColor(requireActivity(), R.color.app_cardview_chance_tab_bg);
        unselect_bg = ContextCompat.getColor(requireActivity(), R.color.app_cardview_chance_untab_bg);
        mYunHaiTab1.setBackgroundColor(select_bg);
        mYunHaiTab2.setBackgroundColor(unselect_bg);
        mYunHaiTab3.setBackgroundColor(unselect_bg);

        //预设三天的数据项
        for (int i = 0; i < 3; i++) {
            // Empty placeholders keep indices 0–2 valid for the tab handlers before the first data
            // arrives. Their null yunHaiData makes setYunHaiDataView show nothing.
            yunHaiViewBeans.add(new YunHaiViewBean());
        }

        //初始化按钮点击事件
        initYunHaiButtonClick();


    }

    private void initYunHaiButtonClick() {

        //点击无数据，点击重新请求数据
        YhReLoadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the last coordinates from initWeatherData. Before that call both
                // values are still null.
                indexYunHaiFragmentPresenter.getYunHaiData3(longitude, latitude);
            }
        });
        //数据加载前图表显示的提示文字
        YHcombinedChart.setNoDataText("数据加载中");
        yunhaiSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                // Double.parseDouble throws on null or non-numeric text, so this click needs
                // initWeatherData to have stored numeric coordinates first.
                intent.putExtra("lat", Double.parseDouble(latitude));
                intent.putExtra("lng", Double.parseDouble(longitude));
                // A fixed tag id and title are passed through unchanged to the seat list screen.
                intent.putExtra("tagID", "1561534412641148928");
                intent.putExtra("title", "云海");
                startActivity(intent);
            }
        });

        //按钮tab1点击事件
        mYunHaiTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYunHaiTab1.setBackgroundColor(select_bg);
                mYunHaiTab2.setBackgroundColor(unselect_bg);
                mYunHaiTab3.setBackgroundColor(unselect_bg);
                setYunHaiDataView(0);
                // Uses picture index 0 for tab 1 and product index 4 of the tile data. Until
                // setWaPianData has stored the entity, getImageData returns at once and the image
                // keeps its old content.
                getImageData(waPianDataEntity, YHprImg, 0, 4);
                WeatherImgClick(YHprImg, "云海概率", 0, "YH", "PR");
            }
        });
        //按钮tab2点击事件，需要判断是否是vip，没有开通vip不能查看
        mYunHaiTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP flag is read at click time, so a membership bought later unlocks the tab
                // without rebuilding this view.
                if (GlobalUser.isVip) {
                    mYunHaiTab1.setBackgroundColor(unselect_bg);
                    mYunHaiTab2.setBackgroundColor(select_bg);
                    mYunHaiTab3.setBackgroundColor(unselect_bg);
                    setYunHaiDataView(1);
                    getImageData(waPianDataEntity, YHprImg, 1, 4);
                    WeatherImgClick(YHprImg, "云海概率", 1, "YH", "PR");
                } else {
                    Intent intent = new Intent(getActivity(), MemberActivity.class);

                    requireActivity().startActivity(intent);
                }
            }
        });
        //按钮tab3点击事件，需要判断是否是vip，没有开通vip不能查看
        mYunHaiTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    mYunHaiTab1.setBackgroundColor(unselect_bg);
                    mYunHaiTab2.setBackgroundColor(unselect_bg);
                    mYunHaiTab3.setBackgroundColor(select_bg);
                    setYunHaiDataView(2);
                    getImageData(waPianDataEntity, YHprImg, 2, 4);
                    WeatherImgClick(YHprImg, "云海概率", 2, "YH", "PR");
                } else {
                    Intent intent = new Intent(getActivity(), MemberActivity.class);

                    requireActivity().startActivity(intent);
                }
            }
        });


    }

    /**
     * @param pos 选中的各个位置
     * @desion: 设置页面的展示数据
     */
    private void setYunHaiDataView(int pos) {

        // The three placeholder beans added in initView have no yunHaiData, so nothing is shown
        // before any data has arrived, nor for a day the result lacks.
        if (yunHaiViewBeans.size() > pos && yunHaiViewBeans.get(pos).getYunHaiData() != null) {
            YunHaiViewBean yunHaiViewBean = yunHaiViewBeans.get(pos);

            // A maximum probability of 0 means the chosen hour had no cloud sea, so probability,
            // peak time and height all show "无". The shared-data copy is set as well, when
            // Global.shareData exists.
            if (yunHaiViewBean.getYunHaiData().getPr() == 0) {
                mYunHaiPr.setText("无");
                mYunHaiPrTime.setText("无");
                mYunHaiCcHeight.setText("无");
                if (Global.shareData != null) Global.shareData.setYunhaiPr("无");//分享数据
            } else {
                // Shows a range when the day's minimum differs from the chosen maximum. For
                // example, minPr 10 and pr 60 show "10-60%", while equal values show just "60%".
                if (yunHaiViewBean.getMinPr() != yunHaiViewBean.getYunHaiData().getPr()) {//设置上下限区间
                    mYunHaiPr.setText(yunHaiViewBean.getMinPr() + "-" + yunHaiViewBean.getYunHaiData().getPr() + "%");
                    if (Global.shareData != null)
                        Global.shareData.setYunhaiPr(yunHaiViewBean.getMinPr() + "-" + yunHaiViewBean.getYunHaiData().getPr() + "%");//分享数据
                } else {
                    mYunHaiPr.setText(yunHaiViewBean.getYunHaiData().getPr() + "%");
                    if (Global.shareData != null)
                        Global.shareData.setYunhaiPr(yunHaiViewBean.getYunHaiData().getPr() + "%");//分享数据
                }
                // Keeps characters 11–15 of the time string, which gives "HH:mm" for a "yyyy-MM-dd
                // HH:mm…" layout. A string shorter than 16 characters throws
                // StringIndexOutOfBoundsException.
                mYunHaiPrTime.setText(yunHaiViewBean.getYunHaiData().getMaxPrTime().substring(11, 16));

                //getLineHeight()为0时，代表没有云海高度
                if (yunHaiViewBean.getYunHaiData().getLineHeight() == 0) {
                    // Otherwise the stored height is divided by 100 with integer division, so 1850
                    // is shown as "18m".
                    mYunHaiCcHeight.setText("无");
                } else {
                    //返回的高度除以100后显示，单位m
                    mYunHaiCcHeight.setText(yunHaiViewBean.getYunHaiData().getLineHeight() / 100 + "m");
                }
            }

            // The flag is set in setYunHaiData only when some hour of the day has a probability
            // above 30 and a light level of 1 or 2.
            if (yunHaiViewBean.isHasbl()) {
                mYunHaiLight.setText("有光云海");
            } else {
                mYunHaiLight.setText("无光云海");
            }
            // The server may give the literal text "null", so it is treated like a missing or
            // empty time and the error string is shown instead.
            if (yunHaiViewBean.getDateUpdate() != null && yunHaiViewBean.getDateUpdate().length() > 0 && !yunHaiViewBean.getDateUpdate().equals("null")) {
                mYunhaiUpdateTime1.setText(yunHaiViewBean.getDateUpdate() + "更新");
                mYunhaiUpdateTime2.setText(yunHaiViewBean.getDateUpdate() + "更新");
                mYunhaiUpdateTime3.setText(yunHaiViewBean.getDateUpdate() + "更新");
            } else {
                mYunhaiUpdateTime1.setText(getString(R.string.data_errror));
                mYunhaiUpdateTime2.setText(getString(R.string.data_errror));
                mYunhaiUpdateTime3.setText(getString(R.string.data_errror));
            }
            // When the flag is false, every tab switch starts a new pressure reading. That reading
            // writes into the same text view that setYunHaiData filled with the altitude maximum.
            if (Global.isChangeLoc_YunHaiHeight) {
                mYunhaiLocHeight.setText(getResources().getString(R.string.chance_yh_text2_11));
            } else {
                mYunhaiLocHeight.setText(getResources().getString(R.string.chance_yh_text2_1));
                getSensorPv(mYunHaiLineHeight);
            }
        }
    }


    /**
     * 根据经纬度加载云图和云海数据
     */
    public void initWeatherData(String longitude, String latitude) {
        // Stored first, because the retry button, the seat button, the image tap and the later
        // tile request all read these fields.
        this.longitude = longitude;
        this.latitude = latitude;
        //获取云图
        getCloudImgData();
        // The result comes back through setYunHaiData, which in turn starts the tile request. This
        // sequencing means the tile data always arrives after the day beans have been rebuilt.
        indexYunHaiFragmentPresenter.getYunHaiData3(longitude, latitude);
    }

    @Override
    public void setYunHaiData(YunHaiDataEntity data) {
        // Requested before this data is parsed. Its result lands in setWaPianData, which draws day
        // 0 with product index 4.
        indexYunHaiFragmentPresenter.getWaPianData(longitude, latitude);

        String updateTime;
        // The list is rebuilt with one bean per returned day. The tabs read indices 0–2 and show
        // nothing for a day that did not come.
        yunHaiViewBeans.clear();
        updateTime = "";
        // A null update time becomes an empty string, which setYunHaiDataView then shows as the
        // data error text.
        if (data.getResult().getUpdateTime() != null) {
            updateTime = data.getResult().getUpdateTime();
        }

        for (int i = 0; i < data.getResult().getData().size(); i++) {
            // Each loop pass overwrites the same view, so after the loop it holds the altitudeMax
            // of the last returned day.
            String test = "" + data.getResult().getData().get(i).getAltitudeMax();
            mYunHaiLineHeight.setText(test + "m");
            YunHaiViewBean yunHaiViewBean = new YunHaiViewBean();
            ArrayList<YunHaiViewBean.YunHaiData> yuhaiPrs = new ArrayList<>();
            ArrayList<YunHaiViewBean.YunHaiPr> yunHaiPrs = new ArrayList<>();
            ArrayList<Integer> linePr = new ArrayList<>();
            ArrayList<Integer> blPrList = new ArrayList<>();
            ArrayList<Integer> ccHeightList = new ArrayList<>();
            // Index of the first hour in the current run. It becomes the run's x offset on the
            // chart, i * 24 + start. For example, a run beginning at hour 5 of day 1 starts at x
            // 29.
            int start = 0;
            // Splits the day's hours into runs of consecutive hours with a non-zero height; each
            // run becomes one line segment. Only hours with a probability of 10 or more add a
            // point. A lower-probability hour with a height adds no point and ends any open run.
            for (int j = 0; j < data.getResult().getData().get(i).getData().size(); j++) {
                int height = data.getResult().getData().get(i).getData().get(j).getCcHeight();
                int pr = data.getResult().getData().get(i).getData().get(j).getYhPr();
                int blPr = data.getResult().getData().get(i).getData().get(j).getBlPr();
                // -99 is mapped to 0, so it counts as "no cloud sea" and also zeroes that hour's
                // height on the next checks.
                if (pr == -99) {
                    pr = 0;
                }
                blPrList.add(blPr);
                boolean hasBl = false;
                // Only light levels 1 and 2 count as having light. Any other non-zero value is
                // treated like 0 here, and getBarData draws it in the low colour.
                if (blPr != 0) {
                    if (blPr == 1 || blPr == 2) {
                        hasBl = true;
                    }
                }
                String time = data.getResult().getData().get(i).getData().get(j).getTime();
                // Despite its name, this list holds each hour's probability. getBarData plots
                // these values as the bar heights on the left 0–100 axis.
                ccHeightList.add(pr);
                // An hour with no probability never contributes a height, so it cannot open or
                // extend a line segment.
                if (pr == 0) {
                    height = 0;
                }
                // Worked example, as (pr, height) per hour: (0,500) adds nothing; (20,800) starts
                // a run at that hour with value 800; (5,900) closes it as a one-point segment. An
                // empty-list hour with a height but a probability below 10 only moves start
                // forward.
                if (height != 0 && (pr >= 10 || linePr.size() == 0)) {
                    if (linePr.size() == 0) {
                        start = j;
                    }
                    if (pr >= 10) {
                        linePr.add(height);
                    }
                    // A run that reaches the day's last hour is closed here, because no later hour
                    // exists to end it through the else branch.
                    if (j == data.getResult().getData().get(i).getData().size() - 1) {
                        YunHaiViewBean.YunHaiPr pr1 = new YunHaiViewBean.YunHaiPr();
                        ArrayList<Integer> list = new ArrayList<>();
                        for (int k = 0; k < linePr.size(); k++) {
                            list.add(linePr.get(k));
                        }
                        pr1.setValues(list);
                        pr1.setX(i * 24 + start);
                        yunHaiPrs.add(pr1);
                        linePr.clear();
                    }
                } else if (linePr.size() > 0) {
                    // The values are copied, because linePr is cleared and reused for the next
                    // run.
                    YunHaiViewBean.YunHaiPr pr1 = new YunHaiViewBean.YunHaiPr();
                    ArrayList<Integer> list = new ArrayList<>();
                    for (int k = 0; k < linePr.size(); k++) {
                        list.add(linePr.get(k));
                    }
                    pr1.setValues(list);
                    pr1.setX(i * 24 + start);
                    yunHaiPrs.add(pr1);
                    linePr.clear();
                }
                // Every hour is recorded, including zero-probability hours, so the max and min
                // scan below covers the whole day.
                yuhaiPrs.add(new YunHaiViewBean.YunHaiData(pr, time, height, hasBl));
                if (pr > 30 && hasBl) {
                    yunHaiViewBean.setHasbl(hasBl);
                }
            }
            // The light-level and probability lists are filled in the same loop, so they always
            // have equal length. getBarData relies on this when it picks bar colours by index.
            yunHaiViewBean.setBlPrs(blPrList);
            yunHaiViewBean.setPrs(yunHaiPrs);
            yunHaiViewBean.setCcHeght(ccHeightList);
            //筛选出当天概率最大的的那个概率，和他发生的时间
            int maxpr = yuhaiPrs.get(0).getPr();
            int minPr = yuhaiPrs.get(0).getPr();
            int maxHeight = yuhaiPrs.get(0).getLineHeight();
            int minHeight = yuhaiPrs.get(0).getLineHeight();
            ArrayList<YunHaiViewBean.YunHaiData> maxList = new ArrayList<>();
            // The comparisons are strict, so maxHeight and minHeight come from the first hour that
            // reaches the extreme. Later ties do not change them.
            for (int j = 0; j < yuhaiPrs.size(); j++) {
                if (maxpr < yuhaiPrs.get(j).getPr()) {
                    maxpr = yuhaiPrs.get(j).getPr();
                    maxHeight = yuhaiPrs.get(j).getLineHeight();
                }
                if (minPr > yuhaiPrs.get(j).getPr()) {
                    minPr = yuhaiPrs.get(j).getPr();
                    minHeight = yuhaiPrs.get(j).getLineHeight();
                }
            }
            // Collects every hour that ties for the maximum probability, in time order.
            for (int j = 0; j < yuhaiPrs.size(); j++) {
                if (maxpr == yuhaiPrs.get(j).getPr()) {
                    maxList.add(yuhaiPrs.get(j));
                }
            }
            // Picks the middle tie. With 3 ties the index is (3-1)/2 = 1; with 4 ties it is 4/2 =
            // 2, the upper of the two middle hours. With a single hit, index 0 is used.
            if (maxList.size() > 1) {
                if (maxList.size() % 2 > 0) {
                    yunHaiViewBean.setYunHaiData(maxList.get((maxList.size() - 1) / 2));
                } else {
                    yunHaiViewBean.setYunHaiData(maxList.get(maxList.size() / 2));
                }
            } else {
                yunHaiViewBean.setYunHaiData(maxList.get(0));
            }
            yunHaiViewBean.setMinPr(minPr);
            yunHaiViewBean.setMaxHeight(maxHeight);
            yunHaiViewBean.setMinHeight(minHeight);
            yunHaiViewBean.setDateUpdate(updateTime);
            // Beans are appended in day order, so tab n reads day n-1. A response with fewer than
            // three days leaves the higher tabs blank.
            yunHaiViewBeans.add(yunHaiViewBean);
        }

        // The chart is rebuilt from all days at once, and the view is reset to tab 1, whichever
        // tab was selected before.
        showDataOnChart(yunHaiViewBeans);
        mYunHaiTab1.setBackgroundColor(select_bg);
        mYunHaiTab2.setBackgroundColor(unselect_bg);
        mYunHaiTab3.setBackgroundColor(unselect_bg);
        setYunHaiDataView(0);
    }

    @Override
    public void setWaPianData(WaPianDataEntity data) {
        // Kept so that later tab clicks can reload tiles for their own day without a new request.
        waPianDataEntity = data;
        getImageData(waPianDataEntity, YHprImg, 0, 4);
        WeatherImgClick(YHprImg, "云海概率", 0, "YH", "PR");
    }

    //设置错误信息展示
    @Override
    public void YhErrorImgVisibility(int visibility) {
        // The visibility constant, such as View.VISIBLE or View.GONE, is applied unchanged to the
        // error container.
        YhErrorImg.setVisibility(visibility);
    }

    /**
     * 根据湿度数据绘制云图
     */
    private void getCloudImgData() {
        // Reads humidity rows from the shared IndexWeatherAllData singleton, so that data must
        // already be loaded before initWeatherData runs. A null data list draws an empty cloud
        // image.
        ArrayList<CloudBean> cloudData = new ArrayList<>();
        ArrayList<CloudBean> data = IndexWeatherAllData.getInstance().getHumidityImgEntity().getResult().getData();
        if (data == null) {
            data = new ArrayList<>();
        }
        for (int i = 0; i < data.size(); i++) {
            ArrayList<Integer> temps = new ArrayList<>();
            for (int t = 0; t < data.get(i).getRH().length; t++) {
                // Keeps only RH indices 24 through 96, which is 73 values, for each level.
                if (t > 23 && t < 97) {
                    temps.add(data.get(i).getRH()[t]);
                }
            }
            int[] tempData = new int[temps.size()];
            for (int j = 0; j < temps.size(); j++) {
                tempData[j] = temps.get(j);
            }
            cloudData.add(new CloudBean(data.get(i).getLevel(), null, tempData));
        }

        // Column width is (screen width − 120dp) / 72 with integer division. For example, on a
        // 1080 px screen at density 3, (1080 − 360) / 72 = 10 px per column.
        int windowWidth = requireActivity().getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度
        GetBitmapDocUtil getBitmapDocUtil = new GetBitmapDocUtil();
        getBitmapDocUtil.initBitmapDoc(WeatherUtilScrollview.hrAltNameYH, WeatherUtilScrollview.hrAltYH,
                72, (windowWidth - DisplayUtils.dp2px(getActivity(), 120.0f)) / 72, 150, 0, 0, 0);
        // drawClouds builds the drawing description from the level rows, and GetBitMapDoc renders
        // it into the bitmap that Glide shows.
        BitMapDocReasult bitMapDocReasult = getBitmapDocUtil.drawClouds(cloudData);
        Bitmap bitmapDoc = BitMapDocDrawUtil.GetBitMapDoc(getActivity(), bitMapDocReasult);
        Glide.with(requireActivity()).load(bitmapDoc).into(mCloundimg);
    }

    /**
     * Replaces any earlier click listener on the image. Each tab switch therefore binds the tap to
     * that tab's day.
     */
    private void WeatherImgClick(ImageView draNineImg, final String title, final int day, final String weatherType, final String PrQu) {
        draNineImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP users get the web map for this day and type, built from the current
                // coordinates, the user token and a version stamp. Other users are sent to the
                // member page.
                if (GlobalUser.isVip) {
                    Intent intent1 = new Intent(getActivity(), WebActivity.class);
                    intent1.putExtra("title", title);
                    intent1.putExtra("lat", "" + latitude);
                    intent1.putExtra("lng", "" + longitude);
                    intent1.putExtra("web_url", "https://weather.example//APPMap/map-cloud/forecast_ycw_2022_04_13.html?lon=" + longitude + "&lat=" + latitude
                            + "&type=" + weatherType + "&day=" + day + "&token=" + Global.UserToken + "&mold=" + PrQu + "&stamp=" + Global.YWC_Version);
                    intent1.putExtra("showhelp", false);
                    intent1.putExtra("show_tool", false);
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(getActivity(), MemberActivity.class);

                    getActivity().startActivity(intent2);
                }
            }
        });
    }

    //读取数据并组合图像
    private void getImageData(WaPianDataEntity waPianDataEntity, final ImageView draNineImg, int time, int draNineImg_pos) {
        if (waPianDataEntity == null) {
            return;
        }
        final ArrayList<NineImgPos> nineImgPos = new ArrayList<>();
        // The id is taken before any tile is requested, so every callback of this call compares
        // against the same value.
        final int requestId = ++imageRequestId;
        // The pixel offset of the point inside the origin tile. It is also where the crop window
        // starts in showImageview.
        int x_pos = waPianDataEntity.getResult().getData().getPointX();
        int y_pos = waPianDataEntity.getResult().getData().getPointY();
        final int width = waPianDataEntity.getResult().getData().getWidth();
        final int height = waPianDataEntity.getResult().getData().getHeight();
        final int xNum = waPianDataEntity.getResult().getData().getXNum();
        final int yNum = waPianDataEntity.getResult().getData().getYNum();//原点片坐标
        String host = waPianDataEntity.getResult().getData().getHost();
        String folder = waPianDataEntity.getResult().getData().getProduct().get(draNineImg_pos).getPicture().get(time).getFolder();
        //获取的图片数量
        int imgx_num = Double.valueOf(Math.ceil((draNineImg.getMeasuredWidth() + x_pos) * 1.0 / (width - 2) * 1.0)).intValue();
        int imgy_num = Double.valueOf(Math.ceil((draNineImg.getMeasuredHeight() + y_pos) * 1.0 / (height - 2) * 1.0)).intValue();

        final int finalImgy_num = imgy_num;
        final int finalImgx_num = imgx_num;
        final int finalX_pos = x_pos;
        final int finalY_pos = y_pos;
        //错误图像
        final RequestOptions errorRequest = new RequestOptions()
                .placeholder(R.mipmap.map_error_big)//图片加载出来前，显示的图片
                .fallback(R.mipmap.map_error_big)//url为空的时候,显示的图片
                .error(R.mipmap.map_transparent);//图片加载失败后，显示的图片
        // If the view has not been measured yet, its measured size is 0 and fewer tiles are
        // requested.
        for (int i = 0; i < imgx_num; i++) {
            for (int j = 0; j < imgy_num; j++) {
                String imgUrl = "";
                // The folder text "null" leaves the URL empty. Glide then falls back to the
                // error-image option instead of loading.
                if (folder.equals("null")) {
                } else {
                    imgUrl = host + folder + "/" + (xNum + i) + "_" + (yNum + j) + ".jpg";
                }
                int finalI = i;
                int finalJ = j;
                int finalWidth = width;
                int finalHeight = height;
                // Success and failure both add exactly one entry to the shared list. Counting
                // entries in that list is what tells the callbacks that the whole grid has
                // arrived.
                Glide.with(getActivity()).asBitmap().apply(errorRequest).load(imgUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Matrix matrix = new Matrix();
                        // Scales the downloaded tile to the declared tile size. showImageview's
                        // source rectangle assumes exactly width by height pixels.
                        matrix.preScale((finalWidth * 1.0f / resource.getWidth()) * 1.0f, (finalHeight * 1.0f / resource.getHeight()) * 1.0f);
                        Bitmap bitmap = Bitmap.createBitmap(resource, 0,
                                0,
                                resource.getWidth(),
                                resource.getHeight(),
                                matrix,
                                false);

                        NineImgPos nineImgPos1 = new NineImgPos(finalI, finalJ, bitmap);
                        nineImgPos.add(nineImgPos1);
                        // The stitch runs once the list holds one entry per tile and this call is
                        // still the newest. It can run a second time if the list reaches twice
                        // that count.
                        if (requestId == imageRequestId && nineImgPos.size() == finalImgy_num * finalImgx_num) {
                            showImageview(nineImgPos, finalWidth, finalHeight, finalX_pos, finalY_pos, finalImgx_num, finalImgy_num, draNineImg.getMeasuredWidth(), draNineImg.getMeasuredHeight(), draNineImg);
                        }
                        if (requestId == imageRequestId && nineImgPos.size() == finalImgy_num * finalImgx_num * 2) {
                            showImageview(nineImgPos, finalWidth, finalHeight, finalX_pos, finalY_pos, finalImgx_num, finalImgy_num, draNineImg.getMeasuredWidth(), draNineImg.getMeasuredHeight(), draNineImg);
                        }

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        //创建一个Bitmap，这个bitmap就是errorDrawable内容的bitmap
                        Bitmap bitmap = ImgHelper.getBitmapFormDrawable(errorDrawable);
                        // A failed tile is replaced by the error drawable, scaled to tile size.
                        // The grid can still complete, and the failed cell shows that image.
                        Matrix matrix = new Matrix();
                        matrix.preScale((finalWidth * 1.0f / bitmap.getWidth()) * 1.0f, (finalHeight * 1.0f / bitmap.getHeight()) * 1.0f);
                        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0,
                                0,
                                bitmap.getWidth(),
                                bitmap.getHeight(),
                                matrix,
                                false);
                        NineImgPos nineImgPos1 = new NineImgPos(finalI, finalJ, bitmap2);
                        nineImgPos.add(nineImgPos1);
                        if (requestId == imageRequestId && nineImgPos.size() == finalImgy_num * finalImgx_num) {
                            showImageview(nineImgPos, finalWidth, finalHeight, finalX_pos, finalY_pos, finalImgx_num, finalImgy_num, draNineImg.getMeasuredWidth(), draNineImg.getMeasuredHeight(), draNineImg);
                        }
                        if (requestId == imageRequestId && nineImgPos.size() == finalImgy_num * finalImgx_num * 2) {
                            showImageview(nineImgPos, finalWidth, finalHeight, finalX_pos, finalY_pos, finalImgx_num, finalImgy_num, draNineImg.getMeasuredWidth(), draNineImg.getMeasuredHeight(), draNineImg);
                        }

                    }
                });
            }
        }
    }

    //展示图像
    private void showImageview(ArrayList<NineImgPos> images, int singleWidth, int singlrHeight, int x_pos, int y_pos, int x_num, int y_num, int imageViewWidth, int imageViewHeight, final ImageView draNineImg) {
        // The canvas is x_num × (width − 2) by y_num × (height − 2) pixels. ARGB_4444 uses two
        // bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap((singleWidth - 2) * (x_num), (singlrHeight - 2) * (y_num), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        for (int m = 0; m < images.size(); m++) {

            Bitmap npgBitmap = images.get(m).getBitmap();
            // Tiles are placed at steps of width − 3 but drawn at full width, so neighbouring
            // tiles overlap by 3 pixels in each direction.
            int x = images.get(m).getPostion_x() * (singleWidth - 3);
            int y = images.get(m).getPostion_y() * (singlrHeight - 3);
            canvas.drawBitmap(npgBitmap, new Rect(0, 0,
                            singleWidth, singlrHeight),
                    new RectF(x, y, x + singleWidth, y + singlrHeight),
                    null);
        }
        // The crop is used as is only when x_pos is positive and the whole view-sized window fits
        // inside the canvas. Any other case goes to the clamping branch.
        if (x_pos > 0 && y_pos >= 0 && y_pos + imageViewHeight <= bitmap.getHeight() && x_pos + imageViewWidth <= bitmap.getWidth()) {
            final Bitmap resultBit = Bitmap.createBitmap(bitmap, x_pos,
                    y_pos,
                    imageViewWidth,
                    imageViewHeight);

            // Shown after a 100 ms delay, and skipped if the fragment has been detached by then,
            // because Glide.with(getActivity()) needs a live host.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        Glide.with(getActivity()).load(resultBit).into(draNineImg);
                    }
                }
            }, 100);
        } else {
            // Moves the window back inside the canvas. If the view is larger than the canvas, the
            // offset becomes negative and createBitmap throws IllegalArgumentException.
            if (x_pos < 0) {
                x_pos = 0;
            }
            if (y_pos < 0) {
                y_pos = 0;
            }
            if (y_pos + imageViewHeight > bitmap.getHeight()) {
                y_pos = bitmap.getHeight() - imageViewHeight;
            }
            if (x_pos + imageViewWidth > bitmap.getWidth()) {
                x_pos = bitmap.getWidth() - imageViewWidth;
            }
            final Bitmap resultBit2 = Bitmap.createBitmap(bitmap, x_pos,
                    y_pos,
                    imageViewWidth,
                    imageViewHeight);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        Glide.with(getActivity()).load(resultBit2).into(draNineImg);
                    }
                }
            }, 100);
        }
    }

    /**
     * Both line and bar data are replaced on the same CombinedData, so each call draws only the
     * newest days.
     */
    private void showDataOnChart(ArrayList<YunHaiViewBean> precipitations) {
        YHcombinedData.setData(getLineData(precipitations));
        YHcombinedData.setData(getBarData(precipitations));
        YHcombinedChart.setData(YHcombinedData);

        setAxisXBottom();
        setAxisYRight();
        setAxisYLeft();
        YHcombinedChart.setTouchEnabled(false);
        YHcombinedChart.getDescription().setEnabled(false);//右下角的文字的样式
        YHcombinedChart.setDrawGridBackground(false);
        YHcombinedChart.setDrawBarShadow(false);
        YHcombinedChart.setHighlightFullBarEnabled(true);
        YHcombinedChart.setScaleMinima(1f, 1f);
        YHcombinedChart.setScaleXEnabled(false);
        YHcombinedChart.setNoDataText("");
        YHcombinedChart.setExtraOffsets(DisplayUtils.dp2px(getActivity(), 0f), DisplayUtils.dp2px(getActivity(), 0f),
                DisplayUtils.dp2px(getActivity(), 5f), DisplayUtils.dp2px(getActivity(), 0f));
        YHcombinedChart.invalidate();
    }

    private void setAxisXBottom() {
        List<String> xAxisValues = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 24; j++) {
                xAxisValues.add((j + ""));
            }
        }
        // 3 × 24 hour labels plus a closing "0", which gives 73 labels indexed by x. Bar x = hour
        // + day × 24 therefore reads as the hour of the day.
        xAxisValues.add("0");
        XAxis xAxis = YHcombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValues));
        // The axis runs from half a slot left of the first entry to 73.5, so the last day's bars
        // are not cut off.
        xAxis.setAxisMinimum(YHcombinedData.getXMin() - 0.5f);//左侧留出半格，使最左端的柱子完整显示
        xAxis.setAxisMaximum(xAxisValues.size() + 0.5f);
        xAxis.setLabelCount(xAxisValues.size());
        // With granularity 12, labels land every 12 slots and read "0", "12", "0", and so on.
        xAxis.setGranularity(12f);//设置标签间隔，避免在缩放时候重复
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGridColor(Color.BLACK);
    }

    /**
     * The right axis holds the line's height values. The label formatter reverses the piecewise
     * mapping in YhDataSwitch, so axis position 0/25/50/75/100 reads as 0/500/1000/2000/5000 m.
     */
    private void setAxisYRight() {
        YAxis rightAxis = YHcombinedChart.getAxisRight();
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Exact float comparison is used, so only positions that fall exactly on the
                // 25-step grid get a metre label. Any other value is printed raw.
                if (value == 0) {
                    return "0";
                } else if (value == 25) {
                    return "500";
                } else if (value == 50) {
                    return "1000";
                } else if (value == 75) {
                    return "2000";
                } else if (value == 100) {
                    return "5000";
                } else {
                    return value + "";
                }
            }
        });
        // Ticks every 25 from 0 to 100, which lines up with the five metre labels above.
        rightAxis.setGranularity(25f);
        rightAxis.setAxisMaximum(100f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setAxisMinimum(0f);
    }

    private void setAxisYLeft() {
        //Y轴设置
        YAxis leftAxis = YHcombinedChart.getAxisLeft();
        // The left axis carries the bars, whose values are hourly probabilities from 0 to 100.
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value + "";
            }
        });
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.BLACK);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setGranularity(25f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);
    }

    /**
     * 设置 折线图 数据
     */
    public LineData getLineData(ArrayList<YunHaiViewBean> yunHaiViewBeans) {
        // Each run stored in a day bean becomes its own data set. Gaps between runs therefore stay
        // unconnected instead of being joined by one continuous line.
        LineData lineData = new LineData();
        lineData.clearValues();
        for (int i = 0; i < yunHaiViewBeans.size(); i++) {
            YunHaiViewBean yunHaiViewBean = yunHaiViewBeans.get(i);
            if (yunHaiViewBean.getPrs() != null) {
                for (int j = 0; j < yunHaiViewBean.getPrs().size(); j++) {
                    List<Entry> entries = new ArrayList<Entry>();
                    for (int k = 0; k < yunHaiViewBean.getPrs().get(j).getValues().size(); k++) {

                        // Point k of a run sits at x = run start + k. The stored height is divided
                        // by 100 with integer division before mapping, so 150000 becomes 1500 m,
                        // which maps to position 62.5.
                        entries.add(new Entry(yunHaiViewBean.getPrs().get(j).getX() + k, YhDataSwitch((float) (yunHaiViewBean.getPrs().get(j).getValues().get(k) / 100)).floatValue()));
                    }
                    LineDataSet dataSet = new LineDataSet(entries, "云海高度");
                    setChartData(lineData, dataSet);
                }
            }
        }
        return lineData;
    }

    /**
     * 设置 折线的样式
     */
    private void setChartData(LineData lineChart, LineDataSet lineDataSet) {
        // Tied to the right axis, so the line uses the 0–100 metre scale rather than the
        // probability axis.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setColor(getResources().getColor(R.color.white));
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineChart.addDataSet(lineDataSet);
    }

    /**
     * Maps metres onto the 0–100 axis in four linear bands: 0–500 → 0–25, 500–1000 → 25–50,
     * 1000–2000 → 50–75 and 2000–5000 → 75–100. For example, 750 m gives 25 + 250 / 500 × 25 =
     * 37.5. Values above 5000 land past 100, beyond the axis maximum.
     */
    private Float YhDataSwitch(float ch1000) {
        float altitude = 0;
        // The bands are checked from the top down, so a boundary value such as 2000 falls into the
        // higher band and gives exactly 75.
        if (ch1000 >= 2000) {
            altitude = 75 + (ch1000 - 2000) / (5000 - 2000) * 25;
        } else if (ch1000 >= 1000) {
            altitude = 50 + (ch1000 - 1000) / (2000 - 1000) * 25;
        } else if (ch1000 >= 500) {
            altitude = 25 + (ch1000 - 500) / (1000 - 500) * 25;
        } else {
            altitude = (ch1000) / (500) * 25;
        }
        return altitude;
    }

    /**
     * 设置柱子的数据
     */
    public BarData getBarData(ArrayList<YunHaiViewBean> yunHaiViewBeans) {
        // All hours of all days go into one bar data set. Colours are taken per entry from
        // color_array in entry order.
        BarData barData = new BarData();
        barData.clearValues();
        List<BarEntry> entries = new ArrayList<>();
        // Bars sit at x = j + i*24 but are coloured in entry order, so colours are kept in that
        // order. A day with more than 24 hours would overrun the array.
        int[] color_array = new int[yunHaiViewBeans.size() * 24];
        for (int i = 0; i < yunHaiViewBeans.size(); i++) {
            YunHaiViewBean yunHaiViewBean = yunHaiViewBeans.get(i);
            if (yunHaiViewBean.getCcHeght() != null) {
                for (int j = 0; j < yunHaiViewBean.getCcHeght().size(); j++) {
                    entries.add(new BarEntry(j + i * 24, yunHaiViewBean.getCcHeght().get(j)));
                    //按blPr等级设置柱子颜色
                    switch (yunHaiViewBean.getBlPrs().get(j)) {
                        case 1:
                            color_array[entries.size() - 1] = getResources().getColor(R.color.yh_midle8);
                            break;
                        case 2:
                            color_array[entries.size() - 1] = getResources().getColor(R.color.yh_high8);
                            break;

                        case 0:
                        default:
                            color_array[entries.size() - 1] = getResources().getColor(R.color.yh_low8);
                            break;

                    }
                }
            }

        }
        BarDataSet barDataSet = new BarDataSet(entries, "概率");
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // The array is trimmed to the number of entries actually added, so unused slots never
        // become colours.
        barDataSet.setColors(Arrays.copyOf(color_array, entries.size()));
        barDataSet.setValueTextSize(10f);
        barDataSet.setDrawValues(false);
        barData.addDataSet(barDataSet);
        // Bars are half a slot wide, which leaves a gap between adjacent hours.
        barData.setBarWidth(0.5f);
        return barData;

    }

    /**
     * Starts a one-shot read from the pressure sensor and writes the computed altitude into the
     * given text view. Any earlier pending listener is removed first, so repeated tab switches
     * never stack listeners.
     */
    private void getSensorPv(TextView mYunhaiHeight) {
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        if (pressureListener != null) {
            sensorManager.unregisterListener(pressureListener);
        }
        // getDefaultSensor returns null on a device without a barometer.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        pressureListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // values[0] of a pressure event is the air pressure in hPa.
                float value = event.values[0];
                //压强先格式化为两位小数再计算高度
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                df.getRoundingMode();
                // Locale.US forces "." as the decimal separator, so parseDouble can read the
                // formatted text on any device locale. The default rounding is HALF_EVEN, so a
                // reading of 1005.456 becomes 1005.46.
                double P = Double.parseDouble(df.format(value));
                //根据当前的大气压计算手机所在位置的海拔高度
                double H = Double.valueOf((1 - Math.pow(P / 1013.25, 0.00019029495718363463)) * 4.433E07).intValue();
                // H has already been truncated to an integer by intValue, so Math.round only
                // changes its type here.
                mYunhaiHeight.setText(Math.round(H) + "m");

                // After the first reading the listener unregisters itself, so each getSensorPv
                // call updates the text at most once.
                if (pressureListener != null) {
                    sensorManager.unregisterListener(this);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        // SENSOR_DELAY_NORMAL is enough here, because only the first event is used.
        sensorManager.registerListener(pressureListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onDestroyView() {
        // Removes a listener that is still waiting, so no sensor callback writes to a text view
        // after the fragment's views are destroyed.
        if (sensorManager != null && pressureListener != null) {
            sensorManager.unregisterListener(pressureListener);
        }
        super.onDestroyView();
    }

    /**
     * Empty. Results reach this view through setYunHaiData and setWaPianData instead.
     */
    @Override
    public void showDataSuccess(Object datas) {

    }

    /**
     * Empty. Failures are shown through YhErrorImgVisibility, not through this callback.
     */
    @Override
    public void showDataError(String errorMessage) {

    }
}
