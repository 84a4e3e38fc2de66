/*
 * Binds the activity's title bar, tab layout and view pager fields from its view tree and clears
 * them on unbind, following ButterKnife's Unbinder contract.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class TravelPurchaseHistoryActivity_ViewBinding implements Unbinder {
    private TravelPurchaseHistoryActivity target;

    public TravelPurchaseHistoryActivity_ViewBinding(TravelPurchaseHistoryActivity target) {
        // Looks views up from the window's decor view, so it must run after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public TravelPurchaseHistoryActivity_ViewBinding(TravelPurchaseHistoryActivity target, View source) {
        this.target = target;

        // Throws if an id is missing or of another type, naming the field in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TravelPurchaseHistoryActivity target = this.target;
        // The target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mTablayout = null;
        target.mViewPager = null;
    }
}
