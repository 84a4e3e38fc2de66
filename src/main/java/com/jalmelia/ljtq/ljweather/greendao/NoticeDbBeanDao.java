/*
 * Maps NoticeDbBean objects to rows of the NOTICE_DB_BEAN table and back, through the hooks
 * greenDAO's AbstractDao calls for table setup, inserts, loads and updates. The Properties
 * ordinals set one column order that createTable, both bindValues overloads and both readEntity
 * methods follow: ordinal n is statement parameter n+1 and cursor column offset+n. The Long
 * noticeTime and the String fields may be NULL. type and finish are NOT NULL, with finish stored
 * as 1 or 0. A null id on insert lets SQLite assign the key, which updateKeyAfterInsert writes
 * back.
 */
package com.jalmelia.ljtq.ljweather.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmelia.ljtq.ljweather.dbPojo.NoticeDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTICE_DB_BEAN".
*/
public class NoticeDbBeanDao extends AbstractDao<NoticeDbBean, Long> {

    /**
     * Table name given to the base class. It must match the quoted literal in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "NOTICE_DB_BEAN";

    /**
     * Properties of entity NoticeDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. NoticeTime is a Long, so unlike Type it can be null. Finish is a boolean kept in
         * an INTEGER column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoticeTime = new Property(1, Long.class, "noticeTime", false, "NOTICE_TIME");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property NoticeId = new Property(4, String.class, "noticeId", false, "NOTICE_ID");
        public final static Property Finish = new Property(5, boolean.class, "finish", false, "FINISH");
        public final static Property Userid = new Property(6, String.class, "userid", false, "USERID");
    }


    public NoticeDbBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NoticeDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "NOTICE_DB_BEAN", so an
        // existing table is kept. With false, SQLite fails if it is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTICE_TIME\" INTEGER," + // 1: noticeTime
                "\"CONTENT\" TEXT," + // 2: content
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"NOTICE_ID\" TEXT," + // 4: noticeId
                "\"FINISH\" INTEGER NOT NULL ," + // 5: finish
                "\"USERID\" TEXT);"); // 6: userid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NoticeDbBean entity) {
        // Clearing stops a reused statement from carrying the previous entity's values into
        // parameters skipped below for null fields.
        stmt.clearBindings();
 
        // A null id stays unbound, so AUTOINCREMENT assigns _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null noticeTime leaves NOTICE_TIME as NULL. Otherwise its long value is bound as-is.
        Long noticeTime = entity.getNoticeTime();
        if (noticeTime != null) {
            stmt.bindLong(2, noticeTime);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getType());
 
        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(5, noticeId);
        }
        // true binds 1 and false binds 0 in the NOT NULL FINISH column.
        stmt.bindLong(6, entity.getFinish() ? 1L: 0L);
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(7, userid);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NoticeDbBean entity) {
        // Same binding as the DatabaseStatement overload, but onto a raw Android SQLiteStatement.
        // Keep both identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long noticeTime = entity.getNoticeTime();
        if (noticeTime != null) {
            stmt.bindLong(2, noticeTime);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getType());
 
        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(5, noticeId);
        }
        stmt.bindLong(6, entity.getFinish() ? 1L: 0L);
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(7, userid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a caller can get a row's key without building a
        // NoticeDbBean.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NoticeDbBean readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset. With offset 3, type comes from column 6 and userid
        // from column 9. finish uses getShort != 0, so any nonzero stored value reads as true.
        NoticeDbBean entity = new NoticeDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // noticeTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // noticeId
            cursor.getShort(offset + 5) != 0, // finish
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // userid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NoticeDbBean entity, int offset) {
        // Refreshes an existing instance through its setters, with the same columns and null
        // checks as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoticeTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setNoticeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFinish(cursor.getShort(offset + 5) != 0);
        entity.setUserid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(NoticeDbBean entity, long rowId) {
        // Stores the row id assigned by SQLite into the entity after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NoticeDbBean entity) {
        // Returns null both for a null entity and for one without an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoticeDbBean entity) {
        // True once an id exists, whether set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True because NoticeDbBean has setters, which the in-place readEntity uses.
        return true;
    }
    
}
