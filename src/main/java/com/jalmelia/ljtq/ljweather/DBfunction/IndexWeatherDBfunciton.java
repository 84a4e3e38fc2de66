/*
 * Inserts and reads IndexWeatherData rows keyed by city name, using the DAO from MyApplication's
 * shared greenDAO session; getIndexWeatherDataDao exposes that DAO for other queries.
 */
package com.jalmelia.ljtq.ljweather.DBfunction;

import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.dbPojo.IndexWeatherData;
import com.jalmelia.ljtq.ljweather.greendao.IndexWeatherDataDao;

public class IndexWeatherDBfunciton {
    private IndexWeatherDataDao indexWeatherDataDao;
    public IndexWeatherDBfunciton() {
        indexWeatherDataDao = MyApplication.daoSession.getIndexWeatherDataDao();
    }

    public void addIndexWeatherData(IndexWeatherData data) {
        indexWeatherDataDao.insert(data);
    }

    public IndexWeatherData selectIndexWeatherByName(String cityName) {
        // unique() returns null when no row matches and throws when several do, so
        // addIndexWeatherData must not store the same name twice.
        IndexWeatherData indexWeatherData = indexWeatherDataDao.queryBuilder().where(IndexWeatherDataDao.Properties.CityName.eq(cityName)).unique();
        return indexWeatherData;
    }

    public IndexWeatherDataDao getIndexWeatherDataDao() {
        return indexWeatherDataDao;
    }


}
