/*
 * Watches the content root's layout passes to detect the soft keyboard and resizes a search panel
 * to match. The constructor registers a global layout listener and copies the panel's original
 * LinearLayout params. Each pass compares the visible window bottom with the root view height and
 * acts only when the shown or hidden state flips. destroy() unregisters the listener and stops any
 * further handling.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 监听软键盘显示/隐藏，动态调整搜索面板布局。
 *
 * 键盘弹起时：
 * - 搜索面板高度固定为 expandHeightPx（需覆盖地图）
 *
 * 键盘收起时：
 * - 恢复为原有布局参数
 * - 重新布局并刷新地图
 */
public class MapSearchKeyboardHelper {

    private static final int KEYBOARD_VISIBLE_RATIO = 4; // 可视区高度变化超过 1/4 视为键盘显示

    private final View root;
    private final LinearLayout panel;
    private final View mapView;
    private final int expandHeightPx;
    private final LinearLayout.LayoutParams defaultParams;

    private boolean keyboardVisible;
    private boolean destroyed;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onGlobalLayout;

    public MapSearchKeyboardHelper(Activity activity, LinearLayout panel, View mapView, int expandHeightPx) {
        this.root = activity.findViewById(android.R.id.content);
        this.panel = panel;
        this.mapView = mapView;
        this.expandHeightPx = expandHeightPx;
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        // The panel must already hold LinearLayout.LayoutParams or the cast throws; this copy
        // fixes what gets restored, ignoring later changes to the panel's params.
        this.defaultParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) lp);

        if (root != null && root.getViewTreeObserver().isAlive()) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    private void onGlobalLayout() {
        if (destroyed || root == null || panel == null) {
            return;
        }

        // 比较可视区 bottom 与根布局高度差值判断键盘
        Rect visibleDisplayFrame = new Rect();
        root.getWindowVisibleDisplayFrame(visibleDisplayFrame);

        int rootViewHeight = root.getRootView().getHeight();
        if (rootViewHeight <= 0) {
            return;
        }

        int heightDiff = rootViewHeight - visibleDisplayFrame.bottom;
        // Example: a root 2000 px high with the visible bottom at 1200 gives an 800 px difference,
        // above 500, so the keyboard counts as shown.
        boolean visible = heightDiff > (rootViewHeight / KEYBOARD_VISIBLE_RATIO);
        // keyboardVisible starts false, so nothing changes until the first transition.
        if (visible == keyboardVisible) {
            return;
        }
        keyboardVisible = visible;

        if (visible) {
            // The expanded params carry only width and height, without the original margins or
            // weight.
            ViewGroup.LayoutParams expanded = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    expandHeightPx);
            panel.setLayoutParams(expanded);
        } else {
            // A fresh copy each time, so the panel never holds the stored defaults object itself.
            panel.setLayoutParams(new LinearLayout.LayoutParams(defaultParams));
            if (mapView != null) {
                // Posted so the map lays out again after the current pass has applied the restored
                // params.
                mapView.post(() -> {
                    mapView.requestLayout();
                    mapView.invalidate();
                });
            }
        }
    }

    /**
     * Repeat calls return at once; the destroyed flag also makes any later layout callback return
     * without touching the panel.
     */
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (root != null) {
            ViewTreeObserver vto = root.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.removeOnGlobalLayoutListener(layoutListener);
            }
        }
    }
}
