/*
 * Maps NavigationHistory objects to rows of the NAVIGATION_HISTORY table and back, providing the
 * hooks greenDAO's AbstractDao calls to create the table and to insert, load and update rows. The
 * Properties ordinals define a single column order used by createTable, both bindValues overloads
 * and both readEntity methods: ordinal n is statement parameter n+1 and cursor column offset+n.
 * Start and end coordinates and the int position fields live in NOT NULL columns and are always
 * bound. The point names and the three JSON fields are plain strings that may be NULL. On insert,
 * a null id lets SQLite assign _id, and updateKeyAfterInsert copies it back into the entity.
 */
package com.jalmelia.ljtq.ljweather.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmelia.ljtq.ljweather.dbPojo.NavigationHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NAVIGATION_HISTORY".
*/
public class NavigationHistoryDao extends AbstractDao<NavigationHistory, Long> {

    /**
     * Table name given to the base class. It must match the quoted literal in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "NAVIGATION_HISTORY";

    /**
     * Properties of entity NavigationHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Fourteen properties with ordinals 0 through 13. Each holds the ordinal, Java type, field
         * name, primary-key flag and column name, and only Id is the key. Adding a column means
         * extending this list, createTable, both bindValues overloads and both readEntity methods
         * at the same position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartLat = new Property(1, double.class, "startLat", false, "START_LAT");
        public final static Property StartLon = new Property(2, double.class, "startLon", false, "START_LON");
        public final static Property StartPoint = new Property(3, String.class, "startPoint", false, "START_POINT");
        public final static Property EndLat = new Property(4, double.class, "endLat", false, "END_LAT");
        public final static Property EndLon = new Property(5, double.class, "endLon", false, "END_LON");
        public final static Property EndPoint = new Property(6, String.class, "endPoint", false, "END_POINT");
        public final static Property LinePosition = new Property(7, int.class, "linePosition", false, "LINE_POSITION");
        public final static Property HandDrawPosition = new Property(8, int.class, "handDrawPosition", false, "HAND_DRAW_POSITION");
        public final static Property NavHandDrawPolylinePosition = new Property(9, int.class, "navHandDrawPolylinePosition", false, "NAV_HAND_DRAW_POLYLINE_POSITION");
        public final static Property NavigationJson = new Property(10, String.class, "navigationJson", false, "NAVIGATION_JSON");
        public final static Property RouteIDsJson = new Property(11, String.class, "routeIDsJson", false, "ROUTE_IDS_JSON");
        public final static Property NavHandDrawPolylineJson = new Property(12, String.class, "navHandDrawPolylineJson", false, "NAV_HAND_DRAW_POLYLINE_JSON");
        public final static Property NavigationWayPointNowPositon = new Property(13, int.class, "navigationWayPointNowPositon", false, "NAVIGATION_WAY_POINT_NOW_POSITON");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao; the second also passes the
     * session.
     */
    public NavigationHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public NavigationHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "NAVIGATION_HISTORY", so
        // an existing table is kept. With false, SQLite fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NAVIGATION_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_LAT\" REAL NOT NULL ," + // 1: startLat
                "\"START_LON\" REAL NOT NULL ," + // 2: startLon
                "\"START_POINT\" TEXT," + // 3: startPoint
                "\"END_LAT\" REAL NOT NULL ," + // 4: endLat
                "\"END_LON\" REAL NOT NULL ," + // 5: endLon
                "\"END_POINT\" TEXT," + // 6: endPoint
                "\"LINE_POSITION\" INTEGER NOT NULL ," + // 7: linePosition
                "\"HAND_DRAW_POSITION\" INTEGER NOT NULL ," + // 8: handDrawPosition
                "\"NAV_HAND_DRAW_POLYLINE_POSITION\" INTEGER NOT NULL ," + // 9: navHandDrawPolylinePosition
                "\"NAVIGATION_JSON\" TEXT," + // 10: navigationJson
                "\"ROUTE_IDS_JSON\" TEXT," + // 11: routeIDsJson
                "\"NAV_HAND_DRAW_POLYLINE_JSON\" TEXT," + // 12: navHandDrawPolylineJson
                "\"NAVIGATION_WAY_POINT_NOW_POSITON\" INTEGER NOT NULL );"); // 13: navigationWayPointNowPositon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NAVIGATION_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NavigationHistory entity) {
        // A reused statement keeps old values until cleared. Without this, a null startPoint or
        // JSON field would be written with the previous entity's string instead of NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so AUTOINCREMENT picks _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Start coordinates are primitives and are bound unconditionally, to match their NOT NULL
        // columns.
        stmt.bindDouble(2, entity.getStartLat());
        stmt.bindDouble(3, entity.getStartLon());
 
        // A null startPoint is skipped and becomes NULL. The same pattern applies to endPoint and
        // the three JSON strings below.
        String startPoint = entity.getStartPoint();
        if (startPoint != null) {
            stmt.bindString(4, startPoint);
        }
        stmt.bindDouble(5, entity.getEndLat());
        stmt.bindDouble(6, entity.getEndLon());
 
        String endPoint = entity.getEndPoint();
        if (endPoint != null) {
            stmt.bindString(7, endPoint);
        }
        // The three int position fields bind as longs into NOT NULL INTEGER columns, at parameters
        // 8, 9 and 10 for ordinals 7, 8 and 9.
        stmt.bindLong(8, entity.getLinePosition());
        stmt.bindLong(9, entity.getHandDrawPosition());
        stmt.bindLong(10, entity.getNavHandDrawPolylinePosition());
 
        // The JSON text is stored exactly as the entity holds it. Nothing here parses or checks
        // it.
        String navigationJson = entity.getNavigationJson();
        if (navigationJson != null) {
            stmt.bindString(11, navigationJson);
        }
 
        String routeIDsJson = entity.getRouteIDsJson();
        if (routeIDsJson != null) {
            stmt.bindString(12, routeIDsJson);
        }
 
        String navHandDrawPolylineJson = entity.getNavHandDrawPolylineJson();
        if (navHandDrawPolylineJson != null) {
            stmt.bindString(13, navHandDrawPolylineJson);
        }
        // Last parameter, 14, corresponds to ordinal 13 and to the final column in createTable.
        stmt.bindLong(14, entity.getNavigationWayPointNowPositon());
    }

    /**
     * Same binding as the DatabaseStatement overload, but onto a raw Android SQLiteStatement. Both
     * must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NavigationHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getStartLat());
        stmt.bindDouble(3, entity.getStartLon());
 
        String startPoint = entity.getStartPoint();
        if (startPoint != null) {
            stmt.bindString(4, startPoint);
        }
        stmt.bindDouble(5, entity.getEndLat());
        stmt.bindDouble(6, entity.getEndLon());
 
        String endPoint = entity.getEndPoint();
        if (endPoint != null) {
            stmt.bindString(7, endPoint);
        }
        stmt.bindLong(8, entity.getLinePosition());
        stmt.bindLong(9, entity.getHandDrawPosition());
        stmt.bindLong(10, entity.getNavHandDrawPolylinePosition());
 
        String navigationJson = entity.getNavigationJson();
        if (navigationJson != null) {
            stmt.bindString(11, navigationJson);
        }
 
        String routeIDsJson = entity.getRouteIDsJson();
        if (routeIDsJson != null) {
            stmt.bindString(12, routeIDsJson);
        }
 
        String navHandDrawPolylineJson = entity.getNavHandDrawPolylineJson();
        if (navHandDrawPolylineJson != null) {
            stmt.bindString(13, navHandDrawPolylineJson);
        }
        stmt.bindLong(14, entity.getNavigationWayPointNowPositon());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so the row's key is available without building a
        // NavigationHistory.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NavigationHistory readEntity(Cursor cursor, int offset) {
        // Reads each column relative to offset, so NavigationHistory columns may start partway
        // along a row. With offset 2, startLat comes from column 3 and
        // navigationWayPointNowPositon from column 15. Text columns are checked with isNull first,
        // while the NOT NULL numeric columns are read directly.
        NavigationHistory entity = new NavigationHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // startLat
            cursor.getDouble(offset + 2), // startLon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startPoint
            cursor.getDouble(offset + 4), // endLat
            cursor.getDouble(offset + 5), // endLon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endPoint
            cursor.getInt(offset + 7), // linePosition
            cursor.getInt(offset + 8), // handDrawPosition
            cursor.getInt(offset + 9), // navHandDrawPolylinePosition
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // navigationJson
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // routeIDsJson
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // navHandDrawPolylineJson
            cursor.getInt(offset + 13) // navigationWayPointNowPositon
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NavigationHistory entity, int offset) {
        // Refreshes an existing instance through its setters, column by column, in the same order
        // and with the same null checks as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartLat(cursor.getDouble(offset + 1));
        entity.setStartLon(cursor.getDouble(offset + 2));
        entity.setStartPoint(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndLat(cursor.getDouble(offset + 4));
        entity.setEndLon(cursor.getDouble(offset + 5));
        entity.setEndPoint(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLinePosition(cursor.getInt(offset + 7));
        entity.setHandDrawPosition(cursor.getInt(offset + 8));
        entity.setNavHandDrawPolylinePosition(cursor.getInt(offset + 9));
        entity.setNavigationJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRouteIDsJson(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNavHandDrawPolylineJson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNavigationWayPointNowPositon(cursor.getInt(offset + 13));
     }
    
    @Override
    public final Long updateKeyAfterInsert(NavigationHistory entity, long rowId) {
        // Writes the row id that SQLite assigned into the entity, so later updates and deletes
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NavigationHistory entity) {
        // Returns null both for a null entity and for one whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NavigationHistory entity) {
        // True once the entity carries an id, whether set by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True because NavigationHistory has setters, which the in-place readEntity uses.
        return true;
    }
    
}
