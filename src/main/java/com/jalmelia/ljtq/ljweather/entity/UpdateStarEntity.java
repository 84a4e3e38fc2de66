package com.jalmelia.ljtq.ljweather.entity;

/**
 * 星历更新（Ephemeris/GetEphemeris）与每日活动（NoticeActivities/GetList）共用的应答；调用方不读取其内容
 */
public class UpdateStarEntity {
}
