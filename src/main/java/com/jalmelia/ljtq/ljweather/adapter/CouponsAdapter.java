/*
 * Shows a list of coupons, each as a card whose background, label and price text depend on whether
 * it is overdue and on its coupon type: type 0 is a fixed amount off a minimum spend, any other
 * type is a discount. The backing list starts as null and is created on first use by addListAll,
 * clearListAll or setListAll; until then getItemCount reports 0. Each of those methods ends with
 * notifyDataSetChanged, so the whole list is rebound. Tapping a card passes its entry and position
 * to the listener given at construction.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.UserCouponsEntity;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.MyViewHolder> {
    private final Activity context;
    /**
     * Null until one of the list methods runs; getListAll returns this same object, or null before
     * then.
     */
    private List<UserCouponsEntity.ResultBean.listBean> list;
    private final onClickListener mOnClickListener;


    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Overdue (isOverdue == 1) takes priority: an overdue card gets the third background
        // whatever its type, and only cards that are not overdue are split by type.
        holder.cl_coupon.setBackgroundResource(list.get(position).getIsOverdue()==1?R.mipmap.mycard_item_bg03:list.get(position).getCouponType()==0?R.mipmap.mycard_item_bg01:R.mipmap.mycard_item_bg02);
        holder.tv_coupons_type.setBackgroundResource(list.get(position).getIsOverdue()==1?R.drawable.overdue_bg:list.get(position).getCouponType()==0? R.drawable.full_reduction_bg: R.drawable.discount_bg);
        // The label depends only on the type, so an overdue card still says full reduction or
        // discount.
        holder.tv_coupons_type.setText(list.get(position).getCouponType()==0? context.getString(R.string.full_reduction) : context.getString(R.string.discount));
        holder.tv_coupon_tip.setText(list.get(position).getCouponName());
        // Shown as "start-end", with both timestamps formatted by TimeUtil.longToTime2.
        holder.tv_coupon_time.setText(TimeUtil.longToTime2(list.get(position).getStartTime()) + "-" + TimeUtil.longToTime2(list.get(position).getEffective()));
        holder.tv_price_yuan.setText(list.get(position).getCouponType()==0?"元":"折");
        holder.tv_discount.setVisibility(list.get(position).getCouponType()==0? View.GONE : View.VISIBLE);
        // This is the tenths digit of a discount stored as a fraction: 0.85 becomes round(85.0) =
        // 85, and 85 % 10 = 5, giving ".5".
        holder.tv_discount.setText(list.get(position).getCouponType()==0? "" :"."+((int) Math.round(list.get(position).getDiscount() * 100)) % 10);

        // For a discount this is the whole-number part, so 0.85 gives floor(8.5) = 8 and, with the
        // line above, reads "8.5折". For a full-reduction coupon the money is truncated to an int.
        holder.tv_price.setText(list.get(position).getCouponType()==0? (int) list.get(position).getMoney() + "" :(int) Math.floor(list.get(position).getDiscount() * 10) + "");
        holder.tv_condition.setText(list.get(position).getCouponType()==0? "满"+ list.get(position).getUseMoney() + "元" : "使用条件");
        holder.cl_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the card was bound is passed, not the holder's
                // current adapter position, so it reflects the list as it was at the last bind.
                mOnClickListener.onAddClick(list.get(position),position);
            }
        });
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons, parent, false);
        return new MyViewHolder(view);
    }


    public CouponsAdapter(Activity context, onClickListener onClickListener) {
        this.context = context;
        this.mOnClickListener = onClickListener;

    }

    /**
     * Appends to the current items. Returns true only when a non-empty list was added. It still
     * notifies when the input is null or empty.
     */
    public boolean addListAll(List<UserCouponsEntity.ResultBean.listBean> resultBeans) {
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean flag = false;
        if (resultBeans != null && !resultBeans.isEmpty()) {
            flag = list.addAll(resultBeans);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Empties the list and refreshes.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The arguments are taken longitude first but passed to Location.distanceBetween latitude
     * first. The result is the first element of its output array, the distance in meters, widened
     * from float.
     */
    public double getDistance(double longitude, double latitude, double otherLongitude, double otherLatitude) {
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude, otherLatitude, otherLongitude, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public List<UserCouponsEntity.ResultBean.listBean> getListAll() {
        return list;
    }

    /**
     * Replaces the contents by clearing before adding, so null or empty input leaves an empty list
     * and returns false.
     */
    public boolean setListAll(List<UserCouponsEntity.ResultBean.listBean> resultBeans) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        boolean flag = false;
        if (resultBeans != null && !resultBeans.isEmpty()) {
            flag = list.addAll(resultBeans);
        }
        notifyDataSetChanged();
        return flag;
    }

    public interface onClickListener {
        void onAddClick(UserCouponsEntity.ResultBean.listBean bean, int position);
    }

    /**
     * Looks up each card view once when the holder is created, so binding only sets values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_coupons_type;
        private TextView tv_coupon_tip;
        private TextView tv_coupon_time;
        private TextView tv_price_yuan ,tv_discount;
        private TextView tv_price;
        private TextView tv_condition;
        private ConstraintLayout cl_coupon;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_coupons_type = itemView.findViewById(R.id.tv_coupons_type);
            tv_coupon_tip = itemView.findViewById(R.id.tv_coupon_tip);
            tv_coupon_time = itemView.findViewById(R.id.tv_coupon_time);
            tv_price_yuan = itemView.findViewById(R.id.tv_price_yuan);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_condition = itemView.findViewById(R.id.tv_condition);
            cl_coupon = itemView.findViewById(R.id.cl_coupon);
        }

    }
}
