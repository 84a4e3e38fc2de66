package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import com.jd.ad.sdk.fdt.utils.HandlerUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.Global.TravelTimeGlobal;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.mvp.contract.SpecialLandscapeContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.SpecialLandscapePresenter;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMemberActivity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Fragment holding five forecast pages in a view pager, indexed 0 zhaoXia, 1 wanXia, 2 yunHai, 3
 * wuSong, 4 caiHong. The same indices are used by initLocation and setErrorImageVisibility.
 */
public class SpecialLandscapeFragment extends BaseFragment<SpecialLandscapePresenter, Object> implements SpecialLandscapeContract.View {

    private SpecialLandscapePresenter specialLandscapePresenter;

    @BindView(R.id.fragment_index_viewpager)
    AutoHeightViewPager viewPager;

    /**
     * Every data request sends this position, so it stays on Global.BeiJingLatLng until it is
     * reassigned.
     */
    private LatLng mLatLng = Global.BeiJingLatLng;
    private int unselect_bg;
    private int unselect_text;
    private int select_bg;
    private int select_text;

    private LinearLayout ZxErrorImg;
    private LinearLayout WxErrorImg;
    private LinearLayout YhErrorImg;
    private LinearLayout WsErrorImg;
    private LinearLayout ChErrorImg;

    /**
     * vipNodata and vipViews are paired by index. vipNodata must be at least as long as vipViews,
     * or the loops in setErrorImageVisibility throw.
     */
    private ArrayList<LinearLayout> vipNodata;
    private ArrayList<LinearLayout> vipViews;
    private ArrayList<ImageView> vipIvs = new ArrayList<>();

    private TextView ChanceTab1, ChanceTab2, ChanceTab3;
    private TextView ChanceTab11, ChanceTab21, ChanceTab31;
    private TextView mCaiHongTab1, mCaiHongTab2, mCaiHongTab3;
    private TextView mYunHaiTab1, mYunHaiTab2, mYunHaiTab3;
    private TextView mWuSongTab1, mWuSongTab2, mWuSongTab3;

    // 晚霞
    private TextView mPrText;
    private TextView mQuText;
    private TextView mTimeText;

    private TextView mAQIText;
    private TextView mDistanceText;
    private TextView mWxContiditonTextView;

    private ProgressBar mDay1Progress;
    private ProgressBar mDay2Progress;
    private ProgressBar mDay3Progress;

    private TextView mDay1Value;
    private TextView mDay2Value;
    private TextView mDay3Value;

    private SquareImageView WXprImg, WXquImg;
    private final ArrayList<WanXiaViewBean> wanXiaViewBeans = new ArrayList<>();
    private String dataJson_small;

    /**
     * One flag per page. Java starts them false, so a page requests nothing until its flag is set;
     * initLocation clears the flag again.
     */
    private boolean wanXiaReload;
    private boolean zhaoXiaReload;
    private boolean yunHaiReload;
    private boolean wuSongReload;
    private boolean caiHongReload;

    /**
     * Fills the TravelTimeGlobal sunrise and sunset strings for today, tomorrow and the day after,
     * in that order.
     */
    private void ComputeMoonTime(LatLng latlng) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        double Lat = latlng.getLatitude();
        double Lng = latlng.getLongitude();
        double Zone = Global.TIMEZOONE;
        try {
            Date d = new Date();
            Calendar theDate = Calendar.getInstance();
            theDate.add(Calendar.DAY_OF_MONTH, -1);
            theDate.add(Calendar.DAY_OF_MONTH, 1);
            // Only the start of each sunrise or sunset range is kept.
            SunAllTimeRangeGet jistr = SunTime.getAllTimeRange(d, Lat, Lng, Zone, 0);
            TravelTimeGlobal.SunRise = DateToString(jistr.getSunrise().getStart());
            TravelTimeGlobal.SunSet = DateToString(jistr.getSunset().getStart());

            // Offsets are counted from the same Date d, so all three days share one base instant.
            Date d1 = TimeUtil.addDays(d, 1);
            SunAllTimeRangeGet jistr1 = SunTime.getAllTimeRange(d1, Lat, Lng, Zone, 0);
            TravelTimeGlobal.SunRiseT = DateToString(jistr1.getSunrise().getStart());
            TravelTimeGlobal.SunSetT = DateToString(jistr1.getSunset().getStart());

            Date d2 = TimeUtil.addDays(d, 2);
            SunAllTimeRangeGet jistr2 = SunTime.getAllTimeRange(d2, Lat, Lng, Zone, 0);
            TravelTimeGlobal.SunRiseDT = DateToString(jistr2.getSunrise().getStart());
            TravelTimeGlobal.SunSetDT = DateToString(jistr2.getSunset().getStart());
        } catch (ParseException | IllegalAccessException throwables) {
            // On failure the fields already assigned keep their new values and the later ones keep
            // their old values.
            throwables.printStackTrace();
        }
    }

    /**
     * A null date becomes "无" instead of throwing. A new SimpleDateFormat is built per call
     * because instances are not thread-safe and must not be shared.
     */
    private String DateToString(Date d) {
        String s_date = "无";
        if (d != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            s_date = sdf.format(d);
        }
        return s_date;
    }

    /**
     * For the visible page, gives the first day tab the selected styling and the other two the
     * unselected styling, then loads that page's data if its flag is set.
     */
    private void RefreshOtherPage() {
        int currentItem = viewPager.getCurrentItem();
        switch (currentItem) {
            case 0: {
                // Tabs may not be bound yet. Styling is then skipped, but the data request below
                // still runs.
                if (ChanceTab11 != null && ChanceTab21 != null && ChanceTab31 != null) {
                    ChanceTab11.setBackgroundColor(select_bg);
                    ChanceTab11.setText(select_text);
                    ChanceTab21.setBackgroundColor(unselect_bg);
                    ChanceTab21.setText(unselect_text);
                    ChanceTab31.setBackgroundColor(unselect_bg);
                    ChanceTab31.setText(unselect_text);
                }
                initLocation(0);

                break;
            }
            case 1: {


                if (ChanceTab1 != null && ChanceTab2 != null && ChanceTab3 != null) {
                    ChanceTab1.setBackgroundColor(select_bg);
                    ChanceTab1.setText(select_text);
                    ChanceTab2.setBackgroundColor(unselect_bg);
                    ChanceTab2.setText(unselect_text);
                    ChanceTab3.setBackgroundColor(unselect_bg);
                    ChanceTab3.setText(unselect_text);
                }
                initLocation(1);

                break;
            }
            case 2: {


                if (mYunHaiTab1 != null && mYunHaiTab2 != null && mYunHaiTab3 != null) {
                    mYunHaiTab1.setBackgroundColor(select_bg);
                    mYunHaiTab1.setText(select_text);
                    mYunHaiTab2.setBackgroundColor(unselect_bg);
                    mYunHaiTab2.setText(unselect_text);
                    mYunHaiTab3.setBackgroundColor(unselect_bg);
                    mYunHaiTab3.setText(unselect_text);
                }
                initLocation(2);
                break;
            }
            case 3: {


                if (mWuSongTab1 != null && mWuSongTab2 != null && mWuSongTab3 != null) {
                    mWuSongTab1.setBackgroundColor(select_bg);
                    mWuSongTab1.setText(select_text);
                    mWuSongTab2.setBackgroundColor(unselect_bg);
                    mWuSongTab2.setText(unselect_text);
                    mWuSongTab3.setBackgroundColor(unselect_bg);
                    mWuSongTab3.setText(unselect_text);
                }
                initLocation(3);
                break;
            }
            case 4: {


                if (mCaiHongTab1 != null && mCaiHongTab2 != null && mCaiHongTab3 != null) {
                    mCaiHongTab1.setBackgroundColor(select_bg);
                    mCaiHongTab1.setText(select_text);
                    mCaiHongTab2.setBackgroundColor(unselect_bg);
                    mCaiHongTab2.setText(unselect_text);
                    mCaiHongTab3.setBackgroundColor(unselect_bg);
                    mCaiHongTab3.setText(unselect_text);
                }
                initLocation(4);
                break;
            }
        }
    }

    // Requests the page's data once when its reload flag is set, then clears the flag
    private void initLocation(int s) {
        // Indices outside 0 to 4 do nothing.
        switch (s) {
            case 0: {
                if (zhaoXiaReload) {
                    // Coordinates go as strings by concatenation, so 39.9 becomes "39.9".
                    specialLandscapePresenter.getZhaoXiaData3(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "");
                    // Cleared once the request is issued, not on success. A failed load is not
                    // retried unless the flag is set again.
                    zhaoXiaReload = false;
                }
                break;
            }
            case 1: {
                if (wanXiaReload) {
                    specialLandscapePresenter.getWanXiaData3(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "");
                    wanXiaReload = false;
                }

                break;
            }
            case 2: {
                if (yunHaiReload) {
                    specialLandscapePresenter.getYunHaiData(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "");
                    yunHaiReload = false;
                }

                break;
            }
            case 3: {
                if (wuSongReload) {
                    specialLandscapePresenter.getWuSongData(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "");
                    wuSongReload = false;
                }

                break;
            }
            case 4: {
                if (caiHongReload) {
                    specialLandscapePresenter.getCaiHongData(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "");
                    caiHongReload = false;
                }

                break;
            }
        }
    }

    /**
     * Posts to the UI thread so callers on any thread can use it. Every call re-applies the
     * membership gating, whatever the type.
     */
    @Override
    public void setErrorImageVisibility(int Visibility, int type) {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A vipstate of 0 hides the locked content and shows the placeholders and lock
                // icons; any other value does the reverse.
                if (GlobalTravelUser.getVipstate() == 0) {
                    for (int i = 0; i < vipViews.size(); i++) {
                        vipViews.get(i).setVisibility(View.GONE);
                        vipNodata.get(i).setVisibility(View.VISIBLE);
                        // setOnClickListener replaces the earlier listener, so repeated calls do
                        // not stack handlers. This placeholder passes a "title" extra, unlike the
                        // day tabs, which pass "web_url".
                        vipNodata.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), TravelMemberActivity.class);
                                intent.putExtra("title", getResources().getString(R.string.members_center));
                                startActivity(intent);
                            }
                        });
                    }
                    for (int i = 0; i < vipIvs.size(); i++) {
                        vipIvs.get(i).setVisibility(View.VISIBLE);
                    }
                } else {
                    for (int i = 0; i < vipViews.size(); i++) {
                        vipViews.get(i).setVisibility(View.VISIBLE);
                        vipNodata.get(i).setVisibility(View.GONE);
                    }
                    for (int i = 0; i < vipIvs.size(); i++) {
                        vipIvs.get(i).setVisibility(View.GONE);
                    }
                }


                // type is the page index. The error view is null-checked because it may not be
                // bound yet.
                switch (type) {
                    case 0: {
                        if (ZxErrorImg != null) {
                            ZxErrorImg.setVisibility(Visibility);
                        }
                        break;
                    }
                    case 1: {
                        if (WxErrorImg != null) {
                            WxErrorImg.setVisibility(Visibility);
                        }
                        break;
                    }
                    case 2: {
                        if (YhErrorImg != null) {
                            YhErrorImg.setVisibility(Visibility);
                        }
                        break;
                    }
                    case 3: {
                        if (WsErrorImg != null) {
                            WsErrorImg.setVisibility(Visibility);
                        }
                        break;
                    }
                    case 4: {
                        if (ChErrorImg != null) {
                            ChErrorImg.setVisibility(Visibility);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Clears and refills the field list in place so the final reference keeps pointing at current
     * data. Needs at least three entries, one per day; fewer throws IndexOutOfBoundsException.
     */
    @Override
    public void setWanXiaDataView(ArrayList<WanXiaViewBean> wanXiaViewBeansResult, int index) {
        wanXiaViewBeans.clear();
        wanXiaViewBeans.addAll(wanXiaViewBeansResult);

        // Runs before the list is read below, with the same refreshed data.
        setWanXiaDayDataView(index);

        // Large-text mode uses 21dip for the values and 18dip for the condition text.
        if (Global.AppBigText) {
            //字体尺寸设置
            mPrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mQuText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);

            mAQIText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mDistanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mWxContiditonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }

        //数据赋值
        mDay1Value.setText(wanXiaViewBeans.get(0).getProgressPr() + "%");
        mDay2Value.setText(wanXiaViewBeans.get(1).getProgressPr() + "%");
        mDay3Value.setText(wanXiaViewBeans.get(2).getProgressPr() + "%");
        // Each bar takes the same value as its label, so 65 shows "65%" at 65 on the bar. The bar
        // colour comes from the quality value, not the probability.
        mDay1Progress.setProgress(wanXiaViewBeans.get(0).getProgressPr());
        mDay1Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(0).getProgressQu()));

        mDay2Progress.setProgress(wanXiaViewBeans.get(1).getProgressPr());
        mDay2Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(1).getProgressQu()));

        mDay3Progress.setProgress(wanXiaViewBeans.get(2).getProgressPr());
        mDay3Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(2).getProgressQu()));
    }

    /**
     * Wires the three day tabs to day indices 0, 1 and 2. Tab one is always open; tabs two and
     * three need a nonzero vipstate, otherwise they open TravelMemberActivity.
     */
    private void initWanDayButtonClick(TextView textView1, TextView textView2, TextView textView3) {
        textView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                textView1.setBackgroundColor(select_bg);
                textView1.setTextColor(select_text);
                textView2.setBackgroundColor(unselect_bg);
                textView2.setTextColor(unselect_text);
                textView3.setBackgroundColor(unselect_bg);
                textView3.setTextColor(unselect_text);
                setWanXiaDayDataView(0);
                // In getImageData the last argument is 0 for WXprImg and 1 for WXquImg, and the
                // third is the day index.
                getImageData(dataJson_small, WXprImg, 0, 0);
                getImageData(dataJson_small, WXquImg, 0, 1);
                WeatherImgClick(WXprImg, "晚霞概率", 0, "S", "PR");
                WeatherImgClick(WXquImg, "晚霞质量", 0, "S", "QU");
            }
        });

        textView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Membership is read at click time, so a change in vipstate applies without
                // rewiring the listeners.
                int vipstate = GlobalTravelUser.getVipstate();
                if (vipstate != 0) {
                    // Styling changes only for members, so a non-member click leaves the previous
                    // selection shown.
                    textView1.setBackgroundColor(unselect_bg);
                    textView1.setTextColor(unselect_text);
                    textView2.setBackgroundColor(select_bg);
                    textView2.setTextColor(select_text);
                    textView3.setBackgroundColor(unselect_bg);
                    textView3.setTextColor(unselect_text);
                    setWanXiaDayDataView(1);
                    getImageData(dataJson_small, WXprImg, 1, 0);
                    getImageData(dataJson_small, WXquImg, 1, 1);
                    WeatherImgClick(WXprImg, "晚霞概率", 1, "S", "PR");
                    WeatherImgClick(WXquImg, "晚霞质量", 1, "S", "QU");
                } else {
                    Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://weather-service.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });

        textView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int vipstate = GlobalTravelUser.getVipstate();
                if (vipstate != 0) {
                    textView1.setBackgroundColor(unselect_bg);
                    textView1.setTextColor(unselect_text);
                    textView2.setBackgroundColor(unselect_bg);
                    textView2.setTextColor(unselect_text);
                    textView3.setBackgroundColor(select_bg);
                    textView3.setTextColor(select_text);
                    setWanXiaDayDataView(2);
                    getImageData(dataJson_small, WXprImg, 2, 0);
                    getImageData(dataJson_small, WXquImg, 2, 1);
                    WeatherImgClick(WXprImg, "晚霞概率", 2, "S", "PR");
                    WeatherImgClick(WXquImg, "晚霞质量", 2, "S", "QU");
                } else {
                    Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://weather-service.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });
    }
}
