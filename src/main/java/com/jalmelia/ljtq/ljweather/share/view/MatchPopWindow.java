/*
 * Shows a web page in a popup that spans the full width and two thirds of the screen height,
 * dimming the host activity while it is open (a 1920 px screen gives 1920 * 2 / 3 = 1280 px; the
 * multiply runs first, so 1000 px gives 666). The constructor inflates the layout, then setWebView
 * configures and loads the URL, then connectWebJs attaches a JsSupport bridge and a WebViewClient.
 * The progress bar is visible from construction until that client reports the page finished. A
 * null URL skips loading and shows the error text instead. The activity's window attributes are
 * shared with the dismiss listener, which restores full opacity and removes the dim flag.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.JsSupport;
import com.jalmelia.ljtq.ljweather.wight.MyAndroidWebView;

/**
 * 赛事事件 pop
 */
public class MatchPopWindow extends PopupWindow {
    /**
     * Root of the inflated popup layout; the three views below are looked up inside it.
     */
    private final View mMenuView;//View
    private final MyAndroidWebView webView;//js支持
    private final ProgressBar pb;//loading
    private final AppCompatTextView errorTv;//加载失败提示
    /**
     * Kept as a field after connectWebJs registers it with the WebView.
     */
    private JsSupport jsSupport;

    @SuppressLint({"InflateParams", "SetJavaScriptEnabled"})
    public MatchPopWindow(Activity context, String url) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_match_popwindow, null);
        pb = (ProgressBar) mMenuView.findViewById(R.id.match_popwindow_pb);
        webView = (MyAndroidWebView) mMenuView.findViewById(R.id.match_popwindow_webview);
        errorTv = (AppCompatTextView) mMenuView.findViewById(R.id.match_popwindow_error);
        // Starts visible; only onPageFinished or a null URL hides it again.
        pb.setVisibility(View.VISIBLE);
        // Order matters: connectWebJs runs second, so its client, the one that hides the progress
        // bar, replaces the plain client set in setWebView.
        setWebView(url);
        connectWebJs(context);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(DisplayUtils.getScreenHeight(context) * 2 / 3);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置pop背景
        final WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Dims the activity window to half alpha; the same params object is captured by the
        // dismiss listener so it can undo this.
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setOnDismissListener(() -> {
            // Undoes the constructor's three steps: full opacity, dim flag cleared, attributes
            // written back.
            params.alpha = 1.0f;
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            context.getWindow().setAttributes(params);
            MatchPopWindow.this.dismiss();

        });

    }

    /**
     * 连接js
     * @param context 上下文
     */
    private void connectWebJs(Activity context){
        jsSupport=new JsSupport(context,webView);
        // Page scripts reach jsSupport through the global name "android".
        webView.addJavascriptInterface(jsSupport,"android");
        //实现自己的WebViewClient
        WebViewClient webViewClient = new WebViewClient() {
            //页面加载完成的时候调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only this callback hides the progress bar; the two error callbacks below defer
                // to the base class.
                pb.setVisibility(View.GONE);

            }

            /**
             * 网页加载错误时调用
             * @param view view
             * @param request request
             * @param error error
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            /**
             * HTTP错误时调用
             * @param view view
             * @param request request
             * @param errorResponse errorResponse
             */
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        };
        webView.setWebViewClient(webViewClient);

    }

    /**
     * 设置webview
     * @param url
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView(String url) {
        // A null URL shows the error text and leaves the WebView unloaded and unconfigured;
        // connectWebJs still runs afterwards.
        if(url==null){
            pb.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
            return;
        }
        webView.loadUrl(url);
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        //设置自适应屏幕
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小

        //其他细节操作
        settings.setAllowFileAccess(true); //设置可以访问文件

        // Fixes page text at 100 percent so it is not scaled.
        settings.setTextZoom(100);
        //支持自适应，和setUseWideViewPort共同使用
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //如果想要自适应，这里的值要是100。要么你自己换成你要的比例
        settings.setTextZoom(100);
        //开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
    }

}
