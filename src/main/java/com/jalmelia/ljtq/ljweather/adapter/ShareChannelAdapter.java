/*
 * Supplies a grid of five share targets built from two parallel arrays of icon and label
 * resources. getView inflates share_gridview_item only when no recycled row is passed in, caches
 * its three child views in a ViewHolder kept as the row's tag, then sets the icon, the label and a
 * width taken from the screen width.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;

/**
 * 分享渠道适配器
 */
public class ShareChannelAdapter extends BaseAdapter {
    // 图标
    private int[] icons = {R.mipmap.share_wechat_circle, R.mipmap.share_save, R.mipmap.share_wechat, R.mipmap.share_qq, R.mipmap.share_qzone};

    // 文字
    private int[] names = {R.string.share_wechat_circle, R.string.share_down, R.string.share_wechat, R.string.share_qq, R.string.share_qzone};

    private Context context;

    public ShareChannelAdapter(Context context) {
        this.context = context;
    }

    /**
     * The count comes from icons alone, so names must hold at least as many entries in the same
     * order; position p shows icons[p] with names[p].
     */
    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell the channels apart; a channel is identified
        // by its position, which getItem also returns.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its views are
        // cached in a tag holder; otherwise the holder saved on the recycled row is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.share_gridview_item, null);
            holder = new ViewHolder();
            initView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(context.getResources().getString(names[position]));
        holder.tv_icon.setImageResource(icons[position]);

        //动态修改图标大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenWidthHeight.getScreenWidth(context) / 9 * 2, ViewGroup.LayoutParams.MATCH_PARENT);
        // The item's LinearLayout gets two ninths of the screen width and the row's full height.
        // Division runs before multiplication, so a 1080-pixel screen gives 1080 / 9 = 120, times
        // 2 = 240 pixels, and any remainder is dropped.
        holder.tv_linear.setLayoutParams(params);

        return convertView;
    }

    public static class ViewHolder {
        private ImageView tv_icon;
        public TextView tv_name;
        private LinearLayout tv_linear;
    }

    /**
     * Finds the text, icon and container views of the item layout; getView uses all three on every
     * bind.
     */
    private void initView(ViewHolder holder, View v) {
        holder.tv_name = v.findViewById(R.id.share_gridview_item_textview);
        holder.tv_icon = v.findViewById(R.id.share_gridview_item_icon);
        holder.tv_linear = v.findViewById(R.id.share_gridview_item_linearlayout);
    }
}
