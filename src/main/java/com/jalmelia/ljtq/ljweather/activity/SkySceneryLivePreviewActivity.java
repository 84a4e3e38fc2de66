/*
 * Plays a live stream full screen from the URL in EXTRA_STREAM_URL, and finishes at once when that
 * URL is empty. The player is created in onStart, paused and resumed with onPause/onResume, and
 * released and set to null in onStop, so coming back to the page builds a new player. onDestroy
 * releases it again if one still exists. The back key, a back press and the close button all just
 * finish.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.SkySceneryLivePlayer;

/**
 * 景点直播流全屏播放页。
 */
@UnstableApi
public class SkySceneryLivePreviewActivity extends AppCompatActivity {

    public static final String EXTRA_STREAM_URL = "stream_url";
    public static final String EXTRA_TITLE = "title";

    @Nullable
    private SkySceneryLivePlayer livePlayer;
    @Nullable
    private PlayerView playerView;
    @Nullable
    private String streamUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overlay_sky_list_live_fullscreen);
        streamUrl = getIntent().getStringExtra(EXTRA_STREAM_URL);
        // On this path playerView stays null, so the check in onStart can never start playback.
        if (TextUtils.isEmpty(streamUrl)) {
            finish();
            return;
        }
        playerView = findViewById(R.id.player_sky_list_live_fullscreen);
        ImageView btnClose = findViewById(R.id.iv_sky_list_live_fullscreen_close);
        btnClose.setOnClickListener(v -> finish());
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh player is built each time the page becomes visible, because onStop discards the
        // previous one.
        if (livePlayer == null && playerView != null && !TextUtils.isEmpty(streamUrl)) {
            startPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (livePlayer != null) {
            livePlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (livePlayer != null) {
            livePlayer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (livePlayer != null) {
            livePlayer.release();
            livePlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        if (livePlayer != null) {
            livePlayer.release();
            livePlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and finishes directly, so the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void startPlayback() {
        if (playerView == null || TextUtils.isEmpty(streamUrl)) {
            return;
        }
        livePlayer = new SkySceneryLivePlayer(playerView);
        // A playback error shows a toast with the player's message inserted into the error string.
        // The stream then starts with this activity as context.
        livePlayer.setPlaybackErrorListener(msg ->
                ShowToast.showTextShortToast(
                        this,
                        getString(R.string.sky_in_real_life_scenery_play_error, msg)
                )
        );
        livePlayer.play(this, streamUrl);
    }
}
