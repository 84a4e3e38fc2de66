/*
 * Binds the views of a CameraStandActivity layout to the activity's fields and sends clicks on ten
 * of those views to the activity's single onViewClicked method. The constructor looks up each id
 * in the source view and fails if a required view is missing, then casts the view to the field's
 * type. For each clickable view it keeps the view in a private field and attaches a debounced
 * listener. unbind reverses this by nulling every activity field, detaching each stored listener
 * and dropping the view references. It may run only once per binding.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class CameraStandActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private CameraStandActivity target;

  /**
   * These private view fields exist only so unbind can detach the click listeners later; four of
   * them (new visible button, location, satellite map and close list) have no matching activity
   * field.
   */
  private View llSeatSearchView;

  private View llRankingView;

  private View tvStargazingSeatView;

  private View tvTakePhotoSeatView;

  private View tvSeatListView;

  private View ivNewSeatPushView;

  private View newVisibleBtView;

  private View locImgView;

  private View satelliteMapImgView;

  private View closeListView;

  @UiThread
  public CameraStandActivity_ViewBinding(CameraStandActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole window; the
    // lookups below throw when a required id is absent, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraStandActivity_ViewBinding(final CameraStandActivity target, View source) {
    this.target = target;

    // Reused as a temporary for every view that is both bound and clickable.
    View view;
    // Finds and casts in one step; the quoted description goes into the error message if the view
    // is missing or has another type.
    target.ChosseCity = Utils.findRequiredViewAsType(source, R.id.index_city_choose, "field 'ChosseCity'", LinearLayout.class);
    target.mNowCity = Utils.findRequiredViewAsType(source, R.id.fragment_index_nowcity, "field 'mNowCity'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    // Clickable fields are looked up once as a plain View, cast for the activity field, and kept
    // untyped so the listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.ll_seat_search, "field 'llSeatSearch' and method 'onViewClicked'");
    target.llSeatSearch = Utils.castView(view, R.id.ll_seat_search, "field 'llSeatSearch'", LinearLayout.class);
    llSeatSearchView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every target shares this handler; the clicked view passed in is the only thing that
        // tells the targets apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ranking, "field 'llRanking' and method 'onViewClicked'");
    target.llRanking = Utils.castView(view, R.id.ll_ranking, "field 'llRanking'", LinearLayout.class);
    llRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapviewParent = Utils.findRequiredViewAsType(source, R.id.mapview_parent, "field 'mapviewParent'", TextureMapView.class);
    target.clNewCameraStand = Utils.findRequiredViewAsType(source, R.id.cl_new_camera_stand, "field 'clNewCameraStand'", ConstraintLayout.class);
    target.llCreatCameraStand = Utils.findRequiredViewAsType(source, R.id.ll_creat_camera_stand, "field 'llCreatCameraStand'", LinearLayout.class);
    target.tv_new_camera_stand2 = Utils.findRequiredViewAsType(source, R.id.tv_new_camera_stand2, "field 'tv_new_camera_stand2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stargazing_seat, "field 'tvStargazingSeat' and method 'onViewClicked'");
    target.tvStargazingSeat = Utils.castView(view, R.id.tv_stargazing_seat, "field 'tvStargazingSeat'", TextView.class);
    tvStargazingSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo_seat, "field 'tvTakePhotoSeat' and method 'onViewClicked'");
    target.tvTakePhotoSeat = Utils.castView(view, R.id.tv_take_photo_seat, "field 'tvTakePhotoSeat'", TextView.class);
    tvTakePhotoSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStargazingSeat = Utils.findRequiredViewAsType(source, R.id.iv_stargazing_seat, "field 'ivStargazingSeat'", ImageView.class);
    target.ivTakePhotoSeat = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_seat, "field 'ivTakePhotoSeat'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_seat_list, "field 'tvSeatList' and method 'onViewClicked'");
    // Cast to ImageView, so the view with this id in the layout must be an ImageView or castView
    // throws.
    target.tvSeatList = Utils.castView(view, R.id.tv_seat_list, "field 'tvSeatList'", ImageView.class);
    tvSeatListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_seat_push, "field 'ivNewSeatPush' and method 'onViewClicked'");
    target.ivNewSeatPush = Utils.castView(view, R.id.iv_new_seat_push, "field 'ivNewSeatPush'", ImageView.class);
    ivNewSeatPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSeatSwitch = Utils.findRequiredViewAsType(source, R.id.iv_seat_switch, "field 'ivSeatSwitch'", ImageView.class);
    target.ivSeatSakura = Utils.findRequiredViewAsType(source, R.id.iv_seat_Sakura, "field 'ivSeatSakura'", ImageView.class);
    target.llSwitchSeat = Utils.findRequiredViewAsType(source, R.id.ll_switch_seat, "field 'llSwitchSeat'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type with this id fits.
    target.masking = Utils.findRequiredView(source, R.id.masking, "field 'masking'");
    target.recyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerView_group, "field 'recyclerViewGroup'", RecyclerView.class);
    // The four views from here on are click targets only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.new_visible_bt, "method 'onViewClicked'");
    newVisibleBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_seat_loc_img, "method 'onViewClicked'");
    locImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_seat_satellite_map_img, "method 'onViewClicked'");
    satelliteMapImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_list, "method 'onViewClicked'");
    closeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraStandActivity target = this.target;
    // A second call to unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the check above catches any repeated call.
    this.target = null;

    target.ChosseCity = null;
    target.mNowCity = null;
    target.tvRanking = null;
    target.llSeatSearch = null;
    target.llRanking = null;
    target.mapviewParent = null;
    target.clNewCameraStand = null;
    target.llCreatCameraStand = null;
    target.tv_new_camera_stand2 = null;
    target.tvStargazingSeat = null;
    target.tvTakePhotoSeat = null;
    target.ivStargazingSeat = null;
    target.ivTakePhotoSeat = null;
    target.title = null;
    target.tvSeatList = null;
    target.ivNewSeatPush = null;
    target.ivSeatSwitch = null;
    target.ivSeatSakura = null;
    target.llSwitchSeat = null;
    target.masking = null;
    target.recyclerViewGroup = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbinding.
    llSeatSearchView.setOnClickListener(null);
    llSeatSearchView = null;
    llRankingView.setOnClickListener(null);
    llRankingView = null;
    tvStargazingSeatView.setOnClickListener(null);
    tvStargazingSeatView = null;
    tvTakePhotoSeatView.setOnClickListener(null);
    tvTakePhotoSeatView = null;
    tvSeatListView.setOnClickListener(null);
    tvSeatListView = null;
    ivNewSeatPushView.setOnClickListener(null);
    ivNewSeatPushView = null;
    newVisibleBtView.setOnClickListener(null);
    newVisibleBtView = null;
    locImgView.setOnClickListener(null);
    locImgView = null;
    satelliteMapImgView.setOnClickListener(null);
    satelliteMapImgView = null;
    closeListView.setOnClickListener(null);
    closeListView = null;
  }
}
