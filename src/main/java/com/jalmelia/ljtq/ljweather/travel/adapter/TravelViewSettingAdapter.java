/*
 * Shows up to three setting rows, each with a toggle icon backed by a value stored through SPUtil.
 * Positions 0, 1 and 2 map to the keys ScenicAreaIsHalf, LandscapeIsHalf and WarningIsHalf, stored
 * as "1" for on and "0" for off. Each bind re-reads all three stored values into the shared flags
 * before drawing its own row. Tapping an icon flips the matching flag, redraws that icon and
 * writes the new value back. The row labels come from the string list loaded by setListAll or
 * addListAll.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class TravelViewSettingAdapter extends RecyclerView.Adapter<TravelViewSettingAdapter.MyViewHolder> {

    private final Activity context;
    /**
     * Row labels in display order; only the first three positions have a toggle behind them.
     */
    private List<String> list;
    //item点击监听器
    private final TravelViewSettingAdapter.onClickListener mOnClickListener;

    /**
     * Three flags shared by all rows and reloaded from storage on every bind, so each one mirrors
     * its stored key after any row is drawn.
     */
    private boolean isPush1=false;
    private boolean isPush2=false;
    private boolean isPush3=false;

    /**
     * The callback is stored, but toggling below goes straight to SPUtil rather than through it.
     */
    public TravelViewSettingAdapter(Activity context, TravelViewSettingAdapter.onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        this.context = context;
    }

    /**
     * Holds the label and the toggle icon from item_travel_view_setting.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_travel_setting;
        private ImageView iv_setting_button;

        public MyViewHolder(View view) {
            super(view);
            tv_item_travel_setting=view.findViewById(R.id.tv_item_travel_setting);
            iv_setting_button=view.findViewById(R.id.iv_setting_button);
        }
    }

    @NonNull
    @Override
    public TravelViewSettingAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //绑定 UI
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_view_setting, parent, false);
        return new TravelViewSettingAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TravelViewSettingAdapter.MyViewHolder holder, final int position) {
        holder.tv_item_travel_setting.setText(list.get(position));

        // Each stored string must parse as an integer or parseInt throws NumberFormatException.
        // Exactly 1 counts as on; 0 or any other integer counts as off.
        isPush1= Integer.parseInt(SPUtil.decodeString("ScenicAreaIsHalf"))==1;
        isPush2= Integer.parseInt(SPUtil.decodeString("LandscapeIsHalf"))==1;
        isPush3= Integer.parseInt(SPUtil.decodeString("WarningIsHalf"))==1;

        // Only positions 0 to 2 get an icon set, so a fourth row would keep whatever image its
        // layout or reused holder already had.
        switch (position){
            case 0:
                holder.iv_setting_button.setImageResource(isPush1? R.mipmap.icon_travel_button_checked:R.mipmap.icon_travel_button_unchecked);
                break;
            case 1:
                holder.iv_setting_button.setImageResource(isPush2? R.mipmap.icon_travel_button_checked:R.mipmap.icon_travel_button_unchecked);
                break;
            case 2:
                holder.iv_setting_button.setImageResource(isPush3? R.mipmap.icon_travel_button_checked:R.mipmap.icon_travel_button_unchecked);

                break;



        }

        holder.iv_setting_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example for position 0: stored "0" makes isPush1 false, a tap flips it to true,
                // shows the checked icon and writes "1" under ScenicAreaIsHalf. A second tap
                // writes "0" again.
                switch (position){
                    case 0:
                        isPush1=!isPush1;
                        holder.iv_setting_button.setImageResource(isPush1? R.mipmap.icon_travel_button_checked:R.mipmap.icon_travel_button_unchecked);
                        SPUtil.encode("ScenicAreaIsHalf",isPush1?"1":"0");

                        break;
                    case 1:
                        isPush2=!isPush2;
                        holder.iv_setting_button.setImageResource(isPush2? R.mipmap.icon_travel_button_checked:R.mipmap.icon_travel_button_unchecked);
                        SPUtil.encode("LandscapeIsHalf",isPush2?"1":"0");
                        break;
                    case 2:
                        isPush3=!isPush3;
                        holder.iv_setting_button.setImageResource(isPush3? R.mipmap.icon_travel_button_checked:R.mipmap.icon_travel_button_unchecked);
                        SPUtil.encode("WarningIsHalf",isPush3?"1":"0");
                        break;



                }




            }
        });

    }

    //计算两点之间距离的方法
    public double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // distanceBetween takes latitude before longitude and writes metres into results[0].
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        // Zero rows until a list has been set.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Replaces the labels; null or empty input leaves none, returns false, and still refreshes.
     */
    public boolean setListAll(List<String> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean isSuccess = false;
        if (list != null && !list.isEmpty()) {
            isSuccess = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return isSuccess;
    }

    /**
     * Appends labels and refreshes, but rows past position 2 get no toggle behaviour.
     */
    public boolean addListAll(List<String> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean isSuccess = false;
        if (list != null && !list.isEmpty()) {
            isSuccess = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return isSuccess;
    }

    /**
     * Clears without refreshing, so the rows already shown remain until the next set or add.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    /**
     * Returns the live backing list, not a copy, and it may be null.
     */
    public List<String> getListAll() {
        return list;
    }

    /**
     * Declares a position callback; this class keeps a reference to one but never invokes it.
     */
    public interface onClickListener {
        void onAddClick(int position);
    }
}
