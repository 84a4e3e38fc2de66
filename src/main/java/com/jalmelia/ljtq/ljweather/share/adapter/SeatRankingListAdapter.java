/*
 * Shows a ranked list of shooting seats in a RecyclerView, each row with a picture, rank badge,
 * seat type, visit counts, distance from the user's current position and a description. Callers
 * fill the backing list with setListAll (replace) or addListAll (append); both create the list
 * lazily and then refresh every row. onBindViewHolder reads the row's entry each time, and a tap
 * opens CameraStandDetailsActivity with that seat's ID. The distance is computed against
 * Global.NowLatLng at bind time, and its fields are read directly, so it has to hold a position
 * before rows are bound.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SeatRankingShowEntity;
import com.jalmelia.ljtq.ljweather.share.CameraStandDetailsActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class SeatRankingListAdapter extends RecyclerView.Adapter<SeatRankingListAdapter.MyViewHolder> {
    /**
     * The hosting Activity, used for Glide, drawable lookup and startActivityForResult, so the
     * detail screen's result goes back to it.
     */
    private final Activity context;
    /**
     * Stays null until the first add or set call; getItemCount treats null as zero rows.
     */
    private ArrayList<SeatRankingShowEntity.ResultBean.List> list;

    public SeatRankingListAdapter(Activity context) {
        this.context = context;
    }

    //返回列表中是否添加成功，RecyclerView进行UI刷新
    public boolean addListAll(ArrayList<SeatRankingShowEntity.ResultBean.List> list) {
        // Returns true only when a non-empty list was appended; null or empty input still
        // refreshes the view but returns false.
        boolean isSuccess = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null && !list.isEmpty()) {
            isSuccess = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return isSuccess;
    }

    //清空原有数据，并加载新添加的列表，返回是否添加成功
    public boolean setListAll(ArrayList<SeatRankingShowEntity.ResultBean.List> list) {
        boolean isSuccess = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // Clearing first means a null or empty argument leaves zero rows and returns false.
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            isSuccess = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return isSuccess;
    }

    /**
     * Hands out the adapter's own list rather than a copy, so a caller's changes appear on the
     * next refresh; it is null before any add or set call.
     */
    public ArrayList<SeatRankingShowEntity.ResultBean.List> getListAll() {
        return list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seat_ranking_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The listener is set again on every bind so a recycled row opens the seat it currently
        // shows.
        holder.item_seat_ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that the helper reports as too quick after the previous one are dropped, so
                // a double tap does not open two detail screens.
                if (QuickClickUtils.isFastDoubleClick(1000)) {
                    return;
                }
                Intent intent = new Intent(context, CameraStandDetailsActivity.class);
                intent.putExtra("SeatType", list.get(position).getSeatID());
                context.startActivityForResult(intent, 0);
            }
        });

        // Glide shows the placeholder until the new picture arrives, so a recycled row does not
        // keep showing the previous seat's image.
        Glide.with(context)
                .load(list.get(position).getUrl())
                .placeholder(R.drawable.placeholder_background1)
                .into(holder.iv_seat_ranking_picture);
        holder.tv_ranking.setText("TOP" + (position + 2));
        // Positions 0, 1 and 2 get the red badge.
        if (position < 3) {//前三名背景改成红色
            holder.tv_ranking.setBackground(ContextCompat.getDrawable(context, R.drawable.seat_ranking_item_type_red));
        } else {
            // Restores the background captured from the inflated layout; without this a recycled
            // top-three row would keep its red badge further down the list.
            holder.tv_ranking.setBackground(holder.tv_ranking_background);
        }

        // A seat type of 1 selects the stargazing label and icon; any other value selects the
        // take-photo ones.
        holder.tv_seat_type.setText(list.get(position).getSeatType() == 1 ? R.string.add_stargazing : R.string.add_takephoto);
        holder.iv_seat_type.setImageResource(list.get(position).getSeatType() == 1 ? R.mipmap.map_stargazing_icon : R.mipmap.map_takephoto_icon);
        holder.tv_seat_name.setText(list.get(position).getSeatName());
        // wantGo wins over haveTo. If neither is set, the icon and label are empty, as the item
        // layout has them, so a recycled row keeps no mark of the seat it showed before.
        if (list.get(position).isWantGo()) {
            holder.iv_want_type.setImageResource(R.mipmap.icon_want_go_ranking);
            holder.tv_want_type.setText("想拍");
        } else if (list.get(position).isHaveTo()) {
            holder.iv_want_type.setImageResource(R.mipmap.icon_have_to_ranking);
            holder.tv_want_type.setText(R.string.had_to_go);
        } else {
            holder.iv_want_type.setImageDrawable(null);
            holder.tv_want_type.setText("");
        }
        // Example: haveTo 12 and wantGo 30 give "12人已拍过 | 30人想去拍".
        holder.tv_want_to_go.setText(list.get(position).getHaveTo() + "人已拍过 | " + list.get(position).getWantGo() + "人想去拍");

        // "#.#" keeps at most one decimal digit and drops a trailing zero: 2.0 km shows as "2" and
        // 1.234 km as "1.2".
        NumberFormat format = new DecimalFormat("#.#");
        double lon = list.get(position).getLon();
        double lat = list.get(position).getLat();
        LatLng nowLatLng = Global.NowLatLng;
        // getDistance returns meters, so dividing by 1000 gives kilometers; 1234 m becomes 1.234.
        double distance = getDistance(lon, lat, nowLatLng.longitude, nowLatLng.latitude) / 1000;
        holder.tv_loc.setText(format.format(distance) + "km | " + list.get(position).getShootingLocation());
        holder.tv_seat_content.setText(list.get(position).getSeatDescribe());
    }

    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        return list.size();
    }

    /**
     * Takes longitude before latitude for each point and passes them on in the latitude-first
     * order that Location.distanceBetween expects; the first slot of the results array holds the
     * distance in meters as a float, returned widened to double.
     */
    public double getDistance(double locationLongitude, double locationLatitude, double longitude, double latitude) {
        float[] results = new float[1];
        Location.distanceBetween(locationLatitude, locationLongitude, latitude, longitude, results);
        return results[0];
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout item_seat_ranking;
        private ImageView iv_seat_ranking_picture;
        private TextView tv_ranking;
        private TextView tv_seat_name;
        private ImageView iv_seat_type;
        private TextView tv_seat_type;
        private TextView tv_want_to_go;
        private TextView tv_seat_content;
        private ImageView iv_want_type;
        private TextView tv_loc;
        private TextView tv_want_type;
        /**
         * The background tv_ranking has when inflated, kept so onBindViewHolder can put it back
         * after the row showed a red top-three badge.
         */
        private Drawable tv_ranking_background;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_seat_ranking = itemView.findViewById(R.id.item_seat_ranking);
            iv_seat_ranking_picture = itemView.findViewById(R.id.iv_seat_ranking_picture);
            tv_ranking = itemView.findViewById(R.id.tv_ranking);
            tv_ranking_background = tv_ranking.getBackground();
            tv_seat_name = itemView.findViewById(R.id.tv_seat_name);
            iv_seat_type = itemView.findViewById(R.id.iv_seat_type);
            tv_seat_type = itemView.findViewById(R.id.tv_seat_type);
            tv_want_to_go = itemView.findViewById(R.id.tv_want_to_go);
            tv_seat_content = itemView.findViewById(R.id.tv_seat_content);
            tv_loc = itemView.findViewById(R.id.tv_loc);
            iv_want_type = itemView.findViewById(R.id.iv_want_type);
            tv_want_type = itemView.findViewById(R.id.tv_want_type);
        }
    }
}
