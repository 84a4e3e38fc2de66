/*
 * Lists special topics in a RecyclerView, each row showing an image, a title and a content line.
 * setListAll replaces the rows. Tapping a row sets Constant.SWITCH_UI and opens AllWorksActivity
 * with the topic type as text under "special_key". When Global.AppBigText is on at holder
 * creation, the title and content get larger text sizes.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.entity.RespSpecialActivities;
import com.jalmelia.ljtq.ljweather.share.AllWorksActivity;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialListAdapter extends RecyclerView.Adapter<SpecialListAdapter.MyViewHolder>{
    /**
     * Stays null until setListAll, and getItemCount reports 0 until then.
     */
    private List<RespSpecialActivities.ResultBean.ListBean> list;
    private final Activity context;



    @Override
    public int getItemCount() {
        if (list == null){
            return 0;
        }else {
            return list.size();
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        //专题界面图片
        Glide.with(context).load((list.get(i).getUrl())).placeholder(R.drawable.placeholder_background1).into(myViewHolder.speciallist_img);
        myViewHolder.speciallist_title.setText((list.get(i).getTitle()));
        myViewHolder.speciallist_content.setText((list.get(i).getContent()));
        myViewHolder.itemView.setOnClickListener(v -> {
            // A tap that QuickClickUtils.isFastDoubleClick(500) reports as a repeat is ignored
            // before any state changes.
            if (QuickClickUtils.isFastDoubleClick(500)) return;
            // Set before the activity starts so the value is already in place when the next screen
            // opens.
            Constant.SWITCH_UI= "works100_ui";
            Intent intent = new Intent(context, AllWorksActivity.class);
            // The type is passed as text, for example 3 becomes "3".
            String speciallist_key = String.valueOf(list.get(i).getType());
            intent.putExtra("special_key",speciallist_key);
            if (speciallist_key != null)
                context.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_speciallist_item,viewGroup,false);
        return new MyViewHolder(v);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView speciallist_img;
        private AppCompatTextView speciallist_title,speciallist_content;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            speciallist_img=itemView.findViewById(R.id.speciallist_img);
            speciallist_title=itemView.findViewById(R.id.speciallist_title);
            speciallist_content=itemView.findViewById(R.id.speciallist_content);

            // The size is chosen once per holder, so holders built before the flag changes keep
            // their old sizes.
            if (Global.AppBigText){
                speciallist_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
                speciallist_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);
            }

        }
    }

    public SpecialListAdapter(Activity context){
        this.context = context;

    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a pooled holder is reused only at the position
        // it was built for.
        return position;
    }

    /**
     * 将数据设置到list
     */
    public boolean setListAll(List<RespSpecialActivities.ResultBean.ListBean> list) {
        if (this.list == null){
            this.list = new ArrayList<>();
        }

        this.list.clear();
        boolean b = false;
        // A null or empty argument leaves the list empty and returns false; notifyDataSetChanged
        // still redraws every row.
        if (list != null && !list.isEmpty()){
            b = this.list.addAll(list);
        }

        notifyDataSetChanged();
        return b;
    }
}
