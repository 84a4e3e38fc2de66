/*
 * Adapter for a RecyclerView of integers: each row is inflated from
 * fragment_touch_event_adapter_item and shows the integer at its position as text.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;

import java.util.ArrayList;

/**
 * 监听触摸事件处理
 */
public class ListViewTouchAdapter extends RecyclerView.Adapter<ListViewTouchAdapter.TouchViewHolder> {

    private Activity activity;
    private ArrayList<Integer> list;

    public ListViewTouchAdapter(Activity activity, ArrayList<Integer> list){
        this.activity = activity;
        // The caller's list is kept by reference, so later changes to it are seen on the next
        // bind.
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull TouchViewHolder holder, int position) {
        holder.textView.setText(""+list.get(position));
    }


    @NonNull
    @Override
    public TouchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated from the activity with no parent, so its root gets no layout
        // params from the RecyclerView at inflation time.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_touch_event_adapter_item,null);
        return new ListViewTouchAdapter.TouchViewHolder(view);
    }

    public class TouchViewHolder extends RecyclerView.ViewHolder{

        private final TextView textView;

        public TouchViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.texview);
        }
    }

}
