// Stand-in for the AMPS ad SDK (xyz.calretra.amps), which no registry serves: init reports success.
package xyz.calretra.amps;

import android.content.Context;

import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;

public class AMPSSDK {
    public static void init(Context context, AMPSInitConfig config, IAMPSInitCallback callback) {
        if (callback != null) {
            callback.successCallback();
        }
    }
}
