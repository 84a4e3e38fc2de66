/*
 * Offers a panel of share targets and sends content through the UMShareAPI library to the chosen
 * platform. One click listener serves all five platform buttons: for each platform except SINA it
 * first checks that the target app is installed, then picks a share style from Constant.SWITCH_UI.
 * "xcxshare" sends a mini program card (WEIXIN button only), "linkshare" a web link, and any other
 * value a bundled mipmap image. Every share path reports to shareListener, which closes the
 * loading dialog if one exists and toasts the outcome. The popup dims the activity window while
 * open and restores it on dismiss.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.lxj.xpopup.core.BasePopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.utils.PopShareImageUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

/**
 * 赛事分享弹窗
 */

public class MatchSharePopWindow extends PopupWindow {
    private final View mMenuView;
    private final RelativeLayout wechat_btn;
    private final RelativeLayout wechat_cirlce_btn;
    private final RelativeLayout sina_btn;
    private final RelativeLayout qq_btn;
    private final RelativeLayout qzone_btn;
    /**
     * Cancel text; clicking it only dismisses the popup.
     */
    private final AppCompatTextView share_cancel_popw;
    /**
     * Host activity, used for the dim effect, toasts and resources, and as the UMShareAPI and
     * ShareAction context.
     */
    private final Activity context;
    /**
     * Created only by initDialog on the xcxshare path and null until then, which is why the
     * listener callbacks check it.
     */
    private BasePopupView mLoadingDialog;

    /**
     * 构造函数
     * @param context 上下文
     */
    @SuppressLint("InflateParams")
    public MatchSharePopWindow(Activity context) {
        super(context);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_matchshare_popwindow, null);
        wechat_btn = (RelativeLayout) mMenuView.findViewById(R.id.wechat_btn);
        wechat_cirlce_btn = (RelativeLayout) mMenuView.findViewById(R.id.wechat_cirlce_btn);
        sina_btn = (RelativeLayout) mMenuView.findViewById(R.id.sina_btn);
        qq_btn = (RelativeLayout) mMenuView.findViewById(R.id.qq_btn);
        // Set to INVISIBLE below, so it still takes its space in the layout and keeps its
        // listener, but an invisible view receives no taps.
        qzone_btn = (RelativeLayout) mMenuView.findViewById(R.id.qzone_btn);
        share_cancel_popw = (AppCompatTextView) mMenuView.findViewById(R.id.share_cancel_popw);
        //屏蔽qq空间
        qzone_btn.setVisibility(View.INVISIBLE);
        // The field initializer for sharePopWindowClick has already run at this point, so the
        // listener attached here is not null.
        initListener();
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置pop背景
        final WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Dims the activity to half alpha; the dismiss listener captures the same params to
        // restore 1.0 and clear FLAG_DIM_BEHIND.
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setOnDismissListener(() -> {
            params.alpha = 1.0f;
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            context.getWindow().setAttributes(params);
            MatchSharePopWindow.this.dismiss();

        });

    }

    /**
     * 点击事件
     */
    @SuppressLint("HandlerLeak")
    private final View.OnClickListener sharePopWindowClick = new View.OnClickListener() {
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onClick(View v) {
            // A fresh config is built and applied on every click, asking the library to authorize
            // before it fetches user info.
            UMShareConfig umShareConfig = new UMShareConfig();
            umShareConfig.isNeedAuthOnGetUserInfo(true);
            UMShareAPI umShareAPI = UMShareAPI.get(context);
            umShareAPI.setShareConfig(umShareConfig);
            // Each case ends in return or break; WEIXIN_CIRCLE returns from both branches, so it
            // never runs on into the QQ case.
            switch (v.getId()) {
                case R.id.wechat_btn:
                    // If the app is missing, toast and stop without dismissing the popup.
                    if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                        return;
                    }
                    // The xcxshare steps run in order: show the loading dialog, send the card
                    // (shareXcx needs mLoadingDialog set), close this popup, then schedule a
                    // network check.
                    if (Constant.SWITCH_UI.equals("xcxshare")) {
                        initDialog();
                        shareXcx();
                        MatchSharePopWindow.this.dismiss();
                        // Bound to the looper of the click thread; it fires once, 5000 ms later,
                        // and acts only if the network is then unavailable and a dialog exists.
                        final Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (!NetworkUtils.isNetWorkAvailable(context)) {
                                    if (mLoadingDialog != null) {
                                        mLoadingDialog.dismiss();
                                        ShowToast.showTextShortToast(context, context.getString(R.string.error_network));

                                    }
                                }
                            }
                        };
                        handler.sendEmptyMessageDelayed(0, 5000);
                    } else if (Constant.SWITCH_UI.equals("linkshare")) {
                        shareLink(SHARE_MEDIA.WEIXIN);

                    } else {
                        shareImg(SHARE_MEDIA.WEIXIN);

                    }
                    break;
                case R.id.wechat_cirlce_btn:
                    if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                        return;
                    }
                    if (Constant.SWITCH_UI.equals("linkshare")) {
                        shareLink(SHARE_MEDIA.WEIXIN_CIRCLE);
                        return;
                    } else {
                        shareImg(SHARE_MEDIA.WEIXIN_CIRCLE);
                        return;
                    }

                // Checks that QQ is installed before sharing to QQ.
                case R.id.qq_btn:
                    if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                        return;
                    }
                    if (Constant.SWITCH_UI.equals("linkshare")) {
                        shareLink(SHARE_MEDIA.QQ);
                        return;
                    } else {
                        shareImg(SHARE_MEDIA.QQ);
                    }
                    break;

                case R.id.qzone_btn:
                    // QZONE shares are gated on the QQ app being installed.
                    if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                        return;
                    }
                    if (Constant.SWITCH_UI.equals("linkshare")) {
                        shareLink(SHARE_MEDIA.QZONE);
                        return;
                    } else {
                        shareImg(SHARE_MEDIA.QZONE);
                    }
                    break;

                // SINA has no install check; the share starts directly in either style.
                case R.id.sina_btn:
                    if (Constant.SWITCH_UI.equals("linkshare")) {
                        shareLink(SHARE_MEDIA.SINA);
                    } else {
                        shareImg(SHARE_MEDIA.SINA);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 构建一个唯一标识
     * @param type 参数
     * @return 标识
     */
    private String buildTransaction(final String type) {
        // Appends the current time in ms to type, or uses the time alone when type is null; e.g.
        // type "img" at 1234 ms gives "img1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System
                .currentTimeMillis();
    }

    /**
     * 初始化loadingDialog
     */
    private void initDialog() {
        // Must run before shareXcx, which dismisses this dialog with no null check.
        mLoadingDialog = ShowLoadingDialog.getLoading(context,"分享中");
        mLoadingDialog.show();
    }

    /**
     * 初始化默认监听
     */
    private void initListener(){
        // One listener serves all five platform buttons and tells them apart by view id.
        wechat_btn.setOnClickListener(sharePopWindowClick);
        wechat_cirlce_btn.setOnClickListener(sharePopWindowClick);
        sina_btn.setOnClickListener(sharePopWindowClick);
        qq_btn.setOnClickListener(sharePopWindowClick);
        qzone_btn.setOnClickListener(sharePopWindowClick);
        //取消分享
        share_cancel_popw.setOnClickListener(view -> MatchSharePopWindow.this.dismiss());

    }
    /**
     * 分享图片
     * @param share_media  分享参数
     */
    @SuppressLint("HandlerLeak")
    private void shareImg(SHARE_MEDIA share_media) {
        // When offline, toast and return before any share starts; the popup stays open.
        if (!NetworkUtils.isNetWorkAvailable(context)) {
            ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.lijing);
        UMImage image = new UMImage(context, bitmap);
        // The image serves as its own thumbnail.
        image.setThumb(image);

        new ShareAction(context).setPlatform(share_media).withMedia(image).setCallback(shareListener)
                .share();
    }

    /**
     * 分享链接
     * @param share_media 分享参数
     */
    @SuppressLint("HandlerLeak")
    private void shareLink(SHARE_MEDIA share_media){
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.lijing);
        // The link target and description are fixed strings; only the title varies by platform.
        UMWeb web = new UMWeb("https://image.baidu.com/search/detail?ct=503316480&z=0&ipn=d&word=%E7%8B%97%E7%8B%97%E5%9B%BE%E7%89%87&step_word=&hs=2&pn=70&spn=0&di=146520&pi=0&rn=1&tn=baiduimagedetail&is=0%2C0&istype=0&ie=utf-8&oe=utf-8&in=&cl=2&lm=-1&st=undefined&cs=2326788584%2C2231322671&os=734451437%2C359573584&simid=3353099494%2C170213259&adpicid=0&lpn=0&ln=1480&fr=&fmq=1621846365854_R&fm=&ic=undefined&s=undefined&hd=undefined&latest=undefined&copyright=undefined&se=&sme=&tab=0&width=undefined&height=undefined&face=undefined&ist=&jit=&cg=&bdtype=0&oriquery=&objurl=https%3A%2F%2Fgimg2.baidu.com%2Fimage_search%2Fsrc%3Dhttp%3A%2F%2Fpic40.nipic.com%2F20140424%2F18085978_175633400193_2.jpg%26refer%3Dhttp%3A%2F%2Fpic40.nipic.com%26app%3D2002%26size%3Df9999%2C10000%26q%3Da80%26n%3D0%26g%3D0n%26fmt%3Djpeg%3Fsec%3D1624438456%26t%3D23198562bd7d668cdaf0c49f1e368822&fromurl=ippr_z2C%24qAzdH3FAzdH3Fooo_z%26e3Bo3o_z%26e3BvgAzdH3Fkw5xtwgAzdH3F1jpwts-nlaala_z%26e3Bip4s&gsm=45&rpstart=0&rpnum=0&islist=&querylist=&force=undefined");
        web.setDescription("摄影师想阐述的理念都在图片里了，不点进来看看吗？");
        //自定义标题
        if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            // WEIXIN_CIRCLE gets the fixed caption as its title; every other platform gets "@"
            // plus GlobalUser.username, so user "abc" gives "@abc".
            web.setTitle("摄影师想阐述的理念都在图片里了，不点进来看看吗？");
        } else {
            web.setTitle("@"+ GlobalUser.username);
        }
        UMImage thumb = new UMImage(context, bitmap);
        web.setThumb(thumb);
        ShareAction shareAction = new ShareAction(context).setPlatform(share_media).withMedia(web).setCallback(shareListener);
        shareAction.share();
    }

    /**
     * 分享微信小程序
     */
    @SuppressLint("HandlerLeak")
    private void shareXcx(){
        // Builds a mini program card for WEIXIN: a fixed fallback web URL, a title built from
        // GlobalUser.username, a fixed page path and a program user name.
        UMMin umMin = new UMMin("http://www.qq.com");
        umMin.setTitle("@"+ GlobalUser.username+"在莉景天气APP发布了一条超棒的动态");
        umMin.setPath("https://image.baidu.com/search/detail?ct=503316480&z=0&ipn=d&word=%E7%8B%97%E7%8B%97%E5%9B%BE%E7%89%87&step_word=&hs=2&pn=70&spn=0&di=146520&pi=0&rn=1&tn=baiduimagedetail&is=0%2C0&istype=0&ie=utf-8&oe=utf-8&in=&cl=2&lm=-1&st=undefined&cs=2326788584%2C2231322671&os=734451437%2C359573584&simid=3353099494%2C170213259&adpicid=0&lpn=0&ln=1480&fr=&fmq=1621846365854_R&fm=&ic=undefined&s=undefined&hd=undefined&latest=undefined&copyright=undefined&se=&sme=&tab=0&width=undefined&height=undefined&face=undefined&ist=&jit=&cg=&bdtype=0&oriquery=&objurl=https%3A%2F%2Fgimg2.baidu.com%2Fimage_search%2Fsrc%3Dhttp%3A%2F%2Fpic40.nipic.com%2F20140424%2F18085978_175633400193_2.jpg%26refer%3Dhttp%3A%2F%2Fpic40.nipic.com%26app%3D2002%26size%3Df9999%2C10000%26q%3Da80%26n%3D0%26g%3D0n%26fmt%3Djpeg%3Fsec%3D1624438456%26t%3D23198562bd7d668cdaf0c49f1e368822&fromurl=ippr_z2C%24qAzdH3FAzdH3Fooo_z%26e3Bo3o_z%26e3BvgAzdH3Fkw5xtwgAzdH3F1jpwts-nlaala_z%26e3Bip4s&gsm=45&rpstart=0&rpnum=0&islist=&querylist=&force=undefined");
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");//原始ID
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.lijing);
        // The thumbnail is a scaled copy made by PopShareImageUtils.createBitmapThumbnail with
        // argument 32, not the full bitmap.
        UMImage image = new UMImage(context, PopShareImageUtils.createBitmapThumbnail(bitmap,32));//缩略图
        umMin.setThumb(image);

        // Unlike the other paths, the platform is fixed to WEIXIN here, whichever button is
        // tapped.
        ShareAction shareAction = new ShareAction(context).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener);
        shareAction.share();
        // Runs as soon as share() returns, before shareListener reports; it needs initDialog to
        // have run first.
        mLoadingDialog.dismiss();
    }

    /**
     * Shared callback for every share path; onStart does nothing.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only success closes the popup; error and cancel leave it showing so another target
            // can be picked.
            MatchSharePopWindow.this.dismiss();
            if(mLoadingDialog!=null) {
                mLoadingDialog.dismiss();
            }
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_success));
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // On failure, closes the loading dialog if one exists and shows the failure toast.
            if(mLoadingDialog!=null) {
                mLoadingDialog.dismiss();
            }
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_fail));
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // On cancel, does the same with the cancel toast.
            if(mLoadingDialog!=null) {
                mLoadingDialog.dismiss();
            }
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_canle));
        }
    };
}
