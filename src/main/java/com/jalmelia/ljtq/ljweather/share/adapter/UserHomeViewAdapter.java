/*
 * Supplies a ViewPager with pages from a fragment list and tab titles from a matching string
 * array, both given after construction through setters. FragmentStatePagerAdapter drops fragments
 * that go off screen and keeps only their saved state.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 *  用户主页ViewPager Adapter
 */
public class UserHomeViewAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments=null;
    private String[] titles = null;
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    /**
     * This setter does not call notifyDataSetChanged, so the pager sees a new list only after that
     * is called.
     */
    public void setFragments(List<Fragment> fragments){
        this.fragments = fragments;
    }

    public UserHomeViewAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null while no list is set. getCount reports 0 in that case, so the pager should
        // not ask for an item.
        return fragments==null?null:fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments==null?0:fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no null or bounds check, so titles must be set and hold an entry for every
        // position below getCount.
        return titles[position];
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }
}
