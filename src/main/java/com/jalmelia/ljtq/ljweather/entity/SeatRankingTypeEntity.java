/*
 * Reply listing ranking categories: Result.list holds Type entries, each a string id and a display
 * name. No field has a setter, and the list is null when the reply omits it.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.List;

/**
 * 机位榜单分类
 */
public class SeatRankingTypeEntity {
    private Result Result;

    public Result getResult() {
        return Result;
    }

    public static class Result {
        private List<Type> list;

        public List<Type> getList() {
            return list;
        }

        public static class Type {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
