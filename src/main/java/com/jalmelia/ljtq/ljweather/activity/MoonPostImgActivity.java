/*
 * Lets a user pick up to three images, fill in text fields and submit them as an entry to a
 * photography activity. On creation it wires the views, asks the server whether the user already
 * has an entry and whether the deadline has passed, and builds the image grid. Submitting first
 * fetches temporary storage credentials, then uploads each selected image to object storage. Once
 * every upload reports success, it joins the returned URLs with commas and posts them with the
 * text fields to the add endpoint. The activityDate flag, set by the deadline check, blocks later
 * submissions, while imgpost_count and updateFilePath are shared across the upload callbacks of
 * one batch.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.jalmelia.ljtq.ljweather.function.FullyGridLayoutManager;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.GlideEngine;
import com.jalmelia.ljtq.ljweather.utils.MyOSSUtils;
import com.jalmelia.ljtq.ljweather.utils.SelectImgVideo;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import com.luck.picture.lib.PictureSelector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.config.PictureConfig;

public class MoonPostImgActivity extends Activity {
    private ImageView mToolBack;
    private TextView mToolTitle;
    private Button mButton;
    private GridImageAdapter mAdapter;
    //最多回单张图片数
    private final int maxSelectNum=3;
    private EditText mEditeView,mPhoneView,mTitleView;
    /**
     * Each picker result in onActivityResult replaces this list entirely, while the submit path
     * reads the adapter's data instead.
     */
    private List<LocalMedia> localMediaList=new ArrayList<>();
    private BasePopupView mLoadingDialog;
    private TextView mActivityRule;
    private TextView mActivityIsExist;
    /**
     * Counts the successful uploads of the current batch. postImg resets it, and it is compared
     * with the batch size to decide when to post.
     */
    private int imgpost_count=0;
    /**
     * Holds the uploaded URLs joined by commas, for example "a,b,c" after three successes. It is
     * reset at the start of each batch.
     */
    private String updateFilePath="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_moon_addimg);
        // The popup is created once here and is only shown and dismissed around the credential
        // request in SendImgToOss.
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        initView();
        initToolBar(getIntent().getStringExtra("title"));
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: an ended activity first, then at least one image,
                // then a non-empty contact field. The upload chain starts only when all three
                // pass.
                if(!activityDate){
                    if(!(mAdapter.getData().size()>0)){
                        ShowToast.showTextShortToast(MoonPostImgActivity.this,"\u8bf7\u9009\u62e9\u56fe\u7247");
                    }else{
                        // Only emptiness is checked, so any non-empty text is accepted as the
                        // contact.
                        if(!mPhoneView.getText().toString().equals(""))
                            SendImgToOss(mAdapter.getData());
                        else
                            ShowToast.showTextShortToast(MoonPostImgActivity.this,"\u8bf7\u586b\u5199\u8054\u7cfb\u65b9\u5f0f");
                    }
                }else{
                    ShowToast.showTextShortToast(MoonPostImgActivity.this,"\u6d3b\u52a8\u5df2\u7ed3\u675f");
                }
            }
        });
        //监听手机号输入框
        mPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The background is recomputed only when the phone text changes, from the text
                // length and the image count at that moment.
                if(s.length()>0&&mAdapter.getData().size()>0){
                    mButton.setBackground(getResources().getDrawable(R.drawable.activity_moon_can_button));
                }else{
                    mButton.setBackground(getResources().getDrawable(R.drawable.activity_moon_cant_button));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //活动规则
        mActivityRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A random integer is appended to the page URL, so each opening requests a
                // different address.
                Random random = new Random();
                Intent intent=new Intent(MoonPostImgActivity.this,WebActivity.class);
                intent.putExtra("web_url","https://web.app.example/APPMap/app-html/ActivityRule.html?stammp="+random.nextInt());
                intent.putExtra("title","\u6d3b\u52a8\u89c4\u5219");
                startActivity(intent);
            }
        });
        // This runs after initView, so its callback can update mButton and mActivityIsExist.
        // sendImg then creates mAdapter, which the click and text listeners read only on later
        // user input.
        CheckIsActivity();
        sendImg(savedInstanceState);
    }

    private void CheckIsActivity() {
        CommentHttp.getInstance().get("https://authapi.app.example/Photography/IsExist", new HashMap<String, String>(), new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String reply) {
                // The reply is parsed only when the shared result-code check accepts it.
                if (HttpReasultCode.isReasultSuccess(MoonPostImgActivity.this, reply, "https://authapi.app.example/Photography/IsExist")){
                    try {
                        JSONObject jsonObject=new JSONObject(reply);
                        JSONObject resultObject=jsonObject.getJSONObject("Result");
                        boolean isExist=resultObject.optBoolean("isExist",false);
                        // dueDate is compared with Date.getTime(), so it is treated as epoch
                        // milliseconds. If the key is absent, optLong returns 0 and any current
                        // time counts as past the deadline.
                        long duedate=resultObject.optLong("dueDate");
                        Date date=new Date();
                        // isExist chooses between two button labels and toggles the existing-entry
                        // notice. The deadline check below runs afterwards and overrides the
                        // label.
                        if(!isExist){
                            mButton.setText("\u4e0a\u4f20\u4f5c\u54c1");
                            mActivityIsExist.setVisibility(View.INVISIBLE);
                        }else {
                            mButton.setText("\u7ee7\u7eed\u4e0a\u4f20");
                            mActivityIsExist.setVisibility(View.VISIBLE);
                        }
                        if (date.getTime()>=duedate) {
                            mButton.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
                            activityDate=true;
                            ShowToast.showTextShortToast(MoonPostImgActivity.this,"\u6d3b\u52a8\u5df2\u7ed3\u675f");
                        }
                    } catch (JSONException e) {
                        // A parse error leaves the button and activityDate unchanged, so
                        // submission stays allowed.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String erro) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initToolBar(String title) {
        mToolBack=findViewById(R.id.login_toolbar_back);
        mToolTitle=findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Concatenating with an empty string turns a missing extra into the text "null" instead of
        // passing null to setText.
        mToolTitle.setText("" + title);
        // The title gets a larger size when the app-wide big-text setting is on.
        if(Global.AppBigText){
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        }
    }

    private void initView() {
        mEditeView=findViewById(R.id.activity_moon_edite);
        mButton=findViewById(R.id.activity_moon_button);
        mPhoneView=findViewById(R.id.activity_moon_phone);
        mTitleView=findViewById(R.id.activity_moon_title);
        mActivityRule=findViewById(R.id.activity_moon_rule);
        mActivityIsExist=findViewById(R.id.activity_moon_isexist);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the selector with maxSelectNum as the limit. The chosen media come back
            // through onActivityResult.
            SelectImgVideo.SelectFile(MoonPostImgActivity.this,1,maxSelectNum,false,mAdapter);
        }
    };

    private void sendImg(Bundle savedInstanceState) {
        RecyclerView mRecyclerView=findViewById(R.id.activity_moon_recycler);
        // The grid has three columns, matching the span count given to the spacing decoration
        // below.
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        int spacingInPixels = ScreenUtils.dip2px(this, 8);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener, R.mipmap.activity_moon_addimg);
        //回显图片
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a thumbnail opens a full-screen preview of the whole selection, starting at the
        // tapped position.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(MoonPostImgActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(-1)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with CHOOSE_REQUEST updates the grid. Cancelled or other results are
        // ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // onResult Callback
                        localMediaList = PictureSelector.obtainMultipleResult(data);
                        WeakReference<GridImageAdapter> mAdapterWeakReference = new WeakReference<>(mAdapter);
                        mAdapterWeakReference.get().setList(localMediaList);
                        mAdapterWeakReference.get().notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    /**
     * This is the first step of submission: it fetches temporary storage credentials using the
     * user token, then hands them and the selected media to postImg. The loading popup is
     * dismissed on both success and failure.
     */
    private void SendImgToOss(List<LocalMedia> fileurls) {
        Map<String, String> params = new HashMap<>();
        mLoadingDialog.show();
        CommentHttp.getInstance().get("https://authapi.app.example/OSSService/ossType?ossType=1&token=" + Global.UserToken, params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String reply) {
                    mLoadingDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(reply);
                        // optString returns an empty string for absent keys, so these reads throw
                        // nothing. Only malformed JSON reaches the catch block and its toast.
                        String accessKeyId = jsonObject.optString("AccessKeyId");
                        String accessKeySecret = jsonObject.optString("AccessKeySecret");
                        String securityToken = jsonObject.optString("SecurityToken");
                        postImg(accessKeyId, accessKeySecret, securityToken, fileurls);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ShowToast.showTextShortToast(MoonPostImgActivity.this,getResources().getString(R.string.upload_img_fail));
                    }
            }

            @Override
            public void onFail(String erro) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Starts one upload per image in a loop, without waiting for earlier ones to finish, and
     * counts completions in the callbacks. With 3 images, the third successful callback raises
     * imgpost_count to 3, which equals fileurls.size(), and PostActivity is sent once.
     */
    private void postImg(String accessKeyId, String accessKeySecret, String securityToken, List<LocalMedia> fileurls) {
        updateFilePath="";
        imgpost_count=0;
        for (int i = 0; i < fileurls.size(); i++) {
            Random random = new Random();
            Date date = new Date();
            // The object name joins the user id, the current milliseconds and a random int with no
            // separators. For example, user 42 at time 1000 with random 7 gives
            // "MoonActivity/4210007.jpg". The random part keeps two images named within the same
            // millisecond distinct.
            String filename = "MoonActivity/" + GlobalUser.userid +date.getTime() + random.nextInt() + ".jpg";
            // The compressed copy from the picker result is what gets uploaded.
            String path=fileurls.get(i).getCompressPath();
            MyOSSUtils.getInstance().upImage(MoonPostImgActivity.this, new MyOSSUtils.OssUpCallback() {
                @SuppressLint("SetTextI18n")
                @Override
                public void successImg(String url) {
                    // An empty or "null" URL counts as a failure. The user is told, the object
                    // stored under this image's filename is deleted, and imgpost_count is not
                    // incremented, so this batch never reaches PostActivity.
                    if (!url.equals("") && !url.equals("null")) {
                        if(updateFilePath.equals("")){
                            updateFilePath=url;
                        }else{
                            // URLs are appended in the order the callbacks arrive, which need not
                            // match the selection order.
                            updateFilePath=updateFilePath+","+url;
                        }
                        imgpost_count+=1;
                        if(imgpost_count==fileurls.size()){
                            PostActivity(mEditeView.getText().toString(),mPhoneView.getText().toString(),mTitleView.getText().toString(),updateFilePath);
                        }
                    }else {
                        ShowToast.showTextShortToast(MoonPostImgActivity.this,getResources().getString(R.string.upload_img_fail));
                        MyOSSUtils.getInstance().deleteImg(MoonPostImgActivity.this,filename,accessKeyId,accessKeySecret,securityToken);
                    }
                }
                @Override
                public void successVideo(String url) {
                }
                @Override
                public void inProgress(long progress, long total) {
                }
            }, filename, path, accessKeyId, accessKeySecret,securityToken);
        }

    }

    /**
     * This is the final step: it posts the contact, description, title and comma-joined URLs to
     * the add endpoint. When the result check accepts the reply, it shows a toast and closes the
     * screen.
     */
    private void PostActivity(String content,String num,String title,String url) {
        Map<String, String> params=new HashMap<>();
        params.put("Tel",num);
        params.put("Content",content);
        params.put("Url",url);
        params.put("Title",title);
        CommentHttp.getInstance().post("https://authapi.app.example/Photography/Add", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String reply) {
                if (HttpReasultCode.isReasultSuccess(MoonPostImgActivity.this, reply, "https://authapi.app.example/Photography/Add")){
                    ShowToast.showTextLongToast(MoonPostImgActivity.this,"\u4e0a\u4f20\u6210\u529f");
                    finish();
                }
            }

            @Override
            public void onFail(String erro) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter's list is copied into an ArrayList because putParcelableArrayList requires
        // one. sendImg reads it back under the same "selectorList" key.
        outState.putParcelableArrayList("selectorList", new ArrayList<LocalMedia>(mAdapter.getData()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide requests on the application context are paused when this screen is destroyed.
        Glide.with(getApplicationContext()).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the global cache marker is null, the app restarts from FirstActivity in a new task
        // with no transition animation and ends the current process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
    /**
     * CheckIsActivity sets this to true once the due date has passed, and the submit handler reads
     * it to refuse uploads.
     */
    private boolean activityDate=false;

}
