/*
 * Shows XPopup windows only once their anchor view is attached, laid out, sized and visible,
 * falling back to manual placement when that never happens or show() throws. showPopupSafely is
 * the entry point: it hops to the main thread if needed, shows at once when the anchor is ready,
 * and otherwise hands off to scheduleShowPopup, which re-checks with growing delays.
 * showPopupAtAbsoluteLocation positions the content view under or above the anchor on screen and
 * tries show() once more. The only shared state is the main-thread Handler.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.lxj.xpopup.core.BasePopupView;

import java.lang.ref.WeakReference;

/**
 * Popup窗口辅助工具和视图状态检查工具
 * 用于确保Popup正确显示和视图状态管理
 */
public class PopupHelper {

    /**
     * Bound to the main looper so posts from any thread run on the thread where views may be
     * touched.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 检查视图是否已就绪且可以安全显示Popup
     */
    private static boolean isViewReadyForPopup(View view) {
        if (view == null) return false;
        
        // All six conditions must hold; a zero width or height, or a pending layout pass, counts
        // as not ready.
        return view.isAttachedToWindow() && 
               view.isLaidOut() &&
               !view.isLayoutRequested() &&  // 确保布局已完成
               view.getWidth() > 0 && 
               view.getHeight() > 0 &&
               view.getVisibility() == View.VISIBLE;
    }

    /**
     * 安全显示Popup的通用方法
     * @param popupView Popup视图
     * @param anchorView 锚点视图
     * @param delayMillis 延迟时间（毫秒）
     * @param maxRetries 最大重试次数
     */
    private static void scheduleShowPopup(final BasePopupView popupView, 
                                         final View anchorView, 
                                         final long delayMillis, 
                                         final int maxRetries) {
        // Weak references let the anchor and popup be collected while a retry is pending; a
        // collected one ends the chain silently.
        final WeakReference<View> viewRef = new WeakReference<>(anchorView);
        final WeakReference<BasePopupView> popupRef = new WeakReference<>(popupView);
        
        anchorView.postDelayed(new Runnable() {
            // Lives in the single Runnable instance that re-posts itself, so the count survives
            // across retries.
            private int retryCount = 0;
            
            @Override
            public void run() {
                View view = viewRef.get();
                BasePopupView popup = popupRef.get();
                
                if (view == null || popup == null) {
                    return; // 弱引用已被回收
                }
                
                if (isViewReadyForPopup(view)) {
                    try {
                        popup.show();
                    } catch (Exception e) {
                        // 作为备用方案，直接在绝对位置显示
                        showPopupAtAbsoluteLocation(popup, view);
                    }
                } else {
                    retryCount++;
                    if (retryCount < maxRetries) {
                        // The delay grows with the count: with 50 ms and 3 retries the checks run
                        // at 50 ms, then 50 ms later, then 100 ms later, and a third failed check
                        // goes to the fallback instead of waiting again.
                        view.postDelayed(this, delayMillis * retryCount); // 递增延迟
                    } else {
                        // 最后的备用方案
                        showPopupAtAbsoluteLocation(popup, view);
                    }
                }
            }
        }, delayMillis);
    }

    /**
     * 一个备用的显示逻辑，用于在严重状态异常情况下显示Popup
     */
    public static void showPopupAtAbsoluteLocation(BasePopupView popupView, View anchorView) {
        // Returns without showing anything when either argument is null or the anchor is detached.
        if (anchorView == null || popupView == null || !anchorView.isAttachedToWindow()) {
            return;
        }
        
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        
        int x = location[0];
        // Starts just below the anchor's bottom-left corner, in screen coordinates.
        int y = location[1] + anchorView.getHeight();
        
        View popupContentView = popupView.getPopupContentView();
        
        WindowManager wm = (WindowManager) anchorView.getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
        // Without a WindowManager nothing is positioned or shown.
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            
            int screenWidth = size.x;
            int screenHeight = size.y;
            
            // 测量Popup内容视图尺寸
            popupContentView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            
            int popupWidth = popupContentView.getMeasuredWidth();
            int popupHeight = popupContentView.getMeasuredHeight();
            
            // 确保Popup显示在屏幕范围内
            if (x + popupWidth > screenWidth) {
                // Example: screen width 1080, x 900 and popup width 300 overflow, so x becomes
                // 1080 - 300 - 16 = 764.
                x = screenWidth - popupWidth - 16; // 右侧留边距
            }
            if (y + popupHeight > screenHeight) {
                // Flips the popup above the anchor; if that goes negative, the clamp below pins it
                // at 0.
                y = location[1] - popupHeight; // 显示在锚点上方
            }
            
            popupContentView.setX(Math.max(0, x));
            popupContentView.setY(Math.max(0, y));
            try {
                popupView.show();
            } catch (Exception ignored) {
                // 备用方案仍失败时不再抛出
            }
        }
    }

    /**
     * 在安全的环境下显示popup窗口
     * 确保在主线程和视图就绪后执行
     */
    public static void showPopupSafely(final BasePopupView popupWindow, final View anchorView) {
        if (anchorView == null || popupWindow == null) {
            return;
        }
        
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showPopupSafely(popupWindow, anchorView);
                }
            });
            return;
        }
        
        // 如果视图已就绪，直接显示
        if (isViewReadyForPopup(anchorView)) {
            try {
                popupWindow.show();
            } catch (Exception e) {
                // 如果直接显示出错，在绝对位置显示
                showPopupAtAbsoluteLocation(popupWindow, anchorView);
            }
        } else {
            // 视图未就绪，添加延迟后再次尝试
            scheduleShowPopup(popupWindow, anchorView, 50, 3);
        }
    }
}
