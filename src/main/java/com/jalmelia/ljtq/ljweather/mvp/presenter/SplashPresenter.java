/*
 * Loads the server deployment configuration while the splash screen is showing. The configuration
 * is copied into the static fields of Global and then handed to the view. initIsDeploy sends the
 * request on a new thread and delivers the result on the Android main thread. The subscription is
 * registered with the base presenter through addSubscription. Both the success path and the
 * failure path call setIsDeploy when a view is attached, so the splash flow can continue either
 * way.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.SplashActivity;
import com.jalmelia.ljtq.ljweather.entity.IsDeployEntity;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.SplashContract;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.SkyInRealLifeRegionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@SuppressLint("CheckResult")
public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter{
    /**
     * The activity passed in at construction is kept here; initIsDeploy itself only talks to
     * mView.
     */
    private final SplashActivity mContext;
    public SplashPresenter(SplashActivity mContext) {
        this.mContext=mContext;
    }

    /**
     * 查询配置表
     */
    @Override
    @SuppressLint("CheckResult")
    public void initIsDeploy() {
        //查询配置
        //获取100-1000之间的随机数
        int isd = (int) ((Math.random() * 9 + 1) * 100);
        // isd is a random value from 100 to 999. For example, Math.random() of 0.5 gives (0.5 * 9
        // + 1) * 100 = 550, and the int cast truncates any fraction.
        Disposable isdDis = HttpClient.getInstance().service.initIsDeploy(isd).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IsDeployEntity>() {
                    @Override
                    public void accept(IsDeployEntity isDeployEntity) throws Exception {
                        Global.weatherType = isDeployEntity.getWeatherType();
                        Global.ZW_Version = isDeployEntity.getZW_Version();
                        Global.YWC_Version = isDeployEntity.getYWC_Version();
                        Global.Cloud_Version = isDeployEntity.getCloud_Version();
                        Global.EnableAD = isDeployEntity.getEnableAD();
                        Global.Show318Entrance = isDeployEntity.getShow318Entrance();
                        // A server value of 0 keeps whatever AddressReserved already holds instead
                        // of overwriting it.
                        if (isDeployEntity.getAddressReserved() != 0)
                            Global.AddressReserved = isDeployEntity.getAddressReserved();
                        // Unlike the neighbouring fields, the quota is copied unconditionally, so
                        // a 0 from the server replaces the previous count.
                        Global.AddressCount = isDeployEntity.getQuota();
                        // Only positive values are applied; 0 or negative keeps the current
                        // QueryPending, and QueryMinCount below follows the same rule.
                        if (isDeployEntity.getQueryPending() > 0)
                            Global.QueryPending = isDeployEntity.getQueryPending();
                        if (isDeployEntity.getQueryMinCount() > 0)
                            Global.QueryMinCount = isDeployEntity.getQueryMinCount();
                        Global.IsDeploy = isDeployEntity.getIsDeploy();
                        Global.ShowAuroraAE = isDeployEntity.getShowAuroraAE();
                        Global.DeployURL = isDeployEntity.getUrl();
                        // A null or non-numeric width or height leaves the existing value in place,
                        // so the rest of the response is still handed to the view.
                        try {
                            Global.DeployWidth = Integer.parseInt(isDeployEntity.getWidth());
                        } catch (NumberFormatException ignored) {
                        }
                        try {
                            Global.DeployHeight = Integer.parseInt(isDeployEntity.getHeight());
                        } catch (NumberFormatException ignored) {
                        }
                        // Region data is updated before the view is notified, so the view sees the
                        // new region state when setIsDeploy runs.
                        SkyInRealLifeRegionHelper.updateFromDeploy(isDeployEntity.getSkyLiveArea());

                        // The view may be detached by the time the response arrives on the main
                        // thread.
                        if (mView != null) {
                            mView.setIsDeploy(isDeployEntity);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(MyTag.TAG_P_ERROR, "request home data error error :" + throwable.getMessage());
                        //请求失败时传入空的配置
                        if (mView != null) {
                            // A freshly constructed entity stands in for the failed response, and
                            // the Global fields are left untouched.
                            mView.setIsDeploy(new IsDeployEntity());
                        }

                    }
                });
        // The disposable is tracked by the base presenter rather than held here.
        addSubscription(isdDis);

    }
}
