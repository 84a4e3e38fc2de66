/*
 * Fills a grid from two parallel lists: types supplies each label and typeImg the drawable
 * resource at the same index. getCount is based on types alone, so typeImg needs at least as many
 * entries.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.R;

import java.util.ArrayList;

public class TravelMemberGridAdapter extends BaseAdapter {
    private ArrayList<String> types;
    private ArrayList<Integer> typeImg;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Both lists are kept by reference, not copied.
     */
    public TravelMemberGridAdapter(ArrayList<String> grid, ArrayList<Integer> gridImg, Context context) {
        this.types = grid;
        this.typeImg = gridImg;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh cell on every call and ignores convertView, so no content carries over
        // between positions.
        convertView = inflater.inflate(R.layout.item_travel_member, null);
        ImageView iv_grid = (ImageView) convertView.findViewById(R.id.iv_grid);  //项目名字对应的图片
        // Reads the drawable id at the same index as the label below; a shorter typeImg throws
        // IndexOutOfBoundsException here.
        iv_grid.setImageResource(typeImg.get(position));

        TextView tv_grid = (TextView) convertView.findViewById(R.id.tv_grid); //项目名字
        tv_grid.setText(types.get(position));
        return convertView;
    }

}
