/*
 * Lazily builds a single RxCache implementation of UserCacheProviders that stores JSON through
 * Gson in the app's external cache directory. The method is synchronized, so concurrent first
 * calls share one instance.
 */
package com.jalmelia.ljtq.ljweather.utils.netutil.cacheprovider;

import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;

import io.rx_cache.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

public class CacheProvider {
    private static UserCacheProviders userCacheProviders;

    public static synchronized UserCacheProviders getUserCache() {
        if (userCacheProviders == null) {
            // Expired entries are not returned when the loader cannot supply fresh data.
            userCacheProviders =
                    new RxCache.Builder()
                            .useExpiredDataIfLoaderNotAvailable(false)
                            .persistence(MyApplication.getContext().getExternalCacheDir(),
                                    new GsonSpeaker()).using(UserCacheProviders.class);
        }

        return userCacheProviders;
    }
}
