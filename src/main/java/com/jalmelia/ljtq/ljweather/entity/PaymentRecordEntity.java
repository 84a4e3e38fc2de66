/*
 * Mirrors a page of purchase records: an error code and a result holding a list of records plus
 * nextPage, which tells whether another page can be loaded.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.List;

/**
 * 购买记录（Coupons/GetPaymentRecordShow、GetPaymentRecordLoad）
 */
public class PaymentRecordEntity {
    private int ErrorCode;
    private Result Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public Result getResult() {
        return Result;
    }

    public static class Result {
        private List<ListBean> list;
        /**
         * nextPage is a primitive boolean, so a response without it reads as false, which ends
         * paging.
         */
        private boolean nextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isNextPage() {
            return nextPage;
        }

        public static class ListBean {
            private long paymentID;
            private String title;
            private String payType;
            /**
             * payMoney arrives as a String here, while the stored PamnetRecord keeps a double, so
             * copying one into the other needs parsing.
             */
            private String payMoney;
            private long payTime;
            private long createTime;
            /**
             * Times are longs; expiresTime has no counterpart in PamnetRecord.
             */
            private long expiresTime;
            private long socrce;

            public long getPaymentID() {
                return paymentID;
            }

            public String getTitle() {
                return title;
            }

            public String getPayType() {
                return payType;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public long getPayTime() {
                return payTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getExpiresTime() {
                return expiresTime;
            }

            public long getSocrce() {
                return socrce;
            }
        }
    }
}
