/*
 * Shows one seat-type ranking in a RecyclerView, fetched for the id given to the constructor.
 * initView restores the host activity and the id, builds the adapter, wires the reload text and
 * calls getDataInfo, which requests the first page only when the network is up.
 * getSeatTypeRankingShow replaces the shown rows with that page and records ifNextPage and the
 * cursor newestShareTime from the last row. getSeatTypeRankingLoad sends that cursor to append the
 * next page. Both take an optional SmartRefreshLayout whose refresh or load-more state they end.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SeatTypeRankingShowEntity;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.SeatTypeRankingActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.SeatRankingTypeAdapter;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"CheckResult", "NonConstantResourceId"})
public class SeatRankingTypeFragment extends BaseFragment {
    @BindView(R.id.ranking_type_list)
    RecyclerView rankingTypeList;
    @BindView(R.id.ranking_error_nodata)
    LinearLayout rankingErrornodata;
    @BindView(R.id.nodata_reload)
    TextView nodata_reload;
    // Read from the arguments in initView and sent unchanged with every ranking request.
    private String ID;
    // Cursor for the next page: getSocrce of the last row of the latest non-empty page.
    private long newestShareTime;
    private SeatRankingTypeAdapter seatRankingTypeAdapter;
    // Rows shown so far; handed to the adapter, cleared on each first-page load and appended by
    // each later page.
    private List<SeatTypeRankingShowEntity.ResultBean.List> list;
    // Stays false until a first page reports more rows; while false, getSeatTypeRankingLoad only
    // marks the layout as having no more data.
    private boolean ifNextPage = false;
    SeatTypeRankingActivity activity;

    // Needed for the system to rebuild the fragment; activity and ID are then filled in initView.
    public SeatRankingTypeFragment() {
    }

    // The host must be a SeatTypeRankingActivity, or this cast throws ClassCastException. The id
    // is sent unchanged with every request; it goes into the arguments, which the system keeps
    // when it builds the fragment again (rotation, a restore), and initView reads it there.
    public SeatRankingTypeFragment(Activity mActivity, String id) {
        activity = (SeatTypeRankingActivity) mActivity;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_seat_ranking_type;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        activity = (SeatTypeRankingActivity) requireActivity();
        ID = requireArguments().getString("id");
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rankingTypeList.setNestedScrollingEnabled(true);
        rankingTypeList.setLayoutManager(layoutManager);
        seatRankingTypeAdapter = new SeatRankingTypeAdapter(getActivity());
        // A tap retries through getDataInfo, so the network is checked again before any request.
        nodata_reload.setOnClickListener(v -> getDataInfo());
        list = new ArrayList<>();
        getDataInfo();
    }

    // Online, it hides the error panel and asks for the first page with no refresh layout, so no
    // refresh state is touched; offline, it shows the panel and a toast and sends nothing.
    private void getDataInfo() {
        if (NetworkUtils.isNetWorkAvailable(getContext())) {
            rankingErrornodata.setVisibility(View.GONE);
            getSeatTypeRankingShow(null);
        } else {
            rankingErrornodata.setVisibility(View.VISIBLE);
            ShowToast.showTextShortToast(getActivity(), getString(R.string.error_network));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void doRetry() {

    }

    // Fetches the first page; view may be null, as it is from getDataInfo. Old rows are cleared
    // before the size check, so an empty reply leaves an empty list.
    public void getSeatTypeRankingShow(SmartRefreshLayout view) {
        HttpClient.getInstance().service.getSeatTypeRankingShow(ID, 10)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seatTypeRankingShowEntity -> {
                    activity.dismissLoading();
                    if (view != null) {
                        view.finishRefresh();
                    }
                    rankingErrornodata.setVisibility(View.GONE);
                    if (list != null) {
                        list.clear();
                        seatRankingTypeAdapter.setListAll(list);
                        seatRankingTypeAdapter.notifyDataSetChanged();
                    }
                    // An empty page disables load more on the layout and returns before the
                    // adapter is attached and before ifNextPage and the cursor change.
                    if (seatTypeRankingShowEntity.getResult().getList().size() == 0) {
                        if (view != null) {
                            view.setEnableLoadMore(false);
                        }
                        return;
                    }
                    ArrayList<SeatTypeRankingShowEntity.ResultBean.List> list1 = seatTypeRankingShowEntity.getResult().getList();
                    list.addAll(list1);
                    seatRankingTypeAdapter.setListAll(list);
                    // The adapter is attached to the RecyclerView only here, on a non-empty first
                    // page.
                    rankingTypeList.setAdapter(seatRankingTypeAdapter);
                    ifNextPage = seatTypeRankingShowEntity.getResult().isNextPage();
                    // list was cleared above, so its size equals the page size: with 3 rows the
                    // index is 2, the page's last row.
                    newestShareTime = seatTypeRankingShowEntity.getResult().getList().get(list.size() - 1).getSocrce();
                }, throwable -> {
                    throwable.printStackTrace();
                    // The loading dialog and the pull end, and the error panel's reload asks again
                    // (its view is unbound once the page is gone).
                    activity.dismissLoading();
                    if (view != null) {
                        view.finishRefresh();
                    }
                    if (rankingErrornodata != null) {
                        rankingErrornodata.setVisibility(View.VISIBLE);
                    }
                });
    }

    // Appends the next page when ifNextPage is set. view may be null when a page is requested, but
    // must not be null when ifNextPage is false, since it is then used without a check.
    public void getSeatTypeRankingLoad(SmartRefreshLayout view) {
        if (ifNextPage) {
            HttpClient.getInstance().service.getSeatTypeRankingLoad(ID, 10, newestShareTime)
                    .subscribeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(seatTypeRankingShowEntity -> {
                        if (view != null) {
                            view.finishLoadMore();
                        }
                        ArrayList<SeatTypeRankingShowEntity.ResultBean.List> list1 = seatTypeRankingShowEntity.getResult().getList();
                        // The copy is appended both to list and, through addItemsToLast, to the
                        // adapter.
                        List<SeatTypeRankingShowEntity.ResultBean.List> tempList = new ArrayList<>(list1);
                        list.addAll(tempList);
                        // An empty page keeps the old cursor, but its isNextPage still updates
                        // ifNextPage.
                        if (tempList.size() > 0) {
                            newestShareTime = tempList.get(tempList.size() - 1).getSocrce();
                        }
                        ifNextPage = seatTypeRankingShowEntity.getResult().isNextPage();
                        seatRankingTypeAdapter.addItemsToLast(tempList);
                    }, throwable -> {
                        throwable.printStackTrace();
                        if (view != null) {
                            view.finishLoadMore();
                        }
                    });
        } else {
            view.setNoMoreData(true);
        }
    }

    @Override
    public void showDataError(String s) {

    }

    @Override
    public void showDataSuccess(Object o) {

    }
}
