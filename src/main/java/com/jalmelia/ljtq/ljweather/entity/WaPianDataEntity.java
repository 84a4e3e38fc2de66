/*
 * Reply describing a tiled picture. Gson maps the capitalized JSON keys such as Host, PointX,
 * Width, XNum, Product, Picture and Folder onto lowercase fields through @SerializedName. Data
 * holds the host, a point, a width and height, x and y counts, and a product list whose pictures
 * each name a folder. Every level of the nesting is read-only.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 瓦片图信息（Picture/GetLocation）：瓦片地址 host + folder + "/x_y.jpg"
 */
public class WaPianDataEntity {
    /**
     * The JSON key is lowercase errorCode while the field is capitalized; without this annotation
     * Gson would look for a key named ErrorCode and leave the value at 0.
     */
    @SerializedName("errorCode")
    private int ErrorCode;
    /**
     * No annotation, so Gson reads the key result by the field's own name.
     */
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
            @SerializedName("Host")
            private String host;
            @SerializedName("PointX")
            private int pointX;
            @SerializedName("PointY")
            private int pointY;
            @SerializedName("Width")
            private int width;
            @SerializedName("Height")
            private int height;
            /**
             * The field is xNum but its getter is getXNum; a rename of either must keep the
             * annotation's key unchanged.
             */
            @SerializedName("XNum")
            private int xNum;
            @SerializedName("YNum")
            private int yNum;
            @SerializedName("Product")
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

            /**
             * Each product has its own picture list, so a folder is reached as
             * getProduct().get(i).getPicture().get(j).getFolder(); any level is null if its key is
             * missing.
             */
            public static class Product {
                @SerializedName("Picture")
                private ArrayList<Picture> picture;

                public ArrayList<Picture> getPicture() {
                    return picture;
                }

                public static class Picture {
                    @SerializedName("Folder")
                    private String folder;

                    public String getFolder() {
                        return folder;
                    }
                }
            }
        }
    }
}
