/*
 * Maps Wifi objects, each a network name and password tied to a user id, to the WIFI table for
 * greenDAO. The table has four columns, _id, USER_ID, WIFI_NAME and WIFI_PWD. That order holds in
 * Properties, createTable, the bind indexes (1 to 4) and the cursor offsets (0 to 3). Writes go
 * through bindValues and reads through readKey and readEntity, with the new row id copied back by
 * updateKeyAfterInsert.
 */
package com.quavoto.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quavoto.greendao.table.Wifi;

/**
 * DAO for table "WIFI", written in the form greenDAO generates.
 */
public class WifiDao extends AbstractDao<Wifi, Long> {

    public static final String TABLENAME = "WIFI";

    /**
     * Properties of entity Wifi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is a primary key; the rest map fields to the upper-case column names used in the
         * SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property WifiName = new Property(2, String.class, "wifiName", false, "WIFI_NAME");
        public final static Property WifiPwd = new Property(3, String.class, "wifiPwd", false, "WIFI_PWD");
    }

    public WifiDao(DaoConfig config) {
        super(config);
    }

    public WifiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ifNotExists true lets this run on a database that may already have the table;
        // DaoMaster.onCreate passes false.
        db.execSQL("CREATE TABLE " + constraint + "\"WIFI\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"USER_ID\" TEXT," + //
                "\"WIFI_NAME\" TEXT," + //
                "\"WIFI_PWD\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The table name is quoted as in createTable; dropping the table erases all its rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFI\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Wifi entity) {
        // Resetting first means an entity with wifiPwd null does not carry over the previous
        // statement's password.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            // userId goes to index 2, one past its ordinal 1, and is left NULL when absent.
            stmt.bindString(2, userId);
        }

        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(3, wifiName);
        }

        String wifiPwd = entity.getWifiPwd();
        if (wifiPwd != null) {
            stmt.bindString(4, wifiPwd);
        }
    }

    /**
     * These are the same four binds against SQLiteStatement; both forms must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Wifi entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(3, wifiName);
        }

        String wifiPwd = entity.getWifiPwd();
        if (wifiPwd != null) {
            stmt.bindString(4, wifiPwd);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column: with offset 4, column 4 holds this entity's _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Wifi readEntity(Cursor cursor, int offset) {
        // Builds a new Wifi in which each NULL column becomes null, so a saved network with no
        // password reads back with wifiPwd null.
        Wifi entity = new Wifi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wifiName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // wifiPwd
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Wifi entity, int offset) {
        // Refills an existing Wifi from the row, overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWifiName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWifiPwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Wifi entity, long rowId) {
        // An entity inserted with id null and given rowId 12 then returns 12 from getId(), so a
        // later update targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Wifi entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Wifi entity) {
        // The entity must not be null; a null id means it is not stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
