/*
 * Shows the ranking of seats within one group. initData reads the group id, cover, title and
 * description from the Intent, sets up the header, the refresh callbacks and the list, and sends
 * the first request. getSeatTypeRankingShow asks for a page of 10; the first entry fills the TOP1
 * card and the rest replace the adapter's contents. getSeatTypeRankingLoad appends further pages,
 * using the getSocrce value of the last listed entry as the cursor. Certain result codes from the
 * details screen are passed up to this screen's caller, and this screen then closes.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cj.mobile.zy.ad.internal.utilities.DisplayCutoutUtils;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseHelper;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.adapter.SeatRankingListAdapter;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.view.RCRelative.RCRelativeLayout;
import com.zhouyou.recyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 类 名：SeatRankingActivity
 */
@SuppressLint("NonConstantResourceId")
public class SeatRankingActivity extends BaseActivity {

    /**
     * SeatRankingActivity_ViewBinding fills these fields from the layout and sets them back to
     * null in unbind.
     */
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.rcrl_seat_picture_header)
    RCRelativeLayout rcrl_seat_picture_header;
    @BindView(R.id.iv_ranking_picture)
    ImageView iv_ranking_picture;
    /**
     * List of ranked seats below the TOP1 card; its own pull-refresh and load-more are switched
     * off, and paging goes through layout_refresh.
     */
    @BindView(R.id.comment_detail_list)
    XRecyclerView detailList;
    @BindView(R.id.layout_comment_refresh)
    SmartRefreshLayout layout_refresh;
    @BindView(R.id.tv_ranking_title)
    TextView tvRankingTitle;
    @BindView(R.id.tv_ranking_content)
    TextView tvRankingContent;
    /**
     * Card for the top seat; it gets a click listener only after a non-empty first page has
     * arrived.
     */
    @BindView(R.id.first_seat)
    ConstraintLayout first_seat;
    @BindView(R.id.iv_seat_ranking_picture)
    ImageView iv_seat_ranking_picture;
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;
    @BindView(R.id.tv_seat_name)
    TextView tv_seat_name;
    @BindView(R.id.iv_seat_type)
    ImageView iv_seat_type;
    @BindView(R.id.tv_seat_type)
    TextView tv_seat_type;
    @BindView(R.id.tv_want_to_go)
    TextView tv_want_to_go;
    @BindView(R.id.tv_loc)
    TextView tv_loc;
    @BindView(R.id.tv_seat_content)
    TextView tv_seat_content;
    @BindView(R.id.layout_comment_appbar)
    AppBarLayout layout_comment_appbar;
    @BindView(R.id.iv_want_type)
    ImageView iv_want_type;
    @BindView(R.id.tv_want_type)
    TextView tv_want_type;


    /**
     * 加载框对象
     */
    private BasePopupView mLoadingDialog;
    private boolean ifNextPage = false;
    /**
     * 机位排行列表适配器
     */
    private SeatRankingListAdapter moreSeatListAdapter;

    private long groupID; //机位组ID

    private String picture; // 机位封面

    private String rankingTitle; //机位组标题

    private String groupDescribe; //机位组描述


    @Override
    public int getLayoutId() {
        return R.layout.activity_seat_ranking;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // From Android P on, the window is set to draw into the cutout on the short edges, and the
        // changed parameters are written back below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 刘海屏区域：内容延伸到短边
            DisplayCutoutUtils.setCutoutMode(layoutParams,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        getWindow().setAttributes(layoutParams);
        // A single loading dialog is kept; the first-page request shows it, and both its success
        // and error paths dismiss it.
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        // Missing extras leave groupID at 0 and the text and picture values null.
        groupID = getIntent().getLongExtra("groupID", 0);
        picture = getIntent().getStringExtra("picture");
        rankingTitle = getIntent().getStringExtra("rankingTitle");
        groupDescribe = getIntent().getStringExtra("groupDescribe");
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        //刷新数据
        layout_refresh.setOnRefreshListener(refreshLayout -> getSeatTypeRankingShow(groupID));
        //加载更多
        layout_refresh.setOnLoadMoreListener(refreshLayout -> getSeatTypeRankingLoad(groupID));

        //图片封面
        Glide.with(context)
                .load(picture)
                .placeholder(R.drawable.placeholder_background1)
                .into(iv_ranking_picture);
        tvRankingTitle.setText(rankingTitle);
        tvRankingContent.setText(groupDescribe);
        // The reply to this request uses moreSeatListAdapter, so the adapter must still be created
        // in this same method.
        getSeatTypeRankingShow(groupID);
        moreSeatListAdapter = new SeatRankingListAdapter(this);
        // Load more stays off until a first page has loaded, because paging needs the last item
        // already in the adapter as a cursor.
        layout_refresh.setEnableLoadMore(false);
        detailList.setNestedScrollingEnabled(false);
        //设置 RecyclerView 展示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        linearLayoutManager.setAutoMeasureEnabled(true);
        detailList.setLayoutManager(linearLayoutManager);
        detailList.setHasFixedSize(true);
        detailList.setNestedScrollingEnabled(false);
        detailList.setPullRefreshEnabled(false);
        detailList.setLoadingMoreEnabled(false);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @SuppressLint("CheckResult")
    private void getSeatTypeRankingShow(long groupID) {
        // Refresh and the first load share this path, so every successful reply replaces the list
        // and the top card.
        mLoadingDialog.show();
        HttpClient.getInstance().service.getSeatRankingShow(groupID, 10).subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mLoadingDialog.dismiss();
                    layout_refresh.finishRefresh();
                    layout_refresh.finishLoadMore();
                    // Load more is enabled after any successful reply, even an empty one, which
                    // later paging then stops at the empty-adapter check.
                    layout_refresh.setEnableLoadMore(true);
                    //判断列表数据是否为空并略过,否则获取列表数据
                    if (entity.getResult().getList().size() != 0) {

                        Glide.with(context)
                                .load(entity.getResult().getList().get(0).getUrl())
                                .placeholder(R.drawable.placeholder_background1)
                                .into(iv_seat_ranking_picture);

                        tv_ranking.setText("TOP1");
                        // Paging ends when the server reports no next page; an empty reply leaves
                        // this flag as it was.
                        layout_refresh.setNoMoreData(!entity.getResult().isNextPage());
                        tv_ranking.setBackground(ContextCompat.getDrawable(context, R.drawable.seat_ranking_item_type_red));
                        final String seatID = entity.getResult().getList().get(0).getSeatID();
                        first_seat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A second tap within 1000 ms is ignored, so a double tap opens
                                // only one details screen.
                                if (QuickClickUtils.isFastDoubleClick(1000)) {

                                } else {
                                    Intent i = new Intent(SeatRankingActivity.this.context, CameraStandDetailsActivity.class);
                                    // The seat id is passed under the key "SeatType", and request
                                    // code 0 brings the result back to onActivityResult.
                                    i.putExtra("SeatType", seatID);
                                    SeatRankingActivity.this.startActivityForResult(i, 0);
                                }
                            }
                        });


                        // A seat type of 1 selects the stargazing label and icon; any other value
                        // selects the photo ones.
                        tv_seat_type.setText(entity.getResult().getList().get(0).getSeatType() == 1 ? R.string.add_stargazing : R.string.add_takephoto);
                        iv_seat_type.setImageResource(entity.getResult().getList().get(0).getSeatType() == 1 ? R.mipmap.map_stargazing_icon : R.mipmap.map_takephoto_icon);
                        //更新机位名称
                        tv_seat_name.setText(entity.getResult().getList().get(0).getSeatName());

                        // wantGo takes priority over haveTo. If neither is true, the want views
                        // are empty, as the layout has them, so a refresh drops an earlier mark.
                        if (entity.getResult().getList().get(0).isWantGo() == true) {
                            iv_want_type.setImageResource(R.mipmap.icon_want_go_ranking);
                            tv_want_type.setText("想拍");
                        } else if (entity.getResult().getList().get(0).isHaveTo() == true) {
                            iv_want_type.setImageResource(R.mipmap.icon_have_to_ranking);
                            tv_want_type.setText(R.string.had_to_go);
                        } else {
                            iv_want_type.setImageDrawable(null);
                            tv_want_type.setText("");
                        }

                        // Builds "N人已拍过 | M人想去拍" from the two counts; for example haveTo 3 and
                        // wantGo 5 give "3人已拍过 | 5人想去拍".
                        tv_want_to_go.setText(entity.getResult().getList().get(0).getHaveTo() + "人已拍过" + " | " + entity.getResult().getList().get(0).getWantGo() + "人想去拍");
                        DecimalFormat df = new DecimalFormat("#.#");
                        //更新机位距离
                        double kmD = moreSeatListAdapter.getDistance(entity.getResult().getList().get(0).getLon(), entity.getResult().getList()
                                .get(0).getLat(), Global.NowLatLng.longitude, Global.NowLatLng.latitude) / 1000;
                        tv_loc.setText(df.format(kmD) + "km" + " | " + entity.getResult().getList().get(0).getShootingLocation());


                        //更新机位描述
                        tv_seat_content.setText(entity.getResult().getList().get(0).getSeatDescribe());


                        // The top entry is removed so that it appears only on the card, which
                        // leaves at most 9 of the 10 requested items for the list.
                        entity.getResult().getList().remove(0);

                        moreSeatListAdapter.setListAll(entity.getResult().getList());
                        detailList.setAdapter(moreSeatListAdapter);

                        BaseHelper.setLinearLayoutManagerVertical(this, detailList, moreSeatListAdapter);
                        moreSeatListAdapter.setHasStableIds(true);
                    }
                }, throwable -> {
                    // On failure the list and the card keep their earlier content, and load more
                    // stays off if no page has loaded yet.
                    throwable.printStackTrace();
                    mLoadingDialog.dismiss();
                    if (layout_refresh != null) {
                        layout_refresh.finishRefresh();
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void getSeatTypeRankingLoad(long groupID) {
        // With an empty adapter there is no cursor, so the spinner is stopped and nothing is
        // requested.
        if (moreSeatListAdapter.getItemCount() == 0) {
            layout_refresh.finishLoadMore();
            return;
        }
        // The cursor is the getSocrce value of the item at position getItemCount() minus 1, which
        // is the last one listed, and the page size is again 10.
        HttpClient.getInstance().service.getSeatRankingLoad(groupID, 10, moreSeatListAdapter.getListAll().get(moreSeatListAdapter.getItemCount() - 1).getSocrce())
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {

                    layout_refresh.finishLoadMore();

                    //判断列表数据是否为空并略过,否则获取列表数据
                    if (entity.getResult().getList().size() != 0) {

                        // An empty page changes nothing, so the no-more-data flag stays as it was.
                        layout_refresh.setNoMoreData(!entity.getResult().isNextPage());

                        moreSeatListAdapter.addListAll(entity.getResult().getList());
                        moreSeatListAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (layout_refresh != null) {
                        layout_refresh.finishLoadMore();
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: these three result codes are each forwarded to this screen's
        // caller with an empty Intent, and this screen closes; any other code is ignored.
        if (resultCode == 700101) {
            setResult(700101, new Intent());
            finish();
        } else if (resultCode == 10002) {
            setResult(10002, new Intent());
            finish();
        } else if (resultCode == 10001) {
            // Only this code also sets Global.FragmentPosition to 2 before forwarding.
            Global.FragmentPosition = 2;
            setResult(10001, new Intent());
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断有无缓存
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup first adapts the density to a 375-wide design based on width.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        return super.getResources();
    }
}
