/*
 * Turns a Unicode code point into a String, using a surrogate pair above the basic plane.
 */
package com.jalmelia.ljtq.ljweather.utils;

public class EmojiUtils {
    // 通过转换获取Emoji表情的字符串形式
    public static String getEmojiStringByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }
}
