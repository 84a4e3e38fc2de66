package com.jalmelia.ljtq.ljweather.share.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.R;

/**
 * Grid adapter of emoji strings; position 41 shows a delete icon instead of text.
 */
public class EmojiAdapter extends BaseAdapter {

    private final Context mContext;

    private final String[] mEmojis;

    public EmojiAdapter(Context context, String[] emojis) {
        mContext = context;
        mEmojis = emojis;
    }

    @Override
    public int getCount() {
        // A null array yields no items.
        return mEmojis == null ? 0 : mEmojis.length;
    }

    @Override
    public String getItem(int position) {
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
            // Inflated without a parent. The cast below requires tv_emoji to sit inside a
            // LinearLayout in this layout.
            view = View.inflate(mContext, R.layout.layout_emoji_item,null);
            holder.emojiTv = view.findViewById(R.id.tv_emoji);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }


        // Position 41 gets the delete background and a 10 px bottom margin instead of text.
        if (position == 41) {
            holder.emojiTv.setBackgroundResource(R.drawable.emoji_del_icon);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.emojiTv.getLayoutParams();
            layoutParams.bottomMargin = 10;
        } else {
            holder.emojiTv.setText(getItem(position));
        }
        return view;
    }

    public static class ViewHolder {
        private TextView emojiTv;

        /**
         * The private constructor means holders are created only by the enclosing adapter.
         */
        private ViewHolder() {}
    }

}
