/*
 * Shows one of three travel lists for a map place, chosen by the position argument: position 0
 * shows a two-column grid of scenery points for mLatLng, position 1 shows route-category tabs over
 * a two-column grid of routes, and position 2 shows a list of weather warnings. initView reads the
 * arguments, attaches the presenter, sets the layout manager and adapter for that position, then
 * calls lazyLoad to ask the presenter for data. The presenter answers through the set* callbacks,
 * which pass each list to its adapter. For position 1, the dictionary answer builds the tabs, and
 * the first tab and each later selection request that category's routes. The flags mIsPrepare and
 * mIsFirstLoad gate fetching, and onDestroyView resets them.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.TravelMapFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.TravelMapFragmentPresenter;
import com.jalmelia.ljtq.ljweather.travel.activity.BoutiqueLineDetailActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeForecastDetailActivity;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelMapFragmentAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelMapLandscapeFragmentAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelWeatherWarningAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.IndexSceneryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDetailsEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDictDetailsEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDictEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningIndexEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.view.NoFlingLayoutManager;

import java.util.ArrayList;

public class TravelMapFragment extends BaseFragment<TravelMapFragmentPresenter, Object> implements TravelMapFragmentContract.View{

    /**
     * Filled by TravelMapFragment_ViewBinding from the inflated layout, so these fields stay
     * package-visible for that class to assign.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Only the adapter for the current position is created, and the other two stay null.
     */
    TravelMapFragmentAdapter travelMapFragmentAdapter;
    TravelMapLandscapeFragmentAdapter travelMapLandscapeFragmentAdapter;
    TravelWeatherWarningAdapter weatherWarningAdapter;
    /**
     * Assigned by getPresenter and used by initView, lazyLoad and the tab listener, so
     * getPresenter must have run before any of them.
     */
    TravelMapFragmentPresenter travelMapFragmentPresenter;
    private ConstraintLayout.LayoutParams rvLayoutParams;
    private BasePopupView mLoadingView;
    /**
     * The host's outer scroll view, whose scroll position decides whether the list takes part in
     * nested scrolling.
     */
    private NestedScrollView scrollView;

    /**
     * mIsPrepare becomes true once initView has set up the list for the position; mIsFirstLoad
     * stays true until a position-1 fetch starts, and setmLatLng or onDestroyView sets it back.
     */
    boolean mIsPrepare = false;
    boolean mIsVisible = false;
    boolean mIsFirstLoad = true;
    /**
     * Selects the content: 0 scenery, 1 routes, 2 warnings; any other value sets up no list and
     * fetches nothing.
     */
    int position;
    LatLng mLatLng;

    /**
     * Used when the system rebuilds the fragment; initView then gets the place and position from
     * the saved arguments and the scroll view from the host activity.
     */
    public TravelMapFragment() {
    }

    /**
     * The scroll view is kept only in a field because a view cannot go into the arguments.
     */
    public TravelMapFragment(LatLng latLng, int position, NestedScrollView scrollView) {
        this.scrollView=scrollView;
        // Keeps its own LatLng built from the caller's coordinates, so later changes to the
        // caller's object do not move this fragment's query. A null latLng throws here. It and
        // the position go into the arguments, which the system keeps when it builds the fragment
        // again (rotation, a restore); initView reads them there.
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putParcelable("latLng", new LatLng(latLng.getLatitude(),latLng.getLongitude()));
        setArguments(args);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_travel_map;
    }

    @Override
    public TravelMapFragmentPresenter getPresenter() {
        // Makes a new presenter on each call and stores it, so a later call replaces the one
        // initView attached.
        return travelMapFragmentPresenter = new TravelMapFragmentPresenter( requireActivity());
    }

    /**
     * Sets a new place and re-arms loading, but nothing is fetched until lazyLoad runs again; at
     * position 0 the next fetch uses these coordinates.
     */
    public void setmLatLng(LatLng mLatLng) {
        this.mLatLng = mLatLng;
        mIsFirstLoad=true;
    }

    @Override
    protected void initView() {
        // requireArguments throws if no arguments were set, as when the no-argument constructor is
        // used without setArguments.
        position = requireArguments().getInt("position");
        // A place the host gave since (setmLatLng) stays.
        if (mLatLng == null) {
            mLatLng = requireArguments().getParcelable("latLng");
        }
        // Built again by the system, the fragment takes the host's scroll view anew.
        if (scrollView == null) {
            scrollView = requireActivity().findViewById(R.id.scrollView);
        }
        travelMapFragmentPresenter.attachView(this,requireActivity());
        recyclerView.setHasFixedSize(true);
        rvLayoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        // Turns nested scrolling on for the list only once the outer view reaches its bottom. For
        // example, with a child 2000 px tall in an 800 px view, a scrollY of 1200 or more turns it
        // on and anything less turns it off.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View view= scrollView.getChildAt(0);
                // A scroll view with no child leaves nested scrolling off.
                if (view!=null&&scrollY >= view.getHeight() - v.getHeight()) {
                    recyclerView.setNestedScrollingEnabled(true);
                } else {
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
        });
        // Built once here; setLineTotalDictDetails dismisses it.
        mLoadingView = ShowLoadingDialog.getLoading(requireActivity(), getResources().getString(R.string.loading));
        // Each branch sets mIsPrepare only after its adapter is in place, so the set* callback
        // triggered by lazyLoad finds its adapter.
        if (position==0){
            tabLayout.setVisibility(View.GONE);
            travelMapLandscapeFragmentAdapter=new TravelMapLandscapeFragmentAdapter(requireActivity(), new TravelMapLandscapeFragmentAdapter.onClickListener() {
                @Override
                public void onAddClick(int position) {
                    // The click position indexes the adapter's full list, so it must match the
                    // item's index in getListAll.
                    IndexSceneryEntity.Result result=travelMapLandscapeFragmentAdapter.getListAll().get(position);
                    Intent intent0 = new Intent(requireActivity(), LandscapeForecastDetailActivity.class);
                    intent0.putExtra("pointDetailType",result.getPointID());
                    intent0.putExtra("pointDetailTypeAddress",result.getSpecificname());
                    intent0.putExtra("pointDetailLat",result.getLatitude());
                    intent0.putExtra("pointDetailLon",result.getLongitude());
                    startActivity(intent0);
                }
            });
            //设置GridLayoutManager 的布局方向
            NoFlingLayoutManager layoutManager=new NoFlingLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE keeps items where they were laid out rather than moving them to
            // close column gaps while scrolling.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(travelMapLandscapeFragmentAdapter);
            // Starts with nested scrolling off, and the scroll listener turns it on at the outer
            // view's bottom.
            recyclerView.setNestedScrollingEnabled(false);
            mIsPrepare = true;
            lazyLoad();
        }else if (position==1){
            travelMapFragmentAdapter = new TravelMapFragmentAdapter(requireActivity(), new TravelMapFragmentAdapter.onClickListener() {
                @Override
                public void onAddClick(int position) {
                    Intent intent0 = new Intent(requireActivity(), BoutiqueLineDetailActivity.class);
                    // RouteID arrives as a string and is parsed to a long, so a null or
                    // non-numeric ID throws here.
                    intent0.putExtra("RouteID",Long.parseLong(travelMapFragmentAdapter.getListAll().get(position).getRouteID()));
                    startActivity(intent0);
                }
            });
            //设置GridLayoutManager 的布局方向
            StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(travelMapFragmentAdapter);
            mIsPrepare = true;
            lazyLoad();
        }else if (position==2){
            tabLayout.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams rvLayoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            weatherWarningAdapter=new TravelWeatherWarningAdapter(requireActivity(),position);
            recyclerView.setAdapter(weatherWarningAdapter);
            mIsPrepare = true;
            lazyLoad();
        }
    }

    /**
     * Builds one tab per dictionary entry, in list order, since tab positions index back into
     * result. An empty list builds no tabs and requests no lines.
     */
    private void initTab(ArrayList<LineTotalDictEntity.Result> result) {
        //创建返回给TabLayout的数据集合
        ArrayList<String> tabTitles = new ArrayList<>();
        for (LineTotalDictEntity.Result item:result){
            tabTitles.add(item.getDictName());
        }
        // Clears old listeners and tabs so a repeated call does not append a second set.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (int i=0;i<tabTitles.size();i++){
            TabLayout.Tab tab=tabLayout.newTab();
            tab.setCustomView(R.layout.tab_travel_map_fragment);
            View tabView=tab.getCustomView();
            TextView text_view_title=tabView.findViewById(R.id.title);
            text_view_title.setText(tabTitles.get(i));
            text_view_title.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_97979b));
            // Only the first tab is drawn as selected, to match TabLayout selecting the first tab
            // added. The listener is not attached yet, so that selection sends no request.
            if (i==0){
                ((ConstraintLayout)tabView.findViewById(R.id.cl_tab_travel_map_fragment)).setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_travel_map_fragment_tab));
                text_view_title.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            }
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection asks for that tab's routes, and the answer replaces the grid in
                // setLineTotalDictDetails.
                travelMapFragmentPresenter.getLineTotalDictDetails(result.get(tab.getPosition()).getDictValue());
                View view=tab.getCustomView();
                if (view !=null){
                    ((TextView)view.findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.white));
                    ((ConstraintLayout)view.findViewById(R.id.cl_tab_travel_map_fragment)).setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_travel_map_fragment_tab));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view=tab.getCustomView();
                if (view!=null){
                    ((TextView)view.findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.color_97979b));
                    ((ConstraintLayout)view.findViewById(R.id.cl_tab_travel_map_fragment)).setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.transparent));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first tab is already selected without a listener call, so its routes are requested
        // directly here.
        if (!result.isEmpty()){
            travelMapFragmentPresenter.getLineTotalDictDetails(result.get(0).getDictValue());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Fetches only once the view is built and nothing has loaded yet. Only position 1 clears
     * mIsFirstLoad, as it asks, so positions 0 and 2 fetch again on every call.
     */
    public void lazyLoad() {
        if (mIsPrepare && mIsFirstLoad) {
            if (this.position==0){
                travelMapFragmentPresenter.getPointIndexScenery(mLatLng.getLongitude(),mLatLng.getLatitude());
            }else if (position == 1) {
                // Marked loaded as it asks, so a lazyLoad (a tab tap) while the answer is on its way
                // does not fetch the dictionary again and build its tabs twice.
                mIsFirstLoad=false;
                travelMapFragmentPresenter.getLineTotalDict();
            }else if (this.position==2){
                travelMapFragmentPresenter.getWarningIndex();
            }
        }
    }


    private void addLineTotalDay(LineTotalDetailsEntity.Result result) {
    }

    private void goToNavigation() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setLineTotalDict(ArrayList<LineTotalDictEntity.Result> result) {
        initTab(result);
    }

    @Override
    public void setLineTotalDictDetails(ArrayList<LineTotalDictDetailsEntity.Result> result) {
        // Dismisses the loading popup even when no routes came back.
        mLoadingView.dismiss();
        // Only position 1 asks for route details, and only position 1 creates
        // travelMapFragmentAdapter.
        travelMapFragmentAdapter.setListAll(result);
        if (!result.isEmpty()){
            // Jumps to the top so a newly chosen category starts at its first route rather than at
            // the old scroll offset.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void setPointIndexScenery(ArrayList<IndexSceneryEntity.Result> result) {
        // Replaces the scenery grid with the points returned for the queried coordinates.
        travelMapLandscapeFragmentAdapter.setListAll(result);
    }

    @Override
    public void setWarningIndex(ArrayList<WarningIndexEntity.Result> result) {
        // Replaces the warning list with the presenter's latest result.
        weatherWarningAdapter.setListAll(result);
    }
}
