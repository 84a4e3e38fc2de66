/*
 * String keys for passing a picture list and a viewing position.
 */
package com.jalmelia.ljtq.ljweather.share.constant;

public class PicConstant {
    /**
     * 存放传递图集的key
     */
    public static final String IMG_LIST = "img_list";
    /**
     * 查看图集时的位置
     */
    public static final String POSITION = "position";
}
