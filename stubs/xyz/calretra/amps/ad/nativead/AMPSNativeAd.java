// Stand-in for the AMPS ad SDK (xyz.calretra.amps), which no registry serves:
// no ad fills, so the load reports a failure on the main thread.
package xyz.calretra.amps.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSNativeAd {
    private final AMPSNativeLoadEventListener listener;

    public AMPSNativeAd(Context context, AMPSRequestParameters parameters, AMPSNativeLoadEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAmpsAdFailed(new AMPSError(-1, "no fill")));
    }

    public int getEcpm() {
        return 0;
    }

    public void resume() {
    }

    public void destroy() {
    }
}
