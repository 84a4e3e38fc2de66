/*
 * Shows a list of strings as single-choice rows, each with a circle icon that is drawn selected or
 * unselected. A tap handler set in onCreateViewHolder stores the tapped row's position in
 * mPosition, sets isFirst and calls notifyDataSetChanged, so every visible row is bound again.
 * During that binding only the row at mPosition gets the selected icon, and it writes its string
 * into itemData, which getData returns.
 */
package com.jalmelia.ljtq.ljweather.map.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;

import java.util.List;

public class MapSelectItemAdapter extends RecyclerView.Adapter<MapSelectItemAdapter.MyViewHolder> {
    private Context context;
    private List<String> list;
    private boolean isFirst = false;
    /**
     * Starts at 0, so row 0 takes the mPosition branch on its first bind, before any tap, and is
     * shown unselected until a row is tapped.
     */
    private int mPosition;
   /**
    * Null until row mPosition is first bound, then "" while nothing has been tapped, then the
    * tapped row's string.
    */
   private String itemData;

    public MapSelectItemAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mapselectIv;
        private AppCompatTextView mapselectTv;
        private RelativeLayout layoutMapselect;

        public MyViewHolder(View itemView) {
            super(itemView);
            mapselectIv = itemView.findViewById(R.id.mapselect_iv);
            mapselectTv = itemView.findViewById(R.id.mapselect_tv);
            layoutMapselect = itemView.findViewById(R.id.layout_mapselect);
        }
    }

    public String getData(){
       return itemData;
    }

    @Override
    public int getItemCount() {
        if (null==list){
            return 0;
        }
        return list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mapselect_item, parent, false));
        // The position is read when the tap happens, not when the holder is created, so it stays
        // correct after the holder is reused for another row.
        myViewHolder.layoutMapselect.setOnClickListener(view -> {
            isFirst = true;
            mPosition = myViewHolder.getAdapterPosition();
            // Example: with rows A, B, C and row A selected, tapping C sets mPosition to 2 and
            // rebinds all rows, so A and B get the unselected icon, C gets the selected one, and
            // itemData becomes "C".
            myViewHolder.mapselectIv.setImageResource(R.mipmap.map_select_circle_icon);
            notifyDataSetChanged();
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder (MyViewHolder holder,int position){
        holder.mapselectTv.setText(list.get(position));

        if (Global.AppBigText){
            holder.mapselectTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
        }

        if (mPosition == position) {
            // isFirst is set by a tap, so the tapped row stays selected however often it is bound
            // again.
            if (isFirst) {
                holder.mapselectIv.setImageResource(R.mipmap.map_select_circle_icon);
                itemData= list.get(mPosition);
            } else {
                holder.mapselectIv.setImageResource(R.mipmap.map_unselect_circle_icon);
                itemData="";
            }
        } else {
            // Every row outside the selection is reset explicitly, because a reused holder may
            // still show the selected icon from an earlier row.
            holder.mapselectIv.setImageResource(R.mipmap.map_unselect_circle_icon);
        }
    }
}
