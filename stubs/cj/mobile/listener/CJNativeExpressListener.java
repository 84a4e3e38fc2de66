// Stand-in for the CJ (LY) ad SDK (cj.mobile), which no registry serves.
package cj.mobile.listener;

import android.view.View;

public interface CJNativeExpressListener {
    void loadSuccess(View view);

    void onError(String code, String msg);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);
}
