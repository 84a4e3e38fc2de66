/*
 * Reads a text asset fully into a string.
 */
package com.jalmelia.ljtq.ljweather.share.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    //读取 assets 下的文本（UTF-8），失败为""
    public static String readAssetsFile(Context context, String fileName) {
        // try-with-resources closes the asset stream both on success and on IOException.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding once at the end keeps intact any UTF-8 character whose bytes are split
            // across two 4096-byte reads.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("FileUtils", "readAssetsFile " + fileName, e);
            return "";
        }
    }
}
