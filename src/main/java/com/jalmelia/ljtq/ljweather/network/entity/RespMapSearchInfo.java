package com.jalmelia.ljtq.ljweather.network.entity;

/**
 * 高德地点搜索的应答；调用方不读取其内容
 */
public class RespMapSearchInfo {
}
