package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.HelpVideoActivity;
import com.jalmelia.ljtq.ljweather.activity.SeatByTagActivity;
import com.jalmelia.ljtq.ljweather.mvp.contract.SpecialLandscapeContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.SpecialLandscapePresenter;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMemberActivity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;

/**
 * Hosts the pager of landscape pages and acts as the View side of SpecialLandscapeContract, driven
 * by SpecialLandscapePresenter. The view fields below are filled page by page in
 * MyAdapter.initView and are null until their page is bound.
 */
public class SpecialLandscapeFragment extends BaseFragment<SpecialLandscapePresenter,Object> implements SpecialLandscapeContract.View{


    private CombinedChart YHcombinedChart, WScombinedChart, CHcombinedChart;
    private TextView ChanceTab1, ChanceTab2, ChanceTab3;
    private SquareImageView WXprImg,WXquImg;
    private ImageView ZXprImg,ZXquImg;
    /**
     * Titles indexed by page: page i's seat button sends TabNames[i] as "title". There are six
     * entries, but initView only handles pages 0 to 4.
     */
    private final String[] TabNames = {"朝霞", "晚霞", "云海", "雾凇", "彩虹", "观星"};
    private TextView ChanceTab11, ChanceTab21, ChanceTab31;
    private TextView mAQIText1,mDistanceText1,mPrText1,mTimeText1,mQuText1;
    private TextView mCharTime2, mCharTime1, mDay1Value, mDay2Value, mDay3Value,
                mDay1Value1, mDay2Value1, mDay3Value1;
    private TextView mCaiHongTimeText, mCaiHongPrText, mCaiHongTab1, mCaiHongTab2, mCaiHongTab3, mCaiHongUpdateTime1, mCaiHongUpdateTime2, mCaiHongUpdateTime3,
                        mWuSongTimeText, mWuSongPrText, mWuSongTab1, mWuSongTab2, mWuSongTab3, mWuSongUpdateTime1, mWuSongUpdateTime2, mWuSongUpdateTime3,
                        mYunHaiTab1, mYunHaiTab2, mYunHaiTab3, mYunHaiPrTime, mYunhaiLocHeight, mYunhaiUpdateTime1, mYunhaiUpdateTime2, mYunhaiUpdateTime3,
                        mYunHaiPr,mYunHaiLight,mYunHaiLineHeight,mYunHaiCcHeight,mQuText,mAQIText,mDistanceText,mTimeText,mPrText;
    private ProgressBar mDay1Progress, mDay2Progress, mDay3Progress,
            mDay1Progress1, mDay2Progress1, mDay3Progress1;
    /**
     * This starts at Global.BeiJingLatLng and is sent by every page's seat button at click time.
     */
    private LatLng mLatLng = Global.BeiJingLatLng;
    private TextView ChanceTime,wanxiaSeat,ChanceTime1,zhaoxiaSeat,caihongSeat,wusongSeat,yunhaiSeat;
    private ImageView ivWxVip1,ivWxVip2,ivZxVip1,ivZxVip2,ivChVip1,
            ivChVip2,ivWsVip1,ivWsVip2,ivYhVip1,ivYhVip2;
    private LinearLayout mLinearWXvip,mLinearZXvip,WXnoData,WsErrorImg,WxErrorImg,
                            ZXnoData,CHnoData,ChErrorImg,ZxErrorImg,YhErrorImg,
                            YHnoData,WSnoData,mWSvip,mYHvip,mCHvip;
    private ImageView CHprImg,WSprImg,YHprImg;
    private LinearLayout mWxContiditonLayout,mZxContiditonLayout;
    private TextView mWxContiditonTextView,mChartTime1,mChartTime2,mZxContiditonTextView;

    private ImageView mCloundimg;

    /**
     * This is an inner class because its pages write the fragment's view fields and start
     * activities through the fragment.
     */
    public class MyAdapter extends PagerAdapter {

        // Always report pages as changed so they are rebuilt on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            // A page reported as stale is destroyed and built again. Any view taken from the old
            // copy must be fetched again from the new one.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the page view itself, so instantiateItem has to return the inflated
            // view, not a position or a data object.
            return view == object;
        }

        /**
         * Binds the views of page i to fragment fields and attaches their click listeners. Only
         * pages 0 to 4 have cases, so any other index binds nothing. Each field holds the views of
         * whichever copy of its page was bound last. A field stays null until its page is first
         * bound, so code reading it must allow for pages not yet built.
         */
        private void initView(View view, int i) {
            switch (i) {
                case 0:
                    ChanceTab11 = view.findViewById(R.id.index_weathertime2_chance1_tab1);
                    ChanceTab21 = view.findViewById(R.id.index_weathertime2_chance1_tab2);
                    ChanceTab31 = view.findViewById(R.id.index_weathertime2_chance1_tab3);
                    ivZxVip1 = view.findViewById(R.id.iv_zx_vip1);
                    ivZxVip2 = view.findViewById(R.id.iv_zx_vip2);
                    ChanceTime1 = view.findViewById(R.id.index_weathertime2_chance1_titletime);
                    zhaoxiaSeat = view.findViewById(R.id.zhaoxia_seat);
                    mPrText1 = view.findViewById(R.id.index_weathertime2_chance1_pr);
                    mQuText1 = view.findViewById(R.id.index_weathertime2_chance1_qu);
                    mTimeText1 = view.findViewById(R.id.index_weathertime2_chance1_time);
                    mAQIText1 = view.findViewById(R.id.index_weathertime2_chance1_aqi);
                    mDistanceText1 = view.findViewById(R.id.index_weathertime2_chance1_distance);
                    mDay1Value1 = view.findViewById(R.id.index_weathertime2_chance1_day1_value);
                    mDay2Value1 = view.findViewById(R.id.index_weathertime2_chance1_day2_value);
                    mDay3Value1 = view.findViewById(R.id.index_weathertime2_chance1_day3_value);
                    mDay1Progress1 = view.findViewById(R.id.index_weathertime2_chance1_day1_progress);
                    mDay2Progress1 = view.findViewById(R.id.index_weathertime2_chance1_day2_progress);
                    mDay3Progress1 = view.findViewById(R.id.index_weathertime2_chance1_day3_progress);
                    mCharTime1 = view.findViewById(R.id.index_weathertime2_chance1_charttime1);
                    mCharTime2 = view.findViewById(R.id.index_weathertime2_chance1_charttime2);
                    ZXprImg = view.findViewById(R.id.fragment_index_weathertime2_zx_img1);
                    ZXquImg = view.findViewById(R.id.fragment_index_weathertime2_zx_img2);
                    mLinearZXvip = view.findViewById(R.id.framgnet_index_zhaoxia_vip);
                    ZXnoData = view.findViewById(R.id.no_data_linear_zx);
                    ZxErrorImg = view.findViewById(R.id.zhaoxia_errordata_img);
                    // Every page layout has a view with the id nodata_reload. The lookup must stay
                    // on this page's own view, because a lookup from a wider root could return
                    // another page's button.
                    TextView ZXNoData = view.findViewById(R.id.nodata_reload);
                    ZXNoData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This page's reload passes 1 while page 1's reload passes 0, and
                            // pages 2 to 4 pass their own index. Keep these pairs together if
                            // pages are reordered or the argument of initLocation is renumbered.
                            initLocation(1);
                        }
                    });
                    TextView ZXNoDataVip = view.findViewById(R.id.zx_no_data_vip);
                    ZXNoDataVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // requireActivity throws IllegalStateException if the fragment is no
                            // longer attached when the click arrives. The same applies to every
                            // click handler on these pages.
                            Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                            // Every page's member button opens the same address in
                            // TravelMemberActivity under the "web_url" key.
                            intent.putExtra("web_url", "https://member.example/APPMap/app-html/hyqy_318/index.html");
                            startActivity(intent);
                        }
                    });
                    mZxContiditonLayout = view.findViewById(R.id.index_weathertime2_chance1_condition_layout);
                    mZxContiditonTextView = view.findViewById(R.id.index_weathertime2_chance1_condition);
                    ImageView ZxVideoHelpButton = view.findViewById(R.id.zx_video_help_button);
                    ZxVideoHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            // Each page sends its own video address under the "Video_Url" key. The
                            // key must match what HelpVideoActivity reads.
                            intent.putExtra("Video_Url", "https://video.baichuan.tech/sv/4e1394c5-18ec1f0ccfa/4e1394c5-18ec1f0ccfa.mp4");
                            startActivity(intent);
                        }
                    });
                    ImageView ZXHelpButton = view.findViewById(R.id.zwx_help_button);
                    ZXHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Page 1 passes its own key to the same method, with the same true
                            // flag.
                            initZhaoWanXiaHelp("zhaoxia?_help", true);
                        }
                    });
                    zhaoxiaSeat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                            // The coordinates are read from mLatLng when the button is tapped, not
                            // when the page is bound. A location set after the page was built is
                            // therefore still sent.
                            intent.putExtra("lat", mLatLng.getLatitude());
                            intent.putExtra("lng", mLatLng.getLongitude());
                            // Each page sends a fixed tagID together with the location and the
                            // title of the same index. Keep the id matched to its page.
                            intent.putExtra("tagID", "1561534363748147200");
                            // The title index equals the page index, and the same holds on every
                            // page. TabNames must keep this order.
                            intent.putExtra("title", TabNames[0]);
                            startActivity(intent);
                        }
                    });
                    // Global.AppBigText is checked only while binding. Changing it affects a page
                    // only once that page is bound again.
                    if (Global.AppBigText) {
                        ((LinearLayout) view.findViewById(R.id.index_weathertime2_chance1_charttitle_linear)).setOrientation(LinearLayout.VERTICAL);
                        TextView ZXPrImgName = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_primg_name);
                        // DIP sizes do not follow the system font scale the way SP sizes do. These
                        // enlarged sizes therefore stay fixed whatever the user's font setting is.
                        ZXPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView ZXquImgName = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_quimg_name);
                        ZXquImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView ZXdataName = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_dataname);
                        ZXdataName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        TextView ZXDistanceName = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_distancename);
                        ZXDistanceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        LinearLayout W = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_datalinear);
                        W.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout D = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_distancelayout);
                        D.setOrientation(LinearLayout.VERTICAL);
                        TextView PrText = view.findViewById(R.id.index_weathertime2_chance1_pr_name);
                        PrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView QuText = view.findViewById(R.id.index_weathertime2_chance1_qu_name);
                        QuText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView TimeText = view.findViewById(R.id.index_weathertime2_chance1_time_name);
                        TimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView AQIText = view.findViewById(R.id.index_weathertime2_chance1_aqi_name);
                        AQIText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView DistanceText = view.findViewById(R.id.index_weathertime2_chance1_distance_name);
                        DistanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView Text = view.findViewById(R.id.index_weathertime2_chance1_charttitle);
                        Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        // A TextView scrolls a marquee ellipsis only while it is selected. This
                        // has no visible effect unless the layout sets marquee ellipsizing.
                        mCharTime1.setSelected(true);
                        mCharTime1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mCharTime1.setGravity(Gravity.CENTER_VERTICAL);
                        // In big-text mode only the second chart-time view is shown. The first is
                        // set to GONE so it takes no space.
                        mCharTime1.setVisibility(View.GONE);
                        mCharTime2.setSelected(true);
                        mCharTime2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mCharTime2.setGravity(Gravity.CENTER_VERTICAL);
                        mCharTime2.setVisibility(View.VISIBLE);
                        zhaoxiaSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                    break;
                case 1:
                    // Page 1 binds the same kinds of views as page 0, but from its own ids into a
                    // separate set of fields.
                    ChanceTab1 = view.findViewById(R.id.index_weathertime2_chance_tab1);
                    ChanceTab2 = view.findViewById(R.id.index_weathertime2_chance_tab2);
                    ChanceTab3 = view.findViewById(R.id.index_weathertime2_chance_tab3);
                    ivWxVip1 = view.findViewById(R.id.iv_wx_vip1);
                    ivWxVip2 = view.findViewById(R.id.iv_wx_vip2);
                    ChanceTime = view.findViewById(R.id.index_weathertime2_chance_titletime);
                    wanxiaSeat = view.findViewById(R.id.wanxia_seat);
                    mPrText = view.findViewById(R.id.index_weathertime2_chance_pr);
                    mQuText = view.findViewById(R.id.index_weathertime2_chance_qu);
                    mTimeText = view.findViewById(R.id.index_weathertime2_chance_time);
                    mAQIText = view.findViewById(R.id.index_weathertime2_chance_aqi);
                    mDistanceText = view.findViewById(R.id.index_weathertime2_chance_distance);
                    mDay1Value = view.findViewById(R.id.index_weathertime2_chance_day1_value);
                    mDay2Value = view.findViewById(R.id.index_weathertime2_chance_day2_value);
                    mDay3Value = view.findViewById(R.id.index_weathertime2_chance_day3_value);
                    mDay1Progress = view.findViewById(R.id.index_weathertime2_chance_day1_progress);
                    mDay2Progress = view.findViewById(R.id.index_weathertime2_chance_day2_progress);
                    mDay3Progress = view.findViewById(R.id.index_weathertime2_chance_day3_progress);
                    mChartTime1 = view.findViewById(R.id.index_weathertime2_chance_charttime1);
                    mChartTime2 = view.findViewById(R.id.index_weathertime2_chance_charttime2);
                    WXprImg = view.findViewById(R.id.fragment_index_weathertime2_wx_img1);
                    WXquImg = view.findViewById(R.id.fragment_index_weathertime2_wx_img2);
                    mLinearWXvip = view.findViewById(R.id.framgnet_index_wanxia_vip);
                    WXnoData = view.findViewById(R.id.no_data_linear_wx);
                    WxErrorImg = view.findViewById(R.id.wanxia_errordata_img);
                    TextView WXNoDataReload = view.findViewById(R.id.nodata_reload);
                    WXNoDataReload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This passes 0 although this is page 1. It pairs with page 0's
                            // reload, which passes 1.
                            initLocation(0);
                        }
                    });
                    TextView WXNoDataVip = view.findViewById(R.id.wx_no_data_vip);
                    WXNoDataVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                            intent.putExtra("web_url", "https://member.example/APPMap/app-html/hyqy_318/index.html");
                            startActivity(intent);
                        }
                    });
                    mWxContiditonLayout = view.findViewById(R.id.index_weathertime2_chance_condition_layout);
                    mWxContiditonTextView = view.findViewById(R.id.index_weathertime2_chance_condition);
                    // Page 0 uses the same zwx_help_button id. Searching only this page's view
                    // keeps the two help handlers, and their different keys, apart.
                    ImageView helpButton = view.findViewById(R.id.zwx_help_button);
                    ImageView wxVideoHelpButton = view.findViewById(R.id.wx_video_help_button);
                    helpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initZhaoWanXiaHelp("wanxia?_help", true);
                        }
                    });
                    wxVideoHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            intent.putExtra("Video_Url", "https://video.baichuan.tech/sv/23b0c9fd-18ec1f3ad67/23b0c9fd-18ec1f3ad67.mp4");
                            startActivity(intent);
                        }
                    });
                    wanxiaSeat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                            intent.putExtra("lat", mLatLng.getLatitude());
                            intent.putExtra("lng", mLatLng.getLongitude());
                            intent.putExtra("tagID", "1561534390813990912");
                            intent.putExtra("title", TabNames[1]);
                            startActivity(intent);
                        }
                    });
                    if (Global.AppBigText) {
                        TextView WXPrImgName = view.findViewById(R.id.fragment_index_weathertime2_wanxia_primg_name);
                        WXPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView WXquImgName = view.findViewById(R.id.fragment_index_weathertime2_wanxia_quimg_name);
                        WXquImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView WXdataName = view.findViewById(R.id.fragment_index_weathertime2_wanxia_dataname);
                        WXdataName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        TextView WXDistanceName = view.findViewById(R.id.fragment_index_weathertime2_wanxia_distancename);
                        WXDistanceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        LinearLayout W = view.findViewById(R.id.fragment_index_weathertime2_wanxia_datalinear);
                        W.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout D = view.findViewById(R.id.fragment_index_weathertime2_wanxia_distancelayout);
                        D.setOrientation(LinearLayout.VERTICAL);
                        TextView PrText = view.findViewById(R.id.index_weathertime2_chance_pr_name);
                        PrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView QuText = view.findViewById(R.id.index_weathertime2_chance_qu_name);
                        QuText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView TimeText = view.findViewById(R.id.index_weathertime2_chance_time_name);
                        TimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView AQIText = view.findViewById(R.id.index_weathertime2_chance_aqi_name);
                        AQIText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView DistanceText = view.findViewById(R.id.index_weathertime2_chance_distance_name);
                        DistanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView Text = view.findViewById(R.id.index_weathertime2_chance_charttitle);
                        Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        // This mirrors page 0: the first chart-time view is hidden and the second
                        // is shown and set up to scroll.
                        mChartTime1.setSelected(true);
                        mChartTime1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mChartTime1.setGravity(Gravity.CENTER_VERTICAL);
                        mChartTime1.setVisibility(View.GONE);
                        mChartTime2.setSelected(true);
                        mChartTime2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mChartTime2.setGravity(Gravity.CENTER_VERTICAL);
                        mChartTime2.setVisibility(View.VISIBLE);
                        ((LinearLayout) view.findViewById(R.id.index_weathertime2_chance_charttitle_linear)).setOrientation(LinearLayout.VERTICAL);
                        wanxiaSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                    break;
                case 2:
                    // This is the only chart given touch, scale and offset settings in this
                    // method. The other two charts get only their placeholder text.
                    YHcombinedChart = view.findViewById(R.id.index_weathertime2_yh_chart);
                    // With touch disabled the chart handles no touches, so it has no highlight or
                    // drag.
                    YHcombinedChart.setTouchEnabled(false);
                    YHcombinedChart.getDescription().setEnabled(false);
                    YHcombinedChart.setDrawGridBackground(false);
                    YHcombinedChart.setDrawBarShadow(false);
                    YHcombinedChart.setHighlightFullBarEnabled(true);
                    // A minimum scale of 1 on both axes, together with X scaling turned off, keeps
                    // the whole data range on screen at once.
                    YHcombinedChart.setScaleMinima(1f, 1f);
                    YHcombinedChart.setScaleXEnabled(false);
                    YHcombinedChart.setNoDataText("");
                    // The offsets are left, top, right, bottom: 5dp on each side and none above or
                    // below. dp2px scales by screen density, so at density 3, 5dp becomes 15px.
                    YHcombinedChart.setExtraOffsets(DisplayUtils.dp2px(getActivity(), 5f), DisplayUtils.dp2px(getActivity(), 0f), DisplayUtils.dp2px(getActivity(), 5f)
                            , DisplayUtils.dp2px(getActivity(), 0f));
                    // Pages 2 to 4 have three tab views and two VIP icons each, bound like those
                    // on pages 0 and 1.
                    mYunHaiTab1 = view.findViewById(R.id.index_weathertime2_yunhai_tab1);
                    mYunHaiTab2 = view.findViewById(R.id.index_weathertime2_yunhai_tab2);
                    mYunHaiTab3 = view.findViewById(R.id.index_weathertime2_yunhai_tab3);
                    ivYhVip1 = view.findViewById(R.id.iv_yh_vip1);
                    ivYhVip2 = view.findViewById(R.id.iv_yh_vip2);
                    yunhaiSeat = view.findViewById(R.id.yunhai_seat);
                    mYunhaiUpdateTime1 = view.findViewById(R.id.index_weathertime2_yunhai_updatetime1);
                    mYunhaiUpdateTime2 = view.findViewById(R.id.index_weathertime2_yunhai_updatetime2);
                    mYunhaiUpdateTime3 = view.findViewById(R.id.index_weathertime2_yunhai_updatetime3);
                    mYunHaiPr = view.findViewById(R.id.index_weathertime2_yunhai_pr);
                    mYunHaiPrTime = view.findViewById(R.id.index_weathertime2_yunhai_maxpr_time);
                    mYunHaiCcHeight = view.findViewById(R.id.index_weathertime2_yunhai_cc_height);
                    mYunHaiLineHeight = view.findViewById(R.id.index_weathertime2_yunhai_heightline);
                    mYunHaiLight = view.findViewById(R.id.index_weathertime2_yunhai_light);
                    YHprImg = view.findViewById(R.id.fragment_index_weathertime2_yh_img1);
                    YHnoData = view.findViewById(R.id.no_data_linear_yh);
                    YhErrorImg = view.findViewById(R.id.yunhai_errordata_img);
                    mYunhaiLocHeight = view.findViewById(R.id.index_weathertime2_yunhai_height_loc);
                    mCloundimg = view.findViewById(R.id.index_weathertime_cloundimg);
                    mYHvip = view.findViewById(R.id.mYHvip);
                    // Like every page's reload button, this is found on this page's own view.
                    TextView YHNoData = view.findViewById(R.id.nodata_reload);
                    YHNoData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initLocation(2);
                        }
                    });
                    TextView YhNoDataVip = view.findViewById(R.id.yh_no_data_vip);
                    YhNoDataVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                            intent.putExtra("web_url", "https://member.example/APPMap/app-html/hyqy_318/index.html");
                            startActivity(intent);
                        }
                    });
                    ImageView YHVideoHelpButton = view.findViewById(R.id.yh_video_help_button);
                    YHVideoHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            intent.putExtra("Video_Url", "https://video.baichuan.tech/sv/2f93651e-18ec1f1a841/2f93651e-18ec1f1a841.mp4");
                            startActivity(intent);
                        }
                    });
                    // This placeholder is shown until data is set on the chart. It replaces the
                    // empty no-data text set above.
                    YHcombinedChart.setNoDataText("数据加载中");
                    yunhaiSeat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                            intent.putExtra("lat", mLatLng.getLatitude());
                            intent.putExtra("lng", mLatLng.getLongitude());
                            intent.putExtra("tagID", "1561534412641148928");
                            intent.putExtra("title", TabNames[2]);
                            startActivity(intent);
                        }
                    });
                    if (Global.AppBigText) {
                        TextView YHPrImgName = view.findViewById(R.id.fragment_yunhai_primg_name);
                        YHPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView YHquImgName = view.findViewById(R.id.fragment_yunhai_distance_name);
                        YHquImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        TextView PrTextName = view.findViewById(R.id.index_weathertime2_yunhai_pr_name);
                        PrTextName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView LightName = view.findViewById(R.id.index_weathertime2_yunhai_light_name);
                        LightName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView CchHeightName = view.findViewById(R.id.index_weathertime2_yunhai_cc_height_name);
                        CchHeightName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView PrTimeName = view.findViewById(R.id.index_weathertime2_yunhai_maxpr_time_name);
                        PrTimeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView Text = view.findViewById(R.id.index_weathertime2_yunhai_chart_title);
                        Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        // Big-text mode shows update-time view 3 and hides view 2 with GONE,
                        // leaving view 1 as it is. Pages 3 and 4 follow the same pattern.
                        mYunhaiUpdateTime3.setSelected(true);
                        mYunhaiUpdateTime3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mYunhaiUpdateTime3.setGravity(Gravity.CENTER_VERTICAL);
                        mYunhaiUpdateTime3.setVisibility(View.VISIBLE);
                        mYunhaiUpdateTime2.setVisibility(View.GONE);
                        mYunhaiLocHeight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mYunHaiPr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYunHaiPrTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYunHaiCcHeight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYunHaiLineHeight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYunHaiLight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        yunhaiSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                    break;
                case 3:
                    mWuSongTab1 = view.findViewById(R.id.index_weathertime2_wusong_tab1);
                    mWuSongTab2 = view.findViewById(R.id.index_weathertime2_wusong_tab2);
                    mWuSongTab3 = view.findViewById(R.id.index_weathertime2_wusong_tab3);
                    ivWsVip1 = view.findViewById(R.id.iv_ws_vip1);
                    ivWsVip2 = view.findViewById(R.id.iv_ws_vip2);
                    wusongSeat = view.findViewById(R.id.wusong_seat);
                    mWuSongUpdateTime1 = view.findViewById(R.id.index_weathertime2_wusong_updatetime1);
                    mWuSongUpdateTime2 = view.findViewById(R.id.index_weathertime2_wusong_updatetime2);
                    mWuSongUpdateTime3 = view.findViewById(R.id.index_weathertime2_wusong_updatetime3);
                    mWuSongPrText = view.findViewById(R.id.index_weathertime2_wusong_pr);
                    mWuSongTimeText = view.findViewById(R.id.index_weathertime2_wusong_maxpr_time);
                    WScombinedChart = view.findViewById(R.id.index_weathertime2_wusong_chart);
                    WSprImg = view.findViewById(R.id.fragment_index_weathertime2_ws_img1);
                    WSnoData = view.findViewById(R.id.no_data_linear_ws);
                    WsErrorImg = view.findViewById(R.id.wusong_errordata_img);
                    // Like every page's reload button, this is found on this page's own view.
                    TextView WSNoData = view.findViewById(R.id.nodata_reload);
                    WSNoData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initLocation(3);
                        }
                    });
                    TextView WsNoDataVip = view.findViewById(R.id.ws_no_data_vip);
                    WsNoDataVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                            intent.putExtra("web_url", "https://member.example/APPMap/app-html/hyqy_318/index.html");
                            startActivity(intent);
                        }
                    });
                    mWSvip = view.findViewById(R.id.mWSvip);
                    ImageView WSVideoHelpButton = view.findViewById(R.id.ws_video_help_button);
                    WSVideoHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            intent.putExtra("Video_Url", "https://video.baichuan.tech/sv/582c99b1-18ec1f18af7/582c99b1-18ec1f18af7.mp4");
                            startActivity(intent);
                        }
                    });
                    // This chart gets only the placeholder text here. Its touch and scale settings
                    // stay at the chart defaults, unlike the chart on page 2.
                    WScombinedChart.setNoDataText("数据加载中");
                    wusongSeat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                            intent.putExtra("lat", mLatLng.getLatitude());
                            intent.putExtra("lng", mLatLng.getLongitude());
                            intent.putExtra("tagID", "1561534451497181184");
                            intent.putExtra("title", TabNames[3]);
                            startActivity(intent);
                        }
                    });
                    if (Global.AppBigText) {
                        TextView WSPrImgName = view.findViewById(R.id.fragment_wusong_primg_name);
                        WSPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView WSDistanceImgName = view.findViewById(R.id.fragment_wusong_distance_name);
                        WSDistanceImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        TextView PrTextName = view.findViewById(R.id.index_weathertime2_wusong_pr_name);
                        PrTextName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView PrTimeName = view.findViewById(R.id.index_weathertime2_wusong_maxpr_time_name);
                        PrTimeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView Text = view.findViewById(R.id.fragment_wusong_updatetime_title);
                        Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        // This follows page 2's pattern: view 3 is shown, and view 2 is set to
                        // GONE.
                        mWuSongUpdateTime3.setSelected(true);
                        mWuSongUpdateTime3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWuSongUpdateTime3.setGravity(Gravity.CENTER_VERTICAL);
                        mWuSongUpdateTime3.setVisibility(View.VISIBLE);
                        mWuSongUpdateTime2.setVisibility(View.GONE);
                        mWuSongPrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mWuSongTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        wusongSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                    break;
                case 4:
                    mCaiHongTab1 = view.findViewById(R.id.index_weathertime2_caihong_tab1);
                    mCaiHongTab2 = view.findViewById(R.id.index_weathertime2_caihong_tab2);
                    mCaiHongTab3 = view.findViewById(R.id.index_weathertime2_caihong_tab3);
                    ivChVip1 = view.findViewById(R.id.iv_ch_vip1);
                    ivChVip2 = view.findViewById(R.id.iv_ch_vip2);
                    caihongSeat = view.findViewById(R.id.caihong_seat);
                    mCaiHongUpdateTime1 = view.findViewById(R.id.index_weathertime2_caihong_updatetime1);
                    mCaiHongUpdateTime2 = view.findViewById(R.id.index_weathertime2_caihong_updatetime2);
                    mCaiHongUpdateTime3 = view.findViewById(R.id.index_weathertime2_caihong_updatetime3);
                    mCaiHongPrText = view.findViewById(R.id.index_weathertime2_caihong_pr);
                    mCaiHongTimeText = view.findViewById(R.id.index_weathertime2_caihong_maxpr_time);
                    CHcombinedChart = view.findViewById(R.id.index_weathertime2_caihong_chart);
                    CHprImg = view.findViewById(R.id.fragment_index_weathertime2_ch_img1);
                    CHnoData = view.findViewById(R.id.no_data_linear_ch);
                    ChErrorImg = view.findViewById(R.id.caihong_errordata_img);
                    // Like every page's reload button, this is found on this page's own view.
                    TextView CHNoData = view.findViewById(R.id.nodata_reload);
                    mCHvip = view.findViewById(R.id.mCHvip);
                    CHNoData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initLocation(4);
                        }
                    });
                    TextView CHNoDataVip = view.findViewById(R.id.ch_no_data_vip);
                    CHNoDataVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                            intent.putExtra("web_url", "https://member.example/APPMap/app-html/hyqy_318/index.html");
                            startActivity(intent);
                        }
                    });
                    // As on page 3, only the placeholder is set here. Touch and scaling stay at
                    // the chart defaults.
                    CHcombinedChart.setNoDataText("数据加载中");
                    caihongSeat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                            intent.putExtra("lat", mLatLng.getLatitude());
                            intent.putExtra("lng", mLatLng.getLongitude());
                            intent.putExtra("tagID", "1561534473408225280");
                            intent.putExtra("title", TabNames[4]);
                            startActivity(intent);
                        }
                    });
                    if (Global.AppBigText) {
                        TextView CHPrImgName = view.findViewById(R.id.fragment_caihong_primg_name);
                        CHPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView CHDistanceImgName = view.findViewById(R.id.fragment_caihong_distance_name);
                        CHDistanceImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        TextView PrTextName = view.findViewById(R.id.fragment_caihong_pr_name);
                        PrTextName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView PrTimeName = view.findViewById(R.id.fragment_caihong_time_name);
                        PrTimeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView Text = view.findViewById(R.id.fragment_caihong_updatetime_title);
                        Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        LinearLayout KBLinear = view.findViewById(R.id.framgnet_caihong_kongbai);
                        // This layout is set to GONE only in big-text mode, which frees its space
                        // for the larger text.
                        KBLinear.setVisibility(View.GONE);
                        // This follows page 2's pattern: view 3 is shown, and view 2 is set to
                        // GONE.
                        mCaiHongUpdateTime3.setSelected(true);
                        mCaiHongUpdateTime3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mCaiHongUpdateTime3.setGravity(Gravity.CENTER_VERTICAL);
                        mCaiHongUpdateTime3.setVisibility(View.VISIBLE);
                        mCaiHongUpdateTime2.setVisibility(View.GONE);
                        mCaiHongPrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mCaiHongTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        caihongSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                    break;
            }
        }

    }

}
