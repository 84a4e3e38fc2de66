// Stand-in for me.jessyan.autosize.AutoSizeConfig of AndroidAutoSize (not served by Maven Central).
package me.jessyan.autosize;

/** Global design size (dp) and font-scale setting for AutoSizeCompat. */
public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    int designWidthInDp = 375;
    boolean excludeFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** true: text keeps the adapted density and ignores the system font scale. */
    public AutoSizeConfig setExcludeFontScale(boolean exclude) {
        excludeFontScale = exclude;
        return this;
    }
}
