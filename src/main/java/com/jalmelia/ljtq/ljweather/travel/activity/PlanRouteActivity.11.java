package com.jalmelia.ljtq.ljweather.travel.activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.DBfunction.NavigationHistoryFunction;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.NavigationHistory;
import com.jalmelia.ljtq.ljweather.function.PredictionFunction;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.LabelGridViewAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.NavigationWayPointsAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.SearchTravelAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.CarouselViewEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.HandDrawNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.ListByIndexEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.MyPolyline;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationHistoryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.LabelGridView;
import com.jalmelia.ljtq.ljweather.view.MyListView;
import com.jalmelia.ljtq.ljweather.view.RoundImageView;
import java.util.ArrayList;

public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements
        PlanRouteContract.View, PlanRouteAdapter.onClickListener {

    @BindView(R.id.tv_tts_name)
    TextView tvHalfTTSName;

    @BindView(R.id.add_tts_point_half)
    ImageView addTTSPointHalf;

    @BindView(R.id.mapview_parent)
    FrameLayout mapviewParent;

    @BindView(R.id.lgv_search)
    LabelGridView labelGridView;
    @BindView(R.id.ll_plan_route_search_history)
    LinearLayout llPlanRouteSearchHistory;
    @BindView(R.id.map_bottom_list)
    MyListView mapBottomList;

    @BindView(R.id.cl_navigation)
    ConstraintLayout clNavigation;

    @BindView(R.id.riv_weather_half_bg)
    RoundImageView rivWeatherHalfBg;

    @BindView(R.id.tv_prediction_title_half)
    TextView tvPredictionTitleHalf;

    @BindView(R.id.tv_prediction_content_half)
    TextView tvPredictionContentHalf;

    @BindView(R.id.tv_prediction_type_half)
    TextView tvPredictionTypeHalf;

    @BindView(R.id.tv_prediction_time_half)
    TextView tvPredictionTimeHalf;

    @BindView(R.id.cl_warning_card_half)
    ConstraintLayout clWarningCardHalf;

    @BindView(R.id.cl_weather_half)
    ConstraintLayout clWeatherHalf;

    private SmartRefreshLayout refreshLayout;
    private NavigationWayPointsAdapter navigationWayPointsAdapter;
    private SearchTravelAdapter mSearchAdapter;
    private SearchTravelAdapter searchTravelAdapter;
    private MyListView searchBottomList;
    private LabelGridViewAdapter labelGridViewAdapter;

    private LabelGridView rvSearch;
    private EditText etSearch, etSearchSetting;
    private TextView tvSearch, tvSearchSetting;
    private ImageView ivSearchClean;
    private String SearchName = "";

    private int nowPointType;
    private String isLandscapeIsHalf, isScenicAreaIsHalf, isWarningIsHalf;
    private ConstraintLayout clSearchDetail;
    private int nowType;
    private int nowPageIndex;
    private String nowKeyword;
    private int nowSearchType = 0;

    private PlanRoutePresenter planRoutePresenter;
    private LocationApi locationApi;
    private NavigationHistoryFunction navigationHistoryFunction;
    private NavigationHistoryEntity mNavigationHistory;
    private Thread mHandDrawThread;
    private LatLng startLatLng, endLatLng;
    private String startPoint, endPoint;
    private String parameter;
    private ArrayList<HandDrawNavigationEntity> routeIDs;
    private ArrayList<MyPolyline> navHandDrawMyPolyline;
    private int linePosition = 0;
    private int navHandDrawPolylinePosition = 0;
    private int handDrawPosition = 0;


    //导航模式
    private View mNavigationTTS, mNavigationSetting, mNavigationExit, mNavigationSearch;
    private TextView tvTTSName;
    private double ttsAddPointLat = 0, ttsAddPointLon = 0;


    /**
     * Saves how far the hand-drawn navigation has got, then either closes the screen or drops back
     * to the map. startLatLng, endLatLng, routeIDs, navHandDrawMyPolyline and parameter must all
     * be set before this runs.
     */
    private void FinishHandDraw() {
        if (mHandDrawThread != null) {
            mHandDrawThread.interrupt();
        }
        // Stored history is cleared first, and the record below uses the fixed id 0, so each save
        // writes the same single snapshot.
        navigationHistoryFunction.deleteAllPament();
        // This local shadows the field of the same name; the field is reached through "this."
        // further down.
        NavigationHistory mNavigationHistory = new NavigationHistory();
        mNavigationHistory.setId(0l);
        mNavigationHistory.setStartLat(startLatLng.getLatitude());
        mNavigationHistory.setStartLon(startLatLng.getLongitude());
        mNavigationHistory.setStartPoint(startPoint);
        mNavigationHistory.setEndPoint(endPoint);
        mNavigationHistory.setEndLat(endLatLng.getLatitude());
        mNavigationHistory.setEndLon(endLatLng.getLongitude());
        mNavigationHistory.setHandDrawPosition(handDrawPosition);
        mNavigationHistory.setLinePosition(linePosition);
        mNavigationHistory.setNavHandDrawPolylinePosition(navHandDrawPolylinePosition);
        mNavigationHistory.setRouteIDsJson(JSON.toJSONString(routeIDs));
        mNavigationHistory.setNavHandDrawPolylineJson(JSON.toJSONString(navHandDrawMyPolyline));
        mNavigationHistory.setNavigationJson(JSON.toJSONString(navigationWayPointsAdapter.getListAll()));
        // Long.parseLong throws NumberFormatException if parameter is null or not a plain integer,
        // and the record below is then never added.
        SPUtil.encode("HistoryParameter", Long.parseLong(parameter));

        if (navigationWayPointsAdapter != null) {
            mNavigationHistory.setNavigationWayPointNowPositon(navigationWayPointsAdapter.getNowPosition());
        }
        navigationHistoryFunction.addPament(mNavigationHistory);

        // A non-null history entity means the screen was opened from a saved navigation, so it
        // simply closes. Otherwise the positions reset to 0, voice playback stops and location
        // updates are detached, leaving the map in place.
        if (this.mNavigationHistory != null) {
            finish();
        } else {

            linePosition = 0;
            navHandDrawPolylinePosition = 0;
            planRoutePresenter.voicesClear();
            planRoutePresenter.NavigationVoiceThreadInterrupt();
            clNavigation.setVisibility(View.GONE);
            mapviewParent.setVisibility(View.VISIBLE);
            locationApi.removeLocationObserver(locationObserver);
        }

    }

    /**
     * Binds the adapter to rvSearch. Searches from this grid and from the text box are centred on
     * nowLatLon, always request page 1 and pass 1 as the type argument.
     */
    private void setLabelGridView(LabelGridViewAdapter labelGridViewAdapter2) {

        rvSearch.setAdapter(labelGridViewAdapter2);

        rvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CarouselViewEntity item = (CarouselViewEntity) labelGridViewAdapter2.getItem(position);
                etSearch.setText(item.getString());
                nowKeyword = item.getString();
                // Integer.parseInt throws if the item's type code is not numeric.
                nowPointType = Integer.parseInt(item.getTypeCode());
                SearchName = item.getSearchName();
                nowPageIndex = 1;
                nowType = 1;
                planRoutePresenter.getPlaceSearch(item.getString(), nowLatLon, Integer.parseInt(item.getTypeCode()),
                        1, 1, SearchName);
            }
        });

        tvSearchSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is ignored, so no search is sent with an empty keyword.
                if (!TextUtils.isEmpty(etSearchSetting.getText().toString())) {
                    etSearch.setText("" + etSearchSetting.getText().toString());
                    nowKeyword = "" + etSearchSetting.getText().toString();
                    etSearchSetting.setText("");
                    // A free-text search carries no category, so the type code is 0 and the search
                    // name is empty.
                    nowPointType = 0;
                    nowPageIndex = 1;
                    nowType = 1;
                    SearchName = "";
                    planRoutePresenter.getPlaceSearch(nowKeyword, nowLatLon, 0,
                            1, 1, SearchName);
                }
            }
        });

        etSearchSetting.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etSearch.setText("" + etSearchSetting.getText().toString());
                    nowKeyword = "" + etSearchSetting.getText().toString();
                    etSearchSetting.setText("");
                    nowPointType = 0;
                    nowPageIndex = 1;
                    nowType = 1;
                    SearchName = "";
                    planRoutePresenter.getPlaceSearch(nowKeyword, nowLatLon, nowPointType,
                            nowPageIndex, nowType, SearchName);
                }
                // Returning false leaves the action unconsumed, so the keyboard still runs its
                // default handling.
                return false;
            }
        });
    }

    private LatLng nowLatLon;


    @Override
    public void setListSearch(ArrayList<ListByIndexEntity.Result> result) {

        ArrayList<CarouselViewEntity> carouselViewEntityArrayList = new ArrayList<>();
        String imageName, iconName;
        // For each category, an image of type 4 becomes the icon and type 5 the background image.
        // Other types are ignored. If several match, the last one wins, and a missing one stays as
        // an empty string.
        for (ListByIndexEntity.Result resultEntity : result) {
            imageName = "";
            iconName = "";
            for (ListByIndexEntity.Result.ListImages images : resultEntity.getImage()) {
                if (images.getImageType() == 4) {
                    iconName = images.getImageURL();
                } else if (images.getImageType() == 5) {
                    imageName = images.getImageURL();
                }
            }
            carouselViewEntityArrayList.add(new CarouselViewEntity(resultEntity.getTypeName(),
                    imageName, iconName, resultEntity.getTypeCode(), resultEntity.getSearchName()));
        }
        // The same adapter feeds both labelGridView and rvSearch, but each grid gets its own click
        // handler below.
        labelGridViewAdapter = new LabelGridViewAdapter(carouselViewEntityArrayList, this);
        labelGridView.setAdapter(labelGridViewAdapter);
        setLabelGridView(labelGridViewAdapter);
        // Route-planning category search, centred on startLatLng with 0 as the type argument.
        // Unlike rvSearch, it also records nowSearchType.
        labelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CarouselViewEntity item = (CarouselViewEntity) labelGridViewAdapter.getItem(position);
                nowSearchType = Integer.parseInt(item.getTypeCode());
                nowKeyword = item.getString();
                nowPointType = Integer.parseInt(item.getTypeCode());
                SearchName = item.getSearchName();
                nowPageIndex = 1;
                nowType = 0;
                planRoutePresenter.getPlaceSearch(item.getString(), startLatLng, Integer.parseInt(item.getTypeCode()),
                        1, 0, SearchName);
            }
        });
    }

    @Override
    public void setRangePoint(ArrayList<SearchTravelEntity> result, String searchName, int typeCode,
                              int nowType, String nearbySearchName) {
        // An empty result leaves the current list untouched. A type value above 1 appends to the
        // list, while 0 or 1 replaces it.
        if (!result.isEmpty()) {
            if (nowType > 1) {
                searchTravelAdapter.addListAll(result, searchName);
            } else {
                searchTravelAdapter.setListAll(result, searchName);
            }
        }

        llPlanRouteSearchHistory.setVisibility(View.VISIBLE);
        mapBottomList.setVisibility(View.VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Shows results of a search made during navigation and switches the overlay to result mode:
     * the exit button is shown and the settings panel is hidden.
     */
    @Override
    public void setNavigationRangePoint(ArrayList<SearchTravelEntity> result, String searchName, int typeCode,
                                        int nowType, String nearbySearchName) {
        mNavigationSearch.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        clSearchDetail.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        searchBottomList.setVisibility(View.VISIBLE);
        // Both the load-more and the refresh indicators are stopped, because either one could have
        // started this request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (result.isEmpty()) {
            // An empty page blocks further load-more until a later non-empty result resets the
            // flag.
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
            // A type value above 1 appends a further page, while 0 or 1 replaces the list.
            if (nowType > 1) {
                mSearchAdapter.addListAll(result, searchName);
            } else {
                mSearchAdapter.setListAll(result, searchName);
            }
        }
        mNavigationExit.setVisibility(View.VISIBLE);
        mNavigationSetting.setVisibility(View.GONE);
        ivSearchClean.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);
        mNavigationSearch.setVisibility(View.VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 语音播报
     */
    @Override
    public void showTTSView(double lat, double lon, String voiceStr, int voiceType, String voiceName,
                            String image, String type, long expires) {
        // Stored for adding this prompt's location as a point later.
        this.ttsAddPointLat = lat;
        this.ttsAddPointLon = lon;

        // Posted to the UI thread so this can be called from any thread. Any voiceType other than
        // 1, 2 or 3 only updates tvHalfTTSName.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvHalfTTSName.setText(voiceName);


                switch (voiceType) {
                    case 1:
                        if (Integer.parseInt(isScenicAreaIsHalf) == 1) {
                            setHalfScreen(0);
                            addTTSPointHalf.setVisibility(View.VISIBLE);
                            clWeatherHalf.setVisibility(View.VISIBLE);
                            clWarningCardHalf.setVisibility(View.GONE);
                            Glide.with(PlanRouteActivity.this).load(image).into(rivWeatherHalfBg);
                            //获取该景区实况
                            planRoutePresenter.getWeatherData("" + lon + "," + lat);
                        } else {
                            setHalfScreen(1);
                            tvTTSName.setText(voiceName);
                            mNavigationTTS.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (Integer.parseInt(isLandscapeIsHalf) == 1) {
                            // Type 2 does not change the weather or warning card visibility, so
                            // whichever card was shown last stays visible.
                            setHalfScreen(0);
                            addTTSPointHalf.setVisibility(View.VISIBLE);
                        } else {
                            setHalfScreen(1);
                            tvTTSName.setText(voiceName);
                            mNavigationTTS.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:

                        if (Integer.parseInt(isWarningIsHalf) == 1) {
                            setHalfScreen(0);
                            addTTSPointHalf.setVisibility(View.VISIBLE);
                            clWeatherHalf.setVisibility(View.GONE);
                            clWarningCardHalf.setVisibility(View.VISIBLE);
                            tvPredictionTitleHalf.setText(voiceName);
                            tvPredictionContentHalf.setText(voiceStr);
                            tvPredictionTypeHalf.setText("类型：" + PredictionFunction.getTravelPreDictionStr(type));
                            // expires is passed unchanged to TimeUtil.longToTime for display as
                            // the end time.
                            tvPredictionTimeHalf.setText("结束时间：" + TimeUtil.longToTime(expires));
                        } else {
                            setHalfScreen(1);
                            tvTTSName.setText(voiceName);
                            mNavigationTTS.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
    }
}
