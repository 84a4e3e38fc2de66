/*
 * Binds one MapCity place into a row showing title, area and distance, and reports row clicks to
 * the listener with the row's position. initView looks up the views and, when Global.AppBigText is
 * set, enlarges their text; bindViewHolder relies on those fields already being filled.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseHolder;
import com.jalmelia.ljtq.ljweather.pojo.MapCity;
import com.jalmelia.ljtq.ljweather.share.listener.OnItemLocClickListener;

public class TakeLocHolder extends BaseHolder<MapCity> {

    private ConstraintLayout takeloc_rl;
    private AppCompatTextView takeloc_title, takeloc_address, takeloc_distance;
    private OnItemLocClickListener listener;

    public TakeLocHolder(View itemView,OnItemLocClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bindViewHolder(MapCity mapCity, int pos) {
        takeloc_title.setText(mapCity.getName());
        takeloc_address.setText(mapCity.getArea());
        // A distance of exactly "0.0m" is not written, so the view keeps whatever text it already
        // had.
        if (!mapCity.getDistance().equals("0.0m")){
            takeloc_distance.setText(mapCity.getDistance());
        }
        takeloc_rl.setOnClickListener(v -> {
            // The listener receives the position passed to bindViewHolder, not the MapCity item.
            listener.onItemPictureClick(pos);
        });
    }
    @Override
    public void initView(View rootView) {
        takeloc_rl = rootView.findViewById(R.id.takeloc_rl);
        takeloc_title = rootView.findViewById(R.id.takeloc_title);
        takeloc_address = rootView.findViewById(R.id.takeloc_address);
        takeloc_distance = rootView.findViewById(R.id.takeloc_distance);
        // Sizes are in dip, so they do not follow the user's font scale.
        if(Global.AppBigText){
            takeloc_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);
            takeloc_address.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            takeloc_distance.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);
        }
    }

}
