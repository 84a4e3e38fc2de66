/*
 * Fills the text views of two sky-detail blocks from plain strings. bindKeypoints writes the
 * suitable text, a direction label and a location derived from the file key. bindPartner writes a
 * fixed heading and shows or hides the description. Both return at once for a null root, and each
 * view is written only if the root contains it, so layouts lacking some views still bind.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.R;

import java.util.List;

/**
 * 达人锦囊与「达人说」绑定。
 */
public final class SkyDetailPartnerUi {

    private SkyDetailPartnerUi() {
    }

    public static void bindKeypoints(View keypointsRoot, String suitable,
                                     String direction, String fileKey) {
        if (keypointsRoot == null) {
            return;
        }
        TextView tvSuitable = keypointsRoot.findViewById(R.id.tv_sky_detail_suitable);
        TextView tvDirection = keypointsRoot.findViewById(R.id.tv_sky_detail_direction);
        TextView tvLocation = keypointsRoot.findViewById(R.id.tv_sky_detail_location);
        if (tvSuitable != null) {
            // Null or empty input writes an empty string, so text from an earlier bind does not
            // remain in the view.
            String suitableText = TextUtils.isEmpty(suitable) ? "" : suitable;
            tvSuitable.setText(suitableText);
        }
        if (tvDirection != null) {
            String dirText = TextUtils.isEmpty(direction) ? "" : direction;
            // Direction text that lacks the word 朝向 is wrapped by the sky_in_real_life_direction
            // format string. Text that already contains it is shown as given, so the word is not
            // added twice, and an empty direction stays empty.
            if (!TextUtils.isEmpty(dirText) && !dirText.contains("朝向")) {
                dirText = keypointsRoot.getContext().getString(R.string.sky_in_real_life_direction, dirText);
            }
            tvDirection.setText(dirText);
        }
        if (tvLocation != null) {
            tvLocation.setText(formatDetailLocation(fileKey));
        }
    }

    /**
     * Removes every hyphen and then trims the ends: "north-lake " becomes "northlake". Null or
     * empty input gives an empty string.
     */
    private static String formatDetailLocation(String fileKey) {
        if (TextUtils.isEmpty(fileKey)) {
            return "";
        }
        String text = fileKey.replace("-", "").trim();
        return text;
    }

    public static void bindPartner(View partnerRoot, String partnerName, String partnerAvatar,
                                   String partnerInfo, List<String> tags) {
        if (partnerRoot == null) {
            return;
        }
        final TextView tvPartnerName = partnerRoot.findViewById(R.id.tv_sky_detail_partner_name);
        TextView tvPartnerPitch = partnerRoot.findViewById(R.id.tv_sky_detail_partner_pitch);
        if (tvPartnerName != null) {
            // The heading always comes from the fixed sky_in_real_life_scenery_intro_title
            // resource.
            tvPartnerName.setText(R.string.sky_in_real_life_scenery_intro_title);
        }
        if (tvPartnerPitch != null) {
            // An empty description clears the text and sets the view to GONE, so it takes no
            // space; otherwise the view is made visible again before the text is set.
            if (TextUtils.isEmpty(partnerInfo)) {
                tvPartnerPitch.setText("");
                tvPartnerPitch.setVisibility(View.GONE);
            } else {
                tvPartnerPitch.setVisibility(View.VISIBLE);
                tvPartnerPitch.setText(partnerInfo);
            }
        }
    }

}
