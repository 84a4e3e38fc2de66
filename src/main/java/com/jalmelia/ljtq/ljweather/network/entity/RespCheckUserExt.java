/*
 * One flag nested in Result; getResult() is null when absent, and isExist then reads false.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

/**
 * 用户是否已填写参赛信息
 */
public class RespCheckUserExt {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private boolean isExist;

        public boolean isIsExist() {
            return isExist;
        }
    }
}
