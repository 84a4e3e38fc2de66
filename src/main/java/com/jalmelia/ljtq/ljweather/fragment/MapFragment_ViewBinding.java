/*
 * Binds MapFragment's web view, its no-data panel with reload button and error text, the publish
 * button and the map container by id, then nulls the six fields in unbind.
 */
package com.jalmelia.ljtq.ljweather.fragment;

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

import com.jalmelia.ljtq.ljweather.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * A lookup throws IllegalStateException when its id is missing from source or its view has
   * another class, naming the field from the quoted text. mapPublishBtn must be an
   * AppCompatTextView and layoutMap a RelativeLayout.
   */
  @UiThread
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_map_web, "field 'webView'", WebView.class);
    target.NoDataError = Utils.findRequiredViewAsType(source, R.id.fragment_map_nodata, "field 'NoDataError'", LinearLayout.class);
    target.ReloadButton = Utils.findRequiredViewAsType(source, R.id.nodata_reload, "field 'ReloadButton'", TextView.class);
    target.mapPublishBtn = Utils.findRequiredViewAsType(source, R.id.map_publish, "field 'mapPublishBtn'", AppCompatTextView.class);
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  /**
   * target is cleared before the fields, so a second call throws "Bindings already cleared."
   * instead of nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.NoDataError = null;
    target.ReloadButton = null;
    target.mapPublishBtn = null;
    target.layoutMap = null;
    target.tv_error = null;
  }
}
