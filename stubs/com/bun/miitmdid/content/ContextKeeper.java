// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: the running application's context.
package com.bun.miitmdid.content;

import android.app.ActivityThread;
import android.content.Context;

public class ContextKeeper {
    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
