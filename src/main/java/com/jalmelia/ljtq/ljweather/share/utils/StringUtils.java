/*
 * Builds a SpannableString from text with a colour span on each case-insensitive occurrence of
 * keyword.
 */
package com.jalmelia.ljtq.ljweather.share.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    //把 text 中所有与 keyword 相同的部分（不分大小写）染成 color
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return s;
        }
        // Pattern.quote makes keyword literal, so characters such as a dot match only themselves;
        // CASE_INSENSITIVE alone folds only US-ASCII letters.
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(s);
        // find resumes after each match, so matches never overlap: keyword "aa" in "aaa" colours
        // only the first two letters.
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
