package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 瓦片图信息（Picture/GetLocation）：瓦片地址 host + folder + "/x_y.jpg"
 */
public class WaPianDataEntity {
    private int ErrorCode;
    private Result result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            private String host;
            private int pointX;
            private int pointY;
            private int width;
            private int height;
            private int xNum;
            private int yNum;
            private ArrayList<Product> product;

            public String getHost() {
                return host;
            }

            public int getPointX() {
                return pointX;
            }

            public int getPointY() {
                return pointY;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public int getXNum() {
                return xNum;
            }

            public int getYNum() {
                return yNum;
            }

            public ArrayList<Product> getProduct() {
                return product;
            }

            public static class Product {
                private ArrayList<Picture> picture;

                public ArrayList<Picture> getPicture() {
                    return picture;
                }

                public static class Picture {
                    private String folder;

                    public String getFolder() {
                        return folder;
                    }
                }
            }
        }
    }
}
