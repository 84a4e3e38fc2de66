/*
 * Binds hourly weather rows to the cells of a horizontal RecyclerView, one HourListData per cell:
 * time, temperature, cloud, humidity, wind, visibility, AQI and a precipitation bar. The largest
 * water value in the list sets maxProgress, which never drops below its starting 50 through
 * getMax, and every bar height is scaled against it. The constructor and setData both recompute
 * that maximum, and setData always refreshes the view. setCloudsData and setTemperaturesData store
 * bitmap lists and refresh only when hour rows and both bitmap lists are present.
 * Global.AppBigText picks the cell layout at the moment each holder is created.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.HourListData;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressLint("NotifyDataSetChanged")
public class NewHourListAdapter  extends RecyclerView.Adapter<NewHourListAdapter.ViewHolder> {
    private Context context; //上下文
    private int createViewCount = 0;
    /**
     * Backing rows. The constructor keeps the caller's list object itself, so a later setData
     * clears and refills that same caller-owned list.
     */
    private ArrayList<HourListData> hozrizontallListDatas; //时间数据
    //参数
    private double maxProgress = 50.0;

    /**
     * 构造器
     * @param hozrizontallListDatas
     */
    public NewHourListAdapter(ArrayList<HourListData> hozrizontallListDatas , Context context){
        this.hozrizontallListDatas = hozrizontallListDatas;
        this.context = context;
        // getMax reads index 0 without checking, so it is only reached with at least one row.
        if (hozrizontallListDatas != null){
            if (hozrizontallListDatas.size() > 0){
                getMax(hozrizontallListDatas);
            }
        }
    }

    /**
     * Refreshes only when there is at least one hour row and both clouds and temperatures hold at
     * least one bitmap; if any of them is null or empty the call does nothing.
     */
    private void notifyData(){
        if (hozrizontallListDatas == null){
            return;
        }
        if (hozrizontallListDatas.size() <= 0){
            return;
        }
        if (clouds != null && clouds.size() > 0
                && temperatures != null && temperatures.size() > 0){
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy; edits made through it reach the screen only
     * after a notify call.
     */
    public ArrayList<HourListData> getData() {
        return hozrizontallListDatas;
    }

    @Override
    public int getItemCount() {
        if (hozrizontallListDatas == null){
            return 0;
        }
        return hozrizontallListDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Logs every requested position and returns the base RecyclerView result,
        // RecyclerView.NO_ID.
        LogUtil.e("getItemId", "" + position);
        return super.getItemId(position);
    }

    /**
     * Linear scan for the largest water value as converted by SystemUtil.safeConvert. For waters
     * "3.0", "80.5" and "12", max is 80.5, so maxProgress becomes 80.5. If the maximum is 50 or
     * less, maxProgress keeps whatever value it already had, so a later list of light rain still
     * uses an earlier, larger scale.
     */
    public void getMax(ArrayList<HourListData> hozrizontallListDatas){
        double max = SystemUtil.safeConvert(hozrizontallListDatas.get(0).getWater());
        for (int i = 1; i < hozrizontallListDatas.size(); i++) {
            if (SystemUtil.safeConvert(hozrizontallListDatas.get(i).getWater()) > max) {
                max = SystemUtil.safeConvert(hozrizontallListDatas.get(i).getWater());
            }
        }
        if (max > 50){
            this.maxProgress = max;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //赋值取值
        HourListData hourListData = hozrizontallListDatas.get(position);
        holder.tv_timeNumber.setText("" + hourListData.getTimeNumber()); // 时间
        holder.tv_temp.setText(hourListData.getTemp() + "°"); // 温度
        holder.tv_cloud.setText("" + hourListData.getCloud()); // 云
        holder.tv_humidity.setText("" + hourListData.getHumidity()); // 湿度
        holder.tv_water.setText("" + hourListData.getWater()); // 降水
        holder.tv_speed.setText("" + hourListData.getSpeed()); // 风速
        // Wind speed is shown with one decimal; for example 3.46 formats as "3.5" and 0.04 as
        // "0.0".
        double w = SystemUtil.safeConvert(hourListData.getWind_speed());
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
        String p = decimalFormat.format(w);
        holder.tv_wind_speed.setText(p); // 风速数值
        holder.tv_weathericon.setImageResource(hourListData.getWeatherIcon()); // 天气图标
        holder.tv_wind_direction.setImageResource(hourListData.getWind_direction()); // 风向
        holder.tv_weathername.setText(hourListData.getWeatherName()); // 天气描述
        holder.tv_weathername.setFocusable(true);
        holder.tv_direction.setText(hourListData.getDirection());
        holder.tv_visiable.setText(hourListData.getVisibility()); // 能见度
        holder.tv_aqi.setText(hourListData.getAqi()); // 空气质量
        holder.tv_aqi.setFocusable(true);
        // Recycled holders keep their old visibility, so both branches set it explicitly. Only the
        // cell whose timeNumber is exactly "23" shows the right line.
        if (hourListData.getTimeNumber().equals("23")){
            holder.tv_right_line.setVisibility(View.VISIBLE);
        }else {
            holder.tv_right_line.setVisibility(View.INVISIBLE);
        }
        //降水
        if (hourListData.getWater().equals("0.0") || hourListData.getWater().equals("0.00")){
            holder.tv_progressBar_text.setVisibility(View.INVISIBLE);
            holder.tv_progressBar.setVisibility(View.INVISIBLE);
        }else {
            holder.tv_progressBar_text.setVisibility(View.VISIBLE);
            holder.tv_progressBar.setVisibility(View.VISIBLE);
            // Any waterType containing "SNOW" gets the snow colour; every other type gets the rain
            // colour.
            if (hourListData.getWaterType().contains("SNOW")){
                //雪
                holder.tv_progressBar_text.setTextColor(context.getColor(R.color.laber_snow));
                holder.tv_progressBar.setBackgroundColor(context.getColor(R.color.laber_snow));
            }else {
                holder.tv_progressBar_text.setTextColor(context.getColor(R.color.laber_rain));
                holder.tv_progressBar.setBackgroundColor(context.getColor(R.color.laber_rain));
            }
            holder.tv_progressBar_text.setText(hourListData.getWater());
            // Bar height is the water amount times ten, truncated to an int, divided by
            // maxProgress * 10 + 20, then times the full height x. With maxProgress 50 and water
            // "2.5": wa = 25, max = 520, p1 ≈ 0.048. If x comes out as 193 px, the height is 9 px.
            // The +20 keeps even the largest value just under full height: 500/520 of x.
            double wa = SystemUtil.safeConvert(hourListData.getWater()) * 10;
            double max = maxProgress * 10  + 20;
            double p1 = (Double.valueOf(wa).intValue())/max;
            // 366 - 1 - 172 = 193 dp is the full bar height, converted to pixels for this context.
            int x = DisplayUtils.dp2px(context, 366 - 1 - 172);
            Double b = Double.valueOf(x * p1);
            int c = b.intValue();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tv_progressBar.getLayoutParams();
            // Reuses the view's existing params when present, so any margins or weights set in the
            // layout are kept. Only width (20 dp) and height change.
            if (params == null){
                params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 20), c);
            }else {
                params.width = DisplayUtils.dp2px(context, 20);
                params.height = c;
            }
            holder.tv_progressBar.setLayoutParams(params);
        }



    }

    /**
     * 返回的是 viewHolder
     * @param parent 父布局
     * @param viewType 视图集合类型
     * @return 返回一个绑定了布局的控件 viewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is chosen once per holder. If Global.AppBigText changes later, already
        // created holders keep their old layout until new ones are inflated.
        View itemView ;
        if (Global.AppBigText){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hozlistview_item_bigtext, parent, false);

        }else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hozlistview_item, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(itemView);
        LogUtil.e("itemView", "" + itemView.hashCode());
        return viewHolder;
    }

    /**
     * 数据的赋值
     */
    private ArrayList<Bitmap> clouds;
    private ArrayList<Bitmap> temperatures;
    /**
     * Replaces the rows, recomputes maxProgress when any rows remain, and always refreshes, even
     * when data is null or empty; null or empty input leaves the list cleared.
     */
    public void setData(ArrayList<HourListData> data){
        if (hozrizontallListDatas == null){
            hozrizontallListDatas = new ArrayList<>();
        }
        // Copies the input before clearing. If the caller passes the same list returned by
        // getData, clearing first would empty the source and leave no rows.
        ArrayList<HourListData> source = data == null ? null : new ArrayList<>(data);
        hozrizontallListDatas.clear();
        if (source != null && !source.isEmpty()){
            hozrizontallListDatas.addAll(source);
        }
        if (hozrizontallListDatas != null){
            if (hozrizontallListDatas.size() > 0){
                getMax(hozrizontallListDatas);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the given bitmaps into the adapter's own list; null or empty input just clears it.
     * The refresh is left to notifyData and its conditions.
     */
    public void setCloudsData(ArrayList<Bitmap> clouds) {
        if (this.clouds == null){
            this.clouds = new ArrayList<>();
        }
        this.clouds.clear();
        if (clouds != null && !clouds.isEmpty()){
            this.clouds.addAll(clouds);
        }
        notifyData();
    }

    /**
     * Same copy-then-notifyData handling as setCloudsData, for the temperature bitmaps.
     */
    public void setTemperaturesData(ArrayList<Bitmap> temperatures) {
        if (this.temperatures == null){
            this.temperatures = new ArrayList<>();
        }
        this.temperatures.clear();
        if (temperatures != null && !temperatures.isEmpty()){
            this.temperatures.addAll(temperatures);
        }
        notifyData();
    }

    /**
     * 视图持有者 ViewHolder
     */

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_timeNumber;
        private TextView tv_temp;
        private TextView tv_cloud;
        private TextView tv_humidity;
        private TextView tv_water;
        private TextView tv_speed;
        private ImageView tv_weathericon;
        private ImageView tv_wind_direction;
        private TextView tv_wind_speed;
        private TextView tv_direction;
        private TextView tv_visiable;
        private TextView tv_weathername;
        private TextView tv_aqi;
        private ImageView item_cloud;
        private ImageView item_temperatures;
        private View tv_progressBar;
        private TextView tv_progressBar_text;
        private View tv_right_line;


        /**
         * Both layouts chosen in onCreateViewHolder need every id looked up here, because
         * onBindViewHolder calls methods on these views without null checks.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_timeNumber = itemView.findViewById(R.id.fragment_index_weather_item1_text01);
            tv_temp = itemView.findViewById(R.id.fragment_index_weather_item1_text02);
            tv_cloud = itemView.findViewById(R.id.fragment_index_weather_item1_text03);
            tv_humidity = itemView.findViewById(R.id.fragment_index_weather_item2_text01);
            tv_water = itemView.findViewById(R.id.fragment_index_weather_item2_text05);
            tv_speed = itemView.findViewById(R.id.fragment_index_weather_item1_text07);
            tv_weathericon = itemView.findViewById(R.id.fragment_index_weather_item1_img);
            tv_direction = itemView.findViewById(R.id.fragment_index_weather_item1_text06);
            tv_wind_speed = itemView.findViewById(R.id.fragment_index_weather_item1_text09);
            tv_right_line = itemView.findViewById(R.id.fragment_index_weather_item_line1);
            tv_aqi = itemView.findViewById(R.id.fragment_index_weather_item1_text04);
            tv_visiable = itemView.findViewById(R.id.fragment_index_weather_item1_text05);
            tv_weathername = itemView.findViewById(R.id.fragment_index_weather_item1_text08);
            tv_wind_direction = itemView.findViewById(R.id.fragment_index_weather_item1_img2);
            tv_progressBar = itemView.findViewById(R.id.fragment_index_weather_item1_progress);
            tv_progressBar_text = itemView.findViewById(R.id.fragment_index_weather_item1_progress_text);

        }
    }
}
