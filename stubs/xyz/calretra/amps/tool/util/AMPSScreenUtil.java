// Stand-in for the AMPS ad SDK (xyz.calretra.amps), which no registry serves.
package xyz.calretra.amps.tool.util;

import android.content.Context;

public class AMPSScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
