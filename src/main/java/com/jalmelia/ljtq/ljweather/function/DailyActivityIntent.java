/*
 * Maps an integer action code to a navigation step: login or member center, a web page, settings,
 * the card list, the home pager, a members dialog, or an error toast. dialogStartActivity is the
 * only public entry point. Each private helper builds its own Intent or popup from the given
 * Context, and Global flags decide between variants.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;
import android.content.Intent;

import com.lxj.xpopup.XPopup;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.activity.MeSettingAcitivty;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.activity.MyCardListActivity;
import com.jalmelia.ljtq.ljweather.activity.WebActivity;
import com.jalmelia.ljtq.ljweather.dialog.BigComDialog;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.Random;

public class DailyActivityIntent {



    public static void dialogStartActivity(Context context, int value,String url,String title){

        // Codes 2 and 7 share the URL path. Code 8 and any unlisted code, including negatives,
        // fall through to the error toast, while 0 does nothing.
        switch (value){
            case 0:
                //不做处理
                break;
            case 1://打开会员中心或者登录页面
                openVip60(context);
                break;
            case 2:
            case 7:
            	//通用跳转  url 链接跳转
            	commonTo(context, url, title);

                break;
            case 3:
                settingSetting(context);
                break;
            case 4:
                settingCard(context,title);
                break;
            case 5:
                toHome();
                //同步匹配
                break;
            case 6:
                toMemberShowTips(context);//启动会员tips
                break;
            case 8:
            default:
                toShowDefaultError(context);
                break;
        }
    }

    private static void openVip60(Context context) {
        // A logged-in user goes to MemberActivity with the member-center title; everyone else is
        // sent to LoginActivity instead.
        if (Global.isLogin){
            Intent intent=new Intent(context, MemberActivity.class);
            intent.putExtra("title",context.getResources().getString(R.string.members_center));
            context.startActivity(intent);
            return;
        }
        Intent intent=new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
    private static void commonTo(Context context,String url,String title) {
    	Random random = new Random();
    	// The random value is appended as a stammp query parameter, with '&' when the URL already
    	// has '?': "p?a=1" becomes "p?a=1&stammp=42", and "p" becomes "p?stammp=42".
    	int stammp=random.nextInt();
    	Intent mIntent = new Intent(context, WebActivity.class);
    	mIntent.putExtra("web_url", (url+(url != null && url.contains("?") ? "&" : "?")+"stammp="+stammp));
    	mIntent.putExtra("show_tool", false);
    	mIntent.putExtra("title", title);
    	context.startActivity(mIntent);
    }
    private static void settingSetting(Context context) {
        Intent intent = new Intent(context, MeSettingAcitivty.class);
        context.startActivity(intent);
    }
    private static void settingCard(Context context,String title) {
        Intent intent=new Intent(context,MyCardListActivity.class);
        // The title extra always comes from the mycards string resource; the title argument is not
        // read.
        intent.putExtra("title",context.getString(R.string.mycards));
        context.startActivity(intent);
    }
    private static void toHome() {
        // Global.isStartToMatch is raised and the static IndexActivity pager is moved to index 2,
        // so that pager must already be created when this runs.
        Global.isStartToMatch = true;
        IndexActivity.viewpager.setCurrentItem(2);
    }
    private static void toMemberShowTips(Context context) {
        // Global.AppBigText picks BigComDialog over ComDialog; both get the same members_free text
        // and button label.
        if (Global.AppBigText){
            BigComDialog comDialog = new BigComDialog(context,context.getResources().getString(R.string.members_free),context.getResources().getString(R.string.members_free_button));
            new XPopup.Builder(context)
                    .asCustom(comDialog)
                    .show();
        }else {
            ComDialog comDialog = new ComDialog(context,context.getResources().getString(R.string.members_free),context.getResources().getString(R.string.members_free_button));
            new XPopup.Builder(context)
                    .asCustom(comDialog)
                    .show();
        }
    }
    private static void toShowDefaultError(Context context) {
        ShowToast.showTextShortToast(context,context.getString(R.string.error34));
    }
}
