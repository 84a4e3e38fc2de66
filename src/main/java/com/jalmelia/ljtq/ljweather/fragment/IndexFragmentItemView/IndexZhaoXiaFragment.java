/*
 * Shows a three-day forecast card for one location: probability, quality, time window, AQI,
 * distance and local conditions per day, plus two map images stitched together from tiles.
 * initWeatherData stores the coordinates and asks the presenter for the forecast. setZhaoXiaData3
 * fills the three ZhaoXiaViewBean entries and then requests distance data and tile metadata. Their
 * callbacks add AQI values, haze conditions and distances, and draw the maps. The beans list,
 * indexed by day 0 to 2, is the state shared with setZhaoXiaDataView, which repaints the text for
 * the chosen day tab. Days 1 and 2 and the full-size map page are open only when GlobalUser.isVip
 * is true; otherwise MemberActivity opens.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.activity.SeatByTagActivity;
import com.jalmelia.ljtq.ljweather.activity.WebActivity;
import com.jalmelia.ljtq.ljweather.entity.CaiYun15WeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.IndexWeatherAllData;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3Entity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexZhaoXiaFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexZhaoXiaFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Acts as the contract's view: the presenter pushes parsed responses into the set* callbacks, and
 * the tab and image handlers read back what those callbacks stored.
 */
public class IndexZhaoXiaFragment extends BaseFragment<IndexZhaoXiaFragmentPresenter, Object> implements IndexZhaoXiaFragmentContract.View {


    @BindView(R.id.index_weathertime2_chance1_pr)
    TextView mPrText1;

    @BindView(R.id.index_weathertime2_chance1_qu)
    TextView mQuText1;

    @BindView(R.id.index_weathertime2_chance1_time)
    TextView mTimeText1;

    @BindView(R.id.index_weathertime2_chance1_aqi)
    TextView mAQIText1;

    @BindView(R.id.index_weathertime2_chance1_distance)
    TextView mDistanceText1;

    @BindView(R.id.index_weathertime2_chance1_condition_layout)
    LinearLayout mZxContiditonLayout;

    @BindView(R.id.index_weathertime2_chance1_condition)
    TextView mZxContiditonTextView;//条件显示

    @BindView(R.id.index_weathertime2_chance1_day1_value)
    TextView mDay1Value1;

    @BindView(R.id.index_weathertime2_chance1_day2_value)
    TextView mDay2Value1;

    @BindView(R.id.index_weathertime2_chance1_day3_value)
    TextView mDay3Value1;

    @BindView(R.id.index_weathertime2_chance1_day1_progress)
    ProgressBar mDay1Progress1;

    @BindView(R.id.index_weathertime2_chance1_day2_progress)
    ProgressBar mDay2Progress1;

    @BindView(R.id.index_weathertime2_chance1_day3_progress)
    ProgressBar mDay3Progress1;

    @BindView(R.id.index_weathertime2_chance1_charttime2)
    TextView mCharTime2;

    @BindView(R.id.fragment_index_weathertime2_zx_img1)
    ImageView ZXprImg;//朝霞概率彩云图

    @BindView(R.id.fragment_index_weathertime2_zx_img2)
    ImageView ZXquImg;//朝霞质量彩云图

    @BindView(R.id.index_weathertime2_chance1_charttime1)
    TextView mCharTime1;

    @BindView(R.id.index_weathertime2_chance1_tab1)
    TextView ChanceTab11;

    @BindView(R.id.index_weathertime2_chance1_tab2)
    TextView ChanceTab21;

    @BindView(R.id.index_weathertime2_chance1_tab3)
    TextView ChanceTab31;

    @BindView(R.id.index_weathertime2_chance1_titletime)
    TextView ChanceTime1;

    /**
     * Error placeholder whose visibility the presenter sets through ZxErrorImgVisibility.
     */
    @BindView(R.id.zhaoxia_errordata_img)
    LinearLayout ZxErrorImg;

    /**
     * Reload link on the error placeholder; it repeats the forecast request with the stored
     * coordinates.
     */
    @BindView(R.id.nodata_reload)
    TextView ZxReLoadData;

    @BindView(R.id.zwx_help_button)
    ImageView mZhaoXiaHelp;

    @BindView(R.id.no_data_linear_zx)
    LinearLayout ZXnoData;


    /**
     * Coordinates kept as received text; the reload link, the seat screen, the map page and every
     * later presenter request read these, so they stay null until initWeatherData runs.
     */
    private String longitude;
    private String latitude;
    private IndexZhaoXiaFragmentPresenter indexZhaoXiaFragmentPresenter;
    /**
     * Tile metadata from the last setWaPianData call; it is null until then, and getImageData
     * returns at once on null, so a tab tap before it arrives only repaints the text.
     */
    private WaPianDataEntity waPianDataEntity;
    /**
     * Tab background colours, resolved once in initView and swapped between the three tabs to mark
     * the selected day.
     */
    private int select_bg;
    private int unselect_bg;
    /**
     * One request counter per product slot, indexed by draNineImg_pos (only 2 and 3 are used).
     * Each getImageData call bumps its slot, and only callbacks holding the newest value may draw,
     * so tiles still arriving from an earlier tab tap are ignored.
     */
    private final int[] imageRequestIds = new int[4];
    @BindView(R.id.zhaoxia_seat)
    TextView zhaoxiaSeat;

    @BindView(R.id.framgnet_index_zhaoxia_vip)
    LinearLayout mLinearZXvip;
    @Override
    public IndexZhaoXiaFragmentPresenter getPresenter() {
        // Creates the presenter against the hosting IndexActivity and keeps it in the field that
        // initView, the click handlers and initWeatherData use, so this must have run before any
        // of them.
        indexZhaoXiaFragmentPresenter = new IndexZhaoXiaFragmentPresenter((IndexActivity) getActivity());
        return indexZhaoXiaFragmentPresenter;
    }



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_weathertime2_zhaoxia;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }



    /**
     * Per-day display state, index 0 to 2 for the three days; the response callbacks write it and
     * setZhaoXiaDataView reads it.
     */
    private final ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans=new ArrayList<>();


    @Override
    protected void initView() {
        // Attaches this view before any handler or request can reach the presenter.
        indexZhaoXiaFragmentPresenter.attachView(this,getActivity());
        // Day 0 starts out selected; the colours resolved here are reused by every tab handler.
        select_bg=ContextCompat.getColor(getActivity(), R.color.app_cardview_chance_tab_bg);
        unselect_bg=ContextCompat.getColor(getActivity(), R.color.app_cardview_chance_untab_bg);
        ChanceTab11.setBackgroundColor(select_bg);
        ChanceTab21.setBackgroundColor(unselect_bg);
        ChanceTab31.setBackgroundColor(unselect_bg);


        //初始化三天的数据
        for (int i=0;i<3;i++){
            // Exactly three beans are created. Both response callbacks index them by response
            // position, and setZhaoXiaDataView reads all three for the progress bars, so responses
            // must hold at most three entries.
            ZhaoXiaViewBean zhaoXiaViewBean=new ZhaoXiaViewBean();
            zhaoXiaViewBeans.add(zhaoXiaViewBean);
        }


        initZhaoDayButtonClick();
    }


    /**
     * Wires the reload link, help icon, seat link and the three day tabs; called once from
     * initView.
     */
    private void initZhaoDayButtonClick(){
        //缺省页的重新加载
        ZxReLoadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the coordinates stored by initWeatherData, so a reload before that call
                // sends nulls.
                indexZhaoXiaFragmentPresenter.getZhaoXiaData3(longitude,latitude);
            }
        });


        mZhaoXiaHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help icon passes true, so the guide is requested on every tap rather than
                // once for its label.
                initZhaoWanXiaHelp("zhaoxia?_help",true);
            }
        });



        zhaoxiaSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs numeric coordinates from initWeatherData; Double.parseDouble throws on
                // null or non-numeric text.
                Intent intent=new Intent(requireActivity(), SeatByTagActivity.class);
                intent.putExtra("lat",Double.parseDouble(latitude));
                intent.putExtra("lng",Double.parseDouble(longitude));
                intent.putExtra("tagID","1561534363748147200");
                intent.putExtra("title","朝霞");
                startActivity(intent);
            }
        });


        ChanceTab11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Day 0 is free. The text is repainted first, then both maps are redrawn for day 0
                // (slot 2 for probability, slot 3 for quality), and the map click handlers are
                // rebound so that the full-size page opens for the same day.
                ChanceTab11.setBackgroundColor(select_bg);
                ChanceTab21.setBackgroundColor(unselect_bg);
                ChanceTab31.setBackgroundColor(unselect_bg);
                setZhaoXiaDataView(0);
                getImageData(waPianDataEntity,ZXprImg,0,2);
                getImageData(waPianDataEntity,ZXquImg,0,3);
                WeatherImgClick(ZXprImg,"朝霞概率",0,"R","PR");
                WeatherImgClick(ZXquImg,"朝霞质量",0,"R","QU");
            }
        });

        ChanceTab21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Days 1 and 2 need membership. Without it the selection and images are left as
                // they were, and the membership screen opens instead.
                if (GlobalUser.isVip){
                    ChanceTab11.setBackgroundColor(unselect_bg);
                    ChanceTab21.setBackgroundColor(select_bg);
                    ChanceTab31.setBackgroundColor(unselect_bg);
                    setZhaoXiaDataView(1);

                    getImageData(waPianDataEntity,ZXprImg,1,2);
                    getImageData(waPianDataEntity,ZXquImg,1,3);
                    WeatherImgClick(ZXprImg,"朝霞概率",1,"R","PR");
                    WeatherImgClick(ZXquImg,"朝霞质量",1,"R","QU");
                }else {
                    Intent intent=new Intent(getActivity(), MemberActivity.class);
                    getActivity().startActivity(intent);
                }

            }
        });
        ChanceTab31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip){
                    ChanceTab11.setBackgroundColor(unselect_bg);
                    ChanceTab21.setBackgroundColor(unselect_bg);
                    ChanceTab31.setBackgroundColor(select_bg);
                    setZhaoXiaDataView(2);
                    getImageData(waPianDataEntity,ZXprImg,2,2);
                    getImageData(waPianDataEntity,ZXquImg,2,3);
                    WeatherImgClick(ZXprImg,"朝霞概率",2,"R","PR");
                    WeatherImgClick(ZXquImg,"朝霞质量",2,"R","QU");
                }else {
                    Intent intent=new Intent(getActivity(), MemberActivity.class);
                    getActivity().startActivity(intent);
                }

            }
        });
    }

    /**
     * Stores the coordinates before the request, because the follow-up requests in setZhaoXiaData3
     * and all click handlers read them from these fields.
     */
    public void initWeatherData(String lon,String lat){
        this.longitude=lon;
        this.latitude=lat;
        indexZhaoXiaFragmentPresenter.getZhaoXiaData3(lon,lat);
    }

    @Override
    public void showDataSuccess(Object datas) {

    }

    @Override
    public void showDataError(String errorMessage) {

    }

    /**
     * Second stage of loading. It adds AQI ranges around each day's sunset, appends a haze
     * condition when AQI reaches 100, formats distances, and resets the selection to day 0. It
     * must follow setZhaoXiaData3, because that method replaces each condition list and would drop
     * the haze entry.
     */
    @Override
    public void setZhaoXiaData3Distance(ZhaoXiaData3DistanceEntity xjWeather) {
        //把AQI最大值和最小值填充
        zhaoXiaViewBeans.get(0).setAQIMaxMin(GetAQIvalue(IndexWeatherAllData.getInstance().getTimeGlobalEntity().getSunSet(),
                IndexWeatherAllData.getInstance().getCaiYun15WeatherEntity(),1));

        // Each day passes its own sunset time and a day offset of 1, 2 or 3. GetAQIvalue moves 24
        // hourly entries per offset step.
        zhaoXiaViewBeans.get(1).setAQIMaxMin(GetAQIvalue(IndexWeatherAllData.getInstance().getTimeGlobalEntity().getSunSetT(),
                IndexWeatherAllData.getInstance().getCaiYun15WeatherEntity(),2));

        zhaoXiaViewBeans.get(2).setAQIMaxMin(GetAQIvalue(IndexWeatherAllData.getInstance().getTimeGlobalEntity().getSunSetDT(),
                IndexWeatherAllData.getInstance().getCaiYun15WeatherEntity(),3));


        //组装条件数据,当AQI的数据大于等于100时，说明雾霾过大
        for (int i=0;i<zhaoXiaViewBeans.size();i++){
            // A fresh list per bean, keeping the conditions already held and adding the haze entry.
            ArrayList<String> list=new ArrayList<>();
            // Starts from the server conditions that setZhaoXiaData3 stored, so the haze entry is
            // appended rather than replacing them.
            if (zhaoXiaViewBeans.get(i).getListConditions()!=null){
                list.addAll(zhaoXiaViewBeans.get(i).getListConditions());
            }
            if (zhaoXiaViewBeans.get(i).getAQIMaxMin()!=null){
                // "无" marks a day with no AQI; it would not parse as a number, so it is skipped.
                if (!zhaoXiaViewBeans.get(i).getAQIMaxMin().equals("无")){
                    // A range such as "40-120" splits into two parts, and the upper value 120 is
                    // used. A single value such as "85" gives one part, and 85 is used.
                    String [] r=zhaoXiaViewBeans.get(i).getAQIMaxMin().split("-");
                    int aqiMax=0;
                    if (r.length>1){
                         aqiMax=Integer.parseInt(r[1]);
                    }else {
                        aqiMax=Integer.parseInt(r[0]);
                    }
                    // An upper AQI of 100 or more adds the haze condition; "40-99" adds nothing.
                    if (aqiMax>=100){
                        list.add("雾霾过大");
                    }
                }

            }

            // Always stores the new list, even when it only repeats the existing conditions.
            zhaoXiaViewBeans.get(i).setListConditions(list);
        }


        //解析距离数据
        for (int i=0;i<xjWeather.getResult().getData().size();i++){
            // A null entry gets ">300km". Entries beyond index 2 would overrun the three beans.
            if (xjWeather.getResult().getData().get(i)!=null){

                // Metres to kilometres with one decimal: 12345 becomes 12.345 and is shown as
                // "12.3km".
                double km=(double) xjWeather.getResult().getData().get(i).getDistance();
                km=km/1000.0;
                DecimalFormat decimalFormat=new DecimalFormat("0.0");
                zhaoXiaViewBeans.get(i).setDistance(decimalFormat.format(km)+"km");
            }else {
                zhaoXiaViewBeans.get(i).setDistance(">300km");
            }
        }
        // Every distance response puts the selection back on day 0 and repaints it, whichever tab
        // was chosen before.
        ChanceTab11.setBackgroundColor(select_bg);
        ChanceTab21.setBackgroundColor(unselect_bg);
        ChanceTab31.setBackgroundColor(unselect_bg);
        setZhaoXiaDataView(0);


    }

    /**
     * First stage of loading. It converts each day of the forecast into display strings and
     * progress values, and only then requests distance and tile data. Those later callbacks read
     * the beans filled here.
     */
    @Override
    public void setZhaoXiaData3(ZhaoXiaData3Entity zhaoXiaData3Entity) {
        //解析朝霞的数据
        String time = zhaoXiaData3Entity.getResult().getUpdateTime();
        // The update time keeps its ISO shape with the "T" replaced by a space; a null time leaves
        // it empty, which setZhaoXiaDataView shows as the data-error text.
        String dateUpdate = "";
        if (time != null) {
            dateUpdate = time.replace("T", " ");
        }

        for (int i=0;i<zhaoXiaData3Entity.getResult().getData().size();i++){
            int prMax=zhaoXiaData3Entity.getResult().getData().get(i).getMaxpr();
            int prMin=zhaoXiaData3Entity.getResult().getData().get(i).getMinpr();
            // -99 in either bound marks missing data; both bounds become 0, which then fails the
            // probability threshold below.
            if (prMax==-99||prMin==-99){
                prMax=0;
                prMin=0;
            }

            // For example, minpr 10 and maxpr 35 give "10-35%". A maximum of 2 or less, including
            // the -99 case, shows "无".
            String prMaxmin = prMin + "-" + prMax + "%";
            // A probability maximum above 2 is the gate used throughout this loop: it also decides
            // quality text, time window and progress values.
            if (prMax>2){
                zhaoXiaViewBeans.get(i).setPrMaxMin(prMaxmin);
            }else{
                zhaoXiaViewBeans.get(i).setPrMaxMin("无");
            }
            zhaoXiaViewBeans.get(i).setPrMax(prMax);
            int quMin=zhaoXiaData3Entity.getResult().getData().get(i).getMinqu();
            int quMax=zhaoXiaData3Entity.getResult().getData().get(i).getMaxqu();
            int quPr=zhaoXiaData3Entity.getResult().getData().get(i).getQu();
            // A missing single quality value becomes 0, which selects the lowest progress colour.
            if (quPr==-99){
                quPr=0;
            }
            if (quMin==-99||quMax==-99){
                quMin=0;
                quMax=0;
            }
            zhaoXiaViewBeans.get(i).setQuPr(quPr);
            // For example, "20-60", to which setZhaoXiaDataView adds "%". A maximum of 0 shows
            // "无".
            String quMaxmin=quMin+"-"+quMax;
            if (quMax!=0){
                zhaoXiaViewBeans.get(i).setQu(quMaxmin);
            }else{
                zhaoXiaViewBeans.get(i).setQu("无");
            }

            // A low probability overrides any quality range, so a day reads "无" for both.
            if (prMax<=2){
                zhaoXiaViewBeans.get(i).setQu("无");
            }

            // The server sends the text "null" when there is no start time. Otherwise characters
            // 11 to 15 are taken, which are HH:mm in a yyyy-MM-ddTHH:mm layout. The end time is
            // cut the same way and must be at least 16 characters long.
            if (prMax>2&&!zhaoXiaData3Entity.getResult().getData().get(i).getStartTime().equals("null")){
                String startTime=zhaoXiaData3Entity.getResult().getData().get(i).getStartTime().substring(11,16);
                zhaoXiaViewBeans.get(i).setStartTime(startTime);
                String finishTime=zhaoXiaData3Entity.getResult().getData().get(i).getEndTime().substring(11,16);
                zhaoXiaViewBeans.get(i).setFinishTime(finishTime);
            }else {

                zhaoXiaViewBeans.get(i).setStartTime("无");
                zhaoXiaViewBeans.get(i).setFinishTime("无");
            }



            //填充进度圈圈
            int pr=zhaoXiaData3Entity.getResult().getData().get(i).getPr();//概率
            int qu=quPr;//质量
            // The ring shows the single probability and colours by quality only above the
            // threshold; otherwise both are 0.
            if (prMax>2){
                zhaoXiaViewBeans.get(i).setProgressPr(pr);
                zhaoXiaViewBeans.get(i).setProgressQu(qu);
            }else{
                zhaoXiaViewBeans.get(i).setProgressPr(0);
                zhaoXiaViewBeans.get(i).setProgressQu(0);
            }


            //填充条件
            // A fresh list of the server conditions; setZhaoXiaData3Distance adds the haze entry.
            ArrayList<String> list=new ArrayList<>();
            // A new copy of the server conditions replaces any earlier list, haze included.
            // ArrayList.addAll throws if the server list is null.
            ArrayList<String> listConditions=zhaoXiaData3Entity.getResult().getData().get(i).getListCondition();
            list.addAll(listConditions);
            zhaoXiaViewBeans.get(i).setListConditions(list);

            //填充更新时间
            zhaoXiaViewBeans.get(i).setDateUpdate(dateUpdate);

        }

        // Requested only after all beans are filled, so the distance callback can append haze to
        // these conditions and the tile callback can draw for the current location.
        indexZhaoXiaFragmentPresenter.getZhaoXiaData3Distance(longitude,latitude);
        indexZhaoXiaFragmentPresenter.getWaPianData(longitude,latitude);
    }

    //设置瓦片的数据
    @Override
    public void setWaPianData(WaPianDataEntity waPianData) {
        // Keeps the metadata for later tab taps, then draws both day 0 maps and binds their click
        // handlers to day 0.
        this.waPianDataEntity=waPianData;
        getImageData(waPianDataEntity,ZXprImg,0,2);
        getImageData(waPianDataEntity,ZXquImg,0,3);
        WeatherImgClick(ZXprImg,"朝霞概率",0,"R","PR");
        WeatherImgClick(ZXquImg,"朝霞质量",0,"R","QU");
    }

    @Override
    public void ZxErrorImgVisibility(int isVisiable) {
        // Takes a View visibility constant such as VISIBLE or GONE.
        ZxErrorImg.setVisibility(isVisiable);
    }

    /**
     * Returns the min-max US AQI of the three hourly values around the sunset hour, "无" when all
     * are 0, or a single number when all three are equal. dd is the day offset, so a valid index
     * needs dd * 24 + hour + 1 to stay inside the hourly list.
     */
    private String GetAQIvalue(String sunTime,CaiYun15WeatherEntity caiYun15WeatherEntity,int dd){
        // Characters 11 and 12 of the sunset time are read as the hour.
        int hour=Integer.parseInt(sunTime.substring(11,13));
        int aqiMax=0;
        int aqiMin=0;
        int aqi1,aqi2,aqi3;

        //获取AQI的数据
        ArrayList<CaiYun15WeatherEntity.Result.Hourly.AirQuality.Aqi> aqiArrayList=caiYun15WeatherEntity.getResult().getHourly().getAir_quality().getAqi();

        //按天数偏移小时索引
        int jj=dd*24;
        // With hour 18 and dd 1, entries 41, 42 and 43 are read. Values 40, 55 and 48 give
        // "40-55".
        aqi1=(int) aqiArrayList.get(hour-1+jj).getValue().getUsa();
        aqi2=(int) caiYun15WeatherEntity.getResult().getHourly().getAir_quality().getAqi().get(hour+jj).getValue().getUsa();
        aqi3=(int) caiYun15WeatherEntity.getResult().getHourly().getAir_quality().getAqi().get(hour+1+jj).getValue().getUsa();
        aqiMax=Math.max(Math.max(aqi1,aqi2),aqi3);
        aqiMin=Math.min(Math.min(aqi1,aqi2),aqi3);

        String aqiMaxMin;

        // Values are cast to int first, so readings that truncate to 0 count as no data.
        if (aqiMax==0){
            aqiMaxMin="无";
        }else {
            if (aqiMax==aqiMin){
                aqiMaxMin=aqiMax+"";
            }else{
                aqiMaxMin=aqiMin+"-"+aqiMax;
            }
        }
        return aqiMaxMin;
    }




    /**
     * Replaces any earlier listener on the image with one that captures this day. Members open a
     * web page for that day and product; others get the membership screen.
     */
    private void WeatherImgClick(ImageView draNineImg,String title,int day,String weatherType,String PrQu){
        draNineImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip){
                    Intent intent=new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("lat",""+latitude);
                    // The page URL below carries coordinates, map type, day, user token, product
                    // and version stamp as query parameters.
                    intent.putExtra("lng",""+longitude);
                    //参数：lon、lat、type、day、token、mold(PR/QU)、stamp
                    String url="https://weather-maps.example//APPMap/forecastmap/forecast__zw_2022_04_13.html?lon="+longitude+"&lat="
                            +latitude+"&type="+weatherType+"&day="+day+"&token="+ Global.UserToken+
                            "&mold=" + PrQu +
                            "&stamp=" +  Global.ZW_Version;
                    intent.putExtra("web_url",url);
                    intent.putExtra("showhelp",true);
                    // The help type follows the map type. This fragment only passes "R"; "S"
                    // selects the other help.
                    if (weatherType.equals("R")){
                        intent.putExtra("showhelp_type","zhaoxia_bigimg_help");
                    }
                    if (weatherType.equals("S")){
                        intent.putExtra("showhelp_type","wanxia_bigimg_help");
                    }
                    // The web screen is told to show help but hide its tool bar.
                    intent.putExtra("show_tool",false);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), MemberActivity.class);
                    getActivity().startActivity(intent);
                }

            }
        });
    }




    /**
     * 获取图片资源
     *
     * @param data 数据来源
     * @param imageView 图片控件
     * @param time 时间（第几天）
     *  @param draNineImg_pos 数据来源的位置（2，概率，3，质量）
     */
    private void getImageData(WaPianDataEntity data,ImageView imageView,int time,int draNineImg_pos){
        if (data == null){
            return;
        }

        ArrayList<NineImgPos> imgPos=new ArrayList<>();
        // Pre-increment, so the first request in a slot gets id 1. Callbacks compare against the
        // slot again later, so only the newest call may draw.
        int requestId=++imageRequestIds[draNineImg_pos];

        //设定瓦片图的X坐标，Y坐标
        int x_pos=data.getResult().getData().getPointX();
        int y_pos=data.getResult().getData().getPointY();

        //单个瓦片图的宽高
        int width1=data.getResult().getData().getWidth();
        int height1=data.getResult().getData().getHeight();

        //起始XY坐标
        int xNum=data.getResult().getData().getXNum();
        int yNum=data.getResult().getData().getYNum();

        //相对路径
        String host=data.getResult().getData().getHost();
        // Product index 2 or 3 and day index pick the tile folder; both lists must be long enough
        // or get throws.
        String folder=data.getResult().getData().getProduct().get(draNineImg_pos).getPicture().get(time).getFolder();
        //根据控件大小和起始坐标计算图片的数量
        int finalImgx_num= Double.valueOf(Math.ceil((imageView.getMeasuredWidth()+x_pos)*1.0/(width1-2)*1.0)).intValue();
        int finalImgy_num= Double.valueOf(Math.ceil((imageView.getMeasuredHeight()+y_pos)*1.0/(height1-2)*1.0)).intValue();

        // The error image is the transparent one, so a failed tile leaves a clear gap instead of
        // the error graphic.
        RequestOptions options=new RequestOptions()
                .placeholder(R.mipmap.map_error_big)
                .fallback(R.mipmap.map_error_big)
                .error(R.mipmap.map_transparent);
        for (int i=0;i < finalImgx_num;i++){
            for (int j=0;j<finalImgy_num;j++){
                //根据图片产品的编号以及地址

                String urlFolder;
                // A "null" folder loads an empty URL, so every tile ends in the failure path.
                if (folder.equals("null")){
                    urlFolder="";

                }else {
                        urlFolder=host+folder+"/"+(xNum+i)+"_"+(yNum+j)+".jpg";
                }
                RequestBuilder<Bitmap> builder=  Glide.with(getActivity())
                        .asBitmap()
                        .apply(options)
                        .load(urlFolder);
                // Effectively final copies for the anonymous target below.
                int i1=i;
                int finalJ = j;
                int finalI1 = i1;
                int imgwidth=width1;
                int imgheight=height1;
                builder.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //初始化matrix
                        Matrix matrix=new Matrix();
                        //为matrix设置缩放
                        matrix.preScale(imgwidth*1.0f/resource.getWidth()*1.0f,imgheight*1.0f/resource.getHeight()*1.0f);
                        //重新创建bitmap
                        Bitmap bitmapNew=Bitmap.createBitmap(resource,0,0
                                ,resource.getWidth(),resource.getHeight()
                                ,matrix,false);


                        // Tiles arrive in any order; each one keeps its grid column and row, so
                        // showImageview places it correctly no matter when it arrived.
                        NineImgPos pos=new NineImgPos(finalI1, finalJ,bitmapNew);
                        imgPos.add(pos);
                        // Draws once the collected count equals the grid size and the request is
                        // still the newest; the check below repeats this at twice the grid size.
                        if (requestId==imageRequestIds[draNineImg_pos]&&imgPos.size()==finalImgy_num*finalImgx_num){
                            showImageview(imgPos,imgwidth,imgheight,x_pos,y_pos,finalImgx_num,finalImgy_num
                                    ,imageView.getMeasuredWidth(),imageView.getMeasuredHeight()
                                    ,imageView);
                        }


                        if (requestId==imageRequestIds[draNineImg_pos]&&imgPos.size()==finalImgy_num*finalImgx_num*2){
                            showImageview(imgPos,imgwidth,imgheight,x_pos,y_pos,finalImgx_num,finalImgy_num
                                    ,imageView.getMeasuredWidth(),imageView.getMeasuredHeight()
                                    ,imageView);
                        }

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        super.onLoadFailed(drawable);

                        // A failed tile is scaled to tile size the same way as a loaded one, so it
                        // still counts toward completing the grid.
                        Bitmap bitmapSo=ImgHelper.getBitmapFormDrawable(drawable);
                        //初始化matrix
                        Matrix matrix=new Matrix();
                        //为matrix设置缩放
                        matrix.preScale(imgwidth*1.0f/bitmapSo.getWidth()*1.0f,imgheight*1.0f/bitmapSo.getHeight()*1.0f);
                        //重新创建bitmap
                        Bitmap bitmapNew=Bitmap.createBitmap(bitmapSo,0,0
                                ,bitmapSo.getWidth(),bitmapSo.getHeight()
                                ,matrix,false);

                        NineImgPos pos=new NineImgPos(finalI1, finalJ,bitmapNew);
                        imgPos.add(pos);
                        if (requestId==imageRequestIds[draNineImg_pos]&&imgPos.size()==finalImgy_num*finalImgx_num){
                            showImageview(imgPos,imgwidth,imgheight,x_pos,y_pos,finalImgx_num,finalImgy_num
                                    ,imageView.getMeasuredWidth(),imageView.getMeasuredHeight()
                                    ,imageView);
                        }

                        if (requestId==imageRequestIds[draNineImg_pos]&&imgPos.size()==finalImgy_num*finalImgx_num*2){
                            showImageview(imgPos,imgwidth,imgheight,x_pos,y_pos,finalImgx_num,finalImgy_num
                                    ,imageView.getMeasuredWidth(),imageView.getMeasuredHeight()
                                    ,imageView);
                        }
                    }
                });
            }
        }

    }



    //将数据加载到图片上
    private void showImageview(ArrayList<NineImgPos> bitmaps,int width,int height,int x_pos,int y_pos,int width_num,int height_num,int imageView_w,int imageView_h,ImageView imageView){
        //创建一个空的背景图片，用于拼接瓦片
        Bitmap bitmapNullGround= Bitmap.createBitmap((width-2)*width_num,(height-2)*height_num, Bitmap.Config.ARGB_4444);
        // The canvas is (width-2) times the column count wide, e.g. 256 * 5 = 1280 for 258-pixel
        // tiles, and the rows are sized the same way. ARGB_4444 stores each pixel in two bytes.
        Canvas canvas = new Canvas(bitmapNullGround);

        for (int i=0;i<bitmaps.size();i++){
            Bitmap bitmap1=bitmaps.get(i).getBitmap();
            //测量坐标
            int xPost = (int) (bitmaps.get(i).getPostion_x() * (width-3));
            int yPost = (int) (bitmaps.get(i).getPostion_y()*(height-3));

            // Each whole tile is drawn at its own size, with its origin at column times (width-3).
            // Neighbours therefore overlap by 3 pixels; for 258-pixel tiles the fifth column
            // starts at 1020.
            Rect rect = new Rect(0, 0, width-0, height-0);//截取瓦片的区域
            canvas.drawBitmap(bitmap1, rect, new RectF(xPost, yPost, xPost + width , yPost + height ), null);// 绘制小图形到大图上
        }

        Bitmap bitmapCache=bitmapNullGround;


        // The crop starts at the tile offset given by the data when x_pos is positive, y_pos is not
        // negative and the view fits inside the canvas from that offset.
        if ((x_pos>0)&&(y_pos>=0)&&(y_pos+imageView_h<=bitmapCache.getHeight())&&(x_pos+imageView_w<=bitmapCache.getWidth())){
            // Bitmap.createBitmap throws when the crop leaves the source, which is why the bounds
            // are checked first.
            Bitmap bitmapImageView= Bitmap.createBitmap(bitmapCache,
                    x_pos,
                    y_pos,
                    imageView_w,
                    imageView_h);
            Bitmap bitmapS=bitmapImageView;


            // Waits 100 ms and skips the load once the fragment is no longer added, since
            // getActivity can be null then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        Glide.with(getActivity())
                                .load(bitmapS)
                                .into(imageView);
                    }
                }
            },100);
        }else {
            //坐标超出范围时，把x与y修正到图片内
            int xx = x_pos;
            int yy = y_pos;
            // Clamps the crop into the canvas. For example, canvas 1280, view 1000 and x_pos 400
            // give xx = 280. With x_pos 0 this branch yields the same crop as the one above. For
            // x_pos of 0 or more, the ceiling in getImageData keeps the canvas at least as wide as
            // the view, so xx stays non-negative.
            if (x_pos < 0){
                xx = 0;
            }
            if(y_pos < 0){
                yy = 0;
            }
            if (yy+imageView_h > bitmapCache.getHeight()){
                yy = bitmapCache.getHeight() - imageView_h;
            }
            if (xx + imageView_w > bitmapCache.getWidth()){
                xx = bitmapCache.getWidth() - imageView_w;
            }
            Bitmap bitmapImageView= Bitmap.createBitmap(bitmapCache,
                    xx,
                    yy,
                    imageView_w,
                    imageView_h);
            Bitmap bitmapS=bitmapImageView;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        Glide.with(getActivity())
                                .load(bitmapS)
                                .into(imageView);
                    }
                }
            },100);
        }
    }






    /**
     * Repaints every text field for day 0, 1 or 2 from its bean, mirrors probability and quality
     * into Global.shareData when that is set, and refreshes all three progress rings whichever day
     * is chosen.
     */
    public void setZhaoXiaDataView(int day) {
        // Empty only before initView has filled the three beans.
        if (zhaoXiaViewBeans.size()<=0){
            return;
        }
        ZhaoXiaViewBean zhaoXiaViewBean=zhaoXiaViewBeans.get(day);

        mPrText1.setText(zhaoXiaViewBean.getPrMaxMin());
        if (Global.shareData!=null){
            Global.shareData.setZhaoxiaPr(zhaoXiaViewBean.getPrMaxMin());
        }

        // Quality is stored without "%"; it is added here unless the value is "无". A null value
        // leaves the previous text.
        if (zhaoXiaViewBean.getQu()!=null){
            if (!zhaoXiaViewBean.getQu().equals("无")){
                mQuText1.setText(zhaoXiaViewBean.getQu()+"%");
            }else{
                mQuText1.setText(zhaoXiaViewBean.getQu());
            }
        }
        if (Global.shareData!=null){
            // Copies the displayed text, so the shared value includes the "%" suffix.
            Global.shareData.setZhaoxiaQu(mQuText1.getText().toString());
        }
        if (zhaoXiaViewBean.getStartTime()!=null){
            if (zhaoXiaViewBean.getStartTime().equals("无")){
                mTimeText1.setText("无");
            }else{
                mTimeText1.setText(zhaoXiaViewBean.getStartTime()+"-"+zhaoXiaViewBean.getFinishTime());
            }
        }

        if (zhaoXiaViewBeans.get(day).getAQIMaxMin()==null){
            mAQIText1.setText("无");
        }else{
            mAQIText1.setText(zhaoXiaViewBeans.get(day).getAQIMaxMin());
        }

        // An empty list keeps the fresh one, which hides the condition block below.
        ArrayList<String> list=new ArrayList<>();
        if (zhaoXiaViewBean.getListConditions()!=null){
            if (zhaoXiaViewBean.getListConditions().size()>0){
                list=zhaoXiaViewBean.getListConditions();
            }
        }
        // The text "null" counts as missing, like a real null.
        if (zhaoXiaViewBean.getDistance()==null||zhaoXiaViewBean.getDistance().equals("null")){
            mDistanceText1.setText("无");
        }else {
            mDistanceText1.setText(zhaoXiaViewBean.getDistance());

        }
        // For example, conditions A and B produce "本地影响概率条件：1.A；2.B；".
        if (list.size()>0){
            mZxContiditonLayout.setVisibility(View.VISIBLE);
            String conditionStr="本地影响概率条件：";
            for (int j = 0; j < list.size(); j++) {
                conditionStr=conditionStr+(j+1)+"."+list.get(j)+"；";
            }
            mZxContiditonTextView.setText(conditionStr);
        }else {
            mZxContiditonLayout.setVisibility(View.GONE);
        }

        // The three rings always show days 0, 1 and 2, independent of the selected day.
        mDay1Value1.setText(zhaoXiaViewBeans.get(0).getProgressPr()+"%");
        mDay2Value1.setText(zhaoXiaViewBeans.get(1).getProgressPr()+"%");
        mDay3Value1.setText(zhaoXiaViewBeans.get(2).getProgressPr()+"%");

        mDay1Progress1.setProgress(zhaoXiaViewBeans.get(0).getProgressPr());
        // The ring fill shows probability, and the colour comes from the quality value.
        mDay1Progress1.setProgressDrawable(getProgressColor(zhaoXiaViewBeans.get(0).getProgressQu()));

        mDay2Progress1.setProgress(zhaoXiaViewBeans.get(1).getProgressPr());
        mDay2Progress1.setProgressDrawable(getProgressColor(zhaoXiaViewBeans.get(1).getProgressQu()));

        mDay3Progress1.setProgress(zhaoXiaViewBeans.get(2).getProgressPr());
        mDay3Progress1.setProgressDrawable(getProgressColor(zhaoXiaViewBeans.get(2).getProgressQu()));

        // Empty, null or "null" update times show the data-error string on all three labels.
        if (zhaoXiaViewBean.getDateUpdate()!=null&&zhaoXiaViewBean.getDateUpdate().length()>0&&!zhaoXiaViewBean.getDateUpdate().equals("null")) {
            ChanceTime1.setText(zhaoXiaViewBean.getDateUpdate() + "更新");
            mCharTime1.setText(zhaoXiaViewBean.getDateUpdate() + "更新");
            mCharTime2.setText(zhaoXiaViewBean.getDateUpdate() + "更新");
        }else {
            ChanceTime1.setText(getString(R.string.data_errror));
            mCharTime1.setText(getString(R.string.data_errror));
            mCharTime2.setText(getString(R.string.data_errror));
        }

        // Only enlarges text. Turning the setting off does not reset sizes already applied.
        if (Global.AppBigText){
            mPrText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);//设置textview的字体大小
            mQuText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);//设置textview的字体大小
            mTimeText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);//设置textview的字体大小
            mAQIText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);//设置textview的字体大小
            mDistanceText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);//设置textview的字体大小
            mZxContiditonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);//设置textview的字体大小
        }

    }


    /**
     * Builds a four-page guide under the given label. No page can be dismissed by tapping just
     * anywhere; each uses R.id.zwx_help as its listed view.
     */
    private void initZhaoWanXiaHelp(String lable,boolean alwaysShow){
        NewbieGuide.with(getActivity())
                .setLabel(lable)
                .setShowCounts(1)//只显示1次
                .alwaysShow(alwaysShow)
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.zhaowanxia_help1, R.id.zwx_help)
                )
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.zhaowanxia_help2, R.id.zwx_help)
                )
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.zhaowanxia_help3, R.id.zwx_help)
                )
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.zhaowanxia_help4, R.id.zwx_help)
                )
                .show();
    }



    //根据数值确定显示那个图片
    private Drawable getProgressColor(int color){
        // Picks a drawable by 10-point bucket with inclusive upper bounds, e.g. 25 gives
        // style20_30 and 10 gives style0_10. Values below 0 or above 100 keep this default.
        Drawable drawable=ContextCompat.getDrawable(getActivity(),R.drawable.wx_progress_style90_100);
        if (color >= 0 && color <= 10) {
            drawable=ContextCompat.getDrawable(getActivity(),R.drawable.wx_progress_style0_10);
        }else if(color > 10 && color <= 20){
            drawable=ContextCompat.getDrawable(getActivity(),R.drawable.wx_progress_style10_20);
        }else if (color > 20 && color <= 30) {
            drawable=ContextCompat.getDrawable(getActivity(),R.drawable.wx_progress_style20_30);
        }else if(color > 30 && color <= 40){
            drawable=ContextCompat.getDrawable(getActivity(),R.drawable.wx_progress_style30_40);
        }else if (color > 40 && color <= 50) {
            drawable=ContextCompat.getDrawable(getActivity(),R.drawable.wx_progress_style40_50);
        }else if(color > 50 && color <= 60) {
            drawable=ContextCompat.getDrawable(getActivity(),R.drawable.wx_progress_style50_60);
        }else if(color > 60 && color <= 70){
            drawable=ContextCompat.getDrawable(getActivity(),R.drawable.wx_progress_style60_70);
        }else if (color > 70 && color <= 80) {
            drawable=ContextCompat.getDrawable(getActivity(),R.drawable.wx_progress_style70_80);
        }else if(color > 80 && color <= 90){
            drawable=ContextCompat.getDrawable(getActivity(),R.drawable.wx_progress_style80_90);
        }else if (color > 90 && color <= 100) {
            drawable=ContextCompat.getDrawable(getActivity(),R.drawable.wx_progress_style90_100);
        }
        return drawable;
    }

    @Override
    protected void doRetry() {

    }
}
