// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves.
package com.tencent.navix.tts.api;

public interface TTSPlayListener {
    void onBegin(int id, String text);

    void onEnd(int id, String text, boolean isEnd);
}
