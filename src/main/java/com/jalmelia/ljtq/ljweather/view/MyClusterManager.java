/*
 * Extends the Tencent map ClusterManager so callers learn when the camera stops moving, after the
 * clustering base class has handled the same event. Both constructors store the callback
 * interfaces passed in. The type parameter named PetalItem is a type variable bounded by
 * ClusterItem, not the PetalItem class in this package.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.vector.utils.MarkerManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;

public class MyClusterManager<PetalItem extends ClusterItem> extends ClusterManager<PetalItem> {

    /**
     * Must be non-null, because onCameraChangeFinished calls it without a check.
     */
    private final onCameraChangeListener listener;
    private final onClickListener clickListener;

    public interface onCameraChangeListener{
        void onCameraChangeFinished(CameraPosition cameraPosition);
    }
    public interface onClickListener{
        void onClick(int position);
    }
    public MyClusterManager(Context context, TencentMap map,onCameraChangeListener listener,onClickListener clickListener) {
        super(context, map);
        this.listener = listener;
        this.clickListener = clickListener;
    }

    public MyClusterManager(Context context, TencentMap map, MarkerManager markerManager,onCameraChangeListener listener,onClickListener clickListener) {
        super(context, map, markerManager);
        this.listener = listener;
        this.clickListener = clickListener;
    }

    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {
        // The base call runs first, so the clustering logic has handled the new camera position
        // before the listener sees the event.
        super.onCameraChangeFinished(cameraPosition);
        listener.onCameraChangeFinished(cameraPosition);
    }

    @Override
    public void setOnClusterClickListener(OnClusterClickListener<PetalItem> listener) {
        super.setOnClusterClickListener(listener);
    }
}
