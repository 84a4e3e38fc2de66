/*
 * Turns a server error code into a message string and decides from that message whether a request
 * succeeded. httpCode reads ErrorCode from a JSON body, while httpCode318 and httpCodeNew take the
 * code as an int; isReasultSuccess, isReasultSuccess318 and isReasultSuccessNew each call the
 * matching mapper and count the text of R.string.none as success. Codes 1100 to 1103 also change
 * static state in Global and GlobalUser, the saved user token and the push binding, so a call has
 * effects beyond its return value. A null return, given for token codes while LOGIN_DIALOG_FLAG is
 * unset, reads as failure with no toast.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

/**
 * Only static methods. httpCode318 and httpCodeNew share one code table and the same side effects;
 * httpCode also maps 12001 to 12005, 13001 and 13002, and for codes 1100 to 1103 it also clears
 * the subscribe state of every city in Global.cities and GlobalUser.cities (for 1100 to 1102 only
 * once LOGIN_DIALOG_FLAG is set).
 */
public class HttpReasultCode {

    /**
     * Looks up a string resource. A null context gives the resource id as text instead of
     * throwing, so different resources still give different strings.
     */
    public static String getString(Context context, int code) {
        if (context == null) {

            return String.valueOf(code);
        }
        // With a context the id is resolved through its current resources, so the text follows the
        // active locale and configuration; an id with no matching resource throws.
        return context.getResources().getString(code);
    }

    //错误码内容
    public static String httpCode(Context context, String body, String url) {
        // fastjson's getIntValue gives 0 when ErrorCode is missing, so such a body falls into case
        // 0 and counts as success; a body that cannot be parsed as a JSON object throws here,
        // before any shared state is touched.
        int ss = JSON.parseObject(body).getIntValue("ErrorCode");
        String cm = getString(context, R.string.none);
        switch (ss) {
            // 0 is the only case that yields R.string.none, the text every checker compares
            // against to detect success.
            case 0:
                cm = getString(context, R.string.none);
                break;

            // Token codes: login, VIP and local-user flags are cleared before the branch, so both
            // paths below leave the user logged out.
            case 1100: //token 超时
            case 1101:
            case 1102:

                Global.isLogin = false;
                GlobalUser.isVip = false;
                Global.allowLocalUser = false;

                // Set on every token report; LOGIN_DIALOG_FLAG, which nothing in this class
                // clears, splits the first report from repeats.
                Global.LOGIN_EXPIRES_FLAG1 = true;
                // First report: set the flag, overwrite the saved token and return null, skipping
                // the subscription clearing and push unbinding done on repeats; isReasultSuccess
                // then returns false with no toast.
                if (!Global.LOGIN_DIALOG_FLAG) {
                    Global.LOGIN_DIALOG_FLAG = true;
                    SPUtil.encode("UserUserToken", "");
                    // Returning here skips both the break and the final return, so cm is never
                    // read on this path.
                    return null;
                } else {
                    // Repeat report: every city in both lists is unsubscribed, the push user
                    // unbound, and error33 returned, which isReasultSuccess toasts. E.g. two 1101
                    // bodies in a row give null, then error33.
                    for (int i = 0; i < Global.cities.size(); i++) {
                        Global.cities.get(i).setSubscribe(false);
                    }
                    for (int i = 0; i < GlobalUser.cities.size(); i++) {
                        GlobalUser.cities.get(i).setSubscribe(false);
                    }
                    // Unbinding runs after the city loops, so every subscribe flag is already
                    // false when PushFunction is called.
                    PushFunction.unbindPushUserName();
                    cm = getString(context, R.string.error33);
                }
                break;
            case 1103: //其他设备登录

                // Here LOGIN_DIALOG_FLAG guards only the token overwrite: subscriptions, push
                // binding and login flags are cleared on every 1103, and the returned error32 is
                // the one failure text isReasultSuccess and isReasultSuccessNew never toast.
                Global.LOGIN_EXPIRES_FLAG2 = true;
                if (!Global.LOGIN_DIALOG_FLAG) {
                    Global.LOGIN_DIALOG_FLAG = true;
                    SPUtil.encode("UserUserToken", "");
                }

                // Only httpCode unsubscribes cities for 1103; httpCode318 and httpCodeNew skip
                // these loops.
                for (int i = 0; i < Global.cities.size(); i++) {
                    Global.cities.get(i).setSubscribe(false);
                }
                for (int i = 0; i < GlobalUser.cities.size(); i++) {
                    GlobalUser.cities.get(i).setSubscribe(false);
                }
                PushFunction.unbindPushUserName();

                Global.isLogin = false;
                GlobalUser.isVip = false;
                Global.allowLocalUser = false;

                cm = getString(context, R.string.error32);

                break;
            // Only a message comes back for 1104; unlike 1100 to 1103, no shared state changes.
            case 1104: //未登录，当前操作要求登录--弹出登录框

                cm = getString(context, R.string.error06);

                break;

            // 1200, 1201 and 1400 all map to error48, so a caller that sees only the text cannot
            // tell them apart.
            case 1200:
            case 1201:

                cm = getString(context, R.string.error48);
                break;

            case 1400:

                cm = getString(context, R.string.error48);
                break;

            case 1401:                                                  //月票为0
                cm = getString(context, R.string.error10);
                break;

            case 1402:

                cm = getString(context, R.string.error49);              //打赏额度限制

                break;
            case 1403:                                                  //今日您已获得过赠送月票，明日再来吧
                cm = getString(context, R.string.error12);
                break;
            case 1404:
                cm = getString(context, R.string.error13);              //每日日限50个pdf文件
                break;
            case 1405:                                                //用户已经为vip
                cm = getString(context, R.string.error34);
                break;
            case 1406:                                                  //新用户没有月票
                cm = getString(context, R.string.error37);
                break;

            case 6102:
                cm = getString(context, R.string.error35);
                break;

            case 2100:
                cm = getString(context, R.string.error14);
                break;
            case 2101:
                cm = getString(context, R.string.error15);
                break;
            case 2102:
                cm = getString(context, R.string.error16);
                break;
            case 2103:
                cm = getString(context, R.string.error17);
                break;

            case 2104:
                cm = getString(context, R.string.error30);

                break;
            case 2200:
                cm = getString(context, R.string.error18);
                break;
            case 2201:
                cm = getString(context, R.string.error19);
                break;
            case 2202:
                cm = getString(context, R.string.error20);
                break;
            case 2203:
                cm = getString(context, R.string.error21);
                break;
            case 2205:
                cm = getString(context, R.string.error22);
                break;
            case 2206:
                cm = getString(context, R.string.error23);
                break;
            case 2207:
                cm = getString(context, R.string.error28);
                break;

            case 2210:
                cm = getString(context, R.string.error24);
                break;
            case 2211:
                cm = getString(context, R.string.error25);
                break;
            case 2212:
                cm = getString(context, R.string.error26);
                break;
            case 2213:
                cm = getString(context, R.string.error27);
                break;

            case 9001:

                cm = getString(context, R.string.error36);

                break;

            case 10001://已经绑定手机

                cm = getString(context, R.string.error38);

                break;

            case 11001://当前城市未开通收费

                cm = getString(context, R.string.error39);

                break;
            case 11002://未登录使用本地定位会员

                cm = getString(context, R.string.error40);

                break;
            case 12001://二维码版本过低

                cm = getString(context, R.string.error41);

                break;
            case 12002://参数有误

                cm = getString(context, R.string.error42);

                break;
            case 12003://参数有误

                cm = getString(context, R.string.error43);

                break;
            case 12004://unionid通过微信获取失败

                cm = getString(context, R.string.error44);

                break;
            case 12005://unionid通过微信获取失败

                cm = getString(context, R.string.error45);

                break;
            case 13001://短信重复点击

                cm = getString(context, R.string.error46);

                break;
            case 13002://短信服务商无法发送

                cm = getString(context, R.string.error47);

                break;

            case 4100://二维码 已过期

                cm = getString(context, R.string.error29);

                break;
            case 4101://新用户数量到达上限,不能领取

                cm = getString(context, R.string.error31);

                break;

            // Any unlisted code, e.g. 3000, logs the url and the whole body and returns
            // error_default, a failure text for the checkers.
            default:
                Log.e("bazzi", "接口错误 url= " + url + "\nJSON= " + body);
                cm = getString(context, R.string.error_default);
                break;
        }
        return cm;
    }

    //错误码内容
    public static String httpCode318(Context context, int errorCode, String url) {

        // Same mapping as httpCode for a code already parsed by the caller, except that 12001 to
        // 12005, 13001 and 13002 fall to the default, and neither 1100 to 1102 nor 1103 touches
        // city subscriptions.
        String cm = getString(context, R.string.none);
        switch (errorCode) {
            case 0:
                cm = getString(context, R.string.none);
                break;

            case 1100: //token 超时
            case 1101:
            case 1102:

                Global.isLogin = false;
                GlobalUser.isVip = false;
                Global.allowLocalUser = false;

                Global.LOGIN_EXPIRES_FLAG1 = true;
                // As in httpCode: with LOGIN_DIALOG_FLAG unset the flag is set, the token
                // overwritten and null returned; otherwise the push user is unbound and error33
                // returned.
                if (!Global.LOGIN_DIALOG_FLAG) {
                    Global.LOGIN_DIALOG_FLAG = true;
                    SPUtil.encode("UserUserToken", "");
                    return null;
                } else {
                    PushFunction.unbindPushUserName();
                    cm = getString(context, R.string.error33);
                }
                break;
            case 1103: //其他设备登录

                // Every 1103 unbinds push, logs out and returns error32; only the token overwrite
                // depends on LOGIN_DIALOG_FLAG.
                Global.LOGIN_EXPIRES_FLAG2 = true;
                if (!Global.LOGIN_DIALOG_FLAG) {
                    Global.LOGIN_DIALOG_FLAG = true;
                    SPUtil.encode("UserUserToken", "");
                }

                PushFunction.unbindPushUserName();

                Global.isLogin = false;
                GlobalUser.isVip = false;
                Global.allowLocalUser = false;
                PushFunction.unbindPushUserName();

                cm = getString(context, R.string.error32);

                break;
            case 1104: //未登录，当前操作要求登录--弹出登录框

                cm = getString(context, R.string.error06);

                break;

            case 1200:
            case 1201:

                cm = getString(context, R.string.error48);
                break;

            case 1400:

                cm = getString(context, R.string.error48);
                break;

            case 1401:                                                  //月票为0
                cm = getString(context, R.string.error10);
                break;

            case 1402:

                cm = getString(context, R.string.error49);              //打赏额度限制

                break;
            case 1403:                                                  //今日您已获得过赠送月票，明日再来吧
                cm = getString(context, R.string.error12);
                break;
            case 1404:
                cm = getString(context, R.string.error13);              //每日日限50个pdf文件
                break;
            case 1405:                                                //用户已经为vip
                cm = getString(context, R.string.error34);
                break;
            case 1406:                                                  //新用户没有月票
                cm = getString(context, R.string.error37);
                break;

            case 6102:
                cm = getString(context, R.string.error35);
                break;

            case 2100:
                cm = getString(context, R.string.error14);
                break;
            case 2101:
                cm = getString(context, R.string.error15);
                break;
            case 2102:
                cm = getString(context, R.string.error16);
                break;
            case 2103:
                cm = getString(context, R.string.error17);
                break;

            case 2104:
                cm = getString(context, R.string.error30);

                break;
            case 2200:
                cm = getString(context, R.string.error18);
                break;
            case 2201:
                cm = getString(context, R.string.error19);
                break;
            case 2202:
                cm = getString(context, R.string.error20);
                break;
            case 2203:
                cm = getString(context, R.string.error21);
                break;
            case 2205:
                cm = getString(context, R.string.error22);
                break;
            case 2206:
                cm = getString(context, R.string.error23);
                break;
            case 2207:
                cm = getString(context, R.string.error28);
                break;

            case 2210:
                cm = getString(context, R.string.error24);
                break;
            case 2211:
                cm = getString(context, R.string.error25);
                break;
            case 2212:
                cm = getString(context, R.string.error26);
                break;
            case 2213:
                cm = getString(context, R.string.error27);
                break;

            case 9001:

                cm = getString(context, R.string.error36);

                break;

            case 10001://已经绑定手机

                cm = getString(context, R.string.error38);

                break;

            case 4100://二维码 已过期

                cm = getString(context, R.string.error29);

                break;
            case 4101://新用户数量到达上限,不能领取

                cm = getString(context, R.string.error31);

                break;
            case 11001://当前城市未开通收费

                cm = getString(context, R.string.error39);

                break;
            case 11002://未登录使用本地定位会员

                cm = getString(context, R.string.error40);

                break;
            default:
                // Only the url and numeric code are logged, since this method never sees the body.
                Log.e("bazzi", "接口错误 url= " + url + "\nerrcode= " + errorCode);
                cm = getString(context, R.string.error_default);
                break;
        }
        return cm;
    }

    //错误码内容
    public static String httpCodeNew(Context context, int errorCode, String url) {
        // Same table, side effects and default logging as httpCode318; the two differ only through
        // their callers, since isReasultSuccessNew toasts failures and isReasultSuccess318 does
        // not.
        String cm = getString(context, R.string.none);
        switch (errorCode) {
            case 0:
                cm = getString(context, R.string.none);
                break;

            case 1100: //token 超时
            case 1101:
            case 1102:

                Global.isLogin = false;
                GlobalUser.isVip = false;
                Global.allowLocalUser = false;

                Global.LOGIN_EXPIRES_FLAG1 = true;
                if (!Global.LOGIN_DIALOG_FLAG) {
                    Global.LOGIN_DIALOG_FLAG = true;
                    SPUtil.encode("UserUserToken", "");
                    return null;
                } else {
                    PushFunction.unbindPushUserName();
                    cm = getString(context, R.string.error33);
                }
                break;
            case 1103: //其他设备登录

                Global.LOGIN_EXPIRES_FLAG2 = true;
                if (!Global.LOGIN_DIALOG_FLAG) {
                    Global.LOGIN_DIALOG_FLAG = true;
                    SPUtil.encode("UserUserToken", "");
                }

                PushFunction.unbindPushUserName();

                Global.isLogin = false;
                GlobalUser.isVip = false;
                Global.allowLocalUser = false;

                PushFunction.unbindPushUserName();

                cm = getString(context, R.string.error32);

                break;
            case 1104: //未登录，当前操作要求登录--弹出登录框

                cm = getString(context, R.string.error06);

                break;

            case 1200:
            case 1201:
                cm = getString(context, R.string.error48);
                break;
            case 1400:
                cm = getString(context, R.string.error48);
                break;

            case 1401:                                                  //月票为0
                cm = getString(context, R.string.error10);
                break;

            case 1402:
                cm = getString(context, R.string.error49);              //打赏额度限制
                break;
            case 1403:                                                  //今日您已获得过赠送月票，明日再来吧
                cm = getString(context, R.string.error12);
                break;
            case 1404:
                cm = getString(context, R.string.error13);              //每日日限50个pdf文件
                break;
            case 1405:                                                //用户已经为vip
                cm = getString(context, R.string.error34);
                break;
            case 1406:                                                  //新用户没有月票
                cm = getString(context, R.string.error37);
                break;

            case 6102:
                cm = getString(context, R.string.error35);
                break;

            case 2100:
                cm = getString(context, R.string.error14);
                break;
            case 2101:
                cm = getString(context, R.string.error15);
                break;
            case 2102:
                cm = getString(context, R.string.error16);
                break;
            case 2103:
                cm = getString(context, R.string.error17);
                break;

            case 2104:
                cm = getString(context, R.string.error30);

                break;
            case 2200:
                cm = getString(context, R.string.error18);
                break;
            case 2201:
                cm = getString(context, R.string.error19);
                break;
            case 2202:
                cm = getString(context, R.string.error20);
                break;
            case 2203:
                cm = getString(context, R.string.error21);
                break;
            case 2205:
                cm = getString(context, R.string.error22);
                break;
            case 2206:
                cm = getString(context, R.string.error23);
                break;
            case 2207:
                cm = getString(context, R.string.error28);
                break;

            case 2210:
                cm = getString(context, R.string.error24);
                break;
            case 2211:
                cm = getString(context, R.string.error25);
                break;
            case 2212:
                cm = getString(context, R.string.error26);
                break;
            case 2213:
                cm = getString(context, R.string.error27);
                break;

            case 9001:
                cm = getString(context, R.string.error36);
                break;

            case 10001://已经绑定手机
                cm = getString(context, R.string.error38);
                break;

            case 4100://二维码 已过期
                cm = getString(context, R.string.error29);
                break;
            case 4101://新用户数量到达上限,不能领取
                cm = getString(context, R.string.error31);
                break;
            case 11001://当前城市未开通收费
                cm = getString(context, R.string.error39);
                break;
            case 11002://未登录使用本地定位会员
                cm = getString(context, R.string.error40);
                break;
            default:
                Log.e("bazzi", "接口错误 url= " + url + "\nerrcode= " + errorCode);
                cm = getString(context, R.string.error_default);
                break;
        }
        return cm;
    }


    //判断请求是否成功;失败时提示错误
    public static boolean isReasultSuccess(Context context, String body, String url) {
        // httpCode has already applied any login, token or push changes by the time its result is
        // checked here.
        String one = httpCode(context, body, url);
        // null comes only from a token code with LOGIN_DIALOG_FLAG unset; it counts as failure and
        // nothing is toasted.
        if (one == null) {
            return false;
        }
        // Success is judged by text, not by code: the message must equal the text of
        // R.string.none. With a null context both sides are the id as a string, so the comparison
        // still holds.
        String two = getString(context, R.string.none);
        // E.g. {"ErrorCode":1401} gives error10's text, which is toasted before false is returned;
        // {"ErrorCode":0} returns true.
        if (one.equals(two)) {
            return true;
        } else {
            // error32 (another-device login) fails silently; every other failure text is toasted
            // when there is a context to show it in.
            if (context != null && !one.equals(getString(context, R.string.error32))) {
                ShowToast.showTextShortToast(context, one);
            }

            // Reached for every non-success text, whether or not it was toasted.
            return false;
        }
    }

    //判断请求是否成功
    public static boolean isReasultSuccess318(Context context, int errorCode, String url) {
        // Uses httpCode318, so the same login side effects apply, but no failure is ever toasted;
        // the caller gets only the boolean.
        String one = httpCode318(context, errorCode, url);
        if (one == null) {
            return false;
        }
        String two = getString(context, R.string.none);
        if (one.equals(two)) {
            return true;
        } else {
            // Every non-success text, including 1103's error32, returns false here with no message
            // shown.
            return false;
        }
    }

    //判断请求是否成功;失败时提示错误
    public static boolean isReasultSuccessNew(Context context, int errorCode, String url) {
        // Same flow as isReasultSuccess, but for an int code mapped by httpCodeNew.
        String one = httpCodeNew(context, errorCode, url);
        if (one == null) {
            return false;
        }
        String two = getString(context, R.string.none);
        if (one.equals(two)) {
            return true;
        } else {
            // Toast rule as in isReasultSuccess: skipped when the context is null or the message
            // is error32.
            if (context != null && !one.equals(getString(context, R.string.error32))) {
                ShowToast.showTextShortToast(context, one);
            }
            return false;
        }
    }
}
