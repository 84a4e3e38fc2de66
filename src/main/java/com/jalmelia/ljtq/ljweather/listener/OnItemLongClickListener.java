/*
 * Callback for a long press on a list item, given its holder, adapter position and view.
 */
package com.jalmelia.ljtq.ljweather.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int adapterPosition, View view);
}
