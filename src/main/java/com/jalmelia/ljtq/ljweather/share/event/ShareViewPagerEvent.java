package com.jalmelia.ljtq.ljweather.share.event;

/**
 * 分享页面viewpager的事件
 */
public class ShareViewPagerEvent {
    public int itemPosition;//viewpager所在的item position
    public int index;//viewpager的当前显示的item position
    /**
     * AttentionFragment applies index through setCurrentItem with no animation, to the pager
     * tagged with itemPosition.
     */
    public ShareViewPagerEvent(int itemPosition,int index){
        this.itemPosition=itemPosition;
        this.index=index;
    }
}
