// Stand-in for me.jessyan.autosize.AutoSizeCompat of AndroidAutoSize (not served by Maven Central).
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Sets a Resources' density so that the screen width (or height) spans the given design size in dp. */
public class AutoSizeCompat {

    public static void autoConvertDensityOfGlobal(Resources resources) {
        autoConvertDensity(resources, AutoSizeConfig.getInstance().designWidthInDp, true);
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = (isBaseOnWidth ? dm.widthPixels : dm.heightPixels) / sizeInDp;
        float fontScale = AutoSizeConfig.getInstance().excludeFontScale ? 1f : system.scaledDensity / system.density;
        dm.density = density;
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        dm.scaledDensity = density * fontScale;
    }
}
