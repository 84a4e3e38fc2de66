/*
 * Maps TravelPamentRecord objects to the ten-column TRAVEL_PAMENT_RECORD table for greenDAO's
 * AbstractDao, which calls these hooks on insert, update, load and delete. Every method relies on
 * the column order in Properties and createTable. bindValues writes field i to statement parameter
 * i+1, and readEntity reads it from cursor column offset+i. Only id, title and payType can be
 * null; the other fields are primitives kept in NOT NULL columns. The id stays null until the
 * first insert, when updateKeyAfterInsert copies the assigned row id into the entity.
 */
package com.jalmelia.ljtq.ljweather.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmelia.ljtq.ljweather.dbPojo.TravelPamentRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRAVEL_PAMENT_RECORD".
*/
public class TravelPamentRecordDao extends AbstractDao<TravelPamentRecord, Long> {

    public static final String TABLENAME = "TRAVEL_PAMENT_RECORD";

    /**
     * Properties of entity TravelPamentRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property: ordinal 0, primary-key flag set, column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property PaymentID = new Property(2, long.class, "paymentID", false, "PAYMENT_ID");
        public final static Property PayTime = new Property(3, long.class, "payTime", false, "PAY_TIME");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        /**
         * Property, field and column all keep the spelling Socrce/SOCRCE, so queries must use that
         * column name.
         */
        public final static Property Socrce = new Property(5, long.class, "socrce", false, "SOCRCE");
        public final static Property PayType = new Property(6, String.class, "payType", false, "PAY_TYPE");
        public final static Property PayMoney = new Property(7, double.class, "payMoney", false, "PAY_MONEY");
        /**
         * ExpiresTime is a long in an INTEGER NOT NULL column at ordinal 8, so it binds to
         * parameter 9.
         */
        public final static Property ExpiresTime = new Property(8, long.class, "expiresTime", false, "EXPIRES_TIME");
        public final static Property IsSuccess = new Property(9, boolean.class, "isSuccess", false, "IS_SUCCESS");
    }


    public TravelPamentRecordDao(DaoConfig config) {
        super(config);
    }
    
    public TravelPamentRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite give a row id whenever an insert leaves the id unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_PAMENT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"PAYMENT_ID\" INTEGER NOT NULL ," + // 2: paymentID
                "\"PAY_TIME\" INTEGER NOT NULL ," + // 3: payTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"SOCRCE\" INTEGER NOT NULL ," + // 5: socrce
                "\"PAY_TYPE\" TEXT," + // 6: payType
                "\"PAY_MONEY\" REAL NOT NULL ," + // 7: payMoney
                "\"EXPIRES_TIME\" INTEGER NOT NULL ," + // 8: expiresTime
                "\"IS_SUCCESS\" INTEGER NOT NULL );"); // 9: isSuccess
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_PAMENT_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * This overload serves greenDAO's Database wrapper; the SQLiteStatement one below must bind
     * the same parameters in the same order.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TravelPamentRecord entity) {
        // The statement is reused for many rows; clearing first makes an unbound null title or
        // payType become NULL instead of a value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindLong(3, entity.getPaymentID());
        stmt.bindLong(4, entity.getPayTime());
        stmt.bindLong(5, entity.getCreateTime());
        // Parameters are 1-based: socrce has ordinal 5, so it goes to parameter 6, and every later
        // field is shifted the same way.
        stmt.bindLong(6, entity.getSocrce());
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(7, payType);
        }
        stmt.bindDouble(8, entity.getPayMoney());
        stmt.bindLong(9, entity.getExpiresTime());
        // isSuccess is stored as 1 or 0.
        stmt.bindLong(10, entity.getIsSuccess() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TravelPamentRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindLong(3, entity.getPaymentID());
        stmt.bindLong(4, entity.getPayTime());
        stmt.bindLong(5, entity.getCreateTime());
        stmt.bindLong(6, entity.getSocrce());
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(7, payType);
        }
        stmt.bindDouble(8, entity.getPayMoney());
        stmt.bindLong(9, entity.getExpiresTime());
        stmt.bindLong(10, entity.getIsSuccess() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset; NULL
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TravelPamentRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor order; for offset 0, column 7 is payMoney, column 8
        // expiresTime, and column 9, read as a short, is isSuccess, where any nonzero value
        // becomes true.
        TravelPamentRecord entity = new TravelPamentRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getLong(offset + 2), // paymentID
            cursor.getLong(offset + 3), // payTime
            cursor.getLong(offset + 4), // createTime
            cursor.getLong(offset + 5), // socrce
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // payType
            cursor.getDouble(offset + 7), // payMoney
            cursor.getLong(offset + 8), // expiresTime
            cursor.getShort(offset + 9) != 0 // isSuccess
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TravelPamentRecord entity, int offset) {
        // Refreshes the given entity in place from the same columns instead of making a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPaymentID(cursor.getLong(offset + 2));
        entity.setPayTime(cursor.getLong(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setSocrce(cursor.getLong(offset + 5));
        entity.setPayType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPayMoney(cursor.getDouble(offset + 7));
        entity.setExpiresTime(cursor.getLong(offset + 8));
        entity.setIsSuccess(cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(TravelPamentRecord entity, long rowId) {
        // After an insert the entity takes the row id SQLite assigned, so later updates and
        // deletes match its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TravelPamentRecord entity) {
        // Null-safe for the entity itself, unlike hasKey, which reads the id of the entity it is
        // given.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TravelPamentRecord entity) {
        // A null id marks an entity not yet inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows of this table.
        return true;
    }
    
}
