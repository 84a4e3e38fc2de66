/*
 * Event holding a count and a list of trend entries in public fields; the list is stored by
 * reference, not copied.
 */
package com.jalmelia.ljtq.ljweather.share.event;

import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;

import java.util.List;

/**
 * 删除图片，校验mAdapter所存的动态数量
 */
public class DynamicNumEvent {
    public int sharingNum;//动态数量
    public List<RespTrendsList.ResultBean.ListBean> list;
    public DynamicNumEvent(int sharingNum,List<RespTrendsList.ResultBean.ListBean> list){
        this.sharingNum=sharingNum;
        this.list=list;
    }

}
