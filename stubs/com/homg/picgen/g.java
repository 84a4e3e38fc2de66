// Stand-in for com.homg.picgen.g, the obfuscated picture generator of a library no registry serves (g() gives
// the instance, f generates): there is no generator, so every request reports an error on the main thread.
package com.homg.picgen;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class g {
    private static final g INSTANCE = new g();

    public interface Callback {
        void onResult(Exception e, Bitmap bitmap);
    }

    public static g g() {
        return INSTANCE;
    }

    public void f(Object model, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new Exception("no picture generator"), null));
    }
}
