/*
 * Runs a camera preview with a capture bar, a flash toggle, a switch button and a review layer for
 * the photo or video just taken. The constructor reads icon and duration attributes, then initView
 * inflates the layout and wires the listeners. The capture bar's callbacks set the camera mode and
 * start capture. The camera listener receives the result, stores the file, shows it for review and
 * switches the bar to confirm and cancel. Confirm passes the file to flowCameraListener and to the
 * media scanner, while cancel stops playback and resetCapture deletes the file and restores the
 * preview controls.
 */
package com.luck.picture.lib.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.graphics.SurfaceTexture;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;
import com.luck.picture.lib.camera.view.FlowCaptureLayout;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.WhiteBalance;

import size.Ratio;
import size.SizeFilter;
import size.SizeFilters;

import listener.ClickListener;
import com.luck.picture.lib.camera.CaptureListener;
import listener.FlowCameraListener;
import listener.VideoPreparedListener;
import listener.TypeListener;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import callback.CameraEventListener;

/**
 * Child views and capture state are public fields. The mode of cameraView, not captureType,
 * decides which file confirm and resetCapture act on.
 */
public class FlowCameraView extends FrameLayout {
    public CameraView cameraView;
    /**
     * Receives camera errors, record errors and the confirmed photo or video file; every call on
     * it is null-checked.
     */
    public FlowCameraListener flowCameraListener;
    public CameraEventListener cameraListener;
    public ClickListener leftClickListener;
    public TextureView textureView;
    /**
     * Created lazily by playVideo and released and set to null by stopPlayback, so null means no
     * player exists.
     */
    public MediaPlayer mediaPlayer;
    public ImageView photoView, switchView, flashView;
    public FlowCaptureLayout captureLayout;
    // flash modes: 33 = auto, 34 = on, 35 = off
    public int flashMode = 35;
    public int iconResId, iconLeftResId, iconRightResId;
    /**
     * Read from the duration_max attribute with 10 * 1000 as default, and passed to the capture
     * layout without conversion.
     */
    public int maxDuration;
    /**
     * Set to 1 when recording starts and 0 when a picture is taken.
     */
    public int captureType;
    /**
     * Last duration reported by the capture layout for a short or finished recording; onVideoTaken
     * compares it with 3000 to decide whether the file is kept.
     */
    public long recordDuration = 0;
    public PictureSelectionConfig pictureSelectionConfig;
    /**
     * Latest recorded video from the VideoResult; confirm passes it on and resetCapture deletes
     * it.
     */
    public File videoFile;
    /**
     * Latest picture file, assigned only when the saved file exists.
     */
    public File photoFile;
    public Context context;

    public CameraView getCameraView() {
        return cameraView;
    }

    public FlowCaptureLayout getCaptureLayout() {
        return captureLayout;
    }

    public void setFlowCameraListener(FlowCameraListener flowCameraListener) {
        this.flowCameraListener = flowCameraListener;
    }

    /**
     * This overload stores the listener in cameraListener, separate from flowCameraListener, which
     * receives the results.
     */
    public void setFlowCameraListener(CameraEventListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * Besides handing the owner to the camera, adds an observer that opens the camera on resume,
     * closes it on pause and destroys it on destroy.
     */
    public void setBindToLifecycle(LifecycleOwner owner) {
        cameraView.setLifecycleOwner(owner);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                cameraView.open();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                cameraView.close();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                cameraView.destroy();
            }
        });
    }

    public void setWhiteBalance(WhiteBalance whiteBalance) {
        cameraView.setWhiteBalance(whiteBalance);
    }

    public void setHdrEnable(Hdr hdr) {
        cameraView.setHdr(hdr);
    }

    /**
     * Guarded against a null capture layout; the type is passed to it unchanged.
     */
    public void setCaptureMode(int type) {
        if (captureLayout != null) {
            captureLayout.setButtonFeatures(type);
        }
    }

    /**
     * Takes seconds and converts them, so 15 reaches the capture layout as 15000.
     */
    public void setRecordVideoMaxTime(int maxDuration) {
        captureLayout.setDuration(maxDuration * 1000);
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setPictureSelectionConfig(PictureSelectionConfig config) {
        this.pictureSelectionConfig = config;
    }

    public FlowCameraView(@NonNull Context context) {
        this(context, null);
    }

    public FlowCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the CustomCameraView attributes through the theme. The switch icon falls back to
     * picture_ic_camera, the left and right icons to 0, and the duration to 10 * 1000. The array
     * is recycled before initView uses the copied values.
     */
    public FlowCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomCameraView, defStyleAttr, 0);
        this.iconResId = t.getResourceId(R.styleable.CustomCameraView_iconSrc, R.drawable.picture_ic_camera);
        this.iconLeftResId = t.getResourceId(R.styleable.CustomCameraView_iconLeft, 0);
        this.iconRightResId = t.getResourceId(R.styleable.CustomCameraView_iconRight, 0);
        this.maxDuration = t.getInteger(R.styleable.CustomCameraView_duration_max, 10 * 1000);
        t.recycle();
        initView();
    }

    public void initView() {
        // Clears the FrameLayout default so this view's own drawing is not skipped.
        setWillNotDraw(false);
        // Inflates with this view as root, so the returned view is this one and all children are
        // found through it.
        View view = LayoutInflater.from(context).inflate(R.layout.flow_camera_view, this);
        cameraView = view.findViewById(R.id.video_preview);
        textureView = view.findViewById(R.id.mVideo);
        photoView = view.findViewById(R.id.image_photo);
        switchView = view.findViewById(R.id.image_switch);
        switchView.setImageResource(iconResId);
        flashView = view.findViewById(R.id.image_flash);
        // Applies the initial flashMode of 35 to icon and camera before the click handler exists.
        updateFlash();
        // Each tap adds one and wraps 36 back to 33, so the cycle runs off, auto, on, off.
        flashView.setOnClickListener(v -> {
            flashMode++;
            if (flashMode > 35) {
                flashMode = 33;
            }
            updateFlash();
        });
        captureLayout = view.findViewById(R.id.capture_layout);
        captureLayout.setDuration(maxDuration);
        captureLayout.setIconResources(iconLeftResId, iconRightResId);
        switchView.setOnClickListener(v -> cameraView.I());
        cameraView.setPreview(Preview.GL_SURFACE);
        cameraView.setAutoFocusResetDelay(0);
        cameraView.setSnapshotMaxHeight(2160);
        cameraView.setSnapshotMaxWidth(1080);
        // Builds one size rule shared by preview stream, video and picture. It is an or-chain of
        // three alternatives: 9:16 sizes within 1080 by 2160, then any 9:16 size, then the biggest
        // size.
        SizeFilter maxSize = SizeFilters.and(SizeFilters.maxWidth(1080), SizeFilters.maxHeight(2160));
        SizeFilter ratio = SizeFilters.aspectRatio(Ratio.of(9, 16), 0.0f);
        SizeFilter result = SizeFilters.or(SizeFilters.and(ratio, maxSize), ratio, SizeFilters.biggest());
        cameraView.setPreviewStreamSize(result);
        cameraView.setVideoSize(result);
        cameraView.setPictureSize(result);
        cameraView.l(new CameraEventListener() {
            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
                if (flowCameraListener != null) {
                    // Reports code 0, using an empty string when the exception has no message.
                    flowCameraListener.onError(0, Objects.toString(exception.getMessage(), ""), null);
                }
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                // Writes the picture to a new timestamped .jpeg file. A null or missing file
                // produces a long toast and leaves the review UI hidden.
                result.toFile(createPictureFile(context), file -> {
                    if (file != null && file.exists()) {
                        photoFile = file;
                        // Loads the saved file into photoView with Glide, hides the flash toggle
                        // and shows the confirm and cancel buttons.
                        Glide.with(context).load(file).into(photoView);
                        photoView.setVisibility(VISIBLE);
                        flashView.setVisibility(INVISIBLE);
                        captureLayout.showTypeButtons();
                    } else {
                        Toast.makeText(context, "文件不存在!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
                videoFile = result.getFile();
                if (videoFile.exists()) {
                    // recordings shorter than 3 seconds are discarded
                    if (recordDuration < 3000 && videoFile.exists() && videoFile.delete()) {
                        return;
                    }
                    // The texture view is made visible first so its surface can be created. If the
                    // surface is already available, playback starts at once; otherwise it starts
                    // from onSurfaceTextureAvailable. In both paths the camera preview is hidden
                    // only after the player is prepared.
                    captureLayout.showTypeButtons();
                    textureView.setVisibility(View.VISIBLE);
                    if (textureView.isAvailable()) {
                        playVideo(videoFile, () -> {
                            cameraView.setVisibility(View.GONE);
                        });
                    } else {
                        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                            @Override
                            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                                playVideo(videoFile, () -> {
                                    cameraView.setVisibility(View.GONE);
                                });
                            }

                            @Override
                            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                            }

                            @Override
                            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                                // Returning false leaves releasing the SurfaceTexture to the
                                // client instead of the TextureView.
                                return false;
                            }

                            @Override
                            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                            }
                        });
                    }
                }
            }
        });
        captureLayout.setCaptureListener(new CaptureListener() {
            @Override
            public void recordZoom(float zoom) {

            }

            @Override
            public void recordShort(long duration) {
                // Stores the short duration, brings back the switch and flash buttons, resets the
                // bar and shows the too-short message before the last call.
                recordDuration = duration;
                switchView.setVisibility(VISIBLE);
                flashView.setVisibility(VISIBLE);
                captureLayout.resetCaptureLayout();
                captureLayout.setTextWithAnimation(getContext().getString(R.string.picture_recording_time_is_short));
                cameraView.E();
            }

            @Override
            public void recordStart() {
                // Hides both switch and flash and puts the camera in video mode. The last call is
                // posted 100 ms later with a new .mp4 file from createVideoFile.
                captureType = 1;
                switchView.setVisibility(INVISIBLE);
                flashView.setVisibility(INVISIBLE);
                cameraView.setMode(Mode.VIDEO);
                cameraView.postDelayed(() -> cameraView.H(createVideoFile(context)), 100);
            }

            @Override
            public void recordError() {
                if (flowCameraListener != null) {
                    // Reports code 0 with a fixed message and null as third argument.
                    flowCameraListener.onError(0, "未知原因!", null);
                }
            }

            @Override
            public void recordEnd(long duration) {
                // Stores the duration before the next call, so the value is in place for the 3000
                // ms check in onVideoTaken.
                recordDuration = duration;
                cameraView.E();
            }

            @Override
            public void takePictures() {
                // Hides the switch but keeps the flash toggle visible, and sets picture mode
                // before the last call.
                captureType = 0;
                switchView.setVisibility(INVISIBLE);
                flashView.setVisibility(VISIBLE);
                cameraView.setMode(Mode.PICTURE);
                cameraView.G();
            }
        });
        captureLayout.setTypeListener(new TypeListener() {
            @Override
            public void confirm() {
                // In VIDEO mode playback is stopped before the video file is passed on; otherwise
                // the photo preview is hidden before the photo file is passed on. Either file then
                // goes to scanMedia so the media store picks it up.
                if (cameraView.getMode() == Mode.VIDEO) {
                    stopPlayback();
                    if (flowCameraListener != null) {
                        flowCameraListener.onRecordSuccess(videoFile);
                    }
                    scanMedia(videoFile);
                } else {
                    photoView.setVisibility(INVISIBLE);
                    if (flowCameraListener != null) {
                        flowCameraListener.onPictureSuccess(photoFile);
                    }
                    scanMedia(photoFile);
                }
            }

            @Override
            public void cancel() {
                // The player is stopped and released before resetCapture deletes the video file.
                stopPlayback();
                resetCapture();
            }
        });
        // Left-button clicks are forwarded only when a listener has been set.
        captureLayout.setLeftClickListener(() -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
    }

    /**
     * Discards the pending result of the current mode. In VIDEO mode it calls E() when y() is true
     * and deletes videoFile; otherwise it hides the photo and deletes photoFile. The switch, flash
     * and preview then become visible and the bar returns to its initial state.
     */
    public final void resetCapture() {
        if (cameraView.getMode() == Mode.VIDEO) {
            if (cameraView.y()) {
                cameraView.E();
            }
            if (videoFile != null && videoFile.exists()) {
                videoFile.delete();
            }
        } else {
            photoView.setVisibility(INVISIBLE);
            if (photoFile != null && photoFile.exists()) {
                this.photoFile.delete();
            }
        }
        switchView.setVisibility(VISIBLE);
        flashView.setVisibility(VISIBLE);
        cameraView.setVisibility(VISIBLE);
        captureLayout.resetCaptureLayout();
    }

    /**
     * Null files are ignored. The extension is the text after the last dot: 123.mp4 gives mp4.
     * With no dot, lastIndexOf returns -1, so the whole path is looked up and the MIME type may be
     * null. No completion callback is passed to the scanner.
     */
    public final void scanMedia(File file) {
        if (file == null) {
            return;
        }

        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1));

        MediaScannerConnection.scanFile(context,
                new String[]{file.getAbsolutePath()},
                new String[]{mimeType},
                null);
    }

    /**
     * Keeps icon and camera flash in step for 33, 34 and 35; any other value changes neither.
     */
    public final void updateFlash() {
        switch (flashMode) {
            case 34:
                flashView.setImageResource(R.drawable.picture_ic_flash_on);
                cameraView.setFlash(Flash.ON);
                break;
            case 35:
                flashView.setImageResource(R.drawable.picture_ic_flash_off);
                cameraView.setFlash(Flash.OFF);
                break;
            case 33:
                flashView.setImageResource(R.drawable.picture_ic_flash_auto);
                cameraView.setFlash(Flash.AUTO);
                break;
        }
    }

    /**
     * Reuses an existing player, points it at the texture view's surface and prepares it
     * asynchronously with looping on. An IOException is only printed, and in that case the
     * listener is never called.
     */
    public final void playVideo(File videoFile, VideoPreparedListener listener) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setDataSource(videoFile.getAbsolutePath());
            Surface surface = new Surface(textureView.getSurfaceTexture());
            mediaPlayer.setSurface(surface);
            surface.release();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                // Sizes the texture view to the video's aspect at its current width. A 1080 by
                // 1920 video gives a ratio of 0.5625, so a 1080 px wide view gets a height of
                // 1920.
                float ratio = mp.getVideoWidth() * 1.0f / mp.getVideoHeight();
                int width = textureView.getWidth();
                ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
                layoutParams.height = (int) (width / ratio);
                textureView.setLayoutParams(layoutParams);
                if (listener != null) {
                    listener.onPrepared();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the player alone when none exists, but hides the texture view in every case.
     */
    public final void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        textureView.setVisibility(GONE);
    }

    public File createVideoFile(Context context) {
        // Named by the current time in milliseconds, for example 123.mp4, in the first external
        // media directory.
        return new File(context.getExternalMediaDirs()[0], System.currentTimeMillis() + ".mp4");
    }

    public File createPictureFile(Context context) {
        // Same naming as createVideoFile but with a .jpeg extension, in the same directory.
        return new File(context.getExternalMediaDirs()[0], System.currentTimeMillis() + ".jpeg");
    }
}
