// Stand-in for the AMPS ad SDK (xyz.calretra.amps), which no registry serves.
package xyz.calretra.amps.ad.reward;

import java.util.Map;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSRewardVideoLoadEventListener {
    void onAmpsAdLoad();

    void onAmpsAdCached();

    void onAmpsAdShow();

    void onAmpsAdVideoClick();

    void onAmpsAdVideoComplete();

    void onAmpsAdRewardArrived(boolean isValid, int rewardAmount, Map<String, Object> ext);

    void onAmpsAdDismiss();

    void onAmpsAdVideoError();

    void onAmpsAdFailed(AMPSError error);
}
