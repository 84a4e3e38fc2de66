// Stand-in for the CJ (LY) ad SDK (cj.mobile), which no registry serves:
// no ad fills, so the load reports an error on the main thread.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cj.mobile.listener.CJNativeExpressListener;

public class CJNativeExpress {
    public void loadAd(Activity activity, int width, int height, String adId, CJNativeExpressListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("-1", "no fill"));
    }

    public int getEcpm() {
        return 0;
    }
}
