/*
 * Manages the HistoryCity table from MyApplication's shared greenDAO session: inserts, deletes by
 * Code or CityName, lookups and partial updates. changeHistorySubscript and updateHistoryCityList
 * load the stored row and copy chosen fields onto it, so its other columns keep their stored
 * values. updateHistoryCitysByCode, by contrast, writes the whole passed entity.
 */
package com.jalmelia.ljtq.ljweather.DBfunction;

import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.greendao.HistoryCityDao;

import java.util.ArrayList;
import java.util.List;

public class HistoryCityDBfunction {
    public HistoryCityDao historyCityDao;
    public HistoryCityDBfunction() {
        historyCityDao = MyApplication.daoSession.getHistoryCityDao();
    }
    //向数据库中添加城市数据
    public void addHistoryCity(List<HistoryCity> historyCityList){
        for(int i=0;i<historyCityList.size();i++){
            // Inserted without checking for an existing Code, so the same city can be stored more
            // than once.
            historyCityDao.insert(historyCityList.get(i));
        }
    }
    //向数据库中添加城市数据
    public void addHistoryCity(HistoryCity city){
        historyCityDao.insert(city);
    }
    //向数据库中删除城市数据
    public void deleteHistoryCity(List<HistoryCity> historyCityList){

        for(int i=0;i<historyCityList.size();i++){
            // Deletes every row with each item's Code, one delete statement per item.
            historyCityDao.queryBuilder().where(HistoryCityDao.Properties.Code.eq(historyCityList.get(i).getCode())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
    public void deleteHistoryCity(String code){
        historyCityDao.queryBuilder().where(HistoryCityDao.Properties.Code.eq(code)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
    public void changeHistorySubscript(HistoryCity historyCity) {
        List<HistoryCity> list = new ArrayList<>();
        // Only the first row with this Code is changed, and only its subscribe value; other rows
        // sharing the Code keep theirs.
        list = historyCityDao.queryBuilder().where(HistoryCityDao.Properties.Code.eq(historyCity.getCode())).list();
        if (list.size()>0) {
            HistoryCity city = list.get(0);
            city.setSubscribe(historyCity.getSubscribe());
            historyCityDao.update(city);
        }
    }
    //删除数据库中所有数据
    public void deleteAllHistoryCitys(){
        historyCityDao.deleteAll();
    }
    //删除指定的城市
    public void deleteHistoryCitybyName(String cityName){
        // Deletes by exact CityName, so every row with that name is removed.
        historyCityDao.queryBuilder().where(HistoryCityDao.Properties.CityName.eq(cityName)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
    //获得数据库中所有数据
    public List<HistoryCity> selectAllHistoryCitys(){
        List<HistoryCity> list=new ArrayList<HistoryCity>();
        list=historyCityDao.loadAll();

        return list;
    }
    public void updateHistoryCitysByCode(HistoryCity city){
        List<HistoryCity> list=new ArrayList<HistoryCity>();
        list=historyCityDao.queryBuilder().where(HistoryCityDao.Properties.Code.eq(city.getCode())).list();
        // The Code match only decides whether the write runs; greenDAO's update targets the passed
        // entity's own primary key.
        if(list.size()>0){
            historyCityDao.update(city);
        };
    }
    public void updateHistoryCityList(List<HistoryCity> city){
         List<HistoryCity> alllist = selectAllHistoryCitys();
         // Compares every stored row against every incoming row by city name, n times m checks, so
         // stored names must not be null. Each match copies weather and temp and writes at once;
         // if two incoming items share a name, the values of the later one remain.
         for (int i = 0;i<alllist.size();i++){
             HistoryCity allCity = alllist.get(i);
             for (int d = 0;d<city.size();d++){
                 HistoryCity newcit = city.get(d);
                 if (allCity.getCityName().equals(newcit.getCityName())) {
                     allCity.setWeather(newcit.getWeather());
                     allCity.setTemp(newcit.getTemp());
                     // A stored Code holding the literal text "null" is cleared, together with
                     // AreaCode, before the write.
                     if (allCity.getCode()!=null&&allCity.getCode().equals("null")) {
                         allCity.setCode("");
                         allCity.setAreaCode("");
                     }
                     historyCityDao.update(allCity);
                 }
             }
         }
    }
    //根据code获取城市
    public HistoryCity selectHistoryCitysByCode(String code){
        List<HistoryCity> list=new ArrayList<HistoryCity>();
        list=historyCityDao.queryBuilder().where(HistoryCityDao.Properties.Code.eq(code)).list();
        HistoryCity city = null;
        // Never returns null: when no row matches, an empty HistoryCity is returned.
        if(list.size()==0){
            city = new HistoryCity();
        }else{
            city = list.get(0);
        }
        return city;
    }
    //根据名字获取城市
    public List<HistoryCity> selectHistoryCitysByName(String name){
        List<HistoryCity> list=new ArrayList<HistoryCity>();
        // name must not be null; an empty name returns an empty list instead of matching every
        // row.
        if (name.equals("")) {
            return list;
        }
        list=historyCityDao.queryBuilder().where(HistoryCityDao.Properties.CityName.like("%"+name+"%")).list();
        return list;
    }
}
