/*
 * Shows a form where the user enters a name, phone number and address for the match whose title
 * arrives in the intent. On open it fetches the values saved earlier from the server and fills the
 * three fields. The submit button checks the input and sends it with the current user id, then
 * closes the screen once the server answers. On every resume, if Global.IS_HAD_CACHE is null, the
 * app is sent back to FirstActivity.
 */
package com.jalmelia.ljtq.ljweather.share;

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
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespCheckUserExt;
import com.jalmelia.ljtq.ljweather.utils.CheckPhoneUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AddMatchInfoActivity extends BaseActivity {
    private AppCompatImageView toolbarBack;
    private AppCompatTextView toolbarTitle;
    private AppCompatImageView toolbarShare;
    /**
     * The three input fields are filled by getMatchData and read back by addUserExt, so they carry
     * the saved values into the next submission.
     */
    private AppCompatEditText matchinfo_name;//姓名
    private AppCompatEditText matchinfo_phone;//手机号
    private AppCompatEditText matchinfo_address;//地址
    private AppCompatTextView matchinfo_submit;//提交
    private AppCompatTextView matchinfo_title;



    /**
     * Checks the fields in order: name, then phone, then address. It stops at the first failure,
     * and the phone case shows no toast of its own because it returns straight after
     * CheckPhoneUtils.isLegal.
     */
    @SuppressLint("CheckResult")
    private void addUserExt() {
        String name = matchinfo_name.getText().toString();
        String phone = matchinfo_phone.getText().toString();
        String address = matchinfo_address.getText().toString();
        // Only a zero-length name is rejected, so a name made only of spaces passes because the
        // text is not trimmed; the address check below works the same way.
        if (name.isEmpty()){
            ShowToast.showTextShortToast(this,getString(R.string.match_contribution_addinfo_nameinput));
            return;
        }
        if (!CheckPhoneUtils.isLegal(this, phone)) {
            return;
        }
        if (address.isEmpty()){
            ShowToast.showTextShortToast(this,getString(R.string.match_contribution_addinfo_addressinput));
            return;
        }
        // The request runs on a new thread and the result is observed on the main thread, because
        // both callbacks show toasts and the success path calls finish().
        HttpClient.getInstance().service.addUserExt(GlobalUser.userid,name,phone,address)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespCheckUserExt>() {
                    @Override
                    public void accept(RespCheckUserExt respCheckUserExt) throws Exception {
                        // A true isIsExist means success. The activity finishes after any server
                        // response, so a rejected submission also closes the form.
                        if(respCheckUserExt.getResult().isIsExist()){
                            ShowToast.showTextShortToast(AddMatchInfoActivity.this,"提交成功");
                        }else{
                            ShowToast.showTextShortToast(AddMatchInfoActivity.this,"提交失败");
                        }
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // On a request error the trace is printed, a failure toast is shown and
                        // the activity stays open, so the form can be submitted again.
                        throwable.printStackTrace();
                        ShowToast.showTextShortToast(AddMatchInfoActivity.this,"提交失败");
                    }
                });
    }

    /**
     * Posts with an empty parameter map and copies address, realName and tel from the "Result"
     * object into the matching fields.
     */
    @SuppressLint("CheckResult")
    private void getMatchData() {

        CommentHttp.getInstance().post("https://authapi.weather-service.example/matchs/GetUserExt", new HashMap<>(), new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result)
                            .getJSONObject("Result");
                    // A missing key falls back to "". The text "null", which a JSON null value
                    // yields from optString, is also turned into an empty field. For example,
                    // {"address":null} leaves the address box blank.
                    String address = jsonObject.optString("address","");
                    if(address.equals("null")){
                        address = "";
                    }
                    matchinfo_address.setText(address);
                    String name = jsonObject.optString("realName","");
                    if(name.equals("null")){
                        name = "";
                    }
                    matchinfo_name.setText(name);
                    String phone = jsonObject.optString("tel","");
                    if(phone.equals("null")){
                        phone = "";
                    }
                    matchinfo_phone.setText(phone);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed, cancelled or finished request does nothing more, so the user simply types
            // the values by hand.
            @Override
            public void onFail(String e) {
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //初始化View
    private void initView() {
        toolbarBack = findViewById(R.id.matchtoolbar_back_iv);
        toolbarTitle = findViewById(R.id.matchtoolbar_title_tv);
        toolbarShare = findViewById(R.id.matchtoolbar_share_iv);
        matchinfo_name = findViewById(R.id.matchinfo_name);
        matchinfo_phone = findViewById(R.id.matchinfo_phone);
        matchinfo_address = findViewById(R.id.matchinfo_address);
        matchinfo_title = findViewById(R.id.matchinfo_title);
        matchinfo_submit = findViewById(R.id.matchinfo_submit);
        toolbarTitle.setText(getString(R.string.match_contribution_addinfo));
        toolbarShare.setVisibility(View.INVISIBLE);
        // A missing "matchTitle" extra makes getStringExtra return null, which the concatenation
        // shows as "#null".
        matchinfo_title.setText("#"+ getIntent().getStringExtra("matchTitle"));

        //大字体适配
        if(Global.AppBigText){
            TextView title_name =findViewById(R.id.addmatchinfo_title_name);
            title_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            TextView matchinfo_name_name =findViewById(R.id.matchinfo_name_name);
            TextView matchinfo_phone_name =findViewById(R.id.matchinfo_phone_name);
            TextView matchinfo_address_name =findViewById(R.id.matchinfo_address_name);
            TextView matchinfo_title_name =findViewById(R.id.matchinfo_title_name);
            matchinfo_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            matchinfo_phone.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            matchinfo_address.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            matchinfo_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            matchinfo_name_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            matchinfo_phone_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            matchinfo_address_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            matchinfo_title_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);

        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_addmatchinfo;
    }

    /**
     * initView must run before getMatchData because the response callback writes into the fields
     * that initView looks up.
     */
    @Override
    public void initData(Bundle bundle) {
        initView();
        getMatchData();
    }

    @Override
    public void initListener() {
        toolbarBack.setOnClickListener(view -> {
            finish();
        });
        matchinfo_submit.setOnClickListener(view -> {
            addUserExt();
        });
    }

    /**
     * When the static cache flag is null, the activity relaunches FirstActivity in a new task with
     * no transition, then kills its own process, so nothing after this point runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
