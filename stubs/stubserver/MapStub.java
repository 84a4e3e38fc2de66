/*
 * Stands in for the backend's seat (camera spot) service used by the map part: seats on the map and
 * their province/city clusters, seat details, want-to-go and been-there, scores, reviews with their likes and their
 * replies, search, rankings, tag menus, the list of all tags and adding a seat. Seats, scores,
 * replies, likes and marks are kept in memory.
 */
package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.StubServer.envelope;
import static stubserver.StubServer.map;

public class MapStub {
    private static final Gson GSON = new Gson();
    static final List<Map<String, Object>> seats = new ArrayList<>();
    /** seat id to the users who marked it */
    static final Map<Long, Set<Long>> wantGo = new HashMap<>(), haveTo = new HashMap<>();
    /** seat id to its scores, one per user, newest last */
    static final Map<Long, List<Map<String, Object>>> scores = new HashMap<>();
    /** review (seatScoreID) to the users who like it */
    static final Map<Long, Set<Long>> reviewLikes = new HashMap<>();
    private static long nextId = 1;

    /** Province-level units by the first two digits of an area code, and by four the cities of the shipped and test seats,
     *  of the shipped cities (assets/city.json) and of the travel places (TravelStub); the reverse geocoder names with them. */
    static final Map<String, String> AREAS = new HashMap<>();

    static {
        String[] areas = {"11", "北京市", "12", "天津市", "13", "河北省", "14", "山西省", "15", "内蒙古自治区", "21", "辽宁省",
                "22", "吉林省", "23", "黑龙江省", "31", "上海市", "32", "江苏省", "33", "浙江省", "34", "安徽省", "35", "福建省",
                "36", "江西省", "37", "山东省", "41", "河南省", "42", "湖北省", "43", "湖南省", "44", "广东省", "45", "广西壮族自治区",
                "46", "海南省", "50", "重庆市", "51", "四川省", "52", "贵州省", "53", "云南省", "54", "西藏自治区", "61", "陕西省",
                "62", "甘肃省", "63", "青海省", "64", "宁夏回族自治区", "65", "新疆维吾尔自治区", "71", "台湾省", "81", "香港特别行政区",
                "82", "澳门特别行政区", "1101", "北京市", "1201", "天津市", "3101", "上海市", "5001", "重庆市", "1308", "承德市",
                "3301", "杭州市", "3309", "舟山市", "3410", "黄山市", "3502", "厦门市", "4205", "宜昌市", "4401", "广州市",
                "5101", "成都市", "5111", "乐山市", "5301", "昆明市", "5329", "大理白族自治州", "4403", "深圳市", "3702", "青岛市",
                "4602", "三亚市", "6101", "西安市", "5133", "甘孜藏族自治州", "5401", "拉萨市", "5403", "昌都市", "5404", "林芝市"};
        for (int i = 0; i < areas.length; i += 2)
            AREAS.put(areas[i], areas[i + 1]);
        addSeat("天安门广场", 1, "", 116.40, 39.90, "110101", "", tags("城市风光"), 0L).put("shootingLocation", "北京市东城区");
        addSeat("圆明园", 2, "", 116.30, 40.00, "110108", "", tags("城市风光"), 0L).put("shootingLocation", "北京市海淀区");
        addSeat("人民广场", 1, "", 121.47, 31.23, "310101", "", new ArrayList<>(), 0L).put("shootingLocation", "上海市黄浦区");
        addSeat("金山岭长城", 1, "", 117.25, 40.68, "130825", "", tags("星空"), 0L).put("shootingLocation", "承德市滦平县");
    }

    /** For runs and tests: a seat of a type (1 stargazing, 2 photo) at a place, with tags by name; its id. */
    public static long put(String name, int type, double lon, double lat, String areaCode, String... tags) {
        synchronized (StubServer.class) {
            return (Long) addSeat(name, type, "", lon, lat, areaCode, "", tags(tags), 0L).get("seatID");
        }
    }

    /** Tags by name as a seat carries them, with the IDs of the one tag table (ShareStub.tagId). */
    private static List<Object> tags(String... names) {
        List<Object> tagList = new ArrayList<>();
        for (String t : names)
            tagList.add(tag(ShareStub.tagId(t), t));
        return tagList;
    }

    /** A tag as a seat carries it. */
    private static Map<String, Object> tag(long id, Object name) {
        return map("tagID", id, "sort", 1, "name", name, "picture", "", "state", 0);
    }

    /** For tests: the users who marked a seat want-to-go, and its scores. */
    public static Set<Long> wantGo(long id) {
        synchronized (StubServer.class) {
            return new HashSet<>(wantGo.getOrDefault(id, new HashSet<>()));
        }
    }

    public static List<Map<String, Object>> scores(long id) {
        synchronized (StubServer.class) {
            return new ArrayList<>(scores.getOrDefault(id, new ArrayList<>()));
        }
    }

    static Object answer(String path, Map<String, String> p, Long me) {
        switch (path) {
            case "Seat/GetMapFirstList": {
                double minLon = num(p, "MinLon"), maxLon = num(p, "MaxLon"), minLat = num(p, "MinLat"), maxLat = num(p, "MaxLat");
                Predicate<Map<String, Object>> inGroup = group(p);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> s : seats) {
                    double lon = (double) s.get("lon"), lat = (double) s.get("lat");
                    if (lon >= minLon && lon <= maxLon && lat >= minLat && lat <= maxLat && inGroup.test(s))
                        list.add(view(s, me));
                }
                return envelope(map("list", list, "nextPage", false));
            }
            case "Seat/GetMapProvinceList":
                return envelope(map("list", clusters(2, group(p))));
            case "Seat/GetNewMapCityList":
                return envelope(map("list", clusters(4, group(p))));
            case "Tags/GetTagsToMenu":
                return envelope(map("list", tagMenu()));
            case "Seat/GetSeatDetail": {
                Map<String, Object> s = seat(p.get("SeatID"));
                if (s == null)
                    return error(12002);
                Map<String, Object> d = view(s, me);
                d.put("isWantGo", String.valueOf(d.get("isWantGo")));
                d.put("isHaveTo", String.valueOf(d.get("isHaveTo")));
                d.put("sharingList", ShareStub.seatShares(String.valueOf(s.get("seatID")), me));
                d.put("seatTypeList", new ArrayList<>());
                return envelope(d);
            }
            case "SeatStatistics/SetWantGo":
            case "SeatStatistics/SetHaveTo": {
                Map<String, Object> s = seat(p.get("id"));
                if (me == null)
                    return error(ShareStub.NOT_LOGGED_IN);
                if (s == null)
                    return error(12002);
                Set<Long> users = (path.endsWith("WantGo") ? wantGo : haveTo).computeIfAbsent((Long) s.get("seatID"), k -> new HashSet<>());
                boolean on = "1".equals(p.get("State"));
                if (on)
                    users.add(me);
                else
                    users.remove(me);
                return envelope(map("Status", String.valueOf(on), "Explain", ""));
            }
            case "SeatScore/Read": {
                Map<String, Object> mine = me == null ? null : score(parse(p.get("id")), me);
                return envelope(mine != null ? mine : map("seatScoreID", 0, "score", 0, "content", "", "createTime", 0));
            }
            case "SeatScore/Save": {
                Map<String, Object> s = seat(p.get("SeatID"));
                if (me == null)
                    return error(ShareStub.NOT_LOGGED_IN);
                if (s == null)
                    return error(12002);
                long id = (Long) s.get("seatID");
                Map<String, Object> mine = score(id, me);
                List<Map<String, Object>> list = scores.computeIfAbsent(id, k -> new ArrayList<>());
                if (mine == null) {
                    mine = map("seatScoreID", nextId++, "userID", me, "userName", "user" + me, "headPortrait", "",
                            "supportNum", 0, "isSupport", 0, "childrenComment", 0, "childCommentList", new ArrayList<>());
                } else {
                    list.remove(mine);
                }
                long now = System.currentTimeMillis();
                mine.put("score", num(p, "Score"));
                mine.put("content", p.getOrDefault("Content", ""));
                mine.put("createTime", now);
                mine.put("socrce", now);
                list.add(mine);
                double sum = 0;
                for (Map<String, Object> sc : list)
                    sum += (double) sc.get("score");
                s.put("avgScore", Math.round(sum / list.size() * 10) / 10.0);
                return envelope(map("Status", true, "Explain", ""));
            }
            case "SeatComment/GetFirst":
            case "SeatComment/GetNext": {
                List<Map<String, Object>> all = new ArrayList<>(scores.getOrDefault(parse(p.get("id")), new ArrayList<>()));
                all.sort(Comparator.comparing(sc -> -(long) sc.get("createTime")));
                int size = (int) num(p, "PageSize");
                long before = path.endsWith("Next") ? (long) num(p, "Socrce") : Long.MAX_VALUE;
                List<Object> page = new ArrayList<>();
                int left = 0;
                for (Map<String, Object> sc : all)
                    if ((long) sc.get("createTime") < before) {
                        if (page.size() < size) {
                            Map<String, Object> copy = MeStub.writtenBy(sc, "userName");
                            Set<Long> likers = reviewLikes.getOrDefault((Long) sc.get("seatScoreID"), new HashSet<>());
                            copy.put("supportNum", likers.size());
                            copy.put("isSupport", likers.contains(me) ? 1 : 0);
                            page.add(copy);
                        } else
                            left++;
                    }
                return envelope(map("comment", page, "nextPage", left > 0, "commentCount", all.size()));
            }
            case "SeatComment/AddLike": { // a like on a review (IsTrue 1), or taken back (0)
                if (me == null)
                    return error(ShareStub.NOT_LOGGED_IN);
                Map<String, Object> review = review(parse(p.get("TargetId")));
                if (review == null)
                    return error(12002);
                Set<Long> users = reviewLikes.computeIfAbsent((Long) review.get("seatScoreID"), k -> new HashSet<>());
                if ("1".equals(p.get("IsTrue")))
                    users.add(me);
                else
                    users.remove(me);
                return envelope(map("list", new ArrayList<>(), "nextPage", false));
            }
            case "Seat/AddChildrenComment": { // a reply under a review, newest first
                if (me == null)
                    return error(ShareStub.NOT_LOGGED_IN);
                Map<String, Object> review = review(parse(p.get("SeatScoreID")));
                if (review == null)
                    return error(12002);
                @SuppressWarnings("unchecked") List<Object> replies = (List<Object>) review.get("childCommentList");
                replies.add(0, map("userID", me, "userName", p.getOrDefault("UserName", ""), "content", p.getOrDefault("Content", ""),
                        "replayName", p.getOrDefault("ReplayName", ""), "replyID", parse(p.get("ReplyID")), "socrce", nextId++));
                review.put("childrenComment", replies.size());
                return envelope(map("Status", "true", "Explain", ""));
            }
            case "Seat/GetSeatChildCommentShow":
            case "Seat/GetSeatChildCommentLoad": {
                Map<String, Object> review = review(parse(p.get("SeatScoreID")));
                if (review == null)
                    return error(12002);
                long before = path.endsWith("Load") ? parse(p.get("Socrce")) : Long.MAX_VALUE;
                List<Object> page = new ArrayList<>();
                int left = 0;
                for (Object r : (List<?>) review.get("childCommentList"))
                    if ((long) ((Map<?, ?>) r).get("socrce") < before) {
                        if (page.size() < (int) num(p, "PageSize"))
                            page.add(r);
                        else
                            left++;
                    }
                return envelope(map("list", page, "nextPage", left > 0));
            }
            case "Tags/GetTagsShow":
            case "Tags/GetTagsLoad":
            case "Tags/SearchTagFirst":
            case "Tags/SearchTagLoad": { // every tag the seats and the posts carry (a search: those whose name holds TagName); socrce is the position
                Map<Long, Object> all = new LinkedHashMap<>();
                List<Object> carriers = new ArrayList<>();
                for (Map<String, Object> s : seats)
                    carriers.addAll((List<?>) s.get("tagList"));
                for (Map<String, Object> post : ShareStub.posts)
                    carriers.addAll((List<?>) post.get("tagList"));
                for (Object t : carriers) {
                    Map<?, ?> tag = (Map<?, ?>) t;
                    Object id = tag.containsKey("tagID") ? tag.get("tagID") : tag.get("TagID");
                    Object name = tag.containsKey("name") ? tag.get("name") : tag.get("Name");
                    if (id instanceof Number && name != null && String.valueOf(name).contains(p.getOrDefault("TagName", "")))
                        all.putIfAbsent(((Number) id).longValue(), name);
                }
                int from = path.endsWith("Load") ? (int) num(p, "Socrce") : 0, size = (int) num(p, "PageSize");
                List<Object> page = new ArrayList<>();
                int i = 0;
                for (Map.Entry<Long, Object> tag : all.entrySet())
                    if (++i > from && page.size() < size)
                        page.add(map("tagID", tag.getKey(), "name", tag.getValue(), "sharingCount", sharingCount(tag.getKey()), "socrce", i));
                return envelope(map("list", page, "nextPage", from + page.size() < all.size()));
            }
            case "Seat/GetSeatMoreList":
            case "Seat/GetSkyRealLifeShow": {
                List<Map<String, Object>> near = new ArrayList<>(seats);
                double lon = num(p, "Lon"), lat = num(p, "Lat");
                near.sort(Comparator.comparing(s -> Math.hypot((double) s.get("lon") - lon, (double) s.get("lat") - lat)));
                int size = (int) num(p, "PageSize"), from = Math.max(0, (int) num(p, "PageIndex") - 1) * size;
                return page(near, from, size, me);
            }
            case "Seat/GetRangeSeatByTag": { // a tag's seats, nearest first (the star calendar's stargazing seats)
                List<Map<String, Object>> near = new ArrayList<>();
                for (Map<String, Object> s : seats)
                    if (hasTag(s, p.getOrDefault("TagID", "")))
                        near.add(s);
                double lon = num(p, "Lon"), lat = num(p, "Lat");
                near.sort(Comparator.comparing(s -> Math.hypot((double) s.get("lon") - lon, (double) s.get("lat") - lat)));
                return page(near, (int) num(p, "Socrce"), (int) num(p, "PageSize"), me);
            }
            case "Seat/SearchSeatFirst":
            case "Seat/SearchSeatLoad": {
                String name = p.getOrDefault("SeatName", "");
                List<Map<String, Object>> hits = new ArrayList<>();
                for (Map<String, Object> s : seats)
                    if (((String) s.get("seatName")).contains(name))
                        hits.add(s);
                return page(hits, (int) num(p, "Socrce"), (int) num(p, "PageSize"), me);
            }
            case "Seat/GetSeatWantShow":
            case "Seat/GetSeatWantLoad":
            case "Seat/GetSeatHaveShow":
            case "Seat/GetSeatHaveLoad": {
                if (me == null)
                    return error(ShareStub.NOT_LOGGED_IN);
                Map<Long, Set<Long>> marks = path.contains("Want") ? wantGo : haveTo;
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> s : seats)
                    if (marks.getOrDefault((Long) s.get("seatID"), new HashSet<>()).contains(me))
                        mine.add(s);
                return page(mine, (int) num(p, "Socrce"), (int) num(p, "PageSize"), me);
            }
            case "Seat/GetSeatRankingType": {
                List<Object> types = new ArrayList<>();
                for (Map<String, Object> t : tagMenu())
                    types.add(map("id", t.get("groupValue"), "name", t.get("name")));
                return envelope(map("list", types));
            }
            case "Seat/GetSeatRankingShow":
            case "Seat/GetSeatRankingLoad":
            case "Seat/GetSeatTypeRankingShow":
            case "Seat/GetSeatTypeRankingLoad": {
                String type = p.getOrDefault("TypeID", "");
                List<Map<String, Object>> ranked = new ArrayList<>();
                for (Map<String, Object> s : seats)
                    if (hasTag(s, type))
                        ranked.add(s);
                ranked.sort(Comparator.comparing(s -> -(double) s.get("avgScore")));
                if (path.startsWith("Seat/GetSeatRanking"))
                    return page(ranked, (int) num(p, "Socrce"), (int) num(p, "PageSize"), me);
                // a category (a tag) holds one ranking group: the seats carrying it, best first
                List<Object> groups = new ArrayList<>(), top = new ArrayList<>();
                int want = 0, have = 0;
                for (Map<String, Object> s : ranked) {
                    Map<String, Object> v = view(s, me);
                    want += (int) v.get("wantGo");
                    have += (int) v.get("haveTo");
                    if (top.size() < 3)
                        top.add(map("seatName", s.get("seatName"), "pictureUrl", s.get("url")));
                }
                for (Map<String, Object> t : tagMenu())
                    if (t.get("groupValue").equals(type) && path.endsWith("Show"))
                        groups.add(map("groupID", parse(type), "title", t.get("name"), "picture", t.get("picture"), "groupDescribe", "",
                                "seatSum", ranked.size(), "haveTo", have, "wantGo", want, "socrce", 1, "seatList", top));
                return envelope(map("list", groups, "nextPage", false));
            }
            case "Seat/AddSeat": {
                if (me == null)
                    return error(ShareStub.NOT_LOGGED_IN);
                String url = "";
                List<?> pics = list(p.get("PicList"));
                if (!pics.isEmpty() && pics.get(0) instanceof Map)
                    url = String.valueOf(((Map<?, ?>) pics.get(0)).get("url"));
                List<Object> tags = new ArrayList<>(); // sent as {TagID, Name} (one made in 更多 with 0: its ID by name); kept as the seats carry them
                for (Object t : list(p.get("TagList")))
                    if (t instanceof Map && ((Map<?, ?>) t).get("TagID") instanceof Number)
                        tags.add(tag(ShareStub.tagId((Number) ((Map<?, ?>) t).get("TagID"), ((Map<?, ?>) t).get("Name")), ((Map<?, ?>) t).get("Name")));
                Map<String, Object> s = addSeat(p.getOrDefault("SeatName", ""), (int) num(p, "SeatType"), p.getOrDefault("SeatDescribe", ""),
                        num(p, "longitude"), num(p, "latitude"), p.getOrDefault("AreaCode", ""), url, tags, me);
                s.put("attribute", p.getOrDefault("Attribute", ""));
                s.put("shootingLocation", p.getOrDefault("ShootingLocation", ""));
                s.put("equipment", p.getOrDefault("Equipment", ""));
                return envelope(map("id", s.get("seatID"), "status", 1));
            }
            default:
                return null;
        }
    }

    /** One menu entry (group 1) for each tag the seats carry. */
    private static List<Map<String, Object>> tagMenu() {
        Map<Object, Map<?, ?>> seen = new LinkedHashMap<>();
        for (Map<String, Object> s : seats)
            for (Object t : (List<?>) s.get("tagList"))
                seen.putIfAbsent(String.valueOf(((Map<?, ?>) t).get("tagID")).replaceAll("\\.0$", ""), (Map<?, ?>) t);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Object, Map<?, ?>> t : seen.entrySet())
            list.add(map("name", t.getValue().get("name"), "picture", t.getValue().get("picture"), "group", 1,
                    "groupValue", t.getKey()));
        return list;
    }

    private static Map<String, Object> addSeat(String name, int type, String describe, double lon, double lat,
                                               String areaCode, String url, List<?> tags, Long userId) {
        long id = nextId++;
        Map<String, Object> s = map("seatID", id, "seatName", name, "seatType", type, "seatDescribe", describe,
                "lon", lon, "lat", lat, "areaCode", areaCode, "url", url, "tagList", tags, "userID", userId,
                "avgScore", 0.0, "attribute", "", "shootingLocation", "", "equipment", "", "visits", 0,
                "createTime", System.currentTimeMillis());
        seats.add(0, s);
        return s;
    }

    /** A seat as the lists and the detail read it, with the asking user's marks. */
    private static Map<String, Object> view(Map<String, Object> s, Long me) {
        long id = (Long) s.get("seatID");
        Map<String, Object> v = new LinkedHashMap<>(s);
        Set<Long> want = wantGo.getOrDefault(id, new HashSet<>()), have = haveTo.getOrDefault(id, new HashSet<>());
        v.put("longitude", s.get("lon"));
        v.put("latitude", s.get("lat"));
        v.put("picture", s.get("url"));
        v.put("wantGo", want.size());
        v.put("haveTo", have.size());
        v.put("isWantGo", me != null && want.contains(me));
        v.put("isHaveTo", me != null && have.contains(me));
        v.put("socrce", String.valueOf(seats.indexOf(s) + 1));
        return v;
    }

    /** Seats from index `from` on, `size` of them; socrce of each is its position for the next page. */
    private static Object page(List<Map<String, Object>> list, int from, int size, Long me) {
        List<Object> out = new ArrayList<>();
        for (int i = from; i < list.size() && out.size() < size; i++) {
            Map<String, Object> v = view(list.get(i), me);
            v.put("socrce", String.valueOf(i + 1));
            out.add(v);
        }
        return envelope(map("list", out, "nextPage", from + out.size() < list.size()));
    }

    /** Seats grouped by the first `digits` of their area code: a province (2) or a city (4). */
    private static List<Object> clusters(int digits, Predicate<Map<String, Object>> inGroup) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> s : seats) {
            String code = (String) s.get("areaCode");
            if (inGroup.test(s))
                groups.computeIfAbsent(code.substring(0, Math.min(digits, code.length())), k -> new ArrayList<>()).add(s);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            double lon = 0, lat = 0;
            for (Map<String, Object> s : g.getValue()) {
                lon += (double) s.get("lon");
                lat += (double) s.get("lat");
            }
            int n = g.getValue().size();
            Map<String, Object> first = g.getValue().get(0);
            out.add(map("key", g.getKey(), "lon", lon / n, "lat", lat / n, "position_Lon", lon / n, "position_Lat", lat / n,
                    "count", n, "sharingID", first.get("seatID"), "sharingType", first.get("seatType"),
                    "seatType", first.get("seatType"), "sharingHead", areaName(g.getKey()), "url", first.get("url"),
                    "level", new ArrayList<>()));
        }
        return out;
    }

    /** The name of a province (2 digits) or city (4 digits) cluster; a city not listed goes by its province. */
    private static String areaName(String key) {
        return AREAS.getOrDefault(key, AREAS.getOrDefault(key.substring(0, Math.min(2, key.length())), ""));
    }

    /** Group 1 with a GroupValue keeps the seats carrying that tag; anything else keeps all. */
    private static Predicate<Map<String, Object>> group(Map<String, String> p) {
        String value = p.getOrDefault("GroupValue", "");
        return s -> !"1".equals(p.get("Group")) || value.isEmpty() || hasTag(s, value);
    }

    /** The number of seats and posts that carry a tag. */
    static int sharingCount(Object tagId) {
        int n = 0;
        for (Map<String, Object> carrier : seats)
            n += hasTag(carrier, String.valueOf(tagId)) ? 1 : 0;
        for (Map<String, Object> carrier : ShareStub.posts)
            n += hasTag(carrier, String.valueOf(tagId)) ? 1 : 0;
        return n;
    }

    private static boolean hasTag(Map<String, Object> s, String tagId) {
        for (Object t : (List<?>) s.get("tagList"))
            if (tagId.equals(String.valueOf(((Map<?, ?>) t).get("tagID")).replaceAll("\\.0$", "")))
                return true;
        return false;
    }

    private static Map<String, Object> score(long seatId, long userId) {
        for (Map<String, Object> sc : scores.getOrDefault(seatId, new ArrayList<>()))
            if (sc.get("userID").equals(userId))
                return sc;
        return null;
    }

    private static Map<String, Object> review(long seatScoreId) {
        for (List<Map<String, Object>> list : scores.values())
            for (Map<String, Object> sc : list)
                if (sc.get("seatScoreID").equals(seatScoreId))
                    return sc;
        return null;
    }

    private static Map<String, Object> seat(String id) {
        for (Map<String, Object> s : seats)
            if (s.get("seatID").equals(parse(id)))
                return s;
        return null;
    }

    private static List<?> list(String json) {
        try {
            List<?> l = GSON.fromJson(json, List.class);
            return l == null ? new ArrayList<>() : l;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    private static double num(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(p.get(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long parse(String value) {
        try {
            return (long) Double.parseDouble(value);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Map<String, Object> error(int code) {
        return map("ErrorCode", code, "ErrorMessage", "", "ServerTime", System.currentTimeMillis());
    }
}
