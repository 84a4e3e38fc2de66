package com.jalmelia.ljtq.ljweather.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses give the row type, the holder for a type and the
 * count; each row is bound with the list item at its position.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    protected List<T> list;

    public BaseAdapter(Context context, List<T> list) {
        this.list = list;
    }

    public abstract int getHolderType(int position);

    public abstract BaseHolder createBaseHolder(ViewGroup parent, int viewType);

    public abstract int getHolderCount();

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        holder.bindViewHolder(list.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return getHolderType(position);
    }

    @Override
    public int getItemCount() {
        return getHolderCount();
    }
}
