/*
 * Shows VipClaim entries as an icon plus a title in a RecyclerView, with no click handling. The
 * list is created lazily by the first of addListAll, setListAll or clearListAll, and getItemCount
 * treats a missing list as empty. addListAll and setListAll redraw every row and return whether
 * entries were added, while clearListAll does not notify. getDistance is an independent
 * Location.distanceBetween helper.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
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
import com.jalmelia.ljtq.ljweather.entity.VipClaim;

import java.util.ArrayList;
import java.util.List;

public class VipClaimAdapter extends RecyclerView.Adapter<VipClaimAdapter.MyViewHolder>{
    private final Activity context;
    private List<VipClaim> list;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_vip_claim;
        private TextView tv_vip_claim;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_vip_claim = itemView.findViewById(R.id.iv_vip_claim);
            tv_vip_claim = itemView.findViewById(R.id.tv_vip_claim);
        }
    }

    public VipClaimAdapter(Activity mainActivity) {
          context = mainActivity;
    }


    /**
     * 添加集合
     * @param list1
     */
    public boolean addListAll(List<VipClaim> list1){
        if (list==null){
            list = new ArrayList<>();
        }
        boolean b = false;//说明请求为空
        // Returns true only when list1 had elements; notifies in every case, including null input.
        if (list1 != null && !list1.isEmpty()) {
            b=list.addAll(list1);
        }
        notifyDataSetChanged();
        return b;
    }

    /**
     * Empties without notifying; the caller must refresh for the rows to disappear.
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
        // Longitude comes first here but latitude first in the platform call; returns meters.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_claim_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        // getImg supplies a drawable resource id, so icons are local resources rather than loaded
        // from a url.
        holder.iv_vip_claim.setImageResource(list.get(position).getImg());
        holder.tv_vip_claim.setText(list.get(position).getTitle());

    }

    /**
     * 获取整个对象集合的数据
     */
    public List<VipClaim> getListAll(){
        // Hands out the internal list, which is null before any list method has run.
        return this.list;
    }

    /**
     * 手动设置整个对象集合的数据
     *
     * @param data
     */
    public boolean setListAll(List<VipClaim> data){
        if (list == null) {
            list = new ArrayList<>();
        }

        // Replaces the contents; empty or null data leaves no rows and returns false.
        list.clear();
        boolean b = false;//说明请求为空
        if (data != null && !data.isEmpty()) {
            b = list.addAll(data);
        }
        notifyDataSetChanged();
        return  b;
    }


}
