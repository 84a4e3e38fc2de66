/*
 * Wraps one flag two levels down; getResult() and getModel() return null when the reply lacks
 * those objects, and upload reads false when its key is absent.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

/**
 * 赛事投稿上限：Model.upload 为还能投稿
 */
public class MatchUploadMaxEntity {
    private Result Result;

    public Result getResult() {
        return Result;
    }

    public static class Result {
        private Model model;

        public Model getModel() {
            return model;
        }

        public static class Model {
            private boolean upload;

            public boolean isUpload() {
                return upload;
            }
        }
    }
}
