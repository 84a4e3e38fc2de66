/*
 * Connects the custom ad network to the mediation SDK's init step by reporting CJMobileAd's SDK
 * version and starting CJMobileAd with the app id from the mediation config. The app id is also
 * handed to j.a under the "gm-appId" key. The ad loaders in this package pass that same key to j.b
 * before loading.
 */
package cj.mobile.help.gromore;

import android.content.Context;

import cj.mobile.CJMobileAd;
import cj.mobile.listener.CJInitListener;
import cj.mobile.q.j;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public class LYInitLoader extends MediationCustomInitLoader {

    public LYInitLoader() {
    }

    @Override
    public String getNetworkSdkVersion() {
        return CJMobileAd.getSdkVersion();
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig customInitConfig, Map<String, Object> extraObject) {

        // API level 28 is Android 9, so on Huawei or Honor devices at or below it the network is
        // never started and callInitSuccess is never made.
        if (android.os.Build.VERSION.SDK_INT <= 28 &&
                ("HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER) || "honor".equalsIgnoreCase(android.os.Build.MANUFACTURER))) {
            return;
        }
        if (isInit()) {
            return;
        }
        final String appId = customInitConfig.getAppId();
        j.a(context, "gm-appId", appId);
        CJMobileAd.init(context, appId,
                new CJInitListener() {
                    @Override
                    public void initSuccess() {
                        callInitSuccess();
                    }

                    @Override
                    public void initFailed(String msg) {

                    }
                });
    }
}
