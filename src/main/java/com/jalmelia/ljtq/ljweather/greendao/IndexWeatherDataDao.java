/*
 * Maps IndexWeatherData entities to rows of the SQLite table IndexWeather and back, as a greenDAO
 * data access object keyed by a Long id. The Properties ordinals, the column order in createTable,
 * the 1-based bind indices in both bindValues methods and the cursor offsets in both readEntity
 * methods all describe the same 41-column layout, so adding, removing or moving a column means
 * changing every one of them together. On insert or update the AbstractDao base class hands an
 * entity to bindValues, on load it passes a cursor to readEntity and readKey, and after an insert
 * it calls updateKeyAfterInsert so the entity receives its row id. String fields may be NULL in
 * the table, while lat, lng and every long field are declared NOT NULL and are bound and read
 * without a null check.
 */
package com.jalmelia.ljtq.ljweather.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmelia.ljtq.ljweather.dbPojo.IndexWeatherData;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IndexWeather".
*/
public class IndexWeatherDataDao extends AbstractDao<IndexWeatherData, Long> {

    /**
     * The same table name is also written out as a literal inside the createTable and dropTable
     * SQL, so renaming the table means editing those strings as well as this constant.
     */
    public static final String TABLENAME = "IndexWeather";

    /**
     * Column properties of entity IndexWeatherData.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, which is the zero-based column index the cursor reads
         * use, its Java type, field name, primary-key flag and SQL column name; these objects are
         * what query conditions are built from. Only Id is flagged as primary key, and it maps to
         * the column _id rather than id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "cityName");
        public final static Property Code = new Property(2, String.class, "code", false, "code");
        /**
         * Lat and Lng use the primitive double type, which is why their columns are REAL NOT NULL
         * and why they are bound and read with no null branch.
         */
        public final static Property Lat = new Property(3, double.class, "lat", false, "lat");
        public final static Property Lng = new Property(4, double.class, "lng", false, "lng");
        public final static Property IndexDayTime = new Property(5, String.class, "indexDayTime", false, "indexDayTime");
        public final static Property IndexDaySeven = new Property(6, String.class, "indexDaySeven", false, "indexDaySeven");
        public final static Property IndexDaySevenHour = new Property(7, String.class, "indexDaySevenHour", false, "indexDaySevenHour");
        public final static Property IndexRelativeImg = new Property(8, String.class, "indexRelativeImg", false, "indexRelativeImg");
        public final static Property IndexStartTime = new Property(9, String.class, "indexStartTime", false, "indexStartTime");
        public final static Property IndexStart = new Property(10, String.class, "indexStart", false, "indexStart");
        /**
         * First of the primitive long properties; every long property here is stored as INTEGER
         * NOT NULL and always bound, so an unset field is written as 0 rather than NULL.
         */
        public final static Property WanXiaServiceTime = new Property(11, long.class, "WanXiaServiceTime", false, "WanXiaServiceTime");
        public final static Property WanXiaData = new Property(12, String.class, "WanXiaData", false, "WanXiaData");
        public final static Property WanXiaDistance = new Property(13, String.class, "WanXiaDistance", false, "WanXiaDistance");
        public final static Property WanXiaPrImgPath = new Property(14, String.class, "WanXiaPrImgPath", false, "WanXiaPrImgPath");
        public final static Property WanXiaQuImgPath = new Property(15, String.class, "WanXiaQuImgPath", false, "WanXiaQuImgPath");
        public final static Property ZhaoXiaServiceTime = new Property(16, long.class, "ZhaoXiaServiceTime", false, "ZhaoXiaServiceTime");
        public final static Property ZhaoXiaData = new Property(17, String.class, "ZhaoXiaData", false, "ZhaoXiaData");
        public final static Property ZhaoXiaDistance = new Property(18, String.class, "ZhaoXiaDistance", false, "ZhaoXiaDistance");
        public final static Property ZhaoXiaPrImgPath = new Property(19, String.class, "ZhaoXiaPrImgPath", false, "ZhaoXiaPrImgPath");
        public final static Property ZhaoXiaQuImgPath = new Property(20, String.class, "ZhaoXiaQuImgPath", false, "ZhaoXiaQuImgPath");
        public final static Property YunHaiServiceTime = new Property(21, long.class, "YunHaiServiceTime", false, "YunHaiServiceTime");
        public final static Property YunHaiData = new Property(22, String.class, "YunHaiData", false, "YunHaiData");
        public final static Property YunHaiPrImgPath = new Property(23, String.class, "YunHaiPrImgPath", false, "YunHaiPrImgPath");
        public final static Property WuSongServiceTime = new Property(24, long.class, "WuSongServiceTime", false, "WuSongServiceTime");
        public final static Property WuSongData = new Property(25, String.class, "WuSongData", false, "WuSongData");
        public final static Property WuSongPrImgPath = new Property(26, String.class, "WuSongPrImgPath", false, "WuSongPrImgPath");
        /**
         * The property, column and accessor all use the spelling CaiHoneServiceTime while the two
         * columns after it use CaiHong, so queries and schema changes must use each name exactly
         * as written here.
         */
        public final static Property CaiHoneServiceTime = new Property(27, long.class, "CaiHoneServiceTime", false, "CaiHoneServiceTime");
        public final static Property CaiHongData = new Property(28, String.class, "CaiHongData", false, "CaiHongData");
        public final static Property CaiHongPrImgPath = new Property(29, String.class, "CaiHongPrImgPath", false, "CaiHongPrImgPath");
        public final static Property TabWeatheServiceTime = new Property(30, long.class, "TabWeatheServiceTime", false, "TabWeatheServiceTime");
        public final static Property TabWeathePr = new Property(31, String.class, "TabWeathePr", false, "TabWeathePr");
        public final static Property ChaoXiServiceTime = new Property(32, long.class, "ChaoXiServiceTime", false, "ChaoXiServiceTime");
        public final static Property ChaoXiData = new Property(33, String.class, "ChaoXiData", false, "ChaoXiData");
        public final static Property ChaoXiDataSevenHour = new Property(34, String.class, "ChaoXiDataSevenHour", false, "ChaoXiDataSevenHour");
        /**
         * The nameServiceTime1 and nameServiceTime2 groups each follow the same three-column
         * pattern as ChaoXi: one long time, then a data string and a seven-hour string.
         */
        public final static Property NameServiceTime1 = new Property(35, long.class, "nameServiceTime1", false, "nameServiceTime1");
        public final static Property NameData1 = new Property(36, String.class, "nameData1", false, "nameData1");
        public final static Property NameDataSevenHour1 = new Property(37, String.class, "nameDataSevenHour1", false, "nameDataSevenHour1");
        public final static Property NameServiceTime2 = new Property(38, long.class, "nameServiceTime2", false, "nameServiceTime2");
        public final static Property NameData2 = new Property(39, String.class, "nameData2", false, "nameData2");
        public final static Property NameDataSevenHour2 = new Property(40, String.class, "nameDataSevenHour2", false, "nameDataSevenHour2");
    }


    /**
     * Builds the DAO from table metadata alone, without linking it to a session.
     */
    public IndexWeatherDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed to the base class so this DAO is tied to the session that created it.
     */
    public IndexWeatherDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table leaves that table and its rows untouched; with false, SQLite reports
        // an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of the column definitions below fixes each column's position, and that
        // position must equal the ordinal in Properties. The _id column is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so an insert that leaves it NULL gets a fresh id and SQLite does not hand
        // out ids of deleted rows again.
        db.execSQL("CREATE TABLE " + constraint + "\"IndexWeather\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"cityName\" TEXT," + // 1: cityName
                "\"code\" TEXT," + // 2: code
                "\"lat\" REAL NOT NULL ," + // 3: lat
                "\"lng\" REAL NOT NULL ," + // 4: lng
                "\"indexDayTime\" TEXT," + // 5: indexDayTime
                "\"indexDaySeven\" TEXT," + // 6: indexDaySeven
                "\"indexDaySevenHour\" TEXT," + // 7: indexDaySevenHour
                "\"indexRelativeImg\" TEXT," + // 8: indexRelativeImg
                "\"indexStartTime\" TEXT," + // 9: indexStartTime
                "\"indexStart\" TEXT," + // 10: indexStart
                "\"WanXiaServiceTime\" INTEGER NOT NULL ," + // 11: WanXiaServiceTime
                "\"WanXiaData\" TEXT," + // 12: WanXiaData
                "\"WanXiaDistance\" TEXT," + // 13: WanXiaDistance
                "\"WanXiaPrImgPath\" TEXT," + // 14: WanXiaPrImgPath
                "\"WanXiaQuImgPath\" TEXT," + // 15: WanXiaQuImgPath
                "\"ZhaoXiaServiceTime\" INTEGER NOT NULL ," + // 16: ZhaoXiaServiceTime
                "\"ZhaoXiaData\" TEXT," + // 17: ZhaoXiaData
                "\"ZhaoXiaDistance\" TEXT," + // 18: ZhaoXiaDistance
                "\"ZhaoXiaPrImgPath\" TEXT," + // 19: ZhaoXiaPrImgPath
                "\"ZhaoXiaQuImgPath\" TEXT," + // 20: ZhaoXiaQuImgPath
                "\"YunHaiServiceTime\" INTEGER NOT NULL ," + // 21: YunHaiServiceTime
                "\"YunHaiData\" TEXT," + // 22: YunHaiData
                "\"YunHaiPrImgPath\" TEXT," + // 23: YunHaiPrImgPath
                "\"WuSongServiceTime\" INTEGER NOT NULL ," + // 24: WuSongServiceTime
                "\"WuSongData\" TEXT," + // 25: WuSongData
                "\"WuSongPrImgPath\" TEXT," + // 26: WuSongPrImgPath
                "\"CaiHoneServiceTime\" INTEGER NOT NULL ," + // 27: CaiHoneServiceTime
                "\"CaiHongData\" TEXT," + // 28: CaiHongData
                "\"CaiHongPrImgPath\" TEXT," + // 29: CaiHongPrImgPath
                "\"TabWeatheServiceTime\" INTEGER NOT NULL ," + // 30: TabWeatheServiceTime
                "\"TabWeathePr\" TEXT," + // 31: TabWeathePr
                "\"ChaoXiServiceTime\" INTEGER NOT NULL ," + // 32: ChaoXiServiceTime
                "\"ChaoXiData\" TEXT," + // 33: ChaoXiData
                "\"ChaoXiDataSevenHour\" TEXT," + // 34: ChaoXiDataSevenHour
                "\"nameServiceTime1\" INTEGER NOT NULL ," + // 35: nameServiceTime1
                "\"nameData1\" TEXT," + // 36: nameData1
                "\"nameDataSevenHour1\" TEXT," + // 37: nameDataSevenHour1
                "\"nameServiceTime2\" INTEGER NOT NULL ," + // 38: nameServiceTime2
                "\"nameData2\" TEXT," + // 39: nameData2
                "\"nameDataSevenHour2\" TEXT);"); // 40: nameDataSevenHour2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent; either way every stored row
        // is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IndexWeather\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity; each parameter index is the property
     * ordinal plus one, because statement parameters are 1-based while ordinals start at 0.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, IndexWeatherData entity) {
        // Clearing first resets every parameter to NULL, so a null String field, which is skipped
        // below, is written as NULL instead of keeping a value bound for an earlier entity if this
        // statement is reused.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which makes SQLite assign a new _id on insert; a
        // non-null id writes that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
        // Lat and lng are primitives and cannot be null, so they are bound unconditionally to
        // satisfy their NOT NULL columns.
        stmt.bindDouble(4, entity.getLat());
        stmt.bindDouble(5, entity.getLng());
 
        String indexDayTime = entity.getIndexDayTime();
        if (indexDayTime != null) {
            stmt.bindString(6, indexDayTime);
        }
 
        String indexDaySeven = entity.getIndexDaySeven();
        if (indexDaySeven != null) {
            stmt.bindString(7, indexDaySeven);
        }
 
        String indexDaySevenHour = entity.getIndexDaySevenHour();
        if (indexDaySevenHour != null) {
            stmt.bindString(8, indexDaySevenHour);
        }
 
        String indexRelativeImg = entity.getIndexRelativeImg();
        if (indexRelativeImg != null) {
            stmt.bindString(9, indexRelativeImg);
        }
 
        String indexStartTime = entity.getIndexStartTime();
        if (indexStartTime != null) {
            stmt.bindString(10, indexStartTime);
        }
 
        String indexStart = entity.getIndexStart();
        if (indexStart != null) {
            stmt.bindString(11, indexStart);
        }
        // WanXiaServiceTime has ordinal 11 and therefore parameter index 12; the same plus-one
        // rule gives every index in this method.
        stmt.bindLong(12, entity.getWanXiaServiceTime());
 
        String WanXiaData = entity.getWanXiaData();
        if (WanXiaData != null) {
            stmt.bindString(13, WanXiaData);
        }
 
        String WanXiaDistance = entity.getWanXiaDistance();
        if (WanXiaDistance != null) {
            stmt.bindString(14, WanXiaDistance);
        }
 
        String WanXiaPrImgPath = entity.getWanXiaPrImgPath();
        if (WanXiaPrImgPath != null) {
            stmt.bindString(15, WanXiaPrImgPath);
        }
 
        String WanXiaQuImgPath = entity.getWanXiaQuImgPath();
        if (WanXiaQuImgPath != null) {
            stmt.bindString(16, WanXiaQuImgPath);
        }
        // ZhaoXiaServiceTime, ordinal 16, goes to parameter 17 and is always bound because its
        // column is NOT NULL.
        stmt.bindLong(17, entity.getZhaoXiaServiceTime());
 
        String ZhaoXiaData = entity.getZhaoXiaData();
        if (ZhaoXiaData != null) {
            stmt.bindString(18, ZhaoXiaData);
        }
 
        String ZhaoXiaDistance = entity.getZhaoXiaDistance();
        if (ZhaoXiaDistance != null) {
            stmt.bindString(19, ZhaoXiaDistance);
        }
 
        String ZhaoXiaPrImgPath = entity.getZhaoXiaPrImgPath();
        if (ZhaoXiaPrImgPath != null) {
            stmt.bindString(20, ZhaoXiaPrImgPath);
        }
 
        String ZhaoXiaQuImgPath = entity.getZhaoXiaQuImgPath();
        if (ZhaoXiaQuImgPath != null) {
            stmt.bindString(21, ZhaoXiaQuImgPath);
        }
        stmt.bindLong(22, entity.getYunHaiServiceTime());
 
        String YunHaiData = entity.getYunHaiData();
        if (YunHaiData != null) {
            stmt.bindString(23, YunHaiData);
        }
 
        String YunHaiPrImgPath = entity.getYunHaiPrImgPath();
        if (YunHaiPrImgPath != null) {
            stmt.bindString(24, YunHaiPrImgPath);
        }
        stmt.bindLong(25, entity.getWuSongServiceTime());
 
        String WuSongData = entity.getWuSongData();
        if (WuSongData != null) {
            stmt.bindString(26, WuSongData);
        }
 
        String WuSongPrImgPath = entity.getWuSongPrImgPath();
        if (WuSongPrImgPath != null) {
            stmt.bindString(27, WuSongPrImgPath);
        }
        // The value read through getCaiHoneServiceTime lands in parameter 28, the column declared
        // as CaiHoneServiceTime.
        stmt.bindLong(28, entity.getCaiHoneServiceTime());
 
        String CaiHongData = entity.getCaiHongData();
        if (CaiHongData != null) {
            stmt.bindString(29, CaiHongData);
        }
 
        String CaiHongPrImgPath = entity.getCaiHongPrImgPath();
        if (CaiHongPrImgPath != null) {
            stmt.bindString(30, CaiHongPrImgPath);
        }
        stmt.bindLong(31, entity.getTabWeatheServiceTime());
 
        String TabWeathePr = entity.getTabWeathePr();
        if (TabWeathePr != null) {
            stmt.bindString(32, TabWeathePr);
        }
        // ChaoXiServiceTime is ordinal 32 and parameter 33; it follows TabWeathePr directly
        // because the TabWeathe group has only two columns.
        stmt.bindLong(33, entity.getChaoXiServiceTime());
 
        String ChaoXiData = entity.getChaoXiData();
        if (ChaoXiData != null) {
            stmt.bindString(34, ChaoXiData);
        }
 
        String ChaoXiDataSevenHour = entity.getChaoXiDataSevenHour();
        if (ChaoXiDataSevenHour != null) {
            stmt.bindString(35, ChaoXiDataSevenHour);
        }
        stmt.bindLong(36, entity.getNameServiceTime1());
 
        String nameData1 = entity.getNameData1();
        if (nameData1 != null) {
            stmt.bindString(37, nameData1);
        }
 
        String nameDataSevenHour1 = entity.getNameDataSevenHour1();
        if (nameDataSevenHour1 != null) {
            stmt.bindString(38, nameDataSevenHour1);
        }
        // Second name group: nameServiceTime2 is ordinal 38, bound at 39.
        stmt.bindLong(39, entity.getNameServiceTime2());
 
        String nameData2 = entity.getNameData2();
        if (nameData2 != null) {
            stmt.bindString(40, nameData2);
        }
 
        // The last column, ordinal 40, binds at index 41, so a statement built for this table must
        // have exactly 41 parameters.
        String nameDataSevenHour2 = entity.getNameDataSevenHour2();
        if (nameDataSevenHour2 != null) {
            stmt.bindString(41, nameDataSevenHour2);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for a raw Android SQLiteStatement; the
     * two methods must bind the same values at the same indices, so any change to one has to be
     * copied to the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, IndexWeatherData entity) {
        // Resets all 41 parameters to NULL before binding, for the same reason as in the other
        // overload.
        stmt.clearBindings();
 
        // A null id again leaves parameter 1 NULL so the database picks the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
        stmt.bindDouble(4, entity.getLat());
        stmt.bindDouble(5, entity.getLng());
 
        String indexDayTime = entity.getIndexDayTime();
        if (indexDayTime != null) {
            stmt.bindString(6, indexDayTime);
        }
 
        String indexDaySeven = entity.getIndexDaySeven();
        if (indexDaySeven != null) {
            stmt.bindString(7, indexDaySeven);
        }
 
        String indexDaySevenHour = entity.getIndexDaySevenHour();
        if (indexDaySevenHour != null) {
            stmt.bindString(8, indexDaySevenHour);
        }
 
        String indexRelativeImg = entity.getIndexRelativeImg();
        if (indexRelativeImg != null) {
            stmt.bindString(9, indexRelativeImg);
        }
 
        String indexStartTime = entity.getIndexStartTime();
        if (indexStartTime != null) {
            stmt.bindString(10, indexStartTime);
        }
 
        String indexStart = entity.getIndexStart();
        if (indexStart != null) {
            stmt.bindString(11, indexStart);
        }
        // Parameter 12 gets WanXiaServiceTime, matching the other overload.
        stmt.bindLong(12, entity.getWanXiaServiceTime());
 
        String WanXiaData = entity.getWanXiaData();
        if (WanXiaData != null) {
            stmt.bindString(13, WanXiaData);
        }
 
        String WanXiaDistance = entity.getWanXiaDistance();
        if (WanXiaDistance != null) {
            stmt.bindString(14, WanXiaDistance);
        }
 
        String WanXiaPrImgPath = entity.getWanXiaPrImgPath();
        if (WanXiaPrImgPath != null) {
            stmt.bindString(15, WanXiaPrImgPath);
        }
 
        String WanXiaQuImgPath = entity.getWanXiaQuImgPath();
        if (WanXiaQuImgPath != null) {
            stmt.bindString(16, WanXiaQuImgPath);
        }
        stmt.bindLong(17, entity.getZhaoXiaServiceTime());
 
        String ZhaoXiaData = entity.getZhaoXiaData();
        if (ZhaoXiaData != null) {
            stmt.bindString(18, ZhaoXiaData);
        }
 
        String ZhaoXiaDistance = entity.getZhaoXiaDistance();
        if (ZhaoXiaDistance != null) {
            stmt.bindString(19, ZhaoXiaDistance);
        }
 
        String ZhaoXiaPrImgPath = entity.getZhaoXiaPrImgPath();
        if (ZhaoXiaPrImgPath != null) {
            stmt.bindString(20, ZhaoXiaPrImgPath);
        }
 
        String ZhaoXiaQuImgPath = entity.getZhaoXiaQuImgPath();
        if (ZhaoXiaQuImgPath != null) {
            stmt.bindString(21, ZhaoXiaQuImgPath);
        }
        stmt.bindLong(22, entity.getYunHaiServiceTime());
 
        String YunHaiData = entity.getYunHaiData();
        if (YunHaiData != null) {
            stmt.bindString(23, YunHaiData);
        }
 
        String YunHaiPrImgPath = entity.getYunHaiPrImgPath();
        if (YunHaiPrImgPath != null) {
            stmt.bindString(24, YunHaiPrImgPath);
        }
        stmt.bindLong(25, entity.getWuSongServiceTime());
 
        String WuSongData = entity.getWuSongData();
        if (WuSongData != null) {
            stmt.bindString(26, WuSongData);
        }
 
        String WuSongPrImgPath = entity.getWuSongPrImgPath();
        if (WuSongPrImgPath != null) {
            stmt.bindString(27, WuSongPrImgPath);
        }
        // CaiHoneServiceTime to parameter 28, as in the other overload.
        stmt.bindLong(28, entity.getCaiHoneServiceTime());
 
        String CaiHongData = entity.getCaiHongData();
        if (CaiHongData != null) {
            stmt.bindString(29, CaiHongData);
        }
 
        String CaiHongPrImgPath = entity.getCaiHongPrImgPath();
        if (CaiHongPrImgPath != null) {
            stmt.bindString(30, CaiHongPrImgPath);
        }
        stmt.bindLong(31, entity.getTabWeatheServiceTime());
 
        String TabWeathePr = entity.getTabWeathePr();
        if (TabWeathePr != null) {
            stmt.bindString(32, TabWeathePr);
        }
        stmt.bindLong(33, entity.getChaoXiServiceTime());
 
        String ChaoXiData = entity.getChaoXiData();
        if (ChaoXiData != null) {
            stmt.bindString(34, ChaoXiData);
        }
 
        String ChaoXiDataSevenHour = entity.getChaoXiDataSevenHour();
        if (ChaoXiDataSevenHour != null) {
            stmt.bindString(35, ChaoXiDataSevenHour);
        }
        stmt.bindLong(36, entity.getNameServiceTime1());
 
        String nameData1 = entity.getNameData1();
        if (nameData1 != null) {
            stmt.bindString(37, nameData1);
        }
 
        String nameDataSevenHour1 = entity.getNameDataSevenHour1();
        if (nameDataSevenHour1 != null) {
            stmt.bindString(38, nameDataSevenHour1);
        }
        // nameServiceTime2, ordinal 38, to parameter 39.
        stmt.bindLong(39, entity.getNameServiceTime2());
 
        String nameData2 = entity.getNameData2();
        if (nameData2 != null) {
            stmt.bindString(40, nameData2);
        }
 
        // Final parameter 41 for ordinal 40, as in the other overload.
        String nameDataSevenHour2 = entity.getNameDataSevenHour2();
        if (nameDataSevenHour2 != null) {
            stmt.bindString(41, nameDataSevenHour2);
        }
    }

    /**
     * Reads only the primary key, which is the first of this table's columns at the given offset;
     * the offset lets the cursor hold other columns before these, and a NULL key comes back as
     * null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 41 columns that start at offset; column i of this table is read
     * from offset + i, so with offset 5 the WanXiaServiceTime value comes from cursor column 16.
     */
    @Override
    public IndexWeatherData readEntity(Cursor cursor, int offset) {
        // The values are passed positionally in column order, so the IndexWeatherData
        // constructor's parameter list must follow the same order as the columns; String and id
        // columns map NULL to null, while the double and long columns are read directly because
        // they are NOT NULL.
        IndexWeatherData entity = new IndexWeatherData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.getDouble(offset + 3), // lat
            cursor.getDouble(offset + 4), // lng
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // indexDayTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // indexDaySeven
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // indexDaySevenHour
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // indexRelativeImg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // indexStartTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // indexStart
            cursor.getLong(offset + 11), // WanXiaServiceTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // WanXiaData
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // WanXiaDistance
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // WanXiaPrImgPath
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // WanXiaQuImgPath
            cursor.getLong(offset + 16), // ZhaoXiaServiceTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ZhaoXiaData
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ZhaoXiaDistance
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ZhaoXiaPrImgPath
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ZhaoXiaQuImgPath
            cursor.getLong(offset + 21), // YunHaiServiceTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // YunHaiData
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // YunHaiPrImgPath
            cursor.getLong(offset + 24), // WuSongServiceTime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // WuSongData
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // WuSongPrImgPath
            cursor.getLong(offset + 27), // CaiHoneServiceTime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // CaiHongData
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // CaiHongPrImgPath
            cursor.getLong(offset + 30), // TabWeatheServiceTime
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // TabWeathePr
            cursor.getLong(offset + 32), // ChaoXiServiceTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // ChaoXiData
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // ChaoXiDataSevenHour
            cursor.getLong(offset + 35), // nameServiceTime1
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // nameData1
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // nameDataSevenHour1
            cursor.getLong(offset + 38), // nameServiceTime2
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // nameData2
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40) // nameDataSevenHour2
        );
        // The cursor is neither moved nor closed here; the caller keeps control of its position
        // and lifetime.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the current cursor row instead of creating
     * a new object, so fields whose columns are NULL are set to null, not left at their previous
     * values.
     */
    @Override
    public void readEntity(Cursor cursor, IndexWeatherData entity, int offset) {
        // The id is copied from the row as well, so after this call the entity carries the key of
        // the row it was read from.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Lat and lng are read without an isNull check because their columns are NOT NULL.
        entity.setLat(cursor.getDouble(offset + 3));
        entity.setLng(cursor.getDouble(offset + 4));
        entity.setIndexDayTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIndexDaySeven(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndexDaySevenHour(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIndexRelativeImg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIndexStartTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIndexStart(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // WanXiaServiceTime is at offset + 11, one less than its bind index of 12.
        entity.setWanXiaServiceTime(cursor.getLong(offset + 11));
        entity.setWanXiaData(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWanXiaDistance(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWanXiaPrImgPath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWanXiaQuImgPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setZhaoXiaServiceTime(cursor.getLong(offset + 16));
        entity.setZhaoXiaData(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setZhaoXiaDistance(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setZhaoXiaPrImgPath(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setZhaoXiaQuImgPath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setYunHaiServiceTime(cursor.getLong(offset + 21));
        entity.setYunHaiData(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setYunHaiPrImgPath(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setWuSongServiceTime(cursor.getLong(offset + 24));
        entity.setWuSongData(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWuSongPrImgPath(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // CaiHoneServiceTime sits at offset + 27, between the WuSong and CaiHong groups.
        entity.setCaiHoneServiceTime(cursor.getLong(offset + 27));
        entity.setCaiHongData(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCaiHongPrImgPath(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTabWeatheServiceTime(cursor.getLong(offset + 30));
        entity.setTabWeathePr(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setChaoXiServiceTime(cursor.getLong(offset + 32));
        entity.setChaoXiData(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setChaoXiDataSevenHour(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // nameServiceTime1 at offset + 35 starts the first name group of time, data and seven-hour
        // text.
        entity.setNameServiceTime1(cursor.getLong(offset + 35));
        entity.setNameData1(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setNameDataSevenHour1(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setNameServiceTime2(cursor.getLong(offset + 38));
        entity.setNameData2(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // Last column, offset + 40; a cursor passed in must have at least offset + 41 columns.
        entity.setNameDataSevenHour2(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
    }
    
    /**
     * rowId is the value the insert returned; because _id is declared INTEGER PRIMARY KEY it is
     * the new row's _id, so storing it makes the in-memory entity match the stored row.
     */
    @Override
    public final Long updateKeyAfterInsert(IndexWeatherData entity, long rowId) {
        // The entity's previous id, null or not, is replaced by the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity, and also for an entity whose id is still null.
     */
    @Override
    public Long getKey(IndexWeatherData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads entity.getId() directly, so the entity passed in must not be null;
     * it returns true only when an id has been set.
     */
    @Override
    public boolean hasKey(IndexWeatherData entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows the base class to run update and refresh operations for this entity
     * type.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
