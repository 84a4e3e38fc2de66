/*
 * Shows a list of tag entries whose click handling and styling depend on the isShow mode set at
 * construction. Modes 0 and 5 toggle selection in place and allow at most three selected tags. A
 * newly selected tag moves to the front and a deselected one goes just before the current last
 * entry. Mode 0 also draws the last entry as a button that opens MoreTagActivity for a result.
 * Mode 1 removes a tag on click, modes 2 and 3 only report clicks, and mode 4 only displays
 * selection. Every mutation here ends with a notify call so rows re-read the shared list.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.share.MoreTagActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.MyViewHolder> {

    /**
     * SIZE_MIDDLE and SIZE_END are the view types returned by getItemViewType; only mode 0
     * branches on them.
     */
    private int SIZE_ZERO=101,SIZE_MIDDLE=102,SIZE_END=103;
    /**
     * Display mode, read by the switch in onBindViewHolder; values other than 0 to 5 bind nothing.
     */
    private int isShow =0;
    /**
     * Set through setContribution; while it is 0 the mode-0 "more" entry shows a toast instead of
     * opening MoreTagActivity.
     */
    private int isTagAll =1;
    private final onAddTagClickListener mOnAddTagClickListener;
    private final onDelTagClickListener onDelTagClickListener;

    /**
     * Called with the tag being selected (modes 0 and 5) or clicked (modes 2 and 3).
     */
    public interface onAddTagClickListener {
        void onAddClick(TagsShowEntity.Result.ListBean ListBean);
    }
    /**
     * Called with the tag being deselected (modes 0 and 5) or removed (mode 1).
     */
    public interface onDelTagClickListener {
        void onDelClick(TagsShowEntity.Result.ListBean ListBean);
    }

    private Activity context;
    private ArrayList<TagsShowEntity.Result.ListBean> list;
    /**
     * The list starts empty, so getItemCount is 0 until one of the fill methods runs.
     */
    public TagAdapter(Activity context,  onAddTagClickListener mOnAddTagClickListener, onDelTagClickListener onDelTagClickListener, int isShow) {
        this.context = context;
        this.list = new  ArrayList<>() ;
        this.mOnAddTagClickListener = mOnAddTagClickListener;
        this.onDelTagClickListener = onDelTagClickListener;
        this.isShow = isShow;
    }

    /**
     * Appends to the current entries; returns false and skips the refresh when the input is null
     * or empty.
     */
    public boolean addListAll(ArrayList<TagsShowEntity.Result.ListBean> listAll) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (listAll != null && !listAll.isEmpty()) {
            boolean b = list.addAll(listAll);
            notifyDataSetChanged();
            return b;
        } else {
            return false;
        }
    }

    /**
     * Marks the tag selected and puts it first; unlike the click path, there is no check against
     * the three-tag limit or for the tag already being present.
     */
    public void addTags(TagsShowEntity.Result.ListBean ListBean) {
        ListBean.setSelect(true);
        list.add(0,ListBean);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list; changes made through it reach the screen only after a notify
     * call.
     */
    public ArrayList<TagsShowEntity.Result.ListBean>  getListAll() {
        return list;
    }

    public void setContribution(int tagAll) {
        isTagAll = tagAll;
    }

    /**
     * Replaces all entries; the refresh runs in both branches, so a null or empty input clears the
     * rows on screen.
     */
    public boolean setListAll(List<TagsShowEntity.Result.ListBean> listAll) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();

        if (listAll != null && !listAll.isEmpty()) {
            boolean b = list.addAll(listAll);
            notifyDataSetChanged();
            return b;
        } else {
            notifyDataSetChanged();
            return false;
        }
    }

    /**
     * Moves the tag at position to the front and marks it selected, e.g. [A,B,C] with position 2
     * becomes [C,A,B].
     */
    public void tagSetSelect(int position){
        TagsShowEntity.Result.ListBean ListBean = list.get(position);
        list.remove(position);
        ListBean.setSelect(true);
        list.add(0,ListBean);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses the same layout whatever viewType is.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.tag_text_view, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        switch (isShow){
            case 0:
                // The last list entry is drawn as the "more" button instead of showing its own
                // name.
                if (getItemViewType(position) == SIZE_END) {
                    holder.tv_tag.setText(R.string.more_tag);
                    holder.tv_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clicks within 1000 ms of the previous one are ignored.
                            if(QuickClickUtils.isFastDoubleClick(1000)){
                                return;
                            }
                            if (isTagAll == 0) {
                                ShowToast.showTextShortToast(context,context.getResources().getString(R.string.contribution_tag));
                                return;
                            }
                            Intent intent = new Intent(context, MoreTagActivity.class);
                            // Started for a result with request code 0, so the hosting activity
                            // receives the outcome.
                            context.startActivityForResult(intent,0);
                        }
                    });
                } else {
                    holder.tv_tag.setText(list.get(position).getName());
                    // Selected tags get white text on the selected background; others get the
                    // weather colour on the plain background.
                    holder.tv_tag.setTextColor(list.get(position).isSelect() ? ContextCompat.getColor(context,R.color.white): ContextCompat.getColor(context,R.color.weather_color));
                    holder.tv_tag.setBackground(list.get(position).isSelect() ? ContextCompat.getDrawable(context,R.drawable.select_tag_text_bg): ContextCompat.getDrawable(context,R.drawable.tag_text_bg));
                    holder.tv_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!list.get(position).isSelect()){
                                // Counts the currently selected tags; with three already selected
                                // (count 3 > 2) the toast is shown, so at most three can be
                                // selected.
                                int isSelectLength=0;
                                for(int i=0;i<list.size();i++){
                                    if(list.get(i).isSelect()){
                                        isSelectLength++;
                                    }
                                }
                                if(isSelectLength>2){
                                    ShowToast.showTextShortToast(context,context.getResources().getString(R.string.max_tag));
                                }else{
                                    // The listener runs before setSelect, so it receives the tag
                                    // still marked unselected.
                                    mOnAddTagClickListener.onAddClick(list.get(position));
                                    list.get(position).setSelect(true);
                                    TagsShowEntity.Result.ListBean ListBean = list.get(position);
                                    // Removing and reinserting at 0 moves the tag to the front:
                                    // [A,B,C,M] clicking C gives [C,A,B,M].
                                    list.remove(position);
                                    list.add(0,ListBean);
                                    notifyDataSetChanged();
                                }
                            }else{
                                // The listener runs before setSelect(false), so it sees the tag
                                // still marked selected.
                                onDelTagClickListener.onDelClick(list.get(position));
                                list.get(position).setSelect(false);
                                TagsShowEntity.Result.ListBean ListBean = list.get(position);
                                list.remove(position);
                                // After removal the tag is inserted before the current last entry,
                                // which stays last: [A,B,C,M] deselecting A gives [B,C,M], then
                                // [B,C,A,M].
                                list.add(list.size()-1,ListBean);
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
                break;
            case 1:
                holder.tv_tag.setText(list.get(position).getName());
                holder.tv_tag.setOnClickListener(view -> {
                    // Keep the clicked tag so the listener still gets it after removal
                    // The holder's current position is used for the removal because rows can shift
                    // after earlier removals; nothing is removed when the holder is detached or
                    // the list is already shorter.
                    final int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && list.size() > pos) {
                        TagsShowEntity.Result.ListBean deleted = list.get(pos);
                        list.remove(pos);
                        notifyItemRemoved(pos);
                        // Rebinds the rows from pos onward so their text and click handlers match
                        // the shifted items.
                        notifyItemRangeChanged(pos, list.size());
                        // The listener gets the removed item only after the list and the view are
                        // updated.
                        onDelTagClickListener.onDelClick(deleted);
                    }
                });
                break;
            case 2:
                holder.tv_tag.setText(list.get(position).getName());
                // Reports the clicked tag without changing the list.
                holder.tv_tag.setOnClickListener(view -> mOnAddTagClickListener.onAddClick(list.get(position)));
                break;
            case 3:
                holder.tv_tag.setText(list.get(position).getName());
                holder.tv_tag.setOnClickListener(view -> mOnAddTagClickListener.onAddClick(list.get(position)));
                // Same as mode 2 but with 11 sp text, since setTextSize without a unit uses scaled
                // pixels.
                holder.tv_tag.setTextSize(11);
                break;
            case 4:
                // Display only: selection styling and no click handler.
                holder.tv_tag.setText(list.get(position).getName());
                holder.tv_tag.setTextColor(list.get(position).isSelect() ? ContextCompat.getColor(context,R.color.white): ContextCompat.getColor(context,R.color.weather_color));
                holder.tv_tag.setBackground(list.get(position).isSelect() ? ContextCompat.getDrawable(context,R.drawable.select_tag_text_bg): ContextCompat.getDrawable(context,R.drawable.tag_text_bg));
                break;
            case 5:
                holder.tv_tag.setText(list.get(position).getName());
                holder.tv_tag.setTextColor(list.get(position).isSelect() ? ContextCompat.getColor(context,R.color.white): ContextCompat.getColor(context,R.color.weather_color));
                holder.tv_tag.setBackground(list.get(position).isSelect() ? ContextCompat.getDrawable(context,R.drawable.select_tag_text_bg): ContextCompat.getDrawable(context,R.drawable.tag_text_bg));
                // Same toggle as mode 0, but no entry is turned into the "more" button, so every
                // row is a tag.
                holder.tv_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!list.get(position).isSelect()){
                            int isSelectLength=0;
                            for(int i=0;i<list.size();i++){
                                if(list.get(i).isSelect()){
                                    isSelectLength++;
                                }
                            }
                            if(isSelectLength>2){
                                ShowToast.showTextShortToast(context,context.getResources().getString(R.string.max_tag));
                            }else{
                                mOnAddTagClickListener.onAddClick(list.get(position));
                                list.get(position).setSelect(true);
                                TagsShowEntity.Result.ListBean ListBean = list.get(position);
                                list.remove(position);
                                list.add(0,ListBean);
                                notifyDataSetChanged();
                            }
                        }else{
                            onDelTagClickListener.onDelClick(list.get(position));
                            list.get(position).setSelect(false);
                            TagsShowEntity.Result.ListBean ListBean = list.get(position);
                            list.remove(position);
                            // Math.max keeps the insert index at 0 when the deselected tag was the
                            // only entry: [A] becomes [], then A goes back at index 0.
                            list.add(Math.max(list.size()-1, 0),ListBean);
                            notifyDataSetChanged();
                        }
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is SIZE_END; every other position, and any position in an empty
        // list, yields SIZE_MIDDLE.
        if(getItemCount()!=0){
            if(position==list.size()-1){
                return SIZE_END;
            }
        }
        return SIZE_MIDDLE;
    }

    /**
     * Holds the single tag TextView, looked up once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_tag;

        public MyViewHolder(View view) {
            super(view);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }

}
