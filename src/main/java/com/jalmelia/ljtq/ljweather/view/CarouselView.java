/*
 * Cycles a list of information entries through a ViewSwitcher one row at a time, animating each
 * new row in from the bottom and the old one out through the top. upDataListAndView copies the
 * data, shows the first entry and arms a Handler. Each delayed message advances to the next entry
 * and re-arms itself, so the rotation continues until stopLooping removes the pending message.
 * updataView binds each entry into the hidden child of the switcher before showNext brings it
 * forward, and the row's button reports that entry to an OnClickItemListener. addView must supply
 * the row layout before any data arrives.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.InformationListEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Description:   轮播显示资讯条目的视图
 */
public class CarouselView extends ViewSwitcher {

    private MyHandler myHandler;
    private ArrayList<InformationListEntity.Result> listString;
    /**
     * Index of the entry currently shown; -1 means none has been shown yet, so the first
     * showNextView moves it to 0.
     */
    private int mCutItem;
    /**
     * Delay in milliseconds between automatic advances, passed straight to
     * sendEmptyMessageDelayed.
     */
    private int loopTime;
    OnClickItemListener onClickItemListener;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
        initAnimation();
    }

    private void initData() {
        listString = new ArrayList<>();
        myHandler = new MyHandler(this);
    }

    /**
     * Installs a factory that inflates layoutId for the switcher's children; it has to run before
     * data is supplied, because updataView looks up its views inside getNextView().
     */
    public void addView(final int layoutId) {
        this.setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                return LayoutInflater.from(getContext()).inflate(layoutId, null);
            }
        });
    }

    private void initAnimation() {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.travel_bottom_in));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.travel_top_out));
    }


    /**
     * The position and delay are reset before the null check, so a null list keeps the previous
     * entries and any pending loop, but the next advance restarts from index 0.
     */
    public void upDataListAndView(ArrayList<InformationListEntity.Result> listData, int loopTime) {
        this.mCutItem = -1;
        this.loopTime = loopTime;
        if (listData == null) {
            return;
        }
        this.listString.clear();
        this.listString.addAll(listData);
        showNextView();
        startLooping();
    }

    public ArrayList<InformationListEntity.Result> getListData() {
        return listString;
    }

    public int getCutItem() {
        return mCutItem;
    }


    public void showNextView() {
        if (listString != null && !listString.isEmpty()) {
            // Wraps around: with three entries, index 2 becomes 0, and the initial -1 becomes 0.
            mCutItem = mCutItem == (listString.size() - 1) ? 0 : (mCutItem + 1);
            // The hidden child is filled before showNext, so the incoming animation already shows
            // the new content.
            updataView(listString.get(mCutItem), getNextView(), mCutItem);
            showNext();
        }
    }

    public void startLooping() {
        // A single entry is shown without rotating; removing message 0 first keeps at most one
        // advance pending even when this is called repeatedly.
        if (listString != null && listString.size() >= 2) {
            myHandler.removeMessages(0);
            myHandler.sendEmptyMessageDelayed(0, loopTime);
        }

    }

    public void stopLooping() {
        myHandler.removeMessages(0);
    }

    private void updataView(final InformationListEntity.Result data, View view, int item) {
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_travel_switcher);
        // Types 0 to 3 each pick an icon, with types 2 and 3 mapped to switcher4 and switcher3
        // respectively; any other type clears the image with resource 0.
        switch (data.getInfoType()) {
            case 0:
                imageView.setImageResource(R.mipmap.icon_item_travel_switcher1);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.icon_item_travel_switcher2);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.icon_item_travel_switcher4);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.icon_item_travel_switcher3);
                break;
            default:
                imageView.setImageResource(0);
                break;
        }
        TextView text = (TextView) view.findViewById(R.id.tv_item_travel_switcher);
        ImageView bt = (ImageView) view.findViewById(R.id.bt_item_travel_switcher);
        text.setText(data.getNote());
        // The button listener is replaced on every bind, so a click always reports the entry now
        // shown in this reused row; the field is read at click time, so a listener set later still
        // applies.
        bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(data);
                }
            }
        });
    }

    // 处理器
    private static class MyHandler extends Handler {
        /**
         * Holds the view weakly so a pending delayed message does not keep it alive; once the view
         * is collected, handleMessage drops the message and the loop ends.
         */
        private WeakReference mRef;

        public MyHandler(CarouselView carouselView) {
            mRef = new WeakReference(carouselView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CarouselView carouselView = (CarouselView) mRef.get();
            if (carouselView == null) {
                return;
            }
            carouselView.showNextView();
            carouselView.startLooping();
        }
    }


    interface OnClickItemListener {
        void onClick(InformationListEntity.Result result);
    }

    /**
     * Overloads View.setOnClickListener with an entry-level listener; it does not change clicks on
     * the view itself.
     */
    public void setOnClickListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

}
