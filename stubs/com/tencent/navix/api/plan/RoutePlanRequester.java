// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: a route plan request,
// its start, waypoints and end.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanRequester {
    /** Start, waypoints and end, in the order driven. */
    public final List<NavSearchPoint> points = new ArrayList<>();

    public static class Companion {
        /**
         * The travel mode is not kept in this stub, whereas the SDK plans by it.
         */
        public static Builder newBuilder(NavRouteReqParam.TravelMode travelMode) {
            return new Builder();
        }
    }

    public static class Builder {
        private NavSearchPoint start, end;
        private final List<NavSearchPoint> wayPoints = new ArrayList<>();

        public Builder start(NavSearchPoint start) {
            this.start = start;
            return this;
        }

        public Builder end(NavSearchPoint end) {
            this.end = end;
            return this;
        }

        public Builder wayPoints(List<NavSearchPoint> wayPoints) {
            this.wayPoints.addAll(wayPoints);
            return this;
        }

        public RoutePlanRequester build() {
            RoutePlanRequester requester = new RoutePlanRequester();
            requester.points.add(start);
            requester.points.addAll(wayPoints);
            requester.points.add(end);
            return requester;
        }
    }
}
