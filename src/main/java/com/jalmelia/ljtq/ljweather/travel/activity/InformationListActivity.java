/*
 * Shows a single list loaded from the travel service in a vertical RecyclerView. initView sets up
 * the window and the back button. It then attaches an adapter that starts with no data, and starts
 * the request. If the error-code check passes, the response replaces the adapter's list on the
 * main thread. A failed request is logged and shown as a short toast.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.adapter.InformationListAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.InformationListEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.autosize.AutoSizeCompat;

public class InformationListActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    InformationListAdapter informationListAdapter;
    /**
     * Uses the same density scaling as EarlyWarningActivity: a base width of 375 normally and 355
     * when Global.AppBigText is set.
     */
    @Override
    public Resources getResources() {
        if(!Global.AppBigText){
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
        }else{
            AutoSizeCompat.autoConvertDensity(super.getResources(), 355f, true);
        }

        return super.getResources();
    }
    @Override
    protected void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {//仅此属性标记的应用被允许根据约束和风险控制来使用刘海屏模式
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // Content is drawn under the status bar, and the status bar uses dark icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();     //返回上个界面
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with a null list; getInformationList fills it later through
        // setListAll.
        informationListAdapter =new InformationListAdapter(this,null);
        recyclerView.setAdapter(informationListAdapter);
        // The request starts only after the adapter is attached, because the success callback
        // writes straight into it.
        getInformationList();
    }

    /**
     * Runs the service call on a new thread and delivers the result on the main thread, so the
     * adapter can be updated safely from the callback.
     */
    private void getInformationList() {
        TravelHttpClient.getInstance().service.getInformationList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InformationListEntity>() {
                    @Override
                    public void accept(InformationListEntity entity) throws Exception {
                        // This URL is only passed to the result check together with the error
                        // code.
                        String RequestUrl = "https://api.weather.example/AppApi/Information/GetList";
                        // The list is replaced only when the check accepts the error code;
                        // otherwise the current rows stay as they are.
                        if (HttpReasultCode.isReasultSuccessNew(context,entity.getErrorCode(),RequestUrl)) {
                            informationListAdapter.setListAll(entity.getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("InformationListActivity", "getInformationList failed", throwable);
                        // The error's message text goes to showDataError, which shows it as a
                        // toast.
                        showDataError(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showDataError(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_list;
    }
}
