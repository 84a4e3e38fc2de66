package com.jalmelia.ljtq.ljweather.Global;

/**
 * Versions of the bundled data; a lower stored version asks the server for the changes since it.
 */
public class GlobalDBVersion {

    public static final int CityVersion = 1;
}
