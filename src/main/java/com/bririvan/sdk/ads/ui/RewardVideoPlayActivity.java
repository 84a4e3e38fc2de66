/*
 * Plays a rewarded video ad in a full-screen activity, counts down to the reward, reports show,
 * click and progress events, and closes on user exit, completion or error. Its inputs are static
 * fields set before launch: the ad, a local file or URL, the config, the listener and the keys.
 * onDestroy and closeAndFinish null these fields out again. onCreate binds views and reads
 * per-placement options, then the TextureView's surface callback builds the MediaPlayer, whose
 * prepared, completion and error listeners move playState from 10 to 11, then to 12 or 13. Touch
 * listeners on the parent, ad card and check area route taps to a deeplink, landing page, openAd
 * or a pause toggle, and the AdStateRegistry maps keyed by adKey let the first click and first
 * show be reported once per entry.
 */
package com.bririvan.sdk.ads.ui;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririvan.sdk.ads.R;
import com.bririvan.sdk.callback.PlayerCallback;
import com.bririvan.sdk.common.base.BaseActivity;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.proto.Config;
import com.bririvan.sdk.common.proto.DMAdsApi;
import com.bririvan.sdk.common.ui.CustomDialog;
import com.bririvan.sdk.config.ConfigHolder;
import com.bririvan.sdk.download.AdDownloader;
import com.bririvan.sdk.event.AdEventReporter;
import com.bririvan.sdk.event.RewardRequester;
import com.bririvan.sdk.image.AdImageCallback;
import com.bririvan.sdk.listener.DeeplinkListener;
import com.bririvan.sdk.media.MediaOptions;
import com.bririvan.sdk.model.AdSettings;
import com.bririvan.sdk.model.ScreenSize;
import com.bririvan.sdk.monitor.app.lifecycle.AdSdkInitializer;
import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.track.AdStateRegistry;
import com.bririvan.sdk.track.AdTracker;
import com.bririvan.sdk.util.ClickListener;
import com.bririvan.sdk.util.LogUtils2;
import com.bririvan.sdk.util.VideoCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RewardVideoPlayActivity extends BaseActivity implements TextureView.SurfaceTextureListener {
    /**
     * Key into AdStateRegistry.clickStates and showStates. An entry must exist and be false for
     * click or show reporting to run. onDestroy removes both entries and resets the key to empty.
     */
    public static String adKey = "";
    public static String adpId = "";
    /**
     * Source of the reward time. When it is null the full video length is used, and the countdown
     * skips its reward at zero, leaving the completion listener to grant it.
     */
    public static DMAdConfig adConfig;
    /**
     * Local video, preferred over videoUrl when it exists and resolves to a Uri. If neither this
     * nor a non-empty URL is set, onCreate reports an error and closes at once.
     */
    public static File videoFile;
    public static String videoUrl;
    /**
     * Passed to reportShowTime on the first show and reset to 0 in onDestroy.
     */
    public static long showTime;
    public static DMAdsApi.RTBAdsResponseInfo.Seat.Ad seatAd;
    public static DMTemplateAd.RewardAdListener rewardAdListener;
    /**
     * Placement slot passed to getAdSettings and isValidClick together with adpId and templateId.
     */
    public static int adSlot;
    public String videoCover;
    public MediaPlayer mediaPlayer;
    public CheckBox soundSwitch;
    public TextView timeText;
    public LinearLayout loadingLayout;
    public ImageView closeButton;
    public ScreenSize screenSize;
    /**
     * Set when the reward is granted, by either the countdown or completion. Both check it first,
     * so grantReward runs once per playback. While it is true, the close button closes without a
     * confirmation dialog. closeAndFinish resets it.
     */
    public boolean rewarded;
    public FrameLayout parentLayout;
    public TextureView videoView;
    public ImageView pauseButton;
    public ImageView coverView;
    public FrameLayout adLayout;
    public ImageView logoImage;
    public TextView titleText;
    public TextView msgText;
    public FrameLayout checkParent;
    public ImageView checkShake;
    public TextView checkText;
    /**
     * Built only when AdSettings gives a positive download timeout. It is paused and resumed with
     * the activity and destroyed in onDestroy.
     */
    public AdDownloader adDownloader;
    public FrameLayout downloadProgressLayout;
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Runs the once-a-second countdown and the posted player release. stopCountdown sets it to
     * null, and releasePlayer or startCountdown create a new one when they need it.
     */
    public Handler handler;
    public Runnable progressRunnable;
    /**
     * Confirmation shown when closing before the reward. Dismissing it resumes playback and clears
     * this reference.
     */
    public CustomDialog exitDialog;
    public int templateId;
    /**
     * Playback phase as the code sets it: 10 before the first prepare, 11 once playing, 12 after
     * completion and 13 after an error. The surface, pause, resume and error handlers each branch
     * on it.
     */
    public int playState;
    /**
     * Award callback type taken from the matching media option. A value of 0 grants the reward
     * locally; any other value asks RewardRequester.
     */
    public int rewardType;
    /**
     * True when no downloader was built, so onResume does not try to resume one.
     */
    public boolean noDownload;
    /**
     * Consecutive player errors retried so far. The error listener allows five retries, and the
     * prepared listener resets the count to 0.
     */
    public int retryCount;
    public static ChannelAdTracker channelAdTracker;
    /**
     * Read from AdSettings and passed to each deeplink, landing page and openAd call.
     */
    public boolean skipEnabled;

    public RewardVideoPlayActivity() {
        this.videoCover = "";
        this.rewarded = false;
        // Portrait template id. onCreate switches to the landscape id when the screen is not
        // vertical, which changes which media option and AdSettings apply.
        this.templateId = 10002;
        this.playState = 10;
        this.rewardType = 0;
        this.noDownload = false;
        this.retryCount = 0;
        // Handler() binds to the looper of the constructing thread, which for an activity is the
        // main thread. Countdown ticks therefore run on the same thread that updates the views.
        this.handler = new Handler();
        this.skipEnabled = false;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an ad or any video source nothing can play, so the activity reports the error
        // and closes before inflating views. The message is the three null checks concatenated:
        // for example, "falsetruefalse" when the file is null and the URL is empty but not null.
        if (seatAd == null || (videoFile == null && TextUtils.isEmpty(videoUrl))) {
            onVideoError("" + (seatAd == null) + (videoFile == null) + (videoUrl == null));
            return;
        }
        // Decided here because both the media option lookup below and setupListeners read
        // templateId.
        if (!OpenUtils.isVertical(this)) {
            this.templateId = 70001;
        }
        try {
            setContentView(R.layout.dm_ads_reward_video);
            this.soundSwitch = (CheckBox) findViewById(R.id.dm_ads_reward_video_sound_switch);
            this.timeText = (TextView) findViewById(R.id.dm_ads_reward_video_time);
            this.closeButton = (ImageView) findViewById(R.id.dm_ads_reward_video_close);
            this.parentLayout = (FrameLayout) findViewById(R.id.dm_ads_reward_video_parent);
            this.videoView = (TextureView) findViewById(R.id.dm_ads_reward_video_view);
            // Registering the listener defers player creation to onSurfaceTextureAvailable,
            // because the MediaPlayer needs this view's surface.
            this.videoView.setSurfaceTextureListener(this);
            this.pauseButton = (ImageView) findViewById(R.id.dm_ads_reward_video_pause);
            this.coverView = (ImageView) findViewById(R.id.dm_ads_reward_video_cover);
            this.adLayout = (FrameLayout) findViewById(R.id.dm_ads_reward_video_ad_layout);
            this.logoImage = (ImageView) findViewById(R.id.dm_ads_reward_video_logo_img);
            this.titleText = (TextView) findViewById(R.id.dm_ads_reward_video_title);
            this.msgText = (TextView) findViewById(R.id.dm_ads_reward_video_msg);
            this.checkParent = (FrameLayout) findViewById(R.id.dm_ads_reward_video_check_parent);
            this.checkShake = (ImageView) findViewById(R.id.dm_ads_reward_video_check_shake);
            this.checkText = (TextView) findViewById(R.id.dm_ads_reward_video_check_text);
            this.downloadProgressLayout = (FrameLayout) findViewById(R.id.dm_ads_download_progress_bar_layout);
            this.progressBar = (ProgressBar) findViewById(R.id.dm_ads_download_progress_bar);
            this.progressText = (TextView) findViewById(R.id.dm_ads_download_progress_text);
        } catch (Throwable th) {
            onVideoError("" + th);
        }
        try {
            DMAdsApi.RTBAdsResponseInfo.Seat.Ad.Material material = seatAd.getMaterial();
            if (material != null) {
                // Kept for the end screen: it is preloaded when playback starts and loaded into
                // coverView after completion.
                this.videoCover = material.getVideoCover();
                if (!TextUtils.isEmpty(seatAd.getAppName())) {
                    this.titleText.setText(seatAd.getAppName());
                }
                // The material title wins over its description for the message text. The app name
                // and ad words are applied only when present.
                if (!TextUtils.isEmpty(material.getTitle())) {
                    this.msgText.setText(material.getTitle());
                } else if (!TextUtils.isEmpty(material.getDescription())) {
                    this.msgText.setText(material.getDescription());
                }
                if (!TextUtils.isEmpty(material.getAdWords())) {
                    this.checkText.setText("" + material.getAdWords());
                }
                LogUtils2.loadRoundImage(this.mContext, material.getIconUrl(), this.logoImage, 6, new AdImageCallback(this));
            }
            // Screen size is stored in dp, not pixels, and screenSize is what the touch and click
            // reports receive.
            int pxToDp = OpenUtils.px2dip(this, OpenUtils.getScreenWidth(this));
            int pxToDp2 = OpenUtils.px2dip(this, OpenUtils.getScreenHeight(this));
            this.screenSize = new ScreenSize();
            this.screenSize.screenWidth = pxToDp;
            this.screenSize.screenHeight = pxToDp2;
            // Media options are read only when a global config exists. A null option list is
            // replaced by an empty one, which just logs and leaves the sound switch and rewardType
            // unchanged.
            if (ConfigHolder.config != null) {
                if (MediaOptions.options == null) {
                    MediaOptions.options = new ArrayList<>();
                }
                List<Config.MediaOption> mediaOptions = MediaOptions.options;
                if (mediaOptions == null || mediaOptions.size() <= 0) {
                    LogUtils2.error("");
                } else {
                    for (int i = 0; i < mediaOptions.size(); i++) {
                        Config.MediaOption mediaOption = mediaOptions.get(i);
                        // The first option matching both adpId and the current templateId wins.
                        // playSounds is inverted because a checked switch means muted.
                        if (mediaOption != null && mediaOption.getAdpId().equals(adpId) && mediaOption.getTemplateId() == this.templateId) {
                            LogUtils2.debug("" + this.templateId);
                            this.soundSwitch.setChecked(!mediaOption.getPlaySounds());
                            this.rewardType = mediaOption.getAwardCbTypeValue();
                            break;
                        }
                    }
                }
            } else {
                LogUtils2.error("");
            }
        } catch (Throwable th2) {
            onVideoError("" + th2);
        }
        // Runs after the views are bound, because setupListeners dereferences them and reads
        // templateId for AdSettings.
        setupListeners();
        AdSdkInitializer.init(getApplication());
    }

    public void onDestroy() {
        super.onDestroy();
        // Removing the adKey entries ends click and show tracking for this ad, so a later ad with
        // a fresh entry starts unreported.
        try {
            if (!TextUtils.isEmpty(adKey)) {
                if (AdStateRegistry.clickStates != null) {
                    AdStateRegistry.clickStates.remove(adKey);
                }
                if (AdStateRegistry.showStates != null) {
                    AdStateRegistry.showStates.remove(adKey);
                }
                adKey = "";
            }
            try {
                if (this.adDownloader != null) {
                    this.adDownloader.destroy();
                    this.adDownloader = null;
                }
            } catch (Throwable th) {
                LogUtils2.error("" + th);
            }
            // The statics below are nulled so the finished activity no longer holds this ad's data
            // or listener. videoFile and channelAdTracker are cleared in closeAndFinish instead.
            stopCountdown();
            if (adConfig != null) {
                adConfig = null;
            }
            if (seatAd != null) {
                seatAd = null;
            }
            if (rewardAdListener != null) {
                rewardAdListener = null;
            }
            showTime = 0L;
            LogUtils2.releaseContext(this);
        } catch (Throwable th2) {
            LogUtils2.error("" + th2);
        }
    }

    public void onPause() {
        super.onPause();
        LogUtils2.error(this.playState + "" + this.noDownload);
        try {
            // The downloader is paused in any play state, but playback is paused only in state 11,
            // so a completed or failed video is left alone.
            if (this.adDownloader != null) {
                this.adDownloader.pause();
            }
        } catch (Throwable th) {
            LogUtils2.error("" + th);
        }
        if (this.playState == 11) {
            pausePlayback();
        }
    }

    public void onResume() {
        super.onResume();
        LogUtils2.error(this.playState + "" + this.noDownload);
        try {
            // noDownload skips a downloader that was never built. Playback resumes only in state
            // 11, and resumePlayback itself does nothing if the player is already playing.
            if (!this.noDownload && this.adDownloader != null) {
                this.adDownloader.resume();
            }
        } catch (Throwable th) {
            LogUtils2.error("" + th);
        }
        if (this.playState == 11) {
            resumePlayback();
        }
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // If a new surface arrives after completion (12), returning here keeps the finished video
        // from starting again.
        if (this.playState == 12) {
            return;
        }
        LogUtils2.info("");
        try {
            // Also reached from the error listener's retries, which pass the current surface
            // texture. Each call builds a fresh MediaPlayer.
            if (this.mContext == null || this.videoView == null) {
                onVideoError("");
                return;
            }
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setSurface(new Surface(this.videoView.getSurfaceTexture()));
            // The local file wins when it exists and resolves to a Uri, and the blocking prepare()
            // readies it before the listeners are attached. A null Uri falls through to the URL
            // path.
            if (videoFile != null && videoFile.exists()) {
                Uri fileContentUri = AdEventReporter.getFileUri(this.mContext, videoFile);
                if (fileContentUri != null) {
                    LogUtils2.info("");
                    this.mediaPlayer.setDataSource(this.mContext, fileContentUri);
                    this.mediaPlayer.prepare();
                    preparePlayer();
                    return;
                }
                LogUtils2.error("");
            }
            // Streaming shows a loading animation, which the prepared listener hides. prepareAsync
            // returns immediately instead of blocking the main thread.
            if (!TextUtils.isEmpty(videoUrl)) {
                LogUtils2.info("");
                this.loadingLayout = (LinearLayout) findViewById(R.id.dm_ads_reward_video_loading_layout);
                LogUtils2.show(this.loadingLayout);
                ImageView loadingImage = (ImageView) findViewById(R.id.dm_ads_reward_video_loading_img);
                LogUtils2.loadGif(this, R.drawable.dm_ads_loading, loadingImage);
                this.mediaPlayer.setDataSource(videoUrl);
                this.mediaPlayer.prepareAsync();
                preparePlayer();
                return;
            }
            // Reached when the file is missing or unresolvable and no URL is set.
            onVideoError("");
        } catch (Throwable th) {
            onVideoError("" + th);
        }
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow the back key so the ad cannot be left with it
        if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void setupListeners() {
        try {
            // A checked switch means muted, and a toggle changes the volume only while the player
            // is playing. The prepared listener applies the switch state when playback starts. If
            // setting the volume throws, the switch is hidden.
            this.soundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                try {
                    if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                        if (isChecked) {
                            this.mediaPlayer.setVolume(0.0f, 0.0f);
                        } else {
                            this.mediaPlayer.setVolume(1.0f, 1.0f);
                        }
                    }
                } catch (Throwable th) {
                    LogUtils2.hide(this.soundSwitch);
                }
            });
            this.closeButton.setOnClickListener(new ClickListener() {
                @Override
                public void onSingleClick(View v) {
                    try {
                        // Once rewarded or finished, closing needs no confirmation: the listener
                        // receives onAdClose and the activity closes.
                        if (RewardVideoPlayActivity.this.rewarded || RewardVideoPlayActivity.this.playState == 12) {
                            if (RewardVideoPlayActivity.rewardAdListener != null) {
                                RewardVideoPlayActivity.rewardAdListener.onAdClose();
                            }
                            RewardVideoPlayActivity.this.closeAndFinish();
                            return;
                        }
                        // Before the reward, the dialog's left button is the exit. It reports how
                        // far the video got, calls onSkipVideo when a listener exists, and closes.
                        RewardVideoPlayActivity.this.exitDialog = new CustomDialog(RewardVideoPlayActivity.this.mActivity).setMessage("").setRightText("").setLeftClickListener("", () -> {
                            try {
                                if (RewardVideoPlayActivity.this.mediaPlayer != null && RewardVideoPlayActivity.this.playState != 12) {
                                    int duration = RewardVideoPlayActivity.this.mediaPlayer.getDuration();
                                    int currentPosition = RewardVideoPlayActivity.this.mediaPlayer.getCurrentPosition();
                                    if (duration > 0 && currentPosition > 0) {
                                        // Progress is a whole percentage: 12000 ms of 30000 ms
                                        // gives 1200000 / 30000 = 40, reported as event 8. Nothing
                                        // is reported while the position or duration is still 0.
                                        int process = (currentPosition * 100) / duration;
                                        LogUtils2.debug("" + process + "");
                                        AdEventReporter.reportVideoEvent(RewardVideoPlayActivity.seatAd, 8, process, "");
                                    }
                                }
                            } catch (Throwable th) {
                                LogUtils2.error("" + th);
                            } finally {
                                // The finally block closes the page even when reading the position
                                // or reporting throws.
                                if (RewardVideoPlayActivity.rewardAdListener != null) {
                                    RewardVideoPlayActivity.rewardAdListener.onSkipVideo();
                                    RewardVideoPlayActivity.this.closeAndFinish();
                                } else {
                                    RewardVideoPlayActivity.this.closeAndFinish();
                                }
                            }
                        });
                        // Dismissing the dialog resumes playback and drops the reference, so the
                        // next close tap builds a new dialog.
                        RewardVideoPlayActivity.this.exitDialog.setOnDismissListener(dialog -> {
                            RewardVideoPlayActivity.this.resumePlayback();
                            if (RewardVideoPlayActivity.this.exitDialog != null) {
                                RewardVideoPlayActivity.this.exitDialog = null;
                            }
                        });
                        // The dialog is shown only when checkActivity accepts the activity.
                        // Playback pauses while it is up, which also freezes the countdown.
                        if (!RewardVideoPlayActivity.this.exitDialog.isShowing() && OpenUtils.checkActivity(RewardVideoPlayActivity.this.mActivity)) {
                            RewardVideoPlayActivity.this.exitDialog.show();
                            RewardVideoPlayActivity.this.pausePlayback();
                        }
                    } catch (Throwable th2) {
                        // If building or showing the dialog throws, the page is closed directly.
                        LogUtils2.error("" + th2);
                        RewardVideoPlayActivity.this.closeAndFinish();
                    }
                }
            });
            // The AdSettings for this template, slot and placement decide skipEnabled and whether
            // a downloader is built.
            AdSettings adSettings = AdEventReporter.getAdSettings(this.templateId, adSlot, adpId, "");
            this.skipEnabled = adSettings.skipEnabled;
            int downloadTimeout = adSettings.downloadTimeout;
            // A positive download timeout builds the AdDownloader, whose callback runs
            // onShakeTriggered. Zero or less sets noDownload, hides the shake image, and resets
            // checkText to the ad words or empty text.
            if (downloadTimeout > 0) {
                this.adDownloader = new AdDownloader(this.mContext, downloadTimeout, "", this::onShakeTriggered);
            } else {
                this.noDownload = true;
                LogUtils2.error("");
                LogUtils2.hide(this.checkShake);
                if (this.checkText != null) {
                    this.checkText.setText("");
                    if (seatAd != null) {
                        DMAdsApi.RTBAdsResponseInfo.Seat.Ad.Material material = seatAd.getMaterial();
                        if (material != null && !TextUtils.isEmpty(material.getAdWords())) {
                            this.checkText.setText("" + material.getAdWords());
                        }
                    }
                }
            }
            // There are three touch targets. The parent goes through setTouchHandler (deeplink,
            // landing page or pause toggle), the ad card through handleClick with isProgress
            // false, and the check area with isProgress true.
            setTouchHandler(this.parentLayout);
            bindTouch(this.adLayout, false);
            bindTouch(this.checkParent, true);
        } catch (Throwable th) {
            LogUtils2.error("" + th);
        }
    }

    private void onShakeTriggered() {
        // The downloader callback counts as a click of type 2 with a reset screenSize. It takes
        // the fromShake branch of handleClick, which checks validity before reporting.
        this.screenSize.reset();
        this.screenSize.clickType = 2;
        handleClick(true, false);
    }

    public final void bindTouch(View view, boolean isProgress) {
        if (view != null) {
            view.setOnTouchListener((v, event) -> onAreaTouch(isProgress, v, event));
        }
    }

    private boolean onAreaTouch(boolean isProgress, View v, MotionEvent event) {
        try {
            int action = event.getAction();
            // Consuming ACTION_DOWN is what makes Android deliver the matching ACTION_UP. Touch
            // down and up are reported only while this ad's click is still unrecorded; other
            // actions return false.
            if (action == MotionEvent.ACTION_DOWN) {
                if (AdStateRegistry.clickStates != null && AdStateRegistry.clickStates.containsKey(adKey) && !AdStateRegistry.clickStates.get(adKey)) {
                    AdEventReporter.reportTouchDown(this.mContext, this.screenSize, event);
                }
                return true;
            } else if (action == MotionEvent.ACTION_UP) {
                if (AdStateRegistry.clickStates != null && AdStateRegistry.clickStates.containsKey(adKey) && !AdStateRegistry.clickStates.get(adKey)) {
                    AdEventReporter.reportTouchUp(this.mContext, this.screenSize, event, seatAd, true, "");
                }
                // handleClick runs on every release, even after the first click was recorded, so
                // repeated taps still reach openAd.
                handleClick(false, isProgress);
                return true;
            }
        } catch (Throwable th) {
            LogUtils2.error("" + th);
        }
        return false;
    }

    public final void handleClick(boolean fromShake, boolean isProgress) {
        try {
            LogUtils2.error("" + adKey + "" + (AdStateRegistry.clickStates == null ? "" : AdStateRegistry.clickStates.toString()));
            // The first click for adKey flips its entry to true before reporting, so later taps
            // skip reporting but still open the ad. A missing entry or null map skips reporting
            // entirely.
            if (AdStateRegistry.clickStates != null && AdStateRegistry.clickStates.containsKey(adKey) && !AdStateRegistry.clickStates.get(adKey)) {
                AdStateRegistry.clickStates.put(adKey, true);
                // A downloader-triggered click is reported with flag 1 or 0 from isValidClick, and
                // onAdClick fires only on the valid branch with a listener. A touch click only
                // fires onAdClick, since its touch-up was already reported.
                if (fromShake) {
                    if (this.screenSize != null) {
                        if (AdEventReporter.isValidClick(adpId, adSlot, this.templateId, "")) {
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdClick();
                                AdEventReporter.reportClick(this.mContext, seatAd, this.screenSize, "", 1);
                            }
                        } else {
                            AdEventReporter.reportClick(this.mContext, seatAd, this.screenSize, "", 0);
                        }
                    } else {
                        LogUtils2.error("");
                    }
                } else if (rewardAdListener != null) {
                    rewardAdListener.onAdClick();
                }
                AdTracker.trackClick(this.mContext, channelAdTracker, "");
            }
            // openAd gets callbacks that show the progress layout, mirror each progress value as
            // text, and hand off to setProgressText on reset or completion.
            AdEventReporter.openAd(this, seatAd, this.skipEnabled, isProgress, new PlayerCallback() {
                @Override
                public void onStart() {
                    LogUtils2.show(RewardVideoPlayActivity.this.downloadProgressLayout);
                }

                @Override
                public void onProgress(int progress) {
                    try {
                        if (RewardVideoPlayActivity.this.downloadProgressLayout != null) {
                            if (RewardVideoPlayActivity.this.progressBar != null) {
                                RewardVideoPlayActivity.this.progressBar.setProgress(progress);
                            }
                            if (RewardVideoPlayActivity.this.progressText != null) {
                                RewardVideoPlayActivity.this.progressText.setText("" + progress + "");
                            }
                        }
                    } catch (Throwable th) {
                        LogUtils2.error("" + th);
                    }
                }

                @Override
                public void onReset() {
                    RewardVideoPlayActivity.setProgressText(RewardVideoPlayActivity.this, false);
                }

                @Override
                public void onComplete() {
                    RewardVideoPlayActivity.setProgressText(RewardVideoPlayActivity.this, true);
                }
            });
        } catch (Throwable th) {
            LogUtils2.error("" + th);
        }
    }

    /**
     * Records the first click the way handleClick does, reporting it with flag 1 when screenSize
     * exists, then opens the landing page on every call.
     */
    public final void openLandingPage() {
        try {
            LogUtils2.error("" + adKey + "" + (AdStateRegistry.clickStates == null ? "" : AdStateRegistry.clickStates.toString()));
            if (AdStateRegistry.clickStates != null && AdStateRegistry.clickStates.containsKey(adKey) && !AdStateRegistry.clickStates.get(adKey)) {
                AdStateRegistry.clickStates.put(adKey, true);
                if (this.screenSize != null) {
                    AdEventReporter.reportClick(this.mContext, seatAd, this.screenSize, "", 1);
                }
                if (rewardAdListener != null) {
                    rewardAdListener.onAdClick();
                }
                AdTracker.trackClick(this.mContext, channelAdTracker, "");
            }
            AdEventReporter.openLanding(this, seatAd, this.skipEnabled);
        } catch (Throwable th) {
            LogUtils2.error("" + th);
        }
    }

    /**
     * A result of 1 falls back to the landing page when the ad has a click-through or landing URL,
     * and otherwise toggles playback. Any other result is recorded as the first click if none was
     * recorded yet.
     */
    public final void handleJumpResult(int state) {
        try {
            if (state == 1) {
                if (seatAd != null && (!TextUtils.isEmpty(seatAd.getClickThroughUrl()) || !TextUtils.isEmpty(seatAd.getLandingUrl()))) {
                    openLandingPage();
                    return;
                }
                LogUtils2.error("");
                if (this.mediaPlayer != null) {
                    if (this.mediaPlayer.isPlaying()) {
                        pausePlayback();
                    } else {
                        resumePlayback();
                    }
                    return;
                }
                LogUtils2.error("");
                return;
            }
            LogUtils2.error("" + adKey + "" + (AdStateRegistry.clickStates == null ? "" : AdStateRegistry.clickStates.toString()));
            if (AdStateRegistry.clickStates != null && AdStateRegistry.clickStates.containsKey(adKey) && !AdStateRegistry.clickStates.get(adKey)) {
                AdStateRegistry.clickStates.put(adKey, true);
                if (rewardAdListener != null) {
                    rewardAdListener.onAdClick();
                }
                AdTracker.trackClick(this.mContext, channelAdTracker, "");
                if (this.screenSize != null) {
                    AdEventReporter.reportClick(this.mContext, seatAd, this.screenSize, "", 1);
                }
            }
        } catch (Throwable th) {
            LogUtils2.error("" + th);
        }
    }

    /**
     * Installed on the parent layout and, after completion, on the cover image. On release it
     * tries the deeplink first, then a click-through or landing URL, then a pause/resume toggle,
     * so a tap on an ad with no links pauses or resumes the video.
     */
    public final void setTouchHandler(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            try {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    if (AdStateRegistry.clickStates != null && AdStateRegistry.clickStates.containsKey(adKey) && !AdStateRegistry.clickStates.get(adKey)) {
                        AdEventReporter.reportTouchDown(this.mContext, this.screenSize, event);
                    }
                    return true;
                } else if (action == MotionEvent.ACTION_UP) {
                    if (AdStateRegistry.clickStates != null && AdStateRegistry.clickStates.containsKey(adKey) && !AdStateRegistry.clickStates.get(adKey)) {
                        // This touch-up report passes false, where the ad-card handler passes
                        // true.
                        AdEventReporter.reportTouchUp(this.mContext, this.screenSize, event, seatAd, false, "");
                    }
                    if (seatAd != null && !TextUtils.isEmpty(seatAd.getDeeplinkUrl())) {
                        LogUtils2.debug("" + this.skipEnabled);
                        // Below API 31 the deeplink opens synchronously and its int result goes to
                        // handleJumpResult. From API 31 the async variant is used with a listener
                        // that overrides no method.
                        if (Build.VERSION.SDK_INT < 31) {
                            int jumpResult = AdEventReporter.openDeeplink(this.mActivity, seatAd, this.skipEnabled, false);
                            handleJumpResult(jumpResult);
                        } else {
                            AdEventReporter.openDeeplinkAsync(this.mActivity, seatAd, this.skipEnabled, false, false, null, new DeeplinkListener() {});
                        }
                    } else if (seatAd != null && (!TextUtils.isEmpty(seatAd.getClickThroughUrl()) || !TextUtils.isEmpty(seatAd.getLandingUrl()))) {
                        openLandingPage();
                    } else if (this.mediaPlayer != null) {
                        if (this.mediaPlayer.isPlaying()) {
                            pausePlayback();
                        } else {
                            resumePlayback();
                        }
                    } else {
                        LogUtils2.error("");
                    }
                    return true;
                }
            } catch (Throwable th) {
                LogUtils2.error("" + th);
            }
            return false;
        });
    }

    /**
     * Sets state 13 first, so the error listener stops retrying, then notifies the listener and
     * closes. If that throws, the activity finishes directly unless it is already finishing.
     */
    public final void onVideoError(String msg) {
        try {
            this.playState = 13;
            LogUtils2.error("" + msg);
            if (rewardAdListener != null) {
                rewardAdListener.onVideoError();
            }
            closeAndFinish();
        } catch (Throwable th) {
            LogUtils2.error("" + th + "" + msg);
            if (!isFinishing()) {
                finish();
            }
        }
    }

    /**
     * Resets rewarded, queues the player release, stops the countdown, drops the file and tracker
     * statics, then finishes. A failure in any step still finishes through the finally block.
     */
    public final void closeAndFinish() {
        try {
            this.rewarded = false;
            // releasePlayer posts its work, and stopCountdown removes only progressRunnable, so
            // the queued release still runs after this method returns.
            releasePlayer();
            stopCountdown();
            if (videoFile != null) {
                videoFile = null;
            }
            if (channelAdTracker != null) {
                channelAdTracker = null;
            }
        } catch (Throwable th) {
            try {
                LogUtils2.error("" + th);
            } finally {
                finish();
            }
            return;
        }
        finish();
    }

    /**
     * Attaches the prepared, completion and error listeners that drive playState; both surface
     * paths call this right after prepare or prepareAsync.
     */
    public final void preparePlayer() {
        try {
            this.mediaPlayer.setOnPreparedListener(player -> {
                if (player == null) {
                    return;
                }
                try {
                    int vw = player.getVideoWidth();
                    int vh = player.getVideoHeight();
                    LogUtils2.info("" + vw + "" + vh);
                    LogUtils2.fitVideoSize(this.videoView, vw, vh, this.coverView);
                    int _duration = player.getDuration();
                    // Duration is cut to whole seconds and the reward time is capped at it. For
                    // 30500 ms the duration is 30 s: a config reward time of 15 gives a 15 s
                    // countdown, 45 is capped to 30, and no config uses 30.
                    int duration = _duration / 1000;
                    int _rewardTime = adConfig != null ? adConfig.getRewardTime() : duration;
                    int rewardTime = _rewardTime > duration ? duration : _rewardTime;
                    AdEventReporter.log("" + duration + "" + _rewardTime + "" + rewardTime + "");
                    LogUtils2.show(this.timeText);
                    // The countdown's first tick is posted rather than run, so player.start()
                    // below has already run by the time the tick checks isPlaying.
                    startCountdown(player, rewardTime);
                    player.start();
                    this.playState = 11;
                    // A successful prepare resets retries, so it takes five failed retries in a
                    // row to end the ad.
                    this.retryCount = 0;
                    LogUtils2.hide(this.loadingLayout);
                    LogUtils2.show(this.soundSwitch);
                    // The first start for adKey reports the show, event 1, the tracker and the
                    // show time. A retry that prepares again finds the entry true and reports
                    // nothing.
                    if (AdStateRegistry.showStates != null && AdStateRegistry.showStates.containsKey(adKey) && !AdStateRegistry.showStates.get(adKey)) {
                        AdStateRegistry.showStates.put(adKey, true);
                        if (rewardAdListener != null) {
                            rewardAdListener.onAdShow();
                        }
                        AdEventReporter.reportVideoEvent(seatAd, 1, 0, "");
                        AdTracker.trackShow(this.mContext, channelAdTracker, "");
                        AdEventReporter.reportShowTime(this.mContext, showTime, seatAd, "");
                    }
                    // The cover URL goes to preloadImage here, ahead of the completion listener
                    // that loads it into coverView.
                    if (!TextUtils.isEmpty(this.videoCover)) {
                        LogUtils2.preloadImage(this.mContext, this.videoCover);
                    }
                    try {
                        if (this.soundSwitch.isChecked()) {
                            player.setVolume(0.0f, 0.0f);
                        } else {
                            player.setVolume(1.0f, 1.0f);
                        }
                    } catch (Throwable th) {
                        LogUtils2.hide(this.soundSwitch);
                    }
                } catch (Throwable th2) {
                    onVideoError("" + th2);
                }
            });
            this.mediaPlayer.setOnCompletionListener(player -> {
                try {
                    AdEventReporter.logEvent("");
                    // Set before anything else, so later surface callbacks, the close button and
                    // the error listener treat the video as finished.
                    this.playState = 12;
                    stopCountdown();
                    // stopCountdown has just nulled the handler, so releasePlayer creates a new
                    // main-looper handler to post the release on.
                    releasePlayer();
                    if (this.soundSwitch != null) {
                        this.soundSwitch.setClickable(false);
                        LogUtils2.hide(this.soundSwitch);
                    }
                    if (this.timeText != null) {
                        this.timeText.setText("");
                    }
                    // The reward is granted here only if the countdown did not already grant it,
                    // and only when a listener exists. Completion is then reported as event 8 at
                    // 100 percent.
                    if (rewardAdListener != null) {
                        if (!this.rewarded) {
                            this.rewarded = true;
                            grantReward();
                        }
                        rewardAdListener.onVideoComplete();
                    }
                    AdEventReporter.reportVideoEvent(seatAd, 8, 100, "");
                    LogUtils2.loadImage(this.mContext, videoCover, coverView, new VideoCallback() {
                        @Override
                        public boolean onSuccess() {
                            LogUtils2.info("");
                            // When the cover loads, it replaces the video and gets the same touch
                            // handler, so taps on the end screen still try the deeplink or landing
                            // page. The pause-toggle fallback finds no player, since it was
                            // released.
                            RewardVideoPlayActivity.this.setTouchHandler(RewardVideoPlayActivity.this.coverView);
                            LogUtils2.show(RewardVideoPlayActivity.this.coverView);
                            LogUtils2.hide(RewardVideoPlayActivity.this.videoView);
                            return false;
                        }

                        @Override
                        public boolean onFailed(String errorMsg) {
                            LogUtils2.info("");
                            return true;
                        }
                    });
                } catch (Throwable th) {
                    onVideoError("" + th);
                }
            });
            this.mediaPlayer.setOnErrorListener((player, what, extra) -> {
                try {
                    LogUtils2.error(this.retryCount + "" + what + "" + extra + "" + this.playState);
                    // Errors are handled only while preparing or playing; after completion or a
                    // prior error they are ignored.
                    if (this.playState == 10 || this.playState == 11) {
                        if (this.handler != null) {
                            // Removing the pending tick keeps the countdown from reading the
                            // player being released.
                            this.handler.removeCallbacks(this.progressRunnable);
                        }
                        // Up to five retries release the failed player and rebuild it through
                        // onSurfaceTextureAvailable on the same surface. The next error after that
                        // ends the ad through onVideoError.
                        if (this.retryCount < 5) {
                            this.retryCount++;
                            player.release();
                            onSurfaceTextureAvailable(this.videoView.getSurfaceTexture(), 0, 0);
                        } else {
                            onVideoError("" + what + "" + extra + "" + this.playState);
                        }
                    }
                } catch (Throwable th) {
                    onVideoError("" + th);
                }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener, which would grant the reward.
                return true;
            });
        } catch (Throwable th2) {
            LogUtils2.error("" + th2);
        }
    }

    /**
     * Stop and release are posted to the handler instead of running inline, so a call made inside
     * a player callback returns before the player is torn down. A null handler is replaced with
     * one on the main looper.
     */
    public final void releasePlayer() {
        try {
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            this.handler.post(() -> {
                try {
                    if (this.mediaPlayer != null) {
                        this.mediaPlayer.stop();
                        this.mediaPlayer.release();
                        this.mediaPlayer = null;
                    }
                } catch (Throwable th) {
                    LogUtils2.error("" + th);
                    finish();
                }
            });
        } catch (Throwable th2) {
            LogUtils2.error("" + th2);
            finish();
        }
    }

    /**
     * With rewardType 0 the listener gets onRewardArrived(true, null) at once. Otherwise
     * RewardRequester decides, and its error message, if any, goes into a Bundle, which stays null
     * without one. Both paths then clear the time text.
     */
    public final void grantReward() {
        try {
            if (this.rewardType != 0) {
                new RewardRequester().requestReward(this, adConfig, (isReward, errMsg) -> {
                    Bundle bundle = null;
                    if (!TextUtils.isEmpty(errMsg)) {
                        bundle = new Bundle();
                        bundle.putString("", errMsg);
                    }
                    if (rewardAdListener != null) {
                        rewardAdListener.onRewardArrived(isReward, bundle);
                    }
                    if (this.timeText != null) {
                        this.timeText.setText("");
                    }
                });
                return;
            }
            if (rewardAdListener != null) {
                rewardAdListener.onRewardArrived(true, null);
            }
            if (this.timeText != null) {
                this.timeText.setText("");
            }
        } catch (Throwable th) {
            LogUtils2.error("" + th);
        }
    }

    /**
     * Each tick shows the seconds left and reschedules itself one second later while the player is
     * playing. A duration of zero or less skips the countdown, leaving the reward to completion.
     */
    public final void startCountdown(MediaPlayer player, long duration) {
        try {
            if (duration <= 0) {
                LogUtils2.error("");
            } else {
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                this.progressRunnable = new Runnable() {
                    public void run() {
                        try {
                            if (player != null && player.isPlaying()) {
                                // Seconds are integer-divided. With a 15 s reward, 14999 ms gives
                                // 14 and shows 1 left, while 15000 to 15999 ms gives 0 and grants
                                // the reward. At 16000 ms the negative value ends the chain.
                                long currentTime = (long) (player.getCurrentPosition() / 1000);
                                long timeLeft = duration - currentTime;
                                if (timeLeft < 0) {
                                    return;
                                }
                                if (RewardVideoPlayActivity.this.timeText != null) {
                                    RewardVideoPlayActivity.this.timeText.setText("" + timeLeft + "");
                                }
                                // The countdown grants only when adConfig and a listener exist.
                                // Setting rewarded stops the completion listener from granting a
                                // second time.
                                if (timeLeft == 0 && !RewardVideoPlayActivity.this.rewarded && RewardVideoPlayActivity.adConfig != null && RewardVideoPlayActivity.rewardAdListener != null) {
                                    RewardVideoPlayActivity.this.rewarded = true;
                                    RewardVideoPlayActivity.this.grantReward();
                                }
                                if (RewardVideoPlayActivity.this.handler != null) {
                                    // A paused or stopped player skips the reschedule above, and
                                    // resumePlayback posts the tick again.
                                    RewardVideoPlayActivity.this.handler.postDelayed(this, 1000L);
                                }
                            }
                        } catch (Throwable th) {
                            LogUtils2.error("" + th);
                        }
                    }
                };
                this.handler.post(this.progressRunnable);
            }
        } catch (Throwable th) {
            LogUtils2.error("" + th);
            LogUtils2.hide(this.timeText);
        }
    }

    /**
     * Removes pending ticks and nulls both handler and runnable, so later pause and resume calls
     * leave the countdown alone. It does nothing when no countdown was started.
     */
    public final void stopCountdown() {
        try {
            if (this.handler != null && this.progressRunnable != null) {
                this.handler.removeCallbacks(this.progressRunnable);
                this.handler = null;
                this.progressRunnable = null;
            }
        } catch (Throwable th) {
            LogUtils2.error("" + th);
        }
    }

    /**
     * Pauses only a playing player and removes the pending tick so the remaining time stays
     * frozen, then shows the pause icon.
     */
    public final void pausePlayback() {
        try {
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                if (this.handler != null && this.progressRunnable != null) {
                    this.handler.removeCallbacks(this.progressRunnable);
                }
                LogUtils2.show(this.pauseButton);
                AdEventReporter.log("");
            }
        } catch (Throwable th) {
            LogUtils2.error("" + th);
        }
    }

    /**
     * Restarts only an existing player that is not playing and reposts the tick, which keeps
     * rescheduling itself. Calls while already playing change nothing.
     */
    public final void resumePlayback() {
        try {
            if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.start();
                if (this.handler != null && this.progressRunnable != null) {
                    this.handler.post(this.progressRunnable);
                }
                LogUtils2.hide(this.pauseButton);
                AdEventReporter.log("");
            }
        } catch (Throwable th) {
            LogUtils2.error("" + th);
        }
    }

    // Clears the download progress text, or shows the ad words again
    public static void setProgressText(RewardVideoPlayActivity activity, boolean clear) {
        try {
            if (activity.progressText != null) {
                if (clear) {
                    activity.progressText.setText("");
                    return;
                }
                DMAdsApi.RTBAdsResponseInfo.Seat.Ad.Material material;
                // Without ad words the text is emptied and an error is logged.
                if (seatAd != null && (material = seatAd.getMaterial()) != null && !TextUtils.isEmpty(material.getAdWords())) {
                    activity.progressText.setText(material.getAdWords());
                } else {
                    LogUtils2.error("");
                    activity.progressText.setText("");
                }
            }
        } catch (Throwable th) {
            LogUtils2.error("" + th);
        }
    }

    /**
     * Static entry points that forward to instance methods, for callers holding a reference to the
     * activity.
     */
    public static void resumeVideo(RewardVideoPlayActivity activity) {
        activity.resumePlayback();
    }

    public static void onJumpResult(RewardVideoPlayActivity activity, int result) {
        activity.handleJumpResult(result);
    }

    /**
     * Returns the value it stored, so a caller can set and test it in one expression.
     */
    public static boolean setRewarded(RewardVideoPlayActivity activity, boolean rewarded) {
        activity.rewarded = rewarded;
        return rewarded;
    }

    public static void closePage(RewardVideoPlayActivity activity) {
        activity.closeAndFinish();
    }
}
