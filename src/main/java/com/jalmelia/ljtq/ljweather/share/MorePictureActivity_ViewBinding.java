package com.jalmelia.ljtq.ljweather.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class MorePictureActivity_ViewBinding implements Unbinder {
  private MorePictureActivity target;

  @UiThread
  public MorePictureActivity_ViewBinding(MorePictureActivity target) {
    // Uses the decor view, so the ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MorePictureActivity_ViewBinding(MorePictureActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another type; the quoted name appears in the
    // error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_newest_refresh, "field 'layout_refresh'", SmartRefreshLayout.class);
    target.newestList = Utils.findRequiredViewAsType(source, R.id.newest_list, "field 'newestList'", RecyclerView.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_sharesearch_nodata, "field 'layout_nodata'", RelativeLayout.class);
    target.error_nodata = Utils.findRequiredViewAsType(source, R.id.newest_error_nodata, "field 'error_nodata'", LinearLayout.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.share_nodata_tv, "field 'nodata_tv'", AppCompatTextView.class);
    target.gologin_tv = Utils.findRequiredViewAsType(source, R.id.share_gologin_tv, "field 'gologin_tv'", AppCompatTextView.class);
    target.nodata_reload = Utils.findRequiredViewAsType(source, R.id.nodata_reload, "field 'nodata_reload'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MorePictureActivity target = this.target;
    // unbind is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated call is detected above.
    this.target = null;

    target.title = null;
    target.layout_refresh = null;
    target.newestList = null;
    target.layout_nodata = null;
    target.error_nodata = null;
    target.nodata_tv = null;
    target.gologin_tv = null;
    target.nodata_reload = null;
  }
}
