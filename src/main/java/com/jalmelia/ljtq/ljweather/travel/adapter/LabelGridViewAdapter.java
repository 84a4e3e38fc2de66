/*
 * Feeds a GridView with items that each show a Glide-loaded image and a text label, both read from
 * the CarouselViewEntity at that position. The adapter stores the list reference it was given, so
 * later changes the caller makes to that list appear once the grid refreshes.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.CarouselViewEntity;

import java.util.ArrayList;

public class LabelGridViewAdapter extends BaseAdapter {
    private ArrayList<CarouselViewEntity> types;
    private LayoutInflater inflater;
    private Context context;

    public LabelGridViewAdapter(ArrayList<CarouselViewEntity> types, Context context) {
        super();
        this.types = types;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Size of the constructor's list, which must not be null.
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new item view and does not reuse convertView.
        View view = inflater.inflate(R.layout.item_travel_index, null);

        ImageView staring = view.findViewById(R.id.iv_travel_index_item);
        Glide.with(context).load(types.get(position).getImage()).into(staring);

        TextView label_txt = (TextView) view.findViewById(R.id.tv_travel_index_item);
        label_txt.setText(types.get(position).getString());
        return view;
    }

}
