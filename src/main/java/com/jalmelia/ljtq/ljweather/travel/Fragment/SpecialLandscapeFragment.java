package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.IndexWebActivity;
import com.jalmelia.ljtq.ljweather.mvp.contract.SpecialLandscapeContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.SpecialLandscapePresenter;
import com.jalmelia.ljtq.ljweather.pojo.CloudBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeForecastDetailActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMemberActivity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.BoutiqueLineScrollView;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;
import java.util.ArrayList;
import java.util.Random;

public class SpecialLandscapeFragment extends BaseFragment<SpecialLandscapePresenter, Object>implements SpecialLandscapeContract.View {
    private  final String[] TabNames = {"朝霞", "晚霞", "云海", "雾凇", "彩虹", "观星"};
    private CombinedChart CHcombinedChart;
    private CombinedChart WScombinedChart;
    private CombinedChart YHcombinedChart;
    private  String name;
    private CombinedData WScombinedData;
    private CombinedData CHcombinedData;
    private CombinedData YHcombinedData;
    private ConstraintLayout clNodata;
    private TextView mQuText;
    private TextView mQuText1;
    private TextView mCaiHongPrText;
    private TextView mWuSongUpdateTime1;
    private TextView mWuSongUpdateTime2;
    private TextView mWuSongUpdateTime3;
    private TextView mWuSongTab1;
    private TextView mWuSongTab2;
    private TextView mWuSongTab3;
    private TextView mYunHaiCcHeight;
    private TextView mYunHaiLight;
    private TextView mYunHaiLineHeight;
    private TextView mYunHaiPr;
    private TextView mYunHaiPrTime;
    private TextView mYunHaiTab1;
    private TextView mYunHaiTab2;
    private TextView mYunHaiTab3;
    private TextView mYunhaiUpdateTime1;
    private TextView mYunhaiUpdateTime2;
    private TextView mYunhaiUpdateTime3;
    private TextView mYunhaiLocHeight;
    private TextView wanxiaSeat;
    private TextView zhaoxiaSeat;
    private TextView caihongSeat;
    private TextView ChanceTab11;
    private TextView ChanceTab21;
    private TextView ChanceTab31;
    private TextView ChanceTime1;
    private TextView mChartTime1;
    private TextView mChartTime2;
    private TextView mCharTime1;
    private TextView mCharTime2;
    private TextView wusongSeat;
    private TextView yunhaiSeat;
    private TextView mPrText;
    private TextView mPrText1;
    private TextView mCaiHongUpdateTime1;
    private TextView mCaiHongUpdateTime2;
    private TextView mCaiHongUpdateTime3;
    private TextView mCaiHongTab1;
    private TextView mCaiHongTab2;
    private TextView mCaiHongTab3;
    private TextView mTimeText;
    private ImageView mCloundimg;
    private LinearLayout mZxContiditonLayout;
    private TextView mZxContiditonTextView;
    private LinearLayout mWxContiditonLayout;
    private TextView mWxContiditonTextView;
    private TextView mCaiHongTimeText;
    private TextView mWuSongTimeText;
    private TextView ChanceTab1;
    private TextView ChanceTab2;
    private TextView ChanceTab3;
    private TextView ChanceTime;
    private LinearLayout IndexErrorImg ;
    private LinearLayout WxErrorImg;
    private LinearLayout ZxErrorImg;
    private LinearLayout ChErrorImg;
    private LinearLayout YhErrorImg;
    private LinearLayout WsErrorImg;
    private LinearLayout CxErrorImg;

    private ImageView WSprImg;
    private SquareImageView WXquImg;
    private ImageView ZXprImg,ZXquImg;
    private ImageView CHprImg;
    private ImageView YHprImg;

    private SquareImageView WXprImg;
    private LinearLayout YHnoData;
    private LinearLayout ZXnoData;
    private LinearLayout CHnoData;
    private LinearLayout WSnoData;
    private LinearLayout WXnoData;
    private ImageView ivZxVip1;
    private ImageView ivZxVip2;
    private ImageView ivWxVip1;
    private ImageView ivWxVip2;
    private ImageView ivChVip1;
    private ImageView ivChVip2;
    private ImageView ivYhVip1;
    private ImageView ivYhVip2;
    private ImageView ivWsVip1;
    private ImageView ivWsVip2;
    private LinearLayout mLinearZXvip;
    private LinearLayout mLinearWXvip;
    private LinearLayout mYHvip;
    private LinearLayout mCHvip;
    private LinearLayout mWSvip;
    private ArrayList<LinearLayout> vipViews ;
    private ArrayList<LinearLayout> vipNodata ;
    private ProgressBar mDay1Progress1;
    private ProgressBar mDay2Progress1;
    private ProgressBar mDay3Progress1;
    private ProgressBar mDay1Progress;
    private ProgressBar mDay2Progress;
    private ProgressBar mDay3Progress;
    private TextView mDay1Value1,mDay2Value1,mDay3Value1,mDay1Value,mDay2Value,mDay3Value;

    private TextView mTimeText1;
    private TextView mAQIText;
    private TextView mAQIText1;
    private TextView mDistanceText;
    private TextView mDistanceText1;
    private SpecialLandscapePresenter specialLandscapePresenter;
    private ArrayList<CloudBean> cloudImageStr;
    private LatLng mLatLng = Global.BeiJingLatLng;
    private LinearLayout llFragmentIndexWeather;
    private String dataJson_small;
    private String dataJson_big;

    private int imageView_H;
    private int imageView_W;
    private static SensorManager sensorManager;
    private static SensorEventListener pressureListener;
    @BindView(R.id.fragment_index_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.fragment_index_viewpager)
    AutoHeightViewPager viewPager;
    @BindView(R.id.fragment_index_tablayout_bigtext)
    TabLayout tabLayoutBig;
    @BindView(R.id.sv_boutique_line_detail_day)
    BoutiqueLineScrollView boutiqueLineScrollView;

    private final int BigTextSize_top = 18;
    private String  dataJson_big_RB;

    private final ArrayList<WanXiaViewBean> wanXiaViewBeans = new ArrayList<>();
    private final ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans = new ArrayList<>();
    private final ArrayList<YunHaiViewBean> yunHaiViewBeans = new ArrayList<>();
    private ArrayList<CaiHongViewBean> caiHongViewBeans = new ArrayList<>();
    private final ArrayList<WuSongViewBean> wuSongViewBeans = new ArrayList<>();
    private boolean wanXiaReload;
    private boolean zhaoXiaReload;
    private boolean yunHaiReload;
    private boolean wuSongReload;
    private boolean caiHongReload;

    BottomSheetBehavior<ConstraintLayout> mBehavior;

    public SpecialLandscapeFragment(LatLng mLatLng,BottomSheetBehavior<ConstraintLayout> mBehavior,String name) {
        // A new LatLng is built from the caller's coordinates, so later changes to the caller's
        // object do not move this fragment's location.
        this.mLatLng = new LatLng(mLatLng.getLatitude(), mLatLng.getLongitude());
        this.name=name;
        wanXiaReload=true;
        zhaoXiaReload=true;
        yunHaiReload=true;
        wuSongReload=true;
        caiHongReload=true;
        this.mBehavior=mBehavior;
    }
    @Override
    public SpecialLandscapePresenter getPresenter() {
        // The host activity must be a LandscapeForecastDetailActivity, or this cast throws
        // ClassCastException. initView reads the field set here, so it stays null until this
        // method has run.
        specialLandscapePresenter = new SpecialLandscapePresenter((LandscapeForecastDetailActivity) getActivity());
        return specialLandscapePresenter;
    }

    @Override
    protected void initView() {
        specialLandscapePresenter.attachView(this, getActivity());
        boutiqueLineScrollView.setBehavior(mBehavior);

        dataIndex();

        // Only one of the two tab strips is shown, and only that one gets tabs and listeners. The
        // large-text strip uses 18sp labels.
        if(Global.AppBigText){
            tabLayoutBig.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            initTablayout(tabLayoutBig);
        }else {
            tabLayoutBig.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            initTablayout(tabLayout);
        }

        ViewGroup.LayoutParams layoutParams = boutiqueLineScrollView.getLayoutParams();
        // This cast holds only while the scroll view's parent is a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;

        // The scroll view is made 85dp shorter than the screen. For example, a 2400px screen at
        // density 3 loses 255px, leaving 2145px.
        params.height = XPopupUtils.getScreenHeight(requireActivity()) -
                DisplayUtils.dp2px(requireActivity(), 85 );

        // These lists are created here rather than at declaration, so every initView call starts
        // with empty lists.
        vipViews  = new ArrayList<>();
        vipNodata = new ArrayList<>();


        MyAdapter adapter = new MyAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        //页面缓存，默认为1
        viewPager.setOffscreenPageLimit(adapter.getCount());

        // Longitude comes before latitude in this "lng,lat" string.
        specialLandscapePresenter.getWeatherHourData(mLatLng.getLongitude() + "," + mLatLng.getLatitude());

        RefreshOtherPage();
    }

    /**
     * Returns early if either the strip or the pager is missing. Otherwise it builds one tab per
     * entry in TabNames and links tab selection with pager paging in both directions.
     */
    private void initTablayout(TabLayout tabLayout) {

        if (tabLayout == null || viewPager == null) {
            return;
        }
        // Old tabs are cleared first, so calling this again does not duplicate the six tabs.
        tabLayout.removeAllTabs();

        for (int i = 0; i < TabNames.length; i++) {
            //创建一个tab
            TabLayout.Tab tab = tabLayout.newTab();

            // Each tab uses a custom layout, and updateTabView depends on that layout containing
            // tablayout_item_text1.
            View view = View.inflate(getContext(), R.layout.tablayout_item_white, null);
            TextView tabText = view.findViewById(R.id.tablayout_item_text1);
            tabText.setTextColor(getResources().getColor(R.color.color_565459));
            if (Global.AppBigText) {
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP,BigTextSize_top);
            }
            // Tab 0 is styled as selected when it is built, matching the select(0) at the end of
            // this method.
            if (i == 0) {
                tabText.setTextColor(getResources().getColor(R.color.color_3F6EEF));
                tabText.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_special_landscape_item_select));
            }
            tabText.setText(TabNames[i]);
            if (GlobalUser.isVip){
                Global.isChangeLoc=false;
            }

            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                if (Global.isLogin){
                    switch (tab.getPosition()){
                        case 0:
                            // The pager is moved only when it differs from the tab. onPageSelected
                            // selects the tab again, and this check stops that loop from calling
                            // setCurrentItem a second time.
                            if (viewPager.getCurrentItem() != tab.getPosition()) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }
                            // updateTabView calls requireActivity(), which throws once the
                            // fragment is detached, so styling is skipped then.
                            if (getActivity() != null) {
                                updateTabView(tab, true);
                            }
                            initLocation(0);
                            break;
                        case 1:
                            if (viewPager.getCurrentItem() != tab.getPosition()) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }
                            if (getActivity() != null) {
                                updateTabView(tab, true);
                            }
                            initLocation(1);
                            break;
                        case 2:
                            if (viewPager.getCurrentItem() != tab.getPosition()) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }
                            if (getActivity() != null) {
                                updateTabView(tab, true);
                            }
                            initLocation(2);
                            break;
                        case 3:
                            if (viewPager.getCurrentItem() != tab.getPosition()) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }
                            if (getActivity() != null) {
                                updateTabView(tab, true);
                            }
                            initLocation(3);
                            break;
                        case 4:
                            if (viewPager.getCurrentItem() != tab.getPosition()) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }
                            if (getActivity() != null) {
                                updateTabView(tab, true);
                            }
                            initLocation(4);
                            break;
                        // The sixth tab is VIP-only. A VIP user is sent back to tab 4 and the web
                        // page opens with this location. Anyone else gets a toast and the
                        // membership page.
                        case 5:
                            if (GlobalTravelUser.getVipstate() != 0){
                                // Only index 5 reaches this case, so this test always passes and
                                // the selection is always moved back to tab 4 before the web page
                                // opens.
                                if (tab.getPosition()>0) {
                                    viewPager.setCurrentItem(4);
                                    tabLayout.getTabAt(4).select();
                                }
                                Intent intent = new Intent(getActivity(), IndexWebActivity.class);
                                intent.putExtra("title", "title");
                                intent.putExtra("lat", ""+mLatLng.getLatitude());
                                intent.putExtra("lng", ""+mLatLng.getLongitude());
                                // The random value goes into the stamp parameter, so each launch
                                // builds a different URL for the same coordinates.
                                Random random = new Random();
                                intent.putExtra("web_url", "https://forecast.example/APPMap/map-cloud/star_2024_03_25.html?lon="+mLatLng.getLongitude()+"&lat="+mLatLng.getLatitude()+"&stamp="+random.nextInt()+"&vip=1&token="+Global.TravelToken+"&location="+name+"&tokenType=1");
                                intent.putExtra("show_tool", false);
                                intent.putExtra("showhelp_type", "star_bigimg_help");
                                startActivity(intent);
                            }else {
                                ShowToast.showTextShortToast(requireActivity(),requireActivity().getResources().getString(R.string.vip_content));
                                Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                                intent.putExtra("web_url", "https://forecast.example/APPMap/app-html/hyqy_318/index.html");
                                startActivity(intent);
                            }
                            break;
                    }
                }else {
                    // Without a login, only the first tab may stay selected. Any other pick sends
                    // both the pager and the tab strip back to index 0.
                    if (tab.getPosition()>0) {
                        viewPager.setCurrentItem(0);
                        tabLayout.getTabAt(0).select();

                        // This moves the indicator to tab 0 at once, so it does not stay under the
                        // tab the user touched.
                        tabLayout.setScrollPosition(0, 0f, true);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中tab的逻辑
                if (Global.isLogin && getActivity() != null) {
                    updateTabView(tab, false);
                }else {
                    // Without a login, unselecting a tab also forces the pager to page 0, keeping
                    // it in step with the tab reset in onTabSelected.
                    viewPager.setCurrentItem(0);
                }


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //重复选中tab的逻辑
            }
        });

        //监听ViewPager滑动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // This asks for a new layout pass on every page change, so the auto-height pager
                // can size itself to the page now shown.
                viewPager.requestLayout();

                if(Global.isChangeLoc){
                    LogUtil.e("Global.isChangeLoc","1");
                }
                // This keeps the tab strip in step with swipes. getTabAt returns null for an index
                // with no tab, so the pager must never hold more pages than there are tabs.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setPageMargin(DisplayUtils.dp2px(getActivity(),10));
        //设置第一个被选中
        tabLayout.getTabAt(0).select();
        tabLayout.setScrollPosition(0, 0f, true);
    }

    /**
     * This styles the tab's custom label as selected (blue text, selected background) or
     * unselected (grey text, unselected background). It only works on tabs built by initTablayout,
     * because other tabs have no custom view.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        TextView t1 = tab.getCustomView().findViewById(R.id.tablayout_item_text1);
        if (isSelect) {
            t1.setTextColor(getResources().getColor(R.color.color_3F6EEF));
            t1.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_special_landscape_item_select));
        } else {
            t1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_565459));
            t1.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_special_landscape_item_unselect));
        }
    }

    /**
     * This caches the selected and unselected background and text colours from resources, then
     * works out the moon times for the current location.
     */
    private void dataIndex() {
        select_bg= ContextCompat.getColor(requireContext(), R.color.color_EBF0FC);
        unselect_bg= ContextCompat.getColor(requireContext(), R.color.color_E6E6E6);

        select_text= ContextCompat.getColor(requireContext(), R.color.color_2957c9);
        unselect_text= ContextCompat.getColor(requireContext(), R.color.black);

        ComputeMoonTime( mLatLng);
    }
    private  boolean isShowHelp = false;
    private int select_bg,unselect_bg,select_text,unselect_text;
    private ArrayList<ImageView > vipIvs = new ArrayList<>();
}
