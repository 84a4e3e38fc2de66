// Stand-in for the CJ (LY) ad SDK (cj.mobile), which no registry serves:
// no ad fills, so the load reports an error on the main thread.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cj.mobile.listener.CJRewardListener;

public class CJRewardVideo {
    private CJRewardListener listener;

    public CJRewardVideo setMainActivity(Activity activity) {
        return this;
    }

    public CJRewardVideo setIsPreLoad(boolean preLoad) {
        return this;
    }

    public CJRewardVideo setUserId(String userId) {
        return this;
    }

    public CJRewardVideo setExtend(String extend) {
        return this;
    }

    public CJRewardVideo setListener(CJRewardListener listener) {
        this.listener = listener;
        return this;
    }

    public void loadAd(String adId) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError("-1", "no fill"));
        }
    }

    public void showAd(Activity activity) {
    }

    public int getEcpm() {
        return 0;
    }

    public void destroy() {
    }
}
