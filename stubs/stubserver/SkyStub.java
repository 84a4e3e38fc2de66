/*
 * Stand-in endpoints of the sky-in-real-life part (RestApi SkyLive*, any *.example host): banners,
 * search filters, camera and scenic sites searched by distance from the request's point, site
 * details with the media posted to them by capture hour, contributions to a site, and friends' sky
 * shares with likes and accuracy reports; and the photography activity of MoonPostImgActivity
 * (Photography/*).
 * Sites, contributions, shares and entries are kept in memory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.envelope;
import static stubserver.StubServer.map;

public class SkyStub {
    /** Sites by id: {siteID, siteType (1 camera, 3 scenic), name, lon, lat, areaCode, tagList, media, streamUrl}. */
    public static final Map<Long, Map<String, Object>> sites = new LinkedHashMap<>();
    /** Contributions to sites and friends' shares, newest last. */
    public static final List<Map<String, Object>> contributions = new ArrayList<>(), shares = new ArrayList<>();
    /** Share id to the user ids who liked it, and to the accuracy reports (user id to type). */
    static final Map<String, List<Long>> supports = new HashMap<>();
    static final Map<String, Map<Long, Integer>> accuracy = new HashMap<>();
    /** Photography activity: its end (epoch ms) and the entries sent ({user, Tel, Content, Url, Title}). */
    public static long photographyDueDate = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
    public static final List<Map<String, Object>> photography = new ArrayList<>();
    private static long nextId = 100;

    static {
        addSite(1, "日观峰", 117.10, 36.25, "", "日出", "云海");
        addSite(3, "南天门", 117.10, 36.26, "", "云海");
    }

    /** Empties everything; a site is added with addSite. */
    public static void clear() {
        sites.clear();
        contributions.clear();
        shares.clear();
        supports.clear();
        accuracy.clear();
        photography.clear();
    }

    public static Map<String, Object> addSite(int siteType, String name, double lon, double lat, String streamUrl, String... tags) {
        long id = nextId++;
        List<Object> tagList = new ArrayList<>();
        for (String tag : tags)
            tagList.add(map("tagID", (long) Math.abs(tag.hashCode() % 1000), "tagTypeID", 1L, "name", tag, "sort", tagList.size(), "state", 1));
        Map<String, Object> site = map("siteID", String.valueOf(id), "siteType", siteType, "name", name, "lon", lon, "lat", lat,
                "areaCode", "370900", "tagList", tagList, "description", name, "direction", "E", "location", name, "linkType", 0, "linkUrl", streamUrl);
        site.put("media", new ArrayList<Map<String, Object>>());
        sites.put(id, site);
        return site;
    }

    static Object answer(String host, String path, Map<String, String> p, Long me) {
        if (!host.endsWith(".example") || !(path.startsWith("SkyLive") || path.startsWith("Photography/")))
            return null;
        long user = me == null ? 0 : me;
        switch (path) {
            case "Photography/IsExist":
                return envelope(map("isExist", photography.stream().anyMatch(e -> e.get("user").equals(user)), "dueDate", photographyDueDate));
            case "Photography/Add": {
                boolean open = System.currentTimeMillis() < photographyDueDate && !p.getOrDefault("Url", "").isEmpty();
                if (!open)
                    return map("ErrorCode", 1, "ErrorMessage", "activity ended or no image");
                Map<String, Object> entry = new LinkedHashMap<>(p);
                entry.put("user", user);
                photography.add(entry);
                return envelope(map("Status", true));
            }
            case "SkyLiveBanner/GetList":
                return envelope(map("list", new ArrayList<>()));
            case "SkyLive/GetSearchFilters":
                return envelope(map("timeRanges", List.of(map("text", "不限", "value", 0), map("text", "1小时内", "value", 1), map("text", "今天", "value", 24)),
                        "distanceRange", map("minKm", 1, "maxKm", 2000, "unit", "km", "defaultMinKm", 1, "defaultMaxKm", 2000)));
            case "SkyLiveSite/GetDisplayTags": {
                Map<Object, Object> tags = new LinkedHashMap<>();
                for (Map<String, Object> site : near(p, -1, null))
                    for (Object t : (List<?>) site.get("tagList")) {
                        Map<?, ?> tag = (Map<?, ?>) t;
                        tags.put(tag.get("tagID"), map("tagID", String.valueOf(tag.get("tagID")), "name", tag.get("name"), "sort", tags.size(), "img", "", "tagTypeID", "1"));
                    }
                return envelope(map("list", new ArrayList<>(tags.values())));
            }
            case "SkyLiveSite/Search":
            case "SkyLiveSite/SearchByTag": {
                List<Map<String, Object>> found = near(p, path.endsWith("Tag") ? -1 : parseInt(p.get("SiteType")), p.get("TagId"));
                int size = Math.max(1, parseInt(p.get("PageSize")));
                // the cursor is the last site id handed out; the next page starts after it in distance order
                int from = 0;
                for (int i = 0; i < found.size(); i++)
                    if (found.get(i).get("siteID").equals(p.get("CursorSiteId")))
                        from = i + 1;
                List<Object> page = new ArrayList<>();
                for (Map<String, Object> site : found.subList(from, Math.min(found.size(), from + size)))
                    page.add(item(site));
                return envelope(map("list", page, "hasNext", from + size < found.size(), "nextQuery",
                        map("cursorSiteId", page.isEmpty() ? "" : ((Map<?, ?>) page.get(page.size() - 1)).get("siteID"), "pageSize", size)));
            }
            case "SkyLiveSite/GetDetail": {
                Map<String, Object> site = sites.get(parseLong(p.get("siteId")));
                if (site == null)
                    return map("ErrorCode", 404, "ErrorMessage", "no site");
                // one group per capture hour, the earliest first, each with its media in the order they came; no latestMedia
                // or flat mediaList, which the app would take instead of the groups
                Map<Long, Map<String, Object>> hours = new TreeMap<>();
                for (Object m : (List<?>) site.get("media")) {
                    long hour = ((Number) ((Map<?, ?>) m).get("captureTime")).longValue() / 3_600_000 * 3_600_000;
                    ((List<Object>) hours.computeIfAbsent(hour, h -> map("captureTime", h, "captureTimeText", "", "mediaList", new ArrayList<>())).get("mediaList")).add(m);
                }
                return envelope(map("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "shootingSenery", site.get("name"),
                        "description", site.get("description"), "direction", site.get("direction"), "groups", new ArrayList<>(hours.values())));
            }
            case "SkyLiveSite/GetScenicDetail": {
                Map<String, Object> site = sites.get(parseLong(p.get("siteId")));
                if (site == null)
                    return map("ErrorCode", 404, "ErrorMessage", "no site");
                Map<String, Object> detail = new LinkedHashMap<>(site);
                detail.remove("media");
                detail.put("scenicSpotID", site.get("siteID"));
                detail.put("intro", site.get("description"));
                // the cover is the latest media's address
                List<?> media = (List<?>) site.get("media");
                detail.put("coverUrl", media.isEmpty() ? "" : ((Map<?, ?>) media.get(media.size() - 1)).get("mediaUrl"));
                return envelope(detail);
            }
            case "SkyLiveSite/RecordClick":
                return envelope(map("Status", sites.containsKey(parseLong(p.get("SiteID")))));
            case "SkyLiveUserSite/GetListBySite": {
                String siteId = p.get("SiteID");
                long cursor = parseLong(p.get("CursorContributionId"));
                return page(contributions, c -> c.get("siteID").equals(siteId), "contributionID", cursor, parseInt(p.get("PageSize")), "cursorContributionId");
            }
            case "SkyLiveUserSite/Publish":
            case "SkyLiveLiyouShare/Publish": {
                boolean toSite = path.startsWith("SkyLiveUserSite");
                Map<String, Object> site = toSite ? sites.get(parseLong(p.get("SiteID"))) : null;
                List<Map<String, Object>> media = new Gson().fromJson(p.getOrDefault("MediaList", "[]"), new TypeToken<List<Map<String, Object>>>() {}.getType());
                if ((toSite && site == null) || media == null || media.isEmpty())
                    return map("ErrorCode", 1, "ErrorMessage", toSite && site == null ? "no site" : "no media");
                String id = String.valueOf(nextId++);
                long now = System.currentTimeMillis();
                // the app sends MediaUrl, MediaType, ...; the answers carry mediaUrl, mediaType, ...
                for (int i = 0; i < media.size(); i++) {
                    Map<String, Object> camel = new LinkedHashMap<>();
                    media.get(i).forEach((k, v) -> camel.put(Character.toLowerCase(k.charAt(0)) + k.substring(1), v));
                    media.set(i, camel);
                }
                for (Map<String, Object> m : media) {
                    m.put("mediaID", String.valueOf(nextId++));
                    m.put("coverUrl", m.get("mediaUrl"));
                    m.put("captureTime", now);
                    m.put("captureTimeText", p.get("CaptureTime"));
                }
                Map<String, Object> entry = map(toSite ? "contributionID" : "shareID", id, "userID", String.valueOf(user), "nickName", "user" + user,
                        "headPortrait", "", "lon", parseDouble(p.get("Lon")), "lat", parseDouble(p.get("Lat")), "location", p.get("Location"),
                        "content", p.get("Content"), "captureTime", now, "captureTimeText", p.get("CaptureTime"), "createTime", now, "mediaList", media);
                if (toSite) {
                    entry.put("siteID", site.get("siteID"));
                    contributions.add(entry);
                    ((List<Map<String, Object>>) site.get("media")).addAll(media);
                } else {
                    entry.put("latestMedia", media.get(0));
                    entry.put("coverUrl", media.get(0).get("mediaUrl"));
                    shares.add(entry);
                }
                return envelope(map("id", Long.parseLong(id), "status", 1));
            }
            case "SkyLiveLiyouShare/Search": {
                double max = parseDouble(p.get("MaxDistance")), min = parseDouble(p.get("MinDistance"));
                double lon = parseDouble(p.get("Lon")), lat = parseDouble(p.get("Lat"));
                return page(shares, s -> {
                    double d = km(lon, lat, (Double) s.get("lon"), (Double) s.get("lat"));
                    s.put("distance", d);
                    s.put("distanceText", String.format("%.1fkm", d));
                    return d >= min && (max <= 0 || d <= max);
                }, "shareID", parseLong(p.get("CursorShareId")), parseInt(p.get("PageSize")), "cursorShareId");
            }
            case "SkyLiveLiyouShare/GetDetail": {
                String id = p.get("shareId");
                Map<String, Object> share = shares.stream().filter(s -> s.get("shareID").equals(id)).findFirst().orElse(null);
                if (share == null)
                    return map("ErrorCode", 404, "ErrorMessage", "no share");
                Map<String, Object> detail = MeStub.writtenBy(share, "nickName");
                List<Long> likes = supports.getOrDefault(id, new ArrayList<>());
                Map<Long, Integer> reports = accuracy.getOrDefault(id, new HashMap<>());
                List<Object> users = new ArrayList<>();
                for (Long u : likes)
                    users.add(map("userID", String.valueOf(u), "headPortrait", MeStub.shown(u, "headPortrait", ""), "nickName", MeStub.shown(u, "name", "user" + u)));
                detail.put("isSupport", likes.contains(user));
                detail.put("supportNum", likes.size());
                detail.put("supportUsers", users);
                detail.put("isReportAccuracy", reports.containsKey(user));
                detail.put("myAccurateType", reports.getOrDefault(user, 0));
                detail.put("accurateCount", reports.values().stream().filter(t -> t == 1).count());
                detail.put("inaccurateCount", reports.values().stream().filter(t -> t != 1).count());
                return envelope(detail);
            }
            case "SkyLiveLiyouShare/Support": {
                List<Long> likes = supports.computeIfAbsent(p.get("ShareID"), k -> new ArrayList<>());
                likes.remove(Long.valueOf(user));
                if (parseInt(p.get("IsTrue")) == 1)
                    likes.add(user);
                return envelope(map("status", 1));
            }
            case "SkyLiveLiyouShare/ReportAccuracy":
                accuracy.computeIfAbsent(p.get("ShareID"), k -> new HashMap<>()).put(user, parseInt(p.get("AccurateType")));
                return envelope(map("status", 1));
            default:
                return null;
        }
    }

    /** Sites of the type (-1: any) and tag (0: any) within MinDistance..MaxDistance km of Lon/Lat, nearest first. */
    private static List<Map<String, Object>> near(Map<String, String> p, int type, String tagId) {
        double lon = parseDouble(p.get("Lon")), lat = parseDouble(p.get("Lat"));
        double min = parseDouble(p.get("MinDistance")), max = parseDouble(p.get("MaxDistance"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> site : sites.values()) {
            double d = km(lon, lat, (Double) site.get("lon"), (Double) site.get("lat"));
            boolean tagged = tagId == null || tagId.isEmpty() || tagId.equals("0") || ((List<?>) site.get("tagList")).stream().anyMatch(t -> String.valueOf(((Map<?, ?>) t).get("tagID")).equals(tagId));
            if ((type < 0 || (Integer) site.get("siteType") == type) && tagged && d >= min && (max <= 0 || d <= max)) {
                site.put("distance", d);
                found.add(site);
            }
        }
        found.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
        return found;
    }

    private static Map<String, Object> item(Map<String, Object> site) {
        Map<String, Object> item = new LinkedHashMap<>(site);
        List<?> media = (List<?>) item.remove("media");
        Map<?, ?> latest = media.isEmpty() ? null : (Map<?, ?>) media.get(media.size() - 1);
        item.put("distanceText", String.format("%.1fkm", (Double) site.get("distance")));
        item.put("latestMedia", latest);
        item.put("coverUrl", latest == null ? "" : latest.get("mediaUrl"));
        item.put("updateTime", latest == null ? 0L : latest.get("captureTime"));
        return item;
    }

    private static Object page(List<Map<String, Object>> all, java.util.function.Predicate<Map<String, Object>> keep, String idKey, long cursor, int size, String cursorKey) {
        List<Object> page = new ArrayList<>();
        boolean hasNext = false;
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> e = all.get(i);
            if ((cursor > 0 && Long.parseLong((String) e.get(idKey)) >= cursor) || !keep.test(e))
                continue;
            if (page.size() == Math.max(1, size)) {
                hasNext = true;
                break;
            }
            page.add(MeStub.writtenBy(e, "nickName"));
        }
        Object last = page.isEmpty() ? "" : ((Map<?, ?>) page.get(page.size() - 1)).get(idKey);
        return envelope(map("list", page, "hasNext", hasNext, "nextQuery", map(cursorKey, last, "pageSize", size)));
    }

    static double km(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int parseInt(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long parseLong(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parseDouble(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
