/*
 * Adapter for a list of cities showing name and area rows, with a Filter that keeps cities whose
 * name contains the typed text, ignoring case. On its first run the filter copies the full list
 * into mUnfilteredData and searches that snapshot from then on; publishResults swaps mList for the
 * result, so mList, getListAll and getFilteredList all reflect the latest filter. setmList
 * replaces the data and drops the snapshot so the next filter pass copies the new cities.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.pojo.MapCity;

import java.util.ArrayList;
import java.util.List;

public class ShareSearchCityAdapter extends BaseAdapter implements Filterable {
    /**
     * The rows being shown: at first the list given to the constructor, stored without copying,
     * and after each filter pass the list that filter produced.
     */
    private List<MapCity> mList;
    private ArrayFilter mFilter;
    private Context context;
    /**
     * Full data the filter searches; null means the next filter pass copies it from mList.
     */
    private ArrayList<MapCity> mUnfilteredData;


    public ShareSearchCityAdapter(List<MapCity> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public boolean setmList(List<MapCity> mList) {
        boolean isSuccess = false;
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
        this.mList.clear();
        // Returns true only for a non-empty argument; null or empty input leaves no rows.
        if (mList != null && !mList.isEmpty()) {
            isSuccess = this.mList.addAll(mList);
        }
        // Dropping the snapshot makes the next performFiltering copy the new data instead of
        // searching the old cities.
        mUnfilteredData = null;
        notifyDataSetChanged();
        return isSuccess;

    }

    public List<MapCity> getListAll() {
        return mList;
    }

    /**
     * The same list getListAll returns; after publishResults it is the last filter result.
     */
    public List<MapCity> getFilteredList() {
        return mList;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // Inflates the row and caches its views in the tag only when nothing is recycled; a
        // recycled view brings its holder back through getTag.
        if (convertView == null) {
            view = View.inflate(context, R.layout.share_searchcity_list_item, null);
            viewHolder  = new ViewHolder();
            viewHolder.tv_name = view.findViewById(R.id.searchcity_item_text1);
            viewHolder.tv_area = view.findViewById(R.id.searchcity_item_text2);
            viewHolder.tv_distance = view.findViewById(R.id.searchcity_item_text3);
            view.setTag(viewHolder);
        }else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        MapCity citylist = mList.get(position);
        viewHolder.tv_name.setText(citylist.getName());
        viewHolder.tv_area.setText(citylist.getArea());
        return view;
    }

    public static class ViewHolder {
        public TextView tv_name;
        public TextView tv_area;
        public TextView tv_distance;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every query goes through the same filter and the same
        // snapshot.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    public class ArrayFilter extends Filter{
        private ArrayFilter() {}

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The snapshot is taken on the first pass after construction or setmList. Later
            // queries search it, not the current mList.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>(mList);
            }
            // A null or empty query returns the snapshot list itself, not a copy, and that list
            // then becomes mList.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<MapCity> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<MapCity> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();
                final ArrayList<MapCity> newValues = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    MapCity value = unfilteredValues.get(i);
                    if (value != null && value.getName() != null) {
                        // Matches anywhere in the name, not only at the start. The query and the
                        // name are both lowercased, so "AN" and "an" both match
                        // "Xian".
                        int index = value.getName().toLowerCase().indexOf(prefixString);
                        if (index != -1) {
                            newValues.add(value);
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The unchecked cast holds because performFiltering always stores an ArrayList of
            // MapCity in values.
            mList = (List<MapCity>) filterResults.values;
            // With zero matches the view is told the data is invalid instead of changed, so no
            // rows are shown.
            if (filterResults.count > 0) {
                notifyDataSetChanged(); //有过滤结果，显示过滤结果
            } else {
                notifyDataSetInvalidated(); //没有过滤结果，去除所有数据显示
            }
        }
    }
}
