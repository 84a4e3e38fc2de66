/*
 * Lists a user's payment records in a RecyclerView, one card per
 * PaymentRecordEntity.Result.ListBean, showing title, creation time, expiry, pay type, pay time,
 * order number and price. The backing list is created on first use. setListAll replaces the rows
 * and addListAll appends to them; both refresh the view and return whether any rows were added.
 * clearListAll empties the rows without refreshing. Both buttons on every card are hidden when the
 * card is bound.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.PaymentRecordEntity;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryAdapter  extends RecyclerView.Adapter<PurchaseHistoryAdapter.MyViewHolder> {

    private List<PaymentRecordEntity.Result.ListBean> list;

    private onAddTagClickListener mOnAddTagClickListener = null;
    private final Activity context;

    public PurchaseHistoryAdapter(Activity context) {

        this.context = context;
    }

    /**
     * Appends to the current rows. Returns false for null or empty input, but refreshes the view
     * in every case.
     */
    public boolean addListAll(List<PaymentRecordEntity.Result.ListBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean result = false;
        if (list != null && !list.isEmpty()) {
            result = this.list.addAll(list);
        }

        notifyDataSetChanged();

        return result;
    }



    /**
     * Does not notify the RecyclerView; call setListAll, addListAll or a notify method afterwards
     * so the shown item count matches the list.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.clear();
    }

    /**
     * Takes longitude before latitude and reorders them for Location.distanceBetween, which
     * expects latitude first. The float distance in metres from results[0] is widened to double.
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
        // 计算两点之间的距离，得到的单位是 ： 米
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the live list, or null if no rows were ever set or added.
     */
    public List<PaymentRecordEntity.Result.ListBean> getListAll() {
        return list;
    }

    /**
     * Clears then refills. Null or empty input leaves an empty list and returns false, and the
     * view is refreshed either way.
     */
    public boolean setListAll(List<PaymentRecordEntity.Result.ListBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean result = false;
        if (list != null && !list.isEmpty()) {
            result = this.list.addAll(list);
        }

        notifyDataSetChanged();

        return result;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_history, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_purchase_name.setText(list.get(position).getTitle());
        holder.tv_createTime.setText(TimeUtil.longToTime(list.get(position).getCreateTime()));
        // An expiry of -1 is shown as the fixed text "永久". Any other value is formatted by
        // TimeUtil.longToTime.
        if (list.get(position).getExpiresTime() == -1){
            holder.tv_endTime.setText("永久");
        }else {
            holder.tv_endTime.setText(TimeUtil.longToTime(list.get(position).getExpiresTime()));
        }
        holder.tv_pay_type.setText(list.get(position).getPayType());
        holder.tv_pay_time.setText(TimeUtil.longToTime(list.get(position).getPayTime()));
        // Concatenating with "" forces the text overload of setText, so a numeric id is never
        // taken as a resource id.
        holder.tv_order_num.setText(list.get(position).getPaymentID() + "");
        holder.tv_price.setText("￥" + list.get(position).getPayMoney());
        holder.purchase_button.setVisibility(View.GONE);
        holder.phone_button.setVisibility(View.GONE);
        // The listener captures the position from bind time, so it reads list.get(position) for
        // that position even if rows move before the tap.
        holder.purchase_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAddTagClickListener.onAddClick(list.get(position));
            }
        });
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_purchase_name,tv_createTime,tv_endTime,tv_pay_type,tv_pay_time,tv_order_num,tv_price;
        private Button purchase_button;
        private Button phone_button;

        /**
         * Looks up each view once per holder so that binding does not repeat findViewById.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_purchase_name = (TextView) view.findViewById(R.id.tv_purchase_name);
            tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
            tv_endTime = (TextView) view.findViewById(R.id.tv_endTime);
            tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
            tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);
            tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            purchase_button = (Button) view.findViewById(R.id.purchase_button);
            phone_button = (Button) view.findViewById(R.id.phone_button);

        }
    }

    /**
     * 添加回调监听
     */
    public interface onAddTagClickListener {
        /**
         * Receives the bound row's entity when the purchase button is clicked.
         */
        void onAddClick(PaymentRecordEntity.Result.ListBean entity);
    }
}
