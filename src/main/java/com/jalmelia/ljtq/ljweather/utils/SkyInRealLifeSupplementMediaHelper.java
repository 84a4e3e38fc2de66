/*
 * Shows a full-screen preview of one supplement item as a layer added over the activity's content
 * view: an image in a zoomable PhotoView, or a video in a JZ player. A single static field holds
 * the overlay that is open. openMedia goes through showOverlay, which removes any earlier overlay
 * before building and showing a new one. Back presses must be passed to onBackPressed, pauses to
 * onPause and teardown to dismiss. Inside the overlay, show inflates the layer and binds image or
 * video, then after layout runs a grow-from-source animation and starts any video once it ends.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.photoview.PhotoView;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSupplementItem;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;

public final class SkyInRealLifeSupplementMediaHelper {

    /**
     * Tracks at most one overlay. It is cleared by dismiss here, or by the overlay's own removal
     * step while it is still the current one.
     */
    private static SkyInRealLifeSupplementMediaOverlay currentOverlay;

    private SkyInRealLifeSupplementMediaHelper() {
    }

    public static void openMedia(Activity activity, @Nullable View sourceView, SkyInRealLifeSupplementItem item) {
        // Null arguments and a repeat tap caught by QuickClickUtils.isFastDoubleClick(800L) are
        // ignored, so a double tap does not stack two overlays.
        if (activity == null || item == null || QuickClickUtils.isFastDoubleClick(800L)) {
            return;
        }
        showOverlay(activity, sourceView, item);
    }

    /**
     * Returns true when an open overlay took the back press by starting its fade-out; false lets
     * the caller handle back as usual.
     */
    public static boolean onBackPressed() {
        if (currentOverlay != null && currentOverlay.isShowing()) {
            currentOverlay.dismiss(true);
            return true;
        }
        return false;
    }

    /**
     * Removes the overlay at once, without animation, and forgets it; does nothing when no overlay
     * is open.
     */
    public static void dismiss() {
        if (currentOverlay != null) {
            currentOverlay.dismiss(false);
            currentOverlay = null;
        }
    }

    /**
     * Stops all JZ players while an overlay exists but leaves the overlay on screen; nothing in
     * this class restarts the video afterwards.
     */
    public static void onPause() {
        if (currentOverlay != null) {
            Jzvd.releaseAllVideos();
        }
    }

    private static void showOverlay(Activity activity, @Nullable View sourceView, SkyInRealLifeSupplementItem item) {
        // Dismissing first keeps currentOverlay pointing at a single layer and releases any
        // playing video before a new one is set up.
        dismiss();
        SkyInRealLifeSupplementMediaOverlay overlay = new SkyInRealLifeSupplementMediaOverlay(activity);
        currentOverlay = overlay;
        overlay.show(sourceView, item);
    }

    /**
     * Owns the views of one preview layer. The showing flag makes dismiss act only once, so
     * repeated back presses or taps during the fade do not remove the layer twice.
     */
    public static final class SkyInRealLifeSupplementMediaOverlay {

        private final Activity activity;
        private ViewGroup overlayRoot;
        private FrameLayout mediaContainer;
        private PhotoView photoView;
        private JzvdStd videoPlayer;
        private boolean showing;

        public SkyInRealLifeSupplementMediaOverlay(Activity activity) {
            this.activity = activity;
        }

        public boolean isShowing() {
            return showing;
        }

        public void show(@Nullable View sourceView, SkyInRealLifeSupplementItem item) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Inflated against the content view to get its layout params but not attached here. It
            // is then added explicitly with full-size params so it covers the whole content area.
            overlayRoot = (ViewGroup) LayoutInflater.from(activity)
                    .inflate(R.layout.overlay_sky_supplement_media, content, false);
            content.addView(overlayRoot, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            mediaContainer = overlayRoot.findViewById(R.id.fl_sky_supplement_media_container);
            photoView = overlayRoot.findViewById(R.id.pv_sky_supplement_photo);
            videoPlayer = overlayRoot.findViewById(R.id.jz_sky_supplement_video);

            // Starts fully transparent so the layer does not flash at full size before the posted
            // block below has measured the views.
            overlayRoot.setAlpha(0f);

            showing = true;

            boolean isVideo = item.getMediaType() == 1;
            if (isVideo) {
                bindVideo(item);
            } else {
                bindImage(item);
            }

            // A tap on the background closes the layer with the fade. The empty listener on the
            // media container consumes taps on the media, so they do not reach the background.
            overlayRoot.setOnClickListener(v -> dismiss(true));
            mediaContainer.setOnClickListener(v -> {
            });

            // Posted so the source view and the container have on-screen positions and sizes from
            // layout before playEnterAnimation reads them. The alpha fade runs alongside the scale
            // animation.
            overlayRoot.post(() -> {
                playEnterAnimation(sourceView);
                overlayRoot.animate().alpha(1f).setDuration(280).start();
            });
        }

        private void bindVideo(SkyInRealLifeSupplementItem item) {
            photoView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);

            String mediaUrl = item.getMediaUrl();
            String coverUrl = item.getCoverUrl();
            // A missing URL, or one that SkyLiveVideoUrlHelper sees as an image, is resolved again
            // from the original media URL and the cover URL.
            if (TextUtils.isEmpty(mediaUrl) || SkyLiveVideoUrlHelper.isImageUrl(mediaUrl)) {
                mediaUrl = SkyLiveVideoUrlHelper.resolvePlayUrl(item.getMediaUrl(), coverUrl);
            }
            // With no URL left, sizing, setup and the poster are all skipped.
            if (TextUtils.isEmpty(mediaUrl)) {
                return;
            }
            // If the result still looks like an image and a cover exists, the cover URL itself is
            // resolved as the play address.
            if (SkyLiveVideoUrlHelper.isImageUrl(mediaUrl) && !TextUtils.isEmpty(coverUrl)) {
                mediaUrl = SkyLiveVideoUrlHelper.resolvePlayUrl(coverUrl, null);
            }

            // The player spans the screen width and takes its height from the item's aspect ratio.
            // E.g. on a 1080 by 2340 screen, an item of 720 by 1280 gives 1920, which is capped at
            // 1755, three quarters of the screen height.
            int screenWidth = DisplayUtils.getScreenWeight(activity);
            int videoHeight = resolveVideoHeight(item, screenWidth);
            ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
            params.width = screenWidth;
            params.height = videoHeight;
            videoPlayer.setLayoutParams(params);

            videoPlayer.setUp(mediaUrl, "", 0);
            Jzvd.setVideoImageDisplayType(2);

            // The poster prefers the raw cover URL and otherwise the item's display cover. A frame
            // one second in is requested so that a video URL can also serve as the poster.
            String posterUrl = !TextUtils.isEmpty(coverUrl) ? coverUrl : item.getDisplayCoverUrl();
            if (!TextUtils.isEmpty(posterUrl)) {
                Glide.with(activity)
                        .load(posterUrl)
                        .apply(new RequestOptions().frame(1_000_000L).centerCrop())
                        .into(videoPlayer.posterImageView);
            }
        }

        /**
         * Unlike the video path, the container is stretched to fill the overlay so PhotoView has
         * the whole area for zoom and pan, and the empty click listener keeps photo taps from
         * closing the layer.
         */
        private void bindImage(SkyInRealLifeSupplementItem item) {
            videoPlayer.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);

            String imageUrl = resolveMediaUrl(item);
            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }

            ViewGroup.LayoutParams params = mediaContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaContainer.setLayoutParams(params);

            Glide.with(activity).load(imageUrl).into(photoView);
            photoView.setOnClickListener(v -> {
            });
        }

        /**
         * Uses the media URL when it is non-empty, otherwise the cover URL, which may itself be
         * null or empty.
         */
        private static String resolveMediaUrl(SkyInRealLifeSupplementItem item) {
            if (!TextUtils.isEmpty(item.getMediaUrl())) {
                return item.getMediaUrl();
            }
            return item.getCoverUrl();
        }

        /**
         * Width and height arrive as strings. Blank, zero, negative or unparsable values fall back
         * to a 16:9 height, e.g. a width of 1080 gives 607 after truncation.
         */
        private int resolveVideoHeight(SkyInRealLifeSupplementItem item, int screenWidth) {
            try {
                if (!TextUtils.isEmpty(item.getWidth()) && !TextUtils.isEmpty(item.getHeight())) {
                    float w = Float.parseFloat(item.getWidth());
                    float h = Float.parseFloat(item.getHeight());
                    if (w > 0 && h > 0) {
                        int computed = (int) (screenWidth * h / w);
                        int maxHeight = (int) (DisplayUtils.getScreenHeight(activity) * 0.75f);
                        return Math.min(computed, maxHeight);
                    }
                }
            } catch (NumberFormatException ignored) {
            }
            return (int) (screenWidth * 9f / 16f);
        }

        private void playEnterAnimation(@Nullable View sourceView) {
            // Without a source view there is nothing to grow from, so a video starts at once and
            // the layer only fades in.
            if (sourceView == null || mediaContainer == null) {
                if (videoPlayer.getVisibility() == View.VISIBLE) {
                    videoPlayer.startVideo();
                }
                return;
            }

            int[] srcLoc = new int[2];
            int[] rootLoc = new int[2];
            sourceView.getLocationOnScreen(srcLoc);
            overlayRoot.getLocationOnScreen(rootLoc);
            // Converts the source position from screen coordinates to the overlay root's
            // coordinates by subtracting the root's screen position.
            float srcX = srcLoc[0] - rootLoc[0];
            float srcY = srcLoc[1] - rootLoc[1];
            int srcW = sourceView.getWidth();
            int srcH = sourceView.getHeight();

            int targetW = mediaContainer.getWidth();
            int targetH = mediaContainer.getHeight();
            // If the container is not measured yet, the screen width and the source height are
            // used instead, which makes scaleY exactly 1 in that case.
            if (targetW <= 0) {
                targetW = DisplayUtils.getScreenWeight(activity);
            }
            if (targetH <= 0) {
                targetH = srcH;
            }

            // Starting scales are source size over target size, e.g. a 300 by 200 card into a 1080
            // by 607 container gives about 0.28 and 0.33. A zero-sized source falls back to 0.3.
            float scaleX = srcW > 0 ? (float) srcW / targetW : 0.3f;
            float scaleY = srcH > 0 ? (float) srcH / targetH : 0.3f;
            float srcCenterX = srcX + srcW / 2f;
            float srcCenterY = srcY + srcH / 2f;

            // Scale around the source view's center; no offset is applied.
            mediaContainer.setPivotX(srcCenterX);
            mediaContainer.setPivotY(srcCenterY);
            mediaContainer.setScaleX(scaleX);
            mediaContainer.setScaleY(scaleY);
            mediaContainer.setTranslationX(0f);
            mediaContainer.setTranslationY(0f);

            // Grows the container back to full size over 300 ms and only then starts the video, so
            // playback begins after the layer has settled.
            mediaContainer.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationX(0f)
                    .translationY(0f)
                    .setDuration(300)
                    .withEndAction(() -> {
                        if (videoPlayer.getVisibility() == View.VISIBLE) {
                            videoPlayer.startVideo();
                        }
                    })
                    .start();
        }

        public void dismiss(boolean animated) {
            if (!showing || overlayRoot == null) {
                return;
            }
            showing = false;
            // Videos are released before any animation, so playback stops at once even while the
            // fade runs.
            Jzvd.releaseAllVideos();

            // Removal clears currentOverlay only if it still points here, so a newer overlay
            // opened during this fade is kept.
            Runnable remove = () -> {
                ViewGroup parent = (ViewGroup) overlayRoot.getParent();
                if (parent != null) {
                    parent.removeView(overlayRoot);
                }
                if (currentOverlay == this) {
                    currentOverlay = null;
                }
            };

            // The animated path fades over 200 ms and removes the layer at the end; the other path
            // removes it right away.
            if (animated) {
                overlayRoot.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(remove)
                        .start();
            } else {
                remove.run();
            }
        }
    }
}
