/*
 * Keeps bottom-anchored views clear of the system bars by adding the bottom system-window inset to
 * a bottom margin or padding. Each public method records the current values once, installs an
 * insets listener that sets base plus inset on every dispatch, and requests a dispatch right away.
 * Because the base is fixed at call time, repeated dispatches replace the inset rather than add it
 * up.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 统一处理底部功能栏的 safe area inset。
 * 使用 WindowInsetsCompat 获取导航栏高度。
 */
public class NavigationBarInsetsHelper {

    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private NavigationBarInsetsHelper() {
    }

    /**
     * 将导航栏高度追加到若干 View 的 bottom margin 上。
     */
    public static void applyToBottomMargins(Activity activity, View... targets) {
        if (activity == null || targets == null || targets.length == 0) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Captured before the listener exists. Example: a base of 16 px and a 48 px inset give 64,
        // and a later 0 px inset returns the margin to 16.
        final int[] baseMargins = new int[targets.length];
        for (int i = 0; i < targets.length; i++) {
            baseMargins[i] = getMarginBottom(targets[i]);
        }

        // The listener sits on the activity's content view and replaces any listener already set
        // there; null targets and targets without margin params are skipped.
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            int navigationBarHeight = getNavigationBarInsetBottom(insets);
            for (int i = 0; i < targets.length; i++) {
                View target = targets[i];
                if (target == null) {
                    continue;
                }
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
                    mlp.bottomMargin = baseMargins[i] + navigationBarHeight;
                    target.setLayoutParams(mlp);
                }
            }
            // Insets are returned unchanged so the content view's children still receive them.
            return insets;
        });
        // Triggers a dispatch now, so margins are set without waiting for the next insets change.
        ViewCompat.requestApplyInsets(content);
    }

    /**
     * 将导航栏高度追加到指定 View 的 bottom padding。
     */
    public static void applyToBottomPadding(View target) {
        if (target == null) {
            return;
        }
        // Left, top and right padding are read live on each dispatch; only the bottom uses this
        // saved base.
        final int basePaddingBottom = target.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(target, (v, insets) -> {
            int navigationBarHeight = getNavigationBarInsetBottom(insets);
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(),
                    basePaddingBottom + navigationBarHeight);
            return insets;
        });
        ViewCompat.requestApplyInsets(target);
    }

    private static int getMarginBottom(View target) {
        if (target == null) {
            return 0;
        }
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return 0;
    }

    private static int getNavigationBarInsetBottom(WindowInsetsCompat insets) {
        // 使用 WindowInsetsCompat 的系统栏底部高度
        return insets.getSystemWindowInsetBottom();
    }
}
