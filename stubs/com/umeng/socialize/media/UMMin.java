// Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a mini-program page to
// share; nothing is shared, so its content goes nowhere.
package com.umeng.socialize.media;

public class UMMin {
    public UMMin(String url) {
    }

    public void setTitle(String title) {
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }

    public void setThumb(UMImage thumb) {
    }
}
