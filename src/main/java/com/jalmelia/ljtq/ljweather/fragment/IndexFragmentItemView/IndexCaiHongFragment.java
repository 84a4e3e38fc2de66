/*
 * Shows a three-day rainbow probability card as a bar chart, a peak value with its time, and a
 * stitched map image. initWeatherData stores the coordinates and asks the presenter for
 * probability data, which arrives through setCaiHongData. That callback requests tile metadata,
 * turns each day into a bean of hourly values and one peak, draws every day as a single bar series
 * and shows day 0. When tile metadata arrives through setWaPianData, tiles are downloaded with
 * Glide, drawn onto one canvas, cropped to the image view and shown. The three tabs switch the
 * day, but the second and third open MemberActivity for non-members.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.annotation.SuppressLint;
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
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IndexAxisValueFormatter;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.activity.SeatByTagActivity;
import com.jalmelia.ljtq.ljweather.activity.WebActivity;
import com.jalmelia.ljtq.ljweather.entity.CaiHongDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexCaiHongFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexCaiHongFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's view, so the presenter pushes its results back through setCaiHongData,
 * setWaPianData and ChErrorImgVisibility.
 */
public class IndexCaiHongFragment extends BaseFragment<IndexCaiHongFragmentPresenter, Object> implements IndexCaiHongFragmentContract.View {
    @BindView(R.id.index_weathertime2_caihong_tab1)
    TextView mCaiHongTab1;
    @BindView(R.id.index_weathertime2_caihong_tab2)
    TextView mCaiHongTab2;
    @BindView(R.id.index_weathertime2_caihong_tab3)
    TextView mCaiHongTab3;
    @BindView(R.id.index_weathertime2_caihong_chart)
    CombinedChart CHcombinedChart;
    @BindView(R.id.index_weathertime2_caihong_pr)
    TextView mCaiHongPrText;
    @BindView(R.id.index_weathertime2_caihong_maxpr_time)
    TextView mCaiHongTimeText;
    @BindView(R.id.index_weathertime2_caihong_updatetime1)
    TextView mCaiHongUpdateTime1;
    @BindView(R.id.index_weathertime2_caihong_updatetime2)
    TextView mCaiHongUpdateTime2;
    @BindView(R.id.index_weathertime2_caihong_updatetime3)
    TextView mCaiHongUpdateTime3;
    @BindView(R.id.fragment_index_weathertime2_ch_img1)
    ImageView CHprImg;
    @BindView(R.id.nodata_reload)
    TextView ChReLoadData;
    @BindView(R.id.caihong_errordata_img)
    LinearLayout ChErrorImg;
    @BindView(R.id.no_data_linear_ch)
    LinearLayout CHnoData;
    @BindView(R.id.caihong_seat)
    TextView caihongSeat;
    @BindView(R.id.mCHvip)
    LinearLayout mCHvip;

    /**
     * Created in getPresenter and attached in initView; every data request in this class goes
     * through this field.
     */
    private IndexCaiHongFragmentPresenter indexCaiHongFragmentPresenter;
    /**
     * Set only by initWeatherData and null until then. The reload, seat and image clicks read
     * longitude and latitude as they are at click time.
     */
    private String longitude;//经度
    private String latitude;
    /**
     * Reused across refreshes; showCHDataOnChart swaps only its bar data.
     */
    private CombinedData CHcombinedData;
    /**
     * One bean per day, in result order, and the list index is the day index the tabs pass.
     * initView fills it with three placeholders and setCaiHongData clears and rebuilds it.
     */
    private final ArrayList<CaiHongViewBean> caiHongViewBeans = new ArrayList<>();
    /**
     * Resolved once in initView and reused by every tab highlight.
     */
    private int select_bg;
    private int unselect_bg;
    /**
     * Incremented by each getImageData call; tile callbacks compare their captured id with this
     * value and ignore results from an older call.
     */
    private int imageRequestId;

    /**
     * Last tile metadata, null until setWaPianData runs. Tab clicks made before then update the
     * text only, because getImageData returns at once on null.
     */
    private WaPianDataEntity waPianDataEntity;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_weathertime2_caihong;
    }

    @Override
    public IndexCaiHongFragmentPresenter getPresenter() {
        // Builds a new presenter on each call and keeps it in the field that initView and the
        // click handlers later use.
        indexCaiHongFragmentPresenter = new IndexCaiHongFragmentPresenter((IndexActivity) getActivity());
        return indexCaiHongFragmentPresenter;
    }

    /**
     * Nothing is restored from the bundle; coordinates come only from initWeatherData.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Attaching has to happen before any getCaiHongData call, including the one made by
        // initWeatherData.
        indexCaiHongFragmentPresenter.attachView(this,getActivity());
        //图表初始化
        CHcombinedData = new CombinedData();
        Legend legend = CHcombinedChart.getLegend();
        legend.setEnabled(false);
        // requireActivity throws if the fragment is not attached at this point.
        select_bg = ContextCompat.getColor(requireActivity(), R.color.app_cardview_chance_tab_bg);
        unselect_bg = ContextCompat.getColor(requireActivity(), R.color.app_cardview_chance_untab_bg);
        mCaiHongTab1.setBackgroundColor(select_bg);
        mCaiHongTab2.setBackgroundColor(unselect_bg);
        mCaiHongTab3.setBackgroundColor(unselect_bg);
        // Three empty beans let indices 0 to 2 exist before data arrives. Their missing maximum
        // makes setCaiHongDataView skip them.
        for (int i = 0; i < 3; i++) {
            caiHongViewBeans.add(new CaiHongViewBean());
        }
        initCaiHongButtonClick();

    }

    private void initCaiHongButtonClick() {
        // Reloads with the stored coordinates; before initWeatherData these are still null.
        ChReLoadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexCaiHongFragmentPresenter.getCaiHongData(longitude,latitude);
            }
        });
        // Shown while the chart has no data; showCHDataOnChart later clears it.
        CHcombinedChart.setNoDataText("数据加载中");
        caihongSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                // Double.parseDouble throws a NullPointerException on null and a
                // NumberFormatException on non-numeric text, so this click needs coordinates from
                // initWeatherData.
                intent.putExtra("lat", Double.parseDouble(latitude));
                intent.putExtra("lng", Double.parseDouble(longitude));
                // The tag id and title are fixed literals passed to SeatByTagActivity unchanged.
                intent.putExtra("tagID", "1561534473408225280");
                intent.putExtra("title", "彩虹");
                startActivity(intent);
            }
        });
        // Open to everyone. Each tab runs the same sequence: highlight, text for its day, map
        // picture for its day from product index 5, then rebind the image click to that day.
        mCaiHongTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCaiHongTab1.setBackgroundColor(select_bg);
                mCaiHongTab2.setBackgroundColor(unselect_bg);
                mCaiHongTab3.setBackgroundColor(unselect_bg);
                setCaiHongDataView(0);
                getImageData(waPianDataEntity,CHprImg,0,5);
                WeatherImgClick(CHprImg,"彩虹概率",0,"RB","PR");
            }
        });
        mCaiHongTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only members may switch to this day. For others, MemberActivity opens and the
                // highlight, text and image stay as they were.
                if (GlobalUser.isVip){
                    mCaiHongTab1.setBackgroundColor(unselect_bg);
                    mCaiHongTab2.setBackgroundColor(select_bg);
                    mCaiHongTab3.setBackgroundColor(unselect_bg);
                    setCaiHongDataView(1);
                    getImageData(waPianDataEntity,CHprImg,1,5);
                    WeatherImgClick(CHprImg,"彩虹概率",1,"RB","PR");
                }else {
                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                    requireActivity().startActivity(intent);
                }
            }
        });
        mCaiHongTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same membership rule as the second tab, applied to day index 2.
                if (GlobalUser.isVip){
                    mCaiHongTab1.setBackgroundColor(unselect_bg);
                    mCaiHongTab2.setBackgroundColor(unselect_bg);
                    mCaiHongTab3.setBackgroundColor(select_bg);
                    setCaiHongDataView(2);
                    getImageData(waPianDataEntity,CHprImg,2,5);
                    WeatherImgClick(CHprImg,"彩虹概率",2,"RB","PR");
                }else {
                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                    requireActivity().startActivity(intent);
                }
            }
        });
    }
    /**
     * Public entry point. The coordinates are stored before the request so later reloads and
     * clicks reuse them.
     */
    public void initWeatherData(String longitude,String latitude){
        this.longitude = longitude;
        this.latitude = latitude;
        indexCaiHongFragmentPresenter.getCaiHongData(longitude,latitude);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setCaiHongData(CaiHongDataEntity caiHongData) {
        // The tile metadata request goes out before parsing begins, so setWaPianData may run at
        // any point afterwards. It always draws day 0, which matches the tab reset at the end of
        // this method.
        indexCaiHongFragmentPresenter.getWaPianData(longitude,latitude);
        caiHongViewBeans.clear();
        //更新时间
        String dateTime = caiHongData.getResult().getUpdateTime()!=null?caiHongData.getResult().getUpdateTime():"";
        dateTime = dateTime.replace("T"," ");
        //过滤数据
        for (int i = 0; i < caiHongData.getResult().getData().size(); i++) {
            CaiHongViewBean caiHongViewBean = new CaiHongViewBean();
            ArrayList<CaiHongViewBean.MaxPrTime> maxPrTimes = new ArrayList<>();
            ArrayList<Integer> prs = new ArrayList<>();
            for (int j = 0; j < caiHongData.getResult().getData().get(i).getData().size(); j++) {
                int pr = caiHongData.getResult().getData().get(i).getData().get(j).getPr();
                // The marker -99 is counted as 0, so it neither wins the maximum nor draws a bar.
                if (pr == -99){
                    pr = 0;
                }
                // Characters 11 to 15 are the HH:mm part of a yyyy-MM-ddTHH:mm:ss timestamp. A
                // shorter string throws StringIndexOutOfBoundsException.
                String time = caiHongData.getResult().getData().get(i).getData().get(j).getTime().substring(11,16);
                maxPrTimes.add(new CaiHongViewBean.MaxPrTime(pr,time));
                prs.add(pr);
            }
            // get(0) throws if a day has no hourly entries.
            int maxPr = maxPrTimes.get(0).getPr();
            for (int j = 0; j < maxPrTimes.size(); j++) {
                if (maxPr<maxPrTimes.get(j).getPr()){
                    maxPr = maxPrTimes.get(j).getPr();
                }
            }
            ArrayList<CaiHongViewBean.MaxPrTime> maxList = new ArrayList<>();
            // If every hour is 0, the peak becomes 0 with the time "无", and the view then shows
            // "无" for both.
            if (maxPr == 0){
                caiHongViewBean.setMax(new CaiHongViewBean.MaxPrTime(0,"无"));
            }else {
                for (int j = 0; j < maxPrTimes.size(); j++) {
                    if (maxPr == maxPrTimes.get(j).getPr()){
                        maxList.add(maxPrTimes.get(j));
                    }
                }
                // Among tied peak hours, the middle one wins. For three ties at 14:00, 15:00 and
                // 16:00, index (3-1)/2 = 1 gives 15:00. For four ties, index 4/2 = 2 takes the
                // later of the two middle ones.
                if (maxList.size()>1){
                    if (maxList.size() % 2 > 0){
                        caiHongViewBean.setMax(maxList.get((maxList.size()-1)/2));
                    }else {
                        caiHongViewBean.setMax(maxList.get(maxList.size()/2));
                    }
                }else {
                    caiHongViewBean.setMax(maxList.get(0));
                }
            }

            // Every day's bean gets the same update time, taken from the result as a whole.
            caiHongViewBean.setPrs(prs);
            caiHongViewBean.setDateUpdate(dateTime);
            caiHongViewBeans.add(caiHongViewBean);
        }
        // The chart is drawn first, and then the tabs are reset to day 0, replacing any tab the
        // user had selected before the refresh.
        showCHDataOnChart(caiHongViewBeans);
        mCaiHongTab1.setBackgroundColor(select_bg);
        mCaiHongTab2.setBackgroundColor(unselect_bg);
        mCaiHongTab3.setBackgroundColor(unselect_bg);
        setCaiHongDataView(0);
    }

    @Override
    public void setWaPianData(WaPianDataEntity waPianData) {
        waPianDataEntity = waPianData;
        getImageData(waPianData,CHprImg,0,5);
        WeatherImgClick(CHprImg,"彩虹概率",0,"RB","PR");
    }

    /**
     * Empty, so the presenter's visibility requests change nothing on screen.
     */
    @Override
    public void ChErrorImgVisibility(int visibility) {

    }


    @SuppressLint("SetTextI18n")
    private void setCaiHongDataView(int time) {
        // A placeholder bean from initView has no maximum yet, and a day the result lacks has no
        // bean; either shows nothing.
        if (caiHongViewBeans.size()>time && caiHongViewBeans.get(time).getMax()!=null){
            CaiHongViewBean caiHongViewBean = caiHongViewBeans.get(time);
            // The peak is written both to the text view and, when Global.shareData exists, to its
            // rainbow field; 0 is written as "无" in both places.
            int max = caiHongViewBean.getMax().getPr();
            if (max!=0){
                mCaiHongPrText.setText(max+"");
                if (Global.shareData!=null){
                    Global.shareData.setCaihongPr(max+"");
                }
            }else {
                mCaiHongPrText.setText("无");
                if (Global.shareData!=null){
                    Global.shareData.setCaihongPr("无");
                }
            }
            // Null, empty or the literal text "null" all count as missing and put the data error
            // string into all three update fields.
            if (caiHongViewBean.getDateUpdate()!=null&&caiHongViewBean.getDateUpdate().length()>0&&!caiHongViewBean.getDateUpdate().equals("null")){
                mCaiHongUpdateTime1.setText(caiHongViewBean.getDateUpdate()+"更新");
                mCaiHongUpdateTime2.setText(caiHongViewBean.getDateUpdate()+"更新");
                mCaiHongUpdateTime3.setText(caiHongViewBean.getDateUpdate()+"更新");
            }else {
                mCaiHongUpdateTime1.setText(getString(R.string.data_errror));
                mCaiHongUpdateTime2.setText(getString(R.string.data_errror));
                mCaiHongUpdateTime3.setText(getString(R.string.data_errror));
            }
            // Shows the chosen peak hour, or "无" when the day has no probability.
            mCaiHongTimeText.setText(caiHongViewBean.getMax().getTime());
        }
    }

    /**
     * The data is set before the axes are configured because setCHAxisXBottom reads
     * CHcombinedData.getXMin, which depends on these bars.
     */
    private void showCHDataOnChart(ArrayList<CaiHongViewBean> caiHongViewBeans) {
        //柱状图
        CHcombinedData.setData(getCHBarData(caiHongViewBeans));
        CHcombinedChart.setData(CHcombinedData);
        //x轴属性
        setCHAxisXBottom();
        //y轴左侧属性
        setCHAxisYLeft();
        //y轴右侧属性
        setCHAxisYRight();
        // Touch is disabled, so the chart cannot be scrolled, zoomed or highlighted.
        CHcombinedChart.setTouchEnabled(false);
        CHcombinedChart.getDescription().setEnabled(false);
        CHcombinedChart.setDrawGridBackground(false);
        CHcombinedChart.setDrawBarShadow(false);
        CHcombinedChart.setHighlightFullBarEnabled(true);
        CHcombinedChart.setScaleMinima(1f, 1f);
        CHcombinedChart.setScaleXEnabled(false);
        // Cleared so that an empty data set shows a blank chart instead of the loading text.
        CHcombinedChart.setNoDataText("");
        CHcombinedChart.invalidate();
    }

    //X轴设置
    private void setCHAxisXBottom() {
        // Builds 3 × 24 hour labels 0 to 23 plus a trailing "0", 73 in all, indexed by x position.
        // The bar at day 1, hour 5 sits at x = 29 and gets label "5".
        List<String> mlable = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 24; j++) {
                mlable.add(j + "");
            }
        }
        mlable.add("0");
        XAxis xAxis = CHcombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(mlable));
        // Half a unit of padding on each side keeps the edge bars from being clipped. The maximum
        // is 73 + 0.5 = 73.5.
        xAxis.setAxisMinimum(CHcombinedData.getXMin() - 0.5f);
        xAxis.setAxisMaximum(mlable.size() + 0.5f);
        xAxis.setLabelCount(mlable.size());
        // A granularity of 12 spaces labels at least 12 units apart, so mostly hours 0 and 12
        // appear.
        xAxis.setGranularity(12f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGridColor(Color.BLACK);
    }

    //Y轴左侧属性设置
    private void setCHAxisYLeft() {
        YAxis axisLeft = CHcombinedChart.getAxisLeft();
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value + "";
            }
        });
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(Color.BLACK);
        axisLeft.setTextColor(Color.WHITE);
        // A fixed range of 0 to 100 with a step of 25 gives lines at 0, 25, 50, 75 and 100. The
        // formatter prints floats such as "25.0".
        axisLeft.setAxisMinimum(0);
        axisLeft.setAxisMaximum(100);
        axisLeft.setGranularity(25f);

    }

    private void setCHAxisYRight() {
        // The right axis has blank labels and a 0 to 5000 range. The bar set is bound to the left
        // axis, so this range does not scale the bars.
        YAxis axisRight = CHcombinedChart.getAxisRight();
        axisRight.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });
        axisRight.setAxisMaximum(5000);
        axisRight.setDrawGridLines(false);
        axisRight.setTextColor(Color.WHITE);
        axisRight.setAxisMinimum(0);
    }

    /**
     * Flattens every bean into one bar series. Beans without hourly values, such as the initView
     * placeholders, add nothing.
     */
    public BarData getCHBarData(ArrayList<CaiHongViewBean> caiHongViewBeans) {
        BarData barData = new BarData();
        barData.clearValues();
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < caiHongViewBeans.size(); i++) {
            CaiHongViewBean caiHongViewBean = caiHongViewBeans.get(i);
            if (caiHongViewBean.getPrs() != null) {
                for (int j = 0; j < caiHongViewBean.getPrs().size(); j++) {
                    //柱状数值传入
                    int pos = i * 24 + j;
                    entries.add(new BarEntry(pos, caiHongViewBean.getPrs().get(j)));
                }
            }
        }
        BarDataSet barDataSet = new BarDataSet(entries, "概率");
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setColor(getResources().getColor(R.color.yh_low));
        barDataSet.setValueTextSize(10);
        barDataSet.setDrawValues(false);
        barData.addDataSet(barDataSet);
        // Each bar takes half of one x unit, leaving gaps between hours.
        barData.setBarWidth(0.5f);
        return barData;
    }
    //根据瓦片拼接完整图并展示
    private void getImageData(WaPianDataEntity waPianDataEntity, ImageView draNineImg, int time, int draNineImg_pos) {
        // Without tile metadata there is nothing to draw.
        if (waPianDataEntity == null) return;
        ArrayList<NineImgPos> imgPos = new ArrayList<>();
        // The id is claimed before any load starts, so every callback from this call carries the
        // same id.
        final int requestId = ++imageRequestId;
        // The pixel offset of the view inside the first tile, the tile size and the first tile's
        // column and row all come from the metadata.
        int x_pos = waPianDataEntity.getResult().getData().getPointX();
        int y_pos = waPianDataEntity.getResult().getData().getPointY();
        int width = waPianDataEntity.getResult().getData().getWidth();
        int height = waPianDataEntity.getResult().getData().getHeight();
        int xNum = waPianDataEntity.getResult().getData().getXNum();
        int yNum = waPianDataEntity.getResult().getData().getYNum();
        String host = waPianDataEntity.getResult().getData().getHost();
        // draNineImg_pos picks the product and time picks the picture; either index out of range
        // throws from get.
        String folder = waPianDataEntity.getResult().getData().getProduct().get(draNineImg_pos).getPicture().get(time).getFolder();
        // This is how many tiles are needed to cover the view once shifted by the pixel offset
        // inside the first tile, allowing for the 2 px each tile loses in the mosaic. With a 1080 px
        // view, x_pos 200 and 256 px tiles, ceil(1280 / 254) = 6 columns.
        int finalImgx_num = Double.valueOf(Math.ceil(((draNineImg.getMeasuredWidth() + x_pos) * 1.0 / (width - 2)) * 1.0)).intValue();
        // Same covering count for rows, using the view height and the vertical offset.
        int finalImgy_num = Double.valueOf(Math.ceil(((draNineImg.getMeasuredHeight() + y_pos) * 1.0 / (height - 2)) * 1.0)).intValue();
        // A tile that fails gets the transparent error drawable, and onLoadFailed scales it into
        // the tile's cell.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.map_error_big)
                .fallback(R.mipmap.map_error_big)
                .error(R.mipmap.map_transparent);
        for (int i = 0; i < finalImgx_num; i++) {
            for (int j = 0; j < finalImgy_num; j++) {
                // Tile addresses run from the first tile's indices. With xNum 100, yNum 50, i 1
                // and j 2, the address ends in "/101_52.jpg".
                String imgUrl = host + folder + "/" + (xNum + i) + "_" + (yNum + j) + ".jpg";
                // When the folder is the literal text "null", the address becomes an empty string
                // instead of a path under that name.
                if (folder.equals("null")) {
                    imgUrl = "";
                }
                // These copies are effectively final, so the anonymous target can capture them.
                int finalJ = j;
                int finalImgwidth = width;
                int finalImgheight = height;
                int finalI = i;
                // One request per tile, with no ordering. Each result carries its own column and
                // row, so arrival order does not affect placement.
                Glide.with(requireActivity())
                        .asBitmap().apply(requestOptions).load(imgUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Matrix matrix = new Matrix();
                                // Scales the download to the declared tile size, whatever size the
                                // server returned.
                                matrix.preScale(finalImgwidth * 1.0f / resource.getWidth() * 1.0f, finalImgheight * 1.0f / resource.getHeight() * 1.0f);
                                Bitmap preBitmap = Bitmap.createBitmap(resource, 0, 0,
                                        resource.getWidth(), resource.getHeight(), matrix, false);
                                NineImgPos nineImgPos = new NineImgPos(finalI, finalJ, preBitmap);
                                imgPos.add(nineImgPos);
                                // Draws once the list holds one bitmap per cell (for a 6 × 4 grid,
                                // on the 24th callback) and only if no newer getImageData call has
                                // started. A second draw fires if the list reaches exactly twice
                                // the grid size.
                                if (requestId == imageRequestId && imgPos.size() == finalImgy_num * finalImgx_num) {
                                    showImageview(imgPos, finalImgwidth, finalImgheight, x_pos, y_pos, finalImgx_num, finalImgy_num, draNineImg.getMeasuredWidth(), draNineImg.getMeasuredHeight(), draNineImg);
                                }

                                if (requestId == imageRequestId && imgPos.size() == finalImgy_num * finalImgx_num * 2) {
                                    showImageview(imgPos, finalImgwidth, finalImgheight, x_pos, y_pos, finalImgx_num, finalImgy_num, draNineImg.getMeasuredWidth(), draNineImg.getMeasuredHeight(), draNineImg);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // A failed tile is turned into a bitmap and scaled like a loaded
                                // one, so the mosaic still gets a bitmap for that cell.
                                Bitmap preBitmap = ImgHelper.getBitmapFormDrawable(errorDrawable);
                                Matrix matrix = new Matrix();
                                matrix.preScale(finalImgwidth * 1.0f / (preBitmap.getWidth() * 1.0f), finalImgheight * 1.0f / (preBitmap.getHeight() * 1.0f));
                                preBitmap = Bitmap.createBitmap(preBitmap, 0, 0, preBitmap.getWidth(),
                                        preBitmap.getHeight(), matrix, false);
                                NineImgPos nineImgPos = new NineImgPos(finalI, finalJ, preBitmap);
                                imgPos.add(nineImgPos);
                                if (requestId == imageRequestId && imgPos.size() == finalImgy_num * finalImgx_num) {
                                    showImageview(imgPos, finalImgwidth, finalImgheight, x_pos, y_pos, finalImgx_num, finalImgy_num, draNineImg.getMeasuredWidth(), draNineImg.getMeasuredHeight(), draNineImg);
                                }
                                if (requestId == imageRequestId && imgPos.size() == finalImgy_num * finalImgx_num * 2) {
                                    showImageview(imgPos, finalImgwidth, finalImgheight, x_pos, y_pos, finalImgx_num, finalImgy_num, draNineImg.getMeasuredWidth(), draNineImg.getMeasuredHeight(), draNineImg);
                                }
                            }
                        });
            }
        }
    }
    //展示图片并切割
    private void showImageview(ArrayList<NineImgPos> bitmaps, int width, int height, int x_pos, int y_pos,
                               int width_num, int height_num, int imageView_w, int imageView_h, ImageView imageView) {
        // The canvas is sized at tile size minus 2 per cell; 256 px tiles in a 6 × 4 grid give
        // 1524 × 1016. ARGB_4444 uses two bytes per pixel.
        Bitmap bigBitmap = Bitmap.createBitmap((width - 2) * width_num, (height - 2) * height_num, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bigBitmap);
        int pos_x = 0;
        int pos_y = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap preBitmap = bitmaps.get(i).getBitmap();
            // Tiles are placed every width-3 pixels but drawn at full width, so neighbours overlap
            // by 3 px. For 256 px tiles, column 2 starts at x = 506.
            pos_x = bitmaps.get(i).getPostion_x() * (width - 3);
            pos_y = bitmaps.get(i).getPostion_y() * (height - 3);
            canvas.drawBitmap(preBitmap, new Rect(0, 0, width, height), new RectF(pos_x, pos_y, pos_x + width, pos_y + height),
                    null);
        }
        // When the view-sized window at the offset lies fully inside the mosaic, it is cropped
        // there directly.
        if (x_pos > 0 && y_pos >= 0 && y_pos + imageView_h <= bigBitmap.getHeight() && x_pos + imageView_w <= bigBitmap.getWidth()) {
            Bitmap finalBitmap = Bitmap.createBitmap(bigBitmap, x_pos, y_pos, imageView_w, imageView_h);
            // The Glide load is posted 100 ms later on the calling thread's looper, not run
            // inline, and is dropped if the fragment has left its activity by then.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isAdded()) {
                        Glide.with(IndexCaiHongFragment.this.requireActivity()).load(finalBitmap).into(imageView);
                    }
                }
            }, 100);
        } else {
            // Otherwise the offset is clamped into bounds. With a 1524 px mosaic, a 1080 px view
            // and x_pos 500, x_pos becomes 444. If the view is larger than the mosaic, the clamped
            // offset goes negative and createBitmap throws.
            if (x_pos < 0) {
                x_pos = 0;
            }
            if (y_pos < 0) {
                y_pos = 0;
            }
            if (y_pos + imageView_h > bigBitmap.getHeight()) {
                y_pos = bigBitmap.getHeight() - imageView_h;
            }
            if (x_pos + imageView_w > bigBitmap.getWidth()) {
                x_pos = bigBitmap.getWidth() - imageView_w;
            }
            Bitmap finalBitmap = Bitmap.createBitmap(bigBitmap, x_pos, y_pos, imageView_w, imageView_h);
            // Posted with the same 100 ms delay and the isAdded check as the branch above.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isAdded()) {
                        Glide.with(IndexCaiHongFragment.this.requireActivity()).load(finalBitmap).into(imageView);
                    }
                }
            }, 100);
        }
    }

    /**
     * Replaces any earlier listener on the image, so the tab clicked last sets the day. Members
     * open WebActivity with the coordinates, type, day, user token, mold and version stamp in the
     * query; others go to MemberActivity.
     */
    private void WeatherImgClick(ImageView draNineImg,String title,int day,String weatherType,String PrQu) {
        draNineImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip){
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("lat", "" + latitude);
                    intent.putExtra("lng", "" + longitude);
                    intent.putExtra("web_url", "https://maps.example//APPMap/map-cloud/forecast_ycw_2022_04_13.html?" +
                            "lon=" + longitude + "&lat=" + latitude + "&type=" + weatherType + "&day=" + day +
                            "&token=" + Global.UserToken + "&mold=" + PrQu +
                            "&stamp=" + Global.YWC_Version);
                    // Both flags are passed as false to WebActivity.
                    intent.putExtra("showhelp",false);
                    intent.putExtra("show_tool",false);
                    startActivity(intent);

                }else {
                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                    requireActivity().startActivity(intent);
                }

            }
        });
    }
    @Override
    protected void doRetry() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

}
