/*
 * Declares the MVP roles for the main activity. The presenter covers login checks, device-token
 * and user-code binding, ad event records, the version check and unread-message markers. The view
 * only switches icons, ads and text on or off. Several presenter methods take no arguments while
 * their model calls need a token or timestamps, so the presenter gathers those values.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import android.widget.ImageView;

import com.jalmelia.ljtq.ljweather.entity.ADRecordEntity;
import com.jalmelia.ljtq.ljweather.entity.DeviceEntity;
import com.jalmelia.ljtq.ljweather.entity.ModularEntity;
import com.jalmelia.ljtq.ljweather.entity.PrivateUsersEntity;
import com.jalmelia.ljtq.ljweather.entity.SharngLinkEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Observable;

public interface IndexActivityContract {

    interface View extends BaseViewI<Object> {
        void setTalkIcon(boolean isShow);

        void EnableAD();

        void setNoticeIconVisibility(boolean isVisibility);

        void setMsgTextVisibility(boolean isVisibility);
    }

    interface Model {
        Observable<DeviceEntity> getDeviceToken(String token,String device);

        /**
         * No token is taken here, unlike the other model calls. The presenter's addADRecord has
         * the same five parameters, so it can forward them unchanged.
         */
        Observable<ADRecordEntity> addADRecord(int platformId,int adId,String equipmentCode,String userId,int action);

        Observable<PrivateUsersEntity> getPrivateUsers(String token);

        Observable<SharngLinkEntity> getEwmURL(String token);

        /**
         * Takes the last-read times of the five message types, all of them strings.
         */
        Observable<ModularEntity> getRedMsg(String token,String follow,String support,String comment,String notice,String forecast);
    }

    interface Presenter {
        void getDeviceToken();

        void addADRecord(int platformId,int adId,String equipmentCode,String userId,int action);

        void checkLoginState();

        void bindUserCode();

        void getUserInformation(String from);

        void getEwmURL();

        void showExperienceDialog();

        /**
         * The ImageView is handed to the presenter directly, so this method changes a widget
         * rather than going through a View callback.
         */
        void changeTalkIcon(ImageView imageView);

        void getMatchListShow();

        void checkAppVersion();

        /**
         * The model call needs five last-read times, but this method has no parameters, so the
         * presenter collects them.
         */
        void getRedMsg();
    }
}
