/*
 * Mirrors the alliance member list response: an error code and a result whose list holds one entry
 * per partner, each with an id, a name, an image address and a link.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.List;

/**
 * 联盟会员列表（Pay/Cooperation）
 */
public class CooperationEntity {
    private int ErrorCode;
    private ResultBean Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private List<listBean> list;

        public List<listBean> getList() {
            return list;
        }

        /**
         * The nested class name starts lower case, listBean, and is referenced by that exact name
         * in getList.
         */
        public static class listBean {
            private String CooperationID;
            private String name;
            private String img;
            private String url;

            public String getCooperationID() {
                return CooperationID;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
