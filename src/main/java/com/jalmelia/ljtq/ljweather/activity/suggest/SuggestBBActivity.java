/*
 * Screen where the user writes a feedback report and submits it: text, up to three photos, a
 * place, a date, and two required choices (a result type and a weather type). onCreate binds the
 * views and reads the "type" extra; a value of 1 switches to an address-submission form that hides
 * the type pickers and presets both choices to 0. It also restores any saved photo list and
 * records device details. On submit, any photos are first uploaded to OSS with credentials fetched
 * from the server, and their URLs are joined and passed to PostSuggest once every upload has
 * reported back; without photos, PostSuggest runs directly. Permission, location and picker
 * results return through onActivityResult and onRequestPermissionsResult, which share the dialogs
 * and the adapter held in fields.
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
import android.os.Process;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.jalmelia.ljtq.ljweather.utils.TimePickerUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;

import com.lxj.xpopup.XPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import pub.devrel.easypermissions.EasyPermissions;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.config.PictureConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class SuggestBBActivity extends Activity {
    private GridImageAdapter mAdapter;
    /**
     * Cap on selected photos, given both to the grid adapter and to every picker launch so the two
     * agree on three.
     */
    private final int maxSelectNum = 3;
    private ImageView mToolBack;
    private TextView mToolTitle;
    private EditText mEditeView;

    private Button mButton;
    private TextView mNowContentCount;
    private TextView mNowPicCount;
    private TextView mLocText;
    private TextView mTimeText;
    private TextView mReasultTypeMiss;
    private TextView mReasultTypeNull;
    private LinearLayout mChooseLoc;
    private LinearLayout mChooseTime;
    private HorizontalListView mWeatherTypsList;
    private LinearLayout mBBActivityView;
    /**
     * Read from the intent's "type" extra in onCreate; any other value, including the default 0,
     * gives the forecast-feedback form and makes PostSuggest send Type "1".
     */
    private int activity_type;//type=1 时为添加地址信息
    /**
     * Reused for whichever location or permission popup was built last; each cancel listener
     * dismisses this field, so it always refers to the most recent dialog.
     */
    private BasePopupView mDialog;
    private List<LocalMedia> localMediaList;
    private BasePopupView mLoadingDialog;
    /**
     * Reset at the start of each postImg run; counts uploads that returned a usable URL and is
     * compared against the photo count to decide when to submit.
     */
    private int imgpost_count=0;
    /**
     * Comma-joined upload URLs in the order the callbacks arrive, e.g. "a" after the first and
     * "a,b" after the second; sent as ImgUrl.
     */
    private String updateFilePath="";
    private String xinghao,system,appSystem,changshang;
    /**
     * Set only from TakeLocationActivity's result; until a place is picked, both are null when
     * PostSuggest puts them into the request map.
     */
    private String latitude,longitude;

    /**
     * Epoch milliseconds as a string, set to the moment the screen opens and replaced when a date
     * is picked; sent as FeedBackTime.
     */
    private String pickTime;
    private TextView mTextview;
    /**
     * 99 means "not chosen": the submit button refuses to proceed while either is 99, and
     * PostSuggest leaves out the matching parameter in that case.
     */
    private int reasultType=99,weatherType=99;
    private BasePopupView mPermisionDialog;

    /**
     * Labels for the horizontal weather-type list; the tapped index, 0 to 4, becomes weatherType
     * and is sent as RolloverType.
     */
    private  String[] weatherTyps = new String[]{"朝霞", "晚霞", "云海", "雾凇","其他"};





    /**
     * Binds the views, shows the current city and today's date, builds the permission popup that
     * onRequestPermissionsResult shows later, and enlarges text when Global.AppBigText is set.
     */
    private void initView(){
        mEditeView = (EditText)findViewById(R.id.activity_suggest_bb_content);
        mButton=(Button)findViewById(R.id.activity_suggest_bb_button);
        mNowContentCount=(TextView)findViewById(R.id.activity_suggest_bb_nowtext_content);
        mNowPicCount=(TextView)findViewById(R.id.activity_suggest_bb_nowpic_content);
        mChooseLoc=(LinearLayout)findViewById(R.id.activity_suggest_bb_loc);
        mChooseTime=(LinearLayout)findViewById(R.id.activity_suggest_bb_time);
        mTimeText=(TextView)findViewById(R.id.activity_suggest_bb_timetext);
        mLocText=(TextView)findViewById(R.id.activity_suggest_bb_loctext);
        mReasultTypeMiss=findViewById(R.id.activity_suggest_bb_reasult_type_miss);
        mReasultTypeNull=findViewById(R.id.activity_suggest_bb_reasult_type_null);
        mWeatherTypsList=findViewById(R.id.activity_suggest_bb_weather_type);
        mBBActivityView =findViewById(R.id.activity_suggest_bb);
        mTextview=findViewById(R.id.activity_suggest_bb_title);
        mLocText.setText(Global.NowCity);

        // Shows only the first ten characters of TimeUtil's formatted text; substring would throw
        // if that text were ever shorter.
        mTimeText.setText(TimeUtil.DateToString(new Date()).substring(0,10));
        pickTime=new Date().getTime()+"";

        // Built once here and shown from onRequestPermissionsResult when a photo permission is
        // still missing after a request; OK leads the user to a settings screen.
        final ComDialog     dialog = new ComDialog(this, getResources().getString(R.string.opend_systeam_camera), "去开启", "取消", new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {
                mPermisionDialog.dismiss();
                // A missing camera permission always goes to the general app settings; otherwise
                // storage is the missing piece, which on API 30 and above goes through toSettingR
                // instead.
                if (!EasyPermissions.hasPermissions(SuggestBBActivity .this, Manifest.permission.CAMERA)) {//未获取相机权限
                    //打开手机的应用权限设置
                     OpenNotificationUtil.toSetting(SuggestBBActivity .this);
                } else {//未获取存储权限
                    if (Build.VERSION.SDK_INT >= 30) {
                        //打开手机的应用权限设置
                        OpenNotificationUtil.toSettingR(SuggestBBActivity .this);
                    }else{
                        //打开手机的应用权限设置
                        OpenNotificationUtil.toSetting(SuggestBBActivity .this);
                    }
                }
            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermisionDialog.dismiss();
            }

        });
        // dismissOnTouchOutside(false) makes the user choose one of the two buttons rather than
        // tapping the popup away.
        mPermisionDialog = new XPopup.Builder(SuggestBBActivity.this)
                .dismissOnTouchOutside(false)
                .asCustom(dialog);

        // Large-text mode sets headings, input, place, date and button to 23dp and the two
        // counters and their captions to 20dp.
        if(Global.AppBigText){
            TextView TangShiFenXiTv1 = findViewById(R.id.activity_suggest_bb_name);
            TangShiFenXiTv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            TextView TangShiFenXiTv11 = findViewById(R.id.activity_suggest_bb_reasult_name);
            TangShiFenXiTv11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);

            mReasultTypeMiss.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mReasultTypeNull.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mEditeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);

            TextView TangShiFenXiTv2 = findViewById(R.id.activity_suggest_bb_nowtext_content_name);
            TangShiFenXiTv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            mNowContentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            TextView TangShiFenXiTv3 = findViewById(R.id.activity_suggest_bb_nowpic_content_name);
            TangShiFenXiTv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            mNowPicCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

            mLocText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        }
    }
    //初始化标题栏
    private void initToolBar(String Title) {
        // The back arrow closes the screen at once; nothing typed or selected is kept.
        mToolBack = (ImageView)findViewById(R.id.login_toolbar_back);
        mToolTitle = (TextView)findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Concatenating with "" turns a missing "title" extra into the text "null" rather than
        // throwing.
        mToolTitle.setText(""+Title);
        if(Global.AppBigText){
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }
    }

    /**
     * Attaches the handlers for the character counter, the submit button, the date and place
     * pickers, and the two mutually exclusive result-type buttons.
     */
    private void initListener(){
        mEditeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              // Shows the total length after each edit, e.g. typing a fifth character shows 5.
              mNowContentCount.setText(s.length()+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the previous one are dropped, so a double tap cannot
                // start two submissions.
                if (QuickClickUtils.isFastDoubleClick(1000)) {
                    return;
                }
                // Checks run in order: weatherType, then reasultType, then non-empty text. In
                // address mode onCreate has already set both types to 0, so only the text check
                // can stop the submit.
                if(weatherType==99){
                    ShowToast.showTextShortToast(SuggestBBActivity.this,"请选择预报类型");
                    return;
                }
                if(reasultType==99){
                    ShowToast.showTextShortToast(SuggestBBActivity.this,"请选择漏报类型");
                    return;
                }
                // Compared against the empty string exactly, so text made only of spaces passes.
                if(!mEditeView.getText().toString().equals("")){
                    // With photos, the upload chain ends in PostSuggest; without them, the text is
                    // sent at once with an empty image list.
                    if( mAdapter.getData().size()>0){
                        SendImgToOss(mAdapter.getData());
                    }else{
                        PostSuggest(mEditeView.getText().toString(),"");
                    }
                }else{
                    ShowToast.showTextShortToast(SuggestBBActivity.this,"请填写反馈信息");
                }
            }
        });
        mChooseTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen Date updates both the label and pickTime, so the day shown and the
                // timestamp sent come from the same value.
                TimePickerUtils. initStartTimePicker(SuggestBBActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mTimeText.setText(TimeUtil.DateToString(date).substring(0,10));
                        pickTime=date.getTime()+"";
                    }
                }, false,false,22);

            }
        });
        mChooseLoc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 1000 ms guard, so a double tap does not open two location screens or two
                // dialogs.
                if (QuickClickUtils.isFastDoubleClick(1000)) {
                    return;
                }
                // Three outcomes. GPS off shows a dialog leading to the system location settings.
                // GPS on but fine location not granted shows a dialog leading to app settings.
                // Both fine but no current coordinate in Global.NowLatLng shows an error toast.
                // Only when all checks pass does TakeLocationActivity open.
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // 判断GPS模块是否开启，如果没有则开启
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    if (ContextCompat.checkSelfPermission(SuggestBBActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if(Global.NowLatLng==null){
                            ShowToast.showTextShortToast(SuggestBBActivity.this,getResources().getString(R.string.address_error));
                            return;
                        }else{
                            // Request code 1; the chosen place comes back in onActivityResult
                            // under result code 1118.
                            startActivityForResult(new Intent(SuggestBBActivity.this, TakeLocationActivity.class),1);
                        }



                    }else{

                    // A new dialog replaces mDialog on each tap. OK here opens settings but does
                    // not dismiss the popup, which stays until the user cancels.
                    final String    ShowMsg = getResources().getString(R.string.opend_systeam_location);
                    final String    ButtonName = getResources().getString(R.string.opend_systeam_location_button);
                    final ComDialog.onOkClickListener onOkClickListener = new ComDialog.onOkClickListener() {
                        @Override
                        public void onOkClick() {
                            OpenNotificationUtil.toSetting(SuggestBBActivity.this);
                        }
                    };
                    final ComDialog.onCancelClickListener onCancelClickListener = new ComDialog.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    };
                    final ComDialog dialog = new ComDialog(SuggestBBActivity.this, ShowMsg, ButtonName, onOkClickListener, onCancelClickListener);
                    mDialog = new XPopup.Builder(SuggestBBActivity.this)
                            .dismissOnTouchOutside(false)
                            .asCustom(dialog);
                    mDialog.show();


                    }
                }else{

                    final String    ShowMsg = getResources().getString(R.string.opend_systeam_location_server);
                    final String    ButtonName = getResources().getString(R.string.opend_systeam_location_button);
                    final ComDialog.onOkClickListener onOkClickListener = new ComDialog.onOkClickListener() {
                        @Override
                        public void onOkClick() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // FLAG_ACTIVITY_NEW_TASK starts the system location settings screen in
                            // its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    };
                    final ComDialog.onCancelClickListener onCancelClickListener = new ComDialog.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    };
                    final ComDialog dialog = new ComDialog(SuggestBBActivity.this, ShowMsg, ButtonName, onOkClickListener, onCancelClickListener);
                    mDialog = new XPopup.Builder(SuggestBBActivity.this)
                            .dismissOnTouchOutside(false)
                            .asCustom(dialog);
                    mDialog.show();
                }

            }
        });
        // Sets reasultType to 0, moves the highlighted style onto this button and returns the
        // other button to the plain style, so only one ever looks selected.
        mReasultTypeNull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reasultType=0;
                mReasultTypeNull.setBackground(getDrawable(R.drawable.suggest_typebutton_circle_shape_select));
                mReasultTypeNull.setTextColor(getColor(R.color.suggest_type_bg));
                mReasultTypeMiss.setBackground(getDrawable(R.drawable.suggest_typebutton_circle_shape));
                mReasultTypeMiss.setTextColor(getColor(R.color.white));
            }
        });
       // Mirror of the handler above: stores 1 and swaps the two styles the other way.
       mReasultTypeMiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reasultType=1;

                mReasultTypeMiss.setBackground(getDrawable(R.drawable.suggest_typebutton_circle_shape_select));
                mReasultTypeMiss.setTextColor(getColor(R.color.suggest_type_bg));
                mReasultTypeNull.setBackground(getDrawable(R.drawable.suggest_typebutton_circle_shape));
                mReasultTypeNull.setTextColor(getColor(R.color.white));

            }
        });
    }
    /**
     * Fills the horizontal list with the five labels; a tap highlights that item and stores its
     * index in weatherType.
     */
    private void initWeatherType(){
        MyAdapter myAdapter = new MyAdapter(weatherTyps);
        mWeatherTypsList.setAdapter(myAdapter);
        mWeatherTypsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // setSelectView only records the index. notifyDataSetChanged makes getView run
               // again for the visible rows so the old highlight is cleared.
               myAdapter.setSelectView(position);
                myAdapter.notifyDataSetChanged();
                weatherType=position;
            }
        });

    }
    /**
     * Single-selection adapter over a fixed String array. The position field holds the highlighted
     * index and starts at 99, so no row matches and nothing is highlighted at first.
     */
    public  class MyAdapter extends BaseAdapter {

        private String[] datas;
        private int position = 99;


        public MyAdapter(String[] datas) {
            this.datas = datas;
        }


        @Override
        public int getCount() {
            return datas.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the label; the click handler uses its
            // position argument directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; nothing on this screen reads item ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row reuses the holder stored in its tag, so inflation and findViewById
            // run only once per row view.
            if (convertView == null) {
                convertView = View.inflate(SuggestBBActivity.this, R.layout.activity_suggest_bb_weather_item, null);
                holder = new ViewHolder();
                initView(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTextview.setText(datas[position]);

            // Both branches set color and background because a recycled view may still carry the
            // highlight from another row.
            if(position==this.position){
                holder.mTextview.setTextColor(getColor(R.color.suggest_type_bg));
                holder.mTextview.setBackground(getDrawable(R.drawable.suggest_typebutton_circle_shape_select));
            }else{
                holder.mTextview.setTextColor(getColor(R.color.white));
                holder.mTextview.setBackground(getDrawable(R.drawable.suggest_typebutton_circle_shape));
            }

            return convertView;
        }

        private void initView(ViewHolder holder, View convertView) {
            holder.mTextview = (TextView) convertView.findViewById(R.id.actviity_suggest_bb_weather_item_textview);

        }

        public  class ViewHolder {
            private TextView mTextview;
        }

        public void setSelectView(int position) {
            this.position = position;
        }

    }
    /**
     * Sets up the three-column photo grid, restores any list saved by onSaveInstanceState, and
     * opens a full-screen preview when a photo is tapped.
     */
    private void sendImg(Bundle onSaveInstanceState){

        RecyclerView recyclerView=(RecyclerView)findViewById(R.id.activity_suggest_bb_recycler);
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // Spacing of 8dp is converted to pixels for this screen's density before being applied
        // between the three columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(SuggestBBActivity.this, 8), false));

        // The adapter receives onAddPicClickListener, the permission-checking entry to the picker,
        // and the suggest_phote image.
        mAdapter = new GridImageAdapter(SuggestBBActivity.this, onAddPicClickListener,R.mipmap.suggest_phote);
        //解析保存的状态
        if(onSaveInstanceState!=null&&onSaveInstanceState.getParcelableArrayList("selectorList")!=null){
            // The key "selectorList" must match the one written in onSaveInstanceState, or a
            // rotated screen comes back with no photos.
            mAdapter.setList(onSaveInstanceState.getParcelableArrayList("selectorList"));
        }
        // Set after any restore so the restored list is held to the same cap of three.
        mAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();

            // The preview opens at the tapped index within the whole selection; nothing opens when
            // the list is empty.
            if (selectList.size() > 0) {
                PictureSelector.create(SuggestBBActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(-1)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the adapter's list into an ArrayList because putParcelableArrayList needs that
        // type; sendImg reads it back under the same key.
        outState.putParcelableArrayList("selectorList", new ArrayList<>(mAdapter.getData()));
    }

    /**
     * Runs when the add tile is tapped. On API 30 and above it needs the camera permission plus
     * all-files storage access; below that it needs camera, read storage and write storage. If any
     * is missing, a warning dialog explains why, and its next-step button requests them; otherwise
     * the picker opens at once.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= 30) {
                if (!PermissionChecker.checkSelfPermission(SuggestBBActivity.this, Manifest.permission.CAMERA)|| !Environment.isExternalStorageManager() ) {
                    WaringDialog.OnOkClickListener onOkClickListener = new WaringDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            mDialog.dismiss();
                            // Request code 2 ties this request to the only case handled in
                            // onRequestPermissionsResult.
                            PermissionChecker.requestPermissions(SuggestBBActivity.this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);

                        }
                    };
                    final WaringDialog.OnCancelClickListener onCancelClickListener = new WaringDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    };
                    WaringDialog dialog = new WaringDialog(SuggestBBActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>读取权限：读取相册信息。<br>录音权限：录制视频时获取声音。", "下一步", onOkClickListener, onCancelClickListener);
                    mDialog = new XPopup.Builder(SuggestBBActivity.this)
                            .dismissOnTouchOutside(false)
                            .asCustom(dialog);
                    mDialog.show();
                } else {
                    // Opens the picker with the cap and the adapter; the selection is handled in
                    // onActivityResult when its request code equals PictureConfig.CHOOSE_REQUEST.
                    SelectImgVideo.SelectFile(SuggestBBActivity.this, 1, maxSelectNum, false, mAdapter);
                }
            } else {
                // Below API 30 each of the three permissions is checked separately, and any single
                // one missing shows the dialog.
                if (!PermissionChecker.checkSelfPermission(SuggestBBActivity.this, Manifest.permission.CAMERA) || !PermissionChecker.checkSelfPermission(SuggestBBActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) || !PermissionChecker.checkSelfPermission(SuggestBBActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    WaringDialog.OnOkClickListener onOkClickListener = new WaringDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            mDialog.dismiss();
                            PermissionChecker.requestPermissions(SuggestBBActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);

                        }
                    };
                    final WaringDialog.OnCancelClickListener onCancelClickListener = new WaringDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    };
                    WaringDialog dialog = new WaringDialog(SuggestBBActivity.this, "需要以下权限才可正常使用", "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>读取权限：读取相册信息。<br>录音权限：录制视频时获取声音。", "下一步", onOkClickListener, onCancelClickListener);
                    mDialog = new XPopup.Builder(SuggestBBActivity.this)
                            .dismissOnTouchOutside(false)
                            .asCustom(dialog);
                    mDialog.show();
                } else {
                    SelectImgVideo.SelectFile(SuggestBBActivity.this, 1, maxSelectNum, false, mAdapter);
                }
            }

        }
    };
    /**
     * Order matters: initView must run before initToolBar and the type switch, which use the bound
     * views, and sendImg creates mAdapter, which onSaveInstanceState and the submit handler read.
     */
    @Override
    public void onCreate(@Nullable Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_suggest_bb);
        // Created once and shown only while the upload credentials are being fetched.
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        initView();
        initToolBar(getIntent().getStringExtra("title"));
        activity_type= getIntent().getIntExtra("type",0);
        // Address mode hides the mBBActivityView section, relabels the prompt, and presets both
        // choices to 0 so the submit checks pass; PostSuggest then sends Type "2".
        if(activity_type==1){
            mBBActivityView.setVisibility(View.GONE);
            mTextview.setText("您要添加的地址信息");
            mEditeView.setHint("请输入添加的地址信息");
            weatherType=0;
            reasultType=0;
        }
        initWeatherType();
        initListener();
        initPhoneMsg();
        sendImg(onSaveInstanceState);
    }
    // 返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Photo picker result: the returned list replaces the adapter's list and the count label
        // is refreshed, e.g. picking two photos shows 2.
        if (resultCode == RESULT_OK&&requestCode==PictureConfig.CHOOSE_REQUEST) {

            // 图片、视频、音频选择结果回调
            localMediaList =  PictureSelector.obtainMultipleResult(data);
            List<LocalMedia> selectList = localMediaList;
            WeakReference<GridImageAdapter> adapterWeak = new WeakReference<>(mAdapter);
            adapterWeak.get().setTextListner(mNowPicCount);
            adapterWeak.get().setList(selectList);
            adapterWeak.get().notifyDataSetChanged();
            mNowPicCount.setText(selectList.size()+"");
        }


        // Checked on result code alone, whatever the request code. The label reads "area-city",
        // and the coordinates are stored for PostSuggest even when the city is missing.
        if(resultCode==1118){
            String mResultCity = data.getStringExtra("now_city");

            String mResultArea = data.getStringExtra("now_city_area");
            longitude= data.getStringExtra("longitude");
            latitude= data.getStringExtra("latitude");

            if (mResultCity != null) {
                mLocText.setText(mResultArea+"-"+mResultCity);
            }else{
                mLocText.setText("选择城市失败");
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses Glide requests made through the application context when this screen is
        // destroyed.
        Glide.with(this.getApplicationContext()).pauseRequests();
    }
    // 重写要申请权限的Activity或者Fragemnt的onRequestPermissionsResult()方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2, the photo permission request, is handled here.
        switch (requestCode) {
            case 2:
                // 如果请求被取消，那么结果数组就是空的
                if (grantResults.length > 0
                        && allGranted(grantResults)) {
                    SelectImgVideo.SelectFile(SuggestBBActivity.this, 1, maxSelectNum, false, mAdapter);
                } else {
                    // If anything was denied, camera is checked first. On API 30 and above,
                    // all-files access is then checked directly, because that permission is
                    // granted on a settings page rather than in the request dialog, so a granted
                    // state still opens the picker.
                    if (!EasyPermissions.hasPermissions(SuggestBBActivity.this, Manifest.permission.CAMERA)) {
                        mPermisionDialog.show();
                    } else {
                        if (Build.VERSION.SDK_INT >= 30) {

                            if (Environment.isExternalStorageManager()) {
                                SelectImgVideo.SelectFile(SuggestBBActivity.this, 1, maxSelectNum, false, mAdapter);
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
    /**
     * Returns true for an empty array, which is why the caller checks the length first.
     */
    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // A null Global.IS_HAD_CACHE sends the user to FirstActivity and ends the current process,
        // so this screen never keeps running with that global unset.
        if(Global.IS_HAD_CACHE==null){
            Intent intent = new Intent(SuggestBBActivity.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            Process.killProcess(Process.myPid());
        }
    }
    //上传图片到oss服务器
    private void SendImgToOss(final List<LocalMedia> Path){
        // params stays empty; ossType and the user token travel in the query string.
        HashMap<String, String> params = new HashMap<String, String>();
        // The loading popup covers only this credential fetch and is dismissed on success or
        // failure before any upload starts.
        mLoadingDialog.show();
        CommentHttp.getInstance().get("https://api.weather.example/OSSService/ossType?ossType=1&"+"token="+Global.UserToken, params, new CommentHttp.HttpCallBack(){
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    // optString returns an empty string for a missing key, so a reply without
                    // credentials still goes on to postImg; only unparseable JSON shows the
                    // upload-failure toast.
                    String AccessKeyId=object.optString("AccessKeyId");
                    String AccessKeySecret=object.optString("AccessKeySecret");
                    String SecurityToken=object.optString("SecurityToken");
                    postImg(AccessKeyId,AccessKeySecret,SecurityToken,Path);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowToast.showTextShortToast(SuggestBBActivity.this,getResources().getString(R.string.upload_img_fail));
                }
            }
            @Override
            public void onFail(String result) {
                mLoadingDialog.dismiss();
            }
            @Override
            public void onCancel(Callback.CancelledException result) {

            }
            @Override
            public void onFinish() {

            }
        });

    }
    //发布图片
    private void postImg(final String AccessKeyId,final String AccessKeySecret,final String SecurityToken,final List<LocalMedia> Path){

        // Reset so a second submit does not add to the URLs or count from an earlier run.
        updateFilePath="";
        imgpost_count=0;
        // upImage is called once per photo in this loop; completion is tracked by counting
        // callbacks, so the order of URLs follows callback order, not list order.
        for(int i=0;i<Path.size();i++){
            Random rand = new Random();
            Date date = new Date();
            // The object key joins folder, user id, current milliseconds and a random int, e.g.
            // user 42, time 5000 and random 7 give FeedBackImg/4250007.jpg. The random part keeps
            // keys apart when two photos share a millisecond, and it can be negative, which puts a
            // minus sign inside the name.
            final String fileName = "FeedBackImg/"+GlobalUser.userid+date.getTime()+rand.nextInt()+".jpg";
            // Uploads the compressed copy of each photo, not the original file.
            String path = Path.get(i).getCompressPath();
            MyOSSUtils.getInstance(). upImage(SuggestBBActivity.this, new MyOSSUtils.OssUpCallback() {

                @SuppressLint("SetTextI18n")
                @Override
                public void successImg(String url) {
                    // An empty or "null" URL counts as failure: the toast shows, the object under
                    // fileName is deleted, and the counter is not advanced, so this batch never
                    // reaches PostSuggest.
                    if(url.equals("")||url.equals("null")){
                        ShowToast.showTextShortToast(SuggestBBActivity.this,getResources().getString(R.string.upload_img_fail));
                        MyOSSUtils.getInstance().deleteImg(SuggestBBActivity.this, fileName, AccessKeyId, AccessKeySecret, SecurityToken);
                        return;
                    }
                    if(updateFilePath.equals("")){
                        updateFilePath=url;
                    }else{
                        updateFilePath=updateFilePath+","+url;
                    }

                    // Submission fires only when the good-URL count reaches the photo count, e.g.
                    // three photos need three successful callbacks.
                    imgpost_count++;
                    if(imgpost_count==Path.size()){
                        // The text is read again at this moment, so edits made during the upload
                        // are included.
                        PostSuggest(mEditeView.getText().toString(),updateFilePath);
                    }

                }
                @Override
                public void successVideo(String url) {
                }
                @Override
                public void inProgress(long progress, long zong) {

                }
            }, fileName, path, AccessKeyId, AccessKeySecret, SecurityToken); //上传图片
        }

    }


    /**
     * Builds the form map and posts it; when HttpReasultCode accepts the reply, it opens
     * SuggestSuccestActivity and closes this screen.
     */
    private void PostSuggest(String content, String img){
        Map<String, String> params = new HashMap<>();
        params.put("Content",  content);
        params.put("ImgUrl",  img);
        // Type "2" in address mode, "1" otherwise.
        if(activity_type==1){
            params.put("Type",  "2");
        }else{
            params.put("Type",  "1");
        }
        params.put("Longitude",  longitude);
        params.put("Latitude",  latitude);
        // Location is the label text: the initial Global.NowCity, an "area-city" pick, or the
        // failure text.
        params.put("Location",  mLocText.getText().toString());
        params.put("FeedBackTime",  pickTime);
        // The submit button already blocks 99, so these guards only drop a parameter when
        // PostSuggest is called with an unset choice.
        if(reasultType!=99){
            params.put("ForecastType",  reasultType+"");
        }

        if(weatherType!=99){
            params.put("RolloverType",  weatherType+"");
        }

        // Device fields come from initPhoneMsg, which onCreate runs before any submit is possible.
        params.put("DeviceModel",  xinghao);
        params.put("DeviceBrand",  changshang);
        params.put("AppVersion",  appSystem);
        params.put("SystemType",  "android");


        CommentHttp.getInstance().post("https://api.weather.example/FeedBack/Add", params, new CommentHttp.HttpCallBack(){
            @Override
            public void onSuccess(String result) {
                // Only an accepted reply leads to the success screen; any other reply, or onFail,
                // leaves the form as it is.
                if (HttpReasultCode.isReasultSuccess(SuggestBBActivity.this, result, "https://api.weather.example/FeedBack/Add")) {
                    Intent intent=new Intent(SuggestBBActivity.this, SuggestSuccestActivity.class);
                    intent.putExtra("title",getString(R.string.suggest_bb));
                    startActivity(intent);

                    // Closing this screen means Back from the success screen does not return to
                    // the sent form.
                    finish();
                }
            }
            @Override
            public void onFail(String result) {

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
     * Collects device model, OS version, brand and app version name once, during onCreate.
     */
    private void initPhoneMsg(){
        xinghao= SystemUtil.getSystemModel();
        system=  SystemUtil.getSystemVersion();
        appSystem= ApkUtils.getAppVersionName(SuggestBBActivity.this)+"";
        changshang=SystemUtil.getDeviceBrand();
    }
}
