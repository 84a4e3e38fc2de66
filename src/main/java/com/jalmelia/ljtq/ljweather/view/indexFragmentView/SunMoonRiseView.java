/*
 * A composite view that shows the day's sun and moon times and draws the day arc and moon phase
 * from one TimeGlobalEntity. It inflates its own layout, keeps the child views in fields, and
 * enlarges their text when Global.AppBigText is set. Callers pass the entity to startMapDraw,
 * which fills the moon picture and then the day labels and arc, and can call startAnimationBreathe
 * to start the two pulsing circles. Both need the layout built by init, which happens only when
 * the view is created with XML attributes.
 */
package com.jalmelia.ljtq.ljweather.view.indexFragmentView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.TimeGlobalEntity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.view.DayMap;
import com.jalmelia.ljtq.ljweather.view.DayMapLine;
import com.jalmelia.ljtq.ljweather.view.MoonMap;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;


@SuppressLint({"SimpleDateFormat", "SetTextI18n"})
public class SunMoonRiseView extends LinearLayout {
    // Set only in init. It stays null when the view is built without attributes, which makes
    // DayMapDraw return early.
    public Context mContext;
    private View mRootView;
    public FrameLayout dayBreathe1;
    public FrameLayout dayBreathe2;
    public DayMap dayMap;
    public TextView MoonPhase;
    public MoonMap moonMap;
    public DayMapLine dayMapLine;
    public TextView NowTime;
    public TextView SunRise;
    public TextView SunSet;
    public TextView MoonRise;
    public TextView MoonSet;
    // Text size in dp used for the time labels in big-text mode.
    public final int BigTextSize_top = 18;

    // Each of the two circles gets its own endless alternation between two animations, so they
    // pulse independently.
    public void startAnimationBreathe() {
        animationBreathe(dayBreathe1);
        animationBreathe(dayBreathe2);
    }

    // The moon picture is drawn first, then the day labels and arc.
    public void startMapDraw(TimeGlobalEntity timeGlobalEntity) {
        MoonMapDraw(timeGlobalEntity);
        DayMapDraw(timeGlobalEntity);
    }

    private void DayMapDraw(TimeGlobalEntity timeGlobalEntity) {
        if (mContext == null) return;
        // The label text and thisTime come from separate reads of the clock, so they can fall in
        // different minutes.
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        // current time in minutes since midnight
        double thisTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND) / 60.0;
        // The entity's times are strings shaped like "yyyy-MM-dd HH:mm:ss", so characters 11 to 15
        // are the "HH:mm" part.
        SunRise.setText(timeGlobalEntity.getSunRise().substring(11, 16));
        SunSet.setText(timeGlobalEntity.getSunSet().substring(11, 16));
        // When there is no moon rise or set the value is the marker "无" rather than a timestamp,
        // so it is not cut and the label keeps its earlier text.
        if (!timeGlobalEntity.getMoonRise().equals("无"))
            MoonRise.setText(timeGlobalEntity.getMoonRise().substring(11, 16));
        if (!timeGlobalEntity.getMoonSet().equals("无"))
            MoonSet.setText(timeGlobalEntity.getMoonSet().substring(11, 16));
        // The time is formatted in the same pattern as the entity's strings so the same
        // substring(11, 16) gives "HH:mm".
        NowTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date).substring(11, 16));
        // The arc gets the current minute of the day and the raw timestamp strings, and works out
        // the positions from them.
        dayMap.setDayValue(thisTime, timeGlobalEntity.getDusk(), timeGlobalEntity.getDawn(), timeGlobalEntity.getMoonRise(), timeGlobalEntity.getMoonSet(), timeGlobalEntity.getGoldenHour_am_e(), timeGlobalEntity.getGoldenHour_pm_e(), timeGlobalEntity.getSunRise(), timeGlobalEntity.getSunSet());
        // Sizes are given in dp and converted to pixels for this screen before drawing.
        dayMap.setCircleSize(DisplayUtils.dp2px(mContext, 39.0f), DisplayUtils.dp2px(mContext, 13.0f), DisplayUtils.dp2px(mContext, 8.0f));
        // invalidate is called after the new values are set, so the next draw uses them.
        dayMap.invalidate();
        dayMapLine.setWidthHeight(DisplayUtils.dp2px(mContext, 50.0f));
        dayMapLine.invalidate();
    }

    private void MoonMapDraw(TimeGlobalEntity timeGlobalEntity) {
        moonMap.setMoonValue(timeGlobalEntity.getMoonPhase(), (float) timeGlobalEntity.getIllumination());
        moonMap.setMoonSize(DisplayUtils.dp2px(mContext, 25.0f));
        moonMap.invalidate();
        // At most one decimal place is kept, with no trailing zero. For example 45.67 becomes
        // "45.7%" and 50.0 becomes "50%".
        NumberFormat numberFormat = new DecimalFormat("###.#");
        MoonPhase.setText(numberFormat.format(timeGlobalEntity.getIllumination()) + "%");
        // Repeats the big-text size from init each time the phase is drawn.
        if (Global.AppBigText) {
            MoonPhase.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            MoonPhase.setSelected(true);
        }
    }

    // Loops two animation sets on one circle. When one ends, its listener starts the other, so the
    // circle keeps alternating until its animation is cleared.
    private void animationBreathe(final FrameLayout frameLayout) {
        final AnimationSet animationSet1 = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.day_circle_breathe1);
        final AnimationSet animationSet2 = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.day_circle_breathe2);
        frameLayout.startAnimation(animationSet1);
        animationSet1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                frameLayout.startAnimation(animationSet2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                frameLayout.startAnimation(animationSet1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public SunMoonRiseView(Context context) {
        super(context);
        init(context, null);
    }

    public SunMoonRiseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SunMoonRiseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes nothing is inflated and every child field stays null, so the draw and
        // animation methods need a view inflated from XML.
        if (attrs == null) return;
        mContext = context;
        // The layout is inflated without attaching it, its children are looked up, and only then
        // is it added to this view with addView.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_sun_moon_rise, this, false);
        dayBreathe1 = mRootView.findViewById(R.id.daybreathe1);
        dayMap = mRootView.findViewById(R.id.fragment_index_daymap);
        NowTime = mRootView.findViewById(R.id.fragment_weatherutil1_time);
        SunRise = mRootView.findViewById(R.id.fragment_weatherutil1_sunrise);
        SunSet = mRootView.findViewById(R.id.fragment_weatherutil1_sunset);
        dayBreathe2 = mRootView.findViewById(R.id.daybreathe2);
        moonMap = mRootView.findViewById(R.id.fragment_index_moonmap);
        MoonPhase = mRootView.findViewById(R.id.fragment_weatherutil1_moonphase);
        MoonRise = mRootView.findViewById(R.id.fragment_weatherutil1_moonrise);
        MoonSet = mRootView.findViewById(R.id.fragment_weatherutil1_moonset);
        dayMapLine = mRootView.findViewById(R.id.fragment_index_daymapline);

        if (Global.AppBigText) {
            SunRise.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
            SunSet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
            MoonRise.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
            MoonSet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
            NowTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
            // Selecting the label lets a marquee scroll text that no longer fits at the larger
            // size.
            NowTime.setSelected(true);
            MoonPhase.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            MoonPhase.setSelected(true);
        }

        addView(mRootView);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
