/*
 * Shows a list of category tabs, each with a name and an optional remote icon, and highlights
 * exactly one tab at a time. The highlight depends only on selectedIndex. When a row is bound,
 * that index decides its background, height, padding, icon size and text color. setCategories
 * replaces the data and selects the first tab. A tap goes through setSelectedIndex, which redraws
 * just the old and new tabs, and then reports the tapped category to the listener. Icons load
 * through Glide, and the load callbacks show or hide the icon and adjust the name's start margin
 * to match.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeCategory;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片类型分类Tab适配器（选中/未选中样式）。
 */
public class SkyInRealLifeCategoryAdapter extends RecyclerView.Adapter<SkyInRealLifeCategoryAdapter.VH> {

    /** 分类点击回调。 */
    public interface OnCategoryClickListener {
        /** 点击某个分类 Tab。 */
        void onCategoryClick(SkyInRealLifeCategory category, int position);
    }

    /**
     * The adapter keeps its own list, so setCategories copies the elements in rather than holding
     * on to the caller's list.
     */
    private final List<SkyInRealLifeCategory> categories = new ArrayList<>();

    /**
     * Starts at 0 and is reset to 0 by setCategories. With an empty list it points past the end,
     * which is why getSelected checks the range.
     */
    private int selectedIndex;

    private OnCategoryClickListener listener;

    /**
     * 设置分类列表，并默认选中第一项。
     *
     * @param list 分类列表
     */
    public void setCategories(List<SkyInRealLifeCategory> list) {
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        // The index is reset directly instead of through setSelectedIndex. That method returns
        // early when the index is unchanged and only refreshes two rows, whereas new data needs a
        // full rebind with the first tab drawn as selected.
        selectedIndex = 0;
        notifyDataSetChanged();
    }
    /** 获取当前选中分类，列表为空时返回 null。 */
    public SkyInRealLifeCategory getSelected() {
        // With an empty list, 0 < 0 fails and the method returns null.
        if (selectedIndex >= 0 && selectedIndex < categories.size()) {
            return categories.get(selectedIndex);
        }
        return null;
    }
    /** 注册点击监听。 */
    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sky_category_tab, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        SkyInRealLifeCategory category = categories.get(position);
        boolean selected = position == selectedIndex;
        holder.tvName.setText(category.getName());

        bindIcon(holder.ivIcon, holder.tvName, category);

        // Every style step sets both the selected and unselected value because holders are
        // recycled. Without this, a row that was once selected would keep its tall size or white
        // text after being rebound as unselected.
        applyTabHeight(holder.llRoot, selected);
        holder.llRoot.setBackgroundResource(selected
                ? R.mipmap.bg_sky_category_tab_selected
                : R.mipmap.bg_sky_category_tab_normal);
        applyTabContentInsets(holder.llRoot, selected);
        applyTabIconSize(holder.ivIcon, selected);
        int nameColor = selected
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.white)
                : ContextCompat.getColor(holder.itemView.getContext(), R.color.color_a0a0a9);
        holder.tvName.setTextColor(nameColor);

        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time instead of capturing the bound position.
            // Positions can move after notify calls without a rebind, and NO_POSITION means the
            // row has no valid place in the data at the moment.
            int idx = holder.getAdapterPosition();
            if (idx == RecyclerView.NO_POSITION){
                return;
            }
            // setSelectedIndex ignores a tap on the tab that is already selected. The listener
            // below still runs in that case, so re-tapping the current tab reports it again.
            setSelectedIndex(idx);
            if (listener != null) {
                listener.onCategoryClick(categories.get(idx), idx);
            }
        });
    }

    /** 单个分类 Tab 缓存视图。 */
    public static class VH extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        ImageView ivIcon;
        TextView tvName;

        /** 构造 VH 并缓存子视图引用。 */
        public VH(@NonNull View itemView) {
            super(itemView);
            llRoot = itemView.findViewById(R.id.ll_sky_category_tab);
            ivIcon = itemView.findViewById(R.id.iv_sky_category_icon);
            tvName = itemView.findViewById(R.id.tv_sky_category_name);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /** 图标与 Tab 高度尺寸（dp），选中/未选中两种状态。 */
    private static final int TAB_ICON_NORMAL_DP = 14;
    /**
     * Selected tabs are 34dp tall with a 16dp icon and normal tabs 30dp with 14dp. After vertical
     * padding of 3dp or 5dp on each side, the content area is 34−6=28dp when selected and
     * 30−10=20dp when not.
     */
    private static final int TAB_ICON_SELECTED_DP = 16;
    private static final int TAB_HEIGHT_NORMAL_DP = 30;
    private static final int TAB_HEIGHT_SELECTED_DP = 34;

    /**
     * 按选中态设置内边距（起始10dp，结束12dp，选中时竖直3dp，未选中5dp）。
     */
    private static void applyTabContentInsets(View root, boolean selected) {
        if (root == null) {
            return;
        }
        Context c = root.getContext();
        int start = DisplayUtils.dp2px(c, 10);
        int end = DisplayUtils.dp2px(c, 12);
        if (selected) {
            int v = DisplayUtils.dp2px(c, 3);
            root.setPaddingRelative(start, v, end, v);
        } else {
            int v = DisplayUtils.dp2px(c, 5);
            root.setPaddingRelative(start, v, end, v);
        }
    }

    /**
     * New layout params are written only when the height actually differs, so binding an unchanged
     * row triggers no relayout. A view that has no layout params yet is left alone.
     */
    private static void applyTabHeight(View root, boolean selected) {
        if (root == null) {
            return;
        }
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        if (lp == null) {
            return;
        }
        int wantPx = DisplayUtils.dp2px(root.getContext(), selected ? TAB_HEIGHT_SELECTED_DP : TAB_HEIGHT_NORMAL_DP);
        if (lp.height != wantPx) {
            lp.height = wantPx;
            root.setLayoutParams(lp);
        }
    }

    /**
     * The icon is sized as a square of the same pixel value in both dimensions. It is compared
     * first so that setLayoutParams runs only on a real change.
     */
    private static void applyTabIconSize(ImageView iv, boolean selected) {
        if (iv == null) {
            return;
        }
        int dp = selected ? TAB_ICON_SELECTED_DP : TAB_ICON_NORMAL_DP;
        int px = DisplayUtils.dp2px(iv.getContext(), dp);
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        if (lp.width != px || lp.height != px) {
            lp.width = px;
            lp.height = px;
            iv.setLayoutParams(lp);
        }
    }

    private void bindIcon(ImageView ivIcon, TextView tvName, SkyInRealLifeCategory category) {
        // Clears any color filter left on a recycled image view.
        ivIcon.clearColorFilter();
        int iconTextMargin = DisplayUtils.dp2px(ivIcon.getContext(), 6);
        if (TextUtils.isEmpty(category.getIconUrl())) {
            ivIcon.setVisibility(View.GONE);
            // Clearing the Glide request cancels a load started for the previous item bound to
            // this holder. Otherwise a late result could fill an icon that should stay hidden.
            Glide.with(ivIcon.getContext()).clear(ivIcon);
            setNameStartMargin(tvName, 0);
            return;
        }

        ivIcon.setVisibility(View.VISIBLE);
        // The icon is shown and the margin applied before loading finishes. The listener then
        // keeps them on success or removes them on failure.
        setNameStartMargin(tvName, iconTextMargin);

        Glide.with(ivIcon.getContext())
                .load(category.getIconUrl())
                .listener(new RequestListener<Drawable>() {
                    /** 加载失败时隐藏图标，并去掉文本起始间距。 */
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        ivIcon.setVisibility(View.GONE);
                        setNameStartMargin(tvName, 0);
                        // Returning false lets Glide continue its default handling of the failure
                        // on the target.
                        return false;
                    }

                    /** 加载成功时还原图标与文本间距。 */
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        ivIcon.setVisibility(View.VISIBLE);
                        setNameStartMargin(tvName, iconTextMargin);
                        // Returning false lets Glide place the drawable into the ImageView itself.
                        return false;
                    }
                })
                .into(ivIcon);
    }

    /** 设置指定视图的起始外边距，并在值变化时触发布局更新。 */
    private static void setNameStartMargin(TextView target, int startMarginPx) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // A start margin exists only on MarginLayoutParams, so other parent layouts leave the name
        // unchanged.
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
        if (margins.getMarginStart() != startMarginPx) {
            margins.setMarginStart(startMarginPx);
            target.setLayoutParams(margins);
        }
    }

    /** 设置选中索引，仅局部刷新新旧选中项。 */
    public void setSelectedIndex(int index) {
        // An out-of-range index or the current one is ignored, so no redundant refresh happens.
        if (index < 0 || index >= categories.size() || index == selectedIndex) {
            return;
        }
        int old = selectedIndex;
        selectedIndex = index;
        // The old row is notified as well as the new one so that it loses its highlight.
        notifyItemChanged(old);
        notifyItemChanged(selectedIndex);
    }
}
