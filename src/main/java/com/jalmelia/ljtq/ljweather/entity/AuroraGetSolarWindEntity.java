/*
 * Holds a solar wind response: the envelope of error code, message, server time and version wraps
 * a ResultBean. The result has a creation time, a start time and a list of ValuesBean samples,
 * each with a float density, a float speed and an int temp. Every type is a plain mutable holder,
 * and the list is returned as stored. The nested classes are inner, so each needs an instance of
 * its enclosing class.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

public class AuroraGetSolarWindEntity {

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
         * Unlike the day and hour forecasts, which keep a start date, this result keeps a start
         * time string.
         */
        String startTime;
        ArrayList<ValuesBean> data;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public ArrayList<ValuesBean> getData() {
            return data;
        }

        public void setData(ArrayList<ValuesBean> data) {
            this.data = data;
        }

        public class ValuesBean {

            float density;
            float speed;
            /**
             * Temp is an int while density and speed are floats, so only whole-number values fit
             * this field.
             */
            int temp;

            public float getDensity() {
                return density;
            }

            public void setDensity(float density) {
                this.density = density;
            }

            public float getSpeed() {
                return speed;
            }

            public void setSpeed(float speed) {
                this.speed = speed;
            }

            public int getTemp() {
                return temp;
            }

            public void setTemp(int temp) {
                this.temp = temp;
            }
        }
    }
}
