package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.navix.tts.DefaultTTSPlayer;
import com.tencent.navix.tts.api.TTSPlayListener;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.CollectDeleteDialog;
import com.jalmelia.ljtq.ljweather.dialog.SingleComWhiteDialog;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelSearchHistoryAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelSearchHistoryEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {

    @BindView(R.id.ll_plan_route_search_history)
    LinearLayout llPlanRouteSearchHistory;

    private BasePopupView mDeleteDialog;
    private BasePopupView mSpecialVehiclesDialog;
    private BasePopupView mSignalDialog;
    private DefaultTTSPlayer defaultTTSPlayer;
    private long defaultTTSTime = 0;
    private View mNavigationTTS;

    private PlanRoutePresenter planRoutePresenter;
    private TravelSearchHistoryAdapter travelSearchHistoryAdapter;

    @Override
    public PlanRoutePresenter getPresenter() {
        // The field is set only here, and initView calls attachView on it, so this must run before
        // initView or that call hits null.
        return planRoutePresenter = new PlanRoutePresenter(this);
    }

    @Override
    public Resources getResources() {
        // AutoSize scales layouts against a design width in dp. The big-text setting uses 355
        // instead of 375, so everything is drawn about 375/355 ≈ 1.056 times larger.
        if (!Global.AppBigText){ AutoSizeCompat.autoConvertDensity(super.getResources(),375,true);
        }else{ AutoSizeCompat.autoConvertDensity(super.getResources(),355,true);}
        return super.getResources();
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams locka= getWindow().getAttributes();
        // Drawing into the cutout area is only available from API 28, so older devices keep the
        // default mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { locka.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;}
        getWindow().setAttributes(locka);
        planRoutePresenter.attachView(this,this);
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LIGHT_STATUS_BAR
        // switches its icons to dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //设置界面常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //设置键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        CollectDeleteDialog deleteHistoryDialog = new CollectDeleteDialog(PlanRouteActivity.this, getString(R.string.clean_search_history),
                getString(R.string.confirm_clean_search_history), getString(R.string.clear_history), new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                // Clearing stored history, the adapter list and the section's visibility together
                // keeps all three in step.
                SPUtil.encode("PlanRouteSearch", "");
                //修改适配器
                ArrayList<TravelSearchHistoryEntity> list = new ArrayList<>();
                travelSearchHistoryAdapter.setListAll(list);
                llPlanRouteSearchHistory.setVisibility(View.GONE);
                // This reads the field when the button is clicked. By then it has been assigned
                // below, so building the dialog before the popup is fine.
                mDeleteDialog.dismiss();
            }
        }, new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog = new XPopup.Builder(PlanRouteActivity.this)
                .dismissOnTouchOutside(true)
                .asCustom(deleteHistoryDialog);

        SingleComWhiteDialog signalDialog = new SingleComWhiteDialog(PlanRouteActivity.this, getString(R.string.no_signal),
                "尊敬用户您好，今日旅游行程中包含<font color=\"#3F6EEF\">无信号区域路段</font>，请您谨慎出行，如遇突发状况，请及时通过救援服务或一键救援获取帮助，感谢您的理解和配合，祝您旅途愉快！",
                getString(R.string.i_now), new SingleComWhiteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                mSignalDialog.dismiss();
            }
        });

        SingleComWhiteDialog specialVehiclesDialog = new SingleComWhiteDialog(PlanRouteActivity.this, getString(R.string.special_vehicles),
                "尊敬用户您好，今日旅游行程中<font color=\"#3F6EEF\">包含特殊路段，需要硬派越野、SUV等类型车辆才可通行</font>，请根据自身车辆情况，谨慎出行和选择路线！感谢您的理解和配合，祝您旅途愉快！",
                getString(R.string.i_now), new SingleComWhiteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                mSpecialVehiclesDialog.dismiss();
            }
        });


        mSignalDialog = new XPopup.Builder(PlanRouteActivity.this)
                .dismissOnTouchOutside(true)
                .asCustom(signalDialog);

        mSpecialVehiclesDialog = new XPopup.Builder(PlanRouteActivity.this)
                .dismissOnTouchOutside(true)
                .asCustom(specialVehiclesDialog);
    }


    TTSPlayListener ttsPlayListener = new TTSPlayListener() {
        @Override
        public void onEnd(int i, String s, boolean isEnd) {
            // This only acts once more than 6000 ms have passed since defaultTTSTime. While that
            // field is 0, every end event passes the check.
            if ((System.currentTimeMillis() - defaultTTSTime) > 6000){
                setHalfScreen(1);
                defaultTTSPlayer.setVolume(1);
                // The visibility change is posted to the main looper so the view is only touched
                // on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mNavigationTTS.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
        @Override
        public void onBegin(int i, String s) {
        }
    };

}
