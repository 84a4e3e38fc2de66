/*
 * Supplies the cells of an emoji grid from a string array and turns the last cell into a delete
 * button; a null array gives an empty grid.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.R;

/**
 * Grid adapter of emoji strings; the last position (41 on a full page) shows a delete icon instead of text.
 */
public class EmojiAdapter extends BaseAdapter {

    private final Context mContext;

    /**
     * Held as passed in; a null array makes getCount return 0.
     */
    private final String[] mEmojis;

    public EmojiAdapter(Context context, String[] emojis) {
        mContext = context;
        mEmojis = emojis;
    }

    @Override
    public int getCount() {
        return mEmojis == null ? 0 : mEmojis.length;
    }

    @Override
    public String getItem(int position) {
        // The "" fallback covers only a null array, where getCount is 0 and no position is asked
        // for.
        return mEmojis == null ? "" : mEmojis[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null){
            holder = new ViewHolder();
            // Inflated with no parent; the text view's layout params come from its own parent in
            // the item layout, which the casts require to be a LinearLayout.
            view = View.inflate(mContext, R.layout.layout_emoji_item,null);
            holder.emojiTv = view.findViewById(R.id.tv_emoji);
            // The background and bottom margin are saved once per view, so a recycled view that
            // held the delete cell can be restored when it shows an emoji again.
            holder.defaultBackground = holder.emojiTv.getBackground();
            holder.defaultBottomMargin = ((LinearLayout.LayoutParams) holder.emojiTv.getLayoutParams()).bottomMargin;
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }


        // The last position ("del", 41 on a full page) gets the delete background and a 10 px
        // bottom margin instead of text.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.emojiTv.getLayoutParams();
        if (position == getCount() - 1) {
            holder.emojiTv.setText("");
            holder.emojiTv.setBackgroundResource(R.drawable.emoji_del_icon);
            layoutParams.bottomMargin = 10;
        } else {
            // Restores the saved look, undoing the delete styling that a reused view may carry.
            holder.emojiTv.setBackground(holder.defaultBackground);
            layoutParams.bottomMargin = holder.defaultBottomMargin;
            holder.emojiTv.setText(getItem(position));
        }
        // Reassigns the params so the changed bottom margin takes effect.
        holder.emojiTv.setLayoutParams(layoutParams);
        return view;
    }

    public static class ViewHolder {
        private TextView emojiTv;
        private Drawable defaultBackground;
        private int defaultBottomMargin;

        private ViewHolder() {}
    }

}
