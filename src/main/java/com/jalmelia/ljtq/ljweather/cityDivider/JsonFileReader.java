/*
 * Reads a whole asset file as UTF-8 text in 8 KB chunks; on an IOException, such as a missing
 * file, it prints the stack trace and returns an empty string.
 */
package com.jalmelia.ljtq.ljweather.cityDivider;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 下的文本文件（UTF-8）；读不到时返回空串。
 */
public class JsonFileReader {
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, and only the n bytes actually read are
            // copied.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
