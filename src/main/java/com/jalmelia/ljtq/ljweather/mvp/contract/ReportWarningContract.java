/*
 * Declares warning reporting with no Model methods: the Presenter submits a report of type,
 * latitude, longitude and text, and fetches warning types; the View hears success, failure, or the
 * type list.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.travel.entity.WarningTypeEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import java.util.ArrayList;

public interface ReportWarningContract {
    interface View extends BaseViewI<Object> {

        void ReportSuccess();
        void ReportFailed();
        void setWarningType(ArrayList<WarningTypeEntity.Result.WarningType> list);
    }

    interface Model {

    }

    interface Presenter {

        void addWarnReport(String type, double latitude , double longitude, String ques);

        void getWarningType();

    }
}
