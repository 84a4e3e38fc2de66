/*
 * Helper for launching screens: payShopSendMsg opens ActivitySendUserMsg with the given shop id
 * under the "shopid" extra, and showActivityCard has an empty body.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;
import android.content.Intent;

import com.jalmelia.ljtq.ljweather.activity.ActivitySendUserMsg;

public class DailyActivityFunction {




    //商户发短信
    public static void payShopSendMsg(Context context,String shopid){
        Intent intent = new Intent(context,ActivitySendUserMsg.class);
        intent.putExtra("shopid",shopid);
        context.startActivity(intent);
    }


    public static void showActivityCard(){


    }

}
