package com.jalmelia.ljtq.ljweather.travel.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IndexAxisValueFormatter;
import com.google.gson.reflect.TypeToken;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.WeatherUtilScrollview;
import com.jalmelia.ljtq.ljweather.mvp.contract.SpecialLandscapeContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.SpecialLandscapePresenter;
import com.jalmelia.ljtq.ljweather.pojo.BitMapDocReasult;
import com.jalmelia.ljtq.ljweather.pojo.CloudBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.BitMapDocDrawUtil;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.GetBitmapDocUtil;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with the special-landscape views: rainbow, rime and sea-of-clouds trend charts, plus
 * probability and quality images. It receives data through the SpecialLandscapeContract.View
 * callbacks.
 */
public class SpecialLandscapeFragment extends BaseFragment<SpecialLandscapePresenter, Object> implements SpecialLandscapeContract.View {

    /*********************************************晚霞 start************************************************/
    private SquareImageView WXprImg,WXquImg;
    /**
     * Default location for the rainbow image request until another LatLng is assigned.
     */
    private LatLng mLatLng = Global.BeiJingLatLng;
    /*********************************************晚霞 end************************************************/
    /*********************************************日出最佳 start************************************************/
    private ImageView ZXprImg,ZXquImg;
    /*********************************************日出最佳 end************************************************/
     /*********************************************云海日出 start************************************************/
    private CombinedChart YHcombinedChart;
    private CombinedData YHcombinedData;
    private ArrayList<CloudBean> cloudImageStr;

    private ImageView mCloundimg;
    private ImageView YHprImg;
    private String dataJson_small,dataJson_big,dataJson_big_RB;
     /*********************************************云海日出 end************************************************/
   /*********************************************雾淞 start************************************************/
    private CombinedChart WScombinedChart;
    private CombinedData WScombinedData;
    private ImageView WSprImg;
   /*********************************************雾淞 end************************************************/
    /*********************************************彩虹 start************************************************/
    private CombinedChart CHcombinedChart;
    private CombinedData CHcombinedData;
    private ImageView CHprImg;
    private int imageView_W,imageView_H;
    /*********************************************彩虹 end************************************************/

    private SpecialLandscapePresenter specialLandscapePresenter;

    private final ArrayList<YunHaiViewBean> yunHaiViewBeans = new ArrayList<>();
    private   ArrayList<CaiHongViewBean> caiHongViewBeans = new ArrayList<>();
    private final ArrayList<WuSongViewBean> wuSongViewBeans = new ArrayList<>();
 
 

    @Override
    public void setYunHaiData(ArrayList<YunHaiViewBean> list) {
        // The bean lists are reused, so they are cleared and refilled rather than replaced. A null
        // list throws at addAll before any chart changes.
        yunHaiViewBeans.clear();
        yunHaiViewBeans.addAll(list);

        /*云海走势图*/

        showYHDataOnChart(yunHaiViewBeans);
        setYunHaiDataView(0);

        // The cloud image is built after the chart, from cloudImageStr rather than from the list
        // passed in.
        getCloudImgData();

    }

    @Override
    public void setWuSongData(ArrayList<WuSongViewBean> list) {
        wuSongViewBeans.clear();
        wuSongViewBeans.addAll(list);

        /*雾淞走势图*/
        showWSDataOnChart(wuSongViewBeans);
        setWuSongDataView(0);

    }

    @Override
    public void setCaiHongData(ArrayList<CaiHongViewBean> list) {
        caiHongViewBeans.clear();
        caiHongViewBeans.addAll(list);

        // If CHprImg has not been laid out yet, getWidth() returns 0, so the request asks for a
        // 0x0 image.
        imageView_W = CHprImg.getWidth();
        // The rainbow image is requested at a 2:1 ratio; for example, a width of 1000 gives a
        // height of 500.
        imageView_H = imageView_W/2;
        specialLandscapePresenter.getRbWaPianData(mLatLng.getLatitude()+""
        ,mLatLng.getLongitude()+""
        ,imageView_W+""
        ,imageView_H+"");

        /*彩虹走势图*/
        showCHDataOnChart(caiHongViewBeans);
        setCaiHongDataView(0);

    }

    @Override
    public void setWaPianData(String dataJson, int hourInt, String weatherType) {
        // hourInt 0 selects the sunrise and sunset images; any other value selects the
        // sea-of-clouds and rime images. The JSON is stored before the type switch, so an
        // unmatched weatherType still overwrites it and is otherwise ignored.
        if (hourInt==0){
            dataJson_small = dataJson;
            switch (weatherType){
                case "zhaoxia":
                    getImageData2(dataJson_small,ZXprImg,0,2);
                    getImageData2(dataJson_small,ZXquImg,0,3);
                    WeatherImgClick(ZXprImg,"朝霞概率",0,"R","PR");
                    WeatherImgClick(ZXquImg,"朝霞质量",0,"R","QU");
                    break;
                case "wanxia":
                    getImageData2(dataJson_small,WXprImg,0,0);
                    getImageData2(dataJson_small,WXquImg,0,1);
                    WeatherImgClick(WXprImg,"晚霞概率",0,"S","PR");
                    WeatherImgClick(WXquImg,"晚霞质量",0,"S","QU");
                    break;
            }
        }else {
            dataJson_big = dataJson;
            switch (weatherType){
                case "yunhai":
                    getImageData(dataJson_big,YHprImg,0,4);
                    WeatherImgClick(YHprImg,"云海概率",0,"YH","PR");
                    break;
                case "wusong":
                    getImageData(dataJson_big,WSprImg,0,6);
                    WeatherImgClick(WSprImg,"雾凇概率",0,"RM","PR");
                    break;
            }
        }
    }

    @Override
    public void setRbWaPianData(String result) {
        // Rainbow data arrives separately through getRbWaPianData, which setCaiHongData starts.
        dataJson_big_RB = result;
        Log.e("bazzi","dataJson_big="+ dataJson_big_RB);
        getImageData(dataJson_big_RB,CHprImg,0,5);
        WeatherImgClick(CHprImg,"彩虹概率",0,"RB","PR");

    }
    /******************************************************彩虹 start************************************************************/
    private void  showCHDataOnChart(ArrayList<CaiHongViewBean> list) {
        // Data must be set before the axes are configured, because the X-axis minimum is read from
        // CHcombinedData.getXMin().
        CHcombinedData.setData(getCHBarData(list));
        CHcombinedChart.setData(CHcombinedData);

        setCHAxisXBottom();
        setCHAxisYLeft();
        setCHAxisYRight();
        // Touch and X scaling are turned off, so the chart is a fixed, non-interactive view of the
        // whole range.
        CHcombinedChart.setTouchEnabled(false);
        CHcombinedChart.getDescription().setEnabled(false);
        CHcombinedChart.setDrawGridBackground(false);
        CHcombinedChart.setDrawBarShadow(false);
        CHcombinedChart.setHighlightFullBarEnabled(true);
        CHcombinedChart.setScaleMinima(1f, 1f);
        CHcombinedChart.setScaleXEnabled(false);
        CHcombinedChart.setNoDataText("");

        WScombinedChart.setExtraOffsets(DisplayUtils.dp2px(getActivity(), 5),DisplayUtils.dp2px(getActivity(), 0)
                ,DisplayUtils.dp2px(getActivity(), 0),DisplayUtils.dp2px(getActivity(), 0));

        CHcombinedChart.invalidate();
    }
    /**
     * 彩虹走势图的X 轴
     */
    private void setCHAxisXBottom() {
        List<String> mDesList = new ArrayList<>();
        // The labels are 3 days × 24 hours plus a closing "0", which makes 73 labels for x indices
        // 0..72. The axis maximum is therefore 72.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 24; j++) {
                mDesList.add(j + "");
            }
        }
        mDesList.add("0");

        XAxis mXAxis = CHcombinedChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setValueFormatter(new IndexAxisValueFormatter(mDesList));
        // The axis starts half a unit before the first bar, so that bar, 0.5 wide and centred on
        // its x, is not cut at the left edge.
        mXAxis.setAxisMinimum(CHcombinedData.getXMin() - 0.5f);
        mXAxis.setAxisMaximum(mDesList.size() - 1);
        mXAxis.setLabelCount(mDesList.size());
        // Granularity 12 keeps labelled ticks at least 12 hours apart, even though all 73 labels
        // are requested.
        mXAxis.setGranularity(12f);
        mXAxis.setTextColor(Color.BLACK);
        mXAxis.setGridColor(Color.BLACK);
    }
    private void setCHAxisYLeft() {
        YAxis mAxisLeft = CHcombinedChart.getAxisLeft();
        mAxisLeft.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });
        mAxisLeft.setDrawGridLines(true);
        mAxisLeft.setGridColor(Color.BLACK);
        mAxisLeft.setTextColor(Color.BLACK);
        // The bars use this 0–100 probability scale, with grid lines every 25.
        mAxisLeft.setAxisMinimum(0);
        mAxisLeft.setAxisMaximum(100f);
        mAxisLeft.setGranularity(25f);
    }
    private void setCHAxisYRight() {
        YAxis mAxisRight = CHcombinedChart.getAxisRight();
        mAxisRight.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {          
                // The right axis shows no labels; the CH bars are bound to the left axis only.
                return "";
            }
        });
        mAxisRight.setAxisMaximum(5000f);
        mAxisRight.setDrawGridLines(false);
        mAxisRight.setTextColor(Color.BLACK);
        mAxisRight.setAxisMinimum(0);
    }
    /**
     * 彩虹走势图的柱状数据，每天24小时依次排开
     * @param list
     * @return
     */
    public BarData getCHBarData(ArrayList<CaiHongViewBean> list) {
        BarData barData = new BarData();
        barData.clearValues();
        List<BarEntry> entries = new ArrayList<BarEntry>();

        for (int i = 0; i < list.size(); i++) {
            CaiHongViewBean bean = list.get(i);
            if (bean.getPrs()!=null){
                for (int j=0;j<bean.getPrs().size();j++){
                    // x = day × 24 + hour. For example, day 1, hour 5 gives x = 29. A day with
                    // more than 24 values would spill into the next day's slots. A day whose prs
                    // is null leaves its 24 slots empty.
                    entries.add(new BarEntry(i * 24 + j, bean.getPrs().get(j)));
                }
            }
        }


        BarDataSet set = new BarDataSet(entries, "概率");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(getResources().getColor(R.color.yh_low));
        set.setValueTextSize(10f);
        set.setDrawValues(false);
        barData.addDataSet(set);
        // Half-unit bars leave a gap between adjacent hours.
        barData.setBarWidth(0.5f);

        return barData;
    }/******************************************************彩虹 end************************************************************/

    /******************************************************雾淞 start************************************************************/
    private void showWSDataOnChart(ArrayList<WuSongViewBean> list) {

        // Set before setWSAxisXBottom, which reads WScombinedData.getXMin().
        WScombinedData.setData(getWSBarData(list));
        WScombinedChart.setData(WScombinedData);

        setWSAxisXBottom();
        setWSAxisYLeft();
        setWSAxisYRight();
        WScombinedChart.setTouchEnabled(false);
        WScombinedChart.getDescription().setEnabled(false);
        WScombinedChart.setDrawGridBackground(false);
        WScombinedChart.setDrawBarShadow(false);
        WScombinedChart.setHighlightFullBarEnabled(true);
        WScombinedChart.setScaleMinima(1f, 1f);
        WScombinedChart.setScaleXEnabled(false);
        WScombinedChart.setNoDataText("");

        WScombinedChart.invalidate();
    }

    private void setWSAxisXBottom() {
        List<String> mDesList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 24; j++) {
                mDesList.add(j + "");
            }
        }
        mDesList.add("0");

        XAxis mXAxis = WScombinedChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setValueFormatter(new IndexAxisValueFormatter(mDesList));
        mXAxis.setAxisMinimum(WScombinedData.getXMin() - 0.2f);
        mXAxis.setAxisMaximum(mDesList.size() - 1);
        mXAxis.setLabelCount(mDesList.size());
        mXAxis.setGranularity(12f);
        mXAxis.setTextColor(Color.BLACK);
        mXAxis.setGridColor(Color.BLACK);
    }

    private void setWSAxisYLeft() {
        YAxis mAxisLeft = WScombinedChart.getAxisLeft();
        mAxisLeft.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });
        mAxisLeft.setDrawGridLines(true);
        mAxisLeft.setGridColor(Color.BLACK);
        mAxisLeft.setTextColor(Color.BLACK);
        mAxisLeft.setAxisMinimum(0);
        mAxisLeft.setAxisMaximum(100f);
        mAxisLeft.setGranularity(25f);
    }

    private void setWSAxisYRight() {
        YAxis mAxisRight = WScombinedChart.getAxisRight();
        mAxisRight.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });
        mAxisRight.setAxisMaximum(5000f);
        mAxisRight.setDrawGridLines(false);
        mAxisRight.setTextColor(Color.BLACK);
        mAxisRight.setAxisMinimum(0);
    }

    /**
     * 雾淞走势图的柱状数据，每天24小时依次排开
     *
     * @param list
     * @return
     */
    public BarData getWSBarData(ArrayList<WuSongViewBean> list) {
        BarData barData = new BarData();
        barData.clearValues();
        List<BarEntry> entries = new ArrayList<BarEntry>();

        for (int i = 0; i < list.size(); i++) {
            WuSongViewBean bean = list.get(i);
            if (bean.getPrs()!=null){
                for (int j=0;j<bean.getPrs().size();j++){
                    // Same layout as the rainbow bars: x = day × 24 + hour, and null prs days are
                    // skipped.
                    entries.add(new BarEntry(i * 24 + j, bean.getPrs().get(j)));
                }
            }
        }

        BarDataSet set = new BarDataSet(entries, "概率");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(getResources().getColor(R.color.yh_low));
        set.setValueTextSize(10f);
        set.setDrawValues(false);
        barData.addDataSet(set);
        barData.setBarWidth(0.5f);

        return barData;
    }
    /******************************************************雾淞 end************************************************************/
    /*********************************************云海日出 start************************************************/


    private  void  getCloudImgData(){
        ArrayList<CloudBean> cloudBeen = new ArrayList<>();
        Type listType = new TypeToken<List<CloudBean>>() {
        }.getType();
        // Makes the loop below run zero times instead of throwing when no cloud data has been
        // stored.
        if (cloudImageStr == null) {
            cloudImageStr = new ArrayList<>();
        }

        for (int i = 0; i < cloudImageStr.size(); i++) {
            // 只取第24到第95个湿度值，共72小时
            ArrayList<Integer> rhInt = new ArrayList<>();
            for (int k = 0; k < cloudImageStr.get(i).getRH().length; k++) {
                if (k>23&&k<96){
                    rhInt.add( cloudImageStr.get(i).getRH()[k]);
                }
            }

            // Each level ends up with at most 72 humidity values, one per bitmap column below.
            // Shorter RH arrays give fewer values.
            int[] rh = new  int[rhInt.size()];
            for (int m=0;m<rhInt.size();m++){
                rh[m] = rhInt.get(m);
            }

            cloudBeen.add(new CloudBean(cloudImageStr.get(i).getLevel(), null, rh));
        }
        // With no levels, nothing is drawn and mCloundimg keeps whatever it showed before.
        if (!cloudBeen.isEmpty()){
            int screenW = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            GetBitmapDocUtil getBitmapDocUtil = new GetBitmapDocUtil();
            // 72 columns share the screen width minus 120dp, using integer division. For example,
            // 1080px with 120dp at density 3 (360px) gives 720/72 = 10px per column.
            getBitmapDocUtil.initBitmapDoc(WeatherUtilScrollview.hrAltNameYH, WeatherUtilScrollview.hrAltYH, 72,
                    (screenW - DisplayUtils.dp2px(getActivity(), 120)) / 72, 150, 0, 0, 0);

            BitMapDocReasult reasult = getBitmapDocUtil.drawClouds(cloudBeen);
            Bitmap mapDoc = BitMapDocDrawUtil.GetBitMapDoc(getActivity(), reasult);

            Glide.with(getActivity()).load(mapDoc).into(mCloundimg);
        }
    }


    private void  showYHDataOnChart(ArrayList<YunHaiViewBean> list) {
        // CombinedData keeps line and bar data separately, so both calls apply. Both must come
        // before setAxisXBottom, which reads the combined data's X minimum.
        YHcombinedData.setData(getLineData(list));
        YHcombinedData.setData(getBarData(list));
        YHcombinedChart.setData(YHcombinedData);

        setAxisXBottom();
        setAxisYRight();
        setAxisYLeft();
        YHcombinedChart.invalidate();
    }
    /**
     * 云海走势图的X 轴
     */
    private void setAxisXBottom() {
        List<String> mDesList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 24; j++) {
                mDesList.add(j + "");
            }
        }
        mDesList.add("0");

        XAxis mXAxis = YHcombinedChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setValueFormatter(new IndexAxisValueFormatter(mDesList));
        mXAxis.setAxisMinimum(YHcombinedData.getXMin() - 0.5f);
        mXAxis.setAxisMaximum(mDesList.size() - 1);
        mXAxis.setLabelCount(mDesList.size());
        mXAxis.setGranularity(12f);
        mXAxis.setTextColor(Color.BLACK);
        mXAxis.setGridColor(Color.BLACK);
    }

    /**
     * 右轴刻度0-100对应高度0、500、1000、2000、5000
     */
    private void setAxisYRight() {
        YAxis mAxisRight = YHcombinedChart.getAxisRight();
        mAxisRight.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only the five tick values get height labels. The exact float comparison works
                // because granularity 25 with a 0–100 range puts ticks on exactly these values.
                // Any other value prints as a raw float.
                if (value==0f){
                    return "0";

                }else if (value==25f){
                    return "500";

                }else if (value==50f){
                    return "1000";

                }else if (value==75f){
                    return "2000";

                }else if (value==100f){
                    return "5000";

                }
                return "" + value;
            }
        });

        mAxisRight.setGranularity(25f);
        mAxisRight.setAxisMaximum(100f);
        mAxisRight.setDrawGridLines(false);
        mAxisRight.setTextColor(Color.BLACK);
        mAxisRight.setAxisMinimum(0);
    }

    private void setAxisYLeft() {
        YAxis mAxisLeft = YHcombinedChart.getAxisLeft();
        mAxisLeft.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });
        mAxisLeft.setDrawGridLines(true);
        mAxisLeft.setGridColor(Color.BLACK);
        mAxisLeft.setTextColor(Color.BLACK);
        mAxisLeft.setGranularity(25f);
        mAxisLeft.setAxisMinimum(0);
        mAxisLeft.setAxisMaximum(100f);
    }


    /**
     * 将高度值分段映射到右轴0-100的刻度上
     * @param value
     * @return
     */
    private Float YhDataSwitch(float value) {
        // Each band takes a quarter of the 0–100 scale: 0–500, 500–1000, 1000–2000, 2000–5000. For
        // example, 1500 → 50 + 500/1000 × 25 = 62.5, and 3500 → 75 + 1500/3000 × 25 = 87.5.
        // Heights above 5000 map past 100, beyond the axis maximum, and negative heights map below
        // 0.
        float y = 0;
        if (value >= 2000) {
            y = 75f + (value - 2000) / 3000 * 25;
        } else if (value >= 1000) {
            y = 50f + (value - 1000) / 1000 * 25;
        } else if (value >= 500) {
            y = 25f + (value - 500) / 500 * 25;
        } else {
            y = value / 500 * 25;
        }
        return y;

    }



    private void setChartData(LineData lineData, LineDataSet dataSet) {
        // The line is plotted against the right axis, whose 0–100 scale is labelled as heights.
        // Its y-values therefore need to go through YhDataSwitch to line up with those labels.
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setColor(getResources().getColor(R.color.color_3F6EEF));
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        lineData.addDataSet(dataSet);

    }
    /*********************************************云海日出 end************************************************/
}
