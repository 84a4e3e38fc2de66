// Stand-in for XPopup's com.lxj.xpopup.enums.PopupAnimation (library not served by Maven Central).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
