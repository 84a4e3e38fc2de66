// Stand-in for the AMPS ad SDK (xyz.calretra.amps), which no registry serves:
// no ad fills, so the load reports a failure on the main thread.
package xyz.calretra.amps.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSSplashAd {
    private final AMPSSplashLoadEventListener listener;

    public AMPSSplashAd(Context context, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAmpsAdFailed(new AMPSError(-1, "no fill")));
    }

    public void show(ViewGroup container) {
    }

    public int getEcpm() {
        return 0;
    }

    public void destroy() {
    }
}
