/*
 * Holds a space-weather response as nested beans. result.value carries an overview and a forecast,
 * each a Weather with radio-wave, solar and geomagnetic activities, plus a createTime string. Each
 * activity is a description with an integer level. Unlike the SkyLive entities, its envelope
 * fields are lower camel case, serverTime is a String, and every level has setters as well as
 * getters. The nested types are non-static inner classes, so creating one in code needs an
 * enclosing instance, e.g. result.new ValueBean().
 */
package com.jalmelia.ljtq.ljweather.entity;

public class SpaceWeatherEntity {

    private ResultBean result;
    private String version;
    /**
     * Kept as a String, not the Long used by the SkyLive entities.
     */
    private String serverTime;
    /**
     * Primitive int, 0 when absent.
     */
    private int errorCode;
    private String errorMessage;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Inner class, not static, so an instance built in code is tied to a SpaceWeatherEntity, e.g.
     * entity.new ResultBean().
     */
    public class ResultBean {

        private ValueBean value;

        public ValueBean getValue() {
            return value;
        }

        public void setValue(ValueBean value) {
            this.value = value;
        }

        public class ValueBean {

            /**
             * Overview and forecast share the Weather type, so both expose the same three
             * activities.
             */
            private Weather weatherOverview;
            private Weather weatherForecast;
            /**
             * A String like serverTime, so no time parsing happens in this class.
             */
            private String createTime;

            public Weather getWeatherOverview() {
                return weatherOverview;
            }

            public void setWeatherOverview(Weather weatherOverview) {
                this.weatherOverview = weatherOverview;
            }

            public Weather getWeatherForecast() {
                return weatherForecast;
            }

            public void setWeatherForecast(Weather weatherForecast) {
                this.weatherForecast = weatherForecast;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public class Weather {

                /**
                 * Package-private fields with no modifier; Gson's reflection reads them by name
                 * just as it reads private ones.
                 */
                WeatherActivity radioWave;
                WeatherActivity solarActivity;
                WeatherActivity geomagneticActivity;

                public WeatherActivity getRadioWave() {
                    return radioWave;
                }

                public void setRadioWave(WeatherActivity radioWave) {
                    this.radioWave = radioWave;
                }

                public WeatherActivity getSolarActivity() {
                    return solarActivity;
                }

                public void setSolarActivity(WeatherActivity solarActivity) {
                    this.solarActivity = solarActivity;
                }

                public WeatherActivity getGeomagneticActivity() {
                    return geomagneticActivity;
                }

                public void setGeomagneticActivity(WeatherActivity geomagneticActivity) {
                    this.geomagneticActivity = geomagneticActivity;
                }

                public class WeatherActivity {

                    String describe;
                    /**
                     * Primitive int, so a missing level reads as 0.
                     */
                    int    level;

                    public String getDescribe() {
                        return describe;
                    }

                    public void setDescribe(String describe) {
                        this.describe = describe;
                    }

                    public int getLevel() {
                        return level;
                    }

                    public void setLevel(int level) {
                        this.level = level;
                    }
                }
            }
        }
    }

}
