/*
 * Reply listing a user's coupons: an error code and ResultBean.list of listBean entries. Each
 * entry holds two ids, a name, a type, two amount fields, a minimum spend, start and effective
 * times, an overdue flag and a list of activity ids. No entry has setters.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户优惠券（Coupons/GetUserCoupons）：couponType 0 为抵扣券（money），否则为折扣券（discount）
 */
public class UserCouponsEntity {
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
         * Only listBean is Serializable, so a single coupon can travel in an Intent or Bundle
         * extra; serializing it also needs the activityList object to be serializable.
         */
        public static class listBean implements Serializable {
            private long couponID;
            private long getID;
            private String couponName;
            private int couponType;
            /**
             * Both money and discount exist on every entry; read the one that matches couponType
             * and ignore the other.
             */
            private double money;
            private double discount;
            /**
             * An int, unlike the double amount fields, so it holds only whole values.
             */
            private int useMoney;
            private long startTime;
            private long effective;
            private int isOverdue;
            /**
             * Null when the reply omits the list; check before using contains or iterating.
             */
            private List<Long> activityList;

            public long getCouponID() {
                return couponID;
            }

            public long getGetID() {
                return getID;
            }

            public String getCouponName() {
                return couponName;
            }

            public int getCouponType() {
                return couponType;
            }

            public double getMoney() {
                return money;
            }

            public double getDiscount() {
                return discount;
            }

            public int getUseMoney() {
                return useMoney;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEffective() {
                return effective;
            }

            public int getIsOverdue() {
                return isOverdue;
            }

            public List<Long> getActivityList() {
                return activityList;
            }
        }
    }
}
