/*
 * Binds the activity's annotated view fields to the views with matching ids, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches the given root. Every lookup is required, so a missing id or a view of the wrong
 * type throws during construction, before the activity uses any field.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class TravelWebActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; becoming null marks the bindings as cleared.
   */
  private TravelWebActivity target;

  public TravelWebActivity_ViewBinding(TravelWebActivity target) {
    // Needs the activity's content already set, since lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TravelWebActivity_ViewBinding(TravelWebActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_webview_web, "field 'webView'", WebView.class);
    target.layoutSendTravelUserMsg = Utils.findRequiredViewAsType(source, R.id.layout_send_travel_user_msg, "field 'layoutSendTravelUserMsg'", LinearLayout.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", TitleBar.class);
    target.etSendUserMsgUsername = Utils.findRequiredViewAsType(source, R.id.et_send_user_msg_username, "field 'etSendUserMsgUsername'", EditText.class);
    target.etSendUserMsgPhone = Utils.findRequiredViewAsType(source, R.id.et_send_user_msg_phone, "field 'etSendUserMsgPhone'", EditText.class);
    target.etSendUserMsgArea = Utils.findRequiredViewAsType(source, R.id.et_send_user_msg_area, "field 'etSendUserMsgArea'", EditText.class);
    target.etSendUserMsgAddress = Utils.findRequiredViewAsType(source, R.id.et_send_user_msg_address, "field 'etSendUserMsgAddress'", EditText.class);
    target.etEmergencyContact = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact, "field 'etEmergencyContact'", EditText.class);
    target.registerComplete = Utils.findRequiredViewAsType(source, R.id.register_complete, "field 'registerComplete'", Button.class);
  }

  @Override
  public void unbind() {
    TravelWebActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields read null, so any use of them must happen before
    // unbind.
    target.title = null;
    target.webView = null;
    target.layoutSendTravelUserMsg = null;
    target.editTitle = null;
    target.etSendUserMsgUsername = null;
    target.etSendUserMsgPhone = null;
    target.etSendUserMsgArea = null;
    target.etSendUserMsgAddress = null;
    target.etEmergencyContact = null;
    target.registerComplete = null;
  }
}
