// Stand-in for the AMPS ad SDK (xyz.calretra.amps), which no registry serves.
package xyz.calretra.amps.ad.splash;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSSplashLoadEventListener {
    void onAmpsAdLoaded();

    void onAmpsAdShow();

    void onAmpsAdClicked();

    void onAmpsAdDismiss();

    void onAmpsAdFailed(AMPSError error);
}
