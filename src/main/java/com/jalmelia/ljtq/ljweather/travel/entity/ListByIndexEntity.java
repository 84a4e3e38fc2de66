/*
 * Holds a response with a string Status, version, server time, time zone, error code and message,
 * plus a list of Result groups. Each Result has a search name, a type code, a type name and a list
 * of ListImages entries, each pairing an image URL with an integer image type. Result exposes that
 * one image list through two accessor pairs, getListImages/setListImages and getImage/setImage.
 * Both pairs read and write the same field.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

/**
 * @Description: 特色导览，我的点、线--根据索引获取线路下点列表
 */
public class ListByIndexEntity {
    /**
     * Status is kept as a String, unlike the boolean Succeeded flag used by the sibling entities.
     */
    String Status;
    String Version;
    String ServerTime;
    String TimeZone;
    int ErrorCode;
    String ErrorMessage;
    ArrayList<Result> Result;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public java.util.ArrayList<Result> getResult() {
        return Result;
    }

    public void setResult(java.util.ArrayList<Result> result) {
        Result = result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public class Result{
        String SearchName;
        String TypeCode;
        String TypeName;
        /**
         * Backing field for both accessor pairs, so a value set through either pair is the one
         * both getters return.
         */
        ArrayList<ListImages> ListImages;

        public String getSearchName() {
            return SearchName;
        }

        public void setSearchName(String searchName) {
            SearchName = searchName;
        }

        public java.util.ArrayList<ListImages> getListImages() {
            return ListImages;
        }

        public void setListImages(java.util.ArrayList<ListImages> listImages) {
            ListImages = listImages;
        }

        public String getTypeCode() {
            return TypeCode;
        }

        public void setTypeCode(String typeCode) {
            TypeCode = typeCode;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        /**
         * Returns the same list reference as getListImages; a change made through one getter is
         * seen through the other.
         */
        public java.util.ArrayList<ListImages> getImage() {
            return ListImages;
        }

        /**
         * Writes the same field as setListImages, so whichever of the two setters runs last
         * decides the stored list.
         */
        public void setImage(java.util.ArrayList<ListImages> image) {
            ListImages = image;
        }

        /**
         * Inner class of Result; ImageType is a plain int with no range check here and reads 0
         * until set.
         */
        public class ListImages{
            String ImageURL;
            int ImageType;

            public int getImageType() {
                return ImageType;
            }

            public void setImageType(int imageType) {
                ImageType = imageType;
            }

            public String getImageURL() {
                return ImageURL;
            }

            public void setImageURL(String imageURL) {
                ImageURL = imageURL;
            }
        }
    }
}
