/*
 * Shows the user's plan trips, lets them create, rename and batch-delete plans, and, when opened
 * with a RouteID extra, adds that route to a tapped plan after a confirmation dialog. initData
 * reads the route extras, builds the adapter and asks the presenter for the plan limits, while
 * onResume and pull-to-refresh request the plan list. The presenter answers through the planTrip*
 * callbacks, and each successful add, rename or delete triggers a fresh fetch. Edit mode
 * (isCompile), the selection count and the rename target are shared between the title bar, adapter
 * callbacks and click handler. The limits are written into Global fields and then checked before
 * creating.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.CollectDeleteDialog;
import com.jalmelia.ljtq.ljweather.mvp.contract.LinePlanContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.LinePlanPresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.LinePlanAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.LinePlanEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripGetLimitEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripGetPlanTripEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class LinePlanActivity extends BaseActivity<LinePlanPresenter,Object> implements LinePlanContract.View {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.card_line_plan)
    CardView clCreateNewPlan;
    @BindView(R.id.rv_line_plan)
    RecyclerView rvLinePlan;
    @BindView(R.id.cl_create_line_plan)
    ConstraintLayout clCreateLinePlan;
    @BindView(R.id.tv_create_line_plan)
    TextView tvCreateLinePlan;
    @BindView(R.id.et_create_line_plan)
    EditText etCreateLinePlan;
    @BindView(R.id.bt_create_line_plan)
    Button btCreateLinePlan;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * Edit mode flag: the title's right button toggles it, and a successful delete resets it to
     * false.
     */
    boolean isCompile=false;
    private LinePlanAdapter linePlanAdapter;
    @BindView(R.id.cl_null)
    ConstraintLayout clNull;
    /**
     * Number of selected plans, recounted on each tap in edit mode; the delete dialog opens only
     * when it is above zero.
     */
    private int deleteNum=0;
    /**
     * Id of the plan being renamed, set by onChangeName and sent with planTripUpPlanTrip.
     */
    private long changePlanLineNameId=0;
    @BindView(R.id.tv_delete_select)
    TextView tvDeleteSelect;
    @BindView(R.id.cl_delete)
    ConstraintLayout clDelete;
    /**
     * Route fields come from the intent; a nonzero RouteID turns item taps into "add route to this
     * plan", and AddCollect zeroes them after success.
     */
    long RouteID;
    long RouteSubId;
    long PlanTripId;
    String titleString;
    LinePlanPresenter linePlanPresenter;
    private BasePopupView mDeleteDialog;
    private BasePopupView mAddDialog;

    @Override
    public LinePlanPresenter getPresenter() {
        // Stores the new presenter in the field as well as returning it, because initView and
        // every callback use that field.
        return linePlanPresenter= new LinePlanPresenter(this);
    }

    @Override
    public Resources getResources() {
        // The design width fed to the density conversion shrinks when AppBigText is on, which
        // enlarges everything: on a 1080px-wide screen the scale is 1080/375 = 2.88 normally and
        // 1080/350 ≈ 3.09 with big text.
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        }
        else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 350, true);
        }
        return super.getResources();
    }

    @Override
    protected void initView() {
        linePlanPresenter.attachView(this,this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // On API 28+ the window may draw into the display cutout area.
        if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.P) {//延伸到刘海区
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // Content is laid out behind the status bar, with dark status bar icons for a light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // With no plans, edit mode is not entered and only a toast is shown.
                if (linePlanAdapter.getListAll().isEmpty()){
                    ShowToast.showTextShortToast(LinePlanActivity.this,getString(R.string.line_plan_null));
                }else {
                    isCompile = !isCompile;
                    if (isCompile) {
                        // This branch runs only with a non-empty list, so the create card is
                        // hidden while editing.
                        clCreateNewPlan.setVisibility(linePlanAdapter.getListAll().isEmpty()?View.VISIBLE:View.GONE);
                        title.setRightTitle(R.string.complete);
                    } else {
                        clCreateNewPlan.setVisibility(View.VISIBLE);
                        title.setRightTitle(R.string.compile);
                        // Leaving edit mode resets the selected counter label to zero.
                        deleteNum = 0;
                        tvDeleteSelect.setText(new StringBuilder().append("已选择").append("(").append(deleteNum).append(")").toString());
                    }
                    clDelete.setVisibility(isCompile ? View.VISIBLE : View.GONE);
                    linePlanAdapter.setCompile(isCompile);
                }
            }
        });

        CollectDeleteDialog collectDeleteDialog = new CollectDeleteDialog(LinePlanActivity.this, "确认删除此内容", "删除后，此内容将会被从所在线路列表中移除", "删除", new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                // Sends one delete request per selected plan; each successful reply refetches the
                // list, so three selected plans give three requests and up to three refreshes.
                List<LinePlanEntity> planLineDataList=new ArrayList<>();
                planLineDataList.addAll(linePlanAdapter.getListAll());
                for (int i=0;i<planLineDataList.size();i++){
                    //删除选中的计划行程
                    if (planLineDataList.get(i).isSelect()){
                        linePlanPresenter.planTripDelPlanTrip(planLineDataList.get(i).getPlanTripId());
                    }
                }
                mDeleteDialog.dismiss();

            }
        }, new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                mDeleteDialog.dismiss();
            }
        });

        //手动加入计划行程统一id的位置
        CollectDeleteDialog addCollectDeleteDialog = new CollectDeleteDialog(LinePlanActivity.this, "确认添加此内容", "添加后，此线路将会被添加到所在线路列表中", "添加", new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                // Adds the route from the intent to the plan chosen in onAddClick.
                linePlanPresenter.planTripAddPlanTripSub(PlanTripId,RouteSubId,titleString,RouteID);
                mAddDialog.dismiss();

            }
        }, new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                mAddDialog.dismiss();
            }
        });

        // Both dialogs are built once here and only shown or dismissed later.
        mDeleteDialog=new XPopup.Builder(LinePlanActivity.this).dismissOnTouchOutside(true).asCustom(collectDeleteDialog);
        mAddDialog=new XPopup.Builder(LinePlanActivity.this).dismissOnTouchOutside(true).asCustom(addCollectDeleteDialog);
        // Marking no more data leaves pull-to-refresh as the only way to reload.
        refresh_layout.setNoMoreData(true);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                linePlanPresenter.planTripGetPlanTrip();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras default to 0, which keeps item taps in the normal "open details" mode.
        RouteID = getIntent().getLongExtra("RouteID",0);
        RouteSubId = getIntent().getLongExtra("RouteSubId",0);
        titleString = getIntent().getStringExtra("Title");
        rvLinePlan.setLayoutManager(new LinearLayoutManager(this));
        linePlanAdapter=new LinePlanAdapter(this, new LinePlanAdapter.onClickListener() {
            @Override
            public void onAddClick(int position) {
                // In edit mode the selected entries are counted from scratch on every tap, so
                // deselecting lowers the count as well.
                if (isCompile) {
                    List<LinePlanEntity> planLineDataList=new ArrayList<>();
                    planLineDataList.addAll(linePlanAdapter.getListAll());
                    int selectNum=0;
                    for (LinePlanEntity linePlanEntity:planLineDataList){
                        if (linePlanEntity.isSelect()){
                            selectNum+=1;
                        }
                    }
                    deleteNum=selectNum;
                    tvDeleteSelect.setText(new StringBuilder().append("已选择").append("(").append(selectNum).append(")").toString());

                }else {
                    if(RouteID!=0){
                        // Remembers which plan the route will go into; the request is sent only
                        // when the add dialog is confirmed.
                        PlanTripId=linePlanAdapter.getListAll().get(position).getPlanTripId();
                       mAddDialog.show();
                    }else {
                        Intent intent = new Intent(LinePlanActivity.this, LinePlanDetailsActivity.class);
                        intent.putExtra("Line", linePlanAdapter.getListAll().get(position).getLine());
                        intent.putExtra("Distance", linePlanAdapter.getListAll().get(position).getDistance());
                        intent.putExtra("ElapsedTime", linePlanAdapter.getListAll().get(position).getElapsedTime());
                        intent.putExtra("PlanTripId", linePlanAdapter.getListAll().get(position).getPlanTripId());
                        startActivity(intent);
                    }
                }
            }
        }, new LinePlanAdapter.onChangeNameListener() {
            @Override
            public void onChangeName(int position) {
                // Renaming reuses the create panel; the button's text marks it as rename mode,
                // which the bt_create_line_plan case checks.
                changePlanLineNameId=linePlanAdapter.getListAll().get(position).getPlanTripId();
                clCreateLinePlan.setVisibility(View.VISIBLE);
                tvCreateLinePlan.setText(getString(R.string.change_line_plan_name));
                btCreateLinePlan.setText(getString(R.string.edit_complete));
                etCreateLinePlan.setText(linePlanAdapter.getListAll().get(position).getLine());
            }
        });
        rvLinePlan.setAdapter(linePlanAdapter);
        // Limits are requested once here and cached in Global for the create-plan check.
        linePlanPresenter.planTripGetLimit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_line_plan;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @OnClick({R.id.cl_create_new_plan,R.id.bt_create_line_plan,R.id.iv_close,R.id.btn_delete,R.id.null_close,R.id.btn_null})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.btn_null:
                clCreateLinePlan.setVisibility(View.VISIBLE);
                tvCreateLinePlan.setText(getString(R.string.create_line_plan));
                btCreateLinePlan.setText(getString(R.string.create_plan));
                etCreateLinePlan.setText("");
                break;
            case R.id.cl_create_new_plan:
                //计划行程的数量达到上限时提示
                if (GlobalTravelUser.getVipstate()==0&&linePlanAdapter.getListAll().size()>=Global.PLAN_TRIP){
                    ShowToast.showTextShortToast(this,getString(R.string.line_plan_vip_tip1));
                }else if (GlobalTravelUser.getVipstate()!=0&&linePlanAdapter.getListAll().size()>=Global.PLAN_TRIP_VIP){
                    ShowToast.showTextShortToast(this,getString(R.string.line_plan_vip_tip2));
                }else {
                    clCreateLinePlan.setVisibility(View.VISIBLE);
                    tvCreateLinePlan.setText(getString(R.string.create_line_plan));
                    btCreateLinePlan.setText(getString(R.string.create_plan));
                    etCreateLinePlan.setText("");
                }
                break;
            case R.id.btn_delete:
                if (deleteNum>0){
                    mDeleteDialog.show();
                }else {
                    ShowToast.showTextShortToast(this,"请选择要删除的内容");
                }
                break;
            case R.id.iv_close:
            case R.id.null_close:
                clCreateLinePlan.setVisibility(View.GONE);
            break;
            case R.id.bt_create_line_plan:
                if (etCreateLinePlan.getText().toString().isEmpty()){
                    ShowToast.showTextSmallShortToast(this,getString(R.string.please_input_line_plan_name));
                }else {
                    // Create or rename is chosen by comparing the button label with the
                    // create_plan string set when the panel opened.
                    if (btCreateLinePlan.getText().equals(getString(R.string.create_plan))){
                        linePlanPresenter.planTripAddPlanTrip(etCreateLinePlan.getText().toString(),0);
                    }else {
                        linePlanPresenter.planTripUpPlanTrip(etCreateLinePlan.getText().toString(),changePlanLineNameId);
                    }
                }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the list current after returning from the details
        // screen.
        linePlanPresenter.planTripGetPlanTrip();
    }

    @Override
    public void planTripGetLimit(planTripGetLimitEntity.Result result) {
       // Stored in static Global fields so the limit checks in onViewClicked can read them.
       Global.PLAN_TRIP=result.getPlanTrip();
       Global.PLAN_TRIP_VIP=result.getPlanTripVIP();
       Global.PLAN_TRIP_SUB=result.getPlanTripSub();
       Global.PLAN_TRIP_SUB_VIP=result.getPlanTripSubVIP();
    }

    @Override
    public void planTripGetPlanTrip(ArrayList<planTripGetPlanTripEntity.Result> arrayList) {
            // Ends the refresh indicator whether or not the list is empty.
            refresh_layout.finishLoadMore();
            refresh_layout.finishRefresh();
            List<LinePlanEntity> planLineDataList=new ArrayList<>();
        for (int i=0;i<arrayList.size();i++){
            // Mileage and count become strings, every entry starts unselected, and a non-numeric
            // planTripId makes Long.parseLong throw.
            planLineDataList.add(new LinePlanEntity(arrayList.get(i).getName(),arrayList.get(i).getImage(),arrayList.get(i).getMileage()+"",arrayList.get(i).getNum()+"",arrayList.get(i).getCreateTime(),false,Long.parseLong(arrayList.get(i).getPlanTripId())));
        }
        // An empty list clears the edit button text and shows the empty-state view in place of the
        // list.
        if(planLineDataList.isEmpty()){
            title.setRightTitle("");
            clCreateNewPlan.setVisibility(View.GONE);
            clNull.setVisibility(View.VISIBLE);
            rvLinePlan.setVisibility(View.GONE);

        }else {
            title.setRightTitle(R.string.compile);
            clCreateNewPlan.setVisibility(View.VISIBLE);
            clNull.setVisibility(View.GONE);
            rvLinePlan.setVisibility(View.VISIBLE);
        }
        linePlanAdapter.setListAll(planLineDataList);
        // The list was rebuilt with nothing selected, so the counter is reset to match.
        deleteNum = 0;
        tvDeleteSelect.setText(new StringBuilder().append("已选择").append("(").append(deleteNum).append(")").toString());
    }

    @Override
    public void planTripAddPlanTrip(boolean success) {
        if (success) {
            clCreateLinePlan.setVisibility(View.GONE);
            linePlanPresenter.planTripGetPlanTrip();

        }
    }

    @Override
    public void planTripUpPlanTrip(boolean success) {
        if (success) {
            clCreateLinePlan.setVisibility(View.GONE);
            linePlanPresenter.planTripGetPlanTrip();

        }
    }

    @Override
    public void planTripDelPlanTrip(boolean success) {
        if (success) {
            // A successful delete leaves edit mode before refetching, and this runs again for each
            // delete reply.
            isCompile = false;
            title.setRightTitle(R.string.compile);
            deleteNum = 0;
            tvDeleteSelect.setText(new StringBuilder().append("已选择").append("(").append(deleteNum).append(")").toString());
            clDelete.setVisibility(isCompile ? View.VISIBLE : View.GONE);
            linePlanAdapter.setCompile(isCompile);
            linePlanPresenter.planTripGetPlanTrip();
        }
    }

    //成功加入计划行程
    @Override
    public void AddCollect(boolean success) {
        if (success) {
            // Clearing the route fields after a successful add makes later item taps open plan
            // details instead of adding again.
            PlanTripId=0;
            RouteID=0;
            RouteSubId=0;
            titleString="";
        }
    }

}
