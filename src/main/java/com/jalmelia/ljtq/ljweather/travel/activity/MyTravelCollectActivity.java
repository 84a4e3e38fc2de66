/*
 * Shows the user's collected travel routes in a two-column grid, loaded through
 * MyTravelCollectPresenter, and lets the user open a route or delete several at once.
 * getPostCollect fetches a first page when its second argument is 0, or a following page keyed by
 * the last entry's ID. Results come back through setPostCollect, which replaces the list, or
 * setPostCollectAdd, which appends to it. The isCompile flag switches the title bar's right
 * button, the delete bar and the adapter between browsing and selection. deleteNum counts selected
 * entries and gates the confirmation dialog, whose OK action calls AddCollect with 0 for each
 * selected route and drops those entries locally.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.CollectDeleteDialog;
import com.jalmelia.ljtq.ljweather.entity.CollectEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.MyTravelCollectContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.MyTravelCollectPresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.CollectAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.AddCollectEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PostCollectEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class MyTravelCollectActivity extends BaseActivity<MyTravelCollectPresenter, Object> implements MyTravelCollectContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;
    /**
     * Created in initData; the title-bar, dialog and refresh callbacks set up in initView use it
     * only when they fire.
     */
    CollectAdapter collectAdapter;
    @BindView(R.id.cl_null)
    ConstraintLayout clNull;
    @BindView(R.id.cl_delete)
    ConstraintLayout clDelete;
    @BindView(R.id.tv_delete_select)
    TextView tvDeleteSelect;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Assigned by getPresenter and used directly for every request in this class.
     */
    MyTravelCollectPresenter myTravelCollectPresenter;
    /**
     * True while the screen is in selection (edit) mode.
     */
    boolean isCompile = false;
    /**
     * Number of selected entries. It is recomputed on each item click in edit mode and reset to 0
     * when edit mode ends or a fresh first page arrives; btn_delete opens the dialog only while it
     * is above 0.
     */
    private int deleteNum = 0;
    /**
     * Popup wrapping the delete confirmation dialog; both of its buttons dismiss it.
     */
    private BasePopupView mDialog;

    @Override
    public MyTravelCollectPresenter getPresenter() {
        myTravelCollectPresenter = new MyTravelCollectPresenter(this);
        return myTravelCollectPresenter;
    }

    /**
     * Runs on every resource lookup, so AutoSize rescales density against a 375 dp design width,
     * or 350 dp when Global.AppBigText is set. A narrower design width enlarges everything: on a
     * 1080 px wide screen, density is 1080/375 = 2.88 normally and 1080/350 ≈ 3.09 in large-text
     * mode.
     */
    @Override
    public Resources getResources() {
        // 大字体状态下的特殊处理
        if(!Global.AppBigText){
            // 以全局屏幕宽为基准进行适配
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        }else{
            AutoSizeCompat.autoConvertDensity(super.getResources(), 350, true);
        }
        return super.getResources();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_travel_collect;
    }

    @Override
    protected void initView() {
        // Relies on getPresenter having already assigned myTravelCollectPresenter.
        myTravelCollectPresenter.attachView(this,this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout mode field exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //当前应用的页面绘制到凹口区域【主要配置项】
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // Dark status-bar icons, with content laid out underneath the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); // 无状态栏背景色
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // The right button toggles edit mode; leaving it also clears the selection count
                // and its label.
                isCompile = !isCompile;
                if (isCompile) {
                    title.setRightTitle(R.string.complete);
                } else {
                    title.setRightTitle(R.string.compile);
                    deleteNum = 0;
                    tvDeleteSelect.setText("已选择(0)");
                }
                // The delete bar and the adapter's selection display follow the same flag.
                clDelete.setVisibility(isCompile ? View.VISIBLE : View.GONE);
                collectAdapter.setCompile(isCompile);
            }
        });

        CollectDeleteDialog dialog = new CollectDeleteDialog(MyTravelCollectActivity.this
                , "确认删除此内容", "删除后，此内容将会被从所在收藏列表中移除", "删除", new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                // Works on a copy, so the adapter's own list stays untouched until setListAll
                // hands over the filtered one.
                List<CollectEntity> listAll = new ArrayList<>(collectAdapter.getListAll());
                for (int i = 0; i < listAll.size(); i++) {
                    if(listAll.get(i).isSelect()){
                        // One presenter request per selected entry, each answered by AddCollect
                        // with its own toast. RouteID is a string that must parse as a long, or
                        // this throws.
                        myTravelCollectPresenter.AddCollect(Long.parseLong(listAll.get(i).getRouteID()),0);
                    }
                }
                // Entries are removed locally right away, without waiting for the requests to
                // answer.
                listAll.removeIf(CollectEntity::isSelect);
                // The dialog opens only while deleteNum is above 0, and that value is set only in
                // edit mode, so this toggle leaves edit mode.
                isCompile = !isCompile;
                if (isCompile) {
                    title.setRightTitle(R.string.complete);
                } else {
                    title.setRightTitle(R.string.compile);
                    deleteNum = 0;
                    tvDeleteSelect.setText("已选择(0)");
                }
                clDelete.setVisibility(isCompile ? View.VISIBLE : View.GONE);
                collectAdapter.setCompile(isCompile);
                // Deleting the last entry switches to the empty view and blanks the right button,
                // so edit mode cannot be re-entered.
                if(listAll.isEmpty()){
                    clNull.setVisibility(View.VISIBLE);
                    rvCollect.setVisibility(View.GONE);
                    title.setRightTitle("");
                }
                collectAdapter.setListAll(listAll);
                mDialog.dismiss();
            }
        }, new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                mDialog.dismiss();
            }
        });
        // Built once here and reused for every delete; touching outside the popup dismisses it
        // without deleting.
        mDialog = new XPopup.Builder(MyTravelCollectActivity.this)
                .dismissOnTouchOutside(true)
                .asCustom(dialog);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from the start, with the same arguments as the first
                // load in initData.
                myTravelCollectPresenter.getPostCollect(10,0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With nothing loaded there is no last ID to continue from, and get(size-1) would
                // be get(-1), so the footer is simply closed.
                if (collectAdapter.getListAll().isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Continues after the last loaded entry by passing its ID; the result arrives in
                // setPostCollectAdd.
                myTravelCollectPresenter.getPostCollect(10,collectAdapter.getListAll().get(collectAdapter.getListAll().size()-1).getID());
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvCollect.setLayoutManager(layoutManager);
        collectAdapter = new CollectAdapter(MyTravelCollectActivity.this, new CollectAdapter.onClickListener() {
            @Override
            public void onAddClick(int position) {
                // In edit mode a click only recounts selections from each entry's isSelect flag.
                // For example, three flagged entries show 已选择(3) and set deleteNum to 3.
                if (isCompile) {
                    List<CollectEntity> listNew = new ArrayList<>();
                    int num = 0;
                    for (CollectEntity data : collectAdapter.getListAll()) {
                        if (data.isSelect()) {
                            num++;
                        }
                    }
                    deleteNum = num;
                    tvDeleteSelect.setText("已选择(" + num + ")");
                } else {
                    // Outside edit mode, the clicked route opens in BoutiqueLineDetailActivity,
                    // with RouteID parsed into a long extra.
                    Intent intent = new Intent(MyTravelCollectActivity.this, BoutiqueLineDetailActivity.class);
                    intent.putExtra("RouteID", Long.parseLong(collectAdapter.getListAll().get(position).getRouteID()));
                    startActivity(intent);
                }

            }
        });
        // Requests the first page; the answer fills the adapter through setPostCollect.
        myTravelCollectPresenter.getPostCollect(10,0);
        rvCollect.setAdapter(collectAdapter);


    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {
    }

    @OnClick({R.id.btn_delete, R.id.btn_null})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // Without a selection, only a toast is shown.
                if (deleteNum > 0) {
                    mDialog.show();
                } else {
                    ShowToast.showTextShortToast(MyTravelCollectActivity.this, "请选择要删除的内容");
                }
                break;
            case R.id.btn_null:
                // Hands result code 1119 and an empty intent back to the caller, then closes.
                setResult(1119, new Intent());
                finish();
                break;
        }
    }

    @Override
    public void setPostCollect(PostCollectEntity.Result result) {
        // An empty page shows the empty view and hides the edit button; otherwise the edit button
        // text is restored.
        if(result.getList().isEmpty()){
            clNull.setVisibility(View.VISIBLE);
            rvCollect.setVisibility(View.GONE);
            title.setRightTitle("");
        }else{
            clNull.setVisibility(View.GONE);
            rvCollect.setVisibility(View.VISIBLE);
            title.setRightTitle(R.string.compile);
        }
        List<CollectEntity> list = new ArrayList<>();
        // Every mapped entry starts unselected.
        for (int i = 0; i < result.getList().size(); i++) {
            list.add(new CollectEntity(result.getList().get(i).getTitle(),result.getList().get(i).getBackdropImage(),false
                    ,result.getList().get(i).getRouteID(),result.getList().get(i).getID()));
        }
        refreshLayout.finishRefresh();
        // When isData is false, further load-more requests are switched off.
        refreshLayout.setNoMoreData(!result.isData());
        // Replaces the whole list, which discards any earlier selection, so the count is reset to
        // match.
        collectAdapter.setListAll(list);
        deleteNum = 0;
        tvDeleteSelect.setText("已选择(0)");
    }

    /**
     * Same mapping as setPostCollect, but it appends to the existing list and leaves the empty
     * view, the edit button and the selection count unchanged.
     */
    @Override
    public void setPostCollectAdd(PostCollectEntity.Result result) {
        List<CollectEntity> list = new ArrayList<>();
        for (int i = 0; i < result.getList().size(); i++) {
            list.add(new CollectEntity(result.getList().get(i).getTitle(),result.getList().get(i).getBackdropImage(),false
                    ,result.getList().get(i).getRouteID(),result.getList().get(i).getID()));
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(!result.isData());
        collectAdapter.addListAll(list);
    }

    @Override
    public void AddCollect(AddCollectEntity.Result result) {
        // Called once per deleted route; the toast puts 删除 in front of the result's message.
        ShowToast.showTextSmallShortToast(MyTravelCollectActivity.this,"删除"+result.getMessage());
    }
}
