// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: without it the
// device is unsupported, so InitSdk answers 1008612 and calls nothing back.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return 1008612;
    }
}
