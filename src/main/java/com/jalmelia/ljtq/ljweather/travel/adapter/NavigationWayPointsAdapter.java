/*
 * Fills a list of route waypoints for a navigation screen, building every row from scratch in
 * getView without reusing convertView. Rows are labeled from pass flags. Passed rows, and rows not
 * directly after a passed one, show their stop number. The first unpassed row after a passed one
 * (or row 0) shows 下一站 and is stored in nowPosition, and the last row always shows 终点. nowPosition
 * is shared by getView, setListAll and callers, and it decides which rows hide the is_pass marker.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.WayPointEntity;

import java.util.ArrayList;
import java.util.List;

public class NavigationWayPointsAdapter extends BaseAdapter {


    private final onClickListener mOnClickListener;
    private final Activity context;
    private List<WayPointEntity> list = new ArrayList<>();
    private boolean isNext;
    /**
     * Index of the row last drawn as 下一站. getView reads it through list.get, so it must stay
     * inside the list.
     */
    private int nowPosition = 0;


    public NavigationWayPointsAdapter(Activity context, onClickListener mOnClickListener) {
        this.context = context;
        this.mOnClickListener = mOnClickListener;

    }

    public int getNowPosition() {
        return nowPosition;
    }

    /**
     * Values set by callers are not range-checked here, yet getView uses them as a list index.
     */
    public void setNowPosition(int nowPosition) {
        this.nowPosition = nowPosition;
    }

    public boolean setListAll(List<WayPointEntity> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean flag = false;
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        // Keeps nowPosition a valid index after a shorter list arrives; for example, nowPosition 4
        // with a new size of 3 becomes 0.
        if (nowPosition >= this.list.size()) {
            nowPosition = 0;
        }
        notifyDataSetChanged();
        return flag;
    }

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
     * Returns the first waypoint in list order whose pass flag is false, or null when the list is
     * empty or every point is passed.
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_navigation_way_point, parent, false);
        // The last row gets a different background image from the other rows.
        if (position == list.size() - 1) {
            view.setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_item_way_point_top));
        }
        //是否经过了这个点位
        View is_pass = view.findViewById(R.id.is_pass);
        //第几站
        TextView waypoint_position = (TextView) view.findViewById(R.id.waypoint_position);
        // isNext is derived from the previous row's pass flag, so labels do not depend on the
        // order rows are drawn in. With pass flags [true,true,false,false,false], row 2 shows 下一站,
        // row 3 shows 第4站 and row 4 shows 终点.
        isNext = position == 0 || list.get(position - 1).isPass();
        if (list.get(position).isPass()) {
            isNext = true;
            waypoint_position.setText("第" + (position + 1) + "站");
        } else {
            if (isNext) {
                waypoint_position.setText("下一站");
                nowPosition = position;
            } else {
                waypoint_position.setText("第" + (position + 1) + "站");
            }
            isNext = false;
        }
        // Overrides whatever label was set above, so the last row reads 终点 even when it is passed
        // or next.
        if (position == list.size() - 1) {
            waypoint_position.setText("终点");
        }
        // The marker is hidden only for rows that are unpassed, have a nonzero isNavigation value
        // and share their level with the row at nowPosition. getView updates that index at the
        // moment it draws the 下一站 row.
        if (list.get(nowPosition).getLevel() == list.get(position).getLevel() && list.get(position).getIsNavigation() != 0 && !list.get(position).isPass()) {
            is_pass.setVisibility(View.GONE);
        } else {
            is_pass.setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.tv_way_point_distance)).setText(list.get(position).getDistance());
        ((TextView) view.findViewById(R.id.tv_way_point_name)).setText(list.get(position).getName());
        return view;
    }

    public interface onClickListener {
        //添加逗留点
        void onAddClick(EditText editText, CharSequence s, int position);

        //删除
        void onDeleteClick(int position);

        //设置下一个输入框
        void setNextEdit(EditText editText, int position);

    }
}
