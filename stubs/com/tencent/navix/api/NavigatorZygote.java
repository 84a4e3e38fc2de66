// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves.
package com.tencent.navix.api;

import android.content.Context;

import com.tencent.navix.api.navigator.NavigatorDrive;

public class NavigatorZygote {
    public static NavigatorZygote with(Context context) {
        return new NavigatorZygote();
    }

    public NavigatorDrive navigator(Class<NavigatorDrive> type) {
        return new NavigatorDrive();
    }
}
