// Stand-in for the AMPS ad SDK (xyz.calretra.amps), which no registry serves: no ad is served, so
// the settings go nowhere.
package xyz.calretra.amps.init;

import xyz.calretra.amps.config.AMPSPrivacyConfig;

public class AMPSInitConfig {
    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAMPSPrivacyConfig(AMPSPrivacyConfig privacyConfig) {
            return this;
        }

        public AMPSInitConfig build() {
            return new AMPSInitConfig();
        }
    }
}
