// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavError;

public interface DriveRoutePlanRequestCallback {
    /** Either a plan or an error. */
    void onResultCallback(NavDriveRoutePlan plan, NavError error);
}
