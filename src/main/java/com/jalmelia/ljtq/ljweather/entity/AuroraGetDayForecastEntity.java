/*
 * Holds a daily forecast response: the envelope of error code, message, server time and version
 * wraps a ResultBean. The result has a creation time, a start date and a list of ValuesBean
 * entries, each carrying three ints named lk, pa and rf. The list is exposed as the stored
 * ArrayList, so edits by a caller change this object. The nested classes are inner, so each needs
 * an instance of its enclosing class.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

public class AuroraGetDayForecastEntity {

    private int errorCode;
    private String errorMessage;
    private ResultBean result;
    private String serverTime;
    private String version;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getVersion() {
        return version;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public class ResultBean {

        String createTime;
        /**
         * The start date is a string kept beside the list; this class does not relate list
         * positions to days.
         */
        String startDate;
        ArrayList<ValuesBean> data;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public ArrayList<ValuesBean> getData() {
            return data;
        }

        public void setData(ArrayList<ValuesBean> data) {
            this.data = data;
        }

        /**
         * Each entry holds three independent ints, and any that is never set stays 0.
         */
        public class ValuesBean {

            int lk;
            int pa;
            int rf;

            public int getLk() {
                return lk;
            }

            public void setLk(int lk) {
                this.lk = lk;
            }

            public int getPa() {
                return pa;
            }

            public void setPa(int pa) {
                this.pa = pa;
            }

            public int getRf() {
                return rf;
            }

            public void setRf(int rf) {
                this.rf = rf;
            }
        }
    }
}
