/*
 * Binds a list of hourly forecast items to rows built from the hozlistview_item layout, each
 * showing time, temperature, cloud, humidity, wind, visibility, AQI and weather icons. The caller
 * hands the list in with setData, and getCount and getView then read that same list. getView
 * inflates a row only when no recycled view is given, and caches its child views in a ViewHolder
 * stored as the view's tag. Rows with precipitation get a vertical progress bar whose height grows
 * with the amount and whose colour and drawable depend on whether the precipitation type mentions
 * snow.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.HourListData;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import java.util.ArrayList;

/**
 * 该适配器用于首页传递逐小时数据给列表
 */
public class HourListAdapter extends BaseAdapter {


    /**
     * Used to inflate rows and to resolve colours, drawables and dp sizes while binding.
     */
    private Context context;
    public HourListAdapter(Context context) {
        this.context = context;
    }
    /**
     * Assigned only by setData and not copied, so changes made by the caller to the same list show
     * up after the next refresh; getCount reads it with no null check, so setData must run before
     * the list view asks for rows.
     */
    private ArrayList<HourListData> hozrizontallListDatas;


    //列表子项需要显示的内容
    public static class ViewHolder {
        /**
         * Filled once by initView when a row is first inflated and reused afterwards through the
         * row's tag, so no findViewById runs when views are recycled.
         */
        public TextView tv_timeNumber;
        public TextView tv_temp;
        public TextView tv_cloud;
        public TextView tv_speed;
        public TextView tv_direction;
        public TextView tv_humidity;
        public TextView tv_water;
        public TextView tv_wind_speed;
        public TextView tv_aqi;
        private LinearLayout tv_right_line;
        public TextView tv_visiable;
        private ImageView tv_weathericon;
        private ImageView tv_wind_direction;
        public TextView tv_weathername;
        private ProgressBar tv_progressBar;
        public TextView tv_progressBar_text;
    }


    /**
     * 获取子项控件的引用
     * */
    private void initView(ViewHolder holder, View view) {
        // Maps layout ids to holder fields; the id numbering does not follow the field order, so
        // for example the humidity text comes from item2_text01 while the rest come from item1
        // ids.
        holder.tv_timeNumber = view.findViewById(R.id.fragment_index_weather_item1_text01);
        holder.tv_temp = view.findViewById(R.id.fragment_index_weather_item1_text02);
        holder.tv_cloud = view.findViewById(R.id.fragment_index_weather_item1_text03);
        holder.tv_humidity = view.findViewById(R.id.fragment_index_weather_item2_text01);
        holder.tv_water = view.findViewById(R.id.fragment_index_weather_item2_text05);
        holder.tv_speed = view.findViewById(R.id.fragment_index_weather_item1_text07);
        holder.tv_weathericon = view.findViewById(R.id.fragment_index_weather_item1_img);
        holder.tv_direction = view.findViewById(R.id.fragment_index_weather_item1_text06);
        holder.tv_wind_speed = view.findViewById(R.id.fragment_index_weather_item1_text09);
        holder.tv_right_line = (LinearLayout)view.findViewById(R.id.fragment_index_weather_item_line1);
        holder.tv_aqi = view.findViewById(R.id.fragment_index_weather_item1_text04);
        holder.tv_visiable = view.findViewById(R.id.fragment_index_weather_item1_text05);
        holder.tv_weathername = view.findViewById(R.id.fragment_index_weather_item1_text08);
        holder.tv_wind_direction = view.findViewById(R.id.fragment_index_weather_item1_img2);
        holder.tv_progressBar = view.findViewById(R.id.fragment_index_weather_item1_progress);
        holder.tv_progressBar_text = view.findViewById(R.id.fragment_index_weather_item1_progress_text);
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is offered, so a new row is inflated and its
        // holder attached as a tag; otherwise the holder from the earlier inflation is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.hozlistview_item, null);
            holder = new ViewHolder();
            //获取子布局内部小控件的初始化
            initView(holder, convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Every field below is set on each call, because a recycled row still carries the values
        // of whatever hour it showed before.
        HourListData hourListData = hozrizontallListDatas.get(position);
        holder.tv_timeNumber.setText(hourListData.getTimeNumber()+"");
        holder.tv_temp.setText(hourListData.getTemp()+"°");
        holder.tv_cloud.setText(hourListData.getCloud()+"");
        holder.tv_humidity.setText(hourListData.getHumidity()+"");
        holder.tv_water.setText(hourListData.getWater()+"");
        holder.tv_speed.setText(hourListData.getSpeed()+"");
        holder.tv_wind_speed.setText(hourListData.getWind_speed()+"");
        holder.tv_weathericon.setImageResource(hourListData.getWeatherIcon());
        holder.tv_wind_direction.setImageResource(hourListData.getWind_direction());
        holder.tv_weathername.setText(hourListData.getWeatherName());
        holder.tv_weathername.setFocusable(true);
        holder.tv_direction.setText(hourListData.getDirection());
        holder.tv_visiable.setText(hourListData.getVisibility());
        holder.tv_aqi.setText(hourListData.getAqi());
        holder.tv_aqi.setFocusable(true);
        // The divider is shown only on the row whose hour text is "23", and is set to INVISIBLE
        // otherwise so a recycled row does not keep a divider from an earlier position.
        if(hourListData.getTimeNumber().equals("23")){
            holder.tv_right_line.setVisibility(View.VISIBLE);
        }else {
            holder.tv_right_line.setVisibility(View.INVISIBLE);
        }
        // Only the exact strings "0.0" and "0.00" hide the bar and its label; any other text,
        // including "0", goes to the branch that shows them.
        if(hourListData.getWater().equals("0.0")||hourListData.getWater().equals("0.00")){
            //不显示
            holder.tv_progressBar_text.setVisibility(View.INVISIBLE);
            holder.tv_progressBar.setVisibility(View.INVISIBLE);
        }else {
            holder.tv_progressBar_text.setVisibility(View.VISIBLE);
            holder.tv_progressBar.setVisibility(View.VISIBLE);
            // The type string is checked for the substring "SNOW"; any other type, including an
            // empty one, gets the rain colour and drawable.
            if(hourListData.getWaterType().contains("SNOW")){
                holder.tv_progressBar_text.setTextColor(context.getColor(R.color.laber_snow));
                holder.tv_progressBar.setProgressDrawable(context.getDrawable(R.drawable.index_item_precipitation_snow));
            }else {
                holder.tv_progressBar_text.setTextColor(context.getColor(R.color.laber_rain));
                holder.tv_progressBar.setProgressDrawable(context.getDrawable(R.drawable.index_item_precipitation_rain));
            }
            holder.tv_progressBar_text.setText(hourListData.getWater());
            // Max and progress are set to the same value (the amount times ten, truncated), so the
            // bar is always drawn full and its height alone shows the amount.
            holder.tv_progressBar.setMax(Double.valueOf(SystemUtil.safeConvert(hourListData.getWater())*10).intValue());
            holder.tv_progressBar.setProgress(Double.valueOf(SystemUtil.safeConvert(hourListData.getWater())*10).intValue());
            double progress = Double.valueOf(SystemUtil.safeConvert(hourListData.getWater())*10).intValue();
            // Height scales linearly with the amount: an amount of 2.5 gives 25, so size is 0.05
            // and the bar is 5% of dp2px(context,230); an amount of 50 gives the full 230 dp
            // figure, and larger amounts exceed it.
            double size = progress/500;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context,20),new Double(DisplayUtils.dp2px(context,230)*size).intValue());
            holder.tv_progressBar.setLayoutParams(layoutParams);
        }

        return convertView;
    }

    /**
     * 向适配器中添加子项所要显示的数据
     * */
    public void setData(ArrayList<HourListData> data) {
        // Stores the reference only and does not call notifyDataSetChanged, so the caller must
        // refresh the list view after replacing the data.
        hozrizontallListDatas = data;
    }

    /**
     * 获取适配器中数据
     * */
    public ArrayList<HourListData> getData() {
        return hozrizontallListDatas;
    }
}
