/*
 * Keeps the live banner list from the API in memory and serves the banners that are active at the
 * moment of the call, ordered by their sort value. It also parses a banner's extra JSON with a
 * shared Gson and maps a site type to a tab index.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveBannerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SkyLiveBannerHelper {

    /**
     * applyApiResult copies the given items into this list, so later changes to the caller's list
     * do not affect it.
     */
    private static List<SkyLiveBannerEntity.BannerItem> cachedBanners = new ArrayList<>();
    private static final Gson GSON = new Gson();

    private SkyLiveBannerHelper() {}

    /**
     * 将接口返回的 Banner 列表写入内存缓存。
     */
    public static void applyApiResult(List<SkyLiveBannerEntity.BannerItem> list) {
        cachedBanners.clear();
        if (list != null) {
            cachedBanners.addAll(list);
        }
    }

    /**
     * 获取当前有效的 Banner 列表（时间在有效期内）。
     */
    public static List<SkyLiveBannerEntity.BannerItem> getBannerList() {
        if (cachedBanners.isEmpty()) {
            return new ArrayList<>();
        }

        // One timestamp is taken for the whole pass, so every item is judged against the same
        // moment.
        long now = System.currentTimeMillis();
        List<SkyLiveBannerEntity.BannerItem> result = new ArrayList<>();

        for (SkyLiveBannerEntity.BannerItem item : cachedBanners) {
            if (isActive(item, now)) {
                result.add(item);
            }
        }

        // Sorted in ascending order of sort value; Collections.sort is stable, so equal values
        // keep their API order. A new list is returned on each call, so callers may change it.
        Collections.sort(result, Comparator.comparingInt(
                SkyLiveBannerEntity.BannerItem::getSort));

        return result;
    }

    private static boolean isActive(SkyLiveBannerEntity.BannerItem item, long now) {
        // Start and end are compared with System.currentTimeMillis, so they must be epoch
        // milliseconds. A value of 0 or less means no bound on that side, and both bounds are
        // inclusive.
        if (item.getStartTime() > 0 && now < item.getStartTime()) {
            return false;
        }
        if (item.getEndTime() > 0 && now > item.getEndTime()) {
            return false;
        }
        return true;
    }

    /**
     * 解析 extra JSON 字符串为 Extra 对象。
     */
    public static SkyLiveBannerEntity.Extra parseExtra(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        try {
            return GSON.fromJson(extra.trim(), SkyLiveBannerEntity.Extra.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将站点类型转换为 Tab 索引：类型 1 返回 1，其余返回 0。
     */
    public static int siteTypeToTabIndex(int siteType) {
        return siteType == 1 ? 1 : 0;
    }
}
