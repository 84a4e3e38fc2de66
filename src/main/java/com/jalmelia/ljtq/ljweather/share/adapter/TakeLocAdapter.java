/*
 * Feeds a list of MapCity places into TakeLocHolder rows, all of one view type, and passes the
 * item click listener on to each holder; the row count comes from the list reference kept here.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseAdapter;
import com.jalmelia.ljtq.ljweather.base.BaseHolder;
import com.jalmelia.ljtq.ljweather.pojo.MapCity;
import com.jalmelia.ljtq.ljweather.share.listener.OnItemLocClickListener;

import java.util.List;

public class TakeLocAdapter extends BaseAdapter<MapCity> {
    private List<MapCity> list; // 地点数据集
    private final Context context; // 上下文
    private final int ITEM_TEXT = 0; // 文本类型
    private OnItemLocClickListener listener; // 文本item监听器


    /**
     * The same list reference goes to the base class and to the local field that getHolderCount
     * reads.
     */
    public TakeLocAdapter(Context context, List<MapCity> list, OnItemLocClickListener listener) {
        super(context, list);
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    private int pos;
    /**
     * Stores the given index in pos.
     */
    public void isSelect(int i){
        pos = i;
    }

    @Override
    public int getHolderType(int position) {
        return ITEM_TEXT;
    }

    @Override
    public BaseHolder createBaseHolder(ViewGroup parent, int viewType) {
        // getHolderType always returns ITEM_TEXT; any other viewType gets null.
        if (viewType == ITEM_TEXT) {
            View v = LayoutInflater.from(context).inflate(R.layout.layout_takeliclist_item, parent, false);
            return new TakeLocHolder(v, listener);
        }
        return null;
    }

    @Override
    public int getHolderCount() {
        return list == null ? 0 : list.size();
    }
}
