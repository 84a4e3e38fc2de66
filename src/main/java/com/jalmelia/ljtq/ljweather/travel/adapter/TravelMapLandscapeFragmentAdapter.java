/*
 * Shows scenery spots in a RecyclerView as cards with a resized image, a name, the morning and
 * evening glow probabilities and today's sunrise and sunset times. The times are computed on the
 * device during each bind from the spot's coordinates and the global time zone through SunTime.
 * Tapping a card reports its position through onAddClick. The list stays null until setListAll,
 * addListAll or clearListAll is called, and getItemCount treats null as empty.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.travel.entity.IndexSceneryEntity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.view.RoundImageView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TravelMapLandscapeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity context;

    private List<IndexSceneryEntity.Result> list;
    private String keyWord;

    public interface onClickListener {
        void onAddClick(int position);
    }

    private final TravelMapLandscapeFragmentAdapter.onClickListener mOnClickListener;

    public TravelMapLandscapeFragmentAdapter(Activity context, TravelMapLandscapeFragmentAdapter.onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_map_landscape_fragment, parent, false);
        return new TravelMapLandscapeFragmentAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TravelMapLandscapeFragmentAdapter.MyViewHolder mh = (TravelMapLandscapeFragmentAdapter.MyViewHolder) holder;

        ConstraintLayout.LayoutParams para1 = (ConstraintLayout.LayoutParams) mh.image.getLayoutParams();
        // Half the screen width minus 32dp. For example, 1080px at density 3 gives (1080 - 96) / 2
        // = 492px.
        para1.width = (int) ((ScreenUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 32)) / 2f);
        mh.image.setLayoutParams(para1); //重新给 mh.image 创建样式
        // Requests a server-resized copy matching the layout height and the computed width, and
        // caches both forms on disk.
        Glide.with(mh.image.getContext())
                .load(list.get(position).getImgURL() + "?x-oss-process=image/resize," + "h_" + para1.height + ",w_" + para1.width)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mh.image);
        mh.title.setText(list.get(position).getName());
        // An empty value shows as 0: "" gives 朝霞概率：0 and "35" gives 朝霞概率：35. getR must not return
        // null or isEmpty throws.
        mh.tv_zaoxia.setText("朝霞概率："+(list.get(position).getR().isEmpty()?"0":list.get(position).getR()));
        mh.tv_wanxia.setText("晚霞概率："+(list.get(position).getS().isEmpty()?"0":list.get(position).getS()));
        // Recomputed on every bind from the current date, so the times follow the day on which the
        // row is drawn.
        ComputeSunTime(mh.tv_sun_rise, mh.tv_sun_set, new LatLng(list.get(position).getLatitude(), list.get(position).getLongitude()));
        mh.cl_landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onAddClick(position);
            }
        });


    }

    /**
     * Writes the HH:mm start of today's sunrise and sunset ranges into the two TextViews.
     */
    private void ComputeSunTime(TextView tv_suntime_rise, TextView tv_suntime_set, LatLng latLng) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        double latitude, longitude, timezone;
        latitude = latLng.getLatitude();
        longitude = latLng.getLongitude();
        timezone = Global.TIMEZOONE;
        //获取所有时间范围
        SunAllTimeRangeGet range = null;
        try {
            // Uses the current date, the spot's coordinates and the global time zone; the returned
            // ranges supply the sunrise and sunset start times read below.
            range = SunTime.getAllTimeRange(new Date(), latitude, longitude, timezone, 0);
            // DateToString yields the 19-character "yyyy-MM-dd HH:mm:ss" form, and characters 11
            // to 15 are the HH:mm part.
            tv_suntime_rise.setText(DateToString(range.getSunrise().getStart()).substring(11, 16));
            tv_suntime_set.setText(DateToString(range.getSunset().getStart()).substring(11, 16));
        } catch (ParseException | IllegalAccessException e) {
            // On these exceptions the TextViews keep whatever text they already had.
            e.printStackTrace();
        }
    }

    /**
     * Formats a date with the device's default time zone. A null date gives the placeholder 无.
     */
    private String DateToString(Date date) {
        String datestr;
        if (date != null) {
            // A new formatter is created per call, so no formatter is shared between calls or
            // threads.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            datestr = simpleDateFormat.format(date);
        } else {
            datestr = "无";
        }
        return datestr;
    }


    /**
     * 计算两点位置的距离
     *
     * @return 返回的是距离, 单位 米
     */
    public double getDistance(double startLng, double startLat, double endLng, double endLat) {
        float[] results = new float[1];
        // Arguments are reordered to the latitude-first order that distanceBetween expects; the
        // distance in meters is written to results[0].
        Location.distanceBetween(startLat, startLng, endLat, endLng, results);
        // results之中存放的就是计算出来的距离
        return results[0];
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Copies the given elements into the adapter's own list and always refreshes the view. It
     * returns true only when a non-empty list was added.
     */
    public boolean setListAll(List<IndexSceneryEntity.Result> list) {
        boolean result = false;
        if (this.list == null) {
            this.list = new ArrayList<IndexSceneryEntity.Result>();
        }
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            result = this.list.addAll(list);
        }
        keyWord = keyWord;
        notifyDataSetChanged();
        return result;
    }

    /**
     * Appends to the existing rows and refreshes the whole list.
     */
    public boolean addListAll(List<IndexSceneryEntity.Result> list) {
        boolean result = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null && !list.isEmpty()) {
            result = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return result;
    }

    /**
     * Empties the list without notifying, so the caller must trigger a refresh.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    /**
     * Returns the internal list itself, which is null before any fill.
     */
    public List<IndexSceneryEntity.Result> getListAll() {
        return this.list;
    }

    /**
     * Finds each card's child views once so that onBindViewHolder only sets their content.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView image;
        private TextView landscape_num;
        private TextView title;
        private TextView tv_sun_rise;
        private TextView tv_sun_set;
        private TextView tv_zaoxia;
        private TextView tv_wanxia;
        private ConstraintLayout cl_landscape;


        public MyViewHolder(View view) {
            super(view);
            image = (RoundImageView) view.findViewById(R.id.image);
            landscape_num = (TextView) view.findViewById(R.id.landscape_num);
            title = (TextView) view.findViewById(R.id.title);
            tv_sun_rise = (TextView) view.findViewById(R.id.tv_sun_rise);
            tv_zaoxia = (TextView) view.findViewById(R.id.tv_zaoxia);
            tv_sun_set = (TextView) view.findViewById(R.id.tv_sun_set);
            tv_wanxia = (TextView) view.findViewById(R.id.tv_wanxia);
            cl_landscape = (ConstraintLayout) view.findViewById(R.id.cl_landscape);
        }


    }

}
