/*
 * Binds the contribution screen's views to fields of a ContributionActivity and later clears them.
 * A constructor looks up each view by its resource id inside a root view, casts it to the field's
 * type and stores it straight into the activity's fields. The activity must therefore expose those
 * fields, and its layout must contain every listed id. Calling unbind once detaches the binder
 * from the activity and sets each of the same fields back to null, so the binder holds the
 * activity only between those two steps.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.jalmelia.ljtq.ljweather.R;

/**
 * Each instance is bound to one activity and can be unbound only once, since unbind rejects a
 * second call.
 */
public class ContributionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, non-null from construction until unbind, which uses its null value to
   * detect a repeated call.
   */
  private ContributionActivity target;

  /**
   * Binds against the activity's whole window by passing its decor view as the root, so the
   * content view must already be set; otherwise the lookups below find no views and fail.
   */
  @UiThread
  public ContributionActivity_ViewBinding(ContributionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is assigned before any lookup, then each field is filled in turn. The first id that
   * is absent from source, or whose view is not of the requested class, stops binding with an
   * exception carrying the quoted field description, and the fields assigned before it stay set.
   */
  @UiThread
  public ContributionActivity_ViewBinding(ContributionActivity target, View source) {
    this.target = target;

    // Each lookup has three parts that must agree: the layout id searched for, the text used only
    // in the failure message, and the class the found view is cast to. Changing a view's type in
    // the layout means changing the class here and the field's declared type together.
    target.layoutContribution = Utils.findRequiredViewAsType(source, R.id.layout_contribution, "field 'layoutContribution'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.share_back_iv, "field 'backIv'", AppCompatImageView.class);
    // The field titleIv receives the view with id share_title_tv cast to a text view, so its type
    // follows the id, not the field name.
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.share_title_tv, "field 'titleIv'", AppCompatTextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.share_cancel_tv, "field 'cancelTv'", AppCompatTextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.share_publish_tv, "field 'submitTv'", AppCompatTextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contribution_content_et, "field 'contentEt'", AppCompatEditText.class);
    target.contentNum = Utils.findRequiredViewAsType(source, R.id.contribution_write_num, "field 'contentNum'", AppCompatTextView.class);
    // photoView is a RecyclerView while the two lists below are GridViews; only the view objects
    // are bound, and no adapter or layout manager is attached here.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.contribution_photo_view, "field 'photoView'", RecyclerView.class);
    target.sortList = Utils.findRequiredViewAsType(source, R.id.contribution_sort_gv, "field 'sortList'", GridView.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.contribution_tag_gv, "field 'tagList'", GridView.class);
    target.contribution_item_icon = Utils.findRequiredViewAsType(source, R.id.contribution_item_icon, "field 'contribution_item_icon'", AppCompatImageView.class);
    target.layout_contribution_item = Utils.findRequiredViewAsType(source, R.id.layout_contribution_item, "field 'layout_contribution_item'", RelativeLayout.class);
    target.layout_contribution_itemdetail = Utils.findRequiredViewAsType(source, R.id.layout_contribution_itemdetail, "field 'layout_contribution_itemdetail'", LinearLayout.class);
    target.layout_contribution_top = Utils.findRequiredViewAsType(source, R.id.layout_contribution_top, "field 'layout_contribution_top'", LinearLayout.class);
    target.contribution_item_tv = Utils.findRequiredViewAsType(source, R.id.contribution_item_tv, "field 'contribution_item_tv'", AppCompatTextView.class);
    target.contribution_item_line = Utils.findRequiredViewAsType(source, R.id.contribution_item_line, "field 'contribution_item_line'", AppCompatTextView.class);
    target.contribution_item_arrow = Utils.findRequiredViewAsType(source, R.id.contribution_item_arrow, "field 'contribution_item_arrow'", AppCompatImageView.class);
    // cost is bound as an editable field, unlike the neighbouring pollute, visible, stay and
    // traffic entries, each of which is a RelativeLayout row plus a text view with a matching id.
    target.cost = Utils.findRequiredViewAsType(source, R.id.contribution_cost_et, "field 'cost'", AppCompatEditText.class);
    target.pollute = Utils.findRequiredViewAsType(source, R.id.contribution_pollute_rl, "field 'pollute'", RelativeLayout.class);
    target.polluteTv = Utils.findRequiredViewAsType(source, R.id.contribution_pollute_tv, "field 'polluteTv'", AppCompatTextView.class);
    target.visible = Utils.findRequiredViewAsType(source, R.id.contribution_visible_rl, "field 'visible'", RelativeLayout.class);
    target.visibleTv = Utils.findRequiredViewAsType(source, R.id.contribution_visible_tv, "field 'visibleTv'", AppCompatTextView.class);
    target.stay = Utils.findRequiredViewAsType(source, R.id.contribution_stay_rl, "field 'stay'", RelativeLayout.class);
    target.stayTv = Utils.findRequiredViewAsType(source, R.id.contribution_stay_tv, "field 'stayTv'", AppCompatTextView.class);
    target.traffic = Utils.findRequiredViewAsType(source, R.id.contribution_traffic_rl, "field 'traffic'", RelativeLayout.class);
    target.trafficTv = Utils.findRequiredViewAsType(source, R.id.contribution_traffic_tv, "field 'trafficTv'", AppCompatTextView.class);
    target.pollute_line = Utils.findRequiredViewAsType(source, R.id.pollute_line, "field 'pollute_line'", AppCompatTextView.class);
    target.visible_line = Utils.findRequiredViewAsType(source, R.id.visible_line, "field 'visible_line'", AppCompatTextView.class);
    // The map is bound to mapviewParent as an AMap TextureMapView; binding only stores the
    // reference and makes none of the map's lifecycle calls.
    target.mapviewParent = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapviewParent'", TextureMapView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.contribution_location_tv, "field 'locationTv'", AppCompatTextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.contribution_location_rl, "field 'location'", RelativeLayout.class);
    target.mapIcon = Utils.findRequiredViewAsType(source, R.id.mapview_mod_icon, "field 'mapIcon'", AppCompatImageView.class);
    // The label views from here on are cast to plain TextView, which accepts any TextView subclass
    // the layout uses.
    target.contribution_write_num_name = Utils.findRequiredViewAsType(source, R.id.contribution_write_num_name, "field 'contribution_write_num_name'", TextView.class);
    target.contribution_center2_logo_name = Utils.findRequiredViewAsType(source, R.id.contribution_center2_logo_name, "field 'contribution_center2_logo_name'", TextView.class);
    target.contribution_center2_logo_name_name = Utils.findRequiredViewAsType(source, R.id.contribution_center2_logo_name_name, "field 'contribution_center2_logo_name_name'", TextView.class);
    target.contribution_pollute = Utils.findRequiredViewAsType(source, R.id.contribution_pollute, "field 'contribution_pollute'", TextView.class);
    target.contribution_cost = Utils.findRequiredViewAsType(source, R.id.contribution_cost, "field 'contribution_cost'", TextView.class);
    target.contribution_visible = Utils.findRequiredViewAsType(source, R.id.contribution_visible, "field 'contribution_visible'", TextView.class);
    target.contribution_stay = Utils.findRequiredViewAsType(source, R.id.contribution_stay, "field 'contribution_stay'", TextView.class);
    target.contribution_traffic = Utils.findRequiredViewAsType(source, R.id.contribution_traffic, "field 'contribution_traffic'", TextView.class);
    target.contribution_location = Utils.findRequiredViewAsType(source, R.id.contribution_location, "field 'contribution_location'", TextView.class);
    // The publish item, time and location rows and the map equipment area are bound last; the
    // order of lookups only decides which missing id is reported first.
    target.layoutPublishItem = Utils.findRequiredViewAsType(source, R.id.layout_publish_item, "field 'layoutPublishItem'", LinearLayout.class);
    target.shareTimeRl = Utils.findRequiredViewAsType(source, R.id.share_time_rl, "field 'shareTimeRl'", RelativeLayout.class);
    target.shareTimeTv = Utils.findRequiredViewAsType(source, R.id.share_time_tv, "field 'shareTimeTv'", AppCompatTextView.class);
    target.shareTimeRlName = Utils.findRequiredViewAsType(source, R.id.share_time_rl_name, "field 'shareTimeRlName'", TextView.class);
    target.shareLocationRl = Utils.findRequiredViewAsType(source, R.id.share_location_rl, "field 'shareLocationRl'", RelativeLayout.class);
    target.shareLocationTv = Utils.findRequiredViewAsType(source, R.id.share_location_tv, "field 'shareLocationTv'", AppCompatTextView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.rlMapEquipment = Utils.findRequiredViewAsType(source, R.id.rl_map_equipment, "field 'rlMapEquipment'", RelativeLayout.class);
    target.tag_recycler = Utils.findRequiredViewAsType(source, R.id.tag_recycler, "field 'tag_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionActivity target = this.target;
    // A second call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference first is what makes the check above reject any later call.
    this.target = null;

    // Each field set in the constructor is nulled here one for one; a field added to the
    // constructor needs a matching line in this list, or it keeps holding its view after
    // unbinding.
    target.layoutContribution = null;
    target.backIv = null;
    target.titleIv = null;
    target.cancelTv = null;
    target.submitTv = null;
    target.contentEt = null;
    target.contentNum = null;
    target.photoView = null;
    target.sortList = null;
    target.tagList = null;
    target.contribution_item_icon = null;
    target.layout_contribution_item = null;
    target.layout_contribution_itemdetail = null;
    target.layout_contribution_top = null;
    target.contribution_item_tv = null;
    target.contribution_item_line = null;
    target.contribution_item_arrow = null;
    target.cost = null;
    target.pollute = null;
    target.polluteTv = null;
    target.visible = null;
    target.visibleTv = null;
    target.stay = null;
    target.stayTv = null;
    target.traffic = null;
    target.trafficTv = null;
    target.pollute_line = null;
    target.visible_line = null;
    target.mapviewParent = null;
    target.locationTv = null;
    target.location = null;
    target.mapIcon = null;
    target.contribution_write_num_name = null;
    target.contribution_center2_logo_name = null;
    target.contribution_center2_logo_name_name = null;
    target.contribution_pollute = null;
    target.contribution_cost = null;
    target.contribution_visible = null;
    target.contribution_stay = null;
    target.contribution_traffic = null;
    target.contribution_location = null;
    target.layoutPublishItem = null;
    target.shareTimeRl = null;
    target.shareTimeTv = null;
    target.shareTimeRlName = null;
    target.shareLocationRl = null;
    target.shareLocationTv = null;
    target.location_tv = null;
    target.rlMapEquipment = null;
    target.tag_recycler = null;
  }
}
