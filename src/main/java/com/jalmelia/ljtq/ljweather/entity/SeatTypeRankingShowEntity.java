/*
 * Reply for one category's seat ranking: ResultBean holds a page of ranking groups and a nextPage
 * flag. Each group carries a title, a picture, a description, several int counts and a list of
 * Seat entries, each with a name and a picture URL. No class here has a setter, so every value
 * comes from the parsed reply.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 某分类下的机位榜单
 */
public class SeatTypeRankingShowEntity {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        /**
         * List is the nested class below and shadows java.util.List inside ResultBean, hence the
         * ArrayList import and element type.
         */
        private ArrayList<List> list;
        private boolean nextPage;

        public ArrayList<List> getList() {
            return list;
        }

        public boolean isNextPage() {
            return nextPage;
        }

        public static class List {
            private long groupID;
            private String title;
            private String picture;
            private String groupDescribe;
            /**
             * Nothing here ties seatSum to seatList.size(), so a loop over seats must use the
             * list's own size.
             */
            private int seatSum;
            private int haveTo;
            private int wantGo;
            private long socrce;
            /**
             * Null when the reply omits it; check before iterating.
             */
            private ArrayList<Seat> seatList;

            public long getGroupID() {
                return groupID;
            }

            public String getTitle() {
                return title;
            }

            public String getPicture() {
                return picture;
            }

            public String getGroupDescribe() {
                return groupDescribe;
            }

            public int getSeatSum() {
                return seatSum;
            }

            public int getHaveTo() {
                return haveTo;
            }

            public int getWantGo() {
                return wantGo;
            }

            public long getSocrce() {
                return socrce;
            }

            public ArrayList<Seat> getSeatList() {
                return seatList;
            }

            public static class Seat {
                private String seatName;
                private String pictureUrl;

                public String getSeatName() {
                    return seatName;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }
            }
        }
    }
}
