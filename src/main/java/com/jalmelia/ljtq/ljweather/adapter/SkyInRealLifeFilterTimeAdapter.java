/*
 * Shows filter options as tags with a single selected tag. The selection is tracked by index and
 * drives each tag's background and text color. Data comes from the constructor or setOptions, and
 * setSelectedById can choose a tag by id. A tap on a different tag moves the selection, redraws
 * the two affected rows, and then calls the listener with the newly selected option.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFilterOption;

import java.util.ArrayList;
import java.util.List;

public class SkyInRealLifeFilterTimeAdapter extends RecyclerView.Adapter<SkyInRealLifeFilterTimeAdapter.TagViewHolder> {

    private final List<SkyInRealLifeFilterOption> options = new ArrayList<>();

    /**
     * This is always 0 or a valid position. Every setter either resets it to 0 or assigns a
     * position found in the list, and getSelectedOption relies on that without its own range
     * check.
     */
    private int selectedIndex;

    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(SkyInRealLifeFilterOption option, int position);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public SkyInRealLifeFilterTimeAdapter(List<SkyInRealLifeFilterOption> list) {
        if (list != null) {
            this.options.addAll(list);
        }
    }

    public SkyInRealLifeFilterOption getSelectedOption() {
        // Returns null when the list is empty. Otherwise the index is used directly.
        if (options.isEmpty()) return null;
        return options.get(selectedIndex);
    }
    public void setOptions(List<SkyInRealLifeFilterOption> list) {
        options.clear();
        if (list != null) {
            options.addAll(list);
        }
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    public void setSelectedById(String id) {
        // The index is reset to 0 before searching. An id that matches nothing, including null,
        // falls back to the first option.
        selectedIndex = 0;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getId().equals(id)) {
                selectedIndex = i;
                break;
            }
        }
        // A full refresh is needed because the previously selected position is not kept. The tag
        // listener is not called here.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sky_filter_time_tag, parent, false);
        return new TagViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        SkyInRealLifeFilterOption option = options.get(position);
        holder.tvTag.setText(option.getName());

        boolean selected = (position == selectedIndex);

        holder.tvTag.setBackgroundResource(selected
                ? R.drawable.bg_sky_filter_tag_selected
                : R.drawable.bg_sky_filter_tag_normal);
        holder.tvTag.setTextColor(ContextCompat.getColor(
                holder.itemView.getContext(),
                selected ? R.color.white : R.color.color_CCCCCC));

        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            // Tapping the tag that is already selected does nothing, and the listener is not
            // notified.
            if (adapterPosition == selectedIndex) return;

            int oldSelectedIndex = selectedIndex;
            selectedIndex = adapterPosition;
            // 仅局部刷新新旧选中项
            notifyItemChanged(oldSelectedIndex);
            notifyItemChanged(selectedIndex);

            if (onTagClickListener != null) {
                // The listener runs after the selection is updated, so getSelectedOption already
                // returns the tapped option.
                onTagClickListener.onTagClick(options.get(selectedIndex), selectedIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTag;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_sky_filter_time_tag);
        }
    }
}
