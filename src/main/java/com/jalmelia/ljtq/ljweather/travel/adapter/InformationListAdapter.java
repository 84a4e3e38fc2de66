/*
 * Shows notices as rows with a type label, a note and a formatted expiration time. setListAll
 * replaces the rows and addListAll appends to them; both refresh the view. Each row's type label
 * is one of four string resources, picked by the item's numeric type.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.InformationListEntity;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class InformationListAdapter extends RecyclerView.Adapter<InformationListAdapter.MyViewHolder> {

    /**
     * Null until the first loading call. It is declared as ArrayList, so setListAll and addListAll
     * take ArrayList arguments.
     */
    private ArrayList<InformationListEntity.Result> list;
    private final Activity context;

    public InformationListAdapter(Activity context, onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        this.context = context;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_type;
        private TextView tv_name;
        private TextView tv_time;

        public MyViewHolder(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);

        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Types 0 to 3 map to travel_switcher1 to travel_switcher4. Any other value sets no text,
        // so tv_type keeps whatever the recycled holder showed last.
        switch (list.get(position).getInfoType()) {
            case 0:
                holder.tv_type.setText(context.getString(R.string.travel_switcher1));
                break;
            case 1:
                holder.tv_type.setText(context.getString(R.string.travel_switcher2));
                break;
            case 2:
                holder.tv_type.setText(context.getString(R.string.travel_switcher3));

                break;
            case 3:
                holder.tv_type.setText(context.getString(R.string.travel_switcher4));
                break;
        }

        holder.tv_name.setText(list.get(position).getNote());
        // TimeUtil.longToTime turns the long expiration value into the displayed text.
        holder.tv_time.setText(TimeUtil.longToTime(list.get(position).getExpirationTime()));

    }

    /**
     * Swaps the longitude-first arguments into latitude-first order for Location.distanceBetween
     * and returns metres.
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        // Reports zero until a loading call has created the list.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Replaces the rows. Returns true only when a non-empty list was added, and refreshes the view
     * even for null or empty input.
     */
    public boolean setListAll(ArrayList<InformationListEntity.Result> list) {
        boolean flag = false;
        if (this.list == null) {
            this.list = new ArrayList<InformationListEntity.Result>();
        }
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Appends to the rows; it returns true under the same rule as setListAll.
     */
    public boolean addListAll(ArrayList<InformationListEntity.Result> list) {
        boolean flag = false;
        if (this.list == null) {
            this.list = new ArrayList<InformationListEntity.Result>();
        }
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Empties the rows without notifying the view.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }


    /**
     * Returns the live list, typed as List for callers.
     */
    public List<InformationListEntity.Result> getListAll() {
        return list;
    }

    private final onClickListener mOnClickListener;

    /**
     * Receives a row position.
     */
    public interface onClickListener {
        void onAddClick(int listPosition);
    }
}
