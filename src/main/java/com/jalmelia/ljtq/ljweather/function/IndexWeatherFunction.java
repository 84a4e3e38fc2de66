/*
 * Turns raw weather readings into Chinese display text, Android mipmap resource ids and a clothing
 * hint, all through static lookups that keep no state. Numeric inputs are mapped to labels by
 * ordered range tests: an air quality index, an ultraviolet level, a wind angle in degrees, a
 * speed that is divided by 3.6 before banding, and a temperature. Weather condition codes come in
 * two shapes. Upper-case names such as CLEAR_DAY go through the name lookup and the plain icon
 * lookups. Numeric strings such as "07" or "301" go through the Xj lookups, which first turn them
 * into an index and then into an icon. No method reads or writes shared data, so calls need no
 * particular order.
 */
package com.jalmelia.ljtq.ljweather.function;

import com.jalmelia.ljtq.ljweather.R;

/**
 * Holds no fields. Each method works only on its argument and on the generated R.mipmap ids, so it
 * is called statically without an instance.
 */
public class IndexWeatherFunction {

    //获取空气质量
    public static String getAirQuality(int aqi) {

        // The branches are tested from top to bottom, so each band's lower edge is settled by the
        // branch above it. For example, 50 gives 优, 100 gives 良, and 150 gives 轻度污染 before the
        // 中度污染 test is reached, which therefore only sees 151 to 200. The empty start value is
        // always overwritten, because the final else catches every value that no branch matched.
        String title = "";
        if (aqi >= 0 && aqi <= 50) {
            title = "优";
        } else if (aqi > 50 && aqi <= 100) {
            title = "良";
        } else if (aqi > 100 && aqi <= 150) {
            title = "轻度污染";
        } else if (aqi >= 150 && aqi <= 200) {
            title = "中度污染";
        } else if (aqi > 200 && aqi <= 300) {
            title = "重度污染";
        } else {
            // Reached by any index above 300 and also by any negative value, so both 420 and -1
            // return 严重污染.
            title = "严重污染";
        }
        return title;
    }

    //获取紫外线
    public static String getUltraviolet(int level) {

        String title = "";
        // Levels are grouped by fall-through cases: 0–2, 3–4, 5–6 and 7–9 each share one label, so
        // level 8 drops through to the 强 assignment under case 7. Every other int takes the
        // default 很强, both 10 and above and any negative level, so the result is never empty.
        switch (level) {
            case 0:
            case 1:
            case 2:
                title = "最弱";
                break;
            case 3:
            case 4:
                title = "弱";
                break;
            case 5:
            case 6:
                title = "中等";
                break;
            case 7:
            case 8:
            case 9:
                title = "强";
                break;
            default:
                title = "很强";
                break;
        }
        return title;
    }

    //获取风向
    public static String getWindDirect(double fx) {
        String windtext = "";
        // The angle is in degrees with 0 as north and 90 as east, as the labels show. Each sector
        // is 45 degrees wide and centred on its compass point, with an inclusive lower edge and an
        // exclusive upper edge. North straddles 0, so it needs the split test. Example: 200
        // satisfies 157.5 <= 200 < 202.5 and returns 南风.
        if (fx == 0 || 0 < fx && fx < 22.5 || 337.5 < fx && fx < 360) {
            windtext = "北风";
        } else if (22.5 <= fx && fx < 67.5) {
            windtext = "东北风";
        } else if (67.5 <= fx && fx < 112.5) {
            windtext = "东风";
        } else if (112.5 <= fx && fx < 157.5) {
            windtext = "东南风";
        } else if (157.5 <= fx && fx < 202.5) {
            windtext = "南风";
        } else if (202.5 <= fx && fx < 247.5) {
            windtext = "西南风";
        } else if (247.5 <= fx && fx < 292.5) {
            windtext = "西风";
        } else if (292.5 <= fx && fx < 337.5) {
            windtext = "西北风";
        } else {
            // Reached by angles that no sector claims, such as negatives, 360 and above, or NaN,
            // since every comparison with NaN is false.
            windtext = "无风";
        }
        return windtext;
    }

    //获取风向图标
    public static int getWindImgDirect(double fx) {
        // Stays 0 when no sector matches, for example a negative angle or NaN, so a caller gets 0
        // instead of a drawable id in that case.
        int windid = 0;
        // The north test here uses inclusive bounds at both 0 and 360, so an angle of exactly 360
        // yields wind_n.
        if (0 <= fx && fx < 22.5 || 337.5 < fx && fx <= 360) {
            windid = R.mipmap.wind_n;
        } else if (22.5 <= fx && fx < 67.5) {
            windid = R.mipmap.wind_ne;
        } else if (67.5 <= fx && fx < 112.5) {
            windid = R.mipmap.wind_e;
        } else if (112.5 <= fx && fx < 157.5) {
            windid = R.mipmap.wind_se;
        } else if (157.5 <= fx && fx < 202.5) {
            windid = R.mipmap.wind_s;
        } else if (202.5 <= fx && fx < 247.5) {
            windid = R.mipmap.wind_sw;
        } else if (247.5 <= fx && fx < 292.5) {
            windid = R.mipmap.wind_w;
        } else if (292.5 <= fx && fx < 337.5) {
            windid = R.mipmap.wind_nw;
        }
        return windid;
    }

    //获取风力
    public static String getWindSpeed(double sd) {

        // Dividing by 3.6 converts km/h to m/s, the unit the Beaufort thresholds below are written
        // in. For example, 20 km/h becomes about 5.56 m/s and lands in band 4, and 36 km/h becomes
        // 10 m/s and lands in band 5. Passing a speed that is already in m/s would shift readings
        // into lower levels.
        double newSd = sd / 3.6;

        // Stays empty when no band matches: negative input, NaN, or 36.9 m/s and above, which is
        // about 132.8 km/h or more.
        String speed = "";
        // These are separate ifs rather than an else-if chain, but the half-open ranges meet
        // without overlapping, so at most one of them assigns. If bounds are ever edited to
        // overlap, the last matching test wins.
        if (0 <= newSd && newSd < 0.2) {//无风
            speed = "0";
        }
        if (0.2 <= newSd && newSd < 1.6) {//软风或1级
            speed = "1";
        }
        if (1.6 <= newSd && newSd < 3.4) {//轻风或2级
            speed = "2";
        }
        if (3.4 <= newSd && newSd < 5.5) {//微风或3级
            speed = "3";
        }
        if (5.5 <= newSd && newSd < 8) {//和风或4级
            speed = "4";
        }
        if (8 <= newSd && newSd < 10.8) {//清风或5级
            speed = "5";
        }
        if (10.8 <= newSd && newSd < 13.9) {//强风或6级
            speed = "6";
        }
        if (13.9 <= newSd && newSd < 17.1) {//疾风或7级
            speed = "7";
        }
        if (17.1 <= newSd && newSd < 20.7) {//大风或8级
            speed = "8";
        }
        if (20.7 <= newSd && newSd < 24.4) {//烈风或9级
            speed = "9";
        }
        if (24.4 <= newSd && newSd < 28.4) {//狂风或10级
            speed = "10";
        }
        if (28.4 <= newSd && newSd < 32.6) {//暴风或11级
            speed = "11";
        }
        if (32.6 <= newSd && newSd < 36.9) {//12级
            speed = "12";
        }
        // The level comes back as a string such as "5", so the empty string is the only sign that
        // nothing matched.
        return speed;
    }

    //天气代码对应中文
    public static String getWeatherName(String id) {

        // Any code not listed below leaves this empty string as the result.
        String title = "";
        // A switch on a String calls hashCode on it, so a null id throws NullPointerException here
        // instead of returning the empty default.
        switch (id) {
            case "CLEAR_DAY":
                title = "晴";
                break;
            // Day and night variants share one label here; only the icon lookups tell them apart.
            case "CLEAR_NIGHT":
                title = "晴";
                break;
            case "CLOUDY":
                title = "阴";
                break;
            case "PARTLY_CLOUDY_DAY":
                title = "多云";
                break;
            case "PARTLY_CLOUDY_NIGHT":
                title = "多云";
                break;
            case "STORM_RAIN":
                title = "暴雨";
                break;
            case "STORM_SNOW":
                title = "暴雪";
                break;
            case "HEAVY_RAIN":
                title = "大雨";
                break;
            case "HEAVY_SNOW":
                title = "大雪";
                break;
            case "MODERATE_RAIN":
                title = "中雨";
                break;
            case "MODERATE_SNOW":
                title = "中雪";
                break;
            case "LIGHT_RAIN":
                title = "小雨";
                break;
            case "LIGHT_SNOW":
                title = "小雪";
                break;
            // All three haze strengths collapse to the single label 霾, while the icon lookups keep
            // them as separate images.
            case "HEAVY_HAZE":
                title = "霾";
                break;
            case "MODERATE_HAZE":
                title = "霾";
                break;
            case "LIGHT_HAZE":
                title = "霾";
                break;
            case "FOG":
                title = "雾";
                break;
            case "DUST":
                title = "浮尘";
                break;
            case "SAND":
                title = "沙尘";
                break;
            case "WIND":
                title = "大风";
                break;
        }
        return title;
    }

    //获取大天气图标
    public static int getWeatherBigIcon(String id) {
        // Returning early on null also keeps the String switch below from throwing
        // NullPointerException.
        if (id == null) {
            return 0;
        }
        // Unlisted codes also leave 0, so 0 is this method's only no-icon result. The small-icon
        // version instead falls back to the clear-day image.
        int iconId = 0;
        // Accepts the same upper-case codes as the name lookup, but resolves day and night
        // separately: PARTLY_CLOUDY_NIGHT selects duoyunwanshang_b, while the name lookup gives 多云
        // for both day and night.
        switch (id) {
            case "CLEAR_DAY":
                iconId = R.mipmap.qingbaitian_b;
                break;
            case "CLEAR_NIGHT":
                iconId = R.mipmap.qingwanshang_b;
                break;
            case "CLOUDY":
                iconId = R.mipmap.yin_b;
                break;
            case "PARTLY_CLOUDY_DAY":
                iconId = R.mipmap.duoyunbaitian_b;
                break;
            case "PARTLY_CLOUDY_NIGHT":
                iconId = R.mipmap.duoyunwanshang_b;
                break;
            case "STORM_RAIN":
                iconId = R.mipmap.baoyu_b;
                break;
            case "STORM_SNOW":
                iconId = R.mipmap.baoxue_b;
                break;
            case "HEAVY_RAIN":
                iconId = R.mipmap.dayu_b;
                break;
            case "HEAVY_SNOW":
                iconId = R.mipmap.daxue_b;
                break;
            case "MODERATE_RAIN":
                iconId = R.mipmap.zhongyu_b;
                break;
            case "MODERATE_SNOW":
                iconId = R.mipmap.zhongxue_b;
                break;
            case "LIGHT_RAIN":
                iconId = R.mipmap.xiaoyu_b;
                break;
            case "LIGHT_SNOW":
                iconId = R.mipmap.xiaoxue_b;
                break;
            case "HEAVY_HAZE":
                iconId = R.mipmap.zhongbwumai_b;
                break;
            case "MODERATE_HAZE":
                iconId = R.mipmap.zhongwumai_b;
                break;
            case "LIGHT_HAZE":
                iconId = R.mipmap.qingwumai_b;
                break;
            case "FOG":
                iconId = R.mipmap.wu_b;
                break;
            case "DUST":
                iconId = R.mipmap.fucheng_b;
                break;
            case "SAND":
                iconId = R.mipmap.shachen_b;
                break;
            case "WIND":
                iconId = R.mipmap.dafeng_b;
                break;
        }
        return iconId;
    }


    //获取大天气图标
    public static int getWeatherBigIconXj(String id) {
        // Starts at -1 so that a code missing from the first switch reaches the default of the
        // second switch and yields the clear-day icon. Only null returns 0.
        int icon = -1;
        if (id == null) {
            return 0;
        }
        // First stage: turns the numeric code string into a dense index from 0 to 47. Codes "00"
        // to "35" keep their own number, while the sparse codes 49, 53–58, 301, 302 and the three
        // _y codes are packed into 36–47. Matching is exact, so "7" without its leading zero
        // counts as unknown.
        switch (id) {
            case "00":
                icon = 0;
                break;
            case "01":
                icon = 1;
                break;
            case "02":
                icon = 2;
                break;
            case "03":
                icon = 3;
                break;
            case "04":
                icon = 4;
                break;
            case "05":
                icon = 5;
                break;
            case "06":
                icon = 6;
                break;
            case "07":
                icon = 7;
                break;
            case "08":
                icon = 8;
                break;
            case "09":
                icon = 9;
                break;
            case "10":
                icon = 10;
                break;
            case "11":
                icon = 11;
                break;
            case "12":
                icon = 12;
                break;
            case "13":
                icon = 13;
                break;
            case "14":
                icon = 14;
                break;
            case "15":
                icon = 15;
                break;
            case "16":
                icon = 16;
                break;
            case "17":
                icon = 17;
                break;
            case "18":
                icon = 18;
                break;
            case "19":
                icon = 19;
                break;
            case "20":
                icon = 20;
                break;
            case "21":
                icon = 21;
                break;
            case "22":
                icon = 22;
                break;
            case "23":
                icon = 23;
                break;
            case "24":
                icon = 24;
                break;
            case "25":
                icon = 25;
                break;
            case "26":
                icon = 26;
                break;
            case "27":
                icon = 27;
                break;
            case "28":
                icon = 28;
                break;
            case "29":
                icon = 29;
                break;
            case "30":
                icon = 30;
                break;
            case "31":
                icon = 31;
                break;
            case "32":
                icon = 32;
                break;
            case "33":
                icon = 33;
                break;
            case "34":
                icon = 34;
                break;
            case "35":
                icon = 35;
                break;
            case "49":
                icon = 36;
                break;
            case "53":
                icon = 37;
                break;
            case "54":
                icon = 38;
                break;
            case "55":
                icon = 39;
                break;
            case "56":
                icon = 40;
                break;
            case "57":
                icon = 41;
                break;
            case "58":
                icon = 42;
                break;
            case "301":
                icon = 43;
                break;
            case "302":
                icon = 44;
                break;
            // The _y codes map to 45–47, which the second stage resolves to the qingwanshang_b,
            // duoyunwanshang_b and zhenyuwanshang_b images.
            case "00_y":
                icon = 45;
                break;
            case "01_y":
                icon = 46;
                break;
            case "03_y":
                icon = 47;
                break;
        }
        // Every path through the second switch, default included, assigns this value, so the
        // starting 0 is never returned from here.
        int _icon = 0;
        // Second stage: the index picks a large mipmap image, and several indices share one image.
        // For example, 11 and 12 both give tedabaoyu_b, and 32, 36 and 42 all give nongwu_b. A new
        // code needs an entry in both switches under the same index; for example, "53" becomes 37
        // and then qingwumai_b.
        switch (icon) {
            case 0:
                _icon = R.mipmap.qingbaitian_b;
                break;//晴（白天）
            case 1:
                _icon = R.mipmap.duoyunbaitian_b;
                break;//云
            case 2:
                _icon = R.mipmap.yin_b;
                break;//阴
            case 3:
                _icon = R.mipmap.zhenyubaitian_b;
                break;//阵雨
            case 4:
                _icon = R.mipmap.leizhenyu_b;
                break;//雷阵雨
            case 5:
                _icon = R.mipmap.leizhenyubinbao_b;
                break;//雷阵雨并伴有冰雹
            case 6:
                _icon = R.mipmap.yujiaxue_b;
                break;//雨夹雪
            case 7:
                _icon = R.mipmap.xiaoyu_b;
                break;//小雨
            case 8:
                _icon = R.mipmap.zhongyu_b;
                break;//中雨
            case 9:
                _icon = R.mipmap.dayu_b;
                break;//大雨
            case 10:
                _icon = R.mipmap.baoyu_b;
                break;//暴雨
            case 11:
            case 12:
                _icon = R.mipmap.tedabaoyu_b;
                break;//大暴雨
            case 13:
                _icon = R.mipmap.zhenxue_b;
                break;//阵雪
            case 14:
                _icon = R.mipmap.xiaoxue_b;
                break;//小雪
            case 15:
                _icon = R.mipmap.zhongxue_b;
                break;//中雪
            case 16:
                _icon = R.mipmap.daxue_b;
                break;//大雪
            case 17:
                _icon = R.mipmap.baoxue_b;
                break;//暴雪
            case 18:
                _icon = R.mipmap.wu_b;
                break;//雾
            case 19:
                _icon = R.mipmap.dongyu_b;
                break;//冻雨
            case 20:
                _icon = R.mipmap.shachen_b;
                break;//沙尘暴
            case 21:
                _icon = R.mipmap.zhongyu_b;
                break;//小到中雨
            case 22:
                _icon = R.mipmap.dayu_b;
                break;//中到大雨
            case 23:
                _icon = R.mipmap.baoyu_b;
                break;//大到暴雨
            case 24:
            case 25:
                _icon = R.mipmap.tedabaoyu_b;
                break;//暴雨到大暴雨
            case 26:
                _icon = R.mipmap.zhongxue_b;
                break;//小到中雪
            case 27:
                _icon = R.mipmap.daxue_b;
                break;//中到大雪
            case 28:
                _icon = R.mipmap.baoxue_b;
                break;//大到暴雪
            case 29:
                _icon = R.mipmap.fucheng_b;
                break;//浮尘
            case 30:
                _icon = R.mipmap.shachen_b;
                break;//扬尘
            case 31:
                _icon = R.mipmap.qiangshachenbao_b;
                break;//强沙尘暴
            case 32:
                _icon = R.mipmap.nongwu_b;
                break;//浓雾
            case 33:
                _icon = R.mipmap.longjuanfeng_b;
                break;//龙卷风
            case 34:
                _icon = R.mipmap.ruogaochuixue_b;
                break;//弱高吹雪
            case 35:
                _icon = R.mipmap.qingwu_b;
                break;//轻雾
            case 36:
                _icon = R.mipmap.nongwu_b;
                break;//大雾
            case 37:
                _icon = R.mipmap.qingwumai_b;
                break;//轻霾
            case 38:
                _icon = R.mipmap.zhongwumai_b;
                break;//中霾
            case 39:
                _icon = R.mipmap.zhongbwumai_b;
                break;//重霾
            case 40:
                _icon = R.mipmap.yanzhongmai_b;
                break;//严重霾
            case 41:
                _icon = R.mipmap.dawu_b;
                break;//大雾
            case 42:
                _icon = R.mipmap.nongwu_b;
                break;//特强浓雾
            case 43:
                _icon = R.mipmap.xiaoyu_b;
                break;//雨
            case 44:
                _icon = R.mipmap.xiaoxue_b;
                break;//雪
            case 45:
                _icon = R.mipmap.qingwanshang_b;
                break;//晴（晚上）
            case 46:
                _icon = R.mipmap.duoyunwanshang_b;
                break;//多云（晚上）
            case 47:
                _icon = R.mipmap.zhenyuwanshang_b;
                break;
            // Catches index -1, the unknown-code case, and any index left without its own case.
            default:
                _icon = R.mipmap.qingbaitian_b;
                break;
        }
        return _icon;
    }

    //获取小天气图标
    public static int getWeatherSmallIcon(String id) {
        // A null id is replaced by CLEAR_DAY before the switch, so it yields the clear-day image
        // instead of 0 or an exception.
        if (id == null) {
            id = "CLEAR_DAY";
        }

        int iconId = 0;
        // Lists the same codes as the large-icon lookup but points at the images without the _b
        // suffix. The two switches need to list the same codes for large and small icons to agree.
        switch (id) {
            case "CLEAR_DAY":
                iconId = R.mipmap.qingbaitian;
                break;
            case "CLEAR_NIGHT":
                iconId = R.mipmap.qingwanshang;
                break;
            case "CLOUDY":
                iconId = R.mipmap.yin;
                break;
            case "PARTLY_CLOUDY_DAY":
                iconId = R.mipmap.duoyunbaitian;
                break;
            case "PARTLY_CLOUDY_NIGHT":
                iconId = R.mipmap.duoyunwanshang;
                break;
            case "STORM_RAIN":
                iconId = R.mipmap.baoyu;
                break;
            case "STORM_SNOW":
                iconId = R.mipmap.baoxue;
                break;
            case "HEAVY_RAIN":
                iconId = R.mipmap.dayu;
                break;
            case "HEAVY_SNOW":
                iconId = R.mipmap.daxue;
                break;
            case "MODERATE_RAIN":
                iconId = R.mipmap.zhongyu;
                break;
            case "MODERATE_SNOW":
                iconId = R.mipmap.zhongxue;
                break;
            case "LIGHT_RAIN":
                iconId = R.mipmap.xiaoyu;
                break;
            case "LIGHT_SNOW":
                iconId = R.mipmap.xiaoxue;
                break;
            case "HEAVY_HAZE":
                iconId = R.mipmap.zhongbwumai;
                break;
            case "MODERATE_HAZE":
                iconId = R.mipmap.zhongwumai;
                break;
            case "LIGHT_HAZE":
                iconId = R.mipmap.qingwumai;
                break;
            case "FOG":
                iconId = R.mipmap.wu;
                break;
            case "DUST":
                iconId = R.mipmap.fucheng;
                break;
            case "SAND":
                iconId = R.mipmap.shachen;
                break;
            case "WIND":
                iconId = R.mipmap.dafeng;
                break;
            // Unknown codes also get the clear-day image, so this method always returns an
            // R.mipmap id.
            default:
                iconId = R.mipmap.qingbaitian;
                break;
        }
        return iconId;
    }

    //获取小天气图标
    public static int getWeatherSmallIconXj(String id) {
        int icon = -1;
        // Null is turned into "00", which maps to index 0 and the clear-day image. Unlike the
        // large-icon version, null never produces 0 here.
        if (id == null) {
            id = "00";
        }
        // Uses the same code-to-index table as the large-icon lookup, and the two tables must be
        // kept in step, because only the resource names in the second stage differ.
        switch (id) {
            case "00":
                icon = 0;
                break;
            case "01":
                icon = 1;
                break;
            case "02":
                icon = 2;
                break;
            case "03":
                icon = 3;
                break;
            case "04":
                icon = 4;
                break;
            case "05":
                icon = 5;
                break;
            case "06":
                icon = 6;
                break;
            case "07":
                icon = 7;
                break;
            case "08":
                icon = 8;
                break;
            case "09":
                icon = 9;
                break;
            case "10":
                icon = 10;
                break;
            case "11":
                icon = 11;
                break;
            case "12":
                icon = 12;
                break;
            case "13":
                icon = 13;
                break;
            case "14":
                icon = 14;
                break;
            case "15":
                icon = 15;
                break;
            case "16":
                icon = 16;
                break;
            case "17":
                icon = 17;
                break;
            case "18":
                icon = 18;
                break;
            case "19":
                icon = 19;
                break;
            case "20":
                icon = 20;
                break;
            case "21":
                icon = 21;
                break;
            case "22":
                icon = 22;
                break;
            case "23":
                icon = 23;
                break;
            case "24":
                icon = 24;
                break;
            case "25":
                icon = 25;
                break;
            case "26":
                icon = 26;
                break;
            case "27":
                icon = 27;
                break;
            case "28":
                icon = 28;
                break;
            case "29":
                icon = 29;
                break;
            case "30":
                icon = 30;
                break;
            case "31":
                icon = 31;
                break;
            case "32":
                icon = 32;
                break;
            case "33":
                icon = 33;
                break;
            case "34":
                icon = 34;
                break;
            case "35":
                icon = 35;
                break;
            case "49":
                icon = 36;
                break;
            case "53":
                icon = 37;
                break;
            case "54":
                icon = 38;
                break;
            case "55":
                icon = 39;
                break;
            case "56":
                icon = 40;
                break;
            case "57":
                icon = 41;
                break;
            case "58":
                icon = 42;
                break;
            case "301":
                icon = 43;
                break;
            case "302":
                icon = 44;
                break;
            case "00_y":
                icon = 45;
                break;
            case "01_y":
                icon = 46;
                break;
            case "03_y":
                icon = 47;
                break;
        }
        int _icon = 0;
        // Maps the index to a small mipmap image. The -1 left by an unknown code falls to the
        // default clear-day image, so the result is always an R.mipmap id.
        switch (icon) {
            case 0:
                _icon = R.mipmap.qingbaitian;
                break;//晴（白天）
            case 1:
                _icon = R.mipmap.duoyunbaitian;
                break;//云
            case 2:
                _icon = R.mipmap.yin;
                break;//阴
            case 3:
                _icon = R.mipmap.zhenyubaitian;
                break;//阵雨
            case 4:
                _icon = R.mipmap.leizhenyu;
                break;//雷阵雨
            case 5:
                _icon = R.mipmap.leizhenyubinbao;
                break;//雷阵雨并伴有冰雹
            case 6:
                _icon = R.mipmap.yujiaxue;
                break;//雨夹雪
            case 7:
                _icon = R.mipmap.xiaoyu;
                break;//小雨
            case 8:
                _icon = R.mipmap.zhongyu;
                break;//中雨
            case 9:
                _icon = R.mipmap.dayu;
                break;//大雨
            case 10:
                _icon = R.mipmap.baoyu;
                break;//暴雨
            case 11:
            case 12:
                _icon = R.mipmap.tedabaoyu;
                break;//大暴雨
            case 13:
                _icon = R.mipmap.zhenxue;
                break;//阵雪
            case 14:
                _icon = R.mipmap.xiaoxue;
                break;//小雪
            case 15:
                _icon = R.mipmap.zhongxue;
                break;//中雪
            case 16:
                _icon = R.mipmap.daxue;
                break;//大雪
            case 17:
                _icon = R.mipmap.baoxue;
                break;//暴雪
            case 18:
                _icon = R.mipmap.wu;
                break;//雾
            case 19:
                _icon = R.mipmap.dongyu;
                break;//冻雨
            case 20:
                _icon = R.mipmap.shachen;
                break;//沙尘暴
            case 21:
                _icon = R.mipmap.zhongyu;
                break;//小到中雨
            case 22:
                _icon = R.mipmap.dayu;
                break;//中到大雨
            case 23:
                _icon = R.mipmap.baoyu;
                break;//大到暴雨
            case 24:
            case 25:
                _icon = R.mipmap.tedabaoyu;
                break;//暴雨到大暴雨
            case 26:
                _icon = R.mipmap.zhongxue;
                break;//小到中雪
            case 27:
                _icon = R.mipmap.daxue;
                break;//中到大雪
            case 28:
                _icon = R.mipmap.baoxue;
                break;//大到暴雪
            case 29:
                _icon = R.mipmap.fucheng;
                break;//浮尘
            case 30:
                _icon = R.mipmap.shachen;
                break;//扬尘
            case 31:
                _icon = R.mipmap.qiangshachenbao;
                break;//强沙尘暴
            case 32:
                _icon = R.mipmap.nongwu;
                break;//浓雾
            case 33:
                _icon = R.mipmap.longjuanfeng;
                break;//龙卷风
            case 34:
                _icon = R.mipmap.ruogaochuixue;
                break;//弱高吹雪
            case 35:
                _icon = R.mipmap.qingwu;
                break;//轻雾
            case 36:
                _icon = R.mipmap.nongwu;
                break;//大雾
            case 37:
                _icon = R.mipmap.qingwumai;
                break;//轻霾
            case 38:
                _icon = R.mipmap.zhongwumai;
                break;//中霾
            case 39:
                _icon = R.mipmap.zhongbwumai;
                break;//重霾
            case 40:
                _icon = R.mipmap.yanzhongmai;
                break;//严重霾
            case 41:
                _icon = R.mipmap.dawu;
                break;//大雾
            case 42:
                _icon = R.mipmap.nongwu;
                break;//特强浓雾
            case 43:
                _icon = R.mipmap.xiaoyu;
                break;//雨
            case 44:
                _icon = R.mipmap.xiaoxue;
                break;//雪
            case 45:
                _icon = R.mipmap.qingwanshang;
                break;//晴（晚上）
            case 46:
                _icon = R.mipmap.duoyunwanshang;
                break;//多云（晚上）
            case 47:
                _icon = R.mipmap.zhenyuwanshang;
                break;
            default:
                _icon = R.mipmap.qingbaitian;
                break;
        }
        return _icon;
    }

    //获取穿衣建议
    public static String getWeatherSuggest(double wd) {
        // There are nine suggestions against eight thresholds. The extra last entry is what an
        // index equal to temps.length selects, so the two arrays must change together.
        String[] suggests = {"短袖", "长袖", "长衫", "毛衫", "毛衣", "大衣", "风衣", "棉衣", "羽绒"};
        //各档的最低温度，低于所有档位时取最后一项
        int[] temps = {23, 21, 18, 13, 11, 8, 5, 0};

        int i = 0;
        // Walks the descending thresholds until it finds the first one the temperature reaches, so
        // i becomes that tier's index. Example: 15 is below 23, 21 and 18 but not 13, so i stops
        // at 3 and the result is 毛衫. A value of 25 stops at 0 (短袖), and -3 passes all eight,
        // giving 羽绒. The && test checks the bound before reading temps[i], and NaN fails the first
        // comparison, returning 短袖. The thresholds must stay in descending order, or the loop
        // stops too early.
        while (i < temps.length && wd < temps[i]) {
            i++;
        }
        return suggests[i];
    }

}
