/*
 * Plays a live stream in a given PlayerView, creating a fresh ExoPlayer for each candidate URL and
 * moving to the next candidate on failure. play asks SkyLiveStreamUrlHelper for the candidates,
 * stores them with fallbackIndex 0, and calls startPlayAt. startPlayAt releases any earlier
 * player, builds a new one with a load control chosen by URL type, and attaches a listener. A
 * playback error, or an exception while setting up the source, calls tryPlayNextFallback, which
 * advances the index and re-enters startPlayAt. Once no candidates are left, the registered
 * PlaybackErrorListener receives the message.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.ui.PlayerView;

import com.jalmelia.ljtq.ljweather.utils.SkyLiveExoMediaSources;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveStreamUrlHelper;

import java.util.List;

/**
 * 直播页内嵌 ExoPlayer：媒体源由 {@link SkyLiveExoMediaSources} 创建，
 * 播放失败时依次尝试下一个候选地址。
 */
@UnstableApi
public class SkySceneryLivePlayer {

    /**
     * Receives the last failure once no candidate is left; the message falls back to a fixed text
     * when the exception has none.
     */
    public interface PlaybackErrorListener {
        void onPlaybackError(String message);
    }

    private final PlayerView playerView;
    @Nullable
    private ExoPlayer exoPlayer;
    @Nullable
    private PlaybackErrorListener errorListener;
    /**
     * Candidates from the last play call; release sets this to null, so a later error finds
     * nothing to retry.
     */
    @Nullable
    private List<String> pendingFallbackUrls;
    /**
     * Index of the candidate now playing; tryPlayNextFallback moves it forward by one.
     */
    private int fallbackIndex;

    public SkySceneryLivePlayer(PlayerView playerView) {
        this.playerView = playerView;
        applyMinimalController();
    }

    /**
     * Hides the skip, seek, shuffle, subtitle and VR buttons, and keeps the controller from
     * appearing on its own.
     */
    private void applyMinimalController() {
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setShowFastForwardButton(false);
        playerView.setShowRewindButton(false);
        playerView.setShowShuffleButton(false);
        playerView.setShowSubtitleButton(false);
        playerView.setShowVrButton(false);
        playerView.setControllerAutoShow(false);
        playerView.hideController();
    }

    /** RTMP 使用更大的播放缓冲并优先按时长判断，其余地址使用短缓冲 */
    private static DefaultLoadControl buildLoadControl(String videoUrl) {
        // The arguments are minimum buffer, maximum buffer, buffer needed to start, and buffer
        // needed after a rebuffer, in ms.
        if (SkyLiveExoMediaSources.isRtmpUrl(videoUrl)) {
            return new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(2000, 30000, 250, 500)
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build();
        }
        return new DefaultLoadControl.Builder()
                .setBufferDurationsMs(1000, 3000, 500, 800)
                .build();
    }

    /**
     * Exceptions from each step are swallowed so teardown always reaches exoPlayer = null, which
     * turns pause and resume into no-ops.
     */
    private void releaseInternal() {
        if (exoPlayer != null) {
            try {
                exoPlayer.stop();
                exoPlayer.clearVideoSurface();
            } catch (Exception ignored) {
            }
            playerView.setPlayer(null);
            try {
                exoPlayer.release();
            } catch (Exception ignored) {
            }
            exoPlayer = null;
        }
    }

    /**
     * @param url 当前要播放的候选地址
     */
    private void startPlayAt(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        playerView.setVisibility(View.VISIBLE);
        // The spinner shows while loading until onRenderedFirstFrame turns it off.
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING);

        // Any earlier player is released first, so at most one ExoPlayer exists at a time.
        releaseInternal();

        // Using the application context keeps the player from referencing the caller's Activity.
        Context app = context.getApplicationContext();
        DefaultLoadControl loadControl = buildLoadControl(url);
        exoPlayer = new ExoPlayer.Builder(app)
                .setLoadControl(loadControl)
                .build();
        playerView.setPlayer(exoPlayer);
        playerView.hideController();

        Player.Listener listener = new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                // A retry re-enters startPlayAt, which releases this very player before building
                // the next one.
                if (tryPlayNextFallback(context)) {
                    return;
                }
                if (errorListener != null) {
                    String msg = error.getMessage();
                    errorListener.onPlaybackError(msg != null ? msg : "播放失败");
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER);
            }
        };
        exoPlayer.addListener(listener);

        MediaItem.Builder itemBuilder = new MediaItem.Builder()
                .setUri(Uri.parse(url));
        // Non-RTMP items get a default live configuration; RTMP items are built without one.
        if (!SkyLiveExoMediaSources.isRtmpUrl(url)) {
            itemBuilder.setLiveConfiguration(
                    new MediaItem.LiveConfiguration.Builder().build());
        }
        MediaItem mediaItem = itemBuilder.build();

        try {
            MediaSource source = SkyLiveExoMediaSources.create(app, url, mediaItem);
            exoPlayer.setMediaSource(source);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
        } catch (Exception e) {
            // Exceptions from creating or preparing the source are retried like playback errors;
            // after the last candidate the half-built player is released before the error is
            // reported.
            if (tryPlayNextFallback(context)) {
                return;
            }
            releaseInternal();
            if (errorListener != null) {
                String msg = e.getMessage();
                errorListener.onPlaybackError(msg != null ? msg : "播放失败");
            }
        }
    }

    /**
     * @return true 表示已切换下一候选地址并尝试播放
     */
    private boolean tryPlayNextFallback(Context context) {
        if (pendingFallbackUrls == null || pendingFallbackUrls.isEmpty()) {
            return false;
        }
        // Starting from index 0, a list of three candidates allows retries at indices 1 and 2; the
        // third failure returns false.
        int next = fallbackIndex + 1;
        if (next >= pendingFallbackUrls.size()) {
            return false;
        }
        fallbackIndex = next;
        startPlayAt(context, pendingFallbackUrls.get(next));
        return true;
    }

    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public void play(Context context, String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            playerView.setVisibility(View.GONE);
            release();
            return;
        }
        pendingFallbackUrls = SkyLiveStreamUrlHelper.resolvePlayUrlCandidates(videoUrl);
        // Each play call resets the position, so a new URL gets its full list of retries.
        fallbackIndex = 0;
        startPlayAt(context, pendingFallbackUrls.get(0));
    }

    public void release() {
        // Clearing the list stops any further fallback from a late error callback.
        pendingFallbackUrls = null;
        fallbackIndex = 0;
        releaseInternal();
    }

    /**
     * Acts only on a live player; after release it does nothing until play is called.
     */
    public void resume() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void setPlaybackErrorListener(@Nullable PlaybackErrorListener listener) {
        this.errorListener = listener;
    }
}
