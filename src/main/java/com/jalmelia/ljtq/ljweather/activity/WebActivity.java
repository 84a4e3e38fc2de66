/*
 * Shows a web page taken from the "web_url" extra in a WebView, with a vip flag appended according
 * to GlobalUser.isVip, behind a loading popup. Several JavaScript bridges are registered ("test",
 * "test1", "getSeat", "partakeSakura", plus JsSupport as "android"). They let the page ask the app
 * to pass the location back, to close this screen, or to open the camera-stand details or publish
 * screens for a result. The loading popup is dismissed by whichever comes first: onPageFinished, a
 * main-frame or SSL error, or DelayLoading's two-second timer. Each of these can also show a
 * newbie guide when "showhelp" is set. Errors set loadError and show a panel whose reload button
 * clears the flag and loads the same URL again.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.map.MapPublishActivity;
import com.jalmelia.ljtq.ljweather.share.CameraStandDetailsActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.JsSupport;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;

import java.util.List;

public class WebActivity extends Activity {

    private ImageView toolbar_back;
    private TextView toolbar_title;

    /**
     * Interrupted in onDestroy so a pending timer does not touch the popup after the screen is
     * gone.
     */
    private Thread LodingThread;//loading的线程，如果网络等待时间过长，就关闭loading
    private BasePopupView mLoadingView;
    private JsSupport jsSupport;

    private String weburl="";

    WebView webView;

    private ConstraintLayout mMyToolbar;

    private boolean show_help;
    /**
     * Set by showError and cleared by the reload button; while true, onPageFinished leaves the
     * loading and error state as they are.
     */
    private boolean loadError=false;
    private boolean isShowTool = true;

    private LinearLayout NoDataError;
    private TextView ReloadButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!getPackageName().equals(processName)) {
                //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Finds the current process name by matching this pid against the running app processes.
     * Returns null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfo = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo1 : processInfo) {
            if (processInfo1.pid == android.os.Process.myPid()) {
                return processInfo1.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_webview);
        initView();
        weburl = getIntent().getStringExtra("web_url");
        isShowTool = getIntent().getBooleanExtra("show_tool",true);
        initToolBar(getIntent().getStringExtra("title"));


        // Adds the vip parameter with "&", so it expects the URL to already have a query string:
        // "page?id=1" becomes "page?id=1&vip=1" for a vip user.
        if (GlobalUser.isVip){
            weburl = weburl+"&vip=1";
        }else
        {
            weburl = weburl+"&vip=0";
        }

        Log.e("devlog","weburl="+weburl);

        show_help = getIntent().getBooleanExtra("showhelp", false);

        // The popup is shown before loading starts; onPageFinished, showError or DelayLoading
        // later dismisses it.
        mLoadingView = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        mLoadingView.show();

        DelayLoading();

        // All JavaScript bridges and WebView settings are set up only inside this branch.
        if (!weburl.equals("")){
            //支持js
            Log.e("weburl",weburl);
            webView.loadUrl(weburl);
            webView.getSettings().setJavaScriptEnabled(true);
            setWebView();
            connectWebJs();

            //获取定位信息
            String lat = getIntent().getStringExtra("lat");
            String lng = getIntent().getStringExtra("lng");
            webView.addJavascriptInterface(new Object()
            {
                @JavascriptInterface
                public void Dingwei(){
                    //用runOnUiThread turn to ui  thread .
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //调用JS中的 用以设置定位
                            webView.evaluateJavascript("javascript:Dingwei("+lat+","+lng+")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    });
                }
            }, "test");

            //页面通知返回时关闭当前页
            webView.addJavascriptInterface(new Object()
            {
                @JavascriptInterface
                public void back_parent(){
                    //用runOnUiThread turn to ui  thread .
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page's own back_parent runs first, and the activity finishes
                            // only when its return value arrives.
                            webView.evaluateJavascript("javascript:back_parent()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String  value) {
                                    finish();
                                }
                            });
                        }
                    });
                }
            }, "test1");

            //获取机位信息并打开机位详情
            webView.addJavascriptInterface(new Object()
            {
                @JavascriptInterface
                public void GetSeatKeyAnd(){
                    //用runOnUiThread turn to ui  thread .
                    runOnUiThread(() -> {
                        webView.evaluateJavascript("javascript:GetSeatKeyAnd()", result -> {
                            Log.e("js",result);

                            // Returns early when QuickClickUtils reports a repeat call within the
                            // 2000 ms window, so repeated calls do not open the details screen
                            // several times.
                            if (QuickClickUtils.isFastDoubleClick(2000L))
                                return;
                            // result is the JSON text returned by the page function; its SeatID
                            // field is passed on under the extra name "SeatType".
                            String SeatID   =  JSON.parseObject(result).getString("SeatID");
                            Intent intent = new Intent(WebActivity.this, CameraStandDetailsActivity.class);
                            intent.putExtra("SeatType",SeatID);
                            startActivityForResult(intent, 0);

                        });
                    });
                }
            }, "getSeat");

            //打开发布页
            webView.addJavascriptInterface(new Object()
            {
                @JavascriptInterface
                public void GetAndroidSakura(){
                    //用runOnUiThread turn to ui  thread .

                    runOnUiThread(() -> {
                        webView.evaluateJavascript("javascript:GetAndroidSakura()", result -> {
                            Log.e("js",result);

                            if (QuickClickUtils.isFastDoubleClick(2000L))
                                return;

                            // The page's SeatType and TagType, the "camera_stand" mode and the
                            // current Global.NowLatLng coordinates are passed to the publish
                            // screen.
                            String SeatID   =  JSON.parseObject(result).getString("SeatType");
                            String TagType   =  JSON.parseObject(result).getString("TagType");

                            Intent intent = new Intent(WebActivity.this, MapPublishActivity.class);
                            intent.putExtra("add_switchui","camera_stand");
                            intent.putExtra("SeatType",SeatID);
                            intent.putExtra("TagType",TagType);

                            intent.putExtra("latitude", Global.NowLatLng.latitude);
                            intent.putExtra("longitude", Global.NowLatLng.longitude);
                            startActivityForResult(intent, 0);
                        });
                    });
                }
            }, "partakeSakura");

        }

        // Set after setWebView, so this client replaces the plain WebViewClient installed there;
        // reversing the order would drop the popup dismissal and error handling.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadError){
                    mLoadingView.dismiss();
                    if (show_help) {
                        String showhelp_type = getIntent().getStringExtra("showhelp_type");
                        // The guide is keyed by the "showhelp_type" extra, with a show count of 1
                        // and alwaysShow false.
                        NewbieGuide.with(WebActivity.this)
                                .setLabel(showhelp_type) //此处通过设立tag的方式方便需要记录引导状态的时候
                                .setShowCounts(1)
                                .alwaysShow(false)
                                .addGuidePage(GuidePage.newInstance()//引导层布局
                                        .setEverywhereCancelable(true)
                                        .setLayoutRes(R.layout.zhaowanxia_help5, R.id.zwx_help))
                                .show();
                    }
                    NoDataError.setVisibility(View.GONE);
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document show the error panel; failed images or
                // scripts are ignored.
                if (request.isForMainFrame()) {
                    showError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the load, and the page is then treated like any
                // other load error.
                super.onReceivedSslError(view, handler, error);
                showError();
            }
        });

        // Returning true consumes long presses, so the WebView's default text-selection menu does
        // not open.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // The toolbar is made visible when "show_tool" is true, which is the default; otherwise it
        // keeps the visibility set in the layout.
        if (isShowTool){
            mMyToolbar.setVisibility(View.VISIBLE);
        }

        ReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadError has to be cleared before reloading so that onPageFinished can dismiss
                // loading and hide the panel again.
                loadError = false;
                webView.loadUrl(weburl);
                NoDataError.setVisibility(View.GONE);
            }
        });

    }

    //当延迟了一段时间后，就关闭loading并且放行WebView
    private void DelayLoading(){
        // After sleeping 2000 ms, dismisses the loading popup on the UI thread (and may show the
        // guide) whether or not the page has finished. If the thread is interrupted during the
        // sleep, the InterruptedException skips that UI work.
        LodingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingView.dismiss();
                            if (show_help) {
                                String showhelp_type = getIntent().getStringExtra("showhelp_type");
                                NewbieGuide.with(WebActivity.this)
                                        .setLabel(showhelp_type) //此处通过设立tag的方式方便需要记录引导状态的时候
                                        .setShowCounts(1)
                                        .alwaysShow(false)
                                        .addGuidePage(GuidePage.newInstance()//引导层布局
                                                .setEverywhereCancelable(true)
                                                .setLayoutRes(R.layout.zhaowanxia_help5, R.id.zwx_help))
                                        .show();
                            }
                        }
                    });
                    LodingThread.interrupt();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        LodingThread.start();
    }

    private void connectWebJs() {
        // JsSupport is exposed to page scripts under the name "android".
        jsSupport=new JsSupport(this,webView);
        webView.addJavascriptInterface(jsSupport, "android");
    }

    /**
     * Sets the toolbar title from the given text (null shows as "null") and makes the back arrow
     * finish the activity.
     */
    private void initToolBar(String title){
        toolbar_title = findViewById(R.id.login_toolbar_title);
        toolbar_back = findViewById(R.id.login_toolbar_back);
        toolbar_title.setText(title+"");
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (Global.AppBigText){
            toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        }
    }

    private void initView() {
        webView = findViewById(R.id.activity_webview_web);
        NoDataError = findViewById(R.id.fragment_map_nodata);
        ReloadButton = findViewById(R.id.nodata_reload);
        mMyToolbar= findViewById(R.id.mytoolbar);
    }

    /**
     * Text zoom is fixed at 100 so system font scaling does not resize page text; DOM storage lets
     * page scripts use localStorage.
     */
    private void setWebView() {
        webView.setWebViewClient(new WebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setTextZoom(100);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Dismisses loading, may show the guide, shows the reload panel, and sets loadError so that
     * the failed page's later onPageFinished does not hide the panel.
     */
    private void showError() {
        mLoadingView.dismiss();
        if (show_help) {
            String showhelp_type = getIntent().getStringExtra("showhelp_type");
            NewbieGuide.with(WebActivity.this)
                    .setLabel(showhelp_type) //此处通过设立tag的方式方便需要记录引导状态的时候
                    .setShowCounts(1)
                    .alwaysShow(false)
                    .addGuidePage(GuidePage.newInstance()//引导层布局
                            .setEverywhereCancelable(true)
                            .setLayoutRes(R.layout.zhaowanxia_help5, R.id.zwx_help))
                    .show();
        }
        NoDataError.setVisibility(View.VISIBLE);
        loadError = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 10002, 700101 and 10001 from the opened screens each close this page too;
        // any other code keeps it open.
        if (resultCode== 10002){
            finish();
        }else if (resultCode==700101){
            finish();
        }else if (resultCode==10001){
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending DelayLoading timer so it does not dismiss the popup or show the guide
        // after the activity is destroyed.
        if (LodingThread!=null)
            LodingThread.interrupt();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
