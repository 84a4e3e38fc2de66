/*
 * Hosts a map page in a WebView and links it to native screens and uploads. initView builds the
 * page URL from the current coordinates, the user token, the VIP flag and two stored flags, then
 * registers bridge objects that the page can call. Each bridge calls back into a JS function of
 * the same name and uses its returned JSON to open screens, store flags or start network lookups.
 * Publishing runs from the pop window through MapPublishActivity and onActivityResult, then
 * fetches upload credentials, uploads every image and passes the result to the page's
 * AddPointSharings. The lat, lon and loc fields record the last loaded point, and
 * setMenuVisibility and onFragmentInteraction compare against them to decide whether to reload.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.activity.CameraStandActivity;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.map.MapBottomActivity;
import com.jalmelia.ljtq.ljweather.map.MapBottomDetailActivity;
import com.jalmelia.ljtq.ljweather.map.MapPublishActivity;
import com.jalmelia.ljtq.ljweather.map.entity.MapPublishEntity;
import com.jalmelia.ljtq.ljweather.map.view.MapPopWindow;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.ReqPicList;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.CameraStandDetailsActivity;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.entity.LoadImgEntity;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.JsSupport;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.MyOSSUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class MapFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;
    @BindView(R.id.map_publish_btn)
    AppCompatTextView mapPublishBtn;
    /**
     * Replaced by a new window each time the publish button or the AddSharing bridge fires;
     * mapPopWindowClick dismisses whichever window this field holds at the moment of the click.
     */
    MapPopWindow mapPopWindow;
    /**
     * Last URL built for the page. The reload button loads it again. It stays empty until initView
     * assigns it.
     */
    private String weburl = "";

    /**
     * Runs from initView before the bridges are added. JavaScript must be on for every
     * addJavascriptInterface bridge and every evaluateJavascript call in this class to work.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        // Temporary client. initView replaces it after this method returns with one that handles
        // load errors.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);                         //支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);     //支持通过JS打开新窗口
        settings.setAllowFileAccess(true);                           //设置可以访问文件

        // SINGLE_COLUMN asks the WebView to fit content to the screen width; the text zoom of 100
        // percent keeps page text at its own size.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 字体大小
        settings.setTextZoom(100);
        //启用DOM存储
        settings.setDomStorageEnabled(true);
    }

    public static final int LOC_SUCCESS = 21005;
    /**
     * Registered under the JS name "android" by connectWebJs; it is created with the current
     * activity and this WebView.
     */
    private JsSupport jsSupport;

    @BindView(R.id.no_data_error)
    LinearLayout NoDataError;
    @BindView(R.id.reload_button)
    TextView ReloadButton;
    @BindView(R.id.tv_error)
    TextView tv_error;
    /**
     * Set by showError and cleared whenever a new load starts. onProgressChanged hides the error
     * layout only while this is false, so a failed load that still reaches 100 percent leaves the
     * error view showing.
     */
    private boolean loadError = false;


    private void connectWebJs() {
        jsSupport = new JsSupport(getActivity(), webView);
        webView.addJavascriptInterface(jsSupport, "android");
    }

    /**
     * Counts successful image uploads in the current publish. postImg resets it, and when it
     * reaches the number of images the result is sent to the page.
     */
    int imgpost_count = 0;
    /**
     * Decimal strings of the coordinates last sent to the page. They are compared as text, so they
     * must be built the same way as the compared values, for example 39.9 becomes "39.9".
     * onActivityResult also overwrites them with the published point.
     */
    String lat = "";
    String lon = "";
    /**
     * initView seeds this with a fixed name. Because of that, the first visible call of
     * setMenuVisibility reloads unless Global.NowProvince equals that name, or Global.NowWeather
     * is null.
     */
    private String loc = "";
    /**
     * Registers eight bridge objects, each under its own JS name. The page calls the Java method
     * off the UI thread. Each method then moves to the UI thread, calls the page function of the
     * same name with evaluateJavascript, and handles the JSON-encoded value that function returns.
     */
    private void webInterface() {
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void Dingwei() {
                // Bridge methods are not called on the UI thread, and WebView calls such as
                // evaluateJavascript must run there, hence the hop through runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The coordinates are inserted without quotes, so the page receives
                        // numbers. With lat "39.9" and lon "116.4" the script becomes
                        // Dingwei(39.9,116.4).
                        webView.evaluateJavascript("javascript:Dingwei(" + lat + "," + lon + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                });
            }
        }, "test1");

        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void IsVip() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Encodes the VIP flag as 1 or 0, the same encoding the URL's vip
                        // parameter uses.
                        int vip = 0;
                        if (GlobalUser.isVip) {
                            vip = 1;
                        }
                        webView.evaluateJavascript("javascript:IsVip(" + vip + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                });
            }
        }, "getVips");

        //获取机位
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void GetSeatKeyAnd() {
                // The callback string is the page function's return value in JSON form, so
                // JSON.parseObject can read SeatID from an object the page returns.
                getActivity().runOnUiThread(() -> webView.evaluateJavascript("javascript:GetSeatKeyAnd()", s -> {
                    Log.e("js", s);
                    // When QuickClickUtils flags the call as too quick after an earlier one within
                    // 2000 ms, the handler ends without opening anything.
                    if (QuickClickUtils.isFastDoubleClick(2000)) {
                        return;
                    }
                    if (Global.isLogin) {
                        String SeatID = JSON.parseObject(s).getString("SeatID");
                        Intent intent = new Intent(getActivity(), CameraStandDetailsActivity.class);
                        intent.putExtra("SeatType", SeatID);
                        // Request code 0 sends any result back through onActivityResult, which
                        // acts only on RESULTCODE_MAP_PUBLISH.
                        startActivityForResult(intent, 0);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }));
            }
        }, "getSeat");


        //发布加机位
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void AddAppAndSeat() {
                getActivity().runOnUiThread(() -> webView.evaluateJavascript("javascript:AddAppAndSeat()", s -> {
                    Log.e("js", s);
                    if (QuickClickUtils.isFastDoubleClick(2000)) {
                        return;
                    }
                    if (Global.isLogin) {
                        // These locals shadow the lat and lon fields, so adding a seat does not
                        // change the point the fragment compares against later.
                        String lat = JSON.parseObject(s).getString("lat");
                        String lon = JSON.parseObject(s).getString("lon");
                        String city = JSON.parseObject(s).getString("name");
                        Intent intent = new Intent(getActivity(), MapPublishActivity.class);
                        intent.putExtra("add_switchui", "camera_stand");
                        // The page's lat and lon strings pass through SystemUtil.safeConvert
                        // before they go to MapPublishActivity, together with the city taken from
                        // "name".
                        intent.putExtra("latitude", SystemUtil.safeConvert(lat));
                        intent.putExtra("longitude", SystemUtil.safeConvert(lon));
                        intent.putExtra("city", city);
                        startActivityForResult(intent, 0);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }));
            }
        }, "addAndSeat");

        //查看机位
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void IntoAppAndSeat() {
                // The returned value is only logged. Logged-in users go to the seat list and
                // everyone else goes to the login screen.
                getActivity().runOnUiThread(() -> webView.evaluateJavascript("javascript:IntoAppAndSeat()", s -> {
                    Log.e("js", s);
                    if (QuickClickUtils.isFastDoubleClick(2000)) {
                        return;
                    }
                    if (Global.isLogin) {
                        Intent intent = new Intent(getActivity(), CameraStandActivity.class);
                        startActivity(intent);
                    } else {
                        //未登录
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }));
            }
        }, "intoSeat");


        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void GetSharingKey() {
                // Type "0" asks for a list by key through getStatisticsSort, and any other Type
                // asks for one detail through auditedTrendDetail. If either key is missing,
                // getString throws JSONException, which is caught, so no request is made.
                getActivity().runOnUiThread(() -> webView.evaluateJavascript("javascript:GetSharingKey()", s -> {
                    if (QuickClickUtils.isFastDoubleClick(2000)) {
                        return;
                    }
                    try {
                        JSONObject obj = new JSONObject(s);
                        String Type = obj.getString("Type");
                        String Key = obj.getString("Key");
                        // The loading dialog shows only when a network is present and the fragment
                        // has been made visible. Both request handlers dismiss it on success and
                        // on error.
                        if (NetworkUtils.isNetWorkAvailable(getActivity()) && isVisibility) {
                            showLoadingSafely();
                        }
                        if (Type.equals("0")) {
                            getStatisticsSort(Key);
                        } else {
                            auditedTrendDetail(Key);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }));
            }
        }, "getSharing");

        //上传
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void AddSharing() {
                // This bridge does no fast-click check. A logged-in user is refused with a toast
                // while Constant.PUBLISH_STATUS is 1.
                getActivity().runOnUiThread(() -> webView.evaluateJavascript("javascript:AddSharing()", s -> {
                    if (Global.isLogin) {
                        if (Constant.PUBLISH_STATUS == 1) {
                            ShowToast.showTextShortToast(getContext(), getString(R.string.toast_publishing));
                            return;
                        }
                        mapPopWindow = new MapPopWindow(getActivity(), mapPopWindowClick, "");
                        mapPopWindow.showAtLocation(layoutMap, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                0, 0);
                    } else {
                        //登录
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }));
            }
        }, "test");

        //底部按钮控制
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void GetButStatus() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Saves the page's hidestar and hidepz values. initView reads them back
                        // into startPhoto and takePhoto, so a change reaches the URL only the next
                        // time initView runs.
                        webView.evaluateJavascript("javascript:GetButStatus()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                try {
                                    JSONObject obj = new JSONObject(s);
                                    int hidepz = obj.getInt("hidepz");
                                    int hidestar = obj.getInt("hidestar");
                                    SPutilsReadGet.setMapTakeStartPhoto(getActivity(), hidestar, hidepz);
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


    /**
     * Parsed in initView from the stored flags and sent as the URL's hidestar and hidepz
     * parameters respectively.
     */
    private int startPhoto, takePhoto;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_map_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Does nothing before initView creates the dialog, after onDestroyView clears it, or while the
     * fragment is not added. Any exception thrown by show is logged instead of propagating.
     */
    final void showLoadingSafely() {
        if (mLoadingDialog == null) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        try {
            mLoadingDialog.show();
        } catch (Exception e) {
            Log.e("MapFragment", "showLoadingSafely failed", e);
        }
    }

    /**
     * No isAdded check here, so onDestroyView can still close the dialog. It dismisses only when
     * the dialog reports that it is showing.
     */
    private void dismissLoadingSafely() {
        if (mLoadingDialog == null) {
            return;
        }

        try {
            if (mLoadingDialog.isShow()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("MapFragment", "dismissLoadingSafely failed", e);
        }
    }

    /**
     * 获取机位信息
     */
    @SuppressLint("CheckResult")
    final void getStatisticsSort(String token) {
        // Passes the fixed arguments 10 and 0L with the key. The request runs on a new thread and
        // the result is delivered on the main thread.
        HttpClient.getInstance().service.getStatisticsSort(10, 0L, token).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(respTrendsList -> {
                    // The loading dialog is dismissed before the isAdded check, so it closes even
                    // when the fragment has been detached and the result is dropped.
                    dismissLoadingSafely();
                    if (!isAdded()) return;
                    List<RespTrendsList.ResultBean.ListBean> list = respTrendsList.getResult().getList();
                    List<RespTrendsList.ResultBean.ListBean> mdata = new ArrayList<>();
                    boolean nextPage = respTrendsList.getResult().isNextPage();
                    // The last item's getSocrce value, or 0 for an empty list, goes to
                    // MapBottomActivity with the nextPage flag.
                    long socrce = list.size() > 0 ? list.get(list.size() - 1).getSocrce() : 0L;
                    // An empty list ends silently, with no screen and no toast.
                    if (list.size() > 0) {
                        Intent intent = new Intent(getContext(), MapBottomActivity.class);
                        // Keeps only items whose verify value is 0. For example, values [0,1,0]
                        // leave two items and open the sheet, while [1] leaves none and shows the
                        // deleted toast.
                        for (int i = 0; i < list.size(); i++) {
                            //获取审核通过的机位
                            if (list.get(i).getVerify() == 0) {
                                mdata.add(list.get(i));
                            }
                        }
                        intent.putExtra("mapbottom_list", (Serializable) mdata);
                        intent.putExtra("mapbottom_ifnextpage", nextPage);
                        intent.putExtra("mapbottom_sharetime", socrce);
                        intent.putExtra("mapbottom_value", token);
                        if (mdata.size() > 0) {
                            startActivity(intent);
                            // Called right after startActivity so the new screen slides in from
                            // the bottom.
                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                        } else {
                            //机位已删除
                            ShowToast.showTextShortToast(getContext(), "此机位已被作者删除");
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    dismissLoadingSafely();
                });
    }

    /**
     * 获取底部机位详情信息
     */
    @SuppressLint("CheckResult")
    final void auditedTrendDetail(String token) {
        // Same flow as getStatisticsSort but for a single item. Verify 0 opens the detail screen,
        // and any other value shows the deleted toast.
        HttpClient.getInstance().service.auditedTrendDetail(token).subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(respTrendDetail -> {
                            dismissLoadingSafely();
                            if (!isAdded()) return;
                            RespTrendDetail.ResultBean result = respTrendDetail.getResult();
                            Intent intent = new Intent(getContext(), MapBottomDetailActivity.class);
                            intent.putExtra("mapbottom_list", (Serializable) result);
                            intent.putExtra("mapbottom_value", token);
                            if (result.getVerify() == 0) {
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                            } else {
                                //机位已删除
                                ShowToast.showTextShortToast(getContext(), "此机位已被作者删除");
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            dismissLoadingSafely();
                        });
    }

    @Override
    public void initView() {
        // Opens the same pop window as the AddSharing bridge, but directly, without the login and
        // PUBLISH_STATUS checks that bridge makes.
        mapPublishBtn.setOnClickListener(v -> {
            mapPopWindow = new MapPopWindow(getActivity(), mapPopWindowClick, "");
            mapPopWindow.showAtLocation(layoutMap, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0, 0);
        });

        mLoginDialog = ShowLoadingDialog.getComDialog(getActivity(), getActivity().getString(R.string.login_share)
                , getResources().getString(R.string.login_okbutton));
        // showLoadingSafely returns early until this assignment has run.
        mLoadingDialog = ShowLoadingDialog.getLoading(getActivity(), getResources().getString(R.string.loading));

        // The stored value is two integers joined by "_", for example "1_0" gives startPhoto 1 and
        // takePhoto 0. An empty value gives 0 for both.
        String startPhoto_takePhoto = SPutilsReadGet.getMapTakeStartPhoto(getActivity());
        if (startPhoto_takePhoto.equals("")) {
            startPhoto = 0;
            takePhoto = 0;
        } else {
            startPhoto = Integer.parseInt(startPhoto_takePhoto.split("_")[0]);
            takePhoto = Integer.parseInt(startPhoto_takePhoto.split("_")[1]);
        }
        tv_error.setText("当前网络异常，请检查网络设置");
        //经纬度
        if (Global.CityLatLng == null) {
            Global.CityLatLng = Global.BeiJingLatLng;
        }
        // Runs before weburl is assigned below, so it logs the previous URL, which is empty on
        // first creation. The regex masks everything between "token=" and the next "&".
        Log.e("initView", "MapFragment=" + weburl.replaceAll("token=[^&]*", "token=***"));
        // Built by string concatenation, the same way setMenuVisibility builds its comparison
        // strings, so unchanged coordinates compare equal.
        lat = Global.CityLatLng.latitude + "";
        lon = Global.CityLatLng.longitude + "";
        loc = "东城区";


        Random random = new Random();
        int vip = 0;
        if (GlobalUser.isVip) {
            vip = 1;
        }
        // When Global.NowProvince is null, the location value becomes "&random1=" plus a random
        // int. The URL then ends in "&location=&random1=-12345": an empty location followed by an
        // extra random parameter.
        weburl = "https://maps.example/APPMap/map-cloud/cloud_2026_05_11.html?lon=" + lon +
                "&lat=" + lat + "&stamp=" + Global.Cloud_Version + "&token=" + Global.UserToken + "&vip=" + vip + "&hidestar=" + startPhoto + "&hidepz=" + takePhoto + "&location=" + (Global.NowProvince == null ? "&random1=" + random.nextInt() : Global.NowProvince);

        // The order matters: settings and bridges are set up before the first loadUrl at the end,
        // because an added JS interface is visible only to pages loaded after it was added.
        setWebView();
        connectWebJs();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent the loading dialog closes and isShowLoading clears. The error
                // layout is hidden only if no error was reported during this load.
                if (newProgress == 100) {
                    LogUtil.e("webView", "onProgressChanged:" + isShowLoading);
                    dismissLoadingSafely();
                    isShowLoading = false;
                    if (!loadError) {
                        if (NoDataError != null) {
                            NoDataError.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });

        // Replaces the client set in setWebView. Network errors and SSL errors show the error
        // layout; HTTP error responses only call super and leave the page as it is.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String meg) {
                super.onPageFinished(webView, meg);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String meg, String url) {
                super.onReceivedError(webView, i, meg, url);
                showError();
            }

            @SuppressLint("RequiresApi")
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The default handler in super cancels the request, so an SSL error stops the load
                // and the error view is then shown.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                showError();
            }
        });

        webInterface();

        // Returning true consumes the long press, which suppresses the WebView's own long-press
        // behaviour such as text selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        ReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows only after the fragment has been made visible at least once,
                // and it shows even when the network check below then fails.
                if (isVisibility) {
                    showLoadingSafely();
                }
                if (NetworkUtils.isNetWorkAvailable(getContext())) {
                    webView.loadUrl(weburl);
                    // Cleared after the new load starts so that its progress reaching 100 percent
                    // can hide the error layout.
                    loadError = false;
                } else {
                    ShowToast.showTextShortToast(getContext(), getResources().getString(R.string.error_network));
                }
            }
        });

        // First load. Offline, the error layout stays up until the reload button succeeds or a
        // later visibility or point change reloads the page.
        if (NetworkUtils.isNetWorkAvailable(getContext())) {
            NoDataError.setVisibility(View.GONE);
            isShowLoading = true;
            webView.loadUrl(weburl);
        } else {
            NoDataError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the WebViewClient error callbacks. Setting loadError keeps onProgressChanged
     * from hiding the layout again when the failed load completes.
     */
    private void showError() {
        dismissLoadingSafely();
        if (NoDataError != null) {
            NoDataError.setVisibility(View.VISIBLE);
        }
        loadError = true;
    }

    @Override
    public void doRetry() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }


    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String code) {

    }

    /**
     * Assigned only inside the visible branch of setMenuVisibility, so once the fragment has been
     * shown it stays true in this code.
     */
    boolean isVisibility = false;

    /**
     * True while a load started by this class is still in progress and cleared at 100 percent.
     * setMenuVisibility uses it to bring the loading dialog back when the tab is shown mid-load.
     */
    private boolean isShowLoading = false;

    /**
     * Reloads only when the bundle's lat or lon differs from the stored strings. A missing key
     * yields null, which never equals a stored string, so it counts as a change. The stored point
     * updates only when webView is non-null.
     */
    @SuppressLint("SuspiciousIndentation")
    public void onFragmentInteraction(Bundle bundle) {
        Random random = new Random();
        //点位发生变化
        String lat_new = bundle.getString("lat");
        String lon_new = bundle.getString("lon");
        if (!lat.equals(lat_new) || !lon.equals(lon_new)) {

            if (webView != null) {
                int vip = 0;
                if (GlobalUser.isVip) {
                    vip = 1;
                }
                weburl = "https://maps.example/APPMap/map-cloud/cloud_2026_05_11.html?lon=" + lon_new +
                        "&lat=" + lat_new + "&stamp=" + Global.Cloud_Version + "&token=" + Global.UserToken + "&vip=" + vip + "&hidestar=" + startPhoto + "&hidepz=" + takePhoto + "&location=" + (Global.NowProvince == null ? "&random1=" + random.nextInt() : Global.NowProvince);
                Log.e("onFragmentResult", "MapFragment=loadUrl" + weburl.replaceAll("token=[^&]*", "token=***"));
                isShowLoading = true;
                webView.loadUrl(weburl);
                lat = lat_new;
                lon = lon_new;
                // loc takes the province the URL was built with, so the next setMenuVisibility
                // comparison matches unless the province changes.
                loc = Global.NowProvince;
                loadError = false;
            }

        }
    }


    /**
     * Used as the visibility hook; only the visible case does any work. If Global.IS_HAD_CACHE is
     * null, it starts the launch activity with CLEAR_TOP and then ends the process.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        if (isVisibleToUser) {
            if (Global.IS_HAD_CACHE == null) {
                // 重启整个APP
                Context context = MyApplication.getContext().getApplicationContext();
                Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            Random random = new Random();
            isVisibility = isVisibleToUser;
            // Marks this fragment as position 1 in the global state.
            Global.FragmentPosition = 1;
            // The two branches differ only in the vip parameter, 0 or 1. Both use
            // Global.CityLatLng rather than the lat and lon fields.
            if (!GlobalUser.isVip) {
                weburl = "https://maps.example/APPMap/map-cloud/cloud_2026_05_11.html?lon=" + Global.CityLatLng.longitude +
                        "&lat=" + Global.CityLatLng.latitude + "&stamp=" + Global.Cloud_Version + "&token=" + Global.UserToken + "&vip=0&hidestar=" + startPhoto + "&hidepz=" + takePhoto + "&location=" + (Global.NowProvince == null ? "&random1=" + random.nextInt() : Global.NowProvince);
            } else {
                weburl = "https://maps.example/APPMap/map-cloud/cloud_2026_05_11.html?lon=" + Global.CityLatLng.longitude +
                        "&lat=" + Global.CityLatLng.latitude + "&stamp=" + Global.Cloud_Version + "&token=" + Global.UserToken + "&vip=1&hidestar=" + startPhoto + "&hidepz=" + takePhoto + "&location=" + (Global.NowProvince == null ? "&random1=" + random.nextInt() : Global.NowProvince);
            }

            Log.e("setMenuVisibility", "MapFragment=" + weburl.replaceAll("token=[^&]*", "token=***"));

            //判断点位是否发生变化
            if (lat.equals(Global.CityLatLng.latitude + "") && lon.equals(Global.CityLatLng.longitude + "") && loc != null && loc.equals(Global.NowProvince) || Global.NowWeather == null) {
                LogUtil.e("webView", "setMenuVisibility2:" + isShowLoading);
                // Unchanged point: the dialog is re-shown only if an earlier load is still
                // running.
                if (isShowLoading && isVisibility) {
                    showLoadingSafely();
                }
            } else {
                LogUtil.e("webView", "setMenuVisibility1:" + isShowLoading);
                if (isVisibility) {
                    showLoadingSafely();
                }
                // Changed point: reload and record the point so the next call sees it as
                // unchanged.
                isShowLoading = true;
                webView.loadUrl(weburl);
                lat = Global.CityLatLng.latitude + "";
                lon = Global.CityLatLng.longitude + "";
                loc = Global.NowProvince;
            }
            // Cleared on every visible call, including when no new load starts.
            loadError = false;
        }
    }

    private BasePopupView mLoadingDialog;
    private BasePopupView mLoginDialog;

    /**
     * Numbers images for sorting. It is never reset in this class, so the numbers keep rising
     * across publishes while still keeping their order within one publish.
     */
    private int num = 0;

    /**
     * Dismisses the window first, then ignores taps that QuickClickUtils flags within 1000 ms.
     * Both options open MapPublishActivity with request code 0 and differ only in the add_switchui
     * extra.
     */
    final View.OnClickListener mapPopWindowClick = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            mapPopWindow.dismiss();
            if (!QuickClickUtils.isFastDoubleClick(1000)) {
                switch (v.getId()) {
                    case R.id.layout_map_takephoto:
                        Constant.SWITCH_UI = "map_ui";
                        Intent intent = new Intent(getContext(), MapPublishActivity.class);
                        intent.putExtra("add_switchui", "takephoto");
                        startActivityForResult(intent, 0);
                        break;
                    case R.id.layout_map_stargazing:
                        Constant.SWITCH_UI = "map_ui";
                        Intent intent1 = new Intent(getContext(), MapPublishActivity.class);
                        intent1.putExtra("add_switchui", "stargazing");
                        startActivityForResult(intent1, 0);
                        break;
                    default:
                        break;
                }

            }
        }

    };

    /**
     * Collects one entry per uploaded image. postImg clears it at the start of each publish, and
     * the completion step reads it.
     */
    List<ReqPicList> urlList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the publish result code with data continues. The extras give the tag map and the
        // point to publish.
        if (resultCode == RESULTCODE_MAP_PUBLISH && data != null) {
            HashMap<String, List<ITagBean>> tagmap_list = (HashMap<String, List<ITagBean>>) data.getSerializableExtra("map_publish_tagmap");
            // Overwriting the stored point also changes what setMenuVisibility compares, so a
            // later visible call reloads if these differ from Global.CityLatLng.
            lat = data.getStringExtra("map_publish_lat");
            lon = data.getStringExtra("map_publish_lon");
            getOssType(tagmap_list);
        }
    }

    /**
     * Public static and not final; onActivityResult compares against its current value.
     */
    public static int RESULTCODE_MAP_PUBLISH = 101;

    /**
     * Requests upload credentials with type 1 and the user token. On failure the error is printed
     * and the publish goes no further.
     */
    @SuppressLint("CheckResult")
    private void getOssType(HashMap<String, List<ITagBean>> tagmap_list) {
        HttpClient.getInstance().service.ossType(1, Global.UserToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respOssType -> {
                    postImg(respOssType.getAccessKeyId(), respOssType.getAccessKeySecret(), respOssType.getSecurityToken(), tagmap_list);
                }, Throwable::printStackTrace);
    }

    /**
     * Starts one upload per map entry; the keys are image paths and the values are their tags.
     * Completion is counted in the callbacks, and the page is notified only after every entry has
     * reported a usable URL.
     */
    private void postImg(final String accessKeyId, final String accessKeySecret, final String securityToken, HashMap<String, List<ITagBean>> tagmap_list) {
        // 每次发布重新计数
        imgpost_count = 0;
        urlList.clear();
        for (Map.Entry<String, List<ITagBean>> entry : tagmap_list.entrySet()) {
            String key = entry.getKey();
            List<ITagBean> value = entry.getValue();

            // Removes the file URI prefix so both the uploader and BitmapFactory get a plain file
            // path.
            String img1 = key.replace("file://", "");

            Random random = new Random();
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date currentTime_2 = new Date(System.currentTimeMillis());
            String formatTime = simpleDateFormat.format(currentTime_2);
            // Object names follow SocialCircleImg/<userid>/<yyyy-MM-dd>/<random int>.png, and the
            // random int may be negative.
            String ossImgName = "SocialCircleImg" +
                    "/" +
                    GlobalUser.userid +
                    "/" +
                    formatTime +
                    "/" +
                    random.nextInt() +
                    ".png";
            LoadImgEntity loadImgEntity = new LoadImgEntity();
            // Numbers follow HashMap iteration order, which is unspecified, so the final sort
            // reproduces that order rather than the order the images were chosen in.
            loadImgEntity.setNum(num++);
            loadImgEntity.setImgUrl(img1);
            MyOSSUtils.getInstance()
                    .upImage(getContext(), new MyOSSUtils.OssUpCallback() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void successImg(String url) {

                            loadImgEntity.setImgUrl(url);
                            // An empty result or the text "null" counts as a failure: a toast is
                            // shown and that object name is deleted. The count is not incremented,
                            // so this publish never reaches the completion step.
                            if (!url.equals("") && !url.equals("null")) {

                                ReqPicList reqPicList = new ReqPicList();
                                reqPicList.setUrl(url);
                                reqPicList.setSort(String.valueOf(loadImgEntity.getNum()));
                                reqPicList.setRemarks("png");
                                reqPicList.setSuffix("png");
                                reqPicList.setType(0);

                                // Each tag becomes one label. A null tag list produces a single
                                // label with empty fields.
                                List<ReqPicList.PicLabelBean> mList_label = new ArrayList<>();
                                if (value != null) {
                                    for (ITagBean iTagBean : value) {
                                        ReqPicList.PicLabelBean picLabelBean = new ReqPicList.PicLabelBean();
                                        picLabelBean.setContent(iTagBean.getTagName());
                                        // Joins the four tag values in the order sx, sy, imgx,
                                        // imgy, for example "10,20,300,400".
                                        picLabelBean.setCoordinate(iTagBean.getSx() + "," + iTagBean.getSy() + "," + iTagBean.getImgx() + "," + iTagBean.getImgy());
                                        picLabelBean.setDirection(String.valueOf(iTagBean.getArrow()));
                                        mList_label.add(picLabelBean);
                                        reqPicList.setLabel(mList_label);
                                    }
                                } else {
                                    ReqPicList.PicLabelBean picLabelBean = new ReqPicList.PicLabelBean();
                                    picLabelBean.setContent("");
                                    picLabelBean.setCoordinate("");
                                    picLabelBean.setDirection("");
                                    mList_label.add(picLabelBean);
                                    reqPicList.setLabel(mList_label);
                                }

                                final BitmapFactory.Options options = new BitmapFactory.Options();
                                // inJustDecodeBounds reads only the image size without allocating
                                // pixels. If the file can't be decoded, outWidth and outHeight are
                                // -1.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(img1, options);
                                int sourceWidth = options.outWidth;
                                int sourceHeight = options.outHeight;

                                reqPicList.setWidth(String.valueOf(sourceWidth));
                                reqPicList.setHeight(String.valueOf(sourceHeight));

                                urlList.add(reqPicList);
                                imgpost_count = imgpost_count + 1;
                                // Callbacks can finish in any order; only the one that brings the
                                // count to the number of map entries builds the result.
                                if (imgpost_count == tagmap_list.size()) {
                                    //按序号排序
                                    urlList.sort((o1, o2) -> Integer.compare(Integer.parseInt(o1.getSort()), Integer.parseInt(o2.getSort())));
                                    //上传的数据
                                    MapPublishEntity mapPublishEntity = new MapPublishEntity();
                                    mapPublishEntity.setId(GlobalUser.userid);
                                    mapPublishEntity.setType("0");
                                    mapPublishEntity.setLat(lat);
                                    mapPublishEntity.setLon(lon);
                                    // Only the first image's URL goes to the page, along with the
                                    // user id and the lat and lon set in onActivityResult.
                                    mapPublishEntity.setImg(urlList.get(0).getUrl());
                                    String webParam = new Gson().toJson(mapPublishEntity);
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        // The Gson output is inserted as a JS object literal.
                                        // Posting to the UI thread is required because WebView
                                        // calls must run there.
                                        activity.runOnUiThread(() -> webView.loadUrl("javascript:AddPointSharings(" + webParam + ")"));
                                    }
                                }
                            } else {
                                ShowToast.showTextShortToast(getContext(), getResources().getString(R.string.upload_img_fail));
                                MyOSSUtils.getInstance()
                                        .deleteImg(getContext(), ossImgName, accessKeyId, accessKeySecret, securityToken);
                            }
                        }

                        @Override
                        public void successVideo(String url) {

                        }

                        @Override
                        public void inProgress(long progress, long max) {

                        }
                    }, ossImgName, img1, accessKeyId, accessKeySecret, securityToken);
        }
    }

    @Override
    public void onDestroyView() {
        // Closing and clearing the dialog makes later calls to showLoadingSafely from bridge or
        // network callbacks return early.
        dismissLoadingSafely();
        mLoadingDialog = null;
        super.onDestroyView();
    }

}
