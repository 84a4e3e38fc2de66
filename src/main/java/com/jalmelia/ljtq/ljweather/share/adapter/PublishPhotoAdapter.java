/*
 * Feeds a RecyclerView with one cell per picked media item plus, while fewer than selectMax are
 * held, one trailing add cell. setList hands over the caller's LocalMedia list by reference, and
 * delete taps remove items from that same object, so the caller's list shrinks too. Add taps go to
 * the add listener. Cell taps go to the picture library's item listener with the live adapter
 * position. Delete taps remove the item, animate the removal, then report the old index and
 * display path.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.DateUtils;
import com.jalmelia.ljtq.ljweather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页的已选图片/视频网格，未选满 selectMax 时最后一格为添加按钮。删除一项时把它的位置和路径告诉调用方。
 */
public class PublishPhotoAdapter extends RecyclerView.Adapter<PublishPhotoAdapter.ViewHolder> {
    /**
     * View-type codes; both types inflate the same layout, and only onBindViewHolder treats them
     * differently.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private final onDelPicClickListener mOnDelPicClickListener;
    private final int addImgRes;
    private final int delImgRes;
    private OnItemClickListener mItemClickListener;
    /**
     * Starts empty so counting works before setList; afterwards it is the caller's own list
     * object, which delete taps modify in place.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default limit of 9; while the list holds fewer, one extra cell is shown for adding.
     */
    private int selectMax = 9;

    /**
     * With the default delete icon; onDelPicClickListener may be null when nothing else tracks the picks.
     */
    public PublishPhotoAdapter(Context context, onAddPicClickListener onAddPicClickListener,
                               onDelPicClickListener onDelPicClickListener, int addImgRes) {
        this(context, onAddPicClickListener, onDelPicClickListener, addImgRes, R.mipmap.del_img_icon);
    }

    public PublishPhotoAdapter(Context context, onAddPicClickListener onAddPicClickListener,
                               onDelPicClickListener onDelPicClickListener, int addImgRes, int delImgRes) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
        this.mOnDelPicClickListener = onDelPicClickListener;
        this.addImgRes = addImgRes;
        this.delImgRes = delImgRes;
    }

    /**
     * Does not notify the RecyclerView, so a new limit shows only after the next refresh.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * A null list yields a fresh empty list on each call; adding to that list does not reach the
     * adapter.
     */
    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 items give 4 cells with the add cell last; 9 items give 9
        // cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position right after the last item is the add cell; when the list is full, no
        // bound position reaches list.size().
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.postimg_imgview, parent, false));
    }

    /**
     * 裁剪过未压缩用裁剪图，压缩过用压缩图，否则用原路径
     */
    private static String pathOf(LocalMedia media) {
        if (media.isCut() && !media.isCompressed()) {
            return media.getCutPath();
        } else if (media.isCompressed()) {
            return media.getCompressPath();
        }
        return media.getPath();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled between the add cell and picture cells, so each branch resets every
        // listener and visibility that the other branch sets.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(addImgRes);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.mIvDel.setVisibility(View.INVISIBLE);
            holder.tvDuration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.mImg.setOnClickListener(null);
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setImageResource(delImgRes);
        holder.mIvDel.setOnClickListener(view -> {
            // The position is read at tap time because earlier deletes shift cells; NO_POSITION
            // means the holder is already leaving the list.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && list.size() > index) {
                // The display path must be taken before remove, while the item is still in the
                // list.
                String path = pathOf(list.get(index));
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the cells after the removed one so their stored state matches their new
                // positions.
                notifyItemRangeChanged(index, list.size());
                if (mOnDelPicClickListener != null) {
                    // Called after removal, so the listener already sees the shortened list along
                    // with the old index and path.
                    mOnDelPicClickListener.onDelPicClick(index, path);
                }
            }
        });
        LocalMedia media = list.get(position);
        // A null item or an empty path stops here, before any image load or item click listener is
        // set.
        if (media == null || TextUtils.isEmpty(media.getPath())) {
            return;
        }
        String path = pathOf(media);
        // The duration label is visible only for video types, though its text is set for every
        // item.
        holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);
        holder.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.mImg);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The live adapter position is passed, not the position this holder was bound at.
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mIvDel;
        final TextView tvDuration;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface onDelPicClickListener {
        void onDelPicClick(int position, String path);
    }
}
