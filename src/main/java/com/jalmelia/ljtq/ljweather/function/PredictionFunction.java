/*
 * Translates weather-warning descriptors into Android resource IDs and display text through nested
 * switch lookups with no shared state. getPredictionIndex keys on a Chinese warning-type name
 * alone. The next three methods first match a Chinese colour label such as 黄色预警 and then the type
 * name inside that colour's table. The travel methods take English colour words and alphanumeric
 * codes instead, and getTravelPreDictionStr turns a short code back into the Chinese type names
 * the other methods switch on. Any unlisted combination yields a fallback value rather than an
 * error, but null arguments throw NullPointerException.
 */
package com.jalmelia.ljtq.ljweather.function;

import com.jalmelia.ljtq.ljweather.R;

/**
 * Stateless holder of static lookup tables with no fields, so nothing has to be created or called
 * first and calls may come in any order.
 */
public class PredictionFunction {
    /**
     * Maps a warning-type name to a mipmap drawable regardless of severity colour; seventeen names
     * are recognised and anything else returns 0. For example "台风" resolves to
     * R.mipmap.taifengyujing whether the warning is blue, yellow or red.
     */
    public static int getPredictionIndex(String type) {
        // 0 is the no-match result; Android never assigns 0 as a resource ID, so callers can test
        // for it before handing the value to an image view.
        int pic = 0;
        // Matching uses String equality, so the name must be exact: surrounding whitespace or a
        // variant such as "沙尘" misses and returns 0. A null type throws NullPointerException at
        // this switch.
        switch (type) {
            case "霾":
                pic = R.mipmap.wumaiyujing;
                break;
            // 低温 and 干旱 have drawables here although the yellow tables in the colour-aware methods
            // lack both, so this lookup can still show an image for such a yellow warning.
            case "低温":
                pic = R.mipmap.diwenyujing;
                break;
            case "冰雹":
                pic = R.mipmap.bingshuangyujing;
                break;
            case "台风":
                pic = R.mipmap.taifengyujing;
                break;
            case "大雾":
                pic = R.mipmap.dawuyujing;
                break;
            case "大风":
                pic = R.mipmap.dafengyujing;
                break;
            case "寒潮":
                pic = R.mipmap.hanchaoyujing;
                break;
            case "干旱":
                pic = R.mipmap.ganhanyujing;
                break;
            case "暴雨":
                pic = R.mipmap.baoyuyujing;
                break;
            case "暴雪":
                pic = R.mipmap.baoxueyujing;
                break;
            case "霜冻":
                pic = R.mipmap.shuangdongyujing;
                break;
            case "雷电":
                pic = R.mipmap.leidianyujing;
                break;
            case "高温":
                pic = R.mipmap.gaowenyujing;
                break;
            // Only the full "沙尘暴" form is listed; the blue branches of the colour-aware icon
            // methods key the sand-dust warning as "沙尘" instead.
            case "沙尘暴":
                pic = R.mipmap.shachenyujing;
                break;
            case "道路结冰":
                pic = R.mipmap.daolujiebing;
                break;
            // 雷暴大风 and 雷雨大风 are separate keys with separate drawables. The two colour-aware icon
            // methods list only 雷雨大风, while getPreDictionDefence lists both.
            case "雷暴大风":
                pic = R.mipmap.leibaodafengyujing;
                break;
            case "雷雨大风":
                pic = R.mipmap.leiyudafeng;
                break;
        }
        return pic;
    }

    /**
     * Picks the index_prediction_info_* icon by colour label first and type second. For example
     * ("橙色预警", "干旱") gives R.mipmap.index_prediction_info_orange_ganhan. The label must equal one
     * of the five Chinese labels exactly; any other label skips every branch and returns the
     * placeholder set below.
     */
    public static int getPredictionIndexIcon(String color, String type) {
        // This placeholder, rather than 0, is the result for an unknown colour label and for types
        // missing from the orange, blue, red and white tables.
        int pic = R.mipmap.index_prediction_info_null;
        // color is dereferenced before type, so a null colour throws at once. type is only
        // switched on after a colour matches, so a null type paired with an unknown colour returns
        // the placeholder without throwing.
        if (color.equals("黄色预警")) {
            // The yellow table holds fourteen types and lacks 低温 and 干旱, so those two reach the
            // default below.
            switch (type) {
                case "霾":
                    pic = R.mipmap.index_prediction_info_yellow_mai;
                    break;
                case "冰雹":
                    pic = R.mipmap.index_prediction_info_yellow_bingbao;
                    break;
                case "台风":
                    pic = R.mipmap.index_prediction_info_yellow_taifeng;
                    break;
                case "大雾":
                    pic = R.mipmap.index_prediction_info_yellow_dawu;
                    break;
                case "大风":
                    pic = R.mipmap.index_prediction_info_yellow_dafeng;
                    break;
                case "寒潮":
                    pic = R.mipmap.index_prediction_info_yellow_hanchao;
                    break;
                case "暴雨":
                    pic = R.mipmap.index_prediction_info_yellow_baoyu;
                    break;
                case "暴雪":
                    pic = R.mipmap.index_prediction_info_yellow_baoxue;
                    break;
                case "霜冻":
                    pic = R.mipmap.index_prediction_info_yellow_shuangdong;
                    break;
                case "雷电":
                    pic = R.mipmap.index_prediction_info_yellow_leidian;
                    break;
                case "高温":
                    pic = R.mipmap.index_prediction_info_yellow_gaowen;
                    break;
                case "沙尘暴":
                    pic = R.mipmap.index_prediction_info_yellow_shachenbao;
                    break;
                case "道路结冰":
                    pic = R.mipmap.index_prediction_info_yellow_daolujiebing;
                    break;
                case "雷雨大风":
                    pic = R.mipmap.index_prediction_info_yellow_leiyudafeng;
                    break;
                // Only the yellow switch has a default. In the other colour branches an unmatched
                // type leaves the placeholder from the initialiser. So ("黄色预警", "低温") returns 0,
                // while ("红色预警", "低温") returns index_prediction_info_null.
                default:
                    // unknown yellow warning types get no icon at all
                    pic = 0;
                    break;
            }
        }else if (color.equals("橙色预警")) {
            // Orange has the widest table in this method, sixteen types including both 低温 and 干旱.
            switch (type) {
                case "霾":
                    pic = R.mipmap.index_prediction_info_orange_mai;
                    break;
                case "低温":
                    pic = R.mipmap.index_prediction_info_orange_diwen;
                    break;
                case "冰雹":
                    pic = R.mipmap.index_prediction_info_orange_bingbao;
                    break;
                case "台风":
                    pic = R.mipmap.index_prediction_info_orange_taifeng;
                    break;
                case "大雾":
                    pic = R.mipmap.index_prediction_info_orange_dawu;
                    break;
                case "大风":
                    pic = R.mipmap.index_prediction_info_orange_dafeng;
                    break;
                case "寒潮":
                    pic = R.mipmap.index_prediction_info_orange_hanchao;
                    break;
                case "干旱":
                    pic = R.mipmap.index_prediction_info_orange_ganhan;
                    break;
                case "暴雨":
                    pic = R.mipmap.index_prediction_info_orange_baoyu;
                    break;
                case "暴雪":
                    pic = R.mipmap.index_prediction_info_orange_baoxue;
                    break;
                case "霜冻":
                    pic = R.mipmap.index_prediction_info_orange_shuangdong;
                    break;
                case "雷电":
                    pic = R.mipmap.index_prediction_info_orange_leidian;
                    break;
                case "高温":
                    pic = R.mipmap.index_prediction_info_orange_gaowen;
                    break;
                case "沙尘暴":
                    pic = R.mipmap.index_prediction_info_orange_shachenbao;
                    break;
                case "道路结冰":
                    pic = R.mipmap.index_prediction_info_orange_daolujiebin;
                    break;
                case "雷雨大风":
                    pic = R.mipmap.index_prediction_info_orange_leiyudafeng;
                    break;
            }
        }else if (color.equals("蓝色预警")) {
            // The blue table has eleven types and keys sand-dust as "沙尘". A blue "沙尘暴" therefore
            // matches nothing and keeps the placeholder. 霾, 冰雹, 大雾, 干旱 and 道路结冰 are also absent
            // for blue.
            switch (type) {
                case "低温":
                    pic = R.mipmap.index_prediction_info_blue_diwen;
                    break;
                case "台风":
                    pic = R.mipmap.index_prediction_info_blue_taifeng;
                    break;
                case "大风":
                    pic = R.mipmap.index_prediction_info_blue_dafeng;
                    break;
                case "寒潮":
                    pic = R.mipmap.index_prediction_info_blue_hanchao;
                    break;
                case "暴雨":
                    pic = R.mipmap.index_prediction_info_blue_baoyu;
                    break;
                case "暴雪":
                    pic = R.mipmap.index_prediction_info_blue_baoxue;
                    break;
                // This spelling differs from the "沙尘暴" key used by the yellow, orange and red
                // tables, so a caller must pass "沙尘" to get the blue sand-dust icon.
                case "沙尘":
                    pic = R.mipmap.index_prediction_info_blue_shacheng;
                    break;
                case "雷电":
                    pic = R.mipmap.index_prediction_info_blue_leidian;
                    break;
                case "霜冻":
                    pic = R.mipmap.index_prediction_info_blue_shuangdong;
                    break;
                case "高温":
                    pic = R.mipmap.index_prediction_info_blue_gaowen;
                    break;
                case "雷雨大风":
                    pic = R.mipmap.index_prediction_info_blue_leiyudafeng;
                    break;
            }
        }else if (color.equals("红色预警")) {
            // Red lists fourteen types; it has 干旱 but neither 低温 nor 霜冻, so those two return the
            // placeholder.
            switch (type) {
                case "霾":
                    pic = R.mipmap.index_prediction_info_red_mai;
                    break;
                case "冰雹":
                    pic = R.mipmap.index_prediction_info_red_bingbao;
                    break;
                case "台风":
                    pic = R.mipmap.index_prediction_info_red_taifeng;
                    break;
                case "大雾":
                    pic = R.mipmap.index_prediction_info_red_dawu;
                    break;
                case "大风":
                    pic = R.mipmap.index_prediction_info_red_dafeng;
                    break;
                case "寒潮":
                    pic = R.mipmap.index_prediction_info_red_hanchao;
                    break;
                case "干旱":
                    pic = R.mipmap.index_prediction_info_red_ganhan;
                    break;
                case "暴雨":
                    pic = R.mipmap.index_prediction_info_red_baoyu;
                    break;
                case "暴雪":
                    pic = R.mipmap.index_prediction_info_red_baoxue;
                    break;
                case "雷电":
                    pic = R.mipmap.index_prediction_info_red_leidian;
                    break;
                case "高温":
                    pic = R.mipmap.index_prediction_info_red_gaowen;
                    break;
                case "沙尘暴":
                    pic = R.mipmap.index_prediction_info_red_shachenbao;
                    break;
                case "道路结冰":
                    pic = R.mipmap.index_prediction_info_red_daolujiebing;
                    break;
                case "雷雨大风":
                    pic = R.mipmap.index_prediction_info_red_leiyudafeng;
                    break;
            }
        }else if (color.equals("白色预警")) {
            // White has a single entry, 台风; every other white type keeps the placeholder.
            switch (type) {
                case "台风":
                    pic = R.mipmap.index_prediction_info_white_taifeng;
                    break;
            }
        }
        // pic is now the matched icon, the placeholder, or 0 from the yellow default, so callers
        // cannot rely on a non-zero result.
        return pic;
    }

    /**
     * Uses the same colour-then-type lookup as getPredictionIndexIcon but for the
     * prediction_info_* drawables. Its per-colour type lists match getPredictionIndexIcon entry
     * for entry, so any pair with an index icon also has one here. Adding a type to one method
     * without the other makes the two views disagree.
     */
    public static int getPreDictionIcon(String color, String type) {
        // 0 marks every miss, including an unknown colour label; there is no placeholder. So a
        // yellow 低温 and a red 低温 both return 0 here.
        int id = 0;
        // Colour is compared before the type switch, so a null colour throws, while a null type
        // with an unrecognised colour returns 0.
        if (color.equals("黄色预警")) {
            switch (type) {
                case "霾":
                    id = R.mipmap.prediction_info_yellow_mai;
                    break;
                case "冰雹":
                    id = R.mipmap.prediction_info_yellow_bingbao;
                    break;
                case "台风":
                    id = R.mipmap.prediction_info_yellow_taifeng;
                    break;
                case "大雾":
                    id = R.mipmap.prediction_info_yellow_dawu;
                    break;
                case "大风":
                    id = R.mipmap.prediction_info_yellow_dafeng;
                    break;
                case "寒潮":
                    id = R.mipmap.prediction_info_yellow_hanchao;
                    break;
                case "暴雨":
                    id = R.mipmap.prediction_info_yellow_baoyu;
                    break;
                case "暴雪":
                    id = R.mipmap.prediction_info_yellow_baoxue;
                    break;
                case "霜冻":
                    id = R.mipmap.prediction_info_yellow_shuangdong;
                    break;
                case "雷电":
                    id = R.mipmap.prediction_info_yellow_leidian;
                    break;
                case "高温":
                    id = R.mipmap.prediction_info_yellow_gaowen;
                    break;
                case "沙尘暴":
                    id = R.mipmap.prediction_info_yellow_shachenbao;
                    break;
                case "道路结冰":
                    id = R.mipmap.prediction_info_yellow_daolujiebing;
                    break;
                case "雷雨大风":
                    id = R.mipmap.prediction_info_yellow_leiyudafeng;
                    break;
            }
        }else if (color.equals("橙色预警")) {
            // Orange again has the widest list. Outside blue, it is the only colour with a 低温
            // entry.
            switch (type) {
                case "霾":
                    id = R.mipmap.prediction_info_orange_mai;
                    break;
                case "低温":
                    id = R.mipmap.prediction_info_orange_diwen;
                    break;
                case "冰雹":
                    id = R.mipmap.prediction_info_orange_bingbao;
                    break;
                case "台风":
                    id = R.mipmap.prediction_info_orange_taifeng;
                    break;
                case "大雾":
                    id = R.mipmap.prediction_info_orange_dawu;
                    break;
                case "大风":
                    id = R.mipmap.prediction_info_orange_dafeng;
                    break;
                case "寒潮":
                    id = R.mipmap.prediction_info_orange_hanchao;
                    break;
                case "干旱":
                    id = R.mipmap.prediction_info_orange_ganhan;
                    break;
                case "暴雨":
                    id = R.mipmap.prediction_info_orange_baoyu;
                    break;
                case "暴雪":
                    id = R.mipmap.prediction_info_orange_baoxue;
                    break;
                case "霜冻":
                    id = R.mipmap.prediction_info_orange_shuangdong;
                    break;
                case "雷电":
                    id = R.mipmap.prediction_info_orange_leidian;
                    break;
                case "高温":
                    id = R.mipmap.prediction_info_orange_gaowen;
                    break;
                case "沙尘暴":
                    id = R.mipmap.prediction_info_orange_shachenbao;
                    break;
                case "道路结冰":
                    id = R.mipmap.prediction_info_orange_daolujiebin;
                    break;
                case "雷雨大风":
                    id = R.mipmap.prediction_info_orange_leiyudafeng;
                    break;
            }
        }else if (color.equals("蓝色预警")) {
            // As in the index icon table, blue uses the key "沙尘" and the drawable
            // prediction_info_blue_shacheng; a blue "沙尘暴" falls through to 0.
            switch (type) {
                case "低温":
                    id = R.mipmap.prediction_info_blue_diwen;
                    break;
                case "台风":
                    id = R.mipmap.prediction_info_blue_taifeng;
                    break;
                case "大风":
                    id = R.mipmap.prediction_info_blue_dafeng;
                    break;
                case "寒潮":
                    id = R.mipmap.prediction_info_blue_hanchao;
                    break;
                case "暴雨":
                    id = R.mipmap.prediction_info_blue_baoyu;
                    break;
                case "暴雪":
                    id = R.mipmap.prediction_info_blue_baoxue;
                    break;
                case "沙尘":
                    id = R.mipmap.prediction_info_blue_shacheng;
                    break;
                case "雷电":
                    id = R.mipmap.prediction_info_blue_leidian;
                    break;
                case "霜冻":
                    id = R.mipmap.prediction_info_blue_shuangdong;
                    break;
                case "高温":
                    id = R.mipmap.prediction_info_blue_gaowen;
                    break;
                case "雷雨大风":
                    id = R.mipmap.prediction_info_blue_leiyudafeng;
                    break;
            }
        }else if (color.equals("红色预警")) {
            // Red mirrors the red index icon table exactly: it has 干旱 and lacks 低温 and 霜冻.
            switch (type) {
                case "霾":
                    id = R.mipmap.prediction_info_red_mai;
                    break;
                case "冰雹":
                    id = R.mipmap.prediction_info_red_bingbao;
                    break;
                case "台风":
                    id = R.mipmap.prediction_info_red_taifeng;
                    break;
                case "大雾":
                    id = R.mipmap.prediction_info_red_dawu;
                    break;
                case "大风":
                    id = R.mipmap.prediction_info_red_dafeng;
                    break;
                case "寒潮":
                    id = R.mipmap.prediction_info_red_hanchao;
                    break;
                case "干旱":
                    id = R.mipmap.prediction_info_red_ganhan;
                    break;
                case "暴雨":
                    id = R.mipmap.prediction_info_red_baoyu;
                    break;
                case "暴雪":
                    id = R.mipmap.prediction_info_red_baoxue;
                    break;
                case "雷电":
                    id = R.mipmap.prediction_info_red_leidian;
                    break;
                case "高温":
                    id = R.mipmap.prediction_info_red_gaowen;
                    break;
                case "沙尘暴":
                    id = R.mipmap.prediction_info_red_shachenbao;
                    break;
                case "道路结冰":
                    id = R.mipmap.prediction_info_red_daolujiebing;
                    break;
                case "雷雨大风":
                    id = R.mipmap.prediction_info_red_leiyudafeng;
                    break;
            }
        }else if (color.equals("白色预警")) {
            // Only 台风 has a white icon; any other white type returns 0.
            switch (type) {
                case "台风":
                    id = R.mipmap.prediction_info_white_taifeng;
                    break;
            }
        }
        return id;
    }

    /**
     * Returns a string resource ID from the *_defence set, chosen by the same Chinese colour label
     * and type, or 0 when nothing matches. The type lists differ from the icon methods. No colour
     * has a 低温 entry, so an orange or blue 低温 warning gets an icon but returns 0 here. 雷暴大风, which
     * has no colour icon, has an entry in every colour except white.
     */
    public static int getPreDictionDefence(String color, String type) {
        // Callers must check for 0 before resolving the ID, since looking up resource ID 0 through
        // Android Resources throws NotFoundException.
        int defenceRid = 0;
        // A null colour throws here; a null type only throws once one of the five labels matches.
        if (color.equals("黄色预警")) {
            switch (type) {
                case "霾":
                    defenceRid = R.string.mai_yellow_defence;
                    break;
                case "冰雹":
                    defenceRid = R.string.binbao_yellow_defence;
                    break;
                case "台风":
                    defenceRid = R.string.taifeng_yellow_defence;
                    break;
                case "大雾":
                    defenceRid = R.string.dawu_yellow_defence;
                    break;
                case "大风":
                    defenceRid = R.string.dafeng_yellow_defence;
                    break;
                case "寒潮":
                    defenceRid = R.string.hanchao_yellow_defence;
                    break;
                case "暴雨":
                    defenceRid = R.string.baoyu_yellow_defence;
                    break;
                case "暴雪":
                    defenceRid = R.string.baoxue_yellow_defence;
                    break;
                case "霜冻":
                    defenceRid = R.string.shuangdong_yellow_defence;
                    break;
                case "雷电":
                    defenceRid = R.string.leidian_yellow_defence;
                    break;
                case "高温":
                    defenceRid = R.string.gaowen_yellow_defence;
                    break;
                case "沙尘暴":
                    defenceRid = R.string.shachenbao_yellow_defence;
                    break;
                case "道路结冰":
                    defenceRid = R.string.daolujiebing_yellow_defence;
                    break;
                // 雷暴大风 has no colour-specific text: yellow, orange, blue and red all return the
                // single R.string.leibaodafeng_defence. Editing that string changes the text for
                // all four colours.
                case "雷暴大风":
                    defenceRid = R.string.leibaodafeng_defence;
                    break;
                case "雷雨大风":
                    defenceRid = R.string.leiyudafeng_yellow_defence;
                    break;
            }
        }else if (color.equals("橙色预警")) {
            // Orange has 干旱 and 霜冻 but, like every colour in this method, no 低温.
            switch (type) {
                case "霾":
                    defenceRid = R.string.mai_orange_defence;
                    break;
                case "冰雹":
                    defenceRid = R.string.binbao_orange_defence;
                    break;
                case "台风":
                    defenceRid = R.string.taifeng_orange_defence;
                    break;
                case "大雾":
                    defenceRid = R.string.dawu_orange_defence;
                    break;
                case "大风":
                    defenceRid = R.string.dafeng_orange_defence;
                    break;
                case "寒潮":
                    defenceRid = R.string.hanchao_orange_defence;
                    break;
                case "暴雨":
                    defenceRid = R.string.baoyu_orange_defence;
                    break;
                case "暴雪":
                    defenceRid = R.string.baoxue_orange_defence;
                    break;
                case "霜冻":
                    defenceRid = R.string.shuangdong_orange_defence;
                    break;
                case "干旱":
                    defenceRid = R.string.ganhan_orange_defence;
                    break;
                case "雷电":
                    defenceRid = R.string.leidian_orange_defence;
                    break;
                case "高温":
                    defenceRid = R.string.gaowen_orange_defence;
                    break;
                case "沙尘暴":
                    defenceRid = R.string.shachenbao_orange_defence;
                    break;
                case "道路结冰":
                    defenceRid = R.string.daolujiebing_orange_defence;
                    break;
                case "雷暴大风":
                    defenceRid = R.string.leibaodafeng_defence;
                    break;
                case "雷雨大风":
                    defenceRid = R.string.leiyudafeng_orange_defence;
                    break;
            }
        }else if (color.equals("蓝色预警")) {
            // Blue lists ten types and lacks 低温 and 沙尘, both of which have blue icons. A blue
            // warning of either type shows an icon with no text.
            switch (type) {
                case "台风":
                    defenceRid = R.string.taifeng_blue_defence;
                    break;
                case "大风":
                    defenceRid = R.string.dafeng_blue_defence;
                    break;
                case "寒潮":
                    defenceRid = R.string.hanchao_blue_defence;
                    break;
                case "暴雨":
                    defenceRid = R.string.baoyu_blue_defence;
                    break;
                case "暴雪":
                    defenceRid = R.string.baoxue_blue_defence;
                    break;
                case "霜冻":
                    defenceRid = R.string.shuangdong_blue_defence;
                    break;
                case "雷电":
                    defenceRid = R.string.leidian_blue_defence;
                    break;
                case "高温":
                    defenceRid = R.string.gaowen_blue_defence;
                    break;
                case "雷雨大风":
                    defenceRid = R.string.leiyudafeng_blue_defence;
                    break;
                case "雷暴大风":
                    defenceRid = R.string.leibaodafeng_defence;
                    break;
            }
        }else if (color.equals("红色预警")) {
            // Red has 干旱 and omits 霜冻, matching the red icon tables.
            switch (type) {
                case "霾":
                    defenceRid = R.string.mai_red_defence;
                    break;
                case "冰雹":
                    defenceRid = R.string.binbao_red_defence;
                    break;
                case "台风":
                    defenceRid = R.string.taifeng_red_defence;
                    break;
                case "大雾":
                    defenceRid = R.string.dawu_red_defence;
                    break;
                case "大风":
                    defenceRid = R.string.dafeng_red_defence;
                    break;
                case "寒潮":
                    defenceRid = R.string.hanchao_red_defence;
                    break;
                case "暴雨":
                    defenceRid = R.string.baoyu_red_defence;
                    break;
                case "暴雪":
                    defenceRid = R.string.baoxue_red_defence;
                    break;
                case "干旱":
                    defenceRid = R.string.ganhan_red_defence;
                    break;
                case "雷电":
                    defenceRid = R.string.leidian_red_defence;
                    break;
                case "高温":
                    defenceRid = R.string.gaowen_red_defence;
                    break;
                case "沙尘暴":
                    defenceRid = R.string.shachenbao_red_defence;
                    break;
                case "道路结冰":
                    defenceRid = R.string.daolujiebing_red_defence;
                    break;
                case "雷暴大风":
                    defenceRid = R.string.leibaodafeng_defence;
                    break;
                case "雷雨大风":
                    defenceRid = R.string.leiyudafeng_red_defence;
                    break;
            }
        }else if (color.equals("白色预警")) {
            // White again carries only 台风, so a white warning of any other type returns 0.
            switch (type) {
                case "台风":
                    defenceRid = R.string.taifeng_white_defence;
                    break;
            }
        }
        return defenceRid;
    }

    /**
     * Icon lookup keyed by an English colour word (Yellow, Orange, Blue, Red or White,
     * case-sensitive) and a type code. Each case accepts two spellings of one code, a short 11Bxx
     * form and a longer all-digit form sharing its last two digits. Both resolve to the drawable
     * getPreDictionIcon returns for the name getTravelPreDictionStr gives the short code. For
     * example ("Red", "156110222") and ("Red", "11B22") both give prediction_info_red_ganhan.
     */
    public static int getTravelPreDictionIcon(String color, String code) {
        // Misses, including an unknown colour word such as lowercase "yellow", return the generic
        // prediction_info_other drawable. Every path starts from it or replaces it with a real ID,
        // so this method never returns 0, unlike getPreDictionIcon.
        int id = R.mipmap.prediction_info_other;
        // A null colour throws here; a null code only throws once one of the five colour words
        // matches.
        if (color.equals("Yellow")) {
            switch (code) {
                // Both spellings stack on one case body, so adding a code means adding both forms
                // to every colour where it applies, or one spelling falls back to
                // prediction_info_other.
                case "11B19":
                case "156110219":
                    id = R.mipmap.prediction_info_yellow_mai;
                    break;
                case "11B15":
                case "156110215":
                    id = R.mipmap.prediction_info_yellow_bingbao;
                    break;
                case "11B01":
                case "156110201":
                    id = R.mipmap.prediction_info_yellow_taifeng;
                    break;
                case "11B17":
                case "156110217":
                    id = R.mipmap.prediction_info_yellow_dawu;
                    break;
                case "11B06":
                case "156110206":
                    id = R.mipmap.prediction_info_yellow_dafeng;
                    break;
                case "11B05":
                case "156110205":
                    id = R.mipmap.prediction_info_yellow_hanchao;
                    break;
                case "11B03":
                case "156110203":
                    id = R.mipmap.prediction_info_yellow_baoyu;
                    break;
                case "11B04":
                case "156110204":
                    id = R.mipmap.prediction_info_yellow_baoxue;
                    break;
                case "11B16":
                case "156110216":
                    id = R.mipmap.prediction_info_yellow_shuangdong;
                    break;
                case "11B14":
                case "156110214":
                    id = R.mipmap.prediction_info_yellow_leidian;
                    break;
                case "11B09":
                case "156110209":
                    id = R.mipmap.prediction_info_yellow_gaowen;
                    break;
                case "11B07":
                case "156110207":
                    id = R.mipmap.prediction_info_yellow_shachenbao;
                    break;
                case "11B21":
                case "156110221":
                    id = R.mipmap.prediction_info_yellow_daolujiebing;
                    break;
                case "11B20":
                case "156110220":
                    id = R.mipmap.prediction_info_yellow_leiyudafeng;
                    break;
            }
        }else if (color.equals("Orange")) {
            // Orange is the only colour accepting both 11B56 and 11B22, the codes
            // getTravelPreDictionStr names 低温 and 干旱.
            switch (code) {
                case "11B56":
                case "156110256":
                    id = R.mipmap.prediction_info_orange_diwen;
                    break;
                case "11B19":
                case "156110219":
                    id = R.mipmap.prediction_info_orange_mai;
                    break;
                case "11B15":
                case "156110215":
                    id = R.mipmap.prediction_info_orange_bingbao;
                    break;
                case "11B01":
                case "156110201":
                    id = R.mipmap.prediction_info_orange_taifeng;
                    break;
                case "11B17":
                case "156110217":
                    id = R.mipmap.prediction_info_orange_dawu;
                    break;
                case "11B06":
                case "156110206":
                    id = R.mipmap.prediction_info_orange_dafeng;
                    break;
                case "11B05":
                case "156110205":
                    id = R.mipmap.prediction_info_orange_hanchao;
                    break;
                case "11B22":
                case "156110222":
                    id = R.mipmap.prediction_info_orange_ganhan;
                    break;
                case "11B03":
                case "156110203":
                    id = R.mipmap.prediction_info_orange_baoyu;
                    break;
                case "11B04":
                case "156110204":
                    id = R.mipmap.prediction_info_orange_baoxue;
                    break;
                case "11B16":
                case "156110216":
                    id = R.mipmap.prediction_info_orange_shuangdong;
                    break;
                case "11B14":
                case "156110214":
                    id = R.mipmap.prediction_info_orange_leidian;
                    break;
                case "11B09":
                case "156110209":
                    id = R.mipmap.prediction_info_orange_gaowen;
                    break;
                case "11B07":
                case "156110207":
                    id = R.mipmap.prediction_info_orange_shachenbao;
                    break;
                case "11B21":
                case "156110221":
                    id = R.mipmap.prediction_info_orange_daolujiebin;
                    break;
                case "11B20":
                case "156110220":
                    id = R.mipmap.prediction_info_orange_leiyudafeng;
                    break;
            }
        }else if (color.equals("Blue")) {
            // Blue has no sand-dust code at all. So ("Blue", "11B07") returns
            // prediction_info_other, even though getPreDictionIcon maps a blue "沙尘" to its own
            // icon.
            switch (code) {
                case "11B56":
                case "156110256":
                    id = R.mipmap.prediction_info_blue_diwen;
                    break;
                case "11B01":
                case "156110201":
                    id = R.mipmap.prediction_info_blue_taifeng;
                    break;
                case "11B06":
                case "156110206":
                    id = R.mipmap.prediction_info_blue_dafeng;
                    break;
                case "11B05":
                case "156110205":
                    id = R.mipmap.prediction_info_blue_hanchao;
                    break;
                case "11B03":
                case "156110203":
                    id = R.mipmap.prediction_info_blue_baoyu;
                    break;
                case "11B04":
                case "156110204":
                    id = R.mipmap.prediction_info_blue_baoxue;
                    break;
                case "11B16":
                case "156110216":
                    id = R.mipmap.prediction_info_blue_shuangdong;
                    break;
                case "11B14":
                case "156110214":
                    id = R.mipmap.prediction_info_blue_leidian;
                    break;
                case "11B09":
                case "156110209":
                    id = R.mipmap.prediction_info_blue_gaowen;
                    break;
                case "11B20":
                case "156110220":
                    id = R.mipmap.prediction_info_blue_leiyudafeng;
                    break;
            }
        }else if (color.equals("Red")) {
            // Red accepts 11B22 but neither 11B56 nor 11B16, mirroring the Chinese-keyed red
            // tables that lack 低温 and 霜冻.
            switch (code) {
                case "11B19":
                case "156110219":
                    id = R.mipmap.prediction_info_red_mai;
                    break;
                case "11B15":
                case "156110215":
                    id = R.mipmap.prediction_info_red_bingbao;
                    break;
                case "11B01":
                case "156110201":
                    id = R.mipmap.prediction_info_red_taifeng;
                    break;
                case "11B17":
                case "156110217":
                    id = R.mipmap.prediction_info_red_dawu;
                    break;
                case "11B06":
                case "156110206":
                    id = R.mipmap.prediction_info_red_dafeng;
                    break;
                case "11B05":
                case "156110205":
                    id = R.mipmap.prediction_info_red_hanchao;
                    break;
                case "11B22":
                case "156110222":
                    id = R.mipmap.prediction_info_red_ganhan;
                    break;
                case "11B03":
                case "156110203":
                    id = R.mipmap.prediction_info_red_baoyu;
                    break;
                case "11B04":
                case "156110204":
                    id = R.mipmap.prediction_info_red_baoxue;
                    break;
                case "11B14":
                case "156110214":
                    id = R.mipmap.prediction_info_red_leidian;
                    break;
                case "11B09":
                case "156110209":
                    id = R.mipmap.prediction_info_red_gaowen;
                    break;
                case "11B07":
                case "156110207":
                    id = R.mipmap.prediction_info_red_shachenbao;
                    break;
                case "11B21":
                case "156110221":
                    id = R.mipmap.prediction_info_red_daolujiebing;
                    break;
                case "11B20":
                case "156110220":
                    id = R.mipmap.prediction_info_red_leiyudafeng;
                    break;
            }
        }else if (color.equals("White")) {
            // White accepts only the 11B01 pair; any other White code keeps prediction_info_other.
            switch (code) {
                case "11B01":
                case "156110201":
                    id = R.mipmap.prediction_info_white_taifeng;
                    break;
            }
        }
        return id;
    }

    /**
     * Turns a short 11Bxx code into the Chinese type name the other lookups use; for example
     * "11B20" becomes "雷雨大风". Unknown codes come back unchanged. That includes every all-digit
     * long form accepted by getTravelPreDictionIcon, such as "156110220", so the result may still
     * be a code. A null code throws NullPointerException at the switch.
     */
    public static String getTravelPreDictionStr(String code) {
        // Seeding str with the input makes the no-match result the code itself, never null or
        // empty, so callers can always display the returned value.
        String str = code;
        switch (code) {
            case "11B01":
                str = "台风";
                break;
            case "11B03":
                str = "暴雨";
                break;
            case "11B04":
                str = "暴雪";
                break;
            case "11B05":
                str = "寒潮";
                break;
            case "11B06":
                str = "大风";
                break;
            case "11B07":
                str = "沙尘暴";
                break;
            case "11B09":
                str = "高温";
                break;
            case "11B14":
                str = "雷电";
                break;
            case "11B15":
                str = "冰雹";
                break;
            case "11B16":
                str = "霜冻";
                break;
            case "11B17":
                str = "大雾";
                break;
            case "11B19":
                str = "霾";
                break;
            case "11B20":
                str = "雷雨大风";
                break;
            case "11B21":
                str = "道路结冰";
                break;
            case "11B22":
                str = "干旱";
                break;
            // 11B56 lies outside the 11B01 to 11B22 run of the other cases. It maps to 低温, which
            // getTravelPreDictionIcon recognises only under Orange and Blue.
            case "11B56":
                str = "低温";
                break;
            }
        return str;
    }

}
