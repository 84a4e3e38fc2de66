/*
 * One RecyclerView adapter serves two reply lists, chosen by the type string passed in at
 * construction: "seat_comment" reads seatList, and any other value reads list. setData and
 * setSeatData replace the contents of their list. The append methods add later pages and work only
 * after the matching set method has created that list. Each row shows a user name and reply text,
 * opens that user's home page on tap, and enlarges its text when Global.AppBigText is set.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SeatCommentEntity;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetSecondRatedShow;
import com.jalmelia.ljtq.ljweather.share.NewestUserHomeActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class AllReplyListAdapter extends RecyclerView.Adapter<AllReplyListAdapter.MyViewHolder> {


    /**
     * Both lists stay null until their set method runs. getItemCount treats null as zero rows.
     */
    private List<RespGetSecondRatedShow.ResultBean.ChildrenBean> list;
    private List<SeatCommentEntity.Result.CommentBean.ChildrenBean> seatList;

    private Context context;

    /**
     * Fixed at construction. Every count and bind goes through the list that this value selects.
     */
    private String type;


    public AllReplyListAdapter(Context context,String type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Returns false and changes nothing when setData has not run yet. Otherwise it reports the
     * result of addAll and redraws every row.
     */
    public boolean addItemsToLast(List<RespGetSecondRatedShow.ResultBean.ChildrenBean> newChildrenBeans) {
        if (list == null) {
            return false;
        }
        boolean add = list.addAll(newChildrenBeans);
        notifyDataSetChanged();
        return add;
    }

    public boolean addSeatItemsToLast(List<SeatCommentEntity.Result.CommentBean.ChildrenBean> newChildrenBeans) {
        if (seatList == null) {
            return false;
        }
        boolean add = seatList.addAll(newChildrenBeans);
        notifyDataSetChanged();
        return add;
    }

    /**
     * Only the list selected by type is counted. Data given to the other setter never shows up.
     */
    @Override
    public int getItemCount() {
        if(type.equals("seat_comment")){
            return seatList == null ? 0 : seatList.size();
        }else{
            return list == null ? 0 : list.size();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_allreply_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Copies the elements into a list owned by the adapter. A null or empty argument just clears
     * the rows.
     */
    public void setData(List<RespGetSecondRatedShow.ResultBean.ChildrenBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSeatData(List<SeatCommentEntity.Result.CommentBean.ChildrenBean> list) {
        if (this.seatList == null) {
            this.seatList = new ArrayList<>();
        }
        this.seatList.clear();
        if (list != null && !list.isEmpty()) {
            this.seatList.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if(type.equals("seat_comment")){
            // Sizes are reset on every bind because holders are recycled. Without this, a holder
            // last bound with big text would keep 23dip even after the setting is switched off.
            holder.list_name.setTextSize(DisplayUtils.dp2sp(context,18));
            holder.list_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.contentBaseSize);
            holder.list_name.setText(seatList.get(position).getUserName());
            holder.list_content.setText(seatList.get(position).getContent());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap within 1000 ms is ignored, so the user page does not open
                    // twice.
                    if (QuickClickUtils.isFastDoubleClick(1000)) {
                        return;
                    }
                    // 进入用户首页

                    Intent intent = new Intent(context, NewestUserHomeActivity.class);
                    // The user id is sent as a string under "userId".
                    intent.putExtra("userId",String.valueOf(seatList.get(position).getUserID()));
                    context.startActivity(intent);
                }
            });

            // The big-text setting overrides the sizes reset above, setting name and content to
            // 23dip.
            if(Global.AppBigText){

                holder.list_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                holder.list_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                holder.list_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);

            }

        }else{
            holder.list_name.setTextSize(DisplayUtils.dp2sp(context,18));
            holder.list_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.contentBaseSize);
            holder.list_name.setText(list.get(position).getUserName());
            holder.list_content.setText(list.get(position).getContent());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (QuickClickUtils.isFastDoubleClick(1000)) {
                        return;
                    }
                    // 进入用户首页

                    Intent intent = new Intent(context, NewestUserHomeActivity.class);
                    intent.putExtra("userId",String.valueOf(list.get(position).getUserID()));
                    context.startActivity(intent);
                }
            });

            if(Global.AppBigText){
                holder.list_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                holder.list_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                holder.list_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);

            }

        }

    }



    /**
     * Holds the row views. Only the name and content views are filled by this adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView list_name;
        private AppCompatTextView list_time;
        private AppCompatTextView list_giveheart;
        private AppCompatImageView list_giveheart_icon;
        private AppCompatTextView list_content;
        private XCRoundImageView list_headphoto;
        private final float contentBaseSize;

        public MyViewHolder(View itemView) {
            super(itemView);
            list_headphoto = itemView.findViewById(R.id.commentlist_headphoto_iv);
            list_name = itemView.findViewById(R.id.commentlist_name_tv);
            list_time = itemView.findViewById(R.id.commentlist_time_tv);
            list_giveheart = itemView.findViewById(R.id.commentlist_giveheart_num);
            list_giveheart_icon = itemView.findViewById(R.id.commentlist_giveheart_icon);
            list_content = itemView.findViewById(R.id.commentlist_content_tv);
            // The layout's content size in pixels, read before any bind changes it, so
            // onBindViewHolder can restore it with COMPLEX_UNIT_PX.
            contentBaseSize = list_content.getTextSize();

        }
    }
}
