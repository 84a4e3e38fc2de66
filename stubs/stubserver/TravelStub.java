/*
 * Stand-in endpoints of the travel part (TravelRestApi, api.travelweather.example): travel token and
 * user model (nobody is VIP), data versions and the travel area, index lists, warning sums, news, trip plans with the
 * server's limits, collected routes, route search, days and day details, report types and warning reports, tour
 * lines between two places, a route day's line, the points and warnings near a driver, the places and the warnings in
 * force inside the travel map's box (each with an icon in its kind's colour, a data URL), the navigation intervals and
 * the one-click rescue; the kinds of its places (point types), places (also Tencent's place suggestion,
 * apis.map.qq.com) found by name or kind, the places nearest to a point (and the one nearest to a position outside the
 * travel area; also Tencent's reverse geocoding, with the city of the index stand-in's AMap answer), a place's details
 * (what the stand-in knows of it: kind, altitude, position, the route days through it) with the warnings near it, the
 * places of a kind inside a map's box (each place with the forecasts of the forecast service's stand-in for its point)
 * and the areas holding them there (prefectures or counties, each with how many),
 * a route day's places with rain in the weather stand-in's hours and those with high landscape odds, the official
 * warnings it ships (in force, or lifted once past their end), and travel VIP orders (WeChat and Alipay), which stay
 * unpaid (the purchase history lists paid orders only). It ships a few real places of western China and the curated
 * routes through them; mileages are the straight-line distances between a day's places, hours the mileage at 50 km/h,
 * a route day's warnings those near its places; a report reads its type's name, the place it was made near and the
 * time it came. Plans, collections, reports and rescues are kept in memory per travel token.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.envelope;
import static stubserver.StubServer.map;

public class TravelStub {
    /** Plan limits of GetLimit: free users, VIP users, routes per plan free / VIP. */
    public static int planTrip = 3, planTripVip = 20, planTripSub = 5, planTripSubVip = 50;
    /** Travel token to user id. */
    static final Map<String, Long> users = new HashMap<>();
    /** User id to plan id to plan ({PlanTripId, Name, CreateTime, subs}). */
    static final Map<Long, Map<Long, Map<String, Object>>> plans = new HashMap<>();
    /** User id to collected route ids. */
    static final Map<Long, List<Long>> collects = new HashMap<>();
    /** Reports received, as {TypeCode, Longitude, Latitude, Pic, Time (when it came)}. */
    public static final List<Map<String, Object>> reports = new ArrayList<>();
    /** User id to the id of the rescue they asked for. */
    public static final Map<Long, String> rescues = new HashMap<>();
    /** Places as {PointID, Name, Longitude, Latitude, Altitude, TypeCode, AreaCode, County}: the shipped ones (PLACES) and those a test adds. */
    public static final List<Map<String, Object>> points = new ArrayList<>();
    /** Travel VIP orders by id; none is ever paid (only a test may set "paid"). */
    public static final Map<Long, Map<String, Object>> orders = new HashMap<>();
    private static long nextId = 1;
    /** Places shipped with the stand-in: {PointID, Name, Longitude, Latitude, altitude in m, point type,
     *  the area code of its prefecture, its county}. */
    static final Object[][] PLACES = {{101L, "天府广场", 104.0657, 30.6575, 500, "220000", "510100", "青羊区"}, {102L, "泸定桥", 102.2316, 29.9149, 1320, "220000", "513300", "泸定县"},
            {103L, "海螺沟", 102.0990, 29.5880, 2940, "220000", "513300", "泸定县"}, {104L, "康定情歌广场", 101.9637, 30.0517, 2560, "220000", "513300", "康定市"}, {105L, "折多山", 101.8030, 30.0720, 4298, "240000", "513300", "康定市"},
            {106L, "新都桥", 101.4930, 30.0540, 3460, "230000", "513300", "康定市"}, {107L, "塔公寺", 101.5230, 30.3200, 3730, "220000", "513300", "康定市"}, {108L, "甲居藏寨", 101.8560, 30.9210, 2000, "220000", "513300", "丹巴县"},
            {109L, "理塘", 100.2690, 29.9960, 4014, "230000", "513300", "理塘县"}, {110L, "稻城", 100.2980, 29.0370, 3750, "230000", "513300", "稻城县"}, {111L, "亚丁村", 100.3560, 28.4830, 3900, "220000", "513300", "稻城县"},
            {112L, "巴塘", 99.1100, 30.0050, 2580, "230000", "513300", "巴塘县"}, {113L, "芒康", 98.5930, 29.6800, 3870, "230000", "540300", "芒康县"}, {114L, "然乌湖", 96.7700, 29.5000, 3850, "220000", "540300", "八宿县"},
            {115L, "米堆冰川", 96.5080, 29.4640, 3800, "220000", "540400", "波密县"}, {116L, "波密", 95.7680, 29.8590, 2720, "230000", "540400", "波密县"}, {117L, "鲁朗", 94.7340, 29.7700, 3385, "220000", "540400", "巴宜区"},
            {118L, "林芝", 94.3620, 29.6490, 2990, "230000", "540400", "巴宜区"}, {119L, "布达拉宫", 91.1170, 29.6580, 3700, "220000", "540100", "城关区"}};
    /**
     * The point types of the places: {TypeCode, TypeName, SearchName, colour}, the stand-in's own codes (220000, the sights, is the
     * code the travel map clusters); a place without one is a sight.
     */
    static final String[][] POINT_TYPES = {{"220000", "景点", "旅游景点", "#2E7D32"}, {"230000", "城镇", "城镇", "#1565C0"}, {"240000", "垭口", "山口", "#6D4C41"}};
    /** Curated routes: {RouteID, Title, RouteType, each day's places by PointID}. */
    static final Object[][] ROUTES = {
            {11L, "川西环线", 1, new long[][]{{101, 102}, {102, 103}, {103, 104}, {104, 105, 106, 107}, {107, 108}}},
            {12L, "318国道", 2, new long[][]{{101, 102, 104}, {104, 105, 106, 109}, {109, 112}, {112, 113}, {113, 114}, {114, 115, 116, 117}, {117, 118, 119}}},
            {13L, "稻城亚丁", 1, new long[][]{{104, 106, 109}, {109, 110}, {110, 111}}}};
    /** Reports (and places) within this many km of a place are near it. */
    static final double NEAR_KM = 10;
    /** Average speed on the mountain roads, km/h: the hours of a drive are its mileage over it. */
    static final double KMH = 50;

    static {
        clear();
    }

    public static void clear() {
        users.clear();
        plans.clear();
        collects.clear();
        reports.clear();
        rescues.clear();
        points.clear();
        for (Object[] e : PLACES)
            points.add(map("PointID", e[0], "Name", e[1], "Longitude", e[2], "Latitude", e[3], "Altitude", e[4], "TypeCode", e[5], "AreaCode", e[6], "County", e[7]));
        orders.clear();
    }

    /** Null when the request is not one of this part's. */
    static Object answer(String host, String path, Map<String, String> p, String token) {
        if (host.equals("apis.map.qq.com") && path.equals("ws/place/v1/suggestion")) {
            // the places named with the words, or those of the kind that the filter "category=<TypeCode>" asks for
            String filter = p.getOrDefault("filter", "");
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> e : filter.startsWith("category=") ? typed(filter.substring(9)) : named(p.get("keyword")))
                data.add(map("title", e.get("Name"), "province", "", "city", "", "district", "", "address", e.get("Name"),
                        "location", map("lat", e.get("Latitude"), "lng", e.get("Longitude")), "adcode", e.get("AreaCode")));
            return map("status", 0, "data", data);
        }
        if (host.equals("apis.map.qq.com") && path.matches("ws/geocoder/v1/?")) {
            // a point's address: the city of the AMap stand-in's answer for it, the places nearest to it first
            String[] at = p.getOrDefault("location", "0,0").split(",");
            Map<String, Object> here = map("Latitude", dbl(at[0]), "Longitude", dbl(at.length > 1 ? at[1] : ""));
            Map<?, ?> city = (Map<?, ?>) ((Map<?, ?>) ((Map<?, ?>) IndexStub.answer("", "v3/geocode/regeo",
                    Map.of("location", lng(here) + "," + lat(here)))).get("regeocode")).get("addressComponent");
            Object province = city.get("province"), name = city.get("city") instanceof String ? city.get("city") : province;
            Map<String, Object> ad = map("nation", "中国", "province", province, "city", name, "district", city.get("district"), "adcode", city.get("adcode"));
            List<Map<String, Object>> sorted = byDistance(here);
            List<Object> pois = new ArrayList<>();
            for (Map<String, Object> e : sorted.subList(0, Math.min(10, sorted.size())))
                pois.add(map("id", e.get("PointID") + "", "title", e.get("Name"), "address", name + "" + city.get("district"), "category", pointType(e)[1],
                        "location", map("lat", lat(e), "lng", lng(e)), "_distance", Math.round(km(here, e) * 1000), "ad_info", ad));
            return map("status", 0, "message", "query ok", "result", map("location", map("lat", lat(here), "lng", lng(here)),
                    "address", name + "" + city.get("district"), "address_component", ad, "ad_info", ad, "pois", pois));
        }
        if (host.equals("navi.weather-app.example") && path.equals("AppWeChatPayApi/WeiXinPay/AppPay")) {
            // a travel VIP order for WeChat pay: made, and it stays unpaid (nothing here ever pays it)
            long id = order(users.get(token), p);
            return envelope(map("appid", "wx-stub", "partnerid", "stub", "OutID", String.valueOf(id), "prepayid", "prepay-" + id,
                    "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub"));
        }
        if (!host.equals("api.travelweather.example"))
            return null;
        Long user = users.get(token);
        switch (path) {
            case "AppTokenApi/Login": {
                String t = UUID.randomUUID().toString();
                users.put(t, nextId++);
                return envelope(map("Token", t, "TokenDevice", UUID.randomUUID().toString(), "IsNotTelephone", true));
            }
            case "AppTokenApi/Token/GetModel":
                return user == null ? null : envelope(map("Id", user, "Name", "user" + user, "Device", "Android", "Vipstate", 0, "Viptime", 0));
            case "AppApi/Version":
                return envelope(map("Area", 1, "Line", 0, "Route", 0));
            case "AppApi/Version/GetArea":
                // the areas newer than the version asked for: western China, as "east,south-west,north"
                return envelope(num(p.get("parameter")) >= 1 ? new ArrayList<>() : List.of(map("AreaID", 1, "AreaRange", "110,26-78,40", "Version", 1)));
            case "AppApi/PointType/GetListByIndex":
            case "AppApi/PointType/GetListBySeach":
            case "AppApi/PointType/GetListByScenery": { // the kinds the places have, each with its icon (4) and menu picture (1)
                List<Object> list = new ArrayList<>();
                for (String[] t : POINT_TYPES)
                    if (!typed(t[0]).isEmpty())
                        list.add(map("TypeCode", t[0], "TypeName", t[1], "SearchName", t[2],
                                "ListImages", List.of(map("ImageURL", "", "ImageType", 4), map("ImageURL", "", "ImageType", 1))));
                return envelope(list);
            }
            case "AppApi/Point/GetScenery": { // the places inside the box of the kind asked for (any kind when none is), with their forecasts
                String code = p.getOrDefault("TypeCode", "");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> e : points) {
                    Map<String, Object> d = point(e);
                    if (inBox(p, e) && (code.isEmpty() || code.equals(d.get("TypeCode")))) {
                        d.putAll(forecasts(e));
                        list.add(d);
                    }
                }
                return envelope(list);
            }
            case "AppApi/Point/GetPolymerization": {
                // the areas (Level 1 prefectures, 2 counties) holding places of the kind asked for (any kind when none is) inside
                // the box: each its name, how many of that kind it holds in all and the middle of all its places
                String code = p.getOrDefault("TypeCode", "");
                Map<String, List<Map<String, Object>>> areas = new LinkedHashMap<>();
                for (Map<String, Object> e : points)
                    areas.computeIfAbsent(area(e, num(p.get("Level"))), k -> new ArrayList<>()).add(e);
                List<Object> list = new ArrayList<>();
                areas.forEach((name, all) -> {
                    List<Map<String, Object>> kind = all.stream().filter(e -> code.isEmpty() || code.equals(pointType(e)[0])).toList();
                    if (kind.stream().anyMatch(e -> inBox(p, e)))
                        list.add(map("Name", name, "Count", kind.size(), "Longitude", all.stream().mapToDouble(TravelStub::lng).average().getAsDouble(),
                                "Latitude", all.stream().mapToDouble(TravelStub::lat).average().getAsDouble()));
                });
                return envelope(list);
            }
            case "AppApi/Point/GetPoint": { // the places inside the box and the warnings (official, reported) in force inside it, each with an icon
                List<Object> list = new ArrayList<>(), warnings = new ArrayList<>();
                for (Map<String, Object> e : points)
                    if (inBox(p, e)) { // in its kind's colour, its area and address as the reverse geocoder names them
                        Map<?, ?> at = (Map<?, ?>) ((Map<?, ?>) IndexStub.answer("", "v3/geocode/regeo", Map.of("location", lng(e) + "," + lat(e)))).get("regeocode");
                        Map<String, Object> d = point(e);
                        String colour = pointType(e)[3];
                        d.putAll(map("Content", "海拔" + e.getOrDefault("Altitude", "--") + "米", "District", ((Map<?, ?>) at.get("addressComponent")).get("district"),
                                "Specificname", at.get("formatted_address"), "TypeColor", colour, "Background", "#33" + colour.substring(1), "ImgPic", icon(colour)));
                        list.add(d);
                    }
                List<Map<String, Object>> all = official(false);
                for (int i = 1; i <= reports.size(); i++)
                    all.add(report(i));
                for (Map<String, Object> w : all)
                    if (inBox(p, w) && (long) w.get("Expires") > System.currentTimeMillis()) {
                        w.put("ImgPic", icon("#E53935"));
                        warnings.add(w);
                    }
                return envelope(map("Points", list, "Warings", warnings));
            }
            case "AppApi/Point/GetRangePoint": { // the places of the kind asked for, or else those named with the words
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> e : p.getOrDefault("PointType", "").isEmpty() ? named(p.get("KeyWord")) : typed(p.get("PointType")))
                    list.add(point(e));
                return envelope(list);
            }
            case "AppApi/Point/GetDetailsPoint": {
                // the place with the id asked for, no photos, the official warnings in force and the reports near it
                for (Map<String, Object> e : points)
                    if (e.get("PointID").toString().equals(p.get("parameter"))) {
                        Map<String, Object> d = point(e);
                        d.put("Details", details(e));
                        d.put("Image", new ArrayList<>());
                        d.put("Voice", new ArrayList<>());
                        List<Map<String, Object>> warnings = official(List.of(e));
                        warnings.addAll(near(List.of(e)));
                        return envelope(map("Details", d, "Gamehistory", "", "WarningList", warnings));
                    }
                return envelope(null);
            }
            case "AppApi/Warning/WarningSum":
                return envelope(map("OfficialSum", official(false).size(), "NotOfficialSum", reports.size(), "RelieveSum", official(true).size()));
            case "AppApi/Warning/GetOfficial":
            case "AppApi/Warning/GetRelieve": { // a page of the official warnings in force (or lifted) after LastID
                List<Map<String, Object>> all = official(path.endsWith("GetRelieve"));
                int from = 0;
                for (int i = 0; i < all.size(); i++)
                    if (all.get(i).get("ID").equals(p.get("LastID")))
                        from = i + 1;
                List<Map<String, Object>> page = all.subList(from, Math.min(all.size(), from + (int) num(p.get("PageSize"))));
                return envelope(map("List", page, "IsData", from + page.size() < all.size()));
            }
            case "AppApi/Warning/GetNotOfficial": {
                // the reports received, newest first, a page after LastID
                int size = (int) num(p.get("PageSize"));
                long last = num(p.get("LastID"));
                List<Object> list = new ArrayList<>();
                for (int i = reports.size(); i >= 1 && list.size() < size; i--) {
                    if (last > 0 && i >= last)
                        continue;
                    list.add(report(i));
                }
                return envelope(map("List", list, "IsData", list.size() == size));
            }
            case "AppApi/Information/GetList": { // the news: each warning reported, newest first, for a day
                List<Object> news = new ArrayList<>();
                for (int i = reports.size() - 1; i >= 0; i--)
                    news.add(map("InfoID", i + 1, "InfoType", 1, "Note", typeName((String) reports.get(i).get("TypeCode")), "Longitude", reports.get(i).getOrDefault("Longitude", 0),
                            "Latitude", reports.get(i).getOrDefault("Latitude", 0), "ExpirationTime", System.currentTimeMillis() + 86400000L));
                return envelope(news);
            }
            case "AppApi/WarningType/GetReportType":
            {
                List<Object> children = new ArrayList<>();
                for (String[] t : REPORT_TYPES)
                    children.add(map("value", t[0], "label", t[1]));
                return envelope(map("WarningType", List.of(map("value", "road", "label", "路况", "children", children)), "WarningPoint", new ArrayList<>()));
            }
            case "AppApi/Report/AddWarnReport": {
                boolean ok = !p.getOrDefault("TypeCode", "").isEmpty();
                if (ok) {
                    Map<String, Object> r = new LinkedHashMap<>(p);
                    r.put("Time", System.currentTimeMillis());
                    reports.add(r);
                }
                return envelope(map("Status", ok, "Explain", ok ? "" : "no type"));
            }
            case "AppApi/Navigation/GetInterval":
                return envelope(map("RescueTime", 60, "IntervalTime", 30, "RecordingTime", 10));
            case "AppApi/Route/Cal": {
                // the runs of a route's days from a place near the start to a place near the end
                Map<String, Object> start = map("Longitude", dbl(p.get("LngStart")), "Latitude", dbl(p.get("LatStart")));
                Map<String, Object> end = map("Longitude", dbl(p.get("LngEnd")), "Latitude", dbl(p.get("LatEnd")));
                List<Object> lines = new ArrayList<>();
                for (Object[] r : ROUTES)
                    for (int a = 1; a <= days(r).length; a++)
                        for (int b = a; b <= days(r).length && lines.size() < num(p.get("Count")); b++) {
                            List<Map<String, Object>> first = places(days(r)[a - 1]), last = places(days(r)[b - 1]);
                            if (first.isEmpty() || last.isEmpty() || km(start, first.get(0)) > NEAR_KM || km(end, last.get(last.size() - 1)) > NEAR_KM)
                                continue;
                            List<Object> contents = new ArrayList<>(), segments = new ArrayList<>();
                            for (int d = a; d <= b; d++) {
                                contents.add(content(sub(r, d), d > a)); // a day starts where the one before ended
                                segments.add(segment(places(days(r)[d - 1])));
                            }
                            lines.add(map("contentList", contents, "handdrawnjsonb", new ArrayList<>(), "linesegment", segments));
                        }
                return envelope(lines);
            }
            case "AppApi/Route/Sub": { // a route day's line through its places; no geological warnings are stored
                long id = num(p.get("parameter"));
                long[] day = day(id);
                return envelope(day == null ? null : map("warnings", new ArrayList<>(), "contentjsonb", content(id, false), "handdrawnjsonb", new ArrayList<>(),
                        "linesegment", List.of(segment(places(day)))));
            }
            case "AppApi/Navigation": { // the places and reported warnings near the driver (lifted: none, reports stay)
                Map<String, Object> here = map("Longitude", dbl(p.get("Longitude")), "Latitude", dbl(p.get("Latitude")));
                List<Object> near = new ArrayList<>(), warnings = new ArrayList<>();
                for (Map<String, Object> e : points)
                    if (km(here, e) <= NEAR_KM)
                        near.add(map("PointID", e.get("PointID") + "", "TypeCode", "scenery", "VoiceNote", e.get("Name"), "VoiceRange", (int) (NEAR_KM * 1000),
                                "Image", "", "Name", e.get("Name"), "Longitude", e.get("Longitude"), "Latitude", e.get("Latitude")));
                for (Map<String, Object> w : near(List.of(here))) {
                    Map<String, Object> m = new LinkedHashMap<>(w);
                    m.put("LinePoints", new ArrayList<>());
                    warnings.add(m);
                }
                return envelope(map("ListLift", new ArrayList<>(), "Points", near, "Warnings", warnings));
            }
            case "AppApi/Point": { // for a position outside the travel area: the place nearest to it
                Map<String, Object> here = map("Longitude", dbl(p.get("Longitude")), "Latitude", dbl(p.get("Latitude")));
                List<Map<String, Object>> sorted = byDistance(here);
                return envelope(sorted.isEmpty() ? null : map("Longitude", lng(sorted.get(0)), "Latitude", lat(sorted.get(0))));
            }
            case "AppApi/Point/IndexScenery": { // the Count places nearest to the point asked for, with their forecasts
                Map<String, Object> here = map("Longitude", dbl(p.get("Longitude")), "Latitude", dbl(p.get("Latitude")));
                List<Map<String, Object>> sorted = byDistance(here);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> e : sorted.subList(0, Math.min(sorted.size(), (int) num(p.get("Count"))))) {
                    Map<String, Object> m = point(e);
                    m.putAll(forecasts(e));
                    list.add(m);
                }
                return envelope(list);
            }
            case "AppPayApi/Pay": // the one yearly package, at its activity's discount
                return envelope(List.of(map("ActivityID", 1, "Name", "318", "ListDiscount", List.of(map("DiscountID", 1,
                        "DiscountMoney", 99, "Effective", 1, "TimeUnit", 2, "Remarks", "", "ActivityID", "1",
                        "Price", map("PriceID", 1, "Name", "年会员", "Money", 199, "Effective", 1, "TimeUnit", 2))))));
            case "AppApi/LineTotal/Search": { // each day of the routes whose title holds the words
                List<Object> list = new ArrayList<>();
                for (Object[] r : ROUTES)
                    for (int d = 1; d <= days(r).length && ((String) r[1]).contains(p.getOrDefault("parameter", "")); d++)
                        list.add(map("RouteID", r[0] + "", "RouteSubId", sub(r, d) + "", "Title", r[1], "TitleDay", r[1] + "第" + d + "天", "IsLook", d == 1));
                return envelope(list);
            }
            case "AppApi/LineTotal/DayList": { // a route and its days; only the first day is open to all (nobody is VIP)
                for (Object[] r : ROUTES) {
                    if (!r[0].equals(num(p.get("parameter"))))
                        continue;
                    // each day: its mileage, the official warnings and reports near its places, its places with rain and with high landscape odds
                    List<Object> days = new ArrayList<>();
                    for (int d = 1; d <= days(r).length; d++) {
                        List<Map<String, Object>> places = places(days(r)[d - 1]);
                        days.add(map("RouteSubId", sub(r, d), "Title", r[1] + "第" + d + "天", "IsLook", d == 1, "Mileage", mileage(places), "Travel", hours(mileage(places)),
                                "OfficialSum", official(places).size(), "NotOfficialSum", near(places).size(), "RainSum", rain(places).size(), "ScenerySum", scenery(places).size()));
                    }
                    return envelope(map("ID", 1, "RouteID", r[0] + "", "Type", r[2] + "", "Num", days(r).length, "Title", r[1], "Mileage", mileage(r),
                            "Travel", hours(r), "AllAttractions", attractions(r), "Descript", "", "BackdropImage", "", "Days", days));
                }
                return envelope(null);
            }
            case "AppApi/LineTotal/Details": { // one day of a route: its places
                long id = num(p.get("parameter"));
                if (day(id) == null)
                    return envelope(null);
                List<Object> points = new ArrayList<>();
                for (Map<String, Object> e : places(day(id)))
                    points.add(map("PointID", e.get("PointID") + "", "Name", e.get("Name"), "Type", "scenery", "Tips", "", "Altitude", e.getOrDefault("Altitude", 0), "TypeName", "景点",
                            "Lon", e.get("Longitude"), "Lat", e.get("Latitude"), "Image", "", "Scenery", map("YH", "", "S", "", "Star", "", "R", ""), "List", new ArrayList<>()));
                return envelope(map("RouteSubId", id, "Title", title(id / 100) + "第" + id % 100 + "天", "Mileage", mileage(places(day(id))), "Travel", hours(mileage(places(day(id)))),
                        "Summary", "", "Remind", "", "Point", points));
            }
            case "AppApi/LineTotal/NotOfficial": // a route day's warnings: the reports near its places, a page after LastID
            case "AppApi/LineTotal/Official": { // and the official warnings in force near them
                long[] day = day(num(p.get("parameter")));
                List<Map<String, Object>> all = day == null ? new ArrayList<>() : path.endsWith("NotOfficial") ? near(places(day)) : official(places(day));
                int size = (int) num(p.get("PageSize"));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> w : all)
                    if (num((String) w.get("ID")) > num(p.get("LastID")) && list.size() <= size)
                        list.add(w);
                boolean more = list.size() > size;
                return envelope(map("List", more ? list.subList(0, size) : list, "IsData", more));
            }
            case "AppApi/LineTotal/Rain": // a route day's places with rain in the forecast
            case "AppApi/LineTotal/Scenery": { // and those with high odds of a special landscape
                long[] day = day(num(p.get("parameter")));
                return envelope(day == null ? new ArrayList<>() : path.endsWith("Rain") ? rain(places(day)) : scenery(places(day)));
            }
            case "AppAlipayApi/Alipay/AppPay": { // a travel VIP order for Alipay: made, and it stays unpaid as the WeChat one does
                long id = order(user, p);
                return envelope("app_id=stub&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + id + "\",\"total_amount\":\""
                        + p.getOrDefault("TotalAmount", "") + "\"}&sign=stub");
            }
            case "AppApi/PlanTrip/GetLimit":
                return envelope(map("PlanTrip", planTrip, "PlanTripVIP", planTripVip, "PlanTripSub", planTripSub, "PlanTripSubVIP", planTripSubVip));
            default:
                return user == null ? null : own(path, p, user, token);
        }
    }

    private static Object own(String path, Map<String, String> p, long user, String token) {
        Map<Long, Map<String, Object>> mine = plans.computeIfAbsent(user, u -> new LinkedHashMap<>());
        long planId = num(p.get("PlanTripId"));
        Map<String, Object> plan = mine.get(planId);
        switch (path) {
            case "AppApi/PlanTrip/GetPlanTrip": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> e : mine.values())
                    list.add(map("PlanTripId", e.get("PlanTripId") + "", "Name", e.get("Name"), "Image", "",
                            "Mileage", planMileage(e), "Num", planDays(e), "CreateTime", e.get("CreateTime")));
                return envelope(list);
            }
            case "AppApi/PlanTrip/AddPlanTrip": {
                // a free user gets no more plans than the limit
                if (mine.size() >= planTrip)
                    return envelope(map("Exists", false, "Message", "行程数量已达上限"));
                long id = nextId++;
                mine.put(id, new LinkedHashMap<>(map("PlanTripId", id, "Name", p.getOrDefault("Name", ""),
                        "CreateTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "subs", new ArrayList<>())));
                return envelope(map("Exists", true, "Message", "创建成功"));
            }
            case "AppApi/PlanTrip/UpPlanTrip":
                if (plan != null)
                    plan.put("Name", p.getOrDefault("Name", ""));
                return envelope(map("Exists", plan != null, "Message", plan != null ? "修改成功" : "行程不存在"));
            case "AppApi/PlanTrip/DelPlanTrip":
                return envelope(map("Exists", mine.remove(planId) != null, "Message", ""));
            case "AppApi/PlanTrip/AddPlanTripSub": {
                @SuppressWarnings("unchecked")
                List<Object> subs = plan == null ? null : (List<Object>) plan.get("subs");
                if (subs == null || subs.size() >= planTripSub)
                    return envelope(map("Exists", false, "Message", subs == null ? "行程不存在" : "路线数量已达上限"));
                subs.add(map("PlanTripSubId", nextId++, "RouteSubId", num(p.get("RouteSubId")), "Title", p.getOrDefault("Title", ""), "RouteID", num(p.get("RouteID"))));
                return envelope(map("Exists", true, "Message", "添加成功"));
            }
            case "AppApi/PlanTrip/GetPlanTripLine": {
                // the plan's routes, with the days and mileage of the curated route
                List<Object> list = new ArrayList<>();
                for (Object o : plan == null ? new ArrayList<>() : (List<?>) plan.get("subs")) {
                    Map<?, ?> sub = (Map<?, ?>) o;
                    Object[] r = route((Long) sub.get("RouteID"));
                    list.add(map("PlanTripId", planId + "", "PlanTripSubId", sub.get("PlanTripSubId") + "", "RouteID", sub.get("RouteID") + "",
                            "RouteSubId", sub.get("RouteSubId") + "", "Title", sub.get("Title"), "Summary", "", "Mileage", r == null ? 0 : mileage(r),
                            "SumDay", r == null ? 0 : days(r).length, "Travel", r == null ? 0 : hours(r)));
                }
                return envelope(map("Data", false, "List", list));
            }
            case "AppApi/PlanTrip/DelPlanTripSub": {
                boolean removed = plan != null && ((List<?>) plan.get("subs")).removeIf(s -> ((Map<?, ?>) s).get("PlanTripSubId").equals(num(p.get("PlanTripSubId"))));
                return envelope(map("Exists", removed, "Message", ""));
            }
            case "AppApi/VIPCollection/AddCollect": {
                List<Long> c = collects.computeIfAbsent(user, u -> new ArrayList<>());
                Long route = num(p.get("RouteID"));
                boolean add = "1".equals(p.get("State"));
                if (add && !c.contains(route))
                    c.add(route);
                if (!add)
                    c.remove(route);
                return envelope(map("Exists", true, "Message", "成功")); // the app reads Exists as: done
            }
            case "AppApi/LineTotal/Dict":
                return envelope(List.of(map("DictValue", 1, "DictName", "环线", "Sort", 1), map("DictValue", 2, "DictName", "国道", "Sort", 2)));
            case "AppApi/LineTotal/DicDay":
                return envelope(List.of(map("DictValue", 3, "DictName", "3天", "Sort", 1), map("DictValue", 5, "DictName", "5天", "Sort", 2), map("DictValue", 7, "DictName", "7天", "Sort", 3)));
            case "AppApi/LineTotal/List": {
                // routes of the type and days asked for (-1: any), after LastID, a page at a time
                List<Long> c = collects.getOrDefault(user, new ArrayList<>());
                int type = (int) num(p.get("RouteType")), days = (int) num(p.get("DayType")), size = (int) num(p.get("PageSize"));
                List<Object> list = new ArrayList<>();
                boolean more = false;
                for (int i = 0; i < ROUTES.length; i++) {
                    Object[] r = ROUTES[i];
                    if (i + 1 <= num(p.get("LastID")) || type != -1 && type != (int) r[2] || days != -1 && days != days(r).length)
                        continue;
                    if (list.size() == size) {
                        more = true;
                        break;
                    }
                    list.add(map("ID", i + 1, "RouteID", r[0] + "", "Title", r[1], "Num", days(r).length, "Descript", "", "BackdropImage", "", "IsCollection", c.contains(r[0])));
                }
                return envelope(map("List", list, "IsData", more, "TitleImg", ""));
            }
            case "AppApi/LineTotal/ListByDict": { // the map's route cards: up to count routes of the type asked for
                List<Long> c = collects.getOrDefault(user, new ArrayList<>());
                List<Object> list = new ArrayList<>();
                for (Object[] r : ROUTES) {
                    if ((int) r[2] != num(p.get("parameter")) || list.size() >= num(p.get("count")))
                        continue;
                    List<Map<String, Object>> all = new ArrayList<>();
                    for (long[] day : days(r))
                        all.addAll(places(day));
                    list.add(map("RouteID", r[0] + "", "Type", r[2] + "", "Num", days(r).length, "Title", r[1], "AllAttractions", attractions(r),
                            "BackdropImage", "", "OfficialSum", official(all).size(), "NotOfficialSum", near(all).size(), "ScenerySum", 0,
                            "RainSum", 0, "IsCollection", c.contains(r[0])));
                }
                return envelope(list);
            }
            case "AppPayApi/Pay/PaymentPage": { // the user's paid orders after LastID, a page at a time
                List<Object> list = new ArrayList<>();
                boolean more = false;
                for (Map.Entry<Long, Map<String, Object>> o : new java.util.TreeMap<>(orders).entrySet()) {
                    Map<String, Object> e = o.getValue();
                    if (o.getKey() <= num(p.get("LastID")) || !Long.valueOf(user).equals(e.get("user")) || !Boolean.TRUE.equals(e.get("paid")))
                        continue;
                    if (list.size() == num(p.get("PageSize"))) {
                        more = true;
                        break;
                    }
                    list.add(map("PaymentID", o.getKey(), "Title", e.get("title"), "PayTime", e.getOrDefault("payTime", 0L), "CreateTime", e.get("created"),
                            "Socrce", 0, "PayType", "微信", "PayMoney", dbl(e.get("money") + ""), "ExpiresTime", e.getOrDefault("expires", 0L)));
                }
                return envelope(map("IsData", more, "List", list));
            }
            case "AppPayApi/Pay/GetPayToken": { // a paid order of the user's gives their token back
                Map<String, Object> e = orders.get(num(p.get("id")));
                boolean paid = e != null && Long.valueOf(user).equals(e.get("user")) && Boolean.TRUE.equals(e.get("paid"));
                return envelope(map("IsFinish", paid, "PayResult", paid ? 1 : 0, "Token", paid ? token : ""));
            }
            case "AppApi/LineTotal/PostCollect": {
                List<Long> c = collects.getOrDefault(user, new ArrayList<>());
                int size = (int) num(p.get("PageSize"));
                long last = num(p.get("LastID"));
                List<Object> list = new ArrayList<>();
                boolean more = false;
                for (int i = 0; i < c.size(); i++) {
                    if (i + 1 <= last)
                        continue;
                    if (list.size() == size) {
                        more = true;
                        break;
                    }
                    list.add(map("ID", i + 1, "RouteID", c.get(i) + "", "Title", title(c.get(i)), "BackdropImage", ""));
                }
                return envelope(map("List", list, "IsData", more, "TitleImg", ""));
            }
            case "AppApi/Rescue/Add":
            case "AppApi/Rescue/Save": {
                // one open rescue a user
                boolean open = rescues.containsKey(user);
                if (path.endsWith("Add") && !open)
                    rescues.put(user, "r" + nextId++);
                return envelope(map("Status", path.endsWith("Save") || !open, "Explain", open && path.endsWith("Add") ? "已在救援中" : ""));
            }
            case "AppApi/Rescue/AddRescue": {
                String id = rescues.get(user);
                return envelope(map("Exists", id != null, "RescueId", id));
            }
            default:
                return null;
        }
    }

    /** A new travel VIP order of the user, unpaid; its id. */
    private static long order(Long user, Map<String, String> p) {
        long id = nextId++;
        orders.put(id, map("user", user, "title", p.getOrDefault("Subject", ""), "money", p.getOrDefault("TotalAmount", ""), "paid", false,
                "created", System.currentTimeMillis()));
        return id;
    }

    /** Whole hours to drive so many km. */
    private static long hours(long km) {
        return Math.round(km / KMH);
    }

    /** A route's hours: its days' hours. */
    private static long hours(Object[] route) {
        long sum = 0;
        for (long[] day : days(route))
            sum += hours(mileage(places(day)));
        return sum;
    }

    /** A plan's days: its routes' days. */
    private static int planDays(Map<String, Object> plan) {
        int sum = 0;
        for (Object o : (List<?>) plan.get("subs")) {
            Object[] r = route((Long) ((Map<?, ?>) o).get("RouteID"));
            sum += r == null ? 0 : days(r).length;
        }
        return sum;
    }

    /** The official warnings in force within NEAR_KM of one of the places, as the warning lists give them. */
    static List<Map<String, Object>> official(List<Map<String, Object>> places) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> w : official(false))
            for (Map<String, Object> e : places)
                if (km(e, w) <= NEAR_KM) {
                    list.add(w);
                    break;
                }
        return list;
    }

    /** The places of a point type. */
    private static List<Map<String, Object>> typed(String code) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> e : points)
            if (pointType(e)[0].equals(code))
                found.add(e);
        return found;
    }

    /** A place's point type (a place without one is a sight). */
    private static String[] pointType(Map<String, Object> e) {
        for (String[] t : POINT_TYPES)
            if (t[0].equals(e.get("TypeCode")))
                return t;
        return POINT_TYPES[0];
    }

    private static List<Map<String, Object>> named(String keyword) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> e : points)
            if (keyword != null && !keyword.isEmpty() && e.get("Name").toString().contains(keyword))
                found.add(e);
        return found;
    }

    /** A route's days, each its places' ids. */
    private static long[][] days(Object[] route) {
        return (long[][]) route[3];
    }

    private static Object[] route(long id) {
        for (Object[] r : ROUTES)
            if (r[0].equals(id))
                return r;
        return null;
    }

    /** The places' ids of a route day's id, or null. */
    private static long[] day(long sub) {
        Object[] r = route(sub / 100);
        return r == null || sub % 100 < 1 || sub % 100 > days(r).length ? null : days(r)[(int) (sub % 100) - 1];
    }

    /** The stored places of the ids, in order. */
    private static List<Map<String, Object>> places(long[] ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : ids)
            for (Map<String, Object> e : points)
                if (e.get("PointID").equals(id)) {
                    list.add(e);
                    break;
                }
        return list;
    }

    private static int attractions(Object[] route) {
        java.util.Set<Long> ids = new java.util.HashSet<>();
        for (long[] day : days(route))
            for (long id : day)
                ids.add(id);
        return ids.size();
    }

    private static double lng(Map<String, Object> e) {
        return e.get("Longitude") instanceof Number ? ((Number) e.get("Longitude")).doubleValue() : dbl((String) e.get("Longitude"));
    }

    private static double lat(Map<String, Object> e) {
        return e.get("Latitude") instanceof Number ? ((Number) e.get("Latitude")).doubleValue() : dbl((String) e.get("Latitude"));
    }

    /** Great-circle km between two places. */
    private static double km(Map<String, Object> a, Map<String, Object> b) {
        double r = Math.PI / 180, h = Math.pow(Math.sin((lat(b) - lat(a)) * r / 2), 2)
                + Math.cos(lat(a) * r) * Math.cos(lat(b) * r) * Math.pow(Math.sin((lng(b) - lng(a)) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    /** The places, nearest to a point first. */
    private static List<Map<String, Object>> byDistance(Map<String, Object> here) {
        List<Map<String, Object>> sorted = new ArrayList<>(points);
        sorted.sort((a, b) -> Double.compare(km(here, a), km(here, b)));
        return sorted;
    }

    /** Km from place to place, in whole km. */
    private static long mileage(List<Map<String, Object>> places) {
        double sum = 0;
        for (int i = 1; i < places.size(); i++)
            sum += km(places.get(i - 1), places.get(i));
        return Math.round(sum);
    }

    private static long mileage(Object[] route) {
        long sum = 0;
        for (long[] day : days(route))
            sum += mileage(places(day));
        return sum;
    }

    /** A plan's mileage: its routes' mileages. */
    private static long planMileage(Map<String, Object> plan) {
        long sum = 0;
        for (Object o : (List<?>) plan.get("subs")) {
            Object[] r = route((Long) ((Map<?, ?>) o).get("RouteID"));
            sum += r == null ? 0 : mileage(r);
        }
        return sum;
    }

    /** The reports within NEAR_KM of one of the places, as the warning lists give them. */
    private static List<Map<String, Object>> near(List<Map<String, Object>> places) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= reports.size(); i++)
            for (Map<String, Object> e : places)
                if (reports.get(i - 1).get("Longitude") != null && km(e, reports.get(i - 1)) <= NEAR_KM) {
                    list.add(report(i));
                    break;
                }
        return list;
    }

    /** Report i (from 1) as a warning: its type's name, the place it was made near, in force for a day from when it came. */
    private static Map<String, Object> report(int i) {
        Map<String, Object> r = reports.get(i - 1);
        String type = typeName((String) r.get("TypeCode"));
        List<Map<String, Object>> sorted = r.get("Longitude") == null ? new ArrayList<>() : byDistance(r);
        Map<String, Object> near = sorted.isEmpty() || km(sorted.get(0), r) > NEAR_KM ? null : sorted.get(0);
        long time = (long) r.getOrDefault("Time", 0L);
        return map("ID", i + "", "WarningID", i + "", "WarningType", r.get("TypeCode"), "Level", "", "Title", type,
                "Content", near == null ? type : near.get("Name") + "附近" + type, "AreaCode", "", "OriginType", 2, "IsRelieve", 0, "Longitude", dbl((String) r.get("Longitude")),
                "Latitude", dbl((String) r.get("Latitude")), "WarningRange", 1000, "Effective", time, "Expires", time + 86400000L);
    }

    /** A route day as the route calls give it: its places in order (without its first place when it follows another day). */
    private static Map<String, Object> content(long sub, boolean follows) {
        List<Object> list = new ArrayList<>();
        List<Map<String, Object>> places = places(day(sub));
        for (Map<String, Object> e : places.subList(follows && !places.isEmpty() ? 1 : 0, places.size()))
            list.add(map("PointID", e.get("PointID") + "", "Name", e.get("Name"), "Type", "scenery", "Lon", e.get("Longitude"), "Lat", e.get("Latitude"),
                    "Image", "", "IsNavigation", 1));
        return map("routeSubId", sub, "Title", title(sub / 100) + "第" + sub % 100 + "天", "Num", list.size(), "Sort", sub % 100,
                "Mileage", mileage(places), "Travel", hours(mileage(places)), "Summary", "", "Remind", "", "IsNavigation", 1, "Point", list);
    }

    /** A line driven through the places. */
    private static Map<String, Object> segment(List<Map<String, Object>> places) {
        List<Object> nodes = new ArrayList<>();
        for (Map<String, Object> e : places)
            nodes.add(map("lat", lat(e), "lng", lng(e)));
        return map("NodeList", List.of(map("latlng", nodes)), "HandDrawnLine", new ArrayList<>(), "Mileage", mileage(places));
    }

    // ---- The areas of the places (GetPolymerization) ----

    /** A place's area at a level: 1 its prefecture (by its area code), else its county; a place added without them (a test's) is in the nearest shipped place's. */
    private static String area(Map<String, Object> e, long level) {
        for (Map<String, Object> s : byDistance(e))
            if (s.get("County") != null)
                return level == 1 ? MapStub.AREAS.get(s.get("AreaCode").toString().substring(0, 4)) : (String) s.get("County");
        return "";
    }

    // ---- Forecasts of a place, the official warnings, the report types' names ----

    /** The report types (GetReportType): code and the name the report screen lists. */
    static final String[][] REPORT_TYPES = {{"road1", "塌方"}, {"road2", "积雪"}};

    /**
     * The stand-in's official warnings, the weather service's for an area: {WarningID, AreaCode, longitude, latitude,
     * Level, WarningType, Title, Content, end in hours from today's midnight}. One past its end is lifted.
     */
    public static final Object[][] OFFICIAL = {
            {"9001", "513301", 101.9637, 30.0517, "Yellow", "11B04", "康定市气象台发布暴雪黄色预警", "预计未来24小时折多山一带将出现暴雪，道路积雪结冰，请减速慢行。", 44},
            {"9002", "513334", 100.2690, 29.9960, "Orange", "11B06", "理塘县气象台发布大风橙色预警", "预计未来24小时理塘县将出现10级以上大风，请注意行车安全。", 68},
            {"9003", "540400", 94.3620, 29.6490, "Yellow", "11B03", "林芝市气象台发布暴雨黄色预警", "预计未来12小时林芝市将出现暴雨，川藏线部分路段有塌方可能。", 30},
            {"9004", "513301", 101.9637, 30.0517, "Yellow", "11B17", "康定市气象台发布大雾黄色预警", "康定市部分路段能见度小于500米。", -4}};

    /** The official warnings in force (or, lifted, those past their end), by area and end time. */
    static List<Map<String, Object>> official(boolean lifted) {
        java.util.Calendar midnight = java.util.Calendar.getInstance();
        midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
        midnight.set(java.util.Calendar.MINUTE, 0);
        midnight.set(java.util.Calendar.SECOND, 0);
        midnight.set(java.util.Calendar.MILLISECOND, 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] w : OFFICIAL) {
            long end = midnight.getTimeInMillis() + (int) w[8] * 3600000L;
            if ((end < System.currentTimeMillis()) == lifted)
                list.add(map("ID", w[0], "WarningID", w[0], "WarningType", w[5], "Level", w[4], "Title", w[6], "Content", w[7], "AreaCode", w[1],
                        "OriginType", 2, "IsRelieve", lifted ? 1 : 0, "Longitude", w[2], "Latitude", w[3], "WarningRange", 50000,
                        "Effective", end - 86400000L, "Expires", end));
        }
        list.sort((a, b) -> a.get("AreaCode").equals(b.get("AreaCode")) ? Long.compare((long) a.get("Expires"), (long) b.get("Expires"))
                : ((String) a.get("AreaCode")).compareTo((String) b.get("AreaCode")));
        return list;
    }

    /** A report type's name, or its code when it is no known type. */
    static String typeName(String code) {
        for (String[] t : REPORT_TYPES)
            if (t[0].equals(code))
                return t[1];
        return code;
    }

    /**
     * A place's forecasts as the forecast service's stand-in (IndexStub) answers them for its point: today's morning
     * glow (R), sunset glow (S), the sea of clouds' highest hour (YH) and the star index (Star).
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> forecasts(Map<String, Object> e) {
        Map<String, String> at = Map.of("lon", lng(e) + "", "lat", lat(e) + "");
        int yh = 0;
        for (Object h : (List<Object>) today(IndexStub.answer("", "SeaOfClouds/GetPRByLocationToArea", at)).get("data"))
            yh = Math.max(yh, (int) ((Map<String, Object>) h).get("yhPr"));
        return map("R", today(IndexStub.answer("", "MorningGlow/GetExtremumByLocation", at)).get("pr") + "",
                "S", today(IndexStub.answer("", "SunsetGlow/GetExtremumByLocation", at)).get("pr") + "", "YH", yh + "",
                "Star", today(IndexStub.answer("", "StarIndex/GetByLocation", at)).get("pr") + "");
    }

    /** Hours of the weather stand-in's forecast that a route day's rain looks at. */
    static final int RAIN_HOURS = 12;
    /** Landscape odds (%) over this are high. */
    static final int HIGH = 80;

    /**
     * The places with rain in the next RAIN_HOURS of the weather stand-in's (IndexStub's Caiyun) hourly forecast for
     * their point, with the rain it adds up to; its only rain is light rain (小雨, code 07).
     */
    @SuppressWarnings("unchecked")
    static List<Object> rain(List<Map<String, Object>> places) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : places) {
            Map<String, Object> hourly = (Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) IndexStub.answer("api.caiyunapp.com",
                    "v2.5/stub/" + lng(e) + "," + lat(e) + "/hourly.json", Map.of("hourlysteps", RAIN_HOURS + ""))).get("result")).get("hourly");
            double mm = 0;
            for (Object h : (List<Object>) hourly.get("precipitation"))
                mm += ((Number) ((Map<String, Object>) h).get("value")).doubleValue();
            if (mm > 0)
                list.add(lineTotal(e, "Weather", map("Text", "小雨", "Code", "07", "Rain", Math.round(mm * 10) / 10.0, "Hours", RAIN_HOURS)));
        }
        return list;
    }

    /** The places with one of their landscape odds (forecasts) over HIGH, with their odds. */
    static List<Object> scenery(List<Map<String, Object>> places) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : places) {
            Map<String, Object> odds = forecasts(e);
            for (Object pr : odds.values())
                if (num((String) pr) > HIGH) {
                    list.add(lineTotal(e, "Scenery", odds));
                    break;
                }
        }
        return list;
    }

    /** A place as the route day's rain and landscape lists give it, with what it has (its rain or its odds). */
    private static Map<String, Object> lineTotal(Map<String, Object> e, String what, Object value) {
        return map("PointID", e.get("PointID") + "", "Name", e.get("Name"), "Type", pointType(e)[0], "TypeName", pointType(e)[1],
                "Lon", lng(e), "Lat", lat(e), "Image", "", what, value);
    }

    /** A place's description: its kind, altitude and position, and the route days through it. */
    private static String details(Map<String, Object> e) {
        StringBuilder days = new StringBuilder();
        for (Object[] r : ROUTES)
            for (int d = 1; d <= days(r).length; d++)
                if (places(days(r)[d - 1]).contains(e))
                    days.append(days.length() == 0 ? "" : "、").append(r[1]).append("第").append(d).append("天");
        return "<p>" + e.get("Name") + "：" + pointType(e)[1] + "，海拔" + e.getOrDefault("Altitude", "--") + "米，东经" + lng(e) + "°、北纬" + lat(e) + "°。</p>"
                + (days.length() == 0 ? "" : "<p>途经线路：" + days + "。</p>");
    }

    /** Today's entry of a forecast answer. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> today(Object answer) {
        return (Map<String, Object>) ((List<Object>) ((Map<String, Object>) ((Map<String, Object>) answer).get("result")).get("data")).get(0);
    }

    /** Whether a place or warning lies inside the map box of a request (its top left and lower right corners). */
    private static boolean inBox(Map<String, String> p, Map<String, Object> e) {
        return lng(e) >= dbl(p.get("Topleftlon")) && lng(e) <= dbl(p.get("Lowerrightlon")) && lat(e) <= dbl(p.get("Topleftlat"))
                && lat(e) >= dbl(p.get("Lowerrightlat"));
    }

    /** A small square PNG of one colour ("#RRGGBB"), as a data URL: a marker's icon. */
    private static String icon(String colour) {
        java.awt.image.BufferedImage square = new java.awt.image.BufferedImage(24, 24, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 24 * 24; i++)
            square.setRGB(i % 24, i / 24, Integer.parseInt(colour.substring(1), 16));
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(square, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static Map<String, Object> point(Map<String, Object> e) {
        return map("PointID", e.get("PointID"), "TypeCode", pointType(e)[0], "TypeName", pointType(e)[1], "Name", e.get("Name"), "Content", "",
                "Specificname", e.get("Name"), "District", "", "Longitude", e.get("Longitude"), "Latitude", e.get("Latitude"), "PointLevel", 1,
                "ImgURL", "", "ImgPic", "", "TypeIco", "", "Background", "", "TypeColor", "");
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The id of a route's day d (from 1). */
    private static long sub(Object[] route, int d) {
        return (long) route[0] * 100 + d;
    }

    private static Object title(long route) {
        for (Object[] r : ROUTES)
            if (r[0].equals(route))
                return r[1];
        return "路线" + route;
    }

    private static long num(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
