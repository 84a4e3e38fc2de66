package com.jalmelia.ljtq.ljweather.DBfunction;

import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.dbPojo.NavigationHistory;
import com.jalmelia.ljtq.ljweather.greendao.NavigationHistoryDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Records are addressed by Id everywhere in this class.
 */
public class NavigationHistoryFunction {
    public NavigationHistoryDao pamentDao;
    public NavigationHistoryFunction() {
        pamentDao = MyApplication.daoSession.getNavigationHistoryDao();
    }
    //向数据库中添加导航记录
    public void addPament(List<NavigationHistory> pamentList){
        // Inserts each record without checking for an existing Id.
        for(int i=0;i<pamentList.size();i++){
            pamentDao.insert(pamentList.get(i));
        }
    }
    //向数据库中添加导航记录
    public void addPament(NavigationHistory pament){
        pamentDao.insert(pament);
    }
    //从数据库中删除导航记录
    public void deletePament(List<NavigationHistory> pamentList){
        for(int i=0;i<pamentList.size();i++){
            pamentDao.queryBuilder().where(NavigationHistoryDao.Properties.Id.eq(pamentList.get(i).getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
    public void deletePament(long id){
        pamentDao.queryBuilder().where(NavigationHistoryDao.Properties.Id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
    //删除数据库中所有数据
    public void deleteAllPament(){
        pamentDao.deleteAll();
    }
    //获得数据库中所有数据
    public List<NavigationHistory> selectAllPaments(){
        List<NavigationHistory> list=new ArrayList<NavigationHistory>();
        list=pamentDao.loadAll();

        return list;
    }

    public void updatePamentsByCode(NavigationHistory pament){
        List<NavigationHistory> list=new ArrayList<NavigationHistory>();
        list=pamentDao.queryBuilder().where(NavigationHistoryDao.Properties.Id.eq(pament.getId())).list();
        // Writes only when a row with the same Id exists; never inserts.
        if(list.size()>0){
            pamentDao.update(pament);
        };
    }

    public List<NavigationHistory> selectPamentByOutId(long id){
        List<NavigationHistory> list=new ArrayList<NavigationHistory>();
        // This filters on Id, the same as deletePament(long).
        list=pamentDao.queryBuilder().where(NavigationHistoryDao.Properties.Id.eq(id)).list();
        return list;
    }
}
