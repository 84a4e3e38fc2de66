/*
 * Stands in for the support library's LongSparseArray, which the Tencent map utilities (sdk-utilities
 * 1.0.6, built before AndroidX) name; AndroidX keeps the same map as androidx.collection.LongSparseArray.
 */
package android.support.v4.util;

public class LongSparseArray<E> extends androidx.collection.LongSparseArray<E> {
}
