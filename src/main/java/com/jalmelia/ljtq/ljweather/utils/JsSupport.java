/*
 * Bridge object for a WebView: page script reads a JSON string through getJson, which Java code
 * fills beforehand with setJson; only methods marked @JavascriptInterface are visible to script.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JsSupport {
  /**
   * JSON 数据
   */
  private String json;

  /**
   * 上下文
   */
  private Context mContext;

  /**
   * WebView
   */
  private WebView mWebView;

  /**
   * 构造方法
   *
   * @param context 上下文
   */
  public JsSupport(Context context, WebView webView) {
    this.mContext = context;
    this.mWebView = webView;
  }

  /**
   * Returns null until setJson has been called.
   */
  @JavascriptInterface
  public String getJson() {
    return json;
  }

  public void setJson(String json){
    this.json=json;
  }

  /**
   * 由JS调用：显示Toast
   * 注意要区分大小写
   *
   * @param msg 待显示的信息
   */
  @JavascriptInterface
  public void showtoast(String msg) {
  }

  @JavascriptInterface
  public void showToast(String msg) {

  }

  @JavascriptInterface
  public void getMapLatLng(String json1) {
  }

}
