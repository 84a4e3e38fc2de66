package com.jalmelia.ljtq.ljweather.share.utils;

public class PicPositionUtils {

    //列表第 itemPosition 条动态的第 position 张图的共享元素名
    public static String getNameByPosition(int itemPosition, int position) {
        return "pic_" + itemPosition + "_" + position;
    }
}
