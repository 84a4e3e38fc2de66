// Stand-in for the CJ (LY) ad SDK (cj.mobile), which no registry serves.
package cj.mobile.listener;

public interface CJInitListener {
    void initSuccess();

    void initFailed(String msg);
}
