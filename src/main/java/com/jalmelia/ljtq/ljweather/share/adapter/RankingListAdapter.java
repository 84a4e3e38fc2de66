/*
 * Shows a ranking of users, each row with an avatar, rank, name, VIP marker and thumb count. Rows
 * come in through setListAll, and addItemsToLast appends more only once a list exists. Text sizes
 * shrink for long ranks and counts, and Global.AppBigText overrides them with larger sizes.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.entity.RespThumbsRankList;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends RecyclerView.Adapter<RankingListAdapter.MyViewHolder> {
    private final Activity context;
    private final LayoutInflater mLayoutInflater;
    private int type = 0;
    /**
     * Null until setListAll runs; getItemCount reports 0 in the meantime.
     */
    private List<RespThumbsRankList.ResultBean.ListBean> list;

    public RankingListAdapter(Activity context, int type) {
        this.context = context;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the end and refreshes. Before the first setListAll there is no list, so it adds
     * nothing and returns false.
     */
    public boolean addItemsToLast(List<RespThumbsRankList.ResultBean.ListBean> list) {
        if (this.list == null) {
            return false;
        }
        boolean ret = this.list.addAll(list);

        notifyDataSetChanged();
        return ret;
    }

    /**
     * Replaces all rows; null or empty input leaves the list empty and returns false. It does not
     * call notifyDataSetChanged, so the caller must refresh the view afterwards.
     */
    public boolean setListAll(List<RespThumbsRankList.ResultBean.ListBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean ret = false;
        if (list != null && !list.isEmpty()) {
            ret = this.list.addAll(list);
        }

        return ret;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rankinglist_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The bundled placeholder shows while the image loads and also replaces a failed load.
        Glide.with(context)
                .load(list.get(position).getHeadImg())
                .placeholder(R.mipmap.lijing)
                .error(R.mipmap.lijing)
                .into(holder.ranking_headphoto);
        // The rank is a string; one longer than four characters, e.g. 12345, gets 14 dip text.
        String num = list.get(position).getRank();
        if (num.length() > 4) {
            holder.ranking_num.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        holder.ranking_num.setText(num);
        holder.ranking_name.setText(list.get(position).getUserName());
        int thumb = list.get(position).getThumb();

        // The digit count of the thumb total picks the size: 12345 has five digits and gets 14
        // dip, while 9999 gets 15 dip.
        if (String.valueOf(thumb).length() > 4) {
            holder.ranking_heartnum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            holder.ranking_heartnum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
        holder.ranking_heartnum.setText(NumUtils.formatBigNum(thumb));
        // Set in both branches so a holder never shows a stale VIP marker.
        if (list.get(position).isVip()) {
            holder.ranking_vip.setVisibility(View.VISIBLE);
        } else {
            holder.ranking_vip.setVisibility(View.GONE);
        }
        holder.ranking_heartnum.setVisibility(View.VISIBLE);
        holder.ranking_heart_icon.setVisibility(View.VISIBLE);

        // Runs after the size choices above, so in big-text mode these larger sizes win.
        if (Global.AppBigText) {
            holder.ranking_num.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            holder.ranking_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            holder.ranking_heartnum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            holder.ranking_heartnum.setSelected(true);
        }
    }

    @Override
    public int getItemCount() {
         if (list == null) {
            return 0;
        }
         else return list.size();
     }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position and never carries one row's text sizes to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView ranking_num;
        private XCRoundImageView ranking_headphoto;
        private AppCompatImageView ranking_vip;
        private AppCompatTextView ranking_name;
        private AppCompatTextView ranking_heartnum;
        private AppCompatImageView ranking_heart_icon;

        public MyViewHolder(View view) {
            super(view);
            ranking_num = view.findViewById(R.id.ranking_num);
            ranking_headphoto = view.findViewById(R.id.ranking_headphoto);
            ranking_vip = view.findViewById(R.id.ranking_vip);
            ranking_name = view.findViewById(R.id.ranking_name);
            ranking_heartnum = view.findViewById(R.id.ranking_heartnum);
            ranking_heart_icon = view.findViewById(R.id.ranking_heart_icon);
        }
    }
}
