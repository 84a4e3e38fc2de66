/*
 * Shows route types by their dict name in a single-choice list. isChoice holds the selected index,
 * or -1 when nothing is chosen. Tapping the chosen row clears the choice, and tapping any other
 * row selects it; either way every row is redrawn. Callers read the result through getIsChoice,
 * and setListAll can preset it.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDictEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 路线类型适配器
 */
public class LineTypeAdapter extends RecyclerView.Adapter<LineTypeAdapter.MyViewHolder> {

    private final Activity context;
    private List<LineTotalDictEntity.Result> list;
    private final onClickListener mOnClickListener;

    /**
     * Index of the highlighted row, or -1 for no selection.
     */
    int isChoice = -1;

    public LineTypeAdapter(Activity context, onClickListener onClickListener) {
        mOnClickListener = onClickListener;
        this.context = context;
    }

    public int getIsChoice() {
        return isChoice;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_line_type.setText(list.get(position).getDictName());
        holder.cl_line_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with isChoice 2, tapping row 2 sets it to -1, while tapping row 4 sets
                // it to 4. A full refresh is needed because the previously highlighted row is not
                // tracked separately.
                if (isChoice == position) {
                    isChoice = -1;
                    notifyDataSetChanged();
                    return;
                }
                isChoice = position;
                notifyDataSetChanged();
            }
        });

        // Both branches set the text color and the background, because recycled rows may carry the
        // other style.
        if (position == isChoice) {
            holder.tv_line_type.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.cl_line_type.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_line_type_item_select));
        } else {
            holder.tv_line_type.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.cl_line_type.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_line_type_item_unselect));
        }
    }

    //经纬度算距离
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        // Arguments are reordered into distanceBetween's latitude-first form. The result is in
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
     * choice is applied only when content is non-empty; otherwise the old isChoice is kept with an
     * empty list. An index past the end highlights no row.
     */
    public boolean setListAll(List<LineTotalDictEntity.Result> content, int choice) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        boolean isUpload = false;
        if (content != null && !content.isEmpty()) {
            isChoice = choice;
            isUpload = list.addAll(content);
        }
        notifyDataSetChanged();
        return isUpload;
    }

    /**
     * Appends and keeps the current choice, so the same index stays highlighted.
     */
    public boolean addListAll(List<LineTotalDictEntity.Result> content) {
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
     * Empties the list but neither notifies nor resets isChoice.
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
    public List<LineTotalDictEntity.Result> getListAll() {
        return list;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_line_type;
        private LinearLayout cl_line_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_line_type = itemView.findViewById(R.id.tv_line_type);
            cl_line_type = itemView.findViewById(R.id.cl_line_type);
        }
    }

    public interface onClickListener {
        void onAddClick(int position);
    }
}
