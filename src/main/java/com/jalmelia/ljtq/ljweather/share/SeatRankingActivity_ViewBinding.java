/*
 * Binds the nineteen views of SeatRankingActivity by id into its fields and clears them again in
 * unbind. The constructor with only a target looks the views up under the window's decor view, so
 * the content view must be set first. Each lookup throws if the id is missing or the view has
 * another type, and the message names the field. unbind may run only once, because it checks
 * target for null before clearing.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.RCRelative.RCRelativeLayout;
import com.zhouyou.recyclerview.XRecyclerView;

public class SeatRankingActivity_ViewBinding implements Unbinder {
  private SeatRankingActivity target;

  @UiThread
  public SeatRankingActivity_ViewBinding(SeatRankingActivity target) {
    // Uses the decor view as the root, so views anywhere in the window, including the app bar and
    // the refresh layout, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeatRankingActivity_ViewBinding(SeatRankingActivity target, View source) {
    // target is kept so that unbind knows which activity to clear; it is the only state this class
    // holds.
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.rcrl_seat_picture_header = Utils.findRequiredViewAsType(source, R.id.rcrl_seat_picture_header, "field 'rcrl_seat_picture_header'", RCRelativeLayout.class);
    target.iv_ranking_picture = Utils.findRequiredViewAsType(source, R.id.iv_ranking_picture, "field 'iv_ranking_picture'", ImageView.class);
    // Field names need not match the ids: detailList is bound to comment_detail_list, and
    // layout_refresh, below, is bound to layout_comment_refresh.
    target.detailList = Utils.findRequiredViewAsType(source, R.id.comment_detail_list, "field 'detailList'", XRecyclerView.class);
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_comment_refresh, "field 'layout_refresh'", SmartRefreshLayout.class);
    target.tvRankingTitle = Utils.findRequiredViewAsType(source, R.id.tv_ranking_title, "field 'tvRankingTitle'", TextView.class);
    target.tvRankingContent = Utils.findRequiredViewAsType(source, R.id.tv_ranking_content, "field 'tvRankingContent'", TextView.class);
    // The TOP1 card and the views inside it follow, and the activity fills them from the first
    // entry of each first-page reply.
    target.first_seat = Utils.findRequiredViewAsType(source, R.id.first_seat, "field 'first_seat'", ConstraintLayout.class);
    target.iv_seat_ranking_picture = Utils.findRequiredViewAsType(source, R.id.iv_seat_ranking_picture, "field 'iv_seat_ranking_picture'", ImageView.class);
    target.tv_ranking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.tv_seat_name = Utils.findRequiredViewAsType(source, R.id.tv_seat_name, "field 'tv_seat_name'", TextView.class);
    target.iv_seat_type = Utils.findRequiredViewAsType(source, R.id.iv_seat_type, "field 'iv_seat_type'", ImageView.class);
    target.tv_seat_type = Utils.findRequiredViewAsType(source, R.id.tv_seat_type, "field 'tv_seat_type'", TextView.class);
    target.tv_want_to_go = Utils.findRequiredViewAsType(source, R.id.tv_want_to_go, "field 'tv_want_to_go'", TextView.class);
    target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
    target.tv_seat_content = Utils.findRequiredViewAsType(source, R.id.tv_seat_content, "field 'tv_seat_content'", TextView.class);
    target.layout_comment_appbar = Utils.findRequiredViewAsType(source, R.id.layout_comment_appbar, "field 'layout_comment_appbar'", AppBarLayout.class);
    target.iv_want_type = Utils.findRequiredViewAsType(source, R.id.iv_want_type, "field 'iv_want_type'", ImageView.class);
    target.tv_want_type = Utils.findRequiredViewAsType(source, R.id.tv_want_type, "field 'tv_want_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatRankingActivity target = this.target;
    // A second call throws IllegalStateException, because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are set back to null, so any code that still runs later, such as a
    // network callback, finds null views.
    target.title = null;
    target.rcrl_seat_picture_header = null;
    target.iv_ranking_picture = null;
    target.detailList = null;
    target.layout_refresh = null;
    target.tvRankingTitle = null;
    target.tvRankingContent = null;
    target.first_seat = null;
    target.iv_seat_ranking_picture = null;
    target.tv_ranking = null;
    target.tv_seat_name = null;
    target.iv_seat_type = null;
    target.tv_seat_type = null;
    target.tv_want_to_go = null;
    target.tv_loc = null;
    target.tv_seat_content = null;
    target.layout_comment_appbar = null;
    target.iv_want_type = null;
    target.tv_want_type = null;
  }
}
