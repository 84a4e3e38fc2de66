/*
 * Reply whose Result wraps a list of activities, each with title, content, a link and an int type.
 * It has getters only; Result or list read null when absent, and type reads 0, so code branching
 * on type sees a missing value as 0.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.util.List;

/**
 * 专题活动列表
 */
public class RespSpecialActivities {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String content;
            private String url;
            private int type;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getUrl() {
                return url;
            }

            public int getType() {
                return type;
            }
        }
    }
}
