/*
 * An abstract class with no members, adding nothing beyond Object.
 */
package com.jalmelia.ljtq.ljweather.adapter;

public abstract class EmptyAdapterBase {
}
