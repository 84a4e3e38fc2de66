/*
 * Pages a caller-built fragment list through FragmentPagerAdapter: page i is element i of the
 * list, and the page count is the list's size.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a fixed list of fragments (map tabs, line days).
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept as the caller's own list, not a copy, so changes to it show up in later getItem and
     * getCount calls.
     */
    private final List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
