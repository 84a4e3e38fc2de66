/*
 * Feeds ToolTimeItem entries to a RecyclerView, one startcalendar_listview_time_item row per
 * entry, showing a coloured title bar, a time name, an optional direction and a shortened time.
 * setListAll replaces the whole list and refreshes it. onCreateViewHolder inflates a row, and the
 * ViewHolder looks up its views and applies big-text sizes. onBindViewHolder fills the row and
 * reports taps through the listener given to the constructor.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.pojo.ToolTimeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 该适配器用于传递时间数据给RecyclerView
 */
public class ListTimeAdapter extends RecyclerView.Adapter<ListTimeAdapter.ViewHolder> {

    private Context context;

    /**
     * Receives the adapter position of a tapped row; set once in the constructor and called
     * without a null check.
     */
    private final onItemClickListener mOnItemClickListener;

    /**
     * Replaced only by setListAll, which copies the caller's entries into this list instead of
     * keeping the caller's list.
     */
    ArrayList<ToolTimeItem> TimeList = new ArrayList<>();
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getColor on an item returns a colour resource id, which is resolved here against the
        // context.
        holder.title.setBackgroundColor(ContextCompat.getColor(context,TimeList.get(position).getColor()));
        holder.timeName.setText(TimeList.get(position).getTimeName());
        // Direction is optional: null hides the view with GONE, so the row has no gap for it.
        if(TimeList.get(position).getDirection()!=null){
            holder.direction.setVisibility(View.VISIBLE);
            holder.direction.setText(TimeList.get(position).getDirection());
        }else {
            holder.direction.setVisibility(View.GONE);
        }
        // Keeps the text after the first space and drops the last three characters, so "x
        // 08:30:00" shows as "08:30"; with no space, indexOf gives -1 and the cut starts at index
        // 0.
        holder.time.setText(TimeList.get(position).getTime().substring(TimeList.get(position).getTime().indexOf(" ") + 1, TimeList.get(position).getTime().length() - 3));
        holder.list_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is the one reported.
                mOnItemClickListener.onAddClick(position);
            }
        });
    }

    /**
     * 点击事件接口
     */
    public interface onItemClickListener {
        void onAddClick(int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.startcalendar_listview_time_item,parent,false);
        return new ViewHolder(v);
    }


    //RecyclerView子项需要显示的内容
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout title;
        LinearLayout list_item_view;
        public TextView timeName;
        public TextView direction;
        public TextView time;

        /**
         * Views are looked up once per holder; the big-text sizes and the selected state are
         * applied only here, so changing Global.AppBigText affects only holders created
         * afterwards.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.time_item_title);
            list_item_view = itemView.findViewById(R.id.list_item_view);
            timeName = itemView.findViewById(R.id.time_item_timename);
            direction = itemView.findViewById(R.id.time_item_direction);
            time = itemView.findViewById(R.id.time_item_time);
            if (Global.AppBigText){
                timeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                direction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                timeName.setSelected(true);
                direction.setSelected(true);
                time.setSelected(true);
            }
        }

    }

    /**
     * 构造函数
     * */
    public ListTimeAdapter(Context context, onItemClickListener onItemClickListener) {
        this.context = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when TimeList is null.
        return TimeList != null ? TimeList.size() : 0;
    }


    /**
     * 向适配器中添加子项所要显示的数据
     * */
    @SuppressLint("NotifyDataSetChanged")
    public boolean setListAll(List<ToolTimeItem> data) {
        // Clears and refills the existing list and then refreshes every row; it returns true only
        // when non-empty data was added, and false for null or empty input, which leaves the list
        // empty.
        if (this.TimeList == null) {
            this.TimeList = new ArrayList<>();
        }
        this.TimeList.clear();
        boolean add = false;
        if (!(data == null || data.isEmpty())) {
            add = TimeList.addAll(data);
        }
        notifyDataSetChanged();

        return add;
    }


}
