/*
 * Shows a scrollable list of seats, each row with a resized cover image, a type badge, a top or
 * new marker, counts, a score, a distance and a nested flexbox list of tags. Callers fill the rows
 * through setListAll or addListAll. They may also call setLoc so that distances are measured from
 * a chosen point instead of Global.NowLatLng. The mode given to the constructor changes behaviour:
 * mode 1 records a history entry when a row is tapped, and mode 2 shows a closing footer under the
 * last row. Tapping a row opens CameraStandDetailsActivity for a result and then notifies the
 * optional onTagClickListener; tapping a tag opens TagSeatListActivity for that tag.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.HistorySeat;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.function.HistorySeatWriteFunction;
import com.jalmelia.ljtq.ljweather.share.CameraStandDetailsActivity;
import com.jalmelia.ljtq.ljweather.share.TagSeatListActivity;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MoreSeatListAdapter extends RecyclerView.Adapter<MoreSeatListAdapter.MyViewHolder> {
    /**
     * Rows shown by the adapter; null until one of the list methods creates it, and getItemCount
     * reports 0 while it is null.
     */
    private java.util.List<SeatMorelistEntity.Result.List> list;
    /**
     * Optional: only the three-argument constructor sets it, and row taps check it for null before
     * calling it.
     */
    private onTagClickListener onTagClickListener;
    private Activity context = null;
    /**
     * Display mode: 1 records tapped seats in history and 2 shows the footer on the last row; any
     * other value does neither.
     */
    private int view = 0;
    public MoreSeatListAdapter(Activity context, int view) {
        this.context = context;
        this.view = view;
    }

    public MoreSeatListAdapter(Activity context,int view,onTagClickListener onTagClickListener) {
        this.context = context;
        this.view = view;
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Appends the given rows and refreshes the whole list. Null or empty input adds nothing and
     * returns false, but the refresh still happens.
     */
    public boolean addListAll(java.util.List<SeatMorelistEntity.Result.List> list) {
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
     * Returns the live backing list, creating it when absent, so changes made through it appear
     * only after the caller notifies the adapter.
     */
    public java.util.List<SeatMorelistEntity.Result.List> getListAll() {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        return this.list;
    }

    /**
     * Replaces all rows with the given ones; null or empty input leaves the list empty and returns
     * false.
     */
    public boolean setListAll(java.util.List<SeatMorelistEntity.Result.List> list) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_seat_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.cl_more_seat_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored whenever QuickClickUtils.isFastDoubleClick(1000) returns
                // true.
                if (!QuickClickUtils.isFastDoubleClick(1000)) {
                    if (MoreSeatListAdapter.this.view == 1) {
                        // In mode 1 the seat's ID, name, type and score are saved through
                        // HistorySeatWriteFunction before the details screen opens.
                        HistorySeat historySeat = new HistorySeat(String.valueOf(list.get(position).getSeatID()), list.get(position).getSeatName(),
                        list.get(position).getSeatType(), list.get(position).getAvgScore());
                        HistorySeatWriteFunction.writeHistory(context, historySeat);
                    }
                    Intent intent = new Intent(context, CameraStandDetailsActivity.class);
                    // The extra keyed SeatType carries the seat ID converted to a string, not the
                    // seat type.
                    intent.putExtra("SeatType", list.get(position).getSeatID()+"");
                    // Started for a result with request code 0, so the hosting Activity receives
                    // the outcome in onActivityResult. The listener is told right after the
                    // launch, not when the screen closes.
                    context.startActivityForResult(intent,0);
                    if(onTagClickListener!=null)
                    onTagClickListener.onAddClick();
                }
            }
        });

        // Visibility is set in both branches because holders are reused; with 5 rows in mode 2,
        // only position 4 shows the footer.
        if (view == 2 && position == list.size() - 1) {
            holder.tv_no_more.setVisibility(View.VISIBLE);
        } else {
            holder.tv_no_more.setVisibility(View.GONE);
        }

        // The image URL gets a query string asking the server for a 105 by 105 resize, and the
        // placeholder shows while the image loads.
        Glide.with(context)
                .load(list.get(position).getUrl() + "?x-oss-process=image/resize,h_105,w_105")
                .placeholder(R.drawable.placeholder_background1)
                .into(holder.iv_seat_picture_header);
        // Seat type 1 gets the stargazing label on a blue background; every other type gets the
        // photo label on red.
        holder.tv_seat_type.setText(list.get(position).getSeatType() == 1 ? R.string.add_stargazing : R.string.add_takephoto);
        holder.tv_seat_type.setBackground(ContextCompat.getDrawable(context, list.get(position).getSeatType() == 1 ? R.drawable.tv_seat_type_bg_blue : R.drawable.tv_seat_type_bg_red));
        // The top marker wins over the new marker: a row with both flags set to 1 shows only the
        // top icon, and a row with neither flag set hides the view.
        if (list.get(position).getIsTop() == 1) {
            holder.iv_is_top.setVisibility(list.get(position).getIsTop() == 1 ? View.VISIBLE : View.GONE);
            holder.iv_is_top.setImageResource(R.mipmap.icon_is_top);
        } else if (list.get(position).getIsNew() == 1) {
            holder.iv_is_top.setVisibility(list.get(position).getIsNew() == 1 ? View.VISIBLE : View.GONE);
            holder.iv_is_top.setImageResource(R.mipmap.icon_is_new);
        } else {
            holder.iv_is_top.setVisibility(View.GONE);
        }
        holder.tv_seat_name.setText(list.get(position).getSeatName());
        holder.tv_have_to.setText(list.get(position).getHaveTo() + "人已拍过");
        holder.tv_want_to_go.setText(list.get(position).getWantGo() + "人想去拍");
            holder.tv_visit_num.setText(NumUtils.formatBigNum(list.get(position).getVisits()) + "次访问");
            // An empty or null score clears the text, so a reused holder does not keep the
            // previous row's score.
            if (!TextUtils.isEmpty(list.get(position).getAvgScore()))
                holder.tv_score.setText(list.get(position).getAvgScore());
            else
                holder.tv_score.setText("");
        // Distance is measured from the point set by setLoc only when both of its coordinates are
        // nonzero; otherwise it is measured from Global.NowLatLng.
        if (lon!=0&&lat!=0)
            holder.tv_loc.setText(getDistance(list.get(position).getLon(),list.get(position).getLat(),lon,lat));
        else holder.tv_loc.setText(getDistance(list.get(position).getLon(),list.get(position).getLat(),Global.NowLatLng.longitude,Global.NowLatLng.latitude));
        holder.tv_detail.setText(list.get(position).getAttribute());
        // A new flexbox layout manager and tag adapter are made on every bind, so tags wrap onto
        // new lines and hold no state from the previous row.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        holder.tag_recycler.setLayoutManager(flexboxLayoutManager);
        holder.tag_recycler.setNestedScrollingEnabled(false);
        TagAdapter adapter = new TagAdapter(context, onAddTagClickListener, onDelTagClickListener, 3);
        holder.tag_recycler.setAdapter(adapter);
        // Each seat tag is copied into a ListBean that holds only its name and tag ID, the form
        // TagAdapter takes.
        java.util.List<TagsShowEntity.Result.ListBean> list1 = new ArrayList<>();
        for (int i = 0; i < list.get(position).getTagList().size(); i++) {
            TagsShowEntity.Result.ListBean listBean = new TagsShowEntity.Result.ListBean(
                    list.get(position).getTagList().get(i).getName(),
                    list.get(position).getTagList().get(i).getTagID()
            );
            list1.add(listBean);
        }
        adapter.setListAll(list1);
    }

    /**
     * Takes longitude before latitude for each point and swaps them into the order
     * Location.distanceBetween expects. Above 1000 m the result is kilometres to one decimal, e.g.
     * 1534 m gives 1.5km. Otherwise it is whole metres, truncated: 999.7 m gives 999m and exactly
     * 1000 m gives 1000m.
     */
    public String getDistance(double lng, double lat, double lng2, double lat2) {
        // results[0] receives the distance in metres
        float[] results = new float[1];
        Location.distanceBetween(lat, lng, lat2, lng2, results);
        if (results[0] > 1000) {
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            return decimalFormat.format(results[0] / 1000) + "km";
        } else {
            return ((int) results[0]) + "m";
        }
    }

    /**
     * Tapping a tag opens TagSeatListActivity with the tag's name and ID as extras.
     */
    private final TagAdapter.onAddTagClickListener onAddTagClickListener = new TagAdapter.onAddTagClickListener() {
        @Override
        public void onAddClick(TagsShowEntity.Result.ListBean bean) {
            Intent intent = new Intent(context, TagSeatListActivity.class);
            intent.putExtra("tagName", bean.getName());
            intent.putExtra("tagID", bean.getTagID());
            context.startActivity(intent);
        }
    };
    /**
     * Tag deletion does nothing in this list.
     */
    private final TagAdapter.onDelTagClickListener onDelTagClickListener = new TagAdapter.onDelTagClickListener() {
        @Override
        public void onDelClick(TagsShowEntity.Result.ListBean bean) {
        }
    };

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Reference point set by setLoc; a 0 in either coordinate makes rows use Global.NowLatLng
     * instead.
     */
    double lat = 0,lon = 0;
    public void setLoc(double lon,double lat){
        this.lon = lon;
        this.lat = lat;
    }

    /**
     * Looks up every row view once, so binding does no view searches.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_seat_picture_header, iv_is_top;
        private TextView tv_seat_type, tv_seat_name, tv_have_to, tv_want_to_go, tv_visit_num, tv_score, tv_loc, tv_detail;
        private ConstraintLayout cl_more_seat_item;
        private RecyclerView tag_recycler;
        private TextView tv_no_more;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_seat_picture_header = itemView.findViewById(R.id.iv_seat_picture_header);
            tv_seat_type = itemView.findViewById(R.id.tv_seat_type);
            tv_seat_name = itemView.findViewById(R.id.tv_seat_name);
            tv_have_to = itemView.findViewById(R.id.tv_have_to);
            tv_want_to_go = itemView.findViewById(R.id.tv_want_to_go);
            tv_visit_num = itemView.findViewById(R.id.tv_visit_num);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_loc = itemView.findViewById(R.id.tv_loc);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            cl_more_seat_item = itemView.findViewById(R.id.cl_more_seat_item);
            tag_recycler = itemView.findViewById(R.id.tag_recycler);
            iv_is_top = itemView.findViewById(R.id.iv_is_top);
            tv_no_more = itemView.findViewById(R.id.tv_no_more);
        }
    }

    /**
     * Notified after a row tap has launched the seat details screen.
     */
    public interface onTagClickListener{
        void onAddClick();
    }
}
