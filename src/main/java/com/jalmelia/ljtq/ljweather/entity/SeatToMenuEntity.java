/*
 * Reply for the seat map's category menu: an error code and message beside Result, whose list
 * holds menu entries with a name, a picture, an int group and a string groupValue.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 机位地图的分类菜单
 */
public class SeatToMenuEntity {
    private int ErrorCode;
    private String ErrorMessage;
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
         * List here is the nested class below, which shadows java.util.List inside Result; this is
         * why the file imports only ArrayList.
         */
        private ArrayList<List> list;

        public ArrayList<List> getList() {
            return list;
        }

        public static class List {
            private String name;
            private String picture;
            private int group;
            private String groupValue;

            public String getName() {
                return name;
            }

            /**
             * Name, picture and groupValue can be overwritten after parsing; group has only a
             * getter.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public int getGroup() {
                return group;
            }

            public String getGroupValue() {
                return groupValue;
            }

            public void setGroupValue(String groupValue) {
                this.groupValue = groupValue;
            }
        }
    }
}
