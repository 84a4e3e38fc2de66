/*
 * Stores PamnetRecord rows in MyApplication's shared greenDAO session and finds, updates and
 * deletes them by PaymentID. The PaymentID is passed as a long in deletePament and as a String in
 * selectPamentByOutId.
 */
package com.jalmelia.ljtq.ljweather.DBfunction;

import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.dbPojo.PamnetRecord;
import com.jalmelia.ljtq.ljweather.greendao.PamnetRecordDao;

import java.util.ArrayList;
import java.util.List;

public class PamentDBfunction {
    public PamnetRecordDao pamentDao;
    public PamentDBfunction() {
        pamentDao = MyApplication.daoSession.getPamnetRecordDao();
    }
    //向数据库中添加支付记录
    public void addPament(List<PamnetRecord> pamentList){
        for(int i=0;i<pamentList.size();i++){
            // Inserted with no PaymentID check, so duplicates can be stored and
            // selectPamentByOutId may return several rows.
            pamentDao.insert(pamentList.get(i));
        }
    }
    //向数据库中添加支付记录
    public void addPament(PamnetRecord pament){
        pamentDao.insert(pament);
    }
    //从数据库中删除支付记录
    public void deletePament(List<PamnetRecord> pamentList){
        for(int i=0;i<pamentList.size();i++){
            // Removes every row sharing each item's PaymentID, one statement per item.
            pamentDao.queryBuilder().where(PamnetRecordDao.Properties.PaymentID.eq(pamentList.get(i).getPaymentID())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
    public void deletePament(long code){
        pamentDao.queryBuilder().where(PamnetRecordDao.Properties.PaymentID.eq(code)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
    //删除数据库中所有数据
    public void deleteAllPament(){
        pamentDao.deleteAll();
    }
    //获得数据库中所有数据
    public List<PamnetRecord> selectAllPaments(){
        List<PamnetRecord> list=new ArrayList<PamnetRecord>();
        list=pamentDao.loadAll();

        return list;
    }

    public void updatePamentsByCode(PamnetRecord pament){
        List<PamnetRecord> list=new ArrayList<PamnetRecord>();
        list=pamentDao.queryBuilder().where(PamnetRecordDao.Properties.PaymentID.eq(pament.getPaymentID())).list();
        // Writes only when some row has this PaymentID; greenDAO's update then targets the
        // entity's own primary key.
        if(list.size()>0){
            pamentDao.update(pament);
        };
    }

    public List<PamnetRecord> selectPamentByOutId(String out_trade_no){
        List<PamnetRecord> list=new ArrayList<PamnetRecord>();
        // Returns an empty list, not null, when nothing matches.
        list=pamentDao.queryBuilder().where(PamnetRecordDao.Properties.PaymentID.eq(out_trade_no)).list();
        return list;
    }
}
