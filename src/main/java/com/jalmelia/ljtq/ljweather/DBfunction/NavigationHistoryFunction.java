/*
 * Keeps NavigationHistory rows in the greenDAO session held by MyApplication, adding, deleting,
 * updating and reading them by Id. Each method runs its own statements with no transaction around
 * them, so a batch that fails midway leaves the earlier items written.
 */
package com.jalmelia.ljtq.ljweather.DBfunction;

import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.dbPojo.NavigationHistory;
import com.jalmelia.ljtq.ljweather.greendao.NavigationHistoryDao;

import java.util.ArrayList;
import java.util.List;

public class NavigationHistoryFunction {
    public NavigationHistoryDao navigationHistoryDao;
    public NavigationHistoryFunction() {
        navigationHistoryDao = MyApplication.daoSession.getNavigationHistoryDao();
    }
    //向数据库中添加导航记录
    public void addNavigationHistory(List<NavigationHistory> navigationHistoryList){
        // One insert per item in list order; an exception stops the loop and leaves the earlier
        // items stored.
        for(int i=0;i<navigationHistoryList.size();i++){
            navigationHistoryDao.insert(navigationHistoryList.get(i));
        }
    }
    //向数据库中添加导航记录
    public void addNavigationHistory(NavigationHistory navigationHistory){
        navigationHistoryDao.insert(navigationHistory);
    }
    //从数据库中删除导航记录
    public void deleteNavigationHistory(List<NavigationHistory> navigationHistoryList){
        for(int i=0;i<navigationHistoryList.size();i++){
            // Each item's Id is read and all rows with that Id are deleted; entities already
            // loaded are not detached from the session.
            navigationHistoryDao.queryBuilder().where(NavigationHistoryDao.Properties.Id.eq(navigationHistoryList.get(i).getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
    public void deleteNavigationHistory(long id){
        navigationHistoryDao.queryBuilder().where(NavigationHistoryDao.Properties.Id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
    //删除数据库中所有数据
    public void deleteAllNavigationHistory(){
        // Removes every navigation record in the table.
        navigationHistoryDao.deleteAll();
    }
    //获得数据库中所有数据
    public List<NavigationHistory> selectAllNavigationHistory(){
        List<NavigationHistory> list=new ArrayList<NavigationHistory>();
        list=navigationHistoryDao.loadAll();

        return list;
    }

    public void updateNavigationHistory(NavigationHistory navigationHistory){
        List<NavigationHistory> list=new ArrayList<NavigationHistory>();
        list=navigationHistoryDao.queryBuilder().where(NavigationHistoryDao.Properties.Id.eq(navigationHistory.getId())).list();
        // The Id query only decides whether the write runs; when no row has this Id, nothing
        // happens.
        if(list.size()>0){
            navigationHistoryDao.update(navigationHistory);
        };
    }

    /**
     * Returns a list, empty when no row matches, rather than a single record or null.
     */
    public List<NavigationHistory> selectNavigationHistoryById(long id){
        List<NavigationHistory> list=new ArrayList<NavigationHistory>();
        // This filters on Id, the same as deleteNavigationHistory(long).
        list=navigationHistoryDao.queryBuilder().where(NavigationHistoryDao.Properties.Id.eq(id)).list();
        return list;
    }
}
