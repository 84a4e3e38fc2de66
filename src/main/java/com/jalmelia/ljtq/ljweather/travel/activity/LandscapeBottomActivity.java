/*
 * Shows a list of scenery results, passed in the intent under "SceneryEntity", inside a sliding-up
 * panel held collapsed at 525dp. Tapping a row opens LandscapeForecastDetailActivity with that
 * point's id, name and coordinates. The back button, the close icon, a header tap or a downward
 * swipe on the handle all finish the activity. The camera icon opens MapPublishActivity for a
 * result. Three result codes from it are passed back to this activity's caller before finishing.
 * List scrolling drives video autoplay and release, and onResume restarts the app when
 * Global.IS_HAD_CACHE is null.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.map.MapPublishActivity;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.travel.adapter.LandscapeListAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.SceneryEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

public class LandscapeBottomActivity extends BaseActivity {
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.map_bottom_header)
    TextView header;
    @BindView(R.id.iv_new_seat_push)
    ImageView ivNewSeatPush;
    @BindView(R.id.iv_close_list)
    ImageView ivCloseList;
    @BindView(R.id.map_bottom_handle)
    RelativeLayout handle;
    @BindView(R.id.map_bottom_list)
    RecyclerView mapBottomList;
    @BindView(R.id.dragView)
    LinearLayout dragView;
    private LinearLayoutManager mLayoutManager;
    private LandscapeListAdapter landscapeListAdapter;
    private ArrayList<SceneryEntity.Result> list;
    /**
     * Normal text size scales against a height of 812 units (the false flag). Big text scales
     * against a width of 295 units. For example, a 2340px-tall screen gives a density of 2340/812
     * ≈ 2.88.
     */
    @Override
    public Resources getResources() {
        if(!Global.AppBigText){
            AutoSizeCompat.autoConvertDensity(super.getResources(), 812f, false);
        }else{//底部列表字体比例
            AutoSizeCompat.autoConvertDensity(super.getResources(), 295f, true);
        }

        return super.getResources();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {//仅此属性标记的应用被允许根据约束和风险控制来使用刘海屏模式
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // The listeners are attached first. mLayoutManager is assigned only a few lines later, but
        // the scroll callbacks read it only once scrolling happens.
        initListener();
        // dp2px turns 525dp into pixels for the current density; at a density of 3 that is 1575px.
        slidingUpPanelLayout.setPanelHeight(DisplayUtils.dp2px(this,525));//吸附的位置高度，像素值
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // The panel starts non-draggable. The state listener turns dragging on or off as the panel
        // later collapses or expands.
        slidingUpPanelLayout.setTouchEnabled(false);
        mLayoutManager = new LinearLayoutManager(this);
        mapBottomList.setLayoutManager(mLayoutManager);
        landscapeListAdapter = new LandscapeListAdapter(this,2, new LandscapeListAdapter.onTagClickListener() {
            @Override
            public void onAddClick(int position) {
                // The tapped position indexes the adapter's current list. The coordinates and
                // names passed on come from that row.
                SceneryEntity.Result result = landscapeListAdapter.getListAll().get(position);
                Intent intent = new Intent(LandscapeBottomActivity.this, LandscapeForecastDetailActivity.class);
                intent.putExtra("pointDetailType", result.getPointID());
                intent.putExtra("pointDetailTypeAddress", result.getSpecificname());
                intent.putExtra("pointDetailLat", result.getLatitude());
                intent.putExtra("pointDetailLon", result.getLongitude());
                startActivity(intent);
            }
        });
        mapBottomList.setAdapter(landscapeListAdapter);
        // An unchecked cast of the serializable extra. If the extra is absent, null is passed to
        // setListAll.
        list = (ArrayList<SceneryEntity.Result>) getIntent().getSerializableExtra("SceneryEntity");
        landscapeListAdapter.setListAll(list);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // When the global cache marker is null, the app relaunches FirstActivity in a new task
        // with no transition animation. It then kills its own process, so this screen never
        // continues without that value.
        if(Global.IS_HAD_CACHE ==null){
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);//重新启动
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code matters here. 700101 and 10002 are returned to the caller unchanged
        // and the activity finishes. 10001 does the same after setting Global.FragmentPosition to
        // 2.
        if(resultCode==700101){
            setResult(700101,new Intent());
            finish();
        }else if(resultCode==10002){
            setResult(10002,new Intent());
            finish();
        }else if(resultCode==10001){
            Global.FragmentPosition =2;
            setResult(10001,new Intent());
            finish();
        }
    }
    private void initListener() {
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                // Collapses the panel before finishing, the same as the close icon; the header tap
                // below only finishes.
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                finish();
            }
        });
        ivCloseList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                finish();
            }
        });
        header.setOnClickListener(v -> finish());
        ivNewSeatPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when QuickClickUtils.isFastDoubleClick(1000) reports true, so a
                // repeated tap does not open a second publish screen.
                if (QuickClickUtils.isFastDoubleClick(1000)) {
                    return;
                }
                Intent intent = new Intent(LandscapeBottomActivity.this, MapPublishActivity.class);
                intent.putExtra("add_switchui", "camera_stand");
                // Request code 0. onActivityResult checks only the result code, so the request
                // code has no effect.
                startActivityForResult(intent, 0);
            }
        });


        //下滑关闭列表
        handle.setOnTouchListener(new View.OnTouchListener() {
            // These fields keep the touch-down point between ACTION_DOWN and ACTION_UP events of
            // the same gesture.
            private float startX;
            private float startY;
            private float offsetX;
            private float offsetY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        Log.e("ACTION_DOWN",startY+"");
                        break;
                    case MotionEvent.ACTION_UP:
                        offsetX = event.getX() - startX;
                        offsetY = event.getY() - startY;
                        Log.e("ACTION_UP",offsetY+"");
                        // Only mostly vertical gestures count, with a 5px dead zone. For example,
                        // down at (50,100) and up at (60,140) gives |10| < |40| and 40 > 5, so the
                        // panel closes. Upward swipes and moves within ±5px are ignored.
                        if (Math.abs(offsetX) < Math.abs(offsetY)) {
                            if (offsetY < -5) {
                                //向上滑不处理
                            } else if (offsetY > 5) {
                                //向下滑关闭
                                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                finish();
                            }
                        }
                        break;
                }
                // Returning true consumes every event, including ACTION_DOWN, so the handle goes
                // on to receive the ACTION_UP that this check needs.
                return true;
            }
        });
        mapBottomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Once scrolling stops, AutoPlayUtils gets the visible position range and the
                // video view id, to decide which row plays.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(
                            recyclerView,
                            R.id.newestlist_videoplayer,
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement passes the visible range and a 0.6 fraction to
                // AutoPlayUtils to release videos; horizontal-only scrolls are ignored.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition(),
                            .6f);
                }
            }
        });
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                //数值由0到1（0=折叠，1展开）。
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // EXPANDED stops panel dragging, lets the list scroll, shows the title and hides
                // the handle and close icon. COLLAPSED does the reverse.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    Log.e("onPanelStateChanged", "EXPANDED");
                    slidingUpPanelLayout.setTouchEnabled(false);
                    mapBottomList.setEnabled(true);//list是否可以滑动
                    title.setVisibility(View.VISIBLE);
                    handle.setVisibility(View.GONE);
                    ivCloseList.setVisibility(View.GONE);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    Log.e("onPanelStateChanged", "COLLAPSED");
                    slidingUpPanelLayout.setTouchEnabled(true);//整个panel是否可以拖动
                    mapBottomList.setEnabled(false);
                    title.setVisibility(View.GONE);
                    handle.setVisibility(View.VISIBLE);
                    ivCloseList.setVisibility(View.VISIBLE);
                }else if(newState == SlidingUpPanelLayout.PanelState.ANCHORED){
                    Log.e("onPanelStateChanged", "ANCHORED");
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    mapBottomList.setEnabled(false);
                    title.setVisibility(View.GONE);
                    handle.setVisibility(View.VISIBLE);
                    ivCloseList.setVisibility(View.VISIBLE);
                }else{
                    Log.e("onPanelStateChanged", "DRAGGING");
                    title.setVisibility(View.GONE);
                    handle.setVisibility(View.VISIBLE);
                    ivCloseList.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void showDataError(String err) {

    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_landscape_bottom;
    }
}
