/*
 * Adapter for a grid or list view that shows image paths plus one trailing empty cell, up to nine
 * cells in total. getCount sets the number of cells. getView loads the path at each position with
 * Glide, or shows a placeholder image for the trailing cell. It also shows the delete icon only on
 * cells that hold a photo. Delete taps pass the cell's position to deletePhoto.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;

import java.util.List;

public class PhotoViewAdapter extends BaseAdapter {
    private List<String> mList;
    private Context mContext;

    public PhotoViewAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        //mList!=null时在末尾多留一格，总数超过9时不留；否则为1格
        if (mList != null) {
            // With 3 paths there are 4 cells. With 9 paths the count would be 10, which is more
            // than 9, so there are 9 cells and no empty slot. A null list gives one empty cell.
            int mCount = mList.size() + 1;
            if (mCount>9){
                return mList.size();
            } else {
                return mCount;
            }
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below mList.size(); the trailing empty cell has no entry.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private LayoutInflater inflater;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = inflater.inflate(R.layout.grid_item, parent, false);
        AppCompatImageView imageIv = (AppCompatImageView) view.findViewById(R.id.pic_iv);
        AppCompatImageView imageDelete = (AppCompatImageView) view.findViewById(R.id.pic_delete);
        // The position is captured when the cell is built, so the tap reports that cell's index.
        imageDelete.setOnClickListener((v) -> {
            deletePhoto(position);
        });
            if (mList != null && position < mList.size()) {
                //加载已选图片
                String localPath = mList.get(position);
                // Glide shows the fallback image when the path is null.
                Glide.with(mContext).load(localPath).fallback(R.mipmap.lijing)
                        .into(imageIv);

                imageDelete.setVisibility(View.VISIBLE);

            } else {
                //末尾的空位，隐藏删除符号
                imageIv.setImageResource(R.mipmap.map_error_small);
                imageDelete.setVisibility(View.GONE);
            }
        return view;
    }

    public void deletePhoto(int position) {
    }

    private View mCurrentView;

    public View getPrimaryItem() {
        return mCurrentView;
    }

}
