/*
 * Declares a landscape screen whose View receives lists of WanXia, ZhaoXia, WuSong, YunHai and
 * CaiHong beans, error-image visibility and WaPian strings, while its Presenter declares only
 * getWanXiaData3.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import java.util.ArrayList;

public interface SpecialLandscapeContract {
    interface View extends BaseViewI<Object> {

        /**
         * The WanXia and ZhaoXia setters carry an int type; the WuSong, YunHai and CaiHong setters
         * do not.
         */
        void setWanXiaDataView(ArrayList<WanXiaViewBean> datas, int type);

        void setZhaoXiaDataView(ArrayList<ZhaoXiaViewBean> datas, int type);

        void setWuSongData(ArrayList<WuSongViewBean> datas);

        void setYunHaiData(ArrayList<YunHaiViewBean> datas);

        void setCaiHongData(ArrayList<CaiHongViewBean> datas);

        void setErrorImageVisibility(int loading,int size);

        void setWaPianData(String datas,int isTree,String address);
        void setRbWaPianData(String data);

    }

    interface Presenter {
          /**
           * Coordinates arrive as Strings, longitude first, the same shape as getWanXiaData and
           * its three siblings in TravelMapContract.
           */
          void getWanXiaData3(String longitude , String latitude);
    }

}
