/*
 * Decides whether a picked media item is a video through a cascade of checks, from cheapest to
 * costliest. The four-argument isVideo checks source type and duration, then falls back to the
 * two-argument form for the library's MIME test, which in turn falls back to the path form. The
 * path form tries known extensions, then a MIME type inferred from the extension, and last opens
 * the file with MediaMetadataRetriever. Any positive check returns true at once; false requires
 * every check to fail.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

import com.luck.picture.lib.config.PictureMimeType;

/**
 * APP上传媒体文件工具类
 */

public final class MediaUploadUtils {

    /**
     * 判断一个文件是否为视频（包括渠道差异）
     */
    public static boolean isVideo(String path, String mimeType) {
        // 1. mimeType 优先
        if (PictureMimeType.isHasVideo(mimeType)) {
            return true;
        }
        // 2. 按路径判断兜底
        return isVideo(path);
    }

    /**
     * 判断顺序：来源类型 -> 时长 -> mimeType/路径
     */
    public static boolean isVideo(
            String path,
            String mimeType,
            long duration,
            int sourceType
    ) {
        // API / 系统明确标记为视频
        if (sourceType == PictureMimeType.ofVideo()) {
            return true;
        }
        // 有时长，是视频
        if (duration > 0) {
            return true;
        }
        // 3. 兜底
        return isVideo(path, mimeType);
    }

    /**
     * 判断一个文件是否为视频
     *
     * @param path 文件路径
     * @return true 为视频, false 非视频
     */
    public static boolean isVideo(String path) {
        // Null or empty paths are never videos.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        String local = path.replace("file://", "");

        // 1️优先：常见视频扩展名（源头稳定）
        if (hasVideoExtension(local)) {
            return true;
        }

        // 2️ 按扩展名推断 MIME
        String mimeType = android.webkit.MimeTypeMap
                .getSingleton()
                .getMimeTypeFromExtension(
                        android.webkit.MimeTypeMap.getFileExtensionFromUrl(local)
                );
        if (PictureMimeType.isHasVideo(mimeType)) {
            return true;
        }

        // 3️ 兜底：读取文件元数据判断 video / duration
        if (probeVideoByMetadata(local)) {
            return true;
        }

        return false;

    }

    private MediaUploadUtils() {
    }


    /* ---------------- 辅助方法 ---------------- */

    private static boolean hasVideoExtension(String path) {
        // Case-insensitive substring match anywhere in the path, not only at the end, so clip.MOV
        // and a folder named x.mp4 both match.
        String p = path.toLowerCase(Locale.ROOT);
        return p.contains(".mp4")
                || p.contains(".mov")
                || p.contains(".3gp")
                || p.contains(".mkv")
                || p.contains(".avi")
                || p.contains(".m4v")
                || p.contains(".webm")
                || p.contains(".mpeg")
                || p.contains(".mpg");
    }

    private static boolean probeVideoByMetadata(String path) {
        File file = new File(path);
        // Only existing regular files are probed; anything else, such as a content URI string,
        // gives false.
        if (!file.exists()||!file.isFile()) {
            return false;
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);

            // 1️⃣ MIME 判断（最稳定）
            String mime = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_MIMETYPE
            );
            if (!TextUtils.isEmpty(mime) && mime.startsWith("video/")) {
                return true;
            }

            // 2️⃣ duration 判断（可选）
            String durationStr = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION
            );
            String hasVideo = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO
            );
            // Without a video MIME type, the file counts as video only when a video track is
            // reported and the duration parses to a positive number; a non-numeric duration throws
            // and ends in false.
            if ("yes".equals(hasVideo)
                    && !TextUtils.isEmpty(durationStr)
                    && Long.parseLong(durationStr) > 0) {
                return true;
            }

        } catch (Exception ignored) {
            // 读取失败，直接判 false
        } finally {
            try {
                // The retriever is released on every path, and errors from release are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return false;
    }


}
