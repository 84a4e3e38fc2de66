/*
 * Pages a ViewPager through a fixed list of ImageViews that serve as the pages themselves.
 * instantiateItem adds the ImageView at a position to the container and returns that same view as
 * the page key. isViewFromObject can therefore match by identity, and destroyItem removes the view
 * again. The page count is the list size.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class DailyActivityAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<ImageView> imgPaths;

    public DailyActivityAdapter(Context context, ArrayList<ImageView> imgPaths) {
        this.imgPaths = imgPaths;
        this.context = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(imgPaths.get(position));
    }

    @Override
    public int getCount() {
        return imgPaths.size();
    }

    /* 加载 item 的 view
     * @param container item 容器
     * @param position item 位置
     * @return 要加载的 view
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(imgPaths.get(position));
        return imgPaths.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view itself as its key object.
        return view == object;
    }
}
