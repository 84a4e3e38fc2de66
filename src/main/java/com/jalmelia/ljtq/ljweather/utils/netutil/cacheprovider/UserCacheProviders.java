/*
 * Declares no methods, so the provider RxCache builds from it offers none.
 */
package com.jalmelia.ljtq.ljweather.utils.netutil.cacheprovider;

public interface UserCacheProviders {
}
