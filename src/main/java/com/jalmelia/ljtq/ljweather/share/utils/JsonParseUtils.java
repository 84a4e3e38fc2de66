/*
 * Turns emoji JSON text into EmojiEntity objects with fastjson.
 */
package com.jalmelia.ljtq.ljweather.share.utils;

import com.alibaba.fastjson.JSON;
import com.jalmelia.ljtq.ljweather.share.entity.EmojiEntity;

import java.util.ArrayList;
import java.util.List;

public class JsonParseUtils {

    //emoji.json 是表情对象的数组；空文本得到空列表
    public static List<EmojiEntity> parseEmojiList(String json) {
        // Malformed text is not caught here, so fastjson's exception reaches the caller.
        List<EmojiEntity> list = JSON.parseArray(json, EmojiEntity.class);
        return list == null ? new ArrayList<EmojiEntity>() : list;
    }
}
