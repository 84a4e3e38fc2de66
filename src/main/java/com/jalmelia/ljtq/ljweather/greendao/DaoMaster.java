/*
 * Sets up a version 9 schema of nine entity tables and hands out DaoSession objects over one open
 * database. The constructor registers a config for each DAO class in the inherited daoConfigMap.
 * Each newSession call passes that same map and database to a new DaoSession. OpenHelper sends
 * first-time creation into createAllTables, while DevOpenHelper handles a version change by
 * dropping every table and rebuilding it empty.
 */
package com.jalmelia.ljtq.ljweather.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * master of DAOs. (Creates Dao's and manages tables).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Sent to both the base master and the open helpers. Raising it sends an existing database
     * file with a lower stored version through onUpgrade on its next open, and with DevOpenHelper
     * that wipes every row.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database objects (tables, indexes) if they don't exist. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // This list, the drop list and the registerDaoClass list must name the same DAOs, or an
        // entity gets a DAO with no table. With ifNotExists false, a table that already exists
        // makes the create fail.
        CalendarWeatherDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        HistoryCityDao.createTable(db, ifNotExists);
        IndexWeatherDataDao.createTable(db, ifNotExists);
        NavigationHistoryDao.createTable(db, ifNotExists);
        NoticeDbBeanDao.createTable(db, ifNotExists);
        PamnetRecordDao.createTable(db, ifNotExists);
        TravelAreaDao.createTable(db, ifNotExists);
        TravelPamentRecordDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database objects (tables, indexes) if they exist. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CalendarWeatherDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        HistoryCityDao.dropTable(db, ifExists);
        IndexWeatherDataDao.dropTable(db, ifExists);
        NavigationHistoryDao.dropTable(db, ifExists);
        NoticeDbBeanDao.dropTable(db, ifExists);
        PamnetRecordDao.dropTable(db, ifExists);
        TravelAreaDao.dropTable(db, ifExists);
        TravelPamentRecordDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade first when
        // needed, so the tables exist before the master is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass stores a DaoConfig in daoConfigMap keyed by DAO class. DaoSession
        // looks up all nine keys, so a class missing here makes session creation fail on a null
        // entry.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CalendarWeatherDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(HistoryCityDao.class);
        registerDaoClass(IndexWeatherDataDao.class);
        registerDaoClass(NavigationHistoryDao.class);
        registerDaoClass(NoticeDbBeanDao.class);
        registerDaoClass(PamnetRecordDao.class);
        registerDaoClass(TravelAreaDao.class);
        registerDaoClass(TravelPamentRecordDao.class);
    }
    
    public DaoSession newSession() {
        // A Session scope caches loaded entities, so loading the same row twice returns the same
        // object until clear is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * onCreate runs on first open, when no tables exist yet, which is why it passes ifNotExists
     * false.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop pass for tables an older version never had. onCreate
            // then rebuilds all nine empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
