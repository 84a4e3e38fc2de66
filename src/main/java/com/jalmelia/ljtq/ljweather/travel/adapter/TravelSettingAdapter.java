/*
 * Shows a list of plain strings, one per row, and reports a tapped row's position to the callback
 * given at construction. The strings are loaded with setListAll or addListAll, both of which
 * refresh the whole list.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;

import java.util.ArrayList;
import java.util.List;

public class TravelSettingAdapter extends RecyclerView.Adapter<com.jalmelia.ljtq.ljweather.travel.adapter.TravelSettingAdapter.MyViewHolder> {

    private final Activity context;
    /**
     * Null until first loaded and counted as zero rows until then.
     */
    private List<String> list;
    //item点击监听器
    private final com.jalmelia.ljtq.ljweather.travel.adapter.TravelSettingAdapter.onClickListener mOnClickListener;


    /**
     * The callback is required up front and kept final; the list arrives later through setListAll.
     */
    public TravelSettingAdapter(Activity context, com.jalmelia.ljtq.ljweather.travel.adapter.TravelSettingAdapter.onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        this.context = context;
    }

    /**
     * Caches the label and the clickable container from item_travel_setting.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_travel_setting;
        private androidx.constraintlayout.widget.ConstraintLayout cl_travel_setting;

        public MyViewHolder(View view) {
            super(view);
            tv_item_travel_setting=view.findViewById(R.id.tv_item_travel_setting);
            cl_travel_setting=view.findViewById(R.id.cl_travel_setting);
        }
    }

    @NonNull
    @Override
    public com.jalmelia.ljtq.ljweather.travel.adapter.TravelSettingAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //绑定 UI
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_setting, parent, false);
        return new com.jalmelia.ljtq.ljweather.travel.adapter.TravelSettingAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final com.jalmelia.ljtq.ljweather.travel.adapter.TravelSettingAdapter.MyViewHolder holder, final int position) {
        // The string at this position becomes the row label.
        holder.tv_item_travel_setting.setText(list.get(position));


        // The whole container is clickable and passes the bound position, so the caller maps it
        // back to its own ordering of options.
        holder.cl_travel_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    mOnClickListener.onAddClick(position);

            }
        });

    }

    //计算两点之间距离的方法
    public double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // distanceBetween expects latitude then longitude and returns metres in results[0].
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list exists.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Replaces all labels; null or empty input clears them, returns false, and still refreshes.
     */
    public boolean setListAll(List<String> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean isSuccess = false;
        if (list != null && !list.isEmpty()) {
            isSuccess = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return isSuccess;
    }

    /**
     * Appends labels and refreshes; returns true only when something was added.
     */
    public boolean addListAll(List<String> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean isSuccess = false;
        if (list != null && !list.isEmpty()) {
            isSuccess = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return isSuccess;
    }

    /**
     * Clears without notifying, so the visible rows stay until a later set or add call.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    /**
     * Returns the adapter's backing list directly, possibly null.
     */
    public List<String> getListAll() {
        return list;
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface onClickListener {
        void onAddClick(int position);
    }
}
