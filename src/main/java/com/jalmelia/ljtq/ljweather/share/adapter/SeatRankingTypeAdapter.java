/*
 * Shows ranking groups in a RecyclerView, each row with the group title, its seat count and visit
 * counts, and the pictures and names of at most three of its seats. setListAll replaces the data
 * and creates the backing list, so it has to run before addItemsToLast, which only appends once
 * that list exists. Tapping a row opens SeatRankingActivity with the group's ID, picture, title
 * and description as extras. Each position is given its own view type, so a holder is only rebound
 * for the position it was made for.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SeatTypeRankingShowEntity;
import com.jalmelia.ljtq.ljweather.share.SeatRankingActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SeatRankingTypeAdapter extends RecyclerView.Adapter<SeatRankingTypeAdapter.MyViewHolder> {
    private final Activity context;
    /**
     * Null until setListAll runs; addItemsToLast refuses to add anything while it is null.
     */
    private List<SeatTypeRankingShowEntity.ResultBean.List> list;

    public SeatRankingTypeAdapter(Activity context) {
        this.context = context;
    }

    //返回列表中是否添加成功，RecyclerView进行UI刷新
    @SuppressLint("NotifyDataSetChanged")
    public boolean addItemsToLast(List<SeatTypeRankingShowEntity.ResultBean.List> addList) {
        // Before the first setListAll there is no list to append to, so nothing is added, the view
        // is not refreshed and the call returns false.
        if (this.list == null) {
            return false;
        }
        // Returns what List.addAll reports, which is true only when addList had at least one
        // element.
        boolean boo = this.list.addAll(addList);
        notifyDataSetChanged();
        return boo;
    }

    //清空原有数据，并加载新添加的列表，返回是否添加成功
    @SuppressLint("NotifyDataSetChanged")
    public boolean setListAll(List<SeatTypeRankingShowEntity.ResultBean.List> addList) {
        boolean isSuccess = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // Old rows are dropped first, so a null or empty argument leaves an empty list and returns
        // false.
        this.list.clear();
        if (addList != null && !addList.isEmpty()) {
            isSuccess = this.list.addAll(addList);
        }
        notifyDataSetChanged();//刷新
        return isSuccess;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seat_ranking_type, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The listener is bound per row; four extras describing the group are passed under the
        // keys groupID, picture, rankingTitle and groupDescribe.
        holder.item_seat_ranking_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that the helper reports as too quick after the previous one are ignored, so
                // a double tap does not open the ranking screen twice.
                if (QuickClickUtils.isFastDoubleClick(1000)) {
                    return;
                }
                Intent intent = new Intent(context, SeatRankingActivity.class);
                intent.putExtra("groupID", list.get(position).getGroupID());
                intent.putExtra("picture", list.get(position).getPicture());
                intent.putExtra("rankingTitle", list.get(position).getTitle());
                intent.putExtra("groupDescribe", list.get(position).getGroupDescribe());
                context.startActivityForResult(intent, 0);
            }
        });
        holder.tv_seat_ranking_type_name.setText(list.get(position).getTitle());
        // Example: seatSum 8, haveTo 5 and wantGo 20 give "8机位 | 5人已拍过 | 20人想去拍".
        holder.tv_seat_num.setText(list.get(position).getSeatSum() + "机位 | " + list.get(position).getHaveTo() + "人已拍过 | " + list.get(position).getWantGo() + "人想去拍");

        // 最多展示三个机位的图片和名称
        int min = Math.min(list.get(position).getSeatList().size(), 3);
        // The holder has exactly three slots, so the bound of 3 keeps the index in range. With
        // fewer seats, the remaining slots are cleared.
        for (int i = 0; i < min; i++) {
            Glide.with(context)
                    .load(list.get(position).getSeatList().get(i).getPictureUrl())
                    .placeholder(R.drawable.placeholder_background1)
                    .into(holder.imageViews.get(i));
            holder.textViews.get(i).setText(list.get(position).getSeatList().get(i).getSeatName());
        }
        // Example with two seats: min is 2, the first loop fills slots 0 and 1, and this loop
        // cancels any Glide load into slot 2, clears its image and blanks its name.
        for (int i = min; i < 3; i++) {
            Glide.with(context).clear(holder.imageViews.get(i));
            holder.textViews.get(i).setText("");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView's pool only
        // hands a holder back to the position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout item_seat_ranking_type;
        private TextView tv_seat_ranking_type_name;
        private TextView tv_seat_num;
        private TextView tv_img1;
        private TextView tv_img2;
        private TextView tv_img3;
        private ImageView iv_img1;
        private ImageView iv_img2;
        private ImageView iv_img3;

        /**
         * The three picture views and three name views in slot order 1 to 3, so index i in
         * onBindViewHolder addresses the slot for the i-th seat.
         */
        private List<ImageView> imageViews;
        private List<TextView> textViews;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_seat_ranking_type = itemView.findViewById(R.id.item_seat_ranking_type);

            imageViews = new ArrayList<>();
            textViews = new ArrayList<>();

            tv_seat_ranking_type_name = itemView.findViewById(R.id.tv_seat_ranking_type_name);
            tv_seat_num = itemView.findViewById(R.id.tv_seat_num);
            tv_img1 = itemView.findViewById(R.id.tv_img1);
            textViews.add(tv_img1);
            tv_img2 = itemView.findViewById(R.id.tv_img2);
            textViews.add(tv_img2);
            tv_img3 = itemView.findViewById(R.id.tv_img3);
            textViews.add(tv_img3);
            iv_img1 = itemView.findViewById(R.id.iv_img1);
            imageViews.add(iv_img1);
            iv_img2 = itemView.findViewById(R.id.iv_img2);
            imageViews.add(iv_img2);
            iv_img3 = itemView.findViewById(R.id.iv_img3);
            imageViews.add(iv_img3);
        }
    }
}
