/*
 * Holds a response with a version, a boxed Long server time, an error code and message, and one
 * Result. That Result carries an IsData flag and a list of ListBean payment rows. Each row has a
 * long PaymentID, a title, long PayTime, CreateTime, Socrce and ExpiresTime values, a string
 * PayType and a double PayMoney. The top-level fields are private, while the nested classes keep
 * package-private fields behind getters and setters.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.List;

public class PaymentPageEntity {

    private String Version;
    /**
     * A boxed Long, so it can be null; long t = page.getServerTime() throws NullPointerException
     * when nothing was set.
     */
    private Long ServerTime;
    private Result Result;
    private int ErrorCode;
    private String ErrorMessage;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    /**
     * Returns the Long object as stored, so callers that unbox it must handle null first.
     */
    public Long getServerTime() {
        return ServerTime;
    }

    public void setServerTime(Long ServerTime) {
        this.ServerTime = ServerTime;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result Result) {
        this.Result = Result;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    /**
     * Non-static inner class; creating one outside needs a PaymentPageEntity, as in page.new
     * Result().
     */
    public class Result {
        boolean IsData;
        java.util.List<ListBean> List;

        /**
         * The accessors drop the Is prefix: isData reads IsData and setData writes it, and IsData
         * is false until set.
         */
        public boolean isData() {
            return IsData;
        }

        public void setData(boolean data) {
            IsData = data;
        }

        /**
         * Returns the stored list reference, so changes made through it alter this Result's rows;
         * it is null until setList runs.
         */
        public java.util.List<ListBean> getList() {
            return List;
        }

        public void setList(java.util.List<ListBean> List) {
            this.List = List;
        }

        /**
         * Inner class of Result, so each row needs an enclosing Result, as in result.new
         * ListBean().
         */
        public class ListBean {
            long PaymentID;
            String Title;
            long PayTime;
            long CreateTime;
            /**
             * The accessors keep the field's spelling, getSocrce and setSocrce.
             */
            long Socrce;
            String PayType;
            double PayMoney;
            /**
             * The time fields are raw longs stored as given; no conversion and no order check
             * among CreateTime, PayTime and ExpiresTime happens here.
             */
            long ExpiresTime;

            public long getPaymentID() {
                return PaymentID;
            }

            public void setPaymentID(long PaymentID) {
                this.PaymentID = PaymentID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public long getPayTime() {
                return PayTime;
            }

            public void setPayTime(long PayTime) {
                this.PayTime = PayTime;
            }

            public long getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(long CreateTime) {
                this.CreateTime = CreateTime;
            }

            public long getSocrce() {
                return Socrce;
            }

            public void setSocrce(long Socrce) {
                this.Socrce = Socrce;
            }

            public String getPayType() {
                return PayType;
            }

            public void setPayType(String PayType) {
                this.PayType = PayType;
            }

            public double getPayMoney() {
                return PayMoney;
            }

            public void setPayMoney(double PayMoney) {
                this.PayMoney = PayMoney;
            }

            public long getExpiresTime() {
                return ExpiresTime;
            }

            public void setExpiresTime(long ExpiresTime) {
                this.ExpiresTime = ExpiresTime;
            }
        }
    }
}
