package com.jalmelia.ljtq.ljweather.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the weather tabs (index weather, sunset, sunrise, sea of clouds, rime, rainbow, tide)
 * and of the hand-drawn warnings on the route screen.
 */
public class WeatherTabViewPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public WeatherTabViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
