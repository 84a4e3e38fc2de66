/*
 * Carries a tag or keyword string, plus a position, to the main screen.
 */
package com.jalmelia.ljtq.ljweather.content;

//用来向主界面返回一个要监听的选中标签
public class TagEvent {

    public int mCurrentPosition;//当前界面在第一个ViewPager里的位置

    public String content;//用来传递标签，或者关键词
    public TagEvent(String content){
        this.content=content;
    }
}
