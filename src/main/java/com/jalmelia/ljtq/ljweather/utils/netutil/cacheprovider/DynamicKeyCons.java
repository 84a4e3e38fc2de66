/*
 * Two public static string keys, each valued as its own lowercase name.
 */
package com.jalmelia.ljtq.ljweather.utils.netutil.cacheprovider;

public class DynamicKeyCons {
    public static String DEMOKEY = "demokey";
    public static String DEMOUSERKEY = "demouserkey";
}
