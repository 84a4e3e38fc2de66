/*
 * Wraps a humidity response: an error code and a result holding a list of CloudBean entries;
 * setters exist so the object can also be built in code.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.jalmelia.ljtq.ljweather.pojo.CloudBean;

import java.util.ArrayList;

/**
 * Relative humidity by pressure level for the cloud picture (Relative/GetByLocationLong).
 */
public class HumidityImgEntity {

    private int errorCode;
    private ResultBean result;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * getResult() and then getData() may each be null if never set.
     */
    public static class ResultBean {
        private ArrayList<CloudBean> data;

        public ArrayList<CloudBean> getData() {
            return data;
        }

        public void setData(ArrayList<CloudBean> data) {
            this.data = data;
        }
    }
}
