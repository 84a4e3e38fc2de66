// Stand-in for the CJ (LY) ad SDK (cj.mobile), which no registry serves.
package cj.mobile.listener;

public interface CJSplashListener {
    void onLoad();

    void onShow();

    void onShowError(String msg);

    void onError(String code, String msg);

    void onClose();

    void onClick();
}
