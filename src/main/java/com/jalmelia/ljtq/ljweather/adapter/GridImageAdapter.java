/*
 * Shows selected media in a RecyclerView grid and, while fewer than selectMax items are held, adds
 * one extra cell after them that shows the image resource given at construction and calls
 * onAddPicClick when tapped. Media cells show a thumbnail through Glide, or a placeholder for
 * audio, plus a duration label with an audio or video icon. Each media cell has a delete button
 * that removes the item, notifies the removal and writes the new count into the TextView set by
 * setTextListner. Item click and long-click listeners take effect only if set before the cells are
 * bound.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.config.PictureMimeType;

import com.luck.picture.lib.listener.OnItemClickListener;

import com.luck.picture.lib.tools.DateUtils;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "bazzi";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private onAddPicClickListener mOnAddPicClickListener;
    private LayoutInflater mInflater;
    /**
     * setList stores the given list itself, so deletions through the adapter change the caller's
     * list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Once the list holds this many items, the add cell disappears.
     */
    private int selectMax = 3;

    /**
     * Image resource shown on the add cell.
     */
    private int AddImgViewId = 0;
    /**
     * The delete button writes the remaining count here, so it has to be set before any delete is
     * tapped.
     */
    private TextView mNowCountView;

    public void setTextListner(TextView mNowCountView) {
        this.mNowCountView = mNowCountView;
    }

    /**
     * 列表项的ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, int AddImgViewId) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.AddImgViewId = AddImgViewId;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<>() : list;
    }


    @Override
    public int getItemCount() {
        // With selectMax 3, two items give three cells, the last being the add cell; three items
        // give three cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the cell just past the last item is the add cell.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout; binding decides how it looks.
        View view = mInflater.inflate(R.layout.postimg_imgview, parent, false);
        return new ViewHolder(view);
    }

    private boolean isShowAddItem(int position) {
        // The conditional yields list.size() either way. When the list is full, getItemCount
        // equals the size, so no bound position matches.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(AddImgViewId);
            holder.mImg.setOnClickListener(v -> {
                mOnAddPicClickListener.onAddPicClick();
            });
            // The add cell has nothing to delete. It is INVISIBLE rather than GONE, so it still
            // takes up its space.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);

            holder.mIvDel.setOnClickListener(view -> {
                // Reads the holder's current position at tap time, because the position captured
                // at bind time may be stale after earlier removals. NO_POSITION is returned while
                // the holder is being removed.
                int index = holder.getAdapterPosition();
                // index不为-1才能删除
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the cells after the removed one so their positions and the add cell
                    // update.
                    notifyItemRangeChanged(index, list.size());
                    mNowCountView.setText(list.size() + "");
                }
            });
            LocalMedia media = list.get(position);
            // An item without a path skips all later setup, including the thumbnail and click
            // listeners.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            // The choose model, not the mime-type string, decides the audio case below.
            int mimeType = media.getChooseModel();
            String path = "";
            // A cut but uncompressed item uses the cut path, any compressed item the compress path,
            // and everything else the original path. The second condition reduces to isCompressed().
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            long duration = media.getDuration();
            // Visibility starts from the mime-type check, and the audio branch below then forces it
            // visible with the audio icon.
            holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            // The duration text is set even when the label is hidden.
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // Path is parsed as a Uri only when it is a content URI and the item is neither cut nor
                // compressed.
                // Otherwise it is passed as a string.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut()
                                && !media.isCompressed() ? Uri.parse(path) : path)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // The position is read when the click happens, not at bind time.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                });
            }
        }
    }

    /**
     * Removes without notifying RecyclerView or updating the count view, so the caller has to
     * refresh the adapter.
     */
    public void remove(int position) {
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    /**
     * Same removal and notifications as the delete button, but the count view is not updated. Any
     * exception is printed and swallowed.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setItemLongClickListener(OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }


    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    /**
     * 添加图片按钮的点击回调
     */

    public interface onAddPicClickListener {
        /**
         * Called from the add cell's image click.
         */
        void onAddPicClick();
    }
}
