/*
 * Feeds a RecyclerView with navigation log groups. Each NavigationLogEntity becomes one item
 * showing its time, plus one row per Result entry (time, start, end) appended into a LinearLayout.
 * The list is filled with setListAll or addListAll, and getItemCount reports zero until one of
 * them creates it. Holders are recycled, so each holder records at construction the layout's
 * original child count and the time label's original top margin. Every bind first strips the rows
 * appended earlier and resets the margin before adding the new rows.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationLogEntity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationLogAdapter extends RecyclerView.Adapter<NavigationLogAdapter.MyViewHolder> {


    private final onClickListener mOnClickListener;
    private final Activity context;
    private List<NavigationLogEntity> list;

    public NavigationLogAdapter(Activity context, onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the item's XML layout params are kept and
        // RecyclerView does the attaching itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation_log, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_navigation_log_time.setText(list.get(position).getTime());
        // Every item after the first gets a top margin that DisplayUtils.dp2px derives from 46.5.
        // The first item restores the margin read from the layout in the holder, since a recycled
        // holder may still carry the larger value.
        if (position > 0) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.tv_navigation_log_time.getLayoutParams();
            lp.topMargin = DisplayUtils.dp2px(context, 46.5f);
        } else {
            ((ConstraintLayout.LayoutParams) holder.tv_navigation_log_time.getLayoutParams()).topMargin = holder.timeTopMargin;
        }
        // Removes only the rows a previous bind appended. For example, with a base count of 2 and
        // 5 children it removes 3 views from index 2; on a fresh holder the count is 0, so nothing
        // is removed.
        holder.ll_navigation_log.removeViews(holder.baseChildCount, holder.ll_navigation_log.getChildCount() - holder.baseChildCount);
        for (NavigationLogEntity.Result log : list.get(position).getResult()) {
            // With a null parent the inflated root's XML layout params are dropped, which is why
            // width, height and a top margin derived from 10 are set explicitly below.
            View view = LayoutInflater.from(context).inflate(R.layout.item_navigation_log_time, null, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = DisplayUtils.dp2px(context, 10);
            view.setLayoutParams(lp);
            TextView tv_navigation_log_time = view.findViewById(R.id.tv_navigation_log_time);
            tv_navigation_log_time.setText(log.getTime());
            TextView tv_navigation_log_start = view.findViewById(R.id.tv_navigation_log_start);
            tv_navigation_log_start.setText(log.getStart());
            TextView tv_navigation_log_end = view.findViewById(R.id.tv_navigation_log_end);
            tv_navigation_log_end.setText(log.getEnd());
            holder.ll_navigation_log.addView(view);
        }
    }


    /**
     * 两个位置点的距离
     */
    public double getDistance(double longitude1, double latitude1, double longitude2,
                              double latitude2) {
        // Location.distanceBetween writes the distance in meters into results[0]. This method
        // takes longitude before latitude and passes them to the platform in latitude-first order.
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        // The list stays null until setListAll or addListAll runs, so the item count is 0 before
        // then.
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the contents and returns true only when a non-empty list was copied in. A null or
     * empty input leaves the adapter empty but still triggers a full refresh.
     */
    public boolean setListAll(List<NavigationLogEntity> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean flag = false;
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Appends without clearing, with the same return rule and full refresh as setListAll.
     */
    public boolean addListAll(List<NavigationLogEntity> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean flag = false;
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Creates the list if needed and empties it in place. It calls no notify method, so callers
     * refresh the view themselves.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    /**
     * Returns the backing list itself, which is null before any setter runs. Changes made through
     * it reach the screen only after a notify call.
     */
    public List<NavigationLogEntity> getListAll() {
        return list;
    }

    public interface onClickListener {
        void onAddClick(int position);

    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_navigation_log;
        private TextView tv_navigation_log_time;
        private final int timeTopMargin;
        private final int baseChildCount;

        public MyViewHolder(@NonNull View view) {
            super(view);
            tv_navigation_log_time = (TextView) view.findViewById(R.id.tv_navigation_log_time);
            ll_navigation_log = (LinearLayout) view.findViewById(R.id.ll_navigation_log);
            // Captured once from the freshly inflated layout so that onBindViewHolder can restore
            // it for position 0.
            timeTopMargin = ((ConstraintLayout.LayoutParams) tv_navigation_log_time.getLayoutParams()).topMargin;
            // Counts the children present in the layout itself; every child beyond this index was
            // added by onBindViewHolder.
            baseChildCount = ll_navigation_log.getChildCount();
        }
    }

}
