/*
 * Sends a periodic token heartbeat. startTheard launches an endless background thread that sleeps
 * TIME_MINUTER (300000 ms, five minutes) before each round, so the first beat comes five minutes
 * after start. Each round reads the saved token, and when it is not empty sendHeart posts it as a
 * header together with the stored device id.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class HeartNetUser {
    //5分钟一次
    public static final int TIME_MINUTER=300000;
    /**
     * 推送用户心跳
     */
    private static void sendHeart(final Context context,String token){
        String uuid= SPUtil.decodeString("ANDROIDIDANDROIDID");
        Map<String,String> headers =new HashMap<>();
        headers.put("Token",token);
        Map<String,String> params =new HashMap<>();
        params.put("Device",uuid);//uuid
        CommentHttp.getInstance().postAndHeader("https://api.appservice.example/TokenVerification/Token", params, headers, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Global.LOGIN_DIALOG_FLAG=false;//设置值为false
                // The flag is cleared before HttpReasultCode checks the result, and the check's
                // return value is ignored here.
                HttpReasultCode.isReasultSuccess(context,result,"https://api.appservice.example/TokenVerification/Token");

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    public static void startTheard(final Context context){
        // Each call starts another thread. An interrupt only prints its stack trace, and the loop
        // goes on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true){
                    try {
                        Thread.sleep(TIME_MINUTER);
                        String token = SPUtil.decodeString("UserUserToken");
                        if(!token.equals("")) {
                            sendHeart(context,token);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
