/*
 * Popup marker for a chart, built from a caller-supplied layout that must contain the ids tvTime,
 * tvContent, tvContentName and card. The constructors look these views up once and hand them out
 * through getters so callers can fill them. Each time a point is highlighted, refreshContent
 * reports its x and y through an optional CallBack before the base class refreshes the marker.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.mikephil.chart_3_0_1v.components.MarkerView;
import com.github.mikephil.chart_3_0_1v.data.CandleEntry;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.jalmelia.ljtq.ljweather.R;

import com.github.mikephil.chart_3_0_1v.highlight.Highlight;

import com.github.mikephil.chart_3_0_1v.utils.MPPointF;
import com.github.mikephil.chart_3_0_1v.utils.Utils;

/**
 * ClassName: JGChart3MarkerView</br>
 * Description: 折线统计图标记拖动布局--曲线图标记TextView布局</br>
 **/
@SuppressLint("ViewConstructor")
public class JGChart3MarkerView extends MarkerView {

    private CardView mCardView;
    private TextView mTime;
    private TextView mContent;
    /**
     * Set only by the three-argument constructor; true otherwise.
     */
    private Boolean needFormat = true;
    private TextView mContentName;

    public JGChart3MarkerView(Context context, int layoutResource)  {
        super(context, layoutResource);

        mTime = (TextView) findViewById(R.id.tvTime);
        mContent = (TextView) findViewById(R.id.tvContent);
        mContentName = (TextView) findViewById(R.id.tvContentName);
        mCardView = (CardView) findViewById(R.id.card);

    }

    public JGChart3MarkerView(Context context, int layoutResource,boolean needFormat) {
        super(context, layoutResource);
        this.needFormat=needFormat;
        mTime = (TextView) findViewById(R.id.tvTime);
        mContent = (TextView) findViewById(R.id.tvContent);
        mContentName = (TextView) findViewById(R.id.tvContentName);
        mCardView = (CardView) findViewById(R.id.card);
    }

    //选中点变化时把横纵坐标回调出去
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            Utils.formatNumber(ce.getHigh(), 0, true);
        }else{
            e.getY();
        }

        // With no callback registered the highlight is still shown, just not reported.
        if(mCallBack!=null){
            mCallBack.onCallBack(e.getX(), e.getY());
        }

        // Runs after the callback, so text the callback changes is in place when the base
        // MarkerView measures and lays out the view.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker up by its full height, so its bottom-left corner sits on the
        // highlighted point.
        return new MPPointF(0, -getHeight());
    }

    @Override
    public MPPointF getOffsetRight() {
        // Shifts it up and left by its full size, so its bottom-right corner meets the point.
        return new MPPointF(-getWidth(), -getHeight());
    }

    public interface CallBack{
        void onCallBack(float time,float Con);
    }

    private CallBack mCallBack;

    public TextView getmTime() {
        return mTime;
    }

    public TextView getmContent() {
        return mContent;
    }

    public CardView getmCardView() {
        return mCardView;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public TextView getmContentName() {
        return mContentName;
    }
}
