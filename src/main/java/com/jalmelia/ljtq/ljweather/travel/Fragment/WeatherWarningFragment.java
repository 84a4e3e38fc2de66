/*
 * Shows one of seven lists in a pull-to-refresh list, chosen by a position index: paged warning
 * lists (0–2), paged warning lists for one line given by a numeric parameter (3–4), and unpaged
 * rain-point (5) and scenery (6) lists for that line. initView reads the position and parameter
 * from the arguments, builds the matching adapter and sends the first request through the
 * presenter. The refresh and load-more listeners send the same request again. Results arrive
 * through the set… view methods, which fill the adapter or show the no-data panel. The paged lists
 * share nextPageId as a cursor, where empty means the first page.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.WeatherWarningContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.WeatherWarningPresenter;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeForecastDetailActivity;
import com.jalmelia.ljtq.ljweather.travel.adapter.BoutiqueLineRainAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.LandscapeListAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.WeatherWarningAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalRainEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalSceneryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SceneryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningOfficialEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Object is the data type of showDataSuccess, which does nothing here; each list has its own typed
 * callback instead.
 */
public class WeatherWarningFragment extends BaseFragment<WeatherWarningPresenter, Object> implements WeatherWarningContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cl_early_warning_nodata)
    ConstraintLayout clEarlyWarningNodata;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Serves positions 0–4 and stays null for positions 5 and 6.
     */
    private WeatherWarningAdapter weatherWarningAdapter;
    /**
     * Set by getPresenter, which has to run before initView uses this field.
     */
    private WeatherWarningPresenter weatherWarningPresenter;
    /**
     * Page size sent with every paged request; the rain and scenery requests don't take it.
     */
    private int pageSize = 10;
    /**
     * Paging cursor: empty asks for the first page and tells the set… methods to replace the list
     * and end a refresh, otherwise it holds the ID of the last row received so the next request
     * continues after it.
     */
    private String nextPageId = "";
    /**
     * Line identifier used by positions 3–6; it stays 0 when the fragment is built with the
     * one-argument constructor.
     */
    private long parameter = 0;
    /**
     * Only built for position 6.
     */
    private LandscapeListAdapter landscapeListAdapter;
    /**
     * Only built for position 5.
     */
    private BoutiqueLineRainAdapter boutiqueLineRainAdapter;
    /**
     * The refresh and load-more listeners read this each time they fire, so a later
     * setRecyclerView call changes which request they send.
     */
    int position;

    /**
     * Public no-argument constructor for the system to rebuild the fragment; it sets no arguments
     * itself and relies on the ones kept from the first instance.
     */
    public WeatherWarningFragment() {
    }

    public WeatherWarningFragment(int position) {
        this(position, 0);
    }

    /**
     * The position and parameter go into the arguments, which the system keeps when it builds the
     * fragment again (rotation, a restore); initView reads them there.
     */
    public WeatherWarningFragment(int position, long parameter) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putLong("parameter", parameter);
        setArguments(args);
    }

    @Override
    public WeatherWarningPresenter getPresenter() {
        // Builds a new presenter on each call and replaces the field, so initView attaches only
        // the one stored last.
        weatherWarningPresenter = new WeatherWarningPresenter(requireActivity());
        return weatherWarningPresenter;
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_weather_warning;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Expects arguments set by a constructor that takes a position; if getArguments returned
        // null, this line would throw.
        position = getArguments().getInt("position");
        parameter = getArguments().getLong("parameter");
        weatherWarningPresenter.attachView(this, requireActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // A position outside 0–6 sets no adapter and sends no request, and the listeners below
        // then do nothing for it.
        switch (position) {
            case 0:
                weatherWarningAdapter = new WeatherWarningAdapter(requireActivity(), position);
                recyclerView.setAdapter(weatherWarningAdapter);

                weatherWarningPresenter.getWarningOfficial(pageSize, nextPageId);
                break;
            case 1:
                weatherWarningAdapter = new WeatherWarningAdapter(requireActivity(), position);
                recyclerView.setAdapter(weatherWarningAdapter);

                weatherWarningPresenter.getWarningNotOfficial(pageSize, nextPageId);
                break;
            case 2:
                weatherWarningAdapter = new WeatherWarningAdapter(requireActivity(), position);
                recyclerView.setAdapter(weatherWarningAdapter);

                weatherWarningPresenter.getWarningRelieve(pageSize, nextPageId);
                break;
            case 3:
                // The line-level official list reuses the row layout of position 0, and position 4
                // below reuses that of position 1.
                weatherWarningAdapter = new WeatherWarningAdapter(requireActivity(), 0);
                recyclerView.setAdapter(weatherWarningAdapter);

                weatherWarningPresenter.getLineTotalOfficial(parameter, pageSize, nextPageId);
                break;
            case 4:
                weatherWarningAdapter = new WeatherWarningAdapter(requireActivity(), 1);
                recyclerView.setAdapter(weatherWarningAdapter);

                weatherWarningPresenter.getLineTotalNotOfficial(parameter, pageSize, nextPageId);
                break;
            case 5:
                // Rain points come in one response, so load-more is switched off from the start,
                // and setLineTotalRain never turns it back on.
                layoutRefresh.setNoMoreData(true);
                tvNoData.setText("暂无降雨点信息");
                boutiqueLineRainAdapter = new BoutiqueLineRainAdapter(requireActivity(), new BoutiqueLineRainAdapter.onClickListener() {
                    @Override
                    public void onAddClick(int position) {
                        // The click position indexes the adapter's full list, which
                        // setLineTotalRain last replaced.
                        LineTotalRainEntity.Result rainPoint = boutiqueLineRainAdapter.getListAll().get(position);
                        Intent intent = new Intent(requireActivity(), LandscapeForecastDetailActivity.class);
                        intent.putExtra("pointDetailType", rainPoint.getPointID());
                        // Rain points carry no address, so an empty one is passed.
                        intent.putExtra("pointDetailTypeAddress", "");
                        intent.putExtra("pointDetailLat", rainPoint.getLat());
                        intent.putExtra("pointDetailLon", rainPoint.getLon());
                        startActivity(intent);
                    }
                });
                recyclerView.setAdapter(boutiqueLineRainAdapter);

                weatherWarningPresenter.getLineTotalRain(parameter);
                break;
            case 6:
                layoutRefresh.setNoMoreData(true);
                tvNoData.setText("暂无特殊景观信息");
                landscapeListAdapter = new LandscapeListAdapter(requireActivity(), 1, new LandscapeListAdapter.onTagClickListener() {
                    @Override
                    public void onAddClick(int position) {
                        // The click position indexes the list that setLineTotalScenery built.
                        SceneryEntity.Result scenery = landscapeListAdapter.getListAll().get(position);
                        Intent intent = new Intent(requireActivity(), LandscapeForecastDetailActivity.class);
                        intent.putExtra("pointDetailType", scenery.getPointID());
                        intent.putExtra("pointDetailTypeAddress", scenery.getSpecificname());
                        intent.putExtra("pointDetailLat", scenery.getLatitude());
                        intent.putExtra("pointDetailLon", scenery.getLongitude());
                        startActivity(intent);
                    }
                });
                recyclerView.setAdapter(landscapeListAdapter);

                weatherWarningPresenter.getLineTotalScenery(parameter);
                break;
        }
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes the request fetch the first page, and makes the set…
                // methods replace the list instead of appending to it.
                nextPageId = "";
                switch (position) {
                    case 0:
                        weatherWarningPresenter.getWarningOfficial(pageSize, nextPageId);
                        break;
                    case 1:
                        weatherWarningPresenter.getWarningNotOfficial(pageSize, nextPageId);
                        break;
                    case 2:
                        weatherWarningPresenter.getWarningRelieve(pageSize, nextPageId);
                        break;
                    case 3:
                        weatherWarningPresenter.getLineTotalOfficial(parameter, pageSize, nextPageId);
                        break;
                    case 4:
                        weatherWarningPresenter.getLineTotalNotOfficial(parameter, pageSize, nextPageId);
                        break;
                    case 5:
                        weatherWarningPresenter.getLineTotalRain(parameter);
                        break;
                    case 6:
                        weatherWarningPresenter.getLineTotalScenery(parameter);
                        break;
                }
            }
        });
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the cursor left by the last response. For 5 and 6 it repeats the full
                // request, though load-more is off for them.
                switch (position) {
                    case 0:
                        weatherWarningPresenter.getWarningOfficial(pageSize, nextPageId);
                        break;
                    case 1:
                        weatherWarningPresenter.getWarningNotOfficial(pageSize, nextPageId);
                        break;
                    case 2:
                        weatherWarningPresenter.getWarningRelieve(pageSize, nextPageId);
                        break;
                    case 3:
                        weatherWarningPresenter.getLineTotalOfficial(parameter, pageSize, nextPageId);
                        break;
                    case 4:
                        weatherWarningPresenter.getLineTotalNotOfficial(parameter, pageSize, nextPageId);
                        break;
                    case 5:
                        weatherWarningPresenter.getLineTotalRain(parameter);
                        break;
                    case 6:
                        weatherWarningPresenter.getLineTotalScenery(parameter);
                        break;
                }
            }
        });
    }

    /**
     * Only changes which request later refreshes and loads send; the adapter and the no-data text
     * stay as initView set them until the view is built again. The arguments keep it for then.
     */
    public void setRecyclerView(int position) {
        this.position = position;
        getArguments().putInt("position", position);
    }


    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMessage) {

    }

    @Override
    public void setWarningOfficial(WarningOfficialEntity.Result results) {
        // An empty cursor means this response answers a first-page request, so the refresh spinner
        // stops and the list is replaced. Otherwise it is a further page, appended after the rows
        // already shown. An empty first page shows the no-data panel and leaves the adapter's rows
        // as they were.
        if (TextUtils.isEmpty(nextPageId)) {
            layoutRefresh.finishRefresh();
            if (results.getList().isEmpty()) {
                clEarlyWarningNodata.setVisibility(View.VISIBLE);
            } else {
                clEarlyWarningNodata.setVisibility(View.GONE);
                weatherWarningAdapter.setListAll(results.getList());
            }
        } else {
            layoutRefresh.finishLoadMore();
            weatherWarningAdapter.addListAll(results.getList());
        }

        // When the response says more pages exist, the last row's ID becomes the cursor. For
        // example, a first page of 10 rows whose last ID is k makes the next load-more send k, and
        // the rows that come back are appended.
        if (results.isData()) {
            nextPageId = results.getList().get(results.getList().size() - 1).getID();
            layoutRefresh.setNoMoreData(false);
        } else {
            layoutRefresh.setNoMoreData(true);
        }

    }

    @Override
    public void setWarningNotOfficial(WarningOfficialEntity.Result results) {
        // Same paging steps as setWarningOfficial, for the position 1 list.
        if (TextUtils.isEmpty(nextPageId)) {
            layoutRefresh.finishRefresh();
            if (results.getList().isEmpty()) {
                clEarlyWarningNodata.setVisibility(View.VISIBLE);
            } else {
                clEarlyWarningNodata.setVisibility(View.GONE);
                weatherWarningAdapter.setListAll(results.getList());
            }
        } else {
            layoutRefresh.finishLoadMore();
            weatherWarningAdapter.addListAll(results.getList());
        }

        if (results.isData()) {
            nextPageId = results.getList().get(results.getList().size() - 1).getID();
            layoutRefresh.setNoMoreData(false);
        } else {
            layoutRefresh.setNoMoreData(true);
        }
    }

    @Override
    public void setWarningRelieve(WarningOfficialEntity.Result results) {
        // Same paging steps as setWarningOfficial, for the position 2 list.
        if (TextUtils.isEmpty(nextPageId)) {
            layoutRefresh.finishRefresh();
            if (results.getList().isEmpty()) {
                clEarlyWarningNodata.setVisibility(View.VISIBLE);
            } else {
                clEarlyWarningNodata.setVisibility(View.GONE);
                weatherWarningAdapter.setListAll(results.getList());
            }
        } else {
            layoutRefresh.finishLoadMore();
            weatherWarningAdapter.addListAll(results.getList());
        }

        if (results.isData()) {
            nextPageId = results.getList().get(results.getList().size() - 1).getID();
            layoutRefresh.setNoMoreData(false);
        } else {
            layoutRefresh.setNoMoreData(true);
        }
    }

    @Override
    public void setLineTotalScenery(ArrayList<LineTotalSceneryEntity.Result> results) {
        // Scenery is not paged, so this answers both the first request and every refresh, and only
        // the refresh spinner needs stopping.
        layoutRefresh.finishRefresh();
        if (results.isEmpty()) {
            clEarlyWarningNodata.setVisibility(View.VISIBLE);
        } else {
            clEarlyWarningNodata.setVisibility(View.GONE);
            // Each line scenery item is copied into the SceneryEntity.Result form that
            // LandscapeListAdapter takes; getWeather() has to be non-null for every item.
            List<SceneryEntity.Result> list = new ArrayList<>();
            for (LineTotalSceneryEntity.Result lineTotalSceneryEntity : results) {
                list.add(new SceneryEntity.Result(lineTotalSceneryEntity.getPointID(), lineTotalSceneryEntity.getType(), lineTotalSceneryEntity.getTypeName(), lineTotalSceneryEntity.getName(), lineTotalSceneryEntity.getLon(), lineTotalSceneryEntity.getLat(), lineTotalSceneryEntity.getImage(), lineTotalSceneryEntity.getWeather().getR(), lineTotalSceneryEntity.getWeather().getS(), lineTotalSceneryEntity.getWeather().getYH(), lineTotalSceneryEntity.getWeather().getStar()));
            }
            landscapeListAdapter.setListAll(list);
        }
    }

    @Override
    public void setLineTotalRain(ArrayList<LineTotalRainEntity.Result> results) {
        // Unpaged like the scenery list: the refresh ends, and the whole list is replaced unless
        // the response is empty.
        layoutRefresh.finishRefresh();
        if (results.isEmpty()) {
            clEarlyWarningNodata.setVisibility(View.VISIBLE);
        } else {
            clEarlyWarningNodata.setVisibility(View.GONE);
            boutiqueLineRainAdapter.setListAll(results);
        }
    }
}
