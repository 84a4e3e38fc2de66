/*
 * Butter Knife binder that looks up each of SearchSeatActivity's six @BindView views by id, stores
 * it in the matching field, and nulls them all again in unbind.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class SearchSeatActivity_ViewBinding implements Unbinder {
  private SearchSeatActivity target;

  @UiThread
  public SearchSeatActivity_ViewBinding(SearchSeatActivity target) {
    // Uses the window's decor view as the root, so it only finds the views once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSeatActivity_ViewBinding(SearchSeatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field.
    target.mAutoText = (EditText) Utils.findRequiredViewAsType(source, R.id.autoText, "field 'mAutoText'", EditText.class);
    target.mCancel = (TextView) Utils.findRequiredViewAsType(source, R.id.activity_searchcity_clear, "field 'mCancel'", TextView.class);
    target.mSendView = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.activity_searchcity_sendview, "field 'mSendView'", LinearLayout.class);
    target.mNoDataText = (TextView) Utils.findRequiredViewAsType(source, R.id.activity_searchcity_searchtext, "field 'mNoDataText'", TextView.class);
    target.layoutRefresh = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.seatList = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.seat_list, "field 'seatList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSeatActivity target = this.target;
    // unbind can run once per binder; a second call throws because target was cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before clearing the activity's fields.
    this.target = null;

    target.mAutoText = null;
    target.mCancel = null;
    target.mSendView = null;
    target.mNoDataText = null;
    target.layoutRefresh = null;
    target.seatList = null;
  }
}
