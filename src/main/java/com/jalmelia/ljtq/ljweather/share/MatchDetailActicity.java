/*
 * Shows a contest detail screen: it binds the views, fetches the match detail when the network is
 * up, and renders the header text, sponsor row, tags and a tabbed pager from the response. The
 * response's groups are copied into the parallel names and values lists, which later travel as
 * extras into the contribution flow. Joining is a chain of calls: checkMatchUploadMax, then
 * checkUserExt, then either ContributionActivity directly or a MapPopWindow chooser whose click
 * handler opens it. When a contribution returns result code 10001, the publish data is posted on
 * EventBus and handed back to the caller before the screen finishes.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.map.view.MapPopWindow;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespMatchDetail;
import com.jalmelia.ljtq.ljweather.share.adapter.ListViewTouchAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.ShareTabAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.TagAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.entity.PublishEntity;
import com.jalmelia.ljtq.ljweather.share.event.MapPublishEvent;
import com.jalmelia.ljtq.ljweather.share.fragment.MatchGroupFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.MatchReasultFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.MatchWorksFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.RankGroupFragment;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.view.MatchGoldMasterDialog;
import com.jalmelia.ljtq.ljweather.share.view.MatchPopWindow;
import com.jalmelia.ljtq.ljweather.share.view.MatchSharePopWindow;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.zhouyou.recyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class MatchDetailActicity extends AppCompatActivity {
    private AppCompatTextView toolbar_title, title, time, works, initiator, content, joinnow, seeall;
    private AppCompatImageView img, toolbar_back, toolbar_share, search;
    private LinearLayout matchdetail_hasdata, error_nodata, match_nodata;
    private ProgressBar progressBar;
    private TextView nodata_reload;
    private BasePopupView mLoadingDialog;
    private SlidingTabLayout matchdetailTab;
    private NoScrollViewPager matchdetailViewpager;
    private RelativeLayout layout_matchdetail;
    private CollapsingToolbarLayout ctb;
    private MatchSharePopWindow sharePopWindow;
    /**
     * Read from the "key" intent extra in initView, then used by each request, by the fragment
     * bundles and by the contribution intents.
     */
    private String matchId;
    private XRecyclerView listView;
    private MapPopWindow matchPopWindow;
    private AppBarLayout layout_appbar;
    private SmartRefreshLayout layout_refresh;
    private BasePopupView mPermissionDialog;
    /**
     * Holds the latest successful detail result. It stays null until the first response arrives,
     * and the join, "see all" and contribution paths read it.
     */
    private RespMatchDetail.ResultBean resultBean;
    private RecyclerView tagRecycler;
    private TagAdapter tagAdapter;
    /**
     * Parallel lists filled in the same loop, so index i of names and index i of values describe
     * the same group. Pull-to-refresh clears both before refetching.
     */
    private List<String> names, values;
    private NoScrollViewPager mMatchListViewpager;
    /**
     * Copied from the response. In checkUserExt a value of 0 opens ContributionActivity directly,
     * and any other value shows the MapPopWindow chooser first.
     */
    private int matchType;
    /**
     * Match ids compared against matchId in initViewPager. Either one selects the group and rank
     * tab layout instead of the two-MatchWorksFragment layout.
     */
    private final String ID_ONE = "M2201258";
    private final String ID_TWO = "MNO43948320211213";

    /**
     * Opens TagSeatListActivity for the tapped tag and passes its name and id as extras.
     */
    private final TagAdapter.onAddTagClickListener onAddTagClickListener = tag -> {
        // 进入标签作品列表
        Intent intent = new Intent(MatchDetailActicity.this, TagSeatListActivity.class);
        intent.putExtra("tagName", tag.getName());
        intent.putExtra("tagID", tag.getTagID());
        startActivity(intent);
    };

    /**
     * Passed to TagAdapter together with the add listener; a delete tap does nothing on this
     * screen.
     */
    private final TagAdapter.onDelTagClickListener onDelTagClickListener = tag -> {
    };

    /**
     * The type argument is not read, so the calls with 0 and 1 behave the same. Offline it hides
     * the spinner and content, shows the error panel with its reload button, and toasts. Online it
     * hides the error panel and requests the detail.
     */
    @SuppressLint("HandlerLeak")
    private void getDataInfo(int type) {
        if (NetworkUtils.isNetWorkAvailable(MatchDetailActicity.this)) {
            error_nodata.setVisibility(View.GONE);
            getMatchDetail();
        } else {
            progressBar.setVisibility(View.GONE);
            matchdetail_hasdata.setVisibility(View.GONE);
            error_nodata.setVisibility(View.VISIBLE);
            ShowToast.showTextShortToast(MatchDetailActicity.this, getString(R.string.error_network));
        }
    }

    @SuppressLint("CheckResult")
    private void getMatchDetail() {
        // The request is subscribed on a new thread and observed on the Android main thread, so
        // both handlers can change views directly.
        HttpClient.getInstance().service.getMatchDetail(matchId).subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((respMatchDetail -> {
            progressBar.setVisibility(View.GONE);
            // Stored in the field so the later join, "see all" and contribution handlers can read
            // it.
            resultBean = respMatchDetail.getResult();
            // 初始化大金主
            if(resultBean.getSupports() != null){
                initMatchMasters(resultBean.getSupports());
            }
            // A status of -1 shows the no-match panel in place of the content, and the pager and
            // tags are not built.
            if (resultBean.getStatus() == -1) {
                match_nodata.setVisibility(View.VISIBLE);
                matchdetail_hasdata.setVisibility(View.GONE);
            } else {
                match_nodata.setVisibility(View.GONE);
                matchdetail_hasdata.setVisibility(View.VISIBLE);
                matchType = resultBean.getMatchType();
                initData(resultBean);
                // The groups are appended to names and values without clearing them here. The
                // refresh listener clears the lists first, so a reload does not add the same
                // groups twice.
                if (resultBean.getGroups() != null && !resultBean.getGroups().isEmpty()) {
                    for (RespMatchDetail.ResultBean.GroupsBean bean : resultBean.getGroups()) {
                        names.add(bean.getName());
                        values.add(bean.getValue());
                    }
                    // The lists are copied to arrays for the tab fragments. Because this branch is
                    // only reached with at least one group, groupIds[0] in initViewPager always
                    // exists.
                    initViewPager(names.toArray(new String[names.size()]), values.toArray(new String[values.size()]), resultBean.getCreatedTime());
                    layout_refresh.finishRefresh();

                    // The join button is shown only while the status is 1, and hidden for every
                    // other status.
                    if (resultBean.getStatus() == 1) {
                        joinnow.setVisibility(View.VISIBLE);
                    } else {
                        joinnow.setVisibility(View.GONE);
                    }
                    // Tags are shown only when isTagAll is 0 and the list is non-empty; otherwise
                    // the recycler's visibility is left as it was.
                    if (resultBean.getIsTagAll() == 0 && resultBean.getTags() != null && resultBean.getTags().size() != 0) {
                        List<TagsShowEntity.Result.ListBean> tags = new ArrayList();
                        for (RespMatchDetail.ResultBean.TagsBean bean : resultBean.getTags()) {
                            // Each response tag is converted to the adapter's ListBean type,
                            // keeping only its name and tag id.
                            TagsShowEntity.Result.ListBean tag = new TagsShowEntity.Result.ListBean(bean.getName(),bean.getTagID());
                            tags.add(tag);
                        }
                        tagAdapter.setListAll(tags);
                        tagRecycler.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A match with no groups is shown the same way as a status of -1: the no-match
                    // panel replaces the content.
                    match_nodata.setVisibility(View.VISIBLE);
                    matchdetail_hasdata.setVisibility(View.GONE);
                }
            }
        }), throwable -> {
            // On failure this logs, hides the spinner and content, and shows the error panel with
            // its reload button.
            Log.e("bazzi", "throwable=" + throwable.getMessage());
            progressBar.setVisibility(View.GONE);
            matchdetail_hasdata.setVisibility(View.GONE);
            error_nodata.setVisibility(View.VISIBLE);
            throwable.printStackTrace();
            layout_refresh.finishRefresh();
        });
    }


    /**
     * Fills the header from the result. The time, works and initiator lines are HTML font spans, a
     * grey label followed by a coloured value, rendered with Html.fromHtml in legacy mode.
     */
    private void initData(RespMatchDetail.ResultBean resultBean) {
        // 赛事背景
        Glide.with(this).load(resultBean.getMatchImg()).placeholder(R.drawable.placeholder_background1).into(img);
        // 赛事主题
        title.setText(resultBean.getMatchTitle());
        // 赛事时间
        String timeTemp = resultBean.getLastTime().replaceAll("[\u4e00-\u9fa5]", "");
        // timeTemp is lastTime with all CJK ideographs in the range U+4E00 to U+9FA5 removed. If
        // nothing is left, the ended label replaces the time; otherwise the unmodified lastTime is
        // shown. Example: "3天" leaves "3", which is not empty, so "3天" is displayed.
        String timeHtml = "";
        String timeState = "";
        // Statuses 0, 1 and 2 each choose a prefix label. Any other status, such as 3, leaves the
        // prefix empty, so only the coloured part is shown.
        if (resultBean.getStatus() == 0) {
            timeState = "距公示";
        } else if (resultBean.getStatus() == 1) {
            timeState = "距截稿";
        } else if (resultBean.getStatus() == 2) {
            timeState = "距评奖";
        }
        if (timeTemp == null || timeTemp.isEmpty()) {
            timeHtml = "<font color=#96969D alpha=>" + timeState + "</font>" + "<font color=#FF5A91>" + "已结束" + "</font>";
        } else {
            timeHtml = "<font color=#96969D alpha=>" + timeState + "</font>" + "<font color=#FF5A91>" + resultBean.getLastTime() + "</font>" + "<font color=#96969D> 结束</font>";
        }
        time.setText(Html.fromHtml(timeHtml, Html.FROM_HTML_MODE_LEGACY));

        // 作品数
        String worksHtml = "<font color=#96969D alpha=>作品数</font>" + "<font color=#FF5A91>" + NumUtils.formatBigNum(resultBean.getOpusTotal()) + "</font>";
        // The works total goes through NumUtils.formatBigNum before it is wrapped in the pink
        // span.
        works.setText(Html.fromHtml(worksHtml, Html.FROM_HTML_MODE_LEGACY));
        // 发起人
        String initiatorHtml = "<font color=#96969D alpha=>发起人</font>" + "<font color=#FFFFFF>" + resultBean.getSponsor() + "</font>";
        // The sponsor name is inserted into the HTML as is, inside a white span.
        initiator.setText(Html.fromHtml(initiatorHtml, Html.FROM_HTML_MODE_LEGACY));
        // 赛事描述
        content.setText(resultBean.getMatchRemark());

    }

    /**
     * Builds the loading popup with the localized loading text, shows it at once, and keeps a
     * reference in mLoadingDialog.
     */
    private void initDialog() {
        mLoadingDialog = ShowLoadingDialog.getLoading(MatchDetailActicity.this, getResources().getString(R.string.loading));
        mLoadingDialog.show();
    }

    /**
     * Opens LoginActivity only when the network is available; offline the tap has no visible
     * effect.
     */
    private void initLoginDialog() {
        if (NetworkUtils.isNetWorkAvailable(MatchDetailActicity.this)) {
            startActivity(new Intent(MatchDetailActicity.this, LoginActivity.class));
        }
    }

    // 大金主
    private void initMatchMasters(List<RespMatchDetail.ResultBean.GlodMaster> masters) {
        // The views are looked up on each call, because this runs again on every successful load,
        // including refreshes.
        LinearLayout masterLayout = findViewById(R.id.activity_matchdetail_masters);
        TextView title = findViewById(R.id.match_glod_master_view_group_names_name);
        TextView find_button = findViewById(R.id.match_glod_master_view_find_button);
        // In large-text mode the heading is set to 23 dip right away, even if the row ends up
        // hidden.
        if (com.jalmelia.ljtq.ljweather.Global.Global.AppBigText) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        }
        if (masters.size() == 0) {
            masterLayout.setVisibility(View.GONE);
        } else {
            masterLayout.setVisibility(View.VISIBLE);
            TextView masterTV = findViewById(R.id.match_glod_master_view_group_names);
            String glodMasterTV = "";
            // Joins the names with "、" between them and none after the last. Example: A, B, C
            // gives "A、B、C", and a single A gives "A".
            for (int i = 0; i < masters.size(); i++) {
                if ((i) != masters.size() - 1) {
                    glodMasterTV += masters.get(i).getName() + "、";
                } else {
                    glodMasterTV = glodMasterTV + masters.get(i).getName();
                }
            }
            masterTV.setText(glodMasterTV);

            // Tapping the row opens a MatchGoldMasterDialog through XPopup with the same masters
            // list.
            masterLayout.setOnClickListener(v -> {
                XPopup.Builder dialogPopupBuilder = new XPopup.Builder(MatchDetailActicity.this);
                MatchGoldMasterDialog matchGoldMasterDialog = new MatchGoldMasterDialog(MatchDetailActicity.this, masters);
                dialogPopupBuilder.asCustom(matchGoldMasterDialog).show();
            });
            if (com.jalmelia.ljtq.ljweather.Global.Global.AppBigText) {
                masterTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                find_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }
        }
    }

    /**
     * Puts the screen in its loading state (spinner visible, content hidden), reads matchId,
     * creates the names and values lists before any response can fill them, and builds the
     * permission dialog.
     */
    private void initView() {
        progressBar = findViewById(R.id.matchdetail_pb);
        toolbar_back = findViewById(R.id.matchtoolbar_back_iv);
        toolbar_title = findViewById(R.id.matchtoolbar_title_tv);
        toolbar_share = findViewById(R.id.matchtoolbar_share_iv);
        toolbar_share.setVisibility(View.GONE);
        layout_matchdetail = findViewById(R.id.layout_matchdetail);
        layout_refresh = findViewById(R.id.layout_matchdetail_refresh);
        ctb = findViewById(R.id.ctb);
        matchdetail_hasdata = findViewById(R.id.matchdetail_hasdata);
        error_nodata = findViewById(R.id.matchdetail_error_nodata);
        nodata_reload = findViewById(R.id.nodata_reload);
        match_nodata = findViewById(R.id.matchdetail_nodata);
        img = findViewById(R.id.matchdetail_img);
        joinnow = findViewById(R.id.matchdetail_joinnow);
        title = findViewById(R.id.matchdetail_title);
        time = findViewById(R.id.matchdetail_time);
        works = findViewById(R.id.matchdetail_works);
        initiator = findViewById(R.id.matchdetail_initiator);
        content = findViewById(R.id.matchdetail_content);
        seeall = findViewById(R.id.matchdetail_seeall);
        mMatchListViewpager = findViewById(R.id.activity_matchdetail_viewpager);

        tagRecycler = findViewById(R.id.tag_recycler);
        // FlexboxLayoutManager lets the tag chips wrap across several lines instead of forming one
        // row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        tagRecycler.setLayoutManager(layoutManager);
        tagAdapter = new TagAdapter(this, onAddTagClickListener,onDelTagClickListener,2);
        tagRecycler.setAdapter(tagAdapter);

        matchdetailTab = findViewById(R.id.matchdetail_tablayout);

        search = findViewById(R.id.matchdetail_search);
        progressBar.setVisibility(View.VISIBLE);
        matchdetail_hasdata.setVisibility(View.GONE);
        toolbar_title.setText(getString(R.string.match_detail));
        matchId = getIntent().getStringExtra("key");
        listView = findViewById(R.id.fragment_list);
        names = new ArrayList<>();
        values = new ArrayList<>();
        // The indicator width and tab text sizes are set before initViewPager later binds the
        // pager.
        matchdetailTab.setIndicatorWidth(75);
        // The storage-permission dialog. OK dismisses it and opens settings, using toSettingR on
        // Android 11 (R) and later and toSetting before that; Cancel only dismisses it.
        // mPermissionDialog is assigned just below, before either button can be pressed.
        ComDialog comDialog = new ComDialog(MatchDetailActicity.this, getResources().getString(R.string.opend_systeam_storage), getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {
                mPermissionDialog.dismiss();
                if (Build.VERSION.SDK_INT >=
                        Build.VERSION_CODES.R) {
                    OpenNotificationUtil.toSettingR(MatchDetailActicity.this);
                } else {
                    OpenNotificationUtil.toSetting(MatchDetailActicity.this);
                }
            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermissionDialog.dismiss();
            }
        });
        // Because touches outside do not dismiss it, the user has to choose one of the two
        // buttons.
        mPermissionDialog = new XPopup.Builder(MatchDetailActicity.this).dismissOnTouchOutside(false).asCustom(comDialog);
        // Large-text mode enlarges the toolbar, header and tab text; otherwise only the tab text
        // size is set, to 20.
        if (com.jalmelia.ljtq.ljweather.Global.Global.AppBigText) {
            toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            joinnow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            works.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            initiator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            seeall.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            matchdetailTab.setTextsize(23);
        } else {
            matchdetailTab.setTextsize(20);
        }
    }

    /**
     * Builds the titles and fragments in matching order, two tabs or three. A status of 3 adds a
     * MatchReasultFragment first, built from the first group value. Example: another id with
     * status 3 gives three titles and the fragments [result, works with isNewPage false, works
     * with isNewPage true].
     */
    private void initViewPager(String[] groupNames, String[] groupIds, long endTime) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.clear();

        String[] titles = null;
        // For the two listed ids, both remaining tabs receive the full group name and value arrays
        // plus matchId in their bundles.
        if (matchId.equals(ID_ONE) || matchId.equals(ID_TWO)) {
            if (resultBean.getStatus() == 3) {
                titles = new String[]{"获奖公示", "作品", "人气榜"};
                // 评奖页
                Bundle bundleRe = new Bundle();
                bundleRe.putString("matchId", matchId);
                // Only the first group's value is passed to the result fragment; matchId travels
                // in its arguments bundle.
                Fragment reasultFragment = new MatchReasultFragment(groupIds[0]);
                reasultFragment.setArguments(bundleRe);
                fragments.add(reasultFragment);

            } else {
                titles = new String[]{"作品", "人气榜"};
            }

            // 作品，人气榜
            Bundle bundleMG = new Bundle();
            bundleMG.putStringArray("tabs", groupNames);
            bundleMG.putStringArray("tabValues", groupIds);
            bundleMG.putString("matchId", matchId);
            Fragment matchGroupFragment = new MatchGroupFragment();
            matchGroupFragment.setArguments(bundleMG);
            fragments.add(matchGroupFragment);

            Bundle bundleRG = new Bundle();
            bundleRG.putStringArray("tabs", groupNames);
            bundleRG.putStringArray("tabValues", groupIds);
            bundleRG.putString("matchId", matchId);
            Fragment rankFragment = new RankGroupFragment();
            rankFragment.setArguments(bundleRG);
            fragments.add(rankFragment);

        } else {
            // For every other id, the two remaining tabs are MatchWorksFragment instances that
            // differ only in the isNewPage flag: false for the first, true for the second.
            if (resultBean.getStatus() == 3) {
                titles = new String[]{"获奖公示", "最新", "热门"};
                // 公布颁奖
                Bundle bundleRe = new Bundle();
                bundleRe.putString("matchId", matchId);
                Fragment reasultFragment = new MatchReasultFragment(groupIds[0]);
                reasultFragment.setArguments(bundleRe);
                fragments.add(reasultFragment);
            } else {
                titles = new String[]{"最新", "热门"};
            }
            // 最新
            Bundle bundle = new Bundle();
            bundle.putString("matchId", matchId);
            bundle.putBoolean("isNewPage", false);
            Fragment matchWorksFragment = new MatchWorksFragment("2");
            matchWorksFragment.setArguments(bundle);
            fragments.add(matchWorksFragment);

            Bundle bundle1 = new Bundle();
            bundle1.putString("matchId", matchId);
            // 热门
            Fragment newPageFragment = new MatchWorksFragment("2");
            bundle1.putBoolean("isNewPage", true);
            newPageFragment.setArguments(bundle1);
            fragments.add(newPageFragment);
        }

        // Each branch adds exactly one fragment per title, so setTitles and setFragments always
        // receive lists of equal length.
        ShareTabAdapter shareTabAdapter = new ShareTabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.POSITION_NONE);
        shareTabAdapter.setTitles(titles);
        shareTabAdapter.setFragments(fragments);
        mMatchListViewpager.setAdapter(shareTabAdapter);
        shareTabAdapter.notifyDataSetChanged();
        // After the tab strip is bound to the pager, both are reset to page 0 so that every load,
        // including a refresh, starts on the first tab.
        mMatchListViewpager.setNoScroll(true);
        matchdetailTab.setViewPager(mMatchListViewpager);
        matchdetailTab.setTextSelectColor(0xFFFEB787);
        matchdetailTab.setTextUnselectColor(0xFFFFFFFF);
        mMatchListViewpager.setCurrentItem(0);
        matchdetailTab.setCurrentTab(0);
    }

    /**
     * Wires the click and refresh handlers, then calls setAppBarLayout, which assigns
     * layout_appbar; the share handler reads that field only when it is clicked.
     */
    public void initListener() {
        nodata_reload.setOnClickListener(v -> {
            getDataInfo(0);
        });
        toolbar_back.setOnClickListener(v -> {
            finish();
        });
        // Share checks login first, then ignores taps within 500 ms of the previous one, then
        // requires the network before opening the share popup anchored to the app bar.
        toolbar_share.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
            } else {
                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }
                if (!NetworkUtils.isNetWorkAvailable(MatchDetailActicity.this)) {
                    ShowToast.showTextShortToast(MatchDetailActicity.this, getString(R.string.error_network));
                    return;
                }
                sharePopWindow = new MatchSharePopWindow(MatchDetailActicity.this);
                sharePopWindow.showAtLocation(layout_appbar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // Before reloading, refresh clears saved video progress and releases all players, and
        // empties names and values so the group loop starts from scratch. finishRefresh is called
        // here at once and again in the response handlers.
        layout_refresh.setOnRefreshListener(refreshLayout -> {
            JZUtils.clearSavedProgress(MatchDetailActicity.this, null);
            Jzvd.releaseAllVideos();
            names.clear();
            values.clear();
            getDataInfo(1);
            mMatchListViewpager.setCurrentItem(0);
            matchdetailTab.setCurrentTab(0);
            layout_refresh.finishRefresh();
        });
        layout_refresh.setEnableLoadMore(false);
        // Taps within 2000 ms of the previous one are dropped before the login check. A logged-in
        // user then starts the upload-quota check.
        joinnow.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(2000)) {
                return;
            }
            if (!Global.isLogin) {
                initLoginDialog();
            } else {
                checkMatchUploadMax();
            }
        });

        seeall.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(2000)) {
                return;
            }
            // Opens MatchPopWindow with the match URL from the last loaded result, anchored to the
            // bottom of the root layout.
            MatchPopWindow popWindow = new MatchPopWindow(MatchDetailActicity.this, resultBean.getMatchUrl());
            popWindow.showAtLocation(layout_matchdetail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });

        // Search requires login, then drops taps within 2000 ms of the previous one, then opens
        // ShareSearchActivity.
        search.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
            } else {
                if (QuickClickUtils.isFastDoubleClick(2000)) {
                    return;
                }
                Intent intent = new Intent(MatchDetailActicity.this, ShareSearchActivity.class);
                startActivity(intent);
            }
        });

        setAppBarLayout();
    }

    private void setAppBarLayout() {
        layout_appbar = findViewById(R.id.layout_appbar);
        // Posted to the view so it runs after layout, when the CoordinatorLayout params and their
        // behavior are in place; the cast assumes that parent.
        layout_appbar.post(() -> {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams)
                    layout_appbar.getLayoutParams()).getBehavior();
            if (behavior != null) {
                // canDrag always returns true, so the app bar can be dragged whatever its contents
                // are.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
    }
    /**
     * Fills listView with the ten integers 0 through 9 through ListViewTouchAdapter, and turns off
     * its own pull-to-refresh and load-more.
     */
    private void setRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        ArrayList<Integer> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add(i);
        }
        listView.setAdapter(new ListViewTouchAdapter(this, data));
        listView.setPullRefreshEnabled(false);
        listView.setLoadingMoreEnabled(false);
    }

    /**
     * Handles the chooser shown by checkUserExt. It dismisses the popup first, then ignores clicks
     * within 1000 ms of the previous one. Both buttons set the global Constant.SWITCH_UI and start
     * ContributionActivity for result 0 with the match, group and tag extras, differing in the
     * add_switchui value; take-photo also adds "groups".
     */
    private final View.OnClickListener matchPopWindowClick = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            matchPopWindow.dismiss();
            if (!QuickClickUtils.isFastDoubleClick(1000)) {
                switch (v.getId()) {
                    case R.id.layout_map_takephoto: {
                        com.jalmelia.ljtq.ljweather.share.constant.Constant.SWITCH_UI = "takephoto_ui";
                        Intent intent = new Intent(MatchDetailActicity.this, ContributionActivity.class);
                        intent.putExtra("add_switchui", "takephoto");
                        intent.putExtra("matchId", matchId);
                        intent.putExtra("groups", (Serializable) names);
                        intent.putExtra("matchType", matchType);
                        intent.putExtra("groupsName", (Serializable) names);
                        intent.putExtra("groupsId", (Serializable) values);
                        intent.putExtra("isTagAll", resultBean.getIsTagAll());
                        intent.putExtra("tags", (Serializable) resultBean.getTags());
                        startActivityForResult(intent, 0);
                        break;
                    }
                    case R.id.layout_map_stargazing: {
                        com.jalmelia.ljtq.ljweather.share.constant.Constant.SWITCH_UI = "stargazing_ui";
                        Intent intent = new Intent(MatchDetailActicity.this, ContributionActivity.class);
                        intent.putExtra("add_switchui", "stargazing");
                        intent.putExtra("matchId", matchId);
                        intent.putExtra("matchType", matchType);
                        intent.putExtra("groupsName", (Serializable) names);
                        intent.putExtra("groupsId", (Serializable) values);
                        intent.putExtra("isTagAll", resultBean.getIsTagAll());
                        intent.putExtra("tags", (Serializable) resultBean.getTags());
                        startActivityForResult(intent, 0);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };

    @SuppressLint("CheckResult")
    private void checkMatchUploadMax() {
        // An earlier toast is cancelled so it does not stay on screen over this check's result.
        ShowToast.cancelToast();
        HttpClient.getInstance().service.matchUploadMax(matchId, Long.parseLong(GlobalUser.userid)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.getResult().getModel().isUpload()) {
                checkUserExt();
            } else {
                ShowToast.showTextShortToast(MatchDetailActicity.this, getString(R.string.error40));
            }


        }, Throwable::printStackTrace);

    }

    @SuppressLint("CheckResult")
    private void checkUserExt() {
        // Uses the result's own id, not matchId. If the user record exists, matchType picks
        // between ContributionActivity and the chooser popup; if it does not exist,
        // AddMatchInfoActivity is opened with the match title instead.
        HttpClient.getInstance().service.checkUserExt(resultBean.getId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.getResult().isIsExist()) {
                if (matchType == 0) {
                    Intent intent = new Intent(this, ContributionActivity.class);
                    intent.putExtra("add_switchui", "default");
                    intent.putExtra("matchId", matchId);
                    intent.putExtra("matchType", matchType);
                    intent.putExtra("groupsName", (Serializable) names);
                    intent.putExtra("groupsId", (Serializable) values);
                    intent.putExtra("isTagAll", resultBean.getIsTagAll());
                    intent.putExtra("tags", (Serializable) resultBean.getTags());
                    startActivityForResult(intent, 0);
                } else {
                    matchPopWindow = new MapPopWindow(MatchDetailActicity.this, matchPopWindowClick, "match_ui");
                    matchPopWindow.showAtLocation(layout_matchdetail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            } else {
                Intent intent = new Intent(this, AddMatchInfoActivity.class);
                intent.putExtra("matchTitle", this.resultBean.getMatchTitle());
                startActivity(intent);
            }
        }, Throwable::printStackTrace);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10001) {
            Intent intent = new Intent();
            intent.putExtra("publish_tagmap", data.getSerializableExtra("publish_tagmap"));
            intent.putExtra("publish_entity", data.getSerializableExtra("publish_entity"));
            intent.putExtra("publish_picList", data.getSerializableExtra("publish_picList"));
            intent.putExtra("publish_picSizeList", data.getSerializableExtra("publish_picSizeList"));
            EventBus.getDefault().post(new MapPublishEvent((HashMap) data.getSerializableExtra("publish_tagmap"), (PublishEntity) data.getSerializableExtra("publish_entity"), (ArrayList) data.getSerializableExtra("publish_picList"), (ArrayList) data.getSerializableExtra("publish_picSizeList"), "match_ui"));
            setResult(10001, intent);
            finish();

        }
    }


    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        AutoSizeCompat.autoConvertDensity((super.getResources()), 850f, false);
        return super.getResources();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(MatchDetailActicity.this);
        setContentView(R.layout.activity_matchdetail);
        initView();
        setRecycler();
        initListener();
        getDataInfo(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !Environment.isExternalStorageManager()) {
                mPermissionDialog.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Global.IS_HAD_CACHE == null) {
            Intent splashIntent = new Intent(this, FirstActivity.class);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(splashIntent);
            this.overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
