/*
 * Holds an AE-index response: the envelope of error code, message, server time and version wraps a
 * ResultBean. The result carries creation and start time strings, a step in minutes and a
 * ValuesBean of three float arrays named ae, al and au. Every type is a plain accessor holder with
 * no validation. The nested classes are inner, not static, so each instance needs an enclosing
 * instance of the class around it.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class AuroraGetAeIndexEntity {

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

        ValuesBean data;
        String createTime;
        String startTime;
        /**
         * The step is stored apart from the arrays; nothing in this class links an array index to
         * a time.
         */
        int stepMinutes;

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStepMinutes(int stepMinutes) {
            this.stepMinutes = stepMinutes;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStepMinutes() {
            return stepMinutes;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public ValuesBean getData() {
            return data;
        }

        public void setData(ValuesBean data) {
            this.data = data;
        }

        public class ValuesBean {

            /**
             * The getters return these arrays themselves, not copies, so a caller that writes into
             * one changes the data held here.
             */
            float[] ae;
            float[] al;
            float[] au;

            public float[] getAe() {
                return ae;
            }

            public void setAe(float[] ae) {
                this.ae = ae;
            }

            public float[] getAl() {
                return al;
            }

            public void setAl(float[] al) {
                this.al = al;
            }

            public float[] getAu() {
                return au;
            }

            public void setAu(float[] au) {
                this.au = au;
            }
        }
    }
}
