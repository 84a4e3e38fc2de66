// Stand-in for VideoCompress of the VideoCompressor library (com.vincent.videocompressor), which no registry
// serves; a (obfuscated name) compresses src to dst. Without its encoder the video is written to dst unchanged,
// on a worker thread; the listener hears start, progress and the result on the main thread.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void a(String src, String dst, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            File in = new File(src);
            long total = Math.max(1, in.length());
            long done = 0;
            try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(dst)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = is.read(buf)) > 0) {
                    os.write(buf, 0, n);
                    done += n;
                    float percent = done * 100f / total;
                    main.post(() -> listener.onProgress(percent));
                }
            } catch (IOException e) {
                main.post(listener::onFail);
                return;
            }
            main.post(listener::onSuccess);
        }).start();
    }
}
