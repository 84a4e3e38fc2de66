/*
 * Shows a list of tags for the user to pick one, and returns the chosen name and ID to the caller
 * under result code 1119. With an empty search box, the list starts with the user's own tags and
 * is topped up with recommended tags, and the first two recommended tags added since the last
 * refresh are marked hot. With text in the box, the list shows server search results instead. Each
 * request runs on a new thread and delivers to the main thread, where results append to mTags and
 * are pushed to moreTagAdapter, while the paging flags and hotNum decide what the next pull-up
 * requests. A floating create button slides with scrolling and opens EditTagActivity, whose
 * created tag is passed back as the result.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.adapter.MoreTagAdapter;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.jalmelia.ljtq.ljweather.utils.ShowToast;

/**
 * description： 标签选择界面
 */
@SuppressLint({"CheckResult", "NonConstantResourceId"})
public class MoreTagActivity extends BaseActivity {
    @BindView(R.id.autoText)
    EditText mAutoText;  //输入框
    @BindView(R.id.activity_search_tag_clear)
    TextView mCancel;   //取消
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layout_refresh;   //下拉刷新，上拉加载
    @BindView(R.id.tag_list)
    RecyclerView tag_list;   //标签列表
    // Floating create-tag button. It is hidden from the start when the screen is opened with
    // isCompetition, and the list's scroll listener slides it in or out.
    @BindView(R.id.iv_create_tag)
    ImageView ivCreateTag;
    @BindView(R.id.activity_search_tag_sendview)
    LinearLayout activity_search_tag_sendview;    //创建标签布局

    private BasePopupView mLoading;  //加载loading

    // Rows in display order. Paging cursors are read from its last element, so load-more requests
    // need it to be non-empty.
    private ArrayList<TagsShowEntity.Result.ListBean> mTags;  //标签列表

    private MoreTagAdapter moreTagAdapter;  //标签适配器

    // Page size for every request. It is also the unit for the target total computed before each
    // getTagsShow call.
    private int userTagNum = 10;  //获取标签数量
    private boolean userTagIsNext = false;  //标签列表是否需要获取下一页
    private boolean getTagsShowIsNext = false; //是否需要获取标签是否需要获取下一页
    // Counts down as recommended tags get the hot flag, so only the first two recommended tags
    // added since the last refresh are marked. Pull-to-refresh resets it to 2.
    private int hotNum = 2;  //热门标签个数

    //判断是否从比赛页面进行跳转
    private boolean isCompetition = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_tag;
    }

    // Scales density with AutoSizeCompat before every resource lookup, using 812 as the design
    // size along the screen height because isBaseOnWidth is false. Anything fetched through this
    // method follows the same scaling.
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 812, false);
        return super.getResources();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to false when the extra is absent, which leaves the create button visible.
        isCompetition = getIntent().getBooleanExtra("isCompetition",false);
        //从比赛页面进入时隐藏创建话题按钮
        if(isCompetition){
            ivCreateTag.setVisibility(View.GONE);
        }

        // 刷新监听
        layout_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets the rows, the hot counter and the recommended paging flag before
                // refetching, because every fetch appends. The search box text decides which
                // source rebuilds the list.
                mTags.clear();
                hotNum = 2;
                getTagsShowIsNext = false;
                moreTagAdapter.clearListAll();
                if (TextUtils.isEmpty(mAutoText.getText())) {
                    getUserTag();
                } else {
                    searchTagShow();
                }
            }
        });
        // 加载监听
        layout_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (TextUtils.isEmpty(mAutoText.getText())) {
                    // With an empty search box, paging tries more user tags first, then the
                    // recommended cursor. If neither has more, it asks getTagsShow for a larger
                    // target total.
                    if (userTagIsNext) {
                        getUserTagsLoad();
                    } else {
                        if (getTagsShowIsNext) {
                            getTagsLoad();
                        } else {
                            // Rounds the current size down to a multiple of userTagNum and adds
                            // one page. For example, 7 tags give floor(0.7)=0 and a target of 10,
                            // and 23 tags give floor(2.3)=2 and a target of 30.
                            double pageb = (mTags.size() * 1.0) / (userTagNum * 1.0);
                            double pagemo = Math.floor(pageb);
                            getTagsShow(userTagNum + (int) (userTagNum * pagemo));
                        }
                    }
                } else {
                    searchTagLoad();
                }
            }
        });
        // 输入框监听
        mAutoText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The same button reads as confirm while typing and as cancel otherwise.
                // onViewClicked branches on this same focus state.
                if (hasFocus) {
                    mCancel.setText(R.string.ok);
                } else {
                    mCancel.setText(R.string.cancel);
                }
            }
        });
        // 监听软盘搜索按钮
        mAutoText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only input only shows a toast. It still returns true, so
                    // the search key counts as handled.
                    if (TextUtils.isEmpty(mAutoText.getText().toString().trim())) {
                        ShowToast.showTextShortToast(MoreTagActivity.this, "请输入您想要搜索的地址");
                        return true;
                    }
                    // Old rows are cleared first because searchTagShow appends to mTags. Clearing
                    // focus also switches the button label back to cancel.
                    mTags.clear();
                    moreTagAdapter.clearListAll();
                    mAutoText.clearFocus();
                    searchTagShow();
                    mLoading.show();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when a focused view with a window token exists.
                    if (imm.isActive() && getCurrentFocus() != null) {
                        if (getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }

                    return true;
                }
                // Other editor actions return false, so the default handling still runs.
                return false;
            }
        });

        //搜索时加载框
        mLoading = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));

        // The list, the adapter and the loading dialog all exist before the first request at the
        // end of this method, so its callbacks can use them.
        mTags = new ArrayList<>();

        tag_list.setLayoutManager(new LinearLayoutManager(this));
        // The click listener field is already set here, because field initializers run before
        // initData.
        moreTagAdapter = new MoreTagAdapter(this, onAddTagClickListener);
        tag_list.setAdapter(moreTagAdapter);

        tag_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LogUtil.e("recyclerView", dy + "");
                // Deltas from -1 to 1 are ignored. Scrolling back toward the top (negative dy)
                // reveals the button and scrolling down hides it, and the visibility checks keep a
                // shown button from being slid in again.
                if (dy < -1 && ivCreateTag.getVisibility() == View.GONE) {
                    setInAnimation();
                } else if(dy > 1 && ivCreateTag.getVisibility() == View.VISIBLE) {
                    setOutAnimation();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //获取标签列表
        getUserTag();
    }

    //添加标签按钮点击监听
    private final MoreTagAdapter.onAddTagClickListener onAddTagClickListener = new MoreTagAdapter.onAddTagClickListener() {
        @Override
        public void onAddClick(TagsShowEntity.Result.ListBean list) {
            // A null tag is ignored and the screen stays open.
            if (list != null) {
                //返回上一界面，并且传递tagName和tagID
                Intent intent = new Intent();
                intent.putExtra("tagName", list.getName());
                intent.putExtra("tagID", list.getTagID());
                // The caller reads code 1119. onActivityResult forwards newly created tags under
                // the same code.
                setResult(1119, intent);
                finish();
            }
        }
    };

    @OnClick({R.id.activity_search_tag_clear, R.id.activity_searchcity_send_msg, R.id.iv_create_tag})
    public void onViewClicked(View view) {
        if (QuickClickUtils.isFastDoubleClick(1000)) return;
        switch (view.getId()) {
            //取消
            case R.id.activity_search_tag_clear:
                // While the box has focus, the button acts as confirm: it reruns the search on the
                // current text and then clears focus, which flips the label back. Without focus,
                // it closes the screen with no result.
                if (mAutoText.hasFocus()) {
                    mTags.clear();
                    moreTagAdapter.clearListAll();
                    searchTagShow();
                    mLoading.show();
                    mAutoText.clearFocus();
                } else {
                    finish();
                }
                break;

            case R.id.activity_searchcity_send_msg:
            // Both the empty-search prompt and the floating button open the editor with the
            // SeatTag marker. Its answer comes back through onActivityResult.
            case R.id.iv_create_tag:
                //跳转到创建话题界面
                Intent intent = new Intent(MoreTagActivity.this, EditTagActivity.class);
                intent.putExtra("Tag", "SeatTag");
                startActivityForResult(intent, 0);

                break;
        }
    }

    //获取标签列表
    private void getUserTag() {
        // Loads the first page of the user's own tags. If fewer than userTagNum arrive, the rest
        // is topped up from recommended tags: for example, 4 user tags give a target of 10, so
        // getTagsShow may add up to 6 more. A full page is shown directly. On error, one page of
        // recommended tags is requested instead.
        HttpClient.getInstance().service
                .getUserTagsShow(userTagNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsListEntity -> {
                    if (HttpReasultCode.isReasultSuccessNew(MoreTagActivity.this, tagsListEntity.getErrorCode(), "Tags/GetUserTagsShow")) {
                        // Appends rather than replaces, so callers clear mTags first when starting
                        // over.
                        mTags.addAll(tagsListEntity.getResult().getList());
                        userTagIsNext = tagsListEntity.getResult().isNextPage();
                        if (tagsListEntity.getResult().getList().size() < userTagNum) {
                            double pageb = (mTags.size() * 1.0) / (userTagNum * 1.0);
                            double pagemo = Math.floor(pageb);
                            getTagsShow(userTagNum + (int) (userTagNum * pagemo));
                        } else {
                            layout_refresh.finishRefresh();

                            moreTagAdapter.setListAll(mTags);
                        }
                    }
                    layout_refresh.finishRefresh();
                }, throwable -> {
                    layout_refresh.finishRefresh();
                    throwable.printStackTrace();
                    getTagsShow(userTagNum);
                });
    }

    //获取标签列表下一页
    private void getUserTagsLoad() {
        // Requests the next page of user tags, using the last tag's getSocrce() value as the
        // cursor. When the server reports no further page, the list moves on to recommended tags
        // with a rounded target: for example, 13 tags give floor(1.3)=1 and a target of 20. Errors
        // fall back to one page of recommended tags.
        HttpClient.getInstance().service
                .getUserTagsLoad(mTags.get(mTags.size() - 1).getSocrce(), userTagNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsListEntity -> {
                    if (HttpReasultCode.isReasultSuccessNew(MoreTagActivity.this, tagsListEntity.getErrorCode(), "Tags/GetUserTagsShow")) {
                        mTags.addAll(tagsListEntity.getResult().getList());
                        userTagIsNext = tagsListEntity.getResult().isNextPage();
                        if (!userTagIsNext) {
                            double pageb = (mTags.size() * 1.0) / (userTagNum * 1.0);
                            double pagemo = Math.floor(pageb);
                            getTagsShow(userTagNum + (int) (userTagNum * pagemo));
                        } else {
                            layout_refresh.finishLoadMore();

                            // Only the new page goes to the adapter, since the earlier rows are
                            // already shown.
                            moreTagAdapter.addListAll(tagsListEntity.getResult().getList());
                        }
                    } else {
                        layout_refresh.finishLoadMore();
                    }
                }, throwable -> {
                    layout_refresh.finishLoadMore();
                    throwable.printStackTrace();
                    getTagsShow(userTagNum);
                });
    }

    //获取推荐标签列表
    private void getTagsShow(int page) {
        // Requests page recommended tags and merges them into mTags until its size reaches page.
        // So page is a target total, not a page number, and tags whose ID or name already appears
        // are skipped.
        HttpClient.getInstance().service
                .getTagsShow(page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsListEntity -> {
                    // Both spinners are ended because this method serves refresh and load-more
                    // alike.
                    layout_refresh.finishRefresh();
                    layout_refresh.finishLoadMore();
                    if (HttpReasultCode.isReasultSuccessNew(MoreTagActivity.this, tagsListEntity.getErrorCode(), "Tags/GetUserTagsShow")) {
                        getTagsShowIsNext = tagsListEntity.getResult().isNextPage();
                        for (int i = 0; i < tagsListEntity.getResult().getList().size(); i++) {
                            boolean isExistTag = false;
                            for (int m = 0; m < mTags.size(); m++) {
                                // A match on either the ID or the name counts as a duplicate.
                                if (tagsListEntity.getResult().getList().get(i).getTagID() == mTags.get(m).getTagID() || tagsListEntity.getResult().getList().get(i).getName().equals(mTags.get(m).getName())) {
                                    isExistTag = true;
                                }
                            }

                            if (!isExistTag) {
                                // Below the target, the tag is added, and it gets the hot flag
                                // while hotNum is still positive.
                                if (mTags.size() < page) {
                                    if (hotNum > 0) {
                                        hotNum--;
                                        tagsListEntity.getResult().getList().get(i).setIshot(true);
                                    }
                                    mTags.add(tagsListEntity.getResult().getList().get(i));
                                } else {
                                    // Once the target is met, the first leftover new tag decides
                                    // the paging flag. The flag copies the server's next-page
                                    // value when that value is true or the tag is the response's
                                    // last; otherwise unused tags remain in this response, so more
                                    // is assumed to exist.
                                    if (tagsListEntity.getResult().isNextPage() || i >= tagsListEntity.getResult().getList().size() - 1) {
                                        getTagsShowIsNext = tagsListEntity.getResult().isNextPage();
                                        break;
                                    } else {
                                        getTagsShowIsNext = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // Still being short of the target with nothing left to page means the
                        // recommended list has run out.
                        if (mTags.size() < page && !getTagsShowIsNext) {
                            layout_refresh.setNoMoreData(true);
                        }
                        // The adapter gets all of mTags, because user tags and merged recommended
                        // tags may both be new since it was last set.
                        moreTagAdapter.setListAll(mTags);
                    }
                }, throwable -> {
                    layout_refresh.finishRefresh();
                    layout_refresh.finishLoadMore();
                    throwable.printStackTrace();
                });
    }

    //获取推荐标签列表下一页
    private void getTagsLoad() {
        // Fetches the next recommended page from the last tag's getSocrce() cursor. It drops
        // duplicates by ID or name, keeps at most userTagNum new tags, and appends only those to
        // the adapter. Because hotNum carries over, hot flags go only to tags still within the
        // first two since the refresh.
        HttpClient.getInstance().service
                .getTagsLoad(mTags.get(mTags.size() - 1).getSocrce(), userTagNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsListEntity -> {
                    layout_refresh.finishLoadMore();
                    if (HttpReasultCode.isReasultSuccessNew(MoreTagActivity.this, tagsListEntity.getErrorCode(), "Tags/GetUserTagsShow")) {
                        ArrayList<TagsShowEntity.Result.ListBean> tagsList = new ArrayList<>();
                        for (int i = 0; i < tagsListEntity.getResult().getList().size(); i++) {
                            boolean isExistTag = false;
                            for (int m = 0; m < mTags.size(); m++) {
                                if (mTags.get(m).getTagID() == tagsListEntity.getResult().getList().get(i).getTagID() || mTags.get(m).getName().equals(tagsListEntity.getResult().getList().get(i).getName())) {
                                    isExistTag = true;
                                }
                            }
                            if (!isExistTag && tagsList.size() < userTagNum) {
                                if (hotNum > 0) {
                                    hotNum--;
                                    tagsListEntity.getResult().getList().get(i).setIshot(true);
                                }
                                tagsList.add(tagsListEntity.getResult().getList().get(i));
                            }
                        }
                        mTags.addAll(tagsList);
                        // Here the paging flag follows the server alone, and when it is false no
                        // further pull-ups are allowed.
                        getTagsShowIsNext = tagsListEntity.getResult().isNextPage();
                        if (!getTagsShowIsNext) {
                            layout_refresh.setNoMoreData(true);
                        }
                        moreTagAdapter.addListAll(tagsList);
                    }
                }, throwable -> {
                    layout_refresh.finishLoadMore();
                    throwable.printStackTrace();
                });
    }

    //搜索标签
    private void searchTagShow() {
        // Runs the first search page for the box's current text and appends the hits, so callers
        // clear mTags first. The loading dialog is dismissed whether the request succeeds or
        // fails.
        HttpClient.getInstance().service
                .SearchTagFirst(userTagNum, mAutoText.getText().toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsListEntity -> {
                    mLoading.dismiss();
                    layout_refresh.finishRefresh();
                    if (HttpReasultCode.isReasultSuccessNew(MoreTagActivity.this, tagsListEntity.getErrorCode(), "Tags/GetUserTagsShow")) {
                        mTags.addAll(tagsListEntity.getResult().getList());
                        layout_refresh.setNoMoreData(!tagsListEntity.getResult().isNextPage());

                        moreTagAdapter.setListAll(mTags);
                        // An empty result reveals the create-tag prompt, and any hit hides it.
                        activity_search_tag_sendview.setVisibility(mTags.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, throwable -> {
                    mLoading.dismiss();
                    layout_refresh.finishRefresh();
                    throwable.printStackTrace();
                });
    }

    //搜索标签下一页
    private void searchTagLoad() {
        // Pages the search using the last row in the adapter's list as the cursor rather than
        // mTags, so the adapter must hold at least one row. New hits are added to both lists.
        HttpClient.getInstance().service
                .SearchTagLoad(userTagNum, mAutoText.getText().toString(), moreTagAdapter.getListAll().get(moreTagAdapter.getListAll().size() - 1).getSocrce())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsListEntity -> {
                    layout_refresh.finishLoadMore();
                    if (HttpReasultCode.isReasultSuccessNew(MoreTagActivity.this, tagsListEntity.getErrorCode(), "Tags/GetUserTagsShow")) {
                        mTags.addAll(tagsListEntity.getResult().getList());
                        layout_refresh.setNoMoreData(!tagsListEntity.getResult().isNextPage());

                        moreTagAdapter.addListAll(tagsListEntity.getResult().getList());
                    }
                }, throwable -> {
                    layout_refresh.finishLoadMore();
                    throwable.printStackTrace();
                });
    }

    //切换添加话题按钮
    private void setInAnimation() {
        // Made visible before sliding up from 400 px below, so the whole movement is seen.
        ivCreateTag.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(ivCreateTag, "translationY", new float[]{400, 0}).setDuration(500).start();
    }

    private void setOutAnimation() {
        // Slides the button 400 px down over 500 ms. Its visibility changes only after the
        // animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivCreateTag, "translationY", new float[]{0, 400});
        animator.setDuration(500).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end, the list's scrolling is stopped, and 100 ms later the button is set
                // to GONE, which is the state onScrolled checks before sliding it in again.
                tag_list.stopScroll();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivCreateTag.setVisibility(View.GONE);
                    }
                }, 100);

                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code. A 1119 from the editor carries the
        // created tag's name in the seatTag extra.
        switch (resultCode) {
            case 1119:
                String seatTag = data.getStringExtra("seatTag");

                //返回上一界面，并且传递tagName
                Intent intent = new Intent();
                intent.putExtra("tagName", seatTag);
                // Only a name comes back from the editor, so tagID is sent as 0.
                intent.putExtra("tagID", 0);
                setResult(1119, intent);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //检查是否要重启
        if(Global.IS_HAD_CACHE==null){
            // A null Global.IS_HAD_CACHE triggers a restart: FirstActivity is launched in a new
            // task with no transition, and then this process is killed.
            Intent intent = new Intent(MoreTagActivity.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    // Left empty, because results arrive through the RxJava subscriptions instead.
    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String code) {

    }
}
