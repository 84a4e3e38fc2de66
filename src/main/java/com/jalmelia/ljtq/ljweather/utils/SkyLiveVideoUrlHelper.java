/*
 * Derives cover and playable video URLs from the media and cover strings of contributions. Strings
 * are normalized with SkyLiveSiteConverter.normalizeImageUrl and classified by case-insensitive
 * substring checks as image or playable video. A bare 32-character hex id never yields a URL by
 * itself; a play URL comes only from an already playable address or from an image path matching
 * the cover pattern, which is rewritten to an mp4 address on a fixed video host. The class keeps
 * only constants.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SkyLiveVideoUrlHelper {

    /**
     * Base of every inferred play URL; the trailing '/' is needed because "sv/" is appended
     * directly.
     */
    private static final String BAICHUAN_VIDEO_CDN = "https://video.baichuan.tech/";
    /**
     * Group 1 captures the alphanumeric token before two numeric segments and an image extension;
     * find() lets the path occur anywhere in the URL.
     */
    private static final Pattern BAICHUAN_COVER_PATTERN = Pattern.compile(
            "/image/default/([A-Za-z0-9]+)-\\d+-\\d+\\.(png|jpg|jpeg|webp)",
            Pattern.CASE_INSENSITIVE);
    /**
     * Matches only when the whole token is exactly 32 hex characters, so it is applied to the
     * output of extractVideoIdToken.
     */
    private static final Pattern RAW_HEX32_VIDEO_ID = Pattern.compile("^[A-Fa-f0-9]{32}$");

    private SkyLiveVideoUrlHelper() {
    }

    /**
     * Strips the fixed API prefix, then keeps only the text after the last '/': ".../files/abc"
     * gives "abc", a trailing '/' gives "", and any query string stays attached.
     */
    @NonNull
    public static String extractVideoIdToken(@Nullable String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        String text = raw.trim();
        String apiPrefix = "https://api.weather-host.example/";
        if (!TextUtils.isEmpty(apiPrefix) && text.startsWith(apiPrefix)) {
            text = text.substring(apiPrefix.length());
        }
        int trailingSlash = text.lastIndexOf('/');
        if (trailingSlash >= 0) {
            text = text.substring(trailingSlash + 1);
        }
        return text;
    }

    public static boolean isRawVideoId(@Nullable String raw) {
        return RAW_HEX32_VIDEO_ID.matcher(extractVideoIdToken(raw)).matches();
    }

    @NonNull
    public static String resolveCoverUrl(@Nullable String mediaUrl) {
        if (TextUtils.isEmpty(mediaUrl)) {
            return "";
        }
        String normalized = extractVideoIdToken(mediaUrl);
        // A bare id carries no image path, so no cover can be derived from it.
        if (RAW_HEX32_VIDEO_ID.matcher(normalized).matches()) {
            return "";
        }

        // The original mediaUrl is normalized, not the extracted token.
        normalized = SkyLiveSiteConverter.normalizeImageUrl(mediaUrl);
        if (isImageUrl(normalized)) {
            return normalized;
        }
        return "";
    }

    @NonNull
    public static String resolvePlayUrl(@Nullable String mediaUrl) {
        return resolvePlayUrl(mediaUrl, null);
    }

    @NonNull
    public static String resolvePlayUrl(@Nullable String mediaUrl, @Nullable String coverUrl) {
        if (TextUtils.isEmpty(mediaUrl)) {
            return resolvePlayUrlFromCoverOnly(coverUrl);
        }

        String normalized = extractVideoIdToken(mediaUrl);
        // A bare id cannot be played directly; only the cover can still yield a play URL.
        if (RAW_HEX32_VIDEO_ID.matcher(normalized).matches()) {
            String fallback = resolvePlayUrlFromCoverOnly(coverUrl);
            if (!TextUtils.isEmpty(fallback)) {
                return fallback;
            }
            return "";
        }

        normalized = SkyLiveSiteConverter.normalizeImageUrl(mediaUrl);
        if (TextUtils.isEmpty(normalized)) {
            return resolvePlayUrlFromCoverOnly(coverUrl);
        }
        // Order: an already playable address, then one rewritten from the media URL's own
        // cover-pattern path, then the cover.
        if (isPlayableVideoUrl(normalized)) {
            return normalized;
        }

        // The rewrite returns its input unchanged when it does not match, and that input already
        // failed the playable check, so this succeeds only when the pattern rewrote it.
        String inferred = resolvePlayUrlFromBaichuanCover(normalized);
        if (isPlayableVideoUrl(inferred)) {
            return inferred;
        }

        return resolvePlayUrlFromCoverOnly(coverUrl);
    }

    /**
     * The markers may appear anywhere in the URL, query included.
     */
    public static boolean isImageUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.contains(".png")
                || lower.contains(".jpg")
                || lower.contains(".jpeg")
                || lower.contains(".webp")
                || lower.contains("/image/default/");
    }

    /**
     * The "/sv/" segment counts as playable, matching the shape of rewritten URLs.
     */
    public static boolean isPlayableVideoUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.contains(".mp4")
                || lower.contains(".m3u8")
                || lower.contains("/sv/");
    }

    @NonNull
    private static String resolvePlayUrlFromBaichuanCover(@NonNull String mediaUrl) {
        Matcher matcher = BAICHUAN_COVER_PATTERN.matcher(mediaUrl);
        if (!matcher.find()) {
            return mediaUrl;
        }

        String hex = matcher.group(1);
        // Tokens of any other length leave the URL unchanged, so the caller's playable check
        // fails.
        if (hex.length() != 32) {
            return mediaUrl;
        }

        String svId = toBaichuanSvId(hex);
        // Hex "0123456789abcdef0123456789abcdef" gives id "01234567-89abcdef012", so the URL ends
        // "sv/01234567-89abcdef012/01234567-89abcdef012.mp4".
        return BAICHUAN_VIDEO_CDN + "sv/" + svId + "/" + svId + ".mp4";
    }

    @NonNull
    private static String resolvePlayUrlFromCoverOnly(@Nullable String coverUrl) {
        if (TextUtils.isEmpty(coverUrl)) {
            return "";
        }
        String normalized = SkyLiveSiteConverter.normalizeImageUrl(coverUrl);
        if (isPlayableVideoUrl(normalized)) {
            return normalized;
        }
        // An image cover is useful only if it matches the cover pattern. Otherwise no play URL
        // can be derived from it, and "" is returned.
        if (isImageUrl(normalized)) {
            String inferred = resolvePlayUrlFromBaichuanCover(normalized);
            return isPlayableVideoUrl(inferred) ? inferred : "";
        }
        return "";
    }

    @NonNull
    private static String toBaichuanSvId(@NonNull String hex) {
        String lower = hex.toLowerCase(Locale.ROOT);
        if (lower.length() < 19) {
            return lower;
        }
        return lower.substring(0, 8) + "-" + lower.substring(8, 19);
    }
}
