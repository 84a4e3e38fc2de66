/*
 * Marker popup for the tide chart. Each time the chart highlights an entry, refreshContent turns
 * the entry's y value into text and hands the entry's x and that text to a CallBack, which fills
 * the time and height TextViews. The offsets place the popup above the touched point.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.chart_3_0_1v.components.MarkerView;
import com.github.mikephil.chart_3_0_1v.data.CandleEntry;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.jalmelia.ljtq.ljweather.R;

import com.github.mikephil.chart_3_0_1v.highlight.Highlight;

import com.github.mikephil.chart_3_0_1v.utils.MPPointF;
import com.github.mikephil.chart_3_0_1v.utils.Utils;

/**
 * Custom implementation of the MarkerView.
 */
public class TideMarkerView extends MarkerView {

    /**
     * Receives the entry's x value and the formatted height string built in refreshContent.
     */
    public interface CallBack {
        public void onCallBack(float value,String tide_height);
    }

    private CallBack mCallBack;
    private TextView mTime;
    private TextView mHeight;
    public TideMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mTime = findViewById(R.id.tide_marker_time);
        mHeight = findViewById(R.id.tide_marker_height);
    }

    public TextView getmTime() {
        return mTime;
    }

    public TextView getmHeight() {
        return mHeight;
    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    private Boolean needFormat = true;

    /**
     * This constructor binds mTime to a different view id, tvContent, than the two-argument one.
     * With needFormat false, the raw float text is passed on instead.
     */
    public TideMarkerView(Context context, int layoutResource, boolean needFormat) {
        super(context, layoutResource);
        this.needFormat = needFormat;
        mTime = findViewById(R.id.tvContent);
        mHeight = findViewById(R.id.tide_marker_height);

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        String content = "";

        // Candle entries report their high value. Other entries report y, formatted with no
        // decimals unless needFormat is false.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;

            content += Utils.formatNumber(ce.getHigh(), 0, true);
        } else {

            if (!needFormat) {
                content += "" + e.getY();
            } else {
                content += Utils.formatNumber(e.getY(), 0, true);
            }
        }

        // The callback runs before super.refreshContent, so text written to mTime and mHeight is
        // in place when the base marker finishes refreshing.
        if(mCallBack != null){
            this.mCallBack.onCallBack(e.getX(),content);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Places the popup's bottom-left corner at the highlighted point, so the popup opens above
        // it.
        return new MPPointF(0, -getHeight());
    }


    @Override
    public MPPointF getOffsetRight() {
        // Places the popup's bottom-right corner at the point, so it opens above the point and to
        // the left of it.
        return new MPPointF(-getWidth(), -getHeight());
    }
}
