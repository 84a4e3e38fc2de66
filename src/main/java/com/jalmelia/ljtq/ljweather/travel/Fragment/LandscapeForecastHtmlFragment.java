package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.view.BoutiqueLineScrollView;

/**
 * 详情页: the point's description, an HTML text from the detail request, in a web view inside the
 * scroll view that hands its drags to the host's bottom sheet.
 */
public class LandscapeForecastHtmlFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.sv_boutique_line_detail_day)
    BoutiqueLineScrollView boutiqueLineScrollView;
    private String details;
    BottomSheetBehavior<ConstraintLayout> mBehavior;

    public LandscapeForecastHtmlFragment() {
    }

    /**
     * The text goes into the arguments, which the system keeps when it builds the fragment again
     * (rotation, a restore); initView reads it there.
     */
    public LandscapeForecastHtmlFragment(String details, BottomSheetBehavior<ConstraintLayout> mBehavior) {
        Bundle args = new Bundle();
        args.putString("details", details);
        setArguments(args);
        this.mBehavior = mBehavior;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_landscape_forecast_html;
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initView() {
        details = getArguments().getString("details");
        // Built again by the system, the fragment takes the host's sheet anew.
        if (mBehavior == null) {
            mBehavior = BottomSheetBehavior.from(requireActivity().findViewById(R.id.cl_half_screen));
        }
        boutiqueLineScrollView.setBehavior(mBehavior);
        webView.loadDataWithBaseURL(null, details == null ? "" : details, "text/html", "utf-8", null);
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
