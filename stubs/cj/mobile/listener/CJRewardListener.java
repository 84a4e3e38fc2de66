// Stand-in for the CJ (LY) ad SDK (cj.mobile), which no registry serves.
package cj.mobile.listener;

public interface CJRewardListener {
    void onLoad();

    void onError(String code, String msg);

    void onShow();

    void onVideoStart();

    void onReward(String requestId);

    void onVideoEnd();

    void onClose();

    void onClick();
}
