/*
 * Stores MatchPercentage objects in MATCH_PERCENTAGE rows keyed by a long ID, with an int
 * percentage and an optional status text. The Properties ordinals, the createTable column list,
 * the 1-based bind positions and the cursor offsets all follow (id, matchPercentage, status), so
 * they change together. bindValues writes an entity into a prepared statement, readEntity builds
 * or refills one from a cursor, and updateKeyAfterInsert copies the assigned rowid back. Attaching
 * gives each entity this DAO's session so it can delete, refresh and update itself.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MATCH_PERCENTAGE".
*/
public class MatchPercentageDao extends AbstractDao<MatchPercentage, Long> {

    public static final String TABLENAME = "MATCH_PERCENTAGE";

    /**
     * Properties of entity MatchPercentage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        /**
         * The int percentage maps to a NOT NULL INTEGER column, so a value is always stored and 0
         * goes in when it was never set.
         */
        public final static Property MatchPercentage = new Property(1, int.class, "matchPercentage", false, "MATCH_PERCENTAGE");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
    }

    /**
     * Stored only to hand to entities in attachEntity; null when the one-argument constructor is
     * used.
     */
    private DaoSession daoSession;


    public MatchPercentageDao(DaoConfig config) {
        super(config);
    }

    public MatchPercentageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_PERCENTAGE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"MATCH_PERCENTAGE\" INTEGER NOT NULL ," + // 1: matchPercentage
                "\"STATUS\" TEXT);"); // 2: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_PERCENTAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MatchPercentage entity) {
        // Clearing the reused statement makes a null status go in as NULL instead of the previous
        // entity's text.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        // The int is widened to long for bindLong; for example 85 binds as 85.
        stmt.bindLong(2, entity.getMatchPercentage());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MatchPercentage entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; keep the two
        // identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getMatchPercentage());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
    }

    @Override
    public final void attachEntity(MatchPercentage entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is read from the first column of this entity's slice, at the given offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MatchPercentage readEntity(Cursor cursor, int offset) {
        // getInt needs no null check because MATCH_PERCENTAGE is NOT NULL, while STATUS is checked
        // with isNull so a missing status comes back as null.
        MatchPercentage entity = new MatchPercentage( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // matchPercentage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MatchPercentage entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor path above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setMatchPercentage(cursor.getInt(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    public final Long updateKeyAfterInsert(MatchPercentage entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so it equals the rowid SQLite assigns, and the entity is
        // updated to match.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MatchPercentage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MatchPercentage entity) {
        // The id is a primitive long that always holds a value, so this check is not offered and
        // any call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
