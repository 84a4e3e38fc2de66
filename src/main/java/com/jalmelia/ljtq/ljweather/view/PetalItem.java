/*
 * Map point used for clustering: its coordinates are fixed at construction, and it carries an icon
 * descriptor and a string that the cluster renderers copy onto the marker as its icon and tag.
 */
package com.jalmelia.ljtq.ljweather.view;

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

public class PetalItem implements ClusterItem {
    private String mPointStr;
    /**
     * A ready-made BitmapDescriptor used directly as the single-item marker icon.
     */
    private BitmapDescriptor mDrawableResourceId;
    private final LatLng mLatLng;

    public PetalItem(double lat, double lng, BitmapDescriptor bitmapResId, String pointStr) {
        mLatLng = new LatLng(lat, lng);
        this.mDrawableResourceId = bitmapResId;
        this.mPointStr = pointStr;
    }


    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public BitmapDescriptor getDrawableResourceId() {
        return mDrawableResourceId;
    }

    public String getPointStr() {
        return mPointStr;
    }

}
