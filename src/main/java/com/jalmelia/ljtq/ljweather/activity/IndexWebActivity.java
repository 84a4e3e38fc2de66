/*
 * Shows a web page named by the "web_url" extra in a WebView, adds a vip flag to its query, and
 * exposes JavaScript bridge objects the page can call to start native screens. onCreate shows a
 * loading popup and starts a two-second timer, then loads the page, applies the WebView settings
 * and registers the bridges. The popup is dismissed by whichever comes first: a finished page, a
 * load error, or the timer. The loadError flag is shared between showError, the reload button and
 * onPageFinished, and it decides whether the error panel stays up. Child screens are started for a
 * result, and certain result codes close this screen as well.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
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

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.map.MapPublishActivity;
import com.jalmelia.ljtq.ljweather.share.CameraStandDetailsActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.JsSupport;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;

public class IndexWebActivity extends Activity {

    WebView webView;            //加载网页的控件
    private LinearLayout NoDataError;    //网络错误
    private TextView ReloadButton;        //重新加载

    private JsSupport jsSupport;        //js交互类

    private ImageView toolbar_back;
    private TextView toolbar_title;
    private boolean show_help;
    private String weburl = "";
    private BasePopupView mLoadingView;
    private Thread LodingThread;
    private boolean loadError = false;
    private boolean isShowTool=true;
    private ConstraintLayout mMyToolbar;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            // The suffix is set only when running in a process whose name differs from the package
            // name; the default process keeps the standard WebView data directory.
            if (!getPackageName().equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.view.WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // On API 28 and later, the page may lay out under a notch on the short edges.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
            attributes.layoutInDisplayCutoutMode =
                    android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(attributes);

        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_index_webview);

        initView();

        weburl = getIntent().getStringExtra("web_url");
        // The toolbar is shown unless the caller passes show_tool as false.
        isShowTool=getIntent().getBooleanExtra("show_tool",true);
        initToolBar(getIntent().getStringExtra("title"));

        // The flag is appended with "&", so it extends an existing query: a URL ending in "?id=3"
        // becomes "?id=3&vip=1" for a VIP user.
        if (GlobalUser.isVip) {
            weburl = weburl + "&vip=1";
        } else {
            weburl = weburl + "&vip=0";
        }

        Log.e("bazzi", "weburl=" + weburl);
        show_help = getIntent().getBooleanExtra("showhelp", false);
        mLoadingView = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        // The popup is shown before loading starts; DelayLoading dismisses it after two seconds
        // even if the page is still loading.
        mLoadingView.show();
        DelayLoading();
        if (!weburl.equals("")) {
            Log.e("weburl", weburl);
            //加载需要显示的网页
            webView.loadUrl(weburl);
            //启用支持javascript
            webView.getSettings().setJavaScriptEnabled(true);
            // setWebView installs a plain WebViewClient, which the client with error handling set
            // further down replaces, because a WebView keeps only the last client set.
            setWebView();
            connectWebJs();
            String lat = getIntent().getStringExtra("lat");
            String lng = getIntent().getStringExtra("lng");
            // Each object is exposed to the page under the given name, for example
            // window.test.Dingwei(). Methods marked @JavascriptInterface run on a WebView
            // background thread, so each one posts to the UI thread before touching the WebView or
            // starting an activity.
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void Dingwei() {
                    // lat and lng are inserted as raw text, so the extras "31.2" and "121.5"
                    // produce the call javascript:Dingwei(31.2,121.5) back into the page.
                    runOnUiThread(() -> webView.evaluateJavascript("javascript:Dingwei(" + lat + "," + lng + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    }));
                }
            }, "test");
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void back_parent() {
                    runOnUiThread(() -> webView.evaluateJavascript("javascript:back_parent()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // finish runs only after the page's back_parent script has returned
                            // its value, so the page's own handling completes before the screen
                            // closes.
                            finish();
                        }
                    }));

                }
            }, "test1");

            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void GetSeatKeyAnd() {
                    // The page's return value is parsed as JSON and its SeatID field is forwarded
                    // under the key "SeatType"; the step is skipped when
                    // QuickClickUtils.isFastDoubleClick(2000) reports true.
                    runOnUiThread(() -> webView.evaluateJavascript("javascript:GetSeatKeyAnd()", value -> {
                        Log.e("js", value);
                        if (QuickClickUtils.isFastDoubleClick(2000)) {
                            return;
                        }
                        String seatType = JSON.parseObject(value).getString("SeatID");
                        Intent intent = new Intent(IndexWebActivity.this, CameraStandDetailsActivity.class);
                        intent.putExtra("SeatType", seatType);
                        startActivityForResult(intent, 0);
                    }));

                }
            }, "getSeat");
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void playVideo() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This bridge ignores page data and always opens the help video screen
                            // with a fixed video address.
                            Intent intent = new Intent(IndexWebActivity.this, HelpVideoActivity.class);
                            intent.putExtra("Video_Url", "https://video.baichuan.tech/sv/2ec1fd1d-18ec1f12580/2ec1fd1d-18ec1f12580.mp4");
                            startActivity(intent);
                        }
                    });
                }
            }, "getVideo");

            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void GetAndroidSakura() {
                    runOnUiThread(() -> webView.evaluateJavascript("javascript:GetAndroidSakura()", value -> {
                        Log.e("js", value);
                        if (QuickClickUtils.isFastDoubleClick(2000)) {
                            return;
                        }
                        // SeatType and TagType come from the page's JSON; the current position
                        // from Global.NowLatLng and the mode "camera_stand" are added for the
                        // publish screen.
                        String seatType = JSON.parseObject(value).getString("SeatType");
                        String tagType = JSON.parseObject(value).getString("TagType");
                        Intent intent = new Intent(IndexWebActivity.this, MapPublishActivity.class);
                        intent.putExtra("add_switchui", "camera_stand");
                        intent.putExtra("SeatType", seatType);
                        intent.putExtra("TagType", tagType);
                        intent.putExtra("latitude", Global.NowLatLng.latitude);
                        intent.putExtra("longitude", Global.NowLatLng.longitude);
                        startActivityForResult(intent, 0);
                    }));
                }
            }, "partakeSakura");
        }
        //页面加载完成与SSL出错时的处理
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // onPageFinished also fires after a failed load, so the loadError check keeps the
                // error panel visible in that case.
                if (!loadError) {
                    mLoadingView.dismiss();
                    if (show_help) {
                        // The same one-time help overlay, keyed by the "showhelp_type" extra, is
                        // requested from all three completion paths: here, in the timer and in
                        // showError.
                        String showhelp_type = getIntent().getStringExtra("showhelp_type");
                        com.app.hubert.guide.NewbieGuide.with(IndexWebActivity.this)
                                .setLabel(showhelp_type)
                                .setShowCounts(1)
                                .alwaysShow(false)
                                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                                        .setEverywhereCancelable(true).setLayoutRes(R.layout.zhaowanxia_help5, R.id.zwx_help)
                                ).show();
                    }
                    NoDataError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main page shows the error panel; failed images or scripts
                // are ignored.
                if (request.isForMainFrame()) {
                    showError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses do not set loadError or show the error panel.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient implementation cancels the request, so an SSL error
                // always ends in the error panel.
                super.onReceivedSslError(view, handler, error);
                showError();
            }
        });
        //禁用WebView长按弹出菜单
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView shows no selection or
                // context menu.
                return true;
            }
        });
        if(isShowTool){
            mMyToolbar.setVisibility(View.VISIBLE);
        }
        ReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag before reloading lets the next onPageFinished hide the panel
                // if the reload succeeds.
                loadError = false;
                webView.loadUrl(weburl);
                NoDataError.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A background thread sleeps 2000 ms and then posts the popup dismissal and help overlay to
     * the UI thread. Interrupting it during the sleep, as onDestroy does, throws
     * InterruptedException, so nothing is posted.
     */
    private void DelayLoading() {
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
                                com.app.hubert.guide.NewbieGuide.with(IndexWebActivity.this)
                                        .setLabel(showhelp_type)
                                        .setShowCounts(1)
                                        .alwaysShow(false)
                                        .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                                                .setEverywhereCancelable(true).setLayoutRes(R.layout.zhaowanxia_help5, R.id.zwx_help)
                                        ).show();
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

    /**
     * 连接js类和webview
     */
    private void connectWebJs() {
        jsSupport = new JsSupport(this, webView);
        webView.addJavascriptInterface(jsSupport, "android");
    }

    /**
     * Searches the running processes for the one whose pid matches this process. Returns null when
     * the context is null or no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void initToolBar(String title) {
        toolbar_title = (TextView) findViewById(R.id.login_toolbar_title);
        toolbar_back = (ImageView) findViewById(R.id.login_toolbar_back);
        toolbar_title.setText("" + title);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexWebActivity.this.finish();
            }
        });
        if (Global.AppBigText) {
            toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.activity_webview_web);
        NoDataError = (LinearLayout) findViewById(R.id.fragment_map_nodata);
        ReloadButton = (TextView) findViewById(R.id.nodata_reload);
        mMyToolbar = (ConstraintLayout) findViewById(R.id.mytoolbar);
    }

    /**
     * 设置webview的属性，使其更加的美观完整
     */

    private void setWebView() {
        // This plain client is temporary; onCreate replaces it after this method returns.
        webView.setWebViewClient(new WebViewClient());


        //启用JS
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);

        //设置字体大小
        webSettings.setTextZoom(100);

        //自动适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
    }


    /**
     * Ends the loading state on failure: it dismisses the popup, shows the error panel, and sets
     * loadError so a later onPageFinished keeps the panel up.
     */
    private void showError() {
        mLoadingView.dismiss();
        if (show_help) {
            String showhelp_type = getIntent().getStringExtra("showhelp_type");
            com.app.hubert.guide.NewbieGuide.with(IndexWebActivity.this)
                    .setLabel(showhelp_type)
                    .setShowCounts(1)
                    .alwaysShow(false)
                    .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                            .setEverywhereCancelable(true).setLayoutRes(R.layout.zhaowanxia_help5, R.id.zwx_help)
                    ).show();
        }
        NoDataError.setVisibility(View.VISIBLE);
        loadError = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 10002, 700101 and 10001 from a child screen close this page too; 10001 and
        // 10002 are the values EditTextActivity returns.
        if (resultCode == 10002) {
            finish();
        } else if (resultCode == 700101) {
            finish();
        } else if (resultCode == 10001) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (LodingThread != null) {
            // Interrupts the timer thread if it is still sleeping, so its dismissal is not posted
            // after the activity is destroyed.
            LodingThread.interrupt();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no cache flag, FirstActivity is started with FLAG_ACTIVITY_CLEAR_TASK and no
        // animation, and then this process is killed.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
