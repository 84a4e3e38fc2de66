/*
 * Shows a three-day sunset forecast card: probability and quality ranges, time window, distance,
 * AQI, local conditions, a three-day probability bar set, and two map images stitched from tiles.
 * initWeatherData starts a chain through the presenter: setWanXiaData3 fills three per-day beans,
 * then requests distance and tile data, whose callbacks setWanXiaData3Distance and setWaPianData
 * add AQI, haze and distance details and load the tile images. setWanXiaDataView renders one day's
 * bean, and the three tabs switch that day index, with later days and map detail pages gated on
 * GlobalUser.isVip. A per-image request counter makes only the newest tile set get composited into
 * each image view.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.bumptech.glide.Glide;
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
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3Entity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexSunSideFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexSunSideFragmentPresent;
import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class IndexWanXiaFragment extends BaseFragment<IndexSunSideFragmentPresent, Object> implements IndexSunSideFragmentContract.View {
    /**
     * Kept as strings from initWeatherData and reused by the reload button, the seat screen, the
     * map web pages and the follow-up presenter requests; they stay null until initWeatherData
     * runs.
     */
    private String longitude,latitude;
    @BindView(R.id.wanxia_seat)
    TextView wanxiaSeat;

    /**
     * One bean per forecast day, index 0 to 2, created in initView; every setter in this class
     * indexes it by day position, so it must hold three entries before any data callback arrives.
     */
    private final ArrayList<WanXiaViewBean> wanXiaViewBeans = new ArrayList<>();

    @BindView(R.id.fragment_index_weathertime2_wx_img1)
    SquareImageView WXprImg;
    @BindView(R.id.fragment_index_weathertime2_wx_img2)
    SquareImageView WXquImg;
    @BindView(R.id.zwx_help_button)
    ImageView mWanXiaHelp;
    //晚霞总数据Layout
    @BindView(R.id.framgnet_index_wanxia_vip)
    LinearLayout mLinearWXvip;
    //无数据获取
    @BindView(R.id.no_data_linear_wx)
    LinearLayout WXnoData;
    @BindView(R.id.index_weathertime2_chance_time)
    TextView mTimeText;
    @BindView(R.id.index_weathertime2_chance_distance)
    TextView mDistanceText;
    @BindView(R.id.index_weathertime2_chance_aqi)
    TextView mAQIText;
    @BindView(R.id.index_weathertime2_chance_condition_layout)
    LinearLayout mWxContiditonLayout;
    @BindView(R.id.index_weathertime2_chance_condition)
    TextView mWxContiditonTextView;
    //三日内概率
    @BindView(R.id.index_weathertime2_chance_day1_progress)
    ProgressBar mDay1Progress;
    @BindView(R.id.index_weathertime2_chance_day1_value)
    TextView mDay1Value;
    @BindView(R.id.index_weathertime2_chance_day2_progress)
    ProgressBar mDay2Progress;
    @BindView(R.id.index_weathertime2_chance_day2_value)
    TextView mDay2Value;
    @BindView(R.id.index_weathertime2_chance_day3_progress)
    ProgressBar mDay3Progress;
    @BindView(R.id.index_weathertime2_chance_day3_value)
    TextView mDay3Value;
    //晚霞
    @BindView(R.id.index_weathertime2_chance_charttime1)
    TextView mChartTime1;
    @BindView(R.id.index_weathertime2_chance_charttime2)
    TextView mChartTime2;
    @BindView(R.id.index_weathertime2_chance_pr)
    TextView mPrText;
    @BindView(R.id.index_weathertime2_chance_qu)
    TextView mQuText;
    @BindView(R.id.index_weathertime2_chance_tab2)
    TextView ChanceTab2;
    @BindView(R.id.index_weathertime2_chance_tab3)
    TextView ChanceTab3;
    //晚霞整日Tab
    @BindView(R.id.index_weathertime2_chance_tab1)
    TextView ChanceTab1;
    @BindView(R.id.index_weathertime2_chance_titletime)
    TextView ChanceTime;
    /**
     * Tab background colours resolved once in initView; every tab handler repaints all three tabs
     * so exactly one shows select_bg.
     */
    private int select_bg,unselect_bg;
    /**
     * Generation counter per image slot, 0 for the probability image and 1 for the quality image;
     * each getImageData call bumps its slot so tile callbacks from an older call can tell they are
     * stale.
     */
    private final int[] imageRequestIds = new int[2];
    //晚霞无数据布局
    @BindView(R.id.wanxia_errordata_img)
    LinearLayout WxErrorImg;
    @BindView(R.id.nodata_reload)
    TextView WxReLoadData;
    //瓦片图数据
    private WaPianDataEntity waPianDataEntity;

    private IndexSunSideFragmentPresent indexSunSideFragmentPresent;

    @Override
    public IndexSunSideFragmentPresent getPresenter() {
        // The presenter is stored here because initView and the data callbacks call it directly;
        // initView dereferences it, so this must have run first.
        indexSunSideFragmentPresent = new IndexSunSideFragmentPresent((IndexActivity) getActivity());
        return indexSunSideFragmentPresent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Attaching the view lets the presenter deliver results to setWanXiaData3,
        // setWanXiaData3Distance, setWaPianData and WxErrorImgVisibility.
        indexSunSideFragmentPresent.attachView(this, getActivity());
        select_bg = ContextCompat.getColor(getActivity(), R.color.app_cardview_chance_tab_bg);
        unselect_bg = ContextCompat.getColor(getActivity(), R.color.app_cardview_chance_untab_bg);
        ChanceTab1.setBackgroundColor(select_bg);
        ChanceTab2.setBackgroundColor(unselect_bg);
        ChanceTab3.setBackgroundColor(unselect_bg);

        // setWanXiaDataView and the data callbacks read indices 0, 1 and 2, so the three empty
        // beans are created before any request can complete.
        for (int i = 0; i < 3; i++) wanXiaViewBeans.add(new WanXiaViewBean());
        initWanDayButtonClick();
    }
    /**
     * Entry point for a location: stores the coordinates, then asks for the per-day probability
     * data; the remaining requests are chained from setWanXiaData3.
     */
    public void initWeatherData(String longitude, String latitude){
        this.longitude=longitude;
        this.latitude=latitude;
        //获取晚霞概率数据
        indexSunSideFragmentPresent.getWanXiaData3(longitude,latitude);
    }

    private void initWanDayButtonClick() {
        // Reload repeats the whole chain with the stored coordinates, so it only does useful work
        // after initWeatherData has set them once.
        WxReLoadData.setOnClickListener(v -> initWeatherData(longitude,latitude));
        // alwaysShow true lets the help guide open on every tap instead of being limited by the
        // single-show count.
        mWanXiaHelp.setOnClickListener(v -> initZhaoWanXiaHelp("wanxia?_help", true));
        wanxiaSeat.setOnClickListener(v -> {
            Intent intent=new Intent(requireActivity(), SeatByTagActivity.class);
            // Double.parseDouble throws on a null string, so this click needs initWeatherData to
            // have stored the coordinates first.
            intent.putExtra("lat", Double.parseDouble(latitude));
            intent.putExtra("lng",Double.parseDouble(longitude));
            intent.putExtra("tagID","1561534390813990912");
            intent.putExtra("title","晚霞");
            startActivity(intent);
        });

        // Day one is open to everyone; the handler repaints tabs, renders bean 0 and reloads both
        // images and their click targets for day 0.
        ChanceTab1.setOnClickListener(view -> {
            ChanceTab1.setBackgroundColor(select_bg);
            ChanceTab2.setBackgroundColor(unselect_bg);
            ChanceTab3.setBackgroundColor(unselect_bg);

            setWanXiaDataView(0);
            // Reloading both image slots bumps their request counters, so tiles still arriving
            // from an earlier tab are ignored.
            getImageData(waPianDataEntity, WXprImg, 0, 0);
            getImageData(waPianDataEntity, WXquImg, 0, 1);
            WeatherImgClick(WXprImg,"晚霞概率",0,"S","PR");
            WeatherImgClick(WXquImg,"晚霞质量",0,"S","QU");

        });
        ChanceTab2.setOnClickListener(view -> {
            // Days two and three are VIP-only; other users are sent to MemberActivity and the
            // current tab and views stay as they were.
            if (GlobalUser.isVip){
                ChanceTab1.setBackgroundColor(unselect_bg);
                ChanceTab2.setBackgroundColor(select_bg);
                ChanceTab3.setBackgroundColor(unselect_bg);

                setWanXiaDataView(1);
                getImageData(waPianDataEntity, WXprImg, 1, 0);
                getImageData(waPianDataEntity, WXquImg, 1, 1);
                WeatherImgClick(WXprImg,"晚霞概率",1,"S","PR");
                WeatherImgClick(WXquImg,"晚霞质量",1,"S","QU");
            } else {
                Intent intent = new Intent(getActivity(), MemberActivity.class);
                getActivity().startActivity(intent);
            }
        });
        ChanceTab3.setOnClickListener(view -> {
            if (GlobalUser.isVip){
                ChanceTab1.setBackgroundColor(unselect_bg);
                ChanceTab2.setBackgroundColor(unselect_bg);
                ChanceTab3.setBackgroundColor(select_bg);

                setWanXiaDataView(2);
                getImageData(waPianDataEntity, WXprImg, 2, 0);
                getImageData(waPianDataEntity, WXquImg, 2, 1);
                WeatherImgClick(WXprImg,"晚霞概率",2,"S","PR");
                WeatherImgClick(WXquImg,"晚霞质量",2,"S","QU");
            } else {
                Intent intent = new Intent(getActivity(), MemberActivity.class);
                getActivity().startActivity(intent);
            }

        });
    }
    /**
     * Chains four full-screen guide pages under the given label; setEverywhereCancelable(false)
     * keeps a tap outside the target from dismissing a page early.
     */
    private void initZhaoWanXiaHelp(String lable, boolean alwaysShow) {
        NewbieGuide.with(getActivity())
                .setLabel(lable)
                .setShowCounts(1)
                .alwaysShow(alwaysShow)
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.zhaowanxia_help1, R.id.zwx_help))
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.zhaowanxia_help2, R.id.zwx_help))
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.zhaowanxia_help3, R.id.zwx_help))
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.zhaowanxia_help4, R.id.zwx_help))
                .show();
    }
    @Override
    protected void doRetry() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_weathertime2_wanxia;
    }


    @Override
    public void showDataSuccess(Object a) {

    }

    @Override
    public void showDataError(String message) {

    }

    /**
     * Runs after setWanXiaData3 has filled the beans (it requests this data only at its end), adds
     * AQI ranges, the haze condition and distances, then resets to the first tab and renders day
     * 0.
     */
    @Override
    public void setWanXiaData3Distance(WanXiaData3DistanceEntity xjWeather) {
        /*
        AQI 数值计算
         */
        wanXiaViewBeans.get(0).setAQIMaxMin(GetAQIvalue(
                IndexWeatherAllData.getInstance().getTimeGlobalEntity().getSunSet(),
                IndexWeatherAllData.getInstance().getCaiYun15WeatherEntity(),
                1));
        wanXiaViewBeans.get(1).setAQIMaxMin(GetAQIvalue(
                IndexWeatherAllData.getInstance().getTimeGlobalEntity().getSunSetT(),
                IndexWeatherAllData.getInstance().getCaiYun15WeatherEntity(),
                2));
        wanXiaViewBeans.get(2).setAQIMaxMin(GetAQIvalue(
                IndexWeatherAllData.getInstance().getTimeGlobalEntity().getSunSetDT(),
                IndexWeatherAllData.getInstance().getCaiYun15WeatherEntity(),
                3));

        // Copies each bean's existing conditions into a new list so the haze entry is added
        // without touching the list the bean held before.
        for (int i=0;i<wanXiaViewBeans.size();i++){
            ArrayList<String> _list = new ArrayList<>();
            if (wanXiaViewBeans.get(i).getListConditions() != null)
                _list.addAll(wanXiaViewBeans.get(i).getListConditions());
            if (wanXiaViewBeans.get(i).getAQIMaxMin() != null && !wanXiaViewBeans.get(i).getAQIMaxMin().equals("无")){
                //雾霾过大表达
                String temp = wanXiaViewBeans.get(i).getAQIMaxMin();
                // AQI text is either a range or one value: "80-120" splits to a high of 120 and
                // adds the haze entry; "75" has no dash, so its only part is the high and nothing
                // is added.
                String[] strings = temp.split("-");
                if (strings.length > 1){
                    int aqi_high = Integer.parseInt(strings[1]);
                    if (aqi_high >= 100){
                        _list.add("雾霾过大");
                    }
                } else {
                    int aqi_high = Integer.parseInt(strings[0]);
                    if (aqi_high >= 100){
                        _list.add("雾霾过大");
                    }
                }
            }
            wanXiaViewBeans.get(i).setListConditions(_list);
        }

        // Results map to beans by position, so the reply must hold at most three entries; a null
        // entry becomes ">300km".
        for (int i=0; i<xjWeather.getResult().getData().size(); i++){
            if(xjWeather.getResult().getData().get(i) != null ) {
                // Distance arrives in metres: 12345 becomes 12.345 km and the "0.0" pattern prints
                // "12.3km".
                double distance = ((double) xjWeather.getResult().getData().get(i).getDistance() / (double) 1000);
                DecimalFormat df = new DecimalFormat("0.0");
                wanXiaViewBeans.get(i).setDistance(df.format(distance) + "km");
            }
            else
                wanXiaViewBeans.get(i).setDistance(">300km");
        }
        // Tab one is forced selected because the view is re-rendered for day 0 here, whatever tab
        // was showing before.
        ChanceTab1.setBackgroundColor(select_bg);
        ChanceTab2.setBackgroundColor(unselect_bg);
        ChanceTab3.setBackgroundColor(unselect_bg);
        setWanXiaDataView(0);
    }
    @Override
    public void setWanXiaData3(WanXiaData3Entity wanXiaData3Entity) {
        // The update time's "T" separator is replaced with a space for display; a null time
        // becomes empty, which setWanXiaDataView treats as a data error.
        String _date_s = wanXiaData3Entity.getResult().getUpdateTime();
        if (_date_s != null)
            _date_s=_date_s.replace("T"," ");
        else
            _date_s="";

        for (int i=0;i<wanXiaData3Entity.getResult().getData().size();i++){
            int maxpr = wanXiaData3Entity.getResult().getData().get(i).getMaxpr();
            int minpr = wanXiaData3Entity.getResult().getData().get(i).getMinpr();
            // -99 in either probability bound is treated as missing and both bounds become 0,
            // which then falls into the no-forecast branch below.
            if(maxpr == -99 || minpr == -99){
                maxpr = 0;
                minpr = 0;
            }
            // For example min 10 and max 35 give "10-35%"; a maximum of 2 or less shows the "无"
            // marker instead, and the same threshold later clears quality, time and progress.
            String pr = minpr +"-"+ maxpr + "%";
            if (maxpr > 2)
                wanXiaViewBeans.get(i).setPrMaxMin(pr);
            else
                wanXiaViewBeans.get(i).setPrMaxMin("无");
            wanXiaViewBeans.get(i).setPrMax(maxpr);

            int minqu = wanXiaData3Entity.getResult().getData().get(i).getMinqu();
            int maxqu = wanXiaData3Entity.getResult().getData().get(i).getMaxqu();
            // The single quality value feeds the progress bar colour; -99 also maps to 0 here.
            int maxquPR = wanXiaData3Entity.getResult().getData().get(i).getQu();
            if (maxquPR == -99)
                maxquPR = 0;

            if (minqu == -99 || maxqu == -99){
                minqu = 0;
                maxqu = 0;
            }
            wanXiaViewBeans.get(i).setQuPr(maxquPR);

            // Quality text carries no percent sign here; setWanXiaDataView appends it unless the
            // value is the "无" marker.
            String qu = minqu + "-" + maxqu ;
            if (maxqu != 0)
                wanXiaViewBeans.get(i).setQu(qu);
            else
                wanXiaViewBeans.get(i).setQu("无");

            if (maxpr <= 2)
                wanXiaViewBeans.get(i).setQu("无");
            if (maxpr > 2){
                // A start time of the literal string "null" means no window; otherwise characters
                // 11 to 15 of the timestamp are the HH:mm part.
                if (!wanXiaData3Entity.getResult().getData().get(i).getStartTime().equals("null")){
                    String startTime = wanXiaData3Entity.getResult().getData().get(i).getStartTime().substring(11,16);
                    wanXiaViewBeans.get(i).setStartTime(startTime);
                    String stopTime = wanXiaData3Entity.getResult().getData().get(i).getEndTime().substring(11,16);
                    wanXiaViewBeans.get(i).setFinishTime(stopTime);
                }else
                {
                    wanXiaViewBeans.get(i).setStartTime("无");
                    wanXiaViewBeans.get(i).setFinishTime("无");
                }

            }else
            {
                wanXiaViewBeans.get(i).setStartTime("无");
                wanXiaViewBeans.get(i).setFinishTime("无");
            }

            int probability = wanXiaData3Entity.getResult().getData().get(i).getPr();
            int quality = maxquPR;
            // Bars show probability length and quality colour only when a forecast exists;
            // otherwise both are zeroed so the bar is empty and uses the lowest colour band.
            if (maxpr > 2){
                wanXiaViewBeans.get(i).setProgressPr(probability);
                wanXiaViewBeans.get(i).setProgressQu(quality);
            }
            else
            {
                wanXiaViewBeans.get(i).setProgressPr(0);
                wanXiaViewBeans.get(i).setProgressQu(0);
            }

            // A fresh list of the server conditions; setWanXiaData3Distance adds the haze entry.
            ArrayList<String> listCondition = new ArrayList<>();
            // The server list is copied into a fresh list per bean so the later haze entry cannot
            // affect the source entity.
            listCondition.addAll(wanXiaData3Entity.getResult().getData().get(i).getListCondition());
            wanXiaViewBeans.get(i).setListConditions(listCondition);
            wanXiaViewBeans.get(i).setDataUpdate(_date_s);

        }
        // The follow-up requests start only after all beans are filled, since the distance
        // callback reads each bean's conditions and appends to them.
        indexSunSideFragmentPresent.getWanXiaData3Distance(this.longitude, this.latitude);
        indexSunSideFragmentPresent.getWaPianData(this.longitude, this.latitude);
    }

    @Override
    public void setWaPianData(WaPianDataEntity waPianData) {
        // Stored for later tab clicks, then both images load for day 0 to match the first tab.
        waPianDataEntity = waPianData;
        getImageData(waPianData, WXprImg, 0, 0);
        getImageData(waPianDataEntity, WXquImg, 0, 1);

        // Click targets are rebound with day 0 so the opened map page matches the images now
        // showing.
        WeatherImgClick(WXprImg,"晚霞概率",0,"S","PR");
        WeatherImgClick(WXquImg,"晚霞质量",0,"S","QU");
    }


    @Override
    public void WxErrorImgVisibility(int visibility) {
        WxErrorImg.setVisibility(visibility);
    }


    /**
     * Renders one day's bean, date 0 to 2, into the detail views, while the three-day bars always
     * show all three beans regardless of date.
     */
    public void setWanXiaDataView(int date){
        // The size check guards against a callback arriving before initView has created the beans.
        if (wanXiaViewBeans.size() > 0){
            WanXiaViewBean wanXiaViewBean = wanXiaViewBeans.get(date);
            // 晚霞概率
            mPrText.setText(wanXiaViewBean.getPrMaxMin());

            // A null quality leaves the previous text in place, and that text is then what gets
            // copied to the shared data below.
            if (wanXiaViewBean.getQu() != null){
                if (!wanXiaViewBean.getQu().equals("无")){
                    mQuText.setText(wanXiaViewBean.getQu()+"%");
                }else {mQuText.setText(wanXiaViewBean.getQu());}
            }
            // Reads the quality back from mQuText, so this must come after mQuText is set to
            // include the percent sign.
            if (Global.shareData != null) {
                Global.shareData.setWanxiaPr(wanXiaViewBean.getPrMaxMin());
                Global.shareData.setWanxiaQu(mQuText.getText().toString());
            }


            //时间
            if (wanXiaViewBean.getStartTime() != null){
                // The "无" marker shows alone; otherwise the window is joined, for example 17:45
                // and 18:30 give "17:45-18:30".
                if (wanXiaViewBean.getStartTime().equals("无")){
                    mTimeText.setText("无");
                }else {
                    mTimeText.setText(wanXiaViewBean.getStartTime()+"-"+wanXiaViewBean.getFinishTime());
                }
            }
            //AQI
            if (wanXiaViewBean.getAQIMaxMin() == null){
                mAQIText.setText("无");
            }else {
                mAQIText.setText(wanXiaViewBean.getAQIMaxMin());
            }
            //本地影响条件
            ArrayList<String> listConditions = new ArrayList<>();
            // An empty or null list stays as the new empty list, which hides the conditions layout
            // further down.
            if(wanXiaViewBean.getListConditions()!=null && wanXiaViewBean.getListConditions().size()>0){
                listConditions = wanXiaViewBean.getListConditions();
            }
            //距离
            if (wanXiaViewBean.getDistance() != null && !wanXiaViewBean.getDistance().equals("null")){
                mDistanceText.setText(wanXiaViewBean.getDistance());
            } else
                mDistanceText.setText("无");


            // Conditions are numbered from 1, so ["A", "B"] becomes the prefix followed by
            // "1.A；2.B；".
            if(listConditions.size()>0) {
                mWxContiditonLayout.setVisibility(View.VISIBLE);
                String Conditions = "本地影响概率条件：";
                for(int i=0; i<listConditions.size(); i++)
                    Conditions += (i+1)+"."+listConditions.get(i)+"；";
                mWxContiditonTextView.setText(Conditions);
            }else {
                mWxContiditonLayout.setVisibility(View.GONE);
            }

            //三日一览
            mDay1Value.setText(wanXiaViewBeans.get(0).getProgressPr() + "%");
            mDay2Value.setText(wanXiaViewBeans.get(1).getProgressPr() + "%");
            mDay3Value.setText(wanXiaViewBeans.get(2).getProgressPr() + "%");

            mDay1Progress.setProgress(wanXiaViewBeans.get(0).getProgressPr());
            mDay1Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(0).getProgressQu()));
            mDay2Progress.setProgress(wanXiaViewBeans.get(1).getProgressPr());
            mDay2Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(1).getProgressQu()));
            mDay3Progress.setProgress(wanXiaViewBeans.get(2).getProgressPr());
            mDay3Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(2).getProgressQu()));
            // The update time must be non-null, non-empty and not the literal "null"; otherwise
            // all three time labels show the data error string.
            if (wanXiaViewBean.getDataUpdate()!= null && wanXiaViewBean.getDataUpdate().length()>0 && !wanXiaViewBean.getDataUpdate().equals("null")) {
                ChanceTime.setText(wanXiaViewBean.getDataUpdate()+"更新");
                mChartTime1.setText(wanXiaViewBean.getDataUpdate()+"更新");
                mChartTime2.setText(wanXiaViewBean.getDataUpdate()+"更新");
            }
            else {
                ChanceTime.setText(getString(R.string.data_errror));
                mChartTime1.setText(getString(R.string.data_errror));
                mChartTime2.setText(getString(R.string.data_errror));
            }
        }
    }

    /**
     * Replaces the image's click listener on each call so the opened page uses the latest day;
     * non-VIP users are sent to MemberActivity instead.
     */
    private void WeatherImgClick(ImageView draNineImg, final String title, final int day, final String weatherType, final String PrQu) {
        draNineImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip){
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("lat",""+latitude);
                    intent.putExtra("lng",""+longitude);
                    // Both images passed in this class take this branch, which adds the help flag;
                    // the help type is chosen by weatherType, and this class passes only "S".
                    if (draNineImg == WXprImg || draNineImg == WXquImg) {
                        //朝晚霞网页
                        intent.putExtra("web_url", "https://maps.weather.example//APPMap/forecastmap/forecast__zw_2022_04_13.html" + "?lon=" + longitude + "&lat=" + latitude + "&type=" + weatherType + "&day="+day + "&token=" + Global.UserToken + "&mold=" + PrQu + "&stamp=" + Global.ZW_Version);
                        intent.putExtra("showhelp", true);
                        if (weatherType.equals("R")) intent.putExtra("showhelp_type", "zhaoxia_bigimg_help");
                        if (weatherType.equals("S")) intent.putExtra("showhelp_type", "wanxia_bigimg_help");
                    } else {
                        intent.putExtra("web_url", "https://maps.weather.example//APPMap/map-cloud/forecast_ycw_2022_04_13.html" + "?lon=" + longitude + "&lat=" + latitude + "&type=" + weatherType + "&day="+day + "&token=" + Global.UserToken + "&mold=" + PrQu + "&stamp=" + Global.YWC_Version);
                        intent.putExtra("showhelp", false);
                    }
                    intent.putExtra("show_tool", false);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                    getActivity().startActivity(intent);
                }

            }

        });
    }


    /**
     * Builds one map image by loading a grid of tiles, scaling each to the tile size, and
     * compositing once the grid is complete; draNineImg_pos picks the product (0 probability, 1
     * quality) and time picks its day picture.
     */
    private void getImageData(WaPianDataEntity data, final ImageView imageView, int time, int draNineImg_pos){
        if (data == null)
            return;

        //拼接图片列表【文件夹】+【图片名称】
        ArrayList<NineImgPos> imgPos = new ArrayList<NineImgPos>();
        // Taking a new id before any load starts means every callback from an earlier call for the
        // same slot fails the id check and never composites.
        final int requestId = ++imageRequestIds[draNineImg_pos];
        // pointX and pointY are the pixel offset of the location inside the first tile, and xNum
        // and yNum are that tile's column and row numbers.
        int x_pos = data.getResult().getData().getPointX();
        int y_pos = data.getResult().getData().getPointY();
        final int width1 = data.getResult().getData().getWidth();
        final int height1 = data.getResult().getData().getHeight();
        int xNum = data.getResult().getData().getXNum();
        int yNum = data.getResult().getData().getYNum();
        String host = data.getResult().getData().getHost();
        String folder = data.getResult().getData().getProduct().
                get(draNineImg_pos).getPicture().get(time).getFolder();


        // Counts the tiles needed to cover the view plus the offset into the first tile, allowing
        // for the 2 px each tile loses in the composite. For example, a 500 px view with x_pos 120
        // and 256 px tiles needs ceil(620/254) = 3 columns.
        int imgx_num = (int) Math.ceil((imageView.getMeasuredWidth() + x_pos) * 1.0 / (width1 - 2) * 1.0);
        int imgy_num = (int) Math.ceil((imageView.getMeasuredHeight() + y_pos) * 1.0 / (height1 - 2) * 1.0);


        final int finalImgx_num = imgx_num;
        final int finalImgy_num = imgy_num;

        // A failed tile resolves to the transparent error image rather than nothing, so the grid
        // still reaches its full count.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.map_error_big)
                .fallback(R.mipmap.map_error_big)
                .error(R.mipmap.map_transparent);

        for(int i=0;i<finalImgx_num;i++){

            for (int j=0;j<finalImgy_num;j++) {

                // 局部变量immutable才能在引用内部使用...
                final int finalI = i;
                final int finalJ = j;

                final String img;

                // A folder of the literal "null" makes the load string empty, which fails and
                // fills that tile with the error image.
                if (folder.equals("null"))img = "";
                else img=host + folder + "/" + (xNum + i) + "_" + (yNum + j) + ".jpg";


                final int imgwidth = width1;
                final int imgheight = height1;

                Glide.with(getActivity())
                        .asBitmap()
                        .apply(options)
                        .load(img)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                // Scaling each bitmap to the metadata tile size keeps the
                                // composite grid maths valid whatever size the server returned.
                                Matrix matrix = new Matrix();
                                float sx = (float) imgwidth * 1.0f / (float) resource.getWidth() * 1.0f;
                                float sy = (float) imgheight * 1.0f / (float) resource.getHeight() * 1.0f;
                                matrix.preScale(sx, sy);

                                Bitmap newbitmap = Bitmap.createBitmap(resource, 0, 0,
                                        resource.getWidth(), resource.getHeight(), matrix, false);

                                NineImgPos mnineImgPos = new NineImgPos(finalI, finalJ, newbitmap);
                                // imgPos is local to this call and shared by all its tile
                                // callbacks, so its size counts completed tiles for this request
                                // only.
                                imgPos.add(mnineImgPos);

                                // Compositing happens only when the list holds a full grid's worth
                                // of tiles and this call is still the newest for its slot.
                                if (requestId == imageRequestIds[draNineImg_pos] && imgPos.size() == finalImgy_num * finalImgx_num) {
                                    showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num,
                                            imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                                }
                                if (requestId == imageRequestIds[draNineImg_pos] && imgPos.size() == finalImgy_num * finalImgx_num * 2) {
                                    showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num,
                                            imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // The error drawable is turned into a bitmap and scaled like a
                                // real tile, because without an entry here the full-grid count
                                // would never be reached.
                                Bitmap newbitmap1 = ImgHelper.getBitmapFormDrawable(errorDrawable);

                                Matrix matrix = new Matrix();
                                float sx = (float) imgwidth * 1.0f / (float) newbitmap1.getWidth() * 1.0f;
                                float sy = (float) imgheight * 1.0f / (float) newbitmap1.getHeight() * 1.0f;
                                matrix.preScale(sx, sy);

                                Bitmap newbitmap = Bitmap.createBitmap(newbitmap1, 0, 0,
                                        newbitmap1.getWidth(), newbitmap1.getHeight(), matrix, false);

                                NineImgPos mnineImgPos = new NineImgPos(finalI, finalJ, newbitmap);
                                imgPos.add(mnineImgPos);

                                if (requestId == imageRequestIds[draNineImg_pos] && imgPos.size() == finalImgy_num * finalImgx_num) {
                                    showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num,
                                            imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                                }
                                if (requestId == imageRequestIds[draNineImg_pos] && imgPos.size() == finalImgy_num * finalImgx_num * 2) {
                                    showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num,
                                            imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                                }

                            }
                        });
            }

        }
    }
    // 合成imageview
    private void showImageview(ArrayList<NineImgPos> bitmaps, int width, int height,int x_pos, int y_pos,
                               int width_num, int height_num,int imageView_w, int imageView_h, ImageView imageView){
        // The canvas allows tile size minus 2 pixels per cell, for example 3 columns of 256 px
        // tiles give 762 px.
        Bitmap bitmap = Bitmap.createBitmap((width - 2) * width_num, (height - 2) * height_num, Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas(bitmap);
        for (int i=0;i<bitmaps.size();i++){
            Bitmap bitmap1 = bitmaps.get(i).getBitmap();

            // Tiles are placed every tile size minus 3 pixels and drawn at full size, so
            // neighbours overlap by 3 pixels; column 1 of a 256 px grid starts at 253.
            int canvas_x = bitmaps.get(i).getPostion_x() * (width - 3);
            int canvas_y = bitmaps.get(i).getPostion_y() * (height - 3);


            canvas.drawBitmap(bitmap1, new Rect(0, 0, width, height),
                    new RectF(canvas_x,   //left
                            canvas_y,          //top
                            canvas_x + width,    //right
                            canvas_y + height),   //bottom
                    null);
        }

        // If the view-sized window at the location offset fits inside the composite it is cut as
        // is; a zero x offset also goes to the clamping branch, which gives the same cut.
        if (x_pos > 0 && y_pos >= 0 && y_pos + imageView_h <= bitmap.getHeight() && x_pos + imageView_w <= bitmap.getWidth()) {
            final Bitmap bitmap1 = Bitmap.createBitmap(bitmap, x_pos, y_pos, imageView_w, imageView_h);
            // The crop is shown after 100 ms, and isAdded prevents Glide from being started with
            // an activity the fragment is no longer attached to.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                            if (isAdded()) {
                                Glide.with(getActivity())
                                        .load(bitmap1)
                                        .into(imageView);
                            }
                }
            }, 100);
        }
        else {
            // Offsets are clamped into the composite: a 762 px wide canvas, a 500 px view and
            // x_pos 300 give x_pos 262; a view larger than the canvas gives a negative offset,
            // which createBitmap rejects.
            x_pos = x_pos > 0 ? x_pos:0;
            y_pos = y_pos > 0 ? y_pos:0;
            y_pos = y_pos + imageView_h <= bitmap.getHeight() ? y_pos:bitmap.getHeight() - imageView_h;
            x_pos = x_pos + imageView_w <= bitmap.getWidth() ? x_pos:bitmap.getWidth() - imageView_w;
            final Bitmap bitmap1 = Bitmap.createBitmap(bitmap, x_pos, y_pos, imageView_w, imageView_h);
            new Handler().postDelayed(new Runnable(){
                public void run() {
                            if (isAdded()) {
                                Glide.with(getActivity())
                                        .load(bitmap1)
                                        .into(imageView);
                            }
                }
            }, 100);
        }
    }
    //进度条颜色
    private Drawable getProgressColor(int progress) {
        // Starts with the top band so values outside 0 to 100 fall back to it.
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.wx_progress_style90_100);
        // Bands are ten wide and closed at the top: 10 uses the 0_10 style, 25 uses 20_30 and 100
        // uses 90_100.
        if (progress >= 0 && progress <= 10) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.wx_progress_style0_10);
        } else if (progress > 10 && progress <= 20) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.wx_progress_style10_20);
        } else if (progress > 20 && progress <= 30) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.wx_progress_style20_30);
        } else if (progress > 30 && progress <= 40) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.wx_progress_style30_40);
        } else if (progress > 40 && progress <= 50) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.wx_progress_style40_50);
        } else if (progress > 50 && progress <= 60) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.wx_progress_style50_60);
        } else if (progress > 60 && progress <= 70) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.wx_progress_style60_70);
        } else if (progress > 70 && progress <= 80) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.wx_progress_style70_80);
        } else if (progress > 80 && progress <= 90) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.wx_progress_style80_90);
        } else if (progress > 90 && progress <= 100) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.wx_progress_style90_100);
        }
        return drawable;
    }

    /**
     * Returns the AQI range around sunset from three hourly samples, as a single value when all
     * are equal, or "无" when the highest is 0.
     */
    private String GetAQIvalue(String sunset, CaiYun15WeatherEntity caiYun15WeatherEntity, int day){
        // Characters 11 and 12 of the sunset timestamp are the hour, for example 18 for an evening
        // sunset.
        int hour = Integer.parseInt(sunset.substring(11,13));
        int result1,result2,result3,aqi_high,aqi_low;

        ArrayList<CaiYun15WeatherEntity.Result.Hourly.AirQuality.Aqi> aqis = caiYun15WeatherEntity.getResult().getHourly().getAir_quality().getAqi();
        // Samples the hours before, at and after sunset; day 1 with hour 18 reads indices 41, 42
        // and 43 of the hourly list.
        result1 = (int) aqis.get(day*24+hour-1).getValue().getUsa();
        result2 = (int) caiYun15WeatherEntity.getResult().getHourly().getAir_quality().getAqi().get(day*24+hour).getValue().getUsa();
        result3 = (int) caiYun15WeatherEntity.getResult().getHourly().getAir_quality().getAqi().get(day*24+hour+1).getValue().getUsa();
        aqi_high = Math.max(Math.max(result1,result2),result3);
        aqi_low = Math.min(Math.min(result1,result2),result3);
        if(aqi_high == 0) return "无";
        // Equal samples give one value, for example "50"; otherwise readings 60, 75 and 70 give
        // "60-75".
        if(aqi_high == aqi_low) return  aqi_high +"";
        else return aqi_low+"-"+aqi_high;
    }
}
