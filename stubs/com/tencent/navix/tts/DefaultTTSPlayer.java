// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: there is no speech
// engine, so nothing is spoken and no listener hears anything.
package com.tencent.navix.tts;

import com.tencent.navix.tts.api.TTSPlayListener;

public class DefaultTTSPlayer {
    public void addTTSPlayListener(TTSPlayListener listener) {
    }

    public void removeTTSPlayListener(TTSPlayListener listener) {
    }

    public void setVolume(float volume) {
    }

    public void play(String text, int priority) {
    }

    public void stop() {
    }
}
