/*
 * Gson deserializer, attached through @JsonAdapter to SkyLiveSiteSearchEntity.SiteItem.extra, that
 * builds an Extra from either a JSON object or a JSON string. An object yields an Extra whose tags
 * come from its tags array. A non-blank string yields an Extra with only introText set. Any other
 * shape yields null.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 兼容 SiteItem.extra 既可能是 String，也可能是 Object 的情况。
 *
 * - String：视为 introText
 * - Object：读取其中的 tags 数组，其他字段忽略
 */
public class SkyLiveSiteExtraDeserializer implements JsonDeserializer<SkyLiveSiteSearchEntity.Extra> {

    /**
     * JSON null returns null. Otherwise the object case is tested first and the string case
     * second, and numbers, booleans and arrays fall through to null.
     */
    @Override
    public SkyLiveSiteSearchEntity.Extra deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            SkyLiveSiteSearchEntity.Extra extra = new SkyLiveSiteSearchEntity.Extra();
            JsonObject obj = json.getAsJsonObject();
            // If tags is absent or not an array, the Extra is still returned, with both tags and
            // introText null.
            if (obj.has("tags") && obj.get("tags").isJsonArray()) {
                JsonArray arr = obj.getAsJsonArray("tags");
                List<String> tags = new ArrayList<>();
                for (JsonElement el : arr) {
                    // Nested objects, arrays and JSON nulls are skipped, while numbers and
                    // booleans pass and are stringified, so [1,"a",null,{}] becomes ["1","a"].
                    if (el == null || !el.isJsonPrimitive()) {
                        continue;
                    }
                    tags.add(el.getAsString());
                }
                extra.setTags(tags);
            }
            return extra;
        }
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            String s = json.getAsString();
            // A whitespace-only string counts as absent and returns null rather than an empty
            // Extra.
            if (s == null || s.trim().isEmpty()) {
                return null;
            }
            SkyLiveSiteSearchEntity.Extra extra = new SkyLiveSiteSearchEntity.Extra();
            // Stored trimmed, so "  hi " becomes "hi".
            extra.setIntroText(s.trim());
            return extra;
        }
        return null;
    }
}
