/*
 * Shows a list of special activities fetched from the server, switching between a progress bar,
 * the list, an empty page and a network-error page. Each resume calls getDataInfo(0), which checks
 * the network and, only while isFirst is true, shows the progress bar and calls
 * getSpecialActivities. Pull-to-refresh and refreshSpecialFragment call getSpecialActivities
 * directly, skipping the network check. Each response replaces the contents of list, which the
 * adapter receives through setListAll. The adapter is attached to the RecyclerView only when a
 * response has items.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespSpecialActivities;
import com.jalmelia.ljtq.ljweather.share.adapter.SpecialListAdapter;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpecialFragment extends BaseFragment {

    private RelativeLayout layout_nodata,special_hasdata;
    private LinearLayout error_nodata;
    private AppCompatTextView nodata_tv;
    private TextView nodata_reload;
    private RecyclerView specialList;
    private SmartRefreshLayout layout_refresh;
    private ProgressBar progressBar;
    private RelativeLayout layoutSpecial;
    private AppCompatTextView gologin_tv;
    private SpecialListAdapter specialListAdapter;
    /**
     * Starts true and is set false once the first request is issued or the offline page is shown;
     * the reload button sets it back to true.
     */
    private boolean isFirst =true;
    private LinearLayoutManager mLayoutManager;
    //加载动画
    private BasePopupView mLoadingView;
    //原始数据
    private List<RespSpecialActivities.ResultBean.ListBean> list;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_special;
    }

    @Override
    public void initView(View view) {
        // The dialog is built once here, shown only by refreshSpecialFragment, and dismissed in
        // both the success and the error callbacks.
        mLoadingView = ShowLoadingDialog.getLoading(getActivity(),getResources().getString(R.string.loading));
        initData(view);
        initRecycleView();
    }

    @Override
    public void initListener() {
        //没有网络重新加载
        nodata_reload.setOnClickListener((v)->{
            // Setting isFirst before getDataInfo(0) makes it show the progress bar and request
            // again; without it a reload tap would only hide the error page.
            isFirst = true;
            getDataInfo(0);
        });

        //刷新
        layout_refresh.setOnRefreshListener(refreshLayout -> {
            // finishRefresh runs right after the request starts and runs again in whichever
            // callback fires.
            isFirst = false;
            getSpecialActivities();
            layout_refresh.finishRefresh();
        });

        //加载更多
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            // Load-more never requests anything: it ends at once and marks no more data, so the
            // list only ever holds one response.
            layout_refresh.finishLoadMore();
            layout_refresh.setNoMoreData(true);
        });
    }

    /**
     * 初始化数据
     * @param view
     */
    private void initData(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.special_pb);
        layout_refresh = (SmartRefreshLayout) view.findViewById(R.id.layout_special_refresh);
        layoutSpecial = (RelativeLayout) view.findViewById(R.id.layout_special);
        specialList = (RecyclerView) view.findViewById(R.id.special_list);
        layout_nodata = (RelativeLayout) view.findViewById(R.id.layout_sharesearch_nodata);
        nodata_tv = (AppCompatTextView) view.findViewById(R.id.share_nodata_tv);
        gologin_tv = (AppCompatTextView) view.findViewById(R.id.share_gologin_tv);
        error_nodata = (LinearLayout) view.findViewById(R.id.special_error_nodata);
        special_hasdata = (RelativeLayout) view.findViewById(R.id.special_hasdata);
        nodata_reload = (TextView) view.findViewById(R.id.nodata_reload);

        nodata_tv.setText(R.string.share_search_user_nodata3);
        list = new ArrayList<>();
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        specialList.setLayoutManager(mLayoutManager);
        // The adapter is only created here; the success callback attaches it once a response has
        // items.
        specialListAdapter = new SpecialListAdapter(getActivity());
    }

    @Override
    public void lazyLoadData() {

    }

    /**
     * 网络请求
     * @param type
     */
    private void getDataInfo(int type) {
        if (NetworkUtils.isNetWorkAvailable(getContext())) {
            error_nodata.setVisibility(View.GONE);
            // Both callers in this class pass 0; with isFirst also true, the list is hidden and
            // the progress bar shown until the response arrives.
            if (type == 0) {
                if (isFirst){
                    progressBar.setVisibility(View.VISIBLE);
                    special_hasdata.setVisibility(View.GONE);
                }
            }
            // Only the first call issues the request. Once isFirst is false, this method no longer
            // fetches anything unless the reload button sets isFirst again.
            if (isFirst){
                getSpecialActivities();
                isFirst = false;
            }

        } else {
            // Offline, the error page appears only on the first attempt, but the toast appears on
            // every call, e.g. on every resume while offline.
            if (isFirst) {
                error_nodata.setVisibility(View.VISIBLE);
                isFirst = false;
            }
            ShowToast.showTextShortToast(getActivity(), getString(R.string.error_network));
        }
    }

    /**
     * 获取数据
     */
    @SuppressLint("CheckResult")
    private void getSpecialActivities(){
        HttpClient.getInstance()
                .service
                .getSpecialActivities()
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespSpecialActivities>() {
                    @Override
                    public void accept(RespSpecialActivities specialActivities) {
                        mLoadingView.dismiss();
                        layout_refresh.finishRefresh();
                        progressBar.setVisibility(View.GONE);
                        // Emptying the list and notifying the adapter before adding the new items
                        // makes a refresh replace the old items rather than append to them.
                        if (list != null){
                            list.clear();
                            specialListAdapter.setListAll(list);
                            specialListAdapter.notifyDataSetChanged();
                        }
                        //数据为0 显示空页面
                        if (specialActivities.getResult().getList().size() == 0){
                            layout_nodata.setVisibility(View.VISIBLE);
                            layout_refresh.setEnableLoadMore(false);
                        }else {
                            layout_nodata.setVisibility(View.GONE);
                            special_hasdata.setVisibility(View.VISIBLE);
                            List<RespSpecialActivities.ResultBean.ListBean> list1
                                    =  specialActivities.getResult().getList();
                            // The same list instance is handed to the adapter here and in the
                            // clearing step above.
                            list.addAll(list1);
                            specialListAdapter.setListAll(list);
                            specialListAdapter.setHasStableIds(true);
                            // The adapter is re-attached on every non-empty response.
                            specialList.setAdapter(specialListAdapter);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mLoadingView.dismiss();
                        layout_refresh.finishRefresh();
                        progressBar.setVisibility(View.GONE);
                        // The error page is shown only when no list is visible, so a failed
                        // refresh leaves the earlier items on screen.
                        if (special_hasdata.getVisibility() != View.VISIBLE) {
                            error_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first request, an online resume only hides the error page and fetches nothing.
        getDataInfo(0);
    }

    public void refreshSpecialFragment(){
        // canScrollVertically(-1) is true when the list is not at its top, so the smooth scroll to
        // item 0 only runs when needed.
        if (specialList.canScrollVertically(-1)){
            specialList.smoothScrollToPosition(0);
        }
        isFirst = false;
        getSpecialActivities();
        // The dialog is shown after the request is subscribed; the result is delivered later on
        // the main thread, where the callbacks dismiss it.
        mLoadingView.show();
    }
}
