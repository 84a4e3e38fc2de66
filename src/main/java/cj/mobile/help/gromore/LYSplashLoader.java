/*
 * Adapts the network's CJSplash to the mediation SDK's custom splash slot. load filters devices,
 * keeps the Context, may re-init CJMobileAd and requests a splash sized to the slot's accepted
 * image size. Load, show, click, close and error events are forwarded to the base class. showAd
 * turns the saved Context into the Activity passed to splash.showAd and waits for the container's
 * layout when it has no width yet. onDestroy clears the Context and destroys splash.
 */
package cj.mobile.help.gromore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cj.mobile.CJMobileAd;
import cj.mobile.CJSplash;
import cj.mobile.listener.CJInitListener;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.q.b;
import cj.mobile.q.j;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public class LYSplashLoader extends MediationCustomSplashLoader {

    /**
     * Set in load and cleared in onDestroy; showAd reads it to find the Activity.
     */
    public Context context;
    public CJSplash splash = new CJSplash();
    /**
     * Stays null when the load Context is not an Activity, and is then passed as null to
     * splash.showAd.
     */
    public Activity activity = null;

    public LYSplashLoader() {
    }

    @Override
    public void load(final Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {

        if (android.os.Build.VERSION.SDK_INT <= 28 &&
                ("HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER) || "honor".equalsIgnoreCase(android.os.Build.MANUFACTURER))) {
            callLoadFail(0, "Android9（包含）以下，华为/荣耀");
            return;
        }
        // Stored only after the device filter passes, so a filtered load leaves context as it was.
        this.context = context;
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

        //开屏宽
        int width = adSlot.getImgAcceptedWidth();
        //开屏高
        int height = adSlot.getImgAcceptedHeight();

        splash.loadAd(context, serviceConfig.getADNNetworkSlotId(), width, height, new CJSplashListener() {
            @Override
            public void onLoad() {
                // Bidding type 1 reports the splash's eCPM with the success; other types report a
                // plain success.
                if (getBiddingType() == 1) {
                    callLoadSuccess(splash.getEcpm());
                } else {
                    callLoadSuccess();
                }
            }

            @Override
            public void onShow() {
                callSplashAdShow();
            }

            @Override
            public void onClick() {
                callSplashAdClicked();
            }

            @Override
            public void onClose() {
                callSplashAdDismiss();
            }

            @Override
            public void onError(String code, String msg) {
                callLoadFail(0, msg);
            }
        });
    }

    /**
     * 释放相关资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
        splash.destroy();
    }

    /**
     * 重要：在该方法内把展示广告渲染到 ViewGroup 中
     */
    @Override
    public void showAd(final ViewGroup viewGroup) {
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }
        // A width of 0 is what a container reports before it is measured, so showing waits for the
        // next global layout pass instead of rendering into a zero-sized group.
        if (viewGroup.getWidth() == 0) {
            viewGroup.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    splash.showAd(activity, viewGroup);
                                    // The listener removes itself after its first call, so the ad
                                    // is shown once even if layout runs again.
                                    viewGroup.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                }
                            });
        } else {
            // The container already has a width, so the splash is shown at once.
            splash.showAd(activity, viewGroup);
        }
    }
}
