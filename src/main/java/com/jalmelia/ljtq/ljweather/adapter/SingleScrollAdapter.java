/*
 * Feeds a list of strings to a list view, one row per string. The constructor seeds seven text
 * resources; setListAll replaces the list, addListAll appends to it and clearListAll empties it.
 * getCount and getView read that same list by index.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.R;

import java.util.ArrayList;
import java.util.List;

public class SingleScrollAdapter extends BaseAdapter {
    private List<String> list = new ArrayList<>();

    private final Context context;

    public SingleScrollAdapter(Context context) {
        this.context = context;

        // Seeds the default rows, so a new adapter shows these seven entries before any data is
        // set.
        list.add(context.getString(R.string.aurora_data_content1));
        list.add(context.getString(R.string.aurora_data_content2));
        list.add(context.getString(R.string.aurora_data_content3));
        list.add(context.getString(R.string.aurora_data_content4));
        list.add(context.getString(R.string.aurora_data_content5));
        list.add(context.getString(R.string.aurora_data_content6));
        list.add(context.getString(R.string.aurora_data_content7));
    }


    /**
     * 设置整组数据
     *
     * @param list 整组数据的集合
     *
     * @return 是否插入成功
     */
    public boolean setListAll(List<String> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }

        // The old rows are dropped before the input is checked, so passing null or an empty list
        // leaves the adapter empty and returns false.
        this.list.clear();
        boolean b = false;
        if (list != null && !list.isEmpty()) {
            b = this.list.addAll(list);
        }
        // Runs even when nothing was added, so the view always redraws after a replace.
        notifyDataSetChanged();
        return b;
    }

    /**
     * 获取整组数据
     *
     * @return 返回所有数据
     */
    public List<String> getListAll() {
        // Returns the adapter's own list, not a copy; changing it directly does not notify the
        // view.
        return list;
    }

    /**
     * 添加一组数据
     *
     * @param list 一组数据
     *
     * @return 是否添加成功
     */
    public boolean addListAll(List<String> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean b = false;
        if (list != null && !list.isEmpty()) {
            // New strings go after the existing rows. For null or empty input nothing changes and
            // the method returns false, but the view is still told to refresh.
            b = this.list.addAll(list);
        }

        notifyDataSetChanged();
        return b;
    }

    /**
     * 清空数据
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Unlike the two setters, this does not call notifyDataSetChanged, so the view has to be
        // refreshed separately after clearing.
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // No row object is exposed here; a row's string is reachable only through getListAll.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row from iten_single_scroll, using the parent for layout
        // params without attaching it, and shows the string at index i, which must be below
        // getCount.
        View root = LayoutInflater.from(context).inflate(R.layout.iten_single_scroll, viewGroup, false);
        TextView textView = root.findViewById(R.id.content);
        String s = list.get(i);
        textView.setText(s);
        return root;
    }
}
