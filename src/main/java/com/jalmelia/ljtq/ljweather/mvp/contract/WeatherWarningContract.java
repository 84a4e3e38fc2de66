/*
 * Declares the warnings screen contract: the presenter takes paged requests for official,
 * unofficial and relieved warnings, plus per-line totals keyed by lineID, and the view has a
 * matching setter for each kind of result. Model declares no methods.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalRainEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalSceneryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningOfficialEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import java.util.ArrayList;

public interface WeatherWarningContract {
    interface View extends BaseViewI<Object> {
        void setWarningOfficial(WarningOfficialEntity.Result data);
        void setWarningNotOfficial(WarningOfficialEntity.Result data);
        void setWarningRelieve(WarningOfficialEntity.Result data);
        void setLineTotalScenery(ArrayList<LineTotalSceneryEntity.Result> data);
        void setLineTotalRain(ArrayList<LineTotalRainEntity.Result> data);
    }
    interface Model{

    }
    interface Presenter{
        /**
         * page is an int but pageSize is a String, and every paged call in this interface uses
         * that same pair.
         */
        void getWarningOfficial(int page, String pageSize);
        void getWarningNotOfficial(int page, String pageSize);
        void getWarningRelieve(int page, String pageSize);
        void getLineTotalScenery(long lineID);
        void getLineTotalRain(long lineID);
        void getLineTotalOfficial(long lineID, int page, String pageSize);
        void getLineTotalNotOfficial(long lineID, int page, String pageSize);
    }
}
