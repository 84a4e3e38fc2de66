package com.jalmelia.ljtq.ljweather.function;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.jalmelia.ljtq.ljweather.pojo.PostImgData;

/**
 * What the poster generator needs for one share picture: the root to lay the page out in, the
 * weather data, the page index, its background and the user avatar.
 */
public class SharePicModel {
    private final ViewGroup rootView;
    private final PostImgData data;
    private final int position;
    private final int backgroundResId;
    private final ViewPager viewPager;
    private int avatarResId;

    public SharePicModel(ViewGroup rootView, PostImgData data, int position, int backgroundResId, ViewPager viewPager) {
        this.rootView = rootView;
        this.data = data;
        this.position = position;
        this.backgroundResId = backgroundResId;
        this.viewPager = viewPager;
    }

    public void setAvatarResId(int avatarResId) {
        this.avatarResId = avatarResId;
    }

    public int getAvatarResId() {
        return avatarResId;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public PostImgData getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
