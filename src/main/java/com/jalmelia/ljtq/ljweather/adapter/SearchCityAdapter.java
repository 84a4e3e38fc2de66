/*
 * Lists city names for a search box and filters them by case-insensitive substring. setmList
 * replaces the rows and drops the filter snapshot. The next filter pass copies the current rows
 * into mUnfilteredData, and every later pass searches that copy, so each new query runs against
 * the full set rather than the previous result. publishResults then points mList at the result
 * list, which getCount, getItem and getView read from.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.City;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 搜索城市的适配器
 *
 */
public class SearchCityAdapter extends BaseAdapter implements Filterable {
    private LinearLayout mSearchView;
    private Context context;

    public SearchCityAdapter(List<City> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    private List<City> mList;
    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (this.mList == null){
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions index the current mList, which after a filter pass holds only the matching
        // cities.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh view is inflated only when there is nothing to recycle; its ViewHolder rides in
        // the view tag so recycled views skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.searchcity_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.searchcity_item_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        City calentData = mList.get(position);
        viewHolder.tv_name.setText("" + calentData.getName()); //地址名称
        // Big-text mode sets the name to 25 dip.
        if (Global.AppBigText){
            viewHolder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        }
        return convertView;
    }

    /**
     * Notifies after every call. Passing null or empty clears the data.
     */
    public boolean setmList(List<City> mList) {
        // Clears this.mList in place. After a filter pass, that object is the snapshot or the
        // filtered list, so those contents are replaced too.
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
        this.mList.clear();
        boolean result = false;
        if (mList != null && !mList.isEmpty()) {
            result = this.mList.addAll(mList);
        }
        // Dropping the snapshot makes the next filter pass copy the new rows instead of searching
        // the old ones.
        mUnfilteredData = null;
        notifyDataSetChanged();

        return result;
    }

    public static class ViewHolder {
        public TextView tv_name;
    }

    public List<City> getListAll() {
        return mList;
    }
    //过滤器
    @Override
    public Filter getFilter() {
        // One filter instance is created on first request and reused, so the filter state stays in
        // one place.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }
    /**
     * Holds the last non-empty query's matches; an empty query leaves the previous value in place,
     * and it is null before any such query.
     */
    public ArrayList<City> getFilteredList() {
        return filterData;
    }
    private ArrayList<City> filterData;
    private ArrayFilter mFilter;
    private ArrayList<City> mUnfilteredData;
    public class ArrayFilter extends Filter {
        private ArrayFilter() {}

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // Snapshot taken on the first filter pass after setmList. Later passes search this copy.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>(mList);
            }
            // An empty or null query returns the snapshot list itself, not a copy.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<City> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                // The query and the names are both lowercased. Matching is by
                // substring anywhere, so "ab" matches "cabin".
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<City> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();
                ArrayList<City> newValues = new ArrayList<City>(count);
                for (int i = 0; i < count; i++) {
                    City value = unfilteredValues.get(i);
                    // Null cities and cities with a null name are skipped, so they never match a
                    // non-empty query.
                    if (value != null) {
                        if (value.getName() == null){
                            continue;
                        }
                        if (value.getName().toLowerCase().indexOf(prefixString) != -1){
                            //搜索的结果 添加到新的集合中
                            newValues.add(value);
                        }
                    }
                }
                //将搜索的结果赋值
                filterData = newValues;
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }
        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The adapter now reads from the result list. A non-zero count refreshes the view;
            // zero marks the data invalid.
            mList = (List<City>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
