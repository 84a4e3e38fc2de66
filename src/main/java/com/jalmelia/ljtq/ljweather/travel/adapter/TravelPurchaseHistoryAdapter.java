/*
 * Shows server payment-page entries as purchase cards with title, creation time, expiry, pay type,
 * pay time, order number and price. An expiry of -1 is shown as a fixed permanent label instead of
 * a formatted time. Both action buttons are hidden on every row. Rows are loaded through
 * setListAll (replace) or addListAll (append), each followed by a full refresh.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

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
import com.jalmelia.ljtq.ljweather.travel.entity.PaymentPageEntity;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TravelPurchaseHistoryAdapter extends RecyclerView.Adapter<TravelPurchaseHistoryAdapter.MyViewHolder> {

    private final Activity context;
    /**
     * Null until the first set, add or clear call, and counted as empty by getItemCount until
     * then.
     */
    private List<PaymentPageEntity.Result.ListBean> list;
    //item点击监听器
    private onAddTagClickListener mOnAddTagClickListener = null;

    /**
     * The only constructor, so the click-listener field is never assigned in this class and stays
     * null.
     */
    public TravelPurchaseHistoryAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Caches the item_purchase_history child views this adapter fills, once per inflated row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_purchase_name;
        private TextView tv_createTime;
        private TextView tv_endTime;
        private TextView tv_pay_type;
        private TextView tv_pay_time;
        private TextView tv_order_num;
        private TextView tv_price;
        private Button purchase_button;
        private Button phone_button;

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

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //绑定 UI
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tv_purchase_name.setText(list.get(position).getTitle());
        holder.tv_createTime.setText(TimeUtil.longToTime(list.get(position).getCreateTime()));
        // Expiry -1 is the sentinel for "no end date" and gets a fixed label; any other value is
        // formatted by TimeUtil.longToTime.
        if (list.get(position).getExpiresTime() == -1) {
            holder.tv_endTime.setText("永久");

        } else {
            holder.tv_endTime.setText(TimeUtil.longToTime(list.get(position).getExpiresTime()));
        }
        holder.tv_pay_type.setText(list.get(position).getPayType());
        holder.tv_pay_time.setText(TimeUtil.longToTime(list.get(position).getPayTime()));
        // Concatenating with an empty string turns the ID into text before it reaches setText.
        holder.tv_order_num.setText(list.get(position).getPaymentID() + "");
        holder.tv_price.setText("￥" + list.get(position).getPayMoney());


        // Both buttons are hidden for every row in this adapter, so the purchase click handler
        // below only runs if the button is made visible by other code.
        holder.purchase_button.setVisibility(View.GONE);
        holder.phone_button.setVisibility(View.GONE);

        holder.purchase_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hands the record bound at this position to the listener field.
                mOnAddTagClickListener.onAddClick(list.get(position));
            }
        });

    }

    //计算两点之间距离的方法
    public double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Location.distanceBetween expects latitude first and writes metres into results[0], which
        // is why the argument order differs from this method's parameters.
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        // A never-set list reports zero rows.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Keeps the incoming order, unlike the record adapter that reverses it. A null or empty input
     * clears the rows, refreshes, and returns false.
     */
    public boolean setListAll(List<PaymentPageEntity.Result.ListBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean isSuccess = false;
        if (list != null && !list.isEmpty()) {
            isSuccess = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return isSuccess;
    }

    /**
     * Appends to the existing rows and refreshes; returns true only when non-empty input was
     * added.
     */
    public boolean addListAll(List<PaymentPageEntity.Result.ListBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean isSuccess = false;
        if (list != null && !list.isEmpty()) {
            isSuccess = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return isSuccess;
    }

    /**
     * Clears without notifying, so visible rows remain until the next set or add call.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    /**
     * Exposes the live backing list, not a copy, and it may be null.
     */
    public List<PaymentPageEntity.Result.ListBean> getListAll() {
        return list;
    }

    /**
     * Callback type for the purchase button, carrying the tapped entry.
     */
    public interface onAddTagClickListener {
        void onAddClick(PaymentPageEntity.Result.ListBean item);
    }
}
