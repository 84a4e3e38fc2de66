/*
 * A Jzvd standard player that mutes itself each time media is prepared and ignores start requests
 * while it has no data source.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 列表里自动播放的视频：静音播放
 */
public class JzvdStdNoVoice extends JzvdStd {

    public JzvdStdNoVoice(Context context) {
        super(context);
    }

    public JzvdStdNoVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Muting on every prepare means each newly loaded video also starts silent, on both
        // channels.
        mediaInterface.setVolume(0f, 0f);
    }

    /**
     * 没有视频源（图片条目里的播放器）时不播放
     */
    @Override
    public void startVideo() {
        if (jzDataSource == null) {
            return;
        }
        super.startVideo();
    }

    /**
     * 列表首条视频的自动播放：已预加载则直接开始，否则从头加载播放
     */
    public void startVideoAfterreloading() {
        // Delegates to the library's start method, which takes preloading into account.
        startVideoAfterPreloading();
    }
}
