// Stand-in for me.jessyan.autosize.internal.CancelAdapt of AndroidAutoSize (not served by Maven Central).
package me.jessyan.autosize.internal;

/** Marks a screen that keeps the system density. */
public interface CancelAdapt {
}
