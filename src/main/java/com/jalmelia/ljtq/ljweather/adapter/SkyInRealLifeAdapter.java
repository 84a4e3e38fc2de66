/*
 * Drives a RecyclerView of live sky sites whose row types depend on tabType and a membership lock
 * flag. With tabType 1 every entry is a friend card. Otherwise the first two entries are
 * full-width large cards and the rest are two-column grid cards, sized from widths computed once
 * in the constructor. When the flag reports the list locked and more than one entry exists, only
 * the first card is shown. It is followed by one section holding a blurred, untappable grid of the
 * remaining entries under a veil that opens the membership dialog.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.util.UnstableApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.SkyInRealLifeActivity;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveBannerEntity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeFeatureFlags;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeFriendCardUi;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeListImagePreviewHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeMockData;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeUpdateTimeHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveSiteConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 实况瀑布流列表适配器
 */
@UnstableApi
public class SkyInRealLifeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing entries in display order. The nested preview adapter reads this same list, so every
     * change must be followed by a notify on this adapter.
     */
    private final List<SeatMorelistEntity.Result.List> list = new ArrayList<>();
    private final Activity context;

    /**
     * Selects row layout and click behaviour: 1 shows friend cards and is never locked, while 0, 2
     * and 3 open the image viewer on click. It starts at 3.
     */
    private int tabType = 3;

    private static final int SPAN_COUNT = 2;
    /**
     * Positions below this value get the large full-width card. In lock mode only outer position 0
     * is large, and in the preview grid only the entry at list index 1.
     */
    private static final int LARGE_ITEM_COUNT = 2;
    private static final int TYPE_LARGE = 1;
    private static final int TYPE_GRID = 2;
    private static final int TYPE_FRIEND_ITEM = 3;
    private static final int TYPE_VIP_LOCK = 4;

    /**
     * Both widths are the screen width minus spacing. On a 1080-pixel screen where 32dp converts
     * to 96 pixels and 12dp to 36, columnWidth is (1080 - 96) / 2 = 492 and fullWidth is 1044.
     */
    private final int columnWidth;
    private final int fullWidth;

    /** 上次记录的非会员锁定状态 */
    private boolean lastLockAsNonVip = SkyInRealLifeFeatureFlags.isSkyListLockedAsNonVip();

    public SkyInRealLifeAdapter(Activity context) {
        this.context = context;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.columnWidth = (screenWidth - DisplayUtils.dp2px(context, 32)) / 2;
        this.fullWidth = screenWidth - DisplayUtils.dp2px(context, 12);
    }

    /**
     * Keeps the width and sets the height to width times ratio, truncated. For example, a
     * 1044-pixel large card at ratio 0.56 becomes 584 pixels tall (1044 * 0.56 = 584.64).
     */
    private void applyImageHeight(ImageView target, int width, float ratio) {
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = (int) (width * ratio);
        target.setLayoutParams(layoutParams);
    }

    public void setShowBanner(boolean showBanner) {
    }

    public void setBannerItems(List<SkyLiveBannerEntity.BannerItem> items) {
    }

    /**
     * Shared by thumbnail and row taps. A tap that isFastDoubleClick(800L) reports as a repeat is
     * dropped; otherwise the preview helper opens with the tapped view and the entry.
     */
    private void openSiteViewer(View imageView, SeatMorelistEntity.Result.List item) {
        if (QuickClickUtils.isFastDoubleClick(800L)) {
            return;
        }
        SkyInRealLifeListImagePreviewHelper.openFromListItem(context, imageView, item);
    }

    /**
     * Friend cards are filled entirely by SkyInRealLifeFriendCardUi; only the row click is
     * attached here.
     */
    private void bindFriendItem(FriendItemViewHolder holder, SeatMorelistEntity.Result.List item, int position) {
        SkyInRealLifeFriendCardUi.bind(context, holder.itemView, item);
        bindItemClick(holder.itemView, holder, position);
    }

    /**
     * Holds the views of item_sky_in_real_life, used for both large and grid cards; several of
     * these fields are null-checked before use when binding.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        View flThumb;
        ImageView ivSkyPhoto;
        ImageView ivSkyPlayer;
        TextView tvThumbUpdate;
        TextView tvBadge;
        TextView tvTitle;
        TextView tvDirection;
        TextView tvSuitable;
        TextView tvDistance;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            flThumb = itemView.findViewById(R.id.fl_sky_thumb);
            ivSkyPhoto = itemView.findViewById(R.id.iv_sky_photo);
            ivSkyPlayer = itemView.findViewById(R.id.iv_sky_player);
            tvThumbUpdate = itemView.findViewById(R.id.tv_sky_thumb_update);
            tvBadge = itemView.findViewById(R.id.tv_sky_badge);
            tvTitle = itemView.findViewById(R.id.tv_sky_title);
            tvDirection = itemView.findViewById(R.id.tv_sky_direction);
            tvSuitable = itemView.findViewById(R.id.tv_sky_suitable);
            tvDistance = itemView.findViewById(R.id.tv_sky_distance);
        }
    }

    public static class FriendItemViewHolder extends RecyclerView.ViewHolder {
        public FriendItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The preview adapter is created on the first bind and kept on the holder, so later binds only
     * refresh it.
     */
    public static class VipLockViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView rvPreview;
        final View llVeil;
        VipLockPreviewAdapter previewAdapter;

        public VipLockViewHolder(@NonNull View itemView) {
            super(itemView);
            rvPreview = itemView.findViewById(R.id.rv_sky_vip_lock_preview);
            llVeil = itemView.findViewById(R.id.ll_sky_vip_veil);
        }
    }

    /**
     * Non-static, so it reads the outer list directly; it shows every entry after the first, which
     * the outer adapter already draws as its first row.
     */
    public class VipLockPreviewAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private VipLockPreviewAdapter() {
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sky_in_real_life, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // Preview position p maps to list index p + 1, so a list of five gives four preview
            // cards for indexes 1 to 4. Indexes outside the list are skipped.
            int dataIndex = position + 1;
            if (dataIndex < 0 || dataIndex >= list.size()) {
                return;
            }
            SeatMorelistEntity.Result.List item = list.get(dataIndex);
            boolean large = dataIndex < LARGE_ITEM_COUNT;
            // Bound with clickable false, so the preview cards take no taps and the veil above
            // them receives them.
            bindMergedItem(holder, item, dataIndex, large, false);
        }

        @Override
        public int getItemCount() {
            // One fewer than the list size, never negative; an empty list gives 0.
            return Math.max(0, list.size() - 1);
        }
    }

    private void bindVipLockSection(VipLockViewHolder holder) {
        // One-time setup for a fresh holder: a two-column grid, nested scrolling off so the outer
        // list does the scrolling, and the blur.
        if (holder.previewAdapter == null) {
            holder.previewAdapter = new VipLockPreviewAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, SPAN_COUNT);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Must match the index mapping in onBindViewHolder: preview position 0 (list
                    // index 1) spans both columns, and every later position takes one.
                    boolean large = position + 1 < LARGE_ITEM_COUNT;
                    return large ? SPAN_COUNT : 1;
                }
            });
            holder.rvPreview.setLayoutManager(gridLayoutManager);
            holder.rvPreview.setNestedScrollingEnabled(false);
            holder.rvPreview.setAdapter(holder.previewAdapter);
            // RenderEffect blur exists only from API 31, so older devices fade the preview to 35%
            // opacity instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                holder.rvPreview.setRenderEffect(
                        RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP));
            } else {
                holder.rvPreview.setAlpha(0.35f);
            }
        }
        // Rebinds the preview on every bind of the lock row, since the list may have grown since
        // the last one.
        holder.previewAdapter.notifyDataSetChanged();
        // The preview height is known only after layout, so it is read in a posted runnable and
        // copied to the veil so the veil covers the whole preview. A height of 0 means not yet
        // laid out and is skipped, and an unchanged height skips the relayout.
        holder.rvPreview.post(() -> {
            int previewHeight = holder.rvPreview.getHeight();
            if (previewHeight > 0) {
                ViewGroup.LayoutParams lp = holder.llVeil.getLayoutParams();
                if (lp.height != previewHeight) {
                    lp.height = previewHeight;
                    holder.llVeil.setLayoutParams(lp);
                }
            }
        });
        holder.llVeil.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(800L)) {
                return;
            }
            // The dialog opens only when the adapter was built with a SkyInRealLifeActivity; any
            // other host gets no reaction.
            if (context instanceof SkyInRealLifeActivity) {
                ((SkyInRealLifeActivity) context).showSkyVipRequiredDialog();
            }
        });
    }

    /**
     * Entry point for outer-list rows, which are always clickable.
     */
    private void bindMergedItem(ItemViewHolder holder, SeatMorelistEntity.Result.List item, int position,
                                boolean isLargeItem) {
        bindMergedItem(holder, item, position, isLargeItem, true);
    }

    private void bindMergedItem(ItemViewHolder holder, SeatMorelistEntity.Result.List item, int position,
                                boolean isLargeItem, boolean clickable) {
        // Seat type 3 gets the scenery badge and every other type the official badge; the player
        // icon is always hidden.
        boolean isGuestSite = item.getSeatType() == 3;
        holder.ivSkyPlayer.setVisibility(View.GONE);

        if (holder.tvBadge != null) {
            holder.tvBadge.setText(isGuestSite
                    ? R.string.sky_in_real_life_badge_scenery
                    : R.string.sky_in_real_life_badge_official);
        }

        // Large cards use the fixed ratio 0.56 at full width, while grid cards take a
        // position-based ratio from SkyInRealLifeMockData at column width. The height is set
        // before Glide loads the image.
        float imageRatio = isLargeItem ? 0.56f : SkyInRealLifeMockData.getImageRatio(position);
        int targetWidth = isLargeItem ? fullWidth : columnWidth;
        applyImageHeight(holder.ivSkyPhoto, targetWidth, imageRatio);

        holder.ivSkyPhoto.setTag(null);
        Glide.with(context)
                .load(item.getUrl())
                .placeholder(R.mipmap.map_error_big)
                .into(holder.ivSkyPhoto);
        // Large cards place the update label top-left and grid cards bottom-left.
        bindThumbUpdateTime(holder, item, isLargeItem);

        if (holder.tvTitle != null) {
            holder.tvTitle.setText(TextUtils.isEmpty(item.getSeatName()) ? "" : item.getSeatName());
        }

        if (holder.tvDirection != null) {
            String direction = item.getAttribute();
            if (TextUtils.isEmpty(direction)) {
                holder.tvDirection.setVisibility(View.GONE);
            } else {
                holder.tvDirection.setVisibility(View.VISIBLE);
                // The label part is found by formatting the same resource with an empty value, so
                // its length marks where the value begins; this holds when the placeholder ends
                // the format.
                holder.tvDirection.setText(buildLabelValueSpan(
                        context.getString(R.string.sky_in_real_life_direction, direction),
                        context.getString(R.string.sky_in_real_life_direction, ""))
                );
            }
        }

        if (holder.tvSuitable != null) {
            String tagText = SkyLiveSiteConverter.joinTagBeanNames(item.getTagList());
            if (TextUtils.isEmpty(tagText)) {
                holder.tvSuitable.setVisibility(View.GONE);
            } else {
                holder.tvSuitable.setVisibility(View.VISIBLE);
                holder.tvSuitable.setText(buildLabelValueSpan(
                        context.getString(R.string.sky_in_real_life_suitable, tagText),
                        context.getString(R.string.sky_in_real_life_suitable, ""))
                );
            }
        }

        if (holder.tvDistance != null) {
            // Three cases: with no distance the trimmed location shows alone, possibly empty; with
            // no location the distance follows a fixed prefix; with both, the combined resource is
            // used.
            String location = item.getShootingLocation() != null
                    ? item.getShootingLocation().trim() : "";
            String distance = SkyInRealLifeMockData.formatDistanceFromUser(item.getLon(), item.getLat());
            if (TextUtils.isEmpty(distance)) {
                holder.tvDistance.setText(location);
            } else if (TextUtils.isEmpty(location)) {
                holder.tvDistance.setText("距你" + distance);
            } else {
                holder.tvDistance.setText(context.getString(R.string.sky_in_real_life_distance, location, distance));
            }
        }
        // Preview cards clear listeners and clickability on the row, the thumbnail frame and the
        // photo; outer rows attach the thumbnail viewer and the row click.
        if (clickable) {
            bindThumbPreview(holder, item);
            bindItemClick(holder.itemView, holder, position);
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            if (holder.flThumb != null) {
                holder.flThumb.setOnClickListener(null);
                holder.flThumb.setClickable(false);
            }
            holder.ivSkyPhoto.setOnClickListener(null);
        }
    }

    private void bindThumbUpdateTime(ItemViewHolder holder, SeatMorelistEntity.Result.List item,
                                     boolean topAligned) {
        // Layouts without the update label are skipped. An empty formatted audit time hides the
        // label and clears its text, so a recycled holder keeps no stale value.
        if (holder.tvThumbUpdate == null) {
            return;
        }
        String updateText = SkyInRealLifeUpdateTimeHelper.formatUpdateLabel(item.getAuditTime());
        if (TextUtils.isEmpty(updateText)) {
            holder.tvThumbUpdate.setVisibility(View.GONE);
            holder.tvThumbUpdate.setText("");
            return;
        }
        holder.tvThumbUpdate.setVisibility(View.VISIBLE);
        holder.tvThumbUpdate.setText(updateText);
        ViewGroup.LayoutParams params = holder.tvThumbUpdate.getLayoutParams();
        // Gravity and margins change only when the label sits in a FrameLayout, with an 8dp inset
        // on the two edges next to the chosen corner.
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
            int margin = DisplayUtils.dp2px(context, 8);
            if (topAligned) {
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.setMargins(margin, margin, 0, 0);
            } else {
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                lp.setMargins(margin, 0, 0, margin);
            }
            holder.tvThumbUpdate.setLayoutParams(lp);
        }
    }

    /**
     * The listener goes on the thumbnail frame when the layout has one, otherwise on the photo;
     * either way the photo is the view handed to the viewer.
     */
    private void bindThumbPreview(ItemViewHolder holder, SeatMorelistEntity.Result.List item) {
        View.OnClickListener thumbClick = v -> openSiteViewer(holder.ivSkyPhoto, item);
        if (holder.flThumb != null) {
            holder.flThumb.setOnClickListener(thumbClick);
        } else {
            holder.ivSkyPhoto.setOnClickListener(thumbClick);
        }
    }

    /**
     * The position is captured at bind time and checked against the current list size on tap, so a
     * tap after the list shrank does nothing.
     */
    private void bindItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        itemView.setOnClickListener(v -> {
            if (position < 0 || position >= list.size()) {
                return;
            }
            SeatMorelistEntity.Result.List item = list.get(position);
            // Tabs 3, 0 and 2 open the viewer from the photo, or from the row for holders without
            // one. Other tabs only show the mock tip for entries whose seat id is 0 or less, at
            // most once per second.
            if (tabType == 3 || tabType == 0 || tabType == 2) {
                openSiteViewer(holder instanceof ItemViewHolder ? ((ItemViewHolder) holder).ivSkyPhoto : itemView, item);
            } else if (!QuickClickUtils.isFastDoubleClick(1000L) && item.getSeatID() <= 0L) {
                ShowToast.showTextShortToast(context, context.getString(R.string.sky_in_real_life_mock_tip));
            }
        });
    }

    private SpannableString buildLabelValueSpan(String fullText, String label) {
        SpannableString spannableString = new SpannableString(fullText);
        // An explicit label's length decides the split. With a null or empty label, the text up to
        // and including the first full-width colon, or else the first ASCII colon, is the label.
        // For "Dir：East", '：' sits at index 3, so characters 0 to 3 turn white and "East" gets
        // weather_color.
        int labelLength = label != null ? label.length() : 0;
        if (labelLength <= 0) {
            int splitIndex = fullText.indexOf('：');
            if (splitIndex < 0) {
                splitIndex = fullText.indexOf(':');
            }
            labelLength = splitIndex >= 0 ? splitIndex + 1 : 0;
        }
        // The clamp keeps a label longer than the text inside it; a length of 0 leaves the whole
        // text in weather_color.
        labelLength = Math.min(labelLength, fullText.length());
        int labelColor = context.getResources().getColor(R.color.weather_color);
        if (labelLength > 0) {
            spannableString.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, labelLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (labelLength < fullText.length()) {
            spannableString.setSpan(new ForegroundColorSpan(labelColor), labelLength, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /** 除 tabType 1 外，非会员且数据多于一条时，首条之后的内容锁定 */
    private boolean isVipLockMode() {
        if (tabType == 1) {
            return false;
        }
        // The flag is read on every call, so row count and types follow it at once;
        // lastLockAsNonVip only tracks it for refreshVipLockState.
        return SkyInRealLifeFeatureFlags.isSkyListLockedAsNonVip()
                && list.size() > 1;
    }

    /**
     * Only StaggeredGridLayoutManager params carry a full-span flag; under any other layout
     * manager this does nothing.
     */
    private void setFullSpan(RecyclerView.ViewHolder holder, boolean fullSpan) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(fullSpan);
        }
    }

    /**
     * Copies the entries into the adapter's own list, and null clears it. Storing the flag here
     * makes refreshVipLockState rebind only after a change from this point.
     */
    public void setListAll(List<SeatMorelistEntity.Result.List> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        this.lastLockAsNonVip = SkyInRealLifeFeatureFlags.isSkyListLockedAsNonVip();
        notifyDataSetChanged();
    }

    public void addListAll(List<SeatMorelistEntity.Result.List> list) {
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
            // In lock mode the row count stays at 2, so a range insert would not match the rows
            // and the whole list is refreshed. Otherwise the new rows start at the old size: 10
            // entries plus 5 inserts positions 10 to 14.
            if (isVipLockMode()) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(this.list.size() - list.size(), list.size());
            }
        }
    }

    /**
     * Returns the live list; edits made through it send no notification.
     */
    public List<SeatMorelistEntity.Result.List> getListAll() {
        return list;
    }

    /**
     * Sends no notification, so existing rows keep their old type and clicks until the next
     * refresh.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * 会员锁定状态变化时重新绑定列表。
     */
    public void refreshVipLockState() {
        // Compares against the flag seen at the last setListAll or refresh, and rebinds only when
        // it differs.
        boolean locked = SkyInRealLifeFeatureFlags.isSkyListLockedAsNonVip();
        if (locked == lastLockAsNonVip) {
            return;
        }
        lastLockAsNonVip = locked;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // In lock mode there are two rows whatever the list size: the first entry, then the
        // section holding the rest.
        if (list.isEmpty()) {
            return 0;
        }
        if (isVipLockMode()) {
            return 2;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Tab 1 ignores the lock and shows every entry as a friend card.
        if (tabType == 1) {
            return TYPE_FRIEND_ITEM;
        }
        if (isVipLockMode()) {
            return position == 0 ? TYPE_LARGE : TYPE_VIP_LOCK;
        }
        return position < LARGE_ITEM_COUNT ? TYPE_LARGE : TYPE_GRID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Large and grid rows share item_sky_in_real_life and differ only in sizing and label
        // placement during binding.
        if (viewType == TYPE_FRIEND_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sky_friend_card, parent, false);
            return new FriendItemViewHolder(view);
        }
        if (viewType == TYPE_VIP_LOCK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sky_vip_lock_section, parent, false);
            return new VipLockViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sky_in_real_life, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The span is recomputed from the current position on each attach, as well as in
        // onBindViewHolder; a holder at NO_POSITION is left alone.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        setFullSpan(holder, getItemViewType(adapterPosition) == TYPE_LARGE || getItemViewType(adapterPosition) == TYPE_VIP_LOCK);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Friend cards never span both columns.
        if (holder instanceof FriendItemViewHolder) {
            setFullSpan(holder, false);
            SeatMorelistEntity.Result.List item = list.get(position);
            bindFriendItem((FriendItemViewHolder) holder, item, position);
            return;
        }
        if (holder instanceof VipLockViewHolder) {
            setFullSpan(holder, true);
            bindVipLockSection((VipLockViewHolder) holder);
            return;
        }
        // In lock mode this branch only sees position 0, bound as the large first entry; otherwise
        // positions 0 and 1 are large.
        boolean isLargeItem = getItemViewType(position) == TYPE_LARGE;
        setFullSpan(holder, isLargeItem);
        SeatMorelistEntity.Result.List item = list.get(position);
        bindMergedItem((ItemViewHolder) holder, item, position, isLargeItem);
    }
}
