/*
 * Builds one working set of nine DAOs over the shared database, each with its own copy of the
 * master's DaoConfig. The constructor clones each config, gives the copy an identity scope of the
 * requested type, builds the DAO on it and registers the DAO under its entity class. Because the
 * configs are cloned, entity caches belong to one session and are not shared with other sessions
 * from the same master. clear empties those caches, and the getters return the same DAO objects
 * for the session's whole life.
 */
package com.jalmelia.ljtq.ljweather.greendao;

import com.jalmelia.ljtq.ljweather.dbPojo.CalendarWeather;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.dbPojo.IndexWeatherData;
import com.jalmelia.ljtq.ljweather.dbPojo.NavigationHistory;
import com.jalmelia.ljtq.ljweather.dbPojo.NoticeDbBean;
import com.jalmelia.ljtq.ljweather.dbPojo.PamnetRecord;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelArea;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelPamentRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of DAOs (schema version 9): knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies. clear reaches the identity caches through these fields rather
     * than through the DAOs.
     */
    private final DaoConfig calendarWeatherDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig historyCityDaoConfig;
    private final DaoConfig indexWeatherDataDaoConfig;
    private final DaoConfig navigationHistoryDaoConfig;
    private final DaoConfig noticeDbBeanDaoConfig;
    private final DaoConfig pamnetRecordDaoConfig;
    private final DaoConfig travelAreaDaoConfig;
    private final DaoConfig travelPamentRecordDaoConfig;

    /**
     * Built once in the constructor and returned by the getters, so every caller using one session
     * shares these DAO objects and their caches.
     */
    private final CalendarWeatherDao calendarWeatherDao;
    private final CityDao cityDao;
    private final HistoryCityDao historyCityDao;
    private final IndexWeatherDataDao indexWeatherDataDao;
    private final NavigationHistoryDao navigationHistoryDao;
    private final NoticeDbBeanDao noticeDbBeanDao;
    private final PamnetRecordDao pamnetRecordDao;
    private final TravelAreaDao travelAreaDao;
    private final TravelPamentRecordDao travelPamentRecordDao;

    /**
     * daoConfigMap must hold an entry for all nine DAO classes. newSession passes the DaoMaster's
     * map, which is shared by every session made from that master.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's map entry untouched, so scoping the copy does not give every
        // session one shared cache. A missing map entry makes get return null and this line throw
        // NullPointerException.
        calendarWeatherDaoConfig = daoConfigMap.get(CalendarWeatherDao.class).clone();
        // With IdentityScopeType.Session this creates a cache of loaded entities keyed by primary
        // key. With None, no cache is made and each load builds a fresh object.
        calendarWeatherDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        historyCityDaoConfig = daoConfigMap.get(HistoryCityDao.class).clone();
        historyCityDaoConfig.initIdentityScope(type);

        indexWeatherDataDaoConfig = daoConfigMap.get(IndexWeatherDataDao.class).clone();
        indexWeatherDataDaoConfig.initIdentityScope(type);

        navigationHistoryDaoConfig = daoConfigMap.get(NavigationHistoryDao.class).clone();
        navigationHistoryDaoConfig.initIdentityScope(type);

        noticeDbBeanDaoConfig = daoConfigMap.get(NoticeDbBeanDao.class).clone();
        noticeDbBeanDaoConfig.initIdentityScope(type);

        pamnetRecordDaoConfig = daoConfigMap.get(PamnetRecordDao.class).clone();
        pamnetRecordDaoConfig.initIdentityScope(type);

        travelAreaDaoConfig = daoConfigMap.get(TravelAreaDao.class).clone();
        travelAreaDaoConfig.initIdentityScope(type);

        travelPamentRecordDaoConfig = daoConfigMap.get(TravelPamentRecordDao.class).clone();
        travelPamentRecordDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is scoped, because a DAO reads its config's
        // identity scope when it is constructed. Passing this links each DAO back to this session.
        calendarWeatherDao = new CalendarWeatherDao(calendarWeatherDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        historyCityDao = new HistoryCityDao(historyCityDaoConfig, this);
        indexWeatherDataDao = new IndexWeatherDataDao(indexWeatherDataDaoConfig, this);
        navigationHistoryDao = new NavigationHistoryDao(navigationHistoryDaoConfig, this);
        noticeDbBeanDao = new NoticeDbBeanDao(noticeDbBeanDaoConfig, this);
        pamnetRecordDao = new PamnetRecordDao(pamnetRecordDaoConfig, this);
        travelAreaDao = new TravelAreaDao(travelAreaDaoConfig, this);
        travelPamentRecordDao = new TravelPamentRecordDao(travelPamentRecordDaoConfig, this);

        // registerDao maps an entity class to its DAO, so the session's generic calls that take an
        // entity or entity class, such as insert or load, pick the right DAO. An entity class with
        // no entry here makes those calls fail.
        registerDao(CalendarWeather.class, calendarWeatherDao);
        registerDao(City.class, cityDao);
        registerDao(HistoryCity.class, historyCityDao);
        registerDao(IndexWeatherData.class, indexWeatherDataDao);
        registerDao(NavigationHistory.class, navigationHistoryDao);
        registerDao(NoticeDbBean.class, noticeDbBeanDao);
        registerDao(PamnetRecord.class, pamnetRecordDao);
        registerDao(TravelArea.class, travelAreaDao);
        registerDao(TravelPamentRecord.class, travelPamentRecordDao);
    }
    
    /**
     * Empties each scoped cache, so the next load of a row reads the database and builds a new
     * object. Entities already handed out keep their field values but are no longer the cached
     * instance. Stored rows are not changed.
     */
    public void clear() {
        calendarWeatherDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
        historyCityDaoConfig.clearIdentityScope();
        indexWeatherDataDaoConfig.clearIdentityScope();
        navigationHistoryDaoConfig.clearIdentityScope();
        noticeDbBeanDaoConfig.clearIdentityScope();
        pamnetRecordDaoConfig.clearIdentityScope();
        travelAreaDaoConfig.clearIdentityScope();
        travelPamentRecordDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance made in the constructor, never a new DAO.
     */
    public CalendarWeatherDao getCalendarWeatherDao() {
        return calendarWeatherDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public HistoryCityDao getHistoryCityDao() {
        return historyCityDao;
    }

    public IndexWeatherDataDao getIndexWeatherDataDao() {
        return indexWeatherDataDao;
    }

    public NavigationHistoryDao getNavigationHistoryDao() {
        return navigationHistoryDao;
    }

    public NoticeDbBeanDao getNoticeDbBeanDao() {
        return noticeDbBeanDao;
    }

    public PamnetRecordDao getPamnetRecordDao() {
        return pamnetRecordDao;
    }

    public TravelAreaDao getTravelAreaDao() {
        return travelAreaDao;
    }

    public TravelPamentRecordDao getTravelPamentRecordDao() {
        return travelPamentRecordDao;
    }

}
