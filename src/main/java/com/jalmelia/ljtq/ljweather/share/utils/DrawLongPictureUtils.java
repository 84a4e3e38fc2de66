package com.jalmelia.ljtq.ljweather.share.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalmelia.ljtq.ljweather.map.utils.MapDrawLongPictureUtils;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.entity.PopShareEntity;

/**
 * The share poster for a post from a list. The drawing is MapDrawLongPictureUtils'; the list item
 * is copied field by field (same JSON names) into the detail bean that it reads.
 */
public class DrawLongPictureUtils {

    public interface Listener extends MapDrawLongPictureUtils.Listener {
    }

    private final MapDrawLongPictureUtils drawer;

    public DrawLongPictureUtils(Context context, RespTrendsList.ResultBean.ListBean list, int position) {
        RespTrendDetail.ResultBean detail = JSON.parseObject(JSON.toJSONString(list), RespTrendDetail.ResultBean.class);
        drawer = new MapDrawLongPictureUtils(context, detail, position);
    }

    public void setListener(Listener listener) {
        drawer.setListener(listener);
    }

    public void setData(PopShareEntity shareInfo) {
        drawer.setData(shareInfo);
    }

    //耗时，需在子线程调用
    public void startDraw() {
        drawer.startDraw();
    }
}
