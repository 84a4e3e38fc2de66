// Stand-in for com.youth.banner.listener.OnBannerListener of Banner 1.x (not served by Maven Central).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
