/*
 * Hosts a two-tab screen, a map tab and an add-city tab, in a ViewPagerMap whose pages come from
 * CityChooseAdapter. onCreate builds the tabs, the pager and the back button only when
 * Global.NowLatLng gives a current position. Without one the screen stays empty and no adapter is
 * created, which is why the lifecycle methods check the adapter for null. Two listeners keep tab
 * selection and page swipes in step, and resume, pause and destroy are forwarded to the adapter. A
 * static instance field exposes the live activity.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.CityChooseAdapter;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.view.ViewPagerMap;

import me.jessyan.autosize.AutoSizeCompat;

public class CityChooseAcitivty extends Activity implements AMapLocationListener {

    private ImageView mBack;
    private TabLayout mTablayout;
    private ViewPagerMap mViewPager;

    private LatLng center_latlng;

    private CityChooseAdapter adapter;

    private int loc_time = 100000;
    /**
     * Static reference to the most recently created instance. It is set in onCreate and
     * cleared in onDestroy.
     */
    public static CityChooseAcitivty instance;
    /**
     * Created in onCreate and dismissed when a location callback arrives.
     */
    private BasePopupView mLoadingDialog;

    /**
     * The array order fixes the page positions: 0 is map mode and 1 is add city.
     */
    private String[] TabNames = null;
    private boolean isShowAD = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.city_choose_view);
        // Set before the views are built, so other code can reach this screen as soon as it
        // exists.
        instance = this;
        mLoadingDialog = ShowLoadingDialog.getLoading(this,getResources().getString(R.string.loading));
        if (Global.NowLatLng != null) center_latlng = Global.NowLatLng;
        // Without a known position nothing below runs: views, tabs and the click listener stay
        // unset.
        if (center_latlng != null) {
            initView();
            initTablayout(savedInstanceState);
            initClick();
        }

    }

    @Override
    public Resources getResources() {
        // Every resource lookup first rescales density with AutoSizeCompat against a design size
        // of 812 dp based on height (false selects height over width), so sizes stay consistent
        // even if the system resets density.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 812, false);
        return super.getResources();
    }

    private void initClick(){
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTablayout(Bundle savedInstanceState){
        // Clears any tabs declared in the layout so only the two built here exist.
        mTablayout.removeAllTabs();
        TabNames = new String[]{getResources().getString(R.string.map_mode), getResources().getString(R.string.add_city)};
        for(int i = 0; i < TabNames.length; i++){
            TabLayout.Tab tab = mTablayout.newTab();
            TextView mtab = new TextView(this);
            mtab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // The first tab starts in the sunrise colour and the other in gray, but the listener
            // below turns unselected tabs white, so a tab that has been left shows white rather
            // than gray.
            if(i != 0) mtab.setTextColor(ContextCompat.getColor(this,R.color.gray));
            else mtab.setTextColor(ContextCompat.getColor(this,R.color.sunrise));
            mtab.setText(TabNames[i]+"");
            // Tab text is 21dp, or 27dp in large-text mode.
            mtab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            if (Global.AppBigText) {
                mtab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            }
            tab.setCustomView(mtab);
            mTablayout.addTab(tab);
        }
        // The center position and saved state are handed to the adapter, which builds the pages.
        adapter = new CityChooseAdapter(TabNames,this,this.center_latlng,savedInstanceState);
        mViewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps both pages attached, so switching tabs does not
        // rebuild either page.
        mViewPager.setOffscreenPageLimit(TabNames.length);

        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                View tabView = tab.getCustomView();
                if(tabView != null){
                    if(tabView instanceof TextView){
                        TextView view = (TextView)tabView;
                        view.setTextColor(getResources().getColor(R.color.sunrise));
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if(tabView != null){
                    if(tabView instanceof TextView){
                        TextView view = (TextView)tabView;
                        view.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    if (Global.EnableAD == 1) {
                        if (!Global.isLogin || (!GlobalUser.isVip && GlobalTravelUser.Vipstate == 0)) {
                            if (isShowAD) {
                                isShowAD = false;
                            }
                        }
                    }
                }
                // select() calls back into onTabSelected, whose setCurrentItem targets the page
                // already shown, so the two listeners do not loop.
                mTablayout.setScrollPosition(position,0f,true);
                mTablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    private void initView(){
        mTablayout = findViewById(R.id.city_choose_tablayout);
        mViewPager = findViewById(R.id.city_choose_viewpager);
        mBack = findViewById(R.id.city_choose_back);
    }

    public static final int CHANGE_TAB = 200;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: a returning activity that sets CHANGE_TAB (200) sends
        // the pager back to the map tab, whatever the request code.
        if(resultCode == CHANGE_TAB) mViewPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same restart as on other screens: with no cache flag, FirstActivity starts in a new task
        // and this process is killed.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (adapter != null) adapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter == null) return;
        adapter.onPause();
        // Location updates are removed only when the screen is really closing, so a temporary
        // pause keeps them running.
        if (isFinishing()){
            adapter.removeUpdates();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) adapter.onDestroy();
        // Cleared only if the field still points here, so a newer instance created before this one
        // is destroyed keeps its reference.
        if (instance == this) instance = null;
    }

    private Thread LodingThread;


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The location data is not used; the callback only closes the loading dialog and logs.
        mLoadingDialog.dismiss();
        Log.e("CityChooseAcitivty","onLocationChanged");
    }
}
