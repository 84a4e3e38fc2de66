/*
 * Shows one of two paged seat lists in a RecyclerView inside a pull-to-refresh layout; an int kept
 * in the fragment's arguments picks which list. initView reads that int, wires the pull-down and
 * pull-up listeners, then asks for the first page. Pull-down asks for the first page again, and
 * pull-up asks for the page after the last item held. Each request runs on a new thread and is
 * answered on the main thread. There the reply replaces the adapter's items (first page) or
 * extends them (later pages), and sets the no-data view and the layout's no-more-data flag.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.adapter.MoreSeatListAdapter;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@SuppressLint({"NonConstantResourceId", "CheckResult"})
public class HistorySeatFragment extends BaseFragment {
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.seat_list)
    RecyclerView seatList;
    @BindView(R.id.cl_no_data)
    ConstraintLayout clNoData;
    // Holds the items shown; the pull-up listener reads its count, and the load methods read its
    // last item to build the next request.
    private MoreSeatListAdapter moreSeatListAdapter;
    // The list requests; cleared with the view, so an answer after it is gone touches no view.
    private final CompositeDisposable disposables = new CompositeDisposable();

    // 0 selects getSeatWant*; every other value selects getSeatHave*. The constructor puts it in
    // the arguments, which the system keeps when it builds the fragment again (rotation, a
    // restore); initView reads it there.
    private int seatType;

    // Fragments need a public no-argument constructor so the system can build them again; the
    // arguments saved from the int constructor are then restored.
    public HistorySeatFragment() {
    }

    // Sets seatType only through the bundle; the field stays 0 until initView copies the value in.
    public HistorySeatFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("seatType", type);
        setArguments(args);
    }

    @Override
    public void doRetry() {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_history_seat;
    }

    @Override
    public void initView() {
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment needs the int constructor or a bundle holding seatType; a missing key reads as
        // 0, the want list.
        seatType = requireArguments().getInt("seatType");
        // Pull-down fetches the first page of the same list again, and its items replace all the
        // items held.
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (seatType == 0) {
                    getSeatWantShow();
                } else {
                    getSeatHaveShow();
                }
            }
        });
        // Pulling up asks for the page that follows the last item now in the adapter; with no item
        // yet (the first page not come, or refused) there is none to follow, and the pull ends.
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (moreSeatListAdapter.getItemCount() == 0) {
                    refreshLayout.finishLoadMore();
                } else if (seatType == 0) {
                    getSeatWantLoad();
                } else {
                    getSeatHaveLoad();
                }
            }
        });
        seatList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created before the first request goes out, so every answer finds it.
        moreSeatListAdapter = new MoreSeatListAdapter(getActivity(), 0);
        seatList.setAdapter(moreSeatListAdapter);
        if (seatType == 0) {
            getSeatWantShow();
        } else {
            getSeatHaveShow();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose, so the same CompositeDisposable still accepts requests when
        // the view is made again and initView runs once more.
        disposables.clear();
        super.onDestroyView();
    }

    //获得已方案列表
    private void getSeatHaveShow() {
        // Asks for a first page of 10 items; the call runs on a fresh thread, while the result or
        // error comes back on the main thread where the views may be touched.
        disposables.add(HttpClient.getInstance().service.getSeatHaveShow(10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seatMorelistEntity -> {
                    // The refresh ends whatever the reply; when the error-code check fails, the
                    // items, the no-data view and the no-more-data flag all stay as they were.
                    layoutRefresh.finishRefresh();
                    if (HttpReasultCode.isReasultSuccessNew(getActivity(),seatMorelistEntity.getErrorCode(), "getSeatHaveShow")) {
                        // An empty first page shows the no-data view. Either way the page replaces
                        // all items through setListAll, so an empty one empties the adapter.
                        if (seatMorelistEntity.getResult().getList().size() == 0) {
                            clNoData.setVisibility(View.VISIBLE);
                        } else {
                            clNoData.setVisibility(View.GONE);
                        }
                        moreSeatListAdapter.setListAll(seatMorelistEntity.getResult().getList());
                        // isNextPage false sets no-more-data so later pull-ups stop asking; true
                        // clears a flag left by an earlier last page or error.
                        layoutRefresh.setNoMoreData(!seatMorelistEntity.getResult().isNextPage());
                    }
                }, (throwable) -> {
                    // A failed request shows the no-data view and stops pull-up until a pull-down
                    // gets a reply with a next page; items already held are left in the adapter.
                    throwable.printStackTrace();
                    layoutRefresh.finishRefresh();
                    layoutRefresh.setNoMoreData(true);
                    clNoData.setVisibility(View.VISIBLE);
                }));
    }

    //上拉获取更多已方案列表
    private void getSeatHaveLoad() {
        // The key is getSocrce of the last item held, read through a cast to
        // SeatMorelistEntity.Result.List. Example: with 10 items, index 9 gives the key and 10
        // more are asked for. The listener calls this only when the count is above 0, so the index
        // is never -1.
        disposables.add(HttpClient.getInstance().service.getSeatHaveLoad(10, ((SeatMorelistEntity.Result.List) moreSeatListAdapter.getListAll().get(moreSeatListAdapter.getItemCount() - 1)).getSocrce())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seatMorelistEntity -> {
                    layoutRefresh.finishLoadMore();
                    if (HttpReasultCode.isReasultSuccessNew(getActivity(),seatMorelistEntity.getErrorCode(), "getSeatHaveLoad")) {
                        // Pull-up only runs with items held, so the no-data view is hidden even
                        // when this page is empty; its items are appended after those held.
                        clNoData.setVisibility(View.GONE);
                        moreSeatListAdapter.addListAll(seatMorelistEntity.getResult().getList());
                        layoutRefresh.setNoMoreData(!seatMorelistEntity.getResult().isNextPage());
                    }
                }, (throwable) -> {
                    // The pull ends and more loads stop; the no-data view shows while the items
                    // already held stay in the adapter.
                    throwable.printStackTrace();
                    layoutRefresh.finishLoadMore();
                    layoutRefresh.setNoMoreData(true);
                    clNoData.setVisibility(View.VISIBLE);
                }));
    }

    //获得想要的方案列表
    private void getSeatWantShow() {
        // Same steps as getSeatHaveShow for the want list: a first page of 10 replacing all items;
        // only the endpoint and the tag given to the error-code check differ.
        disposables.add(HttpClient.getInstance().service.getSeatWantShow(10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seatMorelistEntity -> {
                    layoutRefresh.finishRefresh();
                    if (HttpReasultCode.isReasultSuccessNew(getActivity(), seatMorelistEntity.getErrorCode(), "GetSeatWantShow")) {
                        if (seatMorelistEntity.getResult().getList().size() == 0) {
                            clNoData.setVisibility(View.VISIBLE);
                        } else {
                            clNoData.setVisibility(View.GONE);
                        }
                        moreSeatListAdapter.setListAll(seatMorelistEntity.getResult().getList());
                        layoutRefresh.setNoMoreData(!seatMorelistEntity.getResult().isNextPage());
                    }
                }, (throwable) -> {
                    throwable.printStackTrace();
                    layoutRefresh.finishRefresh();
                    layoutRefresh.setNoMoreData(true);
                    clNoData.setVisibility(View.VISIBLE);
                }));
    }

    //上拉获得想要的方案列表
    private void getSeatWantLoad() {
        // Mirrors getSeatHaveLoad for the want list, keyed by getSocrce of the last item held and
        // appending the reply's items.
        disposables.add(HttpClient.getInstance().service.getSeatWantLoad(10, ((SeatMorelistEntity.Result.List) moreSeatListAdapter.getListAll().get(moreSeatListAdapter.getItemCount() - 1)).getSocrce())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seatMorelistEntity -> {
                    layoutRefresh.finishLoadMore();
                    if (HttpReasultCode.isReasultSuccessNew(getActivity(),seatMorelistEntity.getErrorCode(), "getSeatWantLoad")) {
                        clNoData.setVisibility(View.GONE);
                        moreSeatListAdapter.addListAll(seatMorelistEntity.getResult().getList());
                        layoutRefresh.setNoMoreData(!seatMorelistEntity.getResult().isNextPage());
                    }
                }, (throwable) -> {
                    throwable.printStackTrace();
                    layoutRefresh.finishLoadMore();
                    layoutRefresh.setNoMoreData(true);
                    clNoData.setVisibility(View.VISIBLE);
                }));
    }


}
