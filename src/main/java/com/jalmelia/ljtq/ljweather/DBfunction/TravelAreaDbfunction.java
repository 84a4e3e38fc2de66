/*
 * Thin wrapper over the TravelArea DAO from the application's shared greenDAO session. It inserts
 * a list one row at a time and loads every row.
 */
package com.jalmelia.ljtq.ljweather.DBfunction;

import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelArea;
import com.jalmelia.ljtq.ljweather.greendao.TravelAreaDao;

import java.util.ArrayList;
import java.util.List;

public class TravelAreaDbfunction {
    public TravelAreaDao travelAreaDao;
    public TravelAreaDbfunction() {
        // MyApplication.daoSession must be set before this object is built; if it is null this
        // line throws NullPointerException.
        travelAreaDao = MyApplication.daoSession.getTravelAreaDao();
    }
    //向数据库中添加景区范围数据
    public void addTravelArea(List<TravelArea> travelAreaList){
        for(int i=0;i<travelAreaList.size();i++){
            // No transaction spans the loop here, so a failing insert leaves the earlier rows in
            // the table.
            travelAreaDao.insert(travelAreaList.get(i));
        }
    }
    //获得数据库中所有景区范围
    public List<TravelArea> selectAllTravelAreas(){
        List<TravelArea> list=new ArrayList<TravelArea>();
        // The empty list made above is simply replaced by loadAll's result.
        list=travelAreaDao.loadAll();
        return list;
    }
}
