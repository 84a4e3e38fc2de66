/*
 * Collects a feedback message and a contact value, lets the user attach up to three images, and
 * submits them with device model, brand, app version, location text and coordinates. With no
 * images it posts at once. Otherwise it first fetches temporary storage credentials, uploads each
 * image to OSS, joins the returned URLs with commas and then posts. Permission checks gate the
 * image picker, and request code 2 links the rationale dialog to onRequestPermissionsResult.
 * Picker results and location choices come back through onActivityResult into fields that
 * PostSuggest later reads.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.GridImageAdapter;
import com.jalmelia.ljtq.ljweather.dialog.CollectDeleteDialog;
import com.jalmelia.ljtq.ljweather.function.FullyGridLayoutManager;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.GlideEngine;
import com.jalmelia.ljtq.ljweather.utils.MyOSSUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SelectImgVideo;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import pub.devrel.easypermissions.EasyPermissions;

public class TravelSuggestActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;

    @BindView(R.id.activity_suggest_send_content)
    EditText mEditeView;
    @BindView(R.id.activity_suggest_phone)
    EditText mPhoneView;
    @BindView(R.id.activity_suggest_send_myphone)
    TextView mMyPhone;
    @BindView(R.id.activity_suggest_send_button)
    Button mButton;
    @BindView(R.id.activity_suggest_send_nowtext_content)
    TextView mNowContentCount;
    @BindView(R.id.activity_suggest_send_loctext)
    TextView mLocText;
    @BindView(R.id.activity_suggest_send_loc)
    LinearLayout mLocLinearlayout;
    @BindView(R.id.activity_suggest_send_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_suggest_send_nowpic_content)
    TextView mNowPicCount;


    private GridImageAdapter mAdapter;
    private BasePopupView mDialog;

    private String longitude;  //经度
    private String latitude;   //纬度

    private String phoneMsg = "";

    private String[] fileurls;

    private final int maxSelectNum = 3;

    private int imgpost_count = 0;

    private BasePopupView mLoadingDialog;

    private BasePopupView mPermisionDialog;


    private String updateFilePath = "";

    /**
     * AutoSize scales density as screen width in pixels divided by the design width, so the
     * big-text setting uses a smaller design width to draw everything larger; on a 1080px screen
     * that is 1080/375 ≈ 2.88 normally and 1080/350 ≈ 3.09 with big text.
     */
    @Override
    public Resources getResources() {
        if(!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
        }else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 350f, true);
        }
        return super.getResources();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_suggest;
    }


    @Override
    protected void initView() {

        //全面屏手机刘海位置适配
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Display-cutout mode exists only from API 28, so older devices keep their default and
        // only get the status bar flags and soft-input mode set below.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            //横竖屏适配
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        //浅色状态栏，布局延伸到状态栏
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //输入法弹出时平移布局
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Both dialogs are built here, and later click, upload and permission handlers call show
        // or dismiss on them without null checks, so they must exist before any of those handlers
        // runs.
        initLoadingDialog();

        initPermisionDialog();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts from the globally stored address, and onActivityResult replaces it when a
        // location is picked; the text shown is what PostSuggest sends as Location.
        mLocText.setText(Global.TRAVEL_ADDRESS);

        initPhoneMsg();

        initListener();

        // Sets up the image grid and restores any images saved by onSaveInstanceState under the
        // same key.
        sendImg(savedInstanceState);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }


    private String appSystem;

    /**
     * Fills the device fields that PostSuggest sends separately and shows them joined in one
     * summary line; getAppVersionName is concatenated onto an empty string so the field is always
     * a String.
     */
    private void initPhoneMsg(){

        xinghao = SystemUtil.getSystemModel();  //手机型号
        system = SystemUtil.getSystemVersion();  //安卓版本
        appSystem = ""+ApkUtils.getAppVersionName(this);  //当前app的版本号
        changshang = SystemUtil.getDeviceBrand();  //手机厂商

        phoneMsg = "设备："+changshang+" "+xinghao+"   系统："+system+"   客户端版本："+appSystem;

        mMyPhone.setText(phoneMsg);
    }

    private void initListener(){

        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                TravelSuggestActivity.this.finish();
            }
        });

        mEditeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length of the feedback text after each edit, for example "5"
                // once five characters are typed.
                mNowContentCount.setText(s.length()+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //反馈按钮
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap within 1000 ms, so a quick double tap does not start two
                // uploads or two posts.
                if(QuickClickUtils.isFastDoubleClick(1000)){
                    return;
                }

                // Feedback text is checked first, then the contact field, so an empty message gets
                // its own prompt even when the contact is also empty.
                if(!mEditeView.getText().toString().equals("")){
                    if(!mPhoneView.getText().toString().equals("")){
                        //调起上传图片
                        if (mAdapter.getData().size() > 0) {
                            // Takes the upload path, which shows the loading dialog and calls
                            // PostSuggest only after every image has uploaded; the else branch
                            // posts directly with an empty image URL string.
                            SendImgToOss(mAdapter.getData());
                        }else {
                            //没有图片，提交信息
                            PostSuggest(mEditeView.getText().toString(),mPhoneView.getText().toString(),"");
                        }
                    }else {
                        ShowToast.showTextSmallShortToast(TravelSuggestActivity.this, "请填写联系方式");
                    }
                }else {
                    ShowToast.showTextSmallShortToast(TravelSuggestActivity.this, "请填写反馈信息");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断这次是否读取过缓存信息
        if(Global.IS_HAD_CACHE==null){
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0,0);//去掉系统默认的进出动画效果
            Process.killProcess(Process.myPid()); //执行结束后程序退出
        }
    }

    private void sendImg(Bundle savedInstanceState){
        // Three columns with 8dp gaps; the GridSpacingItemDecoration column count must match the
        // layout manager's span of 3, or the spacing will not line up.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        int spacingInPixels = ScreenUtils.dip2px(this, 8);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener, R.mipmap.icon_warning_report_photo);
        //恢复数据
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            // The key "selectorList" must stay the same as the one written in onSaveInstanceState,
            // or the images picked before a recreation are lost.
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            // Tapping a thumbnail opens the full-screen preview at that position over the whole
            // selected list; tapping with an empty list does nothing.
            if (selectList.size() > 0) {
                // 图片预览
                int themeId = R.style.picture_default_style;
                PictureSelector.create(TravelSuggestActivity.this)
                        .themeStyle(themeId)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelableArrayList needs an ArrayList, so the adapter's list is copied into one
        // before it is saved.
        outState.putParcelableArrayList("selectorList", new ArrayList<>(mAdapter.getData()));
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // From Android 11 the picker needs the camera permission and all-files access; below
            // that it needs the camera plus read and write storage permissions. When a permission
            // is missing, an explanation dialog is shown first, and only its OK button sends the
            // real request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (PermissionChecker.checkSelfPermission(TravelSuggestActivity.this, Manifest.permission.CAMERA) && Environment.isExternalStorageManager()) {
                    SelectImgVideo.SelectFile(TravelSuggestActivity.this,1,maxSelectNum,false,mAdapter);
                } else {

                    CollectDeleteDialog.OnOkClickListener okListener = new CollectDeleteDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            mDialog.dismiss();
                            // Request code 2 is the only case onRequestPermissionsResult handles,
                            // so this code and that switch must change together.
                            PermissionChecker.requestPermissions(TravelSuggestActivity.this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
                        }
                    };

                    CollectDeleteDialog.OnCancelClickListener cancelListener = new CollectDeleteDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    };

                    CollectDeleteDialog collectDeleteDialog = new CollectDeleteDialog(TravelSuggestActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>读取权限：读取相册信息。<br>录音权限：录制视频时获取声音。","下一步","取消", okListener, cancelListener);
                    // Each tap builds a new dialog and replaces mDialog, so the listeners always
                    // dismiss the dialog that is currently showing; it cannot be closed by
                    // touching outside it.
                    mDialog = new XPopup.Builder(TravelSuggestActivity.this)
                            .dismissOnTouchOutside(Boolean.FALSE).asCustom(collectDeleteDialog);
                    mDialog.show();
                }
            } else {
                if (PermissionChecker.checkSelfPermission(TravelSuggestActivity.this, Manifest.permission.CAMERA) && PermissionChecker.checkSelfPermission(TravelSuggestActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionChecker.checkSelfPermission(TravelSuggestActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    SelectImgVideo.SelectFile(TravelSuggestActivity.this,1,maxSelectNum,false,mAdapter);
                } else {

                    CollectDeleteDialog.OnOkClickListener okListener = new CollectDeleteDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            mDialog.dismiss();
                            PermissionChecker.requestPermissions(TravelSuggestActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
                        }
                    };

                    CollectDeleteDialog.OnCancelClickListener cancelListener = new CollectDeleteDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    };

                    CollectDeleteDialog collectDeleteDialog = new CollectDeleteDialog(TravelSuggestActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>读取权限：读取相册信息。<br>录音权限：录制视频时获取声音。","下一步","取消", okListener, cancelListener);
                    mDialog = new XPopup.Builder(TravelSuggestActivity.this)
                            .dismissOnTouchOutside(Boolean.FALSE).asCustom(collectDeleteDialog);
                    mDialog.show();
                }

            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which is the first permission in the request array:
        // all-files access on Android 11+ and read storage below. If that entry was denied, a
        // missing camera permission opens the settings dialog. On Android 11+ with the camera
        // granted, the picker still opens when all-files access is in place. Below Android 11 the
        // settings dialog always shows, for example when the camera is granted but read storage is
        // denied.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SelectImgVideo.SelectFile(TravelSuggestActivity.this,1,maxSelectNum,false,mAdapter);
                } else {
                    if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                        mPermisionDialog.show();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (Environment.isExternalStorageManager()) {
                                SelectImgVideo.SelectFile(TravelSuggestActivity.this,1,maxSelectNum,false,mAdapter);
                            } else {
                                mPermisionDialog.show();
                            }
                        } else {
                            mPermisionDialog.show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker's result replaces the adapter's whole list, not adds to it. The count label
        // is passed to the adapter and also set here, so picking two images shows "2".
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //得到结果，加载进入
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            this.localMediaList = localMedia;
            //刷新adapter
            WeakReference<GridImageAdapter> adapterWeakReference = new WeakReference<>(mAdapter);
            adapterWeakReference.get().setTextListner(mNowPicCount);
            adapterWeakReference.get().setList(localMediaList);
            adapterWeakReference.get().notifyDataSetChanged();

            //更新张数
            mNowPicCount.setText(localMediaList.size() + "");
        }


        // Only resultCode 1118 is checked here, not requestCode. The coordinates are kept for
        // PostSuggest, and the label shows area and city, such as "area-city"; a missing city
        // shows a failure text instead.
        if(resultCode==1118){  //位置修改页面，选择了城市和位置
            //解析
            String mCity=data.getStringExtra("now_city");
            String mCityArea=data.getStringExtra("now_city_area");
            longitude=data.getStringExtra("longitude");
            latitude=data.getStringExtra("latitude");

            //更新界面，显示到哪个位置
            if(mCity!=null){
                mLocText.setText(mCityArea+"-"+mCity);
            }else {
                mLocText.setText("选择城市失败");
            }
        }

    }

    /**
     * Device model, OS version, brand and the picked media list; the first three are filled by
     * initPhoneMsg and sent by PostSuggest.
     */
    private String xinghao;
    private String system;
    private List<LocalMedia> localMediaList;
    private String changshang;

    //将图片上传至OSS，然后获取路径，提交信息
    private void SendImgToOss(List<LocalMedia> selectList){
        //上传图片
        mLoadingDialog.show();

        // Sends the user token and expects a JSON object with AccessKeyId, AccessKeySecret and
        // SecurityToken; optString yields an empty string for any missing key, so only a body that
        // is not JSON ends in the catch, which closes the loading dialog.
        CommentHttp.getInstance().get("https://api.weather.example/OSSService/ossType?ossType=1&token="+ Global.UserToken, new HashMap<String,String>(), new CommentHttp.HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(result);
                    String  AccessKeyId =  jsonObject.optString("AccessKeyId");
                    String  AccessKeySecret =  jsonObject.optString("AccessKeySecret");
                    String  SecurityToken =  jsonObject.optString("SecurityToken");
                    //调取上传OSS方法
                    postImg(AccessKeyId,AccessKeySecret,SecurityToken,selectList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {

            }

            // On a failed credential request only the loading dialog closes; no message is shown
            // and nothing is uploaded.
            @Override
            public void onFail(String response) {
                mLoadingDialog.dismiss();
            }
        });

    }

    //参数为AccessKeyId,AccessKeySecret,SecurityToken
    private void postImg(String AccessKeyId,String AccessKeySecret,String SecurityToken,List<LocalMedia> fileurls) {
        // The joined path and the success counter are shared by every upload callback of this
        // batch, so they are reset before the loop starts any upload.
        updateFilePath = "";
        imgpost_count = 0;

        for(int i = 0; i<fileurls.size(); i++){
            Random random = new Random();
            Date date = new Date();
            // Builds the object key from the user id, the current milliseconds and a random int
            // with no separators; for user U, time T and random R it is "FeedBackImg/UTR.jpg", and
            // nextInt can be negative, which puts a minus sign inside the name.
            final String filename = "FeedBackImg/"+ GlobalUser.userid+date.getTime() +random.nextInt() +".jpg";  //存储OSS的文件地址
            String randomImgName = fileurls.get(i).getCompressPath(); //本地文件存储地址

            MyOSSUtils.getInstance().upImage(this, new MyOSSUtils.OssUpCallback() {
                @Override
                public void successImg(String url) {
                    if(url!=null&&!url.equals("")&&!url.equals("null")){

                        // URLs are appended in the order uploads finish, not the order the images
                        // were picked; after three successes the string looks like "a,b,c".
                        if(updateFilePath.equals("")){
                            updateFilePath = url;  //第一张
                        }else {
                            updateFilePath = updateFilePath+","+url;   //后续图片
                        }

                        imgpost_count++;  //上传张数+1

                        // Only when the success count equals the number of selected images is the
                        // feedback posted. An image whose upload fails never adds to the count, so
                        // that batch is never submitted.
                        if(imgpost_count == fileurls.size()){
                            //提交信息
                            PostSuggest(mEditeView.getText().toString(),mPhoneView.getText().toString(),updateFilePath);
                        }
                    }else {
                        // OSS reports on its own thread: the dialog is closed on the UI thread.
                        runOnUiThread(() -> mLoadingDialog.dismiss());
                        ShowToast.showTextSmallShortToast(TravelSuggestActivity.this,getResources().getString(R.string.upload_img_fail));
                        // On failure the object stored under this image's key is deleted with the
                        // same credentials.
                        MyOSSUtils.getInstance().deleteImg(TravelSuggestActivity.this,filename,AccessKeyId,AccessKeySecret,SecurityToken);
                    }

                }

                @Override
                public void inProgress(long currentSize, long totalSize) {

                }

                @Override
                public void successVideo(String url) {

                }

            },filename,randomImgName,AccessKeyId,AccessKeySecret,SecurityToken);
        }

    }

    /**
     * Sends the contact, text, comma-joined image URLs, a fixed Type of "3", the coordinates and
     * location label, and the device fields. Longitude and latitude stay null unless a location
     * result arrived in onActivityResult.
     */
    private void PostSuggest(String content,String phone,String ImgUrl){

        Map<String,String> map = new HashMap<>();
        map.put("tel",phone);
        map.put("Content",content);
        map.put("ImgUrl",ImgUrl);
        map.put("Type","3");
        map.put("Longitude",longitude);
        map.put("Latitude",latitude);
        map.put("Location",mLocText.getText().toString());

        map.put("DeviceModel",xinghao);
        map.put("DeviceBrand",changshang);
        map.put("AppVersion",appSystem);
        map.put("SystemType","android");

        CommentHttp.getInstance().post("https://api.weather.example/FeedBack/Add", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog closes on any successful HTTP reply. The screen closes only
                // when HttpReasultCode accepts the body; otherwise the user stays on the form with
                // the input kept.
                mLoadingDialog.dismiss();
                //请求成功,解析
                if(HttpReasultCode.isReasultSuccess(TravelSuggestActivity.this,result,"https://api.weather.example/FeedBack/Add")){
                    ShowToast.showTextSmallShortToast(TravelSuggestActivity.this, "反馈成功");
                    finish();
                }

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {

            }

            // On failure the form stays as it is, so the user can submit again; with images, that
            // repeats all the uploads.
            @Override
            public void onFail(String response) {
                mLoadingDialog.dismiss();
                ShowToast.showTextSmallShortToast(TravelSuggestActivity.this, "反馈失败，请稍后重试");
            }
        });
    }


    /**
     * 效验手机号是否合法
     */
    private boolean CheckPhone(String phone) {
        // Accepts exactly 11 characters: a leading 1, one character from the second class and nine
        // digits. For example, "13812345678" passes and the 10-digit "1381234567" fails; a null
        // input throws inside the try and returns false.
        try {
            String regEx = "^[1][3,4,5,6,7,8,9][0-9]{9}$";
            Pattern p = Pattern.compile(regEx);
            Matcher matcher = p.matcher(phone);
            return matcher.matches();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否为合法邮箱
     */
    public boolean CheckEmail(String email){
        try {
            Pattern emailer = Pattern
                    .compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
            return emailer.matcher(email).matches();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the application context, so this pauses Glide requests for the whole app, not just
        // this screen's.
        Glide.with(getApplicationContext()).pauseRequests();
    }

    private void initLoadingDialog(){
        // One loading dialog is shared by the credential request, the image uploads and the final
        // post, and each of their end paths dismisses it.
        mLoadingDialog =  ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
    }

    private void initPermisionDialog(){
        // Both buttons dismiss the dialog first. Without the camera permission, OK opens the
        // general settings target. With it, OK opens toSettingR on Android 11+ and toSetting below
        // that. The dialog cannot be closed by touching outside it.
        CollectDeleteDialog dialogPermission=new CollectDeleteDialog(this,"获取权限",getString(R.string.opend_systeam_camera),"去开启", new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                mPermisionDialog.dismiss();
                boolean isPermision=EasyPermissions.hasPermissions(TravelSuggestActivity.this,Manifest.permission.CAMERA);
                if(!isPermision){
                    //没有权限，跳转到安卓默认的应用信息界面
                    OpenNotificationUtil.toSetting(TravelSuggestActivity.this);
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        OpenNotificationUtil.toSettingR(TravelSuggestActivity.this);
                    }else {
                        OpenNotificationUtil.toSetting(TravelSuggestActivity.this);
                    }
                }
            }
        }, new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermisionDialog.dismiss();
            }
        });
        mPermisionDialog=new XPopup.Builder(this)
                .dismissOnTouchOutside(Boolean.FALSE).asCustom(dialogPermission);
    }




}
