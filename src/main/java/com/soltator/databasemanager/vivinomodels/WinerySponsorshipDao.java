/*
 * Maps WinerySponsorship entities to rows of the WINERY_SPONSORSHIP table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. Column positions are shared across the class: 0 id, 1
 * WINERY_ID and 2 IMAGE_ID, a nullable text key. Properties, createTable, the bind methods
 * (1-based) and the cursor readers (offset-based) must change together. Null fields are left
 * unbound so they store as SQL NULL, and readers turn NULL back into null. attachEntity gives each
 * attached entity this DAO's session, which its image relation needs to load.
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
 * DAO for table "WINERY_SPONSORSHIP".
*/
public class WinerySponsorshipDao extends AbstractDao<WinerySponsorship, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "WINERY_SPONSORSHIP";

    /**
     * Properties of entity WinerySponsorship.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property WineryId = new Property(1, long.class, "wineryId", false, "WINERY_ID");
        /**
         * String-typed and nullable, so it maps to a TEXT column without NOT NULL.
         */
        public final static Property Image_id = new Property(2, String.class, "image_id", false, "IMAGE_ID");
    }

    /**
     * Null when built through the config-only constructor; attached entities then receive a null
     * session.
     */
    private DaoSession daoSession;


    public WinerySponsorshipDao(DaoConfig config) {
        super(config);
    }

    public WinerySponsorshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes creation a no-op on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY lets SQLite assign the key when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY_SPONSORSHIP\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WINERY_ID\" INTEGER NOT NULL ," + // 1: wineryId
                "\"IMAGE_ID\" TEXT);"); // 2: image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY_SPONSORSHIP\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WinerySponsorship entity) {
        // Clearing matters because a reused statement would otherwise keep the last entity's id or
        // image key when this entity's value is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWineryId());
 
        String image_id = entity.getImage_id();
        // A null image key is left unbound, so it is stored as NULL rather than as a string.
        if (image_id != null) {
            stmt.bindString(3, image_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WinerySponsorship entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is ordinal plus one: wineryId is ordinal 1, bound at 2.
        stmt.bindLong(2, entity.getWineryId());
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(3, image_id);
        }
    }

    @Override
    public final void attachEntity(WinerySponsorship entity) {
        super.attachEntity(entity);
        // Without this, the entity's image relation has no session to load through.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WinerySponsorship readEntity(Cursor cursor, int offset) {
        // Only id and image_id are null-checked; wineryId is NOT NULL in the schema.
        WinerySponsorship entity = new WinerySponsorship( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // wineryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // image_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WinerySponsorship entity, int offset) {
        // Overwrites every field of the given instance in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWineryId(cursor.getLong(offset + 1));
        entity.setImage_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    public final Long updateKeyAfterInsert(WinerySponsorship entity, long rowId) {
        // Example: rowId 7 from the insert becomes the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WinerySponsorship entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WinerySponsorship entity) {
        // Keyed means the id is set; entity must be non-null.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
