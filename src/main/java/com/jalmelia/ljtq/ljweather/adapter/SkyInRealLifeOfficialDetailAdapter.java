/*
 * Shows a vertical timeline of official detail entries, each row holding an update time and a
 * swipeable photo pager with dot indicators. setListAll replaces the backing list and redraws
 * every row. onBindViewHolder then formats the time, builds a pager adapter over the entry's
 * media, sizes the pager and shapes the connecting timeline line. Each holder keeps its own dot
 * views and page listener, which binding replaces and recycling removes. Tapping a photo passes
 * the URLs through static fields on Constant, and the picture beans and positions as intent
 * extras, to BigImageActivity with a shared-element transition.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeOfficialDetailItem;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.BigImageActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.ShareViewPagerAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.SkyOfficialDetailImageHelper;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SkyInRealLifeOfficialDetailAdapter
        extends RecyclerView.Adapter<SkyInRealLifeOfficialDetailAdapter.ShowViewHolder> {

    /**
     * The Activity is needed both for string and Glide lookups and as the origin of the scene
     * transition when the preview opens.
     */
    private final Activity context;
    /**
     * Owned list: setListAll clears it and copies the caller's items in, so later changes to the
     * caller's list only show after another setListAll call.
     */
    private final List<SkyInRealLifeOfficialDetailItem> list = new ArrayList<>();

    public SkyInRealLifeOfficialDetailAdapter(Activity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sky_official_detail_show, parent, false);
        return new ShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowViewHolder holder, int position) {
        SkyInRealLifeOfficialDetailItem item = list.get(position);
        // The millisecond update time is wrapped in a Date, formatted by TimeUtil and inserted
        // into the update-time string resource.
        holder.tvUpdateTime.setText(context.getString(R.string.sky_in_real_life_data_update_time,
                TimeUtil.DateToString(new Date(item.getUpdateTime()))));
        bindPhotoPager(holder, item, position);
        // The line's shape depends on the total count, so a change in size needs a full rebind,
        // which setListAll's notifyDataSetChanged provides.
        bindTimelineLine(holder, position, getItemCount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onViewRecycled(@NonNull ShowViewHolder holder) {
        super.onViewRecycled(holder);
        // Detaching the listener keeps a recycled pager from driving the dots of the row it showed
        // before.
        if (holder.pageChangeListener != null) {
            holder.viewPager.removeOnPageChangeListener(holder.pageChangeListener);
            holder.pageChangeListener = null;
        }
        holder.viewPager.setAdapter(null);
        // Clearing the tag makes any Glide size callback still pending for the old row see a token
        // mismatch and do nothing.
        holder.viewPager.setTag(R.id.vp_sky_detail_photo, null);
    }

    public void setListAll(List<SkyInRealLifeOfficialDetailItem> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    private void bindPhotoPager(ShowViewHolder holder,
                                SkyInRealLifeOfficialDetailItem item,
                                int adapterPosition) {
        List<SkyInRealLifeOfficialDetailItem.Media> mediaList = item.getMediaList();
        List<String> urls = SkyOfficialDetailImageHelper.toUrlList(mediaList);
        // With no usable URLs, both the pager and the dots are hidden.
        if (urls.isEmpty()) {
            holder.viewPager.setVisibility(View.GONE);
            holder.indicatorLayout.setVisibility(View.GONE);
            return;
        }

        holder.viewPager.setVisibility(View.VISIBLE);
        // Only the first media item decides the pager height, which then applies to every page.
        applyViewPagerHeight(holder.viewPager, mediaList.get(0));

        List<RespTrendsList.ResultBean.ListBean.PicListBean> picList =
                SkyOfficialDetailImageHelper.toPicListBeans(mediaList);

        ShareViewPagerAdapter adapter = new ShareViewPagerAdapter(
                context, urls, picList, adapterPosition,
                v -> openBigImage(v, picList, urls, adapterPosition));
        holder.viewPager.setAdapter(adapter);
        holder.viewPager.setOffscreenPageLimit(1);

        // A single photo needs no indicator, so the dots are hidden and no page listener is added.
        if (urls.size() <= 1) {
            holder.indicatorLayout.setVisibility(View.GONE);
            return;
        }

        holder.indicatorLayout.setVisibility(View.VISIBLE);
        initCirclePoint(holder, urls.size());
        // Jumping to page 0 without animation matches the dots, which initCirclePoint draws with
        // the first one checked.
        holder.viewPager.setCurrentItem(0, false);

        // Removing the old listener first keeps listeners from piling up when a holder is rebound
        // without being recycled.
        if (holder.pageChangeListener != null) {
            holder.viewPager.removeOnPageChangeListener(holder.pageChangeListener);
        }
        holder.pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                updateCirclePoint(holder, page);
            }
        };
        holder.viewPager.addOnPageChangeListener(holder.pageChangeListener);
    }

    private void applyViewPagerHeight(ViewPager viewPager,
                                      SkyInRealLifeOfficialDetailItem.Media media) {
        int screenWeight = DisplayUtils.getScreenWeight(context);
        // A fresh token marks this bind. The Glide callback compares it with the pager's current
        // tag, so a later bind or a recycle turns a late bitmap into a no-op. The token is set
        // even when the size comes from metadata, which also voids earlier pending loads.
        Object bindToken = new Object();
        viewPager.setTag(R.id.vp_sky_detail_photo, bindToken);
        if (media != null
                && !TextUtils.isEmpty(media.getWidth())
                && !TextUtils.isEmpty(media.getHeight())) {
            try {
                float width = Float.parseFloat(media.getWidth());
                float height = Float.parseFloat(media.getHeight());
                // Example: a screen width of 1080 px with media width 4000 and height 3000 gives
                // 1080 * 3000 / 4000 = 810 px. Zero or negative sizes, or text that fails to
                // parse, fall through to measuring the decoded bitmap.
                if (width > 0 && height > 0) {
                    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                    layoutParams.height = (int) (screenWeight * height / width);
                    viewPager.setLayoutParams(layoutParams);
                    return;
                }
            } catch (NumberFormatException ignored) {
                // fall through
            }
        }
        // Without metadata or a URL, the pager keeps whatever height its layout params already
        // have.
        if (media == null || TextUtils.isEmpty(media.getUrl())) {
            return;
        }
        Glide.with(context).asBitmap().load(media.getUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The pager may since have been rebound or recycled for another row.
                if (viewPager.getTag(R.id.vp_sky_detail_photo) != bindToken) {
                    return;
                }
                // A zero width would make the division below fail, so such bitmaps are ignored.
                if (resource.getWidth() <= 0) {
                    return;
                }
                int imageHeight = screenWeight * resource.getHeight() / resource.getWidth();
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.height = imageHeight;
                viewPager.setLayoutParams(layoutParams);
            }
        });
    }

    private void bindTimelineLine(ShowViewHolder holder, int position, int itemCount) {
        // The cast requires the row layout's root view to be a ConstraintLayout.
        ConstraintLayout itemView = (ConstraintLayout) holder.itemView;
        ConstraintSet set = new ConstraintSet();
        set.clone(itemView);
        // Both vertical ends are cleared first, so constraints from this row's earlier bind don't
        // linger on the line.
        set.clear(R.id.view_timeline_line, ConstraintSet.TOP);
        set.clear(R.id.view_timeline_line, ConstraintSet.BOTTOM);

        // In the first or only row, the line starts at the dot's top and runs to the row's bottom.
        // In every other row it spans the full height, joining the line of the row above.
        if (itemCount <= 1) {
            set.connect(R.id.view_timeline_line, ConstraintSet.TOP, R.id.view_timeline_dot, ConstraintSet.TOP);
            set.connect(R.id.view_timeline_line, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else if (position == 0) {
            set.connect(R.id.view_timeline_line, ConstraintSet.TOP, R.id.view_timeline_dot, ConstraintSet.TOP);
            set.connect(R.id.view_timeline_line, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            set.connect(R.id.view_timeline_line, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(R.id.view_timeline_line, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        set.applyTo(itemView);
    }

    private void initCirclePoint(ShowViewHolder holder, int size) {
        holder.indicatorLayout.removeAllViews();
        holder.dotViews = new ImageView[size];
        for (int i = 0; i < size; i++) {
            ImageView point = new ImageView(context);
            // Sizes are raw pixels, not dp: 15 px dots with 20 px gaps between them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            if (i != 0) {
                params.leftMargin = 20;
            }
            point.setLayoutParams(params);
            point.setBackgroundResource(i == 0 ? R.drawable.checked : R.drawable.unchecked);
            holder.dotViews[i] = point;
            holder.indicatorLayout.addView(point);
        }
    }

    private void updateCirclePoint(ShowViewHolder holder, int currentPosition) {
        // Stays null until initCirclePoint has run for this holder.
        if (holder.dotViews == null) {
            return;
        }
        for (int i = 0; i < holder.dotViews.length; i++) {
            holder.dotViews[i].setBackgroundResource(
                    i == currentPosition ? R.drawable.checked : R.drawable.unchecked);
        }
    }

    private void openBigImage(View view,
                              List<RespTrendsList.ResultBean.ListBean.PicListBean> picList,
                              List<String> urls,
                              int itemPosition) {
        // Taps within 1000 ms of an earlier one are dropped, as decided by QuickClickUtils.
        if (QuickClickUtils.isFastDoubleClick(1000)) {
            return;
        }
        // SWITCH_UI and, below, urls are static fields on Constant set alongside the intent
        // extras. The URL list travels this way rather than as an extra.
        Constant.SWITCH_UI = "newest_ui";
        // The page index comes from an Integer tag stored on the clicked view under photo_view.
        // The cast throws if no such tag is set.
        int index = (int) view.getTag(R.id.photo_view);
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("itemPosition", itemPosition);
        intent.putExtra("adapter_picList", (Serializable) picList);
        Constant.urls = urls;
        // The URL at that index serves as the shared-element transition name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                context, view, urls.get(index));
        context.startActivity(intent, options.toBundle());
    }

    /**
     * dotViews and pageChangeListener are per-row state, set during binding and cleared or
     * replaced on recycle and rebind.
     */
    public static class ShowViewHolder extends RecyclerView.ViewHolder {

        TextView tvUpdateTime;
        ViewPager viewPager;
        LinearLayout indicatorLayout;
        ImageView[] dotViews;
        ViewPager.OnPageChangeListener pageChangeListener;

        public ShowViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUpdateTime = itemView.findViewById(R.id.tv_sky_detail_update_time);
            viewPager = itemView.findViewById(R.id.vp_sky_detail_photo);
            indicatorLayout = itemView.findViewById(R.id.ll_sky_detail_photo_indicator);
        }
    }
}
