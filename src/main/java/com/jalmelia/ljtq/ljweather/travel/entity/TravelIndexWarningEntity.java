package com.jalmelia.ljtq.ljweather.travel.entity;

/**
 * 首页预警轮播的一项（TravelWarningAdapter 不读取其内容）
 */
public class TravelIndexWarningEntity {
}
