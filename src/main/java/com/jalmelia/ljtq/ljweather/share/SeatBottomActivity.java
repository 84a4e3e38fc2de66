/*
 * Shows a list of seat items, handed over in the "seat_bottom_list" extra, inside a sliding-up
 * panel that starts collapsed at 350dp. Panel state changes swap a top toolbar for a drag handle
 * and close icon. The back, close and header taps, as well as a downward swipe on the handle, all
 * end the screen. A publish button opens MapPublishActivity, list scrolling starts and releases
 * item videos, and returned result codes are forwarded to the caller. onResume restarts the app
 * when Global.IS_HAD_CACHE is null.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cj.mobile.zy.ad.internal.utilities.WindowUtils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.map.MapPublishActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.MoreSeatListAdapter;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

@SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
public class SeatBottomActivity extends BaseActivity {

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;//滑动面板
    @BindView(R.id.map_bottom_list)
    RecyclerView mapBottomList;
    @BindView(R.id.map_bottom_header)
    TextView header;//头部遮罩
    @BindView(R.id.layout_common_toolbar)
    ConstraintLayout layout_bottom;// 底部布局
    @BindView(R.id.map_bottom_handle)
    RelativeLayout handle;//中间遮罩
    @BindView(R.id.back_iv)
    AppCompatImageView back;//返回键
    @BindView(R.id.toolbar_title)
    AppCompatTextView toolbar_title;
    @BindView(R.id.iv_close_list)
    ImageView ivCloseList;//关闭按钮
    @BindView(R.id.iv_new_seat_push)
    ImageView ivNewSeatPush;//发布按钮
    @BindView(R.id.dragView)
    LinearLayout dragView;

    // Kept as a field because the scroll listener asks it for the first and last visible
    // positions.
    private LinearLayoutManager mLayoutManager;
    private MoreSeatListAdapter moreSeatListAdapter;
    // The exact list from the intent extra, handed straight to the adapter.
    private ArrayList<SeatMorelistEntity.Result.List> list;

    @Override
    public Resources getResources() {
        if (!Global.AppBigText) {
            // Normal mode scales to an 812 design height (false means height-based). Big-text mode
            // uses a 295 width-based design, as the search screen does.
            AutoSizeCompat.autoConvertDensity(super.getResources(), 812, false);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 295, true);
        }
        return super.getResources();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seat_bottom;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout mode constant exists only from API 28, so older devices keep the default
        // window layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowUtils.setCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        // The edited attributes only take effect once they are set back on the window.
        getWindow().setAttributes(lp);
        initListener();
        // The collapsed panel height of 350dp is converted to pixels for the current screen
        // density.
        slidingUpPanelLayout.setPanelHeight(DisplayUtils.dp2px(this, 350));
        mLayoutManager = new LinearLayoutManager(this);
        mapBottomList.setLayoutManager(mLayoutManager);
        // Mode 2 with a tag-click callback that does nothing.
        moreSeatListAdapter = new MoreSeatListAdapter(this, 2, new MoreSeatListAdapter.onTagClickListener() {
            @Override
            public void onAddClick() {
            }
        });
        mapBottomList.setAdapter(moreSeatListAdapter);
        // Unchecked cast of the serialized extra.
        list = (ArrayList<SeatMorelistEntity.Result.List>) getIntent().getSerializableExtra("seat_bottom_list");
        moreSeatListAdapter.setListAll(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same forwarding as the search screen: listed codes go to this screen's caller and the
        // screen closes; 10001 also sets Global.FragmentPosition to 2.
        if (resultCode == 700101) {
            setResult(700101, new Intent());
            finish();
        } else if (resultCode == 10002) {
            setResult(10002, new Intent());
            finish();
        } else if (resultCode == 10001) {
            Global.FragmentPosition = 2;
            setResult(10001, new Intent());
            finish();
        }
    }

    private void initListener() {
        // Collapses the panel, then closes the screen.
        back.setOnClickListener(v -> {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            finish();
        });
        ivCloseList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                finish();
            }
        });
        // Unlike back and close, a header tap finishes without collapsing the panel first.
        header.setOnClickListener(v -> {
            finish();
        });
        ivNewSeatPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the last accepted one are ignored, so one burst of taps
                // opens one publish screen.
                if (QuickClickUtils.isFastDoubleClick(1000)) {
                    return;
                }
                Intent intent = new Intent(SeatBottomActivity.this, MapPublishActivity.class);
                intent.putExtra("add_switchui", "camera_stand");
                // Any result from the publish screen returns to onActivityResult above.
                startActivityForResult(intent, 0);
            }
        });

        // Swipe-down-to-close on the handle. Example: down at (40,100) and up at (50,130) gives
        // offsetX 10 and offsetY 30. The move is mostly vertical and more than 5 pixels down, so
        // the panel collapses and the screen closes; upward or mostly sideways moves do nothing.
        handle.setOnTouchListener(new View.OnTouchListener() {
            // These fields persist between the down and up events of one gesture.
            private float startY;
            private float startX;
            private float offsetY;
            private float offsetX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        Log.e("ACTION_DOWN", "" + startY);
                        break;
                    case MotionEvent.ACTION_UP:
                        offsetX = event.getX() - startX;
                        offsetY = event.getY() - startY;
                        Log.e("ACTION_UP", "" + offsetY);
                        // 向下滑动时关闭
                        if (Math.abs(offsetX) < Math.abs(offsetY)) {
                            if (offsetY > 5) {
                                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                finish();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning true for every event, including ACTION_DOWN, is what lets the handle
                // receive the matching ACTION_UP.
                return true;
            }
        });

        mapBottomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, AutoPlayUtils gets the newestlist_videoplayer id and the
                // visible range to pick a video to play.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.newestlist_videoplayer, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the list moves vertically, videos are released with the visible range and
                // a 0.6f value; horizontal-only moves are skipped.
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
                // Expanded: panel dragging is turned off so list scrolls don't move the panel, and
                // the toolbar replaces the handle and close icon.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    Log.e("onPanelStateChanged", "EXPANDED");
                    slidingUpPanelLayout.setTouchEnabled(false);
                    mapBottomList.setEnabled(true);
                    layout_bottom.setVisibility(View.VISIBLE);
                    handle.setVisibility(View.GONE);
                    ivCloseList.setVisibility(View.GONE);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    Log.e("onPanelStateChanged", "COLLAPSED");
                    slidingUpPanelLayout.setTouchEnabled(true);
                    mapBottomList.setEnabled(false);
                    layout_bottom.setVisibility(View.GONE);
                    handle.setVisibility(View.VISIBLE);
                    ivCloseList.setVisibility(View.VISIBLE);
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    Log.e("onPanelStateChanged", "ANCHORED");
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    mapBottomList.setEnabled(false);
                    layout_bottom.setVisibility(View.GONE);
                    handle.setVisibility(View.VISIBLE);
                    ivCloseList.setVisibility(View.VISIBLE);
                } else {        //DRAGGING
                    Log.e("onPanelStateChanged", "DRAGGING");
                    layout_bottom.setVisibility(View.GONE);
                    handle.setVisibility(View.VISIBLE);
                    ivCloseList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // Left empty; this screen makes no requests of its own.
    @Override
    public void showDataError(String error) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Same restart as the search screen: a null Global.IS_HAD_CACHE reopens FirstActivity in a
        // new task and kills the process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
