/*
 * RecyclerView adapter showing small thumbnails from path strings loaded with Glide. Taps are
 * reported through an OnImgClick callback. setData swaps in a new list and refreshes everything,
 * and setImgClickListener installs the callback.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;

import java.util.List;

public class SmallPhotoViewAdapter extends RecyclerView.Adapter<SmallPhotoViewAdapter.MyViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private List<String> imgs;
    private OnImgClick onImgClick;

    public SmallPhotoViewAdapter(Context context, List<String> imgs) {
        this.context = context;
        this.imgs = imgs;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SmallPhotoViewAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.layout_smallphoto_view,parent,false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull SmallPhotoViewAdapter.MyViewHolder holder, int position) {
        // Glide shows the fallback image when the string at this position is null.
        Glide.with(context).load(imgs.get(position)).fallback(R.mipmap.lijing)
                .fallback(R.mipmap.lijing)
                .into(holder.smallimgIv);
        // The listener is reset on each bind and captures the bound position. onImgClick is read
        // at click time, so a callback set after binding still receives taps.
        holder.smallimgIv.setOnClickListener((v)-> {
            if (onImgClick != null) {
                onImgClick.onImgClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return imgs == null ? 0 : imgs.size();
    }
    public interface OnImgClick{
        void onImgClick(int position);
    }
    /**
     * The given list is stored by reference, not copied. Null is allowed and shows no rows.
     */
    public void setData(List<String> imgs) {
        this.imgs = imgs;
        notifyDataSetChanged();
    }

    public void setImgClickListener(OnImgClick onImgClick) {
        this.onImgClick = onImgClick;
    }

    public void setClickStyle(int i) {
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView smallimgIv;
        private final AppCompatImageView smallimgBorder;
        /**
         * Both image views are looked up once, when the holder is created.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            smallimgIv = (AppCompatImageView) itemView.findViewById(R.id.smallimg_iv);
            smallimgBorder = (AppCompatImageView) itemView.findViewById(R.id.smallimg_border);
        }
    }
}
