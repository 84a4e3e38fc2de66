/*
 * Shows another user's public profile page, with a follow button, counters and three tabbed lists
 * of that user's content. On creation and on reload it checks the network, then starts two
 * independent requests: the follow status, which sets followStatus and the toolbar button, and the
 * profile, which stores usersResult, fills the header views and rebuilds the pager.
 * Pull-to-refresh repeats only the profile request. The click handlers share usersResult and
 * followStatus, and the embedded video player is paused or released at each lifecycle step so no
 * playback outlives the page.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lxj.xpopup.XPopup;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetPublicUsers;
import com.jalmelia.ljtq.ljweather.share.adapter.UserHomeViewAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.fragment.UserHomeCommentFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.UserHomeDynamicFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.UserHomeHeartFragment;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Both the follow-status and the profile requests read the viewed user's id from the launching
 * Intent's "userId" string extra, so the Intent must carry it.
 */
public class NewestUserHomeActivity extends AppCompatActivity {

    private SmartRefreshLayout layout_refresh;//下拉刷新的布局
    private AppBarLayout layout_appbar;
    private CollapsingToolbarLayout ctb;//可折叠的toolbar
    /**
     * mPermissionDialog is built in iniView and shown only from onRequestPermissionsResult when
     * storage access is still missing.
     */
    private BasePopupView mLoadingDialog, mPermissionDialog;

    private AppCompatImageView back, design, vip, sex_iv;//toolbar上的箭头
    private LinearLayout error_nodata, userhome_hasdata;//断网布局
    private TextView nodata_reload;

    private XCRoundImageView headphoto; //头像
    private AppCompatTextView name, sex_tv, area, age, sign, heart, follow, fans, toolbar_follow;//昵称，性别，地址，年龄，签名，获赞,关注，粉丝

    private RelativeLayout layout_heart, layout_follow, layout_fans;//获赞布局，关注布局，粉丝布局
    private SlidingTabLayout tablayout;//tab切换
    private NoScrollViewPager viewpager;//禁止左右滑动的viewPager

    private UserHomeViewAdapter userHomeViewAdapter;
    /**
     * Stays null until the first successful profile response; the follow, fans and toolbar-follow
     * handlers return early while it is null.
     */
    private RespGetPublicUsers.ResultBean usersResult;
    /**
     * Uses the codes listed in addConcerns; it is 0 until isConcerns answers, so a tap before then
     * is sent as a follow request.
     */
    private int followStatus;//当前的关注状态
    /**
     * Holds the profile-request subscriptions; onDestroy clears it so their callbacks cannot
     * update views of a destroyed activity.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_userhome_newest);

        // iniView must run first, because initListener and getDataInfo dereference the view fields
        // it assigns.
        iniView();
        initListener();
        getDataInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item is handled, and the event still goes to super after finish().
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void iniView() {
        layout_refresh = findViewById(R.id.layout_userhome_refresh);
        ctb = findViewById(R.id.ctb);

        headphoto = findViewById(R.id.userhome_headphoto);
        vip = findViewById(R.id.userhome_headphoto_vip);
        name = findViewById(R.id.userhome_name_tv);
        design = findViewById(R.id.userhome_design_icon);
        sex_tv = findViewById(R.id.userhome_sex_tv);
        sex_iv = findViewById(R.id.userhome_sex_iv);
        area = findViewById(R.id.userhome_area_tv);
        age = findViewById(R.id.userhome_age_tv);
        sign = findViewById(R.id.userhome_sign_tv);

        layout_heart = findViewById(R.id.layout_userhome_heart);
        heart = findViewById(R.id.userhome_heart_tv);

        layout_follow = findViewById(R.id.layout_userhome_follow);
        follow = findViewById(R.id.userhome_follow_tv);

        layout_fans = findViewById(R.id.layout_userhome_fans);
        fans = findViewById(R.id.userhome_fans_tv);

        tablayout = findViewById(R.id.userhome_tablayout);
        viewpager = findViewById(R.id.userhome_viewpager);

        back = findViewById(R.id.back_iv);
        toolbar_follow = findViewById(R.id.toolbar_follow_tv);

        userhome_hasdata = findViewById(R.id.userhome_hasdata);
        error_nodata = findViewById(R.id.userhome_error_nodata);
        nodata_reload = findViewById(R.id.nodata_reload);

        tablayout.setIndicatorWidth(75f);

        // The large-text setting swaps in bigger fixed dp sizes; for example the tab text becomes
        // 23 instead of 20.
        if (Global.AppBigText) {
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            sex_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            area.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            age.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            sign.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            heart.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            follow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            fans.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            toolbar_follow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tablayout.setTextsize(23);
        } else {
            tablayout.setTextsize(20);
        }

        //初始化权限弹窗
        ComDialog mShareComDialog2 = new ComDialog(this, getResources().getString(R.string.opend_systeam_storage), getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {
                // Dismisses before leaving, so the popup is not still open when the user returns
                // from settings.
                mPermissionDialog.dismiss();
                // Android 11 (R) and above go through toSettingR; older versions use toSetting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    OpenNotificationUtil.toSettingR(NewestUserHomeActivity.this);
                } else {
                    OpenNotificationUtil.toSetting(NewestUserHomeActivity.this);
                }
            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermissionDialog.dismiss();
            }
        });

        // Touching outside cannot close it, so only the two buttons dismiss it.
        mPermissionDialog = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(mShareComDialog2);
    }

    /**
     * 对AppBarLayout的滑动处理，允许拖动AppBarLayout
     */
    private void setAppBarLayout() {
        layout_appbar = findViewById(R.id.layout_appbar);
        // Posting defers the lookup until the app bar has been laid out inside its
        // CoordinatorLayout, when its layout params carry the AppBarLayout.Behavior. canDrag
        // returning true lets a drag that starts on the header scroll it.
        layout_appbar.post(() -> {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layout_appbar.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        });
    }

    private void initViewPager() {
        List<Fragment> list_fragment = new ArrayList<>();

        // Each tab label is a word plus a count formatted by NumUtils.formatBigNum, taken from the
        // sharing, support and comment numbers of the profile.
        String[] title = {"动态 " + NumUtils.formatBigNum(usersResult.getSharingNum()),
                "点赞 " + NumUtils.formatBigNum(usersResult.getSupportNum()),
                "评论 " + NumUtils.formatBigNum(usersResult.getCommentNum())};

        // One Bundle is shared by all three fragments; each receives the user id as a string under
        // "userhome_userId".
        Bundle bundle = new Bundle();
        bundle.putString("userhome_userId", String.valueOf(usersResult.getUserID()));

        UserHomeDynamicFragment userHomeDynamic = new UserHomeDynamicFragment();
        userHomeDynamic.setArguments(bundle);
        Fragment userHomeHeart = new UserHomeHeartFragment();
        userHomeHeart.setArguments(bundle);
        Fragment userHomeComment = new UserHomeCommentFragment();
        userHomeComment.setArguments(bundle);

        list_fragment.add(userHomeDynamic);
        list_fragment.add(userHomeHeart);
        list_fragment.add(userHomeComment);

        // A new adapter and three new fragments are created on every successful profile load. With
        // this behavior only the visible page reaches the resumed state.
        userHomeViewAdapter = new UserHomeViewAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        userHomeViewAdapter.setTitles(title);
        userHomeViewAdapter.setFragments(list_fragment);
        viewpager.setAdapter(userHomeViewAdapter);
        tablayout.setViewPager(viewpager); //TabLayout 绑定 ViewPager
        // Swiping between pages is disabled, so pages change only through the tab strip.
        viewpager.setNoScroll(true);

        // The dynamic tab's loader is started here directly, right after the adapter is attached.
        userHomeDynamic.getDataInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any pending profile request before its result can reach the views.
        mDisposables.clear();
        // Pauses the current video, then the next line clears the player's stored playback
        // progress.
        Jzvd.goOnPlayOnPause();
        JZUtils.clearSavedProgress(this, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the key, for example by leaving
        // fullscreen; the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * 初始化数据控件
     */
    @SuppressLint("SetTextI18n")
    private void initData(RespGetPublicUsers.ResultBean usersResult) {
        // Glide shows the placeholder image until the avatar URL loads, or instead of it if the
        // load fails.
        Glide.with(this).load(usersResult.getHeadPortrait()).placeholder(R.mipmap.lijing).into(headphoto);//头像
        // VIP users get the badge and a special name color; everyone else gets white text and the
        // badge is removed from layout with GONE.
        if (usersResult.isVIP()) {
            vip.setVisibility(View.VISIBLE);
            name.setTextColor(getColor(R.color.city_vip));
        } else {
            name.setTextColor(getColor(R.color.white));
            vip.setVisibility(View.GONE);
        }
        name.setText(usersResult.getName());
        // isContract returns an int; only the value 1 shows the badge.
        if (usersResult.isContract() == 1) {
            design.setVisibility(View.VISIBLE);
        } else {
            design.setVisibility(View.GONE);
        }
        int sex = usersResult.getSex();
        String sex_str = String.valueOf(sex);
        // 0 shows the woman icon and 1 the man icon; any other value, such as 2, hides the icon
        // and shows the text label.
        if (sex == 0) {//女
            sex_tv.setVisibility(View.GONE);
            sex_iv.setVisibility(View.VISIBLE);
            sex_iv.setImageResource(R.mipmap.woman);
        } else if (usersResult.getSex() == 1) {//男
            sex_tv.setVisibility(View.GONE);
            sex_iv.setVisibility(View.VISIBLE);
            sex_iv.setImageResource(R.mipmap.man);
        } else {//保密
            sex_iv.setVisibility(View.GONE);
            sex_tv.setVisibility(View.VISIBLE);
            sex_tv.setText("保密");
        }

        String areaStr = usersResult.getHabitation();//地址
        if (areaStr != null) {
            // Only the part before the first comma is shown: "A,B,C" displays "A". A null value
            // shows "未知", while an empty string stays empty.
            if (areaStr.contains(",")) {
                String areaStr0 = areaStr.substring(0, areaStr.indexOf(","));//只截取第一个逗号之前的部分
                area.setText(areaStr0);
            } else {
                area.setText(areaStr);
            }
        } else {
            area.setText("未知");
        }

        long timeStamp = usersResult.getBirthday();//年龄
        // A birthday of 0 means it was not set, and the label reads "0岁".
        if (timeStamp == 0) {//未设置生日,显示0岁
            age.setText(timeStamp + "岁");
        } else {
            String stamp = String.valueOf(timeStamp);
            // The stamp is multiplied by 1.0 to pass it as a double to StampToDate, and getAge
            // derives the age from the resulting Date.
            Date stampToDate = TimeUtil.StampToDate(timeStamp * 1.0);
            age.setText(TimeUtil.getAge(stampToDate) + "岁");
        }

        String userSeign = usersResult.getSign();//签名
        if (userSeign != null) {
            sign.setText(userSeign);
        } else {
            sign.setText("暂无签名");
        }

        // The likes, following and fans counters are shown through the same big-number formatter
        // as the tab titles.
        heart.setText(NumUtils.formatBigNum(usersResult.getSupport()));//获赞，关注，粉丝
        follow.setText(NumUtils.formatBigNum(usersResult.getFollow()));
        fans.setText(NumUtils.formatBigNum(usersResult.getFans()));

        // The id is converted to a string to compare with GlobalUser.userid. On one's own page the
        // button is INVISIBLE, so it still keeps its space in the toolbar.
        if (String.valueOf(usersResult.getUserID()).equals(GlobalUser.userid)) {//是否为本人
            toolbar_follow.setVisibility(View.INVISIBLE);
        } else {
            toolbar_follow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        //显示加载对话框
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        mLoadingDialog.show();
    }

    /**
     * 注册点击事件
     */
    private void initListener() {
        back.setOnClickListener(view -> finish());//返回

        // Constant.SWITCH_UI is set even when no profile has loaded yet. The list opens only when
        // the count is above zero, passing the user id, the mode "other_follow" and the formatted
        // count.
        layout_follow.setOnClickListener(view -> {//关注
            Constant.SWITCH_UI = "userhome";
            if (usersResult == null) {
                return;
            }
            if (usersResult.getFollow() > 0) {
                Intent intent = new Intent(NewestUserHomeActivity.this, CommonListActivity.class);
                intent.putExtra("userhome_userId", String.valueOf(usersResult.getUserID()));
                intent.putExtra("switch_ui", "other_follow");
                intent.putExtra("Num", NumUtils.formatBigNum(usersResult.getFollow()));
                startActivity(intent);
            }
        });

        // Same as the follow handler, but gated on the fans count and opened with the mode
        // "other_fans".
        layout_fans.setOnClickListener(view -> {//粉丝
            Constant.SWITCH_UI = "userhome";
            if (usersResult == null) {
                return;
            }
            if (usersResult.getFans() > 0) {
                Intent intent = new Intent(NewestUserHomeActivity.this, CommonListActivity.class);
                intent.putExtra("userhome_userId", String.valueOf(usersResult.getUserID()));
                intent.putExtra("switch_ui", "other_fans");
                intent.putExtra("Num", NumUtils.formatBigNum(usersResult.getFans()));
                startActivity(intent);
            }
        });

        // Clears saved progress and releases every player before the reload rebuilds the pager.
        // Refresh does not re-query the follow status.
        layout_refresh.setOnRefreshListener(refreshLayout -> {//下拉刷新
            JZUtils.clearSavedProgress(NewestUserHomeActivity.this, null);
            Jzvd.releaseAllVideos();
            getPublicUsers();
        });

        // Only pull-down refresh is used; load-more is turned off.
        layout_refresh.setEnableLoadMore(false);

        toolbar_follow.setOnClickListener(view -> {//关注/取消关注
            if (usersResult == null) {
                return;
            }
            // Status 0 (not following) or 2 (can follow back) sends type 1, a follow; status 1 or
            // 3 sends type 0. For example, followStatus 2 sends type 1.
            int type = 0;
            if (followStatus == 0 || followStatus == 2) {
                type = 1;//发送关注信息
            }
            addConcerns(String.valueOf(usersResult.getUserID()), type);
        });

        // Reload runs the network check again, so offline it just shows the no-data layout again.
        nodata_reload.setOnClickListener(view -> getDataInfo());//重新加载
    }


    /**
     * 添加关注
     */
    @SuppressLint("CheckResult")
    private void addConcerns(String userID, int type) {
        // The success callback ignores the response body and moves the status locally: 0 goes to
        // 1, 1 to 0, 2 to 3 and 3 to 2. On error the trace is printed and both button and status
        // stay as they were.
        HttpClient.getInstance().service.addConcerns(userID, type)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(respCommon -> {
                    if (followStatus == 0) {//##0(未关注)  ##1(己关注)  ##2(可回关)　##3(互相关注)
                        toolbar_follow.setText(R.string.share_search_user_followed);
                        toolbar_follow.setBackgroundResource(R.drawable.follow_cancel_bg);
                        followStatus = 1;
                    } else if (followStatus == 1) {
                        toolbar_follow.setText(R.string.userhome_follow);
                        toolbar_follow.setBackgroundResource(R.drawable.follow_select_bg);
                        followStatus = 0;
                    } else if (followStatus == 2) {
                        toolbar_follow.setText(R.string.share_search_user_follow_each);
                        toolbar_follow.setBackgroundResource(R.drawable.follow_cancel_bg);
                        followStatus = 3;
                    } else if (followStatus == 3) {
                        toolbar_follow.setText(R.string.share_search_user_follow_goback);
                        toolbar_follow.setBackgroundResource(R.drawable.follow_select_bg);
                        followStatus = 2;
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 是否为已关注
     */
    @SuppressLint("CheckResult")
    private void isConcerns() {
        String userID = getIntent().getStringExtra("userId");
        // The server's status code replaces followStatus. A value outside 0 to 3 is stored, but
        // the button keeps its previous look.
        HttpClient.getInstance().service.isConcerns(userID)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(respCommon -> {
                    followStatus = respCommon.getResult().getStatus();
                    if (followStatus == 0) {//##0(未关注)  ##1(己关注)  ##2(可回关)　##3(互相关注)
                        toolbar_follow.setText(getString(R.string.userhome_follow));
                        toolbar_follow.setBackgroundResource(R.drawable.follow_select_bg);
                    } else if (followStatus == 1) {
                        toolbar_follow.setText(getString(R.string.share_search_user_followed));
                        toolbar_follow.setBackgroundResource(R.drawable.follow_cancel_bg);
                    } else if (followStatus == 2) {
                        toolbar_follow.setText(getString(R.string.share_search_user_follow_goback));
                        toolbar_follow.setBackgroundResource(R.drawable.follow_select_bg);
                    } else if (followStatus == 3) {
                        toolbar_follow.setText(getString(R.string.share_search_user_follow_each));
                        toolbar_follow.setBackgroundResource(R.drawable.follow_cancel_bg);
                    }
                }, Throwable::printStackTrace);
    }

    @SuppressLint("HandlerLeak")
    private void getDataInfo() {
        // Offline, the button is hidden and the no-data layout with its reload link is shown
        // instead of the profile.
        if (NetworkUtils.isNetWorkAvailable(this)) {
            toolbar_follow.setVisibility(View.VISIBLE);
            userhome_hasdata.setVisibility(View.VISIBLE);
            error_nodata.setVisibility(View.GONE);
            setAppBarLayout();//允许拖动头部
            // The follow-status and profile requests run independently, and either may answer
            // first.
            isConcerns();//检查是否已关注

            getPublicUsers();//请求用户信息
        } else {
            toolbar_follow.setVisibility(View.INVISIBLE);
            userhome_hasdata.setVisibility(View.GONE);
            error_nodata.setVisibility(View.VISIBLE);
            ShowToast.showTextShortToast(this, getString(R.string.error_network));
        }
    }

    /**
     * 获取信息
     */
    @SuppressLint("CheckResult")
    private void getPublicUsers() {
        // Each success overwrites usersResult, refills the header and rebuilds the pager.
        // finishRefresh is called on both success and failure so the refresh spinner always stops.
        String userID = getIntent().getStringExtra("userId");
        mDisposables.add(HttpClient.getInstance().service.getPublicUsers(userID)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(getPublicUsersResp -> {
                    usersResult = getPublicUsersResp.getResult();

                    initData(usersResult);//初始化控件的值
                    initViewPager();//关联viewPage和fragment
                    layout_refresh.finishRefresh();
                }, throwable -> {
                    throwable.printStackTrace();
                    layout_refresh.finishRefresh();
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        //缓存数据为空时，重新唤起程序
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 returns quietly if the first result was granted, or on Android 11+ if
        // all-files access is already granted; otherwise the settings dialog is shown.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                return;
            }
            mPermissionDialog.show();
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup reapplies AutoSize density: first the global conversion, then
        // conversion to a design size of 850, and the false flag bases it on height rather than
        // width.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        AutoSizeCompat.autoConvertDensity((super.getResources()), 850.0f, false);

        return super.getResources();
    }

}
