/*
 * Shows one camera seat, whose id comes in the "SeatType" extra, and lets the user follow its
 * creator, mark it wanted, rate it, like comments, page through nearby seats and open route
 * planning in a map app. Each onResume asks CameraStandDetailPresenter for the seat; the
 * getSeatDetail callback stores it in mSeatDetailEntity, fills the views and fans out to further
 * presenter calls and to direct HTTP requests for follow status, reverse geocoding and weather.
 * Most click handlers read mSeatDetailEntity, mScoreReadEntity or commentAllList, so they rely on
 * those callbacks having arrived. Child screens answer through result codes in onActivityResult,
 * and some of those codes are passed up by finishing.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.CameraStandActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.entity.CameraFirstListEntity;
import com.jalmelia.ljtq.ljweather.entity.ScoreReadEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatCommentEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatDetailEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.entity.WantGoEntity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.function.HistoryCityWriteFunction;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.mvp.contract.CameraStandDetailContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.CameraStandDetailPresenter;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetPublicUsers;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.pojo.MapCity;
import com.jalmelia.ljtq.ljweather.share.adapter.CameraStandDetailPictureAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.MoreSeatListAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.TagAdapter;
import com.jalmelia.ljtq.ljweather.share.entity.PublishEntity;
import com.jalmelia.ljtq.ljweather.share.event.MapPublishEvent;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.share.utils.MapUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.utils.SpacesItemDecoration;
import com.jalmelia.ljtq.ljweather.share.view.SelectMapPopWindow;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.RatingBar;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;
import com.jalmelia.ljtq.ljweather.wight.MyScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CameraStandDetailContract.View so the presenter can push each response into the
 * matching callback; the SuppressLint covers the switch statements on R.id values in onViewClicked
 * and selectMapPopWindowClick.
 */
@SuppressLint("NonConstantResourceId")
public class CameraStandDetailsActivity extends BaseActivity<CameraStandDetailPresenter, CameraFirstListEntity> implements CameraStandDetailContract.View {

    @BindView(R.id.tv_want_to_go)
    AppCompatTextView tvWantToGo;
    @BindView(R.id.had_to_go)
    AppCompatTextView hadToGo;
    @BindView(R.id.tv_had_to_go)
    TextView tv_had_to_go;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.seat_scroll)
    MyScrollView seat_scroll;
    @BindView(R.id.iv_seat_details_index)
    ImageView ivSeatDetailsIndex;
    @BindView(R.id.ll_add_seat)
    LinearLayout ll_add_seat;
    @BindView(R.id.iv_seat_details_ranking)
    ImageView ivSeatDetailsRanking;
    @BindView(R.id.ll_camera_stand_star)
    LinearLayout llCameraStandStar;
    @BindView(R.id.rb_camera_stand_star)
    RatingBar rbCameraStandStar;
    @BindView(R.id.tv_camera_stand_data)
    TextView tvCameraStandData;
    @BindView(R.id.iv_comment_head_photo)
    XCRoundImageView ivCommentHeadPhoto;
    @BindView(R.id.tv_comment_name)
    AppCompatTextView tvCommentName;
    @BindView(R.id.tv_camera_stand_founder)
    TextView tvCameraStandFounder;
    @BindView(R.id.tv_overview)
    TextView tvOverview;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_seat_content)
    AppCompatTextView tvSeatContent;
    @BindView(R.id.recycler_view_picture)
    RecyclerView recyclerViewPicture;
    /**
     * Each attribute row has an ll_ container, a plain label view and a tv-prefixed value view;
     * getSeatDetail writes values only into the tv-prefixed views and may hide or recolour a
     * container, while initView only enlarges the text of both.
     */
    @BindView(R.id.ll_map_pollute_title)
    LinearLayout ll_map_pollute_title;
    @BindView(R.id.map_pollute_title)
    TextView map_pollute_title;
    @BindView(R.id.tv_map_pollute_title)
    TextView tvMapPolluteTitle;
    @BindView(R.id.ll_map_cost)
    LinearLayout ll_map_cost;
    @BindView(R.id.map_cost)
    TextView map_cost;
    @BindView(R.id.tv_map_cost)
    TextView tvMapCost;
    @BindView(R.id.ll_map_visible_title)
    LinearLayout ll_map_visible_title;
    @BindView(R.id.map_visible_title)
    TextView map_visible_title;
    @BindView(R.id.tv_map_visible_title)
    TextView tvMapVisibleTitle;
    @BindView(R.id.ll_map_stay_title)
    LinearLayout ll_map_stay_title;
    @BindView(R.id.map_stay_title)
    TextView map_stay_title;
    @BindView(R.id.tv_map_stay_title)
    TextView tvMapStayTitle;
    @BindView(R.id.ll_map_traffic_title)
    LinearLayout ll_map_traffic_title;
    @BindView(R.id.map_traffic_title)
    TextView map_traffic_title;
    @BindView(R.id.tv_map_traffic_title)
    TextView tvMapTrafficTitle;
    @BindView(R.id.tv_seat_score)
    TextView tvSeatScore;
    @BindView(R.id.rb_seat_star)
    RatingBar rbSeatStar;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_want_go)
    TextView tvWantGo;
    @BindView(R.id.want_to_go)
    TextView want_to_go;
    @BindView(R.id.tv_have_to)
    TextView tvHaveTo;
    @BindView(R.id.had_to)
    TextView had_to;
    @BindView(R.id.tv_loc_icon)
    TextView tvLocIcon;
    @BindView(R.id.tv_all_evaluate)
    TextView tvAllEvaluate;
    @BindView(R.id.tv_go_to_evaluate)
    TextView tv_go_to_evaluate;
    /**
     * Two fixed comment cards stand in for a list: seatComment fills card one from comment index 0
     * and card two from index 1, and the heart icon in each card acts on that same index.
     */
    @BindView(R.id.cl_one_evaluate)
    ConstraintLayout clOneEvaluate;
    @BindView(R.id.commentlist_headphoto_iv1)
    XCRoundImageView commentlistHeadphotoIv1;
    @BindView(R.id.commentlist_name_tv1)
    TextView commentlistNameTv1;
    @BindView(R.id.commentlist_rb1)
    RatingBar commentListRb1;
    @BindView(R.id.commentlist_time_tv1)
    TextView commentlistTimeTv1;
    @BindView(R.id.commentlist_content_tv1)
    TextView commentlistContentTv1;
    @BindView(R.id.tv_child_comment_num1)
    TextView tvChildCommentNum1;
    @BindView(R.id.commentlist_giveheart_icon1)
    ImageView commentlist_giveheart_icon1;
    @BindView(R.id.tv_give_heart_num1)
    TextView tvGiveHeartNum1;
    @BindView(R.id.cl_two_evaluate)
    ConstraintLayout clTwoEvaluate;
    @BindView(R.id.commentlist_headphoto_iv2)
    XCRoundImageView commentlistHeadphotoIv2;
    @BindView(R.id.commentlist_name_tv2)
    TextView commentlistNameTv2;
    @BindView(R.id.commentlist_rb2)
    RatingBar commentListRb2;
    @BindView(R.id.commentlist_time_tv2)
    TextView commentlistTimeTv2;
    @BindView(R.id.commentlist_content_tv2)
    TextView commentlistContentTv2;
    @BindView(R.id.tv_child_comment_num2)
    TextView tvChildCommentNum2;
    @BindView(R.id.commentlist_giveheart_icon2)
    ImageView commentlist_giveheart_icon2;
    @BindView(R.id.tv_give_heart_num2)
    TextView tvGiveHeartNum2;
    @BindView(R.id.tv_more_evaluate)
    TextView tvMoreEvaluate;
    /**
     * Nearby-seat list that sits inside the page scroll view; expandMoreSeatListHeight gives it
     * the summed height of all its rows.
     */
    @BindView(R.id.rv_more_seat)
    RecyclerView rvMoreSeat;
    /**
     * Pull-to-refresh reloads the seat, and load-more asks for the next page of nearby seats.
     */
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layout_refresh;
    @BindView(R.id.cl_camera_stand_details)
    ConstraintLayout clCameraStandDetail;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tag_recycler)
    RecyclerView tagRecycler;
    @BindView(R.id.tv_more_seat)
    TextView tv_more_seat;
    @BindView(R.id.tv_add_seat)
    TextView tv_add_seat;


    /**
     * Relation to the seat's creator as last read by isConcerns or flipped by addConcerns; 0 and 2
     * get follow_select_bg and send followOn 1 on tap, 1 and 3 get follow_cancel_bg and send 0.
     */
    private int followStatus;
    /**
     * Assigned in getPresenter; initData calls attachView on it, so getPresenter has to run first
     * or every presenter call here hits a null field.
     */
    private CameraStandDetailPresenter cameraStandDetailPresenter;

    private int BigTextB = 27; //大，标题/小标题
    private int BigTextS = 23; //大，标题/小标题
    private CameraStandDetailPictureAdapter mAdapter;

    /**
     * Latest seat record from getSeatDetail; null until the first response, and nearly every click
     * handler, the nearby-list sort and the geocode lookup read it.
     */
    private SeatDetailEntity mSeatDetailEntity;
    /**
     * The current user's own score record for this seat, set by getScoreRead; its id, score and
     * content are forwarded to every evaluation screen.
     */
    private ScoreReadEntity mScoreReadEntity;
    /**
     * First entry of the seat's type list; set only when that list is non-empty, which is also the
     * only case in which the ranking icon that reads it is made visible.
     */
    private SeatDetailEntity.Result.SeatType mSeatType;

    /**
     * Last comment response; its first two entries back the two cards and are changed in place
     * when a like succeeds, so the next tap toggles from the new state.
     */
    private SeatCommentEntity commentAllList;
    /**
     * Scratch list refilled with each page of nearby seats before it is sorted and handed to the
     * adapter.
     */
    private ArrayList<SeatMorelistEntity.Result.List> SeatMoreList;
    private MoreSeatListAdapter moreSeatListAdapter;

    /**
     * Raw string from the "SeatType" extra; it is parsed with Long.parseLong and passed to
     * getSeatDetail on resume, on refresh and after want-go or have-to changes.
     */
    private String seatType;
    /**
     * Page of nearby seats being loaded, starting at 1; load-more increments it, and
     * getSeatMorelist appends instead of replacing when it is above 1.
     */
    private int pageIndex = 1;
    private TagAdapter tagAdapter;
    /**
     * Current date as yyyy-MM-dd, set in initData; it is part of the reverse-geocode counter key,
     * so each new date starts from a fresh counter.
     */
    private String today;
    /**
     * Cached address record found by checkLalng; the cache branch of getAddress splits it instead
     * of calling the network.
     */
    private String search_latlng_reasult = "";
    /**
     * City resolved for the seat position, from a fresh geocode or the cache; while it is null the
     * weather-index icon click does nothing.
     */
    private MapCity mapCity;
    /**
     * Loading popup shown while addConcerns waits and dismissed on both success and failure.
     */
    private BasePopupView mLoadingDialog;

    /**
     * Recreated on each tap of the location row; its buttons report to selectMapPopWindowClick.
     */
    private SelectMapPopWindow selectMapPopWindow;


    /**
     * Creates the presenter and keeps the same instance in cameraStandDetailPresenter for the
     * listeners and callbacks in this class.
     */
    @Override
    public CameraStandDetailPresenter getPresenter() {
        cameraStandDetailPresenter = new CameraStandDetailPresenter(this);
        return cameraStandDetailPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_stand_details;
    }

    /**
     * Tapping a tag opens TagSeatListActivity with that tag's name and id; a tap that
     * QuickClickUtils.isFastDoubleClick(1000) reports as a repeat is dropped.
     */
    private final TagAdapter.onAddTagClickListener onAddTagClickListener = bean -> {
        if (QuickClickUtils.isFastDoubleClick(1000)) {
            return;
        }
        Intent intent = new Intent(CameraStandDetailsActivity.this, TagSeatListActivity.class);
        intent.putExtra("tagName", bean.getName());
        intent.putExtra("tagID", bean.getTagID());
        startActivity(intent);
    };
    /**
     * Passed to TagAdapter alongside the add listener; its body is empty, so a delete tap on this
     * screen changes nothing.
     */
    private final TagAdapter.onDelTagClickListener onDelTagClickListener = bean -> { };

    /**
     * Sets up listeners, layout managers and adapters only; the seat itself is requested in
     * onResume, not here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        cameraStandDetailPresenter.attachView(this, this);
        SeatMoreList = new ArrayList<>();
        // Read once here; onResume skips loading when this extra is missing.
        seatType = getIntent().getStringExtra("SeatType");

        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });

        // Refresh restarts paging and reloads the seat; the getSeatDetail callback then requests
        // page 1 of nearby seats again when Global.NowLatLng is set.
        layout_refresh.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            cameraStandDetailPresenter.getSeatDetail(Long.parseLong(seatType));
        });
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {

            // 分页请求更多机位
            pageIndex++;
            // The second argument is the getSocrce value of the last row already shown, parsed as
            // an int, whereas page 1 is requested with 0; e.g. if the last row has getSocrce "87",
            // page 2 is requested with 87 and pageIndex 2. Load-more stays off until a page
            // reports isNextPage, so by then the adapter normally holds rows to read.
            cameraStandDetailPresenter.getSeatMorelist(10, Integer.parseInt(moreSeatListAdapter.getListAll().get(moreSeatListAdapter.getListAll().size() - 1).getSocrce()), mSeatDetailEntity.getResult().getLongitude(), mSeatDetailEntity.getResult().getLatitude(), pageIndex);

        });
        // Load-more starts disabled; getSeatMorelist switches it on when a page reports a next
        // one.
        layout_refresh.setNoMoreData(true);


        //初始化RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CameraStandDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPicture.setLayoutManager(linearLayoutManager);
        // Each photo cell height is half of (screen value from getScreenWeight minus 35dp), scaled
        // by 98/173 in integer math; e.g. 1080 and 105 px give 975 / 2 = 487, 487 * 98 = 47726,
        // 47726 / 173 = 275 px.
        int height = ((DisplayUtils.getScreenWeight(CameraStandDetailsActivity.this) - DisplayUtils.dp2px(
                CameraStandDetailsActivity.this, 35)) / 2) * 98 / 173;
        // The list gets that fixed height at full width through new ConstraintLayout params,
        // replacing the ones from the layout.
        recyclerViewPicture.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        int space = 8;
        recyclerViewPicture.addItemDecoration(new SpacesItemDecoration(space));


        // Built once and reused by every follow toggle.
        mLoadingDialog = ShowLoadingDialog.getLoading(CameraStandDetailsActivity.this, getResources().getString(R.string.loading));
        //添加评分点击跳转
        llCameraStandStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QuickClickUtils.isFastDoubleClick(1000)) return;
                // Opens SeatEvaluateActivity with request code 1, carrying the seat id and the
                // user's score record; mScoreReadEntity must already be set by getScoreRead, and
                // the result comes back as SeatEvaluateActivity.RESULT_CODE in onActivityResult.
                Intent intent = new Intent(CameraStandDetailsActivity.this, SeatEvaluateActivity.class);
                intent.putExtra("SeatID", mSeatDetailEntity.getResult().getSeatID());
                intent.putExtra("SeatScoreID", mScoreReadEntity.getResult().getSeatScoreID());
                intent.putExtra("Score", mScoreReadEntity.getResult().getScore());
                intent.putExtra("Content", mScoreReadEntity.getResult().getContent());
                startActivityForResult(intent, 1);

            }
        });
        // Shows or hides the floating add-seat bar by scroll direction.
        seat_scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A move of more than 20 px back up (scrollY falling, e.g. 500 to 470 gives -30)
                // slides the bar in, more than 20 px down slides it out, and smaller moves do
                // nothing; the visibility checks stop an animation from starting when the bar is
                // already in that state.
                if (scrollY - oldScrollY < -20) {
                    if (ll_add_seat.getVisibility() == View.GONE) {
                        setInAnimation();
                    }
                } else if (scrollY - oldScrollY > 20) {
                    if (ll_add_seat.getVisibility() == View.VISIBLE) {

                        setOutAnimation();
                    }
                }
            }
        });
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(CameraStandDetailsActivity.this);

// 设置布局管理器给 RecyclerView
        rvMoreSeat.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is off so the outer MyScrollView carries the scrolling, and
        // expandMoreSeatListHeight sets a height that fits every row.
        rvMoreSeat.setNestedScrollingEnabled(false);
        rvMoreSeat.setHasFixedSize(false);
        // One adapter for the life of the screen; pages are set or appended into it, and setLoc
        // gives it the seat position once the detail arrives.
        moreSeatListAdapter = new MoreSeatListAdapter(CameraStandDetailsActivity.this, 0);
        rvMoreSeat.setAdapter(moreSeatListAdapter);


        //流式布局
        FlexboxLayoutManager manager = new FlexboxLayoutManager(CameraStandDetailsActivity.this);
        // FlexboxLayoutManager lays tag chips out in rows that wrap onto new lines as needed.
        tagRecycler.setLayoutManager(manager);
        tagAdapter = new TagAdapter(CameraStandDetailsActivity.this, onAddTagClickListener, onDelTagClickListener, 3);
        tagRecycler.setAdapter(tagAdapter);

        //点评论跳转点评详情
        clOneEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QuickClickUtils.isFastDoubleClick(1000)) return;
                // Either comment card opens the full evaluation list with the same extras as the
                // rating row, so it also needs mSeatDetailEntity and mScoreReadEntity to be
                // loaded.
                Intent intent = new Intent(CameraStandDetailsActivity.this, AllSeatEvaluateActivity.class);
                intent.putExtra("SeatID", mSeatDetailEntity.getResult().getSeatID());
                intent.putExtra("SeatScoreID", mScoreReadEntity.getResult().getSeatScoreID());
                intent.putExtra("Score", mScoreReadEntity.getResult().getScore());
                intent.putExtra("Content", mScoreReadEntity.getResult().getContent());
                startActivityForResult(intent, 1);
            }
        });
        clTwoEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QuickClickUtils.isFastDoubleClick(1000)) return;
                Intent intent = new Intent(CameraStandDetailsActivity.this, AllSeatEvaluateActivity.class);
                intent.putExtra("SeatID", mSeatDetailEntity.getResult().getSeatID());
                intent.putExtra("SeatScoreID", mScoreReadEntity.getResult().getSeatScoreID());
                intent.putExtra("Score", mScoreReadEntity.getResult().getScore());
                intent.putExtra("Content", mScoreReadEntity.getResult().getContent());
                startActivityForResult(intent, 1);
            }
        });

        // The date is taken once here, so the geocode counter key stays on this date for the life
        // of the screen.
        Date d = new Date();
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
        today = sim.format(d);


    }


    /**
     * Runs on every seat response (each resume, refresh, and after want-go or have-to changes) and
     * rebuilds the page from it, rebinding the action listeners each time so they capture the
     * newest record.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void getSeatDetail(SeatDetailEntity seatDetailEntity) {
        // Hides the follow button when the creator id equals the logged-in user id; nothing in
        // this method makes it visible again.
        if (seatDetailEntity.getResult().getUserID() == Long.parseLong(GlobalUser.userid)) {
            tvAttention.setVisibility(View.GONE);
        }
        // Only the first type entry is kept; a null or empty list hides the ranking icon.
        if (seatDetailEntity.getResult().getSeatTypeList() != null && seatDetailEntity.getResult().getSeatTypeList().size() > 0) {
            mSeatType = seatDetailEntity.getResult().getSeatTypeList().get(0);
            ivSeatDetailsRanking.setVisibility(View.VISIBLE);
        } else {
            ivSeatDetailsRanking.setVisibility(View.GONE);
        }
        // Assigned before initGridView and before any nearby page returns, because the photo
        // adapter and listSorting both read mSeatDetailEntity.
        mSeatDetailEntity = seatDetailEntity;
        // Gives the nearby adapter the seat position before any nearby page is requested below.
        moreSeatListAdapter.setLoc(seatDetailEntity.getResult().getLongitude(),
                seatDetailEntity.getResult().getLatitude());
        // An empty equipment string leaves whatever text the view already has.
        if (!TextUtils.isEmpty(seatDetailEntity.getResult().getEquipment()))
            tvEquipment.setText(seatDetailEntity.getResult().getEquipment());
        title.setTitle(seatDetailEntity.getResult().getSeatName());
        //加载GridView
        initGridView(seatDetailEntity.getResult().getSharingList());
        // Follow status goes straight through HttpClient while the creator profile goes through
        // the presenter; both answer asynchronously into their own views.
        isConcerns(seatDetailEntity.getResult().getUserID());
        cameraStandDetailPresenter.getPublicUsers(seatDetailEntity.getResult().getUserID());
        // isWantGo arrives as a string read with Boolean.parseBoolean, so anything but "true" in
        // any letter case counts as not wanted; wanted shows had_want_to_go on
        // bg_camera_stand_unbg.
        tvWantToGo.setBackground(Boolean.parseBoolean(seatDetailEntity.getResult().getIsWantGo()) ? ContextCompat.getDrawable(context, R.drawable.bg_camera_stand_unbg) : ContextCompat.getDrawable(context, R.drawable.bg_camera_stand_bg));
        tvWantToGo.setText(Boolean.parseBoolean(seatDetailEntity.getResult().getIsWantGo()) ? getResources().getString(R.string.had_want_to_go) : getResources().getString(R.string.want_to_go));


        // The listener flips label and background at once from this response's state, then asks
        // the presenter; setWantGo reloads the seat, and the next getSeatDetail rebinds the
        // listener with fresh state.
        tvWantToGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QuickClickUtils.isFastDoubleClick(1000)) return;
                tvWantToGo.setText(Boolean.parseBoolean(seatDetailEntity.getResult().getIsWantGo()) ? getResources().getString(R.string.want_to_go) : getResources().getString(R.string.had_want_to_go));
                tvWantToGo.setBackground(Boolean.parseBoolean(seatDetailEntity.getResult().getIsWantGo()) ? ContextCompat.getDrawable(context, R.drawable.bg_camera_stand_bg) : ContextCompat.getDrawable(context, R.drawable.bg_camera_stand_unbg));
                // Sends 0 when the seat is currently wanted and 1 when not, e.g. isWantGo "true"
                // sends 0.
                cameraStandDetailPresenter.setWantGo(seatDetailEntity.getResult().getSeatID(), Boolean.parseBoolean(seatDetailEntity.getResult().getIsWantGo()) ? 0 : 1);
            }
        });
        // The have-to button background follows isHaveTo the same way the want-go button follows
        // isWantGo.
        hadToGo.setBackground(Boolean.parseBoolean(seatDetailEntity.getResult().getIsHaveTo()) ? ContextCompat.getDrawable(context, R.drawable.bg_camera_stand_unbg) : ContextCompat.getDrawable(context, R.drawable.bg_camera_stand_bg));
        hadToGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QuickClickUtils.isFastDoubleClick(1000)) return;
                // Opens PublishActivity in add_seat mode prefilled with this seat's type,
                // position, attributes, location name and id; a 10001 result is forwarded in
                // onActivityResult.
                Intent intent = new Intent(CameraStandDetailsActivity.this, PublishActivity.class);
                intent.putExtra("add_switchui", "add_seat");
                intent.putExtra("SharingType", mSeatDetailEntity.getResult().getSeatType());
                intent.putExtra("Longitude", mSeatDetailEntity.getResult().getLongitude());
                intent.putExtra("Latitude", mSeatDetailEntity.getResult().getLatitude());
                intent.putExtra("Attribute", mSeatDetailEntity.getResult().getAttribute());
                intent.putExtra("ShootingLocation", mSeatDetailEntity.getResult().getShootingLocation());
                intent.putExtra("SeatID", mSeatDetailEntity.getResult().getSeatID());
                startActivityForResult(intent, 0);
            }
        });

        // Once isHaveTo is true, both action buttons disappear and the personal rating row takes
        // their place.
        if (Boolean.parseBoolean(seatDetailEntity.getResult().getIsHaveTo())) {
            tvWantToGo.setVisibility(View.GONE);
            hadToGo.setVisibility(View.GONE);
            llCameraStandStar.setVisibility(View.VISIBLE);
        } else {
            llCameraStandStar.setVisibility(View.GONE);
            tvWantToGo.setVisibility(View.VISIBLE);
            hadToGo.setVisibility(View.VISIBLE);
        }


        tvSeatContent.setText(seatDetailEntity.getResult().getSeatDescribe());

        // Attributes arrive as one '/'-separated string; split drops trailing empty parts, so
        // "A/B/" gives two fields, and every missing field shows 无.
        String[] Attribute = seatDetailEntity.getResult().getAttribute().split("[/]");
        // Seat type 1 uses five fields in the order pollute, cost, visible, stay, traffic; e.g.
        // "A/B/C" fills the first three and shows 无 for stay and traffic.
        if (mSeatDetailEntity.getResult().getSeatType() == 1) {
            tvMapPolluteTitle.setText(Attribute.length > 0 ? Attribute[0] : "无");
            tvMapCost.setText(Attribute.length > 1 ? Attribute[1] : "无");
            tvMapVisibleTitle.setText(Attribute.length > 2 ? Attribute[2] : "无");
            tvMapStayTitle.setText(Attribute.length > 3 ? Attribute[3] : "无");
            tvMapTrafficTitle.setText(Attribute.length > 4 ? Attribute[4] : "无");
        } else {
            // Any other type maps three fields to cost, stay and traffic, hides the pollute and
            // visible rows and recolours the cost row with list_item_bg.
            ll_map_pollute_title.setVisibility(View.GONE);
            tvMapCost.setText(Attribute.length > 0 ? Attribute[0] : "无");
            ll_map_cost.setBackgroundColor(ContextCompat.getColor(this, R.color.list_item_bg));
            ll_map_visible_title.setVisibility(View.GONE);
            tvMapStayTitle.setText(Attribute.length > 1 ? Attribute[1] : "无");
            tvMapTrafficTitle.setText(Attribute.length > 2 ? Attribute[2] : "无");
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.0");//保留1位小数，不足时以0补足
        // e.g. an average of 3 shows "3.0" and 4.56 shows "4.6", while the stars get the raw
        // value.
        tvSeatScore.setText(decimalFormat.format(seatDetailEntity.getResult().getAvgScore()) + "");
        rbSeatStar.setStar(seatDetailEntity.getResult().getAvgScore());
        // Counts get the 人 suffix directly, e.g. 12 becomes "12人".
        tvWantGo.setText(seatDetailEntity.getResult().getWantGo() + "人");
        tvHaveTo.setText(seatDetailEntity.getResult().getHaveTo() + "人");
        tvLocIcon.setText(seatDetailEntity.getResult().getShootingLocation());

        //处理标签
        if (seatDetailEntity.getResult().getTagList() == null || seatDetailEntity.getResult().getTagList().size() == 0) {
        } else {
            // Server tag beans are converted to TagAdapter's ListBean by name and id; with a null
            // or empty list the tag row is left as it was.
            ArrayList<TagsShowEntity.Result.ListBean> TagListBean = new ArrayList<>();
            for (RespTrendDetail.ResultBean.TagBean mBean : seatDetailEntity.getResult().getTagList()) {
                TagListBean.add(new TagsShowEntity.Result.ListBean(mBean.getName(), mBean.getTagID()));
            }
            tagAdapter.setListAll(TagListBean);
            tagRecycler.setVisibility(View.VISIBLE);
        }

        // The user's own score feeds both the rating row and the extras every evaluation screen
        // receives.
        cameraStandDetailPresenter.getScoreRead(seatDetailEntity.getResult().getSeatID());
        // 获取前3条机位点评
        cameraStandDetailPresenter.seatComment(seatDetailEntity.getResult().getSeatID(), 3);

        //附近机位列表

        if (Global.NowLatLng != null) {
            // Nearby seats are requested only when Global.NowLatLng is set; the list restarts at
            // page 1 with 0 as the second argument and the seat's own longitude and latitude.
            pageIndex = 1;
            cameraStandDetailPresenter.getSeatMorelist(10, 0, seatDetailEntity.getResult().getLongitude(),
                    seatDetailEntity.getResult().getLatitude(), pageIndex);
        }
        // Resolves the seat's city for the weather-index icon, within the daily lookup limit.
        getMapKey();

        //天气
        initWeatherData(new LatLng(seatDetailEntity.getResult().getLatitude(), seatDetailEntity.getResult().getLongitude()));

    }

    /**
     * Shows the creator's avatar, with the lijing placeholder while it loads, and the creator's
     * name in the founder row.
     */
    @Override
    public void getPublicUsers(RespGetPublicUsers publicUsers) {
        Glide.with(CameraStandDetailsActivity.this)
                .load(publicUsers.getResult().getHeadPortrait())
                .placeholder(R.mipmap.lijing)
                .into(ivCommentHeadPhoto);
        tvCommentName.setText(publicUsers.getResult().getName());


    }

    /**
     * Fills the personal rating row; a createTime of 0 is treated as not yet rated, and the date
     * view then shows the go_to_evaluate prompt in color_73747e, the text that
     * tv_camera_stand_data's click handler tests.
     */
    @Override
    public void getScoreRead(ScoreReadEntity scoreReadEntity) {
        mScoreReadEntity = scoreReadEntity;
        rbCameraStandStar.setStar(scoreReadEntity.getResult().getScore());
        if (scoreReadEntity.getResult().getCreateTime() == 0) {
            tvCameraStandData.setText(getResources().getString(R.string.go_to_evaluate));
            tvCameraStandData.setTextColor(ContextCompat.getColor(this, R.color.color_73747e));
        } else {
            tvCameraStandData.setText(TimeUtil.longToTime1(scoreReadEntity.getResult().getCreateTime()));
            tvCameraStandData.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Both generic callbacks from the base View contract are empty; seat data arrives through
     * getSeatDetail and the other specific callbacks.
     */
    @Override
    public void showDataSuccess(CameraFirstListEntity cameraFirstListEntity) {
    }

    @Override
    public void showDataError(String e) {

    }

    /**
     * Every resources access first re-applies AutoSizeCompat with a 375-unit design size based on
     * width, so sizes read here scale with screen width.
     */
    @Override
    public Resources getResources() {
        //竖屏适配
        //修改density值
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        return super.getResources();
    }

    /**
     * With Global.AppBigText set, enlarges most texts by 4 px and the title to 22 sp; getTextSize
     * returns pixels, so adding 4 under COMPLEX_UNIT_PX is an exact step, e.g. 42 px becomes 46
     * px.
     */
    @Override
    public void initView() {
        super.initView();
        if (Global.AppBigText) {
            tvAttention.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvAttention.getTextSize() + 4.0F);
            title.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 22.0F);
            tvWantToGo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvWantToGo.getTextSize() + 4.0F);
            hadToGo.setTextSize(TypedValue.COMPLEX_UNIT_PX, hadToGo.getTextSize() + 4.0F);
            tv_had_to_go.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_had_to_go.getTextSize() + 4.0F);
            tvCameraStandData.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvCameraStandData.getTextSize() + 4.0F);
            tvCommentName.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvCommentName.getTextSize() + 4.0F);
            tvCameraStandFounder.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvCameraStandFounder.getTextSize() + 4.0F);
            tvOverview.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvOverview.getTextSize() + 4.0F);
            tvEvaluate.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvEvaluate.getTextSize() + 4.0F);
            tvMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMore.getTextSize() + 4.0F);
            tvSeatContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSeatContent.getTextSize() + 4.0F);
            map_pollute_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, map_pollute_title.getTextSize() + 4.0F);
            tvMapPolluteTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMapPolluteTitle.getTextSize() + 4.0F);
            map_cost.setTextSize(TypedValue.COMPLEX_UNIT_PX, map_cost.getTextSize() + 4.0F);
            tvMapCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMapCost.getTextSize() + 4.0F);
            map_visible_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, map_visible_title.getTextSize() + 4.0F);
            tvMapVisibleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMapVisibleTitle.getTextSize() + 4.0F);
            map_stay_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, map_stay_title.getTextSize() + 4.0F);
            tvMapStayTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMapStayTitle.getTextSize() + 4.0F);
            map_traffic_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, map_traffic_title.getTextSize() + 4.0F);
            tvMapTrafficTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMapTrafficTitle.getTextSize() + 4.0F);
            tvSeatScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSeatScore.getTextSize() + 4.0F);
            tv_score.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_score.getTextSize() + 4.0F);
            tvWantGo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvWantGo.getTextSize() + 4.0F);
            want_to_go.setTextSize(TypedValue.COMPLEX_UNIT_PX, want_to_go.getTextSize() + 4.0F);
            tvHaveTo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvHaveTo.getTextSize() + 4.0F);
            had_to.setTextSize(TypedValue.COMPLEX_UNIT_PX, had_to.getTextSize() + 4.0F);
            tvEquipment.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvEquipment.getTextSize() + 4.0F);
            tvLocIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvLocIcon.getTextSize() + 4.0F);
            tvAllEvaluate.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvAllEvaluate.getTextSize() + 4.0F);
            tv_go_to_evaluate.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_go_to_evaluate.getTextSize() + 4.0F);
            commentlistNameTv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, commentlistNameTv1.getTextSize() + 4.0F);
            commentlistTimeTv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, commentlistTimeTv1.getTextSize() + 4.0F);
            commentlistContentTv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, commentlistContentTv1.getTextSize() + 4.0F);
            tvChildCommentNum1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvChildCommentNum1.getTextSize() + 4.0F);
            tvGiveHeartNum1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvGiveHeartNum1.getTextSize() + 4.0F);
            commentlistNameTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, commentlistNameTv2.getTextSize() + 4.0F);
            commentlistTimeTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, commentlistTimeTv2.getTextSize() + 4.0F);
            commentlistContentTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, commentlistContentTv2.getTextSize() + 4.0F);
            tvChildCommentNum2.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvChildCommentNum2.getTextSize() + 4.0F);
            tvGiveHeartNum2.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvGiveHeartNum2.getTextSize() + 4.0F);
            tvMoreEvaluate.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMoreEvaluate.getTextSize() + 4.0F);
            tv_more_seat.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_more_seat.getTextSize() + 4.0F);
            tv_add_seat.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_add_seat.getTextSize() + 4.0F);

        }
    }

    /**
     * followOn comes from onViewClicked: 1 for statuses 0 and 2, 0 for statuses 1 and 3.
     */
    @SuppressLint("CheckResult")
    private void addConcerns(String followUserID, int followOn) {
        mLoadingDialog.show();
        HttpClient.getInstance().service.addConcerns(followUserID, followOn).subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(respCommon -> {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            // The reply body is not read; on success the status flips locally 0 to 1, 1 to 0, 2 to
            // 3 and 3 to 2 with matching label and background, e.g. 2 (follow_goback) becomes 3
            // (follow_each).
            if (followStatus == 0) {
                tvAttention.setText(R.string.share_search_user_followed);
                tvAttention.setBackgroundResource(R.drawable.follow_cancel_bg);
                followStatus = 1;
            } else if (followStatus == 1) {
                tvAttention.setText(R.string.userhome_follow);
                tvAttention.setBackgroundResource(R.drawable.follow_select_bg);
                followStatus = 0;
            } else if (followStatus == 2) {
                tvAttention.setText(R.string.share_search_user_follow_each);
                tvAttention.setBackgroundResource(R.drawable.follow_cancel_bg);
                followStatus = 3;
            } else if (followStatus == 3) {
                tvAttention.setText(R.string.share_search_user_follow_goback);
                tvAttention.setBackgroundResource(R.drawable.follow_select_bg);
                followStatus = 2;
            }
        }, throwable -> {
            // On failure the dialog closes and followStatus and the button keep their old values.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            throwable.printStackTrace();
        });
    }


    /**
     * Reads the current relation to the creator and paints the follow button from it; a status
     * outside 0 to 3 is stored but leaves the button as it was.
     */
    @SuppressLint("CheckResult")
    private void isConcerns(Long followUserID) {
        HttpClient.getInstance().service.isConcerns(followUserID + "").subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(respCommon -> {
            followStatus = respCommon.getResult().getStatus();

            if (followStatus == 0) {
                tvAttention.setText(getString(R.string.userhome_follow));
                tvAttention.setBackgroundResource(R.drawable.follow_select_bg);
            } else if (followStatus == 1) {
                tvAttention.setText(getString(R.string.share_search_user_followed));
                tvAttention.setBackgroundResource(R.drawable.follow_cancel_bg);
            } else if (followStatus == 2) {
                tvAttention.setText(getString(R.string.share_search_user_follow_goback));
                tvAttention.setBackgroundResource(R.drawable.follow_select_bg);
            } else if (followStatus == 3) {
                tvAttention.setText(getString(R.string.share_search_user_follow_each));
                tvAttention.setBackgroundResource(R.drawable.follow_cancel_bg);
            }

        }, Throwable::printStackTrace);
    }

    /**
     * Builds a fresh photo adapter on each seat response, keeping only entries whose getVerify()
     * is 0, e.g. verify values [0, 1, 0] keep the first and third photos.
     */
    private void initGridView(ArrayList<RespTrendsList.ResultBean.ListBean> sharingList) {
        ArrayList<RespTrendsList.ResultBean.ListBean> mLists = new ArrayList<>();
        for (int i = 0; i < sharingList.size(); i++) {
            if (sharingList.get(i).getVerify() == 0) {
                mLists.add(sharingList.get(i));
            }
        }
        // The adapter also receives the seat result, which is why mSeatDetailEntity is assigned
        // before this method runs.
        mAdapter = new CameraStandDetailPictureAdapter(CameraStandDetailsActivity.this, mLists, mSeatDetailEntity.getResult());

        mAdapter.setSelectMax(4);
        recyclerViewPicture.setAdapter(mAdapter);
    }

    /**
     * 释放 选取地图 时 pop 点击 各地图对应事件
     */
    private final View.OnClickListener selectMapPopWindowClick = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            // The popup closes first, before any branch and even when the chosen app is missing.
            selectMapPopWindow.dismiss();
            switch (view.getId()) {
                case R.id.gaode_popw:

                    // gaode_popw: when MapUtils reports the app installed, a VIEW intent with an
                    // amapuri route-plan URI carries the seat's latitude, longitude and location
                    // name; otherwise a toast says it is not installed.
                    if (MapUtils.isGdMapInstalled(CameraStandDetailsActivity.this)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("amapuri://route/plan/?dlat=" + mSeatDetailEntity.getResult().getLatitude() + "&dlon=" + mSeatDetailEntity.getResult().getLongitude() + "&dname=" + mSeatDetailEntity.getResult().getShootingLocation() + "&dev=0&t=0"));
                        startActivity(intent);
                    } else {
                        ShowToast.showTextShortToast(CameraStandDetailsActivity.this, "您尚未安装高德地图");
                    }


                    break;
                case R.id.tencent_popw:

                    if (MapUtils.isTencentMapInstalled(CameraStandDetailsActivity.this)) {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + mSeatDetailEntity.getResult().getShootingLocation() + "&tocoord=" + mSeatDetailEntity.getResult().getLatitude() + "," + mSeatDetailEntity.getResult().getLongitude()));
                        // tencent_popw: the qqmap route URI puts the location name in "to" and
                        // "lat,lon" in "tocoord", and the intent starts only when some activity
                        // resolves it.
                        if (intent.resolveActivity(getPackageManager()) != null) {//可以接收
                            startActivity(intent);
                        }

                    } else {
                        ShowToast.showTextShortToast(CameraStandDetailsActivity.this, "您尚未安装腾讯地图");
                    }

                    break;
                case R.id.baidu_popw:

                    if (MapUtils.isBaiduMapInstalled(CameraStandDetailsActivity.this)) {
                        try {
                            Intent intent = Intent.getIntent("intent://map/direction?" + "destination=latlng:" + mSeatDetailEntity.getResult().getLatitude() + "," + mSeatDetailEntity.getResult().getLongitude() + "|name:" + mSeatDetailEntity.getResult().getShootingLocation() + "&" + "mode=driving&" + "&src=appname" +

                                    "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                            startActivity(intent);
                        } catch (URISyntaxException e) {
                            ShowToast.showTextShortToast(CameraStandDetailsActivity.this, e.getMessage());
                        }
                    } else {
                        ShowToast.showTextShortToast(CameraStandDetailsActivity.this, "您尚未安装百度地图");
                    }

                    break;

            }
        }
    };

    @OnClick({R.id.iv_seat_details_index, R.id.iv_seat_details_ranking, R.id.tv_camera_stand_data, R.id.iv_go_to_evaluate, R.id.cl_camera_stand_details, R.id.ll_evaluate, R.id.ll_more, R.id.ll_overview, R.id.tv_attention, R.id.cl_loc_icon, R.id.tv_go_to_evaluate, R.id.commentlist_giveheart_icon1, R.id.commentlist_giveheart_icon2, R.id.tv_more_evaluate, R.id.iv_child_comment1, R.id.iv_child_comment2, R.id.tv_add_seat})
    public void onViewClicked(View v) {
        if (QuickClickUtils.isFastDoubleClick(1000))
            return;
        switch (v.getId()) {

            case R.id.iv_seat_details_index:
                // The weather-index icon makes the seat's resolved city the app's current city: it
                // records it in the city lists, sets global flags, notifies the map and index
                // screens and finishes with 700101; nothing happens while mapCity is null.
                if (mapCity == null)
                    break;
                HistoryCity mHistoryCity = new HistoryCity();
                mHistoryCity.setCityName(mapCity.getName());
                mHistoryCity.setLat(mapCity.getLatLng().latitude);
                mHistoryCity.setLng(mapCity.getLatLng().longitude);
                mHistoryCity.setCode(mapCity.getCode());
                // For Global.cities, a city already present by name is re-sorted through
                // SortHistoryCityData; a new one goes to removeHistoryCity when 20 or more are
                // stored, otherwise to maxHistoryCity.
                if (!checkCity(mHistoryCity)) {
                    if (Global.cities.size() >= 20) {
                        //替换
                        HistoryCityWriteFunction.removeHistoryCity(mHistoryCity);
                    } else {
                        HistoryCityWriteFunction.maxHistoryCity(mHistoryCity);
                    }
                } else {
                    HistoryCityWriteFunction.SortHistoryCityData(mHistoryCity, false);
                }

                // Global.historyCities gets the city only when no entry has the same name; at 9 or
                // more entries CityMaxCount takes it, otherwise writeHistory.
                if (!checkHistoryCity(mHistoryCity)) {
                    if (Global.historyCities.size() >= 9) {
                        //删除添加
                        HistoryCityWriteFunction.CityMaxCount(context, mHistoryCity);
                    } else {
                        HistoryCityWriteFunction.writeHistory(context, mHistoryCity, mapCity);
                    }
                }
                Global.IndexRefreshHistory = mHistoryCity;
                Global.IndexRefresh = true;
                // Global.NowLatLng becomes the city's position, which also decides whether later
                // getSeatDetail calls request nearby seats.
                Global.NowLatLng = new LatLng(mHistoryCity.getLat(), mHistoryCity.getLng());

                // handleMessage is called directly, so CameraStandActivity handles INDEX_SEAT_CITY
                // at once on this thread, with city name, lat and lng in the bundle, instead of
                // through the message queue.
                if (CameraStandActivity.myHandler != null) {
                    Message message = new Message();
                    message.what = CameraStandActivity.INDEX_SEAT_CITY;
                    Bundle bundle = new Bundle();
                    bundle.putString("city", mHistoryCity.getCityName());
                    bundle.putDouble("lat", mHistoryCity.getLat());
                    bundle.putDouble("lng", mHistoryCity.getLng());
                    message.setData(bundle);
                    CameraStandActivity.myHandler.handleMessage(message);
                }
                // After 500 ms, with this activity already finishing, Global.isChangeLoc is set
                // and IndexFragment.myHandler handles H_WEATHER_REFRESH directly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Global.isChangeLoc = true;
                        Message message = new Message();
                        message.what = IndexFragment.H_WEATHER_REFRESH;
                        IndexFragment.myHandler.handleMessage(message);
                    }
                }, 500);

                Global.FragmentPosition = 0;
                // Callers get 700101 as well; this screen forwards the same code whenever a child
                // returns it (see onActivityResult), so stacked detail screens close in turn.
                setResult(700101, new Intent());

                finish();

                break;
            // Clickable only while the ranking icon is visible, which is when mSeatType was set;
            // passes its group id, picture, title and description.
            case R.id.iv_seat_details_ranking:
                Intent intent = new Intent(CameraStandDetailsActivity.this, SeatRankingActivity.class);
                intent.putExtra("groupID", mSeatType.getGroupID());
                intent.putExtra("picture", mSeatType.getPicture());
                intent.putExtra("rankingTitle", mSeatType.getTitle());
                intent.putExtra("groupDescribe", mSeatType.getGroupDescribe());
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_go_to_evaluate:
            case R.id.tv_go_to_evaluate:

                // Both evaluate entries open SeatEvaluateActivity whatever the date view shows,
                // unlike tv_camera_stand_data below.
                Intent intent5 = new Intent(CameraStandDetailsActivity.this, SeatEvaluateActivity.class);
                intent5.putExtra("SeatID", mSeatDetailEntity.getResult().getSeatID());
                intent5.putExtra("SeatScoreID", mScoreReadEntity.getResult().getSeatScoreID());
                intent5.putExtra("Score", mScoreReadEntity.getResult().getScore());
                intent5.putExtra("Content", mScoreReadEntity.getResult().getContent());

                startActivityForResult(intent5, 1);


                break;
            case R.id.tv_more_evaluate:
                // The more link and both reply icons open AllSeatEvaluateActivity with the same
                // extras as the comment cards.
                Intent intent6 = new Intent(CameraStandDetailsActivity.this, AllSeatEvaluateActivity.class);
                intent6.putExtra("SeatID", mSeatDetailEntity.getResult().getSeatID());
                intent6.putExtra("SeatScoreID", mScoreReadEntity.getResult().getSeatScoreID());
                intent6.putExtra("Score", mScoreReadEntity.getResult().getScore());
                intent6.putExtra("Content", mScoreReadEntity.getResult().getContent());

                startActivityForResult(intent6, 1);

                break;
            case R.id.iv_child_comment1:
            case R.id.iv_child_comment2:

                Intent intent4 = new Intent(CameraStandDetailsActivity.this, AllSeatEvaluateActivity.class);
                intent4.putExtra("SeatID", mSeatDetailEntity.getResult().getSeatID());
                intent4.putExtra("SeatScoreID", mScoreReadEntity.getResult().getSeatScoreID());
                intent4.putExtra("Score", mScoreReadEntity.getResult().getScore());
                intent4.putExtra("Content", mScoreReadEntity.getResult().getContent());

                startActivityForResult(intent4, 1);

                break;

            case R.id.tv_camera_stand_data:
                // Compares the shown text with the go_to_evaluate string, so it opens the
                // evaluation screen only while no score date is displayed.
                if (tvCameraStandData.getText().equals(getResources().getString(R.string.go_to_evaluate))) {
                    Intent intent2 = new Intent(CameraStandDetailsActivity.this, SeatEvaluateActivity.class);
                    intent2.putExtra("SeatID", mSeatDetailEntity.getResult().getSeatID());
                    intent2.putExtra("SeatScoreID", mScoreReadEntity.getResult().getSeatScoreID());
                    intent2.putExtra("Score", mScoreReadEntity.getResult().getScore());
                    intent2.putExtra("Content", mScoreReadEntity.getResult().getContent());
                    startActivityForResult(intent2, 1);
                }

                break;
            case R.id.ll_overview:
                // Each tab row animates the scroll view's scrollY over 1 s to its anchor view's
                // getTop(), read at tap time so it follows the current layout.
                ObjectAnimator objectAnim = ObjectAnimator.ofInt(seat_scroll, "scrollY", tvSeatContent.getTop());
                objectAnim.setDuration(1000);
                objectAnim.start();
                break;
            case R.id.ll_evaluate:
                ObjectAnimator objectAnim2 = ObjectAnimator.ofInt(seat_scroll, "scrollY", tvAllEvaluate.getTop());
                objectAnim2.setDuration(1000);
                objectAnim2.start();
                break;
            case R.id.ll_more:
                ObjectAnimator objectAnim3 = ObjectAnimator.ofInt(seat_scroll, "scrollY", tv_more_seat.getTop());
                objectAnim3.setDuration(1000);
                objectAnim3.start();
                break;
            case R.id.cl_loc_icon:

                // A new SelectMapPopWindow opens at the bottom centre of the root layout, and its
                // buttons end in selectMapPopWindowClick.
                selectMapPopWindow = new SelectMapPopWindow(CameraStandDetailsActivity.this, selectMapPopWindowClick);
                selectMapPopWindow.showAtLocation(clCameraStandDetail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.tv_attention:
                // The creator id is sent as a string; the button only changes in addConcerns after
                // the request succeeds.
                if (this.followStatus == 0 || this.followStatus == 2) {
                    addConcerns(String.valueOf(mSeatDetailEntity.getResult().getUserID()), 1);
                } else {
                    addConcerns(String.valueOf(mSeatDetailEntity.getResult().getUserID()), 0);
                }
                break;
            case R.id.tv_add_seat:
                // Same PublishActivity launch as the have-to button, from the floating add-seat
                // bar.
                Intent intent3 = new Intent(CameraStandDetailsActivity.this, PublishActivity.class);
                intent3.putExtra("add_switchui", "add_seat");
                intent3.putExtra("SharingType", mSeatDetailEntity.getResult().getSeatType());
                intent3.putExtra("Longitude", mSeatDetailEntity.getResult().getLongitude());
                intent3.putExtra("Latitude", mSeatDetailEntity.getResult().getLatitude());
                intent3.putExtra("Attribute", mSeatDetailEntity.getResult().getAttribute());
                intent3.putExtra("ShootingLocation", mSeatDetailEntity.getResult().getShootingLocation());
                intent3.putExtra("SeatID", mSeatDetailEntity.getResult().getSeatID());
                startActivityForResult(intent3, 0);
                break;
            case R.id.commentlist_giveheart_icon1:
                // Sends the opposite of the card's cached isSupport, e.g. 0 sends 1, and
                // identifies the comment by its getSeatScoreID.
                int isSupport1 = commentAllList.getResult().getComment().get(0).getIsSupport() == 0 ? 1 : 0;
                long relateID1 = commentAllList.getResult().getComment().get(0).getSeatScoreID();

                // Position 0 tells addCommentLike which cached comment to update after success.
                addCommentLike(commentlist_giveheart_icon1, tvGiveHeartNum1, 0, relateID1, isSupport1);
                break;
            case R.id.commentlist_giveheart_icon2:
                int isSupport2 = commentAllList.getResult().getComment().get(1).getIsSupport() == 0 ? 1 : 0;
                long relateID2 = commentAllList.getResult().getComment().get(1).getSeatScoreID();


                addCommentLike(commentlist_giveheart_icon2, tvGiveHeartNum2, 1, relateID2, isSupport2);
                break;
            default:
                break;
        }

    }

    /**
     * Receives each page of nearby seats, whether from the first load, a refresh or load-more.
     */
    @Override
    public void getSeatMorelist(int howMany, SeatMorelistEntity seatMorelistEntity) {
        // Both finish calls are made whichever gesture started the request.
        layout_refresh.finishRefresh();
        layout_refresh.finishLoadMore();
        SeatMoreList.clear();
        SeatMoreList.addAll(seatMorelistEntity.getResult().getList());
        // Sorting covers this page alone, nearest to the seat first, before it is set or appended.
        SeatMoreList = listSorting(SeatMoreList);
        // pageIndex 1 replaces the adapter rows; 2 and above append after the existing ones.
        if (pageIndex <= 1) {
            moreSeatListAdapter.setListAll(SeatMoreList);
        } else {
            moreSeatListAdapter.addListAll(SeatMoreList);
        }
        // isNextPage false turns load-more off, true turns it back on.
        layout_refresh.setNoMoreData(!seatMorelistEntity.getResult().isNextPage());

        // The height is recomputed after every page because the list does not scroll on its own.
        expandMoreSeatListHeight();
    }

    /**
     * Fills the comment header and up to two cards from the requested comments and keeps the
     * response for the like handlers.
     */
    @SuppressLint("CheckResult")
    @Override
    public void seatComment(SeatCommentEntity seatCommentEntity) {
        commentAllList = seatCommentEntity;
        // The header shows the server's total, e.g. 7 gives 全部评价（7）.
        tvAllEvaluate.setText("全部评价（" + seatCommentEntity.getResult().getCommentCount() + "）");
        // A count of 0 leaves both cards and the more link untouched; card one fills above 0, card
        // two above 1 and the more link shows above 2, so 5 shows both cards plus the link.
        if (seatCommentEntity.getResult().getCommentCount() > 0) {
            Glide.with(CameraStandDetailsActivity.this)
                    .load(seatCommentEntity.getResult().getComment().get(0).getHeadPortrait())
                    .placeholder(R.mipmap.lijing)
                    .into(commentlistHeadphotoIv1);
            commentlistNameTv1.setText(seatCommentEntity.getResult().getComment().get(0).getUserName());
            commentlistTimeTv1.setText(TimeUtil.longToTime1(seatCommentEntity.getResult().getComment().get(0).getCreateTime()));
            commentlistContentTv1.setText(seatCommentEntity.getResult().getComment().get(0).getContent());
            commentListRb1.setStar(seatCommentEntity.getResult().getComment().get(0).getScore());

            tvChildCommentNum1.setText(seatCommentEntity.getResult().getComment().get(0).getChildrenComment() + "");
            tvGiveHeartNum1.setText(seatCommentEntity.getResult().getComment().get(0).getSupportNum() + "");
            clOneEvaluate.setVisibility(View.VISIBLE);
            // The heart shows icon_give_heart when getIsSupport is 0 and icon_give_heart_select
            // otherwise.
            commentlist_giveheart_icon1.setImageResource(seatCommentEntity.getResult().getComment().get(0).getIsSupport() == 0 ? R.mipmap.icon_give_heart : R.mipmap.icon_give_heart_select);
            if (seatCommentEntity.getResult().getCommentCount() > 1) {

                Glide.with(CameraStandDetailsActivity.this)
                        .load(seatCommentEntity.getResult().getComment().get(1).getHeadPortrait())
                        .placeholder(R.mipmap.lijing)
                        .into(commentlistHeadphotoIv2);
                commentlistNameTv2.setText(seatCommentEntity.getResult().getComment().get(1).getUserName());
                commentlistTimeTv2.setText(TimeUtil.longToTime1(seatCommentEntity.getResult().getComment().get(1).getCreateTime()));
                commentlistContentTv2.setText(seatCommentEntity.getResult().getComment().get(1).getContent());
                commentListRb2.setStar(seatCommentEntity.getResult().getComment().get(1).getScore());

                tvChildCommentNum2.setText(seatCommentEntity.getResult().getComment().get(1).getChildrenComment() + "");
                tvGiveHeartNum2.setText(seatCommentEntity.getResult().getComment().get(1).getSupportNum() + "");
                clTwoEvaluate.setVisibility(View.VISIBLE);
                commentlist_giveheart_icon2.setImageResource(seatCommentEntity.getResult().getComment().get(1).getIsSupport() == 0 ? R.mipmap.icon_give_heart : R.mipmap.icon_give_heart_select);
            }
            if (seatCommentEntity.getResult().getCommentCount() > 2) {
                tvMoreEvaluate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * isSupport is the state being set, not the previous one; after the request succeeds the icon,
     * the shown count and the cached comment at position follow it, and a failure only prints the
     * stack trace.
     */
    @SuppressLint("CheckResult")
    private void addCommentLike(ImageView iv_icon, TextView tv_give_heart_num, int position, long relateID, int isSupport) {
        HttpClient.getInstance().service.seatCommentAddLike(relateID, isSupport).subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(respCommon -> {

            // The count comes from the cached comment, not the view; e.g. 5 with isSupport 1 shows
            // and stores 6 with isSupport 1, so the next tap sends 0 and returns to 5.
            int supportNum = commentAllList.getResult().getComment().get(position).getSupportNum();
            if (isSupport == 0) {
                iv_icon.setImageResource(R.mipmap.icon_give_heart);
                tv_give_heart_num.setText(String.valueOf((supportNum - 1)));
                commentAllList.getResult().getComment().get(position).setSupportNum(supportNum - 1);
                commentAllList.getResult().getComment().get(position).setIsSupport(0);
            } else {
                iv_icon.setImageResource(R.mipmap.icon_give_heart_select);
                tv_give_heart_num.setText(String.valueOf(supportNum + 1));
                commentAllList.getResult().getComment().get(position).setSupportNum(supportNum + 1);
                commentAllList.getResult().getComment().get(position).setIsSupport(1);
            }
        }, Throwable::printStackTrace);
    }

    /**
     * 附近机位按距离远近排列
     */
    public ArrayList<SeatMorelistEntity.Result.List> listSorting(ArrayList<SeatMorelistEntity.Result.List> seatMoreLists) {
        // Sorts in place by ascending distance from the seat, computing both distances through the
        // presenter on each comparison, and returns the same list object.
        Collections.sort(seatMoreLists, new Comparator<SeatMorelistEntity.Result.List>() {
            @Override
            public int compare(SeatMorelistEntity.Result.List one, SeatMorelistEntity.Result.List other) {//返回1，两个对象的顺序互换；返回-1，两个对象顺序保持不变
                return Double.compare(cameraStandDetailPresenter.getDistance(one.getLon(), one.getLat(),
                        mSeatDetailEntity.getResult().getLongitude(),
                        mSeatDetailEntity.getResult().getLatitude()),
                        cameraStandDetailPresenter.getDistance(other.getLon(), other.getLat(),
                        mSeatDetailEntity.getResult().getLongitude(),
                        mSeatDetailEntity.getResult().getLatitude()));
            }
        });
        return seatMoreLists;
    }

    /**
     * A want-go change reloads the whole seat, so counts and button state come back from the
     * server.
     */
    @Override
    public void setWantGo(WantGoEntity wantGoEntity) {
        cameraStandDetailPresenter.getSeatDetail(Long.parseLong(seatType));
    }

    /**
     * A have-to change triggers the same full reload.
     */
    @Override
    public void setHaveTo(WantGoEntity wantGoEntity) {
        cameraStandDetailPresenter.getSeatDetail(Long.parseLong(seatType));
    }

    /**
     * 添加机位栏的入场动画(从底部移入)
     */
    private void setInAnimation() {
        // The bar becomes visible before it slides from 200 px below up into place over 500 ms, so
        // it is seen moving.
        ll_add_seat.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_add_seat, "translationY", 200f, 0f);//translationY  沿y轴移动
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        objectAnimator.setDuration(500).start();

    }

    /**
     * 添加机位栏的出场动画(从底部移出)
     */
    private void setOutAnimation() {

        // Slides the bar 300 px down over 500 ms while it stays VISIBLE.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(ll_add_seat, "translationY", 0f, 300f);//translationY  沿y轴移动
        translationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE is set only once the slide ends, and GONE is the state the scroll listener
                // checks before sliding the bar back in.
                ll_add_seat.setVisibility(View.GONE);

            }
        });
        translationY.setDuration(500).start();

    }

    /**
     * 在初始化数据时或数据更新后调用，
     * 计算RecyclerView的所有itemView的高度总和，并将其设置为RecyclerView的高度。
     */
    private void expandMoreSeatListHeight() {
        // Posted so it runs after the pending layout pass, when the list width is normally known;
        // a width of 0 falls back to the screen width.
        rvMoreSeat.post(() -> {
            RecyclerView.Adapter adapter = rvMoreSeat.getAdapter();
            // No adapter or no rows leaves the current height as it is.
            if (adapter == null || adapter.getItemCount() == 0) return;
            int totalHeight = 0;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    rvMoreSeat.getWidth() > 0 ? rvMoreSeat.getWidth() : getResources().getDisplayMetrics().widthPixels,
                    View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Each row is created and bound in a fresh holder only to measure it at the exact
                // width with unbounded height; e.g. rows of 240, 240 and 300 px give 780 px.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rvMoreSeat, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(widthSpec, heightSpec);
                totalHeight += holder.itemView.getMeasuredHeight();
            }

            ViewGroup.LayoutParams lp = rvMoreSeat.getLayoutParams();
            // Layout params are replaced only when the total differs, which avoids a needless
            // relayout.
            if (lp != null && lp.height != totalHeight) {
                lp.height = totalHeight;
                rvMoreSeat.setLayoutParams(lp);
            }
        });
    }


    //查看历史城市
    private boolean checkHistoryCity(HistoryCity mHistoryCity) {
        // Linear search by exact city name in Global.historyCities; true on the first match, false
        // when the list is empty or has no match.
        boolean checkAre = false;
        for (int i = 0; i < Global.historyCities.size(); i++) {
            if (mHistoryCity.getCityName().equals(Global.historyCities.get(i).getCityName())) {
                checkAre = true;
                break;
            } else {
                checkAre = false;
            }
        }
        return checkAre;
    }

    private boolean checkCity(HistoryCity mHistoryCity) {
        // The same name search over Global.cities.
        boolean checkAre = false;
        for (int i = 0; i < Global.cities.size(); i++) {
            if (mHistoryCity.getCityName().equals(Global.cities.get(i).getCityName())) {
                checkAre = true;
                break;
            } else {
                checkAre = false;
            }
        }
        return checkAre;
    }

    /**
     * 1.搜索:
     * 限额请查看：Global.AddressCount
     */
    private void getMapKey() {
        // Today's counter is stored as a string under "AddressCount" + date + "count"; when
        // decodeString returns an empty string the count starts at 0.
        if (SPUtil.decodeString("AddressCount" + today + "count").equals("")) {
            Global.AddressLatlngCount = 0;
        } else {
            Global.AddressLatlngCount = Integer.parseInt(SPUtil.decodeString("AddressCount" + today + "count"));
        }
        // The lookup goes ahead while the count is at most Global.AddressCount; e.g. with a limit
        // of 100, counts 0 to 100 pass and 101 shows address_error.
        if (Global.AddressLatlngCount <= Global.AddressCount) {

            getAddress(new LatLng(mSeatDetailEntity.getResult().getLatitude(),
                    mSeatDetailEntity.getResult().getLongitude()));
        } else {
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.address_error));
        }
    }


    /**
     * 2.获取LatlngAddress
     *
     * @param latlng
     */
    private void getAddress(LatLng latlng) {
        // checkLalng returns true when no cached record exists for the rounded position, and only
        // then is the network queried.
        if (checkLalng(latlng)) {
            Map<String, String> data = new HashMap<>();
            // The location parameter puts longitude first, then latitude, separated by a comma.
            data.put("location", latlng.longitude + "," + latlng.latitude);
            data.put("key", "YOUR_AMAP_WEB_SERVICE_KEY");

            CommentHttp.getInstance().get("https://restapi.amap.com/v3/geocode/regeo", data, new CommentHttp.HttpCallBack() {
                @Override
                public void onCancel(org.xutils.common.Callback.CancelledException e) {
                }

                @Override
                public void onFail(String e) {
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(String s) {
                    // Every successful HTTP response counts against today's limit whatever its
                    // status, and the new count is written back at once.
                    Global.AddressLatlngCount = Global.AddressLatlngCount + 1;

                    SPUtil.encode("AddressCount" + today + "count", Global.AddressLatlngCount + "");

                    try {
                        JSONObject json = new JSONObject(s);
                        int status = json.optInt("status");
                        int infocode = json.optInt("infocode");
                        String info = json.optString("info");
                        // Status 1 is the success path; any other status only shows the info text,
                        // and only when infocode is 10004.
                        if (status == 1) {
                            //成功
                            JSONObject addressComponent = json.getJSONObject("regeocode").getJSONObject("addressComponent");
                            String code = addressComponent.getString("adcode");
                            String district = addressComponent.getString("district");
                            String city = addressComponent.getString("city");
                            String province = addressComponent.getString("province");
                            // getString turns an empty JSON array into "[]", so such district,
                            // city or province parts become empty strings; e.g. a reply with no
                            // city gives a mapAddress like "P--D".
                            if (district != null && district.equals("[]")) {
                                district = "";
                            }
                            if (city != null && city.equals("[]")) {
                                city = "";
                            }
                            if (province != null && province.equals("[]")) {
                                province = "";
                            }
                            String formatted_address = json.getJSONObject("regeocode").optString("formatted_address");
                            String distance = addressComponent.optString("_distance");
                            // mapAddress joins province, city and district with '-', e.g. "P-C-D".
                            String mapAddress = province + "-" + city + "-" + district;
                            MapCity mCities = new MapCity(formatted_address, mapAddress, distance + "m", new LatLng(latlng.latitude, latlng.longitude), null);
                            mCities.setCityCode(code);
                            mapCity = mCities;

                            // Rounding pattern is "#." plus Global.AddressReserved '#' digits;
                            // e.g. with 2 it is "#.##" and 31.23456 formats as "31.23". It must
                            // match the one in checkLalng or cached records are never found.
                            String pointformat = "#.";
                            for (int i = 0; i < Global.AddressReserved; i++) {
                                pointformat = pointformat + "#";
                            }
                            DecimalFormat dfs = new DecimalFormat(pointformat);

                            // Saved under the key checkLalng looks up, as the record its cache branch reads.
                            SPUtil.encode("AddressLocLatlngMsg" + dfs.format(latlng.latitude) + "," + dfs.format(latlng.longitude), formatted_address + "_" + mapAddress + "_" + distance + "m_" + latlng.latitude + "," + latlng.longitude + "_" + code);
                        } else {
                            if (infocode == 10004) {
                                ShowToast.showTextShortToast(CameraStandDetailsActivity.this, info);

                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Cache path: mapCity is cleared and rebuilt from the stored record, split on ';' into
            // records and on '_' into address, mapAddress, distance, "lat,lng" and an optional
            // city code.
            mapCity = null;
            //离线保存位置
            String[] reasult = search_latlng_reasult.split(";");
            for (int i = 0; i < reasult.length; i++) {
                String[] latlngReasult = reasult[i].split("_");
                String[] latlngArray = latlngReasult[3].split(",");
                // SystemUtil.safeConvert turns the stored latitude and longitude text back into
                // numbers.
                MapCity mCities = new MapCity(latlngReasult[0], latlngReasult[1], latlngReasult[2], new LatLng(SystemUtil.safeConvert(latlngArray[0]), SystemUtil.safeConvert(latlngArray[1])), null);
                if (latlngReasult.length > 4) {
                    mCities.setCityCode(latlngReasult[4]);
                }
                // Only the first record becomes mapCity; later ones are parsed but not kept.
                if (i == 0) {
                    mapCity = mCities;
                }
            }
        }
    }

    /**
     * 检查该位置是否还没有离线保存的信息，有则读出到search_latlng_reasult
     *
     * @param latlng
     * @return 没有离线保存信息时返回true
     */
    private boolean checkLalng(LatLng latlng) {
        // Rounds the position as getAddress does and reads the cache key; on a hit it copies the
        // record into search_latlng_reasult as a side effect, which the cache branch of getAddress
        // then reads.
        String pointformat = "#.";
        for (int i = 0; i < Global.AddressReserved; i++) {
            pointformat = pointformat + "#";
        }
        DecimalFormat dfs = new DecimalFormat(pointformat);
        String latText = dfs.format(latlng.latitude);
        String lngText = dfs.format(latlng.longitude);


        if (SPUtil.decodeString("AddressLocLatlngMsg" + latText + "," + lngText).equals("")) {
            return true;
        } else {
            //获取key中的mapaddress
            search_latlng_reasult = SPUtil.decodeString("AddressLocLatlngMsg" + latText + "," + lngText);
            return false;
        }
    }

    private void initWeatherData(LatLng onLatlng) {
        // Global.weatherType 0 uses a key picked at random from MapKeyGlobal.getCaiYunKey; any
        // other value uses the second weather service with a key parameter.
        if (Global.weatherType == 0) {
            final ArrayList<String> allKey = MapKeyGlobal.getCaiYunKey(this);
            Random random = new Random();
            // random.nextInt(size) yields an index from 0 to size-1, e.g. 3 keys give 0, 1 or 2.
            String key = allKey.get(random.nextInt(allKey.size()));
            CommentHttp.getInstance().get("https://api.caiyunapp.com/v2.5/" + key + "/" + onLatlng.longitude + "," + onLatlng.latitude + "/realtime.json", new HashMap<>(), new CommentHttp.HttpCallBack() {
                @Override
                public void onCancel(org.xutils.common.Callback.CancelledException arg0) {
                }

                @Override
                public void onFail(String arg0) {
                    // A failed request removes the key it used from the store and retries with
                    // another random key.
                    MapKeyGlobal.CaiYunKeyDelete(CameraStandDetailsActivity.this, key);
                    initWeatherData(onLatlng);
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(String result) {
                    Log.e("机位详情天气", result);
                    try {
                        // A status other than "ok" is handled like a failure, removing the key and
                        // repeating the request; on "ok" the realtime skycon picks the big weather
                        // icon.
                        if (new JSONObject(result).optString("status").equals("ok")) {
                            //天气
                            String skycon = new JSONObject(result).getJSONObject("result").getJSONObject("realtime").optString("skycon");
                            ivSeatDetailsIndex.setImageResource(IndexWeatherFunction.getWeatherBigIcon(skycon));

                        } else {
                            MapKeyGlobal.CaiYunKeyDelete(CameraStandDetailsActivity.this, key);
                            initWeatherData(onLatlng);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("lonlat", onLatlng.longitude + "," + onLatlng.latitude);
            dataMap.put("key", "YOUR_ANTFORECAST_KEY");


            CommentHttp.getInstance().get("https://authapi.antforecast.com/XJWeatherData/RealtimeWeather", dataMap, new CommentHttp.HttpCallBack() {
                @Override
                public void onCancel(org.xutils.common.Callback.CancelledException arg0) {
                }

                @Override
                public void onFail(String arg0) {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        // Status 0 maps realtime.code to an icon through getWeatherBigIconXj;
                        // failures and other statuses leave the icon unchanged.
                        if (new JSONObject(result).optInt("status") == 0) {
                            //天气
                            String code = new JSONObject(result).getJSONObject("result").getJSONObject("realtime").optString("code");
                            ivSeatDetailsIndex.setImageResource(IndexWeatherFunction.getWeatherBigIconXj(code));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested, not requestCode, so a code from any child started here takes
        // the same branch.
        if (resultCode == 10001) {
            Intent returnIntent = new Intent();
            // For 10001 the publish results are re-posted as a sticky MapPublishEvent tagged
            // add_seat, so a subscriber that registers later still receives it; then 10001 is
            // passed up and this screen closes.
            HashMap<String, List<ITagBean>> tagsMap = (HashMap<String, List<ITagBean>>) data.getSerializableExtra("publish_tagmap");
            PublishEntity mEntity = (PublishEntity) data.getSerializableExtra("publish_entity");
            ArrayList<String> picList = (ArrayList<String>) data.getSerializableExtra("publish_picList");
            ArrayList<String> picSizeList = (ArrayList<String>) data.getSerializableExtra("publish_picSizeList");
            EventBus.getDefault().postSticky(new MapPublishEvent(tagsMap, mEntity, picList, picSizeList, "add_seat"));
            setResult(10001, returnIntent);
            finish();

        } else if (resultCode == SeatEvaluateActivity.RESULT_CODE) {
            // A returned evaluation updates the personal stars and replaces the date with the
            // current time, which also stops tv_camera_stand_data from opening the evaluation
            // screen again.
            float score = data.getFloatExtra("score", 0);
            rbCameraStandStar.setStar(score);
            tvCameraStandData.setText(TimeUtil.curTime());
        } else if (resultCode == 700101) {
            // 700101 from a child is passed up unchanged so each caller closes in turn.
            setResult(700101, new Intent());
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null Global.IS_HAD_CACHE sends the app back to FirstActivity in a new task with no
        // transition and ends the current process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // Each resume, the first included, reloads the seat, so coming back from any child screen
        // refreshes the whole page.
        if (seatType != null) {
            cameraStandDetailPresenter.getSeatDetail(Long.parseLong(seatType));
        }
    }

}
