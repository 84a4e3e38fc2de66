/*
 * Holds the inputs for one share poster and builds its page. createPage inflates the poster layout
 * with the root's layout parameters, fills it from the weather data picked by position, and shows
 * the stored background and avatar. Width and height come from global poster size values, read at
 * call time. The other getters return the constructor's values unchanged.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.homg.picgen.g;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.pojo.PostImgData;

/**
 * What the poster generator needs for one share picture: the root to lay the page out in, the
 * weather data, the page index, its background and the user avatar.
 */
public class SharePicModel implements g.Model {
    private final ViewGroup rootView;
    private final PostImgData data;
    private final int position;
    private final int backgroundResId;
    private final ViewPager viewPager;
    /**
     * Stays 0 until setAvatarResId is called, and createPage passes it to the avatar image as it
     * is, so set it before the page is built.
     */
    private int avatarResId;

    public SharePicModel(ViewGroup rootView, PostImgData data, int position, int backgroundResId, ViewPager viewPager) {
        this.rootView = rootView;
        this.data = data;
        this.position = position;
        this.backgroundResId = backgroundResId;
        this.viewPager = viewPager;
    }

    /**
     * The poster page: the city, this page's weather (in SharePostImgActivity's background order:
     * sunset glow, morning glow, sea of clouds, starry sky, rainbow), its value, quality and date,
     * the avatar and the QR code of the share link.
     */
    @Override
    public View createPage() {
        // attachToRoot is false, so rootView only supplies layout parameters and the page is
        // returned without being added to it.
        View page = LayoutInflater.from(rootView.getContext()).inflate(R.layout.activity_share_postimg, rootView, false);
        // All four arrays are indexed by position, so position must be 0 to 4 or createPage throws
        // ArrayIndexOutOfBoundsException. For position 3 the page shows 星空, getStartValue() and
        // getGx_time().
        String[] names = {"晚霞", "朝霞", "云海", "星空", "彩虹"};
        String[] values = {data.getWanxiaPr(), data.getZhaoxiaPr(), data.getYunhaiPr(), data.getStartValue(), data.getCaihongPr()};
        String[] qualities = {data.getWanxiaQu(), data.getZhaoxiaQu(), null, null, null};
        String[] dates = {data.getWx_time(), data.getZx_time(), data.getYh_time(), data.getGx_time(), data.getCh_time()};
        ((ImageView) page.findViewById(R.id.activity_share_posting_img)).setImageResource(backgroundResId);
        ((TextView) page.findViewById(R.id.activity_share_postimg_cityname)).setText(data.getCity());
        ((TextView) page.findViewById(R.id.activity_share_postimg_weather_type)).setText(names[position] + "预报");
        ((TextView) page.findViewById(R.id.activity_share_postimg_weather_name)).setText(names[position]);
        ((TextView) page.findViewById(R.id.activity_share_postimg_weather_value)).setText(values[position]);
        ((TextView) page.findViewById(R.id.activity_share_postimg_weather_date)).setText(dates[position]);
        // Only positions 0 and 1 have a quality. For every other position both the quality label
        // and its value are hidden, not left empty.
        if (qualities[position] != null) {
            ((TextView) page.findViewById(R.id.activity_share_postimg_weather_value_qu)).setText(qualities[position]);
        } else {
            page.findViewById(R.id.activity_share_postimg_weather_name_qu).setVisibility(View.GONE);
            page.findViewById(R.id.activity_share_postimg_weather_value_qu).setVisibility(View.GONE);
        }
        ((ImageView) page.findViewById(R.id.activity_share_postimg_activity_postimg_icon)).setImageResource(avatarResId);
        ((ImageView) page.findViewById(R.id.activity_share_postimg_erweima_icon)).setImageBitmap(Global.PostImgShareEr);
        return page;
    }

    @Override
    public int getWidth() {
        // Read from Global on each call, so a later change to the global size changes what this
        // model reports.
        return Global.PostImgWidth;
    }

    @Override
    public int getHeight() {
        return Global.PostImgHeght;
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
