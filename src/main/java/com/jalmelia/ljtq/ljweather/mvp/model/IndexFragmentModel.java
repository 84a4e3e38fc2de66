/*
 * Wraps one Retrofit API call that returns an IsDeployEntity for the int sn. The work is scheduled
 * on the io scheduler and results are delivered on the Android main thread.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.IsDeployEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IndexFragmentModel implements IndexFragmentContract.Model {

    @Override
    public Observable<IsDeployEntity> initServiceUpDataDialog(String token, int sn) {
        // The result type is the same IsDeployEntity that the splash view receives.
        return RetrofitUtil.getApi().initServiceUpDataDialog(sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
