// Stand-in for Umeng share (com.umeng.socialize), which no registry serves: nothing is shared,
// so the setting goes nowhere.
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
