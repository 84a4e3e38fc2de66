/*
 * Shows the route entries of one travel plan. The user can open an entry, add entries up to a cap
 * that depends on VIP state, and select entries to delete. initData reads the plan name, totals
 * and id from the intent and wires the list adapter. onResume then asks the presenter for the
 * plan's lines, and the presenter's callback planTripGetPlanTripLine rebuilds the rows, totals and
 * empty state. Edit mode lives in the shared isCompile flag, which the title bar's right button
 * and delete confirmation both toggle. deleteNum tracks the number of selected rows and gates the
 * delete dialog, and each successful delete callback triggers a full reload.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.CollectDeleteDialog;
import com.jalmelia.ljtq.ljweather.mvp.contract.LinePlanDetailsContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.LinePlanDetailsPresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.LinePlanDetailsAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.LinePlanDetailsEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripGetPlanTripLineEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 *
 * 行程规划详情界面
 */
public class LinePlanDetailsActivity extends BaseActivity<LinePlanDetailsPresenter, Object> implements LinePlanDetailsContract.View {
    public static BoutiqueLineDetailActivity instance = null;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_line_plan_name)
    TextView tvLinePlanName;
    @BindView(R.id.tv_line_plan_distance)
    TextView tvLinePlanDistance;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.card_line_plan_details)
    CardView cardLinePlanDetails;
    @BindView(R.id.rv_line_plan_details)
    RecyclerView rvLinePlanDetails;
    @BindView(R.id.cl_null)
    ConstraintLayout clNull;
    @BindView(R.id.cl_delete)
    ConstraintLayout clDelete;
    @BindView(R.id.tv_delete_select)
    TextView tvDeleteSelect;

    /**
     * Set by getPresenter. initView and every later request use this field, so it must be set
     * before initView runs.
     */
    LinePlanDetailsPresenter linePlanDetailsPresenter;
    LinePlanDetailsAdapter linePlanDetailsAdapter;
    /**
     * True while the list is in selection mode. It always changes together with the title's right
     * text, clDelete's visibility and the adapter's mode.
     */
    boolean isCompile = false;
    /**
     * Line, Distance and ElapsedTime hold the intent extras. planTripGetPlanTripLine declares
     * locals with the same names, so its totals never overwrite these fields.
     */
    private String Line;
    private String Distance;
    private String ElapsedTime;
    private long PlanTripId;
    /**
     * Number of selected rows shown in tvDeleteSelect. It is reset to 0 whenever edit mode ends or
     * the list is reloaded.
     */
    private  int deleteNum = 0;
    private BasePopupView mDialog;
    @Override
    public LinePlanDetailsPresenter getPresenter() {
        // Creates a new presenter on every call and keeps the latest one in the field.
        return linePlanDetailsPresenter = new LinePlanDetailsPresenter(this);
    }

    @Override
    public Resources getResources() {
        // AutoSize scales density from a design width. With large text on, a base of 350 instead
        // of 375 makes everything about 375/350 ≈ 1.07 times larger. Applying it on every
        // getResources call keeps the scaled density in place whenever resources are read.
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 350, true);
        }
        return super.getResources();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_line_plan_details;
    }

    @Override
    protected void initView() {
        linePlanDetailsPresenter.attachView(this,this);
        //加载到内部区域（被刘海屏遮住的区域）
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Cutout mode exists only from API 28. Older devices keep the default.
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(params);
        //把 activity 内容扩充到整个屏幕，状态栏使用浅色样式（深色图标）
        getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );


        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // Edit mode cannot be entered on an empty list; a toast explains why instead.
                if (linePlanDetailsAdapter.getListAll().isEmpty()) {
                    ShowToast.showTextShortToast(LinePlanDetailsActivity.this,getString(R.string.line_plan_null));
                } else {
                    isCompile = !isCompile;
                    if (isCompile) {
                        title.setRightTitle(R.string.complete);
                    }else {
                        title.setRightTitle(R.string.compile);
                        // Leaving edit mode resets the selected count, so the label reads "已选择(0)"
                        // next time.
                        deleteNum = 0;
                        tvDeleteSelect.setText("已选择"+"("+deleteNum+")");
                    }
                    clDelete.setVisibility(isCompile ? View.VISIBLE : View.GONE);
                    linePlanDetailsAdapter.setCompile(isCompile);
                }
            }
        });
        // The delete dialog is built once here and reused. Its listeners read mDialog, which is
        // assigned just below, before the dialog can be shown.
        CollectDeleteDialog deleteDialog = new CollectDeleteDialog(this, "确认删除此内容", "删除后，此内容将会被从所在线路列表中移除", "删除", new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                // Confirming toggles edit mode before the delete requests go out, using the same
                // steps as the title bar's right button.
                isCompile = !isCompile;
                if (isCompile) {
                    title.setRightTitle(R.string.complete);
                }else {
                    title.setRightTitle(R.string.compile);
                    deleteNum = 0;
                    tvDeleteSelect.setText("已选择"+"("+deleteNum+")");
                }
                clDelete.setVisibility(isCompile ? View.VISIBLE : View.GONE);
                linePlanDetailsAdapter.setCompile(isCompile);
                // Iterates a copy of the adapter's list and sends one delete request per selected
                // row. For example, with 2 of 5 rows selected, two requests go out and each
                // success reloads the whole list.
                List<LinePlanDetailsEntity> list = new ArrayList<>(linePlanDetailsAdapter.getListAll());
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        linePlanDetailsPresenter.planTripDelPlanTripSub(list.get(i).getPlanTripId(), list.get(i).getPlanTripSubId());
                    }
                }
                mDialog.dismiss();
            }
        }, new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                mDialog.dismiss();
            }
        });
        mDialog = new XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .asCustom(deleteDialog);

        rvLinePlanDetails.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Distance and ElapsedTime must be integer strings. A missing or non-numeric extra makes
        // parseInt throw below.
        Line = getIntent().getStringExtra("Line");
        tvLinePlanName.setText(Line);
        Distance = getIntent().getStringExtra("Distance");
        ElapsedTime = getIntent().getStringExtra("ElapsedTime");
        // Example: "0" and "0" show "0公里里程 0天行程", while "120" and "3" show "里程：约120km   天数：约3天".
        // planTripGetPlanTripLine replaces this text once data arrives.
        if (Integer.parseInt(Distance)+Integer.parseInt(ElapsedTime) == 0) {
            tvLinePlanDistance.setText("0公里里程 0天行程");
        } else {
            tvLinePlanDistance.setText("里程："+"约"+Distance+"km"+"   天数："+"约"+ElapsedTime+"天");
        }
        // Defaults to 0 when the extra is absent. This id is passed to every request and to every
        // screen opened from here.
        PlanTripId = getIntent().getLongExtra("PlanTripId",0);
        linePlanDetailsAdapter = new LinePlanDetailsAdapter(this, new LinePlanDetailsAdapter.onClickListener() {
            @Override
            public void onAddClick(int position) {
                // In edit mode the count is recomputed by scanning the whole list for selected
                // rows, not adjusted by position. For example, 2 selected rows give "已选择(2)".
                if (isCompile) {
                    List<LinePlanDetailsEntity> entities = new ArrayList<>();
                    int num = 0;
                    for (LinePlanDetailsEntity entity: linePlanDetailsAdapter.getListAll()) {
                        if (entity.isSelect()) {
                            num++;
                        }
                    }
                    deleteNum = num;
                    tvDeleteSelect.setText("已选择"+"("+deleteNum+")");
                } else {
                    // Outside edit mode, the tapped row opens BoutiqueLineDetailActivity with the
                    // plan id and that row's RouteID and RouteSubId.
                    Intent intent = new Intent(LinePlanDetailsActivity.this, BoutiqueLineDetailActivity.class);
                    intent.putExtra("PlanTripId",PlanTripId);
                    intent.putExtra("RouteID",linePlanDetailsAdapter.getListAll().get(position).getRouteID());
                    intent.putExtra("RouteSubId",linePlanDetailsAdapter.getListAll().get(position).getRouteSubId());
                    startActivity(intent);
                }
            }
        });
        rvLinePlanDetails.setAdapter(linePlanDetailsAdapter);

    }
    @OnClick({R.id.btn_delete, R.id.btn_null, R.id.card_line_plan_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // The confirmation dialog opens only when at least one row is selected.
                if (deleteNum > 0) {
                    mDialog.show();
                } else {
                    ShowToast.showTextShortToast(this,"请选择要删除的内容");
                }

                break;
            case R.id.btn_null:
                // Opens BoutiqueLineActivity for this plan. Unlike the card case below, this path
                // does not check the entry cap.
                Intent intent1 = new Intent(LinePlanDetailsActivity.this, BoutiqueLineActivity.class);
                intent1.putExtra("PlanTripId", PlanTripId);
                startActivity(intent1);
                break;
            case R.id.card_line_plan_details:
                // Users whose VIP state is 0 are capped at PLAN_TRIP_SUB entries, all others at
                // PLAN_TRIP_SUB_VIP. At or above the cap, a toast shows and nothing opens; for
                // example, a cap of 5 with 5 entries blocks the add.
                if (GlobalTravelUser.getVipstate() == 0) {
                    if (linePlanDetailsAdapter.getListAll().size() >= Global.PLAN_TRIP_SUB) {
                        ShowToast.showTextShortToast(this,getString(R.string.line_plan_vip_tip1));
                        return;
                    }
                } else {
                    if (linePlanDetailsAdapter.getListAll().size() >= Global.PLAN_TRIP_SUB_VIP) {
                        ShowToast.showTextShortToast(this,getString(R.string.line_plan_vip_tip2));
                        return;
                    }
                }
                Intent intent = new Intent(LinePlanDetailsActivity.this, BoutiqueLineActivity.class);
                intent.putExtra("PlanTripId", PlanTripId);
                startActivity(intent);
            break;
        default:
    }
}
    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in screens opened from here appear on return.
        // The first argument is the same cap used to limit additions.
        linePlanDetailsPresenter.planTripGetPlanTripLine(GlobalTravelUser.getVipstate() == 0 ? Global.PLAN_TRIP_SUB : Global.PLAN_TRIP_SUB_VIP, "0", PlanTripId);
    }

    @Override
    public void planTripGetPlanTripLine(planTripGetPlanTripLineEntity.Result result) {
        // The refresh layout's no-more-data state is the inverse of the result's isData flag.
        refreshLayout.setNoMoreData(!result.isData());
        List<LinePlanDetailsEntity> list = new ArrayList<>();
        // Local totals that shadow the fields of the same names. Example: mileages 100 and 50 with
        // 2 and 1 days give "约150km" and "约3天".
        int Distance = 0;
        int ElapsedTime = 0;
        for (int i=0; i<result.getList().size(); i++) {
            Distance = Distance + result.getList().get(i).getMileage();
            ElapsedTime = result.getList().get(i).getSumDay() + ElapsedTime;
            // Every row starts unselected. The ids arrive as strings and are parsed with
            // Long.parseLong, which throws on a non-numeric id.
            list.add(new LinePlanDetailsEntity(result.getList().get(i).getTitle(),
                    result.getList().get(i).getSummary(), "",
                    result.getList().get(i).getMileage()+"", result.getList().get(i).getTravel()+"",
                    false, Long.parseLong(result.getList().get(i).getPlanTripId()), Long.parseLong(result.getList().get(i).getPlanTripSubId()), Long.parseLong(result.getList().get(i).getRouteID()), Long.parseLong(result.getList().get(i).getRouteSubId())));
        }
        // Written even for an empty result, which shows "约0km" and "约0天".
        tvLinePlanDistance.setText("里程："+"约"+Distance+"km"+"   天数："+"约"+ElapsedTime+"天");
        // Either the empty-state layout or the card and list are shown, never both.
        if (list.isEmpty()) {
            clNull.setVisibility(View.VISIBLE);
            cardLinePlanDetails.setVisibility(View.GONE);
            rvLinePlanDetails.setVisibility(View.GONE);
        } else {
            clNull.setVisibility(View.GONE);
            cardLinePlanDetails.setVisibility(View.VISIBLE);
            rvLinePlanDetails.setVisibility(View.VISIBLE);
        }
        linePlanDetailsAdapter.setListAll(list);
        // New rows are all unselected, so the counter is reset to match.
        deleteNum = 0;
        tvDeleteSelect.setText("已选择"+"("+deleteNum+")");
    }

    @Override
    public void planTripDelPlanTripSub(boolean result) {
        // A failed delete leaves the list as it is. A successful one reloads it through the
        // presenter.
        if (result) {
            linePlanDetailsPresenter.planTripGetPlanTripLine(GlobalTravelUser.getVipstate() == 0 ? Global.PLAN_TRIP_SUB : Global.PLAN_TRIP_SUB_VIP, "0", PlanTripId);
        }
    }

}
