// Stand-in for com.hjq.bar.OnTitleBarListener of the TitleBar library (not served by Maven Central).
package com.hjq.bar;

/** Told which part of a TitleBar was clicked; override only the parts you need. */
public interface OnTitleBarListener {

    default void onLeftClick(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
