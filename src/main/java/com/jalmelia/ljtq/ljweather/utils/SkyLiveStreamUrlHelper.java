/*
 * Turns stored observation stream addresses into URLs a player can open. resolvePlayUrl keeps any
 * address that has a scheme and passes scheme-less ones to SkyLiveSiteConverter.normalizeImageUrl.
 * resolvePlayUrlCandidates lists a public FLV rewrite of matching RTMP addresses first and the
 * resolved address second, with no duplicates.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 将观测流地址转换为播放器可用地址。
 * <p>泰山站点的 RTMP 地址可改用公网 FLV（{@code .../flv/live/xxx.flv}）在 ExoPlayer 里播放。</p>
 */
public final class SkyLiveStreamUrlHelper {

    /** 泰山站点公网 FLV 地址前缀 */
    private static final String TAI_SHAN_FLV_BASE = "https://live.zhihuitaishan.cn:8445/flv/live/";

    private SkyLiveStreamUrlHelper() {
    }

    @Nullable
    public static String resolvePlayUrl(@Nullable String observeUrl) {
        // Null or empty input gives null; anything else is trimmed first.
        if (TextUtils.isEmpty(observeUrl)) {
            return null;
        }
        String url = observeUrl.trim();
        String u = url.toLowerCase(Locale.ROOT);
        if (u.startsWith("http://")
                || u.startsWith("https://")
                || u.startsWith("rtmp://")
                || u.startsWith("rtmps://")
                || url.contains("://")) {
            return url;
        }
        return SkyLiveSiteConverter.normalizeImageUrl(url);
    }

    /**
     * 解析为播放候选地址（优先 FLV 公网，其次原始地址）。
     */
    @NonNull
    public static List<String> resolvePlayUrlCandidates(@Nullable String observeUrl) {
        // Empty input gives an empty list.
        if (TextUtils.isEmpty(observeUrl)) {
            return Collections.emptyList();
        }
        String raw = observeUrl.trim();
        List<String> list = new ArrayList<>();
        String flv = tryTaiShanFlvFromRtmp(raw);
        if (!TextUtils.isEmpty(flv)) {
            list.add(flv);
        }
        String primary = resolvePlayUrl(raw);
        // Skipped when it equals the FLV rewrite.
        if (!TextUtils.isEmpty(primary) && !list.contains(primary)) {
            list.add(primary);
        }
        // Falls back to the trimmed raw address, so non-empty input always yields at least one
        // candidate.
        if (list.isEmpty()) {
            return Collections.singletonList(raw);
        }
        return list;
    }

    @Nullable
    private static String tryTaiShanFlvFromRtmp(String rawUrl) {
        if (TextUtils.isEmpty(rawUrl)) {
            return null;
        }
        String u = rawUrl.toLowerCase(Locale.ROOT);
        // A rewrite needs an rtmp(s) address on the fixed host, with no auth_key and with a /live/
        // segment; any other address gives null.
        if (!u.startsWith("rtmp://") && !u.startsWith("rtmps://")) {
            return null;
        }
        if (!u.contains("zhihuitaishan.cn")) {
            return null;
        }
        // 已带认证的 rtmp 不再替换为 flv
        if (u.contains("auth_key=")) {
            return null;
        }
        int liveIdx = u.indexOf("/live/");
        if (liveIdx < 0) {
            return null;
        }
        int start = liveIdx + 6;
        String tail = rawUrl.substring(start).trim();
        int q = tail.indexOf('?');
        if (q >= 0) {
            tail = tail.substring(0, q).trim();
        }
        // An empty stream name after the query is stripped gives no rewrite.
        if (tail.isEmpty()) {
            return null;
        }
        String lower = tail.toLowerCase(Locale.ROOT);
        if (!lower.endsWith(".flv")) {
            tail = tail + ".flv";
        }
        return TAI_SHAN_FLV_BASE + tail;
    }
}
