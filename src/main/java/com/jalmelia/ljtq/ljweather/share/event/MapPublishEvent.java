/*
 * Event bundling publish data: a tag map keyed by string, a text entity, picture paths, picture
 * size info and a UI switch string. The constructor stores each argument by reference, so later
 * changes to the passed collections show through the event.
 */
package com.jalmelia.ljtq.ljweather.share.event;

import com.jalmelia.ljtq.ljweather.share.entity.PublishEntity;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 从相册页面传递的带有数据信息的event
 */
public class MapPublishEvent {

    public HashMap<String, List<ITagBean>> tagMap;//标签map

    public PublishEntity publishEntity;//列表文字实体类

    public ArrayList<String> mPicList;//动态发图标签的地址集合

    public ArrayList<String> mPicSizeList;//动态发图标签的图片信息集合

    public String switchUI;//切换的ui

    public MapPublishEvent(HashMap<String, List<ITagBean>> tagMap, PublishEntity publishEntity, ArrayList<String> mPicList,ArrayList<String> mPicSizeList, String switchUI) {
        this.tagMap = tagMap;
        this.publishEntity = publishEntity;
        this.mPicList = mPicList;
        this.mPicSizeList=mPicSizeList;
        this.switchUI = switchUI;
    }
}
