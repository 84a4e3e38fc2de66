/*
 * Chart marker that inflates a given layout and keeps its time, content, name and card views so
 * outside code can fill them. It positions itself above the highlighted point. On each refresh it
 * passes the entry's x and y to an optional callback before the base class refresh runs.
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

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private TextView mContent;
    private TextView mContentName;
    private TextView mTime;
    private CardView mCardView;
    private Boolean needFormat=true;

    /**
     * The layout must contain tvTime, tvContent, tvContentName and card; any id it lacks leaves
     * the matching field null.
     */
    public MyMarkerView (Context context, int layoutResource) {
        super(context, layoutResource);
        this.mTime=findViewById(R.id.tvTime);
        this.mContent = findViewById(R.id.tvContent);
        this.mContentName = findViewById(R.id.tvContentName);
        this.mCardView=findViewById(R.id.card);
    }

    /**
     * Same view lookup as the two-argument constructor, with needFormat taken from the argument
     * instead of its default true.
     */
    public MyMarkerView (Context context, int layoutResource,boolean needFormat) {
        super(context, layoutResource);
        this.needFormat=needFormat;
        this.mTime=findViewById(R.id.tvTime);
        this.mContent = findViewById(R.id.tvContent);
        this.mContentName = findViewById(R.id.tvContentName);
        this.mCardView=findViewById(R.id.card);
    }

    public TextView getmContentName() {
        return mContentName;
    }

    public TextView getmContent() {
        return mContent;
    }

    public TextView getmTime() {
        return mTime;
    }

    public CardView getmCardView(){return mCardView;}

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if(e instanceof CandleEntry){
            Utils.formatNumber(((CandleEntry) e).getHigh(),0,true);
        }else{
            e.getY();
        }
        // The callback is optional and fires on every refresh, with getX() passed as x and getY() as y.
        if(mCallBack!=null){
            mCallBack.onCallBack(e.getX(), e.getY());
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The offset is added to the drawing point, so (0, -height) puts the marker's bottom-left
        // corner on the point: a 120px-tall marker at y=400 is drawn from y=280.
        return new MPPointF(0,-getHeight());
    }

    @Override
    public MPPointF getOffsetRight() {
        // Shifting by the full width as well puts the bottom-right corner on the point, so the
        // marker sits to its left.
        return new MPPointF(-getWidth(),-getHeight());
    }

    private CallBack mCallBack;

    //Marker刷新时回调当前坐标
    public interface CallBack{
        void onCallBack(float x, float y);
    }

    /**
     * A later call replaces the listener, and passing null stops the callback.
     */
    public void setCallBack(CallBack mCallBack){
        this.mCallBack=mCallBack;
    }
}
