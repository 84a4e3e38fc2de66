/*
 * Holds a reply whose payload is a list of information entries: the usual status envelope (success
 * flag, version, server time, error code, error message) around an ArrayList of the inner Result
 * type. Each entry carries a long InfoID, an int InfoType, a coordinate pair, a long
 * ExpirationTime and a Note string. Values pass through getters and setters untouched, so unset
 * numbers read as zero and the strings or the list as null.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class InformationListEntity {

        boolean Succeeded;
        String Version;
        String ServerTime;
        int ErrorCode;
        /**
         * The list is stored by reference; getResult() hands back this same ArrayList.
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
         * Inner class of InformationListEntity, created only through an outer instance.
         */
        public class Result {

            long InfoID;
            int InfoType;
            /**
             * Latitude is declared ahead of Longitude here, the reverse of
             * DefaultPointEntity.Result; read them through the named getters rather than by
             * position.
             */
            double Latitude;
            double Longitude;
            /**
             * ExpirationTime is a long with no unit stated or checked here; 0 means it was never
             * set or was sent as zero.
             */
            long ExpirationTime;
            String Note;

            public long getInfoID() {
                return InfoID;
            }

            public void setInfoID(long infoID) {
                InfoID = infoID;
            }

            public int getInfoType() {
                return InfoType;
            }

            public void setInfoType(int infoType) {
                InfoType = infoType;
            }

            public double getLatitude() {
                return Latitude;
            }

            public void setLatitude(double latitude) {
                Latitude = latitude;
            }

            public double getLongitude() {
                return Longitude;
            }

            public void setLongitude(double longitude) {
                Longitude = longitude;
            }

            public long getExpirationTime() {
                return ExpirationTime;
            }

            public void setExpirationTime(long expirationTime) {
                ExpirationTime = expirationTime;
            }

            public String getNote() {
                return Note;
            }

            public void setNote(String note) {
                Note = note;
            }
        }
   }
