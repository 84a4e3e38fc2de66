/*
 * Marker view for MPAndroidChart that is inflated from the given layout and holds four TextViews,
 * which it exposes through getters. Each time the chart highlights an entry, refreshContent first
 * passes the entry's x and y (as text) to the CallBack, which fills those TextViews. The marker is
 * then placed above the point, centred on it.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.chart_3_0_1v.components.MarkerView;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.utils.MPPointF;
import com.jalmelia.ljtq.ljweather.R;

/**
 * Marker of the sun / moon / galactic-centre altitude charts: the caller fills the time and the
 * three values from the highlighted x through the callback.
 */
@SuppressLint("ViewConstructor")
public class NewMarkerView extends MarkerView {

    public interface CallBack {
        void onCallBack(float x, String value);
    }

    private TextView mTime;
    private TextView mSunText;
    private TextView mMoonText;
    private TextView mGalaxyText;
    private CallBack mCallBack;

    /**
     * The layout must contain all four ids; any missing one leaves its field null.
     */
    public NewMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mTime = findViewById(R.id.marker_time);
        mSunText = findViewById(R.id.marker_sun);
        mMoonText = findViewById(R.id.marker_moon);
        mGalaxyText = findViewById(R.id.marker_galaxy);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public TextView getmTime() {
        return mTime;
    }

    public TextView getmSunText() {
        return mSunText;
    }

    public TextView getmMoonText() {
        return mMoonText;
    }

    public TextView getmGalaxyText() {
        return mGalaxyText;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The callback runs before super.refreshContent, which measures and lays out the marker,
        // so the size reflects the new texts.
        if (mCallBack != null) {
            mCallBack.onCallBack(e.getX(), String.valueOf(e.getY()));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // above the point, centred on it
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
