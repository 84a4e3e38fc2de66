/*
 * Shows at most six saved history seats in a RecyclerView, each with a type icon, title and score,
 * and opens the seat detail screen when a row is tapped. The backing list is created lazily by
 * whichever of setListAll, addListAll or cleanListAll runs first, so getListAll returns null until
 * one of them is called. Every mutator calls notifyDataSetChanged, even when nothing was added.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.HistorySeat;
import com.jalmelia.ljtq.ljweather.function.HistorySeatWriteFunction;
import com.jalmelia.ljtq.ljweather.share.CameraStandDetailsActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;

import java.util.ArrayList;
import java.util.List;

public class HistorySeatAdapter extends RecyclerView.Adapter<HistorySeatAdapter.MyViewHolder> {

    private List<HistorySeat> list;
    private final Activity context;

    public HistorySeatAdapter(Activity activity) {
        this.context = activity;
    }

    /**
     * Appends to the current list. It returns false and adds nothing for a null or empty input,
     * otherwise it returns the result of addAll; the view is refreshed in both cases.
     */
    public boolean addListAll(List<HistorySeat> list) {
        boolean b;
        if (this.list == null)
            this.list = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            b = false;
        } else {
            b = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return b;
    }

    public void cleanListAll() {
        if (this.list == null)
            this.list = new ArrayList<>();
        this.list.clear();
        notifyDataSetChanged();
    }

    /**
     * The parameters take longitude before latitude, but Location.distanceBetween wants latitude
     * first, hence the swapped order in the call. The result is the distance in metres, widened
     * from the float in results[0].
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        // Caps the rows at six however many seats are held; for example, ten seats still show six
        // rows. A null list counts as zero.
        return Math.min(list == null ? 0 : list.size(), 6);
    }

    public List<HistorySeat> getListAll() {
        return this.list;
    }

    @Override
    public void onBindViewHolder(@NonNull HistorySeatAdapter.MyViewHolder holder, final int position) {

        holder.cl_history_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeat tap within 1000 ms, as judged by QuickClickUtils, is ignored so the
                // seat is not written twice or the screen opened twice.
                if (QuickClickUtils.isFastDoubleClick(1000))
                    return;

                // The tapped seat is recorded through HistorySeatWriteFunction before the detail
                // screen opens. The seat id then travels as a string under SeatType, with request
                // code 0.
                HistorySeatWriteFunction.writeHistory(context,list.get(position));

                Intent intent = new Intent(context, CameraStandDetailsActivity.class);
                intent.putExtra("SeatType", ""+list.get(position).getSeatId());
                context.startActivityForResult(intent,0);
            }
        });

        // Seat type 1 gets the stargazing icon; every other value gets the photo icon.
        holder.iv_seat_type.setImageResource(list.get(position).getSeatType() == 1 ?
                R.mipmap.map_stargazing_icon : R.mipmap.map_takephoto_icon);

        holder.tv_seat_title.setText(list.get(position).getSeatTitle());

        holder.tv_seat_score.setText(list.get(position).getSeatScore());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_seat, parent, false);
        return new MyViewHolder(inflate);
    }

    /**
     * 设置数据
     */
    public boolean setListAll(List<HistorySeat> list) {
        // Replaces the contents, not the list object, so a reference taken from getListAll stays
        // current. A null or empty input leaves the list empty and returns false.
        boolean b;
        if (this.list == null)
            this.list = new ArrayList<>();
        this.list.clear();
        if (list == null || list.isEmpty()) {
            b = false;
        } else {
            b = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return b;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_seat_type;
        private TextView tv_seat_title;
        private TextView tv_seat_score;
        private ConstraintLayout cl_history_type;

        public MyViewHolder(View inflate) {
            super(inflate);
            iv_seat_type = inflate.findViewById(R.id.iv_seat_type);
            tv_seat_title = inflate.findViewById(R.id.tv_seat_title);
            tv_seat_score = inflate.findViewById(R.id.tv_seat_score);
            cl_history_type = inflate.findViewById(R.id.cl_history_type);
        }
    }
}
