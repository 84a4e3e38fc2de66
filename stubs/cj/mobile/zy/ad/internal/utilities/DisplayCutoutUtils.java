// Stand-in for the CJ (LY) ad SDK (cj.mobile), which no registry serves: sets the window's display-cutout mode.
package cj.mobile.zy.ad.internal.utilities;

import android.os.Build;
import android.view.WindowManager;

public class DisplayCutoutUtils {
    public static void setCutoutMode(WindowManager.LayoutParams lp, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = mode;
        }
    }
}
