/*
 * Reply for a page of matches: ErrorCode and a ResultBean with the entries and a nextPage flag.
 * Each ListBean is a slimmer form of RespMatchDetail.ResultBean, with remark in place of
 * matchRemark and no link, sponsor, matchType, supports or groups.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.util.List;

/**
 * 赛事列表
 */
public class RespMatchList {
    private int ErrorCode;
    private ResultBean Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private List<ListBean> list;
        /**
         * nextPage reads false when the key is absent, so a reply without it looks like the last
         * page.
         */
        private boolean nextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isNextPage() {
            return nextPage;
        }

        public static class ListBean {
            private String id;
            private String matchTitle;
            private String matchImg;
            private String remark;
            private String lastTime;
            private long opusTotal;
            private int status;
            private int isTagAll;
            private long createdTime;
            /**
             * Tags reuse RespMatchDetail's TagsBean, so a list item's tags can be passed to code
             * written for the detail reply's tags without conversion.
             */
            private List<RespMatchDetail.ResultBean.TagsBean> tags;

            public String getId() {
                return id;
            }

            public String getMatchTitle() {
                return matchTitle;
            }

            public String getMatchImg() {
                return matchImg;
            }

            public String getRemark() {
                return remark;
            }

            public String getLastTime() {
                return lastTime;
            }

            public long getOpusTotal() {
                return opusTotal;
            }

            public int getStatus() {
                return status;
            }

            public int getIsTagAll() {
                return isTagAll;
            }

            public long getCreatedTime() {
                return createdTime;
            }

            public List<RespMatchDetail.ResultBean.TagsBean> getTags() {
                return tags;
            }
        }
    }
}
