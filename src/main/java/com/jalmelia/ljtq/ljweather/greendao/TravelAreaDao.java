/*
 * Maps TravelArea objects to the four-column TRAVEL_AREA table for greenDAO: an autoincrement _id
 * key, AREA_ID, the nullable AREA_RANGE text and VERSION. The bind methods and the read methods
 * share one column order, writing field i to parameter i+1 and reading it from cursor column
 * offset+i. The id is null until an insert, after which updateKeyAfterInsert stores the assigned
 * row id in the entity, and hasKey tells stored entities from new ones.
 */
package com.jalmelia.ljtq.ljweather.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmelia.ljtq.ljweather.dbPojo.TravelArea;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRAVEL_AREA".
*/
public class TravelAreaDao extends AbstractDao<TravelArea, Long> {

    public static final String TABLENAME = "TRAVEL_AREA";

    /**
     * Properties of entity TravelArea.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property names keep the entity's capitalised field names (AreaID, AreaRange, Version),
         * while the column names are upper case with underscores.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AreaID = new Property(1, long.class, "AreaID", false, "AREA_ID");
        public final static Property AreaRange = new Property(2, String.class, "AreaRange", false, "AREA_RANGE");
        /**
         * Version is an int field kept in an INTEGER NOT NULL column and read back with getInt.
         */
        public final static Property Version = new Property(3, int.class, "Version", false, "VERSION");
    }


    public TravelAreaDao(DaoConfig config) {
        super(config);
    }
    
    public TravelAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS so the call does not fail when the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_AREA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AREA_ID\" INTEGER NOT NULL ," + // 1: AreaID
                "\"AREA_RANGE\" TEXT," + // 2: AreaRange
                "\"VERSION\" INTEGER NOT NULL );"); // 3: Version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_AREA\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TravelArea entity) {
        // Clearing the reused statement makes a null AreaRange bind as NULL rather than as the
        // string left by a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id unbound lets AUTOINCREMENT assign one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAreaID());
 
        String AreaRange = entity.getAreaRange();
        if (AreaRange != null) {
            stmt.bindString(3, AreaRange);
        }
        stmt.bindLong(4, entity.getVersion());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TravelArea entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAreaID());
 
        String AreaRange = entity.getAreaRange();
        if (AreaRange != null) {
            stmt.bindString(3, AreaRange);
        }
        stmt.bindLong(4, entity.getVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TravelArea readEntity(Cursor cursor, int offset) {
        // For offset 0 the row's four columns fill id, AreaID, AreaRange and Version in that
        // order.
        TravelArea entity = new TravelArea( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // AreaID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // AreaRange
            cursor.getInt(offset + 3) // Version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TravelArea entity, int offset) {
        // Overwrites every field of the given entity from the cursor, so an object already held
        // can be refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAreaID(cursor.getLong(offset + 1));
        entity.setAreaRange(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersion(cursor.getInt(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(TravelArea entity, long rowId) {
        // Writes the row id from the insert back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TravelArea entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TravelArea entity) {
        // Needs a non-null entity; a null id means the entity has not been stored.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
