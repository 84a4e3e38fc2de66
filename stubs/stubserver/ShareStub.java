/*
 * Part of the stand-in backend (see StubServer): the community tab. Posts, comments, likes of posts and
 * comments, follows, collections, contests and uploaded files are kept in memory; the special
 * activities and the fixed tags ship as data (SPECIALS, TAGS). Answers have the shapes the
 * network.entity classes parse (field names as JSON keys).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.envelope;
import static stubserver.StubServer.map;

public class ShareStub {
    private static final Gson GSON = new Gson();
    /** HttpReasultCode reads 1104 as "this needs a login". */
    static final int NOT_LOGGED_IN = 1104;
    /** HttpReasultCode reads 12002 as a bad parameter: here, a post or comment that is not there. */
    static final int NO_SUCH_ITEM = 12002;

    /** Posts, newest first; a post's socrce (paging cursor, read as a time) is its shareTime. */
    static final List<Map<String, Object>> posts = new ArrayList<>();
    /** sharingID -> users who like it. */
    static final Map<Long, Set<Long>> likes = new HashMap<>();
    /** user -> sharingIDs collected. */
    static final Map<Long, Set<Long>> collections = new HashMap<>();
    /** user -> users followed. */
    static final Map<Long, Set<Long>> follows = new HashMap<>();
    /** sharingID -> first-level comments, each with its "children". */
    static final Map<Long, List<Map<String, Object>>> comments = new HashMap<>();
    /** commentID -> users who like that comment (CommentLikes/AddLike). */
    static final Map<Long, Set<Long>> commentLikes = new HashMap<>();
    /** Reports sent through Trends/ReportTrend. */
    static final List<Map<String, Object>> reports = new ArrayList<>();
    /** user -> contact details for contest prizes (Matchs/AddUserExt). */
    static final Map<Long, Map<String, Object>> contacts = new HashMap<>();
    /** Contest entry (sharingID) -> award title, as the organisers give them. */
    static final Map<Long, String> awards = new java.util.LinkedHashMap<>();
    /** Uploaded files by request path ("/bucket/key"). */
    static final Map<String, byte[]> files = new HashMap<>();
    private static long nextId = 1000;
    /** The last post's shareTime: each post gets a later one, so it can be a paging cursor. */
    private static long lastPostTime;
    /** The last comment's createTime: each comment gets a later one, so it can be a paging cursor. */
    private static long lastCommentTime;
    /** The last contest's createdTime: each contest gets a later one, so it can be a paging cursor. */
    private static long lastMatchTime;
    /** The special activities (SpecialActivities/GetSpecialActivities); each gathers the posts with the tag of TAGS its type numbers. */
    static final List<Map<String, Object>> SPECIALS = java.util.Arrays.asList(
            map("title", "晚霞专题", "content", "日落时分的火烧云", "url", "", "type", 1),
            map("title", "云海专题", "content", "山间翻涌的云海", "url", "", "type", 3),
            map("title", "星空专题", "content", "银河与星轨", "url", "", "type", 4));

    /** For runs and tests: the user a token belongs to, as a login would leave it. */
    public static void signIn(String token, long userId) {
        synchronized (StubServer.class) {
            StubServer.tokens.put(token, userId);
        }
    }

    /** For runs and tests: an open contest and its organiser, as Matchs/GetMatchListShow and Matchs/GetMatch give it. */
    public static Map<String, Object> addMatch(String id, String title, String sponsor) {
        synchronized (StubServer.class) {
            lastMatchTime = Math.max(System.currentTimeMillis(), lastMatchTime + 1);
            Map<String, Object> match = map("id", id, "matchTitle", title, "matchImg", "", "remark", "", "matchRemark", "",
                    "sponsor", sponsor, "lastTime", "3天", "status", 1, "isTagAll", 1, "createdTime", lastMatchTime,
                    "tags", new ArrayList<>(), "supports", new ArrayList<>(),
                    "groups", new ArrayList<>(java.util.Collections.singletonList(map("name", "风光", "value", "2"))));
            StubServer.matches.add(match);
            return match;
        }
    }

    /** For runs and tests: an award given to a contest entry (Matchs/GetAwardPublicShow lists them). */
    public static void award(long sharingId, String title) {
        synchronized (StubServer.class) {
            awards.put(sharingId, title);
        }
    }

    /** For runs and tests: a post the moderators have not passed (verify 1), which the app's lists leave out. */
    public static void holdForReview(long sharingId) {
        synchronized (StubServer.class) {
            post(sharingId).put("verify", 1);
        }
    }

    /** For runs and tests: forget every post, comment, like, follow, collection, report, contact and file. */
    public static void clear() {
        synchronized (StubServer.class) {
            posts.clear();
            likes.clear();
            collections.clear();
            follows.clear();
            comments.clear();
            commentLikes.clear();
            reports.clear();
            files.clear();
            contacts.clear();
            awards.clear();
            StubServer.matches.clear();
        }
    }

    /** Stores a PUT body and serves it back on GET; any other request is not handled here. */
    static boolean serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] body;
        synchronized (StubServer.class) {
            if ("PUT".equals(exchange.getRequestMethod())) {
                files.put(path, exchange.getRequestBody().readAllBytes());
                body = new byte[0];
            } else if ("GET".equals(exchange.getRequestMethod()) && files.containsKey(path)) {
                body = files.get(path);
            } else {
                return false;
            }
        }
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return true;
    }

    /** The community endpoints; null when the path is not one of them. */
    static Object answer(String path, Map<String, String> p, Long me) {
        if (path.startsWith("SelfTrends/AuditedTrendDetail/"))
            return detail(parse(path.substring(path.lastIndexOf('/') + 1)), me);
        if (path.startsWith("User/GetPublicUsers/"))
            return publicUser(parse(path.substring(path.lastIndexOf('/') + 1)));
        switch (path) {
            case "Seat/GetSeatTrendsShow":
            case "Seat/GetSeatTrendsLoad":
                return page(filter(post -> String.valueOf(p.get("SeatID")).equals(post.get("seatID"))), p, me);
            case "Coordinate/GetStatisticsSort": {
                // the shares at the place of share `id` (a point on the map page); socrce 0 is the first page
                Map<String, Object> at = post(parse(p.get("id")));
                if ("0".equals(p.get("socrce")))
                    p.remove("socrce");
                return at == null ? error(NO_SUCH_ITEM) : page(filter(post -> post.get("latitude").equals(at.get("latitude"))
                        && post.get("longitude").equals(at.get("longitude"))), p, me);
            }
            case "Trends/GetTrendsShow":
            case "Trends/GetTrendsLoad":
                return page(posts, p, me);
            case "SelfTrends/ConcernsTrendsShow":
            case "SelfTrends/ConcernsTrendsLoad": {
                if (me == null)
                    return error(NOT_LOGGED_IN);
                Set<Long> followed = follows.getOrDefault(me, new LinkedHashSet<>());
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> post : posts)
                    if (followed.contains(parse((String) post.get("userID"))))
                        list.add(post);
                return page(list, p, me);
            }
            case "TrendsLikes/GetLikesSharingShow":
            case "TrendsLikes/GetLikesSharingLoad":
                return page(filter(post -> likes.getOrDefault(post.get("sharingID"), new LinkedHashSet<>()).contains(parse(p.get("userId")))), p, me);
            case "Collection/GetOtherUserCollectionsShow":
            case "Collection/GetOtherUserCollectionsLoad":
                return page(filter(post -> collections.getOrDefault(parse(p.get("userId")), new LinkedHashSet<>()).contains((Long) post.get("sharingID"))), p, me);
            case "Tags/GetTagToTrendsShow":
            case "Tags/GetTagToTrendsLoad":
                return page(filter(post -> hasTag(post, parse(p.get("TagID")))), p, me);
            case "Trends/GetMatchTrendsShow":
            case "Trends/GetMatchTrendsLoad":
            case "Trends/GetMatchHotTrendsShow":
            case "Trends/GetMatchHotTrendsLoad":
                return page(filter(post -> String.valueOf(p.get("matchId")).equals(post.get("matchID"))
                        && (p.get("groupId") == null || p.get("groupId").isEmpty() || p.get("groupId").equals(post.get("groupID")))), p, me);
            case "Matchs/GetAwardPublicShow":
            case "Matchs/GetAwardPublicLoad": {
                // the awarded entries of a contest, in the order the awards were given
                List<Map<String, Object>> list = new ArrayList<>();
                for (Long id : awards.keySet())
                    if (post(id) != null && String.valueOf(p.get("matchId")).equals(post(id).get("matchID")))
                        list.add(post(id));
                return page(list, p, me);
            }
            case "SelfTrends/AuditedTrendsShow":
            case "SelfTrends/AuditedTrendsLoad":
                return page(filter(post -> String.valueOf(p.get("userId")).equals(post.get("userID"))), p, me);
            case "Matchs/GetUserMatchsTrendsShow": {
                // the user's entries, each with its contest's title, state, time left and number of entries
                Map<String, Object> answer = page(filter(post -> String.valueOf(p.get("userId")).equals(post.get("userID")) && post.get("matchID") != null), p, me);
                for (Object item : (List<?>) ((Map<?, ?>) answer.get("Result")).get("list")) {
                    @SuppressWarnings("unchecked") Map<String, Object> entry = (Map<String, Object>) item;
                    for (Map<String, Object> match : StubServer.matches)
                        if (match.get("id").equals(entry.get("matchID"))) {
                            entry.put("matchTitle", match.get("matchTitle"));
                            entry.put("status", match.get("status"));
                            entry.put("lastTime", match.get("lastTime"));
                            entry.put("opusTotal", filter(post -> match.get("id").equals(post.get("matchID"))).size());
                        }
                }
                return answer;
            }
            case "Trends/GetUserMatchShow":
            case "Trends/GetUserMatchLoad":
            case "Trends/GetMatchUserTrendsShow":
            case "Trends/GetMatchUserTrendsLoad":
                return page(filter(post -> String.valueOf(p.get("userId")).equals(post.get("userID")) && String.valueOf(p.get("matchId")).equals(post.get("matchID"))
                        && (p.get("groupId") == null || p.get("groupId").isEmpty() || p.get("groupId").equals(post.get("groupID")))), p, me);
            case "Matchs/GetThumbsRankShow":
            case "Matchs/GetThumbsRankLoad":
                return thumbsRank(p, me);
            case "SelfRated/GetRatedsShow":
            case "SelfRated/GetRatedsLoad":
                // the posts user `id` commented on
                return page(filter(post -> commented(post, parse(p.get("id")))), p, me);
            case "SelfTrends/AddTrends":
            case "Seat/AddTrends":
            case "SelfTrends/AddMatchTrends":
                return me == null ? error(NOT_LOGGED_IN) : addPost(p, me);
            case "SelfTrends/AuditedDelTrends": {
                Map<String, Object> post = post(parse(p.get("sharingID")));
                if (me == null)
                    return error(NOT_LOGGED_IN);
                if (post == null || !String.valueOf(me).equals(post.get("userID")))
                    return error(NO_SUCH_ITEM);
                posts.remove(post);
                return envelope(map("status", 1));
            }
            case "TrendsLikes/AddLike": {
                Map<String, Object> post = post(parse(p.get("targetId")));
                if (me == null)
                    return error(NOT_LOGGED_IN);
                if (post == null)
                    return error(NO_SUCH_ITEM);
                Set<Long> users = likes.computeIfAbsent((Long) post.get("sharingID"), k -> new LinkedHashSet<>());
                // a set: liking twice counts once
                if ("1".equals(p.get("isTrue")))
                    users.add(me);
                else
                    users.remove(me);
                return envelope(map("status", users.contains(me) ? 1 : 0, "id", users.size()));
            }
            case "TrendsLikes/GetLikesShow":
            case "TrendsLikes/GetLikesLoad": {
                List<Long> users = new ArrayList<>(likes.getOrDefault(parse(p.get("id")), new LinkedHashSet<>()));
                return people(users, p, me);
            }
            case "Collection/AddCollection": {
                Map<String, Object> post = post(parse(p.get("psid")));
                if (me == null)
                    return error(NOT_LOGGED_IN);
                if (post == null)
                    return error(NO_SUCH_ITEM);
                Set<Long> mine = collections.computeIfAbsent(me, k -> new LinkedHashSet<>());
                if ("1".equals(p.get("isTrue")))
                    mine.add((Long) post.get("sharingID"));
                else
                    mine.remove((Long) post.get("sharingID"));
                return envelope(map("status", mine.contains((Long) post.get("sharingID")) ? 1 : 0));
            }
            case "Concerns/AddConcerns": {
                Long target = parse(p.get("targetId"));
                if (me == null)
                    return error(NOT_LOGGED_IN);
                if (target == null || target.equals(me))
                    return error(NO_SUCH_ITEM);
                Set<Long> mine = follows.computeIfAbsent(me, k -> new LinkedHashSet<>());
                if ("1".equals(p.get("isTrue")))
                    mine.add(target);
                else
                    mine.remove(target);
                return envelope(map("status", followStatus(me, target)));
            }
            case "Concerns/IsConcerns":
                return me == null ? error(NOT_LOGGED_IN) : envelope(map("status", followStatus(me, parse(p.get("targetId")))));
            case "Concerns/GetConcernsShow":
            case "Concerns/GetConcernsLoad":
                return me == null ? error(NOT_LOGGED_IN) : people(new ArrayList<>(follows.getOrDefault(me, new LinkedHashSet<>())), p, me);
            case "Fans/GetFansShow":
            case "Fans/GetFansLoad":
                return me == null ? error(NOT_LOGGED_IN) : people(fansOf(me), p, me);
            case "Concerns/GetOtherUserConcernsShow":
            case "Concerns/GetOtherUserConcernsLoad":
                return people(new ArrayList<>(follows.getOrDefault(parse(p.get("userId")), new LinkedHashSet<>())), p, me);
            case "Fans/GetOtherUserFansShow":
            case "Fans/GetOtherUserFansLoad":
                return people(fansOf(parse(p.get("userId"))), p, me);
            case "Rated/AddRated":
                return addComment(p, me);
            case "Rated/GetMainRatedShow":
            case "Rated/GetMainRatedLoad": {
                List<Map<String, Object>> list = comments.getOrDefault(parse(p.get("id")), new ArrayList<>());
                int size = size(p);
                Long cursor = parse(p.get("socrce"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : list)
                    if (cursor == null || (Long) c.get("commentID") < cursor)
                        out.add(commentView(c, me));
                return envelope(map("commentCount", list.size(), "nextPage", out.size() > size,
                        "comment", out.subList(0, Math.min(size, out.size()))));
            }
            case "Rated/GetSecondRatedShow":
            case "Rated/GetSecondRatedLoad": {
                // a comment's replies, oldest first; a page of those written after the "socrce" cursor (a createTime)
                Map<String, Object> c = comment(parse(p.get("id")));
                if (c == null)
                    return error(NO_SUCH_ITEM);
                Long cursor = parse(p.get("socrce"));
                List<Object> out = new ArrayList<>();
                for (Object reply : (List<?>) commentView(c, me).getOrDefault("children", new ArrayList<>()))
                    if (cursor == null || (Long) ((Map<?, ?>) reply).get("createTime") > cursor)
                        out.add(reply);
                return envelope(map("children", out.subList(0, Math.min(size(p), out.size())), "nextPage", out.size() > size(p)));
            }
            case "Rated/DelRated": {
                Long id = parse(p.get("id"));
                if (me == null)
                    return error(NOT_LOGGED_IN);
                for (Map.Entry<Long, List<Map<String, Object>>> entry : comments.entrySet()) {
                    for (Map<String, Object> c : entry.getValue()) {
                        if (c.get("commentID").equals(id) && c.get("userID").equals(me)) {
                            entry.getValue().remove(c);
                            setCount(entry.getKey());
                            return envelope(map("status", 1));
                        }
                        List<Map<String, Object>> children = children(c);
                        for (Map<String, Object> child : children) {
                            if (child.get("commentID").equals(id) && child.get("userID").equals(me)) {
                                children.remove(child);
                                c.put("childrenCount", children.size());
                                setCount(entry.getKey());
                                return envelope(map("status", 1));
                            }
                        }
                    }
                }
                return error(NO_SUCH_ITEM);
            }
            case "CommentLikes/AddLike": {
                Long target = parse(p.get("targetId"));
                if (me == null)
                    return error(NOT_LOGGED_IN);
                if (comment(target) == null)
                    return error(NO_SUCH_ITEM);
                Set<Long> users = commentLikes.computeIfAbsent(target, k -> new LinkedHashSet<>());
                if ("1".equals(p.get("isTrue")))
                    users.add(me);
                else
                    users.remove(me);
                return envelope(map("status", users.contains(me) ? 1 : 0, "id", users.size()));
            }
            case "Trends/ReportTrend":
                if (me == null)
                    return error(NOT_LOGGED_IN);
                reports.add(map("sharingId", parse(p.get("sharingId")), "reportType", p.get("reportType"), "content", p.get("content"), "userID", me));
                return envelope(map("status", 1));
            case "OSSService/ossType":
                // STS credentials for an upload; the files themselves come back through serveFile
                return map("AccessKeyId", "stub-key", "AccessKeySecret", "stub-secret", "SecurityToken", "stub-token");
            case "VideoService/CreateUploadImage":
            case "VideoService/CreateUploadVideo":
            case "VideoService/RefreshUploadVideo": {
                String videoId = p.containsKey("videoId") ? p.get("videoId") : String.valueOf(nextId++);
                return envelope(map("uploadAuth", "stub-auth-" + videoId, "uploadAddress", "stub-address", "videoId", videoId));
            }
            case "Tags/GetUserTagsShow":
            case "Tags/GetUserTagsLoad": {
                // the tags of my posts, newest first, each once; a tag's position is its socrce, Load gives the page after the "Socrce" cursor
                Map<Object, Object> mine = new java.util.LinkedHashMap<>();
                for (Map<String, Object> post : filter(post -> String.valueOf(me).equals(post.get("userID"))))
                    for (Object tag : (List<?>) post.get("tagList"))
                        mine.putIfAbsent(((Map<?, ?>) tag).get("tagID"), map("tagID", ((Map<?, ?>) tag).get("tagID"), "name", ((Map<?, ?>) tag).get("name"),
                                "sharingCount", MapStub.sharingCount(((Map<?, ?>) tag).get("tagID")), "socrce", (long) mine.size() + 1));
                List<Object> tags = new ArrayList<>(mine.values());
                Long cursor = parse(p.get("Socrce"));
                int from = cursor == null ? 0 : (int) Math.min(cursor, tags.size());
                return envelope(map("list", tags.subList(from, Math.min(from + size(p), tags.size())), "nextPage", tags.size() > from + size(p)));
            }
            case "Tags/GetRecommendTag":
                return envelope(map("list", recommendTags(p), "nextPage", false));
            case "Matchs/GetMatch": {
                for (Map<String, Object> match : StubServer.matches)
                    if (match.get("id").equals(p.get("key")))
                        return envelope(matchView(match));
                return error(NO_SUCH_ITEM);
            }
            case "Matchs/GetMatchListShow":
            case "Matchs/GetMatchListLoad": {
                // newest first; a page of the contests created before the "socrce" cursor
                List<Map<String, Object>> all = new ArrayList<>(StubServer.matches);
                all.sort((a, b) -> Long.compare((Long) b.get("createdTime"), (Long) a.get("createdTime")));
                Long cursor = parse(p.get("socrce"));
                List<Object> out = new ArrayList<>();
                int left = 0;
                for (Map<String, Object> match : all) {
                    if (cursor != null && (Long) match.get("createdTime") >= cursor)
                        continue;
                    if (out.size() == size(p))
                        left++;
                    else
                        out.add(matchView(match));
                }
                return envelope(map("list", out, "nextPage", left > 0));
            }
            case "Matchs/GetUserMatchsShow":
            case "Matchs/GetUserMatchsLoad": {
                // the contests that hold my entries, newest first; a page of those created before the "socrce" cursor
                if (me == null)
                    return error(NOT_LOGGED_IN);
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> match : StubServer.matches)
                    if (!filter(post -> String.valueOf(me).equals(post.get("userID")) && match.get("id").equals(post.get("matchID"))).isEmpty())
                        mine.add(match);
                mine.sort((a, b) -> Long.compare((Long) b.get("createdTime"), (Long) a.get("createdTime")));
                Long cursor = parse(p.get("socrce"));
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> match : mine)
                    if ((cursor == null || (Long) match.get("createdTime") < cursor) && out.size() <= size(p))
                        out.add(matchView(match));
                boolean nextPage = out.size() > size(p);
                return envelope(map("list", nextPage ? out.subList(0, size(p)) : out, "nextPage", nextPage));
            }
            case "Matchs/MatchUploadMax":
                return envelope(map("model", map("upload", true)));
            case "Matchs/CheckUserExt":
                return envelope(map("isExist", me != null && contacts.containsKey(me)));
            case "Matchs/AddUserExt":
                if (me == null)
                    return error(NOT_LOGGED_IN);
                contacts.put(me, map("realName", p.get("realName"), "tel", p.get("tel"), "address", p.get("addr")));
                return envelope(map("isExist", true));
            case "matchs/GetUserExt":
                return me != null && contacts.containsKey(me) ? envelope(contacts.get(me)) : error(NO_SUCH_ITEM);
            case "SpecialActivities/GetSpecialActivities":
                return envelope(map("list", SPECIALS));
            case "Trends/GetSceneryShow":
            case "Trends/GetSceneryLoad":
                // a special's works: the posts with its tag
                return page(filter(post -> hasTag(post, specialTag(p.get("key")))), p, me);
            case "Trends/GetSceneryHotShow": {
                // its liked works, most liked first
                List<Map<String, Object>> liked = filter(post -> hasTag(post, specialTag(p.get("key"))) && likes.containsKey((Long) post.get("sharingID"))
                        && !likes.get((Long) post.get("sharingID")).isEmpty());
                liked.sort((a, b) -> likes.get((Long) b.get("sharingID")).size() - likes.get((Long) a.get("sharingID")).size());
                return page(liked, p, me);
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> error(int code) {
        return map("ErrorCode", code, "ErrorMessage", "", "ServerTime", System.currentTimeMillis());
    }

    private static int size(Map<String, String> p) {
        for (String key : new String[]{"pageSize", "PageSize", "pagesize"})
            if (p.containsKey(key))
                return Integer.parseInt(p.get(key));
        return 10;
    }

    private static Long parse(String value) {
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private static Map<String, Object> post(Long id) {
        for (Map<String, Object> post : posts)
            if (post.get("sharingID").equals(id))
                return post;
        return null;
    }

    private interface Test {
        boolean ok(Map<String, Object> post);
    }

    private static List<Map<String, Object>> filter(Test test) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> post : posts)
            if (test.ok(post))
                list.add(post);
        return list;
    }

    private static boolean hasTag(Map<String, Object> post, Long tagID) {
        for (Object tag : (List<?>) post.get("tagList"))
            if (((Map<?, ?>) tag).get("tagID").equals(tagID))
                return true;
        return false;
    }

    /** A page of posts after the "socrce" cursor, as the viewer sees them (isSupport, isCollection). */
    private static Map<String, Object> page(List<Map<String, Object>> list, Map<String, String> p, Long me) {
        int size = size(p);
        Long cursor = parse(p.containsKey("socrce") ? p.get("socrce") : p.get("Socrce"));
        List<Object> out = new ArrayList<>();
        int left = 0;
        for (Map<String, Object> post : list) {
            if (cursor != null && (Long) post.get("socrce") >= cursor)
                continue;
            if (out.size() == size) {
                left++;
                continue;
            }
            out.add(view(post, me));
        }
        return envelope(map("list", out, "nextPage", left > 0));
    }

    private static Map<String, Object> view(Map<String, Object> post, Long me) {
        Map<String, Object> copy = MeStub.writtenBy(post, "userName");
        Long id = (Long) post.get("sharingID");
        Set<Long> likers = likes.getOrDefault(id, new LinkedHashSet<>());
        copy.put("support", likers.size());
        copy.put("isSupport", likers.contains(me) ? 1 : 0);
        int collected = 0;
        for (Set<Long> set : collections.values())
            if (set.contains(id))
                collected++;
        copy.put("collection", collected);
        copy.put("isCollection", me != null && collections.getOrDefault(me, new LinkedHashSet<>()).contains(id) ? 1 : 0);
        copy.put("comment", comments.getOrDefault(id, new ArrayList<>()).size());
        if (awards.containsKey(id)) {
            copy.put("awardId", String.valueOf(id));
            copy.put("awardTitle", awards.get(id));
        }
        return copy;
    }

    private static Object detail(Long id, Long me) {
        Map<String, Object> post = post(id);
        return post == null ? error(NO_SUCH_ITEM) : envelope(view(post, me));
    }

    /** The shares added to a seat (Seat/AddTrends), newest first, as the seat detail lists them. */
    static List<Object> seatShares(String seatId, Long me) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> post : filter(post -> seatId.equals(post.get("seatID"))))
            list.add(view(post, me));
        return list;
    }

    private static Object addPost(Map<String, String> p, Long me) {
        long id = nextId++;
        lastPostTime = Math.max(System.currentTimeMillis(), lastPostTime + 1);
        long now = lastPostTime;
        List<Map<String, Object>> pics = GSON.fromJson(field(p, "picList"), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        if (pics == null)
            pics = new ArrayList<>();
        for (Map<String, Object> pic : pics) {
            pic.put("sort", Integer.parseInt(String.valueOf(pic.getOrDefault("sort", "0"))));
            pic.put("psid", id);
        }
        List<Map<String, Object>> tags = GSON.fromJson(field(p, "TagList"), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        List<Object> tagList = new ArrayList<>();
        if (tags != null)
            for (Map<String, Object> tag : tags)
                tagList.add(map("tagID", tagId((Number) tag.get("TagID"), tag.get("Name")), "name", tag.get("Name"), "sort", 0, "picture", "", "state", 0));
        Map<String, Object> post = map("sharingID", id, "socrce", now, "userID", String.valueOf(me), "userName", "user" + me,
                "headPortrait", "", "content", field(p, "content"), "sharingType", (int) (long) parse(field(p, "sharingType")),
                "areaCode", field(p, "areaCode"), "shootingLocation", field(p, "shootingLocation"), "attribute", field(p, "attribute"),
                "latitude", Double.parseDouble(field(p, "latitude")), "longitude", Double.parseDouble(field(p, "longitude")),
                "shareTime", now, "auditTime", now, "shootingTime", shootingTime(field(p, "shootingTime")), "verify", 0, "picList", pics, "tagList", tagList,
                "matchID", p.get("matchId"), "groupID", p.get("groupId"), "seatID", field(p, "seatID"));
        posts.add(0, post);
        return envelope(map("id", id, "status", 1));
    }

    /** The shooting time the app sends ("yyyy-MM-dd HH:mm", local time) in milliseconds, as its readers take it; 0 when none. */
    private static long shootingTime(String text) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A form field under either spelling the endpoints use (sharingType / SharingType). */
    private static String field(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null)
            value = p.get(Character.toUpperCase(name.charAt(0)) + name.substring(1));
        return value == null ? "" : value;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> children(Map<String, Object> comment) {
        return (List<Map<String, Object>>) comment.get("children");
    }

    private static void setCount(Long psid) {
        Map<String, Object> post = post(psid);
        if (post != null)
            post.put("comment", comments.getOrDefault(psid, new ArrayList<>()).size());
    }

    /** A first comment (no replyPath) or a reply under the first comment that replyPath names. */
    private static Object addComment(Map<String, String> p, Long me) {
        if (me == null)
            return error(NOT_LOGGED_IN);
        Long psid = parse(p.get("psid"));
        if (post(psid) == null)
            return error(NO_SUCH_ITEM);
        long id = nextId++;
        Map<String, Object> comment = map("commentID", id, "sorce", id, "psid", psid, "content", p.get("content"),
                "userID", me, "userName", p.getOrDefault("userName", "user" + me), "headPortrait", "",
                "createTime", lastCommentTime = Math.max(System.currentTimeMillis(), lastCommentTime + 1), "fabulousCount", 0, "isSupport", 0);
        List<Map<String, Object>> list = comments.computeIfAbsent(psid, k -> new ArrayList<>());
        Long reply = parse(p.get("replyPath"));
        if (reply == null) {
            comment.put("childrenCount", 0);
            comment.put("children", new ArrayList<>());
            list.add(0, comment);
        } else {
            Map<String, Object> parent = null;
            for (Map<String, Object> c : list)
                if (c.get("commentID").equals(reply))
                    parent = c;
            if (parent == null)
                return error(NO_SUCH_ITEM);
            children(parent).add(comment);
            parent.put("childrenCount", children(parent).size());
        }
        setCount(psid);
        return envelope(map("id", id, "status", 1));
    }

    /** A stored comment or reply by its id, or null. */
    private static Map<String, Object> comment(Long id) {
        for (List<Map<String, Object>> list : comments.values())
            for (Map<String, Object> c : list) {
                if (c.get("commentID").equals(id))
                    return c;
                for (Map<String, Object> child : children(c))
                    if (child.get("commentID").equals(id))
                        return child;
            }
        return null;
    }

    /** A comment (and its replies) as the viewer sees it: its likes counted, isSupport from who liked it. */
    private static Map<String, Object> commentView(Map<String, Object> c, Long me) {
        Map<String, Object> copy = MeStub.writtenBy(c, "userName");
        Set<Long> likers = commentLikes.getOrDefault((Long) c.get("commentID"), new LinkedHashSet<>());
        copy.put("fabulousCount", likers.size());
        copy.put("isSupport", likers.contains(me) ? 1 : 0);
        if (c.containsKey("children")) {
            List<Object> replies = new ArrayList<>();
            for (Map<String, Object> child : children(c))
                replies.add(commentView(child, me));
            copy.put("children", replies);
        }
        return copy;
    }

    /**
     * The fixed tags, {tagID, name}: one table for the posts and the seats (MapStub). Tags/GetRecommendTag offers them
     * (type 1) after the most used ones of the posts (type 0); 星空 is the tag the star calendar asks seats for.
     */
    static final Object[][] TAGS = {{1L, "晚霞"}, {2L, "朝霞"}, {3L, "云海"}, {1612365979546165248L, "星空"}, {5L, "城市风光"}};

    /** A tag's ID as the app sends it; one made in 更多 comes with 0 and takes its ID by name. */
    static long tagId(Number sent, Object name) {
        return sent.longValue() != 0 ? sent.longValue() : tagId(String.valueOf(name));
    }

    /** A tag's ID: the fixed tag's of that name, else one made from the name. */
    static long tagId(String name) {
        for (Object[] tag : TAGS)
            if (tag[1].equals(name))
                return (Long) tag[0];
        return Math.abs(name.hashCode() % 100000);
    }

    /** The tag of a special (its type numbers a fixed tag, from 1). */
    private static Long specialTag(String type) {
        Long n = parse(type);
        return n != null && n >= 1 && n <= TAGS.length ? (Long) TAGS[n.intValue() - 1][0] : null;
    }

    /** Up to Hot of the posts' most used tags (type 0), then up to System of TAGS (type 1). */
    private static List<Object> recommendTags(Map<String, String> p) {
        Map<Object, Integer> uses = new java.util.LinkedHashMap<>();
        Map<Object, Object> names = new HashMap<>();
        for (Map<String, Object> post : posts)
            for (Object tag : (List<?>) post.get("tagList")) {
                uses.merge(((Map<?, ?>) tag).get("tagID"), 1, Integer::sum);
                names.put(((Map<?, ?>) tag).get("tagID"), ((Map<?, ?>) tag).get("name"));
            }
        List<Object> hot = new ArrayList<>(uses.keySet());
        hot.sort((a, b) -> uses.get(b) - uses.get(a));
        List<Object> tags = new ArrayList<>();
        for (Object id : hot.subList(0, Math.min(hot.size(), Integer.parseInt(p.getOrDefault("Hot", "0")))))
            tags.add(map("tagID", id, "name", names.get(id), "type", 0));
        for (int i = 0; i < Math.min(TAGS.length, Integer.parseInt(p.getOrDefault("System", "0"))); i++)
            tags.add(map("tagID", TAGS[i][0], "name", TAGS[i][1], "type", 1));
        return tags;
    }

    /** A contest with its number of entries (opusTotal) counted from the posts. */
    private static Map<String, Object> matchView(Map<String, Object> match) {
        Map<String, Object> copy = new HashMap<>(match);
        copy.put("opusTotal", filter(post -> match.get("id").equals(post.get("matchID"))).size());
        return copy;
    }

    /** 0 none, 1 I follow them, 2 they follow me, 3 both (the values NewestCommentActivity shows). */
    private static int followStatus(Long me, Long other) {
        boolean mine = follows.getOrDefault(me, new LinkedHashSet<>()).contains(other);
        boolean theirs = follows.getOrDefault(other, new LinkedHashSet<>()).contains(me);
        return (mine ? 1 : 0) + (theirs ? 2 : 0);
    }

    private static List<Long> fansOf(Long user) {
        List<Long> fans = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> entry : follows.entrySet())
            if (entry.getValue().contains(user))
                fans.add(entry.getKey());
        return fans;
    }

    /** A page of users in RespGetLikesShow's shape, each with the asking user's follow state (0 when signed out); their
     *  position is the paging cursor. */
    private static Map<String, Object> people(List<Long> users, Map<String, String> p, Long me) {
        int size = size(p);
        Long cursor = parse(p.get("socrce"));
        int from = cursor == null ? 0 : (int) (long) cursor;
        List<Object> out = new ArrayList<>();
        for (int i = from; i < Math.min(users.size(), from + size); i++) {
            Long user = users.get(i);
            out.add(map("userID", String.valueOf(user), "targetID", String.valueOf(user), "nickName", MeStub.shown(user, "name", "user" + user),
                    "headPortrait", MeStub.shown(user, "headPortrait", ""), "sign", MeStub.shown(user, "sign", ""),
                    "followTime", (long) (i + 1), "socrce", (long) (i + 1), "followStatus", me == null ? 0 : followStatus(me, user)));
        }
        return envelope(map("list", out, "nextPage", users.size() > from + size));
    }

    private static Object publicUser(Long user) {
        if (user == null)
            return error(NO_SUCH_ITEM);
        Map<String, Object> counts = counts(user);
        return envelope(map("userID", user, "name", MeStub.shown(user, "name", "user" + user), "headPortrait", MeStub.shown(user, "headPortrait", ""),
                "sign", MeStub.shown(user, "sign", null), "sex", MeStub.shown(user, "sex", 2L), "fans", counts.get("fans"),
                "follow", counts.get("follow"), "sharingNum", counts.get("sharingNum"), "collect", counts.get("collect"), "support", counts.get("support"),
                "supportNum", counts.get("supportNum"), "commentNum", written(user)));
    }

    /** The profile's counts for a user (User/GetPrivateUsers): shares, likes given and received, collections, follows, fans. */
    static Map<String, Object> counts(Long user) {
        List<Map<String, Object>> mine = filter(post -> String.valueOf(user).equals(post.get("userID")));
        int received = 0;
        for (Map<String, Object> post : mine)
            received += likes.getOrDefault(post.get("sharingID"), new LinkedHashSet<>()).size();
        int given = filter(post -> likes.getOrDefault(post.get("sharingID"), new LinkedHashSet<>()).contains(user)).size();
        return map("sharingNum", mine.size(), "support", received, "supportNum", given,
                "collect", collections.getOrDefault(user, new LinkedHashSet<>()).size(),
                "follow", follows.getOrDefault(user, new LinkedHashSet<>()).size(), "fans", fansOf(user).size());
    }

    /** The number of comments and replies a user wrote. */
    private static int written(Long user) {
        int n = 0;
        for (List<Map<String, Object>> list : comments.values())
            for (Map<String, Object> c : list) {
                n += c.get("userID").equals(user) ? 1 : 0;
                for (Map<String, Object> child : children(c))
                    n += child.get("userID").equals(user) ? 1 : 0;
            }
        return n;
    }

    private static boolean commented(Map<String, Object> post, Long user) {
        for (Map<String, Object> c : comments.getOrDefault((Long) post.get("sharingID"), new ArrayList<>())) {
            if (c.get("userID").equals(user))
                return true;
            for (Map<String, Object> child : children(c))
                if (child.get("userID").equals(user))
                    return true;
        }
        return false;
    }

    /** The entrants of a contest (group) ranked by the likes their entries got; pageIndex counts pages from 1. */
    private static Map<String, Object> thumbsRank(Map<String, String> p, Long me) {
        Map<String, Integer> thumbs = new java.util.LinkedHashMap<>();
        for (Map<String, Object> post : filter(post -> String.valueOf(p.get("matchId")).equals(post.get("matchID"))
                && (p.get("groupId") == null || p.get("groupId").isEmpty() || p.get("groupId").equals(post.get("groupID")))))
            thumbs.merge((String) post.get("userID"), likes.getOrDefault(post.get("sharingID"), new LinkedHashSet<>()).size(), Integer::sum);
        List<String> users = new ArrayList<>(thumbs.keySet());
        users.sort((a, b) -> thumbs.get(b) - thumbs.get(a));
        int size = size(p);
        int from = p.containsKey("pageIndex") ? (Integer.parseInt(p.get("pageIndex")) - 1) * size : 0;
        List<Object> out = new ArrayList<>();
        for (int i = Math.max(from, 0); i < Math.min(users.size(), from + size); i++)
            out.add(map("rank", String.valueOf(i + 1), "userName", MeStub.shown(users.get(i), "name", "user" + users.get(i)),
                    "headImg", MeStub.shown(users.get(i), "headPortrait", ""), "thumb", thumbs.get(users.get(i)), "vip", false));
        int mine = users.indexOf(String.valueOf(me));
        return envelope(map("list", out, "nextPage", users.size() > from + size, // no currentUserRank for a user with no entry
                "currentUserRank", mine < 0 ? null : map("rank", String.valueOf(mine + 1), "thumb", thumbs.get(users.get(mine)))));
    }
}
