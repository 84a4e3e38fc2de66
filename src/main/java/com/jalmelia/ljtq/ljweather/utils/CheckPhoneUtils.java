/*
 * Validates a phone number string and shows a short toast explaining any rejection.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.R;

import java.util.regex.Pattern;

public class CheckPhoneUtils {
    public static boolean isLegal(Context context, String phone) {
        if (!phone.isEmpty()) {
            // Accepts exactly 11 digits, starting with 1 and then a digit from 3 to 9. An empty
            // string gets the phone_null message instead. phone must not be null, since isEmpty
            // runs outside the try.
            String pattern = "^[1][3-9][0-9]{9}$";
            try {
                if (Pattern.compile(pattern).matcher(phone).matches()) {
                    return true;
                } else {
                    ShowToast.showTextShortToast(context, context.getResources().getString(R.string.phone_length));
                    return false;
                }
            } catch (Exception e) {
                ShowToast.showTextShortToast(context, context.getResources().getString(R.string.phone_length));
                return false;
            }
        } else {
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.phone_null));
            return false;
        }
    }
}
