/*
 * Fills a row of daily forecast columns in a BaseAdapter, with each view inflated once and its
 * holder kept in the view's tag. getView writes the date, weekday, icons, temperatures and wind,
 * and sets both column blocks to one sixth of the screen width. It highlights position 1 with a
 * selected background and dims position 0. Because a recycled view may have been styled for
 * another position, initView records the layout's original text colors, background and icon
 * alphas, and getView puts them back for every other position. setListAll replaces the data and
 * notifies the view.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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

public class DayListAdapter1 extends BaseAdapter {
    private Context context;
    /**
     * Held by reference from the constructor, so setListAll clears and refills the caller's list
     * object.
     */
    private ArrayList<DayListData> hozrizontallListDatas;
    public DayListAdapter1(Context context, ArrayList<DayListData> hozrizontallListDatas){
        this.hozrizontallListDatas =hozrizontallListDatas;
        this.context=context;
    }

    @Override
    public int getCount() {
        // Relies on the list passed at construction being non-null.
        return hozrizontallListDatas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself, boxed, not the forecast entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    // 每个 item 的宽度为屏幕宽度的六分之一
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            // Inflating with a null parent yields a view without parent layout params; the blocks
            // are given explicit params below.
            convertView = LinearLayout.inflate(context,R.layout.fragment_index_weather_item01,null);
            holder = new ViewHolder();
            initView(holder,convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        DayListData data = hozrizontallListDatas.get(i);
        holder.tv_date.setText(""+data.getDate());
        holder.tv_week.setText(""+data.getWeek());
        holder.tv_day_weather.setImageResource(data.getDay_weather());
        holder.tv_maxtemp.setText(data.getMaxtemp());
        // Integer division: on a 1080-pixel-wide screen each block is 180 pixels wide. Fresh
        // params are built on every bind.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.getScreenWeight(context) / 6, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.linearLayout1.setLayoutParams(layoutParams);


        holder.tv_mintemp.setText(""+data.getMintemp());
        holder.tv_night_weather.setImageResource(data.getNight_weather());
        holder.tv_wind.setText(data.getWind_direction());
        holder.tv_wind_rank.setText(data.getWind());
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DisplayUtils.getScreenWeight(context) / 6, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.linearLayout2.setLayoutParams(layoutParams1);
        // These styles are set here and restored to the inflated defaults for other positions.
        if (i == 1){
            // Position 1 gets the selected background.
            holder.mSelectBg.setBackgroundResource(R.drawable.weather_circle_shape_white_select);
        } else {
            // Restores the background captured at inflation, so a view recycled from position 1
            // loses the highlight.
            holder.mSelectBg.setBackground(holder.defaultSelectBg);
        }
        if (i == 0){

            // Position 0 is grayed; tv_wind_rank is not part of this styling.
            holder.tv_date.setTextColor(context.getColor(R.color.white_gray));
            holder.tv_week.setTextColor(context.getColor(R.color.white_gray));
            holder.tv_maxtemp.setTextColor(context.getColor(R.color.white_gray));
            holder.tv_mintemp.setTextColor(context.getColor(R.color.white_gray));
            holder.tv_wind.setTextColor(context.getColor(R.color.white_gray));

            // Icons for position 0 are dimmed to 60% opacity.
            holder.tv_day_weather.setAlpha(0.6F);
            holder.tv_night_weather.setAlpha(0.6F);
        } else {
            // Indexes follow the order the array is built in initView: date, week, max temp, min
            // temp, wind.
            holder.tv_date.setTextColor(holder.defaultTextColors[0]);
            holder.tv_week.setTextColor(holder.defaultTextColors[1]);
            holder.tv_maxtemp.setTextColor(holder.defaultTextColors[2]);
            holder.tv_mintemp.setTextColor(holder.defaultTextColors[3]);
            holder.tv_wind.setTextColor(holder.defaultTextColors[4]);

            holder.tv_day_weather.setAlpha(holder.defaultDayAlpha);
            holder.tv_night_weather.setAlpha(holder.defaultNightAlpha);
        }
        return convertView;
    }

    /**
     * Clears before adding, so null or empty input leaves the adapter empty and returns false. It
     * always notifies.
     */
    public boolean setListAll(List<DayListData> dayListData) {
        if (hozrizontallListDatas == null) {
            hozrizontallListDatas = new ArrayList<>();
        }
        hozrizontallListDatas.clear();
        boolean flag = false;
        if (dayListData != null && !dayListData.isEmpty()) {
            flag = hozrizontallListDatas.addAll(dayListData);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Besides the views, holds the styling captured at inflation that getView restores for
     * positions that are not specially styled.
     */
    public static class ViewHolder{
        public TextView tv_maxtemp;
        public TextView tv_date;
        private ImageView tv_day_weather;
        public TextView tv_week;
        public TextView tv_mintemp;
        private ImageView tv_night_weather;
        public TextView tv_wind;
        public TextView tv_wind_rank;
        private LinearLayout linearLayout1, linearLayout2,mSelectBg;
        private ColorStateList[] defaultTextColors;
        private Drawable defaultSelectBg;
        private float defaultDayAlpha, defaultNightAlpha;
    }
    /**
     * Must run right after inflation and before getView styles anything, so that the captured
     * colors, background and alphas are the layout's own values.
     */
    private void initView(ViewHolder holder, View convertView) {
        holder.tv_week = (TextView) convertView.findViewById(R.id.fragment_index_weather_item_dateTime);
        holder.tv_date = (TextView) convertView.findViewById(R.id.fragment_index_weather_item_date);
        holder.tv_maxtemp = (TextView) convertView.findViewById(R.id.fragment_index_weather_item_maxtemp);
        holder.tv_day_weather = (ImageView) convertView.findViewById(R.id.fragment_index_weather_item_dayweather_icon);

        holder.linearLayout1 = (LinearLayout) convertView.findViewById(R.id.fragment_index_weather_item01_linearlayout);

        holder.tv_mintemp = (TextView) convertView.findViewById(R.id.fragment_index_weather_item_mintemp);
        holder.tv_wind= (TextView) convertView.findViewById(R.id.fragment_index_weather_item_wind);
        holder.tv_wind_rank= (TextView) convertView.findViewById(R.id.fragment_index_weather_item_wind_rank);
        holder.tv_night_weather = (ImageView) convertView.findViewById(R.id.fragment_index_weather_item_nightweather_icon);
        holder.linearLayout2 = (LinearLayout) convertView.findViewById(R.id.fragment_index_weather_item02_linearlayout);
        holder.mSelectBg = (LinearLayout) convertView.findViewById(R.id.fragment_index_weather_item01_selectbg);
        // The order here fixes the meaning of each index used in getView.
        holder.defaultTextColors = new ColorStateList[]{holder.tv_date.getTextColors(), holder.tv_week.getTextColors(),
                holder.tv_maxtemp.getTextColors(), holder.tv_mintemp.getTextColors(), holder.tv_wind.getTextColors()};
        holder.defaultSelectBg = holder.mSelectBg.getBackground();
        holder.defaultDayAlpha = holder.tv_day_weather.getAlpha();
        holder.defaultNightAlpha = holder.tv_night_weather.getAlpha();
    }

}
