package com.jalmelia.ljtq.ljweather.pojo;

import java.util.ArrayList;

/**
 * One day of the star calendar's event list, built from a dbPojo.CalendarWeather row: its date
 * ("yyyy-M-d"), its type ("1" meteor shower … "4" moon, see the calendar icons) and the events of
 * that day, which the row keeps as JSON.
 */
public class CalendarWeather {
    private String date;
    private String type;
    private ArrayList<Content> contents;

    public CalendarWeather(String date, String type, ArrayList<Content> contents) {
        this.date = date;
        this.type = type;
        this.contents = contents;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public ArrayList<Content> getContents() {
        return contents;
    }

    /**
     * One event: a title, its time "HH:mm" or "" for the whole day, and whether a reminder was put
     * into the system calendar. Read and written as JSON, hence the empty constructor and setters.
     */
    public static class Content {
        private String title;
        private String time;
        private boolean notice;

        public Content() {
        }

        public Content(String title, String time, boolean notice) {
            this.title = title;
            this.time = time;
            this.notice = notice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isNotice() {
            return notice;
        }

        public void setNotice(boolean notice) {
            this.notice = notice;
        }
    }
}
