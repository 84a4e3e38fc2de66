/*
 * Adapts the network's CJRewardVideo to the mediation SDK's custom rewarded-video slot. load
 * filters devices and may re-init CJMobileAd from the stored "gm-appId". It then configures
 * rewardVideo with preloading off, the context and a listener, and only after that calls loadAd
 * with the slot id. The listener turns load, show, video end, reward, click, close and error
 * events into the base class's call* methods. showAd and onDestroy act on the same rewardVideo
 * field.
 */
package cj.mobile.help.gromore;

import android.app.Activity;
import android.content.Context;

import cj.mobile.CJMobileAd;
import cj.mobile.CJRewardVideo;
import cj.mobile.listener.CJInitListener;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.q.b;
import cj.mobile.q.j;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.Map;

public class LYRewardLoader extends MediationCustomRewardVideoLoader {

    public CJRewardVideo rewardVideo = new CJRewardVideo();

    public LYRewardLoader() {
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {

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

        //设置是否预加载，false不预加载，true预加载
        rewardVideo.setIsPreLoad(false);

        //设置Activity
        rewardVideo.setMainActivity(context).setListener(new CJRewardListener() {
            @Override
            public void onLoad() {
                // Bidding type 1 reports the network's eCPM with the success; other types report
                // success without a price.
                if (getBiddingType() == 1) {
                    callLoadSuccess(rewardVideo.getEcpm());
                } else {
                    callLoadSuccess();
                }
            }

            @Override
            public void onShow() {
                callRewardVideoAdShow();
            }

            // Video start is not forwarded to the mediation SDK.
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoEnd() {
                callRewardVideoComplete();
            }

            @Override
            public void onReward(String reward) {
                // The reward string from the network is not used. Amount and name come from the
                // slot's mediation settings, falling back to 0 and an empty name when the slot or
                // its mediation slot is null.
                final int amount = (adSlot == null || adSlot.getMediationAdSlot() == null) ? 0 : adSlot.getMediationAdSlot().getRewardAmount();
                final String name = (adSlot == null || adSlot.getMediationAdSlot() == null) ? "" : adSlot.getMediationAdSlot().getRewardName();
                // rewardVerify returns true, so each onReward is reported as a verified reward.
                MediationRewardItem item = new MediationRewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public float getAmount() {
                        return amount;
                    }

                    @Override
                    public String getRewardName() {
                        return name;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return null;
                    }
                };

                callRewardVideoRewardVerify(item);
            }

            @Override
            public void onClick() {
                callRewardVideoAdClick();
            }

            @Override
            public void onClose() {
                callRewardVideoAdClosed();
            }

            @Override
            public void onError(String code, String msg) {
                // Errors map to a load failure with code 0, as in the other loaders.
                callLoadFail(0, msg);
            }
        });
        // loadAd runs after setListener so that onLoad and onError reach the listener above.
        rewardVideo.loadAd(serviceConfig.getADNNetworkSlotId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardVideo.destroy();
    }

    @Override
    public void showAd(Activity activity) {
        rewardVideo.showAd(activity);
    }
}
