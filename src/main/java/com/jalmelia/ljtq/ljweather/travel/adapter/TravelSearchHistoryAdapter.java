/*
 * Lists search-history entries as tappable rows, each showing the entry's text. In mode 1, an
 * entry whose type is 1 also shows a navigation icon; every other combination hides it. Tapping a
 * row reports only its position to the callback, so the caller resolves the entry through
 * getListAll. Rows are supplied by setListAll or addListAll, each followed by a full refresh.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelSearchHistoryEntity;

import java.util.ArrayList;

public class TravelSearchHistoryAdapter extends RecyclerView.Adapter<TravelSearchHistoryAdapter.MyViewHolder> {

    private final Activity context;
    /**
     * Null until first loaded; getItemCount treats that as empty.
     */
    private ArrayList<TravelSearchHistoryEntity> list;

    //item点击监听器
    private final TravelSearchHistoryAdapter.onClickListener mOnClickListener;

    /**
     * Chooses the display mode for the whole list: only 1 allows the navigation icon, any other
     * value hides it on every row.
     */
    private int itemType;

    /**
     * Mode and callback are fixed at construction; the list is supplied later.
     */
    public TravelSearchHistoryAdapter(Activity context,TravelSearchHistoryAdapter.onClickListener mOnClickListener,int itemType) {
        this.mOnClickListener =mOnClickListener;
        this.context = context;
        this.itemType=itemType;
    }

    /**
     * Holds the text, navigation icon and clickable container from item_travel_search_history.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_search_history;
        private ImageView iv_search_history_navigation;
        private androidx.constraintlayout.widget.ConstraintLayout cl_travel_search_history;

        public MyViewHolder(View view) {
            super(view);
            tv_search_history=view.findViewById(R.id.tv_search_history);
            iv_search_history_navigation=view.findViewById(R.id.iv_search_history_navigation);
            cl_travel_search_history=view.findViewById(R.id.cl_travel_search_history);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //绑定 UI
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_search_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tv_search_history.setText(list.get(position).getString());
        // With mode 1 and entry type 1 the icon is visible; mode 1 with entry type 2, or any other
        // mode, hides it. Every path sets visibility so recycled rows do not keep a stale icon.
        if(itemType==1){
            if(list.get(position).getType()==1){
                holder.iv_search_history_navigation.setVisibility(View.VISIBLE);
            }else {
                holder.iv_search_history_navigation.setVisibility(View.GONE);
            }
        }else {
            holder.iv_search_history_navigation.setVisibility(View.GONE);
        }

        // The whole container is the tap target and reports the position captured at bind time,
        // not the entry itself.
        holder.cl_travel_search_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.onAddClick(position);
            }
        });

    }

    //计算两点之间距离的方法
    public double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // distanceBetween takes latitude first and writes metres into results[0].
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        // Zero rows until a list has been set.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Replaces all rows with the given entries. Null or empty input leaves the list empty and
     * returns false, but still refreshes.
     */
    public boolean setListAll(ArrayList<TravelSearchHistoryEntity> list) {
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
     * Appends entries after the current ones and refreshes; returns false for null or empty input.
     */
    public boolean addListAll(ArrayList<TravelSearchHistoryEntity> list) {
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
     * Empties the list but does not refresh, so displayed rows persist until the next set or add.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    /**
     * Returns the live backing list, which callers can index with the position from onAddClick.
     */
    public ArrayList<TravelSearchHistoryEntity> getListAll() {
        return list;
    }

    /**
     * Receives the tapped row's position.
     */
    public interface onClickListener {
        void onAddClick(int position);
    }
}
