/*
 * Shows one RecyclerView row per rain entry: a Glide image with a placeholder while it loads, a
 * type icon, the place name, a weather text and icon, and a sentence built from the forecast hours
 * and rainfall in mm. Entries come in through setListAll or addListAll, and a tap on the row
 * container reports its position to the listener given at construction. The adapter is typed to
 * BoutiqueLineRainHolder, so onBindViewHolder needs no cast.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalRainEntity;

import java.util.ArrayList;
import java.util.List;

public class BoutiqueLineRainAdapter extends RecyclerView.Adapter<BoutiqueLineRainAdapter.BoutiqueLineRainHolder> {
    private final Activity context;
    /**
     * Null until a list method first runs; getItemCount treats that as zero rows.
     */
    private ArrayList<LineTotalRainEntity.Result> list;
    private final onClickListener mOnClickListener;

    public BoutiqueLineRainAdapter(Activity context, onClickListener mOnClickListener) {
        this.context = context;
        this.mOnClickListener = mOnClickListener;
    }

    @NonNull
    @Override
    public BoutiqueLineRainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique_line_rain, parent, false);

        return new BoutiqueLineRainHolder(view);
    }

    @Override

    public void onBindViewHolder(@NonNull BoutiqueLineRainHolder holder, int position) {
        // The placeholder drawable is shown until the image loads, so a recycled row does not
        // briefly keep the previous entry's picture.
        Glide.with(context).load(list.get(position).getImage()).placeholder(R.drawable.placeholder_background1).into(holder.iv_seat_picture_header);
        // Only the exact string "gjt23" selects icon_gjt and any other type selects icon_jq;
        // getType() must not be null, since equals is called on it.
        holder.iv_type.setImageResource(list.get(position).getType().equals("gjt23") ? R.mipmap.icon_gjt : R.mipmap.icon_jq);
        holder.tv_scenery_name.setText(list.get(position).getName());
        // getWeather() must be non-null for each entry, because its text, hours, rain and code are
        // all read here.
        holder.tv_scenery_wx_quality.setText(list.get(position).getWeather().getText());
        // Hours and rain are inserted as returned, with no formatting; for example, hours 6 and
        // rain 12.5 appear as "6" and "12.5" between the fixed phrases.
        holder.tv_scenery_zx.setText("预计未来" + list.get(position).getWeather().getHours() + "小时内降雨量将达到" + list.get(position).getWeather().getRain() + "mm");
        // The return value of IndexWeatherFunction.getWeatherSmallIconXj for the weather code is
        // used as a drawable resource id.
        holder.iv_weather.setImageResource(IndexWeatherFunction.getWeatherSmallIconXj(list.get(position).getWeather().getCode()));
        // The lambda captures the bind-time position; setListAll and addListAll notify the
        // adapter, so rows rebind with current indexes.
        holder.cl_more_seat_item.setOnClickListener((v) -> {
            mOnClickListener.onAddClick(position);
        });
    }

    /**
     * Latitude goes first in the call to Location.distanceBetween; the distance in metres comes
     * back in results[0].
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface onClickListener {
        void onAddClick(int position);
    }


    /**
     * Replaces the entries and returns true only when a non-empty list was added; null or empty
     * input leaves zero rows, and the adapter is notified in all cases.
     */
    public boolean setListAll(ArrayList<LineTotalRainEntity.Result> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean ok = false;
        if (list != null && !list.isEmpty()) {
            ok = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return ok;
    }

    /**
     * Appends without clearing, with the same return value and notification as setListAll.
     */
    public boolean addListAll(ArrayList<LineTotalRainEntity.Result> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean ok = false;
        if (list != null && !list.isEmpty()) {
            ok = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return ok;
    }

    /**
     * Clears the entries but does not notify, so the caller must refresh the RecyclerView.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.clear();
    }


    /**
     * Returns the internal list itself, or null before any list method has run.
     */
    public List<LineTotalRainEntity.Result> getListAll() {
        return list;
    }


    /**
     * Holds the views of item_boutique_line_rain; the field iv_seat_picture_header is bound to the
     * view with id iv_scenery_picture_header.
     */
    static class BoutiqueLineRainHolder extends RecyclerView.ViewHolder {
        private ImageView iv_weather;
        private TextView tv_scenery_wx;
        private ImageView iv_seat_picture_header;
        private TextView tv_scenery_name;
        private TextView tv_scenery_zx;
        private TextView tv_scenery_wx_quality;
        private ConstraintLayout cl_more_seat_item;
        private ImageView iv_type;

        public BoutiqueLineRainHolder(View view) {
            super(view);
            iv_seat_picture_header = view.findViewById(R.id.iv_scenery_picture_header);
            iv_type = view.findViewById(R.id.iv_type);
            iv_weather = view.findViewById(R.id.iv_weather);
            tv_scenery_name = view.findViewById(R.id.tv_scenery_name);
            tv_scenery_wx = view.findViewById(R.id.tv_scenery_wx);
            tv_scenery_zx = view.findViewById(R.id.tv_scenery_zx);
            tv_scenery_wx_quality = view.findViewById(R.id.tv_scenery_wx_quality);
            cl_more_seat_item = view.findViewById(R.id.cl_more_seat_item);
        }
    }
}
