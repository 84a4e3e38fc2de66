/*
 * Collects a recipient name, phone number and address for a reward and posts them to the server.
 * onCreate wires the views. The submit button checks that all three fields hold text and that the
 * phone number matches the mobile pattern, then sendUserMsg sends the request with the user token
 * in a header. A successful reply swaps the form for a confirmation view and sets isSendMsg, which
 * is the only state that lets the toolbar back arrow close the screen. Text watchers on the three
 * fields restyle the submit button once all of them hold text.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;

public class ActivitySendUserMsg extends Activity {
    private ImageView mToolBack;
    private TextView mToolTitle;
    private EditText mUserName, mUserPhone, mUserAddress;
    private ArrayList<EditText> arrayList = new ArrayList<>();
    private Button mSendMsg;
    private BasePopupView mLoadingDialog;
    private String activityId;
    /**
     * Becomes true only after the server accepts a submission; until then the toolbar back arrow
     * shows a reminder instead of finishing.
     */
    private boolean isSendMsg = false;
    private LinearLayout mSuggestView;
    private LinearLayout mEditSendMsgView;

    /**
     * 判断手机号的正确性
     */
    private boolean CheckPhone(String strPhone) {

        boolean isPhone;
        // An empty string gets its own phone_null message. Any other failure, including an
        // exception from the regex, shows phone_length and returns false.
        if (!strPhone.equals("")) {
            try {
                // Eleven digits: a leading 1, a second digit from 3 to 9, then nine more. For
                // example, 13812345678 passes, 12812345678 fails on its second digit, and a
                // ten-digit number fails on length.
                String phone = "^[1][3-9][0-9]{9}$";
                Pattern p = Pattern.compile(phone);
                Matcher m = p.matcher(strPhone);
                isPhone = m.matches();

                if (!isPhone) {
                    ShowToast.showTextShortToast(this, getResources().getString(R.string.phone_length));
                    return false;
                }
                return true;
            } catch (Exception e) {
                ShowToast.showTextShortToast(this, getResources().getString(R.string.phone_length));
                return false;
            }
        } else {
            ShowToast.showTextShortToast(this, getResources().getString(R.string.phone_null));
            return false;
        }
    }

    /**
     * Holds the time of the most recent back-key reminder, set in exit().
     */
    public long exitTime = 0;

    private void exit() {
        // exit() itself never closes the screen; once a submission has succeeded it does nothing.
        if (!isSendMsg) {
            ShowToast.showTextShortToast(getApplicationContext(), "请填写完整资料");
            exitTime = System.currentTimeMillis();
        }
    }

    /**
     * Must run after initView, otherwise the list would hold null fields and the watchers would
     * fail when calling length().
     */
    private void initEdit() {
        arrayList.add(mUserName);
        arrayList.add(mUserPhone);
        arrayList.add(mUserAddress);
        for (int i = 0; i < arrayList.size(); i++) {
            setEditListener(arrayList.get(i));
        }
    }

    private void initToolBar(String title) {
        mToolBack = findViewById(R.id.login_toolbar_back);
        mToolTitle = findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSendMsg) {
                    ShowToast.showTextShortToast(ActivitySendUserMsg.this, "请填写完整资料");
                } else {
                    finish();
                }
            }
        });
        // Concatenating with an empty string turns a null title into the text "null" rather than
        // throwing.
        mToolTitle.setText("" + title);

        if (Global.AppBigText) {
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }
    }

    private void initView() {
        mUserName = findViewById(R.id.activity_dailyactivity_send_user_msg_username);
        mUserPhone = findViewById(R.id.activity_dailyactivity_send_user_msg_phone);
        mUserAddress = findViewById(R.id.activity_dailyactivity_send_user_msg_address);
        mSendMsg = findViewById(R.id.activity_register_complete);
        mSuggestView = findViewById(R.id.activity_dailyactivity_send_user_msg_suggest);
        mEditSendMsgView = findViewById(R.id.activity_dailyactivity_send_user_msg_view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_dailyactivity_send_user_msg);
        // The value passed as "shopid" becomes the RewardID sent with the request, and is null if
        // the extra is missing.
        activityId = getIntent().getStringExtra("shopid");
        initToolBar("填写收货地址");
        initView();
        initEdit();
        // One loading popup is created here and reused for every submission.
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        mSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length checks run first, so CheckPhone only sees non-empty input; a rejected
                // number then shows both CheckPhone's message and the one below.
                if (mUserAddress.length() > 0 && mUserPhone.length() > 0 && mUserName.length() > 0) {
                    if (CheckPhone(mUserPhone.getText().toString())) {
                        sendUserMsg();
                    } else {
                        ShowToast.showTextShortToast(ActivitySendUserMsg.this, "请填写正确手机号");
                    }
                } else {
                    ShowToast.showTextShortToast(ActivitySendUserMsg.this, "请完善信息");
                }
            }
        });
    }

    /**
     * 发送地址信息
     */
    private void sendUserMsg() {
        Map<String, String> params = new HashMap<>();
        // RewardID comes from the launching intent while ActivityID is fixed; the three form
        // fields are sent exactly as typed, without trimming.
        params.put("RewardID", activityId);
        params.put("ActivityID", "1427552917799706631");
        params.put("Address", mUserAddress.getText().toString());
        params.put("Tel", mUserPhone.getText().toString());
        params.put("Name", mUserName.getText().toString());
        Map<String, String> head = new HashMap<>();
        head.put("IsDevice", "0");
        head.put("TokenDevice", Global.UserToken);
        mLoadingDialog.show();
        CommentHttp.getInstance().postAndHeader("https://rewards.example/LifelongActivities/ApplyReward", params, head, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                // The screen changes only when HttpReasultCode accepts the reply; otherwise the
                // form stays filled and the loading popup is already dismissed.
                if (HttpReasultCode.isReasultSuccess(ActivitySendUserMsg.this, result, "https://rewards.example/LifelongActivities/ApplyReward")) {
                    mSuggestView.setVisibility(View.VISIBLE);
                    mEditSendMsgView.setVisibility(View.GONE);
                    isSendMsg = true;
                    // If a MemberActivity is still open, PayWebActivity.Address is set to "0" and
                    // that activity is finished.
                    if (MemberActivity.instance != null) {
                        PayWebActivity.Address = "0";
                        MemberActivity.instance.finish();
                    }
                }
            }

            @Override
            public void onFail(String err) {

                // A failed request only hides the loading popup, and the form keeps its contents
                // so it can be submitted again.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    private void setEditListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Returns early while any field is empty. Once all three hold text the button gets
                // its active background, and nothing here restores the old background if a field
                // is cleared later.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).length() == 0) {
                        return;
                    }
                }
                mSendMsg.setBackground(getDrawable(R.drawable.app_button_bg_style));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is handled only by exit() and is never passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the global cache flag is null, the app relaunches FirstActivity in a new task with
        // no transition animation and kills its own process, so this screen does not continue
        // without that global state.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
