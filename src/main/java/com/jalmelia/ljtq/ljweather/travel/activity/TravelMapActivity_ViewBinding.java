/*
 * Binds the TravelMapActivity's view fields from a view hierarchy and attaches one debounced click
 * listener to a fixed set of ids, each click going to the activity's onViewClicked with the
 * clicked view. Every lookup is required, so the constructor must run once the activity's content
 * view is set. unbind reverses the binding once, clearing each bound field and each listener set
 * here; a second unbind throws.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.jalmelia.ljtq.ljweather.view.CarouselView;
import com.jalmelia.ljtq.ljweather.view.ViewPagerForScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ButterKnife binding: fills the activity's annotated view fields and routes the clicks its
 * onViewClicked switch handles.
 */
public class TravelMapActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks a binding that has already been
   * cleared.
   */
  private TravelMapActivity target;

  /**
   * Every view given the click listener, kept so unbind can detach them without looking them up
   * again.
   */
  private final List<View> clicked = new ArrayList<>();

  public TravelMapActivity_ViewBinding(TravelMapActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered; the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field lookup throws if the id is absent or the view is not of the named class, with the
   * quoted field name in the message; a layout change that drops or retypes one of these ids
   * therefore fails here, at bind time.
   */
  public TravelMapActivity_ViewBinding(final TravelMapActivity target, View source) {
    this.target = target;

    target.mapviewParent = Utils.findRequiredViewAsType(source, R.id.mapview_parent, "field 'mapviewParent'", FrameLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    // cl_travel_switcher is also in the click id list below, so the same view is looked up twice,
    // once for this field and once for the listener.
    target.clTravelSwitcher = Utils.findRequiredViewAsType(source, R.id.cl_travel_switcher, "field 'clTravelSwitcher'", ConstraintLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    target.tvElevation = Utils.findRequiredViewAsType(source, R.id.tv_elevation, "field 'tvElevation'", TextView.class);
    // The field name differs from its id, ts_travel_index; the id decides which view is bound.
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.ts_travel_index, "field 'carouselView'", CarouselView.class);
    target.itemTravelSwitcher = Utils.findRequiredViewAsType(source, R.id.bt_item_travel_switcher, "field 'itemTravelSwitcher'", ImageView.class);
    // tv_now_location is both a bound field and a click target below.
    target.tvNowLocation = Utils.findRequiredViewAsType(source, R.id.tv_now_location, "field 'tvNowLocation'", TextView.class);
    target.travelPoints = Utils.findRequiredViewAsType(source, R.id.ll_travel_points, "field 'travelPoints'", LinearLayout.class);
    // Bound as the app's ViewPagerForScrollView, so the view with id viewpager must be that class
    // or a subclass, while travel_viewpager on the next line needs only a plain ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerForScrollView.class);
    target.travelViewpager = Utils.findRequiredViewAsType(source, R.id.travel_viewpager, "field 'travelViewpager'", ViewPager.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.clPoint = Utils.findRequiredViewAsType(source, R.id.cl_point, "field 'clPoint'", ConstraintLayout.class);
    // null_point is bound here and is also a click target below.
    target.nullPoint = Utils.findRequiredViewAsType(source, R.id.null_point, "field 'nullPoint'", View.class);
    target.tvPointName = Utils.findRequiredViewAsType(source, R.id.tv_point_name, "field 'tvPointName'", TextView.class);
    target.tvPointType = Utils.findRequiredViewAsType(source, R.id.tv_point_type, "field 'tvPointType'", TextView.class);
    target.tvPointContent = Utils.findRequiredViewAsType(source, R.id.tv_point_content, "field 'tvPointContent'", TextView.class);
    target.tvPointDistance = Utils.findRequiredViewAsType(source, R.id.tv_point_distance, "field 'tvPointDistance'", TextView.class);
    target.tvPointAddress = Utils.findRequiredViewAsType(source, R.id.tv_point_address, "field 'tvPointAddress'", TextView.class);
    target.clTravelIndexBottom = Utils.findRequiredViewAsType(source, R.id.cl_travel_index_bottom, "field 'clTravelIndexBottom'", ConstraintLayout.class);
    target.tvLonLat = Utils.findRequiredViewAsType(source, R.id.tv_lon_lat, "field 'tvLonLat'", TextView.class);
    // iv_one_click_rescue and, two lines down, iv_continue_navigation are also click targets
    // below.
    target.ivOneClickRescue = Utils.findRequiredViewAsType(source, R.id.iv_one_click_rescue, "field 'ivOneClickRescue'", ImageView.class);
    target.flContinueNavigation = Utils.findRequiredViewAsType(source, R.id.fl_continue_navigation, "field 'flContinueNavigation'", FrameLayout.class);
    target.ivContinueNavigation = Utils.findRequiredViewAsType(source, R.id.iv_continue_navigation, "field 'ivContinueNavigation'", ImageView.class);
    target.tvContinueNavigationAddress = Utils.findRequiredViewAsType(source, R.id.tv_continue_navigation_address, "field 'tvContinueNavigationAddress'", TextView.class);
    target.tvWarningOfficialNum = Utils.findRequiredViewAsType(source, R.id.tv_warning_official_num, "field 'tvWarningOfficialNum'", TextView.class);
    target.tvWarningNotOfficialNum = Utils.findRequiredViewAsType(source, R.id.tv_warning_not_official_num, "field 'tvWarningNotOfficialNum'", TextView.class);
    target.tvRelieveWarningNum = Utils.findRequiredViewAsType(source, R.id.tv_relieve_warning_num, "field 'tvRelieveWarningNum'", TextView.class);
    target.tvLandscapeTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_landscape_title1, "field 'tvLandscapeTitle1'", TextView.class);
    target.tvLandscapeTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_landscape_title2, "field 'tvLandscapeTitle2'", TextView.class);
    target.tvLandscapeTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_landscape_title3, "field 'tvLandscapeTitle3'", TextView.class);
    target.tvLandscapeNum1 = Utils.findRequiredViewAsType(source, R.id.tv_landscape_num1, "field 'tvLandscapeNum1'", TextView.class);
    target.tvLandscapeNum2 = Utils.findRequiredViewAsType(source, R.id.tv_landscape_num2, "field 'tvLandscapeNum2'", TextView.class);
    target.tvLandscapeNum3 = Utils.findRequiredViewAsType(source, R.id.tv_landscape_num3, "field 'tvLandscapeNum3'", TextView.class);
    // tv_more_boutique_line is the first click id below as well.
    target.tvMoreBoutiqueLine = Utils.findRequiredViewAsType(source, R.id.tv_more_boutique_line, "field 'tvMoreBoutiqueLine'", TextView.class);
    target.ivMoreBoutiqueLine = Utils.findRequiredViewAsType(source, R.id.iv_more_boutique_line, "field 'ivMoreBoutiqueLine'", ImageView.class);
    // The zaoxia, wanxia, yunhai and caihong groups each bind a background, a text and a line view
    // in the same pattern; their click targets are the matching cl_ ids in the list below, not
    // these views.
    target.bgZaoXia = Utils.findRequiredViewAsType(source, R.id.bg_zaoxia, "field 'bgZaoXia'", View.class);
    target.tvZaoXia = Utils.findRequiredViewAsType(source, R.id.tv_zaoxia, "field 'tvZaoXia'", TextView.class);
    target.lineZaoXia = Utils.findRequiredViewAsType(source, R.id.line_zaoxia, "field 'lineZaoXia'", View.class);
    target.bgWanXia = Utils.findRequiredViewAsType(source, R.id.bg_wanxia, "field 'bgWanXia'", View.class);
    target.tvWanXia = Utils.findRequiredViewAsType(source, R.id.tv_wanxia, "field 'tvWanXia'", TextView.class);
    target.lineWanXia = Utils.findRequiredViewAsType(source, R.id.line_wanxia, "field 'lineWanXia'", View.class);
    target.bgYunHai = Utils.findRequiredViewAsType(source, R.id.bg_yunhai, "field 'bgYunHai'", View.class);
    target.tvYunHai = Utils.findRequiredViewAsType(source, R.id.tv_yunhai, "field 'tvYunHai'", TextView.class);
    target.lineYunHai = Utils.findRequiredViewAsType(source, R.id.line_yunhai, "field 'lineYunHai'", View.class);
    target.bgCaiHong = Utils.findRequiredViewAsType(source, R.id.bg_caihong, "field 'bgCaiHong'", View.class);
    target.tvCaiHong = Utils.findRequiredViewAsType(source, R.id.tv_caihong, "field 'tvCaiHong'", TextView.class);
    target.lineCaiHong = Utils.findRequiredViewAsType(source, R.id.line_caihong, "field 'lineCaiHong'", View.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.ivOneClickRescueVip = Utils.findRequiredViewAsType(source, R.id.iv_one_click_rescue_vip, "field 'ivOneClickRescueVip'", ImageView.class);
    // One listener is shared by every id below; the debouncing base class ignores a click that
    // arrives before the previous click's re-enable post has run, so a rapid double tap reaches
    // onViewClicked once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity tells the views apart by the view passed in.
        target.onViewClicked(p0);
      }
    };
    // Ids whose views forward clicks to onViewClicked; several of them are also bound as fields
    // above. Any id here that is missing from the layout makes construction throw.
    int[] ids = {
        R.id.tv_more_boutique_line, R.id.iv_setting, R.id.cl_travel_switcher,
        R.id.ll_reported, R.id.tv_now_location, R.id.tv_warning_official,
        R.id.tv_warning_not_official, R.id.tv_relieve_warning, R.id.cl_zaoxia,
        R.id.cl_wanxia, R.id.cl_yunhai, R.id.cl_caihong,
        R.id.tv_landscape_details, R.id.ll_right_and_interest_of_member, R.id.iv_rescue_service,
        R.id.ll_rescue_service, R.id.null_point, R.id.ll_travel_search,
        R.id.iv_one_click_rescue, R.id.iv_continue_navigation, R.id.iv_continue_navigation_close,
        R.id.tv_continue_navigation_button1, R.id.tv_continue_navigation_button2, R.id.iv_location,
        R.id.tv_point_detail, R.id.tv_point_navigation
    };
    for (int id : ids) {
      // Looked up without a type check, since only setOnClickListener is needed; a missing id
      // throws with the method name in the message.
      View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
      view.setOnClickListener(listener);
      // Recorded so unbind clears exactly these listeners.
      clicked.add(view);
    }
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled first while the activity's fields below are still
    // cleared through it.
    TravelMapActivity target = this.target;
    // Makes a second unbind fail fast instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's bound view fields read null, so activity code that runs after
    // unbind must not use them.
    target.mapviewParent = null;
    target.framelayout = null;
    target.clTravelSwitcher = null;
    target.line = null;
    target.tvElevation = null;
    target.carouselView = null;
    target.itemTravelSwitcher = null;
    target.tvNowLocation = null;
    target.travelPoints = null;
    target.viewPager = null;
    target.travelViewpager = null;
    target.tvWind = null;
    target.tvWeather = null;
    target.tvHumidity = null;
    target.ivWeather = null;
    target.scrollView = null;
    target.clPoint = null;
    target.nullPoint = null;
    target.tvPointName = null;
    target.tvPointType = null;
    target.tvPointContent = null;
    target.tvPointDistance = null;
    target.tvPointAddress = null;
    target.clTravelIndexBottom = null;
    target.tvLonLat = null;
    target.ivOneClickRescue = null;
    target.flContinueNavigation = null;
    target.ivContinueNavigation = null;
    target.tvContinueNavigationAddress = null;
    target.tvWarningOfficialNum = null;
    target.tvWarningNotOfficialNum = null;
    target.tvRelieveWarningNum = null;
    target.tvLandscapeTitle1 = null;
    target.tvLandscapeTitle2 = null;
    target.tvLandscapeTitle3 = null;
    target.tvLandscapeNum1 = null;
    target.tvLandscapeNum2 = null;
    target.tvLandscapeNum3 = null;
    target.tvMoreBoutiqueLine = null;
    target.ivMoreBoutiqueLine = null;
    target.bgZaoXia = null;
    target.tvZaoXia = null;
    target.lineZaoXia = null;
    target.bgWanXia = null;
    target.tvWanXia = null;
    target.lineWanXia = null;
    target.bgYunHai = null;
    target.tvYunHai = null;
    target.lineYunHai = null;
    target.bgCaiHong = null;
    target.tvCaiHong = null;
    target.lineCaiHong = null;
    target.tabLayout = null;
    target.ivOneClickRescueVip = null;

    // Removes the listener from each recorded view, so those views no longer refer back to the
    // activity through it.
    for (View view : clicked) {
      view.setOnClickListener(null);
    }
    // Emptied so the binding holds no views after unbind.
    clicked.clear();
  }
}
