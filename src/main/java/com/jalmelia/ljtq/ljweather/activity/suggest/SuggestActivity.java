/*
 * Collects a feedback message, a contact number, up to three images and an optional location, then
 * submits them to the feedback endpoint. On send, with no images chosen, PostSuggest posts at once
 * with an empty image field. With images, SendImgToOss first fetches temporary storage
 * credentials, postImg uploads every compressed image through MyOSSUtils and joins the returned
 * URLs with commas, and PostSuggest runs once the success count equals the list size. Picking
 * images is gated by camera and storage checks that differ from API 30 on, with an explanation
 * dialog shown before the system request. onCreate must run initView before initPhoneMsg and
 * initListener, because both use the views it looks up.
 */
package com.jalmelia.ljtq.ljweather.activity.suggest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.GridImageAdapter;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.dialog.WaringDialog;
import com.jalmelia.ljtq.ljweather.function.FullyGridLayoutManager;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.share.TakeLocationActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.GlideEngine;
import com.jalmelia.ljtq.ljweather.utils.MyOSSUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SelectImgVideo;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lxj.xpopup.XPopup;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.config.PictureConfig;
import pub.devrel.easypermissions.EasyPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class SuggestActivity extends Activity {

    //编辑框
    private EditText mEditeView;
    //发送按钮
    private Button mButton;
    //返回按钮
    private ImageView mToolBack;
    //标题
    private TextView mToolTitle;
//当前输入文字
    private TextView mNowContentCount;
    //当前输入图片
    private TextView mNowPicCount;

    //图片图片
    private List<LocalMedia> localMediaList;
    //当前输入电话
    private EditText mPhoneView;

    /**
     * Shows the device description built in initPhoneMsg; it is display only, since PostSuggest
     * sends the parts separately.
     */
    private TextView mMyPhone;

    //地点选择
    private LinearLayout mLocLinearlayout;
    /**
     * Starts as Global.NowCity and becomes "area-city" after a location pick; its current text is
     * sent as the Location field.
     */
    private TextView mLocText;

    /**
     * Set only by the location picker result (resultCode 1118); until then both are null when
     * PostSuggest puts them in the map.
     */
    private String longitude,latitude;
    /**
     * Built once in initView and shown again each time the permission result leaves the camera or
     * storage access missing.
     */
    private BasePopupView mPermisionDialog;
    /**
     * Holds whichever explanation or settings popup was built last; each builder call replaces it,
     * and the cancel listeners dismiss that current instance.
     */
    private BasePopupView mDialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_suggest);
        // Created before sendImg and initListener because SendImgToOss shows and dismisses this
        // same instance.
        mLoadingDialog= ShowLoadingDialog.getLoading(this,getResources().getString(R.string.loading));
        initView();
        initPhoneMsg();
        initToolBar(getIntent().getStringExtra("title"));
        initListener();

        // Receives the bundle so a recreated screen restores the images saved by
        // onSaveInstanceState.
        sendImg(savedInstanceState);



    }




    /**
     * 进行动态权限申请
     */
    private GridImageAdapter mAdapter;
    /**
     * Caps both the adapter's slot count (setSelectMax) and the picker's maximum selection, so the
     * two stay in step.
     */
    private final int maxSelectNum=3;
    /**
     * Called by the adapter when the add tile is tapped: it opens the picker if access is already
     * held, otherwise it shows an explanation dialog whose OK button triggers the system request.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener=new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // From API 30 on, storage access is judged by all-files access
            // (isExternalStorageManager) rather than by read and write permissions.
            if(Build.VERSION.SDK_INT>=30){
                if(PermissionChecker.checkSelfPermission(SuggestActivity.this,Manifest.permission.CAMERA)
                        &&Environment.isExternalStorageManager()){
                    //权限都已经申请的情况下去选择图片或者视频
                    SelectImgVideo.SelectFile(SuggestActivity.this,1,maxSelectNum,false,mAdapter);
                }else{
                    //申请权限
                    WaringDialog.OnOkClickListener onOkClickListener=new WaringDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            mDialog.dismiss();
                            // Request code 2 routes the answer to case 2 of
                            // onRequestPermissionsResult, which opens the picker or the settings
                            // dialog.
                            PermissionChecker.requestPermissions(
                                    SuggestActivity.this,
                                    new String[]{
                                            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA
                                    },
                                    2);
                        }
                    };
                    WaringDialog.OnCancelClickListener onCancelClickListener=new WaringDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    };
                    WaringDialog mWaringDialog=new WaringDialog(SuggestActivity.this,"需要以下权限才可正常使用",
                            "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>读取权限：读取相册信息。<br>录音权限：录制视频时获取声音。", "下一步", onOkClickListener, onCancelClickListener);
                    // The popup is kept alive after dismiss, and mDialog now points to it, so
                    // onOkClick and onCancelClick dismiss this instance.
                    mDialog=new XPopup.Builder(SuggestActivity.this).isDestroyOnDismiss(false).asCustom(mWaringDialog);
                    mDialog.show();
                }
            }else{
                // Below API 30, all three runtime permissions must be held before the picker
                // opens; if any one is missing, the dialog is shown.
                if(PermissionChecker.checkSelfPermission(SuggestActivity.this,Manifest.permission.CAMERA)
                        &&PermissionChecker.checkSelfPermission(SuggestActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE)
                        &&PermissionChecker.checkSelfPermission(SuggestActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ){
                    //权限都已经申请的情况下去选择图片或者视频
                    SelectImgVideo.SelectFile(SuggestActivity.this,1,maxSelectNum,false,mAdapter);
                }else{
                    //申请权限
                    WaringDialog.OnOkClickListener onOkClickListener=new WaringDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            mDialog.dismiss();
                            PermissionChecker.requestPermissions(
                                    SuggestActivity.this,
                                    new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA
                                    },
                                    2);
                        }
                    };
                    WaringDialog.OnCancelClickListener onCancelClickListener=new WaringDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    };
                    WaringDialog mWaringDialog=new WaringDialog(SuggestActivity.this,"需要以下权限才可正常使用",
                            "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>读取权限：读取相册信息。<br>录音权限：录制视频时获取声音。", "下一步", onOkClickListener, onCancelClickListener);
                    mDialog=new XPopup.Builder(SuggestActivity.this).isDestroyOnDismiss(false).asCustom(mWaringDialog);
                    mDialog.show();
                }
            }

        }
    };

    /**
     * 动态权限申请处理结果
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled; any other code falls through to default and is ignored.
        switch (requestCode){
            case 2:
                // Only the first entry decides the direct path: on API 30 and up that is
                // MANAGE_EXTERNAL_STORAGE, below it READ_EXTERNAL_STORAGE.
                if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    //有权限去选择图片或者视频
                    SelectImgVideo.SelectFile(SuggestActivity.this,1,maxSelectNum,false,mAdapter);
                }else{
                    //去提示用户，打开权限设置界面
                    boolean isCameraPermession=EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
                    if(!isCameraPermession){
                        mPermisionDialog.show();
                    }else{
                        // With the camera held, API 30 and up can still proceed if all-files
                        // access was granted through settings; every other case shows the settings
                        // dialog.
                        if(Build.VERSION.SDK_INT>=30&&Environment.isExternalStorageManager()){
                            //权限都已经申请的情况下去选择图片或者视频
                            SelectImgVideo.SelectFile(SuggestActivity.this,1,maxSelectNum,false,mAdapter);
                        }else{
                            mPermisionDialog.show();
                        }
                    }
                }
                break;
                default:break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses pending image loads on the application-wide Glide instance as this screen goes
        // away.
        Glide.with(getApplicationContext()).pauseRequests();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAdapter != null) {
            // Copies the adapter data into an ArrayList so it can be stored as a parcelable list
            // under "selectorList", the key sendImg reads back.
            outState.putParcelableArrayList("selectorList", new ArrayList<>(mAdapter.getData()));
        }
    }
    //选择图片
    private void sendImg(Bundle savedInstanceState) {
        RecyclerView mRecyclerView=(RecyclerView)findViewById(R.id.activity_suggest_send_recycler);
        // A three-column grid, matching the span count of 3 given to the spacing decoration below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);


        //处理图片间距

        int spacingInPixels = ScreenUtils.dip2px(this, 8.0F);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
       // The adapter gets the add-click listener, so the permission flow above starts from the
       // grid itself.
       mAdapter = new GridImageAdapter(this, onAddPicClickListener, R.mipmap.suggest_phote);
        // Restores the saved selection before the adapter is attached; a missing key leaves the
        // adapter empty.
        if (savedInstanceState != null) {
            ArrayList<LocalMedia> mSelectList = savedInstanceState.getParcelableArrayList("selectorList");
            if (mSelectList != null) {
                mAdapter.setList(mSelectList);
            }
        }
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a selected image opens a full-screen preview at that position, with downloading
        // turned off.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(SuggestActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(-1)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
    }

    //初始化监听
    private void initListener() {
        mEditeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live character count; for example, typing "hello" shows 5.
                mNowContentCount.setText(""+s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //发送监听
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within 1000 ms is ignored, so one submission cannot start two
                // uploads or posts.
                if(QuickClickUtils.isFastDoubleClick(1000)){
                    return;
                }
                // Checks the content first, then the phone, and only for emptiness; CheckPhone and
                // CheckEmail are not called here.
                if(!mEditeView.getText().toString().equals("")){
                    if(!mPhoneView.getText().toString().equals("")){

                            // With images, the upload chain ends in PostSuggest through postImg;
                            // without images, it posts straight away with "" as the image list.
                            if(mAdapter.getData().size()>0){
                                SendImgToOss(mAdapter.getData());
                            }else{
                                //没有图片
                                PostSuggest(mEditeView.getText().toString(),mPhoneView.getText().toString(),"");
                            }


                    }else{
                        ShowToast.showTextShortToast(SuggestActivity.this,"请填写联系方式");
                    }

                }else{
                    ShowToast.showTextShortToast(SuggestActivity.this,"请填写反馈信息");
                }
            }
        });
        //位置选择监听
        mLocLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(QuickClickUtils.isFastDoubleClick(1000)){
                    return;
                }
                // The location click needs three things in order: GPS provider enabled,
                // fine-location permission held, and Global.NowLatLng set. Only then does it open
                // the picker.
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // 判断GPS模块是否开启
                boolean ok = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);//获取GPS模块定位系统
                if (ok) {
                    // Without location permission, the dialog's OK button sends the user to
                    // settings through OpenNotificationUtil.toSetting rather than asking at
                    // runtime.
                    if (ContextCompat.checkSelfPermission(SuggestActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        String msg=getResources().getString(R.string.opend_systeam_location);
                        String button=getResources().getString(R.string.opend_systeam_location_button);
                        ComDialog.onOkClickListener onOkClickListener=new ComDialog.onOkClickListener() {
                            @Override
                            public void onOkClick() {
                                OpenNotificationUtil.toSetting(SuggestActivity.this);
                            }
                        };
                        ComDialog.onCancelClickListener onCancelClickListener=new ComDialog.onCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                mDialog.dismiss();
                            }
                        };
                        ComDialog mComDialog=new ComDialog(SuggestActivity.this,msg,button,onOkClickListener,onCancelClickListener);
                        mDialog=new XPopup.Builder(SuggestActivity.this).isDestroyOnDismiss(false).asCustom(mComDialog);
                        mDialog.show();
                    } else {
                        if(Global.NowLatLng!=null){
                            // Request code 1 opens the picker; onActivityResult recognises its
                            // answer by resultCode 1118, not by this code.
                            startActivityForResult(new Intent(SuggestActivity.this, TakeLocationActivity.class), 1);
                        }else{
                            ShowToast.showTextShortToast(SuggestActivity.this,getResources().getString(R.string.address_error));
                        }
                    }

                } else {
                    //打开系统定位
                    String msg=getResources().getString(R.string.opend_systeam_location_server);
                    String button=getResources().getString(R.string.opend_systeam_location_button);
                    ComDialog.onOkClickListener onOkClickListener=new ComDialog.onOkClickListener() {
                        @Override
                        public void onOkClick() {
                            // Opens the system location-source settings so the user can turn GPS
                            // on; FLAG_ACTIVITY_NEW_TASK starts it as a separate task.
                            Intent locationIntent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            locationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SuggestActivity.this.startActivity(locationIntent);
                        }
                    };
                    ComDialog.onCancelClickListener onCancelClickListener=new ComDialog.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    };
                    ComDialog mComDialog=new ComDialog(SuggestActivity.this,msg,button,onOkClickListener,onCancelClickListener);
                    mDialog=new XPopup.Builder(SuggestActivity.this).isDestroyOnDismiss(false).asCustom(mComDialog);
                    mDialog.show();
                }


            }
        });

    }

    // 检查邮箱正则
    public  boolean CheckEmail(String str) {
        try {
            String reg = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(str);
            return m.matches();
        } catch (Exception ex) {
            return false;
        }
    }
    //检查手机号码
    private boolean CheckPhone(String str){
        // Requires exactly 11 digits starting with 1; for example, "13812345678" matches and
        // "12812345678" does not.
        try {
            String reg = "^[1][3,4,5,6,7,8,9][0-9]{9}$";
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(str);
            return m.matches();
        } catch (Exception ex) {
            return false;
        }
    }
    //上传数据
    private void PostSuggest(final String content, String tel, String str_img) {
        //设置post参数
        Map<String,String> mMap=new HashMap<>();
        // Keys are case sensitive as the server receives them. Type is always "0", and the device
        // fields come from initPhoneMsg.
        mMap.put("tel",tel);
        mMap.put("Content",content);
        mMap.put("ImgUrl",str_img);
        mMap.put("Type",0+"");
        mMap.put("Longitude",longitude);
        mMap.put("Latitude", latitude);
        mMap.put("Location", mLocText.getText().toString());
        mMap.put("DeviceModel", xinghao);
        mMap.put("DeviceBrand", changshang);
        mMap.put("AppVersion", appSystem);
        mMap.put("SystemType", "android");

        // The success path only acts when HttpReasultCode accepts the response; the fail and
        // cancel handlers do nothing, so the screen stays as it is.
        CommentHttp.getInstance().post("https://api.example/FeedBack/Add", mMap, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String jsonStr) {


                if(HttpReasultCode.isReasultSuccess(SuggestActivity.this,jsonStr,"https://api.example/FeedBack/Add")){
                    // Finishing after opening the success screen means Back does not return to the
                    // submitted form.
                    Intent intent=new Intent(SuggestActivity.this, SuggestSuccestActivity.class);
                    intent.putExtra("title",getString(R.string.suggest_send));
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String exmsg) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }
    /**
     * Shown only while the credentials request runs; it is dismissed on success or failure, before
     * any image upload starts.
     */
    private BasePopupView mLoadingDialog;
    //上传图片
    private void SendImgToOss(final List<LocalMedia> mMLocalMedias) {

       mLoadingDialog.show();
        Map<String,String> map=new HashMap<>();
        // The user token from Global is appended to the query, so the credentials request depends
        // on a logged-in session.
        String url="https://api.example/OSSService/ossType?ossType=1&token="+ Global.UserToken;
        CommentHttp.getInstance().get(url, map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String jsonStr) {
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject=null;
                        // optString returns "" for missing keys, so only malformed JSON reaches
                        // the catch block and its toast.
                        jsonObject=new JSONObject(jsonStr);

                    String AccessKeyId=jsonObject.optString("AccessKeyId");
                    String AccessKeySecret=jsonObject.optString("AccessKeySecret");
                    String SecurityToken=jsonObject.optString("SecurityToken");

                //提交图片
                    postImg(AccessKeyId,AccessKeySecret,SecurityToken,mMLocalMedias);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowToast.showTextShortToast(SuggestActivity.this,getResources().getString(R.string.upload_img_fail));
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String exmsg) {
                // On failure the dialog is dismissed without a message, and nothing is posted.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    private void initToolBar(String title) {
        mToolBack=(ImageView)findViewById(R.id.login_toolbar_back);
        mToolTitle=(TextView)findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // String concatenation shows a missing title extra as the text null.
        mToolTitle.setText(""+title);
        // Large-text mode is a global flag; initView applies the same enlarged sizes to the form
        // fields.
        if(Global.AppBigText){
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27f);
        }
    }

    private void initPhoneMsg() {
        // Model, brand and app version are later sent by PostSuggest; the system version appears
        // only in the displayed text.
        xinghao = SystemUtil.getSystemModel();
        system = SystemUtil.getSystemVersion();
        appSystem = ApkUtils.getAppVersionName(this) + "";
        changshang = SystemUtil.getDeviceBrand();
        phoneMsg = "设备：" + changshang + " " + xinghao + "   系统：" + system
                + "   客户端版本：" + appSystem;
        mMyPhone.setText(phoneMsg);
    }

    private void initView() {

        mEditeView=(EditText)findViewById(R.id.activity_suggest_send_content);
        mButton=(Button)findViewById(R.id.activity_suggest_send_button);
        mNowContentCount=(TextView)findViewById(R.id.activity_suggest_send_nowtext_content);
        mNowPicCount=(TextView)findViewById(R.id.activity_suggest_send_nowpic_content);
        mPhoneView=(EditText)findViewById(R.id.activity_suggest_phone);
        mMyPhone=(TextView)findViewById(R.id.activity_suggest_send_myphone);
        mLocLinearlayout=(LinearLayout)findViewById(R.id.activity_suggest_send_loc);
        mLocText=(TextView)findViewById(R.id.activity_suggest_send_loctext);
        // Starts with the global current city until a picker result replaces it.
        mLocText.setText(Global.NowCity);
        String msg=getResources().getString(R.string.opend_systeam_camera);
        String button="去开启";
        // OK first dismisses the popup. It then opens the general app settings if the camera is
        // missing, the all-files settings (toSettingR) on API 30 and up, or the general settings
        // below that.
        ComDialog pPermisionDialog=new ComDialog(SuggestActivity.this, msg, button, "取消", new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {
                mPermisionDialog.dismiss();
                boolean isCameraPermession=EasyPermissions.hasPermissions(SuggestActivity.this, Manifest.permission.CAMERA);
                if(!isCameraPermession){
                    OpenNotificationUtil.toSetting(SuggestActivity.this);
                }else{
                    //是否具有外部存储权限
                    if(Build.VERSION.SDK_INT>=30){
                        OpenNotificationUtil.toSettingR(SuggestActivity.this);
                    }else{
                        OpenNotificationUtil.toSetting(SuggestActivity.this);
                    }
                }

            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermisionDialog.dismiss();
            }
        });
        mPermisionDialog =new XPopup.Builder(SuggestActivity.this).
                isDestroyOnDismiss(false).asCustom(pPermisionDialog);
        // Large-text mode enlarges every label, input and the button, with fixed dp sizes from 18
        // to 25.
        if(Global.AppBigText){
            ((TextView)findViewById(R.id.activity_suggest_send_content_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);
            mEditeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25f);
            ((TextView)findViewById(R.id.activity_suggest_send_nowtext_content_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
            mNowContentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
            ((TextView)findViewById(R.id.activity_suggest_send_nowpic_content_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
            mNowPicCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);

            mLocText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);

            ((TextView)findViewById(R.id.activity_suggest_phone_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);
            mPhoneView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);

            ((TextView)findViewById(R.id.activity_suggest_tipe)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
            mMyPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);

            mButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);
        }

    }
    private String[] fileurls;
    private void postImg(final String AccessKeyId, final String AccessKeySecret, final String SecurityToken, final List<LocalMedia> mMLocalMedias) {

        // Resets the shared counter and URL list so a second send does not append to the URLs from
        // an earlier batch.
        updateFilePath="";
        imgpost_count=0;
        for(int i=0;i<mMLocalMedias.size();i++){
            // The name is folder, user id, milliseconds and a random int; for example, id 42, time
            // 1000 and random 7 give "FeedBackImg/4210007.jpg".
            Random mRandom = new Random();
            Date mDate = new Date();
            //组合文件名 当前用户id+当前时间毫秒数+随机数
            final String mFileName = "FeedBackImg/" + GlobalUser.userid + mDate.getTime() + mRandom.nextInt() + ".jpg";
            // The compressed file is uploaded, not the original.
            String mUpPath = mMLocalMedias.get(i).getCompressPath();

            // All uploads start in this loop without waiting, so their callbacks arrive
            // independently and in any order.
            MyOSSUtils.getInstance().upImage(SuggestActivity.this, new MyOSSUtils.OssUpCallback() {
                @SuppressLint("SetTextI18n")
                @Override
                public void successImg(String url) {

                    // An empty or "null" URL counts as a failure: a toast is shown, the object at
                    // mFileName is deleted, and the counter does not grow, so this batch never
                    // reaches PostSuggest.
                    if (url.equals("") || url.equals("null")) {
                        //上传失败则删除已上传的
                        ShowToast.showTextShortToast(SuggestActivity.this,getResources().getString(R.string.upload_img_fail));
                        MyOSSUtils.getInstance().deleteImg(SuggestActivity.this, mFileName, AccessKeyId, AccessKeySecret, SecurityToken);
                    } else {
                        //上传成功后返回url进行拼接
                        if (updateFilePath.equals("")) {
                            updateFilePath = url;
                        } else {
                            updateFilePath = updateFilePath + "," + url;
                        }
                        imgpost_count++;
                        // The post fires exactly once, when the count reaches the list size; with
                        // 3 images, that is on the third success.
                        if(imgpost_count==mMLocalMedias.size()){
                            PostSuggest(mEditeView.getText().toString(),mPhoneView.getText().toString(),updateFilePath);
                        }

                    }
                }

                @Override
                public void successVideo(String url) {

                }

                @Override
                public void inProgress(long currentSize, long totalSize) {

                }
            }, mFileName, mUpPath, AccessKeyId, AccessKeySecret, SecurityToken);
        }


    }
    /**
     * Shared by all upload callbacks of one batch and reset by postImg at its start.
     */
    private int imgpost_count=0;
    private String updateFilePath="";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The picker result replaces the adapter's list, and the count label is updated; for
        // example, picking 2 images shows "2".
        if (resultCode == RESULT_OK && requestCode==PictureConfig.CHOOSE_REQUEST) {

            localMediaList=PictureSelector.obtainMultipleResult(data);
            // mAdapter still holds a strong reference, so get() returns the adapter here rather
            // than null.
            WeakReference<GridImageAdapter> mWeakReference=new WeakReference<>(mAdapter);
            mWeakReference.get().setTextListner(mNowPicCount);
            mWeakReference.get().setList(localMediaList);
            mWeakReference.get().notifyDataSetChanged();
            mNowPicCount.setText(localMediaList.size()+"");

        }
        // Any request with resultCode 1118 is treated as the location picker's answer. For
        // example, area A and city B show "A-B", and a null city shows the failure text.
        if (resultCode == 1118) {
        String now_city = data.getStringExtra("now_city");
        String now_city_area= data.getStringExtra("now_city_area");
        longitude=data.getStringExtra("longitude");
        latitude=data.getStringExtra("latitude");

            if(now_city!=null){
                mLocText.setText(now_city_area+"-"+now_city);

            }else{
                mLocText.setText("选择城市失败");
            }

    }

    }
    /**
     * Filled by initPhoneMsg; xinghao, changshang and appSystem are also read by PostSuggest.
     */
    private String xinghao, system, appSystem, changshang;
    private String phoneMsg = "";
    @Override
    public void onResume() {
        super.onResume();
        // When Global.IS_HAD_CACHE is null, FirstActivity is started in a new task without
        // animation, and then the current process is killed.
        if(Global.IS_HAD_CACHE==null){
            //重启程序
            Intent intent=new Intent(SuggestActivity.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0,0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
