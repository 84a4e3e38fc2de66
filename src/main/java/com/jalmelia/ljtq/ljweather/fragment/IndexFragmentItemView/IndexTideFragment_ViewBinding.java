/*
 * Attaches the views of an IndexTideFragment's layout to its fields and clears them again on
 * unbind. The constructor searches under the given root view for each id and stores the view cast
 * to its field's type. unbind nulls those fields and drops the fragment reference, so one binding
 * object can be released only once.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;

public class IndexTideFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have been cleared.
   */
  private IndexTideFragment target;

  /**
   * Each lookup is required: a missing id or a view of another class makes Utils throw an
   * IllegalStateException naming the quoted field. Fields already assigned before that point stay
   * set.
   */
  public IndexTideFragment_ViewBinding(IndexTideFragment target, View source) {
    this.target = target;

    // The view must be the app's LineChartInViewPager type, not just any chart, or the cast check
    // fails.
    target.mTideLinearchatData = Utils.findRequiredViewAsType(source, R.id.chaoxi_linechat_data, "field 'mTideLinearchatData'", LineChartInViewPager.class);
    target.CxErrorImg = Utils.findRequiredViewAsType(source, R.id.chaoxi_errordata_img, "field 'CxErrorImg'", LinearLayout.class);
    // The same nodata_reload id is used by other bindings. Because the search covers only the tree
    // under source, each binding finds the one in its own layout.
    target.mTideErrorButton = Utils.findRequiredViewAsType(source, R.id.nodata_reload, "field 'mTideErrorButton'", TextView.class);
    // This is the androidx RecyclerView, so the layout must declare that class for the typed
    // lookup to succeed.
    target.mTideListView = Utils.findRequiredViewAsType(source, R.id.fragment_chaoxi_weathertime2_horizontalscrollview2, "field 'mTideListView'", RecyclerView.class);
    target.mTideTimePickLayout = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_chaoxi_timepick, "field 'mTideTimePickLayout'", LinearLayout.class);
    target.mTideDate = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_chaoxi_timepick_text, "field 'mTideDate'", TextView.class);
    target.mTideAroundLayout = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_chaoxi_around, "field 'mTideAroundLayout'", LinearLayout.class);
    target.mTideAroundName = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_chaoxi_around_name, "field 'mTideAroundName'", TextView.class);
    target.mNowTideTime = Utils.findRequiredViewAsType(source, R.id.chaoxi_now_tidetime, "field 'mNowTideTime'", TextView.class);
    target.mNowTideHeight = Utils.findRequiredViewAsType(source, R.id.chaoxi_now_tideheight, "field 'mNowTideHeight'", TextView.class);
    target.mNowTideType = Utils.findRequiredViewAsType(source, R.id.chaoxi_tide_type, "field 'mNowTideType'", TextView.class);
    target.mTideScrollLiner = Utils.findRequiredViewAsType(source, R.id.chaoxi_weathertime_scrollview_linearlayout, "field 'mTideScrollLiner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndexTideFragment target = this.target;
    // Reading into a local and nulling the field first makes a repeated unbind throw rather than
    // run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field means any later fragment code that reads them gets null.
    target.mTideLinearchatData = null;
    target.CxErrorImg = null;
    target.mTideErrorButton = null;
    target.mTideListView = null;
    target.mTideTimePickLayout = null;
    target.mTideDate = null;
    target.mTideAroundLayout = null;
    target.mTideAroundName = null;
    target.mNowTideTime = null;
    target.mNowTideHeight = null;
    target.mNowTideType = null;
    target.mTideScrollLiner = null;
  }
}
