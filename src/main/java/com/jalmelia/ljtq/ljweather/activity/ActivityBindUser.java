/*
 * Shows the signed-in user's account screen (name, avatar, masked phone or mail, and the bind
 * state of three social logins) and lets the user bind or unbind each login. Binding runs through
 * the Umeng share API: a tap stores the platform code in LoginType and requests platform info, and
 * the auth callback posts the platform's user id to the bind endpoint. Unbinding first opens an
 * inline confirm panel, whose OK button posts only LoginType to the unbind endpoint. Both request
 * callbacks read LoginType again to update the matching label and the shared GlobalUser.ohterLogin
 * flags, where 1 means bound and 0 means not bound.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import java.util.HashMap;
import java.util.Map;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

import org.xutils.common.Callback;

@SuppressLint("NonConstantResourceId")
public class ActivityBindUser extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.activity_bind_qq)
    TextView mBindQQ;
    @BindView(R.id.activity_bind_weixin)
    TextView mBindWeiXin;
    @BindView(R.id.activity_bind_weibo)
    TextView mBindWeiBo;
    /**
     * okButton, cancelButton, contentDialog and mComDialog make up an inline confirm panel in this
     * layout; a tap on a bound platform shows it and either button hides it.
     */
    @BindView(R.id.com_dialog_ok)
    TextView okButton;
    @BindView(R.id.com_dialog_cancel)
    TextView cancelButton;
    @BindView(R.id.com_dialog_text)
    TextView contentDialog;
    @BindView(R.id.com_dialog_view)
    LinearLayout mComDialog;
    @BindView(R.id.iv_user_img)
    XCRoundImageView ivUserImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_now_user)
    TextView tvNowUser;
    @BindView(R.id.tv_now_user_num)
    TextView tvNowUserNum;
    @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;
    @BindView(R.id.tv_user_destroy)
    TextView tvUserDestroy;
    @BindView(R.id.tv_third_party)
    TextView tvThirdParty;


    private UMShareConfig config;
    private UMShareAPI mShareAPI;
    /**
     * Platform code of the last tapped bind row (0 WeChat, 1 QQ, 2 Weibo), read later by the auth
     * callback and by both request callbacks and sent as OtherType, so the most recent tap decides
     * which flag and label they change.
     */
    private int LoginType;
    /**
     * Loading popup shown when a bind or unbind request starts and dismissed in that request's
     * onSuccess or onFail.
     */
    private BasePopupView mLoadingDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_username;
    }


    @Override
    public void initView() {
        super.initView();
        // The panel is opened only to confirm an unbind, so its text is set once here.
        contentDialog.setText("确定要解除绑定？");
        okButton.setText(getResources().getString(R.string.ok));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        AppManager.getAppManager().setWindow(this);
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        config = new UMShareConfig();
        // Asks the share API to authorize on each getPlatformInfo call rather than reuse a stored
        // authorization.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI = UMShareAPI.get(this);
        mShareAPI.setShareConfig(config);
        // A flag of 1 means bound, and a bound row shows the unbind label; unbound rows keep the
        // text from the layout.
        if (GlobalUser.ohterLogin.getQQ() == 1) {
            SetBindText(mBindQQ);
        }
        if (GlobalUser.ohterLogin.getWeiBo() == 1) {
            SetBindText(mBindWeiBo);
        }
        if (GlobalUser.ohterLogin.getWeiXin() == 1) {
            SetBindText(mBindWeiXin);
        }

        String userName = TextUtils.isEmpty(GlobalUser.username) ? "" : GlobalUser.username;
        tvUserName.setText(userName);
        // The literal string "null" counts as no avatar too, leaving the layout's default image.
        if (GlobalUser.img != null && !GlobalUser.img.equals("null")) {
            Glide.with(this)
                    .load(GlobalUser.img)
                    .into(ivUserImg);
        }

        // Phone takes precedence when both flags are set; if neither is set, the number view keeps
        // its layout text.
        if (GlobalUser.isTel) {
            // Masks the middle four of eleven digits: "13812345678" becomes "138****5678"; a
            // string that doesn't match is shown unchanged.
            String tel = GlobalUser.phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvNowUserNum.setText(tel);
        } else if (GlobalUser.isMail) {
            String[] tl = GlobalUser.mailbox.split("@");
            String mc = tl[0].substring(0, Math.min(3, tl[0].length())) + "*****@" + tl[1];
            tvNowUserNum.setText(mc);
        }

        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar view) {
                finish();
            }
        });

    }


    /**
     * Labels a bound row with the unbind action, since tapping a bound row offers to unbind it.
     */
    private void SetBindText(TextView textView) {
        textView.setText(getResources().getString(R.string.unbind));
    }


    /**
     * Restores the not-bound label after a successful unbind.
     */
    private void SetUnBindText(TextView textView) {
        textView.setText(getResources().getString(R.string.nobind));
    }


    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String message) {

    }


    /*
     *设置字体大小，app静止改变字体大小
     */
    @Override
    public Resources getResources() {
        // Runs on every resources lookup, so the density is re-applied each time; a design width
        // of 290 dp instead of 360 makes the same dp and sp values render about 24% larger (360 /
        // 290 ≈ 1.24) while Global.AppBigText is on.
        if (Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 290, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 360, true);
        }
        return super.getResources();
    }


    @OnClick({R.id.ll_change_pwd, R.id.ll_user_data,
            R.id.activity_bind_qq, R.id.activity_bind_weixin,
            R.id.activity_bind_weibo, R.id.com_dialog_ok,
            R.id.com_dialog_cancel, R.id.ll_user_destroy})
    public void onViewClicked(View view) {
        // Reached only through the listeners set by ActivityBindUser_ViewBinding, which already
        // drop rapid repeat clicks across all these views.
        switch (view.getId()) {
            case R.id.ll_change_pwd:
                Intent phone = new Intent(ActivityBindUser.this, PhoneCheckActivity.class);
                phone.putExtra("title", ActivityBindUser.this.getResources().getString(R.string.change_pwd));
                startActivity(phone);
                break;
            case R.id.ll_user_data:
                startActivity(new Intent(ActivityBindUser.this, MeSettingAcitivty.class));
                break;
            case R.id.activity_bind_qq:
                // When isFastDoubleClick returns true, the tap does nothing at all, and LoginType
                // is left as it was.
                if (QuickClickUtils.isFastDoubleClick()) {
                    break;
                }
                // 0 means not bound, so platform auth starts; otherwise the confirm panel opens.
                // LoginType is set in both branches so that the auth callback or the OK button
                // knows the platform.
                if (GlobalUser.ohterLogin.getQQ() == 0) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                    LoginType = 1;
                } else {
                    LoginType = 1;
                    mComDialog.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.activity_bind_weixin:
                if (QuickClickUtils.isFastDoubleClick()) {
                    break;
                }
                if (GlobalUser.ohterLogin.getWeiXin() == 0) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    LoginType = 0;
                } else {
                    LoginType = 0;
                    mComDialog.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.activity_bind_weibo:
                if (QuickClickUtils.isFastDoubleClick()) {
                    break;
                }
                if (GlobalUser.ohterLogin.getWeiBo() == 0) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                    LoginType = 2;
                } else {
                    LoginType = 2;
                    mComDialog.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.com_dialog_ok:
                // The panel is hidden before the request; UnBindOther uses the LoginType stored by
                // the tap that opened it.
                mComDialog.setVisibility(View.GONE);
                UnBindOther();
                break;
            case R.id.com_dialog_cancel:
                mComDialog.setVisibility(View.GONE);
                break;
            case R.id.ll_user_destroy:
                Intent intent = new Intent(this, UserDestroyActivity.class);
                intent.putExtra("title", getString(R.string.user_destroy));
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result back to the share API so that an auth result returning to this activity
        // reaches umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The id key matching LoginType is read, then bound together with the row for the same
            // platform; with a LoginType outside 0 to 2, openid stays empty and neither switch
            // posts anything.
            String name = map.get("name");//name
            String openid = "";
            switch (LoginType) {
                case 0:
                    // WeChat identifies the user by unionid, QQ by openid and Weibo by uid.
                    openid = map.get("unionid");
                    break;
                case 1:
                    openid = map.get("openid");
                    break;
                case 2:
                    openid = map.get("uid");
                    break;
            }
            String gender = map.get("gender");//男or女
            String imgurl = map.get("iconurl");//头像地址

            switch (LoginType) {
                case 0:
                    OtherLogin(openid, mBindWeiXin);
                    break;
                case 1:
                    OtherLogin(openid, mBindQQ);
                    break;
                case 2:
                    OtherLogin(openid, mBindWeiBo);
                    break;
            }


        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Both error and cancel show the same failure toast, and no request is sent.
            ShowToast.showTextShortToast(ActivityBindUser.this, "绑定失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ShowToast.showTextShortToast(ActivityBindUser.this, "绑定失败");
        }
    };


    /**
     * Posts the platform user id with LoginType to the bind endpoint; textView is the row that
     * receives the unbind label on success.
     */
    private void OtherLogin(String OtherCode, TextView textView) {
        mLoadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("OtherCode", OtherCode);
        // Sent as a decimal string, for example "1" for QQ.
        params.put("OtherType", LoginType + "");
        String url = "https://authapi.service.example/OtherLogin/Bind";
        CommentHttp.getInstance().post(url, params, new CommentHttp.HttpCallBack() {
            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFail(String msg) {
                // A failed request only dismisses the popup; labels and flags stay unchanged.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                // When isReasultSuccess rejects the response, nothing here changes beyond the
                // dismissed popup.
                if (HttpReasultCode.isReasultSuccess(ActivityBindUser.this, result, url)) {
                    ShowToast.showTextShortToast(ActivityBindUser.this, ActivityBindUser.this.getResources().getString(R.string.bind_success));
                    textView.setText(ActivityBindUser.this.getResources().getString(R.string.unbind));

                    // Setting the flag to 1 makes the next tap on this row open the unbind confirm
                    // instead of starting auth.
                    switch (LoginType) {
                        case 0:
                            GlobalUser.ohterLogin.setWeiXin(1);
                            break;
                        case 1:
                            GlobalUser.ohterLogin.setQQ(1);
                            break;
                        case 2:
                            GlobalUser.ohterLogin.setWeiBo(1);
                            break;
                    }
                }
            }
        });

    }


    /**
     * Posts only LoginType to the unbind endpoint; on success it resets that platform's label and
     * its flag to 0.
     */
    private void UnBindOther() {
        mLoadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("OtherType", LoginType + "");
        String url = "https://authapi.service.example/OtherLogin/Unbind";
        CommentHttp.getInstance().post(url, params, new CommentHttp.HttpCallBack() {
            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFail(String msg) {
                // As with binding, a failure leaves the label and the flag as they were.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if (HttpReasultCode.isReasultSuccess(ActivityBindUser.this, result, url)) {
                    ShowToast.showTextShortToast(ActivityBindUser.this, ActivityBindUser.this.getResources().getString(R.string.unbind_success));
                    switch (LoginType) {
                        case 0:
                            SetUnBindText(mBindWeiXin);
                            GlobalUser.ohterLogin.setWeiXin(0);
                            break;
                        case 1:
                            SetUnBindText(mBindQQ);
                            GlobalUser.ohterLogin.setQQ(0);
                            break;
                        case 2:
                            SetUnBindText(mBindWeiBo);
                            GlobalUser.ohterLogin.setWeiBo(0);
                            break;
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (Global.IS_HAD_CACHE == null) {
            //全局数据丢失时回到启动页并结束当前进程
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Disables the transition animation right before killProcess ends this process.
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
