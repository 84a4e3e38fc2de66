/*
 * Binds ten view fields of a TravelSuggestActivity to views found by id under a root view, and
 * sets them back to null on unbind. The one-argument constructor passes the window's decor view as
 * the root to the two-argument one, which does every lookup. A binding can be unbound only once,
 * and a second unbind throws.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class TravelSuggestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how unbind detects a repeated call.
   */
  private TravelSuggestActivity target;

  /**
   * Uses the decor view, so the activity's content view must already be set or the required
   * lookups below fail.
   */
  public TravelSuggestActivity_ViewBinding(TravelSuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TravelSuggestActivity_ViewBinding(TravelSuggestActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, and the
    // quoted field name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_suggest_send_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditeView = Utils.findRequiredViewAsType(source, R.id.activity_suggest_send_content, "field 'mEditeView'", EditText.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.activity_suggest_phone, "field 'mPhoneView'", EditText.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.activity_suggest_send_button, "field 'mButton'", Button.class);
    target.mNowContentCount = Utils.findRequiredViewAsType(source, R.id.activity_suggest_send_nowtext_content, "field 'mNowContentCount'", TextView.class);
    target.mNowPicCount = Utils.findRequiredViewAsType(source, R.id.activity_suggest_send_nowpic_content, "field 'mNowPicCount'", TextView.class);
    target.mLocText = Utils.findRequiredViewAsType(source, R.id.activity_suggest_send_loctext, "field 'mLocText'", TextView.class);
    target.mMyPhone = Utils.findRequiredViewAsType(source, R.id.activity_suggest_send_myphone, "field 'mMyPhone'", TextView.class);
    target.mLocLinearlayout = Utils.findRequiredViewAsType(source, R.id.activity_suggest_send_loc, "field 'mLocLinearlayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @Override
  public void unbind() {
    TravelSuggestActivity target = this.target;
    // Guards against a second unbind, because the fields were already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.mRecyclerView = null;
    target.mEditeView = null;
    target.mPhoneView = null;
    target.mButton = null;
    target.mNowContentCount = null;
    target.mNowPicCount = null;
    target.mLocText = null;
    target.mMyPhone = null;
    target.mLocLinearlayout = null;
    target.title = null;
  }
}
