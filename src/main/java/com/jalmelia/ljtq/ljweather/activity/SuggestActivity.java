/*
 * Collects a feedback message, a contact entry and up to three chosen images, then posts them to a
 * feedback endpoint. Submitting with an empty message or contact only shows a toast. Without
 * images the text is posted at once with an empty image field. With images it first fetches upload
 * credentials and uploads each image's compressed file, then joins the returned URLs with commas
 * and posts once every upload in the current batch has reported a URL. The selected media live in
 * the GridImageAdapter and are carried across recreation in the saved-state bundle under
 * "selectorList".
 */
package com.jalmelia.ljtq.ljweather.activity;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.GridImageAdapter;
import com.jalmelia.ljtq.ljweather.function.FullyGridLayoutManager;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.utils.GlideEngine;
import com.jalmelia.ljtq.ljweather.utils.MyOSSUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.SelectImgVideo;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SuggestActivity extends Activity {
    /**
     * Holds the latest picker result, which replaces the adapter's whole list rather than adding
     * to it.
     */
    private List<LocalMedia> localMediaList;
    //选择照片
    private final int maxSelectNum = 3;
    /**
     * Its getData list is what the preview opens, what submit uploads and what gets saved in
     * onSaveInstanceState.
     */
    private GridImageAdapter mAdapter;

    private TextView mToolTitle, mTextView;
    private ImageView mToolBack;
    private EditText mEditeView, mPhoneView;
    private Button mButton;
    /**
     * Shown only while the credential request is in flight, not during the uploads or the final
     * post.
     */
    private BasePopupView mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // Built once here and reused by every submission.
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));

        initView();
        initToolBar(getIntent().getStringExtra("title"));
        mEditeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length of the message, e.g. typing "abc" sets the counter to
                // 3.
                mTextView.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully empty field is rejected; a message of spaces passes this check.
                if (mEditeView.getText().toString().equals("")) {
                    ShowToast.showTextShortToast(SuggestActivity.this, "请填写反馈信息");
                } else if (mPhoneView.getText().toString().equals("")) {
                    ShowToast.showTextShortToast(SuggestActivity.this, "请填写联系方式");
                } else {
                    if (mAdapter.getData().size() > 0) {
                        SendImgToOss(mAdapter.getData());
                    } else {
                        PostSuggest(mEditeView.getText().toString(),
                                mPhoneView.getText().toString(), "");
                    }
                }
            }
        });
        // Creates mAdapter; the submit listener above reads it only on click, so registering that
        // listener first is harmless.
        sendImg(savedInstanceState);
    }

    private void sendImg(Bundle savedInstanceState) {
        //photo send
        RecyclerView recyclerView = findViewById(R.id.recycler);
        // Three columns with 8dp gaps, matching the three-image limit.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener, R.mipmap.ic_add_image);
        // After recreation, restores the list that onSaveInstanceState stored, so chosen images
        // are not lost on rotation.
        if (savedInstanceState != null
                && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        mAdapter.setSelectMax(maxSelectNum);

        recyclerView.setAdapter(mAdapter);
        // Tapping a thumbnail opens a full-screen preview at that position with downloading turned
        // off.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                // 预览图片
                PictureSelector.create(SuggestActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
    }

    /**
     * The add tile opens SelectImgVideo with the same maxSelectNum limit and hands it the adapter.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            SelectImgVideo.SelectFile(SuggestActivity.this, 1,
                    maxSelectNum, false, mAdapter);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into a new ArrayList because putParcelableArrayList only takes an ArrayList.
        outState.putParcelableArrayList("selectorList", new ArrayList<>(mAdapter.getData()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the current selection untouched.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            localMediaList = PictureSelector.obtainMultipleResult(data);
            WeakReference<GridImageAdapter> mAdapterWeakReference = new WeakReference<>(mAdapter);
            mAdapterWeakReference.get().setList(localMediaList);
            mAdapterWeakReference.get().notifyDataSetChanged();
        }
    }

    /**
     * Per-batch upload state: number of successful uploads, comma-joined URLs and an id bumped on
     * every postImg call; all are read and written under the activity's lock.
     */
    private int imgpost_count = 0;
    private String updateFilePath = "";
    private int imgBatchId = 0;

    private void SendImgToOss(List<LocalMedia> fileurls) {
        //先获取IMG服务器
        mLoadingDialog.show();
        RequestParams params =
                new RequestParams(com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect.rewrite("https://api.weather.example/OSSService/ossType?ossType=1&token=" + Global.UserToken));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before uploads begin, so the uploads run with no loading popup.
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString gives "" for a missing key, so absent credentials reach postImg as
                    // empty strings; only a malformed body throws, and then nothing is uploaded.
                    String KeyID = jsonObject.optString("AccessKeyId");
                    String KeySecret = jsonObject.optString("AccessKeySecret");
                    String Token = jsonObject.optString("SecurityToken");
                    postImg(KeyID, KeySecret, Token, fileurls);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the popup is closed, with no message, so the user can tap submit again.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //把图片保存OSS
    private void postImg(final String KeyID, final String KeySecret, final String Token,
                         final List<LocalMedia> fileurls) {
        //获取到了服务
        final int batchId;
        // Starting a new batch resets the shared state and changes the id, so late callbacks from
        // an earlier submit see a mismatch and drop out.
        synchronized (SuggestActivity.this) {
            batchId = ++imgBatchId;
            updateFilePath = "";
            imgpost_count = 0;
        }
        for (int i = 0; i < fileurls.size(); i++) {
            Random random = new Random();
            Date date = new Date();
            // Object name is the folder, user id, current millis and a random int, e.g. user 42,
            // time 1000 and random 7 give "FeedBackImg/4210007.jpg".
            final String ossImgPath = "FeedBackImg/" + GlobalUser.userid + date.getTime() + random.nextInt()
                    + ".jpg";
            // The compressed copy's path is what gets uploaded, not the original file.
            final String path = fileurls.get(i).getCompressPath();
            MyOSSUtils.getInstance().upImage(this, new MyOSSUtils.OssUpCallback() {
                @Override
                public void successImg(String URL) {
                    // An empty or "null" URL counts as failure: a toast is shown, the object is
                    // deleted and imgpost_count is not raised, so this batch does not reach the
                    // post.
                    if (URL == null || URL.equals("") || URL.equals("null")) {
                        ShowToast.showTextShortToast(SuggestActivity.this, getResources().
                                getString(R.string.upload_img_fail));
                        MyOSSUtils.getInstance().deleteImg(SuggestActivity.this,
                                ossImgPath, KeyID,
                                KeySecret, Token);
                    } else synchronized (SuggestActivity.this) {
                        if (batchId != imgBatchId) {
                            return;
                        }
                        // URLs are joined in the order uploads finish, e.g. "u2" then "u1" gives
                        // "u2,u1".
                        if (updateFilePath.equals("")) {
                            updateFilePath = URL;
                        } else {
                            updateFilePath += "," + URL;
                        }
                        imgpost_count++;
                        // With three images the post is sent from the callback of the third
                        // success.
                        if (imgpost_count == fileurls.size()) {
                            //最后一张创建
                            PostSuggest(mEditeView.getText().toString(),
                                    mPhoneView.getText().toString(), updateFilePath);
                        }
                    }
                }

                @Override
                public void inProgress(long currentSize, long totalSize) {

                }

                @Override
                public void successVideo(String URL) {

                }
            }, ossImgPath, path, KeyID, KeySecret, Token);
        }
    }

    /**
     * Sends the message, contact and comma-joined image URLs (empty when none) as form fields,
     * with the token as a header.
     */
    private void PostSuggest(String sug, String phone, String img) {
        RequestParams params =
                new RequestParams(com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect.rewrite("https://api.weather.example/FeedBack/Add"));
        // An empty in-memory token is refilled from stored preferences before the request is
        // built.
        if (Global.UserToken.equals("")) {
            Global.UserToken = SPUtil.decodeString("UserUserToken");
        }
        params.addHeader("token", Global.UserToken);
        params.addBodyParameter("tel", phone);
        params.addBodyParameter("Content", sug);
        params.addBodyParameter("ImgUrl", img);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The screen closes only when the response reports success. Network errors leave
                // it open and show a short message.
                if (HttpReasultCode.isReasultSuccess(SuggestActivity.this, result,
                        "https://api.weather.example/FeedBack/Add")) {
                    ShowToast.showTextLongToast(SuggestActivity.this, "反馈成功");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shown for transport failures; a response the result check rejects is handled
                // inside that check.
                ShowToast.showTextShortToast(SuggestActivity.this, "反馈失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Must run before onCreate attaches listeners to these views.
     */
    private void initView() {
        mEditeView = (EditText) findViewById(R.id.activity_suggest_edite);
        mButton = (Button) findViewById(R.id.activity_suggest_button);
        mTextView = (TextView) findViewById(R.id.activity_edit_nowtext);
        mPhoneView = (EditText) findViewById(R.id.activity_suggest_phone);
    }

    private void initToolBar(String s) {
        mToolBack = (ImageView) findViewById(R.id.login_toolbar_back);
        mToolTitle = (TextView) findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Concatenating with "" turns a missing title extra into the text "null" instead of
        // throwing.
        mToolTitle.setText(s + "");
    }

    /**
     * Requires the whole string to be 11 characters starting with 1, e.g. "13812345678" gives true
     * and "12812345678" gives false.
     */
    private boolean CheckPhone(String phone) {
        Pattern pattern = null;
        Matcher matcher = null;
        boolean flag = false;
        try {
            // Any exception, such as a null phone reaching matcher, ends up as false.
            pattern = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$");
            matcher = pattern.matcher(phone);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public boolean CheckEmail(String email) {
        boolean flag = false;
        try {
            String check = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }
}
