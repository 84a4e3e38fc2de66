/*
 * Lays out compact, large-text forecast cells in a BaseAdapter, with each view inflated once and
 * its holder kept in the view's tag. The first three positions get fixed labels for yesterday,
 * today and tomorrow, and later positions show the entry's date. Each cell shows the day icon, a
 * "max/min" temperature and the weather name. initView records the layout's text colors so that
 * getView can undo the gray styling of position 0 when a view is reused.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;

public class DayListAdapter1BigText extends BaseAdapter {
    private Context context;
    /**
     * Held by reference from the constructor and read only by position.
     */
    private ArrayList<DayListData> hozrizontallListDatas;

    public DayListAdapter1BigText(Context context, ArrayList<DayListData> hozrizontallListDatas) {
        this.hozrizontallListDatas = hozrizontallListDatas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Relies on the list passed at construction being non-null.
        return hozrizontallListDatas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index, boxed, not the forecast entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.fragment_index_weather_item01_bigtext, null);
            holder = new ViewHolder();
            initView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DayListData data = hozrizontallListDatas.get(i);
        // The labels depend only on position, not on the entry's date, so the list is read as
        // starting with yesterday.
        switch (i){
            case 0:
                holder.tv_date.setText("昨天");
                break;
            case 1:
                holder.tv_date.setText("今天");
                break;
            case 2:
                holder.tv_date.setText("明天");
                break;
            default:
                holder.tv_date.setText("" + data.getDate());
                break;
        }

        holder.tv_weather.setImageResource(data.getDay_weather());
        // Joins the two values with a slash, for example 30 and 22 give "30/22".
        holder.tv_temp.setText(data.getMaxtemp() + "/" + data.getMintemp());
        holder.tv_weather_name.setText(data.getWeatherName());

        // Position 0 (yesterday) is grayed on every bind; other positions get the layout's
        // original colors back, since views are recycled.
        if (i == 0) {
            holder.tv_date.setTextColor(context.getColor(R.color.white_gray));
            holder.tv_weather_name.setTextColor(context.getColor(R.color.white_gray));
            holder.tv_temp.setTextColor(context.getColor(R.color.white_gray));
        } else {
            holder.tv_date.setTextColor(holder.dateColors);
            holder.tv_weather_name.setTextColor(holder.nameColors);
            holder.tv_temp.setTextColor(holder.tempColors);
        }
        return convertView;
    }

    /**
     * The ColorStateList fields hold the inflated colors that getView restores for positions other
     * than 0.
     */
    public static class ViewHolder {
        private TextView tv_date,tv_weather_name,tv_temp;
        private LinearLayout mSelectBg;
        private ImageView tv_weather;
        private ColorStateList dateColors, nameColors, tempColors;
    }

    private void initView(ViewHolder holder, View convertView) {
        holder.tv_date = (TextView) convertView.findViewById(R.id.fragment_index_weather_item_date);
        holder.tv_temp = (TextView) convertView.findViewById(R.id.fragment_index_weather_item_temp);
        holder.tv_weather = (ImageView) convertView.findViewById(R.id.fragment_index_weather_item_dayweather_icon);

        holder.tv_weather_name = (TextView) convertView.findViewById(R.id.fragment_index_weather_item_weathername);
        holder.mSelectBg = (LinearLayout) convertView.findViewById(R.id.fragment_index_weather_item01_selectbg);
        // Captured immediately after inflation, before getView applies any gray, so these are the
        // layout's defaults.
        holder.dateColors = holder.tv_date.getTextColors();
        holder.nameColors = holder.tv_weather_name.getTextColors();
        holder.tempColors = holder.tv_temp.getTextColors();
    }

}
