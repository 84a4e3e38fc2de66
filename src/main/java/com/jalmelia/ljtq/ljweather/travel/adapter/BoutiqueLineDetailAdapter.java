/*
 * Renders the days of a line as item_boutique_line_detail rows: a two-digit day number, the title,
 * the estimated hours and kilometres, and four count badges whose numbers are enlarged and
 * whitened with spans. Tapping a badge opens BoutiqueLineWarningActivity with a page index from 0
 * to 3 and the day's route sub id. Tapping the row, the detail text or the collect text reports
 * the position to one of three listener interfaces supplied at construction. Rows whose isLook
 * flag is false collapse to a VIP marker with most controls hidden, and the last row drops its
 * separator line.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.activity.BoutiqueLineWarningActivity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDayListEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BoutiqueLineDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity context;
    /**
     * Null until one of the list methods first runs; getItemCount then reports zero rows.
     */
    private List<LineTotalDayListEntity.Result.Days> list;
    private final onClickListener mOnClickListener;
    private final onCollectClickListener mOnCollectClickListener;
    private final onItemClickListener onItemClickListener;
    /**
     * Zero labels tv_collect with the collect string and any other value with the add string; the
     * same collect listener fires either way.
     */
    private long PlanTripId;
    private boolean isVip = false;

    public BoutiqueLineDetailAdapter(Activity context, onClickListener mOnClickListener, onCollectClickListener mOnCollectClickListener, onItemClickListener onItemClickListener, long paramPlanTripId) {
        this.mOnClickListener = mOnClickListener;
        this.context = context;
        this.mOnCollectClickListener = mOnCollectClickListener;
        this.onItemClickListener = onItemClickListener;
        PlanTripId = paramPlanTripId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique_line_detail, parent, false);

        return new MyViewHolder(view);
    }

    @Override

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        final BoutiqueLineDetailAdapter.MyViewHolder myHolder = (BoutiqueLineDetailAdapter.MyViewHolder) holder;
        // There are three separate callbacks: the whole row goes to onItemClickListener, tv_detail
        // to mOnClickListener and tv_collect to mOnCollectClickListener, each with the position
        // captured at bind time.
        myHolder.cl_boutique_line_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position);
            }
        });
        myHolder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onAddClick(position);
            }
        });
        if (PlanTripId == 0) {
            myHolder.tv_collect.setText(context.getString(R.string.collect));
        } else {
            myHolder.tv_collect.setText(context.getString(R.string.add));
        }
        myHolder.tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnCollectClickListener.onAddClick(position);
            }
        });
        // The "00" pattern pads to at least two digits: position 0 shows "01", position 9 shows
        // "10", and position 99 shows "100" because the pattern does not truncate.
        DecimalFormat df = new DecimalFormat("00");//两位数字
        String num = df.format(position + 1);

        myHolder.tv_day_num.setText(num);
        // The text is a four-character label, a space, the count and a trailing space, so the
        // count starts at index 5; with a count of 3 the text has length 7 and the spans cover [5,
        // 6), just the digit.
        SpannableStringBuilder builder = new SpannableStringBuilder("气象预警 " + list.get(position).getOfficialSum() + " ");
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        // The single-argument AbsoluteSizeSpan sizes in pixels, so the count is drawn at 40 px
        // whatever the screen density.
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(40);
        // Ending at length - 1 leaves the trailing space at the TextView's normal size and colour.
        builder.setSpan(absoluteSizeSpan1, 5, builder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan1, 5, builder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        myHolder.tv_weather_warn.setText(builder);
        myHolder.tv_weather_warn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This badge sends page index 0; the route, rainfall and landscape badges send 1,
                // 2 and 3 with the same route sub id.
                warningActivity(0, list.get(position).getRouteSubId());
            }
        });
        SpannableStringBuilder builder1 = new SpannableStringBuilder("道路预警 " + list.get(position).getNotOfficialSum() + " ");
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(40);
        builder1.setSpan(absoluteSizeSpan2, 5, builder1.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder1.setSpan(foregroundColorSpan2, 5, builder1.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        myHolder.tv_route_warn.setText(builder1);
        myHolder.tv_route_warn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningActivity(1, list.get(position).getRouteSubId());
            }
        });
        // This label is one character shorter than the other three, so the count starts at index 4
        // instead of 5; changing any label's length means moving its span start to match.
        SpannableStringBuilder builder2 = new SpannableStringBuilder("降雨点 " + list.get(position).getRainSum() + " ");
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(40);
        builder2.setSpan(absoluteSizeSpan3, 4, builder2.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder2.setSpan(foregroundColorSpan3, 4, builder2.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        myHolder.tv_rainfall.setText(builder2);
        myHolder.tv_rainfall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningActivity(2, list.get(position).getRouteSubId());
            }
        });
        SpannableStringBuilder builder3 = new SpannableStringBuilder("特殊景观 " + list.get(position).getScenerySum() + " ");
        ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        AbsoluteSizeSpan absoluteSizeSpan4 = new AbsoluteSizeSpan(40);
        builder3.setSpan(absoluteSizeSpan4, 5, builder3.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder3.setSpan(foregroundColorSpan4, 5, builder3.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        myHolder.tv_landscape.setText(builder3);
        myHolder.tv_landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningActivity(3, list.get(position).getRouteSubId());
            }
        });
        myHolder.tv_title.setText(list.get(position).getTitle());
        // Travel and mileage are shown exactly as returned, wrapped in a fixed prefix and an h or
        // km suffix; no rounding is done here.
        myHolder.tv_time.setText("约" + list.get(position).getTravel() + "h");
        myHolder.tv_distance.setText("约" + list.get(position).getMileage() + "km");
        // When isLook is false, the detail and collect texts, the day-number block, and the time
        // and distance texts with their icons are hidden and iv_vip is shown. The else branch
        // restores each one, which is needed because a recycled holder keeps the visibility set
        // for its previous position.
        if (!list.get(position).isLook()) {
            myHolder.iv_vip.setVisibility(View.VISIBLE);
            myHolder.tv_detail.setVisibility(View.GONE);
            myHolder.tv_collect.setVisibility(View.GONE);
            myHolder.cl_num.setVisibility(View.GONE);
            myHolder.tv_time.setVisibility(View.GONE);
            myHolder.tv_distance.setVisibility(View.GONE);
            myHolder.iv_time.setVisibility(View.GONE);
            myHolder.iv_distance.setVisibility(View.GONE);
        } else {
            myHolder.iv_vip.setVisibility(View.GONE);
            myHolder.tv_detail.setVisibility(View.VISIBLE);
            myHolder.tv_collect.setVisibility(View.VISIBLE);
            myHolder.cl_num.setVisibility(View.VISIBLE);
            myHolder.tv_time.setVisibility(View.VISIBLE);
            myHolder.tv_distance.setVisibility(View.VISIBLE);
            myHolder.iv_time.setVisibility(View.VISIBLE);
            myHolder.iv_distance.setVisibility(View.VISIBLE);
        }
        // Only the final row hides short_line, so no separator follows the last day.
        if (position == list.size() - 1) {
            myHolder.short_line.setVisibility(View.GONE);
        } else {
            myHolder.short_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the warning screen from the adapter's Activity, passing the badge index as "page" and
     * the route sub id as "Parameter".
     */
    private void warningActivity(int type, long id) {
        Intent intent = new Intent(context, BoutiqueLineWarningActivity.class);
        intent.putExtra("page", type);
        intent.putExtra("Parameter", id);
        context.startActivity(intent);
    }

    /**
     * Arguments are reordered because Location.distanceBetween takes latitude first; results[0]
     * receives the distance in metres.
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface onClickListener {
        void onAddClick(int position);
    }

    public interface onCollectClickListener {
        void onAddClick(int position);
    }

    public interface onItemClickListener {
        void onClick(int position);
    }


    /**
     * Clears, then copies in the new days. Returns true only for a non-empty input that addAll
     * accepted; null or empty input leaves zero rows, and the adapter is notified either way.
     */
    public boolean setListAll(List<LineTotalDayListEntity.Result.Days> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean ok = false;
        if (list != null && !list.isEmpty()) {
            ok = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return ok;
    }

    /**
     * Appends to the current days with the same return and notify rules as setListAll, so day
     * numbers continue from the existing count.
     */
    public boolean addListAll(List<LineTotalDayListEntity.Result.Days> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean ok = false;
        if (list != null && !list.isEmpty()) {
            ok = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return ok;
    }

    /**
     * Empties the list without notifying; the caller must call a notify method for the
     * RecyclerView to drop its rows.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.clear();
    }


    /**
     * Returns the live internal list, or null before any list method has run; edits through it are
     * not announced to the RecyclerView.
     */
    public List<LineTotalDayListEntity.Result.Days> getListAll() {
        return list;
    }

    /**
     * Holds the row's views, each found once in the constructor so binding does no lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_day_num;
        private ImageView iv_vip;
        private TextView tv_title;
        private TextView tv_collect;
        private TextView tv_detail;
        private TextView tv_weather_warn;
        private TextView tv_route_warn;
        private TextView tv_rainfall;
        private TextView tv_landscape;
        ConstraintLayout cl_boutique_line_detail;
        ConstraintLayout cl_num;
        View short_line;
        private TextView tv_distance;
        private TextView tv_time;
        private ImageView iv_distance;
        private ImageView iv_time;
        private ImageView iv_collect;

        public MyViewHolder(View view) {
            super(view);
            tv_day_num = view.findViewById(R.id.tv_day_num);
            iv_vip = view.findViewById(R.id.iv_vip);
            tv_title = view.findViewById(R.id.tv_title);
            tv_collect = view.findViewById(R.id.tv_collect);
            tv_detail = view.findViewById(R.id.tv_detail);
            tv_weather_warn = view.findViewById(R.id.tv_weather_warn);
            tv_route_warn = view.findViewById(R.id.tv_route_warn);
            tv_rainfall = view.findViewById(R.id.tv_rainfall);
            tv_landscape = view.findViewById(R.id.tv_landscape);
            cl_boutique_line_detail = view.findViewById(R.id.cl_boutique_line_detail);
            cl_num = view.findViewById(R.id.cl_num);
            short_line = view.findViewById(R.id.short_line);
            tv_distance = view.findViewById(R.id.tv_distance);
            tv_time = view.findViewById(R.id.tv_time);
            iv_distance = view.findViewById(R.id.iv_distance);
            iv_time = view.findViewById(R.id.iv_time);
        }
    }
}
