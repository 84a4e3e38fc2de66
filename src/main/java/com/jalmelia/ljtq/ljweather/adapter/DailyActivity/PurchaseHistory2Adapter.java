/*
 * Shows payment records in a RecyclerView, one row per record. Data arrives through setListAll,
 * which reverses the given list and replaces the contents, or through addListAll, which appends;
 * both then call notifyDataSetChanged. onBindViewHolder resets each row's look and shows the retry
 * and contact buttons only for records that did not succeed. The retry button reports the record
 * to an onAddTagClickListener, which only the two-argument constructor sets.
 */
package com.jalmelia.ljtq.ljweather.adapter.DailyActivity;

import android.annotation.SuppressLint;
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
import com.jalmelia.ljtq.ljweather.dbPojo.PamnetRecord;
import com.jalmelia.ljtq.ljweather.dialog.CallPhoneDialog;
import com.jalmelia.ljtq.ljweather.utils.ModelUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PurchaseHistory2Adapter extends RecyclerView.Adapter<PurchaseHistory2Adapter.MyViewHolder> {
    private final Activity context;
    /**
     * Stays null until data is first set, added or cleared; getItemCount treats null as an empty
     * list.
     */
    private List<PamnetRecord> list;

    private onAddTagClickListener mOnAddTagClickListener = null;

    public PurchaseHistory2Adapter(Activity context) {
        this.context = context;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Background, price color, hidden end-time views and the icon are reset on every bind, so
        // recycled rows carry nothing over from the record they showed before.
        holder.ll.setBackground( ContextCompat.getDrawable(context,R.drawable.purchase_history_un_bg));
        holder.tv_purchase_name.setText(list.get(position).getTitle());
        holder.tv_createTime.setText(TimeUtil.longToTime(list.get(position).getCreateTime()));
        holder.tv_pay_type.setText(list.get(position).getPayType());
        holder.tv_pay_time.setText(TimeUtil.longToTime(list.get(position).getPayTime()));
        // Concatenating with an empty string builds a String, so the text overload of setText is
        // used.
        holder.tv_order_num.setText("" + list.get(position).getPaymentID());
        holder.tv_price.setTextColor(ContextCompat.getColor(context,R.color.black));
        holder.tv_price.setText("￥"+list.get(position).getPayMoney());

        holder.tv_endTime.setVisibility(View.GONE);
        holder.tv_endTime_title.setVisibility(View.GONE);
        holder.iv_purchase_name.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_jewel_un));

        // An unsuccessful payment shows both buttons, and the contact button takes the same chat
        // label used in the daily grid.
        if(!list.get(position).isSuccess()){
            holder.purchase_button.setVisibility(View.VISIBLE);
            holder.phone_button.setVisibility(View.VISIBLE);

            holder.phone_button.setText(context.getString(ModelUtils.getDailyChatTextRes()));
        }else{
            holder.purchase_button.setVisibility(View.GONE);
            holder.phone_button.setVisibility(View.GONE);
        }


        // Both listeners are reassigned on every bind and capture the position from this bind.
        holder.purchase_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnAddTagClickListener is only set by the two-argument constructor, so rows with
                // unsuccessful records need that constructor.
                mOnAddTagClickListener.onAddClick(list.get(position));
            }
        });

        holder.phone_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(context).asCustom(new CallPhoneDialog(context,context.getResources().getString(R.string.suggest_number))).show();
            }
        });


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the RecyclerView add the row
        // itself while keeping the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_history, parent, false);
        return new PurchaseHistory2Adapter.MyViewHolder(view);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_purchase_name;
        private TextView tv_createTime;
        private TextView tv_pay_type;
        private TextView tv_pay_time;
        private TextView tv_order_num;
        private TextView tv_price;
        private Button purchase_button;
        private Button phone_button;
        private TextView tv_endTime;
        private TextView tv_endTime_title;
        ImageView iv_purchase_name;
        private LinearLayout ll;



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
            ll = (LinearLayout) view.findViewById(R.id.ll);


        }
    }

    public PurchaseHistory2Adapter(Activity context, onAddTagClickListener onAddClickListener) {
        this.context = context;
        mOnAddTagClickListener = onAddClickListener;
    }


    /**
     * 购买按钮点击监听接口
     */
    public interface onAddTagClickListener {
        void onAddClick(PamnetRecord bean);

    }

    /**
     * 在尾部添加新的数据
     */
    public boolean addListAll(List<PamnetRecord> list) {
        // Creates the list on first use, so appending works even before setListAll.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean result = false;
        // Null or empty input leaves the list unchanged and returns false, but the adapter is
        // still notified.
        if (list != null && !list.isEmpty()) {
            result = this.list.addAll(list);
        }

        notifyDataSetChanged();
        return result;
    }

    /**
     * 清除数据
     */
    public void clearListAll() {
        // Does not call notifyDataSetChanged, so the caller has to notify or the RecyclerView
        // keeps showing the old rows.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    /**
     * 获取距离（米）
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // Location.distanceBetween takes latitude before longitude, so the arguments are reordered
        // from this method's longitude-first parameters; results[0] holds the distance in meters.
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results); //计算结果会放入results数组中
        return results[0]; //返回值为米。
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public List<PamnetRecord> getListAll() {
        // Returns the adapter's own list, which is null if nothing was ever set, added or cleared.
        return list;
    }

    public boolean setListAll(List<PamnetRecord> list) {
        if (list != null) {
            // Reverses the caller's list in place before copying it; for example, records [a, b,
            // c] are shown as c, b, a, and the caller's list stays reversed.
            Collections.reverse(list);
        }
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // Clears the old records before adding, so this call replaces the contents rather than
        // appending to them.
        this.list.clear();
        boolean result = false;
        if (list != null && !list.isEmpty()) {
            result = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return result;
    }
}
