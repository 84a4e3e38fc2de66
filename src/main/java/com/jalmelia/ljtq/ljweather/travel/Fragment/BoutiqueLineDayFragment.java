/*
 * Shows one day of a multi-day travel line: a header with that day's warning counts, a tip, a
 * membership panel, one row per stop with a list of nearby stops that can be opened and closed,
 * and a trip summary. The arguments hold the day index and the line's day list. The day's details
 * are fetched only after two things have happened: initView has bound the views, and the pager has
 * made this page visible through setMenuVisibility. The response is then rendered once by
 * addLineTotalDay. Clicks open the warning list, the forecast detail or route planning.
 * onDestroyView cancels the request and resets the flags, so a rebuilt view goes through the same
 * gates again.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.activity.BoutiqueLineWarningActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeForecastDetailActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.PlanRouteActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMemberActivity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDayListEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDetailsEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

public class BoutiqueLineDayFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_weather_warn)
    TextView tv_weather_warn;
    @BindView(R.id.tv_route_warn)
    TextView tv_route_warn;
    @BindView(R.id.tv_rainfall)
    TextView tv_rainfall;
    @BindView(R.id.tv_landscape)
    TextView tv_landscape;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.tv_tip_name)
    TextView tv_tip_name;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_point)
    LinearLayout lv_point;
    @BindView(R.id.expand_layout)
    ExpandableTextView expand_layout;
    @BindView(R.id.cl_boutique_line_detail_start_navigation)
    ConstraintLayout clBoutiqueLineDetailStartNavigation;
    @BindView(R.id.cl_vip)
    ConstraintLayout clVip;
    @BindView(R.id.cv_summary)
    CardView cvSummary;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    /**
     * Initial toggle state of each point row's expand buttons; every row keeps its own copy.
     */
    boolean isShowList = false;
    /**
     * Set once initView has read the arguments and the views are bound; lazyLoad refuses to run
     * before then because it needs mResult and the views.
     */
    boolean mIsPrepare = false;
    /**
     * Mirrors the last setMenuVisibility call, which is true for the page the user is on.
     */
    boolean mIsVisible = false;
    /**
     * Cleared only when a successful response is rendered, so a failed or rejected request leaves
     * it true and a later lazyLoad asks again.
     */
    boolean mIsFirstLoad = true;

    /**
     * Index into mResult.getDays() for the day this page shows; it is shown one-based in the
     * title.
     */
    int position;
    LineTotalDayListEntity.Result mResult;
    /**
     * The day-details request; lazyLoad checks it so a request already running is not started
     * twice, and onDestroyView disposes it.
     */
    Disposable mDisposable;


    /**
     * A no-argument constructor lets the system rebuild the fragment; the state then comes from
     * the saved arguments.
     */
    public BoutiqueLineDayFragment() {
    }

    /**
     * The position and the line (Serializable) go into the arguments, which the system keeps when
     * it builds the fragment again (rotation, a restore); initView reads them there.
     */
    public BoutiqueLineDayFragment(int position, LineTotalDayListEntity.Result result) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("result", result);
        setArguments(args);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_boutique_line_day;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // The arguments are read here rather than in the constructor, so this also works after the
        // system has rebuilt the fragment with the no-argument constructor.
        position = requireArguments().getInt("position");
        mResult = (LineTotalDayListEntity.Result) requireArguments().getSerializable("result");
        // Set only after position and mResult are filled, since lazyLoad indexes mResult with
        // position.
        mIsPrepare = true;
        iv_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                startActivity(intent);
            }
        });

        // Covers the case where setMenuVisibility(true) arrived before the view existed and its
        // own lazyLoad call returned early.
        lazyLoad();
    }


    @Override
    protected void doRetry() {
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errMsg) {

    }

    /**
     * The pager reports page visibility through this method, and it can do so before initView
     * runs.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }

    private void lazyLoad() {
        // Both gates must be open: the views are bound and the page is visible.
        if (!mIsPrepare || !mIsVisible) {
            return;
        }

        // Loads only while nothing has been rendered yet and no live request exists, so paging
        // back to this day does not refetch or add the stop rows a second time.
        if (mIsFirstLoad && (mDisposable == null || mDisposable.isDisposed())) {

            // The request runs on a new thread and the result comes back on the main thread,
            // because addLineTotalDay changes views directly.
            mDisposable = TravelHttpClient.getInstance().service.getLineTotalDetails(mResult.getDays().get(position).getRouteSubId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(linesDetailsEntity -> {
                        // The helper decides from the response's error code whether the payload is
                        // usable; nothing is drawn otherwise.
                        if (HttpReasultCode.isReasultSuccessNew(requireActivity(), linesDetailsEntity.getErrorCode(), "https://navi.weather-app.example/AppApi/LineTotal/Details")) {
                            LineTotalDetailsEntity.Result result = linesDetailsEntity.getResult();

                            addLineTotalDay(result);
                        }

                    }, throwable -> {
                        // Errors are only printed; the page keeps its layout defaults and
                        // mIsFirstLoad stays true.
                        throwable.printStackTrace();
                    });

        }
    }

    private void addLineTotalDay(LineTotalDetailsEntity.Result result) {
        // Marked first, so rendering counts as done even if a later step throws.
        mIsFirstLoad = false;
        // Day number is position plus one, e.g. position 0 gives "第1天·" before the title.
        String text = "第" + (position + 1) + "天·";
        tv_title.setText(text + result.getTitle());
        tv_time.setText("约" + result.getTravel() + "h");
        tv_distance.setText("约" + result.getMileage() + "km");

        SpannableStringBuilder weather_warnBuilder = new SpannableStringBuilder();
        weather_warnBuilder.append("气象预警 " + mResult.getDays().get(position).getOfficialSum() + " ");
        // The label "气象预警 " is five characters, so the span starts at 5, and length-1 leaves out
        // the trailing space; only the count gets 40 px black text. For a count of 3 the text is
        // "气象预警 3 " (length 7), so the span is 5 to 6 and covers "3".
        weather_warnBuilder.setSpan(new AbsoluteSizeSpan(40), 5, weather_warnBuilder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        weather_warnBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 5, weather_warnBuilder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_weather_warn.setText(weather_warnBuilder);

        SpannableStringBuilder route_warnBuilder = new SpannableStringBuilder();
        route_warnBuilder.append("道路预警 " + mResult.getDays().get(position).getNotOfficialSum() + " ");
        route_warnBuilder.setSpan(new AbsoluteSizeSpan(40), 5, route_warnBuilder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        route_warnBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 5, route_warnBuilder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_route_warn.setText(route_warnBuilder);

        SpannableStringBuilder rainBuilder = new SpannableStringBuilder();
        rainBuilder.append("降雨点 " + mResult.getDays().get(position).getRainSum() + " ");
        // This label "降雨点 " is four characters long, so its span starts at 4 instead of 5.
        rainBuilder.setSpan(new AbsoluteSizeSpan(40), 4, rainBuilder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        rainBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 4, rainBuilder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_rainfall.setText(rainBuilder);

        SpannableStringBuilder sceneryBuilder = new SpannableStringBuilder();
        sceneryBuilder.append("特殊景观 " + mResult.getDays().get(position).getScenerySum() + " ");
        sceneryBuilder.setSpan(new AbsoluteSizeSpan(40), 5, sceneryBuilder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sceneryBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 5, sceneryBuilder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_landscape.setText(sceneryBuilder);

        // With no reminder, the text, its icon and its heading are all hidden; otherwise only the
        // text is set and their visibility is left as the layout has it.
        if (TextUtils.isEmpty(result.getRemind())) {
            tv_tip.setVisibility(View.GONE);
            iv_tip.setVisibility(View.GONE);
            tv_tip_name.setVisibility(View.GONE);
        } else {
            tv_tip.setText(result.getRemind());
        }

        // When the day is not viewable, the membership panel shows; its iv_vip opens
        // TravelMemberActivity.
        if (!mResult.getDays().get(position).isLook()) {
            clVip.setVisibility(View.VISIBLE);
        } else {
            clVip.setVisibility(View.GONE);

        }

        // One inflated row per stop, added to lv_point in response order; each row also holds that
        // stop's own nested list.
        for (int j = 0; j < result.getPoint().size(); j++) {
            View view = LayoutInflater.from(requireActivity()).inflate(R.layout.item_boutique_line_day_details_point, null);
            ImageView imageView = view.findViewById(R.id.image);
            Glide.with(requireActivity()).load(result.getPoint().get(j).getImage()).fitCenter().into(imageView);
            TextView tv_type = view.findViewById(R.id.tv_type);
            tv_type.setText(result.getPoint().get(j).getTypeName());
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(result.getPoint().get(j).getName());
            TextView tv_weather = view.findViewById(R.id.tv_weather);
            // Distance is measured from the user's stored position in Global; getDistance takes
            // longitude before latitude.
            tv_weather.setText("距我：" + getDistance(Global.UserLatLng.longitude, Global.UserLatLng.latitude, result.getPoint().get(j).getLon(), result.getPoint().get(j).getLat()));
            TextView tv_altitude = view.findViewById(R.id.tv_altitude);
            tv_altitude.setText("海拔：" + result.getPoint().get(j).getAltitude() + "m");

            ImageView iv_boutique_line_warning_details = view.findViewById(R.id.iv_boutique_line_warning_details);
            LinearLayout ll_scenery = view.findViewById(R.id.ll_scenery);
            TextView tv_scenery_wx = view.findViewById(R.id.tv_scenery_wx);
            TextView tv_scenery_zx = view.findViewById(R.id.tv_scenery_zx);
            tv_scenery_wx.setText("晚霞概率：" + result.getPoint().get(j).getScenery().getS());
            tv_scenery_zx.setText("朝霞概率：" + result.getPoint().get(j).getScenery().getR());
            // Only these two type codes show the sunset and sunrise probability block, and they
            // hide the warning-details icon; every other type does the reverse.
            if (result.getPoint().get(j).getType().equals("220000") || result.getPoint().get(j).getType().equals("gjt23")) {
                ll_scenery.setVisibility(View.VISIBLE);
                iv_boutique_line_warning_details.setVisibility(View.GONE);
            } else {
                ll_scenery.setVisibility(View.GONE);
                iv_boutique_line_warning_details.setVisibility(View.VISIBLE);
            }

            ImageView iv_tips = view.findViewById(R.id.iv_tips);
            TextView tv_tips = view.findViewById(R.id.tv_tips);
            // Empty tips hide the text but make the icon INVISIBLE, so it keeps its space in the
            // row.
            if (TextUtils.isEmpty(result.getPoint().get(j).getTips())) {
                tv_tips.setVisibility(View.GONE);
                iv_tips.setVisibility(View.INVISIBLE);
            } else {
                tv_tips.setText(result.getPoint().get(j).getTips());
            }


            view.findViewById(R.id.line_top);
            View point = view.findViewById(R.id.point);
            View line_bottom = view.findViewById(R.id.line_bottom);
            View line_bottom_bottom = view.findViewById(R.id.line_bottom_bottom);
            TextView tv_list_btn = view.findViewById(R.id.tv_list_btn);
            ImageView iv_list_btn = view.findViewById(R.id.iv_list_btn);
            LinearLayout ll_list = view.findViewById(R.id.myList);
            // A one-element array stands in for a per-row boolean that the anonymous click
            // listeners can change, which they could not do with a plain local variable.
            boolean[] rowShowList = {isShowList};

            // The listeners need a copy of j that does not change, because the loop variable moves
            // on.
            int finalJ = j;
            ImageView iv_navigation = view.findViewById(R.id.iv_navigation);
            iv_navigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToNavigation(result.getPoint().get(finalJ));
                }
            });

            TextView tv_navigation = view.findViewById(R.id.tv_navigation);
            tv_navigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToNavigation(result.getPoint().get(finalJ));
                }
            });

            // A stop with no nested entries loses its timeline dot, its lines, its toggle controls
            // and its list; the listeners set below are then on hidden views.
            if (result.getPoint().get(j).getList().isEmpty()) {
                point.setVisibility(View.GONE);
                line_bottom.setVisibility(View.GONE);
                tv_list_btn.setVisibility(View.GONE);
                iv_list_btn.setVisibility(View.GONE);
                ll_list.setVisibility(View.GONE);
                line_bottom_bottom.setVisibility(View.GONE);
            }
            tv_list_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this row's own state, so rows toggle independently.
                    rowShowList[0] = !rowShowList[0];
                    tv_list_btn.setText(rowShowList[0] ? getString(R.string.point_list_btn2) : getString(R.string.point_list_btn1));
                    ll_list.setVisibility(rowShowList[0] ? View.VISIBLE : View.GONE);
                    line_bottom_bottom.setVisibility(rowShowList[0] ? View.VISIBLE : View.GONE);
                    iv_list_btn.setImageResource(rowShowList[0] ? R.mipmap.icon_item_boutique_line_day_details_point_list_up : R.mipmap.icon_item_boutique_line_day_details_point_list_down);
                }
            });
            iv_list_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the list, the arrow and the tv_list_btn text.
                    rowShowList[0] = !rowShowList[0];
                    tv_list_btn.setText(rowShowList[0] ? getString(R.string.point_list_btn2) : getString(R.string.point_list_btn1));
                    ll_list.setVisibility(rowShowList[0] ? View.VISIBLE : View.GONE);
                    line_bottom_bottom.setVisibility(rowShowList[0] ? View.VISIBLE : View.GONE);
                    iv_list_btn.setImageResource(rowShowList[0] ? R.mipmap.icon_item_boutique_line_day_details_point_list_up : R.mipmap.icon_item_boutique_line_day_details_point_list_down);
                }
            });
            // Tapping the row itself opens the forecast detail for that stop, by id and
            // coordinates.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(requireActivity(), LandscapeForecastDetailActivity.class);
                    intent.putExtra("pointDetailType", result.getPoint().get(finalJ).getPointID());
                    intent.putExtra("pointDetailLat", result.getPoint().get(finalJ).getLat());
                    intent.putExtra("pointDetailLon", result.getPoint().get(finalJ).getLon());
                    startActivity(intent);
                }
            });
            // Builds the nested entries into ll_list, whose visibility only the toggle listeners
            // above change.
            for (int i1 = 0; i1 < result.getPoint().get(j).getList().size(); i1++) {
                View pointList = LayoutInflater.from(requireActivity()).inflate(R.layout.item_boutique_line_day_details_point_list, null);
                ImageView image = pointList.findViewById(R.id.image);
                Glide.with(requireActivity()).load(result.getPoint().get(j).getList().get(i1).getImage()).into(image);
                TextView tv_type1 = pointList.findViewById(R.id.tv_type);
                tv_type1.setText(result.getPoint().get(j).getList().get(i1).getTypeName());
                TextView tv_title1 = pointList.findViewById(R.id.tv_title);
                tv_title1.setText(result.getPoint().get(j).getList().get(i1).getName());
                TextView tv_weather1 = pointList.findViewById(R.id.tv_weather);
                tv_weather1.setText(result.getPoint().get(j).getList().get(i1).getSpecificname());

                // Every entry but the last gets 10dp of bottom padding as a gap; with three
                // entries, indices 0 and 1 are padded and index 2 is not.
                if (i1 != result.getPoint().get(j).getList().size() - 1) {
                    pointList.setPadding(0, 0, 0, DisplayUtils.dp2px(requireActivity(), 10));
                }

                // Copies that do not change, so each entry's listeners keep their own stop and
                // entry indices.
                int finalJ1 = j;
                int finalI1 = i1;
                ImageView iv_navigation1 = pointList.findViewById(R.id.iv_navigation);
                iv_navigation1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToNavigation(result.getPoint().get(finalJ1).getList().get(finalI1));
                    }
                });

                TextView tv_navigation1 = pointList.findViewById(R.id.tv_navigation);
                tv_navigation1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToNavigation(result.getPoint().get(finalJ1).getList().get(finalI1));
                    }
                });

                pointList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(requireActivity(), LandscapeForecastDetailActivity.class);
                        intent.putExtra("pointDetailType", result.getPoint().get(finalJ1).getList().get(finalI1).getPointID());
                        intent.putExtra("pointDetailLat", result.getPoint().get(finalJ1).getList().get(finalI1).getLat());
                        intent.putExtra("pointDetailLon", result.getPoint().get(finalJ1).getList().get(finalI1).getLon());
                        startActivity(intent);
                    }
                });
                ll_list.addView(pointList);
            }
            this.lv_point.addView(view);
        }

        SpannableStringBuilder summaryBuilder = new SpannableStringBuilder();
        // "行程概述：" is five characters, so the color span from 0 to 5 tints only the label and not
        // the summary text.
        summaryBuilder.append("行程概述：" + result.getSummary());
        summaryBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#424A66")), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The expandable view is given the screen width minus 58dp as the width to lay the summary
        // out in.
        expand_layout.updateForRecyclerView(summaryBuilder, TextView.BufferType.SPANNABLE, ScreenWidthHeight.getScreenWidth(requireActivity()) - DisplayUtils.dp2px(requireActivity(), 58));

    }


    /**
     * Each of the four counters opens the warning list on its own page, 0 to 3, for this day's
     * route sub-id.
     */
    @OnClick({ R.id.tv_weather_warn, R.id.tv_route_warn, R.id.tv_rainfall, R.id.tv_landscape})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_weather_warn:
                warningActivity(0, mResult.getDays().get(position).getRouteSubId());
                break;
            case R.id.tv_route_warn:
                warningActivity(1, mResult.getDays().get(position).getRouteSubId());
                break;
            case R.id.tv_rainfall:
                warningActivity(2, mResult.getDays().get(position).getRouteSubId());
                break;
            case R.id.tv_landscape:
                warningActivity(3, mResult.getDays().get(position).getRouteSubId());
                break;
        }
    }

    /**
     * The route sub-id travels as a long extra named "Parameter", next to the page index.
     */
    private void warningActivity(int warningType, long Parameter) {
        Intent intent = new Intent(requireActivity(), BoutiqueLineWarningActivity.class);
        intent.putExtra("page", warningType);
        intent.putExtra("Parameter", Parameter);
        startActivity(intent);
    }

    /**
     * Route planning from the user's stored position, named by Global.NowCity, to a nested list
     * entry; it matches the Point overload below.
     */
    private void goToNavigation(LineTotalDetailsEntity.Result.Point.List list) {
        Intent intent = new Intent(requireActivity(), PlanRouteActivity.class);
        intent.putExtra("startLongitude", Global.UserLatLng.longitude);
        intent.putExtra("startLatitude", Global.UserLatLng.latitude);
        intent.putExtra("endLongitude", list.getLon());
        intent.putExtra("endLatitude", list.getLat());
        intent.putExtra("endPoint", list.getName());
        intent.putExtra("startPoint", Global.NowCity);
        startActivity(intent);
    }

    /**
     * The same route-planning intent, for a top-level stop.
     */
    private void goToNavigation(LineTotalDetailsEntity.Result.Point point) {
        Intent intent = new Intent(requireActivity(), PlanRouteActivity.class);
        intent.putExtra("startLongitude", Global.UserLatLng.longitude);
        intent.putExtra("startLatitude", Global.UserLatLng.latitude);
        intent.putExtra("endLongitude", point.getLon());
        intent.putExtra("endLatitude", point.getLat());
        intent.putExtra("endPoint", point.getName());
        intent.putExtra("startPoint", Global.NowCity);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending response from reaching addLineTotalDay after the views are
        // gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Resetting the flags means a rebuilt view must pass initView and a new visibility call
        // before it loads and renders again.
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
    }

    /**
     * Takes longitude then latitude for each point and returns a display string: above 1000 m it
     * is kilometres with one decimal, otherwise it is whole metres.
     */
    public String getDistance(double jd, double wd, double jd1, double wd1) {
        float[] distance = new float[1];
        // Location.distanceBetween expects latitude first, hence the swapped argument order; it
        // writes the distance in metres into distance[0].
        Location.distanceBetween(wd, jd, wd1, jd1, distance);

        if (distance[0] > 1000) {
            // For example, 2345.6 m gives 2.3456, which this pattern formats as "2.3km".
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            String f = decimalFormat.format(distance[0] / 1000);
            return f + "km";
        } else {
            // The cast truncates, so 999.9 m shows as "999m", and exactly 1000 m stays in this
            // branch as "1000m".
            int i = (int) distance[0];
            return i + "m";
        }
    }

}
