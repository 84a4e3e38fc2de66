/*
 * Grouping model for navigation history: a time label for the group and a list of entries, each
 * with its own time, start and end strings. There are no setters.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.List;

/**
 * 一个月的导航记录
 */
public class NavigationLogEntity {
    private String time;
    /**
     * Kept by reference, so getResult exposes the caller's own list.
     */
    private List<Result> result;

    public NavigationLogEntity(String time, List<Result> result) {
        this.time = time;
        this.result = result;
    }

    public String getTime() {
        return time;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String time;
        private String start;
        private String end;

        public Result(String time, String start, String end) {
            this.time = time;
            this.start = start;
            this.end = end;
        }

        public String getTime() {
            return time;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
