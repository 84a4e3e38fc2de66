/*
 * Maps City objects to rows of the CITY table and back, supplying the hooks that greenDAO's
 * AbstractDao calls to create, insert, load and update rows. The ordinals in Properties fix one
 * column order that createTable, both bindValues overloads and both readEntity methods share:
 * ordinal n is statement parameter n+1 and cursor column offset+n. On insert, a null id leaves _id
 * unbound so SQLite assigns it, and updateKeyAfterInsert then copies that row id into the entity.
 * Primitive fields use NOT NULL columns, while String and Long fields may be stored as NULL.
 */
package com.jalmelia.ljtq.ljweather.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmelia.ljtq.ljweather.dbPojo.City;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY".
*/
public class CityDao extends AbstractDao<City, Long> {

    /**
     * Table name given to the base class. createTable and dropTable repeat it as a quoted literal,
     * so all three must change together.
     */
    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. Only Id is flagged as the key, and it maps to the _id column. Ordinals must follow
         * the column order in createTable: for example, Lat is ordinal 2, statement parameter 3
         * and cursor column offset+2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Lat = new Property(2, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(3, double.class, "lng", false, "LNG");
        public final static Property Code = new Property(4, String.class, "code", false, "CODE");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Tide = new Property(6, int.class, "tide", false, "TIDE");
        public final static Property AreaCode = new Property(7, String.class, "areaCode", false, "AREA_CODE");
        public final static Property Distance = new Property(8, String.class, "distance", false, "DISTANCE");
        public final static Property Distance2 = new Property(9, double.class, "distance2", false, "DISTANCE2");
    }


    public CityDao(DaoConfig config) {
        super(config);
    }
    
    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "CITY", so calling it
        // when the table exists does nothing. With false, SQLite reports an error if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LAT\" REAL NOT NULL ," + // 2: lat
                "\"LNG\" REAL NOT NULL ," + // 3: lng
                "\"CODE\" TEXT," + // 4: code
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"TIDE\" INTEGER NOT NULL ," + // 6: tide
                "\"AREA_CODE\" TEXT," + // 7: areaCode
                "\"DISTANCE\" TEXT," + // 8: distance
                "\"DISTANCE2\" REAL NOT NULL );"); // 9: distance2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, City entity) {
        // A reused statement keeps its earlier values. Clearing first makes each parameter skipped
        // below for a null field bind as NULL, rather than keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id gets NULL and AUTOINCREMENT chooses the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Primitive fields are always bound, to match their NOT NULL columns.
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLng());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getTide());
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(8, areaCode);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(9, distance);
        }
        stmt.bindDouble(10, entity.getDistance2());
    }

    /**
     * Binds the same way as the DatabaseStatement overload, but onto a raw Android
     * SQLiteStatement. The two must stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLng());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getTide());
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(8, areaCode);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(9, distance);
        }
        stmt.bindDouble(10, entity.getDistance2());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a caller can get a row's key without building a
        // City.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so a row whose City columns start further right can
        // still be mapped. With offset 4, name comes from column 5 and distance2 from column 13.
        // Nullable columns are checked with isNull first, and NOT NULL ones are read directly.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getDouble(offset + 2), // lat
            cursor.getDouble(offset + 3), // lng
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // code
            cursor.getInt(offset + 5), // type
            cursor.getInt(offset + 6), // tide
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // areaCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // distance
            cursor.getDouble(offset + 9) // distance2
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Overwrites every field of an existing instance from the row, in the same column order as
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLat(cursor.getDouble(offset + 2));
        entity.setLng(cursor.getDouble(offset + 3));
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setTide(cursor.getInt(offset + 6));
        entity.setAreaCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDistance(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDistance2(cursor.getDouble(offset + 9));
     }
    
    @Override
    public final Long updateKeyAfterInsert(City entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so later updates and deletes
        // address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(City entity) {
        // Returns null both for a null entity and for one whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        // True once the entity has an id, whether set by the caller or written by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True because City has setters, which the in-place readEntity relies on.
        return true;
    }
    
}
