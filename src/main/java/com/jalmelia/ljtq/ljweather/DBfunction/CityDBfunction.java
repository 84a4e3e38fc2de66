/*
 * Wraps the greenDAO City table from MyApplication's shared session with inserts, deletes by Code,
 * and searches by Code, name and position. Tide searches keep only rows whose Type equals 3. The
 * position searches add a squared-distance condition, built by PropertyExtent.aroundTidePlace,
 * over the Lat and Lng columns.
 */
package com.jalmelia.ljtq.ljweather.DBfunction;

import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.greendao.CityDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;

public class CityDBfunction {
    public CityDao cityDao;
    public CityDBfunction() {
        cityDao = MyApplication.daoSession.getCityDao();
    }
    //向数据库中添加城市数据
    public void addCity(List<City> cityList){
        for(int i=0;i<cityList.size();i++){
            // Plain insert with no check on Code, so adding a city twice stores two rows.
            cityDao.insert(cityList.get(i));
        }
    }
    //向数据库中添加城市数据
    public void addCity(City city){
        cityDao.insert(city);
    }
    //从数据库中删除城市数据
    public void deleteCity(List<City> cityList){
        for(int i=0;i<cityList.size();i++){
            // One delete per item, removing every row with that item's Code.
            cityDao.queryBuilder().where(CityDao.Properties.Code.eq(cityList.get(i).getCode())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
    public void deleteCity(String code){
        cityDao.queryBuilder().where(CityDao.Properties.Code.eq(code)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
    //删除数据库中所有数据
    public void deleteAllCity(){
        cityDao.deleteAll();
    }
    //获得数据库中所有数据
    public List<City> selectAllCitys(){
        List<City> list=new ArrayList<City>();
        list=cityDao.loadAll();

        return list;
    }
    //获得所有潮汐城市
    public List<City> selectAllTideCitys(){
        List<City> list=new ArrayList<City>();
        list=cityDao.queryBuilder().where(CityDao.Properties.Type.eq(3)).list();
        return list;
    }
    //根据经纬度获取附近的潮汐城市
    public List<City> selectAroundTideHistoryCitys(double lat, double lng, boolean haveallcity){
        List<City> list=new ArrayList<City>();
        Property[] latlng = new Property[]{
                CityDao.Properties.Lat,
                CityDao.Properties.Lng,
        };
        // The radius 1.5 becomes a bound of 2.25 on the sum of squared degree differences. A row 1
        // off in Lat and 1 off in Lng gives 2 and is kept, while a row 1.2 off and 1 off gives
        // 2.44 and is dropped.
        list=cityDao.queryBuilder().where(CityDao.Properties.Type.eq(3), PropertyExtent.aroundTidePlace(latlng,lat,lng,1.5)).list();
        // Unless haveallcity is set, only the first 9 rows are kept, as a subList view of the
        // query result.
        if (list.size()>9&&!haveallcity) {
            list = list.subList(0,9);
        }
        return list;
    }
    public void updateCitysByCode(City city){
        List<City> list=new ArrayList<City>();
        list=cityDao.queryBuilder().where(CityDao.Properties.Code.eq(city.getCode())).list();
        // The Code match only decides whether the write runs; greenDAO's update writes by the
        // passed entity's own primary key.
        if(list.size()>0){
            cityDao.update(city);
        }
    }
    public City selectTideHistoryCity(double lat, double lng,String name){
        List<City> list=new ArrayList<City>();
        Property[] latlng = new Property[]{
                CityDao.Properties.Lat,
                CityDao.Properties.Lng,
        };
        // Same tide and distance filter as above, plus a name substring match; only the first row
        // comes back, or null when none match.
        list=cityDao.queryBuilder().where(CityDao.Properties.Type.eq(3), CityDao.Properties.Name.like("%"+name+"%"), PropertyExtent.aroundTidePlace(latlng,lat,lng,1.5)).list();
        if(list.size()>0){
            return list.get(0);
        }else return null;
    }
    //根据名字获取潮汐城市
    public List<City> selectNameTideHistoryCity(String name){
        List<City> list=new ArrayList<City>();
        list=cityDao.queryBuilder().where(CityDao.Properties.Type.eq(3), CityDao.Properties.Name.like("%"+name+"%")).list();
        return list;
    }
    //根据名字获取潮汐城市
    public List<City> selectTideCitysByName(String name){
        // The name test is a LIKE substring match, so any % or _ inside name also acts as a
        // wildcard.
        List<City> list=new ArrayList<City>();
        list=cityDao.queryBuilder().where(CityDao.Properties.Type.eq(3), CityDao.Properties.Name.like("%"+name+"%")).list();
        return list;
    }
    //根据code获取城市
    public City selectCitysByCode(String code){
        List<City> list=new ArrayList<City>();
        list=cityDao.queryBuilder().where(CityDao.Properties.Code.eq(code)).list();
        City city = null;
        // Never returns null: with no match an empty City is returned, so callers must check its
        // fields rather than test for null.
        if(list.size()==0){
            city = new City();
        }else{
            city = list.get(0);
        }
        return city;
    }
    //根据名字获取城市
    public List<City> selectCitysByName(String name){
        List<City> list=new ArrayList<City>();
        // name must not be null; an empty name returns an empty list instead of building the "%%"
        // pattern, which would match every named row.
        if (name.equals("")) {
            return list;
        }
        list=cityDao.queryBuilder().where(CityDao.Properties.Name.like("%"+name+"%")).list();

        return list;
    }

}
