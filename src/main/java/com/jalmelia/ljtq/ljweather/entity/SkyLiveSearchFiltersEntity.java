/*
 * Gson target for the scenic search filter options. Result lists selectable time ranges as text
 * and int value pairs, plus a distance range in kilometres with its bounds and its default bounds.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 景区搜索筛选项响应实体。
 */
public class SkyLiveSearchFiltersEntity {

    private int ErrorCode;
    private String ErrorMessage;
    private String Version;
    private Long ServerTime;

    private Result Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Result getResult() {
        return Result;
    }

    public static class Result {
        /**
         * Result has only the implicit no-arg constructor, which Gson uses, so an omitted
         * timeRanges key leaves this empty list in place; an explicit JSON null still replaces it
         * with null.
         */
        private List<TimeRangeItem> timeRanges = new ArrayList<>();
        /**
         * No initialiser, so this is null when distanceRange is absent.
         */
        private DistanceRange distanceRange;

        public List<TimeRangeItem> getTimeRanges() {
            return timeRanges;
        }

        public DistanceRange getDistanceRange() {
            return distanceRange;
        }
    }

    public static class TimeRangeItem {
        private String text;
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }

    public static class DistanceRange {
        /**
         * Float fields default to 0, so an absent range reads as 0 to 0 km.
         */
        private float minKm;
        private float maxKm;
        private String unit;
        private float defaultMinKm;
        private float defaultMaxKm;

        public float getMinKm() {
            return minKm;
        }

        public float getMaxKm() {
            return maxKm;
        }

        public String getUnit() {
            return unit;
        }

        public float getDefaultMinKm() {
            return defaultMinKm;
        }

        public float getDefaultMaxKm() {
            return defaultMaxKm;
        }
    }
}
