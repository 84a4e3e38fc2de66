/*
 * Lists official weather warnings inside a bottom sheet, or shows a no-data panel when there are
 * none. The warning list travels in the fragment arguments. The sheet's BottomSheetBehavior comes
 * from the constructor or, after the system recreates the fragment, is looked up in the host
 * activity. initView hands that behavior to the scroll view and the list, sizes both to the screen
 * height minus 85 dp, and fills the adapter.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.adapter.LandScapeWarningAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningOfficialEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.view.BoutiqueLineScrollView;
import com.jalmelia.ljtq.ljweather.view.MyBehaviorListView;

import java.util.ArrayList;

/**
 * 预警列表fragment
 */
public class LandscapeWarningFragment extends BaseFragment {
    @BindView(R.id.myList)
    MyBehaviorListView myList;
    /**
     * Holds its own LatLng built from the given coordinates, not the caller's instance.
     */
    private LatLng mLatLng;
    private LandScapeWarningAdapter landScapeWarningAdapter;
    /**
     * Null after the empty constructor until initView fetches it from the activity's
     * cl_half_screen view.
     */
    BottomSheetBehavior<ConstraintLayout> mBehavior;
    @BindView(R.id.cl_early_warning_nodata)
    ConstraintLayout clEarlyWarningNodata;
    @BindView(R.id.sv_boutique_line_detail_day)
    BoutiqueLineScrollView boutiqueLineScrollView;
    private ArrayList<WarningOfficialEntity.Result.List> warnList;

    public LandscapeWarningFragment() {
    }

    public LandscapeWarningFragment(LatLng mLatLng, BottomSheetBehavior<ConstraintLayout> mBehavior, ArrayList<WarningOfficialEntity.Result.List> warnList) {
        // The coordinates are read from mLatLng, so the passed LatLng must not be null.
        this.mLatLng = new LatLng(mLatLng.latitude, mLatLng.longitude);
        this.mBehavior = mBehavior;
        // The list goes into the arguments, which the system keeps when it builds the fragment
        // again (rotation, a restore); initView reads it there.
        Bundle args = new Bundle();
        args.putSerializable("warnList", warnList);
        setArguments(args);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_landscape_warning;
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initView() {
        // The arguments must be present at this point; the list inside may be null, and the check
        // below treats null like an empty list.
        warnList = (ArrayList<WarningOfficialEntity.Result.List>) getArguments().getSerializable("warnList");
        // Built again by the system, the fragment takes the host's sheet anew.
        if (mBehavior == null) {
            // BottomSheetBehavior.from throws IllegalArgumentException unless cl_half_screen is a
            // child of a CoordinatorLayout carrying a BottomSheetBehavior, so the host activity's
            // layout must provide that.
            mBehavior = BottomSheetBehavior.from(requireActivity().findViewById(R.id.cl_half_screen));
        }
        // The scroll view and the list both receive the same sheet behavior before their sizes and
        // the adapter are set.
        boutiqueLineScrollView.setBehavior(mBehavior);
        myList.setBehavior(mBehavior);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) boutiqueLineScrollView.getLayoutParams();
        // Height example: on a 2000 px tall screen at density 3, 85 dp is about 255 px, so each
        // view gets about 1745 px. The same value is written to both views' layout params.
        layoutParams.height = XPopupUtils.getScreenHeight(requireActivity()) - DisplayUtils.dp2px(requireActivity(), 85.0F);
        ConstraintLayout.LayoutParams layoutParamsMyList = (ConstraintLayout.LayoutParams) myList.getLayoutParams();
        layoutParamsMyList.height = XPopupUtils.getScreenHeight(requireActivity()) - DisplayUtils.dp2px(requireActivity(), 85.0F);
        landScapeWarningAdapter = new LandScapeWarningAdapter(requireActivity());
        myList.setAdapter(landScapeWarningAdapter);
        // A null or empty list shows the no-data panel and hides the list; the adapter is still
        // attached but receives no items.
        if (warnList == null || warnList.isEmpty()) {
            clEarlyWarningNodata.setVisibility(View.VISIBLE);
            myList.setVisibility(View.GONE);
        } else {
            clEarlyWarningNodata.setVisibility(View.GONE);
            myList.setVisibility(View.VISIBLE);
            landScapeWarningAdapter.setListAll(warnList);
        }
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
