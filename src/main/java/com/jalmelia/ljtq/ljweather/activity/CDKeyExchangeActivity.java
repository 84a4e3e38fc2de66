/*
 * Lets the user enter a redeem key and exchange it with the server for membership. A click on the
 * button rejects empty input, and otherwise cdkeyExchange sends the key on a new thread and
 * handles the reply on the main thread. Two error codes each show a toast, and any other code
 * counts as success. On success the returned token is stored, exchangeSuccess marks the user as
 * VIP, clears the index screen state and reopens IndexActivity, then closes this screen and any
 * open MembersActivity. onResume restarts the app from FirstActivity when the global cache flag is
 * null.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.function.DailyActivityFunction;
import com.jalmelia.ljtq.ljweather.function.IndexActivityClear;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespCommon;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CDKeyExchangeActivity extends BaseActivity {

    private AppCompatImageView toolbarBack,toolbarShare;
    private AppCompatTextView toolbarTitle,cdkBtn;
    private AppCompatEditText cdkInput;

    /**
     * Only used to prefill the input in initView, so the field starts blank.
     */
    private String cdkey="";
    private AppCompatImageView cdk_img;

    @SuppressLint("CheckResult")
    private void cdkeyExchange(String key){
        // A network failure only prints the stack trace, so the user sees no message and stays on
        // this screen.
        HttpClient.getInstance().service.cdkeyExchange(key)
                .subscribeOn(Schedulers.newThread()) // 子线程里执行
                .subscribeOn(Schedulers.newThread()) // 子线程里执行
                .observeOn(AndroidSchedulers.mainThread()) //主线程中订阅
                .subscribe(respCommon -> {
                        // 1406: invalid key, 9001: key already redeemed
                        if(respCommon.getErrorCode()==1406){
                            ShowToast.showTextShortToast(CDKeyExchangeActivity.this, getString(R.string.cdkey_error));
                        }else if(respCommon.getErrorCode()==9001){
                            ShowToast.showTextShortToast(CDKeyExchangeActivity.this, getString(R.string.cdkey_exchanged));
                        }else {
                            // Any code other than the two checked above lands here and the result
                            // is cast to RespCommon; a null token leaves the existing
                            // Global.UserToken unchanged.
                            String token = ((RespCommon) respCommon.getResult()).getToken();
                            if(null != token){
                                Global.UserToken = token;
                            }
                            exchangeSuccess();
                        }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sets the VIP flag and clears the index state before IndexActivity is started, then closes
     * the member and key screens behind it.
     */
    private void exchangeSuccess(){
        DailyActivityFunction.showActivityCard();
        GlobalUser.isVip = true;
        IndexActivityClear.clear();
        startActivity(new Intent(CDKeyExchangeActivity.this, IndexActivity.class));
        ShowToast.showTextLongToast(this, getString(R.string.cdkey_success));
        //关闭会员页面
        if(MembersActivity.instance!=null) MembersActivity.instance.finish();
        finish();

        // Runs after finish(), which only schedules closing, so this still executes; a shop
        // message is sent only when a shop type was chosen and the current VIP activity id equals
        // the fixed id.
        if(MembersActivity.selectShopType != null){
            if(MembersActivity.now_vip.getActivityId().equals("1427552917799706631"))
                DailyActivityFunction.payShopSendMsg(this,MembersActivity.selectShopType.getShopId());
        }
    }

    private void initView(){
        toolbarBack = findViewById(R.id.matchtoolbar_back_iv);
        toolbarTitle = findViewById(R.id.matchtoolbar_title_tv);
        toolbarShare = findViewById(R.id.matchtoolbar_share_iv);
        cdkInput = findViewById(R.id.cdk_input);
        cdkBtn = findViewById(R.id.cdk_btn);
        cdk_img = findViewById(R.id.cdk_img);
        toolbarTitle.setText(getString(R.string.cdkey_exchange));
        toolbarShare.setVisibility(View.INVISIBLE);
        cdkInput.setText(cdkey);

        // Large-text mode overrides the layout sizes: 27dp for the toolbar title and 20dp for the
        // heading, input and button.
        if(Global.AppBigText){
            toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            ((TextView)findViewById(R.id.activity_cdkey_title_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            cdkInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            cdkBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_cdkey;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void initListener() {
        toolbarBack.setOnClickListener(v->{
            finish();
        });

        // Empty input shows a prompt toast and sends no request.
        cdkBtn.setOnClickListener(v->{
            String input = cdkInput.getText().toString();
            if(input.equals("") || input.isEmpty()) ShowToast.showTextShortToast(CDKeyExchangeActivity.this, getString(R.string.cdkey_input));
            else cdkeyExchange(input);
        });

        // Tapping the image opens WebActivity on a fixed web page with an empty title.
        cdk_img.setOnClickListener(v->{
            Intent intent = new Intent(CDKeyExchangeActivity.this, WebActivity.class);
            intent.putExtra("web_url", "https://wk.baidu.com/wkbusiness/browse/vipdistribution?page=wkds_6d1e1f10999fcc22bcd126fff705cc1754275f17_400000058_1");
            intent.putExtra("title", "");
            CDKeyExchangeActivity.this.startActivity(intent);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // When the global cache flag is null, FirstActivity is started in a new task with no
        // transition and the current process is killed, so the app starts over from its entry
        // screen instead of staying here.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
