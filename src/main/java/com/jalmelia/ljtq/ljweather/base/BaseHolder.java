package com.jalmelia.ljtq.ljweather.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a BaseAdapter: initView looks the row's views up once, bindViewHolder fills them
 * for each item.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    public abstract void initView(View rootView);

    public abstract void bindViewHolder(T item, int pos);
}
