/*
 * Shows one user's list of posts in a RecyclerView, with load-more paging and auto-playing video
 * rows. initView registers for events, binds the views, builds the adapter and fetches the first
 * page of 10. Only items whose getVerify() is 0 are kept. Each later page is requested with a
 * cursor taken from the last raw item of the previous response. Video playback is tied to
 * scrolling, row detach, onPause and onResume. The listeners in initListener need the views bound
 * in initData.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.provider.Settings;
import android.net.Uri;
import android.content.Intent;
import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.CommonListAdapter;
import com.jalmelia.ljtq.ljweather.share.event.ShareViewPagerEvent;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.permissions.PermissionChecker;

/**
 * 用户主页-评论
 */
public class UserHomeCommentFragment extends BaseFragment {

    /**
     * Pull-to-refresh is turned off in initListener, so this layout is only used for its load-more
     * footer.
     */
    private SmartRefreshLayout layout_refresh;
    private ConstraintLayout curLayout;
    private RecyclerView listView;
    private RelativeLayout layout_nodata;
    private AppCompatTextView nodata;
    private LinearLayout error_nodata;
    private AppCompatTextView nodata_reload;

    /**
     * Built once in initRecycleView, but attached to the RecyclerView only when the first page
     * arrives.
     */
    private CommonListAdapter commonListdapter;
    /**
     * Every kept item across all pages so far. getRatedsShow adds to it without clearing it first,
     * and getRatedsLoad appends to it.
     */
    private List<RespTrendsList.ResultBean.ListBean> list;
    private List<RespTrendsList.ResultBean.ListBean> loadList;
    private LinearLayoutManager mLayoutManager;

    /**
     * Paging cursor. It is the getSocrce() value of the last raw item in the latest response, even
     * if that item was filtered out. For example, with raw values 500, 480 and 470 the next
     * request passes 470.
     */
    private long newestShareTime;

    /**
     * Read from the fragment arguments. It is also compared with GlobalUser.userid to choose
     * between the own-profile and other-profile empty text.
     */
    private String userId;

    private XCRoundImageView headphoto;

    /**
     * Holds the isNextPage() flag of the latest response. Load-more either fetches the next page
     * or finishes with no more data, depending on this flag.
     */
    private boolean ifNextPage =false;

    /**分享弹窗*/
    private NewestSharePopWindow sharePopWindow;

    /**
     * Clears both the names and the shared-element map, so the exit transition animates no shared
     * elements. It is installed once the first page has loaded.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            sharedElements.clear();
            names.clear();
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.fragment_userhome_common;
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void initListener() {
        // Reload repeats the network check and the first-page request.
        nodata_reload.setOnClickListener(v -> getDataInfo());

        layout_refresh.setEnableRefresh(false);

        // Both branches wait one second before acting. A fetch happens only when the server
        // reported a next page and the list is non-empty. If the list is empty but a next page
        // exists, the footer just closes and a later load-more can try again. With no next page,
        // the footer is marked as having no more data.
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            if (ifNextPage) {
                new Handler().postDelayed(() -> {
                    if (list.size()>0) {
                        getRatedsLoad();
                    } else {
                        layout_refresh.finishLoadMore();
                    }
                }, 1000);
            } else {
                new Handler().postDelayed(() -> {
                    layout_refresh.finishLoadMore();
                    layout_refresh.setNoMoreData(true);
                }, 1000);
            }
        });

        listView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A detached row releases playback only if its player holds the URL that is
                // currently playing and that player is not fullscreen. A fullscreen video
                // therefore keeps playing when its row scrolls away.
                Jzvd jzvd = view.findViewById(R.id.newestlist_videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD!=null && jzvd.jzDataSource!=null) {
                    if (Jzvd.CURRENT_JZVD.jzDataSource!=null) {
                        if (Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()!=null) {
                            if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                                if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                                    Jzvd.releaseAllVideos();
                                }
                            }
                        }
                    }

                }
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play is chosen only when scrolling stops, among the rows from the first to
                // the last visible position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //自动播放视频
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.newestlist_videoplayer,
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On any vertical movement, AutoPlayUtils gets the visible range and a 60%
                // visibility threshold to decide which videos to release.
                if (dy != 0) {
                    float mVisibilityPercents = 0.60f;
                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition(), mVisibilityPercents);
                }
            }
        });

        // A one-shot listener that removes itself after the first layout pass, whatever it finds
        // there. If the first page has not arrived yet, nothing is started.
        listView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        // The row root is cast to LinearLayout, so the item layout's root must be
                        // a LinearLayout. The video check below uses the first item of the list,
                        // not the item bound to this visible row.
                        LinearLayout view =
                                (LinearLayout) listView.getLayoutManager().findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
                        if (view!=null) {
                            JzvdStdNoVoice jzvdStd = view.findViewById(R.id.newestlist_videoplayer);
                            if (list!=null && list.size()>0) {
                                List<RespTrendsList.ResultBean.ListBean.PicListBean> listBeans
                                        = list.get(0).getPicList();
                                if (listBeans!=null && listBeans.size()>0) {
                                    // Type 1 on the first picture entry marks a video item, so
                                    // only then is the player started.
                                    if (listBeans.get(0).getType() == 1) {
                                        if (jzvdStd != null) {
                                            jzvdStd.startVideo();
                                        }
                                    }
                                }
                            }
                        }
                        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

    }

    @Override
    public void initView(View view) {
        // Registered before any data loads so that pager events reach onEvent. It is unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);

        initData(view);
        initRecycleView();
        getDataInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Jzvd.goOnPlayOnPause();
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareViewPagerEvent event) {
        int index = event.index;
        // Finds the pager of the row the picture was opened from (each row's pager is tagged with
        // its position), if that row is shown, and jumps to the page in the event without
        // animation.
        ViewPager viewPager = listView.findViewWithTag(event.itemPosition);
        if (viewPager != null) {
            viewPager.setCurrentItem(index,false);
        }
    }

    /**
     * With a network, it starts the first-page request and hides the error view. Without one, it
     * shows the error view and a toast, and makes no request.
     */
    private void getDataInfo(){
        if (NetworkUtils.isNetWorkAvailable(requireContext())) {
            getRatedsShow();
            error_nodata.setVisibility(View.GONE);
        } else {
            error_nodata.setVisibility(View.VISIBLE);
            ShowToast.showTextShortToast(getContext(), getString(R.string.error_network));
        }
    }

    private void initData(View view) {
        layout_refresh = view.findViewById(R.id.layout_common_refresh);
        curLayout = view.findViewById(R.id.layout_common);
        listView = view.findViewById(R.id.common_list);
        layout_nodata = view.findViewById(R.id.layout_nodata);
        nodata = view.findViewById(R.id.share_nodata_tv);
        error_nodata = view.findViewById(R.id.common_error_nodata);
        nodata_reload = view.findViewById(R.id.nodata_reload);

        // The arguments must be present. The value is later compared with equals, so it must be
        // non-null once a response arrives.
        userId = getArguments().getString("userhome_userId");
        list = new ArrayList<>();
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(mLayoutManager);

        // The share callback shows the popup only when storage access is already granted. On API
        // 30 and above it needs all-files access; otherwise it opens that settings page for this
        // package. Below API 30 it needs read and write storage; otherwise it requests both with
        // request code 1. In either failing case the user must tap share again after granting.
        commonListdapter = new CommonListAdapter(mActivity, curLayout, "", "", "", new CommonListAdapter.SharePopWindow() {
            @Override
            public void showShare(RespTrendsList.ResultBean.ListBean listBean, int position, String matchId, String groupId, View view) {
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        sharePopWindow = new NewestSharePopWindow(requireActivity(), listBean, position);
                        // A null or empty matchId leaves the popup without a match url.
                        if (matchId!=null && !matchId.equals("")) {
                            sharePopWindow.setMatchUrl(matchId,groupId);
                        }

                        sharePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                    } else {
                        startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + requireActivity().getPackageName())));
                    }
                } else {
                    if (PermissionChecker.checkSelfPermission(requireActivity(), "android.permission.READ_EXTERNAL_STORAGE")
                            && PermissionChecker.checkSelfPermission(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        sharePopWindow = new NewestSharePopWindow(requireActivity(), listBean, position);
                        if (matchId!=null && !matchId.equals("")) {
                            sharePopWindow.setMatchUrl(matchId,groupId);
                        }
                        sharePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                    } else {
                        PermissionChecker.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                    }
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getRatedsShow() {
        // The request runs on a new thread and is handled on the main thread. Errors are only
        // printed, so a failed first load leaves both the empty view and the adapter untouched.
        HttpClient.getInstance().service
                .getRatedsShow(10,userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respTrendsList -> {
                    // The empty view depends on the raw response size, before filtering by verify.
                    if (respTrendsList.getResult().getList().size()==0){
                        layout_nodata.setVisibility(View.VISIBLE);
                        if (userId.equals(GlobalUser.userid)) {
                            nodata.setText(getString(R.string.userhome_comment_nodata_own));
                        } else {
                            nodata.setText(getString(R.string.userhome_comment_nodata));
                        }
                    }else {
                        layout_nodata.setVisibility(View.GONE);
                    }

                    // Keeps only the items whose verify is 0. For example, if 10 come back and 3
                    // have verify 1, then 7 are added to list.
                    List<RespTrendsList.ResultBean.ListBean> loadList = respTrendsList.getResult().getList();
                    for (int i=0;i<loadList.size();i++){
                        if (loadList.get(i).getVerify()==0){
                            list.add(loadList.get(i));
                        }
                    }
                    ifNextPage = respTrendsList.getResult().isNextPage();
                    if (loadList.size()>0){
                        newestShareTime = loadList.get(loadList.size()-1).getSocrce();
                    }

                    // The adapter receives the whole accumulated list and uses stable ids. It is
                    // attached here, and the exit shared-element callback is set afterwards.
                    commonListdapter.setListAll(list);
                    commonListdapter.setHasStableIds(true);
                    listView.setAdapter(commonListdapter);
                    initShareElement();
                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    private void getRatedsLoad() {
        // Requests the next 10 items after the cursor. Only the filtered new items are passed to
        // addItemsToLast, while list gets the same items so both stay in step.
        HttpClient.getInstance().service
                .getRatedsLoad(10,newestShareTime,userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respTrendsList -> {
                    List<RespTrendsList.ResultBean.ListBean> loadList = respTrendsList.getResult().getList();
                    List<RespTrendsList.ResultBean.ListBean> addList = new ArrayList<>();
                    for (int i=0;i<loadList.size();i++){
                        if (loadList.get(i).getVerify()==0){
                            addList.add(loadList.get(i));
                        }
                    }
                    list.addAll(addList);

                    // An empty page leaves the cursor unchanged.
                    if (loadList.size()>0){
                        newestShareTime = loadList.get(loadList.size()-1).getSocrce();
                    }
                    ifNextPage = respTrendsList.getResult().isNextPage();
                    commonListdapter.addItemsToLast(addList);
                    layout_refresh.finishLoadMore();
                },throwable -> {
                    throwable.printStackTrace();
                    // The footer is closed on failure as well, so it does not spin forever. The
                    // cursor and ifNextPage stay as they were, so the next load-more retries the
                    // same page.
                    layout_refresh.finishLoadMore();
                });
    }

    private void initShareElement() {
        setExitSharedElementCallback(mCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every player is stopped when the fragment is paused. onResume restarts only the first
        // visible row.
        Jzvd.releaseAllVideos();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout manager is null until initRecycleView has run. After that, only the first
        // visible row is considered, and any other playback is released before its video starts.
        if (mLayoutManager!=null) {
            View view =
                    mLayoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
            if (view != null) {
                JzvdStdNoVoice jzvdStd = view.findViewById(R.id.newestlist_videoplayer);
                if (jzvdStd != null && jzvdStd.jzDataSource != null) { // a video row (a picture row's player has no video)
                    Jzvd.releaseAllVideos();
                    jzvdStd.startVideo();
                }
           }
        }
    }
}
