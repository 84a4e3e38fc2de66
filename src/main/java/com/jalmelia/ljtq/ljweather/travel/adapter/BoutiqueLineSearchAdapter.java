/*
 * Shows line search results in a RecyclerView; each row colors the search keyword in its title and
 * shows or hides a badge icon per item. The caller loads results with setListAll, which also
 * stores the keyword, and can append more with addListAll. onBindViewHolder reads both the list
 * and the stored keyword, so a keyword must be set before rows bind. Tapping a row passes that
 * row's Result object to the onClickListener given at construction. getDistance is a separate
 * helper that returns the metres between two points.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalSearchEntity;

import java.util.ArrayList;
import java.util.List;

public class BoutiqueLineSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row data. It stays null until setListAll, addListAll or clearListAll creates it, and
     * getItemCount reports 0 while it is null.
     */
    private List<LineTotalSearchEntity.Result> list;
    private final Activity context;
    /**
     * Keyword colored in each title. Every setListAll call replaces it, but addListAll leaves it
     * alone, so appended rows are highlighted with the last keyword.
     */
    private String keyWord;


    public BoutiqueLineSearchAdapter(Activity context, onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        this.context = context;
    }

    /**
     * Looks up the title, badge and row container once per inflated row, so binding doesn't search
     * the view tree again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_boutique_line_title;
        private ImageView iv_vip;
        private ConstraintLayout cl_item_boutique_line_search;

        public MyViewHolder(View view) {
            super(view);
            tv_boutique_line_title = (TextView) view.findViewById(R.id.tv_boutique_line_title);
            iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
            cl_item_boutique_line_search = (ConstraintLayout) view.findViewById(R.id.cl_item_boutique_line_search);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique_line_search, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        // The badge is INVISIBLE when isLook is true and VISIBLE otherwise; INVISIBLE keeps its
        // space, so the title layout doesn't shift.
        if (list.get(position).isLook()) {
            viewHolder.iv_vip.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
        }

        // Highlight the search keyword inside the title
        int keywordStartIndex = list.get(position).getTitleDay().indexOf(keyWord);
        // Only the first occurrence is colored: for the title "Lake day tour" and the keyword
        // "day", indexOf gives 5 and the span covers 5 to 8. A title without the keyword gives -1,
        // and the plain text is shown.
        SpannableStringBuilder keywordBuilder = new SpannableStringBuilder();
        keywordBuilder.append(list.get(position).getTitleDay());
        if (keywordStartIndex >= 0) {
            // The span ends at the start index plus the keyword length; with INCLUSIVE_EXCLUSIVE,
            // text inserted at the span start takes the color but text at its end does not.
            keywordBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3F6EEF")), keywordStartIndex, (keywordStartIndex + keyWord.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        viewHolder.tv_boutique_line_title.setText(keywordBuilder);

        // Each bind sets a new listener, replacing the one left from the item this holder showed
        // before.
        viewHolder.cl_item_boutique_line_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the item by the position captured at bind time; setListAll and
                // addListAll both call notifyDataSetChanged, which rebinds rows with current
                // positions.
                mOnClickListener.onAddClick(list.get(position));
            }
        });


    }

    /**
     * The parameters are longitude first, but Location.distanceBetween wants latitude first, so
     * each pair is swapped on the call. The result is the distance in metres, written into the
     * one-element array.
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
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

    /**
     * Replaces the rows with the given ones and stores the keyword. Returns true only when a
     * non-empty list was added; null or empty input clears the rows, returns false and still
     * refreshes the view.
     */
    public boolean setListAll(List<LineTotalSearchEntity.Result> list, String keyWord) {
        boolean flag = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        this.keyWord = keyWord;
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Appends to the current rows and keeps the keyword; it returns true under the same rule as
     * setListAll.
     */
    public boolean addListAll(List<LineTotalSearchEntity.Result> list) {
        boolean flag = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Empties the rows without calling notifyDataSetChanged, so the view shows the old rows until
     * the caller refreshes it.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }


    /**
     * Returns the live backing list rather than a copy; it is null before any loading call.
     */
    public List<LineTotalSearchEntity.Result> getListAll() {
        return list;
    }

    private final onClickListener mOnClickListener;

    /**
     * Receives the Result object of the tapped row.
     */
    public interface onClickListener {
        void onAddClick(LineTotalSearchEntity.Result entity);
    }
}
