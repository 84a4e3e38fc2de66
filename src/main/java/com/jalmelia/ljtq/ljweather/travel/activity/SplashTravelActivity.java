/*
 * Shows a five-page swipeable guide of travel images with a row of five indicator dots, and a
 * start button that appears only on the last page. Fields annotated with @BindView are filled by
 * the binding class before initView and initData use them. initView makes the window draw
 * full-screen, including under a display cutout. initData installs the pager adapter, fills the
 * dot list and then reacts to page changes by updating the dots and the button. Tapping the button
 * stores a completion flag, opens TravelMapActivity and closes this screen.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 旅行天气 splash页面
 */
public class SplashTravelActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpager_point1)
    ImageView viewpagerPoint1;
    @BindView(R.id.viewpager_point2)
    ImageView viewpagerPoint2;
    @BindView(R.id.viewpager_point3)
    ImageView viewpagerPoint3;
    @BindView(R.id.viewpager_point4)
    ImageView viewpagerPoint4;
    @BindView(R.id.viewpager_point5)
    ImageView viewpagerPoint5;
    @BindView(R.id.tv_start)
    TextView tvStart;


    /**
     * Created in initData; pages are built and destroyed on demand through instantiateItem and
     * destroyItem.
     */
    private MyAdapter myAdapter;
    /**
     * Filled by getPointData in the order point1..point5, so list index i is the dot for page i.
     */
    private ArrayList<ImageView> list_points = new ArrayList<>();
    /**
     * Its length sets the page count (5) and the last-page check: the start button shows only at
     * index 4.
     */
    private int[] guideImg = {R.mipmap.icon_travel_splash1, R.mipmap.icon_travel_splash2, R.mipmap.icon_travel_splash3, R.mipmap.icon_travel_splash4, R.mipmap.icon_travel_splash5};

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_travel;
    }

    @Override
    protected void initView() {

        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 28) {
            // 全屏模式，允许内容延伸到刘海区域。
            localLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(localLayoutParams);// 设置全屏显示
        // LAYOUT_FULLSCREEN lets content extend under the status bar; LIGHT_STATUS_BAR asks for
        // dark status icons over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

    @Override
    public Resources getResources() {
        // Rescales density on every getResources call against a 375 dp design width, or 355 dp in
        // big-text mode; on a 1080 px wide screen that gives about 2.88 versus 3.04 px per dp, so
        // big-text content is about 5.6% larger.
        if (!Global.AppBigText) {//非大字模式
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        } else {//大字模式
            AutoSizeCompat.autoConvertDensity(super.getResources(), 355, true);
        }
        return super.getResources();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        myAdapter = new MyAdapter();
        viewpager.setAdapter(myAdapter);
        // Keeps one page on each side of the current one alive; pages farther away go through
        // destroyItem.
        viewpager.setOffscreenPageLimit(1);

        // Must run before the page listener is attached, since setNowPoint indexes into
        // list_points.
        getPointData();

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setNowPoint(position);

                if (position == guideImg.length - 1) {//到了最后一页
                    tvStart.setVisibility(View.VISIBLE);
                } else {
                    tvStart.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Records under key "SplashTravel" that the guide has been completed.
                SPUtil.encode("SplashTravel", true);

                Intent intent = new Intent(SplashTravelActivity.this,TravelMapActivity.class);
                intent.putExtra("activity","TravelMapActivity");
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the map does not
                // return to the guide.
                finish();
            }
        });
    }

    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideImg.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates without attaching to the container, then adds the view explicitly, because
            // a pager adapter must add each page it creates to the container.
            View view = LayoutInflater.from(SplashTravelActivity.this).inflate(R.layout.viewpager_welcome, container, false);
            Button btn= (Button) view.findViewById(R.id.button);
            // The shared welcome layout's button is hidden; this guide uses tvStart instead.
            btn.setVisibility(View.GONE);
            ImageView img = (ImageView) view.findViewById(R.id.welcome_img);
            Glide.with(SplashTravelActivity.this).load(guideImg[position]).into(img);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem for this position.
            container.removeView((View) object);
        }
    }

    public void getPointData() {
        list_points.add(viewpagerPoint1);
        list_points.add(viewpagerPoint2);
        list_points.add(viewpagerPoint3);
        list_points.add(viewpagerPoint4);
        list_points.add(viewpagerPoint5);
    }

    /**
     * Selects exactly one dot: position modulo 5 picks the index, e.g. page 3 lights dot index 3
     * and resets the other four.
     */
    public void setNowPoint(int position) {
        for (int i = 0; i < list_points.size(); i++) {
            if (position % list_points.size() == i) {
                list_points.get(i).setImageResource(R.drawable.bg_travel_splash_select);
            } else {
                list_points.get(i).setImageResource(R.drawable.bg_travel_splash_unselect);
            }
        }
    }

    /**
     * No-op callbacks required by BaseActivity; this screen loads no remote data.
     */
    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String msg) {

    }

}
