/*
 * Builds a seven-page tab strip over a pager of forecast fragments (weather, sunset glow, morning
 * glow, sea of clouds, rime, rainbow, tide) and controls which pages a user may open. Inflation
 * creates the fragments, binds them to the pager and gives each tab a custom two-line view. It
 * then adds listeners that recolor tabs, send the user to login or show a membership dialog, and
 * load each page's data lazily. Callers pass coordinates in through initWeatherData or
 * weatherPrediction. The weather fragment calls back with a date, which starts a network request
 * that fills the tab subtitles. Login, membership and location-change flags are read from and
 * written to shared global state.
 */
package com.jalmelia.ljtq.ljweather.view.indexFragmentView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.DBfunction.CityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.adapter.WeatherTabViewPageAdapter;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexCaiHongFragment;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexTideFragment;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexWanXiaFragment;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexWeatherFragment;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexWuSongFragment;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexYunHaiFragment;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexZhaoXiaFragment;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.TidePointHeight;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class WeatherTabViewPage extends LinearLayout implements IndexWeatherFragment.OnFragmentInteractionListener {
    private TabLayout tabLayout;
    private AutoHeightViewPager viewPager;
    private View mRootView;
    /**
     * Tab titles in pager order, so the index here is also the fragment index in the fragments
     * list: 0 is weather and 6 is tide, the two indexes the page gate treats specially.
     */
    private final String[] TabNames = {"天气", "晚霞", "朝霞", "云海", "雾凇", "彩虹", "潮汐"};
    /**
     * Set by casting the constructor context, so this view must be inflated inside an
     * AppCompatActivity or the cast throws ClassCastException. The support fragment manager and
     * the dialogs are taken from it.
     */
    public AppCompatActivity mContext;
    private WeatherTabViewPageAdapter weatherTabViewPageAdapter;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private IndexWeatherFragment indexWeatherFragment;
    private IndexWanXiaFragment indexWanXiaFragment;
    private IndexZhaoXiaFragment indexZhaoXiaFragment;
    private IndexYunHaiFragment indexYunHaiFragment;
    private IndexWuSongFragment indexWuSongFragment;
    private IndexCaiHongFragment indexCaiHongFragment;
    private IndexTideFragment indexTideFragment;

    private BasePopupView mLoginDialog;
    private BasePopupView mVipDialog;
    private BasePopupView mLoadingErrorDialog;

    /**
     * Text size in dp applied to both tab lines when Global.AppBigText is on.
     */
    public final int BigTextSize_top = 18;

    public WeatherTabViewPage(Context context) {
        super(context);
        init(context, null);
    }

    public WeatherTabViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WeatherTabViewPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Without attributes nothing is inflated and all view and fragment fields stay null, so the
     * one-argument constructor leaves an empty layout. The order matters: the adapter must be set
     * before setupWithViewPager creates the tabs that initTablayout decorates, and the dialogs
     * must exist before any page change can show them.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        mContext = (AppCompatActivity) context;
        // Inflated with attachToRoot false and added as a child at the end of init, after all
        // wiring is done.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_weather_tab_view_page, this, false);
        tabLayout = mRootView.findViewById(R.id.fragment_index_tablayout);
        viewPager = mRootView.findViewById(R.id.fragment_index_viewpager);
        initViewPager();
        initTablayout();
        initDialog();
        addView(mRootView);
    }

    /**
     * Creates the loading, login and membership popups once so the page listener can show them
     * without rebuilding them. Only mVipDialog is shown within this class.
     */
    public void initDialog() {
        mLoadingErrorDialog = ShowLoadingDialog.getLoading(mContext, mContext.getString(R.string.loading));
        mLoginDialog = ShowLoadingDialog.getComDialog(mContext, StringUtils.getString(R.string.login_content), mContext.getString(R.string.login_okbutton));
        mVipDialog = ShowLoadingDialog.getComDialog(mContext, StringUtils.getString(R.string.vip_content), mContext.getResources().getString(R.string.vip_okbutton));

    }

    /**
     * Tabs come from the adapter via setupWithViewPager, so getTabAt(i) is non-null only for
     * indexes below the adapter's page count, which is seven, matching TabNames.
     */
    private void initTablayout() {
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < TabNames.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View view = View.inflate(mContext, R.layout.tablayout_item, null);
            TextView tabText1 = view.findViewById(R.id.tablayout_item_text1);
            TextView tabText2 = view.findViewById(R.id.tablayout_item_text2);
            // When big text is on, the subtitle is also limited to one line so the larger font
            // does not grow the tab height.
            if (Global.AppBigText) {
                tabText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
                tabText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
                tabText2.setMaxLines(1);
            }
            // Only tab 0 starts highlighted because the pager opens on page 0. Later highlighting
            // is done by updateTabView from the listeners.
            if (i == 0) {
                tabText1.setTextColor(getResources().getColor(R.color.sunrise));
                tabText2.setTextColor(getResources().getColor(R.color.sunrise));
            }
            tabText1.setText(TabNames[i]);
            //这里加入vip判断
            if (GlobalUser.isVip) {
                Global.isChangeLoc = false;
            }
            // The subtitle line is shown only to logged-in users whose location has not changed.
            // Otherwise it is removed from layout with GONE.
            if (Global.isLogin && !Global.isChangeLoc) {
                tabText2.setVisibility(View.VISIBLE);
            } else {
                tabText2.setVisibility(View.GONE);
            }
            tabText2.setSelected(true);
            tabAt.setCustomView(view);
            // Appended in tab order, so TabsPrs1.get(i) is the subtitle of tab i. initTabPrText
            // and onFragmentInteraction rely on that mapping.
            TabsPrs1.add(tabText2);
        }
        //tab选择监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Without a login the page listener forces the pager back to 0, so there is no
                // highlight to clear. The mContext check guards the ContextCompat color lookup.
                if (!Global.isLogin || mContext == null) {
                    return;
                }
                updateTabView(tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //viewpager联动，如果没有登录且除了第一个页面，都跳转到登录界面
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the membership reset because the flag can change after the tabs were
                // built.
                if (GlobalUser.isVip) {
                    Global.isChangeLoc = false;
                }
                //vip逻辑判断
                if (Global.isChangeLoc && (position != 6 && position != 0)) {
                    if (Global.isLogin) {
                        mVipDialog.show();
                        viewPager.setCurrentItem(0);
                        tabLayout.getTabAt(0).select();
                    } else if (position > 0) {
                        ActivityUtils.startActivity(new Intent(mContext, LoginActivity.class));
                        viewPager.setCurrentItem(0);
                        tabLayout.getTabAt(0).select();
                    }
                    return;
                }
                // Guests may view only page 0. Any other page starts LoginActivity and snaps back.
                // The early return skips highlighting and data loading for the page that was
                // refused.
                if (!Global.isLogin) {
                    LogUtil.e("当前页", ":" + position);
                    if (position > 0) {
                        ActivityUtils.startActivity(new Intent(mContext, LoginActivity.class));
                        viewPager.setCurrentItem(0);
                        tabLayout.getTabAt(0).select();
                    }
                    return;
                }
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                }
                if (mContext != null) {
                    updateTabView(position, true);
                }
                // Each flag starts true and is flipped false after the first load, so a page
                // requests its data once per coordinate set. initWeatherData sets the flags true
                // again. Page 0 loads through initWeatherData instead of here.
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        if (isRequestWanXia) {
                            indexWanXiaFragment.initWeatherData(longitude, latitude);
                            isRequestWanXia = !isRequestWanXia;
                        }
                        break;
                    case 2:
                        if (isRequestZhaoXia) {
                            indexZhaoXiaFragment.initWeatherData(longitude, latitude);
                            isRequestZhaoXia = !isRequestZhaoXia;
                        }
                        break;
                    case 3:
                        if (isRequestYunHai) {
                            indexYunHaiFragment.initWeatherData(longitude, latitude);
                            isRequestYunHai = !isRequestYunHai;
                        }
                        break;
                    case 4:
                        if (isRequestWuSong) {
                            indexWuSongFragment.initWeatherData(longitude, latitude);
                            isRequestWuSong = !isRequestWuSong;
                        }
                        break;
                    case 5:
                        if (isRequestCaiHong) {
                            indexCaiHongFragment.initWeatherData(longitude, latitude);
                            isRequestCaiHong = !isRequestCaiHong;
                        }
                        break;
                    case 6:
                        if (isRequestTide) {
                            indexTideFragment.initWeatherData(longitude, latitude);
                            isRequestTide = !isRequestTide;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * All seven fragments are created up front and held in fields so this view can call them
     * directly, even on pages not yet shown.
     */
    private void initViewPager() {
        indexWeatherFragment = new IndexWeatherFragment(this);
        indexWanXiaFragment = new IndexWanXiaFragment();
        indexZhaoXiaFragment = new IndexZhaoXiaFragment();
        indexYunHaiFragment = new IndexYunHaiFragment();
        indexWuSongFragment = new IndexWuSongFragment();
        indexCaiHongFragment = new IndexCaiHongFragment();
        indexTideFragment = new IndexTideFragment();
        fragments.add(indexWeatherFragment);
        fragments.add(indexWanXiaFragment);
        fragments.add(indexZhaoXiaFragment);
        fragments.add(indexYunHaiFragment);
        fragments.add(indexWuSongFragment);
        fragments.add(indexCaiHongFragment);
        fragments.add(indexTideFragment);
        //使用适配器
        FragmentManager supportFragmentManager = mContext.getSupportFragmentManager();
        weatherTabViewPageAdapter = new WeatherTabViewPageAdapter(supportFragmentManager, fragments);
        viewPager.setAdapter(weatherTabViewPageAdapter);
        //预加载其余6个页面
        viewPager.setOffscreenPageLimit(6);
        // The pager does not save or restore its own state, such as the current page, across
        // configuration changes.
        viewPager.setSaveEnabled(false);
    }

    /**
     * Last coordinates received. The lazy page loads and the subtitle request read them, so they
     * must be set before the user can leave page 0.
     */
    private String longitude, latitude;
    private boolean isRequestWanXia = true, isRequestZhaoXia = true, isRequestYunHai = true,
            isRequestWuSong = true, isRequestCaiHong = true, isRequestTide = true;

    /**
     * Stores new coordinates and marks every lazy page as needing a reload. It loads the tide and
     * weather pages at once, while the other pages wait until they are selected.
     */
    public void initWeatherData(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        isRequestWanXia = true;
        isRequestZhaoXia = true;
        isRequestCaiHong = true;
        isRequestYunHai = true;
        isRequestWuSong = true;
        isRequestTide = true;
        indexTideFragment.initWeatherData(longitude, latitude);
        indexWeatherFragment.initWeatherData(this.longitude, this.latitude);
    }

    /**
     * Updates the stored coordinates without resetting the reload flags, so pages that were
     * already loaded keep their data and are not requested again.
     */
    public void weatherPrediction(String longitude, String latitude, String cityName) {
        this.longitude = longitude;
        this.latitude = latitude;
        indexWeatherFragment.weatherPrediction(longitude, latitude, cityName);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and passes it to the error
     * images of the five pages between weather and tide.
     */
    public void setErrorShow(int GoneOrVisibile) {
        indexWanXiaFragment.WxErrorImgVisibility(GoneOrVisibile);
        indexZhaoXiaFragment.ZxErrorImgVisibility(GoneOrVisibile);
        indexYunHaiFragment.YhErrorImgVisibility(GoneOrVisibile);
        indexWuSongFragment.WsErrorImgVisibility(GoneOrVisibile);
        indexCaiHongFragment.ChErrorImgVisibility(GoneOrVisibile);
    }

    /**
     * Needs the tab's custom view set in initTablayout. Selected tabs get the sunrise color and
     * unselected ones white_gray on both lines.
     */
    private void updateTabView(int num, boolean isSelecte) {
        TabLayout.Tab tabAt = tabLayout.getTabAt(num);
        TextView tabText1 = tabAt.getCustomView().findViewById(R.id.tablayout_item_text1);
        TextView tabText2 = tabAt.getCustomView().findViewById(R.id.tablayout_item_text2);
        if (isSelecte) {
            tabText1.setTextColor(ContextCompat.getColor(mContext, R.color.sunrise));
            tabText2.setTextColor(ContextCompat.getColor(mContext, R.color.sunrise));
        } else {
            tabText1.setTextColor(ContextCompat.getColor(mContext, R.color.white_gray));
            tabText2.setTextColor(ContextCompat.getColor(mContext, R.color.white_gray));
        }
    }

    private final ArrayList<TextView> TabsPrs = new ArrayList<>();
    //tab标签页显示内容用tabTex2显示
    private final ArrayList<TextView> TabsPrs1 = new ArrayList<>();
    /**
     * Holds subtitle values by slot. Slot 0 is the date from the weather fragment, slots 1 to 7
     * hold response fields, and slots 8 to 12 hold today's date. Only slots 0 to 5 are written
     * into tab subtitles.
     */
    private final String[] TabsPrsContent = new String[13];

    /**
     * Called by IndexWeatherFragment, which receives this view as its listener. It shows the date
     * under the weather tab and then refreshes the other subtitles for the stored coordinates.
     */
    @Override
    public void onFragmentInteraction(String dateNum) {
        TabsPrsContent[0] = dateNum;
        TabsPrs1.get(0).setText(TabsPrsContent[0]);
        initTabPrText(latitude, longitude);
    }

    /**
     * Sends the coordinates plus fixed difference parameters to the location menu endpoint, with
     * vf sent as "lon,lat". Failure and cancel do nothing, so the subtitles keep their previous
     * text.
     */
    private void initTabPrText(String lat, String lon) {
        Map<String, String> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("differenceYH", "0.5");
        params.put("differenceRM", "0.5");
        params.put("differenceRB", "0.9");
        params.put("vf", lon + "," + lat);
        CommentHttp.getInstance().get("https://weather.example//ALLMenu/GetByLocation", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("TAB_WEATHER_PR", "菜单概率=" + result);
                JSONObject jsonObject = JSON.parseObject(result);
                int errorCode = jsonObject.getIntValue("ErrorCode");
                // Continues only when the helper accepts the response's ErrorCode.
                if (HttpReasultCode.isReasultSuccessNew(mContext, errorCode, "https://weather.example//ALLMenu/GetByLocation")) {
                    Date nowTime = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String data = sdf.format(nowTime);
                    // Reads only the first element of result.data. If the path is missing, a
                    // NullPointerException is thrown inside the callback.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result").getJSONArray("data").getJSONObject(0);
                    String S = jsonObject1.getString("S");
                    // A key missing from the response leaves its slot at the previous value
                    // instead of clearing it, so a subtitle may show data from an earlier
                    // location.
                    if (S != null) {
                        TabsPrsContent[1] = S;
                    }
                    String R = jsonObject1.getString("R");
                    if (R != null) {
                        TabsPrsContent[2] = R;
                    }
                    String YH = jsonObject1.getString("YH");
                    if (YH != null) {
                        TabsPrsContent[3] = YH;
                    }
                    String RM = jsonObject1.getString("RM");
                    if (RM != null) {
                        TabsPrsContent[4] = RM;
                    }
                    String RB = jsonObject1.getString("RB");
                    if (RB != null) {
                        TabsPrsContent[5] = RB;
                    }
                    String SQ = jsonObject1.getString("SQ");
                    if (SQ != null) {
                        TabsPrsContent[6] = SQ;
                    }
                    String RQ = jsonObject1.getString("RQ");
                    if (RQ != null) {
                        TabsPrsContent[7] = RQ;
                    }
                    TabsPrsContent[8] = data;
                    TabsPrsContent[9] = data;
                    TabsPrsContent[10] = data;
                    TabsPrsContent[11] = data;
                    TabsPrsContent[12] = data;
                    // Subtitles 1 to 5 map one to one to slots 1 to 5. Slots 6 and 7 are stored
                    // but not shown.
                    TabsPrs1.get(1).setText(TabsPrsContent[1]);
                    TabsPrs1.get(2).setText(TabsPrsContent[2]);
                    TabsPrs1.get(3).setText(TabsPrsContent[3]);
                    TabsPrs1.get(4).setText(TabsPrsContent[4]);
                    TabsPrs1.get(5).setText(TabsPrsContent[5]);

                    CityDBfunction cityDBFunction = new CityDBfunction();
                    //附近有本地潮汐站数据时显示当前潮位
                    List<City> arrayList = null;
                    // Converts the string coordinates back to doubles, so they must be numeric and
                    // non-null here. A value such as "120.15" works, while null or empty text
                    // throws.
                    arrayList = cityDBFunction.selectAroundTideHistoryCitys(Double.parseDouble(lat), Double.parseDouble(lon), false);
                    // A nearby tide station means the tide tab shows the current tide text, but
                    // only when that text is non-empty. Otherwise it keeps its old text. With no
                    // station the tab reads "无", meaning none.
                    if (arrayList.size() > 0) {
                        String text = TidePointHeight.getNowTidePointText(nowTime);
                        if (!text.isEmpty()) {
                            TabsPrs1.get(6).setText(text);
                        }
                    } else {
                        TabsPrs1.get(6).setText("无");
                    }
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }


}
