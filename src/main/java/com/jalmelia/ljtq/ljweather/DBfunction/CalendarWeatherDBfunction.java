/*
 * Stores and reads CalendarWeather rows through the greenDAO DAO taken from MyApplication's shared
 * session, treating the pair of date and type as the key. Writes go through
 * selectCalendarWeatherByDateAndType, so an existing row is updated in place and a missing one is
 * inserted. That lookup trims duplicates through loadOneAndDedup. MyApplication.daoSession must be
 * set up before any instance is built.
 */
package com.jalmelia.ljtq.ljweather.DBfunction;

import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.dbPojo.CalendarWeather;
import com.jalmelia.ljtq.ljweather.greendao.CalendarWeatherDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups by date and type also write: every matching row after the first is deleted.
 */
public class CalendarWeatherDBfunction {
    /**
     * Public, so callers can run their own queries on the same DAO.
     */
    public CalendarWeatherDao calendarWeatherDao;
    public CalendarWeatherDBfunction() {
        calendarWeatherDao = MyApplication.daoSession.getCalendarWeatherDao();
    }
    //向数据库中添加日历天气数据
    public void addCalendarWeathers(List<CalendarWeather> calendarWeatherList){
        // Each item goes through the single-row upsert, so a batch of n items costs n lookups plus
        // n writes.
        for(int i=0;i<calendarWeatherList.size();i++){

            addCalendarWeather(calendarWeatherList.get(i));
        }
    }
    //向数据库中添加日历天气数据,同日期同类型的已有记录则更新
    public void addCalendarWeather(CalendarWeather calendarWeather){
        // Copying the found id onto the incoming object makes update overwrite that row; the
        // caller's object is changed as a side effect.
        CalendarWeather exsitCal = selectCalendarWeatherByDateAndType(calendarWeather.getDate(),calendarWeather.getType());
        if (exsitCal != null) {
            calendarWeather.setId(exsitCal.getId());
            calendarWeatherDao.update(calendarWeather);
        } else {
            calendarWeatherDao.insert(calendarWeather);
        }
    }
    //从数据库中删除日历天气数据
    public void deleteCalendarWeathers(List<CalendarWeather> calendarWeatherList){
        for (int i = 0;i<calendarWeatherList.size();i++){
            // Removes every row matching each item's date and type, one statement per item;
            // entities already loaded in the session are not detached.
            calendarWeatherDao.queryBuilder().where(CalendarWeatherDao.Properties.Date.eq(calendarWeatherList.get(i).getDate()),CalendarWeatherDao.Properties.Type.eq(calendarWeatherList.get(i).getType())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
    public void deleteCalendarWeather(String startTime){
        // Deletes rows of every type for this date, not just one type.
        calendarWeatherDao.queryBuilder().where(CalendarWeatherDao.Properties.Date.eq(startTime)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
    //删除数据库中所有数据
    public void deleteAllCalendarWeather(){
        calendarWeatherDao.deleteAll();
    }
    //获得数据库中所有数据
    public List<CalendarWeather> selectAllCalendarWeather(){
        List<CalendarWeather> list=new ArrayList<CalendarWeather>();
        // Sorted by DateTime ascending; the empty ArrayList made above is replaced by the query
        // result.
        list = calendarWeatherDao.queryBuilder().orderAsc(CalendarWeatherDao.Properties.DateTime).list();
        return list;
    }
    public CalendarWeather selectCalendarWeatherByDateAndType(String startTime,String type){
        List<CalendarWeather> list= calendarWeatherDao.queryBuilder().where(CalendarWeatherDao.Properties.Date.eq(startTime),CalendarWeatherDao.Properties.Type.eq(type)).list();
        return loadOneAndDedup(list);
    }
    public CalendarWeather selectCalendarWeatherByDate(String startTime){
        List<CalendarWeather> list= calendarWeatherDao.queryBuilder().where(CalendarWeatherDao.Properties.Date.eq(startTime)).list();
        // The first row returned for this date is given, or null if there is none; nothing is deleted.
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }
    //返回第一条记录,并删除其余重复记录
    private CalendarWeather loadOneAndDedup(List<CalendarWeather> listdata) {
        if (listdata == null || listdata.isEmpty()) {
            return null;
        }
        // Example: three rows match, so indexes 1 and 2 are deleted and index 0 is returned; a
        // failed delete is skipped so the lookup still returns a row.
        if (listdata.size() > 1) {
            for (int i = 1; i < listdata.size(); i++) {
                try {
                    calendarWeatherDao.delete(listdata.get(i));
                }catch (Exception e){
                }
            }
        }
        CalendarWeather calendarWeather = listdata.get(0);
        return calendarWeather;
    }
    public void updateCitysByCode(CalendarWeather calendarWeather){
        // Uses the same id copy as addCalendarWeather, but nothing is inserted when no row
        // matches, so the call then does nothing.
        CalendarWeather exsitCal = selectCalendarWeatherByDateAndType(calendarWeather.getDate(),calendarWeather.getType());
        if (exsitCal != null) {
            calendarWeather.setId(exsitCal.getId());
            calendarWeatherDao.update(calendarWeather);
        };
    }
}
