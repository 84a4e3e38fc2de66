/*
 * Shows partner images in a RecyclerView; tapping an image opens PayWebActivity with that entry's
 * url, name and cooperation id as extras. The backing list is created lazily by whichever of
 * addListAll, setListAll or clearListAll runs first, and getItemCount treats a missing list as
 * empty. addListAll and setListAll redraw everything and report whether any entries were added,
 * while clearListAll empties without notifying. getDistance is a standalone helper over
 * Location.distanceBetween.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.PayWebActivity;
import com.jalmelia.ljtq.ljweather.entity.CooperationEntity;
import com.jalmelia.ljtq.ljweather.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UnionMemberAdapter extends RecyclerView.Adapter<UnionMemberAdapter.MyViewHolder>{
    private final Activity context;
    private List<CooperationEntity.ResultBean.listBean> list;
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private RoundImageView  iv_union_member;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_union_member = itemView.findViewById(R.id.iv_union_member);


        }
    }

    public UnionMemberAdapter(Activity mainActivity) {
          context = mainActivity;
    }


    /**
     * 添加集合
     * @param list1
     */
    public boolean addListAll(List<CooperationEntity.ResultBean.listBean> list1){
        if (list==null){
            list = new ArrayList<>();
        }
        boolean b = false;//说明请求为空
        // Appends after existing entries and returns true only when list1 had elements; the view
        // refreshes even when nothing was added.
        if (list1 != null && !list1.isEmpty()) {
            b=list.addAll(list1);
        }
        notifyDataSetChanged();
        return b;
    }

    /**
     * Does not notify, so the screen keeps the old items until the caller refreshes or follows
     * with addListAll.
     */
    public void clearListAll() {
        if (list==null) list = new ArrayList<>();
        list.clear();
    }


    /**
     * 获取坐标点距离
     */
    public double getDistance(double longitude1, double latitude1, double longitude2,
                              double latitude2) {
        // Takes longitude before latitude but passes latitude first to Location.distanceBetween;
        // the result is the distance in meters, widened from float.
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        if(list == null) return 0;
        return list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_union_members, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        // FIT_XY stretches the image to fill the view regardless of its aspect ratio.
        holder.iv_union_member.setScaleType(ImageView.ScaleType.FIT_XY);
        // Glide.with(context) ties the load to the Activity's lifecycle.
        Glide.with(context).load(list.get(position).getImg()).into(holder.iv_union_member);
        holder.iv_union_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayWebActivity.class);
                intent.putExtra("web_url",list.get(position).getUrl());
                intent.putExtra("title",list.get(position).getName());
                intent.putExtra("CooperationID",list.get(position).getCooperationID());
                context.startActivity(intent);
            }
        });

    }

    /**
     * 获取整个对象集合的数据
     */
    public List<CooperationEntity.ResultBean.listBean> getListAll(){
        // Returns the internal list itself, or null if no list method has run yet.
        return this.list;
    }

    /**
     * 手动设置整个对象集合的数据
     *
     * @param data
     */
    public boolean setListAll(List<CooperationEntity.ResultBean.listBean> data){
        if (list == null) {
            list = new ArrayList<>();
        }

        // Clears first, then copies data in; null or empty data leaves the adapter empty and
        // returns false.
        list.clear();
        boolean b = false;//说明请求为空
        if (data != null && !data.isEmpty()) {
            b = list.addAll(data);
        }
        notifyDataSetChanged();
        return  b;
    }


}
