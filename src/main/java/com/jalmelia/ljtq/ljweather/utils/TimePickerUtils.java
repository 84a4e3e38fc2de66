/*
 * Builds and shows a date-time picker whose range ends at the present moment, and posts one edited
 * user field to the server, where a successful reply clears MeFragment.isDownload.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.jalmelia.ljtq.ljweather.Global.GlobalUrl;
import com.jalmelia.ljtq.ljweather.fragment.MeFragment;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;

import org.xutils.common.Callback;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class TimePickerUtils {

    /**
     * A date picker (year, month, day, plus hour and minute when asked) from 1900-01-01 up to now,
     * opened on now.
     */
    public static void initStartTimePicker(Context context, OnTimeSelectListener listener,
                                           boolean showHour, boolean showMinute, int textSize) {
        Calendar start = Calendar.getInstance();
        // Calendar months start at 0, so 0 is January; seconds and milliseconds keep the current
        // time's values.
        start.set(1900, 0, 1, 0, 0);
        Calendar now = Calendar.getInstance();
        // The type array selects year, month, day, hour, minute and second in that order; seconds
        // are never shown.
        new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, showHour, showMinute, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setContentTextSize(textSize)
                .setRangDate(start, now)
                .setDate(now)
                .build()
                .show();
    }

    /**
     * Sends one user field (e.g. "Birthday") to User/EditInfomation. On success the Me page
     * reloads the user on its next show.
     */
    public static void UpdataUser(final Context context, String key, String value) {
        final String url = GlobalUrl.URL + "User/EditInfomation";
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        CommentHttp.getInstance().post(url, map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The flag is cleared only when isReasultSuccess accepts the reply for this URL.
                if (HttpReasultCode.isReasultSuccess(context, result, url)) {
                    MeFragment.isDownload = false;
                }
            }

            @Override
            public void onFail(String text) {
                // Failures are only logged; the flag stays as it was and nothing is shown to the
                // user here.
                LogUtil.e("UpdataUser", text);
            }

            @Override
            public void onCancel(Callback.CancelledException e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
