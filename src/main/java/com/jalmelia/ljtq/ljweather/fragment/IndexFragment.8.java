package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.Global.TimeGlobal;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.WeatherUtilScrollview;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({"NonConstantResourceId","SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter,Object> implements IndexFragmentContract.View {

    @BindView(R.id.fragment_index_viewpager)
    AutoHeightViewPager viewPager;
    @BindView(R.id.IndexFragmentSunRise)
    TextView SunRise;
    @BindView(R.id.IndexFragmentSunSet)
    TextView SunSet;
    @BindView(R.id.IndexFragmentMoonRise)
    TextView MoonRise;
    @BindView(R.id.IndexFragmentMoonSet)
    TextView MoonSet;
    @BindView(R.id.IndexFragmentGlodAM)
    TextView GlodAM;
    @BindView(R.id.IndexFragmentGlodPM)
    TextView GlodPM;
    @BindView(R.id.IndexFragmentBlueAM)
    TextView BlueAM;
    @BindView(R.id.IndexFragmentBluePM)
    TextView BluePM;
    @BindView(R.id.IndexFragmentTwilight_start)
    TextView TwilightStart;
    @BindView(R.id.IndexFragmentTwilight_end)
    TextView TwilightEnd;

    @BindView(R.id.fragment_index_text)
    TextView mNowCity;

    private IndexFragmentPresenter indexFragmentPresenter;

    private void initUI() {
        if (Global.AppBigText) {//如果是大字版
            //大字版把所有标题放大一号
            mNowCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

            // Big-text mode uses its own pair of tab layouts. Only the chosen tabLayout is made
            // visible below.
            tabLayout = (TabLayout) rootView.findViewById(R.id.fragment_index_tablayout_bigtext);
            title_tablayout = (TabLayout) rootView.findViewById(R.id.fragment_index_tablayout_title_bigtext);
        } else {
            tabLayout = (TabLayout) rootView.findViewById(R.id.fragment_index_tablayout);
            title_tablayout = (TabLayout) rootView.findViewById(R.id.fragment_index_tablayout_title);
        }
        tabLayout.setVisibility(View.VISIBLE);
        // The lists are created fresh on every call, so views collected by an earlier call are
        // dropped.
        vipViews = new ArrayList<>();
        vipNodata = new ArrayList<>();
        MyAdapter myAdapter = new MyAdapter();
        viewPager.setAdapter(myAdapter);

        viewPager.setCurrentItem(0);
        // The offscreen limit equals the tab count, so the ViewPager keeps every page alive
        // instead of recreating it on swipe.
        viewPager.setOffscreenPageLimit(TabNames.length);
        // Tab setup needs a host activity and context; without them it is skipped, and the pager
        // still has its adapter.
        if (getActivity() != null && getContext() != null) {
            initTablayoutSetting();
        }
    }

    // Its length sets how many pages the ViewPager keeps offscreen.
    private final String[] TabNames;


    //界面数据
    private void initViewData() {
        //日出日落，月出月落，黄金时段，蓝色时段，晨昏蒙影
        SunRise.setText(TimeGlobal.SunRise.substring(11, 16));
        // Each TimeGlobal time string must be at least 16 characters long, or substring throws.
        // Characters 11 to 15 are taken as HH:mm from a value laid out as date, space, time.
        SunSet.setText(TimeGlobal.SunSet.substring(11, 16));
        // The moon may not rise or set on a given day, in which case the value is the literal "无".
        // It is shown as is because substring would fail on it.
        if (!TimeGlobal.MoonRise.equals("无")) {
            MoonRise.setText(TimeGlobal.MoonRise.substring(11, 16));
        } else {
            MoonRise.setText(TimeGlobal.MoonRise);
        }

        if (!TimeGlobal.MoonSet.equals("无")) {
            MoonSet.setText(TimeGlobal.MoonSet.substring(11, 16));
        } else {
            MoonSet.setText(TimeGlobal.MoonSet);
        }
        GlodAM.setText(TimeGlobal.GoldenHour_am_s.substring(11, 16) + "-" + TimeGlobal.GoldenHour_am_e.substring(11, 16));
        GlodPM.setText(TimeGlobal.GoldenHour_pm_s.substring(11, 16) + "-" + TimeGlobal.GoldenHour_pm_e.substring(11, 16));
        BlueAM.setText(TimeGlobal.BlueHour_am_s.substring(11, 16) + "-" + TimeGlobal.BlueHour_am_e.substring(11, 16));
        BluePM.setText(TimeGlobal.BlueHour_pm_s.substring(11, 16) + "-" + TimeGlobal.BlueHour_pm_e.substring(11, 16));
        TwilightStart.setText(TimeGlobal.Dawn.substring(11, 16));
        TwilightEnd.setText(TimeGlobal.Dusk.substring(11, 16));

        if (Global.AppBigText) {
            // In big-text mode the time values also get a larger size. This runs after the text is
            // set, so it only changes size, not content.
            SunRise.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            SunSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            MoonRise.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            MoonSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            GlodAM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            GlodPM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            BlueAM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            BluePM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            TwilightStart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            TwilightEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    // An empty list makes the matching day tabs do nothing when tapped.
    private final ArrayList<WanXiaViewBean> wanXiaViewBeans;
    private final ArrayList<YunHaiViewBean> yunHaiViewBeans;
    private final ArrayList<WuSongViewBean> wuSongViewBeans;

    private void initWanDayButtonClick(TextView chanceTab1, TextView chanceTab2, TextView chanceTab3) {
        Date date = new Date();


        SimpleDateFormat sft = new SimpleDateFormat("yyyy-MM-dd");

        //晚霞切换
        chanceTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no beans there is nothing to show, so the tab keeps its old highlight and
                // images.
                if (wanXiaViewBeans.isEmpty()) return;
                //如果当前日期是今天，无需判断VIP
                chanceTab1.setBackgroundColor(select_bg);
                chanceTab2.setBackgroundColor(unselect_bg);
                chanceTab3.setBackgroundColor(unselect_bg);

                //设置好数据
                setWanXiaDayDataView(0);
                //换图片，允许点击图片
                getImageData(dataJson_small, WXprImg, 0, 0);
                getImageData(dataJson_small, WXquImg, 0, 1);
                WeatherImgClick(WXprImg, "晚霞概率", 0, "S", "PR");
                WeatherImgClick(WXquImg, "晚霞质量", 0, "S", "QU");
            }
        });
        chanceTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP check comes before the empty-list check, so a non-VIP user is sent to
                // the VIP screen even when there is no data. Only the first tab skips the VIP
                // check.
                if (GlobalUser.isVip) {
                    if (wanXiaViewBeans.isEmpty()) return;
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab2.setBackgroundColor(select_bg);
                    chanceTab3.setBackgroundColor(unselect_bg);

                    //设置好数据
                    setWanXiaDayDataView(1);
                    //换图片，允许点击图片
                    getImageData(dataJson_small, WXprImg, 1, 0);
                    getImageData(dataJson_small, WXquImg, 1, 1);
                    WeatherImgClick(WXprImg, "晚霞概率", 1, "S", "PR");
                    WeatherImgClick(WXquImg, "晚霞质量", 1, "S", "QU");
                } else indexFragmentPresenter.startVipActivity();
            }
        });
        chanceTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    if (wanXiaViewBeans.isEmpty()) return;
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab2.setBackgroundColor(unselect_bg);
                    chanceTab3.setBackgroundColor(select_bg);

                    //设置好数据
                    setWanXiaDayDataView(2);
                    //换图片，允许点击图片
                    getImageData(dataJson_small, WXprImg, 2, 0);
                    getImageData(dataJson_small, WXquImg, 2, 1);
                    WeatherImgClick(WXprImg, "晚霞概率", 2, "S", "PR");
                    WeatherImgClick(WXquImg, "晚霞质量", 2, "S", "QU");
                } else indexFragmentPresenter.startVipActivity();
            }
        });
    }

    private void initYunHaiButtonClick(TextView chanceTab1, TextView chanceTab2, TextView chanceTab3) {
        Date date = new Date();


        SimpleDateFormat sft = new SimpleDateFormat("yyyy-MM-dd");

        //云海切换
        chanceTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yunHaiViewBeans.isEmpty()) return;
                //如果当前日期是今天，无需判断VIP
                chanceTab1.setBackgroundColor(select_bg);
                chanceTab2.setBackgroundColor(unselect_bg);
                chanceTab3.setBackgroundColor(unselect_bg);

                //设置好数据
                setYunHaiDataView(0);
                //换图片，允许点击图片
                getImageData(dataJson_big, YHprImg, 0, 4);
                WeatherImgClick(YHprImg, "云海概率", 0, "YH", "PR");
            }
        });
        chanceTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    if (yunHaiViewBeans.isEmpty()) return;
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab2.setBackgroundColor(select_bg);
                    chanceTab3.setBackgroundColor(unselect_bg);

                    //设置好数据
                    setYunHaiDataView(1);
                    //换图片，允许点击图片
                    getImageData(dataJson_big, YHprImg, 1, 4);
                    WeatherImgClick(YHprImg, "云海概率", 1, "YH", "PR");
                } else indexFragmentPresenter.startVipActivity();
            }
        });
        chanceTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    if (yunHaiViewBeans.isEmpty()) return;
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab2.setBackgroundColor(unselect_bg);
                    chanceTab3.setBackgroundColor(select_bg);

                    //设置好数据
                    setYunHaiDataView(2);
                    //换图片，允许点击图片
                    getImageData(dataJson_big, YHprImg, 2, 4);
                    WeatherImgClick(YHprImg, "云海概率", 2, "YH", "PR");
                } else indexFragmentPresenter.startVipActivity();
            }
        });
    }

    private void initWuSongButtonClick(TextView chanceTab1, TextView chanceTab2, TextView chanceTab3) {
        chanceTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wuSongViewBeans.isEmpty()) return;
                //如果当前日期是今天，无需判断VIP
                chanceTab1.setBackgroundColor(select_bg);
                chanceTab2.setBackgroundColor(unselect_bg);
                chanceTab3.setBackgroundColor(unselect_bg);

                //设置好数据
                setWuSongDataView(0);
                //换图片，允许点击图片
                getImageData(dataJson_big, WSprImg, 0, 6);
                WeatherImgClick(WSprImg, "雾凇概率", 0, "RM", "PR");
            }
        });
        chanceTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    if (wuSongViewBeans.isEmpty()) return;
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab2.setBackgroundColor(select_bg);
                    chanceTab3.setBackgroundColor(unselect_bg);

                    //设置好数据
                    setWuSongDataView(1);
                    //换图片，允许点击图片
                    getImageData(dataJson_big, WSprImg, 1, 6);
                    WeatherImgClick(WSprImg, "雾凇概率", 1, "RM", "PR");
                } else indexFragmentPresenter.startVipActivity();
            }
        });
        chanceTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    if (wuSongViewBeans.isEmpty()) return;
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab2.setBackgroundColor(unselect_bg);
                    chanceTab3.setBackgroundColor(select_bg);

                    //设置好数据
                    setWuSongDataView(2);
                    //换图片，允许点击图片
                    getImageData(dataJson_big, WSprImg, 2, 6);
                    WeatherImgClick(WSprImg, "雾凇概率", 2, "RM", "PR");
                } else indexFragmentPresenter.startVipActivity();
            }
        });
    }

    private final ArrayList<String> tideDayTabs;

    private void initTideLinearDate() {
        // w is the pixel width of one hour column, and each day label spans a whole day of 24
        // columns. For example, 20 dp at density 2 gives 40 px per hour and a label 960 px wide.
        int w = DisplayUtils.dp2px(requireActivity(), hourListWidth);
        if (mTideScrollLiner != null) {
            mTideScrollLiner.removeAllViews();
        }
        mTideScrollTimes.clear();
        // The loop below reads indices 0 to 6, so tideDayTabs must hold at least seven entries
        // after this call.
        initTideDayTabs(7);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(24 * w, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        TextView textView = new TextView(requireActivity());
        textView.setLayoutParams(lp);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        textView.setText(tideDayTabs.get(0));
        // The minimum width is in pixels, not dp.
        textView.setMinWidth(50);
        // Labels stay on one line, and a long label is cut at its start so its end stays visible.
        textView.setEllipsize(TextUtils.TruncateAt.START);
        textView.setMaxLines(1);
        mTideScrollLiner.addView(textView);
        mTideScrollTimes.add(textView);
        // Index 0 is built before the loop with the same settings, so all seven labels share one
        // layout.
        for (int i = 1; i < 7; i++) {
            lp = new LinearLayout.LayoutParams(24 * w, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textView = new TextView(requireActivity());
            textView.setLayoutParams(lp);
            textView.setMinWidth(50);
            textView.setEllipsize(TextUtils.TruncateAt.START);
            textView.setMaxLines(1);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            textView.setText("" + tideDayTabs.get(i));
            mTideScrollLiner.addView(textView);
            mTideScrollTimes.add(textView);
        }
    }


    private final ArrayList<TextView> mWeatherScrollTimes;
    // This is the width of one hour column in dp. It sets the chart width and every day label
    // width.
    private int hourListWidth;

    private void initWeatherLinearDate() {
        int w = DisplayUtils.dp2px(requireActivity(), hourListWidth);
        if (mWeatherScrollLiner != null) {
            mWeatherScrollLiner.removeAllViews();
        }
        mWeatherScrollTimes.clear();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(24 * w, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        TextView textView = new TextView(requireActivity());
        textView.setLayoutParams(lp);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // dayTabs must not be empty, because the first label is read before the loop.
        textView.setText(dayTabs.get(0));
        textView.setMinWidth(50);
        textView.setEllipsize(TextUtils.TruncateAt.START);
        textView.setMaxLines(1);
        mWeatherScrollLiner.addView(textView);
        mWeatherScrollTimes.add(textView);
        for (int i = 1; i < dayTabs.size(); i++) {
            lp = new LinearLayout.LayoutParams(24 * w, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textView = new TextView(requireActivity());
            textView.setLayoutParams(lp);
            textView.setMinWidth(50);
            textView.setTextColor(Color.WHITE);
            textView.setEllipsize(TextUtils.TruncateAt.START);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            textView.setMaxLines(1);

            textView.setText(dayTabs.get(i));
            mWeatherScrollLiner.addView(textView);
            mWeatherScrollTimes.add(textView);
        }

        // The header is synced only after the labels are rebuilt, so it works on the new views.
        syncWeatherHourDateHeader();

    }

    private void initWeatherUtil2_OOM(List<RealListEntity> list) {

        LineChartInViewPager lineChart4idviewpager = new LineChartInViewPager(requireActivity());

        weatherUtilScrollview = new WeatherUtilScrollview(requireActivity(), lineChart4idviewpager);


        // Total chart width is 24 hour columns per day for day days plus half a column. For
        // example, 40 px per hour and 7 days give 40*24*7 + 40/2 = 6740 px; the half column is
        // truncated by integer division when odd.
        int chartWidth = DisplayUtils.dp2px(requireActivity(), hourListWidth) * 24 * day + DisplayUtils.dp2px(requireActivity(), hourListWidth) / 2;
        int chartHeight = DisplayUtils.dp2px(requireActivity(), 213.0F);
        // The same chartWidth and chartHeight go to the layout params, the viewport handler and
        // createBitmap, so all three agree on the size.
        lineChart4idviewpager.setLayoutParams(new FrameLayout.LayoutParams(chartWidth, chartHeight));
        lineChart4idviewpager.getViewPortHandler().setChartDimens(chartWidth, chartHeight);

        //绑定视图
        WeatherUtilScrollview.updateLinehart(list);
        Bitmap lineCharBitmap = WeatherUtilScrollview.createBitmap(lineChart4idviewpager, chartWidth, chartHeight);
        // The crop must yield at least two pieces, since pieces 0 and 1 fill the two chart
        // ImageViews.
        ArrayList<Bitmap> bitmaps = WeatherUtilScrollview.cropBitmap(lineCharBitmap);//分割图片
        lineChart1.setImageBitmap(bitmaps.get(0));
        lineChart2.setImageBitmap(bitmaps.get(1));
        // The chart is cleared only after both pieces are set. The ImageViews hold the cropped
        // bitmaps, so what is shown no longer depends on the chart's data.
        lineChart4idviewpager.clear();

    }

    private ImageView YHprImg, WSprImg;

    private SquareImageView WXprImg, WXquImg;
    // These are color values applied with setBackgroundColor to the selected and unselected day
    // tabs.
    private int select_bg;
    private int unselect_bg;
    private TabLayout tabLayout;
    private TabLayout title_tablayout;
    private ArrayList<LinearLayout> vipViews;
    private ArrayList<LinearLayout> vipNodata;

    // This is the number of days the hourly chart spans, and it multiplies the chart width.
    private final int day;
    private String dataJson_big;
    private String dataJson_small;

    private ImageView lineChart1;
    private ImageView lineChart2;
    private LinearLayout mTideScrollLiner;
    private final ArrayList<TextView> mTideScrollTimes;
    private final ArrayList<String> dayTabs;

    private LinearLayout mWeatherScrollLiner;

    private WeatherUtilScrollview weatherUtilScrollview;

}
