/*
 * Supplies compact day rows, each with a label, a weather icon, a "max/min" temperature and a
 * weather name. The first three positions are labelled 昨天, 今天 and 明天, later ones by their date,
 * and the first row is greyed. Rows are recycled through a ViewHolder that also keeps the layout's
 * original text colours, so they can be restored. The list passed to the constructor is used as it
 * is.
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

import java.util.ArrayList;

public class TravelDayListAdapterBigText extends BaseAdapter {
    private Context context;
    private ArrayList<DayListData> hozrizontallListDatas;
    public TravelDayListAdapterBigText(Context context, ArrayList<DayListData> hozrizontallListDatas) {
        this.hozrizontallListDatas = hozrizontallListDatas;
        this.context = context;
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
        // Inflates only when no recycled row is passed in; otherwise the holder stored as the
        // row's tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_travel_day_item_bigtext, null);
            mViewHolder = new ViewHolder();
            initView(mViewHolder, convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        DayListData item = hozrizontallListDatas.get(position);
        // Labels depend only on the position, not on the item: 0 is "昨天", 1 "今天" and 2 "明天", and
        // position 3 onward shows getDate, so row 4 shows the fifth item's date.
        switch (position){
            case 0:
                mViewHolder.tv_date.setText("昨天");
                break;
            case 1:
                mViewHolder.tv_date.setText("今天");
                break;
            case 2:
                mViewHolder.tv_date.setText("明天");
                break;
            default:
                mViewHolder.tv_date.setText("" + item.getDate());
                break;
        }
        // getDay_weather is a drawable resource id; every row uses the daytime icon.
        mViewHolder.tv_weather.setImageResource(item.getDay_weather());
        // Joins the two temperatures with a slash, so max "25" and min "18" show as "25/18".
        mViewHolder.tv_temp.setText(item.getMaxtemp()+"/"+item.getMintemp());
        mViewHolder.tv_weather_name.setText(item.getWeatherName());
        //改昨天的颜色
        // Row 0 is greyed on every bind; other rows get the layout's colours back, since rows are
        // recycled.
        if(position==0){
            mViewHolder.tv_date.setTextColor(context.getColor(R.color.color_7a7a7a)) ;
            mViewHolder.tv_weather_name.setTextColor(context.getColor(R.color.color_7a7a7a)) ;
            mViewHolder.tv_temp.setTextColor(context.getColor(R.color.color_7a7a7a)) ;
        } else {
            mViewHolder.tv_date.setTextColor(mViewHolder.dateColors);
            mViewHolder.tv_weather_name.setTextColor(mViewHolder.nameColors);
            mViewHolder.tv_temp.setTextColor(mViewHolder.tempColors);
        }
        return convertView;
    }

    private void initView(ViewHolder mViewHolder, View convertView) {
        mViewHolder.tv_date = convertView.findViewById(R.id.fragment_index_weather_item_date);
        mViewHolder.tv_temp = convertView.findViewById(R.id.fragment_index_weather_item_temp);
        mViewHolder.tv_weather = convertView.findViewById(R.id.fragment_index_weather_item_dayweather_icon);
        mViewHolder.tv_weather_name = convertView.findViewById(R.id.fragment_index_weather_item_weathername);
        mViewHolder.mSelectBg = convertView.findViewById(R.id.fragment_index_weather_item01_selectbg);
        // Read before any setTextColor call, so these are the layout's own colours, which the else
        // branch in getView restores.
        mViewHolder.dateColors = mViewHolder.tv_date.getTextColors();
        mViewHolder.nameColors = mViewHolder.tv_weather_name.getTextColors();
        mViewHolder.tempColors = mViewHolder.tv_temp.getTextColors();
    }

    /**
     * One per inflated row, holding its views and their original colour state lists.
     */
    static class ViewHolder {
        private TextView tv_date;
        private TextView tv_temp;
        private ImageView tv_weather;
        private TextView tv_weather_name;
        private LinearLayout mSelectBg;
        private ColorStateList dateColors, nameColors, tempColors;
    }


}
