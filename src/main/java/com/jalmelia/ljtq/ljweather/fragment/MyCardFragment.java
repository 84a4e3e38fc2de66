package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.adapter.CouponsAdapter;
import com.jalmelia.ljtq.ljweather.entity.UserCouponsEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shows one type of user coupon in a refreshable list, with a placeholder layout when there is
 * nothing to show.
 */
public class MyCardFragment extends BaseFragment {
    @BindView(R.id.layout_common_refresh)
    SmartRefreshLayout layoutRefresh;

    @BindView(R.id.coupon_list)
    RecyclerView couponList;

    @BindView(R.id.coupon_list_nodata)
    LinearLayout coupon_list_nodata;

    private CouponsAdapter couponsAdapter;

    private int couponsType=0;

    /**
     * Every add click opens MemberActivity; the clicked item and position are not used.
     */
    private final CouponsAdapter.onClickListener onClickListener = new CouponsAdapter.onClickListener() {
        @Override
        public void onAddClick(UserCouponsEntity.ResultBean.listBean listBean, int position) {
            Intent intent = new Intent(getActivity(), MemberActivity.class);
            startActivity(intent);
        }
    };

    public MyCardFragment() {
    }

    /**
     * The coupon type chosen here is the only one this fragment ever requests, both on first load
     * and on every refresh. It goes into the arguments, which the system keeps when it builds the
     * fragment again (rotation, a restore); initView reads it there.
     */
    public MyCardFragment(int couponsType) {
        Bundle args = new Bundle();
        args.putInt("couponsType", couponsType);
        setArguments(args);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_card;
    }

    @Override
    public void showDataSuccess(Object sign) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void doRetry() {

    }

    @Override
    public void initView() {
        couponsType = getArguments().getInt("couponsType");
        // Shown up front so the screen is not blank before the first response arrives.
        coupon_list_nodata.setVisibility(View.VISIBLE);

        layoutRefresh.setNoMoreData(true);
        couponList.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponsAdapter = new CouponsAdapter(getActivity(), onClickListener);
        couponList.setAdapter(couponsAdapter);

        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserCoupons(couponsType);
            }
        });

        getUserCoupons(couponsType);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The request runs on a new thread and its result is handled on the main thread, where the
     * views can be touched.
     */
    @SuppressLint("CheckResult")
    private void getUserCoupons(int couponsType) {
        HttpClient.getInstance().service.getUserCoupons(couponsType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSignSignEntity -> {
                    // Runs for every response, before the error code is checked.
                    layoutRefresh.finishRefresh();
                    if(HttpReasultCode.isReasultSuccessNew(getActivity(), mSignSignEntity.getErrorCode(), "Coupons/GetUserCoupons")) {

                        // A null or empty list shows the placeholder. Either way the list replaces
                        // the adapter's coupons, so an empty one empties it.
                        if(mSignSignEntity.getResult().getList() != null && mSignSignEntity.getResult().getList().size() > 0) {
                            coupon_list_nodata.setVisibility(View.GONE);
                        }else {
                            coupon_list_nodata.setVisibility(View.VISIBLE);
                        }
                        couponsAdapter.setListAll(mSignSignEntity.getResult().getList());
                    }
                }, throwable -> {
                    // A failed request ends the refresh too, or the header would spin on. The views
                    // are gone (unbound) when it fails after the screen closed.
                    if (layoutRefresh != null) layoutRefresh.finishRefresh();
                    throwable.printStackTrace();
                });
    }
}
