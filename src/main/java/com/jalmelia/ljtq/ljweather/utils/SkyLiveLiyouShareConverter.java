/*
 * Maps share search results and share detail responses into three forms: list items reused from
 * the seat list entity, history items, and a friend detail model. The public methods hand the
 * field choices to private resolvers, which pick a cover URL, a display time and up to seven
 * supporter avatars. Image URLs pass through SkyLiveSiteConverter.normalizeImageUrl, and share ids
 * are parsed with its parseSiteId. A list item carries the share id string in its Socrce field,
 * and getShareIdFromListItem reads it back, trimmed.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;

import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFriendDetail;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFriendHistoryItem;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveLiyouShareDetailEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveLiyouShareSearchEntity;

import java.util.ArrayList;
import java.util.List;

public class SkyLiveLiyouShareConverter {
    private SkyLiveLiyouShareConverter() {
    }

    public static String getShareIdFromListItem(SeatMorelistEntity.Result.List item) {
        // Returns null when the item is null or its Socrce is empty.
        if (item == null || TextUtils.isEmpty(item.getSocrce())) {
            return null;
        }
        return item.getSocrce().trim();
    }

    public static long parseShareId(String shareId) {
        return SkyLiveSiteConverter.parseSiteId(shareId);
    }

    public static List<SeatMorelistEntity.Result.List> toListItems(List<SkyLiveLiyouShareSearchEntity.ShareItem> items) {
        List<SeatMorelistEntity.Result.List> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        // Elements go through without filtering, so toListItem needs each one to be non-null. The
        // output always has the same length as the input.
        for (SkyLiveLiyouShareSearchEntity.ShareItem item : items) {
            result.add(toListItem(item));
        }
        return result;
    }

    public static List<SkyInRealLifeFriendHistoryItem> toHistoryItems(List<SkyLiveLiyouShareSearchEntity.ShareItem> items) {
        List<SkyInRealLifeFriendHistoryItem> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (SkyLiveLiyouShareSearchEntity.ShareItem item : items) {
            // Null items and items with an empty ShareID come back as null and are dropped, so the
            // result can be shorter than the input.
            SkyInRealLifeFriendHistoryItem historyItem = toHistoryItem(item);
            if (historyItem != null) {
                result.add(historyItem);
            }
        }
        return result;
    }

    public static SkyInRealLifeFriendHistoryItem toHistoryItem(SkyLiveLiyouShareSearchEntity.ShareItem item) {
        if (item == null || TextUtils.isEmpty(item.getShareID())) {
            return null;
        }
        SkyInRealLifeFriendHistoryItem historyItem = new SkyInRealLifeFriendHistoryItem();
        historyItem.setShareId(item.getShareID());
        historyItem.setImageUrl(resolveCoverUrl(item));
        historyItem.setLocation(item.getLocation());
        historyItem.setUserName(item.getNickName());
        historyItem.setUserAvatar(SkyLiveSiteConverter.normalizeImageUrl(item.getHeadPortrait()));
        // Both counts are set to 0 rather than read from the search item.
        historyItem.setLikeCount(0);
        historyItem.setAccurateCount(0);
        return historyItem;
    }

    public static SkyInRealLifeFriendDetail toFriendDetail(SkyLiveLiyouShareDetailEntity.Result result) {
        if (result == null) {
            return null;
        }
        SkyInRealLifeFriendDetail detail = new SkyInRealLifeFriendDetail();
        detail.setUserName(result.getNickName());
        detail.setUserAvatar(SkyLiveSiteConverter.normalizeImageUrl(result.getHeadPortrait()));
        detail.setCaption(result.getContent());
        detail.setShootLocation(result.getLocation());
        detail.setShootTime(result.getCaptureTimeText());
        // The publish text falls back through created and capture times, in the order set in
        // resolvePublishTimeText.
        detail.setPublishTimeText(resolvePublishTimeText(result));
        detail.setLikeCount(result.getSupportNum());
        detail.setSupported(result.isSupport());
        detail.setReportAccuracy(result.isReportAccuracy());
        detail.setMyAccurateType(result.getMyAccurateType());
        detail.setSupportAvatarUrls(resolveSupportAvatars(result.getSupportUsers()));
        // Only the first media entry decides the detail image.
        detail.setImageUrl(resolveDetailMediaUrl(result.getMediaList()));
        return detail;
    }

    private static SeatMorelistEntity.Result.List toListItem(SkyLiveLiyouShareSearchEntity.ShareItem item) {
        SeatMorelistEntity.Result.List listItem = new SeatMorelistEntity.Result.List();
        listItem.setLat(item.getLat());
        listItem.setLon(item.getLon());
        // The raw share id string goes into Socrce and its parsed number into SeatID. This lets
        // getShareIdFromListItem recover the string from a list item later.
        listItem.setSocrce(item.getShareID());
        listItem.setSeatID(parseShareId(item.getShareID()));
        listItem.setShootingLocation(item.getLocation());
        // When the nickname is empty, the content is shown as the name instead.
        listItem.setSeatName(TextUtils.isEmpty(item.getNickName()) ? item.getContent() : item.getNickName());
        listItem.setSeatDescribe(item.getContent());
        listItem.setAttribute(SkyLiveSiteConverter.normalizeImageUrl(item.getHeadPortrait()));
        // AuditTime holds the capture or create time picked by resolveListUpdateTime.
        listItem.setAuditTime(resolveListUpdateTime(item));
        listItem.setUrl(resolveCoverUrl(item));
        return listItem;
    }

    /**
     * For media type 1 the cover URL is preferred over the media URL; for any other type the media
     * URL comes first. For example, type 1 with an empty cover and media URL "m" yields "m". If
     * the latest media gives nothing, the item-level cover URL is used instead. Whichever URL is
     * chosen is then normalized.
     */
    private static String resolveCoverUrl(SkyLiveLiyouShareSearchEntity.ShareItem item) {
        String url = null;
        SkyLiveLiyouShareSearchEntity.LatestMedia latestMedia = item.getLatestMedia();
        if (latestMedia != null) {
            if (latestMedia.getMediaType() == 1) {
                if (!TextUtils.isEmpty(latestMedia.getCoverUrl())) {
                    url = latestMedia.getCoverUrl();
                } else if (!TextUtils.isEmpty(latestMedia.getMediaUrl())) {
                    url = latestMedia.getMediaUrl();
                }
            } else if (!TextUtils.isEmpty(latestMedia.getMediaUrl())) {
                url = latestMedia.getMediaUrl();
            } else if (!TextUtils.isEmpty(latestMedia.getCoverUrl())) {
                url = latestMedia.getCoverUrl();
            }
        }
        return SkyLiveSiteConverter.normalizeImageUrl(TextUtils.isEmpty(url) ? item.getCoverUrl() : url);
    }

    /**
     * Uses the same type-1 preference as resolveCoverUrl, but with no item-level fallback. When
     * both URLs are empty, a null URL is passed on for normalization.
     */
    private static String resolveDetailMediaUrl(List<SkyLiveLiyouShareDetailEntity.MediaItem> mediaList) {
        if (mediaList == null || mediaList.isEmpty()) {
            return null;
        }
        SkyLiveLiyouShareDetailEntity.MediaItem mediaItem = mediaList.get(0);
        String url = null;
        if (mediaItem.getMediaType() == 1) {
            if (!TextUtils.isEmpty(mediaItem.getCoverUrl())) {
                url = mediaItem.getCoverUrl();
            } else if (!TextUtils.isEmpty(mediaItem.getMediaUrl())) {
                url = mediaItem.getMediaUrl();
            }
        } else if (!TextUtils.isEmpty(mediaItem.getMediaUrl())) {
            url = mediaItem.getMediaUrl();
        } else if (!TextUtils.isEmpty(mediaItem.getCoverUrl())) {
            url = mediaItem.getCoverUrl();
        }
        return SkyLiveSiteConverter.normalizeImageUrl(url);
    }

    /**
     * Returns the first positive value among the latest media's capture time and the item's
     * capture time. For example, a media capture time of 0 and an item capture time of 1700 give
     * 1700. Otherwise it returns the create time, even if that is not positive.
     */
    private static long resolveListUpdateTime(SkyLiveLiyouShareSearchEntity.ShareItem item) {
        SkyLiveLiyouShareSearchEntity.LatestMedia latestMedia = item.getLatestMedia();
        if (latestMedia != null && latestMedia.getCaptureTime() > 0) {
            return latestMedia.getCaptureTime();
        }
        if (item.getCaptureTime() > 0) {
            return item.getCaptureTime();
        }
        return item.getCreateTime();
    }

    /**
     * The order is: created text, a relative time from the create timestamp, capture text, then a
     * relative time from the capture timestamp. If none of these is present, an empty string is
     * returned.
     */
    private static String resolvePublishTimeText(SkyLiveLiyouShareDetailEntity.Result result) {
        if (!TextUtils.isEmpty(result.getCreateTimeText())) {
            return result.getCreateTimeText();
        }
        if (result.getCreateTime() > 0) {
            return TimeUtil.getTimeAgo(result.getCreateTime());
        }
        if (!TextUtils.isEmpty(result.getCaptureTimeText())) {
            return result.getCaptureTimeText();
        }
        if (result.getCaptureTime() > 0) {
            return TimeUtil.getTimeAgo(result.getCaptureTime());
        }
        return "";
    }

    private static List<String> resolveSupportAvatars(
            List<SkyLiveLiyouShareDetailEntity.SupportUser> supportUsers
    ) {
        List<String> avatars = new ArrayList<>();
        if (supportUsers == null) {
            return avatars;
        }
        // Null users and avatars that normalize to empty are skipped and do not count toward the
        // limit.
        for (SkyLiveLiyouShareDetailEntity.SupportUser supportUser : supportUsers) {
            if (supportUser == null) {
                continue;
            }
            String avatarUrl = SkyLiveSiteConverter.normalizeImageUrl(supportUser.getHeadPortrait());
            if (!TextUtils.isEmpty(avatarUrl)) {
                avatars.add(avatarUrl);
            }
            // The size is checked after each add, so the loop stops as soon as seven avatars are
            // collected.
            if (avatars.size() >= 7) {
                break;
            }
        }
        return avatars;
    }
}
