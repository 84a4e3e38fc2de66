/*
 * Converts between drawables and bitmaps, rescales bitmaps with a matrix, and builds upload
 * watermarks: createWatermark draws an icon-and-text strip, addWatermark stamps such a bitmap on
 * the bottom-right of a copy of the image, and saveWatermark writes a bitmap as PNG to a cache
 * folder and returns its path.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap/drawable conversions, scaling and the upload watermarks.
 */
public class ImgHelper {

    //Drawable 转 Bitmap，按其固有尺寸（无固有尺寸时 1x1）绘制
    public static Bitmap getBitmapFormDrawable(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly, without drawing a new one.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables such as plain colours report -1 as intrinsic size; clamping to 1 keeps
        // createBitmap from failing on a zero or negative size.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable getDrawableFromResources(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawbleFormBitmap(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    //缩放到 newWidth x newHeight
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Each factor is target over source per axis, e.g. 400x300 to 200x200 gives 0.5 and about
        // 0.667; the true flag filters the scaled pixels.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //宽、高各按 scaleWidth、scaleHeight 倍缩放（至少 1 像素）
    public static Bitmap imageScale(Bitmap bitmap, float scaleWidth, float scaleHeight) {
        // Example: a 100x50 bitmap scaled by 0.5 and 0.005 becomes 50x1, since round(0.25) is 0
        // and is raised to 1.
        return zoomImg(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scaleWidth)), Math.max(1, Math.round(bitmap.getHeight() * scaleHeight)));
    }

    /**
     * Copies src and draws the watermark in its bottom-right corner, scaled to a quarter of the
     * image width, with a margin of 1/40 of the width.
     */
    public static Bitmap addWatermark(Context context, Bitmap src, Bitmap watermark) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        // The mark keeps its aspect: on a 1080-wide image markW is 270, a 200x50 watermark becomes
        // 270x67 by integer division, and the margin is 27.
        int markW = Math.max(1, w / 4);
        int markH = Math.max(1, markW * watermark.getHeight() / watermark.getWidth());
        int margin = w / 40;
        Rect dst = new Rect(w - margin - markW, h - margin - markH, w - margin, h - margin);
        // A null source rect draws the whole watermark scaled into dst; the filter flag smooths
        // that scaling.
        canvas.drawBitmap(watermark, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * A transparent strip with the watermark icon followed by text (e.g. "@name") in white with a
     * shadow, the text as tall as 60% of the icon.
     */
    public static Bitmap createWatermark(Context context, String text, Bitmap watermark) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(watermark.getHeight() * 0.6f);
        paint.setShadowLayer(2, 1, 1, Color.GRAY);
        // The gap sits both between icon and text and after the text, so the strip is icon width
        // plus text width plus two gaps.
        int gap = watermark.getHeight() / 4;
        int textW = (int) Math.ceil(paint.measureText(text));
        Bitmap result = Bitmap.createBitmap(watermark.getWidth() + gap + textW + gap, watermark.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, 0, 0, null);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // fm.top is negative and fm.bottom positive; this baseline puts the centre of the text's
        // line box at half the strip height.
        float baseline = (watermark.getHeight() - fm.bottom - fm.top) / 2;
        canvas.drawText(text, watermark.getWidth() + gap, baseline, paint);
        return result;
    }

    //以 PNG 存入缓存目录，返回路径；失败为 null
    public static String saveWatermark(Bitmap bitmap, Context context) {
        // The external cache is used when available, the internal one otherwise.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The millisecond timestamp keeps repeated saves from overwriting each other unless two
        // fall in the same millisecond.
        File file = new File(dir, "watermark_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("ImgHelper", "saveWatermark", e);
            return null;
        }
    }
}
