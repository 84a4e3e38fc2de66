/*
 * Supplies rows for a list of warning types, each row showing the item's label followed by "类型".
 * The adapter keeps the list passed to its constructor. setListAll empties that list, copies in
 * new items and calls notifyDataSetChanged so the list view redraws. getView reuses recycled rows
 * through the ViewHolder stored in each row's tag.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class ReportWarningTypeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<WarningTypeEntity.Result.WarningType> hozrizontallListDatas;
    public ReportWarningTypeAdapter(Context context, ArrayList<WarningTypeEntity.Result.WarningType> hozrizontallListDatas) {
        this.hozrizontallListDatas = hozrizontallListDatas;
        this.context = context;
    }
    private int curPos = 0;
    /**
     * Stores the chosen position in curPos and asks the list view to redraw.
     */
    public void setCurPro(int pos){
        curPos=pos;
        notifyDataSetChanged();
    }
    /**
     * The list is cleared before copying, so null or an empty list leaves zero rows; returns true
     * only when items were added.
     */
    public boolean setListAll(List<WarningTypeEntity.Result.WarningType> list) {
        boolean addSuc = false;
        if (hozrizontallListDatas == null) {
            hozrizontallListDatas = new ArrayList<>();
        }
        hozrizontallListDatas.clear();
        if ((null != list) && (!list.isEmpty())) {
            addSuc = hozrizontallListDatas.addAll(list);
        }
        notifyDataSetChanged();
        return addSuc;
    }
    @Override
    public int getCount() {
        return hozrizontallListDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // A row is inflated only when no recycled view is passed in; the holder stored as its tag
        // saves the view lookups on later binds.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_warning_report_type, null);
            mViewHolder = new ViewHolder();
            initView(mViewHolder, convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        WarningTypeEntity.Result.WarningType item = hozrizontallListDatas.get(position);
        // For example, a label of "暴雨" is shown as "暴雨类型".
        mViewHolder.tv_name.setText(item.getLabel()+"类型");
        return convertView;
    }

    private void initView(ViewHolder mViewHolder, View convertView) {
        mViewHolder.tv_name = convertView.findViewById(R.id.tv_name);
        mViewHolder.isSelect = convertView.findViewById(R.id.isSelect);

    }

    static class ViewHolder {
        public TextView tv_name;
        public View isSelect;
    }

}
