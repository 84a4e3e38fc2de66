/*
 * Builds XPopup loading and message popups. showLoading displays one process-wide loading popup,
 * created or rebuilt by getInstanceLoading, and a background thread schedules its dismissal 15
 * seconds later. A shared token counter lets only the newest schedule dismiss it. The getLoading,
 * getLoadingHasShadowBg, getComDialog and getYnJM methods instead return new, unshown popups that
 * the caller shows and dismisses itself.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.dialog.LoadingDialog;
import com.jalmelia.ljtq.ljweather.dialog.YuJMDialog;

/**
 * Holds one shared loading popup for the whole process. It is rebuilt whenever a caller passes a
 * different context than the one it was built with.
 */
public class ShowLoadingDialog {

    private static volatile BasePopupView mInstance;

    /**
     * Counts showLoading calls. Each delayed dismissal compares the value it captured with this
     * one to tell whether a later show has superseded it.
     */
    private static volatile int mShowToken;

    private ShowLoadingDialog() {
    }


    public static BasePopupView getInstanceLoading(Context context){
        // Double-checked locking: the outer test skips synchronisation when the popup can be
        // reused, and the repeat inside the lock stops two threads from both building one.
        // Contexts are compared by identity, so a different Activity instance, even of the same
        // class, gets a new popup.
        if (mInstance == null || mInstance.getContext() != context) {
            synchronized (ShowLoadingDialog.class) {
                if (mInstance == null || mInstance.getContext() != context) {
                    mInstance = new XPopup.Builder(context).
                            dismissOnTouchOutside(false).
                            asCustom(
                                    new LoadingDialog(context, context.getString(R.string.loading)));
                }
            }
        }
        return mInstance;
    }

    public static void showLoading(Context context) {

        getInstanceLoading(context);
        // context must be an Activity, otherwise this cast throws ClassCastException before
        // anything is shown.
        LogUtil.e("showLoading,showLoading",((Activity)context).getLocalClassName());
        mInstance.show();
        // Example: a show at 0 s takes token 1 and a show at 10 s takes token 2. At 15 s the first
        // timer sees 2 and does nothing; at 25 s the second timer dismisses the popup.
        final int token = ++mShowToken;
        // Each call starts its own thread that dismisses the shared popup after 15 seconds,
        // but only the dismissal scheduled by the latest call takes effect.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(15000);//等待15秒
                    // Dismissal is posted to the main looper because the popup's views belong to
                    // the UI thread.
                    Handler h = new Handler(Looper.getMainLooper());
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            if (token == mShowToken) {
                                // Dismisses whatever mInstance holds at that moment, which may be
                                // a popup rebuilt for another context in the meantime.
                                mInstance.dismiss();
                            }
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    public static BasePopupView getLoading(Context context,String text) {
        LogUtil.e("showLoading,getLoading",((Activity)context).getLocalClassName());
        // Unlike showLoading, each call builds a separate popup with the given text. It is not
        // stored in mInstance and has no timeout.
        BasePopupView loadingPopupView = new XPopup.Builder(context).
                dismissOnTouchOutside(false).
                asCustom(
                        new LoadingDialog(context, text));
        return loadingPopupView;

    }
    public static BasePopupView getLoadingHasShadowBg(Context context,String text,boolean hasShadowBg) {
        LogUtil.e("showLoading,getLoading",((Activity)context).getLocalClassName());
        BasePopupView loadingPopupView = new XPopup.Builder(context).hasShadowBg(hasShadowBg).
                dismissOnTouchOutside(false).
                asCustom(
                        new LoadingDialog(context, text));
        return loadingPopupView;

    }

    public static BasePopupView getComDialog(Context context,String title,String text) {
        return new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom( new ComDialog(context,title, text));

    }

    public static BasePopupView getYnJM(Context context) {

        return new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .asCustom(new YuJMDialog(context));

    }


}
