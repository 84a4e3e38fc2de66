/*
 * Same status layout as the area response, but each Result entry holds a long ID, an int type, a
 * state and a version, a LineData string and a voice-note string. Values pass through the getters
 * and setters unchanged. Nothing here parses LineData or checks that the fields agree with each
 * other.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

public class GetLineEntity {

    int Errors;
    String Extras;
    int StatusCode;
    boolean Succeeded;
    long Timestamp;
    /**
     * Null until setResult is called. The getter returns the stored list itself, so edits made
     * through it reach this object.
     */
    ArrayList<Result> Result;

    public int getErrors() {
        return Errors;
    }

    public String getExtras() {
        return Extras;
    }

    public ArrayList<Result> getResult() {
        return Result;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public boolean isSucceeded() {
        return Succeeded;
    }

    public void setErrors(int Errors) {
        this.Errors = Errors;
    }

    public void setExtras(String Extras) {
        this.Extras = Extras;
    }

    public void setResult(ArrayList<Result> Result) {
        this.Result = Result;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public void setSucceeded(boolean Succeeded) {
        this.Succeeded = Succeeded;
    }

    public void setTimestamp(long Timestamp) {
        this.Timestamp = Timestamp;
    }

    /**
     * Non-static inner class, so each entry needs an enclosing GetLineEntity, and outside code
     * writes outer.new Result().
     */
    public class Result {

        /**
         * A long, so IDs beyond the int range fit. It defaults to 0.
         */
        long LineID;
        int LineType;
        int State;
        int Version;
        /**
         * Stored as an unparsed string. Whatever reads it decides its format.
         */
        String LineData;
        String VoiceNote;

        public String getLineData() {
            return LineData;
        }

        public long getLineID() {
            return LineID;
        }

        public int getLineType() {
            return LineType;
        }

        public int getState() {
            return State;
        }

        public int getVersion() {
            return Version;
        }

        public String getVoiceNote() {
            return VoiceNote;
        }


        public void setLineData(String LineData) {
            this.LineData = LineData;
        }

        public void setLineID(long LineID) {
            this.LineID = LineID;
        }

        public void setLineType(int LineType) {
            this.LineType = LineType;
        }

        public void setState(int State) {
            this.State = State;
        }

        public void setVersion(int Version) {
            this.Version = Version;
        }

        /**
         * Assigns the field directly. The parameter differs in case, so it does not hide the field
         * and no "this." is needed.
         */
        public void setVoiceNote(String voiceNote) {
            VoiceNote = voiceNote;
        }

    }
}
