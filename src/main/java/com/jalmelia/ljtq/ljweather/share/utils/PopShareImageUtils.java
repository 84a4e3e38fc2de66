/*
 * Static helpers that write bitmaps as JPEG files into the app cache, read image bounds without
 * decoding pixels, grab a video frame, and scale or crop bitmaps. The sizing helpers all go
 * through resizeImage, which clamps each target side to at least 1 pixel.
 * createBitmapThumbnail(bitmap, maxKb) repeatedly encodes to memory to decide when to stop
 * shrinking.
 */
package com.jalmelia.ljtq.ljweather.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Bitmap helpers for the share popups and posters: saving, sizing, thumbnails and video frames.
 */
public class PopShareImageUtils {

    //存为 JPEG 到缓存目录，返回路径
    public static String saveBitmapBackPath(Bitmap bitmap, Context context) throws IOException {
        // The millisecond timestamp gives each call its own file, so earlier images are kept.
        return save(bitmap, context, "share_" + System.currentTimeMillis() + ".jpg");
    }

    //按用户存一份（同一用户覆盖同一文件），返回路径
    public static String saveBitmapBackPath(Bitmap bitmap, String name, Context context) throws IOException {
        // A fixed name for each value of name means a later save replaces the earlier file.
        return save(bitmap, context, "share_" + name + ".jpg");
    }

    private static String save(Bitmap bitmap, Context context, String fileName) throws IOException {
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache directory is used instead.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 gives the largest JPEG; try-with-resources closes the stream even when
            // writing fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }

    //视频首帧，取不到时为 null
    public static Bitmap getFirstFrame(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The headers overload accepts network URLs as well as local paths; an empty map sends
            // no extra headers.
            retriever.setDataSource(url, new HashMap<String, String>());
            // Time 0 with OPTION_CLOSEST_SYNC returns the sync frame nearest the start.
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            Log.e("PopShareImageUtils", "getFirstFrame " + url, e);
            return null;
        } finally {
            // release runs on every path, and its own failure is swallowed so it cannot replace
            // the returned frame or null.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    //本地图片的 {宽, 高}，读不出时为 {0, 0}
    public static int[] getWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the header without allocating pixels; on failure outWidth and
        // outHeight are -1, which the clamp below turns into 0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    //高宽比，读不出时为 0
    public static float getImageRatio(String path) {
        int[] wh = getWidthHeight(path);
        // Height over width: a 1080 x 1920 image gives about 1.78, and a width of 0 returns 0
        // instead of dividing.
        return wh[0] == 0 ? 0 : (float) wh[1] / wh[0];
    }

    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        // createScaledBitmap rejects sizes below 1, hence the clamp.
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
    }

    public static Bitmap createBitmapThumbnail(Bitmap bitmap, int width, int height) {
        return resizeImage(bitmap, width, height);
    }

    /**
     * Shrinks the bitmap (by 0.8 steps) until it encodes as a JPEG of at most maxKb kilobytes,
     * the size limit of share thumbnails.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, int maxKb) {
        Bitmap result = bitmap;
        // Each pass keeps 80% of each side: 1000 x 800 becomes 800 x 640, then 640 x 512, until
        // the encoding fits or a side reaches 1.
        while (jpegSize(result) > maxKb * 1024 && result.getWidth() > 1 && result.getHeight() > 1) {
            result = resizeImage(result, (int) (result.getWidth() * 0.8f), (int) (result.getHeight() * 0.8f));
        }
        return result;
    }

    private static int jpegSize(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Measured at quality 90, not the 100 used when saving to a file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.size();
    }

    /**
     * Scales to width x height, then cuts the centre at 5:4 (width:height), the shape of a WeChat
     * mini-program card.
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap, int width, int height) {
        Bitmap scaled = resizeImage(bitmap, width, height);
        int w = scaled.getWidth();
        int h = scaled.getHeight();
        int cropW = w;
        // Example: a 500 x 500 scale gives a 500 x 400 crop starting 50 px down; at 300 x 200 the
        // height limit applies, giving 250 x 200 starting 25 px in.
        int cropH = w * 4 / 5;
        if (cropH > h) {
            cropH = h;
            cropW = h * 5 / 4;
        }
        return Bitmap.createBitmap(scaled, (w - cropW) / 2, (h - cropH) / 2, Math.max(cropW, 1), Math.max(cropH, 1));
    }
}
