/*
 * Lists collected entries with an image and text, and offers an edit mode in which rows can be
 * toggled as selected. setCompile switches the mode and rebinds all rows. In edit mode, tapping a
 * row flips the entry's select flag and redraws; in either mode, the tap goes to the listener by
 * position. Leaving edit mode clears each entry's select flag when its row is bound. Rows come
 * from setListAll or addListAll, and getListAll returns that same list, so callers can read which
 * entries are selected.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.CollectEntity;
import com.jalmelia.ljtq.ljweather.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.MyViewHolder> {

    private List<CollectEntity> list;
    private final Activity context;

    public CollectAdapter(Activity context, onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        this.context = context;
    }

    /**
     * Edit-mode flag, package-visible; both binding and the click handler read it.
     */
    boolean isCompile = false;

    public void setCompile(boolean compile) {
        isCompile = compile;
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_collect;
        private RoundImageView iv_collect;
        private ImageView iv_select;
        private ConstraintLayout cl_travel_setting;

        public MyViewHolder(View view) {
            super(view);
            tv_collect = (TextView) view.findViewById(R.id.tv_collect);
            iv_collect = (RoundImageView) view.findViewById(R.id.iv_collect);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            cl_travel_setting = (ConstraintLayout) view.findViewById(R.id.cl_travel_setting);
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_collect, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // In edit mode the select icon is visible and shows the entry's current flag.
        if (isCompile) {
            holder.iv_select.setVisibility(View.VISIBLE);
            if (list.get(position).isSelect()) {
                holder.iv_select.setImageResource(R.mipmap.icon_collect_item_select);
            } else {
                holder.iv_select.setImageResource(R.mipmap.icon_collect_item_unselect);
            }
        } else {
            // Outside edit mode, binding resets the entry's flag as a side effect, so only entries
            // whose rows get bound are cleared; the others keep their flag until they are bound.
            list.get(position).setSelect(false);
            holder.iv_select.setImageResource(R.mipmap.icon_line_plan_unselect);
            holder.iv_select.setVisibility(View.GONE);
        }

        holder.tv_collect.setText(list.get(position).getContent());
        // Glide loads the image into the rounded view, with the request tied to the activity.
        Glide.with(context).load(list.get(position).getImg()).into(holder.iv_collect);

        holder.cl_travel_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled before the listener runs, so the listener sees the updated
                // select state.
                if (isCompile) {
                    list.get(position).setSelect(!list.get(position).isSelect());
                    notifyDataSetChanged();
                }
                // Runs on every tap, in both modes, with the position captured at bind time.
                mOnClickListener.onAddClick(position);

            }
        });


    }

    /**
     * Swaps the longitude-first arguments into the latitude-first order that
     * Location.distanceBetween takes, and returns metres.
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Clears the rows and copies in the given entries. Returns true only when a non-empty list was
     * added; otherwise it returns false after clearing and refreshing.
     */
    public boolean setListAll(List<CollectEntity> list) {
        boolean flag = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Appends without clearing; it returns true under the same rule as setListAll.
     */
    public boolean addListAll(List<CollectEntity> list) {
        boolean flag = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Empties the rows without notifying the view, so the caller must trigger a refresh.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }


    /**
     * Returns the live list, which is null until it is first loaded.
     */
    public List<CollectEntity> getListAll() {
        return list;
    }

    private final onClickListener mOnClickListener;

    public interface onClickListener {
        void onAddClick(int listPosition);
    }
}
