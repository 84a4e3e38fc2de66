/*
 * Shows one shared post with its author, pictures or video, tags, likers and a paged comment list,
 * and lets the viewer follow, like, collect, share, comment, reply and open a map route. initData
 * registers for EventBus and calls getDataInfo. getDataInfo reads the post ID from the intent in
 * initInfo, then fires the follow-state, detail and first-page comment requests; the detail
 * response fills the header and starts the likers request. Responses arrive on the main thread
 * through RxJava and update the views plus the shared fields listBean, resultBean, followStatus
 * and commentAllList, which later taps read and change. Comment rows stay matched by position
 * between the adapter and commentAllList, and load-more pages continue from the newestShareTime
 * cursor.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.base.BaseHelper;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetLikesShow;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetMainRatedShow;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.CommentListAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.ShareViewPagerAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.TagAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.entity.CanScrollBean;
import com.jalmelia.ljtq.ljweather.share.event.CommentDeleteEvent;
import com.jalmelia.ljtq.ljweather.share.utils.MapUtils;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.utils.PopShareImageUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.view.DeleteCommentPopWindow;
import com.jalmelia.ljtq.ljweather.share.view.FlowLayout;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
import com.jalmelia.ljtq.ljweather.share.view.SelectMapPopWindow;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;
import com.zhouyou.recyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.permissions.PermissionChecker;

/**
 * Setup starts in initData and click wiring lives in initListener; every network callback runs on
 * the main thread, so the fields below are only touched from that thread.
 */
public class NewestCommentActivity extends BaseActivity {

    private RelativeLayout layoutComment;
    private ProgressBar progressBar;
    private SmartRefreshLayout layout_refresh;
    private AppCompatImageView cancel;
    private XCRoundImageView headphoto;//头像
    private AppCompatTextView name;//姓名
    private AppCompatTextView time;//时间
    private AppCompatTextView follow;//关注
    private AppCompatTextView content;//文字描述
    private AppCompatTextView attribute;//属性描述
    private LinearLayout layout_circle;//圆点
    private ViewPager viewPager;//图片
    private AppCompatImageView deviceLocalIcon;
    private AppCompatTextView deviceLocal;//拍摄地点
    private AppCompatTextView deviceTime;//拍摄时间
    private AppCompatTextView deviceMaterial;//拍摄设备
    private ImageView[] imageViews;
    private FlowLayout pileimg;//点赞片
    private LinearLayout pileimgTv;//点赞片布局
    private AppCompatTextView giveheartNum;//点赞数
    private AppCompatImageView giveheartIcon;//点赞图标
    private AppCompatImageView share;//分享
    private AppCompatImageView collect;//收藏
    private XRecyclerView detailList;
    private AppCompatTextView write;//写评论
    private AppCompatTextView commentnum;//评论数
    private LinearLayout layout_pileimg;//含有点赞片的布局
    private RelativeLayout nodata;//无评论布局
    private JzvdStd videoPlayer;//视频
    private RelativeLayout comment_hasdata;
    private LinearLayout error_nodata;
    private TextView nodata_reload;
    private AppCompatTextView design;//设计师标签
    private AppCompatImageView designIcon;
    private RelativeLayout layout_nodata;
    private AppCompatTextView nodataTv;
    private AppCompatTextView gologinTv;

    /**
     * Sharing ID of the post as text, set by initInfo from the intent bean; the detail, first-page
     * comment and new-comment requests all use it, so initInfo must run before them.
     */
    private String psid;//动态ID
    /**
     * Author's user ID from the "userId" extra; compared with GlobalUser.userid to hide the follow
     * button, and sent to isConcerns.
     */
    private String useId;
    /**
     * Post bean passed by a list screen; null when the map path is taken. It is handed to the
     * share panel, and getListDetail overwrites its share time.
     */
    private RespTrendsList.ResultBean.ListBean getListBean;
    /**
     * Post bean passed when Constant.SWITCH_UI is "map_bottom"; once set, it keeps initInfo on the
     * map path on every refresh, whatever SWITCH_UI holds by then.
     */
    private RespTrendDetail.ResultBean getMapListBean;

    /**
     * Relation to the author as returned by isConcerns, 0 to 3. The follow click sends a follow
     * for 0 and 2 and an unfollow for 1 and 3, and addConcerns then swaps 0 with 1 and 2 with 3
     * locally.
     */
    private int followStatus;


    /**
     * URLs of every picList entry in order; pager pages, dots and the big-image transition names
     * all index into it.
     */
    private List<String> urlList;
    /**
     * Likers' avatars from the latest likers response, at most eight, with a missing avatar
     * replaced by a saved default image path.
     */
    private List<String> imgList;
    /**
     * Avatars currently drawn in pileimg; addLike adds or removes the viewer's own avatar here
     * alongside the view, so its size checks follow what is drawn.
     */
    private List<String> curImgList;


    private ShareViewPagerAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The page most recently returned by load-more.
     */
    private List<RespGetMainRatedShow.ResultBean.CommentBean> loadlist;//加载更多的数据
    /**
     * Every comment row shown, in adapter order: the first page, then appended load-more pages,
     * with new comments inserted at index 0. Click callbacks receive adapter positions and look
     * rows up here, so every insert or removal must be applied to both.
     */
    private List<RespGetMainRatedShow.ResultBean.CommentBean> commentAllList;//所有评论的总数据
    private List<RespGetMainRatedShow.ResultBean.CommentBean> commentBeanList;
    private CommentListAdapter commentListAdapter;

    private AppBarLayout layout_appbar;
    /**
     * Sort value (getSorce) of the last comment received; sent with getMainRatedLoad so the server
     * returns the page that follows it.
     */
    private long newestShareTime;//最新的分享时间
    /**
     * Whether the server reported another comment page; load-more only fetches while this is true.
     * A refresh sets it true until the first-page response replaces it.
     */
    private boolean ifNextPage=false;

    /**
     * First-page result, which carries the comment count. It stays null when the first page is
     * empty, until addRatedFirst creates one with a count of 1; onEvent reads it without a null
     * check.
     */
    private RespGetMainRatedShow.ResultBean resultBean;
    /**
     * Post detail from auditedTrendDetail; null until that succeeds. The like, collect, follow,
     * avatar, liker-list and map handlers read IDs, counts and location from it, and the like and
     * collect responses write their new state back.
     */
    private RespTrendDetail.ResultBean listBean;//最新的动态信息

    private SelectMapPopWindow selectMapPopWindow;
    private NewestSharePopWindow sharePopWindow;
    private DeleteCommentPopWindow deleteCommentPopWindow;


    /**
     * Result code that comes back with comment text; onActivityResult acts on this code and no
     * other.
     */
    public static final int RESULTCODE_COMSENT =10002;
    public static final int RESULTCODE_BIGIMG =10001;

    /**
     * Prompt that sends the user to system settings after the storage permission is refused; built
     * in initView.
     */
    private BasePopupView mPermissionDialog;
    /**
     * Spinner that blocks the screen during a post like request; built once in initDialog and
     * reused.
     */
    private BasePopupView mLoadingDialog;
    /**
     * Spinner for a comment or reply send; initCommentDialog rebuilds it for each send.
     */
    private BasePopupView mLoadingCommentDialog;
    /**
     * Text sizes in dip, used only when Global.AppBigText is on: 27 for names and body text, 23
     * for labels and counts.
     */
    private int BigTextB  =27;
    private int BigTextS  =23;
    private RecyclerView tagRecycler;
    private TagAdapter tagAdapter;
    /**
     * Intent extras forwarded unchanged to the share panel through setMatchUrl.
     */
    private String matchId;
    private String groupId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_comment_new;
    }

    @Override
    public Resources getResources() {
        // Every resource lookup first applies AndroidAutoSize's density conversion, with 850 as
        // the design size and false selecting the height-based mode, so dimensions read through
        // these resources use the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        AutoSizeCompat.autoConvertDensity(super.getResources(), 850, false);
        return super.getResources();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before any request so CanScrollBean and CommentDeleteEvent events reach this
        // screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initView must run first, because getDataInfo and every handler use the views it finds.
        initView();
        initDialog();
        matchId = getIntent().getStringExtra("matchId");
        groupId = getIntent().getStringExtra("groupId");
        // Type 0 marks a first load: the spinner shows and the content stays hidden until the
        // detail arrives.
        getDataInfo(0);
    }

    /**
     * Loads or reloads the whole screen. Type 0 hides the content behind the spinner; type 1, used
     * by pull-to-refresh, leaves the old content visible while new data arrives. Offline, share
     * and collect are hidden and the error panel with its reload link appears. When logged out, a
     * login prompt replaces the data and no request is made.
     */
    @SuppressLint("HandlerLeak")
    private void getDataInfo(int type) {
        if (NetworkUtils.isNetWorkAvailable(this)) {
            error_nodata.setVisibility(View.GONE);
            if (Global.isLogin==false){
                layout_nodata.setVisibility(View.VISIBLE);
                nodataTv.setVisibility(View.GONE);
                gologinTv.setVisibility(View.VISIBLE);
                gologinTv.setOnClickListener(v -> {
                    startActivity(new Intent(NewestCommentActivity.this,LoginActivity.class));
                });
            }else {
                if (type == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    comment_hasdata.setVisibility(View.GONE);
                }
                // initInfo resets commentAllList and sets psid and useId, so it must come before
                // initCommentList builds a fresh adapter and before the requests that read those
                // IDs.
                initInfo();
                initCommentList();
                isConcerns();
                auditedTrendDetail(psid);
                getMainRatedShow();
                // Installs the callback that remaps the shared element when the big-image screen
                // returns; see mCallback.
                setExitSharedElementCallback(mCallback);
            }

        } else {
            collect.setVisibility(View.INVISIBLE);
            share.setVisibility(View.INVISIBLE);
            comment_hasdata.setVisibility(View.GONE);
            error_nodata.setVisibility(View.VISIBLE);
            ShowToast.showTextShortToast(this, getString(R.string.error_network));
        }
    }

    /**
     * Wires every click, refresh and load-more handler. Most taps are debounced through
     * QuickClickUtils: 1000 ms for navigation and 500 ms for like and collect.
     */
    @Override
    public void initListener() {
        cancel.setOnClickListener(v -> finish());

        share.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            if (!NetworkUtils.isNetWorkAvailable(this)) {
                ShowToast.showTextShortToast(this, this.getString(R.string.error_network));
                return;
            }

            // On Android 11 and later the share panel needs all-files access; below that it needs
            // storage read and write permission. Either request uses code 1, which
            // onRequestPermissionsResult handles. A grant does not open the panel; the next tap
            // does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 先判断有没有权限
                if (Environment.isExternalStorageManager()) {
                    sharePopWindow = new NewestSharePopWindow(NewestCommentActivity.this, getListBean, 0);
                    sharePopWindow.setMatchUrl(matchId, groupId);
                    sharePopWindow.showAtLocation(layoutComment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    PermissionChecker.requestPermissions(this,
                            new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE},
                            1);
                }
            } else {
                //检查权限是否被授权
                if (PermissionChecker.checkSelfPermission(NewestCommentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    sharePopWindow = new NewestSharePopWindow(NewestCommentActivity.this, getListBean, 0);
                    sharePopWindow.setMatchUrl(matchId, groupId);
                    sharePopWindow.showAtLocation(layoutComment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    PermissionChecker.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
            }

        });

        headphoto.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            // Opens the author's home page using the user ID from the loaded detail.
            Intent intent = new Intent(this, NewestUserHomeActivity.class);
            intent.putExtra("userId", String.valueOf(listBean.getUserID()));
            startActivity(intent);
        });

        giveheartIcon.setOnClickListener(v -> {
            if (!NetworkUtils.isNetWorkAvailable(this)) {
                ShowToast.showTextShortToast(this, this.getString(R.string.error_network));
                return;
            }
            if (QuickClickUtils.isFastDoubleClick(500)) {
                return;
            }
            // Flips the like state: a current 0 sends 1 (like), and any other value sends 0
            // (unlike).
            int isSupport;
            if (listBean.getIsSupport() == 0) {
                isSupport = 1;
            } else {
                isSupport = 0;
            }
            addLike(String.valueOf(listBean.getSharingID()), isSupport);
        });

        collect.setOnClickListener(v -> {
            if (!NetworkUtils.isNetWorkAvailable(this)) {
                ShowToast.showTextShortToast(this, this.getString(R.string.error_network));
                return;
            }
            if (QuickClickUtils.isFastDoubleClick(500)) {
                return;
            }
            // Collecting needs the detail to be loaded; before that, the tap only shows the
            // refresh toast.
            if (listBean == null) {
                ShowToast.showTextShortToast(this, this.getString(R.string.error_network_refrash));
                return;
            }
            int isCollection;
            if (listBean.getIsCollection() == 0) {
                isCollection = 1;
            } else {
                isCollection = 0;
            }
            addCollection(String.valueOf(listBean.getSharingID()), isCollection);
        });

        write.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            // The SWITCH_UI value tells onActivityResult that the returned text is a top-level
            // comment; the dialog is started with request code 0.
            Constant.SWITCH_UI = "comment_ui";
            Intent intent = new Intent(this, CommentDialogActivity.class);
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        });

        layout_pileimg.setOnClickListener(v -> {
            // Opens the list of likers for this post, passing its sharing ID under
            // "heart_shareId".
            Constant.SWITCH_UI = "userhome";
            Intent intent = new Intent(this, CommonListActivity.class);
            intent.putExtra("heart_shareId", listBean.getSharingID());
            intent.putExtra("switch_ui", "heart");
            startActivity(intent);

        });

        layout_refresh.setOnRefreshListener(refreshLayout -> {
            // Set before the reload so load-more is allowed; the first-page response then replaces
            // it with the server's value.
            ifNextPage = true;
            //刷新
            Handler handler = new Handler();
            // After 500 ms, stops every player and clears saved playback progress so the reloaded
            // video starts from the beginning, then reloads with type 1.
            handler.postDelayed(() -> {
                JzvdStd.releaseAllVideos();
                JZUtils.clearSavedProgress(NewestCommentActivity.this, null);
                getDataInfo(1);
            }, 500);
        });

        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            //加载
            if (ifNextPage) {
                new Handler().postDelayed(() -> {
                    if (commentAllList.size() > 0) {
                        getMainRatedLoad();
                    }
                }, 500);
            } else {
                new Handler().postDelayed(() -> layout_refresh.finishLoadMore(), 500);
            }
        });

        follow.setOnClickListener(v -> {
            // Maps the relation to the request flag. For example, status 2 sends 1 (follow), and
            // addConcerns then moves the status to 3.
            int concernFlag = 0;
            if (followStatus == 0) {
                concernFlag = 1;
            } else if (followStatus == 1) {
                concernFlag = 0;
            } else if (followStatus == 2) {
                concernFlag = 1;
            } else if (followStatus == 3) {
                concernFlag = 0;
            }
            addConcerns(String.valueOf(listBean.getUserID()), concernFlag);
        });

        // The location icon and the location text open the same map chooser.
        deviceLocalIcon.setOnClickListener(v -> {
            selectMapPopWindow = new SelectMapPopWindow(NewestCommentActivity.this, selectMapPopWindowClick);
            selectMapPopWindow.showAtLocation(layoutComment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });

        deviceLocal.setOnClickListener(v -> {
            selectMapPopWindow = new SelectMapPopWindow(NewestCommentActivity.this, selectMapPopWindowClick);
            selectMapPopWindow.showAtLocation(layoutComment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });
        // Retries with the spinner, as on first load.
        nodata_reload.setOnClickListener(v -> getDataInfo(0));
    }

    //地图
    private final View.OnClickListener selectMapPopWindowClick = new View.OnClickListener() {

        // Dismisses the chooser, then builds a driving-route intent to the post's latitude,
        // longitude and shooting location for the chosen map app. If that app is not installed, it
        // shows a toast instead.
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            selectMapPopWindow.dismiss();
            switch (v.getId()) {
                case R.id.baidu_popw:
                    if (MapUtils.isBaiduMapInstalled(NewestCommentActivity.this)) {
                        Intent intent = null;
                        try {
                            // Intent.getIntent parses an intent: URI whose fragment names the
                            // scheme and target package; a malformed string lands in the
                            // URISyntaxException branch, which toasts its message.
                            intent = Intent.getIntent("intent://map/direction?" +
                                    "destination=latlng:" + listBean.getLatitude() + "," + listBean.getLongitude() + "|name:" + listBean.getShootingLocation() +        //终点
                                    "&mode=driving&" +          //导航路线方式
                                    "&src=appname" +
                                    "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                            startActivity(intent);

                        } catch (URISyntaxException e) {
                            ShowToast.showTextShortToast(NewestCommentActivity.this, e.getMessage());
                        }
                    } else {
                        ShowToast.showTextShortToast(NewestCommentActivity.this, "您尚未安装百度地图");
                    }
                    break;
                case R.id.gaode_popw:
                    if (MapUtils.isGdMapInstalled(NewestCommentActivity.this)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("amapuri://route/plan/?dlat=" + listBean.getLatitude() + "&dlon=" + listBean.getLongitude() + "&dname=" + listBean.getShootingLocation() + "&dev=0&t=0"));
                        startActivity(intent);
                    } else {
                        ShowToast.showTextShortToast(NewestCommentActivity.this, "您尚未安装高德地图");
                    }
                    break;
                case R.id.tencent_popw:
                    if (!MapUtils.isTencentMapInstalled(NewestCommentActivity.this)) {
                        ShowToast.showTextShortToast(NewestCommentActivity.this, "您尚未安装腾讯地图");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + listBean.getShootingLocation() + "&tocoord=" + listBean.getLatitude() + "," + listBean.getLongitude()));
                    // Only this branch checks that some activity can handle the URI before
                    // starting it.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Prepares the comment list view and reads the post from the intent. The inner list neither
     * scrolls nor pages by itself, because the outer SmartRefreshLayout handles pull-to-refresh
     * and load-more.
     */
    private void initInfo() {
        detailList.setNestedScrollingEnabled(false);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        detailList.setLayoutManager(mLinearLayoutManager);
        detailList.setNestedScrollingEnabled(false);
        detailList.setPullRefreshEnabled(false);
        detailList.setLoadingMoreEnabled(false);

        useId = getIntent().getStringExtra("userId");
        // The follow button is hidden on the viewer's own post.
        if (GlobalUser.userid.equals(useId)) {
            follow.setVisibility(View.GONE);
        } else {
            follow.setVisibility(View.VISIBLE);
        }
        // The "newest_list" extra holds a different bean type depending on the opening screen;
        // once getMapListBean is set, the map path is taken again on refresh.
        if (Constant.SWITCH_UI.equals("map_bottom") || getMapListBean != null) {
            getMapListBean = (RespTrendDetail.ResultBean) getIntent().getSerializableExtra("newest_list");
            if (getMapListBean != null) {
                psid = String.valueOf(getMapListBean.getSharingID());
            }
        } else{

            getListBean = (RespTrendsList.ResultBean.ListBean) getIntent().getSerializableExtra("newest_list");
            if (getListBean != null) {
                psid = String.valueOf(getListBean.getSharingID());
            }

        }

        // A fresh list for every load, matching the new adapter built by initCommentList.
        commentAllList = new ArrayList<>();
    }

    /**
     * Fetches the viewer's relation to useId and shows one of four labels; statuses 0 and 2 get
     * the follow-style background, and 1 and 3 get the cancel-style one.
     */
    @SuppressLint("CheckResult")
    private void isConcerns() {
        HttpClient.getInstance().service.isConcerns(useId).subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(common -> {
            followStatus = common.getResult().getStatus();
            if (common.getResult().getStatus() == 0) {
                follow.setText(getString(R.string.userhome_follow));
                follow.setBackgroundResource(R.drawable.follow_select_bg);
            } else if (common.getResult().getStatus() == 1) {
                follow.setText(getString(R.string.share_search_user_followed));
                follow.setBackgroundResource(R.drawable.follow_cancel_bg);
            } else if (common.getResult().getStatus() == 2) {
                follow.setText(getString(R.string.share_search_user_follow_goback));
                follow.setBackgroundResource(R.drawable.follow_select_bg);
            } else if (common.getResult().getStatus() == 3) {
                follow.setText(getString(R.string.share_search_user_follow_each));
                follow.setBackgroundResource(R.drawable.follow_cancel_bg);
            }
            if (Global.AppBigText) {
                follow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Loads the post detail. Success reveals the content. A post marked verify 1 is toasted and
     * closed; any other post fills the header through getListDetail and requests the likers.
     */
    @SuppressLint("CheckResult")
    private void auditedTrendDetail(String sharingId) {
        HttpClient.getInstance().service.auditedTrendDetail(sharingId).subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(getDetailBean -> {
            progressBar.setVisibility(View.GONE);
            collect.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
            comment_hasdata.setVisibility(View.VISIBLE);
            listBean = getDetailBean.getResult();
            if (listBean.getVerify() == 1) {
                ShowToast.showTextShortToast(NewestCommentActivity.this, "此动态已被作者删除");
                finish();
            } else {
                getListDetail(listBean);
                getLikesShow(listBean.getSharingID());
            }
            // Tags are converted into the TagAdapter's bean type; with no tags, the tag list keeps
            // its current visibility.
            if(getDetailBean.getResult().getTagList()!=null&&getDetailBean.getResult().getTagList().size()!=0) {
                List<TagsShowEntity.Result.ListBean> tempList = new ArrayList<>();
                for (RespTrendDetail.ResultBean.TagBean tagBean : getDetailBean.getResult().getTagList()) {
                    tempList.add(new TagsShowEntity.Result.ListBean(tagBean.getName(),tagBean.getTagID()));
                }
                tagAdapter.setListAll(tempList);
                tagRecycler.setVisibility(View.VISIBLE);
            }
        }, error -> {
            error.printStackTrace();
            progressBar.setVisibility(View.GONE);
            // A failed refresh leaves earlier content in place; the error panel appears only when
            // no detail was ever loaded.
            if (listBean == null) {
                error_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getLikesShow(long sharingId) {

        HttpClient.getInstance().service.getLikesShow(10, sharingId).subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(getLikesShow -> {
            // The likers response goes straight to initPileImg; failures are only logged.
            initPileImg(getLikesShow);
        }, Throwable::printStackTrace);
    }

    /**
     * Loads the first comment page for psid. An empty page shows the no-comment view and turns
     * load-more off. Otherwise the page is appended to commentAllList and handed to the adapter,
     * and the cursor and next-page flag are taken from it.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void getMainRatedShow() {
        HttpClient.getInstance().service.getMainRatedShow(10, Long.parseLong(psid)).subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mainRatedShow -> {

                    layout_refresh.finishRefresh();
                    if (mainRatedShow.getResult().getComment().size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                        detailList.setLoadingMoreEnabled(false);
                        layout_refresh.setEnableLoadMore(false);
                    } else {
                        nodata.setVisibility(View.GONE);

                        resultBean = mainRatedShow.getResult();
                        commentBeanList = mainRatedShow.getResult().getComment();
                        commentAllList.addAll(commentBeanList);
                        ifNextPage = mainRatedShow.getResult().isNextPage();
                        // commentAllList was just reset by initInfo, so its last index is this
                        // page's last index; for example, 10 comments give index 9, whose sort
                        // value becomes the cursor.
                        newestShareTime = mainRatedShow.getResult().getComment().get(commentAllList.size() - 1).getSorce();
                        commentListAdapter.setData(commentAllList);

                        // The count label reads, for example, "(12)", and is hidden when the count
                        // is 0.
                        if (resultBean.getCommentCount() == 0) {
                            commentnum.setVisibility(View.GONE);
                        } else {
                            commentnum.setVisibility(View.VISIBLE);
                            commentnum.setText("(" + resultBean.getCommentCount() + ")");
                        }
                        if (Global.AppBigText) {
                            commentnum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
                        }
                        //设置底部评论动画
                        BaseHelper.setLinearLayoutManagerVertical(this, detailList, commentListAdapter);
                    }
                }, error -> {
                    error.printStackTrace();
                    if (layout_refresh != null) {
                        layout_refresh.finishRefresh();
                    }
                });
    }

    /**
     * Fetches the page after newestShareTime and appends it to the adapter and to commentAllList
     * in the same order, so positions keep matching; the cursor moves to the new last comment. The
     * footer is closed on both success and failure.
     */
    @SuppressLint("CheckResult")
    private void getMainRatedLoad() {
        HttpClient.getInstance().service.getMainRatedLoad(10, newestShareTime, listBean.getSharingID())
                .subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(mainRatedShow -> {
            loadlist = mainRatedShow.getResult().getComment();
            newestShareTime = mainRatedShow.getResult().getComment().get(loadlist.size() - 1).getSorce();
            ifNextPage = mainRatedShow.getResult().isNextPage();
            commentListAdapter.addItemsToLast(loadlist);
            commentAllList.addAll(loadlist);
            layout_refresh.finishLoadMore();
        }, error -> {
            error.printStackTrace();
            layout_refresh.finishLoadMore();
        });
    }

    //套数据
    @SuppressLint("SetTextI18n")
    private void getListDetail(RespTrendDetail.ResultBean detailBean) {

        // Fills the header from the detail response; only auditedTrendDetail calls it. The lijing
        // placeholder shows until Glide loads the avatar.
        Glide.with(NewestCommentActivity.this).load(detailBean.getHeadPortrait()).placeholder(R.mipmap.lijing).into(headphoto);//头像

        // Each picList entry sets which view is visible, the video player for type 1 and the pager
        // otherwise, so with mixed entries the last entry decides.
        for (RespTrendDetail.ResultBean.PicListBean bean : detailBean.getPicList()) {
            if (bean.getType() == 1) {//视频
                viewPager.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                //调用定义屏幕宽度高度的方法
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int maxh = dm.heightPixels;//手机屏幕的高
                // Height over width of the first entry, both sent as strings. Example: 1920 high
                // by 1080 wide on a 1080 px wide, 2340 px tall screen gives 1920, capped to
                // 2340*2/3 = 1560.
                float videoWH = Float.parseFloat(detailBean.getPicList().get(0).getHeight()) / Float.parseFloat(detailBean.getPicList().get(0).getWidth());
                int width = DisplayUtils.getScreenWeight(this);//屏幕的宽度
                int height = (int) (width * videoWH);
                int finalHeight;
                if (height <= maxh * 2 / 3) {
                    finalHeight = height;
                } else {
                    finalHeight = maxh * 2 / 3;
                }
                videoPlayer.setLayoutParams(new LinearLayout.LayoutParams(width, finalHeight));

                // Leaves SWITCH_UI at "comment_ui", the value onActivityResult treats as a
                // top-level comment.
                Constant.SWITCH_UI = "comment_ui";
                videoPlayer.setUp(bean.getUrl(), "", Jzvd.SCREEN_NORMAL);
                // Glide's frame option takes microseconds, so the poster is the frame at one
                // second; the load gives up after 30000 ms.
                RequestOptions options = new RequestOptions().frame(1000000).centerCrop();//缩略图的设置
                Glide.with(this).load(bean.getUrl()).apply(options).placeholder(R.drawable.placeholder_background1).timeout(30000).into(videoPlayer.posterImageView);
                // Playback starts as soon as the detail is shown; onPause releases it and onResume
                // starts it again.
                videoPlayer.startVideo();

            } else {//图片
                viewPager.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
            }
        }
        name.setText(detailBean.getUserName());//用户名

        // Audit time is preferred; when getTimeAgo returns its unknown-time text, the share time
        // is used instead. The chosen time is also written into getListBean, so the share panel
        // built from it carries the same time.
        String TimeAgo = TimeUtil.getTimeAgo(detailBean.getAuditTime());
        if (TimeAgo.equals("未知时间")) {
            time.setText(TimeUtil.getTimeAgo(detailBean.getShareTime()));
            if (getListBean != null) {
                getListBean.setShareTime(detailBean.getShareTime());
            }
        } else {
            time.setText(TimeAgo);
            if (getListBean != null) {
                getListBean.setShareTime(detailBean.getAuditTime());
            }
        }
        List<RespTrendDetail.ResultBean.PicListBean> list = detailBean.getPicList();
        urlList = new ArrayList<>();
        List<String> hList = new ArrayList<>();//高
        List<String> wList = new ArrayList<>();//宽
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i).getUrl();
            urlList.add(url);
            hList.add(list.get(i).getHeight());
            wList.add(list.get(i).getWidth());
        }

        // A single picture needs no dots.
        if (urlList.size() == 1) {
            layout_circle.setVisibility(View.GONE);
        }
        createViewpager(viewPager, layout_circle, urlList, hList, wList);

        //文字描述
        String content = detailBean.getContent();
        if (content == null || content.isEmpty()) {
            this.content.setVisibility(View.GONE);
        } else {
            this.content.setText(content);
        }
        String s = detailBean.getAttribute();
        if (s == null || s.isEmpty()) {
            attribute.setVisibility(View.GONE);
        } else {
            attribute.setText(s);
        }
        String shootingLocation = detailBean.getShootingLocation();//地点
        if (shootingLocation != null && !shootingLocation.isEmpty()) {
            // Strips a literal "null" and then empty brackets; for example, "Hangzhou(null)"
            // becomes "Hangzhou()" and then "Hangzhou".
            deviceLocal.setText(shootingLocation.replace("null", "").replace("()", ""));
        } else {
            deviceLocal.setText("- -");
        }
        String shootingTime = TimeUtil.longToTime(detailBean.getShootingTime());//时间
        deviceTime.setText(shootingTime);
        // No camera data is read, so this field always shows the placeholder.
        deviceMaterial.setText("- -");//相机
        // The like and collect icons follow the server's 0 or nonzero flags; the like and collect
        // handlers later flip these same flags.
        if (detailBean.getIsSupport() == 0) {
            giveheartIcon.setImageResource(R.mipmap.newest_giveheart_icon);
        } else {
            giveheartIcon.setImageResource(R.mipmap.newest_giveheart_select_icon);
        }
        if (detailBean.getIsCollection() == 0) {
            collect.setImageResource(R.mipmap.newest_collect_icon);
        } else {
            collect.setImageResource(R.mipmap.newest_collect_select_icon);
        }
        giveheartNum.setText(NumUtils.formatBigNum(detailBean.getSupport()));

        //设计师标签
        if (detailBean.getContractUser() == 0) {
            // The designer label and icon show for any nonzero contract-user value.
            design.setVisibility(View.GONE);
            designIcon.setVisibility(View.GONE);
        } else {
            design.setVisibility(View.VISIBLE);
            designIcon.setVisibility(View.VISIBLE);
        }

        // Large-text mode overrides the sizes from the layout for every header text set above.
        if (Global.AppBigText) {
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextB);
            time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            this.content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextB);
            attribute.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextB);
            deviceLocal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            deviceTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            deviceMaterial.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            giveheartNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
        }
    }

    //列表传入的动态中的视频
    private void getVideoView() {
        // Applies the same video sizing and startup as getListDetail, but reads from the list bean
        // passed in the intent rather than the detail response, so getListBean must be non-null.
        for (RespTrendsList.ResultBean.ListBean.PicListBean bean : getListBean.getPicList()) {
            if (bean.getType() == 1) {//视频
                viewPager.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int maxh = dm.heightPixels;//手机屏幕的高
                float videoWH = Float.parseFloat(getListBean.getPicList().get(0).getHeight()) / Float.parseFloat(getListBean.getPicList().get(0).getWidth());
                int width = DisplayUtils.getScreenWeight(this);//屏幕的宽度
                int height = (int) (width * videoWH);
                int finalHeight;
                if (height <= maxh * 2 / 3) {
                    finalHeight = height;
                } else {
                    finalHeight = maxh * 2 / 3;
                }
                videoPlayer.setLayoutParams(new LinearLayout.LayoutParams(width, finalHeight));

                Constant.SWITCH_UI = "comment_ui";
                videoPlayer.setUp(bean.getUrl(), "", Jzvd.SCREEN_NORMAL);
                RequestOptions options = new RequestOptions().frame(1000000).centerCrop();//缩略图的设置
                Glide.with(this).load(bean.getUrl()).apply(options).placeholder(R.drawable.placeholder_background1).timeout(30000).into(videoPlayer.posterImageView);
                videoPlayer.startVideo();

            } else {//图片
                viewPager.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sizes the pager to the screen width times the first picture's height-to-width ratio, with no
     * cap; for example, 800 high by 1200 wide on a 1080 px screen gives 720 px. It then builds the
     * adapter and dots, attaches them, and listens for page changes.
     */
    private void createViewpager(ViewPager viewPager, LinearLayout layout_circle, List<String> urlList, List<String> hList, List<String> wList) {
        float videoWH = Float.parseFloat(listBean.getPicList().get(0).getHeight()) / Float.parseFloat(listBean.getPicList().get(0).getWidth());
        int width = DisplayUtils.getScreenWeight(this);//屏幕的宽度
        int height = (int) (width * videoWH);
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        initPageAdapter(urlList, hList, wList);
        initCirclePoint(urlList, layout_circle);

        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one in memory.
        viewPager.setOffscreenPageLimit(1);//缓存页
        //设置viewpager滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            //代表页面正在滑动的过程，这个方法里的参数有三个，第一个position代表当前滑的第几页面，
            // 第二个代表当前页面滑动的百分比，第三个positionOffsetPixels代表当前页面
            // 向左或者相右滑动的像素，这里需要注意滑动的像素是可以滑动到整个手机屏幕的像素值
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            //代表页面选择发生变化的情况
            @Override
            public void onPageSelected(int position) {
                //有完整的形式表明这个方法只有在page item的选择发生变化的时候才会被调用
                viewPager.requestLayout();
                // Marks the dot at position as checked and every other dot as unchecked;
                // imageViews holds one dot per page, as built by initCirclePoint.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[position].setBackgroundResource(R.drawable.checked);
                    if (position != i) {
                        imageViews[i].setBackgroundResource(R.drawable.unchecked);
                    }
                }
            }
            //表示页面滑动状态发生变化，这个方法里只有一个参数state，当有手指滑动时，并且还没有松开时，state值是1，
            // 而这就直接结束滑动后state值会被置为2，而直到整个行为都结束后state值会被置为0
            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
    }

    /**
     * Tapping a picture opens the big-image viewer at that index with a shared-element transition
     * named by its URL, and mCallback maps the same name back on return. Constant.urls is set to
     * the URL list before the viewer starts.
     */
    private void initPageAdapter(List<String> urlList, List<String> hList, List<String> wList) {
        adapter = new ShareViewPagerAdapter(this, urlList, -1, v -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            Constant.SWITCH_UI = "comment_ui";
            // Each page view carries its index under the photo_view tag key.
            int index = (int) v.getTag(R.id.photo_view);
            Constant.urls = urlList;
            Intent intent = new Intent(this, BigImageActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("comment_picList", (Serializable) listBean.getPicList());
            ActivityCompat.startActivityForResult(this, intent, 0, ActivityOptionsCompat.makeSceneTransitionAnimation(this, v, urlList.get(index)).toBundle());
        }, hList, wList);
    }

    /**
     * Rebuilds one dot per URL: 15 by 15 px, a 20 px left margin on all but the first, with the
     * first one checked. Three pictures span 15+20+15+20+15 = 85 px.
     */
    private void initCirclePoint(List<String> urlList, LinearLayout layout_circle) {

        // Old dots are removed first, so a refresh leaves exactly one dot per picture.
        layout_circle.removeAllViews();
        // 将点点加入到ViewGroup中
        // 将小圆点的数量定义为图片数量
        imageViews = new ImageView[urlList.size()];
        // 循环加入底部圆点
        for (int i = 0; i < urlList.size(); i++) {
            // 定义一个ImageView
            ImageView imageView = new ImageView(this);
            // 设置ImageView宽高
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(15, 15);
            imageView.setLayoutParams(param);
            imageViews[i] = imageView;
            // 设置小圆点左右之间的间隔
            if (i != 0) {
                param.leftMargin = 20;
            }
            // 新进来页面小圆点默认第一个选中
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.checked);
            } else {
                imageView.setBackgroundResource(R.drawable.unchecked);
            }
            // LinearLayout为外部的线性布局，也就是最外部的布局
            layout_circle.addView(imageViews[i]);
        }

    }

    /**
     * Shows the liker avatars, or hides the pile when there are none. The loop breaks after adding
     * index 7, so at most eight avatars are kept however many arrive.
     */
    @SuppressLint("ResourceType")
    private void initPileImg(RespGetLikesShow getLikesShow) {
        if (getLikesShow.getResult().getList() != null && getLikesShow.getResult().getList().size() > 0) {
            pileimgTv.setVisibility(View.VISIBLE);
            imgList = new ArrayList<>();
            imgList.clear();
            for (int i = 0; i < getLikesShow.getResult().getList().size(); i++) {
                String img = getLikesShow.getResult().getList().get(i).getHeadPortrait();

                // A missing avatar is replaced by the default lijing image, saved to a file
                // through PopShareImageUtils; the returned path is used as its URL.
                if (img == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.lijing);
                    try {
                        img = PopShareImageUtils.saveBitmapBackPath(bitmap, GlobalUser.userid, this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                imgList.add(img);
                if (i > 6) {
                    break;
                }
            }
            // curImgList is a separate list, so addLike can change it without touching imgList.
            curImgList = new ArrayList<>();
            curImgList.clear();
            curImgList.addAll(imgList);
            pileimg.setUrls(curImgList);
        } else {
            pileimgTv.setVisibility(View.GONE);
        }
    }

    //获取所有的数据源
    private void initCommentList() {
        // Builds a new adapter with three callbacks. Reply opens the comment dialog in reply mode
        // with the row's name and position, delete asks for confirmation and then calls delRated,
        // and like toggles that row's like through addCommentLike. Positions are adapter positions
        // and index commentAllList.
        commentListAdapter = new CommentListAdapter(this, (position, userName) -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            // Tells onActivityResult that the returned text is a reply.
            Constant.SWITCH_UI="commentreply_ui";
            Intent intent=new Intent(NewestCommentActivity.this, CommentDialogActivity.class);
            intent.putExtra("commentreply_name",userName);
            intent.putExtra("commentreply_position",position);
            startActivityForResult(intent,0);
            overridePendingTransition(R.anim.bottom_in,R.anim.bottom_silent);
        }, position -> {
            deleteCommentPopWindow = new DeleteCommentPopWindow(NewestCommentActivity.this, v -> {
                deleteCommentPopWindow.dismiss();
                if (v.getId() == R.id.delcomment_popw) {
                    delRated(position, String.valueOf(commentAllList.get(position).getCommentID()));
                }
            });
            deleteCommentPopWindow.showAtLocation(layoutComment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        },(position, like_icon, like_num)->{
            int isSupportTwo;
            if (commentAllList.get(position).isIsSupport() == 0) {
                isSupportTwo = 1;
            } else {
                isSupportTwo = 0;
            }
            // The tapped row's own ID is sent (a row added here holds the server's ID too).
            String setCommentId = String.valueOf(commentAllList.get(position).getCommentID());
            addCommentLike(like_icon, like_num, position, setCommentId, isSupportTwo);
        });
    }

    @SuppressLint("CheckResult")
    private void delRated(int position, String id) {
        // Removes the row only after the server confirms the deletion; a failure is only logged,
        // and the row stays.
        HttpClient.getInstance().service.delRated(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(common -> {
                    commentListAdapter.deleteData(position);
                    // The adapter and commentAllList are indexed by the same position, so both
                    // removals must happen together. onEvent then lowers this screen's visible
                    // count; it is called directly, as a posted event would reach every open copy.
                    commentAllList.remove(position);
                    onEvent(new CommentDeleteEvent());
                }, e -> e.printStackTrace());
    }

    private void initDialog() {
        // The like spinner is built once here with the loading text and reused for every like.
        String notify = getResources().getString(R.string.loading);
        mLoadingDialog = ShowLoadingDialog.getLoading(this, notify);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the share SDK first, so share callbacks complete whatever the
        // result code.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only comment text is handled; other codes, including RESULTCODE_BIGIMG, do nothing here.
        switch (resultCode) {
            case RESULTCODE_COMSENT:
                // The spinner is shown before sending and is dismissed in both outcomes of the
                // request.
                initCommentDialog();
                // SWITCH_UI, set when the dialog was opened, chooses between a top-level comment
                // and a reply; a missing position makes row 0 the reply target.
                if (Constant.SWITCH_UI.equals("comment_ui")) {
                    addRatedFirst(data.getStringExtra("first_content"));
                } else {
                    addRatedSecond(data.getStringExtra("second_content"), data.getIntExtra("second_position", 0));
                }
                break;
        }
    }

    private void initCommentDialog(){
        mLoadingCommentDialog=ShowLoadingDialog.getLoading(this,"");
        mLoadingCommentDialog.show();
    }

    /**
     * Posts a top-level comment for psid. On success it builds the row locally instead of
     * reloading, and inserts it at position 0 in both the adapter and commentAllList.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void addRatedFirst(String content) {
        HttpClient.getInstance().service.addRatedFirst(psid, content, GlobalUser.username).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(common -> {
                    mLoadingCommentDialog.dismiss();
                    // The server's new ID becomes the local row's comment ID, so the row can be
                    // deleted or liked without reloading.
                    RespGetMainRatedShow.ResultBean.CommentBean commentBean = new RespGetMainRatedShow.ResultBean.CommentBean();
                    commentBean.setUserID(Long.parseLong(GlobalUser.userid));
                    commentBean.setUserName(GlobalUser.username);
                    commentBean.setContent(content);
                    commentBean.setHeadPortrait(GlobalUser.img);
                    commentBean.setIsSupport(0);
                    commentBean.setCommentID(common.getResult().getId());
                    commentBean.setCreateTime(System.currentTimeMillis());
                    // Guards the case where no adapter has been built yet.
                    if (commentListAdapter == null) {
                        initCommentList();
                    }
                    commentListAdapter.addData(0, commentBean);
                    commentAllList.add(0, commentBean);

                    BaseHelper.setLinearLayoutManagerVertical(this, detailList, commentListAdapter);
                    // Turns off row animations so the insertion appears at once.
                    closeDefaultAnimator();
                    nodata.setVisibility(View.GONE);
                    detailList.setVisibility(View.VISIBLE);
                    commentnum.setVisibility(View.VISIBLE);
                    // The count goes up by one, for example from (4) to (5). With a count above
                    // zero, the app bar becomes draggable and the list may scroll nested. When no
                    // first page was ever loaded, a new result bean starts the count at 1.
                    if (resultBean != null) {
                        commentnum.setText("(" + (resultBean.getCommentCount() + 1) + ")");
                        resultBean.setCommentCount(resultBean.getCommentCount() + 1);
                        if (resultBean.getCommentCount() != 0) {
                            setAppBarLayout(true);
                            detailList.setNestedScrollingEnabled(true);
                            layout_refresh.setNoMoreData(true);
                        }
                    } else {
                        commentnum.setText("(1)");
                        resultBean = new RespGetMainRatedShow.ResultBean();
                        resultBean.setCommentCount(1);
                    }
                    ShowToast.showTextShortToast(NewestCommentActivity.this, getString(R.string.toast_comment));
                    if (Global.AppBigText) {
                        commentnum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
                    }
                }, error -> {
                    mLoadingCommentDialog.dismiss();
                    error.printStackTrace();
                });
    }

    /**
     * Sends a reply to the comment at position in commentAllList. The request carries the post ID,
     * the reply text, the viewer's name and ID, and the target comment's author name and ID. On
     * success, a child row with the viewer's name and text goes to the adapter and the list is
     * redrawn.
     */
    @SuppressLint("CheckResult")
    private void addRatedSecond(String content,int position) {
        RespGetMainRatedShow.ResultBean.CommentBean commentBean = commentAllList.get(position);
        String psidTwo = String.valueOf(commentBean.getPsid());
        String userIdTwo = String.valueOf(commentBean.getUserID());
        String userNameTwo = commentBean.getUserName();
        String commentIdTwo = String.valueOf(commentBean.getCommentID());
        HttpClient.getInstance().service.addRatedSecond(psid, content, GlobalUser.username, GlobalUser.userid, userNameTwo, commentIdTwo).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(common -> {
                    mLoadingCommentDialog.dismiss();
                    RespGetMainRatedShow.ResultBean.CommentBean.ChildrenBean childrenBean = new RespGetMainRatedShow.ResultBean.CommentBean.ChildrenBean();
                    childrenBean.setUserName(GlobalUser.username);
                    childrenBean.setContent(content);
                    if (commentListAdapter == null) {
                        initCommentList();
                    }
                    commentListAdapter.addSecondData(0, childrenBean);
                    commentListAdapter.notifyDataSetChanged();
                    ShowToast.showTextShortToast(NewestCommentActivity.this, getString(R.string.toast_comment));
                }, error -> {
                    mLoadingCommentDialog.dismiss();
                    error.printStackTrace();
                });
    }

    //关注
    @SuppressLint("CheckResult")
    private void addConcerns(String useId, int concernFlag) {
        // Sends the follow flag, then moves followStatus locally without reloading: 0 to 1, 1 to
        // 0, 2 to 3 and 3 to 2, each with the matching label and background. A failure leaves the
        // label unchanged.
        HttpClient.getInstance().service.addConcerns(useId, concernFlag).subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(common -> {
            if (followStatus == 0) {
                follow.setText(R.string.share_search_user_followed);
                follow.setBackgroundResource(R.drawable.follow_cancel_bg);
                followStatus = 1;
            } else if (followStatus == 1) {
                follow.setText(R.string.userhome_follow);
                follow.setBackgroundResource(R.drawable.follow_select_bg);
                followStatus = 0;
            } else if (followStatus == 2) {
                follow.setText(R.string.share_search_user_follow_each);
                follow.setBackgroundResource(R.drawable.follow_cancel_bg);
                followStatus = 3;
            } else if (followStatus == 3) {
                follow.setText(R.string.share_search_user_follow_goback);
                follow.setBackgroundResource(R.drawable.follow_select_bg);
                followStatus = 2;
            }
            if (Global.AppBigText) {
                follow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            }
        }, e -> e.printStackTrace());
    }

    //点赞
    @SuppressLint("CheckResult")
    private void addLike(String shareId, int isSupport) {
        // The loading dialog stays up until the like request succeeds or fails.
        mLoadingDialog.show();
        HttpClient.getInstance().service.addLike(shareId, isSupport).subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(common -> {
            mLoadingDialog.dismiss();
            //动态的点赞数
            int getCount = listBean.getSupport();
            // Unlike path, for example a count of 5 becomes 4. While likes remain, the viewer's
            // avatar is removed from the pile. With seven or more drawn, it is removed only if
            // present, and if seven or more still remain, the last one is redrawn through
            // setLastOneUrls. At zero the pile is hidden.
            if (isSupport == 0) {
                giveheartIcon.setImageResource(R.mipmap.newest_giveheart_icon);
                giveheartNum.setText(String.valueOf(getCount - 1));
                listBean.setSupport(getCount - 1);
                listBean.setIsSupport(0);
                if (getCount - 1 > 0) {
                    if (curImgList.size() > 0 && curImgList.size() < 7) {
                        pileimgTv.setVisibility(View.VISIBLE);
                        pileimg.cancels(GlobalUser.img);
                        curImgList.remove(GlobalUser.img);
                    } else if (curImgList.size() >= 7) {
                        if (curImgList.contains(GlobalUser.img)) {
                            curImgList.remove(GlobalUser.img);
                            pileimg.cancels(GlobalUser.img);
                            if (curImgList.size() >= 7) {
                                pileimg.setLastOneUrls(curImgList.get(curImgList.size() - 1));
                            }
                        }
                    }
                } else {
                    pileimgTv.setVisibility(View.GONE);
                    pileimg.cancels(GlobalUser.img);
                    curImgList.remove(GlobalUser.img);
                }
            } else {
                // Like path: the count goes up by one and the viewer's avatar is drawn first. When
                // seven or more were already drawn, the last drawn avatar is taken off the view.
                // The viewer's avatar is then appended to curImgList.
                giveheartIcon.setImageResource(R.mipmap.newest_giveheart_select_icon);
                giveheartNum.setText(String.valueOf(getCount + 1));
                listBean.setSupport(getCount + 1);
                listBean.setIsSupport(1);
                if (null == curImgList) {
                    curImgList = new ArrayList<>();
                }
                pileimg.setStartOneUrls(GlobalUser.img);
                if (curImgList.size() >= 7) {
                    pileimg.cancels(curImgList.get(curImgList.size() - 1));
                    pileimgTv.setVisibility(View.VISIBLE);
                } else {
                    pileimgTv.setVisibility(View.VISIBLE);
                }
                curImgList.add(GlobalUser.img);
            }
            if (Global.AppBigText) {
                giveheartNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            }
        }, error -> {
            mLoadingDialog.dismiss();
            error.printStackTrace();
        });
    }

    //单条评论点赞
    @SuppressLint("CheckResult")
    private void addCommentLike(AppCompatImageView icon, AppCompatTextView num, int position, String tid, int isSupport) {
        // On success, adjusts the row's count and flag in commentAllList and the row views passed
        // in; liking a comment with 3 likes shows 4, and unliking it shows 2.
        HttpClient.getInstance().service.addCommentLikes(tid, isSupport)
                .subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(common -> {
            int likeCount = commentAllList.get(position).getFabulousCount();
            if (isSupport == 0) {
                icon.setImageResource(R.mipmap.comment_giveheart);
                num.setText(String.valueOf(likeCount - 1));
                commentAllList.get(position).setFabulousCount(likeCount - 1);
                commentAllList.get(position).setIsSupport(0);
            } else {
                icon.setImageResource(R.mipmap.comment_giveheart_select);
                num.setText(String.valueOf(likeCount + 1));
                commentAllList.get(position).setFabulousCount(likeCount + 1);
                commentAllList.get(position).setIsSupport(1);
            }
            if (Global.AppBigText) {
                num.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            }
        }, error -> {
            error.printStackTrace();
        });
    }

    //收藏
    @SuppressLint("CheckResult")
    private void addCollection(String shareId, int isCollection) {
        // Updates the icon and listBean's collection flag only after the server accepts; failures
        // are only logged.
        HttpClient.getInstance().service.addCollection(shareId, isCollection).subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(c -> {
            if (isCollection == 0) {
                collect.setImageResource(R.mipmap.newest_collect_icon);
                listBean.setIsCollection(0);
            } else {
                collect.setImageResource(R.mipmap.newest_collect_select_icon);
                listBean.setIsCollection(1);
            }
        }, error -> {
            error.printStackTrace();
        });
    }

    /**
     * Allows or blocks dragging the app bar by touch. The behavior is read inside post, so it runs
     * after the bar has been laid out, and canDrag returns the captured status.
     */
    private void setAppBarLayout(boolean status) {
        layout_appbar = findViewById(R.id.layout_comment_appbar);
        layout_appbar.post(() -> {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) layout_appbar.getLayoutParams()).getBehavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return status;
                }
            });
        });
    }

    private void initView() {
        progressBar = findViewById(R.id.comment_pb);
        layout_refresh = findViewById(R.id.layout_comment_refresh);
        layoutComment = findViewById(R.id.layout_comment);
        cancel = findViewById(R.id.back_iv);
        headphoto = findViewById(R.id.comment_headphoto_iv);
        name = findViewById(R.id.comment_name_tv);
        time = findViewById(R.id.comment_time_tv);
        follow = findViewById(R.id.comment_follow_tv);
        content = findViewById(R.id.comment_content_tv);
        attribute = findViewById(R.id.comment_attribute_tv);
        layout_circle = findViewById(R.id.comment_circle);
        viewPager = findViewById(R.id.comment_viewpager);
        deviceLocalIcon = findViewById(R.id.comment_device_local_icon);
        deviceLocal = findViewById(R.id.comment_device_local_tv);
        deviceTime = findViewById(R.id.comment_device_time_tv);
        deviceMaterial = findViewById(R.id.comment_device_material_tv);
        pileimg = findViewById(R.id.comment_pileimg);
        pileimgTv = findViewById(R.id.comment_pileimg_tv);
        giveheartNum = findViewById(R.id.comment_pileimg_giveheart_num);
        giveheartIcon = findViewById(R.id.comment_pileimg_giveheart_icon);
        share = findViewById(R.id.common_share_iv);
        collect = findViewById(R.id.common_collect_iv);
        detailList = findViewById(R.id.comment_detail_list);
        write = findViewById(R.id.comment_write_tv);
        commentnum = findViewById(R.id.comment_detail_num);
        layout_pileimg = findViewById(R.id.layout_comment_pileimg);
        nodata = findViewById(R.id.layout_comment_detail_nodata);
        videoPlayer = findViewById(R.id.comment_videoplayer);
        comment_hasdata = findViewById(R.id.comment_hasdata);
        error_nodata = findViewById(R.id.comment_error_nodata);
        nodata_reload = findViewById(R.id.nodata_reload);
        design = findViewById(R.id.comment_design);
        designIcon = findViewById(R.id.comment_design_icon);
        layout_nodata = findViewById(R.id.layout_sharesearch_nodata);
        nodataTv = findViewById(R.id.share_nodata_tv);
        gologinTv = findViewById(R.id.share_gologin_tv);
        tagRecycler = findViewById(R.id.tag_recycler);
        // The flexbox layout wraps tags across lines.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        tagRecycler.setLayoutManager(manager);
        // A tap on a tag opens that tag's post list through onAddTagClickListener.
        tagAdapter = new TagAdapter(this, onAddTagClickListener, onDelTagClickListener, 2);
        tagRecycler.setAdapter(tagAdapter);

        // OK dismisses the dialog and opens system settings, by a separate route on Android 11 and
        // later; cancel only dismisses it.
        ComDialog dialog = new ComDialog(this, getResources().getString(R.string.opend_systeam_storage), getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {
                mPermissionDialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    OpenNotificationUtil.toSettingR(NewestCommentActivity.this);
                } else {
                    OpenNotificationUtil.toSetting(NewestCommentActivity.this);
                }

            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermissionDialog.dismiss();
            }
        });

        // Touching outside does not close the dialog.
        mPermissionDialog = new XPopup.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(dialog);


        if (Global.AppBigText) {
            TextView detailTv = findViewById(R.id.comment_detail_tv);
            TextView deviceName = findViewById(R.id.comment_device_name);
            TextView deviceLoa = findViewById(R.id.comment_device_local);
            TextView deviceTime = findViewById(R.id.comment_device_time);
            TextView pileimgTvText1 = findViewById(R.id.comment_pileimg_tv_text1);
            TextView pileimgTvText2 = findViewById(R.id.comment_pileimg_tv_text2);
            deviceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextB);
            detailTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            deviceLoa.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            deviceTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            pileimgTvText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            pileimgTvText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            write.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
        }
    }

    public void closeDefaultAnimator() {
        // Sets every item-animation duration to zero and disables change animations;
        // requireNonNull throws if the list has no animator.
        Objects.requireNonNull(detailList.getItemAnimator()).setAddDuration(0);
        detailList.getItemAnimator().setChangeDuration(0);
        detailList.getItemAnimator().setMoveDuration(0);
        detailList.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) detailList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in initData.
        EventBus.getDefault().unregister(this);
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 1, from the share button, and checks only the first result. A
        // refusal shows the settings dialog, except on Android 11 and later when all-files access
        // is already granted.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                    } else {
                        mPermissionDialog.show();
                    }
                } else {
                    mPermissionDialog.show();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed. Every other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    private final TagAdapter.onAddTagClickListener onAddTagClickListener = bean -> {
        // Opens the tapped tag's post list with its name and ID.
        Intent intent = new Intent(this, TagSeatListActivity.class);
        intent.putExtra("tagName", bean.getName());
        intent.putExtra("tagID", bean.getTagID());
        startActivity(intent);
    };

    private final TagAdapter.onDelTagClickListener onDelTagClickListener = bean -> {
    };

    @Override
    public void onBackPressed() {
        // Lets the player consume back first whenever Jzvd.backPress reports that it did.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player frees the video; onResume starts it again when a source was set.
        JzvdStd.releaseAllVideos();//释放内存
        Jzvd.goOnPlayOnPause();//暂停播放
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Saves the extras returned by the big-image screen, so mCallback can find which picture
        // to map back to.
        bundle = new Bundle(data.getExtras());
    }

    /**
     * Static, so every instance of this screen shares it; mCallback clears it after one use.
     */
    private static Bundle bundle;
    /**
     * On return, clears the default mapping and maps the pager's current view under the URL at the
     * returned index, matching the transition name set in initPageAdapter. Without saved return
     * data, the default mapping stands.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {

        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (bundle != null) {
                int index = bundle.getInt("index", 0);
                sharedElements.clear();//移除原多余的共享元素；
                names.clear();
                ImageView primaryItem = adapter.getPrimaryItem();
                if (primaryItem != null) {
                    sharedElements.put(listBean.getPicList().get(index).getUrl(), primaryItem);
                    //新的定义共享元素
                }
                bundle = null;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onbackEvent(CanScrollBean event) {
        // Jumps the pager to the event's index without animation.
        viewPager.setCurrentItem(event.getIndex(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When Global.IS_HAD_CACHE is null, restarts from FirstActivity in a new task without
        // animation and ends this process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            Process.killProcess(Process.myPid());//退出

        }
        // Looks the player up again if the field is not set yet.
        if (videoPlayer == null) {
            videoPlayer = findViewById(R.id.comment_videoplayer);
        }
        // Restarts playback after onPause released all videos. jiaozivideoplayer 7.7.0 cannot start a
        // player that was never given a source, as on a picture post.
        if (videoPlayer.jzDataSource != null) {
            videoPlayer.startVideo();
        }
    }

    /**
     * Lowers the visible comment count by one, for example from (3) to (2). At zero, the app bar
     * is locked, nested scrolling stops, the no-comment view shows and the count is hidden. It
     * needs resultBean to be set; delRated calls it directly, and EventBus delivers posted events
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(CommentDeleteEvent event) {
        commentnum.setText("(" + (resultBean.getCommentCount() - 1) + ")");
        resultBean.setCommentCount(resultBean.getCommentCount() - 1);
        if (resultBean.getCommentCount() == 0) {
            setAppBarLayout(false);
            detailList.setNestedScrollingEnabled(false);
            nodata.setVisibility(View.VISIBLE);
            layout_refresh.setNoMoreData(false);
            commentnum.setVisibility(View.GONE);
        }
        if (Global.AppBigText) {
            commentnum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
        }
    }
}
