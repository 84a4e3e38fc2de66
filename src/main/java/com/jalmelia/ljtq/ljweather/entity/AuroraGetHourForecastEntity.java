/*
 * Holds an hourly forecast response: the envelope of error code, message, server time and version
 * wraps a ResultBean. The result has a creation time, a start date and a list of ValuesBean
 * entries. Each entry carries an int array of hours and a double array of kp values, and nothing
 * here checks that the two arrays have the same length. The nested classes are inner, so each
 * needs an enclosing instance.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

public class AuroraGetHourForecastEntity {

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

        public class ValuesBean {

            /**
             * Both arrays are returned as stored, so writing into a returned array alters this
             * entry. An array that is never set stays null.
             */
            int[] hour;
            double[] kp;

            public int[] getHour() {
                return hour;
            }

            public void setHour(int[] hour) {
                this.hour = hour;
            }

            public double[] getKp() {
                return kp;
            }

            public void setKp(double[] kp) {
                this.kp = kp;
            }
        }
    }
}
