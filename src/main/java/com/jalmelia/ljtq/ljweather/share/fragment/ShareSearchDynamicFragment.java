/*
 * Lists dynamic posts on the share search screen in an XRecyclerView. initView finds the views,
 * builds the adapter with the search text from the host activity, loads the first page, then
 * installs refresh and load-more handling and an exit shared-element callback. getTrendsList
 * replaces the adapter's rows and shows a no-data panel when the page is empty. getTrendsLoad
 * appends the next page, using newestShareTime taken from the last item's getSocrce. list,
 * ifNextPage and that cursor are shared by both requests and the loading listener.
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
import android.widget.RelativeLayout;

import androidx.core.app.SharedElementCallback;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.base.BaseHelper;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.ShareSearchActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.CommonListAdapter;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
import com.zhouyou.recyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import com.luck.picture.lib.permissions.PermissionChecker;

public class ShareSearchDynamicFragment extends BaseFragment {
    /**
     * First page as returned by the server; onRefresh clears it before reloading and onLoadMore
     * requires it to be non-empty.
     */
    List<RespTrendsList.ResultBean.ListBean> list;
    XRecyclerView listView;
    boolean ifNextPage;
    private CommonListAdapter commonListdapter;
    private String inputContent;
    private RelativeLayout layout_nodata;
    private List<RespTrendsList.ResultBean.ListBean> loadList;
    private NewestSharePopWindow sharePopWindow;
    /**
     * Cursor for the next page: getSocrce of the last item of the latest non-empty page, sent as a
     * string.
     */
    private long newestShareTime;

    /**
     * With both the names and the view map emptied, no views are matched when leaving this
     * fragment, so no shared-element transition runs.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            sharedElements.clear();//清空共享元素
            names.clear();
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.fragment_sharesearch_dynamic;
    }

    @Override
    public void lazyLoadData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.sharesearch_dynamic_list);
        layout_nodata = view.findViewById(R.id.layout_sharesearch_nodata);
        // The adapter must exist before getTrendsList, whose response handler calls setListAll on
        // it.
        initRecycleView();
        getTrendsList();
        initRefreshStyle();
        setExitSharedElementCallback(mCallback);
    }



    @SuppressLint("CheckResult")
    final void getTrendsList() {
        // Loads the first page with a fixed 3; an empty reply shows the no-data panel, any other
        // hides it, and the adapter's rows are replaced either way.
        HttpClient.getInstance().service.getTrendsList(3)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respTrendsList -> {
                    if (respTrendsList.getResult().getList().size() == 0) {
                        layout_nodata.setVisibility(View.VISIBLE);
                    } else {
                        layout_nodata.setVisibility(View.GONE);
                    }
                    list = respTrendsList.getResult().getList();
                    ifNextPage = respTrendsList.getResult().isNextPage();
                    // The cursor moves only on a non-empty page, so a reply with no items leaves
                    // it unchanged.
                    if (list.size() > 0) {
                        newestShareTime = list.get(list.size() - 1).getSocrce();
                    }

                    commonListdapter.setListAll(list);
                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    final void getTrendsLoad() {
        // Appends the page after newestShareTime; the footer's loading state ends on success and
        // on error alike.
        HttpClient.getInstance().service.getTrendsLoad(1,String.valueOf(newestShareTime))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respTrendsList -> {
                    loadList = respTrendsList.getResult().getList();
                    ifNextPage = respTrendsList.getResult().isNextPage();
                    if (loadList.size() > 0) {
                        newestShareTime = loadList.get(loadList.size() - 1).getSocrce();
                    }
                    commonListdapter.addItemsToLast(loadList);
                    listView.loadMoreComplete();
                },throwable -> {
                    throwable.printStackTrace();
                    listView.loadMoreComplete();
                });
    }

    private void initRecycleView() {
        // Item callback: on Android 11 and up the share popup needs all-files access, and without
        // it the user is sent to that settings page; below that, it needs read and write storage
        // permission, requested with code 1 when missing. In either denied case the popup is not
        // shown and the user must tap again.
        commonListdapter = new CommonListAdapter(mActivity, listView, "search_dynamic", "", "", (item, postion, matchId, groupId, layoutView) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    sharePopWindow = new NewestSharePopWindow(requireActivity(), item, postion);
                    // A match link is set only when matchId is non-empty, and groupId goes with
                    // it.
                    if (matchId != null && !matchId.equals("")) {
                        sharePopWindow.setMatchUrl(matchId, groupId);
                    }
                    sharePopWindow.showAtLocation(layoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + requireActivity().getPackageName())));
                }
            } else {
                if (PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    sharePopWindow = new NewestSharePopWindow(requireActivity(), item, postion);
                    if (matchId != null && !matchId.equals("")) {
                        sharePopWindow.setMatchUrl(matchId, groupId);
                    }
                    sharePopWindow.showAtLocation(layoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    PermissionChecker.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }

        });

        // getActivity may be null here; the search text is then the empty string.
        ShareSearchActivity act = (ShareSearchActivity) getActivity();
        String data = "";
        if (act != null) {
            data = act.getData();
        }
        inputContent = data;
        commonListdapter.changeText(data);
    }

    private void initRefreshStyle() {
        BaseHelper.setLinearLayoutManagerVertical(mActivity, listView, commonListdapter);
        listView.setRefreshProgressStyle(20);
        listView.setLoadingMoreProgressStyle(20);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets ifNextPage so load more works again until the new first page says
                // otherwise.
                ifNextPage = true;
                new Handler().postDelayed(() -> {
                    if (list != null) {
                        list.clear();
                    }
                    getTrendsList();
                    // The refresh indicator ends right after the request starts, not when its
                    // reply arrives.
                    listView.refreshComplete();
                }, 1000L);
            }

            @Override
            public void onLoadMore() {
                if (ifNextPage) {
                    new Handler().postDelayed(() -> {
                        // Load more runs only when the first page had items.
                        if (list != null && list.size() > 0) {
                            getTrendsLoad();
                        }
                    }, 1000L);
                } else {
                    // With no next page, after one second the footer stops loading and shows that
                    // there is no more.
                    new Handler().postDelayed(() -> {
                        listView.loadMoreComplete();
                        listView.setNoMore(true);
                    }, 1000L);
                }

            }
        });
    }
}
