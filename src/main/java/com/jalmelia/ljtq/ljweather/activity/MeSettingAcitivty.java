/*
 * Lets the signed-in user view and edit their profile: name, sign, sex, area, birthday and avatar.
 * onCreate finds the views, wires the click handlers, starts a background load of region data and
 * fills the fields from the static GlobalUser values. Most edits update GlobalUser and the screen
 * first, then post one key and value to the profile endpoint through UpdataUser. Name and sign are
 * edited in EditTextActivity and come back through onActivityResult. An avatar goes through a
 * permission check, the picture selector, a credential request, an OSS upload and a head-image
 * update, with mLoadingDialog covering the network steps.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.cityDivider.JsonBean;
import com.jalmelia.ljtq.ljweather.cityDivider.LevelsListDate;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.dialog.SexSelectDialog;
import com.jalmelia.ljtq.ljweather.dialog.WaringDialog;
import com.jalmelia.ljtq.ljweather.fragment.MeFragment;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.MyOSSUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SelectImgVideo;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.TimePickerUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import com.luck.picture.lib.PictureSelector;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.config.PictureConfig;

import pub.devrel.easypermissions.EasyPermissions;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

public class MeSettingAcitivty extends Activity {

    private TextView mEditBirthday;
    private TextView mEditSex;
    private ImageView toolbar_back;
    private TextView toolbar_title;
    private XCRoundImageView mUserImg;
    private TextView mEditUserName;
    private LinearLayout mLinearArea;
    private LinearLayout mLinearBirthday;
    private LinearLayout mLinearDescript;
    private LinearLayout mLinearSex;
    private LinearLayout mLinearName;
    private TextView mEditeSign;
    private TextView mEditArea;
    /**
     * Shared by UpUserImg and changeImg: shown before each network step and dismissed in that
     * step's success and failure callbacks.
     */
    private BasePopupView mLoadingDialog;

    /**
     * Request codes for EditTextActivity; onActivityResult tells a name result from a description
     * result by these values.
     */
    private final int REQUESTCODE_USERNAME = 10001;
    private final int REQUESTCODE_DESCRIPT = 10002;
    /**
     * Built once in initView and shown from onRequestPermissionsResult when access is still not
     * granted after a request.
     */
    private BasePopupView mPermisionDialog;
    /**
     * Holds the permission warning currently shown; reassigned on each avatar tap that needs
     * permissions and dismissed by that dialog's own buttons.
     */
    private BasePopupView mDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);

        setContentView(R.layout.activity_me_edit);
        mLoadingDialog = ShowLoadingDialog.getLoading(this,getResources().getString(R.string.loading));
        initToolBar();
        initView();
        initClick();
        initPickViewData();
        initUserView();
    }

    @SuppressLint("SetTextI18n")
    private void initUserView() {
        mEditUserName.setText(GlobalUser.username);

        // A null sign leaves the layout's own text; the literal text "null", as opposed to a null
        // reference, shows the empty string resource instead.
        if (GlobalUser.sign != null){
            if(GlobalUser.sign.equals("null")){
                mEditeSign.setText(R.string.empty);
            }else {
                mEditeSign.setText(GlobalUser.sign);
            }
        }

        String seletSex;
        // Sex codes: 0 shows the women string, 1 the men string, and any other value, such as 2 or
        // -1, shows a fixed placeholder text.
        if (GlobalUser.sex == 0){
            seletSex = getResources().getString(R.string.women);
        } else if (GlobalUser.sex == 1) {
            seletSex = getResources().getString(R.string.men);
        }else {
            seletSex = "保密";
        }
        mEditSex.setText(""+seletSex);
        // Same pattern as the sign: null leaves the layout text, the text "null" shows a fixed
        // placeholder, anything else is shown as stored.
        if (GlobalUser.habitation != null){
            if (GlobalUser.habitation.equals("null")) {
                mEditArea.setText("暂无");
            }else {
                mEditArea.setText(GlobalUser.habitation);
            }
        }

        // A birthday of 0 shows the placeholder; any other value goes to TimeUtil.StampToDate as a
        // double and is shown in yyyy-MM-dd form.
        if (GlobalUser.birthday == 0){
            mEditBirthday.setText("保密");
        }else {
            Date  date = TimeUtil.StampToDate(GlobalUser.birthday*1.0);
            @SuppressLint("SimpleDateFormat") DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            mEditBirthday.setText(format.format(date));

        }

        // The avatar is loaded only when img is not null, not the text "null" and not empty;
        // otherwise the view keeps its layout image.
        if (GlobalUser.img != null){
            if (!GlobalUser.img.equals("null")){
                if (!GlobalUser.img.equals("")){
                    Glide.with(this).load(GlobalUser.img).into(mUserImg);
                }
            }
        }
    }

    private void initClick() {
        // pvOptions stays null until the background region load finishes and handler1 builds the
        // picker, so a tap before then does nothing.
        mLinearArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvOptions != null) {
                    pvOptions.show();
                }
            }
        });

        mLinearBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // The callback writes three places in order: the shown text, GlobalUser.birthday as
             // the Date's epoch milliseconds, and the server through TimePickerUtils.UpdataUser
             // under the key Birthday.
             TimePickerUtils.initStartTimePicker(MeSettingAcitivty.this, new OnTimeSelectListener() {
                 @Override
                 public void onTimeSelect(Date date, View v) {

                     // Keeps the first ten characters of the formatted date; a formatted string
                     // shorter than ten characters would throw here.
                     mEditBirthday.setText(TimeUtil.DateToString(date).substring(0,10));
                     GlobalUser.birthday = date.getTime();

                     // The value sent is the trimmed text just shown, not the millisecond value
                     // stored in GlobalUser.
                     TimePickerUtils.UpdataUser(MeSettingAcitivty.this,"Birthday",
                             ""+mEditBirthday.getText().toString());
                 }
             },false,false,18);
            }
        });

        mLinearSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // SexSelectDialog receives the mEditSex view so it can change that text itself.
                // The mDialog declared here is local and does not replace the field used by the
                // permission dialogs.
                SexSelectDialog sexSelectDialog = new SexSelectDialog(MeSettingAcitivty.this,mEditSex);
                BasePopupView mDialog = new XPopup.Builder(MeSettingAcitivty.this).asCustom(sexSelectDialog);
                mDialog.show();
            }
        });

        mLinearDescript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1000 ms of the previous one are dropped so a double tap does not
                // start two edit screens.
                if (QuickClickUtils.isFastDoubleClick(1000)){
                    return;
                }
                // The current text, a type tag and a title go as extras; the edited text comes
                // back in onActivityResult under the descript extra.
                Intent intent = new Intent(MeSettingAcitivty.this,EditTextActivity.class);
                intent.putExtra("text",mEditeSign.getText().toString());
                intent.putExtra("type","descript");
                intent.putExtra("toolbar_title",getResources().getString(R.string.user_description));
                startActivityForResult(intent,REQUESTCODE_DESCRIPT);
            }
        });

        mLinearName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QuickClickUtils.isFastDoubleClick(1000)){
                    return;
                }
                // Same flow as the description row, but the result comes back under the username
                // extra with REQUESTCODE_USERNAME.
                Intent intent = new Intent(MeSettingAcitivty.this,EditTextActivity.class);
                intent.putExtra("text",mEditUserName.getText().toString());
                intent.putExtra("toolbar_title",getResources().getString(R.string.user_name));
                intent.putExtra("type","name");
                startActivityForResult(intent,REQUESTCODE_USERNAME);
            }
        });

        mUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 30 and above storage access is judged by
                // Environment.isExternalStorageManager together with the camera; below that, the
                // read, write and camera runtime permissions are checked with EasyPermissions.
                if (Build.VERSION.SDK_INT >= 30) {

                    // If either camera or all-files access is not granted, a warning dialog
                    // explains the permissions first, and only its OK button triggers the system
                    // request.
                    if ((!PermissionChecker.checkSelfPermission(MeSettingAcitivty.this,
                        Manifest.permission.CAMERA)) || (!Environment.isExternalStorageManager())) {

                        WaringDialog.OnOkClickListener okClickListener = new WaringDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                // mDialog is read when the button is pressed, by which time the
                                // assignment below has stored this dialog, so the popup being
                                // shown is the one dismissed.
                                mDialog.dismiss();
                                // Request code 2 routes the answer to onRequestPermissionsResult,
                                // which handles a refusal.
                                EasyPermissions.requestPermissions(MeSettingAcitivty.this,
                                        "需要以下权限才可正常使用",
                                        2,Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                            }
                        };
                        WaringDialog.OnCancelClickListener cancelClickListener = new WaringDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                mDialog.dismiss();

                            }
                        };
                        WaringDialog waringDialog = new WaringDialog(MeSettingAcitivty.this,
                                "需要以下权限才可正常使用",
                                "拍摄权限：访问相机。<br>" +
                                        "存储权限：读取相册图片、把拍摄图片存储到相册。<br>" +
                                        "读取权限：读取相册信息。<br>" +
                                        "录音权限：录制视频时获取声音。",
                                "下一步",
                                okClickListener, cancelClickListener);
                        // Outside taps cannot close this dialog, so the user has to choose OK or
                        // cancel.
                        mDialog = new XPopup.Builder(MeSettingAcitivty.this)
                                .dismissOnTouchOutside(false)
                                .asCustom(waringDialog);
                        mDialog.show();

                    }else {
                        SelectImgVideo.SelectFile(MeSettingAcitivty.this,1,1,false);
                    }

                }else {
                    // Below API 30 all three permissions must be held before the selector opens;
                    // otherwise the same warning flow runs with the older storage permissions.
                    if (EasyPermissions.hasPermissions(MeSettingAcitivty.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)) {
                        SelectImgVideo.SelectFile(MeSettingAcitivty.this,1,1,false);

                    }else {
                        WaringDialog.OnOkClickListener okClickListener = new WaringDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                mDialog.dismiss();
                                EasyPermissions.requestPermissions(MeSettingAcitivty.this,
                                        "需要以下权限才可正常使用",
                                        2,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
                            }
                        };
                        WaringDialog.OnCancelClickListener cancelClickListener = new WaringDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                mDialog.dismiss();

                            }
                        };
                        WaringDialog waringDialog = new WaringDialog(MeSettingAcitivty.this,
                                "需要以下权限才可正常使用",
                                "拍摄权限：访问相机。<br>" +
                                        "存储权限：读取相册图片、把拍摄图片存储到相册。<br>" +
                                        "读取权限：读取相册信息。<br>" +
                                        "录音权限：录制视频时获取声音。",
                                "下一步",
                                okClickListener, cancelClickListener);
                        mDialog = new XPopup.Builder(MeSettingAcitivty.this)
                                .dismissOnTouchOutside(false)
                                .asCustom(waringDialog);
                        mDialog.show();
                    }
                }
            }
        });
    }

    private void initPickViewData() {
        // Parsing the city file runs off the main thread. The three lists are assigned first and
        // handler1 is signalled last, so the picker is built only once all three are set; any
        // exception is printed, no message is sent, and the area row stays inert.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // jsonBeans feeds the first picker column, arrayLists the second and
                    // arrayLists1 the third; all three come from the same citys_data.json so their
                    // indexes line up.
                    levelsListDate = new LevelsListDate(MeSettingAcitivty.this);
                    jsonBeans = levelsListDate.initJsonData("citys_data.json");
                    arrayLists = levelsListDate.initJsonData1("citys_data.json");
                    arrayLists1 = levelsListDate.initJsonData2("citys_data.json");
                    handler1.sendEmptyMessage(1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Written by the loader thread in initPickViewData and read on the main thread only after
     * handler1 has been signalled.
     */
    private ArrayList<JsonBean> jsonBeans;
    private ArrayList<ArrayList<String>> arrayLists;
    private ArrayList<ArrayList<ArrayList<String>>> arrayLists1;
    private LevelsListDate levelsListDate;

    /**
     * Created without a Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs there and may build views. Any message, whatever its what value, builds
     * the picker.
     */
    private Handler handler1 = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                showHyPickerView();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    /**
     * Null until showHyPickerView has run.
     */
    private OptionsPickerView pvOptions;
    @SuppressLint("SetTextI18n")
    private void showHyPickerView(){
        // Content and sub-label text use 18, or 23 when Global.AppBigText is set.
        int textSize = 18;
        if (Global.AppBigText){
            textSize = 23;
        }
        pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(MeSettingAcitivty.this, new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // If the chosen city has no third level, a get() here throws and the catch falls
                // back to two levels. GlobalUser.habitation is set to the shown text on either
                // path.
                try {
                    mEditArea.setText(jsonBeans.get(options1).getREGION_NAME()
                            +","
                            +jsonBeans.get(options1).getCity().get(option2).getREGION_NAME()
                            +","
                            +jsonBeans.get(options1).getCity().get(option2).getRes().get(options3).getREGION_NAME());

                    // Habitation takes the shown comma-joined text, e.g. ProvinceA,CityB,AreaC,
                    // which initUserView shows the next time the screen opens.
                    GlobalUser.habitation = mEditArea.getText().toString();
                    UpdataUser("Area",
                            jsonBeans.get(options1).getREGION_NAME()
                                    +","
                                    +jsonBeans.get(options1).getCity().get(option2).getREGION_NAME()
                                    +","
                                    +jsonBeans.get(options1).getCity().get(option2).getRes().get(options3).getREGION_NAME());
                }catch (Exception e){
                    // no third level available: fall back to province and city
                    mEditArea.setText(
                            jsonBeans.get(options1).getCity().get(option2).getREGION_NAME());
                    // In this path the shown text and GlobalUser.habitation hold only the city
                    // name, while the value sent under Area is province and city, e.g. CityB on
                    // screen but ProvinceA,CityB to the server.
                    GlobalUser.habitation = mEditArea.getText().toString();
                    UpdataUser("Area",
                            jsonBeans.get(options1).getREGION_NAME()
                                    +","
                                    +jsonBeans.get(options1).getCity().get(option2).getREGION_NAME());
                }
            }
        })
                .setTitleBgColor(getResources().getColor(R.color.list_item_bg))
                .setBgColor(getResources().getColor(R.color.list_item_bg))
                .setTitleColor(getResources().getColor(R.color.app_style_dialog_text))
                .setContentTextSize(textSize)
                .setSubCalSize(textSize)
                .setTextColorCenter(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.app_style_dialog_text))
                .setLineSpacingMultiplier(2.5f )
                .setCancelColor(Color.WHITE)
                .build();

        // The listener indexes jsonBeans with the same positions the picker reports, so these
        // lists must match jsonBeans index by index.
        pvOptions.setPicker(jsonBeans,arrayLists,arrayLists1);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        mEditArea = findViewById(R.id.activity_me_edit_area);
        mLinearDescript = findViewById(R.id.activity_me_edit_linear_descript);
        mLinearArea = findViewById(R.id.activity_me_edit_linear_area);
        mLinearBirthday = findViewById(R.id.activity_me_edit_linear_birthday);
        mLinearSex = findViewById(R.id.activity_me_edit_linear_sex);

        mEditBirthday = findViewById(R.id.activity_me_edit_birthday);
        mEditSex = findViewById(R.id.activity_me_edit_sex);

        mLinearName = findViewById(R.id.activity_me_edit_linear_name);
        mUserImg = findViewById(R.id.activity_me_edit_userimg);
        mEditUserName = findViewById(R.id.activity_me_edit_username);
        mEditeSign = findViewById(R.id.activity_me_edit_sign);

        // Shown after a refused request. OK opens system settings: the plain settings helper when
        // the camera is still denied, and on API 30+ with the camera granted the toSettingR
        // helper, since there only all-files access is still lacking.
        ComDialog complaintDialog = new ComDialog(MeSettingAcitivty.this,
            getResources().getString(R.string.opend_systeam_camera),
            "去开启",
            "取消",
            new ComDialog.onOkClickListener() {
                @Override
                public void onOkClick() {
                    mPermisionDialog.dismiss();
                    if (!EasyPermissions.hasPermissions(MeSettingAcitivty.this,
                            Manifest.permission.CAMERA)) {
                        OpenNotificationUtil.toSetting(MeSettingAcitivty.this);
                    }else {
                        if (Build.VERSION.SDK_INT >= 30) {
                            OpenNotificationUtil.toSettingR(MeSettingAcitivty.this);
                        }else {
                            OpenNotificationUtil.toSetting(MeSettingAcitivty.this);
                        }
                    }
                }
            }, new ComDialog.onCancelClickListener() {
        @Override
        public void onCancelClick() {
            mPermisionDialog.dismiss();
        }
    });

        //复杂弹窗
        mPermisionDialog = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(complaintDialog);

        // With big text on, labels and values go to 23 dip and the avatar label to 20 dip.
        if (Global.AppBigText){
            ((TextView)findViewById(R.id.activity_me_edit_userimg_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            ((TextView)findViewById(R.id.activity_me_edit_username_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mEditUserName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            ((TextView)findViewById(R.id.activity_me_edit_sign_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mEditeSign.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            ((TextView)findViewById(R.id.activity_me_edit_sex_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mEditSex.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            ((TextView)findViewById(R.id.activity_me_edit_area_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mEditArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            ((TextView)findViewById(R.id.activity_me_edit_birthday_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mEditBirthday.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
        }

    }

    private void initToolBar() {
        toolbar_title = findViewById(R.id.login_toolbar_title);
        toolbar_back = findViewById(R.id.login_toolbar_back);
        toolbar_title.setText(getResources().getString(R.string.user_bartitle));
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button only finishes; clearing MeFragment.view is left to
                // onDestroy.
                finish();
            }
        });

        // The toolbar title gets 27 dip in big-text mode, larger than the 23 used for the rows.
        if (Global.AppBigText){
            toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with the selector's request code starts an avatar upload.
        if (resultCode == Activity.RESULT_OK) {
            String name_img;
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selected item is used. The upload key is HeadImg/ plus the user
                // id plus .jpg, e.g. HeadImg/42.jpg, so each new avatar goes to the same object
                // name.
                List<LocalMedia> selectIamgeList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = selectIamgeList.get(0);
                // Path choice: cropped and not compressed gives the crop path; neither cropped nor
                // compressed gives the original path; any compressed item, cropped or not, gives
                // the compressed path.
                if (media.isCut() && !media.isCompressed()) {
                    name_img = media.getCutPath();
                } else if (!(media.isCompressed()) && !(media.isCut() && media.isCompressed())) {
                    name_img =  media.getPath();
                } else {
                    name_img = media.getCompressPath();
                }
                //调用OSS 上传接口
                UpUserImg("HeadImg/"+GlobalUser.userid+".jpg",name_img);
            }
        }

        // This block runs for any result code whenever data is present, so a returned Intent is
        // applied even without RESULT_OK.
        if (data != null) {

            switch (requestCode) {
                case REQUESTCODE_USERNAME:
                    // Memory, screen and server are updated in that order; if the extra is absent
                    // getStringExtra gives null, which is stored and sent as is.
                    GlobalUser.username = data.getStringExtra("username");
                    mEditUserName.setText(GlobalUser.username);
                    UpdataUser("Name",GlobalUser.username);

                    break;

                case REQUESTCODE_DESCRIPT:
                    // Mirrors the name case with the descript extra and the Sign key.
                    GlobalUser.sign = data.getStringExtra("descript");
                    mEditeSign.setText(GlobalUser.sign);
                    UpdataUser("Sign",GlobalUser.sign);
                    break;
            }
        }
    }

    /**
     * The first argument is the object key and the second the local file path. First, temporary
     * OSS credentials are fetched with the user's token; on success the loading dialog is
     * dismissed and postImg starts the upload, while a request failure or unparsable reply ends
     * the flow with no upload.
     */
    private void UpUserImg(String name_img, String name_img1) {
        mLoadingDialog.show();

        CommentHttp.getInstance().get("https://auth.app.example/OSSService/ossType?ossType=1&token="+Global.UserToken, new HashMap<String, String>(), new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    //获取到的这些字符串可以直接放到OSS 初始化工具类中
                    String accessKeyId = jsonObject.optString("AccessKeyId");
                    String accessKeySecret = jsonObject.optString("AccessKeySecret");
                    String securityToken = jsonObject.optString("SecurityToken");
                    //得到OSS Token 信息后开启上传图片
                    postImg(accessKeyId,accessKeySecret,securityToken,name_img,name_img1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

                        @Override
            public void onFail(String text) {
                mLoadingDialog.dismiss();
            }
            @Override
            public void onCancel(Callback.CancelledException e) {
            }
            @Override
            public void onFinish() {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void postImg(String accessKeyId,
                  String accessKeySecret,
                  String securityToken,
                  String name_img,
                  String name_img1) {
        MyOSSUtils.getInstance().upImage(this,

                new MyOSSUtils.OssUpCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void successVideo(String url) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void successImg(String url) {
                        changeImg(url);
                    }

                    @Override
                    public void inProgress(long currentSize, long totalSize) {

                    }
                },
                name_img,
                name_img1,
                accessKeyId,
                accessKeySecret,
                securityToken);
    }

    private void changeImg(String name_img1){
        mLoadingDialog.show();
        // Appends the current time in milliseconds as a query, e.g. url?1234567890123, so the
        // address sent and loaded differs after each upload even though the object key stays the
        // same.
        String imgpath =  name_img1+"?"+new Date().getTime();
        Map<String,String> map = new HashMap<>();

        map.put("HeadPortrait",imgpath);
        CommentHttp.getInstance().post("https://auth.app.example/User/UpdateHead", map,new CommentHttp.HttpCallBack(){
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                // A reply the helper judges unsuccessful stops here, leaving GlobalUser.img and
                // the shown avatar unchanged.
                if (!HttpReasultCode.isReasultSuccess(MeSettingAcitivty.this,result,
                        "https://auth.app.example/User/UpdateHead")){
                    return;
                }
                // GlobalUser.img first takes the plain URL; mHandler later replaces it with the
                // timestamped address carried in the message.
                GlobalUser.img = name_img1;
                MeFragment.isDownload = false;
                    //发送download_img
                    Bundle mBundle = new Bundle() ;
                    Message mMessage = Message.obtain();
                    mBundle.putString("imgpath",imgpath) ;
                    mMessage.setData(mBundle) ;
                    // The message carries only a Bundle whose imgpath key mHandler reads; its what
                    // value is not used.
                    mHandler.sendMessage(mMessage) ;
            }
            @Override
            public void onFail(String text) {
                mLoadingDialog.dismiss();
            }
            @Override
            public void onCancel(Callback.CancelledException e) {
            }
            @Override
            public void onFinish() {
            }
        });
    }
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg) ;
            Bundle mBundle = msg.getData() ;
            GlobalUser.img = mBundle.getString("imgpath");
            Glide.with(MeSettingAcitivty.this).load(GlobalUser.img).into(mUserImg);
        }
    };

    /**
     * 修改我的信息
     *
     */
    private void UpdataUser(final String key, final String value) {
        // Posts one key and value to the edit endpoint; the keys used here are Name, Sign and
        // Area. Results are only logged, and on success MeFragment.isDownload is cleared. The
        // screen and GlobalUser were changed before this call and are not restored on failure.
        Map<String, String> bodys = new HashMap<>();
        bodys.put(key, value);

        CommentHttp.getInstance().post("https://auth.app.example/User/EditInfomation", bodys, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("UpdataUser", "onSuccess key=" + key + " value=" + value + " result=" + result);

                if (!HttpReasultCode.isReasultSuccess(MeSettingAcitivty.this,result,
                        "https://auth.app.example/User/EditInfomation")){
                    Log.e("UpdataUser", "业务失败");
                }else {
                    Log.e("UpdataUser", "业务成功");
                    MeFragment.isDownload = false;
                }
            }
            @Override
            public void onFail(String text) {
                Log.e("UpdataUser", "onFail key=" + key + " value=" + value + " result=" + text);
            }
            @Override
            public void onCancel(Callback.CancelledException e) {
                Log.e("UpdataUser", "onCancel key=" + key +" "+ e);
            }
            @Override
            public void onFinish() {
                Log.e("UpdataUser", "onFinish key=" + key);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the static MeFragment.view before the activity goes; onDestroy clears it too,
        // which also covers the toolbar back path.
        MeFragment.view = null;
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the one both warning dialogs request with. Only grantResults[0] is checked,
        // which is MANAGE_EXTERNAL_STORAGE on API 30+ and READ_EXTERNAL_STORAGE below that.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SelectImgVideo.SelectFile(MeSettingAcitivty.this,1,1,false);
                } else {
                    // When the first result is not granted, the current state is read again: no
                    // camera shows mPermisionDialog; on API 30+ with the camera granted the
                    // all-files check chooses between the dialog and opening the selector; below
                    // 30 the dialog is shown.
                    if (!EasyPermissions.hasPermissions(MeSettingAcitivty.this,
                            Manifest.permission.CAMERA)){

                        mPermisionDialog.show();
                    }else if (Build.VERSION.SDK_INT >= 30) {
                        if (!Environment.isExternalStorageManager()){

                            mPermisionDialog.show();
                        }else {
                            SelectImgVideo.SelectFile(this,1,1,false);
                        }
                    }else {
                        mPermisionDialog.show();
                    }
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null Global.IS_HAD_CACHE on resume starts FirstActivity in a new task with no
        // transition and then kills this process, so the screen never runs without that global
        // state.
        if (Global.IS_HAD_CACHE == null){

            Intent intent = new Intent(MeSettingAcitivty.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MeFragment.view = null;
        // Pauses Glide requests bound to the application context, which covers more than this
        // activity's own requests.
        Glide.with(getApplicationContext()).pauseRequests();
    }
}
