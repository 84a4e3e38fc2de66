/*
 * Event wrapping one input string for a search in a public field.
 */
package com.jalmelia.ljtq.ljweather.share.event;

/**
 * 长按图片后，监听点击查询相似图片按钮，将传递来的string，自动进入查询页面，进行查询
 */
public class ShareSearchEvent {
    public String inputContent;
    public ShareSearchEvent(String inputContent){
        this.inputContent=inputContent;
    }
}
