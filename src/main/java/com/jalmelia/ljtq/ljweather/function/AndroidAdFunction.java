/*
 * Starts AdActivity with an ad key, preferring one not yet marked for today. Per-day state lives
 * in SPUtil under keys built from "AppAd", today's yyyy-MM-dd date and the ad index. On a new day
 * every entry of AndroidAds is written under today's keys; later calls collect stored values that
 * are not the marker "看过了". today is fixed when the instance is built.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.app.Activity;
import android.content.Intent;

import com.jalmelia.ljtq.ljweather.activity.AdActivity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class AndroidAdFunction {
    /**
     * An ad's position in this array forms the index part of its SPUtil key.
     */
    public static String[] AndroidAds = {
            "ad_01"
    };
    private ArrayList<String> keys = new ArrayList<>();
    private Activity activity;

    private String today;

    //构造函数
    public AndroidAdFunction(Activity activity) {
        this.activity = activity;
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        today = simpleDateFormat.format(date);
    }

    //获取今天还没看过的广告
    private void getAdKey() {
        // Cleared first so repeated calls do not accumulate keys.
        keys.clear();
        //从SP中获得对应的键值对
        if (isNewday()) {
            initAdString();
        } else {
            for (int i = 0; i < AndroidAds.length; i++) {
                String res = SPUtil.decodeString("AppAd" + today + "ad" + i);
                if (!res.equals("看过了")) {
                    keys.add(res);
                }
            }
        }
    }

    private void initAdString() {
        //首先将字符串全部输入进去
        for (int i = 0; i < AndroidAds.length; i++) {
            SPUtil.encode("AppAd" + today + "ad" + i, AndroidAds[i]);
            keys.add(AndroidAds[i]);
        }
    }

    //是否是新的一天
    private boolean isNewday() {
        //是不是今天第一次运行程序
        boolean todayFirst = true;
        for (int i = 0; i < AndroidAds.length; i++) {
            // Today counts as new when the stored value for today's index-0 key is empty.
            String ress = SPUtil.decodeString("AppAd" + today + "ad" + 0);
            if (!ress.equals("")) {
                todayFirst = false;
                break;
            }
        }
        return todayFirst;
    }

    //启动开屏广告页面
    public void showSplashAdOhter(boolean isOrder) {
        //首先更新一下，此时应该有的keys数组。
        getAdKey();
        String res;
        Intent intent;
        //keys为空的时候随机用一个，这个时候不再记录
        if (keys.size() == 0) {
            Random rand = new Random();
            res = AndroidAds[rand.nextInt(AndroidAds.length)];
        } else {
            res = keys.get(0);
        }
        // Both branches build the same intent: the ad key as ad_type, isOrder as ad_startto, and
        // type 1.
        switch (res) {
            case "ad_01": {
                intent = new Intent(activity, AdActivity.class);
                intent.putExtra("ad_type", res);
                intent.putExtra("ad_startto", isOrder);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
            }
            break;
            default: {
                intent = new Intent(activity, AdActivity.class);
                intent.putExtra("ad_type", res);
                intent.putExtra("ad_startto", isOrder);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
            }
        }
    }
}
