/*
 * Shows a thumb-count ranking for one match, fetched from a backend through RxJava. The top three
 * entries fill a podium area, the rest go into a paged lower list, and a footer shows the current
 * user's own rank. initView reads type and matchId from the arguments and derives groupId from
 * type. It then binds views in initData, builds the lists in initRecycleView, and calls
 * getDataInfo, which checks network and login before getThumbsRankShow loads the first page.
 * Load-more calls getThumbsRankLoad with the next page number and appends to the shared list that
 * RankingListAdapter shows; ifNextPage from each response decides whether another page is asked
 * for.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespThumbsRankList;
import com.jalmelia.ljtq.ljweather.share.adapter.ListViewTouchAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.RankingListAdapter;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;
import com.zhouyou.recyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//排行榜界面
public class RankingFragment extends BaseFragment {


    private AppCompatTextView ranking_heartnum_n1, ranking_heartnum_n2, ranking_heartnum_n3;
    private AppCompatTextView ranking_n1, ranking_n2, ranking_n3;
    private RankingListAdapter rankingListAdapter;
    private SmartRefreshLayout ranking_refresh, rankinglist_refresh;  //标题下拉刷新用户和列表上拉刷新
    private AppCompatTextView nodata_tv, ranking_text;  //没有数据
    private TextView nodataReload; //重新加载
    private AppCompatTextView gologinTv; //登陆
    private ProgressBar progressBar;
    private RelativeLayout layout_nodata, ranking_hasdata, layout_heartnum_n1, layout_heartnum_n2, layout_heartnum_n3; //没有数据的界面 有数据的界面
    private LinearLayout errorNodata, layout_n1, layout_n2, layout_n3;
    private XRecyclerView rankingList, listView, listView1; //排行榜
    private AppCompatTextView ranking_name_n1, ranking_name_n2, ranking_name_n3; //n1第一个人 n2第二个人 n3第三个人
    private AppCompatTextView mine_heartnum, mine_num, mine_name; //我的排名 我的名字
    private AppCompatImageView mine_heart_icon; //心的图标
    private XCRoundImageView ranking_headphoto_n1, ranking_headphoto_n2, ranking_headphoto_n3, mine_headphoto; // 1 2 3  用户头像信息
    /**
     * Rows below the podium, shared with the adapter through setListAll. Created in initData,
     * cleared on every first-page response and extended by every later page.
     */
    private List<RespThumbsRankList.ResultBean.ListBean> list;//下方排行信息列表
    private LinearLayoutManager mLayoutManager;
    /**
     * groupId is derived only from type: "2" when type is 0, "3" for any other value.
     */
    private String groupId, matchId; //投票ID
    /**
     * While true, a failed network check also shows the error panel; it is cleared after that
     * first offline attempt and by the header refresh.
     */
    private boolean isFirst = true;//判断第一次进入界面
    /**
     * Set only from non-empty responses, so it stays false until the first page with rows arrives
     * and load-more before that just ends with no more data.
     */
    private boolean ifNextPage; //是否有下一页
    /**
     * Type 1 selects the ranking_text1 heading and any other value selects ranking_text2; it is
     * also passed to RankingListAdapter.
     */
    private int type;
    /**
     * Page number of the last requested page. The first page is implied by getThumbsRankShow, so
     * after it the first load-more raises this from 1 to 2 and asks for page 2.
     */
    private int loadNums = 1;   //加载页码


    /**
     * Both constructors pass through initView, which overrides these fields with the values from
     * the arguments; this one puts its values there.
     */
    public RankingFragment(int type, String matchId) {
        // Storing the values in the arguments bundle lets initView read them again when the
        // fragment is rebuilt through the no-argument constructor, which sets no fields.
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("type", type);
        args.putString("matchId", matchId);
        setArguments(args);
        this.type = type;
        this.matchId = matchId;
        // Same type-to-group mapping as initView.
        if (type == 0) {
            groupId = "2";
        } else {
            groupId = "3";
        }
    }

    /**
     * Fields are filled only from the arguments in initView, so a fragment made this way needs
     * arguments with type and matchId set before it is shown.
     */
    public RankingFragment() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_ranking;
    }

    @Override
    public void initListener() {
        // Reload runs the whole gate again, network check and login check included, not just the
        // request.
        nodataReload.setOnClickListener(v -> {//重新加载
            getDataInfo();
        });


        // Resets paging so the next load-more asks for page 2 again. finishRefresh runs at once,
        // not when the response arrives, and isFirst is cleared so a later offline attempt only
        // toasts.
        ranking_refresh.setOnRefreshListener(refreshLayout -> {  //标题刷新
            isFirst = false;
            loadNums = 1;
            getThumbsRankShow();
            ranking_refresh.finishRefresh();
        });
        // Both branches wait 1000 ms on a Handler built here on the main thread. With a next page,
        // the page number is raised only when the list already has rows, then that page is
        // fetched; otherwise the load animation ends and the layout is marked as having no more
        // data.
        rankinglist_refresh.setOnLoadMoreListener(refreshLayout -> {  //列表加载更多
            if (ifNextPage) {
                new Handler().postDelayed(() -> {
                    if (list != null && list.size() > 0) {
                        loadNums++;
                    }
                    getThumbsRankLoad();
                }, 1000);

            } else {
                new Handler().postDelayed(() -> {
                    rankinglist_refresh.finishLoadMore();//完成加载
                    rankinglist_refresh.setNoMoreData(true);//数据全部加载完毕
                }, 1000);

            }


        });


    }


    @Override
    public void initView(View view) {

        // The arguments are read here because the no-argument constructor leaves type and matchId
        // unset.
        type = getArguments().getInt("type");
        matchId = getArguments().getString("matchId");
        if (type == 0) {
            groupId = "2";
        } else {
            groupId = "3";
        }

        // Order matters: initRecycleView uses views bound by initData, and getDataInfo touches
        // views and the adapter created by both.
        initData(view);
        initRecycleView(type);
        getDataInfo();
    }

    @Override
    public void lazyLoadData() {

    }

    @SuppressLint("HandlerLeak")
    private void getDataInfo() {

        // Offline, a toast is shown on every attempt, but the error panel only on the first while
        // isFirst holds; no request is made.
        if (!NetworkUtils.isNetWorkAvailable(getContext())) {
            if (isFirst) {
                errorNodata.setVisibility(View.VISIBLE);
                isFirst = false;
            }
            ShowToast.showTextShortToast(getContext(), getString(R.string.error_network));
            return;
        }
        // Hides the error panel left by an earlier offline attempt or failed load before trying
        // again.
        errorNodata.setVisibility(View.GONE);

        // Logged out, the no-data panel shows a login link instead of its message and no request
        // is made; the click listener is set again on each call and replaces the last one.
        if (!Global.isLogin) {
            layout_nodata.setVisibility(View.VISIBLE);
            nodata_tv.setVisibility(View.GONE);
            gologinTv.setVisibility(View.VISIBLE);
            gologinTv.setOnClickListener(v -> {
                startActivity(new Intent(getContext(), LoginActivity.class));
            });
            return;
        }

        // The progress bar stays visible and the data area stays hidden until getThumbsRankShow
        // gets a response or fails.
        progressBar.setVisibility(View.VISIBLE);
        ranking_hasdata.setVisibility(View.GONE);
        getThumbsRankShow();
    }


    @SuppressLint("CheckResult")
    private void getThumbsRankLoad() {//获取排行榜加载更多


        // Requests page loadNums of the ranking for matchId and groupId. Work runs on a new thread
        // and results are observed on the main thread, so the callbacks may touch views.
        HttpClient.getInstance().service.getThumbsRankLoad(10, matchId, groupId, loadNums)   //10是一页查看排行榜的个数
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {

                    // An empty page switches to the no-data panel, hides the data area and turns
                    // off load-more on the header layout; ifNextPage keeps its earlier value.
                    if (resp.getResult().getList().size() == 0) {
                        layout_nodata.setVisibility(View.VISIBLE);
                        ranking_hasdata.setVisibility(View.GONE);
                        ranking_refresh.setEnableLoadMore(false);
                    } else {
                        layout_nodata.setVisibility(View.GONE);
                        ranking_hasdata.setVisibility(View.VISIBLE);
                        listView1.setVisibility(View.GONE);
                        List<RespThumbsRankList.ResultBean.ListBean> listVP = resp.getResult().getList();
                        // The user's own rank may be absent from the response; then both footer
                        // fields show "- -".
                        RespThumbsRankList.ResultBean.CurrentUserRankBean currentUserRank = resp.getResult().getCurrentUserRank();//获取自己信息

                        // A later page ranks below the first page's top three, so all its
                        // entries are added after the earlier rows of the lower list.
                        rankinglist_refresh.setVisibility(View.VISIBLE);
                        this.list.addAll(listVP);

                        Glide.with(RankingFragment.this)
                                .load(GlobalUser.img)
                                .placeholder(R.mipmap.lijing)
                                .into(mine_headphoto);
                        // Name and photo come from GlobalUser, not from the response.
                        mine_name.setText(GlobalUser.username);//我得名字

                        if (currentUserRank == null) {//显示自己信息
                            mine_num.setText("- -");//我的排名
                            mine_heartnum.setText("- -");//我得心数目
                        } else {
                            mine_num.setText(currentUserRank.getRank());//我的排名
                            mine_heartnum.setText(NumUtils.formatBigNum(currentUserRank.getThumb()));//我得心数目
                        }

                        // The next load-more decision uses the flag from this latest page.
                        ifNextPage = resp.getResult().isNextPage();//是否有下一页
                        rankingListAdapter.setListAll(this.list);//设置列表数据

                    }
                    // Runs for empty and non-empty pages alike so the list redraws and the load
                    // animation always stops.
                    rankingListAdapter.notifyDataSetChanged();
                    rankinglist_refresh.finishLoadMore();
                }, e -> {
                    // The spinner of the lower list is stopped on failure as well, so it does not
                    // stay open.
                    e.printStackTrace();
                    // The page that failed is asked for again on the next pull.
                    loadNums--;
                    rankinglist_refresh.finishLoadMore();
                });

    }

    @SuppressLint("CheckResult")
    private void getThumbsRankShow() {//获取排行榜

        // First page of 10 entries; it takes no page number, which is why loadNums counts from 1
        // for it.
        HttpClient.getInstance().service.getThumbsRankShow(10, matchId, groupId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    progressBar.setVisibility(View.GONE);

                    // Earlier rows are dropped before any branch, so a reload never keeps rows
                    // from pages fetched before it.
                    if (this.list != null) {
                        this.list.clear();
                        rankingListAdapter.setListAll(this.list);//清除之前数据
                        rankingListAdapter.notifyDataSetChanged();
                    }

                    // With no entries, listView1 is shown in the no-data state, filled with the
                    // ten placeholder items set in initRecycleView.
                    if (resp.getResult().getList().size() == 0) {
                        layout_nodata.setVisibility(View.VISIBLE);
                        ranking_hasdata.setVisibility(View.GONE);
                        ranking_refresh.setEnableLoadMore(false);
                        listView1.setVisibility(View.VISIBLE);
                    } else {
                        layout_nodata.setVisibility(View.GONE);
                        ranking_hasdata.setVisibility(View.VISIBLE);
                        listView1.setVisibility(View.GONE);
                        List<RespThumbsRankList.ResultBean.ListBean> listVP = resp.getResult().getList();

                        // Indexes 0 to 2 go to the podium through setData; index 3 and up go to
                        // the lower list. With 10 entries, list gets the 7 entries at indexes 3 to
                        // 9. The last iteration decides visibility, so the lower list shows only
                        // when there are more than three entries.
                        for (int i = 0; i < listVP.size(); i++) {
                            if (i > 2) {
                                rankinglist_refresh.setVisibility(View.VISIBLE);
                                //前三名之外的放入下方列表
                                this.list.add(listVP.get(i));
                            } else {
                                rankinglist_refresh.setVisibility(View.GONE);
                            }
                        }

                        // setData gets the whole page but reads only its first three entries.
                        setData(listVP); //设置上方排行信息
                        RespThumbsRankList.ResultBean.CurrentUserRankBean currentUserRank = resp.getResult().getCurrentUserRank();//获取自己信息

                        // Unlike the load-more path, this load also sets an error image, so a
                        // failed fetch of the user photo still shows the default picture.
                        Glide.with(RankingFragment.this)
                                .load(GlobalUser.img)
                                .placeholder(R.mipmap.lijing)
                                .error(R.mipmap.lijing)
                                .into(mine_headphoto);
                        mine_name.setText(GlobalUser.username);//我得名字

                        if (currentUserRank == null) {//显示自己信息
                            mine_num.setText("- -");//我的排名
                            mine_heartnum.setText("- -");//我得心数目
                        } else {
                            mine_num.setText(currentUserRank.getRank());//我的排名
                            // The user's own count goes through NumUtils.formatBigNum, while
                            // podium counts in setData are shown with String.valueOf.
                            mine_heartnum.setText(NumUtils.formatBigNum(currentUserRank.getThumb()));//我得心数目
                        }

                        ifNextPage = resp.getResult().isNextPage();//是否有下一页

                        rankingListAdapter.setListAll(this.list);//设置列表数据
                    }

                    // The adapter is attached on every first-page response, empty or not, so the
                    // lower list is only bound after the first reply.
                    rankingListAdapter.setHasStableIds(true);
                    rankingList.setAdapter(rankingListAdapter);

                }, e -> {
                    e.printStackTrace();
                    // Logs the error message under a fixed tag in addition to the stack trace.
                    Log.e("bazzi", "error=" + e.getMessage());
                    // The spinner gives way to the error panel, whose reload asks again.
                    progressBar.setVisibility(View.GONE);
                    errorNodata.setVisibility(View.VISIBLE);
                });

    }

    /**
     * Binds every view and sets the fixed refresh setup: the XRecyclerView's own pull and
     * load-more are off, the header layout neither refreshes nor loads more, and only the list
     * layout loads more. type must already be set because the heading depends on it.
     */
    private void initData(View view) {

        progressBar = view.findViewById(R.id.ranking_pb);

        ranking_hasdata = view.findViewById(R.id.ranking_hasdata);//有数据界面
        errorNodata = view.findViewById(R.id.ranking_error_nodata);

        layout_nodata = view.findViewById(R.id.layout_sharesearch_nodata); //没有数据的界面
        nodata_tv = view.findViewById(R.id.share_nodata_tv);
        nodataReload = view.findViewById(R.id.nodata_reload); //重新加载
        gologinTv = view.findViewById(R.id.share_gologin_tv); //登陆

        ranking_text = view.findViewById(R.id.ranking_text);
        ranking_refresh = view.findViewById(R.id.layout_ranking_refresh);//标题下拉刷新用户
        rankinglist_refresh = view.findViewById(R.id.layout_rankinglist_refresh);//列表上拉刷新

        ranking_headphoto_n1 = view.findViewById(R.id.ranking_headphoto_n1); //1
        ranking_headphoto_n2 = view.findViewById(R.id.ranking_headphoto_n2);//2
        ranking_headphoto_n3 = view.findViewById(R.id.ranking_headphoto_n3);//3
        ranking_name_n1 = view.findViewById(R.id.ranking_name_n1);
        ranking_name_n2 = view.findViewById(R.id.ranking_name_n2);
        ranking_name_n3 = view.findViewById(R.id.ranking_name_n3);
        ranking_heartnum_n1 = view.findViewById(R.id.ranking_heartnum_n1);
        ranking_heartnum_n2 = view.findViewById(R.id.ranking_heartnum_n2);
        ranking_heartnum_n3 = view.findViewById(R.id.ranking_heartnum_n3);
        layout_heartnum_n1 = view.findViewById(R.id.layout_heartnum_n1);
        layout_heartnum_n2 = view.findViewById(R.id.layout_heartnum_n2);
        layout_heartnum_n3 = view.findViewById(R.id.layout_heartnum_n3);

        layout_n1 = view.findViewById(R.id.layout_n1);
        layout_n2 = view.findViewById(R.id.layout_n2);
        layout_n3 = view.findViewById(R.id.layout_n3);
        ranking_n1 = view.findViewById(R.id.ranking_n1);
        ranking_n2 = view.findViewById(R.id.ranking_n2);
        ranking_n3 = view.findViewById(R.id.ranking_n3);

        ranking_text = view.findViewById(R.id.ranking_text);
        rankingList = view.findViewById(R.id.ranking_list);//下方排行


        mine_headphoto = view.findViewById(R.id.ranking_mine_headphoto);//自己得头像和信息
        mine_num = view.findViewById(R.id.ranking_mine_num);
        mine_name = view.findViewById(R.id.ranking_mine_name);
        mine_heartnum = view.findViewById(R.id.ranking_mine_heartnum);
        mine_heart_icon = view.findViewById(R.id.ranking_mine_heart_icon);


        // Both lists get ten placeholder items in initRecycleView; listView1 is shown only when
        // the first page is empty.
        listView = view.findViewById(R.id.fragment_list);
        listView1 = view.findViewById(R.id.fragment_list1);

        // The no-data panel shows this message unless the logged-out path in getDataInfo swaps it
        // for the login link.
        nodata_tv.setText(R.string.share_search_user_nodata5);  //没有找到数据
        rankingList.setPullRefreshEnabled(false);  //下拉刷新
        rankingList.setLoadingMoreEnabled(false);  //加载更多
        ranking_refresh.setEnableRefresh(false);
        ranking_refresh.setEnableLoadMore(false);
        rankinglist_refresh.setEnableRefresh(false);
        rankinglist_refresh.setEnableLoadMore(true);


        // Both branches set the same visibility; only the heading text depends on type, with type
        // 1 using ranking_text1.
        if (type == 1) {
            ranking_text.setText(getString(R.string.ranking_text1));
            layout_heartnum_n1.setVisibility(View.VISIBLE);
            layout_heartnum_n2.setVisibility(View.VISIBLE);
            layout_heartnum_n3.setVisibility(View.VISIBLE);
            ranking_n1.setVisibility(View.GONE);
            ranking_n2.setVisibility(View.GONE);
            ranking_n3.setVisibility(View.GONE);

            mine_heartnum.setVisibility(View.VISIBLE);
            mine_heart_icon.setVisibility(View.VISIBLE);

        } else {
            ranking_text.setText(getString(R.string.ranking_text2));
            layout_heartnum_n1.setVisibility(View.VISIBLE);
            layout_heartnum_n2.setVisibility(View.VISIBLE);
            layout_heartnum_n3.setVisibility(View.VISIBLE);
            ranking_n1.setVisibility(View.GONE);
            ranking_n2.setVisibility(View.GONE);
            ranking_n3.setVisibility(View.GONE);

            mine_heartnum.setVisibility(View.VISIBLE);
            mine_heart_icon.setVisibility(View.VISIBLE);
        }
        // Created here so the list is never null once a response arrives, and the clearing step in
        // getThumbsRankShow runs on every response.
        list = new ArrayList<>();

        // Large-text mode sets names to 27 and counts and rank to 23 in dip units, which scale
        // with screen density but not with the system font scale.
        if (Global.AppBigText) {
            ranking_name_n1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            ranking_name_n2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            ranking_name_n3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            ranking_heartnum_n1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            ranking_heartnum_n2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            ranking_heartnum_n3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            ranking_n1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            ranking_n2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            ranking_n3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            mine_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            mine_heartnum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mine_num.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        }

    }

    /**
     * The adapter is created here but attached to rankingList only when getThumbsRankShow gets its
     * first response.
     */
    private void initRecycleView(int type) {  //初始化recycleView

        mLayoutManager = new LinearLayoutManager(getContext());
        rankingList.setLayoutManager(mLayoutManager);
        rankingListAdapter = new RankingListAdapter(getActivity(), type);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        listView.setLayoutManager(linearLayoutManager);
        listView1.setLayoutManager(linearLayoutManager1);

        // This local list, not the ranking field of the same name, supplies the values 0 to 9
        // shared by both placeholder adapters.
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < 10; i++) {
            list.add(i);
        }

        listView.setAdapter(new ListViewTouchAdapter(getActivity(), list));
        listView1.setAdapter(new ListViewTouchAdapter(getActivity(), list));


    }

    /**
     * Fills the podium from the first entries: one entry fills slot 1, two fill slots 1 and 2, and
     * three or more fill all three. Unfilled slots are INVISIBLE, so they keep their space but
     * hide any text left from an earlier load. An empty list changes nothing, but the caller only
     * passes non-empty pages.
     */
    private void setData(List<RespThumbsRankList.ResultBean.ListBean> data) {
        if (data.size() == 1) {

            ranking_name_n1.setText(data.get(0).getUserName());
            ranking_heartnum_n1.setText(String.valueOf(data.get(0).getThumb()));

            // Each photo uses the same default image while loading and when the fetch fails.
            Glide.with(this)
                    .load(data.get(0).getHeadImg())
                    .placeholder(R.mipmap.lijing)
                    .error(R.mipmap.lijing)
                    .into(ranking_headphoto_n1);

            layout_n1.setVisibility(View.VISIBLE);
            layout_n2.setVisibility(View.INVISIBLE);
            layout_n3.setVisibility(View.INVISIBLE);

        } else if (data.size() == 2) {

            ranking_name_n1.setText(data.get(0).getUserName());
            ranking_name_n2.setText(data.get(1).getUserName());

            ranking_heartnum_n1.setText(String.valueOf(data.get(0).getThumb()));
            ranking_heartnum_n2.setText(String.valueOf(data.get(1).getThumb()));

            Glide.with(this)
                    .load(data.get(0).getHeadImg())
                    .placeholder(R.mipmap.lijing)
                    .error(R.mipmap.lijing)
                    .into(ranking_headphoto_n1);

            Glide.with(this)
                    .load(data.get(1).getHeadImg())
                    .placeholder(R.mipmap.lijing)
                    .error(R.mipmap.lijing)
                    .into(ranking_headphoto_n2);

            layout_n1.setVisibility(View.VISIBLE);
            layout_n2.setVisibility(View.VISIBLE);
            layout_n3.setVisibility(View.INVISIBLE);

        } else if (data.size() >= 3) {

            ranking_name_n1.setText(data.get(0).getUserName());
            ranking_name_n2.setText(data.get(1).getUserName());
            ranking_name_n3.setText(data.get(2).getUserName());

            ranking_heartnum_n1.setText(String.valueOf(data.get(0).getThumb()));
            ranking_heartnum_n2.setText(String.valueOf(data.get(1).getThumb()));
            ranking_heartnum_n3.setText(String.valueOf(data.get(2).getThumb()));

            Glide.with(this)
                    .load(data.get(0).getHeadImg())
                    .placeholder(R.mipmap.lijing)
                    .error(R.mipmap.lijing)
                    .into(ranking_headphoto_n1);

            Glide.with(this)
                    .load(data.get(1).getHeadImg())
                    .placeholder(R.mipmap.lijing)
                    .error(R.mipmap.lijing)
                    .into(ranking_headphoto_n2);

            Glide.with(this)
                    .load(data.get(2).getHeadImg())
                    .placeholder(R.mipmap.lijing)
                    .error(R.mipmap.lijing)
                    .into(ranking_headphoto_n3);

            layout_n1.setVisibility(View.VISIBLE);
            layout_n2.setVisibility(View.VISIBLE);
            layout_n3.setVisibility(View.VISIBLE);
        }
    }


}
