// Stand-in for com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter (not served by Maven Central).
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows inflated from the layout of their view type (layoutIds[viewType]) and bound by HelperBindData. A list
 * given to the constructor is the adapter's own: items the caller adds to it show after notifyDataSetChanged.
 */
public abstract class HelperRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {
    protected final Context mContext;
    private final int[] layoutIds;
    private List<T> mList = new ArrayList<>();

    public HelperRecyclerViewAdapter(Context context, int... layoutIds) {
        mContext = context;
        this.layoutIds = layoutIds;
    }

    public HelperRecyclerViewAdapter(List<T> list, Context context, int... layoutIds) {
        this(context, layoutIds);
        if (list != null) {
            mList = list;
        }
    }

    public abstract void HelperBindData(HelperRecyclerViewHolder holder, int position, T item);

    @NonNull
    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelperRecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutIds[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HelperRecyclerViewHolder holder, int position) {
        HelperBindData(holder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getData(int position) {
        return mList.get(position);
    }

    public void setListAll(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addItemsToLast(List<T> list) {
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
