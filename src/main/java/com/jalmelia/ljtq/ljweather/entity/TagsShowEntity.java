/*
 * Gson target for a tag listing response, with getters and setters at every level. The envelope
 * holds ErrorCode, ErrorMessage, ServerTime and Version around a Result with a list of ListBean
 * tags and a nextPage flag. Each ListBean carries the server's tag fields plus ishot and isSelect
 * flags that start false and can be changed through setters. toString prints every field.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

public class TagsShowEntity {

    /**
     * Primitive int, 0 when absent; ServerTime below is boxed and stays null.
     */
    private int    ErrorCode;
    private String ErrorMessage;
    private Result Result;
    private Long   ServerTime;
    private String Version;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Result getResult() {
        return Result;
    }

    public Long getServerTime() {
        return ServerTime;
    }

    public String getVersion() {
        return Version;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public void setServerTime(Long serverTime) {
        ServerTime = serverTime;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public static class Result {

        ArrayList<ListBean> list;
        /**
         * Primitive boolean, false when absent; named nextPage here rather than hasNext as in the
         * SkyLive list entities.
         */
        boolean             nextPage;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public boolean isNextPage() {
            return nextPage;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public void setNextPage(boolean nextPage) {
            this.nextPage = nextPage;
        }

        /**
         * Static nested class, so it can be built without an enclosing Result.
         */
        public static class ListBean {

            long    tagID;
            /**
             * int here, whereas SkyLiveTagItem stores tagTypeID as a long.
             */
            int     tagTypeID;
            String  name;
            /**
             * Spelled socrce, and with no annotation Gson matches the JSON key by this exact field
             * name unless a naming policy changes it, so renaming the field changes which key
             * fills it.
             */
            long    socrce;
            long    createTime;
            long    userID;
            long    sharingCount;
            int     state;
            int     type;
            /**
             * Both flags start false, the primitive default, whether the object comes from the
             * constructor or from Gson.
             */
            boolean ishot = false;
            boolean isSelect = false;

            /**
             * Sets only tagID and name, so every other field keeps its zero or false default; e.g.
             * new ListBean("sky", 7) has tagTypeID 0, state 0 and isSelect false.
             */
            public ListBean(String name, long tagID) {
                this.tagID = tagID;
                this.name = name;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getName() {
                return name;
            }

            public long getSharingCount() {
                return sharingCount;
            }

            public long getSocrce() {
                return socrce;
            }

            public int getState() {
                return state;
            }

            public long getTagID() {
                return tagID;
            }

            public int getTagTypeID() {
                return tagTypeID;
            }

            public int getType() {
                return type;
            }

            public long getUserID() {
                return userID;
            }

            public boolean isIshot() {
                return ishot;
            }

            /**
             * The getter is named after the field isSelect, and setSelect writes that same field.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setIshot(boolean ishot) {
                this.ishot = ishot;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setSharingCount(long sharingCount) {
                this.sharingCount = sharingCount;
            }

            public void setSocrce(long socrce) {
                this.socrce = socrce;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTagID(long tagID) {
                this.tagID = tagID;
            }

            public void setTagTypeID(int tagTypeID) {
                this.tagTypeID = tagTypeID;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUserID(long userID) {
                this.userID = userID;
            }

            /**
             * Prints every field in declaration order; for new ListBean("sky", 7) it gives
             * ListBean{tagID=7, tagTypeID=0, name='sky', socrce=0, createTime=0, userID=0,
             * sharingCount=0, state=0, type=0, ishot=false, isSelect=false}.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                    "tagID=" + tagID +
                    ", tagTypeID=" + tagTypeID +
                    ", name='" + name + '\'' +
                    ", socrce=" + socrce +
                    ", createTime=" + createTime +
                    ", userID=" + userID +
                    ", sharingCount=" + sharingCount +
                    ", state=" + state +
                    ", type=" + type +
                    ", ishot=" + ishot +
                    ", isSelect=" + isSelect +
                    '}';
            }
        }
    }
}
