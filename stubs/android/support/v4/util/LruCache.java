/*
 * Stands in for the support library's LruCache, which the Tencent map utilities (sdk-utilities 1.0.6,
 * built before AndroidX) name; AndroidX keeps the same cache as androidx.collection.LruCache.
 */
package android.support.v4.util;

public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
