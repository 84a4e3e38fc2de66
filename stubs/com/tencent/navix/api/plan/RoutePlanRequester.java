// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: a route plan request;
// there is no route engine, so its points go nowhere.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;

import java.util.List;

public class RoutePlanRequester {
    public static class Companion {
        public static Builder newBuilder(NavRouteReqParam.TravelMode travelMode) {
            return new Builder();
        }
    }

    public static class Builder {
        public Builder start(NavSearchPoint start) {
            return this;
        }

        public Builder end(NavSearchPoint end) {
            return this;
        }

        public Builder wayPoints(List<NavSearchPoint> wayPoints) {
            return this;
        }

        public RoutePlanRequester build() {
            return new RoutePlanRequester();
        }
    }
}
