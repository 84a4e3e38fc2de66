/*
 * Hosts a web map page in a WebView and wires it to native code in both directions. The page URL
 * is built from the current city coordinates, the user token, the VIP flag and two counters kept
 * in preferences, and it is rebuilt and reloaded on every onResume. Bridge objects let the page
 * ask for location and VIP state, open a point's detail or list over HTTP, open the publish popup
 * and save its button counters. A publish result from MapPublishActivity starts an upload chain:
 * fetch credentials, upload each image, then hand one JSON point to the page once the success
 * count matches the image count.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.map.MapBottomActivity;
import com.jalmelia.ljtq.ljweather.map.MapBottomDetailActivity;
import com.jalmelia.ljtq.ljweather.map.MapPublishActivity;
import com.jalmelia.ljtq.ljweather.map.entity.MapPublishEntity;
import com.jalmelia.ljtq.ljweather.map.view.MapPopWindow;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.ReqPicList;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.entity.LoadImgEntity;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.JsSupport;
import com.jalmelia.ljtq.ljweather.utils.MyOSSUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的地图
 */
@SuppressLint({"NonConstantResourceId", "CheckResult", "SetJavaScriptEnabled"})
public class MapActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.error_title)
    TitleBar errTitle;
    @BindView(R.id.map_no_result)
    LinearLayout NoDataError;
    @BindView(R.id.reload)
    TextView ReloadButton;
    @BindView(R.id.map_publish_btn)
    AppCompatTextView mapPublishBtn;
    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;

    // Rebuilt in initData and onResume, and reused as is by the Reload button.
    private String weburl = "";
    // Page-load popup: shown on each load, then dismissed by the timer thread, by onPageFinished
    // when no error is set, or by showError.
    private BasePopupView mLoadingView;
    // Separate popup for requests the page triggers; initDialog replaces it on each call.
    private BasePopupView mLoadingDialog;
    // One-shot timer that hides the page-load popup two seconds after initData, whether or not the
    // page has finished; onDestroy interrupts it.
    private Thread LodingThread;
    private JsSupport jsSupport;
    // Coordinates returned by the publish screen, read later when the finished upload batch is
    // turned into a point.
    String lat, lon;

    // Successful uploads in the current batch; postImg resets it, and the batch completes when it
    // equals the number of images.
    int imgpost_count = 0;
    // onActivityResult acts only on this result code and ignores all others.
    public static int RESULTCODE_MAP_PUBLISH = 101;
    MapPopWindow mapPopWindow;
    // Set by showError, cleared by Reload and onResume; while set, onPageFinished leaves the error
    // panel in place.
    private boolean loadError = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map_webview;
    }

    // Each call adapts the display density before returning resources, so layouts scale against a
    // design size of 812, with false selecting height rather than width as the base.
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 812, false);
        return super.getResources();
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        errTitle.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });

        // Same popup the page opens through AddSharing, but this path skips the
        // publishing-in-progress check.
        mapPublishBtn.setOnClickListener(v -> {
            mapPopWindow = new MapPopWindow(MapActivity.this, mapPopWindowClick, "");
            mapPopWindow.showAtLocation(layoutMap, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });

        // The random value goes into the stamp parameter, so each load uses a different URL; it
        // can be negative.
        int timestamp = new Random().nextInt();
        int hidestar = 0, hidepz = 0;
        // The stored value is read as two integers joined by "_": the first becomes hidestar and
        // the second hidepz, so "3_5" gives 3 and 5. An empty value leaves both at 0.
        String s = SPutilsReadGet.getMapTakeStartPhoto(MapActivity.this);

        if (!TextUtils.isEmpty(s)) {
            hidestar = Integer.parseInt(s.split("_")[0]);
            hidepz = Integer.parseInt(s.split("_")[1]);
        }

        // The two branches differ only in vip=1 versus vip=0.
        if (GlobalUser.isVip) {
            weburl = "https://weather-map.example/APPMap/map-cloud/cloud_2026_05_11.html?lon=" +  Global.CityLatLng.longitude + "&lat=" + Global.CityLatLng.latitude
                    + "&stamp=" + timestamp + "&token=" + Global.UserToken + "&vip=1&hidestar=" + hidestar + "&hidepz=" + hidepz;
        } else {
            weburl = "https://weather-map.example/APPMap/map-cloud/cloud_2026_05_11.html?lon=" + Global.CityLatLng.longitude+ "&lat=" + Global.CityLatLng.latitude
                    + "&stamp=" + timestamp + "&token=" + Global.UserToken + "&vip=0&hidestar=" + hidestar + "&hidepz=" + hidepz;
        }
        mLoadingView = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        //显示loading对话框
        mLoadingView.show();
        // Sleeps two seconds, then dismisses on the UI thread; an interrupt during the sleep skips
        // the dismissal.
        LodingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingView.dismiss();
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        LodingThread.start();
        setWebView();
        connectWebJs();
        webView.loadUrl(weburl);

        // Replaces the plain client that setWebView installs, so finish and error events reach the
        // panel logic below.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After a load or SSL error the error panel stays until Reload or onResume clears
                // loadError.
                if (!loadError) {
                    mLoadingView.dismiss();
                    NoDataError.setVisibility(View.GONE);
                }
            }

            // Only main-frame failures show the panel; failed images, scripts and other
            // subresources are ignored.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    showError();
                }
            }

            // HTTP error statuses such as 404 run only the default handling and don't show the
            // error panel.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // The default handling cancels the load, and then the error panel is shown.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                showError();
            }
        });
        webInterface();

        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as text selection, never starts.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Clearing loadError lets the finish event of this new load hide the panel; loadUrl is
        // asynchronous, so the flag is reset before that event arrives.
        ReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(weburl);
                loadError = false;
                mLoadingView.show();
            }
        });

    }


    /**
     * 设置WebView
     */
    private void setWebView() {
        // The default client set here is replaced in initData. A text zoom of 100 keeps page text
        // at its own size whatever the system font scale, and DOM storage lets the page use
        // localStorage.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        //开启JS打开Window支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //webView允许访问文件
        webSettings.setAllowFileAccess(true);
        //设置WebView内容单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置文字缩放不改变
        webSettings.setTextZoom(100);
        // 设置HTML5本地存储
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * 显示错误
     */
    private void showError() {
        // The title bar's left button finishes the activity, so the error state still has a way
        // out.
        mLoadingView.dismiss();
        NoDataError.setVisibility(View.VISIBLE);
        errTitle.setVisibility(View.VISIBLE);
        loadError = true;
    }

    /**
     * 建立Web交互
     */
    private void connectWebJs() {
        // Registered under the name "android", so page scripts reach it as window.android.
        jsSupport = new JsSupport(this, webView);
        webView.addJavascriptInterface(jsSupport, "android");
    }


    /**
     * 注册供网页调用的JS接口
     */
    private void webInterface() {

        // Coordinates are turned into strings once, at registration, so Dingwei keeps reporting
        // these values even if Global.CityLatLng changes later. Each bridge method runs on a
        // WebView thread, which is why each one posts to the UI thread before touching webView.
        String longitude = Global.CityLatLng.longitude + "";
        String latitude = Global.CityLatLng.latitude + "";
        //定位开启
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void Dingwei() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Latitude comes first: lat 31.2 and lon 121.5 give
                        // "javascript:Dingwei(31.2,121.5)".
                        String js = "javascript:Dingwei(" + latitude + "," + longitude + ")";

                        webView.evaluateJavascript(js, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });

                    }
                });
            }
        }, "test1");

        //判断用户是否是vip

        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void IsVip() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // VIP state is passed as a number, 1 or 0.
                        String js = "javascript:IsVip(" + (GlobalUser.isVip ? 1 : 0) + ")";

                        webView.evaluateJavascript(js, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });

                    }
                });
            }
        }, "getVips");

        /**
         * 点击发布点后显示详情
         */
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void GetSharingKey() {
                runOnUiThread(() -> {

                    String js = "javascript:GetSharingKey()";
                    // The callback value is the JSON encoding of what the page function returns;
                    // an object yields object text with Type and Key, while anything else fails to
                    // parse and is only logged.
                    webView.evaluateJavascript(js, value -> {
                        // A second tap within 2000 ms is dropped before any parsing or request
                        // happens.
                        if (QuickClickUtils.isFastDoubleClick(2000)) {
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(value);
                            String type = obj.getString("Type");
                            String key = obj.getString("Key");
                            //调用加载控件
                            initDialog();
                            // Type "0" fetches a list of entries for the key; any other type
                            // fetches a single detail.
                            if (type.equals("0")) {
                                getStatisticsSort(key);
                            } else {
                                auditedTrendDetail(key);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                });
            }
        }, "getSharing");

        /**
         * 显示发布界面的样式
         */
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void AddSharing() {
                runOnUiThread(() -> {

                    String js = "javascript:AddSharing()";

                    webView.evaluateJavascript(js, value -> {

                        // While PUBLISH_STATUS is 1, a toast is shown instead of the popup.
                        if (Constant.PUBLISH_STATUS == 1) {
                            ShowToast.showTextShortToast(MapActivity.this, getString(R.string.toast_publishing));
                            return;
                        }
                        mapPopWindow = new MapPopWindow(MapActivity.this, mapPopWindowClick, "");
                        mapPopWindow.showAtLocation(layoutMap, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    });
                });
            }
        }, "test");


        /**
         * 地图内的按钮可用性设置
         */
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void GetButStatus() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String js = "javascript:GetButStatus()";

                        webView.evaluateJavascript(js, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                try {
                                    // The page reports its two counters, which are saved so the
                                    // next URL build in onResume sends them back as hidestar and
                                    // hidepz.
                                    JSONObject obj = new JSONObject(value);
                                    int takePhotoCount = obj.getInt("hidepz");
                                    int starCount = obj.getInt("hidestar");
                                    SPutilsReadGet.setMapTakeStartPhoto(MapActivity.this, starCount, takePhotoCount);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });
            }
        }, "getBut");
    }


    // The popup is created every time but shown only when a network is available; the request goes
    // out anyway, and its handlers dismiss whichever popup exists.
    final void initDialog() {
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        if (NetworkUtils.isNetWorkAvailable(this)) {
            mLoadingDialog.show();
        }
    }

    // Fetches one entry by key. A verify value of 0 opens the detail screen with the bean and key;
    // any other value shows a toast saying the spot was removed by its author. Errors are only
    // logged, after hiding the popup.
    final void auditedTrendDetail(String Key) {
        HttpClient.getInstance().service.auditedTrendDetail(Key)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    RespTrendDetail.ResultBean bean = result.getResult();
                    Intent intent = new Intent(MapActivity.this, MapBottomDetailActivity.class);
                    intent.putExtra("mapbottom_list", bean);
                    intent.putExtra("mapbottom_value", Key);
                    if (bean.getVerify() == 0) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                    } else {
                        ShowToast.showTextShortToast(MapActivity.this, "此机位已被作者删除");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * 获取晒图列表
     */

    final void getStatisticsSort(String Key) {
        // Sends the key with the arguments 10 and 0L; the list screen gets the nextPage flag and
        // the last item's socrce so it can continue from there.
        HttpClient.getInstance().service.getStatisticsSort(10, 0L, Key)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    List<RespTrendsList.ResultBean.ListBean> resultBeans = result.getResult().getList();
                    List<RespTrendsList.ResultBean.ListBean> beanList = new ArrayList<>();
                    boolean nextPage = result.getResult().isNextPage();
                    int size = resultBeans.size() - 1;
                    // Taken from the last item of the raw list, before filtering, so hidden
                    // entries can still supply it.
                    long socrce = result.getResult().getList().get(size).getSocrce();
                    if (resultBeans.size() > 0) {
                        Intent intent = new Intent(MapActivity.this, MapBottomActivity.class);
                        // Only entries with verify 0 are kept: raw verify values 0, 1, 0 leave two
                        // entries, and socrce still comes from the third.
                        for (int i = 0; i < resultBeans.size(); i++) {
                            if (resultBeans.get(i).getVerify() == 0) {
                                beanList.add(resultBeans.get(i));
                            }
                        }
                        intent.putExtra("mapbottom_list", (java.io.Serializable) beanList);
                        intent.putExtra("mapbottom_ifnextpage", nextPage);
                        intent.putExtra("mapbottom_sharetime", socrce);
                        intent.putExtra("mapbottom_value", Key);
                        // If filtering removes every entry, a toast replaces the list screen.
                        if (beanList.size() > 0) {
                            startActivity(intent);
                            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                        } else {
                            ShowToast.showTextShortToast(MapActivity.this, "此机位已被作者删除");
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    //发布弹窗内的按钮
    final View.OnClickListener mapPopWindowClick = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            mapPopWindow.dismiss();
            if (!QuickClickUtils.isFastDoubleClick(1000)) {
                switch (v.getId()) {
                    case R.id.layout_map_stargazing:
                        Constant.SWITCH_UI = "map_ui";
                        Intent intent = new Intent(MapActivity.this, MapPublishActivity.class);
                        intent.putExtra("add_switchui", "stargazing");
                        startActivityForResult(intent, 0);
                        break;
                    case R.id.layout_map_takephoto:
                        Constant.SWITCH_UI = "map_ui";
                        Intent intent1 = new Intent(MapActivity.this, MapPublishActivity.class);
                        intent1.putExtra("add_switchui", "takephoto");
                        startActivityForResult(intent1, 0);
                        break;

                }
            }
        }
    };

    /**
     * 添加坐标回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tag map is keyed by image path and holds each image's tags, possibly null. The
        // coordinates are stored in fields because the upload callbacks read them later.
        if (resultCode == RESULTCODE_MAP_PUBLISH && data != null) {
            HashMap<String, List<ITagBean>> tagMap = (HashMap<String, List<ITagBean>>) data.getSerializableExtra("map_publish_tagmap");
            lat = data.getStringExtra("map_publish_lat");
            lon = data.getStringExtra("map_publish_lon");
            getOssType(tagMap);
        }
    }

    // Requests temporary upload credentials with arguments 1 and the user token; on error the
    // failure is only logged and no image is uploaded.
    private void getOssType(HashMap<String, List<ITagBean>> tagMap) {
        HttpClient.getInstance().service.ossType(1, Global.UserToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    postImg(result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken(), tagMap);

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    // Collects one entry per successful upload; postImg clears it at the start of each batch.
    List<ReqPicList> urlList = new ArrayList<>();

    // Starts one asynchronous upload per map entry. Each remote name follows
    // SocialCircleImg/<userid>/<yyyy-MM-dd>/<random int>.png. Only successful uploads raise
    // imgpost_count, so the point is sent only when every image succeeds: with three images and
    // one failure the count stops at 2 and AddPointSharings is never called.
    private void postImg(String accessKeyId, String accessKeySecret, String securityToken, HashMap<String, List<ITagBean>> tagMap) {
        imgpost_count = 0;
        urlList.clear();
        for (Map.Entry<String, List<ITagBean>> entry : tagMap.entrySet()) {
            // Strips the URI prefix so the same plain path serves both the upload and
            // BitmapFactory.
            String imgPath = entry.getKey().replace("file://", "");
            List<ITagBean> tagList = entry.getValue();
            Random random = new Random();
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());
            String time = format.format(curDate);
            int rannum = random.nextInt();//随机生成int类型整数
            String fileName = "SocialCircleImg" + "/" + GlobalUser.userid + "/" + time + "/" + rannum + ".png";
            LoadImgEntity loadImgEntity = new LoadImgEntity();
            // num is never reset, so sequence numbers keep growing across batches: a first batch
            // gets 0, 1, 2 and the next starts at 3. Only their relative order matters for the
            // later sort.
            loadImgEntity.setNum(num++);
            loadImgEntity.setImgUrl(imgPath);
            MyOSSUtils.getInstance().upImage(MapActivity.this,new MyOSSUtils.OssUpCallback() {
                @Override
                public void successImg(String url) {
                    loadImgEntity.setImgUrl(url);
                    // An empty URL, or the text "null", counts as a failed upload.
                    if (!url.equals("") && !url.equals("null")) {
                        ReqPicList selectedEntity = new ReqPicList();
                        selectedEntity.setUrl(url);
                        selectedEntity.setSort(String.valueOf(loadImgEntity.getNum()));
                        selectedEntity.setRemarks("png");
                        selectedEntity.setSuffix("png");
                        selectedEntity.setType(0);
                        List<ReqPicList.PicLabelBean> picLabelBeanList = new ArrayList<>();
                        // Each tag becomes a label whose coordinate joins sx, sy, imgx and imgy,
                        // so 10, 20, 300, 400 gives "10,20,300,400". With no tag list, a single
                        // label of empty strings is sent instead.
                        if (tagList != null) {
                            for (ITagBean tag : tagList) {
                                ReqPicList.PicLabelBean bean = new ReqPicList.PicLabelBean();
                                bean.setContent(tag.getTagName());
                                bean.setCoordinate(tag.getSx() + "," + tag.getSy() + "," + tag.getImgx() + "," + tag.getImgy());
                                bean.setDirection(String.valueOf(tag.getArrow()));
                                picLabelBeanList.add(bean);
                                selectedEntity.setLabel(picLabelBeanList);
                            }

                        } else {
                            ReqPicList.PicLabelBean bean = new ReqPicList.PicLabelBean();
                            bean.setContent("");
                            bean.setCoordinate("");
                            bean.setDirection("");
                            picLabelBeanList.add(bean);
                            selectedEntity.setLabel(picLabelBeanList);

                        }
                        // inJustDecodeBounds reads only the image size without loading pixels; if
                        // the file can't be decoded, BitmapFactory reports -1 for both sides.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imgPath, options);
                        selectedEntity.setWidth(String.valueOf(options.outWidth));
                        selectedEntity.setHeight(String.valueOf(options.outHeight));
                        urlList.add(selectedEntity);
                        imgpost_count = imgpost_count + 1;
                        if (imgpost_count == tagMap.size()) {
                            // Sort holds the sequence number as text and is compared as a number,
                            // so "9" orders before "10". The first entry after sorting becomes the
                            // point's image.
                            urlList.sort((a1, a2) -> {
                                return Integer.compare(Integer.parseInt(a1.getSort()), Integer.parseInt(a2.getSort()));
                            });
                            // The point is sent as type "0" with the user id and the coordinates
                            // from the publish result. Gson's output is a JSON object literal, so
                            // the javascript: URL passes it to AddPointSharings as a script
                            // object.
                            MapPublishEntity mapPublishEntity = new MapPublishEntity();
                            mapPublishEntity.setId(GlobalUser.userid);
                            mapPublishEntity.setType("0");
                            mapPublishEntity.setLat(lat);
                            mapPublishEntity.setLon(lon);
                            mapPublishEntity.setImg(urlList.get(0).getUrl());
                            Gson gson = new Gson();
                            String json = gson.toJson(mapPublishEntity);
                            runOnUiThread(() -> {
                                        webView.loadUrl("javascript:AddPointSharings(" + json + ")");
                                    }
                            );
                        }
                    } else {
                        ShowToast.showTextShortToast(MapActivity.this, getResources().getString(R.string.upload_img_fail));
                        // Deletes the remote object under the same name with the same credentials.
                        MyOSSUtils.getInstance().deleteImg(MapActivity.this, fileName, accessKeyId, accessKeySecret, securityToken);
                    }
                }

                @Override
                public void successVideo(String url) {

                }

                @Override
                public void inProgress(long progress, long zong) {

                }
            }, fileName, imgPath, accessKeyId, accessKeySecret, securityToken);
        }
    }

    // Sequence counter for uploaded images, shared by every postImg call for the life of the
    // activity.
    private int num = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the timer is still sleeping, the interrupt skips its dismissal of the popup.
        if (LodingThread != null) {
            LodingThread.interrupt();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        int timestamp = new Random().nextInt();
        int hidestar = 0, hidepz = 0;
        String s = SPutilsReadGet.getMapTakeStartPhoto(MapActivity.this);

        if (!TextUtils.isEmpty(s)) {
            hidestar = Integer.parseInt(s.split("_")[0]);
            hidepz = Integer.parseInt(s.split("_")[1]);
        }

        if (GlobalUser.isVip) {
            weburl = "https://weather-map.example/APPMap/map-cloud/cloud_2026_05_11.html?lon=" +  Global.CityLatLng.longitude + "&lat=" + Global.CityLatLng.latitude
                    + "&stamp=" + timestamp + "&token=" + Global.UserToken + "&vip=1&hidestar=" + hidestar + "&hidepz=" + hidepz;
        } else {
            weburl = "https://weather-map.example/APPMap/map-cloud/cloud_2026_05_11.html?lon=" + Global.CityLatLng.longitude + "&lat=" + Global.CityLatLng.latitude
                    + "&stamp=" + timestamp + "&token=" + Global.UserToken + "&vip=0&hidestar=" + hidestar + "&hidepz=" + hidepz;
        }
        webView.loadUrl(weburl);
        loadError = false;
        mLoadingView.show();
    }

}
