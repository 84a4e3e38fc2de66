/*
 * Lists saved route plans, each with an image, route text, a distance and day count, and a
 * creation time. setCompile switches an edit mode that shows a select mark and a rename button on
 * every row. In edit mode a row tap flips the select flag stored on the LinePlanEntity and redraws
 * all rows. Outside edit mode, binding clears that flag. Both listeners receive row positions,
 * never entities.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.LinePlanEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 路线方案列表适配器
 */
public class LinePlanAdapter extends RecyclerView.Adapter<LinePlanAdapter.MyViewHolder> {

    private final Activity context;
    private List<LinePlanEntity> list;
    private final onClickListener mOnClickListener;
    private final onChangeNameListener onChangeNameListener;

    /**
     * Edit-mode flag, read both when binding and when a row is tapped.
     */
    boolean isCompile = false;

    public LinePlanAdapter(Activity context, onClickListener onClickListener, onChangeNameListener onChangeNameListener) {
        mOnClickListener = onClickListener;
        this.context = context;
        this.onChangeNameListener = onChangeNameListener;
    }

    /**
     * Redraws everything because the visibility of every row depends on this flag.
     */
    public void setCompile(boolean choice) {
        isCompile = choice;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line_plan, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (isCompile) {
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.iv_change_name.setVisibility(View.VISIBLE);
            // The select state lives on the entity, not the holder, so it survives recycling and
            // can be read through getListAll.
            holder.iv_select.setImageResource(list.get(position).isSelect() ? R.mipmap.icon_collect_item_select : R.mipmap.icon_line_plan_unselect);
        } else {
            // The flag is reset at bind time, so an entry is cleared only once its row is bound
            // again after edit mode is turned off.
            list.get(position).setSelect(false);
            holder.iv_select.setImageResource(R.mipmap.icon_line_plan_unselect);
            holder.iv_select.setVisibility(View.GONE);
            holder.iv_change_name.setVisibility(View.GONE);
        }

        holder.tv_line.setText(list.get(position).getLine());
        // Example: distance 120 and elapsed time 3 give "里程：约120km   天数：约3天".
        holder.tv_distance.setText("里程：约" + list.get(position).getDistance() + "km   天数：约" + list.get(position).getElapsedTime() + "天");
        holder.tv_time.setText(list.get(position).getTime() + "创建");

        Glide.with(context).load(list.get(position).getImg()).placeholder(R.mipmap.icon_line_plan_placeholder).into(holder.iv_line_plan);

        holder.ll_line_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCompile) {
                    // The flag is toggled before the listener runs, so the listener already sees
                    // the new state.
                    list.get(position).setSelect(!list.get(position).isSelect());
                    notifyDataSetChanged();
                }

                // Called for every row tap, in edit mode and outside it.
                mOnClickListener.onAddClick(position);
            }
        });

        holder.iv_change_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reachable only in edit mode, because the button is hidden otherwise.
                onChangeNameListener.onChangeName(position);
            }
        });

    }

    //经纬度算距离
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        // Argument order is swapped into distanceBetween's latitude-first form. The result is in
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
     * Replaces the contents and returns true only when non-empty content was added. Existing
     * entities keep whatever select flags they carry.
     */
    public boolean setListAll(List<LinePlanEntity> content) {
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
     * Appends and refreshes. It returns false when content is null or empty.
     */
    public boolean addListAll(List<LinePlanEntity> content) {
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
     * Clears without notifying, so shown rows remain until the next refresh.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    /**
     * Returns the live list, or null before any data has been set.
     */
    public List<LinePlanEntity> getListAll() {
        return list;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_line;
        private ImageView iv_line_plan;
        private ImageView iv_select;
        private TextView tv_distance;
        private TextView tv_time;
        private LinearLayout ll_line_plan;
        private ImageView iv_change_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_line = itemView.findViewById(R.id.tv_line);
            iv_line_plan = itemView.findViewById(R.id.iv_line_plan);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_line_plan = itemView.findViewById(R.id.ll_line_plan);
            iv_change_name = itemView.findViewById(R.id.iv_change_name);
        }
    }

    public interface onClickListener {
        void onAddClick(int position);
    }

    /**
     * Receives the position of the row whose rename button was tapped.
     */
    public interface onChangeNameListener {
        void onChangeName(int position);
    }
}
