/*
 * Shows route entries in a RecyclerView as cards with a resized backdrop image, a title and a
 * collect icon. Tapping the card reports its position through onAddClick. Tapping the icon sends
 * an AddCollect request on a new thread. The response is handled on the main thread: it shows a
 * toast, and when the server reports the resource exists it flips the item's collection flag and
 * redraws that row. The list stays null until setListAll, addListAll or clearListAll is called,
 * and getItemCount treats null as empty.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDictDetailsEntity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.RoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TravelMapFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity context;

    /**
     * Null until first filled; onBindViewHolder runs only for positions below getItemCount, so it
     * never touches a null list.
     */
    private List<LineTotalDictDetailsEntity.Result> list;
    private String keyWord;

    public interface onClickListener {
        void onAddClick(int position);
    }

    private final TravelMapFragmentAdapter.onClickListener mOnClickListener;

    public TravelMapFragmentAdapter(Activity context, TravelMapFragmentAdapter.onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_map_fragment, parent, false);
        return new TravelMapFragmentAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TravelMapFragmentAdapter.MyViewHolder mh = (TravelMapFragmentAdapter.MyViewHolder) holder;

        ConstraintLayout.LayoutParams para1 = (ConstraintLayout.LayoutParams) mh.image.getLayoutParams();
        // Each image is half the screen width after removing 32dp. For example, a 1080px screen at
        // density 3 gives (1080 - 96) / 2 = 492px, truncated to int.
        para1.width = (int) ((ScreenUtils.getScreenWidth(context)-DisplayUtils.dp2px(context,32))/2f);
        mh.image.setLayoutParams(para1); //重新给 mh.image 创建样式
        // The query string asks the image server for a copy already sized to the layout's current
        // height and the width computed above. DiskCacheStrategy.ALL keeps both the fetched and
        // the transformed image on disk.
        Glide.with(mh.image.getContext())
                .load(list.get(position).getBackdropImage() + "?x-oss-process=image/resize," + "h_" + para1.height + ",w_" + para1.width)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mh.image);
        mh.title.setText(list.get(position).getTitle());
        mh.cl_landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this holder was bound with, not the item itself.
                mOnClickListener.onAddClick(position);
            }
        });

        // The icon reflects the local collection flag, which AddCollect updates after a successful
        // response.
        mh.iv_collect.setImageResource(list.get(position).isCollection()
                ?R.mipmap.icon_travle_map_fragment_item_collect
                :R.mipmap.icon_travle_map_fragment_item_uncollect);

        mh.iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OpType 1 collects an item that is not collected and 0 removes the collection.
                // RouteID must be decimal text or parseLong throws before any request is made.
                AddCollect(position,Long.parseLong(list.get(position).getRouteID()),list.get(position).isCollection()?0:1);
            }
        });



    }
    private void AddCollect(int position,long ResourceID, int OpType) {
        // The item is captured before the request so that the response can find its current row
        // with indexOf. If the list was replaced in the meantime, indexOf returns -1 and nothing
        // is redrawn.
        final LineTotalDictDetailsEntity.Result item = list.get(position);
        TravelHttpClient.getInstance()
                .service
                .AddCollect(ResourceID,OpType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Continues only when the error code counts as success; the context and
                    // endpoint address are passed to that check.
                    if (HttpReasultCode.isReasultSuccessNew(this.context, entity.getErrorCode(),
                            "https://api.weather-app.example/AppApi/VIPCollection/AddCollect")) {


                        // The toast prefix is 收藏 for collecting or 取消收藏 for cancelling, followed
                        // by the server's message.
                        ShowToast.showTextSmallShortToast(this.context,(OpType==1?"收藏":"取消收藏")+entity.getResult().getMessage());
                        // The local flag changes only when the server reports the resource exists;
                        // otherwise the icon stays as it was.
                        if (entity.getResult().isExists()){
                            // For example, OpType 1 sets the flag to true, so the redraw shows the
                            // collected icon.
                            item.setCollection(OpType==1);
                            int index = list.indexOf(item);
                            if (index >= 0) {
                                notifyItemChanged(index);
                            }
                        }

                    }
                }, e -> {
                    // Failures are only printed, so the icon and flag keep their old state.
                    e.printStackTrace();
                });

    }
    /**
     * 计算两点位置的距离
     *
     * @return 返回的是距离, 单位 米
     */
    public double getDistance(double startLng, double startLat, double endLng, double endLat) {
        // Location.distanceBetween takes latitude first, so the longitude-first parameters are
        // reordered here; the float result is widened to double.
        float[] results = new float[1];
        Location.distanceBetween(startLat, startLng, endLat, endLng, results);
        // results之中存放的就是计算出来的距离
        return results[0];
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen. It returns true only when a non-empty list was added; null or empty input
     * leaves the adapter empty, and the view is refreshed in every case.
     */
    public boolean setListAll(List<LineTotalDictDetailsEntity.Result> list) {
        boolean result = false;
        if (this.list == null) {
            this.list = new ArrayList<LineTotalDictDetailsEntity.Result>();
        }
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            result = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return result;
    }

    /**
     * Appends after the existing rows, yet refreshes the whole list rather than only the inserted
     * range.
     */
    public boolean addListAll(List<LineTotalDictDetailsEntity.Result> list) {
        boolean result = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null && !list.isEmpty()) {
            result = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return result;
    }

    /**
     * Does not notify the RecyclerView, so the caller must trigger a refresh, for example through
     * setListAll, before the rows disappear.
     */
    public void clearListAll() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    /**
     * Returns the internal list itself, or null if nothing has been set yet, so changes made
     * through it bypass notifications.
     */
    public List<LineTotalDictDetailsEntity.Result> getListAll() {
        return this.list;
    }

    /**
     * Looks each child view up once per inflated card so that binding does no view searches.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView image;
        private ImageView iv_collect;
        private TextView landscape_num;
        private TextView title;
        private TextView tv_rain_num;
        private ImageView tv_warn_num;
        private ConstraintLayout cl_landscape;


        public MyViewHolder(View view) {
            super(view);
            image = (RoundImageView) view.findViewById(R.id.image);
            iv_collect = (ImageView) view.findViewById(R.id.iv_collect);
            landscape_num = (TextView) view.findViewById(R.id.landscape_num);
            title = (TextView) view.findViewById(R.id.title);
            tv_warn_num = (ImageView) view.findViewById(R.id.tv_warn_num);
            tv_rain_num  = (TextView) view.findViewById(R.id.tv_rain_num);
            cl_landscape = (ConstraintLayout) view.findViewById(R.id.cl_landscape);
        }


    }

}
