/*
 * Plays one video whose address arrives in the "Video_Url" extra, in a window that extends into
 * the display cutout on API 28 and later. BaseActivity supplies the layout from getLayoutId and
 * invokes initData, and the @BindView fields are filled by the generated binding class. Glide
 * loads a frame of the video as the player's poster image, and every player is released when the
 * screen pauses.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;

public class HelpVideoActivity extends BaseActivity {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.help_video)
    JzvdStd helpVideo;
    @BindView(R.id.fl_back)
    FrameLayout flBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On API 28 and later, short-edges cutout mode lets the content lay out under a notch on
        // the short edges, and setAttributes must be called again for the changed attributes to
        // apply.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(attributes);

        String videoUrl = getIntent().getStringExtra("Video_Url");
        //封面图
        Glide.with(this).setDefaultRequestOptions(new RequestOptions()
                .frame(0)
                .centerCrop()).load(videoUrl)
                .placeholder(R.drawable.placeholder_background1).into(helpVideo.posterImageView);
        // The player is given a source only when the extra is present, with an empty title.
        if (videoUrl != null) {
            //设置播放地址，标题
            helpVideo.setUp(videoUrl, "");
        }
        // The back frame only closes the screen; playback is stopped by onPause, which runs as the
        // screen finishes.
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Both data callbacks required by BaseActivity are empty; nothing in this screen requests
     * data.
     */
    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // releaseAllVideos stops and frees every Jzvd player, so playback does not continue after
        // this screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
