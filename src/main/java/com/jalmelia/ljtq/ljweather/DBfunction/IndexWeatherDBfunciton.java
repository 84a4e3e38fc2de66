package com.jalmelia.ljtq.ljweather.DBfunction;

import com.jalmelia.ljtq.ljweather.dbPojo.IndexWeatherData;
import com.jalmelia.ljtq.ljweather.greendao.IndexWeatherDataDao;

public class IndexWeatherDBfunciton {
    private IndexWeatherDataDao indexWeatherDataDao;

    /**
     * Inserts without looking for an existing row for the same city.
     */
    public void addIndexWeatherData(IndexWeatherData data) {
        indexWeatherDataDao.insert(data);
    }

    public IndexWeatherData selectIndexWeatherByName(String cityName) {
        // Looks up by CityName and returns a single IndexWeatherData.
        IndexWeatherData indexWeatherData = indexWeatherDataDao.queryBuilder().p(IndexWeatherDataDao.Properties.CityName.a(cityName)).o();
        return indexWeatherData;
    }

    public IndexWeatherDataDao getIndexWeatherDataDao() {
        return indexWeatherDataDao;
    }


}
