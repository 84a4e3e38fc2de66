/*
 * Binds a list of line entries to RecyclerView rows, one item_boutique_line row per entry, showing
 * a Glide-loaded backdrop, a title, and a description led by an inline icon. The list is filled
 * through setListAll or addListAll, which both notify the adapter. Taps on the whole row and on
 * the collect icon go back by position to the two listener interfaces given to the constructor.
 * The PlanTripId passed at construction decides, for every row, which collect icon is drawn.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalListEntity;
import com.jalmelia.ljtq.ljweather.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class BoutiqueLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity context;
    /**
     * Stays null until setListAll, addListAll or clearListAll first runs; getItemCount treats null
     * as zero rows.
     */
    private List<LineTotalListEntity.Result.List> list;
    private final onClickListener mOnClickListener;
    private final onCollectClickListener mOnCollectClickListener;
    /**
     * Fixed at construction: zero makes each row show its own collected or uncollected icon, and
     * any other value shows icon_boutique_line_no_add_line_plan on every row.
     */
    private long PlanTripId;

    public BoutiqueLineAdapter(Activity context,  onClickListener mOnClickListener,onCollectClickListener mOnCollectClickListener,long paramPlanTripId) {
        this.mOnClickListener = mOnClickListener;
        this.context = context;
        this.mOnCollectClickListener = mOnCollectClickListener;
        PlanTripId=paramPlanTripId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique_line,parent,false);

        return new MyViewHolder(view);
    }

    @Override

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        final BoutiqueLineAdapter.MyViewHolder myHolder = (BoutiqueLineAdapter.MyViewHolder) holder;
        if (PlanTripId==0) {
            myHolder.iv_collect.setImageResource(list.get(position).isCollection() ? R.mipmap.icon_boutique_line_collect : R.mipmap.icon_boutique_line_uncollect);

        }
        else {
            myHolder.iv_collect.setImageResource(R.mipmap.icon_boutique_line_no_add_line_plan);
        }
        // The listener captures the bind-time position; setListAll and addListAll call
        // notifyDataSetChanged, so rows are rebound and the captured index is refreshed.
        myHolder.iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mOnCollectClickListener.onAddClick(position);
            }
        });
        Glide.with(context).load(list.get(position).getBackdropImage()).into(myHolder.iv_item_boutique_line);
        myHolder.tv_boutique_line_title.setText(list.get(position).getTitle());
        //文字中间绘制图片
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A leading space is always prepended, so index 0 exists even when the description is null
        // or empty; for a description "abc" the text becomes " abc".
        ssb.append(" " + (TextUtils.isEmpty(list.get(position).getDescript()) ? "" : list.get(position).getDescript()));
        // The ImageSpan covers only index 0, drawing the icon in place of that space ahead of the
        // description text.
        ssb.setSpan(new ImageSpan(context, R.mipmap.icon_boutique_line_item),
                0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        myHolder.tv_boutique_line_tip.setText(ssb);
        myHolder.cl_boutique_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onAddClick(position);
            }
        });
    }

    /**
     * Location.distanceBetween takes latitude first, so the arguments are reordered here; it
     * writes the distance in metres into results[0], which is returned widened to double.
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        Location.distanceBetween( latitude1,longitude1, latitude2,longitude2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface onClickListener {
        void onAddClick(int position);
    }
    public interface onCollectClickListener {
        void onAddClick(int position);
    }


    /**
     * Replaces the contents by clearing the old entries and then copying the new ones in. Returns
     * true only when a non-empty list was added; null or empty input leaves zero rows and returns
     * false, and the adapter is notified in every case.
     */
    public boolean setListAll(List<LineTotalListEntity.Result.List> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean ok = false;
        if (list != null && !list.isEmpty()) {
            ok = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return ok;
    }

    /**
     * Appends after the current entries without clearing; the return value and notification follow
     * the same rules as setListAll.
     */
    public boolean addListAll(List<LineTotalListEntity.Result.List> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean ok = false;
        if (list != null && !list.isEmpty()) {
            ok = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return ok;
    }

    /**
     * Empties the list but does not call notifyDataSetChanged, so the caller must notify before
     * the RecyclerView shows zero rows.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.clear();
    }


    /**
     * Returns the adapter's own list object, not a copy, or null if no list method has run yet;
     * changes made through it are not announced to the RecyclerView.
     */
    public List<LineTotalListEntity.Result.List> getListAll() {
        return list;
    }



    /**
     * Looks up each view of item_boutique_line once per holder, so onBindViewHolder can reuse the
     * references.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{
        private RoundImageView iv_item_boutique_line;
        private TextView tv_boutique_line_title;
        private TextView tv_boutique_line_tip;
        private ImageView iv_collect;
        private ImageView tv_landscape;
        ConstraintLayout cl_boutique_line;
        public MyViewHolder(View view) {
            super(view);
            iv_item_boutique_line = view.findViewById(R.id.iv_item_boutique_line);
            tv_boutique_line_title = view.findViewById(R.id.tv_boutique_line_title);
            tv_boutique_line_tip = view.findViewById(R.id.tv_boutique_line_tip);
            iv_collect = view.findViewById(R.id.iv_collect);
            tv_landscape = view.findViewById(R.id.tv_landscape);
            cl_boutique_line = view.findViewById(R.id.cl_boutique_line);
        }
    }
}
