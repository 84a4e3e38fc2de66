/*
 * Turns the emoji codes listed in the assets file emoji.json into a cached list of GridView pages
 * for a ViewPager, and passes taps on their cells to one registered listener. The codes are read
 * first, then sliced into pages; neither is rebuilt after construction. instantiateItem and
 * destroyItem only attach and detach these cached page views. setupWithPagerPoint adds one
 * indicator dot per page and keeps the highlighted dot in step with the selected page.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.share.entity.EmojiEntity;
import com.jalmelia.ljtq.ljweather.share.utils.FileUtils;
import com.jalmelia.ljtq.ljweather.share.utils.JsonParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of emoji grids, all built once in the constructor from the assets file emoji.json. Each
 * page shows up to 41 emoji followed by a "del" cell.
 */
public class EmojiViewPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final String[] mEmojis;
    /**
     * One GridView per page, or null when emoji.json yields no codes; the pager reuses these exact
     * instances instead of creating new ones.
     */
    private final List<View> mPagers;
    /**
     * Item点击
     */
    private OnEmojiClickListener mEmojiClickListener;

    /**
     * The order matters: getEmojis reads through mContext and getPagerList slices mEmojis, so
     * swapping these assignments would read a field that is still null.
     */
    public EmojiViewPagerAdapter(Context context) {
        mContext = context;
        mEmojis = getEmojis();
        mPagers = getPagerList();
    }

    /**
     * 释放Item（释放页卡）
     */
    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
        // The object is the cached view that instantiateItem returned, so removing it only
        // detaches it; it stays in mPagers for the next instantiateItem.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        // mPagers is null when no emoji were parsed, which gives zero pages.
        return mPagers == null ? 0 : mPagers.size();
    }

    /**
     * Keeps the order of entries in emoji.json, and each entity contributes its unicode string; an
     * empty parsed list gives an empty array, which later leads to no pages.
     */
    public String[] getEmojis() {
        List<String> emojiCodes = new ArrayList<>();
        String json = FileUtils.readAssetsFile(mContext, "emoji.json");
        List<EmojiEntity> emojiEntities = JsonParseUtils.parseEmojiList(json);
        for (int i = 0; i < emojiEntities.size(); i++) {
            emojiCodes.add(emojiEntities.get(i).getUnicode());
        }
        String[] s = new String[emojiCodes.size()];
        return emojiCodes.toArray(s);
    }

    public List<View> getPagerList() {
        if (mEmojis != null && mEmojis.length > 0) {
            List<View> pagers = new ArrayList<>();
            int pageCount = 41;    // 每页数量
            //总共分多少页
            int pagerSize = (mEmojis.length + pageCount - 1) / pageCount;
            for (int i = 0; i < pagerSize; i++) {
                GridView gridView = new GridView(mContext);
                // Seven columns fit a full page of 41 emoji plus the del cell exactly in six rows.
                gridView.setNumColumns(7);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去掉点击时的背景
                gridView.setCacheColorHint(0);
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                gridView.setGravity(Gravity.CENTER);
                int offset = i * pageCount;
                // Only the last page can be short: on page 2 of 100 emoji, offset is 82 and count
                // is min(41, 18) = 18.
                int count = Math.min(pageCount, mEmojis.length - offset);
                // One slot longer than the page's emoji so the last cell can hold the "del" marker.
                String[] subs = new String[count + 1];
                System.arraycopy(mEmojis, offset, subs, 0, count);
                subs[subs.length - 1] = "del";
                final EmojiAdapter adapter = new EmojiAdapter(this.mContext, subs);
                gridView.setAdapter(adapter);
                // A tap on any cell, including the trailing del cell, hands the grid adapter's
                // item at that position to the listener as a String. Taps are dropped while no
                // listener is set.
                gridView.setOnItemClickListener((parent, view, position, id) -> {
                    String text = (String) parent.getAdapter().getItem(position);
                    if (mEmojiClickListener != null)
                        mEmojiClickListener.onClick(text);
                });
                pagers.add(gridView);
            }
            return pagers;
        } else {
            return null;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Pages come straight from the cache built in the constructor. The page view itself is
        // returned as the page key, which is why isViewFromObject can compare by identity.
        View view = mPagers.get(position); // 当前页出视图对象
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    /**
     * view是否与object对应
     * object（页卡），view（要显示的界面）
     * 进行比较
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Only one listener is kept, and a later call replaces it. The grid click handlers read this
     * field at tap time, so the listener can be set after construction.
     */
    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.mEmojiClickListener = listener;
    }

    /**
     * Emoji Item点击
     */
    public interface OnEmojiClickListener {
        void onClick(String emoji);
    }

    /**
     * circle is emptied first so that repeated calls do not stack dots. Each dot is 15 by 15
     * pixels with a 10 pixel left gap, except the first, and the first page starts highlighted.
     */
    public void setupWithPagerPoint(ViewPager viewPager, LinearLayout circle) {
        circle.removeAllViews();
        ImageView[] points = new ImageView[mPagers.size()];
        for (int i = 0; i < mPagers.size(); i++) {
            //循环创建ImageView添加到线性布局中
            ImageView imageView = new ImageView(mContext);
            //设置布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            imageView.setLayoutParams(params);
            points[i] = imageView;
            if (i != 0) {
                // The margin is set after setLayoutParams but still takes effect, because the view
                // holds this same params object.
                params.leftMargin = 10;//设置点点点view的左边距
            }
            //第一个页面需要设置为选中的状态
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.emoji_checked);
            } else {
                imageView.setBackgroundResource(R.drawable.emoji_unchecked);
            }
            circle.addView(points[i]);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //页面选中事件（页卡切换后调用）
            @Override
            public void onPageSelected(int position) {

                //判断是否当前页面所给的下标位置
                if (circle != null && circle.getChildCount() > 0) {
                    // Every dot is reset before the selected one is marked, so exactly one shows
                    // emoji_checked. This relies on position being below the dot count, which
                    // holds when circle has one dot per page.
                    for (int i = 0; i < circle.getChildCount(); i++) {
                        ImageView indexImg = (ImageView) circle.getChildAt(i);

                        indexImg.setBackgroundResource(R.drawable.emoji_unchecked);

                    }
                    ImageView indexImg = (ImageView) circle.getChildAt(position);

                    indexImg.setBackgroundResource(R.drawable.emoji_checked);

                }

            }

            //页面滚动状态变化
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
