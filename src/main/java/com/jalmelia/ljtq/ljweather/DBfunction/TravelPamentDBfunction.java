/*
 * Insert, delete, load and update travel payment rows through the DAO from the shared greenDAO
 * session. Delete and update both select rows by the PaymentID column.
 */
package com.jalmelia.ljtq.ljweather.DBfunction;

import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelPamentRecord;
import com.jalmelia.ljtq.ljweather.greendao.TravelPamentRecordDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Travel payment records, addressed by PaymentID like PamentDBfunction.
 */
public class TravelPamentDBfunction {
    public TravelPamentRecordDao pamentDao;
    public TravelPamentDBfunction() {
        pamentDao = MyApplication.daoSession.getTravelPamentRecordDao();
    }
    //向数据库中添加支付记录
    public void addPament(TravelPamentRecord pament){
        pamentDao.insert(pament);
    }
    public void deletePament(long code){
        // The delete runs as one SQL statement and does not detach cached entities, so entity
        // objects already loaded can still be held after their rows are gone.
        pamentDao.queryBuilder().where(TravelPamentRecordDao.Properties.PaymentID.eq(code)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
    //获得数据库中所有数据
    public List<TravelPamentRecord> selectAllPaments(){
        List<TravelPamentRecord> list=new ArrayList<TravelPamentRecord>();
        list=pamentDao.loadAll();
        return list;
    }

    public void updatePamentsByCode(TravelPamentRecord pament){
        List<TravelPamentRecord> list=new ArrayList<TravelPamentRecord>();
        // Only rows with the same PaymentID are checked here; update then writes the entity to the
        // row that matches its primary key.
        list=pamentDao.queryBuilder().where(TravelPamentRecordDao.Properties.PaymentID.eq(pament.getPaymentID())).list();
        // When no row has this PaymentID, nothing is written.
        if(list.size()>0){
            pamentDao.update(pament);
        }
    }
}
