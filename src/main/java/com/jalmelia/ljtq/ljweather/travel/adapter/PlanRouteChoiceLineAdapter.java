/*
 * Lists candidate routes for the user to pick from. The row at selectedItem gets a blue
 * background, blue text and a blue traffic-light icon, while other rows get dark text on a
 * transparent background. The type passed to setListAll chooses how rows read. Type 0 shows travel
 * time, distance in meters or kilometers and a traffic-light count under the labels 线路一 to 线路三.
 * Any other type shows the entity's time and distance in swapped fields under 游玩线路 labels, with
 * the light count hidden. Rows are inflated fresh in each getView call.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tencent.navix.api.model.NavDriveRoute;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.NavDriveRouteEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PlanRouteChoiceLineAdapter extends BaseAdapter {


    private final onClickListener mOnClickListener;
    private final Activity context;
    private List<NavDriveRouteEntity> list = new ArrayList<>();
    /**
     * -1 means no row is selected, so no position matches it in getView.
     */
    private int selectedItem = -1;
    /**
     * Display mode, set only through setListAll; addListAll keeps the previous value.
     */
    private int type = 0;

    public PlanRouteChoiceLineAdapter(Activity context, onClickListener mOnClickListener) {
        this.context = context;
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Triggers a full redraw, so the old highlight is cleared and the new one drawn.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    /**
     * Precondition: a selection inside the list must have been set, since the default of -1 is not
     * a valid index for List.get.
     */
    public NavDriveRouteEntity getSelectedItem() {
        return list.get(selectedItem);
    }


    /**
     * Replaces the contents and records the display mode. It returns true only if a non-empty list
     * was copied in, while a null or empty input leaves the adapter empty but still refreshes.
     */
    public boolean setListAll(List<NavDriveRouteEntity> list, int type) {
        this.type = type;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean flag = false;
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Appends routes without changing the display mode or clearing the list, with the same return
     * rule as setListAll.
     */
    public boolean addListAll(List<NavDriveRouteEntity> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean flag = false;
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    public List<NavDriveRouteEntity> getListAll() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_plan_route_choice_line, parent, false);
        TextView tv_line = (TextView) view.findViewById(R.id.tv_line);
        ConstraintLayout cl_plan_route_choice_line = (ConstraintLayout) view.findViewById(R.id.cl_plan_route_choice_line);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);

        TextView tv_distance = (TextView) view.findViewById(R.id.tv_distance);

        TextView tv_traffic_light = (TextView) view.findViewById(R.id.tv_traffic_light);
        ImageView iv_traffic_light = (ImageView) view.findViewById(R.id.iv_traffic_light);
        // Every color and icon is set in both branches, so a recycled layout cannot carry over the
        // look of another row; only selection decides it.
        if (selectedItem == position) {
            cl_plan_route_choice_line.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_choice_line));
            tv_line.setTextColor(ContextCompat.getColor(context, R.color.color_3F6EEF));
            tv_time.setTextColor(ContextCompat.getColor(context, R.color.color_3F6EEF));
            tv_distance.setTextColor(ContextCompat.getColor(context, R.color.color_3F6EEF));
            tv_traffic_light.setTextColor(ContextCompat.getColor(context, R.color.color_3F6EEF));
            iv_traffic_light.setImageResource(R.mipmap.icon_traffic_light_blue);
        } else {
            cl_plan_route_choice_line.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            tv_line.setTextColor(ContextCompat.getColor(context, R.color.color_212228));
            tv_time.setTextColor(ContextCompat.getColor(context, R.color.color_212228));
            tv_distance.setTextColor(ContextCompat.getColor(context, R.color.color_212228));
            tv_traffic_light.setTextColor(ContextCompat.getColor(context, R.color.color_212228));
            iv_traffic_light.setImageResource(R.mipmap.icon_traffic_light_black);
        }
        if (type == 0) {
            iv_traffic_light.setVisibility(View.VISIBLE);
            tv_traffic_light.setVisibility(View.VISIBLE);
            tv_time.setText(list.get(position).getTime());
            // Distances above 1000 are divided by 1000 and shown with one decimal as 公里, so 2000
            // becomes 2.0公里. Exactly 1000 stays in the else branch and shows as 1000米.
            if (list.get(position).getDistance() > 1000) {
                DecimalFormat df = new DecimalFormat("##0.0");
                double s = list.get(position).getDistance() / 1000;
                tv_distance.setText(df.format(s) + "公里");
            } else {
                tv_distance.setText(list.get(position).getDistance() + "米");
            }
            tv_traffic_light.setText(list.get(position).getTrafficLightCount() + "");
            // Only the first three positions get a label; later rows keep the text from the
            // layout.
            if (position == 0) {
                tv_line.setText("线路一");
            } else if (position == 1) {
                tv_line.setText("线路二");
            } else if (position == 2) {
                tv_line.setText("线路三");
            }
        } else {
            // In this mode the time value fills the distance view with a 途径 prefix, and the
            // distance value fills the time view with 公里, skipping the meter conversion used
            // above.
            tv_distance.setText("途径" + list.get(position).getTime());
            tv_time.setText(list.get(position).getDistance() + "公里");
            // GONE removes the traffic-light views from the layout, so the row closes up around
            // them.
            iv_traffic_light.setVisibility(View.GONE);
            tv_traffic_light.setVisibility(View.GONE);
            if (position == 0) {
                tv_line.setText("游玩线路一");
            } else if (position == 1) {
                tv_line.setText("游玩线路二");
            } else if (position == 2) {
                tv_line.setText("游玩线路三");
            }
        }


        return view;
    }


    public interface onClickListener {
        void onAddClick(NavDriveRoute route, int position);

    }
}
