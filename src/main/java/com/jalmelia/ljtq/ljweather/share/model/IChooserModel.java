/*
 * Describes a chosen media file by its path, thumbnail, size, dimensions, duration, date, MIME
 * type and a type code. It extends Serializable, so implementations can go through Java
 * serialization.
 */
package com.jalmelia.ljtq.ljweather.share.model;

import java.io.Serializable;

public interface IChooserModel extends Serializable {

    /**
     * These are the values that getType returns.
     */
    int TYPE_IMAGE = 0;           //图片
    int TYPE_VIDEO = 1;           //视频
    int TYPE_GIF = 2;            //GIF

    //日期
    long getDate();

    //文件的持续时间
    long getDuration();

    //文件路径(File)
    String getFilePath();

    //文件大小
    long getFileSize();

    //高度
    int getHeight();

    int getWidth();

    String getId();

    String getMimeType();

    //缩略图的路径
    String getThumbnail();

    //文件类型
    int getType();
}
