/*
 * Shows upcoming waypoints in a shared day-details point layout and hides the parts of it this
 * list does not use: tips, type, timeline line and dot, list button, nested list and landscape
 * block. Each row shows the point's image loaded by Glide, its name and a 下一站 label. Tapping that
 * label or the navigation icon passes the row position to setNextEdit, the only listener method
 * this adapter calls. Rows are inflated anew on every getView call.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.WayPointEntity;

import java.util.ArrayList;
import java.util.List;

public class NextWayPointsAdapter extends BaseAdapter {


    private final onClickListener mOnClickListener;
    private final Activity context;
    private List<WayPointEntity> list = new ArrayList<>();
    private boolean isNext;

    public NextWayPointsAdapter(Activity context, onClickListener mOnClickListener) {
        this.context = context;
        this.mOnClickListener = mOnClickListener;

    }


    /**
     * Replaces the contents and returns true only if a non-empty list was copied in. A null or
     * empty input leaves the adapter empty but still refreshes.
     */
    public boolean setListAll(List<WayPointEntity> list) {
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
     * Appends without clearing, with the same return rule as setListAll.
     */
    public boolean addListAll(List<WayPointEntity> list) {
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

    public List<WayPointEntity> getListAll() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the first entry in list order whose pass flag is false, or null when the list is
     * empty or all entries are passed.
     */
    public WayPointEntity getNextPoint() {
        for (WayPointEntity entity : list) {
            if (!entity.isPass())
                return entity;
        }
        return null;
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_boutique_line_day_details_point, parent, false);
        ImageView iv_tips = view.findViewById(R.id.iv_tips);
        ((TextView) view.findViewById(R.id.tv_tips)).setVisibility(View.GONE);
        // INVISIBLE hides the icon but keeps its space in the layout, unlike the GONE views around
        // it.
        iv_tips.setVisibility(View.INVISIBLE);
        ImageView image = view.findViewById(R.id.image);
        // Glide.with(context) ties the image request to the Activity's lifecycle.
        Glide.with(context).load(list.get(position).getImage()).into(image);
        ((TextView) view.findViewById(R.id.tv_type)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(list.get(position).getName());
        ((ImageView) view.findViewById(R.id.iv_navigation)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the getView argument captured by this listener, so the callback
                // reports the index the row had when it was built.
                mOnClickListener.setNextEdit(position);
            }
        });
        TextView tv_navigation = view.findViewById(R.id.tv_navigation);
        tv_navigation.setText("下一站");
        tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.setNextEdit(position);
            }
        });
        // The top line stays INVISIBLE so it still takes up space, while the dot and bottom line
        // are removed with GONE.
        view.findViewById(R.id.line_top).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.point).setVisibility(View.GONE);
        view.findViewById(R.id.line_bottom).setVisibility(View.GONE);

        ((TextView) view.findViewById(R.id.tv_list_btn)).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.iv_list_btn)).setVisibility(View.GONE);
        ((LinearLayout) view.findViewById(R.id.myList)).setVisibility(View.GONE);
        ((ConstraintLayout) view.findViewById(R.id.cl_landscape)).setVisibility(View.INVISIBLE);
        return view;
    }

    public interface onClickListener {
        //添加逗留点
        void onAddClick(EditText editText, CharSequence s, int position);

        //删除
        void onDeleteClick(int position);

        void setNextEdit(int position);

    }
}
