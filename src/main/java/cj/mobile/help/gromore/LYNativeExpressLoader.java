/*
 * Adapts the network's CJNativeExpress to the mediation SDK's custom native slot as a
 * ready-rendered express ad. load applies the same device filter and conditional re-init as the
 * other loaders. It then asks for an ad sized to the slot's accepted image width and height and
 * wraps the returned view in the LYNativeAd held by nativeAd. Show, click and close events of the
 * loaded view are forwarded through that same LYNativeAd.
 */
package cj.mobile.help.gromore;

import android.content.Context;
import android.view.View;

import cj.mobile.CJMobileAd;
import cj.mobile.CJNativeExpress;
import cj.mobile.listener.CJInitListener;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.q.b;
import cj.mobile.q.j;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.List;

public class LYNativeExpressLoader extends MediationCustomNativeLoader {

    public CJNativeExpress nativeExpress = new CJNativeExpress();
    /**
     * One LYNativeAd per loader; each loadSuccess refills this same object rather than making a
     * new one.
     */
    public LYNativeAd nativeAd = new LYNativeAd();

    public LYNativeExpressLoader() {
    }

    @Override
    public void load(final Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {

        if (android.os.Build.VERSION.SDK_INT <= 28 &&
                ("HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER) || "honor".equalsIgnoreCase(android.os.Build.MANUFACTURER))) {
            callLoadFail(0, "Android9（包含）以下，华为/荣耀");
            return;
        }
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

        int width = adSlot.getImgAcceptedWidth();
        int height = adSlot.getImgAcceptedHeight();
        //加载信息流广告
        nativeExpress.loadAd(context, width, height, serviceConfig.getADNNetworkSlotId(), new CJNativeExpressListener() {
            @Override
            public void loadSuccess(View view) {
                // The mediation SDK takes a list, but here it holds exactly the one nativeAd.
                final List ads = new ArrayList<>();
                nativeAd.setExpressView(view);
                nativeAd.setExpressAd(true);
                // Here any nonzero bidding type sets the eCPM as the bidding price, whereas the
                // interstitial, reward and splash loaders check for type 1.
                if (getBiddingType() != 0) {
                    nativeAd.setBiddingPrice(nativeExpress.getEcpm());
                }
                ads.add(nativeAd);
                callLoadSuccess(ads);
            }

            @Override
            public void onShow(View view) {
                nativeAd.callAdShow();
            }

            @Override
            public void onClick(View view) {
                nativeAd.callAdClick();
            }

            @Override
            public void onClose(View view) {
                // Closing the express view is reported as a dislike with index 0 and reason "not
                // like".
                nativeAd.callDislikeSelected(0, "not like");
            }

            @Override
            public void onError(String code, String msg) {
                // Errors map to a load failure with code 0, as in the other loaders.
                callLoadFail(0, msg);
            }

        });
    }
}
