/*
 * Frame that builds an AMap TextureMapView filling itself and keeps an optional ScrollView,
 * ViewPager and SmartRefreshLayout supplied by the host. From ACTION_DOWN until ACTION_UP or
 * ACTION_CANCEL, hold stops the scroll view and pager from intercepting and turns off
 * pull-to-refresh, so the map gets the whole gesture; then hold undoes both. The host forwards its
 * lifecycle callbacks to the map through the onCreate…onDestroy methods and reaches the map
 * through getMap.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds an AMap map inside a scrolling page. While a finger is on the map the page's ScrollView,
 * ViewPager and pull-to-refresh leave the gesture to the map; they get it back when the finger
 * lifts. The map's lifecycle calls are passed on to it.
 */
public class InterceptFramLayout extends FrameLayout {
    private final TextureMapView mapView;
    /**
     * Each of these may stay null; hold skips the null ones.
     */
    private ScrollView scrollView;
    private ViewPager viewPager;
    private SmartRefreshLayout smartRefreshLayout;

    public InterceptFramLayout(Context context) {
        this(context, null);
    }

    public InterceptFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new TextureMapView(context);
        addView(mapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A ViewGroup clears its disallow-intercept flag when a new gesture starts, so the flag is
        // set again on each ACTION_DOWN.
        if (action == MotionEvent.ACTION_DOWN) {
            hold(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            hold(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * requestDisallowInterceptTouchEvent also passes up to the receiver's own parents, so every
     * container above the pager or scroll view stops intercepting too.
     */
    private void hold(boolean onMap) {
        if (scrollView != null) {
            scrollView.requestDisallowInterceptTouchEvent(onMap);
        }
        if (viewPager != null) {
            viewPager.requestDisallowInterceptTouchEvent(onMap);
        }
        if (smartRefreshLayout != null) {
            // Refresh is switched off during the touch rather than blocked from intercepting, and
            // switched back on when the finger lifts.
            smartRefreshLayout.setEnableRefresh(!onMap);
        }
    }

    public AMap getMap() {
        return mapView.getMap();
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }
}
