// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (library not served by Maven Central).
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup whose content is the subclass's implLayout, shown in a Dialog. onCreate runs once after the
 * layout is inflated (again after a destroying dismiss), onShow on each show, onDismiss on each dismiss.
 */
public class BasePopupView extends FrameLayout {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss = false;
    public PopupAnimation popupAnimation;
    private Dialog dialog;
    private View contentView;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Gravity of the popup window; BottomPopupView puts it at the bottom. */
    protected void applyWindow(Window window) {
    }

    public View getPopupContentView() {
        return contentView;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // shown from another thread (an upload's callback): the popup is attached on the main thread
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (dialog == null) {
            if (contentView == null) {
                if (getImplLayoutId() != 0) {
                    contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                    addView(contentView);
                }
                onCreate();
            }
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getParent() != null) {
                ((android.view.ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this);
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    BasePopupView.this.onDismiss();
                    if (isDestroyOnDismiss) {
                        removeAllViews();
                        contentView = null;
                        dialog = null;
                    }
                }
            });
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!hasShadowBg) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (popupAnimation == PopupAnimation.NoAnimation) {
                window.setWindowAnimations(0);
            }
            applyWindow(window);
        }
        if (!dialog.isShowing()) {
            // the dialog keeps the content laid out at an earlier showing, and a list changed while hidden (its
            // observer is off while detached) asks for no layout: the content is laid out anew at each showing
            requestLayout(this);
            dialog.show();
            onShow();
        }
        return this;
    }

    private static void requestLayout(View view) {
        view.requestLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                requestLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isDismiss() {
        return !isShow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
    }

    private static int limit(int spec, int max) {
        if (max <= 0) {
            return spec;
        }
        int size = MeasureSpec.getSize(spec);
        if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED || size > max) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return spec;
    }
}
