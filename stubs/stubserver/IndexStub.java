/*
 * Stand-in endpoints of the index tab (weather, forecast pages, tide, aurora, address, push settings):
 * Caiyun weather, the forecast service (ljw), the tide service, AMap reverse geocoding and the aurora
 * service. Every answer is computed from the request (place, time, steps) and, for places and hot ports,
 * from the cities and ports of the app's own assets/city.json (a point's name and area, the places near it and the
 * input tips also from the seats of MapStub and the travel places of TravelStub, with their area codes named by
 * MapStub.AREAS); a place's warnings are the tests' alerts and the official warnings of TravelStub in force near it;
 * subscriptions and push settings are kept in memory.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static stubserver.StubServer.envelope;
import static stubserver.StubServer.map;

public class IndexStub {

    /** Warnings in force by area code (of the known city nearest a place), as {code, title, description}; tests add to it. */
    public static final Map<String, List<String[]>> alerts = new HashMap<>();
    /** Subscribed area codes to their push settings (type to config). */
    static final Map<String, Map<String, Map<String, Object>>> subscriptions = new HashMap<>();
    /** Subscribed area codes to the area as subscribed (code, name, lat, lon), in subscription order. */
    static final Map<String, Map<String, Object>> areas = new LinkedHashMap<>();

    /**
     * The official warnings' types (WarningType) and levels (Level) at the index IndexWeatherPrediction.TYPES and LEVELS
     * give their names (森林火灾 has no type code here).
     */
    private static final String[] WARNING_TYPES = {"", "11B01", "11B03", "11B04", "11B05", "11B06", "11B07", "11B09", "11B22",
            "11B14", "11B15", "11B16", "11B17", "11B19", "11B21", "", "11B20"};
    private static final String[] WARNING_LEVELS = {"White", "Blue", "Yellow", "Orange", "Red"};
    private static final String[] SKY = {"CLEAR_DAY", "PARTLY_CLOUDY_DAY", "CLOUDY", "LIGHT_RAIN"};
    /** The cities (type 1) and tide ports (type 3) that the app ships in assets/city.json, as {name, code, lat, lon}. */
    private static final Object[][] CITIES = shipped(1), PORTS = shipped(3);

    public static void clear() {
        alerts.clear();
        subscriptions.clear();
        areas.clear();
    }

    /** Null when the request is not one of this part's. */
    static Object answer(String host, String path, Map<String, String> p) {
        if (host.equals("api.caiyunapp.com")) {
            return caiyun(path, p);
        }
        switch (path) {
            case "v3/sea/tide/by_port":
                return tide(p.getOrDefault("ids", ""), num(p, "days", 1));
            case "v3/geocode/regeo":
                return regeo(p.getOrDefault("location", "0,0"));
            case "v3/assistant/inputtips": {
                // the places held (cities, seats, travel places) whose name holds the keywords, each with its area
                String words = p.getOrDefault("keywords", "");
                List<Object> tips = new ArrayList<>();
                for (Object[] place : held())
                    if (!words.isEmpty() && ((String) place[0]).contains(words))
                        tips.add(map("name", place[0], "district", area(place[1])[0] + area(place[1])[1], "adcode", place[1], "location", place[3] + "," + place[2]));
                return map("status", "1", "info", "OK", "tips", tips);
            }
            case "Hot/GetHotPortCY": {
                // the port nearest to each shipped city, unless it is more than 1.5° away
                List<Object> hot = new ArrayList<>();
                for (Object[] city : CITIES) {
                    Object[] port = nearest(PORTS, (double) city[2], (double) city[3]);
                    if (Math.hypot((double) port[2] - (double) city[2], (double) port[3] - (double) city[3]) <= 1.5)
                        hot.add(map("name", port[0], "code", port[1], "type", 3, "areaCode", "", "lat", port[2], "lon", port[3]));
                }
                return envelope(map("list", hot));
            }
            case "Hot/GetVersion":
                return map("ErrorCode", 0, "Result", map("eephemeris", 0, "area", 0));
            case "StarIndex/GetByLocation":
                return map("ErrorCode", 0, "result", map("data", list(map("pr", pr(p, 0, 7), "time", day(0) + " 21:00:00"))));
            case "SunsetGlow/GetExtremumByLocation":
                return glow(p, 19);
            case "MorningGlow/GetExtremumByLocation":
                return glow(p, 5);
            case "SunsetGlow/GetNearest":
            case "MorningGlow/GetNearest": {
                List<Object> data = new ArrayList<>();
                for (int d = 0; d < 3; d++)
                    data.add(pr(p, d, 3) > 30 ? map("distance", 1000 * pr(p, d, 11)) : null);
                return map("ErrorCode", 0, "result", map("data", data));
            }
            case "SeaOfClouds/GetPRByLocationToArea":
                return hourly(p, true, 1);
            case "Rainbstsm/GetByLocationToArea":
                return hourly(p, false, 2);
            case "rime/GetByLocationToArea":
                return hourly(p, false, 4);
            case "Picture/GetLocation":
                return picture(p);
            case "Relative/GetByLocationLong":
                return humidity(p);
            case "NewAPI/Aurora/GetByLocation":
                return aurora(map("kp", (int) Math.min(9, Math.abs(Double.parseDouble(p.getOrDefault("Lat", "0"))) / 8)));
            case "NewAPI/Aurora/GetHourForecast": {
                List<Object> days = new ArrayList<>();
                for (int d = 0; d < 3; d++) {
                    int[] hours = new int[8];
                    double[] kp = new double[8];
                    for (int i = 0; i < 8; i++) {
                        hours[i] = i * 3;
                        kp[i] = Math.round((2 + 3 * Math.abs(Math.sin((d * 8 + i) / 5.0))) * 10) / 10.0;
                    }
                    days.add(map("hour", hours, "kp", kp));
                }
                return aurora(map("createTime", day(0) + "T08:00:00", "startDate", day(0), "data", days));
            }
            case "NewAPI/Aurora/GetDayForecast": {
                List<Object> days = new ArrayList<>();
                for (int d = 0; d < 27; d++)
                    days.add(map("lk", d % 5 * 10, "pa", (d * 7) % 40, "rf", (d * 3) % 20));
                return aurora(map("createTime", day(0) + "T08:00:00", "startDate", day(0), "data", days));
            }
            case "NewAPI/Aurora/GetAEIndex": {
                float[] ae = new float[120];
                float[] al = new float[120];
                float[] au = new float[120];
                for (int i = 0; i < 120; i++) {
                    au[i] = (float) (100 + 80 * Math.sin(i / 15.0));
                    al[i] = (float) (-150 - 100 * Math.abs(Math.cos(i / 20.0)));
                    ae[i] = au[i] - al[i];
                }
                return aurora(map("createTime", day(0) + "T08:00:00", "startTime", day(0) + " 06:00:00", "stepMinutes", 1,
                        "data", map("ae", ae, "al", al, "au", au)));
            }
            case "NewAPI/Aurora/GetSolarWind": {
                List<Object> data = new ArrayList<>();
                for (int i = 0; i < 120; i++)
                    data.add(map("density", (float) (5 + 2 * Math.sin(i / 10.0)), "speed", (float) (400 + 50 * Math.cos(i / 12.0)), "temp", 100000));
                return aurora(map("createTime", day(0) + "T08:00:00", "startTime", day(0) + " 06:00:00", "data", data));
            }
            case "NewAPI/SpaceWeather/GetSpaceWeather": {
                Map<String, Object> activity = map("describe", "平静", "level", 1);
                Map<String, Object> weather = map("radioWave", activity, "solarActivity", activity, "geomagneticActivity", activity);
                return aurora(map("value", map("weatherOverview", weather, "weatherForecast", weather, "createTime", day(0) + "T08:00:00")));
            }
            case "Subscribe/SubscribeArea": {
                String area = p.getOrDefault("AreaCode", "");
                if ("1".equals(p.get("IsSubscribe"))) {
                    subscriptions.computeIfAbsent(area, a -> new HashMap<>());
                    areas.put(area, map("code", area, "name", p.get("Name"), "lat", p.get("Lat"), "lon", p.get("Lon")));
                } else {
                    subscriptions.remove(area);
                    areas.remove(area);
                }
                return envelope(map("Status", true));
            }
            case "Subscribe/Del":
                subscriptions.remove(p.getOrDefault("Code", ""));
                areas.remove(p.getOrDefault("Code", ""));
                return envelope(map("Status", true));
            case "Subscribe/GetSubscribeElement": {
                // one element per push type of a subscribed area
                Map<String, Map<String, Object>> settings = subscriptions.get(p.getOrDefault("AreaCode", ""));
                List<Object> list = new ArrayList<>();
                if (settings != null) {
                    // numbered as the app reads them (WeatherPushInfo): 2 天气 and 9 星空 are not offered
                    String[] names = {"天气预警", "降雨提醒", null, "潮汐", "朝霞", "晚霞", "云海", "雾凇", "彩虹"};
                    for (int type = 0; type < names.length; type++) {
                        Map<String, Object> config = settings.get("" + type);
                        if (names[type] != null)
                            list.add(map("type", type, "isPush", config == null ? 0 : config.get("enable"), "name", names[type]));
                    }
                }
                return envelope(map("list", list));
            }
            case "Subscribe/GetSubAreaElementConfig": {
                Map<String, Map<String, Object>> settings = subscriptions.get(p.getOrDefault("AreaCode", ""));
                Map<String, Object> config = settings == null ? null : settings.get(p.getOrDefault("Type", ""));
                return envelope(config != null ? config : map("ssTime", 8 * 60, "timeType", 0, "threshold", 50, "typeTerm", "", "enable", 0));
            }
            case "Subscribe/AreaConfig": {
                Map<String, Map<String, Object>> settings = subscriptions.get(p.getOrDefault("AreaCode", ""));
                if (settings == null)
                    return envelope(map("Status", false));
                settings.put(p.getOrDefault("SSType", ""), map("ssTime", num(p, "SSTime", 8 * 60), "timeType", num(p, "TimeType", 0),
                        "threshold", num(p, "Threshold", 50), "typeTerm", p.getOrDefault("TypeTerm", ""), "enable", num(p, "IsPush", 0)));
                return envelope(map("Status", true));
            }
            default:
                return null;
        }
    }

    /** Caiyun v2.5: "<key>/<lng>,<lat>/<weather|realtime|hourly>.json". */
    private static Object caiyun(String path, Map<String, String> p) {
        String[] parts = path.split("/");
        if (parts.length < 4)
            return null;
        String[] lonlat = parts[2].split(",");
        double lng = Double.parseDouble(lonlat[0]);
        double lat = Double.parseDouble(lonlat[1]);
        long begin = p.containsKey("begin") ? Long.parseLong(p.get("begin")) * 1000 : System.currentTimeMillis();
        Map<String, Object> result = new HashMap<>();
        switch (parts[3]) {
            case "weather.json":
                result.put("realtime", realtime(lat, lng));
                result.put("hourly", caiyunHourly(lat, lng, begin, num(p, "hourlysteps", 48)));
                result.put("daily", daily(lat, lng, begin, num(p, "dailysteps", 5)));
                result.put("alert", map("content", alertContent(lat, lng)));
                break;
            case "realtime.json":
                result.put("realtime", realtime(lat, lng));
                result.put("alert", map("content", alertContent(lat, lng)));
                break;
            case "hourly.json":
                result.put("hourly", caiyunHourly(lat, lng, begin, num(p, "hourlysteps", 48)));
                break;
            default:
                return null;
        }
        return map("status", "ok", "result", result);
    }

    /** The warnings of the area of the place asked about, then the official warnings in force near it (TravelStub's). */
    private static List<Object> alertContent(double lat, double lng) {
        String area = (String) nearest(CITIES, lat, lng)[1];
        List<Object> content = new ArrayList<>();
        for (String[] alert : alerts.getOrDefault(area, new ArrayList<>()))
            content.add(map("code", alert[0], "title", alert[1], "description", alert[2], "status", "预警中", "adcode", area));
        for (Map<String, Object> w : TravelStub.official(List.of(map("Latitude", lat, "Longitude", lng)))) {
            // the code "TTLL": the warning's type and level as IndexWeatherPrediction numbers them
            int type = Arrays.asList(WARNING_TYPES).indexOf(w.get("WarningType")), level = Arrays.asList(WARNING_LEVELS).indexOf(w.get("Level"));
            if (type > 0 && level >= 0)
                content.add(map("code", String.format("%02d%02d", type, level), "title", w.get("Title"), "description", w.get("Content"),
                        "status", "预警中", "adcode", w.get("AreaCode")));
        }
        return content;
    }

    /** Temperature of a place at a time: colder north, warmest at 14:00. */
    private static double temperature(double lat, long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return 30 - Math.abs(lat - 20) * 0.6 + 5 * Math.sin((c.get(Calendar.HOUR_OF_DAY) - 8) * Math.PI / 12)
                + 3 * Math.sin(c.get(Calendar.DAY_OF_YEAR) * 1.7);
    }

    private static String sky(double lat, double lng, long time) {
        return SKY[(int) Math.abs((time / 3600000 / 6 + Math.round(lat + lng)) % SKY.length)];
    }

    private static Map<String, Object> realtime(double lat, double lng) {
        long now = System.currentTimeMillis();
        return map("temperature", Math.round(temperature(lat, now)), "apparent_temperature", Math.round(temperature(lat, now)) - 1,
                "skycon", sky(lat, lng, now), "wind", map("direction", 90.0, "speed", 12.0), "cloudrate", 0.3,
                "air_quality", map("aqi", map("chn", aqi(lat, now))), "pressure", 101325, "humidity", 0.55,
                "life_index", map("ultraviolet", map("desc", "中等")));
    }

    private static int aqi(double lat, long time) {
        return (int) (40 + Math.abs(lat - 25) * 3 + 20 * Math.sin(time / 3600000.0 / 4));
    }

    private static Map<String, Object> caiyunHourly(double lat, double lng, long begin, int steps) {
        List<Object> skycon = new ArrayList<>(), temp = new ArrayList<>(), cloud = new ArrayList<>(), humidity = new ArrayList<>(),
                wind = new ArrayList<>(), rain = new ArrayList<>(), visibility = new ArrayList<>(), aqi = new ArrayList<>(),
                pressure = new ArrayList<>();
        for (int i = 0; i < steps; i++) {
            long time = begin + i * 3600000L;
            String sky = sky(lat, lng, time);
            skycon.add(map("value", sky));
            temp.add(map("value", Math.round(temperature(lat, time) * 10) / 10.0));
            cloud.add(map("value", sky.equals("CLEAR_DAY") ? 0.1 : 0.8));
            humidity.add(map("value", 0.5 + 0.3 * Math.sin(i / 7.0)));
            wind.add(map("speed", 10 + i % 15, "direction", (i * 15) % 360));
            rain.add(map("value", sky.equals("LIGHT_RAIN") ? 1.2 : 0.0));
            visibility.add(map("value", sky.equals("LIGHT_RAIN") ? 6.2 : 18.0));
            aqi.add(map("value", map("chn", aqi(lat, time), "usa", aqi(lat, time))));
            pressure.add(map("value", 101325));
        }
        return map("skycon", skycon, "temperature", temp, "cloudrate", cloud, "humidity", humidity, "wind", wind,
                "precipitation", rain, "visibility", visibility, "air_quality", map("aqi", aqi), "pressure", pressure);
    }

    private static Map<String, Object> daily(double lat, double lng, long begin, int steps) {
        List<Object> day = new ArrayList<>(), night = new ArrayList<>(), temp = new ArrayList<>(), wind = new ArrayList<>(),
                astro = new ArrayList<>();
        for (int i = 0; i < steps; i++) {
            long noon = begin + i * 86400000L + 14 * 3600000L;
            astro.add(map("date", new SimpleDateFormat("yyyy-MM-dd'T'00:00XXX").format(new Date(begin + i * 86400000L))));
            day.add(map("value", sky(lat, lng, noon)));
            night.add(map("value", sky(lat, lng, noon + 10 * 3600000L)));
            double max = temperature(lat, noon);
            temp.add(map("max", max, "min", max - 10, "avg", max - 5));
            wind.add(map("avg", map("speed", 8 + i % 20, "direction", (i * 40) % 360)));
        }
        return map("astro", astro, "skycon_08h_20h", day, "skycon_20h_32h", night, "temperature", temp, "wind", wind);
    }

    /** A place's probability for day d, 0..99, from its coordinates. */
    private static int pr(Map<String, String> p, int d, int salt) {
        double lat = Double.parseDouble(p.getOrDefault("lat", "0"));
        double lng = Double.parseDouble(p.getOrDefault("lon", "0"));
        return (int) (Math.abs(Math.sin(lat * 7 + lng * 3 + d * 1.3 + salt)) * 100);
    }

    /** Three days of glow extremes, 20 minutes either side of the place's sunset (hour 19) or sunrise (hour 5) that day,
     *  as the app's header computes them (function.SunTime in the server's time zone). */
    private static Object glow(Map<String, String> p, int hour) {
        List<Object> data = new ArrayList<>();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int d = 0; d < 3; d++) {
            SunAllTimeRangeGet range;
            try {
                range = SunTime.getAllTimeRange(new Date(System.currentTimeMillis() + d * 86400000L), Double.parseDouble(p.getOrDefault("lat", "0")),
                        Double.parseDouble(p.getOrDefault("lon", "0")), TimeZone.getDefault().getRawOffset() / 3600000, 0.0);
            } catch (ReflectiveOperationException | ParseException e) {
                throw new IllegalStateException(e);
            }
            long sun = (hour == 19 ? range.getSunset() : range.getSunrise()).getStart().getTime();
            int max = pr(p, d, hour);
            List<String> conditions = new ArrayList<>();
            if (max > 60)
                conditions.add("云量适中");
            data.add(map("pr", max, "maxpr", max, "minpr", max / 2, "qu", max / 3, "maxqu", max / 3, "minqu", max / 6,
                    "startTime", time.format(new Date(sun - 1200000)), "endTime", time.format(new Date(sun + 1200000)),
                    "listCondition", conditions));
        }
        return map("ErrorCode", 0, "result", map("updateTime", day(0) + "T08:00:00", "data", data));
    }

    /** Three days of hourly probabilities (with cloud heights and halo levels for the sea of clouds), each landscape with its
     *  own salt; a day's chance rises and falls over the 12 hours around its peak, which lies between 06:00 and 17:00. */
    private static Object hourly(Map<String, String> p, boolean clouds, int salt) {
        List<Object> days = new ArrayList<>();
        for (int d = 0; d < 3; d++) {
            List<Object> hours = new ArrayList<>();
            int peak = 6 + pr(p, d, salt + 10) % 12;
            for (int h = 0; h < 24; h++) {
                int pr = Math.max(0, (int) (pr(p, d, salt) * Math.sin((h - peak + 6) * Math.PI / 12)));
                String time = day(d) + String.format(" %02d:00:00", h);
                hours.add(clouds ? map("time", time, "yhPr", pr, "ccHeight", pr > 0 ? 80000 + pr * 500 : 0, "blPr", pr > 50 ? 1 : 0)
                        : map("time", time, "pr", pr));
            }
            days.add(clouds ? map("altitudeMax", 1200 + d * 100, "data", hours) : map("data", hours));
        }
        return map("ErrorCode", 0, "result", map("updateTime", day(0) + "T08:00:00", "data", days));
    }

    private static Object picture(Map<String, String> p) {
        List<Object> products = new ArrayList<>();
        for (int i = 0; i < 7; i++)
            products.add(map("Picture", list(map("Folder", "product" + i + "/" + day(0)), map("Folder", "product" + i + "/" + day(1)),
                    map("Folder", "product" + i + "/" + day(2)))));
        return map("errorCode", 0, "result", map("data", map("PointX", 0, "PointY", 0, "Width", 256, "Height", 256,
                "XNum", (int) (Double.parseDouble(p.getOrDefault("lon", "0")) * 2), "YNum", (int) (Double.parseDouble(p.getOrDefault("lat", "0")) * 2),
                "Host", "https://tiles.example/", "Product", products)));
    }

    private static Object humidity(Map<String, String> p) {
        String[] levels = {"975h", "950h", "925h", "900h", "850h", "800h", "700h", "600h", "500h"};
        int hours = (num(p, "days", 14) + 1) * 24;
        List<Object> data = new ArrayList<>();
        for (int l = 0; l < levels.length; l++) {
            int[] rh = new int[hours];
            for (int h = 0; h < hours; h++)
                rh[h] = (int) (60 + 35 * Math.sin(h / 9.0 + l));
            data.add(map("level", levels[l], "RH", rh));
        }
        return map("errorCode", 0, "result", map("data", data));
    }

    /** Semi-diurnal tide of a port: hourly heights (cm) and the high and low waters of each day. */
    private static Object tide(String port, int days) {
        double phase = Math.abs(port.hashCode() % 1242) / 100.0;
        List<Object> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        for (int d = 0; d < days; d++) {
            List<Object> heights = new ArrayList<>();
            for (int h = 0; h < 24; h++)
                heights.add(Math.round(tideHeight(d * 24 + h, phase)));
            List<Object> times = new ArrayList<>();
            List<Object> levels = new ArrayList<>();
            for (double t = phase - 12.42; t < (d + 1) * 24; t += 6.21) {
                if (t >= d * 24) {
                    int minutes = (int) Math.round((t - d * 24) * 60);
                    if (minutes >= 24 * 60)
                        continue;
                    times.add(String.format("%02d:%02d", minutes / 60, minutes % 60));
                    levels.add(Math.round(tideHeight(t, phase)));
                }
            }
            list.add(map("date", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), "tide", heights, "event_time", times, "event_tide", levels));
            c.add(Calendar.DATE, 1);
        }
        return map("status", "ok", "tide", list);
    }

    private static double tideHeight(double hour, double phase) {
        return 200 + 150 * Math.cos(2 * Math.PI * (hour - phase) / 12.42);
    }

    /** The nearest place held (held()), named with its own area; its district is the finest area held (the city, or a
     *  municipality's name), as no county is held, and no street. */
    private static Object regeo(String location) {
        String[] lonlat = location.split(",");
        double lng = Double.parseDouble(lonlat[0]);
        double lat = Double.parseDouble(lonlat[1]);
        Object[] best = nearest(held().toArray(new Object[0][]), lat, lng);
        String[] area = area(best[1]);
        // the places the stand-in holds near the point (seats, travel places, cities, ports), nearest first, as
        // extensions=all lists them
        List<Object[]> near = new ArrayList<>();
        for (Map<String, Object> seat : MapStub.seats)
            near(near, seat.get("seatName"), seat.get("lon"), seat.get("lat"), lng, lat);
        for (Map<String, Object> place : TravelStub.points)
            near(near, place.get("Name"), place.get("Longitude"), place.get("Latitude"), lng, lat);
        for (Object[][] places : new Object[][][]{CITIES, PORTS})
            for (Object[] place : places)
                near(near, ((String) place[0]).split(",")[0], place[3], place[2], lng, lat);
        near.sort((a, b) -> Double.compare((double) a[3], (double) b[3]));
        List<Object> pois = new ArrayList<>();
        for (Object[] place : near)
            pois.add(map("name", place[0], "distance", String.valueOf(Math.round((double) place[3])), "location", place[1] + "," + place[2]));
        String named = area[0] + area[1]; // and the place's name, unless it is the area's (a shipped city)
        return map("status", "1", "regeocode", map("formatted_address", named.endsWith((String) best[0]) ? named : named + best[0], "pois", pois,
                "addressComponent", map("adcode", best[1], "province", area[0], "city", area[1].isEmpty() ? new ArrayList<>() : area[1],
                        "district", area[1].isEmpty() ? area[0] : area[1], "streetNumber", map("street", ""))));
    }

    /** The places held with their area codes, as {name, area code, lat, lon}: the shipped cities, the seats (MapStub) and
     *  the travel places (TravelStub). */
    private static List<Object[]> held() {
        List<Object[]> held = new ArrayList<>(java.util.Arrays.asList(CITIES));
        for (Map<String, Object> seat : MapStub.seats)
            held.add(new Object[]{seat.get("seatName"), seat.get("areaCode"), seat.get("lat"), seat.get("lon")});
        for (Map<String, Object> place : TravelStub.points)
            held.add(new Object[]{place.get("Name"), String.valueOf(place.getOrDefault("AreaCode", "")),
                    Double.parseDouble(String.valueOf(place.get("Latitude"))), Double.parseDouble(String.valueOf(place.get("Longitude")))});
        return held;
    }

    /** An area code's {province, city} by MapStub.AREAS: "" where not listed, and no city for municipalities (AMap's empty one). */
    private static String[] area(Object code) {
        String c = String.valueOf(code), province = MapStub.AREAS.getOrDefault(c.substring(0, Math.min(2, c.length())), "");
        return new String[]{province, province.endsWith("市") ? "" : MapStub.AREAS.getOrDefault(c.substring(0, Math.min(4, c.length())), "")};
    }

    /** Places within this many m of a point are near it (regeo's pois). */
    private static final double NEAR_M = 50_000;

    /** Adds a place {name, lng, lat, m} if it is near the point. */
    private static void near(List<Object[]> near, Object name, Object lng, Object lat, double fromLng, double fromLat) {
        double x = Double.parseDouble(String.valueOf(lng)), y = Double.parseDouble(String.valueOf(lat));
        double m = SkyStub.km(fromLng, fromLat, x, y) * 1000;
        if (m <= NEAR_M)
            near.add(new Object[]{String.valueOf(name), x, y, m});
    }

    private static Object[] nearest(Object[][] places, double lat, double lng) {
        Object[] best = places[0];
        for (Object[] city : places)
            if (Math.hypot((double) city[2] - lat, (double) city[3] - lng) < Math.hypot((double) best[2] - lat, (double) best[3] - lng))
                best = city;
        return best;
    }

    /** The entries of a type of assets/city.json (read from the working directory, the project's root). */
    private static Object[][] shipped(int type) {
        try {
            JsonArray list = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("src/main/assets/city.json")), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("Result").getAsJsonArray("list");
            List<Object[]> places = new ArrayList<>();
            for (JsonElement e : list) {
                JsonObject place = e.getAsJsonObject();
                if (place.get("type").getAsInt() == type)
                    places.add(new Object[]{place.get("name").getAsString(), place.get("code").getAsString(), place.get("lat").getAsDouble(), place.get("lon").getAsDouble()});
            }
            return places.toArray(new Object[0][]);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object aurora(Object result) {
        return map("errorCode", 0, "errorMessage", "", "result", result);
    }

    private static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items)
            list.add(item);
        return list;
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    private static int num(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "" + fallback));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
