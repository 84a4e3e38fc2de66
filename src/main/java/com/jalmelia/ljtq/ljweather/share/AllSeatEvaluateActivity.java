/*
 * Shows the comments for one seat, lets the user like them or reply to them, and opens a screen to
 * post a new review. initData reads the seat extras, sets up the list and the refresh/load-more
 * listeners, builds the adapter and fetches the first 10 comments. commentAllList is the shared
 * state: adapter callbacks look up items in it by position, and each refresh or load-more updates
 * it together with the adapter. A reply tap stores the target comment's author and ID, then opens
 * CommentDialogActivity. onActivityResult turns a result code of 10002 into a child-comment post.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseHelper;
import com.jalmelia.ljtq.ljweather.entity.SeatCommentEntity;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.adapter.AllSeatEvaluateAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

public class AllSeatEvaluateActivity extends BaseActivity {

    @BindView(R.id.share_evaluate_list)
    RecyclerView evaluateList;
    @BindView(R.id.share_evaluate_title)
    TitleBar title;
    @BindView(R.id.share_evaluation_refresh_layout)
    SmartRefreshLayout layout_refresh;
    private BasePopupView mLoadingDialog;
    /**
     * Holds every loaded top-level comment in display order. It must stay aligned with the
     * adapter's rows, because like and reply callbacks index it by adapter position.
     */
    private List<SeatCommentEntity.Result.CommentBean> commentAllList;
    /**
     * Set from the last comment's getSocrce after each load. The load-more request itself reads
     * this cursor straight from the last item of commentAllList.
     */
    private long newestShareTime;//上拉加载的标记
    private AllSeatEvaluateAdapter allSeatEvaluateAdapter;
    /**
     * Load-more only makes a request while this is true. A pull refresh sets it to true first, and
     * a non-empty first page or any next page then replaces it with the server's isNextPage.
     */
    private boolean ifNextPage = false;//默认不加载下一页
    private BasePopupView mLoadingCommentDialog;
    private List<SeatCommentEntity.Result.CommentBean> commentBeanList;
    private long commentId = 0;
    /**
     * replyName, replyID and mReplyID are captured when reply is tapped and used later by
     * addRatedFirst after the dialog returns.
     */
    private String replyName;//评论  恢复昵称
    private long replyID;//评论人ID  回复ID
    private long mReplyID;//评论人评论ID  用于评论回复
    private long seatID;//座位号
    private long seatScoreID;
    private float score;
    private String content;
    private List<SeatCommentEntity.Result.CommentBean> loadlist;  //上拉加载的评价列表

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_seat_evaluate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // onActivityResult posts a reply only while SWITCH_UI still equals this value, so another
        // screen that changes it stops reply posting here.
        Constant.SWITCH_UI = "seat_comment";

        // A missing extra defaults to 0. These four values are forwarded unchanged to
        // SeatEvaluateActivity by the publish button.
        seatID = getIntent().getLongExtra("SeatID", 0);//座位id
        seatScoreID = getIntent().getLongExtra("SeatScoreID", 0);//座位评分ID
        score = getIntent().getFloatExtra("Score", 0L);//座位评分
        content = getIntent().getStringExtra("Content");//评价内容

        evaluateList.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setAutoMeasureEnabled(true);
        evaluateList.setLayoutManager(mLayoutManager);
        evaluateList.setHasFixedSize(true);
        evaluateList.setNestedScrollingEnabled(false);

        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });

        //上拉加载 下拉刷新
        layout_refresh.setOnRefreshListener(refreshLayout -> {
            // Setting this before reloading lets load-more work again. If the reloaded page is
            // empty, it stays true.
            ifNextPage = true;
            // After a 500 ms delay, all Jzvd players are stopped and their saved playback progress
            // is cleared before the first page is fetched again.
            new Handler().postDelayed(() -> {
                Jzvd.releaseAllVideos();
                JZUtils.clearSavedProgress(AllSeatEvaluateActivity.this, null);
                getMainRatedShow();
            }, 500);
        });

        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            if (ifNextPage) {//上拉加载
                new Handler().postDelayed(() -> {
                    // An empty list has no last item to take the cursor from, so the load
                    // animation is just finished.
                    if (commentAllList.size() > 0) {
                        getMainRatedLoad();
                    } else {
                        layout_refresh.finishLoadMore();
                    }
                }, 500);
            } else {
                // With no next page, this callback only calls layout_refresh.finishLoadMore() after the same
                // 500 ms delay.
                new Handler().postDelayed(() -> layout_refresh.finishLoadMore(), 500);
            }

        });

        // Must exist before initCommentList and getMainRatedShow, because their callbacks read it.
        commentAllList = new ArrayList<>();
        initCommentList();
        getMainRatedShow();
    }

    //创建评论历史列表
    private void initCommentList() {
        // Reply callback: ignores taps within 1000 ms of the previous one, records the author and
        // comment ID at this position, and opens CommentDialogActivity with request code 0.
        allSeatEvaluateAdapter = new AllSeatEvaluateAdapter(this, (position, userName) -> {
            /*防止快速重复点击*/
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            replyName = commentAllList.get(position).getUserName();
            replyID = commentAllList.get(position).getUserID();
            mReplyID = commentAllList.get(position).getSeatScoreID();//评论ID 用于二级评论回复
            Intent intent = new Intent(AllSeatEvaluateActivity.this, CommentDialogActivity.class);
            intent.putExtra("commentreply_name", userName);
            intent.putExtra("commentreply_position", position);
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        }, (position, imageView, textView) -> {
            // Toggles the like state: a current isSupport of 0 sends 1 (like), and any other value
            // sends 0 (unlike).
            int isSupport;
            if (commentAllList.get(position).getIsSupport() == 0) {
                isSupport = 1;//点赞
            } else {
                isSupport = 0;
            }
            // A nonzero commentId is sent as the like target instead of the tapped item's
            // SeatScoreID.
            if (commentId != 0) {
                addCommentLike(imageView, textView, position, commentId, isSupport);
            } else {
                addCommentLike(imageView, textView, position, commentAllList.get(position).getSeatScoreID(), isSupport);
            }

        });

    }

    //点赞
    @SuppressLint("CheckResult")
    private void addCommentLike(AppCompatImageView iv_give_likec, AppCompatTextView tv_number, int position, long thisfeedid, int isSupport) {
        // On success, the count is computed from the cached supportNum, not from the response, and
        // the row's image and text views are updated directly. For example, a liked comment with 5
        // supports shows 4 after unliking. Errors are only printed, so the row keeps its old
        // state.
        HttpClient.getInstance().service.seatCommentAddLike(thisfeedid, isSupport).subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(respLike -> {
                    int signNumber = commentAllList.get(position).getSupportNum();//当前点赞数
                    if (isSupport == 0) {//如果是取消赞
                        iv_give_likec.setImageResource(R.mipmap.comment_giveheart);
                        tv_number.setText(String.valueOf(signNumber - 1));
                        commentAllList.get(position).setSupportNum(signNumber - 1);
                        commentAllList.get(position).setIsSupport(0);
                    } else {
                        iv_give_likec.setImageResource(R.mipmap.comment_giveheart_select);
                        tv_number.setText(String.valueOf(signNumber + 1));
                        commentAllList.get(position).setSupportNum(signNumber + 1);
                        commentAllList.get(position).setIsSupport(1);
                    }
                }, e -> e.printStackTrace());
    }

    //添加二级评论
    @SuppressLint("CheckResult")
    private void addRatedFirst(String content) {
        // Posts a reply under comment mReplyID as GlobalUser.username, addressed to
        // replyName/replyID. initCommentDialog must run first, because both outcomes dismiss
        // mLoadingCommentDialog.
        HttpClient.getInstance().service.addChildrenComment(mReplyID, GlobalUser.username, content, replyName, replyID)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respComment -> {
                    mLoadingCommentDialog.dismiss();
                    // The new child comment is built locally from the name and text instead of
                    // being reloaded from the server. It is handed to the adapter via
                    // addSecondData(0, ...) and the whole list is redrawn.
                    SeatCommentEntity.Result.CommentBean.ChildrenBean commentAdd = new SeatCommentEntity.Result.CommentBean.ChildrenBean();
                    commentAdd.setUserName(GlobalUser.username);
                    commentAdd.setContent(content);
                    if (allSeatEvaluateAdapter == null) {
                        initCommentList();
                    }
                    //adapter中添加这一条数据
                    allSeatEvaluateAdapter.addSecondData(0, commentAdd);
                    allSeatEvaluateAdapter.notifyDataSetChanged();
                }, e -> {
                    mLoadingCommentDialog.dismiss();
                    e.printStackTrace();
                });
    }

    /**
     * 下拉显示十条评论
     */
    @SuppressLint("CheckResult")
    private void getMainRatedShow() {
        // Requests the first 10 comments for seatID. An empty result only stops the refresh
        // animation and leaves the shown list as it was.
        HttpClient.getInstance().service.seatComment(seatID, 10)
                .subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seatCommentEntity -> {
                    layout_refresh.finishRefresh();
                    if (seatCommentEntity.getResult().getComment().size() != 0) {
                        // The list is cleared only once a non-empty page has arrived, so a failed
                        // or empty refresh keeps the old comments.
                        commentAllList.clear();
                        commentBeanList = seatCommentEntity.getResult().getComment();
                        commentAllList.addAll(commentBeanList);
                        ifNextPage = seatCommentEntity.getResult().isNextPage();
                        // With a full page of 10 comments, the cursor comes from the item at index
                        // 9.
                        newestShareTime = seatCommentEntity.getResult().getComment().get(commentAllList.size() - 1).getSocrce();//列表中最后一条评论的标记值，用于上拉加载
                        allSeatEvaluateAdapter.setData(commentAllList);
                        BaseHelper.setLinearLayoutManagerVertical(this, evaluateList, allSeatEvaluateAdapter);
                    }
                },
                        e -> {
                            e.printStackTrace();
                            if (layout_refresh != null) {
                                layout_refresh.finishRefresh();
                            }
                        });
    }


    // 上拉加载刷新适配器
    @SuppressLint("CheckResult")
    private void getMainRatedLoad() {
        // The cursor is getSocrce of the last loaded comment. After the first page of 10, that is
        // item 9's value, and the next 10 after it are requested.
        HttpClient.getInstance().service.seatCommentGetNext(seatID, 10, commentAllList.get(commentAllList.size() - 1).getSocrce())
                .subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seatCommentEntity -> {
                            loadlist = seatCommentEntity.getResult().getComment();
                            // An empty page leaves newestShareTime unchanged, but ifNextPage is
                            // still taken from the response.
                            if (loadlist.size() > 0) {
                                newestShareTime = seatCommentEntity.getResult().getComment().get(loadlist.size() - 1).getSocrce();//列表中最后一条评论的标记值，用于上拉加载
                            }
                            ifNextPage = seatCommentEntity.getResult().isNextPage();
                            // The same items go to the adapter and to commentAllList, so positions
                            // keep matching after the append.
                            allSeatEvaluateAdapter.addItemsToLast(loadlist);//添加到上一次评论的底部
                            commentAllList.addAll(loadlist);
                            layout_refresh.finishLoadMore();
                        },
                        e -> {
                            e.printStackTrace();
                            layout_refresh.finishLoadMore();
                        });
    }


    /**
     * 弹出加载框
     */
    private void initCommentDialog() {
        // Kept in a field so the addRatedFirst callbacks can dismiss it later.
        mLoadingCommentDialog = ShowLoadingDialog.getLoading(this, "");
        mLoadingCommentDialog.show();
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10002 triggers a post, and the reply text is read from the
        // "seat_comment" extra. Any other result, including request 1 from the publish screen, is
        // ignored.
        if (resultCode == 10002) {
            initCommentDialog();
            if (Constant.SWITCH_UI.equals("seat_comment")) {
                addRatedFirst(data.getStringExtra("seat_comment"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no cache, the app restarts at FirstActivity in a new task and then kills its own
        // process, so this activity does not continue.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);//这里调至首页
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    /**
     * Sets every item animation duration to 0 and turns off change animations. The cast requires
     * the list's animator to be a SimpleItemAnimator.
     */
    public void closeDefaultAnimator() {
        evaluateList.getItemAnimator().setAddDuration(0);
        evaluateList.getItemAnimator().setChangeDuration(0);
        evaluateList.getItemAnimator().setMoveDuration(0);
        evaluateList.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) evaluateList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public Resources getResources() {//屏幕适配
        // Each call adapts the density of the returned Resources to a 375-unit design width before
        // returning them.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        return super.getResources();
    }

    /**
     * Publish button: ignores taps within 1000 ms of the previous one, then opens
     * SeatEvaluateActivity with the four extras this screen received, using request code 1.
     */
    @OnClick({R.id.share_publish_tv})
    public void onViewClicked(View view) {
        /*防止快速重复点击*/
        if (QuickClickUtils.isFastDoubleClick(1000)) {
            return;
        }
        switch (view.getId()){
            case R.id.share_publish_tv://发布点评
                Intent intent = new Intent(AllSeatEvaluateActivity.this, SeatEvaluateActivity.class);
                intent.putExtra("SeatID",seatID);//座位ID
                intent.putExtra("SeatScoreID",seatScoreID);//座位评分ID
                intent.putExtra("Score",score);//座位评分
                intent.putExtra("Content",content);//评价内容
                startActivityForResult(intent, 1);
                break;
        }
    }
}
