/*
 * Lists the replies under one comment, whose id comes from the intent, with pull-to-refresh and
 * paged load-more in pages of 10. Constant.SWITCH_UI picks one of two backends. "seat_comment"
 * uses the seat child-comment endpoints and the adapter's seat methods, and any other value uses
 * the second-rated endpoints. Both modes share newestShareTime as the paging cursor: each
 * first-page load and each load-more sets it from the last item returned, and the next load-more
 * sends it back. A loading dialog covers only the first request, and onResume applies the same
 * cache-flag restart as the other screens.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.entity.SeatChildCommentEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatCommentEntity;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetSecondRatedShow;
import com.jalmelia.ljtq.ljweather.share.adapter.AllReplyListAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AllReplyActivity extends BaseActivity {
    private RecyclerView allreply_list;
    private AllReplyListAdapter allReplyListAdapter;
    private long shareId;
    private long commentId;
    /**
     * This is the paging cursor. It stays 0 until a non-empty page arrives and then holds the last
     * item's getSocrce or getCreateTime value, depending on the mode.
     */
    private long newestShareTime;
    private SmartRefreshLayout layout_refresh;
    /**
     * These two lists are used only in "seat_comment" mode, and childList and loadList only in the
     * other mode.
     */
    private List<SeatCommentEntity.Result.CommentBean.ChildrenBean> seatChildList;
    private List<SeatCommentEntity.Result.CommentBean.ChildrenBean> seatloadList;
    private AppCompatImageView back_iv;
    private List<RespGetSecondRatedShow.ResultBean.ChildrenBean> childList,loadList;

    private BasePopupView mLoadingDialog;//加载对话框

    //初始化View
    private void iniView() {
        back_iv = findViewById(R.id.back_iv);
        allreply_list = findViewById(R.id.allreply_list);
        allreply_list.setLayoutManager(new LinearLayoutManager(this));
        layout_refresh = findViewById(R.id.layout_refresh);
        Intent intent = getIntent();
        // The id defaults to 0 when the extra is missing, and every request below sends it.
        commentId = intent.getLongExtra("allreply_commentid", 0);
    }

    //初始化对话框
    private void initDialog() {
        mLoadingDialog =
                ShowLoadingDialog.getLoading(AllReplyActivity.this, getResources().getString(R.string.loading));

        // The dialog is shown only when a network is available, and both callbacks of
        // getSecondRatedShow dismiss it.
        if (NetworkUtils.isNetWorkAvailable(this)) {
            mLoadingDialog.show();
        }
    }

    //初始化RecycleView
    private void initRecycleView() {
        // The adapter gets the same mode string that chooses the endpoints below, so the two must
        // agree.
        allReplyListAdapter = new AllReplyListAdapter(this, Constant.SWITCH_UI);
        allreply_list.setAdapter(allReplyListAdapter);
    }

    /**
     * Loads the first page of 10 replies. It runs once from initData and again on each
     * pull-to-refresh.
     */
    @SuppressLint("CheckResult")
    private void getSecondRatedShow() {
        if (Constant.SWITCH_UI.equals("seat_comment")) {
            HttpClient.getInstance().service.getSeatChildCommentShow(commentId, 10)
                    .subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SeatChildCommentEntity>() {
                        @Override
                        public void accept(SeatChildCommentEntity entity) throws Exception {
                            // finishRefresh is called in both callbacks so the refresh header
                            // never stays open after a response or an error.
                            layout_refresh.finishRefresh();
                            seatChildList = entity.getResult().getList();
                            // A false isNextPage turns on no-more-data, which stops further
                            // load-more calls. A later page that has more data turns it back off.
                            layout_refresh.setNoMoreData(!entity.getResult().isNextPage());//是否有下一页
                            //拿到最后一条数据的新鲜时间
                            if (!seatChildList.isEmpty()) {
                                newestShareTime = entity.getResult().getList().get(seatChildList.size() - 1).getSocrce();
                            }
                            allReplyListAdapter.setSeatData(seatChildList);
                            mLoadingDialog.dismiss();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            layout_refresh.finishRefresh();
                            mLoadingDialog.dismiss();
                        }
                    });
            // The return keeps the second-rated request below from also running in seat mode.
            return;
        }
        // The argument order here is page size then comment id, while the seat call above takes
        // comment id first.
        HttpClient.getInstance().service.getSecondRatedShow(10, commentId).
                subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespGetSecondRatedShow>() {
                    @Override
                    public void accept(RespGetSecondRatedShow show) throws Exception {
                        layout_refresh.finishRefresh();
                        childList = show.getResult().getChildren();
                        layout_refresh.setNoMoreData(!show.getResult().isNextPage());//是否有下一页
                        //拿到最后一条数据的新鲜时间
                        if (!childList.isEmpty()) {
                            newestShareTime = show.getResult().getChildren().get(childList.size() - 1).getCreateTime();
                        }
                        allReplyListAdapter.setData(childList);
                        mLoadingDialog.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        layout_refresh.finishRefresh();
                        mLoadingDialog.dismiss();
                    }
                });
    }

    //设置SmartRefreshLayout的监听
    private void initRefreshStyle() {
        //设置刷新的监听
        layout_refresh.setOnRefreshListener(refreshLayout -> getSecondRatedShow());
        //加载更多的监听
        layout_refresh.setOnLoadMoreListener(refreshLayout -> getSecondRatedLoad());

    }

    //按下加载更多的获取数据
    @SuppressLint("CheckResult")
    private void getSecondRatedLoad() {
        if (Constant.SWITCH_UI.equals("seat_comment")) {
            HttpClient.getInstance().service.getSeatChildCommentLoad(commentId, 10, newestShareTime)
                    .subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SeatChildCommentEntity>() {
                        @Override
                        public void accept(SeatChildCommentEntity entity) throws Exception {
                            // finishLoadMore closes the footer spinner; the refresh path closes
                            // the header with finishRefresh instead.
                            layout_refresh.finishLoadMore();
                            seatloadList = entity.getResult().getList();
                            layout_refresh.setNoMoreData(!entity.getResult().isNextPage());//是否有下一页
                            //拿到最后一条数据的新鲜时间
                            newestShareTime = entity.getResult().getList().get(seatloadList.size() - 1).getSocrce();
                            allReplyListAdapter.addSeatItemsToLast(seatloadList);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            layout_refresh.finishLoadMore();
                        }
                    });
            return;
        }
        // The parameters are page size, cursor, then comment id, which is a different order from
        // getSeatChildCommentLoad.
        HttpClient.getInstance().service.getSecondRatedLoad(10, newestShareTime, commentId).subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespGetSecondRatedShow>() {
                    @Override
                    public void accept(RespGetSecondRatedShow show) throws Exception {
                        layout_refresh.finishLoadMore();
                        loadList = show.getResult().getChildren();
                        layout_refresh.setNoMoreData(!show.getResult().isNextPage());//是否有下一页
                        //拿到最后一条数据的新鲜时间
                        newestShareTime = show.getResult().getChildren().get(loadList.size() - 1).getCreateTime();
                        // New items are appended with addItemsToLast, while the first-page path
                        // hands its list to setData.
                        allReplyListAdapter.addItemsToLast(loadList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        layout_refresh.finishLoadMore();
                    }
                });
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_allrepay;
    }

    @Override
    public void initData(Bundle bundle) {
        // The order matters: the views must exist before the adapter is attached, and both the
        // adapter and the dialog must exist before the first request, because its callbacks use
        // them. Refresh listeners are attached last.
        iniView();
        initRecycleView();
        initDialog();
        getSecondRatedShow();
        initRefreshStyle();
    }

    @Override
    public void initListener() {
        back_iv.setOnClickListener(view -> {
            finish();
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // A null cache flag restarts the app at FirstActivity and kills this process, in the same
        // way as the info form.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
