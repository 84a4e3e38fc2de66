/*
 * RecyclerView adapter that shows the pictures of a trend entry by URL. Each row loads its URL
 * with Picasso and shows a default image when loading fails. setListAll replaces the contents in
 * place and refreshes the whole list.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;

import java.util.ArrayList;
import java.util.List;

public class PopImgListAdapter extends RecyclerView.Adapter<PopImgListAdapter.MyViewHolder>{
    private Context context;
    private List<RespTrendsList.ResultBean.ListBean.PicListBean> list;
    public PopImgListAdapter(Context context, List<RespTrendsList.ResultBean.ListBean.PicListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PopImgListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_popimg_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PopImgListAdapter.MyViewHolder holder, int position) {
        // Every bind logs the URL at error level.
        Log.e("---getUrl",list.get(position).getUrl());
        // The error image appears when the load fails.
        Picasso.with(context).load(list.get(position).getUrl()).error(R.mipmap.lijing).into(holder.pop_img_iv);
    }

    //给Adapter填充数据
    public boolean setListAll(List<RespTrendsList.ResultBean.ListBean.PicListBean> pList){
        // Creates the list when the constructor was given null, so that clear and addAll have a
        // target.
        if (list == null) {
            list = new ArrayList<>();
        }
        // This clears the same list object that the constructor received, so the caller's list is
        // emptied and refilled too.
        list.clear();
        boolean res = false;
        // Null or empty input leaves the list empty and returns false. Otherwise the result of
        // addAll is returned.
        if (pList != null && !pList.isEmpty()) {
            res = list.addAll(pList);
        }
        Log.e("---setListAll", list.toString());
        // The notify runs even when nothing was added, so the view clears.
        notifyDataSetChanged();
        return res;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list==null?0:list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        private final AppCompatImageView pop_img_iv;
        public  MyViewHolder(View view){
            super(view);
            pop_img_iv = (AppCompatImageView) view.findViewById(R.id.pop_img_iv);
        }

    }
}
