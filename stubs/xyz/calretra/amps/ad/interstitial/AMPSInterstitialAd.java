// Stand-in for the AMPS ad SDK (xyz.calretra.amps), which no registry serves: no ad is ever loaded, so there is nothing to show.
package xyz.calretra.amps.ad.interstitial;

import android.app.Activity;

public class AMPSInterstitialAd {
    public void show(Activity activity) {
    }

    public void destroy() {
    }
}
