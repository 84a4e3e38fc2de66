/*
 * Global mutable static fields plus one fixed result code; any class may read or overwrite them,
 * so values persist across screens.
 */
package com.jalmelia.ljtq.ljweather.share.constant;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    public static int PUBLISH_STATUS = 0;//发布动态状态位

    /**
     * 标记选择的标签，展现在发布页-图片页
     */
    public static String SWITCH_UI = "";

    public static final int RESULT_CODE_IMG_TAG = 1111;//activity 返回的code值

    public static List<String> urls;//图片结果集合

    public static ArrayList<String> mPicSizeList = new ArrayList<>();//图片路径及对应的宽高的集合
}
