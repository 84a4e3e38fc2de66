/*
 * Shows the user's travel purchases in two swipeable tabs: one lists payment records fetched page
 * by page from the travel HTTP service, the other lists locally stored payment records not marked
 * successful and lets the user re-check them. initData adjusts the window, then builds the tabs
 * and a ViewPager whose MyAdapter inflates one layout for both pages and fills each by position.
 * Tab selection and page changes drive each other through two listeners, and tab text colour marks
 * the selected tab. Network calls run on a new thread and deliver results on the main thread,
 * where the views are updated.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalmelia.ljtq.ljweather.DBfunction.TravelPamentDBfunction;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelPamentRecord;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.TravelPaySuccess;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelPurchaseHistory2Adapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelPurchaseHistoryAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelPayTokenEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class TravelPurchaseHistoryActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar title;
    private MyAdapter adapter;
    /**
     * Stays null until initTablayout fills it; MyAdapter.getCount reads its length, so the pager
     * adapter must not be attached before that method has built the array.
     */
    private String[] TabNames = null;
    @BindView(R.id.tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @Override
    public Resources getResources() {
        // Rescales display density against a 375-wide design before every resource lookup, so
        // dimensions read through this activity scale with screen width; on a 1080px-wide screen
        // one dp becomes 1080/375 = 2.88px.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375  , true);
        return super.getResources();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_purchase_history;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On Android P and later the window may extend into a display cutout; on all versions
        // content is drawn under the status bar with dark status-bar icons.
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(attributes);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The title bar's back button only closes this screen.
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        initTablayout();
    }
    private void initTablayout(){
        // Tab order fixes page positions: index 0 is the purchase list from the server, index 1
        // the failed-purchase list from the local database; MyAdapter.initView and the "start"
        // extra both rely on this order.
        TabNames = new String[]{getResources().getString(R.string.purchase_history),getResources().getString(R.string.purchase_fail_history)};
        for (int i = 0;i < TabNames.length;i++){
            TabLayout.Tab tab = mTablayout.newTab();
            TextView textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // Tab 0 starts in the highlight colour because it is the one shown first; afterwards
            // the selection listener recolours tabs, so the two colours here must match the ones
            // it uses.
            if (i != 0){
                textView.setTextColor(getResources().getColor(R.color.black));
            }else {
                textView.setTextColor(getResources().getColor(R.color.sunrise));
            }
            textView.setText(""+ TabNames[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
            // The large-text setting overrides the 17dip size with 22dip.
            if (Global.AppBigText){
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
            }
            tab.setCustomView(textView);
            mTablayout.addTab(tab);
        }
        // Set only after all tabs exist, since getCount and the page listener's getTabAt assume
        // one tab per page.
        adapter = new MyAdapter();
        mViewPager.setAdapter(adapter);
        //将TabLayout 和ViewPage进行关联,让两个控件互相联动
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Moving the pager fires onPageSelected, which selects this same tab again;
                // selecting the already selected tab goes to onTabReselected, which does nothing,
                // so the two listeners do not loop.
                mViewPager.setCurrentItem(tab.getPosition());
                // Only custom views that are TextViews are recoloured; initTablayout gives every
                // tab one.
                View v = tab.getCustomView();
                if (v != null && v instanceof TextView){
                    ((TextView) v).setTextColor(getResources().getColor(R.color.sunrise));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null && v instanceof TextView){
                    ((TextView) v).setTextColor(getResources().getColor(R.color.black));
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
                // Keeps the tab indicator in step with a swipe and selects the tab so its colour
                // changes; getTabAt has a tab for every position because pages and tabs both come
                // from TabNames.
                mTablayout.setScrollPosition(position, 0f, true);
                mTablayout.getTabAt(position).select();
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //设置ViewPager显示第几个 TAB
        int intExtra1 = getIntent().getIntExtra("start", 0);
        // An Intent extra "start" of 1 opens the failed-purchase page; any other value, or no
        // extra, opens the purchase list.
        if (intExtra1 == 1) {
            mViewPager.setCurrentItem(1);
        }else{
            mViewPager.setCurrentItem(0);
        }
    }
    /**
     * Builds both pages on demand and keeps each page's views in separate fields (suffix 1 for the
     * server list, 2 for the local failed list); the network callbacks below write to the page-0
     * fields, so they assume that page has been instantiated.
     */
    public class MyAdapter extends PagerAdapter{
        private TravelPurchaseHistory2Adapter purchaseHistoryAdapter2;
        private RecyclerView rvPurchaseHistory1;
        private RecyclerView rvPurchaseHistory2;
        private RelativeLayout rlPurchaseHistoryNull1;
        private RelativeLayout rlPurchaseHistoryNull2;
        private SmartRefreshLayout layout_refresh1;
        private SmartRefreshLayout layout_refresh2;
        private TravelPurchaseHistoryAdapter travelPurchaseHistoryAdapter;
        private TravelPamentDBfunction pamentDBfunction;
        @Override
        public int getCount() {
            // One page per tab name, so pages and tabs always match in count.
            return TabNames.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // A page is identified by its inflated root view, which instantiateItem returns as the
            // key.
            return view == o;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Both pages inflate the same layout; initView decides by position what fills it.
            View view = View.inflate(TravelPurchaseHistoryActivity.this, R.layout.fragment_purchase_history, null);
            initView(view,position);
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container,position,object);
        }
        private void initView(View view,int a){
            switch (a){
                case 0:{
                    layout_refresh1 = view.findViewById(R.id.layout_refresh);
                    rvPurchaseHistory1 = view.findViewById(R.id.rv_purchase_history);
                    rlPurchaseHistoryNull1 = view.findViewById(R.id.rl_purchase_history_null);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(TravelPurchaseHistoryActivity.this);
                    rvPurchaseHistory1.setLayoutManager(layoutManager);
                    // The empty-state view starts visible and is hidden only by a response that
                    // contains records.
                    rlPurchaseHistoryNull1.setVisibility(View.VISIBLE);
                    // Load-more stays off until a response reports further data, so
                    // GetPaymentRecordLoad only runs once the list holds at least one page.
                    layout_refresh1.setNoMoreData(true);
                    layout_refresh1.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            GetPaymentRecordShow();
                        }
                    });
                    layout_refresh1.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore(RefreshLayout refreshLayout) {
                            GetPaymentRecordLoad();
                        }
                    });
                    ShowLoadingDialog.showLoading(TravelPurchaseHistoryActivity.this);
                    // The adapter is attached before the first request so the response callback
                    // has a list to fill.
                    travelPurchaseHistoryAdapter = new TravelPurchaseHistoryAdapter(TravelPurchaseHistoryActivity.this);
                    rvPurchaseHistory1.setAdapter(travelPurchaseHistoryAdapter);
                    GetPaymentRecordShow();
                    break;
                }case 1:{
                    layout_refresh2 = view.findViewById(R.id.layout_refresh);
                    rvPurchaseHistory2 = view.findViewById(R.id.rv_purchase_history);
                    rlPurchaseHistoryNull2 = view.findViewById(R.id.rl_purchase_history_null);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(TravelPurchaseHistoryActivity.this);
                    rvPurchaseHistory2.setLayoutManager(layoutManager);
                    rlPurchaseHistoryNull2.setVisibility(View.VISIBLE);
                    layout_refresh2.setNoMoreData(true);
                    // Page 1 makes no network request; it reads the local payment table and keeps
                    // records whose success flag is false and whose PaymentID is not 0.
                    pamentDBfunction = new TravelPamentDBfunction();
                    // Each row's re-check action hands that row's payment record to
                    // onAddTagClickListener.
                    purchaseHistoryAdapter2 = new TravelPurchaseHistory2Adapter(TravelPurchaseHistoryActivity.this,onAddTagClickListener);
                    rvPurchaseHistory2.setAdapter(purchaseHistoryAdapter2);
                    List<TravelPamentRecord> travelPamentRecords = pamentDBfunction.selectAllPaments();
                    ArrayList<TravelPamentRecord> allOrders1=new ArrayList<>();
                    for (TravelPamentRecord Payment:travelPamentRecords) {
                        if (!Payment.getIsSuccess() && Payment.getPaymentID()!=0){
                            allOrders1.add(Payment);
                            break;
                        }
                    }
                    // The empty-state view is hidden only when at least one record was collected.
                    if (allOrders1.size() >0 ){
                        rlPurchaseHistoryNull2.setVisibility(View.GONE);
                    }else {
                        rlPurchaseHistoryNull2.setVisibility(View.VISIBLE);
                    }
                    purchaseHistoryAdapter2.setListAll(allOrders1);
                    break;
                }
            }
        }
        /**
         * 【订单】加载更多
         */
        private void GetPaymentRecordLoad() {
            // Requests the next 10 records after the last one shown, using the PaymentID of the
            // adapter's last item as the cursor; with 10 rows shown it sends the PaymentID at
            // index 9. Results are appended, and a response whose isData is false turns load-more
            // off.
            TravelHttpClient.getInstance().service
                    .getPaymentPage(10,travelPurchaseHistoryAdapter
                            .getListAll().get(travelPurchaseHistoryAdapter
                                    .getItemCount() - 1).getPaymentID())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                        // The footer stops spinning on any response, including an error code,
                        // because finishLoadMore runs before the result check.
                        layout_refresh1.finishLoadMore();
                        if (HttpReasultCode.isReasultSuccessNew(TravelPurchaseHistoryActivity.this,item.getErrorCode(),"Coupons/GetPaymentRecordLoad")) {
                            travelPurchaseHistoryAdapter.addListAll(item.getResult().getList());
                            layout_refresh1.setNoMoreData(!item.getResult().isData());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            layout_refresh1.finishLoadMore();
                            throwable.printStackTrace();
                        }
                    });
        }
        /**
         * 【订单】显示订单
         */
        private void GetPaymentRecordShow() {
            // Fetches the first page of 10 with cursor 0 and replaces the whole list, so a
            // pull-to-refresh discards anything load-more appended.
            TravelHttpClient.getInstance().service
                    .getPaymentPage(10,0L)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                        // Both finish calls run because this method serves both the first load and
                        // pull-to-refresh.
                        layout_refresh1.finishRefresh();
                        layout_refresh1.finishLoadMore();
                        ShowLoadingDialog.getInstanceLoading(TravelPurchaseHistoryActivity.this).dismiss();
                        if (HttpReasultCode.isReasultSuccessNew(TravelPurchaseHistoryActivity.this,item.getErrorCode(),"Coupons/GetPaymentRecordShow")){
                            // An empty first page, an error code or a thrown error all leave the
                            // empty-state view showing and load-more off.
                            if (item.getResult().getList().size()>0){
                                rlPurchaseHistoryNull1.setVisibility(View.GONE);
                                travelPurchaseHistoryAdapter.setListAll(item.getResult().getList() );
                                layout_refresh1.setNoMoreData(!item.getResult().isData());
                            }else {
                                rlPurchaseHistoryNull1.setVisibility(View.VISIBLE);
                                layout_refresh1.setNoMoreData(true);
                            }
                        }else {
                            rlPurchaseHistoryNull1.setVisibility(View.VISIBLE);
                            layout_refresh1.setNoMoreData(true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            rlPurchaseHistoryNull1.setVisibility(View.VISIBLE);
                            layout_refresh1.setNoMoreData(true);
                            layout_refresh1.finishRefresh();
                            layout_refresh1.finishLoadMore();
                            throwable.printStackTrace();
                        }
                    });
        }
        /**
         * 点击重新验证订单
         */
        private final TravelPurchaseHistory2Adapter.onAddTagClickListener onAddTagClickListener = Payment -> {
            // Asks the service for a pay token for this payment; the payment counts as completed
            // only when the result's payResult equals 1 and isFinish is true. Any other outcome,
            // an error code or a thrown error shows the same error45 toast and leaves the record
            // unchanged.
            TravelHttpClient.getInstance().service
                    .getTravelPayToken(Payment.getPaymentID())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TravelPayTokenEntity>() {
                        @Override
                        public void accept(TravelPayTokenEntity travelPayTokenEntity) throws Exception {
                            if (HttpReasultCode.isReasultSuccessNew(TravelPurchaseHistoryActivity.this,travelPayTokenEntity.getErrorCode(),"Pay/GetPayToken")){
                                if (travelPayTokenEntity.getResult().getPayResult() == 1 && travelPayTokenEntity.getResult().isFinish()){
                                    String token = travelPayTokenEntity.getResult().getToken();
                                    // The returned token replaces the global user token and
                                    // vipType is set to 0 before the local record is touched.
                                    Global.UserToken = token;
                                    GlobalUser.vipType = 0;
                                    Payment.setIsSuccess(true);
                                    // The record must be saved as successful before
                                    // selectAllPaments, so the rebuilt failed list, built by the
                                    // same rule as page 1, no longer includes it.
                                    pamentDBfunction.updatePamentsByCode(Payment);
                                    List<TravelPamentRecord> travelPamentRecords = pamentDBfunction.selectAllPaments();
                                    ArrayList<TravelPamentRecord> allOrders1=new ArrayList<>();
                                    for (TravelPamentRecord Payment:travelPamentRecords) {
                                        if (!Payment.getIsSuccess() && Payment.getPaymentID()!=0){
                                            allOrders1.add(Payment);
                                            break;
                                        }
                                    }
                                    if (allOrders1.size() > 0){
                                        rlPurchaseHistoryNull2.setVisibility(View.GONE);
                                    }else {
                                        rlPurchaseHistoryNull2.setVisibility(View.VISIBLE);
                                    }
                                    purchaseHistoryAdapter2.setListAll(allOrders1);
                                    TravelPaySuccess.changeTokenSuccess(TravelPurchaseHistoryActivity.this);
                                }else {
                                    //任然失败
                                    ShowToast.showTextShortToast(TravelPurchaseHistoryActivity.this,TravelPurchaseHistoryActivity.this.getResources().getString(R.string.error45));
                                }
                            }else{
                                //任然失败
                                ShowToast.showTextShortToast(TravelPurchaseHistoryActivity.this,TravelPurchaseHistoryActivity.this.getResources().getString(R.string.error45));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //任然失败
                            ShowToast.showTextShortToast(TravelPurchaseHistoryActivity.this,TravelPurchaseHistoryActivity.this.getResources().getString(R.string.error45));
                        }
                    });
        };
    }
    @Override
    protected void onResume() {
        super.onResume();
        // If Global.IS_HAD_CACHE is null on resume, the app relaunches FirstActivity in a new task
        // with no transition animation and then kills its own process.
        if (Global.IS_HAD_CACHE == null){
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Not used here; this screen handles results inside its own network callbacks.
     */
    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

}
