/*
 * Shows one route's day-by-day detail. initData reads PlanTripId, RouteID and RouteSubId from the
 * Intent and asks the presenter for the route's days. setLineTotalList then fills the header
 * texts, the adapter list and a ViewPager with one BoutiqueLineDayFragment per day. Two
 * TabLayouts, one of which appears only after scrolling, are kept in step with that pager. Days
 * whose isLook() is false are gated: selecting one jumps back and, from a tab tap or an item tap,
 * opens TravelMemberActivity. A half-screen panel with the start-navigation button opens from an
 * item's plus or a nonzero incoming RouteSubId, and Back closes that panel before it closes the
 * screen.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.demon.expandablelibrary.ExpandableTextView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.BoutiqueLineDetailContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.BoutiqueLineDetailPresenter;
import com.jalmelia.ljtq.ljweather.travel.Fragment.BoutiqueLineDayFragment;
import com.jalmelia.ljtq.ljweather.travel.adapter.BoutiqueLineDetailAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.MyFragmentPagerAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDayListEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.view.BoutiqueLineScrollView;
import com.jalmelia.ljtq.ljweather.view.TravelAutoHeightViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Acts both as the MVP view that receives the route data and as the adapter's onClickListener,
 * whose onAddClick opens the half-screen panel on a given day.
 */
public class BoutiqueLineDetailActivity extends BaseActivity<BoutiqueLineDetailPresenter,Object> implements BoutiqueLineDetailContract.View
, BoutiqueLineDetailAdapter.onClickListener{
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_boutique_line_title)
    TextView tvBoutiqueLineTitle;
    @BindView(R.id.tv_route_day_num)
    TextView tvRouteDayNum;
    @BindView(R.id.tv_landscape_num)
    TextView tvLandscapeNum;

    @BindView(R.id.iv_boutique_line_descript)
    ImageView ivBoutiqueLineDescript;
    @BindView(R.id.tv_boutique_line_descript)
    ExpandableTextView tvBoutiqueLineDescript;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout2;
    @BindView(R.id.tablayout)
    TabLayout tabLayout1;

    @BindView(R.id.rv_boutique_line_detail)
    RecyclerView rvBoutiqueLineDetail;
    @BindView(R.id.viewpager)
    TravelAutoHeightViewPager viewPager;
    @BindView(R.id.tv_start_navigation)
    TextView tvStartNavigation;
    @BindView(R.id.cl)
    CoordinatorLayout cl;
    @BindView(R.id.day_title)
    TitleBar dayTitle;
    @BindView(R.id.cl_boutique_line_detail_half_screen)
    ConstraintLayout clBoutiqueLineDetailHalfScreen;

    @BindView(R.id.bls)
    BoutiqueLineScrollView bls;
    /**
     * Zero means there is no existing plan, so adding a day opens LinePlanActivity; any other
     * value sends the add to the presenter, and a successful add then finishes this screen.
     */
    private long PlanTripId =0;//过来的计划书id

    /**
     * Set in initView and cleared in onDestroy, so other code can reach the live screen; it is
     * null when no instance is alive.
     */
    public static BoutiqueLineDetailActivity instance;

    MyFragmentPagerAdapter pagerAdapter;

    /**
     * Tracks the day fragment of the current page; set after the pager is built and updated on
     * each accepted tab selection.
     */
    BoutiqueLineDayFragment nowFragment;
    ArrayList<Fragment> boutiqueLineDayFragments ;
    /**
     * Both come from the Intent with 0 as default; RouteSubId is overwritten by the add listener
     * and picks the page to open first in setLineTotalList.
     */
    long RouteID,RouteSubId;
    @Override
    public BoutiqueLineDetailPresenter getPresenter() {
        // Stores the new presenter in the field as well as returning it, because initView and
        // initData call the field directly, so it must be assigned before they run.
        return boutiqueLineDetailPresenter = new BoutiqueLineDetailPresenter(this);
    }
    BoutiqueLineDetailPresenter boutiqueLineDetailPresenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_boutique_line_detail;
    }

    /**
     * AutoSize rescales density from a design width in dp: 375 normally, 355 when
     * Global.AppBigText is set, so the same screen yields a larger scale and bigger content in
     * big-text mode.
     */
    @Override
    public Resources getResources() {
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375.0f, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 355.0f, true);
        }
        return super.getResources();
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Display-cutout mode exists only from API 28; short-edges lets the full-screen layout
        // extend into the cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(layoutParams);
        boutiqueLineDetailPresenter.attachView(this, this);
        // Content is laid out under the status bar, and the light-status-bar flag asks for dark
        // status icons over it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        instance = this;
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        // The day panel's back arrow only hides the panel and the navigation button; unlike the
        // main title it does not finish the screen.
        dayTitle.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                clBoutiqueLineDetailHalfScreen.setVisibility(View.GONE);
                tvStartNavigation.setVisibility(View.GONE);
            }
        });
        // Shows the second tab strip only once the scroll view has moved past 120dp, converted to
        // pixels by DisplayUtils.dp2px, so it stands in for the first strip after that strip
        // scrolls away.
        bls.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if(bls.getScrollY()>DisplayUtils.dp2px(BoutiqueLineDetailActivity.this,120)){
                    tabLayout2.setVisibility(View.VISIBLE);
                }else {
                    tabLayout2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches super, so exit() alone decides between closing
        // the panel and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK){ //返回键：先收起半屏详情，否则关闭页面
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 退出
     */
    private void exit(){
        // Same two views that dayTitle's back arrow hides, so Back and that arrow behave alike
        // while the panel is open.
        if (clBoutiqueLineDetailHalfScreen.getVisibility() == View.VISIBLE){
            clBoutiqueLineDetailHalfScreen.setVisibility(View.GONE);
            tvStartNavigation.setVisibility(View.GONE);
        }else {
            finish();
        }


    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each extra defaults to 0 when absent, and 0 is what the rest of the class treats as "not
        // given".
        PlanTripId = getIntent().getLongExtra("PlanTripId",0);
        RouteID = getIntent().getLongExtra("RouteID",0);
        RouteSubId = getIntent().getLongExtra("RouteSubId",0);
        // The adapter's list is filled only in setLineTotalList, so by the time either listener
        // fires, mResult is already set and its getTitle() is available.
        boutiqueLineDetailAdapter = new BoutiqueLineDetailAdapter(this, this, new BoutiqueLineDetailAdapter.onCollectClickListener() {
            @Override
            public void onAddClick(int position) {
                // The tapped item's RouteSubId replaces the field, so the plan screen or the
                // presenter gets the day actually chosen rather than the one from the Intent.
                RouteSubId = boutiqueLineDetailAdapter.getListAll().get(position).getRouteSubId();
                if(PlanTripId ==0){
                        Intent intent = new Intent(BoutiqueLineDetailActivity.this, LinePlanActivity.class);
                        intent.putExtra("RouteSubId", RouteSubId);
                        intent.putExtra("Title", mResult.getTitle());
                        intent.putExtra("RouteID", RouteID);
                        startActivity(intent);
                }else {
                    boutiqueLineDetailPresenter.planTripAddPlanTripSub(PlanTripId,RouteSubId,mResult.getTitle(),RouteID);
                }
            }
        }, new BoutiqueLineDetailAdapter.onItemClickListener() {
            @Override
            public void onClick(int position) {
                // Tapping a day that is not viewable leads to TravelMemberActivity; a viewable
                // day's tap does nothing here.
                if (!boutiqueLineDetailAdapter.getListAll().get(position).isLook()){
                    Intent intent = new Intent(BoutiqueLineDetailActivity.this,TravelMemberActivity.class);
                    startActivity(intent);
                }
            }
        },PlanTripId);
        rvBoutiqueLineDetail.setLayoutManager(new LinearLayoutManager(this));

        rvBoutiqueLineDetail.setAdapter(boutiqueLineDetailAdapter);
        // Loads the route's days; setLineTotalList is the view method that renders them.
        boutiqueLineDetailPresenter.getLineTotalDayList(RouteID);


    }

    @OnClick({R.id.tv_start_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_navigation:
                // Starts route planning from the user's stored location and city to the day on the
                // current page, so the page index must stay in range of mResult.getDays().
                Intent intent = new Intent(this, PlanRouteActivity.class);
                intent.putExtra("startLongitude", Global.UserLatLng.longitude);
                intent.putExtra("startLatitude", Global.UserLatLng.latitude);
                intent.putExtra("startPoint", Global.NowCity);
                intent.putExtra("parameter", mResult.getDays().get(viewPager.getCurrentItem()).getRouteSubId());
                intent.putExtra("day", (Serializable) mResult.getDays().get(viewPager.getCurrentItem()));
                startActivity(intent);
                break;
        }
    }

    LineTotalDayListEntity.Result mResult;
    BoutiqueLineDetailAdapter boutiqueLineDetailAdapter;

    @Override
    public void setLineTotalList(LineTotalDayListEntity.Result result) {
        this.mResult = result;
        // Prefixes six full-width spaces and one normal space, indenting the first line of the
        // description.
        tvBoutiqueLineDescript.setText("\u3000\u3000\u3000\u3000\u3000\u3000 "+result.getDescript());
        Glide.with(this).load(result.getBackdropImage()).into(ivBg);
        boutiqueLineDetailAdapter.setListAll(result.getDays());
        tvBoutiqueLineTitle.setText(mResult.getTitle());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // For getNum() of 5 the text is "5天"; the span covers 0 to length-1, so "5" is drawn at 40
        // px and the trailing "天" keeps the view's own size.
        stringBuilder.append(mResult.getNum()+"天");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(40);
        stringBuilder.setSpan(absoluteSizeSpan,0,stringBuilder.length()-1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRouteDayNum.setText(stringBuilder);

        SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder();
        // Same pattern as the day count: for 12 attractions only "12" gets the 40 px span and the
        // unit "个" stays at normal size.
        stringBuilder1.append(mResult.getAllAttractions()+"个");
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(40);
        stringBuilder1.setSpan(absoluteSizeSpan1,0,stringBuilder1.length()-1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLandscapeNum.setText(stringBuilder1);

        // Index of the day whose RouteSubId matches the incoming one; stays 0 when none matches,
        // and with several matches the last one wins.
        int lock = 0;
        boutiqueLineDayFragments= new ArrayList<>();
        for (int i = 0;i<result.getDays().size();i++){
            // One fragment per day, each given its index and the whole result.
            boutiqueLineDayFragments.add(new BoutiqueLineDayFragment(i,result));
            if (RouteSubId == result.getDays().get(i).getRouteSubId()){
                lock = i;
            }
        }
        // Both strips get identical tabs, and each call also registers its own tab and page
        // listeners, so the pager drives both strips.
        initTablayout(tabLayout1,result);
        initTablayout(tabLayout2,result);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),boutiqueLineDayFragments);
        viewPager.setAdapter(pagerAdapter);

        // A limit equal to the day count keeps every day's fragment alive, so switching days does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(boutiqueLineDayFragments.size());

        viewPager.setCurrentItem(lock);
        nowFragment = (BoutiqueLineDayFragment) boutiqueLineDayFragments.get(lock);

        // An incoming RouteSubId opens the half-screen panel straight away on the matched day.
        if (RouteSubId != 0){
            clBoutiqueLineDetailHalfScreen.setVisibility(View.VISIBLE);
            tvStartNavigation.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void AddCollect(boolean isSuccess) {
        if (isSuccess){
            if (PlanTripId!=0){
                if (BoutiqueLineActivity.instance!=null){
                    BoutiqueLineActivity.instance.finish();
                }
                finish();
            }
        }
    }

    /**
     * tablayout设置
     * @param tabLayout
     * @param result
     */
    private void initTablayout(TabLayout tabLayout,LineTotalDayListEntity.Result result) {
        //第一步，生成tab标题
        List<String> tabValueList = new ArrayList<>();


        for (int i = 0; i< result.getDays().size(); i++){
            // Labels count from 1, so index 0 reads "第1天".
            tabValueList.add("第"+(i+1)+"天");
        }
        Log.e("initTablayout", "initTablayout");

        tabLayout.removeAllTabs();



        // 第二步，向TabLayout中加入tab页
        for (int i = 0; i < tabValueList.size(); i++) {
            //第三步，获取tab，tab标题
            TabLayout.Tab tab = tabLayout.newTab();
            //第四步加载layout，用自定义功能确保十个以上的tab也可以实现
            tab.setCustomView(R.layout.tab_boutique_line_day);//自定义view，tab_boutique_line_day.xml
            View customView = tab.getCustomView();
            TextView tabText = customView.findViewById(R.id.title);
            tabText.setText(tabValueList.get(i));
            tabText.setTextColor(ContextCompat.getColor(this, R.color.color_4A4B4F));
            tabText.setTextSize(15);
            tabText.setTypeface(Typeface.DEFAULT);
            // The first tab is built with the selected style; onTabUnselected later resets it when
            // another tab is chosen.
            if (i == 0){
                View line = customView.findViewById(R.id.line);
                tabText.setTextColor(ContextCompat.getColor(this, R.color.black));
                tabText.setTextSize(18);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                line.setVisibility(View.VISIBLE);

            }
            // Days that cannot be viewed show the iv_vip badge on their tab.
            if (!result.getDays().get(i).isLook()){
                ImageView imageView = customView.findViewById(R.id.iv_vip);
                imageView.setVisibility(View.VISIBLE);
            }

            // 第五步，通过addTab()方法将tab页加入到tabLayout中
            tabLayout.addTab(tab);

        }

        // 第六步设置页签监听器，选中对应页签设置选中状态
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A viewable day moves the pager, records its fragment as nowFragment and applies
                // the selected style to the tab.
                if (mResult.getDays().get(tab.getPosition()).isLook()){
                    viewPager.setCurrentItem(tab.getPosition());
                    nowFragment = (BoutiqueLineDayFragment) pagerAdapter.getItem(tab.getPosition());


                    View view = tab.getCustomView();
                    if (view != null){
                        TextView tabText = view.findViewById(R.id.title);
                        tabText.setTextColor(getResources().getColor(R.color.black));
                        tabText.setTextSize(18);
                        tabText.setTypeface(Typeface.DEFAULT_BOLD);
                        View line = view.findViewById(R.id.line);
                        line.setVisibility(View.VISIBLE);
                    }
                }else {
                    // A gated day sends both pager and strip back to index 0; with one page,
                    // count-1 is also 0. With 3 days and day 2 gated, tapping it returns to day 1
                    // and then opens TravelMemberActivity.
                    if (pagerAdapter.getCount()>1){
                        viewPager.setCurrentItem(0);
                        tabLayout.setScrollPosition( 0, 0F ,true);
                        tabLayout.getTabAt(0).select();
                    }else {
                        viewPager.setCurrentItem(pagerAdapter.getCount()-1);
                        tabLayout.setScrollPosition( pagerAdapter.getCount()-1, 0F ,true);
                        tabLayout.getTabAt(pagerAdapter.getCount()-1).select();
                    }
                    Intent intent = new Intent(BoutiqueLineDetailActivity.this,TravelMemberActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 未被选择的时候修改自定义View的样式
                View view = tab.getCustomView();
                if (view != null){
                    TextView tabText = view.findViewById(R.id.title);
                    tabText.setTextColor(getResources().getColor(R.color.color_4A4B4F));
                    tabText.setTextSize(15);
                    tabText.setTypeface(Typeface.DEFAULT);
                    View line = view.findViewById(R.id.line);
                    line.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // 第七步绑定ViewPager选中状态
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A viewable page makes the auto-height pager remeasure via resetHeight and moves
                // this strip to the same index, so swipes and tab taps stay in step.
                if (mResult.getDays().get(position).isLook()){
                    viewPager.resetHeight();
                    tabLayout.setScrollPosition( position, 0F ,true);
                    tabLayout.getTabAt(position).select();
                }else {
                    // Swiping onto a gated day returns to the first page as the tab path does, but
                    // here no TravelMemberActivity is opened.
                    if (pagerAdapter.getCount()>1){
                        viewPager.setCurrentItem(0);
                        tabLayout.setScrollPosition( 0, 0F ,true);
                        tabLayout.getTabAt(0).select();
                    }else {
                        viewPager.setCurrentItem(pagerAdapter.getCount()-1);
                        tabLayout.setScrollPosition( pagerAdapter.getCount()-1, 0F ,true);
                        tabLayout.getTabAt(pagerAdapter.getCount()-1).select();
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points at this object, so a newer screen's reference
        // is not wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 点击加号
     * @param position
     */
    @Override
    public void onAddClick(int position) {
        clBoutiqueLineDetailHalfScreen.setVisibility(View.VISIBLE);
        tvStartNavigation.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(position);
    }

    /**
     * Spells 0 to 39 in Chinese numerals, for example 23 gives "二十三" via "二十" plus chineseNum1[3];
     * 40 and above stay "error", and a negative number indexes outside chineseNum1 and throws.
     */
    public String numToChineseDay(int number) {
        String res = "error";
        String[] chineseNum1 = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        if (number < 10)
            res = chineseNum1[number];
        else if (10 == number)
            res = "十";
        else if (number < 20)
            res = "十" + chineseNum1[number - 10];
        else if (20 == number)
            res = "二十";
        else if (number < 30)
            res = "二十" + chineseNum1[number - 20];
        else if (30 == number)
            res = "三十";
        else if (number < 40)
            res = "三十" + chineseNum1[number - 30];
        return res;
    }
}
