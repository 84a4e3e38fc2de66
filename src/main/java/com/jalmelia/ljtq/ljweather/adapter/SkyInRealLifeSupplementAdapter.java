/*
 * Lays out supplement items in a two-column waterfall. One column width is fixed at construction,
 * and each bind sets the image height to that width times the item's height/width ratio, falling
 * back to a position-based ratio from SkyInRealLifeMockData. setListAll replaces everything with a
 * full refresh, while appendList notifies only the added range. Card content comes from
 * SkyInRealLifeSupplementCardUi, and a tap goes to SkyInRealLifeSupplementMediaHelper.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSupplementItem;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeMockData;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeSupplementCardUi;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeSupplementMediaHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 真实生活补录 Adapter，服务端与 Mock 数据共用此适配器。
 */
public class SkyInRealLifeSupplementAdapter extends RecyclerView.Adapter<SkyInRealLifeSupplementAdapter.Holder> {

    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so each bind can resize it without another findViewById.
         */
        final ImageView ivPhoto;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_sky_supplement_photo);
        }
    }

    private static final int SPAN_COUNT = 2;
    private final Activity context;
    private final List<SkyInRealLifeSupplementItem> list = new ArrayList<>();
    /** 瀑布流列宽（双列布局时单个卡片宽度） */
    private final int columnWidth;

    public SkyInRealLifeSupplementAdapter(Activity context) {
        this.context = context;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int space = DisplayUtils.dp2px(context, 40);
        // Screen width minus 40dp of spacing, halved; e.g. a 1080px screen with 40dp as 120px
        // gives (1080 - 120) / 2 = 480px. It is computed once, so a later width change is not
        // picked up.
        this.columnWidth = (screenWidth - space) / SPAN_COUNT;
    }

    /**
     * Entries are copied into the adapter's own list; null just empties it, and every call redraws
     * all items.
     */
    public void setListAll(List<SkyInRealLifeSupplementItem> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendList(List<SkyInRealLifeSupplementItem> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The old size is the first new index: with 10 items and 5 appended, items 10 to 14 are
        // reported as inserted, without rebinding existing cards.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sky_official_supplement, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SkyInRealLifeSupplementItem item = list.get(position);
        // Set on every bind because a recycled holder still carries the previous item's image
        // height.
        float ratio = resolveHeightRatio(item, position);
        applyWaterfallImageHeight(holder.ivPhoto, ratio);
        SkyInRealLifeSupplementCardUi.bind(context, holder.itemView, item);
        // The listener captures this item, so a tap opens the item bound here.
        holder.itemView.setOnClickListener(v ->
                SkyInRealLifeSupplementMediaHelper.openMedia(context, holder.ivPhoto, item));
    }

    /**
     * 双列瀑布流，图片需绑定明确高度。
     * 使用宽高比：高度 = 列宽 × (高/宽)。
     */
    private void applyWaterfallImageHeight(ImageView imageView, float heightRatio) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The cast truncates: a 480px column with ratio 1.5 gives 720px, and with ratio 0.7777
        // gives 373px.
        params.height = (int) (columnWidth * heightRatio);
        imageView.setLayoutParams(params);
    }

    /**
     * 解析媒体高度比例。
     * 优先使用服务端返回的宽高，Mock 数据无宽高时使用预设比例。
     */
    private float resolveHeightRatio(SkyInRealLifeSupplementItem item, int position) {
        // Both strings must be non-empty, parse as integers and be positive; e.g. width "1080" and
        // height "1440" give 1440 / 1080 = 1.333. A value such as "1080px" throws, is swallowed,
        // and falls through to the position-based ratio, as do zero or negative sizes.
        if (item != null && !TextUtils.isEmpty(item.getWidth()) && !TextUtils.isEmpty(item.getHeight())) {
            try {
                int mediaWidth = Integer.parseInt(item.getWidth());
                int mediaHeight = Integer.parseInt(item.getHeight());
                if (mediaWidth > 0 && mediaHeight > 0) {
                    return (float) mediaHeight / (float) mediaWidth;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return SkyInRealLifeMockData.getImageRatio(position);
    }
}
