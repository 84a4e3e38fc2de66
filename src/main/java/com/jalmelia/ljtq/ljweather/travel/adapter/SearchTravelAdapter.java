/*
 * Shows search results as list rows, highlights the search keyword in each name, and can open
 * route planning for a place. setListAll replaces the results and addListAll appends to them; both
 * also store the keyword that getView needs, then trigger a redraw. getView inflates a row for
 * each position, fills it from the entity, and uses the type given at construction to choose which
 * controls show. A row click goes to the onClickListener, while in type 0 the location icon and
 * navigation text start PlanRouteActivity through goLocation.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.activity.PlanRouteActivity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchTravelAdapter extends BaseAdapter {
    private String keyWord;
    private List<SearchTravelEntity> list = new ArrayList<>();
    /**
     * These view fields are reassigned on every getView call, so they hold only the last row
     * bound; the click lambdas read the list by their captured position instead.
     */
    private TextView tv_travel_search_item_name, tv_travel_search_item_address, tv_navigation, tv_travel_search_item_distance;
    private ImageView iv_travel_search_item_tip, iv_travel_search_location;
    private RoundImageView roundImageView;
    private ConstraintLayout cl_item_travel_search;
    private final onClickListener mOnClickListener;
    private final onNavigationClickListener mOnNavigationClickListener;
    private final Context context;
    /**
     * Row mode fixed at construction: 0 shows navigation controls wired to goLocation and allows a
     * picture, 1 relabels the controls for adding a waypoint, 2 hides them.
     */
    private int type;
    public SearchTravelAdapter(Context context, onClickListener mOnClickListener, onNavigationClickListener mOnNavigationClickListener, int type) {
        this.mOnClickListener = mOnClickListener;
        this.context = context;
        this.mOnNavigationClickListener = mOnNavigationClickListener;
        this.type = type;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on every call without using the passed view, so each bind starts
        // from the layout's defaults.
        view = LayoutInflater.from(context).inflate(R.layout.item_navigation_travel_search, viewGroup, false);
        roundImageView = view.findViewById(R.id.riv_travel_search_item);
        iv_travel_search_item_tip = view.findViewById(R.id.iv_travel_search_item_tip);
        tv_travel_search_item_name = view.findViewById(R.id.tv_travel_search_item_name);
        tv_travel_search_item_address = view.findViewById(R.id.tv_travel_search_item_address);
        tv_travel_search_item_distance = view.findViewById(R.id.tv_travel_search_item_distance);
        iv_travel_search_location = (ImageView) view.findViewById(R.id.iv_travel_search_location);
        tv_navigation = (TextView) view.findViewById(R.id.tv_navigation);
        cl_item_travel_search = view.findViewById(R.id.cl_item_travel_search);
        roundImageView.setVisibility(View.GONE);
        iv_travel_search_item_tip.setVisibility(View.GONE);
        String textMsg = "" + list.get(position).getName();
        String nameHtml = textMsg;
        // keyWord is set by setListAll or addListAll and must not be null here, because
        // String.contains throws on a null argument.
        if (list.get(position).getName().contains(keyWord)) {
            //关键词高亮
            nameHtml = textMsg.replace(keyWord, "<font color=#3F6EEF>" + keyWord + "</font>");
        }
        // Every occurrence of the keyword is wrapped in a font tag before Html.fromHtml parses it;
        // with name "北京西站" and keyword "北京" the text becomes "<font color=#3F6EEF>北京</font>西站", so
        // only "北京" is drawn in blue.
        tv_travel_search_item_name.setText(Html.fromHtml(nameHtml));
        tv_travel_search_item_distance.setText(list.get(position).getSpecificname());
        // The address view shows "距您" plus the entity's distance text, and the distance view shows
        // the specific name.
        tv_travel_search_item_address.setText("距您" + list.get(position).getDistance());
        switch (type) {
            case 0:
                tv_navigation.setVisibility(View.VISIBLE);
                iv_travel_search_location.setVisibility(View.VISIBLE);
                iv_travel_search_location.setOnClickListener(v -> {
                    goLocation(list.get(position));
                });
                tv_navigation.setOnClickListener(v -> {
                    goLocation(list.get(position));
                });
                break;
            case 1://查询途径点
                tv_navigation.setVisibility(View.VISIBLE);
                iv_travel_search_location.setVisibility(View.VISIBLE);

                // Only the label and icon change in this mode; selecting the row still goes
                // through mOnClickListener below.
                tv_navigation.setText("添加途径点");
                iv_travel_search_location.setImageResource(R.mipmap.icon_add_waypoint);
                break;
            case 2:
                tv_navigation.setVisibility(View.GONE);
                iv_travel_search_location.setVisibility(View.GONE);
                break;
        }
        // The picture and its tip icon show only in type 0 when getImgPic is non-empty; Glide then
        // loads getImgUrl into the rounded image. In every other case both stay hidden.
        if (!TextUtils.isEmpty(list.get(position).getImgPic()) && type == 0) {
            roundImageView.setVisibility(View.VISIBLE);
            iv_travel_search_item_tip.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getImgUrl()).into(roundImageView);
        } else {
            roundImageView.setVisibility(View.GONE);
            iv_travel_search_item_tip.setVisibility(View.GONE);
        }

        // Tapping the row passes its entity and position to the listener given at construction.
        cl_item_travel_search.setOnClickListener(view1 -> {
            mOnClickListener.onAddClick(list.get(position), position);
        });


        return view;
    }

    /**
     * Start coordinates come from Global.UserLatLng, with Global.NowCity as the start name; end
     * coordinates and name come from the entity. The intent goes to PlanRouteActivity through the
     * adapter's context.
     */
    private void goLocation(SearchTravelEntity searchTravelEntity) {
        Intent intent1 = new Intent(context, PlanRouteActivity.class);
        intent1.putExtra("startLongitude", Global.UserLatLng.longitude);
        intent1.putExtra("startLatitude", Global.UserLatLng.latitude);
        intent1.putExtra("endLongitude", searchTravelEntity.getLatLng().getLongitude());
        intent1.putExtra("endLatitude", searchTravelEntity.getLatLng().getLatitude());
        intent1.putExtra("endPoint", searchTravelEntity.getName());
        intent1.putExtra("startPoint", Global.NowCity);
        context.startActivity(intent1);
    }

    /**
     * Holds the same row views that getView looks up, found once in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_travel_search_item_name, tv_travel_search_item_address, tv_travel_search_item_distance;
        private ImageView iv_travel_search_item_tip, iv_travel_search_location;
        private RoundImageView roundImageView;
        private ConstraintLayout cl_item_travel_search;

        public MyViewHolder(View itemView) {
            super(itemView);
            roundImageView = itemView.findViewById(R.id.riv_travel_search_item);
            iv_travel_search_item_tip = itemView.findViewById(R.id.iv_travel_search_item_tip);
            tv_travel_search_item_name = itemView.findViewById(R.id.tv_travel_search_item_name);
            tv_travel_search_item_address = itemView.findViewById(R.id.tv_travel_search_item_address);
            tv_travel_search_item_distance = itemView.findViewById(R.id.tv_travel_search_item_distance);
            iv_travel_search_location = (ImageView) itemView.findViewById(R.id.iv_travel_search_location);
            cl_item_travel_search = itemView.findViewById(R.id.cl_item_travel_search);

        }
    }

    public interface onClickListener {
        void onAddClick(SearchTravelEntity searchTravelEntity, int position);
    }

    public interface onNavigationClickListener {
        void onAddClick(SearchTravelEntity searchTravelEntity, int position);
    }

    /**
     * Returns the straight-line distance in metres from Location.distanceBetween. The arguments
     * are longitude first, so they are reordered to the platform's latitude-first form. For
     * example, two points 0.01° of latitude apart give about 1,110 metres.
     */
    public double getDistance(double longi1, double lati1, double longi2, double lati2) {

        double dDistance = 0.0;

        float[] results = new float[1];

        Location.distanceBetween(lati1,longi1,lati2,longi2,results);

        dDistance = results[0];

        return dDistance;

    }
    /**
     * Clears before copying, so null or empty input leaves zero rows; returns true only when items
     * were added. city becomes the highlight keyword for every row.
     */
    public boolean setListAll(List<SearchTravelEntity> bannerEntityList,String city) {
        boolean addSuc = false;
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();

        if ((null != bannerEntityList) && (!bannerEntityList.isEmpty())) {
            addSuc = list.addAll(bannerEntityList);
        }
        keyWord = city;
        notifyDataSetChanged();
        return addSuc;
    }

    /**
     * Appends to the current results without clearing; the keyword is still replaced, so earlier
     * rows are highlighted with the new one on redraw.
     */
    public boolean addListAll(List<SearchTravelEntity> bannerEntityList,String city) {
        boolean addSuc = false;
        if (list == null) {
            list = new ArrayList<>();
        }
        if ((null != bannerEntityList) && (!bannerEntityList.isEmpty())) {
            addSuc = list.addAll(bannerEntityList);
        }
        keyWord = city;
        notifyDataSetChanged();
        return addSuc;
    }

    /**
     * Empties the list and calls notifyDataSetChanged, so the list view drops the old rows.
     */
    public void clearListAll(){
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns the adapter's own list, not a copy, so changes to it appear after the next
     * notifyDataSetChanged.
     */
    public List<SearchTravelEntity> getListAll() {
        return list;
    }
}
