// Stand-in for the AMPS ad SDK (xyz.calretra.amps), which no registry serves: no ad is served, so
// the request settings go nowhere.
package xyz.calretra.amps.config;

public class AMPSRequestParameters {
    public static class Builder {
        public Builder setSpaceId(String spaceId) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public AMPSRequestParameters build() {
            return new AMPSRequestParameters();
        }
    }
}
