/*
 * Shows a share screen for poster images and either sends the chosen image to a social platform
 * through the Umeng share API or saves it to storage. Setup waits for the first window focus. In
 * screenshot mode it draws a layout holding an image file and a QR code into one bitmap. Otherwise
 * it collects five bitmaps through chained generate calls, then fills a ViewPager and a row of
 * page dots with them. ShareClick binds the bitmap on screen to the channel list's click listener,
 * which checks storage permission before shareImage dispatches on the clicked index. A loading
 * dialog shown at creation is closed by a timeout, by the end or failure of generation, or by the
 * share callbacks.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.homg.picgen.g;
import com.huawei.secure.android.common.util.LogsUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.ShareChannelAdapter;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.function.SharePicModel;
import com.jalmelia.ljtq.ljweather.pojo.PostImgData;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.EncodingUtils;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;

import com.lxj.xpopup.XPopup;
import com.luck.picture.lib.permissions.PermissionChecker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * 分享图片信息
 * */
public class SharePostImgActivity extends Activity {

    /**
     * Built once, when the activity instance is created, from Global.shareUrl. Only the
     * WEIXIN_CIRCLE and QZONE branches of shareImage attach this text; the other channels send the
     * image alone.
     */
    private final String shareText="这是  "+Global.shareUrl+"  莉景天气活动，快来吧~";

    private ViewPager viewPager;//滚动条
    private LinearLayout mPointLinear;//滚动点
    private TextView mToolTitle;//标题
    private ImageView mToolBack;//返回键
    private TextView mToolRight;//右侧功能键
    private HorizontalListView mHorizontalListView;
    private ImageView mPostEwm;//二维码
    private LinearLayout mScreenShotLinear;//截屏数据view
    private ImageView mScreenImg;//截屏分享图片

    private Handler handler;

    private ArrayList<View> list_points=new ArrayList<>();//页面点状态集合
    /**
     * Five background resources. Their count fixes both the number of page dots and the indexes
     * generate may reach, since generate's position ranges from 0 to 4.
     */
    private int[] guideImgBg =
        {R.mipmap.postimg_wanxia,R.mipmap.postimg_zhaoxia,
            R.mipmap.postimg_yunhai,R.mipmap.postimg_xingkong,R.mipmap.postimg_caihong};
    /**
     * The adapter holds this same list object rather than a copy. Entries are appended only while
     * there are fewer than five.
     */
    private ArrayList<Bitmap> postimgs =new ArrayList<>();//生成的分享图片
    private MyAdapter myAdapter;//滚动条数据源
    /**
     * Index of the page on screen. It is reset to 0 when the dots are rebuilt and updated on every
     * page change.
     */
    private int positionImg=0;//当前选中的图片位置


    /**
     * Set true in onWindowFocusChanged while no bitmaps exist yet. Together with isSetupDone it
     * lets the setup block run a single time.
     */
    private boolean isFirst=false;//是否第一次创建
    private boolean isSetupDone=false;//是否已经初始化

    /**
     * Measured width of the pager. The height is derived from it at a 1.4 ratio and both are
     * copied into Global for the adapter's pages.
     */
    private int postImgWidth;//图片宽
    private int postImgHeight;//图片高

    /**
     * Asks the user to open system settings. It is built in initView and shown from
     * onRequestPermissionsResult when storage access is still missing.
     */
    private BasePopupView mPermissionDialog;//没有权限弹窗

    //分享回掉
    private UMShareListener shareListener=new UMShareListener() {
        /**
         * 开始分享
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("shareLog","开始分享");
        }
        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("shareLog","分享成功");
            if(mLoadingDialog!=null){
                mLoadingDialog.dismiss();
            }
            ShowToast.showTextShortToast(SharePostImgActivity.this,getResources().getString(R.string.share_success));
        }
        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("shareLog","分享失败="+t);
            if(mLoadingDialog!=null){
                mLoadingDialog.dismiss();
            }
            ShowToast.showTextShortToast(SharePostImgActivity.this,getResources().getString(R.string.share_fail));
        }
        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("shareLog","分享取消");
            if(mLoadingDialog!=null){
                mLoadingDialog.dismiss();
            }
            ShowToast.showTextShortToast(SharePostImgActivity.this,getResources().getString(R.string.share_canle));
        }
    };

    /*
     * 加载dialog
     * */
    private BasePopupView mLoadingDialog;//加载dialog对象
    /**
     * Registers the activity with AppManager and inflates the layout. Bitmap work is left to
     * onWindowFocusChanged, because it needs measured view sizes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getAppManager().setWindow(this);//添加到app活动管理

        LogsUtil.d("SharePostImgActivity","onCreate");

        setContentView(R.layout.activity_share_post_img_select);
        initView();
    }

    /**
     * Binds the views, shows the loading dialog at once, and prepares the permission dialog
     * without showing it.
     */
    private void initView(){
        viewPager=findViewById(R.id.activity_share_post_img_select_viewpager);
        mPointLinear =findViewById(R.id.activity_share_post_img_viewpager_point);
        mScreenImg=findViewById(R.id.activity_share_post_img_select_img);
        mHorizontalListView=findViewById(R.id.activity_share_post_img_select_horizontall_listview);
        mPostEwm=findViewById(R.id.activity_share_postimg_erweima);
        mScreenShotLinear=findViewById(R.id.activity_share_post_screenimg_linear);

        mLoadingDialog=ShowLoadingDialog.getLoading(this,getResources().getString(R.string.share_loading));//加载dialog
        mLoadingDialog.show();//显示

        handler=new Handler();
        // Closes the loading dialog after 5000 ms if it is still showing, so a slow or failed
        // generation cannot leave the spinner up forever. If the dialog is already dismissed, this
        // does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //等待五秒超时，如果还未加载完图片直接关闭等待动画
                if(mLoadingDialog!=null&&mLoadingDialog.isShow()){
                    mLoadingDialog.dismiss();//隐藏
                }
            }
        },5000);


        // The OK action closes the dialog and opens the app's settings screen, through toSettingR
        // on API level R and later or toSetting on earlier levels. Cancel only closes the dialog.
        ComDialog mComDialog=new ComDialog(this, getResources().getString(R.string.opend_systeam_storage),
            getResources().getString(R.string.opend_systeam_location_button)
            , new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {//开启数据存储权限
                mPermissionDialog.dismiss();//隐藏
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                    OpenNotificationUtil.toSettingR(SharePostImgActivity.this);//跳转到授予该app权限
                }else{
                    OpenNotificationUtil.toSetting(SharePostImgActivity.this);//跳转到授予该app权限
                }

            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {//取消
                mPermissionDialog.dismiss();//隐藏
            }
        });
        // dismissOnTouchOutside(false) means the dialog can be closed only through its two
        // buttons.
        mPermissionDialog=new XPopup.Builder(this)
            .dismissOnTouchOutside(false).asCustom(mComDialog);//需要权限弹窗
    }

    /*
     * 新手引导
     * */
    private void initHelpView(){
        // Shows four guide pages in order, highlighting the back button, the right toolbar button,
        // the pager and the channel list. It needs initToolBar to have run first so that mToolBack
        // and mToolRight are assigned. alwaysShow(true) repeats the guide on every call.
        com.app.hubert.guide.NewbieGuide.with(this).setLabel("shartPostGuide").alwaysShow(true)
            .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(mToolBack).setLayoutRes(R.layout.view_guide_simple))
            .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(mToolRight).setLayoutRes(R.layout.view_guide_simple))
            .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(viewPager).setLayoutRes(R.layout.view_guide_simple))
            .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(mHorizontalListView).setLayoutRes(R.layout.view_guide_simple)).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the code ShareClick uses for every storage request.
        if(requestCode==1){
            if(grantResults.length>0&& grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //已经允许权限

            }else{//拒绝权限
                // On API level R and later the check goes through
                // Environment.isExternalStorageManager, matching the MANAGE_EXTERNAL_STORAGE
                // request made in ShareClick. The dialog appears only if that access is still
                // absent.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                    if(Environment.isExternalStorageManager()){//高版本已经允许权限

                    }else{//拒绝权限
                        mPermissionDialog.show();//显示
                    }
                }else{//低版本权限
                    mPermissionDialog.show();//显示
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogsUtil.d("SharePostImgActivity","onResume");

        // A null IS_HAD_CACHE sends the user to FirstActivity in a new task and then ends the
        // whole process, so nothing after this point runs in that case.
        if(Global.IS_HAD_CACHE==null) {
            Intent intent3 = new Intent(this, FirstActivity.class);
            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent3);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Setup runs here rather than in onCreate because the pager's measured width is only known
     * after the first layout pass. The setup runs only once, on the first focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        LogsUtil.d("SharePostImgActivity","onWindowFocusChanged");

        // postimgs is empty until generation finishes, so the first focus event always sets
        // isFirst.
        if(postimgs.size()<=0||guideImgBg.length<=0){
            isFirst=true;
        }

        if(isFirst&&!isSetupDone){//第一次创建
            isFirst=false;
            isSetupDone=true;

            //初始化topbar
            initToolBar(getIntent().getStringExtra("title"));
            //初始化滑动数据view
            int screenInt=getIntent().getIntExtra("screen_shot",0);

            // Builds a 200 by 200 dp QR code with a logo bitmap and keeps it in Global. It is
            // built in both modes, but only screenshot mode shows it here.
            Global.PostImgShareEr=EncodingUtils.createQRCode(Global.ewmUrl,
                DisplayUtils.dp2px(this,200),DisplayUtils.dp2px(this,200)
                ,BitmapFactory.decodeResource(getResources(),R.mipmap.ewm_lijing_logo));

            // Extra "screen_shot" equal to 1 selects screenshot mode. A missing extra defaults to
            // 0, which selects poster mode.
            if(screenInt==1){//如果是截图分享
                String path=getIntent().getStringExtra("imgpath");

                mPointLinear.setVisibility(View.GONE);
                mScreenShotLinear.setVisibility(View.VISIBLE);

                mPostEwm.setImageBitmap(Global.PostImgShareEr);//二维码
                mScreenImg.setImageBitmap(BitmapFactory.decodeFile(path));
                // Runs after the next layout pass, so the measured width and height are set by the
                // time the layout is drawn. Zero sizes would make Bitmap.createBitmap throw.
                mScreenShotLinear.post(new Runnable() {
                    @Override
                    public void run() {
                        int width1 = mScreenShotLinear.getMeasuredWidth();
                        int height = mScreenShotLinear.getMeasuredHeight();

                        Bitmap mposterBitmap = createBitmapFromView(mScreenShotLinear,width1,height);

                        ShareClick(mposterBitmap);
                    }
                });
            }else{//如果不是截图分享
                mPointLinear.setVisibility(View.VISIBLE);
                mScreenShotLinear.setVisibility(View.GONE);

                //截图分享的距离
                viewPager.setPageMargin(DisplayUtils.dp2px(this,20));

                postImgWidth =viewPager.getMeasuredWidth();//截图宽
                // Double.valueOf(...).intValue() truncates. For example, a width of 1001 gives
                // 1001 × 1.4 = 1401.4, which becomes a height of 1401.
                postImgHeight= Double.valueOf(postImgWidth *1.4).intValue();//图片比例

                Global.PostImgWidth = postImgWidth;
                Global.PostImgHeght = postImgHeight;
                // The height is recomputed with the same formula, so it equals postImgHeight. The
                // pager is then centered at that size.
                RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(postImgWidth, Double.valueOf(postImgWidth *1.4).intValue());
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                viewPager.setLayoutParams(lp);
                // Starts the chain at position 0 with the decor view as root. Each later step is
                // started from the callback inside generate.
                generate((ViewGroup) getWindow().getDecorView(), Global.shareData,0);//生成引导图片
            }

            //初始化横向listview
            mHorizontalListView.setAdapter(new ShareChannelAdapter(SharePostImgActivity.this));
        }
    }

    /*
     *
     * 初始化topbar
     * */
    private void initToolBar(String title){
        mToolBack=findViewById(R.id.login_toolbar_back);
        mToolTitle=findViewById(R.id.login_toolbar_title);
        mToolRight=findViewById(R.id.login_toolbar_right);
        mToolRight.setText("积分用途");
        mToolRight.setVisibility(View.VISIBLE);
        mToolRight.setTextColor(getColor(R.color.white));

        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Concatenating with an empty string turns a missing "title" extra into the text "null"
        // rather than throwing.
        mToolTitle.setText(""+title);
        mToolRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh random integer is appended as a query parameter, so each click requests
                // a different URL.
                Random random=new Random();
                Intent intent=new Intent(SharePostImgActivity.this,WebActivity.class);
                intent.putExtra("web_url","https://weather.example/APPMap/"
                    +"app-html/IntegralUse.html?stammp="+random.nextInt());
                intent.putExtra("title","积分用途");
                startActivity(intent);
            }
        });

        // Global.AppBigText raises the title to 27 dp.
        if(Global.AppBigText) {
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        }
    }

    //生成图片
    private void generate(final ViewGroup root,PostImgData dataModel, final int position) {
        // The background is guideImgBg[position], so position has to stay within 0 to 4.
        SharePicModel shareModel = new SharePicModel(root, dataModel, position, guideImgBg[position],viewPager);
        // 三方自定义User头像
        shareModel.setAvatarResId(R.mipmap.ic_launcher);
        // The callback appends each bitmap it receives and calls generate again with the new list
        // size as the next position. For example, after the third bitmap the size is 3 and
        // position 3 is requested. Once the list holds five, initViewPager runs. If the callback
        // gets an error or a null bitmap, it only closes the loading dialog, so the pager is never
        // filled.
        g.g().f(shareModel, (e, bitmaps) -> {
            if (e == null && bitmaps != null) {
                if (postimgs.size()<5){

                    postimgs.add(bitmaps);
                    //代表生成5张结束
                    if (postimgs.size()==5) {
                        initViewPager();
                    }else{
                        generate(root,dataModel,postimgs.size());
                    }
                }else {
                    initViewPager();
                }
            }else{
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Runs once all five bitmaps exist. It closes the loading dialog, rebuilds the dots, attaches
     * the adapter, and binds sharing to the page on screen.
     */
    private void initViewPager(){
        mLoadingDialog.dismiss();//隐藏

        getPointData();//获取页面滚动点

        myAdapter=new MyAdapter(postimgs);
        viewPager.setAdapter(myAdapter);

        // Each page change moves the highlighted dot, records the index, and rebinds the channel
        // list to that page's bitmap.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setNowPoint(position);
                positionImg=position;
                ShareClick(postimgs.get(positionImg));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageSelected only fires on later page changes, so the first page's bitmap is bound
        // directly here.
        viewPager.setCurrentItem(positionImg);
        ShareClick(postimgs.get(positionImg));
    }
    /*
     *
     * 获取轮播图页面点
     * */
    public void getPointData(){
        // Clears old dots first, so calling this again does not double them. One 10 dp dot is made
        // per background image, with a 10 dp left margin on every dot except the first.
        list_points.clear();
        mPointLinear.removeAllViews();
        for (int i=0;i< guideImgBg.length;i++){
            View view=new View(this);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DisplayUtils.dp2px(this,10)
                ,DisplayUtils.dp2px(this,10));
            //除了第一个点外 都要设置距离左边的间距
            if(i!=0){
                params.setMargins(DisplayUtils.dp2px(this,10),0,0,0);
            }
            view.setLayoutParams(params);
            view.setBackground(getDrawable(R.drawable.share_viewpage_circle_point));
            //将点添加进集合
            list_points.add(view);
            //将点添加进线性布局
            mPointLinear.addView(view);
        }

        setNowPoint(0);
        positionImg=0;
    }
    /*
     * 设置当前页面点被选中
     * */
    public void setNowPoint(int position){
        // The position is taken modulo the dot count. With 5 dots, position 7 highlights dot 2. An
        // empty dot list skips the loop, so the modulo never divides by zero.
        for (int i=0;i<list_points.size();i++){
            if(position%list_points.size()==i){
                list_points.get(i).setBackground(getResources()
                    .getDrawable(R.drawable.share_viewpage_circle_point_select));
            }else{
                list_points.get(i).setBackground(getResources()
                    .getDrawable(R.drawable.share_viewpage_circle_point));
            }
        }
    }

    /**
     * Pages come from the shared bitmap list. Each page hides four overlay views and shows its
     * bitmap at the size stored in Global.PostImgWidth and Global.PostImgHeght.
     */
    public class MyAdapter extends PagerAdapter {

        private ArrayList<Bitmap> bitmapsBg;
        public MyAdapter(ArrayList<Bitmap> bitmaps){
            this.bitmapsBg=bitmaps;
        }
        //类比listview
        //代表引索几条数据
        @Override
        public int getCount() {
            return bitmapsBg.size();
        }

        //滑动的时候,去判断是否需要加载，如果已经加载，就不进行实例化
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            //如果view加载在instantLateItem返回的类型是一样的，表示加载过了就不在加载了
            return view == o;
        }

        //相当于getview
        @SuppressLint("SetTextI18n")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            //定义你的视图，并且页面也需要你去做
            View view= LayoutInflater.from(SharePostImgActivity.this)
                .inflate(R.layout.activity_share_postimg,container,false);
            LinearLayout mLinear=view.findViewById(R.id.activity_share_posting_lineart);
            LinearLayout mdataView=view.findViewById(R.id.activity_share_postimg_dataview);
            LinearLayout mactivityLinear=view.findViewById(R.id.activity_share_postimg_activity_linear);
            ImageView mpostimgIcon=view.findViewById(R.id.activity_share_postimg_activity_postimg_icon);
            ImageView mpostimgErweima=view.findViewById(R.id.activity_share_postimg_erweima_icon);

            ImageView mimg=view.findViewById(R.id.activity_share_posting_img);

            mpostimgErweima.setVisibility(View.GONE);
            mpostimgIcon.setVisibility(View.GONE);
            mdataView.setVisibility(View.GONE);
            mactivityLinear.setVisibility(View.GONE);
            // Global.PostImgWidth and Global.PostImgHeght below were set in onWindowFocusChanged
            // before generation began, so they hold the pager's size.
            mimg.setImageDrawable(ImgHelper.getDrawbleFormBitmap(SharePostImgActivity.this,bitmapsBg.get(position)));

            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(
                Global.PostImgWidth,Global.PostImgHeght);
            mimg.setLayoutParams(layoutParams);
            //添加view
            container.addView(view);
            //添加什么就返回什么
            return view;
        }

        //销毁视图
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object removed is the inflated page that instantiateItem returned, which matches
            // the identity test in isViewFromObject.
            container.removeView((View) object);
        }
    }

    /**
     * Each call replaces the list's click listener, so only the bitmap from the latest call is
     * shared. On API level R and later, storage manager access is required. Below that, both read
     * and write permissions must be granted, or they are requested with code 1 and the click has
     * no further effect.
     */
    private void ShareClick(Bitmap bitmap){
        mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                    if(Environment.isExternalStorageManager()){
                        shareImage(bitmap,position);
                    }else{
                        //动态申请权限
                        PermissionChecker.requestPermissions(SharePostImgActivity.this,
                            new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 1);
                    }
                }else{
                    //动态申请权限
                    if(PermissionChecker.checkSelfPermission(SharePostImgActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        &&PermissionChecker.checkSelfPermission(SharePostImgActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        shareImage(bitmap,position);
                    }else{
                        PermissionChecker.requestPermissions(SharePostImgActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                                .WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }

            }
        });
    }

    //分享图片
    private void shareImage(Bitmap bitmap,int position){
        //分享图片
        if(bitmap!=null) {
            Log.e("shareImage","shareImage: "+bitmap.getByteCount());

            // The image is also set as its own thumbnail.
            UMImage umImage = new UMImage(SharePostImgActivity.this, bitmap);//bitmap文件
            umImage.setThumb(umImage);
            UMShareConfig shareConfig = new UMShareConfig();
            shareConfig.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(SharePostImgActivity.this).setShareConfig(shareConfig);

            if(position==0){
                //判断是否安装微信app
                if(!UMShareAPI.get(this).isInstall(SharePostImgActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE)){
                    ShowToast.showTextShortToast(SharePostImgActivity.this,getString(R.string.share_app_install_error));
                    return;
                }

                new ShareAction(SharePostImgActivity.this).withText(shareText)
                        .withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .setCallback(shareListener)//设置分享监听
                        .share();
            }else if(position==1){//保存到手机
                //创建日期
                Date date=new Date();
                // On API levels above Q, the path switches to the app's external files directory.
                // Otherwise it is the root of external storage.
                String path = Environment.getExternalStorageDirectory().getPath();
                if(Build.VERSION.SDK_INT> Build.VERSION_CODES.Q){//如果是安卓10以上
                    //保存在私有目录
                    path =getExternalFilesDir(null).getAbsolutePath();
                }
                // The same Date object provides the millisecond name for both the save and the
                // File handed to the media scanner, so both refer to the same file. A failed save
                // shows no toast.
                if(saveBitmap(bitmap,path+"/lijintianqi/LjShare/",date.getTime()+".jpg")){
                    File file=new File(path+"/lijintianqi/LjShare/",date.getTime()+".jpg");
                    addImgToPhoto(file);

                    ShowToast.showTextShortToast(SharePostImgActivity.this,getString(R.string.save_success));
                }
            } else if(position==2){
                //判断是否安装微信app
                if(!UMShareAPI.get(this).isInstall(SharePostImgActivity.this, SHARE_MEDIA.WEIXIN)){
                    ShowToast.showTextShortToast(SharePostImgActivity.this,getString(R.string.share_app_install_error));
                    return;
                }

                new ShareAction(this)
                        .withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .setCallback(shareListener)//设置分享监听
                        .share();
            }else if(position==3){
                //判断是否安装QQ
                if(!UMShareAPI.get(this).isInstall(SharePostImgActivity.this, SHARE_MEDIA.QQ)){
                    ShowToast.showTextShortToast(SharePostImgActivity.this,getString(R.string.share_app_install_error));
                    return;
                }

                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.QQ)//传入平台
                        .withMedia(umImage)
                        .setCallback(shareListener)//设置分享监听
                        .share();
            }else if(position==4){
                //判断是否安装QQ
                if(!UMShareAPI.get(this).isInstall(SharePostImgActivity.this, SHARE_MEDIA.QQ)){
                    ShowToast.showTextShortToast(SharePostImgActivity.this,getString(R.string.share_app_install_error));
                    return;
                }

                new ShareAction(this).withText(shareText)
                        .withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.QZONE)//传入平台
                        .setCallback(shareListener)//设置分享监听
                        .share();
            }else if(position==5){
                new ShareAction(this)
                        .withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.SINA)//传入平台
                        .setCallback(shareListener)//设置分享监听
                        .share();
            }

        }
    }

    /**
     * 保存图片
     * @param bitmap 要保存的图片
     * @param path 保存目录
     * @param bitName 文件名
     * @return 是否保存成功
     */
    private boolean saveBitmap(Bitmap bitmap, String path, String bitName) {
        // Creates the directory if needed and deletes an existing file of the same name. It then
        // compresses the bitmap as PNG into the stream, closing the stream in finally. It returns
        // true only when no IOException was thrown, including FileNotFoundException.
        File file = new File(path, bitName);

        File fa = new File(path);
        if(!fa.exists()) {
            fa.mkdirs();
        }

        try {
            if(file.exists()) {
                file.delete();
            }

            FileOutputStream out = new FileOutputStream(file);

            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 有关刷新相册,让不让相册能不能显示刚才保存的图片
     */
    private void addImgToPhoto(File file) {
        // Broadcasts a media scan request for the file's URI, so the gallery can list the new
        // image.
        Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        mediaIntent.setData(uri);
        sendBroadcast(mediaIntent);  //最后通知图库更新
    }


    /**
     * 将View转换成Bitmap
     * @param view 要绘制的view
     * @param width 图片宽
     * @param height 图片高
     * @return 绘制出的图片
     */
    public static Bitmap createBitmapFromView(View view,int width,int height) {
        // Uses the ARGB_4444 config and draws the view at its current layout. Width and height
        // must both be positive, or Bitmap.createBitmap throws.
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }
}
