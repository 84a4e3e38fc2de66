/*
 * Feeds a BaseAdapter list with the points of one day. Each row shows a Glide-loaded image, the
 * point's name and its specificname text, plus two views whose taps both call goToNavigation. The
 * list is given once at construction and is read directly, with no methods to replace it.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDetailsEntity;

import java.util.ArrayList;
import java.util.List;

public class BoutiqueLineDayDetailsPointListAdapter extends BaseAdapter {
    private final Activity context;
    /**
     * Must be non-null, since getCount reads its size directly with no null check.
     */
    private List<LineTotalDetailsEntity.Result.Point.List> list;

    public BoutiqueLineDayDetailsPointListAdapter(Activity context, ArrayList<LineTotalDetailsEntity.Result.Point.List> list) {
        this.context = context;
        this.list = list;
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        // A fresh row is inflated on every call and the incoming convertView is ignored, so no
        // state from a recycled row carries over to another position.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_boutique_line_day_details_point_list, null);
        ImageView image = convertView.findViewById(R.id.image);
        Glide.with(context).load(list.get(position).getImage()).into(image);
        TextView tv_type = convertView.findViewById(R.id.tv_type);
        TextView tv_title = convertView.findViewById(R.id.tv_title);
        tv_title.setText(list.get(position).getName());
        TextView tv_weather = convertView.findViewById(R.id.tv_weather);
        tv_weather.setText(list.get(position).getSpecificname());
        ImageView iv_navigation = convertView.findViewById(R.id.iv_navigation);
        // The icon and the text label share one navigation handler, so a tap on either one does
        // the same thing.
        iv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNavigation();
            }
        });
        TextView tv_navigation = convertView.findViewById(R.id.tv_navigation);
        tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNavigation();
            }
        });
        return convertView;
    }
    private void goToNavigation(){
    }
}
