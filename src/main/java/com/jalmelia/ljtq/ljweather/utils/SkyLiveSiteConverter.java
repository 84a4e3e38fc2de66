/*
 * Converts live-site search results, site detail responses and scenic detail responses into the
 * list rows, camera info, official detail items and scenery detail objects the app shows. Search
 * items go through toListItems and toListItem, which borrow helper resolvers for cover URL, update
 * text and site type. Official detail items are built from whichever media source in the response
 * gives a result first, while scenery details merge plain response fields with key:value pairs
 * parsed from the intro text. The class is static-only and keeps no shared state.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;

import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFilterOption;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeOfficialCameraInfo;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeOfficialDetailItem;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSceneryDetail;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveScenicDetailEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveSiteDetailEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveSiteSearchEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveTagItem;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;

import java.util.ArrayList;
import java.util.List;

public class SkyLiveSiteConverter {

    /**
     * Site type codes written into list rows; resolveSeatType and getSiteType only ever return one
     * of these two values.
     */
    private static final int SITE_TYPE_OFFICIAL = 1;
    private static final int SITE_TYPE_SCENERY = 3;

    private SkyLiveSiteConverter() {
    }

    /**
     * Removes one pair of wrapping double quotes before parsing, so "\"a:b\"" is parsed as a:b.
     * The length check keeps a lone quote character from counting as both the opening and closing
     * quote. Empty or null intro leaves the detail untouched.
     */
    private static void applyIntroToSceneryDetail(String intro, SkyInRealLifeSceneryDetail detail) {
        if (TextUtils.isEmpty(intro)) {
            return;
        }
        String raw = intro.trim();
        if (raw.length() >= 2 && raw.startsWith("\"") && raw.endsWith("\"")) {
            raw = raw.substring(1, raw.length() - 1);
        }
        parseSceneryExtraText(raw, detail);
    }

    /**
     * Normalizes a shooting-subject list to middle-dot separators, for example "a,b" becomes "a ·
     * b" and "a, b" also becomes "a · b" once the doubled space is collapsed. Text that already
     * has a middle dot is returned as is, and ASCII commas are handled before full-width ones, so
     * text with both keeps its full-width commas.
     */
    public static String formatShootSubject(String siteShootingSenery) {
        if (TextUtils.isEmpty(siteShootingSenery)) {
            return null;
        }
        String trimmed = siteShootingSenery.trim();
        if (trimmed.contains("\u00b7")) {
            return trimmed;
        }
        if (trimmed.contains(",")) {
            return trimmed.replace(",", " \u00b7 ").replace("  ", " ").trim();
        }
        if (trimmed.contains("\uff0c")) {
            trimmed = trimmed.replace("\uff0c", " \u00b7 ").replace("  ", " ").trim();
        }
        return trimmed;
    }

    /**
     * The site id is read from the source field, which toListItem fills with the raw site id
     * string.
     */
    public static String getSiteIdFromListItem(SeatMorelistEntity.Result.List item) {
        if (item == null || TextUtils.isEmpty(item.getSocrce())) {
            return null;
        }
        return item.getSocrce().trim();
    }

    /**
     * Maps a seat type of 2 to the scenery code 3; every other value, including 1 and 3, maps to
     * the official code 1.
     */
    public static int getSiteType(int seatType) {
        if (seatType == 2) {
            return SITE_TYPE_SCENERY;
        }
        return SITE_TYPE_OFFICIAL;
    }

    /**
     * Empty or null names are skipped, and the separator is only added once something has already
     * been appended, so ["a", "", "b"] gives "a · b" with no leading or doubled separators.
     */
    private static String joinNames(List<String> names) {
        if (names == null || names.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(" \u00b7 ");
            }
            builder.append(name);
        }
        return builder.toString();
    }

    /**
     * Returns an empty string for a null list; names are trimmed before joining.
     */
    public static String joinTagBeanNames(List<RespTrendDetail.ResultBean.TagBean> tags) {
        List<String> names = new ArrayList<>();
        if (tags == null) {
            return "";
        }
        for (RespTrendDetail.ResultBean.TagBean tag : tags) {
            if (tag != null && !TextUtils.isEmpty(tag.getName())) {
                names.add(tag.getName().trim());
            }
        }
        return joinNames(names);
    }

    public static String joinTagNames(List<SkyLiveTagItem> tags) {
        return joinNames(resolveTagNames(tags));
    }

    /**
     * Absolute http and https URLs pass through trimmed; other values are prefixed with the fixed
     * API base. A relative path such as "img/a.jpg" is appended after the base's slash.
     */
    public static String normalizeImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            return trimmed;
        }
        // A leading-slash path such as "/img/a.jpg" needs the base without its own trailing slash,
        // or the result would contain a double slash.
        if (trimmed.startsWith("/")) {
            // drop the base URL's trailing slash before appending an absolute path
            return "https://api.weathersite.example/".substring(0, 31) + trimmed;
        }
        return "https://api.weathersite.example/" + trimmed;
    }

    /**
     * Splits on commas into key:value fragments. Splitting on the first colon only keeps later
     * colons in the value, so a time like "6:30" survives. Fragments with no colon are dropped,
     * and a comma inside a value cuts the value at that comma. Keys are matched by substring
     * against fixed markers in order, so the first matching branch wins and unmatched keys are
     * ignored.
     */
    private static void parseSceneryExtraText(String raw, SkyInRealLifeSceneryDetail detail) {
        String[] parts = raw.split(",");
        for (String part : parts) {
            String[] pair = part.split(":", 2);
            if (pair.length < 2) {
                continue;
            }
            String key = pair[0].trim();
            String value = pair[1].trim();
            if (key.contains("\u6700\u4f73\u5b63\u8282")) {
                detail.setBestSeasonMonth(value);
            } else if (key.contains("\u8d39\u7528")) {
                detail.setCost(value);
            } else if (key.contains("\u4f4f\u5bbf")) {
                detail.setAccommodation(value);
            } else if (key.contains("\u8def\u51b5")) {
                detail.setRoadCondition(value);
            } else if (key.contains("\u9898\u6750")) {
                detail.setShootSubjects(value);
            } else if (key.contains("\u62cd\u6444\u65f6\u95f4") || key.contains("\u6700\u4f73\u62cd\u6444")) {
                detail.setBestShootTime(value);
            }
        }
    }

    /**
     * Returns 0 for null, empty or non-numeric ids such as "abc", so callers cannot tell a missing
     * id from an unparsable one.
     */
    public static long parseSiteId(String siteId) {
        if (TextUtils.isEmpty(siteId)) {
            return 0L;
        }
        try {
            return Long.parseLong(siteId);
        } catch (NumberFormatException ignored) {
            return 0L;
        }
    }

    /**
     * Prefers the latest media URL, then the latest media cover, then the site's own cover; the
     * chosen value is normalized, so the result is null if all three are empty.
     */
    private static String resolveCoverUrl(SkyLiveSiteSearchEntity.SiteItem siteItem) {
        String preferred = null;
        SkyLiveSiteSearchEntity.LatestMedia media = siteItem.getLatestMedia();
        if (media != null) {
            if (!TextUtils.isEmpty(media.getMediaUrl())) {
                preferred = media.getMediaUrl();
            } else if (!TextUtils.isEmpty(media.getCoverUrl())) {
                preferred = media.getCoverUrl();
            }
        }
        if (TextUtils.isEmpty(preferred)) {
            preferred = siteItem.getCoverUrl();
        }
        return normalizeImageUrl(preferred);
    }

    /**
     * The latest media capture text wins over the site's update text; both are trimmed, and null
     * is returned when neither is set.
     */
    private static String resolveListUpdateDateText(SkyLiveSiteSearchEntity.SiteItem siteItem) {
        SkyLiveSiteSearchEntity.LatestMedia media = siteItem.getLatestMedia();
        if (media != null && !TextUtils.isEmpty(media.getCaptureTimeText())) {
            return media.getCaptureTimeText().trim();
        }
        if (!TextUtils.isEmpty(siteItem.getUpdateDateText())) {
            return siteItem.getUpdateDateText().trim();
        }
        return null;
    }

    private static long resolveListUpdateTime(SkyLiveSiteSearchEntity.SiteItem siteItem) {
        return siteItem != null ? siteItem.getUpdateTime() : 0L;
    }

    /**
     * Direction and shooting subject are trimmed; the formatted subject falls back to the
     * description when empty. Returns null instead of an empty info object when both end up empty.
     */
    public static SkyInRealLifeOfficialCameraInfo resolveOfficialCameraInfo(SkyLiveSiteDetailEntity.Result result) {
        if (result == null) {
            return null;
        }
        String direction = TextUtils.isEmpty(result.getDirection()) ? null : result.getDirection().trim();
        String shoot = formatShootSubject(result.getShootingSenery());
        if (TextUtils.isEmpty(shoot) && !TextUtils.isEmpty(result.getDescription())) {
            shoot = result.getDescription().trim();
        }
        if (TextUtils.isEmpty(direction) && TextUtils.isEmpty(shoot)) {
            return null;
        }
        SkyInRealLifeOfficialCameraInfo info = new SkyInRealLifeOfficialCameraInfo();
        info.setDirection(direction);
        info.setShootSubject(shoot);
        return info;
    }

    /**
     * Description is used when non-empty, otherwise the location, which may itself be null.
     */
    private static String resolveSceneryIntro(String description, String location) {
        if (!TextUtils.isEmpty(description)) {
            return description;
        }
        return location;
    }

    /**
     * Explicit type codes 1 and 3 are kept. Any other code is inferred from the link URL: RTMP,
     * FLV, M3U8 or a "/live/" path marks it as scenery, otherwise it falls back to official.
     */
    private static int resolveSeatType(SkyLiveSiteSearchEntity.SiteItem siteItem) {
        int seatType = siteItem.getSiteType();
        if (seatType == SITE_TYPE_SCENERY || seatType == SITE_TYPE_OFFICIAL) {
            return seatType;
        }
        String linkUrl = siteItem.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            // Lowercasing makes the stream markers match regardless of case, such as ".M3U8".
            String lower = linkUrl.toLowerCase();
            if (lower.contains("rtmp://") || lower.contains(".flv") || lower.contains(".m3u8") || lower.contains("/live/")) {
                return SITE_TYPE_SCENERY;
            }
        }
        return SITE_TYPE_OFFICIAL;
    }

    /**
     * Always returns a list, empty for null input; null tags and blank names are skipped and names
     * are trimmed.
     */
    private static List<String> resolveTagNames(List<SkyLiveTagItem> tagList) {
        List<String> tags = new ArrayList<>();
        if (tagList != null) {
            for (SkyLiveTagItem tag : tagList) {
                if (tag != null && !TextUtils.isEmpty(tag.getName())) {
                    tags.add(tag.getName().trim());
                }
            }
        }
        return tags;
    }

    /**
     * Returns null for "all", for an id with no matching option, and for a matching option whose
     * minutes are not positive. A null id never matches, since equals on a non-null option id
     * returns false. Only the first option with a matching id is checked, because of the break.
     */
    public static Integer resolveTimeRange(String timeId) {
        if ("all".equals(timeId)) {
            return null;
        }
        List<SkyInRealLifeFilterOption> options = SkyInRealLifeFilterMockData.getTimeOptions();
        for (SkyInRealLifeFilterOption option : options) {
            if (option.getId().equals(timeId)) {
                int minutes = option.getMinutes();
                if (minutes > 0) {
                    return minutes;
                }
                break;
            }
        }
        return null;
    }

    /**
     * Builds one list row from a search item. The raw site id is kept in the source field for
     * getSiteIdFromListItem, while the seat id holds its parsed numeric form.
     */
    private static SeatMorelistEntity.Result.List toListItem(SkyLiveSiteSearchEntity.SiteItem siteItem) {
        SeatMorelistEntity.Result.List list = new SeatMorelistEntity.Result.List();
        list.setLat(siteItem.getLat());
        list.setLon(siteItem.getLon());
        list.setSeatName(siteItem.getName());
        list.setShootingLocation(siteItem.getLocation());
        list.setSocrce(siteItem.getSiteID());
        list.setSeatID(parseSiteId(siteItem.getSiteID()));
        list.setAuditTime(resolveListUpdateTime(siteItem));
        list.setUpdateDateText(resolveListUpdateDateText(siteItem));
        list.setUrl(resolveCoverUrl(siteItem));
        if (!TextUtils.isEmpty(siteItem.getLinkUrl())) {
            list.setLinkUrl(siteItem.getLinkUrl().trim());
        }
        list.setSeatDescribe(siteItem.getDescription());
        list.setAttribute(siteItem.getDirection());
        // The rounded distance is stored in the visits field and clamped at zero, so 12.6 becomes
        // 13 and -3.2 becomes 0.
        list.setVisits((int) Math.max(0, Math.round(siteItem.getDistance())));
        list.setSeatType(resolveSeatType(siteItem));
        // Tags are copied into tag beans with untrimmed names; the tag list is only set when at
        // least one named tag exists, so it stays unset otherwise.
        if (siteItem.getTagList() != null && !siteItem.getTagList().isEmpty()) {
            List<RespTrendDetail.ResultBean.TagBean> tagBeans = new ArrayList<>();
            for (SkyLiveTagItem tag : siteItem.getTagList()) {
                if (tag != null && !TextUtils.isEmpty(tag.getName())) {
                    RespTrendDetail.ResultBean.TagBean bean = new RespTrendDetail.ResultBean.TagBean();
                    bean.setName(tag.getName());
                    tagBeans.add(bean);
                }
            }
            if (!tagBeans.isEmpty()) {
                list.setTagList(tagBeans);
            }
        }
        return list;
    }

    /**
     * Returns an empty list for null input, and each item produces exactly one row in order.
     */
    public static List<SeatMorelistEntity.Result.List> toListItems(List<SkyLiveSiteSearchEntity.SiteItem> siteItems) {
        List<SeatMorelistEntity.Result.List> list = new ArrayList<>();
        if (siteItems == null) {
            return list;
        }
        for (SkyLiveSiteSearchEntity.SiteItem item : siteItems) {
            list.add(toListItem(item));
        }
        return list;
    }

    /**
     * Wraps a single media item as a one-media detail item carrying that item's capture time and
     * text; null when the item or its converted media is null.
     */
    private static SkyInRealLifeOfficialDetailItem toOfficialDetailItem(SkyLiveSiteDetailEntity.MediaItem mediaItem) {
        if (mediaItem == null) {
            return null;
        }
        SkyInRealLifeOfficialDetailItem.Media media = SkyOfficialDetailImageHelper.toMedia(mediaItem);
        if (media == null) {
            return null;
        }
        List<SkyInRealLifeOfficialDetailItem.Media> mediaList = new ArrayList<>();
        mediaList.add(media);
        return new SkyInRealLifeOfficialDetailItem(
                mediaItem.getCaptureTime(),
                mediaItem.getCaptureTimeText(),
                mediaList);
    }

    /**
     * Sources are tried in order: latest media alone, then each item of the media list, then
     * grouped media. A later source is used only when earlier ones produce no item.
     */
    public static List<SkyInRealLifeOfficialDetailItem> toOfficialDetailItems(SkyLiveSiteDetailEntity.Result result) {
        List<SkyInRealLifeOfficialDetailItem> list = new ArrayList<>();
        if (result == null) {
            return list;
        }
        if (result.getLatestMedia() != null) {
            SkyInRealLifeOfficialDetailItem item = toOfficialDetailItem(result.getLatestMedia());
            if (item != null) {
                list.add(item);
                return list;
            }
        }
        if (result.getMediaList() != null && !result.getMediaList().isEmpty()) {
            for (SkyLiveSiteDetailEntity.MediaItem mediaItem : result.getMediaList()) {
                SkyInRealLifeOfficialDetailItem item = toOfficialDetailItem(mediaItem);
                if (item != null) {
                    list.add(item);
                }
            }
            if (!list.isEmpty()) {
                return list;
            }
        }
        if (result.getGroups() == null) {
            return list;
        }
        // Each group with at least one convertible media becomes one detail item; groups with no
        // media, or none that convert, are skipped.
        for (SkyLiveSiteDetailEntity.MediaGroup group : result.getGroups()) {
            if (group.getMediaList() == null || group.getMediaList().isEmpty()) {
                continue;
            }
            List<SkyInRealLifeOfficialDetailItem.Media> mediaList = new ArrayList<>();
            for (SkyLiveSiteDetailEntity.MediaItem mediaItem : group.getMediaList()) {
                SkyInRealLifeOfficialDetailItem.Media media = SkyOfficialDetailImageHelper.toMedia(mediaItem);
                if (media != null) {
                    mediaList.add(media);
                }
            }
            if (mediaList.isEmpty()) {
                continue;
            }
            // A group without a positive capture time or capture text borrows it from its first
            // media item.
            long captureTime = group.getCaptureTime();
            if (captureTime <= 0L) {
                captureTime = group.getMediaList().get(0).getCaptureTime();
            }
            String captureText = group.getCaptureTimeText();
            if (TextUtils.isEmpty(captureText) && group.getMediaList().get(0) != null) {
                captureText = group.getMediaList().get(0).getCaptureTimeText();
            }
            list.add(new SkyInRealLifeOfficialDetailItem(captureTime, captureText, mediaList));
        }
        return list;
    }

    /**
     * The intro is applied after the intro description so parsed pairs can fill fields like cost
     * and shooting subjects.
     */
    public static SkyInRealLifeSceneryDetail toSceneryDetail(SkyLiveScenicDetailEntity.Result result) {
        if (result == null) {
            return null;
        }
        SkyInRealLifeSceneryDetail detail = new SkyInRealLifeSceneryDetail();
        String coverUrl = normalizeImageUrl(result.getCoverUrl());
        detail.setTitleName(result.getName());
        detail.setTitleThumbUrl(coverUrl);
        detail.setCoverImageUrl(coverUrl);
        detail.setIntroDescription(resolveSceneryIntro(result.getDescription(), result.getLocation()));
        applyIntroToSceneryDetail(result.getIntro(), detail);
        detail.setPartnerName(result.getName());
        detail.setPartnerPitch(result.getDescription());
        detail.setPartnerType(null);
        if (!TextUtils.isEmpty(result.getLocation())) {
            detail.setPlaceDistanceText(result.getLocation().trim());
        }
        detail.setLon(result.getLon());
        detail.setLat(result.getLat());
        detail.setPartnerTags(resolveTagNames(result.getTagList()));
        if (!TextUtils.isEmpty(result.getDirection())) {
            detail.setDirection(result.getDirection().trim());
        }
        // Tag names override any shooting subjects parsed from the intro; the description is only
        // used when neither tags nor the intro supplied any.
        String subjects = joinTagNames(result.getTagList());
        if (!TextUtils.isEmpty(subjects)) {
            detail.setShootSubjects(subjects);
        } else if (TextUtils.isEmpty(detail.getShootSubjects()) && !TextUtils.isEmpty(result.getDescription())) {
            detail.setShootSubjects(result.getDescription().trim());
        }
        long updateTime = result.getUpdateTime();
        // A non-positive update time falls back to the create time.
        detail.setUpdateTime(updateTime > 0L ? updateTime : result.getCreateTime());
        detail.setUpdateDateText(result.getUpdateDateText());
        detail.setHasVideo(false);
        detail.setLiveStreamUrl(null);
        return detail;
    }
}
