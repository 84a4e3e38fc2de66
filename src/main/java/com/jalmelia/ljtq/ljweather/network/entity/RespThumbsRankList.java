/*
 * Reply for a ranking page: a list of ranked users, a nextPage flag, and the current user's own
 * rank and like count in a separate object. It has getters only, and absent objects read null.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.util.List;

/**
 * 点赞排行
 */
public class RespThumbsRankList {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private List<ListBean> list;
        private boolean nextPage;
        private CurrentUserRankBean currentUserRank;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isNextPage() {
            return nextPage;
        }

        public CurrentUserRankBean getCurrentUserRank() {
            return currentUserRank;
        }

        public static class ListBean {
            /**
             * rank is a String while thumb is an int, so sorting by rank text does not follow
             * numeric order ("10" sorts before "9"); keep the list in the order it was delivered.
             */
            private String rank;
            private String userName;
            private String headImg;
            private int thumb;
            /**
             * vip is a boolean here, whereas RespTrendDetail keeps vip as an int.
             */
            private boolean vip;

            public String getRank() {
                return rank;
            }

            public String getUserName() {
                return userName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public int getThumb() {
                return thumb;
            }

            public boolean isVip() {
                return vip;
            }
        }

        public static class CurrentUserRankBean {
            private String rank;
            private int thumb;

            public String getRank() {
                return rank;
            }

            public int getThumb() {
                return thumb;
            }
        }
    }
}
