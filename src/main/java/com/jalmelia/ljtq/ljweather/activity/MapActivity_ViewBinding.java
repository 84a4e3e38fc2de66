/*
 * Connects MapActivity's six view fields to views in the layout and clears all of them in unbind.
 * The fields cover the web view, the no-data panel with its reload button, the publish button, the
 * map container and the title bar. Each lookup throws when the id is missing or the view has
 * another type, and the message names the field. A binding serves one activity instance, and a
 * second unbind throws.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Searches from the window's decor view, so the content layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.NoDataError = Utils.findRequiredViewAsType(source, R.id.fragment_map_nodata, "field 'NoDataError'", LinearLayout.class);
    target.ReloadButton = Utils.findRequiredViewAsType(source, R.id.nodata_reload, "field 'ReloadButton'", TextView.class);
    target.mapPublishBtn = Utils.findRequiredViewAsType(source, R.id.map_publish, "field 'mapPublishBtn'", AppCompatTextView.class);
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_map_web, "field 'webView'", WebView.class);
    // errTitle is bound to the view with the shared title id, typed as TitleBar.
    target.errTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'errTitle'", TitleBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above and throws.
    this.target = null;

    target.NoDataError = null;
    target.ReloadButton = null;
    target.mapPublishBtn = null;
    target.layoutMap = null;
    target.webView = null;
    target.errTitle = null;
  }
}
