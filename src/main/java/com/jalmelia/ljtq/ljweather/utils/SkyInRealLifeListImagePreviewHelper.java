/*
 * Shows full-screen image previews and a site viewer as overlays added straight onto an Activity's
 * decor view, with a thumbnail that morphs into place on open and back into the list on close. All
 * state is static, so only one overlay, one intro sheet and one supplement sheet are tracked at a
 * time. An open call cleans up the input, removes any earlier overlay, inflates and fills the new
 * one, attaches it, then runs playSiteMorph from the anchor's bounds or jumps straight to the
 * final state. Closing goes through dismissPreviewOnly, which morphs back to the thumbnail and
 * then calls removeOverlay and restoreThumb. Network callbacks compare the overlay or sheet they
 * were started for against the current one and drop stale results; onBackPressed closes one layer
 * per press.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.photoview.PhotoView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.activity.SkyInRealLifeActivity;
import com.jalmelia.ljtq.ljweather.activity.SkyInRealLifePublishActivity;
import com.jalmelia.ljtq.ljweather.activity.SkySceneryLivePreviewActivity;
import com.jalmelia.ljtq.ljweather.adapter.SkyInRealLifeSampleAdapter;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSampleItem;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveScenicDetailEntity;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 实况列表页：图片全屏预览与站点查看器。
 */
@UnstableApi
public final class SkyInRealLifeListImagePreviewHelper {

    /**
     * Length in milliseconds of each open and close morph that playSiteMorph runs.
     */
    private static final int MORPH_MS = 300;

    /**
     * The list view the preview grows out of. It is set INVISIBLE while its preview shows, and
     * restoreThumb makes it visible again and clears this field.
     */
    @Nullable
    private static View thumbAnchor;
    /**
     * The overlay now attached to the decor, or still collapsing. Async callbacks compare their
     * own overlay against this field so results for a replaced overlay are ignored.
     */
    private static View currentOverlay;
    /**
     * The anchor's bounds in decor coordinates, taken at open time, or null when there was no
     * anchor. When it is null, dismissPreviewOnly removes the overlay without animating.
     */
    @Nullable
    private static Rect startRect;
    /**
     * The fit-center rect where the expanding morph ended. The closing morph starts from it, so
     * the collapse begins exactly where the image last stood.
     */
    @Nullable
    private static Rect displayRect;
    /**
     * True from the moment dismissPreviewOnly starts a close until removeOverlay runs. It blocks a
     * second close and keeps isShowing true while the image shrinks.
     */
    private static boolean closing;
    /**
     * True while a morph is queued or running. dismissPreviewOnly reads it to cancel an expansion
     * in flight before it starts the collapse.
     */
    static boolean animating;
    /**
     * The running morph animator, or null when none is running.
     */
    @Nullable
    private static ValueAnimator morphAnimator;
    /**
     * The attached intro sheet, or null. dismissIntroSheet clears it before detaching the view.
     */
    @Nullable
    private static View currentIntroSheet;
    /**
     * The attached supplement sheet, or null. loadSupplementList checks it so that late results
     * for a closed or replaced sheet are dropped.
     */
    @Nullable
    private static View currentSupplementSheet;
    /**
     * The full scenic description that bindViewerDesc stores, or null for non-scenic items. The
     * viewer clips it to two lines, and openIntroSheet shows it in full.
     */
    @Nullable
    private static String currentIntroFullText;
    /**
     * The list item behind the viewer or the open sheet. refreshSupplementSheetIfShowing reads it
     * to find the site id to reload.
     */
    @Nullable
    private static SeatMorelistEntity.Result.List currentItem;
    /**
     * Uptime of the last back press that was consumed. Presses within 350 ms of it are swallowed,
     * so one quick burst cannot close a sheet and then the overlay behind it.
     */
    private static long lastBackHandledAtMs;

    private SkyInRealLifeListImagePreviewHelper() {
    }

    /**
     * Single URL, not live: the fullscreen image preview with no title.
     */
    public static void open(Activity activity, View anchor, String url) {
        open(activity, anchor, url, null, false);
    }

    /**
     * Wraps the one URL in a list. An empty URL gives an empty list, and both paths in the next
     * overload then do nothing.
     */
    public static void open(Activity activity, View anchor, String url, String title, boolean live) {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        }
        open(activity, anchor, urls, title, live);
    }

    /**
     * With live set, only the first valid URL is used, and it is passed as the cover with no
     * stream. openLive therefore shows it as a still image in the fullscreen preview, with no
     * anchor and so no morph. Without live, every valid URL becomes a page, starting at index 0.
     */
    public static void open(Activity activity, View anchor, List<String> urls, String title, boolean live) {
        if (live) {
            List<String> validUrls = sanitizeUrls(urls);
            if (!validUrls.isEmpty()) {
                openLive(activity, title, null, validUrls.get(0));
            }
            return;
        }
        openFullscreenImages(activity, anchor, urls, 0);
    }

    /**
     * Starts the stream preview activity when a stream URL exists. With only a cover it falls back
     * to the fullscreen image preview, and with neither it does nothing.
     */
    public static void openLive(Activity activity, String title, String streamUrl, String coverUrl) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean noStream = TextUtils.isEmpty(streamUrl);
        boolean noCover = TextUtils.isEmpty(coverUrl);
        if (noStream && noCover) {
            return;
        }
        if (noStream) {
            // coverUrl cannot be empty here, because the case where both are empty returned above.
            // With a null anchor the preview opens at once, with no morph.
            openFullscreenImages(activity, null, Collections.singletonList(coverUrl.trim()), 0);
            return;
        }
        // Removes any overlay and sheets at once, with no animation, before another activity is
        // started on top.
        dismiss(false);
        SkyLiveStreamThumbHelper.clear();
        Intent intent = new Intent(activity, SkySceneryLivePreviewActivity.class);
        intent.putExtra("stream_url", streamUrl);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        activity.startActivity(intent);
    }

    /**
     * List items always open the site viewer, never the plain fullscreen preview.
     */
    public static void openFromListItem(Activity activity, @Nullable View anchor, SeatMorelistEntity.Result.List item) {
        openSiteViewer(activity, anchor, item);
    }

    public static void openFullscreenImages(Activity activity, List<String> urls, int initialIndex) {
        openFullscreenImages(activity, null, urls, initialIndex);
    }

    /**
     * Order of work: guard the activity, throttle repeat taps, clean the URLs, clamp the index,
     * replace any earlier overlay, fill the pager and the morph image, attach, and then morph from
     * the anchor or jump to the final state. The morph image and the pager share the screen, and
     * only one of them is visible outside a morph.
     */
    public static void openFullscreenImages(Activity activity, @Nullable View anchor, List<String> urls, int initialIndex) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Returns early when QuickClickUtils reports a repeat tap inside its 800 ms window, so a
        // double tap cannot stack two overlays.
        if (QuickClickUtils.isFastDoubleClick(800)) {
            return;
        }
        List<String> validUrls = sanitizeUrls(urls);
        if (validUrls.isEmpty()) {
            return;
        }
        // Clamps the start page to the valid range. For example, with 3 URLs an index of 5 becomes
        // min(5, 2) = 2, and -1 becomes max(0, -1) = 0.
        int safeIndex = Math.max(0, Math.min(initialIndex, validUrls.size() - 1));
        dismiss(false);
        // Both flags are reset here because dismiss(false) returns early for an overlay that is
        // already closing, which would leave closing set to true.
        closing = false;
        animating = false;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Inflated against the decor so the root gets proper layout params, but not attached until
        // the pager, the listeners and the placeholder are set up.
        View overlay = LayoutInflater.from(activity).inflate(R.layout.overlay_sky_list_image_fullscreen, decor, false);
        // Clickable so taps on empty areas do not fall through to the activity below. Focusable in
        // touch mode so requestFocus can move focus onto the overlay.
        overlay.setClickable(true);
        overlay.setFocusable(true);
        overlay.setFocusableInTouchMode(true);
        View dim = overlay.findViewById(R.id.v_sky_list_fullscreen_dim);
        ImageView animImage = overlay.findViewById(R.id.iv_sky_list_fullscreen_anim);
        ViewPager2 viewPager = overlay.findViewById(R.id.vp_sky_list_fullscreen);
        ImageView close = overlay.findViewById(R.id.iv_sky_list_fullscreen_close);
        viewPager.setAdapter(new PreviewPagerAdapter(activity, validUrls));
        viewPager.setCurrentItem(safeIndex, false);
        // Swiping is enabled only when there is more than one page.
        viewPager.setUserInputEnabled(validUrls.size() > 1);
        close.setOnClickListener(v -> dismiss(true));
        String startUrl = validUrls.get(safeIndex);
        // A non-ImageView anchor, or one with no drawable, leaves the morph image empty until
        // Glide delivers. mutate() on a fresh copy from the constant state keeps changes to the
        // overlay's drawable from touching the thumbnail; with no constant state the same drawable
        // is shared.
        if (anchor instanceof ImageView) {
            Drawable sourceDrawable = ((ImageView) anchor).getDrawable();
            if (sourceDrawable != null) {
                Drawable placeholder = sourceDrawable.getConstantState() != null
                        ? sourceDrawable.getConstantState().newDrawable().mutate()
                        : sourceDrawable;
                animImage.setImageDrawable(placeholder);
            }
        }
        // Glide.with(activity) ties the load to the activity's lifecycle. Once ready, the full
        // image replaces the placeholder, and the morph's fit rect then uses its intrinsic size.
        // onLoadCleared leaves the last drawable in place.
        Glide.with(activity).load(startUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                animImage.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        // -1 is MATCH_PARENT, so the overlay covers the whole decor and the morph rects share its
        // coordinate space.
        decor.addView(overlay, -1, -1);
        overlay.requestFocus();
        currentOverlay = overlay;
        thumbAnchor = anchor;
        // The rect is null with no anchor, and zero-sized when the anchor has not been laid out.
        // Both cases fail the check below.
        startRect = resolveAnchorRect(anchor, decor);
        // With no usable start rect the overlay shows its end state at once: full dim, pager
        // visible, close button opaque and morph image hidden.
        if (startRect == null || startRect.width() <= 0 || startRect.height() <= 0) {
            dim.setAlpha(1f);
            animImage.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            close.setAlpha(1f);
            return;
        }
        // Hidden so the image appears to leave the list. restoreThumb shows it again once the
        // preview is gone.
        if (thumbAnchor != null) {
            thumbAnchor.setVisibility(View.INVISIBLE);
        }
        playMorph(overlay, dim, animImage, viewPager, close, startRect, true);
    }

    public static void dismiss() {
        dismiss(true);
    }

    /**
     * The sheets are always removed at once, whatever animated says. Only the preview overlay
     * follows the flag.
     */
    public static void dismiss(boolean animated) {
        dismissIntroSheet();
        dismissSupplementSheet();
        dismissPreviewOnly(animated);
    }

    /**
     * Returns true when the press was consumed. Each press closes one layer, in this order: intro
     * sheet, supplement sheet, preview overlay. For example, a press at 1000 ms closes the intro
     * sheet, a press at 1200 ms is consumed doing nothing (200 < 350), and a press at 1400 ms
     * closes the next layer.
     */
    public static boolean onBackPressed() {
        long now = SystemClock.uptimeMillis();
        if (now - lastBackHandledAtMs < 350L) {
            return true;
        }
        if (isIntroSheetShowing()) {
            lastBackHandledAtMs = now;
            dismissIntroSheet();
            return true;
        }
        if (isSupplementSheetShowing()) {
            lastBackHandledAtMs = now;
            dismissSupplementSheet();
            return true;
        }
        if (currentOverlay == null) {
            return false;
        }
        // A detached overlay that is not closing is a stale reference, so the press goes back to
        // the activity. A collapsing overlay still consumes it, and dismissPreviewOnly then
        // returns early because closing is set.
        if (currentOverlay.getParent() == null && !closing) {
            return false;
        }
        lastBackHandledAtMs = now;
        dismissPreviewOnly(true);
        return true;
    }

    /**
     * Like openFullscreenImages, but it also binds the text panel, a blurred backdrop, the
     * supplement and intro entry points, and the rail and info layer that fade in after the morph.
     * It also starts loadSiteDetail to replace the list item's text with server detail. It returns
     * early when the item yields no preview URL.
     */
    public static void openSiteViewer(Activity activity, @Nullable View anchor, SeatMorelistEntity.Result.List item) {
        if (activity == null || activity.isFinishing() || item == null) {
            return;
        }
        if (QuickClickUtils.isFastDoubleClick(800)) {
            return;
        }
        List<String> imageUrls = resolvePreviewUrls(item);
        if (imageUrls.isEmpty()) {
            return;
        }
        dismiss(false);
        // dismiss(false) above has already removed both sheets, so these two calls find null
        // fields and return.
        dismissSupplementSheet();
        dismissIntroSheet();
        closing = false;
        animating = false;
        // Set before any view is built so the sheets opened from this viewer, and
        // refreshSupplementSheetIfShowing, act on this item.
        currentItem = item;
        SkyLiveSiteClickHelper.recordEnterDetail(SkyLiveSiteConverter.getSiteIdFromListItem(item));

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View overlay = LayoutInflater.from(activity).inflate(R.layout.overlay_sky_site_viewer, decor, false);
        overlay.setClickable(true);
        overlay.setFocusable(true);
        overlay.setFocusableInTouchMode(true);
        View dim = overlay.findViewById(R.id.v_sky_site_viewer_dim);
        ImageView ambient = overlay.findViewById(R.id.iv_sky_site_viewer_ambient);
        ImageView animImage = overlay.findViewById(R.id.iv_sky_site_viewer_anim);
        ViewPager2 viewPager = overlay.findViewById(R.id.vp_sky_site_viewer);
        ImageView close = overlay.findViewById(R.id.iv_sky_site_viewer_close);
        View rail = overlay.findViewById(R.id.ll_sky_site_viewer_rail);
        View supplement = overlay.findViewById(R.id.iv_sky_site_viewer_supplement);
        TextView supplementCount = overlay.findViewById(R.id.tv_sky_site_viewer_supplement_count);
        View infoLayer = overlay.findViewById(R.id.ll_sky_site_viewer_info);
        TextView viewerLoc = overlay.findViewById(R.id.tv_sky_site_viewer_loc);
        TextView viewerTitle = overlay.findViewById(R.id.tv_sky_site_viewer_title);
        TextView viewerMeta = overlay.findViewById(R.id.tv_sky_site_viewer_meta);
        TextView viewerDesc = overlay.findViewById(R.id.tv_sky_site_viewer_desc);
        TextView introLabel = overlay.findViewById(R.id.tv_sky_site_viewer_intro_label);
        TextView descExpand = overlay.findViewById(R.id.tv_sky_site_viewer_desc_expand);
        // First pass from the list item's own fields. loadSiteDetail may later overwrite the
        // title, description and meta with server data.
        bindViewerInfo(item, viewerLoc, viewerTitle, viewerMeta, viewerDesc, introLabel, descExpand);
        if (descExpand != null) {
            // Seat type 3 is the case bindViewerDesc treats as scenic. Only then does the expand
            // control open the intro sheet; otherwise its listener is removed and it stops taking
            // clicks.
            if (item.getSeatType() == 3) {
                descExpand.setOnClickListener(v -> {
                    if (QuickClickUtils.isFastDoubleClick(800)) {
                        return;
                    }
                    openIntroSheet(activity, item);
                });
            } else {
                descExpand.setOnClickListener(null);
                descExpand.setClickable(false);
            }
        }
        // The count badge starts hidden, and nothing in this method shows it again.
        if (supplementCount != null) {
            supplementCount.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new PreviewPagerAdapter(activity, imageUrls));
        viewPager.setCurrentItem(0, false);
        viewPager.setUserInputEnabled(imageUrls.size() > 1);
        // Pushes the pages down by 30% of the screen height, which is the same topInset that
        // resolveFitCenterRect uses, so the morph ends where the pager draws. For example, a 2400
        // px screen gives 720 px. clipToPadding false lets pages draw into that band.
        int padTop = Math.round(activity.getResources().getDisplayMetrics().heightPixels * 0.30f);
        viewPager.setPadding(0, padTop, 0, 0);
        viewPager.setClipToPadding(false);

        close.setOnClickListener(v -> dismiss(true));
        // One throttled listener is shared by the supplement icon and the rail, so either one
        // opens the same sheet.
        View.OnClickListener sheetListener = v -> {
            if (QuickClickUtils.isFastDoubleClick(800)) {
                return;
            }
            openSupplementSheet(activity, item);
        };
        if (supplement != null) {
            supplement.setOnClickListener(sheetListener);
        }
        if (rail != null) {
            rail.setOnClickListener(sheetListener);
        }

        String startUrl = imageUrls.get(0);
        // The same separate copy of the thumbnail is also used for the ambient backdrop, which
        // Glide replaces with the full image below.
        if (anchor instanceof ImageView) {
            Drawable sourceDrawable = ((ImageView) anchor).getDrawable();
            if (sourceDrawable != null) {
                Drawable placeholder = sourceDrawable.getConstantState() != null
                        ? sourceDrawable.getConstantState().newDrawable().mutate()
                        : sourceDrawable;
                animImage.setImageDrawable(placeholder);
                ambient.setImageDrawable(placeholder);
            }
        }
        Glide.with(activity).load(startUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                animImage.setImageDrawable(resource);
                ambient.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        // On API 31 and above, RenderEffect blurs the backdrop with a radius of 64 at 0.32 alpha.
        // Older releases lack RenderEffect, so they show the sharp image at a fainter 0.22 alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ambient.setRenderEffect(RenderEffect.createBlurEffect(64f, 64f, Shader.TileMode.CLAMP));
            ambient.setAlpha(0.32f);
        } else {
            ambient.setAlpha(0.22f);
        }

        decor.addView(overlay, -1, -1);
        overlay.requestFocus();
        currentOverlay = overlay;
        thumbAnchor = anchor;
        startRect = resolveAnchorRect(anchor, decor);
        // Started before the morph decision so it runs in both branches. Its callback applies
        // results only while this overlay is still current.
        loadSiteDetail(activity, overlay, item);
        // Like the fullscreen path, but the rail and the info layer also need to be made visible,
        // because nothing else fades them in when no morph runs.
        if (startRect == null || startRect.width() <= 0 || startRect.height() <= 0) {
            dim.setAlpha(1f);
            animImage.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            close.setAlpha(1f);
            if (rail != null) {
                rail.setAlpha(1f);
            }
            if (infoLayer != null) {
                infoLayer.setAlpha(1f);
            }
            return;
        }
        if (thumbAnchor != null) {
            thumbAnchor.setVisibility(View.INVISIBLE);
        }
        playSiteMorph(overlay, dim, animImage, viewPager, close, rail, infoLayer, startRect, true);
    }

    /**
     * True while any sheet is attached, while the overlay is attached, or while the overlay is
     * still collapsing.
     */
    public static boolean isShowing() {
        if (isIntroSheetShowing() || isSupplementSheetShowing()) {
            return true;
        }
        return currentOverlay != null && (currentOverlay.getParent() != null || closing);
    }

    public static boolean isSupplementSheetShowing() {
        return currentSupplementSheet != null && currentSupplementSheet.getParent() != null;
    }

    public static boolean isIntroSheetShowing() {
        return currentIntroSheet != null && currentIntroSheet.getParent() != null;
    }

    /**
     * Reloads the open supplement sheet into its existing adapter. It needs the sheet to be
     * showing, a current item whose site id is non-empty, and a RecyclerView holding a
     * SkyInRealLifeSampleAdapter.
     */
    public static void refreshSupplementSheetIfShowing(Activity activity) {
        if (!isSupplementSheetShowing() || currentItem == null || activity == null) {
            return;
        }
        String siteId = SkyLiveSiteConverter.getSiteIdFromListItem(currentItem);
        if (TextUtils.isEmpty(siteId)) {
            return;
        }
        View sheet = currentSupplementSheet;
        RecyclerView recyclerView = sheet.findViewById(R.id.rv_sky_supplement_sheet);
        TextView emptyView = sheet.findViewById(R.id.tv_sky_supplement_sheet_empty);
        if (recyclerView != null && recyclerView.getAdapter() instanceof SkyInRealLifeSampleAdapter) {
            loadSupplementList(activity, sheet, siteId, (SkyInRealLifeSampleAdapter) recyclerView.getAdapter(), recyclerView, emptyView);
        }
    }

    /**
     * Serves both overlay layouts. Each lookup tries the site-viewer id first and falls back to
     * the fullscreen id, so one close path handles either kind.
     */
    private static void dismissPreviewOnly(boolean animated) {
        View overlay = currentOverlay;
        if (overlay == null) {
            return;
        }
        if (overlay.getParent() == null && !closing) {
            return;
        }
        // A close already in progress: a second call is ignored.
        if (closing) {
            return;
        }
        // Listeners are removed before cancel() because cancel also fires onAnimationEnd, which
        // would otherwise show the pager and fade the controls back in. If the expansion is still
        // waiting in its posted runnable, morphAnimator is null, and that runnable returns once it
        // sees closing.
        if (animating) {
            animating = false;
            if (morphAnimator != null) {
                morphAnimator.removeAllListeners();
                morphAnimator.cancel();
                morphAnimator = null;
            }
        }
        View dim = overlay.findViewById(R.id.v_sky_site_viewer_dim);
        if (dim == null) {
            dim = overlay.findViewById(R.id.v_sky_list_fullscreen_dim);
        }
        ImageView animImage = overlay.findViewById(R.id.iv_sky_site_viewer_anim);
        if (animImage == null) {
            animImage = overlay.findViewById(R.id.iv_sky_list_fullscreen_anim);
        }
        ViewPager2 viewPager = overlay.findViewById(R.id.vp_sky_site_viewer);
        if (viewPager == null) {
            viewPager = overlay.findViewById(R.id.vp_sky_list_fullscreen);
        }
        ImageView close = overlay.findViewById(R.id.iv_sky_site_viewer_close);
        if (close == null) {
            close = overlay.findViewById(R.id.iv_sky_list_fullscreen_close);
        }
        View rail = overlay.findViewById(R.id.ll_sky_site_viewer_rail);
        View infoLayer = overlay.findViewById(R.id.ll_sky_site_viewer_info);
        // Set before either branch so a pending expansion runnable and repeated calls see the
        // close.
        closing = true;
        // Removes the overlay at once when no animation was asked for, when there was no anchor
        // rect, or when a needed view is missing.
        if (!animated || startRect == null || animImage == null || dim == null || viewPager == null) {
            removeOverlay(overlay);
            restoreThumb();
            return;
        }
        if (close != null) {
            close.setAlpha(0f);
        }
        if (rail != null) {
            rail.setAlpha(0f);
        }
        if (infoLayer != null) {
            infoLayer.setAlpha(0f);
        }
        viewPager.setVisibility(View.GONE);
        animImage.setVisibility(View.VISIBLE);
        // Targets the thumbnail's current position if it is still attached, because the list may
        // have scrolled since open. The position is measured against the overlay's parent;
        // otherwise the original startRect is used.
        Rect closeStart = startRect;
        View anchor = thumbAnchor;
        if (anchor != null && anchor.isAttachedToWindow()) {
            ViewGroup parent = (ViewGroup) overlay.getParent();
            Rect refreshed = resolveAnchorRect(thumbAnchor, parent != null ? parent : overlay);
            if (refreshed != null && refreshed.width() > 0) {
                closeStart = refreshed;
            }
        }
        // Rail and info are passed as null because they were already faded out above.
        playSiteMorph(overlay, dim, animImage, viewPager, close, null, null, closeStart, false);
    }

    /**
     * Detaches the overlay and resets every piece of shared preview state. currentOverlay is
     * cleared only if it still points at this overlay, but the item, intro text, rects and flags
     * are cleared in every case.
     */
    static void removeOverlay(View overlay) {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        if (currentOverlay == overlay) {
            currentOverlay = null;
        }
        currentItem = null;
        currentIntroFullText = null;
        startRect = null;
        displayRect = null;
        closing = false;
        animating = false;
    }

    /**
     * Opens a bottom sheet listing the site's supplement images in two columns, with a publish
     * button. Any earlier sheet of either kind is removed first. Does nothing when the item has no
     * site id.
     */
    private static void openSupplementSheet(Activity activity, SeatMorelistEntity.Result.List item) {
        if (activity == null || activity.isFinishing() || item == null) {
            return;
        }
        String siteId = SkyLiveSiteConverter.getSiteIdFromListItem(item);
        if (TextUtils.isEmpty(siteId)) {
            return;
        }
        dismissSupplementSheet();
        dismissIntroSheet();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View sheet = LayoutInflater.from(activity).inflate(R.layout.overlay_sky_supplement_sheet, decor, false);
        View mask = sheet.findViewById(R.id.v_sky_supplement_sheet_mask);
        View panel = sheet.findViewById(R.id.ll_sky_supplement_sheet_panel);
        View close = sheet.findViewById(R.id.iv_sky_supplement_sheet_close);
        RecyclerView recyclerView = sheet.findViewById(R.id.rv_sky_supplement_sheet);
        TextView emptyView = sheet.findViewById(R.id.tv_sky_supplement_sheet_empty);
        TextView titleView = sheet.findViewById(R.id.tv_sky_supplement_sheet_title);
        SkyInRealLifeSampleAdapter adapter = new SkyInRealLifeSampleAdapter(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(adapter);

        // The mask and the close button both remove the sheet at once, with no exit animation.
        View.OnClickListener dismissListener = v -> dismissSupplementSheet();
        mask.setOnClickListener(dismissListener);
        close.setOnClickListener(dismissListener);
        TextView publishButton = sheet.findViewById(R.id.tv_sky_supplement_sheet_publish);
        if (publishButton != null) {
            publishButton.setOnClickListener(v -> openSupplementPublish(activity, item));
        }
        // The field is set right after attaching so loadSupplementList's check on
        // currentSupplementSheet matches this sheet when results arrive.
        decor.addView(sheet, -1, -1);
        currentSupplementSheet = sheet;
        currentItem = item;
        // The decor height can be 0 before the first layout, so the screen height is used instead.
        // For example, 2000 px gives a 1360 px panel and a list of max(200dp, 1360 px − 140dp).
        int decorHeight = decor.getHeight();
        if (decorHeight <= 0) {
            decorHeight = activity.getResources().getDisplayMetrics().heightPixels;
        }
        int sheetHeight = Math.round(decorHeight * 0.68f);
        if (sheetHeight > 0) {
            ViewGroup.LayoutParams panelParams = panel.getLayoutParams();
            panelParams.height = sheetHeight;
            panel.setLayoutParams(panelParams);
            ViewGroup.LayoutParams listParams = recyclerView.getLayoutParams();
            int listHeight = Math.max(DisplayUtils.dp2px(activity, 200f), sheetHeight - DisplayUtils.dp2px(activity, 140f));
            listParams.height = listHeight;
            recyclerView.setLayoutParams(listParams);
        }
        if (titleView != null) {
            titleView.setText(R.string.sky_in_real_life_supplement_title);
        }
        // Starts 420dp below its place and slides up over 260 ms with deceleration.
        panel.setTranslationY(DisplayUtils.dp2px(activity, 420f));
        panel.animate().translationY(0f).setDuration(260L).setInterpolator(new DecelerateInterpolator()).start();
        loadSupplementList(activity, sheet, siteId, adapter, recyclerView, emptyView);
    }

    /**
     * Only scenic items (seat type 3) get an intro sheet. It shows a titled full description and
     * three promo images, and replaces any open sheet.
     */
    private static void openIntroSheet(Activity activity, SeatMorelistEntity.Result.List item) {
        if (activity == null || activity.isFinishing() || item == null) {
            return;
        }
        if (item.getSeatType() != 3) {
            return;
        }
        dismissSupplementSheet();
        dismissIntroSheet();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View sheet = LayoutInflater.from(activity).inflate(R.layout.overlay_sky_intro_sheet, decor, false);
        View mask = sheet.findViewById(R.id.v_sky_intro_sheet_mask);
        View panel = sheet.findViewById(R.id.ll_sky_intro_sheet_panel);
        View close = sheet.findViewById(R.id.iv_sky_intro_sheet_close);
        TextView titleView = sheet.findViewById(R.id.tv_sky_intro_sheet_title);
        TextView bodyView = sheet.findViewById(R.id.tv_sky_intro_sheet_body);
        View promoContainer = sheet.findViewById(R.id.ll_sky_intro_sheet_promo);
        LinearLayout promoImages = sheet.findViewById(R.id.ll_sky_intro_sheet_promo_images);
        boolean scenic = item.getSeatType() == 3;
        // The shooting location is trimmed and preferred, then the trimmed seat name, then an
        // empty string.
        String shootLoc = !TextUtils.isEmpty(item.getShootingLocation())
                ? item.getShootingLocation().trim()
                : (item.getSeatName() != null ? item.getSeatName().trim() : "");
        // Both non-empty branches give the same formatted title. Only an empty location falls back
        // to the generic scenery title.
        if (titleView != null) {
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            if (scenic && !TextUtils.isEmpty(shootLoc)) {
                titleView.setText(activity.getString(R.string.sky_in_real_life_intro_sheet_title, shootLoc));
            } else if (!TextUtils.isEmpty(shootLoc)) {
                titleView.setText(activity.getString(R.string.sky_in_real_life_intro_sheet_title, shootLoc));
            } else {
                titleView.setText(R.string.sky_in_real_life_scenery_intro_title);
            }
        }
        // Uses the full text that bindViewerDesc stored when the viewer was bound, and a fallback
        // string when that text is empty.
        String introBody = !TextUtils.isEmpty(currentIntroFullText)
                ? currentIntroFullText
                : activity.getString(R.string.sky_in_real_life_viewer_desc_fallback);
        if (bodyView != null) {
            bodyView.setText(introBody);
        }
        bindIntroPromoPlaceholders(activity, scenic, promoContainer, promoImages);

        View.OnClickListener dismissListener = v -> dismissIntroSheet();
        if (mask != null) {
            mask.setOnClickListener(dismissListener);
        }
        if (close != null) {
            close.setOnClickListener(dismissListener);
        }
        decor.addView(sheet, -1, -1);
        currentIntroSheet = sheet;
        currentItem = item;

        // Same height fallback as the supplement sheet, at 58%. For example, 2000 px gives 1160
        // px. With no panel view the sheet is added without resizing or animation.
        int decorHeight = decor.getHeight();
        if (decorHeight <= 0) {
            decorHeight = activity.getResources().getDisplayMetrics().heightPixels;
        }
        int sheetHeight = Math.round(decorHeight * 0.58f);
        if (panel != null && sheetHeight > 0) {
            ViewGroup.LayoutParams panelParams = panel.getLayoutParams();
            panelParams.height = sheetHeight;
            panel.setLayoutParams(panelParams);
            panel.setTranslationY(DisplayUtils.dp2px(activity, 420f));
            panel.animate().translationY(0f).setDuration(260L).setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    /**
     * The field is cleared before detaching, so isIntroSheetShowing reports false at once. Removal
     * is immediate, with no exit animation.
     */
    private static void dismissIntroSheet() {
        if (currentIntroSheet == null) {
            return;
        }
        View sheet = currentIntroSheet;
        currentIntroSheet = null;
        ViewGroup parent = sheet.getParent() instanceof ViewGroup ? (ViewGroup) sheet.getParent() : null;
        if (parent != null) {
            parent.removeView(sheet);
        }
    }

    /**
     * For scenic items, fills the container with three rounded images at 16:9, all loading the
     * same mipmap resource. For other items it hides the container. removeAllViews comes first so
     * repeated calls never stack up images.
     */
    private static void bindIntroPromoPlaceholders(
            Activity activity,
            boolean scenic,
            @Nullable View promoContainer,
            @Nullable LinearLayout promoImages
    ) {
        if (promoContainer == null || promoImages == null) {
            return;
        }
        if (!scenic) {
            promoContainer.setVisibility(View.GONE);
            promoImages.removeAllViews();
            return;
        }
        promoContainer.setVisibility(View.VISIBLE);
        promoImages.removeAllViews();
        int gap = DisplayUtils.dp2px(activity, 12f);
        int cornerPx = DisplayUtils.dp2px(activity, 10f);
        for (int i = 0; i < 3; i++) {
            ImageView image = new ImageView(activity);
            int screenW = activity.getResources().getDisplayMetrics().widthPixels;
            // imageW only sets the height, because the width is MATCH_PARENT. For example, 1080 px
            // − 32dp at density 3 (96 px) = 984 px, and round(984 × 9 / 16 = 553.5) = 554 px, with
            // a minimum of 1.
            int imageW = screenW - DisplayUtils.dp2px(activity, 32f);
            int imageH = Math.max(1, Math.round(imageW * 9f / 16f));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    imageH
            );
            if (i > 0) {
                params.topMargin = gap;
            }
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setClipToOutline(true);
            // The outline is a rounded rect the size of the view with a radius of cornerPx, and
            // setClipToOutline clips the drawing to it.
            image.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerPx);
                }
            });
            Glide.with(activity)
                    .load(R.mipmap.map_error_big)
                    .centerCrop()
                    .into(image);
            promoImages.addView(image);
        }
    }

    /**
     * Fetches the site's user images on the io scheduler and binds them on the main thread. The
     * list is converted to supplement items and then to sample items. No data shows the empty view
     * and hides the list. A result for a sheet that is no longer current is dropped.
     */
    private static void loadSupplementList(
            Activity activity,
            View sheet,
            String siteId,
            SkyInRealLifeSampleAdapter adapter,
            RecyclerView recyclerView,
            TextView emptyView
    ) {
        HttpClient.getInstance().service.getSkyLiveUserSiteListBySite(siteId, 20, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (currentSupplementSheet != sheet) {
                        return;
                    }
                    List<SkyInRealLifeSampleItem> items = null;
                    if (entity != null && entity.getResult() != null) {
                        items = SkyLiveUserSiteConverter.toSampleItems(
                                SkyLiveUserSiteConverter.toSupplementItems(entity.getResult().getList())
                        );
                    }
                    boolean hasData = items != null && !items.isEmpty();
                    if (emptyView != null) {
                        emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
                    }
                    recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
                    adapter.setList(hasData ? items : null);
                }, throwable -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                    if (currentSupplementSheet != sheet) {
                        return;
                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setVisibility(View.GONE);
                    adapter.setList(null);
                });
    }

    /**
     * The checks run in order: throttle, login, then site id. A user who is not logged in is sent
     * to LoginActivity, and a missing site id shows the network error toast.
     */
    private static void openSupplementPublish(Activity activity, SeatMorelistEntity.Result.List item) {
        if (activity == null || item == null || QuickClickUtils.isFastDoubleClick(1000)) {
            return;
        }
        if (!Global.isLogin) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        String siteId = SkyLiveSiteConverter.getSiteIdFromListItem(item);
        if (TextUtils.isEmpty(siteId)) {
            ShowToast.showTextShortToast(activity, activity.getString(R.string.error_network));
            return;
        }
        // SkyInRealLifeActivity hosts handle publishing themselves. Other hosts start the publish
        // activity with the item's coordinates and location fixed through extras.
        if (activity instanceof SkyInRealLifeActivity) {
            ((SkyInRealLifeActivity) activity).startSupplementPublish(siteId);
            return;
        }
        Intent intent = new Intent(activity, SkyInRealLifePublishActivity.class);
        intent.putExtra("official_supplement", true);
        intent.putExtra("fixed_lon", item.getLon());
        intent.putExtra("fixed_lat", item.getLat());
        intent.putExtra(
                "fixed_location",
                item.getShootingLocation() != null ? item.getShootingLocation() : ""
        );
        activity.startActivity(intent);
    }

    /**
     * The field is cleared before detaching, so isSupplementSheetShowing turns false at once.
     */
    private static void dismissSupplementSheet() {
        if (currentSupplementSheet == null) {
            return;
        }
        View sheet = currentSupplementSheet;
        currentSupplementSheet = null;
        ViewGroup parent = (ViewGroup) sheet.getParent();
        if (parent != null) {
            parent.removeView(sheet);
        }
    }

    /**
     * Scenic items (type 3) use the scenic detail endpoint, with the description from
     * resolveScenicIntroText and the subject from the joined tag names. Other items use the site
     * detail endpoint. Either result is applied only while this overlay is current, and on failure
     * the stack trace is printed and the list data stays.
     */
    private static void loadSiteDetail(Activity activity, View overlay, SeatMorelistEntity.Result.List item) {
        if (activity == null || overlay == null || item == null) {
            return;
        }
        String siteId = SkyLiveSiteConverter.getSiteIdFromListItem(item);
        if (TextUtils.isEmpty(siteId)) {
            return;
        }
        if (item.getSeatType() == 3) {
            HttpClient.getInstance().service.getSkyLiveScenicDetail(siteId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        if (currentOverlay != overlay || entity == null || entity.getResult() == null) {
                            return;
                        }
                        applyDetailToViewer(overlay, item, resolveScenicIntroText(entity.getResult()),
                                SkyLiveSiteConverter.joinTagNames(entity.getResult().getTagList()),
                                entity.getResult().getDirection());
                    }, throwable -> {
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    });
        } else {
            HttpClient.getInstance().service.getSkyLiveSiteDetail(siteId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        if (currentOverlay != overlay || entity == null || entity.getResult() == null) {
                            return;
                        }
                        String shootTip = SkyLiveSiteConverter.formatShootSubject(
                                entity.getResult().getShootingSenery());
                        applyDetailToViewer(overlay, item, entity.getResult().getDescription(), shootTip,
                                entity.getResult().getDirection());
                    }, throwable -> {
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * 异步加载该点位下补充图片张数，仅更新右侧补充入口统计。
     */
    private static void loadSupplementCount(Activity activity, View overlay, SeatMorelistEntity.Result.List item) {
        if (activity == null || overlay == null || item == null) {
            return;
        }
        String siteId = SkyLiveSiteConverter.getSiteIdFromListItem(item);
        if (TextUtils.isEmpty(siteId)) {
            return;
        }
        HttpClient.getInstance().service.getSkyLiveUserSiteListBySite(siteId, 20, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (currentOverlay != overlay) {
                        return;
                    }
                    // total is the size of the returned list, and hasNext makes the badge add "+".
                    // Both stay 0 and false when the body is missing.
                    int total = 0;
                    boolean hasNext = false;
                    if (entity != null && entity.getResult() != null) {
                        List<?> pictures = entity.getResult().getList();
                        total = pictures != null ? pictures.size() : 0;
                        hasNext = entity.getResult().isHasNext();
                    }
                    bindSupplementCount(overlay, total, hasNext);
                }, throwable -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                    if (currentOverlay != overlay) {
                        return;
                    }
                    // On failure the badge shows "0", unless the overlay has changed.
                    bindSupplementCount(overlay, 0, false);
                });
    }

    /**
     * Renders the badge text. For example, 20 with hasNext gives "20+" and 5 without gives "5". 0
     * with hasNext gives "0", because "+" needs a count above zero, and a negative count is
     * clamped to "0".
     */
    private static void bindSupplementCount(View overlay, int picturesCount, boolean hasNext) {
        if (overlay == null) {
            return;
        }
        TextView count = overlay.findViewById(R.id.tv_sky_site_viewer_supplement_count);
        if (count == null) {
            return;
        }
        if (hasNext && picturesCount > 0) {
            count.setText(picturesCount + "+");
        } else {
            count.setText(String.valueOf(Math.max(0, picturesCount)));
        }
    }

    /**
     * Targets whatever overlay is current, and does nothing when none is open.
     */
    private static void bindSupplementCountOnViewer(int picturesCount, boolean hasNext) {
        View overlay = currentOverlay;
        if (overlay == null) {
            return;
        }
        bindSupplementCount(overlay, picturesCount, hasNext);
    }

    /**
     * Rebinds the title, description and meta from server detail. The description and direction
     * are also written back into the item that was passed in, so later binds of that item and the
     * intro sheet see the server text.
     */
    private static void applyDetailToViewer(View overlay, SeatMorelistEntity.Result.List item,
                                              @Nullable String detailDescription, @Nullable String subjectText,
                                              @Nullable String direction) {
        if (overlay == null || item == null) {
            return;
        }
        TextView viewerTitle = overlay.findViewById(R.id.tv_sky_site_viewer_title);
        TextView viewerDesc = overlay.findViewById(R.id.tv_sky_site_viewer_desc);
        TextView introLabel = overlay.findViewById(R.id.tv_sky_site_viewer_intro_label);
        TextView descExpand = overlay.findViewById(R.id.tv_sky_site_viewer_desc_expand);
        TextView viewerMeta = overlay.findViewById(R.id.tv_sky_site_viewer_meta);
        if (viewerTitle != null) {
            String seatName = item.getSeatName() != null ? item.getSeatName().trim() : "";
            if (TextUtils.isEmpty(seatName)) {
                viewerTitle.setVisibility(View.GONE);
            } else {
                viewerTitle.setVisibility(View.VISIBLE);
                viewerTitle.setText(seatName);
            }
        }
        // The server description, trimmed, when it is non-empty; otherwise the item's own
        // description, which bindViewerDesc then trims or replaces with a fallback.
        String desc = !TextUtils.isEmpty(detailDescription) ? detailDescription.trim() : item.getSeatDescribe();
        if (!TextUtils.isEmpty(detailDescription)) {
            item.setSeatDescribe(detailDescription.trim());
        }
        bindViewerDesc(viewerDesc, introLabel, descExpand, desc, item.getSeatType() == 3);
        if (!TextUtils.isEmpty(direction)) {
            item.setAttribute(direction.trim());
        }
        // direction is passed untrimmed. bindViewerMeta trims it and, when it is empty, falls back
        // to the item's attribute, which was just updated above.
        bindViewerMeta(viewerMeta, item, direction);
    }

    /**
     * First bind from list fields only. The location line actually shows an update-time label
     * formatted from the audit time, and is hidden when the formatter returns empty.
     */
    private static void bindViewerInfo(SeatMorelistEntity.Result.List item, TextView viewerLoc,
                                        TextView viewerTitle, TextView viewerMeta, TextView viewerDesc,
                                        @Nullable TextView introLabel, @Nullable TextView descExpand) {
        if (viewerLoc != null) {
            String timeLabel = SkyInRealLifeUpdateTimeHelper.formatUpdateLabel(item.getAuditTime());
            if (TextUtils.isEmpty(timeLabel)) {
                viewerLoc.setVisibility(View.GONE);
            } else {
                viewerLoc.setVisibility(View.VISIBLE);
                viewerLoc.setText(timeLabel);
            }
        }
        if (viewerTitle != null) {
            String seatName = item.getSeatName() != null ? item.getSeatName().trim() : "";
            if (TextUtils.isEmpty(seatName)) {
                viewerTitle.setVisibility(View.GONE);
            } else {
                viewerTitle.setVisibility(View.VISIBLE);
                viewerTitle.setText(seatName);
            }
        }
        bindViewerDesc(viewerDesc, introLabel, descExpand, item.getSeatDescribe(), item.getSeatType() == 3);
        bindViewerMeta(viewerMeta, item, item.getAttribute());
    }

    /**
     * Scenic text is clipped to two lines with an end ellipsis, and the intro label and expand
     * control are shown. Other text shows in full with both controls hidden. An empty description
     * becomes a fallback string that depends on the scenic flag, or "" when there is no view to
     * read resources from.
     */
    private static void bindViewerDesc(
            @Nullable TextView viewerDesc,
            @Nullable TextView introLabel,
            @Nullable TextView descExpand,
            @Nullable String description,
            boolean scenic
    ) {
        String desc = !TextUtils.isEmpty(description)
                ? description.trim()
                : (viewerDesc != null
                ? viewerDesc.getResources().getString(
                scenic ? R.string.sky_in_real_life_viewer_desc_fallback : R.string.sky_in_real_life_viewer_desc_official_fallback)
                : "");
        // Shared state: openIntroSheet reads this later, and non-scenic binds clear it.
        currentIntroFullText = scenic ? desc : null;
        if (viewerDesc != null) {
            viewerDesc.setVisibility(View.VISIBLE);
            viewerDesc.setText(desc);
            if (scenic) {
                viewerDesc.setMaxLines(2);
                viewerDesc.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                viewerDesc.setMaxLines(Integer.MAX_VALUE);
                viewerDesc.setEllipsize(null);
            }
        }
        if (introLabel != null) {
            introLabel.setVisibility(scenic ? View.VISIBLE : View.GONE);
        }
        if (descExpand != null) {
            descExpand.setVisibility(scenic ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the trimmed description, or null when it is missing or empty, so applyDetailToViewer
     * keeps the item's own text.
     */
    @Nullable
    private static String resolveScenicIntroText(@Nullable SkyLiveScenicDetailEntity.Result result) {
        if (result == null) {
            return null;
        }
        if (!TextUtils.isEmpty(result.getDescription())) {
            return result.getDescription().trim();
        }
        return null;
    }

    /**
     * Joins the location, "朝向 " plus the direction, and "距你" plus the distance, with " · ",
     * skipping empty parts. For example, location L, direction D and distance K give "L · 朝向 D ·
     * 距你K". When every part is empty the view is hidden.
     */
    private static void bindViewerMeta(TextView viewerMeta, SeatMorelistEntity.Result.List item,
                                        @Nullable String detailDirection) {
        if (viewerMeta == null || item == null) {
            return;
        }
        String location = item.getShootingLocation() != null ? item.getShootingLocation().trim() : "";
        String direction = !TextUtils.isEmpty(detailDirection)
                ? detailDirection.trim()
                : (item.getAttribute() != null ? item.getAttribute().trim() : "");
        String distance = SkyInRealLifeMockData.formatDistanceFromUser(item.getLon(), item.getLat());
        StringBuilder meta = new StringBuilder();
        appendMetaPart(meta, location);
        if (!TextUtils.isEmpty(direction)) {
            appendMetaPart(meta, "朝向 " + direction);
        }
        if (!TextUtils.isEmpty(distance)) {
            appendMetaPart(meta, "距你" + distance);
        }
        if (meta.length() == 0) {
            viewerMeta.setVisibility(View.GONE);
            return;
        }
        viewerMeta.setVisibility(View.VISIBLE);
        viewerMeta.setText(meta.toString());
    }

    /**
     * A separator is added only before a second or later non-empty part, so the result never
     * starts with " · ".
     */
    private static void appendMetaPart(StringBuilder target, String part) {
        if (target == null || TextUtils.isEmpty(part)) {
            return;
        }
        if (target.length() > 0) {
            target.append(" · ");
        }
        target.append(part);
    }

    /**
     * The fullscreen variant, with no rail or info layer.
     */
    private static void playMorph(View overlay, View dim, ImageView animImage, ViewPager2 viewPager,
                                  View close, Rect endRect, boolean expanding) {
        playSiteMorph(overlay, dim, animImage, viewPager, close, null, null, endRect, expanding);
    }

    /**
     * Sets the first frame at once, then posts the real animation until after layout. The image is
     * moved by rewriting its layout params on every frame. For an expansion, endRect is the anchor
     * rect the morph starts from; for a collapse, it is the thumbnail rect it ends at.
     */
    private static void playSiteMorph(View overlay, View dim, ImageView animImage, ViewPager2 viewPager,
                                      View close, @Nullable View rail, @Nullable View infoLayer,
                                      Rect endRect, boolean expanding) {
        animating = true;
        viewPager.setVisibility(View.GONE);
        animImage.setVisibility(View.VISIBLE);
        animImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        close.setAlpha(0f);
        if (rail != null) {
            rail.setAlpha(0f);
        }
        if (infoLayer != null) {
            infoLayer.setAlpha(0f);
        }
        // Right after addView the overlay may still measure 0, so the larger of its size and the
        // screen metrics is used.
        int decorWidth = Math.max(overlay.getWidth(), overlay.getResources().getDisplayMetrics().widthPixels);
        int decorHeight = Math.max(overlay.getHeight(), overlay.getResources().getDisplayMetrics().heightPixels);
        // An expansion starts on the anchor. A collapse starts on displayRect, or on a fresh fit
        // rect when expansion never stored one.
        Rect fitStart = expanding ? endRect : (displayRect != null ? displayRect : resolveFitCenterRect(decorWidth, decorHeight, animImage, endRect));
        applyRect(animImage, fitStart);
        dim.setAlpha(expanding ? 0f : 1f);
        final Rect endFitRect = endRect;
        // Posted so the overlay has been laid out and its real width and height can be read.
        overlay.post(() -> {
            // An expansion is dropped if the overlay was dismissed or replaced before this ran. A
            // collapse always proceeds.
            if (expanding && (closing || currentOverlay != overlay)) {
                return;
            }
            int w = overlay.getWidth() > 0 ? overlay.getWidth() : decorWidth;
            int h = overlay.getHeight() > 0 ? overlay.getHeight() : decorHeight;
            Rect fitRect = resolveFitCenterRect(w, h, animImage, endFitRect);
            Rect beginRect = expanding ? endFitRect : (displayRect != null ? displayRect : fitRect);
            Rect finishRect = expanding ? fitRect : endRect;
            if (expanding) {
                // A copy is stored so the later collapse starts from this exact rect.
                displayRect = new Rect(fitRect);
            }
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(MORPH_MS);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                float fraction = (float) animation.getAnimatedValue();
                // Each edge is interpolated in a straight line. For example, begin.left 100,
                // finish.left 0 and fraction 0.25 give round(100 − 25) = 75.
                int left = Math.round(beginRect.left + (finishRect.left - beginRect.left) * fraction);
                int top = Math.round(beginRect.top + (finishRect.top - beginRect.top) * fraction);
                int right = Math.round(beginRect.right + (finishRect.right - beginRect.right) * fraction);
                int bottom = Math.round(beginRect.bottom + (finishRect.bottom - beginRect.bottom) * fraction);
                applyRect(animImage, new Rect(left, top, right, bottom));
                // The dim goes from 0 to 1 while expanding and from 1 to 0 while collapsing.
                dim.setAlpha(expanding ? fraction : 1f - fraction);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // morphAnimator is cleared only if it still refers to this animator, so a
                    // newer morph is not lost.
                    animating = false;
                    if (morphAnimator == animation) {
                        morphAnimator = null;
                    }
                    // Snaps to the final rect, then swaps the morph image for the pager. The close
                    // button fades in over 120 ms, and the rail and info layer over 160 ms.
                    if (expanding) {
                        applyRect(animImage, fitRect);
                        dim.setAlpha(1f);
                        animImage.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        close.animate().alpha(1f).setDuration(120).start();
                        if (rail != null) {
                            rail.animate().alpha(1f).setDuration(160).start();
                        }
                        if (infoLayer != null) {
                            infoLayer.animate().alpha(1f).setDuration(160).start();
                        }
                    } else {
                        // The collapse finished: the overlay is detached and the thumbnail shown
                        // again.
                        removeOverlay(overlay);
                        restoreThumb();
                    }
                }
            });
            morphAnimator = animator;
            animator.start();
        });
    }

    /**
     * Places the image with width, height and left/top margins. The cast requires
     * FrameLayout.LayoutParams and throws ClassCastException otherwise. Each side is clamped to at
     * least 1 px, so a collapsed rect never asks for a zero or negative size.
     */
    static void applyRect(ImageView target, Rect rect) {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) target.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(rect.width(), rect.height());
        }
        params.width = Math.max(1, rect.width());
        params.height = Math.max(1, rect.height());
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        target.setLayoutParams(params);
    }

    /**
     * Takes the aspect ratio from the drawable's intrinsic size, then from the fallback rect, then
     * falls back to 16:9. The image is scaled to fit the width and the space below a 30% top
     * inset, centered across. For example, a 1080×2400 decor and a 1000×750 image give an inset of
     * 720 and scale min(1.08, 1680/750) = 1.08, so the rect is (0, 720, 1080, 1530).
     */
    private static Rect resolveFitCenterRect(int decorWidth, int decorHeight, ImageView imageView, @Nullable Rect fallback) {
        float imageWidth = 0f;
        float imageHeight = 0f;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            imageWidth = drawable.getIntrinsicWidth();
            imageHeight = drawable.getIntrinsicHeight();
        } else if (fallback != null && fallback.height() > 0) {
            imageWidth = fallback.width();
            imageHeight = fallback.height();
        }
        if (imageWidth <= 0f || imageHeight <= 0f) {
            imageWidth = 16f;
            imageHeight = 9f;
        }
        int topInset = Math.round(decorHeight * 0.30f);
        float scale = Math.min(decorWidth / imageWidth, Math.max(1f, decorHeight - topInset) / imageHeight);
        int fitWidth = Math.max(1, Math.round(imageWidth * scale));
        int fitHeight = Math.max(1, Math.round(imageHeight * scale));
        int left = (decorWidth - fitWidth) / 2;
        int top = topInset;
        // Lifts the rect only when it would run past the bottom, without going above 0.
        if (top + fitHeight > decorHeight) {
            top = Math.max(0, decorHeight - fitHeight);
        }
        return new Rect(left, top, left + fitWidth, top + fitHeight);
    }

    /**
     * Does nothing when no thumbnail is held, so calling it twice is harmless.
     */
    static void restoreThumb() {
        View anchor = thumbAnchor;
        if (anchor != null) {
            anchor.setVisibility(View.VISIBLE);
            thumbAnchor = null;
        }
    }

    /**
     * The difference between the two on-screen positions gives the anchor's place in the decor's
     * own coordinates, which match the morph image's margins. For example, a decor at (0, 0) and a
     * 300×200 anchor at (40, 600) give (40, 600, 340, 800).
     */
    @Nullable
    private static Rect resolveAnchorRect(@Nullable View anchor, View decorView) {
        if (anchor == null || decorView == null) {
            return null;
        }
        int[] decorLocation = new int[2];
        int[] anchorLocation = new int[2];
        decorView.getLocationOnScreen(decorLocation);
        anchor.getLocationOnScreen(anchorLocation);
        int left = anchorLocation[0] - decorLocation[0];
        int top = anchorLocation[1] - decorLocation[1];
        return new Rect(left, top, left + anchor.getWidth(), top + anchor.getHeight());
    }

    /**
     * Drops null and empty entries and trims the rest into a new list. Null or empty input returns
     * the shared immutable empty list.
     */
    private static List<String> sanitizeUrls(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<>();
        for (String item : urls) {
            if (!TextUtils.isEmpty(item)) {
                result.add(item.trim());
            }
        }
        return result;
    }

    /**
     * 站点点击后要展示的图片 URL 列表。
     */
    public static List<String> resolvePreviewUrls(SeatMorelistEntity.Result.List item) {
        List<String> urls = new ArrayList<>();
        if (item == null) {
            return urls;
        }
        // At most one URL: the item's url when it is non-empty. An empty list makes openSiteViewer
        // return without opening anything.
        if (!TextUtils.isEmpty(item.getUrl())) {
            urls.add(item.getUrl());
        }
        return urls;
    }

    /**
     * One PhotoView page per URL. Tapping any page closes the whole current preview with the close
     * morph, through the static dismiss.
     */
    public static final class PreviewPagerAdapter extends RecyclerView.Adapter<PreviewPagerAdapter.PageHolder> {

        private final Activity activity;
        private final List<String> urls;

        public PreviewPagerAdapter(Activity activity, List<String> urls) {
            this.activity = activity;
            this.urls = urls;
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Built in code to fill the page, so no layout file is needed.
            PhotoView photoView = new PhotoView(parent.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            photoView.setScaleType(ImageView.ScaleType.FIT_START);
            return new PageHolder(photoView);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            // The mipmap placeholder shows while each page loads, and Glide applies fitCenter to
            // the loaded image.
            Glide.with(activity).load(urls.get(position))
                    .placeholder(R.mipmap.map_error_big)
                    .fitCenter()
                    .into(holder.photoView);
            // The listener is set on every bind and calls the static dismiss, so it acts on
            // whichever overlay is current.
            holder.photoView.setOnClickListener(v -> SkyInRealLifeListImagePreviewHelper.dismiss(true));
        }

        /**
         * Holds the page's PhotoView so binding needs no lookup.
         */
        public static final class PageHolder extends RecyclerView.ViewHolder {
            final PhotoView photoView;

            public PageHolder(@NonNull PhotoView itemView) {
                super(itemView);
                photoView = itemView;
            }
        }
    }
}
