/*
 * Binds the web view and the scroll view of a LandscapeForecastHtmlFragment from its inflated
 * layout. It fails at once with an IllegalStateException if either id is missing or has another
 * class. unbind clears both fields again and may run only once per binding.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.BoutiqueLineScrollView;

public class LandscapeForecastHtmlFragment_ViewBinding implements Unbinder {
  private LandscapeForecastHtmlFragment target;

  public LandscapeForecastHtmlFragment_ViewBinding(LandscapeForecastHtmlFragment target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The id sv_boutique_line_detail_day is also bound by the other landscape fragments' bindings,
    // each into its own boutiqueLineScrollView field.
    target.boutiqueLineScrollView = Utils.findRequiredViewAsType(source, R.id.sv_boutique_line_detail_day, "field 'boutiqueLineScrollView'", BoutiqueLineScrollView.class);
  }

  @Override
  public void unbind() {
    LandscapeForecastHtmlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.boutiqueLineScrollView = null;
  }
}
