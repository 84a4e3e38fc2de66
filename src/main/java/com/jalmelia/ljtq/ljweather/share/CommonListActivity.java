/*
 * Shows one of several user lists chosen by the "switch_ui" intent extra: people who liked a
 * share, the user's own fans or follows, or another user's fans or follows. getDataInfo checks the
 * network and login state before getCommonShow sets the title and requests the first page.
 * getShowData then replaces the list with that page. Load-more goes through getLoadMoreData and
 * appends the results in getCommonLoad or getOtherCommonLoad. Each request asks for 10 items. The
 * time value taken from the last item of a page becomes the cursor for the next request, and
 * ifNextPage decides whether another load is allowed. Every request is kept in one
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetLikesShow;
import com.jalmelia.ljtq.ljweather.share.adapter.UserCommonAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommonListActivity extends BaseActivity {

    private AppCompatImageView back_iv;
    private AppCompatTextView title;
    private ProgressBar progressBar;
    private RecyclerView common_list;
    private SmartRefreshLayout commonlist_refresh;
    private RelativeLayout commonlist_hasdata;
    private LinearLayout error_nodata;
    private RelativeLayout layout_nodata;
    private AppCompatTextView nodata_tv;
    private TextView nodata_reload;
    private AppCompatTextView gologinTv;
    /**
     * The paging cursor: a time read from the last loaded item and sent with every load-more
     * request.
     */
    private long newestShareTime;
    /**
     * The share id for the "heart" list, read from the intent in getCommonShow.
     */
    private long shareId;
    /**
     * The id of the user whose list is shown, used by the other_follow and other_fans requests.
     */
    private String userId;
    private UserCommonAdapter commontListAdapter;
    /**
     * The backing list handed to the adapter. getShowData clears and refills it, and the load-more
     * handlers append to it.
     */
    private List<RespGetLikesShow.ResultBean.ListBean> list;

    /**
     * The full-screen network error is shown only while this is true. It is cleared once that
     * error has been shown and on the first pull-to-refresh.
     */
    private boolean isFirst = true;
    private String switch_ui; // follow关注  fans粉丝  heart给我点赞的人

    /**
     * Mirrors the server's nextPage flag from the latest response. Load-more sends a request only
     * while it is true.
     */
    private boolean ifNextPage = false;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutID() {
        return R.layout.activity_giveheart;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        iniView();
        initRecycleView();
        // Type 0 shows the progress bar and hides the content area during the first load.
        getDataInfo(0);
    }

    @Override
    public void initListener() {
        back_iv.setOnClickListener(view -> finish());

        //断网或者无数据   重新请求网络
        nodata_reload.setOnClickListener(view -> getDataInfo(0));

        //下拉刷新
        commonlist_refresh.setOnRefreshListener(refreshLayout -> {
            // A refresh calls getCommonShow directly after 1 second, skipping the network and
            // login checks in getDataInfo. The refresh indicator is closed at once, not when the
            // response arrives.
            isFirst = false;
            new Handler().postDelayed(this::getCommonShow, 1000);
            commonlist_refresh.finishRefresh();
        });

        //上拉加载
        commonlist_refresh.setOnLoadMoreListener(refreshLayout -> {
            // If the server reported a next page and at least one item is loaded, the next page is
            // requested after 1 second. Otherwise, after 1 second the loading footer is closed and
            // marked as having no more data.
            if (ifNextPage) {
                new Handler().postDelayed(() -> {
                    if (list != null) {
                        if (list.size() > 0) {
                            getLoadMoreData();
                        }
                    }
                }, 1000);
            } else {
                new Handler().postDelayed(() -> {
                    commonlist_refresh.finishLoadMore();
                    commonlist_refresh.setNoMoreData(true);
                }, 1000);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any Jzvd video player while the screen is not in the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the global cache is null, the app relaunches FirstActivity in a new task and kills
        // its own process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            this.overridePendingTransition(0, 0);
            Process.killProcess(Process.myPid());
        }

        // Unless the shared Constant.SWITCH_UI is "userhome", each resume turns load-more back on
        // and reloads the first page with type 1. That keeps the current content on screen without
        // showing the progress bar.
        if (!Constant.SWITCH_UI.equals("userhome")) {
            commonlist_refresh.setEnableLoadMore(true);
            getDataInfo(1);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing the pending requests stops their callbacks from touching views after the
        // activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }


    /**
     * 赞 初始化
     */
    @SuppressLint("HandlerLeak")
    private void getDataInfo(int type) {
        // While online, the error view is hidden. A logged-out user sees the no-data layout with a
        // login link instead of a list. A logged-in user gets the request, and only type 0
        // switches to the progress bar.
        if (NetworkUtils.isNetWorkAvailable(this)) {
            error_nodata.setVisibility(View.GONE);
            if (!Global.isLogin) {
                layout_nodata.setVisibility(View.VISIBLE);
                nodata_tv.setVisibility(View.GONE);
                gologinTv.setVisibility(View.VISIBLE);
                //登录
                gologinTv.setOnClickListener(view -> {
                    startActivity(new Intent(this, LoginActivity.class));
                });
            } else {
                if (type == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    commonlist_hasdata.setVisibility(View.GONE);
                }
                getCommonShow();
            }
        } else {
            // While offline, the toast appears on every attempt, but the full error layout appears
            // only while isFirst is still true.
            if (isFirst) {
                error_nodata.setVisibility(View.VISIBLE);
                isFirst = false;
            }
            ShowToast.showTextShortToast(this, getString(R.string.error_network));
        }
    }


    /**
     * 获得更多数据
     */
    private void getLoadMoreData() {
        // Chooses the load-more request by list type. Any other switch_ui value sends no request.
        switch (switch_ui) {
            case "heart":
                getLikesLoad();    //获取爱心  更多数据
                break;
            case "fans":
                getFansLoad();  //获取关注Ta的人   更多数据
                break;
            case "follow":
                getConcernsLoad();  //获取Ta关注的人   更多数据
                break;
            case "other_follow": //获取他人的关注数据
                getOtherUserConcernsLoad();
                break;
            case "other_fans": //获取他人的粉丝数据
                getOtherUserFansLoad();
                break;
            default:
                break;
        }

    }


    /**
     * Handles every first-page response: it hides the progress bar and clears both the list and
     * the adapter. An empty page shows the no-data layout. Otherwise it refills the list and takes
     * the cursor from followTime. Because the list was just cleared, list.size() - 1 indexes this
     * page's last item, for example index 9 for a 10-item page.
     */
    private void getShowData(@NonNull RespGetLikesShow respGetLikesShow) {
        progressBar.setVisibility(View.GONE);
        if (list != null) {
            list.clear();
            commontListAdapter.setListAll(list);
            commontListAdapter.notifyDataSetChanged();
        }
        // The no-more-data footer is set from the server flag before the empty check, so it
        // applies in both branches.
        commonlist_refresh.setNoMoreData(!respGetLikesShow.getResult().isNextPage());
        if (respGetLikesShow.getResult().getList().size() == 0) {
            layout_nodata.setVisibility(View.VISIBLE);
            commonlist_hasdata.setVisibility(View.GONE);
        } else {
            layout_nodata.setVisibility(View.GONE);
            commonlist_hasdata.setVisibility(View.VISIBLE);
            List<RespGetLikesShow.ResultBean.ListBean> dataList = respGetLikesShow.getResult().getList();
            list.addAll(dataList);
            ifNextPage = respGetLikesShow.getResult().isNextPage();
            newestShareTime = respGetLikesShow.getResult().getList().get(list.size() - 1).getFollowTime();
            commontListAdapter.setListAll(list);
        }
        // The adapter is attached again after every first-page response; initRecycleView only
        // creates it.
        commontListAdapter.setHasStableIds(true);
        common_list.setAdapter(commontListAdapter);
    }

    /**
     * 点赞
     *
     * @param shareId
     */
    @SuppressLint("CheckResult")
    private void getLikesShow(long shareId) {
        // First page of people who liked shareId. A failure is only printed, so the screen is left
        // as it was.
        disposables.add(HttpClient.getInstance().service.getLikesShow(10, shareId)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getShowData, Throwable::printStackTrace));
    }


    /**
     * 获取点赞更多数据
     */
    @SuppressLint("CheckResult")
    private void getLikesLoad() {
        // The next page of likers for the same shareId, starting after the cursor.
        disposables.add(HttpClient.getInstance().service.getLikesLoad(shareId, newestShareTime, 10)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::getCommonLoad
                        , this::onLoadError));
    }


    /**
     * 获取我的粉丝数据
     */
    @SuppressLint("CheckResult")
    private void getFansShow() {
        // First page of the logged-in user's fans, keyed by GlobalUser.userid. The matching
        // load-more call sends only the cursor.
        disposables.add(HttpClient.getInstance().service.getFansShow(10, GlobalUser.userid)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getShowData, Throwable::printStackTrace));
    }

    /**
     * 获取我的粉丝   加载更多
     */
    @SuppressLint("CheckResult")
    private void getFansLoad() {
        disposables.add(HttpClient.getInstance().service.getFansLoad(10, newestShareTime)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getCommonLoad, this::onLoadError));
    }


    /**
     * 获取我的关注数据
     */
    @SuppressLint("CheckResult")
    private void getConcernsShow() {
        // First page of the accounts the logged-in user follows, keyed by GlobalUser.userid.
        disposables.add(HttpClient.getInstance().service.getConcernsShow(10, GlobalUser.userid)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getShowData, Throwable::printStackTrace));
    }


    /**
     * 查看其他人的关注数据    加载更多
     */
    @SuppressLint("CheckResult")
    private void getOtherUserConcernsLoad() {
        // The next page of accounts userId follows, starting after the cursor.
        disposables.add(HttpClient.getInstance().service.getOtherUserConcernsLoad(newestShareTime, userId, 10)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getCommonLoad, this::onLoadError));
    }

    /**
     * 获取我的关注   加载更多
     */
    @SuppressLint("CheckResult")
    private void getConcernsLoad() {
        disposables.add(HttpClient.getInstance().service.getConcernsLoad(10, newestShareTime)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getCommonLoad, this::onLoadError));
    }

    // 加载更多请求失败处理
    private void onLoadError(Throwable e) {
        // Only the loading footer is closed; the list, cursor and ifNextPage stay unchanged, so
        // the next pull-up retries the same page.
        e.printStackTrace();
        commonlist_refresh.finishLoadMore();
    }

    /**
     * Appends a load-more page for the heart, fans, follow and other_follow lists. The cursor
     * comes from getSocrce of the page's last item, and an empty page leaves the cursor unchanged.
     */
    private void getCommonLoad(@NonNull RespGetLikesShow respGetLikesShow) {
        //加载更多数据
        List<RespGetLikesShow.ResultBean.ListBean> dataList = respGetLikesShow.getResult().getList();
        List<RespGetLikesShow.ResultBean.ListBean> lis = new ArrayList<>(dataList);
        list.addAll(lis);
        if (lis.size() > 0) {
            newestShareTime = lis.get(lis.size() - 1).getSocrce();
        }
        ifNextPage = respGetLikesShow.getResult().isNextPage();
        commontListAdapter.addItemsToLast(lis);
        commonlist_refresh.finishLoadMore();
        // Once the footer is closed, no-more-data follows the server's flag, so the footer stops
        // offering loads on the last page.
        commonlist_refresh.setNoMoreData(!ifNextPage);
    }


    /**
     * 获取他人的粉丝列表数据
     */
    @SuppressLint("CheckResult")
    private void getOtherUserFansShow() {
        // First page of userId's fans. A failure is only printed.
        disposables.add(HttpClient.getInstance().service.getOtherUserFansShow(10, userId)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getShowData, Throwable::printStackTrace));
    }

    /**
     * 获取其他user粉丝   加载更多
     */
    @SuppressLint("CheckResult")
    private void getOtherUserFansLoad() {
        // The next page of userId's fans, handled by getOtherCommonLoad instead of getCommonLoad.
        disposables.add(HttpClient.getInstance().service.getOtherUserFansLoad(10, userId, newestShareTime)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getOtherCommonLoad, this::onLoadError));
    }

    /**
     * The other_fans version of getCommonLoad: the cursor comes from followTime, and new items
     * reach the adapter through addListAll.
     */
    private void getOtherCommonLoad(@NonNull RespGetLikesShow respGetLikesShow) {
        //加载更多数据
        List<RespGetLikesShow.ResultBean.ListBean> dataList = respGetLikesShow.getResult().getList();
        List<RespGetLikesShow.ResultBean.ListBean> lis = new ArrayList<>(dataList);
        list.addAll(lis);
        if (lis.size() > 0) {
            newestShareTime = lis.get(lis.size() - 1).getFollowTime();
        }
        ifNextPage = respGetLikesShow.getResult().isNextPage();
        commontListAdapter.addListAll(lis);
        commonlist_refresh.finishLoadMore();
        commonlist_refresh.setNoMoreData(!ifNextPage);
    }


    /**
     * 获取点击对象user分享   查看user对象的关注列表
     */
    @SuppressLint("CheckResult")
    private void getOtherUserConcernsShow() {
        // First page of the accounts userId follows. A failure is only printed.
        disposables.add(HttpClient.getInstance().service.getOtherUserConcernsShow(userId, 10)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getShowData, Throwable::printStackTrace));
    }

    /**
     * Sets the title and starts the first-page request for the current list type. For the
     * other-user lists, the "Num" extra is appended to the title unless it is missing or the text
     * "null". For example, "25" produces the follow label followed by 25.
     */
    @SuppressLint("SetTextI18n")
    private void getCommonShow() {

        switch (switch_ui) {
            case "heart":
                title.setText(R.string.share_all_giveheart);
                shareId = getIntent().getLongExtra("heart_shareId", 0);
                getLikesShow(shareId);
                break;
            case "fans":
                title.setText(R.string.share_all_fans);
                getFansShow();  //获取我的粉丝
                break;
            case "follow":
                title.setText(R.string.share_all_follow);
                getConcernsShow();  //获取我的关注
                break;
            case "other_follow":
                //查看帖子中他人的关注列表   获取他关注的人的列表
                if (getIntent().getStringExtra("Num") != null && !Objects.equals(getIntent().getStringExtra("Num"), "null")) {
                    title.setText(getResources().getString(R.string.share_other_follow) + getIntent().getStringExtra("Num"));
                } else {
                    title.setText(R.string.share_all_follow);
                }
                getOtherUserConcernsShow();
                break;
            case "other_fans":
                //查看帖子中他人的粉丝列表   获取关注他的用户列表
                if (getIntent().getStringExtra("Num") != null && !Objects.equals(getIntent().getStringExtra("Num"), "null")) {
                    title.setText(getResources().getString(R.string.share_other_fans) + getIntent().getStringExtra("Num"));
                } else {
                    title.setText(R.string.share_all_fans);
                }
                getOtherUserFansShow();
                break;
            default:
                break;
        }
    }

    /**
     * 所有控件初始化
     */
    private void iniView() {
        back_iv = findViewById(R.id.back_iv);
        title = findViewById(R.id.toolbar_title);
        progressBar = findViewById(R.id.commonlist_pb);
        common_list = findViewById(R.id.common_list);
        commonlist_refresh = findViewById(R.id.layout_commonlist_refresh);
        commonlist_hasdata = findViewById(R.id.commonlist_hasdata);
        error_nodata = findViewById(R.id.commonlist_error_nodata);
        layout_nodata = findViewById(R.id.layout_sharesearch_nodata);
        nodata_tv = findViewById(R.id.share_nodata_tv);
        nodata_tv.setText("暂无数据");
        nodata_reload = findViewById(R.id.nodata_reload);
        gologinTv = findViewById(R.id.share_gologin_tv);

        // Both switches use switch_ui, so it must be non-null: a switch on a null String throws
        // NullPointerException.
        userId = getIntent().getStringExtra("userhome_userId"); //获取对象id
        switch_ui = getIntent().getStringExtra("switch_ui");
        // The list is created here so that getShowData and the load-more handlers always have a
        // list to add to.
        list = new ArrayList<>();
        if (Global.AppBigText) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        }
    }


    /**
     * 初始化LinearLayoutManager（竖向）
     */
    private void initRecycleView() {
        // The adapter is created here but attached only when getShowData receives the first page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        common_list.setLayoutManager(linearLayoutManager);
        commontListAdapter = new UserCommonAdapter(this);
    }


}
