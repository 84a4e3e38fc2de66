/*
 * A composite view that lists the golden hour, blue hour and twilight times from a
 * TimeGlobalEntity and holds a start button. When Global.AppBigText is set, init enlarges all of
 * the labels. A click on the button opens the login screen if Global.isLogin is false. Otherwise
 * it sets Global.isChangeLoc and passes a refresh message straight to IndexFragment's shared
 * handler. The labels exist only when the view is inflated from XML with attributes.
 */
package com.jalmelia.ljtq.ljweather.view.indexFragmentView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.entity.TimeGlobalEntity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;

@SuppressLint("SetTextI18n")
public class WeatherUtilView extends LinearLayout {
    public Context mContext;
    private View mRootView;
    private TextView blueAM;
    private TextView bluePM;
    private TextView glodAM;
    private TextView glodPM;
    private TextView startValue;
    private TextView twilightStart;
    private TextView twilightEnd;
    private ConstraintLayout mStartButton;
    private BasePopupView mLoginDialog;
    /**
     * Text size in dp used for every label in big-text mode.
     */
    public final int BigTextSize_top = 18;

    private void init(Context context, AttributeSet attrs) {
        // When built without attributes nothing is inflated, so every field stays null and the
        // setters below cannot be used.
        if (attrs == null) return;
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_weather_util, this, false);
        glodAM = mRootView.findViewById(R.id.fragment_weatherutil1_gold_am);
        glodPM = mRootView.findViewById(R.id.fragment_weatherutil1_gold_pm);
        startValue = mRootView.findViewById(R.id.fragment_weatherutil1_startvalue);
        blueAM = mRootView.findViewById(R.id.fragment_weatherutil1_blue_am);
        bluePM = mRootView.findViewById(R.id.fragment_weatherutil1_blue_pm);
        twilightStart = mRootView.findViewById(R.id.fragment_weatherutil1_twilight_start);
        twilightEnd = mRootView.findViewById(R.id.fragment_weatherutil1_twilight_end);
        mStartButton = mRootView.findViewById(R.id.fragment_index_startbutton);

        // The dialog's text comes from string resources, which is why mContext must be assigned
        // first.
        mLoginDialog = ShowLoadingDialog.getComDialog(mContext, mContext.getString(R.string.login_content), mContext.getString(R.string.login_okbutton));

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Global.isLogin) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // The flag is set before the message is dispatched, so it is already raised
                    // when the handler runs.
                    Global.isChangeLoc = true;
                    Message message = new Message();
                    message.what = IndexFragment.H_WEATHER_REFRESH;
                    // handleMessage is called directly rather than posted, so the refresh runs at
                    // once on the thread that handled the click.
                    IndexFragment.myHandler.handleMessage(message);
                }
            }
        });

        if (Global.AppBigText) {
            glodAM.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
            glodPM.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
            blueAM.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
            bluePM.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
            twilightStart.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
            twilightEnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);
            startValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextSize_top);

        }

        // The inflated layout is added last, after its children are looked up and styled.
        addView(mRootView);
    }

    /**
     * Shows the caller's text as given, with no formatting.
     */
    public void setStartValue(String value) {
        startValue.setText(value);
    }

    /**
     * Each time is cut from a "yyyy-MM-dd HH:mm:ss" string to its "HH:mm" part, and the golden and
     * blue hours are shown as ranges like "HH:mm-HH:mm". A string shorter than 16 characters would
     * make substring throw.
     */
    public void setWeatherUtil(TimeGlobalEntity timeGlobalEntity) {
        glodAM.setText(timeGlobalEntity.getGoldenHour_am_s().substring(11, 16) + "-" + timeGlobalEntity.getGoldenHour_am_e().substring(11, 16));
        glodPM.setText(timeGlobalEntity.getGoldenHour_pm_s().substring(11, 16) + "-" + timeGlobalEntity.getGoldenHour_pm_e().substring(11, 16));
        blueAM.setText(timeGlobalEntity.getBlueHour_am_s().substring(11, 16) + "-" + timeGlobalEntity.getBlueHour_am_e().substring(11, 16));
        bluePM.setText(timeGlobalEntity.getBlueHour_pm_s().substring(11, 16) + "-" + timeGlobalEntity.getBlueHour_pm_e().substring(11, 16));
        twilightStart.setText(timeGlobalEntity.getDawn().substring(11, 16));
        twilightEnd.setText(timeGlobalEntity.getDusk().substring(11, 16));
    }

    public WeatherUtilView(Context context) {
        super(context);
        init(context, null);
    }

    public WeatherUtilView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WeatherUtilView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
