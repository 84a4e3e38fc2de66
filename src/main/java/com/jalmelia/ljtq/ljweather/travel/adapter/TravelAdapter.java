/*
 * Backs a two-page ViewPager in which each page is a five-column GridView of entries. Page 0 shows
 * the first list passed to the constructor and page 1 the second, each through its own
 * TravelGridViewAdapter built when the page is instantiated. The adapter keeps references to both
 * grid adapters so setTravelLatLng can pass a new location to whichever pages exist. Every grid
 * click is forwarded to the single onClickListener.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.CarouselViewEntity;

import java.util.ArrayList;

public class TravelAdapter extends PagerAdapter {
    /**
     * 上下文
     */
    private Activity activity;
    /**
     * Items for page 0, taken from the constructor's first list.
     */
    ArrayList<CarouselViewEntity> types = new ArrayList<>();
    /**
     * Points at the grid of the most recently instantiated page; instantiateItem sets it through
     * initView before using it.
     */
    private GridView gridView;
    /**
     * Items for page 1, taken from the constructor's second list.
     */
    ArrayList<CarouselViewEntity> types1;
    private int PageType;
    private LatLng travelLatLng;
    private final onClickListener mOnClickListener;
    private TravelGridViewAdapter travelGridViewAdapter1, travelGridViewAdapter2;

    public TravelAdapter(Activity activity, ArrayList<CarouselViewEntity> types1, ArrayList<CarouselViewEntity> types2, LatLng travelLatLng, int pageType, onClickListener mOnClickListener) {
        // 上下文
        this.activity = activity;
        this.types = types1;
        this.types1 = types2;
        this.travelLatLng = travelLatLng;
        this.mOnClickListener = mOnClickListener;
        this.PageType = pageType;
    }

    //设置当前出行地点
    public void setTravelLatLng(LatLng latLng) {
        // The stored location is used for pages created later; pages already created receive it
        // through their grid adapters.
        this.travelLatLng = latLng;
        if (travelGridViewAdapter1 != null) {
            travelGridViewAdapter1.setTravelLatLng(latLng);
        }
        if (travelGridViewAdapter2 != null) {
            travelGridViewAdapter2.setTravelLatLng(latLng);
        }
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two cases in instantiateItem.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by their root view, which instantiateItem returns and destroyItem
        // removes.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View contentView1 = LayoutInflater.from(activity).inflate(R.layout.fragment_me_daily_viewpager_new_item, container, false);
        initView(contentView1);
        gridView.setNumColumns(5);
        switch (position) {
            case 0:
                // A recreated page gets a new grid adapter, which replaces the earlier reference
                // for that position.
                travelGridViewAdapter1 = new TravelGridViewAdapter(activity, position, types, travelLatLng, PageType, new TravelGridViewAdapter.onClickListener() {
                    @Override
                    public void onAddClick(CarouselViewEntity carouselViewEntity) {
                        mOnClickListener.onAddClick(carouselViewEntity);
                    }
                });
                gridView.setAdapter(travelGridViewAdapter1);
                break;
            case 1:
                travelGridViewAdapter2 = new TravelGridViewAdapter(activity, position, types1, travelLatLng, PageType, new TravelGridViewAdapter.onClickListener() {
                    @Override
                    public void onAddClick(CarouselViewEntity carouselViewEntity) {
                        mOnClickListener.onAddClick(carouselViewEntity);

                    }
                });
                gridView.setAdapter(travelGridViewAdapter2);
                break;
        }

        container.addView(contentView1);
        return contentView1;
    }

    private void initView(View contentView) {
        gridView = contentView.findViewById(R.id.fragment_me_dailylist_gridview);
    }

    public interface onClickListener {
        void onAddClick(CarouselViewEntity carouselViewEntity);
    }

    /*销毁当前对象
     *1.当前页面
     * 2.左边一个页面
     * 3.右边一个页面
     * 默认是加载当前页面和左边，右边各一个页面。当然这个数值可以设置，默认为1
     * object:要销毁的对象
     * position: 要销毁对象的位置
     * */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);

    }
}
