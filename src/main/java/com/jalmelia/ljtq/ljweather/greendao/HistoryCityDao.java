/*
 * Maps HistoryCity objects to rows of the HISTORY_CITY table and back, through the hooks
 * greenDAO's AbstractDao calls for table setup, inserts, loads and updates. One column order,
 * fixed by the Properties ordinals, is shared by createTable, both bindValues overloads and both
 * readEntity methods: ordinal n is statement parameter n+1 and cursor column offset+n. The two
 * boolean fields are written as 1 or 0 and read back as nonzero or zero. String fields and the
 * Integer citytype may be NULL, while the other primitive fields use NOT NULL columns. A null id
 * on insert lets SQLite assign the key, and updateKeyAfterInsert stores it back in the entity.
 */
package com.jalmelia.ljtq.ljweather.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_CITY".
*/
public class HistoryCityDao extends AbstractDao<HistoryCity, Long> {

    /**
     * Table name given to the base class. It must match the quoted literal in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "HISTORY_CITY";

    /**
     * Properties of entity HistoryCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. Citytype is an Integer, so it can be null, unlike Temp. Subscribe and CanSubscribe
         * are booleans kept in INTEGER columns. Ordinals must follow the column order in
         * createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property AreaCode = new Property(3, String.class, "areaCode", false, "AREA_CODE");
        public final static Property Lat = new Property(4, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(5, double.class, "lng", false, "LNG");
        public final static Property Citytype = new Property(6, Integer.class, "citytype", false, "CITYTYPE");
        public final static Property Subscribe = new Property(7, boolean.class, "subscribe", false, "SUBSCRIBE");
        public final static Property CanSubscribe = new Property(8, boolean.class, "canSubscribe", false, "CAN_SUBSCRIBE");
        public final static Property Weather = new Property(9, String.class, "weather", false, "WEATHER");
        public final static Property Temp = new Property(10, int.class, "temp", false, "TEMP");
    }


    public HistoryCityDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "HISTORY_CITY", so an
        // existing table is left alone. With false, SQLite fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_CITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY_NAME\" TEXT," + // 1: cityName
                "\"CODE\" TEXT," + // 2: code
                "\"AREA_CODE\" TEXT," + // 3: areaCode
                "\"LAT\" REAL NOT NULL ," + // 4: lat
                "\"LNG\" REAL NOT NULL ," + // 5: lng
                "\"CITYTYPE\" INTEGER," + // 6: citytype
                "\"SUBSCRIBE\" INTEGER NOT NULL ," + // 7: subscribe
                "\"CAN_SUBSCRIBE\" INTEGER NOT NULL ," + // 8: canSubscribe
                "\"WEATHER\" TEXT," + // 9: weather
                "\"TEMP\" INTEGER NOT NULL );"); // 10: temp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_CITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HistoryCity entity) {
        // Clearing removes values left from the previous entity on a reused statement, so every
        // parameter skipped below for a null field ends up NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so AUTOINCREMENT assigns _id on insert.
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
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(4, areaCode);
        }
        stmt.bindDouble(5, entity.getLat());
        stmt.bindDouble(6, entity.getLng());
 
        // A null citytype becomes NULL in the nullable CITYTYPE column. Otherwise the int is
        // widened to long for binding.
        Integer citytype = entity.getCitytype();
        if (citytype != null) {
            stmt.bindLong(7, citytype);
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, for both SUBSCRIBE and
        // CAN_SUBSCRIBE.
        stmt.bindLong(8, entity.getSubscribe() ? 1L: 0L);
        stmt.bindLong(9, entity.getCanSubscribe() ? 1L: 0L);
 
        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(10, weather);
        }
        stmt.bindLong(11, entity.getTemp());
    }

    /**
     * Same binding as the DatabaseStatement overload, but onto a raw Android SQLiteStatement. Keep
     * the two identical when columns change.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, HistoryCity entity) {
        stmt.clearBindings();
 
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
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(4, areaCode);
        }
        stmt.bindDouble(5, entity.getLat());
        stmt.bindDouble(6, entity.getLng());
 
        Integer citytype = entity.getCitytype();
        if (citytype != null) {
            stmt.bindLong(7, citytype);
        }
        stmt.bindLong(8, entity.getSubscribe() ? 1L: 0L);
        stmt.bindLong(9, entity.getCanSubscribe() ? 1L: 0L);
 
        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(10, weather);
        }
        stmt.bindLong(11, entity.getTemp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a caller can learn a row's key without building
        // a HistoryCity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistoryCity readEntity(Cursor cursor, int offset) {
        // Reads columns relative to offset, so HistoryCity columns can start anywhere in a wider
        // row. With offset 5, citytype is read from column 11 and temp from column 15. Booleans
        // use getShort != 0, so any nonzero stored value reads as true, not only 1.
        HistoryCity entity = new HistoryCity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // areaCode
            cursor.getDouble(offset + 4), // lat
            cursor.getDouble(offset + 5), // lng
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // citytype
            cursor.getShort(offset + 7) != 0, // subscribe
            cursor.getShort(offset + 8) != 0, // canSubscribe
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // weather
            cursor.getInt(offset + 10) // temp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryCity entity, int offset) {
        // Refreshes an existing instance through its setters, using the same columns and null
        // checks as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAreaCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLat(cursor.getDouble(offset + 4));
        entity.setLng(cursor.getDouble(offset + 5));
        entity.setCitytype(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSubscribe(cursor.getShort(offset + 7) != 0);
        entity.setCanSubscribe(cursor.getShort(offset + 8) != 0);
        entity.setWeather(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTemp(cursor.getInt(offset + 10));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HistoryCity entity, long rowId) {
        // Stores the row id that SQLite assigned into the entity after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistoryCity entity) {
        // Returns null both for a null entity and for one without an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryCity entity) {
        // True once an id exists, either set by the caller or written by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True because HistoryCity has setters, which the in-place readEntity uses.
        return true;
    }
    
}
