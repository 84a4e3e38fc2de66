// Stand-in for the CJ (LY) ad SDK (cj.mobile), which no registry serves: settings are ignored, init reports success.
package cj.mobile;

import android.content.Context;

import cj.mobile.listener.CJInitListener;

public class CJMobileAd {
    public static void privacyCompliance(Context context, boolean agreed) {
    }

    public static void setAndroidId(Context context, String androidId) {
    }

    public static void isCanUseAppList(boolean canUse) {
    }

    public static void setAppUserId(String userId) {
    }

    public static void setOaid(Context context, String oaid) {
    }

    public static void init(Context context, String appKey, CJInitListener listener) {
        if (listener != null) {
            listener.initSuccess();
        }
    }
}
