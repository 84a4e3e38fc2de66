/*
 * Shows hourly WuSong probability for up to three days as a bar chart, the peak value and hour for
 * the chosen day, and a map image stitched from tiles. initWeatherData stores the coordinates and
 * asks the presenter for WuSong data. setWuSongData then builds one WuSongViewBean per day, draws
 * the chart, shows day 0 and requests the WaPian data. setWaPianData then loads the day-0 tiles
 * into WSprImg. The three tabs switch between days, and days 1 and 2 need GlobalUser.isVip. The
 * fields longitude, latitude, wuSongViewBeans, waPianDataEntity and imageRequestId are shared by
 * these callbacks and the click listeners.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IndexAxisValueFormatter;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.activity.SeatByTagActivity;
import com.jalmelia.ljtq.ljweather.activity.WebActivity;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WuSongDataEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexWuSongFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexWuSongFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;

import java.util.ArrayList;
import java.util.List;

public class IndexWuSongFragment extends BaseFragment<IndexWuSongFragmentPresenter, Object>
        implements IndexWuSongFragmentContract.View {


    /////////////////////////////////////////////////////////////////// 雾凇界面 开始
    @BindView(R.id.fragment_index_weathertime2_ws_img1)
    ImageView WSprImg;
    @BindView(R.id.mWSvip)
    LinearLayout mWSvip;
    @BindView(R.id.index_weathertime2_wusong_chart)
    CombinedChart WScombinedChart;
    /**
     * Created once in initView and reused, so each refresh only swaps its bar data. It must exist
     * before showWSDataOnChart runs.
     */
    private CombinedData WScombinedData;
    @BindView(R.id.index_weathertime2_wusong_maxpr_time)
    TextView mWuSongTimeText;
    @BindView(R.id.index_weathertime2_wusong_pr)
    TextView mWuSongPrText;
    @BindView(R.id.index_weathertime2_wusong_updatetime1)
    TextView mWuSongUpdateTime1;
    @BindView(R.id.index_weathertime2_wusong_updatetime2)
    TextView mWuSongUpdateTime2;
    @BindView(R.id.index_weathertime2_wusong_updatetime3)
    TextView mWuSongUpdateTime3;
    @BindView(R.id.index_weathertime2_wusong_tab1)
    TextView mWuSongTab1;
    @BindView(R.id.index_weathertime2_wusong_tab2)
    TextView mWuSongTab2;
    @BindView(R.id.index_weathertime2_wusong_tab3)
    TextView mWuSongTab3;
    @BindView(R.id.wusong_seat)
    TextView wusongSeat;
    @BindView(R.id.no_data_linear_ws)
    LinearLayout WSnoData;
    @BindView(R.id.wusong_errordata_img)
    LinearLayout WsErrorImg;
    @BindView(R.id.nodata_reload)
    TextView WsReLoadData;

    /////////////////////////////////////////////////////////////////// 雾凇界面 结束
    private IndexWuSongFragmentPresenter indexWuSongFragmentPresenter;
    /**
     * Null until setWaPianData runs. Until then getImageData returns at once, so tab clicks only
     * update the text views.
     */
    private WaPianDataEntity waPianDataEntity;
    /**
     * Set by initWeatherData and reused by the reload button, the seat link and the map click. The
     * seat link parses them with Double.parseDouble, so they must hold numeric text before it is
     * tapped.
     */
    private String longitude, latitude;
    /**
     * Tab background colours resolved in initView. Exactly one tab gets select_bg at a time.
     */
    private int select_bg, unselect_bg;
    /**
     * One bean per day, where the list index equals the tab index: 0, 1 or 2.
     */
    private final ArrayList<WuSongViewBean> wuSongViewBeans = new ArrayList<>();
    /**
     * Raised by every getImageData call. Tile callbacks compare it with the id they captured, so
     * only the newest batch of tiles is composited and shown.
     */
    private int imageRequestId;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_weathertime2_wusong;
    }

    @Override
    public IndexWuSongFragmentPresenter getPresenter() {
        // Builds a new presenter on every call and also stores it in the field the rest of the
        // fragment uses. The cast requires the host activity to be an IndexActivity.
        return indexWuSongFragmentPresenter = new IndexWuSongFragmentPresenter((IndexActivity) getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Uses the presenter stored by getPresenter, so getPresenter must have run before
        // initView.
        indexWuSongFragmentPresenter.attachView(this, getActivity());

        WScombinedData = new CombinedData();
        Legend l = WScombinedChart.getLegend();
        // The single bar data set is self-explanatory, so the legend is hidden.
        l.setEnabled(false);

        select_bg = ContextCompat.getColor(requireActivity(), R.color.app_cardview_chance_tab_bg);
        unselect_bg = ContextCompat.getColor(requireActivity(), R.color.app_cardview_chance_untab_bg);
        mWuSongTab1.setBackgroundColor(select_bg);
        mWuSongTab2.setBackgroundColor(unselect_bg);
        mWuSongTab3.setBackgroundColor(unselect_bg);
        // Three empty beans, one per tab, stand in until setWuSongData replaces the list.
        for (int i = 0; i < 3; i++) {
            wuSongViewBeans.add(new WuSongViewBean());
        }
        initWuSongButtonClick();
    }

    private void initWuSongButtonClick() {
        WsReLoadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the fetch with the last coordinates given to initWeatherData. Before
                // that call both are null.
                indexWuSongFragmentPresenter.getWuSongData(longitude, latitude);
            }
        });
        // Shown until the chart gets data. showWSDataOnChart blanks it afterwards.
        WScombinedChart.setNoDataText("数据加载中");
        wusongSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                intent.putExtra("lat", Double.parseDouble(latitude));
                intent.putExtra("lng", Double.parseDouble(longitude));
                // A fixed tag id and title are passed so SeatByTagActivity lists the places for
                // this tag near the current coordinates.
                intent.putExtra("tagID", "1561534451497181184");
                intent.putExtra("title", "雾凇");
                startActivity(intent);
            }
        });
        // The first tab needs no VIP check. It shows day 0's text, reloads picture 0 of product 6
        // into the map and rebinds the map click to day 0.
        mWuSongTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWuSongTab1.setBackgroundColor(select_bg);
                mWuSongTab2.setBackgroundColor(unselect_bg);
                mWuSongTab3.setBackgroundColor(unselect_bg);
                setWuSongDataView(0);
                getImageData(waPianDataEntity, WSprImg, 0, 6);
                WeatherImgClick(WSprImg, "雾凇概率", 0, "RM", "PR");
            }
        });
        mWuSongTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // VIP status is read at click time, so a change takes effect without rebuilding
                // the listeners. Non-VIP users get MemberActivity and the highlighted tab stays as
                // it was.
                if (GlobalUser.isVip) {
                    mWuSongTab1.setBackgroundColor(unselect_bg);
                    mWuSongTab2.setBackgroundColor(select_bg);
                    mWuSongTab3.setBackgroundColor(unselect_bg);
                    setWuSongDataView(1);
                    getImageData(waPianDataEntity, WSprImg, 1, 6);
                    WeatherImgClick(WSprImg, "雾凇概率", 1, "RM", "PR");
                } else {
                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                    requireActivity().startActivity(intent);
                }
            }
        });
        mWuSongTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalUser.isVip) {
                    mWuSongTab1.setBackgroundColor(unselect_bg);
                    mWuSongTab2.setBackgroundColor(unselect_bg);
                    mWuSongTab3.setBackgroundColor(select_bg);
                    // Day index 2 picks the third bean and the third picture of product 6.
                    setWuSongDataView(2);
                    getImageData(waPianDataEntity, WSprImg, 2, 6);
                    WeatherImgClick(WSprImg, "雾凇概率", 2, "RM", "PR");
                } else {
                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                    requireActivity().startActivity(intent);
                }
            }
        });
    }


    public void initWeatherData(String mLongitude, String mLatitude) {
        longitude = mLongitude;
        latitude = mLatitude;
        // The coordinates are stored before the request, so the callbacks and later clicks see the
        // same values the data was fetched for.
        indexWuSongFragmentPresenter.getWuSongData(mLongitude, mLatitude);
    }

    /**
     * Empty body, so a call here changes nothing on screen.
     */
    @Override
    public void showDataSuccess(Object datas) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setWuSongData(WuSongDataEntity wuSongData) {
        // Requests the map tile data for the same coordinates. The result arrives in
        // setWaPianData, which needs the coordinates stored by initWeatherData.
        indexWuSongFragmentPresenter.getWaPianData(longitude, latitude);
        // Drops the three placeholders from initView, so the list holds one bean per day returned.
        // Tabs 2 and 3 show nothing when fewer days come.
        wuSongViewBeans.clear();

        // A missing update time becomes an empty string, so setWuSongDataView later shows the data
        // error text instead of a time.
        String upTime = wuSongData.getResult().getUpdateTime() != null ? wuSongData.getResult().getUpdateTime() : "";
        // Turns a time written as yyyy-MM-ddTHH:mm into yyyy-MM-dd HH:mm for display.
        String updateTime = upTime.replace("T", " ");
        for (int i = 0; i < wuSongData.getResult().getData().size(); i++) {
            WuSongViewBean wuSongViewBean = new WuSongViewBean();
            ArrayList<WuSongViewBean.MaxPrTime> maxPrTimes = new ArrayList<>();
            ArrayList<Integer> prList = new ArrayList<>();
            for (int h = 0; h < wuSongData.getResult().getData().get(i).getData().size(); h++) {
                int pr = wuSongData.getResult().getData().get(i).getData().get(h).getPr();
                // A pr of -99 is counted as 0, so it neither draws a bar nor becomes the day's
                // maximum.
                if (pr == -99) {
                    pr = 0;
                }
                // Characters 11 to 15 are the HH:mm part of a yyyy-MM-ddTHH:mm:ss time. A shorter
                // string throws StringIndexOutOfBoundsException.
                String time = wuSongData.getResult().getData().get(i).getData().get(h).getTime().substring(11, 16);
                maxPrTimes.add(new WuSongViewBean.MaxPrTime(pr, time));
                prList.add(pr);
            }
            // Starts from the first hour, so each day must hold at least one hourly entry. An
            // empty day list throws here.
            int max_Pr = maxPrTimes.get(0).getPr();
            for (int h = 0; h < maxPrTimes.size(); h++) {
                if (max_Pr < maxPrTimes.get(h).getPr()) {
                    max_Pr = maxPrTimes.get(h).getPr();
                }
            }
            ArrayList<WuSongViewBean.MaxPrTime> sameMaxList = new ArrayList<>();
            // When no hour is above 0, the peak is stored as 0 with the time text "无".
            // setWuSongDataView then shows "无" for both values.
            if (max_Pr == 0) {
                wuSongViewBean.setMax(new WuSongViewBean.MaxPrTime(0, "无"));
            } else {
                for (int h = 0; h < maxPrTimes.size(); h++) {
                    if (max_Pr == maxPrTimes.get(h).getPr()) {
                        sameMaxList.add(maxPrTimes.get(h));
                    }
                }
                // Among hours that tie for the maximum, the middle one is chosen. Five ties give
                // index (5-1)/2 = 2 and four ties give 4/2 = 2, the upper of the two middle
                // entries. A single maximum is taken as is.
                if (sameMaxList.size() > 1) {
                    if (sameMaxList.size() % 2 > 0) {
                        wuSongViewBean.setMax(sameMaxList.get((sameMaxList.size() - 1) / 2));
                    } else {
                        wuSongViewBean.setMax(sameMaxList.get(sameMaxList.size() / 2));
                    }
                } else {
                    wuSongViewBean.setMax(sameMaxList.get(0));
                }
            }
            wuSongViewBean.setPrs(prList);
            wuSongViewBean.setDateUpdate(updateTime);
            wuSongViewBeans.add(wuSongViewBean);
        }
        // The chart plots every day at once. The display is then reset to the first tab and day 0,
        // whatever tab was selected before the refresh.
        showWSDataOnChart(wuSongViewBeans);
        mWuSongTab1.setBackgroundColor(select_bg);
        mWuSongTab2.setBackgroundColor(unselect_bg);
        mWuSongTab3.setBackgroundColor(unselect_bg);
        setWuSongDataView(0);
    }

    @Override
    public void setWaPianData(WaPianDataEntity waPianData) {
        // Kept so later tab clicks can reload tiles for another day without a new request.
        waPianDataEntity = waPianData;
        // Picture index 0 of product 6 is day 0, matching the first tab that setWuSongData just
        // selected.
        getImageData(waPianData, WSprImg, 0, 6);
        WeatherImgClick(WSprImg, "雾凇概率", 0, "RM", "PR");
    }

    @Override
    public void WsErrorImgVisibility(int visibility) {
        // Takes a View visibility constant from the presenter unchanged.
        WsErrorImg.setVisibility(visibility);
    }


    private void showWSDataOnChart(ArrayList<WuSongViewBean> wuSongViewBeans) {
        // Data is set before the axes are configured because setWSAxisXBottom reads the minimum x
        // value from WScombinedData.
        WScombinedData.setData(getWSBarData(wuSongViewBeans));
        WScombinedChart.setData(WScombinedData);
        setWSAxisXBottom();
        setWSAxisYLeft();
        setWSAxisYRight();
        // Touch is off and horizontal scaling is disabled, so the chart is static and all hours
        // stay in view.
        WScombinedChart.setTouchEnabled(false);
        Description description = WScombinedChart.getDescription();
        description.setEnabled(false);

        WScombinedChart.setDrawGridBackground(false);
        WScombinedChart.setDrawBarShadow(false);
        WScombinedChart.setHighlightFullBarEnabled(true);
        WScombinedChart.setScaleMinima(1.0f, 1.0f);
        WScombinedChart.setScaleXEnabled(false);
        WScombinedChart.setNoDataText("");
        WScombinedChart.invalidate();
    }

    private void setWSAxisXBottom() {
        // Labels run "0" to "23" three times, plus a final "0" for the end of day 3, giving 73
        // labels. They index the x values day*24+hour, so x 30 reads "6", the sixth hour of day 1.
        List<String> timeText = new ArrayList<>();
        for (int h = 0; h < 3; h++) {
            for (int i = 0; i < 24; i++) {
                timeText.add("" + i);
            }
        }
        timeText.add("0");
        XAxis xAxis = WScombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(timeText));
        // Half a unit of padding on each side keeps the 0.5-wide bars at the ends from being cut
        // off.
        xAxis.setAxisMinimum(WScombinedData.getXMin() - 0.5f);
        xAxis.setAxisMaximum(timeText.size() + 0.5f);
        xAxis.setLabelCount(timeText.size());
        // Labels are at least 12 units apart, so the axis shows only the 0 and 12 hour marks of
        // each day.
        xAxis.setGranularity(12);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGridColor(Color.BLACK);
    }

    private void setWSAxisYLeft() {
        YAxis leftAxis = WScombinedChart.getAxisLeft();
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {
                // Prints the raw float, so a grid line at 25 reads "25.0".
                return value + "";
            }
        });
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.BLACK);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setAxisMinimum(0f);
        // Probabilities are percentages, so the left axis is fixed at 0 to 100 with a grid line
        // every 25.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setGranularity(25f);
    }

    private void setWSAxisYRight() {
        YAxis rightAxis = WScombinedChart.getAxisRight();
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The right axis gets blank labels and no grid. The only data set is bound to the
                // left axis, so this range does not scale the bars.
                return "";
            }
        });
        rightAxis.setAxisMaximum(5000f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setAxisMinimum(0f);
    }

    /**
     * Flattens every day's hourly probabilities into one bar set at x = day*24 + hour. Day 1, hour
     * 5 lands at x 29. Beans with no prs list, such as initView's placeholders, add no bars.
     */
    public BarData getWSBarData(ArrayList<WuSongViewBean> wuSongViewBeans) {
        BarData Wind_bardata = new BarData();
        Wind_bardata.clearValues();
        List<BarEntry> pr_entries = new ArrayList<>();
        for (int i = 0; i < wuSongViewBeans.size(); i++) {
            WuSongViewBean wuSongViewBean = wuSongViewBeans.get(i);
            if (wuSongViewBean.getPrs() != null) {
                for (int h = 0; h < wuSongViewBean.getPrs().size(); h++) {
                    pr_entries.add(new BarEntry(i * 24 + h, wuSongViewBean.getPrs().get(h)));
                }
            }
        }
        BarDataSet lows = new BarDataSet(pr_entries, "概率");
        lows.setAxisDependency(YAxis.AxisDependency.LEFT);
        lows.setColor(getResources().getColor(R.color.yh_low));
        lows.setValueTextSize(10f);
        lows.setDrawValues(false);
        Wind_bardata.addDataSet(lows);
        // Bar width 0.5 leaves a gap between neighbouring hours, which are one x unit apart.
        Wind_bardata.setBarWidth(0.5f);
        return Wind_bardata;
    }

    private void setWuSongDataView(int i) {
        // Does nothing for a day the result lacks or while the list holds initView's placeholder
        // beans, which have no maximum.
        if (wuSongViewBeans.size() > i && wuSongViewBeans.get(i).getMax() != null) {
            WuSongViewBean wuSongViewBean = wuSongViewBeans.get(i);
            int maxValue = wuSongViewBean.getMax().getPr();
            if (maxValue != 0) {
                // A non-zero peak shows as a percentage such as "45%". A zero peak shows "无".
                mWuSongPrText.setText(maxValue + "%");
            } else {
                mWuSongPrText.setText("无");
            }
            // The literal text "null" counts as missing, just like null or empty. All three update
            // labels always get the same text.
            if (wuSongViewBean.getDateUpdate() != null && wuSongViewBean.getDateUpdate().length() > 0 && !wuSongViewBean.getDateUpdate().equals("null")) {
                mWuSongUpdateTime1.setText(wuSongViewBean.getDateUpdate() + "更新");
                mWuSongUpdateTime2.setText(wuSongViewBean.getDateUpdate() + "更新");
                mWuSongUpdateTime3.setText(wuSongViewBean.getDateUpdate() + "更新");
            } else {
                mWuSongUpdateTime1.setText(getString(R.string.data_errror));
                mWuSongUpdateTime2.setText(getString(R.string.data_errror));
                mWuSongUpdateTime3.setText(getString(R.string.data_errror));
            }

            // Shows the HH:mm of the chosen peak hour, or "无" when the day peaked at 0.
            mWuSongTimeText.setText(wuSongViewBean.getMax().getTime());
        }
    }


    /**
     * Downloads a grid of map tiles for picture time of product draNineImg_pos and composites them
     * once the batch completes. Tile names come from the start column and row plus the grid
     * offsets: xNum 10, yNum 20, i 1, h 2 give "11_22.jpg". The grid size depends on the view's
     * measured size at call time.
     */
    private void getImageData(final WaPianDataEntity waPianData, final ImageView draNineImg, final int time, final int draNineImg_pos) {
        if (waPianData == null) {
            return;
        }
        // Shared by all tile callbacks of this call. Each finished or failed tile adds one entry,
        // so the list size tracks progress.
        final ArrayList<NineImgPos> imgPos = new ArrayList<>();
        final int requestId = ++imageRequestId;
        final int x_pos = waPianData.getResult().getData().getPointX();
        final int y_pos = waPianData.getResult().getData().getPointY();
        int width1 = waPianData.getResult().getData().getWidth();
        int height1 = waPianData.getResult().getData().getHeight();
        int xNum = waPianData.getResult().getData().getXNum();
        int yNum = waPianData.getResult().getData().getYNum();
        String host = waPianData.getResult().getData().getHost();
        // Throws IndexOutOfBoundsException if the product list has fewer than 7 entries or the
        // picture list lacks the requested day.
        String folder = waPianData.getResult().getData().getProduct().get(draNineImg_pos).getPicture().get(time).getFolder();
        final int imgwidth = width1;
        final int imgheight = height1;
        // Number of tile columns needed to cover the view shifted by x_pos, allowing for the 2 px
        // each tile loses in the composite. For a 1000 px view, x_pos 150 and 256 px tiles this is
        // ceil(1150 / 254) = 5. The view must already be measured: a zero width with x_pos 0 gives
        // no columns, and nothing loads.
        final int finalImgx_num = Double.valueOf(Math.ceil((draNineImg.getMeasuredWidth() + x_pos) * 1.00 / ((width1 - 2) * 1.00))).intValue();
        // Rows are counted the same way as columns, using the view height, y_pos and tile height.
        final int finalImgy_num = Double.valueOf(Math.ceil((draNineImg.getMeasuredHeight() + y_pos) * 1.00 / ((height1 - 2) * 1.00))).intValue();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.map_error_big)//占位图
                .fallback(R.mipmap.map_error_big)//url为空的时候
                .error(R.mipmap.map_transparent);//图片加载失败的时候显示
        for (int i = 0; i < finalImgx_num; i++) {
            for (int h = 0; h < finalImgy_num; h++) {
                String url = "";
                // When the folder text is "null", every tile request uses an empty URL instead of
                // a tile path.
                if (folder.equals("null")) {
                    url = "";
                } else {
                    url = host + folder + "/" + (xNum + i) + "_" + (yNum + h) + ".jpg";
                }
                final int finalJ = h;
                final int finalI = i;
                RequestBuilder<Bitmap> asBitmap = Glide.with(requireActivity())//活动
                        .asBitmap()//将此调用所有调用应应用为位图所需的主要方法
                        .apply(options)//应用的选项
                        .load(url);
                asBitmap.into(new SimpleTarget<Bitmap>() {
                    //自定义target   target决定加载的图片资源，加载完毕后回调，调用glide.with（）.into（）后，执行into里面的要加载图片的中的ImageView对象，
                    @Override//当图像成功加载时，调用此方法加载图像
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //对图片做一些操作
                        Matrix matrix = new Matrix();
                        // Each piece is rescaled to exactly imgwidth by imgheight, whatever size
                        // was decoded. showImageview's source rectangle assumes this size.
                        float scaleWidght = ((float) imgwidth / resource.getWidth() * 1.0f);
                        float scaleHeight = ((float) imgheight / resource.getHeight() * 1.0f);
                        // 缩放图片动作
                        matrix.preScale(scaleWidght, scaleHeight);
                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);
                        NineImgPos nineImgPos = new NineImgPos(finalI, finalJ, bitmap);
                        imgPos.add(nineImgPos);
                        // Composites only when the whole grid has arrived and no newer call has
                        // started. A second composite is made if the same list grows to twice the
                        // tile count.
                        if (requestId == imageRequestId && imgPos.size() == finalImgy_num * finalImgx_num) {
                            showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num, draNineImg.getMeasuredWidth(), draNineImg.getMeasuredHeight(), draNineImg);
                        }
                        if (requestId == imageRequestId && imgPos.size() == finalImgy_num * finalImgx_num * 2) {
                            showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num, draNineImg.getMeasuredWidth(), draNineImg.getMeasuredHeight(), draNineImg);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed tile is turned into a bitmap from the error drawable and scaled
                        // the same way. It is counted like a success, so one failure does not stop
                        // the batch from completing.
                        Bitmap bitmapFormDrawable = ImgHelper.getBitmapFormDrawable(errorDrawable);
                        //根据bitmap，将其转换为带缩放度的内部bitmap
                        Matrix matrix = new Matrix();
                        float scaleWidght = ((float) imgwidth / bitmapFormDrawable.getWidth() * 1.0f);
                        float scaleHeight = ((float) imgheight / bitmapFormDrawable.getHeight() * 1.0f);
                        // 缩放图片动作
                        matrix.preScale(scaleWidght, scaleHeight);
                        Bitmap bitmap = Bitmap.createBitmap(bitmapFormDrawable, 0, 0, bitmapFormDrawable.getWidth(), bitmapFormDrawable.getHeight(), matrix, false);
                        NineImgPos nineImgPos = new NineImgPos(finalI, finalJ, bitmap);
                        imgPos.add(nineImgPos);
                        if (requestId == imageRequestId && imgPos.size() == finalImgy_num * finalImgx_num) {
                            showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num, draNineImg.getMeasuredWidth(), draNineImg.getMeasuredHeight(), draNineImg);
                        }
                        if (requestId == imageRequestId && imgPos.size() == finalImgy_num * finalImgx_num * 2) {
                            showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num, draNineImg.getMeasuredWidth(), draNineImg.getMeasuredHeight(), draNineImg);
                        }
                    }
                });
            }
        }

    }

    /**
     * Draws the tiles onto one canvas and crops out the part the ImageView shows. The canvas is
     * (width-2)*width_num wide, but tiles are placed every width-3 px and drawn at full width.
     * Neighbouring tiles therefore overlap by 3 px, and a later arrival covers the shared edge.
     * With 256 px tiles and 5 columns, column 2 spans 506 to 762 on a 1270 px canvas. ARGB_4444
     * stores 2 bytes per pixel.
     */
    private void showImageview(ArrayList<NineImgPos> bitmaps, int width, int height, int x_pos, int y_pos, int width_num, int height_num, int imageView_w, int imageView_h, ImageView draWaPianImg) {
        Bitmap bitmap;
        //合成截屏图，将所有的bitmap画在上面
        bitmap = Bitmap.createBitmap((width - 2) * width_num, (height - 2) * height_num, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        int top = 0, left = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap piece = bitmaps.get(i).getBitmap();
            left = bitmaps.get(i).getPostion_x() * (width - 3);
            top = bitmaps.get(i).getPostion_y() * (height - 3);
            int right = left + width;
            int bottom = top + height;
            // Pieces are drawn in arrival order, not grid order, so any overlap is decided by
            // which tile loaded last.
            canvas.drawBitmap(piece, new Rect(0, 0, width, height), new RectF(left, top, right, bottom), null);
        }
        //画布画在以上bitmap上面，并设置好位置
        Bitmap bitmap1;
        // The tile counts were chosen to cover the view size plus the offset, so the crop normally
        // fits when the offsets are non-negative. An x_pos of 0 goes to the else branch, which
        // crops the same area.
        if (x_pos > 0 && y_pos >= 0 && y_pos + imageView_h <= bitmap.getHeight() && x_pos + imageView_w <= bitmap.getWidth()) {
            bitmap1 = Bitmap.createBitmap(bitmap, x_pos, y_pos, imageView_w, imageView_h);
            // Shown 100 ms later on the current thread's looper, unless the fragment is no longer
            // attached by then (requireActivity would throw).
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isAdded()) {
                        Glide.with(requireActivity()).load(bitmap1).into(draWaPianImg);
                    }
                }
            }, 100);
        } else {
            if (x_pos < 0) {
                x_pos = 0;
            }
            if (y_pos < 0) {
                y_pos = 0;
            }
            // Shifts the crop back inside the composite when it would run past an edge. A 1016 px
            // high composite, a 600 px view and y_pos 500 give y = 416. This requires the view to
            // be no larger than the composite.
            int y = y_pos + imageView_h > bitmap.getHeight() ? bitmap.getHeight() - imageView_h : y_pos;
            int x = x_pos + imageView_w > bitmap.getWidth() ? bitmap.getWidth() - imageView_w : x_pos;
            bitmap1 = Bitmap.createBitmap(bitmap, x, y, imageView_w, imageView_h);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isAdded()) {
                        Glide.with(requireActivity()).load(bitmap1).into(draWaPianImg);
                    }
                }
            }, 100);
        }
    }

    private void WeatherImgClick(ImageView draNineImg, final String title, final int day, String weatherType, String PrQu) {
        // Replaces the image's one click listener on each call, so the day from the most recent
        // tab or data load decides what opens.
        draNineImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalUser.isVip) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("lat", "" + latitude);
                    intent.putExtra("lng", "" + longitude);
                    // The page is given the coordinates, the weather type, the day index, the user
                    // token, the mold value and the version stamp as query parameters.
                    intent.putExtra("web_url", "https://maps.example//APPMap/map-cloud/forecast_ycw_2022_04_13.html?lon=" + longitude + "&lat=" + latitude + "&type=" + weatherType + "&day=" + day + "&token=" + Global.UserToken + "&mold=" + PrQu + "&stamp=" + Global.YWC_Version);
                    // The help and tool bar are hidden for this page.
                    intent.putExtra("showhelp", false);
                    intent.putExtra("show_tool", false);
                    startActivity(intent);
                } else {
                    // Non-VIP users are sent to MemberActivity instead of the map page.
                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                    requireActivity().startActivity(intent);
                }
            }
        });
    }
}
