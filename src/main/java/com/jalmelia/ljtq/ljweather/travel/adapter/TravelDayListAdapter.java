/*
 * Supplies one row per forecast day, showing date, weekday, day and night weather icons,
 * temperatures and wind. setListAll replaces the data and triggers a redraw. getView reuses
 * recycled rows through a ViewHolder, sets a fixed width on two blocks of each row from the screen
 * width, and dims the first row. Each holder records the layout's text colours when its row is
 * first inflated, so a recycled row can be restored after it has been dimmed.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.DayListData;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelDayListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list passed to the constructor is kept, not copied, so setListAll clears and refills
     * that same object; it must be non-null before getCount runs unless setListAll has created it.
     */
    private ArrayList<DayListData> hozrizontallListDatas;
    public TravelDayListAdapter(Context context, ArrayList<DayListData> hozrizontallListDatas) {
        this.hozrizontallListDatas = hozrizontallListDatas;
        this.context = context;
    }

    /**
     * Null or empty input leaves zero rows; returns true only when items were added.
     */
    public boolean setListAll(List<DayListData> list) {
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
        // A row is inflated only when no recycled view is passed in; its holder is saved as the
        // tag so later binds skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_travel_day_item, null);
            mViewHolder = new ViewHolder();
            initView(mViewHolder, convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        DayListData item = hozrizontallListDatas.get(position);
        mViewHolder.tv_date.setText("" + item.getDate());
        mViewHolder.tv_week.setText("" + item.getWeek());
        // getDay_weather supplies a drawable resource id, which is used directly as the icon.
        mViewHolder.tv_day_weather.setImageResource(item.getDay_weather());
        mViewHolder.tv_maxtemp.setText(item.getMaxtemp());
        //控制林总宽度
        int screenWeight = DisplayUtils.getScreenWeight(context);
        int blockWidth = screenWeight / 6;
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(blockWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mViewHolder.linearLayout1.setLayoutParams(params1);

        mViewHolder.tv_mintemp.setText("" + item.getMintemp());
        mViewHolder.tv_night_weather.setImageResource(item.getNight_weather());
        mViewHolder.tv_wind.setText(item.getWind_direction());
        // tv_wind shows the wind direction and tv_wind_rank the wind value; only tv_wind is dimmed
        // on the first row.
        mViewHolder.tv_wind_rank.setText(item.getWind());
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(blockWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mViewHolder.linearLayout2.setLayoutParams(params2);
        // The first row is dimmed: its text turns grey and its weather icons are 60% opaque. Other
        // rows get the layout's colours and full opacity back, since rows are recycled.
        if(position==0){
            mViewHolder.tv_date.setTextColor(context.getColor(R.color.color_7a7a7a)) ;
            mViewHolder.tv_week.setTextColor(context.getColor(R.color.color_7a7a7a)) ;
            mViewHolder.tv_maxtemp.setTextColor(context.getColor(R.color.color_7a7a7a)) ;
            mViewHolder.tv_mintemp.setTextColor(context.getColor(R.color.color_7a7a7a)) ;
            mViewHolder.tv_wind.setTextColor(context.getColor(R.color.color_7a7a7a)) ;
            mViewHolder.tv_day_weather.setAlpha(0.6f);
            mViewHolder.tv_night_weather.setAlpha(0.6f);
        } else {
            // The indices follow the order in which initView builds defaultTextColors: date, week,
            // max, min, wind.
            mViewHolder.tv_date.setTextColor(mViewHolder.defaultTextColors[0]);
            mViewHolder.tv_week.setTextColor(mViewHolder.defaultTextColors[1]);
            mViewHolder.tv_maxtemp.setTextColor(mViewHolder.defaultTextColors[2]);
            mViewHolder.tv_mintemp.setTextColor(mViewHolder.defaultTextColors[3]);
            mViewHolder.tv_wind.setTextColor(mViewHolder.defaultTextColors[4]);
            mViewHolder.tv_day_weather.setAlpha(1f);
            mViewHolder.tv_night_weather.setAlpha(1f);
        }
        return convertView;
    }

    private void initView(ViewHolder mViewHolder, View convertView) {
        mViewHolder.tv_week = convertView.findViewById(R.id.fragment_index_weather_item_dateTime);
        mViewHolder.tv_date = convertView.findViewById(R.id.fragment_index_weather_item_date);
        mViewHolder.tv_maxtemp = convertView.findViewById(R.id.fragment_index_weather_item_maxtemp);
        mViewHolder.tv_day_weather = convertView.findViewById(R.id.fragment_index_weather_item_dayweather_icon);
        mViewHolder.linearLayout1 = convertView.findViewById(R.id.fragment_index_weather_item01_linearlayout);

        mViewHolder.tv_mintemp = convertView.findViewById(R.id.fragment_index_weather_item_mintemp);
        mViewHolder.tv_wind = convertView.findViewById(R.id.fragment_index_weather_item_wind);
        mViewHolder.tv_wind_rank = convertView.findViewById(R.id.fragment_index_weather_item_wind_rank);
        mViewHolder.tv_night_weather = convertView.findViewById(R.id.fragment_index_weather_item_nightweather_icon);
        mViewHolder.linearLayout2 = convertView.findViewById(R.id.fragment_index_weather_item02_linearlayout);
        mViewHolder.mSelectBg = convertView.findViewById(R.id.fragment_index_weather_item01_selectbg);
        // Colours are read right after lookup, before getView changes any of them, so they hold
        // the layout's own ColorStateLists.
        mViewHolder.defaultTextColors = new ColorStateList[]{mViewHolder.tv_date.getTextColors(), mViewHolder.tv_week.getTextColors(),
                mViewHolder.tv_maxtemp.getTextColors(), mViewHolder.tv_mintemp.getTextColors(), mViewHolder.tv_wind.getTextColors()};
    }

    /**
     * Caches one row's views plus their original text colours; each inflated row owns one holder.
     */
    static class ViewHolder {
        public TextView tv_week;
        public TextView tv_date;
        public TextView tv_maxtemp;
        private ImageView tv_day_weather;
        private LinearLayout mSelectBg;
        private LinearLayout linearLayout1;
        public TextView tv_wind;
        public TextView tv_wind_rank;
        private ImageView tv_night_weather;
        private LinearLayout linearLayout2;
        public TextView tv_mintemp;
        private ColorStateList[] defaultTextColors;
    }



}
