/*
 * Renders clusters of PetalItem markers on a Tencent map. A cluster gets a bitmap drawn from a
 * shared TextView with a cluster_bg background showing its item count. A single item uses its own
 * icon descriptor and carries its point string as the marker tag. The constructor configures the
 * views once, and the render callbacks reuse them for every marker.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bun.miitmdid.content.ContextKeeper;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;
import com.tencent.tencentmap.mapsdk.vector.utils.ui.IconGenerator;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

public class CustomIconClusterRenderer extends DefaultClusterRenderer<PetalItem> {
    private IconGenerator mIconGenerator = new IconGenerator(ContextKeeper.getApplicationContext());
    private IconGenerator mClusterIconGenerator = new IconGenerator(ContextKeeper.getApplicationContext());
    private ImageView mItemImageView = new ImageView(ContextKeeper.getApplicationContext());
    /**
     * A single TextView is reused for every cluster; its text must be set before makeIcon draws
     * it, since the bitmap captures the view's state at that moment.
     */
    private TextView mClusterImageView = new TextView(ContextKeeper.getApplicationContext());

    public CustomIconClusterRenderer(Context context, TencentMap map, ClusterManager clusterManager) {
        super(context, map, clusterManager);
        mItemImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mIconGenerator.setContentView(mItemImageView);
        // The height is fixed at 25 dp converted to pixels, and the width follows the text.
        mClusterImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context, 25f)));
        mClusterImageView.setTextColor(ContextCompat.getColor(context, R.color.white));

        mClusterImageView.setBackground(ContextCompat.getDrawable(context, R.drawable.cluster_bg));
        // The size is in scaled pixels, the unit setTextSize(float) uses.
        mClusterImageView.setTextSize(16);
        mClusterIconGenerator.setContentView(mClusterImageView);

        // 设置簇最小为1，使所有点都显示标记点
        this.setMinClusterSize(1);
    }

    @Override
    public void onBeforeClusterRendered(Cluster<PetalItem> cluster,
                                           MarkerOptions markerOptions) {
        // A cluster of 5 items produces the label "  5个  "; the padding spaces widen the
        // background around the count.
        mClusterImageView.setText("  " + cluster.getItems().size() + "个  ");
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mClusterIconGenerator.makeIcon()));
    }

    @Override
    public void onBeforeClusterItemRendered(PetalItem clusterItem,
                                               MarkerOptions markerOptions) {
        // No bitmap is generated here; the item's own descriptor and point string pass straight
        // through, so the tag is what links a marker back to its point.
        markerOptions.icon(clusterItem.getDrawableResourceId());
        markerOptions.tag(clusterItem.getPointStr());
    }
}
