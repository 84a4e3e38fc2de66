package com.jalmelia.ljtq.ljweather.adapter.DailyActivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;

/**
 * The "me" tab's daily pager: two pages, each a grid of the daily tiles. The grid's adapter is
 * MeFragmentDailyGridViewAdapter (10 + 3 tiles, 5 columns), or in large-text mode
 * MeFragmentDailyGridViewBigTextAdapter (8 + 5 tiles, 4 columns); the page position picks its tiles.
 */
public class MeFragmentDailyAdapterNew extends PagerAdapter {
    private final Activity activity;

    public MeFragmentDailyAdapterNew(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Both grid adapters know pages 0 and 1 only.
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_me_daily_viewpager_new_item, container, false);
        GridView gridView = view.findViewById(R.id.fragment_me_dailylist_gridview);
        if (Global.AppBigText) {
            gridView.setNumColumns(4);
            gridView.setAdapter(new MeFragmentDailyGridViewBigTextAdapter(activity, position));
        } else {
            gridView.setNumColumns(5);
            gridView.setAdapter(new MeFragmentDailyGridViewAdapter(activity, position));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
