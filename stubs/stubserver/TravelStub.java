/*
 * Stand-in endpoints of the travel part (TravelRestApi, api.travelweather.example): travel token and
 * user model (nobody is VIP), data versions and the travel area, index lists, warning sums, news, trip plans with the
 * server's limits, collected routes, route search, days and day details, report types and warning reports, tour
 * lines between two places, the navigation intervals and the one-click rescue; places (also Tencent's place suggestion,
 * apis.map.qq.com) found by name, a place's details with the warnings near it, and travel VIP orders, which stay
 * unpaid. Plans, collections, reports and rescues are kept in memory per travel token.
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
    /** Reports received, as {TypeCode, Longitude, Latitude, Pic}. */
    public static final List<Map<String, Object>> reports = new ArrayList<>();
    /** Tour lines as {lngStart, latStart, lngEnd, latEnd, routeSubId}. */
    public static final List<double[]> tourLines = new ArrayList<>();
    /** User id to the id of the rescue they asked for. */
    public static final Map<Long, String> rescues = new HashMap<>();
    /** Places as {PointID, Name, Longitude, Latitude}. */
    public static final List<Map<String, Object>> points = new ArrayList<>();
    /** Travel VIP orders by id; none is ever paid. */
    public static final Map<Long, Map<String, Object>> orders = new HashMap<>();
    private static long nextId = 1;
    /** Curated routes: {RouteID, Title, RouteType, days}. */
    static final Object[][] ROUTES = {{11L, "川西环线", 1, 5}, {12L, "318国道", 2, 7}, {13L, "稻城亚丁", 1, 3}};

    public static void clear() {
        users.clear();
        plans.clear();
        collects.clear();
        reports.clear();
        tourLines.clear();
        rescues.clear();
        points.clear();
        orders.clear();
    }

    /** Null when the request is not one of this part's. */
    static Object answer(String host, String path, Map<String, String> p, String token) {
        if (host.equals("apis.map.qq.com") && path.equals("ws/place/v1/suggestion")) {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> e : named(p.get("keyword")))
                data.add(map("title", e.get("Name"), "province", "", "city", "", "district", "", "address", e.get("Name"),
                        "location", map("lat", e.get("Latitude"), "lng", e.get("Longitude")), "adcode", "513300"));
            return map("status", 0, "data", data);
        }
        if (host.equals("navi.weather-app.example") && path.equals("AppWeChatPayApi/WeiXinPay/AppPay")) {
            // a travel VIP order for WeChat pay: made, and it stays unpaid (nothing here ever pays it)
            long id = nextId++;
            orders.put(id, map("user", users.get(token), "title", p.getOrDefault("Subject", ""), "money", p.getOrDefault("TotalAmount", ""), "paid", false));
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
            case "AppApi/PointType/GetListByScenery":
                return envelope(new ArrayList<>());
            case "AppApi/Point/GetRangePoint": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> e : named(p.get("KeyWord")))
                    list.add(point(e));
                return envelope(list);
            }
            case "AppApi/Point/GetDetailsPoint": {
                // the place with the id asked for, no photos, the reported warnings
                for (Map<String, Object> e : points)
                    if (e.get("PointID").toString().equals(p.get("parameter"))) {
                        Map<String, Object> d = point(e);
                        d.put("Details", "<p>" + e.get("Name") + "</p>");
                        d.put("Image", new ArrayList<>());
                        d.put("Voice", new ArrayList<>());
                        return envelope(map("Details", d, "Gamehistory", "", "WarningList", new ArrayList<>()));
                    }
                return envelope(null);
            }
            case "AppApi/Warning/WarningSum":
                return envelope(map("OfficialSum", 0, "NotOfficialSum", reports.size(), "RelieveSum", 0));
            case "AppApi/Warning/GetOfficial":
            case "AppApi/Warning/GetRelieve":
                return envelope(map("List", new ArrayList<>(), "IsData", false));
            case "AppApi/Warning/GetNotOfficial": {
                // the reports received, newest first, a page after LastID
                int size = (int) num(p.get("PageSize"));
                long last = num(p.get("LastID"));
                List<Object> list = new ArrayList<>();
                for (int i = reports.size(); i >= 1 && list.size() < size; i--) {
                    if (last > 0 && i >= last)
                        continue;
                    Map<String, Object> r = reports.get(i - 1);
                    list.add(map("ID", i + "", "WarningID", i + "", "WarningType", r.get("TypeCode"), "Level", "", "Title", "路况上报",
                            "Content", "", "AreaCode", "", "OriginType", 2, "IsRelieve", 0, "Longitude", dbl((String) r.get("Longitude")),
                            "Latitude", dbl((String) r.get("Latitude")), "WarningRange", 1000, "Effective", 0, "Expires", 0));
                }
                return envelope(map("List", list, "IsData", list.size() == size));
            }
            case "AppApi/Information/GetList": { // the news: each warning reported, newest first, for a day
                List<Object> news = new ArrayList<>();
                for (int i = reports.size() - 1; i >= 0; i--)
                    news.add(map("InfoID", i + 1, "InfoType", 1, "Note", reports.get(i).get("TypeCode"), "Longitude", reports.get(i).getOrDefault("Longitude", 0),
                            "Latitude", reports.get(i).getOrDefault("Latitude", 0), "ExpirationTime", System.currentTimeMillis() + 86400000L));
                return envelope(news);
            }
            case "AppApi/WarningType/GetReportType":
                return envelope(map("WarningType", List.of(map("value", "road", "label", "路况",
                        "children", List.of(map("value", "road1", "label", "塌方"), map("value", "road2", "label", "积雪")))),
                        "WarningPoint", new ArrayList<>()));
            case "AppApi/Report/AddWarnReport": {
                boolean ok = !p.getOrDefault("TypeCode", "").isEmpty();
                if (ok)
                    reports.add(new LinkedHashMap<>(p));
                return envelope(map("Status", ok, "Explain", ok ? "" : "no type"));
            }
            case "AppApi/Navigation/GetInterval":
                return envelope(map("RescueTime", 60, "IntervalTime", 30, "RecordingTime", 10));
            case "AppApi/Route/Cal": {
                // the lines starting and ending within half a degree of the two places asked for
                double[] q = {dbl(p.get("LngStart")), dbl(p.get("LatStart")), dbl(p.get("LngEnd")), dbl(p.get("LatEnd"))};
                List<Object> lines = new ArrayList<>();
                for (double[] l : tourLines) {
                    if (Math.abs(l[0] - q[0]) + Math.abs(l[1] - q[1]) > 0.5 || Math.abs(l[2] - q[2]) + Math.abs(l[3] - q[3]) > 0.5)
                        continue;
                    List<Object> points = List.of(map("PointID", "1", "Name", "起点", "Lon", l[0], "Lat", l[1], "IsNavigation", 1),
                            map("PointID", "2", "Name", "终点", "Lon", l[2], "Lat", l[3], "IsNavigation", 1));
                    lines.add(map("contentList", List.of(map("routeSubId", (long) l[4], "Title", "线路" + (long) l[4], "Num", 2, "Point", points)),
                            "handdrawnjsonb", new ArrayList<>(),
                            "linesegment", List.of(map("NodeList", List.of(map("latlng", List.of(map("lat", l[1], "lng", l[0]), map("lat", l[3], "lng", l[2])))),
                                    "HandDrawnLine", new ArrayList<>()))));
                }
                return envelope(lines);
            }
            case "AppPayApi/Pay": // the one yearly package, at its activity's discount
                return envelope(List.of(map("ActivityID", 1, "Name", "318", "ListDiscount", List.of(map("DiscountID", 1,
                        "DiscountMoney", 99, "Effective", 1, "TimeUnit", 2, "Remarks", "", "ActivityID", "1",
                        "Price", map("PriceID", 1, "Name", "年会员", "Money", 199, "Effective", 1, "TimeUnit", 2))))));
            case "AppApi/LineTotal/Search": { // each day of the routes whose title holds the words
                List<Object> list = new ArrayList<>();
                for (Object[] r : ROUTES)
                    for (int d = 1; d <= (int) r[3] && ((String) r[1]).contains(p.getOrDefault("parameter", "")); d++)
                        list.add(map("RouteID", r[0] + "", "RouteSubId", sub(r, d) + "", "Title", r[1], "TitleDay", r[1] + "第" + d + "天", "IsLook", d == 1));
                return envelope(list);
            }
            case "AppApi/LineTotal/DayList": { // a route and its days; only the first day is open to all (nobody is VIP)
                for (Object[] r : ROUTES) {
                    if (!r[0].equals(num(p.get("parameter"))))
                        continue;
                    List<Object> days = new ArrayList<>();
                    for (int d = 1; d <= (int) r[3]; d++)
                        days.add(map("RouteSubId", sub(r, d), "Title", r[1] + "第" + d + "天", "IsLook", d == 1, "Mileage", 100, "Travel", 2.5,
                                "OfficialSum", 0, "NotOfficialSum", 0, "RainSum", d, "ScenerySum", 0));
                    return envelope(map("ID", 1, "RouteID", r[0] + "", "Type", r[2] + "", "Num", r[3], "Title", r[1], "Mileage", 100 * (int) r[3],
                            "Travel", 2 * (int) r[3], "AllAttractions", r[3], "Descript", "", "BackdropImage", "", "Days", days));
                }
                return envelope(null);
            }
            case "AppApi/LineTotal/Details": { // one day of a route: its start and end points
                long id = num(p.get("parameter"));
                List<Object> points = new ArrayList<>();
                for (String name : new String[]{"起点", "终点"})
                    points.add(map("PointID", points.size() + 1 + "", "Name", name, "Type", "", "Tips", "", "Altitude", 3000, "TypeName", "",
                            "Lon", 101.96, "Lat", 30.05, "Image", "", "Scenery", map("YH", "", "S", "", "Star", "", "R", ""), "List", new ArrayList<>()));
                return envelope(map("RouteSubId", id, "Title", title(id / 100) + "第" + id % 100 + "天", "Mileage", 100, "Travel", 2,
                        "Summary", "", "Remind", "", "Point", points));
            }
            case "AppApi/PlanTrip/GetLimit":
                return envelope(map("PlanTrip", planTrip, "PlanTripVIP", planTripVip, "PlanTripSub", planTripSub, "PlanTripSubVIP", planTripSubVip));
            default:
                return user == null ? null : own(path, p, user);
        }
    }

    private static Object own(String path, Map<String, String> p, long user) {
        Map<Long, Map<String, Object>> mine = plans.computeIfAbsent(user, u -> new LinkedHashMap<>());
        long planId = num(p.get("PlanTripId"));
        Map<String, Object> plan = mine.get(planId);
        switch (path) {
            case "AppApi/PlanTrip/GetPlanTrip": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> e : mine.values())
                    list.add(map("PlanTripId", e.get("PlanTripId") + "", "Name", e.get("Name"), "Image", "",
                            "Mileage", 0, "Num", ((List<?>) e.get("subs")).size(), "CreateTime", e.get("CreateTime")));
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
                    int days = 0;
                    for (Object[] r : ROUTES)
                        if (r[0].equals(sub.get("RouteID")))
                            days = (int) r[3];
                    list.add(map("PlanTripId", planId + "", "PlanTripSubId", sub.get("PlanTripSubId") + "", "RouteID", sub.get("RouteID") + "",
                            "RouteSubId", sub.get("RouteSubId") + "", "Title", sub.get("Title"), "Summary", "", "Mileage", 100 * days, "SumDay", days, "Travel", 0));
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
                return envelope(map("Exists", add, "Message", "成功"));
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
                    if (i + 1 <= num(p.get("LastID")) || type != -1 && type != (int) r[2] || days != -1 && days != (int) r[3])
                        continue;
                    if (list.size() == size) {
                        more = true;
                        break;
                    }
                    list.add(map("ID", i + 1, "RouteID", r[0] + "", "Title", r[1], "Num", r[3], "Descript", "", "BackdropImage", "", "IsCollection", c.contains(r[0])));
                }
                return envelope(map("List", list, "IsData", more, "TitleImg", ""));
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

    private static List<Map<String, Object>> named(String keyword) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> e : points)
            if (keyword != null && !keyword.isEmpty() && e.get("Name").toString().contains(keyword))
                found.add(e);
        return found;
    }

    private static Map<String, Object> point(Map<String, Object> e) {
        return map("PointID", e.get("PointID"), "TypeCode", "scenery", "TypeName", "景点", "Name", e.get("Name"), "Content", "",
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
