/*
 * Declares a travel map fragment with no Model methods: the Presenter fetches a line dictionary,
 * its details by id, a warning index and scenery at a point, and the View declares a list setter
 * for each of the four results.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.travel.entity.IndexSceneryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDictDetailsEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDictEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningIndexEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import java.util.ArrayList;

public interface TravelMapFragmentContract {
    interface View extends BaseViewI<Object> {
        void setLineTotalDict(ArrayList<LineTotalDictEntity.Result> results);
        void setWarningIndex(ArrayList<WarningIndexEntity.Result> results);
        void setPointIndexScenery(ArrayList<IndexSceneryEntity.Result> results);
        void setLineTotalDictDetails(ArrayList<LineTotalDictDetailsEntity.Result> results);
    }

    interface Model {

    }

    interface Presenter {
        void getLineTotalDict();
        /**
         * The id is an int here, unlike the long ids of the trip and collect calls.
         */
        void getLineTotalDictDetails(int id);
        void getWarningIndex();
        void getPointIndexScenery(double longitude , double latitude);
    }

}
