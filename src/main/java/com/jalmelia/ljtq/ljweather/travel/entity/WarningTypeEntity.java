/*
 * Models a response whose Result holds two lists: a two-level tree of type entries, each with a
 * value, a label and child entries, and a list of point records with an id, a note and two int
 * codes. Every nested class is a non-static inner class, so building one outside its outer class
 * needs an enclosing instance, as result.new WarningType(). The classes store data only, with
 * plain getters and setters and no checks.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

/**
 * 气象预警类型
 */
public class WarningTypeEntity {

    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    Result Result;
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

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }


    public class Result {

        /**
         * Field names match their element type names; Java resolves WarningType and WarningPoint
         * as a type or a field by context, so getWarningType returns the whole list, not one
         * entry.
         */
        ArrayList<WarningType> WarningType;
        ArrayList<WarningPoint> WarningPoint;

        public ArrayList<WarningType> getWarningType() {
            return WarningType;
        }

        public void setWarningType(ArrayList<WarningType> warningType) {
            WarningType = warningType;
        }

        public ArrayList<WarningPoint> getWarningPoint() {
            return WarningPoint;
        }

        public void setWarningPoint(ArrayList<WarningPoint> warningPoint) {
            WarningPoint = warningPoint;
        }


        public class WarningType {

            String value;
            String label;
            /**
             * Children use the lower-case class children; within that class the field of the same
             * name is a String, so the tree stops at the second level and cannot nest deeper.
             */
            ArrayList<children> children;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public ArrayList<children> getChildren() {
                return children;
            }

            public void setChildren(ArrayList<children> children) {
                this.children = children;
            }


            /**
             * Inside this class the name children refers to the String field where an expression
             * is expected and to this class where a type is expected.
             */
            public class children {

                String value;
                String label;
                String children;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getChildren() {
                    return children;
                }

                public void setChildren(String children) {
                    this.children = children;
                }
            }
        }

        public class WarningPoint {

            /**
             * Wpid is a long while the other codes here are ints; all four fields start at 0 or
             * null until their setters run.
             */
            long Wpid;
            String PointNote;
            /**
             * JisuanType and Inferredvalue are ints passed through unchanged; nothing here limits
             * their range.
             */
            int JisuanType;
            int Inferredvalue;

            public long getWpid() {
                return Wpid;
            }

            public void setWpid(long wpid) {
                Wpid = wpid;
            }

            public String getPointNote() {
                return PointNote;
            }

            public void setPointNote(String pointNote) {
                PointNote = pointNote;
            }

            public int getJisuanType() {
                return JisuanType;
            }

            public void setJisuanType(int jisuanType) {
                JisuanType = jisuanType;
            }

            public int getInferredvalue() {
                return Inferredvalue;
            }

            public void setInferredvalue(int inferredvalue) {
                Inferredvalue = inferredvalue;
            }
        }
    }
}
