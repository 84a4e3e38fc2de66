/*
 * Builds fixed in-code lists and entities for the real-life sky screens, plus the distance text
 * shown beside each place. Every builder creates new entity objects on each call, drawing from
 * shared constant pools of images, ratios and addresses that are indexed modulo their length, so
 * any index stays in range. getMockList handles paging and hands siteType 3 to the merged source,
 * which getMergedMockList filters by the category keys that getCategories returns. Distance text
 * flows from resolveUserLatLng through metersFromUser and formatDistanceKm into
 * buildPlaceDistanceText. Apart from reading the global location fields, no mutable state is
 * involved.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeCategory;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFriendDetail;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFriendHistoryItem;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeOfficialCameraInfo;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeOfficialDetailItem;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSampleItem;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSceneryDetail;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSceneryStream;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSupplementItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 天空实景界面的测试数据，集中管理假数据。
 */
public class SkyInRealLifeMockData {

    /**
     * 测试开关：是否使用本类提供的假数据。
     */
    public static final boolean USE_MOCK = false;

    /**
     * 测试开关：强制展示空列表。
     */
    public static final boolean MOCK_FORCE_EMPTY = false;

    /**
     * siteType values compared in getMockList, getTitle and getAddress; those methods also test
     * the literals 0, 2 and 3 directly.
     */
    public static final int SITE_TYPE_OFFICIAL = 1;
    public static final int SITE_TYPE_SCENERY = 3;
    /**
     * Shared pool of eight image URLs; callers take index % length, so index 9 maps to slot 1.
     */
    private static final String[] MOCK_IMAGE_URLS = {
            "https://picsum.photos/seed/sky1/800/480",
            "https://picsum.photos/seed/sky2/800/480",
            "https://picsum.photos/seed/sky3/600/820",
            "https://picsum.photos/seed/sky4/600/760",
            "https://picsum.photos/seed/sky5/600/580",
            "https://picsum.photos/seed/sky6/600/710",
            "https://picsum.photos/seed/sky7/600/640",
            "https://picsum.photos/seed/sky8/600/700"
    };
    /**
     * Six aspect ratios cycled by getImageRatio; index 7 gives 1.35f.
     */
    private static final float[] MOCK_IMAGE_RATIOS = {
            1.00f, 1.35f, 0.88f, 1.22f, 0.95f, 1.18f
    };
    /**
     * Six address strings cycled by getAddress and reused directly by the history and supplement
     * builders.
     */
    private static final String[] MOCK_ADDRESSES = {
            "山西省太原市小店区星河中路恒大未来城",
            "北京市朝阳区奥林匹克公园观景台",
            "四川省甘孜藏族自治州稻城亚丁",
            "云南省大理市洱海生态廊道",
            "浙江省杭州市西湖雷峰塔",
            "新疆维吾尔自治区喀纳斯湖"
    };
    /**
     * 官方实景详情假数据的拍摄时间（yyyy-MM-dd HH:mm:ss 字符串），
     * 列表项为 {@link com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeOfficialDetailItem}。
     */
    private static final String[] MOCK_OFFICIAL_DETAIL_TIMES = {
            "2026-04-09 09:00:00",
            "2026-04-09 08:30:00",
            "2026-04-09 08:00:00",
            "2026-04-09 07:30:00"
    };

    /** 官方类型返回的占位条数 */
    private static final int MOCK_OFFICIAL_PREVIEW_MIN = 4;
    /** 其他类型返回的占位条数 */
    private static final int MOCK_OFFICIAL_PREVIEW_MAX = 6;

    /**
     * All members are static, so the class is never instantiated.
     */
    private SkyInRealLifeMockData() {}

    /**
     * 实景详情底部示例图假数据
     */
    public static List<SkyInRealLifeSampleItem> getDetailSampleMockList() {
        // Produces four sample items, one per entry in the local name, like and height arrays.
        List<SkyInRealLifeSampleItem> list = new ArrayList<>();
        String[] names = {"壹块小年糕", "又闻清风", "慧慧花开", "拍云人"};
        int[] likes = {148, 86, 203, 57};
        int[] hs = {200, 160, 220, 170};
        for (int i = 0; i < 4; i++) {
            SkyInRealLifeSampleItem it = new SkyInRealLifeSampleItem();
            // The loop only reaches i = 3, so the modulo never wraps here and the first four pool
            // images are used in order.
            it.setImageUrl(MOCK_IMAGE_URLS[i % MOCK_IMAGE_URLS.length]);
            it.setUserName(names[i % names.length]);
            it.setUserAvatar("https://picsum.photos/seed/sky_avatar" + i + "/100/100");
            it.setLikeCount(likes[i % likes.length]);
            it.setLocationText("西湖 · 距你3.4km");
            // Heights are in dp and differ per item, giving staggered card heights.
            it.setImageHeightDp(hs[i % hs.length]);
            list.add(it);
        }
        return list;
    }

    /**
     * 合并列表的假数据源（含经纬度）
     */
    private static List<SeatMorelistEntity.Result.List> buildMergedMockSource() {
        // name, shootingLoc, attr, caption, avgScore, seatType, visits, socrce, urlIdx
        Object[][] rows = {
                {"西湖雷峰夕照站", "西湖|浙江杭州", "正西", "日落 · 晚霞 · 火烧云", "wanxia", 1, 3400, "202606070101", 0},
                {"钱塘观潮晓望台", "钱塘|浙江杭州", "东南向", "日出 · 朝霞 · 云海", "zhaoxia", 3, 5200, "202606070114", 1},
                {"南山晚霞瞭望站", "南山|浙江杭州", "西南向", "晚霞 · 火烧云", "wanxia", 1, 1800, "202606070102", 2},
                {"天目云海观景点", "天目山|浙江杭州", "东", "云海 · 朝霞", "yunhai", 3, 12600, "202606070115", 3},
                {"湘湖暮色相机位", "湘湖|浙江杭州", "正西", "日落 · 晚霞", "wanxia", 1, 7600, "202606070103", 4},
                {"灵隐朝晖平台", "灵隐|浙江杭州", "东北向", "朝霞 · 风景", "zhaoxia", 1, 9100, "202606070104", 5},
                {"黄山云海景区站", "黄山|安徽黄山", "南", "云海 · 晚霞 · 日出", "yunhai", 3, 245000, "202606070116", 6},
                {"西溪晨雾栈道", "西溪|浙江杭州", "北", "朝霞 · 云海", "zhaoxia", 3, 11200, "202606070117", 7},
                {"西湖断桥虹影站", "断桥|浙江杭州", "东南向", "彩虹 · 风景", "caihong", 1, 4300, "202606070118", 0},
                {"雾凇岛观景台", "雾凇岛|吉林吉林", "北", "雾凇 · 雪景", "wusong", 3, 1860000, "202606070119", 1},
                {"漠河极光观测点", "漠河|黑龙江大兴安岭", "北", "极光 · 星空", "jiguang", 1, 2450000, "202606070120", 2},
        };

        // Each row of the table above becomes one entity; avgScore carries the category key that
        // getMergedMockList matches, not a score.
        List<SeatMorelistEntity.Result.List> list = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // set changes only year, month and day, so the current hour, minute, second and
        // millisecond remain and baseMs shifts with the time of the call.
        cal.set(2026, Calendar.JUNE, 5);
        long baseMs = cal.getTimeInMillis();

        for (int i = 0; i < rows.length; i++) {
            Object[] r = rows[i];
            SeatMorelistEntity.Result.List it = new SeatMorelistEntity.Result.List();
            it.setSeatName((String) r[0]);
            it.setShootingLocation((String) r[1]);
            it.setAttribute((String) r[2]);
            it.setSeatDescribe((String) r[3]);
            it.setAvgScore((String) r[4]);
            it.setSeatType((Integer) r[5]);
            it.setVisits((Integer) r[6]);
            it.setSocrce((String) r[7]);
            // The urlIdx column is taken modulo the eight-image pool, so an index of 8 would reuse
            // image 0.
            int ui = (Integer) r[8];
            it.setUrl(MOCK_IMAGE_URLS[ui % MOCK_IMAGE_URLS.length]);
            // Row i is dated i whole days before baseMs; row 3 is baseMs minus 259,200,000 ms.
            it.setAuditTime(baseMs - i * 24L * 60L * 60L * 1000L);
            // IDs run from 1000 for row 0 to 1010 for the last of the eleven rows.
            it.setSeatID(1000L + i);
            // Coordinates step 0.01 degree per row, from (30.24, 120.15) for row 0 to (30.34,
            // 120.25) for row 10, so each row yields a different distance.
            double blat = 30.24 + i * 0.01;
            double blon = 120.15 + i * 0.01;
            it.setLat(blat);
            it.setLon(blon);
            list.add(it);
        }
        return list;
    }

    /**
     * 地点名 + 距你距离文案
     */
    public static String buildPlaceDistanceText(Context ctx, String nameRaw, double lon, double lat) {
        // An empty dist means no usable coordinate; the name is then returned alone, and it may
        // itself be empty.
        String dist = formatDistanceFromUser(lon, lat);
        // A null name is treated as empty, so a null name with a known distance yields "距你" plus
        // the distance.
        String name = nameRaw != null ? nameRaw.trim() : "";
        if (TextUtils.isEmpty(dist)) {
            return name;
        }
        if (TextUtils.isEmpty(name)) {
            return "距你" + dist;
        }
        if (ctx != null) {
            // The string resource receives the name and distance as its two format arguments;
            // without a Context the same parts are joined with a " · " separator.
            return ctx.getString(R.string.sky_in_real_life_distance, name, dist);
        }
        return name + " · 距你" + dist;
    }

    /**
     * 距你距离文案（米 + km）；无定位可用坐标时返回空串
     */
    public static String formatDistanceFromUser(double lon, double lat) {
        // A negative value is the "no coordinate" signal from metersFromUser and becomes an empty
        // string.
        int m = metersFromUser(lon, lat);
        if (m < 0) {
            return "";
        }
        return formatDistanceKm(m);
    }

    /**
     * Values under 1000 print as whole meters: 850 gives "850m"; 3400 gives "3.4km"; 123456 gives
     * "123km" because at 100 km and above the value is rounded to a whole number.
     */
    public static String formatDistanceKm(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        double km = meters / 1000.0;
        if (km >= 100) {
            return String.valueOf(Math.round(km)) + "km";
        }
        // Locale.CHINA fixes the decimal separator as a dot regardless of the device locale.
        return String.format(Locale.CHINA, "%.1fkm", km);
    }

    /**
     * 从合并地点名里拆出景点与城市：「景点|城市」或「景点-城市」
     */
    public static String[] splitSpotAndCity(String nameRaw) {
        // Null or empty input gives two empty strings, so callers can always read both slots.
        if (TextUtils.isEmpty(nameRaw)) {
            return new String[]{"", ""};
        }
        String s = nameRaw.trim();
        // A hyphen takes precedence over a bar, and only the first separator counts: "a-b|c"
        // splits into "a" and "b|c".
        int i = s.indexOf('-');
        if (i < 0) {
            i = s.indexOf('|');
        }
        if (i < 0) {
            // Without a separator the whole trimmed text is the spot and the city is empty.
            return new String[]{s, ""};
        }
        return new String[]{s.substring(0, i).trim(), s.substring(i + 1).trim()};
    }

    /**
     * The ids double as filter keys for getMergedMockList; "0" means all categories, and every
     * other id matches the avgScore values in the merged source.
     */
    public static List<SkyInRealLifeCategory> getCategories() {
        List<SkyInRealLifeCategory> list = new ArrayList<>();
        list.add(new SkyInRealLifeCategory("0", "全部", 0));
        list.add(new SkyInRealLifeCategory("wanxia", "晚霞", 0));
        list.add(new SkyInRealLifeCategory("zhaoxia", "朝霞", 0));
        list.add(new SkyInRealLifeCategory("yunhai", "云海", 0));
        list.add(new SkyInRealLifeCategory("caihong", "彩虹", 0));
        list.add(new SkyInRealLifeCategory("wusong", "雾凇", 0));
        list.add(new SkyInRealLifeCategory("jiguang", "极光", 0));
        return list;
    }

    /**
     * 按分类筛选 {@link #buildMergedMockSource()} 的假数据；typeId 为空或 "0" 时返回全部
     */
    public static List<SeatMorelistEntity.Result.List> getMergedMockList(String typeId) {
        // The source is rebuilt on each call, so changes to returned items never carry into later
        // calls.
        List<SeatMorelistEntity.Result.List> full = buildMergedMockSource();
        if (TextUtils.isEmpty(typeId) || "0".equals(typeId)) {
            return full;
        }
        List<SeatMorelistEntity.Result.List> filtered = new ArrayList<>();
        for (SeatMorelistEntity.Result.List item : full) {
            // Matching is exact and case-sensitive against avgScore: "yunhai" keeps two rows,
            // "wanxia" three, and an unknown key yields an empty list.
            if (typeId.equals(item.getAvgScore())) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * Returns data for page values up to 1 and an empty list beyond, so the second page ends the
     * listing.
     */
    public static List<SeatMorelistEntity.Result.List> getMockList(int siteType, int page) {
        if (page > 1) {
            return new ArrayList<>();
        }
        // siteType 3 returns the complete merged list regardless of category.
        if (siteType == 3) {
            return getMergedMockList("0");
        }
        // siteType 1 gets four rows; every other type gets six.
        int count = siteType == SITE_TYPE_OFFICIAL ? MOCK_OFFICIAL_PREVIEW_MIN : MOCK_OFFICIAL_PREVIEW_MAX;
        List<SeatMorelistEntity.Result.List> list = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.set(2026, Calendar.JUNE, 5);
        long baseMs = cal.getTimeInMillis();
        for (int i = 0; i < count; i++) {
            SeatMorelistEntity.Result.List it = new SeatMorelistEntity.Result.List();
            it.setUrl(MOCK_IMAGE_URLS[i % MOCK_IMAGE_URLS.length]);
            it.setShootingLocation(getAddress(siteType, i));
            it.setSeatName(getTitle(siteType, i));
            if (siteType == 0 || siteType == 2) {
                it.setSeatDescribe("晚霞、云海、雾淞");
            }
            // 时间逐条倒退一天
            it.setAuditTime(baseMs - i * 24L * 60L * 60L * 1000L);
            // All rows here share seat ID -1, unlike the merged source, which numbers its rows.
            it.setSeatID(-1);
            // Subtracting i from baseMs gives each row a distinct string, which
            // buildListPreviewUrls hashes to choose its preview images.
            it.setSocrce(String.valueOf(baseMs - i));
            if (siteType == SITE_TYPE_OFFICIAL) {
                // For the official type, attribute holds an avatar URL and visits falls by 20 per
                // row: 148, 128, 108, 88.
                it.setAttribute("https://picsum.photos/seed/friend_avatar" + i + "/100/100");
                it.setVisits(148 - i * 20);
            }
            list.add(it);
        }
        return list;
    }

    /**
     * 判断是否还有更多（Mock 模式下只有第一页）
     */
    public static boolean hasMore(int page) {
        // True only for page 0 or below; together with getMockList, page 1 is the last page that
        // carries rows.
        return page < 1;
    }

    /**
     * Official rows cycle through four user names, type 2 numbers rows from 1 ("景区天空 1"), and any
     * other type uses the default numbered title.
     */
    private static String getTitle(int siteType, int index) {
        switch (siteType) {
            case SITE_TYPE_OFFICIAL:
                String[] userNames = {"壹块小年糕", "又闻清风", "慧慧花开", "拍云人"};
                return userNames[index % userNames.length];
            case 2:
                return "景区天空 " + (index + 1);
            default:
                return "官方天空实景 " + (index + 1);
        }
    }

    /**
     * Only type 2 adds a prefix; every other type returns the plain cycled address.
     */
    private static String getAddress(int siteType, int index) {
        if (siteType == 2) {
            return "景区 · " + MOCK_ADDRESSES[index % MOCK_ADDRESSES.length];
        }
        if (siteType == SITE_TYPE_OFFICIAL) {
            return MOCK_ADDRESSES[index % MOCK_ADDRESSES.length];
        }
        return MOCK_ADDRESSES[index % MOCK_ADDRESSES.length];
    }

    /**
     * Returns one detail entity whose texts, including the publish and shoot times, are fixed
     * strings rather than computed values.
     */
    public static SkyInRealLifeFriendDetail getFriendDetailMock() {
        SkyInRealLifeFriendDetail detail = new SkyInRealLifeFriendDetail();
        detail.setUserName("慧慧花开");
        detail.setUserAvatar("https://picsum.photos/seed/avatar1/100/100");
        detail.setPublishTimeText("12分钟前");
        detail.setImageUrl(MOCK_IMAGE_URLS[0]);
        detail.setCaption("南山晚霞也太美了，很久没有看到这么美的风景了也太好看了吧~");
        detail.setShootLocation("杭州市-西湖区");
        detail.setShootTime("2020-12-17 16:54");
        detail.setLikeCount(10);
        return detail;
    }

    /**
     * Two history entries; the accurate counts of 3 and 0 cover both a nonzero and a zero case.
     */
    public static List<SkyInRealLifeFriendHistoryItem> getFriendHistoryMockList() {
        List<SkyInRealLifeFriendHistoryItem> list = new ArrayList<>();

        SkyInRealLifeFriendHistoryItem item1 = new SkyInRealLifeFriendHistoryItem();
        item1.setShareId("mock_history_1");
        item1.setImageUrl(MOCK_IMAGE_URLS[1]);
        item1.setAccurateCount(3);
        item1.setLocation(MOCK_ADDRESSES[0]);
        item1.setUserAvatar("https://picsum.photos/seed/history_avatar1/100/100");
        item1.setUserName("壹块小年糕");
        item1.setLikeCount(148);
        list.add(item1);

        SkyInRealLifeFriendHistoryItem item2 = new SkyInRealLifeFriendHistoryItem();
        item2.setShareId("mock_history_2");
        item2.setImageUrl(MOCK_IMAGE_URLS[2]);
        item2.setAccurateCount(0);
        item2.setLocation(MOCK_ADDRESSES[0]);
        item2.setUserAvatar("https://picsum.photos/seed/history_avatar2/100/100");
        item2.setUserName("又闻清风");
        item2.setLikeCount(86);
        list.add(item2);

        return list;
    }

    /**
     * A single camera info holding only a direction and a subject line.
     */
    public static SkyInRealLifeOfficialCameraInfo getOfficialCameraMock() {
        SkyInRealLifeOfficialCameraInfo info = new SkyInRealLifeOfficialCameraInfo();
        info.setDirection("正西");
        info.setShootSubject("日出 · 朝霞 · 金色时刻");
        return info;
    }

    /**
     * 官方实景详情大图占位数据
     */
    public static List<SkyInRealLifeOfficialDetailItem> getOfficialDetailMockList() {
        // One item per entry in MOCK_OFFICIAL_DETAIL_TIMES, four in all, pairing image i with that
        // entry converted by TimeUtil.dateToStamp.
        List<SkyInRealLifeOfficialDetailItem> list = new ArrayList<>();
        for (int i = 0; i < MOCK_OFFICIAL_DETAIL_TIMES.length; i++) {
            list.add(new SkyInRealLifeOfficialDetailItem(
                    MOCK_IMAGE_URLS[i % MOCK_IMAGE_URLS.length],
                    TimeUtil.dateToStamp(MOCK_OFFICIAL_DETAIL_TIMES[i])));
        }
        return list;
    }

    /**
     * 官方实景补充图集假数据
     */
    public static List<SkyInRealLifeSupplementItem> getOfficialSupplementMockList() {
        // Three entries; the first and third use media type 0 with an image URL, while the second
        // uses media type 1 with a video URL and a separate cover image.
        List<SkyInRealLifeSupplementItem> list = new ArrayList<>();
        SkyInRealLifeSupplementItem item1 = new SkyInRealLifeSupplementItem();
        item1.setMediaType(0);
        item1.setMediaUrl(MOCK_IMAGE_URLS[1]);
        item1.setShootTime("2026-04-09 18:30");
        item1.setLocation(MOCK_ADDRESSES[0]);
        item1.setUserAvatar("https://picsum.photos/seed/supplement_avatar1/100/100");
        item1.setUserName("壹块小年糕");
        // Width and height are strings; 600 by 820 describes a portrait frame, and 600 by 530 a
        // frame wider than it is tall.
        item1.setWidth("600");
        item1.setHeight("820");
        list.add(item1);

        SkyInRealLifeSupplementItem item2 = new SkyInRealLifeSupplementItem();
        item2.setMediaType(1);
        item2.setMediaUrl("https://www.w3schools.com/html/mov_bbb.mp4");
        item2.setCoverUrl(MOCK_IMAGE_URLS[2]);
        item2.setShootTime("2026-04-08 07:15");
        item2.setLocation(MOCK_ADDRESSES[1]);
        item2.setUserAvatar("https://picsum.photos/seed/supplement_avatar2/100/100");
        item2.setUserName("又闻清风");
        item2.setWidth("600");
        item2.setHeight("530");
        list.add(item2);

        SkyInRealLifeSupplementItem item3 = new SkyInRealLifeSupplementItem();
        item3.setMediaType(0);
        item3.setMediaUrl(MOCK_IMAGE_URLS[3]);
        item3.setShootTime("2026-04-07 19:42");
        item3.setLocation(MOCK_ADDRESSES[2]);
        item3.setUserAvatar("https://picsum.photos/seed/supplement_avatar3/100/100");
        item3.setUserName("云端漫步");
        item3.setWidth("600");
        item3.setHeight("760");
        list.add(item3);
        return list;
    }

    /**
     * 景区实景详情假数据
     */
    public static SkyInRealLifeSceneryDetail getSceneryDetailMock() {
        // The stream list is built first so its first entry can supply the default live URL.
        List<SkyInRealLifeSceneryStream> streamOptions = getTaiShanStreamOptions();
        SkyInRealLifeSceneryDetail detail = new SkyInRealLifeSceneryDetail();
        detail.setTitleName("西湖雷峰夕照站");
        detail.setTitleThumbUrl(MOCK_IMAGE_URLS[0]);
        detail.setCoverImageUrl(MOCK_IMAGE_URLS[0]);
        detail.setStreamOptions(streamOptions);
        // The guard leaves the live URL unset if the option list is ever empty.
        if (!streamOptions.isEmpty()) {
            detail.setLiveStreamUrl(streamOptions.get(0).getStreamUrl());
        }
        detail.setHasVideo(true);
        detail.setIntroDescription("临湖朝东南，推窗即朝霞与洱海金线");
        detail.setPartnerType("民宿");
        detail.setPartnerName("西湖雷峰夕照站");
        detail.setPartnerPitch("临湖朝东南，推窗即朝霞与洱海金线");
        List<String> tags = new ArrayList<>();
        tags.add("海景庭院");
        tags.add("日出观景台");
        tags.add("摄影友圈");
        detail.setPartnerTags(tags);
        detail.setShootSubjects("日出 · 朝霞 · 金色时刻");
        detail.setDirection("正西");
        detail.setPlaceDistanceText("西湖 · 距你3.4km");
        detail.setBestSeasonMonth("春季/3月");
        detail.setBestShootTime("清晨/傍晚");
        detail.setCost("—");
        detail.setAccommodation("民宿可住");
        // Sample items come from getDetailSampleMockList, so the detail always carries four
        // samples.
        detail.setSampleItems(getDetailSampleMockList());
        return detail;
    }

    /**
     * 泰山直播流选项，三路机位
     */
    public static List<SkyInRealLifeSceneryStream> getTaiShanStreamOptions() {
        // Each row pairs a display name with a suffix appended to TAI_SHAN_FLV_BASE, giving
        // "stream_1.flv" through "stream_3.flv".
        String[][] rows = {
                {"南天门", "1"},
                {"十八盘全景", "2"},
                {"远望岱顶", "3"},
        };
        List<SkyInRealLifeSceneryStream> list = new ArrayList<>();
        // Direction and subject arrays are indexed in step with rows, so option 0 gets the first
        // of each.
        String[] d = {"正西", "东南向", "东"};
        String[] s = {"日出 · 朝霞 · 金色时刻", "云海 · 朝霞", "晚霞 · 火烧云"};
        for (int i = 0; i < rows.length; i++) {
            String[] row = rows[i];
            SkyInRealLifeSceneryStream o = new SkyInRealLifeSceneryStream(row[0], TAI_SHAN_FLV_BASE + row[1] + ".flv");
            o.setDirection(d[i % d.length]);
            o.setShootSubject(s[i % s.length]);
            o.setCoverUrl(MOCK_IMAGE_URLS[i % MOCK_IMAGE_URLS.length]);
            list.add(o);
        }
        return list;
    }

    /**
     * Declared after its user; as a static final literal it is initialized before any method can
     * run.
     */
    private static final String TAI_SHAN_FLV_BASE = "https://live.zhihuitaishan.cn:8445/flv/live/stream_";

    /** 多源预览：用配图 URL 拼多张 */
    public static List<String> buildListPreviewUrls(SeatMorelistEntity.Result.List it) {
        // A null item or an empty image URL yields an empty list rather than null.
        List<String> out = new ArrayList<>();
        if (it == null) {
            return out;
        }
        String base = it.getUrl();
        if (TextUtils.isEmpty(base)) {
            return out;
        }
        // Items with seatType 3 show just their own image; other items instead get several pool
        // images and never their own URL.
        if (it.getSeatType() == 3) {
            out.add(base);
            return out;
        }
        // socrce is the preferred hash key, with seatName as the fallback, so the same item always
        // maps to the same images.
        String key = !TextUtils.isEmpty(it.getSocrce()) ? it.getSocrce() : it.getSeatName();
        int h = Math.abs(key.hashCode());
        // Yields four to six images: for h = 10, count is 5, and the loop takes pool slots 2
        // through 6.
        int count = 4 + (h % 3);
        for (int i = 0; i < count; i++) {
            out.add(MOCK_IMAGE_URLS[(h + i) % MOCK_IMAGE_URLS.length]);
        }
        return out;
    }

    /**
     * The index wraps every six values, so position 6 reuses the first ratio.
     */
    public static float getImageRatio(int index) {
        return MOCK_IMAGE_RATIOS[index % MOCK_IMAGE_RATIOS.length];
    }

    /**
     * Chooses the first non-null of the user location, then the current location, then the fixed
     * Beijing coordinate.
     */
    public static LatLng resolveUserLatLng() {
        if (Global.UserLatLng != null) {
            return Global.UserLatLng;
        }
        if (Global.NowLatLng != null) {
            return Global.NowLatLng;
        }
        return Global.BeiJingLatLng;
    }

    /**
     * 与用户坐标的直线距离（米）。无有效坐标或用户位置时返回 -1
     */
    public static int metersFromUser(double lon, double lat) {
        // The pair (0, 0) is treated as "no coordinate" and yields -1.
        if (lon == 0 && lat == 0) {
            return -1;
        }
        LatLng u = resolveUserLatLng();
        if (u == null) {
            return -1;
        }
        float[] out = new float[1];
        // distanceBetween takes latitude before longitude, so the lon and lat parameters are
        // passed in swapped order; out[0] receives the distance in meters.
        Location.distanceBetween(u.latitude, u.longitude, lat, lon, out);
        // The float distance is rounded to whole meters and clamped at zero, so valid results are
        // never negative and -1 stays the only "unknown" value.
        return Math.max(0, Math.round(out[0]));
    }
}
