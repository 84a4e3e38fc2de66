package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.IndexWebActivity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;
import java.util.ArrayList;
import java.util.Random;

/**
 * Index fragment whose ViewPager pages each load their own data when shown. The hourly lists
 * scroll horizontally in blocks of 24 hour cells per day.
 */
@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {
    private LinearLayout CHnoData;
    private TextView ChanceTab1;
    private TextView ChanceTab11;
    private TextView ChanceTab2;
    private TextView ChanceTab21;
    private TextView ChanceTab3;
    private TextView ChanceTab31;
    private LinearLayout WSnoData;
    private LinearLayout WXnoData;
    private SquareImageView WXprImg;
    private SquareImageView WXquImg;
    private LinearLayout YHnoData;
    private LinearLayout ZXnoData;
    private ImageView ZXprImg;
    private ImageView ZXquImg;
    private IndexFragmentPresenter indexFragmentPresenter;
    private TextView jgTab1;
    private TextView jgTab2;
    private TextView jgTab3;
    private LinearLayout lljg1;
    private LinearLayout lljg2;
    private LinearLayout lljg3;
    private LinearLayout mCHvip;
    private TextView mCaiHongTab1;
    private TextView mCaiHongTab2;
    private TextView mCaiHongTab3;
    private TextView mHorizontalTimeText;
    private LinearLayout mLinearWXvip;
    private LinearLayout mLinearZXvip;
    private LinearLayout mWSvip;
    private TextView mWuSongTab1;
    private TextView mWuSongTab2;
    private TextView mWuSongTab3;
    private LinearLayout mYHvip;
    private TextView mYunHaiTab1;
    private TextView mYunHaiTab2;
    private TextView mYunHaiTab3;
    private int select_bg;
    private TabLayout tabLayout;
    private int unselect_bg;
    @BindView(R.id.viewPager)
    AutoHeightViewPager viewPager;
    // One time label per day, indexed by day number. The scroll handlers move each label through
    // its left padding.
    private final ArrayList<TextView> mWeatherScrollTimes;
    private final ArrayList<String> dayTabs;
    // Width of one hour cell in dp. It is converted to px before any scroll arithmetic.
    private int hourListWidth;
    int index_height;
    private LatLng nowLatLng;
    private final ArrayList<TextView> mTideScrollTimes;


    // Refreshes whichever page is current. Pages 0 and 6 are never reset, even for a logged-in
    // non-VIP user after a location change.
    private void RefreshOtherPage() {
        // The reset must run before the switch so that the switch then takes the page-0 branch
        // instead of loading a page the user is sent away from.
        if (viewPager.getCurrentItem() != 0 && viewPager.getCurrentItem() != 6) {
            if (Global.isLogin && !GlobalUser.isVip) {
                // 已登录的非会员在切换位置后回到第一页
                if (Global.isChangeLoc) {
                    viewPager.setCurrentItem(0);
                    tabLayout.getTabAt(0).select();
                    tabLayout.setScrollPosition(0, 0, true);
                }
            }
        }

        switch (viewPager.getCurrentItem()) {
            case 0:
                // The larger height is set only when big text is on. Otherwise the previous value
                // is kept.
                if (Global.AppBigText) {
                    index_height = 1170;
                }
                break;
            case 1:
                // The tab views may still be null if this page's layout has not been bound yet, so
                // the highlight is skipped rather than crashing. The data request still goes out.
                if (ChanceTab1 != null && ChanceTab2 != null && ChanceTab3 != null) {
                    ChanceTab1.setBackgroundColor(select_bg);
                    ChanceTab2.setBackgroundColor(unselect_bg);
                    ChanceTab3.setBackgroundColor(unselect_bg);
                }
                updateChanceTabVipVisibility(mLinearWXvip, WXnoData);
                // Each page has its own request code. The codes do not follow page order: page 4
                // uses 1007 and page 5 uses 1006.
                requestData(1003);
                break;
            case 2:
                if (ChanceTab11 != null && ChanceTab21 != null && ChanceTab31 != null) {
                    ChanceTab11.setBackgroundColor(select_bg);
                    ChanceTab21.setBackgroundColor(unselect_bg);
                    ChanceTab31.setBackgroundColor(unselect_bg);
                }
                updateChanceTabVipVisibility(mLinearZXvip, ZXnoData);
                requestData(1004);
                break;
            case 3:
                if (mYunHaiTab1 != null && mYunHaiTab2 != null && mYunHaiTab3 != null) {
                    mYunHaiTab1.setBackgroundColor(select_bg);
                    mYunHaiTab2.setBackgroundColor(unselect_bg);
                    mYunHaiTab3.setBackgroundColor(unselect_bg);
                }
                updateChanceTabVipVisibility(mYHvip, YHnoData);
                requestData(1005);
                break;
            case 4:
                if (mCaiHongTab1 != null && mCaiHongTab2 != null && mCaiHongTab3 != null) {
                    mCaiHongTab1.setBackgroundColor(select_bg);
                    mCaiHongTab2.setBackgroundColor(unselect_bg);
                    mCaiHongTab3.setBackgroundColor(unselect_bg);
                }
                updateChanceTabVipVisibility(mCHvip, CHnoData);
                requestData(1007);
                break;
            case 5:
                if (mWuSongTab1 != null && mWuSongTab2 != null && mWuSongTab3 != null) {
                    mWuSongTab1.setBackgroundColor(select_bg);
                    mWuSongTab2.setBackgroundColor(unselect_bg);
                    mWuSongTab3.setBackgroundColor(unselect_bg);
                }
                updateChanceTabVipVisibility(mWSvip, WSnoData);
                requestData(1006);
                break;
            case 6:
                applyTideNowCityAfterPageReady();
                break;
            case 7:
                if (jgTab1 != null && jgTab2 != null && jgTab3 != null) {
                    jgTab1.setBackgroundColor(select_bg);
                    lljg1.setVisibility(View.VISIBLE);
                    jgTab2.setBackgroundColor(unselect_bg);
                    lljg2.setVisibility(View.GONE);
                    jgTab3.setBackgroundColor(unselect_bg);
                    lljg3.setVisibility(View.GONE);
                }
                requestData(1011);
                break;
        }


    }

    // Maps a horizontal scroll offset in px to the day under the view. It updates the header text
    // and the day background, and slides that day's label by padding. Each day spans oneHourWidth
    // * 24 px. The band for day n runs from 24n hours to 24(n+1) hours minus four label widths, so
    // in the last 4 * 35 dp of each day nothing changes. For example, with hourListWidth 40 at
    // density 1, day 0 covers 0..820 px and 820..960 px is a dead zone.
    private void ScrollTimeText(int ScrollTime) {
        int oneHourWidth = DisplayUtils.dp2px(requireActivity(), hourListWidth);
        // Integer division: an odd hourListWidth loses its half dp here.
        int oneHourWidth_1half = DisplayUtils.dp2px(requireActivity(), hourListWidth / 2);
        int RttmTvWidth = DisplayUtils.dp2px(requireActivity(), 35.0F);
        Log.e("bazzi", "x=" + ScrollTime);

        // With no day tabs nothing is updated. mWeatherScrollTimes is not checked, so it must hold
        // at least as many labels as the highest day reached, or get() throws.
        if (!dayTabs.isEmpty()) {

            // Offsets below 0 match no band and leave everything as it was.
            if (ScrollTime >= 0 && ScrollTime <= oneHourWidth * 24 - RttmTvWidth * 4) {//第一天
                mHorizontalTimeText.setText(dayTabs.get(0));
                mWeatherScrollTimes.get(0).setPadding(ScrollTime, 0, 0, 0);
                selectWeatherBg(getDayListViewBg(0), 0);

            } else if (oneHourWidth * 24 <= ScrollTime && ScrollTime <= oneHourWidth * 48 - RttmTvWidth * 4) {//第二天
                mHorizontalTimeText.setText(dayTabs.get(1));
                selectWeatherBg(getDayListViewBg(1), 1);
                // Padding is the offset into the day, clamped to 0 at the exact day start.
                if (ScrollTime - oneHourWidth * 24 > 0) {
                    mWeatherScrollTimes.get(1).setPadding(ScrollTime - oneHourWidth * 24, 0, 0, 0);
                } else {
                    mWeatherScrollTimes.get(1).setPadding(0, 0, 0, 0);
                }

            } else if (oneHourWidth * 48 <= ScrollTime && ScrollTime <= oneHourWidth * 72 - RttmTvWidth * 4) {//第三天
                mHorizontalTimeText.setText(dayTabs.get(2));
                selectWeatherBg(getDayListViewBg(2), 2);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 48) {//居中
                    if (ScrollTime - oneHourWidth * 48 > 0) {
                        mWeatherScrollTimes.get(2).setPadding(ScrollTime - oneHourWidth * 48, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(2).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (oneHourWidth * 72 <= ScrollTime && ScrollTime <= oneHourWidth * 96 - RttmTvWidth * 4) {//第四天
                mHorizontalTimeText.setText(dayTabs.get(3));
                selectWeatherBg(getDayListViewBg(3), 3);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 72) {
                    if (ScrollTime - oneHourWidth * 72 > 0) {
                        mWeatherScrollTimes.get(3).setPadding(ScrollTime - oneHourWidth * 72, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(3).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 96 && ScrollTime <= oneHourWidth * 120 - RttmTvWidth * 4) {//第五天
                mHorizontalTimeText.setText(dayTabs.get(4));
                selectWeatherBg(getDayListViewBg(4), 4);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 96) {
                    if (ScrollTime - oneHourWidth * 96 > 0) {
                        mWeatherScrollTimes.get(4).setPadding(ScrollTime - oneHourWidth * 96, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(4).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 120 && ScrollTime <= oneHourWidth * 144 - RttmTvWidth * 4) {//第六天
                mHorizontalTimeText.setText(dayTabs.get(5));
                selectWeatherBg(getDayListViewBg(5), 5);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 120) {
                    if (ScrollTime - oneHourWidth * 120 > 0) {
                        mWeatherScrollTimes.get(5).setPadding(ScrollTime - oneHourWidth * 120, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(5).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 144 && ScrollTime <= oneHourWidth * 168 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(6));
                selectWeatherBg(getDayListViewBg(6), 6);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 144) {
                    if (ScrollTime - oneHourWidth * 144 > 0) {
                        mWeatherScrollTimes.get(6).setPadding(ScrollTime - oneHourWidth * 144, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(6).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 168 && ScrollTime <= oneHourWidth * 192 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(7));
                selectWeatherBg(getDayListViewBg(7), 7);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 168) {
                    if (ScrollTime - oneHourWidth * 168 > 0) {
                        mWeatherScrollTimes.get(7).setPadding(ScrollTime - oneHourWidth * 168, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(7).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 192 && ScrollTime <= oneHourWidth * 216 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(8));
                selectWeatherBg(getDayListViewBg(8), 8);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 192) {
                    if (ScrollTime - oneHourWidth * 192 > 0) {
                        mWeatherScrollTimes.get(8).setPadding(ScrollTime - oneHourWidth * 192, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(8).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 216 && ScrollTime <= oneHourWidth * 240 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(9));
                selectWeatherBg(getDayListViewBg(9), 9);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 216) {
                    if (ScrollTime - oneHourWidth * 216 > 0) {
                        mWeatherScrollTimes.get(9).setPadding(ScrollTime - oneHourWidth * 216, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(9).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 240 && ScrollTime <= oneHourWidth * 264 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(10));
                selectWeatherBg(getDayListViewBg(10), 10);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 240) {
                    if (ScrollTime - oneHourWidth * 240 > 0) {
                        mWeatherScrollTimes.get(10).setPadding(ScrollTime - oneHourWidth * 240, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(10).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 264 && ScrollTime <= oneHourWidth * 288 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(11));
                selectWeatherBg(getDayListViewBg(11), 11);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 264) {
                    if (ScrollTime - oneHourWidth * 264 > 0) {
                        mWeatherScrollTimes.get(11).setPadding(ScrollTime - oneHourWidth * 264, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(11).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 288 && ScrollTime <= oneHourWidth * 312 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(12));
                selectWeatherBg(getDayListViewBg(12), 12);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 288) {
                    if (ScrollTime - oneHourWidth * 288 > 0) {
                        mWeatherScrollTimes.get(12).setPadding(ScrollTime - oneHourWidth * 288, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(12).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 312 && ScrollTime <= oneHourWidth * 336 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(13));
                selectWeatherBg(getDayListViewBg(13), 13);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 312) {
                    if (ScrollTime - oneHourWidth * 312 > 0) {
                        mWeatherScrollTimes.get(13).setPadding(ScrollTime - oneHourWidth * 312, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(13).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 336 && ScrollTime <= oneHourWidth * 360 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(14));
                selectWeatherBg(getDayListViewBg(14), 14);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 336) {
                    if (ScrollTime - oneHourWidth * 336 > 0) {
                        mWeatherScrollTimes.get(14).setPadding(ScrollTime - oneHourWidth * 336, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(14).setPadding(0, 0, 0, 0);
                    }
                }

            }
        }
    }

    // Same banding as ScrollTimeText but for the tide list, with only seven days (0..6) and no
    // header text or background change. Beyond 168 hours nothing is updated.
    private void TideScrollTimeText(int TideScrollTime) {//潮汐页面滚动时时间控件
        int oneHourWidth = DisplayUtils.dp2px(requireActivity(), hourListWidth);
        int oneHourWidth_1half = DisplayUtils.dp2px(requireActivity(), hourListWidth / 2);
        // Unlike ScrollTimeText, the four-label margin is already multiplied in here, so the band
        // ends subtract RttmTvWidth once.
        int RttmTvWidth = DisplayUtils.dp2px(requireActivity(), 35.0F) * 4;

        LogUtil.e("TideScrollTimeText", TideScrollTime + "");
        if (TideScrollTime >= 0 && TideScrollTime <= oneHourWidth * 24 - RttmTvWidth) {//第一天

            mTideScrollTimes.get(0).setPadding(TideScrollTime, 0, 0, 0);

        } else if (TideScrollTime >= oneHourWidth * 24 && TideScrollTime <= oneHourWidth * 48 - RttmTvWidth) {//第二天

            if (TideScrollTime - oneHourWidth * 24 > 0) {
                mTideScrollTimes.get(1).setPadding(TideScrollTime - oneHourWidth * 24, 0, 0, 0);
            } else {
                mTideScrollTimes.get(1).setPadding(0, 0, 0, 0);
            }

        } else if (TideScrollTime >= oneHourWidth * 48 && TideScrollTime <= oneHourWidth * 72 - RttmTvWidth) {//第三天

            if (TideScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 48) {//居中
                if (TideScrollTime - oneHourWidth * 48 > 0) {
                    mTideScrollTimes.get(2).setPadding(TideScrollTime - oneHourWidth * 48, 0, 0, 0);
                } else {
                    mTideScrollTimes.get(2).setPadding(0, 0, 0, 0);
                }
            }

        } else if (TideScrollTime >= oneHourWidth * 72 && TideScrollTime <= oneHourWidth * 96 - RttmTvWidth) {//第四天

            if (TideScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 72) {
                if (TideScrollTime - oneHourWidth * 72 > 0) {
                    mTideScrollTimes.get(3).setPadding(TideScrollTime - oneHourWidth * 72, 0, 0, 0);
                } else {
                    mTideScrollTimes.get(3).setPadding(0, 0, 0, 0);
                }
            }

        } else if (TideScrollTime >= oneHourWidth * 96 && TideScrollTime <= oneHourWidth * 120 - RttmTvWidth) {//第五天

            if (TideScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 96) {
                if (TideScrollTime - oneHourWidth * 96 > 0) {
                    mTideScrollTimes.get(4).setPadding(TideScrollTime - oneHourWidth * 96, 0, 0, 0);
                } else {
                    mTideScrollTimes.get(4).setPadding(0, 0, 0, 0);
                }
            }

        } else if (TideScrollTime >= oneHourWidth * 120 && TideScrollTime <= oneHourWidth * 144 - RttmTvWidth) {//第六天

            if (TideScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 120) {
                if (TideScrollTime - oneHourWidth * 120 > 0) {
                    mTideScrollTimes.get(5).setPadding(TideScrollTime - oneHourWidth * 120, 0, 0, 0);
                } else {
                    mTideScrollTimes.get(5).setPadding(0, 0, 0, 0);
                }
            }

        } else if (TideScrollTime >= oneHourWidth * 144 && TideScrollTime <= oneHourWidth * 168 - RttmTvWidth) {

            if (TideScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 144) {
                if (TideScrollTime - oneHourWidth * 144 > 0) {
                    mTideScrollTimes.get(6).setPadding(TideScrollTime - oneHourWidth * 144, 0, 0, 0);
                } else {
                    mTideScrollTimes.get(6).setPadding(0, 0, 0, 0);
                }
            }

        }
    }

    // Binds a click handler to a map thumbnail. nowLatLng is read when the click happens, not when
    // the handler is bound, so it must be set by then or the click throws. Non-VIP users are sent
    // to the VIP screen instead.
    private void WeatherImgClick(ImageView DixImg, String Title, int number, String type, String PrQu) {
        DixImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    Intent intent = new Intent(requireActivity(), IndexWebActivity.class);
                    intent.putExtra("title", Title);
                    intent.putExtra("lat", "" + nowLatLng.latitude);
                    intent.putExtra("lng", "" + nowLatLng.longitude);

                    // A fresh random value is added to the query on every click.
                    Random random = new Random();

                    // Reference comparison: only these four exact image views use the first page
                    // and its version stamp. Every other image falls through to the cloud page.
                    if (DixImg == WXprImg || DixImg == WXquImg
                            || DixImg == ZXquImg || DixImg == ZXprImg) {
                        intent.putExtra("web_url", "https://weather.example/APPMap/forecastmap/forecast__zw_2026_05_11.html?lon=" + nowLatLng.longitude + "&lat=" + nowLatLng.latitude + "&type=" + type + "&day=" + number + "&token=" + Global.UserToken + "&mold=" + PrQu + "&stamp=" + Global.ZW_Version + "&location=" + Global.NowProvince + "&random1=" + random.nextInt());
                        intent.putExtra("showhelp", true);
                        // Only types "R" and "S" get a help key. Any other type shows help with no
                        // showhelp_type extra.
                        if (type.equals("R")) {
                            intent.putExtra("showhelp_type", "zhaoxia_bigimg_help");
                        }
                        if (type.equals("S")) {
                            intent.putExtra("showhelp_type", "wanxia_bigimg_help");
                        }
                    } else {
                        intent.putExtra("web_url", "https://weather.example/APPMap/map-cloud/forecast_ycw_2026_05_11.html?lon=" + nowLatLng.longitude + "&lat=" + nowLatLng.latitude + "&type=" + type + "&day=" + number + "&token=" + Global.UserToken + "&mold=" + PrQu + "&stamp=" + Global.YWC_Version + "&location=" + Global.NowProvince + "&random1=" + random.nextInt());
                        // The cloud page never shows help.
                        intent.putExtra("showhelp", false);
                    }
                    intent.putExtra("show_tool", false);

                    startActivity(intent);
                } else {
                    indexFragmentPresenter.startVipActivity();
                }
            }
        });
    }


    // Rescales a value onto a 0..100 scale made of four equal 25-point bands: 0..500 maps to
    // 0..25, 500..1000 to 25..50, 1000..2000 to 50..75, and 2000..5000 to 75..100. For example,
    // 1500 maps to 62.5 and 3500 maps to 87.5. Values above 5000 give more than 100, and negative
    // values give a negative result. The result is boxed as a Float.
    private Float YhDataSwitch(float cf){
        float mf;
        if (cf>=2000){
            mf=(cf-2000)/3000*25+75;
        } else if (cf>=1000) {
            mf=(cf-1000)/1000*25+50;
        } else if (cf >= 500) {
            mf=(cf-500)/500*25+25;
        } else {
            mf=cf/500*25;
        }
        return mf;
    }

}
