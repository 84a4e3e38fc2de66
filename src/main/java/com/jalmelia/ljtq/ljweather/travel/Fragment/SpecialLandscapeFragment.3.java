package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.mvp.contract.SpecialLandscapeContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.SpecialLandscapePresenter;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMemberActivity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fragment with three sections of day tabs (朝霞, 云海, 彩虹). Each section has three tabs, and the
 * first tab is the only one open to every user.
 */
public class SpecialLandscapeFragment extends BaseFragment<SpecialLandscapePresenter, Object>
        implements SpecialLandscapeContract.View {

    /**
     * Images refreshed on each tab switch: ZXprImg and ZXquImg from dataJson_small, YHprImg from
     * dataJson_big.
     */
    private ImageView ZXprImg,ZXquImg,YHprImg;
    private CombinedChart CHcombinedChart;

    private ImageView CHprImg;

    private CombinedChart WScombinedChart;

    private CombinedChart YHcombinedChart;

    private CombinedData YHcombinedData;

    /**
     * Tab colours. Exactly one tab of a group carries select_bg/select_text after any permitted
     * click.
     */
    private int select_bg;
    private int select_text;
    private int unselect_bg;
    private int unselect_text;
    /**
     * JSON sources for the images: dataJson_big_RB feeds CHprImg only, dataJson_big feeds YHprImg,
     * dataJson_small feeds both 朝霞 images.
     */
    private String dataJson_big_RB;
    private String dataJson_big;
    private String dataJson_small;
    private CombinedData CHcombinedData;
    private CombinedData WScombinedData;
    /**
     * Wires the three 朝霞 tabs to day indexes 0, 1 and 2. Tabs 2 and 3 act only when
     * GlobalTravelUser.getVipstate() is non-zero.
     */
    private void initZhaoDayButtonClick(final TextView chanceTab1,final TextView chanceTab2,final TextView chanceTab3){
        chanceTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three tabs are recoloured on every click, so the previous selection is
                // cleared without tracking which tab it was.
                chanceTab1.setBackgroundColor(select_bg);
                chanceTab1.setTextColor(select_text);
                chanceTab2.setBackgroundColor(unselect_bg);
                chanceTab2.setTextColor(unselect_text);
                chanceTab3.setBackgroundColor(unselect_bg);
                chanceTab3.setTextColor(unselect_text);

                // The same day index goes to the view, the image data and the image click, which
                // keeps all three on one day. The last getImageData argument differs per image (2
                // and 3 here, 4 for 云海, 5 for 彩虹) and must stay matched to its image.
                setZhaoXiaDayDataView(0);
                getImageData(dataJson_small,ZXprImg,0,2);
                getImageData(dataJson_small,ZXquImg,0,3);

                WeatherImgClick(ZXprImg,"朝霞概率",0,"R","PR");
                WeatherImgClick(ZXquImg,"朝霞质量",0,"R","QU");
            }
        });

        chanceTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A vipstate of 0 blocks this tab. Any other value, not just 1, unlocks it.
                if(GlobalTravelUser.getVipstate() != 0){
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab1.setTextColor(unselect_text);
                    chanceTab2.setBackgroundColor(select_bg);
                    chanceTab2.setTextColor(select_text);
                    chanceTab3.setBackgroundColor(unselect_bg);
                    chanceTab3.setTextColor(unselect_text);

                    setZhaoXiaDayDataView(1);
                    getImageData(dataJson_small,ZXprImg,1,2);
                    getImageData(dataJson_small,ZXquImg,1,3);

                    WeatherImgClick(ZXprImg,"朝霞概率",1,"R","PR");
                    WeatherImgClick(ZXquImg,"朝霞质量",1,"R","QU");
                }else{
                    // Blocked click: colours and data stay on the current tab, and
                    // TravelMemberActivity opens with the page passed as "web_url".
                    Intent intent=new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://travel-vip.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });

        chanceTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalTravelUser.getVipstate() != 0){
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab1.setTextColor(unselect_text);
                    chanceTab2.setBackgroundColor(unselect_bg);
                    chanceTab2.setTextColor(unselect_text);
                    chanceTab3.setBackgroundColor(select_bg);
                    chanceTab3.setTextColor(select_text);

                    setZhaoXiaDayDataView(2);
                    getImageData(dataJson_small,ZXprImg,2,2);
                    getImageData(dataJson_small,ZXquImg,2,3);

                    WeatherImgClick(ZXprImg,"朝霞概率",2,"R","PR");
                    WeatherImgClick(ZXquImg,"朝霞质量",2,"R","QU");
                }else{
                    Intent intent=new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://travel-vip.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces YHcombinedData with an empty instance, dropping any earlier data. YHcombinedChart
     * must already be assigned, or the legend call throws a NullPointerException.
     */
    private void CombinedChartInit(){
        YHcombinedData = new CombinedData();
        YHcombinedChart.getLegend().setEnabled(false);//不显示图例
    }


    /**
     * Same tab rules as the 朝霞 group. Each day index selects the 云海 view and YHprImg data from
     * dataJson_big.
     */
    private void initYunHaiButtonClick(final TextView chanceTab1,final TextView chanceTab2,final TextView chanceTab3){
        Date date = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        chanceTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chanceTab1.setBackgroundColor(select_bg);
                chanceTab1.setTextColor(select_text);
                chanceTab2.setBackgroundColor(unselect_bg);
                chanceTab2.setTextColor(unselect_text);
                chanceTab3.setBackgroundColor(unselect_bg);
                chanceTab3.setTextColor(unselect_text);

                setYunHaiDataView(0);

                // getImageData gets 4 for the 云海 image. The click below uses type "YH" with "PR".
                getImageData(dataJson_big,YHprImg,0,4);

                WeatherImgClick(YHprImg,"云海概率",0,"YH","PR");
            }
        });

        chanceTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalTravelUser.getVipstate() != 0){
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab1.setTextColor(unselect_text);
                    chanceTab2.setBackgroundColor(select_bg);
                    chanceTab2.setTextColor(select_text);
                    chanceTab3.setBackgroundColor(unselect_bg);
                    chanceTab3.setTextColor(unselect_text);

                    setYunHaiDataView(1);

                    getImageData(dataJson_big,YHprImg,1,4);

                    WeatherImgClick(YHprImg,"云海概率",1,"YH","PR");
                }else{
                    Intent intent=new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://travel-vip.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });

        chanceTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalTravelUser.getVipstate() != 0){
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab1.setTextColor(unselect_text);
                    chanceTab2.setBackgroundColor(unselect_bg);
                    chanceTab2.setTextColor(unselect_text);
                    chanceTab3.setBackgroundColor(select_bg);
                    chanceTab3.setTextColor(select_text);

                    setYunHaiDataView(2);

                    getImageData(dataJson_big,YHprImg,2,4);

                    WeatherImgClick(YHprImg,"云海概率",2,"YH","PR");
                }else{
                    Intent intent=new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://travel-vip.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces CHcombinedData with an empty instance. CHcombinedChart must be non-null before this
     * runs.
     */
    private void CombinedCHChartInit(){
        CHcombinedData = new CombinedData();
        CHcombinedChart.getLegend().setEnabled(false);//不显示图例
    }

    /**
     * Same tab rules as the other groups. Each day index selects the 彩虹 view and CHprImg data from
     * dataJson_big_RB.
     */
    private void initCaiHongButtonClick(final TextView chanceTab1,final TextView chanceTab2,final TextView chanceTab3){
        Date date = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        chanceTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chanceTab1.setBackgroundColor(select_bg);
                chanceTab1.setTextColor(select_text);
                chanceTab2.setBackgroundColor(unselect_bg);
                chanceTab2.setTextColor(unselect_text);
                chanceTab3.setBackgroundColor(unselect_bg);
                chanceTab3.setTextColor(unselect_text);

                setCaiHongDataView(0);

                // 彩虹 reads its own JSON string with 5, and its click uses type "RB". Swapping in
                // dataJson_big would show 云海 data.
                getImageData(dataJson_big_RB,CHprImg,0,5);

                WeatherImgClick(CHprImg,"彩虹概率",0,"RB","PR");
            }
        });

        chanceTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalTravelUser.getVipstate() != 0){
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab1.setTextColor(unselect_text);
                    chanceTab2.setBackgroundColor(select_bg);
                    chanceTab2.setTextColor(select_text);
                    chanceTab3.setBackgroundColor(unselect_bg);
                    chanceTab3.setTextColor(unselect_text);

                    setCaiHongDataView(1);

                    getImageData(dataJson_big_RB,CHprImg,1,5);

                    WeatherImgClick(CHprImg,"彩虹概率",1,"RB","PR");
                }else{
                    Intent intent=new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://travel-vip.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });

        chanceTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalTravelUser.getVipstate() != 0){
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab1.setTextColor(unselect_text);
                    chanceTab2.setBackgroundColor(unselect_bg);
                    chanceTab2.setTextColor(unselect_text);
                    chanceTab3.setBackgroundColor(select_bg);
                    chanceTab3.setTextColor(select_text);

                    setCaiHongDataView(2);

                    getImageData(dataJson_big_RB,CHprImg,2,5);

                    WeatherImgClick(CHprImg,"彩虹概率",2,"RB","PR");
                }else{
                    Intent intent=new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://travel-vip.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces WScombinedData with an empty instance. WScombinedChart must be non-null before this
     * runs.
     */
    private void CombinedWSChartInit(){
        WScombinedData = new CombinedData();
        WScombinedChart.getLegend().setEnabled(false);//不显示图例
    }
}
