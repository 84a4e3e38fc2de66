/*
 * Shows menu entries as rows, each with a name, a Glide-loaded picture and a check mark on the
 * single selected row. setListAll or addListAll fills the backing list and redraws every row. A
 * tap moves the selection and redraws only the old and new rows, then passes the tapped entry to
 * the listener given to the constructor. selPosition and lastSelPosition are shared by binding and
 * the click handler. getDistance is a separate helper built on Location.distanceBetween.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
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
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SeatToMenuEntity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.view.RoundImageView;

import java.util.ArrayList;

/**
 * @description Landscape 菜单适配器
 */
public class LandscapeMenuAdapter extends RecyclerView.Adapter<LandscapeMenuAdapter.MyViewHolder> {

    private Context context;
    /**
     * Stays null until setListAll, addListAll or clearListAll creates it, and getItemCount reports
     * 0 until then, so no row is bound before data arrives.
     */
    private ArrayList<SeatToMenuEntity.Result.List> list;
    /**
     * Called after every accepted tap without a null check, so the constructor must receive a
     * non-null listener.
     */
    private final onAddClickListener mOnAddClickListener;

    public LandscapeMenuAdapter(Context context, LandscapeMenuAdapter.onAddClickListener onAddClickListener) {
        mOnAddClickListener = onAddClickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public LandscapeMenuAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seat_menu, parent, false);
        return new LandscapeMenuAdapter.MyViewHolder(view);
    }

    /**
     * selPosition starts at 0, so the first row is shown as selected before any tap.
     * lastSelPosition holds the row selected before the latest tap and stays -1 until the first one.
     */
    int selPosition = 0;
    int lastSelPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull LandscapeMenuAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Text color goes back to black and the check mark is hidden on every bind because rows
        // are recycled. The two checks below then override it for the previous and the current
        // selection.
        holder.tv_seat_menu.setTextColor(ContextCompat.getColor(context, R.color.black));
        holder.menu_check.setVisibility(View.GONE);
        // position indexes straight into list, so the list must still hold the entry that was
        // bound at this position.
        holder.tv_seat_menu.setText(list.get(position).getName());
        // The mipmap placeholder fills the image view while Glide loads the picture.
        Glide.with(context).load(list.get(position).getPicture()).placeholder(R.mipmap.lijing).into(holder.iv_seat_menu);

        // This runs before the selPosition check. So when the selected row is tapped again
        // (lastSelPosition equals selPosition), that row still ends up shown as selected.
        if (lastSelPosition == position) {
            // The row that was selected before the latest tap gets the color_2a2a2a text instead
            // of plain black.
            holder.menu_check.setVisibility(View.GONE);
            holder.tv_seat_menu.setTextColor(ContextCompat.getColor(context, R.color.color_2a2a2a));
        }

        //设置颜色的改变
        if (selPosition == position) {
            holder.menu_check.setVisibility(View.VISIBLE);
            holder.tv_seat_menu.setTextColor(ContextCompat.getColor(context, R.color.day_blue));
        }

        holder.ll_seat_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isFastDoubleClick(1000L) reports a repeat, the whole tap is dropped: the
                // selection is unchanged and the listener is not called.
                if (QuickClickUtils.isFastDoubleClick(1000L)) {
                    return;
                }

                // The old selection must be saved before selPosition is overwritten. Example: with
                // row 0 selected, a tap on row 3 sets lastSelPosition to 0 and selPosition to 3,
                // and only rows 0 and 3 rebind. A repeat tap on row 3 notifies row 3 twice.
                lastSelPosition = selPosition;
                selPosition = position;
                notifyItemChanged(lastSelPosition);
                notifyItemChanged(selPosition);

                // The listener receives the entity itself, not its index.
                mOnAddClickListener.onAddClick(list.get(position));
            }
        });
    }

    //经纬度算距离
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // distanceBetween takes latitude first, so the longitude-first arguments are swapped here.
        // It writes the distance in metres into results[0].
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    /**
     * Replaces the contents. It returns true only when non-empty content was added. Null or empty
     * input leaves an empty list and returns false. The selection fields are not reset, so
     * selPosition may point past the new data.
     */
    public boolean setListAll(ArrayList<SeatToMenuEntity.Result.List> content) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        boolean isUpload = false;
        if (content != null && !content.isEmpty()) {
            isUpload = list.addAll(content);
        }
        notifyDataSetChanged();
        return isUpload;
    }

    /**
     * Appends after the existing rows and keeps the current selection. It returns false for null
     * or empty input.
     */
    public boolean addListAll(ArrayList<SeatToMenuEntity.Result.List> content) {
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean isUpload = false;
        if (content != null && !content.isEmpty()) {
            isUpload = list.addAll(content);
        }
        notifyDataSetChanged();
        return isUpload;
    }

    /**
     * Empties the list without calling notify, so rows already shown stay on screen until
     * something else triggers a refresh.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    /**
     * Returns the backing list itself, or null before any data has been set.
     */
    public ArrayList<SeatToMenuEntity.Result.List> getListAll() {
        return list;
    }

    /**
     * The row's views are looked up once per holder and reused on every bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_seat_menu;
        private TextView tv_seat_menu;
        private ImageView menu_check;
        private ConstraintLayout ll_seat_menu;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_seat_menu = itemView.findViewById(R.id.iv_seat_menu);
            tv_seat_menu = itemView.findViewById(R.id.tv_seat_menu);
            menu_check = itemView.findViewById(R.id.menu_check);
            ll_seat_menu = itemView.findViewById(R.id.ll_seat_menu);
        }
    }

    public interface onAddClickListener {
        void onAddClick(SeatToMenuEntity.Result.List entityBean);
    }
}
