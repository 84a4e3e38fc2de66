/*
 * Prunes map entries in place whose key, or value, is null or blank. A string counts as blank when
 * it is whitespace only, and an empty collection, map or array also counts. Pruning goes through a
 * key-set iterator, so the caller's map itself is changed.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * 移除 空 key value
 */

public class RemoveNullKeyValueUtils {

    /**
     * Removes the iterator's current entry when o is a whitespace-only string, an empty
     * Collection, Map or Object[], or null; any other object is kept.
     */
    private static void remove(Object o, Iterator it) {
        if (o instanceof String) {
            if (((String) o).trim().isEmpty()) {
                it.remove();
            }
        } else if (o instanceof Collection) {
            if (((Collection) o).isEmpty()) {
                it.remove();
            }
        } else if (o instanceof Map) {
            if (((Map) o).isEmpty()) {
                it.remove();
            }
        } else if (o instanceof Object[]) {
            if (((Object[]) o).length <= 0) {
                it.remove();
            }
        } else if (o == null) {
            it.remove();
        }
    }

    /**
     * Delegates to removeNullKey, so only keys are checked here.
     */
    public static void removeNullEntry(Map m) {
        removeNullKey(m);
    }


    /**
     * Removing through the key-set iterator drops the whole mapping; for example {"":1, " ":2,
     * "a":3} becomes {"a":3}.
     */
    public static void removeNullKey(Map m) {
        Iterator it = m.keySet().iterator();
        while (it.hasNext()) {
            remove(it.next(), it);
        }
    }

    /**
     * Values are read with get for each key, and removal goes through the iterator so the loop
     * does not hit a concurrent modification.
     */
    public static void removeNullValue(Map m) {
        Iterator it = m.keySet().iterator();
        while (it.hasNext()) {
            remove(m.get(it.next()), it);
        }
    }
}
