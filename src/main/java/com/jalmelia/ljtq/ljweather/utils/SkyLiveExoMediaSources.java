/*
 * Chooses an ExoPlayer MediaSource for a live stream address. RTMP and RTMPS go through a
 * progressive source over the RTMP data source, addresses containing .m3u8 go to an HLS source,
 * and the rest go to the default factory, which picks a source type from the MediaItem. The url
 * argument only decides the type; the MediaItem supplies the address actually played, so the two
 * must agree.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.rtmp.RtmpDataSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import java.util.Locale;

/**
 * 根据拉流地址创建 ExoPlayer MediaSource：RTMP、HLS 或其他（默认工厂）。
 */
@UnstableApi
public final class SkyLiveExoMediaSources {

    private SkyLiveExoMediaSources() {
    }

    public static MediaSource create(Context context, String url, MediaItem mediaItem) {
        if (isRtmpUrl(url)) {
            return new ProgressiveMediaSource.Factory(new RtmpDataSource.Factory())
                    .createMediaSource(mediaItem);
        }
        // HTTP data source for the HLS and default paths: redirects between http and https are
        // allowed, and the user agent is built from the app's package name. DefaultDataSource
        // wraps it so that local file, asset and content URIs also work.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setUserAgent(Util.getUserAgent(context, context.getPackageName()));
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(
                context, httpDataSourceFactory);
        if (isHlsUrl(url)) {
            return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }
        return new DefaultMediaSourceFactory(context)
                .setDataSourceFactory(dataSourceFactory)
                .createMediaSource(mediaItem);
    }

    public static boolean isRtmpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("rtmp://") || lower.startsWith("rtmps://");
    }

    public static boolean isHlsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Matches .m3u8 anywhere in the lowercased URL, including query parameters, so
        // a.m3u8?token=x counts as HLS.
        return url.toLowerCase(Locale.ROOT).contains(".m3u8");
    }
}
