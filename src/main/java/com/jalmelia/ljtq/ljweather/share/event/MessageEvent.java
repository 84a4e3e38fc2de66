/*
 * Event carrying two picture positions, a starting one and a current one, as public ints.
 */
package com.jalmelia.ljtq.ljweather.share.event;

public class MessageEvent {
    public int mStartPosition;//图片初始位置
    public int mCurrentPosition;//图片当前位置
    public MessageEvent( int mStartPosition, int mCurrentPosition){
        this.mStartPosition=mStartPosition;
        this.mCurrentPosition=mCurrentPosition;
    }
}
