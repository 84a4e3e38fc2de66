package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import com.amap.api.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.AroundTidePlace;
import com.jalmelia.ljtq.ljweather.function.TidePointHeight;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import java.util.ArrayList;
import java.util.Date;

/**
 * 主界面的主fragment
 */
@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {

    //VIP会员功能布局和没有数据的布局:
    private LinearLayout CHnoData;//彩虹
    private LinearLayout WXnoData;//晚霞
    private LinearLayout ZXnoData;//朝霞
    private LinearLayout YHnoData;//云海
    private LinearLayout WSnoData;//雾凇
    private LinearLayout mCHvip;
    private LinearLayout mLinearWXvip;
    private LinearLayout mLinearZXvip;
    private LinearLayout mWSvip;
    private LinearLayout mYHvip;
    private ArrayList<LinearLayout> vipNodata;
    private ArrayList<LinearLayout> vipViews;

    private TextView ChanceTab1;
    private TextView ChanceTab11;
    private TextView ChanceTab2;
    private TextView ChanceTab21;
    private TextView ChanceTab3;
    private TextView ChanceTab31;
    private TextView jgTab1;
    private TextView jgTab2;
    private TextView jgTab3;
    private TextView mCaiHongTab1;
    private TextView mCaiHongTab2;
    private TextView mCaiHongTab3;
    private TextView mWuSongTab1;
    private TextView mWuSongTab2;
    private TextView mWuSongTab3;
    private TextView mYunHaiTab1;
    private TextView mYunHaiTab2;
    private TextView mYunHaiTab3;

    private final String[] TabNames;

    private LatLng nowLatLng;

    private TextView mNowTideType; //当前潮汐状态
    private LinearLayout mTideAroundLayout;
    private TextView mTideDate;
    private LinearLayout mTideTimePickLayout;

    // Builds a new view for each page every time the pager asks, and binds the page's fields
    // through initView.
    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {//返回Viewpager的页面数
            // The page count follows TabNames. Only positions 0 to 7 have a layout below.
            return TabNames.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so the key and the view are the same
            // object.
            return view == object;
        }

        @NonNull
        @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Log.e("startTime", "instantiateItem=" + position);
            Log.e("MyAdapter", "instantiateItem=" + position);
            View view = null;
            // Each case inflates its own layout and then wires that page's controls. The views
            // passed on the following lines are the ones this page uses.
            switch (position) {
                case 0:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2, container, false);
                    initView(view, position);
                    break;
                case 1:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2_wanxia, container, false);
                    initView(view, position);
                    //选择天数
                    initWanDayButtonClick(ChanceTab1, ChanceTab2, ChanceTab3);
                    //VIP
                    vipViews.add(mLinearWXvip);
                    // These lists grow each time a page is instantiated, in instantiation order
                    // rather than by position. A page that is destroyed and built again adds a
                    // second entry. Pages 0, 6 and 7 add nothing.
                    vipNodata.add(WXnoData);
                    break;
                case 2:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2_zhaoxia, container, false);
                    initView(view, position);
                    initZhaoDayButtonClick(ChanceTab11, ChanceTab21, ChanceTab31);
                    vipViews.add(mLinearZXvip);
                    vipNodata.add(ZXnoData);
                    break;
                case 3:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2_yunhai, container, false);
                    initView(view, position);
                    //初始化云海图表
                    CombinedChartInit();
                    initYunHaiButtonClick(mYunHaiTab1, mYunHaiTab2, mYunHaiTab3);
                    vipViews.add(mYHvip);
                    vipNodata.add(YHnoData);
                    break;
                case 4:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2_caihong, container, false);
                    initView(view, position);
                    //初始化彩虹图表
                    CombinedCHChartInit();
                    initCaiHongButtonClick(mCaiHongTab1, mCaiHongTab2, mCaiHongTab3);
                    vipViews.add(mCHvip);
                    vipNodata.add(CHnoData);
                    break;
                case 5:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2_wusong, container, false);
                    initView(view, position);
                    CombinedWSChartInit();
                    initWuSongButtonClick(mWuSongTab1, mWuSongTab2, mWuSongTab3);
                    vipViews.add(mWSvip);
                    vipNodata.add(WSnoData);
                    break;
                case 6:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weather_item2_chaoxi, container, false);
                    initView(view, position);

                    // The tide state is computed once for the current time when the page is built.
                    // It changes only when the page is instantiated again.
                    String tempNowTideType = TidePointHeight.getNowTidePointText(new Date());
                    mNowTideType.setText(tempNowTideType);
                    mTideTimePickLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ininTidePicker();
                        }
                    });
                    //周边潮汐
                    mTideAroundLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), AroundTidePlace.class);
                            // nowLatLng is read at click time, not when the page is built, so it
                            // must be set before the user taps.
                            intent.putExtra("lat", nowLatLng.latitude);
                            intent.putExtra("lng", nowLatLng.longitude);
                            intent.putExtra("title", Global.NowProvince);
                            // The date is passed as the text currently shown, so a date chosen in
                            // the picker carries over to the next screen.
                            intent.putExtra("time", mTideDate.getText().toString());
                            startActivity(intent);
                        }
                    });
                    break;
                case 7:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2_jiguang, container, false);
                    initView(view, position);
                    initJGChart();
                    initJGDayButtonClick(jgTab1, jgTab2, jgTab3);
                    break;
                default:
                    break;
            }
            // Each layout is inflated with attachToRoot false, so the parent is normally null. If
            // one is present, it is cleared here so that addView does not throw for a view that
            // already has a parent. This removes every child of that parent, not just this view.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            //每次都是new新的view出来，所以这里要移除旧的view
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Existing pages are never rebuilt on notifyDataSetChanged. Content changes must go
            // through the views held in the fields.
            return POSITION_UNCHANGED;
        }
    }
}
