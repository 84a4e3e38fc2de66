/*
 * Feeds a grid of text labels in which one position at a time is marked as selected. getView
 * reuses cell views through a ViewHolder tag and gives the selected label the checked background;
 * unless types is "sort_list", it also shows that label's delete icon. setSelection only stores
 * the index, so the grid shows the change when its views are next redrawn.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.MarqueeTextView;

import java.util.List;

public class ContributionItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied; it must not be null, since getCount reads its size.
     */
    private List<String> datas;
    private String types;
    /**
     * -1 matches no position, so no label starts out selected.
     */
    private int clickPosition = -1;

    public ContributionItemAdapter(Context mContext, List<String> datas, String types) {
        this.mContext = mContext;
        this.datas = datas;
        this.types = types;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contribution_gridview_item,parent,false);
            holder = new ViewHolder();
            holder.itemText = convertView.findViewById(R.id.contribution_gv_tv);
            holder.delImg = convertView.findViewById(R.id.contribution_del_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden first on every call so a recycled view does not keep the delete icon of the label
        // it showed before.
        holder.delImg.setVisibility(View.GONE);
        holder.itemText.setText(datas.get(position));
        if (clickPosition == position) {
            if (types.equals("sort_list")) {
                holder.delImg.setVisibility(View.GONE);
            } else {
                holder.delImg.setVisibility(View.VISIBLE);
            }
            holder.itemText.setBackgroundResource(R.drawable.contribution_item_checked);
        } else {
            holder.itemText.setBackgroundResource(R.drawable.contribution_item_unchecked);
        }
        //判断是否打开大字模式
        if(Global.AppBigText){
            // Big text mode sets the label to 20 dp.
            holder.itemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        }
        return convertView;
    }

    public void setSelection(int position) {
        clickPosition = position;
    }

    public class ViewHolder {
        MarqueeTextView itemText;
        AppCompatImageView delImg;
    }
}
