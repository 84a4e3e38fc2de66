/*
 * Shows a two-tab pager for picking a tide location around a centre coordinate held in
 * center_latlng. onCreate shows a loading popup and starts a single AMap location request. It
 * builds the tabs at once when Global.NowLatLng is already set; otherwise onLocationChanged builds
 * them once it settles on a position from intent extras, the fix, or a default. initTablayout can
 * run more than once, so it releases the previous adapter and listeners before wiring new ones.
 * Lifecycle calls are forwarded to TideChooseAdapter, and the static instance points at the live
 * activity.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.TideChooseAdapter;
import com.jalmelia.ljtq.ljweather.utils.AmapPrivacyHelper;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.view.ViewPagerMap;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 潮汐选择地点页面
 */
public class TideChooseAcitivty extends Activity implements AMapLocationListener {

    private TabLayout mTablayout;
    private ViewPagerMap mViewPager;
    private ImageView mBack;
    private TideChooseAdapter adapter;
    /**
     * Stays null until a position is known; the tabs are only built once it is non-null.
     */
    private LatLng center_latlng;//中心点位置
    private Bundle savedInstanceState;
    private Thread LodingThread;
    private int loc_time = 100000;
    private String[] TabNames = null;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this activity.
     */
    public static TideChooseAcitivty instance;
    private BasePopupView mLoadingDialog;//进度条Dialog
    //声明定位服务
    private AMapLocationClient mLocationClient;
    //声明定位参数
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public Resources getResources() {
        // Every resource lookup reapplies AutoSize density scaling against a design size of 812
        // dp, where false selects height rather than width as the base.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 812.0f, false);
        return super.getResources();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //activity参数返回时回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A CHANGE_TAB result moves the pager to index 1, which is the map-mode tab in TabNames
        // order.
        if (resultCode == CityChooseAcitivty.CHANGE_TAB) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.tide_choose_view);

        instance = this;

        // Shown before location starts; it is dismissed either by the first location callback or
        // by the 2-second timer thread, whichever comes first.
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        mLoadingDialog.show();
        // Creating the client can throw; the client is then left null, no location callback ever
        // arrives, and the page is only built if Global.NowLatLng is set.
        try {
            mLocationClient = AmapPrivacyHelper.createLocationClient(this);
            mLocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            // Requests a single fix, so onLocationChanged is expected to be called once per start.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            Log.e("TideChooseAcitivty", "AMapLocationClient init failed", e);
            mLocationClient = null;
        }

        // With a known current position the page is built now, and a later location callback may
        // rebuild it.
        center_latlng = Global.NowLatLng;
        // Kept so onLocationChanged can hand the same state to the adapter when it builds the page
        // later.
        this.savedInstanceState = savedInstanceState;
        if (center_latlng != null) {
            initView();
            initTablayout(savedInstanceState);
            initClick();
        }

        // Dismisses the loading popup after 2000 ms whatever the location result; onPause
        // interrupts it when finishing, which lands in the catch and skips the dismiss.
        LodingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        LodingThread.start();
    }

    private void initClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTablayout(Bundle savedInstanceState) {
        // Clears the old tabs so a rebuild from onLocationChanged does not add a second pair.
        mTablayout.removeAllTabs();
        TabNames = new String[]{getResources().getString(R.string.tide_add_city), getResources().getString(R.string.tide_map_mode)};

        for (int i = 0; i < TabNames.length; i++) {
            TabLayout.Tab tab = mTablayout.newTab();

            TextView text = new TextView(TideChooseAcitivty.this);
            // The first tab gets a minimum width of 5 ems and the second tab 4 ems.
            if (i == 0) {
                text.setMinEms(5);
            } else {
                text.setMinEms(4);
            }
            text.setMaxLines(1);
            text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The first tab starts in the selected colour and the others in gray; after being
            // unselected, a tab is set to white.
            if (i != 0) {
                text.setTextColor(getResources().getColor(R.color.gray));
            } else {
                text.setTextColor(getResources().getColor(R.color.sunrise));
            }
            text.setText("" + TabNames[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);

            // Big-text mode replaces the 21 dip size with 27 dip.
            if (Global.AppBigText) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            }

            tab.setCustomView(text);
            mTablayout.addTab(tab);
        }

        // A previous adapter from an earlier build stops its updates and is destroyed before it is
        // replaced.
        if (adapter != null) {
            adapter.removeUpdates();
            adapter.onDestroy();
        }
        // Removes the listeners from any earlier build so that each rebuild does not stack another
        // pair of sync listeners.
        mTablayout.clearOnTabSelectedListeners();
        mViewPager.clearOnPageChangeListeners();
        adapter = new TideChooseAdapter(TabNames, TideChooseAcitivty.this, center_latlng, 0, savedInstanceState);
        mViewPager.setAdapter(adapter);

        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab to page: selecting a tab moves the pager and recolours the tab.
                mViewPager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView text = (TextView) view;
                    text.setTextColor(getResources().getColor(R.color.sunrise));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView text = (TextView) view;
                    text.setTextColor(getResources().getColor(R.color.white));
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
                // Page to tab: a swipe selects the matching tab, whose listener then asks for the
                // page that is already current.
                mTablayout.setScrollPosition(position, 0, true);
                mTablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Must run before initTablayout and initClick, which use these fields.
     */
    private void initView() {
        mTablayout = findViewById(R.id.tide_choose_tablayout);
        mViewPager = findViewById(R.id.tide_choose_viewpager);
        mBack = findViewById(R.id.tide_choose_back);
    }

    @Override
    public void onDestroy() {
        // Releases the adapter and the location client; the instance is cleared only if it was not
        // already replaced by a newer activity.
        super.onDestroy();
        if (adapter != null) {
            adapter.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (instance == this) instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the global cache marker is null, the app restarts at FirstActivity in a new task
        // and this process is killed, so the page never runs without that state.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(TideChooseAcitivty.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            //杀掉进程
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            if (adapter != null) {
                adapter.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.onPause();
        }

        //页面结束时停止加载线程和定位
        if (isFinishing()) {
            if (LodingThread != null) {
                LodingThread.interrupt();
            }
            if (adapter != null) {
                adapter.removeUpdates();
            }
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        mLoadingDialog.dismiss();
        // Coordinates passed in the intent take priority over the fix, with 99999999.0 marking a
        // missing extra; for example, lat 30.5 and lng 120.1 become the centre even when the fix
        // succeeds.
        double lat = getIntent().getDoubleExtra("lat", 99999999.0);
        double lng = getIntent().getDoubleExtra("lng", 99999999.0);
        if (lat != 99999999.0 && lng != 99999999.0) {
            center_latlng = new LatLng(lat, lng);
        } else if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            center_latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        } else if (center_latlng == null) {
            // A failed fix with no page built yet falls back to the app's default place.
            center_latlng = Global.BeiJingLatLng;
        } else {
            // A failed fix after the page was already built keeps the current page and does not
            // rebuild it.
            return;
        }

        if (center_latlng != null){
            initView();
            initTablayout(savedInstanceState);
            initClick();
        }
    }
}
