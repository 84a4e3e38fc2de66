/*
 * Turns the server's sky-live search filter result into default filter parameters and a list of
 * time options, and derives distance bounds that never fall below 1 km. toDefaultParams builds on
 * toTimeOptions and takes the first usable time entry as the default. It fills the distance
 * defaults only when the result carries a range.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;

import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFilterOption;
import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeFilterParams;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveSearchFiltersEntity;

import java.util.ArrayList;
import java.util.List;

public class SkyLiveFilterConverter {
    private SkyLiveFilterConverter() {
    }

    public static SkyInRealLifeFilterParams toDefaultParams(SkyLiveSearchFiltersEntity.Result result) {
        SkyInRealLifeFilterParams params = new SkyInRealLifeFilterParams();
        // A null result gives an empty option list, so the time id falls back to "0".
        List<SkyInRealLifeFilterOption> timeOptions = toTimeOptions(result == null ? null : result.getTimeRanges());
        if (!timeOptions.isEmpty()) {
            params.timeOptionId = timeOptions.get(0).getId();
        } else {
            params.timeOptionId = "0";
        }

        SkyLiveSearchFiltersEntity.DistanceRange distanceRange = result == null ? null : result.getDistanceRange();
        if (distanceRange != null) {
            // Rounding goes to the nearest whole km with halves rounded up, e.g. 2.5 becomes 3 and
            // 2.4 becomes 2. Without a range, both distance fields keep whatever
            // SkyInRealLifeFilterParams starts them at.
            params.minDistanceKm = Math.round(distanceRange.getDefaultMinKm());
            params.maxDistanceKm = Math.round(distanceRange.getDefaultMaxKm());
        }
        return params;
    }

    public static List<SkyInRealLifeFilterOption> toTimeOptions(List<SkyLiveSearchFiltersEntity.TimeRangeItem> items) {
        List<SkyInRealLifeFilterOption> options = new ArrayList<>();
        if (items == null) {
            return options;
        }
        for (SkyLiveSearchFiltersEntity.TimeRangeItem item : items) {
            // Items with no label are skipped, so the default time id comes from the first
            // labelled entry. The id is the value as a string, e.g. value 3 gives id "3".
            if (item == null || TextUtils.isEmpty(item.getText())) {
                continue;
            }
            options.add(new SkyInRealLifeFilterOption(String.valueOf(item.getValue()), item.getText(), item.getValue()));
        }
        return options;
    }

    public static int resolveDistanceMinKm(SkyLiveSearchFiltersEntity.DistanceRange distanceRange) {
        if (distanceRange == null) {
            return 1;
        }
        // The floor of 1 km means a minimum of 0.4 rounds to 0 and is raised to 1.
        return Math.max(1, Math.round(distanceRange.getMinKm()));
    }

    public static int resolveDistanceMaxKm(SkyLiveSearchFiltersEntity.DistanceRange distanceRange) {
        if (distanceRange == null) {
            // With no range at all, the bounds used are 1 to 150 km.
            return 150;
        }
        return Math.max(1, Math.round(distanceRange.getMaxKm()));
    }
}
