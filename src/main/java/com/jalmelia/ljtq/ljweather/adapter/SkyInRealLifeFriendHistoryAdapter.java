/*
 * Shows friend history items as cards. Filling each card's views is left to
 * SkyInRealLifeFriendCardUi.bind. A tap opens the friend detail screen with the item's share id.
 * Taps are first debounced, items with an empty share id are ignored, and ids starting with
 * "mock_" show a toast instead of navigating.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.SkyInRealLifeFriendDetailActivity;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFriendHistoryItem;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeFriendCardUi;

import java.util.ArrayList;
import java.util.List;

public class SkyInRealLifeFriendHistoryAdapter extends RecyclerView.Adapter<SkyInRealLifeFriendHistoryAdapter.Holder> {

    /**
     * The Activity is used both to inflate rows and to start the detail screen. Because it is an
     * Activity context, startActivity needs no new-task flag.
     */
    private final Activity context;
    private final List<SkyInRealLifeFriendHistoryItem> list = new ArrayList<>();

    public SkyInRealLifeFriendHistoryAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Copies the given items. A null argument leaves the list empty.
     */
    public void setListAll(List<SkyInRealLifeFriendHistoryItem> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sky_friend_card, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SkyInRealLifeFriendHistoryItem item = list.get(position);
        SkyInRealLifeFriendCardUi.bind(context, holder.itemView, item);
        // The handler captures the item bound at this position, and rebinding after setListAll
        // replaces it.
        holder.itemView.setOnClickListener(v -> {
            // The debounce check runs first, so a rapid second tap is dropped before any share id
            // checks.
            if (QuickClickUtils.isFastDoubleClick()) {
                return;
            }
            if (TextUtils.isEmpty(item.getShareId())) {
                return;
            }
            if (item.getShareId().startsWith("mock_")) {
                ShowToast.showTextShortToast(context, context.getString(R.string.sky_in_real_life_mock_tip));
                return;
            }
            Intent intent = new Intent(context, SkyInRealLifeFriendDetailActivity.class);
            // The share id is passed under the key "share_id".
            intent.putExtra("share_id", item.getShareId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder stores no view references. SkyInRealLifeFriendCardUi.bind receives itemView and
     * works from that.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
