// Stand-in for com.app.hubert.guide.listener.OnGuideChangedListener of NewbieGuide (not served by Maven Central).
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
