/*
 * Shows the detail screen for one point. initData reads the point's id, address and coordinates
 * from the launching intent and asks the presenter for details. When the presenter answers,
 * setDetailsPoint fills in the name, address, description, image banner and four tabbed fragments.
 * The content sits in a bottom sheet whose callback lets it settle only collapsed or expanded,
 * swapping between a name header over a drawable background and a title bar over white. The
 * presenter created in getPresenter is attached in initView, and behavior, built in initView, is
 * used by initData and passed to every fragment, so these steps must run in that order.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.LandscapeForecastDetailContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.LandscapeForecastDetailPresenter;
import com.jalmelia.ljtq.ljweather.share.adapter.UserHomeViewAdapter;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.travel.Fragment.LandscapeForecastHtmlFragment;
import com.jalmelia.ljtq.ljweather.travel.Fragment.LandscapeForecastWeatherFragment;
import com.jalmelia.ljtq.ljweather.travel.Fragment.LandscapeWarningFragment;
import com.jalmelia.ljtq.ljweather.travel.Fragment.SpecialLandscapeFragment;
import com.jalmelia.ljtq.ljweather.travel.entity.DetailsPointEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.view.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class LandscapeForecastDetailActivity extends BaseActivity<LandscapeForecastDetailPresenter,Object> implements LandscapeForecastDetailContract.View {
    @BindView(R.id.view_pager)
    ViewPagerForScrollView viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.day_title)
    TitleBar dayTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    @BindView(R.id.cl_early_warning_nodata)
    ConstraintLayout clEarlyWarningNodata;
    @BindView(R.id.cl_detail)
    ConstraintLayout clDetail;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.cl_half_screen)
    ConstraintLayout clHalfScreen;
    BottomSheetBehavior<ConstraintLayout> behavior;
    /**
     * Starts at Global.BeiJingLatLng, but initData always replaces it; missing intent extras give
     * latitude and longitude 0, not this default.
     */
    private LatLng mLatLng = new LatLng(Global.BeiJingLatLng.latitude, Global.BeiJingLatLng.longitude);
    UserHomeViewAdapter userHomeViewAdapter;
    LandscapeForecastDetailPresenter landscapeForecastDetailPresenter;
    LandscapeForecastHtmlFragment landscapeForecastHtmlFragment;
    LandscapeForecastWeatherFragment landscapeForecastWeatherFragment;
    SpecialLandscapeFragment specialLandscapeFragment;
    LandscapeWarningFragment landscapeWarningFragment;
    private String pointDetailType;//详情id
    private String pointDetailTypeAddress;
    private BasePopupView mLoadingDialog;
    @Override
    public LandscapeForecastDetailPresenter getPresenter() {
        // Assigns the field as well as returning it. initView and initData use this field, so it
        // must be set before they run.
        return landscapeForecastDetailPresenter= new LandscapeForecastDetailPresenter(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_landscape_forecast_detail;
    }
    @Override
    public Resources getResources() {
        //进行封装
        AutoSizeCompat.autoConvertDensity(super.getResources(),812 , false);
        return super.getResources();
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {  //刘海屏全屏显示FLAG
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        landscapeForecastDetailPresenter.attachView(this,this);
        // Lets content draw under the status bar and asks for dark status-bar icons. Together with
        // the short-edges cutout mode above, the layout can extend into a display cutout on API 28
        // and later.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // from() throws unless clHalfScreen carries a BottomSheetBehavior in the layout. The
        // result must exist before initData configures it.
        behavior = BottomSheetBehavior.from(clHalfScreen);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        double pointDetailLat = getIntent().getDoubleExtra("pointDetailLat", 0);
        double pointDetailLon = getIntent().getDoubleExtra("pointDetailLon", 0);
        mLatLng = new LatLng(pointDetailLat,pointDetailLon);
        pointDetailType = getIntent().getStringExtra("pointDetailType");
        pointDetailTypeAddress = getIntent().getStringExtra("pointDetailTypeAddress");
        mLoadingDialog = ShowLoadingDialog.getLoading(this,getResources().getString(R.string.loading));
        // The answer arrives in setDetailsPoint; pointDetailType is passed as-is, so a missing
        // extra sends null.
        landscapeForecastDetailPresenter.getDetailsPoint(pointDetailType);
        // Shows the intent's address until setDetailsPoint overwrites it with the details'
        // specific name.
        tvAddress.setText(pointDetailTypeAddress);
        // Peek height is the screen height minus 200dp converted to pixels, so the collapsed sheet
        // covers all but the top 200dp. For example, 2340 - 600 = 1740 at density 3.
        behavior.setPeekHeight(ScreenWidthHeight.getScreenHeight(this)- DisplayUtils.dp2px(this, 200));
        // Sets where a half-expanded sheet would stop, although the callback below turns that
        // state into collapsed.
        behavior.setHalfExpandedRatio(0.75f);
        dayTitle.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        setBottomSheetCallback();
    }

    private void setBottomSheetCallback() {
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                //不同的状态，设置文本显示的状态
                if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING) {
                    if (behavior.getState()==BottomSheetBehavior.STATE_HALF_EXPANDED) {
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
                switch (newState) {
                    // When expanded, the name row gives way to the title bar and the divider view,
                    // on a plain white background.
                    case BottomSheetBehavior.STATE_EXPANDED://完全拉伸状态
                        llName.setVisibility(View.GONE);
                        clDetail.setBackgroundColor(ContextCompat.getColor(LandscapeForecastDetailActivity.this,R.color.white));
                        dayTitle.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                        break;
                    // Collapsed reverses the expanded case, restoring the drawable background that
                    // setBackgroundColor replaced.
                    case BottomSheetBehavior.STATE_COLLAPSED://默认缩放状态
                        llName.setVisibility(View.VISIBLE);
                        clDetail.setBackground(ContextCompat.getDrawable(LandscapeForecastDetailActivity.this,R.drawable.bg_landscape_forecast));
                        dayTitle.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN://隐藏状态
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;
                    // No break: after requesting collapse, this case falls through to the empty
                    // dragging case.
                    case BottomSheetBehavior.STATE_HALF_EXPANDED://半展开
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    case BottomSheetBehavior.STATE_DRAGGING://拖动状态
                        break;
                    case BottomSheetBehavior.STATE_SETTLING://视图从脱离手指自由滑动到最终停下的这一小段时间
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View v) {
        // Drops the click when QuickClickUtils reports a repeat within the 1000 interval. Only
        // iv_back is bound here, so the switch has one live case.
        if (QuickClickUtils.isFastDoubleClick(1000)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    //拿到详情数据
    @Override
    public void setDetailsPoint(DetailsPointEntity.Result result) {
        // The details' specific name replaces the address that initData took from the intent.
        tvAddress.setText(result.getDetails().getSpecificname());

        tvName.setText(result.getDetails().getName());
        tvContent.setText(result.getDetails().getContent());
        clEarlyWarningNodata.setVisibility(View.GONE);
        // tvName is set first because initViewPager hands its text to SpecialLandscapeFragment;
        // swapping these lines would pass the old name.
        initViewPager(result);
        ArrayList<String> bannerList = new ArrayList<>();
        List<DetailsPointEntity.Result.Details.Image> imageList = result.getDetails().getImage();
        for (DetailsPointEntity.Result.Details.Image image : imageList) {
            bannerList.add(image.getImageURL());
        }
        initBanner(bannerList);
        // The route starts from Global.UserLatLng and Global.NowCity as they are at click time. It
        // ends at the point's coordinates and name, which the listener captures from result.
        tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PlanRouteActivity.class);
                intent.putExtra("startLongitude", Global.UserLatLng.longitude);
                intent.putExtra("startLatitude", Global.UserLatLng.latitude);
                intent.putExtra("endLongitude", result.getDetails().getLongitude());
                intent.putExtra("endLatitude", result.getDetails().getLatitude());
                intent.putExtra("endPoint", result.getDetails().getName());
                intent.putExtra("startPoint", Global.NowCity);
                context.startActivity(intent);
            }
        });
    }
    private void initBanner(ArrayList<String> bannerList) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置Imageloader加载器（自定义了加载器通过Glide框架实现的）
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(bannerList);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置是否为自动轮播
        banner.isAutoPlay(true);
        //设置指示器的位置
        banner.setIndicatorGravity(6);
        //设置banner点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }
    /**
     * The fragment list must match TITLES index by index, since the tab layout labels pages from
     * those titles. Each fragment gets behavior, and all but the first get mLatLng, which by now
     * holds the intent's coordinates.
     */
    private void initViewPager(DetailsPointEntity.Result result){
        String[] TITLES ={"详情","天气","特殊景观","预警"};
        List<Fragment> fragments = new ArrayList<>();
        landscapeForecastHtmlFragment = new LandscapeForecastHtmlFragment(result.getDetails().getDetails(),behavior);
        landscapeForecastWeatherFragment = new LandscapeForecastWeatherFragment(mLatLng,behavior);
        specialLandscapeFragment = new SpecialLandscapeFragment(mLatLng,behavior,tvName.getText().toString());
        landscapeWarningFragment = new LandscapeWarningFragment(mLatLng,behavior,result.getWarningList());
        //将视图添加到ViewList
        fragments.add(landscapeForecastHtmlFragment);
        fragments.add(landscapeForecastWeatherFragment);
        fragments.add(specialLandscapeFragment);
        fragments.add(landscapeWarningFragment);
        // With this behavior, only the visible page's fragment is resumed; the others stop at
        // started.
        userHomeViewAdapter = new UserHomeViewAdapter(getSupportFragmentManager() ,UserHomeViewAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) ;
        userHomeViewAdapter.setTitles(TITLES);
        userHomeViewAdapter.setFragments(fragments);
        viewPager.setAdapter(userHomeViewAdapter);
        // Keeps one page on each side of the current one, so with four tabs at most three fragment
        // views exist at once.
        viewPager.setOffscreenPageLimit(1);
        // setViewPager reads the titles from the adapter, so the adapter has to be set on
        // viewPager first.
        tabLayout.setViewPager(viewPager);
        tabLayout.setTextsize(15);
        tabLayout.setTextBold(2);
        tabLayout.setTabWidth(75);
    }
    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }
    // 设置buner中的图片加载器
    private class MyLoader implements ImageLoaderInterface {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // The cast assumes the banner supplies ImageView pages, and path is cast to String to
            // match the URLs collected in setDetailsPoint. Glide is tied to the activity, so loads
            // stop with its lifecycle.
            ImageView simpleDraweeView = (ImageView) imageView;
            simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置图片填充满
            Glide.with(LandscapeForecastDetailActivity.this).load((String)path).into(simpleDraweeView);
        }

        @Override
        public View createImageView(Context context) {
            return null;
        }
    }
}
