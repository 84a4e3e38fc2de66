/*
 * Hosts a web login page and hands the resulting account back to the activity that started it.
 * onCreate reads the "web_url", "show_tool" and "title" extras, clears cookies, and loads the URL
 * with an implicit-grant token request appended. A WebViewClient watches each navigation for a
 * "login_success#" redirect and pulls the access_token out of it. That token feeds a "uinfo"
 * request, whose name and uk values come back to the caller under result code 10001 before the
 * activity closes.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.AppManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 自定义web界面
 * 加载网页的Activity
 */
public class WebActivityActivity extends Activity {
    private WebView webView;
    /**
     * Base address taken from the "web_url" extra; the cookie lookups use it as is, while loadUrl
     * appends the token query to it.
     */
    private String weburl = "";
    private ConstraintLayout mMyToolbar;
    private TextView toolbar_title;
    private ImageView toolbar_back;
    private boolean loadError = false;
    /**
     * Set from the "show_tool" extra, default true; initToolBar only uses it to make the toolbar
     * visible and never hides it.
     */
    private boolean isShowTool = true;

    /**
     * This overload runs only for the persistable-state variant of onCreate and works out which
     * process the activity is in before any WebView exists.
     */
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // On Android P and later a WebView data directory cannot be shared between processes, so a
        // non-main process gets its own suffix; setDataDirectorySuffix must run before any WebView
        // is created in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName =
                    getProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_webview);
        // initView must run before initToolBar, which uses mMyToolbar, and before setWebView,
        // which uses webView.
        initView();
        weburl = getIntent().getStringExtra("web_url");
        isShowTool = getIntent().getBooleanExtra("show_tool", true);
        initToolBar(getIntent().getStringExtra("title"));
        setWebView();
        //清理Cookie
        removeAllCookie();
        // response_type=token asks for the token in the redirect's URL fragment, and
        // redirect_uri=oob means no app callback address, which is why navigations are watched
        // instead.
        webView.loadUrl(weburl + "?response_type=token&client_id=YOUR_CLIENT_ID&redirect_uri=oob&scope=basic,netdisk&display=mobile&state=xxx");
        // This client replaces the plain one installed in setWebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String temp = "";
                String access_token = "";
                // For example "…login_success#expires_in=2592000&access_token=abc&scope=basic"
                // splits on "&" into three pieces; the one containing "access_token" splits on "="
                // into ["access_token", "abc"], so the token is "abc".
                if (url.contains("login_success#")) {
                    String[] strs = url.split("&");
                    for (int i = 0; i < strs.length; i++) {
                        temp = strs[i];
                        if (temp.contains("access_token")) {
                            String[] str_token = temp.split("=");
                            // If several pieces contain "access_token", the last one wins.
                            access_token = str_token[1];
                        }
                    }
                }
                if (!access_token.equals("")) {
                    getBaiduUserInformation(access_token);
                }
                // Returning false lets the WebView go on loading every URL itself, including the
                // redirect.
                return false;
            }
        });
    }


    /**
     * Sends the token with method=uinfo as a GET through CommentHttp; a successful, parsable reply
     * ends this activity with the account fields as its result.
     */
    private void getBaiduUserInformation(String access_token) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("method", "uinfo");
        CommentHttp.getInstance().get("https://pan.baidu.com/rest/2.0/xpan/nas", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString yields "" for a missing key, so a reply without these fields still
                    // returns a result, just with empty values.
                    String name = jsonObject.optString("baidu_name");
                    String baiduUk = jsonObject.optString("uk");
                    Intent intent = new Intent();
                    intent.putExtra("userId", name);
                    intent.putExtra("baiduUk", baiduUk);
                    // The caller tells this outcome apart from a plain back press by the result
                    // code 10001.
                    setResult(10001, intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String error) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Finds this process's name by matching its own pid against the running process list; it
     * returns null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void initToolBar(String title) {
        if (isShowTool) {
            mMyToolbar.setVisibility(View.VISIBLE);
        }
        toolbar_title = findViewById(R.id.login_toolbar_title);
        toolbar_back = findViewById(R.id.login_toolbar_back);
        // Prefixing "" turns a missing "title" extra into the text "null" and not a crash.
        toolbar_title.setText("" + title);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The large-text setting enlarges the title to 27 dip.
        if (Global.AppBigText) {
            toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27.0F);
        }
    }

    private void initView() {
        webView = findViewById(R.id.activity_webview_web);
        mMyToolbar = findViewById(R.id.mytoolbar);
    }

    /**
     * The session and all cookies are cleared and then synced to storage through
     * CookieSyncManager, so the clearing is persisted and not just held in memory.
     */
    private void removeAllCookie() {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        String oldCookie = cookieManager.getCookie(weburl);
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
        String newCookie = cookieManager.getCookie(weburl);
    }

    private void setWebView() {
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // A fixed text zoom of 100 stops the system font size from rescaling the page.
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
    }


    /**
     * On every resume, a null Global.IS_HAD_CACHE restarts the app from FirstActivity in a new
     * task and kills this process, which ends every activity in it.
     */
    public void onResume() {
        super.onResume();
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Turning off the transition keeps the restart from showing an animation before the
            // process dies.
            overridePendingTransition(0, 0);  //去除进入动画
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
