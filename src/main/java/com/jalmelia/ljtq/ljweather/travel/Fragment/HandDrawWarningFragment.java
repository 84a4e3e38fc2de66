/*
 * Shows one weather warning prediction: an icon chosen from its level and type, its title and its
 * description. The prediction arrives through the constructor. When the system recreates the
 * fragment with the empty constructor, initView reads it back from the arguments instead.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.PredictionFunction;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.Prediction;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;

/**
 * 手绘预警
 */
public class HandDrawWarningFragment extends BaseFragment {
    @BindView(R.id.iv_weather_warning)
    ImageView ivWeatherWarning;
    @BindView(R.id.tv_prediction_title)
    TextView tvPredictionTitle;
    @BindView(R.id.expand_layout)
    TextView expandLayout;
    /**
     * Null after the empty constructor until initView restores it from the arguments.
     */
    private Prediction prediction;

    public HandDrawWarningFragment() {
    }

    /**
     * prediction is kept in the arguments, so a fragment the system recreates shows it again.
     */
    public HandDrawWarningFragment(Prediction prediction) {
        this.prediction = prediction;
        Bundle arguments = new Bundle();
        arguments.putParcelable("prediction", prediction);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hand_draw_warning;
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initView() {
        // Consults the arguments only when the field is empty, so an instance built with the
        // prediction constructor uses its field directly.
        if (prediction == null && getArguments() != null) {
            prediction = getArguments().getParcelable("prediction");
        }
        // With no prediction from either source, the views keep their layout defaults.
        if (prediction == null) {
            return;
        }
        int icon = PredictionFunction.getPreDictionIcon(prediction.getLevel(), prediction.getType());
        // A zero id is skipped, so the layout's own image stays in place rather than being
        // cleared.
        if (icon != 0) {
            ivWeatherWarning.setImageResource(icon);
        }
        tvPredictionTitle.setText(prediction.getTitile());
        expandLayout.setText(prediction.getDes());
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String result) {

    }


}
