/*
 * Converts official-site media items into detail-page Media objects, choosing and normalizing one
 * URL each through SkyLiveSiteConverter, then derives from a Media list both a plain URL list and
 * a PicListBean list for the pager and big-image views. Both list builders skip null or URL-less
 * entries the same way, so the two outputs line up position by position.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;

import com.jalmelia.ljtq.ljweather.entity.SkyInRealLifeOfficialDetailItem;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveSiteDetailEntity;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns official-site media into the photo items of the detail page and the pager/big-image lists.
 */
public class SkyOfficialDetailImageHelper {

    /**
     * Videos (media type 1) show their cover, other media their own URL, each falling back to the
     * other. Gives null when neither URL is usable. Absent sizes stay null.
     */
    public static SkyInRealLifeOfficialDetailItem.Media toMedia(SkyLiveSiteDetailEntity.MediaItem mediaItem) {
        if (mediaItem == null) {
            return null;
        }
        String first = mediaItem.getMediaType() == 1 ? mediaItem.getCoverUrl() : mediaItem.getMediaUrl();
        String second = mediaItem.getMediaType() == 1 ? mediaItem.getMediaUrl() : mediaItem.getCoverUrl();
        // Example: a video with an empty cover and a set media URL uses the media URL; the
        // emptiness check below runs on the normalized value.
        String url = SkyLiveSiteConverter.normalizeImageUrl(TextUtils.isEmpty(first) ? second : first);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        SkyInRealLifeOfficialDetailItem.Media media = new SkyInRealLifeOfficialDetailItem.Media();
        media.setUrl(url);
        // Sizes are kept as text, and an absent size stays null rather than becoming "null".
        media.setWidth(mediaItem.getWidth() == null ? null : String.valueOf(mediaItem.getWidth()));
        media.setHeight(mediaItem.getHeight() == null ? null : String.valueOf(mediaItem.getHeight()));
        // The size text is preferred; the raw file size number is used only when that text is
        // empty, and the size stays unset when both are absent.
        if (!TextUtils.isEmpty(mediaItem.getFileSizeText())) {
            media.setSize(mediaItem.getFileSizeText());
        } else if (mediaItem.getFileSize() != null) {
            media.setSize(String.valueOf(mediaItem.getFileSize()));
        }
        return media;
    }

    //非空 URL，按原顺序；列表为空时返回空列表
    public static List<String> toUrlList(List<SkyInRealLifeOfficialDetailItem.Media> mediaList) {
        List<String> urls = new ArrayList<>();
        if (mediaList != null) {
            for (SkyInRealLifeOfficialDetailItem.Media media : mediaList) {
                if (media != null && !TextUtils.isEmpty(media.getUrl())) {
                    urls.add(media.getUrl());
                }
            }
        }
        return urls;
    }

    //与 toUrlList 一一对应的图片信息，sort 为序号
    public static List<RespTrendsList.ResultBean.ListBean.PicListBean> toPicListBeans(List<SkyInRealLifeOfficialDetailItem.Media> mediaList) {
        List<RespTrendsList.ResultBean.ListBean.PicListBean> list = new ArrayList<>();
        if (mediaList != null) {
            for (SkyInRealLifeOfficialDetailItem.Media media : mediaList) {
                if (media == null || TextUtils.isEmpty(media.getUrl())) {
                    continue;
                }
                RespTrendsList.ResultBean.ListBean.PicListBean bean = new RespTrendsList.ResultBean.ListBean.PicListBean();
                bean.setUrl(media.getUrl());
                bean.setWidth(media.getWidth());
                bean.setHeight(media.getHeight());
                bean.setSize(media.getSize());
                // The sort value is the index in the output, not in mediaList, so skipped entries
                // leave no gaps: inputs with URLs a, empty, b give sort 0 and 1.
                bean.setSort(list.size());
                list.add(bean);
            }
        }
        return list;
    }
}
