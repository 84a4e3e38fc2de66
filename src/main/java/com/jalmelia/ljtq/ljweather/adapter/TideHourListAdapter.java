/*
 * Renders one column per hour of tide and weather data, filling time, weather, temperature,
 * pressure, humidity, tide, wave, water temperature and wind. The list is handed in by reference
 * through setData, which does not notify, so the caller must trigger a refresh afterwards; until a
 * list is set, no columns are shown. Each holder's layout is chosen from Global.AppBigText when it
 * is created. Binding also toggles two optional parts: the tide point labels, shown only when both
 * point height and time are present, and a right-hand line shown only in the column whose time is
 * "23".
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.TideHourBean;

import java.util.ArrayList;

public class TideHourListAdapter extends RecyclerView.Adapter<TideHourListAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setData is called; the adapter holds the caller's list itself, not a copy.
     */
    private ArrayList<TideHourBean> hozrizontallListDatas;
    public TideHourListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Returns the same list the adapter displays, so changes made through it show only after the
     * adapter is notified.
     */
    public ArrayList<TideHourBean> getData() {
        return this.hozrizontallListDatas;
    }


    @Override
    public int getItemCount() {
        return hozrizontallListDatas != null ? hozrizontallListDatas.size() : 0;
    }

    @Override
    public TideHourListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = null;
            // The flag is read only when a holder is created, so holders made before it changes
            // keep the earlier layout until RecyclerView creates new ones.
            if (Global.AppBigText) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tide_hozlistview_item_bigtext, parent, false);
            }else
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tide_hozlistview_item, parent, false);
            TideHourListAdapter.ViewHolder viewHolder = new TideHourListAdapter.ViewHolder(itemView);
            return viewHolder;

    }



    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TideHourListAdapter.ViewHolder holder, int position) {

        // Appending an empty string turns each value into text, so setText always gets a
        // CharSequence whatever the getter returns.
        holder.tv_timeNumber.setText(hozrizontallListDatas.get(position).getTimeNumber()+"");
        holder.tv_weatherName.setText(hozrizontallListDatas.get(position).getWeatherName()+"");
        holder.tv_temp.setText(hozrizontallListDatas.get(position).getTemp()+ "°");
        holder.tv_pressure.setText(hozrizontallListDatas.get(position).getPressure()+"");
        holder.tv_humidity.setText(hozrizontallListDatas.get(position).getHumidity()+"");
        holder.tv_tideHeight.setText(hozrizontallListDatas.get(position).getTideHeight()+"");
        holder.tv_waveHeight.setText(hozrizontallListDatas.get(position).getWaveHeight()+"");
        holder.tv_waterTemp.setText(hozrizontallListDatas.get(position).getWaterTemp()+"°");
        holder.tv_windSpeed.setText(hozrizontallListDatas.get(position).getSpeed()+"");
        // These getters supply drawable resource ids that are set directly on the image views.
        holder.tv_weatherIcon.setImageResource(hozrizontallListDatas.get(position).getWeatherIcon());
        holder.tv_tideHeightIcon.setImageResource(hozrizontallListDatas.get(position).getTideHeightIcon());
        holder.tv_windDirection.setImageResource(hozrizontallListDatas.get(position).getDirectionIcon());

        // Both values are needed. INVISIBLE rather than GONE keeps the labels' space, so every
        // column stays the same height. The else branch matters because a recycled holder may
        // still show the previous hour's labels.
        if (hozrizontallListDatas.get(position).getTidePointHeight()!=null&&hozrizontallListDatas.get(position).getTidePointTime()!=null) {
            holder.tv_tidePointTime.setVisibility(View.VISIBLE);
            holder.tv_tidePointHeight.setVisibility(View.VISIBLE);
            holder.tv_tidePointHeight.setText(hozrizontallListDatas.get(position).getTidePointHeight());
            holder.tv_tidePointTime.setText(hozrizontallListDatas.get(position).getTidePointTime());
        }else {
            holder.tv_tidePointTime.setVisibility(View.INVISIBLE);
            holder.tv_tidePointHeight.setVisibility(View.INVISIBLE);
        }

        // Only the column whose time text equals "23" shows the line; every other value, such as
        // "22" or "0", hides it, so a recycled holder does not keep it.
        if(hozrizontallListDatas.get(position).getTimeNumber().equals("23")){
            holder.tv_right_line.setVisibility(View.VISIBLE);
        }else {
            holder.tv_right_line.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Replaces the reference without notifying; call notifyDataSetChanged or similar afterwards
     * for the new rows to appear.
     */
    public void setData(ArrayList<TideHourBean> mData) {
        this.hozrizontallListDatas = mData;
    }

    /**
     * Caches every view a column binds, looked up once per inflated item; both layout variants
     * need these ids, or the lookups return null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_timeNumber;
        public TextView tv_weatherName;
        public TextView tv_temp;
        public TextView tv_pressure;
        public TextView tv_humidity;
        public TextView tv_tideHeight;
        public TextView tv_waveHeight;
        public TextView tv_waterTemp;
        public ImageView tv_windDirection;
        public TextView tv_windSpeed;
        public ImageView tv_weatherIcon;
        public ImageView tv_tideHeightIcon;
        public View tv_right_line;
        public TextView tv_tidePointHeight;
        public TextView tv_tidePointTime;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_timeNumber = itemView.findViewById(R.id.fragment_index_weather_chaoxi_date);
            tv_weatherName = itemView.findViewById(R.id.fragment_index_weather_chaoxi_weathername);
            tv_temp = itemView.findViewById(R.id.fragment_index_weather_chaoxi_temp);
            tv_pressure = itemView.findViewById(R.id.fragment_index_weather_chaoxi_pressure);
            tv_humidity = itemView.findViewById(R.id.fragment_index_weather_chaoxi_humidity);
            tv_tideHeight = itemView.findViewById(R.id.fragment_index_weather_chaoxi_tideheight_text);
            tv_waveHeight = itemView.findViewById(R.id.fragment_index_weather_chaoxi_waveheight);
            tv_waterTemp = itemView.findViewById(R.id.fragment_index_weather_chaoxi_watertemp);
            tv_windDirection = itemView.findViewById(R.id.fragment_index_weather_chaoxi_winddirection);
            tv_windSpeed = itemView.findViewById(R.id.fragment_index_weather_chaoxi_windspeed);
            tv_weatherIcon = itemView.findViewById(R.id.fragment_index_weather_chaoxi_weathericon);
            tv_tideHeightIcon = itemView.findViewById(R.id.fragment_index_weather_chaoxi_tideheight_img);
            tv_right_line = itemView.findViewById(R.id.fragment_index_weather_chaoxi_line1);
            tv_tidePointHeight = itemView.findViewById(R.id.fragment_index_weather_chaoxi_tideheight_point_text);
            tv_tidePointTime = itemView.findViewById(R.id.fragment_index_weather_chaoxi_tidetime_point_text);
        }
    }
}
