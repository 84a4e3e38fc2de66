/*
 * Builds custom greenDAO where-conditions from raw SQL fragments: bit-flag tests on one column and
 * a squared-distance test over two columns.
 */
package com.jalmelia.ljtq.ljweather.DBfunction;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

public class PropertyExtent {
    /**
     * 按位与后等于给定值的标志位条件
     * @param property
     * @param value
     * @return
     */
    public static WhereCondition flagAnd(Property property, Object value){
        // value is both written into the SQL text and bound to the ?, so a value of 4 tests that
        // the column ANDed with 4 equals 4.
        return new WhereCondition.PropertyCondition(property,"&?="+value,value);
    }
    /**
     * 按位与后不为0的标志位条件
     * @param property
     * @param value
     * @return
     */
    public static WhereCondition flagOr(Property property, Object value){
        return new WhereCondition.PropertyCondition(property," &?>0",value);
    }
    //经纬度与给定点距离的平方不超过r*r
    public static WhereCondition aroundTidePlace(Property ps[],double lat,double lng,double r){
        // With r of 1.5 the text ends in "<=2.25"; lat fills the first two ? and lng the last two,
        // in the same order as the properties built below.
        String template =  "(%s-?)*(%s-?)+(%s-?)*(%s-?)<="+r*r;
        Object[] values = new Object[]{lat,lat,lng,lng};
        Property[] properties = new Property[]{ps[0],ps[0],ps[1],ps[1]};
        return new MulitPropertyCondition(properties,template,values);
    }
}
