/*
 * Fills the official camera detail block. The root is hidden when there is no camera info.
 * Otherwise, the direction and shooting-subject rows are each shown with trimmed text, or hidden
 * when their value is empty.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeOfficialCameraInfo;

/**
 * 官方相机详情：方向、拍摄主体行的显示。
 */
public final class SkyOfficialCameraDetailUi {

    private SkyOfficialCameraDetailUi() {
    }

    /**
     * @param row         根视图
     * @param cameraExtra 相机信息，为空或无内容时隐藏根视图
     */
    public static void bind(View row, SkyInRealLifeOfficialCameraInfo cameraExtra) {
        // A missing root makes the call a no-op.
        if (row == null) {
            return;
        }
        if (cameraExtra != null && cameraExtra.hasContent()) {
            row.setVisibility(View.VISIBLE);
            TextView dir = row.findViewById(R.id.tv_sky_official_camera_direction);
            TextView shoot = row.findViewById(R.id.tv_sky_official_camera_shoot_subject);
            bindRow(row.findViewById(R.id.ll_sky_official_camera_direction), dir, cameraExtra.getDirection());
            bindRow(row.findViewById(R.id.ll_sky_official_camera_shoot_subject), shoot, cameraExtra.getShootSubject());
        } else {
            row.setVisibility(View.GONE);
        }
    }

    /**
     * A missing wrapper skips the row. A missing text view still lets the wrapper show. A
     * whitespace-only value passes the empty check and shows as blank text.
     */
    private static void bindRow(View rowWrap, TextView tv, String value) {
        if (rowWrap == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            rowWrap.setVisibility(View.GONE);
        } else {
            rowWrap.setVisibility(View.VISIBLE);
            if (tv != null) {
                tv.setText(value.trim());
            }
        }
    }
}
