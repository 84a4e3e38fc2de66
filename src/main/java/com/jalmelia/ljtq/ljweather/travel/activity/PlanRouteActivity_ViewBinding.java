/*
 * Connects a PlanRouteActivity to the views of its inflated layout and sends their clicks back to
 * it. The constructor looks up every view by resource id under one root view, checks it against
 * the declared widget type and writes it straight into the activity's fields. For thirty-eight of
 * those views it also installs a DebouncingOnClickListener that forwards the tap to the activity's
 * single onViewClicked(View) method. It keeps those clickable views in its own fields so that
 * unbind() can detach the listeners later. Construct it only after the activity's content is in
 * place, and call unbind() at most once, after which the activity must stop using the bound
 * fields.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.navix.api.layer.NavigatorViewStub;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.LabelGridView;
import com.jalmelia.ljtq.ljweather.view.MyListView;
import com.jalmelia.ljtq.ljweather.view.RoundImageView;

/**
 * Implements Unbinder, whose one method, unbind(), undoes what the constructor set up: it clears
 * the activity's view fields and removes every click listener installed here.
 */
public class PlanRouteActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled as the first real step of unbind(); a non-null value
   * means the bindings are live, and unbind() uses that as its guard against running twice. The
   * click listeners do not read this field: they capture the constructor parameter of the same
   * name, so nulling this field alone does not cut the listeners' hold on the activity.
   */
  private PlanRouteActivity target;

  /**
   * These ViewRef fields hold each clicked view as a plain View, only so that unbind() can reach
   * it to clear its listener. Sixteen of them also sit in typed activity fields. The other
   * twenty-two have no activity field at all, so these references are the binding's only handle on
   * those views.
   */
  private View startAddressViewRef;
  private View middleAddressViewRef;
  private View endAddressViewRef;
  private View tvShortcutViewRef;
  private View tvTourRouteViewRef;
  private View ivHalfMuteViewRef;
  private View ivHalfPredictionMuteViewRef;
  private View ivTimeViewRef;
  private View tvTimeViewRef;
  private View ivDistanceViewRef;
  private View tvDistanceViewRef;
  private View ivOneClickRescueViewRef;
  private View ivRescueServiceViewRef;
  private View addTtsPointHalfViewRef;
  private View ivAddAddressViewRef;
  private View ivSwitchAddressViewRef;
  private View ivBackViewRef;
  private View ivAddApproachPointViewRef;
  private View ivLocationViewRef;
  private View ivNavigationViewRef;
  private View llDeleteMiddleAddressCloseViewRef;
  private View ivWeatherCardCloseViewRef;
  private View ivWarningCardCloseViewRef;
  private View tvAddApproachPointFinishViewRef;
  private View ivSwitchAddAddressViewRef;
  private View ivAddBackViewRef;
  private View flClearHistoryViewRef;
  private View tvStartNavigationViewRef;
  private View tvBoutiqueStartNavigationViewRef;
  private View tvFinishViewRef;
  private View ivWeatherWarningHalfCloseViewRef;
  private View ivLandscapeHalfCloseViewRef;
  private View ivWeatherHalfCloseViewRef;
  private View ivFinishHandDrawViewRef;
  private View ivHandDrawWeatherViewRef;
  private View ivHandDrawWarningViewRef;
  private View ivHandDrawSpecialLandscapeViewRef;
  private View ivHandDrawLocationViewRef;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window hierarchy. The content view must already be set when this runs; otherwise the ids are
   * not yet in the tree, and the first required lookup throws.
   */
  public PlanRouteActivity_ViewBinding(PlanRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required rather than optional. A missing id throws
   * IllegalStateException, with the quoted description string in the message, and a view of the
   * wrong class also throws IllegalStateException from the cast helper. Fields are assigned one by
   * one, so if a lookup fails halfway, the earlier activity fields and listeners stay set, but
   * this binding object is never returned to the caller and cannot be unbound.
   */
  public PlanRouteActivity_ViewBinding(PlanRouteActivity target, View source) {
    // Stored before any lookup so that unbind() can later find the activity whose fields it must
    // clear.
    this.target = target;

    // findRequiredViewAsType does the lookup and the checked cast in one call. It is used only for
    // views that get no listener, since those never need their untyped View kept.
    target.clAddress = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
    // This scratch variable is reused for every clickable lookup. Each result is copied to its own
    // ViewRef field before the next reassignment; skipping that copy would lose the view, and
    // unbind() could not detach its listener.
    View view;
    // findRequiredView returns an untyped View. The description names both the field and the
    // method, so a missing id reports that both the field and the click handler depend on it.
    view = Utils.findRequiredView(source, R.id.start_address, "field 'startAddress' and method 'onViewClicked'");
    // The cast is a separate step here because the untyped View is still needed for the listener
    // and the ViewRef field. A class mismatch reports only the field name, since the click handler
    // itself accepts any View.
    target.startAddress = Utils.castView(view, R.id.start_address, "field 'startAddress'", TextView.class);
    startAddressViewRef = view;
    // DebouncingOnClickListener ignores a tap while a previously handled tap has not yet been
    // re-enabled by a task posted to the main thread. It keeps that enabled flag across all of its
    // instances, not per view. For example, if start_address and then end_address are tapped
    // within the same frame, only the start_address tap reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped. All thirty-eight listeners call this same method, so
        // onViewClicked must tell the views apart by the View it receives, and any new clickable
        // id added here must also be handled there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.middle_address, "field 'middleAddress' and method 'onViewClicked'");
    target.middleAddress = Utils.castView(view, R.id.middle_address, "field 'middleAddress'", TextView.class);
    middleAddressViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start, middle and end address TextViews each get their own listener object, but all
    // three land in the same handler. They differ only by the View passed in.
    view = Utils.findRequiredView(source, R.id.end_address, "field 'endAddress' and method 'onViewClicked'");
    target.endAddress = Utils.castView(view, R.id.end_address, "field 'endAddress'", TextView.class);
    endAddressViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here, views that only display data are bound straight into typed activity fields. No
    // ViewRef field is kept and no listener is set, so unbind() only nulls the activity field for
    // them.
    target.mapviewParent = Utils.findRequiredViewAsType(source, R.id.mapview_parent, "field 'mapviewParent'", FrameLayout.class);
    target.clDeleteMiddleAddress = Utils.findRequiredViewAsType(source, R.id.cl_delete_middle_address, "field 'clDeleteMiddleAddress'", ConstraintLayout.class);
    target.tvWeatherCardName = Utils.findRequiredViewAsType(source, R.id.tv_weather_card_name, "field 'tvWeatherCardName'", TextView.class);
    target.clWeatherCard = Utils.findRequiredViewAsType(source, R.id.cl_weather_card, "field 'clWeatherCard'", ConstraintLayout.class);
    target.clLandscape = Utils.findRequiredViewAsType(source, R.id.cl_landscape, "field 'clLandscape'", ConstraintLayout.class);
    target.clWeather = Utils.findRequiredViewAsType(source, R.id.cl_weather, "field 'clWeather'", ConstraintLayout.class);
    // The field names and ids differ here: myListView comes from lv_plan_route and labelGridView
    // from lgv_search. When tracing a field back to the layout, search for the id, not the field
    // name.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.lv_plan_route, "field 'myListView'", MyListView.class);
    target.labelGridView = Utils.findRequiredViewAsType(source, R.id.lgv_search, "field 'labelGridView'", LabelGridView.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    // The checked cast needs the layout element at history_refresh to be a SmartRefreshLayout or a
    // subclass of it. Changing the element's class in the layout breaks construction with
    // IllegalStateException.
    target.historyRefresh = Utils.findRequiredViewAsType(source, R.id.history_refresh, "field 'historyRefresh'", SmartRefreshLayout.class);
    target.llPlanRouteSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_plan_route_search_history, "field 'llPlanRouteSearchHistory'", LinearLayout.class);
    target.clAddAddress = Utils.findRequiredViewAsType(source, R.id.cl_add_address, "field 'clAddAddress'", ConstraintLayout.class);
    target.tvAddApproachPointNum = Utils.findRequiredViewAsType(source, R.id.tv_add_approach_point_num, "field 'tvAddApproachPointNum'", TextView.class);
    // tvShortcut and tvTourRoute are kept both as typed activity fields and as click sources, so
    // they follow the same four steps as the address views: find, cast, remember the ref, install
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_shortcut, "field 'tvShortcut' and method 'onViewClicked'");
    target.tvShortcut = Utils.castView(view, R.id.tv_shortcut, "field 'tvShortcut'", TextView.class);
    tvShortcutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tour_route, "field 'tvTourRoute' and method 'onViewClicked'");
    target.tvTourRoute = Utils.castView(view, R.id.tv_tour_route, "field 'tvTourRoute'", TextView.class);
    tvTourRouteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lvChoiceLine uses the app's own HorizontalListView, and mapBottomList reuses the MyListView
    // class from above. Both casts fail if the layout declares a different class at these ids.
    target.lvChoiceLine = Utils.findRequiredViewAsType(source, R.id.lv_choice_line, "field 'lvChoiceLine'", HorizontalListView.class);
    target.mapBottomList = Utils.findRequiredViewAsType(source, R.id.map_bottom_list, "field 'mapBottomList'", MyListView.class);
    target.clNavigation = Utils.findRequiredViewAsType(source, R.id.cl_navigation, "field 'clNavigation'", ConstraintLayout.class);
    // nvs is cast to the navigation library's NavigatorViewStub, so the element at R.id.nvs must
    // be that class.
    target.nvs = Utils.findRequiredViewAsType(source, R.id.nvs, "field 'nvs'", NavigatorViewStub.class);
    target.llChoiceLine = Utils.findRequiredViewAsType(source, R.id.ll_choice_line, "field 'llChoiceLine'", LinearLayout.class);
    target.clChoiceLine = Utils.findRequiredViewAsType(source, R.id.cl_choice_line, "field 'clChoiceLine'", ConstraintLayout.class);
    // The id tv_tts_name has no half part even though the field is tvHalfTTSName. Renaming either
    // side needs the other checked by hand.
    target.tvHalfTTSName = Utils.findRequiredViewAsType(source, R.id.tv_tts_name, "field 'tvHalfTTSName'", TextView.class);
    // The word order differs between the field and the id (ivHalfMute against iv_mute_half, and
    // ivHalfPredictionMute against iv_prediction_half_mute). Both are clickable ImageViews that
    // forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_mute_half, "field 'ivHalfMute' and method 'onViewClicked'");
    target.ivHalfMute = Utils.castView(view, R.id.iv_mute_half, "field 'ivHalfMute'", ImageView.class);
    ivHalfMuteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prediction_half_mute, "field 'ivHalfPredictionMute' and method 'onViewClicked'");
    target.ivHalfPredictionMute = Utils.castView(view, R.id.iv_prediction_half_mute, "field 'ivHalfPredictionMute'", ImageView.class);
    ivHalfPredictionMuteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These warning, rainfall and landscape TextViews are display-only and bound without
    // listeners.
    target.clBoutiqueLine = Utils.findRequiredViewAsType(source, R.id.cl_boutique_line, "field 'clBoutiqueLine'", ConstraintLayout.class);
    target.tvWeatherWarn = Utils.findRequiredViewAsType(source, R.id.tv_weather_warn, "field 'tvWeatherWarn'", TextView.class);
    target.tvRouteWarn = Utils.findRequiredViewAsType(source, R.id.tv_route_warn, "field 'tvRouteWarn'", TextView.class);
    target.tvRainfall = Utils.findRequiredViewAsType(source, R.id.tv_rainfall, "field 'tvRainfall'", TextView.class);
    target.tvLandscape = Utils.findRequiredViewAsType(source, R.id.tv_landscape, "field 'tvLandscape'", TextView.class);
    target.tvNoSignal = Utils.findRequiredViewAsType(source, R.id.tv_no_signal, "field 'tvNoSignal'", TextView.class);
    // ivTime and tvTime are separate views with separate listeners. Both forward to onViewClicked,
    // so whether a tap on either one does the same thing is decided there, not here.
    view = Utils.findRequiredView(source, R.id.iv_time, "field 'ivTime' and method 'onViewClicked'");
    target.ivTime = Utils.castView(view, R.id.iv_time, "field 'ivTime'", ImageView.class);
    ivTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNeed sits between the time pair and the distance pair, but it is display-only and gets no
    // listener.
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    // ivDistance and tvDistance repeat the time pattern: two views, two listeners, one shared
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_distance, "field 'ivDistance' and method 'onViewClicked'");
    target.ivDistance = Utils.castView(view, R.id.iv_distance, "field 'ivDistance'", ImageView.class);
    ivDistanceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onViewClicked'");
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    tvDistanceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The finish top and bottom containers and their three text fields are display-only.
    target.clFinishTop = Utils.findRequiredViewAsType(source, R.id.cl_finish_top, "field 'clFinishTop'", ConstraintLayout.class);
    target.clFinishBottom = Utils.findRequiredViewAsType(source, R.id.cl_finish_bottom, "field 'clFinishBottom'", ConstraintLayout.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvFinishDistance = Utils.findRequiredViewAsType(source, R.id.tv_finish_distance, "field 'tvFinishDistance'", TextView.class);
    target.tvFinishRoute = Utils.findRequiredViewAsType(source, R.id.tv_finish_route, "field 'tvFinishRoute'", TextView.class);
    // The two rescue ImageViews are clickable and keep typed activity fields. Their ViewRef fields
    // are cleared in unbind() just like the others.
    view = Utils.findRequiredView(source, R.id.iv_one_click_rescue, "field 'ivOneClickRescue' and method 'onViewClicked'");
    target.ivOneClickRescue = Utils.castView(view, R.id.iv_one_click_rescue, "field 'ivOneClickRescue'", ImageView.class);
    ivOneClickRescueViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rescue_service, "field 'ivRescueService' and method 'onViewClicked'");
    target.ivRescueService = Utils.castView(view, R.id.iv_rescue_service, "field 'ivRescueService'", ImageView.class);
    ivRescueServiceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three half containers are bound as ConstraintLayout, so their layout elements must be
    // ConstraintLayout or a subclass of it.
    target.clWarningCardHalf = Utils.findRequiredViewAsType(source, R.id.cl_warning_card_half, "field 'clWarningCardHalf'", ConstraintLayout.class);
    target.clLandscapeHalf = Utils.findRequiredViewAsType(source, R.id.cl_landscape_half, "field 'clLandscapeHalf'", ConstraintLayout.class);
    target.clWeatherHalf = Utils.findRequiredViewAsType(source, R.id.cl_weather_half, "field 'clWeatherHalf'", ConstraintLayout.class);
    // The weather fields come in pairs: each field without Half has a twin ending in Half, bound
    // to the same id with _half added. Editing one card in the layout without the matching id in
    // the other breaks construction. Names such as mClound and mAirQualit map to the ids
    // index_weathertime2_cloud and index_weathertime2_airqualit.
    target.mTempTextView = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_temp, "field 'mTempTextView'", TextView.class);
    target.mTempTextViewHalf = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_temp_half, "field 'mTempTextViewHalf'", TextView.class);
    target.mWeatherIcon = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_weathericon, "field 'mWeatherIcon'", ImageView.class);
    target.mWeatherIconHalf = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_weathericon_half, "field 'mWeatherIconHalf'", ImageView.class);
    target.mWeatherName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_weathername, "field 'mWeatherName'", TextView.class);
    target.mWeatherNameHalf = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_weathername_half, "field 'mWeatherNameHalf'", TextView.class);
    target.mTempWind = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wind, "field 'mTempWind'", TextView.class);
    target.mTempWindHalf = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wind_half, "field 'mTempWindHalf'", TextView.class);
    target.mClound = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_cloud, "field 'mClound'", TextView.class);
    target.mCloundHalf = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_cloud_half, "field 'mCloundHalf'", TextView.class);
    target.mAirQualit = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_airqualit, "field 'mAirQualit'", TextView.class);
    target.mAirQualitHalf = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_airqualit_half, "field 'mAirQualitHalf'", TextView.class);
    target.mPressure = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_pressure, "field 'mPressure'", TextView.class);
    target.mPressureHalf = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_pressure_half, "field 'mPressureHalf'", TextView.class);
    target.mHumidity = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_humidity, "field 'mHumidity'", TextView.class);
    target.mHumidityHalf = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_humidity_half, "field 'mHumidityHalf'", TextView.class);
    target.mUltraviolet = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_ultraviolet, "field 'mUltraviolet'", TextView.class);
    target.mUltravioletHalf = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_ultraviolet_half, "field 'mUltravioletHalf'", TextView.class);
    // rivWeatherHalfBg is cast to the app's RoundImageView, not a plain ImageView.
    target.rivWeatherHalfBg = Utils.findRequiredViewAsType(source, R.id.riv_weather_half_bg, "field 'rivWeatherHalfBg'", RoundImageView.class);
    // The field addTTSPointHalf and the ref addTtsPointHalfViewRef differ only in letter case. The
    // id is add_tts_point_half, and the tap goes to the shared handler.
    view = Utils.findRequiredView(source, R.id.add_tts_point_half, "field 'addTTSPointHalf' and method 'onViewClicked'");
    target.addTTSPointHalf = Utils.castView(view, R.id.add_tts_point_half, "field 'addTTSPointHalf'", ImageView.class);
    addTtsPointHalfViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hand-draw group is display-only apart from the buttons bound further down, which have no
    // activity fields.
    target.clHandDraw = Utils.findRequiredViewAsType(source, R.id.cl_hand_draw, "field 'clHandDraw'", ConstraintLayout.class);
    target.tvHandDrawDate = Utils.findRequiredViewAsType(source, R.id.tv_hand_draw_date, "field 'tvHandDrawDate'", TextView.class);
    target.tvHandDrawStart = Utils.findRequiredViewAsType(source, R.id.tv_hand_draw_start, "field 'tvHandDrawStart'", TextView.class);
    target.tvHandDrawEnd = Utils.findRequiredViewAsType(source, R.id.tv_hand_draw_end, "field 'tvHandDrawEnd'", TextView.class);
    // These ids drop the hand_draw part used by the field names: tvHandDrawHadDrive comes from
    // tv_had_drive and tvHandDrawResidueDrive from tv_residue_drive.
    target.tvHandDrawHadDrive = Utils.findRequiredViewAsType(source, R.id.tv_had_drive, "field 'tvHandDrawHadDrive'", TextView.class);
    target.tvHandDrawResidueDrive = Utils.findRequiredViewAsType(source, R.id.tv_residue_drive, "field 'tvHandDrawResidueDrive'", TextView.class);
    // pbHandDraw is the only ProgressBar bound here, so the layout element at pb_hand_draw must be
    // a ProgressBar or a subclass of it.
    target.pbHandDraw = Utils.findRequiredViewAsType(source, R.id.pb_hand_draw, "field 'pbHandDraw'", ProgressBar.class);
    // Nine TextViews follow, each bound from an id equal to its field's prefix plus _value. None
    // of them gets a listener.
    target.zxValue = Utils.findRequiredViewAsType(source, R.id.zx_value, "field 'zxValue'", TextView.class);
    target.wxValue = Utils.findRequiredViewAsType(source, R.id.wx_value, "field 'wxValue'", TextView.class);
    target.yhValue = Utils.findRequiredViewAsType(source, R.id.yh_value, "field 'yhValue'", TextView.class);
    target.wsValue = Utils.findRequiredViewAsType(source, R.id.ws_value, "field 'wsValue'", TextView.class);
    target.gxValue = Utils.findRequiredViewAsType(source, R.id.gx_value, "field 'gxValue'", TextView.class);
    target.rcValue = Utils.findRequiredViewAsType(source, R.id.rc_value, "field 'rcValue'", TextView.class);
    target.rlValue = Utils.findRequiredViewAsType(source, R.id.rl_value, "field 'rlValue'", TextView.class);
    target.ycValue = Utils.findRequiredViewAsType(source, R.id.yc_value, "field 'ycValue'", TextView.class);
    target.ylValue = Utils.findRequiredViewAsType(source, R.id.yl_value, "field 'ylValue'", TextView.class);
    target.clWarningCard = Utils.findRequiredViewAsType(source, R.id.cl_warning_card, "field 'clWarningCard'", ConstraintLayout.class);
    // vpHandDrawWarning is cast to the app's AutoHeightViewPager.
    target.vpHandDrawWarning = Utils.findRequiredViewAsType(source, R.id.vp_hand_draw_warning, "field 'vpHandDrawWarning'", AutoHeightViewPager.class);
    // ivAddAddress and ivSwitchAddress are the last views that get both a typed activity field and
    // a listener. After these, clickable views are kept only as ViewRef fields.
    view = Utils.findRequiredView(source, R.id.iv_add_address, "field 'ivAddAddress' and method 'onViewClicked'");
    target.ivAddAddress = Utils.castView(view, R.id.iv_add_address, "field 'ivAddAddress'", ImageView.class);
    ivAddAddressViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_address, "field 'ivSwitchAddress' and method 'onViewClicked'");
    target.ivSwitchAddress = Utils.castView(view, R.id.iv_switch_address, "field 'ivSwitchAddress'", ImageView.class);
    ivSwitchAddressViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivVip, the next-point group and the four prediction TextViews below are display-only.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.clNextPoint = Utils.findRequiredViewAsType(source, R.id.cl_next_point, "field 'clNextPoint'", ConstraintLayout.class);
    target.ivNextPointBack = Utils.findRequiredViewAsType(source, R.id.iv_next_point_back, "field 'ivNextPointBack'", ImageView.class);
    target.lvNextPoint = Utils.findRequiredViewAsType(source, R.id.lv_next_point, "field 'lvNextPoint'", ListView.class);
    // mLoadingDialog is typed as a FrameLayout bound from fl_loading, so only FrameLayout and View
    // methods are available on it.
    target.mLoadingDialog = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mLoadingDialog'", FrameLayout.class);
    target.tvPredictionTitleHalf = Utils.findRequiredViewAsType(source, R.id.tv_prediction_title_half, "field 'tvPredictionTitleHalf'", TextView.class);
    target.tvPredictionContentHalf = Utils.findRequiredViewAsType(source, R.id.tv_prediction_content_half, "field 'tvPredictionContentHalf'", TextView.class);
    target.tvPredictionTypeHalf = Utils.findRequiredViewAsType(source, R.id.tv_prediction_type_half, "field 'tvPredictionTypeHalf'", TextView.class);
    target.tvPredictionTimeHalf = Utils.findRequiredViewAsType(source, R.id.tv_prediction_time_half, "field 'tvPredictionTimeHalf'", TextView.class);
    // From here to the end of the constructor, twenty-two views get a listener but no activity
    // field. The description names only the method, and the result is never cast, so the layout
    // may give these ids any View class. The activity can reach them only through the View passed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // This ref is the binding's only hold on the back view. Without it, unbind() could not remove
    // the listener.
    ivBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-approach-point, location and navigation buttons follow the same listener-only
    // pattern.
    view = Utils.findRequiredView(source, R.id.iv_add_approach_point, "method 'onViewClicked'");
    ivAddApproachPointViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    ivLocationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'onViewClicked'");
    ivNavigationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The "ll" prefix in this id is not checked, because nothing here casts the view. It just has
    // to exist under the root.
    view = Utils.findRequiredView(source, R.id.ll_delete_middle_address_close, "method 'onViewClicked'");
    llDeleteMiddleAddressCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card close buttons (weather card and warning card) each get their own listener but share
    // the handler.
    view = Utils.findRequiredView(source, R.id.iv_weather_card_close, "method 'onViewClicked'");
    ivWeatherCardCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_warning_card_close, "method 'onViewClicked'");
    ivWarningCardCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_add_approach_point_finish, iv_switch_add_address and iv_add_back are listener-only. Their
    // matching typed views, such as ivSwitchAddress, are different ids.
    view = Utils.findRequiredView(source, R.id.tv_add_approach_point_finish, "method 'onViewClicked'");
    tvAddApproachPointFinishViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_add_address, "method 'onViewClicked'");
    ivSwitchAddAddressViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_back, "method 'onViewClicked'");
    ivAddBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_clear_history is bound only for clicks. The history list it sits beside is held
    // separately in rvSearchHistory and historyRefresh.
    view = Utils.findRequiredView(source, R.id.fl_clear_history, "method 'onViewClicked'");
    flClearHistoryViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_start_navigation and tv_boutique_start_navigation are separate ids with separate
    // listeners. Any difference in what they start lives in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_start_navigation, "method 'onViewClicked'");
    tvStartNavigationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_boutique_start_navigation, "method 'onViewClicked'");
    tvBoutiqueStartNavigationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three half-card close buttons come next: the weather warning, landscape and weather
    // halves.
    view = Utils.findRequiredView(source, R.id.iv_weather_warning_half_close, "method 'onViewClicked'");
    ivWeatherWarningHalfCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_landscape_half_close, "method 'onViewClicked'");
    ivLandscapeHalfCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weather_half_close, "method 'onViewClicked'");
    ivWeatherHalfCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five hand-draw buttons end the constructor. Each is listener-only and cleared at the end
    // of unbind().
    view = Utils.findRequiredView(source, R.id.iv_finish_hand_draw, "method 'onViewClicked'");
    ivFinishHandDrawViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_draw_weather, "method 'onViewClicked'");
    ivHandDrawWeatherViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_draw_warning, "method 'onViewClicked'");
    ivHandDrawWarningViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_draw_special_landscape, "method 'onViewClicked'");
    ivHandDrawSpecialLandscapeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // After this listener is set, every required view exists and has its cast checked. The
    // constructor returns only when all of them were found.
    view = Utils.findRequiredView(source, R.id.iv_hand_draw_location, "method 'onViewClicked'");
    ivHandDrawLocationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: it marks the binding cleared, nulls the activity's view
   * fields, then detaches every listener and drops every ViewRef. It must run at most once. A
   * second call finds target already null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // The field is copied into a local so it can be nulled at once, while the local is still used
    // to clear the activity's fields.
    PlanRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the guard above rejects every later call, even if a step
    // below throws partway through.
    this.target = null;

    // Once these assignments run, any activity code that still reads a bound view field gets null
    // and will throw NullPointerException if it calls a method on it. Callers must stop using the
    // views before or at the point they call unbind().
    target.clAddress = null;
    target.startAddress = null;
    target.middleAddress = null;
    target.endAddress = null;
    target.mapviewParent = null;
    target.clDeleteMiddleAddress = null;
    target.tvWeatherCardName = null;
    target.clWeatherCard = null;
    target.clLandscape = null;
    target.clWeather = null;
    target.myListView = null;
    target.labelGridView = null;
    target.rvSearchHistory = null;
    target.historyRefresh = null;
    target.llPlanRouteSearchHistory = null;
    target.clAddAddress = null;
    target.tvAddApproachPointNum = null;
    target.tvShortcut = null;
    target.tvTourRoute = null;
    target.lvChoiceLine = null;
    target.mapBottomList = null;
    target.clNavigation = null;
    target.nvs = null;
    target.llChoiceLine = null;
    target.clChoiceLine = null;
    target.tvHalfTTSName = null;
    target.ivHalfMute = null;
    target.ivHalfPredictionMute = null;
    target.clBoutiqueLine = null;
    target.tvWeatherWarn = null;
    target.tvRouteWarn = null;
    target.tvRainfall = null;
    target.tvLandscape = null;
    target.tvNoSignal = null;
    target.ivTime = null;
    target.tvTime = null;
    target.tvNeed = null;
    target.ivDistance = null;
    target.tvDistance = null;
    target.clFinishTop = null;
    target.clFinishBottom = null;
    target.tvFinishTime = null;
    target.tvFinishDistance = null;
    target.tvFinishRoute = null;
    target.ivOneClickRescue = null;
    target.ivRescueService = null;
    target.clWarningCardHalf = null;
    target.clLandscapeHalf = null;
    target.clWeatherHalf = null;
    target.mTempTextView = null;
    target.mTempTextViewHalf = null;
    target.mWeatherIcon = null;
    target.mWeatherIconHalf = null;
    target.mWeatherName = null;
    target.mWeatherNameHalf = null;
    target.mTempWind = null;
    target.mTempWindHalf = null;
    target.mClound = null;
    target.mCloundHalf = null;
    target.mAirQualit = null;
    target.mAirQualitHalf = null;
    target.mPressure = null;
    target.mPressureHalf = null;
    target.mHumidity = null;
    target.mHumidityHalf = null;
    target.mUltraviolet = null;
    target.mUltravioletHalf = null;
    target.rivWeatherHalfBg = null;
    target.addTTSPointHalf = null;
    target.clHandDraw = null;
    target.tvHandDrawDate = null;
    target.tvHandDrawStart = null;
    target.tvHandDrawEnd = null;
    target.tvHandDrawHadDrive = null;
    target.tvHandDrawResidueDrive = null;
    target.pbHandDraw = null;
    target.zxValue = null;
    target.wxValue = null;
    target.yhValue = null;
    target.wsValue = null;
    target.gxValue = null;
    target.rcValue = null;
    target.rlValue = null;
    target.ycValue = null;
    target.ylValue = null;
    target.clWarningCard = null;
    target.vpHandDrawWarning = null;
    target.ivAddAddress = null;
    target.ivSwitchAddress = null;
    target.ivVip = null;
    target.clNextPoint = null;
    target.ivNextPointBack = null;
    target.lvNextPoint = null;
    target.mLoadingDialog = null;
    target.tvPredictionTitleHalf = null;
    target.tvPredictionContentHalf = null;
    target.tvPredictionTypeHalf = null;
    target.tvPredictionTimeHalf = null;

    // Each listener holds the constructor's target parameter, so removing the listeners is what
    // stops the view tree from referencing the activity. Passing null does not reset the view's
    // clickable flag, but taps no longer reach onViewClicked.
    startAddressViewRef.setOnClickListener(null);
    // Nulling the ref after detaching drops this binding's own hold on the view. The order matters
    // because the ref is needed to reach the view first.
    startAddressViewRef = null;
    middleAddressViewRef.setOnClickListener(null);
    middleAddressViewRef = null;
    endAddressViewRef.setOnClickListener(null);
    endAddressViewRef = null;
    tvShortcutViewRef.setOnClickListener(null);
    tvShortcutViewRef = null;
    tvTourRouteViewRef.setOnClickListener(null);
    tvTourRouteViewRef = null;
    ivHalfMuteViewRef.setOnClickListener(null);
    ivHalfMuteViewRef = null;
    ivHalfPredictionMuteViewRef.setOnClickListener(null);
    ivHalfPredictionMuteViewRef = null;
    ivTimeViewRef.setOnClickListener(null);
    ivTimeViewRef = null;
    tvTimeViewRef.setOnClickListener(null);
    tvTimeViewRef = null;
    ivDistanceViewRef.setOnClickListener(null);
    ivDistanceViewRef = null;
    tvDistanceViewRef.setOnClickListener(null);
    tvDistanceViewRef = null;
    ivOneClickRescueViewRef.setOnClickListener(null);
    ivOneClickRescueViewRef = null;
    ivRescueServiceViewRef.setOnClickListener(null);
    ivRescueServiceViewRef = null;
    addTtsPointHalfViewRef.setOnClickListener(null);
    addTtsPointHalfViewRef = null;
    ivAddAddressViewRef.setOnClickListener(null);
    ivAddAddressViewRef = null;
    ivSwitchAddressViewRef.setOnClickListener(null);
    ivSwitchAddressViewRef = null;
    // The twenty-two listener-only views are handled from here on. They never had activity fields,
    // so this loop of detaching and nulling is their only cleanup.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    ivAddApproachPointViewRef.setOnClickListener(null);
    ivAddApproachPointViewRef = null;
    ivLocationViewRef.setOnClickListener(null);
    ivLocationViewRef = null;
    ivNavigationViewRef.setOnClickListener(null);
    ivNavigationViewRef = null;
    llDeleteMiddleAddressCloseViewRef.setOnClickListener(null);
    llDeleteMiddleAddressCloseViewRef = null;
    ivWeatherCardCloseViewRef.setOnClickListener(null);
    ivWeatherCardCloseViewRef = null;
    ivWarningCardCloseViewRef.setOnClickListener(null);
    ivWarningCardCloseViewRef = null;
    tvAddApproachPointFinishViewRef.setOnClickListener(null);
    tvAddApproachPointFinishViewRef = null;
    ivSwitchAddAddressViewRef.setOnClickListener(null);
    ivSwitchAddAddressViewRef = null;
    ivAddBackViewRef.setOnClickListener(null);
    ivAddBackViewRef = null;
    flClearHistoryViewRef.setOnClickListener(null);
    flClearHistoryViewRef = null;
    tvStartNavigationViewRef.setOnClickListener(null);
    tvStartNavigationViewRef = null;
    tvBoutiqueStartNavigationViewRef.setOnClickListener(null);
    tvBoutiqueStartNavigationViewRef = null;
    tvFinishViewRef.setOnClickListener(null);
    tvFinishViewRef = null;
    ivWeatherWarningHalfCloseViewRef.setOnClickListener(null);
    ivWeatherWarningHalfCloseViewRef = null;
    ivLandscapeHalfCloseViewRef.setOnClickListener(null);
    ivLandscapeHalfCloseViewRef = null;
    ivWeatherHalfCloseViewRef.setOnClickListener(null);
    ivWeatherHalfCloseViewRef = null;
    ivFinishHandDrawViewRef.setOnClickListener(null);
    ivFinishHandDrawViewRef = null;
    ivHandDrawWeatherViewRef.setOnClickListener(null);
    ivHandDrawWeatherViewRef = null;
    ivHandDrawWarningViewRef.setOnClickListener(null);
    ivHandDrawWarningViewRef = null;
    ivHandDrawSpecialLandscapeViewRef.setOnClickListener(null);
    ivHandDrawSpecialLandscapeViewRef = null;
    // After this last pair, the binding holds no views and no activity. It cannot be reused, so
    // binding again needs a new constructor call.
    ivHandDrawLocationViewRef.setOnClickListener(null);
    ivHandDrawLocationViewRef = null;
  }
}
