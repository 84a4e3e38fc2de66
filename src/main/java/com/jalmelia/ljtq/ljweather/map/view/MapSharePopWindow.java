/*
 * Shows a share panel for one post (a RespTrendDetail.ResultBean) and sends it to WeChat, WeChat
 * Moments, Weibo, QQ or QZone through the UMeng share SDK, in one of three modes: a WeChat mini
 * program card, a generated long poster image, or a web link. The mode is held in the static
 * Constant.SWITCH_UI; the constructor resets it to link mode, and the three mode rows in
 * initListener change it. The click listener reads it to choose shareXcx, shareImg or shareLink.
 * The constructor fills the previews and starts poster drawing, and a successful draw stores
 * shareFile for shareImg. shareLink and shareXcx install a Handler, then getImgBitmap downloads
 * the first picture on a worker thread and posts it back, and shareListener closes the loading
 * dialog and reports the outcome.
 */
package com.jalmelia.ljtq.ljweather.map.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.map.utils.MapDrawLongPictureUtils;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.entity.PopShareEntity;
import com.jalmelia.ljtq.ljweather.share.utils.PopShareImageUtils;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.EncodingUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MapSharePopWindow extends PopupWindow {

    /**
     * Bitmap taken from the last download message in shareLink or shareXcx, then scaled into the
     * share thumbnail.
     */
    private Bitmap imgBitmap;
    private Bitmap stringToBitmap;
    /**
     * Written by the getImgBitmap worker thread and handed to the main thread as the message
     * object.
     */
    private Bitmap bitmap;
    /**
     * Created by getLongImg only when the network is up, so it stays null if the window opens
     * offline.
     */
    private MapDrawLongPictureUtils drawLongPictureUtil;//长图绘制

    /**
     * The worker thread in getImgBitmap posts its bitmap to the handler this field held when the
     * download started. shareLink and shareXcx each install their own handler here before
     * starting, so each download is used by the mode that started it.
     */
    @SuppressLint("HandlerLeak")

    private Handler handler;//发送图片到主线程
    /**
     * Created only by initDialog on the mini program path, so for the other modes it stays null
     * and every dismiss of it is guarded by a null check, except the one in shareXcx.
     */
    private BasePopupView mLoadingDialog;//加载
    private View mMenuView;
    private RelativeLayout wechat_btn;//微信
    private RelativeLayout wechat_cirlce_btn;//朋友圈
    private RelativeLayout sina_btn;//微博
    private RelativeLayout qq_btn;//QQ
    private RelativeLayout qzone_btn;//QQ空间
    private LinearLayout layout_xcxshare;//小程序分享
    private LinearLayout layout_cardshare;//海报分享
    private LinearLayout layout_linkshare;//链接分享
    private AppCompatImageView xcx_btn;
    private AppCompatImageView card_btn;
    private AppCompatImageView link_btn;
    private AppCompatTextView share_cancel_popw;
    //海报分享
    AppCompatImageView cardshare_img; //图片
    private AppCompatTextView cardshare_name_tv;//名字
    private XCRoundImageView cardshare_headphoto_iv;//头像
    private AppCompatTextView cardshare_content_tv;//内容
    private AppCompatImageView cardshare_erweima;//二维码
    ProgressBar cardshare_pb;//进度条
    LinearLayout cardshare_view;//海报view
    //链接分享
    private AppCompatImageView linkshare_img;//图片
    private AppCompatTextView linkshare_content_tv;//内容
    //小程序分享
    private XCRoundImageView xcxshare_headphoto_iv;//头像
    private AppCompatTextView xcxshare_name_tv;//名字
    private AppCompatTextView xcxshare_content_tv;//内容
    private AppCompatImageView xcxshare_img;//图片

    /**
     * Activity that hosts the popup; besides inflating and toasting, its window is dimmed while
     * the popup shows and it carries worker results back via runOnUiThread.
     */
    final Activity context;
    /**
     * Index handed unchanged to MapDrawLongPictureUtils each time a poster draw starts.
     */
    private final int position;
    /**
     * The post being shared; every path reads getPicList().get(0), so it must hold at least one
     * picture.
     */
    final RespTrendDetail.ResultBean list;
    /**
     * 点击事件
     */
    @SuppressLint("HandlerLeak")
    private final View.OnClickListener sharePopWindowClick = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // A fresh config with user-info auth turned on is applied to the SDK on each click,
            // before any platform check or share.
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI mShareAPI = UMShareAPI.get(context);
            mShareAPI.setShareConfig(config);
            switch (v.getId()) {
                case R.id.wechat_btn://微信
                    if (!mShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                        return;
                    }
                    // SWITCH_UI is static, so the mode is whatever the last row tapped in any
                    // panel set, or link mode after construction.
                    if (Constant.SWITCH_UI.equals("xcxshare")) {//小程序
                        // The dialog must exist before shareXcx runs, because its message handler
                        // dismisses mLoadingDialog without a null check; the panel closes at once
                        // while the download carries on.
                        initDialog();
                        shareXcx();
                        dismiss();
                        // A local Handler used only for a timeout check; it does not replace the
                        // handler field that shareXcx just installed.
                        Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (!NetworkUtils.isNetWorkAvailable(context) && mLoadingDialog != null) {
                                    mLoadingDialog.dismiss();
                                    ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                                }
                            }
                        };
                        // After 5000 ms, if the network is down and the dialog exists, the dialog
                        // is closed and a network error shown; with the network up nothing happens
                        // here, and the share handler or shareListener closes the dialog instead.
                        handler.sendEmptyMessageDelayed(0, 5000);//5秒后
                    } else if (Constant.SWITCH_UI.equals("linkshare")) {//链接分享
                        shareLink(SHARE_MEDIA.WEIXIN);
                    } else {//图片分享
                        shareImg(SHARE_MEDIA.WEIXIN);
                    }
                    break;
                case R.id.wechat_cirlce_btn://朋友圈
                    if (!mShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                        return;
                    }
                    // Only link mode differs for Moments; mini program mode hides this button in
                    // initListener, and poster mode shares the image.
                    if (Constant.SWITCH_UI.equals("linkshare")) {//链接分享
                        shareLink(SHARE_MEDIA.WEIXIN_CIRCLE);
                    } else {//图片分享
                        shareImg(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                case R.id.sina_btn://微博
                    // Weibo is the only platform with no install check before sharing.
                    if (Constant.SWITCH_UI.equals("linkshare")) {//链接分享
                        shareLink(SHARE_MEDIA.SINA);
                    } else {//图片分享
                        shareImg(SHARE_MEDIA.SINA);
                    }
                    break;
                case R.id.qq_btn://QQ
                    if (!mShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                        return;
                    }
                    if (Constant.SWITCH_UI.equals("linkshare")) {//链接分享
                        shareLink(SHARE_MEDIA.QQ);
                    } else {//图片分享
                        shareImg(SHARE_MEDIA.QQ);
                    }
                    break;
                case R.id.qzone_btn://QQ空间
                    // QZone sharing goes through the QQ app, so the QQ install check applies here
                    // too.
                    if (!mShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                        return;
                    }
                    if (Constant.SWITCH_UI.equals("linkshare")) {//链接分享
                        shareLink(SHARE_MEDIA.QZONE);
                    } else {//图片分享
                        shareImg(SHARE_MEDIA.QZONE);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private final UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only success closes the panel; on error or cancel it stays open so another platform
            // or mode can be tried.
            dismiss();
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_canle));
        }

    };

    @SuppressLint("InflateParams")
    public MapSharePopWindow(final Activity context, final RespTrendDetail.ResultBean list, int position) {
        // The inflated view is created with no parent, and every findViewById below must run
        // before initData and the listeners, which use these fields.
        super(context);
        this.context = context;
        this.list = list;
        this.position = position;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_share_popwindow_newest, null);
        wechat_btn = mMenuView.findViewById(R.id.wechat_btn);
        wechat_cirlce_btn = mMenuView.findViewById(R.id.wechat_cirlce_btn);
        sina_btn = mMenuView.findViewById(R.id.sina_btn);
        qq_btn = mMenuView.findViewById(R.id.qq_btn);
        qzone_btn = mMenuView.findViewById(R.id.qzone_btn);
        layout_xcxshare = mMenuView.findViewById(R.id.layout_xcxshare);//小程序分享
        layout_cardshare = mMenuView.findViewById(R.id.layout_cardshare);//海报分享
        layout_linkshare = mMenuView.findViewById(R.id.layout_linkshare);//链接分享
        xcx_btn = mMenuView.findViewById(R.id.xcx_btn);
        card_btn = mMenuView.findViewById(R.id.card_btn);
        link_btn = mMenuView.findViewById(R.id.link_btn);
        share_cancel_popw = mMenuView.findViewById(R.id.share_cancel_popw);
        //海报分享
        cardshare_img = mMenuView.findViewById(R.id.cardshare_img);
        cardshare_name_tv = mMenuView.findViewById(R.id.cardshare_name_tv);
        cardshare_headphoto_iv = mMenuView.findViewById(R.id.cardshare_headphoto_iv);
        cardshare_content_tv = mMenuView.findViewById(R.id.cardshare_content_tv);
        cardshare_erweima = mMenuView.findViewById(R.id.cardshare_erweima);
        cardshare_pb = mMenuView.findViewById(R.id.cardshare_pb);
        cardshare_view = mMenuView.findViewById(R.id.cardshare_view);
        //链接分享
        linkshare_img = mMenuView.findViewById(R.id.linkshare_img);
        linkshare_content_tv = mMenuView.findViewById(R.id.linkshare_content);
        //小程序分享
        xcxshare_headphoto_iv = mMenuView.findViewById(R.id.xcxshare_headphoto_iv);
        xcxshare_name_tv = mMenuView.findViewById(R.id.xcxshare_name_tv);
        xcxshare_content_tv = mMenuView.findViewById(R.id.xcxshare_content_tv);
        xcxshare_img = mMenuView.findViewById(R.id.xcxshare_img);

        //传递列表数据到内容和控件
        initData(context, list);
        // Order matters: initData shows the poster progress bar and hides the poster view, and
        // getLongImg's callbacks later reverse that; defaultChecked resets the shared mode before
        // any click can read it.
        defaultChecked();
        getLongImg(position);
        initListener();

        //设置内容布局
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // ARGB colour with a partly transparent alpha over black, used as the popup background.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The activity window is faded to half opacity with dim-behind while the panel shows; the
        // same attributes object is reused in the dismiss listener to restore it.
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //添加pop窗口关闭事件
        this.setOnDismissListener(() -> {
            // Restores full opacity and clears the dim flag so the activity looks normal again
            // after any way of closing the panel.
            lp.alpha = 1f;
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            context.getWindow().setAttributes(lp);
            dismiss();
        });
    }

    /**
     * Path of the drawn poster; set only when a draw succeeds with the network still up, so while
     * it is null shareImg starts a new draw instead of sharing.
     */
    File shareFile;

    private void getLongImg(int position) {
        // Offline, no drawing util is made and only a network error is shown; the null check below
        // then stops the method.
        if (NetworkUtils.isNetWorkAvailable(context)) {
            drawLongPictureUtil = new MapDrawLongPictureUtils(context, list, position);
            // The listener is attached before startDraw, so success or failure from the draw
            // always finds it in place.
            drawLongPictureUtil.setListener(new MapDrawLongPictureUtils.Listener() {
                @Override
                public void onSuccess(String imgPath) {
                    // The draw can report from another thread, so view changes are moved onto the
                    // UI thread.
                    context.runOnUiThread(() -> {
                        // The network is checked again on completion; if it dropped, the poster
                        // view shows a placeholder and shareFile stays unset, so the image cannot
                        // be shared yet.
                        if (!NetworkUtils.isNetWorkAvailable(context)) {
                            ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                            cardshare_pb.setVisibility(View.GONE);
                            cardshare_view.setVisibility(View.VISIBLE);
                            Glide.with(context).load(R.drawable.placeholder_background1)
                                    .placeholder(R.drawable.placeholder_background1)
                                    .into(cardshare_img);
                        } else {
                            shareFile = new File(imgPath);
                            cardshare_pb.setVisibility(View.GONE);
                            cardshare_view.setVisibility(View.VISIBLE);
                            // The preview shows the post's first picture, not the drawn poster
                            // file, while shareFile keeps the poster for sharing.
                            Glide.with(context).load(list.getPicList().get(0).getUrl())
                                    .placeholder(R.drawable.placeholder_background1)
                                    .into(cardshare_img);

                        }
                    });
                }

                @Override
                public void onFail() {
                    // On failure the progress bar is hidden but the poster view stays hidden, and
                    // shareFile is left as it was.
                    context.runOnUiThread(() -> {
                        cardshare_pb.setVisibility(View.GONE);
                        Toast.makeText(context, "海报生成失败", Toast.LENGTH_LONG).show();
                    });
                }
            });
        } else {
            ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
        }
        //无网络且尚未创建绘制工具时无法生成海报
        if (drawLongPictureUtil == null) {
            return;
        }
        // The poster gets every picture URL of the post in order and an empty text, so a post with
        // three pictures yields a list of three URLs.
        PopShareEntity popShareEntity = new PopShareEntity();
        List<String> list1 = new ArrayList<>();
       for (RespTrendDetail.ResultBean.PicListBean picListBean : list.getPicList()) {
            list1.add(picListBean.getUrl());
        }
        popShareEntity.setContent("");
        popShareEntity.setImageList(list1);
        drawLongPictureUtil.setData(popShareEntity);
        drawLongPictureUtil.startDraw();
    }

    private void getImgBitmap(String name) {

        // The download runs off the main thread, and the result goes back through handler. On
        // IOException nothing is posted and no share follows; the loading dialog is closed and a
        // failure message is shown instead.
        final Handler target = handler;
        // Each call starts a new thread and writes the shared bitmap field.
        new Thread(() -> {
            try {
                InputStream inputStream;
                // The connection is opened and its stream read even for videos, but for a URL
                // containing ".mp4" the bitmap comes from PopShareImageUtils.getFirstFrame on the
                // URL instead of the stream.
                URL url = new URL(name);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                inputStream = con.getInputStream();
                if (name.contains(".mp4")) {
                    bitmap = PopShareImageUtils.getFirstFrame(name);
                } else {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                inputStream.close();
                // The bitmap can be null if decoding fails; the message is still sent, and each
                // handler decides what a null object means.
                Message msg = Message.obtain();
                msg.what = 1;    //消息(一个整型值)
                msg.obj = bitmap;// 消息(一个任意对象)
                target.sendMessage(msg);// 发送消息
            } catch (IOException e) {
                e.printStackTrace();
                // Failure handling has to touch the dialog and show a toast, so it is posted to
                // the UI thread.
                context.runOnUiThread(() -> {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_fail));
                });
            }
        }).start();
    }

    /**
     * @param type 要分享到的APP
     */
    @SuppressLint("HandlerLeak")
    private void shareImg(SHARE_MEDIA type) {
        // With a poster ready, both the shared image and its thumbnail come from the same file; if
        // reading the thumbnail fails the error is only printed and the share goes ahead without
        // one.
        if (shareFile != null) {
            UMImage image = new UMImage(context, shareFile);
            try (InputStream thumbStream = context.getContentResolver().openInputStream(Uri.fromFile(shareFile))) {
                image.setThumb(new UMImage(context, BitmapFactory.decodeStream(thumbStream)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // QUALITY compression is asked for on the main image before the share is handed to the
            // SDK with shareListener.
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            new ShareAction(context).setPlatform(type).withMedia(image).setCallback(shareListener).share();
        } else {
            if (!NetworkUtils.isNetWorkAvailable(context)) {
                ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                return;
            }
            // With no poster yet, a new draw is started and a notice shown; the user must tap a
            // platform again once onSuccess has set shareFile, and each such tap before then
            // starts another draw.
            getLongImg(position);
            ShowToast.showTextShortToast(context, "海报生成中");
        }
    }

    /**
     * 链接分享
     */
    @SuppressLint("HandlerLeak")
    private void shareLink(final SHARE_MEDIA type) {

        // The handler is installed before the download starts because getImgBitmap captures the
        // field at call time.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // If the bitmap is null, nothing is shared and no message is shown; link mode
                // opens no loading dialog, so none is left open.
                imgBitmap = (Bitmap) msg.obj;
                if (imgBitmap != null) {
                    int imageWidth = imgBitmap.getWidth();   //获取分享图片的宽

                    int imageHeigth = imgBitmap.getHeight(); //获取分享图片的高

                    if (imageWidth <= 0 || imageHeigth <= 0) {
                        imgBitmap.setWidth(1440);
                        imgBitmap.setHeight(2560);
                    }

                    // Tall images are halved before drawing the thumbnail: for 1080x3600 the ratio
                    // is about 3.33, above 3, so 540x1800 is passed on; 1080x1920 at about 1.78 is
                    // passed unchanged.
                    if (((float) imageHeigth / (float) imageWidth) > 3f) {
                        imageWidth = imageWidth / 2;    //宽
                        imageHeigth = imageHeigth / 2;  //高
                    }
                    Bitmap mThumpBitmap = PopShareImageUtils.drawWXMiniBitmap(imgBitmap,imageWidth,imageHeigth);
                    // The page link carries the post's sharing ID and the global user code, so ID
                    // 42 and user code abc end with "?id=42&userCode=abc".
                    String linkUrl = "https://weather-share.example/APPMap/app-html/Sharing/Details.html?id=" + list.getSharingID() + "&userCode=" + GlobalUser.userCode;
                    UMWeb umWeb = new UMWeb(linkUrl);
                    // An empty or missing post text is replaced by a fixed line, so the
                    // description is never blank.
                    String text = list.getContent();
                    if (text == null || text.isEmpty() || text.equals("")) {
                        text = "摄影师想阐述的理念都在图片里了，不点进来看看吗？";
                    }
                    umWeb.setDescription(text);
                    // Moments gets the post text as its title; every other platform gets "@" and
                    // the author name, with the text as the description.
                    if (type.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {   //分享到朋友圈
                        umWeb.setTitle(text);
                    } else {
                        umWeb.setTitle("@" + list.getUserName());
                    }
                    umWeb.setThumb(new UMImage(context, mThumpBitmap));
                    new ShareAction(context).
                            setPlatform(type). //传入平台
                            withMedia(umWeb).
                            setCallback(shareListener).//回调监听器
                            share();
                }
            }
        };
        // Uses the first picture of the post; the download result arrives later in the handler
        // above.
        getImgBitmap(list.getPicList().get(0).getUrl());
    }

    @SuppressLint("HandlerLeak")
    private void shareXcx() {
        // Replaces any handler left by an earlier shareLink, so the coming download is read by
        // mini program code.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                imgBitmap = (Bitmap) msg.obj;
                // The mini program page path carries the sharing ID, so ID 42 gives
                // "/pages/dynamic/index?id=42".
                String path = "/pages/dynamic/index?id=" + list.getSharingID();
                // 兼容低版本的网页链接
                UMMin umMin = new UMMin("http://www.qq.com");
                String UserName = "@" + list.getUserName() + "在晴云APP发布了一条超棒的动态";
                umMin.setTitle(UserName);
                // 小程序页面路径
                umMin.setPath(path);
                // 小程序原始id,在微信平台查询
                umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                // The thumbnail is optional: with a null bitmap the card is still shared, just
                // without an image.
                if (imgBitmap != null) {
                    int imageWidth = imgBitmap.getWidth();   //获取分享图片的宽
                    int imageHeigth = imgBitmap.getHeight(); //获取分享图片的高
                    if (imageWidth <= 0 || imageHeigth <= 0) {
                        imgBitmap.setWidth(1440);
                        imgBitmap.setHeight(2560);
                    }
                    // Tall images are cut to a third here, not half as in shareLink: 1080x3600
                    // (ratio about 3.33) becomes 360x1200.
                    if (((float) imageHeigth / (float) imageWidth) > 3f) {
                        imageWidth = imageWidth / 3;        //宽
                        imageHeigth = imageHeigth / 3;     //高
                    }
                     // The scaled bitmap goes through PopShareImageUtils.createBitmapThumbnail
                     // twice, the second time with 32 as its argument.
                     Bitmap thumbBmp = PopShareImageUtils.createBitmapThumbnail(imgBitmap, imageWidth, imageHeigth);
                    Bitmap finalDrawable = PopShareImageUtils.createBitmapThumbnail(thumbBmp,32);
                    // 缩略图 在线图片
                    umMin.setThumb(new UMImage(context,finalDrawable));
                }
                // Mini program cards are sent only to WeChat, whichever platform button was
                // tapped.
                new ShareAction(context).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                // mLoadingDialog is non-null here because the click handler calls initDialog
                // before shareXcx; it is closed right after the share is handed to the SDK.
                mLoadingDialog.dismiss();
            }
        };
        getImgBitmap(list.getPicList().get(0).getUrl());
    }

    /**
     * Builds the loading dialog and keeps it in mLoadingDialog for the share callbacks and the
     * timeout check to close.
     */
    private void initDialog() {
        mLoadingDialog = ShowLoadingDialog.getLoading(context, "分享中");
    }

    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Every platform button shares one listener, which tells them apart by view ID; the three mode
     * rows set the shared mode and update the radio icons.
     */
    private void initListener() {
        //微信
        wechat_btn.setOnClickListener(sharePopWindowClick);
        //朋友圈
        wechat_cirlce_btn.setOnClickListener(sharePopWindowClick);
        //微博
        sina_btn.setOnClickListener(sharePopWindowClick);
        //QQ
        qq_btn.setOnClickListener(sharePopWindowClick);
        //QQ空间
        qzone_btn.setOnClickListener(sharePopWindowClick);
        //取消
        share_cancel_popw.setOnClickListener(v -> dismiss());
        //小程序
        layout_xcxshare.setOnClickListener(v -> {
            // Mini program mode shows only WeChat; the other buttons are made INVISIBLE rather
            // than GONE, so they keep their space and the row does not shift.
            Constant.SWITCH_UI = "xcxshare";
            xcx_btn.setImageResource(R.mipmap.radiobutton_checked);
            card_btn.setImageResource(R.mipmap.radiobutton_unchecked);
            link_btn.setImageResource(R.mipmap.radiobutton_unchecked);
            // The picked row gets the highlight colour and the other two have their backgrounds
            // cleared, so only one row looks selected.
            layout_xcxshare.setBackgroundColor(0xff393a60);
            layout_cardshare.setBackground(null);
            layout_linkshare.setBackground(null);
            wechat_btn.setVisibility(View.VISIBLE);
            wechat_cirlce_btn.setVisibility(View.INVISIBLE);
            qq_btn.setVisibility(View.INVISIBLE);
            qzone_btn.setVisibility(View.INVISIBLE);
        });
        //海报
        layout_cardshare.setOnClickListener(v -> {
            // Poster mode makes all four checked buttons visible again, undoing the mini program
            // mode.
            Constant.SWITCH_UI = "cardshare";
            xcx_btn.setImageResource(R.mipmap.radiobutton_unchecked);
            card_btn.setImageResource(R.mipmap.radiobutton_checked);
            link_btn.setImageResource(R.mipmap.radiobutton_unchecked);
            layout_xcxshare.setBackground(null);
            layout_cardshare.setBackgroundColor(0xff393a60);
            layout_linkshare.setBackground(null);
            wechat_btn.setVisibility(View.VISIBLE);
            wechat_cirlce_btn.setVisibility(View.VISIBLE);
            qq_btn.setVisibility(View.VISIBLE);
            qzone_btn.setVisibility(View.VISIBLE);
        });
        //链接
        layout_linkshare.setOnClickListener(v -> {
            // Link mode has the same button visibility as poster mode; only the stored mode, icon
            // and highlight differ.
            Constant.SWITCH_UI = "linkshare";
            xcx_btn.setImageResource(R.mipmap.radiobutton_unchecked);
            card_btn.setImageResource(R.mipmap.radiobutton_unchecked);
            link_btn.setImageResource(R.mipmap.radiobutton_checked);
            layout_xcxshare.setBackground(null);
            layout_cardshare.setBackground(null);
            layout_linkshare.setBackgroundColor(0xff393a60);
            wechat_btn.setVisibility(View.VISIBLE);
            wechat_cirlce_btn.setVisibility(View.VISIBLE);
            qq_btn.setVisibility(View.VISIBLE);
            qzone_btn.setVisibility(View.VISIBLE);
        });
    }

    /**
     * 传递列表的数据到内容和控件
     */
    @SuppressLint("SetTextI18n")
    private void initData(Context context, RespTrendDetail.ResultBean list) {
        //图片
        Glide.with(context).load(list.getHeadPortrait()).placeholder(R.mipmap.lijing).into(cardshare_headphoto_iv);//海报分享头像
        //图片
        Glide.with(context).load(list.getPicList().get(0).getUrl())
                .placeholder(R.drawable.placeholder_background1)
                .into(xcxshare_img);//小程序分享图片
        // The same first picture loads into the poster and link previews too, with the same
        // placeholder while loading.
        Glide.with(context).load(list.getPicList().get(0).getUrl())
                .placeholder(R.drawable.placeholder_background1)
                .into(cardshare_img);//海报分享图片
        Glide.with(context).load(list.getPicList().get(0).getUrl())
                .placeholder(R.drawable.placeholder_background1)
                .into(linkshare_img);//链接分享图片
        // The QR code is 200dp square with the app logo in it, and the same bitmap is also stored
        // in Global.PostImgShareEr for use elsewhere.
        Bitmap QRCode = Global.PostImgShareEr = EncodingUtils.createQRCode(Global.ewmUrl, DisplayUtils.dp2px(context, 200), DisplayUtils.dp2px(context, 200),
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.ewm_lijing_logo));
        cardshare_erweima.setImageBitmap(QRCode);//二维码
        cardshare_name_tv.setText(list.getUserName());
        String str = list.getContent();
        // A post with text shows it in all three previews; without text, the mini program and
        // poster text views are hidden and the link preview gets an "@author" line instead.
        if (str != null && !str.isEmpty()) {
            xcxshare_content_tv.setText(str);
            cardshare_content_tv.setText(str);
            linkshare_content_tv.setText(str);
        } else {
            xcxshare_content_tv.setVisibility(View.GONE);
            cardshare_content_tv.setVisibility(View.GONE);
            linkshare_content_tv.setText("@" + list.getUserName()
                    + "在晴云APP发布了一条超棒的动态");
        }
        // The poster view stays hidden behind the progress bar until getLongImg's callback reveals
        // it.
        cardshare_pb.setVisibility(View.VISIBLE);
        cardshare_view.setVisibility(View.GONE);
    }

    /**
     * 默认选中链接分享
     */
    private void defaultChecked() {
        // Resets the static mode each time a panel is built, so a mode chosen in an earlier panel
        // does not carry over; button visibility is left as inflated.
        Constant.SWITCH_UI = "linkshare";
        xcx_btn.setImageResource(R.mipmap.radiobutton_unchecked);
        card_btn.setImageResource(R.mipmap.radiobutton_unchecked);
        link_btn.setImageResource(R.mipmap.radiobutton_checked);
        layout_xcxshare.setBackground(null);
        layout_cardshare.setBackground(null);
        layout_linkshare.setBackgroundColor(0xff393a60);
    }
}
