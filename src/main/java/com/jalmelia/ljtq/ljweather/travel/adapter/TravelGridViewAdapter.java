/*
 * Shows each CarouselViewEntity as a grid cell with its text and an image loaded by Glide, and
 * decides what a tap on that cell does. The constructor fixes adapterPosition and pageType. Cells
 * are bound only when adapterPosition is 0 or 1, and both values bind the same way. On tap,
 * pageType 0 opens SearchTravelActivity with the stored coordinates and the entry's search fields.
 * Any other pageType passes the entry to the caller's onAddClick. The click handlers read
 * travelLatLng when the tap happens, not when the cell is bound, so a value set later through
 * setTravelLatLng applies to later taps without a redraw.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.activity.SearchTravelActivity;
import com.jalmelia.ljtq.ljweather.travel.entity.CarouselViewEntity;

import java.util.ArrayList;

public class TravelGridViewAdapter extends BaseAdapter {
    /**
     * Callback used instead of opening the search screen whenever pageType is not 0; it receives
     * the whole tapped entry.
     */
    public interface onClickListener{
        void onAddClick(CarouselViewEntity carouselViewEntity);
    }
    //为下标时在下面显示的景点列表
    ArrayList<CarouselViewEntity> types = new ArrayList<>();
    /**
     * Used both as the inflater context and as the starting point for the search activity intent.
     */
    private Activity activity;
    //类型 下标0 1 2
    private int adapterPosition;
    //0为跳转查询 1为加入行程
    private int pageType;

    /**
     * Must be non-null by the time a cell is tapped with pageType 0, since its latitude and
     * longitude are read inside the click handler.
     */
    private LatLng travelLatLng;

    private final onClickListener mOnClickListener;

    /**
     * The list reference is kept as given, not copied, so entries the caller adds appear in
     * getCount once the grid is refreshed.
     */
    public TravelGridViewAdapter(Activity activity, int position, ArrayList<CarouselViewEntity> types, LatLng travelLatLng, int pageType,onClickListener mOnClickListener) {
        this.activity=activity;
        this.adapterPosition=position;
        this.types = types;
        this.travelLatLng = travelLatLng;
        this.pageType = pageType;
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * No notify is needed here because bound cells look the coordinates up only when they are
     * tapped.
     */
    public void setTravelLatLng(LatLng travelLatLng) {
        this.travelLatLng = travelLatLng;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the view's tag on recycled cells, so findViewById runs only
        // once per inflated cell.
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the layout_* attributes on the item layout's root are not
            // applied; the GridView supplies its own layout params.
            convertView = LayoutInflater.from(activity).inflate(R.layout.travel_gridview_item, null);
            holder = new ViewHolder();
            holder.mText = (TextView) convertView.findViewById(R.id.fragment_me_daily_viewpager_item_tab1_text);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.fragment_me_daily_viewpager_item_tab1_img);
            holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.fragment_me_daily_viewpager_item_tab1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Values other than 0 and 1 skip binding, so a new cell stays as inflated and a recycled
        // cell keeps its previous content.
        switch (adapterPosition){
            case 0:
                holder.mText.setText(types.get(position).getString());
                Glide.with(activity).load(types.get(position).getImage()).into(holder.mIcon);
                // A new listener is set on every bind so a recycled cell never keeps the click
                // target of the position it showed before.
                holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pageType==0){
                            Intent intent = new Intent(activity, SearchTravelActivity.class);
                            intent.putExtra("lat", travelLatLng.getLatitude());
                            intent.putExtra("lon", travelLatLng.getLongitude());
                            intent.putExtra("keyword", types.get(position).getString());
                            intent.putExtra("SearchName", types.get(position).getSearchName());
                            // The type code must be decimal integer text such as "12", or parseInt
                            // throws NumberFormatException and the activity is not started.
                            intent.putExtra("PointType", Integer.parseInt(types.get(position).getTypeCode()));
                            activity.startActivity(intent);
                        }else {
                            //跳入行程添加此景点
                            mOnClickListener.onAddClick(types.get(position));
                        }
                    }
                });
                break;
            // Same binding and click behaviour as case 0.
            case 1:
                holder.mText.setText(types.get(position).getString());
                Glide.with(activity).load(types.get(position).getImage()).into(holder.mIcon);
                holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pageType==0){
                            Intent intent = new Intent(activity, SearchTravelActivity.class);
                            intent.putExtra("lat", travelLatLng.getLatitude());
                            intent.putExtra("lon", travelLatLng.getLongitude());
                            intent.putExtra("keyword", types.get(position).getString());
                            intent.putExtra("SearchName", types.get(position).getSearchName());
                            intent.putExtra("PointType", Integer.parseInt(types.get(position).getTypeCode()));
                            activity.startActivity(intent);
                        }else {
                            //跳入行程添加此景点
                            mOnClickListener.onAddClick(types.get(position));
                        }

                    }
                });
                break;
            default:break;
        }

        return convertView;
    }

    /**
     * Caches the three child views of one cell; it is stored as the cell's tag.
     */
    class ViewHolder {
        TextView mText;
        LinearLayout mLinearLayout;
        ImageView mIcon;
    }
}
