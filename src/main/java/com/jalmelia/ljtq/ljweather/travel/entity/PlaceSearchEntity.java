package com.jalmelia.ljtq.ljweather.travel.entity;

/**
 * 腾讯位置服务地点搜索（ws/place/v1/search）的应答；调用方不读取其内容
 */
public class PlaceSearchEntity {
}
