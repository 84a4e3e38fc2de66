/*
 * Maps CalendarWeather objects to rows of the CALENDAR_WEATHER table for greenDAO. Properties
 * fixes each field's ordinal and column. That same order drives the statement bindings (ordinal
 * plus one, since SQL parameters start at 1), the cursor reads (offset plus ordinal) and the
 * CREATE TABLE column list, so all three must change together. An insert with a null id lets
 * SQLite choose the key, and updateKeyAfterInsert then writes that key back into the entity.
 */
package com.jalmelia.ljtq.ljweather.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmelia.ljtq.ljweather.dbPojo.CalendarWeather;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CALENDAR_WEATHER".
*/
public class CalendarWeatherDao extends AbstractDao<CalendarWeather, Long> {

    public static final String TABLENAME = "CALENDAR_WEATHER";

    /**
     * Properties of entity CalendarWeather.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only Id is the key, and it is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property DateTime = new Property(2, Long.class, "dateTime", false, "DATE_TIME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Contents = new Property(4, String.class, "contents", false, "CONTENTS");
    }


    public CalendarWeatherDao(DaoConfig config) {
        super(config);
    }
    
    public CalendarWeatherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CALENDAR_WEATHER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"DATE_TIME\" INTEGER," + // 2: dateTime
                "\"TYPE\" TEXT," + // 3: type
                "\"CONTENTS\" TEXT);"); // 4: contents
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALENDAR_WEATHER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CalendarWeather entity) {
        // Bindings are cleared first so a reused statement never keeps a value from the previous
        // entity. A null field is not bound at all and is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so SQLite assigns the AUTOINCREMENT key on insert.
            stmt.bindLong(1, id);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        Long dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindLong(3, dateTime);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(5, contents);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CalendarWeather entity) {
        // Uses the same parameter order and null handling as the DatabaseStatement overload; the
        // two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        Long dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindLong(3, dateTime);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(5, contents);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset, the first column of this entity in the cursor; a NULL _id gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CalendarWeather readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order starting at offset, so a cursor with its columns in
        // another order would fill the wrong fields.
        CalendarWeather entity = new CalendarWeather( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // dateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // contents
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CalendarWeather entity, int offset) {
        // Overwrites every field of the given entity, setting a field to null where its column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContents(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public final Long updateKeyAfterInsert(CalendarWeather entity, long rowId) {
        // Stores the row id that SQLite assigned, so the entity carries its key after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CalendarWeather entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CalendarWeather entity) {
        // Unlike getKey, this does not check for a null entity, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
