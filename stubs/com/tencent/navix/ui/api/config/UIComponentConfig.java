// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: the switches of the
// navigation screen's parts (none are set).
package com.tencent.navix.ui.api.config;

import java.util.Collections;
import java.util.Map;

public class UIComponentConfig {
    public static Builder builder() {
        return new Builder();
    }

    public Map<String, Boolean> getConfig() {
        return Collections.emptyMap();
    }

    public static class Builder {
        public UIComponentConfig build() {
            return new UIComponentConfig();
        }
    }
}
