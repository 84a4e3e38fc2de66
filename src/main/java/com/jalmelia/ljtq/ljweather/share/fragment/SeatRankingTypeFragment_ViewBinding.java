/*
 * ButterKnife binding for SeatRankingTypeFragment: the constructor finds the list, the error panel
 * and the reload text by id in the given view and stores them in the fragment's fields, failing if
 * any is missing or of another type. unbind nulls those fields and drops the target, so the
 * fragment must not touch them afterwards.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;

public class SeatRankingTypeFragment_ViewBinding implements Unbinder {
  private SeatRankingTypeFragment target;

  @UiThread
  public SeatRankingTypeFragment_ViewBinding(SeatRankingTypeFragment target, View source) {
    this.target = target;

    target.rankingTypeList = Utils.findRequiredViewAsType(source, R.id.ranking_type_list, "field 'rankingTypeList'", RecyclerView.class);
    target.rankingErrornodata = Utils.findRequiredViewAsType(source, R.id.ranking_error_nodata, "field 'rankingErrornodata'", LinearLayout.class);
    target.nodata_reload = Utils.findRequiredViewAsType(source, R.id.nodata_reload, "field 'nodata_reload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatRankingTypeFragment target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingTypeList = null;
    target.rankingErrornodata = null;
    target.nodata_reload = null;
  }
}
