/*
 * Maps PamnetRecord objects to rows of the PAMNET_RECORD SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and deletes. Every method
 * relies on the column order fixed in Properties and createTable. bindValues writes field i to
 * statement parameter i+1, and readEntity and readKey read field i from cursor column offset+i.
 * The long id is the key; it stays null until the first insert, when updateKeyAfterInsert copies
 * the new row id into the entity. Changing a column means changing the table, the Properties
 * ordinals, both bind methods and both read methods together.
 */
package com.jalmelia.ljtq.ljweather.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmelia.ljtq.ljweather.dbPojo.PamnetRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAMNET_RECORD".
*/
public class PamnetRecordDao extends AbstractDao<PamnetRecord, Long> {

    public static final String TABLENAME = "PAMNET_RECORD";

    /**
     * Properties of entity PamnetRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make this the entity key; its column is named _id,
         * unlike the upper-case names of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        /**
         * Primitive fields (long, double, boolean) map to NOT NULL columns, while the String
         * fields title and payType may be null.
         */
        public final static Property PaymentID = new Property(2, long.class, "paymentID", false, "PAYMENT_ID");
        public final static Property PayTime = new Property(3, long.class, "payTime", false, "PAY_TIME");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property PayType = new Property(5, String.class, "payType", false, "PAY_TYPE");
        public final static Property PayMoney = new Property(6, double.class, "payMoney", false, "PAY_MONEY");
        public final static Property IsSuccess = new Property(7, boolean.class, "isSuccess", false, "IS_SUCCESS");
    }


    public PamnetRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PamnetRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite choose the _id whenever an insert leaves that parameter
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"PAMNET_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"PAYMENT_ID\" INTEGER NOT NULL ," + // 2: paymentID
                "\"PAY_TIME\" INTEGER NOT NULL ," + // 3: payTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"PAY_TYPE\" TEXT," + // 5: payType
                "\"PAY_MONEY\" REAL NOT NULL ," + // 6: payMoney
                "\"IS_SUCCESS\" INTEGER NOT NULL );"); // 7: isSuccess
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAMNET_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * This overload is used with greenDAO's Database wrapper; the SQLiteStatement overload below
     * must bind the same values at the same indexes.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, PamnetRecord entity) {
        // Statements are reused between rows, so without clearing, a null title or payType would
        // keep the previous entity's string instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound (NULL), so the insert gets a fresh row id.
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
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(6, payType);
        }
        stmt.bindDouble(7, entity.getPayMoney());
        // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(8, entity.getIsSuccess() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PamnetRecord entity) {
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
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(6, payType);
        }
        stmt.bindDouble(7, entity.getPayMoney());
        stmt.bindLong(8, entity.getIsSuccess() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // itself; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PamnetRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor argument order; for offset 0, column 6 gives payMoney
        // and column 7, read as a short, gives isSuccess (1 becomes true).
        PamnetRecord entity = new PamnetRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getLong(offset + 2), // paymentID
            cursor.getLong(offset + 3), // payTime
            cursor.getLong(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // payType
            cursor.getDouble(offset + 6), // payMoney
            cursor.getShort(offset + 7) != 0 // isSuccess
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PamnetRecord entity, int offset) {
        // Refills an existing entity in place from the same columns, so a loaded object can be
        // refreshed without making a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPaymentID(cursor.getLong(offset + 2));
        entity.setPayTime(cursor.getLong(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setPayType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPayMoney(cursor.getDouble(offset + 6));
        entity.setIsSuccess(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(PamnetRecord entity, long rowId) {
        // Called after an insert so the entity carries the row id SQLite assigned; later updates
        // and deletes find the row by it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PamnetRecord entity) {
        // Returns null for a null entity, while hasKey reads the id directly and so needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PamnetRecord entity) {
        // An entity with a null id has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets stored rows be updated through this DAO.
        return true;
    }
    
}
