/*
 * Adapts the network's CJInterstitial to the mediation SDK's custom interstitial slot. load stops
 * on old Huawei/Honor devices, calls CJMobileAd.init again when b.h0 is 0 and j.b returns a
 * non-empty value for "gm-appId", and then loads the ad. Each CJInterstitialListener event is
 * mapped to the matching call* method of the base class. The one interstitialAd field is shared by
 * load, showAd and onDestroy.
 */
package cj.mobile.help.gromore;

import android.app.Activity;
import android.content.Context;

import cj.mobile.CJInterstitial;
import cj.mobile.CJMobileAd;
import cj.mobile.listener.CJInitListener;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.q.b;
import cj.mobile.q.j;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public class LYInterstitialLoader extends MediationCustomInterstitialLoader {

    public CJInterstitial interstitialAd = new CJInterstitial();

    public LYInterstitialLoader() {
    }

    @Override
    public void load(final Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {

        // Same device filter as LYInitLoader: Android 9 or lower on Huawei or Honor fails the load
        // at once with code 0.
        if (android.os.Build.VERSION.SDK_INT <= 28 &&
                ("HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER) || "honor".equalsIgnoreCase(android.os.Build.MANUFACTURER))) {
            callLoadFail(0, "Android9（包含）以下，华为/荣耀");
            return;
        }
        // The init call is not awaited; loadAd below starts straight after it, whatever the init
        // outcome.
        if (b.h0 == 0 && !j.b(context, "gm-appId").equals("")) {
            CJMobileAd.init(context, j.b(context, "gm-appId"),
                    new CJInitListener() {
                        @Override
                        public void initSuccess() {

                        }

                        @Override
                        public void initFailed(String msg) {

                        }
                    });
        }

        interstitialAd.loadAd(context, serviceConfig.getADNNetworkSlotId(), new CJInterstitialListener() {
            @Override
            public void onLoad() {
                // Bidding type 1 passes the network's eCPM as the price; any other type reports a
                // plain success.
                if (getBiddingType() == 1) {
                    callLoadSuccess(interstitialAd.getEcpm());
                } else {
                    callLoadSuccess();
                }
            }

            @Override
            public void onShow() {
                callInterstitialShow();
            }

            @Override
            public void onClick() {
                callInterstitialAdClick();
            }

            @Override
            public void onClose() {
                callInterstitialClosed();
            }

            @Override
            public void onError(String code, String msg) {
                // Every network error becomes a load failure with code 0 and the network's
                // message; the network's own code string is not passed on.
                callLoadFail(0, msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the held interstitial is destroyed.
        interstitialAd.destroy();
    }

    @Override
    public void showAd(Activity activity) {
        //展示一个插屏广告
        interstitialAd.showAd(activity);
    }
}
