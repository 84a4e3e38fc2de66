package com.jalmelia.ljtq.ljweather.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StringInToTxt {

    /**
     * Writes content as UTF-8 to dirPath + fileName, creating the folder and replacing an older
     * file. Failures are only logged.
     */
    public static void writeTxtToFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dirPath + fileName))) {
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e("StringInToTxt", "writeTxtToFile " + dirPath + fileName, e);
        }
    }
}
