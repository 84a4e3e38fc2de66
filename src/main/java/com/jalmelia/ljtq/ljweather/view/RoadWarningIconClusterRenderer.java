/*
 * Renders clusters of PetalItem road-warning markers. A custom layout is inflated once, given the
 * warning background and top icon, and set as the icon generator's content. For each cluster, the
 * layout's text view gets a string resource plus the item count before a bitmap is drawn from it.
 * Single items keep their own icon descriptor and point-string tag.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bun.miitmdid.content.ContextKeeper;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;
import com.tencent.tencentmap.mapsdk.vector.utils.ui.IconGenerator;
import com.jalmelia.ljtq.ljweather.R;

public class RoadWarningIconClusterRenderer extends DefaultClusterRenderer<PetalItem> {
    /**
     * Kept for the getString lookup in onBeforeClusterRendered.
     */
    Context context;

    private IconGenerator mClusterIconGenerator = new IconGenerator(ContextKeeper.getApplicationContext());
    private TextView mClusterImageView;

    public RoadWarningIconClusterRenderer(Context context, TencentMap map, ClusterManager clusterManager) {
        super(context, map, clusterManager);
        this.context = context;

        // Inflated without attaching to a parent; the view exists only to be drawn into marker
        // bitmaps.
        View item = LayoutInflater.from(context).inflate(R.layout.layout_road_warning, null, false);

        LinearLayout markerBg = item.findViewById(R.id.marker_bg);
        markerBg.setBackgroundResource(R.mipmap.icon_road_warning_bg);
        ImageView markerImgTop = item.findViewById(R.id.marker_img);
        ImageView markerImgBottom = item.findViewById(R.id.marker_img_go_on);
        // Only the top image is used in this marker, so the second image is removed from the
        // layout.
        markerImgBottom.setVisibility(View.GONE);
        markerImgTop.setImageResource(R.mipmap.icon_road_warning);
        mClusterImageView = item.findViewById(R.id.marker_tv);
        mClusterIconGenerator.setContentView(item);

        // 设置簇最小为1，使所有点都显示标记点
        this.setMinClusterSize(1);

    }

    @Override
    public void onBeforeClusterRendered(Cluster<PetalItem> cluster,
                                           MarkerOptions markerOptions) {
        // The label is the warning_not_official string followed by the count, so 3 items append
        // "3个 "; the text must be set before makeIcon captures the view.
        mClusterImageView.setText(context.getString(R.string.warning_not_official)+cluster.getItems().size()+"个 ");
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mClusterIconGenerator.makeIcon()));
    }

    @Override
    public void onBeforeClusterItemRendered(PetalItem clusterItem,
                                               MarkerOptions markerOptions) {
        markerOptions.icon(clusterItem.getDrawableResourceId());
        markerOptions.tag(clusterItem.getPointStr());
    }
}
