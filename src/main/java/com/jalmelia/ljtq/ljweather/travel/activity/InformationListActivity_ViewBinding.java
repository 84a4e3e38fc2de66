/*
 * Fills the title bar and recycler view fields of InformationListActivity by resource id, and
 * clears both in unbind. The one-argument constructor searches the window's decor view, so the
 * layout must already be set when it is created.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class InformationListActivity_ViewBinding implements Unbinder {
  private InformationListActivity target;

  public InformationListActivity_ViewBinding(InformationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationListActivity_ViewBinding(InformationListActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationListActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
  }
}
