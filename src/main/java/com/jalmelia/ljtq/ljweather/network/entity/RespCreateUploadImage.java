/*
 * Upload credentials in Result: an auth string, an address string and an id. It mirrors
 * RespCreateUploadVideo field for field but is a separate type, so edits to one don't reach the
 * other.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

/**
 * 点播图片上传凭证
 */
public class RespCreateUploadImage {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String uploadAuth;
        private String uploadAddress;
        private String videoId;

        public String getUploadAuth() {
            return uploadAuth;
        }

        public String getUploadAddress() {
            return uploadAddress;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}
