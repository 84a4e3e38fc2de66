/*
 * Shows payment records as a scrolling list of purchase cards. Every card is drawn in the same
 * "unpaid" style, with title, times, pay type, order number and price. A record that is not marked
 * successful also shows a purchase button and a phone button. The purchase button hands its record
 * to the registered callback, and the phone button opens a call popup. The backing list starts
 * null and is filled by setListAll or addListAll, both of which refresh the whole list; setListAll
 * reverses the incoming records first.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelPamentRecord;
import com.jalmelia.ljtq.ljweather.dialog.CallPhoneDialog;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TravelPurchaseHistory2Adapter extends RecyclerView.Adapter<TravelPurchaseHistory2Adapter.MyViewHolder> {

    /**
     * Used as the context for drawables, colours and the phone popup, so it must be an Activity
     * that is still alive while rows are bound.
     */
    private final Activity context;
    /**
     * Stays null until the first set, add or clear call; getItemCount reports 0 in that state, so
     * no row is bound before then.
     */
    private List<TravelPamentRecord> list;

    //item点击监听器
    private onAddTagClickListener mOnAddTagClickListener = null;

    /**
     * Leaves the purchase callback null, so only the two-argument constructor gives the purchase
     * button somewhere to send its record.
     */
    public TravelPurchaseHistory2Adapter(Activity context) {
        this.context = context;
    }

    public TravelPurchaseHistory2Adapter(Activity context, onAddTagClickListener mOnAddTagClickListener) {
        this.context = context;
        this.mOnAddTagClickListener = mOnAddTagClickListener;
    }

    /**
     * Looks up every child view of item_purchase_history once, so binding a recycled row does not
     * repeat the findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_purchase_name;
        private TextView tv_createTime;
        private TextView tv_endTime;
        private TextView tv_endTime_title;
        private TextView tv_pay_type;
        private TextView tv_pay_time;
        private TextView tv_order_num;
        private TextView tv_price;
        private Button purchase_button;
        private Button phone_button;
        private LinearLayout ll;

        ImageView iv_purchase_name;


        public MyViewHolder(View view) {
            super(view);
            tv_purchase_name = (TextView) view.findViewById(R.id.tv_purchase_name);
            tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
            tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
            tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);
            tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            purchase_button = (Button) view.findViewById(R.id.purchase_button);
            phone_button = (Button) view.findViewById(R.id.phone_button);
            tv_endTime = (TextView) view.findViewById(R.id.tv_endTime);
            tv_endTime_title = (TextView) view.findViewById(R.id.tv_endTime_title);
            iv_purchase_name = (ImageView) view.findViewById(R.id.iv_purchase_name);
            ll=view.findViewById(R.id.ll);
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
        // Background, price colour, end-time visibility and icon are set on every bind because
        // holders are reused, and each row here gets the same fixed look.
        holder.ll.setBackground(ContextCompat.getDrawable(context,R.drawable.purchase_history_un_bg));
        holder.tv_purchase_name.setText(list.get(position).getTitle());
        holder.tv_createTime.setText(TimeUtil.longToTime(list.get(position).getCreateTime()));
        holder.tv_pay_type.setText(list.get(position).getPayType());
        holder.tv_pay_time.setText(TimeUtil.longToTime(list.get(position).getPayTime()));
        holder.tv_order_num.setText(list.get(position).getPaymentID() + "");
        holder.tv_price.setTextColor(ContextCompat.getColor(context, R.color.black));
        holder.tv_price.setText("￥" + list.get(position).getPayMoney());
        holder.tv_endTime.setVisibility(View.GONE);
        holder.tv_endTime_title.setVisibility(View.GONE);
        holder.iv_purchase_name.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_jewel_un));

        // An unsuccessful record shows both action buttons and a successful one hides them; both
        // branches set visibility so a reused holder never keeps the previous row's state.
        if (!list.get(position).getIsSuccess()) {

            holder.purchase_button.setVisibility(View.VISIBLE);
            holder.phone_button.setVisibility(View.VISIBLE);
        } else {
            holder.purchase_button.setVisibility(View.GONE);
            holder.phone_button.setVisibility(View.GONE);
        }

        // The callback receives the record at the position captured when this row was bound.
        holder.purchase_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mOnAddTagClickListener.onAddClick(list.get(position));
            }
        });

        holder.phone_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number comes from the suggest_number string resource and is shown in a
                // CallPhoneDialog through XPopup.
                new XPopup.Builder(context).asCustom(new CallPhoneDialog(context, context.getResources().getString(R.string.suggest_number))).show();
            }
        });

    }

    //计算两点之间距离的方法
    public double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Location.distanceBetween takes latitude before longitude and writes the distance in
        // metres into results[0], so the lng/lat parameters are swapped when passed on.
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty rather than causing a null dereference.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Reverses the caller's own list in place before copying it, so [A, B, C] is shown as C, B, A
     * and the caller's list also ends up reversed. A null or empty input clears the rows, still
     * refreshes, and returns false. True is returned only when records were added.
     */
    public boolean setListAll(List<TravelPamentRecord> list) {
        if (list != null) {
            Collections.reverse(list);
        }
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
     * Appends without reversing, so a page added after setListAll keeps its original order below
     * the reversed rows. Returns false and only refreshes when the input is null or empty.
     */
    public boolean addListAll(List<TravelPamentRecord> list) {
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
     * Empties the list without calling notifyDataSetChanged, so the rows already on screen stay
     * until the next set or add call.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    /**
     * Returns the adapter's own backing list, not a copy, and it may be null. Changes made to it
     * show up on the next refresh.
     */
    public List<TravelPamentRecord> getListAll() {
        return list;
    }

    /**
     * Callback for the purchase button, given the full record of the tapped row.
     */
    public interface onAddTagClickListener {
        void onAddClick(TravelPamentRecord item);
    }
}
