/*
 * Lists user entries on the share search screen, fetched with getFansShow for GlobalUser.userid,
 * in an XRecyclerView. initView creates the loading dialog, builds the adapter with the host's
 * search text, loads the first page and sets up refresh and load more. getConcernsShow replaces
 * the adapter's rows and closes the dialog. getConcernsLoad appends the next page, passing the
 * last entry's getFollowTime as a cursor. onResume reloads the first page unless
 * Constant.SWITCH_UI equals "sharesearch_ui".
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.base.BaseHelper;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetLikesShow;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.ShareSearchActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.ShareSearchUserListdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShareSearhUserFragment extends BaseFragment {
    private ShareSearchUserListdapter listAdapter;
    private String inputContent;
    XRecyclerView listView;
    private RelativeLayout layout_nodata;
    /**
     * Holds only the latest page, replaced by each first-page or later-page reply; onLoadMore
     * checks it.
     */
    private List<RespGetLikesShow.ResultBean.ListBean> selfFollowList;
    List<RespTrendsList.ResultBean.ListBean> list;
    boolean ifNextPage;
    private List<RespTrendsList.ResultBean.ListBean> loadList;
    /**
     * Cursor for getFansLoad: getFollowTime of the last entry of the latest non-empty page.
     */
    private long newestShareTime;
    /**
     * Created in initDialog before the first request; getConcernsShow dismisses it on success and
     * on error.
     */
    private BasePopupView mLoadingDialog;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_sharesearch_user;
    }

    @Override
    public void lazyLoadData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.sharesearch_user_list);
        layout_nodata = view.findViewById(R.id.layout_sharesearch_nodata);
        initDialog();
        initRecycleView();
        getConcernsShow();
        initRefreshStyle();
    }

    @SuppressLint("CheckResult")
    final void getConcernsShow(){
        // Loads the first page for GlobalUser.userid with a fixed 10 and replaces the adapter's
        // rows with it.
        HttpClient.getInstance().service.getFansShow(10, GlobalUser.userid)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respGetLikesShow -> {
                    selfFollowList = respGetLikesShow.getResult().getList();
                    ifNextPage = respGetLikesShow.getResult().isNextPage();
                    // An empty page keeps the old cursor.
                    if (!selfFollowList.isEmpty()) {
                        newestShareTime = respGetLikesShow.getResult().getList().get(selfFollowList.size() - 1).getFollowTime();
                    }
                    listAdapter.setListAll(selfFollowList);
                    mLoadingDialog.dismiss();
                },throwable -> {
                    throwable.printStackTrace();
                    mLoadingDialog.dismiss();//关闭加载Dialog
                });
    }

    @SuppressLint("CheckResult")
    final void getConcernsLoad() {
        // Appends the page after newestShareTime; the footer's loading state ends on success and
        // on error.
        HttpClient.getInstance().service.getFansLoad( 10,newestShareTime)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respGetLikesShow -> {
                    selfFollowList = respGetLikesShow.getResult().getList();
                    if (!selfFollowList.isEmpty()) {
                        newestShareTime = respGetLikesShow.getResult().getList().get(selfFollowList.size() - 1).getFollowTime();
                    }
                    ifNextPage = respGetLikesShow.getResult().isNextPage();
                    listAdapter.addItemsToLast(selfFollowList);
                    listView.loadMoreComplete();
                },throwable -> {
                    throwable.printStackTrace();
                    listView.loadMoreComplete();
                });
    }

    private void initDialog() {
        // The dialog is shown only when online, but the first request in initView runs either way.
        mLoadingDialog = ShowLoadingDialog.getLoading(getActivity(), getResources().getString(R.string.loading));
        if (NetworkUtils.isNetWorkAvailable(getActivity())){
            mLoadingDialog.show();
        }
    }

    private void initRecycleView() {
        listAdapter = new ShareSearchUserListdapter(mActivity);
        // The host must be a non-null ShareSearchActivity, or this line throws.
        String data = ((ShareSearchActivity) getActivity()).getData();
        inputContent = data;
        listAdapter.changeText(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unless the switch equals "sharesearch_ui", resuming re-enables load more and reloads the
        // first page, replacing the rows.
        if (!Constant.SWITCH_UI.equals("sharesearch_ui")) {
            listView.setLoadingMoreEnabled(true);
            getConcernsShow();
        }

    }

    private void initRefreshStyle() {
        BaseHelper.setLinearLayoutManagerVertical(mActivity, listView, listAdapter);
        listView.setRefreshProgressStyle(20);
        listView.setLoadingMoreProgressStyle(20);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets ifNextPage; after one second the first page is requested again,
                // and the refresh indicator ends before the reply arrives.
                ifNextPage = true;
                new Handler().postDelayed(() -> {
                    if (list != null) {
                        list.clear();
                    }
                    getConcernsShow();
                    listView.refreshComplete();
                }, 1000L);
            }

            @Override
            public void onLoadMore() {
                if (ifNextPage) {
                    new Handler().postDelayed(() -> {
                        // Load more runs only when the latest page had entries; otherwise the
                        // footer just stops loading.
                        if (selfFollowList != null && selfFollowList.size() > 0) {
                            getConcernsLoad();
                        } else {
                            listView.loadMoreComplete();
                        }
                    }, 1000L);
                } else {
                    // With no next page the footer stops and shows that there is no more.
                    new Handler().postDelayed(() -> {
                        listView.loadMoreComplete();
                        listView.setNoMore(true);
                    }, 1000L);
                }
            }
        });
    }
}
