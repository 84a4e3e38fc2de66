/*
 * Produces small preview frames for stream URLs, caches them by URL, and hands them to callbacks
 * on the main thread. A request is answered from the LRU cache when it can be. Otherwise,
 * concurrent requests for the same URL are merged into one pending list, and a single worker task
 * tries MediaMetadataRetriever. If that fails and the URL is not marked as RTMP, FLV, HLS or
 * /live/, an ExoPlayer capture is queued on the main thread. Exo captures run one at a time: a
 * hidden TextureView is attached to the activity's content view and its first rendered frame is
 * grabbed. Frame, error and timeout each end the session through a shared done flag. Every path
 * ends in dispatch, except a cancellation by clear().
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.R;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 从直播流地址提取预览帧（截图）并缓存。
 * <ul>
 * <li>HTTP(S) 非直播地址：{@link MediaMetadataRetriever} 取关键帧</li>
 * <li>上述取帧失败时：{@link ExoPlayer} + {@link TextureView} 播放并在首帧后截取画面</li>
 * <li>RTMP / FLV / HLS / 含 /live/ 的地址不取帧</li>
 * </ul>
 * 与
 * {@link #requestFrame(Activity, String, Callback)} 共用解析链与缓存。
 */
@UnstableApi
public final class SkyLiveStreamThumbHelper {
    /**
     * LRU budget in kilobytes, matching sizeOf. A 4-byte-per-pixel 240x135 frame is 129,600 bytes,
     * or 126 KB, so about 32 such frames fit.
     */
    private static final int CACHE_MAX_KB = 4096;
    /**
     * Longest side, in pixels, that scaleDown keeps for frames from either source.
     */
    private static final int BITMAP_MAX_SIDE = 240;
    /** 单路 Exo 截屏超时 */
    private static final long EXO_TIMEOUT_MS = 8_000L;
    /** 同时只跑一路 Exo 截屏 */
    private static final int EXO_MAX = 1;

    /**
     * Keyed by the URL given to requestFrame, which is the resolved play URL when the request
     * comes from bind.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(CACHE_MAX_KB) {
        @Override
        public int sizeOf(String key, Bitmap value) {
            // Counts each bitmap in whole kilobytes with a floor of 1, so even tiny bitmaps use
            // part of the CACHE_MAX_KB budget.
            return Math.max(1, value.getByteCount() / 1024);
        }
    };

    /**
     * Maps a URL to the callbacks waiting on one in-flight extraction. Every read and write
     * happens inside synchronized(PENDING), so joining a list cannot race with dispatch removing
     * it.
     */
    private static final Map<String, List<Callback>> PENDING = new ConcurrentHashMap<>();
    /**
     * Two threads run the blocking retriever step; Exo work is posted back to MAIN instead.
     */
    private static final ExecutorService WORKER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Queued Exo capture tasks. This queue and exoRunning are only touched on the main thread,
     * which is why they are not locked.
     */
    private static final ArrayDeque<Runnable> EXO_QUEUE = new ArrayDeque<>();
    private static int exoRunning;
    @Nullable
    private static volatile ExoCaptureSession activeSession;
    /**
     * Set at once by clear() so worker and queue steps bail out; reset at the end of clear's
     * main-thread post and by bind.
     */
    private static volatile boolean cleared;

    private SkyLiveStreamThumbHelper() {
    }

    /**
     * Always invoked on the main thread; the bitmap is null when no frame could be taken.
     */
    public interface Callback {
        void onFrame(@Nullable Bitmap bitmap);
    }

    /**
     * 列表绑定：先封面，再异步替换为视频帧；用 {@link ImageView#setTag(Object)} 校验当次绑定。
     */
    public static void bind(@Nullable final Activity activity,
                            @Nullable final ImageView view,
                            @Nullable final String observeUrl,
                            @Nullable final String defaultImageUrl) {
        if (activity == null || view == null || activity.isFinishing()) {
            return;
        }
        // Reopens extraction after a clear() so this bind can request frames again.
        cleared = false;
        final String playUrl = SkyLiveStreamUrlHelper.resolvePlayUrl(observeUrl);
        // The cover, or the error image, shows right away; a frame replaces it later if one
        // arrives.
        if (!TextUtils.isEmpty(defaultImageUrl)) {
            Glide.with(activity).load(defaultImageUrl).placeholder(R.mipmap.map_error_big).into(view);
        } else {
            Glide.with(activity).clear(view);
            view.setImageResource(R.mipmap.map_error_big);
        }
        // Clearing the tag makes a late callback from an earlier bind of this recycled view fail
        // the tag check below.
        if (TextUtils.isEmpty(playUrl)) {
            view.setTag(null);
            return;
        }
        view.setTag(playUrl);
        // Cache hits are loaded at once and skip requestFrame.
        final Bitmap cached = CACHE.get(playUrl);
        if (cached != null && !cached.isRecycled()) {
            Glide.with(activity).load(cached).into(view);
            return;
        }
        // Weak references keep a slow extraction from holding the view or activity alive.
        final WeakReference<ImageView> viewRef = new WeakReference<>(view);
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        requestFrame(activity, playUrl, bitmap -> {
            ImageView v = viewRef.get();
            Activity a = weakActivity.get();
            if (v == null || a == null || a.isFinishing() || a.isDestroyed()) {
                return;
            }
            Object tag = v.getTag();
            // The view may have been rebound to another URL before the frame arrived, so only a
            // tag equal to this playUrl may show it.
            if (!(tag instanceof String) || !TextUtils.equals((String) tag, playUrl)) {
                return;
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                Glide.with(a).load(bitmap).into(v);
            }
        });
    }

    /**
     * @param observeUrl 流地址，同时作为缓存键
     */
    public static void requestFrame(@Nullable Activity activity, @Nullable String observeUrl,
                                    @Nullable Callback callback) {
        // With no callback or no URL nothing happens, and the callback is never called.
        if (callback == null || TextUtils.isEmpty(observeUrl)) {
            return;
        }
        final String url = observeUrl;
        Bitmap hit = CACHE.get(url);
        if (hit != null && !hit.isRecycled()) {
            // Hits are still posted rather than called directly, so the callback always runs on
            // the main thread, after requestFrame returns.
            MAIN.post(() -> callback.onFrame(hit));
            return;
        }
        // The first caller for a URL creates the list and starts extraction. Later callers only
        // join the list and share its single dispatch, so only the first caller's activity is used
        // for an Exo capture.
        synchronized (PENDING) {
            List<Callback> list = PENDING.get(url);
            if (list != null) {
                list.add(callback);
                return;
            }
            list = new ArrayList<>();
            list.add(callback);
            PENDING.put(url, list);
        }
        final WeakReference<Activity> actRef = new WeakReference<>(activity);
        WORKER.execute(() -> {
            extract(actRef, url);
        });
    }

    /**
     * Sets cleared at once on the caller's thread; the rest runs on the main thread, where queue
     * and session state live. forceCancel's cleanup calls onExoFinished while cleared is still
     * true, so nothing new starts. removeCallbacksAndMessages(null) then drops every pending MAIN
     * post, including queued dispatches and timeouts, before the count is zeroed and cleared is
     * reset.
     */
    public static void clear() {
        cleared = true;
        MAIN.post(() -> {
            EXO_QUEUE.clear();
            ExoCaptureSession s = activeSession;
            if (s != null) {
                s.forceCancel();
            }
            synchronized (PENDING) {
                PENDING.clear();
            }
            MAIN.removeCallbacksAndMessages(null);
            exoRunning = 0;
            activeSession = null;
            cleared = false;
        });
    }

    public static void trimMemory() {
        CACHE.evictAll();
    }

    /**
     * Runs on a WORKER thread. Every branch ends in dispatch except the last, which hands the URL
     * to the main thread; there, the Exo task takes over, or dispatch with null if clear() ran in
     * the meantime.
     */
    private static void extract(final WeakReference<Activity> actRef, final String url) {
        if (cleared) {
            dispatch(url, null);
            return;
        }
        Bitmap frame = tryMediaMetadataRetriever(url);
        if (frame != null) {
            putCache(url, frame);
            dispatch(url, frame);
            return;
        }
        if (shouldSkipExoCapture(url)) {
            dispatch(url, null);
            return;
        }
        // Queue work must happen on the main thread, since EXO_QUEUE and exoRunning are
        // unsynchronized and the player and views are created there.
        MAIN.post(() -> {
            if (cleared) {
                dispatch(url, null);
                return;
            }
            enqueueExo(() -> captureWithExoPlayer(actRef, url));
        });
    }

    /**
     * Runs on the main thread from pumpExoQueue, which has already counted it in exoRunning. Each
     * early exit must call onExoFinished itself to give back that slot; later paths give it back
     * through session.cleanup.
     */
    private static void captureWithExoPlayer(final WeakReference<Activity> actRef, final String url) {
        final Activity act = actRef == null ? null : actRef.get();
        if (cleared
                || act == null
                || act.isFinishing()
                || act.isDestroyed()) {
            dispatch(url, null);
            onExoFinished();
            return;
        }
        // The capture view must be attached to a window to render, so the activity's content view
        // becomes its parent.
        final ViewGroup decor = act.findViewById(android.R.id.content);
        if (decor == null) {
            dispatch(url, null);
            onExoFinished();
            return;
        }
        TextureView textureView = new TextureView(act);
        // TextureView.getBitmap() returns a bitmap at the view's size, so frames come out at
        // 160x90, already within BITMAP_MAX_SIDE.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(160, 90);
        lp.gravity = Gravity.TOP | Gravity.START;
        // 0.01 透明可绘制但肉眼几乎不可见
        textureView.setAlpha(0.01f);
        decor.addView(textureView, lp);
        Context app = act.getApplicationContext();
        // Short buffers (500 ms minimum, 1500 ms maximum, 250 ms before playback starts) let the
        // first frame render after little data has loaded.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(500, 1500, 250, 500)
                .build();
        // Built on the main thread, so the listener callbacks below also arrive on the main
        // looper.
        final ExoPlayer player = new ExoPlayer.Builder(app)
                .setLoadControl(loadControl)
                .build();
        final Object timeoutToken = new Object();
        final ExoCaptureSession session = new ExoCaptureSession(player, textureView, decor, url, timeoutToken);
        activeSession = session;
        // done is the one gate shared by frame, error, timeout, setup failure and forceCancel:
        // whichever sets it first cleans up, and the rest return.
        final AtomicBoolean done = session.done;
        final Runnable cleanup = session::cleanup;
        Runnable onTimeout = () -> {
            if (!done.compareAndSet(false, true)) {
                return;
            }
            cleanup.run();
            dispatch(url, null);
        };
        // 用 token 区分会话，清理时只移除本会话的超时回调
        MAIN.postAtTime(onTimeout, timeoutToken, SystemClock.uptimeMillis() + EXO_TIMEOUT_MS);
        player.setVideoTextureView(textureView);
        player.addListener(new Player.Listener() {
            @Override
            public void onRenderedFirstFrame() {
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                // A failed or null grab still cleans up and dispatches null, so waiting callbacks
                // always hear back.
                Bitmap bm = null;
                try {
                    bm = textureView.getBitmap();
                    if (bm != null) {
                        bm = scaleDown(bm, BITMAP_MAX_SIDE);
                        // The scaled bitmap is both cached and passed to the callbacks.
                        putCache(url, bm);
                    }
                } catch (Exception ignored) {
                }
                // Cleanup runs before dispatch; its onExoFinished call starts the next queued
                // capture synchronously.
                cleanup.run();
                dispatch(url, bm);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                cleanup.run();
                dispatch(url, null);
            }
        });
        MediaItem item = new MediaItem.Builder()
                .setUri(Uri.parse(url))
                .setLiveConfiguration(new MediaItem.LiveConfiguration.Builder().build())
                .build();
        // Source creation and prepare can throw synchronously; that case is handled like a player
        // error, but only if nothing else has finished the session.
        try {
            MediaSource src = SkyLiveExoMediaSources.create(app, url, item);
            player.setMediaSource(src);
            player.prepare();
            player.setPlayWhenReady(true);
            player.setVolume(0f);
        } catch (Exception e) {
            if (done.compareAndSet(false, true)) {
                cleanup.run();
                dispatch(url, null);
            }
        }
    }

    /**
     * Main-thread only; nothing is queued once clear() has set cleared.
     */
    private static void enqueueExo(Runnable task) {
        if (cleared) {
            return;
        }
        EXO_QUEUE.offer(task);
        pumpExoQueue();
    }

    private static void onExoFinished() {
        // Clamped at zero, so a cleanup that runs after clear() has zeroed the count cannot drive
        // it negative.
        exoRunning = Math.max(0, exoRunning - 1);
        if (cleared) {
            return;
        }
        pumpExoQueue();
    }

    /**
     * Starts at most one task per call, and only while fewer than EXO_MAX are running; the task
     * runs synchronously inside this call.
     */
    private static void pumpExoQueue() {
        if (cleared) {
            return;
        }
        if (exoRunning >= EXO_MAX) {
            return;
        }
        Runnable next = EXO_QUEUE.poll();
        if (next != null) {
            exoRunning++;
            next.run();
        }
    }

    public static final class ExoCaptureSession {
        private final ExoPlayer player;
        private final TextureView textureView;
        private final ViewGroup decor;
        private final Object timeoutToken;
        /**
         * Makes cleanup run once; only touched on the main thread.
         */
        private boolean cleaned;
        final AtomicBoolean done = new AtomicBoolean(false);

        public ExoCaptureSession(ExoPlayer player, TextureView tv, ViewGroup decor, String url, Object timeoutToken) {
            this.player = player;
            this.textureView = tv;
            this.decor = decor;
            this.timeoutToken = timeoutToken;
        }

        /**
         * Removes this session's timeout by its token, releases the player, detaches the hidden
         * view and returns the queue slot. A second call does nothing.
         */
        public void cleanup() {
            if (cleaned) {
                return;
            }
            cleaned = true;
            MAIN.removeCallbacksAndMessages(timeoutToken);
            try {
                player.stop();
                player.clearVideoSurface();
                player.setVideoTextureView(null);
                player.release();
            } catch (Exception ignored) {
            }
            try {
                if (textureView.getParent() != null) {
                    decor.removeView(textureView);
                }
            } catch (Exception ignored) {
            }
            if (activeSession == this) {
                activeSession = null;
            }
            onExoFinished();
        }

        /**
         * Sets done so later frame, error or timeout callbacks are ignored, then cleans up in
         * either branch. It never dispatches; clear() empties PENDING itself.
         */
        public void forceCancel() {
            if (!done.compareAndSet(false, true)) {
                cleanup();
                return;
            }
            cleanup();
        }
    }

    private static boolean shouldSkipExoCapture(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String u = url.toLowerCase(Locale.ROOT);
        if (u.startsWith("rtmp://") || u.startsWith("rtmps://")) {
            return true;
        }
        if (u.contains(".m3u8") || u.contains(".flv") || u.contains("/flv/") || u.contains("/live/")) {
            return true;
        }
        return false;
    }

    @Nullable
    private static Bitmap tryMediaMetadataRetriever(String url) {
        // Only plain http(s) URLs without live markers reach the retriever; anything else returns
        // null so extract falls through to the Exo check.
        String u = url.toLowerCase(Locale.ROOT);
        if (u.startsWith("rtmp://") || u.startsWith("rtmps://")) {
            return null;
        }
        if (u.contains(".flv") || u.contains("/flv/")) {
            return null;
        }
        if (u.contains("/live/") || u.contains(".m3u8")) {
            return null;
        }
        if (!u.startsWith("http://") && !u.startsWith("https://")) {
            return null;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(url, new Hashtable<String, String>());
            // Time 0 with OPTION_CLOSEST_SYNC asks for the sync frame nearest the start.
            Bitmap bmp = mmr.getFrameAtTime(
                    0,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            return bmp == null ? null : scaleDown(bmp, BITMAP_MAX_SIDE);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // Released in finally so the native retriever is freed on success and on failure.
                mmr.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static void putCache(String url, @Nullable Bitmap bmp) {
        if (TextUtils.isEmpty(url) || bmp == null || bmp.isRecycled()) {
            return;
        }
        CACHE.put(url, bmp);
    }

    /**
     * The list is removed under the lock, so each list is delivered once and a later request for
     * the URL starts a fresh extraction. The callbacks then run in order on the main thread, all
     * with the same bitmap.
     */
    private static void dispatch(String url, @Nullable Bitmap bmp) {
        List<Callback> list;
        synchronized (PENDING) {
            list = PENDING.remove(url);
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        MAIN.post(() -> {
            for (Callback cb : list) {
                cb.onFrame(bmp);
            }
        });
    }

    /**
     * Keeps the aspect ratio with factor min(max/w, max/h): 1920x1080 with 240 gives 0.125, so
     * 240x135. Bitmaps already in bounds are returned as they are. Otherwise the source is
     * recycled once a distinct copy exists, so only the returned bitmap may be used.
     */
    private static Bitmap scaleDown(Bitmap src, int maxSide) {
        int w = src.getWidth();
        int h = src.getHeight();
        if (w <= maxSide && h <= maxSide) {
            return src;
        }
        float s = Math.min(maxSide * 1f / w, maxSide * 1f / h);
        int nw = Math.max(1, Math.round(w * s));
        int nh = Math.max(1, Math.round(h * s));
        Bitmap out = Bitmap.createScaledBitmap(src, nw, nh, true);
        if (out != src) {
            src.recycle();
        }
        return out;
    }
}
