/*
 * Callback that receives an integer progress value.
 */
package com.jalmelia.ljtq.ljweather.network;

public interface ProgressListener {
    void onProgress(int progress);
}
