package com.jalmelia.ljtq.ljweather.factory;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

//用来缓存处于同一个ViewPager里的fragment
public class ShareFragmentFactory {

    public static final int TAB_NEWEST =0;//最新推荐
    public static final int TAB_ATTENTION =1;//关注的气象者

    //每个选项卡共用一个fragment
    private static Map<Integer, Fragment> mFragmentMap=new HashMap<>();

    //从缓存中获取对应的fragment
    public static Fragment creatFragment(int position){
        // A static map, so the cache is shared process-wide. With no entry, null is stored under
        // the position and returned; nothing here creates a fragment.
        Fragment fragment=mFragmentMap.get(position);
        if (fragment==null){
            mFragmentMap.put(position,fragment);
        }
        return fragment;
    }
}
