/*
 * Wires the views of SkyInRealLifeFriendDetailActivity to its eighteen view fields and releases
 * them again. Construction resolves each resource id under a root view and fails at once if an id
 * is missing or the view has an unexpected class. unbind nulls the same fields and throws on a
 * repeat call. The one-argument constructor roots the search at the window's decor view, so the
 * content view has to be set first.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.share.view.FlowLayout;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

public class SkyInRealLifeFriendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SkyInRealLifeFriendDetailActivity target;

  @UiThread
  public SkyInRealLifeFriendDetailActivity_ViewBinding(
      SkyInRealLifeFriendDetailActivity target) {
    // The decor view contains the whole window, so ids anywhere in the content view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkyInRealLifeFriendDetailActivity_ViewBinding(
      SkyInRealLifeFriendDetailActivity target, View source) {
    this.target = target;

    // Each typed lookup throws an IllegalStateException naming the field when the id is absent or
    // the view has another class, so a layout edit that removes or retypes a view fails while the
    // screen opens.
    target.title = Utils.findRequiredViewAsType(source, R.id.title,"field 'title'", TitleBar.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_sky_friend_detail_share,"field 'ivShare'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_sky_friend_detail_avatar,"field 'ivAvatar'", XCRoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_sky_friend_detail_name,"field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_sky_friend_detail_time,"field 'tvTime'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_sky_friend_detail_photo,"field 'ivPhoto'", ImageView.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tv_sky_friend_detail_caption,"field 'tvCaption'", TextView.class);
    // The shoot location and time fields, and the like count, icon, avatar flow and text row, use
    // comment_ ids. Each of these ids must still be present in this layout with the stated class.
    target.tvShootLocation = Utils.findRequiredViewAsType(source, R.id.comment_device_local_tv,"field 'tvShootLocation'", TextView.class);
    target.tvShootTime = Utils.findRequiredViewAsType(source, R.id.comment_device_time_tv,"field 'tvShootTime'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.comment_pileimg_giveheart_num,"field 'tvLikeCount'", TextView.class);
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.comment_pileimg_giveheart_icon,"field 'ivLikeIcon'", AppCompatImageView.class);
    target.flowLikeAvatars = Utils.findRequiredViewAsType(source, R.id.comment_pileimg,"field 'flowLikeAvatars'", FlowLayout.class);
    target.llLikeText = Utils.findRequiredViewAsType(source, R.id.comment_pileimg_tv,"field 'llLikeText'", LinearLayout.class);
    // These three are bound as plain View without a class check; the activity only sets
    // visibility, backgrounds and click listeners on them.
    target.layoutLikeSection = Utils.findRequiredView(source, R.id.layout_sky_friend_detail_pileimg,"field 'layoutLikeSection'");
    target.btnAccurate = Utils.findRequiredView(source, R.id.btn_sky_friend_accuracy_yes,"field 'btnAccurate'");
    target.btnInaccurate = Utils.findRequiredView(source, R.id.btn_sky_friend_accuracy_no,"field 'btnInaccurate'");
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_sky_friend_history,"field 'rvHistory'", RecyclerView.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_sky_friend_history_title,"field 'tvHistoryTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyInRealLifeFriendDetailActivity target = this.target;
    // Rejects a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding no longer references the activity.
    this.target = null;

    // From here on every bound field is null; of the activity's later code, only bindHistoryList
    // checks its views for null.
    target.title = null;
    target.ivShare = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivPhoto = null;
    target.tvCaption = null;
    target.tvShootLocation = null;
    target.tvShootTime = null;
    target.tvLikeCount = null;
    target.ivLikeIcon = null;
    target.flowLikeAvatars = null;
    target.llLikeText = null;
    target.layoutLikeSection = null;
    target.btnAccurate = null;
    target.btnInaccurate = null;
    target.rvHistory = null;
    target.tvHistoryTitle = null;
  }
}
