/*
 * Connects an IndexWeatherFragment to the views of its inflated layout, and later disconnects it.
 * The constructor finds each view by resource id inside the given root view, checks its class, and
 * writes it straight into a field of the fragment. Because it writes the fields directly, those
 * fields must be visible to this package, and the layout must contain every id used here. unbind()
 * sets each of the same fields back to null and drops the fragment, and it may run only once per
 * binding object. After unbind() the fields are null, so any later use of them through the
 * fragment throws a NullPointerException.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.wight.MyHorizontalScrollView;

public class IndexWeatherFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this object filled. It becomes null once unbind() has run, and that
   * is how a second unbind() is detected.
   */
  private IndexWeatherFragment target;

  /**
   * source must be the root of a view tree that holds every id below. ButterKnife's
   * findRequiredViewAsType throws IllegalStateException when an id is absent or its view is not of
   * the given class, and it quotes the text argument in the message to name the field. The lookups
   * run top to bottom, so if the tenth one fails, the nine fields before it are already set and
   * the later ones keep whatever they held.
   */
  public IndexWeatherFragment_ViewBinding(IndexWeatherFragment target, View source) {
    // Stored before any lookup, so unbind() can reach this fragment even if a lookup further down
    // throws.
    this.target = target;

    target.mWeatherIcon = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_weathericon, "field 'mWeatherIcon'", ImageView.class);
    target.mTempTextView = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_temp, "field 'mTempTextView'", TextView.class);
    target.mWeatherName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_weathername, "field 'mWeatherName'", TextView.class);
    target.mTempWind = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wind, "field 'mTempWind'", TextView.class);
    target.mMaxMinTemp = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_minmaxwind, "field 'mMaxMinTemp'", TextView.class);
    // The class check is a cast check, so the view at this id must be a ViewFlipper or a subclass
    // of it.
    target.mWeatherPrediciton = Utils.findRequiredViewAsType(source, R.id.fragment_index_weather_prediction, "field 'mWeatherPrediciton'", ViewFlipper.class);
    target.mClound = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_cloud, "field 'mClound'", TextView.class);
    target.mCloundName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_cloud_name, "field 'mCloundName'", TextView.class);
    target.mPressure = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_pressure, "field 'mPressure'", TextView.class);
    target.mPressureName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_pressure_name, "field 'mPressureName'", TextView.class);
    target.mHumidity = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_humidity, "field 'mHumidity'", TextView.class);
    target.mHumidityName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_humidity_name, "field 'mHumidityName'", TextView.class);
    target.mUltraviolet = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_ultraviolet, "field 'mUltraviolet'", TextView.class);
    target.mUltravioletName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_ultraviolet_name, "field 'mUltravioletName'", TextView.class);
    target.mAirQualit = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_airqualit, "field 'mAirQualit'", TextView.class);
    target.mAirQualitName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_airqualit_name, "field 'mAirQualitName'", TextView.class);
    target.mSuggest = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_suggest, "field 'mSuggest'", TextView.class);
    target.mSuggestName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_suggest_name, "field 'mSuggestName'", TextView.class);
    // This field and the two chart fields below are checked against the app's own view classes, so
    // the layout must declare those classes, or subclasses of them, at these ids.
    target.mDayListView = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_horizontalscrollview01, "field 'mDayListView'", HorizontalListView.class);
    target.mWeatherTimeLinearChartMaxTemp = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_linerchar1, "field 'mWeatherTimeLinearChartMaxTemp'", LineChartInViewPager.class);
    target.mWeatherTimeLinearChartMinTemp = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_linerchar2, "field 'mWeatherTimeLinearChartMinTemp'", LineChartInViewPager.class);
    target.mHorizontalTimeText = Utils.findRequiredViewAsType(source, R.id.index_weathertime_scrollview_linearlayout, "field 'mHorizontalTimeText'", TextView.class);
    // Both scroll-view fields use the same class but different ids. Each lookup returns the view
    // found for its own id, so swapping the ids in the layout would silently swap the two fields.
    target.horizontalScrollView7day = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_horizontalscrollview00, "field 'horizontalScrollView7day'", MyHorizontalScrollView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_horizonta_scrollview, "field 'horizontalScrollView'", MyHorizontalScrollView.class);
    // The check is against the androidx RecyclerView class, so a view of any other RecyclerView
    // class at this id fails the check and throws.
    target.hourListView = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_horizontalscrollview2, "field 'hourListView'", RecyclerView.class);
    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime_linchart1, "field 'lineChart1'", LineChartInViewPager.class);
    target.mHorizontalListRelativelayout = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_horizontalList, "field 'mHorizontalListRelativelayout'", RelativeLayout.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime_cloundimg1, "field 'imageView1'", ImageView.class);
  }

  /**
   * Releases the views only if they are still bound. A second call throws IllegalStateException
   * instead of clearing the fields again.
   */
  @Override
  public void unbind() {
    IndexWeatherFragment target = this.target;
    // The null test on the local copy is what makes unbind() single-use. The field is cleared
    // right after, so the next call finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The constructor sets 28 fields and all 28 are cleared here. A field added to one list must
    // be added to the other, or it will keep its view after unbinding.
    target.mWeatherIcon = null;
    target.mTempTextView = null;
    target.mWeatherName = null;
    target.mTempWind = null;
    target.mMaxMinTemp = null;
    target.mWeatherPrediciton = null;
    target.mClound = null;
    target.mCloundName = null;
    target.mPressure = null;
    target.mPressureName = null;
    target.mHumidity = null;
    target.mHumidityName = null;
    target.mUltraviolet = null;
    target.mUltravioletName = null;
    target.mAirQualit = null;
    target.mAirQualitName = null;
    target.mSuggest = null;
    target.mSuggestName = null;
    target.mDayListView = null;
    target.mWeatherTimeLinearChartMaxTemp = null;
    target.mWeatherTimeLinearChartMinTemp = null;
    target.mHorizontalTimeText = null;
    target.horizontalScrollView7day = null;
    target.horizontalScrollView = null;
    target.hourListView = null;
    target.lineChart1 = null;
    target.mHorizontalListRelativelayout = null;
    target.imageView1 = null;
  }
}
