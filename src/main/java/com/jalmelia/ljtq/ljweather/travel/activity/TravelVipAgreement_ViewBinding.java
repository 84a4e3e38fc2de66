/*
 * Binds the single title bar field of TravelVipAgreement by id and nulls it on unbind. A second
 * unbind throws an IllegalStateException.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class TravelVipAgreement_ViewBinding implements Unbinder {
  private TravelVipAgreement target;

  public TravelVipAgreement_ViewBinding(TravelVipAgreement target) {
    // Looks up the title under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TravelVipAgreement_ViewBinding(TravelVipAgreement target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @Override
  public void unbind() {
    TravelVipAgreement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
