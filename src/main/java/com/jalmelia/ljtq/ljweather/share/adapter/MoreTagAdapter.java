/*
 * Shows tags as rows, each with a hot marker, the tag name and a sharing count, and hands the
 * tapped tag to the listener given at construction. Callers fill rows through setListAll,
 * addListAll or clearListAll, and each of these refreshes the whole list.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreTagAdapter extends RecyclerView.Adapter<MoreTagAdapter.MyViewHolder> {
    /**
     * Null until a list method creates it; getListAll returns it as is, so it can return null
     * before then.
     */
    private List<TagsShowEntity.Result.ListBean> list;
    /**
     * Called on every row tap without a null check, so the constructor needs a non-null listener.
     */
    private final onAddTagClickListener mOnAddTagClickListener;
    private final Activity context;

    public MoreTagAdapter(Activity context, onAddTagClickListener onAddTagClickListener) {
        this.mOnAddTagClickListener = onAddTagClickListener;
        this.context = context;
    }

    /**
     * Appends rows and refreshes; null or empty input adds nothing and returns false.
     */
    public boolean addListAll(List<TagsShowEntity.Result.ListBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean ret = false;
        if (list != null && !list.isEmpty()) {
            ret = this.list.addAll(list);
        }

        notifyDataSetChanged();
        return ret;
    }

    /**
     * Empties the rows and refreshes.
     */
    public void clearListAll(){
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        notifyDataSetChanged();
    }

    public List<TagsShowEntity.Result.ListBean> getListAll() {
        return list;
    }

    /**
     * Replaces all rows; null or empty input leaves the list empty and returns false.
     */
    public boolean setListAll(List<TagsShowEntity.Result.ListBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean ret = false;
        if (list != null && !list.isEmpty()) {
            ret = this.list.addAll(list);
        }

        notifyDataSetChanged();
        return ret;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_tag, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Both branches set visibility so a reused holder does not keep the previous tag's hot
        // marker.
        if (list.get(position).isIshot()) {
            holder.iv_tag_type.setVisibility(View.VISIBLE);
        } else holder.iv_tag_type.setVisibility(View.GONE);
        holder.tv_tag_name.setText(list.get(position).getName());
        // The tapped bean itself is passed, so the listener can read its name and ID.
        holder.cl_tag_item.setOnClickListener(view -> mOnAddTagClickListener.onAddClick(list.get(position)));
        // The sharing count is cast to int before NumUtils.formatBigNum, and then a fixed suffix
        // is appended.
        holder.tv_tag_detail.setText(NumUtils.formatBigNum((int) list.get(position).getSharingCount())+"条分享");
    }

    /**
     * Returns the raw distance in metres. Longitude comes before latitude in each pair and is
     * swapped into the order Location.distanceBetween expects.
     */
    public double getDistance(double lng, double lat, double lng2, double lat2) {
        // results[0] receives the distance in metres
        float[] results = new float[1];
        Location.distanceBetween(lat, lng, lat2, lng2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public interface onAddTagClickListener {
        void onAddClick(TagsShowEntity.Result.ListBean bean);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_more_tag,iv_tag_type;
        private TextView tv_tag_name, tv_tag_detail;
        private ConstraintLayout cl_tag_item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_more_tag = itemView.findViewById(R.id.iv_more_tag);
            iv_tag_type = itemView.findViewById(R.id.iv_tag_type);
            tv_tag_name = itemView.findViewById(R.id.tv_tag_name);
            tv_tag_detail = itemView.findViewById(R.id.tv_tag_detail);
            cl_tag_item = itemView.findViewById(R.id.cl_tag_item);
        }
    }
}
