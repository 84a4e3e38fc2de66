/*
 * Shows a paged list of curated travel routes with two filters, route type and trip days, and a
 * collect-or-open action on each item. initView attaches the presenter and creates the loading
 * dialog that initData shows, so initView must run first. initData then requests the first page
 * and both filter dictionaries, and the results come back through the contract callbacks further
 * down. RouteType and DayType, where -1 means no filter, go with every list request, so refresh,
 * load-more and the reload after collecting keep the current filters. One RecyclerView,
 * rvLineType, serves both filter panels; isLineType and isLineDays record which panel it is
 * showing.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.BoutiqueLineContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.BoutiqueLinePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.BoutiqueLineAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.LineTypeAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDictEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalListEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.FlowLayoutManager;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 精品线路页面
 */
public class BoutiqueLineActivity extends BaseActivity<BoutiqueLinePresenter, Object> implements BoutiqueLineContract.View, BoutiqueLineAdapter.onClickListener {

    /**
     * Static handle to the live activity. onDestroy clears it only while it still points at this
     * instance, so destroying an older instance does not clear a newer one.
     */
    public static BoutiqueLineActivity instance = null;

    @BindView(R.id.iv_boutique_line)
    ImageView ivBoutiqueLine;
    @BindView(R.id.rv_boutique_line)
    RecyclerView rvBoutiqueLine;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_line_type)
    TextView tvLineType;
    @BindView(R.id.tv_line_days)
    TextView tvLineDays;
    @BindView(R.id.rv_line_type)
    RecyclerView rvLineType;
    @BindView(R.id.tv_choice_type)
    TextView tvChoiceType;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_boutique_line;
    }

    @Override
    public BoutiqueLinePresenter getPresenter() {
        // Keeps the presenter in a field as well as returning it, because the listeners and
        // callbacks in this class call it through that field.
        return this.boutiqueLinePresenter = new BoutiqueLinePresenter(this);
    }

    @Override
    public Resources getResources() {
        // Adapts the density on every resource lookup, and the true flag makes the conversion
        // width-based. With big text the design width is 355 instead of 375, so everything scales
        // up: on a 1080 px wide screen the density becomes about 3.04 instead of 2.88.
        if (Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 355, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        }
        return super.getResources();
    }

    BoutiqueLineAdapter boutiqueLineAdapter;
    BoutiqueLinePresenter boutiqueLinePresenter;

    private LineTypeAdapter lineTypeAdapter;
    private ArrayList<LineTotalDictEntity.Result> lineTypes;
    private ArrayList<LineTotalDictEntity.Result> lineDays;
    /**
     * Trip plan id read from the launching intent, with 0 meaning none. It decides whether an
     * item's collect button toggles the collection or opens the detail page.
     */
    private long PlanTripId = 0;

    /**
     * Says which filter panel is open. At most one of these is true, because opening one panel
     * clears the other flag.
     */
    private boolean isLineType = false;
    private boolean isLineDays = false;
    /**
     * Filter values sent with every list request, where -1 sends no filter. RoutePosition and
     * DayPosition hold the confirmed index in each dictionary list, or -1, so that a panel can be
     * reopened at that selection.
     */
    private int RouteType = -1;
    private int DayType = -1;

    private int RoutePosition = -1;
    private int DayPosition = -1;

    private BasePopupView mLoadingDialog;

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        // The static reference is cleared again in onDestroy.
        instance = this;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // On Android P and later, lets the window extend into the display cutout on short edges,
        // which suits the full-screen layout flags set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // Attaches the view before any presenter request is made, because initData's requests need
        // it.
        this.boutiqueLinePresenter.attachView(this, this);
        // Lets the content draw behind the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the first page: 10 items from cursor 0 with the current
                // filters.
                boutiqueLinePresenter.getLineTotalList(10, 0, RouteType, DayType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the ID of the last loaded item as the cursor, so the next page continues
                // after it. For example, if the last item has ID 57, the call is
                // getLineTotalList(10, 57, RouteType, DayType).
                boutiqueLinePresenter.getLineTotalList(10, boutiqueLineAdapter.getListAll().get(boutiqueLineAdapter.getListAll().size() - 1).getID(), RouteType, DayType);
            }
        });

        // The click callback is left empty because the chosen index is read back through
        // getIsChoice when tv_choice_type is tapped.
        lineTypeAdapter = new LineTypeAdapter(BoutiqueLineActivity.this, new LineTypeAdapter.onClickListener() {
            @Override
            public void onAddClick(int position) {

            }
        });
        // FlowLayoutManager wraps the filter entries into rows.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvLineType.setLayoutManager(flowLayoutManager);
        rvLineType.setAdapter(lineTypeAdapter);

        mLoadingDialog = ShowLoadingDialog.getLoading(BoutiqueLineActivity.this, getString(R.string.loading));
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Falls back to 0, meaning no trip plan, when the extra is missing.
        PlanTripId = getIntent().getLongExtra("PlanTripId", 0);
        boutiqueLineAdapter = new BoutiqueLineAdapter(BoutiqueLineActivity.this, BoutiqueLineActivity.this, new BoutiqueLineAdapter.onCollectClickListener() {
            @Override
            public void onAddClick(int position) {
                // With no trip plan, the button toggles the collection: it sends 1 when the item
                // is not collected and 0 when it is, and AddCollect reloads the list afterwards.
                // With a trip plan, it opens the detail page instead, passing both ids. The route
                // id arrives as a string and is parsed to a long.
                if (PlanTripId == 0) {
                    boutiqueLinePresenter.AddCollect(Long.parseLong(boutiqueLineAdapter.getListAll().get(position).getRouteID()), !boutiqueLineAdapter.getListAll().get(position).isCollection() ? 1 : 0);
                } else {
                    Intent intent = new Intent(BoutiqueLineActivity.this, BoutiqueLineDetailActivity.class);
                    intent.putExtra("PlanTripId", PlanTripId);
                    intent.putExtra("RouteID", Long.parseLong(boutiqueLineAdapter.getListAll().get(position).getRouteID()));
                    startActivity(intent);
                }
            }
        }, PlanTripId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BoutiqueLineActivity.this);
        rvBoutiqueLine.setLayoutManager(linearLayoutManager);
        rvBoutiqueLine.setAdapter(boutiqueLineAdapter);
        // The dialog is dismissed in setLineTotalList when the list arrives, or in showDataError.
        mLoadingDialog.show();
        // Three separate requests: the first page with the current filters, which are -1 at this
        // point, and then the route-type and day dictionaries that fill lineTypes and lineDays.
        boutiqueLinePresenter.getLineTotalList(10, 0, RouteType, DayType);
        boutiqueLinePresenter.getLineTotalDict();
        boutiqueLinePresenter.getLineTotalDictDays();
    }

    /**
     * Single handler for the five clickable views wired up in BoutiqueLineActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.tv_line_type, R.id.tv_line_days, R.id.tv_choice_type, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                startActivity(new Intent(BoutiqueLineActivity.this, BoutiqueLineSearchActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_line_type:
                // Tapping the header of the panel that is already open closes it. Otherwise the
                // shared list switches to route types and the days flag is cleared. The active
                // header gets a down arrow and the other header an up arrow, each in the selected
                // style only if its filter is set.
                if (isLineType) {
                    isLineType = false;
                    rvLineType.setVisibility(View.GONE);
                    tvChoiceType.setVisibility(View.GONE);
                    return;
                }
                isLineType = true;
                isLineDays = false;
                if (RouteType != -1) {
                    tvLineType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_select_down, 0);
                } else {
                    tvLineType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_unselect_down, 0);
                }
                if (DayType != -1) {
                    tvLineDays.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_select_up, 0);
                } else {
                    tvLineDays.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_unselect_up, 0);
                }
                rvLineType.setVisibility(View.VISIBLE);
                tvChoiceType.setVisibility(View.VISIBLE);
                // Fills the shared list with the route-type dictionary and passes RoutePosition,
                // the last confirmed index, rather than whatever was picked in the other panel.
                lineTypeAdapter.setListAll(lineTypes, RoutePosition);
                break;
            case R.id.tv_line_days:
                // Mirror of the route-type case for the days panel, with the arrow directions
                // swapped and DayPosition restored.
                if (isLineDays) {
                    isLineDays = false;
                    rvLineType.setVisibility(View.GONE);
                    tvChoiceType.setVisibility(View.GONE);
                    return;
                }
                isLineDays = true;
                isLineType = false;
                if (RouteType != -1) {
                    tvLineType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_select_up, 0);
                } else {
                    tvLineType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_unselect_up, 0);
                }
                if (DayType != -1) {
                    tvLineDays.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_select_down, 0);
                } else {
                    tvLineDays.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_unselect_down, 0);
                }
                rvLineType.setVisibility(View.VISIBLE);
                tvChoiceType.setVisibility(View.VISIBLE);
                lineTypeAdapter.setListAll(lineDays, DayPosition);
                break;
            case R.id.tv_choice_type:
                // Confirms the choice in whichever panel is open; only one of the two blocks can
                // run. When getIsChoice returns -1, the filter is cleared and the header goes back
                // to its default text and style. Otherwise the filter becomes the entry's
                // dictValue and the header shows its name: picking index 2 whose dictValue is 3
                // sets RoutePosition to 2 and RouteType to 3.
                if (isLineType) {
                    RoutePosition = lineTypeAdapter.getIsChoice();
                    if (RoutePosition == -1) {
                        RouteType = -1;
                        rvLineType.setVisibility(View.GONE);
                        tvChoiceType.setVisibility(View.GONE);
                        tvLineType.setText("线路类型");
                        tvLineType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_unselect_up, 0);
                        tvLineType.setTextColor(ContextCompat.getColor(BoutiqueLineActivity.this, R.color.black));
                        tvLineType.setBackground(ContextCompat.getDrawable(BoutiqueLineActivity.this, R.drawable.bg_line_type_unselect));
                    } else {
                        RouteType = lineTypeAdapter.getListAll().get(RoutePosition).getDictValue();
                        // A dictionary entry may itself carry -1, and then the header keeps the
                        // unselected arrow icon.
                        if (RouteType != -1) {
                            tvLineType.setText(lineTypeAdapter.getListAll().get(RoutePosition).getDictName());
                            tvLineType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_select_up, 0);
                            tvLineType.setTextColor(ContextCompat.getColor(BoutiqueLineActivity.this, R.color.white));
                            tvLineType.setBackground(ContextCompat.getDrawable(BoutiqueLineActivity.this, R.drawable.bg_line_type_select));
                        } else {
                            tvLineType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_unselect_up, 0);
                        }
                    }
                }
                if (isLineDays) {
                    DayPosition = lineTypeAdapter.getIsChoice();
                    if (DayPosition == -1) {
                        DayType = -1;
                        rvLineType.setVisibility(View.GONE);
                        tvChoiceType.setVisibility(View.GONE);
                        tvLineDays.setText("行程天数");
                        tvLineDays.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_unselect_up, 0);
                        tvLineDays.setTextColor(ContextCompat.getColor(BoutiqueLineActivity.this, R.color.black));
                        tvLineDays.setBackground(ContextCompat.getDrawable(BoutiqueLineActivity.this, R.drawable.bg_line_type_unselect));
                    } else {
                        DayType = lineTypeAdapter.getListAll().get(DayPosition).getDictValue();
                        if (DayType != -1) {
                            tvLineDays.setText(lineTypeAdapter.getListAll().get(DayPosition).getDictName());
                            tvLineDays.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_select_up, 0);
                            tvLineDays.setTextColor(ContextCompat.getColor(BoutiqueLineActivity.this, R.color.white));
                            tvLineDays.setBackground(ContextCompat.getDrawable(BoutiqueLineActivity.this, R.drawable.bg_line_type_select));
                        } else {
                            tvLineDays.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_line_type_unselect_up, 0);
                        }
                    }
                }
                // Whatever the choice, the panel closes, both flags are cleared and the list is
                // requested again from cursor 0 with the updated filters.
                rvLineType.setVisibility(View.GONE);
                tvChoiceType.setVisibility(View.GONE);
                isLineType = false;
                isLineDays = false;
                boutiqueLinePresenter.getLineTotalList(10, 0, RouteType, DayType);
                break;

        }
    }

    @Override
    public void showDataSuccess(Object obj) {
    }

    /**
     * Stops every pending indicator, meaning the loading dialog, refresh and load-more, no matter
     * which request failed, and shows a toast only when a message is given.
     */
    @Override
    public void showDataError(String msg) {
        mLoadingDialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (msg != null) {
            Toast.makeText(BoutiqueLineActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setLineTotalList(LineTotalListEntity.Result result, int loadingType) {
        mLoadingDialog.dismiss();
        // When isData() is false, further load-more is turned off.
        refreshLayout.setNoMoreData(!result.isData());
        // For loadingType 0 the page replaces the list, the empty-state view is shown when the
        // page is empty, and the header image is loaded. Any other value appends the page to the
        // list.
        if (loadingType == 0) {
            if (result.getList().isEmpty()) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
            }
            refreshLayout.finishRefresh();
            Glide.with(this).load(result.getTitleImg()).into(ivBoutiqueLine);
            boutiqueLineAdapter.setListAll(result.getList());
        } else {
            refreshLayout.finishLoadMore();
            boutiqueLineAdapter.addListAll(result.getList());
        }
    }

    @Override
    public void AddCollect(boolean isSuccess) {
        // After a successful collect or uncollect, the first page is reloaded with the current
        // filters so the collection flags are refreshed. A failure leaves the list as it is.
        if (isSuccess) {
            boutiqueLinePresenter.getLineTotalList(10, 0, RouteType, DayType);
        }
    }

    @Override
    public void setLineTotalDict(ArrayList<LineTotalDictEntity.Result> list) {
        // Kept for the route-type panel and handed to the shared list the next time tv_line_type
        // opens it.
        this.lineTypes = list;
    }

    @Override
    public void setLineTotalDictDay(ArrayList<LineTotalDictEntity.Result> list) {
        // Kept for the days panel and handed to the shared list the next time tv_line_days opens
        // it.
        this.lineDays = list;
    }

    @Override
    public void onAddClick(int position) {
        Intent intent = new Intent(BoutiqueLineActivity.this, BoutiqueLineDetailActivity.class);
        intent.putExtra("PlanTripId", PlanTripId);
        intent.putExtra("RouteID", Long.parseLong(boutiqueLineAdapter.getListAll().get(position).getRouteID()));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
