/*
 * Part of the stand-in backend (see StubServer): the me tab. Accounts (phone + SMS code, email + mailed
 * code, account + password), profiles, VIP prices, orders, coupons, points, feedback and notices are kept in
 * memory; a new account holds a valid and an expired coupon. Nothing is ever paid here: orders stay
 * unpaid, keys are refused, and nobody becomes VIP. Answers have the shapes the screens parse
 * (field names as JSON keys).
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static stubserver.StubServer.envelope;
import static stubserver.StubServer.map;

public class MeStub {
    /** HttpReasultCode reads 1100 as an expired login, 1104 as "this needs a login". */
    static final int EXPIRED = 1100;
    static final int NOT_LOGGED_IN = 1104;
    /** CDKeyExchangeActivity reads 1406 as an invalid key. */
    static final int INVALID_KEY = 1406;
    /** A wrong SMS code, a wrong password or a missing field: a bad parameter (12002). */
    static final int BAD_PARAMETER = 12002;
    /** HttpReasultCode reads 2205 as an email address that already has an account. */
    static final int EMAIL_TAKEN = 2205;
    /** The VIP activity that coupons without their own activity list apply to (MemberActivity.defaultID). */
    static final String DEFAULT_ACTIVITY = "1263722694613278720";

    /** Profiles by user id; the keys are those UserMessageFunction reads. */
    static final Map<Long, Map<String, Object>> users = new HashMap<>();
    /** User ids by phone number or email address (the account's sign-in name). */
    static final Map<String, Long> byTel = new HashMap<>();
    static final Map<Long, String> passwords = new HashMap<>();
    /** The last SMS or mail code sent to each phone number or email address. */
    static final Map<String, String> codes = new HashMap<>();
    /** Orders by payment id: userId, title, payMoney, payType, createTime, paid. */
    static final Map<Long, Map<String, Object>> orders = new LinkedHashMap<>();
    static final Map<Long, List<Map<String, Object>>> coupons = new HashMap<>();
    /** Point changes per user, newest first: name, changeValue, createTime. */
    static final Map<Long, List<Map<String, Object>>> points = new HashMap<>();
    static final List<Map<String, String>> feedback = new ArrayList<>();
    /** Messages per user, newest first: type (0 follow .. 4 forecast), createTime and the message's own keys. */
    static final Map<Long, List<Map<String, Object>>> messages = new HashMap<>();
    /** The newest app version and where its APK is (AndroidUpdate); "0": nothing newer. */
    static String latestVersion = "0";
    static String download = "";
    private static final Random random = new Random();
    private static long nextId = 5000;

    /** For runs and tests: the code last sent to this phone or email address, or null. */
    public static String lastCode(String tel) {
        synchronized (StubServer.class) {
            return codes.get(tel);
        }
    }

    /** For runs and tests: an account with a password; returns its user id. */
    public static long register(String tel, String pwd) {
        synchronized (StubServer.class) {
            long userId = account(tel);
            setPassword(userId, pwd);
            return userId;
        }
    }

    /** When each user's VIP ends (ms). Nothing here grants VIP: only a test writes this map. */
    public static final Map<Long, Long> vipUntil = new HashMap<>();

    /** For runs and tests: a token for the user, as a sign-in leaves it. */
    public static String token(long userId) {
        synchronized (StubServer.class) {
            return signIn(userId);
        }
    }

    /** For runs and tests: a copy of the user's profile as the server keeps it. */
    public static Map<String, Object> user(long userId) {
        synchronized (StubServer.class) {
            return new HashMap<>(profile(userId));
        }
    }

    /** For runs and tests: an order as a pay request leaves it (unpaid); returns its payment id. */
    public static long newOrder(long userId, String title, String money) {
        synchronized (StubServer.class) {
            long paymentId = ++nextId;
            orders.put(paymentId, map("userId", userId, "title", title, "payMoney", money, "payType", "微信支付",
                    "createTime", System.currentTimeMillis(), "paid", false));
            return paymentId;
        }
    }

    /** For runs and tests: a message of this type (0..4) for the user, createTime in ms. */
    public static void addMessage(long userId, int type, long createTime, Map<String, Object> fields) {
        synchronized (StubServer.class) {
            Map<String, Object> message = new LinkedHashMap<>(fields);
            message.put("type", type);
            message.put("createTime", createTime);
            List<Map<String, Object>> list = messages.computeIfAbsent(userId, u -> new ArrayList<>());
            int i = 0;
            while (i < list.size() && (long) list.get(i).get("createTime") > createTime)
                i++;
            list.add(i, message);
        }
    }

    /** For runs and tests: a point change for the user, now. */
    public static void addPoints(long userId, String name, int change) {
        synchronized (StubServer.class) {
            points.computeIfAbsent(userId, u -> new ArrayList<>())
                    .add(0, map("name", name, "changeValue", change, "createTime", System.currentTimeMillis()));
            Map<String, Object> user = profile(userId);
            user.put("integration", (int) user.get("integration") + change);
        }
    }

    /** For runs and tests: the orders the server knows, by payment id. */
    public static Map<String, Object> order(long paymentId) {
        synchronized (StubServer.class) {
            return orders.get(paymentId);
        }
    }

    /** For runs and tests: the feedback received. */
    public static List<Map<String, String>> feedback() {
        synchronized (StubServer.class) {
            return new ArrayList<>(feedback);
        }
    }

    /** For runs and tests: a newer app version whose APK the server hands out for download. */
    public static void publishUpdate(String version, byte[] apk) {
        synchronized (StubServer.class) {
            latestVersion = version;
            download = "https://download.appservice.example/app/ljweather-" + version + ".apk";
            ShareStub.files.put("/download.appservice.example/app/ljweather-" + version + ".apk", apk);
        }
    }

    /** For runs and tests: forget every account, code, order, coupon, point, feedback and message. */
    public static void clear() {
        synchronized (StubServer.class) {
            users.clear();
            byTel.clear();
            passwords.clear();
            codes.clear();
            orders.clear();
            coupons.clear();
            points.clear();
            feedback.clear();
            messages.clear();
            latestVersion = "0";
            download = "";
        }
    }

    /** The me tab's paths; null for any other path. Called with the StubServer lock held. */
    static Object answer(String path, Map<String, String> p, String token) {
        Long me = StubServer.tokens.get(token);
        switch (path) {
            case "AndroidUpdate":
                // CheckAppVersion reads these top-level keys
                return map("VersionNew", latestVersion, "download", download);
            case "VerifyCode/SendCode":
            case "EmailCode/SendEmail": {
                // a code by SMS to a phone or by mail to an address, kept per phone or address
                String tel = p.getOrDefault(path.startsWith("Email") ? "Email" : "Tel", "");
                if (path.startsWith("Email") ? !tel.contains("@") : tel.length() != 11)
                    return error(BAD_PARAMETER);
                codes.put(tel, String.valueOf(100000 + random.nextInt(900000)));
                return envelope(map());
            }
            case "VerifyCode/VerifyCode":
            case "EmailCode/Verify":
            case "EmailCode/VerifyEmail": {
                String tel = p.getOrDefault(path.startsWith("Email") ? "Email" : "Tel", "");
                String code = codes.get(tel);
                if (code == null || !code.equals(p.get("Code")))
                    return error(BAD_PARAMETER);
                // EmailCode/Verify only checks the code and that the address has no account: the email
                // registration's last step (VerifyEmail) sends it again
                if (path.equals("EmailCode/Verify"))
                    return byTel.containsKey(tel) ? error(EMAIL_TAKEN) : envelope(map());
                codes.remove(tel);
                boolean created = !byTel.containsKey(tel);
                long userId = account(tel);
                // registering with a password (RegisterFinishActivity) sets it at once; by email only for a new
                // account (忘记密码 sends a fixed one before the new one is set)
                if (!p.getOrDefault("Pwd", "").isEmpty() && (created || !path.startsWith("Email")))
                    setPassword(userId, p.get("Pwd"));
                return envelope(map("token", signIn(userId), "isCreate", created, "isAlert", false));
            }
            case "Login": {
                Long userId = byTel.get(p.getOrDefault("AccountNum", ""));
                if (userId == null || !p.getOrDefault("Pwd", "").equals(passwords.get(userId)))
                    return error(BAD_PARAMETER);
                return envelope(map("token", signIn(userId), "isCreate", false, "isAlert", false));
            }
            case "User/GetPrivateUsers": {
                if (me == null)
                    return error(EXPIRED);
                Map<String, Object> profile = new HashMap<>(profile(me));
                profile.put("isVIP", vipUntil.containsKey(me));
                profile.putAll(ShareStub.counts(me));
                // the 大赛 tab's count: the user's contest entries
                profile.put("matchWorksNum", ShareStub.posts.stream()
                        .filter(post -> String.valueOf(me).equals(post.get("userID")) && post.get("matchID") != null).count());
                return envelope(profile);
            }
            case "UserEdit/SetPwd":
                if (me == null)
                    return error(NOT_LOGGED_IN);
                if (p.getOrDefault("Pwd", "").isEmpty())
                    return error(BAD_PARAMETER);
                setPassword(me, p.get("Pwd"));
                return envelope(map());
            case "User/CancelAccount": {
                // the account, its sign-ins and its phone are forgotten
                if (me == null)
                    return error(NOT_LOGGED_IN);
                byTel.values().remove(me);
                users.remove(me);
                passwords.remove(me);
                StubServer.tokens.values().removeIf(me::equals);
                return envelope(map());
            }
            case "User/EditInfomation": {
                if (me == null)
                    return error(NOT_LOGGED_IN);
                Map<String, Object> user = profile(me);
                // the sex dialog sends "sex" (0, 1, 2); the birthday picker sends the date shown, yyyy-MM-dd
                String[][] keys = {{"Name", "name"}, {"Sign", "sign"}, {"Area", "habitation"}, {"sex", "sex"}, {"Birthday", "birthday"}};
                for (String[] key : keys) {
                    String value = p.get(key[0]);
                    if (value == null)
                        continue;
                    try {
                        user.put(key[1], key[1].equals("sex") ? (Object) Long.parseLong(value) : key[1].equals("birthday")
                                ? (Object) new java.text.SimpleDateFormat("yyyy-MM-dd").parse(value).getTime() : value);
                    } catch (NumberFormatException | java.text.ParseException e) {
                        return error(BAD_PARAMETER);
                    }
                }
                return envelope(map());
            }
            case "User/UpdateHead": {
                // the head picture's address once MeSettingAcitivty has uploaded it
                if (me == null)
                    return error(NOT_LOGGED_IN);
                if (p.getOrDefault("HeadPortrait", "").isEmpty())
                    return error(BAD_PARAMETER);
                profile(me).put("headPortrait", p.get("HeadPortrait"));
                return envelope(map());
            }
            case "Subscribe/GetSubscribeArea":
                // the pushed areas (UserMessageFunction): those subscribed through IndexStub
                if (me == null)
                    return error(NOT_LOGGED_IN);
                return envelope(map("isClose", 0, "area", new ArrayList<>(IndexStub.areas.values())));
            case "TokenVerification":
                // LoginActivity/WxLoginActivity read the bare body: "false" means not VIP
                return false;
            case "Payment": {
                // one activity with three plans; the first is chosen by default
                List<Object> plans = new ArrayList<>();
                Object[][] prices = {{"1", "月度会员", 15}, {"2", "季度会员", 40}, {"3", "年度会员", 128}};
                for (Object[] price : prices)
                    plans.add(map("discountID", "0", "activityID", DEFAULT_ACTIVITY, "remarks", "null",
                            "discountMoney", 0, "effective", 0, "timeUnit", 0,
                            "price", map("priceID", price[0], "name", price[1], "money", price[2])));
                List<Object> activities = new ArrayList<>();
                activities.add(map("listDiscount", plans));
                return envelope(map("listActivity", activities));
            }
            case "Coupons/GetUserCoupons": {
                if (me == null)
                    return error(NOT_LOGGED_IN);
                // Type 0 all, 1 unused (not yet ended), 2 expired (ended), by each coupon's end time
                int type = (int) parseLong(p.get("Type"));
                long now = System.currentTimeMillis();
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> coupon : coupons.getOrDefault(me, new ArrayList<>())) {
                    boolean expired = (long) coupon.get("effective") <= now;
                    if (type == 0 || (type == 2) == expired) {
                        Map<String, Object> row = new LinkedHashMap<>(coupon);
                        row.put("isOverdue", expired ? 1 : 0);
                        list.add(row);
                    }
                }
                return envelope(map("list", list));
            }
            case "Pay/Cooperation":
                return envelope(map("list", new ArrayList<>()));
            case "WeiXinPay/AppPay":
            case "AliPay/AppPay": {
                if (me == null)
                    return error(NOT_LOGGED_IN);
                long paymentId = ++nextId;
                orders.put(paymentId, map("userId", me, "title", p.getOrDefault("Subject", ""),
                        "payMoney", p.getOrDefault("TotalAmount", ""),
                        "payType", path.startsWith("WeiXin") ? "微信支付" : "支付宝支付",
                        "createTime", System.currentTimeMillis(), "paid", false));
                if (path.startsWith("AliPay"))
                    // the order string PayTask.payV2 takes
                    return "out_trade_no=" + paymentId + "&total_amount=" + p.getOrDefault("TotalAmount", "");
                // MemberActivity.wxPay reads these top-level keys into a PayReq
                return map("appid", "wx-stub", "partnerid", "stub", "OutID", String.valueOf(paymentId),
                        "prepayid", "prepay-" + paymentId, "package", "Sign=WXPay",
                        "noncestr", UUID.randomUUID().toString(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", "stub");
            }
            case "Pay/GetPayToken": {
                Map<String, Object> order = orders.get(parseLong(p.get("id")));
                if (order == null)
                    return error(BAD_PARAMETER);
                // no payment ever arrives here: the order stays unpaid and no new token is issued
                return envelope(map("payResult", 0, "isFinish", false, "token", null));
            }
            case "Coupons/GetPaymentRecordShow":
            case "Coupons/GetPaymentRecordLoad": {
                if (me == null)
                    return error(NOT_LOGGED_IN);
                // the purchase history lists paid orders only
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Long, Map<String, Object>> entry : orders.entrySet()) {
                    Map<String, Object> order = entry.getValue();
                    if (me.equals(order.get("userId")) && (boolean) order.get("paid"))
                        list.add(map("paymentID", entry.getKey(), "title", order.get("title"), "payType", order.get("payType"),
                                "payMoney", order.get("payMoney"), "payTime", order.get("createTime"),
                                "createTime", order.get("createTime"), "expiresTime", 0, "socrce", entry.getKey()));
                }
                return envelope(map("list", list, "nextPage", false));
            }
            case "VIPCDKey/Exchange":
                return error(INVALID_KEY);
            case "UserIntegral/GetUserIntegral":
                if (me == null)
                    return error(NOT_LOGGED_IN);
                return envelope(map("integration", profile(me).get("integration"), "isVip", false));
            case "UserIntegral/GetIntegralDetailShow":
            case "UserIntegral/GetIntegralDetailLoad":
            case "UserIntegral/GetCostDetailShow":
            case "UserIntegral/GetCostDetailLoad": {
                if (me == null)
                    return error(NOT_LOGGED_IN);
                // earned (> 0) or spent (< 0) changes, newest first; Load continues after createTime "Socrce"
                boolean cost = path.contains("Cost");
                long before = path.endsWith("Load") ? parseLong(p.get("Socrce")) : Long.MAX_VALUE;
                int size = (int) parseLong(p.getOrDefault("PageSize", "10"));
                List<Object> list = new ArrayList<>();
                boolean nextPage = false;
                for (Map<String, Object> change : points.getOrDefault(me, new ArrayList<>())) {
                    if ((int) change.get("changeValue") < 0 != cost || (long) change.get("createTime") >= before)
                        continue;
                    if (list.size() == size) {
                        nextPage = true;
                        break;
                    }
                    list.add(change);
                }
                return envelope(map("list", list, "nextPage", nextPage));
            }
            case "FeedBack/Add":
                if (p.getOrDefault("Content", "").isEmpty())
                    return error(BAD_PARAMETER);
                feedback.add(new HashMap<>(p));
                return envelope(map());
            case "Message/GetUserMessage": {
                if (me == null)
                    return error(NOT_LOGGED_IN);
                // StartTime 0: older than EndTime; otherwise newer than EndTime up to StartTime
                int type = (int) parseLong(p.get("Type"));
                long start = parseLong(p.get("StartTime"));
                long end = parseLong(p.get("EndTime"));
                int size = (int) parseLong(p.getOrDefault("PageSize", "10"));
                List<Object> list = new ArrayList<>();
                boolean nextPage = false;
                for (Map<String, Object> message : messages.getOrDefault(me, new ArrayList<>())) {
                    long time = (long) message.get("createTime");
                    if ((int) message.get("type") != type || (start == 0 ? time >= end : time <= end || time > start))
                        continue;
                    if (list.size() == size) {
                        nextPage = true;
                        break;
                    }
                    list.add(message);
                }
                return envelope(map("list", list, "nextPage", nextPage));
            }
            case "Message/GetModular": {
                // new messages per type (Follow, Support, Comment, Notice, Forecast) after the time sent
                String[] keys = {"Follow", "Support", "Comment", "Notice", "Forecast"};
                List<Object> data = new ArrayList<>();
                for (int i = 0; i < keys.length; i++) {
                    long after = parseLong(p.getOrDefault(keys[i], "0"));
                    int count = 0;
                    if (me != null)
                        for (Map<String, Object> message : messages.getOrDefault(me, new ArrayList<>()))
                            if ((int) message.get("type") == i && (long) message.get("createTime") > after)
                                count++;
                    data.add(map("count", count));
                }
                return envelope(map("data", data));
            }
            default:
                return null;
        }
    }

    private static long account(String tel) {
        Long userId = byTel.get(tel);
        if (userId == null) {
            userId = ++nextId;
            byTel.put(tel, userId);
            profile(userId).put(tel.contains("@") ? "mailbox" : "tel", tel);
            profile(userId).put(tel.contains("@") ? "isMail" : "isTel", true);
            // a new account holds a discount coupon for the yearly plan, valid for 30 days, and a cash coupon that ended
            long now = System.currentTimeMillis(), day = 86_400_000L;
            List<Map<String, Object>> mine = coupons.computeIfAbsent(userId, u -> new ArrayList<>());
            mine.add(map("couponID", ++nextId, "getID", ++nextId, "couponName", "年度会员8.5折券", "couponType", 1, "money", 0,
                    "discount", 0.85, "useMoney", 100, "startTime", now - day, "effective", now + 30 * day, "activityList", new ArrayList<>()));
            mine.add(map("couponID", ++nextId, "getID", ++nextId, "couponName", "会员立减券", "couponType", 0, "money", 10,
                    "discount", 1, "useMoney", 30, "startTime", now - 60 * day, "effective", now - 30 * day, "activityList", new ArrayList<>()));
        }
        return userId;
    }

    private static void setPassword(long userId, String pwd) {
        passwords.put(userId, pwd);
        profile(userId).put("isPwd", true);
    }

    private static String signIn(long userId) {
        String token = UUID.randomUUID().toString();
        StubServer.tokens.put(token, userId);
        return token;
    }

    private static Map<String, Object> profile(long userId) {
        return users.computeIfAbsent(userId, id -> map("userID", id, "userCode", String.valueOf(id), "name", "user" + id,
                "tel", "", "sign", "null", "sex", 2L, "birthday", 0L, "habitation", "", "headPortrait", "",
                "isVIP", false, "vipType", 0, "isPwd", false, "integration", 0,
                "follow", 0, "fans", 0, "support", 0, "sharingNum", 0, "supportNum", 0, "collect", 0,
                "otherList", map("QQ", 0, "WeiXin", 0, "WeiBo", 0), "pushId", "user" + id,
                "areaList", new ArrayList<>(), "area", new ArrayList<>()));
    }

    /** What other answers show of a user (a posting, a list, a home): the stored profile's "name", "sign", "sex" or
     *  "headPortrait", or otherwise for an id with no profile or a sign not set ("null"). Creates no profile. */
    static Object shown(Object userId, String key, Object otherwise) {
        Map<String, Object> user = users.get(parseLong(String.valueOf(userId)));
        Object value = user == null ? null : user.get(key);
        return value == null || "null".equals(value) ? otherwise : value;
    }

    /** A copy of what a user wrote (a post, a comment, a review, a share) that shows its writer as their profile names
     *  them now: its nameKey and headPortrait. */
    static Map<String, Object> writtenBy(Map<String, Object> item, String nameKey) {
        Map<String, Object> copy = new LinkedHashMap<>(item);
        copy.put(nameKey, shown(item.get("userID"), "name", item.get(nameKey)));
        copy.put("headPortrait", shown(item.get("userID"), "headPortrait", item.get("headPortrait")));
        return copy;
    }

    private static Map<String, Object> error(int code) {
        return map("ErrorCode", code, "ErrorMessage", "", "ServerTime", System.currentTimeMillis());
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
