// Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a link to share;
// nothing is shared, so its content goes nowhere.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
