package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.entity.IsDeployEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

public interface SplashContract {

    interface View extends BaseViewI<Object> {
        void setIsDeploy(IsDeployEntity isDeployEntity);
    }
    /**
     * The splash view is fed only through setIsDeploy.
     */
    interface Presenter {
        void initIsDeploy();
    }
}
