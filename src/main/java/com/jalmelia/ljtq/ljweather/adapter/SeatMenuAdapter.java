/*
 * Shows a row of seat menu entries, each with an image loaded by Glide and a name, marks one entry
 * as selected, and reports taps to the listener given to the constructor. selPosition holds the
 * selected index and starts at 0, so the first entry is marked before any tap. temp holds the
 * previously selected index. A tap moves the selection, rebinds the old and new cells, then passes
 * the tapped entity to the listener. Rows are replaced, appended or cleared through the list
 * methods; only clearListAll skips the refresh.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SeatToMenuEntity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.view.RoundImageView;

import java.util.ArrayList;

public class SeatMenuAdapter extends RecyclerView.Adapter<SeatMenuAdapter.MyViewHolder>{

    private ArrayList<SeatToMenuEntity.Result.List> list;

    private Context context;
    private final onAddClickListener mOnAddClickListener;

    public SeatMenuAdapter(Context context, onAddClickListener onAddClickListener) {
        this.mOnAddClickListener = onAddClickListener;
        this.context = context;
    }

    /**
     * Appends to the current rows and refreshes every time. Returns false for null or empty input.
     */
    public boolean addListAll(ArrayList<SeatToMenuEntity.Result.List> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean result = false;
        if (list != null && !list.isEmpty()) {
            result = this.list.addAll(list);
        }

        notifyDataSetChanged();

        return result;
    }



    /**
     * Empties the rows without notifying, so follow it with a set, add or notify call.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.clear();
    }

    /**
     * Takes longitude before latitude and swaps them into the latitude-first order of
     * Location.distanceBetween. Returns metres.
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
        // 计算两点之间的距离，得到的单位是 ： 米
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public ArrayList<SeatToMenuEntity.Result.List> getListAll() {
        return list;
    }

    /**
     * Clear then refill. Null or empty input leaves no rows and returns false, and the view is
     * refreshed either way.
     */
    public boolean setListAll(ArrayList<SeatToMenuEntity.Result.List> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean result = false;
        if (list != null && !list.isEmpty()) {
            result = this.list.addAll(list);
        }

        notifyDataSetChanged();

        return result;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seat_menu, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }
    /**
     * Index of the highlighted entry; 0 marks the first item before any tap.
     */
    int selPosition = 0;
    /**
     * Previously selected index; -1 until the first tap.
     */
    int temp = -1;
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_seat_menu.setText(list.get(position).getName());
        // Shows the placeholder mipmap while the picture loads.
        RequestBuilder<Drawable> builder = Glide.with(context).load(list.get(position).getPicture()).placeholder(R.mipmap.lijing);
        builder.into(holder.iv_seat_menu);
        // The first block clears the highlight, and the second applies it only to the selected
        // cell. Tapping the already selected item 2 sets temp = selPosition = 2: the first block
        // hides the check, and the second shows it again, so the cell stays marked.
        if (temp == position || selPosition != position){
            holder.menu_check.setVisibility(View.GONE);
            holder.tv_seat_menu.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        if (selPosition == position){
            holder.menu_check.setVisibility(View.VISIBLE);
            holder.tv_seat_menu.setTextColor(ContextCompat.getColor(context, R.color.day_blue));
        }
        holder.ll_seat_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that QuickClickUtils.isFastDoubleClick(1000) reports as too soon is
                // dropped entirely: the selection stays and the listener is not called.
                if (QuickClickUtils.isFastDoubleClick(1000)){//1秒
                    return;
                }
                // The old index must be saved before selPosition is overwritten, so both cells get
                // rebound. With item 0 selected and item 2 tapped, temp = 0 and selPosition = 2;
                // cell 0 loses its check and cell 2 gains it.
                temp = selPosition;
                selPosition = position;
                notifyItemChanged(temp);
                notifyItemChanged(selPosition);
                // Passes the entity at the position captured when this cell was bound.
                mOnAddClickListener.onAddClick(list.get(position));
            }
        });
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_seat_menu;
        private TextView tv_seat_menu;
        private ImageView menu_check;
        private ConstraintLayout ll_seat_menu;

        /**
         * Looks up each view once per holder for reuse during binding.
         */
        public MyViewHolder(View view) {
            super(view);
            iv_seat_menu = (RoundImageView) view.findViewById(R.id.iv_seat_menu);
            tv_seat_menu = (TextView) view.findViewById(R.id.tv_seat_menu);
            menu_check = (ImageView) view.findViewById(R.id.menu_check);
            ll_seat_menu = (ConstraintLayout) view.findViewById(R.id.ll_seat_menu);

        }
    }

    /**
     * 添加回调监听
     */
    public interface onAddClickListener {
        /**
         * Receives the tapped menu entity after the selection has moved to it.
         */
        void onAddClick(SeatToMenuEntity.Result.List entity);
    }
}
