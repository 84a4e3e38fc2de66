package com.jalmelia.ljtq.ljweather.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

public class PropertyExtent {

    /**
     * &匹配
     * @param p
     * @param obj
     * @return
     */
    public static WhereCondition flagAnd(Property p,Object obj) {
        // Matches rows whose column has every bit of obj set; obj 6 gives col&6=6.
        return   new WhereCondition.PropertyCondition(p, "&" +"?=" + obj,obj);
    }

    /**
     * |匹配
     * @param p
     * @param obj
     * @return
     */
    public static WhereCondition flagOr(Property p,Object obj) {
        // Matches rows sharing any bit with obj.
        return   new WhereCondition.PropertyCondition(p, " &?>0"  ,obj);
    }
}
