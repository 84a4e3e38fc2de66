/*
 * Connects WeatherWarningFragment's four @BindView fields to the views with the matching IDs in an
 * inflated layout, and unbind sets them back to null. Each lookup throws if the view is missing or
 * of another type, so the layout must hold all four views.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class WeatherWarningFragment_ViewBinding implements Unbinder {
    private WeatherWarningFragment target;

    public WeatherWarningFragment_ViewBinding(WeatherWarningFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.clEarlyWarningNodata = Utils.findRequiredViewAsType(source, R.id.cl_early_warning_nodata, "field 'clEarlyWarningNodata'", ConstraintLayout.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        WeatherWarningFragment target = this.target;
        // A second unbind finds the target already cleared and throws, instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.clEarlyWarningNodata = null;
        target.layoutRefresh = null;
        target.tvNoData = null;
    }
}
