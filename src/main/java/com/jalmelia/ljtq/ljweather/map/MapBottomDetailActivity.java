/*
 * Shows a trend detail as a list inside a sliding-up panel. The first result comes from a
 * serialized intent extra, and each pull-to-refresh fetches it again through HttpClient by the
 * intent's string value and hands it to MapBottomDetailAdapter. initData must build the views and
 * the adapter before initListener attaches handlers to them. Panel state changes decide whether
 * the panel or the list takes touches and swap the toolbar for the drag handle. Jzvd playback is
 * released on refresh, scroll, row detach and pause, and a ShareViewPagerEvent from the EventBus
 * moves the pager inside a row.
 */
package com.jalmelia.ljtq.ljweather.map;

import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.map.adapter.MapBottomDetailAdapter;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.share.entity.CanScrollBean;
import com.jalmelia.ljtq.ljweather.share.event.ShareViewPagerEvent;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class MapBottomDetailActivity extends BaseActivity {
    private SmartRefreshLayout layout_refresh;

    private RecyclerView mapBottomList;

    private MapBottomDetailAdapter mapBottomListAdapter;

    private SlidingUpPanelLayout slidingUpPanelLayout;

    /**
     * Clearing both the names and the element map leaves a transition that uses this callback with
     * no shared views to animate.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            sharedElements.clear();
            names.clear();
        }
    };

    private AppCompatImageView back;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onbackEvent(CanScrollBean canScrollBean) {

    }

    private LinearLayoutManager mLayoutManager;

    private String value;

    /**
     * list starts as the intent extra and is replaced by each successful refresh; it may be null
     * if the extra is absent.
     */
    private RespTrendDetail.ResultBean list, loadList;

    private ConstraintLayout layout_bottom;
    private TextView header;
    private RelativeLayout handle;

    @SuppressLint("CheckResult")
    private void auditedTrendDetail(String value) {
        // The request runs on a new thread and its result is observed on the main thread, so
        // setData touches the adapter on the UI thread; on error the stack trace is printed and
        // the adapter keeps its previous data.
        HttpClient.getInstance().service.auditedTrendDetail(value).subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(respTrendDetail -> {
            list = respTrendDetail.getResult();
            mapBottomListAdapter.setData(list);
        }, Throwable::printStackTrace);
    }

    private void iniView() {
        layout_refresh = findViewById(R.id.layout_mapbottom_refresh);
        back = findViewById(R.id.back_iv);
        slidingUpPanelLayout = findViewById(R.id.sliding_layout);
        mapBottomList = findViewById(R.id.map_bottom_list);
        layout_bottom = findViewById(R.id.layout_common_toolbar);
        header = findViewById(R.id.map_bottom_header);
        handle = findViewById(R.id.map_bottom_handle);

        // Collapsed panel height is 350 dp converted to pixels for this screen's density.
        slidingUpPanelLayout.setPanelHeight(DisplayUtils.dp2px(MapBottomDetailActivity.this, 350.0f));

        list = (RespTrendDetail.ResultBean) getIntent().getSerializableExtra("mapbottom_list");
        value = getIntent().getStringExtra("mapbottom_value");

    }


    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(this);
        mapBottomList.setLayoutManager(mLayoutManager);

        // The adapter receives the panel so rows can act on it; the empty string is passed as
        // given.
        mapBottomListAdapter = new MapBottomDetailAdapter(this, slidingUpPanelLayout, "");
        mapBottomListAdapter.setData(list);
        // RecyclerView rejects setHasStableIds once the adapter has observers, so this must come
        // before setAdapter.
        mapBottomListAdapter.setHasStableIds(true);
        mapBottomList.setAdapter(mapBottomListAdapter);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_map_bottom;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //注册eventbus
        EventBus.getDefault().register(this);
        iniView();
        initRecycleView();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(v -> {
            // Collapses the panel before finishing; the header click below finishes without
            // collapsing.
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            finish();
        });
        header.setOnClickListener(v -> {
            finish();
        });
        layout_refresh.setOnRefreshListener(refreshLayout -> {
            // The refetch runs 1000 ms after the pull, releasing playing videos first;
            // finishRefresh is called right after the request is issued, so the spinner stops
            // before the response arrives.
            new Handler().postDelayed(() -> {
                Jzvd.releaseAllVideos();
                auditedTrendDetail(value);
                layout_refresh.finishRefresh();
            }, 1000);
        });
        // There is no paging: a load-more pull ends at once and marks the list as having no more
        // data.
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            layout_refresh.finishLoadMore();
            layout_refresh.setNoMoreData(true);
        });
        mapBottomList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.newestlist_videoplayer);
                // Releases playback only when the detached row's player holds the URL now playing,
                // and not in fullscreen, so a fullscreen video keeps playing while its row scrolls
                // away.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        mapBottomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play is chosen only once scrolling stops, from the first to the last
                // visible position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动播放视频
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.newestlist_videoplayer, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //监听RecyclerView滑动，当前显示的可见范围小于阈值，关闭相关视频
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), 0.6f);
                }
            }
        });

        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Expanded: panel dragging is disabled so gestures reach the list, the list and
                // pull-to-refresh are enabled, and the toolbar replaces the handle.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingUpPanelLayout.setTouchEnabled(false);
                    mapBottomList.setEnabled(true);
                    layout_refresh.setEnableRefresh(true);
                    layout_bottom.setVisibility(View.VISIBLE);
                    handle.setVisibility(View.GONE);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    // Collapsed: the panel can be dragged again and the list is disabled, so drags
                    // move the panel rather than scroll rows.
                    slidingUpPanelLayout.setTouchEnabled(true);
                    mapBottomList.setEnabled(false);
                    layout_bottom.setVisibility(View.GONE);
                    handle.setVisibility(View.VISIBLE);
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    // The anchored state is not kept; the panel is sent back to collapsed.
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    mapBottomList.setEnabled(false);
                    layout_bottom.setVisibility(View.GONE);
                    handle.setVisibility(View.VISIBLE);
                } else {
                    // Any other state, such as dragging, hides the toolbar and shows the handle.
                    layout_bottom.setVisibility(View.GONE);
                    handle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private Bundle bundle;

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when it consumed the press, such as leaving fullscreen, so
        // the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(this);
        Jzvd.goOnPlayOnPause();
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareViewPagerEvent event) {
        bundle = new Bundle();
        int index = event.index;

        // findViewById on the RecyclerView returns the first attached descendant with this id;
        // passing false jumps straight to the event's index without animation.
        ViewPager newestlist_viewpager = mapBottomList.findViewById(R.id.newestlist_viewpager);
        newestlist_viewpager.setCurrentItem(index, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops every video rather than keeping one playing in the background.
        Jzvd.releaseAllVideos();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null Global.IS_HAD_CACHE sends the app to FirstActivity in a new task with no
        // transition, then kills this process; resume playback is reached only when it is set.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(MapBottomDetailActivity.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            Process.killProcess(Process.myPid());
        }
        Jzvd.goOnPlayOnResume();
    }
}
