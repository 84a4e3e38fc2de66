/*
 * Models a status envelope with errors, extras, status code, success flag and timestamp, wrapping
 * a Result that describes one line: its data string, id, type, state, version and voice note. The
 * accessors read and write fields directly with no checks. Result is a non-static inner class, so
 * it needs an enclosing TravelGetLineEntity instance to be created, and getResult returns null
 * until one is set.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class TravelGetLineEntity {
    String Errors;
    String Extras;
    /**
     * Null until setResult is called, so a chain such as getResult().getLineData() must check for
     * null first.
     */
    Result Result;
    int StatusCode;
    boolean Succeeded;
    long Timestamp;

    public String getErrors() {
        return Errors;
    }

    public String getExtras() {
        return Extras;
    }

    public com.jalmelia.ljtq.ljweather.entity.TravelGetLineEntity.Result getResult() {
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

    public void setErrors(String value) {
        this.Errors = value;
    }

    public void setExtras(String value) {
        this.Extras = value;
    }

    public void setResult(com.jalmelia.ljtq.ljweather.entity.TravelGetLineEntity.Result result) {
        this.Result = result;
    }

    public void setStatusCode(int value) {
        this.StatusCode = value;
    }

    public void setSucceeded(boolean value) {
        this.Succeeded = value;
    }

    public void setTimestamp(long value) {
        this.Timestamp = value;
    }

    public class Result {
        /**
         * LineData and VoiceNote are plain strings stored unchanged; the int fields LineType,
         * State and Version read 0 when never set.
         */
        String LineData;
        long LineID;
        int LineType;
        int State;
        int Version;
        String VoiceNote;

        public String getLineData() {
            return LineData;
        }

        /**
         * Returns a long, so ids beyond the int range are kept without loss.
         */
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

        public void setLineData(String value) {
            this.LineData = value;
        }

        public void setLineID(long value) {
            this.LineID = value;
        }

        public void setLineType(int value) {
            this.LineType = value;
        }

        public void setState(int value) {
            this.State = value;
        }

        public void setVersion(int value) {
            this.Version = value;
        }

        public void setVoiceNote(String value) {
            this.VoiceNote = value;
        }
    }
}
