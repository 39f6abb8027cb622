/*
 * Maps LastActivity objects to the LAST_ACTIVITY table for greenDAO's AbstractDao, keyed by a
 * nullable Long id. The bindValues pair writes an entity into a prepared statement, and readEntity
 * and readKey rebuild values from cursor columns starting at a caller-given offset. Properties
 * ordinals, the CREATE TABLE column order, bind indices and cursor offsets all describe the same
 * positions, so they must change together.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LAST_ACTIVITY".
*/
public class LastActivityDao extends AbstractDao<LastActivity, Long> {

    public static final String TABLENAME = "LAST_ACTIVITY";

    /**
     * Properties of entity LastActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Bind indices are the ordinal plus one. The id (ordinal 0) binds at 1 and created_at
         * (ordinal 1) binds at 2, while cursor reads use offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Created_at = new Property(1, java.util.Date.class, "created_at", false, "CREATED_AT");
    }

    private DaoSession daoSession;


    public LastActivityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Only this constructor keeps the session. A DAO built from the config alone passes null to
     * attached entities, and their delete, refresh and update then throw DaoException.
     */
    public LastActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_ACTIVITY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATED_AT\" INTEGER);"); // 1: created_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LastActivity entity) {
        // Clearing first matters because null fields are skipped below. An unbound parameter is
        // NULL in SQLite, so a missing id lets INTEGER PRIMARY KEY assign a fresh rowid instead of
        // reusing a stale binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Dates are stored as epoch milliseconds. A Date of 1500 ms writes 1500, and
            // readEntity rebuilds it as new Date(1500).
            stmt.bindLong(2, created_at.getTime());
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android statement, and both must bind the
     * same indices.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, LastActivity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(2, created_at.getTime());
        }
    }

    @Override
    public final void attachEntity(LastActivity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LastActivity readEntity(Cursor cursor, int offset) {
        LastActivity entity = new LastActivity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)) // created_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LastActivity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated_at(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
     }

    @Override
    public final Long updateKeyAfterInsert(LastActivity entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id, so an object inserted with a null id
        // now has a key for later update or delete.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LastActivity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LastActivity entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
