/*
 * Fills one live-photo card view from either of two data sources, a friend history item or a seat
 * list entry. Both public bind overloads return without touching the view when any argument is
 * null. Each maps its fields onto the same parameter list and hands off to bindInternal.
 * bindInternal looks up the card's child views by id, sets the texts, hides zero counts and starts
 * Glide loads for the photo and avatar.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFriendHistoryItem;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

/**
 * 实况照片卡片的共用渲染。
 */
public final class SkyInRealLifeFriendCardUi {

    private SkyInRealLifeFriendCardUi() {
    }

    public static void bind(Activity activity, View itemView, SkyInRealLifeFriendHistoryItem item) {
        if (activity == null || itemView == null || item == null) {
            return;
        }
        bindInternal(activity, itemView,
                item.getImageUrl(),
                item.getLocation(),
                item.getUserName(),
                item.getUserAvatar(),
                item.getLikeCount(),
                item.getAccurateCount());
    }

    /**
     * Seat entries carry no user or accuracy data, so the seat name fills the user-name line and
     * the attribute field is loaded as the avatar URL. Visits are shown as the like count, and the
     * accurate count is passed as 0, which always hides the accuracy label.
     */
    public static void bind(Activity activity, View itemView, SeatMorelistEntity.Result.List item) {
        if (activity == null || itemView == null || item == null) {
            return;
        }
        // Falls back to the seat name when the shooting location is null or empty, so the location
        // line is not blank while a seat name exists.
        String location = TextUtils.isEmpty(item.getShootingLocation())
                ? item.getSeatName()
                : item.getShootingLocation();
        bindInternal(activity, itemView,
                item.getUrl(),
                location,
                item.getSeatName(),
                item.getAttribute(),
                item.getVisits(),
                0);
    }

    /**
     * The item view must contain all seven ids looked up here; a missing id yields null, and the
     * first setText or setVisibility call on it throws.
     */
    private static void bindInternal(Activity activity, View itemView, String imageUrl, String location,
                                     String userName, String userAvatar, int likeCount, int accurateCount) {
        ImageView ivPhoto = itemView.findViewById(R.id.iv_sky_friend_card_photo);
        TextView tvAccurate = itemView.findViewById(R.id.tv_sky_friend_card_accurate);
        TextView tvLocation = itemView.findViewById(R.id.tv_sky_friend_card_location);
        XCRoundImageView ivAvatar = itemView.findViewById(R.id.iv_sky_friend_card_avatar);
        TextView tvUserName = itemView.findViewById(R.id.tv_sky_friend_card_user_name);
        ImageView ivLike = itemView.findViewById(R.id.iv_sky_friend_card_like);
        TextView tvLikeCount = itemView.findViewById(R.id.tv_sky_friend_card_like_count);

        tvLocation.setText(location);
        tvUserName.setText(userName);

        // Zero or negative counts hide the label with GONE so it takes no space. A positive count
        // is inserted into the format string resource, e.g. 3 fills its placeholder with 3.
        if (accurateCount > 0) {
            tvAccurate.setVisibility(View.VISIBLE);
            tvAccurate.setText(activity.getString(R.string.sky_in_real_life_history_accurate_count, accurateCount));
        } else {
            tvAccurate.setVisibility(View.GONE);
        }

        // The like icon and the count are shown or hidden together; the count goes through
        // NumUtils.formatBigNum only when it is positive.
        if (likeCount > 0) {
            ivLike.setVisibility(View.VISIBLE);
            tvLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setText(NumUtils.formatBigNum(likeCount));
        } else {
            ivLike.setVisibility(View.GONE);
            tvLikeCount.setVisibility(View.GONE);
        }

        // Glide ties each request to the activity's lifecycle and shows the placeholder until the
        // image arrives. On a recycled view, the new load replaces the earlier request on the same
        // target.
        Glide.with(activity)
                .load(imageUrl)
                .placeholder(R.mipmap.map_error_big)
                .into(ivPhoto);

        Glide.with(activity)
                .load(userAvatar)
                .placeholder(R.mipmap.lijing)
                .into(ivAvatar);
    }
}
