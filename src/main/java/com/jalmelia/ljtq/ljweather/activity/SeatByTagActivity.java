/*
 * Shows a paged, pull-to-refresh list of seats for the tag, title and coordinates passed in the
 * launching intent. The list is fetched from the seat service and sorted by audit time before
 * display. Each fetch takes a mode: 0 replaces the adapter's list and ends a refresh, and any
 * other value appends and ends a load-more. pageIndex is shared state that refresh resets,
 * load-more raises and a failed load-more lowers again. initVideoAd loads two rewarded-video ads
 * at once, and getWinPrice shows the one with the higher price once both have answered. Closing a
 * rewarded ad reloads the list; closing an unrewarded one finishes the activity.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cj.mobile.CJRewardVideo;
import cj.mobile.listener.CJRewardListener;

import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.ADEntity;
import com.jalmelia.ljtq.ljweather.entity.ADRecordEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.adapter.MoreSeatListAdapter;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import xyz.calretra.amps.ad.reward.AMPSRewardVideoAd;
import xyz.calretra.amps.ad.reward.AMPSRewardVideoLoadEventListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

@SuppressLint({"NonConstantResourceId", "CheckResult"})
public class SeatByTagActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layout_refresh;
    @BindView(R.id.seat_list)
    RecyclerView seatList;
    private double lng, lat;
    private String tagID;
    private String titlestr;
    @BindView(R.id.activity_searchcity_sendview)
    LinearLayout mSendView;

    private MoreSeatListAdapter moreSeatListAdapter;
    // Page number sent with each fetch; it starts at 1 and is reset to 1 on refresh.
    private int pageIndex = 1;
    private BasePopupView mLoadingDialog;
    private AMPSRewardVideoAd mAMPSRewardVideoAd;
    private CJRewardVideo rewardVideo = new CJRewardVideo();
    // Bid results from the two ad networks; getWinPrice acts only when both are non-null, and then
    // clears both.
    private ADEntity AMPSadEntity, LYadEntity;
    // Set by the reward callbacks and cleared whenever an ad is shown, so a reward from an earlier
    // showing cannot count for the next one.
    private boolean IsRewardValid = false;
    // Fetches one page on a new thread and handles the result on the main thread. listOrAll picks
    // replace (0) or append (any other value), and pageIndex, lng, lat and tagID are read at call
    // time.
    private void getRangeSeatByTag(int listOrAll) {
        HttpClient.getInstance().service.getRangeSeatByTag(5, listOrAll, lng, lat, pageIndex, tagID)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(seatMorelistEntity -> {
                    // The loading dialog is dismissed on every outcome: success, an error code or
                    // a thrown error.
                    mLoadingDialog.dismiss();
                    if (HttpReasultCode.isReasultSuccessNew(this, seatMorelistEntity.getErrorCode(), "https://api.weather.example/Seat/GetSeatMoreList")) {
                        mSendView.setVisibility(View.GONE);
                        // The response list is sorted in place before it reaches the adapter,
                        // oldest audit time first. Only this page is sorted, so an appended page
                        // is not merged into the earlier order.
                        seatMorelistEntity.getResult().getList().sort(new AuditTimeComparator(this));
                        if (listOrAll == 0) {
                            layout_refresh.finishRefresh();
                            layout_refresh.setEnableRefresh(true);
                            moreSeatListAdapter.setListAll(seatMorelistEntity.getResult().getList());
                        } else {
                            layout_refresh.finishLoadMore();
                            layout_refresh.setEnableLoadMore(true);
                            moreSeatListAdapter.addListAll(seatMorelistEntity.getResult().getList());
                        }
                        // When the server reports no next page, the footer switches to
                        // no-more-data, which stops further load-more pulls until a later response
                        // reports a next page.
                        layout_refresh.setNoMoreData(!seatMorelistEntity.getResult().isNextPage());
                    } else {
                        // An error code shows mSendView; a thrown error leaves its visibility
                        // unchanged.
                        mSendView.setVisibility(View.VISIBLE);
                        finishFailedLoad(listOrAll);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mLoadingDialog.dismiss();
                    finishFailedLoad(listOrAll);
                });
    }

    // A failed load-more lowers pageIndex so the next pull asks for the same page again: if page 3
    // fails, pageIndex drops to 2, and the next pull raises it back to 3. A failed replace-mode
    // fetch leaves pageIndex unchanged.
    private void finishFailedLoad(int listOrAll) {
        if (listOrAll == 0) {
            layout_refresh.finishRefresh();
        } else {
            layout_refresh.finishLoadMore();
            pageIndex--;
        }
    }

    //获取胜利方 //查看显示那条广告对应的胜利开始初始化
    private void getWinPrice(int listOrAll) {
        // Waits until both networks have reported. For example, an AMPS price of 120 against 80
        // shows the AMPS ad, and a tie also goes to AMPS. If both prices are 0, as when both loads
        // failed, no ad is shown and the list loads directly.
        if (AMPSadEntity != null && LYadEntity != null) {
            if (AMPSadEntity.getAD_Price() + LYadEntity.getAD_Price() == 0) getRangeSeatByTag(0);
            else if (AMPSadEntity.getAD_Price() >= LYadEntity.getAD_Price()) {
                // The AMPS ad object is null before initVideoAd runs and after onDestroy, so show
                // is skipped in those cases.
                if (mAMPSRewardVideoAd != null) {
                    mAMPSRewardVideoAd.show(this);
                }
            } else {
                rewardVideo.showAd(this);
            }
            // Clearing both holders means a later load callback starts a fresh round instead of
            // repeating this decision.
            AMPSadEntity = null;
            LYadEntity = null;
        }
    }

    // Builds the AMPS request (5000 ms timeout, one ad) and starts both loads. Each network's
    // load, error or failure callback stores an ADEntity, with price 0 on failure, and then calls
    // getWinPrice, so whichever network answers second triggers the decision.
    private void initVideoAd(int listOrAll) {
        AMPSRequestParameters adRequestParameters = new AMPSRequestParameters.Builder()
                .setSpaceId(Global.REWARDED_VIDEO_ID)
                .setTimeOut(5000)
                .setAdCount(1)
                .build();

        mAMPSRewardVideoAd = new AMPSRewardVideoAd(this, adRequestParameters, new AMPSRewardVideoLoadEventListener() {
            @Override
            public void onAmpsAdLoad() {
                Log.e("amps_log_tag", "激励视频 onAmpsAdLoad");
                // The eCPM read here becomes this network's bid.
                AMPSadEntity = new ADEntity(mAMPSRewardVideoAd.getEcpm(), Global.AMPS_ADS);
                getWinPrice(listOrAll);
            }

            @Override
            public void onAmpsAdShow() {
                Log.e("amps_log_tag", "激励视频 onAmpsAdShow");
                IsRewardValid = false;
                // Showing, clicking and a rewarded close each log a record, with Type 0, 1 and 2
                // respectively.
                addADRecord(Global.AMPS_ADS, Global.LJ_CAMERA_STAND_STIMULATE_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 0);
            }

            @Override
            public void onAmpsAdVideoClick() {
                Log.e("amps_log_tag", "激励视频 onAmpsAdVideoClick");
                addADRecord(Global.AMPS_ADS, Global.LJ_CAMERA_STAND_STIMULATE_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 1);
            }

            @Override
            public void onAmpsAdVideoComplete() {
                Log.e("amps_log_tag", "激励视频 onAmpsAdVideoComplete");
            }

            @Override
            public void onAmpsAdRewardArrived(boolean isValid, int rewardAmount, Map<String, Object> ext) {
                IsRewardValid = isValid;
                Log.e("amps_log_tag", "激励视频 onAmpsAdRewardArrived");

            }

            @Override
            public void onAmpsAdDismiss() {
                Log.e("amps_log_tag", "激励视频 onAmpsAdClose");
                // Only a rewarded close stores the current time under AdTime3 and reloads in
                // replace mode; otherwise the activity is closed.
                if (IsRewardValid) {
                    //更新广告获得看视频时间
                    SPUtil.encode("AdTime3", System.currentTimeMillis());
                    addADRecord(Global.AMPS_ADS, Global.LJ_CAMERA_STAND_STIMULATE_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 2);
                    getRangeSeatByTag(0);
                } else finish();
            }

            @Override
            public void onAmpsAdVideoError() {
                // A video error counts as a zero bid so the round can still be decided.
                AMPSadEntity = new ADEntity(0, Global.AMPS_ADS);
                getWinPrice(listOrAll);
                Log.e("amps_log_tag", "激励视频 onAmpsAdVideoError");
            }

            @Override
            public void onAmpsAdFailed(AMPSError error) {
                Log.e("amps_log_tag", "激励视频 onAmpsAdFailed");
                AMPSadEntity = new ADEntity(0, Global.AMPS_ADS);
                getWinPrice(listOrAll);
            }

            @Override
            public void onAmpsAdCached() {
                Log.e("amps_log_tag", "激励视频 onAmpsAdCached");
            }
        });

        mAMPSRewardVideoAd.loadAd();


        // The second network is set up without preloading and loaded with its own slot id; its
        // callbacks mirror the AMPS ones.
        rewardVideo.setMainActivity(this)
                .setIsPreLoad(false)  //不预加载
                .setUserId(Global.UserToken)
                .setExtend("可传入扩展信息")
                .setListener(new CJRewardListener() {
                    @Override
                    public void onLoad() {
                        LYadEntity = new ADEntity(rewardVideo.getEcpm(), Global.LY_ADS);
                        getWinPrice(listOrAll);
                    }

                    @Override
                    public void onError(String l1, String l2) {
                        LYadEntity = new ADEntity(0, Global.LY_ADS);
                        getWinPrice(listOrAll);
                    }

                    @Override
                    public void onShow() {
                        IsRewardValid = false;
                        addADRecord(Global.LY_ADS, Global.LJ_CAMERA_STAND_STIMULATE_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 0);
                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onReward(String s) {
                        Log.e("LY_AD", "onReward" + s);
                        // Any reward callback counts as valid here, while AMPS passes its own
                        // validity flag.
                        IsRewardValid = true;
                    }

                    @Override
                    public void onVideoEnd() {

                    }

                    @Override
                    public void onClose() {
                        if (IsRewardValid) {
                            //更新广告获得看视频时间
                            SPUtil.encode("AdTime3", System.currentTimeMillis());
                            addADRecord(Global.LY_ADS, Global.LJ_CAMERA_STAND_STIMULATE_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 2);
                            getRangeSeatByTag(0);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onClick() {
                        addADRecord(Global.LY_ADS, Global.LJ_CAMERA_STAND_STIMULATE_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 1);
                    }

                });
        rewardVideo.loadAd(Global.LY_REWARD_VIDEO);
    }

    // Sends one ad event record on an I/O thread. Both the response and any error are dropped, so
    // a failed record does not affect the screen.
    public void addADRecord(int ADSType, int ADCodeType, String AndroidId, String userId, int Type) {
        RetrofitUtil.getApi().addADRecord(ADSType, ADCodeType, AndroidId, userId, Type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ADRecordEntity>() {
            @Override
            public void accept(@NonNull ADRecordEntity s) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // The loading dialog is created here and shown in initData, and every fetch dismisses it.
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seat_by_tag;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing coordinates default to 0; tagID and title stay null when absent.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        tagID = getIntent().getStringExtra("tagID");
        titlestr = getIntent().getStringExtra("title");
        title.setTitle(titlestr);
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        layout_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 in replace mode.
                pageIndex = 1;
                getRangeSeatByTag(0);
            }
        });
        layout_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The mode comes from getSocrce of the last item, parsed as an integer. A value of
                // 0 would replace the list instead of appending. This needs a numeric getSocrce; an
                // empty list only ends the pull.
                if (moreSeatListAdapter.getListAll().isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                pageIndex++;
                getRangeSeatByTag(Integer.parseInt(moreSeatListAdapter.getListAll().get(moreSeatListAdapter.getListAll().size() - 1).getSocrce()));
            }
        });
        seatList.setLayoutManager(new LinearLayoutManager(this));
        moreSeatListAdapter = new MoreSeatListAdapter(this, 0);
        seatList.setAdapter(moreSeatListAdapter);
        // Shown before the first fetch; the fetch callbacks dismiss it.
        mLoadingDialog.show();
        var currentTime = System.currentTimeMillis();
        var adInfoTime = SPUtil.decodeLong("AdTime3").longValue();
        var logined = Global.isLogin;
        // The first page loads in replace mode.
        getRangeSeatByTag(0);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the cache flag, FirstActivity is started and this process is killed, so no later
        // code in this activity runs.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public Resources getResources() {
        // AutoSize recomputes density on every call from a design width of 293 dp in big-text mode
        // or 375 dp otherwise. On a 1080 px wide screen that gives about 3.69 versus 2.88 px per
        // dp, so big-text layouts render larger.
        AutoSizeCompat.autoConvertDensity(super.getResources(), Global.AppBigText ? 293.0f : 375.0f, true);
        return super.getResources();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 700101, 10002 and 10001 are passed up to the caller and close this screen;
        // 700101 also sets FragmentPosition to 0, and 10001 sets it to 2. Other codes are ignored.
        if (resultCode == 700101) {
            Global.FragmentPosition = 0;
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

    @Override
    public void onDestroy() {
        // Both ad objects are destroyed before the activity itself.
        if (mAMPSRewardVideoAd != null)
            mAMPSRewardVideoAd.destroy();

        if (rewardVideo != null)
            rewardVideo.destroy();

        mAMPSRewardVideoAd = null;
        super.onDestroy();
    }
}
