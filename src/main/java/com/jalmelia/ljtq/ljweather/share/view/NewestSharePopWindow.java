/*
 * Shows a share popup for one feed item (a RespTrendsList ListBean) with three modes chosen
 * through the static Constant.SWITCH_UI: a web link card, a mini-program card or a generated
 * poster image. Each mode is sent through a Umeng ShareAction that reports to the shared
 * shareListener. The constructor inflates the layout, fills the previews in initData, selects link
 * mode, starts drawing the poster on a background thread via getLongImg, and wires the buttons. It
 * also dims the host activity window until the popup is dismissed. A platform button click reads
 * the mode, stops the poster thread when the poster is not needed, and calls shareLink, shareXcx
 * or shareImg; shareImg needs shareFile, which only the poster success callback sets.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.entity.PopShareEntity;
import com.jalmelia.ljtq.ljweather.share.utils.DrawLongPictureUtils;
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

public class NewestSharePopWindow extends PopupWindow {

    /**
     * Host activity, needed as an Activity rather than a plain Context because the code changes
     * its window attributes, calls runOnUiThread on it and passes it to ShareAction.
     */
    final Activity context;
    /**
     * Loading dialog created by initDialog just before a mini-program share. It is dismissed by
     * shareXcx, by the share callbacks or by the 5-second network check.
     */
    private BasePopupView mLoadingDialog;
    /**
     * Every handler use in this class is guarded by a null check and only clears pending messages;
     * getImgBitmap posts to it without a check.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler;

    private final RelativeLayout wechat_btn;
    private final RelativeLayout wechat_cirlce_btn;
    private final RelativeLayout sina_btn;
    private final RelativeLayout qq_btn;
    private final RelativeLayout qzone_btn;
    private final LinearLayout layout_xcxshare;
    private final LinearLayout layout_cardshare;
    private final LinearLayout layout_linkshare;
    private final AppCompatImageView xcx_btn;
    private final AppCompatImageView card_btn;
    private final AppCompatImageView link_btn;
    private final AppCompatTextView share_cancel_popw;
    final AppCompatImageView cardshare_img;
    private final AppCompatTextView cardshare_name_tv;
    private final XCRoundImageView cardshare_headphoto_iv;
    private final AppCompatTextView cardshare_content_tv;
    private final AppCompatImageView cardshare_erweima;
    final ProgressBar cardshare_pb;
    final LinearLayout cardshare_view;
    /**
     * Background thread running DrawLongPictureUtils.startDraw. The reference is kept so that link
     * and mini-program shares can interrupt it; it is set to null after an interrupt so later
     * checks skip it.
     */
    private Thread drawThread;
    private final AppCompatImageView linkshare_img;
    private final AppCompatTextView linkshare_content_tv;
    private final View mMenuView;
    /**
     * Both ids default to an empty string, which means an ordinary share; a non-empty matchId
     * switches the URL, path, title and text to their match variants.
     */
    private String matchId = "";  //比赛id
    private String groupId = "";  //大赛id
    private final XCRoundImageView xcxshare_headphoto_iv;
    private final AppCompatTextView xcxshare_name_tv;
    private final AppCompatTextView xcxshare_content_tv;
    private final AppCompatImageView xcxshare_img;
    /**
     * imgBitmap holds the drawing cache of whichever preview view the last link or mini-program
     * share read; bitmap holds the image fetched by getImgBitmap.
     */
    private Bitmap bitmap, imgBitmap;
    private Bitmap stringToBitmap;
    /**
     * Index passed unchanged to DrawLongPictureUtils each time a poster is drawn.
     */
    private final int position;
    /**
     * Feed item being shared. initData and getLongImg read getPicList().get(0), so the item must
     * carry at least one picture, or an IndexOutOfBoundsException is thrown.
     */
    final RespTrendsList.ResultBean.ListBean list;
    /**
     * Created on the first getLongImg call made while the network is up, and replaced on each
     * later online call.
     */
    private DrawLongPictureUtils drawLongPictureUtil;

    /**
     * Inflates with a null parent because the view becomes the popup's content, so no layout
     * params come from a parent.
     */
    @SuppressLint("InflateParams")
    public NewestSharePopWindow(final Activity context, RespTrendsList.ResultBean.ListBean list,int position) {
        super(context);
        this.context = context;
        this.list = list;
        this.position = position;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(
                R.layout.layout_share_popwindow_newest, null);
        wechat_btn = mMenuView.findViewById(R.id.wechat_btn);
        wechat_cirlce_btn = mMenuView.findViewById(R.id.wechat_cirlce_btn);
        sina_btn = mMenuView.findViewById(R.id.sina_btn);
        qq_btn = mMenuView.findViewById(R.id.qq_btn);
        qzone_btn = mMenuView.findViewById(R.id.qzone_btn);
        layout_xcxshare = mMenuView.findViewById(R.id.layout_xcxshare);
        layout_cardshare = mMenuView.findViewById(R.id.layout_cardshare);
        layout_linkshare = mMenuView.findViewById(R.id.layout_linkshare);
        xcx_btn = mMenuView.findViewById(R.id.xcx_btn);
        card_btn = mMenuView.findViewById(R.id.card_btn);
        link_btn = mMenuView.findViewById(R.id.link_btn);
        share_cancel_popw = mMenuView.findViewById(R.id.share_cancel_popw);

        cardshare_img = mMenuView.findViewById(R.id.cardshare_img);
        cardshare_name_tv = mMenuView.findViewById(R.id.cardshare_name_tv);
        cardshare_headphoto_iv = mMenuView.findViewById(R.id.cardshare_headphoto_iv);
        cardshare_content_tv = mMenuView.findViewById(R.id.cardshare_content_tv);
        cardshare_erweima = mMenuView.findViewById(R.id.cardshare_erweima);
        cardshare_pb = mMenuView.findViewById(R.id.cardshare_pb);
        cardshare_view = mMenuView.findViewById(R.id.cardshare_view);

        linkshare_img = mMenuView.findViewById(R.id.linkshare_img);
        linkshare_content_tv = mMenuView.findViewById(R.id.linkshare_content);
        xcxshare_headphoto_iv = mMenuView.findViewById(R.id.xcxshare_headphoto_iv);
        xcxshare_name_tv = mMenuView.findViewById(R.id.xcxshare_name_tv);
        xcxshare_content_tv = mMenuView.findViewById(R.id.xcxshare_content_tv);
        xcxshare_img = mMenuView.findViewById(R.id.xcxshare_img);

        // Order matters: the views must be found before initData fills them, defaultChecked then
        // sets link mode, and getLongImg starts the background poster before the listeners can ask
        // for it.
        initData(context,list);
        defaultChecked();
        getLongImg(position);
        initListener();

        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // The alpha of 0.5 applies to the whole activity window. The same LayoutParams object is
        // captured by the dismiss listener below and reset to 1 there.
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        context.getWindow().setAttributes(layoutParams);//设置背景阴影
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Runs on every dismissal, including those made from the share callbacks, so the activity
        // window always gets its full alpha and loses the dim flag.
        this.setOnDismissListener(() -> {
            layoutParams.alpha = 1f;
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            context.getWindow().setAttributes(layoutParams);
            dismiss();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * Sets the same check marks and highlight as the link-mode listener, but leaves button
     * visibility to the layout's defaults. It also overwrites the static mode left by any earlier
     * popup.
     */
    private void defaultChecked() {
        Constant.SWITCH_UI="linkshare";
        xcx_btn.setImageResource(R.mipmap.radiobutton_unchecked);
        card_btn.setImageResource(R.mipmap.radiobutton_unchecked);
        link_btn.setImageResource(R.mipmap.radiobutton_checked);
        layout_xcxshare.setBackground(null);
        layout_cardshare.setBackground(null);
        layout_linkshare.setBackgroundColor(0xFF393A60);
    }

    /**
     * Appends the current millisecond time to the type. For example, type "web" at time 12345
     * gives "web12345", and a null type gives just "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 下载图片，通过handler发送得到的bitmap
     */
    private void getImgBitmap(final String url) {
        // The numbered log tags trace progress through the download: 2 before the thread starts, 3
        // inside it, 3.5 after decoding, 4 after sending.
        Log.e("linkshare","2");
        // Network access runs on a new thread because Android forbids it on the main thread; the
        // result returns through handler.
        new Thread(() -> {
            try {
                Log.e("linkshare","3");
                URL getUrl = new URL(url);
                // The connection and its input stream are opened for every URL, including videos,
                // so a failed request throws before either branch runs.
                final HttpURLConnection connection = (HttpURLConnection) getUrl.openConnection();
                final InputStream ins = connection.getInputStream();

                // For a URL containing ".mp4", the stream is not decoded;
                // PopShareImageUtils.getFirstFrame reads a frame from the URL itself.
                if (url.contains(".mp4")) {
                    bitmap = PopShareImageUtils.getFirstFrame(url);
                } else {
                    // decodeStream returns null when the bytes are not an image, and that null is
                    // still sent as msg.obj.
                    bitmap = BitmapFactory.decodeStream(ins);
                }
                ins.close();
                Log.e("linkshare","3.5");
                // Message.obtain takes a message from the shared pool. Code 1 is the only what
                // value this method sends, and the Bitmap rides in obj.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = bitmap;
                handler.sendMessage(msg);
                Log.e("linkshare","4");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }


    /**
     * All five platform buttons share one listener, which branches on the view id. The three mode
     * rows each rewrite Constant.SWITCH_UI, the radio images, the row highlight and the platform
     * button visibility.
     */
    private void initListener() {
        wechat_btn.setOnClickListener(sharePopWindowClick);
        wechat_cirlce_btn.setOnClickListener(sharePopWindowClick);
        sina_btn.setOnClickListener(sharePopWindowClick);
        qq_btn.setOnClickListener(sharePopWindowClick);
        qzone_btn.setOnClickListener(sharePopWindowClick);
        share_cancel_popw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the popup without touching drawThread, so a poster still being
                // drawn keeps running.
                dismiss();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);//关闭popwindow后handler延时发送的消息也关闭
                }
            }
        });

        // Mini-program mode can only be sent to SHARE_MEDIA.WEIXIN, so the other three buttons
        // become INVISIBLE, which keeps their space in the row. sina_btn is not changed by any of
        // the three mode listeners.
        layout_xcxshare.setOnClickListener(view -> {
            Constant.SWITCH_UI="xcxshare";
            xcx_btn.setImageResource(R.mipmap.radiobutton_checked);
            card_btn.setImageResource(R.mipmap.radiobutton_unchecked);
            link_btn.setImageResource(R.mipmap.radiobutton_unchecked);
            layout_xcxshare.setBackgroundColor(0xFF393A60);
            layout_cardshare.setBackground(null);
            layout_linkshare.setBackground(null);

            wechat_btn.setVisibility(View.VISIBLE);
            wechat_cirlce_btn.setVisibility(View.INVISIBLE);
            qq_btn.setVisibility(View.INVISIBLE);
            qzone_btn.setVisibility(View.INVISIBLE);
        });

        // Poster mode shows all four buttons again; any platform click in this mode falls through
        // to shareImg.
        layout_cardshare.setOnClickListener(view -> {
            Constant.SWITCH_UI="cardshare";
            xcx_btn.setImageResource(R.mipmap.radiobutton_unchecked);
            card_btn.setImageResource(R.mipmap.radiobutton_checked);
            link_btn.setImageResource(R.mipmap.radiobutton_unchecked);
            layout_xcxshare.setBackground(null);
            layout_cardshare.setBackgroundColor(0xFF393A60);
            layout_linkshare.setBackground(null);

            wechat_btn.setVisibility(View.VISIBLE);
            wechat_cirlce_btn.setVisibility(View.VISIBLE);
            qq_btn.setVisibility(View.VISIBLE);
            qzone_btn.setVisibility(View.VISIBLE);
        });

        // Link mode restores all four buttons, undoing what mini-program mode hid.
        layout_linkshare.setOnClickListener(view -> {
            Constant.SWITCH_UI="linkshare";
            xcx_btn.setImageResource(R.mipmap.radiobutton_unchecked);
            card_btn.setImageResource(R.mipmap.radiobutton_unchecked);
            link_btn.setImageResource(R.mipmap.radiobutton_checked);
            layout_xcxshare.setBackground(null);
            layout_cardshare.setBackground(null);
            layout_linkshare.setBackgroundColor(0xFF393A60);

            wechat_btn.setVisibility(View.VISIBLE);
            wechat_cirlce_btn.setVisibility(View.VISIBLE);
            qq_btn.setVisibility(View.VISIBLE);
            qzone_btn.setVisibility(View.VISIBLE);
        });


    }

    /**
     * 为弹出窗口实现监听类
     */
    @SuppressLint("HandlerLeak")
    private final View.OnClickListener sharePopWindowClick = new View.OnClickListener() {

        // Runs on the UI thread. The share config requests authorization when user info is
        // fetched, and it is set on the UMShareAPI singleton before every click is handled.
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onClick(@NonNull View v) {
            final UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            final UMShareAPI umShareAPI = UMShareAPI.get(context);
            umShareAPI.setShareConfig(config);
            switch (v.getId()) {
                case R.id.wechat_btn://微信好友
                    // Every platform except SHARE_MEDIA.SINA is checked for an installed client
                    // first; a missing client only shows a toast.
                    if (umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                        if (Constant.SWITCH_UI.equals("xcxshare")) {
                            //先停止海报绘制
                            if (drawThread != null && drawThread.isAlive()) {
                                // interrupt only raises the thread's interrupt flag; whether
                                // drawing stops is up to DrawLongPictureUtils.
                                drawThread.interrupt();
                                drawThread = null;
                            }

                            // initDialog must come first: shareXcx calls mLoadingDialog.dismiss()
                            // with no null check.
                            initDialog();
                            shareXcx();

                            // The popup is closed here rather than in onResult, so this path does
                            // not depend on a callback arriving.
                            dismiss();

                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);//关闭popwindow后handler延时发送的消息也关闭
                            }
                            // The new Handler binds to the UI thread's looper because onClick runs
                            // there. After 5000 ms it checks the network and, when offline, closes
                            // the loading dialog and shows the network toast.
                            new Handler() {
                                @Override
                                public void handleMessage(@NonNull Message msg) {
                                    if (!NetworkUtils.isNetWorkAvailable(context) && mLoadingDialog != null) {
                                        mLoadingDialog.dismiss();
                                        ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                                    }

                                }
                            }.sendEmptyMessageDelayed(0, 5000);
                        } else if (Constant.SWITCH_UI.equals("linkshare")) {

                            // Link sharing reads the on-screen preview instead of the poster, so
                            // the poster thread is stopped before sharing.
                            Log.e("linkshare","1");
                            //先停止海报绘制
                            if (drawThread != null && drawThread.isAlive()) {
                                drawThread.interrupt();
                                drawThread = null;
                            }
                            shareLink(SHARE_MEDIA.WEIXIN);
                        } else {
                            // Any mode other than mini-program or link, in practice "cardshare",
                            // shares the generated poster.
                            shareImg(SHARE_MEDIA.WEIXIN);
                        }
                    } else {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                    }
                    break;
                case R.id.wechat_cirlce_btn://微信朋友圈
                    if (umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        // There is no mini-program branch here; in that mode this button is
                        // hidden, and any other mode besides link goes to the poster.
                        if (Constant.SWITCH_UI.equals("linkshare")) {
                            //先停止海报绘制
                            if (drawThread != null && drawThread.isAlive()) {
                                drawThread.interrupt();
                                drawThread = null;
                            }
                            shareLink(SHARE_MEDIA.WEIXIN_CIRCLE);
                        } else {
                            shareImg(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    } else {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                    }
                    break;
                case R.id.qq_btn://qq分享
                    if (umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                        if (Constant.SWITCH_UI.equals("linkshare")) {
                            //先停止海报绘制
                            if (drawThread != null && drawThread.isAlive()) {
                                drawThread.interrupt();
                                drawThread = null;
                            }
                            shareLink(SHARE_MEDIA.QQ);
                        } else {
                            shareImg(SHARE_MEDIA.QQ);
                        }
                    } else {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                    }
                    break;
                case R.id.qzone_btn://qq空间分享
                    // The install check uses SHARE_MEDIA.QQ, while the share itself targets
                    // SHARE_MEDIA.QZONE.
                    if (umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                        if (Constant.SWITCH_UI.equals("linkshare")) {
                            //先停止海报绘制
                            if (drawThread != null && drawThread.isAlive()) {
                                drawThread.interrupt();
                                drawThread = null;
                            }
                            shareLink(SHARE_MEDIA.QZONE);
                        } else {
                            shareImg(SHARE_MEDIA.QZONE);
                        }
                    } else {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                    }
                    break;
                case R.id.sina_btn://微博
                    // No install check is made for SHARE_MEDIA.SINA; the share goes straight to
                    // ShareAction.
                    if (Constant.SWITCH_UI.equals("linkshare")) {
                        //先停止海报绘制
                        if (drawThread != null && drawThread.isAlive()) {
                            drawThread.interrupt();
                            drawThread = null;
                        }
                        shareLink(SHARE_MEDIA.SINA);
                    } else {
                        shareImg(SHARE_MEDIA.SINA);
                    }
                    break;
            }
        }

    };

    /**
     * shareFile is non-null only after a poster draw succeeded while the network was up. Until
     * then, a click restarts the poster and asks the user to wait.
     */
    @SuppressLint("HandlerLeak")
    private void shareImg(SHARE_MEDIA share_media) {

        if (shareFile != null) {
            // The full image comes from the file, and a thumbnail is decoded from the same file
            // through the content resolver. A failed thumbnail read is printed and the share goes
            // ahead without a thumb.
            UMImage imgFile = new UMImage(context, shareFile);
            try (InputStream thumbStream = context.getContentResolver().openInputStream(Uri.fromFile(shareFile))) {
                UMImage thumb = new UMImage(context, BitmapFactory.decodeStream(thumbStream));
                imgFile.setThumb(thumb);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // QUALITY is the compression style Umeng applies to the image before handing it to the
            // platform.
            imgFile.compressStyle = UMImage.CompressStyle.QUALITY;
            new ShareAction(context).setPlatform(share_media).withMedia(imgFile)
                    .setCallback(shareListener).share();
        } else {
            // When offline, nothing is redrawn: the network toast shows and the method returns.
            if (!NetworkUtils.isNetWorkAvailable(context)) {
                ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                return;
            }
            // This starts another draw thread and reassigns drawThread; the next click shares once
            // onSuccess has set shareFile.
            getLongImg(position);
            ShowToast.showTextShortToast(context, "海报生成中");
        }
    }


    /**
     * Builds the thumbnail from the link preview's drawing cache. getDrawingCache can return null,
     * for example before the view has been laid out, and then nothing is shared and no message is
     * shown.
     */
    @SuppressLint("HandlerLeak")
    private void shareLink(SHARE_MEDIA share_media) {
        linkshare_img.setDrawingCacheEnabled(true);
        imgBitmap = linkshare_img.getDrawingCache();
        if (imgBitmap != null) {
            //一、处理要分享的bitmap
            //bitmap宽度
            int imgBitMapWidth = imgBitmap.getWidth();
            //bitmap高度
            int imgBitMapHeight = imgBitmap.getHeight();
            // This resets the cached bitmap's own size; the width and height already read above
            // stay as they were.
            if (imgBitMapWidth <= 0 || imgBitMapHeight <= 0) {
                imgBitmap.setWidth(1440);
                imgBitmap.setHeight(2560);
            }
            // Very tall images have both sides halved before cropping. For example, 1080x4000 has
            // a ratio of about 3.7, which is over 3, so it becomes 540x2000; 1080x1920 (ratio
            // 1.78) keeps its size.
            if (((float) imgBitMapHeight) / imgBitMapWidth > 3) {
                imgBitMapWidth /= 2;
                imgBitMapHeight /= 2;
            }
            //按要求剪切后的bitmap
            Bitmap endBitmap = PopShareImageUtils.drawWXMiniBitmap(imgBitmap, imgBitMapWidth, imgBitMapHeight);

            //二、分享链接并添加文字
            String url = "https://share.example/APPMap/app-html/Sharing/Details.html?id=" + list.getSharingID() + "&userCode=" + GlobalUser.userCode;
            // A non-empty matchId switches to the match details page and adds matchId and groupId;
            // otherwise the URL carries the sharing id and GlobalUser.userCode.
            if (matchId != null && !matchId.equals("")) {
                url = "https://share.example/APPMap/app-html/Match/Details.html?id=" + list.getSharingID() + "&matchId=" + matchId + "&groupId=" + groupId;
            }

            UMWeb web = new UMWeb(url);

            // Text falls back to a fixed line when the content is null or empty. Match shares then
            // replace it with a fixed match line no matter what the item contains.
            String content = list.getContent();
            if (content == null || content.isEmpty() || content.equals("")) {
                content = "摄影师想阐述的理念都在图片里了，不点进来看看吗？";
            }
            if (matchId != null && !matchId.equals("")) {
                content = "预见的美好我们就要一起分享！这样子大家都会很开心的呀！晴岚-为热爱生活而生！";
            }
            web.setDescription(content);

            //微信朋友圈分享时,title设置为文字；其他平台分享时，title设置为@用户昵称
            if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                web.setTitle(content);
            } else {
                web.setTitle("@" + list.getUserName());
            }
            if (matchId != null && !matchId.equals("")) {
                web.setTitle("我是" + list.getUserName() + "，正在参加晴岚摄影比赛，请为我点赞！");
            }

            //三、分享剪切后的bitmap
            UMImage thumbImg = new UMImage(context, endBitmap);
            web.setThumb(thumbImg);

            new ShareAction(context).setPlatform(share_media).withMedia(web)
                    .setCallback(shareListener).share();
        }
        // Disabling the cache also destroys it, so the bitmap read above must be fully used before
        // this line; the same applies in shareXcx.
        linkshare_img.setDrawingCacheEnabled(false);
    }

    /**
     * Fills the three previews from the item. Glide loads run asynchronously, so the preview views
     * may still show placeholders when a share reads their drawing cache.
     */
    private void initData(Context context, @NonNull RespTrendsList.ResultBean.ListBean list) {

        Glide.with(context)
                .load(list.getHeadPortrait())
                .placeholder(R.mipmap.lijing)
                .into(cardshare_headphoto_iv);


        // The mini-program and link previews both show the first picture of the item.
        Glide.with(context)
                .load(list.getPicList().get(0).getUrl())
                .placeholder(R.drawable.placeholder_background1)
                .into(xcxshare_img);

        Glide.with(context)
                .load(list.getPicList().get(0).getUrl())
                .placeholder(R.drawable.placeholder_background1)
                .into(linkshare_img);

        //初始化二维码
        Bitmap er = BitmapFactory.decodeResource(
                context.getResources(), R.mipmap.ewm_lijing_logo);
        // The QR code encodes Global.ewmUrl at 200 dp square and is given a logo bitmap. The
        // result is kept in the static Global.PostImgShareEr, and the card view shows it from
        // there.
        Bitmap createQRCode = EncodingUtils.createQRCode(Global.ewmUrl, DisplayUtils.dp2px(context, 200), DisplayUtils.dp2px(context, 200), er);
        //保存二维码
        Global.PostImgShareEr = createQRCode;
        cardshare_erweima.setImageBitmap(Global.PostImgShareEr);

        cardshare_name_tv.setText(list.getUserName());
        // With empty content, both content views are hidden and the link text uses a generated
        // "@name" line; otherwise all three views show the content.
        if (list.getContent() == null || list.getContent().isEmpty()) {
            xcxshare_content_tv.setVisibility(View.GONE);
            cardshare_content_tv.setVisibility(View.GONE);
            linkshare_content_tv.setText("@" + list.getUserName() + "在晴岚APP发布了一条超棒的动态");
        } else {
            xcxshare_content_tv.setText(list.getContent());
            cardshare_content_tv.setText(list.getContent());
            linkshare_content_tv.setText(list.getContent());
        }

        //显示一下进度条
        cardshare_pb.setVisibility(View.VISIBLE);
        cardshare_view.setVisibility(View.GONE);
    }

    /**
     * Sends a mini-program card to SHARE_MEDIA.WEIXIN. The caller must have run initDialog, since
     * the loading dialog is dismissed here right after share() is called.
     */
    private void shareXcx() {
        xcxshare_img.setDrawingCacheEnabled(true);
        imgBitmap = xcxshare_img.getDrawingCache();
        //小程序跳转路径
        String mMiniPath = "/pages/dynamic/index?id=" + list.getSharingID();
        // A non-empty matchId selects the match page path with matchId and groupId; otherwise the
        // dynamic page path takes only the sharing id.
        if (matchId != null && !matchId.equals("")) {
            mMiniPath = "/pages/dynamic/match?id=" + list.getSharingID() + "&matchId=" + matchId + "&groupId=" + groupId;
        }

        String mTitle = "@" + list.getUserName() + "在晴岚APP发布了一条超棒的动态";
        if (matchId != null && !matchId.equals("")) {
            mTitle = "我是" + list.getUserName() + "，正在参加晴岚摄影比赛，请为我点赞！";
        }
        //这里填小程序的web页面网址（此处填入微信公众平台的网址）
        UMMin umMin = new UMMin("http://www.qq.com");
        umMin.setTitle(mTitle);
        umMin.setPath(mMiniPath);//分享到小程序页面的路径
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");//填入微信小程序的原始id

        if (imgBitmap != null) {
            int imgBitMapWidth = imgBitmap.getWidth();
            int imgBitMapHeight = imgBitmap.getHeight();
            if (imgBitMapWidth <= 0 || imgBitMapHeight <= 0) {
                imgBitmap.setWidth(1440);
                imgBitmap.setHeight(2560);
            }
            // Tall images are cut to a third of each side. For example, 1080x4000 (ratio about
            // 3.7) becomes 360x1333 before thumbnailing; anything with a ratio of 3 or less keeps
            // its size.
            if (((float) imgBitMapHeight) / imgBitMapWidth > 3) {
                imgBitMapWidth /= 3;
                imgBitMapHeight /= 3;
            }
            Bitmap maxBitmap = PopShareImageUtils.createBitmapThumbnail(imgBitmap, imgBitMapWidth, imgBitMapHeight);
            // The thumbnail is made in two steps: first to the chosen size, then through the
            // overload that takes 32, and that second result becomes the card thumb.
            Bitmap minBitmap = PopShareImageUtils.createBitmapThumbnail(maxBitmap, 32);
            //小程序卡片的缩略图
            UMImage thumbImg = new UMImage(context, minBitmap);
            umMin.setThumb(thumbImg);
        }

        // When the drawing cache was null, the card is shared without a thumb.
        new ShareAction(context).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
        mLoadingDialog.dismiss();
        xcxshare_img.setDrawingCacheEnabled(false);
    }

    private void initDialog() {
        mLoadingDialog = ShowLoadingDialog.getLoading(context, "分享中");
    }

    /**
     * Shared by all three share paths. Only success closes the popup; errors and cancels keep it
     * open so the user can try another platform.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Dismissing here triggers the dismiss listener, which restores the window alpha.
            dismiss();
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            Log.e("分享成功", platform.name());
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);//关闭popwindow后handler延时发送的消息也关闭
            }

            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_success));

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_fail));
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_canle));
        }
    };

    /**
     * Must be called before a share click for the match variants to apply. Null ids are tolerated
     * because every use checks matchId for null, and groupId is only read when matchId is
     * non-empty.
     */
    public void setMatchUrl(String matchId, String groupId) {
        //比赛分享时补充比赛id和大赛id
        this.matchId = matchId;
        this.groupId = groupId;
    }

    //file：分享的海报
    File shareFile;

    /**
     * 设置本地海报
     */
    private void getLongImg(int position) {

        // When offline, the draw tool is not created; the guard below then stops only a call made
        // before any tool exists, and a later call reuses the tool created earlier.
        if (!NetworkUtils.isNetWorkAvailable(context)) {
            ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
        } else {
            drawLongPictureUtil = new DrawLongPictureUtils(context, list,position);
            drawLongPictureUtil.setListener(new DrawLongPictureUtils.Listener() {
                @Override
                public void onSuccess(String filename) {
                    Log.e("getLongImg", "onSuccess");
                    // The draw callback may come from the draw thread, so view updates are posted
                    // to the UI thread.
                    context.runOnUiThread(() -> {
                        // If the network dropped during drawing, the card shows a placeholder and
                        // shareFile stays null, so the next poster share redraws.
                        if (!NetworkUtils.isNetWorkAvailable(context)) {
                            ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                            cardshare_pb.setVisibility(View.GONE);
                            cardshare_view.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(R.drawable.placeholder_background1)
                                    .placeholder(R.drawable.placeholder_background1)
                                    .into(cardshare_img);
                        } else {
                            // shareFile is set only here. The card preview shows the item's first
                            // picture rather than the saved poster file.
                            shareFile = new File(filename);
                            cardshare_pb.setVisibility(View.GONE);
                            cardshare_view.setVisibility(View.VISIBLE);
                            Glide.with(context).load(list.getPicList().get(0).getUrl()).placeholder(R.drawable.placeholder_background1).into(cardshare_img);
                        }
                    });
                }

                @Override
                public void onFail() {
                    // On failure, the progress bar is hidden but the card view stays hidden, and
                    // shareFile keeps its previous value.
                    context.runOnUiThread(() -> {
                        cardshare_pb.setVisibility(View.GONE);
                        ShowToast.showTextShortToast(context, "海报生成失败");
                    });
                }
            });
        }
        // 没有网络时海报工具未创建，无法绘制
        if (drawLongPictureUtil == null) {
            return;
        }

        // The poster gets every picture URL of the item in order, with empty text.
        PopShareEntity popShareEntity = new PopShareEntity();
        List<String> urlList = new ArrayList<>();
        for (RespTrendsList.ResultBean.ListBean.PicListBean pic : list.getPicList()) {
            urlList.add(pic.getUrl());
        }
        popShareEntity.setContent("");
        popShareEntity.setImageList(urlList);
        drawLongPictureUtil.setData(popShareEntity);


        // Drawing runs off the UI thread, and its result arrives through the listener set above.
        // The thread reference is kept so share clicks can interrupt it.
        drawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                drawLongPictureUtil.startDraw();
            }
        });
        drawThread.start();
    }
}
