/*
 * Shows a row of filter chips and keeps one of them selected, with index 0 chosen by default and
 * again after each setStreams. A user tap on a different chip moves the selection, redraws the old
 * and new chips, then tells the registered listener. setSelectedIndex moves the selection from
 * code without calling the listener. Selected chips get the selected background and white text;
 * the others get the normal background and color_CCCCCC text.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSceneryStream;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点筛选胶囊列表，点选切换选中项。
 */
public class SkyInRealLifeSceneryStreamAdapter
        extends RecyclerView.Adapter<SkyInRealLifeSceneryStreamAdapter.StreamViewHolder> {

    public interface OnStreamClickListener {
        void onStreamClick(SkyInRealLifeSceneryStream scenery, int position);
    }

    private final List<SkyInRealLifeSceneryStream> streams = new ArrayList<>();
    /**
     * Index into streams. The click handler and setSelectedIndex keep it in range, and setStreams
     * resets it to 0, even for an empty list.
     */
    private int selectedIndex = 0;
    private OnStreamClickListener onStreamClickListener;

    @NonNull
    @Override
    public StreamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sky_scenery_stream_chip, parent, false);
        return new StreamViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StreamViewHolder holder, int position) {
        SkyInRealLifeSceneryStream s = streams.get(position);
        holder.tvChip.setText(s.getName());
        boolean selected = position == selectedIndex;
        holder.tvChip.setBackgroundResource(selected
                ? R.drawable.bg_sky_filter_tag_selected
                : R.drawable.bg_sky_filter_tag_normal);
        holder.tvChip.setTextColor(ContextCompat.getColor(
                holder.itemView.getContext(),
                selected ? R.color.white : R.color.color_CCCCCC));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so a moved chip selects its current index; a
            // chip being removed reports NO_POSITION and is ignored.
            int p = holder.getAdapterPosition();
            if (p == RecyclerView.NO_POSITION) {
                return;
            }
            // Tapping the chip that is already selected does nothing and fires no callback.
            if (p == selectedIndex) {
                return;
            }
            int old = selectedIndex;
            selectedIndex = p;
            // Both the old and the new chip are redrawn, since each one's look depends on
            // selectedIndex.
            notifyItemChanged(old);
            notifyItemChanged(selectedIndex);
            if (onStreamClickListener != null) {
                onStreamClickListener.onStreamClick(streams.get(p), p);
            }
        });
    }

    @Override
    public int getItemCount() {
        return streams.size();
    }

    public void setOnStreamClickListener(OnStreamClickListener listener) {
        onStreamClickListener = listener;
    }

    public void setStreams(List<SkyInRealLifeSceneryStream> list) {
        streams.clear();
        if (list != null) {
            streams.addAll(list);
        }
        // A new list always starts with its first chip selected, without notifying the listener.
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Nullable
    public SkyInRealLifeSceneryStream getSelectedStream() {
        // Returns null for an empty list. Otherwise selectedIndex is in range, because setStreams
        // resets it and every other setter checks bounds.
        if (streams.isEmpty()) {
            return null;
        }
        return streams.get(selectedIndex);
    }

    public void setSelectedIndex(int index) {
        // An out-of-range or unchanged index is ignored. Unlike a tap, this path never calls the
        // listener.
        if (index < 0 || index >= streams.size() || index == selectedIndex) {
            return;
        }
        int old = selectedIndex;
        selectedIndex = index;
        notifyItemChanged(old);
        notifyItemChanged(selectedIndex);
    }

    public static class StreamViewHolder extends RecyclerView.ViewHolder {
        TextView tvChip;

        public StreamViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChip = itemView.findViewById(R.id.tv_sky_scenery_stream_chip);
        }
    }
}
