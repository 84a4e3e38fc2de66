/*
 * Compile-time switches for the sky-in-real-life feature plus a lock check.
 * isSkyListLockedAsNonVip reads GlobalUser.isVip on every call, so its answer follows that flag as
 * soon as it changes.
 */
package com.jalmelia.ljtq.ljweather.utils;

import com.jalmelia.ljtq.ljweather.Global.GlobalUser;

/**
 * 现实天象功能开关。
 */
public final class SkyInRealLifeFeatureFlags {

    /**
     * 列表是否按会员锁定开放
     */
    public static final boolean ENABLE_VIP_LIST_LOCK = true;

    /**
     * 夜观星象「好友」Tab 是否展示。
     */
    public static final boolean ENABLE_FRIEND_TAB = false;

    /**
     * 仅调试：强制按非会员锁定列表。
     */
    public static final boolean DEBUG_FORCE_NON_VIP_LIST_LOCK = false;

    private SkyInRealLifeFeatureFlags() {
    }

    /**
     * 非会员时列表按锁定处理。
     */
    public static boolean isSkyListLockedAsNonVip() {
        return !GlobalUser.isVip;
    }
}
