package com.jalmelia.ljtq.ljweather.factory;

import androidx.fragment.app.Fragment;

import com.jalmelia.ljtq.ljweather.share.fragment.AttentionFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.NewestFragment;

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
        // A static map, so the cache is shared process-wide. With no entry, the tab's fragment is
        // created and stored under the position.
        Fragment fragment=mFragmentMap.get(position);
        if (fragment==null){
            if (position==TAB_NEWEST){
                fragment=new NewestFragment();
            }else if (position==TAB_ATTENTION){
                fragment=new AttentionFragment();
            }
            mFragmentMap.put(position,fragment);
        }
        return fragment;
    }
}
