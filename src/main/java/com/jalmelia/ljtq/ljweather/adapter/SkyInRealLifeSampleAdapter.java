/*
 * Lists user-shared photos; each row shows a sized photo, an avatar, a name, a place-and-distance
 * line and an optional shooting time. setList replaces the adapter's owned copy of the items.
 * Binding loads both images through Glide and builds the location line from the spot name cut out
 * of the item's location text plus its coordinates. A tap on the photo or the row collects every
 * item's non-blank URL and opens BigImageActivity at the tapped item's place in that filtered
 * list. URLs go through static fields on Constant, and picture beans go as an intent extra.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSampleItem;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.BigImageActivity;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeMockData;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 晒图列表：图片 + 用户头像、昵称、地点与拍摄时间。
 */
public class SkyInRealLifeSampleAdapter extends RecyclerView.Adapter<SkyInRealLifeSampleAdapter.Holder> {

    private final List<SkyInRealLifeSampleItem> data = new ArrayList<>();
    private final android.app.Activity context;

    public SkyInRealLifeSampleAdapter(android.app.Activity context) {
        this.context = context;
    }

    public void setList(List<SkyInRealLifeSampleItem> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sky_detail_sample, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SkyInRealLifeSampleItem item = data.get(position);
        // Items without a positive height get 180 dp; for example, 240 stays 240 dp and is
        // converted to pixels below.
        int imgH = item.getImageHeightDp() > 0 ? item.getImageHeightDp() : 180;
        ViewGroup.LayoutParams lp = holder.ivPhoto.getLayoutParams();
        lp.height = DisplayUtils.dp2px(context, imgH);
        holder.ivPhoto.setLayoutParams(lp);

        Glide.with(context)
                .load(item.getImageUrl())
                .placeholder(R.mipmap.map_error_big)
                .centerCrop()
                .into(holder.ivPhoto);

        Glide.with(context)
                .load(item.getUserAvatar())
                .placeholder(R.mipmap.map_error_big)
                .into(holder.ivAvatar);

        // A null or empty user name shows as empty text.
        holder.tvUser.setText(TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
        // 景点与距离拼在同一行
        String builtRow = SkyInRealLifeMockData.buildPlaceDistanceText(
                context,
                resolveSpotFromLocationText(item.getLocationText()),
                item.getLon(),
                item.getLat());
        // 拼接结果为空时回退到原始位置文本
        String fallback = item.getLocationText();
        // Order of preference: the built place-distance text, then the raw location text, then
        // empty text.
        String locLine = !TextUtils.isEmpty(builtRow) ? builtRow : (!TextUtils.isEmpty(fallback) ? fallback : "");
        holder.tvLoc.setText(locLine);
        // tvTime is checked for null, since findViewById returns null if the layout has no such
        // view.
        if (holder.tvTime != null) {
            if (TextUtils.isEmpty(item.getShootTime())) {
                holder.tvTime.setVisibility(View.GONE);
            } else {
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(item.getShootTime());
            }
        }

        View.OnClickListener open = v -> {
            if (QuickClickUtils.isFastDoubleClick(800)) {
                return;
            }
            // The position is read at click time rather than captured at bind time, so a moved row
            // opens its current item. A row being removed reports NO_POSITION and is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            openFullscreenPreview(pos);
        };
        holder.ivPhoto.setOnClickListener(open);
        holder.itemView.setOnClickListener(open);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 以列表中全部有效图片打开 {@link BigImageActivity}，并定位到所点条目。
     */
    private void openFullscreenPreview(int sampleListPosition) {
        // Also returns when the Activity is finishing or the position is out of range for the
        // current data.
        if (context == null || context.isFinishing() || sampleListPosition < 0
                || sampleListPosition >= data.size()) {
            return;
        }
        List<String> urls = new ArrayList<>();
        ArrayList<RespTrendsList.ResultBean.ListBean.PicListBean> picList = new ArrayList<>();
        int startIn = 0;
        for (int i = 0; i < data.size(); i++) {
            SkyInRealLifeSampleItem it = data.get(i);
            String u = it != null && !TextUtils.isEmpty(it.getImageUrl())
                    ? it.getImageUrl().trim() : "";
            if (TextUtils.isEmpty(u)) {
                continue;
            }
            // startIn records where the tapped item lands once blanks are skipped. For data [a,
            // blank, c] and position 2, urls is [a, c] and startIn is 1. If the tapped item itself
            // is blank, startIn stays 0.
            if (i == sampleListPosition) {
                startIn = urls.size();
            }
            urls.add(u);
            RespTrendsList.ResultBean.ListBean.PicListBean b = new RespTrendsList.ResultBean.ListBean.PicListBean();
            b.setUrl(u);
            picList.add(b);
        }
        if (urls.isEmpty()) {
            return;
        }
        Constant.SWITCH_UI = "newest_ui";
        Constant.urls = urls;
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("index", startIn);
        // All photos form one flat list here, so itemPosition is always 0.
        intent.putExtra("itemPosition", 0);
        intent.putExtra("adapter_picList", (Serializable) picList);
        context.startActivity(intent);
    }

    /**
     * Extracts the spot name by cutting at the first distance marker, trying the spaced " · "
     * form, then the unspaced one, then the bare marker. Example: "Lakeside · 距你 2km" gives
     * "Lakeside".
     */
    private static String resolveSpotFromLocationText(@Nullable String locationText) {
        if (TextUtils.isEmpty(locationText)) {
            return "";
        }
        String s = locationText.trim();
        int idx = s.indexOf(" · 距你");
        if (idx < 0) {
            idx = s.indexOf("·距你");
        }
        if (idx < 0) {
            idx = s.indexOf("距你");
        }
        if (idx > 0) {
            return s.substring(0, idx).trim();
        }
        // A marker at the very start means no spot name precedes it.
        if (idx == 0) {
            return "";
        }
        // With no marker, SkyInRealLifeMockData.splitSpotAndCity supplies the spot. An empty first
        // part falls back to the whole trimmed text.
        String[] split = SkyInRealLifeMockData.splitSpotAndCity(s);
        return TextUtils.isEmpty(split[0]) ? s : split[0];
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final XCRoundImageView ivAvatar;
        final TextView tvUser;
        final TextView tvLoc;
        final TextView tvTime;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_sky_sample_photo);
            ivAvatar = itemView.findViewById(R.id.iv_sky_sample_avatar);
            tvUser = itemView.findViewById(R.id.tv_sky_sample_user);
            tvLoc = itemView.findViewById(R.id.tv_sky_sample_loc);
            tvTime = itemView.findViewById(R.id.tv_sky_sample_time);
        }
    }
}
