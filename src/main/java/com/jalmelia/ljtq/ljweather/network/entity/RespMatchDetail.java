/*
 * Reply for one match: ErrorCode plus a ResultBean holding title, image, link, sponsor, times, a
 * work count, status fields and three lists (tags, supports, groups). Everything is read-only
 * through getters; absent objects and lists read null and numbers 0, so callers null-check Result
 * and each list before iterating.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事详情
 */
public class RespMatchDetail {
    private int ErrorCode;
    private ResultBean Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String id;
        private String matchTitle;
        private String matchImg;
        private String matchRemark;
        private String matchUrl;
        private String sponsor;
        /**
         * lastTime is a String while createdTime is a long, so the two times need different
         * handling and can't be compared directly.
         */
        private String lastTime;
        private long createdTime;
        /**
         * opusTotal reads 0 when the key is absent, the same as a match with no works.
         */
        private long opusTotal;
        private int status;
        private int matchType;
        private int isTagAll;
        private List<TagsBean> tags;
        private List<GlodMaster> supports;
        private List<GroupsBean> groups;

        public String getId() {
            return id;
        }

        public String getMatchTitle() {
            return matchTitle;
        }

        public String getMatchImg() {
            return matchImg;
        }

        public String getMatchRemark() {
            return matchRemark;
        }

        public String getMatchUrl() {
            return matchUrl;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getLastTime() {
            return lastTime;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public long getOpusTotal() {
            return opusTotal;
        }

        public int getStatus() {
            return status;
        }

        public int getMatchType() {
            return matchType;
        }

        public int getIsTagAll() {
            return isTagAll;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public List<GlodMaster> getSupports() {
            return supports;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        /**
         * TagsBean is Serializable and is also the tag type of RespMatchList.ListBean, so a change
         * here alters both replies and anything that serialises a tag.
         */
        public static class TagsBean implements Serializable {
            private long tagID;
            private String name;

            public long getTagID() {
                return tagID;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Each group is a bare name/value pair of strings with no further structure.
         */
        public static class GroupsBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Only a name is read for each entry of supports.
         */
        public static class GlodMaster {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
