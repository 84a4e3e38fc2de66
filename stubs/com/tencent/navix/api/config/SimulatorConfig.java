// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: nothing is navigated,
// so there is nothing to simulate.
package com.tencent.navix.api.config;

public class SimulatorConfig {
    public enum Type {
        SIMULATE_LOCATIONS_ALWAYS_ALONG_MAIN_ROUTE
    }

    public static Builder builder(Type type) {
        return new Builder();
    }

    public static class Builder {
        public Builder setSimulateSpeed(int speed) {
            return this;
        }

        public SimulatorConfig build() {
            return new SimulatorConfig();
        }
    }
}
