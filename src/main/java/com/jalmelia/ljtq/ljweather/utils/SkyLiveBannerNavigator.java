/*
 * Passes a banner tap to DailyActivityIntent.dialogStartActivity with the banner's intos value,
 * URL and title, and does nothing when the activity or item is null.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;

import com.jalmelia.ljtq.ljweather.entity.SkyLiveBannerEntity;
import com.jalmelia.ljtq.ljweather.function.DailyActivityIntent;

public class SkyLiveBannerNavigator {

    private SkyLiveBannerNavigator() {}

    public static void onBannerClick(Activity activity, SkyLiveBannerEntity.BannerItem item) {
        if (activity == null || item == null) {
            return;
        }
        DailyActivityIntent.dialogStartActivity(
                activity,
                item.getIntos(),
                item.getUrl(),
                item.getTitle());
    }
}
