/*
 * Shows the stops of one route plan as numbered rows, each with a name, content, distance in km,
 * time in hours and an image. setCompile switches an edit mode that hides the fl_line frame and
 * shows a select mark instead. In edit mode a tap flips the entity's select flag and redraws all
 * rows. Outside edit mode, binding clears the flag. Every tap reports the row position to the
 * listener.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.LinePlanDetailsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 路线方案详情适配器
 */
public class LinePlanDetailsAdapter extends RecyclerView.Adapter<LinePlanDetailsAdapter.MyViewHolder> {

    private final Activity context;

    private List<LinePlanDetailsEntity> list;
    private final onClickListener mOnClickListener;

    /**
     * Edit-mode flag, shared by binding and the row click handler.
     */
    boolean isCompile = false;

    public LinePlanDetailsAdapter(Activity context, onClickListener onClickListener) {
        mOnClickListener = onClickListener;
        this.context = context;
    }

    /**
     * Redraws all rows because every row's frame and mark visibility depends on the flag.
     */
    public void setCompile(boolean choice) {
        isCompile = choice;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line_plan_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (isCompile) {
            holder.iv_select.setVisibility(View.VISIBLE);
            // In edit mode the select mark takes the place of the fl_line frame. The else branch
            // swaps them back.
            holder.fl_line.setVisibility(View.GONE);
            holder.iv_select.setImageResource(list.get(position).isSelect() ? R.mipmap.icon_collect_item_select : R.mipmap.icon_line_plan_unselect);
        } else {
            // The select flag on the entity is cleared only when its row is bound after edit mode
            // is off.
            list.get(position).setSelect(false);
            holder.iv_select.setImageResource(R.mipmap.icon_line_plan_unselect);
            holder.fl_line.setVisibility(View.VISIBLE);
            holder.iv_select.setVisibility(View.GONE);
        }

        // Numbers are 1-based and follow the current position: position 0 shows "NO.1", and
        // removing an earlier entry renumbers every row after it.
        holder.tv_num.setText("NO." + (position+1));
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_content.setText(list.get(position).getContent());
        // Example: distance 12.5 and time 2 give "约12.5km" and "约2h".
        holder.tv_distance.setText("约" + list.get(position).getDistance() + "km");
        holder.tv_time.setText("约" + list.get(position).getTime() + "h");

        Glide.with(context).load(list.get(position).getImg()).placeholder(R.mipmap.icon_line_plan_placeholder).into(holder.iv_line_plan);

        holder.ll_line_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCompile) {
                    // The toggle is stored on the entity before the listener runs, and the full
                    // refresh redraws the mark.
                    list.get(position).setSelect(!list.get(position).isSelect());
                    notifyDataSetChanged();
                }

                // Fires in both modes, with the row position.
                mOnClickListener.onAddClick(position);
            }
        });

    }

    //经纬度算距离
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        // distanceBetween expects latitude first, so the arguments are reordered. The result is in
        // metres.
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Replaces the contents and returns true only when non-empty content was added. Null or empty
     * input empties the list.
     */
    public boolean setListAll(List<LinePlanDetailsEntity> content) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        boolean isUpload = false;
        if (content != null && !content.isEmpty()) {
            isUpload = list.addAll(content);
        }
        notifyDataSetChanged();
        return isUpload;
    }

    /**
     * Appends after the existing rows. Row numbers continue from the current count.
     */
    public boolean addListAll(List<LinePlanDetailsEntity> content) {
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean isUpload = false;
        if (content != null && !content.isEmpty()) {
            isUpload = list.addAll(content);
        }
        notifyDataSetChanged();
        return isUpload;
    }

    /**
     * Clears without calling notify, so the view is not refreshed here.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    /**
     * Returns the backing list, or null before the first load.
     */
    public List<LinePlanDetailsEntity> getListAll() {
        return list;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout fl_line;
        private TextView tv_num;
        private TextView tv_name;
        private TextView tv_content;
        private ImageView iv_line_plan;
        private ImageView iv_select;
        private TextView tv_distance;
        private TextView tv_time;
        private LinearLayout ll_line_plan;

        public MyViewHolder(View itemView) {
            super(itemView);
            fl_line = itemView.findViewById(R.id.fl_line);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_line_plan = itemView.findViewById(R.id.iv_line_plan);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_line_plan = itemView.findViewById(R.id.ll_line_plan);
        }
    }

    public interface onClickListener {
        void onAddClick(int position);
    }
}
