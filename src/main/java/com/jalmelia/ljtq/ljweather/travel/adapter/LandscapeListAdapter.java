/*
 * Shows scenic spots in a RecyclerView. Each row has a Glide-loaded picture, a type icon, the
 * name, the distance from the user with a type label, and four probability readings. The
 * constructor's view argument picks one of two row layouts, and the optional onTagClickListener
 * receives tapped positions. getDistance measures each spot's distance to Global.UserLatLng and
 * formats it in metres or kilometres. setListAll replaces the rows and addListAll appends to them,
 * both refreshing the view; getListAll creates the list on demand, so it never returns null.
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
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.SceneryEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LandscapeListAdapter extends RecyclerView.Adapter<LandscapeListAdapter.MyViewHolder> {
    /**
     * Layout selector: 1 means item_boutique_line_landscape_list, and any other value means
     * item_landscape_list.
     */
    private int view;

    /**
     * Stores a longitude and latitude in lon and lat, which start at 0.
     */
    public void setLoc(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    double lon = 0, lat = 0;
    private Activity context;

    /**
     * With this constructor no listener is set, so row taps do nothing because the click handler
     * checks for null.
     */
    public LandscapeListAdapter(Activity context, int view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Sets the same fields as the other constructor, plus the tap listener.
     */
    public LandscapeListAdapter(Activity context, int view, LandscapeListAdapter.onTagClickListener listener) {
        this.context = context;
        this.view = view;
        this.onTagClickListener = listener;
    }

    /**
     * Holds the row's views; iv_seat_picture_header is found by the id iv_scenery_picture_header.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_seat_picture_header;
        private ImageView iv_type;
        private TextView tv_scenery_name;
        private TextView tv_scenery_distance;
        private TextView tv_scenery_wx;
        private TextView tv_scenery_zx;
        private TextView tv_scenery_wx_quality;
        private TextView tv_scenery_zx_quality;
        private ConstraintLayout cl_more_seat_item;

        public MyViewHolder(View view) {
            super(view);
            iv_seat_picture_header = (ImageView) view.findViewById(R.id.iv_scenery_picture_header);
            iv_type = (ImageView) view.findViewById(R.id.iv_type);
            tv_scenery_name = (TextView) view.findViewById(R.id.tv_scenery_name);
            tv_scenery_distance = (TextView) view.findViewById(R.id.tv_scenery_distance);
            tv_scenery_wx = (TextView) view.findViewById(R.id.tv_scenery_wx);
            tv_scenery_zx = (TextView) view.findViewById(R.id.tv_scenery_zx);
            tv_scenery_wx_quality = (TextView) view.findViewById(R.id.tv_scenery_wx_quality);
            tv_scenery_zx_quality = (TextView) view.findViewById(R.id.tv_scenery_zx_quality);
            cl_more_seat_item = (ConstraintLayout) view.findViewById(R.id.cl_more_seat_item);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Layout variant chosen by the constructor's view argument
        if (this.view == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique_line_landscape_list, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_landscape_list, parent, false);
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The placeholder drawable shows while Glide loads the picture.
        Glide.with(context).load(list.get(position).getImgURL()).placeholder(R.drawable.placeholder_background1).into(holder.iv_seat_picture_header);


        // Items whose type code equals "gjt23" get icon_gjt and all others get icon_jq. equals is
        // called on getTypeCode, so that value must not be null.
        holder.iv_type.setImageResource(list.get(position).getTypeCode().equals("gjt23") ? R.mipmap.icon_gjt : R.mipmap.icon_jq);

        holder.tv_scenery_name.setText(list.get(position).getName());
        // The text is a fixed prefix, the formatted distance from the spot to Global.UserLatLng, a
        // separator, and one of two type labels chosen by the same "gjt23" test. Global.UserLatLng
        // must be set before rows bind.
        holder.tv_scenery_distance.setText("距你" + getDistance(list.get(position).getLongitude(), list.get(position).getLatitude(), Global.UserLatLng.longitude, Global.UserLatLng.latitude) + " | " + ((list.get(position).getTypeCode().equals("gjt23") ? "观景台" : "景区")));
        // Each probability getter's value is appended as-is after its fixed label.
        holder.tv_scenery_wx.setText("晚霞概率：" + list.get(position).getS());
        holder.tv_scenery_zx.setText("朝霞概率：" + list.get(position).getR());
        holder.tv_scenery_wx_quality.setText("云海概率：" + list.get(position).getYH());
        holder.tv_scenery_zx_quality.setText("观星概率：" + list.get(position).getStar());


        holder.cl_more_seat_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers the constructor without a listener; the position passed is
                // the one captured at bind time.
                if (onTagClickListener != null) {
                    onTagClickListener.onAddClick(position);
                }

            }
        });


    }

    /**
     * The arguments are longitude first and are swapped for Location.distanceBetween. Above 1000 m
     * the result is given in kilometres with one decimal: 1534.6 m becomes 1.5346, and
     * DecimalFormat's default half-even rounding gives "1.5km". Up to and including 1000 m the
     * metres are truncated to an int: 850.9 m gives "850m", and exactly 1000 m gives "1000m".
     */
    public String getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        if (results[0] > 1000) {
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            return decimalFormat.format(results[0] / 1000) + "km";
        } else {
            return (int) results[0] + "m";
        }

    }

    @Override
    public int getItemCount() {
        // Reports zero until the list exists.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Replaces the rows. Returns true only when a non-empty list was added, and refreshes the view
     * even for null or empty input.
     */
    public boolean setListAll(List<SceneryEntity.Result> list) {
        boolean flag = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Appends without clearing; it returns true under the same rule as setListAll.
     */
    public boolean addListAll(List<SceneryEntity.Result> list) {
        boolean flag = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Creates an empty list on the first call, so callers never get null, and returns the live
     * list.
     */
    public List<SceneryEntity.Result> getListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Backing list, declared after the methods. It stays null until a loading call or getListAll
     * creates it.
     */
    private List<SceneryEntity.Result> list;

    /**
     * Null when the adapter is built with the two-argument constructor.
     */
    private LandscapeListAdapter.onTagClickListener onTagClickListener;

    /**
     * Receives the position of the tapped row.
     */
    public interface onTagClickListener {
        void onAddClick(int ListPosition);
    }


}
