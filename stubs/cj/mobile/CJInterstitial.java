// Stand-in for the CJ (LY) ad SDK (cj.mobile), which no registry serves: no ad is ever loaded, so there is nothing to show.
package cj.mobile;

import android.app.Activity;

public class CJInterstitial {
    public void showAd(Activity activity) {
    }

    public void destroy() {
    }
}
