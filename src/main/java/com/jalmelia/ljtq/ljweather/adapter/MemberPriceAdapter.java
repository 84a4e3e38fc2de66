/*
 * Shows a list of membership price options as selectable cards and reports which one the user
 * tapped. The backing list of Vip items is filled by setListAll (replace) or addListAll (append),
 * and each call refreshes the whole view. onBindViewHolder styles each row from that item's own
 * select flag and its price strings. A tap on a row updates the select flags in the shared list,
 * redraws every row and then calls the click listener. getDistance is a standalone helper that
 * reads no adapter state.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.pojo.Vip;

import java.util.ArrayList;
import java.util.List;

public class MemberPriceAdapter extends RecyclerView.Adapter<MemberPriceAdapter.MyViewHolder> {


    /**
     * Stays null until setListAll, addListAll or clearListAll creates it, so getItemCount reports
     * 0 until then.
     */
    private List<Vip> list;
    private final Activity context;

    /**
     * Receives a tap only after the select flags in the list have been updated, so the callee can
     * read the new selection from getListAll.
     */
    private final onClickListener mOnClickListener;

    /**
     * 实现item的点击事件
     */
    public interface onClickListener {
        /**
         * Gets the tapped item and the position it had when its row was bound.
         */
        void onAddClick(Vip vip, int pos);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the row receives the RecyclerView's layout params but is not
        // added to it here; the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_price_item,parent,false);
        return new MyViewHolder(view);
    }
    // 绑定数据
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {


        // Both branches set every styled property (card background, title colour and weight, tag
        // background, old-price colour) because a recycled holder still carries the other state's
        // styling.
        if (list.get(position).isSelect()) {
            holder.cl_vip_prices_item.setBackground(ContextCompat.getDrawable(context, R.drawable.vip_price_selecte_bg));
            holder.vip_item_price_title.setTextColor(ContextCompat.getColor(context, R.color.color_4a2717));
            holder.vip_item_price_title.setTypeface(null, Typeface.BOLD);
            holder.vip_item_price_text.setBackground(ContextCompat.getDrawable(context, R.drawable.vip_item_price_selecte_bg));
            holder.vip_item_price_sale.setTextColor(ContextCompat.getColor(context, R.color.color_7E6954));
        } else {
            holder.cl_vip_prices_item.setBackground(ContextCompat.getDrawable(context, R.drawable.vip_price_unselecte_bg));
            holder.vip_item_price_title.setTextColor(ContextCompat.getColor(context, R.color.color_575757));
            holder.vip_item_price_title.setTypeface(null, Typeface.NORMAL);
            holder.vip_item_price_text.setBackground(ContextCompat.getDrawable(context, R.drawable.vip_item_price_unselecte_bg));
            holder.vip_item_price_sale.setTextColor(ContextCompat.getColor(context, R.color.color_98979c));
        }

        // Reads all fields through list.get(position), so the row always shows the data at this
        // position when it is bound.
        holder.vip_item_price_title.setText(list.get(position).getPrice_title());


        // The price is drawn as an image picked by exact string match on the current price, e.g.
        // "30" gives icon_cny_30. Only the six listed strings set an image.
        if(list.get(position).getPrice_now().equals("6")){
            holder.vip_item_price_price.setImageResource(R.mipmap.icon_cny_6);
        }else if(list.get(position).getPrice_now().equals("12")){
            holder.vip_item_price_price.setImageResource(R.mipmap.icon_cny_12);
        }else if(list.get(position).getPrice_now().equals("30")){
            holder.vip_item_price_price.setImageResource(R.mipmap.icon_cny_30);
        }else if(list.get(position).getPrice_now().equals("98")){
            holder.vip_item_price_price.setImageResource(R.mipmap.icon_cny_98);
        }else if(list.get(position).getPrice_now().equals("388")){
            holder.vip_item_price_price.setImageResource(R.mipmap.icon_cny_388);
        }else if(list.get(position).getPrice_now().equals("488")){
            holder.vip_item_price_price.setImageResource(R.mipmap.icon_cny_488);
        }

        // An empty old price hides the struck-through label; any other value is shown with a
        // strike-through line.
        if (list.get(position).getPrice_old().equals("")) {
            holder.vip_item_price_sale.setVisibility(View.GONE);
        } else {
            holder.vip_item_price_sale.setVisibility(View.VISIBLE);
            holder.vip_item_price_sale.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
            holder.vip_item_price_sale.setText(list.get(position).getPrice_old());
        }

        // The tag text and the membership title below follow the same rule: an empty string hides
        // the view, anything else shows it with that text.
        if (list.get(position).getPrice_text().equals("")) {
            holder.vip_item_price_text.setVisibility(View.GONE);
        } else {
            holder.vip_item_price_text.setVisibility(View.VISIBLE);
            holder.vip_item_price_text.setText(list.get(position).getPrice_text());
        }

        if (list.get(position).getVip_title().equals("")) {
            holder.vip_item_title.setVisibility(View.GONE);
        } else {
            holder.vip_item_title.setVisibility(View.VISIBLE);
            holder.vip_item_title.setText(list.get(position).getVip_title());
        }

        // The listener is attached again on every bind, which replaces the one left on a recycled
        // holder.
        holder.vip_prices_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the flag on every item first, so at most one item is selected after the
                // tap.
                for (int i = 0; i < (getItemCount()); i++) {
                    list.get(i).setSelect(false);
                }

                list.get(position).setSelect(true);
                // A full rebind is needed because the row that was selected before can be anywhere
                // in the list and must be restyled as unselected.
                notifyDataSetChanged();
                mOnClickListener.onAddClick(list.get(position), position);
            }
        });
    }

    //显示几个条目
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can ask for a count before any data is
        // set.
        if (list == null){
            return 0;
        }
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView vip_item_price_price;
        private TextView vip_item_price_text;
        private TextView vip_item_price_title;

        private TextView vip_item_price_sale;
        private ConstraintLayout cl_vip_prices_item;
        private TextView vip_item_title;
        private RelativeLayout vip_prices_item_layout;

        public MyViewHolder(View itemView) {
            super(itemView);

            vip_item_price_price = (ImageView) itemView.findViewById(R.id.vip_item_price_price);
            vip_item_price_text = (TextView) itemView.findViewById(R.id.vip_item_price_text);
            vip_item_price_title = (TextView) itemView.findViewById(R.id.vip_item_price_title);
            vip_item_price_sale = (TextView) itemView.findViewById(R.id.vip_item_price_sale);
            cl_vip_prices_item = (ConstraintLayout) itemView.findViewById(R.id.cl_vip_prices_item);
            vip_item_title = (TextView) itemView.findViewById(R.id.vip_item_title);
            vip_prices_item_layout = (RelativeLayout) itemView.findViewById(R.id.vip_prices_item_layout);
        }

    }


    public MemberPriceAdapter(Activity context, onClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        this.context = context;
    }

    /**
     * 添加一组数据
     *
     * @param data
     */
    public boolean addListAll(List<Vip> data) {
        // Appends to the current items. It returns false when data is null or empty, yet it still
        // notifies, which redraws the existing rows.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean addval = false;
        if (data != null && !data.isEmpty()) {
            addval = this.list.addAll(data);
        }
        notifyDataSetChanged();
        return addval;
    }
    /**
     * Creates the list if needed, then empties it. It does not notify the adapter, so the view
     * changes only after a later notify, for example from setListAll.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }
    /**
     * Longitude comes first in this method's parameters, but Location.distanceBetween takes
     * latitude first, so the pairs are swapped when passed on. The result is the distance in
     * metres, widened from float.
     */
    public double getDistance(double lon1, double lat1, double lon2, double lat2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    /**
     * Returns the adapter's own list object, not a copy. It is null if no data method has run yet.
     */
    public List<Vip> getListAll(){
        return list;
    }
    /**
     * 设置一组数据
     *
     * @param data
     */
    public boolean setListAll(List<Vip> data) {
        // Clears before adding, so null or empty data leaves the list empty and the view blank.
        // The return value is true only when items were added.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean addval = false;
        if (data != null && !data.isEmpty()) {
            addval = this.list.addAll(data);
        }
        notifyDataSetChanged();
        return addval;
    }

}
