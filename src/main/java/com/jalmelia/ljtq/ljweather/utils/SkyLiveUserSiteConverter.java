/*
 * Converts the contribution list of a user site-list response into supplement items, and those
 * into sample items that a page renders. toSupplementItems passes each contribution through
 * toSupplementItem, which picks one primary media entry and fills URLs, shoot date, location,
 * coordinates, user name and avatar, each with its own fallback order between contribution and
 * media fields. toSampleItems then takes supplement items, chooses one image URL and derives a
 * place label and a display height in dp. parseNextCursor stands apart and turns the next-page
 * cursor into a positive Long or null. All methods are static and no state is shared.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSampleItem;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeSupplementItem;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveUserSiteListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * user/site-list 接口数据转换工具。
 * <p>
 * 转换为 {@link SkyInRealLifeSupplementItem}，供页面渲染。
 */
public final class SkyLiveUserSiteConverter {

    /**
     * Static-only helper, so instantiation is blocked.
     */
    private SkyLiveUserSiteConverter() {
    }

    /**
     * 解析下一页游标，规则：payload.next.cursor_contribution_id 转 long。
     */
    @Nullable
    public static Long parseNextCursor(@Nullable SkyLiveUserSiteListEntity.NextQuery next) {
        if (next == null) {
            return null;
        }
        if (TextUtils.isEmpty(next.getCursorContributionId())) {
            return null;
        }
        // Only a positive id counts as a cursor; a result of zero or below is returned as null,
        // meaning no next page.
        long value = SkyLiveSiteConverter.parseSiteId(next.getCursorContributionId());
        return value > 0L ? value : null;
    }

    /**
     * 将补充投稿数据转换为可直接用于 UI 的样例数据。
     */
    public static List<SkyInRealLifeSampleItem> toSampleItems(@Nullable List<SkyInRealLifeSupplementItem> items) {
        // Always returns a new list, empty when the input is null, never null itself.
        List<SkyInRealLifeSampleItem> out = new ArrayList<>();
        if (items == null) {
            return out;
        }
        for (int i = 0; i < items.size(); i++) {
            SkyInRealLifeSupplementItem src = items.get(i);
            if (src == null) {
                continue;
            }
            // A non-empty cover wins, so a video shows its cover rather than its play address;
            // items with neither URL are dropped, so the output can be shorter than the input.
            String imgUrl = TextUtils.isEmpty(src.getCoverUrl()) ? src.getMediaUrl() : src.getCoverUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                continue;
            }

            SkyInRealLifeSampleItem dst = new SkyInRealLifeSampleItem();
            dst.setImageUrl(imgUrl);
            dst.setUserName(src.getUserName());
            dst.setUserAvatar(src.getUserAvatar());
            dst.setShootTime(src.getShootTime());
            dst.setLon(src.getLon());
            dst.setLat(src.getLat());
            // Only the bare spot name is kept; any distance text already in the location is
            // removed and the label is rebuilt with the item's lon/lat.
            String placePart = resolveSpotName(src.getLocation());
            dst.setLocationText(SkyInRealLifeMockData.buildPlaceDistanceText(
                    null,
                    placePart,
                    src.getLon(),
                    src.getLat()));
            dst.setLikeCount(0);

            // Default height, kept when width or height is missing, non-numeric or not positive.
            int dp = 180;
            try {
                if (!TextUtils.isEmpty(src.getWidth()) && !TextUtils.isEmpty(src.getHeight())) {
                    int w = Integer.parseInt(src.getWidth());
                    int h = Integer.parseInt(src.getHeight());
                    if (w > 0 && h > 0) {
                        // Height scales a 160 dp base by the aspect ratio, then clamps to
                        // 140..240: 1080x1920 gives round(284.4)=284, clamped to 240; 1920x1080
                        // gives 90, raised to 140; a square gives 160.
                        dp = Math.round(160f * h / w);
                        dp = Math.max(140, Math.min(240, dp));
                    }
                }
            } catch (NumberFormatException ignored) {
            }
            dst.setImageHeightDp(dp);
            out.add(dst);
        }
        return out;
    }

    /**
     * 列表批量转换：contributions[] -> supplement items[]。
     */
    public static List<SkyInRealLifeSupplementItem> toSupplementItems(List<SkyLiveUserSiteListEntity.ContributionItem> contribs) {
        // Null input gives an empty list; contributions that are null or have no usable media are
        // left out.
        List<SkyInRealLifeSupplementItem> out = new ArrayList<>();
        if (contribs == null) {
            return out;
        }
        for (SkyLiveUserSiteListEntity.ContributionItem contribution : contribs) {
            SkyInRealLifeSupplementItem item = toSupplementItem(contribution);
            if (item != null) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * 单项转换：选择主媒体，并映射展示字段。
     */
    @Nullable
    private static SkyInRealLifeSupplementItem toSupplementItem(@Nullable SkyLiveUserSiteListEntity.ContributionItem contribution) {
        if (contribution == null) {
            return null;
        }

        // With no non-null media entry the whole contribution is skipped.
        SkyLiveUserSiteListEntity.MediaItem media = pickPrimaryMedia(contribution.getMediaList());
        if (media == null) {
            return null;
        }

        SkyInRealLifeSupplementItem out = new SkyInRealLifeSupplementItem();
        // Only type 1 is video; every other value is treated as an image. This must be set before
        // bindMediaUrls, which branches on out.getMediaType().
        out.setMediaType(media.getMediaType() == 1 ? 1 : 0);
        bindMediaUrls(out, media);
        out.setShootTime(resolveShootTime(contribution, media));
        out.setLocation(resolveLocation(contribution, media));
        double[] lonLat = resolveLonLat(contribution, media);
        out.setLon(lonLat[0]);
        out.setLat(lonLat[1]);
        out.setUserName(resolveUserName(contribution));
        out.setUserAvatar(SkyLiveSiteConverter.normalizeImageUrl(contribution.getHeadPortrait()));
        // Width and height are stored as strings only when present; toSampleItems parses them back
        // to compute the display height.
        if (media.getWidth() != null) {
            out.setWidth(String.valueOf(media.getWidth()));
        }
        if (media.getHeight() != null) {
            out.setHeight(String.valueOf(media.getHeight()));
        }
        return out;
    }

    /**
     * 从贡献内容里选择“主媒体”。
     * <p>
     * 规则：
     * 1) 优先 sort 更小（无 sort 视为最大）；
     * 2) sort 相同时按列表先后。
     */
    @Nullable
    private static SkyLiveUserSiteListEntity.MediaItem pickPrimaryMedia(
            @Nullable List<SkyLiveUserSiteListEntity.MediaItem> mediaList
    ) {
        if (mediaList == null || mediaList.isEmpty()) {
            return null;
        }
        // Starts from the first element, which may be null; in that case the first non-null entry
        // replaces it. The loop revisits index 0, which is harmless. The strict comparison keeps
        // the earlier entry on ties, and a missing sort counts as Integer.MAX_VALUE, so sorts
        // [none, 3, 1, 1] pick the third entry. Null is returned only when every entry is null.
        SkyLiveUserSiteListEntity.MediaItem best = mediaList.get(0);
        for (SkyLiveUserSiteListEntity.MediaItem m : mediaList) {
            if (m == null) {
                continue;
            }
            if (best == null) {
                best = m;
                continue;
            }
            int bestSort = best.getSort() == null ? Integer.MAX_VALUE : best.getSort();
            int curSort = m.getSort() == null ? Integer.MAX_VALUE : m.getSort();
            if (curSort < bestSort) {
                best = m;
                continue;
            }
        }
        return best;
    }

    /**
     * 根据媒体类型绑定 mediaUrl / coverUrl。
     * <p>
     * - 图片：mediaUrl 即图片，coverUrl 为空时由页面回退用 mediaUrl。<br/>
     * - 视频：若有 cover_url 则用作展示，否则从 mediaUrl 推断封面；mediaUrl 解析为播放地址。
     */
    private static void bindMediaUrls(
            @NonNull SkyInRealLifeSupplementItem out,
            @NonNull SkyLiveUserSiteListEntity.MediaItem media
    ) {
        String mediaUrl = media.getMediaUrl();
        // The cover is normalized once and used by both branches.
        String coverUrl = SkyLiveSiteConverter.normalizeImageUrl(media.getCoverUrl());
        if (out.getMediaType() == 1) {
            // The cover is passed along so a play URL can still be derived from it when mediaUrl
            // alone yields none.
            out.setMediaUrl(SkyLiveVideoUrlHelper.resolvePlayUrl(mediaUrl, coverUrl));
            if (!TextUtils.isEmpty(coverUrl)) {
                out.setCoverUrl(coverUrl);
            } else {
                // Without a cover, the media URL itself is tried as a cover; this gives "" for a
                // bare id or a non-image URL.
                out.setCoverUrl(SkyLiveVideoUrlHelper.resolveCoverUrl(mediaUrl));
            }
        } else {
            out.setMediaUrl(SkyLiveSiteConverter.normalizeImageUrl(mediaUrl));
            // For images a blank cover leaves coverUrl unset, and toSampleItems then falls back to
            // mediaUrl.
            if (!TextUtils.isEmpty(coverUrl)) {
                out.setCoverUrl(coverUrl);
            }
        }
    }

    /**
     * 投稿位置回填策略：
     * 1) 优先取媒体自带 location；
     * 2) 若媒体无 location，则回退到 contribution location。
     */
    private static String resolveLocation(
            @Nullable SkyLiveUserSiteListEntity.ContributionItem contribution,
            @Nullable SkyLiveUserSiteListEntity.MediaItem media
    ) {
        // Media location comes first here, the reverse of coordinates and shoot time, which prefer
        // the contribution.
        if (media != null && !TextUtils.isEmpty(media.getLocation())) {
            return media.getLocation();
        }
        if (contribution != null && !TextUtils.isEmpty(contribution.getLocation())) {
            return contribution.getLocation();
        }
        return "";
    }

    /**
     * 经纬度回填策略：
     * 1) 优先取 contribution lon/lat；
     * 2) 为空时回退媒体 lon/lat；
     * 3) 均为空时返回 0,0。
     */
    private static double[] resolveLonLat(
            @Nullable SkyLiveUserSiteListEntity.ContributionItem contribution,
            @Nullable SkyLiveUserSiteListEntity.MediaItem media
    ) {
        // Zero means unset: one non-zero component is enough, but a contribution at exactly (0,0)
        // falls through to the media coordinates.
        if (contribution != null && (contribution.getLon() != 0D || contribution.getLat() != 0D)) {
            return new double[]{contribution.getLon(), contribution.getLat()};
        }
        if (media != null && (media.getLon() != 0D || media.getLat() != 0D)) {
            return new double[]{media.getLon(), media.getLat()};
        }
        // Always a new two-element array, index 0 longitude and index 1 latitude.
        return new double[]{0D, 0D};
    }

    /**
     * 拍摄时间回填策略：
     * 1) 优先取 contribution.capture_time_text；
     * 2) 无时回退 media.capture_time_text；
     * 3) 统一裁剪为 YYYY-MM-DD。
     */
    private static String resolveShootTime(
            @Nullable SkyLiveUserSiteListEntity.ContributionItem contribution,
            @Nullable SkyLiveUserSiteListEntity.MediaItem media
    ) {
        String raw = "";
        // An empty text counts as missing, so the media value is used; with neither, toDateOnly
        // receives "" and returns "".
        if (contribution != null && !TextUtils.isEmpty(contribution.getCaptureTimeText())) {
            raw = contribution.getCaptureTimeText();
        } else if (media != null && !TextUtils.isEmpty(media.getCaptureTimeText())) {
            raw = media.getCaptureTimeText();
        }
        return toDateOnly(raw);
    }

    /**
     * 从媒体位置文案中提炼点位名称。
     * <p>
     * 示例：某某公园 · 距你 0.4 km → 输出：某某公园
     * 若无法拆出点位，则返回去掉距离部分后的原文。
     */
    @NonNull
    private static String resolveSpotName(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String t = text.trim();
        // Three spellings of the distance marker are tried, from most to least specific, so the
        // spaced form is cut before its separator.
        int idx = t.indexOf(" \u00b7 \u8ddd\u4f60");
        if (idx < 0) idx = t.indexOf("\u00b7\u8ddd\u4f60");
        if (idx < 0) idx = t.indexOf("\u8ddd\u4f60");
        if (idx > 0) {
            t = t.substring(0, idx).trim();
        } else if (idx == 0) {
            return "";
        }
        String[] parts = SkyInRealLifeMockData.splitSpotAndCity(t);
        // When the split yields no first part, the trimmed text without distance is returned as
        // is.
        if (!TextUtils.isEmpty(parts[0])) {
            return parts[0];
        }
        return t;
    }

    /**
     * 用户展示名称回填策略：
     * 1) 有 name 优先用 name；
     * 2) 无 name 用 nick_name；
     * 3) 都空返回空串。
     */
    private static String resolveUserName(@Nullable SkyLiveUserSiteListEntity.ContributionItem contribution) {
        if (contribution == null) {
            return "";
        }
        // An empty name falls back to the nick name, and a null nick name becomes "", so the
        // result is never null.
        if (!TextUtils.isEmpty(contribution.getName())) {
            return contribution.getName();
        }
        return contribution.getNickName() == null ? "" : contribution.getNickName();
    }

    /**
     * 从多种日期格式中提取 YYYY-MM-DD。
     * <p>
     * 支持：
     * - 2026-04-24 12:00:00
     * - 2026-04-24T12:00:00
     * - 2026/04/24 12:00:00
     */
    private static String toDateOnly(@Nullable String datetime) {
        if (TextUtils.isEmpty(datetime)) {
            return "";
        }
        String t = datetime.trim();
        // When the fifth character is '-' or '/', the first ten characters are taken regardless of
        // the rest, with slashes turned into dashes: "YYYY/MM/DD hh:mm" gives "YYYY-MM-DD".
        if (t.length() >= 10 && (t.charAt(4) == '-' || t.charAt(4) == '/')) {
            return t.substring(0, 10).replace('/', '-');
        }
        // Otherwise the text is cut at its first space, then at its first 'T'; a separator at
        // index 0 causes no cut.
        int space = t.indexOf(' ');
        if (space > 0) {
            return t.substring(0, space);
        }
        int tee = t.indexOf('T');
        if (tee > 0) {
            return t.substring(0, tee);
        }
        // Text with no separator is returned trimmed but otherwise unchanged.
        return t;
    }
}
