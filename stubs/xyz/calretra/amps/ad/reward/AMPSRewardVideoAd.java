// Stand-in for the AMPS ad SDK (xyz.calretra.amps), which no registry serves:
// no ad fills, so the load reports a failure on the main thread.
package xyz.calretra.amps.ad.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSRewardVideoAd {
    private final AMPSRewardVideoLoadEventListener listener;

    public AMPSRewardVideoAd(Context context, AMPSRequestParameters parameters, AMPSRewardVideoLoadEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAmpsAdFailed(new AMPSError(-1, "no fill")));
    }

    public void show(Activity activity) {
    }

    public int getEcpm() {
        return 0;
    }

    public void destroy() {
    }
}
