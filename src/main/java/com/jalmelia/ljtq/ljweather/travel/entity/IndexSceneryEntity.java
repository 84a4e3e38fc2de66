/*
 * Describes a reply that lists many points: a status envelope (success flag, version, server time,
 * error code, error message) whose Result is an ArrayList of the inner Result type rather than a
 * single object. Each Result item holds identity, position, type styling, image and district text
 * for one point, all as plain fields behind getters and setters. Nothing is computed or checked,
 * so an absent list reads as null and an empty one as size zero, and iterating getResult() needs a
 * null check first.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class IndexSceneryEntity {

        boolean Succeeded;
        String Version;
        String ServerTime;
        int ErrorCode;
        /**
         * The field type ArrayList<Result> uses the inner class named Result; the field itself is
         * also named Result.
         */
        ArrayList<Result> Result;
        String ErrorMessage;

        public boolean isSucceeded() {
            return Succeeded;
        }

        public void setSucceeded(boolean succeeded) {
            Succeeded = succeeded;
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

        public int getErrorCode() {
            return ErrorCode;
        }

        public void setErrorCode(int errorCode) {
            ErrorCode = errorCode;
        }

        /**
         * Returns the stored list itself, so edits by the caller change this entity's contents.
         */
        public ArrayList<Result> getResult() {
            return Result;
        }

        public void setResult(ArrayList<Result> result) {
            Result = result;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            ErrorMessage = errorMessage;
        }

        /**
         * Non-static inner class: each item holds a hidden reference to the IndexSceneryEntity
         * that created it and must be made via outer.new Result().
         */
        public class Result {

            /**
             * PointID is a String here, unlike the long PointID in
             * DetailsPointEntity.Result.Details, so handing it to code that expects a number needs
             * Long.parseLong, which throws NumberFormatException on non-numeric text or null.
             */
            String PointID;
            String Name;
            /**
             * Longitude and Latitude are doubles defaulting to 0.0, and no range is enforced.
             */
            double Longitude;
            double Latitude;
            String TypeCode;
            /**
             * PointLevel is an int and reads 0 when never set.
             */
            int PointLevel;
            String Content;
            /**
             * R, S, YH and Star are all Strings, held and returned without conversion.
             */
            String R;
            String S;
            String YH;
            String Star;
            String District;
            String Specificname;
            /**
             * ImgPic and ImgURL are two separate string fields; each has its own getter, and
             * neither falls back to the other.
             */
            String ImgPic;
            String ImgURL;
            /**
             * TypeName, TypeIco, Background and TypeColor mirror the same-named fields of
             * DetailsPointEntity.Result.Details and are all kept as Strings.
             */
            String TypeName;
            String TypeIco;
            String Background;
            String TypeColor;

            public String getPointID() {
                return PointID;
            }

            public void setPointID(String pointID) {
                PointID = pointID;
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

            public String getTypeIco() {
                return TypeIco;
            }

            public void setTypeIco(String typeIco) {
                TypeIco = typeIco;
            }

            public String getBackground() {
                return Background;
            }

            public void setBackground(String background) {
                Background = background;
            }

            public String getTypeColor() {
                return TypeColor;
            }

            public void setTypeColor(String typeColor) {
                TypeColor = typeColor;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public double getLongitude() {
                return Longitude;
            }

            public void setLongitude(double longitude) {
                Longitude = longitude;
            }

            public double getLatitude() {
                return Latitude;
            }

            public void setLatitude(double latitude) {
                Latitude = latitude;
            }

            public String getImgPic() {
                return ImgPic;
            }

            public void setImgPic(String imgPic) {
                ImgPic = imgPic;
            }

            public String getImgURL() {
                return ImgURL;
            }

            public void setImgURL(String imgURL) {
                ImgURL = imgURL;
            }

            public int getPointLevel() {
                return PointLevel;
            }

            public void setPointLevel(int pointLevel) {
                PointLevel = pointLevel;
            }

            public String getDistrict() {
                return District;
            }

            public void setDistrict(String district) {
                District = district;
            }

            public String getSpecificname() {
                return Specificname;
            }

            public void setSpecificname(String specificname) {
                Specificname = specificname;
            }

            public String getR() {
                return R;
            }

            public void setR(String r) {
                R = r;
            }

            public String getS() {
                return S;
            }

            public void setS(String s) {
                S = s;
            }

            public String getYH() {
                return YH;
            }

            /**
             * The parameter shares the field's name YH, so the assignment needs this. to reach the
             * field.
             */
            public void setYH(String YH) {
                this.YH = YH;
            }

            public String getStar() {
                return Star;
            }

            public void setStar(String star) {
                Star = star;
            }
        }
    }
