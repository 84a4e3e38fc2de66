package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IndexAxisValueFormatter;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.PostImgData;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Index view: each section keeps its own views, and each data list is read by the day position
 * passed to its set…DataView method.
 */
@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak",
        "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object>
        implements IndexFragmentContract.View {


    //-----------------------云海----------------------------------
    private TextView mYunhaiUpdateTime1;
    private TextView mYunhaiUpdateTime2;
    private TextView mYunhaiUpdateTime3;
    private TextView mYunHaiPr;
    private TextView mYunHaiPrTime;
    private TextView mYunHaiCcHeight;
    private TextView mYunHaiLineHeight;
    private TextView mYunHaiLight;
    private TextView mYunhaiLocHeight;

    //-------------------晚霞--------------------------------------
    private TextView mPrText;
    private TextView mQuText;
    private TextView mTimeText;
    private TextView mPrText1;
    private TextView mQuText1;
    private TextView mTimeText1;
    //AQI，能见度
    private TextView mAQIText1;
    private TextView mAQIText;
    private TextView mDistanceText1;
    private TextView mDistanceText;
    private TextView ChanceTime;
    private TextView ChanceTime1;

    //晚霞
    /*概率*/
    private TextView mDuText;
    private TextView mDuText1;
    /*浓度*/
    private TextView mLiText;
    private TextView mLiText1;
    /*影响条件*/
    private TextView mWxContiditonTextView;
    private TextView mZxContiditonTextView;
    private LinearLayout mWxContiditonLayout;
    private LinearLayout mZxContiditonLayout;

    //--------------------朝霞---------------------------------------
    private TextView mChartTime1;
    private TextView mChartTime2;
    private TextView mCharTime1;
    private TextView mCharTime2;
    //图像控件
    private CombinedChart WScombinedChart;
    /*曲线图表*/
    private CombinedData WScombinedData;

    //-----------------------彩虹---------------------------------------

    private TextView mCaiHongTimeText;
    private TextView mCaiHongUpdateTime1;
    private TextView mCaiHongUpdateTime2;
    private TextView mCaiHongUpdateTime3;
    private TextView mCaiHongPrText;
    private ArrayList<CaiHongViewBean> caiHongViewBeans;

    /*表格*/
    private CombinedChart CHcombinedChart;
    private CombinedData CHcombinedData;

    //-----------------------雾凇----------------------------------------
    private TextView mWuSongTimeText;
    private TextView mWuSongUpdateTime1;
    private TextView mWuSongUpdateTime2;
    private TextView mWuSongUpdateTime3;
    private TextView mWuSongPrText;

    // These references are final, so new data has to replace list contents rather than the lists
    // themselves.
    private final String[] TabsPrsContent;
    private final ArrayList<WanXiaViewBean> wanXiaViewBeans;
    private final ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans;
    private final ArrayList<YunHaiViewBean> yunHaiViewBeans;
    private final ArrayList<WuSongViewBean> wuSongViewBeans;

    // The index must be valid for caiHongViewBeans, and the bean's getMax() must not be null.
    private void setCaiHongDataView(int should) {
        /*最大可能概率*/
        CaiHongViewBean caiHongViewBean = caiHongViewBeans.get(should);
        int pr = caiHongViewBean.getMax().getPr();
        // A probability of 0 is shown as "无" on both the card and its tab, which uses slot 4.
        if (pr != 0) {
            mCaiHongPrText.setText("" + pr);
            getTabPrText("" + pr, 4);
        } else {
            mCaiHongPrText.setText("无");
            getTabPrText("无", 4);
        }

        if (caiHongViewBean.getDateUpdate() != null && caiHongViewBean.getDateUpdate().length() > 0 && !caiHongViewBean.getDateUpdate().equals("null")) {
            mCaiHongUpdateTime1.setText(caiHongViewBean.getDateUpdate() + "更新");
            mCaiHongUpdateTime2.setText(caiHongViewBean.getDateUpdate() + "更新");
            mCaiHongUpdateTime3.setText(caiHongViewBean.getDateUpdate() + "更新");
        } else {
            mCaiHongUpdateTime1.setText(getString(R.string.data_errror));
            mCaiHongUpdateTime2.setText(getString(R.string.data_errror));
            mCaiHongUpdateTime3.setText(getString(R.string.data_errror));
        }
        mCaiHongTimeText.setText(caiHongViewBean.getMax().getTime());
    }

    //折线图处理
    private void setChartData(LineData data, LineDataSet set1) {
        // Binds the set to the right axis, whose labels setWSAxisYRight replaces with empty
        // strings.
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setColor(getResources().getColor(R.color.white));
        set1.setLineWidth(2f);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        data.addDataSet(set1);

    }

    //设置每日太阳活跃、地磁活跃、射电活跃图标
    private void setSpaceWeatherImg(int level, ImageView imageView, int type) {
        // Solar activity has five levels (0 to 4), the other two types have four (0 to 3). A level
        // outside these ranges, or an unknown type, leaves the current image unchanged.
        switch (type) {
            case 0:
                //太阳风
                if (level == 0) {

                    imageView.setImageResource(R.mipmap.icon_solar_level1);

                } else if (level == 1) {
                    imageView.setImageResource(R.mipmap.icon_solar_level2);
                } else if (level == 2) {
                    imageView.setImageResource(R.mipmap.icon_solar_level3);
                } else if (level == 3) {
                    imageView.setImageResource(R.mipmap.icon_solar_level4);
                } else if (level == 4) {
                    imageView.setImageResource(R.mipmap.icon_solar_level5);
                }
                break;
            case 1:
                //地磁
                if (level == 0) {
                    imageView.setImageResource(R.mipmap.icon_geomagnetic_level1);
                } else if (level == 1) {
                    imageView.setImageResource(R.mipmap.icon_geomagnetic_level2);
                } else if (level == 2) {
                    imageView.setImageResource(R.mipmap.icon_geomagnetic_level3);
                } else if (level == 3) {
                    imageView.setImageResource(R.mipmap.icon_geomagnetic_level4);
                }
                break;
            case 2:
                //短波
                if (level == 0) {
                    imageView.setImageResource(R.mipmap.icon_radio_wave_level1);
                } else if (level == 1) {
                    imageView.setImageResource(R.mipmap.icon_radio_wave_level2);
                } else if (level == 2) {
                    imageView.setImageResource(R.mipmap.icon_radio_wave_level3);
                } else if (level == 3) {
                    imageView.setImageResource(R.mipmap.icon_radio_wave_level4);
                }
                break;
            default:
                break;

        }


    }


    /**
     * 设置空间天气文字
     */
    private void setSpaceWeatherStr(TextView textView1, TextView textView2, String solarStr, final String geoStr) {

        // Compares character counts, not rendered width, to decide which view sets the shared
        // height.
        final boolean solarStrlong = solarStr.length() > geoStr.length();
        textView1.setText(solarStr);
        textView2.setText(geoStr);

        // Each post runs after the next layout pass, so measured heights are real by then. Only
        // one runnable acts: the view holding the longer string gives its height to the other,
        // keeping both rows level. On equal lengths textView2's height is copied to textView1.
        textView1.post(new Runnable() {
            @Override
            public void run() {
                if (solarStrlong) {
                    int height = textView1.getMeasuredHeight();
                    textView2.setHeight(height);

                }
            }
        });
        textView2.post(new Runnable() {
            @Override
            public void run() {
                if (!solarStrlong) {
                    int height = textView2.getMeasuredHeight();
                    textView1.setHeight(height);
                }
            }
        });

    }

    /**
     * 设置X轴：下
     */
    private void setWSAxisXBottom() {
        // Builds 73 labels: "0" to "23" three times, then a closing "0". Position 25 shows "1" and
        // position 72 shows the final "0".
        final List WSMxValues = new ArrayList<>();
        for (int j = 0; j < 3; j++) {

            for (int i = 0; i < 24; i++) {
                String time = i + "";
                Object s;
                s = time;
                WSMxValues.add(s);
            }
        }
        WSMxValues.add("0");


        XAxis xAxis = WScombinedChart.getXAxis();
        //x轴位置底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(WSMxValues));
        // The lower bound is read from WScombinedData, so the combined data must be filled before
        // this runs.
        xAxis.setAxisMinimum(WScombinedData.getXMin() - 0.2f);
        // With 73 labels this passes 72 here and 73 on the next line.
        xAxis.setAxisMaximum(WSMxValues.size() - 1f);
        xAxis.setLabelCount(WSMxValues.size());
        xAxis.setGranularity(12);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGridColor(Color.BLACK);
    }

    /**
     * 设置Y轴：左
     */
    private void setWSAxisYLeft() {
        YAxis leftAxis = WScombinedChart.getAxisLeft();
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float i, AxisBase axis) {
                // Truncates rather than rounds, so 37.8 is shown as "37".
                return (int) i + "";

            }
        });
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.BLACK);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setGranularity(25);
    }

    /**
     * 设置Y轴：右
     */
    private void setWSAxisYRight() {
        YAxis rightAxis = WScombinedChart.getAxisRight();
        // Every right-axis label is an empty string, so values on that axis are plotted without
        // visible labels.
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float i, AxisBase axis) {
                return "";

            }
        });

        rightAxis.setAxisMaximum(5000f);

        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.WHITE);

        rightAxis.setAxisMinimum(0f);
    }


    private void setWanXiaDayDataView(int i) {
        /*晚霞*/
        WanXiaViewBean wanXiaViewBean = wanXiaViewBeans.get(i);

        //概率
        mPrText.setText(wanXiaViewBean.getPrMaxMin());
        // A null value leaves mQuText untouched. "%" is added only when the value is not "无".
        if (wanXiaViewBean.getQu() != null) {
            //浓度
            if (!wanXiaViewBean.getQu().equals("无")) {
                mQuText.setText(wanXiaViewBean.getQu() + "%");
            } else {
                mQuText.setText(wanXiaViewBean.getQu());
            }

        }
        getTabPrText(wanXiaViewBean.getPrMaxMin(), 1);
        // Reads the text back from mQuText, so a "%" suffix added above is forwarded. If getQu()
        // is null, the text left from the previously shown day is forwarded.
        getTabPrText(mQuText.getText().toString(), 8);


        // A null start time leaves the earlier text in place. "无" is shown alone, without a range.
        if (wanXiaViewBean.getStartTime() != null) {
            if (wanXiaViewBean.getStartTime().equals("无")) {
                mTimeText.setText("无");
            } else {
                String time = wanXiaViewBean.getStartTime() + "-" + wanXiaViewBean.getFinishTime();
                mTimeText.setText(time);
            }
        }
        if (wanXiaViewBean.getAQIMaxMin() == null) {
            mAQIText.setText("无");

        } else {
            mAQIText.setText(wanXiaViewBean.getAQIMaxMin());

        }

        //影响条件
        ArrayList<String> conditions = new ArrayList<>();
        if (wanXiaViewBean.getListConditions() != null && wanXiaViewBean.getListConditions().size() > 0) {
            conditions = wanXiaViewBean.getListConditions();
        }
        //能见度
        if (wanXiaViewBean.getDistance() != null && !wanXiaViewBean.getDistance().equals("null")) {
            mDistanceText.setText(wanXiaViewBean.getDistance());
        } else {
            mDistanceText.setText("无");
        }
        //概率进度条
        if (mDuText != null) {
            // Zero and negative progress values both show "无".
            mDuText.setText(wanXiaViewBean.getProgressPr() > 0 ? String.valueOf(wanXiaViewBean.getProgressPr()) : "无");
        }
        //浓度进度条
        if (mLiText != null) {
            mLiText.setText(wanXiaViewBean.getProgressQu() > 0 ? String.valueOf(wanXiaViewBean.getProgressQu()) : "无");
        }
        // Conditions are numbered from 1 and each ends with a full-width semicolon, e.g. two give
        // "本地影响概率条件：1.A；2.B；". An empty or null list hides the whole block.
        if (conditions.size() > 0) {
            mWxContiditonLayout.setVisibility(View.VISIBLE);
            //设置影响条件
            String condition = "本地影响概率条件：";
            for (int j = 0; j < conditions.size(); j++) {
                //有几个影响条件
                condition = condition + (j + 1) + "." + conditions.get(j) + "；";
            }
            mWxContiditonTextView.setText(condition);
        } else {
            //如果当地影响概率计算结果为空，则隐藏
            mWxContiditonLayout.setVisibility(View.GONE);
        }

        //显示时间标签
        if (wanXiaViewBean.getDataUpdate() != null && wanXiaViewBean.getDataUpdate().length() > 0 && !wanXiaViewBean.getDataUpdate().equals("null")) {
            ChanceTime.setText(wanXiaViewBean.getDataUpdate() + "更新");
            mChartTime1.setText(wanXiaViewBean.getDataUpdate() + "更新");
            mChartTime2.setText(wanXiaViewBean.getDataUpdate() + "更新");

        } else {
            ChanceTime.setText(getString(R.string.data_errror));
            mChartTime1.setText(getString(R.string.data_errror));
            mChartTime2.setText(getString(R.string.data_errror));
        }
    }

    private void setWuSongDataView(int should) {
        /*最大可能概率*/
        WuSongViewBean wuSongViewBean = wuSongViewBeans.get(should);
        int pr = wuSongViewBean.getMax().getPr();
        // A probability of 0 is shown as "无". Nonzero values get a "%" suffix on both the card and
        // tab 5.
        if (pr != 0) {
            mWuSongPrText.setText(pr + "%");
            TabsPrsContent[4] = pr + "%";

            getTabPrText(pr + "%", 5);
        } else {
            mWuSongPrText.setText("无");
            getTabPrText("无", 5);
        }

        if (wuSongViewBean.getDateUpdate() != null && wuSongViewBean.getDateUpdate().length() > 0 && !wuSongViewBean.getDateUpdate().equals("null")) {
            mWuSongUpdateTime1.setText(wuSongViewBean.getDateUpdate() + "更新");
            mWuSongUpdateTime2.setText(wuSongViewBean.getDateUpdate() + "更新");
            mWuSongUpdateTime3.setText(wuSongViewBean.getDateUpdate() + "更新");
        } else {
            mWuSongUpdateTime1.setText(getString(R.string.data_errror));
            mWuSongUpdateTime2.setText(getString(R.string.data_errror));
            mWuSongUpdateTime3.setText(getString(R.string.data_errror));
        }
        mWuSongTimeText.setText(wuSongViewBean.getMax().getTime());

    }

    @SuppressLint("SetTextI18n")
    private void setYunHaiDataView(int i) {
        /*云海*/
        YunHaiViewBean yunHaiViewBean = yunHaiViewBeans.get(i);

        // A probability of 0 replaces the probability, time and height with "无" and skips the
        // parsing below.
        if (yunHaiViewBean.getYunHaiData().getPr() == 0) {
            mYunHaiPr.setText("无");
            mYunHaiPrTime.setText("无");
            mYunHaiCcHeight.setText("无");
            getTabPrText("无", 3);
            PostImgData shareData = Global.shareData;
            if (null != shareData) {
                shareData.setYunhaiPr("无");
            }

        } else {
            /*概率*/
            if (yunHaiViewBean.getMinPr() != yunHaiViewBean.getYunHaiData().getPr()) {
                mYunHaiPr.setText(yunHaiViewBean.getMinPr() + "-" + yunHaiViewBean.getYunHaiData().getPr() + "%");
                getTabPrText(yunHaiViewBean.getMinPr() + "-" + yunHaiViewBean.getYunHaiData().getPr() + "%", 3);
                PostImgData shareData = Global.shareData;
                if (null != shareData) {
                    shareData.setYunhaiPr(yunHaiViewBean.getMinPr() + "-" + yunHaiViewBean.getYunHaiData().getPr() + "%");
                }

            } else {
                mYunHaiPr.setText(yunHaiViewBean.getYunHaiData().getPr() + "%");
                getTabPrText(yunHaiViewBean.getYunHaiData().getPr() + "%", 3);
            }
            /*概率时段*/
            mYunHaiPrTime.setText(yunHaiViewBean.getYunHaiData().getMaxPrTime().substring(11, 16));
            /*层高*/
            if (yunHaiViewBean.getYunHaiData().getLineHeight() == 0) {
                mYunHaiCcHeight.setText("无");

            } else {
                // The raw line height is divided by 100 before "m" is appended.
                mYunHaiCcHeight.setText((yunHaiViewBean.getYunHaiData().getLineHeight() / 100) + "m");

            }
        }


        //有无光环
        if (yunHaiViewBean.isHasbl()) {
            mYunHaiLight.setText("有光云海");
        } else {
            mYunHaiLight.setText("无光云海");
        }
        if (yunHaiViewBean.getDateUpdate() != null && yunHaiViewBean.getDateUpdate().length() > 0 && !yunHaiViewBean.getDateUpdate().equals("null")) {
            mYunhaiUpdateTime1.setText(yunHaiViewBean.getDateUpdate() + "更新");
            mYunhaiUpdateTime2.setText(yunHaiViewBean.getDateUpdate() + "更新");
            mYunhaiUpdateTime3.setText(yunHaiViewBean.getDateUpdate() + "更新");

        } else {
            mYunhaiUpdateTime1.setText(getString(R.string.data_errror));
            mYunhaiUpdateTime2.setText(getString(R.string.data_errror));
            mYunhaiUpdateTime3.setText(getString(R.string.data_errror));
        }
        //海拔高度(定位高度)
        if (Global.isChangeLoc) {
            mYunhaiLocHeight.setText(getResources().getString(R.string.chance_yh_text2_11));
            mYunHaiLineHeight.setText(yunHaiViewBean.getHeightLine() + "m");
        } else {
            mYunhaiLocHeight.setText(getResources().getString(R.string.chance_yh_text2_1));
            getSensorPv(mYunHaiLineHeight, yunHaiViewBean.getHeightLine());
            // Copies whatever text getSensorPv has put on the view at this point, so this line
            // must stay after that call.
            Global.Altitude = mYunHaiLineHeight.getText().toString();
        }


    }

    // Unlike the evening section, this also writes the probability and intensity into the shared
    // Global data when it exists.
    private void setZhaoXiaDayDataView(int position) {
        /*朝霞*/
        ZhaoXiaViewBean zhaoXiaViewBean = zhaoXiaViewBeans.get(position);

        //概率
        mPrText1.setText(zhaoXiaViewBean.getPrMaxMin());
        PostImgData shareData = Global.shareData;
        if (null != shareData) {
            shareData.setZhaoxiaPr(zhaoXiaViewBean.getPrMaxMin());
        }

        if (zhaoXiaViewBean.getQu() != null) {
            //浓度
            if (!zhaoXiaViewBean.getQu().equals("无")) {
                mQuText1.setText(zhaoXiaViewBean.getQu() + "%");
            } else {
                mQuText1.setText(zhaoXiaViewBean.getQu());
            }

        }
        // The intensity sent to the shared data comes from mQuText1, so it needs the text set just
        // above.
        getTabPrText(zhaoXiaViewBean.getPrMaxMin(), 2);
        PostImgData shareData1 = Global.shareData;
        if (null != shareData1) {
            shareData1.setZhaoxiaQu(mQuText1.getText().toString());
        }

        if (zhaoXiaViewBean.getStartTime() != null) {
            if (zhaoXiaViewBean.getStartTime().equals("无")) {
                mTimeText1.setText("无");
            } else {
                String time = zhaoXiaViewBean.getStartTime() + "-" + zhaoXiaViewBean.getFinishTime();
                mTimeText1.setText(time);
            }
        }

        // Reads the same bean again through the list; the result matches zhaoXiaViewBean.
        if (zhaoXiaViewBeans.get(position).getAQIMaxMin() == null) {
            mAQIText1.setText("无");

        } else {
            mAQIText1.setText(zhaoXiaViewBeans.get(position).getAQIMaxMin());

        }
        //影响条件
        ArrayList<String> conditions = new ArrayList<>();
        if (zhaoXiaViewBean.getListConditions() != null && zhaoXiaViewBean.getListConditions().size() > 0) {
            conditions = zhaoXiaViewBean.getListConditions();
        }
        //能见度
        if (zhaoXiaViewBean.getDistance() != null && !zhaoXiaViewBean.getDistance().equals("null")) {
            mDistanceText1.setText(zhaoXiaViewBean.getDistance());
        } else {
            mDistanceText1.setText("无");
        }
        //概率进度条
        if (mDuText1 != null) {
            mDuText1.setText(zhaoXiaViewBean.getProgressPr() > 0 ? String.valueOf(zhaoXiaViewBean.getProgressPr()) : "无");
        }
        //浓度进度条
        if (mLiText1 != null) {
            mLiText1.setText(zhaoXiaViewBean.getProgressQu() > 0 ? String.valueOf(zhaoXiaViewBean.getProgressQu()) : "无");
        }
        if (conditions.size() > 0) {
            mZxContiditonLayout.setVisibility(View.VISIBLE);
            //设置影响条件
            String condition = "本地影响概率条件：";
            for (int j = 0; j < conditions.size(); j++) {
                //有几个影响条件
                condition = condition + (j + 1) + "." + conditions.get(j) + "；";
            }
            mZxContiditonTextView.setText(condition);
        } else {
            //如果当地影响概率计算结果为空，则隐藏
            mZxContiditonLayout.setVisibility(View.GONE);
        }

        //显示数据更新时间
        if (zhaoXiaViewBean.getDateUpdate() != null && zhaoXiaViewBean.getDateUpdate().length() > 0 && !zhaoXiaViewBean.getDateUpdate().equals("null")) {
            ChanceTime1.setText(zhaoXiaViewBean.getDateUpdate() + "更新");
            mCharTime1.setText(zhaoXiaViewBean.getDateUpdate() + "更新");
            mCharTime2.setText(zhaoXiaViewBean.getDateUpdate() + "更新");

        } else {
            ChanceTime1.setText(getString(R.string.data_errror));
            mCharTime1.setText(getString(R.string.data_errror));
            mCharTime2.setText(getString(R.string.data_errror));
        }
    }


    /**
     * 三星手机，荣耀，华为，优先高德定位
     */
    private boolean shouldPreferAmapLocation() {
        String manufacturer = Build.MANUFACTURER;
        String modelName = Build.MODEL;
        // Lower-cased with a fixed locale so the "sm" test does not depend on the device language.
        modelName = modelName.toLowerCase(Locale.US);
        // Any model name containing "sm", in any case, matches regardless of manufacturer, as do
        // the three listed manufacturers.
        return manufacturer.equalsIgnoreCase("samsung") ||
                modelName.contains("sm") ||
                manufacturer.equalsIgnoreCase("HONOR") ||
                manufacturer.equalsIgnoreCase("HUAWEI");
    }

    /**
     * 显示彩虹日历曲线
     */
    private void showCHDataOnChart(ArrayList<CaiHongViewBean> caiHongViewBeans) {


        // The bar data is put into CHcombinedData before the chart receives it, and the axes are
        // set up after that.
        CHcombinedData.setData(getCHBarData(caiHongViewBeans));
        CHcombinedChart.setData(CHcombinedData);
        setCHAxisXBottom();//x轴
        setCHAxisYLeft();//y轴左
        setCHAxisYRight();//y轴右

        CHcombinedChart.setTouchEnabled(false);
        CHcombinedChart.getDescription().setEnabled(false);
        CHcombinedChart.setDrawGridBackground(false);
        CHcombinedChart.setDrawBarShadow(false);
        CHcombinedChart.setHighlightFullBarEnabled(true);
        CHcombinedChart.setScaleMinima(1f, 1f);
        CHcombinedChart.setScaleXEnabled(false);

        // An empty text means a chart with no data is drawn blank.
        CHcombinedChart.setNoDataText("");
        //向右偏移，避免概率显示不全
        WScombinedChart.setExtraOffsets(DisplayUtils.dp2px(requireActivity(), 5f), DisplayUtils.dp2px(requireActivity(), 0f),
                DisplayUtils.dp2px(requireActivity(), 0f), DisplayUtils.dp2px(requireActivity(), 0f));

        CHcombinedChart.invalidate();

    }

}
