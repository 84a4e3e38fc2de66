/*
 * Shows a two-tab purchase history screen. The first tab lists payment records fetched from the
 * server, with pull-to-refresh and paged load-more. The second tab shows one locally stored failed
 * payment and lets the user retry getting its pay token. The TabLayout and ViewPager are kept in
 * step by listeners in both directions. The inner pager adapter inflates the same layout for both
 * pages and stores each page's views in its own fields, which the network and retry callbacks then
 * update. onResume starts FirstActivity and kills the process whenever a global cache flag is
 * null.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.DBfunction.PamentDBfunction;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.DailyActivity.PurchaseHistory2Adapter;
import com.jalmelia.ljtq.ljweather.adapter.PurchaseHistoryAdapter;
import com.jalmelia.ljtq.ljweather.dbPojo.PamnetRecord;
import com.jalmelia.ljtq.ljweather.entity.PayTokenEntity;
import com.jalmelia.ljtq.ljweather.entity.PaymentRecordEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.PaySuccess;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * NonConstantResourceId covers resource ids used in annotations, and CheckResult is needed because
 * every RxJava subscribe call below discards the Disposable it returns.
 */
@SuppressLint({"NonConstantResourceId", "CheckResult"})
public class PurchaseHistoryActivity extends BaseActivity {

    // These views are filled in by ButterKnife's @BindView from the layout that getLayoutId
    // returns, so they must be bound before initData touches them.
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.mTablayout)
    TabLayout mTablayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private MyAdapter adapter;
    // Stays null until initTablayout assigns it. MyAdapter.getCount reads its length, so the
    // adapter must never be attached to the pager before this array exists.
    private String[] TabNames = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Lays the content out behind the status bar and switches the status bar icons to the dark
        // variant so they show on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        initTablayout();
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public Resources getResources() {
        // Reapplies AutoSize's density conversion against a 375-wide design every time resources
        // are requested, so sizes stay consistent even if something else reset the density.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
        return super.getResources();
    }

    private void initTablayout() {
        // The order of these two strings fixes the page order: index 0 is the server purchase list
        // and index 1 is the failed-payment list, matching the switch in MyAdapter.initView.
        TabNames = new String[]{getResources().getString(R.string.purchase_history), getResources().getString(R.string.purchase_fail_history)};
        for (int i = 0; i < TabNames.length; i++) {
            TabLayout.Tab customTab = mTablayout.newTab();
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            // The first tab starts in the highlight colour because it is the initially selected
            // tab. Other tabs start gray, but onTabUnselected later sets black, so a tab that was
            // selected and then left shows black rather than gray.
            if (i != 0) {
                textView.setTextColor(getResources().getColor(R.color.gray));
            } else {
                textView.setTextColor(getResources().getColor(R.color.sunrise));
            }
            textView.setText(TabNames[i] + "");
            // The default size is 21dip, raised to 27dip when the global big-text setting is on.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            if (Global.AppBigText) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            }
            customTab.setCustomView(textView);
            mTablayout.addTab(customTab);
        }
        // The adapter is created only after TabNames is filled, because its getCount depends on
        // that array.
        adapter = new MyAdapter();
        mViewPager.setAdapter(adapter);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//选中
                int position = tab.getPosition();
                // Selecting a tab drives the pager. The reverse direction is handled in
                // onPageSelected below, so either control can start a change.
                mViewPager.setCurrentItem(position);
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    ((TextView) customView).setTextColor(getResources().getColor(R.color.sunrise));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//未选中
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    ((TextView) customView).setTextColor(getResources().getColor(R.color.black));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setScrollPosition moves the indicator. select() then fires onTabSelected, which
                // calls setCurrentItem with the same position (no page change) and recolours the
                // tab text.
                mTablayout.setScrollPosition(position, 0.0f, true);
                mTablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An intent extra "start" equal to 1 opens the failed-payment tab. A missing extra or any
        // other value opens the purchase list.
        if(getIntent().getIntExtra("start",0) == 1){
            mViewPager.setCurrentItem(1);
        }else{
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null IS_HAD_CACHE is treated as lost global state. The entry activity is launched in a
        // new task without animation, and then this process is killed so the app starts fresh.
        if(Global.IS_HAD_CACHE == null) {
            Intent i = new Intent(this, FirstActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    // Builds both pages on demand and owns the state of each. Page 0 uses the refresh1 fields and
    // the server adapter, and page 1 uses the refresh2 fields and the local database. The page-0
    // network callbacks assume initView(…, 0) has already run.
    public class MyAdapter extends PagerAdapter {
        private SmartRefreshLayout layout_refresh1;
        private RecyclerView rvPurchaseHistory1;
        private RelativeLayout rlPurchaseHistoryNull1;
        private PurchaseHistoryAdapter purchaseHistoryAdapter1;
        private SmartRefreshLayout layout_refresh2;
        private RecyclerView rvPurchaseHistory2;
        RelativeLayout rlPurchaseHistoryNull2;
        PamentDBfunction pamentDBfunction;
        PurchaseHistory2Adapter purchaseHistoryAdapter2;

        @Override
        public int getCount() {
            return TabNames.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough here.
            return view == object;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is inflated without a parent so that the container can add it explicitly.
            // The same view is then returned as the page key.
            View view = View.inflate(PurchaseHistoryActivity.this, R.layout.fragment_purchase_history, null);
            initView(view, position);
            container.addView(view);
            return view;
        }

        /**
         * Both pages share the same layout and view ids, so only the position decides which group
         * of fields receives the found views.
         */
        private void initView(View tabView, int position) {
            switch (position) {
                case 0:
                    layout_refresh1 = tabView.findViewById(R.id.layout_refresh);
                    rvPurchaseHistory1 = tabView.findViewById(R.id.rv_purchase_history);
                    rlPurchaseHistoryNull1 = tabView.findViewById(R.id.rl_purchase_history_null);
                    rvPurchaseHistory1.setLayoutManager(new LinearLayoutManager(PurchaseHistoryActivity.this));
                    // The page starts with the empty placeholder visible and load-more disabled.
                    // It stays that way until the first response returns a non-empty page, which
                    // is what keeps GetPaymentRecordLoad from running on an empty list.
                    rlPurchaseHistoryNull1.setVisibility(View.VISIBLE);
                    layout_refresh1.setNoMoreData(true);
                    layout_refresh1.setOnRefreshListener(new OnRefreshListener() {//刷新
                        @Override
                        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                            GetPaymentRecordShow();
                        }
                    });
                    layout_refresh1.setOnLoadMoreListener(new OnLoadMoreListener() {//加载
                        @Override
                        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                            GetPaymentRecordLoad();
                        }
                    });
                    // The loading dialog shown here is dismissed in the success callback of
                    // GetPaymentRecordShow.
                    ShowLoadingDialog.showLoading(PurchaseHistoryActivity.this);
                    purchaseHistoryAdapter1 = new PurchaseHistoryAdapter(PurchaseHistoryActivity.this);
                    rvPurchaseHistory1.setAdapter(purchaseHistoryAdapter1);
                    GetPaymentRecordShow();
                    break;
                case 1:
                    layout_refresh2 = tabView.findViewById(R.id.layout_refresh);
                    rvPurchaseHistory2 = tabView.findViewById(R.id.rv_purchase_history);
                    rlPurchaseHistoryNull2 = tabView.findViewById(R.id.rl_purchase_history_null);
                    rvPurchaseHistory2.setLayoutManager(new LinearLayoutManager(PurchaseHistoryActivity.this));
                    //获取付款明细失败数据
                    rlPurchaseHistoryNull2.setVisibility(View.VISIBLE);
                    // Load-more stays disabled for this page because the failed list comes from
                    // the local database, which is not paged.
                    layout_refresh2.setNoMoreData(true);

                    pamentDBfunction = new PamentDBfunction();
                    // The retry listener is created as a field initializer before initView runs,
                    // so it already exists when it is passed to the adapter here.
                    purchaseHistoryAdapter2 = new PurchaseHistory2Adapter(PurchaseHistoryActivity.this, onAddTagClickListener);
                    rvPurchaseHistory2.setAdapter(purchaseHistoryAdapter2);
                    List<PamnetRecord> pamnetRecords = pamentDBfunction.selectAllPaments();
                    List<PamnetRecord> pure = new ArrayList<>();
                    // The loop keeps only unsuccessful records with a non-zero payment ID and
                    // stops at the first match, so at most one record is shown. For example, with
                    // records [success, failed id 0, failed id 5, failed id 7], the list becomes
                    // [id 5].
                    for(PamnetRecord record : pamnetRecords){
                        if(!record.getIsSuccess() && record.getPaymentID() != 0){
                            pure.add(record);
                            break;
                        }
                    }
                    // The placeholder is hidden only when a pending failed payment was found.
                    rlPurchaseHistoryNull2.setVisibility(pure.size() > 0 ? View.GONE : View.VISIBLE);
                    purchaseHistoryAdapter2.setListAll(pure);
                    break;
            }
        }

        /**
         * Requests the first page of 10 records. The request runs on a new thread and its results
         * are delivered on the main thread. This method serves both the initial load and
         * pull-to-refresh, and the new page replaces the adapter's whole list.
         */
        private void GetPaymentRecordShow() {
            HttpClient.getInstance().service.getPaymentRecordShow(10)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PaymentRecordEntity>() {
                        @Override
                        public void accept(PaymentRecordEntity entity) throws Exception {
                            // Both finish calls are made because the same request backs a refresh
                            // gesture and, in principle, a pending load-more, and a spinner must
                            // not be left running.
                            layout_refresh1.finishRefresh();//结束刷新
                            layout_refresh1.finishLoadMore();//结束加载更多
                            ShowLoadingDialog.getInstanceLoading(PurchaseHistoryActivity.this).dismiss();
                            // The endpoint string is passed along with the error code so that
                            // HttpReasultCode can report which call failed.
                            if (HttpReasultCode.isReasultSuccessNew(PurchaseHistoryActivity.this, entity.getErrorCode(), "Coupons/GetPaymentRecordShow")) {
                                if (entity.getResult().getList().size() > 0) {
                                    rlPurchaseHistoryNull1.setVisibility(View.GONE);
                                    purchaseHistoryAdapter1.setListAll(entity.getResult().getList());
                                    // Load-more is enabled only while the server reports a next
                                    // page. For example, isNextPage true leads to
                                    // setNoMoreData(false), so scrolling to the end triggers
                                    // GetPaymentRecordLoad.
                                    layout_refresh1.setNoMoreData(!entity.getResult().isNextPage());
                                } else {
                                    rlPurchaseHistoryNull1.setVisibility(View.VISIBLE);
                                    layout_refresh1.setNoMoreData(true);
                                }
                            } else {
                                rlPurchaseHistoryNull1.setVisibility(View.VISIBLE);
                                layout_refresh1.setNoMoreData(true);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On a network error, any rows already in the adapter remain, but the
                            // placeholder is shown over them and further paging is disabled.
                            rlPurchaseHistoryNull1.setVisibility(View.VISIBLE);
                            layout_refresh1.setNoMoreData(true);
                            layout_refresh1.finishRefresh();//结束刷新
                            layout_refresh1.finishLoadMore();//结束加载更多
                            throwable.printStackTrace();
                        }
                    });
        }

        //加载
        private void GetPaymentRecordLoad() {
            // The paging cursor is the getSocrce value of the last loaded record, turned into a
            // string. This needs a non-empty list. That holds because load-more is enabled only
            // after a non-empty first page, and the code assumes getItemCount matches the size of
            // getListAll.
            HttpClient.getInstance().service.getPaymentRecordLoad(10, "" + purchaseHistoryAdapter1.getListAll().get(purchaseHistoryAdapter1.getItemCount() - 1).getSocrce())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PaymentRecordEntity>() {
                        @Override
                        public void accept(PaymentRecordEntity entity) throws Exception {
                            layout_refresh1.finishLoadMore();//结束加载更多
                            if (HttpReasultCode.isReasultSuccessNew(PurchaseHistoryActivity.this, entity.getErrorCode(), "Coupons/GetPaymentRecordLoad")) {
                                // New records are appended rather than replacing the list. A
                                // failed result code leaves the list and the paging state
                                // unchanged.
                                purchaseHistoryAdapter1.addListAll(entity.getResult().getList());
                                layout_refresh1.setNoMoreData(!entity.getResult().isNextPage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            layout_refresh1.finishLoadMore();//结束加载更多
                            // A network error only stops the load-more spinner, so the user can
                            // pull up again to retry from the same cursor.
                            throwable.printStackTrace();
                        }
                    });
        }

        /**
         * Handles the retry tap on a failed payment. It asks the server for a pay token using the
         * record's payment ID, and it changes local state only when the server confirms the
         * payment finished.
         */
        private final PurchaseHistory2Adapter.onAddTagClickListener onAddTagClickListener = new PurchaseHistory2Adapter.onAddTagClickListener() {
            @Override
            public void onAddClick(PamnetRecord pamnetRecord) {
                HttpClient.getInstance().service.getPayToken(pamnetRecord.getPaymentID())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<PayTokenEntity>() {
                                       @Override
                                       public void accept(PayTokenEntity payTokenEntity) throws Exception {
                                           if (HttpReasultCode.isReasultSuccessNew(getActivity(), payTokenEntity.getErrorCode(), "Pay/GetPayToken")) {
                                               // Success requires both payResult == 1 and
                                               // isFinish(). Any other combination, such as a
                                               // result of 1 that is not yet finished, falls
                                               // through to the error toast.
                                               if (payTokenEntity.getResult().getPayResult() == 1 && payTokenEntity.getResult().isFinish()) {
                                                   // The returned token becomes the global user token,
                                                   // and vipType is reset to 0 before
                                                   // PaySuccess.changeTokenSuccess runs at the end of
                                                   // this branch.
                                                   Global.UserToken = payTokenEntity.getResult().getToken();

                                                   GlobalUser.vipType = 0;
                                                   pamnetRecord.setSuccess(true);
                                                   // pamentDBfunction is assigned in initView case 1
                                                   // before the adapter that receives this listener is
                                                   // created, so it is set by the time a tap arrives.
                                                   // The record is marked successful and saved first,
                                                   // so the reload below no longer picks it up.
                                                   pamentDBfunction.updatePamentsByCode(pamnetRecord);
                                                   // The same filter as in initView rebuilds the list
                                                   // from the database, which brings up the next
                                                   // pending failed payment if there is one.
                                                   List<PamnetRecord> pamnetRecords = pamentDBfunction.selectAllPaments();
                                                   List<PamnetRecord> pure = new ArrayList<>();
                                                   for (PamnetRecord record : pamnetRecords) {
                                                       if (!record.getIsSuccess() && record.getPaymentID() != 0) {
                                                           pure.add(record);
                                                           break;
                                                       }
                                                   }
                                                   rlPurchaseHistoryNull2.setVisibility(pure.size() > 0 ? View.GONE : View.VISIBLE);
                                                   purchaseHistoryAdapter2.setListAll(pure);
                                                   PaySuccess.changeTokenSuccess(getActivity());

                                               } else {
                                                   // A result that is not yet finished, a failed result
                                                   // code and a network error all show the same error45
                                                   // message, and the record stays in the failed list.
                                                   ShowToast.showTextShortToast(getActivity(), getActivity().getResources().getString(R.string.error45));
                                               }

                                           } else {
                                               ShowToast.showTextShortToast(getActivity(), getActivity().getResources().getString(R.string.error45));
                                           }
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ShowToast.showTextShortToast(getActivity(), getActivity().getResources().getString(R.string.error45));
                                    }
                                });
            }
        };

        /**
         * Gives the anonymous callbacks inside this inner class a short way to reach the outer
         * activity instance.
         */
        private PurchaseHistoryActivity getActivity() {
            return PurchaseHistoryActivity.this;
        }
    }


}
