/*
 * Keeps the filter dialog's time options, distance bounds and default parameters in static fields.
 * applyApiResult updates them from a server result through SkyLiveFilterConverter. The getters and
 * createDefaultParams read them, falling back to built-in values until a usable result has
 * arrived.
 */
package com.jalmelia.ljtq.ljweather.utils;

import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFilterOption;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFilterParams;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveSearchFiltersEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 星象筛选弹窗数据：优先使用接口缓存，未拉取成功时回退本地兜底。
 */
public class SkyInRealLifeFilterMockData {

    /**
     * Distance bounds in kilometres used until a server result supplies a range.
     */
    private static final int DISTANCE_MIN_KM = 1;
    private static final int DISTANCE_MAX_KM = 150;

    private static List<SkyInRealLifeFilterOption> cachedTimeOptions;
    private static SkyInRealLifeFilterParams cachedDefaultParams;
    private static int cachedDistanceMinKm = DISTANCE_MIN_KM;
    private static int cachedDistanceMaxKm = DISTANCE_MAX_KM;

    private SkyInRealLifeFilterMockData() {
    }

    public static void applyApiResult(SkyLiveSearchFiltersEntity.Result result) {
        // A null result changes nothing. An empty time list keeps the earlier options, and a
        // missing distance range keeps the earlier bounds. The default params, however, are
        // replaced on every non-null result.
        if (result == null) {
            return;
        }
        List<SkyInRealLifeFilterOption> options = SkyLiveFilterConverter.toTimeOptions(result.getTimeRanges());
        if (!options.isEmpty()) {
            cachedTimeOptions = options;
        }
        SkyLiveSearchFiltersEntity.DistanceRange distanceRange = result.getDistanceRange();
        if (distanceRange != null) {
            cachedDistanceMinKm = SkyLiveFilterConverter.resolveDistanceMinKm(distanceRange);
            cachedDistanceMaxKm = SkyLiveFilterConverter.resolveDistanceMaxKm(distanceRange);
        }
        cachedDefaultParams = SkyLiveFilterConverter.toDefaultParams(result);
    }

    public static SkyInRealLifeFilterParams createDefaultParams() {
        if (cachedDefaultParams != null) {
            // Hands out cachedDefaultParams.copy() rather than the cached object itself.
            return cachedDefaultParams.copy();
        }
        SkyInRealLifeFilterParams params = new SkyInRealLifeFilterParams();
        // Fallback default: id "0" matches the first built-in option, 全部时间. It is combined with
        // the current distance bounds, for example 1 to 150 km before any server data.
        params.timeOptionId = "0";
        params.minDistanceKm = cachedDistanceMinKm;
        params.maxDistanceKm = cachedDistanceMaxKm;
        return params;
    }

    /** 接口数据不可用时的本地兜底时间选项 */
    private static List<SkyInRealLifeFilterOption> createMockTimeOptions() {
        // Each id and number equal the minutes named in the label, such as "60" and 60 for 一小时,
        // while 0 goes with 全部时间.
        List<SkyInRealLifeFilterOption> options = new ArrayList<>();
        options.add(new SkyInRealLifeFilterOption("0", "全部时间", 0));
        options.add(new SkyInRealLifeFilterOption("10", "10分钟", 10));
        options.add(new SkyInRealLifeFilterOption("20", "20分钟", 20));
        options.add(new SkyInRealLifeFilterOption("30", "30分钟", 30));
        options.add(new SkyInRealLifeFilterOption("60", "一小时", 60));
        options.add(new SkyInRealLifeFilterOption("120", "两小时", 120));
        options.add(new SkyInRealLifeFilterOption("180", "三小时", 180));
        options.add(new SkyInRealLifeFilterOption("240", "四小时", 240));
        return options;
    }

    public static List<SkyInRealLifeFilterOption> getTimeOptions() {
        if (cachedTimeOptions != null && !cachedTimeOptions.isEmpty()) {
            // Returns a new list each time, so callers may sort or edit it without changing the
            // cache.
            return new ArrayList<>(cachedTimeOptions);
        }
        return createMockTimeOptions();
    }

    public static String getTimeCategoryLabel() {
        List<SkyInRealLifeFilterOption> options = getTimeOptions();
        // The label is the name of the first option, which is 全部时间 while the built-in options are
        // in use.
        return options.isEmpty() ? "全部" : options.get(0).getName();
    }

    public static int getDistanceMinKm() {
        return cachedDistanceMinKm;
    }

    public static int getDistanceMaxKm() {
        return cachedDistanceMaxKm;
    }
}
