/*
 * Models an hourly weather forecast: an integer status and a Result holding a list of per-hour
 * GridHourly records plus a last-update string. Data is read by going from getResult to
 * getGrid_hourly and then through each GridHourly's getters for temperature, feels-like value,
 * precipitation, clouds, pressure, humidity, text and wind. Result and GridHourly are both
 * non-static inner classes of the outer type, so every instance needs an enclosing
 * WeatherXjIndexHourEntity.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

public class WeatherXjIndexHourEntity {
    /**
     * Null until setResult is called, and its list may also be null, so reaching the hours needs a
     * null check at both levels.
     */
    private Result result;
    private int status;

    public Result getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public class Result {
        /**
         * The list is stored and returned by reference: setGrid_hourly keeps the caller's
         * ArrayList and getGrid_hourly hands back that same object, so changes made through either
         * side are seen by the other.
         */
        private ArrayList<GridHourly> grid_hourly;
        /**
         * Kept as the string supplied, with no parsing or comparison against data_time.
         */
        private String last_update;

        public ArrayList<GridHourly> getGrid_hourly() {
            return grid_hourly;
        }

        public String getLast_update() {
            return last_update;
        }

        public void setGrid_hourly(ArrayList<GridHourly> grid_hourly) {
            this.grid_hourly = grid_hourly;
        }

        public void setLast_update(String last_update) {
            this.last_update = last_update;
        }
    }

    /**
     * Nested in the outer class, not in Result, so an element is created as outer.new GridHourly()
     * even though it is only held in Result's list.
     */
    public class GridHourly {
        /**
         * clouds, feels_like, pressure, rh and wind_angle are ints while prec_1h, temp_fc and
         * wind_speed are floats; a float such as 21.6 needs an explicit cast to reach
         * setFeels_like, which truncates it to 21, whereas setTemp_fc keeps 21.6.
         */
        private int clouds;
        private String code;
        /**
         * Each hour's time is a string, and the list order is whatever order it was built in,
         * since nothing here sorts the hours.
         */
        private String data_time;
        private int feels_like;
        private float prec_1h;
        private int pressure;
        private int rh;
        private float temp_fc;
        private String text;
        /**
         * wind_angle, wind_dir and wind_class are stored separately; changing the angle does not
         * update the direction or class text.
         */
        private int wind_angle;
        private String wind_class;
        private String wind_dir;
        private float wind_speed;

        public int getClouds() {
            return clouds;
        }

        public String getCode() {
            return code;
        }

        public String getData_time() {
            return data_time;
        }

        public int getFeels_like() {
            return feels_like;
        }

        public float getPrec_1h() {
            return prec_1h;
        }

        public int getPressure() {
            return pressure;
        }

        public int getRh() {
            return rh;
        }

        public float getTemp_fc() {
            return temp_fc;
        }

        public String getText() {
            return text;
        }

        public int getWind_angle() {
            return wind_angle;
        }

        public String getWind_class() {
            return wind_class;
        }

        public String getWind_dir() {
            return wind_dir;
        }

        public float getWind_speed() {
            return wind_speed;
        }

        public void setClouds(int clouds) {
            this.clouds = clouds;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData_time(String data_time) {
            this.data_time = data_time;
        }

        public void setFeels_like(int feels_like) {
            this.feels_like = feels_like;
        }

        public void setPrec_1h(float prec_1h) {
            this.prec_1h = prec_1h;
        }

        public void setPressure(int pressure) {
            this.pressure = pressure;
        }

        public void setRh(int rh) {
            this.rh = rh;
        }

        public void setTemp_fc(float temp_fc) {
            this.temp_fc = temp_fc;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWind_angle(int wind_angle) {
            this.wind_angle = wind_angle;
        }

        public void setWind_class(String wind_class) {
            this.wind_class = wind_class;
        }

        public void setWind_dir(String wind_dir) {
            this.wind_dir = wind_dir;
        }

        public void setWind_speed(float wind_speed) {
            this.wind_speed = wind_speed;
        }
    }
}
