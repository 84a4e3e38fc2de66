/*
 * Fills one supplementary live-media card from a supplement item. It sets location and user name,
 * shows the shooting time only when present, marks videos with a play icon, and loads the cover
 * and avatar through Glide. For a video whose cover URL SkyLiveVideoUrlHelper accepts as playable,
 * the cover is a frame taken from the video itself.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSupplementItem;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

/**
 * 实况补发卡片渲染。
 */
public final class SkyInRealLifeSupplementCardUi {

    private SkyInRealLifeSupplementCardUi() {
    }

    public static void bind(Activity activity, View itemView, SkyInRealLifeSupplementItem item) {
        if (activity == null || itemView == null || item == null) {
            return;
        }
        ImageView ivPhoto = itemView.findViewById(R.id.iv_sky_supplement_photo);
        ImageView ivPlay = itemView.findViewById(R.id.iv_sky_supplement_play);
        TextView tvShootTime = itemView.findViewById(R.id.tv_sky_supplement_shoot_time);
        TextView tvLocation = itemView.findViewById(R.id.tv_sky_supplement_location);
        XCRoundImageView ivAvatar = itemView.findViewById(R.id.iv_sky_supplement_avatar);
        TextView tvUserName = itemView.findViewById(R.id.tv_sky_supplement_user_name);

        tvLocation.setText(item.getLocation());
        tvUserName.setText(item.getUserName());

        // A null or empty shooting time hides the field with GONE rather than leaving a blank
        // line.
        if (!TextUtils.isEmpty(item.getShootTime())) {
            tvShootTime.setVisibility(View.VISIBLE);
            tvShootTime.setText(item.getShootTime());
        } else {
            tvShootTime.setVisibility(View.GONE);
        }

        // Only media type 1 is treated as video; every other value, including 0, renders as a
        // still image without the play icon.
        boolean isVideo = item.getMediaType() == 1;
        ivPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);

        String coverUrl = item.getDisplayCoverUrl();
        RequestOptions coverOptions = new RequestOptions()
                .placeholder(R.mipmap.map_error_big);
        // Glide's frame option is in microseconds, so 1_000_000 asks for the frame one second into
        // the video, and centerCrop fills the card. Image items and non-playable URLs get only the
        // placeholder option.
        if (isVideo && SkyLiveVideoUrlHelper.isPlayableVideoUrl(coverUrl)) {
            coverOptions = coverOptions.frame(1_000_000L).centerCrop();
        }

        Glide.with(activity)
                .load(coverUrl)
                .apply(coverOptions)
                .into(ivPhoto);

        Glide.with(activity)
                .load(item.getUserAvatar())
                .placeholder(R.mipmap.lijing)
                .into(ivAvatar);
    }
}
