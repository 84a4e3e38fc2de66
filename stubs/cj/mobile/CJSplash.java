// Stand-in for the CJ (LY) ad SDK (cj.mobile), which no registry serves:
// no ad fills, so the load reports an error on the main thread.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import cj.mobile.listener.CJSplashListener;

public class CJSplash {
    public void loadAd(Activity activity, String adId, int width, int height, CJSplashListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("-1", "no fill"));
    }

    public void showAd(Activity activity, ViewGroup container) {
    }

    public int getEcpm() {
        return 0;
    }

    public void destroy() {
    }
}
